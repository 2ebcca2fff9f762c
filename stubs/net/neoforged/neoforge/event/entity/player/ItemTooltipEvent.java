// Stand-in for NeoForge's ItemTooltipEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TooltipDisplay;
import net.neoforged.bus.api.Event;

/** Posted on NeoForge.EVENT_BUS after an item's tooltip lines are built; the lines can be changed. */
public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final List<Component> toolTip;
    private final TooltipDisplay display;

    public ItemTooltipEvent(ItemStack stack, List<Component> toolTip, TooltipDisplay display) {
        this.stack = stack;
        this.toolTip = toolTip;
        this.display = display;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public List<Component> getToolTip() {
        return toolTip;
    }

    public TooltipDisplay getDisplay() {
        return display;
    }
}
