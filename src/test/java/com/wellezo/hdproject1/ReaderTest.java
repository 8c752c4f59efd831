/*
 * Covers StartActivity, the chapter reader, from each way in: MainActivity, stored preferences,
 * chapter Intents, bookmark results and searches. It also covers the previous and next buttons,
 * drawer, verse actions, font size, streaming and read-aloud. Reader state passes through the
 * in_*_mem string preferences and Intent extras. Each new screen a tap starts is picked up with
 * follow and checked after loaded. Robolectric draws no frames and runs posted work only when the
 * main looper is idled, so tests idle it, or pump the sliding panel by hand, before they assert.
 */
package com.wellezo.hdproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.wellezo.hdproject1.Common.ListDataSet;
import com.wellezo.hdproject1.adapter.DataInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ReaderTest extends AppTestBase {

    /**
     * toptlt is the header. It reads "<Book> Chapter <n>" for a chapter and "Search results:
     * <keyword>" for a reader search.
     */
    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.toptlt)).getText().toString();
    }

    /** Where the row of that position stands in the list, once laid out. */
    private static int rowTop(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts from the first visible row, so the adapter position is offset by
        // getFirstVisiblePosition. A position that is off screen gives null and throws here.
        return list.getChildAt(position - list.getFirstVisiblePosition()).getTop();
    }

    @Test
    public void startOpensTheReaderOnGenesisOne() {
        // Building MainActivity is enough for it to start the reader, with no click, and follow
        // then picks that reader up.
        Robolectric.buildActivity(MainActivity.class).setup();
        StartActivity reader = loaded(follow(StartActivity.class));

        assertEquals("Genesis Chapter 1", title(reader));
        assertEquals(5, verses(reader).getCount());
        assertEquals("In the beginning God created the heaven and the earth.",
                ((DataInfo) verses(reader).getItemAtPosition(0)).getData());
    }

    /** The host draws no frames: once a slide's time has passed, two frames settle it. */
    private static void settle(SlidingUpPanelLayout panel) {
        // One second of looper time outlasts the slide. The two computeScroll calls do the work of
        // the frames a real display would draw: the first moves the panel and the second settles
        // its final state.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        panel.computeScroll();
        panel.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnTheFadedAreaClosesTheStartPanel() {
        SlidingUpPanelLayout panel = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.sliding_layout);
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        settle(panel);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        // Child 1 is the sliding panel. Its top lying below y = 10 means the tap at (10, 10) falls
        // on the faded area and not on the panel.
        assertTrue("the open panel leaves a faded area above it", panel.getChildAt(1).getTop() > 10);

        // A down and an up at one point make a tap. On the faded area of an open panel, this tap
        // collapses the panel.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        settle(panel);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
    }

    @Test
    public void plainLaunchOpensTheStoredChapter() {
        // The reader stores all values as strings. Here in_fs_mem "4.0" returns as seek bar
        // progress 4.
        prefs().edit().putString("in_bc_mem", "19").putString("in_bj_mem", "23").putString("in_fs_mem", "4.0").commit();
        StartActivity reader = reader(new Intent(app, StartActivity.class));

        assertEquals("Psalms Chapter 23", title(reader));
        assertEquals(6, verses(reader).getCount());
        assertEquals(4, ((SeekBar) reader.findViewById(R.id.sizeSeekBar)).getProgress());
    }

    @Test
    @Config(qualifiers = "h260dp")   // a short list, so the verse can reach the top
    public void chapterTheAudioScreenHandsOnOpensWithoutAStoredSizeAndScrollsToTheVerse() {
        // in_fs_mem is left out on purpose. in_bs_mem 2 asks for verse 2, which is list position
        // 1.
        prefs().edit().putString("in_bc_mem", "1").putString("in_bj_mem", "2").putString("in_bs_mem", "2").commit();
        StartActivity reader = reader(new Intent(app, StartActivity.class));

        assertEquals("Genesis Chapter 2", title(reader));
        // A top of 12 puts position 1 at the head of the list, which shows the reader scrolled to
        // the stored verse.
        assertEquals(12, rowTop(verses(reader), 1));
        // The reader removes in_bs_mem once it has used it, so a later plain launch does not jump
        // to that verse again.
        assertNull("the verse is scrolled to once", prefs().getString("in_bs_mem", null));
    }

    @Test
    public void previousAndNextStepWithinTheBook() {
        StartActivity reader = reader(chapter(StartActivity.class, 1, 1));
        // On Genesis 1, Prev only shows a toast and starts no screen.
        reader.findViewById(R.id.prev_book).performClick();
        assertEquals("The current first page.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        reader.findViewById(R.id.next_book).performClick();
        // Next starts a new StartActivity instead of reloading this one, so the test follows the
        // started Intent.
        StartActivity next = loaded(follow(StartActivity.class));
        assertEquals("Genesis Chapter 2", title(next));
        assertEquals(3, verses(next).getCount());

        // Revelation 22 is the last chapter: Next is refused with a toast, but Prev still opens
        // chapter 21.
        StartActivity last = reader(chapter(StartActivity.class, 66, 22));
        last.findViewById(R.id.next_book).performClick();
        assertEquals("The current last page.", ShadowToast.getTextOfLatestToast());
        last.findViewById(R.id.prev_book).performClick();
        assertEquals("Revelation Chapter 21", title(loaded(follow(StartActivity.class))));
    }

    @Test
    public void drawerOpensABooksChapterARandomChapterAndAudio() {
        StartActivity reader = reader(chapter(StartActivity.class, 1, 1));
        ListView drawer = reader.findViewById(R.id.list);

        // The drawer has three rows before the books (random, bookmarks, audio), so position 3 +
        // 18 is the 19th book, Psalms. Tapping a book opens a dialog listing its 150 chapters.
        drawer.performItemClick(null, 3 + 18, 0);   // Psalms
        AlertDialog chapters = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(150, chapters.getListView().getCount());
        // Dialog items are 0-based, so item 22 is chapter 23.
        pickInDialog(22);
        assertEquals("Psalms Chapter 23", title(loaded(follow(StartActivity.class))));

        // The chapter button lists the chapters of the reader's own book. That book is still
        // Genesis, so the list has 50 items.
        reader.findViewById(R.id.book_jang_btn).performClick();
        assertEquals(50, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());

        // Row 0 opens a random chapter, so only the range can be checked: book 1 to 66, and
        // chapter within ListDataSet.getBibleCount for that book. Both extras arrive as strings.
        drawer.performItemClick(null, 0, 0);
        Intent random = nextStarted();
        int book = Integer.parseInt(random.getStringExtra("bcode"));
        int jang = Integer.parseInt(random.getStringExtra("bjang"));
        assertTrue(book >= 1 && book <= 66 && jang >= 1 && jang <= ListDataSet.getBibleCount(book));

        // Row 2 opens the audio screen.
        drawer.performItemClick(null, 2, 0);
        assertEquals(AudioActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h260dp")
    public void bookmarkChosenInTheListOpensThatVerse() {
        StartActivity reader = reader(chapter(StartActivity.class, 1, 1));
        ((ListView) reader.findViewById(R.id.list)).performItemClick(null, 1, 0);
        // Drawer row 1 requested the bookmark list for a result. Answering that request with code
        // 301 and int extras for book, chapter and verse tells the reader which verse was chosen.
        Intent request = shadowOf(reader).getNextStartedActivityForResult().intent;

        shadowOf(reader).receiveResult(request, 301,
                new Intent().putExtra("bibleID", 1).putExtra("jangID", 1).putExtra("julID", 3));
        StartActivity verse = loaded(follow(StartActivity.class));
        assertEquals("Genesis Chapter 1", title(verse));
        // Verse 3 is list position 2. A top of 12 on the short h260dp screen shows the reader
        // scrolled that verse to the head.
        assertEquals(12, rowTop(verses(verse), 2));
    }

    @Test
    public void searchFieldListsTheVersesThatHoldTheText() {
        StartActivity reader = reader(chapter(StartActivity.class, 1, 1));
        // Typing into the reader's own search field starts a second reader that lists the matches.
        enter(reader.findViewById(R.id.SearchKeyword), "loved");
        StartActivity results = loaded(follow(StartActivity.class));
        // A second started screen would mean the field's action had fired twice.
        assertNull("one press opens one screen", nextStarted());

        assertEquals("Search results: loved", title(results));
        assertEquals(2, verses(results).getCount());   // John 3:16 and "Beloved" in 1 John 4:7
        // getSource holds the book number as a string, and 43 shows that John comes first.
        assertEquals("43", ((DataInfo) verses(results).getItemAtPosition(0)).getSource());

        // With two words only one of the two verses is still listed.
        enter(results.findViewById(R.id.SearchKeyword), "so loved");
        StartActivity phrase = loaded(follow(StartActivity.class));
        assertEquals("Search results: so loved", title(phrase));
        assertEquals(1, verses(phrase).getCount());

        // This search is typed on the first results screen, which can also search again. No match
        // gives an empty list and a toast.
        enter(results.findViewById(R.id.SearchKeyword), "unicorn");
        StartActivity none = loaded(follow(StartActivity.class));
        assertEquals(0, verses(none).getCount());
        assertEquals("There are no results.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keywordFieldOpensTheSearchScreen() {
        StartActivity reader = reader(chapter(StartActivity.class, 1, 1));
        // A keyword of only spaces counts as empty, so the reader shows a toast and opens no
        // screen.
        enter(reader.findViewById(R.id.book_name_btn), "   ");
        assertEquals("Please enter your keyword.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        enter(reader.findViewById(R.id.book_name_btn), "God so");
        // The keyword passes on unchanged, inner space included, in the keyword extra.
        assertEquals("God so", loaded(follow(SearchActivity.class)).getIntent().getStringExtra("keyword"));
    }

    @Test
    public void verseIsSharedCopiedAndBookmarkedOnce() {
        StartActivity reader = reader(chapter(StartActivity.class, 19, 23));
        ListView list = verses(reader);

        // Tapping a verse opens an action dialog: item 0 shares, 1 copies and 2 bookmarks.
        list.performItemClick(null, 0, 0);
        pickInDialog(0);
        // The share Intent is wrapped in a chooser, so the verse Intent is read from EXTRA_INTENT.
        // Its subject is "<Book> <chapter>:<verse>".
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Psalms 23:1", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The LORD is my shepherd; I shall not want.", share.getStringExtra(Intent.EXTRA_TEXT));

        list.performItemClick(null, 1, 0);
        pickInDialog(1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().startsWith("He maketh me to lie down"));

        list.performItemClick(null, 0, 0);
        pickInDialog(2);
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        // Bookmarking the same verse again shows no toast, so the toast count does not change.
        int toasts = ShadowToast.shownToastCount();
        list.performItemClick(null, 0, 0);
        pickInDialog(2);
        assertEquals("a second tap adds none", toasts, ShadowToast.shownToastCount());

        // One item in the bookmark list confirms that the second bookmark tap stored nothing more.
        ScrapActivity bookmarks = Robolectric.buildActivity(ScrapActivity.class).setup().get();
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) bookmarks.findViewById(R.id.scrap_list)).getAdapter().getItemCount());
    }

    @Test
    public void fontSizeChangesAtOnceAndIsKeptForTheNextChapter() {
        StartActivity reader = reader(chapter(StartActivity.class, 1, 1));
        ((SeekBar) reader.findViewById(R.id.sizeSeekBar)).setProgress(5);
        // A row built after setProgress(5) already uses the new size, 48 px here, without a
        // reload.
        ListView list = verses(reader);
        TextView text = list.getAdapter().getView(0, null, list).findViewById(R.id.data_tv);
        assertEquals(48f, text.getTextSize(), 0.01);

        // The progress value carries over into the next chapter's screen.
        reader.findViewById(R.id.next_book).performClick();
        StartActivity next = loaded(follow(StartActivity.class));
        assertEquals(5, ((SeekBar) next.findViewById(R.id.sizeSeekBar)).getProgress());
    }

    @Test
    public void playAutoFlipOpensTheAudioScreenOnThisChapter() {
        StartActivity reader = reader(chapter(StartActivity.class, 19, 23));
        // The voice button's dialog offers three items: 0 for auto-flip audio, 1 to stream this
        // chapter and 2 to read it aloud.
        reader.findViewById(R.id.voicebtn).performClick();
        pickInDialog(0);

        AudioActivity audio = follow(AudioActivity.class);
        assertEquals("Psalms Chapter 23", ((TextView) audio.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void playStreamsThisChapterAndStopStopsIt() {
        String url = "http://203.0.113.10/kjvbible/audio.php?t=YOUR_AUDIO_TOKEN&p=19&j=23&c=YOUR_AUDIO_KEY";
        // MediaInfo(90000, 500) makes the stream 90 s long and ready after 500 ms, so it is still
        // preparing when play is pressed again.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90000, 500));
        StartActivity reader = reader(chapter(StartActivity.class, 19, 23));
        Button voice = reader.findViewById(R.id.voicebtn);

        voice.performClick();
        pickInDialog(1);
        // The player is read before and after the second play, to check that the new play releases
        // the one still preparing.
        MediaPlayer preparing = reader.player;
        voice.performClick();   // still PLAY while the stream prepares
        pickInDialog(1);
        assertEquals("the first player is released", ShadowMediaPlayer.State.END, shadowOf(preparing).getState());
        // One second passes the 500 ms of preparation, so playback starts and the button changes
        // to STOP.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("STOP", voice.getText().toString());
        MediaPlayer player = reader.player;
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());

        // Stop releases the player, which leaves it in the END state, and the button reads PLAY
        // again.
        voice.performClick();
        assertEquals("PLAY", voice.getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void readAloudSpeaksTheChapterAfterAsking() {
        // The chapter is 1 John 4. The spoken list holds the verses one by one, so joining it with
        // no separator rebuilds the text checked below.
        ActivityController<StartActivity> screen = Robolectric.buildActivity(StartActivity.class, chapter(StartActivity.class, 62, 4)).setup();
        StartActivity reader = loaded(screen.get());
        reader.findViewById(R.id.voicebtn).performClick();
        // Read-aloud asks first, and only the dialog's positive button starts speaking.
        pickInDialog(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Beloved, let us love one another: for love is of God; and every one that loveth is born of God, and knoweth God."
                + "He that loveth not knoweth not God; for God is love.", String.join("", shadowOf(tts).getSpokenTextList()));

        // Pausing and resuming must not build a second TextToSpeech, so the last instance stays
        // the same object.
        screen.pause().resume();
        assertSame("a resumed reader keeps its one engine", tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void unzipWritesEachEntryInsideTheFolder() throws Exception {
        // A temporary zip with one entry is written and closed before unzip reads it.
        File zip = File.createTempFile("chapter", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("verse.txt"));
            out.write("In the beginning".getBytes());
        }
        // System.nanoTime gives each run a new folder name, so unzip writes into a folder that
        // does not exist yet.
        File folder = new File(zip.getParentFile(), "unzipped" + System.nanoTime());
        StartActivity.unzip(zip, folder);
        assertTrue(new File(folder, "verse.txt").isFile());
    }
}
