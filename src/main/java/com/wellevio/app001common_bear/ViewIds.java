/*
 * Collects the guide screen's view ids as static constants, so classes can refer to them under
 * these names.
 */
package com.wellevio.app001common_bear;

/**
 * The views that every settings layout holds.
 */
final class ViewIds {
	static final int musicRadioGroup = R.id.guide_music_group;
	static final int musicOnButton = R.id.guide_music_on;
	static final int musicOffButton = R.id.guide_music_off;
	static final int submitButton = R.id.guide_submit;
	static final int firstLabel = R.id.guide_first_label;
	static final int secondLabel = R.id.guide_second_label;
}
