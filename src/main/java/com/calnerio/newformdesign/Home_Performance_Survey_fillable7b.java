/*
 * Runs one page of a multi-page survey form that records cooling and water-heating equipment,
 * their condition and recommended improvements, and keeps a restorable snapshot of every widget.
 * onCreate binds the widgets and wires click handlers that keep pairs and triples of toggle
 * buttons mutually exclusive through boolean flags, which the setSelectedState methods turn into
 * background drawables. Going forward (Next button or right-to-left fling) runs getAllData, which
 * validates, builds a text summary and an XML section, saves the snapshot and opens the next page;
 * going back (Back key or left-to-right fling) runs storeDataPrev, which builds the same outputs
 * without validating, then finishes. storePageData writes the snapshot as $$$-separated fields
 * whose order must match the indexes setDataFromRec reads in onResume, and storeData splices it
 * into a ##PAGE##-joined record at slot 7 before updating the database row.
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

public class Home_Performance_Survey_fillable7b extends Activity implements  OnClickListener {
	
	/**
	 * mainchck and secondchck are the cooling "service" choices and TB1 to TB4 the water-heating
	 * install choices; their checked state reaches the summary as button text or a fixed label,
	 * and the snapshot as one T or F character each.
	 */
	ToggleButton mainchck,secondchck,TB1,TB2,TB3,TB4;
	/**
	 * Spinner listeners do nothing, so each spinner's value is read on demand with getSelectedItem
	 * or getSelectedItemPosition; position 0 of water_heating_sys and water_heating_typ counts as
	 * unfilled in isFillCheck.
	 */
	Spinner spinner_system_fuel, spinner_system2_fuel, spinner_mng, spinner_2mng,water_heating_sys,water_heating_typ,manufacturedate,spinner_replce_fil;
	ImageView goHome_img;
	EditText ed6,ed7,edt8,edt9,edt10,edt11,editText1,editText2,editText3,editText4,editText5,note_ed,added_new_edittext;
	/**
	 * Application object shared with the other pages; this activity reads from_Screen,
	 * Total_Final_page_Temp and the other pages' strings from it and writes its summary, XML and
	 * snapshot into it.
	 */
	FormApp app;
	Button button_next;
	/**
	 * Fed every touch by dispatchTouchEvent, so a fling anywhere on the screen can change page.
	 */
	private GestureDetector gestureDetector;
	ViewFlipper viewFlipper;
	View.OnTouchListener gestureListener;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * Swipe thresholds compared in onFling against pixel distances and the pixels-per-second
	 * velocity that GestureDetector reports.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Condition flags, three per equipment group; each click handler sets its own flag and clears
	 * the other two, and the setSelectedState methods and the summary builders test them in Good,
	 * Service, Replace order, so the first true one wins.
	 */
	private boolean isGood = false;
	private boolean isService = false;
	private boolean isReplace = false;
	private boolean isSecondGood = false;
	private boolean isSecondService = false;
	private boolean isSecondReplace = false;
	private boolean isThirdGood = false;
	private boolean isThirdService = false;
	private boolean isThirdReplace = false;
	/**
	 * Recomputed from the condition flags before every use, so their stored values only matter
	 * between one builder step and the next.
	 */
	private String Main_Condition="",Secondn_Condition="",Third_condition="";
	
	/**
	 * isYesSelected picks which of the Yes/No buttons is painted selected and whether the summary
	 * says Yes or No; its false default makes the summary say No even when neither button was
	 * touched.
	 */
	private boolean isNo,isYesSelected;
	/**
	 * Cooling recommend pair state: isObserved means Recommend is chosen and isNorecommend means
	 * No Recommendation; the fields with the 1 suffix do the same for the water-heating pair.
	 */
	private boolean isNorecommend,isObserved;
	boolean isNorecommend1=false,isObserved1=false;
	ToggleButton Yes_Btn1, No_Btn1,radioButton_recom1,radioButton_no_recom,radioButton_recom,radioButton_no_recom1;
	private String yesSelected;
	ToggleButton condtion_Btn1,condtion_Btn2,condtion_Btn3,condtion_Btn4,condtion_Btn5,condtion_Btn6,condtion_Btn7,condtion_Btn8,condtion_Btn9;
	private boolean isYesSelected_status;
	
	/**
	 * Scratch strings used by setDataFromRec while decoding the T/F character groups.
	 */
	String temp="",chk_str="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       
		// The layout must be set before any findViewById call, otherwise every lookup below
		// returns null.
		setContentView(R.layout.form_sum_rpt7b);
		// The cast requires the application class to be FormApp and throws ClassCastException
		// otherwise.
		app = (FormApp) getApplicationContext();
		button_next=(Button)findViewById(R.id.next_7_btn);
		edt8=(EditText)findViewById(R.id.edit6);
		edt9=(EditText)findViewById(R.id.edit7);
		edt10=(EditText)findViewById(R.id.edit8);
		edt11=(EditText)findViewById(R.id.edit9);
		editText3=(EditText)findViewById(R.id.edittext_waterheatingMain);
		editText4=(EditText)findViewById(R.id.edittext_waterheatingSecond);
		editText1=(EditText)findViewById(R.id.edit1);
		editText2=(EditText)findViewById(R.id.edit2);
		editText5=(EditText)findViewById(R.id.no_recom_note_edt2);
		added_new_edittext=(EditText)findViewById(R.id.added_new_edittext);
		goHome_img=(ImageView)findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		
		mainchck=(ToggleButton)findViewById(R.id.toggle_check1);
		secondchck=(ToggleButton)findViewById(R.id.toggle_check2);
		TB1=(ToggleButton)findViewById(R.id.toggle_check3);
		TB2=(ToggleButton)findViewById(R.id.toggle_check4);
		TB3=(ToggleButton)findViewById(R.id.toggle_check5);
		TB4=(ToggleButton)findViewById(R.id.toggle_check6);
		
		Yes_Btn1=(ToggleButton)findViewById(R.id.yes_Btn1);
		// Clicking Yes always unchecks No, checks Yes and records Yes.
		Yes_Btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// No_Btn1 is looked up a few lines below, but that happens inside onCreate before
				// any click can be delivered, so the reference is set by the time this handler
				// runs.
				No_Btn1.setChecked(false);
				Yes_Btn1.setChecked(true);
				
				// Both reachable branches set the same flags, so after the forced setChecked(true)
				// above the outcome is Yes however the toggle was before the click.
				if(Yes_Btn1.isChecked())
				{
					isYesSelected = true;
					isYesSelected_status = false;
					setSelectedState5();
				}
				else if(!Yes_Btn1.isChecked()) 
				{
					isYesSelected = true;
					isYesSelected_status = false;
					setSelectedState5();
					
				} else {
					isYesSelected = false;
					setSelectedState5();
				}
			}
		});

		No_Btn1=(ToggleButton)findViewById(R.id.No_Btn2);
		// Mirror of the Yes handler: forces No on and Yes off, clears isYesSelected and repaints
		// through setSelectedState5.
		No_Btn1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Yes_Btn1.setChecked(false);
					No_Btn1.setChecked(true);
					
					if(No_Btn1.isChecked())
					{
						isYesSelected = false;
						isYesSelected_status = true;
						setSelectedState5();
					}
					else if(!No_Btn1.isChecked()) 
					{
						isYesSelected = false;
						isYesSelected_status = true;
						setSelectedState5();
						
					} else {
						isYesSelected = false;
						setSelectedState5();
					}
				}
			});
		
		// The Next button is routed to the activity's own onClick, which dispatches on the view
		// id.
		button_next.setOnClickListener(this);
		
		// Flipper view and swipe animations
		
		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper7);
		// These animations are only handed to the flipper in onFling just before the page changes
		// by starting or finishing an activity.
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		// The single-argument GestureDetector constructor is used with MyGestureDetector as the
		// listener; only its onFling override returns true.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
	
		
//		Main cooling system
		
		 spinner_system_fuel = (Spinner) findViewById(R.id.spinner_system_fuel);
		 // Each spinner follows the same setup: an adapter built from a string-array resource, the
		 // standard spinner item and dropdown layouts, and an empty selection listener.
		 ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.Cooling_array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_system_fuel.setAdapter(adapter);
		spinner_system_fuel.setOnItemSelectedListener(new OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	            
	        }
	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {
	        	
	        }
	    });
		
//		 2nd cooling system
		
		spinner_system2_fuel = (Spinner) findViewById(R.id.spinner_2nd_system_fuel);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.Cooling_array, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_system2_fuel.setAdapter(adapter2);
		spinner_system2_fuel.setOnItemSelectedListener(new OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	            
	        }
	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {
	        	
	        }
	    });
		
//		 Main cooling system manufacture date
		
		 spinner_mng = (Spinner) findViewById(R.id.spinner_Manufacture_date);
		 ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(
				this, R.array.mng_array, android.R.layout.simple_spinner_item);
		 adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spinner_mng.setAdapter(adapter4);
		 spinner_mng.setOnItemSelectedListener(new OnItemSelectedListener() {
		        @Override
		        public void onItemSelected(AdapterView<?> parent, View view,
		                int position, long id) {
		            
		        }
		        @Override
		        public void onNothingSelected(AdapterView<?> arg0) {
		        	
		        }
		    });
		 
//		2nd cooling system manufacture date
			
			spinner_2mng = (Spinner) findViewById(R.id.spinner_2nd_Manufacture_date);
			 // mng_2nd_array also backs manufacturedate below, so both date spinners share the
			 // same item list and positions.
			 ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(
					this, R.array.mng_2nd_array, android.R.layout.simple_spinner_item);
			 adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 spinner_2mng.setAdapter(adapter5);
			 spinner_2mng.setOnItemSelectedListener(new OnItemSelectedListener() {
			        @Override
			        public void onItemSelected(AdapterView<?> parent, View view,
			                int position, long id) {
			            
			        }
			        @Override
			        public void onNothingSelected(AdapterView<?> arg0) {
			        	
			        }
			    });
			
