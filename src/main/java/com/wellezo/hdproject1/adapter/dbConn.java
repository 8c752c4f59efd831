/*
 * Adds two parameterized statements on bible2 to the shared helper: a count used before saving,
 * and an update that marks an existing verse row.
 */
package com.wellezo.hdproject1.adapter;

import android.content.Context;
import android.database.Cursor;

import com.wellezo.hdproject1.Common.dBHelper;

/**
 * Writes bookmarks into bible2, the table the bookmark list (ScrapActivity) reads: a bookmarked
 * verse has scrap=1 and its label in remark.
 */
public class dbConn extends dBHelper {

	public dbConn(Context context) {
		super(context);
	}

	/**
	 * Returns how many bookmarks carry the label, so a verse is bookmarked only once.
	 */
	public int getBookmarkCount(String label) {
		Cursor cursor = getDatabase().rawQuery("SELECT COUNT(*) FROM bible2 WHERE scrap=1 AND remark=?", new String[]{label});
		cursor.moveToFirst();
		// COUNT(*) always yields exactly one row, so moveToFirst never leaves the cursor empty.
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	public void addBookmark(listCont cont) {
		// This updates the verse's existing row; if no row matches the book, chapter and verse,
		// nothing is written and no error is raised.
		getDatabase().execSQL("UPDATE bible2 SET scrap=1, remark=? WHERE bibleCode=? AND Jang=? AND Jul=?",
				new Object[]{cont.getLabel(), cont.getBookCode(), cont.getChapter(), cont.getVerse()});
	}
}
