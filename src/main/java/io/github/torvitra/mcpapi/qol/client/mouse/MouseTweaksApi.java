package io.github.torvitra.mcpapi.qol.client.mouse;

import java.lang.annotation.Annotation;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Compatibility with MouseTweaks' public API, matched by annotation class name
 * so this mod keeps no hard dependency on it. A screen opts out through these
 * markers on the screen class or any superclass.
 */
final class MouseTweaksApi {
	private static final String IGNORE = "yalter.mousetweaks.api.MouseTweaksIgnore";
	private static final String DISABLE_WHEEL = "yalter.mousetweaks.api.MouseTweaksDisableWheelTweak";

	private static final Map<Class<?>, Boolean> WHEEL = new ConcurrentHashMap<>();

	private MouseTweaksApi() {
	}

	/**
	 * Whether the wheel-scroll transfer is off for {@code screen}:
	 * {@code @MouseTweaksIgnore} subsumes it and
	 * {@code @MouseTweaksDisableWheelTweak} is the wheel-only form.
	 */
	static boolean ignoresWheel(final Class<?> screen) {
		// The result is cached per class, so annotations are read once per screen type.
		return WHEEL.computeIfAbsent(screen,
				t -> has(t, IGNORE) || has(t, DISABLE_WHEEL));
	}

	private static boolean has(final Class<?> type, final String annotation) {
		// Annotations are compared by name, so the MouseTweaks classes never need to be loaded.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (final Annotation a : c.getDeclaredAnnotations()) {
				if (a.annotationType().getName().equals(annotation)) {
					return true;
				}
			}
		}
		return false;
	}
}
