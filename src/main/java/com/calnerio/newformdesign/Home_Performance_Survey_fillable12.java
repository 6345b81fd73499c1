/*
 * Collects the last two survey sections, the contractor verification and the homeowner completion
 * date, and handles the two signature images and the Save, Print, Email, Upload and Home actions.
 * saveAllData builds a numbered plain-text summary from shared app state, the contractor
 * preferences and this screen's fields, then starts BackgroundData. BackgroundData writes
 * form.xml, copies it under UploadSign and renders the text to a PDF. Unless Email was pressed it
 * also updates the database record, and its onPostExecute then runs whichever print, email or
 * upload action the click queued in fields. UploadData posts the XML, PDF and both signature JPEGs
 * to app.SERVER_URL and deletes the local files and record only when every post answers 200.
 * Throughout, app.from_Screen decides whether a reopened record ("CustomerRecActivity") or a new
 * one ("MainActivity") supplies the record id and signature flags.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.calnerio.newformdesign.pdf.PDFWriter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.transform.sax.TransformerHandler;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.AttributesImpl;
import net.iharder.Base64;

public class Home_Performance_Survey_fillable12 extends Activity implements
		View.OnClickListener {

	ViewFlipper viewFlipper;
	ImageView imageView_homeowner_sign;
	ImageView imageView_contacter_sign;
	/**
	 * Fling thresholds read by MyGestureDetector.onFling: minimum horizontal travel and maximum
	 * vertical drift in pixels, and minimum horizontal speed in pixels per second.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Holds the text summary last built by saveAllData; the same string is passed to
	 * BackgroundData, which turns it into the PDF.
	 */
	String ressult = "";
	FormApp app;
	AttributesImpl atts;
	Date dt;
	ImageView goHome_img;
	TransformerHandler th;
	EditText con_date, date_owner, con_time, tech_name_edt, Com_name,print_com_name;
	Button button_save, button_email, button_print,btn_hps_tech_signature,btn_hps_tech_takeimage,btn_hps_owner_takeimage,btn_hps_owner_signature;
	ImageView button_upload;
	
	LocationManager locman;
	

	/**
	 * sign1 is the homeowner signature flag and sign2 the contractor one. They are set in onResume
	 * when the app holds a bitmap, in onClick before the signature screen opens, and from
	 * save_img1/save_img2. Save and Upload both require them to be true.
	 */
	boolean sign1 = false;
	boolean sign2 = false;
	boolean status = false;

	/**
	 * Set by saveToDB and sent as the "recid" header on every upload request.
	 */
	String rec_id = "";
	/**
	 * Set to "UPLOAD" only by the upload button after its checks pass.
	 * BackgroundData.onPostExecute reads it, clears it and then starts UploadData.
	 */
	String sync_Upload = "";
	SharedPreferences settings_new = null;
	private String server_status = "";

	/**
	 * One-letter signature flags, "T" or "F", read back from a stored record. They stay empty for
	 * a new record until UploadData copies sign1/sign2 into them.
	 */
	String save_img1 = "";
	String save_img2 = "";
	/**
	 * Captured once in onCreate as app.getDate() followed directly by app.getTime(), and sent as
	 * the APPDATE header by each upload method.
	 */
	String DATE_TIME = "";

	/**
	 * True only for the email button. BackgroundData skips saveToDB when it is set, so emailing
	 * never changes the stored record.
	 */
	boolean click_on_Email_btn = false;
	/**
	 * Print and email actions are queued here instead of started at once.
	 * BackgroundData.onPostExecute fires them after the PDF is written and drops them if writing
	 * failed.
	 */
	Intent pending_print_intent = null;
	ArrayList<String> pending_email_paths = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_sum_rpt12);

		// Used in onClick: both signature screens open only while the GPS provider is enabled.
		locman = (LocationManager) getSystemService(LOCATION_SERVICE);
		app = (FormApp) getApplicationContext();

		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);

		// sliding animation
		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper12);

		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		// Hands each touch to the gesture detector and reports the event as consumed only when the
		// detector recognised a gesture.
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}
				return false;
			}
		};
		
		imageView_homeowner_sign = (ImageView) findViewById(R.id.owner_sign);
		imageView_homeowner_sign
				.setOnClickListener(Home_Performance_Survey_fillable12.this);

		imageView_contacter_sign = (ImageView) findViewById(R.id.Technician_sign);
		imageView_contacter_sign
				.setOnClickListener(Home_Performance_Survey_fillable12.this);

		button_save = (Button) findViewById(R.id.Save_btn);
		button_save.setOnClickListener(this);

		button_upload = (ImageView) findViewById(R.id.upload_btn);
		button_upload.setOnClickListener(this);
		
		button_email = (Button) findViewById(R.id.email_btn);
		button_email.setOnClickListener(this);
		
		button_print = (Button) findViewById(R.id.print_btn_form);
		button_print.setOnClickListener(this);

		date_owner = (EditText) findViewById(R.id.Homeowner_date_Edt);
		con_date = (EditText) findViewById(R.id.Tech_Date_Edt);
		con_time = (EditText) findViewById(R.id.Tech_time_Edt);
		tech_name_edt = (EditText) findViewById(R.id.Technician_Name_Edt);
		// Accepts the inserted text only up to its first character that is neither a letter nor a
		// space. Typing "ab1c" keeps "ab". Returning null keeps the whole insertion unchanged.
		InputFilter filter = new InputFilter() {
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
		Com_name = (EditText) findViewById(R.id.Company_Name_Edt);

		
		print_com_name =(EditText)findViewById(R.id.Print_Name_Company_Edt);
		
		dt = new Date();

		// The time has no zero padding: 9 hours, 5 minutes and 3 seconds becomes "9:5:3".
		int hours = dt.getHours();
		int minutes = dt.getMinutes();
		int sec = dt.getSeconds();
		String curTime = hours + ":" + minutes + ":" + sec;

		con_time.setText(curTime);

		date_owner.setText(app.getDate()+ "");
		con_date.setText(app.getDate() + "");
		DATE_TIME = app.getDate() + app.getTime();

	
		btn_hps_tech_signature= (Button)findViewById(R.id.btn_hps_tech_signature);
		// All four signature and picture buttons are hidden; signatures are captured by tapping
		// the two ImageViews instead.
		btn_hps_tech_signature.setVisibility(View.GONE);
		btn_hps_tech_takeimage= (Button)findViewById(R.id.btn_hps_tech_picture);
		btn_hps_tech_takeimage.setVisibility(View.GONE);
		btn_hps_owner_signature= (Button)findViewById(R.id.btn_hps_owner_signature);
		btn_hps_owner_signature.setVisibility(View.GONE);
		btn_hps_owner_takeimage= (Button)findViewById(R.id.btn_hps_owner_picture);
		btn_hps_owner_takeimage.setVisibility(View.GONE);
	}

	/**
	 * Returns true only for MEDIA_MOUNTED, which means readable and writable. A read-only mount or
	 * an absent card returns false.
	 */
	private boolean checkForSDCard() {
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = true;
		}

		return mExternalStorageAvailable;
	}

	/**
	 * Returns false for every key without calling super, so the Activity's default key handling
	 * never runs on this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onResume() {
		// Upload is enabled only when the stored ServerStatus is "Y" and the app's network status
		// is not "Not connected". The default "N" disables it, and any other stored value leaves
		// the button as it was.
		settings_new = getSharedPreferences("SERVER_CHK", Context.MODE_PRIVATE);
		server_status = settings_new.getString("ServerStatus", "N");
		if (server_status.equalsIgnoreCase("Y")) {
			if (app.getNetwrk_status().equalsIgnoreCase("Not connected")) {
				button_upload.setBackgroundResource(R.drawable.upload_d);
				button_upload.setEnabled(false);
				button_upload.setSoundEffectsEnabled(false);
			} else {
				button_upload.setBackgroundResource(R.drawable.upload);
				button_upload.setEnabled(true);
				button_upload.setSoundEffectsEnabled(true);
			}
		} else if (server_status.equalsIgnoreCase("N")) {
			button_upload.setBackgroundResource(R.drawable.upload_d);
			button_upload.setEnabled(false);
			button_upload.setSoundEffectsEnabled(false);
		}

	

		// A missing card only raises an alert; the rest of onResume still runs.
		boolean chk = checkForSDCard();
		if (!chk)
			showAlert("Please Insert SD Card");
		try {
			// For a reopened record the signature flags come from the stored data. A bitmap
			// already held by the app, or a true sign flag, overrides the matching flag to "T",
			// and then the image is loaded from the Sign folder on external storage.
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {

				// saveToDB stores eleven pages, each followed by "##PAGE##", and then two flag
				// letters. Split on that marker, the piece at index 11 is those letters: "TF"
				// gives save_img1 = "T" and save_img2 = "F".
				String[] info = app.split(app.Total_Final_page_Temp, "##PAGE##");
				if(info.length>11)
				{
				String temp = info[11];

				// A piece shorter than two characters throws here. The catch below then skips the
				// rest of the stored-signature loading.
				String str1 = temp.charAt(0) + "";
				String str2 = temp.charAt(1) + "";
				save_img1 = str1;
				save_img2 = str2;
				}

				if (sign1 || app.getHomeowner() != null)
					save_img1 = "T";
				if (sign2 || app.getContractor() != null)
					save_img2 = "T";

				if (save_img1.equalsIgnoreCase("T")) {

					Bitmap bitmap_cus = BitmapFactory.decodeFile(Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/Sign/" + "Customer.jpg");
					System.out.println("1stttttttttt");
					imageView_homeowner_sign.setBackgroundColor(Color.BLACK);
					imageView_homeowner_sign.setImageBitmap(bitmap_cus);
				}
				if (save_img2.equalsIgnoreCase("T")) {
					Bitmap bitmap_cus = BitmapFactory.decodeFile(Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/Sign/" + "Contractor.jpg");
					imageView_contacter_sign.setBackgroundColor(Color.BLACK);
					imageView_contacter_sign.setImageBitmap(bitmap_cus);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The name fields are refilled from Contractor_info on every resume; onSaveInstanceState
		// writes edits back there. The print field is the company name, one space, then the
		// technician name.
		SharedPreferences settings = getSharedPreferences("Contractor_info",
				MODE_PRIVATE);
		Com_name.setText(settings.getString("Comp_name1", ""));
		tech_name_edt.setText(settings.getString("OnsiteTech", ""));
		print_com_name.setText(settings.getString("Comp_name1", "")+" "+settings.getString("OnsiteTech", ""));
		// For a new record, only the bitmap for the slot named by app.sign is shown here. The
		// unconditional block below then shows both bitmaps wherever present and marks
		// sign1/sign2.
		if(!app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
		 if(app.sign.equalsIgnoreCase("HOMEOWNER"))
		 {
			 if (app.getHomeowner() != null) {   
					imageView_homeowner_sign.setBackgroundColor(Color.BLACK);
					imageView_homeowner_sign.setImageBitmap(app.getHomeowner());
			
				}
		 }
		 else if(app.sign.equalsIgnoreCase("CONTRACTOR"))
		 {
			 if (app.getContractor() != null) {   
					imageView_contacter_sign.setBackgroundColor(Color.BLACK);
					imageView_contacter_sign.setImageBitmap(app.getContractor());
			}
		 }
		}

		
		
		if (app.getHomeowner() != null) {
			
			imageView_homeowner_sign.setBackgroundColor(Color.BLACK);
			imageView_homeowner_sign.setImageBitmap(app.getHomeowner());
			sign1 = true;
		}
		if (app.getContractor() != null) {
			imageView_contacter_sign.setBackgroundColor(Color.BLACK);
			imageView_contacter_sign.setImageBitmap(app.getContractor());
			sign2 = true;
		}
		super.onResume();
	}

	public void onClick(View v) {

		switch (v.getId()) {

		// Records whether a contractor bitmap already exists and sets app.sign to "CONTRACTOR",
		// which onResume reads for a new record, before opening the signature capture screen.
		case R.id.Technician_sign:
			if (locman.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			  sign2 = app.getContractor() != null;
			  app.sign = "CONTRACTOR";
			  Intent mainIntent1 = new Intent(
						Home_Performance_Survey_fillable12.this,
						CreateGestureActivity.class);
				startActivity(mainIntent1);
				
			} else {
				showAlert("Please enable the GPS");
			}

			break;

		case R.id.owner_sign:
			
			if (locman.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				sign1 = app.getHomeowner() != null;
				app.sign = "HOMEOWNER";
				Intent mainIntent = new Intent(
						Home_Performance_Survey_fillable12.this,
						CreateGestureActivity.class);
				startActivity(mainIntent);
				
			} else {
				showAlert("Please enable the GPS");
			}

			break;

		// On a reopened record, a stored "T" flag counts as a signature. Both signatures are
		// required, and the upload is queued only if ServerStatus is "Y" at click time; otherwise
		// the click does nothing.
		case R.id.upload_btn:

			click_on_Email_btn = false;
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				if (save_img1.equalsIgnoreCase("T"))
					sign1 = true;
				if (save_img2.equalsIgnoreCase("T"))
					sign2 = true;
			}

			if (sign1 == true && sign2 == true) {
				settings_new = getSharedPreferences("SERVER_CHK",
						Context.MODE_PRIVATE);
				server_status = settings_new.getString("ServerStatus", "N");

				if (server_status.equalsIgnoreCase("Y")) {
					sync_Upload = "UPLOAD";
					saveAllData();
				}
			} else {
				showAlert("Please add the signature");
			}

			break;

		// Same signature rule as upload. The saved DATE is day/month/year: getMonth() is
		// zero-based, hence the +1, and getYear() counts from 1900, hence the +1900.
		case R.id.Save_btn:

			click_on_Email_btn = false;
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				if (save_img1.equalsIgnoreCase("T"))
					sign1 = true;
				if (save_img2.equalsIgnoreCase("T"))
					sign2 = true;
			}

			if (sign1 == true && sign2 == true) {
				sync_Upload = "";
				SharedPreferences settings1 = getSharedPreferences(
						"Contractor_info", MODE_PRIVATE);
				SharedPreferences.Editor prefEditor1 = settings1.edit();
				prefEditor1.putString("DATE", dt.getDate() + "/" + (dt.getMonth() + 1)
						+ "/" + (dt.getYear() + 1900));

				prefEditor1.commit();
				saveAllData();
			} else {
				showAlert("Please add the signature");
			}

			break;

		
			
		// Print saves without the signature check and builds an intent for PrintDialogActivity
		// carrying the PDF path. It is started only after BackgroundData has written the file.
		case R.id.print_btn_form:
		{
	           click_on_Email_btn = false;
	           sync_Upload = "";
	           saveAllData();
	           
	           	File pdf = new File("/sdcard/Sign/form_generate.pdf");	
				Uri pdfUri = Uri.fromFile(pdf);				
				Intent printIntent = new Intent(this, PrintDialogActivity.class);				
				printIntent.setDataAndType(pdfUri, "application/pdf");
				printIntent.putExtra("title", "Home Performance Survey Form");
				pending_print_intent = printIntent;
		}
		  break;
		  
		  
		// Email also saves without the signature check. The attachment list is queued for
		// onPostExecute, which attaches only files that exist by then.
		case R.id.email_btn:
			{
				sync_Upload = "";
				 click_on_Email_btn = true;
		           saveAllData();
		           ArrayList<String> path_info = new ArrayList<String>();
		          
					try {
						
					    	path_info.add("/sdcard/Sign/form_generate.pdf");
						
				     } catch (Exception e) {
				     Log.e("MailApp", "Could not send email", e);
				     }
		
					
				pending_email_paths = path_info;
			}
			break;
			
		case R.id.gohome_btn:
			goHome();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a dialog that cannot be dismissed with Back and has one OK button. It must run on the
	 * UI thread, as it does from onClick, onResume and onPostExecute.
	 */
	private void showAlert(String string) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(string)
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
	 * Sets the flipper's slide direction for a horizontal fling. For example, a start x of 400, an
	 * end x of 250 and a velocityX of -600 give a travel of 150 > 120 and a speed of 600 > 200, so
	 * it counts as a right-to-left swipe.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Vertical drift over 250 pixels rejects the fling whatever its horizontal motion.
				// Any exception in this method is swallowed and reported as not handled.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					return true;
				}

				if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					return true;
				}

			} catch (Exception e) {

			}
			return false;
		}
	}

	/**
	 * Only the Wi-Fi network is checked, so a device on mobile data alone gets false.
	 */
	public boolean isNetworkAvailable() {

		ConnectivityManager cm = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (networkInfo != null && networkInfo.isConnected());

	}

	/**
	 * Clears app.sign and both signature bitmaps so the next form starts unsigned.
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes the activities
	 * above it.
	 */
	public void goHome() {

		app.sign = "";
		
		app.setHomeowner(null);
		app.setContractor(null);
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

	}

	/**
	 * Section headings start with "(". generatePDF splits the text on "\n" and colours exactly
	 * those lines blue, so every heading must stay on its own line and start with that character.
	 */
	private synchronized void saveAllData() {

		SharedPreferences settings = getSharedPreferences("Contractor_info",
				MODE_PRIVATE);
		StringBuilder sec10 = new StringBuilder();

		// Contractor details come from the saved Contractor_info preferences, not from this
		// screen's fields; a missing key becomes an empty value.
		sec10.append("Contractor Name = ");
		sec10.append(settings.getString("Comp_name1", "") + "\n");

		sec10.append("Business License = ");
		sec10.append(settings.getString("LIC", "") + "\n");

		sec10.append("Company Address:" + "\n");

		sec10.append("Street =");
		sec10.append(settings.getString("Address", "") + "\n");
		sec10.append(" City = ");
		sec10.append(settings.getString("City", "") + "\n");
		sec10.append("State =");
		sec10.append(settings.getString("State", "") + "\n");
		sec10.append("ZIP =");
		sec10.append(settings.getString("Zip", "") + "\n");
		sec10.append("Phone Number =");
		sec10.append(settings.getString("Tele", "") + "\n");
		sec10.append("Email Address =");
		sec10.append(settings.getString("Email", "") + "\n");
		sec10.append("Onsite Technician =");
		sec10.append(settings.getString("OnsiteTech", ""));
		String contractr_str = new String(sec10);

		// Section 12 reads the on-screen fields as currently edited.
		StringBuilder sec_12 = new StringBuilder();
		sec_12.append("Technician Name = ");
		sec_12.append(tech_name_edt.getText().toString() + "\n");

		sec_12.append("Company Name = ");
		sec_12.append(Com_name.getText().toString() + "\n");
		
		sec_12.append("Print Name and Company = ");
		sec_12.append(print_com_name.getText().toString() + "\n");

		sec_12.append("Date = ");
		sec_12.append(con_date.getText().toString() + "\n");

		sec_12.append("Time = ");
		sec_12.append(con_time.getText().toString());

		String sec_12_str = new String(sec_12);

		StringBuilder sec_13 = new StringBuilder();
		sec_13.append("Date = ");
		sec_13.append(date_owner.getText().toString());
		String sec_13_str = new String(sec_13);

		StringBuilder xml_file = new StringBuilder();

		xml_file.append("(1).  Customer Information " + "\n");
		xml_file.append(app.getForm1_info());
		xml_file.append("\n");

		xml_file.append("(2).  Contractor Information" + "\n");
		xml_file.append(contractr_str);
		xml_file.append("\n");

		xml_file.append("(3).  Air Sealing" + "\n");
		xml_file.append(app.getForm2_info());
		xml_file.append("\n");

		xml_file.append("(4).  Duct Leakage" + "\n");
		xml_file.append(app.getForm3_info());
		xml_file.append("\n");

		xml_file.append("(5).  Insulation Levels" + "\n");
		xml_file.append(app.getForm4_info());
		xml_file.append("\n");

		xml_file.append("(6).  Windows and Doors" + "\n");
		xml_file.append(app.getForm5_info());
		xml_file.append("\n");

		xml_file.append("(7A).   Heating,Cooling and Water Heating Equipment"
				+ "\n");
		xml_file.append(app.getForm6_info());
		xml_file.append("\n");

		xml_file.append("(7B).  Heating,Cooling and Water Heating Equipment"
				+ "\n");
		xml_file.append(app.getForm6b_info());
		xml_file.append("\n");

		// 8 Lighting and Appliances
		xml_file.append("(8).   Lighting and Appliances" + "\n");
		xml_file.append(app.getForm7_info());
		xml_file.append("\n");

		// 9 Health Safety and Durability
		xml_file.append("(9).  Health Safety and Durability" + "\n");
		xml_file.append(app.getForm8_info());
		xml_file.append("\n");

		xml_file.append("(10).  Recommendations And Direct Install Summary"
				+ "\n");
		xml_file.append(app.getForm9_info());
		xml_file.append("\n");

		xml_file.append("(12).  Contractor Installation Verification" + "\n");
		xml_file.append(sec_12_str);

		xml_file.append("\n");
		xml_file.append("(13).  Home Owner Job Completion Verification" + "\n");
		xml_file.append(sec_13_str);
		
		ressult = new String(xml_file);

		// Must be called on the UI thread, since AsyncTask.execute requires it. The synchronized
		// lock covers only building the text, not the background work.
		new BackgroundData().execute(ressult);

	}

	/**
	 * Writes data to form.xml in the app's private internal storage with the default charset,
	 * replacing the file's previous content.
	 */
	public void WriteSettings(String data) {
		FileOutputStream fOut = null;
		OutputStreamWriter osw = null;

		try {
			fOut = openFileOutput("form.xml", MODE_PRIVATE);
			osw = new OutputStreamWriter(fOut);
			osw.write(data);
			osw.flush();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			try {
				osw.close();
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the stored record: eleven page strings, each followed by "##PAGE##", then the
	 * homeowner and contractor flag letters. With both signatures the record ends in
	 * "…##PAGE##TT".
	 */
	public synchronized void saveToDB() {

		SharedPreferences app_preferences = getSharedPreferences(
				"Contractor_info", MODE_PRIVATE);
		String custo_name = app_preferences.getString("CustomerName", "");
		String onsite_tech = app_preferences.getString("OnsiteTech", "");
		String date = dt.getDate() + "/" + dt.getMonth() + "/"
				+ (dt.getYear() + 1900);
		String Time = dt.getHours() + ":" + dt.getMinutes() + ":"
				+ dt.getSeconds();
		
		StringBuilder sec1 = new StringBuilder();
		sec1.append(app.getForm1_page_info() + "##PAGE##");
		sec1.append(app.getForm22_page_info() + "##PAGE##");
		sec1.append(app.getForm2_page_info() + "##PAGE##");
		sec1.append(app.getForm3_page_info() + "##PAGE##");
		sec1.append(app.getForm4_page_info() + "##PAGE##");
		sec1.append(app.getForm5_page_info() + "##PAGE##");
		sec1.append(app.getForm6_page_info() + "##PAGE##");
		sec1.append(app.getForm6b_page_info() + "##PAGE##");
		sec1.append(app.getForm7_page_info() + "##PAGE##");
		sec1.append(app.getForm8_page_info() +"##PAGE##");
		sec1.append(app.getForm9_page_info() +"##PAGE##");

		// signature flags: T = present, F = missing
		String bitmp1 = "F", bitmp2 = "F";
		// A reopened record's stored "T" flags turn the sign flags on, so its signatures survive a
		// re-save.
		if (save_img1.equalsIgnoreCase("T"))
			sign1 = true;
		if (save_img2.equalsIgnoreCase("T"))
			sign2 = true;

		if (sign1)
			bitmp1 = "T";
		else
			bitmp1 = "F";

		if (sign2)
			bitmp2 = "T";
		else
			bitmp2 = "F";

		sec1.append(bitmp1 + bitmp2);
		String total_info = new String(sec1);

		DataHelper dh = new DataHelper(getApplicationContext());

		// A reopened record is rewritten at Total_Info_page_Position and that position becomes
		// rec_id. Any from_Screen value other than the two checked here writes nothing and leaves
		// rec_id unchanged.
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {

			int id = app.Total_Info_page_Position;
			id = id - 1;
			dh.getSelectedRecData(id);
			dh.modifyCustomerData(app.Total_Info_page_Position + "",
					app.Total_Info_page_Cusname, app.Total_Info_page_techname,
					app.getDate(), total_info,"Sync Pending");
			rec_id = app.Total_Info_page_Position + "";

		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
			int id = dh.getCurrentIndex();
			dh.getSelectedRecData(id);
			String temp_ID = "1";

			// rec_id becomes the last element of app.getID_Field() after dh.getAllRecData(). If
			// that throws, for instance because the list is empty, get(-1) fails and rec_id falls
			// back to "1".
			try {
				dh.getAllRecData();
				temp_ID = app.getID_Field().get(app.getID_Field().size() - 1)
						+ "";

			} catch (Exception e) {
				temp_ID = "1";
			}

			dh.modifyCustomerData(app.ID_FINAL_1_PAGE + "",
					app.Total_Info_page_Cusname, app.Total_Info_page_techname,
					app.getDate(), total_info,"Sync Pending");
			rec_id = temp_ID + "";
		}

	}

	/**
	 * Writes form.xml into the Sign folder when it exists, otherwise at the root of external
	 * storage. createDuplicateFile and upLoadFile read the Sign copy only, so they see the new
	 * data only when the folder exists.
	 */
	public synchronized void WriteSettings(Context context, String data) {

		String filename = "form.xml";
		File file = null;

		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Sign/");
		if (folder.exists()) {
			file = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/Sign/", filename);

		} else {
			file = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath(), filename);

		}
		byte[] data1 = new String(data).getBytes();
		// write the bytes in file
		FileOutputStream fos = null;
		try {
			// On any write error the partial file is deleted. The finally block closes the stream
			// only when it was not already closed and set to null.
			fos = new FileOutputStream(file);
			fos.write(data1);
			fos.flush();
			fos.close();
			fos = null;

		} catch (FileNotFoundException e) {
			Log.e("WriteSettings", "Could not write " + file, e);
			file.delete();
		} catch (IOException e) {
			Log.e("WriteSettings", "Could not write " + file, e);
			file.delete();
		} finally {
			if (fos != null) {
				try { fos.close(); } catch (IOException e) { }
			}
		}
	}
 
	/**
	 * Deletes every path the database lists for this record. It then deletes each regular file
	 * directly in the Sign folder; subfolders such as UploadSign and their contents are kept.
	 */
	private void deleteSDCARDFiles() {

		// delete the files
		
		 String del_id ="";
		 
		 if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		  del_id = app.Total_Info_page_Position+"";
		 else
		 if(app.from_Screen.equalsIgnoreCase("MainActivity"))
			 del_id = app.ID_FINAL_1_PAGE;
		 

		DataHelper dh = new DataHelper(getApplicationContext());
		ArrayList<String> del_list_id = dh.pathInfo(del_id);
		for (int i = 0; i < del_list_id.size(); i++) {
			File file = new File(del_list_id.get(i));
			file.delete();
		}
	 
		// Delete all file from sign folder
		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Sign/");
		File[] file_name_to_del = folder.listFiles();
		for (int i = 0; i < file_name_to_del.length; i++) {
			if (!file_name_to_del[i].isDirectory()) {
				file_name_to_del[i].delete();
			}
		}
	}

	/**
	 * For a new record, the id to remove is the last ID field parsed as an int. goHome then clears
	 * the signatures and returns to MainActivity.
	 */
	private synchronized void deleteRecord() {

		int temp_ID = 0;
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {

			temp_ID = app.Total_Info_page_Position;
			DataHelper dh = new DataHelper(getApplicationContext());
			dh.removeDBEntry(temp_ID);

		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
			DataHelper dh = new DataHelper(Home_Performance_Survey_fillable12.this);
			dh.getAllRecData();
			String IDDDD = "";
			IDDDD = app.getID_Field().get(app.getID_Field().size() - 1);
			temp_ID = Integer.parseInt(IDDDD);
			dh = new DataHelper(getApplicationContext());
			dh.removeDBEntry(temp_ID);
		}
		goHome();
	}

	/**
	 * Reads the record's UploadSign PDF into memory in 10 KB chunks and Base64-encodes it without
	 * line breaks. It posts the result as the form field "image". Returns the HTTP status, or 0 if
	 * anything throws, such as a missing file or a network error.
	 */
	private synchronized int upLoadPDF(String urString, String filename) {

		int stats_code = 0;
		try {
			String temp_id = "";
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				temp_id = app.Total_Info_page_Position + "";

			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {

				temp_id = app.ID_FINAL_1_PAGE;
			}

			String final_path = "/sdcard/Sign/UploadSign/" + temp_id + "HPS.pdf";

			File yourFile = new File(final_path);
			FileInputStream fis = null;
			fis = new FileInputStream(yourFile);

			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[10240];
			try {
				for (int read = fis.read(buffer); read > 0; read = fis.read(buffer)) {
					arrayOutputStream.write(buffer, 0, read);
				}
			} finally {
				fis.close();
			}
			byte[] byteArray = arrayOutputStream.toByteArray();
			String image_str = android.util.Base64.encodeToString(byteArray,
					android.util.Base64.NO_WRAP);

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(urString);
			httppost.setHeader("ImageName", filename);
			httppost.setHeader("platform", "android");
			httppost.setHeader("macid", app.getMAC_ID());
			httppost.setHeader("recid", rec_id);
			httppost.setHeader("formname", "HPS");
			httppost.setHeader("APPDATE", DATE_TIME);

			UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs);
			httppost.setEntity(form);
			HttpResponse response = httpclient.execute(httppost);
			String the_string_response = convertResponseToString(response);

			stats_code = response.getStatusLine().getStatusCode();

		} catch (Exception e) {

		}
		return stats_code;
	}

	/**
	 * Reads the Sign copy of form.xml line by line. readLine drops the line terminators and none
	 * are added back, so "a\nb" is sent as "ab". Returns 0 when the file cannot be read or the
	 * request fails.
	 */
	private synchronized int upLoadFile(String urString, String filename) {
		int status_code = 0;

		try {

			File yourFile = new File("/sdcard/Sign/form.xml");

			StringBuilder text = new StringBuilder();

			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(yourFile));
				String line;

				while ((line = br.readLine()) != null) {
					text.append(line);
				}
			} catch (Exception e) {
				Log.e("upLoadFile", "Could not read " + yourFile, e);
				return status_code;
			} finally {
				if (br != null)
					br.close();
			}

			String file_up = new String(text);
			byte[] byteArray = file_up.getBytes();

			String image_str = Base64.encodeBytes(byteArray);

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));
			
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(urString);
			httppost.setHeader("ImageName", filename);
			httppost.setHeader("platform", "android");
			httppost.setHeader("macid", app.getMAC_ID());
			httppost.setHeader("recid", rec_id);
			httppost.setHeader("formname", "HPS");
			httppost.setHeader("APPDATE", DATE_TIME);
			
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs);
			httppost.setEntity(form);
			HttpResponse response = httpclient.execute(httppost);
			String the_string_response = convertResponseToString(response);

			status_code = response.getStatusLine().getStatusCode();

		} catch (Exception e) {

		}

		return status_code;
	}

	/**
	 * Decodes the named image from the Sign folder and re-encodes it as JPEG at quality 90, so the
	 * bytes sent are not the file's own. A file that cannot be decoded yields 0 without any
	 * request.
	 */
	private synchronized int upLoadImage(String urString, String filename) {

		int status_code = 0;
		Bitmap bitmap = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/Sign/" + filename);

		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			byte[] byte_arr = stream.toByteArray();

			String image_str = Base64.encodeBytes(byte_arr);

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));
		
			try {
		
							HttpClient httpclient = new DefaultHttpClient();
							HttpPost httppost = new HttpPost(urString);
							httppost.setHeader("ImageName", filename);
							httppost.setHeader("platform", "android");
							httppost.setHeader("macid", app.getMAC_ID());
							httppost.setHeader("recid", rec_id);
							httppost.setHeader("formname", "HPS");
							httppost.setHeader("APPDATE", DATE_TIME);
							
							UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs);
							httppost.setEntity(form);
							HttpResponse response = httpclient.execute(httppost);
							String the_string_response = convertResponseToString(response);
							Log.v("SEND IMAGE STR", image_str);
							Log.v("FILE SIZE", byte_arr.length + "");
							Log.v("FILE NAME", filename);
							Log.v("RESPONSE", the_string_response);
							status_code = response.getStatusLine().getStatusCode();

			} catch (Exception e) {

			}

		}

		return status_code;

	}

	/**
	 * Appends "\n" after every line, the last one included, and closes the stream. After an
	 * IOException it returns whatever was read before the error.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				4096);
		StringBuilder sb = new StringBuilder();
		String line = null;

		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			Log.d("IOException1", " [" + e + "]");
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.d("IOException2", " [" + e + "]");
				e.printStackTrace();
			}
		}

		return sb.toString();

	}

	/**
	 * When the entity's length is unknown, reported as a negative number, it returns "" without
	 * reading the stream. Otherwise each 512-byte chunk is decoded to text on its own with the
	 * default charset.
	 */
	public String convertResponseToString(HttpResponse response)
			throws IllegalStateException, IOException {

		String res = "";
		StringBuffer buffer = new StringBuffer();

		InputStream inputStream = response.getEntity().getContent();

		int contentLength = (int) response.getEntity().getContentLength();
		if (contentLength < 0) {

		} else {
			byte[] data = new byte[512];
			int len = 0;
			try {
				while (-1 != (len = inputStream.read(data))) {
					buffer.append(new String(data, 0, len));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			res = buffer.toString();
		}

		return res;

	}

	/**
	 * Runs the save: saveAllData starts a new instance on each click, so its fields start fresh
	 * every time.
	 */
	public class BackgroundData extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {

			// The progress dialog opened here is dismissed in onPostExecute.
			CustomProgressDialog.status = "Saving...";
			CustomProgressDialog.show(Home_Performance_Survey_fillable12.this);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {

			this.publishProgress();
			super.onProgressUpdate(values);

		}

		/**
		 * Builds the XML for sections 12 and 13 with each value escaped by
		 * app.replaceWithEscapeChar. The closing ApplicationData, Record and systemRecord tags
		 * match only if the earlier fragments from app.getTemp_formHPS* opened them, so the order
		 * of concatenation matters.
		 */
		@Override
		protected Void doInBackground(String... params) {

			// Form 12 XML and write file here

			String str_xml = "<ApplicationDataItem>";

			str_xml = str_xml
					+ " <SectionName>ContractorInstallationVerification</SectionName>";
			str_xml = str_xml + " <SectionNumber>" + "12" + "</SectionNumber>";

			str_xml = str_xml
					+ " <SectionDataItem>"
					+ " <field>TechnicianName</field>"
					+ " <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(tech_name_edt.getText()
							.toString()) + "</value> </subselectionvalues>"
					+ " </SectionDataItem>";

			str_xml = str_xml
					+ " <SectionDataItem>"
					+ " <field>CompanyName</field>"
					+ " <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(Com_name.getText().toString())
					+ "</value> </subselectionvalues>" + " </SectionDataItem>";

			str_xml = str_xml
					+ " <SectionDataItem>"
					+ " <field>PrintNameandCompany</field>"
					+ " <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(print_com_name.getText().toString())
					+ "</value> </subselectionvalues>" + " </SectionDataItem>";

			str_xml = str_xml
					+ " <SectionDataItem>"
					+ " <field>Date</field>"
					+ " <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(con_date.getText().toString())
					+ "</value> </subselectionvalues>" + " </SectionDataItem>";

			str_xml = str_xml
					+ " <SectionDataItem>"
					+ " <field>Time</field>"
					+ " <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(con_time.getText().toString())
					+ "</value> </subselectionvalues>" + " </SectionDataItem>";

			str_xml = str_xml + " </ApplicationDataItem>";

			String str_temp1 = "<ApplicationDataItem>";

			str_temp1 = str_temp1
					+ " <SectionName>HomeownerJobCompletionVerification</SectionName>";
			str_temp1 = str_temp1 + " <SectionNumber>" + "13" + "</SectionNumber>";

			// Date
			str_temp1 = str_temp1
					+ " <SectionDataItem>"
					+ " <field>Date</field>"
					+ " <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(date_owner.getText().toString())
					+ "</value> </subselectionvalues>" + " </SectionDataItem>";

			str_temp1 = str_temp1 + " </ApplicationDataItem>";

			str_temp1 = str_temp1 + " </ApplicationData>"
					+ " </Record>" + " </systemRecord>";

			String xml_str = app.getTemp_formHPS1()
					+ app.getTemp_formHPS2()
					+ app.getTemp_formHPS3()
					+ app.getTemp_formHPS4()
					+ app.getTemp_formHPS5()
					+ app.getTemp_formHPS6()
					+ app.getTemp_formHPS7B()
					+ app.getTemp_formHPS8()
					+ app.getTemp_formHPS9()
					+ app.getTemp_formHPS10()
					+ str_xml + str_temp1;

			// The order is required: createDuplicateFile copies the form.xml just written, and the
			// PDF comes from the text summary passed to execute.
			WriteSettings(Home_Performance_Survey_fillable12.this, xml_str);

			createDuplicateFile();
			// generate PDF and save

			String generate = generatePDF(params[0]);
			outputToPDFfile("form_generate.pdf", generate, "ISO-8859-1");
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The database update is skipped for Email, so only Save, Print and Upload change the
			// stored record.
			if(!click_on_Email_btn)
			{
            	saveToDB();
            }
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground. A PDF error cancels every queued action.
		 * Otherwise print, email and upload run in that order, each cleared after use so it fires
		 * once.
		 */
		@Override
		protected void onPostExecute(Void result) {

			CustomProgressDialog.cancel(Home_Performance_Survey_fillable12.this);

			if (pdf_error) {
				pending_print_intent = null;
				pending_email_paths = null;
				sync_Upload = "";
				showAlert("Could not save the PDF file");
			}

			if (pending_print_intent != null) {
				startActivity(pending_print_intent);
				pending_print_intent = null;
			}

			if (pending_email_paths != null) {
				sendEmailWithMultipleAttachments(Home_Performance_Survey_fillable12.this, new String[] {""}, new String[] {""}, new String[] {""}, "Home Performance Survey Form", "", pending_email_paths);
				pending_email_paths = null;
			}

			if (sync_Upload.equalsIgnoreCase("UPLOAD")) {
				sync_Upload = "";
				String urlString = app.SERVER_URL;
				new UploadData().execute(urlString);
			}

			super.onPostExecute(result);
		}

		/**
		 * Set by outputToPDFfile when either PDF write fails; checked in onPostExecute.
		 */
		private boolean pdf_error = false;

		private synchronized String generatePDF(String data) {

			String temp[] = app.split(data, "\n");

			// Lines are drawn from Y = 910 downward, 26 units apart, and a new page starts once 34
			// chunks have been written. A full page puts its 34th chunk at 910 − 33 × 26 = 52.
			PDFWriter mPDFWriter = new PDFWriter(612, 936);
			mPDFWriter.addRawContent("0 1 0 rg\n");
			mPDFWriter.addText(70, 450, 20,
					"            Home Performance Survey");

			boolean CREATE_NEW_PAGE = true;
			int Y = 0;
			int line_count = 0;
			for (int i = 0; i < temp.length; i++) {
				if (CREATE_NEW_PAGE) {
					mPDFWriter.newPage();
					mPDFWriter
							.setFont("Type1", "Times-Roman");
					CREATE_NEW_PAGE = false;
					Y = 910;
					line_count = 0;
				}
				
				// section headings in blue, other lines in black
				if(temp[i].startsWith("("))
                	mPDFWriter.addRawContent( "0 0 1 rg\n" );
                else
                	mPDFWriter.addRawContent( "0 0 0 rg\n");

				// Lines are cut into chunks of 100 characters. A 250-character line gives len 2, a
				// three-slot array and the >200 branch: 0–100, 100–200 and 200–250.
				int len = temp[i].length();

				// wrap long lines into chunks of 100 characters
				len = len / 100;

				String curr_str[] = new String[len + 1]; 

				if(len<1)
				{
					curr_str[0] = temp[i]; 
				}
				else
				if (temp[i].length() > 500) {
					curr_str[0] = temp[i].substring(0, 100);
					curr_str[1] = temp[i].substring(100, 200);
					curr_str[2] = temp[i].substring(200, 300);
					curr_str[3] = temp[i].substring(300, 400);
					curr_str[4] = temp[i].substring(400, 500);
					curr_str[5] = temp[i].substring(500);
				} else if (temp[i].length() > 400) {
					curr_str[0] = temp[i].substring(0, 100);
					curr_str[1] = temp[i].substring(100, 200);
					curr_str[2] = temp[i].substring(200, 300);
					curr_str[3] = temp[i].substring(300, 400);
					curr_str[4] = temp[i].substring(400);
				} else if (temp[i].length() > 300) {
					curr_str[0] = temp[i].substring(0, 100);
					curr_str[1] = temp[i].substring(100, 200);
					curr_str[2] = temp[i].substring(200, 300);
					curr_str[3] = temp[i].substring(300);
				} else if (temp[i].length() > 200) {
					curr_str[0] = temp[i].substring(0, 100);
					curr_str[1] = temp[i].substring(100, 200);
					curr_str[2] = temp[i].substring(200);
				} else {
					curr_str[0] = temp[i].substring(0, 100);
					curr_str[1] = temp[i].substring(100);

				}
				
				for(int inner =0;inner<curr_str.length;inner++)
				{
					if (curr_str[inner] == null) continue;
					String temp_inner = curr_str[inner] + "";
					// A chunk's trailing comma is dropped before drawing, so list-style values do
					// not end in ",".
					if (temp_inner.endsWith(","))
					{
						temp_inner = temp_inner.substring(0, temp_inner.length()-1);
						curr_str[inner] = temp_inner + "";
					}
					mPDFWriter.addText(50, Y, 11, " " + curr_str[inner] + " ");
					Y = Y - 26;
					line_count++;
				}

				if (line_count >= 34)
					CREATE_NEW_PAGE = true;

			}
			String result = mPDFWriter.asString();
			return result;
		}

		/**
		 * Writes the same PDF bytes twice: to Sign/form_generate.pdf, used by print and email, and
		 * to UploadSign/<id>HPS.pdf, used by upLoadPDF. ISO-8859-1 gives one byte per character;
		 * any character outside it becomes "?".
		 */
		private synchronized void outputToPDFfile(String fileName, String pdfContent,
				String encoding) {
			String temp_id = "";
			File newFile = new File(Environment.getExternalStorageDirectory()
					.getAbsoluteFile() + "/Sign/", fileName);
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				temp_id = app.Total_Info_page_Position + "";

			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {

				temp_id = app.ID_FINAL_1_PAGE;

			}
			File newFile_duplicate = new File(Environment
					.getExternalStorageDirectory().getAbsoluteFile()
					+ "/Sign/UploadSign/",
					temp_id + "HPS.pdf");
			
			String final_path = "/sdcard/Sign/UploadSign/" + temp_id+"HPS.pdf";
			

			FileOutputStream pdfFile = null;
			try {
				pdfFile = new FileOutputStream(newFile);
				pdfFile.write(pdfContent.getBytes(encoding));
				pdfFile.close();
				pdfFile = null;

				// If the first write fails, the second copy and the database path update are both
				// skipped.
				pdfFile = new FileOutputStream(newFile_duplicate);
				pdfFile.write(pdfContent.getBytes(encoding));
				pdfFile.close();
				pdfFile = null;
				// save the location of the pdf file to upload
				DataHelper dh = new DataHelper(getApplicationContext());
				dh.modifyCustomerData_PATH_FOR_PDF(temp_id ,final_path);

			} catch (FileNotFoundException e) {
				Log.e("outputToPDFfile", "Could not write PDF", e);
				pdf_error = true;
			} catch (IOException e) {
				Log.e("outputToPDFfile", "Could not write PDF", e);
				pdf_error = true;
			} finally {
				if (pdfFile != null) {
					try { pdfFile.close(); } catch (IOException e) { }
				}
			}
		}

	}

	/**
	 * sts_code1 holds the XML status plus the PDF status, sts_code2 and sts_code3 hold the two
	 * image statuses, and counter counts the images attempted.
	 */
	public class UploadData extends AsyncTask<String, Void, Void> {

		int sts_code1 = 0, sts_code2 = 0, sts_code3 = 0, counter = 0,
				sts_code_final = 0;

		@Override
		protected void onPreExecute() {
			CustomProgressDialog.status = "Uploading...";
			CustomProgressDialog.show(Home_Performance_Survey_fillable12.this);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {

			this.publishProgress();
			super.onProgressUpdate(values);

		}

		@Override
		protected Void doInBackground(String... params) {
			
			int code = 0;
			
			sts_code1 = upLoadFile(params[0], "form.xml");
			code = upLoadPDF(params[0], ".pdf");
			
			// Both posts returning 200 give sts_code1 = 400.
			sts_code1 = sts_code1 + code;
			
			for (int i = 0; i < 2; i = i + 1) {
				switch (i) {
				case 0:

           				// For a new record the flags come from sign1/sign2, so the signatures just
           				// captured get uploaded.
           				if (!app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
           					if (sign1)
           						save_img1 = "T";
           				}

					if (save_img1.equalsIgnoreCase("T")) {
						counter++;
						sts_code2 = upLoadImage(params[0], "Customer.jpg");
					}
					break;
				case 1:

           					if (!app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
           					if (sign2)
           						save_img2 = "T";
           				}

					if (save_img2.equalsIgnoreCase("T")) {
						counter++;
						sts_code3 = upLoadImage(params[0], "Contractor.jpg");
					}
					break;
				default:
					break;
				}
			}

			// all four uploads must return 200 before the local record is removed
			switch (counter) {
			
			// Nothing is deleted unless both images were attempted. The sum must be 800, and code,
			// sts_code2 and sts_code3 must each be 200. Those three checks force the XML status to
			// 200 as well; for example, XML 0 with PDF 400 reaches the same sum but fails code ==
			// 200.
			case 2:
				sts_code_final = sts_code1 + sts_code2 + sts_code3;
				if (sts_code_final == 800 && code == 200 && sts_code2 == 200 && sts_code3 == 200) {
					deleteSDCARDFiles();
					deleteRecord();
				}
				break;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			CustomProgressDialog.cancel(Home_Performance_Survey_fillable12.this);
			// app.sign is cleared whether or not the upload succeeded.
			app.sign = "";
			
			super.onPostExecute(result);
		}

	}

	/**
	 * Builds a multi-attachment email with the message/rfc822 type and opens a chooser. Only paths
	 * that exist are attached as file Uris. It returns true whenever startActivity does not throw.
	 */
	public boolean sendEmailWithMultipleAttachments(Context context,
			String[] emailTo, String[] emailCC, String[] emailBCC,
			String subject, String emailBody, List<String> filePaths)
			throws ActivityNotFoundException {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("message/rfc822");

		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailTo);
		emailIntent.putExtra(android.content.Intent.EXTRA_CC, emailCC);
		emailIntent.putExtra(android.content.Intent.EXTRA_BCC, emailBCC);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);

		if (filePaths != null) {
			
			ArrayList<Uri> uris = new ArrayList<Uri>();  
			 
			 for( String file : filePaths ) {
				    File fileIn = new File(file);                 
				    if(fileIn.exists()){
				    Uri u = Uri.fromFile(fileIn);
				    uris.add(u);
				    }
			 }
			
			emailIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);	
			
		}

		context.startActivity(Intent.createChooser(emailIntent, "Sent mail"));
		
		return true;
	}

	/**
	 * The copy's path is stored in app.PATH_XML_HPS and the database before the copy is tried. The
	 * copy is the Sign form.xml with its line breaks removed, and if that file cannot be read, an
	 * empty copy is written.
	 */
	private void createDuplicateFile() {

		 String temp_id = "";
		 DataHelper dh = new DataHelper(getApplicationContext());
		 String temp_filename = "";
		 if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			 temp_id = app.Total_Info_page_Position+"";
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
			
			temp_id = app.ID_FINAL_1_PAGE; 
		}
		 
		 temp_filename = temp_id+"HPS.xml"; 
		
		File file1 = new File("/sdcard/Sign/UploadSign/",temp_filename);
		
		
		String final_path = "/sdcard/Sign/UploadSign/" + temp_filename;
		
		// save the location of the xml file to upload
		app.PATH_XML_HPS = final_path;
		DataHelper dh_path = new DataHelper(getApplicationContext());
		dh_path.modifyCustomerData_PATH(temp_id ,final_path, 0);
		
		File yourFile = new File("/sdcard/Sign/form.xml");
		
		StringBuilder text = new StringBuilder();

		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(yourFile));
			String line;

			while ((line = br.readLine()) != null) {
				text.append(line);
			}
		} catch (Exception e) {
		} finally {
			if (br != null) {
				try { br.close(); } catch (IOException e) { }
			}
		}

		String file_up = new String(text);
		// write the bytes in file


		byte[] data = new String(file_up).getBytes();

		FileOutputStream fos1;
		try {
			fos1 = new FileOutputStream(file1);
			fos1.write(data);
			fos1.flush();
			fos1.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
       
	}
	
	/**
	 * Writes the edited company and technician names back to Contractor_info, which onResume reads
	 * them from. commit writes synchronously before the state is saved.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		SharedPreferences settings = getSharedPreferences("Contractor_info",
				MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putString("Comp_name1", Com_name.getText().toString());
		prefEditor.putString("OnsiteTech", tech_name_edt.getText().toString());

		prefEditor.commit();
		super.onSaveInstanceState(outState);
	}
}
