/*
 * Acts as the launch screen. It picks a layout from the screen size, shows a first background and
 * starts a 3-second timer whose ticks reach PollingHandler on the main thread. Each tick reveals
 * two buttons and swaps the background, and it calls connectOrExit while mainProcessStart is 0.
 * connectOrExit either starts Activity_Common_main003 for request 3 or, after repeated offline
 * ticks, exits. Listener classes in this package read and write the package-private fields
 * directly.
 */
package com.wellevio.app503_yunnan_bear;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bodong.dianjinweb.DianJinPlatform;
import com.wellevio.app001common_bear.Activity_Common_main003;
import com.wellevio.app001common_bear.Activity_Common_main004;

import java.util.Timer;
import java.util.TimerTask;

public class Activity_yunnan_main001 extends Activity
{
	//地点名称列表
	private static String[] placeNames = {
			"01云南自驾游首页",
			"02昆明石林",
			"03丽江泸沽湖",
			"04丽江古城(含丽宁十八湾)",
			"05丽江长江第一湾",
			"06香格里拉",
			"07香格里拉虎跳峡",
			"08大理古城 ",
			"09腾冲县",
			"10楚雄市禄丰县(世界恐龙谷)",
			"11昆明(滇池海埂公园)",
			"12西双版纳(野象谷、原始森林公园)",
			"13自驾游系列",
	} ;

	//基本变量定义区
	int counter = 0 ;
	Intent intent;
	int screenX = 0, screenY = 0;
	/**
	 * Index 0 is set in onCreate, and index 1 replaces it on every polling tick.
	 */
	int[] imageBackground = {
			R.drawable.index,

			R.drawable.index_02,
	} ;
	int debugMode = 0;
	/**
	 * Sent as the yes_no_button extra: "0" when the screen is under 480 px wide, otherwise "1".
	 */
	String layoutMode = "0";
	/**
	 * PollingHandler calls connectOrExit only while this is 0, and a successful connection sets it
	 * to 1.
	 */
	int mainProcessStart = 0;
	String wallStart = "0";


	//整个页面的布局
	RelativeLayout rLayoutAll;

	ImageButton openWallButton ;
	ImageButton resetConnectionButton ;

	//显示文字与变量定义区域
	String getWallService = "0";
	String PositionNameKey = "position_name";

	//网络状态
	ConnectivityManager connectivityManager;
	NetworkInfo.State mobileState;
	NetworkInfo.State wifiState;

	//变量:无网络计数
	private int nonetworkCount = 0;

	/**
	 * The what value PollingTask sends and PollingHandler handles.
	 */
	static final int pollingMessage = 1;

	/*
	 * 计时器
	 */
	private Timer pollingTimer;
	Handler pollingHandler;
	private TimerTask pollingTask;



	/**
	 * Returns 2 when wifi is connected or connecting and 1 when mobile is; otherwise it returns
	 * -1. If the mobile lookup throws, the -1 assigned before the try is returned.
	 */
	private int getNetworkState()
	{
		int result;
		connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);  

