/* Stand-in for the mobile ads SDK's reward (see RewardedVideoAd.java): the app reads nothing of it. */
package com.google.android.gms.ads.reward;

public final class RewardItem {
}
