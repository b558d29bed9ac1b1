/*
 * Auto-complete demo: the text field suggests entries of R.array.demo_places in a one-line
 * dropdown, and the clear button's listener gets this activity, with inputText kept in a field.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewActivity extends Activity {
    AutoCompleteTextView inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_auto_complete);
        inputText = (AutoCompleteTextView) findViewById(R.id.demo_input_text);
        // Suggestions appear once the view's default threshold of two typed characters is reached.
        inputText.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.demo_places)));
        findViewById(R.id.demo_clear_text).setOnClickListener(new ClearTextClickListener(this));
    }
}
