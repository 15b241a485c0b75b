/*
 * Shows an AdMob banner over the host activity's content and replays a bounce-in animation on it
 * every two minutes. The constructor builds the AdView with this object as its listener and starts
 * the first load, so load results come back through onAdLoaded and onAdFailedToLoad and are passed
 * on to the base class callbacks. showAdBannerImp attaches the view at the top or bottom of the
 * screen through setPosition, and hideAdBannerImp hides and detaches it. The mBannerAdShowing flag
 * keeps repeated show calls from adding the view twice, and every load is posted to the UI thread.
 */
package com.peltavo.newads.AdChannelBannerItems;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.github.hujiaweibujidao.wava.Techniques;
import com.github.hujiaweibujidao.wava.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

import java.util.HashMap;
import java.util.Map;

public class AdChannelBannerItemAdmob extends AdChannelBannerItem {

    private String TAG = "newAds AdChannelItemAdmob";
    /**
     * Interval in seconds between animation replays; it is multiplied by 1000 when scheduled, so
     * 120 seconds becomes a 120000 ms delay.
     */
    private static int mAdAnimInterval = 60 * 2;

    // 错误码意义
    private String[] mErrorDesc = {"ERROR_CODE_INTERNAL_ERROR", "ERROR_CODE_INVALID_REQUEST", "ERROR_CODE_NETWORK_ERROR", "ERROR_CODE_NO_FILL"};
    private AdView  mBannerView = null;
    /**
     * Holds the running animation so the next tick can stop it before starting a new one.
     */
    private YoYo.YoYoString mAnimationRope = null;
    private Runnable mAnimTask = null;
    private Activity mActivity = null;
    private boolean mBannerAdShowing = false;
    private int mBannerPos = 0; //0：底部，1：顶部

    // Define your network support extra in map form here
    public static Map<Class<? extends MediationAdapter>, Bundle> networkExtrasBundleMap = new HashMap<Class<? extends MediationAdapter>, Bundle>();
    public AdChannelBannerItemAdmob(Activity activity, String channel_name, String unit_id) {
        super(channel_name, unit_id);
        mActivity = activity;
        mBannerView = new AdView(activity);
        mBannerView.setAdListener(this);
        mBannerView.setAdSize(AdSize.BANNER);
        mBannerView.setAdUnitId(unit_id);
        mBannerView.setBackgroundColor(Color.TRANSPARENT);
        // Loading starts at construction, so the ad may already be ready by the time it is first
        // shown.
        loadBannerAd();

        // 插入定时器简单实现广告栏动画
        mAnimTask = new Runnable() {
            public void run() {
                if(mAnimationRope != null) {
                    // Stops the previous animation so two animations never drive the view at once.
                    mAnimationRope.stop(true);
                }
                mAnimationRope = YoYo.with(Techniques.BounceInLeft)
                        .duration(1000) // 动画时长ms
                        .playOn(mBannerView);//控件id
                // The task posts itself again on every run, so after the first post below fires it
                // repeats every 120 seconds.
                ZenSDK.AsyncRunOnUiThreadDelayed(mAnimTask, mAdAnimInterval * 1000);
            }
        };
        ZenSDK.AsyncRunOnUiThreadDelayed(mAnimTask, mAdAnimInterval * 1000);
    }

    /**
     * Builds the request here but runs loadAd later on the UI thread, because AdView is a view and
     * must be touched there.
     */
    public void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        try {
            ZenSDK.AsyncRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerView.loadAd(adRequest);
                }
            });
        } catch (Exception e) {
            // Only a failure to post the task lands here; errors inside loadAd happen later on the
            // UI thread.
            e.printStackTrace();
        }
    }

    /**
     * Uses the decor view's laid-out size, which is 0 by 0 until the window has been laid out.
     */
    private Rect getDisplaySize() {
        int screenWidth = mActivity.getWindow().getDecorView().getWidth();
        int screenHeight = mActivity.getWindow().getDecorView().getHeight();

        return new Rect(0, 0, screenWidth, screenHeight);
    }

    @Override
    public boolean cacheAdBannerImp() {
        // Starts a reload and reports success at once; readiness is reported later through
        // onAdLoaded.
        loadBannerAd();
        return true;
    }

    private void setPosition(boolean bLandscape) {
        //避免屏幕进入休眠模式
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Rect displaySize = getDisplaySize();
        // Swaps width and height for landscape; showAdBannerImp always passes false, so portrait
        // values are used.
        final int screenWidth = (bLandscape ? displaySize.height() : displaySize.width());
        final int screenHeight = (bLandscape ? displaySize.width() : displaySize.height());
        // Example: a 1920 px screen and a 150 px banner give 3840 - 150 = 3690 as the layout
        // height for the bottom position, while the top position uses just the 150 px banner
        // height.
        final int yPos = screenHeight * 2 - mBannerView.getAdSize().getHeightInPixels(mActivity);
        final int bannerHeight = mBannerView.getAdSize().getHeightInPixels(mActivity); //banner高度包括距离设备边缘的偏移
        final int ybannerPos = (mBannerPos == 1 ? bannerHeight : yPos);
        LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(screenWidth, ybannerPos);

        if(mBannerPos == 1) {
            layoutParameters.gravity = Gravity.TOP;
        } else {
            layoutParameters.gravity = Gravity.BOTTOM;
        }

        try {
            // addContentView layers the banner over the existing content; adding a view that
            // already has a parent throws, which is caught and logged here.
            mActivity.addContentView(mBannerView, layoutParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean showAdBannerImp() {
        // A banner that is already attached is not added again; this call just reports true.
        if(mBannerAdShowing) {
            return true;
        }
        mBannerAdShowing = true;

        ZenLog.print(TAG, "[" + getUnitId() + "] the banner ad will be shown");
        boolean bLandscape = false;
        setPosition(bLandscape);

        mBannerView.setVisibility(View.VISIBLE);

        // Returns false after attaching the banner, unlike the early return above.
        return false;
    }

    @Override
    public boolean hideAdBannerImp(){
        mBannerAdShowing = false;
        hideBannerImplementation();
        return true;
    }

    private void hideBannerImplementation() {
        mBannerView.setVisibility(View.GONE);
        // Detaching from the parent lets a later show call add the same view again through
        // addContentView.
        ViewGroup parentAdView = (ViewGroup) mBannerView.getParent();
        if (parentAdView != null) {
            parentAdView.removeView(mBannerView);
        }
    }

    @Override
    public void onAdLoaded() {
        // The banner ad has been loaded.
        ZenLog.print(TAG, getChannelName() + ": [" + getUnitId() + "] [onAdLoaded] " + "isLoaded: " );
        super.adDidLoaded();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The banner ad failed to load.
        String errorMsg = "unknown error";
        // Maps the error code to a name by index, for example 3 to ERROR_CODE_NO_FILL; codes
        // outside 0 to 3 keep "unknown error".
        if (i >= 0 && i < mErrorDesc.length) {
            errorMsg = mErrorDesc[i];
        }
        super.adLoadFailed(errorMsg);
    }
}
