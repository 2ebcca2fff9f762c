// Stand-in for Minecraft's ClientTooltipComponent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens.inventory.tooltip;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

/** One element of a tooltip as the client lays it out. */
public interface ClientTooltipComponent {
    int getHeight(Font font);

    int getWidth(Font font);

    default void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {
    }

    default void extractText(GuiGraphicsExtractor graphics, Font font, int x, int y) {
    }

    /** Host: a text line of a tooltip. */
    record Text(FormattedText text) implements ClientTooltipComponent {
        @Override
        public int getHeight(Font font) {
            return font.lineHeight;
        }

        @Override
        public int getWidth(Font font) {
            return font.width(text);
        }
    }

    /**
     * Host: the stack's tooltip: its text lines, then RenderTooltipEvent.GatherComponents, then
     * each element turned into a component (data through the registered factories).
     */
    static List<ClientTooltipComponent> gather(ItemStack stack) {
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        for (Component line : stack.getTooltipLines())
            elements.add(Either.left(line));
        NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements));
        List<ClientTooltipComponent> out = new ArrayList<>();
        for (Either<FormattedText, TooltipComponent> e : elements)
            out.add(e.left().<ClientTooltipComponent>map(Text::new)
                    .orElseGet(() -> RegisterClientTooltipComponentFactoriesEvent.create(e.right().orElseThrow())));
        return out;
    }
}
