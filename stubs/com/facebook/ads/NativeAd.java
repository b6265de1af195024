// Stand-in for Audience Network's native ad: never filled.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void noFill(NativeAdListener listener) {
        listener.onError(this, AdError.NO_FILL);
    }
}
