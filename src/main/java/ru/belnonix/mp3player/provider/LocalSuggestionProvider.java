/*
 * Recent-search suggestion provider under AUTHORITY that saves only the query strings
 * (DATABASE_MODE_QUERIES).
 */
package ru.belnonix.mp3player.provider;

import android.content.SearchRecentSuggestionsProvider;

public class LocalSuggestionProvider extends SearchRecentSuggestionsProvider {
	public final static String AUTHORITY = "ru.belnonix.mp3player.provider.localsuggestion";

	public LocalSuggestionProvider() {
		setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
	}

}
