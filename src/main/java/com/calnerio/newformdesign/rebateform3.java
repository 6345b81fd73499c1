/*
 * Runs the third page of a multi-page rebate form. On this page most measures have a rebate amount
 * field and detail fields, and a total incentive payment is required. Going forward (next button
 * or a right-to-left fling) first runs isFillCheck, then builds a labelled text summary and an XML
 * section, stores the page, and opens Rebate_Survay_fillable4. Going back (back key, home icon or
 * a left-to-right fling) does the same capture without any check. Page state lives in the shared
 * FormApp object as one "$$$"-joined string of 108 values, which storeData also writes into a
 * database record as the third "##PAGE##" segment and onResume reads back.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

/**
 * The activity holds every field on the page directly; there is no model object or list behind
 * them. The summary text, the XML, the fill check, the "$$$" store and the restore each name the
 * widgets one by one. Adding, removing or renumbering a field means editing all five places. In
 * the store and the restore, a value is linked to its widget only by its position in the sequence.
 */
public class rebateform3 extends Activity implements View.OnClickListener {
	
	ViewFlipper viewFlipper;
	
	/**
	 * Application-wide FormApp shared with the other form pages. It carries this page's summary,
	 * XML and "$$$" strings, and the combined "##PAGE##" record string. It also holds from_Screen,
	 * which picks the restore path in onResume and the save path in storeData, and the record
	 * position or id used when the database row is updated.
	 */
	FormApp app;
	/**
	 * Built in onCreate around a MyGestureDetector. dispatchTouchEvent hands it every touch on the
	 * window before any view sees it, so a horizontal fling anywhere on the page navigates, even
	 * when it starts over a text field.
	 */
	private GestureDetector gestureDetector;
	
	/**
	 * Wraps gestureDetector as a View.OnTouchListener that returns true when the detector consumed
	 * the event. It is created in onCreate next to the detector.
	 */
	View.OnTouchListener gestureListener;
	/**
	 * Minimum horizontal travel, in pixels, between the down event and the event that ends the
	 * fling. With a start at x=600 and an end at x=470 the travel is 130, which passes. An end at
	 * x=500 gives 100, and the fling is ignored whatever its speed.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Largest vertical drift, in pixels, that a fling may have and still count as horizontal.
	 * onFling checks this before anything else. A start at y=300 and an end at y=600 drift 300, so
	 * the gesture is rejected before its direction is looked at.
	 */
	private int SWIPE_MAX_OFF_PATH = 250;
	/**
	 * Minimum horizontal fling speed in pixels per second. It is compared against the absolute
	 * velocityX, so both directions use the same bar. A slow drag at 150 px/s is ignored even when
	 * it travels far enough.
	 */
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * First detail fields of the measures, bound to mea_row1_Edt1 to 45. Going by the summary
	 * labels, they hold test-in readings, existing and installed R-values, model and serial
	 * numbers, several permit numbers, and the window U-factor and count. They take positions 0 to
	 * 44 in the "$$$" page string.
	 */
	EditText row1_edt1,row1_edt2,row1_edt3,row1_edt4,row1_edt5,row1_edt6,row1_edt7;
	EditText row1_edt8,row1_edt9,row1_edt10,row1_edt11,row1_edt12,row1_edt13,row1_edt14,row1_edt15;
	EditText row1_edt16,row1_edt17,row1_edt18;
	EditText row1_edt19,row1_edt20;
	EditText row1_edt21,row1_edt22;
	EditText row1_edt23,row1_edt24;
	EditText row1_edt25,row1_edt26,row1_edt27;
	EditText row1_edt28,row1_edt29,row1_edt30;
	EditText row1_edt31,row1_edt32;
	EditText row1_edt33,row1_edt34,row1_edt35;
	EditText row1_edt36,row1_edt37;
	EditText row1_edt38,row1_edt39,row1_edt40;
	EditText row1_edt41,row1_edt42,row1_edt43;
	EditText row1_edt44,row1_edt45;
	
	/**
	 * Second detail fields, bound to mea_row2_Edt1 to 34. Going by the summary labels, they hold
	 * test-out readings, installed linear or square feet, AFUE, capacity, SEER, tons, EF, some
	 * serial and permit numbers, SHGC and window area. They take positions 45 to 78 in the page
	 * string.
	 */
	EditText row2_edt1,row2_edt2,row2_edt3,row2_edt4,row2_edt5,row2_edt6,row2_edt7;
	EditText row2_edt8,row2_edt9,row2_edt10,row2_edt11,row2_edt12,row2_edt13,row2_edt14;
	EditText row2_edt15,row2_edt16,row2_edt17,row2_edt18,row2_edt19,row2_edt20;
	EditText row2_edt21,row2_edt22,row2_edt23,row2_edt24,row2_edt25,row2_edt26,row2_edt27;
	EditText row2_edt28,row2_edt29,row2_edt30,row2_edt31,row2_edt32,row2_edt33,row2_edt34;
	
	/**
	 * Rebate amount per measure, bound to rbt_row3_amntEdt1 to 28, at positions 79 to 106 in the
	 * page string. For most measures, a non-empty amount is what turns on the detail checks in
	 * isFillCheck. An empty amount means the measure is skipped.
	 */
	EditText row3_edt1,row3_edt2,row3_edt3,row3_edt4,row3_edt5,row3_edt6,row3_edt7,row3_edt8,row3_edt9,row3_edt10,row3_edt11,row3_edt12,row3_edt13,row3_edt14,row3_edt15,row3_edt16,row3_edt17,row3_edt18;
	EditText row3_edt19,row3_edt20,row3_edt21,row3_edt22,row3_edt23,row3_edt24,row3_edt25,row3_edt26,row3_edt27,row3_edt28;
	
	/**
	 * Total incentive payment. It is bound to the 29th id of the rebate amount series but kept
	 * apart from the row3 fields. It is the only field isFillCheck always requires. It is the last
	 * line of the summary and the XML, and the final value (index 107) of the page string, with no
	 * "$$$" after it.
	 */
	EditText pay_edt;
	Button nextbutton;

	/**
	 * Home icon. onClick saves the page without validation and then returns to MainActivity.
	 */
	ImageView go_home;
	
