// Stand-in for the Appnext ad SDK: the one call the Application makes. No ad server is behind it.
package com.appnext.base;

import android.content.Context;

public final class Appnext {
    public static void init(Context context) {
    }
}
