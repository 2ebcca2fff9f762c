package io.github.torvitra.mcpapi.qol.client.keybinds;

import io.github.torvitra.mcpapi.qol.client.search.SearchQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import org.jspecify.annotations.Nullable;

/**
 * Decides which rows of the key-binding list are shown, for the Controls
 * screen's focus modes and typed query. No Minecraft dependencies, so
 * behavior is unit-testable.
 *
 * <p>A query starting with {@code key:} matches only the bound key's name, by
 * substring; any other query goes through {@link SearchQuery} against name,
 * category and key.
 */
public final class KeybindFilter {
	/** The {@code key:} query prefix; its value matches displayed key names. */
	public static final String KEY_PREFIX = "key:";

	/** Which subset of rows to keep, on top of any name query. */
	public enum Mode {
		ALL,
		CONFLICTS,
		UNBOUND,
		CHANGED;

		/** Translation key for the mode button label and tooltip. */
		public String translationKey() {
			return "mcpapi_qol.keybinds.mode." + this.name().toLowerCase(Locale.ROOT);
		}
	}

	/** One key-binding row as matched against the filter. */
	public record Row(String name, String category, String key, boolean unbound, boolean conflict,
			boolean changed) {
	}

	private KeybindFilter() {
	}

	public static boolean matches(final Row row, final String raw, final Mode mode) {
		// Mode is checked first, so a row outside the mode is never shown, whatever the query.
		final boolean modeOk = switch (mode) {
			case ALL -> true;
			case CONFLICTS -> row.conflict();
			case UNBOUND -> row.unbound();
			case CHANGED -> row.changed();
		};
		if (!modeOk) {
			return false;
		}
		// Only the prefix check uses the lowercased, stripped text; SearchQuery gets the raw query
		// unchanged.
		final String q = raw.strip().toLowerCase(Locale.ROOT);
		if (q.startsWith(KEY_PREFIX)) {
			final String term = q.substring(KEY_PREFIX.length()).strip();
			// A bare "key:" keeps every row in the mode, but once a term is given, unbound rows
			// never match, even though their key text is a name.
			return term.isEmpty() || (!row.unbound() && contains(row.key(), term));
		}
		// A null key keeps an unbound row's key text out of the search.
		return SearchQuery.of(raw).matches(row.name(), row.category(), row.unbound() ? null : row.key());
	}

	/**
	 * Keeps, in order, the entries whose row matches: the shape of the controls
	 * list, where a {@code null} row marks a category header rather than a binding.
	 * A header survives only if at least one of its own bindings matches.
	 */
	public static <E> List<E> select(final List<E> all, final Function<E, @Nullable Row> rowOf,
			final String query, final Mode mode) {
		final List<E> out = new ArrayList<>(all.size());
		// The header is held back until a binding under it matches, so a category whose bindings
		// are all filtered out leaves no empty header.
		E pendingHeader = null;
		for (final E entry : all) {
			final Row row = rowOf.apply(entry);
			if (row == null) {
				pendingHeader = entry;
				continue;
			}
			if (matches(row, query, mode)) {
				if (pendingHeader != null) {
					out.add(pendingHeader);
					// Each header is added at most once, before the first of its bindings that
					// matches.
					pendingHeader = null;
				}
				out.add(entry);
			}
		}
		return out;
	}

	private static boolean contains(final String text, final String term) {
		return text.toLowerCase(Locale.ROOT).contains(term);
	}
}
