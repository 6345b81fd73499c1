/*
 * Collects the first page of a home energy survey: customer and account details, a survey address,
 * a mailing address, and house and fuel choices shown as toggle buttons drawn like radio buttons.
 * Each button group keeps its choice in boolean flags, and the setSelectedState methods redraw
 * that group's backgrounds from those flags. onResume refills the screen from a "$$$"-joined page
 * string kept on the shared FormApp. The Next button or a right-to-left swipe validates the fields
 * and runs getAllData. getAllData saves the page through storePageData and storeData, builds a
 * readable summary and an XML fragment, then opens the second survey screen.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

public class EE_Survay_fillable1 extends Activity implements OnClickListener,
		OnKeyListener {

	/**
	 * Home icon; its click clears app.Last_form1 and returns to MainActivity through goHome.
	 */
	ImageView goHome_img;
	/**
	 * Two-choice toggle pairs. The hot water pair is driven by the isHotGas and isHotElectric
	 * flags, while the heat fuel pair is read only from its checked state.
	 */
	ToggleButton HotWater_Type_Btn1, HotWater_Type_Btn2, HeatFuel_Btn1,
			HeatFuel_Btn2;

	Button button_next;
	/**
	 * Application object shared across screens; it holds from_Screen, isInsert, the saved page
	 * strings and the validation and escaping helpers used here.
	 */
	FormApp app;
	/**
	 * Only its slide animations are set, inside onFling.
	 */
	ViewFlipper viewFlipper;

	/**
	 * Names ending in 1 are the mailing address fields, which mirror the survey address fields
	 * while the same-address box is checked.
	 */
	EditText customer_name, customer_ac_no, customer_add, customer_city,
			customer_zip, customer_tel, customer_alternate_no, customer_add1,
			customer_city1, customer_zip1, occu_edt,email_edt;

	/**
	 * Both state spinners load the same State_array, so a position taken from one is valid in the
	 * other; copying the survey state works this way.
	 */
	Spinner spinner_state1, spinner_state2, spinner_House_SquareFootage,
			spinner_House_built;
	private CheckBox checkBox_sameAddress;
	/**
	 * Toggle groups for customer type, own or rent, house type and residence type, each acting as
	 * a single-choice group.
	 */
	ToggleButton CustomerType_Btn1, CustomerType_Btn2, CustomerType_Btn3,
			own_Btn, rent_Btn, HouseType_Btn1, HouseType_Btn2, HouseType_Btn3,
			HouseType_Btn4, ResiType_Btn1, ResiType_Btn2, ResiType_Btn3;

	/**
	 * The click handlers set one flag per group and clear the rest; setDataFromRec only sets the
	 * matching flag to true and leaves the others as they are.
	 */
	private boolean isHotGas, isHotElectric,
			isOwn, isRent, isSingle, isTown, isCondo, isCondo_Apt, isPrimary,
			isVacation, isOther, isHotFuelOil, isHotFuelPropane;

	/**
	 * Customer type flags; exactly one is set to true by each customer type click.
	 */
	Boolean isGasType = false, isElectricType = false, isBoth = false;

	/**
	 * Text values filled by getAllData and storePageData. Spinner values hold item text in
	 * getAllData but list positions in storePageData.
	 */
	String Customer_Type = "", House_SquareFootage = "", Customer_State1 = "",
			Customer_State2 = "", Own_Rent = "", House_built = "",
			House_typ = "", Res_typ = "";
	boolean isNum = false, isOil = false, isFuel = false;

	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	private GestureDetector gestureDetector;

	View.OnTouchListener gestureListener;

	/**
	 * A fling counts as a swipe when the horizontal travel exceeds 120, the horizontal speed
	 * exceeds 200 and the vertical drift is at most 250.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * Raw field values captured by setDataFromRec for a restored record: temp1 is customer type,
	 * temp2 house type, temp3 residence type, temp4 own/rent, temp5 hot water and temp6 heat fuel.
	 * isFillCheck reads them.
	 */
	String temp1 = "", temp2 = "", temp3 = "", temp4 = "", temp5 = "",
			temp6 = "";

	/**
	 * Holds "Own" or "Rent" for the summary and XML, while Own_Rent holds the "Yes" or "No"
	 * written into the stored page string.
	 */
	private String Own_rent_str = "";

	/**
	 * Holds the same-address marker, "T" or "F", read back by setDataFromRec.
	 */
	String temp = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ee_form1);

		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);

		checkBox_sameAddress = (CheckBox) findViewById(R.id.chk_sameAddress);
		checkBox_sameAddress.setOnClickListener(this);

		// The application object must be a FormApp, or this cast throws.
		app = (FormApp) getApplicationContext();
		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper1);

		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// dispatchTouchEvent passes every touch to this detector, so swipes are recognised
		// anywhere on the screen.
		gestureDetector = new GestureDetector(new MyGestureDetector());

		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		spinner_state1 = (Spinner) findViewById(R.id.state_spinner1);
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

		// While the same-address box is checked, choosing a survey state moves the mailing state
		// spinner to the same position.
		spinner_state1.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (checkBox_sameAddress.isChecked()) {
					spinner_state2.setSelection(position);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// Do nothing.
			}
		});

		HotWater_Type_Btn1 = (ToggleButton) findViewById(R.id.HotWater_radio_Btn1);
		// Both the checked and the unchecked branch choose gas, so a second tap keeps gas selected
		// instead of clearing it. setSelectedState4 then redraws both buttons.
		HotWater_Type_Btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (HotWater_Type_Btn1.isChecked()) {

					isHotGas = true;
					isHotElectric = false;
					setSelectedState4();
				} else if (!HotWater_Type_Btn1.isChecked()) {
					isHotGas = true;
					isHotElectric = false;
					setSelectedState4();
				} else {
					isHotGas = false;
					setSelectedState4();
				}

			}
		});

		HotWater_Type_Btn2 = (ToggleButton) findViewById(R.id.HotWater_radio_Btn2);
		// Mirror of the gas handler: either checked state chooses electric and clears gas.
		HotWater_Type_Btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (HotWater_Type_Btn2.isChecked()) {

					isHotGas = false;
					isHotElectric = true;
					setSelectedState4();
				} else if (!HotWater_Type_Btn2.isChecked()) {
					isHotGas = false;
					isHotElectric = true;
					setSelectedState4();
				} else {
					isHotElectric = false;
					setSelectedState4();
				}

			}
		});

		// heat fuel
		HeatFuel_Btn1 = (ToggleButton) findViewById(R.id.HeatFuel_radio_Btn1);
		// Heat fuel redraws its own backgrounds from the toggle state. Tapping Oil checks it and
		// unchecks Propane, and tapping it again unchecks it, so heat fuel can end with neither
		// choice.
		HeatFuel_Btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (HeatFuel_Btn1.isChecked()) {
					if (HeatFuel_Btn2.isChecked()) {
						HeatFuel_Btn1
								.setBackgroundResource(R.drawable.radio_button_selected);
						HeatFuel_Btn2
								.setBackgroundResource(R.drawable.radio_button);
						HeatFuel_Btn1.setChecked(true);
						HeatFuel_Btn2.setChecked(false);

					} else {

						HeatFuel_Btn1
								.setBackgroundResource(R.drawable.radio_button_selected);
						HeatFuel_Btn1.setChecked(true);
					}

				} else if (!HeatFuel_Btn1.isChecked()) {

					HeatFuel_Btn1
							.setBackgroundResource(R.drawable.radio_button);
					HeatFuel_Btn1.setChecked(false);
				}

			}
		});

		HeatFuel_Btn2 = (ToggleButton) findViewById(R.id.HeatFuel_radio_Btn2);
		// Mirror of the Oil handler for Propane: selecting it unchecks Oil, and a second tap
		// leaves both unchecked.
		HeatFuel_Btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (HeatFuel_Btn2.isChecked()) {
					if (HeatFuel_Btn1.isChecked()) {
						HeatFuel_Btn2
								.setBackgroundResource(R.drawable.radio_button_selected);
						HeatFuel_Btn1
								.setBackgroundResource(R.drawable.radio_button);
						HeatFuel_Btn1.setChecked(false);
						HeatFuel_Btn2.setChecked(true);

					} else {

						HeatFuel_Btn2
								.setBackgroundResource(R.drawable.radio_button_selected);
						HeatFuel_Btn2.setChecked(true);
					}

				} else if (!HeatFuel_Btn2.isChecked()) {

					HeatFuel_Btn2
							.setBackgroundResource(R.drawable.radio_button);
					HeatFuel_Btn2.setChecked(false);
				}

			}
		});

		CustomerType_Btn1 = (ToggleButton) findViewById(R.id.Customer_radio_Btn1);
		// Either checked state selects Gas as the customer type and clears Electric and Both
		// before redrawing the three buttons.
		CustomerType_Btn1.setOnClickListener(new OnClickListener() {
			@Override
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
			@Override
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
			@Override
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

		// Forces own on and rent off before reading the state, so a tap on this button always
		// records own.
		own_Btn = (ToggleButton) findViewById(R.id.radio_Btn1);
		own_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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
		// Same as the own handler but with the roles swapped: a tap always records rent.
		rent_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				own_Btn.setChecked(false);
				rent_Btn.setChecked(true);
				if (rent_Btn.isChecked()) {
					isRent = true;
					isOwn = false;
					setSelectedState();
				} else if (!rent_Btn.isChecked()) {
					isRent = true;
					isOwn = false;
					setSelectedState();
				} else {
					isOwn = false;
					setSelectedState();
				}
			}
		});
		// Position 0 of this spinner is treated as "not chosen" by isFillCheck.
		spinner_House_SquareFootage = (Spinner) findViewById(R.id.House_Square_Footage_spinner);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
				this, R.array.House_Square_Footage_array,
				android.R.layout.simple_spinner_item);

		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner_House_SquareFootage.setAdapter(adapter1);

		spinner_House_SquareFootage
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
					}

					public void onNothingSelected(AdapterView<?> parent) {
						// Do nothing.
					}
				});

		// isFillCheck requires a position above 0 here as well.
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
						// Do nothing.
					}
				});

		HouseType_Btn1 = (ToggleButton) findViewById(R.id.Housetype_radio_Btn1);
		// Each house type handler sets its own flag and clears the other three, so exactly one
		// house type is marked after any tap.
		HouseType_Btn1.setOnClickListener(new OnClickListener() {
			@Override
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
			@Override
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
			@Override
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
			@Override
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
		// Residence type handlers work the same way over three flags, with setSelectedState3
		// redrawing the group.
		ResiType_Btn1.setOnClickListener(new OnClickListener() {
			@Override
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
			@Override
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
					setSelectedState2();
				}

			}
		});

		ResiType_Btn3 = (ToggleButton) findViewById(R.id.Resitype_radio_Btn3);
		ResiType_Btn3.setOnClickListener(new OnClickListener() {
			@Override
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

		// Next is routed to the activity's onClick, which validates the form before moving on.
		button_next = (Button) findViewById(R.id.next_1_btn);
		button_next.setOnClickListener(this);

		customer_name = (EditText) findViewById(R.id.Customer_Name);
		
		// letters-and-spaces filter; built but not attached to the field
		InputFilter filter = new InputFilter() {
            // Scans the inserted text and, at the first character that is neither a letter nor a
            // space, keeps only the part before it; returning null accepts the input as typed. For
            // example, pasting "Ann2 B" keeps "Ann".
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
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
		
		InputFilter filter1 = new InputFilter() {
            // Same rule as the name filter: only the leading run of letters and spaces of each
            // insertion is kept.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetter(source.charAt(i)) && !Character.isSpace(source.charAt(i))) {
                    	return source.subSequence(start, i);
                    }
                }
                return null;
            }
		};
		email_edt= (EditText) findViewById(R.id.email_Edt);
	     
		customer_zip = (EditText) findViewById(R.id.customer_zip_Edt);
		customer_tel = (EditText) findViewById(R.id.customer_tel_Edt);

		customer_alternate_no = (EditText) findViewById(R.id.customer_aleternate_tel_Edt);
		customer_add1 = (EditText) findViewById(R.id.customer_street_address1);

		// Survey street, city and ZIP each get a watcher that copies their text into the matching
		// mailing field while the same-address box is checked.
		customer_add.addTextChangedListener(new InputWatcher(customer_add1));

		customer_city1 = (EditText) findViewById(R.id.customer_city_Edt1);

		customer_city.addTextChangedListener(new InputWatcher(customer_city1));

		customer_zip1 = (EditText) findViewById(R.id.customer_zip_Edt1);

		customer_zip.addTextChangedListener(new InputWatcher(customer_zip1));

		occu_edt = (EditText) findViewById(R.id.Customer_Name_Occupants_no);

	}

	/**
	 * A false isOwn highlights rent, so this is called only after own or rent has been chosen or
	 * restored.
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
	 * Highlights the customer type whose flag is set and resets the other two; with no flag set,
	 * the backgrounds are left as they are.
	 */
	public void setSelectedState1() {

		if (isGasType) {

			CustomerType_Btn1
					.setBackgroundResource(R.drawable.radio_button_selected);
			CustomerType_Btn2.setBackgroundResource(R.drawable.radio_button);
			CustomerType_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isElectricType) {

			CustomerType_Btn2
					.setBackgroundResource(R.drawable.radio_button_selected);
			CustomerType_Btn1.setBackgroundResource(R.drawable.radio_button);
			CustomerType_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isBoth) {

			CustomerType_Btn3
					.setBackgroundResource(R.drawable.radio_button_selected);
			CustomerType_Btn2.setBackgroundResource(R.drawable.radio_button);
			CustomerType_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Same pattern over the four house type flags, checked in order single, town, condo,
	 * condo/apt.
	 */
	public void setSelectedState2() {

		if (isSingle) {

			HouseType_Btn1
					.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
		} else if (isTown) {

			HouseType_Btn2
					.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
		} else if (isCondo) {

			HouseType_Btn3
					.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn4.setBackgroundResource(R.drawable.radio_button);
		} else if (isCondo_Apt) {

			HouseType_Btn4
					.setBackgroundResource(R.drawable.radio_button_selected);
			HouseType_Btn2.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn1.setBackgroundResource(R.drawable.radio_button);
			HouseType_Btn3.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Same pattern over the three residence type flags.
	 */
	public void setSelectedState3() {

		if (isPrimary) {

			ResiType_Btn1
					.setBackgroundResource(R.drawable.radio_button_selected);
			ResiType_Btn2.setBackgroundResource(R.drawable.radio_button);
			ResiType_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isVacation) {

			ResiType_Btn2
					.setBackgroundResource(R.drawable.radio_button_selected);
			ResiType_Btn1.setBackgroundResource(R.drawable.radio_button);
			ResiType_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isOther) {

			ResiType_Btn3
					.setBackgroundResource(R.drawable.radio_button_selected);
			ResiType_Btn2.setBackgroundResource(R.drawable.radio_button);
			ResiType_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Unlike the other groups, when neither hot water flag is set both buttons are reset to the
	 * plain background.
	 */
	public void setSelectedState4() {

		if (isHotGas) {

			HotWater_Type_Btn1
					.setBackgroundResource(R.drawable.radio_button_selected);
			HotWater_Type_Btn2.setBackgroundResource(R.drawable.radio_button);

		} else if (isHotElectric) {

			HotWater_Type_Btn2
					.setBackgroundResource(R.drawable.radio_button_selected);
			HotWater_Type_Btn1.setBackgroundResource(R.drawable.radio_button);
		} else {

			HotWater_Type_Btn2.setBackgroundResource(R.drawable.radio_button);
			HotWater_Type_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Draws the heat fuel pair from the isHotFuelOil and isHotFuelPropane flags; the heat fuel
	 * click handlers set backgrounds directly instead.
	 */
	public void setSelectedState5() {

		if (isHotFuelOil) {

			HeatFuel_Btn1
					.setBackgroundResource(R.drawable.radio_button_selected);
			HeatFuel_Btn2.setBackgroundResource(R.drawable.radio_button);
		} else if (isHotFuelPropane) {

			HeatFuel_Btn2
					.setBackgroundResource(R.drawable.radio_button_selected);
			HeatFuel_Btn1.setBackgroundResource(R.drawable.radio_button);
		} else {

			HeatFuel_Btn1.setBackgroundResource(R.drawable.radio_button);
			HeatFuel_Btn2.setBackgroundResource(R.drawable.radio_button);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Checking the box copies the survey street, city, state position and ZIP into the mailing
		// fields and locks them. Unchecking it empties them, resets the mailing state to position
		// 0 and unlocks them.
		case R.id.chk_sameAddress: {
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
		}

		// Email, phone and a mailing ZIP of exactly five raw characters must all pass before
		// getAllData runs. Otherwise each failing check opens its own dialog, so up to three can
		// appear at once.
		case R.id.next_1_btn: {

			if (app.getValidEmail(email_edt.getText().toString())&& app.getValidPhoneNumber(customer_tel.getText().toString())
					&& customer_zip1.getText().toString().length()==5) {

			getAllData();
		}else{
			if(!app.getValidEmail(email_edt.getText().toString())){
				showAlertValidation("Please enter valid email address");
			}
			if (!app.getValidPhoneNumber(customer_tel.getText().toString())) {
				showAlertValidation("The phone number must be 10 digit");
			}
			if (customer_zip1.getText().toString().length()!=5) {
				showAlertValidation("The ZIP code must be 5 digit");
			}
		}
		break;
	}
	case R.id.gohome_btn:
		goHome();
		break;

	default:
		break;
	}

}
	
	/**
	 * Shows a modal message that cannot be cancelled by back or an outside touch; only OK closes
	 * it.
	 */
	public void showAlertValidation(String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}


/**
 * FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come forward with the screens
 * above it finished. Clearing Last_form1 first drops any remembered form.
 */
public void goHome() {

	app.Last_form1="";
	Intent intent = new Intent(getApplicationContext(), MainActivity.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(intent);

}


	/**
	 * Runs only when isFillCheck passes. It derives display values from the flags and spinners,
	 * stores the summary, persists the page with storePageData, looks up the record ID, builds the
	 * XML fragment and opens EE_Survey_fillable2. When the check fails, only a "fill all fields"
	 * alert is shown.
	 */
	private void getAllData() {

		if (isFillCheck()) {

			String hotgas = "", heatFuel = "";

				// *************get selected hot water data*******************
				if (isHotGas) {
					// The summary and XML say "GAS", while storePageData writes "Gas";
					// setDataFromRec compares without regard to case.
					hotgas = "GAS";
				} else if (isHotElectric) {
					hotgas = "Electric";
				}

				// **********get selected heat fuel data*****************
				if (HeatFuel_Btn1
						.isChecked()) {
					heatFuel = "Oil";
				} else if (HeatFuel_Btn2
						.isChecked()) {
					heatFuel = "Propane";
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

				// Item text is used for display here, whereas storePageData stores the position so
				// it can be restored with setSelection.
				House_SquareFootage = spinner_House_SquareFootage
						.getSelectedItem().toString() + "";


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

				House_built = spinner_House_built
						.getSelectedItem().toString() + "";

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

				// Keeps the customer name on the application object for other screens.
				app.customer_name =  customer_name.getText()
						.toString() + "";

				// Readable summary with one "Label = value" line per field, the survey address
				// block first and the mailing address block second.
				StringBuilder builder = new StringBuilder();
				builder.append("Customer Name = "
						+ customer_name.getText().toString() + "" + "\n");
				builder.append("Customer Account Number = "
						+ customer_ac_no.getText().toString() + "" + "\n");
				builder.append("Customer Type = " + Customer_Type + "" + "\n");
				builder.append("Survey Address:" + "\n");
				builder.append("Street = " + customer_add.getText() + "" + "\n");
				builder.append("City = " + customer_city.getText() + "" + "\n");
				builder.append("State = " + Customer_State1 + "" + "\n");
				builder.append("ZIP = " + customer_zip.getText() + "" + "\n");
				builder.append("Customer Telephone = "
						+ customer_tel.getText() + "" + "\n");
				builder.append("Customer Alternate Telephone = "
						+ customer_alternate_no.getText() + "" + "\n");
				builder.append("Customer Email Address = "
						+ email_edt.getText() + "" + "\n");
				builder.append("Mailing Address:" + "\n");
				builder.append("Street = " + customer_add1.getText() + ""
						+ "\n");
				builder.append("City = " + customer_city1.getText() + ""
						+ "\n");
				builder.append("State = " + spinner_state2.getSelectedItem() + ""
						+ "\n");
				builder.append("ZIP = " + customer_zip1.getText() + ""
						+ "\n");

				builder.append("Domestic Hot Water = " + hotgas + "" + "\n");
				builder.append("Heating Fuel = " + heatFuel + "" + "\n");
				builder.append("House Type = " + House_typ + "" + "\n");
				builder.append("Residence Type = " + Res_typ + "" + "\n");
				builder.append("House Square Footage = " +House_SquareFootage+ "" + "\n");
				builder.append("Year House Was Built = " +House_built+ "" + "\n");
				builder.append("Own Or Rent = " + Own_rent_str + "" + "\n");
				builder.append("Number Of Occupants = " + occu_edt.getText()
						+ "" + "\n");

				String formInfo = new String(builder);
				// The summary is kept on the application object; storing it here does not write to
				// the database.
				app.setFormEE1_info(formInfo);
				
				// insert data in table 1 for
				// Customer_Info
				// insert data in Customer_Info

				storePageData();

				// storePageData has already run at this point, so the record row exists before its
				// ID is looked up. From CustomerRecActivity, the record's position is used as its
				// ID. From MainActivity, the ID is the last entry of getID_Field after all rows
				// are reloaded; if that lookup throws, "1" is kept.
				String temp_ID = "";
				if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {

					temp_ID = app.Total_Info_page_Position + "";

				} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
					temp_ID = "1";
					try {

						DataHelper db = new DataHelper(this);

						db.getAllRecData();

						db.getIdentity();
						temp_ID = app.getID_Field().get(app.getID_Field().size() - 1);
					} catch (Exception e) {

					}
				}

				// Builds the XML record header (record ID, device ID, timestamp, form name) and
				// the Customer Information section. Free-text values pass through
				// replaceWithEscapeChar, while fixed choice strings and spinner items are inserted
				// as they are. The string ends after </ApplicationDataItem>, leaving
				// ApplicationData, Record and systemRecord open.
				String str_xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> <systemRecord> <Record> <RecordID>"
						+ temp_ID
						+ "</RecordID> <MACID>"
						+ app.getApplicationDeviceID()
						+ "</MACID> <ApplicationDateTime>"
						+ app.getApplicationDateTime()
						+ "</ApplicationDateTime> <FormName>EE Kit Standard Installation Form</FormName>"

						+ "<ApplicationData><ApplicationDataItem> <SectionName>Customer Information</SectionName> <SectionNumber>1</SectionNumber> <SectionDataItem> <field>CustomerName</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(customer_name
								.getText().toString())
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>ConsumersEnergyAccountNumber</field> <subselectionvalues> <value>"
						+app.replaceWithEscapeChar(customer_ac_no.getText()
								.toString()) 
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>CustomerType</field> <subselectionvalues> <value>"
						+ Customer_Type
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyStreetAddress</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(customer_add
								.getText().toString())
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyCity</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(customer_city
								.getText().toString())
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyState</field> <subselectionvalues> <value>"
						+ spinner_state1.getSelectedItem()
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>SurveyZip</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(customer_zip.getText().toString()	)
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>CustomerTelephone</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(customer_tel.getText()
								.toString())
						+ "</value> </subselectionvalues> </SectionDataItem><SectionDataItem>  <field>CustomerAlternateTelephone</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(customer_alternate_no
								.getText().toString())
						+ "</value> </subselectionvalues> </SectionDataItem><SectionDataItem> <field>CustomerEmail</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(email_edt
								.getText().toString()) 
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem><field>StreetAddress_diff</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(customer_add1.getText()
								.toString())
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>City_diff</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(customer_city1.getText()
								.toString())
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>State_diff</field> <subselectionvalues> <value>"
						+ spinner_state2.getSelectedItem()
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Zip_diff</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(customer_zip1.getText().toString() )
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>DomesticHotWater</field> <subselectionvalues> <value>"
						+ hotgas
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>HeatingFuel</field> <subselectionvalues> <value>"
						+ heatFuel
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>HouseType</field> <subselectionvalues> <value>"
						+ House_typ
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>ResidenceType</field> <subselectionvalues> <value>"
						+ Res_typ
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>HouseSquareFootage</field> <subselectionvalues> <value>"
						+ spinner_House_SquareFootage.getSelectedItem()
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>YearHouseWasBuilt</field> <subselectionvalues> <value>"
						+ spinner_House_built.getSelectedItem()
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>NumberofOccupants</field> <subselectionvalues> <value>"
						+ app.replaceWithEscapeChar(occu_edt.getText().toString())
						+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Own/Rent</field> <subselectionvalues> <value>"
						+ Own_rent_str
						+ "</value> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";

				String temp_str = new String(str_xml);
				// The XML fragment is handed over on the application object before the second
				// screen starts.
				app.setTemp_formEE1(temp_str);

				Intent mainIntent = new Intent(this,
						EE_Survey_fillable2.class);
				startActivity(mainIntent);
			
		} else {
			showAlert("Please fill all the required fields");
		}

	}

	/**
	 * Each of s1 to s5 becomes "chk" when its choice group is answered; all five must be set,
	 * along with the text and spinner checks below, for the form to count as filled.
	 */
	private boolean isFillCheck() {
		String s1 = "",s2="",s3="",s4="",s5="";
		
		// For a record opened from CustomerRecActivity, a group counts as answered when the
		// matching raw value captured by setDataFromRec is non-empty or one of its flags is
		// set. Otherwise a group counts as answered when any one of its flags is set.
		if (app.from_Screen
				.equalsIgnoreCase("CustomerRecActivity")) {
			  if (temp1.length() >= 1 || isGasType || isElectricType || isBoth) {
				  s1 = "chk";
			  }
			  if (temp2.length() >= 1 || isSingle || isTown || isCondo || isCondo_Apt) {
				  s2 = "chk";
			  }
			  if (temp3.length() >= 1 || isPrimary || isVacation || isOther) {
				   s3 = "chk";
			  }
			  if (temp4.length() >= 1 || isOwn || isRent) {
				   s4="chk";
			  }
			  if (temp5.length() >= 1 || isHotGas || isHotElectric) {
				   s5 = "chk";
			  }
			  if (temp6.length() >= 1) {
				  
			  }
			
		} else {
			 
			// In this branch s2 stands for own or rent and s4 for house type, the reverse of the
			// restored-record branch; since all five are required, the result is the same.
			if (isOwn) {
				s2="chk";
			} else if (isRent) {
				s2="chk";
			}
			if (isGasType) {
				s1="chk";
			} else if (isElectricType) {
				s1="chk";
			} else if (isBoth) {
				s1="chk";
			}


			if (isSingle) {
				s4="chk";
			} else if (isTown) {
				s4="chk";
			} else if (isCondo) {
				s4="chk";
			}else if (isCondo_Apt) {
				s4="chk";
			}

			if (isPrimary) {
				s3="chk";
			} else if (isVacation) {
				s3="chk";
			} else if (isOther) {
				s3="chk";
			}
			
			if (isHotGas) {
				s5="chk";
			} else if (isHotElectric) {
				s5="chk";
			}

		}
		// Requires non-blank name, account, phone, email, survey street and city, and mailing
		// street and city, and both ZIPs exactly five characters after trimming. For example, "
		// 4930 " trims to four characters and fails. Both house spinners must be past position 0.
		// Heat fuel, alternate phone and occupants are not required.
		if (!s3.equals("") && !s2.equals("")&& !s1.equals("")&& !s4.equals("")&& !s5.equals("")
				&& !customer_tel.getText().toString().trim().equals("") && !customer_zip.getText().toString().trim().equals("")
				&& customer_zip.getText().toString().trim().length()==5 &&!customer_city.getText().toString().trim().equals("")
				&& !customer_add.getText().toString().trim().equals("")
				&& !customer_tel.getText().toString().trim().equals("")
				&& !email_edt.getText().toString().trim().equals("")
				&& !customer_zip1.getText().toString().trim().equals("")
				&& customer_zip1.getText().toString().trim().length()==5 && !customer_city1.getText().toString().trim().equals("")
				&& !customer_add1.getText().toString().trim().equals("")
				&& !customer_name.getText().toString().trim().equals("")
				&& !customer_ac_no.getText().toString().trim().equals("")
				
				&& spinner_House_SquareFootage.getSelectedItemPosition() != 0
				&& spinner_House_built.getSelectedItemPosition() > 0)
		{
			
			return true;
		}
		
		return false;
	}

	/**
	 * When the detector reports the event handled, such as a fling onFling accepted, the event
	 * does not reach the views.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector.onTouchEvent(ev))
			return true;
		else
			return super.dispatchTouchEvent(ev);
	}

	/**
	 * Turns horizontal flings into page navigation: right to left moves forward, and left to right
	 * goes back.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Flings with more than 250 vertical drift are ignored as scrolls.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					return false;
				}
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					
					// Same three checks and alerts as the Next button, so a swipe and a tap on
					// Next validate alike.
					if (app.getValidEmail(email_edt.getText().toString())&& app.getValidPhoneNumber(customer_tel.getText().toString())
							&& customer_zip1.getText().toString().length()==5) {

					getAllData();
				}else{
					if(!app.getValidEmail(email_edt.getText().toString())){
						showAlertValidation("Please enter valid email address");
					}
					if (!app.getValidPhoneNumber(customer_tel.getText().toString())) {
						showAlertValidation("The phone number must be 10 digit");
					}
					if (customer_zip1.getText().toString().length()!=5) {
						showAlertValidation("The ZIP code must be 5 digit");
					}
				}
					// The swipe counts as consumed whether or not validation passed.
					return true;
					
				
				
				}

				// A left-to-right swipe of the same size and speed closes this screen after
				// clearing app.Last_form1.
				if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					app.Last_form1="";
					finish();
					return true;
				}

			} catch (Exception e) {
				// nothing
			}
			// Only a fling that matched a swipe direction is consumed. One that matched neither,
			// or threw (the exception is swallowed), passes on to the child views.
			return false;
		}

	}

	/**
	 * Serialises the page into 23 "$$$"-separated fields in a fixed order: name, account, customer
	 * type, survey street, city, state position, ZIP, phone, alternate phone, mailing street,
	 * city, state position, ZIP, hot water, heat fuel, house type, residence type, square footage
	 * position, year built position, Yes/No, occupants, T/F, email. setDataFromRec reads them by
	 * these indexes.
	 */
	private void storePageData() {

		String hotgas = "", heatFuel = "";
			
			// *************get selected hot water data*******************
			if (isHotGas) {
				hotgas = "Gas";
			} else if (isHotElectric) {
				hotgas = "Electric";
			}

			// **********get selected heat fuel data*****************
			if (HeatFuel_Btn1
					.isChecked()) {
				heatFuel = "Oil";
			} else if (HeatFuel_Btn2
					.isChecked()) {
				heatFuel = "Propane";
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

			// Spinner values are stored as positions so setDataFromRec can restore them with
			// setSelection.
			House_SquareFootage = spinner_House_SquareFootage
					.getSelectedItemPosition() + "";


			// The stored field is "Yes" for own and "No" for rent, which setDataFromRec maps back
			// to the buttons.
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

			House_built = spinner_House_built
					.getSelectedItemPosition() + "";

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
			
			Customer_State1 = spinner_state1
					.getSelectedItemPosition() + "";

			Customer_State2 = spinner_state2
					.getSelectedItemPosition() + "";

			

			StringBuilder builder = new StringBuilder();

			builder.append(customer_name.getText()
					.toString() + "" + "$$$");
			builder.append(customer_ac_no.getText()
					.toString() + "" + "$$$");
			builder.append(Customer_Type + "" + "$$$");
			builder.append(customer_add.getText() + ""
					+ "$$$");
			builder.append(customer_city.getText() + ""
					+ "$$$");
			builder.append(Customer_State1 + "" + "$$$");
			builder.append(customer_zip.getText() + ""
					+ "$$$");
			builder.append(customer_tel.getText() + ""
					+ "$$$");
			builder.append(customer_alternate_no.getText()
					+ "" + "$$$");
			builder.append(customer_add1.getText() + ""
					+ "$$$");
			builder.append(customer_city1.getText() + ""
					+ "$$$");
			builder.append(Customer_State2 + "" + "$$$");
			builder.append(customer_zip1.getText() + ""
					+ "$$$");
			builder.append(hotgas + "" + "$$$");
			builder.append(heatFuel + "" + "$$$");
			builder.append(House_typ + "" + "$$$");
			builder.append(Res_typ + "" + "$$$");
			builder.append(House_SquareFootage  + "$$$");
			builder.append(House_built + "" + "$$$");
			builder.append(Own_Rent + "" + "$$$");
			builder.append(occu_edt.getText() + "" + "$$$");
			// Records the same-address box as "T" or "F" so a restore can re-lock the mailing
			// fields.
			if (checkBox_sameAddress.isChecked()) {
				builder.append("T" + "$$$");
			} else {
				builder.append("F" + "$$$");
			}
			// Email is the last field and has no trailing separator.
			builder.append(email_edt.getText() + "");

			String data = new String(builder);
			// Last_formEE1 is what onResume restores from when the screen is reached from
			// MainActivity.
			app.setFormEE1_page_info(data);
			app.Last_formEE1 = data;
		    // insert data in table 1 for
			// Customer_Info
			// insert data in Customer_Info
			storeData(data);

		}
	

	/**
	 * Runs on every resume, including a return from the next page, so the fields are refilled from
	 * the last stored page string each time.
	 */
	@Override
	protected void onResume() {
		
		app.check_rec = false;


		// For a saved record, page one is the first "##PAGE##" section of
		// app.Total_Final_page_Temp.
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {

			String[] data = app.split(app.Total_Final_page_Temp,
					"##PAGE##");
			String str = data[0];
			setDataFromRec(str);

		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {

			// From MainActivity, the stored page is restored only when it holds more than one
			// character.
			if (app.Last_formEE1.length() > 1) {
				setDataFromRec(app.Last_formEE1);
			}

		}
		super.onResume();
	}



	/**
	 * Restores the fields from a "$$$"-joined page string in the order storePageData writes. Any
	 * exception, such as a missing index or a non-numeric position, is swallowed, so fields before
	 * the failing one stay filled and later ones keep their old values. Strings of length 0 or 1
	 * are skipped after the temp values are cleared.
	 */
	private void setDataFromRec(String data) {
		temp1 = "";
		temp2 = "";
		temp3 = "";
		temp4 = "";
		temp5 = "";
		temp6 = "";
		

		String str = data;

		if (str.length() > 1) {

			String[] res_data = app.split(str, "$$$");

			try {

				customer_name.setText(res_data[0] + "");

				customer_ac_no.setText(res_data[1] + "");

				// The raw value also goes into temp1 so isFillCheck can accept the group even when
				// no flag matched.
				temp1 = res_data[2];

				if (res_data[2].equalsIgnoreCase("Gas")) {

					isGasType = true;
				} else if (res_data[2].equalsIgnoreCase("Electric")) {

					isElectricType = true;
				}else if (res_data[2].equalsIgnoreCase("Both")) {

					isBoth = true;

				}
				
				setSelectedState1();
				
				customer_add.setText(res_data[3] + "");

				customer_city.setText(res_data[4] + "");

				// Index 5 holds a list position, so a value that is not numeric throws and stops
				// the restore here.
				spinner_state1.setSelection(Integer
						.parseInt(res_data[5]));

				customer_zip.setText(res_data[6] + "");

				customer_tel.setText(res_data[7] + "");

				customer_alternate_no.setText(res_data[8] + "");

				customer_add1.setText(res_data[9] + "");

				customer_city1.setText(res_data[10] + "");

				spinner_state2.setSelection(Integer
						.parseInt(res_data[11]));

				customer_zip1.setText(res_data[12] + "");

			

				temp5 = res_data[13];

				if (res_data[13].equalsIgnoreCase("Gas")) {

					isHotGas = true;
				} else if (res_data[13].equalsIgnoreCase("Electric")) {

					isHotElectric = true;
				}

				setSelectedState4();

				temp6 = res_data[14];

				// Heat fuel is restored through the toggles' checked state and backgrounds,
				// matching how its click handlers work.
				if (res_data[14].equalsIgnoreCase("Oil")) {

					HeatFuel_Btn1.setChecked(true);
					HeatFuel_Btn1.setBackgroundResource(R.drawable.radio_button_selected);

					HeatFuel_Btn2.setBackgroundResource(R.drawable.radio_button);
				} else if (res_data[14].equalsIgnoreCase("Propane")) {

					HeatFuel_Btn2.setChecked(true);
					HeatFuel_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
					HeatFuel_Btn1.setBackgroundResource(R.drawable.radio_button);
				}

				

				temp2 = res_data[15];

				if (res_data[15].equalsIgnoreCase("Single Family")) {

					isSingle = true;
				} else if (res_data[15].equalsIgnoreCase("Town/Row Home")) {

					isTown = true;
				} else if (res_data[15].equalsIgnoreCase("Condo")) {

					isCondo = true;
				}else if (res_data[15].equalsIgnoreCase("Condo/Apt")) {

					isCondo_Apt = true;
				}

				setSelectedState2();

				temp3 = res_data[16];

				if (res_data[16].equalsIgnoreCase("Primary Residence")) {

					isPrimary = true;
				} else if (res_data[16].equalsIgnoreCase("Vacation Home")) {

					isVacation = true;
				} else if (res_data[16].equalsIgnoreCase("Other")) {

					isOther = true;
				}

				setSelectedState3();

				spinner_House_SquareFootage
						.setSelection(Integer
								.parseInt(res_data[17]));

				spinner_House_built.setSelection(Integer
						.parseInt(res_data[18]));

				temp4 = res_data[19];

				// An empty own/rent value leaves both buttons untouched, so setSelectedState is
				// not called with neither chosen.
				if (!res_data[19].equalsIgnoreCase("")) {

					if (res_data[19].equalsIgnoreCase("Yes")) {

						own_Btn.setChecked(true);
						isOwn = true;
						isRent = false;

					} else if (res_data[19].equalsIgnoreCase("No")) {
						rent_Btn.setChecked(true);
						isRent = true;
						isOwn = false;
					}
					setSelectedState();
				}

				occu_edt.setText(res_data[20] + "");

				
				System.out.println("res_data20: T or not: "+res_data[20]);
				
				temp = res_data[21];

				// "T" only checks and locks the mailing fields; their text comes from the stored
				// mailing values at indexes 9 to 12.
				if (res_data[21].equalsIgnoreCase("T")) {
					checkBox_sameAddress.setChecked(true);

					customer_add1.setEnabled(false);
					customer_city1.setEnabled(false);
					spinner_state2.setEnabled(false);
					customer_zip1.setEnabled(false);

				} else {
					checkBox_sameAddress.setChecked(false);
					customer_add1.setEnabled(true);
					customer_city1.setEnabled(true);
					spinner_state2.setEnabled(true);
					customer_zip1.setEnabled(true);

				}
				
				email_edt.setText(res_data[22] + "");

			} catch (Exception e) {
			}

		}
		
		

	}

	/**
	 * Writes the serialised page to the database. For a saved record it replaces page one inside
	 * the combined page string; from MainActivity it inserts a new row on the first save and
	 * updates that row afterwards.
	 */
	private void storeData(String data) {

		DataHelper db = new DataHelper(getApplicationContext());

		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {

			// Page one is replaced in place, then the pages are rejoined with "##PAGE##" between
			// consecutive entries and none after the last. For example, [X, B, C] becomes
			// "X##PAGE##B##PAGE##C".
			String[] page_data = app.split(
					app.Total_Final_page_Temp, "##PAGE##");
			String temp_db = "";
			page_data[0] = data;

			for (int i = 0; i < page_data.length; i++) {

				temp_db = temp_db + page_data[i];

				if (i != page_data.length - 1) {
					temp_db = temp_db + "##PAGE##";
				}

			}

			app.Total_Final_page_Temp = temp_db;

			DataHelper cus_rec = new DataHelper(
					getApplicationContext());
			// The row is addressed by app.Total_Info_page_Position, the record position set by the
			// record list screen.
			cus_rec.update_Data_without_Status(
					app.Total_Info_page_Position + "",
					customer_name.getText().toString()
							+ "", "",
					app.getDate(), temp_db + "");

		} else if (app.from_Screen
				.equalsIgnoreCase("MainActivity")) {

			// The first save inserts a row marked "Form Incomplete" and sets isInsert to "FALSE",
			// so later saves update that row instead of adding another. The new row's identity is
			// kept in ID_FINAL_1_PAGE.
			if (app.isInsert.equalsIgnoreCase("TRUE")) {

				app.isInsert = "FALSE";

				db.insert_CustomerInfo(customer_name.getText()
						.toString() + "", "",
						app.getDate(), data + "##PAGE##",
						"EE Kit", "Form Incomplete",
						app.getDate() + app.getTime());
				app.ID_FINAL_1_PAGE = db.getIdentity() + "";
			} else if (app.isInsert.equalsIgnoreCase("FALSE")) {

				int id = db.getCurrentIndex();
				db.getSelectedRecData(id);

				try {
				db.getAllRecData();

				String temp_id = app.getID_Field().get(app.getID_Field().size() - 1);
				} catch (Exception e) {

				}
				// The update targets app.ID_FINAL_1_PAGE, the row saved by the first insert, and
				// writes this page followed by a "##PAGE##" separator.
				db.update_Data_without_Status(
						app.ID_FINAL_1_PAGE + "",
						customer_name.getText().toString()
								+ "", "", app.getDate(),
						data + "##PAGE##");

			}

		}

		// Stores the customer name on the application object after either path.
		app.Total_Info_page_Cusname = customer_name
				.getText().toString()
				+ "";

	}

	/**
	 * Reformats the phone field's text with PhoneNumberUtils and moves the cursor to the end.
	 * Returning true reports every key seen here as consumed.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

			String phoneNo = customer_tel.getText().toString();
			
			String changeFormate = String.valueOf(PhoneNumberUtils.formatNumber(phoneNo));

			customer_tel.setText(changeFormate + "");
			customer_tel.setSelection(changeFormate.length());
			
		
		return true;

	}

	/**
	 * Same dialog as showAlertValidation, used for the required-fields message.
	 */
	private void showAlert(String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * No branch acts, and returning false leaves key-up handling to the default path.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (customer_name.isFocused()) {
			
			
		} else if (customer_ac_no.isFocused()) {
			
			
		}  else if (customer_add.isFocused()) {
			
			
		} else if (customer_city.isFocused()) {
			
		
		} else if (customer_zip.isFocused()) {
			
			
		} else if (customer_tel.isFocused()) {
			
		} else if (customer_add1.isFocused()) {
			
			
		} else if (customer_city1.isFocused()) {
		
			
		} else if (customer_zip1.isFocused()) {
		
			
		} else if (occu_edt.isFocused()) {

			
		}		

		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Saving state also persists the page, so storeData writes to the database whenever the
		// system saves this activity's state.
		storePageData();
		super.onSaveInstanceState(outState);

	}
	
	/**
	 * Copies the watched field's text into the target field after each change, but only while the
	 * same-address box is checked.
	 */
	private class InputWatcher implements TextWatcher {
        EditText editText;

        public InputWatcher(EditText editText) {
            this.editText = editText;
        }

        public void afterTextChanged(Editable s) {
        	if (checkBox_sameAddress.isChecked()) {
                this.editText.setText(s);
        	}                
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            //do nothing
        }

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
    }
}
