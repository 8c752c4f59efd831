/*
 * Immutable holder passed to dbConn.addBookmark, which reads the label and the three verse
 * coordinates.
 */
package com.wellezo.hdproject1.adapter;

/**
 * One bookmark: its label ("<book> <chapter>:<verse>") and the verse it marks.
 */
public class listCont {
	private final String label;
	private final String chapter;
	private final String verse;
	private final String bookCode;

	/**
	 * The row id and the verse text are taken for the callers' sake; the bookmark is kept on the
	 * verse's own row, which already holds its text.
	 */
	public listCont(String id, String label, String chapter, String verse, String bookCode, String text) {
		// The id and text arguments are dropped here, so no getter can return them.
		this.label = label;
		this.chapter = chapter;
		this.verse = verse;
		this.bookCode = bookCode;
	}

	public String getLabel() {
		return label;
	}

	public String getChapter() {
		return chapter;
	}

	public String getVerse() {
		return verse;
	}

	/**
	 * The book code is a string, such as "19" for Psalms, and dbConn binds it directly into the
	 * update.
	 */
	public String getBookCode() {
		return bookCode;
	}
}
