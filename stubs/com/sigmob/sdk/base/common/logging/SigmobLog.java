// Stand-in for the host mediation SDK's logger: writes to the Android log.
package com.sigmob.sdk.base.common.logging;

import android.util.Log;

public class SigmobLog {

    private static final String TAG = "SigmobLog";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
