// Stand-in for Audience Network's banner view: never filled, so it hides itself once its load is
// answered.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        post(() -> setVisibility(GONE));
    }
}
