/*
 * Plain data holder for one verse row: a title text, its Jang and Jul values, a book name and
 * number, and a color code string that the list adapters compare against "1" to "4".
 */
package com.wellezo.hdproject1.Adapter;

public class FeedItem {
	private String title, bibleJang, bibleJul, book;
	private String txtColor;
	private int booknum;

	/**
	 * Fields stay null, and booknum 0, until the setters are called.
	 */
	public FeedItem(){

	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getJang() {
		return bibleJang;
	}

	public void setJang(String bibleJang) {
		this.bibleJang = bibleJang;
	}

	public String getJul() {
		return bibleJul;
	}

	public void setJul(String bibleJul) {
		this.bibleJul = bibleJul;
	}

	public int getBookNum() {
		return booknum;
	}

	public void setBookNum(int booknum) {
		this.booknum = booknum;
	}

	public String getBook() {
		return book;
	}

	public void setBook(String book) {
		this.book = book;
	}

	public String getColor() {
		return txtColor;
	}

	public void setColor(String txtColor) {
		this.txtColor = txtColor;
	}

}
