// Stand-in for Minecraft's TranslatableContents (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Objects;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

/** A translation key with String.format-style arguments, resolved through {@link Language}. */
public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return this.key;
    }

    /** The translation with its arguments filled in; component arguments give their text. */
    @Override
    public String text() {
        String template = Language.getInstance().getOrDefault(this.key);
        if (this.args.length == 0) {
            return template;
        }
        Object[] values = new Object[this.args.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = this.args[i] instanceof Component c ? c.getString() : this.args[i];
        }
        try {
            return String.format(template, values);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableContents t && this.key.equals(t.key) && Arrays.equals(this.args, t.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key, Arrays.hashCode(this.args));
    }

    @Override
    public String toString() {
        return "translation{key='" + this.key + "', args=" + Arrays.toString(this.args) + "}";
    }
}
