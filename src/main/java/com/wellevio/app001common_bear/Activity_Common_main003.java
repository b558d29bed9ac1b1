/*
 * Builds the guide's entry screen: each entry of pageImages gets a numbered menu button and an
 * image page in the flipper, and the buttons' listeners set which page showCurrentPage shows in
 * place of the menu. A Timer runs Main003TickTask every second, starting one second in, with
 * uiHandler created before it. The music button, a phone-call listener and the settings result
 * work through serviceFlag and musicPause. onDestroy cancels the timer, stops listening for calls
 * and stops the music service.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renlara.sdk.other.InterstitialAdManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Entry screen: a menu with a button for each of the 27 pages, the page shown alone in the
 * flipper, a clock and logo that a timer ticks each second, the music toggle, settings and
 * result.
 */
public class Activity_Common_main003 extends Activity {

	//页面图片,第1页到第27页
	int[] pageImages = {
			R.drawable.guide_page01, R.drawable.guide_page02, R.drawable.guide_page03,
			R.drawable.guide_page04, R.drawable.guide_page05, R.drawable.guide_page06,
			R.drawable.guide_page07, R.drawable.guide_page08, R.drawable.guide_page09,
			R.drawable.guide_page10, R.drawable.guide_page11, R.drawable.guide_page12,
			R.drawable.guide_page13, R.drawable.guide_page14, R.drawable.guide_page15,
			R.drawable.guide_page16, R.drawable.guide_page17, R.drawable.guide_page18,
			R.drawable.guide_page19, R.drawable.guide_page20, R.drawable.guide_page21,
			R.drawable.guide_page22, R.drawable.guide_page23, R.drawable.guide_page24,
			R.drawable.guide_page25, R.drawable.guide_page26, R.drawable.guide_page27,
	};
	//路线上的页面:首页到第12页
	int[] routeKeys = {
			R.drawable.guide_page01, R.drawable.guide_page02, R.drawable.guide_page03,
			R.drawable.guide_page04, R.drawable.guide_page05, R.drawable.guide_page06,
			R.drawable.guide_page07, R.drawable.guide_page08, R.drawable.guide_page09,
			R.drawable.guide_page10, R.drawable.guide_page11, R.drawable.guide_page12,
	};
	//标志图片,每10秒换一张
	int[] logoImages = {
			R.drawable.guide_logo1, R.drawable.guide_logo2, R.drawable.guide_logo3,
	};

	/**
	 * Page numbers start at 1; showCurrentPage subtracts one, so page 1 is flipper child 0 and
	 * page 27 is child 26.
	 */
	int currentPage = 1;
	/**
	 * The menu; showCurrentPage hides it and shows viewFlipper in its place.
	 */
	ScrollView scrollView;
	ViewFlipper viewFlipper;

	String provinceName = "广东";
	String cityName = "深圳";

	//计时器的节拍数与标志图片序号
	int tickCount = 0;
	int logoNumber = 0;
	ImageView logoImage;
	TextView clockView;
	int adFlag = 0;
	Handler uiHandler;
	Timer tickTimer;

	//音乐:"1"为有,"0"为无; musicPause 1 为来电停止, 2 为通话结束待重放
	String serviceFlag = "0";
	String defaultValue = "0";
	int musicPause = 0;
	String toastMessage = "";
	ImageButton musicButton;
	/**
	 * Kept so that onDestroy can unregister the same instance it registered.
	 */
	private CallStateListener callStateListener;

