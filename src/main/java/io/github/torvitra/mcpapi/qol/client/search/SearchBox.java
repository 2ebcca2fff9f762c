package io.github.torvitra.mcpapi.qol.client.search;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/** One factory for every search EditBox: font, width, hint, max length, seed text and
 *  responder, but never focus; focus stays with the caller. */
public final class SearchBox {

    /** Upper bound for a typed query. */
    public static final int MAX_LENGTH = 64;

    /** The box's height. */
    public static final int HEIGHT = 20;

    /**
     * Only a static factory; never instantiated.
     */
    private SearchBox() {}

    /**
     * A null initial becomes an empty box. The responder is set last, so seeding the text does not
     * call onChange.
     */
    public static EditBox create(Font font, int width, Component name, Component hint, String initial,
                                 Consumer<String> onChange) {
        EditBox box = new EditBox(font, width, HEIGHT, name);
        box.setHint(hint);
        box.setMaxLength(MAX_LENGTH);
        box.setValue(initial == null ? "" : initial);
        box.setResponder(onChange);
        return box;
    }
}
