/*
 * Shows a book chapter, or up to 100 search hits, from the SQLite file bible.db as a verse list
 * with a left drawer menu, a font-size bar, verse actions and three audio modes. Every move to
 * another chapter or search starts a fresh StartActivity carrying string extras (bcode, bjang,
 * fsizeint, optional bjul, or uri for a search). onCreate works out the position from those extras
 * or from the "PrefName" preferences, then a background thread prepares the database and posts to
 * handler, which runs setListView on the main thread to fill alist. onChgActivity releases any
 * MediaPlayer and is called before each navigation. Text-to-speech reads readingstr, which
 * setListView builds from the loaded verses.
 */
package com.wellezo.hdproject1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.wellezo.hdproject1.adapter.CDialog;
import com.wellezo.hdproject1.adapter.CustomAdapter;
import com.wellezo.hdproject1.adapter.DataInfo;
import com.wellezo.hdproject1.adapter.dbConn;
import com.wellezo.hdproject1.adapter.listCont;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * Implements TextToSpeech.OnInitListener so that the engine created in onResume reports back to
 * onInit, which decides whether the offline reading choice is offered.
 */
public class StartActivity extends Activity  implements TextToSpeech.OnInitListener  {

    /**
     * Ad unit passed to the banner AdView built in onCreate.
     */
    private static final String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private AdView adView;
    CustomAdapter cAdapter;
    ArrayList<DataInfo> alist;
    ListView listview;
    RelativeLayout listview_wrap;

    private MenuDrawer mMenuDrawer;

    Button morebtn,voicebtn;

    /**
     * Whole-number copy of the font size, used as the seek bar's starting progress.
     */
    public static int nsize;

    SharedPreferences mPref;

    private static final String STATE_ACTIVE_POSITION = "com.wellezo.hdproject1.StartActivity.activePosition";
    private static final String STATE_CONTENT_TEXT = "com.wellezo.hdproject1.StartActivity.contentText";
    /**
     * Restored from the saved instance state in onCreate under STATE_ACTIVE_POSITION, together
     * with mContentText under STATE_CONTENT_TEXT.
     */
    private int mActivePosition = -1;
    private String mContentText;

    ListView cat_list;
    private SQLiteDatabase myDataBase;
    public static final String ROOT_DIR = "/data/data/com.wellezo.hdproject1/";

    DataBaseHelper myDbHelper;

    private SQLiteDatabase mDatabase;
    EditText book_name_btn;
    Button book_jang_btn;

    /**
     * in_bc is the book code (1-66) and in_bj the chapter shown. Both are fixed in onCreate and
     * read by the chapter query, the prev/next buttons, the chapter dialog and the audio choices.
     */
    int in_bc,in_bj,in_bv;
    /**
     * Static and set to the newest instance in onCreate. Toasts and startActivity calls across the
     * class go through it.
     */
    static Context mContext;
    static Boolean downloadFlag = false;

    /**
     * Slot 0 is empty and slots 1-66 hold the book names from string resources, so a book code
     * indexes it directly. It is static, which lets verse actions and other instances read the
     * names after onCreate fills it.
     */
    public static final String[] items = new String[67];

    /**
     * DB_PATH with DB_NAME is where copyDataBase writes the "bible" asset. setListView opens
     * DB_PATH2 with DB_NAME2 instead.
     */
    private static String DB_PATH = "/data/data/com.wellezo.hdproject1/databases/";

    private static String DB_NAME ="bible";
    public static final String TABLE_NAME = "bible";

    private static String DB_PATH2 = "/data/data/com.wellezo.hdproject1/databases/";

    private static String DB_NAME2 ="bible.db";
    private static final String DATABASE_NAME = "bible";

    public static Button audio_btn_play,audio_btn_hide;
    SeekBar fsize;
    Button next_book,prev_book;
    /**
     * Font size shared as a static. The seek bar writes its progress here, and every navigation
     * passes it on as the "fsizeint" extra, which onCreate stores in preferences.
     */
    public static float fsizeint = 2;
    /**
     * True when showing a chapter and false when showing search results; set in onCreate from the
     * presence of the "uri" extra.
     */
    public static Boolean schtype = true;
    RelativeLayout banner_d;
    TextView result_chk;

    String mResult;

    public static  SeekBar seek_vol;

    /**
     * Streams one chapter. It is created by the second audio choice and released by onChgActivity
     * or by the STOP branch.
     */
    MediaPlayer player ;

    String mUrl;
    /**
     * The three audio choices; their index selects the branch in the dialog listener.
     */
    String[] listups;

    AlertDialog.Builder player_alert;

    LinearLayout audio_play_wrap;

    /**
     * Copies of in_bc and in_bj taken each time PLAY is pressed.
     */
    int audio_tempInt,audio_tmpInt2;

    /**
     * The engine is created in onResume and shut down in onDestroy. _ttsActive both marks reading
     * in progress and lets the speech loop keep queueing.
     */
    TextToSpeech _tts = null;
    boolean _ttsActive = false;

    /**
     * All verse texts of the current list joined without separators; the offline reading choice
     * speaks it.
     */
    String readingstr = "";

    // Number of chapters in each book, indexed by book code (1-66)
    final int[] lastj = {0,50,40,27,36,34,
            24,21,4,31,24,22,
            25,29,36,10,13,10,
            42,150,31,12,8,66,
            52,5,48,12,14,3,
            9,1,4,7,3,3,
            3,2,14,4,28,16,
            24,21,28,16,16,13,
            6,6,4,4,5,3,
            6,4,3,1,13,5,
            5,3,5,1,1,1,
            22};

