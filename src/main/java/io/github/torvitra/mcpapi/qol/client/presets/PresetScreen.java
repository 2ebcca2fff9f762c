/*
 * Lets the player save the current key bindings under a name, load or delete saved presets, and
 * see each outcome in a status line. init builds a header (title, name box, Save), a scrolling
 * PresetList of the preset names found in the game directory, and a Done footer. Every save, load
 * or delete ends in refresh, which re-reads the names and highlights the one PresetManager reports
 * as current. Overwrite and delete go through a ConfirmScreen that returns to this same instance,
 * which rebuilds the widgets, so typedName and statusText hold the typed name and last message
 * across that rebuild.
 */
package io.github.torvitra.mcpapi.qol.client.presets;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

/**
 * Screen for the controls preset tool: list all saved presets with their
 * Load/Delete buttons, and a name field with a Save button for whatever
 * is currently configured.
 *
 * <p>Loading a preset applies it immediately. Saving over an existing
 * preset name and deleting a preset both ask for confirmation first.
 */
public final class PresetScreen extends Screen {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared by the Load and Delete buttons and by the x offset in Row.extractContent, which
     * places both buttons against the row's right edge.
     */
    private static final int BUTTON_WIDTH = 60;

    private final Screen parent;
    /**
     * Header height 78 and footer height 33; PresetList takes its height and top from this layout.
     */
    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this, 78, 33);

    private EditBox nameBox;
    private StringWidget status;
    /**
     * Kept apart from the widget so that a rebuilt screen's new status widget starts with the last
     * message.
     */
    private Component statusText = Component.empty();
    /** Survives the ConfirmScreen round-trips. */
    private String typedName;
    private PresetList list;

    public PresetScreen(Screen parent) {
        super(Component.translatable("mcpapi_qol.presets.title"));
        this.parent = parent;
    }

    /**
     * The confirmation message after an applied load: plain success, or a
     * {@code loaded_partial} warning counting what did not apply — the
     * preset still applies whatever it can. Pure function of the result.
     */
    static Component loadedMessage(PresetManager.Result result) {
        // Success only when nothing is missing and no key was bad; for example, two missing
        // entries and one bad key give loaded_partial with a count of 3.
        return result.missing().isEmpty() && result.badKeys() == 0
                ? Component.translatable("mcpapi_qol.presets.loaded", result.name())
                : Component.translatable("mcpapi_qol.presets.loaded_partial",
                        result.name(), result.missing().size() + result.badKeys());
    }

    @Override
    protected void init() {
        LinearLayout column = this.layout.addToHeader(LinearLayout.vertical().spacing(4));
        column.defaultCellSetting().alignHorizontallyCenter();
        column.addChild(new StringWidget(this.title, this.font));

        LinearLayout row = column.addChild(LinearLayout.horizontal().spacing(6));
        this.nameBox = new EditBox(this.font, 180, 20, Component.translatable("mcpapi_qol.presets.name"));
        this.nameBox.setHint(Component.translatable("mcpapi_qol.presets.name.hint"));
        this.nameBox.setMaxLength(KeybindPresets.MAX_NAME);
        // typedName stays null until the user edits the box, so a first open shows the current
        // preset name (or nothing), while a rebuild after a ConfirmScreen keeps the typed text.
        this.nameBox.setValue(this.typedName != null ? this.typedName
                : PresetManager.current().orElse(""));
        // Records every edit, which is what lets the text survive the next init.
        this.nameBox.setResponder(value -> this.typedName = value);
        row.addChild(this.nameBox);
        row.addChild(Button.builder(Component.translatable("mcpapi_qol.presets.save"), b -> save())
                .width(120)
                .build());

        // Built from statusText rather than empty, so the message shown before a confirmation is
        // still there afterwards.
        this.status = column.addChild(new StringWidget(300, 9, this.statusText, this.font));

        this.list = this.layout.addToContents(new PresetList(this.minecraft, this.width, this.layout));

        this.layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .width(200)
                .build());

        // Registers every widget placed in the header, contents and footer so they render and
        // receive input.
        this.layout.visitWidgets(this::addRenderableWidget);
        // Needs this.list, so it must come after the list is created above.
        refresh();
        repositionElements();
        setFocused(this.nameBox);
    }

    @Override
    protected void repositionElements() {
        this.layout.arrangeElements();
        // Guards a call that comes before init has created the list.
        if (this.list != null) {
            this.list.updateSize(this.width, this.layout);
        }
    }

    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(this.parent);
    }

    private void setStatus(Component text) {
        this.statusText = text;
        // Before the first init there is no widget yet; the text is still kept in statusText for
        // it.
        if (this.status != null) {
            this.status.setMessage(text);
        }
    }

    /** Re-reads the preset directory. */
    private void refresh() {
        // A failed read is logged and shown as an empty list instead of breaking the screen; a
        // null current name means no row is highlighted.
        List<String> names;
        try {
            names = KeybindPresets.list(PresetManager.gameDir());
        } catch (IOException e) {
            LOGGER.warn("Could not list key binding presets", e);
            names = List.of();
        }
        this.list.show(names, PresetManager.current().orElse(null));
    }

    private void save() {
        // An empty result means the name was rejected, so nothing is written and a red message is
        // shown.
        Optional<String> name = KeybindPresets.validName(this.nameBox.getValue());
        if (name.isEmpty()) {
            setStatus(Component.translatable("mcpapi_qol.presets.bad_name").withStyle(ChatFormatting.RED));
            return;
        }
        boolean exists;
        try {
            // The match ignores case, so typing "PvP" while "pvp" exists asks for overwrite
            // confirmation.
            exists = KeybindPresets.list(PresetManager.gameDir()).stream()
                    .anyMatch(name.get()::equalsIgnoreCase);
        } catch (IOException e) {
            exists = false; // nothing to collide with
        }
        if (!exists) {
            doSave(name.get());
            return;
        }
        // On "yes" the save happens before control returns; either answer comes back to this
        // instance, not a new screen.
        this.minecraft.gui.setScreen(new ConfirmScreen(yes -> {
            if (yes) {
                doSave(name.get());
            }
            this.minecraft.gui.setScreen(this);
        }, Component.translatable("mcpapi_qol.presets.overwrite.title"),
                Component.translatable("mcpapi_qol.presets.overwrite", name.get())));
    }

    /**
     * refresh runs on success and on failure, so the list always reflects what is on disk
     * afterwards.
     */
    private void doSave(String name) {
        try {
            PresetManager.save(this.minecraft.options, name);
            setStatus(Component.translatable("mcpapi_qol.presets.saved", name));
        } catch (IOException e) {
            LOGGER.warn("Could not save key binding preset {}", name, e);
            setStatus(Component.translatable("mcpapi_qol.presets.error", e.getMessage())
                    .withStyle(ChatFormatting.RED));
        }
        refresh();
    }

    /**
     * The name box changes only when the load succeeds; a failure leaves the typed name and shows
     * the exception message in red.
     */
    private void load(String name) {
        try {
            setStatus(loadedMessage(PresetManager.load(this.minecraft.options, name)));
            this.nameBox.setValue(name);
        } catch (IOException e) {
            LOGGER.warn("Could not load key binding preset {}", name, e);
            setStatus(Component.translatable("mcpapi_qol.presets.error", e.getMessage())
                    .withStyle(ChatFormatting.RED));
        }
        refresh();
    }

    private void delete(String name) {
        // Nothing is deleted and no refresh happens when the player answers "no".
        this.minecraft.gui.setScreen(new ConfirmScreen(yes -> {
            if (yes) {
                try {
                    PresetManager.delete(name);
                    setStatus(Component.translatable("mcpapi_qol.presets.deleted", name));
                } catch (IOException e) {
                    LOGGER.warn("Could not delete key binding preset {}", name, e);
                    setStatus(Component.translatable("mcpapi_qol.presets.error", e.getMessage())
                            .withStyle(ChatFormatting.RED));
                }
                refresh();
            }
            this.minecraft.gui.setScreen(this);
        }, Component.translatable("mcpapi_qol.presets.delete.title"),
                Component.translatable("mcpapi_qol.presets.delete.confirm", name)));
    }

    /** The scrolling preset list: one row per preset. */
    final class PresetList extends ContainerObjectSelectionList<PresetList.Row> {
        PresetList(Minecraft minecraft, int width, HeaderAndFooterLayout layout) {
            // Rows are 24 pixels tall and the list starts right below the header.
            super(minecraft, width, layout.getContentHeight(), layout.getHeaderHeight(), 24);
        }

        void show(List<String> names, String current) {
            List<Row> rows = new ArrayList<>(names.size());
            for (String name : names) {
                // A null current name becomes "" so equalsIgnoreCase gets a real argument;
                // matching ignores case like save's collision check.
                rows.add(new Row(name, name.equalsIgnoreCase(current == null ? "" : current)));
            }
            // Replaces all rows at once, so a refresh never leaves stale rows behind.
            replaceEntries(rows);
        }

        @Override
        public int getRowWidth() {
            return 320;
        }

        final class Row extends ContainerObjectSelectionList.Entry<Row> {
            private final Component label;
            private final Button load;
            private final Button delete;

            Row(String name, boolean current) {
                // Only the current preset gets the yellow wrapped label; others show the bare
                // name.
                this.label = current
                        ? Component.translatable("mcpapi_qol.presets.current", name).withStyle(ChatFormatting.YELLOW)
                        : Component.literal(name);
                // Each button's handler captures its row's name and calls back into the outer
                // screen.
                this.load = Button.builder(Component.translatable("mcpapi_qol.presets.load"),
                        b -> PresetScreen.this.load(name)).width(BUTTON_WIDTH).build();
                this.delete = Button.builder(Component.translatable("mcpapi_qol.presets.delete"),
                        b -> PresetScreen.this.delete(name)).width(BUTTON_WIDTH).build();
            }

            @Override
            public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                    boolean hovered, float partialTick) {
                graphics.text(PresetList.this.minecraft.font, this.label,
                        getContentX(), getContentYMiddle() - 4, 0xFFFFFFFF);
                // Both buttons plus a 4-pixel gap end at the right edge; with a content right of
                // 500, Load starts at 376 and Delete at 440.
                int x = getContentRight() - BUTTON_WIDTH * 2 - 4;
                // Positions are set on every frame because scrolling moves the row.
                this.load.setPosition(x, getContentY());
                this.load.extractRenderState(graphics, mouseX, mouseY, partialTick);
                this.delete.setPosition(x + BUTTON_WIDTH + 4, getContentY());
                this.delete.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends GuiEventListener> children() {
                // Exposing the buttons here is what makes them clickable and focusable inside the
                // row.
                return List.of(this.load, this.delete);
            }

            @Override
            public List<? extends NarratableEntry> narratables() {
                return List.of(this.load, this.delete);
            }
        }
    }
}
