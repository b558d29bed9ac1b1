package com.wellevio.app001common_bear;

import android.view.View;

final class CityApplyClickListener implements View.OnClickListener {
    final Activity_Common_main006 owner;

    CityApplyClickListener(Activity_Common_main006 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Applies the current cityIndex entry again, cut at the first space as the spinner
        // listener does.
        this.owner.cityName = this.owner.entries.get(this.owner.cityIndex);
        String[] pieces = this.owner.cityName.split(" ");
        this.owner.cityName = pieces[0];
        this.owner.applyCity();
    }
}
