/*
 * Holds the single TextView of a find_item row; getTextView and getTextTitle return that same
 * view, so the adapter's text and click listener both attach to it.
 */
package com.wellezo.hdproject1.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellezo.hdproject1.R;

public class FindViewHolder extends RecyclerView.ViewHolder {
    private final TextView textTitle;
    private final TextView view;

    public FindViewHolder(View itemView) {
        super(itemView);
        textTitle = itemView.findViewById(R.id.textFindTitle);
        view = textTitle;
    }

    public TextView getTextView() {
        return view;
    }

    public TextView getTextTitle() {
        return textTitle;
    }
}
