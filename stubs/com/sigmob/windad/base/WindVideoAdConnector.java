// Stand-in for the host mediation SDK's callback interface; the host hands in its implementation.
package com.sigmob.windad.base;

import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;

public interface WindVideoAdConnector {

    void adapterDidLoadAdSuccessRewardVideoAd(WindVideoAdAdapter adapter, ADStrategy adStrategy);

    void adapterDidFailToLoadRewardVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, ADStrategy adStrategy);

    void adapterDidStartPlayingRewardVideoAd(WindVideoAdAdapter adapter, ADStrategy adStrategy);

    void adapterDidAdClick(WindVideoAdAdapter adapter, ADStrategy adStrategy);

    void adapterDidCloseRewardVideoAd(WindVideoAdAdapter adapter, boolean isComplete, ADStrategy adStrategy);

    void adapterDidFailToPlayingRewardVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, ADStrategy adStrategy);
}
