// Stand-in for the host mediation SDK's adapter base class: the methods the host calls.
package com.sigmob.windad.base;

import android.app.Activity;
import android.content.Context;

import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.windad.WindAdRequest;

public abstract class WindVideoAdAdapter {

    public abstract void initWithWADRewardVideoAdConnector(WindVideoAdConnector adConnector);

    public abstract void initializeSdk(Context context, ADStrategy adStrategy);

    public abstract void loadAd(WindAdRequest windRequest, ADStrategy adStrategy) throws IllegalArgumentException;

    public abstract boolean isReady(ADStrategy adStrategy) throws IllegalArgumentException;

    public abstract void presentRewardVideoAd(Activity context, ADStrategy adStrategy) throws IllegalArgumentException;

    public abstract void reset();

    public abstract void onCreate(Activity context);

    public abstract void onStart(Activity context);

    public abstract void onResume(Activity context);

    public abstract void onPause(Activity context);

    public abstract void onStop(Activity context);

    public abstract void onDestroy(Activity context);

    public abstract boolean isInit();
}
