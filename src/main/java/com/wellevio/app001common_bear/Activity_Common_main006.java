package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Result screen. citySpinner lists the provinces (cityNames) and restores In_Province;
 * provinceSpinner lists the chosen province's "city province" lines (entries) and restores
 * In_City. The chosen city is shown on the screen.
 */
public class Activity_Common_main006 extends Activity {

	Spinner citySpinner;
	ArrayList<String> cityNames = new ArrayList<String>();
	int cityCount = 0;
	int cityIndex = 0;
	int cityInitDone = 0;
	String savedCity;
	String cityName;

	Spinner provinceSpinner;
	ArrayList<String> entries = new ArrayList<String>();
	ArrayAdapter<String> cityAdapter;
	int entryCount = 0;
	int provinceIndex = 0;
	int provinceInitDone = 0;
	String savedProvince;
	String provinceName;

	TextView placeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_result);

		savedCity = getIntent().getStringExtra("In_Province");
		savedProvince = getIntent().getStringExtra("In_City");
		cityName = savedCity;
		provinceName = savedProvince;

		for (String line : getResources().getStringArray(R.array.guide_places)) {
			String province = line.split(" ")[1];
			if (!cityNames.contains(province)) {
				cityNames.add(province);
			}
		}
		cityCount = cityNames.size();
		loadCities(cityName);

		placeView = (TextView) findViewById(R.id.guide_place);

		citySpinner = (Spinner) findViewById(R.id.guide_provinces);
		citySpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cityNames));
		citySpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));

		provinceSpinner = (Spinner) findViewById(R.id.guide_cities);
		cityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, entries);
		provinceSpinner.setAdapter(cityAdapter);
		provinceSpinner.setOnItemSelectedListener(new CitySelectedListener(this));

		findViewById(R.id.guide_apply).setOnClickListener(new CityApplyClickListener(this));
	}

	//读入该省的城市
	void loadCities(String name) {
		for (String line : getResources().getStringArray(R.array.guide_places)) {
			if (line.endsWith(" " + name)) {
				entries.add(line);
			}
		}
		entryCount = entries.size();
	}

	//显示选定的地点
	void applyProvince() {
		placeView.setText(provinceName);
	}
}