//		 Water heating system fuel
			
			 water_heating_sys = (Spinner) findViewById(R.id.spinner_heating_system_fuel);
			 // water_heating_sys and water_heating_typ are the two spinners isFillCheck requires
			 // to be moved off position 0 before getAllData will continue.
			 ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(
					this, R.array.Cooling_fuel_array, android.R.layout.simple_spinner_item);
			adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_heating_sys.setAdapter(adapter6);
			water_heating_sys.setOnItemSelectedListener(new OnItemSelectedListener() {
		        @Override
		        public void onItemSelected(AdapterView<?> parent, View view,
		                int position, long id) {
		            
		        }
		        @Override
		        public void onNothingSelected(AdapterView<?> arg0) {
		        	
		        }
		    });
			
//			 Water heating type
			
			water_heating_typ = (Spinner) findViewById(R.id.service);
			ArrayAdapter<CharSequence> adapter7 = ArrayAdapter.createFromResource(
					this, R.array.Heating_type_array, android.R.layout.simple_spinner_item);
			adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_heating_typ.setAdapter(adapter7);
			water_heating_typ.setOnItemSelectedListener(new OnItemSelectedListener() {
		        @Override
		        public void onItemSelected(AdapterView<?> parent, View view,
		                int position, long id) {
		            
		        }
		        @Override
		        public void onNothingSelected(AdapterView<?> arg0) {
		        	
		        }
		    });
			
			//Manufacture date
			
			manufacturedate = (Spinner) findViewById(R.id.spinner_manufacturedate3);
			 ArrayAdapter<CharSequence> adapter8 = ArrayAdapter.createFromResource(
					this, R.array.mng_2nd_array, android.R.layout.simple_spinner_item);
			 adapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 manufacturedate.setAdapter(adapter8);
			 manufacturedate.setOnItemSelectedListener(new OnItemSelectedListener() {
			        @Override
			        public void onItemSelected(AdapterView<?> parent, View view,
			                int position, long id) {
			            
			        }
			        @Override
			        public void onNothingSelected(AdapterView<?> arg0) {
			        	
			        }
			    });
				
			 
			 
			 // First condition triple (buttons 1 to 3) for the main cooling system: each handler
			 // sets its own flag, clears the other two and repaints through setSelectedState; both
			 // reachable branches do the same, so a click always selects that button.
			 condtion_Btn1=(ToggleButton)findViewById(R.id.condition_radio_Btn1);
			 condtion_Btn1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The final else is never reached because the first two conditions cover both
					// checked states, so the flag is never cleared by clicking the same button
					// again.
					if(condtion_Btn1.isChecked())
					{
						isGood = true;
						isReplace=false;
						isService=false;
						setSelectedState();
					}
					else if(!condtion_Btn1.isChecked()) 
					{
						isGood = true;
						isReplace=false;
						isService=false;
						setSelectedState();
						
					} else {
						isGood = false;
						setSelectedState();
					}
				}
			});
			 
			 condtion_Btn2=(ToggleButton)findViewById(R.id.condition_radio_Btn2);
			 condtion_Btn2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(condtion_Btn2.isChecked())
					{
						
						isService = true;
						isGood = false;
						isReplace=false;
						setSelectedState();
					}
					else if(!condtion_Btn2.isChecked()) 
					{
						isService = true;
						isGood = false;
						isReplace=false;
						setSelectedState();
						
					} else {
						isService = false;
						setSelectedState();
					}
				}
			});
			 
			 condtion_Btn3=(ToggleButton)findViewById(R.id.condition_radio_Btn3);
			 condtion_Btn3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(condtion_Btn3.isChecked())
					{
						
						isReplace = true;
						isGood = false;
						isService=false;
						setSelectedState();
					}
					else if(!condtion_Btn3.isChecked()) 
					{
						
						isReplace = true;
						isGood = false;
						isService=false;
						setSelectedState();
						
					} else {
						isReplace = false;
						setSelectedState();
					}
				}
			});

			 //second button
			 
			 condtion_Btn4=(ToggleButton)findViewById(R.id.condition_radio_Btn4);
			 // Second condition triple (buttons 4 to 6) for the 2nd cooling system, same pattern
			 // as the first, painted by setSelectedState1.
			 condtion_Btn4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(condtion_Btn4.isChecked())
					{
						isSecondGood = true;
						isSecondReplace=false;
						isSecondService=false;
						setSelectedState1();
					}
					else if(!condtion_Btn4.isChecked()) 
					{
						isSecondGood = true;
						isSecondReplace=false;
						isSecondService=false;
						setSelectedState1();
						
					} else {
						isSecondGood = false;
						setSelectedState1();
					}
				}
			});
			 
			 condtion_Btn5=(ToggleButton)findViewById(R.id.condition_radio_Btn5);
			 condtion_Btn5.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(condtion_Btn5.isChecked())
					{
						
						isSecondService = true;
						isSecondGood = false;
						isSecondReplace=false;
						setSelectedState1();
					}
					else if(!condtion_Btn5.isChecked()) 
					{
						isSecondService = true;
						isSecondGood = false;
						isSecondReplace=false;
						setSelectedState1();
						
					} else {
						isSecondService = false;
						setSelectedState1();
					}
				}
			});
			 
			 condtion_Btn6=(ToggleButton)findViewById(R.id.condition_radio_Btn6);
			 condtion_Btn6.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(condtion_Btn6.isChecked())
					{
						
						isSecondReplace = true;
						isSecondGood = false;
						isSecondService=false;
						setSelectedState1();
					}
					else if(!condtion_Btn6.isChecked()) 
					{
						
						isSecondReplace = true;
						isSecondGood = false;
						isSecondService=false;
						setSelectedState1();
						
					} else {
						isSecondReplace = false;
						setSelectedState1();
					}
				}
			});
			 //3rd button
			 
			 condtion_Btn7=(ToggleButton)findViewById(R.id.condition_radio_Btn7);
			 // Third condition triple (buttons 7 to 9) for the water-heating system, same pattern,
			 // painted by setSelectedState4.
			 condtion_Btn7.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(condtion_Btn7.isChecked())
					{
						isThirdGood = true;
						isThirdReplace=false;
						isThirdService=false;
						setSelectedState4();
					}
					else if(!condtion_Btn7.isChecked()) 
					{
						isThirdGood = true;
						isThirdReplace=false;
						isThirdService=false;
						setSelectedState4();
						
					} else {
						isThirdGood = false;
						setSelectedState4();
					}
				}
			});
			 
			 condtion_Btn8=(ToggleButton)findViewById(R.id.condition_radio_Btn8);
			 condtion_Btn8.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(condtion_Btn8.isChecked())
					{
						
						isThirdService = true;
						isThirdGood = false;
						isThirdReplace=false;
						setSelectedState4();
					}
					else if(!condtion_Btn8.isChecked()) 
					{
						isThirdService = true;
						isThirdGood = false;
						isThirdReplace=false;
						setSelectedState4();
						
					} else {
						isThirdService = false;
						setSelectedState4();
					}
				}
			});
			 
			 condtion_Btn9=(ToggleButton)findViewById(R.id.condition_radio_Btn9);
			 condtion_Btn9.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(condtion_Btn9.isChecked())
					{
						
						isThirdReplace = true;
						isThirdGood = false;
						isThirdService=false;
						setSelectedState4();
					}
					else if(!condtion_Btn9.isChecked()) 
					{
						
						isThirdReplace = true;
						isThirdGood = false;
						isThirdService=false;
						setSelectedState4();
						
					} else {
						isThirdReplace = false;
						setSelectedState4();
					}
				}
			});
			 
			//cooling recommendation fields disabled by default
			 mainchck.setEnabled(false);
			 // Until Recommend is chosen the service toggles, the four replacement fields and the
			 // no-recommendation note stay disabled; setDataFromRec re-enables them when it
			 // restores a saved Recommend choice.
			 secondchck.setEnabled(false);
			 edt8.setEnabled(false);
			 edt9.setEnabled(false);
			 edt10.setEnabled(false);
			 edt11.setEnabled(false);
			 added_new_edittext.setEnabled(false);
			 
			 //improvements for cooling system
			 radioButton_recom1=(ToggleButton)findViewById(R.id.recommend_RadioBtn1);
			 radioButton_no_recom=(ToggleButton)findViewById(R.id.norecommend_RadioBtn2);
			 // Choosing Recommend forces the pair to Recommend, enables the service toggles and
			 // replacement fields, and disables and empties the no-recommendation note, so the two
			 // kinds of cooling input are never editable together.
			 radioButton_recom1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					radioButton_no_recom.setChecked(false);
					radioButton_recom1.setChecked(true);
					mainchck.setEnabled(true);
					 secondchck.setEnabled(true);
					 edt8.setEnabled(true);
					 edt9.setEnabled(true);
					 edt10.setEnabled(true);
					 edt11.setEnabled(true);
					 added_new_edittext.setEnabled(false);
					 added_new_edittext.setText("");
					 if(radioButton_recom1.isChecked()) {
						 
						 radioButton_recom1.setBackgroundResource(R.drawable.radio_button_selected1);
						 isNorecommend=false;
						 isObserved=true;
						 setSelectedState2();
						 
					  }else if(!radioButton_recom1.isChecked()) {
						 radioButton_recom1.setBackgroundResource(R.drawable.radio_button_selected1);
						 isNorecommend=false;
						 isObserved=true;
						 setSelectedState2();
					 } else{
						 radioButton_recom1.setBackgroundResource(R.drawable.radio_button1);
						 isNorecommend=true;
						 isObserved=false;
						 setSelectedState2();
					 }
				}
			});
			 // Choosing No Recommendation unchecks the service toggles and empties edt8 to edt11;
			 // with those empty and no service toggle checked, getAllData emits the
			 // NoRecommendations:CoolingSystem block with the note from added_new_edittext.
			 radioButton_no_recom.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					radioButton_recom1.setChecked(false);
					radioButton_no_recom.setChecked(true);
					mainchck.setEnabled(false);
					 secondchck.setEnabled(false);
					 mainchck.setChecked(false);
					 secondchck.setChecked(false);
					 edt8.setEnabled(false);
					 edt9.setEnabled(false);
					 edt10.setEnabled(false);
					 edt11.setEnabled(false);
					 added_new_edittext.setEnabled(true);
					 edt8.setText("");
					 edt9.setText("");
					 edt10.setText("");
					 edt11.setText("");
					 if(radioButton_no_recom.isChecked()) {
						 radioButton_no_recom.setBackgroundResource(R.drawable.radio_button_selected1);
						 isNorecommend=true;
						 isObserved=false;
						 setSelectedState2();
					 }
					 else  if(!radioButton_no_recom.isChecked()) {
						 radioButton_no_recom.setBackgroundResource(R.drawable.radio_button_selected1);
						 isNorecommend=true;
						 isObserved=false;
						 setSelectedState2();
					 } else{
						 radioButton_no_recom.setBackgroundResource(R.drawable.radio_button1);
						 isNorecommend=false;
						 isObserved=true;
						 setSelectedState2();
					 }
					
					
				}
			});
		
			 //improvements for water heating system
			 radioButton_recom=(ToggleButton)findViewById(R.id.recommend_RadioBtn2);
			 // Water-heating recommend pair; the note field note_ed belongs to the No
			 // Recommendation side, while editText3 to editText5 and TB1 to TB4 belong to the
			 // Recommend side.
			 radioButton_no_recom1=(ToggleButton)findViewById(R.id.norecommend_RadioBtn);
			 note_ed=(EditText)findViewById(R.id.Filter_condition_note_edt);
				//water heating recommendation fields disabled by default
				 TB1.setEnabled(false);
				 // Everything on both sides of the water-heating pair starts disabled until one of
				 // the pair is clicked or a saved choice is restored.
				 TB2.setEnabled(false);
				 TB3.setEnabled(false);
				 TB4.setEnabled(false);
				 editText3.setEnabled(false);
				 editText4.setEnabled(false);
				 editText5.setEnabled(false);
				 note_ed.setEnabled(false);
			 // Choosing Recommend enables the install toggles and the three text fields, then
			 // disables and empties note_ed.
			 radioButton_recom.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					radioButton_no_recom1.setChecked(false);
					radioButton_recom.setChecked(true);
					TB1.setEnabled(true);
					 TB2.setEnabled(true);
					 TB3.setEnabled(true);
					 TB4.setEnabled(true);
					 editText3.setEnabled(true);
					 editText4.setEnabled(true);
					 editText5.setEnabled(true);
					 note_ed.setEnabled(false);
					 note_ed.setText("");
					 if(radioButton_recom.isChecked()) {
						 radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
						 isNorecommend1=false;
						 isObserved1=true;
						 setSelectedState3();
					 } 
					 else if(!radioButton_recom.isChecked()) {
						 
						 radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
						 isNorecommend1=false;
						 isObserved1=true;
						 setSelectedState3();
						 
					  }  else{
						 radioButton_recom.setBackgroundResource(R.drawable.radio_button1);
						 isNorecommend1=true;
						 isObserved1=false;
						 setSelectedState3();
					 }

				}
			});
