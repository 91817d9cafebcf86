// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Asks for an ad; the stand-in has none to give, so isLoaded() stays false. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: there is never a loaded ad. */
    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
