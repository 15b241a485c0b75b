/*
 * Initialises each ad network SDK once per channel name, dispatched by name from initExtraInfo
 * with that channel's extra string, such as an app id, an app key, or "appId,signature" for
 * Chartboost. A static map records which channel names were processed, and
 * AdsManager.setChannelInited marks a network as usable, which AdChannelItem.cacheAdInterface
 * checks before loading. AdMob, Unity and ironSource are marked right after their init calls
 * return. Facebook and AppLovin are marked only when their asynchronous init callbacks arrive.
 */
package com.peltavo.newads;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.peltavo.newads.AdListeners.ChartboostListener;
import com.peltavo.newads.AdListeners.IronsourceListener;
import com.peltavo.newads.AdListeners.UnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

import java.util.HashMap;

public class SpecialSDKWrapper {

    private static String TAG = "newAds SpecialSDKWrapper";
    /**
     * Keyed by channel name; only the presence of a key is read, never the stored value.
     */
    private static HashMap<String, Boolean> mInitExtraInfoFlag = new HashMap<>();

    private static boolean isIronSourceNewItem = false;
    private static String facebookAppId = null;

    public static String getFacebookAppId() {
        return facebookAppId;
    }

    public static boolean isInitExtraInfo(String _key) {
        return (mInitExtraInfoFlag != null && mInitExtraInfoFlag.containsKey(_key));
    }

    public static void putInitFlag(String _key, boolean _value) {
        if(mInitExtraInfoFlag != null) {
            mInitExtraInfoFlag.put(_key, _value);
        }
    }

    public static void initExtraInfo(String channelName, String extraInfo, AdsManager.SDK_INIT_TYPE initType){
        // Names already processed return here, including unknown names that only got logged.
        if(isInitExtraInfo(channelName)) {
            return;
        }
        Activity activity = ZenSDK.getActivity();
        switch(channelName) {
            case "facebook":
                initFacebookOnce(activity);
                break;
            case "admob":
                initAdMobOnce(activity, extraInfo);
                break;
            case "applovin":
                initApplovinOnce(activity);
                break;
            case "unity":
                initUnityOnce(activity, extraInfo);
                break;
            case "ironsource":
                initIronsource(activity, extraInfo);
                break;
            case "chartboost":
                initChartboostOnce(activity, extraInfo);
                break;
            default:
                ZenLog.print(TAG, "AdsManager initExtraInfo " + channelName + " with extraInfo:" + extraInfo);
                break;
        }
        // The flag is set even when the init call threw inside its own catch or its callback has
        // not arrived yet, so this path does not retry a failed init.
        putInitFlag(channelName, true);
    }

    public static void initFacebookOnce(Activity activity){
        try{
            if(!AudienceNetworkAds.isInitialized(activity)) {
                // In sandbox mode Facebook debugging is turned on, and integration errors are set
                // to crash so they show up during testing.
                if (ZenSDK.isInSandBoxMode()) {
                    AdSettings.setDebugBuild(true);
                    AdSettings.turnOnSDKDebugger(activity);
                    AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
                }
                AudienceNetworkAds.InitListener initListener = new AudienceNetworkAds.InitListener() {
                    @Override
                    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                        // The channel counts as inited once this callback fires; initResult is not
                        // inspected.
                        AdsManager.setChannelInited("facebook", true);
                        Log.d(TAG, "facebook sdk inited");
                    }
                };
                AudienceNetworkAds
                        .buildInitSettings(activity)
                        .withInitListener(initListener)
                        .initialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initAdMobOnce(Activity activity, String appID) {
        try {
            MobileAds.initialize(activity, appID);
            // Mutes ads and sets their volume to 0, so ads play silently.
            MobileAds.setAppMuted(true);
            MobileAds.setAppVolume(0);
            AdsManager.setChannelInited("admob", true);
            Log.d(TAG, "admob sdk inited");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initApplovinOnce(Activity activity){
        try{
            if(ZenSDK.isInSandBoxMode()) {
                // Verbose AppLovin logging is enabled only in sandbox mode.
                AppLovinSdk.getInstance(activity).getSettings().setVerboseLogging(true);
            }
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
                {
                    // AppLovin SDK is initialized
                    AdsManager.setChannelInited("applovin", true);
                    Log.d(TAG, "applovin sdk inited");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initUnityOnce(Activity activity, String appID) {
        try {
            // A shared listener instance receives all Unity Ads events.
            UnityAds.initialize(activity, appID, UnityAdsListener.getInstance());
            AdsManager.setChannelInited("unity", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initIronsource(Activity activity, String extraInfo) {
        try {
            // Starts ironSource in demand-only mode for rewarded video and interstitials, with
            // extraInfo as the app key; one shared listener handles both ad types.
            IronSource.initISDemandOnly(activity, extraInfo, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setISDemandOnlyInterstitialListener(IronsourceListener.getInstance());
            IronSource.setISDemandOnlyRewardedVideoListener(IronsourceListener.getInstance());
            AdsManager.setChannelInited("ironsource", true);
            if(ZenSDK.isInSandBoxMode()) {
                // In sandbox mode this runs ironSource's integration check, which logs its
                // results.
                IntegrationHelper.validateIntegration(activity);
            }
            Log.d(TAG, "ironsource sdk inited");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initChartboostOnce(Activity activity, String extraInfo) {
        try {
            // Example: "abc,def" splits into app id "abc" and signature "def". A string without a
            // comma throws at the index below, which is caught and logged, and Chartboost is not
            // started.
            String[] appId_and_appSignature = extraInfo.split(",");
            Chartboost.setDelegate(ChartboostListener.getInstance());
            Chartboost.startWithAppId(activity, appId_and_appSignature[0], appId_and_appSignature[1]);
            // Forwards the activity's create and start lifecycle events right after starting the
            // SDK.
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
