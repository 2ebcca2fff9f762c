// Stand-in for Minecraft's KeyBindsList (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens.options.controls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

/** Every key mapping, grouped under its category in the order the options list them. */
public class KeyBindsList extends ContainerObjectSelectionList<KeyBindsList.Entry> {
    private final KeyBindsScreen keyBindsScreen;

    public KeyBindsList(KeyBindsScreen keyBindsScreen, Minecraft minecraft) {
        super(minecraft, keyBindsScreen.width, 0, 0, 20);
        this.keyBindsScreen = keyBindsScreen;
        Map<KeyMapping.Category, List<KeyMapping>> byCategory = new LinkedHashMap<>();
        for (KeyMapping key : minecraft.options.keyMappings) {
            byCategory.computeIfAbsent(key.getCategory(), c -> new ArrayList<>()).add(key);
        }
        byCategory.forEach((category, keys) -> {
            addEntry(new CategoryEntry(category.label()));
            keys.forEach(key -> addEntry(new KeyEntry(key)));
        });
    }

    /** Rebuilds the key lookup and refreshes every shown entry. */
    public void resetMappingAndUpdateButtons() {
        KeyMapping.resetMapping();
        children().forEach(Entry::refreshEntry);
    }

    /** A row of the list. */
    public abstract static class Entry extends ContainerObjectSelectionList.Entry<Entry> {

        /** Updates the row from its mapping. */
        public abstract void refreshEntry();
    }

    /** A category heading. */
    public class CategoryEntry extends Entry {
        private final Component name;

        public CategoryEntry(Component name) {
            this.name = name;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered,
                float partialTick) {
            Font font = KeyBindsList.this.minecraft.font;
            graphics.text(font, this.name, getContentXMiddle() - font.width(this.name) / 2, getContentY(), 0xFFFFFFFF);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of();
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            // In this stub a heading gives no narration, unlike Minecraft, whose category heading
            // narrates its name as a title.
            return List.of();
        }

        @Override
        public void refreshEntry() {
        }
    }

    /** A mapping: its name and a button showing its key, which waits for a new key when pressed. */
    public class KeyEntry extends Entry {
        private final KeyMapping key;
        /**
         * In this stub each row holds only this change button, unlike Minecraft, whose key rows
         * also have a reset button that restores the mapping's default key.
         */
        private final Button changeButton;
        private boolean hasCollision;

        KeyEntry(KeyMapping key) {
            this.key = key;
            this.changeButton = Button.builder(key.getTranslatedKeyMessage(),
                    button -> KeyBindsList.this.keyBindsScreen.selectedKey = key).width(75).build();
            refreshEntry();
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered,
                float partialTick) {
            graphics.text(KeyBindsList.this.minecraft.font, this.key.getDisplayName(), getContentX(),
                    getContentYMiddle() - 4, this.hasCollision ? 0xFFFF5555 : 0xFFFFFFFF);
            this.changeButton.setPosition(getContentRight() - 75, getContentY());
            this.changeButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of(this.changeButton);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of(this.changeButton);
        }

        /** Shows the bound key and marks a collision when another mapping has the same key. */
        @Override
        public void refreshEntry() {
            this.changeButton.setMessage(this.key.getTranslatedKeyMessage());
            this.hasCollision = false;
            if (!this.key.isUnbound()) {
                for (KeyMapping other : KeyBindsList.this.minecraft.options.keyMappings) {
                    // This stub flags a collision by comparing save strings, not through
                    // KeyMapping's own matching of keys.
                    if (other != this.key && this.key.saveString().equals(other.saveString())) {
                        this.hasCollision = true;
                    }
                }
            }
        }
    }
}