	String yesNoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_entry);
		// Null when the launching intent has no such extra.
		yesNoButton = getIntent().getStringExtra("yes_no_button");

		scrollView = (ScrollView) findViewById(R.id.guide_menu);
		viewFlipper = (ViewFlipper) findViewById(R.id.guide_pages);
		LinearLayout menu = (LinearLayout) findViewById(R.id.guide_menu_list);
		// One listener per page in page order; button i takes listener i, so this array needs at
		// least as many entries as pageImages, 27 each.
		View.OnClickListener[] pageListeners = {
				new Step1ClickListener(this), new Step2ClickListener(this),
				new Step3ClickListener(this), new Step4ClickListener(this),
				new Step5ClickListener(this), new Step6ClickListener(this),
				new Step7ClickListener(this), new Step8ClickListener(this),
				new Step9ClickListener(this), new Step10ClickListener(this),
				new Step11ClickListener(this), new Step12ClickListener(this),
				new Step13ClickListener(this), new Step14ClickListener(this),
				new Step15ClickListener(this), new Step16ClickListener(this),
				new Step17ClickListener(this), new Step18ClickListener(this),
				new Step19ClickListener(this), new Step20ClickListener(this),
				new Step21ClickListener(this), new Step22ClickListener(this),
				new Step23ClickListener(this), new Step24ClickListener(this),
				new Step25ClickListener(this), new Step26ClickListener(this),
				new Step27ClickListener(this),
		};
		// For i = 0 the button reads "第1页" and the flipper's child 0 shows guide_page01, which
		// matches currentPage 1.
		for (int i = 0; i < pageImages.length; i++) {
			Button pageButton = new Button(this);
			pageButton.setText("第" + (i + 1) + "页");
			pageButton.setOnClickListener(pageListeners[i]);
			menu.addView(pageButton);
			ImageView page = new ImageView(this);
			page.setImageResource(pageImages[i]);
			viewFlipper.addView(page);
		}
		findViewById(R.id.guide_back).setOnClickListener(new ResetStep1ClickListener(this));
		findViewById(R.id.guide_settings).setOnClickListener(new OpenSettingsClickListener(this));
		findViewById(R.id.guide_result).setOnClickListener(new OpenResultClickListener(this));

		musicButton = (ImageButton) findViewById(R.id.guide_music);
		musicButton.setOnClickListener(new MusicToggleClickListener(this));
		callStateListener = new CallStateListener(this);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		logoImage = (ImageView) findViewById(R.id.guide_logo);
		clockView = (TextView) findViewById(R.id.guide_clock);
		// Shows the time at once, so the clock isn't blank until the first tick a second later.
		updateClock();
		// Created before the timer is scheduled, so the handler already exists when the first tick
		// runs.
		uiHandler = new Main003TickHandler(this);
		tickTimer = new Timer();
		// Delay of 1000 ms, then a period of 1000 ms.
		tickTimer.schedule(new Main003TickTask(this), 1000, 1000);

		//插屏广告
		InterstitialAdManager.getInstance().reset(this);
		InterstitialAdManager.getInstance().setListener(new CommonMainAdListener(this));
		InterstitialAdManager.getInstance().prepare(this, new Main003AdListener(this));
	}

	//显示当前页面,隐藏目录
	void showCurrentPage() {
		scrollView.setVisibility(View.GONE);
		viewFlipper.setVisibility(View.VISIBLE);
		// For example, currentPage 5 shows child 4, the guide_page05 image.
		viewFlipper.setDisplayedChild(currentPage - 1);
	}

	void updateClock() {
		// 24-hour time in the default time zone, such as 14:05:09; a new formatter is made on
		// every call.
		clockView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
	}

	@Override
	protected void onActivityResult(int requestCode, int code, Intent data) {
		// The settings screen's OK reply: its music choice is applied as the toggle does.
		if (requestCode == 1 && code == RESULT_OK && !data.getStringExtra("Yes_No_Music").equals(serviceFlag)) {
			// Nothing happens when the returned choice equals serviceFlag; with serviceFlag "0"
			// and a reply of "1", the music button is clicked once.
			musicButton.performClick();
		}
	}

	@Override
	protected void onDestroy() {
		// After this no further ticks are scheduled.
		tickTimer.cancel();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		// Stops the music service along with the screen.
		stopService(new Intent(this, Activity_Common_main004.class));
		super.onDestroy();
	}
}
