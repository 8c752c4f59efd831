/*
 * Base for Robolectric tests: it resets the database file and static state before each test. Its
 * helpers follow started activities, wait out loading dialogs, build chapter intents, and drive
 * keys and dialog lists. Several helpers idle the main looper where the app posts work, so
 * assertions see finished UI.
 */
package com.wellezo.hdproject1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.wellezo.hdproject1.Common.dBHelper;
import com.wellezo.hdproject1.a.BackgroundSoundService;
import com.wellezo.hdproject1.adapter.dbConn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Starts each test on a fresh copy of the bundled database and empty preferences. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void freshState() {
        // Deleting the file makes the next createDataBase copy the asset again, so bookmarks saved
        // by an earlier test do not leak in.
        new File(dBHelper.DB_PATH + dBHelper.DB_NAME).delete();
        app = RuntimeEnvironment.getApplication();
        // Static fields survive between tests in the same JVM, so the player and
        // StartActivity.fsizeint are reset by hand.
        BackgroundSoundService.player = null;
        StartActivity.fsizeint = 2;
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("PrefName", Context.MODE_PRIVATE);
    }

    protected int bookmarksLabelled(String label) {
        // Uses its own helper and closes it afterwards; it assumes the database file already
        // exists.
        dbConn db = new dbConn(app);
        int count = db.getBookmarkCount(label);
        db.close();
        return count;
    }

    protected Intent nextStarted() {
        // This removes the intent from Robolectric's queue, so each started activity can be
        // fetched only once.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the activity the last one started, as Android would. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The reader and search screens load their verses on a worker thread behind a loading dialog. */
    protected <T extends Activity> T loaded(T activity) {
        Dialog loading = ShadowDialog.getLatestDialog();
        // Polls up to 400 times at 10 ms, about four seconds, and idles the main looper each time
        // so the worker's posted results and the dialog's dismissal can run.
        for (int i = 0; i < 400 && loading.isShowing(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertFalse("loading dialog still open", loading.isShowing());
        return activity;
    }

    protected StartActivity reader(Intent intent) {
        return loaded(Robolectric.buildActivity(StartActivity.class, intent).setup().get());
    }

    protected static Intent chapter(Class<?> screen, int book, int chapter) {
        // All extras are passed as strings, book and chapter included, for example "19" and "23".
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("bcode", "" + book).putExtra("bjang", "" + chapter).putExtra("fsizeint", "2.0");
    }

    protected static ListView verses(Activity activity) {
        return activity.findViewById(R.id.cat_list);
    }

    /** Types text into the field and presses Enter once: its key down, then its key up. */
    protected static void enter(TextView field, String text) {
        field.setText(text);
        // Sending both halves mirrors a real key press, whichever half the field's listener acts
        // on.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps item in the list of the newest dialog. */
    protected static void pickInDialog(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Idling afterwards lets the work the click posted finish before any assertion runs.
        shadowOf(list).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
