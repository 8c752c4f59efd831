/*
 * Keeps a single static Dialog reference, so one screen can hide the dialog that another call
 * opened without holding it.
 */
package com.wellezo.hdproject1.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a screen reads its verses. Only one is open at a time.
 */
public class CDialog {
	private static Dialog loading;

	public static void showLoading(Context context) {
		loading = new Dialog(context);
		loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loading.setContentView(new ProgressBar(context));
		// Back and outside touches cannot close it; only hideLoading does.
		loading.setCancelable(false);
		loading.show();
	}

	public static void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}
}
