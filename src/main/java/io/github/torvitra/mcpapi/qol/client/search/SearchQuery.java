package io.github.torvitra.mcpapi.qol.client.search;

import java.util.List;
import java.util.Locale;

/** A typed search query, split into lower-cased words; no Minecraft types. */
public final class SearchQuery {

    private final List<String> words;

    private SearchQuery(List<String> words) {
        this.words = words;
    }

    /** The raw text as typed; surrounding and repeated whitespace is ignored. */
    public static SearchQuery of(String raw) {
        String text = raw.strip().toLowerCase(Locale.ROOT);
        // An empty string splits into one empty word, which a call with only null fields would
        // fail; mapping blank text to no words lets it match everything.
        return new SearchQuery(text.isEmpty() ? List.of() : List.of(text.split("\\s+")));
    }

    /** A blank query, which matches everything. */
    public boolean isEmpty() {
        return words.isEmpty();
    }

    /** Every word appears, ignoring case, in at least one field; null fields are skipped. */
    public boolean matches(String... fields) {
        for (String word : words) {
            boolean found = false;
            for (String field : fields) {
                // Fields are lower-cased with the same root locale as the words, so matching does
                // not depend on the default locale.
                if (field != null && field.toLowerCase(Locale.ROOT).contains(word)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
