/*
 * Tests that list this class in @Config see calls to videoCompletedCallback land here as a count.
 */
package net.zenrirex.ZenrirexModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the native game's videoCompletedCallback, and counts its calls. */
@Implements(SimpleMovieReward.class)
public class ShadowSimpleMovieReward {
    /**
     * Static and never reset here; SimpleMovieRewardTest zeroes it.
     */
    public static int calls;

    @Implementation
    protected static void videoCompletedCallback() {
        calls++;
    }
}
