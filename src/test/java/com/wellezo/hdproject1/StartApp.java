/*
 * Starts the app the way a user does: it builds MainActivity, follows it to the reader and prints
 * the reader's title and every verse to standard output. It asserts nothing, so it fails only if a
 * call throws. Each verse line is getData2, which is the verse number, followed by getData, which
 * is the verse text.
 */
package com.wellezo.hdproject1;

import android.widget.ListView;
import android.widget.TextView;

import com.wellezo.hdproject1.adapter.DataInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the README's start command. It starts the app from MainActivity under Robolectric
 * and prints the reader it opens, as the user sees it.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        StartActivity reader = loaded(follow(StartActivity.class));

        System.out.println();
        System.out.println(((TextView) reader.findViewById(R.id.toptlt)).getText());
        ListView list = verses(reader);
        for (int i = 0; i < list.getCount(); i++) {
            DataInfo verse = (DataInfo) list.getItemAtPosition(i);
            System.out.println(verse.getData2() + " " + verse.getData());
        }
        System.out.println();
    }
}
