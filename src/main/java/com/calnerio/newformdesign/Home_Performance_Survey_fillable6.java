/*
 * Collects the Windows and Doors page of a multi-page home survey, where toggle buttons act as
 * single-choice groups for window type, storm windows, window condition and door condition, plus
 * recommendation checkboxes and a notes field. Clicks set boolean flags, and the setSelectedState
 * methods redraw each group's backgrounds from those flags. The flags are then turned into three
 * outputs: a readable summary, an XML section stored on the shared FormApp, and a "$$$"-delimited
 * page string. That page string is saved to the database record, SharedPreferences and
 * app.Last_form6. onResume reads the same page string back through setDataFromRec, so the field
 * order in storePageData and setDataFromRec must stay in step.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import java.util.ArrayList;

public class Home_Performance_Survey_fillable6 extends Activity implements OnClickListener {
	
	FormApp app;
	Button button_next;
	ImageView goHome_img;
	EditText editText;
	ToggleButton radioButton_no_recom, radioButton_recom,chk1,chk3;
	ToggleButton WindowType_Btn1,WindowType_Btn2,WindowType_Btn3;
	ToggleButton StormWindow_Btn1,StormWindow_Btn2;
	ToggleButton WindowCon_Btn1,WindowCon_Btn2,WindowCon_Btn3;
	ToggleButton DoorCon_Btn1,DoorCon_Btn2,DoorCon_Btn3;
	private String DoorType[] = { "", "", "", "" };
	protected CharSequence[] door_type ={"Front doors","Back doors","Garage doors","Sliding glass door"};
	
	ToggleButton btn1,btn2,btn3,btn4,btn5;
	protected ArrayList<CharSequence> selecteddoor = new ArrayList<CharSequence>();
	ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	View.OnTouchListener gestureListener;
	/**
	 * Fling limits checked in onFling: distance and off-path are in touch coordinates, and the
	 * threshold is compared with GestureDetector's velocity in pixels per second.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	private boolean isNorecommend;
	/**
	 * These flags, not the toggles' checked state, are what the summary, XML and page string are
	 * built from. Each group should have at most one flag set, and every click handler sets the
	 * whole group at once.
	 */
	private boolean isObserved = false, isSingle = false, isDouble = false, isDoublePane = false,isYes=false,
			isGood = false, isFair = false, isPoor = false;
	private boolean isDoorCondGood = false, isDoorCondFair = false, isDoorCondPoor = false;
	
	/**
	 * Display values rebuilt from the flags by each save method; they also end up as the option
	 * words written into the page string.
	 */
	String Window_Type = "";
	String Storm_Window = "";
	String Window_con = "";
	String DoorCon="";
	String temp_chkbox_contains="";
	boolean isNO = false;
	String temp="",temp1="",chk_str= "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_sum_rpt6);

		app = (FormApp) Home_Performance_Survey_fillable6.this
				.getApplicationContext();
		
		button_next = (Button) findViewById(R.id.next_6_btn);
		button_next.setOnClickListener(this);
		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		editText = (EditText) findViewById(R.id.edittext_note_form6);
	
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper6);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// Touches reach this detector through dispatchTouchEvent, so horizontal flings anywhere on
		// the screen change pages.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		
		// The click does nothing extra here; only the checked state of this toggle is read later,
		// both as a recommendation entry and as its own "T" slot in the page string.
		radioButton_no_recom = (ToggleButton) findViewById(R.id.recommendations_RadioBtn2);
		radioButton_no_recom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		radioButton_recom = (ToggleButton) findViewById(R.id.recommendations_RadioBtn1);
		// Only checking this toggle sets isObserved and enables the recommendation controls.
		// Unchecking it leaves isObserved true, so the controls stay enabled.
		radioButton_recom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					if (radioButton_recom.isChecked()) {
						isObserved = true;
						setSelectedState();
					}
			}
		});
		
		//firstradio button group
		WindowType_Btn1=(ToggleButton)findViewById(R.id.Windowtype_radio_Btn1);
		// Both the checked and unchecked branches set the same flags, so every click makes Single
		// the chosen window type whatever the toggle's own checked state. The other buttons in
		// each group follow the same pattern.
		WindowType_Btn1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(WindowType_Btn1.isChecked()){
					isSingle=true;
					isDouble=false;
					isDoublePane=false;
					setSelectedState1();
				}
				else if(!WindowType_Btn1.isChecked()){
					isSingle=true;
					isDouble=false;
					isDoublePane=false;
					setSelectedState1();
				}
				else{
					isSingle=false;
					setSelectedState1();
				}
			}
		});
		
		
		WindowType_Btn2=(ToggleButton)findViewById(R.id.Windowtype_radio_Btn2);
		WindowType_Btn2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(WindowType_Btn2.isChecked()){
					isDouble=true;
					isSingle=false;
					isDoublePane=false;
					setSelectedState1();
				}
				else if(!WindowType_Btn2.isChecked()){
					isDouble=true;	
					isSingle=false;
					isDoublePane=false;
					setSelectedState1();
				}
				else{
					isDouble=false;
					setSelectedState1();
					
				}
			}
		});
		
		WindowType_Btn3=(ToggleButton)findViewById(R.id.Windowtype_radio_Btn3);
		WindowType_Btn3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(WindowType_Btn3.isChecked()){
					isDoublePane=true;
					isSingle=false;
					isDouble=false;
					setSelectedState1();
				}
				else if(!WindowType_Btn3.isChecked()){
					isDoublePane=true;
					isSingle=false;
					isDouble=false;
					setSelectedState1();
				}
				else{
					isDoublePane=false;
					setSelectedState1();
				}
			}
		});
		
		//Second Radio Button group
		StormWindow_Btn1=(ToggleButton)findViewById(R.id.Strom_radio_Btn1);
		StormWindow_Btn1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Unchecking the other toggle leaves at most one of the pair checked.
				// storePageData reads the isYes and isNO flags, not the checked state of this pair.
				StormWindow_Btn2.setChecked(false);
				// As with the window type group, both branches set Yes. isNO is cleared so
				// storePageData writes "Yes" rather than "No".
				if(StormWindow_Btn1.isChecked()){
					isYes=true;
					isNO=false;
					setSelectedState2();
				}
				else if(!StormWindow_Btn1.isChecked()){
					isYes=true;
					isNO=false;
					setSelectedState2();
				}
				else{
					isYes=false;
					setSelectedState2();
				}
			}
		});
		
		
		StormWindow_Btn2=(ToggleButton)findViewById(R.id.Storm_radio_Btn2);
		StormWindow_Btn2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Choosing No sets isNO, which lets storePageData write "No" instead of leaving
				// the slot empty.
				StormWindow_Btn1.setChecked(false);
				if(StormWindow_Btn2.isChecked()){
					isYes=false;
					isNO=true;
					setSelectedState2();
				}
				else if(!StormWindow_Btn2.isChecked()){
					isYes=false;
					isNO=true;
					setSelectedState2();
				}
				else{
					isYes=false;
					setSelectedState2();
				}
			}
		});
		
		// Window condition group: flags isGood, isFair and isPoor are kept mutually exclusive, and
		// setSelectedState3 repaints the group.
		WindowCon_Btn1=(ToggleButton)findViewById(R.id.Windowcond_radio_Btn1);
		WindowCon_Btn1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(WindowCon_Btn1.isChecked()){
					isGood=true;
					isFair=false;
					isPoor=false;
					setSelectedState3();
				}
				else if(!WindowCon_Btn1.isChecked()){
					isGood=true;
					isFair=false;
					isPoor=false;
					setSelectedState3();
				}
				else{
					isGood=false;
					setSelectedState3();
				}
			}
		});
		WindowCon_Btn2=(ToggleButton)findViewById(R.id.Windowcond_radio_Btn2);
		WindowCon_Btn2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(WindowCon_Btn2.isChecked()){
					isFair=true;
					isGood=false;
					isPoor=false;
					setSelectedState3();
				}
				else if(!WindowCon_Btn2.isChecked()){
					isFair=true;
					isGood=false;
					isPoor=false;
					setSelectedState3();
				}
				else{
					isFair=false;
					setSelectedState3();
				}
			}
		});
		
		WindowCon_Btn3=(ToggleButton)findViewById(R.id.Windowcond_radio_Btn3);
		WindowCon_Btn3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(WindowCon_Btn3.isChecked()){
					isPoor=true;
					isGood=false;
					isFair=false;
					setSelectedState3();
				}
				else if(!WindowCon_Btn3.isChecked()){
					isPoor=true;
					isGood=false;
					isFair=false;
					setSelectedState3();
				}
				else{
					isPoor=false;
					setSelectedState3();
				}
			}
		});
		
		// Door condition group mirrors the window condition group, using the isDoorCond flags and
		// setSelectedState4.
		DoorCon_Btn1=(ToggleButton)findViewById(R.id.Doorcond_radio_Btn1);
		DoorCon_Btn1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(DoorCon_Btn1.isChecked()){
					isDoorCondGood=true;
					isDoorCondFair=false;
					isDoorCondPoor=false;
					setSelectedState4();
				}
				else if(!DoorCon_Btn1.isChecked()){
					isDoorCondGood=true;
					isDoorCondFair=false;
					isDoorCondPoor=false;
					setSelectedState4();
				}
				else{
					isDoorCondGood=false;
					setSelectedState4();
				}
			}
		});
		
		DoorCon_Btn2=(ToggleButton)findViewById(R.id.Doorcond_radio_Btn2);
		DoorCon_Btn2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(DoorCon_Btn2.isChecked()){
					isDoorCondFair=true;
					isDoorCondGood=false;
					isDoorCondPoor=false;
					setSelectedState4();
				}
				else if(!DoorCon_Btn2.isChecked()){
					isDoorCondFair=true;
					isDoorCondGood=false;
					isDoorCondPoor=false;
					setSelectedState4();
				}
				else{
					isDoorCondFair=false;
					setSelectedState4();
				}
			}
		});
		
		DoorCon_Btn3=(ToggleButton)findViewById(R.id.Doorcond_radio_Btn3);
		DoorCon_Btn3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(DoorCon_Btn3.isChecked()){
					isDoorCondPoor=true;
					isDoorCondGood=false;
					isDoorCondFair=false;
					setSelectedState4();
				}
				else if(!DoorCon_Btn3.isChecked()){
					isDoorCondPoor=true;
					isDoorCondGood=false;
					isDoorCondFair=false;
					setSelectedState4();
				}
				else{
					isDoorCondPoor=false;
					setSelectedState4();
				}
			}
		});
		// These two toggles and btn1 to btn4 are the recommendation options. They are disabled
		// until isObserved is true.
		chk1=(ToggleButton)findViewById(R.id.win_dr_check1);
		chk3=(ToggleButton)findViewById(R.id.win_dr_check3);
		
		btn1=(ToggleButton)findViewById(R.id.replace_door_front);
		btn2=(ToggleButton)findViewById(R.id.replace_door_back);
		btn3=(ToggleButton)findViewById(R.id.replace_door_garage);
		btn4=(ToggleButton)findViewById(R.id.replace_glass_door);

		// isObserved is still false here, so the recommendation controls start disabled until the
		// user checks the recommend toggle or onResume restores a "T".
		setSelectedState();
	}

	/**
	 * Enables or disables the recommendation controls to match isObserved. Only the enabled branch
	 * changes a background, so unchecking never repaints radioButton_recom.
	 */
	public void setSelectedState() {
		if (isObserved) {
			radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			radioButton_no_recom.setEnabled(true);
			chk1.setEnabled(true);
			chk3.setEnabled(true);
			btn1.setEnabled(true);
			btn2.setEnabled(true);
			btn3.setEnabled(true);
			btn4.setEnabled(true);
		
		} else if (!isObserved) {
		    radioButton_no_recom.setEnabled(false);
		    chk1.setEnabled(false);
		    chk3.setEnabled(false);
			btn1.setEnabled(false);
			btn2.setEnabled(false);
			btn3.setEnabled(false);
			btn4.setEnabled(false);
		}
	}
	/**
	 * Highlights the first set flag in order Single, Double, Double-pane. If no flag is set, the
	 * backgrounds are left as they are.
	 */
	public void setSelectedState1() {
		if (isSingle) {
			WindowType_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			WindowType_Btn2.setBackgroundResource(R.drawable.radio_button);
			WindowType_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isDouble) {
			WindowType_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			WindowType_Btn1.setBackgroundResource(R.drawable.radio_button);
			WindowType_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if(isDoublePane){
			WindowType_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			WindowType_Btn2.setBackgroundResource(R.drawable.radio_button);
			WindowType_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}
	
	/**
	 * Two-state repaint: any false isYes shows No as selected, so it should only run after a click
	 * or a restore has made a choice.
	 */
	public void setSelectedState2() {
		if (isYes) {
			StormWindow_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			StormWindow_Btn2.setBackgroundResource(R.drawable.radio_button);
		} else if (!isYes) {
			StormWindow_Btn1.setBackgroundResource(R.drawable.radio_button);
			StormWindow_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
		} 
	}
	/**
	 * Same first-match highlighting as setSelectedState1, applied to the window condition buttons.
	 */
	public void setSelectedState3() {
		if (isGood) {
			WindowCon_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			WindowCon_Btn2.setBackgroundResource(R.drawable.radio_button);
			WindowCon_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isFair) {
			WindowCon_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			WindowCon_Btn1.setBackgroundResource(R.drawable.radio_button);
			WindowCon_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isPoor) {
			WindowCon_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			WindowCon_Btn2.setBackgroundResource(R.drawable.radio_button);
			WindowCon_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}
	
	/**
	 * Same first-match highlighting, applied to the door condition buttons.
	 */
	public void setSelectedState4() {
		if (isDoorCondGood) {
			DoorCon_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			DoorCon_Btn2.setBackgroundResource(R.drawable.radio_button);
			DoorCon_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isDoorCondFair) {
			DoorCon_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			DoorCon_Btn1.setBackgroundResource(R.drawable.radio_button);
			DoorCon_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isDoorCondPoor) {
			DoorCon_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			DoorCon_Btn2.setBackgroundResource(R.drawable.radio_button);
			DoorCon_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Next saves the summary, XML and page string before opening page seven, so those outputs
		// exist before the next page starts.
		case R.id.next_6_btn:
			getAllData();
			Intent mainIntent = new Intent(Home_Performance_Survey_fillable6.this,Home_Performance_Survey_fillable7.class);
			startActivity(mainIntent);
			break;
		// storePageData runs before goHome, so the database and preferences get this page even
		// though goHome then clears Last_form6.
		case R.id.gohome_btn:
			storePageData();
			goHome();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Clearing Last_form6 stops onResume from refilling this page on a later visit started from
	 * MainActivity. CLEAR_TOP returns to an existing MainActivity instance.
	 */
	public void goHome()
	{
		app.Last_form6 = "";
		Intent intent = new Intent(getApplicationContext(),MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Builds the outputs for moving forward: the readable summary goes to setForm5_info, the XML
	 * section to setTemp_formHPS6, and then storePageData persists the raw state.
	 */
	private void getAllData() {

		String checkBox_str = "";

		// Each checked recommendation adds its label plus a comma, so front and back checked gives
		// "Front doors,Back doors," when those are the labels; the trailing comma is cut off later
		// for the XML.
		if (chk1.isChecked()) {
			checkBox_str += chk1.getText().toString() + ",";
		}
		if (chk3.isChecked()) {
			checkBox_str += chk3.getText().toString() + ",";
		}
		if (btn1.isChecked()) {
			checkBox_str += btn1.getText().toString() + ",";
		}
		if (btn2.isChecked()) {
			checkBox_str += btn2.getText().toString() + ",";
		}
		if (btn3.isChecked()) {
			checkBox_str += btn3.getText().toString() + ",";
		}
		if (btn4.isChecked()) {
			checkBox_str += btn4.getText().toString() + ",";
		}
		// The no-recommendation toggle's label is added to the same list whenever it is checked,
		// regardless of the recommend toggle.
		if (radioButton_no_recom.isChecked()) {
			checkBox_str += radioButton_no_recom.getText().toString() + ",";
		}

		StringBuilder builder = new StringBuilder();
		
		builder.append("Findings on Existing Conditions");
		builder.append("\n");
		builder.append("Types Of Windows = ");
		// The first set flag wins; with no flag set, the value is an empty string.
		if(isSingle)
		{
			Window_Type ="Single";
		}
		else if(isDouble)
		{
			Window_Type ="Double";
		}
		else if(isDoublePane)
		{
			Window_Type ="Double-pane Low-E";
		}
		else
		{
			Window_Type ="";
		}
		builder.append(Window_Type + "\n");
		builder.append("Storm Windows = ");
		// The summary has no empty state for storm windows: anything other than isYes prints "No",
		// unlike storePageData, which uses isNO.
		if(isYes)
		{
			Storm_Window = "Yes";
		}
		else
		{
			Storm_Window = "No";
		}
		builder.append(Storm_Window + "\n");
		builder.append("Windows Condition = ");
		if(isGood)
		{
			Window_con = "Good";
		}
		else if(isFair)
		{
			Window_con = "Fair";
		}
		else if(isPoor)
		{
			Window_con = "Poor";
		}
		else
		{
			Window_con ="";
		}
		builder.append(Window_con + "\n");
		builder.append(" Doors Conditions = ");
		if(isDoorCondGood)
		{
			DoorCon = "Good";
		}
		else if(isDoorCondFair)
		{
			DoorCon = "Fair";
		}
		else if(isDoorCondPoor)
		{
			DoorCon = "Poor";
		}
		else
		{
			DoorCon ="";
		}
		builder.append(DoorCon + "\n");
		
		builder.append("Notes = ");
		builder.append(editText.getText().toString() + "\n");
		builder.append("Recommendations for Improvements:");
		builder.append("\n");
		// If the recommend toggle is unchecked, the collected list is replaced by a fixed "No
		// Recommendations" line in the summary. The XML below still receives the list.
		if(radioButton_recom.isChecked())
		{
			builder.append("Recommendations = ");
			builder.append(checkBox_str + "");
		}
		else
		{
			builder.append("No Recommendations Notes = ");
			builder.append("No Recommendations");
		}
		
		String str = new String(builder);
		app.setForm5_info(str);

		String temp0 ="";
		// Drops the trailing comma: "Front doors," becomes "Front doors". A list of two characters
		// or fewer stays empty.
		if (checkBox_str.length() > 2) {
			temp0 = checkBox_str.substring(0,checkBox_str.length() - 1);
		}
		
		// The window, storm and condition subvalues are the fixed option words chosen above. Notes
		// go through app.replaceWithEscapeChar before being embedded.
		String str_xml = "<ApplicationDataItem>"+
				" <SectionName>WindowsandDoors</SectionName>"+
				" <SectionNumber>6</SectionNumber>"+
				" <SectionDataItem>"+
				" <field>FindingsonExistingConditions</field>"+
				" <subselectionvalues>"+
				" <value>TypeofWindows</value>"+
				" <subvalue>"+Window_Type+"</subvalue>"+
				" </subselectionvalues>"+
				" <subselectionvalues>"+
				" <value>StormWindows</value>"+
				" <subvalue>"+Storm_Window+"</subvalue>"+
				" </subselectionvalues>"+
				" <subselectionvalues>"+
				" <value>WindowCondition</value>"+
				" <subvalue>"+Window_con+"</subvalue>"+
				" </subselectionvalues>"+
				" <subselectionvalues>"+
				" <value>DoorsCondition</value>"+
				" <subvalue>"+DoorCon+"</subvalue>"+
				" </subselectionvalues>"+
				" <subselectionvalues>"+
				" <value>Notes</value>"+
				" <subvalue>"+app.replaceWithEscapeChar(editText.getText().toString())+"</subvalue>"+
				" </subselectionvalues>"+
				" </SectionDataItem>"+
				" <SectionDataItem>"+
				" <field>RecommendationforImprovements</field>"+
				" <subselectionvalues>"+
				" <value>Recommendations</value>"+
				" <subvalue>"+temp0+"</subvalue>"+
				" </subselectionvalues>"+
				" </SectionDataItem>"+
				" </ApplicationDataItem>";
		
		String temp_str = new String(str_xml);
		app.setTemp_formHPS6(temp_str);

		// Persisting runs last, after the FormApp fields are set, so the database and preferences
		// reflect the same state.
		storePageData();
		

	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves through storeDataPrev and closes this page. Other keys return false without
		// calling the superclass handler.
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			storeDataPrev();
			finish();
			ret = true;
			break;
		}
		return ret;
	}

	/**
	 * Same outputs as getAllData, used when leaving backwards by key or fling. The summary omits
	 * the "No Recommendations" line when the recommend toggle is unchecked.
	 */
	private void storeDataPrev() {
	
		String checkBox_str = "";

		if (chk1.isChecked()) {
			checkBox_str += chk1.getText().toString() + ",";
		}
		if (chk3.isChecked()) {
			checkBox_str += chk3.getText().toString() + ",";
		}
		if (btn1.isChecked()) {
			checkBox_str += btn1.getText().toString() + ",";
		}
		if (btn2.isChecked()) {
			checkBox_str += btn2.getText().toString() + ",";
		}
		if (btn3.isChecked()) {
			checkBox_str += btn3.getText().toString() + ",";
		}
		if (btn4.isChecked()) {
			checkBox_str += btn4.getText().toString() + ",";
		}
		if (radioButton_no_recom.isChecked()) {
			checkBox_str += radioButton_no_recom.getText().toString() + ",";
		}


		StringBuilder builder = new StringBuilder();
		
		builder.append("Findings on Existing Conditions");
		builder.append("\n");
		builder.append("Types Of Windows = ");
		if(isSingle)
		{
			Window_Type ="Single";
		}
		else if(isDouble)
		{
			Window_Type ="Double";
		}
		else if(isDoublePane)
		{
			Window_Type ="Double-pane Low-E";
		}
		else
		{
			Window_Type ="";
		}
		builder.append(Window_Type + "\n");
		builder.append("Storm Windows = ");
		if(isYes)
		{
			Storm_Window = "Yes";
		}
		else
		{
			Storm_Window = "No";
		}
		builder.append(Storm_Window + "\n");
		builder.append("Windows Condition = ");
		if(isGood)
		{
			Window_con = "Good";
		}
		else if(isFair)
		{
			Window_con = "Fair";
		}
		else if(isPoor)
		{
			Window_con = "Poor";
		}
		else
		{
			Window_con ="";
		}
		builder.append(Window_con + "\n");
		builder.append(" Doors Conditions = ");
		if(isDoorCondGood)
		{
			DoorCon = "Good";
		}
		else if(isDoorCondFair)
		{
			DoorCon = "Fair";
		}
		else if(isDoorCondPoor)
		{
			DoorCon = "Poor";
		}
		else
		{
			DoorCon ="";
		}
		builder.append(DoorCon + "\n");
		
		builder.append("Notes = ");
		builder.append(editText.getText().toString() + "\n");
		builder.append("Recommendations for Improvements:");
		builder.append("\n");
		
		if(radioButton_recom.isChecked()){
			builder.append("Recommendations = ");
			builder.append(checkBox_str);
		}
		String str = new String(builder);
		app.setForm5_info(str);
		
		String temp0 ="";
		if (checkBox_str.length() > 2) {
			temp0 = checkBox_str.substring(0,checkBox_str.length() - 1);
		}
		
		String str_xml = "<ApplicationDataItem>"+
				" <SectionName>WindowsandDoors</SectionName>"+
				" <SectionNumber>6</SectionNumber>"+
				" <SectionDataItem>"+
				" <field>FindingsonExistingConditions</field>"+
				" <subselectionvalues>"+
				" <value>TypeofWindows</value>"+
				" <subvalue>"+Window_Type+"</subvalue>"+
				" </subselectionvalues>"+
				" <subselectionvalues>"+
				" <value>StormWindows</value>"+
				" <subvalue>"+Storm_Window+"</subvalue>"+
				" </subselectionvalues>"+
				" <subselectionvalues>"+
				" <value>WindowCondition</value>"+
				" <subvalue>"+Window_con+"</subvalue>"+
				" </subselectionvalues>"+
				" <subselectionvalues>"+
				" <value>DoorsCondition</value>"+
				" <subvalue>"+DoorCon+"</subvalue>"+
				" </subselectionvalues>"+
				" <subselectionvalues>"+
				" <value>Notes</value>"+
				" <subvalue>"+app.replaceWithEscapeChar(editText.getText().toString())+"</subvalue>"+
				" </subselectionvalues>"+
				" </SectionDataItem>"+
				" <SectionDataItem>"+
				" <field>RecommendationforImprovements</field>"+
				" <subselectionvalues>"+
				" <value>Recommendations</value>"+
				" <subvalue>"+temp0+"</subvalue>"+
				" </subselectionvalues>"+
				" </SectionDataItem>"+
				" </ApplicationDataItem>";
		
		String temp_str = new String(str_xml);
		app.setTemp_formHPS6(temp_str);
		
		storePageData();

	}

	/**
	 * Turns horizontal flings into page navigation: right-to-left saves and opens page seven, and
	 * left-to-right saves and finishes this page.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Rejects mostly vertical gestures: a vertical drift over 250 ends the check
				// before either direction is tested.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// Forward fling example: start x 400, end x 250, gives 150, which is over 120.
				// With a speed over 200 this counts as next.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					getAllData();
					Intent mainIntent = new Intent(Home_Performance_Survey_fillable6.this,Home_Performance_Survey_fillable7.class);
					startActivity(mainIntent);
					return true;
				} 
				
				
				// Reverse direction: the end point must be more than 120 to the right of the
				// start. This path saves with storeDataPrev rather than getAllData.
				if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					storeDataPrev();
					finish();
					return true;
				}
			} catch (Exception e) {
				// nothing
			}
			// Returns true only when a page change happened, and any exception is swallowed.
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector consumes the event, the child views never receive it. Otherwise normal
		// dispatch continues, so buttons still get taps.
		if (gestureDetector.onTouchEvent(ev))
			return true;
		else
			return super.dispatchTouchEvent(ev);
	}
	
	
	/**
	 * Serialises the page into nine "$$$"-separated fields in the order window type, storm, window
	 * condition, door condition, notes, recommend flag, chk1/chk3, no-recommend flag, btn1 to
	 * btn4. The result is written to setForm5_page_info, Last_form6 and storeData.
	 */
	private void storePageData()
	{
		String checkBox_str = "";
		String new_btn_str = "";
		String radio_str1 = "";
		String radio_str2 = "";
		// chk1 and chk3 become two characters, so chk1 checked and chk3 not gives "TF".
		// setDataFromRec reads them by position.
		if (chk1.isChecked()) {
			checkBox_str += "T";
		}
		else
		{
			checkBox_str += "F";
		}
		if (chk3.isChecked()) {
			checkBox_str += "T";
		}
		else
		{
			checkBox_str += "F";
		}
	
	
		StringBuilder builder = new StringBuilder();
		
		if(isSingle)
		{
			Window_Type ="Single";
		}
		else if(isDouble)
		{
			Window_Type ="Double";
		}
		else if(isDoublePane)
		{
			Window_Type ="Double-pane Low-E";
		}
		else
		{
			Window_Type ="";
		}
		builder.append(Window_Type+ "$$$");
		// Unlike the summary, storm windows has three states here: "Yes", "No", or empty when
		// neither isYes nor isNO is set.
		if(isYes)
		{
			Storm_Window = "Yes";
		}
		else if(isNO)
		{
			Storm_Window = "No";
		}
		else
		{
			Storm_Window = "";
		}
		builder.append(Storm_Window + "$$$");
		
		if(isGood)
		{
			Window_con = "Good";
		}
		else if(isFair)
		{
			Window_con = "Fair";
		}
		else if(isPoor)
		{
			Window_con = "Poor";
		}
		else
		{
			Window_con ="";
		}
		builder.append(Window_con + "$$$");
		
		if(isDoorCondGood)
		{
			DoorCon = "Good";
		}
		else if(isDoorCondFair)
		{
			DoorCon = "Fair";
		}
		else if(isDoorCondPoor)
		{
			DoorCon = "Poor";
		}
		else
		{
			DoorCon ="";
		}
		builder.append(DoorCon + "$$$");
		builder.append(editText.getText().toString() + "$$$");
		
	

		// Appending radio_str1 to itself adds nothing, so this field is "T" when checked and empty
		// otherwise. The no-recommend field below behaves the same way.
		if(radioButton_recom.isChecked()){
			radio_str1 += "T";
			
		}
		else if(!radioButton_recom.isChecked()){
			radio_str1 += radio_str1;
		}
		else{
			radio_str1 += radio_str1;
		}
		if(radioButton_no_recom.isChecked()){
			radio_str2 += "T";
			
		}
		else if(!radioButton_no_recom.isChecked()){
			radio_str2 += radio_str2;
		}
		else{
			radio_str2 += radio_str2;
		}
		
		
		// Example page string: "Double$$$Yes$$$Fair$$$Poor$$$note$$$T$$$TF$$$$$$FTFF", where the
		// empty field between "TF" and "FTFF" is an unchecked no-recommend toggle.
		builder.append(radio_str1+"$$$");
		builder.append(checkBox_str+"$$$");
		builder.append(radio_str2+"$$$");


		// btn1 to btn4 become four characters, one per door button, read by charAt(0) to charAt(3)
		// in setDataFromRec.
		if (btn1.isChecked()) {
			new_btn_str += "T";
		}
		else
		{
			new_btn_str += "F";
		}
		if (btn2.isChecked()) {
			new_btn_str += "T";
		}
		else
		{
			new_btn_str += "F";
		}
		if (btn3.isChecked()) {
			new_btn_str += "T";
		}
		else
		{
			new_btn_str += "F";
		}
		if (btn4.isChecked()) {
			new_btn_str += "T";
		}
		else
		{
			new_btn_str+= "F";
		}
		System.out.println("LAST===STR=====>>>>"+ new_btn_str);
		builder.append(new_btn_str );
		String str = new String(builder);	
		app.setForm5_page_info(str);
		
		// onResume reads Last_form6 back when this page is reopened from MainActivity.
		app.Last_form6 = str;
		
		storeData(str);
	}
	
	@Override
	protected void onResume() {
		
		// Chooses the source to restore from using app.from_Screen: the sixth "##PAGE##" segment
		// of a stored customer record, or the last saved state of this page.
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			String info [] = app.split(app.Total_Final_page_Temp, "##PAGE##");
			if(info.length > 5)
			{
				setDataFromRec(info[5]);
			}
		}
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{
			// A length above 1 skips empty or single-character values, which cannot hold a saved
			// page.
			if(app.Last_form6.length() > 1)
			{
				setDataFromRec(app.Last_form6);
			}
		}
		
		super.onResume();
	}
	
	/**
	 * Reverses storePageData: it sets flags and checked states from the nine fields, then repaints
	 * each group. Flags are only set to true, never cleared, so leftover flags from earlier in
	 * this instance stay set.
	 */
	private  void setDataFromRec(String data)
	{
		if(data.length() > 1)
		{
			// Any missing field or a flag string shorter than expected throws inside the try. The
			// catch prints the message, and the fields after that point are not restored.
			String res_data[] = app.split(data, "$$$");
			try {
				
				if(res_data[0].equalsIgnoreCase("Single"))
				{
					isSingle = true;
				}
				else if(res_data[0].equalsIgnoreCase("Double"))
				{
					isDouble = true;
				}
				else if(res_data[0].equalsIgnoreCase("Double-pane Low-E"))
				{
					isDoublePane = true;
				}
				setSelectedState1();
				// Restoring storm windows also sets the toggle's checked state, because the click
				// handlers uncheck the partner toggle based on it.
				if(res_data[1].equalsIgnoreCase("Yes"))
				{
					StormWindow_Btn1.setChecked(true);
					isYes = true;
					isNO=false;
					setSelectedState2();
				}
				else if(res_data[1].equalsIgnoreCase("No"))
				{
					StormWindow_Btn2.setChecked(true);
					isYes = false;
					isNO=true;
					setSelectedState2();
				}
				if(res_data[2].equalsIgnoreCase("Good"))
				{
					isGood = true;
				}
				else if(res_data[2].equalsIgnoreCase("Fair"))
				{
					isFair = true;
				}
				else if(res_data[2].equalsIgnoreCase("Poor"))
				{
					isPoor = true;
				}
				setSelectedState3();
				
				if(res_data[3].equalsIgnoreCase("Good"))
				{
					isDoorCondGood = true;
				}
				else if(res_data[3].equalsIgnoreCase("Fair"))
				{
					isDoorCondFair = true;
				}
				else if(res_data[3].equalsIgnoreCase("Poor"))
				{
					isDoorCondPoor = true;
				}
				setSelectedState4();
				
				editText.setText(res_data[4]+"");
				
				// Only "T" re-checks the recommend toggle and sets isObserved. setSelectedState
				// then enables or disables the recommendation controls to match.
				if(!res_data[5].equalsIgnoreCase(""))
				{  
					if(res_data[5].equalsIgnoreCase("T"))
					{
						radioButton_recom.setChecked(true);
						isObserved = true;
					}
				}
				setSelectedState();
				// Field 6 holds the chk1/chk3 pair. For example "FT" leaves chk1 unchecked and
				// checks chk3.
				chk_str = res_data[6];
				temp = chk_str.charAt(0)+"";
				if (temp.equalsIgnoreCase("T")) {
					chk1.setChecked(true);
				} else {
					chk1.setChecked(false);
				}
				temp = chk_str.charAt(1)+"";
				if (temp.equalsIgnoreCase("T")) {
					chk3.setChecked(true);
				} else {
					chk3.setChecked(false);
				}
				if (!res_data[7].equalsIgnoreCase("")) 
				{
					if (res_data[7].equalsIgnoreCase("T")) {
						radioButton_no_recom.setChecked(true);
					}
				}
				// Field 8 holds the four door-button characters written by storePageData, in the
				// order btn1 to btn4.
				chk_str = res_data[8]		;
				
				temp = chk_str.charAt(0)+"";
				if (temp.equalsIgnoreCase("T")) {
					btn1.setChecked(true);
				} else {
					btn1.setChecked(false);
				}
				
				temp = chk_str.charAt(1)+"";
				if (temp.equalsIgnoreCase("T")) {
					btn2.setChecked(true);
				} else {
					btn2.setChecked(false);
				}
				
				temp = chk_str.charAt(2)+"";
				if (temp.equalsIgnoreCase("T")) {
					btn3.setChecked(true);
				} else {
					btn3.setChecked(false);
				}
				
				temp = chk_str.charAt(3)+"";
				if (temp.equalsIgnoreCase("T")) {
					btn4.setChecked(true);
				} else {
					btn4.setChecked(false);
				}
			} catch (Exception e) {
				System.out.println("EXP:::"+e.getMessage());
			}
		}
	}
	
	/**
	 * Saves the page string into the customer record whose mode matches app.from_Screen, then
	 * mirrors it to SharedPreferences.
	 */
	private void storeData(String data)
	{
		DataHelper db = new DataHelper(getApplicationContext());
		
		// When editing a stored record, the record's pages are split on "##PAGE##", slot 5 is
		// replaced with this page, and the pages are joined again. This only happens if at least
		// six pages exist.
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			String info [] = app.split(app.Total_Final_page_Temp, "##PAGE##");
			String temp_db = "";
			if(info.length > 5)
			{
				// Rejoin example: pages A, B, C, D, E, F, G with F replaced by the new data gives
				// "A##PAGE##B##PAGE##C##PAGE##D##PAGE##E##PAGE##new##PAGE##G", with no separator
				// after the last page.
				info [5] = data;
				for(int i=0;i<info.length;i++)
				{
					temp_db += info[i];
					if(i!=(info.length-1))
					{
						temp_db += "##PAGE##";
					}
				}
				
				app.Total_Final_page_Temp = temp_db;
			}
			else
			{
				// With fewer than six stored pages, the record is rebuilt from the five earlier
				// page strings held on FormApp, followed by this page.
				StringBuilder temp = new StringBuilder();
				temp.append(app.getForm1_page_info() + "##PAGE##");
				temp.append(app.getForm22_page_info() + "##PAGE##");
				temp.append(app.getForm2_page_info() + "##PAGE##");
				temp.append(app.getForm3_page_info() + "##PAGE##");
				temp.append(app.getForm4_page_info() + "##PAGE##");
				temp.append(data+"");
				String str = new String (temp); 
				
				temp_db = str;
				
				app.Total_Final_page_Temp = str;
			}
		
			// The selected-record lookup is passed the position minus one, while the update call
			// below uses the position itself as the record key.
			db.getSelectedRecData(app.Total_Info_page_Position-1);
			db.update_Data_without_Status(app.Total_Info_page_Position+"", app.Total_Info_page_Cusname, app.Total_Info_page_techname, app.getDate(), temp_db);
			
		}
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{
			
			// For a survey started from MainActivity, the record is built from the five earlier
			// page strings on FormApp plus this page, and saved under app.ID_FINAL_1_PAGE.
			StringBuilder temp = new StringBuilder();
			temp.append(app.getForm1_page_info() + "##PAGE##");
			temp.append(app.getForm22_page_info() + "##PAGE##");
			temp.append(app.getForm2_page_info() + "##PAGE##");
			temp.append(app.getForm3_page_info() + "##PAGE##");
			temp.append(app.getForm4_page_info() + "##PAGE##");
			temp.append(data+"");
			String str = new String (temp); 
			
			int id = db.getCurrentIndex();
			db.getSelectedRecData(id);
			
			try{
				db.getAllRecData();
				String ID = app.getID_Field().get(app.getID_Field().size()-1);
			}
			catch (Exception e){
				
			}
			
			db.update_Data_without_Status(app.ID_FINAL_1_PAGE+"", app.Total_Info_page_Cusname, app.Total_Info_page_techname, app.getDate(), str);
		}
		
		
		// commit writes the preferences synchronously before returning, so the page data is stored
		// before navigation continues.
		SharedPreferences preferences = getSharedPreferences("Form_5", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();	
		prefEditor.putString("FORMDATA_5",data);
		prefEditor.commit();
	}
	/**
	 * Joins selecteddoor with commas and prints it, so "Front doors" and "Back doors" give "Front
	 * doors,Back doors". An empty list prints an empty string.
	 */
	protected void onChangeSelectedproperty_type() {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < selecteddoor.size(); i++) {
			stringBuilder.append(selecteddoor.get(i));
			if (i != selecteddoor.size() - 1) {
				stringBuilder.append(",");
			}
		}
		System.out.println("selectedproperty:: " + stringBuilder.toString());
	}
	/**
	 * Saving the page whenever the system saves instance state keeps the database and Last_form6
	 * current if the activity is later destroyed.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		storePageData(); 
		super.onSaveInstanceState(outState);
	}
}
