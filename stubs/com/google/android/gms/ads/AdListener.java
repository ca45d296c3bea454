/*
 * Stand-in for Google Mobile Ads' AdListener (not served by any registry here; the ad service is
 * not rebuilt). The stand-in AdView never loads an ad, so no callback is ever made.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
