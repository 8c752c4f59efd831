/*
 * Binds an array of titles into a RecyclerView list, one find_item row per string, and reports
 * taps through a listener that the owner registers with setOnItemClickListener. When built with
 * selectBibleStatus true, each row's text is colored by its position.
 */
package com.wellezo.hdproject1.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellezo.hdproject1.R;

public class FindViewAdapter extends RecyclerView.Adapter<FindViewHolder> {
    private final String[] titles;
    private OnItemClickListener onItemClickListener;
    private final boolean selectBibleStatus;

    public FindViewAdapter(String[] titles, boolean selectBibleStatus) {
        this.titles = titles;
        this.selectBibleStatus = selectBibleStatus;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public void onBindViewHolder(final FindViewHolder holder, final int position) {
        holder.getTextTitle().setText(titles[position]);
        holder.getTextTitle().setTag(position);

        if(selectBibleStatus)
        {
            // Index 39 and above get #035dac and lower indexes get #ed424d, so position 38 is
            // #ed424d and 39 is #035dac; when the flag is false the color is left as the layout
            // sets it.
            if(position>=39)
            {
                holder.getTextTitle().setTextColor(Color.parseColor("#035dac"));
            }
            else
            {
                holder.getTextTitle().setTextColor(Color.parseColor("#ed424d"));
            }
        }

        holder.getTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any row can be tapped.
                onItemClickListener.onItemClick(holder, position);
            }
        });
    }

    @Override
    public FindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.find_item, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(FindViewHolder findViewHolder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
