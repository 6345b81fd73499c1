/*
 * Runs the fourth page of a multi-page survey about duct leakage. The page has five finding
 * toggles and a note, a recommend or no-recommend choice, four recommendation toggles, a
 * percentage typed into a dialog, and a second note. Going forward (the next button or a
 * right-to-left fling) calls getAllData and starts the fifth page; going back (the back key or a
 * left-to-right fling) calls storeDataPrev and finishes. Both build a readable summary and an
 * XML-style fragment on the shared FormApp, then storePageData packs the raw widget state into a
 * "$$$"-separated string that storeData writes as the fourth "##PAGE##" segment of the whole
 * record. onResume reads that string back through setDataFromRec, and app.from_Screen decides
 * which source loading and saving use.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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
 * Handles clicks itself only for the next and home buttons; the toggles that need extra behaviour
 * get their own anonymous listeners in onCreate.
 */
public class Home_Performance_Survey_fillable4 extends Activity implements
		View.OnClickListener {
	Button button_next;
	FormApp app;
	ImageView goHome_img;
	EditText note_ed1, note_ed2;
	/**
	 * radioButton_recom and radioButton_no_recom are plain toggles that the click listeners in
	 * onCreate make behave as a two-way choice; Rec_chk1 to Rec_chk4 are usable only while
	 * recommend is chosen.
	 */
	ToggleButton chk1, chk2, chk3, chk4, chk5, Rec_chk1, Rec_chk2, Rec_chk3,
			Rec_chk4, radioButton_no_recom, radioButton_recom;
	/**
	 * Mirror which side of that choice is chosen; setSelectedState reads them to set backgrounds
	 * and to enable or clear the dependent widgets.
	 */
	private boolean isNorecommend, isObserved;
	private android.view.GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * Fling limits in pixels and pixels per second: horizontal travel over 120, speed over 200,
	 * and vertical drift of no more than 250.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * Percentage typed in the Rec_chk2 dialog, at most three digits. It outlives the dialog, is
	 * saved as the last "$$$" field and is restored by setDataFromRec.
	 */
	private String other_text = "";
	/**
	 * Scratch values used by setDataFromRec to read one flag character at a time.
	 */
	String temp = "";
	String chk_str = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_sum_rpt4);
		// The cast holds only when FormApp is the application class; all page data shared with
		// other screens lives on this object.
		app = (FormApp) getApplicationContext();
		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);

		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper4);

		// Used only by onFling, which sets them on the flipper just before leaving the screen.
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils
				.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// Gesture detection
		gestureDetector = new android.view.GestureDetector(
				new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		button_next = (Button) findViewById(R.id.next_4_btn);
		button_next.setOnClickListener(this);
		note_ed1 = (EditText) findViewById(R.id.Duct_edt_note1);
		note_ed2 = (EditText) findViewById(R.id.Duct_edt_note2);
		chk1 = (ToggleButton) findViewById(R.id.DuctLeakage_pathways_check1);
		chk2 = (ToggleButton) findViewById(R.id.DuctLeakage_pathways_check2);
		chk3 = (ToggleButton) findViewById(R.id.DuctLeakage_pathways_check3);
		chk4 = (ToggleButton) findViewById(R.id.DuctLeakage_pathways_check4);
		chk5 = (ToggleButton) findViewById(R.id.DuctLeakage_pathways_check5);
		Rec_chk1 = (ToggleButton) findViewById(R.id.Duct_prity_check1);
		Rec_chk2 = (ToggleButton) findViewById(R.id.Duct_prity_check2);
		// The dialog opens only when the click turns the toggle on. Turning it off keeps
		// other_text, and the summary text then leaves it out.
		Rec_chk2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Rec_chk2.isChecked()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							Home_Performance_Survey_fillable4.this);

					// Set an EditText view to get user input
					final EditText input = new EditText(
							Home_Performance_Survey_fillable4.this);
					// Three characters allow values up to "999"; the phone input type brings up a
					// numeric keypad, while the digit filter below does the restricting.
					InputFilter maxLengthFilter = new InputFilter.LengthFilter(3);
					input.setInputType(InputType.TYPE_CLASS_PHONE);
					// Accepts digits only, cutting the input at the first non-digit
					InputFilter filter = new InputFilter() {
						@Override
						public CharSequence filter(CharSequence source,
								int start, int end, Spanned dest, int dstart,
								int dend) {
							// Example: pasting "12%5" returns "12", dropping everything from the
							// first non-digit; returning null keeps the input unchanged. The digit
							// filter runs before the length filter.
							for (int i = start; i < end; i++) {
								if (!Character.isDigit(source.charAt(i))) {
									return source.subSequence(start, i);
								}
							}
							return null;
						}
					};
					input.setFilters(new InputFilter[] { filter, maxLengthFilter });
					// Pre-fills the last accepted value so reopening the dialog shows it for
					// editing.
					input.setText(other_text);
					alert.setTitle("");
					alert.setMessage("Please enter approx %");
					alert.setView(input);
					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									input.getText();
									// Ok stores whatever was typed, including an empty string;
									// Cancel below leaves other_text and the checked toggle as
									// they were.
									other_text = input.getText().toString();
								}
							});

					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
							});

					alert.show();
				}
			}
		});
		Rec_chk3 = (ToggleButton) findViewById(R.id.Duct_prity_check3);
		Rec_chk4 = (ToggleButton) findViewById(R.id.Duct_prity_check4);

		// The dependent widgets start disabled until one side of the choice is made; onResume may
		// enable them again when it restores a saved choice.
		Rec_chk1.setEnabled(false);
		Rec_chk2.setEnabled(false);
		Rec_chk3.setEnabled(false);
		Rec_chk4.setEnabled(false);
		note_ed2.setEnabled(false);

		radioButton_no_recom = (ToggleButton) findViewById(R.id.Duct_radio_check2);
		radioButton_recom = (ToggleButton) findViewById(R.id.Duct_radio_check1);
		
		radioButton_no_recom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the partner first so the two toggles are never both checked after a
				// click.
				radioButton_recom.setChecked(false);
				if(radioButton_no_recom.isChecked()){
					isNorecommend = true;
					isObserved = false;
					setSelectedState();
				}
				else if(!radioButton_no_recom.isChecked()){
					// A second click would uncheck this toggle; re-checking it keeps the choice
					// set, so the result matches the first branch.
					radioButton_no_recom.setChecked(true);
					isNorecommend = true;
					isObserved = false;
					setSelectedState();
				}else{
					isNorecommend = false;
					isObserved = true;
					setSelectedState();
				}
			}
		});
		
		radioButton_recom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the partner first, as in the listener above.
				radioButton_no_recom.setChecked(false);
				if (radioButton_recom.isChecked()) {
					isNorecommend = false;
					isObserved = true;
					setSelectedState();
				} else if (!radioButton_recom.isChecked()) {
					isNorecommend = false;
					isObserved = true;
					setSelectedState();
				}else{
					isNorecommend = true;
					isObserved = false;
					setSelectedState();
				}
			}
		});
	}

	/**
	 * Applies the two flags independently. Turning no-recommend off blanks note_ed2; turning
	 * recommend off unchecks all four recommendation toggles. setChecked does not fire click
	 * listeners, so unchecking Rec_chk2 here opens no dialog, and other_text is kept.
	 */
	public void setSelectedState(){

		if(isNorecommend){
			radioButton_no_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			note_ed2.setEnabled(true);
		}else if(!isNorecommend){
			radioButton_no_recom.setBackgroundResource(R.drawable.radio_button1);
			note_ed2.setEnabled(false);
			note_ed2.setText("");
		}
		
		if(isObserved){
			radioButton_recom.setBackgroundResource(R.drawable.radio_button_selected1);
			Rec_chk1.setEnabled(true);
			Rec_chk2.setEnabled(true);
			Rec_chk3.setEnabled(true);
			Rec_chk4.setEnabled(true);
		}else if(!isObserved){
			radioButton_recom.setBackgroundResource(R.drawable.radio_button1);
			Rec_chk1.setEnabled(false);
			Rec_chk2.setEnabled(false);
			Rec_chk3.setEnabled(false);
			Rec_chk4.setEnabled(false);

			Rec_chk1.setChecked(false);
			Rec_chk2.setChecked(false);
			Rec_chk3.setChecked(false);
			Rec_chk4.setChecked(false);
		}
	}
	
	@Override
	public void onClick(View v) {

		// Only the two views registered with this listener reach this switch.
		switch (v.getId()) {
		case R.id.next_4_btn:
			// Saves before starting the next page so app and the database already hold this page.
			// This screen is not finished and stays below the next one.
			getAllData();
			Intent mainIntent = new Intent(this,
					Home_Performance_Survey_fillable5.class);
			startActivity(mainIntent);
			break;
		case R.id.gohome_btn:
			// Order matters: storePageData sets app.Last_form4 and writes the database, then
			// goHome blanks Last_form4, so a later return from MainActivity restores nothing from
			// memory.
			storePageData();
			goHome();
			break;
		}
	}

	public void goHome() {
		app.Last_form4 = "";
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		// If MainActivity is already in the task, the activities above it, this one included, are
		// finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Produces three outputs in turn: a readable summary for setForm3_info, an XML-style fragment
	 * for setTemp_formHPS4, and, through storePageData, the packed raw state. storeDataPrev
	 * repeats the same steps, so a format change must be made in both.
	 */
	private void getAllData() {

		String checkBox_str = "";
		String Recomendation_str = "";

		// Labels are the toggles' own texts, each followed by a comma, e.g. "A,B,". The list order
		// is chk1, chk2, chk4, chk3, chk5, which differs from the flag order in storePageData.
		if (chk1.isChecked()) {
			checkBox_str += chk1.getText().toString() + ",";
		}
		if (chk2.isChecked()) {
			checkBox_str += chk2.getText().toString() + ",";
		}
		if (chk4.isChecked()) {
			checkBox_str += chk4.getText().toString() + ",";
		}
		if (chk3.isChecked()) {
			checkBox_str += chk3.getText().toString() + ",";
		}
		if (chk5.isChecked()) {
			checkBox_str += chk5.getText().toString() + ",";
		}
		// Rec_chk2 is left out of this list; its value travels as str_other. Rec_chk4 is added
		// without a comma, so the summary ends in a comma only when Rec_chk4 is unchecked.
		if (Rec_chk1.isChecked()) {
			Recomendation_str += Rec_chk1.getText().toString() + ",";
		}
		if (Rec_chk3.isChecked()) {
			Recomendation_str += Rec_chk3.getText().toString() + ",";
		}
		if (Rec_chk4.isChecked()) {
			Recomendation_str += Rec_chk4.getText().toString();
		}

		String str_other = "";
		if (Rec_chk2.isChecked()) {
			str_other = other_text;
		}
		StringBuilder sb = new StringBuilder();

		sb.append("Findings on Existing Conditions");
		sb.append("\n");
		sb.append("Duct Leakage Observed = ");
		sb.append(checkBox_str + "\n");
		sb.append("Duct disconnects/failures at = ");
		sb.append(note_ed1.getText().toString() + "\n");

		sb.append("Recommendations for Improvements");
		sb.append("\n");

		sb.append("Recommendations = ");
		sb.append(Recomendation_str + "\n");

		sb.append(" If replace duct system what percentage :\n");

		sb.append(" Replace duct system:");
		sb.append(str_other + "\n");
		// The notes line is added only while no-recommend is checked; the fragment below instead
		// picks its branch from the recommendation boxes.
		if (radioButton_no_recom.isChecked()) {
			sb.append(" No Recommendation Notes = ");
			sb.append(note_ed2.getText().toString());
		} else {
			sb.append("");
		}
		String str = new String(sb);
		app.setForm3_info(str);

		String temp0 = "";
		String temp1 = "";
		String temp2 = "";
		// Drops the trailing comma, so "A,B," becomes "A,B". Strings of two characters or fewer
		// are left as they are, so an empty list stays "".
		if (checkBox_str.length() > 2) {
			temp0 = checkBox_str.substring(0, checkBox_str.length() - 1);
		}

		// Rebuilt with a comma after every item, unlike Recomendation_str, so the same trim works
		// for the last one.
		if (Rec_chk1.isChecked()) {
			temp2 += Rec_chk1.getText().toString() + ",";
		}
		if (Rec_chk3.isChecked()) {
			temp2 += Rec_chk3.getText().toString() + ",";
		}
		if (Rec_chk4.isChecked()) {
			temp2 += Rec_chk4.getText().toString() + ",";
		}
		if (temp2.length() > 2) {
			temp2 = temp2.substring(0, temp2.length() - 1);
		}
		// The "No Recommendations" block is written only when no recommendation box is listed and
		// other_text is empty or Rec_chk2 is unchecked. As in the plain-text summary, other_text
		// counts only while Rec_chk2 is checked.
		if (temp2.length() > 0 || (Rec_chk2.isChecked() && other_text.length() > 0)) {
			// Only note_ed1 passes through replaceWithEscapeChar; temp0 and temp2 are toggle
			// labels, and other_text holds only digits because of the dialog's filter.
			temp1 = "<ApplicationDataItem> "
					+ "<SectionName>DuctLeakage</SectionName> "
					+ "<SectionNumber>4</SectionNumber>"
					+

					" <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>DuctLeakageObserved</value> <subvalue>"
					+ temp0
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>DuctDisconnects/Failuresat</value> <subvalue>"
					+ app.replaceWithEscapeChar(note_ed1.getText().toString())
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "</SectionDataItem> "
					+

					"<SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Recommendations</value> <subvalue>"
					+ temp2
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>If_replace_duct_system_what_percentage</value> <subvalue>"
					+ other_text + "</subvalue> " + "</subselectionvalues> "
					+ "</SectionDataItem> " + "</ApplicationDataItem>";
		} else {
			// Also used when neither side of the choice is picked. Recommendations and percentage
			// are written empty, followed by a fixed "No Recommendations" entry and the escaped
			// note_ed2 text.
			temp1 = "<ApplicationDataItem> "
					+ "<SectionName>DuctLeakage</SectionName> "
					+ "<SectionNumber>4</SectionNumber>"
					+

					" <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>DuctLeakageObserved</value> <subvalue>"
					+ temp0
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>DuctDisconnects/Failuresat</value> <subvalue>"
					+ app.replaceWithEscapeChar(note_ed1.getText().toString())
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "</SectionDataItem> "
					+

					"<SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Recommendations</value> <subvalue>"
					+ "" + "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>If_replace_duct_system_what_percentage</value> <subvalue>"
					+ "" + "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>No Recommendations</value> <subvalue>"
					+ "No Recommendations for Improvements"
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>No Recommendation Notes </value> <subvalue>"
					+ app.replaceWithEscapeChar(note_ed2.getText().toString())
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "</SectionDataItem> "
					+ "</ApplicationDataItem>";
		}
		String temp_str = new String(temp1);
		app.setTemp_formHPS4(temp_str);
		// Runs last so the database and preferences receive the same state just built.
		storePageData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves through storeDataPrev and finishes, returning to the previous page. Other
		// keys return false without calling super.onKeyDown, so the activity's default handling of
		// them is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			storeDataPrev();
			 finish();
			return true;
		}
		return false;
	}

	/**
	 * Same outputs as getAllData, built the same way; it is called when moving back instead of
	 * forward.
	 */
	private void storeDataPrev() {
		String checkBox_str = "";
		String Recomendation_str = "";

		if (chk1.isChecked()) {
			checkBox_str += chk1.getText().toString() + ",";
		}
		if (chk2.isChecked()) {
			checkBox_str += chk2.getText().toString() + ",";
		}
		if (chk4.isChecked()) {
			checkBox_str += chk4.getText().toString() + ",";
		}
		if (chk3.isChecked()) {
			checkBox_str += chk3.getText().toString() + ",";
		}
		if (chk5.isChecked()) {
			checkBox_str += chk5.getText().toString() + ",";
		}
		if (Rec_chk1.isChecked()) {
			Recomendation_str += Rec_chk1.getText().toString() + ",";
		}
		if (Rec_chk3.isChecked()) {
			Recomendation_str += Rec_chk3.getText().toString() + ",";
		}

		if (Rec_chk4.isChecked()) {
			Recomendation_str += Rec_chk4.getText().toString();
		}

		String str_other = "";
		if (Rec_chk2.isChecked()) {
			str_other = other_text;
		}
		StringBuilder sb = new StringBuilder();

		sb.append("Findings on Existing Conditions");
		sb.append("\n");
		sb.append("Duct Leakage Observed = ");
		sb.append(checkBox_str + "\n");
		sb.append("Duct disconnects/failures at = ");
		sb.append(note_ed1.getText().toString() + "\n");

		sb.append("Recommendations for Improvements");
		sb.append("\n");

		sb.append("Recommendations = ");
		sb.append(Recomendation_str + "\n");

		sb.append(" If replace duct system what percentage :\n");

		sb.append(" Replace duct system:");
		sb.append(str_other + "\n");
		if (radioButton_no_recom.isChecked()) {
			sb.append(" No Recommendation Notes = ");
			sb.append(note_ed2.getText().toString());
		} else {
			sb.append("");
		}
		String str = new String(sb);
		app.setForm3_info(str);

		String temp0 = "";
		String temp1 = "";
		String temp2 = "";
		if (checkBox_str.length() > 2) {
			temp0 = checkBox_str.substring(0, checkBox_str.length() - 1);
		}

		if (Rec_chk1.isChecked()) {
			temp2 += Rec_chk1.getText().toString() + ",";
		}
		if (Rec_chk3.isChecked()) {
			temp2 += Rec_chk3.getText().toString() + ",";
		}
		if (Rec_chk4.isChecked()) {
			temp2 += Rec_chk4.getText().toString() + ",";
		}
		if (temp2.length() > 2) {
			temp2 = temp2.substring(0, temp2.length() - 1);
		}
		if (temp2.length() > 0 || (Rec_chk2.isChecked() && other_text.length() > 0)) {
			temp1 = "<ApplicationDataItem> "
					+ "<SectionName>DuctLeakage</SectionName> "
					+ "<SectionNumber>4</SectionNumber>"
					+

					" <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>DuctLeakageObserved</value> <subvalue>"
					+ temp0
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>DuctDisconnects/Failuresat</value> <subvalue>"
					+ app.replaceWithEscapeChar(note_ed1.getText().toString())
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "</SectionDataItem> "
					+

					"<SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Recommendations</value> <subvalue>"
					+ temp2
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>If_replace_duct_system_what_percentage</value> <subvalue>"
					+ other_text + "</subvalue> " + "</subselectionvalues> "
					+ "</SectionDataItem> " + "</ApplicationDataItem>";
		} else {
			temp1 = "<ApplicationDataItem> "
					+ "<SectionName>DuctLeakage</SectionName> "
					+ "<SectionNumber>4</SectionNumber>"
					+

					" <SectionDataItem> <field>FindingsonExistingConditions</field> <subselectionvalues> <value>DuctLeakageObserved</value> <subvalue>"
					+ temp0
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>DuctDisconnects/Failuresat</value> <subvalue>"
					+ app.replaceWithEscapeChar(note_ed1.getText().toString())
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "</SectionDataItem> "
					+

					"<SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>Recommendations</value> <subvalue>"
					+ "" + "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>If_replace_duct_system_what_percentage</value> <subvalue>"
					+ "" + "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>No Recommendations</value> <subvalue>"
					+ "No Recommendations for Improvements"
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "<subselectionvalues> <value>No Recommendation Notes </value> <subvalue>"
					+ app.replaceWithEscapeChar(note_ed2.getText().toString())
					+ "</subvalue> "
					+ "</subselectionvalues> "
					+ "</SectionDataItem> "
					+ "</ApplicationDataItem>";
		}
		String temp_str = new String(temp1);
		app.setTemp_formHPS4(temp_str);
		storePageData();

	}

	/**
	 * Turns horizontal flings into page navigation: forward like the next button, back like the
	 * back key.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Example: a fling from (400, 300) to (180, 330) drifts 30 vertically and travels
				// 220 leftwards; with a speed over 200 it is a forward swipe. A drift over 250
				// ends the check before any direction is tested.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// The flipper animations are set, but the flipper is not advanced here; the
					// screen changes by starting or finishing the activity.
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					getAllData();
					Intent mainIntent = new Intent(
							Home_Performance_Survey_fillable4.this,
							Home_Performance_Survey_fillable5.class);
					startActivity(mainIntent);
					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// left to right swipe
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					storeDataPrev();
					finish();
					return true;
				}
			} catch (Exception e) {
				// nothing
			}
			// Returns true only for a fling that matched a swipe direction. One too short or too
			// slow to navigate, or one that threw, returns false and passes on to the views.
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch reaches the detector before any child view, so a fling works anywhere on the
		// screen. Only onFling is overridden, and it returns true only after navigating.
		if (gestureDetector.onTouchEvent(ev))
			return true;
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Packs the raw state as seven "$$$"-separated fields in the order setDataFromRec reads them:
	 * finding flags, note_ed1, recommendation flags, note_ed2, recommend mark, no-recommend mark,
	 * other_text. Each toggle gives one "T" or "F", so chk1 and chk3 checked gives "TFTFF".
	 */
	private void storePageData() {
		String checkBox_str = "";
		String Recomendation_str = "";

		if (chk1.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (chk2.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (chk3.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (chk4.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (chk5.isChecked()) {
			checkBox_str += "T";
		} else {
			checkBox_str += "F";
		}
		if (Rec_chk1.isChecked()) {
			Recomendation_str += "T";
		} else {
			Recomendation_str += "F";
		}
		if (Rec_chk2.isChecked()) {
			Recomendation_str += "T";
		} else {
			Recomendation_str += "F";
		}
		if (Rec_chk3.isChecked()) {
			Recomendation_str += "T";
		} else {
			Recomendation_str += "F";
		}
		if (Rec_chk4.isChecked()) {
			Recomendation_str += "T";
		} else {
			Recomendation_str += "F";
		}
		String radio_str1 = "";
		String radio_str2 = "";
		// At most one mark is "T"; if both toggles were checked, recommend wins. Neither checked
		// leaves both fields empty.
		if(radioButton_recom.isChecked()){
			radio_str1 = "T";
			radio_str2 = "";
		}else if(radioButton_no_recom.isChecked()){
			radio_str1 = "";
			radio_str2 = "T";
		}else{
			radio_str1 = "";
			radio_str2 = "";
		}
		StringBuilder sb = new StringBuilder();

		sb.append(checkBox_str + "$$$");
		sb.append(note_ed1.getText().toString() + "$$$");
		sb.append(Recomendation_str + "$$$");
		sb.append(note_ed2.getText().toString() + "$$$");
		sb.append(radio_str1 + "$$$");
		sb.append(radio_str2 + "$$$");
		sb.append(other_text);
		String str = new String(sb);
		// The in-memory copy that onResume restores from when the screen was opened from
		// MainActivity.
		app.Last_form4 = str;

		app.setForm3_page_info(str);
		// Also writes the string into the full record in the database and into preferences.
		storeData(str);
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and on each return, e.g. back from the fifth page, re-applying the
		// saved state. From CustomerRecActivity, the fourth "##PAGE##" segment (index 3) is this
		// page, matching what storeData replaces; any other from_Screen value restores nothing.
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			String[] temp = app.split(app.Total_Final_page_Temp, "##PAGE##");
			if (temp.length > 3) {
				setDataFromRec(temp[3]);
			}
		}else if(app.from_Screen.equalsIgnoreCase("MainActivity")){
			// Empty after goHome, so nothing is restored then.
			if(app.Last_form4.length() > 1){
				setDataFromRec(new StringBuilder(app.Last_form4).toString());
			}
		}

		super.onResume();
	}

	/**
	 * Inputs of one character or less are ignored; otherwise the seven fields written by
	 * storePageData are expected at indexes 0 to 6.
	 */
	private void setDataFromRec(String data) {
		if (data.length() > 1) {
			String[] temp_data = app.split(data, "$$$");
			// A short flag string or a missing field throws, and the catch ends restoring there;
			// widgets set before the failure keep their new values and the rest keep their old
			// ones.
			try {
				chk_str = temp_data[0];
				temp = new StringBuilder(String.valueOf(chk_str.charAt(0))).toString();
				chk1.setChecked(temp.equalsIgnoreCase("T"));
				temp = new StringBuilder(String.valueOf(chk_str.charAt(1))).toString();
				chk2.setChecked(temp.equalsIgnoreCase("T"));
				temp = new StringBuilder(String.valueOf(chk_str.charAt(2))).toString();
				chk3.setChecked(temp.equalsIgnoreCase("T"));
				temp = new StringBuilder(String.valueOf(chk_str.charAt(3))).toString();
				chk4.setChecked(temp.equalsIgnoreCase("T"));
				temp = new StringBuilder(String.valueOf(chk_str.charAt(4))).toString();
				chk5.setChecked(temp.equalsIgnoreCase("T"));

				note_ed1.setText(new StringBuilder(temp_data[1]).toString());

				chk_str = temp_data[2];
				// Rec flags are set before the choice below, because setSelectedState unchecks all
				// four again when no-recommend is restored.
				temp = new StringBuilder(String.valueOf(chk_str.charAt(0))).toString();
				Rec_chk1.setChecked(temp.equalsIgnoreCase("T"));
				temp = new StringBuilder(String.valueOf(chk_str.charAt(1))).toString();
				Rec_chk2.setChecked(temp.equalsIgnoreCase("T"));
				temp = new StringBuilder(String.valueOf(chk_str.charAt(2))).toString();
				Rec_chk3.setChecked(temp.equalsIgnoreCase("T"));
				temp = new StringBuilder(String.valueOf(chk_str.charAt(3))).toString();
				Rec_chk4.setChecked(temp.equalsIgnoreCase("T"));
				note_ed2.setText(new StringBuilder(temp_data[3]).toString());
				// The recommend mark is checked first; the no-recommend mark is read only when the
				// recommend field is empty. Restoring recommend also blanks note_ed2, which was
				// just set; neither mark being "T" leaves the flags and enabled states untouched.
				if (!temp_data[4].equalsIgnoreCase("")) {
					if (temp_data[4].equalsIgnoreCase("T")) {
						radioButton_recom.setChecked(true);
						isObserved = true;
						isNorecommend = false;
						setSelectedState();
					} 
				}else if(!temp_data[5].equalsIgnoreCase("")){
					if (temp_data[5].equalsIgnoreCase("T")) {
						radioButton_no_recom.setChecked(true);
						isNorecommend = true;
						isObserved = false;
						setSelectedState();
					} 
				}
				// Read last, so a record with fewer than seven fields keeps the current
				// other_text.
				other_text = temp_data[6];
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Writes the packed page string into the full record, whose pages are joined with "##PAGE##"
	 * and in which this page is index 3. Which row is updated and how the record is rebuilt depend
	 * on app.from_Screen; preferences are written in every case.
	 */
	private void storeData(String form20_info) {
		DataHelper db = new DataHelper(getApplicationContext());
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			String temp = "";
			String[] allData = app.split(app.Total_Final_page_Temp, "##PAGE##");
			String temp_db = "";
			if (allData.length > 3) {
				// Replaces only this page and rejoins without a trailing separator:
				// "A##PAGE##B##PAGE##C##PAGE##D" with "X" becomes "A##PAGE##B##PAGE##C##PAGE##X",
				// and any later segments are kept.
				allData[3] = form20_info;
				for (int i = 0; i < allData.length; i++) {
					temp += allData[i];

					if (i != allData.length - 1) {
						temp += "##PAGE##";
					}
				}
				temp_db = app.Total_Final_page_Temp = temp;
			} else {
				// With fewer than four segments, the record is rebuilt from the pages stored on
				// app, in the order form1, form22, form2, then this page, and is also kept in
				// Total_Final_page_Temp.
				temp += app.getForm1_page_info() + "##PAGE##";
				temp += app.getForm22_page_info() + "##PAGE##";
				temp += app.getForm2_page_info() + "##PAGE##";
				temp += form20_info;
				temp_db = app.Total_Final_page_Temp = new StringBuilder(
						temp).toString();
			}

			db.getSelectedRecData(app.Total_Info_page_Position - 1);

			// The row key is Total_Info_page_Position as text.
			db.update_Data_without_Status(
					new StringBuilder(String.valueOf(app.Total_Info_page_Position)).toString(),
					app.Total_Info_page_Cusname,
					app.Total_Info_page_techname, app.getDate(), temp_db);

		}else if(app.from_Screen.equalsIgnoreCase("MainActivity")){
			String temp = "";
			

			// When opened from MainActivity, the record is always rebuilt from the three earlier
			// pages on app plus this one, and the row keyed by app.ID_FINAL_1_PAGE is updated.
			temp += app.getForm1_page_info() + "##PAGE##";
			temp += app.getForm22_page_info() + "##PAGE##";
			temp += app.getForm2_page_info() + "##PAGE##";
			temp += form20_info;

			String temp_db = new String(temp);
			int id_current = db.getCurrentIndex();
			db.getSelectedRecData(id_current);

			String status = "";
			try {
				db.getAllRecData();
				status = app.getID_Field().get(app.getID_Field().size() - 1);
			} catch (Exception e) {
			}
			db.update_Data_without_Status(
					new StringBuilder(String.valueOf(app.ID_FINAL_1_PAGE)).toString(),
					app.Total_Info_page_Cusname,
					app.Total_Info_page_techname, app.getDate(), temp_db);
			
		}
		

		SharedPreferences preferences = getSharedPreferences("Form_3",
				MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();

		// commit writes synchronously; the key holds only this page's string.
		prefEditor.putString("FORMDATA_3", form20_info);

		prefEditor.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Persists the page to app and the database rather than to the Bundle; onResume later
		// restores from those.
		storePageData();
		super.onSaveInstanceState(outState);
	}

}
