/*
 * Client-side hooks for the crafting-grid operations. They register three key mappings, catch
 * those keys in crafting screens and add one small button per operation beside the input grid.
 * Both keys and buttons go through perform. It sends a packet when the server has the channel, and
 * otherwise plans clicks from a local snapshot and sends them as ordinary container input. The
 * static button list is shared state: onInit refills it for each screen, and onRender moves its
 * buttons every frame.
 */
package io.github.torvitra.mcpapi.qol.crafting;

import com.mojang.blaze3d.platform.InputConstants;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;
import io.github.torvitra.mcpapi.qol.crafting.net.CraftOpPayload;
import io.github.torvitra.mcpapi.qol.mixin.crafting.AbstractContainerScreenAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

@EventBusSubscriber(modid = "mcpapi_qol", value = Dist.CLIENT)
public final class CraftingClient {
        /**
         * The category must be registered in onKeys along with the three mappings that name it.
         */
        public static final KeyMapping.Category CATEGORY = new KeyMapping.Category(
                        Identifier.fromNamespaceAndPath("mcpapi_qol", "crafting"));
        public static final KeyMapping ROTATE = key("rotate");
        public static final KeyMapping BALANCE = key("balance");
        public static final KeyMapping CLEAR = key("clear");

        private static final int BUTTON_SIZE = 10;
        private static final List<Button> buttons = new ArrayList<>();

        private CraftingClient() {
        }

        /**
         * InputConstants.UNKNOWN leaves the mapping unbound until the player sets a key, and the
         * GUI context limits it to open screens.
         */
        private static KeyMapping key(String name) {
                return new KeyMapping("key.mcpapi_qol.crafting." + name, KeyConflictContext.GUI,
                                InputConstants.UNKNOWN, CATEGORY);
        }

        @SubscribeEvent
        static void onKeys(RegisterKeyMappingsEvent event) {
                event.registerCategory(CATEGORY);
                event.register(ROTATE);
                event.register(BALANCE);
                event.register(CLEAR);
        }

        @SubscribeEvent
        static void onKey(ScreenEvent.KeyPressed.Pre event) {
                // The handler does nothing while a text box has focus, whether it is focused
                // directly or inside a focused nested container, so typed letters still reach the
                // box.
                if (!Features.on(Feature.CRAFTING_KEYS)
                                || !(event.getScreen() instanceof AbstractContainerScreen<?> screen)
                                || !(screen.getMenu() instanceof AbstractCraftingMenu)
                                || screen.getFocused() instanceof EditBox
                                || screen.getFocused() instanceof ContainerEventHandler c && c.getFocused() instanceof EditBox)
                        return;
                // If one key is bound to several mappings, the first match wins: ROTATE, then
                // BALANCE, then CLEAR.
                GridOp op = ROTATE.matches(event.getKeyEvent()) ? GridOp.ROTATE
                                : BALANCE.matches(event.getKeyEvent()) ? GridOp.BALANCE
                                                : CLEAR.matches(event.getKeyEvent()) ? GridOp.CLEAR : null;
                // The key event is cancelled only when perform did something, so unhandled presses
                // still reach the screen.
                if (op != null && perform(screen, op))
                        event.setCanceled(true);
        }

        @SubscribeEvent
        static void onInit(ScreenEvent.Init.Post event) {
                // The list is cleared before any check. A screen where the buttons are disabled
                // then leaves it empty, and onRender and place do nothing.
                buttons.clear();
                if (!Features.on(Feature.CRAFTING_KEYS) || !QolClientConfig.get(QolClientConfig.CRAFTING_BUTTONS)
                                || !(event.getScreen() instanceof AbstractContainerScreen<?> screen)
                                || !(screen.getMenu() instanceof AbstractCraftingMenu))
                        return;
                for (GridOp op : GridOp.values()) {
                        // ROTATE gives the key "mcpapi_qol.crafting.rotate": its label is the
                        // ".icon" entry and its tooltip is the bare key.
                        String k = "mcpapi_qol.crafting." + op.name().toLowerCase(Locale.ROOT);
                        Button b = Button.builder(Component.translatable(k + ".icon"),
                                        btn -> perform(screen, op))
                                        .size(BUTTON_SIZE, BUTTON_SIZE)
                                        .tooltip(Tooltip.create(Component.translatable(k)))
                                        .build();
                        buttons.add(b);
                        event.addListener(b);
                }
                // Buttons are stacked in GridOp enum order.
                place(screen);
        }

