package com.wellevio.app001common_bear;

import android.view.View;
import android.widget.AdapterView;

final class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final Activity_Common_main006 owner;

    ProvinceSelectedListener(Activity_Common_main006 owner) {
        this.owner = owner;
    }

    /**
     * The spinner also fires on its first layout; provinceInitDone makes that call restore
     * savedProvince instead of clearing the entries.
     */
    @Override
    public final void onItemSelected(AdapterView<?> av, View v, int pos, long id) {
        // first call restores the saved selection instead of reloading
        if (this.owner.provinceInitDone == 0) {
            for (int i = 0; i < this.owner.provinceCount; i++) {
                String name = this.owner.provinceNames.get(i);
                if (this.owner.savedProvince.equals(name)) {
                    // If savedProvince is not among the first provinceCount names, provinceIndex
                    // keeps its earlier value.
                    this.owner.provinceIndex = i;
                    break;
                }
            }
            this.owner.provinceInitDone = 1;
            this.owner.provinceSpinner.setSelection(this.owner.provinceIndex);
            return;
        }
        this.owner.provinceIndex = pos;
        this.owner.provinceName = this.owner.provinceNames.get(this.owner.provinceIndex);
        // The list is cleared and refilled before the adapter is notified, so it sees only the
        // finished list.
        this.owner.entries.clear();
        this.owner.loadCities(this.owner.provinceName);
        this.owner.cityAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
