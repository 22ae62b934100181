// Plain stand-in for the Appnext SDK's BannerAdRequest: an empty banner ad request.
package com.appnext.banners;

public class BannerAdRequest {

    public BannerAdRequest() {
    }
}
