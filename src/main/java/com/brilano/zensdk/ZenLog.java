/*
 * Sends a tagged message to the Android debug log.
 */
package com.brilano.zensdk;

import android.util.Log;

public class ZenLog {
    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
