// Stand-in for the IronSource mediation SDK's entry point (com.ironsource.mediationsdk.ab): the
// calls the splash makes. Its interstitial is never filled: a load is answered "no fill" later on
// the main thread, to the listener set at that time.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.d.c_2;
import com.ironsource.mediationsdk.g.k;

public final class ab {
    private static k interstitialListener;

    /** Initialises the SDK with the app key. */
    public static void a(Activity activity, String appKey) {
    }

    /** The device's advertising id: none here. */
    public static String a(Context context) {
        return null;
    }

    /** Sets the user id. */
    public static void a(String userId) {
    }

    /** Sets the interstitial listener. */
    public static void a(k listener) {
        interstitialListener = listener;
    }

    /** Loads an interstitial. */
    public static void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) {
                interstitialListener.c(new c_2("No fill"));
            }
        });
    }

    /** The activity is paused. */
    public static void a(Activity activity) {
    }

    /** Whether an interstitial is ready to show. */
    public static boolean c() {
        return false;
    }

    /** Shows the interstitial. */
    public static void b() {
    }
}