	/**
	 * Binds every view once, registers the two click handlers and builds the gesture detector. It
	 * restores no values itself; onResume runs after it and fills the fields from stored data.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below. Before it, every lookup
		// returns null and the first setOnClickListener call throws.
		setContentView(R.layout.rebate3);
		
		// The cast needs the manifest to name FormApp as the application class. Any other
		// Application class makes it throw ClassCastException here, before any field is bound.
		app = (FormApp) getApplicationContext();
		
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper_rbt3);
		
		
		pay_edt = (EditText) findViewById(R.id.rbt_row3_amntEdt29);
		
		go_home = (ImageView) findViewById(R.id.gohome_btn);
		// Both clickable views use this activity as their listener, and onClick tells them apart
		// by view id.
		go_home.setOnClickListener(this);

		// The next button leads to the checked forward path in getAllData.
		nextbutton = (Button) findViewById(R.id.next_rebate_3_btn) ;
		nextbutton.setOnClickListener(this);
		
		// Each field is bound by its own number (row1_edtN to mea_row1_EdtN). The numbering is
		// also the order used by the "$$$" string, so binding a field to a different id changes
		// which stored value is restored into it.
		row1_edt1 = (EditText) findViewById(R.id.mea_row1_Edt1);
		row1_edt2 = (EditText) findViewById(R.id.mea_row1_Edt2);
		row1_edt3 = (EditText) findViewById(R.id.mea_row1_Edt3);
		row1_edt4 = (EditText) findViewById(R.id.mea_row1_Edt4);
		row1_edt5 = (EditText) findViewById(R.id.mea_row1_Edt5);
		row1_edt6 = (EditText) findViewById(R.id.mea_row1_Edt6);
		row1_edt7 = (EditText) findViewById(R.id.mea_row1_Edt7);
		row1_edt8 = (EditText) findViewById(R.id.mea_row1_Edt8);
		row1_edt9 = (EditText) findViewById(R.id.mea_row1_Edt9);
		row1_edt10 = (EditText) findViewById(R.id.mea_row1_Edt10);
		
		row1_edt11 = (EditText) findViewById(R.id.mea_row1_Edt11);
		row1_edt12 = (EditText) findViewById(R.id.mea_row1_Edt12); 
		row1_edt13 = (EditText) findViewById(R.id.mea_row1_Edt13);
		row1_edt14 = (EditText) findViewById(R.id.mea_row1_Edt14);
		row1_edt15 = (EditText) findViewById(R.id.mea_row1_Edt15);
		row1_edt16 = (EditText) findViewById(R.id.mea_row1_Edt16);
		row1_edt17 = (EditText) findViewById(R.id.mea_row1_Edt17);
		row1_edt18 = (EditText) findViewById(R.id.mea_row1_Edt18);
		row1_edt19 = (EditText) findViewById(R.id.mea_row1_Edt19);
		row1_edt20 = (EditText) findViewById(R.id.mea_row1_Edt20);
		row1_edt21 = (EditText) findViewById(R.id.mea_row1_Edt21);
		row1_edt22 = (EditText) findViewById(R.id.mea_row1_Edt22);
		row1_edt23 = (EditText) findViewById(R.id.mea_row1_Edt23);
		row1_edt24 = (EditText) findViewById(R.id.mea_row1_Edt24);
		row1_edt25 = (EditText) findViewById(R.id.mea_row1_Edt25);
		row1_edt26 = (EditText) findViewById(R.id.mea_row1_Edt26);
		row1_edt27 = (EditText) findViewById(R.id.mea_row1_Edt27);
		row1_edt28 = (EditText) findViewById(R.id.mea_row1_Edt28);
		row1_edt29 = (EditText) findViewById(R.id.mea_row1_Edt29);
		row1_edt30 = (EditText) findViewById(R.id.mea_row1_Edt30);
		row1_edt31 = (EditText) findViewById(R.id.mea_row1_Edt31);
		row1_edt32 = (EditText) findViewById(R.id.mea_row1_Edt32);
		row1_edt33 = (EditText) findViewById(R.id.mea_row1_Edt33);
		row1_edt34 = (EditText) findViewById(R.id.mea_row1_Edt34);
		row1_edt35 = (EditText) findViewById(R.id.mea_row1_Edt35);
		row1_edt36 = (EditText) findViewById(R.id.mea_row1_Edt36);
		row1_edt37 = (EditText) findViewById(R.id.mea_row1_Edt37);
		row1_edt38 = (EditText) findViewById(R.id.mea_row1_Edt38);
		row1_edt39 = (EditText) findViewById(R.id.mea_row1_Edt39);
		row1_edt40 = (EditText) findViewById(R.id.mea_row1_Edt40);
		row1_edt41 = (EditText) findViewById(R.id.mea_row1_Edt41);
		row1_edt42 = (EditText) findViewById(R.id.mea_row1_Edt42);
		row1_edt43 = (EditText) findViewById(R.id.mea_row1_Edt43);
		row1_edt44 = (EditText) findViewById(R.id.mea_row1_Edt44);
		row1_edt45 = (EditText) findViewById(R.id.mea_row1_Edt45);
		
		// Row two follows the same pattern with mea_row2_Edt ids. Its 34 values come right after
		// row one's 45 in the stored string.
		row2_edt1 = (EditText) findViewById(R.id.mea_row2_Edt1);
		row2_edt2 = (EditText) findViewById(R.id.mea_row2_Edt2);
		row2_edt3 = (EditText) findViewById(R.id.mea_row2_Edt3);
		row2_edt4 = (EditText) findViewById(R.id.mea_row2_Edt4);
		row2_edt5 = (EditText) findViewById(R.id.mea_row2_Edt5);
		row2_edt6 = (EditText) findViewById(R.id.mea_row2_Edt6);
		row2_edt7 = (EditText) findViewById(R.id.mea_row2_Edt7); 
		row2_edt8 = (EditText) findViewById(R.id.mea_row2_Edt8);
		row2_edt9 = (EditText) findViewById(R.id.mea_row2_Edt9);
		row2_edt10 = (EditText) findViewById(R.id.mea_row2_Edt10);
		row2_edt11 = (EditText) findViewById(R.id.mea_row2_Edt11);
		row2_edt12 = (EditText) findViewById(R.id.mea_row2_Edt12);
		row2_edt13 = (EditText) findViewById(R.id.mea_row2_Edt13);
		row2_edt14 = (EditText) findViewById(R.id.mea_row2_Edt14);
		row2_edt15 = (EditText) findViewById(R.id.mea_row2_Edt15); 
		row2_edt16 = (EditText) findViewById(R.id.mea_row2_Edt16);
		row2_edt17 = (EditText) findViewById(R.id.mea_row2_Edt17);
		row2_edt18 = (EditText) findViewById(R.id.mea_row2_Edt18);
		row2_edt19 = (EditText) findViewById(R.id.mea_row2_Edt19);
		row2_edt20 = (EditText) findViewById(R.id.mea_row2_Edt20);
		row2_edt21 = (EditText) findViewById(R.id.mea_row2_Edt21);
		row2_edt22 = (EditText) findViewById(R.id.mea_row2_Edt22); 
		row2_edt23 = (EditText) findViewById(R.id.mea_row2_Edt23);
		row2_edt24 = (EditText) findViewById(R.id.mea_row2_Edt24);
		row2_edt25 = (EditText) findViewById(R.id.mea_row2_Edt25); 
		row2_edt26 = (EditText) findViewById(R.id.mea_row2_Edt26);
		row2_edt27 = (EditText) findViewById(R.id.mea_row2_Edt27); 
		row2_edt28 = (EditText) findViewById(R.id.mea_row2_Edt28); 
		row2_edt29 = (EditText) findViewById(R.id.mea_row2_Edt29); 
		row2_edt30 = (EditText) findViewById(R.id.mea_row2_Edt30); 
		row2_edt31 = (EditText) findViewById(R.id.mea_row2_Edt31);
		row2_edt32 = (EditText) findViewById(R.id.mea_row2_Edt32); 
		row2_edt33 = (EditText) findViewById(R.id.mea_row2_Edt33); 
		row2_edt34 = (EditText) findViewById(R.id.mea_row2_Edt34); 

		// Row three uses rbt_row3_amntEdt ids 1 to 28; id 29 of the same series was bound to
		// pay_edt above.
		row3_edt1 = (EditText) findViewById(R.id.rbt_row3_amntEdt1);
		row3_edt2 = (EditText) findViewById(R.id.rbt_row3_amntEdt2);
		row3_edt3 = (EditText) findViewById(R.id.rbt_row3_amntEdt3);
		row3_edt4 = (EditText) findViewById(R.id.rbt_row3_amntEdt4);
		row3_edt5 = (EditText) findViewById(R.id.rbt_row3_amntEdt5);
		row3_edt6 = (EditText) findViewById(R.id.rbt_row3_amntEdt6);
		row3_edt7 = (EditText) findViewById(R.id.rbt_row3_amntEdt7);
		row3_edt8 = (EditText) findViewById(R.id.rbt_row3_amntEdt8);
		row3_edt9 = (EditText) findViewById(R.id.rbt_row3_amntEdt9);
		row3_edt10 = (EditText) findViewById(R.id.rbt_row3_amntEdt10);
		row3_edt11 = (EditText) findViewById(R.id.rbt_row3_amntEdt11);
		row3_edt12 = (EditText) findViewById(R.id.rbt_row3_amntEdt12);
		row3_edt13 = (EditText) findViewById(R.id.rbt_row3_amntEdt13);
		row3_edt14 = (EditText) findViewById(R.id.rbt_row3_amntEdt14);
		row3_edt15 = (EditText) findViewById(R.id.rbt_row3_amntEdt15);
		row3_edt16 = (EditText) findViewById(R.id.rbt_row3_amntEdt16);
		row3_edt17 = (EditText) findViewById(R.id.rbt_row3_amntEdt17);
		row3_edt18 = (EditText) findViewById(R.id.rbt_row3_amntEdt18);
		row3_edt19 = (EditText) findViewById(R.id.rbt_row3_amntEdt19);
		row3_edt20 = (EditText) findViewById(R.id.rbt_row3_amntEdt20);
		row3_edt21 = (EditText) findViewById(R.id.rbt_row3_amntEdt21);
		row3_edt22 = (EditText) findViewById(R.id.rbt_row3_amntEdt22);
		row3_edt23 = (EditText) findViewById(R.id.rbt_row3_amntEdt23);
		row3_edt24 = (EditText) findViewById(R.id.rbt_row3_amntEdt24);
		row3_edt25 = (EditText) findViewById(R.id.rbt_row3_amntEdt25);
		row3_edt26 = (EditText) findViewById(R.id.rbt_row3_amntEdt26);
		row3_edt27 = (EditText) findViewById(R.id.rbt_row3_amntEdt27);
		row3_edt28 = (EditText) findViewById(R.id.rbt_row3_amntEdt28);  
		
		// Gesture detection
				gestureDetector = new GestureDetector(new MyGestureDetector());
				// Passes each event straight to gestureDetector and returns its result, so a true
				// return marks the touch as consumed by the fling handling.
				gestureListener = new View.OnTouchListener() {
				    public boolean onTouch(View v, MotionEvent event) {
				        return gestureDetector.onTouchEvent(event);
				    }
				};
	}

	/**
	 * Only the two ids registered in onCreate are handled. A click from any other view id falls
	 * through the switch and does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		

		case R.id.gohome_btn :
			// The home path saves first, so the summary, XML and database record hold what was
			// typed even when required fields are still blank. It leaves the page only after that.
			// No isFillCheck runs here.
			getAllDataPrev();
			 goHome();
		 
		break;
		case R.id.next_rebate_3_btn:
			// Forward navigation happens inside getAllData and only when its fill check passes. If
			// the check fails, the user sees an alert and stays on this page.
			getAllData();
			
			
			break;
		}
	}
	
/**
 * Starts MainActivity without calling finish here. Removing this page from the back stack relies
 * on the intent flag below.
 */
public void goHome(){
		
		Intent i =new Intent(getApplicationContext(), MainActivity.class);
	    // FLAG_ACTIVITY_CLEAR_TOP closes every activity above MainActivity when MainActivity is
	    // already in the task. That removes this page, and any other pages above MainActivity,
	    // from the back stack in one step.
	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(i);
		
	}
	
