/*
 * Click handler that empties the owning activity's inputText field by setting its text to an empty
 * string.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final AutoCompleteTextViewActivity owner;

    ClearTextClickListener(AutoCompleteTextViewActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.inputText.setText("");
    }
}
