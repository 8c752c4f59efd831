/*
 * Works like a verse list adapter with selection, plus one footer row: the last position is given
 * the footer_view layout, holding a button, instead of a verse row. Font size comes from the
 * "in_fs_mem" preference, and a value that does not parse is replaced in storage by 12. Selection
 * is tracked per position, and updateFeedlist and updateFontsize change state without redrawing,
 * so callers notify afterwards.
 */
package com.wellezo.hdproject1.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellezo.hdproject1.R;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerViewAdapterBible extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final SparseBooleanArray selectedItems;
    private final Cursor cursor;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private List<FeedItem> feedItemList;

    int nsize;

    private final int VIEW_ITEM = 0;
    private final int VIEW_PROG = 1;
    /**
     * Kept as a field so parseWithDefault can write back a corrected value.
     */
    SharedPreferences prefs;

    public MyRecyclerViewAdapterBible(Cursor cursor, Context context, List<FeedItem>  feedItemList)
    {
        this.cursor=cursor;
        this.selectedItems=new SparseBooleanArray();

        this.feedItemList = feedItemList;
        this.mContext = context;

        prefs = mContext.getSharedPreferences(
                "PrefName", Context.MODE_PRIVATE);
        String sNsize = prefs.getString("in_fs_mem", "12");
        // prefs must be assigned before this call, since the fallback path writes through it.
        nsize = parseWithDefault(sNsize, 12);
    }

    // the last position is shown with the footer layout
    @Override
    public int getItemViewType(int position) {
        return isPositionItem(position) ? VIEW_ITEM : VIEW_PROG;
    }

    private boolean isPositionItem(int position) {
        // The footer takes the last slot of feedItemList, so with 10 items positions 0 to 8 are
        // verse rows, position 9 is the footer, and the FeedItem at index 9 is never drawn.
        return position != getItemCount() - 1;
    }

    // on a malformed stored font size, reset the preference to the default
    int parseWithDefault(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            SharedPreferences.Editor editor = prefs.edit();
            // For example a stored "abc" is overwritten with "12"; commit writes synchronously
            // before the default is returned.
            editor.putString("in_fs_mem", ""+defaultValue);
            editor.commit();

            return defaultValue;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        RecyclerView.ViewHolder vh;

        // VIEW_ITEM gets a verse row and VIEW_PROG the footer; the else branch is not reached with
        // the types getItemViewType returns.
        if (viewType == VIEW_ITEM) {
            View itemView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bible_item_layout, viewGroup, false);
            // Rows fill the parent's width and wrap their content height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new CustomViewHolder(itemView);
        } else if (viewType == VIEW_PROG) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_view, viewGroup, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new footerViewHolder(itemView);
        } else {
            vh = null;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer holders fail this check and are bound with nothing; their button gets no listener
        // here.
        if (holder instanceof CustomViewHolder) {
            final FeedItem item = feedItemList.get(position);

            // Both branches set a background because recycled views would keep the previous row's
            // highlight.
            if (selectedItems.get(position, false)) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFA600"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffffff"));
            }

            // Codes "1" to "4" pick one color for both TextViews; any other value, including
            // "null", falls back to black, and getColor must not be null.
            if (item.getColor().equalsIgnoreCase("1")) {
                ((CustomViewHolder) holder).listJul.setTextColor(Color.parseColor("#035dac"));
                ((CustomViewHolder) holder).listWords.setTextColor(Color.parseColor("#035dac"));
            } else if (item.getColor().equalsIgnoreCase("2")) {
                ((CustomViewHolder) holder).listJul.setTextColor(Color.parseColor("#fdb839"));
                ((CustomViewHolder) holder).listWords.setTextColor(Color.parseColor("#fdb839"));
            } else if (item.getColor().equalsIgnoreCase("3")) {
                ((CustomViewHolder) holder).listJul.setTextColor(Color.parseColor("#ed424d"));
                ((CustomViewHolder) holder).listWords.setTextColor(Color.parseColor("#ed424d"));
            } else if (item.getColor().equalsIgnoreCase("4")) {
                ((CustomViewHolder) holder).listJul.setTextColor(Color.parseColor("#972ef9"));
                ((CustomViewHolder) holder).listWords.setTextColor(Color.parseColor("#972ef9"));
            } else {
                ((CustomViewHolder) holder).listJul.setTextColor(Color.parseColor("#000000"));
                ((CustomViewHolder) holder).listWords.setTextColor(Color.parseColor("#000000"));
            }

            // The default nsize of 12 gives 22 scaled pixels; the text set below is parsed as
            // HTML, so stored tags become styling.
            float mfSize = nsize + 10;

            ((CustomViewHolder) holder).listJul.setTextSize(mfSize);
            ((CustomViewHolder) holder).listWords.setTextSize(mfSize);

            ((CustomViewHolder) holder).listJul.setText(Html.fromHtml(item.getJul()));
            ((CustomViewHolder) holder).listWords.setText(Html.fromHtml(item.getTitle()));
        }
    }

    public void updateFeedlist(List<FeedItem> feedItemList){
        this.feedItemList = feedItemList;
    }
    @Override
    public int getItemCount()
    {
        return feedItemList != null ? feedItemList.size() : 0;
    }
    public void toggleSelection(int pos)
    {
        // A position equal to the cursor's row count is ignored; with 20 rows, pos 20 leaves the
        // selection unchanged.
        if(pos==cursor.getCount()) {
            return;
        }
        if(selectedItems.get(pos,false))
        {
            selectedItems.delete(pos);
        }
        else{
            selectedItems.put(pos,true);
        }
        // Redraws just that row so its background follows the new state.
        notifyItemChanged(pos);
    }

    public void updateFontsize(int nfs){
        this.nsize = nfs;
    }

    public int getSelectedItemCount()
    {
        return selectedItems.size();
    }
    public void clearSelections()
    {
        selectedItems.clear();
        // A full refresh, since any number of rows may have been highlighted.
        notifyDataSetChanged();
    }
    public List<Integer> getSelectedItems()
    {
        // Keys come out in ascending order because SparseBooleanArray keeps them sorted.
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for(int i=0; i< selectedItems.size();++i)
        {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
    class CustomViewHolder extends RecyclerView.ViewHolder{
        protected TextView listJul;
        protected TextView listWords;

        public CustomViewHolder(View view)
        {
            super(view);
            this.listJul=view.findViewById(R.id.listJul);
            this.listWords=view.findViewById(R.id.listWords);
        }
    }

    /**
     * Holds the footer's topbtn button; the adapter binds nothing to it.
     */
    class footerViewHolder extends RecyclerView.ViewHolder{
        protected Button topButton;

        public footerViewHolder(View view)
        {
            super(view);
            this.topButton=view.findViewById(R.id.topbtn);
        }
    }
}
