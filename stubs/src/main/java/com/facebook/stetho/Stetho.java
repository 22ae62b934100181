// Plain stand-in for the Stetho SDK's Stetho: the debug bridge is not available here.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {

    // No debug bridge here, so there is nothing to start.
    public static void initializeWithDefaults(Context context) {
    }
}
