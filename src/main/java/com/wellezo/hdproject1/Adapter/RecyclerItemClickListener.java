/*
 * Holds only a nested callback interface; implementers receive the tapped row's view and its
 * adapter position.
 */
package com.wellezo.hdproject1.Adapter;

import android.view.View;

/**
 * Row taps of a RecyclerView, reported with the row's position.
 */
public class RecyclerItemClickListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
