/*
 * Shows an audio player for one book and chapter, with a banner ad and a navigation drawer, and
 * drives a BackgroundSoundService through one shared static Intent. The current position lives in
 * the "maudio_bc"/"maudio_bj" preferences: the next and previous buttons and a FindActivity result
 * rewrite those keys, then recreate this screen so its title is rebuilt from them. On Android O
 * and later, playback is started and stopped by sending ACTION_START/STOP_FOREGROUND_SERVICE
 * through startForegroundService; older versions use startService and stopService. The seek bar
 * maps its progress onto BackgroundSoundService.player, and drawer entries hand off to other
 * screens through other preference keys.
 */
package com.wellezo.hdproject1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.wellezo.hdproject1.Adapter.FeedItem;
import com.wellezo.hdproject1.Adapter.MyRecyclerViewAdapter;
import com.wellezo.hdproject1.Adapter.RecyclerItemClickListener;
import com.wellezo.hdproject1.Adapter.SearchViewAdapter;
import com.wellezo.hdproject1.Common.CustomDialogFragment;
import com.wellezo.hdproject1.Common.ListDataSet;
import com.wellezo.hdproject1.Common.dBHelper;
import com.wellezo.hdproject1.a.BackgroundSoundService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AudioActivity extends AppCompatActivity
        implements ActionMode.Callback
{
    private static final int HISTORY_STACK_COUNT = 50;

    public static int nsize;

    private MenuItem menuSearchItem;

    LinearLayout llContainer;

    public static int screen_focus = 1;
    private static Toast sToast;

    private final boolean searchResultMode = false;
    private final boolean scrollDown = false;
    private final boolean scrollUp = false;

    /**
     * The player views and the service intent are static so they can be reached through the class
     * without an activity instance; each onCreate overwrites them with the views of the newest
     * screen.
     */
    public static Intent servintent;
    public static TextView tvTitle;
    public static Button btnPlay;
    public static Button btnStop;
    public static SeekBar sbPlay;
    public static TextView tvPlayCurTime;
    public static TextView tvPlayTotTime;
    public static String s_DL;
    public static Button btnNnext;
    public static Button btnPprev;

    private ActionMode actionMode;
    Toolbar toolbar;

    private AppBarLayout appBarLayout;
    private AppBarLayout.Behavior behavior;
    TextView fontSizebox;

    SharedPreferences mPref;
    dBHelper dbHelper;

    RecyclerView listView;

    Context mContext;
    private RecyclerView.LayoutManager layoutManager;
    private MyRecyclerViewAdapter adapter;
    ArrayList<String> under_colors;

    SearchView localSearchView;

    private List<FeedItem> feedsList;
    private SearchViewAdapter searchViewAdaper;
    private String searchKeyword;

    private Cursor cursor;
    private NavigationView navigationView;
    private NavigationView navigationHistory;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle toggle;

    private CoordinatorLayout coordinatorLayout;
    private AdView adView;
    private FloatingActionButton fabLeft;
    private FloatingActionButton fabRight;

    int fsizeint;
    int bookNum;
    int bookJang;
    int bookJul;

    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setShowHideAnimationEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);

        appBarLayout = findViewById(R.id.appbar_layout);

        mContext = AudioActivity.this;

        LinearLayout llContainer = findViewById(R.id.llContainer);
        adView = new AdView(this);

        // A medium-rectangle ad, with its unit id read from a string resource, is built in code
        // and placed in the llContainer layout before it loads.
        adView.setAdUnitId(getString(R.string.adview_banner));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        llContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        coordinatorLayout = findViewById(R.id.coordinator_layout);

        servintent = new Intent(this, BackgroundSoundService.class);

        sbPlay = findViewById(R.id.sbPlay);
        this.llContainer = findViewById(R.id.llContainer);
        btnStop = findViewById(R.id.btnStop);
        btnPlay = findViewById(R.id.btnPlay);
        tvTitle = findViewById(R.id.tvTitle);
        tvPlayCurTime = findViewById(R.id.tvPlayCurTime);
        tvPlayTotTime = findViewById(R.id.tvPlayTotTime);
        btnNnext = findViewById(R.id.btnNnext);
        btnPprev = findViewById(R.id.btnPprev);

        // Every key this screen uses lives in this one file, "PrefName".
        mPref = getSharedPreferences("PrefName", MODE_PRIVATE);

        String P_Book = mPref.getString("maudio_bc", "1");
        String P_Chapter = mPref.getString("maudio_bj", "1");

        // The stored values must be integer text, or Integer.valueOf throws NumberFormatException;
        // the default "1" covers a missing key, and zero or negative values are raised to 1.
        int nBook = Integer.valueOf(P_Book);
        int nChapter = Integer.valueOf(P_Chapter);

        if (nBook <= 0)
            nBook = 1;
        if (nChapter <= 0)
            nChapter = 1;

        tvTitle.setText(ListDataSet.getBibleName(nBook) + " Chapter " + nChapter);

        sbPlay.setOnSeekBarChangeListener(seekMovep);

        btnNnext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                // The current track is stopped before the position changes: on O and later only
                // when a player exists, through the shared intent with the stop action; before O
                // by stopService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    if (BackgroundSoundService.player != null) {
                        servintent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                        startForegroundService(servintent);
                    }
                }
                else
                    stopService (servintent);

                tvPlayTotTime.setText("Loading");
                tvPlayCurTime.setText("Loading");

                // Jang Next
                String P_Book = mPref.getString("maudio_bc", "1");
                String P_Chapter = mPref.getString("maudio_bj", "1");

                int nBook = Integer.valueOf(P_Book);
                int nChapter = Integer.valueOf(P_Chapter);

                if (nBook <= 0)
                    nBook = 1;
                if (nChapter <= 0)
                    nChapter = 1;

                // Example: stored book 3 and chapter 5 become chapter 6 of book 3 if
                // getBibleCount(3) is at least 6, otherwise book 4 chapter 1; the last chapter of
                // book 66 becomes book 67 chapter 1, which the wrap below turns into book 1.
                nChapter++;

                int nMaxJang = ListDataSet.getBibleCount(nBook);

                if (nChapter > nMaxJang)
                {
                    nBook++;		nChapter = 1;
                }

                if (nBook > 66)  	// wrap around after the last book
                    nBook = 1;

                // commit writes synchronously, so the recreated screen's onCreate reads the new
                // book and chapter for its title.
                SharedPreferences.Editor ed = mPref.edit();
                ed.putString("maudio_bc", nBook + "");
                ed.putString("maudio_bj", nChapter + "");
                ed.commit();

                // On O and later the screen is restarted and this instance finished, and onDestroy
                // sends another stop if a player still exists; playback waits for the play button.
                // Before O the service is simply started again with the new position saved.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    Intent intent = new Intent(mContext, AudioActivity.class);
                    mContext.startActivity(intent);

                    finish();
                }
                else
                    startService (servintent);
            }
        });

        btnPprev.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    if (BackgroundSoundService.player != null) {
                        servintent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                        startForegroundService(servintent);
                    }
                }
                else
                    stopService (servintent);

                tvPlayTotTime.setText("Loading");
                tvPlayCurTime.setText("Loading");

                // Jang Prev
                String P_Book = mPref.getString("maudio_bc", "1");
                String P_Chapter = mPref.getString("maudio_bj", "1");

                int nBook = Integer.valueOf(P_Book);
                int nChapter = Integer.valueOf(P_Chapter);

                if (nBook <= 0)
                    nBook = 1;
                if (nChapter <= 0)
                    nChapter = 1;

                // Example: book 1 chapter 1 drops to chapter 0, so the book goes to 0, wraps to
                // 66, and the chapter becomes getBibleCount(66), the last chapter of the last
                // book; book 4 chapter 1 becomes the last chapter of book 3.
                nChapter--;

                if (nChapter < 1)
                {
                    nBook--;
                    if (nBook <= 0)
                        nBook = 66;
                    nChapter = ListDataSet.getBibleCount(nBook);
                }

                SharedPreferences.Editor ed = mPref.edit();
                ed.putString("maudio_bc", nBook + "");
                ed.putString("maudio_bj", nChapter + "");
                ed.commit();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    Intent intent = new Intent(mContext, AudioActivity.class);
                    mContext.startActivity(intent);

                    finish();
                }
                else
                    startService (servintent);
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){

                // Play reuses the shared intent with the start action; the play and stop buttons
                // then swap visibility, so only one of them shows at a time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    servintent.setAction("ACTION_START_FOREGROUND_SERVICE");
                    startForegroundService (servintent);
                }
                else
                    startService (servintent);

                btnPlay.setVisibility(ViewGroup.GONE);
                btnStop.setVisibility(ViewGroup.VISIBLE);
            }
        });

        btnStop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){

                // Stop sends the stop action unconditionally here, unlike the next and previous
                // handlers, which check for a player first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    servintent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    startForegroundService (servintent);
                }
                else
                    stopService (servintent);

                btnPlay.setVisibility(ViewGroup.VISIBLE);
                btnStop.setVisibility(ViewGroup.GONE);
            }
        });

        btnPlay.setVisibility(ViewGroup.VISIBLE);
        toolbar.setOnTouchListener(new View.OnTouchListener()
        {
            private final Rect hitrect = new Rect();
            private final int prevColor = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // Returning true consumes every touch delivered to the toolbar view itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    final int count = toolbar.getChildCount();
                }
                return true;
            }
        });

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        getSupportActionBar().setTitle("Audio Bible");
        // The toggle ties the drawer to the toolbar's home button, and syncState below makes the
        // indicator match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name ) {

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

        };

        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);

                mDrawerLayout.closeDrawers();

                int itemId = menuItem.getItemId();

                if (itemId == R.id.nav_finding) {

                    Intent intent = new Intent(mContext, StartActivity.class);
                    mContext.startActivity(intent);

                } else if (itemId == R.id.nav_random) {

                    // The book is 1..66 and the chapter is 1..getBibleCount(book). The verse is
                    // fixed at 1. These "in_*" keys are separate from the audio keys, and this
                    // screen closes after handing off to StartActivity.
                    Random random = new Random();
                    int bookId = random.nextInt(66) + 1;
                    // nextInt(n) + 1 yields 1..n, so a book with a count of 50 gives chapters 1 to
                    // 50; getBibleCount must return a positive count or nextInt throws
                    // IllegalArgumentException.
                    int jangId = random.nextInt(ListDataSet.getBibleCount(bookId)) + 1;

                    SharedPreferences.Editor ed = mPref.edit();
                    ed.putString("in_bc_mem", bookId + "");
                    ed.putString("in_bj_mem", jangId + "");
                    ed.putString("in_bs_mem", "1");
                    ed.commit();

                    Intent intent = new Intent(mContext, StartActivity.class);
                    mContext.startActivity(intent);

                    AudioActivity.this.finish();

                } else if (itemId == R.id.nav_audio) {

                    // already on the audio screen

                } else if (itemId == R.id.nav_script) {

                    Intent intent = new Intent(mContext, ScrapActivity.class);
                    // Request code 300 is not checked on return; onActivityResult dispatches on
                    // the 301 result code that ScrapActivity sends back.
                    startActivityForResult(intent, 300);

                } else if (itemId == R.id.op_menu1) {

                    // The three options entries show the same dialog class and differ only in the
                    // fragment tag passed to show.
                    FragmentManager fm = getSupportFragmentManager();
                    CustomDialogFragment dlg = new CustomDialogFragment();
                    dlg.show(fm, "player1");

                } else if (itemId == R.id.op_menu2) {

                    FragmentManager fm = getSupportFragmentManager();
                    CustomDialogFragment dlg = new CustomDialogFragment();
                    dlg.show(fm, "player2");

                } else if (itemId == R.id.op_menu3) {

                    FragmentManager fm = getSupportFragmentManager();
                    CustomDialogFragment dlg = new CustomDialogFragment();
                    dlg.show(fm, "player3");

                } else {
                    // Any other drawer entry only shows its title in a long toast.
                    Toast.makeText(AudioActivity.this, menuItem.getTitle(), Toast.LENGTH_LONG).show();
                }

                return true;
            }
        });
    }

    private final RecyclerItemClickListener.OnItemClickListener onItemClickListener = new RecyclerItemClickListener.OnItemClickListener()
    {
        @Override
        public void onItemClick(View view, int position)
        {
            ActionToggleSelection(position);
        }
    };

    /**
     * Progress is treated as a percentage of the track length: progress 25 with a duration of
     * 200000 gives a seek to 50000. Only user drags seek; changes set from code are ignored, and a
     * drag with no player only shows a toast.
     */
    SeekBar.OnSeekBarChangeListener seekMovep = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if (fromUser)
            {
                if (BackgroundSoundService.player == null)
                {
                    showToast(mContext,"Please press the play button.");
                    return;
                }

                try
                {
                    if (BackgroundSoundService.player != null)
                    {
                        double percent = progress *0.01;
                        int currentPosition = (int) (BackgroundSoundService.player.getDuration() * percent);
                        BackgroundSoundService.player.seekTo(currentPosition);
                    }
                }
                catch (IllegalStateException e)
                {
                    // A seek in an illegal player state is logged and skipped, leaving playback
                    // where it was.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Dispatch is on resultCode, not requestCode. A 101 from FindActivity sets the audio position
     * and relaunches this screen. A 301 from ScrapActivity opens StartActivity at the returned
     * verse. Both branches expect data to be non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch(resultCode){

            case 101:
            {
                // Search FIND
                SharedPreferences.Editor ed = mPref.edit();
                // FindActivity also sends julID, but only the book and chapter are kept for audio.
                ed.putString("maudio_bc", data.getExtras().getInt("bibleID") + "");
                ed.putString("maudio_bj", data.getExtras().getInt("jangID") + "");

                ed.commit();

                Intent intent = new Intent(mContext, AudioActivity.class);
                mContext.startActivity(intent);

                finish();
                break;
            }
            case 301:
            {
                // Scrap Intent
                SharedPreferences.Editor ed = mPref.edit();
                // These are the "in_*" keys that the random drawer entry also writes before
                // opening StartActivity, here with the verse taken from the result.
                ed.putString("in_bc_mem", data.getExtras().getInt("bibleID") + "");
                ed.putString("in_bj_mem", data.getExtras().getInt("jangID") + "");
                ed.putString("in_bs_mem", data.getExtras().getInt("julID") + "");
                ed.commit();

                Intent intent = new Intent(mContext, StartActivity.class);
                mContext.startActivity(intent);

                finish();

                break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes the open drawer first, and only leaves the screen once the drawer is shut.
        if (mDrawerLayout.isDrawerOpen(navigationView))
        {
            mDrawerLayout.closeDrawers();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        return true;
    }

    private void ActionToggleSelection(int position)
    {
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
        actionMode = null;
        // Selections are cleared only when there is at least one; the action mode reference is
        // dropped first in either case.
        if (adapter.getSelectedItemCount() <= 0)
            return;

        adapter.clearSelections();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.audio_menu, menu);

        // The menu is kept in a field after the find action is made visible.
        menu.findItem(R.id.action_finding).setVisible(true);
        this.menu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_finding)
        {
            Intent intent = new Intent(this, FindActivity.class);
            // Request code 100 is not checked on return; FindActivity replies with result code
            // 101, which onActivityResult uses to change the audio position.
            startActivityForResult(intent, 100);
        }

        return true;
    }

    /**
     * A single static Toast is reused, so quick successive messages replace each other instead of
     * queueing. It keeps the application context, so no finished screen stays reachable.
     */
    public static void showToast(Context context, String msg)
    {
        // The first call creates the toast; later calls only change its text, so the earlier
        // message is replaced before show.
        if (sToast == null)
            sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        else
            sToast.setText(msg);

        sToast.show();
    }

    @Override
    protected void onDestroy()
    {
        // The ad view is released before the superclass teardown. Playback is then stopped, on O
        // and later only when a player exists, and before O always through stopService.
        adView.destroy();

        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (BackgroundSoundService.player != null) {
                servintent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                startForegroundService(servintent);
            }
        }
        else
            stopService (servintent);
    }
}
