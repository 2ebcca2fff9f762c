// Stand-in for Minecraft's ItemStack (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.jspecify.annotations.Nullable;

/** A count of one item kind with its own components; empty when the count is 0. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Item.AIR, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item, int count) {
        this(item, count, new LinkedHashMap<>(item.components()));
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() {
        return item == Item.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Item.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void grow(int n) {
        count += n;
    }

    public void shrink(int n) {
        count -= n;
    }

    public int getMaxStackSize() {
        // Only the item's default; Minecraft reads the stack's max stack size component, so one
        // stack can differ.
        return item.getDefaultMaxStackSize();
    }

    /** Takes up to n items off into a new stack. */
    public ItemStack split(int n) {
        ItemStack taken = copyWithCount(Math.min(n, getCount()));
        shrink(taken.getCount());
        return taken;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int n) {
        return isEmpty() || n <= 0 ? EMPTY : new ItemStack(item, n, new LinkedHashMap<>(components));
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    /** Host: sets a component, or removes it with null. */
    public <T> void set(DataComponentType<T> type, @Nullable T value) {
        if (value == null)
            components.remove(type);
        else
            components.put(type, value);
    }

    /** Ticks it takes to use the item: eating food takes 32, other items are not used. */
    public int getUseDuration(LivingEntity entity) {
        return has(DataComponents.FOOD) ? 32 : 0;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    /**
     * Host: the tooltip text: the name, then a line per enchantment of ENCHANTMENTS and
     * STORED_ENCHANTMENTS unless the TOOLTIP_DISPLAY hides them; then ItemTooltipEvent is posted.
     */
    public List<Component> getTooltipLines() {
        List<Component> lines = new ArrayList<>();
        // Minecraft also adds lore, attribute and other lines; here there are only the name and
        // enchantments.
        lines.add(item.getName());
        TooltipDisplay display = Objects.requireNonNullElse(get(DataComponents.TOOLTIP_DISPLAY), TooltipDisplay.DEFAULT);
        for (DataComponentType<ItemEnchantments> type : List.of(DataComponents.ENCHANTMENTS,
                DataComponents.STORED_ENCHANTMENTS)) {
            ItemEnchantments enchantments = get(type);
            if (enchantments != null && display.shows(type))
                for (Object2IntMap.Entry<Holder<Enchantment>> e : enchantments.entrySet())
                    lines.add(Enchantment.getFullname(e.getKey(), e.getIntValue()));
        }
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines, display));
        return lines;
    }
}
