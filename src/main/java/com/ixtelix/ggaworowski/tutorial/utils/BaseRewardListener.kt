/*
 * Gives every rewarded-video ad callback an empty default body, so implementers override only the
 * events they need.
 */
package com.ixtelix.ggaworowski.tutorial.utils

import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

interface BaseRewardListener : RewardedVideoAdListener {
    override fun onRewardedVideoAdLoaded() {}

    override fun onRewardedVideoAdOpened() {}

    override fun onRewardedVideoStarted() {}

    override fun onRewardedVideoAdClosed() {}

    override fun onRewardedVideoCompleted() {}

    override fun onRewarded(reward: RewardItem?) {}

    override fun onRewardedVideoAdLeftApplication() {}

    /**
     * The error code is dropped by default; override this to react when an ad fails to load.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {}
}
