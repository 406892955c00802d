/*
 * Unit tests for TouTiaoRewardVideoAdapter that use HostExample.Host as the connector, so heard
 * records every callback line in order. Each test resets the proxy singleton, mock mode and the
 * registered activity. It then drives initialise, load, present and the stub ad's viewer acts, and
 * checks the stub SDK's config, the ad the proxy keeps, isReady and the callback lines. With no
 * registered activity the jobs finish before each call returns, so checks follow each call
 * directly. The threading test registers an activity and idles the main looper to let the posted
 * jobs run.
 */
package com.sigmob.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sigmob.sdk.base.common.Constants;
import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouTiaoRewardVideoAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test object for each test, so each test gets a new Host whose heard list
     * starts empty.
     */
    private final HostExample.Host host = new HostExample.Host();
    private final TouTiaoRewardVideoAdapter adapter = new TouTiaoRewardVideoAdapter();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() throws Exception {
        // The proxy is a process-wide singleton: each test starts from a new one.
        Field instance = ToutiaoAdapterProxy.class.getDeclaredField("mInstance");
        // mInstance is static, so set takes null as its target. Without this reset, an ad loaded
        // in one test would still be ready in the next.
        instance.setAccessible(true);
        instance.set(null, null);
        // IS_MOCK and the WindAds activity are static as well, and the mock and threading tests
        // change them, so both are put back here.
        Constants.IS_MOCK = false;
        WindAds.sharedAds().setActivity(null);
        // The connector is attached before any load, so every callback lands in host.heard from
        // the first one.
        adapter.initWithWADRewardVideoAdConnector(host);
    }

    private static ADStrategy strategy(String placement) {
        return new ADStrategy("5000001", "key", placement);
    }

    private void initAndLoad(String... placements) {
        // The strategy used for init has an empty placement, because only its app id is read back
        // later.
        adapter.initializeSdk(app, strategy(""));
        for (String placement : placements) {
            adapter.loadAd(new WindAdRequest(), strategy(placement));
        }
    }

    @Test
    public void initializeSdkStartsTheSdkOnceWithTheAppIdAndLabel() {
        assertFalse(adapter.isInit());
        initAndLoad();
        assertTrue(adapter.isInit());
        // The app name is expected to be the application's label, as read from the package
        // manager.
        assertEquals("5000001", TTAdSdk.getConfig().getAppId());
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(),
                TTAdSdk.getConfig().getAppName());

        // A second init with a different app id leaves the config unchanged, so the SDK is started
        // only once per proxy.
        adapter.initializeSdk(app, new ADStrategy("other", "key", ""));
        assertEquals("5000001", TTAdSdk.getConfig().getAppId());
    }

    @Test
    public void loadAdKeepsTheAdUnderItsPlacementIdOrReportsTheFailure() {
        // The empty placement reaches the stub loader, which reports code -1. heard therefore
        // holds the success first and then the failure, in call order.
        initAndLoad("945", "");
        assertEquals("945", ToutiaoAdapterProxy.getInstance().getRewardedAd("945").getCodeId());
        assertEquals("loaded 945", host.heard.get(0));
        assertTrue(host.heard.get(1), host.heard.get(1).startsWith("load failed : code -1,"));
        // The message ends in " codeId " because the empty code id is appended after that word.
        assertTrue(host.heard.get(1), host.heard.get(1).endsWith(" codeId "));
    }

    @Test
    public void isReadyOnlyWhileALoadedAdIsNotYetPresented() {
        assertFalse(adapter.isReady(strategy("945")));
        initAndLoad("945");
        assertTrue(adapter.isReady(strategy("945")));
        assertFalse(adapter.isReady(strategy("946")));
        adapter.presentRewardVideoAd(activity, strategy("945"));
        // Presenting uses up the ad, so the same placement is no longer ready.
        assertFalse(adapter.isReady(strategy("945")));
    }

    @Test
    public void presentReportsPlayClickAndWhetherEachPlayWasWatchedToTheEnd() {
        initAndLoad("945");
        adapter.presentRewardVideoAd(activity, strategy("945"));
        TTRewardVideoAd.onScreen().clickBar();
        TTRewardVideoAd.onScreen().watchToEnd();
        TTRewardVideoAd.onScreen().close();
        // A second load is needed because the first present used up the ad.
        adapter.loadAd(new WindAdRequest(), strategy("945"));
        adapter.presentRewardVideoAd(activity, strategy("945"));
        // Closing without watchToEnd reports complete false. Since clickBar is not called, no
        // click line appears in the second round.
        TTRewardVideoAd.onScreen().close();
        assertEquals(List.of("loaded 945", "playing started 945", "clicked 945", "closed 945 complete true",
                "loaded 945", "playing started 945", "closed 945 complete false"), host.heard);
    }

    @Test
    public void presentReportsPlaybackErrorsAndAnAdNeverLoaded() {
        initAndLoad("945");
        adapter.presentRewardVideoAd(activity, strategy("945"));
        TTRewardVideoAd.onScreen().failPlayback();
        adapter.presentRewardVideoAd(activity, strategy("946"));
        // heard[0] and heard[1] are "loaded 945" and "playing started 945", so the playback error
        // is at index 2 and carries code 0 with the code id in its message.
        assertEquals("playing failed 945: code 0, toutiao show Ad error codeId 945", host.heard.get(2));
        // A placement that was never loaded is also reported through the playing-failed callback
        // with code 0.
        assertTrue(host.heard.get(3), host.heard.get(3).startsWith("playing failed 946: code 0,"));
    }

    @Test
    public void mockModeUsesTheFixedAppIdAndCodeId() {
        Constants.IS_MOCK = true;
        initAndLoad("945");
        assertEquals("5001121", TTAdSdk.getConfig().getAppId());
        assertTrue(adapter.isReady(strategy("945")));
        // In mock mode the ad is still kept under the host's placement 945, but its code id is the
        // fixed one, not 945.
        assertEquals("901121430", ToutiaoAdapterProxy.getInstance().getRewardedAd("945").getCodeId());
    }

    @Test
    public void withARegisteredActivityTheJobsRunOnItsUiThread() throws Exception {
        WindAds.sharedAds().setActivity(activity);
        adapter.initializeSdk(app, strategy(""));
        // The load is run off the main thread. With an activity registered, the adapter posts the
        // job to the main looper instead of running it there.
        Thread hostThread = new Thread(() -> adapter.loadAd(new WindAdRequest(), strategy("945")));
        hostThread.start();
        hostThread.join();
        // An empty list after join shows that nothing ran on the host thread.
        assertTrue(host.heard.isEmpty());
        // Robolectric holds posted tasks until the main looper is idled; idle runs them, and the
        // load completes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isReady(strategy("945")));

        hostThread = new Thread(() -> adapter.presentRewardVideoAd(activity, strategy("945")));
        hostThread.start();
        hostThread.join();
        // The present job is queued the same way, so only the earlier load line is heard until the
        // next idle.
        assertEquals(List.of("loaded 945"), host.heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded 945", "playing started 945"), host.heard);
    }

    @Test
    public void withNoConnectorTheAdIsStillKept() {
        // No connector is attached here. Loading must still store the ad and must not fail for
        // lack of a connector.
        TouTiaoRewardVideoAdapter alone = new TouTiaoRewardVideoAdapter();
        alone.initializeSdk(app, strategy(""));
        alone.loadAd(new WindAdRequest(), strategy("945"));
        assertTrue(alone.isReady(strategy("945")));
    }
}
