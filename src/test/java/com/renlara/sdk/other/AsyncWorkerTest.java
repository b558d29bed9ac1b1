/*
 * Tests AsyncWorker with one worker whose background step publishes its thread name and then
 * blocks on a latch. The tests can therefore hold work open while checking tags, isRunning and
 * sendValue. Results must arrive on the main looper, which is idled by hand. Delayed posting and
 * cancelling decide which results are delivered at all.
 */
package com.renlara.sdk.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncWorkerTest {

    private final List<String> seen = new CopyOnWriteArrayList<String>();
    /**
     * A count of one: after countDown, every await, past or future, passes at once.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    /** Publishes the thread it runs on, waits for the gate, then returns its first param. */
    private final AsyncWorker worker = new AsyncWorker() {
        @Override
        public Object doInBackground(Object... params) {
            // For submit, the thread name is expected to equal the returned tag, as the first test
            // asserts.
            publish(params[0], Thread.currentThread().getName());
            try {
                // An interrupt is swallowed, so even a cancelled task returns its parameter; the
                // test checks that no result is delivered for it.
                gate.await();
            } catch (InterruptedException ignored) {
            }
            return params[0];
        }

        @Override
        public void onUpdate(Object... values) {
            seen.add("update " + values[0] + " " + values[1]);
        }

        @Override
        public void onResult(Object result) {
            // " main" is added only when onResult runs on the main looper.
            seen.add("result " + result + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
        }
    };

    @Test
    public void submitAndExecuteRunOffThreadAndDeliverOnTheHandler() throws Exception {
        String tag = worker.submit("a");
        // Each submit gets its own tag, so a and b run as separate tasks.
        assertNotEquals(tag, worker.submit("b"));
        worker.execute("same", false, null, "c");
        // A second execute under a running tag must not produce a result; "d" is checked below.
        worker.execute("same", false, null, "d");
        assertTrue(worker.isRunning("same"));
        // sendValue returns true only for a tag that is running, and false for an unknown one.
        assertTrue(worker.sendValue("same", Boolean.FALSE));
        assertFalse(worker.sendValue("other", Boolean.FALSE));
        gate.countDown();
        // Waits for three results: a, b and c.
        waitFor(3);
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("update a " + tag, "update c same",
                "result a main", "result b main", "result c main")));
        assertFalse(seen.contains("result d main"));
        assertFalse(worker.isRunning(tag));
        assertFalse(worker.isRunning("same"));
    }

    @Test
    public void postDelayedRunsUnlessCancelled() throws Exception {
        gate.countDown();
        // "later" fires at 1000 ms and "soon" at 500 ms; only "later" is cancelled.
        worker.postDelayed(1000, "later", "e");
        worker.postDelayed(500, "soon", "f");
        assertTrue(worker.isRunning("later"));
        worker.cancel("later");
        assertFalse(worker.isRunning("later"));
        // Moves the paused main looper clock 2 s ahead, which reaches both delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(1);
        // Exactly these two entries: nothing from "e" and nothing else.
        assertEquals(Arrays.asList("update f soon", "result f main"), seen);
        assertFalse(worker.isRunning("soon"));
    }

    @Test
    public void aCancelledThreadDeliversNoResult() throws Exception {
        worker.execute("busy", true, null, "g");
        // Cancelled while blocked on the gate, after its update was published.
        worker.cancel("busy");
        gate.countDown();
        // A fixed wait, because success here means nothing more arrives.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("update g busy"), seen);
    }

    private void waitFor(int results) throws InterruptedException {
        // Up to 100 rounds of about 50 ms, counting only the "result" entries.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int n = 0;
            for (String s : seen) if (s.startsWith("result")) n++;
            if (n >= results) return;
            Thread.sleep(50);
        }
    }
}
