/*
 * Drives the audio screen and BackgroundSoundService under Robolectric. Streams are registered
 * with ShadowMediaPlayer so they prepare at once, the service is run from the intent the screen
 * started, and the main looper's clock is advanced to play them. The tests cover playback display,
 * stop, automatic next chapter, Next/Prev wrapping, seeking, drawer items, help dialogs, and
 * results from the bookmark and index screens.
 */
package com.wellezo.hdproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.wellezo.hdproject1.Common.ListDataSet;
import com.wellezo.hdproject1.a.BackgroundSoundService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class AudioTest extends AppTestBase {

    private static String stream(int book, int chapter) {
        // This must match the address the service builds character for character, or
        // ShadowMediaPlayer finds no media info for it.
        return "http://203.0.113.10/kjvbible/audio.php?t=YOUR_AUDIO_TOKEN&p=" + book + "&j=" + chapter + "&c=YOUR_AUDIO_KEY";
    }

    private static void registerStream(int book, int chapter, int millis) {
        // MediaInfo takes the stream length in ms and a preparation delay, here 0, so onPrepared
        // fires as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream(book, chapter)), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    private AudioActivity audioOn(int book, int chapter) {
        // The chapter is stored before the activity is built, because the screen shows the chapter
        // from these preferences when it is created.
        prefs().edit().putString("maudio_bc", "" + book).putString("maudio_bj", "" + chapter).commit();
        return Robolectric.buildActivity(AudioActivity.class).setup().get();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the service with the intent the screen started it with. */
    private ServiceController<BackgroundSoundService> runService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not start services by itself, so create and one startCommand are run
        // here with the captured intent.
        return Robolectric.buildService(BackgroundSoundService.class, intent).create().startCommand(0, 1);
    }

    private static void play(Duration time) {
        // Advances the looper's clock, which moves both the shadow player's position and the
        // service's one-second ticks.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void playStreamsTheStoredChapterWithTimeAndProgressAndStopStops() {
        registerStream(19, 23, 90000);
        AudioActivity audio = audioOn(19, 23);
        View screen = audio.getWindow().getDecorView();
        assertEquals("Psalms Chapter 23", text(screen, R.id.tvTitle));

        audio.findViewById(R.id.btnPlay).performClick();
        assertEquals(View.VISIBLE, audio.findViewById(R.id.btnStop).getVisibility());
        ServiceController<BackgroundSoundService> service = runService();
        play(Duration.ofMillis(46500));   // shown once a second, a moment behind the player
        assertEquals(DataSource.toDataSource(stream(19, 23)), shadowOf(BackgroundSoundService.player).getDataSource());
        assertTrue(BackgroundSoundService.player.isPlaying());
        assertEquals("0:45", text(screen, R.id.tvPlayCurTime));
        assertEquals("1:30", text(screen, R.id.tvPlayTotTime));
        // 45000 of 90000 ms is half the stream, which gives progress 50.
        assertEquals(50, AudioActivity.sbPlay.getProgress());
        assertEquals("Psalms Chapter 23", shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.text"));

        audio.findViewById(R.id.btnStop).performClick();
        // Peeking leaves the stop intent queued, unlike getNextStartedService; the service then
        // handles it as a second start command.
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", stop.getAction());
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // stopSelf only requests stopping; destroy runs onDestroy, which releases the player and
        // sets the static field to null.
        service.destroy();
        assertNull(BackgroundSoundService.player);
    }

    @Test
    public void endOfAChapterPlaysTheNext() {
        // Genesis 50 is only 2 s long, so 3 s of clock is enough for completion to trigger next()
        // and start Exodus 1, whose 60 s keep it playing at the check.
        registerStream(1, 50, 2000);
        registerStream(2, 1, 60000);
        audioOn(1, 50).findViewById(R.id.btnPlay).performClick();
        runService();
        play(Duration.ofSeconds(3));

        assertEquals("2", prefs().getString("maudio_bc", ""));
        assertEquals("1", prefs().getString("maudio_bj", ""));
        assertEquals(DataSource.toDataSource(stream(2, 1)), shadowOf(BackgroundSoundService.player).getDataSource());
        assertTrue(BackgroundSoundService.player.isPlaying());
        assertEquals("Exodus Chapter 1", AudioActivity.tvTitle.getText().toString());
    }

    @Test
    public void nextAndPrevRollOverBooksAndTheBible() {
        // Each button starts a new AudioActivity, and follow opens it so its title can be read.
        // The expected wraps are Genesis 50 to Exodus 1, Revelation 22 to Genesis 1, and Genesis 1
        // back to Revelation 22.
        audioOn(1, 50).findViewById(R.id.btnNnext).performClick();
        assertEquals("Exodus Chapter 1", text(follow(AudioActivity.class).getWindow().getDecorView(), R.id.tvTitle));

        audioOn(66, 22).findViewById(R.id.btnNnext).performClick();
        assertEquals("Genesis Chapter 1", text(follow(AudioActivity.class).getWindow().getDecorView(), R.id.tvTitle));

        audioOn(1, 1).findViewById(R.id.btnPprev).performClick();
        assertEquals("Revelation Chapter 22", text(follow(AudioActivity.class).getWindow().getDecorView(), R.id.tvTitle));
    }

    @Test
    public void seekBarSeeksOrAsksForPlay() {
        AudioActivity audio = audioOn(19, 23);
        // The listener is called directly with fromUser true; with no player loaded, the screen
        // shows a toast instead of seeking.
        audio.seekMovep.onProgressChanged(AudioActivity.sbPlay, 50, true);
        assertEquals("Please press the play button.", ShadowToast.getTextOfLatestToast());

        registerStream(19, 23, 90000);
        audio.findViewById(R.id.btnPlay).performClick();
        runService();
        play(Duration.ofSeconds(1));
        // After one second the player is prepared and playing, so progress 50 seeks to half of
        // 90000 ms, which is 45000.
        audio.seekMovep.onProgressChanged(AudioActivity.sbPlay, 50, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(45000, BackgroundSoundService.player.getCurrentPosition());
    }

    @Test
    public void drawerOpensTheReaderARandomChapterAndTheHelpDialogs() {
        AudioActivity audio = audioOn(19, 23);
        NavigationView nav = audio.findViewById(R.id.navigation_view);

        // nav_finding only starts the reader; nav_random also finishes the audio screen and leaves
        // the chosen book code in in_bc_mem, and the reader's title must start with that book's
        // name.
        nav.getMenu().performIdentifierAction(R.id.nav_finding, 0);
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());

        nav.getMenu().performIdentifierAction(R.id.nav_random, 0);
        assertTrue(audio.isFinishing());
        String book = prefs().getString("in_bc_mem", "");
        StartActivity reader = loaded(follow(StartActivity.class));
        assertTrue(((TextView) reader.findViewById(R.id.toptlt)).getText().toString()
                .startsWith(ListDataSet.getBibleName(Integer.parseInt(book)) + " Chapter "));

        String[] titles = {"Playing", "Moving between chapters", "Seeking"};
        int[] items = {R.id.op_menu1, R.id.op_menu2, R.id.op_menu3};
        // Each help item gets a fresh screen; the tag is "player" plus 1 to 3, which picks the
        // dialog text, and both buttons are tried across the items.
        for (int i = 0; i < 3; i++) {
            AudioActivity screen = audioOn(19, 23);
            ((NavigationView) screen.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("player" + (i + 1));
            assertEquals(titles[i], text(dialog.getView(), R.id.title));
            dialog.getView().findViewById(i == 0 ? R.id.close_button : R.id.positive_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(screen.getSupportFragmentManager().findFragmentByTag("player" + (i + 1)));
        }
    }

    @Test
    public void drawerBookmarkOpensTheReaderAtThatVerse() {
        AudioActivity audio = audioOn(19, 23);
        ((NavigationView) audio.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_script, 0);
        Intent request = shadowOf(audio).getNextStartedActivityForResult().intent;
        assertEquals(ScrapActivity.class.getName(), request.getComponent().getClassName());

        // Result code 301 carries int extras, and the screen is expected to open the reader at
        // John 3 with the verse passed on as the string extra bjul.
        shadowOf(audio).receiveResult(request, 301,
                new Intent().putExtra("bibleID", 43).putExtra("jangID", 3).putExtra("julID", 17));
        StartActivity reader = loaded(follow(StartActivity.class));
        assertEquals("John Chapter 3", ((TextView) reader.findViewById(R.id.toptlt)).getText().toString());
        assertEquals("17", reader.getIntent().getStringExtra("bjul"));
    }

    @Test
    public void indexChapterComesBackToTheAudioScreen() {
        AudioActivity audio = audioOn(1, 1);
        shadowOf(audio).clickMenuItem(R.id.action_finding);
        Intent request = shadowOf(audio).getNextStartedActivityForResult().intent;
        assertEquals(FindActivity.class.getName(), request.getComponent().getClassName());

        // Code 101 is the index screen's result; the chapter it returns opens a new audio screen
        // on Psalms 23.
        shadowOf(audio).receiveResult(request, 101,
                new Intent().putExtra("bibleID", 19).putExtra("jangID", 23).putExtra("julID", 1));
        assertEquals("Psalms Chapter 23", text(follow(AudioActivity.class).getWindow().getDecorView(), R.id.tvTitle));
    }
}