    /**
     * Book code for the open chapter dialog; the item listener reads it when tapped.
     */
    int tmpInt = 0;
    /**
     * Created in onCreate and used for bookmark lookups and inserts; closed after each bookmark
     * attempt.
     */
    dbConn localDatabaseHandler = null;
    listCont bookmark = null;

    /**
     * Cleared by onInit when the engine fails or US English is missing or unsupported; the offline
     * reading choice then shows a notice instead.
     */
    Boolean ttsavailablechk = true;


    /**
     * Builds a list of "Chapter n" entries for one book, sized from lastj. Tapping entry k opens a
     * new reader at chapter k+1. For "19", lastj[19] is 150, so the dialog lists Chapter 1 to
     * Chapter 150 and tapping the fifth entry sends bjang "5".
     */
    private void showChapterDialog(String intdata){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // A non-numeric string throws NumberFormatException. Callers pass position-2 from the
        // drawer or in_bc, both numeric.
        tmpInt = Integer.parseInt(intdata);
        alert.setTitle(""+items[tmpInt]);
        // Book 0 would give an empty list, since lastj[0] is 0.
        String[] listup = new String[lastj[tmpInt]];
        for(int i=0;i<lastj[tmpInt];i++){
            listup[i] = "Chapter "+(i+1);
        }

        // The listener reads the field tmpInt when tapped, not a copy taken now. Another
        // showChapterDialog call before the tap changes which book is opened.
        alert.setItems(listup, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                Bundle extras = new Bundle();
                extras.putString("bcode", ""+tmpInt);
                extras.putString("bjang", ""+(item+1));
                extras.putString("fsizeint", ""+fsizeint);
                // Releases any playing chapter before the new reader appears.
                onChgActivity();
                Intent newmain = new Intent(mContext, StartActivity.class);
                newmain.putExtras(extras);
                mContext.startActivity(newmain);
                // Passing 0 for both animations makes the chapter change appear without a
                // transition.
                overridePendingTransition(0, 0);
            }
        });
        alert.show();
    }
    /**
     * One-based verse to scroll to once the list loads; 0 means no scroll.
     */
    int in_bjul = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity has saved state; a fresh launch keeps the defaults -1 and
        // null.
        if (savedInstanceState != null) {
            mActivePosition = savedInstanceState.getInt(STATE_ACTIVE_POSITION);
            mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);
        }

        // The drawer slides the content aside to show the menu behind it, and bezel mode opens it
        // only by dragging from the screen edge.
        mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, MenuDrawer.MENU_DRAG_CONTENT);
        mMenuDrawer.setContentView(R.layout.activity_main);
        mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);
        mMenuDrawer.setMenuView(R.layout.left_menu);

        mContext = this;

        localDatabaseHandler = new dbConn(mContext);
        // Reports SeekBar views as draggable, so a horizontal drag on the font-size bar moves the
        // bar rather than the drawer.
        mMenuDrawer.setOnInterceptMoveEventListener(new MenuDrawer.OnInterceptMoveEventListener() {
            @Override
            public boolean isViewDraggable(View v, int dx, int x, int y) {
                return (v instanceof SeekBar);
            }
        });

        book_name_btn = findViewById(R.id.book_name_btn);
        book_jang_btn = findViewById(R.id.book_jang_btn);

        morebtn = findViewById(R.id.morebtn);
        morebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuDrawer.openMenu();
            }
        });

        // Drawer rows 0-2 are random chapter, bookmarks and audio. Rows 3-68 are books 1-66, which
        // is why a book row maps to position-2.
        ListView listView2 = findViewById(R.id.list);
        ArrayList<String> arr2 = new ArrayList<String>();
        arr2.add(""+getString(R.string.booknm_s));
        arr2.add(""+getString(R.string.booknm_w));
        arr2.add("★Audio Bible");

        // Fills the static name table by book code so later code can use items[code] without
        // looking up resources.
        items[0] = "";
        items[1] = ""+getString(R.string.booknm_1);
        items[2] = ""+getString(R.string.booknm_2);
        items[3] = ""+getString(R.string.booknm_3);
        items[4] = ""+getString(R.string.booknm_4);
        items[5] = ""+getString(R.string.booknm_5);
        items[6] = ""+getString(R.string.booknm_6);
        items[7] = ""+getString(R.string.booknm_7);
        items[8] = ""+getString(R.string.booknm_8);
        items[9] = ""+getString(R.string.booknm_9);
        items[10] = ""+getString(R.string.booknm_10);
        items[11] = ""+getString(R.string.booknm_11);
        items[12] = ""+getString(R.string.booknm_12);
        items[13] = ""+getString(R.string.booknm_13);
        items[14] = ""+getString(R.string.booknm_14);
        items[15] = ""+getString(R.string.booknm_15);
        items[16] = ""+getString(R.string.booknm_16);
        items[17] = ""+getString(R.string.booknm_17);
        items[18] = ""+getString(R.string.booknm_18);
        items[19] = ""+getString(R.string.booknm_19);
        items[20] = ""+getString(R.string.booknm_20);
        items[21] = ""+getString(R.string.booknm_21);
        items[22] = ""+getString(R.string.booknm_22);
        items[23] = ""+getString(R.string.booknm_23);
        items[24] = ""+getString(R.string.booknm_24);
        items[25] = ""+getString(R.string.booknm_25);
        items[26] = ""+getString(R.string.booknm_26);
        items[27] = ""+getString(R.string.booknm_27);
        items[28] = ""+getString(R.string.booknm_28);
        items[29] = ""+getString(R.string.booknm_29);
        items[30] = ""+getString(R.string.booknm_30);
        items[31] = ""+getString(R.string.booknm_31);
        items[32] = ""+getString(R.string.booknm_32);
        items[33] = ""+getString(R.string.booknm_33);
        items[34] = ""+getString(R.string.booknm_34);
        items[35] = ""+getString(R.string.booknm_35);
        items[36] = ""+getString(R.string.booknm_36);
        items[37] = ""+getString(R.string.booknm_37);
        items[38] = ""+getString(R.string.booknm_38);
        items[39] = ""+getString(R.string.booknm_39);
        items[40] = ""+getString(R.string.booknm_40);
        items[41] = ""+getString(R.string.booknm_41);
        items[42] = ""+getString(R.string.booknm_42);
        items[43] = ""+getString(R.string.booknm_43);
        items[44] = ""+getString(R.string.booknm_44);
        items[45] = ""+getString(R.string.booknm_45);
        items[46] = ""+getString(R.string.booknm_46);
        items[47] = ""+getString(R.string.booknm_47);
        items[48] = ""+getString(R.string.booknm_48);
        items[49] = ""+getString(R.string.booknm_49);
        items[50] = ""+getString(R.string.booknm_50);
        items[51] = ""+getString(R.string.booknm_51);
        items[52] = ""+getString(R.string.booknm_52);
        items[53] = ""+getString(R.string.booknm_53);
        items[54] = ""+getString(R.string.booknm_54);
        items[55] = ""+getString(R.string.booknm_55);
        items[56] = ""+getString(R.string.booknm_56);
        items[57] = ""+getString(R.string.booknm_57);
        items[58] = ""+getString(R.string.booknm_58);
        items[59] = ""+getString(R.string.booknm_59);
        items[60] = ""+getString(R.string.booknm_60);
        items[61] = ""+getString(R.string.booknm_61);
        items[62] = ""+getString(R.string.booknm_62);
        items[63] = ""+getString(R.string.booknm_63);
        items[64] = ""+getString(R.string.booknm_64);
        items[65] = ""+getString(R.string.booknm_65);
        items[66] = ""+getString(R.string.booknm_66);

        arr2.add(""+getString(R.string.booknm_1));
        arr2.add(""+getString(R.string.booknm_2));
        arr2.add(""+getString(R.string.booknm_3));
        arr2.add(""+getString(R.string.booknm_4));
        arr2.add(""+getString(R.string.booknm_5));
        arr2.add(""+getString(R.string.booknm_6));

        arr2.add(""+getString(R.string.booknm_7));
        arr2.add(""+getString(R.string.booknm_8));
        arr2.add(""+getString(R.string.booknm_9));
        arr2.add(""+getString(R.string.booknm_10));
        arr2.add(""+getString(R.string.booknm_11));
        arr2.add(""+getString(R.string.booknm_12));

        arr2.add(""+getString(R.string.booknm_13));
        arr2.add(""+getString(R.string.booknm_14));
        arr2.add(""+getString(R.string.booknm_15));
        arr2.add(""+getString(R.string.booknm_16));
        arr2.add(""+getString(R.string.booknm_17));
        arr2.add(""+getString(R.string.booknm_18));

        arr2.add(""+getString(R.string.booknm_19));
        arr2.add(""+getString(R.string.booknm_20));
        arr2.add(""+getString(R.string.booknm_21));
        arr2.add(""+getString(R.string.booknm_22));
        arr2.add(""+getString(R.string.booknm_23));
        arr2.add(""+getString(R.string.booknm_24));

        arr2.add(""+getString(R.string.booknm_25));
        arr2.add(""+getString(R.string.booknm_26));
        arr2.add(""+getString(R.string.booknm_27));
        arr2.add(""+getString(R.string.booknm_28));
        arr2.add(""+getString(R.string.booknm_29));
        arr2.add(""+getString(R.string.booknm_30));

        arr2.add(""+getString(R.string.booknm_31));
        arr2.add(""+getString(R.string.booknm_32));
        arr2.add(""+getString(R.string.booknm_33));
        arr2.add(""+getString(R.string.booknm_34));
        arr2.add(""+getString(R.string.booknm_35));
        arr2.add(""+getString(R.string.booknm_36));

        arr2.add(""+getString(R.string.booknm_37));
        arr2.add(""+getString(R.string.booknm_38));
        arr2.add(""+getString(R.string.booknm_39));
        arr2.add(""+getString(R.string.booknm_40));
        arr2.add(""+getString(R.string.booknm_41));
        arr2.add(""+getString(R.string.booknm_42));

        arr2.add(""+getString(R.string.booknm_43));
        arr2.add(""+getString(R.string.booknm_44));
        arr2.add(""+getString(R.string.booknm_45));
        arr2.add(""+getString(R.string.booknm_46));
        arr2.add(""+getString(R.string.booknm_47));
        arr2.add(""+getString(R.string.booknm_48));

        arr2.add(""+getString(R.string.booknm_49));
        arr2.add(""+getString(R.string.booknm_50));
        arr2.add(""+getString(R.string.booknm_51));
        arr2.add(""+getString(R.string.booknm_52));
        arr2.add(""+getString(R.string.booknm_53));
        arr2.add(""+getString(R.string.booknm_54));

        arr2.add(""+getString(R.string.booknm_55));
        arr2.add(""+getString(R.string.booknm_56));
        arr2.add(""+getString(R.string.booknm_57));
        arr2.add(""+getString(R.string.booknm_58));
        arr2.add(""+getString(R.string.booknm_59));
        arr2.add(""+getString(R.string.booknm_60));

        arr2.add(""+getString(R.string.booknm_61));
        arr2.add(""+getString(R.string.booknm_62));
        arr2.add(""+getString(R.string.booknm_63));
        arr2.add(""+getString(R.string.booknm_64));
        arr2.add(""+getString(R.string.booknm_65));
        arr2.add(""+getString(R.string.booknm_66));

        // The same "PrefName" file holds the reading position and the audio keys.
        mPref = getSharedPreferences("PrefName", MODE_PRIVATE);

        final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
                this,
                R.layout.simple_list, arr2);
        listView2.setAdapter(adapter2);
        listView2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picks a book with nextInt(66)+1, giving 1-66, then a chapter with
                // nextInt(lastj[book])+1. For book 19 that is a chapter from 1 to 150.
                if(position==0){
                    Bundle extras = new Bundle();
                    Random rand = new Random();
                    int randTmp = rand.nextInt(66) + 1;
                    extras.putString("bcode", ""+randTmp);
                    int randTmp2 = rand.nextInt(lastj[randTmp]) + 1;
                    extras.putString("bjang", ""+randTmp2);
                    extras.putString("fsizeint", ""+fsizeint);
                    onChgActivity();
                    Intent newmain = new Intent(mContext, StartActivity.class);
                    newmain.putExtras(extras);
                    mContext.startActivity(newmain);
                }else if(position==1){
                    onChgActivity();
                    Intent newmain = new Intent(mContext, ScrapActivity.class);
                    startActivityForResult(newmain, 300);
                }else if(position==2){
                    onChgActivity();
                    Intent newmain = new Intent(mContext, AudioActivity.class);
                    mContext.startActivity(newmain);
                }else{
                    showChapterDialog(""+(position-2));
                }
            }

        });

        // The verse list is backed by alist through cAdapter; setListView fills it later.
        listview_wrap = findViewById(R.id.listview_wrap);
        listview = findViewById(R.id.cat_list);
        alist = new ArrayList<DataInfo>();
        cAdapter = new CustomAdapter(this, R.layout.list_detail, alist);
        listview.setAdapter(cAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes position-1 on purpose. showVerseActions reads alist.get(pintdata+1), so
                // the two offsets cancel and the tapped row itself is used. Tapping row 0 sends
                // "-1" and reads alist.get(0).
                showVerseActions(""+(position-1));
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The top search field. A query from here reloads this activity in search mode, while
        // book_name_btn sends keywords to SearchActivity.
        final TextView SchKeyword = findViewById(R.id.SearchKeyword);
        SchKeyword.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter key starts a search, once, on its key down
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(SchKeyword.getWindowToken(), 0);

                    // The text travels as typed in "uri" and is used as-is for the title and the
                    // LIKE pattern in setListView, so "a b" stays "a b".
                    String tkeysz = SchKeyword.getText().toString();

                    // Any player is released before the search screen opens.
                    onChgActivity();
                    SchKeyword.clearFocus();
                    Bundle extras = new Bundle();
                    extras.putString("uri", tkeysz);
                    Intent newmain = new Intent(mContext, StartActivity.class);
                    newmain.putExtras(extras);
                    mContext.startActivity(newmain);
                    return true;
                }
                return false;
            }
        });

        // The reading position lives in the "PrefName" file, beside the audio position that mPref
        // writes there.
        final SharedPreferences prefs = getSharedPreferences("PrefName", MODE_PRIVATE);

        // Defaults for a launch with nothing stored: book 1, chapter 1, size 2. in_bv is not
        // changed again here.
        in_bc = 1;
        in_bj = 1;
        in_bv = 2;
        nsize = 2;

        // The saved position is used only on a plain launch, with no search "uri" and no chapter
        // "bjang" extra. Book and chapter must both be stored, otherwise book 1, chapter 1 stays;
        // the audio screen stores them without a size, which then stays at 2. A verse it stores
        // (in_bs_mem) is scrolled to once, as the bjul extra.
        if(getIntent().getStringExtra("uri")==null && getIntent().getStringExtra("bjang")==null){
            String in_bc_mem = prefs.getString("in_bc_mem", "");
            String in_bj_mem = prefs.getString("in_bj_mem", "");
            String in_fs_mem = prefs.getString("in_fs_mem", "");
            // The extra is set on this activity's own intent so the bjul check further down picks
            // it up. The default "0" means no scroll.
            getIntent().putExtra("bjul", prefs.getString("in_bs_mem", "0"));
            prefs.edit().remove("in_bs_mem").commit();

            // Both strings must be non-empty, so a half-written position falls back to book 1,
            // chapter 1.
            if( !in_bc_mem.equals("") && !in_bj_mem.equals("") ){
                in_bc = Integer.parseInt(in_bc_mem);
                in_bj = Integer.parseInt(in_bj_mem);
            }
            if( !in_fs_mem.equals("") ){
                fsizeint = Float.parseFloat(in_fs_mem);
                nsize = (int) fsizeint;
            }
        }

        // Chapter navigation always stores the target as the new saved position, so a plain
        // relaunch reopens it. Every sender shown here passes bcode, bjang and fsizeint together;
        // a missing one would be stored as the text "null" and then fail to parse.
        if(getIntent().getStringExtra("bjang")!=null){
            String bc = getIntent().getStringExtra("bcode");
            String bj = getIntent().getStringExtra("bjang");
            String fs = getIntent().getStringExtra("fsizeint");
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("in_bc_mem", ""+bc);
            editor.putString("in_bj_mem", ""+bj);
            editor.putString("in_fs_mem", ""+fs);
            editor.commit();

            in_bc = Integer.parseInt(bc);
            in_bj = Integer.parseInt(bj);
            fsizeint = Float.parseFloat(fs);
            nsize = (int) fsizeint;
        }

        fsize = findViewById(R.id.sizeSeekBar);
        prev_book = findViewById(R.id.prev_book);
        next_book = findViewById(R.id.next_book);

        // For example, book code 19 and chapter 23 give items[19] + " Chapter 23".
        TextView toptlt = findViewById(R.id.toptlt);
        toptlt.setText(items[in_bc]+" Chapter "+in_bj);

        schtype = true;
        // Search results have no neighbouring chapter, so prev and next are hidden and the title
        // shows the query.
        if(getIntent().getStringExtra("uri")!=null){
            toptlt.setText(""+getString(R.string.schresult)+" "+getIntent().getStringExtra("uri"));
            schtype = false;
            prev_book.setVisibility(View.INVISIBLE);
            next_book.setVisibility(View.INVISIBLE);
        }

        book_jang_btn.setText(items[in_bc]+" Chapter "+in_bj);
        // Enter on key down sends the trimmed text to SearchActivity, or shows a toast if it is
        // empty. The field is cleared first. Returning false leaves the key event to default
        // handling.
        book_name_btn.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        String schtext = book_name_btn.getText().toString().trim();
                        book_name_btn.setText("");

                        if (TextUtils.isEmpty(schtext)) {
                            Toast.makeText(mContext, "Please enter your keyword.", Toast.LENGTH_SHORT).show();
                        } else{
                            onChgActivity();
                            Bundle extras = new Bundle();
                            extras.putString("keyword", ""+schtext);
                            Intent newmain = new Intent(mContext, SearchActivity.class);
                            newmain.putExtras(extras);
                            mContext.startActivity(newmain);
                        }
                    }
                }
                return false;
            }
        });

        // Reopens the chapter list for the book being shown.
        book_jang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChapterDialog(""+in_bc);
            }
        });

        // On a plain launch this is the stored verse or "0"; after a bookmark it is julID.
        in_bjul = 0;
        if(getIntent().getStringExtra("bjul")!=null){
            in_bjul = Integer.parseInt(getIntent().getStringExtra("bjul"));
        }

        // hideLoading runs before showLoading, and handleMessage calls hideLoading again after the
        // list is filled.
        CDialog.hideLoading();
        CDialog.showLoading(this);
        createThreadAndDialog();

        // One builder is reused for every PLAY press; setItems replaces its listener each time.
        player_alert = new AlertDialog.Builder(this);
        player_alert.setTitle("Audio Bible");

        listups = new String[3];
        listups[0] = "Auto flip - Internet";
        listups[1] = "1 chapter only - Internet";
        listups[2] = "1 chapter only - Offline";

        // The button text is the audio state. PLAY opens the choices, STOP ends streaming, and
        // LOADING (set while buffering) does nothing.
        voicebtn = findViewById(R.id.voicebtn);
        voicebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getbtn_play = voicebtn.getText().toString();
                if(getbtn_play.equalsIgnoreCase("PLAY")){


                    audio_tempInt = in_bc;
                    audio_tmpInt2 = in_bj;

                    player_alert.setItems(listups, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // Streaming with automatic chapter turning is handled by
                            // AudioActivity, which starts from the maudio_bc and maudio_bj keys
                            // written here.
                            if(item==0){
                                onChgActivity();
                                // The audio screen reads these keys from "PrefName", held in mPref.
                                SharedPreferences.Editor editor = mPref.edit();
                                editor.putString("maudio_bc", ""+in_bc);
                                editor.putString("maudio_bj", ""+in_bj);
                                editor.commit();

                                Intent newmain = new Intent(mContext, AudioActivity.class);
                                mContext.startActivity(newmain);
                                overridePendingTransition(0, 0);
                            }else if(item==1){
                                // Speech is stopped first, so the two outputs never overlap.
                                try {
                                    if (_tts != null) {
                                        _tts.stop();
                                        _ttsActive = false;
                                    }
                                }catch (Exception ee){

                                }

                                // A player left from an earlier choice is released first.
                                onChgActivity();
                                player = new MediaPlayer();
                                player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                try {
                                    // The book and chapter are sent as the p and j query
                                    // parameters of the stream request.
                                    player.setDataSource("http://203.0.113.10/kjvbible/audio.php?t=YOUR_AUDIO_TOKEN&p="+in_bc+"&j="+in_bj+"&c=YOUR_AUDIO_KEY");
                                    // prepareAsync returns at once. The listeners set below still
                                    // receive the prepared and info events, because those arrive
                                    // later through the main thread's message loop.
                                    player.prepareAsync();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(StartActivity.mContext, "Loading Failed", Toast.LENGTH_SHORT).show();
                                }

                                // When the chapter ends, the player is released and the button
                                // goes back to PLAY.
                                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        onChgActivity();
                                    }
                                });

                                // While buffering the button reads LOADING, and taps on it are
                                // ignored until buffering ends and it reads STOP again.
                                player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                        switch (what) {
                                            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                                voicebtn.setText("LOADING");
                                                break;
                                            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                                voicebtn.setText("STOP");
                                                break;
                                        }
                                        return false;
                                    }
                                });

                                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer players) {
                                        players.start();
                                        voicebtn.setText("STOP");
                                    }
                                });

                                player.setLooping(false);

                            }else if(item==2){
                                // With the engine unusable, only a notice is shown. Otherwise the
                                // same choice either asks to stop the current reading or asks to
                                // start one.
                                if(ttsavailablechk){
                                    if(_ttsActive){
                                        // 예, 아니오
                                        new AlertDialog.Builder(StartActivity.this)
                                                .setTitle("Titel")
                                                .setMessage("Do you really want to stop audio?")
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton)
                                                {
                                                    try {
                                                        if (_tts != null) {
                                                            _tts.stop();
                                                            _ttsActive = false;
                                                        }
                                                    }catch (Exception ee){

                                                    }

                                                }})
                                                .setNegativeButton(android.R.string.no, null).show();

                                    }else{
                                        // 예, 아니오
                                        new AlertDialog.Builder(StartActivity.this)
                                                .setTitle("Titel")
                                                .setMessage("Do you really want to read bible?")
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton)
                                                {
                                                    _tts.setLanguage(Locale.US);
                                                    // The flag must be true before speech runs, since
                                                    // its loop breaks as soon as the flag is false.
                                                    _ttsActive = true;
                                                    speech(readingstr);
                                                }})
                                                .setNegativeButton(android.R.string.no, null).show();
                                    }
                                }else{
                                    new AlertDialog.Builder(StartActivity.this)
                                            .setTitle("Read Bible")
                                            .setMessage("sorry. your phone is not support!")
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton)
                                            {

                                            }})
                                            .show();
                                }

                            }
                        }
                    });
                    player_alert.show();
                }else if(getbtn_play.equalsIgnoreCase("STOP")){

                    // Only a playing player is stopped and released here; one still preparing or
                    // buffering stays until onChgActivity. The button returns to PLAY in either
                    // case.
                    if(player!=null){
                        if(player.isPlaying()){
                            player.stop();
                            player.release();
                            player = null;
                        }
                    }

                    voicebtn.setText("PLAY");
                }else if(getbtn_play.equalsIgnoreCase("LOADING")){

                }
            }
        });

        // Moves back one chapter within the same book only; at chapter 1 the target is 0, so a
        // toast is shown instead.
        prev_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempInt = in_bj-1;

                if(tempInt >= 1){
                    Bundle extras = new Bundle();
                    extras.putString("bcode", ""+in_bc);
                    extras.putString("bjang", ""+tempInt);
                    extras.putString("fsizeint", ""+fsizeint);
                    onChgActivity();
                    Intent newmain = new Intent(mContext, StartActivity.class);
                    newmain.putExtras(extras);
                    mContext.startActivity(newmain);
                    overridePendingTransition(0, 0);
                }else{
                    Toast.makeText(mContext, "The current first page.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Moves forward within the same book, bounded by lastj. Book 19 at chapter 150 gives 151,
        // which is more than 150, so a toast is shown.
        next_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempInt = in_bj+1;
                if(tempInt <= lastj[in_bc]){
                    Bundle extras = new Bundle();
                    extras.putString("bcode", ""+in_bc);
                    extras.putString("bjang", ""+tempInt);
                    extras.putString("fsizeint", ""+fsizeint);
                    onChgActivity();
                    Intent newmain = new Intent(mContext, StartActivity.class);
                    newmain.putExtras(extras);
                    mContext.startActivity(newmain);
                    overridePendingTransition(0, 0);
                }else{
                    Toast.makeText(mContext, "The current last page.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The banner area stays hidden until an ad loads, so a failed load takes no space.
        banner_d = findViewById(R.id.banner_d);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(MY_AD_UNIT_ID);

        banner_d.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner_d.setVisibility(View.VISIBLE);
            }
            public void onAdFailedToLoad(int errorcode) {

            }
        });
        banner_d.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Progress runs from 0 to 10. A change only redraws the list and updates fsizeint; it is
        // stored in preferences when the next navigation passes it as an extra.
        fsize.setMax(10);
        fsize.setProgress(nsize);
        fsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                fsizeint = progress;
                cAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there
     * and may touch views. It loads the list, hides the loading dialog and drops any other pending
     * message 0.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setListView();
            CDialog.hideLoading();
            handler.removeMessages(0);
        }
    };

    /**
     * Database preparation runs off the main thread and getLists posts the result to handler. An
     * Exception from getLists is swallowed. The Error it throws on IOException is not an
     * Exception, so it ends the thread and no message is sent.
     */
    void createThreadAndDialog() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    getLists();
                } catch (Exception e) {

                }

                try {
                    // getLists has already sent its message, so this sleep does not delay the
                    // list.
                    Thread.sleep(7000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Runs on the background thread. createDataBase must finish before the message is sent,
     * because setListView opens the database file directly.
     */
    private void getLists() {

        myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.createDataBase();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        handler.sendEmptyMessage(0);
    }

    /**
     * Copies the "bible" asset to DB_PATH + DB_NAME in 1024-byte chunks until read returns 0 or
     * less. An existing file at that path is overwritten.
     */
    private void copyDataBase() throws IOException{
        //Open your local db as the input stream
        InputStream myInput = mContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Extracts every entry of zipfile under directory, creating the directory first. Any failure,
     * including a missing zip file, reaches the caller as the declared IOException.
     */
    public static void unzip(File zipfile, File directory) throws IOException {
        try {
            if(!directory.isDirectory())
                directory.mkdirs();
            ZipInputStream zfile = new ZipInputStream(new FileInputStream(zipfile));
            try {
                ZipEntry entry = null;
                while ((entry = zfile.getNextEntry()) != null) {
                    String entryName = entry.getName();
                    // The entry name is joined to the target directory as given, so nested names
                    // produce nested paths.
                    String fullPath = directory+File.separator+entryName;
                    if (entry.isDirectory()) {
                        // Assume directories are stored parents first then children.
                        File unzipFile = new File(fullPath);
                        if(!unzipFile.isDirectory())
                            unzipFile.mkdirs();
                        continue;
                    }

                    // false truncates any existing file, so a second unzip overwrites earlier
                    // output.
                    FileOutputStream out = new FileOutputStream(fullPath, false);
                    try {
                        // Reads one byte at a time until -1, which marks the end of the current
                        // entry, not of the whole archive.
                        for (int c = zfile.read(); c != -1; c = zfile.read()) {
                            out.write(c);
                        }
                        zfile.closeEntry();
                    }
                    finally {
                        out.close();
                    }
                }
            }
            finally {
                zfile.close();
            }

        } catch(Exception e){
            throw new IOException(e);
        }
    }

    /**
     * Clears the list, runs either the search or the chapter query, turns each row into a
     * DataInfo, then closes the cursor and the database and scrolls to in_bjul. It runs once per
     * instance, through handler.
     */
    private void setListView(){

        alist.clear();

        //DB를 가져오자.
        if (mDatabase == null) {
            mDatabase = SQLiteDatabase.openDatabase(DB_PATH2 + DB_NAME2, null, SQLiteDatabase.OPEN_READWRITE);
        }

        Cursor cursor;

        if(getIntent().getStringExtra("uri")!=null){
            String tmpschKey = getIntent().getStringExtra("uri");
            // The typed text is bound as a parameter inside % wildcards. For "love" the pattern is
            // "%love%", matching any verse text that contains it; at most 100 rows come back,
            // ordered by _id.
            cursor = mDatabase.rawQuery("select  * from bible where Cont like ? order by _id ASC limit 100", new String[]{"%" + tmpschKey + "%"});
        }else{
            // Book and chapter are compared as quoted text. Book 19, chapter 23 gives
            // bibleCode='19' and Jang='23'.
            cursor = mDatabase.rawQuery("select  * from bible where bibleCode='"+in_bc+"' and Jang='"+in_bj+"'  " +
                " order by _id ASC", null);
        }

        int print_row=0;
        if(cursor!=null){
            if(cursor.moveToFirst()) {
                String strRow = "--------------------------------\n";
                for (int i=0; i<cursor.getColumnCount(); i++){
                    strRow += cursor.getColumnName(i) + " | ";
                }
                strRow += "\n";

                do {
                    String strRow2 = null;
                    String strRow3 = null;
                    String strRow4 = null;
                    String strRow5 = null;

                    // Every pass reads the same columns 2 to 5, so the loop gives the same values
                    // as a single read.
                    for (int i=0; i<cursor.getColumnCount(); i++){
                        strRow2 = "" + cursor.getString(2);
                        strRow3 = ""+ cursor.getString(3);
                        strRow4 = ""+ cursor.getString(4);
                        strRow5 = ""+ cursor.getString(5);
                    }

                    // Concatenating with "" turns a null column into the text "null", so only an
                    // empty verse text is skipped, and skipped rows do not count toward print_row.
                    if(!strRow5.equals("") && strRow5!=null){
                        // Columns 5, 4, 3 and 2 are passed to DataInfo in that order after the
                        // empty first text argument.
                        cAdapter.add(new DataInfo(getApplicationContext(),"", strRow5,  ""+strRow4,  ""+strRow3,  ""+strRow2));
                        readingstr = readingstr + strRow5;
                        ++print_row;
                    }
                }while(cursor.moveToNext());
            }
        }

        // Covers both an empty query result and a result whose rows all had empty text.
        if(print_row==0){
            Toast.makeText(mContext, "There are no results.", Toast.LENGTH_SHORT).show();
        }

        cursor.close();
        mDatabase.close();
        cAdapter.notifyDataSetChanged();

        // bjul is one-based, so verse 5 selects row 4, placed 12 pixels below the top of the list.
        if(in_bjul>0){
            listview.setSelectionFromTop(in_bjul-1,12);
        }
    }
    /**
     * Has no body; the list listeners that take effect are the anonymous ones set in onCreate.
     */
    public void onItemClick(AdapterView<?> parent, View v, int position, long id){
    }

    /**
     * Offers share, copy and bookmark for one verse. The number stored in pintdata is one less
     * than the tapped row, and every branch reads alist.get(pintdata+1).
     */
    private void showVerseActions(String intdata){
        pintdata = Integer.parseInt(intdata);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Select to action.");

        // This local array hides the static items table, which is why the branches below write
        // StartActivity.items for book names.
        String[] items ={
                "Share quote",
                "Save text to clipboard",
                "Add bookmark"
        };

        alert.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if(item==0) {
                    // Builds an ACTION_SEND plain-text intent with one empty recipient and the
                    // verse text as body, shown through a chooser titled "Share quote".
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    String[] recipients = {""};
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                    // The subject has the form "<book> <mtype>:<data2>", the book being the verse's
                    // own (its source). The bookmark branch uses the same string as its lookup key.
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, StartActivity.items[Integer.parseInt(alist.get(pintdata+1).getSource())]+" "+alist.get(pintdata+1).getMtype()+":"+alist.get(pintdata+1).getData2());
                    emailIntent.putExtra(Intent.EXTRA_TEXT, ""+alist.get(pintdata+1).getData());
                    emailIntent.setType("text/plain");
                    startActivity(Intent.createChooser(emailIntent, "Share quote"));
                    Toast.makeText(mContext, "Share quote.", Toast.LENGTH_SHORT).show();
                }else if(item==1){
                    // Uses android.text.ClipboardManager, whose setText puts the verse text on the
                    // clipboard.
                    ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(alist.get(pintdata+1).getData());
                    Toast.makeText(mContext, "Save text to clipboard.", Toast.LENGTH_SHORT).show();
                }else if(item==2){
                    int lcnt = localDatabaseHandler.getBookmarkCount(StartActivity.items[Integer.parseInt(alist.get(pintdata+1).getSource())]+" "+alist.get(pintdata+1).getMtype()+":"+alist.get(pintdata+1).getData2());
                    // The listCont takes pintdata as text, then the same key string, then the
                    // verse's mtype, data2, source and data.
                    bookmark = new listCont( ""+pintdata, StartActivity.items[Integer.parseInt(alist.get(pintdata+1).getSource())]+" "+alist.get(pintdata+1).getMtype()+":"+alist.get(pintdata+1).getData2(),  alist.get(pintdata+1).getMtype(),  alist.get(pintdata+1).getData2(),  alist.get(pintdata+1).getSource(),  alist.get(pintdata+1).getData());

                    // A bookmark is added only when getBookmarkCount returns 0 or less for that
                    // key, so repeated taps do not duplicate it. The handler is closed after every
                    // attempt.
                    if(lcnt<=0){
                        localDatabaseHandler.addBookmark(bookmark);
                        Toast.makeText(mContext, "Bookmarked", Toast.LENGTH_SHORT).show();
                    }
                    localDatabaseHandler.close();
                }
            }
        });
        alert.show();
    }

    /**
     * Set by showVerseActions before its dialog opens; it is one less than the tapped list row.
     */
    int pintdata;

    /**
     * The bookmark list (ScrapActivity) answers 301 with bibleID, jangID and julID: the reader
     * opens that chapter scrolled to that verse.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child returning 301 opens the verse it
        // describes.
        if (resultCode == 301) {
            startActivity(verseIntent(this, data));
        }
    }

    /**
     * Converts the int extras into the string extras that onCreate reads, with defaults book 1,
     * chapter 1, verse 0. bibleID 43, jangID 3 and julID 16 become "43", "3" and "16", and the new
     * reader scrolls to row 15.
     */
    static Intent verseIntent(Context context, Intent data) {
        Bundle extras = new Bundle();
        extras.putString("bcode", ""+data.getIntExtra("bibleID", 1));
        extras.putString("bjang", ""+data.getIntExtra("jangID", 1));
        extras.putString("fsizeint", ""+fsizeint);
        extras.putString("bjul", ""+data.getIntExtra("julID", 0));
        Intent newmain = new Intent(context, StartActivity.class);
        newmain.putExtras(extras);
        return newmain;
    }


    @Override
    public void onInit(int status) {
        // Any init failure, or US English reported missing or unsupported, disables the offline
        // reading choice.
        if(status == TextToSpeech.SUCCESS){
            int result = _tts.setLanguage(Locale.US);
            if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
                ttsavailablechk = false;
            }
        } else {
            ttsavailablechk = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The engine is created on the first resume and kept until onDestroy shuts it down. This
        // activity's onInit sets the language and ttsavailablechk.
        if(_tts == null){
            _tts = new TextToSpeech(getApplicationContext(), this);
        }
        // Keeps the soft keyboard hidden when the screen returns, even though it has two text
        // fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onPause(){
        super.onPause();

        // Leaving the screen stops queued speech and clears _ttsActive, so reading must be started
        // again after returning.
        try {
            if(_tts != null){
                _tts.stop();
                _ttsActive = false;
            }
        }catch (Exception ee){

        }
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before super.onDestroy, and then any player and the speech
        // engine are released.
        adView.destroy();
        super.onDestroy();

        onChgActivity();

        try {
            if (_tts != null) {
                _tts.shutdown();
                _tts = null;
                _ttsActive = false;
            }
        }catch (Exception ee){

        }
    }

    /**
     * Called before every navigation, on stream completion and in onDestroy, so at most one
     * streaming player exists at a time.
     */
    public void onChgActivity() {
        if(player != null) {
            // stop() throws IllegalStateException in some player states, such as before
            // preparation finishes. The catch keeps teardown going: the player is released, and
            // the button returns to PLAY, whenever a player existed.
            try {
                player.stop();
            } catch (IllegalStateException e) {

            }
            player.release();
            player = null;
            // The button is reset only when a player existed; otherwise its text is left as is.
            voicebtn.setText("PLAY");
        }
    }

    // Queues the text in 20-character pieces; the last piece is spoken when substring runs past the end
    private void speech(String testStri){

        int position = 0;
        int sizeOfChar = testStri.length();

        // substring(0, length) keeps the whole text, since position is 0.
        testStri = testStri.substring(position, sizeOfChar);
        int next = 20;
        for(int i=0;;i=i+20){
            Log.e("in loop",""+i);
            try {
                 if (_ttsActive) {
                    // Each pass takes the next 20 characters, cutting through words where they
                    // fall. For a 45-character text, passes at 0 and 20 speak 0-20 and 20-40. At
                    // 40, substring(40, 60) throws, and the catch speaks characters 40 to 45.
                    String temp = testStri.substring(i,next);
                    HashMap<String, String> myHashAlarm = new HashMap<String, String>();
                    // The piece text itself is the utterance id.
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, temp);
                    // Rate 0.8 is set for each piece. QUEUE_ADD appends it after the pieces
                    // already queued, so the text is read in order.
                    _tts.setSpeechRate(0.8f);
                    _tts.speak(temp, TextToSpeech.QUEUE_ADD, myHashAlarm);
                    next=next+20;
                } else {
                    break;
                }

            }catch (Exception e1){

                if (_ttsActive) {
                    // When the length is an exact multiple of 20, this last piece is empty; an
                    // empty text throws on the first pass and speaks an empty string.
                    String temp = testStri.substring(i,testStri.length());
                    _tts.setSpeechRate(0.8f);
                    _tts.speak(temp, TextToSpeech.QUEUE_ADD, null);
                }
                break;

            }
        }

    }
}
