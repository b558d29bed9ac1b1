/*
 * Points-wall screen on DianJinPlatform: shows the balance from DianJinPlatform.getBalance at
 * creation, gives each of six buttons its own click listener holding this activity, and registers
 * an app-active and a channel listener with the platform.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bodong.dianjinweb.DianJinPlatform;

/**
 * 积分墙: shows the balance; a game costs 2 points and returns RESULT_OK, close returns
 * RESULT_CANCELED.
 */
public class Activity_Common_wall_Activity extends Activity {

	TextView balanceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_wall);

		balanceView = (TextView) findViewById(R.id.guide_balance);
		// Read once in onCreate; this text doesn't change here if the balance changes later.
		balanceView.setText("您当前积分为:" + DianJinPlatform.getBalance(this));

		findViewById(R.id.guide_consume).setOnClickListener(new PointConsumeClickListener(this));
		findViewById(R.id.guide_offer_wall).setOnClickListener(new OfferWallClickListener(this));
		findViewById(R.id.guide_close).setOnClickListener(new WallCloseClickListener(this));
		findViewById(R.id.guide_disabled).setOnClickListener(new WallDisabledClickListener(this));
		findViewById(R.id.guide_placeholder).setOnClickListener(new WallPlaceholderClickListener(this));
		findViewById(R.id.guide_reserved).setOnClickListener(new WallReservedClickListener(this));

		// Set through static platform calls, each listener given this activity.
		DianJinPlatform.setAppActiveListener(new WallAppActiveListener(this));
		DianJinPlatform.setChannelListener(new WallChannelListener(this));
	}
}
