/*
 * Adapts reward-video ads from the TTAdNative SDK to the WindVideoAdAdapter contract.
 * initializeSdk sets up the shared ToutiaoAdapterProxy. loadAd requests an ad and caches it there
 * by placement id, isReady checks that cache, and presentRewardVideoAd shows the cached ad and
 * clears its entry. SDK events become WindVideoAdConnector calls, each skipped while no connector
 * is set, so initWithWADRewardVideoAdConnector must run before any event reaches the host. When
 * the host activity exists, load, ready-check and show run on its UI thread.
 */
package com.sigmob.toutiao;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sigmob.sdk.base.common.Constants;
import com.sigmob.sdk.base.common.logging.SigmobLog;
import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindVideoAdAdapter;
import com.sigmob.windad.base.WindVideoAdConnector;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Bridges reward-video ads from TTAdNative to a WindVideoAdConnector. Loaded ads are cached in
 * ToutiaoAdapterProxy by placement id, and each SDK callback is forwarded only when a connector has
 * been set.
 */
public class TouTiaoRewardVideoAdapter extends WindVideoAdAdapter {

    private Context mContext;
    private WindVideoAdConnector mWindVideoAdConnector;
    /**
     * Set to this by initWithWADRewardVideoAdConnector and passed as the adapter argument of every
     * connector call; it stays null until then, as does the connector.
     */
    private WindVideoAdAdapter adAdapter;

    /**
     * Reset to false by each present, set true by onVideoComplete and reported to the connector on
     * close. It belongs to the adapter instance, not to a single ad.
     */
    private boolean mIsComplete = false;

    @Override
    public void initWithWADRewardVideoAdConnector(WindVideoAdConnector adConnector) {
        mWindVideoAdConnector = adConnector;
        adAdapter = this;
    }

    @Override
    public void initializeSdk(Context context, ADStrategy adStrategy) {
        mContext = context;

        try {
            // Any throwable here, including one from a null adStrategy, is only logged, so a
            // failed setup shows up only as isInit returning false.
            ToutiaoAdapterProxy.getInstance().initializeSdk(mContext,
                     adStrategy.getAppId(),
                     adStrategy.getAppKey(),
                    mWindVideoAdConnector,
                    adAdapter);
        } catch (Throwable e) {
            SigmobLog.e("init toutiao faild : " + e.getMessage());
        }

    }

