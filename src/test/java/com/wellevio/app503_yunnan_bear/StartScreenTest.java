/*
 * Robolectric tests of the start screen's timer, reset button and back key. The screen's timer
 * runs on real time, so tests either sleep past a 3-second tick and then idle the main looper, or
 * post tick message 1 to pollingHandler themselves. Network state comes from Start.setNetwork, and
 * results from the screens the start screen opens are handed back with receiveResult.
 */
package com.wellevio.app503_yunnan_bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.wellevio.app001common_bear.Activity_Common_main003;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * Sleeping alone is not enough: a tick the timer posts waits in the main looper's queue until
     * idle runs it on the test thread.
     */
    private static void waitForTick(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstTickShowsTheButtonsAndAfterResetTheNextOpensTheEntryScreen() throws Exception {
        Activity_yunnan_main001 screen = Robolectric.setupActivity(Activity_yunnan_main001.class);
        // Before any tick the screen shows the first background and hides the wall button.
        assertEquals(R.drawable.index, shadowOf(screen.rLayoutAll.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, screen.openWallButton.getVisibility());

        // 3300 ms leaves 300 ms of slack past the first 3-second tick.
        waitForTick(3300);
        assertEquals(View.VISIBLE, screen.openWallButton.getVisibility());
        assertEquals(View.VISIBLE, screen.resetConnectionButton.getVisibility());
        assertEquals(R.drawable.index_02, shadowOf(screen.rLayoutAll.getBackground()).getCreatedFromResId());
        // The first tick only changes the screen and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.resetConnectionButton.performClick();
        // Total sleep is now 6.3 s, past the second tick, which after the reset click opens the
        // entry screen.
        waitForTick(3000);
        IntentForResult entry = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Activity_Common_main003.class.getName(), entry.intent.getComponent().getClassName());
        assertEquals(3, entry.requestCode);
        // The reset path sends login_type 1 and yes_no_button "0", unlike the wall's consume path,
        // which sends login_type 0.
        assertEquals(1, entry.intent.getIntExtra("login_type", -1));
        assertEquals("0", entry.intent.getStringExtra("yes_no_button"));

        shadowOf(screen).receiveResult(entry.intent, Activity.RESULT_CANCELED, null);
        // A canceled result from the entry screen ends the start screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutNetworkTheSecondAndFourthTicksWarnAndTheSixthFinishesForGood() throws Exception {
        // Mobile and Wi-Fi both report disconnected before the screen is created.
        Start.setNetwork(false);
        Activity_yunnan_main001 screen = Robolectric.setupActivity(Activity_yunnan_main001.class);
        // As in the first test, the reset click makes later ticks try to open the entry screen;
        // here they find no network and warn instead.
        screen.resetConnectionButton.performClick();
        for (int tick = 1; tick <= 6; tick++) {
            // what PollingTask posts every 3 seconds
            screen.pollingHandler.sendEmptyMessage(1);
            shadowOf(Looper.getMainLooper()).idle();
            // Integer division gives 0, 1, 1, 2, 2, 3 for ticks 1 to 6, so a warning comes on each
            // even tick and only the sixth finishes the screen.
            assertEquals(tick / 2, ShadowToast.shownToastCount());
            assertEquals(tick == 6, screen.isFinishing());
        }
        assertEquals("网络不给力...第3次提醒,程序退出!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // with the network back, the finished screen's timer opens nothing on its next tick
        Start.setNetwork(true);
        // A real tick after finishing must still open nothing, even though the network is up
        // again.
        waitForTick(3300);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backKeyAsksFirstCancelStaysConfirmLeavesAndItsTimerStops() throws Exception {
        ActivityController<Activity_yunnan_main001> controller = Robolectric.buildActivity(Activity_yunnan_main001.class).setup();
        Activity_yunnan_main001 screen = controller.get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A true return marks the key as handled, so the screen stays and asks through a dialog
        // instead.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the click posted before the dialog and screen are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        // once the screen is gone, its timer posts no more ticks
        controller.pause().stop().destroy();
        Thread.sleep(3300);
        // The looper is not idled after the sleep, so a tick posted by a timer that was still
        // running would stay queued and be seen here.
        assertFalse(screen.pollingHandler.hasMessages(1));
    }
}
