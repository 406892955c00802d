// Stand-in for the ad network's SDK entry point: keeps the config it is started with. No network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static TTAdConfig getConfig() {
        return config;
    }
}
