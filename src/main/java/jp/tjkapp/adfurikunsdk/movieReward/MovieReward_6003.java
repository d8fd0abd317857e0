/*
 * Adapts one video reward ad SDK to the Inf_MovieReward_Adnetwork mediation interface. init stores
 * the activity, logger, mediator and three ids from the bundle, then starts the SDK once; the
 * SDK's success callback calls preload, which asks the SDK to prepare a video. isPrepared then
 * requests a trigger once the video is downloaded, and the trigger callback marks the ad ready.
 * start shows that trigger, and the click listener judges the reward, reports to the action
 * listener and mediator, and clears the ready flags so the cycle can begin again. Each listener is
 * built lazily and reused.
 */
package jp.tjkapp.adfurikunsdk.movieReward;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.video.APVideoLPEventListener;
import com.amoad.amoadsdk.video.APVideoListener;
import com.amoad.amoadsdk.video.APVideoLoadTriggerListener;
import com.amoad.amoadsdk.video.APVideoOnTriggerClickListener;
import com.amoad.amoadsdk.video.APVideoPrepareAdListener;
import com.amoad.amoadsdk.video.APVideoReward;
import com.amoad.amoadsdk.video.APVideoTrigger;

class MovieReward_6003 implements Inf_MovieReward_Adnetwork {

    private static String TAG_NAME      = MovieReward_6003.class.getSimpleName();

    /**
     * Shared by every instance and passed unchanged to each action-listener callback.
     */
    private final static MovieRewardData mRewardData =  new MovieRewardData("6003", "AppliPromotionPlay");

    private String mMediaAppId;
    private String mInductionId;
    private String mSecretKey;

    /**
     * Guards preload so a new prepare request is not issued while one is pending; it is set before
     * the request and cleared on prepare failure, play error or a judged play.
     */
    private boolean mPreloaded;
    /**
     * Becomes true only in onLoadTrigger, once mVideoTrigger holds a trigger that start can show.
     */
    private boolean mPrepared;
    /**
     * Not reset by init, so the SDK is initialised at most once per instance.
     */
    private boolean mInitialized;

    private LogUtil                         mLog;

    private Activity                        mActivity;

    private APVideoTrigger mVideoTrigger;

    private AdfurikunMovieReward.Inf_ActionListener mMovieRewardActionListener;

    private MovieRewardAdInfoService mMediator;

    private APVideoListener mVideoListener;
    private APVideoPrepareAdListener mVideoPrepareListener;
    private APVideoLoadTriggerListener mVideoTriggerListener;
    private APVideoLPEventListener mVideoLPEventListener;
    private APVideoOnTriggerClickListener mVideoOnTriggerClickListener;

    /**
     * Each getter builds its listener on first use and returns the same object afterwards, so the
     * SDK gets one listener of each kind from this instance.
     */
    private APVideoListener getVideoListener(){
        if(mVideoListener == null) {
            mVideoListener = new APVideoListener(){
                @Override
                public void onSuccess() {
                    mLog.debug(TAG_NAME, "初期化成功");
                    // Preloading starts as soon as SDK initialisation succeeds; after a failure, a
                    // later init will not try again because mInitialized is already set.
                    preload();
                }

                @Override
                public void onFailure(String errMsg) {
                    mLog.debug(TAG_NAME, "初期化失敗");
                }
            };
        }
        return mVideoListener;
    }

    private APVideoPrepareAdListener getVideoPrepareListener(){
        if(mVideoPrepareListener == null) {
            mVideoPrepareListener = new APVideoPrepareAdListener(){
                @Override
                public void onSuccess() {
                    mLog.debug(TAG_NAME, "動画の事前読み込み成功");
                }

                @Override
                public void onFailure(String errMsg) {
                    mLog.debug(TAG_NAME, "動画の事前読み込み失敗");
                    // Clearing both flags lets a later preload issue a new request and makes
                    // isPrepared report not ready.
                    mPreloaded  = false;
                    mPrepared   = false;
                }
            };
        }
        return mVideoPrepareListener;
    }

    private APVideoLoadTriggerListener getVideoTriggerListener() {
        if (mVideoTriggerListener == null) {
            mVideoTriggerListener = new APVideoLoadTriggerListener() {
                @Override
                public void onLoadTrigger(APVideoTrigger trigger) {
                    mLog.debug(TAG_NAME, "トリガーの読み込み成功");
                    // The trigger is kept for start, which hands it to the SDK when the ad is
                    // shown.
                    mVideoTrigger = trigger;
                    mPrepared   = true;
                }

                @Override
                public void onFailedToLoadTrigger(String inductionId, String errMsg) {
                    mLog.debug(TAG_NAME, "トリガーの読み込み失敗, inductionId: " + inductionId + ", errMsg: " + errMsg);
                    mPrepared   = false;
                }
            };
        }
        return mVideoTriggerListener;
    }

    private APVideoLPEventListener getVideoLPEventListener(){
        if(mVideoLPEventListener == null) {
            mVideoLPEventListener = new APVideoLPEventListener() {
                @Override
                public void onClose() {
                    mLog.debug(TAG_NAME, "動画広告完了後のランディングページを閉じました");
                }

                @Override
                public void onFailure(String errMsg) {
                    mLog.debug(TAG_NAME, "動画広告完了後のランディングページで不明なエラーが発生しました。 errMsg: " + errMsg);
                }
            };
        }
        return mVideoLPEventListener;
    }

