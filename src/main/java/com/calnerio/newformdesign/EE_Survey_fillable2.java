/*
 * Shows and saves the second page of a survey form, the contractor's company, license, address,
 * phone, email and on-site technician. onCreate binds the fields, fills the state spinner from a
 * resource array, and fills the contractor spinner from the parallel lists in
 * ParseData.contractor; a user's pick there copies that contractor's details into the fields.
 * onResume restores the last values from the "Contractor_info" preferences, then applies the
 * technician name from the saved record or from app.Last_formEE2. The Next button or a left fling
 * validates and calls storeData, which persists the page and opens EE_Survey_fillable3; home,
 * back, a right fling and state saving call storeDataPrev, which persists without the
 * required-field check.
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

public class EE_Survey_fillable2 extends Activity implements View.OnClickListener

{

	ViewFlipper viewFlipper;
	Button button_next;
	
	/**
	 * Shared application object holding state that the form screens read and write: from_Screen,
	 * the page strings, record positions and validators.
	 */
	FormApp app; 
	
	ImageView goHome_img;
	
	
	
	
	EditText editText_contr_comp_name1;
	
	String contr_comp_name1="";
	String contr_comp_name2="";
	String contr_Lic="";
	String strtaddress="";
	String city="";
	String state="";
	String zip="";
	String tele="";
	String onsitetech_name="";
	String email_ad="";
	EditText editText_contr_Lic;
	EditText editText_strtaddress;
	EditText editText_city;
	EditText editText_zip;
	EditText editText_tele;
	EditText editText_onsitetech_name;
	EditText editText_email;
	Spinner spinner_state;
	
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	
	
	
	 private Animation slideLeftIn;
	    private Animation slideLeftOut;
	 
	    private Animation slideRightIn;
	    private Animation slideRightOut;
	    
	    
	    /**
	     * Fling thresholds used by MyGestureDetector: the minimum horizontal travel and the
	     * maximum vertical drift are in pixels, and the minimum horizontal speed is in pixels per
	     * second as GestureDetector reports it.
	     */
	    private int SWIPE_MIN_DISTANCE = 120;
		private int SWIPE_MAX_OFF_PATH = 250;
		private int SWIPE_THRESHOLD_VELOCITY = 200;
		
		Spinner contractor;
		/**
		 * Set only by a real touch on the contractor spinner and cleared after one selection is
		 * handled, so programmatic setSelection calls (such as the one in onResume) do not
		 * overwrite the fields with contractor data.
		 */
		private boolean contructorSelected = false;
		int satatus = 1;
		
		  @Override
		    protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.ee_form2);
		        
		        goHome_img=(ImageView)findViewById(R.id.gohome_btn);
		        goHome_img.setOnClickListener(this);
		        
		        
		        
		        // The cast requires the manifest's application class to be FormApp; every later
		        // app.* access depends on it.
		        app=(FormApp)getApplicationContext();
		        
		        viewFlipper=(ViewFlipper)findViewById(R.id.viewflipper2);
		        
		        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		 
		        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		 
		        // Flings reach this detector through dispatchTouchEvent, which passes every touch
		        // in the window to it before the child views.
		        gestureDetector = new GestureDetector(new MyGestureDetector());
		        gestureListener = new View.OnTouchListener() {
		            public boolean onTouch(View v, MotionEvent event) {
		                return gestureDetector.onTouchEvent(event);
		            }
		        };
		        
		        
		        button_next=(Button)findViewById(R.id.next_2_btn);
		        button_next.setOnClickListener(this);
		        
		        
		        editText_contr_comp_name1=(EditText)findViewById(R.id.contract_Company_Name);
		        
		       // letters-and-spaces filter, created but never attached to the field
		       new InputFilter() {
					
					@Override
					public CharSequence filter(CharSequence source, int start, int end,
							Spanned dest, int dstart, int dend) {
						for(int i=start;i<end;i++)
						{
							char ch=source.charAt(i);
							if(!(Character.isLetter(ch) || Character.isSpace(ch)))
							{
								return source.subSequence(start, i);
							}
						}
						
						
						
						
						
						return null;
					}};
		       
		       
		       editText_email=(EditText)findViewById(R.id.contractr_email_Edt);
		        
		       
		       
		       editText_contr_Lic=(EditText)findViewById(R.id.Contract_Business_License); 
		        
			   
		       editText_strtaddress=(EditText)findViewById(R.id.contractr_address);   
		        
		      
		       editText_city=(EditText)findViewById(R.id.contractr_city_Edt);  
		        
		       // letters-and-spaces filter, created but never attached to the field
		       new InputFilter() {
					
					@Override
					public CharSequence filter(CharSequence source, int start, int end,
							Spanned dest, int dstart, int dend) {
						for(int i=start;i<end;i++)
						{
							char ch=source.charAt(i);
							if(!(Character.isLetter(ch) || Character.isSpace(ch)))
							{
								return source.subSequence(start, i);
							}
						}
						
						
						
						
						
						return null;
					}};
			   
		       // The order of State_array matters: onResume selects the state by its index in
		       // app.state, so both arrays must list states in the same order.
		       spinner_state=(Spinner)findViewById(R.id.state_spinner3);
		        
		        ArrayAdapter<CharSequence> adapter_list_state = ArrayAdapter.createFromResource(
		                this, R.array.State_array, android.R.layout.simple_spinner_item);
		        adapter_list_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        spinner_state.setAdapter(adapter_list_state);
		        
		        editText_zip=(EditText)findViewById(R.id.contractr_zip_Edt);  
		        
		        editText_tele=(EditText)findViewById(R.id.contractr_tel_Edt);  
				
		        editText_onsitetech_name=(EditText)findViewById(R.id.contractr_onsite_Edt);
		        
		        contractor =(Spinner)findViewById(R.id.contrac_spinner);
		        
		        // The company-name list is parallel to the other ParseData.contractor lists
		        // (license, address, city, zip, phone, email); onItemSelected indexes all of them
		        // with the same spinner position.
		        stateAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ParseData.contractor.getCompanyName());
		        stateAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				contractor.setAdapter(stateAdapter1);
				
				// Returning false lets the spinner still handle the touch and open its dropdown;
				// the only effect here is to arm contructorSelected for the selection that
				// follows.
				contractor.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						contructorSelected=true;
						System.out.println("1st===============>>>>>>>>>");
						return false;
					}
				});
				contractor
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								// Only a selection that follows a user touch fills the fields.
								// Selections made during layout or by onResume leave the restored
								// values alone.
								if(contructorSelected){
								// A different contractor means the previously entered technician
								// no longer applies, so the name is cleared rather than copied
								// from the list.
								editText_onsitetech_name.setText("");
								System.out.println("2nd===============>>>>>>>>>");
								
								
								editText_contr_Lic.setText(ParseData.contractor.getMIBuisnessLicense().get(position));
								editText_strtaddress.setText(ParseData.contractor.getStreetAddress().get(position));
								editText_city.setText(ParseData.contractor.getCity().get(position));
								// Position 0 is treated as the "no contractor" entry: the company
								// name is blanked, while license, address, city, zip, phone and
								// email are still copied from index 0 of their lists. The state
								// spinner is reset to its first entry in both branches.
								if (position > 0) {
									spinner_state.setSelection(0);
									editText_contr_comp_name1.setText(ParseData.contractor.getCompanyName().get(position));
									
								} else {
									spinner_state.setSelection(0);
									editText_contr_comp_name1.setText("" );
									
								}
								
								editText_zip.setText(ParseData.contractor.getZip().get(position));
								editText_tele.setText(ParseData.contractor.getPhoneNumber().get(position));
								editText_email.setText(ParseData.contractor.getEmailAddress().get(position));
								
								// Disarms the flag so the next programmatic selection is ignored
								// until the user touches the spinner again.
								contructorSelected=false;
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});	
		        
		        
		  }


      private ArrayAdapter<String> stateAdapter1,stateAdapter2;
	    /**
	     * Runs on every return to the screen, so values typed earlier and saved by storeData or
	     * storeDataPrev reappear. The order matters: the text fields are filled first, then the
	     * contractor spinner is positioned while contructorSelected is false so its listener
	     * leaves them unchanged, and finally the technician name is overridden by the record or by
	     * Last_formEE2.
	     */
	    protected void onResume() {
	        
	    	
	    	SharedPreferences settings = getSharedPreferences("Contractor_info", MODE_PRIVATE);
	    	
	    	editText_contr_comp_name1.setText(settings.getString("Comp_name1", ""));
	    	
	    	editText_contr_Lic.setText(settings.getString("LIC", ""));
	    	
	    	editText_strtaddress.setText(settings.getString("Address", ""));
	    	
	    	editText_city.setText(settings.getString("City", ""));
	    	
	    	
	    	editText_zip.setText(settings.getString("Zip", ""));
	    	
	    	
	    	editText_tele.setText(settings.getString("Tele", ""));
	    	
			editText_email.setText(settings.getString("Email", ""));
	    	//=======================  Set State ================
	    	String temp_state = settings.getString("State", "MI");
	    	try{
	    		// Restores the contractor the user last picked. If the saved index is out of range
	    		// for the current list, the exception handler falls back to the first entry.
	    		contractor.setSelection(settings.getInt("SpinnerPosition", 0));
	    	}catch(Exception e){
	    		contractor.setSelection(0);
	    	}
	    	try{
	    	// Case-insensitive search of app.state for the saved abbreviation, which defaults to
	    	// "MI" when nothing was saved. If no entry matches, the state spinner keeps its
	    	// current selection; if the lookup throws, it is set to index 0.
	    	for (int i = 0; i < app.state.length; i++) {
				if (app.state[i].equalsIgnoreCase(temp_state)) {
					spinner_state.setSelection(i);
					break;
				}
			}
	    	}catch(Exception e){
	    		spinner_state.setSelection(0);
	    	}
	    	
	    	// ================ CUSTOMER =========================
			if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
			{
				// An edited record stores its pages as one string joined by "##PAGE##", with this
				// page at index 1. For example, "p1##PAGE##p2##PAGE##p3" gives info[1] = "p2". A
				// single-page string has nothing for this page, so it is skipped.
				String[] info= app.split(app.Total_Final_page_Temp, "##PAGE##");
				if(info.length>1)
				{		
					setDataFromRec(info[1]);
				}
			}else
				if(app.from_Screen.equalsIgnoreCase("MainActivity"))
				{	
					// For a new survey started from MainActivity, only the technician name typed
					// last time (kept in Last_formEE2) is carried over; the other fields come from
					// the preferences read above.
					if(app.Last_formEE2.length()>=1)
					{
						editText_onsitetech_name.setText(app.Last_formEE2);
					}
				}	

	    	super.onResume();
	    }

	  String onsiteTechName="";
	  
		/**
		 * Restores only the on-site technician from a saved page string. Index 8 follows the order
		 * storeData writes the nine "$$$"-separated values: company, license, address, city,
		 * state, zip, phone, email, technician. A string of one character or less is skipped. A
		 * string with fewer than nine parts throws, which is caught, and the field is left as it
		 * was.
		 */
		private void setDataFromRec(String data)
		{
			
			if(data.length()>1)
			{
				String[] ss= app.split(data, "$$$");
				
				try{
					onsiteTechName=ss[8];
					editText_onsitetech_name.setText(""+onsiteTechName);
				}catch(Exception e)
				{}
			}
		}
	    
		@Override
		public void onClick(View v) {
			// Both clickable views in this activity route here, so the case labels must match the
			// ids registered in onCreate.
			switch (v.getId()) {
				case R.id.next_2_btn:
				{
					// Zip is only checked for exactly five characters; email and phone use the
					// validators on FormApp. When several checks fail, each opens its own dialog,
					// so up to three alerts can stack.
					if(app.getValidEmail(editText_email.getText().toString())&&
							editText_zip.getText().toString().length()==5 &&
							app.getValidPhoneNumber(editText_tele.getText().toString())){
							storeData();
					}else{
						if(!app.getValidEmail(editText_email.getText().toString()))
							showAlertValidation("Please enter valid email address");
						if(!app.getValidPhoneNumber(editText_tele.getText().toString()))
							showAlertValidation("The phone number must be 10 digit");
						
							
						if(editText_zip.getText().toString().length()!=5)
							showAlertValidation("The ZIP code must be 5 digit");
					}
				}
					break;
					
					
				case R.id.gohome_btn:
				{
					// Saves whatever is on the page, even if incomplete, before leaving, so the
					// values are restored the next time this screen resumes.
					storeDataPrev();
					goHome();
					break;
				}
				
				
		}
			
		}
		/**
		 * Modal OK-only dialog; setCancelable(false) means only the button can dismiss it, not the
		 * back key.
		 */
		public void showAlertValidation(String message)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(EE_Survey_fillable2.this);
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
		 * Clearing Last_formEE2 stops the next survey from MainActivity starting with this
		 * technician name. FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front
		 * and finishes the form screens above it in the task.
		 */
		public void goHome()
		{
			
			
			app.Last_formEE2="";
			Intent intent=new Intent(getApplicationContext(),MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
		
		
		/**
		 * Requires all eight text fields to be non-empty and the trimmed zip to be exactly five
		 * characters; for example, "48201" passes and "4820" fails. The state spinner is not
		 * checked because it always has a selection.
		 */
		private boolean isFillCheck()
		{
			boolean isChk=false;
			
			if( !editText_contr_comp_name1.getText().toString().equals("") &&
					
					
					!editText_contr_Lic.getText().toString().equals("") &&
					
					
					!editText_strtaddress.getText().toString().equals("") &&
					
					
					!editText_city.getText().toString().equals("") &&
					
					
					
					!editText_zip.getText().toString().equals("") &&
					editText_zip.getText().toString().trim().length()==5 &&
					
					
					
					!editText_tele.getText().toString().equals("") &&
					
					
					
					!editText_onsitetech_name.getText().toString().equals("") &&
					
					
					!editText_email.getText().toString().equals(""))
			{
				
				isChk=true;
			}else
			{
				isChk=false;
			}
			
			return isChk;
		}
		/**
		 * Full save for moving forward: it runs only when isFillCheck passes and otherwise shows a
		 * single alert. It writes the fields to two preference files, builds the "$$$" page string
		 * and the XML section, rewrites the survey row in the database, and opens the next page.
		 */
		private void storeData()
		{
			
			
			
			
			
			
			if(isFillCheck())
			{
				


				
				// "Contractor_info" is the source onResume restores from. Only this save path also
				// records the contractor spinner position.
				SharedPreferences set_settings = getSharedPreferences("Contractor_info", MODE_PRIVATE);
				SharedPreferences.Editor  prefEditor_new = set_settings.edit();
		    	
				prefEditor_new.putString("Email", ""+editText_email.getText());
		    	
				prefEditor_new.putString("Comp_name1", ""+editText_contr_comp_name1.getText());
		    	
				prefEditor_new.putString("LIC", ""+editText_contr_Lic.getText());
		    	
				prefEditor_new.putString("Address", ""+editText_strtaddress.getText());
		    	
				prefEditor_new.putString("City", ""+editText_city.getText());
		    	
				prefEditor_new.putString("State", ""+spinner_state.getSelectedItem());
		    	
				prefEditor_new.putString("Zip", ""+editText_zip.getText());
		    	
				prefEditor_new.putString("Tele", ""+editText_tele.getText());
		    	
				prefEditor_new.putString("OnsiteTech", ""+editText_onsitetech_name.getText());
				
				prefEditor_new.putInt("SpinnerPosition", contractor.getSelectedItemPosition());
				
				// commit() writes synchronously, so the reads further down see the new values.
				prefEditor_new.commit();
				
					
					
					
					
					
					
				
				
				
				// "EE_info" holds the same fields plus the customer name. The page string and the
				// XML below are both read back from this file, not from the views.
				SharedPreferences preferences = getSharedPreferences("EE_info", MODE_PRIVATE);
				 SharedPreferences.Editor  prefEditor = preferences.edit();
			    	
				 prefEditor.putString("Email", ""+editText_email.getText());
			    	
				 prefEditor.putString("Comp_name1", ""+editText_contr_comp_name1.getText());
			    	
				 prefEditor.putString("LIC", ""+editText_contr_Lic.getText());
			    	
				 prefEditor.putString("Address", ""+editText_strtaddress.getText());
			    	
				 prefEditor.putString("City", ""+editText_city.getText());
			    	
				 prefEditor.putString("State", ""+spinner_state.getSelectedItem());
			    	
				 prefEditor.putString("Zip", ""+editText_zip.getText());
			    	
				 prefEditor.putString("Tele", ""+editText_tele.getText());
			    	
				 prefEditor.putString("OnsiteTech", ""+editText_onsitetech_name.getText());
				 
				 prefEditor.putString("CustomerName", ""+app.customer_name);
				 
				 prefEditor.commit();
				 
				
				 
				 
				 
				 // Builds the page string from nine values joined by eight "$$$" separators, in
				 // the order setDataFromRec relies on. For example, company "A", license "L" and
				 // so on give "A$$$L$$$...$$$Tech".
				 SharedPreferences settings = getSharedPreferences("EE_info", MODE_PRIVATE);
				 StringBuilder builder=new StringBuilder();
				 builder.append(settings.getString("Comp_name1", "")+"$$$");
				 builder.append(settings.getString("LIC", "")+"$$$");
				 builder.append(settings.getString("Address", "")+"$$$");
				 builder.append(settings.getString("City", "")+"$$$");
				 builder.append(settings.getString("State", "")+"$$$");
				 builder.append(settings.getString("Zip", "")+"$$$");
				 builder.append(settings.getString("Tele", "")+"$$$");
				 builder.append(settings.getString("Email", "")+"$$$");
				 builder.append(settings.getString("OnsiteTech", ""));
				 String contractr_str=new String(builder);
				 
				 
				 
				 // ----------  Store for Rec
				 app.setFormEE2_page_info(contractr_str);
				 
				//===============  STRING EE2 ==============
					String str_xml=

				 		"<ApplicationDataItem> "+
				 		
						    	"<SectionName>"+"ContractorInformation"+"</SectionName> "+
						    	"<SectionNumber>"+"2"+"</SectionNumber> "+
						    	
						    	"<SectionDataItem><field>"+"CompanyName"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Comp_name1", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem><field>"+"MIBusinessLicense#"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("LIC", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+	
						   
						    	
						    	"<SectionDataItem><field>"+"StreetAddress"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Address", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem> "+
						    	"<field>"+"City"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("City", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem> "+
						    	"<field>"+"State"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+settings.getString("State", "")+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem> "+
						    	"<field>"+"Zip"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Zip", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem> "+
						    	"<field>"+"PhoneNumber"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Tele", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	
						    	"<SectionDataItem><field>"+"EmailAddress"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Email", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem><field>"+"OnsiteTechnician"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("OnsiteTech", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
				 			

						      		  
						      		  
						   "</ApplicationDataItem>";
						 									
						 									
					 String tempstr_info=new String(str_xml);				
					app.setTemp_formEE2(tempstr_info);		
						
						
						
				    DataHelper db=new DataHelper(getApplicationContext());
					
					// Stored on app before the database update because update_Data_without_Status
					// receives it as the technician column.
					app.Total_Info_page_techname=editText_onsitetech_name.getText().toString();
				    
				    	// Only two origins write to the database. Any other from_Screen value
				    	// leaves the row untouched, though the preferences and page strings above
				    	// are already saved.
				    	if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
				    	{
				    		String[] info= app.split(app.Total_Final_page_Temp, "##PAGE##");
				    		String temp_db="";
				    		// Replaces just this page in the existing multi-page record and
				    		// rejoins with "##PAGE##". For example, "p1##PAGE##old##PAGE##p3"
				    		// becomes "p1##PAGE##new##PAGE##p3". A record with no second page is
				    		// rebuilt as the EE1 page plus this one.
				    		if(info.length>1)
			    			{
			    				info[1]=contractr_str;
			    				
			    				for(int i=0;i<info.length;i++)
			    				{
			    					temp_db=temp_db+info[i];
			    					if(i!=info.length-1)
			    						temp_db=temp_db+"##PAGE##";
			    				}
			    			}else
			    			{
			    				StringBuilder temp=new StringBuilder();
			    				temp.append(app.getFormEE1_page_info()+"##PAGE##");
			    				
			    				temp.append(contractr_str);
			    				temp_db=new String(temp);
			    				
			    				
			    			}
				    		// The rebuilt string is also stored back on app, so a later onResume
				    		// or save works from the updated pages rather than the stale ones.
				    		app.Total_Final_page_Temp=temp_db;
				    		
				    		
				    		db.getSelectedRecData(app.Total_Info_page_Position-1);
				    		
							// The record is updated under Total_Info_page_Position, the one-based
							// row position held by FormApp.
							db.update_Data_without_Status(app.Total_Info_page_Position+"",app.Total_Info_page_Cusname , app.Total_Info_page_techname, app.getDate(), temp_db);
				    		
				    		
				    	}else
				    		if(app.from_Screen.equalsIgnoreCase("MainActivity"))
				    		{
				    			// For a new survey, the record is rebuilt from the EE1 page kept
				    			// on app plus this page, so any pages past the second are not part
				    			// of the string written here.
				    			int id =db.getCurrentIndex();
				    			StringBuilder temp=new StringBuilder();
			    				temp.append(app.getFormEE1_page_info()+"##PAGE##");
			    				
			    				temp.append(contractr_str);
			    				String temp_page=new String(temp);
				    			db.getSelectedRecData(id);
				    			//-------------------- GET LAST ID 
				    			try{
				    				
				    				db.getAllRecData();
				    				String last_temp_ID=app.getID_Field().get(app.getID_Field().size()-1);
				    				
				    				
				    			}catch(Exception e)
				    			{
				    				
				    				
				    			}
				    			
				    			// The row written here is identified by app.ID_FINAL_1_PAGE.
				    			db.update_Data_without_Status(app.ID_FINAL_1_PAGE+"",app.Total_Info_page_Cusname , app.Total_Info_page_techname, app.getDate(), temp_page);
				    		}	
					
				
						
						
						
						
						
						
						
						
						// Remembered so onResume can refill the technician when this page is
						// reopened during the same MainActivity survey.
						app.Last_formEE2=editText_onsitetech_name.getText().toString()+"";
						
						
						
						
						
					Intent mainIntent = new Intent(EE_Survey_fillable2.this,EE_Survey_fillable3.class); 
					EE_Survey_fillable2.this.startActivity(mainIntent);
						
				
			}else
			{
				
				showAlert("Please fill all the required fields");
				
			}

			
		}
		
		
		/**
		 * Same persistence as storeData, but without isFillCheck, without storing the contractor
		 * spinner position, and without opening the next page. It saves partial input whenever the
		 * user leaves this page backward or the system saves state, and the same database row
		 * rules apply.
		 */
		private void storeDataPrev()
		{
			
			
			
			
			
			
				
			
				
			
				SharedPreferences set_settings = getSharedPreferences("Contractor_info", MODE_PRIVATE);
				SharedPreferences.Editor  prefEditor_new = set_settings.edit();
		    	
				prefEditor_new.putString("Email", ""+editText_email.getText());
		    	
				prefEditor_new.putString("Comp_name1", ""+editText_contr_comp_name1.getText());
		    	
				prefEditor_new.putString("LIC", ""+editText_contr_Lic.getText());
		    	
				prefEditor_new.putString("Address", ""+editText_strtaddress.getText());
		    	
				prefEditor_new.putString("City", ""+editText_city.getText());
		    	
				prefEditor_new.putString("State", ""+spinner_state.getSelectedItem());
		    	
				prefEditor_new.putString("Zip", ""+editText_zip.getText());
		    	
				prefEditor_new.putString("Tele", ""+editText_tele.getText());
		    	
				prefEditor_new.putString("OnsiteTech", ""+editText_onsitetech_name.getText());
				
				prefEditor_new.commit();
				
					
					
					
					
					
					
				
				
				
				SharedPreferences preferences = getSharedPreferences("EE_info", MODE_PRIVATE);
				 SharedPreferences.Editor  prefEditor = preferences.edit();
			    	
				 prefEditor.putString("Email", ""+editText_email.getText());
			    	
				 prefEditor.putString("Comp_name1", ""+editText_contr_comp_name1.getText());
			    	
				 prefEditor.putString("LIC", ""+editText_contr_Lic.getText());
			    	
				 prefEditor.putString("Address", ""+editText_strtaddress.getText());
			    	
				 prefEditor.putString("City", ""+editText_city.getText());
			    	
				 prefEditor.putString("State", ""+spinner_state.getSelectedItem());
			    	
				 prefEditor.putString("Zip", ""+editText_zip.getText());
			    	
				 prefEditor.putString("Tele", ""+editText_tele.getText());
			    	
				 prefEditor.putString("OnsiteTech", ""+editText_onsitetech_name.getText());
				 
				 prefEditor.putString("CustomerName", ""+app.customer_name);
				 
				 prefEditor.commit();
				 
				
				 
				 
				 
				 SharedPreferences settings = getSharedPreferences("EE_info", MODE_PRIVATE);
				 StringBuilder builder=new StringBuilder();
				 builder.append(settings.getString("Comp_name1", "")+"$$$");
				 builder.append(settings.getString("LIC", "")+"$$$");
				 builder.append(settings.getString("Address", "")+"$$$");
				 builder.append(settings.getString("City", "")+"$$$");
				 builder.append(settings.getString("State", "")+"$$$");
				 builder.append(settings.getString("Zip", "")+"$$$");
				 builder.append(settings.getString("Tele", "")+"$$$");
				 builder.append(settings.getString("Email", "")+"$$$");
				 builder.append(settings.getString("OnsiteTech", ""));
				 String contractr_str=new String(builder);
				 
				 
				 
				 // ----------  Store for Rec
				 app.setFormEE2_page_info(contractr_str);
				 
				//===============  STRING EE2 ==============
					String str_xml=

				 		"<ApplicationDataItem> "+
				 		
						    	"<SectionName>"+"ContractorInformation"+"</SectionName> "+
						    	"<SectionNumber>"+"2"+"</SectionNumber> "+
						    	
						    	"<SectionDataItem><field>"+"CompanyName"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Comp_name1", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem><field>"+"MIBusinessLicense#"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("LIC", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+	
						   
						    	
						    	"<SectionDataItem><field>"+"StreetAddress"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Address", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem> "+
						    	"<field>"+"City"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("City", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem> "+
						    	"<field>"+"State"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+settings.getString("State", "")+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem> "+
						    	"<field>"+"Zip"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Zip", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem> "+
						    	"<field>"+"PhoneNumber"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Tele", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	
						    	"<SectionDataItem><field>"+"EmailAddress"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("Email", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
						    	
						    	"<SectionDataItem><field>"+"OnsiteTechnician"+"</field> "+
						    			"<subselectionvalues> "+
						    			  "<value>"+app.replaceWithEscapeChar(settings.getString("OnsiteTech", ""))+"</value> "+
						    			"</subselectionvalues> "+
						    	"</SectionDataItem> "+
				 			

						      		  
						      		  
						   "</ApplicationDataItem>";
						 									
						 									
					 String tempstr_info=new String(str_xml);				
					app.setTemp_formEE2(tempstr_info);		
						
						
						
				    DataHelper db=new DataHelper(getApplicationContext());
					
					app.Total_Info_page_techname=editText_onsitetech_name.getText().toString();
				    
				    	if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
				    	{
				    		String[] info= app.split(app.Total_Final_page_Temp, "##PAGE##");
				    		String temp_db="";
				    		if(info.length>1)
			    			{
			    				info[1]=contractr_str;
			    				
			    				for(int i=0;i<info.length;i++)
			    				{
			    					temp_db=temp_db+info[i];
			    					if(i!=info.length-1)
			    						temp_db=temp_db+"##PAGE##";
			    				}
			    			}else
			    			{
			    				StringBuilder temp=new StringBuilder();
			    				temp.append(app.getFormEE1_page_info()+"##PAGE##");
			    				
			    				temp.append(contractr_str);
			    				temp_db=new String(temp);
			    				
			    				
			    			}
				    		app.Total_Final_page_Temp=temp_db;
				    		
				    		
				    		db.getSelectedRecData(app.Total_Info_page_Position-1);
				    		
							db.update_Data_without_Status(app.Total_Info_page_Position+"",app.Total_Info_page_Cusname , app.Total_Info_page_techname, app.getDate(), temp_db);
				    		
				    		
				    	}else
				    		if(app.from_Screen.equalsIgnoreCase("MainActivity"))
				    		{
				    			int id =db.getCurrentIndex();
				    			StringBuilder temp=new StringBuilder();
			    				temp.append(app.getFormEE1_page_info()+"##PAGE##");
			    				
			    				temp.append(contractr_str);
			    				String temp_page=new String(temp);
				    			db.getSelectedRecData(id);
				    			//-------------------- GET LAST ID 
				    			try{
				    				
				    				db.getAllRecData();
				    				String last_temp_ID=app.getID_Field().get(app.getID_Field().size()-1);
				    				
				    				
				    			}catch(Exception e)
				    			{
				    				
				    				
				    			}
				    			
				    			db.update_Data_without_Status(app.ID_FINAL_1_PAGE+"",app.Total_Info_page_Cusname , app.Total_Info_page_techname, app.getDate(), temp_page);
				    		}	
					
				
						
						
						
						
						
						
						
						
						
						// Kept even when the page is incomplete, so returning through MainActivity
						// still restores the technician name.
						app.Last_formEE2=editText_onsitetech_name.getText().toString()+"";
						
				
			

			
		}
		

		
		
		/**
		 * Used for the required-fields message; it builds the same non-cancelable single-button
		 * dialog as showAlertValidation.
		 */
		private void showAlert(String msg)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(EE_Survey_fillable2.this);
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
		
		
		 @Override
		    public boolean onKeyDown(int keyCode, KeyEvent event) {
		    

		        // Back saves, finishes the activity and consumes the key. Any other key returns
		        // false without calling super.onKeyDown.
		        boolean result = true; 

		        //check if keycode is back key    
		        if(keyCode ==KeyEvent.KEYCODE_BACK) 
		        {   
		        	storeDataPrev();
		        	finish();
		        	  
		        }else
		            result = false;

		        return result;

		    }
		 
		    @Override
		    public boolean dispatchTouchEvent(MotionEvent ev) {
		        // Lets a recognized swipe anywhere on the screen take the event before the child
		        // views receive it; all other touches are dispatched normally.
		        if (gestureDetector.onTouchEvent(ev))
		            return true;
		        else
		            return super.dispatchTouchEvent(ev);
		    }
		 
		    /**
		     * Turns horizontal flings into page navigation: right-to-left goes forward through
		     * validation and storeData, and left-to-right saves with storeDataPrev and finishes.
		     */
		    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		        @Override
		        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		            try {
		                // A fling that drifts more than 250 px vertically is not treated as a page
		                // swipe. For example, a start at y=100 and an end at y=400 is rejected.
		                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
		                    return false;
		                // right to left swipe
		                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		                	  viewFlipper.setInAnimation(slideLeftIn);
		  		            viewFlipper.setOutAnimation(slideLeftOut);
		  		          // Only email and phone are validated here. The zip is still checked
		  		          // afterwards, because storeData's isFillCheck requires a trimmed
		  		          // five-character zip.
		  		          if(app.getValidEmail(editText_email.getText().toString())&&
	  							app.getValidPhoneNumber(editText_tele.getText().toString())){
	  							storeData();
	  					}else{
	  						if(!app.getValidEmail(editText_email.getText().toString()))
	  							showAlertValidation("Please enter valid email address");
	  						if(!app.getValidPhoneNumber(editText_tele.getText().toString()))
	  							showAlertValidation("The phone number must be 10 digit");
	  					}
		                	return true;
		                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		                	viewFlipper.setInAnimation(slideRightIn);
		                	viewFlipper.setOutAnimation(slideRightOut);
		                	// A backward swipe saves without requiring complete fields, then
		                	// finishes so the previous screen shows.
		                	storeDataPrev();
		                	finish();
		                	return true;
		                }
		            } catch (Exception e) {
		            }
		            // Only a fling that matched a swipe direction is consumed. One that matched
		            // neither, or threw, passes on to the child views.
		            return false;
		        }
		    }
		 /**
		  * Runs when the system saves state, for example when the activity goes to the background.
		  * It stores the contractor position, which storeDataPrev does not write, then saves the
		  * rest of the page.
		  */
		 @Override
			protected void onSaveInstanceState(Bundle outState) {
		    	SharedPreferences preferences = getSharedPreferences("Contractor_info", MODE_PRIVATE);
				 SharedPreferences.Editor  prefEditor = preferences.edit();
				 prefEditor.putInt("SpinnerPosition", contractor.getSelectedItemPosition());
			 prefEditor.commit();
			 storeDataPrev();
					super.onSaveInstanceState(outState);
		    	
		    }

}
