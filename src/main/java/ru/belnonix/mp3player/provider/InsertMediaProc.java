/*
 * Inserts one media row into a named table as a Runnable, pairing each projection[i] column with
 * values.get(i) and copying only recognised columns with their expected Java type. Every inserted
 * row also gets del_flg set to 0.
 */
package ru.belnonix.mp3player.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import ru.belnonix.mp3player.util.Funcs;

public class InsertMediaProc implements Runnable {
	SQLiteDatabase db;
	String[] projection;
	String tbname;
	ArrayList<Object> values;

	public InsertMediaProc(SQLiteDatabase db, String tbname, String[] projection, ArrayList<Object> values) {
		this.db = db;
		this.tbname = tbname;
		this.projection = projection;
		this.values = values;
	}

	@Override
	public void run() {
		ContentValues val = new ContentValues(projection.length);
		for (int i = 0; i < projection.length; i++) {
			// A list shorter than projection throws IndexOutOfBoundsException here; a value of the
			// wrong type fails at its cast below with ClassCastException.
			Object o = values.get(i);
			if (projection[i].equals("_id")) {
				// _id is left to the database
			} else if (projection[i].equals("media_key")) {
				val.put(projection[i], (String) o);
			} else if (projection[i].equals("title")) {
				val.put(projection[i], (String) o);
			} else if (projection[i].equals("title_key")) {
				val.put(projection[i], (String) o);
			} else if (projection[i].equals("duration")) {
				val.put(projection[i], (Long) o);
			} else if (projection[i].equals("artist")) {
				val.put(projection[i], (String) o);
			} else if (projection[i].equals("artist_key")) {
				val.put(projection[i], (String) o);
			} else if (projection[i].equals("album")) {
				val.put(projection[i], (String) o);
			} else if (projection[i].equals("album_key")) {
				val.put(projection[i], (String) o);
			} else if (projection[i].equals("_data")) {
				val.put(projection[i], (String) o);
			} else if (projection[i].equals("track")) {
				// track arrives as a String and is stored as an int after Funcs.parseInt.
				int track = Funcs.parseInt((String) o);
				val.put(projection[i], track);
			} else if (projection[i].equals("date_added")) {
				val.put(projection[i], (Long) o);
			} else if (projection[i].equals("date_modified")) {
				val.put(projection[i], (Long) o);
			}
		}
		// This is set after the loop and apart from projection, so each new row starts with
		// del_flg 0.
		val.put("del_flg", 0);
		// The returned row id is discarded, so a failed insert, which returns -1, goes unreported.
		db.insert(tbname, null, val);
	}

}
