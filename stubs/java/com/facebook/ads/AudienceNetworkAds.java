// Stand-in for the Facebook Audience Network SDK: SDK set-up.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Init never fails here; isInitialized turns true only when its posted task runs, and InitResult
 * is empty.
 */
public class AudienceNetworkAds {
    private static boolean sInitialized = false;

    public static boolean isInitialized(Context context) {
        return sInitialized;
    }

    /** The SDK runs no separate ads process here. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
    }

    public static class InitSettingsBuilder {
        private InitListener mListener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            mListener = listener;
            return this;
        }

        public void initialize() {
            new Handler(Looper.getMainLooper()).post(() -> {
                sInitialized = true;
                mListener.onInitialized(new InitResult());
            });
        }
    }
}
