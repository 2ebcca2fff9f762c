package io.github.torvitra.mcpapi.qol.enchdesc;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Pure placement algorithm for enchantment-description tooltip lines: every description
 * goes directly below its enchantment's own line when that line is present, otherwise all
 * unplaced descriptions are added after the last placed enchantment line (or at the end of
 * the tooltip). Descriptions whose text is already in the tooltip are skipped.
 *
 * <p>Generic in {@code T} (Component in production) so it's unit-testable without
 * bootstrapping MC. Lines are compared by their stripped text.
 */
public final class DescriptionLayout {

    private DescriptionLayout() {
    }

    /**
     * @return how many description lines were added
     */
    public static <T> int insert(List<T> lines, Map<T, List<T>> descriptions, Function<T, String> text) {
        // Existing lines are compared by stripped text, so a description already present with
        // different spacing is still treated as a duplicate.
        Set<String> flattenedLines = new HashSet<>();
        for (T line : lines) {
            flattenedLines.add(text.apply(line).strip());
        }

        // Descriptions placed below their own enchantment line, and those whose line is absent.
        var deferred = new ArrayList<Map.Entry<Integer, List<T>>>();
        var unplaced = new ArrayList<T>();
        int lastFound = -1;
        for (var entry : descriptions.entrySet()) {
            var toInsert = new ArrayList<T>();
            for (T line : entry.getValue()) {
                if (!flattenedLines.contains(text.apply(line).strip())) {
                    toInsert.add(line);
                }
            }

            // An enchantment whose descriptions are all already shown adds nothing and does not
            // move lastFound.
            if (toInsert.isEmpty()) {
                continue;
            }

            // indexOf relies on equals of the enchantment line; the first matching line is used.
            int idx = lines.indexOf(entry.getKey());
            if (idx >= 0) {
                deferred.add(Map.entry(idx, toInsert));
                lastFound = Math.max(lastFound, idx);
            } else {
                unplaced.addAll(toInsert);
            }
        }

        // The count starts with the unplaced lines and adds each deferred group as it is inserted.
        int inserted = unplaced.size();

        // Unplaced descriptions go after the last enchantment line found, else at the end.
        lines.addAll(lastFound >= 0 ? lastFound + 1 : lines.size(), unplaced);

        // Insert from the rear to avoid shifting earlier indices.
        deferred.sort((a, b) -> Integer.compare(b.getKey(), a.getKey()));
        // Inserting the unplaced block after lastFound only shifts lines beyond every deferred
        // index, so those indices stay valid; deferred groups go in highest index first.
        for (var entry : deferred) {
            lines.addAll(entry.getKey() + 1, entry.getValue());
            inserted += entry.getValue().size();
        }
        return inserted;
    }

    /** last index in {@code lines} of any of {@code enchantLines}, or -1 if none is present */
    public static <T> int lastIndexOfAny(List<T> lines, Iterable<T> enchantLines) {
        // Starts at -1 so an empty iterable or no matches returns -1.
        int idx = -1;
        for (T line : enchantLines) {
            idx = Math.max(idx, lines.lastIndexOf(line));
        }
        return idx;
    }
}
