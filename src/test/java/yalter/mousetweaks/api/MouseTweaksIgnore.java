// MouseTweaks' opt-out marker, which the mod matches by name; declared here for a test screen.
package yalter.mousetweaks.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention keeps the annotation visible to a reflective lookup.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MouseTweaksIgnore {}
