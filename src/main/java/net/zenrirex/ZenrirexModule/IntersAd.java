/*
 * Connects interstitial ads to Cocos2d-x code. createInterstitial registers a key, frequency and
 * maximum with the SDK, and showInterstitialView asks it to show the default entry, both on the UI
 * thread. IntersAd objects serve as the finish listener, showing short toasts for errors, skips
 * and reaching the maximum; the close callbacks do nothing.
 */
package net.zenrirex.ZenrirexModule;

import android.app.Activity;
import android.widget.Toast;

import com.torvenor.cocotte.R;

import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IntersAd extends Activity implements
		OnAdfurikunIntersAdFinishListener {
	/**
	 * INTERSAD_DEFAULT is the type value passed to showIntersAd.
	 */
	public static final int INTERSAD_DEFAULT = 0;
	public static final int INTERSAD_CUSTOM = 1;
	static public void createInterstitial(final String apiKey, final int frequency, final int max){
		final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// The three empty strings go to the SDK unchanged for the remaining arguments.
            	AdfurikunIntersAd.addIntersAdSetting(activity,
            			apiKey, "" ,frequency, max,"","");
            }
        });
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		/*
		 * 広告の非表示を行うメソッドをコールしてください。
		 * 本メソッドはガベージコレクションのためにonDestroy()の処理に実装してください。
		 */
		AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
	}
	
	static public void showInterstitialView(){
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		// A new listener object is created for each show request.
        		AdfurikunIntersAd.showIntersAd(
        			activity, INTERSAD_DEFAULT, new IntersAd());
            }
        });
	}

	@Override
	public void onAdfurikunIntersAdClose(int type) {
	}

	@Override
	public void onAdfurikunIntersAdError(int type, int err) {
		Toast.makeText(Cocos2dxActivity.getContext(), "IntersAdError:"+err, Toast.LENGTH_SHORT).show();

		switch (err) {
		default:
			break;
		}
	}

	@Override
	public void onAdfurikunIntersAdCustomClose(int type) {

	}

	@Override
	public void onAdfurikunIntersAdSkip(int type) {
		Toast.makeText(Cocos2dxActivity.getContext(), R.string.inters_ad_skip, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdfurikunIntersAdMaxEnd(int type) {
		Toast.makeText(Cocos2dxActivity.getContext(), R.string.inters_ad_maxend, Toast.LENGTH_SHORT).show();
	}
}
