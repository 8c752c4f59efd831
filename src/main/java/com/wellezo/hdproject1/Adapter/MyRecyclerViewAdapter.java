/*
 * Shows a list of FeedItem verses in bible_item_layout rows, each with a Jul line and a text line
 * colored by the item's color code and sized from the stored font preference. Selection is kept
 * per adapter position in a SparseBooleanArray: toggleSelection flips one position and redraws it,
 * getSelectedItems and getSelectedItemCount read the set, and clearSelections empties it. The list
 * can be swapped with updateFeedlist and the size changed with updateFontsize, but neither
 * redraws, so the caller must notify the adapter afterwards.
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
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellezo.hdproject1.R;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.CustomViewHolder> {
    private final Context mContext;
    private final SparseBooleanArray selectedItems;
    /**
     * Only its row count is read, in toggleSelection.
     */
    private final Cursor cursor;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    private List<FeedItem> feedItemList;
    /**
     * Base font size; the drawn size is this plus 10.
     */
    int nsize;

    public MyRecyclerViewAdapter(Cursor cursor, Context context, List<FeedItem>  feedItemList)
    {
        this.cursor=cursor;
        this.selectedItems=new SparseBooleanArray();

        this.feedItemList = feedItemList;
        this.mContext = context;

        SharedPreferences prefs = mContext.getSharedPreferences(
                "PrefName", Context.MODE_PRIVATE);
        String sNsize = prefs.getString("in_fs_mem", "12");
        // The stored value must be an integer string; with nothing stored it is "12".
        nsize = Integer.parseInt(sNsize);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {

        View itemView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bible_item_layout, viewGroup, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyRecyclerViewAdapter.CustomViewHolder holder, int i)
    {
        final FeedItem item = feedItemList.get(i);

        // Both branches set a color because row views are recycled and would otherwise keep the
        // previous row's highlight.
        if(selectedItems.get(i,false))
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFA600"));
        }
        else{
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffffff"));
        }

        // getColor must not be null here; codes "1" to "4" each pick one color for both TextViews,
        // and any other value, such as "null" or "0", falls back to black.
        if(item.getColor().equalsIgnoreCase("1"))
        {
            holder.listJul.setTextColor(Color.parseColor("#035dac"));
            holder.listWords.setTextColor(Color.parseColor("#035dac"));
        }
        else if(item.getColor().equalsIgnoreCase("2"))
        {
            holder.listJul.setTextColor(Color.parseColor("#fdb839"));
            holder.listWords.setTextColor(Color.parseColor("#fdb839"));
        }
        else if(item.getColor().equalsIgnoreCase("3"))
        {
            holder.listJul.setTextColor(Color.parseColor("#ed424d"));
            holder.listWords.setTextColor(Color.parseColor("#ed424d"));
        }
        else if(item.getColor().equalsIgnoreCase("4"))
        {
            holder.listJul.setTextColor(Color.parseColor("#972ef9"));
            holder.listWords.setTextColor(Color.parseColor("#972ef9"));
        }
        else{
            holder.listJul.setTextColor(Color.parseColor("#000000"));
            holder.listWords.setTextColor(Color.parseColor("#000000"));
        }

        // With the default nsize of 12 the text is 22, which setTextSize(float) reads as scaled
        // pixels.
        float mfSize = nsize+10;

        holder.listJul.setTextSize(mfSize);
        holder.listWords.setTextSize(mfSize);

        // Both strings are parsed as HTML, so tags in the stored text become styling.
        holder.listJul.setText(Html.fromHtml(item.getJul()));
        holder.listWords.setText(Html.fromHtml(item.getTitle()));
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
        // A position equal to the cursor's row count is ignored; with 5 rows, pos 5 changes
        // nothing.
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
        notifyDataSetChanged();
    }
    public List<Integer> getSelectedItems()
    {
        // SparseBooleanArray keeps its keys sorted, so the positions come out in ascending order.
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
}
