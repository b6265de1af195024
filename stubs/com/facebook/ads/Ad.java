// Stand-in for Audience Network's Ad: what every ad callback receives.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
