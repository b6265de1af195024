// Stand-in for Google Mobile Ads' AdRequest. The stand-in ads answer every request "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Answers "no fill" later on the main thread, to the listener that holder gives then. */
    static void answerNoFill(ListenerHolder holder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = holder.listener();
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    interface ListenerHolder {
        AdListener listener();
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
