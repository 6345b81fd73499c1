/*
 * Runs the contractor-information page of a rebate form: nine text fields, a state spinner, and a
 * contractor spinner whose touch-driven selection fills the fields from the parallel lists in
 * ParseData.contractor. Moving forward, by the next button or a right-to-left fling, checks email,
 * phone, ZIP and fax, then getAllData builds a text summary and an XML section, saves a
 * '$$$'-joined page draft, writes SharedPreferences and the DataHelper record, and opens
 * rebateform3. Moving back, by the home image, the back key or a left-to-right fling, saves the
 * same data through getAllDataPrev with no checks. onResume refills the fields first from
 * Contractor_info and then from the draft kept for the screen named in app.from_Screen.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ViewFlipper;

public class Rebate_Survay_fillable2 extends Activity implements View.OnClickListener{

	private Button Btn_next;
	/**
	 * Application object shared by the form pages; this page reads its validators and record
	 * positions, and writes its summary, draft, XML section and page string into it.
	 */
	FormApp app;
	ImageView goHome_img;
	EditText ed1,ed2,ed3,ed4,ed5,ed6,ed7,ed8,ed9;
	Spinner spinner1;
	
	// Gesture detection
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Swipe thresholds used by onFling, in pixels and pixels per second: a fling must cover more
	 * than 120 px horizontally, drift at most 250 px vertically and move faster than 200 px/s.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private Spinner contractor;
	private ArrayAdapter<String> stateAdapter2;
	private ArrayAdapter<String> stateAdapter3;
	/**
	 * Set by the contractor spinner's touch listener, then read and cleared by its selection
	 * listener, so programmatic selections made while it is false do not overwrite the fields; a
	 * touch that ends with no new selection leaves it true for the next selection event.
	 */
	private boolean  contructorSelected = false;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rebateform2);

		
		// The cast holds only when the manifest's application class is FormApp; otherwise it
		// throws ClassCastException at startup.
		app = (FormApp) getApplicationContext();

		Btn_next = (Button) findViewById(R.id.next_rebate_2_btn);
		Btn_next.setOnClickListener(this);
		
		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);
		
		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		
		viewFlipper = (ViewFlipper) this.findViewById(R.id.rbt_viewflipper2);

		ed1 = (EditText) findViewById(R.id.Company_Name);
		ed2 = (EditText) findViewById(R.id.Company_address);
		ed3 = (EditText) findViewById(R.id.city_Edt);
		
		@SuppressWarnings("unused")
		InputFilter filter = new InputFilter() {
		    // Accepts the inserted run only up to the first character that is neither a letter nor
		    // a space and drops the rest; returning null accepts the whole insertion. Inserting
		    // "Ab1c" at once keeps "Ab".
		    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		        for (int i = start; i < end; i++) {
		        	if (!Character.isLetter(source.charAt(i)) && !Character.isSpace(source.charAt(i))) {
		                return source.subSequence(start, i);
		            }
		        }
		        return null;
		    }
		};
		
		ed4 = (EditText) findViewById(R.id.email_Edt);
		ed5 = (EditText) findViewById(R.id.Conatct_name_Edt);
		
		@SuppressWarnings("unused")
		InputFilter filter1 = new InputFilter() {
		    // Same rule as the filter above: the inserted text is cut before its first non-letter,
		    // non-space character, and null means accept all of it.
		    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		        for (int i = start; i < end; i++) {
		        	if (!Character.isLetter(source.charAt(i)) && !Character.isSpace(source.charAt(i))) {
		                return source.subSequence(start, i);
		            }
		        }
		        return null;
		    }
		};
		
		ed6 = (EditText) findViewById(R.id.customer_bussiness_license);
		ed7 = (EditText) findViewById(R.id.customer_zip_Edt1);
		ed8 = (EditText) findViewById(R.id.telephone_Edt);
		
		ed9 = (EditText) findViewById(R.id.fax_Edt);
		
		spinner1 = (Spinner) findViewById(R.id.state_spinner1);
		// The state list comes from the State_array resource; the summary, XML and Contractor_info
		// store the selected item's text, while the page draft stores its position.
		ArrayAdapter<CharSequence> stateAdapter1 = ArrayAdapter.createFromResource(this,
				R.array.State_array, android.R.layout.simple_spinner_item);
		stateAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(stateAdapter1);
	
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
			@Override
			public void onItemSelected(AdapterView<?> arg0, View v, int pos,
					long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			} 
		});
		contractor = (Spinner) findViewById(R.id.contrac_spinner);