	/**
	 * Intercepts only the back key, which behaves like the left-to-right fling: save without
	 * checks, then finish. Every other key returns false without calling super, so this method
	 * reports it as not handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret_val = false;
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			
			// The save runs before finish, so the summary, XML and database record hold the
			// current values by the time the previous page comes back.
			getAllDataPrev();
			 finish();
			
			// Returning true consumes the back press, so the default back handling does not also
			// run for this key.
			ret_val = true;
		}

		return ret_val;

		}

	/**
	 * Captures the page for backward or home navigation. It does the same three writes as
	 * getAllData: summary text, then the "$$$" page store with its database write, then the XML.
	 * It skips isFillCheck and starts no activity, so partial entries are kept exactly as typed.
	 * The caller decides where to go next.
	 */
	private void getAllDataPrev()
	{
		StringBuilder sb = new StringBuilder();
		
			
		// Each summary line is a label ending in " =", then the raw field text and a newline.
		// Values are not escaped here, unlike in the XML below. For example, 250 in row3_edt1
		// gives "Comprehensive Home Assessment Refund Rebate Amount =250", and an empty field
		// leaves the line ending at "=".
		sb.append("Comprehensive Home Assessment Refund Rebate Amount =" + row3_edt1.getText().toString() + "\n");
		sb.append("Silver Savings Bonus Rebate Amount =" +row3_edt2.getText().toString() + "\n");
		sb.append("Gold Savings Bonus Rebate Amount =" +row3_edt3.getText().toString() + "\n");
		sb.append("Platinum Savings Bonus Rebate Amount =" +row3_edt4.getText().toString() + "\n");
		sb.append("Whole House Improvement Bonus Rebate Amount =" +row3_edt5.getText().toString() + "\n");
		
		sb.append("Air Sealing 20 reduction Rebate Amount =" +row3_edt6.getText().toString() + "\n");
		// Lines are grouped by measure, with the rebate amount first and its details after it. The
		// summary order therefore follows the measures, not the row1, row2, row3 order of the
		// stored page string.
		sb.append("Test in Air Sealing 20 =" +row1_edt1.getText().toString() + "\n");
		sb.append("Test out Air Sealing 20 =" +row2_edt1.getText().toString() + "\n");
	    
		sb.append("Air Sealing 30 reduction Rebate Amount =" +row3_edt7.getText().toString() + "\n");
		sb.append("Test in Air Sealing 30 =" +row1_edt2.getText().toString() + "\n");
		sb.append("Test out Air Sealing 30 =" +row2_edt2.getText().toString() + "\n");
	    
		sb.append("Air Sealing 50 reduction Rebate Amount =" +row3_edt8.getText().toString() + "\n");
		sb.append("Test in Air Sealing 50 =" +row1_edt3.getText().toString() + "\n");
		sb.append("Test out Air Sealing 50 =" +row2_edt3.getText().toString() + "\n");

		sb.append("Duct Sealing 15 reduction Rebate Amount =" +row3_edt9.getText().toString() + "\n");
		sb.append("Test in Duct Sealing 15 =" +row1_edt4.getText().toString() + "\n");
		sb.append("Test out Duct Sealing 15 =" +row2_edt4.getText().toString() + "\n");

		sb.append("Duct Sealing 30 reduction Rebate Amount =" +row3_edt10.getText().toString() + "\n");
		sb.append("Test in Duct Sealing 30 =" +row1_edt5.getText().toString() + "\n");
		sb.append("Test out Duct Sealing 30 =" +row2_edt5.getText().toString() + "\n");

		sb.append("Duct Insulation Rebate Amount =" +row3_edt11.getText().toString() + "\n");
		sb.append("Roof Attic Insulation Rebate Amount =" +row3_edt12.getText().toString() + "\n");
		// Each insulation measure has the same shape: the amount from row three, existing and
		// installed R-values from row one, then a length or area from row two.
		sb.append("Existing Rvalue Roof Attic Insulation =" +row1_edt6.getText().toString() + "\n");
		sb.append("Installed Rvalue Roof Attic Insulation =" +row1_edt7.getText().toString() + "\n");

		sb.append("Linear feet installed Roof Attic Insulation =" +row2_edt6.getText().toString() + "\n");
		sb.append("Above Grade Wall Insulation Rebate Amount =" +row3_edt13.getText().toString() + "\n");
		sb.append("Existing Rvalue Above Grade Wall =" +row1_edt8.getText().toString() + "\n");
		sb.append("Installed Rvalue Above Grade Wall =" +row1_edt9.getText().toString() + "\n");

		sb.append("Square feet installed Above Grade Wall =" +row2_edt7.getText().toString() + "\n");
		sb.append("Basement Wall Insulation Rebate Amount =" +row3_edt14.getText().toString() + "\n");
		sb.append("Existing Rvalue Basement Wall =" +row1_edt10.getText().toString() + "\n");
		sb.append("Installed Rvalue Basement Wall =" +row1_edt11.getText().toString() + "\n");

		sb.append("Square feet installed Basement Wall =" +row2_edt8.getText().toString() + "\n");
		sb.append("Crawlspace Insulation Rebate Amount =" +row3_edt15.getText().toString() + "\n");
		sb.append("Existing Rvalue Crawlspace Insulation =" +row1_edt12.getText().toString() + "\n");
		sb.append("Installed Rvalue Crawlspace Insulation =" +row1_edt13.getText().toString() + "\n");

		sb.append("Square feet installed Crawlspace Insulation =" +row2_edt9.getText().toString() + "\n");
		sb.append("Floor Insulation Rebate Amount =" +row3_edt16.getText().toString() + "\n");
		sb.append("Existing Rvalue Floor Insulation =" +row1_edt14.getText().toString() + "\n");
		sb.append("Installed Rvalue Floor Insulation =" +row1_edt15.getText().toString() + "\n");

		sb.append("Square feet installed Floor Insulation =" +row2_edt10.getText().toString() + "\n");
		sb.append("Rim Joist Insulation Rebate Amount =" +row3_edt17.getText().toString() + "\n");
		sb.append("Existing Rvalue Rim Joist Insulation =" +row1_edt16.getText().toString() + "\n");
		sb.append("Installed Rvalue Rim Joist Insulation =" +row1_edt17.getText().toString() + "\n");

		sb.append("Square feet installed Rim Joist Insulation =" +row2_edt11.getText().toString() + "\n");
		sb.append("Natural Gas Furnace Rebate Amount 94 =" +row3_edt18.getText().toString() + "\n");
		sb.append("Model Number Natural Gas Furnace =" +row1_edt18.getText().toString() + "\n");
		sb.append("Serial Number Natural Gas Furnace = =" +row1_edt19.getText().toString() + "\n");
		sb.append("AFUE Natural Gas Furnace =" +row2_edt12.getText().toString() + "\n");
		sb.append("kBtu hr Capacity Natural Gas Furnace =" +row2_edt13.getText().toString() + "\n");
		sb.append("Permit Number Natural Gas Furnace =" +row1_edt20.getText().toString() + "\n");

		sb.append("Operations Maint Furnace Tuneup Rebate Amount =" +row3_edt19.getText().toString() + "\n");
		sb.append("Model Number OM Furnace =" +row1_edt21.getText().toString() + "\n");
		sb.append("Serial Number OM Furnace =" +row1_edt22.getText().toString() + "\n");
		sb.append("Name Plate AFUE OM Furnace =" +row2_edt14.getText().toString() + "\n");
		sb.append("kBtu hr Capacity OM Furnace =" +row2_edt15.getText().toString() + "\n");


		sb.append("ECM Motor Rebate Amount =" +row3_edt20.getText().toString() + "\n");
		
		sb.append("Natural Gas Boiler Rebate Amount 90 =" +row3_edt21.getText().toString() + "\n");
		sb.append("Model Number Natural Gas Boiler =" +row1_edt23.getText().toString() + "\n");
		sb.append("Serial Number Natural Gas Boiler =" +row1_edt24.getText().toString() + "\n");
		sb.append("AFUE Natural Gas Boiler =" +row2_edt16.getText().toString() + "\n");
		sb.append("kBtu hr Capacity Natural Gas Boiler =" +row2_edt17.getText().toString() + "\n");
		sb.append("Permit Number Natural Gas Boiler =" +row1_edt25.getText().toString() + "\n");

		sb.append("Split System Central AC Rebate Amount =" +row3_edt22.getText().toString() + "\n");
		sb.append("Condenser Model Number Split System Central AC =" +row1_edt26.getText().toString() + "\n");
		sb.append("Condenser Serial Number Split System Central AC =" +row1_edt27.getText().toString() + "\n");
		sb.append("Indoor Coil Model Number Split System Central AC =" +row1_edt28.getText().toString() + "\n");
		sb.append("Indoor Coil Serial Number Split System Central AC =" +row1_edt29.getText().toString() + "\n");
		sb.append("SEER Split System Central AC =" +row2_edt18.getText().toString() + "\n");
		sb.append("Tons Split System Central AC =" +row2_edt19.getText().toString() + "\n");

		// Which row holds a given detail varies by measure. The Split System permit comes from
		// row2_edt20, while the furnace and boiler permits come from row one. Check the widget,
		// not the label's place in the pattern, before editing a line. The XML and isFillCheck use
		// the same pairings.
		sb.append("Permit Number Split System Central AC =" +row2_edt20.getText().toString() + "\n");
		sb.append("Operations Maint Central AC Tuneup Rebate Amount =" +row3_edt23.getText().toString() + "\n");
		sb.append("Condenser Model Number OM CentralAC =" +row1_edt30.getText().toString() + "\n");
		sb.append("Condenser Serial Number OM CentralAC =" +row1_edt31.getText().toString() + "\n");
		sb.append("Name Plate SEER OM CentralAC =" +row2_edt21.getText().toString() + "\n");
		sb.append("Tons OM CentralAC =" +row2_edt22.getText().toString() + "\n");
		sb.append("Air Source Heat Pump Rebate Amount =" +row3_edt24.getText().toString() + "\n");
		sb.append("Outdoor Unit Model Number Air Source Heat Pump =" +row1_edt32.getText().toString() + "\n");
		sb.append("Outdoor Unit Serial Number Air Source Heat Pump =" +row1_edt33.getText().toString() + "\n");
		sb.append("Indoor Coil Model Number Air Source Heat Pump =" +row1_edt34.getText().toString() + "\n");
		// The indoor coil serial for both heat pumps is read from row two, not row one.
		// isFillCheck checks the same fields for these measures.
		sb.append("Indoor Coil Serial Number Air Source Heat Pump =" +row2_edt23.getText().toString() + "\n");

		sb.append("SEER Air Source Heat Pump =" +row2_edt24.getText().toString() + "\n");
		sb.append("Tons Air Source Heat Pump =" +row2_edt25.getText().toString() + "\n");
		sb.append("Permit Number Air Source Heat Pump =" +row1_edt35.getText().toString() + "\n");
		sb.append("Ground Source Heat Pump Rebate Amount =" +row3_edt25.getText().toString() + "\n");
		sb.append("Outdoor Unit Model Number Ground Source Heat Pump =" +row1_edt36.getText().toString() + "\n");
		sb.append("Outdoor Unit Serial Number Ground Source Heat Pump =" +row1_edt37.getText().toString() + "\n");
		sb.append("Indoor Coil Model Number Ground Source Heat Pump =" +row1_edt38.getText().toString() + "\n");
		sb.append("Indoor Coil Serial Number Ground Source Heat Pump =" +row2_edt26.getText().toString() + "\n");
		sb.append("SEER Ground Source Heat Pump =" +row2_edt27.getText().toString() + "\n");
		sb.append("Tons Ground Source Heat Pump =" +row2_edt28.getText().toString() + "\n");
		sb.append("Permit Number Ground Source Heat Pump =" +row1_edt39.getText().toString() + "\n");
		sb.append("Tankless Water Heater 82 Rebate Amount =" +row3_edt26.getText().toString() + "\n");
		sb.append("Model Number Tankless Water Heater 82 =" +row1_edt40.getText().toString() + "\n");
		sb.append("Serial Number Tankless Water Heater 82 =" +row1_edt41.getText().toString() + "\n");
		sb.append("EF Tankless Water Heater 82 =" +row2_edt29.getText().toString() + "\n");
		sb.append("Permit Number Tankless Water Heater 82 =" +row2_edt30.getText().toString() + "\n");
		sb.append("High Efficiency Gas Water Heater Rebate Amount =" +row3_edt27.getText().toString() + "\n");
		sb.append("Model Number HE Gas Water Heater 67 =" +row1_edt42.getText().toString() + "\n");
		sb.append("Serial Number HE Gas Water Heater 67 =" +row1_edt43.getText().toString() + "\n");
		sb.append("EF HE Gas Water Heater 67 =" +row2_edt31.getText().toString() + "\n");
		sb.append("Permit Number HE Gas Water Heater 67 =" +row2_edt32.getText().toString() + "\n");
		sb.append("Window Replacement Rebate Amount =" +row3_edt28.getText().toString() + "\n");

		sb.append("U factor Window Replacement =" +row1_edt44.getText().toString() + "\n");
		sb.append("Number of Windows Installed Window Replacement =" +row1_edt45.getText().toString() + "\n");
		sb.append("SHGC Window Replacement =" +row2_edt33.getText().toString() + "\n");
		sb.append("Total Square Feet Window Replacement =" +row2_edt34.getText().toString() + "\n");
		// The total comes last and has no trailing newline, so the summary ends exactly at the
		// payment value.
		sb.append("Total Incentive Payment  = " +pay_edt.getText().toString());
		
		
		
		String str = (sb.toString());
		// setRbtform3_info receives only the readable summary. The XML goes through
		// setTemp_formRBT3 further down, and storePageData sets the positional page string.
		app.setRbtform3_info(str);
		// storePageData updates the in-memory page string and also writes the database record, so
		// every backward exit saves to the database as well.
		storePageData();
		
		
		/***************************************XML STORE***************************************/

		String str_xml1 = "<ApplicationDataItem><SectionName>HomePerformanceMeasures</SectionName>" +
					"<SectionNumber>3</SectionNumber>" +
					"<SectionDataItem><field>Comprehensive Home Assessment Refund_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt1.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Silver_Savings_Bonus_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt2.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Gold_Savings_Bonus_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt3.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Platinum_Savings_Bonus_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt4.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Whole_House_Improvement_Bonus_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt5.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Air_Sealing_20_reduction_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt6.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_in_Air_Sealing_20</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt1.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_out_Air_Sealing_20</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt1.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Air_Sealing_30_reduction_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt7.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_in_Air_Sealing_30</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt2.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_out_Air_Sealing_30</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt2.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +	
					
					"<SectionDataItem><field>Air_Sealing_50_reduction_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt8.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_in_Air_Sealing_50</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt3.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_out_Air_Sealing_50</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt3.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					
					"<SectionDataItem><field>Duct_Sealing_15_reduction_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt9.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_in_Duct_Sealing_15</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt4.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_out_Duct_Sealing_15</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt4.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					
					"<SectionDataItem><field>Duct_Sealing_30_reduction_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt10.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_in_Duct_Sealing_30</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt5.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Test_out_Duct_Sealing_30</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt5.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Duct_Insulation_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt11.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Roof_Attic_Insulation_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt12.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Existing_Rvalue_Roof_Attic_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt6.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Installed_Rvalue_Roof_Attic_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt7.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Linear_feet_installed_Roof_Attic_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt6.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +	
					
					
					"<SectionDataItem><field>Above_Grade_Wall_Insulation_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt13.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Existing_Rvalue_Above_Grade_Wall</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt8.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Installed_Rvalue_Above_Grade_Wall</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt9.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Square_feet_installed_Above_Grade_Wall</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt7.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +	
					
					
					"<SectionDataItem><field>Basement_Wall_Insulation_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt14.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Existing_Rvalue_Basement_Wall</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt10.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Installed_Rvalue_Basement_Wall</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt11.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Square_feet_installed_Basement_Wall</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt8.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +	
					
					
					
					"<SectionDataItem><field>Crawlspace_Insulation_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt15.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Existing_Rvalue_Crawlspace_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt12.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Installed_Rvalue_Crawlspace_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt13.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Square_feet_installed_Crawlspace_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt9.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
										
					"<SectionDataItem><field>Floor_Insulation_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt16.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Existing_Rvalue_Floor_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt14.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Installed_Rvalue_Floor_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt15.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Square_feet_installed_Floor_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt10.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +	
					
					
					
					"<SectionDataItem><field>Rim_Joist_Insulation_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt17.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Existing_Rvalue_Rim_Joist_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt16.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Installed_Rvalue_Rim_Joist_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt17.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Square_feet_installed_Rim_Joist_Insulation</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt11.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +	
					
					
					
					"<SectionDataItem><field>Natural_Gas_Furnace_Rebate_Amount_94</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt18.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Model_Number_Natural_Gas_Furnace</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt18.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Serial_Number_Natural_Gas_Furnace</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt19.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>AFUE_Natural_Gas_Furnace</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt12.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +	
					"<SectionDataItem><field>kBtu_hr_Capacity_Natural_Gas_Furnace</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt13.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Permit_Number_Natural_Gas_Furnace</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt20.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					
					"<SectionDataItem><field>Operations_Maint_Furnace_Tuneup_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt19.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Model_Number_OM_Furnace</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt21.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Serial_Number_OM_Furnace</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt22.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Name_Plate_AFUE_OM_Furnace</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt14.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>kBtu_hr_Capacity_OM_Furnace</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt15.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					
					
					
					
					
					"<SectionDataItem><field>ECM_Motor_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt20.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					
					
					"<SectionDataItem><field>Natural_Gas_Boiler_Rebate_Amount_90</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt21.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Model_Number_Natural_Gas_Boiler</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt23.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Serial_Number_Natural_Gas_Boiler</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt24.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>AFUE_Natural_Gas_Boiler</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt16.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>kBtu_hr_Capacity_Natural_Gas_Boiler</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt17.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Permit_Number_Natural_Gas_Boiler</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt25.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					
					
					"<SectionDataItem><field>Split_System_Central_AC_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt22.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Condenser_Model_Number_Split_System_Central_AC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt26.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Condenser_Serial_Number_Split_System_Central_AC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt27.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Indoor_Coil_Model_Number_Split_System_Central_AC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt28.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Indoor_Coil_Serial_Number_Split_System_Central_AC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt29.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>SEER_Split_System_Central_AC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt18.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Tons_Split_System_Central_AC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt19.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Permit_Number_Split_System_Central_AC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt20.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					
					
					"<SectionDataItem><field>Operations_Maint_Central_AC_Tuneup_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt23.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Condenser_Model_Number_OM_CentralAC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt30.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Condenser_Serial_Number_OM_CentralAC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt31.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Name_Plate_SEER_OM_CentralAC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt21.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Tons_OM_CentralAC</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt22.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Air_Source_Heat_Pump_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt24.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Outdoor_Unit_Model_Number_Air_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt32.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Outdoor_Unit_Serial_Number_Air_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt33.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Indoor_Coil_Model_Number_Air_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt34.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Indoor_Coil_Serial_Number_Air_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt23.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>SEER_Air_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt24.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Tons_Air_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt25.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Permit_Number_Air_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt35.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Ground_Source_Heat_Pump_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt25.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Outdoor_Unit_Model_Number_Ground_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt36.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Outdoor_Unit_Serial_Number_Ground_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt37.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Indoor_Coil_Model_Number_Ground_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt38.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Indoor_Coil_Serial_Number_Ground_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt26.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>SEER_Ground_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt27.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Tons_Ground_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt28.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Permit_Number_Ground_Source_Heat_Pump</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt39.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Tankless_Water_Heater_82_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt26.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Model_Number_Tankless_Water_Heater_82</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt40.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Serial_Number_Tankless_Water_Heater_82</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt41.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>EF_Tankless_Water_Heater_82</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt29.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Permit_Number_Tankless_Water_Heater_82</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt30.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>High_Efficiency_Gas_Water_Heater_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt27.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Model_Number_HE_Gas_Water_Heater_67</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt42.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Serial_Number_HE_Gas_Water_Heater_67</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt43.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>EF_HE_Gas_Water_Heater_67</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt31.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Permit_Number_HE_Gas_Water_Heater_67</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt32.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"<SectionDataItem><field>Window_Replacement_Rebate_Amount</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt28.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>U_factor_Window_Replacement</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt44.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Number_of_Windows_Installed_Window_Replacement</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt45.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>SHGC_Window_Replacement</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt33.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Total_Square_Feet_Window_Replacement</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt34.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					"<SectionDataItem><field>Total_Incentive_Payment</field>" +
					"<subselectionvalues><value>"+app.replaceWithEscapeChar(pay_edt.getText().toString())+"</value>" +
					"</subselectionvalues></SectionDataItem>" +
					
					"</ApplicationDataItem>";
			
		// The XML section is copied into a new String before it is stored. Its section number is
		// 3, and its field tags come in the same order as the summary. Only the value text passes
		// through replaceWithEscapeChar; the field names are fixed literals.
		String temp_str = new String(str_xml1);
		
		// The XML is kept on the FormApp object; this method does not send it anywhere. A later
		// save overwrites it.
		app.setTemp_formRBT3(temp_str);
		
		/**************************************** XML END**********************************************/
	
	}
	
	
	  /**
	   * Runs before any view sees the touch. When the detector reports the event as handled, super
	   * is skipped and the views on the page do not receive that event. Otherwise normal dispatch
	   * continues, so taps and typing reach the fields.
	   */
	  public boolean dispatchTouchEvent(MotionEvent ev) {
			// With MyGestureDetector as the listener, a true result here comes from onFling
			// returning true. That happens after a recognised horizontal swipe, or after an
			// exception inside the handler.
			if (gestureDetector.onTouchEvent(ev)) {
				return true;
			} else {
				return super.dispatchTouchEvent(ev);
			}
		}
	
