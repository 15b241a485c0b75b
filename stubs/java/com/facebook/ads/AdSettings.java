// Stand-in for the Facebook Audience Network SDK: debug settings.
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    public static void setDebugBuild(boolean debugBuild) {
    }

    public static void turnOnSDKDebugger(Context context) {
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
