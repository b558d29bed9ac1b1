package com.wellevio.app001common_bear;

/**
 * The settings screen's layout for each yes_no_button value; the six are alike, so they share one
 * file.
 */
final class LayoutIds {
	static final int settingsLayoutOne = R.layout.guide_settings;
	static final int settingsLayoutTwo = R.layout.guide_settings;
	static final int settingsLayoutThree = R.layout.guide_settings;
	static final int settingsLayoutFour = R.layout.guide_settings;
	static final int settingsLayoutFive = R.layout.guide_settings;
	static final int settingsLayoutDefault = R.layout.guide_settings;
}
