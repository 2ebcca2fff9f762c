/*
 * Renders real tooltips for an enchanted book and a diamond sword that both carry Sharpness II and
 * Mending. Without Shift, the book shows a hint. With Shift, each enchantment line gets its
 * description right below it, indented by one space. The books-only setting leaves the sword
 * untouched, and hiding the stored enchantments drops both the enchantment lines and the
 * descriptions. Shift and the setting belong to the shared client, so the finally block puts both
 * back.
 */
package io.github.torvitra.mcpapi.qol.enchdesc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.torvitra.mcpapi.qol.TestGame;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;

class EnchantmentDescriptionsJobTest {

    private static final ItemEnchantments SHARP_MENDING =
            ItemEnchantments.EMPTY.with(Enchantment.SHARPNESS, 2).with(Enchantment.MENDING, 1);

    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines().stream().map(Component::getString).toList();
    }

    @Test
    void enchantedBookShowsDescriptionsUnderItsEnchantments() {
        Minecraft mc = TestGame.mc();
        var book = new ItemStack(Item.ENCHANTED_BOOK, 1);
        book.set(DataComponents.STORED_ENCHANTMENTS, SHARP_MENDING);
        var sword = new ItemStack(Item.DIAMOND_SWORD, 1);
        sword.set(DataComponents.ENCHANTMENTS, SHARP_MENDING);
        try {
            assertEquals(List.of("Enchanted Book", "Sharpness II", "Mending",
                    "Hold Shift for enchantment descriptions"), tooltip(book));
            mc.shiftDown = true;
            assertEquals(List.of("Enchanted Book", "Sharpness II", " More damage on every hit.",
                    "Mending", " Experience you collect repairs this item."), tooltip(book));
            QolClientConfig.ENCHDESC_BOOKS_ONLY.set(true);
            // With books only set, the sword shows neither descriptions nor the hint, even with
            // Shift held.
            assertEquals(List.of("Diamond Sword", "Sharpness II", "Mending"), tooltip(sword));
            book.set(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT.hide(DataComponents.STORED_ENCHANTMENTS));
            // With the stored enchantments hidden, no description or hint appears either.
            assertEquals(List.of("Enchanted Book"), tooltip(book));
        } finally {
            mc.shiftDown = false;
            QolClientConfig.ENCHDESC_BOOKS_ONLY.set(false);
        }
    }
}
