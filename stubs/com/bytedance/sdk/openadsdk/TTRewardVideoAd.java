// Stand-in for the ad network's SDK reward video: showing puts it on screen, and the acts of the
// person watching (click the bar, watch to the end, close, a playback error) reach its listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    private static TTRewardVideoAd onScreen;

    private final String codeId;
    private RewardAdInteractionListener interactionListener;

    public TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    /** The ad now on screen, or null. */
    public static TTRewardVideoAd onScreen() {
        return onScreen;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** The stand-in downloads nothing, so the listener is not kept. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Here onAdShow reaches the listener before this method returns, whereas the real SDK opens
     * its own full-screen activity and reports the show from there.
     */
    public void showRewardVideoAd(Activity activity) {
        onScreen = this;
        interactionListener.onAdShow();
    }

    public void clickBar() {
        interactionListener.onAdVideoBarClick();
    }

    public void watchToEnd() {
        interactionListener.onVideoComplete();
    }

    public void failPlayback() {
        interactionListener.onVideoError();
    }

    public void close() {
        onScreen = null;
        interactionListener.onAdClose();
    }

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
