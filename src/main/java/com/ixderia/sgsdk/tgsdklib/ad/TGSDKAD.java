package com.ixderia.sgsdk.tgsdklib.ad;

import android.content.Context;

import com.ixderia.sgsdk.adsdk.TGSDKADSDKFactory;
import com.ixderia.sgsdk.tgsdklib.TGSDK;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad core: holds the host's Activity and preload listener and the adapters made by name.
 */
public class TGSDKAD {
    private static final TGSDKAD instance = new TGSDKAD();

    private final ConcurrentHashMap<String, ITGSDKAD> adSDKs = new ConcurrentHashMap<String, ITGSDKAD>();
    private Context context = null;
    private ITGPreloadListener preloadListener = null;

    public static TGSDKAD getInstance() {
        return instance;
    }

    /**
     * @param context the host's Activity
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setPreloadListener(ITGPreloadListener listener) {
        preloadListener = listener;
    }

    /**
     * @return the value of key in the ad config's params, as {@link TGSDK#getSDKConfig(String)}
     */
    public String getFromSGPROMO(String key) {
        return TGSDK.getSDKConfig(key);
    }

    /**
     * @return the adapter made under name, or null
     */
    public ITGSDKAD getADSDK(String name) {
        return adSDKs.get(name);
    }

    /**
     * On the UI thread: makes the adapter by name, keeps it, inits it and preloads.
     */
    public void lazyADSDKForPreload(final String name) {
        TGSDK.getInstance().runAtUIThread(new Runnable() {
            @Override
            public void run() {
                ITGSDKAD sdk = TGSDKADSDKFactory.sdk(name);
                adSDKs.put(name, sdk);
                sdk.init(TGSDKAD.this);
                sdk.preload(TGSDKAD.this, new TGSDKADConfig(), preloadListener);
            }
        });
    }
}
