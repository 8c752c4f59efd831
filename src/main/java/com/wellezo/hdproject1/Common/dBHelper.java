/*
 * Copies a bundled asset to a fixed file once, then opens that file read-write on demand and
 * passes queries to it. createDataBase must have run before the first query, since getDatabase
 * opens the path without creating it.
 */
package com.wellezo.hdproject1.Common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the bundled database (asset "bible") at DB_PATH + DB_NAME, where every screen opens it, and
 * runs queries on it. The database is opened on first use and again after close().
 */
public class dBHelper {
    public static final String DB_PATH = "/data/data/com.wellezo.hdproject1/databases/";
    public static final String DB_NAME = "bible.db";
    private static final String ASSET_NAME = "bible";

    private final Context mContext;
    private SQLiteDatabase mDatabase;

    public dBHelper(Context context) {
        mContext = context;
    }

    /**
     * Copies the asset only when the file is not there yet, so bookmarks kept in it survive.
     */
    public void createDataBase() throws IOException {
        File file = new File(DB_PATH + DB_NAME);
        if (file.exists()) {
            return;
        }
        // The databases directory may not exist on a fresh install, and FileOutputStream cannot
        // create parent folders.
        file.getParentFile().mkdirs();
        InputStream input = mContext.getAssets().open(ASSET_NAME);
        OutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int length;
        // read returns -1 at the end of the stream, which ends the loop; each pass writes only the
        // bytes actually read, up to 8192.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.close();
        input.close();
    }

    protected SQLiteDatabase getDatabase() {
        // This also reopens after close(), so callers may close the helper between uses and keep
        // calling it.
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return mDatabase;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor selectQuery(String sQuery) {
        return getDatabase().rawQuery(sQuery, null);
    }

    public void ctrlQuery(String sQuery) {
        getDatabase().execSQL(sQuery);
    }

    public void close() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }
}
