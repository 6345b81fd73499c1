/*
 * Runs one page of a multi-page home survey on Android. The page has rows of toggle buttons that
 * act as single-choice groups, reason toggles, a set-point text field, program toggles and five
 * optional note dialogs, and it turns their state into three outputs. Next, or a right-to-left
 * fling, first checks that every single-choice row has a pick. It then builds a readable summary
 * and an XML section on the shared application object, saves the page and opens page 11. The back
 * key, or a left-to-right fling, builds the same outputs without that check and closes the page.
 * Every save path ends in storePageData, which packs the widgets into a "$$$"-separated string and
 * stores it as segment 10 of a "##PAGE##" database record; onResume unpacks such a string through
 * setDataFromRec.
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

/*
 * Declares the activity's widget references, the state flags and the text holders
 * used by the performance survey screens, such as the CFL, faucet, pipe and reason
 * toggles and the swipe settings.
 */
// Survey screen: holds the toggle buttons and text inputs of the form, and restores saved answers into them.
/**
 * One page of the survey form. Most rows are groups of ToggleButtons made to act like radio groups
 * by hand. Each button's listener checks itself, unchecks its siblings, and swaps backgrounds
 * between radio_button_selected and radio_button so the look follows the checked state. The
 * "other" toggles open a note dialog instead.
 *
 * Tenth page of the home performance survey. It collects existing-condition counts, recommended
 * quantities with reasons, and recommended programs, and on Next stores them in app both as a text
 * summary and as an XML section.
 *
 * Section 10 of the survey, recommendations and direct-install summary, uses toggle buttons as
 * radio choices and checkboxes. Its results are collected only when the back key is pressed.
 *
 * Page 10 of the survey: recommendation toggles, reason checkboxes and free-text notes, saved as
 * one delimited string and restored when the page resumes.
 *
 * Screen of the survey whose checkbox value is stored as page segment index 10 of the record's
 * "##PAGE##" string, after the ten earlier form pages.
 */
