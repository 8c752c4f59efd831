/*
 * Checks the bookmark list screen against database rows written through dbConn. It covers the
 * empty message, the fields of a listed row, delete after confirmation, and returning a verse to
 * the caller with result code 301.
 */
package com.wellezo.hdproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.wellezo.hdproject1.adapter.dbConn;
import com.wellezo.hdproject1.adapter.listCont;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BookmarkTest extends AppTestBase {

    private void bookmark(String label, String book, String chapter, String verse) throws Exception {
        dbConn db = new dbConn(app);
        // The database is copied first because freshState deleted it, and addBookmark writes into
        // that file.
        db.createDataBase();
        // The id and text arguments go unused, so "0" and "" are enough.
        db.addBookmark(new listCont("0", label, chapter, verse, book, ""));
        db.close();
    }

    private static View row(ScrapActivity scrap, int position) {
        // Idling lets the RecyclerView lay out; before that, findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = scrap.findViewById(R.id.scrap_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String snackbar(ScrapActivity scrap) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = scrap.findViewById(com.google.android.material.R.id.snackbar_text);
        // A missing snackbar text view means no snackbar was shown, and the helper then returns
        // null.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void emptyListSaysSo() {
        ScrapActivity scrap = Robolectric.buildActivity(ScrapActivity.class).setup().get();
        assertEquals("There are no bookmarked Bible verses.", snackbar(scrap));
    }

    @Test
    public void bookmarksAreListedAndDeleteAsksThenRemoves() throws Exception {
        bookmark("Psalms 23:1", "19", "23", "1");
        ScrapActivity scrap = Robolectric.buildActivity(ScrapActivity.class).setup().get();
        View row = row(scrap, 0);
        assertEquals("Psalms", text(row, R.id.scrapBible));
        assertEquals("23", text(row, R.id.scrapJang));
        assertEquals("1", text(row, R.id.listJul));
        // The verse text comes from the copied database row, not from the bookmark, since listCont
        // keeps no text.
        assertEquals("The LORD is my shepherd; I shall not want.", text(row, R.id.listWords));
        assertEquals("Ps", text(row, R.id.scrapNo));
        assertEquals(null, snackbar(scrap));

        // Delete asks first; only the positive button removes the row from the list and clears the
        // bookmark in the database, which bookmarksLabelled checks.
        row.findViewById(R.id.scrapDel).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) scrap.findViewById(R.id.scrap_list)).getAdapter().getItemCount());
        assertEquals("There are no bookmarked Bible verses.", snackbar(scrap));
        assertEquals(0, bookmarksLabelled("Psalms 23:1"));
    }

    @Test
    public void goReturnsTheVerse() throws Exception {
        bookmark("John 3:16", "43", "3", "16");
        ScrapActivity scrap = Robolectric.buildActivity(ScrapActivity.class).setup().get();
        row(scrap, 0).findViewById(R.id.scrapGo).performClick();

        assertTrue(scrap.isFinishing());
        // 301 is the result code the audio screen handles as a bookmark pick; the ids come back as
        // ints, not strings.
        assertEquals(301, shadowOf(scrap).getResultCode());
        Intent result = shadowOf(scrap).getResultIntent();
        assertEquals(43, result.getIntExtra("bibleID", 0));
        assertEquals(3, result.getIntExtra("jangID", 0));
        assertEquals(16, result.getIntExtra("julID", 0));
    }
}
