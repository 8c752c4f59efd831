/*
 * Covers SearchActivity, reached from the reader's keyword field, and the reader's own search
 * results. A search lists matching verses with the keyword wrapped in a Font tag, and spaces in
 * the keyword match any text between the words. A tap opens the verse's chapter in StartActivity.
 * A long press shares or copies the plain verse, labelled with the verse's own book. Given a
 * chapter Intent, SearchActivity also reads that chapter with the reader's Next button and drawer,
 * and it hands a chosen bookmark on to StartActivity.
 */
package com.wellezo.hdproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.wellezo.hdproject1.adapter.DataInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SearchTest extends AppTestBase {

    /** The reader's keyword field opens the search screen, as a user reaches it. */
    private SearchActivity search(String keyword) {
        // The search screen is reached as a user reaches it, through a reader on Genesis 1, so its
        // Intent is the one the reader builds.
        StartActivity reader = reader(chapter(StartActivity.class, 1, 1));
        enter(reader.findViewById(R.id.book_name_btn), keyword);
        return loaded(follow(SearchActivity.class));
    }

    @Test
    public void keywordListsMatchingVersesInRedAndATapOpensTheChapter() {
        SearchActivity search = search("loved");
        ListView list = verses(search);

        assertEquals("Search Keyword : loved", ((TextView) search.findViewById(R.id.toptlt)).getText().toString());
        assertEquals(2, list.getCount());
        // Each match is stored as HTML with the keyword in a Font tag, not as the plain verse.
        assertTrue(((DataInfo) list.getItemAtPosition(0)).getData().contains("<Font Color=#ff0000>loved</font>"));

        list.performItemClick(null, 0, 0);
        // The chapter Intent carries book and chapter as strings, 43 and 3 for John 3:16.
        Intent open = nextStarted();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("43", open.getStringExtra("bcode"));
        assertEquals("3", open.getStringExtra("bjang"));
    }

    @Test
    public void spacesInTheKeywordMatchAnythingBetween() {
        // "God loved" matches "For God so loved" because the space stands for any text between the
        // words. getData2 is the verse number.
        ListView list = verses(search("God loved"));
        assertEquals(1, list.getCount());
        assertEquals("16", ((DataInfo) list.getItemAtPosition(0)).getData2());
    }

    @Test
    public void longPressSharesAndCopiesTheVerseUnderItsOwnBookWithoutItsHighlight() {
        String verse = "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.";
        ListView list = verses(search("loved"));
        // The long-click listener is called directly, which avoids touch timing.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        pickInDialog(0);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("John 3:16", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text and, below, the copied text are the plain verse, with the highlight tags
        // removed.
        assertEquals(verse, share.getStringExtra(Intent.EXTRA_TEXT));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        pickInDialog(1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(verse, clipboard.getText().toString());
    }

    @Test
    public void readerSearchResultIsSharedAndBookmarkedUnderItsOwnBook() {
        // The uri extra makes the reader search by itself. A result is shared and bookmarked as
        // John 3:16, taken from the verse and not from any chapter being read.
        StartActivity results = reader(new Intent(app, StartActivity.class).putExtra("uri", "loved"));
        ListView list = verses(results);
        list.performItemClick(null, 0, 0);
        pickInDialog(0);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("John 3:16", share.getStringExtra(Intent.EXTRA_SUBJECT));

        list.performItemClick(null, 0, 0);
        pickInDialog(2);
        assertEquals(1, bookmarksLabelled("John 3:16"));
    }

    @Test
    public void searchScreenFieldListsThePhraseAsTypedOnce() {
        // Built with a chapter Intent, SearchActivity opens reading Genesis 1, and its own field
        // then searches.
        SearchActivity search = loaded(org.robolectric.Robolectric.buildActivity(SearchActivity.class,
                chapter(SearchActivity.class, 1, 1)).setup().get());
        enter(search.findViewById(R.id.SearchKeyword), "God so");
        SearchActivity results = loaded(follow(SearchActivity.class));
        // A second started screen would mean the field's action ran twice for one press.
        assertNull("one press opens one screen", nextStarted());

        assertEquals("Search results: God so", ((TextView) results.findViewById(R.id.toptlt)).getText().toString());
        assertEquals(1, verses(results).getCount());
    }

    @Test
    public void longPressOnAResultOpensOnlyTheActionDialog() {
        ListView list = verses(search("loved"));
        shadowOf(Looper.getMainLooper()).idle();
        // Both events share one down time, so the up belongs to the same gesture as the down.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding for one second passes the long-press timeout, so the action dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Select to action.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        // The release ends the long press and must not count as a tap as well, which would open
        // the chapter behind the dialog.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the release opens no chapter", nextStarted());
    }

    @Test
    public void searchScreenStepsChaptersAndItsBookmarkOpensInTheReader() {
        SearchActivity search = loaded(org.robolectric.Robolectric.buildActivity(SearchActivity.class,
                chapter(SearchActivity.class, 1, 1)).setup().get());
        // With a chapter Intent, the search screen lists that chapter's verses.
        assertEquals("In the beginning God created the heaven and the earth.",
                ((DataInfo) verses(search).getItemAtPosition(0)).getData());
        search.findViewById(R.id.next_book).performClick();
        // Next starts another SearchActivity, with bjang "2" as a string.
        assertEquals("2", loaded(follow(SearchActivity.class)).getIntent().getStringExtra("bjang"));

        ListView drawer = search.findViewById(R.id.list);
        drawer.performItemClick(null, 2, 0);
        assertEquals(AudioActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Drawer row 1 requests bookmarks for a result. Answering with code 301 and John 3:16
        // makes the search screen start the reader there, with bcode and bjul as strings.
        drawer.performItemClick(null, 1, 0);
        Intent request = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(ScrapActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(search).receiveResult(request, 301,
                new Intent().putExtra("bibleID", 43).putExtra("jangID", 3).putExtra("julID", 16));
        Intent reader = nextStarted();
        assertEquals(StartActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("43", reader.getStringExtra("bcode"));
        assertEquals("16", reader.getStringExtra("bjul"));
    }
}
