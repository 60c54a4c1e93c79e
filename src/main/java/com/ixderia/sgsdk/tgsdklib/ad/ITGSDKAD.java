/*
 * Contract that every ad network adapter keeps. An adapter reports its identity, is inited and
 * preloaded against the TGSDKAD core, then answers couldShow and show for a TGSDKADConfig. The
 * listeners for show outcomes, monitoring and rewards are set separately from the preload
 * listener. The remaining methods relay the host Activity's lifecycle and result events.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

/**
 * An ad network adapter, made by name with {@link com.ixderia.sgsdk.adsdk.TGSDKADSDKFactory#sdk(String)}.
 */
public interface ITGSDKAD {
    String name();

    String version();

    String platformId();

    boolean checkParams(TGSDKAD tgsdkad);

    void init(TGSDKAD tgsdkad);

    /**
     * The listener may be null: the tests reload after a show by passing null and still expect the
     * load event to reach the listener given earlier.
     */
    void preload(TGSDKAD tgsdkad, TGSDKADConfig config, ITGPreloadListener listener);

    boolean couldShow(TGSDKADConfig config);

    void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig config);

    void setADListener(ITGADListener listener);

    void setADMonitorListener(ITGADMonitorListener listener);

    void setRewardVideoADListener(ITGRewardVideoADListener listener);

    void back(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
