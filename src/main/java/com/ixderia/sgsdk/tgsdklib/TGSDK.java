package com.ixderia.sgsdk.tgsdklib;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide SDK config (filled from the ad config's params) and the UI thread.
 */
public class TGSDK {
    private static final TGSDK instance = new TGSDK();
    private static final ConcurrentHashMap<String, String> sdkConfig = new ConcurrentHashMap<String, String>();

    public static TGSDK getInstance() {
        return instance;
    }

    public static void setSDKConfig(String key, String value) {
        sdkConfig.put(key, value);
    }

    /**
     * @return the value set under key, or null
     */
    public static String getSDKConfig(String key) {
        return sdkConfig.get(key);
    }

    public void runAtUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
