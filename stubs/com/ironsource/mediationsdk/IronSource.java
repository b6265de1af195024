// Stand-in for the IronSource mediation SDK's entry point (com.ironsource.mediationsdk.IronSource):
// the calls the splash makes. Its interstitial is never filled: a load is answered "no fill" later
// on the main thread, to the listener set at that time. Names as in the IronSource SDK that Maven
// Central serves (8.10.0), but for the interstitial listener, which that version no longer has:
// its callbacks are named as the splash's log lines name them.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    private static InterstitialListener interstitialListener;

    /**
     * This ignores the app key and sets nothing up, whereas IronSource initialises its SDK with
     * that key.
     */
    public static void init(Context context, String appKey) {
    }

    /** The device's advertising id: none here. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setUserId(String userId) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("No fill"));
            }
        });
    }

    public static void onPause(Activity activity) {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }
}
