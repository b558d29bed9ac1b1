/*
 * Every one of the 21 buttons below gets its own click listener, built with this activity, and
 * each listener class is named after the screen its button's id points to: the dialogs,
 * auto-complete, bundle passing, checkboxes, context and options menus, pickers, layouts, grid,
 * images, notifications, progress and rating bars, radio groups, spinners, submenus, tabs and
 * table layout.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;

/**
 * The widget demo collection: one button per demo screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all 21 ids used below; if findViewById returned null for any of
        // them, setting its listener would throw.
        setContentView(R.layout.demo_main);
        findViewById(R.id.demo_to_alert_dialog).setOnClickListener(new MainToAlertDialogClickListener(this));
        findViewById(R.id.demo_to_auto_complete).setOnClickListener(new MainToAutoCompleteClickListener(this));
        findViewById(R.id.demo_to_bundle1).setOnClickListener(new MainToBundle1ClickListener(this));
        findViewById(R.id.demo_to_check_box).setOnClickListener(new MainToCheckBoxClickListener(this));
        findViewById(R.id.demo_to_context_menu).setOnClickListener(new MainToContextMenuClickListener(this));
        findViewById(R.id.demo_to_date_picker).setOnClickListener(new MainToDatePickerClickListener(this));
        findViewById(R.id.demo_to_frame_layout).setOnClickListener(new MainToFrameLayoutClickListener(this));
        findViewById(R.id.demo_to_grid_view).setOnClickListener(new MainToGridViewClickListener(this));
        findViewById(R.id.demo_to_image_show).setOnClickListener(new MainToImageShowClickListener(this));
        findViewById(R.id.demo_to_notification).setOnClickListener(new MainToNotificationClickListener(this));
        findViewById(R.id.demo_to_options_menu).setOnClickListener(new MainToOptionsMenuClickListener(this));
        findViewById(R.id.demo_to_progress_bar).setOnClickListener(new MainToProgressBarClickListener(this));
        findViewById(R.id.demo_to_radio_group).setOnClickListener(new MainToRadioGroupClickListener(this));
        findViewById(R.id.demo_to_rating_bar).setOnClickListener(new MainToRatingBarClickListener(this));
        findViewById(R.id.demo_to_relative_and_linear).setOnClickListener(new MainToRelativeAndLinearClickListener(this));
        findViewById(R.id.demo_to_relative_layout).setOnClickListener(new MainToRelativeLayoutClickListener(this));
        findViewById(R.id.demo_to_spinner).setOnClickListener(new MainToSpinnerClickListener(this));
        findViewById(R.id.demo_to_sub_menu).setOnClickListener(new MainToSubMenuClickListener(this));
        findViewById(R.id.demo_to_tab_demo).setOnClickListener(new MainToTabDemoClickListener(this));
        findViewById(R.id.demo_to_tab_widget).setOnClickListener(new MainToTabWidgetClickListener(this));
        findViewById(R.id.demo_to_table_layout).setOnClickListener(new MainToTableLayoutClickListener(this));
    }
}
