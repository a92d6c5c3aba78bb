/*
 * Stand-in for the mobile ads SDK's rewarded video, with no network: a video loads at once, and
 * show() of a loaded one plays it through at once (opened, started, completed, rewarded, closed);
 * show() of one not loaded does nothing. destroy() drops the video and the listener.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener rewardedVideoAdListener;
    private boolean loaded;

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return rewardedVideoAdListener;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        rewardedVideoAdListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        loaded = true;
        if (rewardedVideoAdListener != null) {
            rewardedVideoAdListener.onRewardedVideoAdLoaded();
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (rewardedVideoAdListener != null) {
            rewardedVideoAdListener.onRewardedVideoAdOpened();
            rewardedVideoAdListener.onRewardedVideoStarted();
            rewardedVideoAdListener.onRewardedVideoCompleted();
            rewardedVideoAdListener.onRewarded(new RewardItem());
            rewardedVideoAdListener.onRewardedVideoAdClosed();
        }
    }

    public void destroy(Context context) {
        loaded = false;
        rewardedVideoAdListener = null;
    }
}
