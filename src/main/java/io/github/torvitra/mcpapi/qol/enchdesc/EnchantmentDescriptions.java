/*
 * On each client tooltip, builds an ordered map from each enchantment's full-name component to a
 * one-line dark-gray description. collect fills the map from both the enchantments and
 * stored-enchantments components, using keys from descriptionKey. DescriptionLayout.insert then
 * matches those name components against tooltip lines. When shift is required but not held, only a
 * hint line is placed below the last matching name line.
 */
package io.github.torvitra.mcpapi.qol.enchdesc;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.jspecify.annotations.Nullable;

/**
 * Adds each enchantment's description to item tooltips, taken from the language file under
 * a {@code .desc} key; enchantments without such a translation get no line. Placement is
 * {@link DescriptionLayout}. Optionally limited to enchanted books, and optionally shown
 * only while shift is held (otherwise a hint line is added).
 */
@EventBusSubscriber(modid = "mcpapi_qol", value = Dist.CLIENT)
public final class EnchantmentDescriptions {

    /**
     * Derived from the feature's language key, so the hint translation sits beside the feature's
     * other keys.
     */
    private static final String HINT_KEY =
            Feature.ENCHANTMENT_DESCRIPTIONS.langKey() + ".hint";

    private EnchantmentDescriptions() {
    }

    /**
     * Low priority means handlers at higher priority have already added their lines before name
     * lines are matched here.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    static void onTooltip(ItemTooltipEvent event) {
        if (!Features.on(Feature.ENCHANTMENT_DESCRIPTIONS)) {
            return;
        }
        ItemStack stack = event.getItemStack();
        // Enchanted books carry their enchantments as stored enchantments.
        boolean book = stack.has(DataComponents.STORED_ENCHANTMENTS);
        // With books-only on, items without stored enchantments are skipped even when they carry
        // ordinary enchantments.
        if (QolClientConfig.get(QolClientConfig.ENCHDESC_BOOKS_ONLY) && !book) {
            return;
        }

        // Insertion order decides the order of descriptions that find no name line. A repeated
        // name key keeps its first position but takes the later value.
        var descriptions = new LinkedHashMap<Component, List<Component>>();
        collect(event, DataComponents.ENCHANTMENTS, descriptions);
        collect(event, DataComponents.STORED_ENCHANTMENTS, descriptions);
        if (descriptions.isEmpty()) {
            return;
        }

        var lines = event.getToolTip();
        if (QolClientConfig.get(QolClientConfig.ENCHDESC_REQUIRE_SHIFT)
                && !Minecraft.getInstance().hasShiftDown()) {
            // The hint goes directly below the last line equal to any enchantment name. For
            // example, names at indices 1 and 2 put it at 3, and with no match it is appended at
            // the end.
            int idx = DescriptionLayout.lastIndexOfAny(lines, descriptions.keySet());
            lines.add(idx >= 0 ? idx + 1 : lines.size(),
                    Component.translatable(HINT_KEY)
                            .withStyle(ChatFormatting.DARK_GRAY));
            return;
        }
        DescriptionLayout.insert(lines, descriptions,
                Component::getString);
    }

    private static void collect(ItemTooltipEvent event, DataComponentType<ItemEnchantments> type,
            Map<Component, List<Component>> out) {
        ItemEnchantments enchantments = event.getItemStack().get(type);
        // Absent, empty, or display-hidden components add nothing, so hidden enchantments never
        // get a description.
        if (enchantments == null || enchantments.isEmpty()
                || !event.getDisplay().shows(type)) {
            return;
        }
        // Insertion order follows the component's iteration order.
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            String key = descriptionKey(entry.getKey());
            if (key != null) {
                // The key must equal a tooltip line by Component equality for the description to
                // go under it. The leading space indents the description.
                out.put(Enchantment.getFullname(entry.getKey(), entry.getIntValue()),
                        List.of(Component.literal(" ")
                                .append(Component.translatable(key))
                                .withStyle(ChatFormatting.DARK_GRAY)));
            }
        }
    }

    /**
     * Registry id first ({@code enchantment.<namespace>.<path>.desc}), then the
     * enchantment's own description translation key plus {@code .desc}; whichever has a
     * translation is used.
     */
    static @Nullable String descriptionKey(Holder<Enchantment> enchantment) {
        // Holders without a registry key skip the id lookup and fall through to the description
        // component.
        Identifier id = enchantment.unwrapKey().map(ResourceKey::identifier).orElse(null);
        if (id != null) {
            String key = "enchantment." + id.getNamespace() + "." + id.getPath() + ".desc";
            if (Language.getInstance().has(key)) {
                return key;
            }
        }
        // Only a translatable description yields a fallback key; a literal description leads to
        // null.
        if (enchantment.value().description().getContents() instanceof TranslatableContents tc) {
            String key = tc.getKey() + ".desc";
            if (Language.getInstance().has(key)) {
                return key;
            }
        }
        return null;
    }
}
