// Stand-in for Minecraft's CycleButton (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A button that steps through its values on each press and reports the new one. */
public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final boolean displayOnlyValue;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder,
            OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = builder.values;
        this.valueStringifier = builder.valueStringifier;
        this.displayOnlyValue = builder.displayOnlyValue;
        this.onValueChange = onValueChange;
        this.value = builder.initialValue;
        updateMessage();
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier, T initialValue) {
        return new Builder<>(valueStringifier, initialValue);
    }

    /** A button switching between on (true) and off (false). */
    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return new Builder<Boolean>(value -> Component.translatable(value ? "options.on" : "options.off"), initialValue)
                .withValues(true, false);
    }

    /** Host: presses the button: the next value (wrapping), then the callback. */
    public void onPress() {
        // This always steps forward and ignores scrolling; Minecraft steps back when Shift is held
        // and also cycles on mouse scroll.
        this.value = this.values.get((this.values.indexOf(this.value) + 1) % this.values.size());
        updateMessage();
        this.onValueChange.onValueChange(this, this.value);
    }

    @Override
    protected void onClick(MouseButtonEvent event) {
        onPress();
    }

    private void updateMessage() {
        Component shown = this.valueStringifier.apply(this.value);
        setMessage(this.displayOnlyValue ? shown : Component.empty().append(this.name).append(": ").append(shown));
    }

    /** Called with the new value after each press. */
    @FunctionalInterface
    public interface OnValueChange<T> {

        void onValueChange(CycleButton<T> button, T value);
    }

    /** Builds a cycle button. */
    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private final T initialValue;
        private List<T> values = List.of();
        private boolean displayOnlyValue;

        private Builder(Function<T, Component> valueStringifier, T initialValue) {
            this.valueStringifier = valueStringifier;
            this.initialValue = initialValue;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        /** Shows only the value, without the button's name. */
        public Builder<T> displayOnlyValue() {
            this.displayOnlyValue = true;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name,
                OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, this, onValueChange);
        }
    }
}
