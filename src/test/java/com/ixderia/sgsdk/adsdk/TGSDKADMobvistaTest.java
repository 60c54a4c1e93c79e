/*
 * Robolectric tests of the Mobvista adapter running against the stub SDK. setUp runs before each
 * test: it points the shared TGSDKAD singleton at a fresh Activity and at the EventLog, feeds the
 * factory the Mobvista params, and has lazyADSDKForPreload make the adapter. It then drains the
 * main looper so the posted init and preload run, and only after that fetches the adapter and
 * wires its other listeners. Because that preload succeeds, every expected event list begins with
 * onVideoADLoaded.
 */
package com.ixderia.sgsdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADMobvistaTest {
    private final EventLog log = new EventLog();
    private final TGSDKAD tgad = TGSDKAD.getInstance();
    private final TGSDKADConfig award = new TGSDKADConfig();
    private Activity activity;
    private TGSDKADMobvista mobvista;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        tgad.setContext(activity);
        tgad.setPreloadListener(log);
        TGSDKADSDKFactory.updateDex(TGSDKADSDKFactoryTest.mobvistaConfig());
        tgad.lazyADSDKForPreload("mobvista");
        // lazyADSDKForPreload only posts its work to the UI thread, so the adapter is made, inited
        // and preloaded only when the looper runs here.
        shadowOf(Looper.getMainLooper()).idle();
        mobvista = (TGSDKADMobvista) tgad.getADSDK("mobvista");
        mobvista.setADListener(log);
        mobvista.setADMonitorListener(log);
        mobvista.setRewardVideoADListener(log);
        award.type = TGAdType.TGAdType3rdAward;
    }

    @Test
    public void initHandsTheAppIdAndKeyToTheSDK() {
        // The stub MobVistaSDK logs the appId and appKey it received under its own tag; the values
        // come from mobvistaConfig's params.
        assertEquals("init appId=app-1 appKey=key-1", ShadowLog.getLogsForTag("MobVistaSDK").get(0).msg);
    }

    @Test
    public void aLoadReachesThePreloadListenerAndAFailureOnlyTheMonitor() {
        // Invoking the SDK callback directly simulates a failed load, which is expected to appear
        // only as onADFetchFailed and never as a show failure.
        mobvista.onVideoLoadFail();
        assertEquals(Arrays.asList("onVideoADLoaded mobvistar", "onADFetchFailed mobvistar: onVideoLoadFail"), log.events);
    }

    @Test
    public void couldShowOnlyVideoAndAwardTypesWithAReadyVideo() {
        TGSDKADConfig config = new TGSDKADConfig();
        config.type = TGAdType.TGAdType3rdVideo;
        // Both the video and the award type pass because setUp's preload left a ready video.
        assertTrue(mobvista.couldShow(config));
        assertTrue(mobvista.couldShow(award));
        config.type = TGAdType.TGAdType3rdPop;
        assertFalse(mobvista.couldShow(config));
        // A fresh adapter was never inited or preloaded, so even the award type gives false.
        assertFalse(new TGSDKADMobvista().couldShow(award));
    }

    @Test
    public void showPlaysTheVideoOnceAndEachPreloadLoadsAnother() {
        // The first show uses up the preloaded video, so the second show is expected to fail with
        // "Mobvista not ready".
        mobvista.show(activity, tgad, award);
        mobvista.show(activity, tgad, award);
        // Preloading with a null listener still produces onVideoADLoaded in the log, the listener
        // given in setUp, and makes the third show succeed.
        mobvista.preload(tgad, award, null);
        mobvista.show(activity, tgad, award);
        assertEquals(Arrays.asList("onVideoADLoaded mobvistar",
                "onShowSuccess mobvistar", "onADAwardSuccess mobvistar", "onADComplete mobvistar", "onADClose mobvistar",
                "onShowFailed mobvistar: Mobvista not ready",
                "onVideoADLoaded mobvistar",
                "onShowSuccess mobvistar", "onADAwardSuccess mobvistar", "onADComplete mobvistar", "onADClose mobvistar"), log.events);
        // The stub closes with isCompleteView true, rewardId "7" (from MobvistaRewardId) and value
        // 1, and the adapter is expected to log these under the TGSDK tag.
        assertTrue(ShadowLog.getLogsForTag("TGSDK").stream().anyMatch(l -> l.msg.equals("Mobvistar onAdClose(true, 7, 1.0)")));
    }

    @Test
    public void theSDKsOtherCallbacksReachTheListeners() {
        // These callbacks are invoked directly, bypassing the stub handler, to reach the cases it
        // never produces.
        mobvista.onVideoAdClicked("campaign");
        // An incomplete view is expected to give, in this order, an award failure, a skip and a
        // close.
        mobvista.onAdClose(false, "7", 0);
        mobvista.onShowFail("no fill");
        assertEquals(Arrays.asList("onVideoADLoaded mobvistar", "onADClick mobvistar",
                "onADAwardFailed mobvistar: isCompleteView is false", "onADSkip mobvistar", "onADClose mobvistar",
                "onShowFailed mobvistar: no fill"), log.events);
    }
}
