// Stand-in for Audience Network's interstitial ad: never filled, so never shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd<InterstitialAdExtendedListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void noFill(InterstitialAdExtendedListener listener) {
        listener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
