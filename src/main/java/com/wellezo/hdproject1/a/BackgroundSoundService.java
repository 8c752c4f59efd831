/*
 * Plays one chapter at a time from a network stream. onStartCommand calls play(), which rebuilds
 * the MediaPlayer from the book and chapter stored in preferences; the completion listener calls
 * next(), which stores the following chapter and calls play() again. A main-thread runnable,
 * posted in onCreate and removed in onDestroy, copies position and duration into whichever static
 * screen views are set, once a second.
 */
package com.wellezo.hdproject1.a;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.wellezo.hdproject1.AudioActivity;
import com.wellezo.hdproject1.Common.ListDataSet;
import com.wellezo.hdproject1.ViewActivity;

import java.io.IOException;

/**
 * Streams the chapter kept in "PrefName" (maudio_bc, maudio_bj) and shows its time and progress in
 * the audio screens' static views. At the end of a chapter it stores the next one, by the Next
 * button's rule, and plays it. ACTION_STOP_FOREGROUND_SERVICE, stopService and onDestroy stop and
 * release the player.
 */
public class BackgroundSoundService extends Service {
    private static final String CHANNEL_ID = "audio_bible";

    /**
     * The field is static, so it outlives any one screen; release() sets it to null after
     * releasing it, so a null check tells whether a chapter is loaded.
     */
    public static MediaPlayer player;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SharedPreferences mPref;
    private String title;

    /** Shows the playing position once a second while the player plays. */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The runnable keeps rescheduling even while nothing plays and only skips the update,
            // so it stops only when onDestroy removes it.
            if (player != null && player.isPlaying()) {
                int cur = player.getCurrentPosition();
                int tot = player.getDuration();
                showTime(AudioActivity.tvPlayCurTime, AudioActivity.tvPlayTotTime, AudioActivity.sbPlay, cur, tot);
                // The reader's copies of these views are updated only when
                // ViewActivity.screen_focus is 1.
                if (ViewActivity.screen_focus == 1) {
                    showTime(ViewActivity.tvPlayCurTime, ViewActivity.tvPlayTotTime, ViewActivity.sbPlay, cur, tot);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPref = getSharedPreferences("PrefName", MODE_PRIVATE);
        handler.post(progress);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started with startForegroundService must go to the foreground, even to stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Audio Bible", NotificationManager.IMPORTANCE_LOW));
        }
        boolean stop = intent != null && "ACTION_STOP_FOREGROUND_SERVICE".equals(intent.getAction());
        if (!stop) {
            play();
        }
        // This also refreshes the notification text with the title play() just set; on stop, the
        // title is whatever was last played.
        startForeground(1, notification());
        if (stop) {
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private Notification notification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle("Audio Bible")
                .setContentText(title)
                .build();
    }

    private void play() {
        // Releasing first means a new Play or an automatic next never leaves two players streaming
        // at once.
        release();

        int nBook = Integer.valueOf(mPref.getString("maudio_bc", "1"));
        int nChapter = Integer.valueOf(mPref.getString("maudio_bj", "1"));
        // Non-positive stored values are raised to 1, so a stored book "0" and chapter "0" play
        // Genesis chapter 1.
        if (nBook <= 0)
            nBook = 1;
        if (nChapter <= 0)
            nChapter = 1;

        // For book 19 and chapter 23 the title is "Psalms Chapter 23"; the same string feeds both
        // screens and the notification.
        title = ListDataSet.getBibleName(nBook) + " Chapter " + nChapter;
        showTitle(AudioActivity.tvTitle);
        showTitle(ViewActivity.tvTitle);

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback begins only once preparation finishes; the loading control is hidden
                // here if the reader screen has created it.
                mp.start();
                if (ViewActivity.btn_loading != null) {
                    ViewActivity.btn_loading.setVisibility(View.GONE);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                next();
            }
        });
        try {
            player.setDataSource("http://203.0.113.10/kjvbible/audio.php?t=YOUR_AUDIO_TOKEN&p=" + nBook + "&j=" + nChapter + "&c=YOUR_AUDIO_KEY");
            // prepareAsync returns at once and the stream prepares in the background, ending in
            // onPrepared above; a failing setDataSource is only logged, and the player is left
            // unstarted.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Moves to the next chapter as the Next button does, stores it and plays it. */
    private void next() {
        int nBook = Integer.valueOf(mPref.getString("maudio_bc", "1"));
        int nChapter = Integer.valueOf(mPref.getString("maudio_bj", "1")) + 1;

        // For example, book 1, chapter 50 becomes chapter 51, which is past Genesis's 50, so it
        // turns into book 2, chapter 1. Book 66, chapter 22 becomes book 67, which the next check
        // wraps to 1.
        if (nChapter > ListDataSet.getBibleCount(nBook)) {
            nBook++;
            nChapter = 1;
        }
        if (nBook > 66)
            nBook = 1;

        SharedPreferences.Editor ed = mPref.edit();
        ed.putString("maudio_bc", nBook + "");
        ed.putString("maudio_bj", nChapter + "");
        // The chapter is stored before play() because play() reads it back from these preferences
        // rather than taking it as arguments.
        ed.commit();

        play();
        startForeground(1, notification());
    }

    private void showTitle(TextView tvTitle) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    private static void showTime(TextView tvCur, TextView tvTot, SeekBar sbPlay, int cur, int tot) {
        if (tvCur == null) {
            return;
        }
        // Minutes, then seconds padded to two digits: 90000 ms shows "1:30" and 45000 ms shows
        // "0:45".
        tvCur.setText(String.format("%d:%02d", cur / 60000, cur / 1000 % 60));
        tvTot.setText(String.format("%d:%02d", tot / 60000, tot / 1000 % 60));
        if (tot > 0) {
            // The long multiply keeps cur * 100 from overflowing an int, and the tot > 0 guard
            // avoids dividing by zero; 45000 of 90000 ms gives 50.
            sbPlay.setProgress((int) (cur * 100L / tot));
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progress);
        release();
        super.onDestroy();
    }
}
