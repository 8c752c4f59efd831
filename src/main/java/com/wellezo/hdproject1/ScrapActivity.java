/*
 * Lists bookmarked verses: rows of bible2 with scrap=1 are read into FeedItem objects and shown
 * through ScrapViewAdapter. Each row offers two actions through OnScrapClickListener: delete asks
 * for confirmation, clears scrap for that verse, re-reads the bookmarks and swaps the new list
 * into the adapter; go returns the verse's book, Jang and Jul to the calling activity with result
 * code 301 and finishes. The same query and row-to-FeedItem copy run at startup and after each
 * delete.
 */
package com.wellezo.hdproject1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.wellezo.hdproject1.Adapter.FeedItem;
import com.wellezo.hdproject1.Adapter.ScrapViewAdapter;
import com.wellezo.hdproject1.Common.ListDataSet;
import com.wellezo.hdproject1.Common.dBHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScrapActivity extends AppCompatActivity {

    private Toolbar toolbar;
    Context mContext;
    ScrapViewAdapter adapter;
    private RecyclerView listView;
    private List<FeedItem> feedsList;
    /**
     * Startup cursor; it is closed once its rows are copied into feedsList.
     */
    private Cursor cursor;
    /**
     * Used by the startup load and again by the delete handler.
     */
    private dBHelper dbHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrap);

        toolbar = findViewById(R.id.scrap_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Bookmark");
        setTitle("Bookmark");
        mContext = this;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Up navigation is turned off; the action_close menu item finishes the activity instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false); //back

        dbHelper = new dBHelper(this);

        try {
            // Must succeed before any query; a failure stops the activity with an Error rather
            // than showing an empty list.
            dbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        String sQuery = "SELECT _id, bibleCode, Jang, Jul, Cont, remark, color, scrap, history, memo FROM bible2 WHERE scrap=1 ";

        cursor = dbHelper.selectQuery(sQuery);

        // Stays false when the query gives no rows, which later triggers the empty-list snackbar.
        Boolean isOk = false;

        // With no rows feedsList is not created here and stays null when passed to the adapter.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            feedsList = new ArrayList<FeedItem>();

            do {
                isOk = true;

                String bookNum = cursor.getString(cursor.getColumnIndex("bibleCode"));
                String bibleTxt = cursor.getString(cursor.getColumnIndex("Cont"));
                String bibleJang = cursor.getString(cursor.getColumnIndex("Jang"));
                String bibleJul = cursor.getString(cursor.getColumnIndex("Jul"));
                // bibleCode must be a numeric string; it is parsed once for the book name and
                // again for the book number.
                String bibleBook = ListDataSet.getBibleName(Integer.parseInt(bookNum));
                String txtColor = cursor.getString(cursor.getColumnIndex("color"));

                FeedItem item = new FeedItem();
                item.setBookNum(Integer.parseInt(bookNum));
                // Appending "" turns a null column into the string "null", so the items never hold
                // null; a missing color, for example, becomes "null".
                item.setTitle(bibleTxt+"");
                item.setJang(bibleJang+"");
                item.setJul(bibleJul+"");
                item.setBook(bibleBook+"");
                item.setColor(txtColor+"");
                feedsList.add(item);

            }
            while (cursor.moveToNext());
        }

        // All rows are already copied into feedsList, so the cursor and database are closed before
        // the list view is set up.
        cursor.close();
        dbHelper.close();

        listView=findViewById(R.id.scrap_list);
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter =new ScrapViewAdapter(cursor, this, feedsList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // show a snackbar when there are no bookmarks
        if(!isOk) {
            // The Close action has an empty handler; tapping it just dismisses the snackbar.
            Snackbar.make(listView, "There are no bookmarked Bible verses.", Snackbar.LENGTH_LONG).setAction("Close", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        }

        adapter.setOnScrapClickListener(new ScrapViewAdapter.OnScrapClickListener() {
            @Override
            public void OnScrapClickDel(View view, int book, int jang, int jul) {
                // The adapter passes the tapped row's bibleCode, Jang and Jul; the UPDATE matches
                // on those three.

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Delete bookmark");
                builder.setMessage("Would you like to remove the selected verse from your bookmarks?")
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Clears the scrap flag for every row matching the three values
                                // instead of deleting rows, so the verse stays and only the
                                // bookmark goes.
                                String sQuery = "UPDATE bible2 SET scrap=0 WHERE bibleCode="+book+" and Jang="+jang+" and Jul="+jul;
                                dbHelper.ctrlQuery(sQuery);
                                // Re-reading from the database rebuilds the list from its current
                                // state rather than removing one item from the old list.
                                sQuery = "SELECT _id, bibleCode, Jang, Jul, Cont, remark, color, scrap, history, memo FROM bible2 WHERE scrap=1";
                                Cursor cur = dbHelper.selectQuery(sQuery);

                                if (cur != null && cur.getCount() > 0) {
                                    cur.moveToFirst();

                                    // A fresh list replaces the old one; the adapter only sees it
                                    // after updateFeedlist below.
                                    feedsList = new ArrayList<FeedItem>();

                                    do {
                                        String bookNum = cur.getString(cur.getColumnIndex("bibleCode"));
                                        String bibleTxt = cur.getString(cur.getColumnIndex("Cont"));
                                        String bibleJang = cur.getString(cur.getColumnIndex("Jang"));
                                        String bibleJul = cur.getString(cur.getColumnIndex("Jul"));
                                        String bibleBook = ListDataSet.getBibleName(Integer.parseInt(bookNum));
                                        String txtColor = cur.getString(cur.getColumnIndex("color"));

                                        FeedItem item = new FeedItem();
                                        item.setBookNum(Integer.parseInt(bookNum));
                                        item.setTitle(bibleTxt+"");
                                        item.setJang(bibleJang+"");
                                        item.setJul(bibleJul+"");
                                        item.setBook(bibleBook+"");
                                        item.setColor(txtColor+"");
                                        feedsList.add(item);

                                    }
                                    while (cur.moveToNext());
                                }
                                else{
                                    // An empty list, not null, is passed on when the last bookmark
                                    // was removed, and the user is told no bookmarks remain.
                                    feedsList = new ArrayList<FeedItem>();
                                    Snackbar.make(listView, "There are no bookmarked Bible verses.", Snackbar.LENGTH_LONG).setAction("Close", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).show();
                                }
                                // cur can be null here, so it is closed only when present.
                                if (cur != null) {
                                    cur.close();
                                }
                                dbHelper.close();
                                // Swaps in the rebuilt list and redraws every row, since the
                                // positions of all later bookmarks may have shifted.
                                adapter.updateFeedlist(feedsList);
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                // The database is changed only when Delete is pressed; Cancel closes the dialog
                // with no other effect.
                builder.show();
            }

            @Override
            public void OnScrapClickGo(View view, int book, int jang, int jul) {
                // The extras bibleID, jangID and julID carry the tapped verse back to the activity
                // that started this one, delivered with result code 301.
                Intent intent = new Intent();
                intent.putExtra("bibleID", book);
                intent.putExtra("jangID", jang);
                intent.putExtra("julID", jul);
                setResult(301, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_find, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Every menu item is reported as handled by returning true, but only action_close does
        // anything.
        if (itemId == R.id.action_close) {finish();}
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void sendShare(String msg)
    {

    }
}
