// Stand-in for Google Mobile Ads' AdSize (reached only through JavaObject reflection), written from its callers.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width, height; // dp

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Anchored adaptive banner: the given width, a height of width*50/320 dp kept within 50..90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context c, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 50f / 320))));
    }

    public int getWidthInPixels(Context c) {
        return Math.round(width * c.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context c) {
        return Math.round(height * c.getResources().getDisplayMetrics().density);
    }
}