    private APVideoOnTriggerClickListener getVideoOnTriggerClickListener() {
        if (mVideoOnTriggerClickListener == null) {
            mVideoOnTriggerClickListener = new APVideoOnTriggerClickListener() {
                @Override
                public void onFailedToViewdAd(String errMsg) {
                    mLog.debug(TAG_NAME, "動画の再生時にエラーが発生しました。 errMsg: " + errMsg);
                    // A play error is reported as a failed play; only mPreloaded is cleared here,
                    // so mPrepared and the old trigger remain.
                    if (mMovieRewardActionListener != null){
                        mMovieRewardActionListener.onFailedPlaying(mRewardData);
                    }
                    mPreloaded  = false;
                }

                @Override
                public void onCompletedRewardJudge(APVideoReward reward) {
                    mLog.debug(TAG_NAME, "動画の再生が完了しました。");

                    // A reward counts only when the type is "local" and rewardAmount is non-empty:
                    // type "local" with amount "10" leads to onFinishedPlaying, while any other
                    // type or an empty amount leads to onFailedPlaying.
                    boolean successReward = false;

                    if (reward.appRewardType.equals("local")) {

                        if (!TextUtils.isEmpty(reward.rewardAmount)) {

                            // ユーザ独自の条件でReward有無を判定するのだ
                            successReward = true;
                        } else {
                            mLog.debug(TAG_NAME, "リワード付与判定（ローカル）の結果、不正があったようです！");
                        }
                    } else {
                        mLog.debug(TAG_NAME, "リワードの付与をサーバ側で行う設定になっています。");
                    }
                    if (mMovieRewardActionListener != null){

                        if (successReward) {
                            // A successful reward also records a click with the mediator before
                            // the finish callback.
                            if (null != mMediator) {
                                mMediator.callRecClick();
                            }
                            mMovieRewardActionListener.onFinishedPlaying(mRewardData);
                        } else {
                            mMovieRewardActionListener.onFailedPlaying(mRewardData);
                        }
                    }
                    // Clearing mPreloaded lets the next preload() request a new video, and
                    // clearing mPrepared makes the next isPrepared() load a fresh trigger.
                    mPreloaded  = false;
                    mPrepared   = false;
                }
            };
        }
        return mVideoOnTriggerClickListener;
    }

    @Override
    public void preload() {
        if (mPreloaded == false){
            mLog.debug(TAG_NAME, "事前読み込みを開始しました。");
            mPreloaded  = true;
            // Success is only logged; readiness is reached later through the trigger load in
            // isPrepared.
            AMoAdSdk.prepareAdDelegate(getVideoPrepareListener());
        }
    }

    @Override
    public boolean isPrepared() {
        mLog.debug(TAG_NAME, "try isPrepared: " + mPrepared);
        // The trigger load is only requested here, and its result reaches mPrepared through
        // onLoadTrigger, so this call returns whatever the flag holds at that moment.
        if (mPrepared == false){
            if (AMoAdSdk.isVideoDownloaded()) {
                AMoAdSdk.loadTrigger(mInductionId, getVideoTriggerListener());
            }
        }
        return mPrepared;
    }

    @Override
    public void start(AdfurikunMovieReward.Inf_ActionListener listener) {
        mLog.debug(TAG_NAME, "start");

        // When not ready, start does nothing and the listener receives no callback.
        if( isPrepared() ) {
            AMoAdSdk.addLPEventListener(getVideoLPEventListener());

            String userId = AMoAdSdk.createRegisteredUserId(20);

            // Stored so the click listener can report the outcome of this play to it.
            mMovieRewardActionListener = listener;
            if (mMovieRewardActionListener != null){
                mMovieRewardActionListener.onStartPlaying(mRewardData);
            }
            AMoAdSdk.onTriggerClick(mActivity, mVideoTrigger, userId, mSecretKey, getVideoOnTriggerClickListener());

            // An impression is recorded with the mediator right after the show request.
            mMediator.callRecImpression();
        }
    }

    @Override
    public void init(Activity activity, Bundle bundle, LogUtil log, MovieRewardAdInfoService mediator) {
        mActivity   = activity;
        mLog        = log;
        mMediator   = mediator;

        // Both flags are reset on every init, even though the SDK itself is started only on the
        // first call.
        mPreloaded  = false;
        mPrepared   = false;

        mMediaAppId = bundle.getString("media_app_id");
        mInductionId= bundle.getString("induction_id");
        mSecretKey  = bundle.getString("secret_key");

        if (mInitialized == false) {
            AMoAdSdk.initVideoAd(mActivity.getApplicationContext(), mMediaAppId, getVideoListener());
            mInitialized    = true;
            mLog.debug(TAG_NAME, "MovieReward_AppliPromotionPlay init");
        }
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void dispose() {
        // Only the activity and mediator references are dropped; the listeners, trigger and flags
        // stay as they are.
        mActivity   = null;
        mMediator   = null;
    }

    @Override
    public boolean isEnable() {
        // Ends true only when the SDK class can be loaded by name; a ClassNotFoundException leaves
        // it false.
        boolean ret = false;

        try{
            Class<?> libClass = Class.forName("com.amoad.amoadsdk.AMoAdSdk");
            ret = (libClass != null);
        }catch(ClassNotFoundException e){
        }

        return ret;
    }

    @Override
    public boolean isSaveInstance() {
        return true;
    }

    @Override
    public MovieRewardData getMovieRewardData() {
        return mRewardData;
    }
}
