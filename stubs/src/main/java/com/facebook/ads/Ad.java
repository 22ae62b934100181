// Plain stand-in for the Facebook Audience Network SDK's Ad: an ad unit identified by its placement id.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
