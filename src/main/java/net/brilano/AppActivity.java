package net.brilano;

import android.app.Activity;
import android.os.Bundle;

import com.brilano.zensdk.ZenSDK;
import com.peltavo.newads.AdsManager;
import com.peltavo.tripeaks_solitaire.and.BuildConfig;
import com.prirovik.libzensdkjs.JSZenSystemService;

/**
 * The launcher activity: loads the engine's native library and hands the activity to the SDK
 * bridges, then forwards its lifecycle to AdsManager.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not in Audience Network's ads process: only the game's own process starts the engine.
        if (!AdsManager.canDoCreate(this)) {
            return;
        }
        System.loadLibrary("engine");
        ZenSDK.init(this, BuildConfig.DEBUG);
        JSZenSystemService.init(this);
        GameApplication.InitRewardedVideo(this);
        GameApplication.InitLockScreen(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdsManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsManager.onPause();
    }

    @Override
    protected void onDestroy() {
        AdsManager.onDestory();
        GameApplication.beforeProcessTerminate(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AdsManager.onBackPressed();
        super.onBackPressed();
    }
}