		// 返回WIFI
		wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)
		{
			result = 2;
		} 
		else 
		{            
			// 返回网络失败
			result = -1;

			// 返回无线
			try
			{
				mobileState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
				if (mobileState != NetworkInfo.State.CONNECTED && mobileState != NetworkInfo.State.CONNECTING) 
				{
					return -1;
				} 
				result = 1;
			}
			catch (Exception e)
			{
			}
		}

		return result;
	}
	/**被调用与进入地点入口选择**/
	protected final int connectOrExit()
	{
		int d = -1;

		if( getNetworkState() < 0 )
		{
			d = -1;
			// Counts failed ticks: warnings appear at 2 and 4, and at 6 the timer stops and the
			// activity finishes. With 3-second ticks, that is about 18 seconds after the first
			// failure.
			nonetworkCount ++ ;
			if ( nonetworkCount == 2 )
			{
				Toast.makeText(Activity_yunnan_main001.this, "网络不给力...第1次提醒,3次程序将退出!!" , Toast.LENGTH_SHORT).show();
			}
			else if ( nonetworkCount == 4 )
			{
				Toast.makeText(Activity_yunnan_main001.this, "网络不给力...第2次提醒,3次程序将退出!!" , Toast.LENGTH_SHORT).show();
			}
			else if ( nonetworkCount == 6 )
			{
				Toast.makeText(Activity_yunnan_main001.this, "网络不给力...第3次提醒,程序退出!!" , Toast.LENGTH_SHORT).show();
				pollingTimer.cancel();
				finish();	
			}

		}
		else
		{ 
			//改变互斥变量,计时器退出,启动地点入口选择窗口
			mainProcessStart = 1;
			// With the timer stopped and mainProcessStart at 1, later ticks cannot launch a second
			// copy.
			pollingTimer.cancel();

			intent = new Intent(Activity_yunnan_main001.this, Activity_Common_main003.class);
			Bundle bundle = new Bundle();
			bundle.putString(PositionNameKey, "01" + "position_name");
			bundle.putString("yes_no_button", layoutMode);
			bundle.putInt("login_type", 1);
			intent.putExtras(bundle);
			// When the activity started with request 3 returns, onActivityResult finishes this
			// one.
			startActivityForResult(intent, 3);
			d = 1;
		}
		return d;
	} 

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Request 2 comes from OpenWallClickListener, and any result other than RESULT_OK is
		// ignored.
		if( requestCode == 2 )
		{
			if ( resultCode  == RESULT_OK )
			{
				intent = new Intent(Activity_yunnan_main001.this, Activity_Common_main003.class);
				Bundle bundle = new Bundle();
				bundle.putString(PositionNameKey, "01" + "position_name");
				bundle.putString("yes_no_button", layoutMode);
				bundle.putInt("login_type", 0);
				intent.putExtras(bundle);
				startActivityForResult(intent, 3);
			}			
		}
		else if( requestCode == 3 ) 
		{ 
			finish(); 
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DianJinPlatform.initialize(this,0,"YOUR_DIANJIN_APP_KEY",1001);

		DisplayMetrics dm = getResources().getDisplayMetrics();  
		// Gives the diagonal in inches. For 1080 by 1920 at 480 dpi, sqrt(1080² + 1920²) ≈ 2203
		// px, and 2203 / 480 ≈ 4.6, which is under 6, so the smaller layout is chosen.
		double screenSize = Math.sqrt((Math.pow(dm.widthPixels, 2) +(Math.pow(dm.heightPixels, 2))))/dm.densityDpi;

		/**调试模式信息**/
		if (debugMode == 1)
		{
			String displayInfo = "屏幕分辨率为:" + dm.widthPixels + " * " + dm.heightPixels ;
			Toast.makeText(Activity_yunnan_main001.this,displayInfo ,Toast.LENGTH_SHORT).show();
			Log.i("Activity_northwestern_main001", displayInfo);
		}
		// Locks the orientation the screen already has.
		if (dm.widthPixels < dm.heightPixels)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		/*
		 * 判断屏幕大小
		 */
		if (dm.widthPixels < 480 )
		{
			// Below 480 px wide, this layout is used whatever the diagonal.
			setContentView(R.layout.layout_common_main001);
			layoutMode = "0";
		}
		else
		{
			if (screenSize < 6 )
			{
				setContentView(R.layout.layout_common_main001);
			}
			else
			{
				setContentView(R.layout.layout_common_main001_table);
			}
			layoutMode = "1";
		}

		rLayoutAll = (RelativeLayout) findViewById(R.id.RelativeLayout_all); 
		rLayoutAll.setBackgroundResource(imageBackground[0]) ;

		openWallButton = (ImageButton)findViewById(R.id.okButton_01) ;
		resetConnectionButton = (ImageButton)findViewById(R.id.okButton_02) ;
		openWallButton.setVisibility(View.GONE);
		resetConnectionButton.setVisibility(View.GONE);

		openWallButton.setOnClickListener(new OpenWallClickListener(this));
		resetConnectionButton.setOnClickListener(new ResetConnectionClickListener(this));

		// Starting at 1, ticks only show the buttons until ResetConnectionClickListener clears it.
		mainProcessStart = 1;
		pollingTimer = new Timer();
		// Must be assigned before scheduling, because PollingTask reads this field on every tick.
		pollingHandler = new PollingHandler(this);

		pollingTask = new PollingTask(this);
		// The first tick comes after 3000 ms, then every 3000 ms.
		pollingTimer.schedule(pollingTask, 3000, 3000);
		DianJinPlatform.hideFloatView(this);

	}

	@Override
	protected void onDestroy()
	{
		// Stops further ticks from posting to the handler once the activity is destroyed.
		pollingTimer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = true;

		// Only a non-repeated back press opens the dialog. flag stays true, so the press is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount()==0)
		{
			if (getWallService.equals("1"))
			{
				stopService(new Intent(this,Activity_Common_main004.class) );
			}
			if (debugMode == 1)
			{
				Toast.makeText(Activity_yunnan_main001.this,"stopService窗口 Android 返回键事件!!" ,Toast.LENGTH_SHORT).show();
				Log.i("Activity_northwestern_main001", "stopService窗口 Android 返回键事件!!");
			}

			new AlertDialog.Builder(Activity_yunnan_main001.this)
					.setTitle("云南自驾游")
					.setMessage("是否确认退出云南自驾游?")
					.setCancelable(false)
					.setPositiveButton("确定", new ConfirmExitListener(this))
					.setNegativeButton("取消", new CancelExitListener(this))
					.show();

		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
