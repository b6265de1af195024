// Stand-in for the Facebook SDK's core (com.facebook.FacebookSdk): the three calls the Application
// makes. There is no Facebook app id here, so it initialises nothing and contacts no server.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }

    /** The key hash of the app's signing certificate: none here. */
    public static String getApplicationSignature(Context context) {
        return null;
    }
}
