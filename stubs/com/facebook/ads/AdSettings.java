// Stand-in for Audience Network's AdSettings: takes the settings the app passes; with no ad
// server behind the stand-in, nothing uses them.
package com.facebook.ads;

public final class AdSettings {
    public static void setDebugBuild(boolean debug) {
    }

    public static void addTestDevice(String deviceHash) {
    }
}
