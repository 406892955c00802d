// Stand-in for the ad network's SDK loader: with no network, a slot with a code id loads at once.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {

    /**
     * The listener is answered before this method returns, on the caller's thread, whereas the
     * real SDK answers later, after a network request.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String codeId = adSlot.getCodeId();
        if (codeId == null || codeId.isEmpty()) {
            listener.onError(-1, "code id is empty");
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(codeId));
        listener.onRewardVideoCached();
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
