// Plain stand-in for the Appnext SDK's Appnext: init does nothing, as no ads are served here.
package com.appnext.base;

import android.content.Context;

public final class Appnext {

    public static void init(Context context) {
    }
}
