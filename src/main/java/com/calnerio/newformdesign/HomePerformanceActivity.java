/*
 * Runs the first page of a home performance survey. onCreate binds the views and wires up the
 * toggle groups, the spinners and the address mirroring. The user moves on with the Next button or
 * a right-to-left fling; both paths check the email, the phone and the mailing ZIP, then
 * getAllData runs isFillCheck and, if it passes, puts a readable summary and an XML fragment in
 * the FormApp object, saves the page through storePageData and starts the second survey screen.
 * storePageData flattens every field into a "$$$"-separated page string that storeData writes to
 * the database and shared preferences, and onResume feeds such a string back through
 * setDataFromRec. The choice groups keep their selection in boolean flags shared by the click
 * handlers, the setSelectedState methods, the validator and the serializers, while the FormApp
 * field from_Screen decides throughout whether a saved record is being edited or a new form
 * filled.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
 * The activity is the click listener for the home image, the same-address checkbox, the Next
 * button and the date field, all registered in onCreate, and onClick dispatches on their view ids;
 * onKey comes from the OnKeyListener it also implements.
 */
public class HomePerformanceActivity extends Activity implements
 OnClickListener, OnKeyListener {
	ImageView goHome_img;
	EditText customer_name;
	EditText customer_ac_no;
	EditText customer_add;
	EditText customer_city;
	EditText customer_zip;
	EditText customer_tel;
	EditText customer_add1;
	EditText customer_city1;
	EditText customer_zip1;
	EditText occu_edt;
	EditText HPS_analy_edt;
	EditText email_edt; 
	EditText HPS_date;
	Button button_next;
	/**
	 * spinner_state1 holds the survey-address state and spinner_state2 the mailing-address state,
	 * going by the labels getAllData writes for them.
	 */
	Spinner spinner_state1, spinner_state2;
	Spinner spinner_House_SquareFootage;
	Spinner spinner_House_built;

	ToggleButton CustomerType_Btn1, CustomerType_Btn2, CustomerType_Btn3;
	ToggleButton HouseType_Btn1, HouseType_Btn2, HouseType_Btn3, HouseType_Btn4;
	ToggleButton ResiType_Btn1, ResiType_Btn2, ResiType_Btn3;
	ToggleButton heat_1, heat_2, heat_3, heat_4, heat_5;
	private CheckBox checkBox_sameAddress;
	ToggleButton own_Btn, rent_Btn;

	private boolean isDefaultSelection = true;
	private boolean isDefaultSelection1 = true;
	private boolean isDefaultSelection2 = true;
	private boolean isDefaultSelection3 = true;

	/**
	 * Customer-type selection flags; each click handler sets one true and the other two false, and
	 * every reader tests them in the order gas, electric, both, so the first true one wins.
	 */
	Boolean isGasType = false;
	Boolean isElectricType = false;
	Boolean isBoth = false;
	/**
	 * Text forms of the choices, recomputed from the flags, toggles and spinners by getAllData and
	 * storePageData just before use; storePageData puts spinner positions, not item text, into the
	 * square footage, year built and state strings.
	 */
	String Customer_Type = "";
	String House_SquareFootage = "";
	String Customer_State1 = "";
	String Customer_State2 = "";
	String Own_Rent = "";
	String House_built = "";
	String House_typ = "";
	String Res_typ = "";
	boolean isNum = false;

	/**
	 * House-type and residence-type flags, kept like the customer-type flags and read in
	 * declaration order by setSelectedState2, setSelectedState3 and the serializers.
	 */
	private boolean isSingle;
	private boolean isTown;
	private boolean isCondo;
	private boolean isCondo_Apt;
	private boolean isPrimary;
	private boolean isVacation;
	private boolean isOther;
	/**
	 * Date currently shown by the picker; mMonth is zero-based, as Calendar gives it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	ViewFlipper viewFlipper;
	FormApp app;
	/**
	 * Fling thresholds used in MyGestureDetector.onFling: minimum horizontal travel and maximum
	 * vertical drift in pixels, and minimum horizontal speed in pixels per second.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Raw pieces kept by setDataFromRec (customer type, house type, residence type, own/rent code
	 * and heating pattern); isFillCheck tests the first four when the form came from a saved
	 * record.
	 */
	String temp1 = "";
	String temp2 = "";
	String temp3 = "";
	String temp4 = "";
	String temp5 = "";
	/**
	 * Own/rent flags that drive setSelectedState's backgrounds; getAllData and storePageData read
	 * the toggles' checked state instead.
	 */
	boolean isOwn = false;
	boolean isRent = false;
	/**
	 * Holds "Own" or "Rent", the label written to the summary and the XML, while Own_Rent holds
	 * "Yes" or "No" for the page string.
	 */
	String Own_rent_str = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById calls below, since those look up views
		// in this layout.
		setContentView(R.layout.form_sum_rpt1);

		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		checkBox_sameAddress = (CheckBox) findViewById(R.id.chk_sameAddress);
		checkBox_sameAddress.setOnClickListener(this);

		// The application object is cast to FormApp; it carries the state shared across screens,
		// such as from_Screen, Last_form1, isInsert and the built form strings.
		app = (FormApp) getApplicationContext();
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper1);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);
		// dispatchTouchEvent hands every touch to this detector, so a fling anywhere on the page
		// is seen before child views handle it.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		spinner_state1 = (Spinner) findViewById(R.id.state_spinner1);
		// Both state spinners are filled from the same State_array, so a position means the same
		// state in either one; the mirroring below and the saved positions rely on that.
		ArrayAdapter<CharSequence> stateAdapter1 = ArrayAdapter
				.createFromResource(this, R.array.State_array,
						android.R.layout.simple_spinner_item);
		stateAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_state1.setAdapter(stateAdapter1);

		spinner_state2 = (Spinner) findViewById(R.id.state_spinner2);
		ArrayAdapter<CharSequence> stateAdapter2 = ArrayAdapter
				.createFromResource(this, R.array.State_array,
						android.R.layout.simple_spinner_item);
		stateAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_state2.setAdapter(stateAdapter2);

		// While the same-address box is checked, a change of survey state is copied to the mailing
		// state spinner, alongside the text mirroring InputWatcher does for street, city and ZIP.
		spinner_state1
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						if (checkBox_sameAddress.isChecked()) {
							spinner_state2.setSelection(position);
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
		CustomerType_Btn1 = (ToggleButton) findViewById(R.id.Customer_radio_Btn1);
		CustomerType_Btn1.setOnClickListener(new OnClickListener() {

			// Whether this click turned the toggle on or off, gas becomes the customer type and
			// the other two flags are cleared; getAllData saves these flags, not the toggles'
			// checked state, and setSelectedState1 shows the choice through backgrounds.
			public void onClick(View v) {
				if (CustomerType_Btn1.isChecked()) {
					isGasType = true;
					isElectricType = false;
					isBoth = false;
					setSelectedState1();
				} else if (!CustomerType_Btn1.isChecked()) {
					isGasType = true;
					isElectricType = false;
					isBoth = false;
					setSelectedState1();
				} else {
					isGasType = false;
					setSelectedState1();
				}
			}
		});

		CustomerType_Btn2 = (ToggleButton) findViewById(R.id.Customer_radio_Btn2);
		CustomerType_Btn2.setOnClickListener(new OnClickListener() {

			// Same rule for electric: the click makes it the customer type whatever the toggle's
			// new checked state is.
			public void onClick(View v) {
				if (CustomerType_Btn2.isChecked()) {
					isElectricType = true;
					isGasType = false;
					isBoth = false;
					setSelectedState1();
				} else if (!CustomerType_Btn2.isChecked()) {
					isElectricType = true;
					isGasType = false;
					isBoth = false;
					setSelectedState1();
				} else {
					isElectricType = false;

					setSelectedState1();
				}
			}
		});
		CustomerType_Btn3 = (ToggleButton) findViewById(R.id.Customer_radio_Btn3);
		CustomerType_Btn3.setOnClickListener(new OnClickListener() {

			// Same rule for both: the click makes it the customer type and clears gas and
			// electric.
			public void onClick(View v) {
				if (CustomerType_Btn3.isChecked()) {
					isBoth = true;
					isGasType = false;
					isElectricType = false;
					setSelectedState1();
				} else if (!CustomerType_Btn3.isChecked()) {
					isBoth = true;
					isGasType = false;
					isElectricType = false;
					setSelectedState1();
				} else {
					isBoth = false;
					setSelectedState1();
				}
			}
		});
		own_Btn = (ToggleButton) findViewById(R.id.radio_Btn1);
		own_Btn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Forcing this toggle on and the rent toggle off makes the pair act like radio
				// buttons, so the first branch below is the one that runs.
				rent_Btn.setChecked(false);
				own_Btn.setChecked(true);
				if (own_Btn.isChecked()) {

					isOwn = true;
					isRent = false;
					setSelectedState();
				} else if (!own_Btn.isChecked()) {

					isOwn = true;
					isRent = false;
					setSelectedState();
				} else {
					isOwn = false;
					setSelectedState();
				}
			}
		});

		rent_Btn = (ToggleButton) findViewById(R.id.radio_Btn2);
		rent_Btn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Mirror of the own toggle: rent is forced on and own off before the flags are
				// set.
				own_Btn.setChecked(false);
				rent_Btn.setChecked(true);
				if (rent_Btn.isChecked()) {

					isOwn = false;
					isRent = true;
					setSelectedState();
				} else if (!rent_Btn.isChecked()) {

					isOwn = false;
					isRent = true;
					setSelectedState();
				} else {
					isOwn = false;
					setSelectedState();
				}
			}
		});

		// The square footage and year built spinners have no selection logic of their own; their
		// positions are read when the page is validated and saved, and position 0 counts as no
		// choice.
		spinner_House_SquareFootage = (Spinner) findViewById(R.id.House_Square_Footage_spinner);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter
				.createFromResource(this,
						R.array.House_Square_Footage_array,
						android.R.layout.simple_spinner_item);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_House_SquareFootage.setAdapter(adapter1);

		spinner_House_SquareFootage
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						}

					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
		
		
		spinner_House_built = (Spinner) findViewById(R.id.House_Built_spinner);
		ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(
				this, R.array.House_Built_array,
				android.R.layout.simple_spinner_item);
		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_House_built.setAdapter(adapter4);

		spinner_House_built
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		HouseType_Btn1 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn1);
		HouseType_Btn1.setOnClickListener(new OnClickListener() {

			// Like the customer-type toggles, any click makes single family the house type and
			// clears the other three flags before setSelectedState2 redraws the group.
			public void onClick(View v) {
				if (HouseType_Btn1.isChecked()) {
					isSingle = true;
					isTown = false;
					isCondo = false;
					isCondo_Apt = false;
					setSelectedState2();
				} else if (!HouseType_Btn1.isChecked()) {
					isSingle = true;
					isTown = false;
					isCondo = false;
					isCondo_Apt = false;
					setSelectedState2();
				} else {
					isSingle = false;
					setSelectedState2();
				}
			}
		});

		HouseType_Btn2 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn2);
		HouseType_Btn2.setOnClickListener(new OnClickListener() {

			// Any click makes town or row home the house type, clearing the other three flags.
			public void onClick(View v) {
				if (HouseType_Btn2.isChecked()) {
					isTown = true;
					isSingle = false;
					isCondo = false;
					isCondo_Apt = false;
					setSelectedState2();
				} else if (!HouseType_Btn2.isChecked()) {
					isTown = true;
					isSingle = false;
					isCondo = false;
					isCondo_Apt = false;
					setSelectedState2();
				} else {
					isTown = false;
					setSelectedState2();
				}
			}
		});
		HouseType_Btn3 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn3);
		HouseType_Btn3.setOnClickListener(new OnClickListener() {

			// Any click makes condo the house type, clearing the other three flags.
			public void onClick(View v) {
				if (HouseType_Btn3.isChecked()) {
					isCondo = true;
					isSingle = false;
					isTown = false;
					isCondo_Apt = false;
					setSelectedState2();
				} else if (!HouseType_Btn3.isChecked()) {
					isCondo = true;
					isSingle = false;
					isTown = false;
					isCondo_Apt = false;
					setSelectedState2();
				} else {
					isCondo = false;
					setSelectedState2();
				}
			}
		});
		HouseType_Btn4 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn4);
		HouseType_Btn4.setOnClickListener(new OnClickListener() {

			// Any click makes condo or apartment the house type, clearing the other three flags.
			public void onClick(View v) {
				if (HouseType_Btn4.isChecked()) {
					isCondo_Apt = true;
					isSingle = false;
					isTown = false;
					isCondo = false;
					setSelectedState2();
				} else if (!HouseType_Btn4.isChecked()) {
					isCondo_Apt = true;
					isSingle = false;
					isTown = false;
					isCondo = false;
					setSelectedState2();
				} else {
					isCondo_Apt = false;
					setSelectedState2();
				}
			}
		});
		
		ResiType_Btn1 = (ToggleButton) findViewById(R.id.Resitype_radio_Btn1);
		ResiType_Btn1.setOnClickListener(new OnClickListener() {

			// Any click makes primary residence the residence type and clears vacation and other
			// before setSelectedState3 redraws the group.
			public void onClick(View v) {
				if (ResiType_Btn1.isChecked()) {
					isPrimary = true;
					isVacation = false;
					isOther = false;
					setSelectedState3();
				} else if (!ResiType_Btn1.isChecked()) {
					isPrimary = true;
					isVacation = false;
					isOther = false;
					setSelectedState3();
				} else {
					isPrimary = false;
					setSelectedState3();
				}
			}
		});
		
		ResiType_Btn2 = (ToggleButton) findViewById(R.id.Resitype_radio_Btn2);
		ResiType_Btn2.setOnClickListener(new OnClickListener() {

			// Any click makes vacation home the residence type, clearing the other two flags.
			public void onClick(View v) {
				if (ResiType_Btn2.isChecked()) {
					isVacation = true;
					isPrimary = false;
					isOther = false;
					setSelectedState3();
				} else if (!ResiType_Btn2.isChecked()) {
					isVacation = true;
					isPrimary = false;
					isOther = false;
					setSelectedState3();
				} else {
					isVacation = false;
					setSelectedState3();
				}
			}
		});

		ResiType_Btn3 = (ToggleButton) findViewById(R.id.Resitype_radio_Btn3);
		ResiType_Btn3.setOnClickListener(new OnClickListener() {

			// Any click makes other the residence type, clearing the other two flags.
			public void onClick(View v) {
				if (ResiType_Btn3.isChecked()) {
					isOther = true;
					isPrimary = false;
					isVacation = false;
					setSelectedState3();
				} else if (!ResiType_Btn3.isChecked()) {
					isOther = true;
					isPrimary = false;
					isVacation = false;
					setSelectedState3();
				} else {
					isOther = false;
					setSelectedState3();
				}
			}
		});

		// Next goes through onClick, which checks email, phone and mailing ZIP before calling
		// getAllData.
		button_next = (Button) findViewById(R.id.next_1_btn);
		button_next.setOnClickListener(this);
		// The five heating and cooling toggles are independent, so any number may be checked;
		// their order here sets the order of the T/F characters storePageData writes.
		heat_1 = (ToggleButton) findViewById(R.id.Heating_Cooling1);
		heat_2 = (ToggleButton) findViewById(R.id.Heating_Cooling2);
		heat_3 = (ToggleButton) findViewById(R.id.Heating_Cooling3);
		heat_4 = (ToggleButton) findViewById(R.id.Heating_Cooling4);
		heat_5 = (ToggleButton) findViewById(R.id.Heating_Cooling5);
		customer_name = (EditText) findViewById(R.id.Customer_Name);
		new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				System.out.println("END::" + end);
				System.out.println("DEND::" + dend);
				System.out.println("source::" + source);
				if (source.length() < 24) {
					for (int i = start; i < end; i++) {
						if (!Character.isLetter(source.charAt(i))
								&& !Character.isSpace(source.charAt(i))) {
							return source.subSequence(start, i);
						}
					}
				} else {
					System.out.println("HI::");
					return null;
				}
				return null;
			}
		};
		customer_ac_no = (EditText) findViewById(R.id.Customer_Account_Number);
		customer_add = (EditText) findViewById(R.id.customer_street_address);
		customer_city = (EditText) findViewById(R.id.customer_city_Edt);
		new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					if (!Character.isLetter(source.charAt(i))
							&& !Character.isSpace(source.charAt(i))) {
						return source.subSequence(start, i);
					}
				}
				return null;
			}
		};
		email_edt = (EditText) findViewById(R.id.email_Edt);
		customer_zip = (EditText) findViewById(R.id.customer_zip_Edt);
		customer_tel = (EditText) findViewById(R.id.customer_tel_Edt);
		customer_add1 = (EditText) findViewById(R.id.customer_street_address1);
		// Each InputWatcher copies a survey address field into its mailing twin on every change,
		// but only while the same-address box is checked.
		customer_add.addTextChangedListener(new InputWatcher(customer_add1));
		customer_city1 = (EditText) findViewById(R.id.customer_city_Edt1);
		customer_city.addTextChangedListener(new InputWatcher(customer_city1));
		customer_zip1 = (EditText) findViewById(R.id.customer_zip_Edt1);
		customer_zip.addTextChangedListener(new InputWatcher(customer_zip1));
		occu_edt = (EditText) findViewById(R.id.Customer_Name_Occupants_no);
		HPS_analy_edt = (EditText) findViewById(R.id.customer_HPS_Analyst_Edt);
		new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {

				for (int i = start; i < end; i++) {
					if (!Character.isLetter(source.charAt(i))
							&& !Character.isSpace(source.charAt(i))) {
						return source.subSequence(start, i);
					}
				}
				return null;
			}
		};
		HPS_date = (EditText) findViewById(R.id.customer_HPS_Date_Edt);
		// Tapping the date field goes through onClick, which loads today's date and calls
		// showDialog.
		HPS_date.setOnClickListener(this);

	}

	/**
	 * Draws the own/rent pair from isOwn alone: when isOwn is false, including before either side
	 * has been picked, the rent toggle gets the selected background.
	 */
	public void setSelectedState() {
		if (isOwn) {
			own_Btn.setBackgroundResource(R.drawable.radio_button_selected);
			rent_Btn.setBackgroundResource(R.drawable.radio_button);
		} else if (!isOwn) {
			own_Btn.setBackgroundResource(R.drawable.radio_button);
			rent_Btn.setBackgroundResource(R.drawable.radio_button_selected);
		}
	}

	/**
	 * Gives the selected background to the first true flag among gas, electric and both and the
	 * plain one to the other two; if no flag is true, all three backgrounds stay as they were.
	 */
	public void setSelectedState1() {
		if (isGasType) {
			CustomerType_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			CustomerType_Btn2.setBackgroundResource(R.drawable.radio_button);
			CustomerType_Btn3.setBackgroundResource(R.drawable.radio_button);

		} else if (isElectricType) {
			CustomerType_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			CustomerType_Btn1.setBackgroundResource(R.drawable.radio_button);
			CustomerType_Btn3.setBackgroundResource(R.drawable.radio_button);

		} else if (isBoth) {
			CustomerType_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			CustomerType_Btn2.setBackgroundResource(R.drawable.radio_button);
			CustomerType_Btn1.setBackgroundResource(R.drawable.radio_button);

		}
	}

	/**
	 * Same drawing rule for the four house-type toggles, tested in the order single, town, condo,
	 * condo or apartment; with no flag set nothing changes.
	 */
	public void setSelectedState2() {
		if (isSingle) {
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
		} else if (isTown) {
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
		} else if (isCondo) {
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
		}else if (isCondo_Apt) {
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Same drawing rule for the three residence-type toggles, in the order primary, vacation,
	 * other.
	 */
	public void setSelectedState3() {
		if (isPrimary) {
			ResiType_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			ResiType_Btn2.setBackgroundResource(R.drawable.radio_button);
			ResiType_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isVacation) {
			ResiType_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			ResiType_Btn1.setBackgroundResource(R.drawable.radio_button);
			ResiType_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isOther) {
			ResiType_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			ResiType_Btn2.setBackgroundResource(R.drawable.radio_button);
			ResiType_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chk_sameAddress:
			// Checking copies the current survey address into the mailing fields and locks them;
			// later survey edits keep flowing through InputWatcher and the state spinner listener.
			if (checkBox_sameAddress.isChecked()) {
				customer_add1.setText(customer_add.getText().toString() + "");
				customer_add1.setEnabled(false);
				customer_city1.setText(customer_city.getText().toString() + "");
				customer_city1.setEnabled(false);
				int temp = spinner_state1.getSelectedItemPosition();
				spinner_state2.setSelection(temp);
				spinner_state2.setEnabled(false);
				customer_zip1.setText(customer_zip.getText().toString() + "");
				customer_zip1.setEnabled(false);
			} else {
				// Unchecking clears the mailing fields, resets the mailing state to position 0 and
				// unlocks them, so a different mailing address has to be typed in full.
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
		case R.id.next_1_btn:
			// Only email, phone and mailing ZIP are checked here; getAllData then applies the
			// fuller isFillCheck. The ZIP test reads customer_zip1 untrimmed, which holds the
			// copied survey ZIP when the same-address box is checked.
			if (app.getValidEmail(email_edt.getText().toString()) && app.getValidPhoneNumber(customer_tel.getText().toString()) && customer_zip1.getText().toString().length()==5) {
				getAllData();
				
				
			} else {
				// Each failed check opens its own dialog, so a form failing all three stacks three
				// alerts.
				if(!app.getValidEmail(email_edt.getText().toString())){
					showAlertValidation("Please enter valid email address");
				}
				if(!app.getValidPhoneNumber(customer_tel.getText().toString())){
					showAlertValidation("The phone number must be 10 digit");
				}
				if(customer_zip1.getText().toString().length()!=5){
					showAlertValidation("The ZIP code must be 5 digit");
				}
			}

			break;

		case R.id.customer_HPS_Date_Edt:
			// Today's date is stored so that onCreateDialog can open the picker on it.
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			// The activity builds this managed dialog through onCreateDialog the first time the id
			// is shown and reuses that dialog on later calls.
			showDialog(DATE_DIALOG_ID);
			break;
		case R.id.gohome_btn:
			goHome();
			break;
		}
	}
	
	/**
	 * Shows the given message in an alert that can't be cancelled, with a single OK button that
	 * dismisses it.
	 */
	public void showAlertValidation(String str){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id)
							{
								dialog.dismiss();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Writes the picked date into HPS_date as month, day and year separated by slashes, followed
	 * by a space; storePageData and the XML record that text as it is.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			String str_temp = "";
			String str_temp1 = "";
			// mMonth is zero-based, so indices 0 to 8 display as 01 to 09 and need the zero, while
			// index 9 already displays as 10.
			if (mMonth < 9) {
				str_temp = "0";
			}
			// Days start at 1, so days 1 to 9 get a leading zero and every day shows two digits.
			if (mDay <= 9) {
				str_temp1 = "0";
			}
			HPS_date.setText(new StringBuilder()
					// Month is 0 based so add 1
					.append(str_temp + (mMonth + 1)).append("/")
					.append(str_temp1 + mDay).append("/").append(mYear)
					.append(" "));

		}
	};
	/**
	 * Holds one T/F character at a time while setDataFromRec restores the heating toggles.
	 */
	String temp = "";

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			try {
				return new DatePickerDialog(this, mDateSetListener, mYear,
						mMonth, mDay);
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Clearing Last_form1 keeps onResume from refilling this page from it on a later visit;
	 * FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity and closes the activities above
	 * it.
	 */
	public void goHome() {
		app.Last_form1 = "";
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
	}

	/**
	 * Does the save-and-advance work only when isFillCheck passes, and otherwise shows an alert.
	 * On success it recomputes the choice strings, stores the summary with setForm1_info, saves
	 * the page through storePageData, stores the XML fragment with setTemp_formHPS1 and opens the
	 * next survey screen.
	 */
	private void getAllData() {
		if (isFillCheck()) {

			String checkBox_str = "";

			// Each checked heating toggle adds its text and a comma, so with toggles labelled A
			// and C checked the result is "A,C,"; the summary keeps the trailing comma and the XML
			// drops it.
			if (heat_1.isChecked()) {
				checkBox_str += heat_1.getText().toString() + ",";
			}
			if (heat_2.isChecked()) {
				checkBox_str += heat_2.getText().toString() + ",";
			}
			if (heat_3.isChecked()) {
				checkBox_str += heat_3.getText().toString() + ",";
			}
			if (heat_4.isChecked()) {
				checkBox_str += heat_4.getText().toString() + ",";
			}
			if (heat_5.isChecked()) {
				checkBox_str += heat_5.getText().toString() + ",";
			}
			if (isGasType) {
				Customer_Type = "Gas";
			} else if (isElectricType) {
				Customer_Type = "Electric";
			} else if (isBoth) {
				Customer_Type = "Both";
			} else {
				Customer_Type = "";
			}
			// The spinners' item text is used here, whereas storePageData saves their positions.
			House_SquareFootage = spinner_House_SquareFootage
					.getSelectedItem().toString()
					+ "";
			if (own_Btn.isChecked()) {
				Own_Rent = "Yes";
				Own_rent_str = "Own";
			} else if (rent_Btn.isChecked()) {
				Own_Rent = "No";
				Own_rent_str = "Rent";
			} else {
				Own_Rent = "";
			}
			House_built = spinner_House_built.getSelectedItem().toString() + "";
			if (isSingle) {
				House_typ = "Single Family";
			} else if (isTown) {
				House_typ = "Town/Row Home";
			} else if (isCondo) {
				House_typ = "Condo";
			}else if (isCondo_Apt) {
				House_typ = "Condo/Apt";
			} else {
				House_typ = "";
			}
			if (isPrimary) {
				Res_typ = "Primary Residence";
			} else if (isVacation) {
				Res_typ = "Vacation Home";
			} else if (isOther) {
				Res_typ = "Other";
			} else {
				Res_typ = "";
			}
			Customer_State1 = spinner_state1.getSelectedItem().toString();
			Customer_State2 = spinner_state2.getSelectedItem().toString();
			app.customer_name = customer_name.getText().toString() + "";
			// Readable summary with one "label = value" line per field; the heating line comes
			// last with no newline.
			StringBuilder sb = new StringBuilder();
			sb.append("Customer Name = "
					+ customer_name.getText().toString() + "\n");
			sb.append("Customer Account Number = "
					+ customer_ac_no.getText().toString() + "\n");
			sb.append("Customer Type = " + Customer_Type + "\n");
			sb.append("Survey Address:");
			sb.append("\n");
			sb.append("Street = " + customer_add.getText() + "\n");
			sb.append("City = " + customer_city.getText() + "\n");
			sb.append("State = " + spinner_state1.getSelectedItem() + "\n");
			sb.append("ZIP = " + customer_zip.getText() + "\n");
			sb.append("Customer Telephone = " + customer_tel.getText() + "\n");
			sb.append("Customer Email Address = " + email_edt.getText() + "\n");
			sb.append("Mailing Address:");
			sb.append("\n");
			sb.append("Street = " + customer_add1.getText() + "\n");
			sb.append("City = " + customer_city1.getText() + "\n");
			sb.append("State = " + spinner_state2.getSelectedItem() + "\n");
			sb.append("ZIP = " + customer_zip1.getText() + "\n");
			sb.append("HPS Analyst = " + HPS_analy_edt.getText() + "\n");
			sb.append("HPS Date = " + HPS_date.getText() + "\n");
			sb.append("House Type = " + House_typ + "\n");
			sb.append("Residence Type = " + Res_typ + "\n");
			sb.append("House Square Footage = " + House_SquareFootage + "\n");
			sb.append("Year House Was Built = " + House_built + "\n");
			sb.append("Number of Occupants = " + occu_edt.getText() + "\n");
			sb.append("Own Or Rent = " + Own_rent_str + "\n");
			sb.append("Primary Heating and Cooling = " + checkBox_str);

			String str = sb.toString();
			app.setForm1_info(str);
			// storePageData runs first, so for a new form the row inserted by storeData already
			// exists when the last entry of app.getID_Field() is taken below.
			storePageData();
			String temp_ID = "";
			// Editing a saved record reuses its position as the record ID. A new form starts at
			// "1" and takes the last entry of app.getID_Field() after the records are reloaded,
			// keeping "1" if that throws, as get(-1) does on an empty list; any other from_Screen
			// leaves the ID empty.
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				temp_ID = app.Total_Info_page_Position + "";
			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
				temp_ID = "1";
				try {
					DataHelper dbh = new DataHelper(
							HomePerformanceActivity.this);
					dbh.getAllRecData();
					temp_ID = app.getID_Field().get(
							app.getID_Field().size() - 1)
							+ "";
				} catch (Exception e) {
				}
			}
			// Free-text fields pass through app.replaceWithEscapeChar, while the fixed choice
			// labels and the spinner items go in unchanged. Only ApplicationDataItem is closed, so
			// systemRecord, Record and ApplicationData stay open in the stored text.
			String str_xml = " <systemRecord> <Record> <RecordID>" + temp_ID
					+ "</RecordID> <MACID>" + app.getApplicationDeviceID()
					+ "</MACID> <ApplicationDateTime>"
					+ app.getApplicationDateTime()
					+ "</ApplicationDateTime> <FormName>Home Performance Survey</FormName> <ApplicationData> <ApplicationDataItem> <SectionName>Customer Information</SectionName> <SectionNumber>1</SectionNumber> <SectionDataItem> <field>CustomerName</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_name.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>ConsumersEnergyAccountNumber</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_ac_no.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>CustomerType</field> <subselectionvalues> <value>"
					+ Customer_Type
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyStreetAddress</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_add.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyCity</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_city.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyState</field> <subselectionvalues> <value>"
					+ spinner_state1.getSelectedItem()
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyZip</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_zip.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>CustomerTelephone</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_tel.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem><field>CustomerEmail</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(email_edt.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>StreetAddress_diff</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_add1.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>City_diff</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_city1.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>State_diff</field> <subselectionvalues> <value>"
					+ spinner_state2.getSelectedItem()
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Zip_diff</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(customer_zip1.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>HPSAnalyst</field> <subselectionvalues> <value>"
					+ app
							.replaceWithEscapeChar(HPS_analy_edt
									.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>HPSDate</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(HPS_date.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>HouseType</field> <subselectionvalues> <value>"
					+ House_typ
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>ResidenceType</field> <subselectionvalues> <value>"
					+ Res_typ
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>HouseSquareFootage</field> <subselectionvalues> <value>"
					+ spinner_House_SquareFootage.getSelectedItem()
							.toString()
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>YearHouseWasBuilt</field> <subselectionvalues> <value>"
					+ spinner_House_built.getSelectedItem().toString()
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>NumberofOccupants</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(occu_edt.getText()
							.toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Own/Rent</field> <subselectionvalues> <value>"
					+ Own_rent_str
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>PrimaryHeatingandCooling</field> <subselectionvalues> <value>"
					+ (checkBox_str.length() > 0 ? checkBox_str.substring(0, checkBox_str.length() - 1) : "")
					+ "</value> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";
			// The copy is handed to app.setTemp_formHPS1, and the next survey screen is started
			// right after.
			String temp_str = new String(str_xml);
			System.out.println("temp_str=====>>>>>>>" + str_xml);
			app.setTemp_formHPS1(temp_str);
			
			 Intent mainIntent = new Intent(this,
			 Home_Performance_Survey_fillable2.class);
			
			startActivity(mainIntent);
			
		} else {
			this.showAlert("Please fill all the required fields");
		}

	}

	/**
	 * Required-field rule. When opened from a saved record, the heating group needs a checked
	 * toggle and the other choice groups count as filled if the values restored by setDataFromRec
	 * are non-empty; otherwise heating and own/rent need a checked toggle and the other groups a
	 * set selection flag. Text fields must be non-blank after trimming, both ZIPs exactly five
	 * characters, and neither house spinner may stay at position 0.
	 */
	private boolean isFillCheck() {
		String str_heat = "", str_own = "", str_cust = "", str_house = "", str_resi = "";
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			// In record mode only whether all five flags end up non-empty matters below, so which
			// restored temp value sets which flag does not change the result. A choice clicked on
			// this page after the restore does not count here, and if setDataFromRec stopped early
			// the later temp values stay empty and the check fails.
			if (temp1.length() >= 1) {
				str_heat = "chk";
			} else {
				str_heat = "";
			}
			if (temp2.length() >= 1) {
				str_own = "chk";
			} else {
				str_own = "";
			}
			if (temp3.length() >= 1) {
				str_cust = "chk";
			} else {
				str_cust = "";
			}
			if (temp4.length() >= 1) {
				str_house = "chk";
			} else {
				str_house = "";
			}
			if (heat_1.isChecked() || heat_2.isChecked() || heat_3.isChecked()
					|| heat_4.isChecked() || heat_5.isChecked()) {
				str_resi = "chk";
			} else {
				str_resi = "";
			}
		} else {

			// Outside record mode, one checked heating toggle is enough to count the group as
			// filled.
			if (heat_1.isChecked()) {
				str_heat = "chk";
			} else if (heat_2.isChecked()) {
				str_heat = "chk";
			} else if (heat_3.isChecked()) {
				str_heat = "chk";
			} else if (heat_4.isChecked()) {
				str_heat = "chk";
			} else if (heat_5.isChecked()) {
				str_heat = "chk";
			} else {
				str_heat = "";
			}
			if (own_Btn.isChecked()) {
				str_own = "chk";
			} else if (rent_Btn.isChecked()) {
				str_own = "chk";
			} else {
				str_own = "";
			}

			// These read the isGasType-style flags that getAllData turns into the saved values.
			if (isGasType) {
				str_cust = "chk";
			} else if (isElectricType) {
				str_cust = "chk";
			} else if (isBoth) {
				str_cust = "chk";
			} else {
				str_cust = "";
			}

			if (isSingle) {
				str_house = "chk";
			} else if (isTown) {
				str_house = "chk";
			} else if (isCondo) {
				str_house = "chk";
			} else if (isCondo_Apt) {
				str_house = "chk";
			} else {
				str_house = "";
			}

			if (isPrimary) {
				str_resi = "chk";
			} else if (isVacation) {
				str_resi = "chk";
			} else if (isOther) {
				str_resi = "chk";
			} else {
				str_resi = "";
			}
		}

		boolean isChk = false;
		// The HPS date and analyst are tested without trimming, so a value of only spaces passes
		// for those two but fails for every other text field.
		if (!str_heat.equals("") && !str_own.equals("")
				&& !str_cust.equals("") && !str_house.equals("")
				&& !str_resi.equals("")) {
			if (!HPS_date.getText().toString().equals("")
					&& !HPS_analy_edt.getText().toString().equals("")
					&& !customer_tel.getText().toString().trim().equals("")
					&& !customer_zip.getText().toString().trim().equals("")
					&& customer_zip.getText().toString().trim().length() == 5
					&& !customer_city.getText().toString().trim().equals("")
					&& !customer_add.getText().toString().trim().equals("")
					&& !customer_tel.getText().toString().trim().equals("")
					&& !email_edt.getText().toString().trim().equals("")
					&& customer_zip1.getText().toString().trim().length() == 5
					&& !customer_zip1.getText().toString().trim().equals("")
					&& !customer_city1.getText().toString().trim().equals("")
					&& !customer_add1.getText().toString().trim().equals("")
					&& !customer_name.getText().toString().trim().equals("")
					&& !customer_ac_no.getText().toString().trim().equals("")) {
				// Position 0 of each house spinner counts as no choice, so the first entry of
				// either array can never be submitted.
				if (spinner_House_SquareFootage.getSelectedItemPosition() != 0) {
					if (spinner_House_built.getSelectedItemPosition() != 0) {
						isChk = true;
					} else {
						isChk = false;
					}
				} else {
					isChk = false;
				}

			} else {
				isChk = false;
			}

		} else {
			isChk = false;
		}

		return isChk;
	}

	/**
	 * Offers every touch to the gesture detector before normal dispatch; when the detector reports
	 * the event handled, as when onFling returns true, child views never receive it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	class MyGestureDetector extends SimpleOnGestureListener {
		/**
		 * A fling drifting more than SWIPE_MAX_OFF_PATH pixels vertically is ignored; otherwise it
		 * needs more than SWIPE_MIN_DISTANCE pixels of horizontal travel faster than
		 * SWIPE_THRESHOLD_VELOCITY. A fling from x 400 to x 200 with 40 pixels of drift at speed
		 * 900 counts as right to left. Any exception returns false.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Right to left runs the same checks as the Next button and returns true
					// whether or not they pass, so the fling is consumed either way.
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					
					if (app.getValidEmail(email_edt.getText().toString()) && app.getValidPhoneNumber(customer_tel.getText().toString()) && customer_zip1.getText().toString().length()==5) {
						getAllData();
						
					}else {
						if(!app.getValidEmail(email_edt.getText().toString())){
							showAlertValidation("Please enter valid email address");
						}
						if(!app.getValidPhoneNumber(customer_tel.getText().toString())){
							showAlertValidation("The phone number must be 10 digit");
						}
						if(customer_zip1.getText().toString().length()!=5){
							showAlertValidation("The ZIP code must be 5 digit");
						}
					}
					return true;

				}
				if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Left to right goes back: Last_form1 is cleared so a later visit from
					// MainActivity does not refill this page, and finish is called without
					// storePageData running first.
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					app.Last_form1 = "";
					finish();
					return true;

				}
			} catch (Exception e) {
			}
			return false;
		}
	}

	/**
	 * Joins the page into 23 "$$$"-separated pieces in the order setDataFromRec reads them, so
	 * changing the order on one side shifts every later index on the other. Spinners are saved as
	 * positions, choices as their labels, own/rent as Yes or No, heating as five T/F characters
	 * and the same-address box as T or F, with the email last and no trailing separator.
	 */
	private void storePageData() {
		String checkBox_str = "";
		// Each heating toggle adds one character in order, so with only the second and fifth
		// checked the piece is FTFFT.
		if (heat_1.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (heat_2.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (heat_3.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (heat_4.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (heat_5.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (isGasType) {
			Customer_Type = "Gas";
		} else if (isElectricType) {
			Customer_Type = "Electric";
		} else if (isBoth) {
			Customer_Type = "Both";
		} else {
			Customer_Type = "";
		}
		House_SquareFootage = spinner_House_SquareFootage
				.getSelectedItemPosition()
				+ "";
		if (own_Btn.isChecked()) {
			Own_Rent = "Yes";
			Own_rent_str = "Own";
		} else if (rent_Btn.isChecked()) {
			Own_Rent = "No";
			Own_rent_str = "Rent";
		} else {
			Own_Rent = "";
			Own_rent_str = "";
		}
		House_built = spinner_House_built.getSelectedItemPosition() + "";
		if (isSingle) {
			House_typ = "Single Family";
		} else if (isTown) {
			House_typ = "Town/Row Home";
		} else if (isCondo) {
			House_typ = "Condo";
		}else if (isCondo_Apt) {
			House_typ = "Condo/Apt";
		} else {
			House_typ = "";
		}
		if (isPrimary) {
			Res_typ = "Primary Residence";
		} else if (isVacation) {
			Res_typ = "Vacation Home";
		} else if (isOther) {
			Res_typ = "Other";
		} else {
			Res_typ = "";
		}
		Customer_State1 = spinner_state1.getSelectedItemPosition() + "";
		Customer_State2 = spinner_state2.getSelectedItemPosition() + "";

		StringBuilder sb = new StringBuilder();
		sb.append(customer_name.getText().toString() + "" + "$$$");
		sb.append(customer_ac_no.getText().toString() + "" + "$$$");
		sb.append(Customer_Type + "" + "$$$");

		sb.append(customer_add.getText() + "" + "$$$");
		sb.append(customer_city.getText() + "" + "$$$");
		sb.append(Customer_State1 + "" + "$$$");
		sb.append(customer_zip.getText() + "" + "$$$");

		sb.append(customer_tel.getText() + "" + "$$$");

		sb.append(customer_add1.getText() + "" + "$$$");
		sb.append(customer_city1.getText() + "" + "$$$");
		sb.append(Customer_State2 + "" + "$$$");
		sb.append(customer_zip1.getText() + "" + "$$$");

		sb.append(HPS_analy_edt.getText() + "" + "$$$");
		sb.append(HPS_date.getText() + "" + "$$$");
		sb.append(House_typ + "" + "$$$");

		sb.append(Res_typ + "" + "$$$");
		sb.append(House_SquareFootage + "" + "$$$");
		sb.append(House_built + "" + "$$$");

		sb.append(Own_Rent + "" + "$$$");
		sb.append(occu_edt.getText() + "" + "$$$");
		sb.append(checkBox_str + "" + "$$$");
		if (checkBox_sameAddress.isChecked()) {
			sb.append("T" + "$$$");
		} else {
			sb.append("F" + "$$$");
		}
		sb.append(email_edt.getText()+"");
		String str = sb.toString();
		// The same string goes to the app's page info, to Last_form1 for onResume, and through
		// storeData to the database and preferences.
		app.setForm1_page_info(str);
		app.Last_form1 = str;
		storeData(str);
	}

	/**
	 * Resets check_rec, then refills the form. From a saved record it uses the first "##PAGE##"
	 * segment of Total_Final_page_Temp; from MainActivity it reuses Last_form1 when that holds
	 * more than one character. Since this runs on every resume, coming back from the next screen
	 * puts the last saved values back on screen.
	 */
	@Override
	protected void onResume() {
		app.check_rec = false;
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			String[] arr = app.split(app.Total_Final_page_Temp, "##PAGE##");
			String str = arr[0];
			setDataFromRec(str);
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")
				&& app.Last_form1.length() > 1) {
			setDataFromRec(app.Last_form1);
		}
		super.onResume();
	}

	/**
	 * Refills the form from a "$$$" page string written by storePageData; strings of length 0 or 1
	 * are ignored. Every assignment sits in one try, so the first missing index or unparsable
	 * number stops the restore at that point and leaves all later fields as they were. The temp1
	 * to temp4 values recorded here are what isFillCheck tests when the form came from a saved
	 * record.
	 */
	private void setDataFromRec(String str) {
		// Clearing the temp values first means a restore that stops early leaves the later ones
		// empty for isFillCheck.
		temp1 = "";
		temp2 = "";
		temp3 = "";
		temp4 = "";
		temp5 = "";
		if (str.length() > 1) {
			String[] arr_str = app.split(str, "$$$");
			try {
				customer_name.setText(arr_str[0] + "");
			customer_ac_no.setText(arr_str[1] + "");
			temp1=arr_str[2];
			// Restoring only sets the matching flag to true and never clears the others, so a flag
			// set earlier in this session stays true; the draw and save methods then pick the
			// first true one in their fixed order.
			if(arr_str[2].equalsIgnoreCase("Gas")) {
				isGasType=true;
			}else if (arr_str[2].equalsIgnoreCase("Electric")) {
				isElectricType=true;
			}else if (arr_str[2].equalsIgnoreCase("Both")) {
				isBoth=true;
			}
			setSelectedState1();
			customer_add.setText(arr_str[3]+"");
			customer_city.setText(arr_str[4]+"");
			// The state, square footage and year built pieces are spinner positions; a piece that
			// isn't a number throws and ends the restore at that field.
			spinner_state1.setSelection(Integer.parseInt(arr_str[5]));
			customer_zip.setText(arr_str[6]+"");
			customer_tel.setText(arr_str[7]+"");
			customer_add1.setText(arr_str[8]+"");
			customer_city1.setText(arr_str[9]+"");
			spinner_state2.setSelection(Integer.parseInt(arr_str[10]));
			customer_zip1.setText(arr_str[11]+"");
			HPS_analy_edt.setText(arr_str[12]+"");
			HPS_date.setText(arr_str[13]+"");
			temp2=arr_str[14];
			if(arr_str[14].equalsIgnoreCase("Single Family")) {
				isSingle=true;
			}else if (arr_str[14].equalsIgnoreCase("Town/Row Home")) {
				isTown=true;
			}else if (arr_str[14].equalsIgnoreCase("Condo")) {
				isCondo=true;
			}else if (arr_str[14].equalsIgnoreCase("Condo/Apt")) {
				isCondo_Apt=true;
			}
			setSelectedState2();
			temp3=arr_str[15];
			if(arr_str[15].equalsIgnoreCase("Primary Residence")) {
				isPrimary=true;
			}else if (arr_str[15].equalsIgnoreCase("Vacation Home")) {
				isVacation=true;
			}else if (arr_str[15].equalsIgnoreCase("Other")) {
				isOther=true;
			}
			setSelectedState3();
			spinner_House_SquareFootage.setSelection(Integer.parseInt(arr_str[16]));
			spinner_House_built.setSelection(Integer.parseInt(arr_str[17]));
			temp4=arr_str[18];
			// An empty own/rent piece leaves both toggles, their flags and their backgrounds as
			// they were.
			if(!arr_str[18].equalsIgnoreCase("")){
				if(arr_str[18].equalsIgnoreCase("Yes")) {
					own_Btn.setChecked(true);
					isOwn=true;
					isRent=false;
					
				}else if (arr_str[18].equalsIgnoreCase("No")) {
					rent_Btn.setChecked(true);
					isRent=true;
					isOwn=false;
				}
				setSelectedState();
			}	
			occu_edt.setText(arr_str[19]+"");
			temp5=arr_str[20];
			// The heating piece needs at least five characters; a shorter one throws at charAt,
			// and the same-address box and the email are then not restored.
			String chk_str = arr_str[20];
			temp = String.valueOf(chk_str.charAt(0));
			heat_1.setChecked(temp.equalsIgnoreCase("T"));
			temp = String.valueOf(chk_str.charAt(1));
			heat_2.setChecked(temp.equalsIgnoreCase("T"));
			temp = String.valueOf(chk_str.charAt(2));
			heat_3.setChecked(temp.equalsIgnoreCase("T"));
			temp = String.valueOf(chk_str.charAt(3));
			heat_4.setChecked(temp.equalsIgnoreCase("T"));
			temp = String.valueOf(chk_str.charAt(4));
			heat_5.setChecked(temp.equalsIgnoreCase("T"));
			System.out.println("CHK===========FETCH=======>>>>>>>>>"+arr_str[21]);
			 // With T the mailing fields are locked without copying, because their text was
			 // already restored from the stored pieces.
			 if (arr_str[21].equalsIgnoreCase("T")) {
				 checkBox_sameAddress.setChecked(true);
				 customer_add1.setEnabled(false);
					customer_city1.setEnabled(false);
					spinner_state2.setEnabled(false);
					customer_zip1.setEnabled(false);
			}else {
				checkBox_sameAddress.setChecked(false);
				customer_add1.setEnabled(true);
				customer_city1.setEnabled(true);
				spinner_state2.setEnabled(true);
				customer_zip1.setEnabled(true);
			}
			 email_edt.setText(arr_str[22]+"");
			
			} catch (Exception e) {
			}
			
		}

	}

	/**
	 * Persists the page string in one of three ways, chosen by from_Screen and app.isInsert, then
	 * saves it under FORMDATA_1 in the Form_1 preferences and records the customer name in the
	 * app.
	 */
	private void storeData(String str) {
		DataHelper db = new DataHelper(getApplicationContext());
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			// Editing a saved record replaces only the first page and rejoins the pages; pages A,
			// B and C with new page X give X##PAGE##B##PAGE##C, and that whole text updates the
			// row at Total_Info_page_Position.
			String[] arr = app.split(app.Total_Final_page_Temp, "##PAGE##");
			String temp_db = "";
			arr[0] = str;
			for (int i = 0; i < arr.length; i++) {
				temp_db += arr[i];
				if (i != arr.length - 1) {
					temp_db += "##PAGE##";
				}
			}
			app.Total_Final_page_Temp = temp_db;
			DataHelper db_update = new DataHelper(getApplicationContext());
			
			db_update.update_Data_without_Status(app.Total_Info_page_Position
					+ "", customer_name.getText().toString(), "",
					app.getDate(), temp_db + "");
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")
				&& app.isInsert.equalsIgnoreCase("TRUE")) {
			// The first save of a new form inserts a row marked Form Incomplete and sets isInsert
			// to FALSE, so later saves take the update branch with the identity kept in
			// ID_FINAL_1_PAGE.
			app.isInsert = "FALSE";
			db.insert_CustomerInfo(customer_name.getText().toString(), "",
					app.getDate(), str + "##PAGE##", "HPS",
					"Form Incomplete", app.getDate() + app.getTime());
			app.ID_FINAL_1_PAGE = db.getIdentity() + "";
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")
				&& app.isInsert.equalsIgnoreCase("FALSE")) {
			int id = db.getCurrentIndex();
			db.getSelectedRecData(id);
			try {
				db.getAllRecData();
				String temp_ID = app.getID_Field().get(
						app.getID_Field().size() - 1)
						+ "";
			} catch (Exception e) {
			}

			// Later saves of a new form overwrite that row with this page followed by one page
			// separator.
			db.update_Data_without_Status(app.ID_FINAL_1_PAGE + "",
					customer_name.getText().toString(), "", app.getDate(), str
							+ "##PAGE##");

		}

		// When from_Screen matches neither screen, or isInsert is neither TRUE nor FALSE, nothing
		// reaches the database, but the preferences below are still written.
		SharedPreferences preferences = getSharedPreferences("Form_1", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putString("FORMDATA_1", "" + str);
		prefEditor.commit();
		app.Total_Info_page_Cusname = customer_name.getText().toString();
	}

	/**
	 * Reformats the telephone text with PhoneNumberUtils.formatNumber, moves the cursor to its end
	 * and returns true, consuming the key event on any view this listener is attached to.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event1) {
		String str = customer_tel.getText().toString();
		String phone = str;
		String phone1 = String.valueOf(PhoneNumberUtils.formatNumber(phone));
		customer_tel.setText(phone1);
		customer_tel.setSelection(phone1.length());
		return true;
	}
	
	/**
	 * Non-cancellable alert with a single OK button; getAllData uses it for the required-fields
	 * message.
	 */
	private void showAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg).setCancelable(false).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * False is returned for every key, whichever field has focus, so the key-up event goes on to
	 * default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (customer_name.isFocused()) {

		} else if (customer_ac_no.isFocused()) {

		} else if (customer_add.isFocused()) {

		} else if (customer_city.isFocused()) {

		} else if (customer_zip.isFocused()) {

		} else if (customer_tel.isFocused()) {

		} else if (customer_add1.isFocused()) {

		} else if (customer_city1.isFocused()) {

		} else if (customer_zip1.isFocused()) {

		} else if (occu_edt.isFocused()) {

		} else if (HPS_analy_edt.isFocused()) {

		} else if (HPS_date.isFocused()) {

		} else {}
		return false;
	}

	/**
	 * Copies the source field's text into the target given at construction after each change, but
	 * only while the same-address box is checked.
	 */
	private class InputWatcher implements TextWatcher {
		EditText editText;

		public InputWatcher(EditText editText) {
			this.editText = editText;
		}

		public void afterTextChanged(Editable s) {
			if (checkBox_sameAddress.isChecked()) {
				editText.setText(s);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	}

	/**
	 * Saves the page whenever the system saves instance state, such as on rotation or when the
	 * activity goes to the background, so storeData can insert or update the database row before
	 * Next is ever pressed.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		storePageData();
		super.onSaveInstanceState(outState);
	}
}
