/*
 * Checkbox demo: the four checkboxes are kept in fields, and the summary button's listener holds
 * this activity.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

public class CheckBoxActivity extends Activity {
    CheckBox checkBox1;
    CheckBox checkBox2;
    CheckBox checkBox3;
    CheckBox checkBox4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_check_box);
        // Ids demo_check_box1 to demo_check_box4 go into checkBox1 to checkBox4 in the same order.
        checkBox1 = (CheckBox) findViewById(R.id.demo_check_box1);
        checkBox2 = (CheckBox) findViewById(R.id.demo_check_box2);
        checkBox3 = (CheckBox) findViewById(R.id.demo_check_box3);
        checkBox4 = (CheckBox) findViewById(R.id.demo_check_box4);
        findViewById(R.id.demo_check_box_summary).setOnClickListener(new CheckBoxSummaryClickListener(this));
    }
}
