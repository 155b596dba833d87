/*
 * Test helper that steps the paused Robolectric main looper until the given condition holds or the
 * step limit runs out, then fails if it still does not.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the paused main looper, in 20 ms steps, until the screen settles. */
public final class Settle {
    public static void settle(BooleanSupplier done) {
        // At most 300 steps of 20 ms looper time, about 6 s simulated; the real 10 ms sleep gives
        // other threads time to post their results.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs any tasks already due before the last check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("view did not settle", done.getAsBoolean());
    }
}
