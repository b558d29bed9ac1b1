/*
 * Robolectric tests of MainActivity's launcher buttons and of the layout demos they lead to. The
 * first test clicks every button in turn on one MainActivity and checks that each started intent
 * names the matching screen class. The second opens four layout demos through DemoScreens and
 * checks the kind of root view each shows.
 */
package com.wellevio.app001common_bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsDemo() {
        // buttons and screens are parallel arrays: entry i of one must start entry i of the other,
        // so both must keep the same order and length.
        int[] buttons = {R.id.demo_to_alert_dialog, R.id.demo_to_auto_complete, R.id.demo_to_bundle1,
                R.id.demo_to_check_box, R.id.demo_to_context_menu, R.id.demo_to_date_picker,
                R.id.demo_to_frame_layout, R.id.demo_to_grid_view, R.id.demo_to_image_show,
                R.id.demo_to_notification, R.id.demo_to_options_menu, R.id.demo_to_progress_bar,
                R.id.demo_to_radio_group, R.id.demo_to_rating_bar, R.id.demo_to_relative_and_linear,
                R.id.demo_to_relative_layout, R.id.demo_to_spinner, R.id.demo_to_sub_menu,
                R.id.demo_to_tab_demo, R.id.demo_to_tab_widget, R.id.demo_to_table_layout};
        Class<?>[] screens = {AlertDialogActivity.class, AutoCompleteTextViewActivity.class, Bundle1Activity.class,
                CheckBoxActivity.class, ContextMenuActivity.class, DatePickerActivity.class,
                FrameLayoutActivity.class, GridViewActivity.class, ImageShowActivity.class,
                NotificationActivity.class, OptionsMenuActivity.class, ProgressBarHandlerActivity.class,
                RadioGroupActivity.class, RatingBarActivity.class, RelativeAndLinearActivity.class,
                RelativeLayoutActivity.class, SpinnerActivity.class, SubMenuActivity.class,
                TabDemoActivity.class, TabWidgetActivity.class, TableLayoutActivity.class};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so each pass checks only the
        // launch caused by its own click.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void layoutDemosShowTheirKindOfLayout() throws Exception {
        assertTrue(content(DemoScreens.open(R.id.demo_to_frame_layout)) instanceof FrameLayout);
        assertTrue(content(DemoScreens.open(R.id.demo_to_relative_layout)) instanceof RelativeLayout);
        assertTrue(content(DemoScreens.open(R.id.demo_to_table_layout)) instanceof TableLayout);
        View mixed = content(DemoScreens.open(R.id.demo_to_relative_and_linear));
        // For the mixed demo only the root and its second child are checked.
        assertTrue(mixed instanceof LinearLayout && ((ViewGroup) mixed).getChildAt(1) instanceof RelativeLayout);
    }

    private static View content(Activity activity) {
        // android.R.id.content is the frame that holds the view given to setContentView, so its
        // first child is the layout the demo inflated.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
