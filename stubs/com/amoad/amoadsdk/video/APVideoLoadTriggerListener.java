// Stand-in for AMoAd's video ad SDK (an ad service's, which no registry serves).
package com.amoad.amoadsdk.video;

public interface APVideoLoadTriggerListener {
    void onLoadTrigger(APVideoTrigger trigger);

    void onFailedToLoadTrigger(String inductionId, String errMsg);
}
