package com.wellevio.app001common_bear;

import android.view.View;
import android.widget.AdapterView;

final class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final Activity_Common_main006 owner;

    ProvinceSelectedListener(Activity_Common_main006 owner) {
        this.owner = owner;
    }

    /**
     * The spinner also fires on its first layout; cityInitDone makes that call restore savedCity
     * instead of clearing the entries.
     */
    @Override
    public final void onItemSelected(AdapterView<?> av, View v, int pos, long id) {
        // first call restores the saved selection instead of reloading
        if (this.owner.cityInitDone == 0) {
            for (int i = 0; i < this.owner.cityCount; i++) {
                String name = this.owner.cityNames.get(i);
                if (this.owner.savedCity.equals(name)) {
                    // If savedCity is not among the first cityCount names, cityIndex keeps its
                    // earlier value.
                    this.owner.cityIndex = i;
                    break;
                }
            }
            this.owner.cityInitDone = 1;
            this.owner.citySpinner.setSelection(this.owner.cityIndex);
            return;
        }
        this.owner.cityIndex = pos;
        this.owner.cityName = this.owner.cityNames.get(this.owner.cityIndex);
        // The list is cleared and refilled before the adapter is notified, so it sees only the
        // finished list.
        this.owner.entries.clear();
        this.owner.loadCities(this.owner.cityName);
        this.owner.cityAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
