package io.github.torvitra.mcpapi.qol.client.screen;

import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * The settings screen's scrolling list: a centred feature title, then a
 * full-width row per setting with the name on the left and the current
 * state (or the toggle/Open button) on the right. Rows own their widgets.
 *
 * <p>Row labels are bare setting names — the feature is the group title.
 * Option rows are indented one level under their feature's row.
 */
final class SettingsList extends ContainerObjectSelectionList<SettingsList.Row> {
    /**
     * One fixed width for every toggle and every Open button, so the right
     * edge is a single line down the panel.
     */
    private static final int BUTTON_WIDTH = 60;

    private static final int GREY = 0xFFA0A0A0;
    private static final int WHITE = 0xFFFFFFFF;

    SettingsList(Minecraft minecraft, int width, HeaderAndFooterLayout layout) {
        super(minecraft, width, layout.getContentHeight(), layout.getHeaderHeight(), 24);
    }

    void show(List<SettingsRows.Item> items) {
        List<Row> rows = new ArrayList<>(items.size());
        for (SettingsRows.Item item : items) {
            // Every kind other than GROUP and ACTION becomes a ValueRow, including FEATURE and
            // OPTION.
            rows.add(switch (item.kind()) {
                case GROUP -> new GroupRow(item);
                case ACTION -> new ActionRow(item);
                default -> new ValueRow(item);
            });
        }
        replaceEntries(rows);
        // Scroll resets to the top after each refill, since the old offset may exceed the new,
        // shorter list.
        setScrollAmount(0.0);
    }

    /** Comfortably wide rows. */
    @Override
    public int getRowWidth() {
        return 340;
    }

    /** Kind marker — {@code ContainerObjectSelectionList} requires all
     *  entries of one list to share a type. */
    abstract static class Row extends ContainerObjectSelectionList.Entry<Row> {
    }

    /** A feature heading: centred, bold, underlined. */
    final class GroupRow extends Row {
        private final Component label;

        GroupRow(SettingsRows.Item item) {
            this.label = Component.translatable(item.labelKey())
                    .withStyle(ChatFormatting.BOLD, ChatFormatting.UNDERLINE);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                boolean hovered, float partialTick) {
            int w = SettingsList.this.minecraft.font.width(this.label);
            graphics.text(SettingsList.this.minecraft.font, this.label,
                    getContentXMiddle() - w / 2, getContentBottom() - 11, WHITE);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of();
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of();
        }
    }

    /** One setting row: label left, toggle or server/automatic status
     *  right — status text rather than a greyed-out button, so the meaning
     *  reads in plain words. */
    final class ValueRow extends Row {
        private static final Component SERVER = Component.translatable("mcpapi_qol.status.server")
                .withStyle(ChatFormatting.GRAY);
        private static final Component AUTOMATIC = Component.translatable("mcpapi_qol.status.automatic")
                .withStyle(ChatFormatting.GRAY);

        private final SettingsRows.Item item;
        private final Component label;
        private final CycleButton<Boolean> button;

        ValueRow(SettingsRows.Item item) {
            this.item = item;
            boolean option = item.kind() == SettingsRows.Item.Kind.OPTION;
            this.label = Component.translatable(item.labelKey());
            // A row without a value starts as off; QolClientConfig is read only when a value is
            // present.
            boolean initial = item.value() != null && QolClientConfig.get(item.value());
            this.button = CycleButton.onOffBuilder(initial)
                    .displayOnlyValue() // the label is drawn beside the button
                    .create(0, 0, BUTTON_WIDTH, 20, this.label,
                            (cycleButton, value) -> item.value().set(value));
            // Option rows get no button tooltip; feature rows show the feature's description.
            if (!option) {
                this.button.setTooltip(Tooltip.create(
                        Component.translatable(item.feature().langKey() + ".desc")));
            }
        }

        private SettingsRows.RowState state() {
            Minecraft mc = SettingsList.this.minecraft;
            // State depends on whether a connection exists and whether the server is local, so it
            // is recomputed each frame.
            return SettingsRows.state(item, mc.getConnection() != null, mc.isLocalServer());
        }

        /** Options follow their feature's switch; other rows are usable
         *  only when they can be toggled here. */
        private boolean usable(SettingsRows.RowState state) {
            if (item.kind() == SettingsRows.Item.Kind.OPTION) {
                return Features.on(item.feature());
            }
            return state == SettingsRows.RowState.TOGGLE;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                boolean hovered, float partialTick) {
            Font font = SettingsList.this.minecraft.font;
            SettingsRows.RowState state = state();
            boolean usable = usable(state);
            int indent = item.kind() == SettingsRows.Item.Kind.OPTION ? 16 : 0;
            int textY = getContentYMiddle() - 4;

            graphics.text(font, this.label, getContentX() + indent, textY, usable ? WHITE : GREY);

            int buttonX = getContentRight() - BUTTON_WIDTH;
            if (state == SettingsRows.RowState.TOGGLE) {
                // Options whose feature is off keep their toggle visible but inactive.
                this.button.active = usable;
                this.button.setPosition(buttonX, getContentY());
                this.button.extractRenderState(graphics, mouseX, mouseY, partialTick);
            } else {
                Component right = state == SettingsRows.RowState.SERVER ? SERVER : AUTOMATIC;
                graphics.text(font, right, getContentRight() - font.width(right), textY, GREY);
            }
            if (hovered && item.kind() == SettingsRows.Item.Kind.FEATURE) {
                MutableComponent tip = Component.translatable(item.feature().langKey() + ".desc");
                if (state == SettingsRows.RowState.SERVER) {
                    tip = tip.append("\n\n").append(Component.translatable("mcpapi_qol.status.server.tooltip")
                            .withStyle(ChatFormatting.GRAY));
                }
                // The button's own tooltip already covers its area.
                if (state != SettingsRows.RowState.TOGGLE || mouseX < buttonX) {
                    graphics.setTooltipForNextFrame(font.split(tip, 220), mouseX, mouseY);
                }
            }
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // The button is exposed for input and narration only while the state is TOGGLE, so a
            // hidden button cannot be clicked or focused.
            return state() == SettingsRows.RowState.TOGGLE ? List.of(this.button) : List.of();
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return state() == SettingsRows.RowState.TOGGLE ? List.of(this.button) : List.of();
        }
    }

    /** A sub-screen opener: greyed when its feature is off. */
    final class ActionRow extends Row {
        private final SettingsRows.Item item;
        private final Component label;
        private final Button button;

        ActionRow(SettingsRows.Item item) {
            this.item = item;
            this.label = Component.translatable(item.labelKey());
            this.button = Button.builder(Component.translatable("mcpapi_qol.settings.open"), b -> open())
                    .size(BUTTON_WIDTH, 20)
                    .build();
            this.button.setTooltip(Tooltip.create(this.label));
        }

        private void open() {
            Minecraft mc = SettingsList.this.minecraft;
            // The current screen becomes the sub-screen's parent, so closing it returns to the
            // settings screen.
            mc.gui.setScreen(item.open().apply(mc.gui.screen()));
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                boolean hovered, float partialTick) {
            Font font = SettingsList.this.minecraft.font;
            boolean usable = Features.on(item.feature());
            // Action labels are indented 16 pixels, the same indent as option rows.
            graphics.text(font, this.label, getContentX() + 16, getContentYMiddle() - 4,
                    usable ? WHITE : GREY);
            this.button.active = usable;
            // Same column as the toggles, so every right edge lines up.
            this.button.setPosition(getContentRight() - BUTTON_WIDTH, getContentY());
            this.button.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of(this.button);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of(this.button);
        }
    }
}
