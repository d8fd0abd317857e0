/*
 * Checks the BannerAd bridge through Robolectric's window manager shadow, since the banner is
 * added to the activity's window rather than to its layout. Calls made before any banner exists
 * must not throw, only the first create makes a banner, and hide, show, pause and resume must
 * reach that view's AdfurikunLayout fields. After the activity is recreated, a create attaches a
 * new banner to it.
 */
package net.zenrirex.ZenrirexModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torvenor.cocotte.R;

import java.util.List;
import java.util.stream.Collectors;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    /**
     * Only AdfurikunLayout views count, whatever else the window manager holds.
     */
    private static List<View> banners(Activity activity) {
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        return windowManager.getViews().stream()
                .filter(view -> view instanceof AdfurikunLayout).collect(Collectors.toList());
    }

    @Test
    public void firstCreateAddsTheBannerThenHideShowPauseAndResumeReachIt() {
        ActivityController<Cocos2dxActivity> controller = Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        Activity activity = controller.get();
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        BannerAd.hideAdView();
        // Hide and pause with no banner yet must simply return; an exception fails the test.
        BannerAd.pauseAdView();
        BannerAd.createAdView("first-key");
        // Ignored: one banner stays, still keyed first-key.
        BannerAd.createAdView("second-key");

        List<View> banners = banners(activity);
        assertEquals(1, banners.size());
        AdfurikunLayout banner = (AdfurikunLayout) banners.get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.ad_height), params.height);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.width);
        // FLAG_NOT_FOCUSABLE leaves key focus with the game's window.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        assertEquals("first-key", banner.appKey);
        assertTrue(banner.rotating);
        assertFalse(banner.paused);

        BannerAd.hideAdView();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Hidden means invisible and not rotating, but still attached to the window.
        assertFalse(banner.rotating);
        assertTrue(windowManager.getViews().contains(banner));
        BannerAd.showAdView();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.rotating);
        BannerAd.pauseAdView();
        assertTrue(banner.paused);
        BannerAd.resumeAdView();
        assertFalse(banner.paused);

        // The game's activity is recreated: the old banner goes, and the new activity gets its own.
        Activity recreated = controller.recreate().get();
        // Unlike before the recreate, this key is taken: the new activity gets a banner of its
        // own.
        BannerAd.createAdView("second-key");
        AdfurikunLayout newBanner = (AdfurikunLayout) banners(recreated).get(0);
        assertEquals(recreated, newBanner.getContext());
        assertEquals("second-key", newBanner.appKey);
        // windowManager was taken from the first activity, and the old banner is gone from it.
        assertFalse(windowManager.getViews().contains(banner));
    }
}
