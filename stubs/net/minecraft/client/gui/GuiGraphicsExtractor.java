// Stand-in for Minecraft's GuiGraphicsExtractor (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

/** A drawing surface that records what is drawn on it instead of drawing. */
public class GuiGraphicsExtractor {
    /** Host: everything drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<>();
    private final int guiWidth;
    private final int guiHeight;

    /** Host: a surface of the given GUI size. */
    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() {
        return this.guiWidth;
    }

    public int guiHeight() {
        return this.guiHeight;
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        this.drawn.add(new Drawn("fill", x0, y0, x1 - x0, y1 - y0, color, null, null));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        this.drawn.add(new Drawn("sprite", x, y, width, height, color, sprite, null));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        blitSprite(pipeline, sprite, x, y, width, height, 0xFFFFFFFF);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text.getString(), x, y, color, true);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is dropped and not recorded, where Minecraft draws a shadow when it is
        // true.
        this.drawn.add(new Drawn("text", x, y, font.width(text), font.lineHeight, color, null, text));
    }

    /** Records each line of the tooltip as a "tooltip" text at the pointer. */
    public void setTooltipForNextFrame(List<FormattedCharSequence> lines, int mouseX, int mouseY) {
        lines.forEach(line -> this.drawn.add(new Drawn("tooltip", mouseX, mouseY, 0, 0, 0, null, line.getString())));
    }

    /** Host: one recorded call; {@code kind} is "fill", "sprite", "text" or "tooltip". */
    public record Drawn(String kind, int x, int y, int w, int h, int color, Identifier sprite, String text) {
    }
}
