/*
 * Robolectric tests of TGSDKADSDKFactory. They cover copying the ad config's params into TGSDK's
 * config, choosing an adapter or the null adapter by name, downloading dex files from a
 * MockWebServer into the tgsdkdex cache folder, removing stale files, and the rules for dex names
 * and versions. setUp points the TGSDKAD singleton at the application, clears the static dexCache
 * (network name to cached dex file name) and starts the server; tearDown stops it. Downloads
 * finish asynchronously, so tests poll with waitFor instead of asserting at once.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.TGSDKADSDKFactory.dexCache;
import static com.ixderia.sgsdk.adsdk.TGSDKADSDKFactory.firstVerIsNewerThanSecondVer;
import static com.ixderia.sgsdk.adsdk.TGSDKADSDKFactory.versionIsSemver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADSDKFactoryTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private File dexDir;
    private String url;

    /**
     * Builds an empty info object plus the mobvista params. MobvistaRewardId is the number 7,
     * which the tests expect to read back as the string "7". TGSDKADMobvistaTest shares this
     * method.
     */
    static JSONObject mobvistaConfig() throws JSONException {
        return new JSONObject().put("info", new JSONObject()).put("mobvista", new JSONObject().put("params", new JSONObject()
                .put("MobvistaAppId", "app-1").put("MobvistaAppKey", "key-1")
                .put("MobvistaUnitId", "unit-1").put("MobvistaRewardId", 7)));
    }

    /**
     * Builds {sdkname: {upgrade: "1", name: dexname, url: url}}, one network entry asking the
     * factory to fetch dexname.
     */
    private static JSONObject upgrade(String sdkname, String dexname, String url) throws JSONException {
        return new JSONObject().put(sdkname, new JSONObject().put("upgrade", "1").put("name", dexname).put("url", url));
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about ten seconds), then asserts, so a condition that
     * never holds fails the test instead of hanging it.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TGSDKAD.getInstance().setContext(app);
        // The folder where the factory is expected to store downloaded dex files; localCachePath
        // creates it if it is missing.
        dexDir = new File(TGSDKUtil.localCachePath("tgsdkdex"));
        // dexCache is static, so it must be cleared for each test to start empty.
        dexCache.clear();
        server.start();
        // The path names a dex file, but the server answers every request with whatever response
        // is queued next.
        url = server.url("/TGSDKADOther.dex").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void updateDexPutsEveryParamIntoTheSDKConfig() throws Exception {
        TGSDKADSDKFactory.updateDex(mobvistaConfig());
        assertEquals("app-1", TGSDK.getSDKConfig("MobvistaAppId"));
        // Numbers in params are expected to be stored as strings, as 7 becomes "7".
        assertEquals("7", TGSDKAD.getInstance().getFromSGPROMO("MobvistaRewardId"));
    }

    @Test
    public void sdkPicksTheAdapterByNameOrTheNullSDK() throws Exception {
        TGSDKADSDKFactory.updateDex(mobvistaConfig());
        assertTrue(TGSDKADSDKFactory.sdk("mobvista") instanceof TGSDKADMobvista);

        // An empty unit id makes the factory fall back to itself as the null adapter and log an
        // error.
        TGSDK.setSDKConfig("MobvistaUnitId", "");
        assertTrue(TGSDKADSDKFactory.sdk("mobvista") instanceof TGSDKADSDKFactory);
        // reduce keeps the last entry, so this checks the most recent error line.
        assertEquals("mobvistar MobvistaUnitId not found, mobvistar can not work", ShadowLog.getLogsForTag("TGSDK").stream()
                .filter(l -> l.type == Log.ERROR).reduce((a, b) -> b).get().msg);

        // Unknown names also give the null adapter, whose show reports onShowFailed with an empty
        // name.
        ITGSDKAD nullSDK = TGSDKADSDKFactory.sdk("nosuchnetwork");
        EventLog log = new EventLog();
        nullSDK.setADListener(log);
        nullSDK.show(null, TGSDKAD.getInstance(), new TGSDKADConfig());
        assertEquals(Collections.singletonList("onShowFailed : I am nullSDK."), log.events);
    }

    @Test
    public void updateDexDownloadsOnlyANewerDexOfTheMainLine() throws Exception {
        // With 1.4.1 cached, none of these makes a request: the same version, 1.5.0 from outside
        // the 1.4 line, and a name ending in .zip.
        dexCache.put("other", "TGSDKADOther.1.4.1.dex");
        for (String name : new String[] {"TGSDKADOther.1.4.1.dex", "TGSDKADOther.1.5.0.dex", "TGSDKADOther.1.4.2.zip"}) {
            TGSDKADSDKFactory.updateDex(upgrade("other", name, url));
        }
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("dex 1.4.2"));
        // 1.4.2 is newer within the line, so it is fetched, saved under its own name and recorded
        // in dexCache.
        TGSDKADSDKFactory.updateDex(upgrade("other", "TGSDKADOther.1.4.2.dex", url));
        waitFor(() -> "TGSDKADOther.1.4.2.dex".equals(dexCache.get("other")));
        assertEquals("dex 1.4.2", new String(Files.readAllBytes(new File(dexDir, "TGSDKADOther.1.4.2.dex").toPath())));

        server.enqueue(new MockResponse().setResponseCode(404));
        // A 404 is expected to leave no file and keep 1.4.2 in dexCache.
        TGSDKADSDKFactory.updateDex(upgrade("other", "TGSDKADOther.1.4.3.dex", url));
        // the failed download ends by posting to the UI thread
        waitFor(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(new File(dexDir, "TGSDKADOther.1.4.3.dex").exists());
        assertEquals("TGSDKADOther.1.4.2.dex", dexCache.get("other"));
    }

    @Test
    public void sdkWithoutItsClassDownloadsTheConfiguredDexThenLoadsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("dex"));
        server.enqueue(new MockResponse().setBody("dex"));
        // Here updateDex makes no request; the download starts only once sdk asks for an adapter
        // that has no class.
        TGSDKADSDKFactory.updateDex(upgrade("other", "TGSDKADOther.1.4.0.dex", url));
        assertEquals(0, server.getRequestCount());
        // a dex older than the main version is fetched but not kept
        assertTrue(TGSDKADSDKFactory.sdk("other") instanceof TGSDKADSDKFactory);
        // Waits for the single request and for "other" to leave downloadSDKs, which marks the
        // download as finished.
        waitFor(() -> server.getRequestCount() == 1 && !TGSDKADSDKFactory.downloadSDKs.containsKey("other"));

        TGSDKADSDKFactory.updateDex(upgrade("other", "TGSDKADOther.1.4.2.dex", url));
        TGSDKADSDKFactory.sdk("other");
        waitFor(() -> "TGSDKADOther.1.4.2.dex".equals(dexCache.get("other")));
        // Only the 1.4.2 file is in the folder, so the earlier 1.4.0 fetch left nothing behind.
        assertEquals(Collections.singletonList("TGSDKADOther.1.4.2.dex"), Arrays.asList(dexDir.list()));
        // lazyADSDKForPreload injects the new dex, which needs Android's runtime: the JVM's class loader has no dex path
        assertThrows(IllegalArgumentException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void initDexDeletesStaleDexFilesAndInjectsTheNewest() throws Exception {
        for (String name : new String[] {"TGSDKADMobvista.1.4.0.dex", "TGSDKADMobvista.1.5.0.dex", "TGSDKADMobvista.dex", "TGSDKADOther.1.4.2.dex"}) {
            assertTrue(new File(dexDir, name).createNewFile());
        }
        // The "broken" entry has an unknown type, which makes loadFromJSON throw; the test still
        // expects initDex to return normally and keep Other's file.
        JSONObject config = new JSONObject("{\"info\": {\"award\": {\"type\": \"TGAdType3rdAward\", \"sdks\": [\"Mobvista\"]},"
                + " \"broken\": {\"type\": \"TGAdTypeNone\", \"sdks\": [\"Other\"]}}}");
        TGSDKADSDKFactory.initDex(app, config);
        // None of the three Mobvista files survives, while the file of the network not named by a
        // valid entry stays.
        assertEquals(new HashSet<>(Arrays.asList("TGSDKADOther.1.4.2.dex")), new HashSet<>(Arrays.asList(dexDir.list())));

        // Two valid newer versions now give initDex a file to keep and inject.
        assertTrue(new File(dexDir, "TGSDKADMobvista.1.4.2.dex").createNewFile());
        assertTrue(new File(dexDir, "TGSDKADMobvista.1.4.3.dex").createNewFile());
        // injecting the kept dex needs Android's runtime: the JVM's class loader has no dex path
        assertThrows(IllegalArgumentException.class, () -> TGSDKADSDKFactory.initDex(app, config));
    }

    @Test
    public void versionRules() {
        // A name counts only in the form TGSDKAD<Name>.x.y.z.dex; too few version parts, a missing
        // prefix or an oversized part are rejected.
        assertTrue(versionIsSemver("TGSDKADMobvista.1.4.2.dex"));
        assertFalse(versionIsSemver("TGSDKADMobvista.1.4.dex"));
        assertFalse(versionIsSemver("Mobvista.1.4.2.dex"));
        assertFalse(versionIsSemver("TGSDKADMobvista.1.4.99999999999.dex"));

        String main = "TGSDKADMain.1.4.1.dex";
        // Compared with 1.4.1: with false only a higher patch counts as newer, and with true the
        // equal version 1.4.1 also passes.
        assertTrue(firstVerIsNewerThanSecondVer("TGSDKADMobvista.1.4.2.dex", main, false));
        assertFalse(firstVerIsNewerThanSecondVer("TGSDKADMobvista.1.4.1.dex", main, false));
        assertTrue(firstVerIsNewerThanSecondVer("TGSDKADMobvista.1.4.1.dex", main, true));
        assertFalse(firstVerIsNewerThanSecondVer("TGSDKADMobvista.1.4.0.dex", main, true));
        // A different minor (1.5.2) or major (2.4.2) version is rejected, and so is a name with no
        // version.
        assertFalse(firstVerIsNewerThanSecondVer("TGSDKADMobvista.1.5.2.dex", main, true));
        assertFalse(firstVerIsNewerThanSecondVer("TGSDKADMobvista.2.4.2.dex", main, true));
        assertFalse(firstVerIsNewerThanSecondVer("TGSDKADMobvista.dex", main, true));
    }
}
