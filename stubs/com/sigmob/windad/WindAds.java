// Stand-in for the host mediation SDK's entry point: holds the activity the host app registers.
package com.sigmob.windad;

import android.app.Activity;

public class WindAds {

    private static final WindAds sharedAds = new WindAds();

    private Activity activity;

    public static WindAds sharedAds() {
        return sharedAds;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
