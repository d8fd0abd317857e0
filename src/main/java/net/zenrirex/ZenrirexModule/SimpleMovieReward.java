/*
 * Lets Cocos2d-x code load and play rewarded videos through AdfurikunMovieReward and hear back
 * when a video completes. createMovie builds the shared instance on the UI thread and attaches a
 * state listener that only logs. mReward must already be set before showMovieReward, which checks
 * readiness on the calling thread, returns that answer at once and, if ready, plays on the UI
 * thread. A completed play calls the native videoCompletedCallback and reloads, while an
 * interrupted play only reloads.
 */
package net.zenrirex.ZenrirexModule;

import android.app.Activity;
import android.util.Log;

import jp.tjkapp.adfurikunsdk.movieReward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.movieReward.MovieRewardData;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SimpleMovieReward {
	//動画報酬のインスタンス
	static AdfurikunMovieReward mReward = null;
	//logcatへのタグ
	static String _AppLogTag = "MovieReward";

	/**
	 * Each call replaces mReward with a new instance, so an earlier instance is no longer reached
	 * from this class.
	 */
	static public void createMovie(final String apiKey) {
		Log.d(_AppLogTag, "-----------createMovie-----------");
		final Activity _activity = (Activity) Cocos2dxActivity.getContext();
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// AdfurikunMovieRewardのインスタンスを生成します
				mReward = new AdfurikunMovieReward(apiKey, _activity);

				Log.d(_AppLogTag, "-----------AdfurikunMovieReward-----------");

				// StateListenerを登録します
				mReward.setStateListener(new AdfurikunMovieReward.Inf_StateListener() {
					
					@Override
					public void onStartPreload (MovieRewardData rewardData){
						Log.d(_AppLogTag, "動画の事前読み込みを開始しました。"
								+ rewardData.adnetworkKey + ":" + rewardData.adnetworkName);
					}
					
					// 動画広告の準備完了
					public void onPrepareSuccess(MovieRewardData rewardData) {

						Log.d(_AppLogTag, "動画の準備が完了しました。"
								+ rewardData.adnetworkKey + ":" + rewardData.adnetworkName);
					}

					// 動画広告の準備失敗
					public void onFailurePreload(MovieRewardData rewardData) {
						Log.d(_AppLogTag, "動画の事前読み込みが失敗しました。"
								+ rewardData.adnetworkKey + ":" + rewardData.adnetworkName);
					}
				});
			}
		});
	}

	// 動画の再生
	static public boolean showMovieReward() {
		final Activity _activity = (Activity) Cocos2dxActivity.getContext();
		// Readiness is read before posting so the result can be returned at once; the play itself
		// happens later on the UI thread.
		final boolean prepared = mReward.isPrepared();
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		
				if (!prepared) {
					// 動画広告の準備が出来ていない場合の処理
					Log.d(_AppLogTag, "動画広告の準備中です。");
				} else {
					Log.d(_AppLogTag, "動画広告の準備が完了しました。");
					// 動画広告の再生
					mReward.play(new AdfurikunMovieReward.Inf_ActionListener() {
		
						@Override
						public void onStartPlaying(MovieRewardData rewardData) {
							Log.d(_AppLogTag, "動画広告の再生を開始しました。"
									+ "(" + rewardData.adnetworkKey + ":" + rewardData.adnetworkName + ")");
						}
		
						@Override
						public void onFinishedPlaying(MovieRewardData rewardData) {
							// Rewardは動画を最後までの再生することで有効とします。
							videoCompletedCallback();
							Log.d(_AppLogTag, "-----------videoCompletedCallback-----------");
							Log.d(_AppLogTag, "動画広告の再生が完了しました。"
									+ "(" + rewardData.adnetworkKey + ":" + rewardData.adnetworkName + ")");
		
							// 動画広告の再生が完了した場合、終了通知を受けたタイミングで次の動画広告の準備を行いましょう。
							mReward.reload();
							
							// 再生終了後の処理
							Log.d(_AppLogTag, "動画広告の再読み込みを開始します。");
						}
		
						@Override
						public void onFailedPlaying(MovieRewardData rewardData) {

							Log.d(_AppLogTag, "動画広告の再生が中断しました。"
									+ "(" + rewardData.adnetworkKey + ":" + rewardData.adnetworkName + ")");
		
							// 再生が中断した場合も次の動画広告の準備を行います
							mReward.reload();
							
							// 再生中断後の処理
							Log.d(_AppLogTag, "動画広告の再読み込みを開始します。");
						}
					});
				}
			}
		});
		return prepared;
	}
	/**
	 * Implemented in native code; the only caller here is onFinishedPlaying.
	 */
	static native void videoCompletedCallback();
}
