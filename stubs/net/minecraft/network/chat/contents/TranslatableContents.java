// Stand-in for Minecraft's TranslatableContents (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.chat.contents;

import java.util.List;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

/** A translation key with String.format-style arguments, resolved through {@link Language}. */
public record TranslatableContents(String key, List<Object> args) implements ComponentContents {

    public String getKey() {
        return this.key;
    }

    /** The translation with its arguments filled in; component arguments give their text. */
    @Override
    public String text() {
        String template = Language.getInstance().getOrDefault(this.key);
        if (this.args.isEmpty()) {
            return template;
        }
        // A bad template throws here, while Minecraft shows the template as it is.
        return String.format(template,
                this.args.stream().map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
}