// The company-name list is the adapter, so a spinner position is also an index into the other
// ParseData.contractor lists read below; each of those lists must be at least as long as this one,
// or get(pos) throws.
stateAdapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
				ParseData.contractor.getCompanyName());
		stateAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		contractor.setAdapter(stateAdapter2);
		// Returning false lets the spinner still handle the touch and open its dropdown; the only
		// effect here is to arm the autofill flag.
		contractor.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				contructorSelected = true;
				System.out.println("1st===============>>>>>>>>>");
				return false;  
			}
		});
		contractor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View v, int pos,
					long arg3) {

				if (contructorSelected) {
					// The contractor lists used here hold no contact name, so the contact field is
					// emptied rather than left from a previous contractor.
					ed5.setText("");
					System.out.println("2nd===============>>>>>>>>>");
					// Each list element is cast to CharSequence, so the lists must hold strings or
					// the cast throws.
					ed6.setText((CharSequence) ParseData.contractor.getMIBuisnessLicense().get(pos));
					ed2.setText((CharSequence) ParseData.contractor.getStreetAddress().get(pos));
					ed3.setText((CharSequence) ParseData.contractor.getCity().get(pos));
					// Position 0 is treated as no company chosen: the company name is cleared,
					// while the other fields still take entry 0 of each list. Either way the state
					// spinner goes back to its first item.
					if (pos>0) {
						spinner1.setSelection(0);
						ed1.setText((CharSequence) ParseData.contractor.getCompanyName().get(pos));
					}else {
						spinner1.setSelection(0);
						ed1.setText("");
					}
					ed7.setText((CharSequence) ParseData.contractor.getZip().get(pos));
					ed8.setText((CharSequence) ParseData.contractor.getPhoneNumber().get(pos));
					ed4.setText((CharSequence) ParseData.contractor.getEmailAddress().get(pos));
					ed9.setText((CharSequence) ParseData.contractor.getFax().get(pos));
					// Cleared so the next programmatic selection, such as the one onResume makes,
					// does not autofill again.
					contructorSelected = false;
				}
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Home saves the page with no validation and then leaves, so partly filled data is kept.
		case R.id.gohome_btn:
			
			getAllDataPrev();
			goHome();
			break;
		case R.id.next_rebate_2_btn:
			// ZIP must be exactly 5 characters and fax either blank after trimming or exactly 10
			// characters untrimmed; email and phone formats are left to the app. Passing here
			// still leads to the required-field check inside getAllData.
			if(app.getValidEmail(ed4.getText().toString())
					&& app.getValidPhoneNumber(ed8.getText().toString())
					&& ed7.getText().toString().length() == 5
					&& (ed9.getText().toString().trim().equals("") || ed9.getText().toString().length() == 10)){
				getAllData();
		}else{
			// Each failed check opens its own dialog, so several can stack; a bad email plus a
			// 4-character ZIP shows two dialogs.
			if(!app.getValidEmail(ed4.getText().toString())){
				showAlertValidation("Please enter valid email address");
			}
			if(!app.getValidPhoneNumber(ed8.getText().toString())){
				showAlertValidation("The phone number must be 10 digit");
			}
			if(!(ed7.getText().toString().length() == 5)){
				showAlertValidation("The ZIP code must be 5 digit");
			}
			if(!(ed9.getText().toString().trim().equals("") || ed9.getText().toString().length() == 10)){
				showAlertValidation("The Fax number must be 10 Digit");
			}
		}
			break;
		}
	}
	
	
	
	/**
	 * Non-cancelable dialog whose OK button only dismisses it; the user stays on the page to
	 * correct the field.
	 */
	public void showAlertValidation(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)

		.setCancelable(false)

		.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}

		});

		AlertDialog alert = builder.create();

		alert.show();

	}

	public void goHome(){
		// Emptied after getAllDataPrev has just stored the draft, so a later visit started from
		// MainActivity finds no draft and onResume clears the contact field.
		app.RbtLast_form2 = "";
		Intent intent = new Intent(getApplicationContext(),MainActivity.class);
		// CLEAR_TOP finishes any activities above an existing MainActivity in the task instead of
		// stacking a new one over this page.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
	}
	
	/**
	 * Runs the required-field check, then the summary, draft and database write, preferences, and
	 * XML section, and only then opens rebateform3; on failure it only shows an alert and nothing
	 * is saved.
	 */
	public void getAllData(){
		if(isFillCheck()){
		StringBuilder strbl = new StringBuilder();
		strbl.append("Company Name = ").append(
				ed1.getText().toString() + "\n");
		strbl.append("Contact Name = ").append(
				ed5.getText().toString() + "\n");
		strbl.append("MIBusinessLicense# = ").append(
				ed6.getText().toString() + "\n");
		strbl.append("Company Address:").append("\n");
		strbl.append("Street = ").append(
				ed2.getText().toString() + "\n");
		strbl.append("City = ").append(
				ed3.getText().toString() + "\n");
		strbl.append("State = ").append(
				spinner1.getSelectedItem() + "\n");
		strbl.append("ZIP = ").append(
				ed7.getText().toString() + "\n");
		strbl.append("Phone Number = ").append(
				ed8.getText().toString() + "\n");
		strbl.append("Fax = ").append(
				ed9.getText().toString() + "\n");
		
		strbl.append("Email Address = ").append(
				ed4.getText().toString());
	
		
		String str = new String(strbl);
		app.setRebateform2_info(str);
		// The draft and database write come before savepersistData and the XML section; all three
		// read the fields as they stand at this moment.
		storePageData();
		savepersistData();
		
		// Every text value is passed through app.replaceWithEscapeChar before it is placed inside
		// a value tag; the state value is inserted as the spinner item's string form.
		String str_xml = 
				"<ApplicationDataItem> "+
				"<SectionName>ContractorInformation</SectionName> "+
				"<SectionNumber>2</SectionNumber> "+
				"<SectionDataItem> "+
				"<field>CompanyName</field> "+
				"<subselectionvalues> "+
				"<value>"+app.replaceWithEscapeChar(ed1.getText().toString())+"</value> "+
				"</subselectionvalues> "+
				"</SectionDataItem> "+
				"<SectionDataItem> "+
				"<field>ContactName</field> "+
				"<subselectionvalues> "+
				"<value>"+app.replaceWithEscapeChar(ed5.getText().toString())+"</value> "+
				"</subselectionvalues> "+
				"</SectionDataItem> "+
				"<SectionDataItem> "+
				"<field>MIBusinessLicense#</field> "+
				"<subselectionvalues> "+
				"<value>"+app.replaceWithEscapeChar(ed6.getText().toString())+"</value> "+
				"</subselectionvalues> "+
				"</SectionDataItem> " +
				"<SectionDataItem> "+
				"<field>StreetAddress</field> "+
				"<subselectionvalues> "+
				"<value>"+app.replaceWithEscapeChar(ed2.getText().toString())+"</value> "+
				"</subselectionvalues>" +
				" </SectionDataItem> "+
				"<SectionDataItem> "+
				"<field>City</field> "+
				"<subselectionvalues> "+
				"<value>"+app.replaceWithEscapeChar(ed3.getText().toString())+"</value> "+
				"</subselectionvalues> "+
				"</SectionDataItem> "+
				"<SectionDataItem> "+
				"<field>State</field> "+
				"<subselectionvalues> "+
				"<value>"+spinner1.getSelectedItem()+"</value> "+
				"</subselectionvalues> "+
				"</SectionDataItem> "+
				"<SectionDataItem> "+
				"<field>Zip</field> "+
				"<subselectionvalues> "+
				"<value>"+app.replaceWithEscapeChar(ed7.getText().toString())+"</value> "+
				"</subselectionvalues> "+
				"</SectionDataItem> "+
				"<SectionDataItem> "+
				"<field>PhoneNumber</field> "+
				"<subselectionvalues> "+
				"<value>"+app.replaceWithEscapeChar(ed8.getText().toString())+"</value> "+
				"</subselectionvalues> "+
				"</SectionDataItem> "+
				"<SectionDataItem> "+
				"<field>Fax</field> "+
				"<subselectionvalues> "+
				"<value>"+app.replaceWithEscapeChar(ed9.getText().toString())+"</value> "+
				"</subselectionvalues> "+
				"</SectionDataItem> "+
				"<SectionDataItem> "+
				"<field>EmailAddress</field>"+ 
				 " <subselectionvalues> "+ 
				 "<value>"+app.replaceWithEscapeChar(ed4.getText().toString())+"</value> "+ 
				"</subselectionvalues> "+ 
				"</SectionDataItem> "+ 
				"</ApplicationDataItem>";
		
		String temp_str = new String(str_xml);
		// The finished section is kept in the app object for assembly with the other pages; it has
		// section number 2.
		app.setTemp_formRBT2(temp_str);
		
		Intent nextintent = new Intent(this,rebateform3.class);
		startActivity(nextintent);
		}else{
			showAlert("Please fill all the required fields");	
		}
	}

	/**
	 * Every field but fax must be non-blank after trimming, the trimmed ZIP must be 5 characters
	 * long, and fax must be blank or 10 characters untrimmed. Email and phone formats are not
	 * checked here; a ZIP of " 4891" trims to 4 characters and fails.
	 */
	private boolean isFillCheck() {
		boolean isChk = false;
		if(!ed1.getText().toString().trim().equals("")
				&& !ed2.getText().toString().trim().equals("")
				&& !ed3.getText().toString().trim().equals("")
				&& !ed4.getText().toString().trim().equals("")
				&& !ed5.getText().toString().trim().equals("")
				&& !ed6.getText().toString().trim().equals("")
				&& !ed7.getText().toString().trim().equals("")
				&& ed7.getText().toString().trim().length() == 5
				&& !ed8.getText().toString().trim().equals("")
				&& (ed9.getText().toString().trim().equals("") || ed9.getText().toString().length()==10 )){
			isChk = true;
		}
		return isChk;
	}
	
	private void savepersistData(){
		// Three preference files are written, each committed synchronously before the next:
		// Rebate_info with account, customer and contact names; AutoRebate_info with all nine
		// fields; and Contractor_info, which onResume reads back.
		SharedPreferences preferences = getSharedPreferences("Rebate_info", MODE_PRIVATE);
		
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putString("AccountNo", app.accountno_Rbt);
		// String concatenation turns a null fullname into the text "null" rather than throwing.
		prefEditor.putString("CustomerName", app.fullname + "");
		prefEditor.putString("ContractorName", ed5.getText().toString() + "");
		prefEditor.commit();
		
		
		
		SharedPreferences auto_genFld = getSharedPreferences(
				"AutoRebate_info", 0);
		SharedPreferences.Editor prefEditor1 = auto_genFld.edit();
		// The key numbers follow draft order, not field names: ED2 holds the contact field ed5,
		// ED4 the street ed2, and ED9 the email ed4.
		prefEditor1.putString("ED1", ed1.getText().toString() + "");
		prefEditor1.putString("ED2", ed5.getText().toString() + "");
		prefEditor1.putString("ED3", ed6.getText().toString() + "");
		prefEditor1.putString("ED4", ed2.getText().toString() + "");
		prefEditor1.putString("ED5", ed3.getText().toString() + "");
		prefEditor1.putString("ED6", ed7.getText().toString() + "");
		prefEditor1.putString("ED7", ed8.getText().toString() + "");
		prefEditor1.putString("ED8", ed9.getText().toString() + "");
		prefEditor1.putString("ED9", ed4.getText().toString() + "");
		prefEditor1.commit();
		
		
		SharedPreferences set_settings = getSharedPreferences("Contractor_info", MODE_PRIVATE);
		
		SharedPreferences.Editor prefEditor_new = set_settings.edit();
		prefEditor_new.putString("Email", ""+ ed4.getText());
		prefEditor_new.putString("Comp_name1", ""+ ed1.getText());
		prefEditor_new.putString("LIC", ""+ ed6.getText());
		prefEditor_new.putString("Address", ""+ ed2.getText());
		prefEditor_new.putString("City", ""+ ed3.getText());
		prefEditor_new.putString("State", ""+ spinner1.getSelectedItem());
		prefEditor_new.putString("Zip", ""+ ed7.getText());
		prefEditor_new.putString("Tele", ""+ ed8.getText());
		// Read back and range-checked in onResume; onSaveInstanceState writes the same key.
		prefEditor_new.putInt("SpinnerPosition", contractor.getSelectedItemPosition());
		prefEditor_new.commit();
		
		
	}
	
	/**
	 * Joins ten values with "$$$" in this order: company, contact, license, street, city, state
	 * position, ZIP, phone, fax, email. setDataFromRec reads them back by the same indices, so
	 * both must change together. An empty fax yields "...$$$<phone>$$$$$$<email>".
	 */
	private synchronized void  storePageData(){
		StringBuilder builder = new StringBuilder();
		
			builder.append(ed1.getText().toString() + "$$$");
			builder.append(ed5.getText().toString() + "$$$");
			builder.append(ed6.getText().toString() + "$$$");
			builder.append(ed2.getText().toString() + "$$$");
			builder.append(ed3.getText().toString() + "$$$");
			builder.append(spinner1.getSelectedItemPosition()+ "$$$");
			builder.append(ed7.getText().toString() + "$$$");
			builder.append(ed8.getText().toString() + "$$$");
			builder.append(ed9.getText().toString() + "$$$");
			builder.append(ed4.getText().toString());
		
		String str = new String(builder);
		
		app.setRebateform2_page_info(str);
		// Also kept as RbtLast_form2, which onResume uses as the draft when the flow started from
		// MainActivity.
		app.RbtLast_form2 = str;
		storeData(str);
	}
	
	/**
	 * Only the two from_Screen values handled below write to the database; any other value leaves
	 * the record untouched.
	 */
	private void storeData(String data){
		DataHelper db = new DataHelper(getApplicationContext());
		
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity")){
			// The record string holds pages joined by "##PAGE##", and this page is index 1. For
			// "p1##PAGE##old##PAGE##p3" the result is "p1##PAGE##new##PAGE##p3", so later pages
			// are kept.
			String dbData[] = app.split(app.Total_Final_page_Temp, "##PAGE##");
			String temp_db = "";
			if(dbData.length > 1){
				dbData[1] = data;
				
				for (int i = 0; i < dbData.length; i++) {
					temp_db+=dbData[i];
					if(i != dbData.length-1){
						temp_db+="##PAGE##";
					}
				}
				app.Total_Final_page_Temp = temp_db;
				
			}
			else{
				// With fewer than two pages, the record is rebuilt as page 1 from the app object,
				// followed by this page.
				StringBuilder tempData = new StringBuilder();
				tempData.append(app.getRebateform1_page_info() + "##PAGE##");
				tempData.append(data);
				String pageInfo = new String(tempData);
				temp_db = pageInfo;
				app.Total_Final_page_Temp = temp_db;
			}
			
			// The record is looked up with Total_Info_page_Position minus one, but the update
			// below passes Total_Info_page_Position itself as the id.
			db.getSelectedRecData(app.Total_Info_page_Position-1);
			db.update_Data_without_Status(app.Total_Info_page_Position+"",app.fullname, ed5.getText().toString(), app.getDate(), temp_db);
		}
		else if(app.from_Screen.equalsIgnoreCase("MainActivity")){
			
			int id = db.getCurrentIndex();
			
			// The string written here holds only page 1 and this page, whatever the record held
			// before.
			StringBuilder tempData = new StringBuilder();
			tempData.append(app.getRebateform1_page_info() + "##PAGE##");
			tempData.append(data);
			
			String page_total = new String(tempData);
			db.getSelectedRecData(id);
			
			// Any exception from reading all records is swallowed, so the update below still runs.
			try{
				db.getAllRecData();
				String lastRecId = app.getID_Field().get(app.getID_Field().size()-1);
			}catch(Exception ex){
				
			}
			// The update is keyed by app.ID_FINAL_1_PAGE, not by the index read from
			// getCurrentIndex above.
			db.update_Data_without_Status(app.ID_FINAL_1_PAGE + "",app.fullname, ed5.getText().toString(), app.getDate(), page_total);
		}
	}
	
		/**
		 * Order matters. Fields first come from Contractor_info. Then the contractor spinner
		 * position is restored while the autofill flag is false. Then the page draft, when present,
		 * refills all fields, including contact and fax, which Contractor_info does not hold.
		 */
		@Override
		protected void onResume() {
			
			
			getSharedPreferences("AutoRebate_info", MODE_PRIVATE);
			SharedPreferences settings_new = getSharedPreferences("Contractor_info", MODE_PRIVATE);
			
			System.out.println("COMPANY:::::"+settings_new.getString("Comp_name1", ""));
			ed1.setText(settings_new.getString("Comp_name1", ""));
			ed6.setText(settings_new.getString("LIC", ""));
			ed2.setText(settings_new.getString("Address", ""));
			ed3.setText(settings_new.getString("City", ""));
			ed7.setText(settings_new.getString("Zip", ""));
			ed8.setText(settings_new.getString("Tele", ""));
			ed4.setText(settings_new.getString("Email", ""));
			
			try {
				System.out.println("CRRRRRRRRRRR================>>>>"+settings_new.getInt("SpinnerPosition", 0));
				int savedPos = settings_new.getInt("SpinnerPosition", 0);
				// A stored position past the end of the adapter falls back to 0; 7 with five items
				// selects 0. The autofill flag is normally false here, so the selection does not
				// overwrite the restored fields.
				contractor.setSelection(savedPos < contractor.getCount() ? savedPos : 0);
			} catch (Exception e) {
				e.printStackTrace();
				contractor.setSelection(0);
			}
			
			
			
			
			if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity")){
			String allData[] = app.split(app.Total_Final_page_Temp, "##PAGE##");
			// Refills from the record only when Total_Final_page_Temp holds at least two pages.
			if (allData.length > 1) {
				setDataFromRec(allData[1]);
			}
			}else if(app.from_Screen.equalsIgnoreCase("MainActivity")){
				// A draft of length 0 or 1 counts as absent; the contact field is then cleared,
				// because Contractor_info holds no contact name.
				if( app.RbtLast_form2.length() > 1){
					setDataFromRec(app.RbtLast_form2);
				}else{
					ed5.setText("");
				}
			}
			super.onResume();
		}
		
		/**
		 * Same non-cancelable OK dialog as showAlertValidation, used when the required-field check
		 * fails.
		 */
		private void showAlert(String msg) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(msg)

			.setCancelable(false)

			.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}

			});

			AlertDialog alert = builder.create();

			alert.show();

		}
		
		private void setDataFromRec(String page_data){
			// All fields, including the state position (index 5), are taken from the draft. A
			// draft with fewer fields leaves the missing ones as they are.
			if (page_data.length() > 1) {
				// Splits on the same "$$$" separator that storePageData joins with.
				String[] res_data = app.split(page_data, "$$$");
				try {
					ed1.setText(res_data[0]);
					ed5.setText(res_data[1]);
					ed6.setText(res_data[2]);
					ed2.setText(res_data[3]);
					ed3.setText(res_data[4]);
					// If the state entry does not parse as an integer, the catch ends the refill
					// here, so ZIP, phone, fax and email keep the values they had before.
					spinner1.setSelection(Integer.parseInt(res_data[5].trim()));
					ed7.setText(res_data[6]);
					ed8.setText(res_data[7]);
					ed9.setText(res_data[8]);
					ed4.setText(res_data[9]);
				} catch (Exception e) {
				}
			}
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)  {
			// Back saves the page without validation, finishes, and consumes the key; every other
			// key returns false.
			boolean Reval = false;
		    if (keyCode == KeyEvent.KEYCODE_BACK) { 
		    	
		    	getAllDataPrev();
		       
		    	finish();
		       	Reval = true; 
		    } 
		    return Reval;
		}
		
		/**
		 * Saves the same summary, draft, database record, preferences and XML section as
		 * getAllData, but with no checks and no navigation; callers finish or go home afterwards.
		 * Its summary labels the license line "MI Business License #".
		 */
		private void getAllDataPrev() {
			StringBuilder strbl = new StringBuilder();
			strbl.append("Company Name = ").append(
					ed1.getText().toString() + "\n");
			strbl.append("Contact Name = ").append(
					ed5.getText().toString() + "\n");
			strbl.append("MI Business License # = ").append(
					ed6.getText().toString() + "\n");
			strbl.append("Company Address:").append("\n");
			strbl.append("Street = ").append(
					ed2.getText().toString() + "\n");
			strbl.append("City = ").append(
					ed3.getText().toString() + "\n");
			strbl.append("State = ").append(
					spinner1.getSelectedItem() + "\n");
			strbl.append("ZIP = ").append(
					ed7.getText().toString() + "\n");
			strbl.append("Phone Number = ").append(
					ed8.getText().toString() + "\n");
			strbl.append("Fax = ").append(
					ed9.getText().toString() + "\n");
			
			strbl.append("Email Address = ").append(
					ed4.getText().toString());
			
			String str = new String(strbl);
			app.setRebateform2_info(str);
			storePageData();
			savepersistData();			
			
			String str_xml = 
					"<ApplicationDataItem> "+
					"<SectionName>ContractorInformation</SectionName> "+
					"<SectionNumber>2</SectionNumber> "+
					"<SectionDataItem> "+
					"<field>CompanyName</field> "+
					"<subselectionvalues> "+
					"<value>"+app.replaceWithEscapeChar(ed1.getText().toString())+"</value> "+
					"</subselectionvalues> "+
					"</SectionDataItem> "+
					"<SectionDataItem> "+
					"<field>ContactName</field> "+
					"<subselectionvalues> "+
					"<value>"+app.replaceWithEscapeChar(ed5.getText().toString())+"</value> "+
					"</subselectionvalues> "+
					"</SectionDataItem> "+
					"<SectionDataItem> "+
					"<field>MIBusinessLicense#</field> "+
					"<subselectionvalues> "+
					"<value>"+app.replaceWithEscapeChar(ed6.getText().toString())+"</value> "+
					"</subselectionvalues> "+
					"</SectionDataItem> " +
					"<SectionDataItem> "+
					"<field>StreetAddress</field> "+
					"<subselectionvalues> "+
					"<value>"+app.replaceWithEscapeChar(ed2.getText().toString())+"</value> "+
					"</subselectionvalues>" +
					" </SectionDataItem> "+
					"<SectionDataItem> "+
					"<field>City</field> "+
					"<subselectionvalues> "+
					"<value>"+app.replaceWithEscapeChar(ed3.getText().toString())+"</value> "+
					"</subselectionvalues> "+
					"</SectionDataItem> "+
					"<SectionDataItem> "+
					"<field>State</field> "+
					"<subselectionvalues> "+
					"<value>"+spinner1.getSelectedItem()+"</value> "+
					"</subselectionvalues> "+
					"</SectionDataItem> "+
					"<SectionDataItem> "+
					"<field>Zip</field> "+
					"<subselectionvalues> "+
					"<value>"+app.replaceWithEscapeChar(ed7.getText().toString())+"</value> "+
					"</subselectionvalues> "+
					"</SectionDataItem> "+
					"<SectionDataItem> "+
					"<field>PhoneNumber</field> "+
					"<subselectionvalues> "+
					"<value>"+app.replaceWithEscapeChar(ed8.getText().toString())+"</value> "+
					"</subselectionvalues> "+
					"</SectionDataItem> "+
					"<SectionDataItem> "+
					"<field>Fax</field> "+
					"<subselectionvalues> "+
					"<value>"+app.replaceWithEscapeChar(ed9.getText().toString())+"</value> "+
					"</subselectionvalues> "+
					"</SectionDataItem> "+
					"<SectionDataItem> "+
					"<field>EmailAddress</field>"+ 
					 " <subselectionvalues> "+ 
					 "<value>"+app.replaceWithEscapeChar(ed4.getText().toString())+"</value> "+ 
					"</subselectionvalues> "+ 
					"</SectionDataItem> "+ 
					"</ApplicationDataItem>";
			
			String temp_str = new String(str_xml);
			app.setTemp_formRBT2(temp_str);
		}
	
