// Plain stand-in for the Appnext SDK's BannerSize: the banner sizes the app asks for.
package com.appnext.banners;

public enum BannerSize {
    BANNER,
    MEDIUM_RECTANGLE
}
