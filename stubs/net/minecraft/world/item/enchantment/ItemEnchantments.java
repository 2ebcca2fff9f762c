// Stand-in for Minecraft's ItemEnchantments (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Set;

import net.minecraft.core.Holder;

/** Enchantments with their levels, in the order they were added. */
public record ItemEnchantments(Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());

    /** Host: these enchantments plus one more (or with its level replaced). */
    public ItemEnchantments with(Holder<Enchantment> enchantment, int level) {
        var copy = new Object2IntLinkedOpenHashMap<>(levels);
        copy.put(enchantment, level);
        return new ItemEnchantments(copy);
    }

    public boolean isEmpty() {
        return levels.isEmpty();
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return levels.object2IntEntrySet();
    }
}