// Choosing No Recommendation unchecks TB1 to TB4 and empties editText3 to editText5, which makes
// temp0 and all three fields empty in getAllData so the NoRecommendations:WaterHeatingSystem block
// is emitted with note_ed's text.
radioButton_no_recom1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					radioButton_recom.setChecked(false);
					radioButton_no_recom1.setChecked(true);
					TB1.setEnabled(false);
					 TB2.setEnabled(false);
					 TB3.setEnabled(false);
					 TB4.setEnabled(false);
					 TB1.setChecked(false);
					 TB2.setChecked(false);
					 TB3.setChecked(false);
					 TB4.setChecked(false);
					 editText3.setText("");
					 editText4.setText("");
					 editText5.setText("");
					 editText3.setEnabled(false);
					 editText4.setEnabled(false);
					 editText5.setEnabled(false);
					 note_ed.setEnabled(true);
					 if(radioButton_no_recom1.isChecked()) {
						 radioButton_no_recom1.setBackgroundResource(R.drawable.radio_button_selected1);
						 note_ed.setEnabled(true);
						 isNorecommend1=true;
						 isObserved1=false;
						 setSelectedState3();
					 } else  if(!radioButton_no_recom1.isChecked()) {
						 radioButton_no_recom1.setBackgroundResource(R.drawable.radio_button_selected1);
						 note_ed.setEnabled(true);
						 isNorecommend1=true;
						 isObserved1=false;
						 setSelectedState3();
					 } else{
						 radioButton_no_recom1.setBackgroundResource(R.drawable.radio_button1);
						 note_ed.setEnabled(false);
						 note_ed.setText("");
						 isNorecommend1=false;
						 isObserved1=true;
						 setSelectedState3();
					 }
					
					
				}
			});

		
	}

		/**
		 * Paints the Yes/No pair from isYesSelected alone: the chosen button gets
		 * radio_button_selected and the other radio_button; the checked state of the toggles is
		 * left to the callers.
		 */
		public void setSelectedState5() {
			if(isYesSelected)
			{
				Yes_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
				No_Btn1.setBackgroundResource(R.drawable.radio_button);
			}else if(!isYesSelected){
				Yes_Btn1.setBackgroundResource(R.drawable.radio_button);
				No_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			}
	
	}
		
		/**
		 * Paints the cooling recommend pair. It enables added_new_edittext when isNorecommend is
		 * true and disables and empties it otherwise.
		 */
		public void setSelectedState2() {
			if(isNorecommend)
			{
				radioButton_no_recom.setBackgroundResource(R.drawable.radio_button_selected);
				added_new_edittext.setEnabled(true);
			}else if(!isNorecommend){
				radioButton_no_recom.setBackgroundResource(R.drawable.radio_button);
				added_new_edittext.setEnabled(false);
				added_new_edittext.setText("");
			}
			// When Recommend is not chosen its toggle is also unchecked, so the checked state
			// matches the plain background and storePageData records it as not chosen.
			if(isObserved)
			{
				
				radioButton_recom1.setBackgroundResource(R.drawable.radio_button_selected1);
			}else if(!isObserved){
				radioButton_recom1.setBackgroundResource(R.drawable.radio_button1);
				radioButton_recom1.setChecked(false);
			}
			
		}
		/**
		 * Paints the water-heating recommend pair from isNorecommend1 and isObserved1; unlike
		 * setSelectedState2 it leaves note_ed alone, because the click handlers enable or clear it
		 * themselves.
		 */
		public void setSelectedState3() {
			
						if(isNorecommend1)
						{
							radioButton_no_recom1.setBackgroundResource(R.drawable.radio_button_selected);
						}else if(!isNorecommend1){
							radioButton_no_recom1.setBackgroundResource(R.drawable.radio_button);
						}
						if(isObserved1)
						{
							radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
						}else if(!isObserved1){
							radioButton_recom.setBackgroundResource(R.drawable.radio_button1);
							radioButton_recom.setChecked(false);
						}
						
					}

/**
 * Paints the first condition triple; the checks run Good, Service, Replace and the first true flag
 * wins, and with no flag set the three backgrounds are left unchanged.
 */
public void setSelectedState() {
	if(isGood)
	{
		condtion_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
		condtion_Btn2.setBackgroundResource(R.drawable.radio_button);
		condtion_Btn3.setBackgroundResource(R.drawable.radio_button);
	}else if(isService)
	{
		
		condtion_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
		condtion_Btn1.setBackgroundResource(R.drawable.radio_button);
		condtion_Btn3.setBackgroundResource(R.drawable.radio_button);
	}else if(isReplace)
	{
		condtion_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
		condtion_Btn2.setBackgroundResource(R.drawable.radio_button);
		condtion_Btn1.setBackgroundResource(R.drawable.radio_button);
	}
	
	}
/**
 * Same painting rule for the second triple, driven by the isSecond flags.
 */
public void setSelectedState1() {
	if(isSecondGood)
	{
		condtion_Btn4.setBackgroundResource(R.drawable.radio_button_selected);
		condtion_Btn5.setBackgroundResource(R.drawable.radio_button);
		condtion_Btn6.setBackgroundResource(R.drawable.radio_button);
	}else if(isSecondService)
	{
		
		condtion_Btn5.setBackgroundResource(R.drawable.radio_button_selected);
		condtion_Btn4.setBackgroundResource(R.drawable.radio_button);
		condtion_Btn6.setBackgroundResource(R.drawable.radio_button);
	}else if(isSecondReplace)
	{
		condtion_Btn6.setBackgroundResource(R.drawable.radio_button_selected);
		condtion_Btn5.setBackgroundResource(R.drawable.radio_button);
		condtion_Btn4.setBackgroundResource(R.drawable.radio_button);
	}
	
	}
/**
 * Same painting rule for the third triple, driven by the isThird flags.
 */
