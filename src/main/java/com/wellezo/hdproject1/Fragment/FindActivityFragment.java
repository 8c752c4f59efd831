/*
 * Shows a one-column list whose titles, colouring flag and tap action come from three overridable
 * hooks. Subclasses change those hooks to reuse the same view for later index steps. Taps go to
 * the hosting activity, which must implement OnResultListener.
 */
package com.wellezo.hdproject1.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellezo.hdproject1.Adapter.FindViewAdapter;
import com.wellezo.hdproject1.Adapter.FindViewHolder;
import com.wellezo.hdproject1.Common.ListDataSet;
import com.wellezo.hdproject1.R;

/**
 * The index's first step: the 66 books. A tap hands the book code (1-66) to the activity.
 */
public class FindActivityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);

        FindViewAdapter adapter = new FindViewAdapter(getTitles(), isBibleList());
        adapter.setOnItemClickListener(new FindViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FindViewHolder findViewHolder, int position) {
                // Adapter positions start at 0 and book codes at 1, so the first row (position 0)
                // reports Genesis as 1. The cast throws ClassCastException if the activity does
                // not implement OnResultListener.
                onPick((OnResultListener) getActivity(), position + 1);
            }
        });

        RecyclerView list = view.findViewById(R.id.find_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    protected String[] getTitles() {
        String[] titles = new String[66];
        for (int i = 0; i < titles.length; i++) {
            // Slot 0 of the name table is blank, so names are read from i + 1: titles[0] is
            // Genesis and titles[65] is Revelation.
            titles[i] = ListDataSet.getBibleName(i + 1);
        }
        return titles;
    }

    /** The book list colours the Old and New Testaments apart. */
    protected boolean isBibleList() {
        return true;
    }

    protected void onPick(OnResultListener listener, int number) {
        listener.onResultBible(number);
    }
}
