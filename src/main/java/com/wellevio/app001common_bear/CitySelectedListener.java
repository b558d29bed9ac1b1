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
        if (this.owner.provinceInitDone == 0) {
            this.owner.entries.get(0);
            for (int i = 0; i < this.owner.entryCount; i++) {
                pieces = this.owner.entries.get(i).split(" ");
                if (this.owner.savedProvince.equals(pieces[0])) {
                    // With no match, provinceIndex keeps its earlier value.
                    this.owner.provinceIndex = i;
                    break;
                }
            }
            this.owner.provinceInitDone = 1;
            this.owner.provinceSpinner.setSelection(this.owner.provinceIndex);
            this.owner.provinceName = this.owner.entries.get(this.owner.provinceIndex);
            pieces = this.owner.provinceName.split(" ");
            this.owner.provinceName = pieces[0];
            // On the restoring call, applyProvince runs only for these four names; any other saved
            // name just restores the spinner position.
            if (this.owner.provinceName.equals("西安") || this.owner.provinceName.equals("兰州") || this.owner.provinceName.equals("西宁") || this.owner.provinceName.equals("乌鲁木齐")) {
                this.owner.applyProvince();
                return;
            }
            return;
        }
        // Later selections always apply the chosen name, so "西安 ..." becomes "西安".
        this.owner.provinceIndex = pos;
        this.owner.provinceName = this.owner.entries.get(this.owner.provinceIndex);
        pieces = this.owner.provinceName.split(" ");
        this.owner.provinceName = pieces[0];
        this.owner.applyProvince();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