public void setSelectedState4() {
	if(isThirdGood)
	{
		condtion_Btn7.setBackgroundResource(R.drawable.radio_button_selected);
		condtion_Btn8.setBackgroundResource(R.drawable.radio_button);
		condtion_Btn9.setBackgroundResource(R.drawable.radio_button);
	}else if(isThirdService)
	{
		
		condtion_Btn8.setBackgroundResource(R.drawable.radio_button_selected);
		condtion_Btn7.setBackgroundResource(R.drawable.radio_button);
		condtion_Btn9.setBackgroundResource(R.drawable.radio_button);
	}else if(isThirdReplace)
	{
		condtion_Btn9.setBackgroundResource(R.drawable.radio_button_selected);
		condtion_Btn7.setBackgroundResource(R.drawable.radio_button);
		condtion_Btn8.setBackgroundResource(R.drawable.radio_button);
	}
	
	}
	@Override
	public void onClick(View v) {
		
		// Next goes through validation and on to the next page; the home image saves the snapshot
		// first, then goHome.
		switch (v.getId()) {
		case R.id.next_7_btn:
			getAllData();
			break;
		case R.id.gohome_btn:
			// storePageData sets app.Last_form7b and writes the database record; goHome then
			// resets Last_form7b to empty, so onResume arriving from MainActivity finds nothing
			// longer than one character to restore, while the stored record stays.
			storePageData();
			goHome();
			break;
		}
	}

		public void goHome() {
			app.Last_form7b = "";
			Intent intent = new Intent(getApplicationContext(),
					MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the front and
			// finishes the activities stacked above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

	private void getAllData() {
		  // Only the two water-heating spinners are checked; every other field may be left at its
		  // default and still pass.
		  if(isFillCheck())
		  {
				StringBuilder builder=new StringBuilder();
				builder.append("Findings on Existing Conditions");
				builder.append("\n");
				builder.append("Main Cooling System = ");
				// Each spinner's selected item text goes into the summary; getSelectedItem needs
				// the adapter to have at least one item.
				builder.append(spinner_system_fuel.getSelectedItem().toString()+"\n");
				builder.append("Manufacture Date = ");
				builder.append(spinner_mng.getSelectedItem().toString()+"\n");
				builder.append(" Condition = ");
				if (isGood) {
					Main_Condition="Good";
				} else if (isService) {
					Main_Condition="Service";
				} else if (isReplace) {
					Main_Condition="Replace";
				} else{
					Main_Condition="";
				}
				builder.append(Main_Condition + "\n");
				builder.append(" 2nd Cooling System = ");
				builder.append(spinner_system2_fuel.getSelectedItem().toString()+"\n");
				builder.append("Manufacture Date = ");
				builder.append(spinner_2mng.getSelectedItem().toString()+"\n");
				builder.append("Condition = ");
				if (isSecondGood) {
					Secondn_Condition="Good";
				} else if (isSecondService) {
					Secondn_Condition="Service";
				} else if (isSecondReplace) {
					Secondn_Condition="Replace";
				} else{
					Secondn_Condition="";
				}
				builder.append(Secondn_Condition + "\n");
				builder.append("Water Heating System Fuel = ");
				builder.append(water_heating_sys.getSelectedItem().toString()+"\n");
				builder.append("Water Heating Type = ");
				builder.append(water_heating_typ.getSelectedItem().toString()+"\n");
				builder.append("Manufacture Date = ");
				builder.append(manufacturedate.getSelectedItem().toString()+"\n");
				builder.append("Condition = ");
				if (isThirdGood) {
					Third_condition="Good";
				} else if (isThirdService) {
					Third_condition="Service";
				} else if (isThirdReplace) {
					Third_condition="Replace";
				} else{
					Third_condition="";
				}
				builder.append(Third_condition + "\n");
				builder.append(" Temp Setting = ");
				builder.append(editText1.getText()+ "\n");
				builder.append("Gallons = ");
				builder.append(editText2.getText()+"\n");
				builder.append("Efficient-Flow Showerheads Present =");
				// Yes or No comes from isYesSelected rather than the buttons' checked state, so an
				// untouched pair is reported as No here but stored as empty in the snapshot.
				if (isYesSelected) {
					yesSelected="Yes";
				} else
					if(!isYesSelected){
					yesSelected="No";
				} else{
					yesSelected="";
				}
				
				builder.append(yesSelected + "\n");
				builder.append("Recommendations for Improvements");
				builder.append("\n");
				builder.append("Replace Main Cooling System (New) = ");
				builder.append(edt8.getText().toString()+"\n");
				builder.append(" Replace Main Cooling System (Minimum Rated Efficiency) = ");
				builder.append(edt9.getText().toString()+"\n");
				builder.append(" Replace 2nd Cooling System (New) = ");
				builder.append(edt10.getText().toString()+"\n");
				builder.append("Replace 2nd Cooling System (Minimum Rated Efficiency) = ");
				builder.append(edt11.getText().toString()+"\n");
				// Builds the service list with a comma after each entry, e.g. both toggles checked
				// gives the main toggle's text, a comma, "2nd System" and another comma.
				String main_chck_str="";
				if (mainchck.isChecked()) {
					main_chck_str = main_chck_str + mainchck.getText()+",";
				}
				if (secondchck.isChecked()) {
					main_chck_str = main_chck_str + "2nd System" + ",";
				}
				builder.append("Service = ");
				builder.append(main_chck_str + "\n");
				
				// The cooling no-recommendation note appears in the summary only while that button
				// is checked.
				if(radioButton_no_recom.isChecked()) {
					builder.append("No Recommendations: Cooling System Notes = ");
					builder.append(added_new_edittext.getText().toString()+"\n");
				   }
				builder.append("Replace Water Heating System (New) = ");
				builder.append(editText3.getText()+"\n");
				builder.append("Replace Water Heating System (Minimum Rated Efficiency) = ");
				builder.append(editText4.getText()+"\n");
				builder.append("Water Heating System Notes = ");
				builder.append(editText5.getText().toString()+"\n");
				String multi_chck_str="";
				if (TB1.isChecked()) {
					multi_chck_str = multi_chck_str + TB1.getText()+",";
				}
				if (TB2.isChecked()) {
					multi_chck_str = multi_chck_str + TB2.getText()+",";
				}
				if (TB3.isChecked()) {
					multi_chck_str = multi_chck_str + TB3.getText()+",";
				}
				if (TB4.isChecked()) {
					multi_chck_str = multi_chck_str + TB4.getText()+",";
				} 
				builder.append("Recommendations:Install = ");
				builder.append(multi_chck_str+"\n");
				
				// The water-heating note line ends the summary without a newline.
				if(radioButton_no_recom1.isChecked()) {
					builder.append("No Recommendations: Water Heating System Notes = ");
					builder.append(note_ed.getText().toString());
				} else
				{
					builder.append("");
				}
				String str=new String(builder);
				// The summary text is handed to the application object before the XML is built.
				app.setForm6b_info(str);
				
				// drop the trailing comma
				String temp0="";
				// Drops the last character, which is the trailing comma; with the length check, a
				// list of one or two characters becomes empty, while "2nd System," of length 11
				// becomes "2nd System".
				if(multi_chck_str.length() > 2)
					temp0=multi_chck_str.substring(0, multi_chck_str.length()-1);
				
				String temp1 = "";
				if(main_chck_str.length() > 2)
					temp1=main_chck_str.substring(0, main_chck_str.length()-1);
				
				// Values under the numeric keys of HPS_7 are only read in this class; each is
				// placed in the XML next to the tag the code pairs it with.
				SharedPreferences settings = getSharedPreferences("HPS_7",MODE_PRIVATE);
				String last_append1="";
				String last_append2="";
				String last_append3="";
				// When the values under keys 14 to 18 are all empty the heating part becomes a
				// no-recommendation block carrying the value under key 19; if any one has text,
				// the three replacement and filter entries are written instead, with empty values
				// left blank.
				if(settings.getString("14", "").length() == 0 && 
						settings.getString("15", "").length() == 0 &&
						settings.getString("16", "").length() == 0 &&
						settings.getString("17", "").length() == 0 &&
						settings.getString("18", "").length() == 0)
				{
					last_append1="<subselectionvalues><value>NoRecommendations:HeatingSystem</value><subvalue>"+"No Recommendations for Heating System"+"</subvalue></subselectionvalues>" +
							"<subselectionvalues><value>NoRecommendations:HeatingSystemNotes</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("19", ""))+"</subvalue></subselectionvalues>";
				}else{
					// Prints the five stored values that caused the replacement branch to be
					// taken.
					System.out.println("settings.getString 14"+settings.getString("14", ""));
					System.out.println("settings.getString 15"+settings.getString("15", ""));
					System.out.println("settings.getString 16"+settings.getString("16", ""));
					System.out.println("settings.getString 17"+settings.getString("17", ""));
					System.out.println("settings.getString 18"+settings.getString("18", ""));
					last_append1="<subselectionvalues><value>Recommendations:ReplaceMainHeatingSystem</value><subvalue>"+"with a new"+" "+app.replaceWithEscapeChar(settings.getString("14", ""))+" "+"with a minimum"+" "+app.replaceWithEscapeChar(settings.getString("15", ""))+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
							"<subselectionvalues><value>"+"Recommendations:Replace2ndHeatingSystem"+"</value><subvalue>"+"with a new"+" "+app.replaceWithEscapeChar(settings.getString("16", ""))+" "+"with a minimum"+" "+app.replaceWithEscapeChar(settings.getString("17", ""))+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
							"<subselectionvalues><value>"+"Recommendations:ReplaceFilters"+"</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("18", ""))+"</subvalue></subselectionvalues>";
				} 
				
				// The cooling block is a no-recommendation block only when all four replacement
				// fields are empty and no service toggle is checked; e.g. text in edt9 alone is
				// enough to emit the replacement entries, with empty slots around it.
				if(edt8.getText().toString().length() == 0 &&
						edt9.getText().toString().length() == 0 &&
						edt10.getText().toString().length() == 0 &&
						edt11.getText().toString().length() == 0 && 
						temp1.length() == 0 )
				{
					last_append2="<subselectionvalues><value>NoRecommendations:CoolingSystem</value><subvalue>"+"No Recommendations for Cooling System"+"</subvalue></subselectionvalues>" +
							"<subselectionvalues><value>NoRecommendations:CoolingSystemNotes</value><subvalue>"+app.replaceWithEscapeChar(added_new_edittext.getText().toString())+"</subvalue></subselectionvalues>";
				}else{
					last_append2="<subselectionvalues><value>Recommendations:ReplaceMainCoolingSystem</value><subvalue>"+"with a new"+" "+app.replaceWithEscapeChar(edt8.getText().toString())+" "+"with a minimum"+" "+app.replaceWithEscapeChar(edt9.getText().toString())+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
							"<subselectionvalues><value>"+"Recommendations:Replace2ndCoolingSystem"+"</value><subvalue>"+"with a new"+" "+app.replaceWithEscapeChar(edt10.getText().toString())+" "+"with a minimum"+" "+app.replaceWithEscapeChar(edt11.getText().toString())+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
							"<subselectionvalues><value>"+"Recommendations:ServiceCoolingSystem"+"</value><subvalue>"+temp1+"</subvalue></subselectionvalues>";
				} 
				
				// editText5 counts as a water-heating recommendation here, so a note typed there
				// alone switches to the Recommendations block and leaves note_ed out of the XML.
				if(editText3.getText().toString().length() == 0 &&
						editText4.getText().toString().length() == 0 &&
						editText5.getText().toString().length() == 0 &&
						temp0.length() == 0)
				{
					last_append3="<subselectionvalues><value>"+"NoRecommendations:WaterHeatingSystem"+"</value><subvalue>"+"No Recommendations for Water Heating System"+"</subvalue></subselectionvalues>" +
							"<subselectionvalues><value>NoRecommendations:WaterHeatingSystemNotes</value><subvalue>"+app.replaceWithEscapeChar(note_ed.getText().toString())+"</subvalue></subselectionvalues>";
				}else{
					last_append3="<subselectionvalues><value>Recommendations:ReplaceWaterHeatingSystem</value><subvalue>with a new"+" "+app.replaceWithEscapeChar(editText3.getText().toString())+" "+"with a minimum"+" "+app.replaceWithEscapeChar(editText4.getText().toString())+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
							"<subselectionvalues><value>Recommendations:WaterHeatingSystemNotes</value><subvalue>"+app.replaceWithEscapeChar(editText5.getText().toString())+"</subvalue></subselectionvalues>"+
							"<subselectionvalues><value>Recommendations:Install</value><subvalue>"+temp0+"</subvalue></subselectionvalues>";
				}
				// The section XML is built by concatenation: the first data item holds existing
				// conditions, mixing stored HPS_7 values with this page's spinners, condition
				// strings, text fields and the Yes/No answer, and the second holds recommendations
				// followed by the three blocks chosen above.
				String str_xml_temp1="<ApplicationDataItem>"
						+ "<SectionName>Heating,CoolingandWaterHeatingEquipment</SectionName>"
						+  "<SectionNumber>7</SectionNumber>"
						+  "<SectionDataItem>"
						+  "<field>FindingsonExistingConditions</field>"
						+  "<subselectionvalues><value>MainHeatingSystemFuel</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("1", ""))+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>MainHeatingSystemType</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("2", ""))+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>MainHeatingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("3", ""))+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>MainHeatingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("4", ""))+"</subvalue></subselectionvalues>"
						+ "<subselectionvalues><value>2ndHeatingSystemFuel</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("5", ""))+"</subvalue></subselectionvalues>"
						+ "<subselectionvalues><value>2ndHeatingSystemType</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("6", ""))+"</subvalue></subselectionvalues>"
						+ "<subselectionvalues><value>2ndHeatingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("7", ""))+"</subvalue></subselectionvalues>"
						+ "<subselectionvalues><value>2ndHeatingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("8", ""))+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>MainCoolingSystem</value><subvalue>"+app.replaceWithEscapeChar(spinner_system_fuel.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>MainCoolingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(spinner_mng.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>MainCoolingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(Main_Condition)+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>2ndCoolingSystem</value><subvalue>"+app.replaceWithEscapeChar(spinner_system2_fuel.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
					    +  "<subselectionvalues><value>2ndCoolingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(spinner_2mng.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>2ndCoolingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(Secondn_Condition)+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>WaterHeatingSystemFuel</value><subvalue>"+app.replaceWithEscapeChar(water_heating_sys.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>WaterHeatingSystemType</value><subvalue>"+app.replaceWithEscapeChar(water_heating_typ.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>WaterHeatingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(manufacturedate.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>WaterHeatingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(Third_condition)+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>TempSetting</value><subvalue>"+app.replaceWithEscapeChar(editText1.getText().toString())+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>Gallons</value><subvalue>"+app.replaceWithEscapeChar(editText2.getText().toString())+"</subvalue></subselectionvalues>"
						+  "<subselectionvalues><value>EfficientFlowShowerheadsPresent</value><subvalue>"+app.replaceWithEscapeChar(yesSelected)+"</subvalue></subselectionvalues>"
						+  "</SectionDataItem>"
						+  "<SectionDataItem>"
						+  "<field>RecommendationforImprovements</field>"
						+ "<subselectionvalues><value>Filter(s)Condition:MainSystem</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("9", ""))+"</subvalue></subselectionvalues>"
						+ "<subselectionvalues><value>Filter(s)Condition:2ndSystem</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("10", ""))+"</subvalue></subselectionvalues>"
						+ "<subselectionvalues><value>FilterSize:MainSystem</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("11", ""))+"</subvalue></subselectionvalues>"
						+ "<subselectionvalues><value>FilterSize:2ndsystem</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("12", ""))+"</subvalue></subselectionvalues>"
						+ "<subselectionvalues><value>Other</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("13", ""))+"</subvalue></subselectionvalues>"
						+ last_append1
						+ last_append2  
						+ last_append3
						+  "</SectionDataItem>"
						+  "</ApplicationDataItem>";
				String temp_str=new String(str_xml_temp1);
				// The finished XML is kept on the application object under the 7B name.
				app.setTemp_formHPS7B(temp_str);
				
				// The snapshot and database record are written before starting the next page, so
				// that page and a later return here see the current answers.
				storePageData();
			  
				// This activity is not finished here, so it stays on the back stack beneath the
				// next page.
				Intent mainIntent = new Intent(
						Home_Performance_Survey_fillable7b.this,
						Home_Performance_Survey_fillable8.class);
				Home_Performance_Survey_fillable7b.this
						.startActivity(mainIntent);
		  }
		  else
		  {
			  // On failed validation nothing is saved and the page stays open.
			  showAlert("Please fill all the required fields");
		  }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves through storeDataPrev and finishes; returning true stops the default Back
		// handling, and other keys return false without calling the superclass.
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			storeDataPrev();
			finish();
			consumed = true;
		}
		return consumed;
	}
	/**
	 * Builds the same summary and XML as getAllData, but without validation and without starting
	 * the next page; a change to either builder has to be copied to the other to keep both outputs
	 * alike.
	 */
	private void storeDataPrev()
	{
		StringBuilder builder=new StringBuilder();
		builder.append("Findings on Existing Conditions");
		builder.append("\n");
		builder.append("Main Cooling System = ");
		builder.append(spinner_system_fuel.getSelectedItem().toString()+"\n");
		builder.append("Manufacture Date = ");
		builder.append(spinner_mng.getSelectedItem().toString()+"\n");
		builder.append(" Condition = ");
		if (isGood) {
			Main_Condition="Good";
		} else if (isService) {
			Main_Condition="Service";
		} else if (isReplace) {
			Main_Condition="Replace";
		} else{
			Main_Condition="";
		}
		builder.append(Main_Condition + "\n");
		builder.append(" 2nd Cooling System = ");
		builder.append(spinner_system2_fuel.getSelectedItem().toString()+"\n");
		builder.append("Manufacture Date = ");
		builder.append(spinner_2mng.getSelectedItem().toString()+"\n");
		builder.append("Condition = ");
		if (isSecondGood) {
			Secondn_Condition="Good";
		} else if (isSecondService) {
			Secondn_Condition="Service";
		} else if (isSecondReplace) {
			Secondn_Condition="Replace";
		} else{
			Secondn_Condition="";
		}
		builder.append(Secondn_Condition + "\n");
		builder.append("Water Heating System Fuel = ");
		builder.append(water_heating_sys.getSelectedItem().toString()+"\n");
		builder.append("Water Heating Type = ");
		builder.append(water_heating_typ.getSelectedItem().toString()+"\n");
		builder.append("Manufacture Date = ");
		builder.append(manufacturedate.getSelectedItem().toString()+"\n");
		builder.append("Condition = ");
		if (isThirdGood) {
			Third_condition="Good";
		} else if (isThirdService) {
			Third_condition="Service";
		} else if (isThirdReplace) {
			Third_condition="Replace";
		} else{
			Third_condition="";
		}
		builder.append(Third_condition + "\n");
		builder.append(" Temp Setting = ");
		builder.append(editText1.getText()+ "\n");
		builder.append("Gallons = ");
		builder.append(editText2.getText()+"\n");
		builder.append("Efficient-Flow Showerheads Present =");
		// As in getAllData, an untouched Yes/No pair is reported as No because isYesSelected
		// defaults to false.
		if (isYesSelected) {
			yesSelected="Yes";
		} else
			if(!isYesSelected){
			yesSelected="No";
		} else{
			yesSelected="";
		}
		
		builder.append(yesSelected + "\n");
		builder.append("Recommendations for Improvements");
		builder.append("\n");
		builder.append("Replace Main Cooling System (New) = ");
		builder.append(edt8.getText().toString()+"\n");
		builder.append(" Replace Main Cooling System (Minimum Rated Efficiency) = ");
		builder.append(edt9.getText().toString()+"\n");
		builder.append(" Replace 2nd Cooling System (New) = ");
		builder.append(edt10.getText().toString()+"\n");
		builder.append("Replace 2nd Cooling System (Minimum Rated Efficiency) = ");
		builder.append(edt11.getText().toString()+"\n");
		String main_chck_str="";
		if (mainchck.isChecked()) {
			main_chck_str = main_chck_str + mainchck.getText()+",";
		}
		if (secondchck.isChecked()) {
			main_chck_str = main_chck_str + "2nd System" + ",";
		}
		builder.append("Service = ");
		builder.append(main_chck_str+"\n");
		
		if(radioButton_no_recom.isChecked()) {
			builder.append("No Recommendations: Cooling System Notes = ");
			builder.append(added_new_edittext.getText().toString()+"\n");
		   }
		builder.append("Replace Water Heating System (New) = ");
		builder.append(editText3.getText()+"\n");
		builder.append("Replace Water Heating System (Minimum Rated Efficiency) = ");
		builder.append(editText4.getText()+"\n");
		builder.append("Water Heating System Notes = ");
		builder.append(editText5.getText().toString()+"\n");
		String multi_chck_str="";
		if (TB1.isChecked()) {
			multi_chck_str = multi_chck_str + TB1.getText()+",";
		}
		if (TB2.isChecked()) {
			multi_chck_str = multi_chck_str + TB2.getText()+",";
		}
		if (TB3.isChecked()) {
			multi_chck_str = multi_chck_str + TB3.getText()+",";
		}
		if (TB4.isChecked()) {
			multi_chck_str = multi_chck_str + TB4.getText()+",";
		} 
		builder.append("Recommendations:Install = ");
		builder.append(multi_chck_str+"\n");
		
		if(radioButton_no_recom1.isChecked()) {
			builder.append("No Recommendations: Water Heating System Notes = ");
			builder.append(note_ed.getText().toString());
		} else
		{
			builder.append("");
		}
		String str=new String(builder);
		// The summary is stored before the XML, exactly as in getAllData.
		app.setForm6b_info(str);
		
		SharedPreferences settings = getSharedPreferences("HPS_7",MODE_PRIVATE);
		
		// drop the trailing comma
		String temp0="",temp1="";
		// Same trailing-comma removal as in getAllData, with the same empty result for lists of
		// one or two characters.
		if(multi_chck_str.length() > 2)
			temp0=multi_chck_str.substring(0, multi_chck_str.length()-1);
		if(main_chck_str.length() > 2)
			temp1=main_chck_str.substring(0, main_chck_str.length()-1);
		
		String last_append1="";
		String last_append2="";
		String last_append3="";
		// Same heating, cooling and water-heating block choices as in getAllData, so going back
		// leaves the same XML that going forward would have produced from the same answers.
		if(settings.getString("14", "").length() == 0 && 
				settings.getString("15", "").length() == 0 &&
				settings.getString("16", "").length() == 0 &&
				settings.getString("17", "").length() == 0 &&
				settings.getString("18", "").length() == 0)
		{
			last_append1="<subselectionvalues><value>NoRecommendations:HeatingSystem</value><subvalue>"+"No Recommendations for Heating System"+"</subvalue></subselectionvalues>" +
					"<subselectionvalues><value>NoRecommendations:HeatingSystemNotes</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("19", ""))+"</subvalue></subselectionvalues>";
		}else{
			last_append1="<subselectionvalues><value>Recommendations:ReplaceMainHeatingSystem</value><subvalue>"+"with a new"+" "+app.replaceWithEscapeChar(settings.getString("14", ""))+" "+"with a minimum"+" "+app.replaceWithEscapeChar(settings.getString("15", ""))+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
					"<subselectionvalues><value>"+"Recommendations:Replace2ndHeatingSystem"+"</value><subvalue>"+"with a new"+" "+app.replaceWithEscapeChar(settings.getString("16", ""))+" "+"with a minimum"+" "+app.replaceWithEscapeChar(settings.getString("17", ""))+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
					"<subselectionvalues><value>"+"Recommendations:ReplaceFilters"+"</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("18", ""))+"</subvalue></subselectionvalues>";
		} 
		
		if(edt8.getText().toString().length() == 0 &&
				edt9.getText().toString().length() == 0 &&
				edt10.getText().toString().length() == 0 &&
				edt11.getText().toString().length() == 0 && 
				temp1.length() == 0 )
		{
			last_append2="<subselectionvalues><value>NoRecommendations:CoolingSystem</value><subvalue>"+"No Recommendations for Cooling System"+"</subvalue></subselectionvalues>" +
					"<subselectionvalues><value>NoRecommendations:CoolingSystemNotes</value><subvalue>"+app.replaceWithEscapeChar(added_new_edittext.getText().toString())+"</subvalue></subselectionvalues>";
		}else{
			last_append2="<subselectionvalues><value>Recommendations:ReplaceMainCoolingSystem</value><subvalue>"+"with a new"+" "+app.replaceWithEscapeChar(edt8.getText().toString())+" "+"with a minimum"+" "+app.replaceWithEscapeChar(edt9.getText().toString())+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
					"<subselectionvalues><value>"+"Recommendations:Replace2ndCoolingSystem"+"</value><subvalue>"+"with a new"+" "+app.replaceWithEscapeChar(edt10.getText().toString())+" "+"with a minimum"+" "+app.replaceWithEscapeChar(edt11.getText().toString())+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
					"<subselectionvalues><value>"+"Recommendations:ServiceCoolingSystem"+"</value><subvalue>"+temp1+"</subvalue></subselectionvalues>";
		} 
		
		if(editText3.getText().toString().length() == 0 &&
				editText4.getText().toString().length() == 0 &&
				editText5.getText().toString().length() == 0 &&
				temp0.length() == 0)
		{
			last_append3="<subselectionvalues><value>"+"NoRecommendations:WaterHeatingSystem"+"</value><subvalue>"+"No Recommendations for Water Heating System"+"</subvalue></subselectionvalues>" +
					"<subselectionvalues><value>NoRecommendations:WaterHeatingSystemNotes</value><subvalue>"+app.replaceWithEscapeChar(note_ed.getText().toString())+"</subvalue></subselectionvalues>";
		}else{
			last_append3="<subselectionvalues><value>Recommendations:ReplaceWaterHeatingSystem</value><subvalue>with a new"+" "+app.replaceWithEscapeChar(editText3.getText().toString())+" "+"with a minimum"+" "+app.replaceWithEscapeChar(editText4.getText().toString())+" "+"rated efficiency"+"</subvalue></subselectionvalues>" +
					"<subselectionvalues><value>Recommendations:WaterHeatingSystemNotes</value><subvalue>"+app.replaceWithEscapeChar(editText5.getText().toString())+"</subvalue></subselectionvalues>"+
					"<subselectionvalues><value>Recommendations:Install</value><subvalue>"+temp0+"</subvalue></subselectionvalues>";
		}
		String str_xml_temp1="<ApplicationDataItem>"
				+ "<SectionName>Heating,CoolingandWaterHeatingEquipment</SectionName>"
				+  "<SectionNumber>7</SectionNumber>"
				+  "<SectionDataItem>"
				+  "<field>FindingsonExistingConditions</field>"
				+  "<subselectionvalues><value>MainHeatingSystemFuel</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("1", ""))+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>MainHeatingSystemType</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("2", ""))+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>MainHeatingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("3", ""))+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>MainHeatingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("4", ""))+"</subvalue></subselectionvalues>"
				+ "<subselectionvalues><value>2ndHeatingSystemFuel</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("5", ""))+"</subvalue></subselectionvalues>"
				+ "<subselectionvalues><value>2ndHeatingSystemType</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("6", ""))+"</subvalue></subselectionvalues>"
				+ "<subselectionvalues><value>2ndHeatingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("7", ""))+"</subvalue></subselectionvalues>"
				+ "<subselectionvalues><value>2ndHeatingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("8", ""))+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>MainCoolingSystem</value><subvalue>"+app.replaceWithEscapeChar(spinner_system_fuel.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>MainCoolingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(spinner_mng.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>MainCoolingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(Main_Condition)+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>2ndCoolingSystem</value><subvalue>"+app.replaceWithEscapeChar(spinner_system2_fuel.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
			    +  "<subselectionvalues><value>2ndCoolingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(spinner_2mng.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>2ndCoolingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(Secondn_Condition)+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>WaterHeatingSystemFuel</value><subvalue>"+app.replaceWithEscapeChar(water_heating_sys.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>WaterHeatingSystemType</value><subvalue>"+app.replaceWithEscapeChar(water_heating_typ.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>WaterHeatingSystemManufactureDate</value><subvalue>"+app.replaceWithEscapeChar(manufacturedate.getSelectedItem().toString())+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>WaterHeatingSystemCondition</value><subvalue>"+app.replaceWithEscapeChar(Third_condition)+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>TempSetting</value><subvalue>"+app.replaceWithEscapeChar(editText1.getText().toString())+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>Gallons</value><subvalue>"+app.replaceWithEscapeChar(editText2.getText().toString())+"</subvalue></subselectionvalues>"
				+  "<subselectionvalues><value>EfficientFlowShowerheadsPresent</value><subvalue>"+app.replaceWithEscapeChar(yesSelected)+"</subvalue></subselectionvalues>"
				+  "</SectionDataItem>"
				+  "<SectionDataItem>"
				+  "<field>RecommendationforImprovements</field>"
				+ "<subselectionvalues><value>Filter(s)Condition:MainSystem</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("9", ""))+"</subvalue></subselectionvalues>"
				+ "<subselectionvalues><value>Filter(s)Condition:2ndSystem</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("10", ""))+"</subvalue></subselectionvalues>"
				+ "<subselectionvalues><value>FilterSize:MainSystem</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("11", ""))+"</subvalue></subselectionvalues>"
				+ "<subselectionvalues><value>FilterSize:2ndsystem</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("12", ""))+"</subvalue></subselectionvalues>"
				+ "<subselectionvalues><value>Other</value><subvalue>"+app.replaceWithEscapeChar(settings.getString("13", ""))+"</subvalue></subselectionvalues>"
				+ last_append1
				+ last_append2  
				+ last_append3
				+  "</SectionDataItem>"
				+  "</ApplicationDataItem>";
		
		String temp_str=new String(str_xml_temp1);
		app.setTemp_formHPS7B(temp_str);
		
		// Saving the snapshot last makes the back path write the database record too.
		storePageData();
	}
	@Override   
	   public boolean dispatchTouchEvent(MotionEvent ev) {
	       // Every touch reaches the gesture detector before the views; only a fling that onFling
	       // accepts is consumed here, and all other events continue to the normal dispatch.
	       if (gestureDetector.onTouchEvent(ev))
	           return true;
	       else
	           return super.dispatchTouchEvent(ev);
	   }
	/**
	 * Joins 28 values with $$$ in this order: three cooling values per system (spinner positions
	 * then condition) for two systems, three water-heating spinner positions and condition, temp
	 * and gallons, Yes/No, four replacement fields, two T/F service characters, Recommend flag,
	 * three water-heating text fields, four T/F install characters, note_ed, three more
	 * recommend-pair flags, and the cooling note last without a trailing delimiter; setDataFromRec
	 * reads indexes 0 to 27 in this order.
	 */
	private void storePageData() {
		String str = "";
		// Spinners Position
		str += spinner_system_fuel.getSelectedItemPosition() + "$$$";
		str += spinner_mng.getSelectedItemPosition() + "$$$";
		if (isGood) {
			Main_Condition="Good";
		} else if (isService) {
			Main_Condition="Service";
		} else if (isReplace) {
			Main_Condition="Replace";
		} else{
			Main_Condition="";
		}
		str += Main_Condition+ "$$$";
		
		str += spinner_system2_fuel.getSelectedItemPosition() + "$$$";
		str += spinner_2mng.getSelectedItemPosition() + "$$$";
		if (isSecondGood) {
			Secondn_Condition="Good";
		} else if (isSecondService) {
			Secondn_Condition="Service";
		} else if (isSecondReplace) {
			Secondn_Condition="Replace";
		} else{
			Secondn_Condition="";
		}
		str += Secondn_Condition + "$$$";
		str += water_heating_sys.getSelectedItemPosition() + "$$$";
		str += water_heating_typ.getSelectedItemPosition() + "$$$";
		str += manufacturedate.getSelectedItemPosition() + "$$$";
		if (isThirdGood) {
			Third_condition="Good";
		} else if (isThirdService) {
			Third_condition="Service";
		} else if (isThirdReplace) {
			Third_condition="Replace";
		} else{
			Third_condition="";
		}
		str += Third_condition + "$$$";
		
		// Edit Boxes
		str += editText1.getText() + "$$$";
		str += editText2.getText() + "$$$";
		
		// Unlike the summary builders, this reads the buttons' checked state, so an untouched pair
		// is saved as an empty field and restored as untouched.
		if(Yes_Btn1.isChecked()){
			yesSelected="Yes";
		}else if(No_Btn1.isChecked()){
			yesSelected="No";
		}else{
			yesSelected="";
		}
		str += yesSelected+ "$$$";
		
		//recommendations
		str += edt8.getText().toString() + "$$$";
		str += edt9.getText().toString() + "$$$";
		str += edt10.getText().toString() + "$$$";
		str += edt11.getText().toString() + "$$$";
		
		String main_chck_str="";
		if (mainchck.isChecked()) {
			// Always writes exactly two characters, one per service toggle, which setDataFromRec
			// reads with charAt(0) and charAt(1).
			main_chck_str = main_chck_str + "T";
		}else{
			main_chck_str =main_chck_str + "F";
		}
		if (secondchck.isChecked()) {
			main_chck_str = main_chck_str + "T";
		}else{
			main_chck_str =main_chck_str + "F";
		}  
		str += main_chck_str + "$$$";
		// Each recommend-pair field is "T" when that button is checked and empty otherwise, giving
		// the restore code four independent flags.
		String radio_str1="";
		if (radioButton_recom1.isChecked()) {
			radio_str1 ="T";
		}
		str += radio_str1+ "$$$";
		str += editText5.getText() + "$$$";
		str += editText3.getText() + "$$$";//water heating
		str += editText4.getText() + "$$$";//water heating
		String multi_chck_str="";
		// Always writes exactly four characters, one per install toggle, read back with charAt(0)
		// to charAt(3).
		if (TB1.isChecked()) {
			multi_chck_str = multi_chck_str + "T";
		}else{
			multi_chck_str =multi_chck_str + "F";
		}
		if (TB2.isChecked()) {
			multi_chck_str = multi_chck_str + "T";
		}else{
			multi_chck_str =multi_chck_str + "F";
		}
		if (TB3.isChecked()) {
			multi_chck_str = multi_chck_str + "T";
		}else{
			multi_chck_str =multi_chck_str + "F";
		}
		if (TB4.isChecked()) {
			multi_chck_str = multi_chck_str + "T";
		}else{
			multi_chck_str =multi_chck_str + "F";
		}
		str += multi_chck_str+ "$$$";
		str += note_ed.getText().toString()+ "$$$";
		String radio_str2="";
		if (radioButton_no_recom.isChecked()) {
			radio_str2 ="T";
		 }
		str += radio_str2+ "$$$";
		String str_radio_rec1="";
		if (radioButton_recom.isChecked()) {
			str_radio_rec1 ="T";
		 }
		str += str_radio_rec1+ "$$$";
		String str_radio_rec2="";
		if (radioButton_no_recom1.isChecked()) {
			str_radio_rec2 ="T";
		 }
		str += str_radio_rec2+ "$$$";
		str += added_new_edittext.getText().toString();
		
		
		str = new String(str);
		// The snapshot goes to the application object, to Last_form7b for restoring after a trip
		// from MainActivity, and through storeData to the database and preferences.
		app.setForm6b_page_info(str);
		app.Last_form7b = str;
		storeData(str);
	}
	  @Override
	  protected void onResume() {
		  // onResume runs after onCreate and on each return to this page; a record opened from
		  // CustomerRecActivity keeps this page's snapshot at index 7 of the ##PAGE##-split
		  // record, so fewer than eight pages restores nothing.
		  if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				String[] info = app.split(app.Total_Final_page_Temp, "##PAGE##");
				if (info.length > 7)
					setDataFromRec(info[7]);

			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
				// Coming from MainActivity, a snapshot of one character or less is treated as
				// nothing to restore.
				if (app.Last_form7b.length() > 1) {
					setDataFromRec(app.Last_form7b);
				}
			}
		  
		super.onResume();
	  }
	  
	  private void setDataFromRec(String data) {
			// Any exception while decoding, such as a missing field, a non-numeric position or a
			// T/F group that is too short, is caught below, leaving the fields restored so far in
			// place and the rest untouched.
			if (data.length() > 1) {
				 String[] res_data = app.split(data, "$$$");
				  try {
					  spinner_system_fuel.setSelection(Integer.parseInt(res_data[0]));
					  spinner_mng.setSelection(Integer.parseInt(res_data[1]));
					  // Only the matching flag is set to true and the others are not cleared, so
					  // setSelectedState then paints by its Good, Service, Replace order.
					  if(res_data[2].equalsIgnoreCase("Good")){
						  isGood = true;
						  }else if(res_data[2].equalsIgnoreCase("Service")){
						  isService = true;
						  }else if(res_data[2].equalsIgnoreCase("Replace")){
						  isReplace = true;
					  }
					  setSelectedState();
					  
					  spinner_system2_fuel.setSelection(Integer.parseInt(res_data[3]));
					  spinner_2mng.setSelection(Integer.parseInt(res_data[4]));
					  if(res_data[5].equalsIgnoreCase("Good")){
						  isSecondGood = true;
						  }else if(res_data[5].equalsIgnoreCase("Service")){
						  isSecondService = true;
						  }else if(res_data[5].equalsIgnoreCase("Replace")){
						  isSecondReplace = true;
					  }
					  setSelectedState1();
					  
					  water_heating_sys.setSelection(Integer.parseInt(res_data[6]));
					  water_heating_typ.setSelection(Integer.parseInt(res_data[7]));
					  manufacturedate.setSelection(Integer.parseInt(res_data[8]));
					  if(res_data[9].equalsIgnoreCase("Good")){
						  isThirdGood = true;
						  }else if(res_data[9].equalsIgnoreCase("Service")){
						  isThirdService = true;
						  }else if(res_data[9].equalsIgnoreCase("Replace")){
						  isThirdReplace = true;
					  }
					  setSelectedState4();
					  editText1.setText(res_data[10]+"");
					  editText2.setText(res_data[11]+"");
					  // An empty Yes/No field leaves both buttons and isYesSelected as they were.
					  if(!res_data[12].equalsIgnoreCase(""))
					  {
						  if(res_data[12].equalsIgnoreCase("Yes"))
						  {
							  Yes_Btn1.setChecked(true);
							  isYesSelected = true;
							  isYesSelected_status = false;
						  } else if(res_data[12].equalsIgnoreCase("No"))
						  {
							  No_Btn1.setChecked(true);
							  isYesSelected_status = true;
							  isYesSelected = false;
						  }
						  setSelectedState5();
					  }
					  
					  edt8.setText(res_data[13]+"");
					  edt9.setText(res_data[14]+"");
					  edt10.setText(res_data[15]+"");
					  edt11.setText(res_data[16]+"");
					  
					  // The service field must have at least two characters; anything other than
					  // T, in either case, unchecks the toggle.
					  chk_str=res_data[17];
					  temp=chk_str.charAt(0)+"";
						if(temp.equalsIgnoreCase("T"))
							mainchck.setChecked(true);
						else
							mainchck.setChecked(false);
						
						temp=chk_str.charAt(1)+"";
						if(temp.equalsIgnoreCase("T"))
							secondchck.setChecked(true);
						else
							secondchck.setChecked(false);
						
						// Only a "T" restores the Recommend choice and re-enables the fields that
						// onCreate disabled, matching what a click on that button does.
						if(!res_data[18].equalsIgnoreCase(""))
							if(res_data[18].equalsIgnoreCase("T"))
							{
								radioButton_recom1.setChecked(true);
								isObserved = true;
								isNorecommend=false;
								mainchck.setEnabled(true);
								 secondchck.setEnabled(true);
								 edt8.setEnabled(true);
								 edt9.setEnabled(true);
								 edt10.setEnabled(true);
								 edt11.setEnabled(true);
								 added_new_edittext.setEnabled(false);
								setSelectedState2();
							}
							
						// The three water-heating text fields are filled here, before index 26; a
						// saved No Recommendation choice there empties them again.
						editText5.setText(res_data[19]);
						editText3.setText(res_data[20]);
						editText4.setText(res_data[21]);
						
						
						// The install field must have at least four characters, one per toggle.
						chk_str=res_data[22];
						temp=chk_str.charAt(0)+"";
						if(temp.equalsIgnoreCase("T"))
							TB1.setChecked(true);
						else
							TB1.setChecked(false);
						
						temp=chk_str.charAt(1)+"";
						if(temp.equalsIgnoreCase("T"))
							TB2.setChecked(true);
						else
							TB2.setChecked(false);
						
						temp=chk_str.charAt(2)+"";
						if(temp.equalsIgnoreCase("T"))
							TB3.setChecked(true);
						else
							TB3.setChecked(false);
						temp=chk_str.charAt(3)+"";
						if(temp.equalsIgnoreCase("T"))
							TB4.setChecked(true);
						else
							TB4.setChecked(false);
						
						note_ed.setText(res_data[23]);
						
						// A saved cooling No Recommendation disables and unchecks the service
						// toggles and enables the note field; setSelectedState2 then paints it
						// because isNorecommend is now true.
						if(!res_data[24].equalsIgnoreCase(""))
							if(res_data[24].equalsIgnoreCase("T"))
							{
								radioButton_no_recom.setChecked(true);
								isNorecommend = true;
								isObserved = false;
								mainchck.setEnabled(false);
								 secondchck.setEnabled(false);
								 mainchck.setChecked(false);
								 secondchck.setChecked(false);
								 edt8.setEnabled(false);
								 edt9.setEnabled(false);
								 edt10.setEnabled(false);
								 edt11.setEnabled(false);
								 added_new_edittext.setEnabled(true);
								setSelectedState2();
								 System.out.println("No REC1:");
							}
						// A saved water-heating Recommend re-enables the install toggles and the
						// three text fields.
						if(!res_data[25].equalsIgnoreCase(""))
							if(res_data[25].equalsIgnoreCase("T"))
							{
								radioButton_recom.setChecked(true);
								isObserved1 = true;
								isNorecommend1=false;
								TB1.setEnabled(true);
								 TB2.setEnabled(true);
								 TB3.setEnabled(true);
								 TB4.setEnabled(true);
								 editText3.setEnabled(true);
								 editText4.setEnabled(true);
								 editText5.setEnabled(true);
								setSelectedState3();
							}
						
						// A saved water-heating No Recommendation clears the install toggles and
						// text fields restored just above and disables them.
						if(!res_data[26].equalsIgnoreCase(""))
							if(res_data[26].equalsIgnoreCase("T"))
							{
								radioButton_no_recom1.setChecked(true);
								 isNorecommend1 = true;
								 isObserved1 = false;
								 TB1.setEnabled(false);
									TB2.setEnabled(false);
									TB3.setEnabled(false);
									TB4.setEnabled(false);
									TB1.setChecked(false);
									TB2.setChecked(false);
									TB3.setChecked(false);
									TB4.setChecked(false);
									editText3.setText("");
									editText4.setText("");
									editText5.setText("");
									editText3.setEnabled(false);
									editText4.setEnabled(false);
									editText5.setEnabled(false);
								setSelectedState3();
								 System.out.println("no REC2:");
							}
							
						// The cooling note is restored last, after any branch above that could
						// have cleared or disabled its field.
						added_new_edittext.setText(res_data[27]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	  private void storeData(String data) {
		  
		  DataHelper db = new DataHelper(getApplicationContext());
			
			// When editing a record opened from CustomerRecActivity, this page's slot 7 in the
			// cached ##PAGE## record is replaced and the record rejoined; e.g. a nine-page record
			// becomes pages 0 to 6, the new snapshot, then page 8, with eight separators.
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				
				String[] info = app.split(app.Total_Final_page_Temp, "##PAGE##");

				String temp_db="";
				
				if(info.length > 7)
				{
					info[7]=data;
					for(int i=0;i<info.length;i++)
					{
						temp_db+=info[i];
						if(i!=info.length-1)
							temp_db+="##PAGE##";
					}
					app.Total_Final_page_Temp=temp_db;
				}
				else
				{
					// A record with fewer than eight pages is rebuilt from the application's page
					// strings for forms 1, 22, 2, 3, 4, 5 and 6 followed by this snapshot, which
					// puts the snapshot at index 7 where onResume looks for it.
					StringBuilder temp = new StringBuilder();

					temp.append(app.getForm1_page_info() + "##PAGE##");
					temp.append(app.getForm22_page_info() + "##PAGE##");
					temp.append(app.getForm2_page_info() + "##PAGE##");
					temp.append(app.getForm3_page_info() + "##PAGE##");
					temp.append(app.getForm4_page_info() + "##PAGE##");
					temp.append(app.getForm5_page_info() + "##PAGE##");
					temp.append(app.getForm6_page_info() + "##PAGE##");
					temp.append(data);
					
					temp_db = new String(temp);
					app.Total_Final_page_Temp=temp_db;
					
				}
				
				// The row to update is identified by Total_Info_page_Position, with the customer
				// name, technician name and app.getDate stored alongside the record text.
				db.getSelectedRecData(app.Total_Info_page_Position - 1);
				db.update_Data_without_Status(app.Total_Info_page_Position + "",
						app.Total_Info_page_Cusname,
						app.Total_Info_page_techname, app.getDate(),
						temp_db);
				

			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {

				// A new form started from MainActivity builds the same eight-page string from the
				// application's page strings and this snapshot.
				StringBuilder temp = new StringBuilder();

				temp.append(app.getForm1_page_info() + "##PAGE##");
				temp.append(app.getForm22_page_info() + "##PAGE##");
				temp.append(app.getForm2_page_info() + "##PAGE##");
				temp.append(app.getForm3_page_info() + "##PAGE##");
				temp.append(app.getForm4_page_info() + "##PAGE##");
				temp.append(app.getForm5_page_info() + "##PAGE##");
				temp.append(app.getForm6_page_info() + "##PAGE##");
				temp.append(data);

				
				
				String temp_db = new String(temp);
				int id = db.getCurrentIndex();

				db.getSelectedRecData(id);
				
				
				// Any exception from these two calls is caught and ignored, so the update below
				// still runs.
				try {
					db.getAllRecData();
					
				 String tem = app.getID_Field().get(app.getID_Field().size()-1);
				 
				}catch(Exception e) {
					
				}
				

				// This branch updates the row identified by app.ID_FINAL_1_PAGE.
				db.update_Data_without_Status(app.ID_FINAL_1_PAGE+ "",app.Total_Info_page_Cusname,
						app.Total_Info_page_techname, app.getDate(),
						temp_db);
				
			}  
			// Every call ends by writing the snapshot under FORMDATA_6b in the Form_6 preferences,
			// whatever from_Screen holds; commit writes synchronously.
			SharedPreferences preferences = getSharedPreferences("Form_6",
					MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = preferences.edit();
			prefEditor.putString("FORMDATA_6b", data);
			prefEditor.commit();
	  }
	  
	  private void showAlert(String message) {

		    // The dialog cannot be dismissed by Back or by touching outside it; only OK closes it.
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage(message)
		           .setCancelable(false)
		           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		               @Override
					public void onClick(DialogInterface dialog, int id) {
		                    dialog.dismiss();
		               }
		           });
		    AlertDialog alert = builder.create();
		    alert.show();
		}
	  
	  private boolean isFillCheck() {
		  // Both water-heating spinners must be off position 0; either one at 0 fails the check.
		  if (water_heating_sys.getSelectedItemPosition() != 0
					&& water_heating_typ.getSelectedItemPosition() != 0) {
			  return true;
		  }else
		  {
			 return false;
		  }
	  }
	  
	 
	  @Override
	protected void onSaveInstanceState(Bundle outState) {
		// Each time the system saves instance state the snapshot and database record are written;
		// nothing is put into outState, because restoring is done from the application object in
		// onResume.
		storePageData();
		 super.onSaveInstanceState(outState);
	}

	/**
	 * Turns horizontal flings into page navigation: right-to-left goes forward through getAllData,
	 * left-to-right goes back through storeDataPrev and finish.
	 */
	class   MyGestureDetector extends GestureDetector.SimpleOnGestureListener  {
		
		 
		    @Override
		    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		        try {
		            // Rejects flings that drift more than 250 pixels vertically; e.g. from (400,
		            // 300) to (200, 320) moves 200 left with 20 of drift, so at over 200 pixels
		            // per second horizontally it counts as a forward swipe.
		            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
		                return false;
		            
		            // right to left swipe
		            
		            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY ) {
		            	
		            	viewFlipper.setInAnimation(slideLeftIn);
						viewFlipper.setOutAnimation(slideLeftOut);
						// getAllData may show the required-fields alert instead of leaving, yet
						// the fling is still reported as handled.
						getAllData();
						return true;
		            }  
		     
		            // left to right swipe
		            
		             else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)	{
		            	 
		            	 viewFlipper.setInAnimation(slideRightIn);
							viewFlipper.setOutAnimation(slideRightOut);
							// Matches the Back key: the page's outputs are saved without
							// validation and the activity finishes.
							storeDataPrev();
							finish();
							return true;
		 
		            }
		        
		        } catch (Exception e) {
		        }
		        // Only a fling that matched a swipe direction returns true. One too short or slow
		        // to navigate, or one that threw, returns false and passes on to the views.
		        return false;
		    }
		}

}
