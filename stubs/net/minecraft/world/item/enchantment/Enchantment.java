// Stand-in for Minecraft's Enchantment (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** An enchantment: its name and highest level. */
public record Enchantment(Component description, int maxLevel) {
    public static final Holder<Enchantment> SHARPNESS = register("sharpness", 5);
    public static final Holder<Enchantment> MENDING = register("mending", 1);

    private static Holder<Enchantment> register(String path, int maxLevel) {
        Identifier id = Identifier.withDefaultNamespace(path);
        return new Holder<>(ResourceKey.create(Identifier.withDefaultNamespace("enchantment"), id),
                new Enchantment(Component.translatable("enchantment." + id.getNamespace() + "." + path), maxLevel));
    }

    /** The tooltip line: the name, then the level unless the enchantment has only one. */
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        // Unstyled here; Minecraft colours the line gray, or red for curses.
        MutableComponent name = Component.empty().append(enchantment.value().description());
        if (level != 1 || enchantment.value().maxLevel() != 1)
            name.append(" ").append(Component.translatable("enchantment.level." + level));
        return name;
    }
}
