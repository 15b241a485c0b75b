/*
 * Wraps one AppLovin interstitial zone. The constructor binds display and click listeners to a
 * single dialog for the item's lifetime. Each cache call that finds no stored ad starts a zone
 * load, and that load's listener keeps the received ad and reports it. Readiness is whether an ad
 * is held, not an SDK query, so showing consumes the ad and the next cache loads another.
 */
package com.peltavo.newads.AdChannelItems;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * AppLovin interstitial; the unit id is the zone id. The loaded ad is kept until it is shown.
 */
public class AdChannelItemApplovin extends AdChannelItem {
    private String TAG = "newAds AdChannelItemApplovin";

    private AppLovinSdk mSdk = null;
    private AppLovinInterstitialAdDialog mInterstitialDialog = null;
    private AppLovinAd mLoadedAd = null;

    public AdChannelItemApplovin(Activity activity, String channel, String unit_id) {
        super(channel, unit_id);
        // The SDK instance is kept for later ad-service loads, and the dialog is created once from
        // it.
        mSdk = AppLovinSdk.getInstance(activity);
        mInterstitialDialog = AppLovinInterstitialAd.create(mSdk, activity);
        mInterstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                adShowSucceed();
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                adClose();
            }
        });
        mInterstitialDialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                adClick();
            }
        });
    }

    public boolean cacheAdImp() {
        try {
            // A held ad is reported again without a new load, so repeated caches before a show
            // cost no requests.
            if (mLoadedAd != null) {
                adDidLoaded();
            } else {
                mSdk.getAdService().loadNextAdForZoneId(getUnitId(), new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        mLoadedAd = ad;
                        adDidLoaded();
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        // A failed load leaves mLoadedAd null, so the next cache tries again.
                        adLoadFailed("" + errorCode);
                    }
                });
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showAdImp() {
        try {
            if (mLoadedAd != null) {
                // An ad is shown once, so it is dropped before it is rendered.
                AppLovinAd ad = mLoadedAd;
                mLoadedAd = null;
                mInterstitialDialog.showAndRender(ad);
                // Returning true only means the ad was handed to the dialog; display success
                // arrives later through adDisplayed.
                return true;
            } else {
                adShowFailed("10000");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
