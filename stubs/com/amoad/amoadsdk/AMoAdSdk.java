// Stand-in for AMoAd's video ad SDK, an ad service's that no registry serves: it fetches and plays
// no video. Each listener call is posted to the main looper, so results come later, as in the SDK.
package com.amoad.amoadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amoad.amoadsdk.video.APVideoLPEventListener;
import com.amoad.amoadsdk.video.APVideoListener;
import com.amoad.amoadsdk.video.APVideoLoadTriggerListener;
import com.amoad.amoadsdk.video.APVideoOnTriggerClickListener;
import com.amoad.amoadsdk.video.APVideoPrepareAdListener;
import com.amoad.amoadsdk.video.APVideoReward;
import com.amoad.amoadsdk.video.APVideoTrigger;

import java.util.Random;

public final class AMoAdSdk {
    /** The reward that every play reports; a test may change it. */
    public static final APVideoReward REWARD = new APVideoReward();

    static {
        REWARD.appRewardType = "local";
        REWARD.rewardAmount = "1";
    }

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static boolean sInitialized;
    private static boolean sDownloaded;
    private static APVideoLPEventListener sLPEventListener;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Starts the SDK afresh: nothing is downloaded until a preload after a successful init. */
    public static void initVideoAd(Context context, final String mediaAppId, final APVideoListener listener) {
        sInitialized = false;
        sDownloaded = false;
        post(() -> {
            if (TextUtils.isEmpty(mediaAppId)) {
                listener.onFailure("no media app id");
            } else {
                sInitialized = true;
                listener.onSuccess();
            }
        });
    }

    public static void prepareAdDelegate(final APVideoPrepareAdListener listener) {
        post(() -> {
            if (!sInitialized) {
                listener.onFailure("not initialized");
            } else {
                sDownloaded = true;
                listener.onSuccess();
            }
        });
    }

    public static boolean isVideoDownloaded() {
        return sDownloaded;
    }

    public static void loadTrigger(final String inductionId, final APVideoLoadTriggerListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(inductionId)) {
                listener.onFailedToLoadTrigger(inductionId, "no induction id");
            } else {
                listener.onLoadTrigger(new APVideoTrigger());
            }
        });
    }

    public static void addLPEventListener(APVideoLPEventListener listener) {
        sLPEventListener = listener;
    }

    public static String createRegisteredUserId(int length) {
        Random random = new Random();
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) {
            id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }

    /** Plays no video: the reward is judged at once, and the landing page after it closes. */
    public static void onTriggerClick(Activity activity, APVideoTrigger trigger, String userId,
            String secretKey, final APVideoOnTriggerClickListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(secretKey)) {
                listener.onFailedToViewdAd("no secret key");
                return;
            }
            listener.onCompletedRewardJudge(REWARD);
            if (sLPEventListener != null) {
                sLPEventListener.onClose();
            }
        });
    }
}
