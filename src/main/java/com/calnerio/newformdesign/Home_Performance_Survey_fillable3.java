/*
 * Shows one page of a survey form: ten leakage-pathway toggles with a notes field, and two choice
 * toggles that act as a radio pair. The "observed" choice unlocks the weatherstrip and
 * recessed-can toggles; the "no recommendation" choice unlocks a second notes field. Leaving
 * forward (next button or left swipe) runs getAllData and opens Home_Performance_Survey_fillable4.
 * Leaving backward (home button, back key or right swipe) runs storeDataPrev; both build a text
 * summary and an XML fragment, then storePageData saves a compact "$$$"-joined record. That record
 * goes to FormApp, the database and SharedPreferences, and onResume reads it back into the
 * controls from a source picked by app.from_Screen.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

/**
 * Serves as the click listener for the next button and the home image only; the two choice toggles
 * get their own anonymous listeners in onCreate.
 */
public class Home_Performance_Survey_fillable3 extends Activity implements View.OnClickListener {

	Button button_next;
	ImageView goHome_img;
	EditText note_ed1, note_ed2;
	/**
	 * The numeric order of chk1..chk10, Weatherstrip_chk1..5 and Recessed_chk1..3 fixes each
	 * toggle's character position in the record written by storePageData and read by
	 * setDataFromRec.
	 */
	ToggleButton Recessed_chk1, Recessed_chk2, Recessed_chk3,
			Weatherstrip_chk1, Weatherstrip_chk2, Weatherstrip_chk3,
			Weatherstrip_chk4, Weatherstrip_chk5, chk1, chk2, chk3, chk4, chk5,
			chk6, chk7, chk8, chk9, chk10;
	/**
	 * These two toggles behave as a radio pair: the listeners and setSelectedState keep at most
	 * one of them checked.
	 */
	ToggleButton radioButton_recom, radioButton_no_recom;
	FormApp app;
	/**
	 * Selection flags read by setSelectedState; every writer sets them to opposite values before
	 * calling it.
	 */
	private boolean isNorecommend=false , isObserved=false;
	
