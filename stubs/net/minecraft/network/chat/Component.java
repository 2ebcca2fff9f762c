// Stand-in for Minecraft's Component (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

/** A piece of text: its own contents followed by its siblings. */
public interface Component extends FormattedText {

    ComponentContents getContents();

    static MutableComponent translatable(String key) {
        return new MutableComponent(new TranslatableContents(key, List.of()));
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, Arrays.asList(args)));
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new PlainTextContents(text));
    }

    static MutableComponent empty() {
        return literal("");
    }
}