    @Override
    public void loadAd(WindAdRequest windRequest, final ADStrategy adStrategy) throws IllegalArgumentException {


        String placement_id = adStrategy.getPlacement_id();

        // In mock mode the request uses a fixed placement id, while the cache below still keys on
        // the strategy's own id, so isReady and present keep finding the ad.
        if (Constants.IS_MOCK) {
            placement_id = "901121430";
        }

        // Captured for the listeners. It is appended to error messages.
        final String finalCodeId = placement_id;
        final TTAdNative.RewardVideoAdListener rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //加载错误
                if (mWindVideoAdConnector != null) {
                    // The SDK code is kept and the id is appended to its message, e.g. message
                    // "timeout" for id "123" becomes "timeout codeId 123".
                    WindAdAdapterError error = new WindAdAdapterError(code, message + " codeId " + finalCodeId);
                    mWindVideoAdConnector.adapterDidFailToLoadRewardVideoAd(adAdapter, error, adStrategy);
                }

            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // The ad is cached before the success callback, so an isReady or present call made
                // from inside that callback already finds it. It is kept under the strategy's
                // placement id, which isReady and present look up, and a later load for the same
                // placement id replaces it.
                ToutiaoAdapterProxy.getInstance().addRewardedAd(adStrategy.getPlacement_id(), ad);

                if (mWindVideoAdConnector != null) {
                    mWindVideoAdConnector.adapterDidLoadAdSuccessRewardVideoAd(adAdapter, adStrategy);
                }

                // Every download event is accepted and ignored; none is forwarded to the
                // connector.
                final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                };

                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        //激励视频广告关闭
                        if (mWindVideoAdConnector != null) {
                            // The completion flag is true only if onVideoComplete fired since the
                            // last present, so a video closed early reports false.
                            mWindVideoAdConnector.adapterDidCloseRewardVideoAd(adAdapter, mIsComplete, adStrategy);
                        }

                    }

                    @Override
                    public void onAdShow() {
                        //视频广告的展示
                        if (mWindVideoAdConnector != null) {
                            mWindVideoAdConnector.adapterDidStartPlayingRewardVideoAd(adAdapter, adStrategy);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //视频广告的点击
                        if (mWindVideoAdConnector != null) {
                            mWindVideoAdConnector.adapterDidAdClick(adAdapter, adStrategy);
                        }

                    }

                    @Override
                    public void onVideoError() {
                        if (mWindVideoAdConnector != null) {
                            // The SDK supplies no code for this error, so 0 is used and the
                            // message carries the placement id.
                            WindAdAdapterError error = new WindAdAdapterError(0, "toutiao show Ad error codeId " + finalCodeId);
                            mWindVideoAdConnector.adapterDidFailToPlayingRewardVideoAd(adAdapter, error, adStrategy);
                        }
                    }

                    // Reward verification is not forwarded; onVideoComplete, reported through
                    // close, is the only completion signal the host receives.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //视频广告完成后给予奖励的回调
                        //rewardVerify：是否有效
                        //rewardAmount：奖励梳理
                        //rewardName：奖励的名称
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完成时的回调
                        mIsComplete = true;

                    }

                    // A skip leaves the completion flag as it was, so a skipped video closes with
                    // false unless it had already completed.
                    @Override
                    public void onSkippedVideo() {
                        //视频跳过的回调
                    }
                });

                ad.setDownloadListener(downloadListener);
            }

            @Override
            public void onRewardVideoCached() {
                //视频广告视频素材缓存成功
            }
        };

        // The native factory exists only after the proxy's initializeSdk has completed; before
        // that this is null.
        final TTAdNative mTTAdNative = ToutiaoAdapterProxy.getInstance().getTTAdNative();
        final AdSlot adSlot = new AdSlot.Builder().setCodeId(placement_id)
                .setSupportDeepLink(true)
                .setUserID("")//用户id,必传参数
                .build();

        // Without a host activity the request is issued on the calling thread. Otherwise it is
        // posted to the UI thread, and a failure while posting is only logged, so the connector
        // hears of no load failure in that case.
        if (WindAds.sharedAds().getActivity() == null) {
            if (adSlot != null) {
                mTTAdNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
            } else {
                if (mWindVideoAdConnector != null) {
                    WindAdAdapterError error = new WindAdAdapterError(0, "toutiao load asSlot is null");
                    mWindVideoAdConnector.adapterDidFailToLoadRewardVideoAd(adAdapter, error, adStrategy);
                }
            }
        } else {
            try {

                WindAds.sharedAds().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTTAdNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
                    }
                });
            } catch (Throwable e) {
                SigmobLog.e("toutiao load ", e);
            }
        }
    }


    @Override
    public boolean isReady(final ADStrategy adStrategy) throws IllegalArgumentException {
        // Without a host activity the cache is read directly; any throwable, such as one from a
        // cache that initializeSdk has not created yet, makes the answer false.
        if (WindAds.sharedAds().getActivity() == null) {

            try {
                return ToutiaoAdapterProxy.getInstance().getRewardedAd(adStrategy.getPlacement_id()) != null;
            } catch (Throwable e) {
                try {
                    SigmobLog.e("Admob isReady no Activity", e);
                    return false;
                } catch (Throwable ex) {
                    SigmobLog.e("Admob isReady no Activity", ex);
                    return false;
                }
            }
        } else {

            // With a host activity the lookup runs on the UI thread, and get() blocks the caller
            // until it has run. An exception or interruption while waiting yields false.
            FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ToutiaoAdapterProxy.getInstance().getRewardedAd(adStrategy.getPlacement_id()) != null;
                }
            });
            try {
                WindAds.sharedAds().getActivity().runOnUiThread(futureTask);
                return futureTask.get();
            } catch (Throwable e) {
                SigmobLog.e("Admob isReady ", e);
                return false;
            }
        }
    }


    @Override
    public void presentRewardVideoAd(final Activity context, final ADStrategy adStrategy) throws IllegalArgumentException {

        final TTRewardVideoAd rewardedAd = ToutiaoAdapterProxy.getInstance().getRewardedAd(adStrategy.getPlacement_id());
        if (rewardedAd != null) {
            // Cleared before showing so the close callback reflects only this playback.
            mIsComplete = false;

            // Without a host activity the ad is shown directly from the calling thread; otherwise
            // the show is posted to the UI thread and a posting failure is only logged.
            if (WindAds.sharedAds().getActivity() == null) {

                rewardedAd.showRewardVideoAd(context);
            } else {
                try {
                    WindAds.sharedAds().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardedAd.showRewardVideoAd(context);
                        }
                    });
                } catch (Throwable e) {
                    SigmobLog.e("toutiao load ", e);
                }
            }

            // The entry is cleared as soon as the show is called or posted, so each loaded ad is
            // presented at most once and isReady returns false until the next load succeeds.
            ToutiaoAdapterProxy.getInstance().addRewardedAd(adStrategy.getPlacement_id(), null);

        } else {
            if (mWindVideoAdConnector != null) {
                // Reached when nothing is cached for the id, including a second present after one
                // load; it is reported as a playback failure with code 0.
                WindAdAdapterError error = new WindAdAdapterError(0, "成功加载广告后再进行广告展示！");
                mWindVideoAdConnector.adapterDidFailToPlayingRewardVideoAd(adAdapter, error, adStrategy);
            }
        }
    }

    @Override
    public void reset() {

    }


    /**
     * These lifecycle hooks, through onDestroy, do nothing for this adapter.
     */
    @Override
    public void onCreate(Activity context) {

    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onResume(Activity context) {

    }

    @Override
    public void onPause(Activity context) {

    }

    @Override
    public void onStop(Activity context) {

    }

    @Override
    public void onDestroy(Activity context) {

    }

    @Override
    public boolean isInit() {
        // True only after the proxy's initializeSdk has completed and while TTAdSdk still returns
        // an ad manager.
        return ToutiaoAdapterProxy.getInstance().isInited();
    }
}
