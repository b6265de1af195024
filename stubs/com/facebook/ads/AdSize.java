// Stand-in for Audience Network's banner sizes: the one the app asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
