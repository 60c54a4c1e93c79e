/*
 * Runnable walkthrough of what a host app does. It sets the Activity and preload listener on
 * TGSDKAD, hands the factory the ad config, makes and preloads the Mobvista adapter, and wires its
 * listeners. It then shows, preloads and shows again. ShadowLog is sent to stdout so the SDK's log
 * lines appear among EventLog's printed events.
 */
package com.ixderia.sgsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixderia.sgsdk.adsdk.EventLog;
import com.ixderia.sgsdk.adsdk.TGSDKADSDKFactory;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host app's part, under Robolectric: mvn -q test -Dtest=HostAppExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.stream = System.out;
        EventLog listener = new EventLog();
        TGSDKAD tgad = TGSDKAD.getInstance();
        tgad.setContext(activity);
        tgad.setPreloadListener(listener);

        JSONObject config = new JSONObject("{\"info\": {\"award\": {\"type\": \"TGAdType3rdAward\", \"sdks\": [\"mobvista\"]}},"
                + " \"mobvista\": {\"params\": {\"MobvistaAppId\": \"12345\", \"MobvistaAppKey\": \"app-key\","
                + " \"MobvistaUnitId\": \"unit-1\", \"MobvistaRewardId\": \"reward-1\"}}}");
        // This comes before the adapter is made, because the factory reads the Mobvista params
        // from the SDK config when choosing an adapter.
        TGSDKADSDKFactory.updateDex(config);
        tgad.lazyADSDKForPreload("mobvista");
        // Runs the posted init and preload; until then getADSDK has nothing stored under
        // "mobvista".
        shadowOf(Looper.getMainLooper()).idle();

        ITGSDKAD mobvista = tgad.getADSDK("mobvista");
        mobvista.setADListener(listener);
        mobvista.setADMonitorListener(listener);
        mobvista.setRewardVideoADListener(listener);
        TGSDKADConfig award = new TGSDKADConfig();
        // Reads type and sdks from the award entry; couldShow accepts only video and award types.
        award.loadFromJSON(config.getJSONObject("info").getJSONObject("award"));

        System.out.println("first show, couldShow: " + mobvista.couldShow(award));
        mobvista.show(activity, tgad, award);
        // The first show used up the loaded video, so couldShow is true again only after this
        // preload.
        mobvista.preload(tgad, award, null);
        System.out.println("second show, couldShow: " + mobvista.couldShow(award));
        mobvista.show(activity, tgad, award);
    }
}
