// Stand-in for Minecraft's MutableComponent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;

/** A component whose style and siblings are kept as plain lists; equal when all three are. */
public final class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    /**
     * A list, so order and repeats count in equals, unlike Minecraft's Style, where applying BOLD
     * twice equals applying it once.
     */
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    @Override
    public ComponentContents getContents() {
        return this.contents;
    }

    /** The formats applied, in order. */
    public List<ChatFormatting> getStyle() {
        return this.style;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        this.style.add(format);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        this.style.addAll(List.of(formats));
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent append(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(this.contents.text());
        for (Component sibling : this.siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && this.contents.equals(c.contents)
                && this.siblings.equals(c.siblings) && this.style.equals(c.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.contents, this.siblings, this.style);
    }
}
