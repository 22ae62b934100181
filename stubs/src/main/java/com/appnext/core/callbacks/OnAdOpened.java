// Plain stand-in for the Appnext SDK's OnAdOpened: callback for when an ad was opened.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
