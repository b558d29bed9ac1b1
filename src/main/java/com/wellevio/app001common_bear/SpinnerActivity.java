/*
 * Fills two spinners from string-array resources. The spinners, the summary button and the shared
 * prefix text are package-visible, so the selection and click listeners reach them through the
 * activity they are given.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerActivity extends Activity {
    Spinner firstSpinner;
    Spinner secondSpinner;
    /**
     * A fixed prefix kept on the activity so every listener builds its text from the same string.
     */
    String titlePrefix = "你选择的是：";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_spinner);
        firstSpinner = (Spinner) findViewById(R.id.demo_first_spinner);
        secondSpinner = (Spinner) findViewById(R.id.demo_second_spinner);
        // The select listeners cast the items to String.
        firstSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.demo_places)));
        // No drop-down resource is set, so ArrayAdapter uses simple_spinner_item for the open list
        // as well.
        secondSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.demo_seasons)));
        firstSpinner.setOnItemSelectedListener(new SpinnerFirstItemSelectListener(this));
        secondSpinner.setOnItemSelectedListener(new SpinnerSecondItemSelectListener(this));
        // Each listener takes this activity rather than a spinner, so it can read both spinners
        // and the prefix.
        findViewById(R.id.demo_spinner_summary).setOnClickListener(new SpinnerSummaryClickListener(this));
    }
}
