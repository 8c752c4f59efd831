/*
 * Adds no behaviour; every call goes straight to dBHelper, with the same file and rules.
 */
package com.wellezo.hdproject1;

import android.content.Context;

import com.wellezo.hdproject1.Common.dBHelper;

/**
 * The older screens' name for the database helper.
 */
public class DataBaseHelper extends dBHelper {
    public DataBaseHelper(Context context) {
        super(context);
    }
}
