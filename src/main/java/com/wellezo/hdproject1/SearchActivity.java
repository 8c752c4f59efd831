/*
 * Shows either the verses of one book chapter or up to 100 verses that match a typed search, in a
 * list placed behind a left-side menu drawer. onCreate decides what to show from the intent extras
 * ("uri" or "keyword" for a search, "bcode"/"bjang"/"fsizeint" for a chapter) or from the last
 * chapter saved in preferences. It then starts a worker thread that prepares the database through
 * DataBaseHelper and posts to handler, which fills the list on the main thread in setListView.
 * Chapter moves and searches do not reload this screen; they start a fresh SearchActivity carrying
 * new extras. A long press on a verse offers share, copy and bookmark actions, and a TextToSpeech
 * engine made in onResume can read out the text that setListView gathers.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.wellezo.hdproject1.adapter.CustomAdapter_Search;
import com.wellezo.hdproject1.adapter.DataInfo;
import com.wellezo.hdproject1.adapter.dbConn;
import com.wellezo.hdproject1.adapter.listCont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * Implements OnInitListener so that the TextToSpeech engine created in onResume reports its
 * readiness back through onInit.
 */
public class SearchActivity extends Activity implements TextToSpeech.OnInitListener {
    public static final String ROOT_DIR = "/data/data/com.wellezo.hdproject1/";
    public static final String TABLE_NAME = "bible";

    /**
     * Bundle keys that onCreate reads back when the activity is recreated from saved state.
     */
    private static final String STATE_ACTIVE_POSITION = "com.wellezo.hdproject1.StartActivity.activePosition";
    private static final String STATE_CONTENT_TEXT = "com.wellezo.hdproject1.StartActivity.contentText";

    private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String DATABASE_NAME = "bible";

    /**
     * Holds the LIKE pattern of the latest search as set in setListView: the raw text for a "uri"
     * search, or the keyword with spaces turned into % for a "keyword" search. Being static, it
     * outlives this instance.
     */
    public static String skeyword;
    private MenuDrawer mMenuDrawer;
    private int mActivePosition = -1;
    private String mContentText;

    ArrayList<DataInfo> alist;

    /**
     * Book names indexed by book code. Slot 0 stays blank so codes 1 to 66 index in directly, and
     * onCreate fills the slots from string resources each time it runs.
     */
    public static final String[] items = new String[67];
    /**
     * Static, and set in onCreate to the newest instance; the dialog and list listeners start
     * their activities through it.
     */
    static Context mContext;
    /**
     * Font size shared by every screen of this class. It comes from the "fsizeint" extra, from
     * preferences or from the SeekBar, and each chapter intent built here forwards it as a string.
     */
    public static float fsizeint = 2.0f;
    /**
     * Reset to true in onCreate for chapter view, and set to false once a "uri" or "keyword"
     * search is shown.
     */
    public static Boolean schtype = true;
    RelativeLayout banner_d;
    private AdView adView;
    CustomAdapter_Search cAdapter;

    static Boolean downloadFlag = false;

    String keyword;
    String mResult;
    String mUrl;

    private static String DB_PATH = "/data/data/com.wellezo.hdproject1/databases/";
    private static String DB_NAME = "bible";

    /**
     * setListView opens the file at DB_PATH2 + DB_NAME2, that is the bible.db file under the app's
     * databases folder, in read-write mode.
     */
    private static String DB_PATH2 = "/data/data/com.wellezo.hdproject1/databases/";
    private static String DB_NAME2 = "bible.db";

    /**
     * Opened lazily by setListView on its first call and closed again at the end of that call.
     */
    private SQLiteDatabase mDatabase;
    private SQLiteDatabase myDataBase;

    ListView listview;
    ListView cat_list;

    EditText book_name_btn;
    Button book_jang_btn;

    DataBaseHelper myDbHelper;

    Button prev_book;
    Button next_book;

    SeekBar fsize;
    TextView toptlt;

    TextView result_chk;

    Button morebtn;

