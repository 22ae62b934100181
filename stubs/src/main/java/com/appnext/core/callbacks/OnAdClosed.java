// Plain stand-in for the Appnext SDK's OnAdClosed: callback for when an ad was closed.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
