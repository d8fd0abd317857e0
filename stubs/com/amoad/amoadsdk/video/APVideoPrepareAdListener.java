// Stand-in for AMoAd's video ad SDK (an ad service's, which no registry serves).
package com.amoad.amoadsdk.video;

public interface APVideoPrepareAdListener {
    void onSuccess();

    void onFailure(String errMsg);
}
