// Stand-in for the host mediation SDK's strategy: the ids the host hands an adapter.
package com.sigmob.sdk.base.models;

public class ADStrategy {

    private final String appId;
    private final String appKey;
    private final String placement_id;

    public ADStrategy(String appId, String appKey, String placement_id) {
        this.appId = appId;
        this.appKey = appKey;
        this.placement_id = placement_id;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPlacement_id() {
        return placement_id;
    }
}
