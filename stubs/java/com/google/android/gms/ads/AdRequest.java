/*
 * Stand-in (stubs/) for the ad service's AdRequest: an ad service is not rebuilt here, so a request
 * carries nothing and is never sent.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
