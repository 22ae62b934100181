// Plain stand-in for the Appnext SDK's OnAdClicked: callback for when an ad was clicked.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
