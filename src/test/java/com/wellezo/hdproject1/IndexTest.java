/*
 * Drives FindActivity, a two-level index, under Robolectric. It first lists the 66 books. Tapping
 * a book swaps the same RecyclerView to that book's chapters and sets the toolbar title. Tapping a
 * chapter finishes the screen with a result. The list and item helpers idle the main looper before
 * each lookup, because clicks and scrolls post layout work that has not yet run. Each test builds
 * its own activity, so no state passes between them.
 */
package com.wellezo.hdproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class IndexTest extends AppTestBase {

    /**
     * Idling first lets a click that was just performed finish rebuilding the list, so the adapter
     * count read next is current.
     */
    private static RecyclerView list(FindActivity find) {
        shadowOf(Looper.getMainLooper()).idle();
        return find.findViewById(R.id.find_list);
    }

    private static TextView item(FindActivity find, int position) {
        RecyclerView list = list(find);
        // A RecyclerView binds holders only near what is on screen. For an unbound position,
        // findViewHolderForAdapterPosition returns null and the next call would throw, so the list
        // is scrolled there and idled first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textFindTitle);
    }

    @Test
    public void bookThenChapterReturnsThePlace() {
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        assertEquals(66, list(find).getAdapter().getItemCount());
        // Positions 38 and 39 are the last Old Testament and first New Testament books, which the
        // index colours differently.
        assertEquals(Color.parseColor("#ed424d"), item(find, 38).getCurrentTextColor());   // Malachi
        assertEquals(Color.parseColor("#035dac"), item(find, 39).getCurrentTextColor());   // Matthew

        TextView psalms = item(find, 18);
        assertEquals("Psalms", psalms.getText().toString());
        psalms.performClick();
        assertEquals(150, list(find).getAdapter().getItemCount());
        assertEquals("Psalms", ((Toolbar) find.findViewById(R.id.toolbar)).getTitle().toString());

        // Position 22 is chapter 23. The result therefore holds 1-based numbers: book 19 from
        // position 18, chapter 23, and verse 1 as the default.
        item(find, 22).performClick();
        assertTrue(find.isFinishing());
        assertEquals(101, shadowOf(find).getResultCode());
        assertEquals(19, shadowOf(find).getResultIntent().getIntExtra("bibleID", 0));
        assertEquals(23, shadowOf(find).getResultIntent().getIntExtra("jangID", 0));
        assertEquals(1, shadowOf(find).getResultIntent().getIntExtra("julID", 0));
    }

    @Test
    public void recreatedScreenComesBackToTheChapterList() {
        ActivityController<FindActivity> controller = Robolectric.buildActivity(FindActivity.class).setup();
        item(controller.get(), 42).performClick();   // John
        // After recreation the list holds 21 items, which shows the rebuilt activity returns to
        // John's chapters rather than to the 66 books.
        controller.recreate();
        assertEquals(21, list(controller.get()).getAdapter().getItemCount());
    }

    @Test
    public void closeClosesTheIndex() {
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        shadowOf(find).clickMenuItem(R.id.action_close);
        assertTrue(find.isFinishing());
    }
}
