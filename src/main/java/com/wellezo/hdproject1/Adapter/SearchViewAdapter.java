/*
 * Binds FeedItem search results into search_item cards for a RecyclerView. The title is rendered
 * with every literal occurrence of the search keyword wrapped in a red font tag. Each card's go
 * button carries its bind-time position in its tag. On ACTION_UP the touch listener looks that row
 * up in feedItemList, converts its book number, jang and jul to ints through parseWithDefault, and
 * passes them to the OnSearchClickListener set from outside. A position-keyed selection set,
 * bounded by the cursor's row count, changes only through the toggle and clear methods.
 */
package com.wellezo.hdproject1.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellezo.hdproject1.R;
import com.wellezo.hdproject1.StartActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.CustomViewHolder> {

    public List<FeedItem> feedItemList;

    private final Context mContext;
    private final Cursor cursor;
    private final SparseBooleanArray selectedItems;
    /**
     * Fixed for the adapter's life, so every bound title is highlighted against this one string.
     */
    private final String keyword;
    private OnSearchClickListener onSearchClickListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;



    public SearchViewAdapter(Cursor cursor, Context context, List<FeedItem> feedItemList, String keyword) {
        this.cursor = cursor;
        this.selectedItems = new SparseBooleanArray();
        this.feedItemList = feedItemList;
        this.mContext = context;
        this.keyword = keyword;

    }

    // Search 클릭
    public interface OnSearchClickListener {
        void OnSearchClick(View view, int book, int jang, int jul);
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }



    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating without a parent loses the XML root's layout params, so explicit full-width,
        // content-height params are set below.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_item, null);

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
        // Swaps only the reference and does not notify; the caller must notify the adapter before
        // shown rows change.
        this.feedItemList = newlist;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewholder, int i) {

        FeedItem feedItem = feedItemList.get(i);

        viewholder.scrapBible.setText(feedItem.getBook());
        viewholder.scrapJang.setText(feedItem.getJang());
        viewholder.listJul.setText(Html.fromHtml(feedItem.getJul()));

        // Scaled pixels, shared StartActivity.nsize plus 10: an nsize of 8 gives 18 on every text
        // view.
        float textSize = StartActivity.nsize + 10;

        viewholder.scrapBible.setTextSize(textSize);
        viewholder.scrapJang.setTextSize(textSize);
        viewholder.listJul.setTextSize(textSize);
        viewholder.listWords.setTextSize(textSize);

        // String.replace matches the keyword literally and case-sensitively at every occurrence:
        // for the title "love and love" and the keyword "love", both words end up wrapped in the
        // red font tag around " and ".
        String strSearch = feedItem.getTitle().replace(keyword, "<Font Color=#ff0000>" + keyword + "</font>");
        viewholder.listWords.setText(Html.fromHtml(strSearch));

        viewholder.scrapGo.setTag(i);



        // The listener fires on ACTION_UP, when the finger lifts; a scroll that starts on the
        // button cancels the press instead, and the button's own touch handling still sees it.
        viewholder.scrapGo.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction()) {

                    case MotionEvent.ACTION_UP:
                        int i = (int) v.getTag();
                        // Concatenating with "" turns each value into a String, so one parser
                        // handles the int book number and the string jang and jul alike.
                        int book = parseWithDefault("" + feedItemList.get(i).getBookNum(), 1);
                        int jang = parseWithDefault("" + feedItemList.get(i).getJang(), 1);
                        int jul = parseWithDefault("" + feedItemList.get(i).getJul(), 1);
                        // onSearchClickListener starts null and must be set before the first tap.
                        onSearchClickListener.OnSearchClick(v, book, jang,jul);
                        break;
                }
                return false;
            }

        });

    }

    /**
     * Returns the parsed int, or defaultVal when the text is not a plain integer: "12" gives 12,
     * while "12a" gives the default of 1 used by the caller.
     */
    int parseWithDefault(String number, int defaultVal) {
        try{
            return  Integer.parseInt(number);
        }catch(NumberFormatException e) {
            return defaultVal;
        }
    }



    // Return the size arrayList
    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }


    public void toggleSelection(int pos) {

        if (pos == cursor.getCount())
            return;

        // Toggling 4 stores it as true and toggling it again deletes the key, so every stored
        // value is true and the size equals the number of selected rows.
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
        // Rebinds every row, since any number of positions may have just been cleared.
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedItems() {
        // Keys come back ascending because SparseBooleanArray keeps them sorted: toggling 5 then 2
        // gives [2, 5].
        List<Integer> itemsPos = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); ++i) {
            itemsPos.add(selectedItems.keyAt(i));
        }
        return itemsPos;
    }


    /**
     * Caches the five views once per card, so rebinding skips view lookups.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView scrapBible;
        protected TextView scrapJang;
        protected TextView listJul;
        protected TextView listWords;
        protected Button scrapGo;


        public CustomViewHolder(View view) {
            super(view);
            this.scrapBible = view.findViewById(R.id.scrapBible);
            this.scrapJang = view.findViewById(R.id.scrapJang);
            this.listJul = view.findViewById(R.id.listJul);
            this.listWords = view.findViewById(R.id.listWords);
            this.scrapGo = view.findViewById(R.id.scrapGo);

        }
    }
}
