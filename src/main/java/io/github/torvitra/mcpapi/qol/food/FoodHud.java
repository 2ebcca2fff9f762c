/*
 * Draws food-bar extras for the local player, but only while the camera is that player.
 * beforeFoodLevel runs before the vanilla food layer, stores this frame's food-row y in lineY and
 * paints the exhaustion fill. The overlay layer registered above the food level then consumes
 * lineY, copies it to lastDrawnY, and draws saturation icons and a pulsing preview of the held
 * food. Saturation and exhaustion come from FoodSyncState once a sync has arrived, and that state
 * is reset on logout.
 */
package io.github.torvitra.mcpapi.qol.food;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;
import io.github.torvitra.mcpapi.qol.food.net.FoodSyncState;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.jspecify.annotations.Nullable;

/**
 * Food-bar HUD additions: an exhaustion bar drawn before the vanilla food level, and a
 * saturation overlay plus held-food preview drawn by an overlay layer registered above it.
 * The Pre handler records the food row's y for the overlay; the overlay draws only in
 * frames where that happened.
 */
@EventBusSubscriber(modid = "mcpapi_qol", value = Dist.CLIENT)
public final class FoodHud {

    private static final Identifier OVERLAY = id("food_info_overlay");
    private static final Identifier SATURATION_FULL = id("hud/food/saturation_full");
    private static final Identifier SATURATION_HALF = id("hud/food/saturation_half");
    /**
     * Vanilla food sprites, including the hunger-effect variants, so the preview draws like the
     * normal food row.
     */
    private static final Identifier FOOD_FULL = Identifier.withDefaultNamespace("hud/food_full");
    private static final Identifier FOOD_HALF = Identifier.withDefaultNamespace("hud/food_half");
    private static final Identifier FOOD_FULL_HUNGER = Identifier.withDefaultNamespace("hud/food_full_hunger");
    private static final Identifier FOOD_HALF_HUNGER = Identifier.withDefaultNamespace("hud/food_half_hunger");
    // translucent white
    private static final int EXHAUSTION_COLOR = 0x60FFFFFF;

    /**
     * Handshake between the two render hooks: -1 means no row was recorded for this frame.
     */
    private static int lineY = -1;
    /**
     * Kept after lineY is consumed so lineY() can report where the overlay last drew.
     */
    private static int lastDrawnY = -1;

    private FoodHud() {
    }

    /**
     * the last food-row y the overlay actually drew — {@code -1} until the first render.
     */
    public static int lineY() {
        return lastDrawnY;
    }

    @SubscribeEvent
    static void registerLayers(RegisterGuiLayersEvent event) {
        event.registerAbove(VanillaGuiLayers.FOOD_LEVEL, OVERLAY, FoodHud::overlay);
    }

