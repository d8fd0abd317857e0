/*
 * Drives MovieReward_6003 against an AMoAdSdk that posts every listener call to the main looper,
 * so each helper idles the looper after acting. adapter() inits and prepares once, play() sets the
 * reward AMoAdSdk reports, then prepares, starts and returns the listener's events, and preloads()
 * counts preload log lines. The events, the service counters and the logs are shared by all
 * adapters in a test, so the asserted counts are running totals.
 */
package jp.tjkapp.adfurikunsdk.movieReward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.amoad.amoadsdk.AMoAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Drives the adapter as the mediator does: init, isPrepared, start and preload. */
@RunWith(RobolectricTestRunner.class)
public class MovieReward_6003Test {
    /**
     * play() clears and returns this same list, so its result must be checked before the next
     * play.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Shared by all adapters in a test: the first test's second adapter raises impressions from 3
     * to 4.
     */
    private final MovieRewardAdInfoService service = new MovieRewardAdInfoService();
    private final AdfurikunMovieReward.Inf_ActionListener listener =
            new AdfurikunMovieReward.Inf_ActionListener() {
                public void onStartPlaying(MovieRewardData rewardData) {
                    events.add("start");
                }

                public void onFinishedPlaying(MovieRewardData rewardData) {
                    events.add("finished");
                }

                public void onFailedPlaying(MovieRewardData rewardData) {
                    events.add("failed");
                }
            };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An adapter after init and one isPrepared, with the looper run after each. */
    private MovieReward_6003 adapter(String mediaAppId, String inductionId, String secretKey) {
        Bundle settings = new Bundle();
        settings.putString("media_app_id", mediaAppId);
        settings.putString("induction_id", inductionId);
        settings.putString("secret_key", secretKey);
        MovieReward_6003 adapter = new MovieReward_6003();
        assertTrue(adapter.isEnable());
        adapter.init(Robolectric.buildActivity(Cocos2dxActivity.class).setup().get(), settings,
                new LogUtil(), service);
        idle();
        adapter.isPrepared();
        idle();
        return adapter;
    }

    private List<String> play(MovieReward_6003 adapter, String rewardType, String rewardAmount) {
        // REWARD is static; the finally restores local and 1 even if start throws, so later plays
        // and tests see the defaults.
        AMoAdSdk.REWARD.appRewardType = rewardType;
        AMoAdSdk.REWARD.rewardAmount = rewardAmount;
        // A played trigger is used up, so each start is preceded by a prepare and an idle.
        adapter.isPrepared();
        idle();
        // Cleared after that idle so that only this start's callbacks are returned.
        events.clear();
        try {
            adapter.start(listener);
            idle();
        } finally {
            AMoAdSdk.REWARD.appRewardType = "local";
            AMoAdSdk.REWARD.rewardAmount = "1";
        }
        return events;
    }

    private static long preloads() {
        return ShadowLog.getLogsForTag("MovieReward_6003").stream()
                .filter(log -> log.msg.equals("事前読み込みを開始しました。")).count();
    }

    @Test
    public void rewardIsGrantedOnlyForLocalTypeWithAnAmountAndAPlaybackErrorFails() {
        MovieReward_6003 adapter = adapter("media", "induction", "secret");
        assertTrue(adapter.isPrepared());
        assertEquals(List.of("start", "finished"), play(adapter, "local", "1"));
        assertEquals(1, service.clicks);
        // The played trigger is used up: a fresh one is loaded before the next play.
        assertFalse(adapter.isPrepared());
        // A server type, then an empty amount: both fail yet count impressions, reaching 3 with
        // clicks still at 1.
        assertEquals(List.of("start", "failed"), play(adapter, "server", "1"));
        assertEquals(List.of("start", "failed"), play(adapter, "local", ""));
        assertEquals(1, service.clicks);
        assertEquals(3, service.impressions);

        // With an empty secret key, AMoAdSdk.onTriggerClick reports a failure: the fourth
        // impression, and no click.
        assertEquals(List.of("start", "failed"), play(adapter("media", "induction", ""), "local", "1"));
        assertEquals(1, service.clicks);
        assertEquals(4, service.impressions);
    }

    @Test
    public void preloadIsAskedOnceUntilItFailsOrAPlayEnds() {
        MovieReward_6003 adapter = adapter("media", "induction", "secret");
        adapter.preload();
        assertEquals(1, preloads());
        play(adapter, "local", "1");
        // After the play ends one more preload logs; the second in a row does not, giving 2.
        adapter.preload();
        adapter.preload();
        assertEquals(2, preloads());

        // Init fails on the empty media app id: of two preloads one logs (3); once idle delivers
        // the not-initialized failure, the next preload logs (4).
        MovieReward_6003 uninitialized = adapter("", "induction", "secret");
        uninitialized.preload();
        uninitialized.preload();
        assertEquals(3, preloads());
        idle();
        uninitialized.preload();
        assertEquals(4, preloads());
    }

    @Test
    public void failedInitOrMissingInductionIdIsNeverPreparedAndItsStartDoesNothing() {
        MovieReward_6003 uninitialized = adapter("", "induction", "secret");
        assertEquals(0, preloads());
        assertFalse(uninitialized.isPrepared());
        idle();
        assertFalse(uninitialized.isPrepared());

        // AMoAdSdk.loadTrigger fails on an empty induction id, so no trigger ever arrives; start
        // then calls back nothing and records no impression.
        MovieReward_6003 noInduction = adapter("media", "", "secret");
        assertFalse(noInduction.isPrepared());
        idle();
        assertFalse(noInduction.isPrepared());
        assertTrue(play(noInduction, "local", "1").isEmpty());
        assertEquals(0, service.impressions);
    }
}
