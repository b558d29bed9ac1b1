/*
 * Shows a gender radio group. The submit button's listener gets this activity and, through the
 * package-visible field, the female button to check.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;

public class RadioGroupActivity extends Activity {
    RadioButton femaleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_radio_group);
        // Must be found before the listener can be clicked, since the listener reads this field
        // from the activity.
        femaleButton = (RadioButton) findViewById(R.id.demo_female_button);
        findViewById(R.id.demo_gender_submit).setOnClickListener(new RadioGroupGenderClickListener(this));
    }
}
