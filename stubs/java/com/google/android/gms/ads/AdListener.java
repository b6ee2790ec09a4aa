/*
 * Stand-in (stubs/) for the ad service's AdListener: the callbacks the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
