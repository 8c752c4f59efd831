/*
 * Binds a list of FeedItem rows into scrap_item cards for a RecyclerView. Each card shows book,
 * jang, jul, the HTML-rendered title and a short book name from ListDataSet. Each card has a go
 * button and a delete button. Both read the row position stored in the button's tag at bind time,
 * look that row up in feedItemList, and pass its book number, jang and jul as ints to the single
 * OnScrapClickListener set from outside. A separate selection set is keyed by position, bounded by
 * the cursor's row count, and changed only through the toggle and clear methods.
 */
package com.wellezo.hdproject1.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellezo.hdproject1.Common.ListDataSet;
import com.wellezo.hdproject1.R;
import com.wellezo.hdproject1.StartActivity;

import java.util.ArrayList;
import java.util.List;

public class ScrapViewAdapter extends RecyclerView.Adapter<ScrapViewAdapter.CustomViewHolder> {

    public List<FeedItem> feedItemList;

    private final Context mContext;
    private final Cursor cursor;
    /**
     * Holds only selected positions mapped to true, because deselecting deletes the key, so its
     * size is the number of selected rows.
     */
    private final SparseBooleanArray selectedItems;
    private OnScrapClickListener onScrapClickListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;


    public ScrapViewAdapter(Cursor cursor, Context context, List<FeedItem> feedItemList) {
        this.cursor = cursor;
        this.selectedItems = new SparseBooleanArray();
        this.feedItemList = feedItemList;
        this.mContext = context;

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null parent drops the layout params from the XML root, so the next step
        // sets full-width, content-height params explicitly to make rows span the list.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scrap_item, null);

        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        return new CustomViewHolder(view);
    }

    /**
     * 새로운 Data로 갈아끼우기
     *
     * @param newlist
     */
    public void updateFeedlist(List<FeedItem> newlist) {
        // Only swaps the reference and calls no notify method, so the caller must notify the
        // adapter before shown rows and the item count refresh.
        this.feedItemList = newlist;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewholder, int i) {

        FeedItem feedItem = feedItemList.get(i);

        viewholder.scrapBible.setText(feedItem.getBook());
        viewholder.scrapJang.setText(feedItem.getJang());
        viewholder.listJul.setText(Html.fromHtml(feedItem.getJul()));

        viewholder.listWords.setText(Html.fromHtml(feedItem.getTitle()));

        int biblenum = feedItem.getBookNum();
        String biblename = ListDataSet.getBibleShortName(biblenum);
        viewholder.scrapNo.setText(biblename);


        // setTextSize(float) takes scaled pixels; the size is the shared StartActivity.nsize plus
        // 10, so an nsize of 8 gives 18 on all four text views.
        float textSize = StartActivity.nsize + 10;

        viewholder.scrapBible.setTextSize(textSize);
        viewholder.scrapJang.setTextSize(textSize);
        viewholder.listJul.setTextSize(textSize);
        viewholder.listWords.setTextSize(textSize);

        // The position is stored on the buttons rather than captured once, because holders are
        // recycled and each bind overwrites the tag with the new row's position.
        viewholder.scrapGo.setTag(i);
        viewholder.scrapDel.setTag(i);


        viewholder.scrapGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                // onScrapClickListener starts null and must be set before a tap; Integer.parseInt
                // throws NumberFormatException when jang or jul is not a plain integer.
                onScrapClickListener.OnScrapClickGo(v, feedItemList.get(i).getBookNum(), Integer.parseInt(feedItemList.get(i).getJang()), Integer.parseInt(feedItemList.get(i).getJul()));
            }
        });

        viewholder.scrapDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                onScrapClickListener.OnScrapClickDel(v, feedItemList.get(i).getBookNum(),Integer.parseInt(feedItemList.get(i).getJang()), Integer.parseInt(feedItemList.get(i).getJul()));
            }
        });
    }

    // Recycler View 클릭
    public interface OnScrapClickListener {
        /**
         * book is the row's getBookNum; jang and jul arrive already parsed to int.
         */
        void OnScrapClickGo(View view, int book, int jang, int jul);
        void OnScrapClickDel(View view, int book, int jang, int jul);
    }

    public void setOnScrapClickListener(OnScrapClickListener onScrapClickListener) {
        this.onScrapClickListener = onScrapClickListener;
    }


    // Return the size arrayList
    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }


    public void toggleSelection(int pos) {

        // A position equal to the cursor's row count is ignored and leaves the selection
        // unchanged.
        if (pos == cursor.getCount())
            return;

        // Flips the position: toggling 3 once stores it, toggling it again deletes it, and only
        // that row is rebound.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys sorted, so positions come back ascending: toggling 5
        // then 2 returns [2, 5].
        List<Integer> itemsPos = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); ++i) {
            itemsPos.add(selectedItems.keyAt(i));
        }
        return itemsPos;
    }


    /**
     * Looks up each child view once when the holder is created, so binding a recycled card needs
     * no view lookups.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView scrapBible;
        protected TextView scrapJang;
        protected TextView listJul;
        protected TextView listWords;
        protected TextView scrapNo;
        protected Button scrapGo;
        protected Button scrapDel;


        public CustomViewHolder(View view) {
            super(view);
            this.scrapBible = view.findViewById(R.id.scrapBible);
            this.scrapJang = view.findViewById(R.id.scrapJang);
            this.listJul = view.findViewById(R.id.listJul);
            this.listWords = view.findViewById(R.id.listWords);
            this.scrapNo = view.findViewById(R.id.scrapNo);
            this.scrapGo = view.findViewById(R.id.scrapGo);
            this.scrapDel = view.findViewById(R.id.scrapDel);

        }
    }
}
