/*
 * Runs the contractor-information page of a multi-page survey form: company, license, address,
 * city, state, zip, phone, email and on-site technician. onResume refills the fields from the
 * "Contractor_info" shared preferences, then takes the technician name from a saved record or from
 * app.Last_form2, depending on app.from_Screen. Touching the contractor spinner and picking an
 * entry fills the fields from the parallel lists in ParseData.contractor. Going forward (next
 * button or left fling) checks email and phone, and storeData then requires every text field,
 * saves, writes the record through DataHelper and opens page three. Going back (home image, back
 * key, right fling) and onSaveInstanceState call storeDataPrev, which saves the same data without
 * any checks.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ViewFlipper;

/**
 * The activity is its own click listener, so onClick receives clicks from both the next button and
 * the home image registered in onCreate.
 */
public class Home_Performance_Survey_fillable2 extends Activity implements
		View.OnClickListener {
	EditText editText_contr_comp_name1;
	String contr_comp_name1 = "";
	String contr_comp_name2 = "";
	EditText editText_contr_Lic;
	EditText editText_strtaddress;
	EditText editText_city;
	Spinner spinner_state;
	EditText editText_zip;
	EditText editText_tele;
	EditText editText_onsitetech_name;
	Button button_next;
	ImageView goHome_img;
	/**
	 * The shared FormApp application object, holding cross-page state such as from_Screen,
	 * Last_form2, Total_Final_page_Temp and the record keys used when saving.
	 */
	FormApp app;
	EditText editText_email;
	String contr_Lic = "";
	String strtaddress = "";
	String city = "";
	String state = "";
	String zip = "";
	String tele = "";
	String onsitetech_name = "";
	String email_ad = "";
	private ArrayAdapter<String> stateAdapter1;
	ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Fling thresholds used by MyGestureDetector.onFling: a minimum horizontal distance (120) and
	 * velocity (200), with a cap on vertical drift (250); a fling moving 150 sideways and 100
	 * vertically at 300 passes all three.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	Spinner contractor;
	/**
	 * Becomes true only on a real touch of the contractor spinner and is cleared by the selection
	 * it lets through, so setSelection calls made from code (as in onResume) never overwrite the
	 * fields.
	 */
	private boolean contructorSelected = false;
	private boolean isDefaultSelection = true;
	/**
	 * Receives the ninth "$$$" part of a saved page in setDataFromRec.
	 */
	String onsiteTechName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.form_sum_rpt2);				
		goHome_img = (ImageView) this.findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		// The cast works only when FormApp is the application class, otherwise it throws
		// ClassCastException on start.
		app = (FormApp) getApplicationContext();
		
		
		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper2);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils
				.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// The detector is fed from dispatchTouchEvent, so it sees flings anywhere on the screen,
		// not only over one view.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};			
		button_next = (Button) findViewById(R.id.next_2_btn);
		button_next.setOnClickListener(this);
		editText_contr_comp_name1 = (EditText) findViewById(R.id.contract_Company_Name);
		// Walks the inserted characters from start to end; at the first one that is neither a
		// letter nor a space it returns just the part before it, dropping that character and the
		// rest of this insert. Returning null keeps the input unchanged. Pasting "Ann3 Lee" keeps
		// only "Ann".
		InputFilter alphaFilter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				for (int index = start; index < end; index++) {
					if (!Character.isLetter(source.charAt(index))
							&& !Character.isSpace(source.charAt(index))) {
						return source.subSequence(start, index);
					}
				}
				return null;
			}
		};

		editText_email = (EditText) findViewById(R.id.contractr_email_Edt);		
		editText_contr_Lic = (EditText) findViewById(R.id.Contract_Business_License);
		editText_strtaddress = (EditText) this
				.findViewById(R.id.contractr_address);
		editText_city = (EditText) this.findViewById(R.id.contractr_city_Edt);
		InputFilter alphaFilter1 = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				for (int index = start; index < end; index++) {
					if (!Character.isLetter(source.charAt(index))
							&& !Character.isSpace(source.charAt(index))) {
						return source.subSequence(start, index);
					}
				}
				return null;
			}
		};
		spinner_state = (Spinner) this.findViewById(R.id.state_spinner3);
		// States come from R.array.State_array, but onResume finds the saved state by its index in
		// app.state, so both lists must share the same order for the right entry to be chosen.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.State_array,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_state.setAdapter(adapter);

		// The chosen state is read only when saving, through getSelectedItem, so nothing is needed
		// on selection.
		spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		editText_zip = (EditText) this.findViewById(R.id.contractr_zip_Edt);
		editText_tele = (EditText) this.findViewById(R.id.contractr_tel_Edt);
		editText_onsitetech_name = (EditText) this
				.findViewById(R.id.contractr_onsite_Edt);
		InputFilter alphaFilter2 = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				for (int index = start; index < end; index++) {
					if (!Character.isLetter(source.charAt(index))
							&& !Character.isSpace(source.charAt(index))) {
						return source.subSequence(start, index);
					}
				}
				return null;
			}
		};

		InputFilter alphaFilter3 = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				for (int index = start; index < end; index++) {
					if (!Character.isLetter(source.charAt(index))
							&& !Character.isSpace(source.charAt(index))) {
						return source.subSequence(start, index);
					}
				}
				return null;
			}
		};	
		contractor = (Spinner) findViewById(R.id.contrac_spinner);
		// If building the adapter from ParseData.contractor throws, the stack trace is printed and
		// the contractor spinner is left without an adapter.
		try {
			stateAdapter1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item,
					ParseData.contractor.getCompanyName());
			stateAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			contractor.setAdapter(stateAdapter1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only a real touch on the spinner should overwrite the fields with contractor data
		contractor.setOnTouchListener(new View.OnTouchListener() {
			// Returning false lets the spinner go on handling the touch and open its dropdown; the
			// method only marks the next selection as user-made.
			public boolean onTouch(View v, MotionEvent event) {
				contructorSelected = true;
				System.out.println("1st===============>>>>>>>>>");
				return false;
			}
		});
		contractor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			private ArrayAdapter<String> stateAdapter2;

			// The same position indexes every parallel list in ParseData.contractor (license,
			// street, city, company, zip, phone, email), so those lists must match the
			// company-name list in length and order. The technician field is cleared and the state
			// spinner reset to index 0 whatever the choice.
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (contructorSelected) {
					editText_onsitetech_name.setText("");
					System.out.println("2nd===============>>>>>>>>>");
					editText_contr_Lic.setText((CharSequence) ParseData.contractor
							.getMIBuisnessLicense().get(position));
					editText_strtaddress.setText((CharSequence) ParseData.contractor
							.getStreetAddress().get(position));
					editText_city.setText((CharSequence) ParseData.contractor.getCity()
							.get(position));
					// At position 0 the company field is emptied instead of filled, while the
					// other fields are still filled from index 0 of their lists.
					if (position > 0) {
						spinner_state.setSelection(0);
						editText_contr_comp_name1.setText((CharSequence) ParseData.contractor
								.getCompanyName().get(position));
					} else {
						spinner_state.setSelection(0);
						editText_contr_comp_name1.setText("");
					}
					editText_zip.setText((CharSequence) ParseData.contractor.getZip().get(
							position));
					editText_tele.setText((CharSequence) ParseData.contractor.getPhoneNumber()
							.get(position));
					editText_email.setText((CharSequence) ParseData.contractor
							.getEmailAddress().get(position));
					// Clearing the flag makes later selections from code, such as the one in
					// onResume, leave the fields alone.
					contructorSelected = false;
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}
	@Override
	protected void onResume() {

		// Reads back the keys written by storeData and storeDataPrev; a missing key gives empty
		// text, and the state falls back to "MI". The technician name is not read here; it comes
		// only from the from_Screen branch below.
		SharedPreferences settings = getSharedPreferences("Contractor_info", MODE_PRIVATE);

		editText_contr_comp_name1.setText(settings.getString("Comp_name1", ""));
		editText_contr_Lic.setText(settings.getString("LIC", ""));
		editText_strtaddress.setText(settings.getString("Address", ""));
		editText_city.setText(settings.getString("City", ""));
		String temp_state = settings.getString("State", "MI");
		// Case-insensitive search of app.state for the saved state; if nothing matches, the
		// spinner keeps its current selection, and any exception (for example app.state being
		// null) selects index 0.
		try {
			for (int si = 0; si < app.state.length; si++) {
				if (app.state[si].equalsIgnoreCase(temp_state)) {
					spinner_state.setSelection(si);
					break;
				}
			}
		} catch (Exception e) {
			spinner_state.setSelection(0);
		}
		editText_zip.setText(settings.getString("Zip", ""));
		editText_tele.setText(settings.getString("Tele", ""));
		editText_email.setText(settings.getString("Email", ""));
		// Because contructorSelected is false here, the selection callback this triggers does not
		// overwrite the fields just restored.
		try {
			contractor
					.setSelection(settings.getInt("SpinnerPosition",
							0));
		} catch (Exception e2) {
			contractor.setSelection(0);
		}

		// From CustomerRecActivity, part 1 of the saved record split on "##PAGE##" supplies the
		// technician; from MainActivity, the name kept in Last_form2 from an earlier pass is used
		// if it is not empty.
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			String[] info = app.split(app.Total_Final_page_Temp, "##PAGE##");
			if (info.length > 1) {
				setDataFromRec(info[1]);
			}
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
			if (app.Last_form2.length() >= 1) {
				editText_onsitetech_name.setText(app.Last_form2);
			}
		}
		super.onResume();
	}

	/**
	 * Splits the page text on "$$$"; index 8 is the technician because storeData joins company,
	 * license, address, city, state, zip, phone, email, technician in that order (indexes 0 to 8).
	 * Text with fewer than nine parts throws, the exception is ignored and the field stays as it
	 * was; text of length 0 or 1 is skipped.
	 */
	private void setDataFromRec(String data) {
		if (data.length() > 1) {

			String[] ss = app.split(data, "$$$");
			try {
				onsiteTechName = ss[8];
				editText_onsitetech_name.setText(onsiteTechName + "");
			} catch (Exception e) {
			}
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.next_2_btn:
			// Both checks run on failure, so bad email and bad phone raise two dialogs, one on top
			// of the other. Passing them only leads to storeData, which still needs every field
			// filled.
			if (app.getValidEmail(editText_email.getText().toString())
					&& app.getValidPhoneNumber(editText_tele.getText()
							.toString())) {
				storeData();
			} else {
				if (!app.getValidEmail(editText_email.getText().toString())) {
					showAlertValidation("Please enter valid email address");
				}
				if (!app.getValidPhoneNumber(editText_tele.getText().toString())) {
					showAlertValidation("The phone number must be 10 digit");
				}
			}
			break;
		// Home saves the page without validation, then leaves for MainActivity.
		case R.id.gohome_btn:			
				storeDataPrev();
				goHome();						
			break;
		}
	}
	/**
	 * The dialog cannot be cancelled by back or an outside tap; only OK closes it.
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
	 * Clearing Last_form2 stops a later visit started from MainActivity from prefilling the
	 * technician. CLEAR_TOP brings an existing MainActivity forward and finishes the activities
	 * above it.
	 */
	public void goHome() {
		app.Last_form2 = "";
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * True only when all eight text fields are non-empty; the state spinner is not checked, and
	 * text made only of spaces counts as filled.
	 */
	private boolean isFillCheck() {
		boolean isChk = false;
		if (!editText_contr_comp_name1.getText().toString().equals("")
				&& !editText_contr_Lic.getText().toString().equals("")
				&& !editText_strtaddress.getText().toString().equals("")
				&& !editText_city.getText().toString().equals("")
				&& !editText_zip.getText().toString().equals("")
				&& !editText_tele.getText().toString().equals("")
				&& !editText_onsitetech_name.getText().toString().equals("")
				&& !editText_email.getText().toString().equals("")) {
			isChk = true;
		}
		return isChk;
	}

	/**
	 * Commits the preferences first and then reads them back to build both the page string and the
	 * XML, so both reflect exactly what was stored.
	 */
	private void storeData() {
		if (isFillCheck()) {

			SharedPreferences preferences = getSharedPreferences(
					"Contractor_info", 0);
			SharedPreferences.Editor prefEditor = preferences.edit();

			// Appending "" turns each Editable into a String.
			prefEditor.putString("Email", editText_email.getText() + "");
			prefEditor.putString("Comp_name1",
					editText_contr_comp_name1.getText() + "");
			prefEditor.putString("LIC", editText_contr_Lic.getText() + "");
			prefEditor.putString("Address", editText_strtaddress.getText() + "");
			prefEditor.putString("City", editText_city.getText() + "");
			prefEditor.putString("State",
					spinner_state.getSelectedItem() + "");
			prefEditor.putString("Zip", editText_zip.getText() + "");
			prefEditor.putString("Tele", editText_tele.getText() + "");
			prefEditor.putString("OnsiteTech",
					editText_onsitetech_name.getText() + "");
			prefEditor.putString("CustomerName", app.customer_name + "");
			// Only this save and onSaveInstanceState record the contractor spinner position;
			// storeDataPrev does not.
			prefEditor
					.putInt("SpinnerPosition", contractor.getSelectedItemPosition());
			prefEditor.commit();

			String girlstrName = "";
			SharedPreferences settings = getSharedPreferences(
					"Contractor_info", 0);
			// Nine values joined by "$$$" with no trailing separator:
			// "A$$$B$$$C$$$D$$$MI$$$E$$$F$$$G$$$H" gives nine parts, and setDataFromRec reads part
			// 8 back.
			StringBuilder builder = new StringBuilder();

			builder.append(settings.getString("Comp_name1", "") + "$$$");
			builder.append(settings.getString("LIC", "") + "$$$");
			builder.append(settings.getString("Address", "") + "$$$");
			builder.append(settings.getString("City", "") + "$$$");
			builder.append(settings.getString("State", "") + "$$$");
			builder.append(settings.getString("Zip", "") + "$$$");
			builder.append(settings.getString("Tele", "") + "$$$");
			builder.append(settings.getString("Email", "") + "$$$");
			builder.append(settings.getString("OnsiteTech", ""));

			girlstrName = new String(builder);
			app.setForm22_page_info(girlstrName);

			// Section number 2 of the submission XML. Every value except State goes through
			// app.replaceWithEscapeChar; State comes from the spinner resource and is inserted as
			// is.
			String str_xml = "<ApplicationDataItem> <SectionName>ContractorInformation</SectionName> <SectionNumber>2</SectionNumber> <SectionDataItem> "
					+ "<field>CompanyName</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Comp_name1",
							"")) + "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>MIBusinessLicense#</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("LIC", ""))
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>StreetAddress</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Address", ""))
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>City</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("City", "")) + ""
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>State</field> <subselectionvalues> <value>"
					+ settings.getString("State", "")
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>Zip</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Zip", "")) + "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>PhoneNumber</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Tele", ""))
					+ ""
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem><field>EmailAddress</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Email", ""))
					+ ""
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>OnsiteTechnician</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("OnsiteTech", ""))
					+ ""
					+ "</value> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";

			String tempstr_info = new String(str_xml);
			app.setTemp_formHPS2(tempstr_info);

			DataHelper db = new DataHelper(getApplicationContext());
			app.Total_Info_page_techname = (editText_onsitetech_name.getText())
					.toString();
			// Editing an existing record: part 1 of Total_Final_page_Temp is replaced and the
			// parts are joined again with "##PAGE##", keeping the other pages, so
			// "P1##PAGE##old##PAGE##P3" becomes "P1##PAGE##new##PAGE##P3". A record with only one
			// part becomes form 1's page plus this page.
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				String[] info = app.split(app.Total_Final_page_Temp,
						"##PAGE##");
				String temp_db = "";
				if (info.length > 1) {
					info[1] = girlstrName;
					for (int i = 0; i < info.length; i++) {
						temp_db = temp_db + info[i];
						if (i != info.length - 1) {
							temp_db = temp_db + "##PAGE##";
						}
					}
					app.Total_Final_page_Temp = temp_db;

				} else {
					StringBuilder temp = new StringBuilder();
					temp.append(app.getForm1_page_info() + "##PAGE##");
					temp.append(girlstrName + "");
					String pageText = new String(temp);
					temp_db = pageText;
					app.Total_Final_page_Temp = pageText;
				}

				db.getSelectedRecData(app.Total_Info_page_Position - 1);
				
				// The row is keyed by Total_Info_page_Position as a string, with the customer
				// name, technician, current date and merged page text.
				db.update_Data_without_Status(
						app.Total_Info_page_Position + "",
						app.Total_Info_page_Cusname,
						app.Total_Info_page_techname, app.getDate(), temp_db);

			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
				// New record: the stored text is form 1's page and this page joined by one
				// "##PAGE##", written to the row keyed by app.ID_FINAL_1_PAGE.
				StringBuilder temp = new StringBuilder();
				temp.append(app.getForm1_page_info() + "##PAGE##");
				temp.append(girlstrName + "");
				String pageText = new String(temp);

				int id = db.getCurrentIndex();
				db.getSelectedRecData(id);
				try {
					db.getAllRecData();
					String last = app.getID_Field().get(
							app.getID_Field().size() - 1);
				} catch (Exception e) {
				}
				db.update_Data_without_Status(app.ID_FINAL_1_PAGE + "",
						app.Total_Info_page_Cusname,
						app.Total_Info_page_techname, app.getDate(), pageText);
			}
			// Kept so that onResume can prefill the technician when this page is reached again
			// from the MainActivity flow.
			app.Last_form2 = editText_onsitetech_name.getText().toString() + "";

			// Page three starts only after a full save; this activity stays on the stack, so back
			// returns here.
			Intent mainIntent = new Intent(this,
					Home_Performance_Survey_fillable3.class);
			startActivity(mainIntent);
		} else {
			showAlert("Please fill all the required fields");
		}
	}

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
	 * Back saves the current values without validation and closes the page; any other key returns
	 * false, reporting it as not handled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
				storeDataPrev();
				finish();					
			
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Same saving steps as storeData, but with no fill check, no spinner position and no
	 * navigation, so a partly filled page is still kept. Called from home, the back key, a right
	 * fling and onSaveInstanceState.
	 */
	private void storeDataPrev() {
		
			SharedPreferences preferences = getSharedPreferences(
					"Contractor_info", 0);
			SharedPreferences.Editor prefEditor = preferences.edit();

			prefEditor.putString("Email", editText_email.getText() + "");
			prefEditor.putString("Comp_name1",
					editText_contr_comp_name1.getText() + "");
			prefEditor.putString("LIC", editText_contr_Lic.getText() + "");
			prefEditor.putString("Address", editText_strtaddress.getText() + "");
			prefEditor.putString("City", editText_city.getText() + "");
			prefEditor.putString("State",
					spinner_state.getSelectedItem() + "");
			prefEditor.putString("Zip", editText_zip.getText() + "");
			prefEditor.putString("Tele", editText_tele.getText() + "");
			prefEditor.putString("OnsiteTech",
					editText_onsitetech_name.getText() + "");
			prefEditor.putString("CustomerName", app.customer_name + "");
			prefEditor.commit();

			String girlstrName = "";
			SharedPreferences settings = getSharedPreferences(
					"Contractor_info", 0);
			StringBuilder builder = new StringBuilder();

			builder.append(settings.getString("Comp_name1", "") + "$$$");
			builder.append(settings.getString("LIC", "") + "$$$");
			builder.append(settings.getString("Address", "") + "$$$");
			builder.append(settings.getString("City", "") + "$$$");
			builder.append(settings.getString("State", "") + "$$$");
			builder.append(settings.getString("Zip", "") + "$$$");
			builder.append(settings.getString("Tele", "") + "$$$");
			builder.append(settings.getString("Email", "") + "$$$");
			builder.append(settings.getString("OnsiteTech", ""));

			girlstrName = new String(builder);
			app.setForm22_page_info(girlstrName);

			String str_xml = "<ApplicationDataItem> <SectionName>ContractorInformation</SectionName> <SectionNumber>2</SectionNumber> <SectionDataItem> "
					+ "<field>CompanyName</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Comp_name1", "")) + "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>MIBusinessLicense#</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("LIC", ""))
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>StreetAddress</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Address", ""))
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>City</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("City", "")) + ""
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>State</field> <subselectionvalues> <value>"
					+ settings.getString("State", "")
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>Zip</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Zip", "")) + "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>PhoneNumber</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Tele", ""))
					+ ""
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem><field>EmailAddress</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("Email", ""))
					+ ""
					+ "</value> </subselectionvalues> </SectionDataItem> "
					+ "<SectionDataItem> <field>OnsiteTechnician</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(settings.getString("OnsiteTech", "")) + ""
					+ "</value> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";

			String tempstr_info = new String(str_xml);
			app.setTemp_formHPS2(tempstr_info);

			DataHelper db = new DataHelper(getApplicationContext());
			app.Total_Info_page_techname = (editText_onsitetech_name.getText())
					.toString();
			// Same page merging as in storeData: part 1 of the record is replaced when it exists,
			// otherwise form 1's page and this page are joined.
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				String[] info = app.split(app.Total_Final_page_Temp, "##PAGE##");
				String temp_db = "";
				if (info.length > 1) {
					info[1] = girlstrName;
					for (int i = 0; i < info.length; i++) {
						temp_db = temp_db + info[i];
						if (i != info.length - 1) {
							temp_db = temp_db + "##PAGE##";
						}
					}
					app.Total_Final_page_Temp = temp_db;

				} else {
					StringBuilder temp = new StringBuilder();
					temp.append(app.getForm1_page_info() + "##PAGE##");
					temp.append(girlstrName + "");
					String pageText = new String(temp);
					temp_db = pageText;
					app.Total_Final_page_Temp = pageText;
				}

				db.getSelectedRecData(app.Total_Info_page_Position - 1);
				
				db.update_Data_without_Status(
						app.Total_Info_page_Position + "",
						app.Total_Info_page_Cusname,
						app.Total_Info_page_techname, app.getDate(), temp_db);

			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
				StringBuilder temp = new StringBuilder();
				temp.append(app.getForm1_page_info() + "##PAGE##");
				temp.append(girlstrName + "");
				String pageText = new String(temp);

				int id = db.getCurrentIndex();			
				db.getSelectedRecData(id);
				try {
					db.getAllRecData();
					String last = app.getID_Field().get(
							app.getID_Field().size() - 1);
				} catch (Exception e) {
				}
				db.update_Data_without_Status(app.ID_FINAL_1_PAGE + "",
						app.Total_Info_page_Cusname,app.Total_Info_page_techname,
						app.getDate(), pageText);
			}
			// Updated here too, so leaving backwards still lets the next visit prefill the
			// technician.
			app.Last_form2 = editText_onsitetech_name.getText().toString() + "";

	}

	/**
	 * Every touch goes to the gesture detector first; when it reports the event consumed (such as
	 * a handled fling), the views never receive it, otherwise normal dispatch runs.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return gestureDetector.onTouchEvent(ev) ? true : super
				.dispatchTouchEvent(ev);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		/**
		 * A drift of more than 250 vertically rejects the fling. Start x minus end x above 120
		 * with speed above 200 moves forward: e1.x=400, e2.x=200, velocityX=-800 gives 200>120 and
		 * 800>200, so validation and storeData run. The reverse direction saves and finishes.
		 * Exceptions (such as a null e1) are ignored and give false.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					
					if (app.getValidEmail(editText_email.getText().toString())
							&& app.getValidPhoneNumber(editText_tele.getText()
									.toString())) {
						storeData();
					} else {
						if (!app.getValidEmail(editText_email.getText()
								.toString())) {
							showAlertValidation("Please enter valid email address");
						}
						if (!app.getValidPhoneNumber(editText_tele.getText()
								.toString())) {
							showAlertValidation("The phone number must be 10 digit");
						}
					}					
					// Returns true even when validation fails, so the fling is consumed and the
					// touch is not passed to any view.
					return true;
				}
				if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);					
					storeDataPrev();
					finish();
					return true;
				}
			} catch (Exception e) {
			}
			return false;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The spinner position is written here because storeDataPrev leaves it out; the full save
		// that follows keeps the draft if the activity is destroyed.
		SharedPreferences preferences = getSharedPreferences(
				"Contractor_info", 0);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor
		.putInt("SpinnerPosition", contractor.getSelectedItemPosition());
		prefEditor.commit();
		storeDataPrev();
		super.onSaveInstanceState(outState);
	}
}
