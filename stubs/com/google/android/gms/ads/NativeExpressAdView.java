// Stand-in for the ad service's native express view (com.google.android.gms.ads): it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Extends AdView here, unlike the real SDK class, which extends BaseAdView.
 */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
