// Stand-in for the ad service's ad sizes (com.google.android.gms.ads): no ad is shown at any size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    /**
     * Width and height are discarded here, whereas the library's AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
