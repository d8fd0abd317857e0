/*
 * Runs the bridges in the game's order and prints one line per call. step() resets toasts, runs
 * the call and idles the main looper so that posted work finishes. It then reports the attached
 * banner, the newest toast, any showing interstitial dialog and the shadow's callback count, and
 * finally closes that dialog so the next step starts without one. The shadow named in @Config
 * turns videoCompletedCallback into a counter.
 */
package net.zenrirex.ZenrirexModule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The start, not a test: Android (Robolectric) launches the game's activity, then this calls the
 * bridges as the native game does and prints what a player would see. Run it alone:
 * mvn test -Dtest=GameStartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSimpleMovieReward.class)
public class GameStartExample {
    /**
     * Must be set before the first step, which reads its window manager.
     */
    private Activity activity;

    private void step(String call, Runnable bridge) {
        // So any toast printed belongs to this step alone.
        ShadowToast.reset();
        bridge.run();
        shadowOf(Looper.getMainLooper()).idle();
        String banner = "no banner";
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        for (View view : windowManager.getViews()) {
            if (view instanceof AdfurikunLayout) {
                AdfurikunLayout ad = (AdfurikunLayout) view;
                banner = "banner attached, " + (ad.getVisibility() == View.VISIBLE ? "visible" : "invisible")
                        + ", " + ad.getLayoutParams().height + "px high, key " + ad.appKey
                        + (ad.rotating ? ", rotating" : ", stopped") + (ad.paused ? ", paused" : "");
            }
        }
        // May be a dialog from an earlier step that is already closed, hence the isShowing checks.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(call + " -> " + banner
                + (ShadowToast.shownToastCount() > 0 ? "; toast: " + ShadowToast.getTextOfLatestToast() : "")
                + (dialog != null && dialog.isShowing() ? "; interstitial dialog shown" : "")
                + "; videoCompletedCallback calls: " + ShadowSimpleMovieReward.calls);
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets work posted by the close run before the next step.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playTheNativeGame() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        step("createAdView(banner-key)", () -> BannerAd.createAdView("banner-key"));
        step("createAdView(other-key)", () -> BannerAd.createAdView("other-key"));
        step("hideAdView()", BannerAd::hideAdView);
        step("showAdView()", BannerAd::showAdView);
        step("pauseAdView()", BannerAd::pauseAdView);
        step("resumeAdView()", BannerAd::resumeAdView);
        step("createInterstitial(inters-key, 2, 2)", () -> IntersAd.createInterstitial("inters-key", 2, 2));
        // With frequency 2 and max 2, the four calls show, skip, show, then hit the maximum, as
        // IntersAdTest asserts.
        for (int i = 0; i < 4; i++) {
            step("showInterstitialView()", IntersAd::showInterstitialView);
        }
        step("IntersAd activity destroyed, then showInterstitialView()", () -> {
            // Destroying an IntersAd activity finalizes the interstitial, so this show reports the
            // no-setting error.
            Robolectric.buildActivity(IntersAd.class).setup().destroy();
            IntersAd.showInterstitialView();
        });
        step("createMovie(movie-key)", () -> SimpleMovieReward.createMovie("movie-key"));
        boolean played = false;
        // The first show returns false while nothing is ready, so this tries up to five times and
        // stops at the first true.
        for (int i = 0; i < 5 && !played; i++) {
            // A one-element array lets the lambda hand back the result.
            boolean[] result = new boolean[1];
            step("showMovieReward()", () -> result[0] = SimpleMovieReward.showMovieReward());
            System.out.println("  showMovieReward returned " + result[0]);
            played = result[0];
        }
    }
}
