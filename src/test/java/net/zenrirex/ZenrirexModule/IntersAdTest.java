/*
 * Runs IntersAd through one full life. A show before any create gives the error toast.
 * createInterstitial with frequency 2 and max 2 then shows, skips, shows a new dialog and reports
 * the maximum. Destroying an IntersAd activity closes the open dialog and drops the setting, so a
 * show gives the error again.
 */
package net.zenrirex.ZenrirexModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.torvenor.cocotte.R;

import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntersAdTest {
    @Test
    public void showsOnceEveryFrequencyCallsUpToMaxAndIsFinalizedWithTheActivity() {
        Activity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // The error toast is the prefix followed by AdfurikunIntersAd's no-setting code.
        String error = "IntersAdError:" + AdfurikunIntersAd.ERROR_NO_SETTING;
        IntersAd.showInterstitialView();
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        IntersAd.createInterstitial("inters-key", 2, 2);
        IntersAd.showInterstitialView();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle so that work posted by the close has run before the next show.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        IntersAd.showInterstitialView();
        assertEquals(activity.getString(R.string.inters_ad_skip), ShadowToast.getTextOfLatestToast());
        IntersAd.showInterstitialView();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Each show builds a fresh dialog.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        IntersAd.showInterstitialView();
        assertEquals(activity.getString(R.string.inters_ad_maxend), ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(IntersAd.class).setup().destroy();
        // The destroyed activity's dialog is dismissed and the setting is gone, so the next show
        // errs as before.
        assertFalse(second.isShowing());
        IntersAd.showInterstitialView();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }
}