// gesture implementaion
@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
	// Every touch passes through the gesture detector first; when it reports the event handled, as
	// with a matched fling, the views do not receive it.
	return gestureDetector.onTouchEvent(ev) ? true : super.dispatchTouchEvent(ev);
}

/**
 * Inner listener that reads the outer activity's fields and thresholds, turning horizontal flings
 * into page navigation.
 */
class MyGestureDetector extends GestureDetector.SimpleOnGestureListener{

@Override
public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY) {
	
	try {
		// Too much vertical movement means no swipe: a fling that drifts 300 px vertically is
		// ignored whatever its horizontal motion.
		if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
			return false;

		// right to left swipe
		if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			// Right-to-left swipe: moving from x=400 to x=200 covers 200 px, over 120, so at more
			// than 200 px/s it acts like the next button.
			viewFlipper.setInAnimation(slideLeftIn);
			viewFlipper.setOutAnimation(slideLeftOut);
			// Same checks and alerts as the next button, so both ways of moving forward behave
			// alike.
			if(app.getValidEmail(ed4.getText().toString())
					&& app.getValidPhoneNumber(ed8.getText().toString())
					&& ed7.getText().toString().length() == 5
					&& (ed9.getText().toString().trim().equals("") || ed9.getText().toString().length() == 10)){
				getAllData();
			}else{
				if(!app.getValidEmail(ed4.getText().toString())){
					showAlertValidation("Please enter valid email address");
				}
				if(!app.getValidPhoneNumber(ed8.getText().toString())){
					showAlertValidation("The phone number must be 10 digit");
				}
				if(!(ed7.getText().toString().length() == 5)){
					showAlertValidation("The ZIP code must be 5 digit");
				}
				if(!(ed9.getText().toString().trim().equals("") || ed9.getText().toString().length() == 10)){
					showAlertValidation("The Fax number must be 10 Digit");
				}
			}
			return true;
		}else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			// Left-to-right swipe acts like the back key: it saves without validation and
			// finishes.
			viewFlipper.setInAnimation(slideRightIn);
			viewFlipper.setOutAnimation(slideRightOut);
	    	
	    	getAllDataPrev();
	       	
			finish();
			return true;
		}
	} catch (Exception e) {
	
	}
	// Only a fling that matched a swipe direction is consumed; one that matched none passes on
	// to the views. Exceptions inside are swallowed, and such a fling passes on too.
	return false;
}
}
@Override
protected void onSaveInstanceState(Bundle outState) {
	
	// Nothing is put in the Bundle; the contractor position goes to Contractor_info and the page
	// draft to the app object and the database, where onResume and the record screens find them.
	SharedPreferences preferences = getSharedPreferences("Contractor_info", MODE_PRIVATE);
	SharedPreferences.Editor prefEditor = preferences.edit();
	prefEditor.putInt("SpinnerPosition", contractor.getSelectedItemPosition());
	prefEditor.commit();
	
	// storePageData also runs storeData, so each save of instance state can update the database
	// record as well.
	storePageData();
	super.onSaveInstanceState(outState);
}
}
