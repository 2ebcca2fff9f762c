// Stand-in for Minecraft's Item (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;

/** A kind of item: its name, stack limit and the components every new stack of it starts with. */
public class Item {
    public static final Item AIR = new Item("air", 64, Map.of());
    public static final Item BREAD = new Item("bread", 64, Map.of(DataComponents.FOOD, new FoodProperties(5, 6.0F, false)));
    public static final Item APPLE = new Item("apple", 64, Map.of(DataComponents.FOOD, new FoodProperties(4, 2.4F, false)));
    public static final Item STICK = new Item("stick", 64, Map.of());
    public static final Item PLANKS = new Item("oak_planks", 64, Map.of());
    public static final Item DIAMOND_SWORD = new Item("diamond_sword", 1, Map.of());
    public static final Item ENCHANTED_BOOK = new Item("enchanted_book", 1, Map.of());
    public static final Item BUNDLE = new Item("bundle", 1, Map.of(DataComponents.BUNDLE_CONTENTS, List.<ItemStack>of()));

    private final String name;
    private final int maxStackSize;
    private final Map<DataComponentType<?>, Object> components;

    private Item(String name, int maxStackSize, Map<DataComponentType<?>, Object> components) {
        this.name = name;
        this.maxStackSize = maxStackSize;
        this.components = components;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    /** The components a new stack starts with. */
    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    public Component getName() {
        // Gives item.minecraft.oak_planks; Minecraft names block items by their block key instead.
        return Component.translatable("item.minecraft." + name);
    }
}