	/**
	 * Fed every touch from dispatchTouchEvent, so swipes are seen anywhere on the page.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	ViewFlipper viewFlipper;
	/**
	 * Swipe limits in pixels (and pixels per second for velocity), used by onFling. For example, a
	 * fling from x=400 to x=250 moves 150 > 120 to the left; with velocityX of -300 (300 > 200)
	 * and less than 250 pixels of vertical drift, it counts as a right-to-left swipe.
	 */
	private int SWIPE_MIN_DISTANCE =120;
    private int SWIPE_MAX_OFF_PATH = 250; 
    private int SWIPE_THRESHOLD_VELOCITY = 200;
    
    
    /**
     * Scratch strings used only by setDataFromRec: chk_str holds the current flag segment and temp
     * holds one character from it.
     */
    String temp = "",chk_str = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_sum_rpt3);
		// The cast requires the application class to be FormApp; any other class throws
		// ClassCastException at start-up.
		app = (FormApp) getApplicationContext();
		button_next = (Button) findViewById(R.id.next_3_btn);
		button_next.setOnClickListener(this);

		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper3);
		
		// The four slide animations are loaded once here and attached to viewFlipper when onFling
		// picks a direction.
		slideLeftIn = AnimationUtils.loadAnimation(this,
	                R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this,
	                R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this,
	                R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
	                R.anim.slide_right_out);
		
		// Gesture detection
	    gestureDetector = new GestureDetector(new MyGestureDetector());
	    
	    gestureListener = new View.OnTouchListener() 
	    {
	        public boolean onTouch(View v, MotionEvent event) {
	            return gestureDetector.onTouchEvent(event);
	        }
	    };
	    
		note_ed1 = (EditText) findViewById(R.id.Leakage_pathways_edt_note1);
		note_ed2 = (EditText) findViewById(R.id.Leakage_pathways_edt_note2);

		chk1 = (ToggleButton) findViewById(R.id.Leakage_pathways_check1);
		chk2 = (ToggleButton) findViewById(R.id.Leakage_pathways_check2);
		chk3 = (ToggleButton) findViewById(R.id.Leakage_pathways_check3);
		chk4 = (ToggleButton) findViewById(R.id.Leakage_pathways_check4);
		chk5 = (ToggleButton) findViewById(R.id.Leakage_pathways_check5);
		chk6 = (ToggleButton) findViewById(R.id.Leakage_pathways_check6);
		chk7 = (ToggleButton) findViewById(R.id.Leakage_pathways_check7);
		chk8 = (ToggleButton) findViewById(R.id.Leakage_pathways_check8);
		chk9 = (ToggleButton) findViewById(R.id.Leakage_pathways_check9);
		chk10 = (ToggleButton) findViewById(R.id.Leakage_pathways_check10);

		Weatherstrip_chk1 = (ToggleButton) findViewById(R.id.Weatherstrip_check1);
		Weatherstrip_chk2 = (ToggleButton) findViewById(R.id.Weatherstrip_check2);
		Weatherstrip_chk3 = (ToggleButton) findViewById(R.id.Weatherstrip_check3);
		Weatherstrip_chk4 = (ToggleButton) findViewById(R.id.Weatherstrip_check4);
		Weatherstrip_chk5 = (ToggleButton) findViewById(R.id.Weatherstrip_check5);

		Recessed_chk1 = (ToggleButton) findViewById(R.id.recessed_cans_check1);
		Recessed_chk2 = (ToggleButton) findViewById(R.id.recessed_cans_check2);
		Recessed_chk3 = (ToggleButton) findViewById(R.id.recessed_cans_check3);

		// The weatherstrip and recessed-can toggles start disabled; setSelectedState enables them
		// only when the observed choice is active.
		Weatherstrip_chk1.setEnabled(false);
		Weatherstrip_chk2.setEnabled(false);
		Weatherstrip_chk3.setEnabled(false);
		Weatherstrip_chk4.setEnabled(false);
		Weatherstrip_chk5.setEnabled(false);

		Recessed_chk1.setEnabled(false);
		Recessed_chk2.setEnabled(false);
		Recessed_chk3.setEnabled(false);

		// The second notes field stays disabled until the no-recommendation choice is selected.
		note_ed2.setEnabled(false);

		radioButton_no_recom = (ToggleButton) findViewById(R.id.Air_No_recommendations_RadioBtn);
		// A ToggleButton flips its checked state before onClick runs. So if this tap unchecked the
		// choice, it is checked again, and a tap on a selected choice leaves it selected. Either
		// way the flags move to the no-recommendation state and setSelectedState updates both
		// choices.
		radioButton_no_recom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (radioButton_no_recom.isChecked()) {
					isNorecommend = true;
					isObserved =false;
					setSelectedState();
				} else if (!radioButton_no_recom.isChecked()) {
					radioButton_no_recom.setChecked(true);
					isNorecommend = true;
					isObserved =false;
					setSelectedState();
					 
				} else {
					isNorecommend = false;
					isObserved =true;
					setSelectedState();
				}
				
			}
		});

		radioButton_recom = (ToggleButton) findViewById(R.id.Air_Observed_radio_Btn1);
		// If the tap checked this choice, or unchecked it while the other choice is off, this
		// choice ends up selected. If it was unchecked while the no-recommendation choice is
		// checked, that other state is applied instead.
		radioButton_recom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (radioButton_recom.isChecked()) {
					
					isObserved = true;
					isNorecommend = false;
					setSelectedState();
				} else if (!radioButton_no_recom.isChecked()) {

					isObserved = true;
					isNorecommend = false;
					radioButton_recom.setChecked(true);
					setSelectedState();
				} else {
					isObserved = false;
					isNorecommend = true;
					setSelectedState();
				
				}
				
			}
		});
	}

	/**
	 * In both cases the page is saved before navigating, so the next or previous screen can read
	 * the updated values from FormApp.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_btn:
			// storeDataPrev runs before goHome, so the database and preferences are written even
			// though goHome then clears Last_form3.
			storeDataPrev();
			goHome();
			break;

		case R.id.next_3_btn:
			getAllData();
			Intent mainIntent = new Intent(Home_Performance_Survey_fillable3.this,
					Home_Performance_Survey_fillable4.class);
			startActivity(mainIntent);
			break;

		default:
			break;
		}
	}

	public void goHome() {
		// Clearing Last_form3 makes a later onResume under the MainActivity path skip restoring,
		// because that path needs a length above one.
		app.Last_form3="";
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
		// and the activities above it, this one included, are finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Builds three outputs from the controls. First, a readable summary for app.setForm2_info.
	 * Second, an XML fragment for app.setTemp_formHPS3. Third, through storePageData, the flag
	 * record that is persisted. storeDataPrev repeats this logic, so the two must be changed
	 * together.
	 */
	private void getAllData() {
		String checkBox_str = "";
		String Weatherstrip_str = "";
		String Recessed_str = "";
		// The leakage list is built in the order chk3, chk1, chk2, chk5, chk7, chk4, chk6, chk8,
		// chk9, chk10, not in numeric order. Five items use the toggle's own text and five use
		// fixed labels. Each chosen item adds a trailing comma; for example, chk3 and chk1 with
		// texts "A" and "B" give "A,B,".
		if (chk3.isChecked()) {
			checkBox_str += chk3.getText().toString() + ",";
		}
		if (chk1.isChecked()) {
			checkBox_str += chk1.getText().toString() + ",";
			
		}
		if (chk2.isChecked()) {
			checkBox_str += chk2.getText().toString() + ",";

		}
		if (chk5.isChecked()) {
			checkBox_str += "Sill Plate" + ",";
		}
		if (chk7.isChecked()) {
			checkBox_str += chk7.getText().toString() + ",";
		}
		if (chk4.isChecked()) {
			checkBox_str += "Interior baseboard/top molding/fireplaces" + ",";
		}
		if (chk6.isChecked()) {
			checkBox_str += "Window and door frames" + ",";
		}
		if (chk8.isChecked()) {
			checkBox_str += "Recessed lights" + ",";
		}
		if (chk9.isChecked()) {
			checkBox_str += "Major air leak bypasses" + ",";
		}
		if (chk10.isChecked()) {
			checkBox_str += chk10.getText().toString() + ",";
		}

		if (Weatherstrip_chk1.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk1.getText().toString() + ",";
		}
		if (Weatherstrip_chk2.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk2.getText().toString() + ",";
		}
		if (Weatherstrip_chk3.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk3.getText().toString() + ",";
		}
		if (Weatherstrip_chk4.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk4.getText().toString() + ",";
		}
		if (Weatherstrip_chk5.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk5.getText().toString() + ",";
		}

		if (Recessed_chk1.isChecked()) {
			Recessed_str += Recessed_chk1.getText().toString() + ",";
		}
		if (Recessed_chk2.isChecked()) {
			Recessed_str += Recessed_chk2.getText().toString() + ",";
		}
		if (Recessed_chk3.isChecked()) {
			Recessed_str += Recessed_chk3.getText().toString() + ",";
		}

		// The summary always lists the three groups, even when they are empty. The
		// no-recommendation notes line is added only while that choice is checked.
		StringBuilder temp = new StringBuilder();

		temp.append("Findings on Existing Conditions");
		temp.append("\n");
		temp.append("Leakage Pathways Observed = ");
		temp.append(checkBox_str + "\n");
		temp.append("Notes = ");
		temp.append(note_ed1.getText().toString() + "\n");
		temp.append("Recommendations for Improvements");
		temp.append("\n");
		temp.append("Air Seal All Major Leakage Pathways :");
		temp.append("\n");
		temp.append("Weatherstrip = ");
		temp.append(Weatherstrip_str + "\n");

		temp.append("Recessed Cans = ");
		temp.append(Recessed_str + "\n");

		if (radioButton_no_recom.isChecked()) {
			temp.append("No Recommendation Notes = ");
			temp.append(note_ed2.getText().toString());
		} else {
			temp.append("");
		}
		
		String str = new String(temp);
		app.setForm2_info(str);
		
		
		String temp0 = "";
		String temp1 = "";
		String temp2 = "";
		
		// Drops the final comma only when the list is longer than two characters: "A,B," becomes
		// "A,B". A shorter list such as "X," leaves temp0 empty.
		if (checkBox_str.length() > 2) {
            temp0 = checkBox_str.substring(0, checkBox_str.length() - 1);
        }
		
		// temp1 is built again with the same content as Weatherstrip_str. If that string is longer
		// than two characters, the trimmed copy below replaces it; otherwise temp1 keeps its own
		// comma-ended value.
		if (Weatherstrip_chk1.isChecked()) {
			temp1 += Weatherstrip_chk1.getText().toString() + ",";
		}
		if (Weatherstrip_chk2.isChecked()) {
			temp1 += Weatherstrip_chk2.getText().toString() + ",";
		}
		if (Weatherstrip_chk3.isChecked()) {
			temp1 += Weatherstrip_chk3.getText().toString() + ",";
		}
		if (Weatherstrip_chk4.isChecked()) {
			temp1 += Weatherstrip_chk4.getText().toString() + ",";
		}
		if (Weatherstrip_chk5.isChecked()) {
			temp1 += Weatherstrip_chk5.getText().toString() + ",";
		}
		
		if (Weatherstrip_str.length() > 2) {
			temp1 = Weatherstrip_str.substring(0, Weatherstrip_str.length() - 1);
		} 
		
		// temp2 follows the same rule for the recessed-can list, with the trimmed Recessed_str
		// taking over when longer than two characters.
		if (Recessed_chk1.isChecked()) {
			temp2 += Recessed_chk1.getText().toString() + ",";
		}
		if (Recessed_chk2.isChecked()) {
			temp2 += Recessed_chk2.getText().toString() + ",";
		}
		if (Recessed_chk3.isChecked()) {
			temp2 += Recessed_chk3.getText().toString() + ",";
		}
		if (Recessed_str.length() > 2) {
			temp2 = Recessed_str.substring(0, Recessed_str.length() - 1);
		}
		
		String str_xml = "";
        // The branch depends on what is ticked, not on which choice is active. If any weatherstrip
        // or recessed item is ticked, both lists are written with an empty Notes entry. Otherwise,
        // even with the observed choice active, the lists are empty and a fixed "No
        // Recommendations" entry plus the second notes field are written. Note texts pass through
        // app.replaceWithEscapeChar before insertion.
        if (temp1.length() > 0 || temp2.length() > 0)
            str_xml = "<ApplicationDataItem>"
                    + " <SectionName>AirSealing</SectionName>"
                    + " <SectionNumber>3</SectionNumber>"
                    + " <SectionDataItem>"
                    + " <field>FindingonExistingConditions</field>"
                    + " <subselectionvalues>"
                    + " <value>LeakagePathwaysObserved</value>"
                    + " <subvalue>" + temp0 + "</subvalue>"
                    + " </subselectionvalues>"
                    + " <subselectionvalues>"
                    + " <value>Notes</value>"
                    + " <subvalue>" + app.replaceWithEscapeChar(note_ed1.getText().toString()) + "</subvalue>"
                    + " </subselectionvalues>" + " </SectionDataItem>"
                    + " <SectionDataItem>" + " <field>RecommendationsforImprovements</field>"
                    + " <subselectionvalues>" + " <value>AirSealAllMajorLeakagePathways:Weatherstrip</value>" + " <subvalue>" + temp1 + "</subvalue>"
                    + " </subselectionvalues>" + " <subselectionvalues>"
                    + " <value>AirSealAllMajorLeakagePathways:RecessedCans</value>"
                    + " <subvalue>" + temp2 + "</subvalue>"
                    + " </subselectionvalues>"+
                    " <subselectionvalues>"
                    + " <value>Notes</value>"
                    + " <subvalue></subvalue>"
                    + " </subselectionvalues>"
                    + " </SectionDataItem> </ApplicationDataItem>";
        else
            str_xml = "<ApplicationDataItem>"
                    + " <SectionName>AirSealing</SectionName>"
                    + " <SectionNumber>3</SectionNumber>"
                    + " <SectionDataItem>"
                    + " <field>FindingonExistingConditions</field>"
                    + " <subselectionvalues>"
                    + " <value>LeakagePathwaysObserved</value>"
                    + " <subvalue>" + temp0 + "</subvalue>"
                    + " </subselectionvalues>"
                    + " <subselectionvalues>"
                    + " <value>Notes</value>"
                    + " <subvalue>" + app.replaceWithEscapeChar(note_ed1.getText().toString()) + "</subvalue>"
                    + " </subselectionvalues>" + " </SectionDataItem>"
                    + " <SectionDataItem>" + " <field>RecommendationsforImprovements</field>"
                    + " <subselectionvalues>" + " <value>AirSealAllMajorLeakagePathways:Weatherstrip</value>" + " <subvalue></subvalue>"
                    + " </subselectionvalues>" + " <subselectionvalues>"
                    + " <value>AirSealAllMajorLeakagePathways:RecessedCans</value>"
                    + " <subvalue></subvalue>" + " </subselectionvalues>"
                    +" <subselectionvalues>"
                    + " <value>No Recommendations</value>"
                    + " <subvalue>No Recommendations for Improvements</subvalue>"
                    + " </subselectionvalues>"
                    + "<subselectionvalues>"
                    + " <value>No Recommendation Notes</value>"
                    + " <subvalue>" + app.replaceWithEscapeChar(note_ed2.getText().toString()) + "</subvalue>"
                    + " </subselectionvalues>"
                    + " </SectionDataItem> </ApplicationDataItem>";
        String temp_str = new String(str_xml);
        // The XML fragment is kept on FormApp for later screens to combine.
        app.setTemp_formHPS3(temp_str);
        
		// The flag record is written last, after the summary and XML are on FormApp.
		storePageData();
	}
	
	/**
	 * Applies the two flags to the widgets. Moving away from no-recommendation clears and disables
	 * the second notes field. Moving away from observed unchecks and disables all eight
	 * recommendation toggles, so their ticks are lost rather than hidden.
	 */
	public void setSelectedState()	{
		
		if(isNorecommend)	{
			radioButton_no_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			note_ed2.setEnabled(true);
		}
		else if(!isNorecommend)	{
			radioButton_no_recom.setBackgroundResource(R.drawable.radio_button1);
			note_ed2.setEnabled(false);
			note_ed2.setText("");
			radioButton_no_recom.setChecked(false);
		}
		
		if(isObserved)	{
			radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			Weatherstrip_chk1.setEnabled(true);
			Weatherstrip_chk2.setEnabled(true);
			Weatherstrip_chk3.setEnabled(true);
			Weatherstrip_chk4.setEnabled(true);
			Weatherstrip_chk5.setEnabled(true);

			Recessed_chk1.setEnabled(true);
			Recessed_chk2.setEnabled(true);
			Recessed_chk3.setEnabled(true);
			
		}
		else if(!isObserved)	{
			radioButton_recom.setBackgroundResource(R.drawable.radio_button1);
			radioButton_recom.setChecked(false);
			Weatherstrip_chk1.setEnabled(false);
			Weatherstrip_chk2.setEnabled(false);
			Weatherstrip_chk3.setEnabled(false);
			Weatherstrip_chk4.setEnabled(false);
			Weatherstrip_chk5.setEnabled(false);
			Weatherstrip_chk1.setChecked(false);
			Weatherstrip_chk2.setChecked(false);
			Weatherstrip_chk3.setChecked(false);
			Weatherstrip_chk4.setChecked(false);
			Weatherstrip_chk5.setChecked(false);
			
			Recessed_chk1.setEnabled(false);
			Recessed_chk2.setEnabled(false);
			Recessed_chk3.setEnabled(false);
			Recessed_chk1.setChecked(false);
			Recessed_chk2.setChecked(false);
			Recessed_chk3.setChecked(false);
		}
			
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled: it saves the page the same way as the home button and
		// closes the activity. Any other key returns false without calling the superclass.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			storeDataPrev();
			finish();
			ret = true;
		}
		return ret;
	}

	/**
	 * Produces the same summary, XML and page record as getAllData, character for character. It is
	 * used when leaving backward or home, and the FormApp values it sets are the same ones the
	 * next page would see.
	 */
	private void storeDataPrev() {
		String checkBox_str = "";
		String Weatherstrip_str = "";
		String Recessed_str = "";
		if (chk3.isChecked()) {
			checkBox_str += chk3.getText().toString() + ",";
		}
		if (chk1.isChecked()) {
			checkBox_str += chk1.getText().toString() + ",";
			
		}
		if (chk2.isChecked()) {
			checkBox_str += chk2.getText().toString() + ",";

		}
		if (chk5.isChecked()) {
			checkBox_str += "Sill Plate" + ",";
		}
		if (chk7.isChecked()) {
			checkBox_str += chk7.getText().toString() + ",";
		}
		if (chk4.isChecked()) {
			checkBox_str += "Interior baseboard/top molding/fireplaces" + ",";
		}
		if (chk6.isChecked()) {
			checkBox_str += "Window and door frames" + ",";
		}
		if (chk8.isChecked()) {
			checkBox_str += "Recessed lights" + ",";
		}
		if (chk9.isChecked()) {
			checkBox_str += "Major air leak bypasses" + ",";
		}
		if (chk10.isChecked()) {
			checkBox_str += chk10.getText().toString() + ",";
		}

		if (Weatherstrip_chk1.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk1.getText().toString() + ",";
		}
		if (Weatherstrip_chk2.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk2.getText().toString() + ",";
		}
		if (Weatherstrip_chk3.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk3.getText().toString() + ",";
		}
		if (Weatherstrip_chk4.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk4.getText().toString() + ",";
		}
		if (Weatherstrip_chk5.isChecked()) {
			Weatherstrip_str += Weatherstrip_chk5.getText().toString() + ",";
		}

		if (Recessed_chk1.isChecked()) {
			Recessed_str += Recessed_chk1.getText().toString() + ",";
		}
		if (Recessed_chk2.isChecked()) {
			Recessed_str += Recessed_chk2.getText().toString() + ",";
		}
		if (Recessed_chk3.isChecked()) {
			Recessed_str += Recessed_chk3.getText().toString() + ",";
		}

		StringBuilder temp = new StringBuilder();

		temp.append("Findings on Existing Conditions");
		temp.append("\n");
		temp.append("Leakage Pathways Observed = ");
		temp.append(checkBox_str + "\n");
		temp.append("Notes = ");
		temp.append(note_ed1.getText().toString() + "\n");
		temp.append("Recommendations for Improvements");
		temp.append("\n");
		temp.append("Air Seal All Major Leakage Pathways :");
		temp.append("\n");
		temp.append("Weatherstrip = ");
		temp.append(Weatherstrip_str + "\n");

		temp.append("Recessed Cans = ");
		temp.append(Recessed_str + "\n");

		if (radioButton_no_recom.isChecked()) {
			temp.append("No Recommendation Notes = ");
			temp.append(note_ed2.getText().toString());
		} else {
			temp.append("");
		}

		String str = new String(temp);
		app.setForm2_info(str);
		
		
		String temp0 = "";
		String temp1 = "";
		String temp2 = "";
		
		// Same trailing-comma rule as in getAllData: only lists longer than two characters are
		// trimmed.
		if (checkBox_str.length() > 2) {
            temp0 = checkBox_str.substring(0, checkBox_str.length() - 1);
        }
		
		if (Weatherstrip_chk1.isChecked()) {
			temp1 += Weatherstrip_chk1.getText().toString() + ",";
		}
		if (Weatherstrip_chk2.isChecked()) {
			temp1 += Weatherstrip_chk2.getText().toString() + ",";
		}
		if (Weatherstrip_chk3.isChecked()) {
			temp1 += Weatherstrip_chk3.getText().toString() + ",";
		}
		if (Weatherstrip_chk4.isChecked()) {
			temp1 += Weatherstrip_chk4.getText().toString() + ",";
		}
		if (Weatherstrip_chk5.isChecked()) {
			temp1 += Weatherstrip_chk5.getText().toString() + ",";
		}
		
		
		if (Weatherstrip_str.length() > 2) {
			temp1 = Weatherstrip_str.substring(0, Weatherstrip_str.length() - 1);
		} 
		
		if (Recessed_chk1.isChecked()) {
			temp2 += Recessed_chk1.getText().toString() + ",";
		}
		if (Recessed_chk2.isChecked()) {
			temp2 += Recessed_chk2.getText().toString() + ",";
		}
		if (Recessed_chk3.isChecked()) {
			temp2 += Recessed_chk3.getText().toString() + ",";
		}
		if (Recessed_str.length() > 2) {
			temp2 = Recessed_str.substring(0, Recessed_str.length() - 1);
		}
		
		String str_xml = "";
        // As in getAllData, the presence of any ticked weatherstrip or recessed item selects the
        // recommendations form of the XML; none selects the no-recommendation form.
        if (temp1.length() > 0 || temp2.length() > 0)
            str_xml = "<ApplicationDataItem>"
                    + " <SectionName>AirSealing</SectionName>"
                    + " <SectionNumber>3</SectionNumber>"
                    + " <SectionDataItem>"
                    + " <field>FindingonExistingConditions</field>"
                    + " <subselectionvalues>"
                    + " <value>LeakagePathwaysObserved</value>"
                    + " <subvalue>" + temp0 + "</subvalue>"
                    + " </subselectionvalues>"
                    + " <subselectionvalues>"
                    + " <value>Notes</value>"
                    + " <subvalue>" + app.replaceWithEscapeChar(note_ed1.getText().toString()) + "</subvalue>"
                    + " </subselectionvalues>" + " </SectionDataItem>"
                    + " <SectionDataItem>" + " <field>RecommendationsforImprovements</field>"
                    + " <subselectionvalues>" + " <value>AirSealAllMajorLeakagePathways:Weatherstrip</value>" + " <subvalue>" + temp1 + "</subvalue>"
                    + " </subselectionvalues>" + " <subselectionvalues>"
                    + " <value>AirSealAllMajorLeakagePathways:RecessedCans</value>"
                    + " <subvalue>" + temp2 + "</subvalue>"
                    + " </subselectionvalues>"+
                    " <subselectionvalues>"
                    + " <value>Notes</value>"
                    + " <subvalue></subvalue>"
                    + " </subselectionvalues>"
                    + " </SectionDataItem> </ApplicationDataItem>";
        else
            str_xml = "<ApplicationDataItem>"
                    + " <SectionName>AirSealing</SectionName>"
                    + " <SectionNumber>3</SectionNumber>"
                    + " <SectionDataItem>"
                    + " <field>FindingonExistingConditions</field>"
                    + " <subselectionvalues>"
                    + " <value>LeakagePathwaysObserved</value>"
                    + " <subvalue>" + temp0 + "</subvalue>"
                    + " </subselectionvalues>"
                    + " <subselectionvalues>"
                    + " <value>Notes</value>"
                    + " <subvalue>" + app.replaceWithEscapeChar(note_ed1.getText().toString()) + "</subvalue>"
                    + " </subselectionvalues>" + " </SectionDataItem>"
                    + " <SectionDataItem>" + " <field>RecommendationsforImprovements</field>"
                    + " <subselectionvalues>" + " <value>AirSealAllMajorLeakagePathways:Weatherstrip</value>" + " <subvalue></subvalue>"
                    + " </subselectionvalues>" + " <subselectionvalues>"
                    + " <value>AirSealAllMajorLeakagePathways:RecessedCans</value>"
                    + " <subvalue></subvalue>" + " </subselectionvalues>"
                    +" <subselectionvalues>"
                    + " <value>No Recommendations</value>"
                    + " <subvalue>No Recommendations for Improvements</subvalue>"
                    + " </subselectionvalues>"
                    + "<subselectionvalues>"
                    + " <value>No Recommendation Notes</value>"
                    + " <subvalue>" + app.replaceWithEscapeChar(note_ed2.getText().toString()) + "</subvalue>"
                    + " </subselectionvalues>"
                    + " </SectionDataItem> </ApplicationDataItem>";
        String temp_str = new String(str_xml);
        app.setTemp_formHPS3(temp_str);
        
		storePageData();
	}

	/**
	 * Every touch passes through the gesture detector before any view sees it. When the detector
	 * reports the event as handled, such as a matched swipe, the event stops here.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    if (gestureDetector.onTouchEvent(ev)) {
	        return true;
	    }
	    return super.dispatchTouchEvent(ev);
	}
	
	// Page state: T/F flags, notes and radio flags joined by "$$$"
	private void storePageData() {
		String checkBox_str = "";
		String Weatherstrip_str = "";
		String Recessed_str = "";
		String radio_str1 = "";
		String radio_str2 = "";
		
		
		// Each toggle adds exactly one character, "T" when checked and "F" otherwise, so this
		// segment is always ten characters long in chk1..chk10 order.
		if (chk1.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		if (chk2.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		if (chk3.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		if (chk4.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		if (chk5.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		if (chk6.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		if (chk7.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		if (chk8.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		if (chk9.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		if (chk10.isChecked()) {
			checkBox_str += "T" ;
		} else {
			checkBox_str += "F";
		}
		

		// Five characters for the weatherstrip toggles, then three for the recessed cans, always
		// in numeric order.
		if (Weatherstrip_chk1.isChecked()) {
			Weatherstrip_str += "T" ;
		} else {
			Weatherstrip_str += "F";
		}
		if (Weatherstrip_chk2.isChecked()) {
			Weatherstrip_str += "T" ;
		} else {
			Weatherstrip_str += "F";
		}
		if (Weatherstrip_chk3.isChecked()) {
			Weatherstrip_str += "T" ;
		} else {
			Weatherstrip_str += "F";
		}
		if (Weatherstrip_chk4.isChecked()) {
			Weatherstrip_str += "T" ;
		} else {
			Weatherstrip_str += "F";
		}
		if (Weatherstrip_chk5.isChecked()) {
			Weatherstrip_str += "T" ;
		} else {
			Weatherstrip_str += "F";
		}

		if (Recessed_chk1.isChecked()) {
			Recessed_str += "T" ;
		} else {
			Recessed_str += "F";
		}
		if (Recessed_chk2.isChecked()) {
			Recessed_str += "T" ;
		} else {
			Recessed_str += "F";
		}
		if (Recessed_chk3.isChecked()) {
			Recessed_str += "T" ;
		} else {
			Recessed_str += "F";
		}
		
		// The two choice segments are "T" when checked and an empty string otherwise;
		// setDataFromRec treats empty as "leave unchanged".
		if (radioButton_recom.isChecked()) {
			radio_str1 += "T";
		} else if (!radioButton_recom.isChecked()) {
			radio_str1 += "";
		} else {
			radio_str1 += "";
		}
		
		if (radioButton_no_recom.isChecked()) {
			radio_str2 += "T";
		} else if (!radioButton_no_recom.isChecked()) {
			radio_str2 += "";
		} else {
			radio_str2 += "";
		}
		
		
		
		// Example: with only chk2, Weatherstrip_chk1 and the observed choice checked, a first note
		// of "note" and an empty second note, the record is
		// "FTFFFFFFFF$$$note$$$TFFFF$$$FFF$$$$$$T$$$". That is seven segments in the order
		// setDataFromRec expects.
		StringBuilder temp = new StringBuilder();
		
		temp.append(checkBox_str + "$$$");
		temp.append(note_ed1.getText().toString() + "$$$");
		temp.append(Weatherstrip_str + "$$$");

		temp.append(Recessed_str + "$$$");
		
		temp.append(note_ed2.getText().toString() + "$$$");
		
		temp.append(radio_str1 + "$$$");
		temp.append(radio_str2);

		String str = new String(temp);
		
		// The same string goes to three places: Last_form3 for restoring under the MainActivity
		// path, the database and preferences via storeData, and app.setForm2_page_info.
		app.Last_form3 = str;
		storeData(str);
		
		app.setForm2_page_info(str);
	}
	
	protected void onResume() {

		// Restores before the superclass resume. From the record screen, this page's data is the
		// third "##PAGE##" segment, index 2, of Total_Final_page_Temp. From MainActivity, it is
		// the in-memory Last_form3. Any other from_Screen value restores nothing.
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			String info_data[] = app.split(app.Total_Final_page_Temp, "##PAGE##" );
			if(info_data.length>2)
				setDataFromRec(info_data[2]);
		}
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{
			if(app.Last_form3.length()>1)
				setDataFromRec(app.Last_form3);
		}

		super.onResume();
	}
	
	/**
	 * Reads the seven-segment record written by storePageData. setChecked does not fire the choice
	 * toggles' click listeners, so the flags are set by hand here and applied through
	 * setSelectedState.
	 */
	private void setDataFromRec(String data)	{
		if(data.length()>1)
		{
			String res_data[] = app.split(data, "$$$");
			// Any missing segment or short flag string throws inside this block. The catch
			// discards it and stops restoring, so the controls already set keep their new values
			// and the rest keep their old ones. For example, a five-character first segment
			// restores chk1..chk5, then charAt(5) throws and chk6 onward stay untouched.
			try	{
				chk_str = res_data[0];	
				temp = "";
				temp +=""+chk_str.charAt(0);
				// equalsIgnoreCase makes a lower-case "t" count as checked; every other character
				// unchecks the toggle.
				if (temp.equalsIgnoreCase("T")) {
					chk1.setChecked(true);
				}else {
					chk1.setChecked(false);
				}
				temp ="";
				temp +=""+chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T")) {
					chk2.setChecked(true);
				}else {
					chk2.setChecked(false);
				}
				
				temp ="";
				temp +=""+chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T")) {
					chk3.setChecked(true);
				}else {
					chk3.setChecked(false);
				}
				
				temp ="";
				temp +=""+chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T")) {
					chk4.setChecked(true);
				}else {
					chk4.setChecked(false);
				}
				
				temp ="";
				temp +=""+chk_str.charAt(4);
				if (temp.equalsIgnoreCase("T")) {
					chk5.setChecked(true);
				}else {
					chk5.setChecked(false);
				}
				
				temp ="";
				temp +=""+chk_str.charAt(5);
				if (temp.equalsIgnoreCase("T")) {
					chk6.setChecked(true);
				}else {
					chk6.setChecked(false);
				}
				
				temp ="";
				temp +=""+chk_str.charAt(6);
				if (temp.equalsIgnoreCase("T")) {
					chk7.setChecked(true);
				}else {
					chk7.setChecked(false);
				}
				
				temp ="";
				temp +=""+chk_str.charAt(7);
				if (temp.equalsIgnoreCase("T")) {
					chk8.setChecked(true);
				}else {
					chk8.setChecked(false);
				}
				
				temp ="";
				temp +=""+chk_str.charAt(8);
				if (temp.equalsIgnoreCase("T")) {
					chk9.setChecked(true);
				}else {
					chk9.setChecked(false);
				}
				
				temp ="";
				temp +=""+chk_str.charAt(9);
				if (temp.equalsIgnoreCase("T")) {
					chk10.setChecked(true);
				}else {
					chk10.setChecked(false);
				}
				
				note_ed1.setText(res_data[1]);
			
				 // Weatherstrip ticks are restored even while those toggles are still disabled;
				 // they become usable only if segment 5 later selects the observed choice.
				 chk_str = res_data[2];
				
					temp ="";
					temp +=""+chk_str.charAt(0);
					if (temp.equalsIgnoreCase("T")) {
						Weatherstrip_chk1.setChecked(true);
					}else {
						Weatherstrip_chk1.setChecked(false);
					}
					
					temp ="";
					temp +=""+chk_str.charAt(1);
					if (temp.equalsIgnoreCase("T")) {
						Weatherstrip_chk2.setChecked(true);
					}else {
						Weatherstrip_chk2.setChecked(false);
					}
					
					
					temp ="";
					temp +=""+chk_str.charAt(2);
					if (temp.equalsIgnoreCase("T")) {
						Weatherstrip_chk3.setChecked(true);
					}else {
						Weatherstrip_chk3.setChecked(false);
					}
					
					

					
					temp ="";
					temp +=""+chk_str.charAt(3);
					if (temp.equalsIgnoreCase("T")) {
						Weatherstrip_chk4.setChecked(true);
					}else {
						Weatherstrip_chk4.setChecked(false);
					}
					
					temp ="";
					temp +=""+chk_str.charAt(4);
					if (temp.equalsIgnoreCase("T")) {
						Weatherstrip_chk5.setChecked(true);
					}else {
						Weatherstrip_chk5.setChecked(false);
					}
					
					
					
					chk_str = res_data[3];
					
					temp ="";
					temp +=""+chk_str.charAt(0);
					if (temp.equalsIgnoreCase("T")) {
						Recessed_chk1.setChecked(true);
					}else {
						Recessed_chk1.setChecked(false);
					}
					
					temp ="";
					temp +=""+chk_str.charAt(1);
					if (temp.equalsIgnoreCase("T")) {
						Recessed_chk2.setChecked(true);
					}else {
						Recessed_chk2.setChecked(false);
					}
					
					
					temp ="";
					temp +=""+chk_str.charAt(2);
					if (temp.equalsIgnoreCase("T")) {
						Recessed_chk3.setChecked(true);
					}else {
						Recessed_chk3.setChecked(false);
					}
					
					
					// The second note is set before the choices are applied. Segment 5 being "T"
					// runs setSelectedState with isNorecommend false, which clears this text
					// again. It survives only when segment 6 is "T".
					note_ed2.setText(res_data[4]);

				
				if (!res_data[5].equalsIgnoreCase("")) {
					if (res_data[5].equalsIgnoreCase("T")) {
						radioButton_recom.setChecked(true);
						isObserved=true;
						isNorecommend =false;
						setSelectedState();
					}
				}
				// Segment 6 is handled after segment 5, so if both are "T" the no-recommendation
				// state wins and the restored weatherstrip and recessed ticks are unchecked.
				if (!res_data[6].equalsIgnoreCase("")) {
					if (res_data[6].equalsIgnoreCase("T")) {
						radioButton_no_recom.setChecked(true);
						isNorecommend =true;
						isObserved=false;
						setSelectedState();
					}
				}
				
			}
			catch(Exception e)	{
				
			}
		}		
	}


	/**
	 * Persists this page's record inside a full multi-page string, with pages joined by
	 * "##PAGE##", and then mirrors the record alone into SharedPreferences.
	 */
	private void storeData(String data) {
		DataHelper db = new DataHelper(getApplicationContext());
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			String info_data[] = app.split(app.Total_Final_page_Temp, "##PAGE##" );
			String temp_db = "";
			// If the stored record already has at least three pages, only index 2 is replaced and
			// the pages are rejoined. For example, "p1##PAGE##p2##PAGE##old##PAGE##p4" becomes
			// "p1##PAGE##p2##PAGE##new##PAGE##p4". Otherwise a three-page string is built from the
			// form 1 and form 22 page info plus this record.
			if(info_data.length>2)
			{
				info_data[2] = data;
				for(int i=0;i<info_data.length;i++)
				{
					temp_db += info_data[i];
					if(i!=(info_data.length-1))
						temp_db += "##PAGE##";
				}
				app.Total_Final_page_Temp = temp_db;
			}
			else
			{
				StringBuilder temp = new StringBuilder();
				temp.append(app.getForm1_page_info()+"##PAGE##");
				temp.append(app.getForm22_page_info()+"##PAGE##");
				temp.append(data);
				String str = new String(temp);
				temp_db = str;
				app.Total_Final_page_Temp = str;
			}
			db.getSelectedRecData(app.Total_Info_page_Position-1);
			
			// The row is keyed by Total_Info_page_Position, with the customer and technician names
			// and app.getDate() stored alongside the page string.
			db.update_Data_without_Status(app.Total_Info_page_Position+"", app.Total_Info_page_Cusname, app.Total_Info_page_techname, app.getDate(), temp_db);
			}
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{
			// From MainActivity the three-page string is always built fresh from form 1, form 22
			// and this record; no later pages are kept.
			StringBuilder temp = new StringBuilder();
			temp.append(app.getForm1_page_info()+"##PAGE##");
			temp.append(app.getForm22_page_info()+"##PAGE##");
			temp.append(data);
			String str = new String(temp);
			int id = db.getCurrentIndex();
			db.getSelectedRecData(id);
			// An empty ID list makes get(-1) throw; the catch swallows this, and the update below
			// still runs.
			try {
				db.getAllRecData();
				@SuppressWarnings("unused")
				String temp_id = app.getID_Field().get(app.getID_Field().size()-1);
			} catch (Exception e) {
			}
			// This path writes the row keyed by app.ID_FINAL_1_PAGE rather than the list position
			// used on the record-screen path.
			db.update_Data_without_Status(app.ID_FINAL_1_PAGE+"", app.Total_Info_page_Cusname, app.Total_Info_page_techname, app.getDate(), str);
		}

        // This runs for every from_Screen value, including ones that skip the database. commit
        // writes synchronously and replaces the previous FORMDATA_2 value.
        SharedPreferences preferences= getSharedPreferences("Form_2", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor= preferences.edit();
        prefEditor.putString("FORMDATA_2", data);
        prefEditor.commit();
}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the page to FormApp, the database and preferences whenever the system saves
		// instance state; nothing is put into the Bundle itself.
		storePageData();
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Turns horizontal flings into page moves. A left swipe saves and goes forward; a right swipe
	 * saves and goes back.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	            float velocityY) {
	        try {
	            // A fling drifting more than 250 pixels vertically is rejected before either
	            // direction is tested, so diagonal drags never change page.
	            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
	                return false;
	         
	            // right to left swipe
	            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                // Matches the next button: save with getAllData, then open page 4. The slide
	                // animations are set on viewFlipper, but the page change itself comes from the
	                // new activity.
	                viewFlipper.setInAnimation(slideLeftIn);
	                viewFlipper.setOutAnimation(slideLeftOut);
	                getAllData();
	                Intent mainIntent = new Intent(Home_Performance_Survey_fillable3.this,
	        				Home_Performance_Survey_fillable4.class);
	        		startActivity(mainIntent);
	                return true;
	            }	             
	            // left to right swipe
	            else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                // Matches the back key: save with storeDataPrev, then finish to return to the
	                // previous screen.
	                viewFlipper.setInAnimation(slideRightIn);
	                viewFlipper.setOutAnimation(slideRightOut);
	                storeDataPrev();
	    			finish();
	                return true;
	            }
	        } catch (Exception e) {
	        }
	        // Only a fling that matched a swipe direction is consumed; one that matched none passes
	        // on to the views. Exceptions from saving are ignored, and such a fling passes on too.
	        return false;
	    }
	}

}
