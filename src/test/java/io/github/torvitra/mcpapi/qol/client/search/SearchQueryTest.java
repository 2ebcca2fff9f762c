package io.github.torvitra.mcpapi.qol.client.search;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SearchQueryTest {

    @Test
    void emptyAndBlankQueriesMatchEverything() {
        for (String raw : new String[] {"", " \t "}) {
            SearchQuery q = SearchQuery.of(raw);
            assertTrue(q.isEmpty(), raw);
            assertTrue(q.matches((String) null), raw);
        }
    }

    @Test
    void everyWordMustAppearInSomeFieldIgnoringCase() {
        SearchQuery q = SearchQuery.of("  JUMP   Move ");
        assertFalse(q.isEmpty());
        // Words may sit in different fields; the null field is skipped.
        assertTrue(q.matches("key.jump", null, "Movement"));
        assertFalse(q.matches("key.jump", null, "Inventory"));
    }
}
