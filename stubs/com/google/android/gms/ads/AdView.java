/*
 * Stand-in for Google Mobile Ads' AdView (not served by any registry here; the ad service is not
 * rebuilt). It is a plain view that layouts can hold; it never loads an ad, so it never calls its
 * listener and the ad slot stays hidden as the layout sets it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No ad service here: nothing is loaded.
    }

    public void setAdListener(AdListener adListener) {
        // No ad ever loads, so the listener is never called.
    }

    /**
     * Pausing, resuming and destroying do nothing here, unlike the real AdView's processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
