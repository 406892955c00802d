/*
 * Keeps one shared instance holding the native ad factory and the reward-ad cache, both created by
 * initializeSdk. Everything else depends on that call: getTTAdNative is null and the cache is
 * absent until it completes. The adapter stores an ad when a load succeeds and stores null for the
 * placement id once the ad has been presented.
 */
package com.sigmob.toutiao;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sigmob.sdk.base.common.Constants;
import com.sigmob.sdk.base.common.logging.SigmobLog;
import com.sigmob.windad.base.WindVideoAdAdapter;
import com.sigmob.windad.base.WindVideoAdConnector;

import java.util.HashMap;

/**
 * Process-wide holder of the initialized SDK state and of the latest loaded reward ad for each
 * placement id.
 */
public class ToutiaoAdapterProxy {

    private HashMap<String, String> IdMap = new HashMap<String, String>();
    private HashMap<String, WindVideoAdConnector> windVideoAdConnectorMap = new HashMap<String, WindVideoAdConnector>();

    private TTAdNative mTTAdNative;
    private static ToutiaoAdapterProxy mInstance;
    /**
     * Volatile so that isInited(), which is not synchronized, sees the value written inside the
     * synchronized initializeSdk.
     */
    private volatile boolean isInited = false;
    private HashMap<String, TTRewardVideoAd> rewardVideoAdMap;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ToutiaoAdapterProxy getInstance() {
        if (mInstance == null) {

            synchronized (ToutiaoAdapterProxy.class) {
                mInstance = new ToutiaoAdapterProxy();
            }
        }
        return mInstance;
    }

    public TTAdNative getTTAdNative() {
        return mTTAdNative;
    }

    protected synchronized void initializeSdk(final Context context, String appId, String appKey, final WindVideoAdConnector connector, final WindVideoAdAdapter adapter) {

        // Returns without change when already set up or when no ad manager is available; the flag
        // then stays false, so a later call can try again.
        if (isInited || TTAdSdk.getAdManager() == null)
            return;

        // In mock mode a fixed app id replaces the one from the strategy.
        if(Constants.IS_MOCK){
            appId = "5001121";
        }
        // The label is read from the package manager; if the package lookup fails or reading the
        // label throws, the name stays "unknown".
        String appName = "unknown";
        PackageManager mpm = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        String pkgName = context.getPackageName();
        try {
            applicationInfo = mpm.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        try {
            appName = (String) (applicationInfo != null ? mpm.getApplicationLabel(applicationInfo) : "unknown");

        } catch (Throwable e) {
            SigmobLog.e(e.getMessage());
        }


        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .appName(appName)
                        .useTextureView(false)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(true)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build());

        // Built from the application context, so the factory does not hold on to the caller's
        // context.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context.getApplicationContext());

        rewardVideoAdMap = new HashMap<>();

        // Set last, so isInited() reports true only once both the factory and the cache exist.
        isInited = true;
    }

    public boolean isInited() {
        if (isInited && TTAdSdk.getAdManager() != null)
            return true;
        else
            return false;
    }

    /**
     * Requires a completed initializeSdk, because the map is created there. Storing null marks the
     * placement id as having no ready ad.
     */
    protected void addRewardedAd(String placementId, TTRewardVideoAd rewardedAd) {
        rewardVideoAdMap.put(placementId, rewardedAd);
    }


    /**
     * Returns null both when nothing was loaded for the id and after a present cleared it.
     */
    protected TTRewardVideoAd getRewardedAd(String placementId) {
        return rewardVideoAdMap.get(placementId);
    }
}
