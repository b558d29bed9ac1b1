/*
 * Robolectric tests of the form demos reached from MainActivity: auto-complete, the two height
 * screens that pass a Bundle, check boxes, date and time pickers, radio buttons and spinners. Most
 * tests open a screen with DemoScreens, set widget state directly, click a summary or submit
 * button and check the title, a toast or a text view. The Bundle pair is driven both ways by hand,
 * since Robolectric does not deliver one built activity's result to another on its own.
 */
package com.wellevio.app001common_bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormDemosTest {

    @Test
    public void autoCompleteSuggestsAndClearClears() throws Exception {
        AutoCompleteTextViewActivity activity = DemoScreens.open(R.id.demo_to_auto_complete);
        activity.inputText.setText("丽江");
        // Adapter filtering runs off the main thread, so the test polls up to 50 times, 100 ms
        // apart, draining the looper each time until the adapter holds the two expected matches.
        for (int i = 0; i < 50 && activity.inputText.getAdapter().getCount() != 2; i++) {
            Thread.sleep(100);
            DemoScreens.idle();
        }
        assertEquals("丽江古城", activity.inputText.getAdapter().getItem(1));
        activity.findViewById(R.id.demo_clear_text).performClick();
        assertEquals("", activity.inputText.getText().toString());
    }

    @Test
    public void heightGoesToBundle2AndComesBack() throws Exception {
        Bundle1Activity first = DemoScreens.open(R.id.demo_to_bundle1);
        // with no height there is nothing to send: the screen asks for one and stays
        first.findViewById(R.id.demo_height_submit).performClick();
        assertEquals("请输入身高（厘米）！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
        first.heightInput.setText("170");
        first.maleCheckBox.setChecked(true);
        first.findViewById(R.id.demo_height_submit).performClick();
        // The height screen starts the second screen for a result with its own requestCode, which
        // the reply must carry back.
        ShadowActivity.IntentForResult sent = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(first.requestCode, sent.requestCode);
        Bundle2Activity second = Robolectric.buildActivity(Bundle2Activity.class, sent.intent).setup().get();
        // The height travels as a double, so 170 typed in is shown as 170.0.
        assertEquals("你是一位男性\n你的身高是170.0厘米\n你的标准体重是63.0公斤", text(second, R.id.demo_bundle2_text));
        second.findViewById(R.id.demo_bundle2_back).performClick();
        assertTrue(second.isFinishing());
        // The fields are cleared before the reply arrives, so the checks below prove the values
        // come from the returned intent and not from what was left on screen.
        first.heightInput.setText("");
        first.maleCheckBox.setChecked(false);
        // Hands the second screen's result to the first, as the system would when it finishes.
        shadowOf(first).receiveResult(sent.intent, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertEquals("170.0", first.heightInput.getText().toString());
        assertTrue(first.maleCheckBox.isChecked());
    }

    @Test
    public void standardWeightOfAWoman() {
        // Bundle2Activity reads height as a double and sex as a one-letter code, so it can be
        // built directly without the first screen.
        Intent intent = new Intent().putExtra("height", 160.0).putExtra("sex", "F");
        Bundle2Activity activity = Robolectric.buildActivity(Bundle2Activity.class, intent).setup().get();
        assertEquals("你是一位女性\n你的身高是160.0厘米\n你的标准体重是54.0公斤", text(activity, R.id.demo_bundle2_text));
    }

    @Test
    public void checkBoxSummaryListsTheCheckedOrSaysNone() throws Exception {
        CheckBoxActivity activity = DemoScreens.open(R.id.demo_to_check_box);
        // With nothing checked, the summary says so instead of listing names.
        activity.findViewById(R.id.demo_check_box_summary).performClick();
        assertEquals("Checked:你没有选择！！！", activity.getTitle());
        activity.checkBox1.setChecked(true);
        activity.checkBox3.setChecked(true);
        activity.findViewById(R.id.demo_check_box_summary).performClick();
        // Checked boxes are joined in box order with a separator, and the unchecked second box is
        // left out.
        assertEquals("Checked:篮球、游泳", activity.getTitle());
    }

    @Test
    public void datePickerPutsDateAndTimeInTitle() throws Exception {
        DatePickerActivity activity = DemoScreens.open(R.id.demo_to_date_picker);
        // DatePicker months count from 0, so 0 is January and the title shows month 1.
        activity.datePicker.updateDate(2024, 0, 15);
        activity.timePicker.setCurrentHour(8);
        activity.timePicker.setCurrentMinute(30);
        activity.findViewById(R.id.demo_date_title).performClick();
        // Hours and minutes are printed without zero padding, as 8 and 30 show.
        assertEquals("你选择的是：2024年1月15日 8小时30分", activity.getTitle());
    }

    @Test
    public void radioGroupSaysFemaleOnlyWhenFemaleIsChecked() throws Exception {
        RadioGroupActivity activity = DemoScreens.open(R.id.demo_to_radio_group);
        // Male is the answer whenever female is unchecked, including the starting state.
        activity.findViewById(R.id.demo_gender_submit).performClick();
        assertEquals("你选择的是：男", activity.getTitle());
        activity.femaleButton.setChecked(true);
        activity.findViewById(R.id.demo_gender_submit).performClick();
        assertEquals("你选择的是：女", activity.getTitle());
    }

    @Test
    public void spinnersPutTheirChoicesInTitle() throws Exception {
        SpinnerActivity activity = DemoScreens.open(R.id.demo_to_spinner);
        // Spinner selection callbacks go through the looper, so each setSelection is followed by
        // idle before the title is read.
        activity.firstSpinner.setSelection(2);
        DemoScreens.idle();
        assertEquals("你选择的是：大理", activity.getTitle());
        activity.secondSpinner.setSelection(1);
        DemoScreens.idle();
        assertEquals("你选择的是：夏", activity.getTitle());
        activity.findViewById(R.id.demo_spinner_summary).performClick();
        // Each selection on its own shows only that spinner's item; the summary joins both.
        assertEquals("你选择的是：大理  - >>  夏", activity.getTitle());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
