/*
 * Date and time picker demo: both pickers are kept in fields, and the title's click listener holds
 * this activity.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

public class DatePickerActivity extends Activity {
    DatePicker datePicker;
    TimePicker timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_date_picker);
        datePicker = (DatePicker) findViewById(R.id.demo_date_picker);
        timePicker = (TimePicker) findViewById(R.id.demo_time_picker);
        findViewById(R.id.demo_date_title).setOnClickListener(new DatePickerTitleClickListener(this));
    }
}
