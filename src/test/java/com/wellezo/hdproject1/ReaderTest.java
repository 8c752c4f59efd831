package com.wellezo.hdproject1;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReaderTest extends AppTestBase {

    @Test
    public void startOpensTheReaderOnGenesisOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartActivity reader = loaded(follow(StartActivity.class));

        assertEquals("Genesis Chapter 1", ((TextView) reader.findViewById(R.id.toptlt)).getText().toString());
        assertEquals(5, verses(reader).getCount());
    }
}