  /**
   * Forward step of the page. Nothing is captured or stored unless isFillCheck passes. On success
   * it writes the summary, then the "$$$" page string (and the database record, through
   * storePageData), then the XML, and opens Rebate_Survay_fillable4. This activity is not
   * finished, so coming back from the next page resumes it and onResume refills the fields.
   */
  private void getAllData() {
	  
	  if(isFillCheck())
	  {
		  // The summary and XML below must stay identical to those in getAllDataPrev. Both paths
		  // feed the same FormApp setters, so a label changed in only one of them makes the stored
		  // text depend on how the user left the page.
		  StringBuilder sb = new StringBuilder();
			
			
			sb.append("Comprehensive Home Assessment Refund Rebate Amount =" + row3_edt1.getText().toString() + "\n");
			sb.append("Silver Savings Bonus Rebate Amount =" +row3_edt2.getText().toString() + "\n");
			sb.append("Gold Savings Bonus Rebate Amount =" +row3_edt3.getText().toString() + "\n");
			sb.append("Platinum Savings Bonus Rebate Amount =" +row3_edt4.getText().toString() + "\n");
			sb.append("Whole House Improvement Bonus Rebate Amount =" +row3_edt5.getText().toString() + "\n");
			
			sb.append("Air Sealing 20 reduction Rebate Amount =" +row3_edt6.getText().toString() + "\n");
			sb.append("Test in Air Sealing 20 =" +row1_edt1.getText().toString() + "\n");
			sb.append("Test out Air Sealing 20 =" +row2_edt1.getText().toString() + "\n");
		    
			sb.append("Air Sealing 30 reduction Rebate Amount =" +row3_edt7.getText().toString() + "\n");
			sb.append("Test in Air Sealing 30 =" +row1_edt2.getText().toString() + "\n");
			sb.append("Test out Air Sealing 30 =" +row2_edt2.getText().toString() + "\n");
		    
			sb.append("Air Sealing 50 reduction Rebate Amount =" +row3_edt8.getText().toString() + "\n");
			sb.append("Test in Air Sealing 50 =" +row1_edt3.getText().toString() + "\n");
			sb.append("Test out Air Sealing 50 =" +row2_edt3.getText().toString() + "\n");

			sb.append("Duct Sealing 15 reduction Rebate Amount =" +row3_edt9.getText().toString() + "\n");
			sb.append("Test in Duct Sealing 15 =" +row1_edt4.getText().toString() + "\n");
			sb.append("Test out Duct Sealing 15 =" +row2_edt4.getText().toString() + "\n");

			sb.append("Duct Sealing 30 reduction Rebate Amount =" +row3_edt10.getText().toString() + "\n");
			sb.append("Test in Duct Sealing 30 =" +row1_edt5.getText().toString() + "\n");
			sb.append("Test out Duct Sealing 30 =" +row2_edt5.getText().toString() + "\n");

			sb.append("Duct Insulation Rebate Amount =" +row3_edt11.getText().toString() + "\n");
			sb.append("Roof Attic Insulation Rebate Amount =" +row3_edt12.getText().toString() + "\n");
			sb.append("Existing Rvalue Roof Attic Insulation =" +row1_edt6.getText().toString() + "\n");
			sb.append("Installed Rvalue Roof Attic Insulation =" +row1_edt7.getText().toString() + "\n");

			sb.append("Linear feet installed Roof Attic Insulation =" +row2_edt6.getText().toString() + "\n");
			sb.append("Above Grade Wall Insulation Rebate Amount =" +row3_edt13.getText().toString() + "\n");
			sb.append("Existing Rvalue Above Grade Wall =" +row1_edt8.getText().toString() + "\n");
			sb.append("Installed Rvalue Above Grade Wall =" +row1_edt9.getText().toString() + "\n");

			sb.append("Square feet installed Above Grade Wall =" +row2_edt7.getText().toString() + "\n");
			sb.append("Basement Wall Insulation Rebate Amount =" +row3_edt14.getText().toString() + "\n");
			sb.append("Existing Rvalue Basement Wall =" +row1_edt10.getText().toString() + "\n");
			sb.append("Installed Rvalue Basement Wall =" +row1_edt11.getText().toString() + "\n");

			sb.append("Square feet installed Basement Wall =" +row2_edt8.getText().toString() + "\n");
			sb.append("Crawlspace Insulation Rebate Amount =" +row3_edt15.getText().toString() + "\n");
			sb.append("Existing Rvalue Crawlspace Insulation =" +row1_edt12.getText().toString() + "\n");
			sb.append("Installed Rvalue Crawlspace Insulation =" +row1_edt13.getText().toString() + "\n");

			sb.append("Square feet installed Crawlspace Insulation =" +row2_edt9.getText().toString() + "\n");
			sb.append("Floor Insulation Rebate Amount =" +row3_edt16.getText().toString() + "\n");
			sb.append("Existing Rvalue Floor Insulation =" +row1_edt14.getText().toString() + "\n");
			sb.append("Installed Rvalue Floor Insulation =" +row1_edt15.getText().toString() + "\n");

			sb.append("Square feet installed Floor Insulation =" +row2_edt10.getText().toString() + "\n");
			sb.append("Rim Joist Insulation Rebate Amount =" +row3_edt17.getText().toString() + "\n");
			sb.append("Existing Rvalue Rim Joist Insulation =" +row1_edt16.getText().toString() + "\n");
			sb.append("Installed Rvalue Rim Joist Insulation =" +row1_edt17.getText().toString() + "\n");

			sb.append("Square feet installed Rim Joist Insulation =" +row2_edt11.getText().toString() + "\n");
			sb.append("Natural Gas Furnace Rebate Amount 94 =" +row3_edt18.getText().toString() + "\n");
			sb.append("Model Number Natural Gas Furnace =" +row1_edt18.getText().toString() + "\n");
			sb.append("Serial Number Natural Gas Furnace = =" +row1_edt19.getText().toString() + "\n");
			sb.append("AFUE Natural Gas Furnace =" +row2_edt12.getText().toString() + "\n");
			sb.append("kBtu hr Capacity Natural Gas Furnace =" +row2_edt13.getText().toString() + "\n");
			sb.append("Permit Number Natural Gas Furnace =" +row1_edt20.getText().toString() + "\n");

			sb.append("Operations Maint Furnace Tuneup Rebate Amount =" +row3_edt19.getText().toString() + "\n");
			sb.append("Model Number OM Furnace =" +row1_edt21.getText().toString() + "\n");
			sb.append("Serial Number OM Furnace =" +row1_edt22.getText().toString() + "\n");
			sb.append("Name Plate AFUE OM Furnace =" +row2_edt14.getText().toString() + "\n");
			sb.append("kBtu hr Capacity OM Furnace =" +row2_edt15.getText().toString() + "\n");


			sb.append("ECM Motor Rebate Amount =" +row3_edt20.getText().toString() + "\n");
			
			sb.append("Natural Gas Boiler Rebate Amount 90 =" +row3_edt21.getText().toString() + "\n");
			sb.append("Model Number Natural Gas Boiler =" +row1_edt23.getText().toString() + "\n");
			sb.append("Serial Number Natural Gas Boiler =" +row1_edt24.getText().toString() + "\n");
			sb.append("AFUE Natural Gas Boiler =" +row2_edt16.getText().toString() + "\n");
			sb.append("kBtu hr Capacity Natural Gas Boiler =" +row2_edt17.getText().toString() + "\n");
			sb.append("Permit Number Natural Gas Boiler =" +row1_edt25.getText().toString() + "\n");

			sb.append("Split System Central AC Rebate Amount =" +row3_edt22.getText().toString() + "\n");
			sb.append("Condenser Model Number Split System Central AC =" +row1_edt26.getText().toString() + "\n");
			sb.append("Condenser Serial Number Split System Central AC =" +row1_edt27.getText().toString() + "\n");
			sb.append("Indoor Coil Model Number Split System Central AC =" +row1_edt28.getText().toString() + "\n");
			sb.append("Indoor Coil Serial Number Split System Central AC =" +row1_edt29.getText().toString() + "\n");
			sb.append("SEER Split System Central AC =" +row2_edt18.getText().toString() + "\n");
			sb.append("Tons Split System Central AC =" +row2_edt19.getText().toString() + "\n");

			sb.append("Permit Number Split System Central AC =" +row2_edt20.getText().toString() + "\n");
			sb.append("Operations Maint Central AC Tuneup Rebate Amount =" +row3_edt23.getText().toString() + "\n");
			sb.append("Condenser Model Number OM CentralAC =" +row1_edt30.getText().toString() + "\n");
			sb.append("Condenser Serial Number OM CentralAC =" +row1_edt31.getText().toString() + "\n");
			sb.append("Name Plate SEER OM CentralAC =" +row2_edt21.getText().toString() + "\n");
			sb.append("Tons OM CentralAC =" +row2_edt22.getText().toString() + "\n");
			sb.append("Air Source Heat Pump Rebate Amount =" +row3_edt24.getText().toString() + "\n");
			sb.append("Outdoor Unit Model Number Air Source Heat Pump =" +row1_edt32.getText().toString() + "\n");
			sb.append("Outdoor Unit Serial Number Air Source Heat Pump =" +row1_edt33.getText().toString() + "\n");
			sb.append("Indoor Coil Model Number Air Source Heat Pump =" +row1_edt34.getText().toString() + "\n");
			sb.append("Indoor Coil Serial Number Air Source Heat Pump =" +row2_edt23.getText().toString() + "\n");

			sb.append("SEER Air Source Heat Pump =" +row2_edt24.getText().toString() + "\n");
			sb.append("Tons Air Source Heat Pump =" +row2_edt25.getText().toString() + "\n");
			sb.append("Permit Number Air Source Heat Pump =" +row1_edt35.getText().toString() + "\n");
			sb.append("Ground Source Heat Pump Rebate Amount =" +row3_edt25.getText().toString() + "\n");
			sb.append("Outdoor Unit Model Number Ground Source Heat Pump =" +row1_edt36.getText().toString() + "\n");
			sb.append("Outdoor Unit Serial Number Ground Source Heat Pump =" +row1_edt37.getText().toString() + "\n");
			sb.append("Indoor Coil Model Number Ground Source Heat Pump =" +row1_edt38.getText().toString() + "\n");
			sb.append("Indoor Coil Serial Number Ground Source Heat Pump =" +row2_edt26.getText().toString() + "\n");
			sb.append("SEER Ground Source Heat Pump =" +row2_edt27.getText().toString() + "\n");
			sb.append("Tons Ground Source Heat Pump =" +row2_edt28.getText().toString() + "\n");
			sb.append("Permit Number Ground Source Heat Pump =" +row1_edt39.getText().toString() + "\n");
			sb.append("Tankless Water Heater 82 Rebate Amount =" +row3_edt26.getText().toString() + "\n");
			sb.append("Model Number Tankless Water Heater 82 =" +row1_edt40.getText().toString() + "\n");
			sb.append("Serial Number Tankless Water Heater 82 =" +row1_edt41.getText().toString() + "\n");
			sb.append("EF Tankless Water Heater 82 =" +row2_edt29.getText().toString() + "\n");
			sb.append("Permit Number Tankless Water Heater 82 =" +row2_edt30.getText().toString() + "\n");
			sb.append("High Efficiency Gas Water Heater Rebate Amount =" +row3_edt27.getText().toString() + "\n");
			sb.append("Model Number HE Gas Water Heater 67 =" +row1_edt42.getText().toString() + "\n");
			sb.append("Serial Number HE Gas Water Heater 67 =" +row1_edt43.getText().toString() + "\n");
			sb.append("EF HE Gas Water Heater 67 =" +row2_edt31.getText().toString() + "\n");
			sb.append("Permit Number HE Gas Water Heater 67 =" +row2_edt32.getText().toString() + "\n");
			sb.append("Window Replacement Rebate Amount =" +row3_edt28.getText().toString() + "\n");

			sb.append("U factor Window Replacement =" +row1_edt44.getText().toString() + "\n");
			sb.append("Number of Windows Installed Window Replacement =" +row1_edt45.getText().toString() + "\n");
			sb.append("SHGC Window Replacement =" +row2_edt33.getText().toString() + "\n");
			sb.append("Total Square Feet Window Replacement =" +row2_edt34.getText().toString() + "\n");
			sb.append("Total Incentive Payment  = " +pay_edt.getText().toString());
			
			
			
			String str = (sb.toString());
			app.setRbtform3_info(str);
			// Saving happens before the next page starts, so FormApp and the database already hold
			// this page's values when that page opens.
			storePageData();
			
			
			/***************************************XML STORE***************************************/

			String str_xml1 = "<ApplicationDataItem><SectionName>HomePerformanceMeasures</SectionName>" +
						"<SectionNumber>3</SectionNumber>" +
						"<SectionDataItem><field>Comprehensive Home Assessment Refund_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt1.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Silver_Savings_Bonus_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt2.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Gold_Savings_Bonus_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt3.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Platinum_Savings_Bonus_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt4.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Whole_House_Improvement_Bonus_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt5.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Air_Sealing_20_reduction_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt6.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_in_Air_Sealing_20</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt1.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_out_Air_Sealing_20</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt1.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Air_Sealing_30_reduction_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt7.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_in_Air_Sealing_30</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt2.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_out_Air_Sealing_30</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt2.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +	
						
						"<SectionDataItem><field>Air_Sealing_50_reduction_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt8.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_in_Air_Sealing_50</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt3.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_out_Air_Sealing_50</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt3.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						
						"<SectionDataItem><field>Duct_Sealing_15_reduction_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt9.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_in_Duct_Sealing_15</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt4.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_out_Duct_Sealing_15</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt4.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						
						"<SectionDataItem><field>Duct_Sealing_30_reduction_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt10.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_in_Duct_Sealing_30</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt5.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Test_out_Duct_Sealing_30</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt5.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Duct_Insulation_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt11.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Roof_Attic_Insulation_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt12.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Existing_Rvalue_Roof_Attic_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt6.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Installed_Rvalue_Roof_Attic_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt7.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Linear_feet_installed_Roof_Attic_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt6.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +	
						
						
						"<SectionDataItem><field>Above_Grade_Wall_Insulation_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt13.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Existing_Rvalue_Above_Grade_Wall</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt8.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Installed_Rvalue_Above_Grade_Wall</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt9.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Square_feet_installed_Above_Grade_Wall</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt7.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +	
						
						
						"<SectionDataItem><field>Basement_Wall_Insulation_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt14.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Existing_Rvalue_Basement_Wall</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt10.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Installed_Rvalue_Basement_Wall</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt11.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Square_feet_installed_Basement_Wall</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt8.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +	
						
						
						
						"<SectionDataItem><field>Crawlspace_Insulation_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt15.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Existing_Rvalue_Crawlspace_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt12.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Installed_Rvalue_Crawlspace_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt13.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Square_feet_installed_Crawlspace_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt9.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
											
						"<SectionDataItem><field>Floor_Insulation_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt16.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Existing_Rvalue_Floor_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt14.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Installed_Rvalue_Floor_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt15.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Square_feet_installed_Floor_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt10.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +	
						
						
						
						"<SectionDataItem><field>Rim_Joist_Insulation_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt17.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Existing_Rvalue_Rim_Joist_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt16.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Installed_Rvalue_Rim_Joist_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt17.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Square_feet_installed_Rim_Joist_Insulation</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt11.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +	
						
						
						
						"<SectionDataItem><field>Natural_Gas_Furnace_Rebate_Amount_94</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt18.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Model_Number_Natural_Gas_Furnace</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt18.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Serial_Number_Natural_Gas_Furnace</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt19.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>AFUE_Natural_Gas_Furnace</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt12.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +	
						"<SectionDataItem><field>kBtu_hr_Capacity_Natural_Gas_Furnace</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt13.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Permit_Number_Natural_Gas_Furnace</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt20.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						
						"<SectionDataItem><field>Operations_Maint_Furnace_Tuneup_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt19.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Model_Number_OM_Furnace</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt21.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Serial_Number_OM_Furnace</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt22.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Name_Plate_AFUE_OM_Furnace</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt14.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>kBtu_hr_Capacity_OM_Furnace</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt15.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						
						
						
						
						
						"<SectionDataItem><field>ECM_Motor_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt20.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						
						
						"<SectionDataItem><field>Natural_Gas_Boiler_Rebate_Amount_90</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt21.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Model_Number_Natural_Gas_Boiler</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt23.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Serial_Number_Natural_Gas_Boiler</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt24.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>AFUE_Natural_Gas_Boiler</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt16.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>kBtu_hr_Capacity_Natural_Gas_Boiler</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt17.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Permit_Number_Natural_Gas_Boiler</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt25.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						
						
						"<SectionDataItem><field>Split_System_Central_AC_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt22.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Condenser_Model_Number_Split_System_Central_AC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt26.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Condenser_Serial_Number_Split_System_Central_AC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt27.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Indoor_Coil_Model_Number_Split_System_Central_AC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt28.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Indoor_Coil_Serial_Number_Split_System_Central_AC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt29.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>SEER_Split_System_Central_AC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt18.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Tons_Split_System_Central_AC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt19.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Permit_Number_Split_System_Central_AC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt20.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						
						
						"<SectionDataItem><field>Operations_Maint_Central_AC_Tuneup_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt23.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Condenser_Model_Number_OM_CentralAC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt30.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Condenser_Serial_Number_OM_CentralAC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt31.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Name_Plate_SEER_OM_CentralAC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt21.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Tons_OM_CentralAC</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt22.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Air_Source_Heat_Pump_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt24.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Outdoor_Unit_Model_Number_Air_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt32.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Outdoor_Unit_Serial_Number_Air_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt33.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Indoor_Coil_Model_Number_Air_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt34.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Indoor_Coil_Serial_Number_Air_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt23.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>SEER_Air_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt24.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Tons_Air_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt25.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Permit_Number_Air_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt35.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Ground_Source_Heat_Pump_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt25.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Outdoor_Unit_Model_Number_Ground_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt36.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Outdoor_Unit_Serial_Number_Ground_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt37.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Indoor_Coil_Model_Number_Ground_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt38.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Indoor_Coil_Serial_Number_Ground_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt26.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>SEER_Ground_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt27.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Tons_Ground_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt28.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Permit_Number_Ground_Source_Heat_Pump</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt39.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Tankless_Water_Heater_82_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt26.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Model_Number_Tankless_Water_Heater_82</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt40.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Serial_Number_Tankless_Water_Heater_82</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt41.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>EF_Tankless_Water_Heater_82</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt29.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Permit_Number_Tankless_Water_Heater_82</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt30.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>High_Efficiency_Gas_Water_Heater_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt27.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Model_Number_HE_Gas_Water_Heater_67</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt42.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Serial_Number_HE_Gas_Water_Heater_67</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt43.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>EF_HE_Gas_Water_Heater_67</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt31.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Permit_Number_HE_Gas_Water_Heater_67</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt32.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"<SectionDataItem><field>Window_Replacement_Rebate_Amount</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row3_edt28.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>U_factor_Window_Replacement</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt44.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Number_of_Windows_Installed_Window_Replacement</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row1_edt45.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>SHGC_Window_Replacement</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt33.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Total_Square_Feet_Window_Replacement</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(row2_edt34.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						"<SectionDataItem><field>Total_Incentive_Payment</field>" +
						"<subselectionvalues><value>"+app.replaceWithEscapeChar(pay_edt.getText().toString())+"</value>" +
						"</subselectionvalues></SectionDataItem>" +
						
						"</ApplicationDataItem>";
				
			// Same XML as on the backward path. It replaces the previous copy on every successful
			// forward step.
			String temp_str = new String(str_xml1);
			
			app.setTemp_formRBT3(temp_str);
			/**************************************** XML END**********************************************/
		
		Intent i = new Intent(this, Rebate_Survay_fillable4.class);
		// startActivity returns at once. The flow continues in the new page, while this one stays
		// in the back stack underneath it.
		startActivity(i);
		}
	  else
	  {
		  // A failed check shows one general message and leaves every field as it is. It does not
		  // say which measure is missing data.
		  showAlert("Please fill all the required fields ");
	  }
        
        
    }
	  
	  // A measure with a rebate amount needs all of its detail fields filled.
	  private boolean isFillCheck()
	  {
		  // isChk starts false and becomes true only when the innermost test passes, so any failed
		  // condition on the way in returns false. Each measure is one nested level. An empty
		  // rebate amount passes its level; a filled one requires its detail fields. Example:
		  // pay_edt "1500", row3_edt6 "100", row1_edt1 "2000" and an empty row2_edt1 fail the Air
		  // Sealing 20 level, and the method returns false.
		  boolean isChk=false;
		  // The total payment is required even when no measure amount is entered; if it is empty
		  // the method returns false straight away. The first five amounts and row3_edt20 belong
		  // to no level, so they are never required and never turn on a check.
		  if(!isEmpty(pay_edt))
		  {
			  
				// Air Sealing 20 reduction
				if (isEmpty(row3_edt6) || (!isEmpty(row1_edt1) && !isEmpty(row2_edt1))) {

				// Air Sealing 30 reduction
				if (isEmpty(row3_edt7) || (!isEmpty(row1_edt2) && !isEmpty(row2_edt2))) {

				// Air Sealing 50 reduction
				if (isEmpty(row3_edt8) || (!isEmpty(row1_edt3) && !isEmpty(row2_edt3))) {

				// Duct Sealing 15 reduction
				if (isEmpty(row3_edt9) || (!isEmpty(row1_edt4) && !isEmpty(row2_edt4))) {

				// Duct Sealing 30 reduction
				if (isEmpty(row3_edt10) || (!isEmpty(row1_edt5) && !isEmpty(row2_edt5) && !isEmpty(row3_edt11))) {

				// Roof/Attic Insulation
				if (isEmpty(row3_edt12) || (!isEmpty(row1_edt6) && !isEmpty(row1_edt7) && !isEmpty(row2_edt6))) {

				// Above Grade Wall Insulation
				if (isEmpty(row3_edt13) || (!isEmpty(row1_edt8) && !isEmpty(row1_edt9) && !isEmpty(row2_edt7))) {

				// Basement Wall Insulation
				if (isEmpty(row3_edt14) || (!isEmpty(row1_edt10) && !isEmpty(row1_edt11) && !isEmpty(row2_edt8))) {

				// Crawlspace Insulation
				if (isEmpty(row3_edt15) || (!isEmpty(row1_edt12) && !isEmpty(row1_edt13) && !isEmpty(row2_edt9))) {

				// Floor Insulation
				if (isEmpty(row3_edt16) || (!isEmpty(row1_edt14) && !isEmpty(row1_edt15) && !isEmpty(row2_edt10))) {

				// Rim Joist Insulation
				if (isEmpty(row3_edt17) || (!isEmpty(row1_edt16) && !isEmpty(row1_edt17) && !isEmpty(row2_edt11))) {

				// Natural Gas Furnace
				if (isEmpty(row3_edt18) || (!isEmpty(row1_edt18) && !isEmpty(row1_edt19) && !isEmpty(row2_edt12) && !isEmpty(row2_edt13) && !isEmpty(row1_edt20))) {

				// Operations/Maint Furnace Tune-Up
				if (isEmpty(row3_edt19) || (!isEmpty(row1_edt21) && !isEmpty(row1_edt22) && !isEmpty(row2_edt14) && !isEmpty(row2_edt15))) {

				// Natural Gas Boiler
				if (isEmpty(row3_edt21) || (!isEmpty(row1_edt23) && !isEmpty(row1_edt24) && !isEmpty(row2_edt16) && !isEmpty(row2_edt17) && !isEmpty(row1_edt25))) {

				// Split System Central AC
				if (isEmpty(row3_edt22) || (!isEmpty(row1_edt26) && !isEmpty(row1_edt27) && !isEmpty(row1_edt28) && !isEmpty(row1_edt29) && !isEmpty(row2_edt18) && !isEmpty(row2_edt19) && !isEmpty(row2_edt20))) {

				// Operations/Maint Central AC Tune-Up
				if (isEmpty(row3_edt23) || (!isEmpty(row1_edt30) && !isEmpty(row1_edt31) && !isEmpty(row2_edt21) && !isEmpty(row2_edt22))) {

				// Air Source Heat Pump
				if (isEmpty(row3_edt24) || (!isEmpty(row1_edt32) && !isEmpty(row1_edt33) && !isEmpty(row1_edt34) && !isEmpty(row1_edt35) && !isEmpty(row2_edt23) && !isEmpty(row2_edt24) && !isEmpty(row2_edt25))) {

				// Ground Source Heat Pump
				if (isEmpty(row3_edt25) || (!isEmpty(row1_edt36) && !isEmpty(row1_edt37) && !isEmpty(row1_edt38) && !isEmpty(row2_edt26) && !isEmpty(row2_edt27) && !isEmpty(row2_edt28) && !isEmpty(row1_edt39))) 
				{

				// Tankless Water Heater
				if (isEmpty(row3_edt26) || (!isEmpty(row1_edt40) && !isEmpty(row1_edt41) && !isEmpty(row2_edt29) && !isEmpty(row2_edt30))) {

				// High Efficiency Gas Water Heater
				if (isEmpty(row3_edt27) || (!isEmpty(row1_edt42) && !isEmpty(row1_edt43) && !isEmpty(row2_edt31) && !isEmpty(row2_edt32))) {

				// Window Replacement
				if (isEmpty(row3_edt28) || (!isEmpty(row1_edt44) && !isEmpty(row1_edt45) && !isEmpty(row2_edt33) && !isEmpty(row2_edt34))) 	  
			  
		  
			  isChk=true;
			  
			  
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				
		  }
		  
		  // Returns the flag rather than alerting or throwing; getAllData decides what the user
		  // sees.
		  return isChk;
	  }
	  
	  /**
	   * A field counts as empty only when its text has zero characters. A single space counts as
	   * filled and passes every test in isFillCheck.
	   */
	  private boolean isEmpty(EditText etText) {
			if (etText.getText().toString().length() == 0) {
				return true;
			} else {
			return false;
			}
		}
	  
	  /**
	   * Shows a modal message with one OK button. Because of setCancelable(false), neither the
	   * back key nor a touch outside closes it; only OK does. The call returns as soon as the
	   * dialog is shown, so callers do not wait for the user.
	   */
	  private void showAlert(String msg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The OK handler only dismisses the dialog and starts nothing, so the user stays on
			// the page to fill in the missing fields.
			builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}});
			
			AlertDialog alert = builder.create();
			// The dialog is shown from click and fling callbacks, which run on the main thread as
			// Android requires for dialogs.
			alert.show();
		}
	  /**
	   * Serialises every field into one "$$$"-separated string in a fixed order: row1 1 to 45,
	   * row2 1 to 34, row3 1 to 28, then pay_edt. That is 108 values with 107 separators.
	   * setDataFromRec reads by the same positions, so the two methods must change together. The
	   * lock is on this activity.
	   */
	  private synchronized void storePageData() {
			StringBuilder temp = new StringBuilder();
			
			
			
			// An empty field still adds its separator, which keeps every position fixed. With
			// row1_edt1 "5" and row1_edt2 empty, the string begins "5$$$$$$".
			temp.append(row1_edt1.getText().toString()+"$$$");
			temp.append(row1_edt2.getText().toString()+"$$$");
			
			temp.append(row1_edt3.getText().toString()+"$$$");
			temp.append(row1_edt4.getText().toString()+"$$$");
			temp.append(row1_edt5.getText().toString()+"$$$");
			temp.append(row1_edt6.getText().toString()+"$$$");
			temp.append(row1_edt7.getText().toString()+"$$$");
			
			temp.append(row1_edt8.getText().toString()+"$$$");
			temp.append(row1_edt9.getText().toString()+"$$$");
			temp.append(row1_edt10.getText().toString()+"$$$");
			temp.append(row1_edt11.getText().toString()+"$$$");
			temp.append(row1_edt12.getText().toString()+"$$$");
			temp.append(row1_edt13.getText().toString()+"$$$");
			temp.append(row1_edt14.getText().toString()+"$$$");
			temp.append(row1_edt15.getText().toString()+"$$$");
			temp.append(row1_edt16.getText().toString()+"$$$");
			temp.append(row1_edt17.getText().toString()+"$$$");
			temp.append(row1_edt18.getText().toString()+"$$$");
			temp.append(row1_edt19.getText().toString()+"$$$");
			temp.append(row1_edt20.getText().toString()+"$$$");
			temp.append(row1_edt21.getText().toString()+"$$$");
			temp.append(row1_edt22.getText().toString()+"$$$");
			temp.append(row1_edt23.getText().toString()+"$$$");
			temp.append(row1_edt24.getText().toString()+"$$$");
			temp.append(row1_edt25.getText().toString()+"$$$");
			temp.append(row1_edt26.getText().toString()+"$$$");
			temp.append(row1_edt27.getText().toString()+"$$$");
			temp.append(row1_edt28.getText().toString()+"$$$");
			temp.append(row1_edt29.getText().toString()+"$$$");
			temp.append(row1_edt30.getText().toString()+"$$$");
			temp.append(row1_edt31.getText().toString()+"$$$");
			temp.append(row1_edt32.getText().toString()+"$$$");
			temp.append(row1_edt33.getText().toString()+"$$$");
			temp.append(row1_edt34.getText().toString()+"$$$");
			temp.append(row1_edt35.getText().toString()+"$$$");
			temp.append(row1_edt36.getText().toString()+"$$$");
			temp.append(row1_edt37.getText().toString()+"$$$");
			temp.append(row1_edt38.getText().toString()+"$$$");
			temp.append(row1_edt39.getText().toString()+"$$$");
			temp.append(row1_edt40.getText().toString()+"$$$");
			temp.append(row1_edt41.getText().toString()+"$$$");
			temp.append(row1_edt42.getText().toString()+"$$$");
			temp.append(row1_edt43.getText().toString()+"$$$");
			temp.append(row1_edt44.getText().toString()+"$$$");
			temp.append(row1_edt45.getText().toString()+"$$$");
			
			
			//Row2 String
			
			
			temp.append(row2_edt1.getText().toString()+"$$$");
			temp.append(row2_edt2.getText().toString()+"$$$");
			temp.append(row2_edt3.getText().toString()+"$$$");
			temp.append(row2_edt4.getText().toString()+"$$$");
			temp.append(row2_edt5.getText().toString()+"$$$");
			temp.append(row2_edt6.getText().toString()+"$$$");
			temp.append(row2_edt7.getText().toString()+"$$$");
			temp.append(row2_edt8.getText().toString()+"$$$");
			temp.append(row2_edt9.getText().toString()+"$$$");
			
			temp.append(row2_edt10.getText().toString()+"$$$");
			temp.append(row2_edt11.getText().toString()+"$$$");
			temp.append(row2_edt12.getText().toString()+"$$$");
			temp.append(row2_edt13.getText().toString()+"$$$");
			temp.append(row2_edt14.getText().toString()+"$$$");
			temp.append(row2_edt15.getText().toString()+"$$$");
			temp.append(row2_edt16.getText().toString()+"$$$");
			temp.append(row2_edt17.getText().toString()+"$$$");
			temp.append(row2_edt18.getText().toString()+"$$$");
			temp.append(row2_edt19.getText().toString()+"$$$");
			temp.append(row2_edt20.getText().toString()+"$$$");
			temp.append(row2_edt21.getText().toString()+"$$$");
			temp.append(row2_edt22.getText().toString()+"$$$");
			temp.append(row2_edt23.getText().toString()+"$$$");
			temp.append(row2_edt24.getText().toString()+"$$$");
			temp.append(row2_edt25.getText().toString()+"$$$");
			temp.append(row2_edt26.getText().toString()+"$$$");
			temp.append(row2_edt27.getText().toString()+"$$$");
			temp.append(row2_edt28.getText().toString()+"$$$");
			temp.append(row2_edt29.getText().toString()+"$$$");
			temp.append(row2_edt30.getText().toString()+"$$$");
			temp.append(row2_edt31.getText().toString()+"$$$");
			temp.append(row2_edt32.getText().toString()+"$$$");
			temp.append(row2_edt33.getText().toString()+"$$$");
			temp.append(row2_edt34.getText().toString()+"$$$");
			
			//Row3 String
			
			temp.append(row3_edt1.getText().toString()+"$$$");
			temp.append(row3_edt2.getText().toString()+"$$$");
			temp.append(row3_edt3.getText().toString()+"$$$");
			temp.append(row3_edt4.getText().toString()+"$$$");
			temp.append(row3_edt5.getText().toString()+"$$$");
			temp.append(row3_edt6.getText().toString()+"$$$");
			temp.append(row3_edt7.getText().toString()+"$$$");
			temp.append(row3_edt8.getText().toString()+"$$$");
			temp.append(row3_edt9.getText().toString()+"$$$");
			
			temp.append(row3_edt10.getText().toString()+"$$$");
			temp.append(row3_edt11.getText().toString()+"$$$");
			temp.append(row3_edt12.getText().toString()+"$$$");
			temp.append(row3_edt13.getText().toString()+"$$$");
			temp.append(row3_edt14.getText().toString()+"$$$");
			temp.append(row3_edt15.getText().toString()+"$$$");
			temp.append(row3_edt16.getText().toString()+"$$$");
			temp.append(row3_edt17.getText().toString()+"$$$");
			temp.append(row3_edt18.getText().toString()+"$$$");
			temp.append(row3_edt19.getText().toString()+"$$$");
			temp.append(row3_edt20.getText().toString()+"$$$");
			temp.append(row3_edt21.getText().toString()+"$$$");
			temp.append(row3_edt22.getText().toString()+"$$$");
			temp.append(row3_edt23.getText().toString()+"$$$");
			temp.append(row3_edt24.getText().toString()+"$$$");
			temp.append(row3_edt25.getText().toString()+"$$$");
			temp.append(row3_edt26.getText().toString()+"$$$");
			temp.append(row3_edt27.getText().toString()+"$$$");
			temp.append(row3_edt28.getText().toString()+"$$$");
			
			// The payment closes the string with no trailing separator. Position 107 is where
			// setDataFromRec expects it.
			temp.append(pay_edt.getText().toString());
			
			String str = temp.toString();
			// setRbtform3_page_info and RbtLast_form3 both receive the same string. onResume reads
			// RbtLast_form3 when the activity was opened from MainActivity.
			app.setRbtform3_page_info(str);
			app.RbtLast_form3 = str;
			// The database write runs on every call. That covers the back, home and left-to-right
			// fling exits, the successful forward step, and onSaveInstanceState.
			storeData(str);
			
			
		}
	  /**
	   * Refills the fields each time the activity comes to the front, including on return from the
	   * next page. app.from_Screen must be non-null, since equalsIgnoreCase is called on it. Any
	   * value other than the two names below leaves the fields as they are.
	   */
	  @Override
	protected void onResume() {
		
		// When opened from CustomerRecActivity, the data comes from the combined record string, in
		// which this page is the third "##PAGE##" segment.
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			// This is the same combined string that storeData rewrites when the page is saved on
			// this path.
			String[] info = app.split(app.Total_Final_page_Temp,"##PAGE##");
			// When the split yields fewer than three parts there is no page three, so no field is
			// restored.
			if(info.length>2)
			{
				setDataFromRec(info[2]);
			}
			
		}
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{
			// When opened from MainActivity, the page comes from RbtLast_form3, which
			// storePageData sets. That value must be non-null, and a length of 0 or 1 is treated
			// as nothing saved yet.
			if(app.RbtLast_form3.length()>1)
			{
				setDataFromRec(app.RbtLast_form3);
			}
		}
		
		
		
		// super.onResume runs after the fields are filled. Android only requires that it is called
		// during this method.
		super.onResume();
	}
	  /**
	   * Writes each token of a "$$$" string back into its field by position, the reverse of
	   * storePageData. Strings of length 0 or 1 are ignored and the fields keep their text.
	   */
	  private void setDataFromRec(String data)
	  {
		if(data.length()>1){
			// app.split is given the same separator storePageData used, so token N goes back to
			// the field that storePageData wrote Nth.
			String[] res_data = app.split(data,"$$$");
			// The try covers all 108 assignments. A string with too few tokens throws at the first
			// missing index. Fields set before that keep the restored values, and the rest keep
			// what they held. For example, 80 tokens fill row1, row2 and row3_edt1, then fail at
			// index 80.
			try {
				// Appending "" turns the array element into a String for setText.
				row1_edt1.setText(res_data[0]+"");
				row1_edt2.setText(res_data[1]+"");
				row1_edt3.setText(res_data[2]+"");
				row1_edt4.setText(res_data[3]+"");
				row1_edt5.setText(res_data[4]+"");
				row1_edt6.setText(res_data[5]+"");
				
				row1_edt7.setText(res_data[6]+"");
				row1_edt8.setText(res_data[7]+"");
				row1_edt9.setText(res_data[8]+"");
				row1_edt10.setText(res_data[9]+"");
				
				row1_edt11.setText(res_data[10]+"");
				
				row1_edt12.setText(res_data[11]+"");
				row1_edt13.setText(res_data[12]+"");
				row1_edt14.setText(res_data[13]+"");
				
				row1_edt15.setText(res_data[14]+"");
				row1_edt16.setText(res_data[15]+"");
				row1_edt17.setText(res_data[16]+""); 
				
				row1_edt18.setText(res_data[17]+"");
				row1_edt19.setText(res_data[18]+"");
				row1_edt20.setText(res_data[19]+"");
				row1_edt21.setText(res_data[20]+"");

				row1_edt22.setText(res_data[21]+"");
				row1_edt23.setText(res_data[22]+"");

				row1_edt24.setText(res_data[23]+"");
				row1_edt25.setText(res_data[24]+""); 
				
				row1_edt26.setText(res_data[25]+"");
				row1_edt27.setText(res_data[26]+"");

				row1_edt28.setText(res_data[27]+"");
			
				
				row1_edt29.setText(res_data[28]+"");
				row1_edt30.setText(res_data[29]+"");
				
				row1_edt31.setText(res_data[30]+"");
				
				row1_edt32.setText(res_data[31]+"");

				row1_edt33.setText(res_data[32]+"");
				row1_edt34.setText(res_data[33]+"");
				row1_edt35.setText(res_data[34]+"");
				
				row1_edt36.setText(res_data[35]+"");

				row1_edt37.setText(res_data[36]+"");
				row1_edt38.setText(res_data[37]+"");
				row1_edt39.setText(res_data[38]+"");
				
				row1_edt40.setText(res_data[39]+"");

				row1_edt41.setText(res_data[40]+"");
				row1_edt42.setText(res_data[41]+"");

				row1_edt43.setText(res_data[42]+"");
				

				
				row1_edt44.setText(res_data[43]+"");
				row1_edt45.setText(res_data[44]+"");
//row2
				
				row2_edt1.setText(res_data[45]+"");
				row2_edt2.setText(res_data[46]+"");
				row2_edt3.setText(res_data[47]+"");
				row2_edt4.setText(res_data[48]+"");
				row2_edt5.setText(res_data[49]+"");

				row2_edt6.setText(res_data[50]+"");
				row2_edt7.setText(res_data[51]+"");
				
				row2_edt8.setText(res_data[52]+"");
				row2_edt9.setText(res_data[53]+"");
				row2_edt10.setText(res_data[54]+"");
				
				row2_edt11.setText(res_data[55]+"");
				row2_edt12.setText(res_data[56]+"");
				row2_edt13.setText(res_data[57]+"");
				row2_edt14.setText(res_data[58]+"");
				row2_edt15.setText(res_data[59]+""); 
				
				row2_edt16.setText(res_data[60]+"");
				row2_edt17.setText(res_data[61]+"");
				row2_edt18.setText(res_data[62]+"");
				row2_edt19.setText(res_data[63]+"");
				row2_edt20.setText(res_data[64]+"");
				
				row2_edt21.setText(res_data[65]+"");
				row2_edt22.setText(res_data[66]+"");
				row2_edt23.setText(res_data[67]+""); 
				
				row2_edt24.setText(res_data[68]+"");
				row2_edt25.setText(res_data[69]+"");
				row2_edt26.setText(res_data[70]+""); 
				
				row2_edt27.setText(res_data[71]+"");
				row2_edt28.setText(res_data[72]+"");
				row2_edt29.setText(res_data[73]+""); 
				
				row2_edt30.setText(res_data[74]+"");
				row2_edt31.setText(res_data[75]+"");
				row2_edt32.setText(res_data[76]+"");  
				
				row2_edt33.setText(res_data[77]+"");
				row2_edt34.setText(res_data[78]+"");
				
				
				
				//Row3
				
				
				row3_edt1.setText(res_data[79]+"");
				row3_edt2.setText(res_data[80]+"");
				row3_edt3.setText(res_data[81]+"");
				row3_edt4.setText(res_data[82]+"");
				row3_edt5.setText(res_data[83]+"");
				row3_edt6.setText(res_data[84]+"");
				row3_edt7.setText(res_data[85]+"");
				row3_edt8.setText(res_data[86]+"");
				row3_edt9.setText(res_data[87]+"");
				row3_edt10.setText(res_data[88]+"");
				row3_edt11.setText(res_data[89]+"");
				row3_edt12.setText(res_data[90]+"");
				row3_edt13.setText(res_data[91]+"");
				row3_edt14.setText(res_data[92]+"");
				row3_edt15.setText(res_data[93]+"");
				row3_edt16.setText(res_data[94]+"");
				row3_edt17.setText(res_data[95]+"");
				row3_edt18.setText(res_data[96]+"");
				row3_edt19.setText(res_data[97]+"");
				row3_edt20.setText(res_data[98]+"");
				row3_edt21.setText(res_data[99]+"");
				row3_edt22.setText(res_data[100]+"");
				row3_edt23.setText(res_data[101]+"");
				row3_edt24.setText(res_data[102]+"");
				row3_edt25.setText(res_data[103]+"");
				row3_edt26.setText(res_data[104]+"");
				row3_edt27.setText(res_data[105]+"");
				row3_edt28.setText(res_data[106]+"");

				
				// Index 107 is the last token. A string one token short throws here, after every
				// other field has already been restored.
				pay_edt.setText(res_data[107]+"");

			} catch (Exception e) {
				// The error is printed to standard output only. The page carries on with partly
				// restored fields and shows the user no message.
				System.out.println("EXP:::"+e.getMessage());
			}
		}
	};
	
	/**
	 * Writes the page string into the database record that matches how the form was opened. The
	 * record keeps all pages as one string joined by "##PAGE##", with this page third. From
	 * CustomerRecActivity it updates the record at app.Total_Info_page_Position; from MainActivity
	 * it updates the record keyed by app.ID_FINAL_1_PAGE. Any other from_Screen value writes
	 * nothing.
	 */
	private void storeData(String data)
	{
		SharedPreferences settings_new = getSharedPreferences("Rebate_info", MODE_PRIVATE);
		// The contractor name is read from the Rebate_info preferences under "ContractorName",
		// with an empty string when none is stored. It is written with the record.
		String tech_name = settings_new.getString("ContractorName", "");
		
		// A new DataHelper is made on each call with the application context rather than this
		// activity.
		DataHelper db = new DataHelper(getApplicationContext());
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			// The combined record is split into pages so that only page three is swapped. Every
			// other page, including any after the third, is kept.
			String[] info = app.split(app.Total_Final_page_Temp,"##PAGE##");
			String temp_db = "";
			
			if(info.length>2)
			{
				// Index 2 is this page; the two pages before it are left as they were.
				info[2] = data;
				
				// Rejoins the parts with the separator between them but not after the last one.
				// Example: parts A, B, C and D, with C replaced by X, give
				// "A##PAGE##B##PAGE##X##PAGE##D".
				for(int i = 0;i<info.length;i++)
				{
					temp_db = temp_db+info[i];
					if(i!=(info.length-1))
					{
						temp_db = temp_db+"##PAGE##";
					}
				}
			// The shared combined string is updated here, so a later onResume on this path reads
			// the new page three.
			app.Total_Final_page_Temp = temp_db;
			}
			
			else
			{
			// Without a page three, the record is rebuilt from form pages one and two held in
			// FormApp, plus this page, giving exactly three segments. The previous value of
			// Total_Final_page_Temp is replaced.
			StringBuilder temp = new StringBuilder();
			temp.append(app.getRebateform1_page_info()+"##PAGE##");
			temp.append(app.getRebateform2_page_info()+"##PAGE##");
			
			temp.append(data+"");
			
			String str = temp.toString();
			temp_db = str;
			app.Total_Final_page_Temp = str;
			}
			
			// getSelectedRecData is called with the position minus one, while the update below
			// passes the position itself, as a string, as the record key.
			db.getSelectedRecData(app.Total_Info_page_Position-1);
			
			// The combined string is written together with app.fullname, the contractor name and
			// app.getDate().
			db.update_Data_without_Status(app.Total_Info_page_Position+"", app.fullname, tech_name, app.getDate(), temp_db);
	
		}
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{
			// From MainActivity the record is built fresh from form pages one and two in FormApp
			// plus this page. Total_Final_page_Temp is neither read nor changed on this path.
			int id = db.getCurrentIndex();
			StringBuilder temp = new StringBuilder();
			temp.append(app.getRebateform1_page_info()+"##PAGE##");
			temp.append(app.getRebateform2_page_info()+"##PAGE##");
			
			temp.append(data+"");
			
			String str = temp.toString();
			
			db.getSelectedRecData(id);
			
			String s = null;
			// Any exception from reading all records, or from taking the last entry of an empty ID
			// list, is caught and ignored, so the update below still runs.
			try {
			db.getAllRecData();
			 s = app.getID_Field().get(app.getID_Field().size()-1);
			} catch (Exception e) {
			}
			
			// The update key is app.ID_FINAL_1_PAGE, not the index from getCurrentIndex, so that
			// id must already be set when this page saves.
			db.update_Data_without_Status(app.ID_FINAL_1_PAGE+"", app.fullname, tech_name, app.getDate(), str);
	
		}
	}
	/**
	 * Saves through storePageData whenever the system asks for instance state. Nothing is put into
	 * outState; the page is restored through FormApp and the database record, read by onResume.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		
		storePageData();
		
		// super is still called, which Android requires so the framework can save its own view
		// state.
		super.onSaveInstanceState(outState);
	}	

/**
 * An inner class, so it reads the SWIPE limits and calls this activity's save methods directly. A
 * right-to-left fling acts like the next button, and a left-to-right fling acts like the back key.
 */
class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		/**
		 * e1 is the down event that started the gesture and e2 the event that ended it. Distances
		 * are compared in pixels, and velocityX in pixels per second.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Vertical drift is tested first. A diagonal fling beyond SWIPE_MAX_OFF_PATH is
				// refused even when its horizontal part is long and fast.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Example: down at x=600, y=400 and up at x=420, y=450 with velocityX -900
					// give a drift of 50, a travel of 180 and a speed of 900, so this branch runs.
					// getAllData may still refuse to move on and show the alert, yet the fling
					// counts as handled either way.
					getAllData();
					return true;
					
				}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// A left-to-right swipe saves without validation and then closes the page, the
					// same as the back key.
					getAllDataPrev();
					finish();
					return true;
					
				}
			} catch (Exception e) {
				return true;
			}
			// Any exception inside the handler is swallowed, and the fling is still reported as
			// handled. A fling that matches neither direction is not handled, so the event
			// reaches the views.
			return false;
		}


	}
	
}
