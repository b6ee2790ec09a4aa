/*
 * Stand-in (stubs/) for the ad service's AdView: a plain view that holds the ad's place in the
 * layout; it never fetches or shows a real ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
