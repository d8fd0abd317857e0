// Stand-in for Adfurikun's movie-reward mediator, an ad service's SDK that no registry serves: it
// loads this project's AMoAd adapter, MovieReward_6003, and drives it.
package jp.tjkapp.adfurikunsdk.movieReward;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AdfurikunMovieReward {
    /**
     * The AMoAd ids that the Adfurikun server sends for an app key. No server is had: these are
     * placeholders, which a test may change.
     */
    public static final Bundle SETTINGS = new Bundle();

    static {
        SETTINGS.putString("media_app_id", "placeholder-media-app-id");
        SETTINGS.putString("induction_id", "placeholder-induction-id");
        SETTINGS.putString("secret_key", "placeholder-secret-key");
    }

    public interface Inf_StateListener {
        void onStartPreload(MovieRewardData rewardData);

        void onPrepareSuccess(MovieRewardData rewardData);

        void onFailurePreload(MovieRewardData rewardData);
    }

    public interface Inf_ActionListener {
        void onStartPlaying(MovieRewardData rewardData);

        void onFinishedPlaying(MovieRewardData rewardData);

        void onFailedPlaying(MovieRewardData rewardData);
    }

    private final Inf_MovieReward_Adnetwork mAdnetwork = new MovieReward_6003();
    private Inf_StateListener mStateListener;
    private boolean mPrepared;

    public AdfurikunMovieReward(String appId, Activity activity) {
        if (mAdnetwork.isEnable()) {
            mAdnetwork.init(activity, SETTINGS, new LogUtil(), new MovieRewardAdInfoService());
        }
    }

    public void setStateListener(Inf_StateListener listener) {
        mStateListener = listener;
    }

    /** Tells the state listener when the adapter turns prepared. */
    public boolean isPrepared() {
        boolean prepared = mAdnetwork.isPrepared();
        if (prepared && !mPrepared && mStateListener != null) {
            mStateListener.onPrepareSuccess(mAdnetwork.getMovieRewardData());
        }
        mPrepared = prepared;
        return prepared;
    }

    public void play(Inf_ActionListener listener) {
        mAdnetwork.start(listener);
    }

    /** The preload is posted, so that it runs after the play that asked for it has ended. */
    public void reload() {
        if (mStateListener != null) {
            mStateListener.onStartPreload(mAdnetwork.getMovieRewardData());
        }
        new Handler(Looper.getMainLooper()).post(mAdnetwork::preload);
    }
}
