// Stand-in for Minecraft's Item (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;

/** A kind of item: its id, stack limit and the components every new stack of it starts with. */
public class Item {
    public static final Item AIR = new Item(Identifier.withDefaultNamespace("air"), 64, Map.of());
    public static final Item BREAD = food("bread", new FoodProperties(5, 6.0F, false));
    public static final Item APPLE = food("apple", new FoodProperties(4, 2.4F, false));
    public static final Item STICK = new Item(Identifier.withDefaultNamespace("stick"), 64, Map.of());
    public static final Item PLANKS = new Item(Identifier.withDefaultNamespace("oak_planks"), 64, Map.of());
    public static final Item DIAMOND_SWORD = new Item(Identifier.withDefaultNamespace("diamond_sword"), 1, Map.of());
    public static final Item ENCHANTED_BOOK = new Item(Identifier.withDefaultNamespace("enchanted_book"), 1, Map.of());
    public static final Item BUNDLE = new Item(Identifier.withDefaultNamespace("bundle"), 1,
            Map.of(DataComponents.BUNDLE_CONTENTS, List.<ItemStack>of()));

    private final Identifier id;
    private final int maxStackSize;
    private final Map<DataComponentType<?>, Object> components;

    public Item(Identifier id, int maxStackSize, Map<DataComponentType<?>, Object> components) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        this.components = Map.copyOf(components);
    }

    private static Item food(String path, FoodProperties food) {
        return new Item(Identifier.withDefaultNamespace(path), 64, Map.of(DataComponents.FOOD, food));
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    /** The components a new stack starts with. */
    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    public Component getName() {
        return Component.translatable("item." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
