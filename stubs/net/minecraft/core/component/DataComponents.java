// Stand-in for Minecraft's DataComponents (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.core.component;

import java.util.List;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/** The item data components the mod and the host use. */
public final class DataComponents {
    /**
     * Unregistered instances, unlike Minecraft's registered component types.
     */
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>();
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>();
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = new DataComponentType<>();
    public static final DataComponentType<List<ItemStack>> BUNDLE_CONTENTS = new DataComponentType<>();
    /** Host: which components the tooltip leaves out. */
    public static final DataComponentType<TooltipDisplay> TOOLTIP_DISPLAY = new DataComponentType<>();

    private DataComponents() {}
}