    /**
     * Lists every chapter of one book and, on a pick, opens a new SearchActivity at that chapter
     * with the current font size. intdata must be a numeric book code from 1 to 66, because it
     * indexes items and lastj.
     */
    private void showChapterDialog(String intdata) {
        AlertDialog.Builder alert = new AlertDialog.Builder(SearchActivity.this);
        // The code is kept in the field tmpInt because the click listener below reads it later,
        // when the user actually picks a chapter.
        tmpInt = Integer.parseInt(intdata);
        alert.setTitle("" + items[tmpInt]);

        // One entry per chapter. For book 1, lastj[1] is 50, so the dialog shows "Chapter 1"
        // through "Chapter 50".
        String[] listup = new String[lastj[tmpInt]];

        for (int i = 0; i < lastj[tmpInt]; i++) {
            listup[i] = "Chapter " + (i + 1);
        }

        alert.setItems(listup, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Bundle extras = new Bundle();
                extras.putString("bcode", "" + tmpInt);
                // The dialog index is 0-based and chapters are 1-based, so picking the first entry
                // (item 0) sends bjang "1".
                extras.putString("bjang", "" + (item + 1));
                extras.putString("fsizeint", "" + fsizeint);
                Intent newmain = new Intent(mContext, SearchActivity.class);
                newmain.putExtras(extras);
                mContext.startActivity(newmain);
            }
        });

        alert.show();

    }

    /**
     * Offers share, copy and bookmark for one result row. intdata is the row position minus one,
     * and every read below adds the one back.
     */
    private void showVerseActions(String intdata) {
        pintdata = Integer.parseInt(intdata);

        AlertDialog.Builder alert = new AlertDialog.Builder(SearchActivity.this);

        alert.setTitle("Select to action.");

        // This local array hides the static book-name field of the same name, which is why the
        // code below spells out SearchActivity.items.
        String[] items = {
                "Share quote",
                "Save text to clipboard", "Add bookmark"
        };

        alert.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                if (item == 0) {
                    // Sends the verse through any app that accepts ACTION_SEND plain text, picked
                    // in a system chooser.
                    final Intent emailIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    String[] tos = {
                        ""
                    };
                    // EXTRA_EMAIL carries a single blank address, so mail apps open with the
                    // recipient left for the user to fill in.
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
                    // The subject is the chosen row's own book name (its source) followed by its
                    // mtype:data2.
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                            SearchActivity.items[Integer.parseInt(alist.get(pintdata + 1).getSource())]
                                    + " "
                                    + alist.get(pintdata + 1).getMtype()
                                    + ":"
                                    + alist.get(pintdata + 1).getData2());
                    // Html.fromHtml turns the row text into display text without its markup, such
                    // as the red font tag that setListView adds around a keyword, so only the
                    // words are shared.
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, ""
                            + Html.fromHtml(alist.get(pintdata + 1).getData()));
                    emailIntent.setType("text/plain");
                    startActivity(Intent.createChooser(emailIntent,
                            "Share quote"));

                    Toast.makeText(mContext, "Share quote.", Toast.LENGTH_SHORT)
                            .show();

                } else if (item == 1) {

                    // Uses the older android.text.ClipboardManager; setText replaces whatever was
                    // on the clipboard with the verse as plain text.
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setText(Html.fromHtml(alist.get(pintdata + 1).getData()).toString());

                    Toast.makeText(mContext, "Save text to clipboard.",
                            Toast.LENGTH_SHORT).show();
                } else if (item == 2) {
                    // getBookmarkCount is called with the same "book chapter:verse" label that is
                    // stored in the bookmark. A new bookmark is added only when this returns 0 or
                    // less, so the same label is not bookmarked twice.
                    int lcnt = localDatabaseHandler.getBookmarkCount(SearchActivity.items[Integer.parseInt(alist.get(pintdata + 1).getSource())]
                            + " "
                            + alist.get(pintdata + 1).getMtype() + ":"
                            + alist.get(pintdata + 1).getData2());

                    // The record stores the row index, the same label that was just counted, and
                    // the row's mtype, data2, source and raw HTML text.
                    bookmark = new listCont("" + pintdata, SearchActivity.items[Integer.parseInt(alist.get(pintdata + 1).getSource())]
                            + " "
                            + alist.get(pintdata + 1).getMtype() + ":"
                            + alist.get(pintdata + 1).getData2(), alist.get(
                            pintdata + 1).getMtype(), alist.get(pintdata + 1)
                            .getData2(), alist.get(pintdata + 1).getSource(),
                            alist.get(pintdata + 1).getData());

                    if (lcnt <= 0) {

                        localDatabaseHandler.addBookmark(bookmark);

                        Toast.makeText(mContext, "Bookmarked",
                                Toast.LENGTH_SHORT).show();

                    }

                    // The handler is closed after every bookmark choice, whether or not a bookmark
                    // was added.
                    localDatabaseHandler.close();
                }
            }

        });

        alert.show();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate sets up the drawer, both lists, the search fields, the chapter navigation, the
        // TTS button, the banner and the size bar. It then starts the background load that fills
        // the verse list.
        super.onCreate(savedInstanceState);

        // Only these two values are restored. The verse list itself is rebuilt from the intent
        // extras on every creation.
        if (savedInstanceState != null) {
            mActivePosition = savedInstanceState
                    .getInt(STATE_ACTIVE_POSITION);
            mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);
        }

        // The menu sits behind the content and is revealed from the left. TOUCH_MODE_FULLSCREEN
        // lets a drag anywhere on the content open it.
        mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, MenuDrawer.MENU_DRAG_CONTENT);
        mMenuDrawer.setContentView(R.layout.activity_main);
        mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
        mMenuDrawer.setMenuView(R.layout.left_menu);

        mContext = this;

        // One bookmark handler per instance. showVerseActions uses it and then closes it.
        localDatabaseHandler = new dbConn(mContext);

        // A SeekBar is reported as draggable, so a horizontal drag on the font-size bar moves the
        // bar instead of pulling out the drawer.
        mMenuDrawer.setOnInterceptMoveEventListener(new MenuDrawer.OnInterceptMoveEventListener() {
            @Override
            public boolean isViewDraggable(View v, int dx, int x, int y) {
                return v instanceof SeekBar;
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

        // The drawer list. It holds three fixed entries followed by the 66 book names, so book
        // code n sits at list position n + 2.
        ListView listView2 = findViewById(R.id.list);

        ArrayList<String> arr2 = new ArrayList<String>();
        arr2.add("" + getString(R.string.booknm_s));
        arr2.add("" + getString(R.string.booknm_w));
        arr2.add("★Audio Bible");

        // Book names for titles, dialogs and share labels, indexed by book code.
        items[0] = "";
        items[1] = ("" + getString(R.string.booknm_1));
        items[2] = ("" + getString(R.string.booknm_2));
        items[3] = ("" + getString(R.string.booknm_3));
        items[4] = ("" + getString(R.string.booknm_4));
        items[5] = ("" + getString(R.string.booknm_5));
        items[6] = ("" + getString(R.string.booknm_6));
        items[7] = ("" + getString(R.string.booknm_7));
        items[8] = ("" + getString(R.string.booknm_8));
        items[9] = ("" + getString(R.string.booknm_9));
        items[10] = ("" + getString(R.string.booknm_10));
        items[11] = ("" + getString(R.string.booknm_11));
        items[12] = ("" + getString(R.string.booknm_12));
        items[13] = ("" + getString(R.string.booknm_13));
        items[14] = ("" + getString(R.string.booknm_14));
        items[15] = ("" + getString(R.string.booknm_15));
        items[16] = ("" + getString(R.string.booknm_16));
        items[17] = ("" + getString(R.string.booknm_17));
        items[18] = ("" + getString(R.string.booknm_18));
        items[19] = ("" + getString(R.string.booknm_19));
        items[20] = ("" + getString(R.string.booknm_20));
        items[21] = ("" + getString(R.string.booknm_21));
        items[22] = ("" + getString(R.string.booknm_22));
        items[23] = ("" + getString(R.string.booknm_23));
        items[24] = ("" + getString(R.string.booknm_24));
        items[25] = ("" + getString(R.string.booknm_25));
        items[26] = ("" + getString(R.string.booknm_26));
        items[27] = ("" + getString(R.string.booknm_27));
        items[28] = ("" + getString(R.string.booknm_28));
        items[29] = ("" + getString(R.string.booknm_29));
        items[30] = ("" + getString(R.string.booknm_30));
        items[31] = ("" + getString(R.string.booknm_31));
        items[32] = ("" + getString(R.string.booknm_32));
        items[33] = ("" + getString(R.string.booknm_33));
        items[34] = ("" + getString(R.string.booknm_34));
        items[35] = ("" + getString(R.string.booknm_35));
        items[36] = ("" + getString(R.string.booknm_36));
        items[37] = ("" + getString(R.string.booknm_37));
        items[38] = ("" + getString(R.string.booknm_38));
        items[39] = ("" + getString(R.string.booknm_39));
        items[40] = ("" + getString(R.string.booknm_40));
        items[41] = ("" + getString(R.string.booknm_41));
        items[42] = ("" + getString(R.string.booknm_42));
        items[43] = ("" + getString(R.string.booknm_43));
        items[44] = ("" + getString(R.string.booknm_44));
        items[45] = ("" + getString(R.string.booknm_45));
        items[46] = ("" + getString(R.string.booknm_46));
        items[47] = ("" + getString(R.string.booknm_47));
        items[48] = ("" + getString(R.string.booknm_48));
        items[49] = ("" + getString(R.string.booknm_49));
        items[50] = ("" + getString(R.string.booknm_50));
        items[51] = ("" + getString(R.string.booknm_51));
        items[52] = ("" + getString(R.string.booknm_52));
        items[53] = ("" + getString(R.string.booknm_53));
        items[54] = ("" + getString(R.string.booknm_54));
        items[55] = ("" + getString(R.string.booknm_55));
        items[56] = ("" + getString(R.string.booknm_56));
        items[57] = ("" + getString(R.string.booknm_57));
        items[58] = ("" + getString(R.string.booknm_58));
        items[59] = ("" + getString(R.string.booknm_59));
        items[60] = ("" + getString(R.string.booknm_60));
        items[61] = ("" + getString(R.string.booknm_61));
        items[62] = ("" + getString(R.string.booknm_62));
        items[63] = ("" + getString(R.string.booknm_63));
        items[64] = ("" + getString(R.string.booknm_64));
        items[65] = ("" + getString(R.string.booknm_65));
        items[66] = ("" + getString(R.string.booknm_66));

        arr2.add("" + getString(R.string.booknm_1));
        arr2.add("" + getString(R.string.booknm_2));
        arr2.add("" + getString(R.string.booknm_3));
        arr2.add("" + getString(R.string.booknm_4));
        arr2.add("" + getString(R.string.booknm_5));
        arr2.add("" + getString(R.string.booknm_6));
        arr2.add("" + getString(R.string.booknm_7));
        arr2.add("" + getString(R.string.booknm_8));
        arr2.add("" + getString(R.string.booknm_9));
        arr2.add("" + getString(R.string.booknm_10));
        arr2.add("" + getString(R.string.booknm_11));
        arr2.add("" + getString(R.string.booknm_12));
        arr2.add("" + getString(R.string.booknm_13));
        arr2.add("" + getString(R.string.booknm_14));
        arr2.add("" + getString(R.string.booknm_15));
        arr2.add("" + getString(R.string.booknm_16));
        arr2.add("" + getString(R.string.booknm_17));
        arr2.add("" + getString(R.string.booknm_18));
        arr2.add("" + getString(R.string.booknm_19));
        arr2.add("" + getString(R.string.booknm_20));
        arr2.add("" + getString(R.string.booknm_21));
        arr2.add("" + getString(R.string.booknm_22));
        arr2.add("" + getString(R.string.booknm_23));
        arr2.add("" + getString(R.string.booknm_24));
        arr2.add("" + getString(R.string.booknm_25));
        arr2.add("" + getString(R.string.booknm_26));
        arr2.add("" + getString(R.string.booknm_27));
        arr2.add("" + getString(R.string.booknm_28));
        arr2.add("" + getString(R.string.booknm_29));
        arr2.add("" + getString(R.string.booknm_30));
        arr2.add("" + getString(R.string.booknm_31));
        arr2.add("" + getString(R.string.booknm_32));
        arr2.add("" + getString(R.string.booknm_33));
        arr2.add("" + getString(R.string.booknm_34));
        arr2.add("" + getString(R.string.booknm_35));
        arr2.add("" + getString(R.string.booknm_36));
        arr2.add("" + getString(R.string.booknm_37));
        arr2.add("" + getString(R.string.booknm_38));
        arr2.add("" + getString(R.string.booknm_39));
        arr2.add("" + getString(R.string.booknm_40));
        arr2.add("" + getString(R.string.booknm_41));
        arr2.add("" + getString(R.string.booknm_42));
        arr2.add("" + getString(R.string.booknm_43));
        arr2.add("" + getString(R.string.booknm_44));
        arr2.add("" + getString(R.string.booknm_45));
        arr2.add("" + getString(R.string.booknm_46));
        arr2.add("" + getString(R.string.booknm_47));
        arr2.add("" + getString(R.string.booknm_48));
        arr2.add("" + getString(R.string.booknm_49));
        arr2.add("" + getString(R.string.booknm_50));
        arr2.add("" + getString(R.string.booknm_51));
        arr2.add("" + getString(R.string.booknm_52));
        arr2.add("" + getString(R.string.booknm_53));
        arr2.add("" + getString(R.string.booknm_54));
        arr2.add("" + getString(R.string.booknm_55));
        arr2.add("" + getString(R.string.booknm_56));
        arr2.add("" + getString(R.string.booknm_57));
        arr2.add("" + getString(R.string.booknm_58));
        arr2.add("" + getString(R.string.booknm_59));
        arr2.add("" + getString(R.string.booknm_60));
        arr2.add("" + getString(R.string.booknm_61));
        arr2.add("" + getString(R.string.booknm_62));
        arr2.add("" + getString(R.string.booknm_63));
        arr2.add("" + getString(R.string.booknm_64));
        arr2.add("" + getString(R.string.booknm_65));
        arr2.add("" + getString(R.string.booknm_66));

        // Each string in arr2 becomes one row of the simple_list layout; the click handler below
        // maps the row positions.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                R.layout.simple_list, arr2);

        listView2.setAdapter(adapter2);
        listView2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 opens a random chapter, 1 the bookmark list, 2 the audio screen, and
                // every later position a book's chapter picker.
                if (position == 0) {
                    Bundle extras = new Bundle();
                    Random rand = new Random();

                    // nextInt(66) returns 0 to 65, so the book code is 1 to 66. The chapter is
                    // then drawn from 1 to lastj[book]; for book 19 (150 chapters) that gives 1 to
                    // 150.
                    int randTmp = rand.nextInt(66) + 1;

                    extras.putString("bcode", "" + randTmp);
                    int randTmp2 = rand.nextInt(lastj[randTmp]) + 1;
                    extras.putString("bjang", "" + randTmp2);
                    extras.putString("fsizeint", "" + fsizeint);

                    Intent newmain = new Intent(mContext, SearchActivity.class);
                    newmain.putExtras(extras);
                    mContext.startActivity(newmain);

                } else if (position == 1) {
                    Intent newmain = new Intent(mContext, ScrapActivity.class);
                    // Started for a result with request code 300. onActivityResult acts only on
                    // result code 301.
                    startActivityForResult(newmain, 300);
                } else if (position == 2) {
                    Intent newmain = new Intent(mContext, AudioActivity.class);
                    mContext.startActivity(newmain);
                } else {
                    // Subtracts the offset of the three fixed entries: position 3 gives book code
                    // "1" and position 68 gives "66".
                    showChapterDialog("" + (position - 2));
                }

            }
        });

        // The verse list. cAdapter wraps alist, so both setListView's cAdapter.add and alist.clear
        // change the same rows.
        listview = findViewById(R.id.cat_list);
        alist = new ArrayList<DataInfo>();
        cAdapter = new CustomAdapter_Search(this, R.layout.list_detail, alist);
        listview.setAdapter(cAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                Bundle extras = new Bundle();

                // A tap opens the reader screen at the row's book (source) and chapter (mtype).
                // overridePendingTransition(0, 0) turns off the switch animation.
                extras.putString("bcode", "" + alist.get(position).getSource());
                extras.putString("bjang", "" + alist.get(position).getMtype());
                extras.putString("fsizeint", "" + fsizeint);
                Intent newmain = new Intent(mContext, StartActivity.class);
                newmain.putExtras(extras);
                mContext.startActivity(newmain);
                overridePendingTransition(0, 0);
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                // The offset here and the +1 in showVerseActions cancel out. For example, a long
                // press on row 5 sets pintdata to 4, and showVerseActions reads alist.get(5).
                // Returning true keeps the release from also counting as a tap on the row.
                showVerseActions("" + (position - 1));

                return true;
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        // Search box whose text is sent as the "uri" extra. setListView matches it inside the
        // verse text, and onCreate shows it in the title.
        TextView SchKeyword = findViewById(R.id.SearchKeyword);
        SchKeyword.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key down of Enter starts a search, and the keyboard is hidden before the
                // new search screen is started.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    mInputMethodManager.hideSoftInputFromWindow(
                            SchKeyword.getWindowToken(), 0);

                    // The text travels as typed: it is matched against the verse text and shown
                    // as the title.
                    String tkeysz = SchKeyword.getText().toString();
                    SchKeyword.clearFocus();

                    Bundle extras = new Bundle();
                    // Sent as "uri" and not "keyword", so the new screen runs the literal LIKE
                    // search and adds no red highlight.
                    extras.putString("uri", tkeysz);
                    Intent newmain = new Intent(mContext, SearchActivity.class);
                    newmain.putExtras(extras);
                    mContext.startActivity(newmain);

                    return true;
                }
                return false;
            }
        });

        // Private preferences that remember the last chapter and font size between launches.
        SharedPreferences prefs = getSharedPreferences("PrefName", MODE_PRIVATE);

        // Defaults used when neither the extras nor the preferences name a chapter: book 1,
        // chapter 1, size 2.
        in_bc = 1;
        in_bj = 1;
        in_bv = 2;

        nsize = 2;

        // Restore the last read position only when no explicit search or chapter was requested
        if (getIntent().getStringExtra("uri") == null
                && getIntent().getStringExtra("bjang") == null) {
            String in_bc_mem = prefs.getString("in_bc_mem", "");
            String in_bj_mem = prefs.getString("in_bj_mem", "");
            String in_fs_mem = prefs.getString("in_fs_mem", "");

            // The saved position is used only if all three values were stored. A partial set
            // leaves the defaults in place.
            if (!in_bc_mem.equals("") && !in_bj_mem.equals("")
                    && !in_fs_mem.equals("")) {
                in_bc = Integer.parseInt(in_bc_mem);
                in_bj = Integer.parseInt(in_bj_mem);

                // The size is stored as a float string. For example "3.0" gives fsizeint 3.0 and a
                // SeekBar position of 3.
                fsizeint = Float.parseFloat(in_fs_mem);
                nsize = (int) fsizeint;
            }
        }

        // A chapter request needs bcode and fsizeint beside bjang as numeric strings; every intent
        // built in this class sends all three. They are saved first, so the next launch without
        // extras reopens this chapter.
        if (getIntent().getStringExtra("bjang") != null) {
            String bc = getIntent().getStringExtra("bcode");
            String bj = getIntent().getStringExtra("bjang");
            String fs = getIntent().getStringExtra("fsizeint");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("in_bc_mem", "" + bc);
            editor.putString("in_bj_mem", "" + bj);
            editor.putString("in_fs_mem", "" + fs);
            // commit writes the preferences synchronously before parsing continues.
            editor.commit();
            in_bc = Integer.parseInt(bc);
            in_bj = Integer.parseInt(bj);

            fsizeint = Float.parseFloat(fs);
            nsize = (int) fsizeint;
        }

        fsize = findViewById(R.id.sizeSeekBar);
        prev_book = findViewById(R.id.prev_book);
        next_book = findViewById(R.id.next_book);

        toptlt = findViewById(R.id.toptlt);
        // The title is set in order of precedence: the chapter label first, then a "keyword" title
        // over it, then a "uri" title, which is written last and wins.
        toptlt.setText(items[in_bc] + " Chapter " + in_bj);

        keyword = "";
        if (getIntent().getStringExtra("keyword") != null) {
            keyword = getIntent().getStringExtra("keyword");
            toptlt.setText("Search Keyword : " + keyword);
        }

        schtype = true;
        if (getIntent().getStringExtra("uri") != null) {
            toptlt.setText(getString(R.string.schresult) + " "
                    + getIntent().getStringExtra("uri"));
            schtype = false;
            // For a "uri" search the chapter arrows are made INVISIBLE and keep their space. A
            // "keyword" search sets them to GONE later, in setListView.
            prev_book.setVisibility(View.INVISIBLE);
            next_book.setVisibility(View.INVISIBLE);
        }

        // The chapter button is hidden, but its text and its click handler are still set below.
        book_jang_btn.setVisibility(View.GONE);
        book_jang_btn.setText(items[in_bc] + " " + in_bj + "장");

        // Enter in this field starts a "keyword" search. That search turns spaces into wildcards
        // and highlights matches in red.
        book_name_btn.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            String schtext = book_name_btn.getText().toString()
                                    .trim();

                            // Surrounding spaces were trimmed, so a field holding only spaces
                            // counts as empty and triggers the prompt without starting a search.
                            if (TextUtils.isEmpty(schtext)) {
                                Toast.makeText(mContext,
                                        "Please enter your keyword.",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Bundle extras = new Bundle();
                                extras.putString("keyword", "" + schtext);
                                Intent newmain = new Intent(mContext,
                                        SearchActivity.class);
                                newmain.putExtras(extras);
                                mContext.startActivity(newmain);
                            }

                            break;
                        default:
                            break;
                    }
                }
                // Returning false lets the key event go on to the field's normal handling, even
                // after a search has been started.
                return false;
            }
        });

        book_jang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChapterDialog("" + in_bc);
            }
        });

        // "bjul" is a 1-based row number that setListView scrolls to after loading. 0 means no
        // scrolling.
        in_bjul = 0;
        if (getIntent().getStringExtra("bjul") != null) {
            in_bjul = Integer.parseInt(getIntent().getStringExtra("bjul"));

        }

        // The loading indicator stays up until handler has filled the list, which calls
        // hideLoading again.
        CDialog.hideLoading();
        CDialog.showLoading(SearchActivity.this);
        createThreadAndDialog();

        // The read-aloud button is hidden, but its listener below still follows the TTS state set
        // by onInit and onPause.
        voicebtn = findViewById(R.id.voicebtn);

        voicebtn.setVisibility(View.GONE);

        voicebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ttsavailablechk starts as true and is set to false by onInit when the engine
                // fails or the US locale lacks data.
                if (ttsavailablechk) {

                    // While speech is active the button offers to stop it; otherwise it offers to
                    // start.
                    if (_ttsActive) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                mContext);

                        builder.setTitle("Read Bible")
                                .setMessage("Do you really want to stop audio?")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(
                                        android.R.string.yes,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int whichButton) {

                                                try {
                                                    if (_tts != null) {
                                                        _tts.stop();

                                                        _ttsActive = false;
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        })
                                .setNegativeButton(android.R.string.no, null)
                                .show();

                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                mContext);

                        builder.setTitle("Read Bible")
                                .setMessage("Do you really want to read bible?")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(
                                        android.R.string.yes,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int whichButton) {

                                                // Keeps only Hangul syllables, ASCII letters, digits
                                                // and whitespace, and drops punctuation and symbols
                                                // before the text is spoken. The result replaces
                                                // readingstr itself.
                                                readingstr = readingstr.replaceAll("[^가-힣xfe0-9a-zA-Z\\s]", "");

                                                // Speech runs at 0.7 of normal rate with the US
                                                // English voice.
                                                _tts.setSpeechRate(0.7f);
                                                _tts.setLanguage(Locale.US);

                                                _ttsActive = true;

                                                // QUEUE_FLUSH drops anything still queued, so
                                                // starting again begins from the start of
                                                // readingstr.
                                                _tts.speak(readingstr,
                                                        TextToSpeech.QUEUE_FLUSH,
                                                        null);
                                            }
                                        })
                                .setNegativeButton(android.R.string.no, null)
                                .show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mContext);

                    builder.setTitle("Read Bible")
                            .setMessage("sorry. your phone is not support!")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(
                                    android.R.string.yes,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int whichButton) {

                                        }
                                    })

                            .show();
                }
            }
        });

        prev_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: in chapter 1, tempInt is 0, so the toast shows and no screen opens. In
                // chapter 5, chapter 4 of the same book opens.
                int tempInt = in_bj - 1;
                if (tempInt < 1) {
                    Toast.makeText(mContext, "The current first page.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("bcode", "" + in_bc);
                    extras.putString("bjang", "" + tempInt);
                    extras.putString("fsizeint", "" + fsizeint);
                    Intent newmain = new Intent(mContext, SearchActivity.class);
                    newmain.putExtras(extras);
                    mContext.startActivity(newmain);
                }
            }
        });

        next_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempInt = in_bj + 1;
                // The upper bound is the book's chapter count. In book 2, whose lastj value is 40,
                // chapter 40 shows the toast and chapter 39 opens 40.
                if (tempInt > (lastj[in_bc])) {
                    Toast.makeText(mContext, "The current last page.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("bcode", "" + in_bc);
                    extras.putString("bjang", "" + tempInt);
                    extras.putString("fsizeint", "" + fsizeint);
                    Intent newmain = new Intent(mContext, SearchActivity.class);
                    newmain.putExtras(extras);
                    mContext.startActivity(newmain);
                }
            }
        });

        // The banner container stays hidden until an ad actually arrives, so no empty space shows
        // while loading or after a failure.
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

            // On failure nothing happens, and the container stays GONE.
            public void onAdFailedToLoad(int errorcode) {
            }
        });

        banner_d.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        // The bar runs from 0 to 10 and starts at the size from the extras or the preferences.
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
                // The bar position becomes the shared font size, and the list is told to redraw
                // its rows. The new size is saved only when a later chapter intent carries it and
                // onCreate stores it.
                fsizeint = progress;

                cAdapter.notifyDataSetChanged();
            }
        });
    }

    // Number of chapters per book, indexed by book code (1-66)
    final int[] lastj = new int[]{
            0, 50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36,
            10, 13, 10, 42, 150, 31, 12, 8, 66, 52, 5, 48, 12, 14, 3,
            9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16,
            13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1,
            22
    };

    /**
     * Current book code, 1 to 66. It indexes items and lastj.
     */
    int in_bc;
    /**
     * Current 1-based chapter within in_bc.
     */
    int in_bj;
    int in_bv;

    /**
     * Integer font size for the SeekBar, truncated from fsizeint.
     */
    int nsize;
    /**
     * 1-based row to scroll to after loading, from the "bjul" extra. 0 leaves the list at the top.
     */
    int in_bjul = 0;
    int tmpInt = 0;

    /**
     * Row position minus one for the verse chosen by a long press. The action handlers read alist
     * at pintdata + 1.
     */
    int pintdata;
    dbConn localDatabaseHandler = null;
    listCont bookmark = null;

    Button voicebtn;
    /**
     * Created in onResume, stopped in onPause and shut down and cleared in onDestroy.
     */
    TextToSpeech _tts = null;
    /**
     * True while speech started from the read button may be playing. It is cleared on stop and on
     * pause.
     */
    boolean _ttsActive = false;

    /**
     * setListView appends the text of each row it loads, so the read button can speak the whole
     * result.
     */
    String readingstr = "";

    /**
     * Runs the database setup off the main thread; the list itself is filled later, on the main
     * thread, through handler.
     */
    void createThreadAndDialog() {
        Thread workThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any Exception from getLists is swallowed here, and the loading indicator then
                // stays up because handler is never reached.
                try {
                    getLists();
                } catch (Exception e) {
                }

                try {
                    // The 7-second sleep comes after getLists has already posted its message, so
                    // it does not delay the list.
                    Thread.sleep(7000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        workThread.start();
    }

    /**
     * Makes sure the database exists through DataBaseHelper, then asks handler to build the list.
     * The message is sent only if createDataBase returns without an IOException.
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
     * Built with the no-argument constructor while the activity is being created on the main
     * thread, so handleMessage runs there and may touch the views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setListView();
            CDialog.hideLoading();
            // Removes any other pending message 0 that might still be queued.
            handler.removeMessages(0);
        }
    };

    /**
     * Runs the query chosen by the intent extras and fills the adapter with one row per non-empty
     * verse. It also appends to readingstr, warns when nothing was found and scrolls to the "bjul"
     * row.
     */
    private void setListView() {
        // Rows from an earlier fill are dropped, because cAdapter.add below writes into this same
        // list.
        alist.clear();

        Cursor cursor = null;

        // Opens the file only if no handle is held yet. The handle is closed again at the end of
        // this method.
        if (mDatabase == null) {
            mDatabase = SQLiteDatabase.openDatabase((DB_PATH2 + DB_NAME2), null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        if (getIntent().getStringExtra("uri") != null) {
            String tmpschKey = getIntent().getStringExtra("uri");
            skeyword = tmpschKey;
            // Substring search on the verse text. The user's text is bound as a parameter, wrapped
            // in %, ordered by _id and capped at 100 rows.
            cursor = mDatabase
                    .rawQuery("select  * from " + TABLE_NAME + " where Cont like ?"
                            + " order by _id ASC limit 100", new String[]{"%" + tmpschKey + "%"});

        } else if (getIntent().getStringExtra("keyword") != null) {
            keyword = getIntent().getStringExtra("keyword");
            schtype = false;

            prev_book.setVisibility(View.GONE);
            next_book.setVisibility(View.GONE);

            // Spaces become wildcards, so words must appear in the given order but need not be
            // adjacent. For example "love one" becomes the pattern %love%one%.
            String keyword2 = keyword.replaceAll(" ", "%");

            skeyword = keyword2;

            cursor = mDatabase.rawQuery("select  * from "
                    + TABLE_NAME + " where Cont like ?"
                    + " order by _id ASC limit 100", new String[]{"%" + keyword2 + "%"});
        } else {
            // Chapter view: every row of book in_bc, chapter in_bj, in _id order and with no row
            // cap. For in_bc 1 and in_bj 3 this matches bibleCode '1' and Jang '3'.
            cursor = mDatabase.rawQuery("select  * from " + TABLE_NAME
                    + " where bibleCode='" + in_bc + "' and Jang='" + in_bj
                    + "'   order by _id ASC", null);
        }

        String strRow;
        int print_row = 0;

        // moveToFirst returns false for an empty result, which skips the loop and leads to the "no
        // results" toast.
        if (cursor != null && cursor.moveToFirst()) {

            strRow = "--------------------------------" + "\n";
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                strRow += cursor.getColumnName(i) + " | ";
            }
            strRow += "\n";

            do {
                String bookCode = null;
                String chaCont = null;
                String Jang = null;
                String Cont = null;

                // Each pass reads the same columns 2 to 5 of the current row, so the values left
                // after the loop are those of one row.
                for (int i = 0; i < cursor.getColumnCount(); i++) {

                    bookCode = "" + cursor.getString(2);
                    chaCont = "" + cursor.getString(3);
                    Jang = "" + cursor.getString(4);
                    Cont = "" + cursor.getString(5);

                    // Highlight the search keyword (matched literally); with no keyword the
                    // text stays as it is.
                    if (!keyword.equals("")) {
                        // Wraps every literal, case-sensitive copy of the keyword in a red font
                        // tag. A spaced keyword such as "love one" is highlighted only where the
                        // exact phrase appears, even though the query matched looser text.
                        Cont = Cont.replace("" + keyword, "<Font Color=#ff0000>"
                                + keyword + "</font>");
                    }

                }

                // Rows whose text is empty are skipped and not counted.
                if (!Cont.equals("") && Cont != null) {
                    cAdapter.add(new DataInfo(getApplicationContext(), "", ""
                            + Cont, "" + Jang, "" + chaCont, "" + bookCode));

                    // The markup added for highlighting goes into readingstr too; the read button
                    // filters symbols out before speaking.
                    readingstr += Cont;
                    print_row++;
                }

            } while (cursor.moveToNext());

        }

        // print_row counts only the rows added above, so a result made only of empty texts also
        // shows this toast.
        if (print_row == 0) {
            Toast.makeText(mContext, "There are no results.",
                    Toast.LENGTH_SHORT).show();
        }

        cursor.close();
        mDatabase.close();

        cAdapter.notifyDataSetChanged();

        // Example: "bjul" "5" selects row index 4 and places it 12 pixels below the top of the
        // list.
        if (in_bjul > 0) {
            listview.setSelectionFromTop(in_bjul - 1, 12);
        }
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

    }

    /**
     * A verse chosen in the bookmark list (result 301) opens in the reader.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 301 is checked without looking at the request code, so any child activity
        // that returns 301 opens the reader at the verse it sent back.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 301) {
            startActivity(StartActivity.verseIntent(this, data));
        }
    }

    /**
     * Called by the engine created in onResume. ttsavailablechk is set to false when
     * initialization fails or US English is missing or not supported, and it is never set back to
     * true.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = _tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ttsavailablechk = false;
            }
        } else {

            ttsavailablechk = false;
        }
    }

    /**
     * Starts as true, so the read button counts TTS as available until onInit reports otherwise.
     */
    Boolean ttsavailablechk = true;

    /**
     * onResume creates the TTS engine once and keeps the soft keyboard hidden when the screen
     * comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The engine is created on the first resume and kept until onDestroy shuts it down.
        // onInit reports back to this activity and sets ttsavailablechk.
        if (_tts == null) {
            _tts = new TextToSpeech(getApplicationContext(), this);
        }

        // SOFT_INPUT_STATE_HIDDEN stops the search fields from raising the keyboard when the
        // screen shows.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * onPause stops any speech in progress and clears _ttsActive, so the read button offers to
     * start again after a return.
     */
    @Override
    public void onPause() {

        super.onPause();

        try {
            if (_tts != null) {
                _tts.stop();
                _ttsActive = false;
            }
        } catch (Exception e) {

        }

    }

    /**
     * onDestroy releases the ad view and then shuts down the TTS engine. _tts is set to null so
     * that no later code uses the shut-down engine.
     */
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();

        try {
            if (_tts != null) {
                _tts.shutdown();
                _tts = null;
            }
        } catch (Exception e) {

        }

    }
}
