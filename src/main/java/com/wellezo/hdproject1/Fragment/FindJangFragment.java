/*
 * Reuses the book list screen and overrides only the titles, the colouring flag and which callback
 * a tap fires.
 */
package com.wellezo.hdproject1.Fragment;

import com.wellezo.hdproject1.Common.ListDataSet;

/**
 * The index's second step: the chapters of the book in the "bibleID" argument. A tap hands the
 * chapter (from 1) to the activity.
 */
public class FindJangFragment extends FindActivityFragment {

    @Override
    protected String[] getTitles() {
        // There is one row per chapter of the book; for bibleID 19 that is 150 rows, "Chapter 1"
        // to "Chapter 150".
        String[] titles = new String[ListDataSet.getBibleCount(getArguments().getInt("bibleID"))];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "Chapter " + (i + 1);
        }
        return titles;
    }

    @Override
    protected boolean isBibleList() {
        return false;
    }

    @Override
    protected void onPick(OnResultListener listener, int number) {
        listener.onResultJang(number);
    }
}
