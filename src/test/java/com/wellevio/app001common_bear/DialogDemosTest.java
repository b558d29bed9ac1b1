/*
 * Robolectric tests of the dialog demos. Each test opens AlertDialogActivity or TabWidgetActivity
 * through DemoScreens, raises a dialog and presses one of its buttons. It then checks the toast
 * left behind and whether the dialog closed. Dialogs and toasts are read back from Robolectric's
 * shadows, which keep the latest one shown.
 */
package com.wellevio.app001common_bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogDemosTest {

    /**
     * Clicks a button on the demo screen and returns the alert dialog Robolectric recorded as the
     * latest shown, which the tests take to be the one this click opened.
     */
    private static AlertDialog click(AlertDialogActivity activity, int button) {
        activity.findViewById(button).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Presses a dialog button, then drains the main looper so work the click posts, such as the
     * dismissal, has run before the test asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        DemoScreens.idle();
    }

    @Test
    public void twoButtonDialogToastsTheChoiceAndCloses() throws Exception {
        AlertDialog dialog = click(DemoScreens.open(R.id.demo_to_alert_dialog), R.id.demo_alert_two);
        assertEquals("去不去？", shadowOf(dialog).getMessage());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("你选择了确定按钮！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void threeButtonDialogHasADetailButton() throws Exception {
        AlertDialog dialog = click(DemoScreens.open(R.id.demo_to_alert_dialog), R.id.demo_alert_three);
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("你选择了详情按钮！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginDialogShowsWhatWasTyped() throws Exception {
        AlertDialog dialog = click(DemoScreens.open(R.id.demo_to_alert_dialog), R.id.demo_alert_login);
        ((EditText) dialog.findViewById(R.id.username)).setText("bear");
        ((EditText) dialog.findViewById(R.id.password)).setText("503");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("用户名=bear\n密码=503", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressDialogShows() throws Exception {
        // The progress demo shows a ProgressDialog rather than an AlertDialog, so it is read
        // through ShadowDialog instead of the click helper.
        DemoScreens.<AlertDialogActivity>open(R.id.demo_to_alert_dialog).findViewById(R.id.demo_alert_progress).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changingTabAsksAndConfirmToasts() throws Exception {
        TabWidgetActivity activity = DemoScreens.open(R.id.demo_to_tab_widget);
        TabHost tabHost = activity.findViewById(android.R.id.tabhost);
        // No dialog exists before the switch, which proves the one read later comes from changing
        // tab and not from opening the screen.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // Switching to index 1, whose tag is tab2, is what must raise the confirm dialog.
        tabHost.setCurrentTab(1);
        assertEquals("tab2", tabHost.getCurrentTabTag());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你当前选中的是tab2标签！", shadowOf(dialog).getMessage());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("你单击了确定按钮！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
