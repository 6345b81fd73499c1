/*
 * Runs the fifth page of a multi-page survey form. The page holds seven insulation-reading text
 * fields, eight add-insulation toggles, and a recommend / no-recommend pair, where the
 * no-recommend choice unlocks a note field. The two choice toggles set a pair of flags, and
 * setSelectedStateButton turns those flags into the enabled, checked and background state of the
 * dependent widgets. The next button or a right-to-left swipe runs getAllData and opens page six;
 * the back key or a left-to-right swipe runs storeDataPrev and finishes. Both save paths build a
 * readable summary and an XML fragment on the shared FormApp, then call storePageData, which
 * encodes the raw widget state as a "$$$"-joined string for the database, SharedPreferences and
 * onResume's restore.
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
 * Acts as the click listener for the home image and the next button only; the two choice toggles
 * get their own anonymous listeners in onCreate.
 */
public class Home_Performance_Survey_fillable5 extends Activity implements View.OnClickListener {
	
	/**
	 * Application object shared by all pages; it carries the cross-page state this page reads and
	 * writes, such as from_Screen, Last_form5 and Total_Final_page_Temp.
	 */
	FormApp app;
	Button button_next;
	EditText ed1,ed2,ed3,ed4,ed5,ed6,ed7,note_ed;
	ImageView goHome_img;
	ToggleButton radioButton_no_recom,radioButton_recom;
	ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	View.OnTouchListener gestureListener;
	/**
	 * Add-insulation toggles; they start disabled and are enabled only while the recommend choice
	 * is selected.
	 */
	ToggleButton chk1,chk2,chk3,chk4,chk5,chk6,chk7,chk8;
	
	/**
	 * Fling limits used by onFling, in pixels and pixels per second. For example, a fling from
	 * x=400 to x=250 (150 > 120) at 300 px/s with 40 px of vertical drift (under 250) counts as a
	 * right-to-left swipe and moves to page six.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	/**
	 * Selection flags read by setSelectedStateButton; each listener and restore path sets them as
	 * an opposite pair, and both start false.
	 */
	private boolean isNorecommend;
	private boolean isObserved;
	private boolean isSelected = true;
	/**
	 * Scratch strings used by setDataFromRec while decoding the eight-character toggle flag
	 * string.
	 */
	String temp="",chk_str="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_sum_rpt5);
		
		goHome_img=(ImageView)findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		
		// The cast succeeds only when the application class declared for the app is FormApp.
		app=(FormApp) getApplicationContext();
		
		button_next=(Button)findViewById(R.id.next_5_btn);
		button_next.setOnClickListener(this);
		
		viewFlipper=(ViewFlipper) findViewById(R.id.viewflipper5);	
		slideLeftIn=AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut=AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn=AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut=AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		
		// The detector is fed from dispatchTouchEvent, so a fling over any child view can change
		// pages.
		gestureDetector=new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		
		ed1=(EditText)findViewById(R.id.R_value_edt1);
		ed2=(EditText)findViewById(R.id.R_value_edt2);
		ed3=(EditText)findViewById(R.id.R_value_edt3);
		ed4=(EditText)findViewById(R.id.R_value_edt4);
		ed5=(EditText)findViewById(R.id.R_value_edt5);
		ed6=(EditText)findViewById(R.id.R_value_edt6);
		ed7=(EditText)findViewById(R.id.R_value_edt7);
		
		chk1=(ToggleButton)findViewById(R.id.Add_Insulation_check1);
		chk2=(ToggleButton)findViewById(R.id.Add_Insulation_check2);
		chk3=(ToggleButton)findViewById(R.id.Add_Insulation_check3);
		chk4=(ToggleButton)findViewById(R.id.Add_Insulation_check4);
		chk5=(ToggleButton)findViewById(R.id.Add_Insulation_check5);
		chk6=(ToggleButton)findViewById(R.id.Add_Insulation_check6);
		chk7=(ToggleButton)findViewById(R.id.Add_Insulation_check7);
		chk8=(ToggleButton)findViewById(R.id.Add_Insulation_check8);
		
