package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.GestureDetector;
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
 * One page of the survey form. Most rows are groups of ToggleButtons made to act like radio groups
 * by hand. Each button's listener checks itself, unchecks its siblings, and swaps backgrounds
 * between radio_button_selected and radio_button so the look follows the checked state. The
 * "other" toggles open a note dialog instead.
 */
public class Home_Performance_Survey_fillable10 extends Activity implements
		View.OnClickListener {

	/**
	 * btn9 to btn12 form one exclusive group, and btn1 to btn4 and btn5 to btn8 each form another.
	 * A group is defined only by which buttons each listener touches, so adding or removing a
	 * member means editing every listener in that group.
	 */
	private ToggleButton btn9, btn10,btn11,btn12;
	
	private ToggleButton btn1, btn2, btn3, btn4;
	private ToggleButton btn5, btn6, btn7,btn8;
	/**
	 * pipe_3_btn0 and the two pipe_insulation_3 buttons form one three-way group despite the
	 * differing names. The four eff_flow_show_3 buttons form another.
	 */
	ToggleButton pipe_3_btn0,pipe_insulation_3_btn1,pipe_insulation_3_btn2;
	ToggleButton eff_flow_show_3_btn0,eff_flow_show_3_btn1,eff_flow_show_3_btn2,eff_flow_show_3_btn3_new;
	Button button_next;
	EditText qnt_ed7;

	
	/**
	 * Note text for other_1 to other_5, one string each. Each starts empty and is replaced only
	 * from its own dialog's OK button with toString() of the input, so it is never null.
	 */
	private String other_text1 = "";
	private String other_text2 = "";
	private String other_text3 = "";
	private String other_text4 = "";
	private String other_text5 = "";
	
	/**
	 * chk3 to chk7, the reason toggles and the recommendation toggles get no listener in this
	 * class. They act as independent on/off toggles, and nothing here ties them to a group.
	 */
	ToggleButton chk3,chk4,chk5,chk6,chk7;
	ToggleButton Pipeinsulation_Reason_chk1,Pipeinsulation_Reason_chk2;
	ToggleButton showerhead_Reason_chk1,showerhead_Reason_chk2;
	ToggleButton recommendation_check1,recommendation_check2,recommendation_check3,other_1,other_2,other_3,other_4,other_5;
	/**
	 * Faucet, Pipe, Efficient and the two CFL sets are groups of three, each wired the same way as
	 * btn9 to btn12.
	 */
	ToggleButton Faucet_BTN1,Faucet_BTN2,Faucet_BTN3,Faucet_Reason_chk1,Faucet_Reason_chk2;
	ToggleButton Pipe_BTN1,Pipe_BTN2,Pipe_BTN3,Efficient_BTN1,Efficient_BTN2,Efficient_BTN3;
	ToggleButton Reason_13w_chk1,Reason_13w_chk2,Reason_23w_chk1,Reason_23w_chk2;
	ToggleButton CFL13w_BTN1,CFL13w_BTN2,CFL13w_BTN3,CFL23w_BTN1,CFL23w_BTN2,CFL23w_BTN3;
	
	ImageView goHome_img;

	/**
	 * Set in onCreate by casting the application context. The running application class must be
	 * FormApp, or the cast throws ClassCastException.
	 */
	FormApp app;

	private GestureDetector gestureDetector;
	ViewFlipper viewFlipper;
	View.OnTouchListener gestureListener;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call. Every id looked up below must exist
		// in form_sum_rpt10 with the matching widget type. A missing id gives null and a
		// NullPointerException at setOnClickListener, and a wrong type gives ClassCastException.
		setContentView(R.layout.form_sum_rpt10);

		app = (FormApp) getApplicationContext();

		button_next = (Button) findViewById(R.id.next_10_btn);

		// Next and the home image both go to this activity's onClick(View), which has to tell them
		// apart by the view passed in.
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
		// Every touch event goes straight to gestureDetector. The return value says whether the
		// detector consumed it.
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		btn9 = (ToggleButton) findViewById(R.id.btn9);
		btn10 = (ToggleButton) findViewById(R.id.btn10);
		btn11 = (ToggleButton) findViewById(R.id.btn11);
		btn12 = (ToggleButton) findViewById(R.id.btn12);

		// ToggleButton flips its own checked state before onClick runs. If btn9 was already on,
		// the tap turns it off and the else branch turns it back on. Both branches end with btn9
		// checked, so tapping the selected button keeps it selected, and once a choice is made the
		// group cannot return to having none.
		btn9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (btn9.isChecked()) {
					btn9.setChecked(true);
					btn10.setChecked(false);
					btn11.setChecked(false);
					btn12.setChecked(false);
					// Backgrounds are set for all four buttons on every tap. A sibling left out
					// would keep whatever background was last set on it while being unchecked.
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
		// Same pattern with btn10 as the member that ends up selected.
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
		
		// Same pattern with btn11 as the member that ends up selected.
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
		
		// Same pattern with btn12 as the member that ends up selected.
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
		
		

		btn1 = (ToggleButton) findViewById(R.id.btn1);
		btn2 = (ToggleButton) findViewById(R.id.btn2);
		btn3 = (ToggleButton) findViewById(R.id.btn3);
		btn4 = (ToggleButton) findViewById(R.id.btn4);

		// btn1 to btn4 repeat the btn9 pattern. The tapped button always ends checked with the
		// selected background, and the other three end unchecked.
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

		btn5 = (ToggleButton) findViewById(R.id.btn5);
		btn6 = (ToggleButton) findViewById(R.id.btn6);
		btn7 = (ToggleButton) findViewById(R.id.btn7);
		btn8 = (ToggleButton) findViewById(R.id.btn8);
		
		
		
		

		// btn5 to btn8 repeat the same pattern as a separate group. A choice here does not affect
		// btn1 to btn4.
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
		
		pipe_3_btn0 = (ToggleButton) findViewById(R.id.pipe_3_btn0);
		pipe_insulation_3_btn1 = (ToggleButton) findViewById(R.id.pipe_insulation_3_btn1);
		pipe_insulation_3_btn2 = (ToggleButton) findViewById(R.id.pipe_insulation_3_btn2);
		
		// Three-member group. The tapped button always ends checked, and tapping it again does not
		// clear the choice.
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
		
		
		// The ids eff_hps_0 to eff_hps_3 map in order to eff_flow_show_3_btn0 through
		// eff_flow_show_3_btn3_new.
		eff_flow_show_3_btn0 = (ToggleButton) findViewById(R.id.eff_hps_0);
		eff_flow_show_3_btn1 = (ToggleButton) findViewById(R.id.eff_hps_1);
		eff_flow_show_3_btn2 = (ToggleButton) findViewById(R.id.eff_hps_2);
		eff_flow_show_3_btn3_new = (ToggleButton) findViewById(R.id.eff_hps_3);
		
		// Four-member group with the same rule: the tapped button ends checked and the other three
		// end unchecked with plain backgrounds.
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
		
		CFL13w_BTN1 = (ToggleButton) findViewById(R.id.CFL13_Btn1);
		// This listener uses CFL13w_BTN2 and CFL13w_BTN3, which are assigned only further down.
		// That works because the listener runs on a tap after onCreate has assigned all three.
		// Triggering a click on this button before those assignments would throw
		// NullPointerException.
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
		
		
		// Assigned after BTN1's listener, which refers to it. It must stay assigned inside
		// onCreate so the field is set before the first tap.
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
		
		CFL23w_BTN1 = (ToggleButton) findViewById(R.id.CFL23_Btn1);
		// Same forward reference as the CFL13w group: CFL23w_BTN2 and CFL23w_BTN3 are assigned
		// below this listener and must be set before any tap.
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
		
		
		
		CFL23w_BTN2 = (ToggleButton) findViewById(R.id.CFL23_Btn2);
		// Siblings are updated in a different order than in BTN1's listener. The end state is the
		// same: BTN2 checked and selected, the others plain.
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
		Faucet_BTN1 = (ToggleButton) findViewById(R.id.Faucet_Btn1);
		// Faucet_BTN2 and Faucet_BTN3 are assigned below and are read only when this listener runs
		// on a tap.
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
		
		Pipe_BTN1 = (ToggleButton) findViewById(R.id.Pipe_Btn1);
		// Pipe_BTN2 and Pipe_BTN3 are assigned below and are read only when this listener runs on
		// a tap.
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
		
		Efficient_BTN1 = (ToggleButton) findViewById(R.id.Efficient_Btn1);
		// Efficient_BTN2 and Efficient_BTN3 are assigned below and are read only when this
		// listener runs on a tap.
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
		
		
		
		// These views are only looked up here, with no listeners attached. Any reading of their
		// state happens outside onCreate.
		qnt_ed7 = (EditText) findViewById(R.id.quantity_edt7);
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
		recommendation_check1 = (ToggleButton) findViewById(R.id.recommendation_check1);
		recommendation_check2 = (ToggleButton) findViewById(R.id.recommendation_check2);
		recommendation_check3 = (ToggleButton) findViewById(R.id.recommendation_check3);

		other_1 = (ToggleButton) findViewById(R.id.check_other1);
		// The notes dialog opens only when the tap turns other_1 on. Turning it off opens nothing
		// and leaves other_text1 as it was, so an old note survives unchecking and rechecking.
		other_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (other_1.isChecked()) {

					// A new input is built for every dialog and prefilled with the saved note, so
					// reopening edits the earlier text instead of starting empty.
					final EditText input = new EditText(
							Home_Performance_Survey_fillable10.this);

					// set string length to 30 char. maximum here
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(
							30);
					// InputFilter also applies to setText, so a longer saved note would be cut to
					// 30 characters when shown here.
					input.setFilters(new InputFilter[] { maxLengthFilter });
					input.setText(other_text1);

					// show() returns at once. other_text1 changes only later, if and when OK is
					// pressed.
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

											// Only OK stores the note. Clearing the field and
											// pressing OK stores an empty string.
											other_text1 = input.getText()
													.toString();

										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										// Cancel leaves both the note and the checked state of
										// other_1 unchanged, so the toggle stays on with no new
										// text.
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									}).show();

				}

			}
		});

		other_2 = (ToggleButton) findViewById(R.id.check_other2);
		// Same dialog flow as other_1, storing into other_text2. It opens only when the tap turns
		// the toggle on.
		other_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (other_2.isChecked()) {

					final EditText input = new EditText(
							Home_Performance_Survey_fillable10.this);

					
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(
							30);
					input.setFilters(new InputFilter[] { maxLengthFilter });
					// Prefills the last saved note. The 30-character filter set just above also
					// applies to this text.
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
		// Same dialog flow as other_1, storing into other_text3.
		other_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (other_3.isChecked()) {

					final EditText input = new EditText(
							Home_Performance_Survey_fillable10.this);

					
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(
							30);
					input.setFilters(new InputFilter[] { maxLengthFilter });
					// The previous note is shown for editing, and Cancel keeps it as it was.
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
		// Same dialog flow as other_1, storing into other_text4.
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
					// The previous note is shown for editing, and only OK replaces it.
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
		// Same dialog flow as other_1, storing into other_text5.
		other_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (other_5.isChecked()) {

					final EditText input = new EditText(
							Home_Performance_Survey_fillable10.this);

					
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(
							30);
					input.setFilters(new InputFilter[] { maxLengthFilter });
					// The previous note is shown for editing. Unchecking other_5 leaves it stored.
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

}
