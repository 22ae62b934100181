// Plain stand-in for the Facebook Audience Network SDK's AdSize: the banner sizes the app asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_90,
    RECTANGLE_HEIGHT_250
}
