// Stand-in for Minecraft's TooltipDisplay (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.item.component;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;

/** Which components an item's tooltip leaves out. */
public record TooltipDisplay(Set<DataComponentType<?>> hidden) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(Set.of());

    public boolean shows(DataComponentType<?> type) {
        // Unlike Minecraft, no flag here hides the whole tooltip.
        return !hidden.contains(type);
    }

    /** Host: this display, also hiding the type. */
    public TooltipDisplay hide(DataComponentType<?> type) {
        Set<DataComponentType<?>> more = new HashSet<>(hidden);
        more.add(type);
        return new TooltipDisplay(Set.copyOf(more));
    }
}
