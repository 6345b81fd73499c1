/*
 * Runs one page of a multi-page home survey. The page covers combustion appliances, CO and smoke
 * detectors, moisture and ventilation findings, and optional recommendations. Click handlers set
 * boolean flags, and the setSelectedState methods redraw toggle backgrounds from those flags, so
 * pairs and trios of ToggleButtons act as radio groups. Leaving by Next, Back or a fling first
 * builds a readable summary and an XML fragment for the shared FormApp (getAllData or
 * storeDataPrev); Home skips that step. Every exit ends in storePageData, which writes a
 * "$$$"-separated record that storeData saves to the database and setDataFromRec reads back in
 * onResume. The flags, the other_text notes and the widgets themselves are the state all of these
 * methods share.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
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
 * The activity is its own click listener only for the Next button and the home image; every other
 * widget gets an anonymous listener in onCreate.
 */
public class Home_Performance_Survey_fillable9 extends Activity implements
		View.OnClickListener {

	Button button_next;
	ImageView goHome_img;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	ViewFlipper viewFlipper;
	/**
	 * Swipe limits read by MyGestureDetector.onFling: a page change needs more than 120 px of
	 * horizontal travel, no more than 250 px of vertical drift, and a horizontal speed above 200
	 * px per second.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Slide animations loaded once in onCreate and set on viewFlipper when a fling is recognised
	 * in either direction.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	/**
	 * Each …_Btn1/_Btn2 pair is a Yes/No group, while Co_Btn1–3 and SmokeDetector_Btn1–3 are
	 * Yes/No/Inoperable groups. mos_con_chk and ven_con_chk are free checklists whose last member
	 * opens a note dialog. The recom_* toggles, coMonitorRecom, smokeDetectorRecom and otherRecom
	 * make up the recommendations section, which is usable only while recom is selected; recom and
	 * no_recom form the pair that switches it.
	 */
	ToggleButton CombustionAppliance_Btn1, CombustionAppliance_Btn2,
			Corrotion_Btn1, Corrotion_Btn2, VentingIssue_Btn1,
			VentingIssue_Btn2, SafetyConcerns_Btn1, SafetyConcerns_Btn2,
			Heater_Btn1, Heater_Btn2, Co_Btn1, Co_Btn2, Co_Btn3,
			SmokeDetector_Btn1, SmokeDetector_Btn2, SmokeDetector_Btn3,
			mos_con_chk1, mos_con_chk2, mos_con_chk3, mos_con_chk4,
			mos_con_chk5, mos_con_chk6, mos_con_chk7, mos_con_chk8,
			mos_con_chk9, ven_con_chk1, ven_con_chk2, ven_con_chk3,
			ven_con_chk4, ven_con_chk5, ven_con_chk6, ven_con_chk7,
			ven_con_chk8, recom_con_chk1, recom_con_chk2, recom_con_chk3,
			coMonitorRecom, smokeDetectorRecom, otherRecom, recom_mos_chk1,
			recom_mos_chk2, recom_mos_chk3, recom_mos_chk4, recom_mos_chk5,
			recom_mos_chk6, recom_mos_chk7, recom_ven_chk1, recom_ven_chk2,
			recom_ven_chk3, recom_ven_chk4, no_recom, recom;

	/**
	 * Free-text details, stored as field 5 of the page record and written into both the summary
	 * and the XML.
	 */
	EditText details_ed1;

	/**
	 * isYes to isYes4 hold the five Yes/No answers, with false read as No by the summary and XML.
	 * isYes5/isNo5/isOperable1 and isYes6/isNo6/isOperable2 hold the CO and smoke answers; a click
	 * leaves exactly one of each trio true. isObserved and isNorecommend mirror the recom and
	 * no_recom pair.
	 */
	private boolean isObserved = false, isNorecommend = false, isYes = false,
			isYes1 = false, isYes2 = false, isYes3 = false, isYes4 = false,
			isYes5, isNo5, isOperable1, isYes6, isNo6, isOperable2;

	/**
	 * Text forms of the answers, reassigned by getAllData, storeDataPrev and storePageData just
	 * before each of them writes the values out.
	 */
	private String CombustionAppliance, Corrotion, VentingIssue,
			SafetyConcerns, Heaters, CO, SmokeDetector;

	/**
	 * isFirstRecom to isThirdRecom pick one of three general recommendations, and the …1 flags
	 * pick CO monitor, smoke detector or other. Each click makes its own flag the only true one of
	 * its three. setSelectedState clears all six when recommendations are switched off.
	 */
	private boolean isFirstRecom = false, isSecondRecom = false,
			isThirdRecom = false, isFirstRecom1 = false,
			isSecondRecom1 = false, isThirdRecom1 = false;

	/**
	 * Notes typed into the dialogs: other_text1 for mos_con_chk8, 2 for mos_con_chk9, 3 for
	 * ven_con_chk8, 5 for recom_mos_chk7 and 6 for recom_ven_chk4. Unchecking a toggle keeps its
	 * note. All six are always written as fields 16 to 21 of the page record.
	 */
	private String other_text1 = "", other_text2 = "", other_text3 = "",
			other_text4 = "", other_text5 = "", other_text6 = "";

	/**
	 * Application object shared by all survey pages; it holds the per-page strings, the origin
	 * screen in from_Screen, and the row details that storeData needs.
	 */
	FormApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_sum_rpt9);
		app = (FormApp) getApplicationContext();

		// Both buttons route to this class's onClick, which tells them apart by view id.
		button_next = (Button) findViewById(R.id.next_9_btn);
		button_next.setOnClickListener(this);
		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper9);

		slideLeftIn = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// The detector is fed from dispatchTouchEvent, so flings are seen before any child view
		// handles the touch.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				return gestureDetector.onTouchEvent(event);
			}
		};
		

		// Views are looked up here once, so every handler and serialiser below assumes these
		// fields are non-null after onCreate.
		CombustionAppliance_Btn1 = (ToggleButton) this
				.findViewById(R.id.combustion_appliances_Btn1);
		CombustionAppliance_Btn2 = (ToggleButton) this
				.findViewById(R.id.combustion_appliances_Btn2);

		// Whatever checked state the click leaves on Btn1, it records Yes. Btn2 is unchecked
		// first, then setSelectedState1 forces Btn1 checked, so exactly one of the pair ends
		// checked. Every Yes/No pair below repeats this pattern with its own flag and redraw
		// method.
		CombustionAppliance_Btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CombustionAppliance_Btn2.setChecked(false);
				if (CombustionAppliance_Btn1.isChecked()) {
					isYes = true;
					setSelectedState1();
				} else if (!CombustionAppliance_Btn1.isChecked()) {
					isYes = true;
					setSelectedState1();
				} else {
					isYes = false;
					setSelectedState1();
				}
			}
		});

		// Any click on Btn2 records No. setSelectedState1 re-checks Btn2 even when the click
		// itself toggled it off, so a second tap cannot leave the pair empty.
		CombustionAppliance_Btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CombustionAppliance_Btn1.setChecked(false);
				if (CombustionAppliance_Btn2.isChecked()) {
					isYes = false;
					setSelectedState1();
				} else if (!CombustionAppliance_Btn2.isChecked()) {
					isYes = false;
					setSelectedState1();
				} else {
					isYes = true;
					setSelectedState1();
				}
			}
		});

		Corrotion_Btn1 = (ToggleButton) this
				.findViewById(R.id.Signs_of_Spillage_or_Corrosion_Btn1);
		Corrotion_Btn2 = (ToggleButton) this
				.findViewById(R.id.Signs_of_Spillage_or_Corrosion_Btn2);

		// Corrosion pair, state in isYes1 and redrawn by setSelectedState2.
		Corrotion_Btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Corrotion_Btn2.setChecked(false);
				if (Corrotion_Btn1.isChecked()) {
					isYes1 = true;
					setSelectedState2();
				} else if (!Corrotion_Btn1.isChecked()) {
					isYes1 = true;
					setSelectedState2();
				} else {
					isYes1 = false;
					setSelectedState2();
				}
			}
		});

		Corrotion_Btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Corrotion_Btn1.setChecked(false);
				if (Corrotion_Btn2.isChecked()) {
					isYes1 = false;
					setSelectedState2();
				} else if (!Corrotion_Btn2.isChecked()) {
					isYes1 = false;
					setSelectedState2();
				} else {
					isYes1 = true;
					setSelectedState2();
				}
			}
		});

		VentingIssue_Btn1 = (ToggleButton) this
				.findViewById(R.id.Signs_of_Venting_Issues_Btn1);
		VentingIssue_Btn2 = (ToggleButton) this
				.findViewById(R.id.Signs_of_Venting_Issues_Btn2);

		// Venting pair, state in isYes2 and redrawn by setSelectedState3.
		VentingIssue_Btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				VentingIssue_Btn2.setChecked(false);
				if (VentingIssue_Btn1.isChecked()) {
					isYes2 = true;
					setSelectedState3();
				} else if (!VentingIssue_Btn1.isChecked()) {
					isYes2 = true;
					setSelectedState3();
				} else {
					isYes2 = false;
					setSelectedState3();
				}
			}
		});

		VentingIssue_Btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				VentingIssue_Btn1.setChecked(false);
				if (VentingIssue_Btn2.isChecked()) {
					isYes2 = false;
					setSelectedState3();
				} else if (!VentingIssue_Btn2.isChecked()) {
					isYes2 = false;
					setSelectedState3();
				} else {
					isYes2 = true;
					setSelectedState3();
				}
			}
		});

		SafetyConcerns_Btn1 = (ToggleButton) this
				.findViewById(R.id.Safety_Concerns_Btn1);
		SafetyConcerns_Btn2 = (ToggleButton) this
				.findViewById(R.id.Safety_Concerns_Btn2);

		// Safety pair, state in isYes3 and redrawn by setSelectedState4.
		SafetyConcerns_Btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SafetyConcerns_Btn2.setChecked(false);
				if (SafetyConcerns_Btn1.isChecked()) {
					isYes3 = true;
					setSelectedState4();
				} else if (!SafetyConcerns_Btn1.isChecked()) {
					isYes3 = true;
					setSelectedState4();
				} else {
					isYes3 = false;
					setSelectedState4();
				}
			}
		});

		SafetyConcerns_Btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SafetyConcerns_Btn1.setChecked(false);
				if (SafetyConcerns_Btn2.isChecked()) {
					isYes3 = false;
					setSelectedState4();
				} else if (!SafetyConcerns_Btn2.isChecked()) {
					isYes3 = false;
					setSelectedState4();
				} else {
					isYes3 = true;
					setSelectedState4();
				}
			}
		});

		Heater_Btn1 = (ToggleButton) this.findViewById(R.id.Heaters_Btn1);
		Heater_Btn2 = (ToggleButton) this.findViewById(R.id.Heaters_Btn2);

		// Heater pair, state in isYes4 and redrawn by setSelectedState5.
		Heater_Btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Heater_Btn2.setChecked(false);
				if (Heater_Btn1.isChecked()) {
					isYes4 = true;
					setSelectedState5();
				} else if (!Heater_Btn1.isChecked()) {
					isYes4 = true;
					setSelectedState5();
				} else {
					isYes4 = false;
					setSelectedState5();
				}
			}
		});

		Heater_Btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Heater_Btn1.setChecked(false);
				if (Heater_Btn2.isChecked()) {
					isYes4 = false;
					setSelectedState5();
				} else if (!Heater_Btn2.isChecked()) {
					isYes4 = false;
					setSelectedState5();
				} else {
					isYes4 = true;
					setSelectedState5();
				}
			}
		});

		Co_Btn1 = (ToggleButton) this.findViewById(R.id.CO_Btn1);

		// Three-way CO group: a click on any of its buttons makes that button's flag the only true
		// one of isYes5, isNo5 and isOperable1. The buttons' checked states are not synchronised
		// here or in setSelectedState6, so only the flags and the backgrounds mark the choice. For
		// that reason storePageData reads this group from the flags rather than from the buttons.
		Co_Btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Co_Btn1.isChecked()) {
					isYes5 = true;
					isNo5 = false;
					isOperable1 = false;
					setSelectedState6();
				} else if (!Co_Btn1.isChecked()) {
					isYes5 = true;
					isNo5 = false;
					isOperable1 = false;
					setSelectedState6();
				} else {
					isYes5 = false;
					setSelectedState6();
				}
			}
		});

		Co_Btn2 = (ToggleButton) this.findViewById(R.id.CO_Btn2);

		// Choosing No clears the other two CO flags so setSelectedState6, which tests them in
		// order, draws No.
		Co_Btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Co_Btn2.isChecked()) {
					isNo5 = true;
					isYes5 = false;
					isOperable1 = false;
					setSelectedState6();
				} else if (!Co_Btn2.isChecked()) {
					isNo5 = true;
					isYes5 = false;
					isOperable1 = false;
					setSelectedState6();
				} else {
					isNo5 = false;
					setSelectedState6();
				}
			}
		});

		Co_Btn3 = (ToggleButton) this.findViewById(R.id.CO_Btn3);

		// Inoperable clears Yes and No for the same reason.
		Co_Btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Co_Btn3.isChecked()) {
					isOperable1 = true;
					isYes5 = false;
					isNo5 = false;
					setSelectedState6();
				} else if (!Co_Btn3.isChecked()) {
					isOperable1 = true;
					isYes5 = false;
					isNo5 = false;
					setSelectedState6();
				} else {
					isOperable1 = false;
					setSelectedState6();
				}
			}
		});

		SmokeDetector_Btn1 = (ToggleButton) this
				.findViewById(R.id.Smoke_Detector_Btn1);

		// Smoke detector trio, the same pattern as the CO group, using isYes6, isNo6 and
		// isOperable2 and redrawn by setSelectedState7.
		SmokeDetector_Btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (SmokeDetector_Btn1.isChecked()) {
					isYes6 = true;
					isNo6 = false;
					isOperable2 = false;
					setSelectedState7();
				} else if (!SmokeDetector_Btn1.isChecked()) {
					isYes6 = true;
					isNo6 = false;
					isOperable2 = false;
					setSelectedState7();
				} else {
					isYes6 = false;
					setSelectedState7();
				}
			}
		});

		SmokeDetector_Btn2 = (ToggleButton) this
				.findViewById(R.id.Smoke_Detector_Btn2);

		SmokeDetector_Btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (SmokeDetector_Btn2.isChecked()) {
					isNo6 = true;
					isYes6 = false;
					isOperable2 = false;
					setSelectedState7();
				} else if (!SmokeDetector_Btn2.isChecked()) {
					isNo6 = true;
					isYes6 = false;
					isOperable2 = false;
					setSelectedState7();
				} else {
					isNo6 = false;
					setSelectedState7();
				}
			}
		});

		SmokeDetector_Btn3 = (ToggleButton) this
				.findViewById(R.id.Smoke_Detector_Btn3);

		SmokeDetector_Btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (SmokeDetector_Btn3.isChecked()) {
					isOperable2 = true;
					isYes6 = false;
					isNo6 = false;
					setSelectedState7();
				} else if (!SmokeDetector_Btn3.isChecked()) {
					isOperable2 = true;
					isYes6 = false;
					isNo6 = false;
					setSelectedState7();
				} else {
					isOperable2 = false;
					setSelectedState7();
				}
			}
		});

		// Moisture checklist toggles 1–7 have no listener; their checked states are read directly
		// when the page is serialised.
		mos_con_chk1 = (ToggleButton) this
				.findViewById(R.id.Moisture_Or_Durability_check1);
	

		mos_con_chk2 = (ToggleButton) this
				.findViewById(R.id.Moisture_Or_Durability_check2);
		
		mos_con_chk3 = (ToggleButton) this
				.findViewById(R.id.Moisture_Or_Durability_check3);
		mos_con_chk4 = (ToggleButton) this
				.findViewById(R.id.Moisture_Or_Durability_check4);
		mos_con_chk5 = (ToggleButton) this
				.findViewById(R.id.Moisture_Or_Durability_check5);
		mos_con_chk6 = (ToggleButton) this
				.findViewById(R.id.Moisture_Or_Durability_check6);
		mos_con_chk7 = (ToggleButton) this
				.findViewById(R.id.Moisture_Or_Durability_check7);
		mos_con_chk8 = (ToggleButton) this
				.findViewById(R.id.Moisture_Or_Durability_check8);

		// The note dialog opens only when the click leaves the toggle checked. Unchecking it keeps
		// other_text1, but getAllData then leaves the note out of the summary and XML.
		mos_con_chk8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (mos_con_chk8.isChecked()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							Home_Performance_Survey_fillable9.this);

					alert.setTitle("Please enter notes");
					alert.setMessage("");

					final EditText input = new EditText(
							Home_Performance_Survey_fillable9.this);

					// Notes are limited to 20 characters by the length filter.
					InputFilter maxLengthFilter1 = new InputFilter.LengthFilter(
							20);
					input.setFilters(new InputFilter[] { maxLengthFilter1 });
					// Pre-filled with the last saved note, so checking the toggle again edits that
					// note rather than starting blank.
					input.setText(other_text1);

					alert.setView(input);
					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									input.getText();

									// Only OK stores the text. Cancel, or dismissing the dialog,
									// keeps the previous note while the toggle stays checked.
									other_text1 = input.getText().toString();

								}
							});

					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});

					alert.show();

				}

			}
		});
		
		mos_con_chk9 = (ToggleButton) this
				.findViewById(R.id.Moisture_Or_Durability_check9);

		
		// Same note dialog as above, storing into other_text2.
		mos_con_chk9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mos_con_chk9.isChecked()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							Home_Performance_Survey_fillable9.this);

					alert.setTitle("");
					alert.setMessage("Please enter notes");

					final EditText input = new EditText(
							Home_Performance_Survey_fillable9.this);

					InputFilter maxLengthFilter1 = new InputFilter.LengthFilter(
							20);
					input.setFilters(new InputFilter[] { maxLengthFilter1 });
					input.setText(other_text2);

					alert.setView(input);
					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									input.getText();

									other_text2 = input.getText().toString();

								}
							});

					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});

					alert.show();

				}
			}
		});
		
		details_ed1 = (EditText) this
				.findViewById(R.id.Details_edt1);

		// Ventilation checklist toggles 1–7 are read only when the page is serialised; number 8
		// carries a note.
		ven_con_chk1 = (ToggleButton) this
				.findViewById(R.id.Ventilation_check1);
		
		ven_con_chk2 = (ToggleButton) this
				.findViewById(R.id.Ventilation_check2);
		
		ven_con_chk3 = (ToggleButton) this
				.findViewById(R.id.Ventilation_check3);
		ven_con_chk4 = (ToggleButton) this
				.findViewById(R.id.Ventilation_check4);
		ven_con_chk5 = (ToggleButton) this
				.findViewById(R.id.Ventilation_check5);
		ven_con_chk6 = (ToggleButton) this
				.findViewById(R.id.Ventilation_check6);
		ven_con_chk7 = (ToggleButton) this
				.findViewById(R.id.Ventilation_check7);
		ven_con_chk8 = (ToggleButton) this
				.findViewById(R.id.Ventilation_check8);

		// Same note dialog, storing into other_text3.
		ven_con_chk8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (ven_con_chk8.isChecked()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							Home_Performance_Survey_fillable9.this);

					alert.setTitle("");
					alert.setMessage("Please enter notes");

					final EditText input = new EditText(
							Home_Performance_Survey_fillable9.this);

					InputFilter maxLengthFilter1 = new InputFilter.LengthFilter(
							20);
					input.setFilters(new InputFilter[] { maxLengthFilter1 });
					input.setText(other_text3);

					alert.setView(input);
					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									input.getText();

									other_text3 = input.getText().toString();

								}
							});

					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});

					alert.show();

				}
			}
		});

		// Six recommendation toggles in two three-way groups: recom_chk1–3 for general advice, and
		// recom_chk4–6 for CO monitor, smoke detector or other.
		recom_con_chk1 = (ToggleButton) this
				.findViewById(R.id.recom_chk1);
		
		recom_con_chk2 = (ToggleButton) this
				.findViewById(R.id.recom_chk2);
		
		recom_con_chk3 = (ToggleButton) this
				.findViewById(R.id.recom_chk3);

		coMonitorRecom = (ToggleButton) this
				.findViewById(R.id.recom_chk4);
		
		smokeDetectorRecom = (ToggleButton) this
				.findViewById(R.id.recom_chk5);
		
		otherRecom = (ToggleButton) this
				.findViewById(R.id.recom_chk6);

		// The clicked option becomes the only true flag among the three general choices, and
		// setSelectedState8 redraws their backgrounds. As with the CO group, checked states are
		// left as the click made them; only the flags are serialised.
		recom_con_chk1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (recom_con_chk1.isChecked()) {
					isFirstRecom = true;
					isSecondRecom = false;
					isThirdRecom = false;
					setSelectedState8();
				} else if (!recom_con_chk1.isChecked()) {
					isFirstRecom = true;
					isSecondRecom = false;
					isThirdRecom = false;
					setSelectedState8();
				} else {
					isFirstRecom = false;
					setSelectedState8();
				}

			}
		});

		recom_con_chk2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (recom_con_chk2.isChecked()) {
					isSecondRecom = true;
					isFirstRecom=false;
					isThirdRecom=false;
					setSelectedState8();
				} else if (!recom_con_chk2.isChecked()) {
					isSecondRecom = true;
					isFirstRecom=false;
					isThirdRecom=false;
					setSelectedState8();
				} else {
					isSecondRecom=false;
					setSelectedState8();
				}

			}
		});

		recom_con_chk3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (recom_con_chk3.isChecked()) {
					isThirdRecom = true;
					isFirstRecom=false;
					isSecondRecom=false;
					setSelectedState8();
				} else if (!recom_con_chk3.isChecked()) {
					isThirdRecom = true;
					isFirstRecom=false;
					isSecondRecom=false;
					setSelectedState8();
				} else {
					isThirdRecom=false;
					setSelectedState8();
				}

			}
		});

		// Second group, redrawn by setSelectedState9. Its flags give the CO monitor and smoke
		// detector text in getAllData.
		coMonitorRecom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (coMonitorRecom.isChecked()) {
					isFirstRecom1 = true;
					isSecondRecom1 = false;
					isThirdRecom1 = false;
					setSelectedState9();
				} else if (!coMonitorRecom.isChecked()) {
					isFirstRecom1 = true;
					isSecondRecom1 = false;
					isThirdRecom1 = false;
					setSelectedState9();
				} else {
					isFirstRecom1=false;
					setSelectedState9();
				}

			}
		});

		smokeDetectorRecom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (smokeDetectorRecom.isChecked()) {
					isSecondRecom1 = true;
					isFirstRecom1=false;
					isThirdRecom1=false;
					setSelectedState9();
				} else if (!smokeDetectorRecom.isChecked()) {
					isSecondRecom1 = true;
					isFirstRecom1=false;
					isThirdRecom1=false;
					setSelectedState9();
				} else {
					isSecondRecom1=false;
					setSelectedState9();
				}

			}
		});

		otherRecom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (otherRecom.isChecked()) {
					isThirdRecom1 = true;
					isFirstRecom1=false;
					isSecondRecom1=false;
					setSelectedState9();
				} else if (!otherRecom.isChecked()) {
					isThirdRecom1 = true;
					isFirstRecom1=false;
					isSecondRecom1=false;
					setSelectedState9();
				} else {
					isThirdRecom1=false;
					setSelectedState9();
				}

			}
		});

		// Moisture recommendation checklist; chk7 carries a note instead of a label.
		recom_mos_chk1 = (ToggleButton) this
				.findViewById(R.id.Moisture_recom_durability_check1);
		recom_mos_chk2 = (ToggleButton) this
				.findViewById(R.id.Moisture_recom_durability_check2);
		recom_mos_chk3 = (ToggleButton) this
				.findViewById(R.id.Moisture_recom_durability_check3);
		recom_mos_chk4 = (ToggleButton) this
				.findViewById(R.id.Moisture_recom_durability_check4);
		recom_mos_chk5 = (ToggleButton) this
				.findViewById(R.id.Moisture_recom_durability_check5);
		recom_mos_chk6 = (ToggleButton) this
				.findViewById(R.id.Moisture_recom_durability_check6);
		recom_mos_chk7 = (ToggleButton) this
				.findViewById(R.id.Moisture_recom_durability_check7);
		

		// Same note dialog, storing into other_text5.
		recom_mos_chk7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (recom_mos_chk7.isChecked()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							Home_Performance_Survey_fillable9.this);

					alert.setTitle("");
					alert.setMessage("Please enter notes");

					final EditText input = new EditText(
							Home_Performance_Survey_fillable9.this);

					InputFilter maxLengthFilter1 = new InputFilter.LengthFilter(
							20);
					input.setFilters(new InputFilter[] { maxLengthFilter1 });
					input.setText(other_text5);

					alert.setView(input);
					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									input.getText();

									other_text5 = input.getText().toString();

								}
							});

					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});

					alert.show();

				}

			}
		});

		// Venting recommendation checklist; chk4 carries a note.
		recom_ven_chk1 = (ToggleButton) this
				.findViewById(R.id.Venting_check1);
		recom_ven_chk2 = (ToggleButton) this
				.findViewById(R.id.Venting_check2);
		recom_ven_chk3 = (ToggleButton) this
				.findViewById(R.id.Venting_check3);
		recom_ven_chk4 = (ToggleButton) this
				.findViewById(R.id.Venting_check4);
			
		
		// Same note dialog, storing into other_text6.
		recom_ven_chk4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (recom_ven_chk4.isChecked()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							Home_Performance_Survey_fillable9.this);

					alert.setTitle("");
					alert.setMessage("Please enter notes");

					final EditText input = new EditText(
							Home_Performance_Survey_fillable9.this);

					InputFilter maxLengthFilter1 = new InputFilter.LengthFilter(
							20);
					input.setFilters(new InputFilter[] { maxLengthFilter1 });
					input.setText(other_text6);

					alert.setView(input);
					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									input.getText();

									other_text6 = input.getText().toString();

								}
							});

					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});

					alert.show();

				}
			}
		});
		
		no_recom = (ToggleButton) this.findViewById(R.id.radio_2);
		// Any click selects no recommendations. setSelectedState then unchecks recom and clears
		// and disables the whole recommendations section.
		no_recom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (no_recom.isChecked()) {
					isNorecommend = true;
					isObserved = false;
					setSelectedState();
				} else if (!no_recom.isChecked()) {
					isNorecommend = true;
					isObserved = false;
					setSelectedState();
				} else {
					isNorecommend = false;
					isObserved = true;
					setSelectedState();
				}
			}
		});

		recom = (ToggleButton) this.findViewById(R.id.radio_1);
		// Any click selects recom, and setSelectedState enables all seventeen recommendation
		// toggles.
		recom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (recom.isChecked()) {
					isObserved = true;
					isNorecommend = false;
					setSelectedState();

				} else if (!recom.isChecked()) {
					isObserved = true;
					isNorecommend = false;
					setSelectedState();
				} else {
					isObserved = false;
					isNorecommend = true;
					setSelectedState();
				}
			}
		});

		// The recommendation section starts disabled. setSelectedState enables it only when
		// isObserved is true, either after a click on recom or when a restored record has T in
		// field 14.
		recom_con_chk1.setEnabled(false);
		recom_con_chk2.setEnabled(false);
		recom_con_chk3.setEnabled(false);
		coMonitorRecom.setEnabled(false);
		smokeDetectorRecom.setEnabled(false);
		otherRecom.setEnabled(false);
		recom_mos_chk1.setEnabled(false);
		recom_mos_chk2.setEnabled(false);
		recom_mos_chk3.setEnabled(false);
		recom_mos_chk4.setEnabled(false);
		recom_mos_chk5.setEnabled(false);
		recom_mos_chk6.setEnabled(false);
		recom_mos_chk7.setEnabled(false);
		recom_ven_chk1.setEnabled(false);
		recom_ven_chk2.setEnabled(false);
		recom_ven_chk3.setEnabled(false);
		recom_ven_chk4.setEnabled(false);

	}

	/**
	 * Redraws the recom/no_recom pair and switches the recommendations section on or off. The two
	 * flags are tested separately, so callers must set them as a complementary pair, as every
	 * caller in this class does.
	 */
	public void setSelectedState() {
		if (isNorecommend) {
			no_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			no_recom.setChecked(true);

		} else if (!isNorecommend) {
			no_recom.setBackgroundResource(R.drawable.radio_button1);
			no_recom.setChecked(false);
		}

		if (isObserved) {
			recom.setBackgroundResource(R.drawable.radio_button_selected1);
			recom.setChecked(true);

			// enable recommendation toggle button

			recom_con_chk1.setEnabled(true);
			// Only the enabled state changes here. Previously chosen options and their flags are
			// kept, and setSelectedState8 and setSelectedState9 are not called.
			recom_con_chk2.setEnabled(true);
			recom_con_chk3.setEnabled(true);

			coMonitorRecom.setEnabled(true);
			smokeDetectorRecom.setEnabled(true);
			otherRecom.setEnabled(true);

			recom_mos_chk1.setEnabled(true);
			recom_mos_chk2.setEnabled(true);
			recom_mos_chk3.setEnabled(true);
			recom_mos_chk4.setEnabled(true);
			recom_mos_chk5.setEnabled(true);
			recom_mos_chk6.setEnabled(true);
			recom_mos_chk7.setEnabled(true);

			recom_ven_chk1.setEnabled(true);
			recom_ven_chk2.setEnabled(true);
			recom_ven_chk3.setEnabled(true);
			recom_ven_chk4.setEnabled(true);

		} else if (!isObserved) {
			recom.setBackgroundResource(R.drawable.radio_button1);
			recom.setChecked(false);

			isFirstRecom = false;
			isSecondRecom = false;
			isThirdRecom = false;
			isFirstRecom1 = false;
			isSecondRecom1 = false;
			isThirdRecom1 = false;

			// disable recommendation toggle button

			recom_con_chk1.setEnabled(false);
			recom_con_chk2.setEnabled(false);
			recom_con_chk3.setEnabled(false);

			coMonitorRecom.setEnabled(false);
			smokeDetectorRecom.setEnabled(false);
			otherRecom.setEnabled(false);

			recom_con_chk1.setBackgroundResource(R.drawable.radio_button);
			recom_con_chk2.setBackgroundResource(R.drawable.radio_button);
			recom_con_chk3.setBackgroundResource(R.drawable.radio_button);

			coMonitorRecom.setBackgroundResource(R.drawable.radio_button);
			smokeDetectorRecom.setBackgroundResource(R.drawable.radio_button);
			otherRecom.setBackgroundResource(R.drawable.radio_button);

			recom_mos_chk1.setEnabled(false);
			recom_mos_chk2.setEnabled(false);
			recom_mos_chk3.setEnabled(false);
			recom_mos_chk4.setEnabled(false);
			recom_mos_chk5.setEnabled(false);
			recom_mos_chk6.setEnabled(false);
			recom_mos_chk7.setEnabled(false);

			recom_ven_chk1.setEnabled(false);
			recom_ven_chk2.setEnabled(false);
			recom_ven_chk3.setEnabled(false);
			recom_ven_chk4.setEnabled(false);

			recom_con_chk1.setChecked(false);
			recom_con_chk2.setChecked(false);
			recom_con_chk3.setChecked(false);

			coMonitorRecom.setChecked(false);
			smokeDetectorRecom.setChecked(false);
			otherRecom.setChecked(false);

			recom_mos_chk1.setChecked(false);
			recom_mos_chk2.setChecked(false);
			recom_mos_chk3.setChecked(false);
			recom_mos_chk4.setChecked(false);
			recom_mos_chk5.setChecked(false);
			recom_mos_chk6.setChecked(false);
			recom_mos_chk7.setChecked(false);

			recom_ven_chk1.setChecked(false);
			recom_ven_chk2.setChecked(false);
			recom_ven_chk3.setChecked(false);
			recom_ven_chk4.setChecked(false);

		}

	}

	/**
	 * Draws the combustion pair from isYes, giving the chosen button the selected background and
	 * checked state and the other a plain background. Neither branch unchecks the other button, so
	 * callers do that themselves, as the click handlers do.
	 */
	public void setSelectedState1() {
		if (isYes) {
			CombustionAppliance_Btn1
					.setBackgroundResource(R.drawable.radio_button_selected);
			CombustionAppliance_Btn1.setChecked(true);
			CombustionAppliance_Btn2
					.setBackgroundResource(R.drawable.radio_button);
		} else if (!isYes) {
			CombustionAppliance_Btn2.setChecked(true);
			CombustionAppliance_Btn1
					.setBackgroundResource(R.drawable.radio_button);
			CombustionAppliance_Btn2
					.setBackgroundResource(R.drawable.radio_button_selected);
		}
	}

	/**
	 * Same drawing for the corrosion pair from isYes1.
	 */
	public void setSelectedState2() {
		if (isYes1) {
			Corrotion_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			Corrotion_Btn1.setChecked(true);
			Corrotion_Btn2.setBackgroundResource(R.drawable.radio_button);
		} else if (!isYes1) {
			Corrotion_Btn2.setChecked(true);
			Corrotion_Btn1.setBackgroundResource(R.drawable.radio_button);
			Corrotion_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
		}
	}

	/**
	 * Same drawing for the venting pair from isYes2.
	 */
	public void setSelectedState3() {
		if (isYes2) {
			VentingIssue_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			VentingIssue_Btn1.setChecked(true);
			VentingIssue_Btn2.setBackgroundResource(R.drawable.radio_button);
		} else if (!isYes2) {
			VentingIssue_Btn2.setChecked(true);
			VentingIssue_Btn1.setBackgroundResource(R.drawable.radio_button);
			VentingIssue_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
		}
	}

	/**
	 * Same drawing for the safety pair from isYes3.
	 */
	public void setSelectedState4() {
		if (isYes3) {
			SafetyConcerns_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			SafetyConcerns_Btn1.setChecked(true);
			SafetyConcerns_Btn2.setBackgroundResource(R.drawable.radio_button);
		} else if (!isYes3) {
			SafetyConcerns_Btn2.setChecked(true);
			SafetyConcerns_Btn1.setBackgroundResource(R.drawable.radio_button);
			SafetyConcerns_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
		}
	}

	/**
	 * Same drawing for the heater pair from isYes4.
	 */
	public void setSelectedState5() {
		if (isYes4) {
			Heater_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			Heater_Btn1.setChecked(true);
			Heater_Btn2.setBackgroundResource(R.drawable.radio_button);
		} else if (!isYes4) {
			Heater_Btn2.setChecked(true);
			Heater_Btn1.setBackgroundResource(R.drawable.radio_button);
			Heater_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
		}
	}

	/**
	 * Draws the CO trio from the first true flag in the order isYes5, isNo5, isOperable1. If all
	 * three are false, nothing is redrawn. Unlike the pairs, this sets backgrounds only.
	 */
	public void setSelectedState6() {
		if (isYes5) {
			Co_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			Co_Btn2.setBackgroundResource(R.drawable.radio_button);
			Co_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isNo5) {
			Co_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			Co_Btn1.setBackgroundResource(R.drawable.radio_button);
			Co_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isOperable1) {
			Co_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			Co_Btn2.setBackgroundResource(R.drawable.radio_button);
			Co_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Same drawing for the smoke trio from isYes6, isNo6 and isOperable2.
	 */
	public void setSelectedState7() {
		if (isYes6) {
			SmokeDetector_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			SmokeDetector_Btn2.setBackgroundResource(R.drawable.radio_button);
			SmokeDetector_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isNo6) {
			SmokeDetector_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			SmokeDetector_Btn1.setBackgroundResource(R.drawable.radio_button);
			SmokeDetector_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isOperable2) {
			SmokeDetector_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			SmokeDetector_Btn2.setBackgroundResource(R.drawable.radio_button);
			SmokeDetector_Btn1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Backgrounds of the three general recommendation toggles come from the first true flag. All
	 * false leaves them unchanged, which is why setSelectedState resets these backgrounds itself
	 * when turning the section off.
	 */
	public void setSelectedState8() {
		if (isFirstRecom) {
			recom_con_chk1.setBackgroundResource(R.drawable.radio_button_selected);
			recom_con_chk2.setBackgroundResource(R.drawable.radio_button);
			recom_con_chk3.setBackgroundResource(R.drawable.radio_button);

		} else if (isSecondRecom) {
			recom_con_chk2.setBackgroundResource(R.drawable.radio_button_selected);
			recom_con_chk1.setBackgroundResource(R.drawable.radio_button);
			recom_con_chk3.setBackgroundResource(R.drawable.radio_button);
		} else if (isThirdRecom) {
			recom_con_chk3.setBackgroundResource(R.drawable.radio_button_selected);
			recom_con_chk2.setBackgroundResource(R.drawable.radio_button);
			recom_con_chk1.setBackgroundResource(R.drawable.radio_button);
		}

	}

	/**
	 * Same drawing for the CO monitor, smoke detector and other recommendation toggles.
	 */
	public void setSelectedState9() {
		if (isFirstRecom1) {
			coMonitorRecom.setBackgroundResource(R.drawable.radio_button_selected);
			smokeDetectorRecom.setBackgroundResource(R.drawable.radio_button);
			otherRecom.setBackgroundResource(R.drawable.radio_button);

		} else if (isSecondRecom1) {
			smokeDetectorRecom.setBackgroundResource(R.drawable.radio_button_selected);
			coMonitorRecom.setBackgroundResource(R.drawable.radio_button);
			otherRecom.setBackgroundResource(R.drawable.radio_button);
		} else if (isThirdRecom1) {
			otherRecom.setBackgroundResource(R.drawable.radio_button_selected);
			smokeDetectorRecom.setBackgroundResource(R.drawable.radio_button);
			coMonitorRecom.setBackgroundResource(R.drawable.radio_button);
		}

	}

	/**
	 * Next saves the summary, the XML and, through getAllData, the page record, then opens page 10
	 * on top of this page, so Back from there returns here. Home saves only the page record.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.next_9_btn:
			getAllData();
			Intent mainIntent = new Intent(
					Home_Performance_Survey_fillable9.this,
					Home_Performance_Survey_fillable10.class);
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
	 * Clears app.Last_form9, which storePageData has just set, so a later visit from MainActivity
	 * finds nothing to restore from memory. The database row and preferences still hold the
	 * record. FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes the
	 * activities above it.
	 */
	public void goHome() {
		app.Last_form9 = "";
		final Intent intent = new Intent(getApplicationContext(),
				MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Builds two outputs from the current flags and widgets: a plain-text summary for
	 * app.setForm8_info and an XML item for section 9 for app.setTemp_formHPS9. It then saves the
	 * page record. storeDataPrev repeats these steps exactly, so any change to either output must
	 * be made in both.
	 */
	private void getAllData() {
		
		String checkBox_mos_str = "", str_interior = "", str_other2 = "";
		
		// A checked toggle contributes the label it currently shows, which for a ToggleButton is
		// its on-text, followed by a comma. Example: checked toggles labelled A and B give "A,B,".
		if (mos_con_chk1.isChecked()) {

			checkBox_mos_str += mos_con_chk1.getText().toString() + ",";
		}

		if (mos_con_chk2.isChecked()) {

			checkBox_mos_str += mos_con_chk2.getText().toString() + ",";
		}

		if (mos_con_chk3.isChecked()) {

			checkBox_mos_str += mos_con_chk3.getText().toString() + ",";
		}

		if (mos_con_chk4.isChecked()) {

			checkBox_mos_str += mos_con_chk4.getText().toString() + ",";
		}

		if (mos_con_chk5.isChecked()) {

			checkBox_mos_str += mos_con_chk5.getText().toString() + ",";
		}

		if (mos_con_chk6.isChecked()) {

			checkBox_mos_str += mos_con_chk6.getText().toString() + ",";
		}

		if (mos_con_chk7.isChecked()) {

			checkBox_mos_str += mos_con_chk7.getText().toString() + ",";
		}

		// The note toggles contribute their dialog text instead of a label, kept in separate
		// strings so the notes become their own summary lines and XML values.
		if (mos_con_chk8.isChecked()) {

			str_interior += other_text1;
		}

		if (mos_con_chk9.isChecked()) {

			str_other2 += other_text2;
		}
		
		// Same label list for the ventilation checklist, with ven_con_chk8's note kept separately.
		String checkBox_ven_str = "", str_other3 = "";

		if (ven_con_chk1.isChecked()) {

			checkBox_ven_str += ven_con_chk1.getText().toString() + ",";
		}

		if (ven_con_chk2.isChecked()) {

			checkBox_ven_str += ven_con_chk2.getText().toString() + ",";
		}

		if (ven_con_chk3.isChecked()) {

			checkBox_ven_str += ven_con_chk3.getText().toString() + ",";
		}

		if (ven_con_chk4.isChecked()) {

			checkBox_ven_str += ven_con_chk4.getText().toString() + ",";
		}

		if (ven_con_chk5.isChecked()) {

			checkBox_ven_str += ven_con_chk5.getText().toString() + ",";
		}

		if (ven_con_chk6.isChecked()) {

			checkBox_ven_str += ven_con_chk6.getText().toString() + ",";
		}

		if (ven_con_chk7.isChecked()) {

			checkBox_ven_str += ven_con_chk7.getText().toString() + ",";
		}

		if (ven_con_chk8.isChecked()) {

			str_other3 += other_text3;
		}

		String checkBox_recomm_str = "";
		
		String checkBox_recomm_str1 = "";

		// The general recommendation comes from the first true flag and is mapped to a fixed
		// sentence; if all flags are false it stays empty. These fixed texts are inserted into the
		// XML directly.
		if (isFirstRecom) {
			checkBox_recomm_str = "Comprehensive Home Energy Audit through Home Performance with Energy Star Program";

		} else if (isSecondRecom) {
			checkBox_recomm_str = "Contact an HVAC Contractor to correct venting issues";
		} else if (isThirdRecom) {
			checkBox_recomm_str = "No Recommendations";
		}
		
		// The second choice maps the same way, to CO monitor, smoke detector or "Other".
		if (isFirstRecom1) {
			checkBox_recomm_str1 = "Install/Fix CO Monitor";

		} else if (isSecondRecom1) {
			checkBox_recomm_str1 = "Install/Fix Smoke Detector";
		} else if (isThirdRecom1) {
			checkBox_recomm_str1 = "Other";
		}

		String checkBox_recomm_mos_str = "", str_other5 = "";
		
		// Labels are appended in the order 1, 2, 5, 3, 4, 6, so chk5's label comes before those of
		// chk3 and chk4.
		if (recom_mos_chk1.isChecked()) {

			checkBox_recomm_mos_str += recom_mos_chk1.getText().toString() + ",";
		}

		if (recom_mos_chk2.isChecked()) {

			checkBox_recomm_mos_str += recom_mos_chk2.getText().toString() + ",";
		}

		if (recom_mos_chk5.isChecked()) {

			checkBox_recomm_mos_str += recom_mos_chk5.getText().toString() + ",";
		}

		if (recom_mos_chk3.isChecked()) {

			checkBox_recomm_mos_str += recom_mos_chk3.getText().toString() + ",";
		}

		if (recom_mos_chk4.isChecked()) {

			checkBox_recomm_mos_str += recom_mos_chk4.getText().toString() + ",";
		}

		if (recom_mos_chk6.isChecked()) {

			checkBox_recomm_mos_str += recom_mos_chk6.getText().toString() + ",";
		}

		if (recom_mos_chk7.isChecked()) {

			str_other5 += other_text5;
		}

		String checkBox_recomm_ven_str = "", str_other6 = "";

		if (recom_ven_chk1.isChecked()) {

			checkBox_recomm_ven_str += recom_ven_chk1.getText().toString() + ",";
		}

		// chk1 and chk3 add their labels, then chk2 always adds the fixed text "Install
		// Dehumidifier" instead of its label.
		if (recom_ven_chk3.isChecked()) {

			checkBox_recomm_ven_str += recom_ven_chk3.getText().toString() + ",";
		}
		
		if (recom_ven_chk2.isChecked()) {

			checkBox_recomm_ven_str += "Install Dehumidifier" + ",";
		}

		if (recom_ven_chk4.isChecked()) {

			str_other6 += other_text6;
		}

		// The summary is one "label = value" line per answer, grouped under two section headings.
		StringBuilder sb = new StringBuilder();
		sb.append("Findings on Existing Conditions:");
		sb.append("\n");

		sb.append("Combustion appliances = ");

		// Yes/No answers map false to "No", so a pair never answered is reported as No here.
		// storePageData reads the buttons instead and writes an empty field for such a pair.
		if (isYes) {
			CombustionAppliance = "Yes";
		} else {
			CombustionAppliance = "No";
		}

		sb.append(CombustionAppliance + "\n");

		sb.append("Signs of spillage or corrosion  = ");

		if (isYes1) {
			Corrotion = "Yes";
		} else {
			Corrotion = "No";
		}

		sb.append(Corrotion + "\n");

		sb.append("Signs of Venting Issues  = ");

		if (isYes2) {
			VentingIssue = "Yes";
		} else {
			VentingIssue = "No";
		}

		sb.append(VentingIssue + "\n");

		sb.append(" Signs of other visible safety concerns  = ");

		if (isYes3) {
			SafetyConcerns = "Yes";
		} else {
			SafetyConcerns = "No";
		}

		sb.append(SafetyConcerns + "\n");

		sb.append("Unvented space heaters = ");

		if (isYes4) {
			Heaters = "Yes";
		} else {
			Heaters = "No";
		}

		sb.append(Heaters + "\n");

		// The details text is written unchanged here; only the XML passes it through
		// app.replaceWithEscapeChar.
		sb.append(" Details = ");

		sb.append(details_ed1.getText().toString() + "\n");

		sb.append("Carbon monoxide (CO) monitor present = ");

		// Three-way answers take the first true flag; if none is set the value is empty.
		if (isYes5) {
			CO = "Yes";
		} else if (isNo5) {
			CO = "No";
		} else if (isOperable1) {
			CO = "Inoperable";
		} else {
			CO = "";
		}

		sb.append(CO + "\n");

		sb.append("Smoke detector(s) present  = ");

		if (isYes6) {
			SmokeDetector = "Yes";
		} else if (isNo6) {
			SmokeDetector = "No";
		} else if (isOperable2) {
			SmokeDetector = "Inoperable";
		} else {
			SmokeDetector = "";
		}

		sb.append(SmokeDetector + "\n");

		sb.append("Moisture or durability concerns = ");

		sb.append(checkBox_mos_str + "\n");
		
		sb.append("Moisture or disability concerns interior notes=");
		sb.append(str_interior + "\n");
		
		sb.append("Moisture or durability concerns notes=");
		sb.append(str_other2 + "\n");
		
		sb.append("Improperly Vented, Non-Operable, or Needs Ventilation = ");
		
		sb.append(checkBox_ven_str + "\n");

		sb.append("Improperly Vented, Non-Operable, or Needs Ventilation other= ");
		sb.append(str_other3 + "\n");

		sb.append("Recommendations for Improvements:");
		sb.append("\n");

		// Recommendation lines appear only while recom is checked. Otherwise a single "No
		// Recommendations:" line ends the summary.
		if (recom.isChecked()) {

			sb.append(" Recommendations = ");
			sb.append(checkBox_recomm_str + "\n");
			
			sb.append(" Recommendations:CO Monitors/Smoke Detectors = ");
			sb.append(checkBox_recomm_str1 + "\n");

			sb.append(" Recommendations:Moisture or durability = ");
			sb.append(checkBox_recomm_mos_str + "\n");
			
			sb.append(" Moisture or durability recommendation notes= ");
			sb.append(str_other5 + "\n");

			sb.append(" Recommendations:Venting =  ");
			sb.append(checkBox_recomm_ven_str + "\n");
			
			sb.append(" Venting Notes=  ");
			sb.append(str_other6 + "\n");

		} else {
			sb.append("No Recommendations:");
			sb.append("");
		}

		String str = new String(sb);
		// The summary goes to the application through setForm8_info; the XML is handed over
		// separately below.
		app.setForm8_info(str);
		
		// strip the trailing comma from each list
		String temp0 = "", temp1 = "", temp2 = "", temp3 = "";
		
		// Trimming example: "Mold,Rot," (length 9) becomes "Mold,Rot". A list of two characters or
		// fewer is not trimmed here and leaves its temp value empty.
		if(checkBox_mos_str.length() > 2){
			
			temp0 = checkBox_mos_str.substring(0, checkBox_mos_str.length() - 1);
		}
		
		if(checkBox_ven_str.length() > 2){
			
			temp1 = checkBox_ven_str.substring(0, checkBox_ven_str.length() - 1);
		}
		
		if(checkBox_recomm_mos_str.length() > 2){
			
			temp2 = checkBox_recomm_mos_str.substring(0, checkBox_recomm_mos_str.length() - 1);
		}
		
		if(checkBox_recomm_ven_str.length() > 2){
			
			temp3 = checkBox_recomm_ven_str.substring(0, checkBox_recomm_ven_str.length() - 1);
		}
		
		String tempstr = "";

		// The no-recommendations XML is chosen when all four recommendation strings are empty.
		// That includes recom checked with nothing selected under it, since the recom/no_recom
		// choice is not tested here.
		if (checkBox_recomm_str.length() == 0
				&& checkBox_recomm_str1.length() == 0
				&& checkBox_recomm_mos_str.length() == 0
				&& checkBox_recomm_ven_str.length() == 0) {
			// Both XML variants share the findings SectionDataItem. User text and checklist labels
			// pass through app.replaceWithEscapeChar, while the Yes/No/Inoperable answers are
			// inserted as they are.
			tempstr = "<ApplicationDataItem>"
					+ " <SectionName>HealthSafetyandDurability</SectionName>"
					+ " <SectionNumber>9</SectionNumber>"
					+ " <SectionDataItem>"
					+ " <field>FindingsonExistingConditions</field>"
					+ " <subselectionvalues>"
					+ " <value>CombustionAppliances</value>"
					+ " <subvalue>" + CombustionAppliance + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>SignsofSpillageorCorrosion</value>"
					+ " <subvalue>" + Corrotion + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>SignsofVentingIssues</value> <subvalue>"
					+ VentingIssue + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>SignsofOtherVisibleSafetyConcerns</value>"
					+ " <subvalue>" + SafetyConcerns + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>UnventedSpaceHeaters</value> <subvalue>"
					+ Heaters + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>Details</value>"
					+ " <subvalue>"
					+ app.replaceWithEscapeChar(details_ed1.getText().toString())
					+ "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>CarbonMonoxide(CO)MonitorPresent</value>"
					+ " <subvalue>" + CO + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>SmokeDetector(s)Present</value> <subvalue>"
					+ SmokeDetector + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>MoistureorDurabilityConcerns</value> <subvalue>"
					+ app.replaceWithEscapeChar(temp0) + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " <subselectionvalues>"
					+ " <value>MOISTURE_OR_DISABILITY_CONCERNS_INTERIOR_NOTES</value>"
					+ " <subvalue>" + app.replaceWithEscapeChar(str_interior) + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>MOISTURE_OR_DURABILITY_CONCERNS_NOTES</value>"
					+ " <subvalue>" + app.replaceWithEscapeChar(str_other2) + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " <subselectionvalues>"
					+ " <value>ImproperlyVented,Non-Operable,orNeedsVentilation</value>"
					+ " <subvalue>" + app.replaceWithEscapeChar(temp1) + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>Improperly_vented_nonoperable_needs_ventilat_notes</value>"
					+ " <subvalue>" + app.replaceWithEscapeChar(str_other3) + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " </SectionDataItem>"
					+ " <SectionDataItem>"
					+ " <field>RecommendationforImprovements</field>"
					+ " <subselectionvalues>"
					+ "<value>No Recommendations</value> <subvalue>No Recommendations for Improvements</subvalue>"
					+ " </subselectionvalues>" + " </SectionDataItem>"
					+ " </ApplicationDataItem>";

		} else {
			// The full variant adds the two single-choice texts, the trimmed moisture and venting
			// lists, and the two recommendation notes.
			tempstr = "<ApplicationDataItem>"
					+ " <SectionName>HealthSafetyandDurability</SectionName>"
					+ " <SectionNumber>9</SectionNumber>"
					+ " <SectionDataItem>"
					+ " <field>FindingsonExistingConditions</field>"
					+ " <subselectionvalues>"
					+ " <value>CombustionAppliances</value>"
					+ " <subvalue>" + CombustionAppliance + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>SignsofSpillageorCorrosion</value>"
					+ " <subvalue>" + Corrotion + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>SignsofVentingIssues</value> <subvalue>"
					+ VentingIssue + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>SignsofOtherVisibleSafetyConcerns</value>"
					+ " <subvalue>" + SafetyConcerns + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>UnventedSpaceHeaters</value> <subvalue>"
					+ Heaters + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>Details</value> <subvalue>"
					+ app.replaceWithEscapeChar(details_ed1.getText().toString()) + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>CarbonMonoxide(CO)MonitorPresent</value>"
					+ " <subvalue>" + CO + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>SmokeDetector(s)Present</value> <subvalue>"
					+ SmokeDetector + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>MoistureorDurabilityConcerns</value> <subvalue>"
					+ app.replaceWithEscapeChar(temp0) + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " <subselectionvalues>"
					+ " <value>MOISTURE_OR_DISABILITY_CONCERNS_INTERIOR_NOTES</value>"
					+ " <subvalue>" + app.replaceWithEscapeChar(str_interior) + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>MOISTURE_OR_DURABILITY_CONCERNS_NOTES</value>"
					+ " <subvalue>" + app.replaceWithEscapeChar(str_other2) + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " <subselectionvalues>"
					+ " <value>ImproperlyVented,Non-Operable,orNeedsVentilation</value>"
					+ " <subvalue>" + app.replaceWithEscapeChar(temp1) + "</subvalue>"
					+ " </subselectionvalues>"
					+ " <subselectionvalues>"
					+ " <value>Improperly_vented_nonoperable_needs_ventilat_notes</value>"
					+ " <subvalue>" + app.replaceWithEscapeChar(str_other3) + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " </SectionDataItem>"
					+ " <SectionDataItem>"
					+ " <field>RecommendationforImprovements</field>"
					+ " <subselectionvalues>"
					+ " <value>Recommendations</value>"
					+ " <subvalue>" + checkBox_recomm_str + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " <subselectionvalues>"
					+ " <value>Recommendations:COMonitors/SmokeDetectors</value>"
					+ " <subvalue>" + checkBox_recomm_str1 + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " <subselectionvalues>"
					+ " <value>Recommendations:MoistureorDurability</value> <subvalue>"
					+ app.replaceWithEscapeChar(temp2) + "</subvalue>"
					+ " </subselectionvalues>"
					
					
					
					+ " <subselectionvalues>"
					+ " <value>Moisture_or_durability_recommendation_notes</value>"
					+ " <subvalue>" + app.replaceWithEscapeChar(str_other5) + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " <subselectionvalues>"
					+ " <value>Recommendations:Venting</value> <subvalue>"
					+ app.replaceWithEscapeChar(temp3) + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " <subselectionvalues>"
					+ " <value>Venting_Notes</value> <subvalue>"
					+ app.replaceWithEscapeChar(str_other6) + "</subvalue>"
					+ " </subselectionvalues>"
					
					+ " </SectionDataItem>" + " </ApplicationDataItem>";

		}

		tempstr = new String(tempstr);
		// Hands the XML to the application object; storePageData then saves the restorable record
		// as well.
		app.setTemp_formHPS9(tempstr);

		storePageData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back saves through storeDataPrev and finishes this page, returning to the previous one.
		// Returning true consumes the key so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			storeDataPrev();
			Home_Performance_Survey_fillable9.this.finish();
			return true;
		}
		return false;
	}
		
		/**
		 * Used when leaving backwards, by the Back key or a right fling. It produces the same
		 * summary, XML and page record as getAllData, so the answers survive a return to the
		 * earlier page and a later visit.
		 */
		private void storeDataPrev() {
		
			// Checklist strings are rebuilt from the toggles exactly as in getAllData, including
			// the same list order and note handling.
			String checkBox_mos_str = "", str_interior = "", str_other2 = "";
			
			if (mos_con_chk1.isChecked()) {

				checkBox_mos_str += mos_con_chk1.getText().toString() + ",";
			}

			if (mos_con_chk2.isChecked()) {

				checkBox_mos_str += mos_con_chk2.getText().toString() + ",";
			}

			if (mos_con_chk3.isChecked()) {

				checkBox_mos_str += mos_con_chk3.getText().toString() + ",";
			}

			if (mos_con_chk4.isChecked()) {

				checkBox_mos_str += mos_con_chk4.getText().toString() + ",";
			}

			if (mos_con_chk5.isChecked()) {

				checkBox_mos_str += mos_con_chk5.getText().toString() + ",";
			}

			if (mos_con_chk6.isChecked()) {

				checkBox_mos_str += mos_con_chk6.getText().toString() + ",";
			}

			if (mos_con_chk7.isChecked()) {

				checkBox_mos_str += mos_con_chk7.getText().toString() + ",";
			}

			if (mos_con_chk8.isChecked()) {

				str_interior += other_text1;
			}

			if (mos_con_chk9.isChecked()) {

				str_other2 += other_text2;
			}
			
			String checkBox_ven_str = "", str_other3 = "";

			if (ven_con_chk1.isChecked()) {

				checkBox_ven_str += ven_con_chk1.getText().toString() + ",";
			}

			if (ven_con_chk2.isChecked()) {

				checkBox_ven_str += ven_con_chk2.getText().toString() + ",";
			}

			if (ven_con_chk3.isChecked()) {

				checkBox_ven_str += ven_con_chk3.getText().toString() + ",";
			}

			if (ven_con_chk4.isChecked()) {

				checkBox_ven_str += ven_con_chk4.getText().toString() + ",";
			}

			if (ven_con_chk5.isChecked()) {

				checkBox_ven_str += ven_con_chk5.getText().toString() + ",";
			}

			if (ven_con_chk6.isChecked()) {

				checkBox_ven_str += ven_con_chk6.getText().toString() + ",";
			}

			if (ven_con_chk7.isChecked()) {

				checkBox_ven_str += ven_con_chk7.getText().toString() + ",";
			}

			if (ven_con_chk8.isChecked()) {

				str_other3 += other_text3;
			}

			String checkBox_recomm_str = "";
			
			String checkBox_recomm_str1 = "";

			if (isFirstRecom) {
				checkBox_recomm_str = "Comprehensive Home Energy Audit through Home Performance with Energy Star Program";

			} else if (isSecondRecom) {
				checkBox_recomm_str = "Contact an HVAC Contractor to correct venting issues";
			} else if (isThirdRecom) {
				checkBox_recomm_str = "No Recommendations";
			}
			
			if (isFirstRecom1) {
				checkBox_recomm_str1 = "Install/Fix CO Monitor";

			} else if (isSecondRecom1) {
				checkBox_recomm_str1 = "Install/Fix Smoke Detector";
			} else if (isThirdRecom1) {
				checkBox_recomm_str1 = "Other";
			}

			String checkBox_recomm_mos_str = "", str_other5 = "";
			
			if (recom_mos_chk1.isChecked()) {

				checkBox_recomm_mos_str += recom_mos_chk1.getText().toString() + ",";
			}

			if (recom_mos_chk2.isChecked()) {

				checkBox_recomm_mos_str += recom_mos_chk2.getText().toString() + ",";
			}

			// Same 1, 2, 5, 3, 4, 6 order as getAllData, so both summaries list the moisture
			// recommendations identically.
			if (recom_mos_chk5.isChecked()) {

				checkBox_recomm_mos_str += recom_mos_chk5.getText().toString() + ",";
			}

			if (recom_mos_chk3.isChecked()) {

				checkBox_recomm_mos_str += recom_mos_chk3.getText().toString() + ",";
			}

			if (recom_mos_chk4.isChecked()) {

				checkBox_recomm_mos_str += recom_mos_chk4.getText().toString() + ",";
			}

			if (recom_mos_chk6.isChecked()) {

				checkBox_recomm_mos_str += recom_mos_chk6.getText().toString() + ",";
			}

			if (recom_mos_chk7.isChecked()) {

				str_other5 += other_text5;
			}

			String checkBox_recomm_ven_str = "", str_other6 = "";

			if (recom_ven_chk1.isChecked()) {

				checkBox_recomm_ven_str += recom_ven_chk1.getText().toString() + ",";
			}

			if (recom_ven_chk3.isChecked()) {

				checkBox_recomm_ven_str += recom_ven_chk3.getText().toString() + ",";
			}
			
			if (recom_ven_chk2.isChecked()) {

				checkBox_recomm_ven_str += "Install Dehumidifier" + ",";
			}

			if (recom_ven_chk4.isChecked()) {

				str_other6 += other_text6;
			}

			StringBuilder sb = new StringBuilder();
			sb.append("Findings on Existing Conditions:");
			sb.append("\n");

			sb.append("Combustion appliances = ");

			// Unanswered pairs again map to "No", matching getAllData.
			if (isYes) {
				CombustionAppliance = "Yes";
			} else {
				CombustionAppliance = "No";
			}

			sb.append(CombustionAppliance + "\n");

			sb.append("Signs of spillage or corrosion  = ");

			if (isYes1) {
				Corrotion = "Yes";
			} else {
				Corrotion = "No";
			}

			sb.append(Corrotion + "\n");

			sb.append("Signs of Venting Issues  = ");

			if (isYes2) {
				VentingIssue = "Yes";
			} else {
				VentingIssue = "No";
			}

			sb.append(VentingIssue + "\n");

			sb.append(" Signs of other visible safety concerns  = ");

			if (isYes3) {
				SafetyConcerns = "Yes";
			} else {
				SafetyConcerns = "No";
			}

			sb.append(SafetyConcerns + "\n");

			sb.append("Unvented space heaters = ");

			if (isYes4) {
				Heaters = "Yes";
			} else {
				Heaters = "No";
			}

			sb.append(Heaters + "\n");

			sb.append(" Details = ");

			sb.append(details_ed1.getText().toString() + "\n");

			sb.append("Carbon monoxide (CO) monitor present = ");

			if (isYes5) {
				CO = "Yes";
			} else if (isNo5) {
				CO = "No";
			} else if (isOperable1) {
				CO = "Inoperable";
			} else {
				CO = "";
			}

			sb.append(CO + "\n");

			sb.append("Smoke detector(s) present  = ");

			if (isYes6) {
				SmokeDetector = "Yes";
			} else if (isNo6) {
				SmokeDetector = "No";
			} else if (isOperable2) {
				SmokeDetector = "Inoperable";
			} else {
				SmokeDetector = "";
			}

			sb.append(SmokeDetector + "\n");

			sb.append("Moisture or durability concerns = ");

			sb.append(checkBox_mos_str + "\n");
			
			sb.append("Moisture or disability concerns interior notes=");
			sb.append(str_interior + "\n");
			
			sb.append("Moisture or durability concerns notes=");
			sb.append(str_other2 + "\n");
			
			sb.append("Improperly Vented, Non-Operable, or Needs Ventilation = ");
			
			sb.append(checkBox_ven_str + "\n");

			sb.append("Improperly Vented, Non-Operable, or Needs Ventilation other= ");
			sb.append(str_other3 + "\n");

			sb.append("Recommendations for Improvements:");
			sb.append("\n");

			if (recom.isChecked()) {

				sb.append(" Recommendations = ");
				sb.append(checkBox_recomm_str + "\n");
				
				sb.append(" Recommendations:CO Monitors/Smoke Detectors = ");
				sb.append(checkBox_recomm_str1 + "\n");

				sb.append(" Recommendations:Moisture or durability = ");
				sb.append(checkBox_recomm_mos_str + "\n");
				
				sb.append(" Moisture or durability recommendation notes= ");
				sb.append(str_other5 + "\n");

				sb.append(" Recommendations:Venting =  ");
				sb.append(checkBox_recomm_ven_str + "\n");
				
				sb.append(" Venting Notes=  ");
				sb.append(str_other6 + "\n");

			} else {
				sb.append("No Recommendations:");
				sb.append("");
			}

			String str = new String(sb);
			app.setForm8_info(str);
			
			// strip the trailing comma from each list
			String temp0 = "", temp1 = "", temp2 = "", temp3 = "";
			
			// Same trimming rule as in getAllData: only lists longer than two characters lose
			// their final comma.
			if(checkBox_mos_str.length() > 2){
				
				temp0 = checkBox_mos_str.substring(0, checkBox_mos_str.length() - 1);
			}
			
			if(checkBox_ven_str.length() > 2){
				
				temp1 = checkBox_ven_str.substring(0, checkBox_ven_str.length() - 1);
			}
			
			if(checkBox_recomm_mos_str.length() > 2){
				
				temp2 = checkBox_recomm_mos_str.substring(0, checkBox_recomm_mos_str.length() - 1);
			}
			
			if(checkBox_recomm_ven_str.length() > 2){
				
				temp3 = checkBox_recomm_ven_str.substring(0, checkBox_recomm_ven_str.length() - 1);
			}
			
			String tempstr = "";

			// Same choice between the two XML variants as in getAllData, driven only by the four
			// recommendation strings.
			if (checkBox_recomm_str.length() == 0
					&& checkBox_recomm_str1.length() == 0
					&& checkBox_recomm_mos_str.length() == 0
					&& checkBox_recomm_ven_str.length() == 0) {
				tempstr = "<ApplicationDataItem>"
						+ " <SectionName>HealthSafetyandDurability</SectionName>"
						+ " <SectionNumber>9</SectionNumber>"
						+ " <SectionDataItem>"
						+ " <field>FindingsonExistingConditions</field>"
						+ " <subselectionvalues>"
						+ " <value>CombustionAppliances</value>"
						+ " <subvalue>" + CombustionAppliance + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>SignsofSpillageorCorrosion</value>"
						+ " <subvalue>" + Corrotion + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>SignsofVentingIssues</value> <subvalue>"
						+ VentingIssue + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>SignsofOtherVisibleSafetyConcerns</value>"
						+ " <subvalue>" + SafetyConcerns + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>UnventedSpaceHeaters</value> <subvalue>"
						+ Heaters + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>Details</value>"
						+ " <subvalue>"
						+ app.replaceWithEscapeChar(details_ed1.getText().toString())
						+ "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>CarbonMonoxide(CO)MonitorPresent</value>"
						+ " <subvalue>" + CO + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>SmokeDetector(s)Present</value> <subvalue>"
						+ SmokeDetector + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>MoistureorDurabilityConcerns</value> <subvalue>"
						+ app.replaceWithEscapeChar(temp0) + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " <subselectionvalues>"
						+ " <value>MOISTURE_OR_DISABILITY_CONCERNS_INTERIOR_NOTES</value>"
						+ " <subvalue>" + app.replaceWithEscapeChar(str_interior) + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>MOISTURE_OR_DURABILITY_CONCERNS_NOTES</value>"
						+ " <subvalue>" + app.replaceWithEscapeChar(str_other2) + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " <subselectionvalues>"
						+ " <value>ImproperlyVented,Non-Operable,orNeedsVentilation</value>"
						+ " <subvalue>" + app.replaceWithEscapeChar(temp1) + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>Improperly_vented_nonoperable_needs_ventilat_notes</value>"
						+ " <subvalue>" + app.replaceWithEscapeChar(str_other3) + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " </SectionDataItem>"
						+ " <SectionDataItem>"
						+ " <field>RecommendationforImprovements</field>"
						+ " <subselectionvalues>"
						+ "<value>No Recommendations</value> <subvalue>No Recommendations for Improvements</subvalue>"
						+ " </subselectionvalues>" + " </SectionDataItem>"
						+ " </ApplicationDataItem>";

			} else {
				tempstr = "<ApplicationDataItem>"
						+ " <SectionName>HealthSafetyandDurability</SectionName>"
						+ " <SectionNumber>9</SectionNumber>"
						+ " <SectionDataItem>"
						+ " <field>FindingsonExistingConditions</field>"
						+ " <subselectionvalues>"
						+ " <value>CombustionAppliances</value>"
						+ " <subvalue>" + CombustionAppliance + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>SignsofSpillageorCorrosion</value>"
						+ " <subvalue>" + Corrotion + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>SignsofVentingIssues</value> <subvalue>"
						+ VentingIssue + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>SignsofOtherVisibleSafetyConcerns</value>"
						+ " <subvalue>" + SafetyConcerns + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>UnventedSpaceHeaters</value> <subvalue>"
						+ Heaters + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>Details</value> <subvalue>"
						+ app.replaceWithEscapeChar(details_ed1.getText().toString()) + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>CarbonMonoxide(CO)MonitorPresent</value>"
						+ " <subvalue>" + CO + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>SmokeDetector(s)Present</value> <subvalue>"
						+ SmokeDetector + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>MoistureorDurabilityConcerns</value> <subvalue>"
						+ app.replaceWithEscapeChar(temp0) + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " <subselectionvalues>"
						+ " <value>MOISTURE_OR_DISABILITY_CONCERNS_INTERIOR_NOTES</value>"
						+ " <subvalue>" + app.replaceWithEscapeChar(str_interior) + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>MOISTURE_OR_DURABILITY_CONCERNS_NOTES</value>"
						+ " <subvalue>" + app.replaceWithEscapeChar(str_other2) + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " <subselectionvalues>"
						+ " <value>ImproperlyVented,Non-Operable,orNeedsVentilation</value>"
						+ " <subvalue>" + app.replaceWithEscapeChar(temp1) + "</subvalue>"
						+ " </subselectionvalues>"
						+ " <subselectionvalues>"
						+ " <value>Improperly_vented_nonoperable_needs_ventilat_notes</value>"
						+ " <subvalue>" + app.replaceWithEscapeChar(str_other3) + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " </SectionDataItem>"
						+ " <SectionDataItem>"
						+ " <field>RecommendationforImprovements</field>"
						+ " <subselectionvalues>"
						+ " <value>Recommendations</value>"
						+ " <subvalue>" + checkBox_recomm_str + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " <subselectionvalues>"
						+ " <value>Recommendations:COMonitors/SmokeDetectors</value>"
						+ " <subvalue>" + checkBox_recomm_str1 + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " <subselectionvalues>"
						+ " <value>Recommendations:MoistureorDurability</value> <subvalue>"
						+ app.replaceWithEscapeChar(temp2) + "</subvalue>"
						+ " </subselectionvalues>"
						
						
						
						+ " <subselectionvalues>"
						+ " <value>Moisture_or_durability_recommendation_notes</value>"
						+ " <subvalue>" + app.replaceWithEscapeChar(str_other5) + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " <subselectionvalues>"
						+ " <value>Recommendations:Venting</value> <subvalue>"
						+ app.replaceWithEscapeChar(temp3) + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " <subselectionvalues>"
						+ " <value>Venting_Notes</value> <subvalue>"
						+ app.replaceWithEscapeChar(str_other6) + "</subvalue>"
						+ " </subselectionvalues>"
						
						+ " </SectionDataItem>" + " </ApplicationDataItem>";

			}

			tempstr = new String(tempstr);
			// Overwrites any XML that getAllData stored earlier, so the application always holds
			// the version from the most recent exit.
			app.setTemp_formHPS9(tempstr);

			storePageData();
		

	}

	/**
	 * Every touch passes through the gesture detector before the view tree. A fling that changes
	 * page is consumed, and all other events reach the views as usual.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector.onTouchEvent(ev))
			return true;
		else
			return super.dispatchTouchEvent(ev);
	}

	/**
	 * Only onFling is overridden; the other gestures keep the default behaviour, which reports
	 * them as not handled.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Any exception inside is swallowed, and the fling then passes on to the views.
			try {

				// Example: a fling from (400, 300) to (250, 320) at 600 px/s drifts 20 px
				// vertically and travels 150 px left, so it opens page 10. The same fling ending
				// at (250, 600) drifts 300 px and is rejected here.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// A leftward fling acts like Next: getAllData saves, then page 10 starts.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);

					getAllData();
					
					Intent mainIntent = new Intent(
							Home_Performance_Survey_fillable9.this,
							Home_Performance_Survey_fillable10.class);
					startActivity(mainIntent);
					return true;

				}

				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					storeDataPrev();
					Home_Performance_Survey_fillable9.this.finish();
					return true;
					

				}

			} catch (Exception e) {
			}
			// Only a fling that matched a swipe direction is reported as handled. One too short or
			// too slow to change page passes on, so the views still receive its final event.
			return false;
		}

	}

	
	// Serialises the page state as "$$$"-separated fields; setDataFromRec reads it back.
	private void storePageData() {

		// Record fields by index: 0–4 are the five pairs as Yes/No/empty; 5 is the details text;
		// 6–7 are CO and smoke as Yes/No/Inoperable/empty. Fields 8 and 9 are T/F strings of 9 and
		// 8 characters for the moisture and ventilation toggles. Fields 10–11 hold the
		// recommendation choices, and 12–13 are T/F strings of 7 and 4 characters. Fields 14–15
		// are "T" or empty for recom and no_recom, and 16–21 are the six notes.
		String checkBox_mos_str = "";
		String radio_str1 = "", radio_str2 = "";

		// Each checklist contributes one character per toggle, in button-number order, so
		// setDataFromRec can read them by position. Example: only chk1 and chk3 checked gives
		// "TFTFFFFFF".
		if (mos_con_chk1.isChecked()) {

			checkBox_mos_str += "T";
		} else
			checkBox_mos_str += "F";

		if (mos_con_chk2.isChecked()) {

			checkBox_mos_str += "T";
		} else
			checkBox_mos_str += "F";

		if (mos_con_chk3.isChecked()) {

			checkBox_mos_str += "T";
		} else
			checkBox_mos_str += "F";

		if (mos_con_chk4.isChecked()) {

			checkBox_mos_str += "T";
		} else
			checkBox_mos_str += "F";

		if (mos_con_chk5.isChecked()) {

			checkBox_mos_str += "T";
		} else
			checkBox_mos_str += "F";

		if (mos_con_chk6.isChecked()) {

			checkBox_mos_str += "T";
		} else
			checkBox_mos_str += "F";

		if (mos_con_chk7.isChecked()) {

			checkBox_mos_str += "T";
		} else
			checkBox_mos_str += "F";

		if (mos_con_chk8.isChecked()) {

			checkBox_mos_str += "T";
		} else
			checkBox_mos_str += "F";
		
		if (mos_con_chk9.isChecked()) {

			checkBox_mos_str += "T";
		} else
			checkBox_mos_str += "F";

		String checkBox_ven_str = "";

		if (ven_con_chk1.isChecked()) {

			checkBox_ven_str += "T";
		} else
			checkBox_ven_str += "F";

		if (ven_con_chk2.isChecked()) {

			checkBox_ven_str += "T";
		} else
			checkBox_ven_str += "F";

		if (ven_con_chk3.isChecked()) {

			checkBox_ven_str += "T";
		} else
			checkBox_ven_str += "F";

		if (ven_con_chk4.isChecked()) {

			checkBox_ven_str += "T";
		} else
			checkBox_ven_str += "F";

		if (ven_con_chk5.isChecked()) {

			checkBox_ven_str += "T";
		} else
			checkBox_ven_str += "F";

		if (ven_con_chk6.isChecked()) {

			checkBox_ven_str += "T";
		} else
			checkBox_ven_str += "F";

		if (ven_con_chk7.isChecked()) {

			checkBox_ven_str += "T";
		} else
			checkBox_ven_str += "F";

		if (ven_con_chk8.isChecked()) {

			checkBox_ven_str += "T";
		} else
			checkBox_ven_str += "F";

		String checkBox_recomm_str = "";
		String checkBox_recomm_str1 = "";

		// The first, second and third flags are encoded as "Yes", "NO" or "Other", and empty when
		// none is set. setDataFromRec compares case-insensitively, so "NO" matches its "No" test.
		if (isFirstRecom) {
			checkBox_recomm_str = "Yes";

		} else if (isSecondRecom) {
			checkBox_recomm_str = "NO";
		} else if (isThirdRecom) {
			checkBox_recomm_str = "Other";
		}
		
		if (isFirstRecom1) {
			checkBox_recomm_str1 = "Yes";

		} else if (isSecondRecom1) {
			checkBox_recomm_str1 = "NO";
		} else if (isThirdRecom1) {
			checkBox_recomm_str1 = "Other";
		}

		String checkBox_recomm_mos_str = "";

		// Unlike getAllData, these flags are written in plain order 1 to 7, and setDataFromRec
		// reads them back in that same order.
		if (recom_mos_chk1.isChecked()) {

			checkBox_recomm_mos_str += "T";
		} else
			checkBox_recomm_mos_str += "F";

		if (recom_mos_chk2.isChecked()) {

			checkBox_recomm_mos_str += "T";
		} else
			checkBox_recomm_mos_str += "F";

		if (recom_mos_chk3.isChecked()) {

			checkBox_recomm_mos_str += "T";
		} else
			checkBox_recomm_mos_str += "F";

		if (recom_mos_chk4.isChecked()) {

			checkBox_recomm_mos_str += "T";
		} else
			checkBox_recomm_mos_str += "F";

		if (recom_mos_chk5.isChecked()) {

			checkBox_recomm_mos_str += "T";
		} else
			checkBox_recomm_mos_str += "F";

		if (recom_mos_chk6.isChecked()) {

			checkBox_recomm_mos_str += "T";
		} else
			checkBox_recomm_mos_str += "F";

		if (recom_mos_chk7.isChecked()) {

			checkBox_recomm_mos_str += "T";
		} else
			checkBox_recomm_mos_str += "F";

		// Venting recommendation flags are also written in order 1 to 4, with chk4's note saved
		// separately as a later field.
		String checkBox_recomm_ven_str = "";

		if (recom_ven_chk1.isChecked()) {

			checkBox_recomm_ven_str += "T";
		} else
			checkBox_recomm_ven_str += "F";

		if (recom_ven_chk2.isChecked()) {

			checkBox_recomm_ven_str += "T";
		} else
			checkBox_recomm_ven_str += "F";

		if (recom_ven_chk3.isChecked()) {

			checkBox_recomm_ven_str += "T";
		} else
			checkBox_recomm_ven_str += "F";

		if (recom_ven_chk4.isChecked()) {

			checkBox_recomm_ven_str += "T";
		} else
			checkBox_recomm_ven_str += "F";

		// recom and no_recom each give "T" when checked and an empty string otherwise.
		if (recom.isChecked()) {
			radio_str1 += "T";
		} else if (!recom.isChecked())
			radio_str1 += "";
		else
			radio_str1 += "";

		if (no_recom.isChecked()) {
			radio_str2 += "T";
		} else if (!no_recom.isChecked()) {
			radio_str2 += "";
		} else {
			radio_str2 += "";
		}

		StringBuilder sb = new StringBuilder();

		// Pairs are read from the buttons' checked states rather than from the isYes flags, so a
		// pair never clicked is stored as an empty field and stays unanswered when restored.
		if (CombustionAppliance_Btn1.isChecked()){
			
			CombustionAppliance = "Yes";
		}else if(CombustionAppliance_Btn2.isChecked()){
			
			CombustionAppliance = "No";
		}else{
			
			CombustionAppliance = "";
		}

		sb.append((CombustionAppliance + "$$$"));
		
		if (Corrotion_Btn1.isChecked()){
			
			Corrotion = "Yes";
		}else if(Corrotion_Btn2.isChecked()){
			
			Corrotion = "No";
		}else{
			
			Corrotion = "";
		}

		sb.append((Corrotion + "$$$"));
		
		if (VentingIssue_Btn1.isChecked()){
			
			VentingIssue = "Yes";
		}else if(VentingIssue_Btn2.isChecked()){
			
			VentingIssue = "No";
		}else{
			
			VentingIssue = "";
		}

		sb.append((VentingIssue + "$$$"));
		
		if (SafetyConcerns_Btn1.isChecked()){
			
			SafetyConcerns = "Yes";
		}else if(SafetyConcerns_Btn2.isChecked()){
			
			SafetyConcerns = "No";
		}else{
			
			SafetyConcerns = "";
		}

		sb.append((SafetyConcerns + "$$$"));
		
		if (Heater_Btn1.isChecked()){
			
			Heaters = "Yes";
		}else if(Heater_Btn2.isChecked()){
			
			Heaters = "No";
		}else{
			
			Heaters = "";
		}

		sb.append((Heaters + "$$$"));
		
		// The details text is stored raw, without escaping, because it is only ever split back
		// into this page.
		sb.append((details_ed1.getText().toString() + "$$$"));
		
		// The three-way groups are read from the flags, because their buttons' checked states are
		// not kept in step with the answer.
		if (isYes5) {
			CO = "Yes";
		} else if (isNo5) {
			CO = "No";
		} else if (isOperable1) {
			CO = "Inoperable";
		} else {
			CO = "";
		}

		sb.append((CO + "$$$"));
		
		if (isYes6) {
			SmokeDetector = "Yes";
		} else if (isNo6) {
			SmokeDetector = "No";
		} else if (isOperable2) {
			SmokeDetector = "Inoperable";
		} else {
			SmokeDetector = "";
		}

		sb.append((SmokeDetector + "$$$"));
		
		sb.append((checkBox_mos_str + "$$$"));
		
		sb.append((checkBox_ven_str + "$$$"));
		
		sb.append((checkBox_recomm_str + "$$$"));
		
		sb.append((checkBox_recomm_str1 + "$$$"));
		
		sb.append((checkBox_recomm_mos_str + "$$$"));
		
		sb.append((checkBox_recomm_ven_str + "$$$"));
		
		sb.append((radio_str1 + "$$$"));
		
		sb.append((radio_str2 + "$$$"));
		
		sb.append(other_text1 + "$$$");
		sb.append(other_text2 + "$$$");
		sb.append(other_text3 + "$$$");
		sb.append(other_text4 + "$$$");
		sb.append(other_text5 + "$$$");
		// The last note has no trailing separator, giving 22 "$$$"-separated fields in all.
		sb.append(other_text6);
		
		String str = new String(sb);
		// Saved three ways: on the application through setForm8_page_info, as app.Last_form9 for
		// restoring from memory, and through storeData to the database and preferences.
		app.setForm8_page_info(str);
		
		app.Last_form9 = str;
		
		storeData(str);
		
	}

	/**
	 * Restores the page each time it comes to the front. From the customer record screen, this
	 * page is segment 9 (zero-based, so the tenth) of the "##PAGE##"-joined Total_Final_page_Temp.
	 * From MainActivity, it is the in-memory Last_form9, if longer than one character. Other
	 * origins restore nothing.
	 */
	@Override
	protected void onResume() {
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			String[] info = app.split(app.Total_Final_page_Temp, "##PAGE##");
			// The length check keeps a survey with nine or fewer segments from indexing past its
			// end.
			if (info.length > 9) {
				setDataFromRec(info[9]);
			}
			
		}else if(app.from_Screen.equalsIgnoreCase("MainActivity")){
			if(app.Last_form9.length() > 1){
				setDataFromRec(app.Last_form9);
			}
		}
		super.onResume();
	}

		/**
		 * Reverses storePageData: splits on "$$$", sets flags from the answer fields, checks
		 * toggles from the T/F strings, restores the notes and calls the setSelectedState methods
		 * to redraw. Any exception, such as a missing field or a T/F string shorter than its
		 * toggle count, ends restoring at that point and leaves the rest of the page as it was.
		 */
		private void setDataFromRec(String data) {
		if (data.length() > 1) {

			String[] res_data = app.split(data, "$$$");

			try {
				
				// A stored Yes or No sets the flag and checks the matching button. An empty field
				// skips the redraw, leaving the pair unselected.
				if(res_data[0].equalsIgnoreCase("Yes")){
					
					isYes = true;
					CombustionAppliance_Btn1.setChecked(true);
				}
				if(res_data[0].equalsIgnoreCase("No")){
					
					isYes = false;
					CombustionAppliance_Btn2.setChecked(true);
				}
				if(!res_data[0].equalsIgnoreCase("")){
					
					setSelectedState1();
				}
				
				
				if(res_data[1].equalsIgnoreCase("Yes")){
					
					isYes1 = true;
					Corrotion_Btn1.setChecked(true);
				}if(res_data[1].equalsIgnoreCase("No")){
					
					isYes1 = false;
					Corrotion_Btn2.setChecked(true);
				}
				if(!res_data[1].equalsIgnoreCase("")){
					
					setSelectedState2();
				}
				
				
				if(res_data[2].equalsIgnoreCase("Yes")){
					
					isYes2 = true;
					VentingIssue_Btn1.setChecked(true);
				}if(res_data[2].equalsIgnoreCase("No")){
					
					isYes2 = false;
					VentingIssue_Btn2.setChecked(true);
				}
				if(!res_data[2].equalsIgnoreCase("")){
					
					setSelectedState3();
				}
				
				
				if(res_data[3].equalsIgnoreCase("Yes")){
					
					isYes3 = true;
					SafetyConcerns_Btn1.setChecked(true);
				}if(res_data[3].equalsIgnoreCase("No")){
					
					isYes3 = false;
					SafetyConcerns_Btn2.setChecked(true);
				}
				if(!res_data[3].equalsIgnoreCase("")){
					
					setSelectedState4();
				}
				
				
				
				if(res_data[4].equalsIgnoreCase("Yes")){
					
					isYes4 = true;
					Heater_Btn1.setChecked(true);
				}if(res_data[4].equalsIgnoreCase("No")){
					
					isYes4 = false;
					Heater_Btn2.setChecked(true);
				}
				if(!res_data[4].equalsIgnoreCase("")){
					
					setSelectedState5();
				}
				
				// Prefixing "" turns the field into a new String before it is shown.
				details_ed1.setText(""+res_data[5]);
				
				// Only the matching flag is set to true; the other two keep their current values.
				// setSelectedState6 then draws the first true one in the order Yes, No,
				// Inoperable.
				if(res_data[6].equalsIgnoreCase("Yes")){
					
					isYes5 = true;
					
				}if(res_data[6].equalsIgnoreCase("No")){
					
					isNo5 = true;
				}if(res_data[6].equalsIgnoreCase("Inoperable")){
					
					isOperable1 = true;
				}
				if(!res_data[6].equalsIgnoreCase("")){
					
					setSelectedState6();
				}
				
				if(res_data[7].equalsIgnoreCase("Yes")){
					
					isYes6 = true;
					
				}if(res_data[7].equalsIgnoreCase("No")){
					
					isNo6 = true;
				}if(res_data[7].equalsIgnoreCase("Inoperable")){
					
					isOperable2 = true;
				}
				if(!res_data[7].equalsIgnoreCase("")){
					
					setSelectedState7();
				}
				

				// Field 8 holds one character per moisture toggle: "T" checks the toggle and any
				// other character unchecks it. setChecked does not fire click listeners, so no
				// note dialog opens while restoring.
				chk_str = res_data[8];

				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T")) {

					mos_con_chk1.setChecked(true);
				} else {
					mos_con_chk1.setChecked(false);
				}

				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T")) {

					mos_con_chk2.setChecked(true);
				} else {
					mos_con_chk2.setChecked(false);
				}

				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T")) {

					mos_con_chk3.setChecked(true);
				} else {
					mos_con_chk3.setChecked(false);
				}

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T")) {

					mos_con_chk4.setChecked(true);
				} else {
					mos_con_chk4.setChecked(false);
				}

				temp = "" + chk_str.charAt(4);
				if (temp.equalsIgnoreCase("T")) {

					mos_con_chk5.setChecked(true);
				} else {
					mos_con_chk5.setChecked(false);
				}

				temp = "" + chk_str.charAt(5);
				if (temp.equalsIgnoreCase("T")) {

					mos_con_chk6.setChecked(true);
				} else {
					mos_con_chk6.setChecked(false);
				}

				temp = "" + chk_str.charAt(6);
				if (temp.equalsIgnoreCase("T")) {

					mos_con_chk7.setChecked(true);
				} else {
					mos_con_chk7.setChecked(false);
				}

				temp = "" + chk_str.charAt(7);
				if (temp.equalsIgnoreCase("T")) {

					mos_con_chk8.setChecked(true);
				} else {
					mos_con_chk8.setChecked(false);
				}
				
				temp = "" + chk_str.charAt(8);
				if (temp.equalsIgnoreCase("T")) {

					mos_con_chk9.setChecked(true);
				} else {
					mos_con_chk9.setChecked(false);
				}

				
				

				// Field 9 restores the eight ventilation toggles the same way.
				chk_str = res_data[9];

				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T")) {

					ven_con_chk1.setChecked(true);
				} else {
					ven_con_chk1.setChecked(false);
				}

				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T")) {

					ven_con_chk2.setChecked(true);
				} else {
					ven_con_chk2.setChecked(false);
				}

				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T")) {

					ven_con_chk3.setChecked(true);
				} else {
					ven_con_chk3.setChecked(false);
				}

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T")) {

					ven_con_chk4.setChecked(true);
				} else {
					ven_con_chk4.setChecked(false);
				}

				temp = "" + chk_str.charAt(4);
				if (temp.equalsIgnoreCase("T")) {

					ven_con_chk5.setChecked(true);
				} else {
					ven_con_chk5.setChecked(false);
				}

				temp = "" + chk_str.charAt(5);
				if (temp.equalsIgnoreCase("T")) {

					ven_con_chk6.setChecked(true);
				} else {
					ven_con_chk6.setChecked(false);
				}

				temp = "" + chk_str.charAt(6);
				if (temp.equalsIgnoreCase("T")) {

					ven_con_chk7.setChecked(true);
				} else {
					ven_con_chk7.setChecked(false);
				}

				temp = "" + chk_str.charAt(7);
				if (temp.equalsIgnoreCase("T")) {

					ven_con_chk8.setChecked(true);
				} else {
					ven_con_chk8.setChecked(false);
				}
				
				
				// Recommendation choices set only the matching flag, and setSelectedState8 redraws
				// the backgrounds. The toggles stay disabled unless field 14 later restores recom.
				if (res_data[10].equalsIgnoreCase("Yes")) {
					
					isFirstRecom = true;
					
				} else if(res_data[10].equalsIgnoreCase("No")) {
					isSecondRecom = true;
				}
				else if(res_data[10].equalsIgnoreCase("Other")) {
					isThirdRecom = true;
				}

				setSelectedState8();
				
				if (res_data[11].equalsIgnoreCase("Yes")) {
					
					isFirstRecom1 = true;
					
				} else if(res_data[11].equalsIgnoreCase("No")) {
					isSecondRecom1 = true;
				}
				else if(res_data[11].equalsIgnoreCase("Other")) {
					isThirdRecom1 = true;
				}

				setSelectedState9();

				// Field 12 restores the seven moisture recommendation toggles by position,
				// matching the plain order storePageData wrote.
				chk_str = res_data[12];

				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T")) {

					recom_mos_chk1.setChecked(true);
				} else {
					recom_mos_chk1.setChecked(false);
				}

				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T")) {

					recom_mos_chk2.setChecked(true);
				} else {
					recom_mos_chk2.setChecked(false);
				}

				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T")) {

					recom_mos_chk3.setChecked(true);
				} else {
					recom_mos_chk3.setChecked(false);
				}

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T")) {

					recom_mos_chk4.setChecked(true);
				} else {
					recom_mos_chk4.setChecked(false);
				}

				temp = "" + chk_str.charAt(4);
				if (temp.equalsIgnoreCase("T")) {

					recom_mos_chk5.setChecked(true);
				} else {
					recom_mos_chk5.setChecked(false);
				}

				temp = "" + chk_str.charAt(5);
				if (temp.equalsIgnoreCase("T")) {

					recom_mos_chk6.setChecked(true);
				} else {
					recom_mos_chk6.setChecked(false);
				}

				temp = "" + chk_str.charAt(6);
				if (temp.equalsIgnoreCase("T")) {

					recom_mos_chk7.setChecked(true);
				} else {
					recom_mos_chk7.setChecked(false);
				}

				// Field 13 restores the four venting recommendation toggles.
				chk_str = res_data[13];

				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T")) {

					recom_ven_chk1.setChecked(true);
				} else {
					recom_ven_chk1.setChecked(false);
				}

				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T")) {

					recom_ven_chk2.setChecked(true);
				} else {
					recom_ven_chk2.setChecked(false);
				}

				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T")) {

					recom_ven_chk3.setChecked(true);
				} else {
					recom_ven_chk3.setChecked(false);
				}

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T")) {

					recom_ven_chk4.setChecked(true);
				} else {
					recom_ven_chk4.setChecked(false);
				}

				// Restored after the recommendation toggles. When field 15 restores no_recom,
				// setSelectedState clears the flags and unchecks the toggles just read. When both
				// fields are empty, setSelectedState is not called and the section stays disabled
				// as onCreate left it.
				if (!res_data[14].equalsIgnoreCase("")) {

					if (res_data[14].equalsIgnoreCase("T")) {
						recom.setChecked(true);
						isObserved = true;
						isNorecommend = false;

					}

					setSelectedState();
				}

				if (!res_data[15].equalsIgnoreCase("")) {

					if (res_data[15].equalsIgnoreCase("T")) {
						no_recom.setChecked(true);
						isNorecommend = true;
						isObserved = false;
					}

					setSelectedState();
				}

				// Notes are restored last. A record shorter than 22 fields throws before this
				// point and keeps the notes already held.
				other_text1 = res_data[16];
				other_text2 = res_data[17];
				other_text3 = res_data[18];
				other_text4 = res_data[19];
				other_text5 = res_data[20];
				other_text6 = res_data[21];

			} catch (Exception e) {

			}

		}

	}

		/**
		 * Writes the whole survey to the database as the page records joined by "##PAGE##", with
		 * this page as segment 9. The target row depends on app.from_Screen. The latest page
		 * record is also kept in preferences.
		 */
		private void storeData(String data) {

		DataHelper db = new DataHelper(getApplicationContext());

		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {

			String[] info = app.split(app.Total_Final_page_Temp, "##PAGE##");
			String temp_db = "";
			// When the stored survey already has a segment 9, only that segment is replaced, later
			// segments are kept, and the separator goes between segments rather than after the
			// last. Example: ["a","b"] joins to "a##PAGE##b".
			if (info.length > 9) {

				info[9] = data;
				for (int i = 0; i < info.length; i++) {

					temp_db += info[i];
					if (i != info.length - 1) {
						temp_db += "##PAGE##";
					}
				}
				app.Total_Final_page_Temp = temp_db;

			} else {

				// Otherwise the survey is rebuilt from the page records held on the application in
				// the order 1, 22, 2, 3, 4, 5, 6, 6b, 7, followed by this page, so this page lands
				// at index 9 where onResume looks for it.
				StringBuilder temp = new StringBuilder();

				temp.append(app.getForm1_page_info() + "##PAGE##");
				temp.append(app.getForm22_page_info() + "##PAGE##");
				temp.append(app.getForm2_page_info() + "##PAGE##");
				temp.append(app.getForm3_page_info() + "##PAGE##");
				temp.append(app.getForm4_page_info() + "##PAGE##");
				temp.append(app.getForm5_page_info() + "##PAGE##");
				temp.append(app.getForm6_page_info() + "##PAGE##");
				temp.append(app.getForm6b_page_info() + "##PAGE##");
				temp.append(app.getForm7_page_info() + "##PAGE##");
				temp.append("" + data);

				temp_db = new String(temp);
				app.Total_Final_page_Temp = temp_db;

			}

			// The update is keyed by Total_Info_page_Position, together with the customer name,
			// technician name and date held on the application.
			db.getSelectedRecData(app.Total_Info_page_Position - 1);
			db.update_Data_without_Status("" + app.Total_Info_page_Position,
					app.Total_Info_page_Cusname, app.Total_Info_page_techname,
					app.getDate(), temp_db);

		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {

			// From MainActivity the survey is always rebuilt from the application's page records
			// and written under app.ID_FINAL_1_PAGE.
			StringBuilder temp = new StringBuilder();

			temp.append(app.getForm1_page_info() + "##PAGE##");
			temp.append(app.getForm22_page_info() + "##PAGE##");
			temp.append(app.getForm2_page_info() + "##PAGE##");
			temp.append(app.getForm3_page_info() + "##PAGE##");
			temp.append(app.getForm4_page_info() + "##PAGE##");
			temp.append(app.getForm5_page_info() + "##PAGE##");
			temp.append(app.getForm6_page_info() + "##PAGE##");
			temp.append(app.getForm6b_page_info() + "##PAGE##");
			temp.append(app.getForm7_page_info() + "##PAGE##");
			temp.append("" + data);

			String temp_db = new String(temp);

			int id = 0;
			id = db.getCurrentIndex();
			db.getSelectedRecData(id);
			// Failures in this lookup are ignored so the update below still runs.
			try {
				db.getAllRecData();
				String last_id_str = app.getID_Field().get(app.getID_Field().size() - 1);
			} catch (Exception e) {

			}

			db.update_Data_without_Status("" + app.ID_FINAL_1_PAGE,
					app.Total_Info_page_Cusname, app.Total_Info_page_techname,
					app.getDate(), temp_db);
		}

		// The page record is also kept in the private "Form_8" preferences under FORMDATA_8.
		// commit writes synchronously before returning.
		SharedPreferences preferences = getSharedPreferences("Form_8",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putString("FORMDATA_8", data);
		prefEditor.commit();

	}

	/**
	 * Saves the page record to the application and database whenever the system saves instance
	 * state. Nothing is put in the Bundle; restoring relies on onResume.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		storePageData();
		super.onSaveInstanceState(outState);
	}

	/**
	 * Scratch values for setDataFromRec: chk_str holds the current T/F field, and temp holds the
	 * single character being tested.
	 */
	String temp = "", chk_str = "";
}