    @SubscribeEvent
    static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clears synced food values so a later session does not reuse this session's numbers.
        FoodSyncState.reset();
    }

    /**
     * Before the vanilla food level renders: records the food row's y for the overlay and
     * draws the exhaustion bar underneath the food icons.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    static void beforeFoodLevel(RenderGuiLayerEvent.Pre event) {
        // The Pre event fires for every GUI layer; only the vanilla food level is handled.
        if (!VanillaGuiLayers.FOOD_LEVEL.equals(event.getName()) || !Features.on(Feature.FOOD_INFO)) {
            return;
        }
        var mc = Minecraft.getInstance();
        var player = ownCameraPlayer(mc);
        // Returns early, leaving lineY at -1, for a hidden HUD, no game mode, a game mode that
        // cannot hurt the player, or a living vehicle whose hearts are shown.
        if (player == null || mc.gui.hud.isHidden() || mc.gameMode == null
                || !mc.gameMode.canHurtPlayer() || hasVehicleHearts(player)) {
            return;
        }
        var graphics = event.getGuiGraphics();
        // The food row's y this frame; the overlay consumes it.
        lineY = graphics.guiHeight() - mc.gui.hud.rightHeight;
        if (QolClientConfig.get(QolClientConfig.FOOD_EXHAUSTION) && FoodSyncState.received()) {
            // Width is the fill fraction times 10 icons of 8 pixels. For example, exhaustion 2.0
            // gives 0.5 × 80 = 40 pixels, filled leftward from the row's right edge.
            int width = Math.round(FoodMath.exhaustionFraction(
                    FoodSyncState.exhaustion()) * FoodMath.ICONS * 8.0F);
            if (width > 0) {
                // Right edge is 91 pixels right of screen center; icons are placed leftward from
                // it at xRight - i*8 - 9.
                int xRight = graphics.guiWidth() / 2 + 91;
                graphics.fill(xRight - width, lineY, xRight, lineY + 9, EXHAUSTION_COLOR);
            }
        }
    }

    private static void overlay(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        // No recorded y means the Pre handler returned early this frame, so nothing is drawn.
        if (lineY < 0) {
            return;
        }
        lastDrawnY = lineY;
        // Resetting the value means each frame must record a fresh y before the overlay draws
        // again.
        lineY = -1;
        var mc = Minecraft.getInstance();
        var player = ownCameraPlayer(mc);
        if (player == null) {
            return;
        }
        int y = lastDrawnY;
        int xRight = graphics.guiWidth() / 2 + 91;
        int food = player.getFoodData().getFoodLevel();
        // Prefer the server-synced saturation once one has been received.
        float saturation = FoodSyncState.received()
                ? FoodSyncState.saturation() : player.getFoodData().getSaturationLevel();

        if (QolClientConfig.get(QolClientConfig.FOOD_SATURATION)) {
            drawSaturation(graphics, xRight, y, saturation, 0xFFFFFFFF);
        }
        if (QolClientConfig.get(QolClientConfig.FOOD_PREVIEW)) {
            FoodProperties props = heldFood(player);
            // The preview shows only when eating is possible: hunger below 20, or food that can
            // always be eaten.
            if (props != null && (food < FoodMath.MAX_FOOD || props.canAlwaysEat())) {
                // pulsing alpha off the player's age plus the frame's partial tick
                float ticks = player.tickCount + delta.getGameTimeDeltaPartialTick(true);
                // Scales the 0.2..0.8 pulse to 0..255 and puts it in the alpha byte over white.
                // For example, 0.5 becomes 128, giving 0x80FFFFFF.
                int alpha = Math.round(FoodMath.pulseAlpha(ticks) * 255.0f) << 24 | 0x00FFFFFF;
                drawFoodPreview(graphics, xRight, y, food,
                        FoodMath.foodAfter(food, props.nutrition()),
                        player.hasEffect(MobEffects.HUNGER), alpha);
                if (QolClientConfig.get(QolClientConfig.FOOD_SATURATION)) {
                    // Predicted saturation is drawn over the current icons in the same pulsing
                    // alpha, capped at the hunger level after eating.
                    drawSaturation(graphics, xRight, y, FoodMath.saturationAfter(
                            food, saturation, props.nutrition(), props.saturation()), alpha);
                }
            }
        }
    }

    private static void drawSaturation(GuiGraphicsExtractor graphics, int xRight, int y,
            float saturation, int color) {
        // Icons fill from the right, and the loop stops at the first empty icon. For example,
        // saturation 5.0 draws icons 0 and 1 full, icon 2 half, then stops.
        for (int i = 0; i < FoodMath.ICONS; i++) {
            int halves = FoodMath.halves(saturation, i);
            if (halves == 0) {
                break;
            }
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                    halves == 2 ? SATURATION_FULL : SATURATION_HALF,
                    xRight - i * 8 - 9, y, 9, 9, color);
        }
    }

    private static void drawFoodPreview(GuiGraphicsExtractor graphics, int xRight, int y,
            int food, int after, boolean hunger, int color) {
        // Starts at the icon holding the current level. For example, food 7 and after 12 draws
        // icons 3–5 full, then icon 6 is empty and the loop stops.
        for (int i = food / 2; i < FoodMath.ICONS; i++) {
            int halves = FoodMath.halves(after, i);
            if (halves == 0) {
                break;
            }
            Identifier sprite = halves == 2
                    ? (hunger ? FOOD_FULL_HUNGER : FOOD_FULL)
                    : (hunger ? FOOD_HALF_HUNGER : FOOD_HALF);
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite,
                    xRight - i * 8 - 9, y, 9, 9, color);
        }
    }

    /**
     * Food in the main hand; otherwise food in the off hand, unless the main hand holds
     * another item with a use duration.
     */
    private static @Nullable FoodProperties heldFood(LocalPlayer player) {
        ItemStack main = player.getMainHandItem();
        FoodProperties food = main.get(DataComponents.FOOD);
        if (food != null) {
            return food;
        }
        if (!main.isEmpty() && main.getUseDuration(player) > 0) {
            return null; // the main-hand item would be used instead
        }
        // An empty or non-usable main hand falls through to the off hand, which gives null if it
        // holds no food.
        return player.getOffhandItem().get(DataComponents.FOOD);
    }

    private static @Nullable LocalPlayer ownCameraPlayer(Minecraft mc) {
        // Null while viewing through another entity, so the extras follow only the player's own
        // view.
        return mc.player != null && mc.getCameraEntity() == mc.player ? mc.player : null;
    }

    private static boolean hasVehicleHearts(LocalPlayer player) {
        // The cast applies before the division. Max health 20 gives (int)20.5 / 2 = 10 hearts,
        // true; max health 1 gives (int)1.5 / 2 = 0, false.
        return player.getVehicle() instanceof LivingEntity vehicle
                && vehicle.showVehicleHealth()
                && (int) (vehicle.getMaxHealth() + 0.5f) / 2 > 0;
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("mcpapi_qol", path);
    }
}
