/*
 * Result screen. Each "city province" line of R.array.guide_places adds its second word to
 * provinceNames once, in the order first seen, and loadCities copies the lines that end in a given
 * province into entries. Two spinners show these lists, and their listeners and the apply button's
 * listener work on the index, count and name fields declared here; applyCity puts cityName on the
 * screen.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Result screen. provinceSpinner lists the provinces (provinceNames) and restores In_Province;
 * citySpinner lists the chosen province's "city province" lines (entries) and restores
 * In_City. The chosen city is shown on the screen.
 */
public class Activity_Common_main006 extends Activity {

	Spinner provinceSpinner;
	ArrayList<String> provinceNames = new ArrayList<String>();
	int provinceCount = 0;
	int provinceIndex = 0;
	int provinceInitDone = 0;
	String savedProvince;
	String provinceName;

	Spinner citySpinner;
	ArrayList<String> entries = new ArrayList<String>();
	ArrayAdapter<String> cityAdapter;
	int entryCount = 0;
	int cityIndex = 0;
	int cityInitDone = 0;
	String savedCity;
	String cityName;

	TextView placeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_result);

		savedProvince = getIntent().getStringExtra("In_Province");
		savedCity = getIntent().getStringExtra("In_City");
		provinceName = savedProvince;
		cityName = savedCity;

		for (String line : getResources().getStringArray(R.array.guide_places)) {
			// For "深圳 广东" this takes "广东"; a line with no space throws
			// ArrayIndexOutOfBoundsException.
			String province = line.split(" ")[1];
			// Drops repeats, so a province with several cities is listed once.
			if (!provinceNames.contains(province)) {
				provinceNames.add(province);
			}
		}
		provinceCount = provinceNames.size();
		loadCities(provinceName);

		placeView = (TextView) findViewById(R.id.guide_place);

		provinceSpinner = (Spinner) findViewById(R.id.guide_provinces);
		provinceSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceNames));
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));

		citySpinner = (Spinner) findViewById(R.id.guide_cities);
		// The adapter is built on entries itself, so changes to that list appear once the adapter
		// is notified.
		cityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, entries);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));

		findViewById(R.id.guide_apply).setOnClickListener(new CityApplyClickListener(this));
	}

	//读入该省的城市
	void loadCities(String name) {
		for (String line : getResources().getStringArray(R.array.guide_places)) {
			// The leading space makes the match take the whole last word: name 广东 matches "深圳 广东",
			// not a province whose name only ends in 广东.
			if (line.endsWith(" " + name)) {
				// entries isn't cleared here; each call appends to what it already holds.
				entries.add(line);
			}
		}
		entryCount = entries.size();
	}

	//显示选定的地点
	void applyCity() {
		placeView.setText(cityName);
	}
}
