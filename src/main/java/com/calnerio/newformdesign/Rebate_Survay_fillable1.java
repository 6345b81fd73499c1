/*
 * Runs the first page of a customer rebate survey. It wires toggle groups, spinners and text
 * fields, checks them, and on the next button or a right-to-left swipe saves the page and opens
 * Rebate_Survay_fillable2. Page state lives in the shared FormApp: storePageData packs every field
 * into a "$$$"-separated string, writes it through DataHelper and keeps it in app.RbtLast_form1.
 * onResume feeds that draft, or the first "##PAGE##" section of an edited record, back through
 * setDataFromRec. getAllData also builds a readable summary and an XML fragment, and
 * app.from_Screen picks the mode: "CustomerRecActivity" edits a stored record, "MainActivity"
 * starts a new one.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import java.util.Calendar;

/**
 * State is split between widgets and parallel flags. For the customer-type and house-type groups,
 * the saved value comes from boolean flags, while the selected look comes from background
 * drawables set by setSelectedState1 and setSelectedState2.
 */
public class Rebate_Survay_fillable1 extends Activity implements View.OnClickListener{

	/**
	 * Application object cast in onCreate; it carries the mode (from_Screen), the draft and record
	 * strings, database ids and the validation helpers used by every save path.
	 */
	FormApp app;
	EditText editText_house_Agremnt, editText_floor;
	Spinner spinner_state1, spinner_state2, spinner_House_built;
	ToggleButton HouseType_Btn1, HouseType_Btn2, HouseType_Btn3, HouseType_Btn4, HouseType_Btn5,
	 TB_1, TB_2, TB_3, TB_4, TB_5, TB_6, TB_7, TB_8, CustomerType_Btn1, CustomerType_Btn2, CustomerType_Btn3;
	Button btn, button_next;
	ImageView goHome_img;
	EditText customer_name, customer_ac_no, customer_add, customer_add1, 
	customer_city, customer_city1, customer_zip,customer_zip1, customer_tel,
	row1_edt1, row1_edt2, row1_edt3, row1_edt4, row1_edt5, row1_edt6, row1_edt7, row1_edt8,
	row2_edt1, row2_edt2, row2_edt3, row2_edt4, row2_edt5, row2_edt6, row2_edt7, row2_edt8;
	EditText email;
	/**
	 * Customer-type flags; each handler sets one true and the others false, and both save paths
	 * map them to "Gas", "Electric" or "Both" in that priority, or to an empty string when none is
	 * set.
	 */
	Boolean isGasType = false, isElectricType = false, isBoth = false;
	/**
	 * Filled just before saving: storePageData puts spinner positions into the state and year
	 * fields, while getAllData overwrites them with the selected item text.
	 */
	String Customer_Type = "", House_SquareFootage = "", Customer_State1="", Customer_State2="", Own_Rent="", House_built="", House_typ="";
	private CheckBox checkBox_sameAddress;
	  static final int DATE_DIALOG_ID = 0;
	  /**
	   * House-type flags, kept one-hot by the button handlers and turned into a house-type label
	   * when saving.
	   */
	  private boolean isSingle, isTown, isCondo, isduplex, isother;
	  
	  private Animation slideLeftIn;
	  private Animation slideLeftOut;
	  private Animation slideRightIn;
	  private Animation slideRightOut;
	
	  boolean isNum = false;

	  private GestureDetector gestureDetector;
	  View.OnTouchListener gestureListener;
	  ViewFlipper viewFlipper;
	  // For Swipe Gesture
	  	private int SWIPE_MIN_DISTANCE = 120;
	  	/**
	  	 * A fling counts only if the finger drifts at most 250 pixels vertically and moves more
	  	 * than SWIPE_MIN_DISTANCE pixels horizontally.
	  	 */
	  	private int SWIPE_MAX_OFF_PATH = 250;
	  	/**
	  	 * Minimum horizontal fling speed, in pixels per second, for either swipe direction.
	  	 */
	  	private int SWIPE_THRESHOLD_VELOCITY = 200;
	  	
	  	/**
	  	 * temp1 to temp3 hold the customer type, house type and toggle string last restored by
	  	 * setDataFromRec; in edit mode isFillCheck reads temp1 and temp2 instead of the buttons.
	  	 */
	  	String temp1 = "";
	  	String temp2 = "";
	  	String temp3 = "";
	  	String temp4 = "";
	  	String temp5 = "";
		  	
	/**
	 * Looks up every view and attaches listeners but restores nothing; onResume, which runs after
	 * onCreate, fills the fields from the draft or the record.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rebateform1);
		
		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		
		button_next = (Button)findViewById(R.id.rebate_next_1_btn);
		button_next.setOnClickListener(this);
		
		checkBox_sameAddress = (CheckBox) findViewById(R.id.chk_sameAddress);
		checkBox_sameAddress.setOnClickListener(this);
		
		
		editText_house_Agremnt = (EditText) findViewById(R.id.customer_home_owner_agreement);
		editText_house_Agremnt.setOnClickListener(this);
		editText_floor = (EditText) findViewById(R.id.customer_conditioned_floor_area);
		
		row1_edt1=(EditText)findViewById(R.id.row1_edt1);
		row1_edt2=(EditText)findViewById(R.id.row1_edt2);                                                            
		row1_edt3=(EditText)findViewById(R.id.row1_edt3);                                                            
		row1_edt4=(EditText)findViewById(R.id.row1_edt4);                                                            
		row1_edt5=(EditText)findViewById(R.id.row1_edt5);                                                            
		row1_edt6=(EditText)findViewById(R.id.row1_edt6);                                                            
		row1_edt7=(EditText)findViewById(R.id.row1_edt7);                                                            
		row1_edt8=(EditText)findViewById(R.id.row1_edt8);                                                            
		row2_edt1=(EditText)findViewById(R.id.row2_edt1);                                                            
		row2_edt2=(EditText)findViewById(R.id.row2_edt2);                                                            
		row2_edt3=(EditText)findViewById(R.id.row2_edt3);                                                            
		row2_edt4=(EditText)findViewById(R.id.row2_edt4);                                                            
		row2_edt5=(EditText)findViewById(R.id.row2_edt5);                                                            
		row2_edt6=(EditText)findViewById(R.id.row2_edt6);                                                            
		row2_edt7=(EditText)findViewById(R.id.row2_edt7);                                                            
		row2_edt8=(EditText)findViewById(R.id.row2_edt8);
		
		// The cast throws ClassCastException unless the running Application object is a FormApp.
		app = (FormApp)getApplicationContext();
		
		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper1);

		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		// Forwards touches to the same detector that dispatchTouchEvent feeds with every event.
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		
		 // State Spinner 1
		spinner_state1 = (Spinner) findViewById(R.id.state_spinner1); 
		// Create an ArrayAdapter using the string array and a default spinner layout 
	    ArrayAdapter<CharSequence> stateAdapter1 = ArrayAdapter.createFromResource(this, R.array.State_array, android.R.layout.simple_spinner_item);
	    // Specify the layout to use when the list of choices appears
	    stateAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    // Apply the adapter to the spinner
	    spinner_state1.setAdapter(stateAdapter1);
	    
	    // State Spinner 2
		spinner_state2 = (Spinner) findViewById(R.id.state_spinner2); 
		// Create an ArrayAdapter using the string array and a default spinner layout 
	    ArrayAdapter<CharSequence> stateAdapter2 = ArrayAdapter.createFromResource(this, R.array.State_array, android.R.layout.simple_spinner_item);
	    // Specify the layout to use when the list of choices appears
	    stateAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    // Apply the adapter to the spinner
	    spinner_state2.setAdapter(stateAdapter2);
	    
	    // Keeps the mailing state in step with the survey state while "same address" is checked;
	    // with the box cleared the two spinners move independently. Example: choosing position 4
	    // in the survey spinner also selects position 4 in the mailing spinner, which matches
	    // because both use State_array.
	    spinner_state1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	      	@Override 
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	      		
	      		if(checkBox_sameAddress.isChecked())
	      		{
	      			spinner_state2.setSelection(position);
	      		}
	      	}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}

		});
	    
	    /* Customer Type Button (1 to 3) Handling */
		CustomerType_Btn1 = (ToggleButton) findViewById(R.id.Customer_radio_Btn1);
		CustomerType_Btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The flags, not the toggle's checked state, decide the saved customer type. A
				// second click leaves the toggle checked and this type selected.
				if(CustomerType_Btn1.isChecked())
				{
					
							isGasType = true;
							isElectricType = false;
							isBoth = false;
							setSelectedState1();
										
				}
				
