/*
 * The hosting index activity implements this; each method receives a number counted from 1.
 */
package com.wellezo.hdproject1.Fragment;

/**
 * The index screen's steps report the chosen book, chapter or verse through this.
 */
public interface OnResultListener {
    void onResultBible(int book);

    void onResultJang(int jang);

    void onResultJul(int jul);
}
