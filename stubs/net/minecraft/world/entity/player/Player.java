// Stand-in for Minecraft's Player (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

/** A player: inventory, open menu, hunger and game mode. */
public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    /** Host: the game mode. */
    public GameType gameType = GameType.SURVIVAL;
    private final FoodData foodData = new FoodData();

    public Player() {
        inventoryMenu.owner = this;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.selected);
    }

    public ItemStack getOffhandItem() {
        return inventory.offhand;
    }

    public boolean isSpectator() {
        return gameType == GameType.SPECTATOR;
    }

    /** Host: opens the menu; it becomes containerMenu. */
    public void openMenu(AbstractContainerMenu menu) {
        menu.owner = this;
        containerMenu = menu;
    }
}
