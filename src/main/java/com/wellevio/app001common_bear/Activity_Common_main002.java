/*
 * Builds a settings screen whose layout is picked from the "yes_no_button" intent extra. It then
 * binds a music on/off radio group and preselects one button from the "Yes_No_Music" extra. Check
 * changes go to CommonMain002RadioListener and clicks go to SettingsOkClickListener, each built
 * with this activity. Last, two labels are drawn blue, fake-bold and underlined at size 14.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class Activity_Common_main002 extends Activity {
	
	Button submitButton;
	
	public RadioGroup musicRadioGroup;
	
	public RadioButton musicOnButton;
	public RadioButton musicOffButton;
		
	//声音设置，"0"为无；"1"为有,不声明时为默认值为"0"
	String musicSetting="0"; 
	
	TextView firstLabel;
	TextView secondLabel;
	
	//是否显示提示
	int showToast=0;
	
	//条目名称
	String positionName="position_name";
	
	String code="01";
	
	
	String message="xrh2013 test!!!";
		
	String savedMusicSetting="0";
	
	
	/**
	 * Built while the activity is constructed, before onCreate runs, and attached to the group
	 * only after the views exist.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener=new CommonMain002RadioListener(
			this
			);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras=getIntent().getExtras();
		
		// Assumes the launching intent carries extras and a non-null "yes_no_button" string,
		// because both are dereferenced below.
		positionName=extras.getString("position_name");
		
		String yesNoButton=extras.getString("yes_no_button");
		
		//按传入的选项选择布局
		if(yesNoButton.equals("1")){
			setContentView(LayoutIds.settingsLayoutOne);	
		}else if(yesNoButton.equals("2")){
			
			setContentView(LayoutIds.settingsLayoutTwo);
		}else if(yesNoButton.equals("3")){
			
			setContentView(LayoutIds.settingsLayoutThree);
			
		}else if(yesNoButton.equals("4")){
			
			setContentView(LayoutIds.settingsLayoutFour);
		}else if(yesNoButton.equals("5")){
			
			setContentView(LayoutIds.settingsLayoutFive);
			
			
		}else{
			setContentView(LayoutIds.settingsLayoutDefault);	
		}
		

		
		
		// Every layout above must define these ids, since the results are used without null
		// checks.
		musicRadioGroup=(RadioGroup)findViewById(ViewIds.musicRadioGroup);
		
		musicOnButton=(RadioButton)findViewById(ViewIds.musicOnButton);
		
		musicOffButton=(RadioButton)findViewById(ViewIds.musicOffButton);
		
		// Registered before setChecked below, so the initial preselection also reaches the
		// listener.
		musicRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
		
		musicSetting=getIntent().getExtras().getString("Yes_No_Music");
		
		this.savedMusicSetting=musicSetting;
		
		// Only exactly "1" means music on; "0" or any other string selects off.
		if(musicSetting.equals("1")){
			musicOnButton.setChecked(true);
			message="请注意:设置有音乐!!";
		}else{
			musicOffButton.setChecked(true);
			message="请注意:设置无音乐!!";
		}
		
		
		
		if(showToast==1){
			Toast.makeText(this,
					message,
					Toast.LENGTH_SHORT).show();
			
			Log.i("Activity_Common_main002",message);
		}
		
		submitButton=(Button)findViewById(ViewIds.submitButton);
		
		//单击事件
		submitButton.setOnClickListener(new SettingsOkClickListener(this));
		
		firstLabel=(TextView)findViewById(ViewIds.firstLabel);
		
		firstLabel.setTextColor(Color.BLUE);
		
		TextPaint tp = firstLabel.getPaint();
		
		tp.setFakeBoldText(true);  // 中等字体

		tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		firstLabel.setTextSize(14);
		
		secondLabel=(TextView)findViewById(ViewIds.secondLabel);
 
		secondLabel.setTextColor(Color.BLUE);

		TextPaint tp2 = secondLabel.getPaint();
		
		tp2.setFakeBoldText(true);  // 中等字体

		tp2.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		secondLabel.setTextSize(14);
		
	}
	

}
