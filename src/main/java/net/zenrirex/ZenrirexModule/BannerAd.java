/*
 * Shows one banner ad for Cocos2d-x code as a separate panel window pinned to the bottom of the
 * current activity. Every public method posts its work to the UI thread, so the shared static view
 * and WindowManager are only touched there. createAdView builds the banner once per activity and
 * starts rotation. hideAdView and showAdView stop and restart rotation while toggling visibility,
 * without removing the window. pauseAdView and resumeAdView forward lifecycle calls, and all four
 * do nothing before a banner exists.
 */
package net.zenrirex.ZenrirexModule;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torvenor.cocotte.R;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BannerAd{
	/**
	 * The single banner shared by all calls; null before the first createAdView and after it is
	 * dropped for a new activity.
	 */
	private static AdfurikunLayout adfurikunView = null;
	/**
	 * WindowManager of the activity that owns the banner, kept so the banner can be removed when
	 * the activity changes.
	 */
	private static WindowManager mWm = null;
    static public void createAdView(final String apiKey){
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        	// A banner made for an earlier activity is removed, if its window is still there, and
        	// forgotten, together with that activity's WindowManager.
        	if(adfurikunView != null && adfurikunView.getContext() != activity){
        		if(adfurikunView.getWindowToken() != null){
        			mWm.removeView(adfurikunView);
        		}
        		adfurikunView = null;
        		mWm = null;
        	}
        	// Only the first call on an activity creates its banner. Later calls, even with another
        	// key, leave the existing banner unchanged.
        	if(adfurikunView == null){

                // AdfurikunLayoutのインスタンスを生成します
                adfurikunView = new AdfurikunLayout(Cocos2dxActivity.getContext());

                // WindowManagerを初期化します
                if (mWm == null) {
                    mWm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                }

                // 広告表示面のサイズに応じて、パラメータを生成します
                WindowManager.LayoutParams layoutParams = null;
                {
                    // The height comes from a dimension resource, while the width wraps the
                    // banner's content.
                    int ad_height = Cocos2dxActivity.getContext().getResources().getDimensionPixelSize(R.dimen.ad_height);
                    layoutParams = new WindowManager.LayoutParams();

                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ad_height;
                    // A non-focusable window leaves key input to the game, and touches outside the
                    // banner pass to the window behind.
                    layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    layoutParams.gravity = Gravity.BOTTOM;
                }

                // 広告表示面を作成、表示します
                mWm.addView(adfurikunView, layoutParams);

                // 広告の表示を開始します
                adfurikunView.setAdfurikunAppKey(apiKey);
                adfurikunView.startRotateAd();

                // リジューム処理を呼び出します
                adfurikunView.onResume();
            }
        	}
        });
    }

    static public void hideAdView(){
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adfurikunView != null){
                    // Rotation stops before hiding, and the window stays attached, so showAdView
                    // can restore the same banner without rebuilding it.
                    adfurikunView.stopRotateAd();
                    adfurikunView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    
    static public void showAdView(){
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adfurikunView != null){
                    adfurikunView.setVisibility(View.VISIBLE); // 表示
                    adfurikunView.restartRotateAd();
                }
            }
        });
    }

    static public void pauseAdView(){
    	final Activity activity = (Activity) Cocos2dxActivity.getContext();
    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			// ポーズ
                if(adfurikunView != null){
                    adfurikunView.onPause();
                }
    		}
    	});
    }

    static public void resumeAdView(){
    	final Activity activity = (Activity) Cocos2dxActivity.getContext();
    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			// resume
                if(adfurikunView != null){
                    adfurikunView.onResume();
                }   			
    		}
    	});
    }
}
