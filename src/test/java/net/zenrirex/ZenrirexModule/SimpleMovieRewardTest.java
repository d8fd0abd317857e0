/*
 * Checks SimpleMovieReward's full cycle, with the game callback counted by the shadow. createMovie
 * starts one preload, and a show before anything is ready returns false. A granted local reward
 * returns true, calls the game once and preloads again. A server-type reward also returns true and
 * preloads, but never calls the game.
 */
package net.zenrirex.ZenrirexModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amoad.amoadsdk.AMoAdSdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSimpleMovieReward.class)
public class SimpleMovieRewardTest {
    private static long preloads() {
        return ShadowLog.getLogsForTag("MovieReward_6003").stream()
                .filter(log -> log.msg.equals("事前読み込みを開始しました。")).count();
    }

    @Test
    public void grantedRewardCallsTheGameOnceAndReloadsWhileARefusedOneOnlyReloads() {
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        // The count is static, so it is zeroed before this test.
        ShadowSimpleMovieReward.calls = 0;
        SimpleMovieReward.createMovie("movie-key");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, preloads());
        assertFalse(SimpleMovieReward.showMovieReward());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SimpleMovieReward.showMovieReward());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowSimpleMovieReward.calls);
        assertEquals(2, preloads());

        assertFalse(SimpleMovieReward.showMovieReward());
        shadowOf(Looper.getMainLooper()).idle();
        AMoAdSdk.REWARD.appRewardType = "server";
        try {
            // True means a play started, not that a reward was granted.
            assertTrue(SimpleMovieReward.showMovieReward());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // REWARD is static; its default is restored for other tests.
            AMoAdSdk.REWARD.appRewardType = "local";
        }
        assertEquals(1, ShadowSimpleMovieReward.calls);
        assertEquals(3, preloads());
    }
}
