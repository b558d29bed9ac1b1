/*
 * Robolectric tests of Activity_Common_main003, the entry screen, started with the extras a start
 * screen passes. They cover its 27-page menu and image flipper, and a once-a-second clock whose
 * ticks rotate the logo. They also cover a music toggle backed by the Activity_Common_main004
 * service and paused around phone calls, and the music choice returned by the settings screen. The
 * last group covers the result screen Activity_Common_main006, which restores a province and city.
 * Each test gets a fresh screen from the setup method, reads its fields directly and drives its
 * looper and timers by hand.
 */
package com.wellevio.app001common_bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellevio.app503_yunnan_bear.Start;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {

    private ActivityController<Activity_Common_main003> controller;
    private Activity_Common_main003 entry;

    /** Starts the entry screen with the extras the start screen gives it. */
    @Before
    public void startAsTheStartScreenDoes() {
        Start.setUpHost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Common_main003.class)
                .putExtra("position_name", "01position_name").putExtra("yes_no_button", "0").putExtra("login_type", 1);
        // setup() takes the screen through create, start, resume and visible, so it is fully live
        // before each test.
        controller = Robolectric.buildActivity(Activity_Common_main003.class, intent).setup();
        entry = controller.get();
    }

    @After
    public void leave() {
        // Destroys the screen after each test so the next one works only with the fresh instance
        // built in the setup method.
        controller.destroy();
    }

    private static void settle() {
        // Advances the main looper by one second of virtual time, running every task due in that
        // span, so spinner callbacks posted after a selection have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int shown(Drawable drawable) {
        // Returns the resource id a drawable was loaded from, so images can be compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Pages are numbered from 1 while menu children are indexed from 0, so page n is child n - 1.
     */
    private void openPage(int page) {
        ((LinearLayout) entry.findViewById(R.id.guide_menu_list)).getChildAt(page - 1).performClick();
    }

    @Test
    public void eachMenuButtonShowsItsPageAndResetReturnsToTheMenu() {
        // The loop below relies on exactly 27 entries and on pageImages holding one image per page
        // in menu order.
        assertEquals(27, ((LinearLayout) entry.findViewById(R.id.guide_menu_list)).getChildCount());
        for (int page = 1; page <= 27; page++) {
            openPage(page);
            assertEquals(page, entry.currentPage);
            assertEquals(View.GONE, entry.scrollView.getVisibility());
            assertEquals(View.VISIBLE, entry.viewFlipper.getVisibility());
            // Example: opening page 3 must show pageImages[2] in the flipper.
            assertEquals(entry.pageImages[page - 1], shown(((ImageView) entry.viewFlipper.getCurrentView()).getDrawable()));

            // Back always returns to page 1 and swaps the visibility again, so each pass starts
            // from the menu.
            entry.findViewById(R.id.guide_back).performClick();
            assertEquals(1, entry.currentPage);
            assertEquals(View.VISIBLE, entry.scrollView.getVisibility());
            assertEquals(View.GONE, entry.viewFlipper.getVisibility());
        }
    }

    @Test
    public void clockTicksEverySecondAndEveryTenthTickShowsTheNextLogo() throws Exception {
        // Clearing the clock first means the later match proves a tick wrote the time, not the
        // start-up value.
        entry.clockView.setText("");
        // Ticks come from a timer off the main thread in real time, so the test sleeps past one
        // second and then drains what was posted to the main looper.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.clockView.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        // the remaining ticks are posted here as Main003TickTask posts them
        entry.tickTimer.cancel();
        // With the timer cancelled, message 1 sent by hand is the only source of ticks, and
        // counting resumes from the ticks that really happened.
        for (int tick = entry.tickCount + 1; tick <= 40; tick++) {
            entry.uiHandler.sendEmptyMessage(1);
            shadowOf(Looper.getMainLooper()).idle();
            // Expected logo for a tick: below 10 it is logo 0, then (tick / 10 - 1) % 3. Example:
            // ticks 10 to 19 give 0, 20 to 29 give 1, 30 to 39 give 2, and 40 gives (4 - 1) % 3 =
            // 0 again.
            int logo = tick < 10 ? 0 : (tick / 10 - 1) % 3;
            assertEquals("tick " + tick, entry.logoImages[logo], shown(entry.logoImage.getDrawable()));
        }
    }

    @Test
    public void musicToggleStartsAndStopsTheServiceAndACallPausesIt() throws Exception {
        // Turning music on sets the flag to "1", swaps the button image and starts the music
        // service.
        entry.musicButton.performClick();
        assertEquals("1", entry.serviceFlag);
        assertEquals(R.drawable.music_on, shown(entry.musicButton.getDrawable()));
        assertEquals(Activity_Common_main004.class.getName(), shadowOf(entry).getNextStartedService().getComponent().getClassName());

        // The telephony shadow lets the test set call states, which the screen reacts to.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) entry.getSystemService(Context.TELEPHONY_SERVICE));
        // Ringing and off-hook must each stop the service while music is on.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNotNull(shadowOf(entry).getNextStoppedService());
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertNotNull(shadowOf(entry).getNextStoppedService());
        // Back at idle, the service is not restarted at once; after more than a second of real
        // time and a looper drain it has been.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertNull(shadowOf(entry).getNextStartedService());
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(entry).getNextStartedService());

        // switched off by hand, the music stays off through a call
        entry.musicButton.performClick();
        assertEquals("0", entry.serviceFlag);
        assertEquals(R.drawable.music_off, shown(entry.musicButton.getDrawable()));
        assertNotNull(shadowOf(entry).getNextStoppedService());
        // With the flag at "0", neither a call nor its end may stop or start the service, checked
        // after the same wait the restart needed above.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(entry).getNextStoppedService());
        assertNull(shadowOf(entry).getNextStartedService());
    }

    @Test
    public void theMusicServicePlaysTheTrackAgainAtItsEndUntilStopped() {
        // The toggle only records a start request; the service is built from that intent and
        // driven through create and onStartCommand by hand.
        entry.musicButton.performClick();
        ServiceController<Activity_Common_main004> music = Robolectric
                .buildService(Activity_Common_main004.class, shadowOf(entry).getNextStartedService()).create().startCommand(0, 1);
        MediaPlayer player = music.get().player;
        assertTrue(player.isPlaying());
        // the placeholder track lasts a second here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Still playing past the track's end shows the track is played again on completion rather
        // than stopping.
        assertTrue(player.isPlaying());
        // Destroying the service must release the player, which leaves it in the END state.
        music.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void settingsReplyIsAppliedToTheMusicAsTheToggleDoes() {
        // Settings is opened for a result and carries the current music choice, "0" while music is
        // off.
        entry.findViewById(R.id.guide_settings).performClick();
        IntentForResult request = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals("0", request.intent.getStringExtra("Yes_No_Music"));
        // Built from the request intent, the settings screen starts with its radio buttons set to
        // the choice sent.
        Activity_Common_main002 settings = Robolectric.buildActivity(Activity_Common_main002.class, request.intent).setup().get();
        assertTrue(settings.musicOffButton.isChecked());
        settings.musicOnButton.performClick();
        settings.submitButton.performClick();
        assertTrue(settings.isFinishing());

        // Hands the settings reply back as the system would; a reply of "1" while music is off
        // acts like pressing the toggle.
        shadowOf(entry).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals("1", entry.serviceFlag);
        assertEquals(R.drawable.music_on, shown(entry.musicButton.getDrawable()));
        assertNotNull(shadowOf(entry).getNextStartedService());

        // the choice the music already has, or leaving with back, changes nothing
        shadowOf(entry).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("Yes_No_Music", "1"));
        shadowOf(entry).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("1", entry.serviceFlag);
        assertNull(shadowOf(entry).getNextStoppedService());
        assertNull(shadowOf(entry).getNextStartedService());
    }

    @Test
    public void resultScreenRestoresThePlaceOfTheRouteAndAppliesANewChoice() {
        // Page 3 of the route maps to the province and city checked below, which the result screen
        // must restore.
        openPage(3);
        entry.findViewById(R.id.guide_result).performClick();
        Intent intent = shadowOf(entry).getNextStartedActivity();
        assertEquals("云南", intent.getStringExtra("In_Province"));
        assertEquals("丽江", intent.getStringExtra("In_City"));

        Activity_Common_main006 result = Robolectric.buildActivity(Activity_Common_main006.class, intent).setup().get();
        // Spinner selections are delivered through the looper, so it is advanced before the chosen
        // items are read.
        settle();
        assertEquals("云南", result.provinceSpinner.getSelectedItem());
        // City items hold the city and its province, separated by a space.
        assertEquals("丽江 云南", result.citySpinner.getSelectedItem());
        assertEquals("丽江", result.placeView.getText().toString());

        // Choosing another province refills the city spinner with that province's cities and
        // selects one, which is also written to placeView.
        result.provinceSpinner.setSelection(result.provinceNames.indexOf("广东"));
        settle();
        assertEquals("深圳 广东", result.citySpinner.getSelectedItem());
        assertEquals("深圳", result.placeView.getText().toString());

        // Apply with an empty place field writes the selected city back instead of leaving it
        // empty.
        result.placeView.setText("");
        result.findViewById(R.id.guide_apply).performClick();
        assertEquals("深圳", result.placeView.getText().toString());
    }

    @Test
    public void resultPlaceCountsTheRoutePagesUpToTheCurrentOne() {
        // Rows are page, province and city; a city can return at a later page, as pages 2 and 11
        // show.
        String[][] pageCity = {{"1", "广东", "深圳"}, {"2", "云南", "昆明"}, {"7", "云南", "丽江"}, {"8", "云南", "大理"},
                {"9", "云南", "保山"}, {"10", "云南", "楚雄"}, {"11", "云南", "昆明"}, {"12", "云南", "红河"}, {"27", "云南", "红河"}};
        for (String[] expected : pageCity) {
            // Menu entries are clicked without going back first, which performClick allows even
            // while the menu is hidden.
            openPage(Integer.parseInt(expected[0]));
            entry.findViewById(R.id.guide_result).performClick();
            Intent intent = shadowOf(entry).getNextStartedActivity();
            assertEquals(expected[1], intent.getStringExtra("In_Province"));
            assertEquals(expected[2], intent.getStringExtra("In_City"));
        }
    }

    @Test
    public void aNorthwesternCityIsShownAsSoonAsItIsRestored() {
        // The result screen is given a pair directly, one that no page in the table above yields,
        // to check it is restored on the first settle.
        Intent intent = new Intent(entry, Activity_Common_main006.class).putExtra("In_Province", "陕西").putExtra("In_City", "西安");
        Activity_Common_main006 result = Robolectric.buildActivity(Activity_Common_main006.class, intent).setup().get();
        settle();
        assertEquals("西安 陕西", result.citySpinner.getSelectedItem());
        assertEquals("西安", result.placeView.getText().toString());
    }
}