		// Dependent widgets start locked; nothing is enabled until a choice toggle is tapped or
		// onResume restores one.
		chk1.setEnabled(false);
		chk2.setEnabled(false);
		chk3.setEnabled(false);
		chk4.setEnabled(false);
		chk5.setEnabled(false);
		chk6.setEnabled(false);
		chk7.setEnabled(false);
		chk8.setEnabled(false);
		
		note_ed=(EditText)findViewById(R.id.Insulation_edt_note);
		note_ed.setEnabled(false);
		
		
		radioButton_no_recom=(ToggleButton)findViewById(R.id.Recommend_radio_check2);
		// A ToggleButton flips its own checked state before onClick runs, so here the branch tests
		// the new state.
		radioButton_no_recom.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(radioButton_no_recom.isChecked()){
								isNorecommend=true;
								isObserved=false;
								setSelectedStateButton();								
							}else if(!radioButton_no_recom.isChecked()){
								// A second tap would leave this toggle unchecked, so it is checked
								// again. A tap therefore always ends with no-recommend selected,
								// like a radio button, and setSelectedStateButton clears the other
								// toggle.
								radioButton_no_recom.setChecked(true);
								isNorecommend=true;
								isObserved=false;
								setSelectedStateButton();
							}else{
								isNorecommend=false;
								isObserved=true;
								setSelectedStateButton();
							}
						}
					});
		
				radioButton_recom=(ToggleButton)findViewById(R.id.Recommend_radio_check1);
				 // Mirror of the no-recommend listener; any tap leaves recommend selected and
				 // clears no-recommend through setSelectedStateButton.
				 radioButton_recom.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(radioButton_recom.isChecked()){
									isNorecommend=false;
									isObserved=true;
									setSelectedStateButton();								
								}else if(!radioButton_recom.isChecked()){
									radioButton_recom.setChecked(true);
									isNorecommend=false;
									isObserved=true;
									setSelectedStateButton();
								}else{
									isNorecommend=true;
									isObserved=false;
									setSelectedStateButton();
								}
							}
						});
				 }
	
	/**
	 * Applies isNorecommend and isObserved to the widgets. Deselecting no-recommend clears and
	 * locks the note, and deselecting recommend unchecks and locks all eight toggles. Switching
	 * choices therefore discards the other choice's input. With both flags false, both toggles are
	 * shown unselected.
	 */
	public void setSelectedStateButton(){
		if (isNorecommend) {
			radioButton_no_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			note_ed.setEnabled(true);
		} else if (!isNorecommend) {
			radioButton_no_recom.setBackgroundResource(R.drawable.radio_button1);
			note_ed.setEnabled(false);
			note_ed.setText("");
			radioButton_no_recom.setChecked(false);
		}
		if (isObserved) {
				radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			chk1.setEnabled(true);
			chk2.setEnabled(true);
			chk3.setEnabled(true);
			chk4.setEnabled(true);
			chk5.setEnabled(true);
			chk6.setEnabled(true);
			chk7.setEnabled(true);
			chk8.setEnabled(true);
			
		} else if (!isObserved) {
			radioButton_recom.setBackgroundResource(R.drawable.radio_button1);
			radioButton_recom.setChecked(false);
			chk1.setEnabled(false);
			chk2.setEnabled(false);
			chk3.setEnabled(false);
			chk4.setEnabled(false);
			chk5.setEnabled(false);
			chk6.setEnabled(false);
			chk7.setEnabled(false);
			chk8.setEnabled(false);
			
			chk1.setChecked(false);
			chk2.setChecked(false);
			chk3.setChecked(false);
			chk4.setChecked(false);
			chk5.setChecked(false);
			chk6.setChecked(false);
			chk7.setChecked(false);
			chk8.setChecked(false);
				
		}

	}
	
	 @Override
	public void onClick(View v) {
		
		// Both branches save before leaving: next builds the summary and XML and then stores the
		// page, while home only stores the raw page data.
		switch(v.getId()){
		case R.id.next_5_btn:
			getAllData();
			Intent mainIntent = new Intent(Home_Performance_Survey_fillable5.this,Home_Performance_Survey_fillable6.class);
			startActivity(mainIntent);
			break;
		case R.id.gohome_btn:
			storePageData();
			goHome();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Last_form5 is emptied after onClick's storePageData has already written the page to the
	 * database and SharedPreferences. onResume's MainActivity branch then finds it too short to
	 * restore from.
	 */
	public void goHome(){
		app.Last_form5="";
		Intent intent=new Intent(getApplicationContext(),MainActivity.class);
	 	// CLEAR_TOP finishes every activity above an existing MainActivity in the task, this page
	 	// included, instead of stacking a new copy on top.
	 	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 	startActivity(intent);
	}
	
	/**
	 * Builds the readable summary and the XML section for this page, then stores the raw page
	 * state; it is called for the next button and for a right-to-left swipe.
	 */
	private void getAllData() {
		// Lists checked toggle labels in the order 1, 3, 8, 7, 5, 4, 2, 6, each followed by a
		// comma. Toggle 2 contributes fixed text rather than its label.
		String checkBox_str = "";

		if(chk1.isChecked()){
			checkBox_str=checkBox_str+chk1.getText().toString()+",";
		}if(chk3.isChecked()){
			checkBox_str=checkBox_str+chk3.getText().toString()+",";
		}if(chk8.isChecked()){
			checkBox_str=checkBox_str+chk8.getText().toString()+",";
		}if(chk7.isChecked()){
			checkBox_str=checkBox_str+chk7.getText().toString()+",";
		}if(chk5.isChecked()){
			checkBox_str=checkBox_str+chk5.getText().toString()+",";
		}if(chk4.isChecked()){
			checkBox_str=checkBox_str+chk4.getText().toString()+",";
		}
		if(chk2.isChecked()){
			checkBox_str=checkBox_str+"Attic(flat and slope),";
		}
		if(chk6.isChecked()){
			checkBox_str=checkBox_str+chk6.getText().toString()+",";
		}
		
	
		// Readable summary; the notes line is added only while no-recommend is checked.
		StringBuilder builder = new StringBuilder();
		builder.append(("Insulation Levels" + "\n"));
		builder.append(("Findings on Existing Conditions" + "\n"));
		builder.append(("R-Value/Inches of Insulation:" + "\n"));
		builder.append("Above Grade Walls = ");
		builder.append((ed1.getText().toString() + "\n"));
		builder.append("Attic(Flat And Slope) = ");
		builder.append((ed2.getText().toString()+ "\n"));
		builder.append("Kneewalls = ");
		builder.append((ed3.getText().toString()+ "\n"));
		builder.append("Floor Over Unconditioned Space = ");
		builder.append((ed4.getText().toString()+ "\n"));
		builder.append("Rimjoists = ");
		builder.append((ed5.getText().toString()+ "\n"));
		builder.append("Crawl/Basement Walls = ");
		builder.append((ed6.getText().toString()+ "\n"));
		builder.append("Ductwork(unconditioned space) = ");
		builder.append((ed7.getText().toString()+ "\n"));
		builder.append(("Recommendations for Improvements" + "\n"));
		builder.append("Add Insulation To = ");
		builder.append((checkBox_str + "\n"));
		
		
		if(radioButton_no_recom.isChecked()){
			builder.append("No Recommendation Notes = ");
			builder.append((note_ed.getText().toString()));
		}else{
			builder.append("");
		}
		
		String str = builder.toString();
		app.setForm4_info(str);
		
		String str_xml = "";
		
		
		// Drops the trailing comma when more than two characters were collected, e.g. "Attic(flat
		// and slope)," becomes "Attic(flat and slope)". When no toggle is checked, temp0 stays
		// empty.
		String temp0="";
		if(checkBox_str.length() > 2){
			temp0=checkBox_str.substring(0, checkBox_str.length()-1);
		}
		// The branch depends on whether any toggle was collected, not on the choice toggles. With
		// none checked, the XML holds an empty "Add Insulation To", a "No Recommendations" entry
		// and the escaped note text.
		if(temp0.length() > 0){
		str_xml=str_xml+ "<ApplicationDataItem> <SectionName>InsulationLevels</SectionName> <SectionNumber>5</SectionNumber> <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>RValue/InchesofInsulation:Above Grade Walls</value> <subvalue>"+app.replaceWithEscapeChar(ed1.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Attic(Flat And Slope)</value> <subvalue>"+app.replaceWithEscapeChar(ed2.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Kneewalls</value> <subvalue>"+app.replaceWithEscapeChar(ed3.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Floor Over Unconditioned Space</value> <subvalue>"+app.replaceWithEscapeChar(ed4.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Rimjoists</value> <subvalue>"+app.replaceWithEscapeChar(ed5.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Crawl/Basement Walls</value> <subvalue>"+app.replaceWithEscapeChar(ed6.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Ductwork(unconditioned space)</value> <subvalue>"+app.replaceWithEscapeChar(ed7.getText().toString())+"</subvalue> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Add Insulation To</value> <subvalue>"+temp0+"</subvalue> </subselectionvalues> </SectionDataItem> </ApplicationDataItem> ";
		}else{
			str_xml=str_xml+ "<ApplicationDataItem> <SectionName>InsulationLevels</SectionName> <SectionNumber>5</SectionNumber> <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>RValue/InchesofInsulation:Above Grade Walls</value> <subvalue>"+app.replaceWithEscapeChar(ed1.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Attic(Flat And Slope)</value> <subvalue>"+app.replaceWithEscapeChar(ed2.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Kneewalls</value> <subvalue>"+app.replaceWithEscapeChar(ed3.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Floor Over Unconditioned Space</value> <subvalue>"+app.replaceWithEscapeChar(ed4.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Rimjoists</value> <subvalue>"+app.replaceWithEscapeChar(ed5.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Crawl/Basement Walls</value> <subvalue>"+app.replaceWithEscapeChar(ed6.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Ductwork(unconditioned space)</value> <subvalue>"+app.replaceWithEscapeChar(ed7.getText().toString())+"</subvalue> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Add Insulation To</value> <subvalue></subvalue> </subselectionvalues> <subselectionvalues> <value>No Recommendations</value> <subvalue>No Recommendations for Improvements</subvalue> </subselectionvalues><subselectionvalues> <value>No Recommendation Notes</value> <subvalue>"+app.replaceWithEscapeChar(note_ed.getText().toString())+"</subvalue> </subselectionvalues></SectionDataItem> </ApplicationDataItem> ";
		}
		
		String temp_str=new String(str_xml);
		// The XML is kept on the app for a later step, and storePageData then persists the raw
		// page state.
		app.setTemp_formHPS5(temp_str);
		storePageData();
	}
	 
	/**
	 * Back saves through storeDataPrev and finishes this page. Any other key returns false without
	 * reaching the superclass handler.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 	boolean returnStmnt = false;
	  
	  if(keyCode == KeyEvent.KEYCODE_BACK) {
		  storeDataPrev();
		  finish();
	  		returnStmnt = true;
	  }
	  return returnStmnt;
	}

	/**
	 * Same as getAllData except that the summary always ends with the notes line, whatever the
	 * choice toggles show. Used on back and on a left-to-right swipe.
	 */
	private void storeDataPrev() {
		
		String checkBox_str = "";

		if(chk1.isChecked()){
			checkBox_str=checkBox_str+chk1.getText().toString()+",";
		}if(chk3.isChecked()){
			checkBox_str=checkBox_str+chk3.getText().toString()+",";
		}if(chk8.isChecked()){
			checkBox_str=checkBox_str+chk8.getText().toString()+",";
		}if(chk7.isChecked()){
			checkBox_str=checkBox_str+chk7.getText().toString()+",";
		}if(chk5.isChecked()){
			checkBox_str=checkBox_str+chk5.getText().toString()+",";
		}if(chk4.isChecked()){
			checkBox_str=checkBox_str+chk4.getText().toString()+",";
		}
		if(chk2.isChecked()){
			checkBox_str=checkBox_str+"Attic(flat and slope),";
		}
		if(chk6.isChecked()){
			checkBox_str=checkBox_str+chk6.getText().toString()+",";
		}
	
		StringBuilder builder = new StringBuilder();
		builder.append(("Insulation Levels" + "\n"));
		builder.append(("Findings on Existing Conditions" + "\n"));
		builder.append(("R-Value/Inches of Insulation:" + "\n"));
		builder.append("Above Grade Walls = ");
		builder.append((ed1.getText().toString() + "\n"));
		builder.append("Attic(Flat And Slope) = ");
		builder.append((ed2.getText().toString()+ "\n"));
		builder.append("Kneewalls = ");
		builder.append((ed3.getText().toString()+ "\n"));
		builder.append("Floor Over Unconditioned Space = ");
		builder.append((ed4.getText().toString()+ "\n"));
		builder.append("Rimjoists = ");
		builder.append((ed5.getText().toString()+ "\n"));
		builder.append("Crawl/Basement Walls = ");
		builder.append((ed6.getText().toString()+ "\n"));
		builder.append("Ductwork(unconditioned space) = ");
		builder.append((ed7.getText().toString()+ "\n"));
		builder.append(("Recommendations for Improvements" + "\n"));
		builder.append("Add Insulation To = ");
		builder.append((checkBox_str + "\n"));
		builder.append("No Recommendation Notes = ");
		builder.append((note_ed.getText().toString()));
		
		String str = builder.toString();
		app.setForm4_info(str);
		
		String str_xml = "";
		
		String temp0="";
		if(checkBox_str.length() > 2){
			temp0=checkBox_str.substring(0, checkBox_str.length()-1);
		}
		if(temp0.length() > 0){
		str_xml=str_xml+ "<ApplicationDataItem> <SectionName>InsulationLevels</SectionName> <SectionNumber>5</SectionNumber> <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>RValue/InchesofInsulation:Above Grade Walls</value> <subvalue>"+app.replaceWithEscapeChar(ed1.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Attic(Flat And Slope)</value> <subvalue>"+app.replaceWithEscapeChar(ed2.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Kneewalls</value> <subvalue>"+app.replaceWithEscapeChar(ed3.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Floor Over Unconditioned Space</value> <subvalue>"+app.replaceWithEscapeChar(ed4.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Rimjoists</value> <subvalue>"+app.replaceWithEscapeChar(ed5.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Crawl/Basement Walls</value> <subvalue>"+app.replaceWithEscapeChar(ed6.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Ductwork(unconditioned space)</value> <subvalue>"+app.replaceWithEscapeChar(ed7.getText().toString())+"</subvalue> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Add Insulation To</value> <subvalue>"+temp0+"</subvalue> </subselectionvalues> </SectionDataItem> </ApplicationDataItem> ";
		}else{
			str_xml=str_xml+ "<ApplicationDataItem> <SectionName>InsulationLevels</SectionName> <SectionNumber>5</SectionNumber> <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>RValue/InchesofInsulation:Above Grade Walls</value> <subvalue>"+app.replaceWithEscapeChar(ed1.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Attic(Flat And Slope)</value> <subvalue>"+app.replaceWithEscapeChar(ed2.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Kneewalls</value> <subvalue>"+app.replaceWithEscapeChar(ed3.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Floor Over Unconditioned Space</value> <subvalue>"+app.replaceWithEscapeChar(ed4.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Rimjoists</value> <subvalue>"+app.replaceWithEscapeChar(ed5.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Crawl/Basement Walls</value> <subvalue>"+app.replaceWithEscapeChar(ed6.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>RValue/InchesofInsulation:Ductwork(unconditioned space)</value> <subvalue>"+app.replaceWithEscapeChar(ed7.getText().toString())+"</subvalue> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Add Insulation To</value> <subvalue></subvalue> </subselectionvalues> <subselectionvalues> <value>No Recommendations</value> <subvalue>No Recommendations for Improvements</subvalue> </subselectionvalues><subselectionvalues> <value>No Recommendation Notes</value> <subvalue>"+app.replaceWithEscapeChar(note_ed.getText().toString())+"</subvalue> </subselectionvalues></SectionDataItem> </ApplicationDataItem> ";
		}
		
		String temp_str=new String(str_xml);
		app.setTemp_formHPS5(temp_str);
		storePageData();
		
	}
	
	 /**
	  * Every touch goes to the gesture detector first. An event is withheld from the views only
	  * when onFling has navigated and returned true, so taps and typing still reach the widgets.
	  */
	 @Override
	 public boolean dispatchTouchEvent(MotionEvent ev) {
		  if(gestureDetector.onTouchEvent(ev))
		      return true;
		  return super.dispatchTouchEvent(ev);
	 }
	 
	 /**
	  * Encodes the page as eleven "$$$"-joined fields: seven text values, an eight-character T/F
	  * toggle string, the note, the recommend flag and the no-recommend flag. setDataFromRec reads
	  * them back by the same indexes.
	  */
	 private void storePageData() {
		 
		 String checkBox_str = "";
		 String radio_str1 = "";
		 String radio_str2 = "";
		 
		 // The flag string follows chk1 to chk8 in order, unlike the summary order. For example,
		 // chk1 and chk4 checked gives "TFFTFFFF".
		 if(chk1.isChecked())
			 checkBox_str = checkBox_str+"T";
		else
			checkBox_str = checkBox_str+"F";
		 if(chk2.isChecked())
			 checkBox_str = checkBox_str+"T";
		else
			checkBox_str = checkBox_str+"F";
		 if(chk3.isChecked())
			 checkBox_str = checkBox_str+"T";
		else
			checkBox_str = checkBox_str+"F";
		 if(chk4.isChecked())
			 checkBox_str = checkBox_str+"T";
		else
			checkBox_str = checkBox_str+"F";
		 if(chk5.isChecked())
			 checkBox_str = checkBox_str+"T";
		else
			checkBox_str = checkBox_str+"F";
		 if(chk6.isChecked())
			 checkBox_str = checkBox_str+"T";
		else
			checkBox_str = checkBox_str+"F";
		 if(chk7.isChecked())
			 checkBox_str = checkBox_str+"T";
		else
			checkBox_str = checkBox_str+"F";
		 if(chk8.isChecked())
			 checkBox_str = checkBox_str+"T";
		else
			checkBox_str = checkBox_str+"F";
		 // Choice flags are "T" when checked and empty otherwise; setDataFromRec skips an empty
		 // flag.
		 if(radioButton_recom.isChecked())
			 radio_str1 = radio_str1+"T";
		else if(!radioButton_recom.isChecked())
			radio_str1 = radio_str1+"";
		else
			radio_str1 = radio_str1+"";
		 if(radioButton_no_recom.isChecked())
			 radio_str2 = radio_str2+"T";
		else if(!radioButton_no_recom.isChecked())
			radio_str2 = radio_str2+"";
		else
			radio_str2 = radio_str2+"";
		 
		 StringBuilder builder = new StringBuilder();
			
			builder.append(ed1.getText().toString()+"$$$");
			builder.append(ed2.getText().toString()+"$$$");
			builder.append(ed3.getText().toString()+"$$$");
			builder.append(ed4.getText().toString()+"$$$");
			builder.append(ed5.getText().toString()+"$$$");
			builder.append(ed6.getText().toString()+"$$$");
			builder.append(ed7.getText().toString()+"$$$");
			builder.append(checkBox_str+"$$$");
			builder.append(note_ed.getText().toString()+"$$$");
			builder.append(radio_str1+"$$$");
			builder.append(radio_str2);
			
			String str=builder.toString();
			// The same string goes to the app, to Last_form5 for a restore on return, and to
			// storeData for the database and preferences.
			app.setForm4_page_info(str);
			app.Last_form5=str;
			storeData(str);
	}

	@Override
	  protected void onResume()
	  {
		// When the page is opened from a customer record, it restores from the fifth "##PAGE##"
		// segment (index 4), which needs at least five segments. When opened from MainActivity, it
		// restores from Last_form5 if that holds more than one character. The restore runs before
		// super.onResume.
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
	    {
		  
		  final String[] Str = app.split(app.Total_Final_page_Temp,"##PAGE##");
		   if(Str.length > 4)
		    {
			   setDataFromRec(Str[4]);
		    }
	    }
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{ 
			if(app.Last_form5.length() > 1)
	    	{	
	    		setDataFromRec(app.Last_form5);
	    	}
		}
	    
	    super.onResume();
	  }
	 
	 /**
	  * Restores widgets from a storePageData string. Any exception, such as fewer than eleven
	  * fields or a flag string shorter than eight characters, is caught silently, and widgets
	  * already assigned keep their new values.
	  */
	 private void setDataFromRec(String data) {
		 if (data.length() > 1) {
			final String[]  res_data = app.split(data, "$$$");
			
			try 
			{
			ed1.setText(res_data[0]+"");
			ed2.setText(res_data[1]+"");
			ed3.setText(res_data[2]+"");
			ed4.setText(res_data[3]+"");
			ed5.setText(res_data[4]+"");
			ed6.setText(res_data[5]+"");
			ed7.setText(res_data[6]+"");
			 // Character i of the flag string sets toggle i+1, matching the order storePageData
			 // writes.
			 chk_str=res_data[7];
			 temp = String.valueOf(chk_str.charAt(0));
			 chk1.setChecked(temp.equalsIgnoreCase("T"));
			 temp = String.valueOf(chk_str.charAt(1));	
			 chk2.setChecked(temp.equalsIgnoreCase("T"));
			 temp = String.valueOf(chk_str.charAt(2));
			 chk3.setChecked(temp.equalsIgnoreCase("T"));
			temp = String.valueOf(chk_str.charAt(3));
			 chk4.setChecked(temp.equalsIgnoreCase("T"));
			 temp = String.valueOf(chk_str.charAt(4));
			 chk5.setChecked(temp.equalsIgnoreCase("T"));
			 temp = String.valueOf(chk_str.charAt(5));
			 chk6.setChecked(temp.equalsIgnoreCase("T"));
			 temp = String.valueOf(chk_str.charAt(6));
			 chk7.setChecked(temp.equalsIgnoreCase("T"));
			 temp = String.valueOf(chk_str.charAt(7));
			 chk8.setChecked(temp.equalsIgnoreCase("T"));
			 note_ed.setText(res_data[8]+"");
			 
			 
			 // A restored "T" sets the flags, and setSelectedStateButton then enables the matching
			 // widgets. The recommend flag is applied before no-recommend, so when both are "T",
			 // no-recommend wins and the eight toggles are cleared.
			 if (!res_data[9].equalsIgnoreCase("")) {
				 if (res_data[9].equalsIgnoreCase("T")) {
					radioButton_recom.setChecked(true);
					isObserved = true;
					isNorecommend = false;
				}
				setSelectedStateButton();
			}
			 
			 if (!res_data[10].equalsIgnoreCase("")) {
				 if (res_data[10].equalsIgnoreCase("T")) {
					 radioButton_no_recom.setChecked(true);
						isNorecommend = true;
						isObserved = false;
				}
				setSelectedStateButton();
			}
			 
			}catch (Exception e) {
				
			}
		}
	}
	 
	 /**
	  * Writes the page into the database record and SharedPreferences. The record holds pages
	  * joined by "##PAGE##", with this page as the fifth segment.
	  */
	 private void storeData(String data) {

     	DataHelper db = new DataHelper(getApplicationContext()); 
 	    if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
 	    {
 	    	
 	    	// For an existing record, only index 4 is replaced and all segments are rejoined, so
 	    	// pages after the fifth keep their place. For example,
 	    	// "a##PAGE##b##PAGE##c##PAGE##d##PAGE##old" becomes
 	    	// "a##PAGE##b##PAGE##c##PAGE##d##PAGE##" followed by the new data.
 	    	final String[] Total_Final_page = app.split(app.Total_Final_page_Temp, "##PAGE##");
 	    	 String temp_db = "";
 	    	 if(Total_Final_page.length > 4)
 	    	 {
 		    	 Total_Final_page[4] = data;
 		    	 for(int i = 0; i < Total_Final_page.length ; i++)
 		    	 {
 		    		temp_db = temp_db + Total_Final_page[i];
 		    		if(i != Total_Final_page.length-1)
 		    		{
 		    		 temp_db = temp_db + "##PAGE##";
 		    		}
 		    	 }
 		    	 app.Total_Final_page_Temp = temp_db;
 	    	 }
 	    	 else
 	    	 {
 	    		 // With four or fewer segments, the record is rebuilt from the four earlier pages'
 	    		 // stored info plus this page.
 	    		 StringBuilder temp = new StringBuilder();
 	 			temp.append(app.getForm1_page_info() + "##PAGE##");
 	 			temp.append(app.getForm22_page_info() + "##PAGE##");
 	 			temp.append(app.getForm2_page_info() + "##PAGE##");
 	 			temp.append(app.getForm3_page_info() + "##PAGE##");
 	 			temp.append(data + ""); 
 	 			
 	 			String str = temp.toString();
 	 			temp_db = str;
 	 			app.Total_Final_page_Temp =str;
 	    	 }
 	    	
 	    	 
 	    	 db.getSelectedRecData(app.Total_Info_page_Position-1);
 	    	 // The record is updated at Total_Info_page_Position along with the customer name,
 	    	 // technician name and the app's date.
 	    	 db.update_Data_without_Status(app.Total_Info_page_Position + "",app.Total_Info_page_Cusname,app.Total_Info_page_techname,app.getDate(),temp_db);
 		
 	    }
 	    else if (app.from_Screen.equalsIgnoreCase("MainActivity"))
 	    {
 	    	
 		// A record from MainActivity is always rebuilt from the four earlier pages plus this page
 		// and written to row ID_FINAL_1_PAGE.
 		StringBuilder temp = new StringBuilder();
 			temp.append(app.getForm1_page_info() + "##PAGE##");
 			temp.append(app.getForm22_page_info() + "##PAGE##");
 			temp.append(app.getForm2_page_info() + "##PAGE##");
 			temp.append(app.getForm3_page_info() + "##PAGE##");
 			temp.append(data + ""); 
 			    	 
 			String str = temp.toString();
 			
 			int id = db.getCurrentIndex();
 			db.getSelectedRecData(id);
 			try
 			{
 				db.getAllRecData();
 				final String Count=app.getID_Field().get(app.getID_Field().size()-1);
 			}
 			catch (Exception e) {
 			
 			}
 			 	 
 	    	 db.update_Data_without_Status(app.ID_FINAL_1_PAGE + "",app.Total_Info_page_Cusname,app.Total_Info_page_techname,app.getDate(),str);
 	    }
 	    
 	    // Runs whatever from_Screen holds. commit writes synchronously before the method returns.
 	    SharedPreferences preferences = getSharedPreferences("Form_4", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putString("FORMDATA_4", data);
		prefEditor.commit();
 	    
 	}
	 
	 /**
	  * Each state save also writes the page to the database and preferences through storePageData.
	  */
	 @Override
	  protected void onSaveInstanceState(Bundle outState) {
	    
		 storePageData();
		 
		super.onSaveInstanceState(outState);
	  }
		
		/**
		 * Turns horizontal flings into page navigation, with the same save steps as the next
		 * button and the back key.
		 */
		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {   	
			// A fling that drifts more than 250 px vertically is ignored, so vertical scrolling
			// does not change pages.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;
			// right to left swipe

			if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// The animations are set on the flipper, but the flipper does not change views;
				// the page change is the new activity. getAllData runs first so page five is saved
				// before page six opens.
				viewFlipper.setInAnimation(slideLeftIn);
				viewFlipper.setOutAnimation(slideLeftOut);
				getAllData();
				Intent mainIntent = new Intent(Home_Performance_Survey_fillable5.this,Home_Performance_Survey_fillable6.class);
				startActivity(mainIntent);
				return true;
			}
			// A left-to-right swipe acts like the back key: it saves through storeDataPrev and
			// then finishes.
			if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				viewFlipper.setInAnimation(slideRightIn);
				viewFlipper.setOutAnimation(slideRightOut);
				storeDataPrev();
				finish();
				return true;
			}
		}catch (Exception e) {
		}
		// Only a fling that matched a swipe direction is consumed. One too short or too slow to
		// navigate, or one that threw, passes on to the views.
		return false;
		}
}
}
