// Plain stand-in for the Appnext SDK's OnAdError: callback for when an ad failed to load.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
