/*
 * Runs one page of a multi-page heating-system survey: two heating systems are each described by
 * fuel, type and date spinners plus a three-way condition choice, followed by filter text,
 * replacement recommendations, a replace-filters Yes/No pair and a no-recommendation note. Toggle
 * clicks set shared boolean flags and then call one of the setSelectedState methods, which repaint
 * the toggles and enable, clear or disable dependent fields; the save paths read those flags for
 * the two condition answers. Going forward (Next button or right-to-left fling) checks the first
 * two spinners, writes a readable report and the HPS_7 preferences, serializes the page with
 * storePageData and opens the next page. Going back (back key or left-to-right fling) saves the
 * same way without the check and finishes. The serialized page is a "$$$"-joined string that
 * onResume feeds to setDataFromRec and that storeData places as the seventh "##PAGE##" section of
 * the record saved through DataHelper.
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

/**
 * Handles the Next and home clicks itself through onClick; every toggle gets its own anonymous
 * listener in onCreate instead.
 */
public class Home_Performance_Survey_fillable7 extends Activity implements
		OnClickListener {
	Button button_next;
	/**
	 * ed1 and ed2 hold the main and second filter condition, ed3 and ed4 the filter sizes, ed5
	 * other notes; edt8 to edt11 hold replacement values and are usable only while the recommend
	 * toggle is selected (see setSelectedState2).
	 */
	EditText ed1,ed2,ed3,ed4,ed5,note_ed,edt8,edt9,edt10,edt11;
	FormApp app;
	Spinner spinner_system_fuel,spinner_replce_fil,spinner_system_Type,spinner_mng,spinner_system2_fuel,spinner_system2_Type,spinner_2mng;
	/**
	 * condtion_Btn1 to 3 are the main system's Good/Service/Replace choices and 4 to 6 the second
	 * system's; each trio acts as a radio group through the flag fields, not through a RadioGroup.
	 */
	ToggleButton condtion_Btn1,condtion_Btn2,condtion_Btn3,condtion_Btn4,condtion_Btn5,condtion_Btn6;
	/**
	 * radioButton_recom and radioButton_no_recom choose between recommendations and none; chk1 and
	 * chk2 are the replace-filters Yes and No.
	 */
	ToggleButton radioButton_recom,radioButton_no_recom,chk1,chk2;
	ImageView goHome_img;
	ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Yes/No state of the chk1/chk2 pair; setSelectedState3 reads only isYes.
	 */
	private boolean isYes, isNo;
		/**
		 * Which recommendation toggle is selected; setSelectedState2 uses both to decide which
		 * inputs are usable.
		 */
		private boolean isNorecommend, isObserved ;
	/**
	 * Fling limits checked in MyGestureDetector.onFling: the distances are in pixels of touch
	 * coordinates, the speed in pixels per second as GestureDetector reports it.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Condition flags for each system; a click sets one flag of its trio and clears the other two,
	 * and wherever they become text Good outranks Service, which outranks Replace.
	 */
	private boolean isGood=false,isService=false,isReplace=false;
	private boolean isSecondGood=false, isSecondService=false, isSecondReplace=false ;
		/**
		 * Text form of the condition flags, recomputed from them by each save method just before
		 * use.
		 */
		private String Main_Condition = "",Secondn_Condition="";
	String temp="",chk_str="";
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.form_sum_rpt7);
		
		// Shared application object carrying page strings, the screen the user came from and the
		// record ids between activities.
		app = (FormApp) getApplicationContext();
		
		button_next=(Button)findViewById(R.id.next_7_btn);
		edt8=(EditText)findViewById(R.id.edit6);
		edt9=(EditText)findViewById(R.id.edit7);
		edt10=(EditText)findViewById(R.id.edit8);
		edt11=(EditText)findViewById(R.id.edit9);
		
		// The four replacement fields start disabled; only selecting the recommend toggle enables
		// them.
		edt8.setEnabled(false);
		edt9.setEnabled(false);
		edt10.setEnabled(false);
		edt11.setEnabled(false);
		
		chk1=(ToggleButton)findViewById(R.id.replace_radio_Btn1);
		chk2=(ToggleButton)findViewById(R.id.replace_radio_Btn2);
		
		goHome_img=(ImageView)findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		
    button_next.setOnClickListener(this);
    
    viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper7);
    slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
    slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
    slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
    slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
    // Flings detected here drive page navigation; dispatchTouchEvent feeds every touch to it
    // before the views see it.
    gestureDetector = new GestureDetector(new MyGestureDetector());
    gestureListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
          return gestureDetector.onTouchEvent(event);
        }
    };
    
    // Spinners
    
    spinner_system_fuel = (Spinner) findViewById(R.id.spinner_system_fuel);
	// Each spinner is filled from a string-array resource; the listeners below do nothing, and the
	// choice is read through getSelectedItem or getSelectedItemPosition only when the page is
	// saved.
	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.system_fuel_array, android.R.layout.simple_spinner_item);
	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinner_system_fuel.setAdapter(adapter);
	spinner_system_fuel.setOnItemSelectedListener(new OnItemSelectedListener() {
		@Override
		public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		}

		@Override
		public void onNothingSelected(final AdapterView<?> parent) {
		}
	});
	
	 
    spinner_system_Type = (Spinner) findViewById(R.id.spinner_system_Type);
	ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.system_Type_array, android.R.layout.simple_spinner_item);
	adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinner_system_Type.setAdapter(adapter1);
	spinner_system_Type.setOnItemSelectedListener(new OnItemSelectedListener() {
		@Override
		public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		}

		@Override
		public void onNothingSelected(final AdapterView<?> parent) {
		}
	});
	
	
	
	spinner_system2_fuel = (Spinner) findViewById(R.id.spinner_2nd_system_fuel);
	ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.system_2nd_fuel_array, android.R.layout.simple_spinner_item);
	adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinner_system2_fuel.setAdapter(adapter2);
	spinner_system2_fuel.setOnItemSelectedListener(new OnItemSelectedListener() {
		@Override
		public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		}

		@Override
		public void onNothingSelected(final AdapterView<?> parent) {
		}
	});

    spinner_system2_Type = (Spinner) findViewById(R.id.spinner_2nd_system_Type);
	ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.system_2nd_Type_array, android.R.layout.simple_spinner_item);
	adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinner_system2_Type.setAdapter(adapter3);
	spinner_system2_Type.setOnItemSelectedListener(new OnItemSelectedListener() {
		@Override
		public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		}

		@Override
		public void onNothingSelected(final AdapterView<?> parent) {
		}
	});

    spinner_mng = (Spinner) findViewById(R.id.spinner_Manufacture_date);
	ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.mng_array, android.R.layout.simple_spinner_item);
	adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinner_mng.setAdapter(adapter4);
	spinner_mng.setOnItemSelectedListener(new OnItemSelectedListener() {
		@Override
		public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		}

		@Override
		public void onNothingSelected(final AdapterView<?> parent) {
		}
	});
	
	
	spinner_2mng = (Spinner) findViewById(R.id.spinner_2nd_Manufacture_date);
	ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this, R.array.mng_2nd_array, android.R.layout.simple_spinner_item);
	adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinner_2mng.setAdapter(adapter5);
	spinner_2mng.setOnItemSelectedListener(new OnItemSelectedListener() {
		@Override
		public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		}

		@Override
		public void onNothingSelected(final AdapterView<?> parent) {
		}
	});
	
	
	condtion_Btn1=(ToggleButton)findViewById(R.id.condition_radio_Btn1);
	
	// Checked or not after this click, both reachable branches make Good the only true
	// main-condition flag, so clicking a selected condition keeps it selected; setSelectedState
	// then repaints the three buttons.
	condtion_Btn1.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (condtion_Btn1.isChecked()) {
				isGood=true;
				isReplace=false;
				isService=false;
				setSelectedState();
			} else if(!condtion_Btn1.isChecked()){
				isGood=true;
				isReplace=false;
				isService=false;
				setSelectedState();
			}else{
				isGood=false;
				setSelectedState();
			}
		}
	});
	
	condtion_Btn2=(ToggleButton)findViewById(R.id.condition_radio_Btn2);
	
	// Same pattern as the Good toggle, making Service the only selected main condition.
	condtion_Btn2.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if (condtion_Btn2.isChecked()) {
				isService=true;
				isGood=false;
				isReplace=false;
				setSelectedState();
			} else if(!condtion_Btn2.isChecked()){
				isService=true;
				isGood=false;
				isReplace=false;
				setSelectedState();
			}else{
				isService=false;
				setSelectedState();
			}
		}
	});

	condtion_Btn3=(ToggleButton)findViewById(R.id.condition_radio_Btn3);
	
	// Same pattern again, making Replace the only selected main condition.
	condtion_Btn3.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (condtion_Btn3.isChecked()) {
				isReplace=true;
				isGood=false;
				isService=false;
				setSelectedState();
			} else if(!condtion_Btn3.isChecked()){
				isReplace=true;
				isGood=false;
				isService=false;
				setSelectedState();
			}else{
				isReplace=false;
				setSelectedState();
			}
		}
	});
	condtion_Btn4=(ToggleButton)findViewById(R.id.condition_radio_Btn4);
	
	// Second-system trio: the same pattern drives isSecondGood, isSecondService and
	// isSecondReplace and repaints with setSelectedState1.
	condtion_Btn4.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (condtion_Btn4.isChecked()) {
				isSecondGood=true;
				isSecondReplace=false;
				isSecondService=false;
				setSelectedState1();
			} else if(!condtion_Btn4.isChecked()){
				isSecondGood=true;
				isSecondReplace=false;
				isSecondService=false;
				setSelectedState1();
			}else{
				isSecondGood=false;
				setSelectedState1();
			}

		}
	});
	condtion_Btn5=(ToggleButton)findViewById(R.id.condition_radio_Btn5);
	
	// Makes Service the only selected second-system condition, whatever the toggle's checked
	// state.
	condtion_Btn5.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (condtion_Btn5.isChecked()) {
				isSecondService=true;
				isSecondGood=false;
				isSecondReplace=false;
				setSelectedState1();
			} else if(!condtion_Btn5.isChecked()){
				isSecondService=true;
				isSecondGood=false;
				isSecondReplace=false;
				setSelectedState1();
			}else{
				isSecondService=false;
				setSelectedState1();
			}
		}
	});
	condtion_Btn6=(ToggleButton)findViewById(R.id.condition_radio_Btn6);
	
	// Makes Replace the only selected second-system condition, whatever the toggle's checked
	// state.
	condtion_Btn6.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (condtion_Btn6.isChecked()) {
				isSecondReplace=true;
				isSecondGood=false;
				isSecondService=false;
				setSelectedState1();
			} else if(!condtion_Btn6.isChecked()){
				isSecondReplace=true;
				isSecondGood=false;
				isSecondService=false;
				setSelectedState1();
			}else{
				isSecondReplace=false;
				setSelectedState1();
			}
		}
	});
	
	
	radioButton_no_recom = (ToggleButton) findViewById(R.id.norecommend_RadioBtn);
	// A click always leaves this toggle checked, because an uncheck is undone with
	// setChecked(true); setSelectedState2 then unchecks the recommend toggle, clears and disables
	// its fields and enables the note.
	radioButton_no_recom.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (radioButton_no_recom.isChecked()) {
				isNorecommend = true;
				isObserved = false;
				setSelectedState2();
			} else if(!radioButton_no_recom.isChecked()){
				radioButton_no_recom.setChecked(true);
				isNorecommend = true;
				isObserved = false;
				setSelectedState2();
			}else{
				isNorecommend = false;
				isObserved = true;
				setSelectedState2();
			}

		}
	});
	
	
	radioButton_recom = (ToggleButton) findViewById(R.id.recommend_RadioBtn);
	// A click that leaves this toggle checked selects recommendations; one that unchecks it
	// re-checks it unless the no-recommend toggle is checked, in which case no-recommend becomes
	// the selection.
	radioButton_recom.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (radioButton_recom.isChecked()) {
				isObserved = true;
				isNorecommend = false;
				setSelectedState2();
			} else if(!radioButton_no_recom.isChecked()){
				radioButton_recom.setChecked(true);
				isObserved = true;
				isNorecommend = false;
				setSelectedState2();
			}else{
				isObserved = false;
				isNorecommend = true;
				setSelectedState2();
			}

		}
	});
	
	
	// Clearing chk2 first makes the pair behave like radio buttons; a click that unchecks chk1 is
	// reversed, so Yes stays chosen.
	chk1.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			chk2.setChecked(false);
			if (chk1.isChecked()) {
				isYes = true;
				isNo = false;
				setSelectedState3();
			} else if(!chk1.isChecked()){
				chk1.setChecked(true);
				isYes = true;
				isNo = false;
				setSelectedState3();
			}else{
				isYes = false;
				setSelectedState3();
			}
			

		}
	});
	
	// Mirror of chk1: clears Yes, and a click that unchecks chk2 is reversed, so No stays chosen.
	chk2.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			chk1.setChecked(false);
			if (chk2.isChecked()) {
				isYes = false;
				isNo = true;
				setSelectedState3();
			} else if(!chk2.isChecked()){
				chk2.setChecked(true);
				isYes = false;
				isNo = true;
				setSelectedState3();
			}else{
				isYes = false;
				setSelectedState3();
			}
			

		}
		
	});
	
	ed1=(EditText)findViewById(R.id.main_edt1);
	ed2=(EditText)findViewById(R.id.second_edt1);
	ed3=(EditText)findViewById(R.id.main_edt2);
	ed4=(EditText)findViewById(R.id.second_edt2);
	ed5=(EditText)findViewById(R.id.other_edt);
	
	note_ed=(EditText)findViewById(R.id.Filter_condition_note_edt);
	
	
	// The replace-filters pair and the note stay disabled until a recommendation toggle is picked.
	chk1.setEnabled(false);
	chk2.setEnabled(false);
	note_ed.setEnabled(false);
	
}

	/**
	 * The isObserved block runs second, so its choice for note_ed wins: with isObserved true the
	 * note is disabled and emptied even if the first block enabled it. With both flags false, as
	 * before any click, both toggles are unchecked, the replacement fields and filter pair are
	 * cleared and disabled, and the note is enabled.
	 */
	public void setSelectedState2() {
		if (isNorecommend) {
			radioButton_no_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			note_ed.setEnabled(true);
			
		} else if (!isNorecommend) {
			radioButton_no_recom.setBackgroundResource(R.drawable.radio_button1);
			radioButton_no_recom.setChecked(false);
		}

		// Leaving the recommend state wipes edt8 to edt11 and unchecks the Yes/No pair, so those
		// values are lost rather than hidden.
		if (isObserved) {
			radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			edt8.setEnabled(true);
			edt9.setEnabled(true);
			edt10.setEnabled(true);
			edt11.setEnabled(true);
			chk1.setEnabled(true);
			chk2.setEnabled(true);
			note_ed.setEnabled(false);
			note_ed.setText("");
		} else if (!isObserved) {
			radioButton_recom.setBackgroundResource(R.drawable.radio_button1);
			radioButton_recom.setChecked(false);
			edt8.setEnabled(false);
			edt9.setEnabled(false);
			edt10.setEnabled(false);
			edt11.setEnabled(false);
			
			edt8.setText("");
			edt9.setText("");
			edt10.setText("");
			edt11.setText("");
			chk1.setEnabled(false);
			chk1.setChecked(false);
			chk1.setBackgroundResource(R.drawable.radio_button);
			chk2.setEnabled(false);
			chk2.setChecked(false);
			chk2.setBackgroundResource(R.drawable.radio_button);
			note_ed.setEnabled(true);
		}
	}
	
	/**
	 * Repaints the main-system condition toggles from the flags, the first true flag winning; if
	 * none is true the backgrounds are left unchanged.
	 */
	public void setSelectedState() {
		if (isGood) {
			condtion_Btn1
					.setBackgroundResource(R.drawable.radio_button_selected);
			condtion_Btn2.setBackgroundResource(R.drawable.radio_button);
			condtion_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isService) {
			condtion_Btn2
					.setBackgroundResource(R.drawable.radio_button_selected);
			condtion_Btn1.setBackgroundResource(R.drawable.radio_button);
			condtion_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isReplace) {
			condtion_Btn3
					.setBackgroundResource(R.drawable.radio_button_selected);
			condtion_Btn2.setBackgroundResource(R.drawable.radio_button);
			condtion_Btn1.setBackgroundResource(R.drawable.radio_button);
		}

	}

	/**
	 * Same repaint for the second-system trio, driven by the isSecond flags.
	 */
	public void setSelectedState1() {
		if (isSecondGood) {
			condtion_Btn4
					.setBackgroundResource(R.drawable.radio_button_selected);
			condtion_Btn5.setBackgroundResource(R.drawable.radio_button);
			condtion_Btn6.setBackgroundResource(R.drawable.radio_button);
		} else if (isSecondService) {
			condtion_Btn5
					.setBackgroundResource(R.drawable.radio_button_selected);
			condtion_Btn4.setBackgroundResource(R.drawable.radio_button);
			condtion_Btn6.setBackgroundResource(R.drawable.radio_button);
		} else if (isSecondReplace) {
			condtion_Btn6
					.setBackgroundResource(R.drawable.radio_button_selected);
			condtion_Btn5.setBackgroundResource(R.drawable.radio_button);
			condtion_Btn4.setBackgroundResource(R.drawable.radio_button);
		}

	}
	
	/**
	 * Any state with isYes false paints No as chosen, even when isNo is also false.
	 */
	public void setSelectedState3() {
		if (isYes) {
			chk1.setBackgroundResource(R.drawable.radio_button_selected);
			chk2.setBackgroundResource(R.drawable.radio_button);
		} else {
			chk2.setBackgroundResource(R.drawable.radio_button_selected);
			chk1.setBackgroundResource(R.drawable.radio_button);
		}
	}
	/**
	 * Both paths save before leaving: Next goes through getAllData, which saves only if the
	 * required spinners are set, while home always stores the page first.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.next_7_btn:
			// A non-empty second-system filter size gets the selected background; nothing here
			// restores the old background if the field is later emptied.
			if(ed4.getText().toString().length() > 0) {
				ed4.setBackgroundResource(R.drawable.drop_dwon_selected);		
			} 
			getAllData();
			break;
			
			case R.id.gohome_btn:
			// storePageData must run before goHome: it writes Last_form7 and the database, and
			// goHome then resets Last_form7 to empty, so a later resume from MainActivity finds
			// nothing longer than one character and restores nothing.
			storePageData();	
			goHome();
			break;

	}
		
		

	}
	
	public void goHome() {
		app.Last_form7="";
		Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the front and
		// finishes the activities above it.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
	}
	/**
	 * Forward path: if isFillCheck passes, builds the readable page report, saves the raw answers,
	 * serializes the page and opens the 7b page; otherwise shows an alert and stays. storeDataPrev
	 * repeats this body without the check or navigation, so a change to the report or keys here
	 * must be made there too.
	 */
	private void getAllData() {
		
		
		if(isFillCheck()){
		
		StringBuilder builder = new StringBuilder();
		builder.append("Findings on Existing Conditions");
		builder.append("\n");
		builder.append("Main Heating System Fuel = ");
		builder.append(spinner_system_fuel.getSelectedItem().toString() + "\n");
		builder.append("Main Heating System Type = ");
		builder.append(spinner_system_Type.getSelectedItem().toString() + "\n");
		builder.append(" Manufacture Date = ");
		builder.append(spinner_mng.getSelectedItem().toString() + "\n");
		
		builder.append(" Condition = ");
		// Flags become text in fixed precedence: Good, then Service, then Replace; none set gives
		// an empty value, as when no condition was clicked.
		if (isGood) {
			Main_Condition = "Good";
		} else if (isService) {
			Main_Condition = "Service";
		} else if (isReplace) {
			Main_Condition = "Replace";
		}else {
			Main_Condition = "";
		}
		builder.append(Main_Condition + "\n");
		builder.append(" 2nd Heating System Fuel = ");
		builder.append(spinner_system2_fuel.getSelectedItem().toString() + "\n");
		builder.append(" 2nd Heating System Type = ");
		builder.append(spinner_system2_Type.getSelectedItem().toString() + "\n");
		builder.append("Manufacture Date = ");
		builder.append(spinner_2mng.getSelectedItem().toString() + "\n");
		builder.append("Condition = ");
		
		if (isSecondGood) {
			Secondn_Condition = "Good";
		} else if (isSecondService) {
			Secondn_Condition = "Service";
		} else if (isSecondReplace) {
			Secondn_Condition = "Replace";
		}else {
			Secondn_Condition = "";
		}
		builder.append(Secondn_Condition + "\n");
		
		builder.append("Recommendations for Improvements");
		builder.append("\n");
		builder.append("Main System :");
		builder.append("\n");
		builder.append("Filter(s) Condition = ");
		builder.append(ed1.getText().toString() + "\n");
		builder.append("Filter Size = ");
		builder.append(ed3.getText().toString() + "\n");
		
		
		builder.append(" 2nd System :");
		builder.append("\n");
		builder.append("Filter(s) Condition = ");
		builder.append(ed2.getText().toString() + "\n");
		builder.append("Filter Size = ");
		builder.append(ed4.getText().toString() + "\n");
		
		builder.append("Other = ");
		builder.append(ed5.getText().toString() + "\n");
		
		builder.append("Recommendations :");
		builder.append("\n");
		// The report lists edt8, edt10, edt9, edt11 (main new, second new, main min-eff, second
		// min-eff), while preference keys 14 to 17 below store edt8, edt9, edt10, edt11 in field
		// order.
		builder.append("Replace Main Heating System (New) = ");
		builder.append(edt8.getText().toString() + "\n");
		
		builder.append("Replace 2nd  System (New) = ");
		builder.append(edt10.getText().toString() + "\n");
		
		builder.append("Replace Main Heating System(Min Eff) = ");
		builder.append(edt9.getText().toString() + "\n");
		
		builder.append("Replace 2nd Heating System (Min Eff) = ");
		builder.append(edt11.getText().toString() + "\n");
		
		// Read from the toggles, not the flags; with neither checked, as while the recommend
		// option is off, the answer is empty.
		String checkBox_str;
		if (chk1.isChecked()) {
			checkBox_str = "Yes";
		} else if (chk2.isChecked()) {
			checkBox_str = "No";
		}else{
			checkBox_str = "";
		}
		 builder.append("Replace Filters  = ");
		 builder.append(checkBox_str + "\n");
		 
		 // The notes line is added only when no-recommend is checked, and it has no trailing
		 // newline since it ends the report.
		 if (radioButton_no_recom.isChecked()) {
		 builder.append("No Recommendations: Heating System Notes = ");
		 builder.append(note_ed.getText().toString());
		 }else {
			 builder.append(""); 
		 }
		String str = builder.toString();

		// The report goes to the application object through setForm6_info; the raw values go under
		// string keys "1" to "19" in the HPS_7 preferences.
		app.setForm6_info(str);
		SharedPreferences set_settings = getSharedPreferences("HPS_7", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor_new = set_settings.edit();
	

		// Keys are fixed positions: 1–3 main spinners, 4 main condition, 5–7 second spinners, 8
		// second condition, 9–13 ed1, ed2, ed3, ed4, ed5, 14–17 edt8 to edt11, 18 the Yes/No
		// answer, 19 the note.
		prefEditor_new.putString("1", spinner_system_fuel
				.getSelectedItem().toString());
		prefEditor_new.putString("2", spinner_system_Type.getSelectedItem()
				.toString());
		prefEditor_new
				.putString("3", spinner_mng.getSelectedItem().toString());
		prefEditor_new
				.putString("4", Main_Condition);
		
		prefEditor_new
		.putString("5", spinner_system2_fuel.getSelectedItem().toString());
		prefEditor_new.putString("6", spinner_system2_Type.getSelectedItem()
				.toString());
		prefEditor_new
		.putString("7", spinner_2mng.getSelectedItem().toString());
		prefEditor_new
				.putString("8", Secondn_Condition);

		prefEditor_new.putString("9", ed1.getText().toString());
		prefEditor_new.putString("10", ed2.getText().toString());
		prefEditor_new.putString("11", ed3.getText().toString());
		prefEditor_new.putString("12", ed4.getText().toString());
		prefEditor_new.putString("13", ed5.getText().toString());
		prefEditor_new.putString("14", edt8.getText().toString());
		prefEditor_new.putString("15", edt9.getText().toString());
		prefEditor_new.putString("16", edt10.getText().toString());
		prefEditor_new.putString("17", edt11.getText().toString());
		
		prefEditor_new.putString("18", checkBox_str);
		prefEditor_new.putString("19", note_ed.getText().toString());
		
		
		

		// commit writes synchronously, so the preferences are stored before storePageData runs and
		// the next page starts.
		prefEditor_new.commit();
	storePageData();
		// This activity is not finished here, so it stays on the back stack beneath the next page.
		Intent mainIntent = new Intent(this, Home_Performance_Survey_fillable7b.class); 
				startActivity(mainIntent);
		}else{
			showAlert("Please fill all the required fields");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back saves the page without the required-field check and closes this activity; returning
		// true marks the key handled. Other keys return false without going through
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			storeDataPrev();
		  
		 finish();
		  
		return true;
		}
		return false;
	}
	
		 /**
		  * Backward save path: the same report, HPS_7 keys and storePageData call as getAllData,
		  * minus validation and navigation. Two labels differ (" Condition =" lacks the trailing
		  * space and "Other=" lacks both spaces), so the stored report text depends on which way
		  * the user left.
		  */
		 private void storeDataPrev() {
			 StringBuilder builder = new StringBuilder();
				builder.append("Findings on Existing Conditions");
				builder.append("\n");
				builder.append("Main Heating System Fuel = ");
				builder.append(spinner_system_fuel.getSelectedItem().toString() + "\n");
				builder.append("Main Heating System Type = ");
				builder.append(spinner_system_Type.getSelectedItem().toString() + "\n");
				builder.append(" Manufacture Date = ");
				builder.append(spinner_mng.getSelectedItem().toString() + "\n");
				
				builder.append(" Condition =");
				if (isGood) {
					Main_Condition = "Good";
				} else if (isService) {
					Main_Condition = "Service";
				} else if (isReplace) {
					Main_Condition = "Replace";
				}else {
					Main_Condition = "";
				}
				builder.append(Main_Condition + "\n");
				builder.append(" 2nd Heating System Fuel = ");
				builder.append(spinner_system2_fuel.getSelectedItem().toString() + "\n");
				builder.append(" 2nd Heating System Type = ");
				builder.append(spinner_system2_Type.getSelectedItem().toString() + "\n");
				builder.append("Manufacture Date = ");
				builder.append(spinner_2mng.getSelectedItem().toString() + "\n");
				builder.append("Condition = ");
				
				if (isSecondGood) {
					Secondn_Condition = "Good";
				} else if (isSecondService) {
					Secondn_Condition = "Service";
				} else if (isSecondReplace) {
					Secondn_Condition = "Replace";
				}else {
					Secondn_Condition = "";
				}
				builder.append(Secondn_Condition + "\n");
				
				builder.append("Recommendations for Improvements");
				builder.append("\n");
				builder.append("Main System :");
				builder.append("\n");
				builder.append("Filter(s) Condition = ");
				builder.append(ed1.getText().toString() + "\n");
				builder.append("Filter Size = ");
				builder.append(ed3.getText().toString() + "\n");
				
				
				builder.append(" 2nd System :");
				builder.append("\n");
				builder.append("Filter(s) Condition = ");
				builder.append(ed2.getText().toString() + "\n");
				builder.append("Filter Size = ");
				builder.append(ed4.getText().toString() + "\n");
				
				builder.append("Other=");
				builder.append(ed5.getText().toString() + "\n");
				
				builder.append("Recommendations :");
				builder.append("\n");
				builder.append("Replace Main Heating System (New) = ");
				builder.append(edt8.getText().toString() + "\n");
				
				builder.append("Replace 2nd  System (New) = ");
				builder.append(edt10.getText().toString() + "\n");
				
				builder.append("Replace Main Heating System(Min Eff) = ");
				builder.append(edt9.getText().toString() + "\n");
				
				builder.append("Replace 2nd Heating System (Min Eff) = ");
				builder.append(edt11.getText().toString() + "\n");
				
				String checkBox_str;
				if (chk1.isChecked()) {
					checkBox_str = "Yes";
				} else if (chk2.isChecked()) {
					checkBox_str = "No";
				}else{
					checkBox_str = "";
				}
				 builder.append("Replace Filters  = ");
				 builder.append(checkBox_str + "\n");
				 
				 if (radioButton_no_recom.isChecked()) {
					 builder.append("No Recommendations: Heating System Notes = ");
					 builder.append(note_ed.getText().toString());
					 }else {
						 builder.append(""); 
					 }
				String str = builder.toString();

				app.setForm6_info(str);
				SharedPreferences set_settings = getSharedPreferences("HPS_7", MODE_PRIVATE);
				SharedPreferences.Editor prefEditor_new = set_settings.edit();
			

				prefEditor_new.putString("1", spinner_system_fuel
						.getSelectedItem().toString());
				prefEditor_new.putString("2", spinner_system_Type.getSelectedItem()
						.toString());
				prefEditor_new
						.putString("3", spinner_mng.getSelectedItem().toString());
				prefEditor_new
						.putString("4", Main_Condition);
				
				prefEditor_new
				.putString("5", spinner_system2_fuel.getSelectedItem().toString());
				prefEditor_new.putString("6", spinner_system2_Type.getSelectedItem()
						.toString());
				prefEditor_new
				.putString("7", spinner_2mng.getSelectedItem().toString());
				prefEditor_new
						.putString("8", Secondn_Condition);

				prefEditor_new.putString("9", ed1.getText().toString());
				prefEditor_new.putString("10", ed2.getText().toString());
				prefEditor_new.putString("11", ed3.getText().toString());
				prefEditor_new.putString("12", ed4.getText().toString());
				prefEditor_new.putString("13", ed5.getText().toString());
				prefEditor_new.putString("14", edt8.getText().toString());
				prefEditor_new.putString("15", edt9.getText().toString());
				prefEditor_new.putString("16", edt10.getText().toString());
				prefEditor_new.putString("17", edt11.getText().toString());
				prefEditor_new.putString("18", checkBox_str);
				prefEditor_new.putString("19", note_ed.getText().toString());
				

				prefEditor_new.commit();
				storePageData();
		 }
	
	/**
	 * Every touch passes through the gesture detector first; when it reports a handled fling, the
	 * views never receive the event.
	 */
	@Override
	// To record the gestures of M-touch.
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector.onTouchEvent(ev))

			return true;
		else
			return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Only onFling is overridden; other gestures fall back to SimpleOnGestureListener, which
	 * reports them as not handled.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// A fling drifting more than SWIPE_MAX_OFF_PATH vertically counts as no swipe.
				// Example: start (400,300), end (200,320), velocityX −900: drift 20 ≤ 250,
				// leftward travel 200 > 120 and speed 900 > 200, so it is a right-to-left swipe.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					return false;
				}
				if ((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// right to left swipe
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);					
					// A forward swipe uses the same validating save as Next, so an incomplete page
					// shows the alert instead of moving on.
					getAllData();
					return true;

				} else if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// left to right swipe
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					// A backward swipe mirrors the back key: unchecked save, then finish.
					storeDataPrev();
					finish();
					return true;
				}
			} catch (Exception e) {
			}
			// Only a fling that matched a direction is reported as handled. One that matched no
			// direction, or threw, passes on to the views.
			return false;
		}
	}
	
	
	//For checking currently entered data and storing them in global 
		//For temporary purpose if user wants and not view next then also stroring data in global
		private void storePageData() {
			// Serializes the page into 21 fields joined by "$$$", none after the last: 0–2 main
			// spinner positions, 3 main condition, 4–6 second spinner positions, 7 second
			// condition, 8–12 ed1 to ed5, 13–16 edt8 to edt11, 17 Yes/No, 18 note, 19 and 20 the
			// recommend and no-recommend marks. setDataFromRec reads by these indices, so the
			// order must match; spinners are kept by position, so reordering an array resource
			// changes what a stored page restores to.
			String radio_str1="",radio_str2="";
			StringBuilder build=new StringBuilder();
			
			build.append(spinner_system_fuel.getSelectedItemPosition()+"$$$");
			build.append(spinner_system_Type.getSelectedItemPosition()+"$$$");
			build.append(spinner_mng.getSelectedItemPosition()+"$$$");
			if (isGood) {
				Main_Condition = "Good";
			} else if (isService) {
				Main_Condition = "Service";
			} else if (isReplace) {
				Main_Condition = "Replace";
			}else {
				Main_Condition = "";
			}
			build.append(Main_Condition+"$$$");
			build.append(spinner_system2_fuel.getSelectedItemPosition()+"$$$");
			build.append(spinner_system2_Type.getSelectedItemPosition()+"$$$");
			build.append(spinner_2mng.getSelectedItemPosition()+"$$$");
			if (isSecondGood) {
				Secondn_Condition = "Good";
			} else if (isSecondService) {
				Secondn_Condition = "Service";
			} else if (isSecondReplace) {
				Secondn_Condition = "Replace";
			}else {
				Secondn_Condition = "";
			}
			build.append(Secondn_Condition+"$$$");
			build.append(ed1.getText().toString()+"$$$");
			build.append(ed2.getText().toString()+"$$$");
			build.append(ed3.getText().toString()+"$$$");
			build.append(ed4.getText().toString()+"$$$");
			build.append(ed5.getText().toString()+"$$$");
			build.append(edt8.getText().toString()+"$$$");
			build.append(edt9.getText().toString()+"$$$");
			build.append(edt10.getText().toString()+"$$$");
			build.append(edt11.getText().toString()+"$$$");
			String checkBox_str;
			if (chk1.isChecked()) {
				checkBox_str = "Yes";
			} else if (chk2.isChecked()) {
				checkBox_str = "No";
			}else{
				checkBox_str = "";
			}
			
			// Each mark is "T" when its toggle is checked and empty otherwise.
			if (radioButton_recom.isChecked()) {
				radio_str1 = radio_str1+"T";
				}  else if (!radioButton_recom.isChecked()){
					radio_str1 = radio_str1;
				}  else {
					radio_str1 = radio_str1;
				}
			
			if (radioButton_no_recom.isChecked()) {
				radio_str2 = radio_str2+"T";
				}  else if (!radioButton_no_recom.isChecked()){
					radio_str2 = radio_str2;
				}  else {
					radio_str2 = radio_str2;
				}
				
			build.append(checkBox_str+"$$$");
			build.append(note_ed.getText().toString()+"$$$");
			build.append(radio_str1+"$$$");
			build.append(radio_str2);
			
			
			// Example: fuel at 2, type 1, date 0, Good, nothing else filled and recommend checked
			// gives "2$$$1$$$0$$$Good$$$0$$$0$$$0$$$$$$…" ending in "T$$$", with an empty last
			// field.
			String str=build.toString();
			// The same string goes to setForm6_page_info, to Last_form7 (read back by onResume
			// when coming from MainActivity) and to storeData.
			app.setForm6_page_info(str);
			app.Last_form7=str;
			storeData(str);
		}
		
		/**
		 * Restores the page before super.onResume: from the seventh "##PAGE##" section of
		 * Total_Final_page_Temp when opened from CustomerRecActivity, or from Last_form7 when
		 * opened from MainActivity; any other from_Screen value restores nothing, and from_Screen
		 * must not be null here.
		 */
		@Override
		protected void onResume() {
			//getting data from Recommendation
					if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity")){	
						
						String info[]=app.split(app.Total_Final_page_Temp, "##PAGE##");
						// Fewer than seven sections leaves every field as it is.
						if(info.length>6)
						setDataFromRec(info[6]);
						}else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
						{
							// The length check skips the empty string that goHome leaves behind.
							if(app.Last_form7.length()>1)
							setDataFromRec(app.Last_form7);
						}
			super.onResume();
		}
		
		//setting Data of Current Page from Recommendations
				private void setDataFromRec(String data) {
					// Inverse of storePageData by field index. The whole restore sits in one try,
					// so a missing field or a non-number in a spinner slot stops it there; fields
					// set before that point keep their restored values and later ones keep what
					// they had.
					if(data.length()>1){
					String res_data[]=app.split(data, "$$$");
					try{spinner_system_fuel.setSelection(Integer.parseInt(res_data[0]));
					spinner_system_Type.setSelection(Integer.parseInt(res_data[1]));
					spinner_mng.setSelection(Integer.parseInt(res_data[2]));
					// Condition flags are only set to true here, never cleared, and
					// setSelectedState then repaints from them.
					if (res_data[3].equalsIgnoreCase("Good")) {
						isGood = true;
					}else if (res_data[3].equalsIgnoreCase("Service")) {
						isService = true;
					}else if (res_data[3].equalsIgnoreCase("Replace")) {
						isReplace = true;
					}
					
			setSelectedState();
			spinner_system2_fuel.setSelection(Integer.parseInt(res_data[4]));
			spinner_system2_Type.setSelection(Integer.parseInt(res_data[5]));
			spinner_2mng.setSelection(Integer.parseInt(res_data[6]));
			
			if (res_data[7].equalsIgnoreCase("Good")) {
				isSecondGood = true;
			}else if (res_data[7].equalsIgnoreCase("Service")) {
				isSecondService = true;
			}else if (res_data[7].equalsIgnoreCase("Replace")) {
				isSecondReplace = true;
			}
			
			setSelectedState1();
			ed1.setText(res_data[8]);
			ed2.setText(res_data[9]);
			ed3.setText(res_data[10]);
			ed4.setText(res_data[11]);
			ed5.setText(res_data[12]);
			edt8.setText(res_data[13]);
			edt9.setText(res_data[14]);
			edt10.setText(res_data[15]);
			edt11.setText(res_data[16]);
			
			// Restoring Yes or No checks the toggle and sets its flag; whether the pair can be
			// edited depends on the recommend state restored below.
			if (!res_data[17].equalsIgnoreCase("")) {
				if (res_data[17].equalsIgnoreCase("Yes")) {
					chk1.setChecked(true);
					isYes=true;
					isNo=false;
				}else if (res_data[17].equalsIgnoreCase("No")) {
					chk2.setChecked(true);
				    isNo=true;
				    isYes=false;
				}
			setSelectedState3();
			}
			// The note is set before the recommendation marks, so restoring the recommend state
			// makes setSelectedState2 clear it again.
			note_ed.setText(res_data[18]);
			if (!res_data[19].equalsIgnoreCase("")) {
				if (res_data[19].equalsIgnoreCase("T")) {
					radioButton_recom.setChecked(true);
					isObserved = true;
					isNorecommend = false;
				}
				setSelectedState2();
			}
			// No-recommend is applied last, so if both marks held "T" it wins and
			// setSelectedState2 wipes the replacement fields just restored.
			if (!res_data[20].equalsIgnoreCase("")) {
				if (res_data[20].equalsIgnoreCase("T")) {
					radioButton_no_recom.setChecked(true);
						isNorecommend = true;
					isObserved = false;
				}
				setSelectedState2();
			}
					
					}catch(Exception e){							
					}
				}}
				
				//Saving Data of current page in database
				private void storeData(String data) {
					DataHelper db=new DataHelper(getApplicationContext());
					if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity")){	
						
						String info[]=app.split(app.Total_Final_page_Temp, "##PAGE##");
						String temp_db="";
						if(info.length>6){
							info[6]=data;
							// Rejoins the sections with "##PAGE##" between them and none after the
							// last, so sections s0 to s6 give "s0##PAGE##…##PAGE##s6".
							for (int i = 0; i < info.length; i++) {
								temp_db=temp_db+info[i];
								if(i!=info.length-1){
									temp_db=temp_db+"##PAGE##";
								}						
							}
							app.Total_Final_page_Temp=temp_db;						
						}else{
							StringBuilder temp=new StringBuilder();
							// Section order is form1, form22, form2, form3, form4, form5, then
							// this page, which puts this page at index 6 as onResume expects.
							temp.append(app.getForm1_page_info()+"##PAGE##");
							temp.append(app.getForm22_page_info()+"##PAGE##");
							temp.append(app.getForm2_page_info()+"##PAGE##");				
							temp.append(app.getForm3_page_info()+"##PAGE##");
							temp.append(app.getForm4_page_info()+"##PAGE##");
							temp.append(app.getForm5_page_info()+"##PAGE##");
							temp.append(data+"");
							String str=temp.toString();
							temp_db=str;
							app.Total_Final_page_Temp=str;						
						}
						
						// The record is looked up at position minus one and updated under the
						// position itself as its id.
						db.getSelectedRecData(app.Total_Info_page_Position-1);				
						db.update_Data_without_Status(app.Total_Info_page_Position+"", app.Total_Info_page_Cusname, app.Total_Info_page_techname, app.getDate(), temp_db);
					}else if(app.from_Screen.equalsIgnoreCase("MainActivity")){
						StringBuilder temp=new StringBuilder();
						temp.append(app.getForm1_page_info()+"##PAGE##");
						temp.append(app.getForm22_page_info()+"##PAGE##");
						temp.append(app.getForm2_page_info()+"##PAGE##");				
						temp.append(app.getForm3_page_info()+"##PAGE##");
						temp.append(app.getForm4_page_info()+"##PAGE##");
						temp.append(app.getForm5_page_info()+"##PAGE##");
						temp.append(data+"");
						String str=temp.toString();
						int id=db.getCurrentIndex();
						db.getSelectedRecData(id);
						try{
							db.getAllRecData();
							app.getID_Field().get(app.getID_Field().size()-1);
						}catch (Exception e) {
						}
						// The MainActivity path updates the record whose id is app.ID_FINAL_1_PAGE
						// with the rebuilt seven-section string.
						db.update_Data_without_Status(app.ID_FINAL_1_PAGE+"", app.Total_Info_page_Cusname, app.Total_Info_page_techname, app.getDate(), str);
						
					}
					// Runs on both paths and also when from_Screen matches neither, so this copy
					// is written even when no database update happens.
					SharedPreferences preferences = getSharedPreferences("Form_6",MODE_PRIVATE);
					SharedPreferences.Editor prefEditor = preferences.edit();
					prefEditor.putString("FORMDATA_6", data);

					prefEditor.commit();
					
				}
		

		@Override
		protected void onSaveInstanceState(Bundle outState) {
			// Saving whenever the system saves instance state keeps the database and Last_form7
			// current if the activity goes to the background or is recreated; nothing is put into
			// outState itself.
			storePageData();
			super.onSaveInstanceState(outState);
		}
		private void showAlert(String message) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog cannot be dismissed with back or an outside touch; only OK closes it, and
			// the user stays on this page.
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
		private boolean isFillCheck() {
			boolean flag=false;
			// Only the main system's fuel and type are required, and position 0 of each spinner
			// counts as unfilled. Example: fuel at 3 and type at 0 gives false, so getAllData
			// shows the alert.
			if(spinner_system_fuel.getSelectedItemPosition()!=0&&spinner_system_Type.getSelectedItemPosition()!=0){
				flag=true;
			}else{
				flag=false;
			}
			return flag;
		}
}
