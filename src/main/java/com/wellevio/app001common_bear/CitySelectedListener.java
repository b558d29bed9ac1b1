package com.wellevio.app001common_bear;

import android.view.View;
import android.widget.AdapterView;

final class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final Activity_Common_main006 owner;

    CitySelectedListener(Activity_Common_main006 owner) {
        this.owner = owner;
    }

    /**
     * Matching uses the text before the first space; an entry with no space matches as a whole.
     */
    @Override
    public final void onItemSelected(AdapterView<?> av, View v, int pos, long id) {
        String[] pieces;
        // first call restores the saved selection; entries look like "name rest"
        if (this.owner.cityInitDone == 0) {
            this.owner.entries.get(0);
            for (int i = 0; i < this.owner.entryCount; i++) {
                pieces = this.owner.entries.get(i).split(" ");
                if (this.owner.savedCity.equals(pieces[0])) {
                    // With no match, cityIndex keeps its earlier value.
                    this.owner.cityIndex = i;
                    break;
                }
            }
            this.owner.cityInitDone = 1;
            this.owner.citySpinner.setSelection(this.owner.cityIndex);
            this.owner.cityName = this.owner.entries.get(this.owner.cityIndex);
            pieces = this.owner.cityName.split(" ");
            this.owner.cityName = pieces[0];
            // On the restoring call, applyCity runs only for these four names; any other saved
            // name just restores the spinner position.
            if (this.owner.cityName.equals("西安") || this.owner.cityName.equals("兰州") || this.owner.cityName.equals("西宁") || this.owner.cityName.equals("乌鲁木齐")) {
                this.owner.applyCity();
                return;
            }
            return;
        }
        // Later selections always apply the chosen name, so "西安 ..." becomes "西安".
        this.owner.cityIndex = pos;
        this.owner.cityName = this.owner.entries.get(this.owner.cityIndex);
        pieces = this.owner.cityName.split(" ");
        this.owner.cityName = pieces[0];
        this.owner.applyCity();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
