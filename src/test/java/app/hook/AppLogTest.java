/*
 * Drives AppLog's static gate directly: it sets the state field, posts 50 callbacks, then switches
 * the gate on and off, reading the order of the results from the shared list. The finally block
 * empties the queue and resets the state so later tests see the same static fields.
 */
package app.hook;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module's log gate (I7): pending buffers up to 48 callbacks, active runs them in order, off drops them. */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    @Test
    public void pendingLogsRunInOrderWhenActiveAndAreDroppedWhenOff() {
        List<Integer> ran = new ArrayList<>();
        try {
            AppLog.state = 1;
            // With 50 posts, size 48 and ran.get(47) == 47 after activation show that the first 48
            // ran and the two last posts were lost.
            for (int i = 0; i < 50; i++) {
                int n = i;
                AppLog.post(() -> ran.add(n));
            }
            assertEquals(0, ran.size());
            AppLog.setActive(true);
            assertEquals(48, ran.size());
            assertEquals(47, (int) ran.get(47));
            // Once active, a post runs at once, so it lands at index 48.
            AppLog.post(() -> ran.add(-1));
            assertEquals(-1, (int) ran.get(48));
            AppLog.setActive(false);
            // After setActive(false) this post does not run, and the size stays 49.
            AppLog.post(() -> ran.add(-2));
            assertEquals(49, ran.size());
        } finally {
            AppLog.queue.clear();
            AppLog.state = 3;
        }
    }
}
