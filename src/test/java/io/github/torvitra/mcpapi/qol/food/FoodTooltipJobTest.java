/*
 * Gathers the tooltip components of real item stacks and checks that a food row appears right
 * after the name. It appears only for food that has something to show, and only while the tooltip
 * setting is on. rows turns a food row into the texts it draws and any other row into text, so a
 * whole tooltip compares as one list.
 */
package io.github.torvitra.mcpapi.qol.food;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.torvitra.mcpapi.qol.TestGame;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;

class FoodTooltipJobTest {

    /** Each tooltip row: "text" for a text line, the texts a food row draws for a food row. */
    private static List<String> rows(ItemStack stack) {
        var font = TestGame.mc().font;
        return ClientTooltipComponent.gather(stack).stream().map(row -> {
            if (!FoodTooltip.isFoodLine(row)) {
                return "text";
            }
            // A fresh extractor per food row, drawn at 0, 0, captures only that row's texts.
            var g = new GuiGraphicsExtractor(427, 240);
            row.extractText(g, font, 0, 0);
            return g.drawn.stream().map(GuiGraphicsExtractor.Drawn::text).toList().toString();
        }).toList();
    }

    @Test
    void foodTooltipGetsANutritionAndSaturationRowAfterItsName() {
        ItemStack bread = new ItemStack(Item.BREAD, 1);
        bread.set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY.with(Enchantment.MENDING, 1));
        // Bread's row reads 5 and 6, the same gains FoodHudJobTest's preview adds (food 14 to 19,
        // saturation 5 to 11). The two text rows after it come with the Mending enchantment.
        assertEquals(List.of("text", "[5, 6]", "text", "text"), rows(bread));
        assertEquals(List.of("text"), rows(new ItemStack(Item.STICK, 1)));
        ItemStack nothing = new ItemStack(Item.APPLE, 1);
        nothing.set(DataComponents.FOOD, new FoodProperties(0, 0.0F, false));
        // Zero nutrition and zero saturation give no row.
        assertEquals(List.of("text"), rows(nothing));
        // The setting is global, so the finally block turns it back on.
        QolClientConfig.FOOD_TOOLTIP.set(false);
        try {
            assertEquals(List.of("text"), rows(new ItemStack(Item.BREAD, 1)));
        } finally {
            QolClientConfig.FOOD_TOOLTIP.set(true);
        }
    }
}
