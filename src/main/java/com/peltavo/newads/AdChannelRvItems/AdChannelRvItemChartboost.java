/*
 * Chartboost rewarded-video unit that uses the unit id as the Chartboost location; load and
 * display results mostly arrive later through ChartboostListener callbacks rather than these
 * return values.
 */
package com.peltavo.newads.AdChannelRvItems;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

public class AdChannelRvItemChartboost extends AdChannelRvItem {
    private String TAG = "newAds AdChannelItemChartboost";

    public AdChannelRvItemChartboost(Activity activity, String channelName, String unitId) {
        super(channelName, unitId);
    }

    @Override
    public boolean cacheAdImp(){
        try {
            // A cached video is reused only if it has not been shown; after a show, mShowed forces
            // a fresh cache request and is cleared for the next round.
            if(Chartboost.hasRewardedVideo(getUnitId()) && !mShowed){
                adDidLoaded();
            }
            else{
                mShowed = false;
                Chartboost.cacheRewardedVideo(getUnitId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean showAdImp(){
        try {
            // Set before the availability check, so the next cacheAdImp requests a new video even
            // if this show fails.
            mShowed = true;

            if(Chartboost.hasRewardedVideo(getUnitId())){

                Chartboost.showRewardedVideo(getUnitId());
            }
            else{

                adShowFailed("10000");
                return false;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return  true;
    }
}
