// Stand-in for Minecraft's EditBox (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** A one-line text field: its value, at most {@code maxLength} long, goes to the responder on each change. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int width, int height, Component narration) {
        super(0, 0, width, height, narration);
    }

    public String getValue() {
        return this.value;
    }

    /** Sets the text, cut to the maximum length, and tells the responder. */
    public void setValue(String value) {
        this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
        if (this.responder != null) {
            this.responder.accept(this.value);
        }
    }

    /** Host: types {@code text} at the end, as far as the maximum length allows. */
    public void insertText(String text) {
        // Appends at the end here; Minecraft inserts at the cursor and drops disallowed
        // characters.
        setValue(this.value + text);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Shows no hint here. */
    public void setHint(Component hint) {
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }
}
