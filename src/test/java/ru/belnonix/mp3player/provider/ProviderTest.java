/*
 * Tests InsertMediaProc against an in-memory SQLite table, and LocalSuggestionProvider against
 * queries saved through SearchRecentSuggestions, both under Robolectric.
 */
package ru.belnonix.mp3player.provider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
	@Test
	public void insertMediaProcStoresTrackAsNumberAndTextAsZero() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		// del_flg is left out of the projection, so whatever it holds afterwards comes from
		// InsertMediaProc alone.
		db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, track INTEGER, del_flg INTEGER)");
		String[] projection = {"_id", "title", "track"};
		// Values pair with the projection by position; the 99 supplied for _id is not kept, since
		// the rows read back with ids 1 and 2.
		new InsertMediaProc(db, "media", projection, new ArrayList<Object>(Arrays.asList(99L, "One", "7"))).run();
		// Track text that holds no number, expected back as 0, while "7" above is stored as 7.
		new InsertMediaProc(db, "media", projection, new ArrayList<Object>(Arrays.asList(99L, "Two", "A-side"))).run();
		Cursor c = db.rawQuery("SELECT _id, title, track, del_flg FROM media ORDER BY _id", null);
		c.moveToFirst();
		assertEquals("1 One 7 0", c.getLong(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + c.getInt(3));
		c.moveToNext();
		assertEquals("2 Two 0 0", c.getLong(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + c.getInt(3));
		c.close();
	}

	@Test
	public void savedQueryComesBackAsSuggestion() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(context,
				LocalSuggestionProvider.AUTHORITY, LocalSuggestionProvider.DATABASE_MODE_QUERIES);
		suggestions.saveRecentQuery("moonlight", null);
		// saveRecentQuery writes on a thread of its own; wait for it
		Method waitForSave = SearchRecentSuggestions.class.getDeclaredMethod("waitForSave");
		waitForSave.setAccessible(true);
		waitForSave.invoke(suggestions);
		Cursor c = context.getContentResolver().query(
				Uri.parse("content://" + LocalSuggestionProvider.AUTHORITY + "/search_suggest_query"),
				null, null, new String[] {"moon"}, null);
		c.moveToFirst();
		assertEquals("moonlight", c.getString(c.getColumnIndexOrThrow("suggest_text_1")));
		c.close();
	}
}
