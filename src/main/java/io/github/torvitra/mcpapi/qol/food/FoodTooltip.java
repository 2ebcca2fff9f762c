/*
 * Adds the food row in two stages. gather inserts a Values record into the tooltip elements of any
 * item whose food component has positive nutrition or saturation. The registered factory then
 * turns each Values into a Line, which lays out the food icon, nutrition number, saturation icon
 * and formatted saturation. Width and both draw passes use the same icon, gap and spacing
 * constants, so image and text stay aligned.
 */
package io.github.torvitra.mcpapi.qol.food;

import com.mojang.datafixers.util.Either;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

/**
 * Adds a food row to food item tooltips: nutrition and saturation, each next to an icon
 * (see {@link FoodMath} for the shared arithmetic). Inserted at index 1, right after the
 * item's name line.
 */
@EventBusSubscriber(modid = "mcpapi_qol", value = Dist.CLIENT)
public final class FoodTooltip {

    private static final Identifier FOOD_ICON = Identifier.withDefaultNamespace("hud/food_full");
    private static final Identifier SATURATION_ICON = Identifier.fromNamespaceAndPath("mcpapi_qol",
            "hud/food/saturation_icon");

    /**
     * Tooltip data for the food row, turned into a {@link Line} by the registered factory.
     */
    public record Values(int nutrition, float saturation) implements TooltipComponent {
    }

    private FoodTooltip() {
    }

    /**
     * Whether the component is this class's food row.
     */
    public static boolean isFoodLine(ClientTooltipComponent component) {
        // Line is package-private, so callers elsewhere identify the row through this type check.
        return component instanceof Line;
    }

    @SubscribeEvent
    static void registerFactory(RegisterClientTooltipComponentFactoriesEvent event) {
        event.register(Values.class, Line::new);
    }

    @SubscribeEvent
    static void gather(RenderTooltipEvent.GatherComponents event) {
        if (!Features.on(Feature.FOOD_INFO) || !QolClientConfig.get(QolClientConfig.FOOD_TOOLTIP)) {
            return;
        }
        FoodProperties food = event.getItemStack().get(DataComponents.FOOD);
        // Skips stacks with no food component, or where both values are zero or below. Nutrition 0
        // with saturation 0.5 still gets a row.
        if (food == null || (food.nutrition() <= 0 && food.saturation() <= 0)) {
            return;
        }
        List<Either<FormattedText, TooltipComponent>> lines = event.getTooltipElements();
        // min(1, size) puts the row after the name line, or at index 0 when the list is empty.
        lines.add(Math.min(1, lines.size()),
                Either.right(new Values(food.nutrition(), food.saturation())));
    }

    static final class Line implements ClientTooltipComponent {

        /**
         * Pixel layout: 9-pixel icons, 2 pixels between an icon and its number, and 6 pixels
         * between the nutrition pair and the saturation pair.
         */
        private static final int ICON = 9;
        private static final int GAP = 2;
        private static final int SPACING = 6;

        private final String nutrition;
        private final String saturation;

        Line(Values values) {
            this.nutrition = Integer.toString(values.nutrition());
            // Formatted once to one decimal with a zero decimal dropped: 1.2 becomes "1.2", 6.0
            // becomes "6".
            this.saturation = FoodMath.formatSaturation(values.saturation());
        }

        @Override
        public int getHeight(Font font) {
            return 11;
        }

        @Override
        public int getWidth(Font font) {
            // Both icon-number pairs plus spacing, i.e. 28 pixels plus the widths of the two
            // number strings.
            return Line.ICON + Line.GAP + font.width(this.nutrition)
                    + Line.SPACING + Line.ICON + Line.GAP + font.width(this.saturation);
        }

        @Override
        public void extractImage(Font font, int x, int y, int width, int height,
                GuiGraphicsExtractor graphics) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, FOOD_ICON, x, y, Line.ICON, Line.ICON);
            // Must match satX in extractText, which measures the nutrition text the same way, or
            // icon and number drift apart.
            int satX = x + Line.ICON + Line.GAP + font.width(this.nutrition) + Line.SPACING;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SATURATION_ICON, satX, y,
                    Line.ICON, Line.ICON);
        }

        @Override
        public void extractText(GuiGraphicsExtractor graphics, Font font, int ofsX, int ofsY) {
            graphics.text(font, this.nutrition, ofsX + Line.ICON + Line.GAP, ofsY + 1,
                    0xFFFFFFFF, true);
            int satX = ofsX + Line.ICON + Line.GAP + font.width(this.nutrition) + Line.SPACING;
            // Saturation is drawn in gold and nutrition in white, both shadowed and 1 pixel below
            // the icon top.
            graphics.text(font, this.saturation, satX + Line.ICON + Line.GAP, ofsY + 1,
                    0xFFF2C23A, true);
        }
    }
}
