/*
 * Exercises ViewActivity, an audio screen that keeps its book and chapter in shared preferences as
 * the strings maudio_bc and maudio_bj. Next and prev rewrite those two values, wrapping at book
 * ends and at the ends of the Bible. Playback runs in BackgroundSoundService. Robolectric only
 * records started services, so the test starts that service itself from the Intent the screen
 * sent. ShadowMediaPlayer is primed with 60000 ms of media for the requested stream, so
 * preparation succeeds and the screen can show times.
 */
package com.wellezo.hdproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellezo.hdproject1.a.BackgroundSoundService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class OldAudioScreenTest extends AppTestBase {

    private ViewActivity screen() {
        return Robolectric.buildActivity(ViewActivity.class).setup().get();
    }

    private static String title(ViewActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void playsStopsStepsAndGoesBack() {
        // Storing Genesis 50 before the screen is built sets the chapter it opens on, so the next
        // Next crosses into Exodus 1.
        prefs().edit().putString("maudio_bc", "1").putString("maudio_bj", "50").commit();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "http://203.0.113.10/kjvbible/audio.php?t=YOUR_AUDIO_TOKEN&p=2&j=1&c=YOUR_AUDIO_KEY"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ViewActivity screen = screen();
        assertEquals("Genesis Chapter 50", title(screen));

        screen.findViewById(R.id.btnNnext).performClick();
        assertEquals("2", prefs().getString("maudio_bc", ""));
        assertEquals("1", prefs().getString("maudio_bj", ""));
        Intent start = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1. Without this step the service never
        // runs and no playing times reach the screen.
        Robolectric.buildService(BackgroundSoundService.class, start).create().startCommand(0, 1);
        // 10.5 seconds of looper time let the player prepare and play. The screen then shows 0:10
        // elapsed and 1:00 total (from the 60000 ms above), and it hides the loading view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertEquals("Exodus Chapter 1", title(screen));
        assertEquals("0:10", ((TextView) screen.findViewById(R.id.tvPlayCurTime)).getText().toString());
        assertEquals("1:00", ((TextView) screen.findViewById(R.id.tvPlayTotTime)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_loading).getVisibility());

        screen.findViewById(R.id.btnPlay).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnStop).getVisibility());
        screen.findViewById(R.id.btnStop).performClick();
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnPlay).getVisibility());

        // Prev from Exodus 1 steps back into the previous book's last chapter, Genesis 50.
        screen.findViewById(R.id.btnPprev).performClick();
        assertEquals("1", prefs().getString("maudio_bc", ""));
        assertEquals("50", prefs().getString("maudio_bj", ""));

        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNothingStoredNextAndPrevStepFromGenesisOne() {
        ViewActivity screen = screen();
        assertEquals("Genesis Chapter 1", title(screen));
        screen.findViewById(R.id.btnNnext).performClick();
        assertEquals("1", prefs().getString("maudio_bc", ""));
        assertEquals("2", prefs().getString("maudio_bj", ""));

        // Clearing the preferences after Next shows that each click reads them afresh. With
        // nothing stored the step counts from Genesis 1, and stepping back from there wraps to
        // Revelation 22.
        prefs().edit().clear().commit();
        screen.findViewById(R.id.btnPprev).performClick();
        assertEquals("66", prefs().getString("maudio_bc", ""));
        assertEquals("22", prefs().getString("maudio_bj", ""));
    }

    @Test
    public void rollsOverFromRevelationToGenesis() {
        // Revelation 22 is the last chapter, so Next wraps to Genesis 1.
        prefs().edit().putString("maudio_bc", "66").putString("maudio_bj", "22").commit();
        screen().findViewById(R.id.btnNnext).performClick();
        assertEquals("1", prefs().getString("maudio_bc", ""));
        assertEquals("1", prefs().getString("maudio_bj", ""));
    }
}
