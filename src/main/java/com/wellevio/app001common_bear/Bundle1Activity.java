/*
 * First half of the height demo: the submit button's listener holds this activity with its height
 * field and male checkbox, and a reply with this activity's request code and RESULT_OK puts the
 * returned height and sex back into them.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

public class Bundle1Activity extends Activity {
    EditText heightInput;
    CheckBox maleCheckBox;
    /**
     * onActivityResult only accepts replies with this code, 0, so the launch must use it.
     */
    int requestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_bundle1);
        heightInput = (EditText) findViewById(R.id.demo_height_input);
        maleCheckBox = (CheckBox) findViewById(R.id.demo_male);
        findViewById(R.id.demo_height_submit).setOnClickListener(new HeightSubmitClickListener(this));
    }

    /**
     * Bundle2Activity hands back the height and sex it was given; they go back into the fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // getDouble gives 0.0 if the height is absent; 170 shows as "170.0".
            heightInput.setText(String.valueOf(bundle.getDouble("height")));
            // Only "M" checks the box; any other or missing sex clears it.
            maleCheckBox.setChecked("M".equals(bundle.getString("sex")));
        }
    }
}
