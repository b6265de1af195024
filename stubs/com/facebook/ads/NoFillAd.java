// Part of the Audience Network stand-in: what its interstitial and native ads share. Every load is
// answered "no fill", later on the main thread, to the listener set at that time.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NoFillAd<L> implements Ad {
    private final String placementId;
    private L listener;

    NoFillAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                noFill(listener);
            }
        });
    }

    abstract void noFill(L listener);

    public class LoadAdConfig {
        public LoadAdConfig withAdListener(L adListener) {
            listener = adListener;
            return this;
        }
    }
}
