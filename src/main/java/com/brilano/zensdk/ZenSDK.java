package com.brilano.zensdk;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Holds the game's activity and sandbox flag, and runs tasks on the UI thread or on the engine's
 * GL thread. The engine is not here, so the GL thread is a HandlerThread of ZenSDK's own.
 */
public class ZenSDK {
    private static Activity mActivity = null;
    private static boolean mSandBoxMode = false;
    private static Handler mGLHandler = null;

    public static void init(Activity activity, boolean sandBoxMode) {
        mActivity = activity;
        mSandBoxMode = sandBoxMode;
        if (mGLHandler == null) {
            HandlerThread glThread = new HandlerThread("GLThread");
            glThread.start();
            mGLHandler = new Handler(glThread.getLooper());
        }
    }

    public static Activity getActivity() {
        return mActivity;
    }

    public static boolean isInSandBoxMode() {
        return mSandBoxMode;
    }

    public static void AsyncRunOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void AsyncRunOnUiThreadDelayed(Runnable task, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(task, ms);
    }

    public static void AsyncRunOnGLThread(Runnable task) {
        mGLHandler.post(task);
    }
}
