/*
 * Stand-in (stubs/) for the ad service's InterstitialAd: it never fetches or shows a real ad, so
 * its listener is never told of a loaded ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
