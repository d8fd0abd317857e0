// Stand-in for AMoAd's video ad SDK (an ad service's, which no registry serves).
package com.amoad.amoadsdk.video;

public class APVideoReward {
    public String appRewardType;
    public String rewardAmount;
}
