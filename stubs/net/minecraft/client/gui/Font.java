// Stand-in for Minecraft's Font (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** A fixed-width font: every character is 6 px wide, a line is 9 px high. */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        // Every character counts 6 px here; Minecraft measures each glyph, so its widths vary by
        // character.
        return 6 * text.length();
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    /** Wraps the text at spaces into lines at most {@code maxWidth} wide; line breaks are kept. */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (!line.isEmpty() && width(line + " " + word) > maxWidth) {
                    lines.add(line(line.toString()));
                    line.setLength(0);
                }
                line.append(line.isEmpty() ? "" : " ").append(word);
            }
            lines.add(line(line.toString()));
        }
        return lines;
    }

    private static FormattedCharSequence line(String text) {
        return () -> text;
    }
}