				else if(!CustomerType_Btn1.isChecked())
				{
					CustomerType_Btn1.setChecked(true);
							isGasType = true;
							isElectricType = false;
							isBoth = false;
							setSelectedState1();
								
				}
				else
				{
					isGasType = false;
				
					setSelectedState1();
				}
				
			}
		});
		
		 
		CustomerType_Btn2 = (ToggleButton) findViewById(R.id.Customer_radio_Btn2);
		// Same pattern as the gas button: a click always ends with this toggle checked and the
		// electric flag alone set. The gas and both toggles keep their checked state and only lose
		// the highlighted background.
		CustomerType_Btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(CustomerType_Btn2.isChecked())
				{
								
							isElectricType = true;
							isGasType = false;
							isBoth = false;
							setSelectedState1();
								
				}
				
				else if(!CustomerType_Btn2.isChecked())
				{
					CustomerType_Btn2.setChecked(true);
							
							isElectricType = true;
							isGasType = false;
							isBoth = false;
							setSelectedState1();
								
				}
				else
				{
				
					isElectricType = false;
					setSelectedState1();
				}
				
			}
		});
		
		
		CustomerType_Btn3 = (ToggleButton) findViewById(R.id.Customer_radio_Btn3);
		// Selects "Both"; as with the other two buttons, a click that unchecks the toggle
		// re-checks it instead of clearing the choice.
		CustomerType_Btn3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(CustomerType_Btn3.isChecked())
				{
					
							isBoth = true;
							isGasType = false;
							isElectricType = false;
							setSelectedState1();
								
				}
				
				else if(!CustomerType_Btn3.isChecked())
				{
					CustomerType_Btn3.setChecked(true);
							
							isBoth = true;
							isGasType = false;
							isElectricType = false;
							setSelectedState1();
								
				}
				else
				{
					
					isBoth = false;
					setSelectedState1();
				}
				
			}
		});
		
		
	      // Year house was built spinner
	      spinner_House_built = (Spinner) findViewById(R.id.House_Square_Footage_spinner);
			// Create an ArrayAdapter using the string array and a default spinner layout
	      ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.House_Built_array1, android.R.layout.simple_spinner_item);
		    // Specify the layout to use when the list of choices appears
	      adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    // Apply the adapter to the spinner
	      spinner_House_built.setAdapter(adapter4);
	      
	      // The listener does nothing; the year-built value is read straight from the spinner when
	      // saving.
	      spinner_House_built.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    		@Override 
	  			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	  				
	  				
	  			}

	  			@Override
				public void onNothingSelected(AdapterView<?> parent) {
	  					
	  			}

	  		});
	      
	      /* House Type Button (1 to 5) Handling */
			HouseType_Btn1 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn1);
			// House-type buttons follow the customer-type pattern: the clicked toggle ends up
			// checked, its flag alone is set, and setSelectedState2 moves the highlight to it.
			// Toggles clicked earlier stay checked, so isFillCheck's "any checked" test only shows
			// that a house type was picked at some point.
			HouseType_Btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(HouseType_Btn1.isChecked())
					{
						
									isSingle = true;
									isTown = false;
									isCondo = false;
									isduplex = false;
									isother = false;
									setSelectedState2();
											
					}
					
					else if(!HouseType_Btn1.isChecked())
					{
						// A click that unchecked the toggle is turned back into a selection, so a
						// house type cannot be cleared once chosen.
						HouseType_Btn1.setChecked(true);
								isSingle = true;
								isTown = false;
								isCondo = false;
								isduplex = false;
								isother = false;
								setSelectedState2();
									
					}
					else
					{
						isSingle = false;
					
						setSelectedState2();
					}
					
				}
			});
			
			   
			HouseType_Btn2 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn2);
			HouseType_Btn2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(HouseType_Btn2.isChecked())
					{
									
								isTown = true;
								isSingle = false;
								isCondo = false;
								isduplex = false;
								isother = false;
								setSelectedState2();
									
					}
					
					else if(!HouseType_Btn2.isChecked())
					{
						HouseType_Btn2.setChecked(true);
								
								isTown = true;
								isSingle = false;
								isCondo = false;
								isduplex = false;
								isother = false;
								setSelectedState2();
									
					}
					else
					{
					
						isTown = false;
						setSelectedState2();
					}
					
				}
			});
			
			HouseType_Btn3 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn3);
			HouseType_Btn3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(HouseType_Btn3.isChecked())
					{
										
								isCondo = true;
								isSingle = false;
								isTown = false;
								isduplex = false;
								isother = false;
								setSelectedState2();
									
					}
					
					else if(!HouseType_Btn3.isChecked())
					{
						HouseType_Btn3.setChecked(true);
									
								isCondo = true;
								isSingle = false;
								isTown = false;
								isduplex = false;
								isother = false;
								setSelectedState2();
									
					}
					else
					{
						
						isCondo = false;
						setSelectedState2();
					}
					
				}
			});
			
			HouseType_Btn4 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn4);
			HouseType_Btn4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(HouseType_Btn4.isChecked())
					{	
							isduplex = true;
							isother = false;	
							isSingle = false;
							isTown = false;
							isCondo = false;
							setSelectedState2();
									
					}
					
					else if(!HouseType_Btn4.isChecked())
					{
						HouseType_Btn4.setChecked(true);
								isduplex = true;
								isother = false;
								isSingle = false;
								isTown = false;
								isCondo = false;
								setSelectedState2();
									
					}
					else
					{
						isduplex = false;
						setSelectedState2();
					}
					
				}
			});
			
			HouseType_Btn5 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn5);
			HouseType_Btn5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(HouseType_Btn5.isChecked())
					{	
							isother = true;	
							isduplex = false;
							isSingle = false;
							isTown = false;
							isCondo = false;
							setSelectedState2();
									
					}
					
					else if(!HouseType_Btn5.isChecked())
					{
						HouseType_Btn5.setChecked(true);
									isother = true;
									isduplex = false;
									isSingle = false;
									isTown = false;
									isCondo = false;
									setSelectedState2();
									
					}
					else
					{
						
						isother = false;
						setSelectedState2();
					}
					
				}
			});
		
			button_next=(Button)findViewById(R.id.rebate_next_1_btn);
			button_next.setOnClickListener(this);
			
			// The eight heating and cooling toggles are independent, so several may be on.
			// storePageData records them by position as an eight-letter T/F string, and getAllData
			// lists the checked ones by label.
			TB_1 = (ToggleButton) findViewById(R.id.Heating_Cooling1);
			TB_2 = (ToggleButton) findViewById(R.id.Heating_Cooling2);
			TB_3 = (ToggleButton) findViewById(R.id.Heating_Cooling3);
			TB_4 = (ToggleButton) findViewById(R.id.Heating_Cooling4);
			TB_5 = (ToggleButton) findViewById(R.id.Heating_Cooling5);
			TB_6 = (ToggleButton) findViewById(R.id.Heating_Cooling6);
			TB_7 = (ToggleButton) findViewById(R.id.Heating_Cooling7);
			TB_8 = (ToggleButton) findViewById(R.id.Heating_Cooling8);
			
			customer_name = (EditText) findViewById(R.id.Customer_Name);
			// Accepts letters and spaces only. At the first other character it keeps the new text
			// before it and drops the rest, while returning null accepts the input unchanged.
			// Example: pasting "Ann 2b" yields "Ann ".
			InputFilter filter = new InputFilter() { 
		   public CharSequence filter(CharSequence source, int start, int end, 
		      Spanned dest, int dstart, int dend) { 
		          for (int i = start; i < end; i++) {  
		          if (!Character.isLetter(source.charAt(i)) && !Character.isSpace(source.charAt(i))) { 
		            return source.subSequence(start, i); 
		          } 
		        } 
		        return null; 
		      } 
		   };
			customer_ac_no = (EditText) findViewById(R.id.Customer_Account_Number);
			customer_add = (EditText) findViewById(R.id.customer_street_address);
			customer_city = (EditText) findViewById(R.id.customer_city_Edt); 
			// Same letters-and-spaces rule as the name filter, built for the city field.
			InputFilter filterCity = new InputFilter() { 
		   public CharSequence filter(CharSequence source, int start, int end, 
		      Spanned dest, int dstart, int dend) { 
		          for (int i = start; i < end; i++) {  
		          if (!Character.isLetter(source.charAt(i)) && !Character.isSpace(source.charAt(i))) { 
		            return source.subSequence(start, i); 
		          } 
		        } 
		        return null; 
		      } 
		   };
		   
			customer_zip = (EditText) findViewById(R.id.customer_zip_Edt); 
			customer_tel = (EditText) findViewById(R.id.customer_tel_Edt);
			
			customer_add1 = (EditText) findViewById(R.id.customer_street_address1);
			// Each InputWatcher copies the survey field into its mailing counterpart while "same
			// address" is checked, so later edits stay mirrored after the one-time copy in
			// onClick.
			customer_add.addTextChangedListener(new InputWatcher(customer_add1));
			customer_city1 = (EditText) findViewById(R.id.customer_city_Edt1); 
			customer_city.addTextChangedListener(new InputWatcher(customer_city1));
			customer_zip1 = (EditText) findViewById(R.id.customer_zip_Edt1);
			email = (EditText) findViewById(R.id.email_Edt);
			customer_zip.addTextChangedListener(new InputWatcher(customer_zip1));
	}

	/**
	 * Paints the customer-type group from the flags in gas, electric, both priority; when no flag
	 * is set no background is touched and the buttons keep what they showed.
	 */
	public void setSelectedState1()
	{
		if(isGasType)
		{
			CustomerType_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			CustomerType_Btn2.setBackgroundResource(R.drawable.radio_button);
			CustomerType_Btn3.setBackgroundResource(R.drawable.radio_button);
		}
		
		else if(isElectricType)
		{
			CustomerType_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			CustomerType_Btn1.setBackgroundResource(R.drawable.radio_button);
			CustomerType_Btn3.setBackgroundResource(R.drawable.radio_button);
		}
		
		else if(isBoth)
		{
			CustomerType_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			CustomerType_Btn2.setBackgroundResource(R.drawable.radio_button);
			CustomerType_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}
	
	/**
	 * Same as setSelectedState1 for the five house-type buttons, tested in single, town, condo,
	 * duplex, other order.
	 */
	public void setSelectedState2()
	{
		if(isSingle)
		{
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn5.setBackgroundResource(R.drawable.radio_button);
		}
		
		else if(isTown)
		{
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn5.setBackgroundResource(R.drawable.radio_button);
		}
		
		else if(isCondo)
		{
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn5.setBackgroundResource(R.drawable.radio_button);
			
		}
		
		else if(isduplex)
		{
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn5.setBackgroundResource(R.drawable.radio_button);
		}
		
		else if(isother)
		{
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn5.setBackgroundResource(R.drawable.radio_button_selected);
		}
	}
	
	/**
	 * Handles the same-address box, the home button, the agreement date field and the next button;
	 * the type toggles have their own listeners.
	 */
	public void onClick(View v) {
		
		switch (v.getId()) 
		{

			case R.id.chk_sameAddress:
				// When checked, this copies the survey address, city, state and ZIP into the
				// mailing fields and locks them, and the watchers and the state listener keep them
				// in step. When cleared, it empties the mailing fields, resets the mailing state
				// to the first entry and unlocks them.
				if(checkBox_sameAddress.isChecked())
				{
					customer_add1.setText(customer_add.getText().toString());
					customer_add1.setEnabled(false); 
					
					customer_city1.setText(customer_city.getText().toString());
					customer_city1.setEnabled(false);
					
					int temp=spinner_state1.getSelectedItemPosition();
					spinner_state2.setSelection(temp);
					spinner_state2.setEnabled(false);
					
					customer_zip1.setText(customer_zip.getText().toString());
					customer_zip1.setEnabled(false);
				}
				else
				{
				
					customer_add1.setText("");
					customer_city1.setText("");
					spinner_state2.setSelection(0);
					customer_zip1.setText("");
					
					customer_add1.setEnabled(true);
					customer_city1.setEnabled(true);
					spinner_state2.setEnabled(true);
					customer_zip1.setEnabled(true);
				}
			break;
			case R.id.gohome_btn:
					goHome();
					
			break;
			
			
			// Tapping the agreement field opens a date picker seeded with today; mDateSetListener
			// writes the picked date back into the field.
			case R.id.customer_home_owner_agreement:
				
				final Calendar c = Calendar.getInstance();
			    mYear = c.get(Calendar.YEAR);
			    mMonth = c.get(Calendar.MONTH);
			    mDay = c.get(Calendar.DAY_OF_MONTH);
			    // showDialog builds the dialog through onCreateDialog only on its first call for
			    // this id and reuses it afterwards, so the today values set here seed only that
			    // first dialog.
			    showDialog(DATE_DIALOG_ID);
			    break;
			    
			case R.id.rebate_next_1_btn:
				// Three format checks come first: email valid or empty, mailing ZIP exactly five
				// characters, and phone accepted by app.getValidPhoneNumber. Only when all pass
				// does getAllData run its required-field check.
				if((	((app.getValidEmail(email.getText().toString()) == true)) || (email.getText().toString().equalsIgnoreCase(""))) && customer_zip1.getText().toString().length() == 5 && (app.getValidPhoneNumber(customer_tel.getText().toString())))
				{
					getAllData();
					
				}
				else
				{
					// Only the first failing check is reported, in email, phone, ZIP order; for
					// example, a bad email together with a four-character ZIP shows just the email
					// message.
					if(app.getValidEmail(email.getText().toString()) == false && !email.getText().toString().equalsIgnoreCase(""))
					{
						showAlertValidation("Please enter valid email address");
					}
					else if (!app.getValidPhoneNumber(customer_tel.getText().toString()))
					{
						showAlertValidation("The phone number must be 10 digit");
					}
					else if(customer_zip1.getText().toString().length() != 5){
						showAlertValidation("The ZIP code must be 5 digit");
					}
				}
			    break;
			    
		}
		
	}

	
/*  To Creating Dialog to get calendar data */
		
	private int mDay;
	/**
	 * Date picker state: set to today before the dialog is first shown, then overwritten with each
	 * picked date, with the month zero-based as in Calendar.
	 */
	private int mMonth;
	private int mYear;
	
	private DatePickerDialog.OnDateSetListener mDateSetListener =   new DatePickerDialog.OnDateSetListener() 
	{
        
        // Formats the pick as MM/DD/YYYY plus a trailing space. The month is zero-based, so a "0"
        // is prefixed when it is below 9, before 1 is added: monthOfYear 8 gives "09" and 9 gives
        // "10". The one-based day gets a "0" when it is 9 or less, so 5 gives "05".
        public void onDateSet(DatePicker view, int year,  int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            String str_temp="";
            if(mMonth< 9){
            	str_temp="0";
            }
            String str_temp1="";
            if(mDay<= 9){
            	str_temp1="0";
            }
            editText_house_Agremnt.setText(new StringBuilder().append(str_temp+(mMonth+ 1)).append("/").append(str_temp1+mDay).append("/").append(mYear).append(" "));
        }
    };
    
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
        	// Any exception while building the picker makes the method return null, and no dialog
        	// is shown.
        	try
			{
        		return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay );
			}
			catch(Exception ex)
			{
				return null;
			}
	        default:
            	break;
        }
        return null;
    }

    /**
     * Scratch field used by setDataFromRec while decoding the toggle string one character at a
     * time; getAllData's local temp shadows it.
     */
    String temp="";
    //Dialog to Show Validations
	public void showAlertValidation(String message)
	{	
	    // Modal alert with a single OK button; with setCancelable(false), back does not close it,
	    // only OK does.
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	       
	}
	
	/**
	 * Clears the first-page draft so a later visit from the main screen opens blank, because
	 * onResume restores only drafts longer than one character. It then returns to MainActivity,
	 * and FLAG_ACTIVITY_CLEAR_TOP finishes activities stacked above an existing MainActivity.
	 */
	public void goHome()
	{
		 app.RbtLast_form1 = ""; // Clearing Data after 1st page 
		
			Intent intent = new Intent(getApplicationContext(),
					MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
	}
	
	
	/**
	 * Runs only after the format checks in onClick or onFling. If isFillCheck passes, it saves the
	 * page, builds a readable summary and an XML fragment, stores both in FormApp and opens the
	 * second page; otherwise it shows one required-fields alert.
	 */
	private void getAllData()
	{
		if(isFillCheck())
		{			
			String checkBox_str = "";
 			// Comma list of checked heating systems using the button text, except TB_6 and TB_8,
 			// which use fixed labels, and TB_8 adds no trailing comma. Example: TB_1 and TB_6 on
 			// gives TB_1's text followed by ",Air Source Heat Pump,".
 			if (TB_1.isChecked())
			{
 				checkBox_str = checkBox_str + TB_1.getText().toString() + ",";
			}

			if (TB_2.isChecked())
			{
				checkBox_str = checkBox_str + TB_2.getText().toString() + ",";
			}
			if (TB_3.isChecked())
			{
				checkBox_str = checkBox_str + TB_3.getText().toString() + ",";
			}
			if (TB_4.isChecked())
			{
				checkBox_str = checkBox_str + TB_4.getText().toString() + ",";
			}

			if (TB_5.isChecked())
			{
				checkBox_str = checkBox_str + TB_5.getText().toString() + ",";
			}
			if (TB_6.isChecked())
			{
				checkBox_str = checkBox_str + "Air Source Heat Pump" + ",";
			}

			if (TB_7.isChecked())
			{
				checkBox_str = checkBox_str + TB_7.getText().toString() + ",";
			}
			if (TB_8.isChecked())
			{
				checkBox_str = checkBox_str + "Dual Fuel Heat Pump";
			}
			
			 if(isGasType){
				 Customer_Type = "Gas";
			 }
			 else if(isElectricType){
				 Customer_Type = "Electric";
			 }
			 else if(isBoth){
				 Customer_Type = "Both";
			 }
			 else{
				 Customer_Type = "";
			 }
			
			 // Unlike storePageData, the summary and XML use the selected item text for the year
			 // and both states, and "Town/Row Home" for the town-house type.
			 House_built = spinner_House_built.getSelectedItem().toString();	
			 if(isSingle)
				{
					House_typ = "Single Family";
				}
				else if(isTown)
				{
					House_typ = "Town/Row Home";
				}
				else if(isCondo)
				{
					House_typ = "Condo";
				}
				else if (isduplex)
				{
					House_typ = "Duplex";
				}
				else if (isother)
					House_typ = "Other";
				else
				{
					House_typ = "";
				}
			 Customer_State1 = spinner_state1.getSelectedItem().toString();
			 Customer_State2 = spinner_state2.getSelectedItem().toString();

			 app.customer_name = customer_name.getText().toString()+"";
			StringBuilder str = new StringBuilder();
			//Cust Info
			
			str.append("Customer Name = ").append((customer_name.getText().toString()+"\n"));
			str.append("Account Number = ").append((customer_ac_no.getText().toString() + "\n"));
			str.append("Customer Type = ").append((Customer_Type+"\n"));
			str.append("Survey Address:").append("\n");
			str.append("Street Address = ").append(customer_add.getText()+"\n");
			str.append("City = ").append(customer_city.getText()+"\n");
			str.append("State = ").append((Customer_State1+"\n"));
			str.append("ZIP = ").append(customer_zip.getText()+"\n");
			str.append("Customer Telephone = ").append(customer_tel.getText()+"\n");
			str.append("Customer Email = ").append(email.getText()+"\n");
			str.append("Mailing Address:").append("\n");
			str.append("StreetAddress = ").append(customer_add1.getText()+"\n");
			str.append("City = ").append(customer_city1.getText()+"\n");
			str.append("State = ").append((Customer_State2+"\n"));
			str.append("ZIP = ").append(customer_zip1.getText()+"\n");
			str.append("House Type = ").append((House_typ+"\n"));
			str.append("Home Owners Agreement Date= ").append((editText_house_Agremnt.getText().toString()+"\n"));
			str.append("Total Conditioned Floor Area = ").append((editText_floor.getText().toString()+"\n"));
			str.append("Year House Was Built = ").append((House_built+"\n"));
			str.append("Beacon Scenario Test In = ").append((row1_edt1.getText().toString() + "\n"));
			str.append("Beacon Scenario Test Out = ").append((row1_edt2.getText().toString() + "\n"));
			
			str.append(" Primary Heating and Cooling System = ").append((checkBox_str +"\n"));
			str.append("Central AC Tons = ").append((row1_edt3.getText().toString() +"\n"));

			str.append("Central AC SEER = ").append((row1_edt4.getText().toString()+"\n"));
			str.append("Air Source Heat Pump SEER = ").append((row2_edt2.getText().toString() +"\n"));
			str.append("Air Source Heat Pump Tons = ").append((row2_edt3.getText().toString() +"\n"));
			str.append("Dual Fuel Heat Pump SEER = ").append((row2_edt7.getText().toString() +"\n"));
			str.append("Dual Fuel Heat Pump Tons = ").append((row2_edt8.getText().toString() +"\n"));
			str.append("Dual Fuel Heat Pump AFUE = ").append((row2_edt6.getText().toString() + "\n"));
			str.append("Gas Furnace AFUE = ").append(row1_edt5.getText().toString() + "\n");
			str.append("Gas Furnace kBtu/hr = ").append((row1_edt6.getText().toString() + "\n"));
			str.append("Gas Boiler AFUE = ").append((row1_edt7.getText().toString() + "\n"));
			str.append("Gas Boiler kBtu/hr = ").append((row1_edt8.getText().toString() + "\n"));

			str.append("Ground Source Heat Pump EER = ").append((row2_edt5.getText().toString() + "\n"));
			str.append(" Ground Source Heat Pump Tons = ").append((row2_edt4.getText().toString() + "\n"));
			// The last summary line has no newline, so the text ends without one.
			str.append("Electric Furnace kBtu/hr = ").append((row2_edt1.getText().toString()));
			String str_data = str.toString();
			
			app.setForm1_info(str_data);
			
			app.setRebateform1_info(str_data); // Rebate Form1 Page1 Storing ALL Data
			
			String str_xml ="";
			String temp_ID = "";
			String temp = "";
			// Drops the trailing comma for the XML value, so "A,B," becomes "A,B". A list of two
			// characters or fewer leaves the XML value empty, and a list ending in the TB_8 label
			// has no comma and is kept whole.
			if(checkBox_str.length() > 2)
			{
				temp = checkBox_str.endsWith(",") ? checkBox_str.substring(0,checkBox_str.length()-1) : checkBox_str;
			}
			
			// The record id in the XML comes from the edited record's position, or for a new form
			// from the last id in the database. It falls back to "1" if that lookup throws.
			// storePageData runs first, so a new form's own row is already stored when the ids are read.
			storePageData(); // Storing data to DB
			// If from_Screen matches neither mode, temp_ID stays empty and so does the RecordID
			// element.
			if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
			{
				temp_ID = app.Total_Info_page_Position+"";
			}
			
			else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
			{
				temp_ID = "1";
				try
				{
				DataHelper db = new DataHelper(Rebate_Survay_fillable1.this);
				db.getAllRecData();
				temp_ID = app.getID_Field().get(app.getID_Field().size()-1);
				}
				catch (Exception e) {
				}
			}
			
			
			
			// Hand-built XML. Free-text values pass through app.replaceWithEscapeChar, while
			// customer type, states, house type, year and the heating list go in as they are. The
			// string stops after the first ApplicationDataItem, and Record and systemRecord are
			// not closed here.
			str_xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> <systemRecord> <Record> <RecordID>"
					+ temp_ID
					+ "</RecordID> <MACID>"
					+ app.getApplicationDeviceID()
					+ "</MACID> <ApplicationDateTime>"
					+ app.getApplicationDateTime()
					+ "</ApplicationDateTime> <FormName>Customer Rebate Form</FormName><ApplicationData> <ApplicationDataItem> <SectionName>Customer Information</SectionName> <SectionNumber>1</SectionNumber> <SectionDataItem> <field>CustomerName</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_name.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Account_Number</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_ac_no.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Customer_Type</field> <subselectionvalues> <value>"
					+ Customer_Type
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyStreetAddress</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_add.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyCity</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_city.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyState</field> <subselectionvalues> <value>"
					+ Customer_State1
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyZip</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_zip.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>CustomerTelephone</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_tel.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>CustomerEmail</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(email.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem><field>StreetAddress_Mailing</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_add1.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>City_Mailing</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_city1.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>State_Mailing</field> <subselectionvalues> <value>"
					+ Customer_State2
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Zip_Mailing</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_zip1.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>House_Type</field> <subselectionvalues> <value>"
					+ House_typ
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Home_Owners_Agreement_Date</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(editText_house_Agremnt.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Total_Conditioned_Floor_Area</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(editText_floor.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Year_House_Was_Built</field> <subselectionvalues> <value>"
					+ House_built
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Beacon_Scenario_Test_In</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row1_edt1.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Beacon_Scenario_Test_Out</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row1_edt2.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Primary_Heating_Cooling_Systems</field> <subselectionvalues> <value>"
					+ temp
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Central_A/C_Tons</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row1_edt3.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Central_A/C_SEER</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row1_edt4.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Air_Source_Heat_Pump_SEER</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row2_edt2.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Air_Source_Heat_Pump_Tons</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row2_edt3.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Dual_Fuel_Heat_Pump_SEER</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row2_edt7.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Dual_Fuel_Heat_Pump_Tons</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row2_edt8.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Dual_Fuel_Heat_Pump_AFUE</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row2_edt6.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Gas_Furnace_AFUE</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row1_edt5.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Gas_Furnace_kBtu/hr</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row1_edt6.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Gas_Boiler_AFUE</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row1_edt7.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Gas_Boiler_kBtu/hr</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row1_edt8.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Ground_Source_Heat_Pump_EER</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row2_edt5.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Ground_Source_Heat_Pump_Tons</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row2_edt4.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Electric_Furnace_kBtu/hr</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(row2_edt1.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> </ApplicationDataItem> ";
			String temp_str = new String(str_xml);
			
			// The XML is stored in FormApp before the second page starts.
			app.setTemp_formRBT1(temp_str);
			
			
			// The second page opens only after the summary, the XML and the database save are all
			// done.
			Intent mainIntent = new Intent(Rebate_Survay_fillable1.this, Rebate_Survay_fillable2.class);	
			startActivity(mainIntent);
		}
		else
		{
			showAlert("Please fill all the required fields ");
			
		}
	}
	
/**
 * Required-field check. The customer-type, house-type and heating checks set temp1, temp2 and
 * temp3 to "chk" when met. The final condition also needs non-blank survey and mailing address,
 * city, five-character ZIPs after trimming, phone, name, account number, row1_edt1, row1_edt2,
 * agreement date, floor area, and a year-built position above 0.
 */
private boolean isFillCheck()
{
	String temp1 = "";
	String temp2 = "";
	String temp3 = "";
	
	// In edit mode the type groups count as filled when the restored record had a non-empty
	// customer type and house type (this.temp1 and this.temp2), whatever the buttons show now.
	if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
	{
		
		// Prints the restored values to standard output.
		System.out.println("TEMP1=====>>>>>>"+this.temp1);
		System.out.println("TEMP2=====>>>>>>"+this.temp2);
		System.out.println("TEMP3=====>>>>>>"+this.temp3);
		
		if(this.temp1.length()>=1)
		{
			temp1 = "chk";
		}
		else
		{
			temp1 = "";
		}
		if(this.temp2.length()>=1)
		{
			temp2 = "chk";
		}
		else
		{
			temp2 = "";
		}
		
		// With no heating toggle on, temp3 ends empty down either inner path and the check fails;
		// with any toggle on, the else-if chain below sets "chk".
		if(!TB_1.isChecked() && !TB_2.isChecked() && !TB_3.isChecked() && !TB_4.isChecked() && !TB_5.isChecked() && !TB_6.isChecked() && !TB_7.isChecked() && !TB_8.isChecked())
		{
			if(TB_1.isChecked() && TB_2.isChecked() && TB_3.isChecked() && TB_4.isChecked() && TB_5.isChecked() && TB_6.isChecked() && TB_7.isChecked() && TB_8.isChecked())
			{
				if(this.temp3.length()>=1)
				{
					temp3 = "chk";
				}
				else
				{
					temp3 = "";
				}
			}
			else
			{
		 		temp3 = "";
			}
		}
		else if(TB_1.isChecked()){
			temp3 = "chk";
		}
		else if(TB_2.isChecked()){
			temp3 = "chk";
		}
		else if(TB_3.isChecked()){
			temp3 = "chk";
		}
		else if(TB_4.isChecked()){
			temp3 = "chk";
		}
		else if(TB_5.isChecked()){
			temp3 = "chk";
		}
		else if(TB_6.isChecked()){
			temp3 = "chk";
		}
		else if(TB_7.isChecked()){
			temp3 = "chk";
		}
		else if(TB_8.isChecked()){
			temp3 = "chk";
		}
		else
		{
			temp3 = "";
		}
			
	}
	else
	{
		// New-form mode: each group passes when at least one of its toggles is checked. The
		// handlers never uncheck the other buttons, so this only shows that a choice was made at
		// some point.
		if(TB_1.isChecked()){
			temp3 = "chk";
		}
		else if(TB_2.isChecked()){
			temp3 = "chk";
		}
		else if(TB_3.isChecked()){
			temp3 = "chk";
		}
		else if(TB_4.isChecked()){
			temp3 = "chk";
		}
		else if(TB_5.isChecked()){
			temp3 = "chk";
		}
		else if(TB_6.isChecked()){
			temp3 = "chk";
		}
		else if(TB_7.isChecked()){
			temp3 = "chk";
		}
		else if(TB_8.isChecked()){
			temp3 = "chk";
		}
		else
		{
			temp3 = "";
		}
		
		
		if(CustomerType_Btn1.isChecked())
		{
				temp1 = "chk";
		}
		else if(CustomerType_Btn2.isChecked())
		{
				temp1 = "chk";
		}
		else if(CustomerType_Btn3.isChecked())
		{
				temp1 = "chk";
		}
		else
		{
			temp1 = "";
		}
		
		if(HouseType_Btn1.isChecked())
		{
			temp2 = "chk";
		}
		else if(HouseType_Btn2.isChecked())
		{
			temp2 = "chk";
		}
		else if(HouseType_Btn3.isChecked())
		{
			temp2 = "chk";
		}
		else if(HouseType_Btn4.isChecked())
		{
			temp2 = "chk";
		}
		else if(HouseType_Btn5.isChecked())
		{
			temp2 = "chk";
		}
		else
		{
			temp2 = "";
		}
	}
			
			
			
			
			if(temp1.equals("") || 
			temp2.equals("") || 
			temp3.equals("") || 
			customer_tel.getText().toString().trim().equals("") ||
			customer_zip.getText().toString().trim().equals("") ||
			customer_zip.getText().toString().trim().length() != 5 || 
			customer_city.getText().toString().trim().equals("") || 
			customer_add.getText().toString().trim().equals("") || 
			customer_tel.getText().toString().trim().equals("") || 
			customer_zip1.getText().toString().trim().length() != 5 || 
			customer_zip1.getText().toString().trim().equals("") || 
			customer_city1.getText().toString().trim().equals("") || 
			customer_add1.getText().toString().trim().equals("") || 
			customer_name.getText().toString().trim().equals("") || 
			customer_ac_no.getText().toString().trim().equals("") || 
			row1_edt1.getText().toString().trim().equals("") || 
			row1_edt2.getText().toString().trim().equals("") || 
			editText_house_Agremnt.getText().toString().trim().toString().equals("") || 
			editText_floor.getText().toString().trim().equals("") || 	
			spinner_House_built.getSelectedItemPosition() <= 0
			 )
					{
						return false;
					}
					else
					{
						return true;
					}
}
	
/**
 * Every touch reaches the gesture detector before any child view; when it reports a handled fling
 * the event stops here and the children never see it.
 */
@Override 
public boolean dispatchTouchEvent(MotionEvent ev) {
	     
	   if (gestureDetector.onTouchEvent(ev))
	     return true;

	   return super.dispatchTouchEvent(ev);
	  }
	
	/**
	 * Packs the page into 35 "$$$"-separated values: name, account, customer type, survey address,
	 * city, state position, ZIP, phone, email, mailing address, city, state position, ZIP, house
	 * type, agreement date, floor area, year-built position, the T/F toggle string, row1_edt1 to
	 * 8, row2_edt1 to 8, then the same-address flag. setDataFromRec reads them back by these
	 * indices 0 to 34, so both must change together.
	 */
	private void storePageData()
	{
		String checkBox_str = "";
		// One letter per heating toggle in TB_1 to TB_8 order, always eight characters. For
		// example, TB_1 and TB_3 on gives "TFTFFFFF", and setDataFromRec reads characters 0 to 7.
		if (TB_1.isChecked())
		{
			checkBox_str = checkBox_str + "T";
		}
		else
		{
			checkBox_str = checkBox_str + "F";
		}
		if (TB_2.isChecked())
		{
			checkBox_str = checkBox_str + "T";
		}
		else
		{
			checkBox_str = checkBox_str + "F";
		}
		if (TB_3.isChecked())
		{
			checkBox_str = checkBox_str + "T";
		}
		else
		{
			checkBox_str = checkBox_str + "F";
		}
		if (TB_4.isChecked())
		{
			checkBox_str = checkBox_str + "T";
		}
		else
		{
			checkBox_str = checkBox_str + "F";
		}
		if (TB_5.isChecked())
		{
			checkBox_str = checkBox_str + "T";
		}
		else
		{
			checkBox_str = checkBox_str + "F";
		}
		if (TB_6.isChecked())
		{
			checkBox_str = checkBox_str + "T";
		}
		else
		{
			checkBox_str = checkBox_str + "F";
		}
		if (TB_7.isChecked())
		{
			checkBox_str = checkBox_str + "T";
		}
		else
		{
			checkBox_str = checkBox_str + "F";
		}
		if (TB_8.isChecked())
		{
			checkBox_str = checkBox_str + "T";
			
		}
		else
		{
			checkBox_str = checkBox_str + "F";
		}
			 
		 if(isGasType){
			 Customer_Type = "Gas";
		 }
		 else if(isElectricType){
			 Customer_Type = "Electric";
		 }
		 else if(isBoth){
			 Customer_Type = "Both";
		 }
		 else{
			 Customer_Type = "";
		 }
		
		 // Positions rather than labels are stored for the year and both states, so a saved draft
		 // maps back correctly only while the spinner arrays keep their order.
		 House_built = spinner_House_built.getSelectedItemPosition()+"";	
		 if(isSingle)
			{
				House_typ = "Single Family";
			}
			else if(isTown)
			{
				// This label must stay "Town House", because setDataFromRec matches it to restore
				// the town flag; getAllData's summary uses "Town/Row Home" instead.
				House_typ = "Town House";
			}
			else if(isCondo)
			{
				House_typ = "Condo";
			}
			else if (isduplex)
			{
				House_typ = "Duplex";
			}
			else if (isother)
			{
				House_typ = "Other";
			}
			else
			{
				House_typ = "";
			}
			
			 Customer_State1 = spinner_state1.getSelectedItemPosition()+"";
			 Customer_State2 = spinner_state2.getSelectedItemPosition()+"";
		StringBuilder str = new StringBuilder();
		
		
		//Cust Info
		
		str.append((customer_name.getText().toString()+"$$$"));
		// Name and account number are also copied into FormApp fields.
		app.fullname=customer_name.getText().toString()+"";
		str.append((customer_ac_no.getText().toString() +"$$$"));
		app.accountno_Rbt = customer_ac_no.getText().toString()+"";
		str.append( (Customer_Type+"$$$"));
		str.append((customer_add.getText().toString()+"$$$"));
		str.append((customer_city.getText().toString()+"$$$"));
		str.append( (Customer_State1+"$$$"));
		str.append((customer_zip.getText().toString()+"$$$"));
		str.append((customer_tel.getText().toString()+"$$$"));
		str.append((email.getText().toString()+"$$$"));
		str.append((customer_add1.getText().toString()+"$$$"));
		str.append((customer_city1.getText().toString()+"$$$"));
		str.append( (Customer_State2+"$$$"));
		str.append((customer_zip1.getText().toString()+"$$$"));
		str.append( (House_typ+"$$$"));
		str.append((editText_house_Agremnt.getText().toString()+"$$$"));
		str.append((editText_floor.getText().toString()+"$$$"));
		str.append((House_built+"$$$"));

		str.append((checkBox_str +"$$$"));
		str.append((row1_edt1.getText().toString() + "$$$"));
		str.append((row1_edt2.getText().toString() + "$$$"));
		str.append((row1_edt3.getText().toString() +"$$$"));
		str.append((row1_edt4.getText().toString()+"$$$"));
		str.append(row1_edt5.getText().toString() + "$$$");
		str.append((row1_edt6.getText().toString() + "$$$"));
		str.append((row1_edt7.getText().toString() + "$$$"));
		str.append((row1_edt8.getText().toString() + "$$$"));
		str.append((row2_edt1.getText().toString()+"$$$"));
		str.append((row2_edt2.getText().toString() +"$$$"));
		str.append((row2_edt3.getText().toString() +"$$$"));
		str.append((row2_edt4.getText().toString() + "$$$"));
		str.append((row2_edt5.getText().toString() + "$$$"));
		str.append((row2_edt6.getText().toString() + "$$$"));
		str.append((row2_edt7.getText().toString() + "$$$"));
		str.append((row2_edt8.getText().toString() + "$$$"));
		
		// Index 34, the same-address flag, is the only value with no trailing separator.
		if(checkBox_sameAddress.isChecked())
		{
			str.append("T");
		}
		else
		{
			str.append("F");
		}
		
		String str_data = str.toString();
		
		// The draft is kept in memory in RbtLast_form1, which onResume reads, and storeData writes
		// it to the database.
		app.setRebateform1_page_info(str_data); // Rebate Form1 Page1 Storing ALL Data
		app.RbtLast_form1 = str_data;
		storeData(str_data); // Storing Data to DB
	}

	
	/**
	 * Refills the page each time it comes to the front. Edit mode takes the first "##PAGE##"
	 * section of the record, and new-form mode takes the in-memory draft if one exists.
	 */
	@Override
	protected void onResume() {
		
		app.check_rec = false;
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			// Example: "P1##PAGE##P2" gives info[0] = "P1", which is this page's data.
			String info[] = app.split(app.Total_Final_page_Temp,"##PAGE##");
			setDataFromRec(info[0]);
		}
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{
			if(app.RbtLast_form1.length() > 1)
			{
				setDataFromRec(app.RbtLast_form1);
			}
		}
		super.onResume();
	}
	
	/**
	 * Resets temp1 to temp5, then, for data longer than one character, splits on "$$$" and pushes
	 * each value into its view by index, in the storePageData layout. Any exception, such as a
	 * missing index, a non-numeric position or a toggle string under eight characters, ends the
	 * restore at that field and keeps the fields set so far.
	 */
	private void setDataFromRec(String data)
	{
		temp1 = "";
		temp2 = "";
		temp3 = "";
		temp4 = "";
		temp5 = "";
		if(data.length() > 1)
		{
			String res_data[] = app.split(data,"$$$");
			
			try
			{
			
			customer_name.setText(res_data[0]+"");
			customer_ac_no.setText(res_data[1]+"");
			temp1 = res_data[2];
			// Only the matching flag is set and none is cleared; if more than one ends up true,
			// setSelectedState1's priority decides the highlight. An empty or unknown type sets
			// nothing.
			if(res_data[2].equalsIgnoreCase("Gas")){
				isGasType = true;
			}
			else if(res_data[2].equalsIgnoreCase("Electric")){
				isElectricType = true;
			}
			else if(res_data[2].equalsIgnoreCase("Both")){
				isBoth = true;
			}
			setSelectedState1();
			customer_add.setText(res_data[3]+"");
			customer_city.setText(res_data[4]+"");
			// Stored positions are parsed back into selections; a non-numeric value throws into
			// the catch below.
			spinner_state1.setSelection(Integer.parseInt(res_data[5]));
			customer_zip.setText(res_data[6]+"");
			customer_tel.setText(res_data[7]+"");
			email.setText(res_data[8]+"");
			customer_add1.setText(res_data[9]+"");
			customer_city1.setText(res_data[10]+"");
			spinner_state2.setSelection(Integer.parseInt(res_data[11]));
			customer_zip1.setText(res_data[12]+"");
			
			temp2 = res_data[13];
			// The house type is matched against storePageData's labels. Only the flags and
			// backgrounds are restored; the house-type toggles are not checked here.
			if(res_data[13].equalsIgnoreCase("Single Family")){
				isSingle = true;
			}
			else if(res_data[13].equalsIgnoreCase("Town House")){
				isTown = true;
			}
			else if(res_data[13].equalsIgnoreCase("Condo")){
				isCondo = true;
			}
			else if(res_data[13].equalsIgnoreCase("Duplex")){
				isduplex = true;
			}
			else if(res_data[13].equalsIgnoreCase("Other")){
				isother = true;
			}
			setSelectedState2();
			editText_house_Agremnt.setText(res_data[14]+"");
			editText_floor.setText(res_data[15]+"");
			spinner_House_built.setSelection(Integer.parseInt(res_data[16]));
			
			temp3 = res_data[17];
			String chk_str = res_data[17];
			
			// Each character of the toggle string sets one heating toggle, and anything but T or t
			// leaves it off.
			temp = chk_str.charAt(0)+"";
			TB_1.setChecked(temp.equalsIgnoreCase("T"));
			temp = chk_str.charAt(1)+"";
			TB_2.setChecked(temp.equalsIgnoreCase("T"));
			temp = chk_str.charAt(2)+"";
			TB_3.setChecked(temp.equalsIgnoreCase("T"));
			temp = chk_str.charAt(3)+"";
			TB_4.setChecked(temp.equalsIgnoreCase("T"));
			temp = chk_str.charAt(4)+"";
			TB_5.setChecked(temp.equalsIgnoreCase("T"));
			temp = chk_str.charAt(5)+"";
			TB_6.setChecked(temp.equalsIgnoreCase("T"));
			temp = chk_str.charAt(6)+"";
			TB_7.setChecked(temp.equalsIgnoreCase("T"));
			temp = chk_str.charAt(7)+"";
			TB_8.setChecked(temp.equalsIgnoreCase("T"));
			
			
			
			row1_edt1.setText(res_data[18]+"");
			row1_edt2.setText(res_data[19]+"");
			row1_edt3.setText(res_data[20]+"");
			row1_edt4.setText(res_data[21]+"");
			row1_edt5.setText(res_data[22]+"");
			row1_edt6.setText(res_data[23]+"");
			row1_edt7.setText(res_data[24]+"");
			row1_edt8.setText(res_data[25]+"");
			row2_edt1.setText(res_data[26]+"");
			row2_edt2.setText(res_data[27]+"");
			row2_edt3.setText(res_data[28]+"");
			row2_edt4.setText(res_data[29]+"");
			row2_edt5.setText(res_data[30]+"");
			row2_edt6.setText(res_data[31]+"");
			row2_edt7.setText(res_data[32]+"");
			row2_edt8.setText(res_data[33]+"");
			
			// Restores the lock on the mailing fields without copying them again, since their text
			// came from indices 9 to 12. setChecked does not fire the box's click listener, so
			// onClick's copy does not run.
			if(res_data[34].equalsIgnoreCase("T")){
				checkBox_sameAddress.setChecked(true);
				customer_add1.setEnabled(false);
				customer_city1.setEnabled(false);
				spinner_state2.setEnabled(false);
				customer_zip1.setEnabled(false);
			}
			else{
				checkBox_sameAddress.setChecked(false);
				customer_add1.setEnabled(true);
				customer_city1.setEnabled(true);
				spinner_state2.setEnabled(true);
				customer_zip1.setEnabled(true);
				}
			}
			catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Writes the packed page to the database. Edit mode splices it into the whole record, while
	 * new-form mode inserts one row on the first save and updates that row afterwards.
	 */
	private void storeData(String data)
	{
		DataHelper db = new DataHelper(getApplicationContext());
		
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			String info[] = app.split(app.Total_Final_page_Temp,"##PAGE##");
			String temp_db = "";
			// Replaces only the first page: with data "D", "A##PAGE##B" becomes "D##PAGE##B". The
			// joined string updates both app.Total_Final_page_Temp and the row at
			// Total_Info_page_Position.
			info[0] = data;
			for(int i = 0; i<info.length;i++)
			{
				temp_db = temp_db + info[i];
				if(i != info.length-1)
				{
					temp_db = temp_db + "##PAGE##";
				}
			}
			app.Total_Final_page_Temp = temp_db;
			DataHelper db1 = new DataHelper(getApplicationContext());
			db1.update_Data_without_Status(app.Total_Info_page_Position+"",customer_name.getText().toString(), "", app.getDate(), temp_db+"");
		}
		else 	if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{	
			int id;
			
			// isInsert is "TRUE" until the first save of a new form. The insert stores the page
			// plus "##PAGE##" with status "Form Incomplete" and keeps the new row id in
			// app.ID_FINAL_1_PAGE. A value other than "TRUE" or "FALSE" stores nothing.
			if(app.isInsert.equalsIgnoreCase("TRUE")){
				app.isInsert = "FALSE";
			db.insert_CustomerInfo(customer_name.getText().toString(), "", app.getDate(), data+"##PAGE##", "CR","Form Incomplete", app.getDate()+app.getTime()); // Storing on 1st  Rebate Form
			app.ID_FINAL_1_PAGE = db.getIdentity()+"";
			}
			
			else if(app.isInsert.equalsIgnoreCase("FALSE")){
			id = db.getCurrentIndex();
			db.getSelectedRecData(id);
	    	try{
	    		db.getAllRecData();	 
	    		String lastId = app.getID_Field().get(app.getID_Field().size()-1);
		    	}
	    	catch(Exception ex){}
			 
			// Updates the row created by the first insert, identified by ID_FINAL_1_PAGE.
			db.update_Data_without_Status(app.ID_FINAL_1_PAGE+"",customer_name.getText().toString(), "", app.getDate(), data+"##PAGE##"); // Storing on 1st  Rebate Form

			
			}
		}
		// Storing Cus Name on 1st Page
		app.Total_Info_page_Cusname = customer_name.getText().toString();
	}
	
	/**
	 * On any key it reformats the phone field with PhoneNumberUtils.formatNumber and moves the
	 * cursor to the end; returning true marks the key as consumed.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		String phoneNumber = customer_tel.getText().toString();
	    String text = String.valueOf(PhoneNumberUtils.formatNumber(phoneNumber));
	    customer_tel.setText(text);
	    customer_tel.setSelection(text.length());
		return true;
	}
	
	/**
	 * Same non-cancelable single-OK alert as showAlertValidation.
	 */
	private void showAlert(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(Rebate_Survay_fillable1.this);
		
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	

	
	/**
	 * Returns false for every key, so key-up events are reported as unhandled; none of the focus
	 * checks leads to any action.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		 if (customer_name.isFocused()) 
		 {
			 
        } 
		 else 	if (customer_ac_no.isFocused()) 
		 {
		        	
	        } 
		 else if (customer_add.isFocused()) {
	        	
	        } else if (customer_city.isFocused()) {
	        	
	        } else if (customer_zip.isFocused()) {
	        	
	        } else if (customer_tel.isFocused()) {
	        	
	        } else if (customer_add1.isFocused()) {
	        	
	        } else if (customer_city1.isFocused()) {
	        	
	        } else if (customer_zip1.isFocused()) {
	        	
	        }
		
		
		return false;
	}
	
	/**
	 * Turns horizontal flings into navigation: right-to-left runs the same checks as the next
	 * button, and left-to-right discards the draft and closes the page.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {

				// Movement with more than 250 pixels of vertical drift is not treated as a swipe
				// and returns false, so the event goes on to the views.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Animations are set on the flipper, but the page change itself is the
					// activity start inside getAllData.
					viewFlipper.setInAnimation(slideLeftIn);
					
					viewFlipper.setOutAnimation(slideLeftOut);
					
					
						// Same validation and message order as the next button.
						if((((app.getValidEmail(email.getText().toString()) == true)) || (email.getText().toString().equalsIgnoreCase("")))&& customer_zip1.getText().toString().length() == 5 && (app.getValidPhoneNumber(customer_tel.getText().toString())))
						{
							getAllData();
						}
						else
						{
							if(app.getValidEmail(email.getText().toString()) == false && !email.getText().toString().equalsIgnoreCase(""))
							{
								showAlertValidation("Please enter valid email address");
							}
							else if (!app.getValidPhoneNumber(customer_tel.getText().toString()))
							{
								showAlertValidation("The phone number must be 10 digit");
							}
							else if(customer_zip1.getText().toString().length() != 5){
								showAlertValidation("The ZIP code must be 5 digit");
							}							
						}
					return true;
					
					
				}

				// left to right swipe
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {					
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);	
					// Going back discards both in-memory drafts so the page opens blank next time;
					// rows already written to the database stay.
					app.RbtLast_form1 = ""; // Clearing Data while leaving 1st page 
					app.Last_form1 = ""; // Clearing Data while leaving 1st page 
					finish();
					return true;
				}
			} 
			catch (Exception e) {
			}
			// Any exception, for example a null start event, leaves the fling unhandled.
			return false;
		}
		

	}

	 /**
	  * Each state save also runs storePageData, so the page is written to the database whenever
	  * Android saves this activity's state, such as when another activity covers it.
	  */
	 @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        storePageData();
	        super.onSaveInstanceState(outState);
	    }

	// Mirrors typed text into the mailing field while "same address" is checked
	private class InputWatcher implements TextWatcher {
		  
		EditText editText;
		
        public InputWatcher(EditText mEditText) {
            editText = mEditText;
        }
  
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
  
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
  
        /**
         * Copies the whole text into the target only while the box is checked; the mailing fields
         * have no watcher of their own, so the copy does not loop back.
         */
        public void afterTextChanged(Editable s) {
        	if(checkBox_sameAddress.isChecked())
        	{
        		editText.setText(s);
        	}
        }
    }

	


}
