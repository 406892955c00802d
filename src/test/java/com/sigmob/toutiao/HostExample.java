// Plays the host, the mediation SDK that creates the adapter, and runs each of its jobs on the
// stand-ins in stubs/. Start: mvn -q test -Dtest=HostExample [-DappId=ID] [-Dplacements=ID,ID]
package com.sigmob.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindVideoAdAdapter;
import com.sigmob.windad.base.WindVideoAdConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** The host's connector: prints each callback it hears and keeps it in heard. */
    public static class Host implements WindVideoAdConnector {

        /**
         * Lines are kept in arrival order so a test can compare the whole list. Nothing here
         * clears it, so each run needs its own Host.
         */
        public final List<String> heard = new ArrayList<>();

        private void hear(String line) {
            heard.add(line);
            System.out.println(line);
        }

        /**
         * Builds the tail shared by both failure lines. For example, code 0 and message m give ":
         * code 0, m", so a full line reads "playing failed 945: code 0, m".
         */
        private static String failure(WindAdAdapterError error) {
            return ": code " + error.getErrorCode() + ", " + error.getMessage();
        }

        @Override
        public void adapterDidLoadAdSuccessRewardVideoAd(WindVideoAdAdapter adapter, ADStrategy adStrategy) {
            hear("loaded " + adStrategy.getPlacement_id());
        }

        @Override
        public void adapterDidFailToLoadRewardVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, ADStrategy adStrategy) {
            // With an empty placement the line reads "load failed : code ...", which is the form
            // the unit test matches on.
            hear("load failed " + adStrategy.getPlacement_id() + failure(error));
        }

        @Override
        public void adapterDidStartPlayingRewardVideoAd(WindVideoAdAdapter adapter, ADStrategy adStrategy) {
            hear("playing started " + adStrategy.getPlacement_id());
        }

        @Override
        public void adapterDidAdClick(WindVideoAdAdapter adapter, ADStrategy adStrategy) {
            hear("clicked " + adStrategy.getPlacement_id());
        }

        @Override
        public void adapterDidCloseRewardVideoAd(WindVideoAdAdapter adapter, boolean isComplete, ADStrategy adStrategy) {
            // The unit tests expect complete true after watchToEnd and false after a bare close.
            hear("closed " + adStrategy.getPlacement_id() + " complete " + isComplete);
        }

        @Override
        public void adapterDidFailToPlayingRewardVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, ADStrategy adStrategy) {
            hear("playing failed " + adStrategy.getPlacement_id() + failure(error));
        }
    }

    @Test
    public void run() {
        // setup drives the activity through create, start and resume, so the adapter gets a live
        // activity without a device.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter reads this registered activity to decide where its jobs run, as the
        // threading unit test checks.
        WindAds.sharedAds().setActivity(activity);
        // The default app id is used unless -DappId is given.
        String appId = System.getProperty("appId", "5000001");

        TouTiaoRewardVideoAdapter adapter = new TouTiaoRewardVideoAdapter();
        adapter.initWithWADRewardVideoAdConnector(new Host());
        adapter.initializeSdk(activity, new ADStrategy(appId, "", ""));
        System.out.println("isInit " + adapter.isInit());

        // A limit of -1 keeps empty trailing entries, so "945," gives ["945", ""] and the second
        // round exercises the load-failure path.
        for (String placement : System.getProperty("placements", "945000001,945000002").split(",", -1)) {
            ADStrategy adStrategy = new ADStrategy(appId, "", placement);
            adapter.loadAd(new WindAdRequest(), adStrategy);
            // Printed before and after the show: the unit tests have isReady true after a load and
            // false once the ad has been presented.
            System.out.println("ready " + placement + " " + adapter.isReady(adStrategy));
            adapter.presentRewardVideoAd(activity, adStrategy);
            // The person watching: clicks once, watches to the end, closes.
            TTRewardVideoAd ad = TTRewardVideoAd.onScreen();
            // onScreen is null when nothing was shown, as after a failed load, because the
            // previous ad's close cleared it. In that case the viewer's acts are skipped.
            if (ad != null) {
                ad.clickBar();
                ad.watchToEnd();
                ad.close();
            }
            // After the close this prints false, because presenting used up the ad.
            System.out.println("ready " + placement + " " + adapter.isReady(adStrategy));
        }

        // A mistake the adapter checks for: presenting a placement that was never loaded.
        adapter.presentRewardVideoAd(activity, new ADStrategy(appId, "", "never-loaded"));
    }
}
