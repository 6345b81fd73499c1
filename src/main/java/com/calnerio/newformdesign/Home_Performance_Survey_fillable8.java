/*
 * Runs page eight of a multi-page home survey: appliance ages, EnergyStar check boxes, a free-text
 * note, and a recommend toggle that unlocks six recommendation toggles plus a no-recommendation
 * toggle. Whenever the user leaves the page (next button, right-to-left swipe, back key,
 * left-to-right swipe, home image or a state save), it reads the widgets into the shared FormApp.
 * It writes a readable summary and an XML section on every exit except the home image, and a
 * "$$$"-delimited record on every exit. That record becomes the ninth "##PAGE##" segment of the
 * whole survey, which is saved through DataHelper and SharedPreferences. onResume reads the record
 * back into the widgets, picking its source from app.from_Screen, and only forward moves start
 * Home_Performance_Survey_fillable9 while backward moves finish this activity.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

public class Home_Performance_Survey_fillable8 extends Activity implements View.OnClickListener
{
	Button	button_next;
	ImageView	goHome_img;
	ToggleButton radioButton_recom,radioButton_no_recom;
	ToggleButton chk1,chk2,chk3,chk4,chk5,chk6;
	EditText  ref_ed, ref_2_ed,Dishwasher_ed, Clothes_washer_ed, High_lighting_ed,All_lighting_ed,baseload_note_ed;
	CheckBox spinner_ref,spinner_ref_2,spinner_Dishwasher, spinner_Clothes_washer, spinner_High_lighting,spinner_All_lighting;
	/**
	 * Application-wide holder shared by every survey page; this page reads and writes its form
	 * strings, screen-of-origin flag and record ids.
	 */
	FormApp app;
    ViewFlipper viewFlipper;
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    /**
     * Fling thresholds in pixels (distance, off-axis drift) and pixels per second (velocity), read
     * by MyGestureDetector.onFling.
     */
    private int SWIPE_MIN_DISTANCE =120;
    private int SWIPE_MAX_OFF_PATH = 250;
    private int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Scratch strings used only by setDataFromRec while decoding the six-character toggle flags.
	 */
	String temp = "",chk_str="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_sum_rpt8);
		// The cast only succeeds if the application object is a FormApp; otherwise it throws
		// ClassCastException here, before any view is wired.
		app=(FormApp) getApplicationContext();
		button_next = (Button) findViewById(R.id.next_8_btn);
		button_next.setOnClickListener(this);
		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		radioButton_recom = (ToggleButton) findViewById(R.id.Lighting_Appliances_radio1);
		radioButton_recom.setOnClickListener(this);
		radioButton_no_recom= (ToggleButton) findViewById(R.id.Lighting_Appliances_radio2);
		radioButton_no_recom.setOnClickListener(this);
		viewFlipper=(ViewFlipper) findViewById(R.id.viewflipper8);
		 // Loaded once and reused by every fling; onFling assigns them to the flipper as its in
		 // and out animations.
		 slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
	        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
	        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
	        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
	        // Gesture detection
	        gestureDetector = new GestureDetector(new MyGestureDetector());
	        gestureListener = new View.OnTouchListener()
	        {
	            public boolean onTouch(View v, MotionEvent event) {
	                return gestureDetector.onTouchEvent(event);
	            }
	        };
		spinner_ref = (CheckBox)findViewById(R.id.spinner_Refrigerator_Age);
		spinner_ref_2 = (CheckBox)findViewById(R.id.spinner_Refrigerator_2_Age);
		spinner_Dishwasher = (CheckBox)findViewById(R.id.spinner_Dishwasher);
		spinner_Clothes_washer = (CheckBox)findViewById(R.id.spinner_Clothes_washer);
		spinner_High_lighting = (CheckBox)findViewById(R.id.spinner_High_lighting);
		spinner_All_lighting = (CheckBox)findViewById(R.id.spinner_All_lighting);
		
	    chk1 = (ToggleButton)findViewById(R.id.Lighting_Appliances_check1);
	    chk2 = (ToggleButton)findViewById(R.id.Lighting_Appliances_check2);
	    chk3 = (ToggleButton)findViewById(R.id.Lighting_Appliances_check3);
	    chk4 = (ToggleButton)findViewById(R.id.Lighting_Appliances_check4);
	    chk5 = (ToggleButton)findViewById(R.id.Lighting_Appliances_check5);
	    chk6 = (ToggleButton)findViewById(R.id.Lighting_Appliances_check6);
		// The six recommendation toggles and the no-recommendation toggle start disabled and stay
		// so until the recommend toggle is checked in onClick or restored as "T" by
		// setDataFromRec.
		chk1.setEnabled(false);
	    chk2.setEnabled(false);
	    chk3.setEnabled(false);
	    chk4.setEnabled(false);
	    chk5.setEnabled(false);
	    chk6.setEnabled(false);
		radioButton_no_recom.setEnabled(false);
		
		ref_ed = (EditText)findViewById(R.id.Refrigerator_Age_edt1);
	     ref_2_ed = (EditText)findViewById(R.id.Refrigerator_2_Age_edt1);
	     Dishwasher_ed = (EditText)findViewById(R.id.Dishwasher_edt1);
	     Clothes_washer_ed = (EditText)findViewById(R.id.Clothes_washer_edt1);
	     High_lighting_ed = (EditText)findViewById(R.id.High_lighting_edt1);
	     All_lighting_ed = (EditText)findViewById(R.id.All_lighting_edt1);
	     baseload_note_ed = (EditText)findViewById(R.id.load_opport_edt1);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// getAllData must run before the next page starts so FormApp, the database and
			// SharedPreferences already hold this page when page nine reads them.
			case R.id.next_8_btn:				
				getAllData();			
					Intent mainIntent = new Intent(this,Home_Performance_Survey_fillable9.class);
				startActivity(mainIntent);
				break;
			case R.id.gohome_btn:
				// storePageData sets app.Last_form8 and saves the record, then goHome clears
				// Last_form8; the record survives in the database while the in-memory copy is
				// emptied.
				storePageData();
				goHome();
				break;
			case R.id.Lighting_Appliances_radio1:				
				 			// Checking the toggle enables the dependent controls. Unchecking it
				 			// clears and disables them.
				 			if(radioButton_recom.isChecked())
				 			{
				 				 radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
				 				// The no-recommendation toggle is gated with the six toggles, so
				 				// it can only be chosen once the recommend toggle is on.
				 				radioButton_no_recom.setEnabled(true);
				 				 chk1.setEnabled(true);
				 			    chk2.setEnabled(true);
				 			    chk3.setEnabled(true);
				 			    chk4.setEnabled(true);
				 			    chk5.setEnabled(true);
				 			    chk6.setEnabled(true);
				 				
				 			}
				 			else
				 			{
				 				radioButton_no_recom.setChecked(false);
				 				radioButton_no_recom.setEnabled(false);
				 				chk1.setChecked(false);
				 				chk2.setChecked(false);
				 				chk3.setChecked(false);
				 				chk4.setChecked(false);
				 				chk5.setChecked(false);
				 				chk6.setChecked(false);
				 				chk1.setEnabled(false);
				 				chk2.setEnabled(false);
				 				chk3.setEnabled(false);
				 				chk4.setEnabled(false);
				 				chk5.setEnabled(false);
				 				chk6.setEnabled(false);
				 			}
			break;
		}
	}

	/**
	 * Returns to MainActivity. FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity instance
	 * come forward and finishes the activities above it, including this one.
	 */
	public void goHome()
	{
		// With Last_form8 empty, onResume's MainActivity branch fails its length check, so a fresh
		// pass through this page starts blank instead of restoring these values.
		app.Last_form8="";
        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}
	/**
	 * Captures the page in three shapes: a readable summary for app.setForm7_info, an XML section
	 * for app.setTemp_formHPS8, and, through storePageData, the delimited record saved to the
	 * database and preferences. Runs on the next button and on a right-to-left swipe.
	 */
	private void getAllData() {
		// Each checked toggle adds its label and a comma in toggle order; for example, if only
		// chk1 labelled "A" and chk3 labelled "C" are checked, the result is "A,C,".
		String checkBox_str ="";
		if(chk1.isChecked())
		 {
			 checkBox_str = checkBox_str+chk1.getText().toString()+",";
		 }
		 if(chk2.isChecked())
		 {
			 checkBox_str = checkBox_str+chk2.getText().toString()+",";
		 }
		 if(chk3.isChecked())
		 {
			 checkBox_str = checkBox_str+chk3.getText().toString()+",";
		 }
		 if(chk4.isChecked())
		 {
			 checkBox_str = checkBox_str+chk4.getText().toString()+",";
		 }
		 if(chk5.isChecked())
		 {
			 checkBox_str = checkBox_str+chk5.getText().toString()+",";
		 }
		 if(chk6.isChecked())
		 {
			 checkBox_str = checkBox_str+chk6.getText().toString()+",";
		 }
		// When the no-recommendation toggle is checked, its own label is appended after the six,
		// so it appears in the same comma list.
		if(radioButton_no_recom.isChecked())
		{
			checkBox_str = checkBox_str+radioButton_no_recom.getText().toString()+",";
		}
		StringBuilder info=new StringBuilder();
			
		     // Summary layout: one "label = value" line per field, ages first, then EnergyStar
		     // Yes/No, then the note, then the recommendation line.
		     info.append("Findings on Existing Conditions");
		     info.append("\n");
		     
		     info.append("Age:");
		     info.append("\n");
		     
		     info.append("Refrigerator = ");
		     info.append(ref_ed.getText().toString()+"\n");
		     
		     info.append("Second Refrigerator = ");
		     info.append(ref_2_ed.getText().toString()+"\n");
		     
		     info.append("Dishwasher = ");
		     info.append(Dishwasher_ed.getText().toString()+"\n");
			
		     info.append("Clothes Washer = ");
		     info.append(Clothes_washer_ed.getText().toString()+"\n");
		     
		     info.append("High-Use Lighting = ");
		     info.append(High_lighting_ed.getText().toString()+"\n");
		     
		     info.append("All Lighting = ");
		     info.append(All_lighting_ed.getText().toString()+"\n");
		     
		     info.append("EnergyStar :");
		     info.append("\n");
		    
		     info.append("Refrigerator = ");
		     info.append((spinner_ref.isChecked())?"Yes":"No");
		     info.append("\n");
		     
		     info.append("Second Refrigerator = ");
		     info.append((spinner_ref_2.isChecked())?"Yes":"No");
		     info.append("\n");
		     
		     info.append("Dishwasher = ");
		     info.append((spinner_Dishwasher.isChecked())?"Yes":"No");
		     info.append("\n");
		     
		     info.append("Clothes Washer = ");
		     info.append((spinner_Clothes_washer.isChecked())?"Yes":"No");
		     info.append("\n");
		     
		     info.append("High-Use Lighting = ");
		     info.append((spinner_High_lighting.isChecked())?"Yes":"No");
		     info.append("\n");
		     
		     info.append("All Lighting = ");
		     info.append((spinner_All_lighting.isChecked())?"Yes":"No");
		     info.append("\n");
		     
		     info.append("Other Base Load Opportunities = ");
		     info.append(baseload_note_ed.getText().toString()+"\n");
		     
		     info.append("Recommendations for Improvements:");
		     info.append("\n");
		     
		   			       
			       // When recommending, the raw comma list is shown with its trailing comma.
			       // Otherwise only the "No Recommendations = " heading is written, since the
			       // appended string is empty.
			       if(radioButton_recom.isChecked())
			       {
			    	   	info.append("Recommendations = ");
			    	   	info.append(checkBox_str.toString());
				   
			       }
			       else
			       {
			    	   	info.append("No Recommendations = ");
				   		info.append("");
			       }
		       
		        String formInfo=new String(info);
		        // Overwrites whatever summary FormApp held under this setter; storeDataPrev writes
		        // to the same slot.
		        app.setForm7_info(formInfo);
		        
		        String temp0 = "";
			       // Drops the trailing comma only when the list is longer than two characters:
			       // "A,C," becomes "A,C". A single two-character entry such as "A," or an empty
			       // list leaves temp0 empty.
			       if(checkBox_str.length()>2)
			       {
			    	   temp0 = checkBox_str.substring(0, checkBox_str.length()-1);
			       }
				       // temp1 to temp6 turn the six EnergyStar check boxes into "Yes" or "No" in
				       // the same order as the summary, for insertion into the XML.
				       String temp1 = "";
			        if(spinner_ref.isChecked()){
			        	temp1="Yes";
			        }else{
			        	temp1="No";
			        }
			        String temp2 = "";
			        if(spinner_ref_2.isChecked()){
			        	temp2="Yes";
			        }else{
			        	temp2="No";
			        }
			        String temp3 = "";
			        if(spinner_Dishwasher.isChecked()){
			        	temp3="Yes";
			        }else{
			        	temp3="No";
			        }
			        String temp4 = "";
			        if(spinner_Clothes_washer.isChecked()){
			        	temp4="Yes";
			        }else{
			        	temp4="No";
			        }
			        String temp5 = "";
			        if(spinner_High_lighting.isChecked()){
			        	temp5="Yes";
			        }else{
			        	temp5="No";
			        }
			        String temp6 = "";
			        if(spinner_All_lighting.isChecked()){
			        	temp6="Yes";
			        }else{
			        	temp6="No";
			        }
				       // One ApplicationDataItem for section 8 holding two SectionDataItems: the
				       // findings (an Age and an EnergyStar pair per appliance, then the note) and
				       // the recommendation list. Typed text passes through
				       // app.replaceWithEscapeChar before going between tags; the Yes/No values
				       // and temp0 are inserted directly.
				       String str_xml = "<ApplicationDataItem> <SectionName>LightingandAppliances</SectionName> <SectionNumber>8</SectionNumber> <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>Refrigerator:Age</value> <subvalue>"+app.replaceWithEscapeChar(ref_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Refrigerator:EnergyStar</value> <subvalue>"+temp1+"</subvalue> </subselectionvalues> <subselectionvalues> <value>2ndRefrigerator:Age</value> <subvalue>"+app.replaceWithEscapeChar(ref_2_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>2ndRefrigerator:EnergyStar</value> <subvalue>"+temp2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Dishwasher:Age</value> <subvalue>"+app.replaceWithEscapeChar(Dishwasher_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Dishwasher:EnergyStar</value> <subvalue>"+temp3+"</subvalue> </subselectionvalues> <subselectionvalues> <value>ClothesWasher:Age</value> <subvalue>"+app.replaceWithEscapeChar(Clothes_washer_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>ClothesWasher:EnergyStar</value> <subvalue>"+temp4+"</subvalue> </subselectionvalues> <subselectionvalues> <value>High-UseLighting:Age</value> <subvalue>"+app.replaceWithEscapeChar(High_lighting_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>High-UseLighting:EnergyStar</value> <subvalue>"+temp5+"</subvalue> </subselectionvalues> <subselectionvalues> <value>AllLighting:Age</value> <subvalue>"+app.replaceWithEscapeChar(All_lighting_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>AllLighting:EnergyStar</value> <subvalue>"+temp6+"</subvalue> </subselectionvalues> <subselectionvalues> <value>OtherBaseLoadOpportunities</value> <subvalue>"+app.replaceWithEscapeChar(baseload_note_ed.getText().toString())+"</subvalue> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Recommendations</value> <subvalue>"+temp0+"</subvalue> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";
				        String temp_str = new String(str_xml);
				        app.setTemp_formHPS8(temp_str);
				        
		        // Runs last so the delimited record saved to storage matches the same widget state
		        // used for the summary and XML.
		        storePageData();
		
	}
	 /**
	  * Back saves the page through storeDataPrev and finishes, returning true to consume the key.
	  * Any other key returns false without calling super, so this method handles no other key
	  * itself.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event)
		{
		    boolean pressBack = false;
		    if (keyCode == KeyEvent.KEYCODE_BACK)
		    {
		    	pressBack = true;
		    	storeDataPrev();
		    	finish();
		    }
		    else
		    {
		        pressBack = false;
		    }
		    return pressBack;
		}
		/**
		 * Mirrors getAllData for backward exits (back key and left-to-right swipe), writing the
		 * same summary, XML and record, so whatever the user typed is kept when they go to the
		 * previous page.
		 */
		private void storeDataPrev() {
			String checkBox_str ="";
			if(chk1.isChecked())
			 {
				 checkBox_str = checkBox_str+chk1.getText().toString()+",";
			 }
			 if(chk2.isChecked())
			 {
				 checkBox_str = checkBox_str+chk2.getText().toString()+",";
			 }
			 if(chk3.isChecked())
			 {
				 checkBox_str = checkBox_str+chk3.getText().toString()+",";
			 }
			 if(chk4.isChecked())
			 {
				 checkBox_str = checkBox_str+chk4.getText().toString()+",";
			 }
			 if(chk5.isChecked())
			 {
				 checkBox_str = checkBox_str+chk5.getText().toString()+",";
			 }
			 if(chk6.isChecked())
			 {
				 checkBox_str = checkBox_str+chk6.getText().toString()+",";
			 }
			if(radioButton_no_recom.isChecked())
			{
				checkBox_str = checkBox_str+radioButton_no_recom.getText().toString()+",";
			}
			StringBuilder info=new StringBuilder();
			
				     info.append("Findings on Existing Conditions");
				     info.append("\n");
				     
				     info.append("Age:");
				     info.append("\n");
				     
				     info.append("Refrigerator = ");
				     info.append(ref_ed.getText().toString()+"\n");
				     
				     info.append("Second Refrigerator = ");
				     info.append(ref_2_ed.getText().toString()+"\n");
				     
				     info.append("Dishwasher = ");
				     info.append(Dishwasher_ed.getText().toString()+"\n");
					
				     info.append("Clothes Washer = ");
				     info.append(Clothes_washer_ed.getText().toString()+"\n");
				     
				     info.append("High-Use Lighting = ");
				     info.append(High_lighting_ed.getText().toString()+"\n");
				     
				     info.append("All Lighting = ");
				     info.append(All_lighting_ed.getText().toString()+"\n");
				     
				     info.append("EnergyStar :");
				     info.append("\n");
				    
				     info.append("Refrigerator = ");
				     info.append((spinner_ref.isChecked())?"Yes":"No");
				     info.append("\n");
				     
				     info.append("Second Refrigerator = ");
				     info.append((spinner_ref_2.isChecked())?"Yes":"No");
				     info.append("\n");
				     
				     info.append("Dishwasher = ");
				     info.append((spinner_Dishwasher.isChecked())?"Yes":"No");
				     info.append("\n");
				     
				     info.append("Clothes Washer = ");
				     info.append((spinner_Clothes_washer.isChecked())?"Yes":"No");
				     info.append("\n");
				     
				     info.append("High-Use Lighting = ");
				     info.append((spinner_High_lighting.isChecked())?"Yes":"No");
				     info.append("\n");
				     
				     info.append("All Lighting = ");
				     info.append((spinner_All_lighting.isChecked())?"Yes":"No");
				     info.append("\n");
				     
				     info.append("Other Base Load Opportunities = ");
				     info.append(baseload_note_ed.getText().toString()+"\n");
				     
				     info.append("Recommendations for Improvements:");
				     info.append("\n");
				     
				   			       
					       // Unlike getAllData there is no else branch, so with the recommend
					       // toggle off the summary ends right after the "Recommendations for
					       // Improvements:" heading.
					       if(radioButton_recom.isChecked())
					       {
					    	   	info.append("Recommendations = ");
					    	   	info.append(checkBox_str.toString());
						   
					       }
					      
				       
				        String formInfo=new String(info);
				        app.setForm7_info(formInfo);
				        
				        String temp0 = "";
					       // Same trimming rule as in getAllData: "A,C," becomes "A,C", and a list
					       // of two characters or fewer leaves temp0 empty.
					       if(checkBox_str.length()>2)
					       {
					    	   temp0 = checkBox_str.substring(0, checkBox_str.length()-1);
					       }
						       String temp1 = "";
						        if(spinner_ref.isChecked()){
						        	temp1="Yes";
						        }else{
						        	temp1="No";
						        }
						        String temp2 = "";
						        if(spinner_ref_2.isChecked()){
						        	temp2="Yes";
						        }else{
						        	temp2="No";
						        }
						        String temp3 = "";
						        if(spinner_Dishwasher.isChecked()){
						        	temp3="Yes";
						        }else{
						        	temp3="No";
						        }
						        String temp4 = "";
						        if(spinner_Clothes_washer.isChecked()){
						        	temp4="Yes";
						        }else{
						        	temp4="No";
						        }
						        String temp5 = "";
						        if(spinner_High_lighting.isChecked()){
						        	temp5="Yes";
						        }else{
						        	temp5="No";
						        }
						        String temp6 = "";
						        if(spinner_All_lighting.isChecked()){
						        	temp6="Yes";
						        }else{
						        	temp6="No";
						        }
							       String str_xml = "<ApplicationDataItem> <SectionName>LightingandAppliances</SectionName> <SectionNumber>8</SectionNumber> <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>Refrigerator:Age</value> <subvalue>"+app.replaceWithEscapeChar(ref_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Refrigerator:EnergyStar</value> <subvalue>"+temp1+"</subvalue> </subselectionvalues> <subselectionvalues> <value>2ndRefrigerator:Age</value> <subvalue>"+app.replaceWithEscapeChar(ref_2_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>2ndRefrigerator:EnergyStar</value> <subvalue>"+temp2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Dishwasher:Age</value> <subvalue>"+app.replaceWithEscapeChar(Dishwasher_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Dishwasher:EnergyStar</value> <subvalue>"+temp3+"</subvalue> </subselectionvalues> <subselectionvalues> <value>ClothesWasher:Age</value> <subvalue>"+app.replaceWithEscapeChar(Clothes_washer_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>ClothesWasher:EnergyStar</value> <subvalue>"+temp4+"</subvalue> </subselectionvalues> <subselectionvalues> <value>High-UseLighting:Age</value> <subvalue>"+app.replaceWithEscapeChar(High_lighting_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>High-UseLighting:EnergyStar</value> <subvalue>"+temp5+"</subvalue> </subselectionvalues> <subselectionvalues> <value>AllLighting:Age</value> <subvalue>"+app.replaceWithEscapeChar(All_lighting_ed.getText().toString())+"</subvalue> </subselectionvalues> <subselectionvalues> <value>AllLighting:EnergyStar</value> <subvalue>"+temp6+"</subvalue> </subselectionvalues> <subselectionvalues> <value>OtherBaseLoadOpportunities</value> <subvalue>"+app.replaceWithEscapeChar(baseload_note_ed.getText().toString())+"</subvalue> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Recommendations</value> <subvalue>"+temp0+"</subvalue> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";
						        String temp_str = new String(str_xml);
						        // Writes the same FormApp slot as getAllData, so whichever
						        // direction the user left by, the XML section reflects the page at
						        // exit.
						        app.setTemp_formHPS8(temp_str);
				        storePageData();
			
			
		}
		 /**
		  * Gives the detector every touch before the views see it, so a fling over a child view
		  * such as an EditText still changes page. The event is consumed only when the detector
		  * reports it handled; otherwise normal dispatch continues.
		  */
		 @Override
			public boolean dispatchTouchEvent(MotionEvent ev) {
			        if (gestureDetector.onTouchEvent(ev))
			            return true;
			        else
			            return super.dispatchTouchEvent(ev);
			    }
			    /**
			     * Inner listener that reads the outer activity's thresholds, flipper and
			     * animations, and triggers the same save-and-navigate calls as the buttons and
			     * back key.
			     */
			    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
			        @Override
			        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			            try
			            {

			                // A fling that drifts more than 250 pixels vertically is rejected as a
			                // scroll; for example, a start at y=100 and an end at y=400 differ by
			                // 300, so it returns false.
			                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
			                    return false;

			                // right to left swipe
			                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			                    
			                    // Reached when the finger moves left by more than 120 pixels at
			                    // over 200 pixels per second; for example, x going from 500 to 300
			                    // with velocityX of -800 passes both checks. It saves through
			                    // getAllData and starts the next page.
			                    viewFlipper.setInAnimation(slideLeftIn);
			                    viewFlipper.setOutAnimation(slideLeftOut);
			                    getAllData();
		    					Intent mainIntent = new Intent(Home_Performance_Survey_fillable8.this,Home_Performance_Survey_fillable9.class);
		    				startActivity(mainIntent);
		    				return true;
			                }
			                // left to right swipe
			                if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

			                    // The mirror case, a rightward move beyond the same thresholds: it
			                    // saves through storeDataPrev and finishes back to the previous
			                    // activity.
			                    viewFlipper.setInAnimation(slideRightIn);
			                    viewFlipper.setOutAnimation(slideRightOut);
			                    storeDataPrev();
			                	finish();
			                	return true;
			                }
			            }
			            catch(Exception e)
			            {
			            	
			            }
			            
			            // Reached when neither direction matches or an exception such as a null
			            // start event was swallowed; false lets dispatchTouchEvent pass the event
			            // on to the views.
			            return false;
			        }

			    }
		/**
		 * Serialises the widgets into the 16-field "$$$" record that setDataFromRec decodes by
		 * position, stores it in FormApp under setForm7_page_info and Last_form8, and passes it to
		 * storeData for the database and preferences.
		 */
		private void storePageData() 
		{
			String checkBox_str ="";
			String radio_str1 ="";
			String radio_str2 ="";
			
			 // Builds exactly one character per toggle in chk1 to chk6 order; for example, chk1
			 // and chk3 checked gives "TFTFFF". setDataFromRec reads the six characters by index.
			 if(chk1.isChecked())
			 {
				 checkBox_str = checkBox_str+"T";
			 }
			 else
			 {
				 checkBox_str = checkBox_str+"F";
			 }
			 if(chk2.isChecked())
			 {
				 checkBox_str = checkBox_str+"T";
			 }
			 else
			 {
				 checkBox_str = checkBox_str+"F";
			 }
			 if(chk3.isChecked())
			 {
				 checkBox_str = checkBox_str+"T";
			 }
			 else
			 {
				 checkBox_str = checkBox_str+"F";
			 }
			 if(chk4.isChecked())
			 {
				 checkBox_str = checkBox_str+"T";
			 }
			 else
			 {
				 checkBox_str = checkBox_str+"F";
			 }
			 if(chk5.isChecked())
			 {
				 checkBox_str = checkBox_str+"T";
			 }
			 else
			 {
				 checkBox_str = checkBox_str+"F";
			 }
			 if(chk6.isChecked())
			 {
				 checkBox_str = checkBox_str+"T";
			 }
			 else
			 {
				 checkBox_str = checkBox_str+"F";
			 }
			// radio_str1 ends as "T" when the recommend toggle is checked and stays empty
			// otherwise; both later branches leave it unchanged. radio_str2 follows the same rule
			// for the no-recommendation toggle.
			if(radioButton_recom.isChecked())
			{
				radio_str1 = radio_str1+"T";
			}
			else if(!radioButton_recom.isChecked())
			{
				radio_str1 = radio_str1;
			}
			else
			{
				radio_str1 = radio_str1;
			}
			if(radioButton_no_recom.isChecked())
			{
				radio_str2 = radio_str2+"T";
			}
			else if(!radioButton_no_recom.isChecked())
			{
				radio_str2 = radio_str2;
			}
			else
			{
				radio_str2 = radio_str2;
			}
			StringBuilder info=new StringBuilder();
			// Field order: 0, 2, 4, 6, 8 and 10 are the six ages, each followed by its EnergyStar
			// "T"/"F" at 1, 3, 5, 7, 9 and 11. Then 12 is the note, 13 the toggle flags, 14 the
			// recommend flag and 15 the no-recommendation flag. Typed text is not escaped, so any
			// "$$$" inside it would shift later fields on decode.
			info.append(ref_ed.getText().toString()+"$$$");
			info.append((spinner_ref.isChecked())?"T":"F");
			info.append("$$$");
			info.append(ref_2_ed.getText().toString()+"$$$");
			info.append((spinner_ref_2.isChecked())?"T":"F");
			info.append("$$$");
			info.append(Dishwasher_ed.getText().toString()+"$$$");
			info.append((spinner_Dishwasher.isChecked())?"T":"F");
			info.append("$$$");
			info.append(Clothes_washer_ed.getText().toString()+"$$$");
			info.append((spinner_Clothes_washer.isChecked())?"T":"F");
			info.append("$$$");
			info.append(High_lighting_ed.getText().toString()+"$$$");
			info.append((spinner_High_lighting.isChecked())?"T":"F");
			info.append("$$$");
			info.append(All_lighting_ed.getText().toString()+"$$$");
			info.append((spinner_All_lighting.isChecked())?"T":"F");
			info.append("$$$");
			info.append(baseload_note_ed.getText().toString()+"$$$");
			info.append(checkBox_str+"$$$");
			info.append(radio_str1+"$$$");
			info.append(radio_str2);
			
			String pageInfo=new String(info);
			app.setForm7_page_info(pageInfo);
			// Last_form8 is what onResume restores from when app.from_Screen is "MainActivity".
			app.Last_form8=pageInfo;
			storeData(pageInfo);

		}
		/**
		 * Restores the page from storage each time it comes to the foreground. The source depends
		 * on app.from_Screen, and any other value leaves the widgets untouched.
		 */
		@Override
		protected void onResume() 
		{
			if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
    		{
				// Index 8 is this page's slot in the "##PAGE##"-joined survey, matching the
				// nine-segment order storeData builds; a record with eight or fewer segments has
				// nothing for this page yet.
				String arr[]=app.split(app.Total_Final_page_Temp, "##PAGE##");
				if(arr.length>8)
				{
					setDataFromRec(arr[8]);
				}
				
    		}
			else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
			{
				// A length of 0 or 1 is treated as no saved data, which is the state goHome leaves
				// behind.
				if(app.Last_form8.length()>1)
				{
					setDataFromRec(app.Last_form8);
				}
			}
			super.onResume();
		}
		
		/**
		 * Decodes the 16-field record from storePageData back into the widgets, in the same index
		 * order. Any exception, such as a short array or a flag string under six characters, is
		 * swallowed after the fields before it have already been applied.
		 */
		private void setDataFromRec(String data)
		{
			if(data.length()>1)
			{
				String[] res_data;
				res_data=app.split(data, "$$$");
				try
				{
					ref_ed.setText(res_data[0]+"");	
					// Only "T", in either case, checks the box; any other value, including an
					// empty field, unchecks it.
					spinner_ref.setChecked((res_data[1].equalsIgnoreCase("T"))?true:false);
					ref_2_ed.setText(res_data[2]+"");
					spinner_ref_2.setChecked((res_data[3].equalsIgnoreCase("T"))?true:false);
					Dishwasher_ed.setText(res_data[4]+"");
					spinner_Dishwasher.setChecked((res_data[5].equalsIgnoreCase("T"))?true:false);
					Clothes_washer_ed.setText(res_data[6]+"");
					spinner_Clothes_washer.setChecked((res_data[7].equalsIgnoreCase("T"))?true:false);
					High_lighting_ed.setText(res_data[8]+"");
					spinner_High_lighting.setChecked((res_data[9].equalsIgnoreCase("T"))?true:false);
					All_lighting_ed.setText(res_data[10]+"");
					spinner_All_lighting.setChecked((res_data[11].equalsIgnoreCase("T"))?true:false);
					baseload_note_ed.setText(res_data[12]+"");
					
					//for checks
					chk_str = res_data[13];
					// Reads the six characters of field 13 in chk1 to chk6 order; for example,
					// "TFTFFF" checks chk1 and chk3 and clears the rest.
					temp = chk_str.charAt(0)+"";
					chk1.setChecked((temp.equalsIgnoreCase("T"))?true:false);
					temp = chk_str.charAt(1)+"";
					chk2.setChecked((temp.equalsIgnoreCase("T"))?true:false);
					temp = chk_str.charAt(2)+"";
					chk3.setChecked((temp.equalsIgnoreCase("T"))?true:false);
					temp = chk_str.charAt(3)+"";
					chk4.setChecked((temp.equalsIgnoreCase("T"))?true:false);
					temp = chk_str.charAt(4)+"";
					chk5.setChecked((temp.equalsIgnoreCase("T"))?true:false);
					temp = chk_str.charAt(5)+"";
					chk6.setChecked((temp.equalsIgnoreCase("T"))?true:false);
					
					// Reapplies onClick's gating: "T" checks the recommend toggle, sets its
					// selected background and unlocks the seven dependent toggles. Any other value
					// disables them but leaves the recommend toggle's own checked state as it was.
					if(res_data[14].equalsIgnoreCase("T"))
					{
						radioButton_recom.setChecked(true);
						radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
						chk1.setEnabled(true);
		                chk2.setEnabled(true);
		                chk3.setEnabled(true);
		                chk4.setEnabled(true);
		                chk5.setEnabled(true);
		                chk6.setEnabled(true);
		                 radioButton_no_recom.setEnabled(true);
					}
					else
					{
						chk1.setEnabled(false);
		                chk2.setEnabled(false);
		                chk3.setEnabled(false);
		                chk4.setEnabled(false);
		                chk5.setEnabled(false);
		                chk6.setEnabled(false);
		                 radioButton_no_recom.setEnabled(false);
					}
					// The no-recommendation toggle is only ever set to checked here, never
					// cleared, and this runs after field 14 may have disabled it.
					if(res_data[15].equalsIgnoreCase("T"))
					{
						radioButton_no_recom.setChecked(true);
					}
					
					
				}
				catch(Exception ex)
				{
					
				}
			}
		}
		
		/**
		 * Merges this page's record into the full survey string and writes it to the database. The
		 * target row and source string depend on app.from_Screen, and the record is always saved
		 * to SharedPreferences at the end.
		 */
		@SuppressWarnings("static-access")
		private void storeData(String data) 
		{
			DataHelper db=new DataHelper(getApplicationContext());
			if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
    		{
				// Editing an existing record: the stored survey is split into pages so only this
				// page's segment changes.
				String arr[]=app.split(app.Total_Final_page_Temp, "##PAGE##");
				String temp_db = "";
				if(arr.length>8)
				{
					// Replaces only segment 8, so any segments after it are kept. Rejoining puts
					// the separator between segments but not after the last; for example, ten
					// segments join back into one string with nine "##PAGE##" markers.
					arr[8]=data;
					for(int i=0;i<arr.length;i++)
					{
						temp_db=temp_db+arr[i];
						if(i!=arr.length-1)
							temp_db=temp_db+"##PAGE##";
					}
					app.Total_Final_page_Temp=temp_db;
				}
				else
				{
					// With too few segments to hold this page, the survey is rebuilt from the
					// eight earlier pages' FormApp getters in fixed order, with this record
					// appended as the ninth.
					StringBuilder temp=new StringBuilder();
					temp.append(app.getForm1_page_info()+"##PAGE##");
					temp.append(app.getForm22_page_info()+"##PAGE##");
					temp.append(app.getForm2_page_info()+"##PAGE##");
					temp.append(app.getForm3_page_info()+"##PAGE##");
					temp.append(app.getForm4_page_info()+"##PAGE##");
					temp.append(app.getForm5_page_info()+"##PAGE##");
					temp.append(app.getForm6_page_info()+"##PAGE##");
					temp.append(app.getForm6b_page_info()+"##PAGE##");
					temp.append(data);
					String pageData=new String(temp);
					temp_db=pageData;
					app.Total_Final_page_Temp=pageData;
				}
				
    			// The lookup uses Total_Info_page_Position minus one while the update below is
    			// keyed by Total_Info_page_Position itself.
    			db.getSelectedRecData(app.Total_Info_page_Position-1);
    			
    			db.update_Data_without_Status(app.Total_Info_page_Position+"", app.Total_Info_page_Cusname, app.Total_Info_page_techname, app.getDate(), temp_db);
    		}
			else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
			{
				// A new survey from MainActivity always rebuilds all nine segments from FormApp,
				// so this page is saved together with whatever the earlier pages currently hold.
				StringBuilder temp=new StringBuilder();
				temp.append(app.getForm1_page_info()+"##PAGE##");
				temp.append(app.getForm22_page_info()+"##PAGE##");
				temp.append(app.getForm2_page_info()+"##PAGE##");
				temp.append(app.getForm3_page_info()+"##PAGE##");
				temp.append(app.getForm4_page_info()+"##PAGE##");
				temp.append(app.getForm5_page_info()+"##PAGE##");
				temp.append(app.getForm6_page_info()+"##PAGE##");
				temp.append(app.getForm6b_page_info()+"##PAGE##");
				temp.append(data);
				String pageData=new String(temp);
				int id=db.getCurrentIndex();
				db.getSelectedRecData(id);
				// getAllRecData runs inside the try, so a failure there or an empty ID list does
				// not stop the update below.
				try {
					db.getAllRecData();
					String id_lst=app.getID_Field().get(app.getID_Field().size()-1);
				}
				catch(Exception ep)
				{
					
				}
				
				// The row is keyed by app.ID_FINAL_1_PAGE rather than by the index read above.
				db.update_Data_without_Status((app.ID_FINAL_1_PAGE)+"", app.Total_Info_page_Cusname, app.Total_Info_page_techname, app.getDate(), pageData);
			}			
			
			
	        // Runs whatever from_Screen holds, so even when neither branch matched, the record
	        // still reaches the "Form_7" preferences; commit writes synchronously on the calling
	        // thread, which is the UI thread here.
	        SharedPreferences preferences = getSharedPreferences("Form_7", android.content.Context.MODE_PRIVATE);
	        SharedPreferences.Editor prefEditor = preferences.edit();
	        prefEditor.putString("FORMDATA_7", data);
	        prefEditor.commit();
	         
			
		}
		@Override
		protected void onSaveInstanceState(Bundle outState) {
			// Saving before super persists the page to FormApp, the database and preferences
			// whenever the system asks for state, such as before the activity may be stopped or
			// killed.
			storePageData();
			super.onSaveInstanceState(outState);
		}
		
		

}
