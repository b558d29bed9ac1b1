/*
 * Click handler that sets the owner's currentPage to 2 and then calls its showCurrentPage method.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class Step2ClickListener implements View.OnClickListener {
    final Activity_Common_main003 owner;

    Step2ClickListener(Activity_Common_main003 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.currentPage = 2;
        this.owner.showCurrentPage();
    }
}