        @SubscribeEvent
        static void onRender(ScreenEvent.Render.Pre event) {
                // The buttons are placed again every frame, so they follow the screen's current
                // left and top position.
                if (!buttons.isEmpty() && event.getScreen() instanceof AbstractContainerScreen<?> screen)
                        place(screen);
        }

        /**
         * The buttons form a column 2 px to the left of the grid's top-left corner. With leftPos
         * 100 and smallest slot x 30, x = 100 + 30 - 10 - 2 = 118, and button i sits at topPos +
         * minY + 12·i.
         */
        private static void place(AbstractContainerScreen<?> screen) {
                if (!(screen.getMenu() instanceof AbstractCraftingMenu menu) || buttons.isEmpty())
                        return;
                int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
                for (Slot s : menu.getInputGridSlots()) {
                        minX = Math.min(minX, s.x);
                        minY = Math.min(minY, s.y);
                }
                var accessor = (AbstractContainerScreenAccessor) screen;
                int x = accessor.mcpapi_qol$leftPos() + minX - BUTTON_SIZE - 2;
                for (int i = 0; i < buttons.size(); i++)
                        buttons.get(i).setPosition(x, accessor.mcpapi_qol$topPos() + minY + i * (BUTTON_SIZE + 2));
        }

        /**
         * Executes one operation: the {@link CraftOpPayload custom packet} when the server
         * has the channel, a click sequence derived from the client's own snapshot otherwise.
         * Returns whether anything was done.
         */
        public static boolean perform(Screen screen, GridOp op) {
                var mc = Minecraft.getInstance();
                var player = mc.player;
                var gameMode = mc.gameMode;
                // Nothing happens while the cursor holds a stack, because the click plan assumes
                // it starts from an empty cursor, as ClickSim does.
                if (!(screen instanceof AbstractContainerScreen<?> s)
                                || !(s.getMenu() instanceof AbstractCraftingMenu menu)
                                || player == null || gameMode == null
                                || !menu.getCarried().isEmpty())
                        return false;
                GridSnapshot grid = GridSnapshot.of(menu);
                // A null snapshot covers grids that cannot be handled, such as one holding a
                // bundle. An empty grid has nothing to change.
                if (grid == null || grid.isEmpty())
                        return false;

                var connection = mc.getConnection();
                if (connection != null && connection.hasChannel(CraftOpPayload.TYPE)) {
                        // This returns true once the packet is sent, whatever the server then does
                        // with it.
                        ClientPacketDistributor.sendToServer(new CraftOpPayload(menu.containerId, op));
                        return true;
                }

                // The snapshot slots are in container-slot order, so the plan's grid indices
                // map straight back to slot indices.
                List<Click> plan = ClickPlanner.plan(op, grid.cells(), grid.width(), grid.height());
                // Clicks are sent in plan order. Each one relies on the cursor and slot state left
                // by the one before it.
                for (Click c : plan)
                        gameMode.handleContainerInput(menu.containerId,
                                        grid.slots().get(c.grid()).index, c.button(),
                                        c.kind() == Click.Kind.QUICK_MOVE ? ContainerInput.QUICK_MOVE
                                                        : ContainerInput.PICKUP,
                                        player);
                // An empty plan, such as rotating a grid whose keys already match their targets,
                // returns false, so the key press is not consumed.
                return !plan.isEmpty();
        }

        /**
         * The live list is returned, so callers see each refill done by onInit.
         */
        public static List<Button> buttons() {
                return buttons;
        }
}