public class Home_Performance_Survey_fillable10 extends Activity implements
		View.OnClickListener {
	// Page 10 Variables
	ImageView goHome_img;
	/**
	 * Page container from the layout. Only the fling handler touches it, setting its in and out
	 * animations just before it leaves the page in either direction.
	 */
	ViewFlipper viewFlipper;
	View.OnTouchListener gestureListener;
	/**
	 * Next button. A click goes through onClick to getAllData, which moves on only when every
	 * single-choice row has a selection.
	 */
	Button button_next;
	/**
	 * Application-wide FormApp instance shared by all survey pages. The summary, XML section,
	 * packed page string and whole-record string written to it here outlive this activity, and
	 * onResume reads from_Screen, Last_form10 and Total_Final_page_Temp from it to decide what to
	 * restore.
	 */
	FormApp app;
	private boolean isFirst1, isSecond1, isThird1, isFirst2, isSecond2,
			isThird2, isFirst3, isSecond3, isThird3, isFirst4, isSecond4,
			isThird4, isFirst5, isSecond5, isThird5, isCfl1, isCfl2, isCfl3,
			isFaucet_1, isFaucet_2, isFaucet_3, isFaucet_0, isCfl23_0,
			isCfl23_1, isCfl23_2, isCfl23_3, isCfl0;

	// CFL13
	/**
	 * chk3 to chk7, the reason toggles and the recommendation toggles get no listener in this
	 * class. They act as independent on/off toggles, and nothing here ties them to a group.
	 *
	 * Faucet, Pipe, Efficient and the two CFL sets are groups of three, each wired the same way as
	 * btn9 to btn12.
	 */
	ToggleButton CFL13w_BTN1, CFL13w_BTN2, CFL13w_BTN3, CFL23w_BTN1,
			CFL23w_BTN2, CFL23w_BTN3, Faucet_BTN1, Faucet_BTN2, Faucet_BTN3,
			 chk3, chk4, chk5, Pipe_BTN1, Pipe_BTN2, other_1,
			other_2, other_3, other_4, other_5, Pipe_BTN3, chk6, chk7,
			Efficient_BTN1, Efficient_BTN2, Efficient_BTN3, showerhead_Reason_chk1, showerhead_Reason_chk2,
			Reason_13w_chk1, Reason_13w_chk2, Reason_23w_chk1, Reason_23w_chk2,
			Faucet_Reason_chk1, Faucet_Reason_chk2, Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2,
			recommendation_check1, recommendation_check2,
			recommendation_check3;

	/**
	 * Free-text set-point field. It is not part of the required-field check. It is written into
	 * the summary as typed, saved as field 5 of the packed page string, and passed through
	 * app.replaceWithEscapeChar before being placed in the XML.
	 */
	EditText qnt_ed7, otherReason_13w_edt;

	private boolean isPipe_insulation=false;
	/**
	 * These start as "", so appending them to text never yields the word "null". Pipe2, Faucet2,
	 * CFL13w2 and CFL23w2 have no initializer and stay null until assigned, so reads before
	 * assignment must allow for null.
	 *
	 * These hold the last chosen values between the text summary and the XML built further down
	 * the same method.
	 *
	 * These start empty and are reassigned on every save, so they hold the most recent selection
	 * after the first save.
	 */
	String chk_str = "", CFL13w = "", CFL23w = "", Faucet = "", Pipe = "",
			Efficient = "",Pipe2,Faucet2,CFL13w2,CFL23w2;

	/**
	 * Created in onCreate around MyGestureDetector and fed every touch by dispatchTouchEvent, so a
	 * swipe is recognised anywhere on the page, including over the toggle buttons.
	 */
	private GestureDetector gestureDetector;
	/**
	 * Horizontal travel, in pixels, that a fling must exceed between its down and up events to
	 * count as a page swipe in either direction.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Largest vertical drift, in pixels, that a fling may have. Anything taller is treated as a
	 * vertical gesture and rejected before the direction is even tested.
	 */
	private int SWIPE_MAX_OFF_PATH = 250;
	/**
	 * Minimum horizontal speed for a swipe, compared against the absolute velocityX that
	 * GestureDetector reports in pixels per second.
	 */
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * The left pair is used for a right-to-left swipe toward the next page, and the right pair for
	 * a swipe back; all four are loaded once in onCreate.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * Scratch holder for one character of a packed T/F field at a time while setDataFromRec sets
	 * the reason and program toggles.
	 */
	String temp = "";
	/**
	 * Starting at "" rather than null means equality checks and concatenation work before any text
	 * is entered.
	 *
	 * Note text for other_1 to other_5, one string each. Each starts empty and is replaced only
	 * from its own dialog's OK button with toString() of the input, so it is never null.
	 */
	private String other_text1 = "", other_text2 = "", other_text3 = "", other_text4 = "", other_text5 = "";

	/**
	 * Three of the four-button quantity rows on the recommendations side: btn9 to btn12 for 13w
	 * lamps, btn1 to btn4 for 23w lamps and btn5 to btn8 for faucet aerators. In each row, button
	 * order maps to quantity codes "0" to "3".
	 */
	private ToggleButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12;
	/**
	 * Four-button showerhead recommendation row, mapped to codes "0" to "3" in field order. Its
	 * ids in the layout are eff_hps_0 to eff_hps_3.
	 */
	ToggleButton eff_flow_show_3_btn0, eff_flow_show_3_btn1, eff_flow_show_3_btn2, eff_flow_show_3_btn3_new;
	/**
	 * Pipe recommendation quantity row. pipe_3_btn0 and the two pipe_insulation_3 buttons give
	 * codes "0", "1" and "2", so this row stops one short of the other quantity rows.
	 */
	ToggleButton pipe_3_btn0, pipe_insulation_2_btn0, pipe_insulation_3_btn1, pipe_insulation_3_btn2;
	/**
	 * Showerhead recommendation code, "0" to "3", or "" when nothing is picked. It is recomputed
	 * in each save method before use, so it never carries a value over from an earlier call.
	 */
	String eff_flow_show;
	// PAGE 10 (END)

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout. findViewById returns null for a
		// missing id, and the setOnClickListener call that follows would then throw.
		setContentView(R.layout.form_sum_rpt10);

		// The cast assumes the application object is a FormApp; any other application class would
		// make it throw ClassCastException.
		app = (FormApp) getApplicationContext();

		button_next = (Button) findViewById(R.id.next_10_btn);

		// Next and the home image both report to this activity's onClick, which tells them apart
		// by view id.
		button_next.setOnClickListener(this);

		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);

		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper10);
		// Initialize Animations
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils
				.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		// The listeners below read the button fields at click time, not when they are attached. So
		// every field in a row only has to be assigned before the user can tap, which holds
		// because clicks arrive only after onCreate returns.
		btn9 = (ToggleButton) findViewById(R.id.btn9);
		btn10 = (ToggleButton) findViewById(R.id.btn10);
		btn11 = (ToggleButton) findViewById(R.id.btn11);
		btn12 = (ToggleButton) findViewById(R.id.btn12);

		// Radio-style handler. By the time onClick runs, the ToggleButton has already flipped its
		// own state, so tapping an already-selected btn9 leaves it unchecked. Both branches
		// therefore force btn9 back on and clear its three siblings. A tap can move the row's
		// choice but can never empty the row. The background swap keeps the drawable in step with
		// the checked state.
		btn9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn9.isChecked()) {
					btn9.setChecked(true);
					btn10.setChecked(false);
					btn11.setChecked(false);
					btn12.setChecked(false);
					btn9.setBackgroundResource(R.drawable.radio_button_selected);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);

				} else if (!btn9.isChecked()) {
					btn9.setChecked(true);
					btn10.setChecked(false);
					btn11.setChecked(false);
					btn12.setChecked(false);
					btn9.setBackgroundResource(R.drawable.radio_button_selected);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});
		// Same pattern for btn10, which is quantity code "1" in the 13w row. It ends checked even
		// if the tap had unchecked it.
		btn10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn10.isChecked()) {
					btn9.setChecked(false);
					btn10.setChecked(true);
					btn11.setChecked(false);
					btn12.setChecked(false);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button_selected);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);

				} else if (!btn10.isChecked()) {
					btn9.setChecked(false);
					btn10.setChecked(true);
					btn11.setChecked(false);
					btn12.setChecked(false);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button_selected);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});
		
		// btn11, code "2". It clears btn9, btn10 and btn12 and takes the selected drawable.
		btn11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn11.isChecked()) {
					btn9.setChecked(false);
					btn10.setChecked(false);
					btn11.setChecked(true);
					btn12.setChecked(false);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button_selected);
					btn12.setBackgroundResource(R.drawable.radio_button);

				} else if (!btn11.isChecked()) {
					btn9.setChecked(false);
					btn10.setChecked(false);
					btn11.setChecked(true);
					btn12.setChecked(false);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button_selected);
					btn12.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});
		
		// btn12, code "3", the last choice in the 13w row. It follows the same forced-selection
		// rule.
		btn12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn12.isChecked()) {
					btn9.setChecked(false);
					btn10.setChecked(false);
					btn11.setChecked(false);
					btn12.setChecked(true);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button_selected);

				} else if (!btn12.isChecked()) {
					btn9.setChecked(false);
					btn10.setChecked(false);
					btn11.setChecked(false);
					btn12.setChecked(true);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button_selected);
				}

			}
		});
		
		

		// Second four-button row, read as the 23w quantity "0" to "3" by the save methods and
		// restored from field 8 of the packed page string.
		btn1 = (ToggleButton) findViewById(R.id.btn1);
		btn2 = (ToggleButton) findViewById(R.id.btn2);
		btn3 = (ToggleButton) findViewById(R.id.btn3);
		btn4 = (ToggleButton) findViewById(R.id.btn4);

		// Wired like the btn9 row. Whichever of btn1 to btn4 is tapped ends checked with the
		// selected background, and the other three end unchecked with the plain one.
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn1.isChecked()) {
					btn1.setChecked(true);
					btn2.setChecked(false);
					btn3.setChecked(false);
					btn4.setChecked(false);
					btn1.setBackgroundResource(R.drawable.radio_button_selected);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);

				} else if (!btn1.isChecked()) {
					btn1.setChecked(true);
					btn2.setChecked(false);
					btn3.setChecked(false);
					btn4.setChecked(false);
					btn1.setBackgroundResource(R.drawable.radio_button_selected);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});
		// btn2 is code "1" for the 23w quantity, and both branches leave it as the only checked
		// button.
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn2.isChecked()) {
					btn1.setChecked(false);
					btn2.setChecked(true);
					btn3.setChecked(false);
					btn4.setChecked(false);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button_selected);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);

				} else if (!btn2.isChecked()) {
					btn1.setChecked(false);
					btn2.setChecked(true);
					btn3.setChecked(false);
					btn4.setChecked(false);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button_selected);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});

		// btn3 is code "2", and the handler has the same structure as its siblings.
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn3.isChecked()) {
					btn1.setChecked(false);
					btn2.setChecked(false);
					btn3.setChecked(true);
					btn4.setChecked(false);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button_selected);
					btn4.setBackgroundResource(R.drawable.radio_button);

				} else if (!btn3.isChecked()) {
					btn1.setChecked(false);
					btn2.setChecked(false);
					btn3.setChecked(true);
					btn4.setChecked(false);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button_selected);
					btn4.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});
		// btn4 is code "3", and the handler has the same structure as its siblings.
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn4.isChecked()) {
					btn1.setChecked(false);
					btn2.setChecked(false);
					btn3.setChecked(false);
					btn4.setChecked(true);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button_selected);

				} else if (!btn4.isChecked()) {
					btn1.setChecked(false);
					btn2.setChecked(false);
					btn3.setChecked(false);
					btn4.setChecked(true);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button_selected);
				}

			}
		});

		// Third quantity row, for faucet aerators. It is saved as Faucet2 in the summary and XML
		// and as field 10 of the packed string.
		btn5 = (ToggleButton) findViewById(R.id.btn5);
		btn6 = (ToggleButton) findViewById(R.id.btn6);
		btn7 = (ToggleButton) findViewById(R.id.btn7);
		btn8 = (ToggleButton) findViewById(R.id.btn8);
		
		
		
		

		// btn5 is code "0". As in the other rows, a tap can select it but cannot deselect it.
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn5.isChecked()) {
					btn5.setChecked(true);
					btn6.setChecked(false);
					btn7.setChecked(false);
					btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button_selected);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);

				} else if (!btn5.isChecked()) {
					btn5.setChecked(true);
					btn6.setChecked(false);
					btn7.setChecked(false);
					btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button_selected);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});
		// btn6 is code "1" in the faucet row.
		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn6.isChecked()) {
					btn5.setChecked(false);
					btn6.setChecked(true);
					btn7.setChecked(false);
					btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn6.setBackgroundResource(R.drawable.radio_button_selected);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);

				} else if (!btn6.isChecked()) {
					btn5.setChecked(false);
					btn6.setChecked(true);
					btn7.setChecked(false);
					btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn6.setBackgroundResource(R.drawable.radio_button_selected);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});

		// btn7 is code "2" in the faucet row.
		btn7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn7.isChecked()) {
					btn5.setChecked(false);
					btn6.setChecked(false);
					btn7.setChecked(true);
					btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button_selected);
					btn8.setBackgroundResource(R.drawable.radio_button);

				} else if (!btn7.isChecked()) {
					btn5.setChecked(false);
					btn6.setChecked(false);
					btn7.setChecked(true);
					btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button_selected);
					btn8.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});
		// btn8 is code "3" in the faucet row.
		btn8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn8.isChecked()) {
					btn5.setChecked(false);
					btn6.setChecked(false);
					btn7.setChecked(false);
					btn8.setChecked(true);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button_selected);

				} else if (!btn8.isChecked()) {
					btn5.setChecked(false);
					btn6.setChecked(false);
					btn7.setChecked(false);
					btn8.setChecked(true);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button_selected);
				}

			}
		});
		
		// Three-button pipe quantity row, saved as Pipe2 with codes "0" to "2" and stored as field
		// 12 of the packed string.
		pipe_3_btn0 = (ToggleButton) findViewById(R.id.pipe_3_btn0);
		pipe_insulation_3_btn1 = (ToggleButton) findViewById(R.id.pipe_insulation_3_btn1);
		pipe_insulation_3_btn2 = (ToggleButton) findViewById(R.id.pipe_insulation_3_btn2);
		
		// Same forced single choice as the four-button rows, but with only two siblings to clear.
		pipe_3_btn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (pipe_3_btn0.isChecked()) {
					pipe_3_btn0.setChecked(true);
					pipe_insulation_3_btn1.setChecked(false);
					pipe_insulation_3_btn2.setChecked(false);
					
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button);
					

				} else if (!pipe_3_btn0.isChecked()) {
					pipe_3_btn0.setChecked(true);
					pipe_insulation_3_btn1.setChecked(false);
					pipe_insulation_3_btn2.setChecked(false);
					
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button);
					
				}

			}
		});
		
		// Selecting pipe_insulation_3_btn1 gives code "1".
		pipe_insulation_3_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (pipe_insulation_3_btn1.isChecked()) {
					pipe_3_btn0.setChecked(false);
					pipe_insulation_3_btn1.setChecked(true);
					pipe_insulation_3_btn2.setChecked(false);
					
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button);
					

				} else if (!pipe_insulation_3_btn1.isChecked()) {
					pipe_3_btn0.setChecked(false);
					pipe_insulation_3_btn1.setChecked(true);
					pipe_insulation_3_btn2.setChecked(false);
					
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button);
					
				}

			}
		});
		
		// Selecting pipe_insulation_3_btn2 gives code "2", the highest pipe quantity.
		pipe_insulation_3_btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (pipe_insulation_3_btn2.isChecked()) {
					pipe_3_btn0.setChecked(false);
					pipe_insulation_3_btn1.setChecked(false);
					pipe_insulation_3_btn2.setChecked(true);
					
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					

				} else if (!pipe_insulation_3_btn2.isChecked()) {
					pipe_3_btn0.setChecked(false);
					pipe_insulation_3_btn1.setChecked(false);
					pipe_insulation_3_btn2.setChecked(true);
					
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					
				}

			}
		});
		
		
		// The field names and the layout ids differ here: eff_flow_show_3_btn0 to
		// eff_flow_show_3_btn3_new are bound to eff_hps_0 to eff_hps_3.
		eff_flow_show_3_btn0 = (ToggleButton) findViewById(R.id.eff_hps_0);
		eff_flow_show_3_btn1 = (ToggleButton) findViewById(R.id.eff_hps_1);
		eff_flow_show_3_btn2 = (ToggleButton) findViewById(R.id.eff_hps_2);
		eff_flow_show_3_btn3_new = (ToggleButton) findViewById(R.id.eff_hps_3);
		
		// Showerhead code "0". The three other buttons are cleared and given the plain background.
		eff_flow_show_3_btn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (eff_flow_show_3_btn0.isChecked()) {
					eff_flow_show_3_btn0.setChecked(true);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(false);
					
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
					

				} else if (!eff_flow_show_3_btn0.isChecked()) {
					eff_flow_show_3_btn0.setChecked(true);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(false);
					
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
					
				}

			}
		});
		
		// Showerhead code "1".
		eff_flow_show_3_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (eff_flow_show_3_btn1.isChecked()) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(true);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(false);
					
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
					

				} else if (!eff_flow_show_3_btn1.isChecked()) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(true);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(false);
					
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
				}

			}
		});
		
		// Showerhead code "2".
		eff_flow_show_3_btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (eff_flow_show_3_btn2.isChecked()) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(true);
					eff_flow_show_3_btn3_new.setChecked(false);
					
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
					

				} else if (!eff_flow_show_3_btn2.isChecked()) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(true);
					eff_flow_show_3_btn3_new.setChecked(false);
					
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
					
				}

			}
		});
		
		// Showerhead code "3", on the fourth button, whose field name ends in _new.
		eff_flow_show_3_btn3_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (eff_flow_show_3_btn3_new.isChecked()) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(true);
					
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button_selected);
					

				} else if (!eff_flow_show_3_btn3_new.isChecked()) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(true);
					
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button_selected);
					
				}

			}
		});
		
		// The existing-condition rows start here. Each row has three buttons, and each button is
		// looked up just before its listener is attached. The listener also touches siblings that
		// are looked up later, which works because clicks arrive only after onCreate has assigned
		// them all.
		CFL13w_BTN1 = (ToggleButton) findViewById(R.id.CFL13_Btn1);
		CFL13w_BTN1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CFL13w_BTN1.isChecked()) {
					CFL13w_BTN1.setChecked(true);
					CFL13w_BTN2.setChecked(false);
					CFL13w_BTN3.setChecked(false);
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
					CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!CFL13w_BTN1.isChecked()) {
					CFL13w_BTN1.setChecked(true);
					CFL13w_BTN2.setChecked(false);
					CFL13w_BTN3.setChecked(false);
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
					CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		
		// CFL13w_BTN2 maps to existing-condition code "2" in every save method.
		CFL13w_BTN2 = (ToggleButton) findViewById(R.id.CFL13_Btn2);
		CFL13w_BTN2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CFL13w_BTN2.isChecked()) {
					CFL13w_BTN1.setChecked(false);
					CFL13w_BTN2.setChecked(true);
					CFL13w_BTN3.setChecked(false);
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!CFL13w_BTN2.isChecked()) {
					CFL13w_BTN1.setChecked(false);
					CFL13w_BTN2.setChecked(true);
					CFL13w_BTN3.setChecked(false);
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		
		// CFL13w_BTN3 maps to code "3", the last choice of the 13w existing-condition row.
		CFL13w_BTN3 = (ToggleButton) findViewById(R.id.CFL13_Btn3);
		CFL13w_BTN3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CFL13w_BTN3.isChecked()) {
					CFL13w_BTN1.setChecked(false);
					CFL13w_BTN2.setChecked(false);
					CFL13w_BTN3.setChecked(true);
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
					CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					
				} else if (!CFL13w_BTN3.isChecked()) {
					CFL13w_BTN1.setChecked(false);
					CFL13w_BTN2.setChecked(false);
					CFL13w_BTN3.setChecked(true);
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
					CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					
					
				}

			}
		});
		
		// 23w existing-condition row. It is saved as CFL23w with codes "1" to "3" in button order
		// and stored as field 1 of the packed string.
		CFL23w_BTN1 = (ToggleButton) findViewById(R.id.CFL23_Btn1);
		CFL23w_BTN1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CFL23w_BTN1.isChecked()) {
					CFL23w_BTN1.setChecked(true);
					CFL23w_BTN2.setChecked(false);
					CFL23w_BTN3.setChecked(false);
					CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
					CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!CFL23w_BTN1.isChecked()) {
					CFL23w_BTN1.setChecked(true);
					CFL23w_BTN2.setChecked(false);
					CFL23w_BTN3.setChecked(false);
					CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
					CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		
		
		// In the 23w handlers the sibling order inside each branch differs from the 13w row, but
		// the outcome is the same: the tapped button on, the others off.
		CFL23w_BTN2 = (ToggleButton) findViewById(R.id.CFL23_Btn2);
		CFL23w_BTN2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CFL23w_BTN2.isChecked()) {
					CFL23w_BTN2.setChecked(true);
					CFL23w_BTN1.setChecked(false);
					CFL23w_BTN3.setChecked(false);
					CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
					CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!CFL23w_BTN2.isChecked()) {
					CFL23w_BTN2.setChecked(true);
					CFL23w_BTN1.setChecked(false);
					CFL23w_BTN3.setChecked(false);
					CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
					CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		CFL23w_BTN3 = (ToggleButton) findViewById(R.id.CFL23_Btn3);
		CFL23w_BTN3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CFL23w_BTN3.isChecked()) {
					CFL23w_BTN3.setChecked(true);
					CFL23w_BTN1.setChecked(false);
					CFL23w_BTN2.setChecked(false);
					CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
					CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!CFL23w_BTN3.isChecked()) {
					CFL23w_BTN3.setChecked(true);
					CFL23w_BTN1.setChecked(false);
					CFL23w_BTN2.setChecked(false);
					CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
					CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		// Faucet existing-condition row, codes "1" to "3", stored as field 2.
		Faucet_BTN1 = (ToggleButton) findViewById(R.id.Faucet_Btn1);
		Faucet_BTN1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Faucet_BTN1.isChecked()) {
					Faucet_BTN1.setChecked(true);
					Faucet_BTN2.setChecked(false);
					Faucet_BTN3.setChecked(false);
					Faucet_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
					Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!Faucet_BTN1.isChecked()) {
					Faucet_BTN1.setChecked(true);
					Faucet_BTN2.setChecked(false);
					Faucet_BTN3.setChecked(false);
					Faucet_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
					Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		
		Faucet_BTN2 = (ToggleButton) findViewById(R.id.Faucet_Btn2);
		Faucet_BTN2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Faucet_BTN2.isChecked()) {
					Faucet_BTN2.setChecked(true);
					Faucet_BTN1.setChecked(false);
					Faucet_BTN3.setChecked(false);
					Faucet_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
					Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!Faucet_BTN2.isChecked()) {
					Faucet_BTN2.setChecked(true);
					Faucet_BTN1.setChecked(false);
					Faucet_BTN3.setChecked(false);
					Faucet_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
					Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		Faucet_BTN3 = (ToggleButton) findViewById(R.id.Faucet_Btn3);
		Faucet_BTN3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Faucet_BTN3.isChecked()) {
					Faucet_BTN3.setChecked(true);
					Faucet_BTN1.setChecked(false);
					Faucet_BTN2.setChecked(false);
					Faucet_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
					Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!Faucet_BTN3.isChecked()) {
					Faucet_BTN3.setChecked(true);
					Faucet_BTN1.setChecked(false);
					Faucet_BTN2.setChecked(false);
					Faucet_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
					Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		// Pipe existing-condition row. Its codes run "0" to "2", while the other
		// existing-condition rows use "1" to "3". getAllData, storeDataPrev, storePageData and
		// setDataFromRec all share this mapping, so a change must be made in all four together.
		Pipe_BTN1 = (ToggleButton) findViewById(R.id.Pipe_Btn1);
		Pipe_BTN1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Pipe_BTN1.isChecked()) {
					Pipe_BTN1.setChecked(true);
					Pipe_BTN2.setChecked(false);
					Pipe_BTN3.setChecked(false);
					Pipe_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
					Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!Pipe_BTN1.isChecked()) {
					Pipe_BTN1.setChecked(true);
					Pipe_BTN2.setChecked(false);
					Pipe_BTN3.setChecked(false);
					Pipe_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
					Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		
		Pipe_BTN2 = (ToggleButton) findViewById(R.id.Pipe_Btn2);
		Pipe_BTN2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Pipe_BTN2.isChecked()) {
					Pipe_BTN2.setChecked(true);
					Pipe_BTN1.setChecked(false);
					Pipe_BTN3.setChecked(false);
					Pipe_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
					Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!Pipe_BTN2.isChecked()) {
					Pipe_BTN2.setChecked(true);
					Pipe_BTN1.setChecked(false);
					Pipe_BTN3.setChecked(false);
					Pipe_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
					Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		
		Pipe_BTN3 = (ToggleButton) findViewById(R.id.Pipe_Btn3);
		Pipe_BTN3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Pipe_BTN3.isChecked()) {
					Pipe_BTN3.setChecked(true);
					Pipe_BTN1.setChecked(false);
					Pipe_BTN2.setChecked(false);
					Pipe_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
					Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!Pipe_BTN3.isChecked()) {
					Pipe_BTN3.setChecked(true);
					Pipe_BTN1.setChecked(false);
					Pipe_BTN2.setChecked(false);
					Pipe_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
					Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		// Efficient showerhead existing-condition row, codes "1" to "3", stored as field 4.
		Efficient_BTN1 = (ToggleButton) findViewById(R.id.Efficient_Btn1);
		Efficient_BTN1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Efficient_BTN1.isChecked()) {
					Efficient_BTN1.setChecked(true);
					Efficient_BTN2.setChecked(false);
					Efficient_BTN3.setChecked(false);
					Efficient_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
					Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!Efficient_BTN1.isChecked()) {
					Efficient_BTN1.setChecked(true);
					Efficient_BTN2.setChecked(false);
					Efficient_BTN3.setChecked(false);
					Efficient_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
					Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
					Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		Efficient_BTN2 = (ToggleButton) findViewById(R.id.Efficient_Btn2);
		Efficient_BTN2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Efficient_BTN2.isChecked()) {
					Efficient_BTN2.setChecked(true);
					Efficient_BTN1.setChecked(false);
					Efficient_BTN3.setChecked(false);
					Efficient_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
					Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!Efficient_BTN2.isChecked()) {
					Efficient_BTN2.setChecked(true);
					Efficient_BTN1.setChecked(false);
					Efficient_BTN3.setChecked(false);
					Efficient_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
					Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		Efficient_BTN3 = (ToggleButton) findViewById(R.id.Efficient_Btn3);
		Efficient_BTN3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Efficient_BTN3.isChecked()) {
					Efficient_BTN3.setChecked(true);
					Efficient_BTN1.setChecked(false);
					Efficient_BTN2.setChecked(false);
					Efficient_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
					Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
					
				} else if (!Efficient_BTN3.isChecked()) {
					Efficient_BTN3.setChecked(true);
					Efficient_BTN1.setChecked(false);
					Efficient_BTN2.setChecked(false);
					Efficient_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
					Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
					
					
				}

			}
		});
		
		
		
		// The reason and program toggles below are only looked up. They keep the ToggleButton's
		// own on/off behaviour, and the save methods read isChecked and the button text directly.
		qnt_ed7 = (EditText) findViewById(R.id.quantity_edt7);
		// Each product has two named reason toggles, then a chkN toggle, then an other_N note
		// toggle. This order fixes the four T/F characters that storePageData packs for that
		// product.
		Reason_13w_chk1 = (ToggleButton) findViewById(R.id.Reason_13w_check1);
		Reason_13w_chk2 = (ToggleButton) findViewById(R.id.Reason_13w_check2);
		chk3 = (ToggleButton) findViewById(R.id.check3);
		Reason_23w_chk1 = (ToggleButton) findViewById(R.id.Reason_23w_check1);
		Reason_23w_chk2 = (ToggleButton) findViewById(R.id.Reason_23w_check2);
		chk4 = (ToggleButton) findViewById(R.id.check4);
		Faucet_Reason_chk1 = (ToggleButton) findViewById(R.id.Faucet_Reason_check1);
		Faucet_Reason_chk2 = (ToggleButton) findViewById(R.id.Faucet_Reason_check2);
		chk5 = (ToggleButton) findViewById(R.id.check5);
		Pipeinsulation_Reason_chk1 = (ToggleButton) findViewById(R.id.Reason_pipeinsulation_check1);
		Pipeinsulation_Reason_chk2 = (ToggleButton) findViewById(R.id.Reason_pipeinsulation_check2);
		chk6 = (ToggleButton) findViewById(R.id.check6);
		showerhead_Reason_chk1 = (ToggleButton) findViewById(R.id.Reason_showerhead_check1);
		showerhead_Reason_chk2 = (ToggleButton) findViewById(R.id.Reason_showerhead_check2);
		chk7 = (ToggleButton) findViewById(R.id.check7);
		// Program toggles. Their visible text is what lands in the summary and the XML, so
		// changing a label changes the saved value, while the packed page string keeps only T/F
		// flags for them.
		recommendation_check1 = (ToggleButton) findViewById(R.id.recommendation_check1);
		recommendation_check2 = (ToggleButton) findViewById(R.id.recommendation_check2);
		recommendation_check3 = (ToggleButton) findViewById(R.id.recommendation_check3);

		// other_1 to other_5 belong to the 13w, 23w, faucet, pipe and showerhead reason lists, in
		// that order. Each pairs with other_text1 to other_text5 and with the fourth T/F character
		// of its product's reason field.
		other_1 = (ToggleButton) findViewById(R.id.check_other1);
		other_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only a tap that turns the toggle on opens the dialog. Turning it off keeps
				// other_text1, which is then left out of the summary and XML but is still written
				// by storePageData.
				if (other_1.isChecked()) {

					// A fresh input box is built for every dialog and preloaded with the last
					// saved note, so reopening the dialog shows the earlier text for editing.
					final EditText input = new EditText(
							Home_Performance_Survey_fillable10.this);

					// set string length to 30 char. maximum here
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(
							30);
					input.setFilters(new InputFilter[] { maxLengthFilter });
					input.setText(other_text1);

					// The dialog is shown without blocking. The toggle stays on whichever button
					// closes the dialog, so a cancelled dialog still counts the note toggle as
					// checked in the packed flags.
					new AlertDialog.Builder(
							Home_Performance_Survey_fillable10.this)
							.setTitle("")
							.setMessage("Please enter notes")
							.setView(input)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											input.getText();

											// OK replaces the stored note with whatever is in the
											// box, even an empty string. Only this assignment ever
											// changes other_text1 apart from a restore in
											// setDataFromRec.
											other_text1 = input.getText()
													.toString();

										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										// Cancel does nothing more: the dialog closes by itself
										// and other_text1 keeps its previous value.
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									}).show();

				}

			}
		});

		other_2 = (ToggleButton) findViewById(R.id.check_other2);
		// Same note flow for the 23w reasons. It preloads and stores other_text2 and caps the note
		// at 30 characters.
		other_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (other_2.isChecked()) {

					final EditText input = new EditText(
							Home_Performance_Survey_fillable10.this);

					
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(
							30);
					input.setFilters(new InputFilter[] { maxLengthFilter });
					input.setText(other_text2);

					new AlertDialog.Builder(
							Home_Performance_Survey_fillable10.this)
							.setTitle("")
							.setMessage("Please enter notes")
							.setView(input)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											input.getText();

											other_text2 = input.getText()
													.toString();

										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									}).show();

				}

			}
		});

		other_3 = (ToggleButton) findViewById(R.id.check_other3);
		// Same note flow for the faucet reasons, stored in other_text3.
		other_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (other_3.isChecked()) {

					final EditText input = new EditText(
							Home_Performance_Survey_fillable10.this);

					
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(
							30);
					input.setFilters(new InputFilter[] { maxLengthFilter });
					input.setText(other_text3);

					new AlertDialog.Builder(
							Home_Performance_Survey_fillable10.this)
							.setTitle("")
							.setMessage("Please enter notes")
							.setView(input)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											input.getText();

											other_text3 = input.getText()
													.toString();

										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									}).show();

				}

			}
		});

		other_4 = (ToggleButton) findViewById(R.id.check_other4);
		// Same note flow for the pipe reasons, stored in other_text4.
		other_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (other_4.isChecked()) {

					final EditText input = new EditText(
							Home_Performance_Survey_fillable10.this);

					// set string length to 30 char. maximum here
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(
							30);
					input.setFilters(new InputFilter[] { maxLengthFilter });
					input.setText(other_text4);

					new AlertDialog.Builder(
							Home_Performance_Survey_fillable10.this)
							.setTitle("")
							.setMessage("Please enter notes")
							.setView(input)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											input.getText();

											other_text4 = input.getText()
													.toString();

										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									}).show();
				}

			}
		});

		other_5 = (ToggleButton) findViewById(R.id.check_other5);
		// Same note flow for the showerhead reasons, stored in other_text5.
		other_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (other_5.isChecked()) {

					final EditText input = new EditText(
							Home_Performance_Survey_fillable10.this);

					
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(
							30);
					input.setFilters(new InputFilter[] { maxLengthFilter });
					input.setText(other_text5);

					new AlertDialog.Builder(
							Home_Performance_Survey_fillable10.this)
							.setTitle("")
							.setMessage("Please enter notes")
							.setView(input)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											input.getText();

											other_text5 = input.getText()
													.toString();

										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									}).show();

				}

			}
		});

	}

	// This function is called when a view of the layout is clicked, it takes the
		// clicked view as input and invokes the function responsible for that button
	@Override
	public void onClick(View v) {

		// Only the two views registered with this listener in onCreate reach here. The default
		// branch ignores any other id.
		switch (v.getId()) {

		case R.id.next_10_btn:
			// Next validates first. Only on success does it save and open page 11; otherwise it
			// shows an alert.
			getAllData();
			break;

		case R.id.gohome_btn:
			// Home saves through storePageData without the required-field check, so a partly
			// filled page is kept in the record, and then returns to the main screen.
			storePageData();
			goHome();
			break;

		default:
			break;

		}

	}
	
	/**
	 * Last_form10 is cleared after storePageData has just set it, so a later onResume that checks
	 * it finds nothing to restore, while the database and preferences still hold the page.
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and finishes the
	 * activities stacked above it.
	 */
	public void goHome() {

		app.Last_form10 = ""; 
		Intent mainIntent = new Intent(getApplicationContext(),
				MainActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
	}
	
	// This function is called on clicking of the next button of the layout and
		// stores all the values entered by the user to a string to be used later if
		// user goes back to change the values
		private void getAllData() {

			// check for mandatory field
			boolean flag = isFillCheck();
			// isFillCheck passes only when all ten single-choice rows have a selection. The
			// set-point text, reasons, notes and programs are optional.
			if (flag == true) {

				String checkBox_str = "";

				// Program labels are collected in toggle order, each followed by a comma. Example:
				// with the first and third toggles on and labelled P and Q, checkBox_str becomes
				// "P,Q,".
				if (recommendation_check1.isChecked()) {
					checkBox_str = checkBox_str
							+ recommendation_check1.getText().toString() + ",";
				}

				if (recommendation_check2.isChecked()) {
					checkBox_str = checkBox_str
							+ recommendation_check2.getText().toString() + ",";
				}

				if (recommendation_check3.isChecked()) {
					checkBox_str = checkBox_str
							+ recommendation_check3.getText().toString() + ",";
				}


				// The summary is written as "label = value" lines. Because validation has passed,
				// every quantity and existing-condition code here is non-empty.
				StringBuilder temp_sb = new StringBuilder();

				temp_sb.append("Findings on Existing Conditions:");
				temp_sb.append("\n");
				// Existing-condition codes "1" to "3" follow button order. The final else would
				// give "" but cannot be reached after isFillCheck.
				if (CFL13w_BTN1.isChecked()) {
					CFL13w = "1";
				} else if (CFL13w_BTN2.isChecked()) {
					CFL13w = "2";
				} else if (CFL13w_BTN3.isChecked()) {
					CFL13w = "3";
				} else {
					CFL13w = "";
				}

				temp_sb.append("Compact Fluorescent Lamps (CFLs) 13w = " + CFL13w + "\n");

				if (CFL23w_BTN1.isChecked()) {
					CFL23w = "1";
				} else if (CFL23w_BTN2.isChecked()) {
					CFL23w = "2";
				} else if (CFL23w_BTN3.isChecked()) {
					CFL23w = "3";
				} else {
					CFL23w = "";
				}

				temp_sb.append("Compact Fluorescent Lamps (CFLs) 23w = " + CFL23w
						+ "\n");

				if (Faucet_BTN1.isChecked()) {
					Faucet = "1";
				} else if (Faucet_BTN2.isChecked()) {
					Faucet = "2";
				} else if (Faucet_BTN3.isChecked()) {
					Faucet = "3";
				} else {
					Faucet = "";
				}

				temp_sb.append("Faucet Aerators = " + Faucet

				+ "\n");

				// The pipe codes sit one lower than the neighbouring rows for the same button
				// position, "0" for the first button.
				if (Pipe_BTN1.isChecked()) {
					Pipe = "0";
				} else if (Pipe_BTN2.isChecked()) {
					Pipe = "1";
				} else if (Pipe_BTN3.isChecked()) {
					Pipe = "2";
				} else {
					Pipe = "";
				}

				temp_sb.append("Pipe Insulation  3' length = " + Pipe + "\n");

				if (Efficient_BTN1.isChecked()) {
					Efficient = "1";
				} else if (Efficient_BTN2.isChecked()) {
					Efficient = "2";
				} else if (Efficient_BTN3.isChecked()) {
					Efficient = "3";
				} else {
					Efficient = "";
				}

				temp_sb.append("Efficient-flow shower head = " + Efficient + "\n");


				temp_sb.append("Lowered water heating temp set point (\ufffdF) = ");
				// The set-point goes into the summary exactly as typed; nothing here checks that
				// it is a number or within a range.
				temp_sb.append(qnt_ed7.getText().toString() + "\n");

				// Per-product reason strings are rebuilt on every call. The first two toggles add
				// their label plus a comma, and the third adds its label alone. Example: only the
				// first and third on gives "A,C", while only the first gives "A," with the comma
				// kept.
				String checkBox_Reason_13w_str = "";
				String checkBox_Reason_23w_str = "";

				String checkBox_Reason_faucet_str = "";
				String checkBox_Reason_pipeinsulation_str = "";
				String checkBox_Reason_showerhead_str = "";
				
				temp_sb.append("Recommendations for Improvements : ");
				temp_sb.append("\n");

				temp_sb.append(" Compact Fluorescent Lamps (CFLs) 13w:");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				// Recommendation quantities use codes "0" to "3" in button order, unlike the
				// existing-condition codes above, which start at "1".
				if (btn9.isChecked()) {
					CFL13w2 = "0";
				} else if (btn10.isChecked()) {
					CFL13w2 = "1";
				} else if (btn11.isChecked()) {
					CFL13w2 = "2";
				} else if (btn12.isChecked()){
					CFL13w2 = "3";
				} else {
					CFL13w2 = "";
				}

				temp_sb.append(CFL13w2 + "\n");

				temp_sb.append("Reason = ");

				if (Reason_13w_chk1.isChecked()) {
					checkBox_Reason_13w_str = checkBox_Reason_13w_str
							+ Reason_13w_chk1.getText().toString() + ",";
				}

				if (Reason_13w_chk2.isChecked()) {
					checkBox_Reason_13w_str = checkBox_Reason_13w_str
							+ Reason_13w_chk2.getText().toString() +  ",";
				}

				if (chk3.isChecked()) {
					checkBox_Reason_13w_str = checkBox_Reason_13w_str
							+ chk3.getText().toString();
				}

				// A space is added before the newline even when no reason is on, so the line then
				// reads "Reason =  " followed by a line break.
				temp_sb.append(checkBox_Reason_13w_str + " " + "\n");

				String str_other1 = "";
				// The note is included only while its toggle is on. Otherwise the line shows an
				// empty value even if other_text1 still holds text.
				if (other_1.isChecked()) {
					str_other1 = str_other1 + other_text1;
				}

				temp_sb.append("Left Behind 13" + "wCFL Other Reason="
						+ str_other1 + "\n");

				temp_sb.append("Compact Fluorescent Lamps (CFLs) 23w:");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				// 23w quantity from btn1 to btn4, codes "0" to "3". This row is filled because
				// validation required it.
				if (btn1.isChecked()) {
					CFL23w2 = "0";
				} else if (btn2.isChecked()) {
					CFL23w2 = "1";
				} else if (btn3.isChecked()) {
					CFL23w2 = "2";
				} else if (btn4	.isChecked()){
					CFL23w2 = "3";
				} else {
					CFL23w2 = "";
				}

				temp_sb.append(CFL23w2 + "\n");

				temp_sb.append("Reason = ");
				if (Reason_23w_chk1.isChecked()) {
					checkBox_Reason_23w_str = checkBox_Reason_23w_str
							+ Reason_23w_chk1.getText().toString() + ",";
				}

				if (Reason_23w_chk2.isChecked()) {
					checkBox_Reason_23w_str = checkBox_Reason_23w_str
							+ Reason_23w_chk2.getText().toString() + ",";
				}

				if (chk4.isChecked()) {
					checkBox_Reason_23w_str = checkBox_Reason_23w_str
							+ chk4.getText().toString();
				}

				temp_sb.append(checkBox_Reason_23w_str + " " + "\n");

				String str_other2 = "";
				if (other_2.isChecked()) {
					str_other2 = str_other2 + other_text2;
				}

				temp_sb.append("Left Behind 23" + "wCFL Other Reason="
						+ str_other2 + "\n");

				temp_sb.append("Faucet Aerators:");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				// Faucet quantity from btn5 to btn8, codes "0" to "3".
				if (btn5.isChecked()) {
					Faucet2 = "0";
				} else if (btn6.isChecked()) {
					Faucet2 = "1";
				} else if (btn7.isChecked()) {
					Faucet2 = "2";
				} else if (btn8.isChecked()){
					Faucet2 = "3";
				} else {
					Faucet2 = "";
				}

				temp_sb.append(Faucet2 + "\n");

				temp_sb.append("Reason = ");
				if (Faucet_Reason_chk1.isChecked()) {
					checkBox_Reason_faucet_str = checkBox_Reason_faucet_str
							+ Faucet_Reason_chk1.getText().toString()
							+ ",";
				}

				if (Faucet_Reason_chk2.isChecked()) {
					checkBox_Reason_faucet_str = checkBox_Reason_faucet_str
							+ Faucet_Reason_chk2.getText().toString()
							+ ",";
				}

				if (chk5.isChecked()) {
					checkBox_Reason_faucet_str = checkBox_Reason_faucet_str
							+ chk5.getText().toString();
				}

				temp_sb.append(checkBox_Reason_faucet_str + " " + "\n");

				String str_other3 = "";
				if (other_3.isChecked()) {
					str_other3 = str_other3 + other_text3;
				}

				temp_sb.append("Left Behind Faucet aerators " + "Other Reason="
						+ str_other3 + "\n");

				temp_sb.append(" Pipe Insulation  3' length :");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				// Pipe quantity has three choices, codes "0" to "2".
				if (pipe_3_btn0.isChecked()) {
					Pipe2 = "0";
				} else if (pipe_insulation_3_btn1.isChecked()) {
					Pipe2 = "1";
				} else if (pipe_insulation_3_btn2.isChecked()) {
					Pipe2 = "2";
				} else {
					Pipe2 = "";
				}

				temp_sb.append(Pipe2 + "\n");

				temp_sb.append("Reason = ");

				if (Pipeinsulation_Reason_chk1.isChecked()) {
					checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
							+ Pipeinsulation_Reason_chk1.getText().toString()
							+ ",";
				}

				if (Pipeinsulation_Reason_chk2.isChecked()) {
					checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
							+ Pipeinsulation_Reason_chk2.getText().toString()
							+  ",";
				}

				if (chk6.isChecked()) {
					checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
							+ chk6.getText().toString();
				}

				temp_sb
						.append(checkBox_Reason_pipeinsulation_str + " "
								+ "\n");

				String str_other4 = "";
				if (other_4.isChecked()) {
					str_other4 = str_other4 + other_text4;
				}

				temp_sb.append("Left Behind Pipe insulation "
						+ "Other Reason=" + str_other4 + "\n");

				temp_sb.append(" Efficient-flow showerhead :");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				// Showerhead quantity, codes "0" to "3" over the four eff_hps buttons.
				if (eff_flow_show_3_btn0.isChecked()) {
					eff_flow_show = "0";
				} else if (eff_flow_show_3_btn1.isChecked()) {
					eff_flow_show = "1";
				} else if (eff_flow_show_3_btn2.isChecked()) {
					eff_flow_show = "2";
				} else if(eff_flow_show_3_btn3_new.isChecked()){
					eff_flow_show = "3";

				}else{
					eff_flow_show = "";
				}
				temp_sb.append(eff_flow_show + "\n");

				temp_sb.append("Reason = ");

				if (showerhead_Reason_chk1.isChecked()) {
					checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
							+ showerhead_Reason_chk1.getText().toString()
							+ ",";
				}

				if (showerhead_Reason_chk2.isChecked()) {
					checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
							+ showerhead_Reason_chk2.getText().toString()
							+  ",";
				}

				if (chk7.isChecked()) {
					checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
							+ chk7.getText().toString();
				}

				temp_sb.append(checkBox_Reason_showerhead_str + " " + "\n");

				String str_other5 = "";
				if (other_5.isChecked()) {
					str_other5 = str_other5 + other_text5;
				}

				temp_sb.append("Left Behind Efficient flow showerhead "
						+ "Other Reason=" + str_other5 + "\n");

				temp_sb.append("Recommended programs = ");
				// Programs are appended with their trailing comma, and no newline ends the
				// summary.
				temp_sb.append(checkBox_str + "");

				String temp_new_str7 = new String(temp_sb);

				// The summary goes through setForm9_info, the same setter storeDataPrev uses, so
				// whichever of the two ran last decides what is stored.
				app.setForm9_info(temp_new_str7);

				
				
				
				// tmp formatted template start
				String temp0 = "";
				
				// temp0 drops the final comma for the XML. Example: "P,Q," has length 4, so
				// substring(0, 3) gives "P,Q". With no program on, the string is empty and temp0
				// stays empty.
				if (checkBox_str.length() > 2) {
					temp0 = checkBox_str.substring(0, checkBox_str.length() - 1); // the trailing comma is cut
				}
				
				
				// The XML is one string with fixed element names and two SectionDataItem blocks,
				// existing conditions first and then recommendations. Typed text, reason strings
				// and notes go through app.replaceWithEscapeChar, while the digit codes and temp0
				// are inserted as they are.
				String str_xml = "<ApplicationDataItem> "
						+ 		 "<SectionName>RecommendationAndDirectInstallSummary</SectionName> "
						+ "<SectionNumber>10</SectionNumber> " 
						
						+ "<SectionDataItem> <field>FindingsOnExistingConditions</field> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w</value> "
						+ "<subvalue>" + CFL13w + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w</value> "
						+ "<subvalue>" + CFL23w + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>FaucetAerators</value> "
						+ "<subvalue>" + Faucet	+ "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>PipeInsulation3Length</value> "
						+ "<subvalue>" + Pipe + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Efficient-FlowShowerHead</value> "
						+ "<subvalue>" + Efficient + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>LoweredWaterHeatingTempSetPoint(F)</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(qnt_ed7.getText().toString()) + "</subvalue> </subselectionvalues> "
						
						+ "</SectionDataItem> "
					
					
						+ "<SectionDataItem> <field>RecommendationforImprovements</field> " 
					
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w:Quantity</value> " 
						+ "<subvalue>" + CFL13w2 +  "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_13w_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_13wCFL_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other1) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w:Quantity</value> "
						+ "<subvalue>" + CFL23w2 + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_23w_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_23wCFL_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other2) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Faucet Aerators:Quantity</value> "
						+ "<subvalue>" + Faucet2 + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Faucet Aerators:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_faucet_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_Faucet_aerators_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other3) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>PipeInsulation3Length:Quantity</value> "
						+ "<subvalue>" + Pipe2 + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>PipeInsulation3Length:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_pipeinsulation_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_Pipe_insulation_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other4) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Efficient-FlowShowerhead:Quantity</value> "
						+ "<subvalue>" + eff_flow_show + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Efficient-FlowShowerhead:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_showerhead_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_Efficient_flow_showerhead_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other5) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>BasedontheHomePerformanceSurveyItIsRecommendedThatYouParticipateInOneOrMoreOfTheFollowingPrograms</value> "
						+ "<subvalue>" + temp0 + "</subvalue> </subselectionvalues> "
						+ "</SectionDataItem> </ApplicationDataItem>";

				// tmp formatted template end

				String temp_str = new String(str_xml);

				// The order is XML section, then packed page data, then navigation. storePageData
				// writes the database, so the record is saved before page 11 starts.
				app.setTemp_formHPS10(temp_str);
				
				
				storePageData();

				// Start a new screen
				Intent mainIntent = new Intent(this,
						Home_Performance_Survey_fillable11.class);
				// This activity is not finished here, so it stays on the back stack beneath page
				// 11.
				startActivity(mainIntent); // Launches the next screen

			}

			else {

				// Nothing is saved when validation fails, and the user stays on the page with
				// every selection intact.
				showAlert("Please fill all the required fields");
			}

		}

	/**
	 * Back saves without validation through storeDataPrev and closes the page. It returns true and
	 * does not call super, so no other back handling runs. Every other key returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventProcessed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			storeDataPrev();
			finish();
			eventProcessed = true;
			break;
		default:
			break;
		}
		return eventProcessed;
	}

	// Builds the plain-text summary and the XML fragment for section 10 and
	// hands both to the application object.
	private void storeDataPrev() {
		// These are locals. This temp shadows the field of the same name that setDataFromRec uses
		// as scratch.
		String str = "";
		String temp = "";
		String str_xml = "";
		String checkBox_str = "";

		// Same comma-suffixed program list as getAllData. The two methods must build identical
		// summaries and XML, so a change in one needs the same change in the other.
		if (recommendation_check1.isChecked())
			checkBox_str += recommendation_check1.getText().toString() + ",";
		if (recommendation_check2.isChecked())
			checkBox_str += recommendation_check2.getText().toString() + ",";
		if (recommendation_check3.isChecked())
			checkBox_str += recommendation_check3.getText().toString() + ",";

		StringBuilder strbuilder = new StringBuilder();
		strbuilder.append("Findings on Existing Conditions:");
		strbuilder.append("\n");

		// Unlike getAllData there is no required-field check, so any row may be empty and its code
		// is then "" in both the summary and the XML.
		if (CFL13w_BTN1.isChecked()) {
			CFL13w = "1";
		} else if (CFL13w_BTN2.isChecked()) {
			CFL13w = "2";
		} else if (CFL13w_BTN3.isChecked()) {
			CFL13w = "3";
		} else {
			CFL13w = "";
		}
		strbuilder.append("Compact Fluorescent Lamps (CFLs) 13w = " + CFL13w
				+ "\n");

		if (CFL23w_BTN1.isChecked()) {
			CFL23w = "1";
		} else if (CFL23w_BTN2.isChecked()) {
			CFL23w = "2";
		} else if (CFL23w_BTN3.isChecked()) {
			CFL23w = "3";
		} else {
			CFL23w = "";
		}
		strbuilder.append("Compact Fluorescent Lamps (CFLs) 23w = " + CFL23w
				+ "\n");

		if (Faucet_BTN1.isChecked()) {
			Faucet = "1";
		} else if (Faucet_BTN2.isChecked()) {
			Faucet = "2";
		} else if (Faucet_BTN3.isChecked()) {
			Faucet = "3";
		} else {
			Faucet = "";
		}
		strbuilder.append("Faucet Aerators = " + Faucet + "\n");

		if (Pipe_BTN1.isChecked()) {
			Pipe = "0";
		} else if (Pipe_BTN2.isChecked()) {
			Pipe = "1";
		} else if (Pipe_BTN3.isChecked()) {
			Pipe = "2";
		} else {
			Pipe = "";
		}
		
		strbuilder.append("Pipe Insulation  3' length = " + Pipe + "\n");
		
		if (Efficient_BTN1.isChecked()) {
			Efficient = "1";
		} else if (Efficient_BTN2.isChecked()) {
			Efficient = "2";
		} else if (Efficient_BTN3.isChecked()) {
			Efficient = "3";
		} else {
			Efficient = "";
		}
		strbuilder.append("Efficient-flow shower head = " + Efficient + "\n");
		// Set-point text written as typed, matching the summary line built by getAllData.
		strbuilder.append("Lowered water heating temp set point (\ufffdF) = "
				+ qnt_ed7.getText().toString() + "\n");

		String checkBox_Reason_13w_str = "";
		String checkBox_Reason_23w_str = "";
		String checkBox_Reason_faucet_str = "";
		String checkBox_Reason_pipeinsulation_str = "";
		String checkBox_Reason_showerhead_str = "";

		strbuilder.append(("Recommendations for Improvements : "));
		strbuilder.append("\n");

		strbuilder.append((" Compact Fluorescent Lamps (CFLs) 13w:"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));
		// Recommendation quantity codes "0" to "3" for btn9 to btn12, the same mapping used by the
		// other three save and restore methods.
		if (btn9.isChecked()) {
			CFL13w2 = "0";
		} else if (btn10.isChecked()) {
			CFL13w2 = "1";
		} else if (btn11.isChecked()) {
			CFL13w2 = "2";
		} else if (btn12.isChecked()) {
			CFL13w2 = "3";
		} else {
			CFL13w2 = "";
		}
		strbuilder.append(CFL13w2 + "\n");

		strbuilder.append(("Reason = "));
		// Two labels with commas, then chk3's label alone. Example: every reason toggle on with
		// labels A, B and C gives "A,B,C".
		if (Reason_13w_chk1.isChecked()) {
			checkBox_Reason_13w_str += Reason_13w_chk1.getText().toString()
					+ ",";
		}
		if (Reason_13w_chk2.isChecked()) {
			checkBox_Reason_13w_str += Reason_13w_chk2.getText().toString()
					+ ",";
		}
		if (chk3.isChecked()) {
			checkBox_Reason_13w_str += chk3.getText().toString();
		}

		strbuilder.append(checkBox_Reason_13w_str + " " + "\n");
		String str_other1 = "";
		// The note is copied only while other_1 is on, as in getAllData.
		if (other_1.isChecked()) {
			str_other1 += other_text1;
		}
		strbuilder.append("Left Behind 13wCFL Other Reason=" + str_other1 + "\n");

		strbuilder.append(("Compact Fluorescent Lamps (CFLs) 23w:"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));

		if (btn1.isChecked()) {
			CFL23w2 = "0";
		} else if (btn2.isChecked()) {
			CFL23w2 = "1";
		} else if (btn3.isChecked()) {
			CFL23w2 = "2";
		} else if (btn4.isChecked()) {
			CFL23w2 = "3";
		} else {
			CFL23w2 = "";
		}
		strbuilder.append(CFL23w2 + "\n");

		strbuilder.append(("Reason = "));
		if (Reason_23w_chk1.isChecked()) {
			checkBox_Reason_23w_str += Reason_23w_chk1.getText().toString()
					+ ",";
		}
		if (Reason_23w_chk2.isChecked()) {
			checkBox_Reason_23w_str += Reason_23w_chk2.getText().toString()
					+ ",";
		}
		if (chk4.isChecked()) {
			checkBox_Reason_23w_str += chk4.getText().toString();
		}

		strbuilder.append(checkBox_Reason_23w_str + " " + "\n");
		String str_other2 = "";
		if (other_2.isChecked()) {
			str_other2 += other_text2;
		}
		strbuilder.append("Left Behind 23wCFL Other Reason=" + str_other2
				+ "\n");

		strbuilder.append(("Faucet Aerators:"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));
		if (btn5.isChecked()) {
			Faucet2 = "0";
		} else if (btn6.isChecked()) {
			Faucet2 = "1";
		} else if (btn7.isChecked()) {
			Faucet2 = "2";
		} else if (btn8.isChecked()) {
			Faucet2 = "3";
		} else {
			Faucet2 = "";
		}
		strbuilder.append(Faucet2 + "\n");

		strbuilder.append(("Reason = "));
		if (Faucet_Reason_chk1.isChecked()) {
			checkBox_Reason_faucet_str += Faucet_Reason_chk1.getText()
					.toString() + ",";
		}
		if (Faucet_Reason_chk2.isChecked()) {
			checkBox_Reason_faucet_str += Faucet_Reason_chk2.getText()
					.toString() + ",";
		}
		if (chk5.isChecked()) {
			checkBox_Reason_faucet_str += chk5.getText().toString();
		}

		strbuilder.append(checkBox_Reason_faucet_str + " " + "\n");
		String str_other3 = "";
		if (other_3.isChecked()) {
			str_other3 += other_text3;
		}
		strbuilder.append(("Left Behind Faucet aerators Other Reason="
				+ str_other3 + "\n"));

		strbuilder.append((" Pipe Insulation  3' length :"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));
		// Pipe recommendation codes "0" to "2", with "" when no button is on, which this method
		// allows.
		if (pipe_3_btn0.isChecked()) {
			Pipe2 = "0";
		} else if (pipe_insulation_3_btn1.isChecked()) {
			Pipe2 = "1";
		} else if (pipe_insulation_3_btn2.isChecked()) {
			Pipe2 = "2";
		} else {
			Pipe2 = "";
		}
		strbuilder.append(Pipe2 + "\n");

		strbuilder.append(("Reason = "));

		if (Pipeinsulation_Reason_chk1.isChecked()) {
			checkBox_Reason_pipeinsulation_str += Pipeinsulation_Reason_chk1
					.getText().toString() + ",";
		}

		if (Pipeinsulation_Reason_chk2.isChecked()) {
			checkBox_Reason_pipeinsulation_str += Pipeinsulation_Reason_chk2
					.getText().toString() + ",";
		}

		if (chk6.isChecked()) {
			checkBox_Reason_pipeinsulation_str += chk6.getText().toString();
		}

		strbuilder.append(checkBox_Reason_pipeinsulation_str + " " + "\n");

		String str_other4 = "";
		if (other_4.isChecked()) {
			str_other4 += other_text4;
		}
		strbuilder.append(("Left Behind Pipe insulation Other Reason="
				+ str_other4 + "\n"));

		strbuilder.append((" Efficient-flow showerhead :"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));
		// Showerhead quantity "0" to "3", or "" when nothing is selected.
		if (eff_flow_show_3_btn0.isChecked()) {
			eff_flow_show = "0";
		} else if (eff_flow_show_3_btn1.isChecked()) {
			eff_flow_show = "1";
		} else if (eff_flow_show_3_btn2.isChecked()) {
			eff_flow_show = "2";
		} else if (eff_flow_show_3_btn3_new.isChecked()) {
			eff_flow_show = "3";
		}
		else {
			eff_flow_show = "";
		}
		strbuilder.append(eff_flow_show + "\n");

		strbuilder.append(("Reason = "));
		if (showerhead_Reason_chk1.isChecked()) {
			checkBox_Reason_showerhead_str += showerhead_Reason_chk1.getText()
					.toString() + ",";
		}

		if (showerhead_Reason_chk2.isChecked()) {
			checkBox_Reason_showerhead_str += showerhead_Reason_chk2.getText()
					.toString() + ",";
		}

		if (chk7.isChecked()) {
			checkBox_Reason_showerhead_str += chk7.getText().toString();
		}
		strbuilder.append(checkBox_Reason_showerhead_str + " " + "\n");
		String str_other5 = "";
		if (other_5.isChecked()) {
			str_other5 += other_text5;
		}
		strbuilder.append("Left Behind Efficient flow showerhead Other Reason="
				+ str_other5 + "\n");

		strbuilder.append("Recommended programs = ");
		strbuilder.append((checkBox_str));

		str = strbuilder.toString();
		// Same setter as getAllData, so leaving by back or a swipe overwrites whatever an earlier
		// Next stored.
		app.setForm9_info(str);

		temp = "";
		// Trailing comma removed for the XML exactly as in getAllData. The summary above keeps it.
		if (checkBox_str.length() > 2)
			temp = checkBox_str.substring(0, checkBox_str.length() - 1);

		// Same element names and order as the XML in getAllData, with the same fields escaped.
		// Keep the two in step.
		str_xml = "<ApplicationDataItem> "
				+ "<SectionName>RecommendationAndDirectInstallSummary</SectionName> "
				+ "<SectionNumber>10</SectionNumber> <SectionDataItem> "
				+ "<field>FindingsOnExistingConditions</field> "
				+
				"<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)13w</value> <subvalue>"
				+ CFL13w
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)23w</value> <subvalue>"
				+ CFL23w
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+
				"<value>FaucetAerators</value> <subvalue>"
				+ Faucet
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>PipeInsulation3Length</value> <subvalue>"
				+ Pipe
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Efficient-FlowShowerHead</value> <subvalue>"
				+ Efficient
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>LoweredWaterHeatingTempSetPoint(F)</value> <subvalue>"
				+ app.replaceWithEscapeChar(qnt_ed7.getText().toString())
				+ "</subvalue> </subselectionvalues> "
				+ "</SectionDataItem> "
				+ "<SectionDataItem> "
				+ "<field>RecommendationforImprovements</field> "
				+

				"<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)13w:Quantity</value> <subvalue>"
				+ CFL13w2
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)13w:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_13w_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_13wCFL_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other1) + "</subvalue> "
				+ "</subselectionvalues> "
				+
				"<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)23w:Quantity</value> <subvalue>"
				+ CFL23w2
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)23w:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_23w_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_23wCFL_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other2)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Faucet Aerators:Quantity</value> <subvalue>"
				+ Faucet2
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Faucet Aerators:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_faucet_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_Faucet_aerators_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other3) + "</subvalue> "
				+ "</subselectionvalues> "
				+

				"<subselectionvalues> "
				+ "<value>PipeInsulation3Length:Quantity</value> <subvalue>"
				+ Pipe2
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>PipeInsulation3Length:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_pipeinsulation_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_Pipe_insulation_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other4)
				+ "</subvalue> </subselectionvalues> "
				+

				"<subselectionvalues> "
				+ "<value>Efficient-FlowShowerhead:Quantity</value> <subvalue>"
				+ eff_flow_show
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Efficient-FlowShowerhead:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_showerhead_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_Efficient_flow_showerhead_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other5)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>BasedontheHomePerformanceSurveyItIsRecommendedThatYouParticipateInOneOrMoreOfTheFollowingPrograms</value> "
				+ "<subvalue>" + temp + "</subvalue> </subselectionvalues> "
				+ "</SectionDataItem> "
				+ "</ApplicationDataItem>";

		String temp_str = new String(str_xml);
		// XML section first, then the packed page string and the database write, mirroring the end
		// of getAllData.
		app.setTemp_formHPS10(temp_str);
		storePageData();
	}

	/**
	 * Every touch on the window reaches the gesture detector before the views. When
	 * MyGestureDetector accepts a fling, the event is consumed here; every other event goes
	 * through normal dispatch, so buttons still receive their taps.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return super.dispatchTouchEvent(event);
	}

	// Collects the page's toggle states and texts into one "$$$"-delimited string and saves it
	private void storePageData() {

		// All six locals start empty. Here the program and reason strings become fixed-length T/F
		// flags rather than labels, so renaming a button label does not change the packed layout.
		String checkBox_str = "", checkBox_Reason_13w_str = "", checkBox_Reason_23w_str = "", checkBox_Reason_faucet_str = "", checkBox_Reason_pipeinsulation_str = "", checkBox_Reason_showerhead_str = "";
		// Three program flags in toggle order, later saved as field 16. Example: first and third
		// on gives "TFT".
		if (recommendation_check1.isChecked()) {
			checkBox_str = checkBox_str + "T";
		} else {
			checkBox_str = checkBox_str + "F";
		}
		if (recommendation_check2.isChecked()) {
			checkBox_str = checkBox_str + "T";
		} else {
			checkBox_str = checkBox_str + "F";
		}
		if (recommendation_check3.isChecked()) {
			checkBox_str = checkBox_str + "T";
		} else {
			checkBox_str = checkBox_str + "F";
		}
		// Field order written below: 0 CFL13w, 1 CFL23w, 2 Faucet, 3 Pipe, 4 Efficient, 5
		// set-point text, 6 13w quantity, 7 13w reasons, 8 23w quantity, 9 23w reasons, 10 faucet
		// quantity, 11 faucet reasons, 12 pipe quantity, 13 pipe reasons, 14 showerhead quantity,
		// 15 showerhead reasons, 16 programs, 17 to 21 the five notes. setDataFromRec reads by
		// these positions.
		StringBuilder strBuilder = new StringBuilder();
		if (CFL13w_BTN1.isChecked()) {
			CFL13w = "1";
		} else if (CFL13w_BTN2.isChecked()) {
			CFL13w = "2";
		} else if (CFL13w_BTN3.isChecked()) {
			CFL13w = "3";
		} else {
			CFL13w = "";
		}
		// Each field is followed by "$$$" except the last note, giving 22 fields and 21
		// separators. An unselected row writes an empty field, which leaves two separators next to
		// each other.
		strBuilder.append(CFL13w + "$$$");
		// CFL 23w 2
		if (CFL23w_BTN1.isChecked()) {
			CFL23w = "1";
		} else if (CFL23w_BTN2.isChecked()) {
			CFL23w = "2";
		} else if (CFL23w_BTN3.isChecked()) {
			CFL23w = "3";
		} else {
			CFL23w = "";
		}
		strBuilder.append(CFL23w + "$$$");
		// FAUCETS 3
		if (Faucet_BTN1.isChecked()) {
			Faucet = "1";
		} else if (Faucet_BTN2.isChecked()) {
			Faucet = "2";
		} else if (Faucet_BTN3.isChecked()) {
			Faucet = "3";
		} else {
			Faucet = "";
		}
		strBuilder.append(Faucet + "$$$");
		// PIPE INSULATION 4
		if (Pipe_BTN1.isChecked()) {
			Pipe = "0";
		} else if (Pipe_BTN2.isChecked()) {
			Pipe = "1";
		} else if (Pipe_BTN3.isChecked()) {
			Pipe = "2";
		} else {
			Pipe = "";
		}
		strBuilder.append(Pipe + "$$$");
		// Energy EFFICIENT 5
		if (Efficient_BTN1.isChecked()) {
			Efficient = "1";
		} else if (Efficient_BTN2.isChecked()) {
			Efficient = "2";
		} else if (Efficient_BTN3.isChecked()) {
			Efficient = "3";
		} else {
			Efficient = "";
		}
		strBuilder.append(Efficient + "$$$");
		// EDIT TEXT QTN 6
		strBuilder.append((qnt_ed7.getText().toString()) + "$$$");
		// Quo 7
		if (btn9.isChecked()) {
			// Codes here must match the ones setDataFromRec tests for btn9 to btn12, "0" to "3".
			CFL13w2 = "0";
		} else if (btn10.isChecked()) {
			CFL13w2 = "1";
		} else if (btn11.isChecked()) {
			CFL13w2 = "2";
		} else if (btn12.isChecked()) {
			CFL13w2 = "3";
		} else {
			CFL13w2 = "";
		}
		System.out.println("13=====STROE=======>>>>>>" + CFL13w2);
		strBuilder.append(CFL13w2 + "$$$");
		// Four flags for the 13w reasons: the two reason toggles, chk3, then other_1. Example:
		// first reason and the note toggle on gives "TFFT".
		if (Reason_13w_chk1.isChecked()) {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "T";
		} else {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "F";
		}
		if (Reason_13w_chk2.isChecked()) {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "T";
		} else {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "F";
		}
		if (chk3.isChecked()) {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "T";
		} else {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "F";
		}
		if (other_1.isChecked()) {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "T";
		} else {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "F";
		}
		strBuilder.append(checkBox_Reason_13w_str + "$$$");
		// Quo 8
		if (btn1.isChecked()) {
			CFL23w2 = "0";
		} else if (btn2.isChecked()) {
			CFL23w2 = "1";
		} else if (btn3.isChecked()) {
			CFL23w2 = "2";
		} else if (btn4.isChecked()) {
			CFL23w2 = "3";
		} else {
			CFL23w2 = "";
		}
		System.out.println("23=====STROE=======>>>>>>" + CFL23w2);
		strBuilder.append(CFL23w2 + "$$$");
		// Same four-flag layout for the 23w reasons, ending with other_2.
		if (Reason_23w_chk1.isChecked()) {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "T";
		} else {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "F";
		}
		if (Reason_23w_chk2.isChecked()) {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "T";
		} else {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "F";
		}
		if (chk4.isChecked()) {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "T";
		} else {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "F";
		}
		if (other_2.isChecked()) {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "T";
		} else {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "F";
		}
		strBuilder.append(checkBox_Reason_23w_str + "$$$");
		// Quo 9
		if (btn5.isChecked()) {
			Faucet2 = "0";
		} else if (btn6.isChecked()) {
			Faucet2 = "1";
		} else if (btn7.isChecked()) {
			Faucet2 = "2";
		} else if (btn8.isChecked()) {
			Faucet2 = "3";
		} else {
			Faucet2 = "";
		}
		strBuilder.append(Faucet2 + "$$$");
		// Same four-flag layout for the faucet reasons, ending with other_3.
		if (Faucet_Reason_chk1.isChecked()) {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "T";
		} else {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "F";
		}
		if (Faucet_Reason_chk2.isChecked()) {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "T";
		} else {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "F";
		}
		if (chk5.isChecked()) {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "T";
		} else {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "F";
		}
		if (other_3.isChecked()) {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "T";
		} else {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "F";
		}
		strBuilder.append(checkBox_Reason_faucet_str + "$$$");
		// Quo 10
		if (pipe_3_btn0.isChecked()) {
			Pipe2 = "0";
		} else if (pipe_insulation_3_btn1.isChecked()) {
			Pipe2 = "1";
		} else if (pipe_insulation_3_btn2.isChecked()) {
			Pipe2 = "2";
		} else {
			Pipe2 = "";
		}
		strBuilder.append(Pipe2 + "$$$");
		// Same four-flag layout for the pipe reasons, ending with other_4.
		if (Pipeinsulation_Reason_chk1.isChecked()) {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "T";
		} else {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "F";
		}
		if (Pipeinsulation_Reason_chk2.isChecked()) {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "T";
		} else {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "F";
		}
		if (chk6.isChecked()) {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "T";
		} else {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "F";
		}
		if (other_4.isChecked()) {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "T";
		} else {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "F";
		}
		strBuilder.append(checkBox_Reason_pipeinsulation_str + "$$$");
		if (eff_flow_show_3_btn0.isChecked()) {
			eff_flow_show = "0";
		} else if (eff_flow_show_3_btn1.isChecked()) {
			eff_flow_show = "1";
		} else if (eff_flow_show_3_btn2.isChecked()) {
			eff_flow_show = "2";
		} else if (eff_flow_show_3_btn3_new.isChecked()) {
			eff_flow_show = "3";
		} else {
			eff_flow_show = "";
		}
		strBuilder.append(eff_flow_show + "$$$");

		// Same four-flag layout for the showerhead reasons, ending with other_5.
		if (showerhead_Reason_chk1.isChecked()) {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "T";
		} else {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "F";
		}
		if (showerhead_Reason_chk2.isChecked()) {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "T";
		} else {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "F";
		}
		if (chk7.isChecked()) {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "T";
		} else {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "F";
		}
		if (other_5.isChecked()) {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "T";
		} else {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "F";
		}
		strBuilder.append(checkBox_Reason_showerhead_str + "$$$");

		// Programs are placed after the five reason blocks even though they are computed first,
		// because setDataFromRec reads them at the fixed index 16.
		strBuilder.append(checkBox_str + "$$$");
		// Notes are stored whether or not their toggle is on, so switching a toggle back on after
		// a restore shows the earlier text in its dialog.
		strBuilder.append(other_text1 + "$$$");
		strBuilder.append(other_text2 + "$$$");
		strBuilder.append(other_text3 + "$$$");
		strBuilder.append(other_text4 + "$$$");
		strBuilder.append(other_text5);

		String data = strBuilder.toString();
		// The packed string goes to three places: setForm9_page_info, Last_form10 for a restore
		// when coming from MainActivity, and storeData for the database record and preferences.
		app.setForm9_page_info(data);

		// Last_form10 holds the full packed string, which is more than one character, so the
		// length check in onResume accepts it.
		app.Last_form10=data;		
		storeData(data);

	}

	@Override
	protected void onResume() {
		// The restore source depends on how the survey was opened. From CustomerRecActivity, the
		// page is segment 10 of the record string. From MainActivity, the copy in Last_form10 is
		// used. Any other from_Screen value leaves the widgets as the layout created them.
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			String[] strArr = app.split(app.Total_Final_page_Temp, "##PAGE##");
			int size = strArr.length;
			// Index 10 exists only when the split yields at least 11 segments. A shorter record
			// has no data for this page, and nothing is restored.
			if (size > 10) {
				String data = strArr[10];
				setDataFromRec(data);
			}

		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
			// A length of 1 or less counts as nothing saved. goHome sets the value to "" before
			// leaving, which skips this branch.
			if(app.Last_form10.length()>1)
				setDataFromRec(app.Last_form10);
			
		}
		// super.onResume runs after the widgets are filled, within the same call, so the first
		// frame the user sees already shows the restored state.
		super.onResume();
	}

	// Restores the form from a saved record whose fields are separated by "$$$".
	private void setDataFromRec(String data) {
		// Strings of length 0 or 1 are ignored, matching the guard in onResume.
		if (data.length() > 1) {
			String res_data[] = app.split(data, "$$$");
			// Fields are read in storePageData's order. Any exception, such as a T/F field shorter
			// than four characters or fewer than 22 fields, is swallowed and ends the restore
			// there. Earlier fields stay applied and the rest keep their current state.
			try {
				int p = 0;

				// p++ reads field p and then advances, so the else-if branches compare res_data[p
				// - 1] to test the same field again. A value outside the listed codes, such as "",
				// leaves the row untouched.
				if (res_data[p++].equalsIgnoreCase("1")) {
					CFL13w_BTN1.setChecked(true);
					CFL13w_BTN2.setChecked(false);
					CFL13w_BTN3.setChecked(false);
					// Only the chosen button's background is set here. The other two buttons keep
					// whatever drawable they already had.
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					CFL13w_BTN1.setChecked(false);
					CFL13w_BTN2.setChecked(true);
					CFL13w_BTN3.setChecked(false);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("3")) {
					CFL13w_BTN1.setChecked(false);
					CFL13w_BTN2.setChecked(false);
					CFL13w_BTN3.setChecked(true);
					CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				} 
				
				
				if (res_data[p++].equalsIgnoreCase("1")) {
					CFL23w_BTN1.setChecked(true);
					CFL23w_BTN2.setChecked(false);
					CFL23w_BTN3.setChecked(false);
					CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					CFL23w_BTN1.setChecked(false);
					CFL23w_BTN2.setChecked(true);
					CFL23w_BTN3.setChecked(false);
					CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("3")) {
					CFL23w_BTN1.setChecked(false);
					CFL23w_BTN2.setChecked(false);
					CFL23w_BTN3.setChecked(true);
					CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				} 
				
				
				if (res_data[p++].equalsIgnoreCase("1")) {
					Faucet_BTN1.setChecked(true);
					Faucet_BTN2.setChecked(false);
					Faucet_BTN3.setChecked(false);
					Faucet_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					Faucet_BTN1.setChecked(false);
					Faucet_BTN2.setChecked(true);
					Faucet_BTN3.setChecked(false);
					Faucet_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				} else if(res_data[p - 1].equalsIgnoreCase("3")){
					Faucet_BTN1.setChecked(false);
					Faucet_BTN2.setChecked(false);
					Faucet_BTN3.setChecked(true);
					Faucet_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}
				// Field 3 uses the pipe mapping "0" to "2", the same as in the save methods.
				if (res_data[p++].equalsIgnoreCase("0")) {
					Pipe_BTN1.setChecked(true);
					Pipe_BTN2.setChecked(false);
					Pipe_BTN3.setChecked(false);
					Pipe_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("1")) {
					Pipe_BTN1.setChecked(false);
					Pipe_BTN2.setChecked(true);
					Pipe_BTN3.setChecked(false);
					Pipe_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					Pipe_BTN1.setChecked(false);
					Pipe_BTN2.setChecked(false);
					Pipe_BTN3.setChecked(true);
					Pipe_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}
				
				
				if (res_data[p++].equalsIgnoreCase("1")) {
					Efficient_BTN1.setChecked(true);
					Efficient_BTN2.setChecked(false);
					Efficient_BTN3.setChecked(false);
					Efficient_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					Efficient_BTN1.setChecked(false);
					Efficient_BTN2.setChecked(true);
					Efficient_BTN3.setChecked(false);
					Efficient_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				}  else if (res_data[p - 1].equalsIgnoreCase("3")) {
					Efficient_BTN1.setChecked(false);
					Efficient_BTN2.setChecked(false);
					Efficient_BTN3.setChecked(true);
					Efficient_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}
				
				// Field 5 is the set-point text, put back exactly as saved.
				qnt_ed7.setText("" + res_data[p++]);
				// Quantity fields are copied into locals first, so the comparisons below need no p
				// - 1 indexing.
				String temp_13 = res_data[p++];
				System.out.println("13============>>>>>>" + temp_13);

				// Restoring a quantity row also resets the siblings' backgrounds, so each row ends
				// with exactly one selected drawable.
				if (temp_13.equalsIgnoreCase("0")) {
					btn9.setChecked(true);
					btn10.setChecked(false);
					btn11.setChecked(false);
					btn12.setChecked(false);
					btn9.setBackgroundResource(R.drawable.radio_button_selected);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_13.equalsIgnoreCase("1")) {
					btn9.setChecked(false);
					btn10.setChecked(true);
					btn11.setChecked(false);
					btn12.setChecked(false);
					btn10.setBackgroundResource(R.drawable.radio_button_selected);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_13.equalsIgnoreCase("2")) {
					btn11.setChecked(true);
					btn9.setChecked(false);
					btn10.setChecked(false);
					btn12.setChecked(false);
					btn11.setBackgroundResource(R.drawable.radio_button_selected);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_13.equalsIgnoreCase("3")) {
					btn12.setChecked(true);
					btn10.setChecked(false);
					btn11.setChecked(false);
					btn9.setChecked(false);
					btn12.setBackgroundResource(R.drawable.radio_button_selected);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button);

				}
				// Field 7 holds four T/F flags. Characters 0 to 3 map to the two reason toggles,
				// chk3 and other_1. setChecked does not fire click listeners, so restoring other_1
				// opens no note dialog.
				chk_str = res_data[p++];
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					Reason_13w_chk1.setChecked(true);
				else
					Reason_13w_chk1.setChecked(false);
				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T"))
					Reason_13w_chk2.setChecked(true);
				else
					Reason_13w_chk2.setChecked(false);
				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					chk3.setChecked(true);
				else
					chk3.setChecked(false);				
				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_1.setChecked(true);
				else
					other_1.setChecked(false);

				// Field 8 is the 23w quantity, "0" to "3" over btn1 to btn4.
				String temp_23 = res_data[p++];
				System.out.println("23============>>>>>>" + temp_23);

				if (temp_23.equalsIgnoreCase("0")) {
					btn1.setChecked(true);
					btn2.setChecked(false);
					btn3.setChecked(false);
					btn4.setChecked(false);
					btn1.setBackgroundResource(R.drawable.radio_button_selected);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_23.equalsIgnoreCase("1")) {
					btn2.setChecked(true);
					btn1.setChecked(false);
					btn3.setChecked(false);
					btn4.setChecked(false);
					btn2.setBackgroundResource(R.drawable.radio_button_selected);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_23.equalsIgnoreCase("2")) {
					btn3.setChecked(true);
					btn1.setChecked(false);
					btn2.setChecked(false);
					btn4.setChecked(false);
					btn3.setBackgroundResource(R.drawable.radio_button_selected);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_23.equalsIgnoreCase("3")) {
					btn4.setChecked(true);
					btn1.setChecked(false);
					btn3.setChecked(false);
					btn2.setChecked(false);
					btn4.setBackgroundResource(R.drawable.radio_button_selected);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button);

				}
				
				// Field 9: four flags for Reason_23w_chk1, Reason_23w_chk2, chk4 and other_2.
				chk_str = res_data[p++];
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					Reason_23w_chk1.setChecked(true);
				else
					Reason_23w_chk1.setChecked(false);						
				temp = "" + chk_str.charAt(1);

				if (temp.equalsIgnoreCase("T"))
					Reason_23w_chk2.setChecked(true);
				else
					Reason_23w_chk2.setChecked(false);

				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					chk4.setChecked(true);
				else
					chk4.setChecked(false);
				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_2.setChecked(true);
				else
					other_2.setChecked(false);
				
				
				// Field 10 is the faucet quantity, "0" to "3" over btn5 to btn8.
				String temp_faecet = res_data[p++];
				if (temp_faecet.equalsIgnoreCase("0")) {
					btn5.setChecked(true);
					btn6.setChecked(false);
					btn7.setChecked(false);
					btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button_selected);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);

				} else if (temp_faecet.equalsIgnoreCase("1")) {
					btn6.setChecked(true);
					btn5.setChecked(false);
					btn7.setChecked(false);
					btn8.setChecked(false);
					btn6.setBackgroundResource(R.drawable.radio_button_selected);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);

				} else if (temp_faecet.equalsIgnoreCase("2")) {
					btn7.setChecked(true);
					btn6.setChecked(false);
					btn5.setChecked(false);
					btn8.setChecked(false);
					btn7.setBackgroundResource(R.drawable.radio_button_selected);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_faecet.equalsIgnoreCase("3")) {
					btn8.setChecked(true);
					btn6.setChecked(false);
					btn7.setChecked(false);
					btn5.setChecked(false);
					btn8.setBackgroundResource(R.drawable.radio_button_selected);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn5.setBackgroundResource(R.drawable.radio_button);

				}
				
				// Field 11: four flags for the faucet reasons, chk5 and other_3.
				chk_str = res_data[p++];
				temp = "" + chk_str.charAt(0);

				if (temp.equalsIgnoreCase("T"))
					Faucet_Reason_chk1.setChecked(true);
				else
					Faucet_Reason_chk1.setChecked(false);
				temp = "" + chk_str.charAt(1);

				if (temp.equalsIgnoreCase("T"))
					Faucet_Reason_chk2.setChecked(true);
				else
					Faucet_Reason_chk2.setChecked(false);
				temp = "" + chk_str.charAt(2);

				if (temp.equalsIgnoreCase("T"))
					chk5.setChecked(true);
				else
					chk5.setChecked(false);

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_3.setChecked(true);
				else
					other_3.setChecked(false);
				
				// Field 12 is the pipe quantity, "0" to "2" over the three pipe buttons.
				String temp_pipe = res_data[p++];
				System.out.println("23============>>>>>>" + temp_23);

				if (temp_pipe.equalsIgnoreCase("0")) {
					pipe_3_btn0.setChecked(true);
					pipe_insulation_3_btn1.setChecked(false);
					pipe_insulation_3_btn2.setChecked(false);
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_pipe.equalsIgnoreCase("1")) {
					pipe_3_btn0.setChecked(false);
					pipe_insulation_3_btn1.setChecked(true);
					pipe_insulation_3_btn2.setChecked(false);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_pipe.equalsIgnoreCase("2")) {
					pipe_3_btn0.setChecked(false);
					pipe_insulation_3_btn1.setChecked(false);
					pipe_insulation_3_btn2.setChecked(true);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button);
				} 
				
				
				// Field 13: four flags for the pipe reasons, chk6 and other_4.
				chk_str = res_data[p++];
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					Pipeinsulation_Reason_chk1.setChecked(true);
				else
					Pipeinsulation_Reason_chk1.setChecked(false);
				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T"))
					Pipeinsulation_Reason_chk2.setChecked(true);
				else
					Pipeinsulation_Reason_chk2.setChecked(false);
				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					chk6.setChecked(true);
				else
					chk6.setChecked(false);

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_4.setChecked(true);
				else
					other_4.setChecked(false);
				
				// Field 14 is the showerhead quantity, "0" to "3" over the four eff_hps buttons.
				String temp_showerhead = res_data[p++];
				System.out.println("23============>>>>>>" + temp_23);

				if (temp_showerhead.equalsIgnoreCase("0")) {
					eff_flow_show_3_btn0.setChecked(true);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(false);
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_showerhead.equalsIgnoreCase("1")) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(true);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(false);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_showerhead.equalsIgnoreCase("2")) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(true);
					eff_flow_show_3_btn3_new.setChecked(false);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_showerhead.equalsIgnoreCase("3")) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(true);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button_selected);
				}
				
				

				// Field 15: four flags for the showerhead reasons, chk7 and other_5.
				chk_str = res_data[p++];
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					showerhead_Reason_chk1.setChecked(true);
				else
					showerhead_Reason_chk1.setChecked(false);
				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T"))
					showerhead_Reason_chk2.setChecked(true);
				else
					showerhead_Reason_chk2.setChecked(false);
				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					chk7.setChecked(true);
				else
					chk7.setChecked(false);

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_5.setChecked(true);
				else
					other_5.setChecked(false);

				// Field 16 is read by a fixed index. The sixteen reads above also leave p at 16,
				// so the two agree only while the field order in storePageData stays as it is.
				chk_str = res_data[16];
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					recommendation_check1.setChecked(true);
				else
					recommendation_check1.setChecked(false);
				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T"))
					recommendation_check2.setChecked(true);
				else
					recommendation_check2.setChecked(false);
				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					recommendation_check3.setChecked(true);
				else
					recommendation_check3.setChecked(false);

				// Fields 17 to 21 are the notes. They are reloaded so that each dialog opens with
				// its saved text.
				other_text1 = res_data[17];
				other_text2 = res_data[18];
				other_text3 = res_data[19];
				other_text4 = res_data[20];
				other_text5 = res_data[21];

			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Writes the packed page into the database record and shared preferences. The record is one
	 * string of page segments joined by "##PAGE##", with this page at index 10.
	 */
	private void storeData(String chk_value_last){	


		DataHelper db = new DataHelper(this.getApplicationContext());
		// Editing an existing record: the stored record string is patched in place when it already
		// has a segment 10, and otherwise rebuilt from the page strings kept in the application
		// object.
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity")){


			String temp_db = "";
			String[] info = app.split(app.Total_Final_page_Temp,"##PAGE##");
			// Example: a 12-segment record keeps indexes 0 to 9 and 11 and gets the new page at
			// index 10. The loop puts "##PAGE##" between segments but not after the last, so the
			// count stays 12 and later pages survive.
			if(info.length > 10){
				info[10] = chk_value_last;
				for(int i=0;i<info.length;i++){
					temp_db += info[i];
					if(i!=info.length-1){
						temp_db += "##PAGE##";
					}
				}
				app.Total_Final_page_Temp = temp_db;
			}
			else{
				// Fallback for a record of 10 or fewer segments: the ten earlier pages in fixed
				// order, then this page, making exactly 11 segments with this page at index 10.
				StringBuilder temp = new StringBuilder();
				temp.append(app.getForm1_page_info()+"##PAGE##");
				temp.append(app.getForm22_page_info()+"##PAGE##");
				temp.append(app.getForm2_page_info()+"##PAGE##");
				temp.append(app.getForm3_page_info()+"##PAGE##");
				temp.append(app.getForm4_page_info() +"##PAGE##");
				temp.append(app.getForm5_page_info() +"##PAGE##");
				temp.append(app.getForm6_page_info()+"##PAGE##");
				temp.append(app.getForm6b_page_info()+"##PAGE##");
				temp.append(app.getForm7_page_info()+"##PAGE##");
				temp.append(app.getForm8_page_info()+"##PAGE##");
				temp.append(chk_value_last);
				temp_db = new String(temp);
				app.Total_Final_page_Temp = temp_db;
			}

			// The record is selected with Total_Info_page_Position minus one. The update then
			// receives the position itself as text, along with the customer and technician names,
			// app.getDate() and the new record string.
			db.getSelectedRecData(app.Total_Info_page_Position-1);
			db.update_Data_without_Status(app.Total_Info_page_Position+"",app.Total_Info_page_Cusname,app.Total_Info_page_techname,app.getDate(),temp_db);
		}

		else if(app.from_Screen.equalsIgnoreCase("MainActivity")){
			// From the main screen the record string is always rebuilt from the page strings in
			// the application object; this branch never reads Total_Final_page_Temp.
			StringBuilder temp = new StringBuilder();
			temp.append(app.getForm1_page_info()+"##PAGE##");
			temp.append(app.getForm22_page_info()+"##PAGE##");
			temp.append(app.getForm2_page_info()+"##PAGE##");
			temp.append(app.getForm3_page_info()+"##PAGE##");
			temp.append(app.getForm4_page_info() +"##PAGE##");
			temp.append(app.getForm5_page_info() +"##PAGE##");
			temp.append(app.getForm6_page_info()+"##PAGE##");
			temp.append(app.getForm6b_page_info()+"##PAGE##");
			temp.append(app.getForm7_page_info()+"##PAGE##");
			temp.append(app.getForm8_page_info()+"##PAGE##");
			temp.append(chk_value_last);

			String temp_db = new String(temp);
			// getCurrentIndex picks the record to select. The update below is keyed by
			// app.ID_FINAL_1_PAGE instead.
			int id = db.getCurrentIndex();
			db.getSelectedRecData(id);	
			// Any exception from loading all records is ignored, and the update below still runs.
			try{
				db.getAllRecData();
				String data = app.getID_Field().get(app.getID_Field().size()-1);
			}catch(Exception e){}
			db.update_Data_without_Status(app.ID_FINAL_1_PAGE+"",app.Total_Info_page_Cusname,app.Total_Info_page_techname,app.getDate(),temp_db);

		}
		// The page is also kept in private shared preferences under "FORMDATA_9" in every branch,
		// including when from_Screen matches neither screen and no database write happens. commit
		// writes synchronously on the calling thread.
		SharedPreferences preferences = getSharedPreferences("Form_9", MODE_PRIVATE); 		
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putString("FORMDATA_9", chk_value_last);
		prefEditor.commit();



	}


	/**
	 * Each strN becomes "chk" when any button in its row is on. The result is true only if all ten
	 * single-choice rows, five existing-condition and five recommendation, have a selection.
	 * Example: every row picked except the pipe quantity row leaves str_4 empty, and the method
	 * returns false.
	 */
	private boolean isFillCheck()
	{
		String str_1="",str_2="",str_3="",str_4="",str_5="",str_6="",str_7="",str_8="",
				str_9="",str_10="";

		// str_6 to str_10 cover the existing-condition rows, and str_1 to str_5 the recommendation
		// quantity rows.
		if(CFL13w_BTN1.isChecked())
			str_6="chk";
		else if(CFL13w_BTN2.isChecked())
			str_6="chk";
		else if(CFL13w_BTN3.isChecked())
			str_6="chk";
		if(CFL23w_BTN1.isChecked())
			str_7="chk";
		else if(CFL23w_BTN2.isChecked())
			str_7="chk";
		else if(CFL23w_BTN3.isChecked())
			str_7="chk";
		if(Faucet_BTN1.isChecked())
			str_8="chk";
		else if(Faucet_BTN2.isChecked())
			str_8="chk";
		else if(Faucet_BTN3.isChecked())
			str_8="chk";
		if(Pipe_BTN1.isChecked())
			str_9="chk";
		else if(Pipe_BTN2.isChecked())
			str_9="chk";
		else if(Pipe_BTN3.isChecked())
			str_9="chk";
		if(Efficient_BTN1.isChecked())
			str_10="chk";
		else if(Efficient_BTN2.isChecked())
			str_10="chk";
		else if(Efficient_BTN3.isChecked())
			str_10="chk";

		if (btn9.isChecked())
			str_1="chk";else if (btn10.isChecked()) 
			{
				str_1="chk";
			}
		else if (btn11.isChecked()) 
		{
			str_1="chk";
		}
		else if (btn12.isChecked()) 
		{
			str_1="chk";
		}
		if (btn1.isChecked()) 
		{
			str_2="chk";
		}
		else if (btn2.isChecked()) 
		{
			str_2="chk";
		}
		else if (btn3.isChecked()) 
		{
			str_2="chk";
		}
		else if (btn4.isChecked()) 
		{
			str_2="chk";
		}
		if (btn5.isChecked())
		{
			str_3="chk";
		}
		else if (btn6.isChecked())
		{
			str_3="chk";
		}
		else if (btn7.isChecked()) 
		{
			str_3="chk";
		}
		else if (btn8.isChecked())
		{
			str_3="chk";
		}
		if (pipe_3_btn0.isChecked()) 
		{
			str_4="chk";
		}
		else if (pipe_insulation_3_btn1.isChecked())
		{
			str_4="chk";
		}
		else if (pipe_insulation_3_btn2.isChecked())
		{
			str_4="chk";
		}
		if(eff_flow_show_3_btn0.isChecked())
		{
			str_5="chk";
		}
		else if(eff_flow_show_3_btn1.isChecked())
		{
			str_5="chk";
		}
		else if(eff_flow_show_3_btn2.isChecked())
		{
			str_5="chk";
		}
		else if(eff_flow_show_3_btn3_new.isChecked())
		{
			str_5="chk";
		}
		// A single empty marker fails the whole page, and the caller shows one general message
		// without naming the missing row.
		if ((str_1.equals("")) || (str_2.equals("")) ||
				(str_3.equals("")) || (str_4.equals("")) || (str_5.equals("")) || 
				(str_6.equals("")) || (str_7.equals("")) || (str_8.equals("")) ||
				(str_9.equals("")) || (str_10.equals("")))

			return false;
		else
			return true;
	}

	/**
	 * Modal message with a single OK button. setCancelable(false) keeps back from closing it, so
	 * OK is the only way out, and it only dismisses.
	 */
	private void showAlert(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();	

	}

	/**
	 * The page is saved to the application object, database and preferences whenever the system
	 * asks for instance state, even without Next or Back. Nothing is put into the Bundle itself.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		storePageData();

		super.onSaveInstanceState(outState);
	}


	/**
	 * Turns horizontal flings into page moves: right-to-left acts like Next and left-to-right like
	 * Back.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// Example: a fling from (400, 300) to (250, 320) drifts 20 px vertically, within
				// 250, and travels 150 px left, over 120. With velocityX of -800, its absolute
				// speed of 800 exceeds 200, so it goes to getAllData.
				if (Math
						.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe

				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// getAllData still runs the required-field check, so on an incomplete page
					// this swipe shows the alert and the page stays.
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					getAllData();
					return true;
				}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// A backward swipe saves without validation through storeDataPrev and then
					// closes the page, the same path as the back key.
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					storeDataPrev();

					System.out.println("PREVvvvvvvvvvvvvv=================================>>>>>");
					finish();
					return true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a fling that matched a swipe direction is consumed. One that matched neither, or
			// threw (the exception is printed), passes on to the child views.
			return false;
		}

	}

}
