/*
 * This activity is the last page of a multi-page installation form. It shows prefilled date, time,
 * company and technician fields and two signature slots, and it offers save, upload, print and
 * email actions. Every action goes through saveAllData, which builds a plain-text summary of all
 * five sections and hands it to BackgroundData. That task writes the form XML and two PDF copies
 * to external storage and, unless emailing, updates the database record. Its onPostExecute then
 * reads the sync_Upload and click_on_Email_btn flags set by onClick to start UploadData, printing
 * or email. State is shared through the FormApp object (from_Screen, sign, signature bitmaps,
 * record ids) and the EE_info and SERVER_CHK preferences.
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
import android.widget.Toast;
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

/**
 * Every clickable view registers this activity as its listener, so all button and signature taps
 * arrive in the single onClick switch below.
 */
public class EE_Survey_fillable5 extends Activity implements View.OnClickListener {
	ImageView imageView_homeowner_sign, imageView_contacter_sign;
	/**
	 * Fed by dispatchTouchEvent, so swipes anywhere on the screen reach MyGestureDetector before
	 * child views see them.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	Button btn_owner_takeimage, btn_owner_signature, btn_tech_takeimage,
			btn_tech_signature;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	ViewFlipper viewFlipper;
	EditText date_owner, con_date, con_time;
	EditText Com_name, tech_name_edt;
	FormApp app;
	Date dt;
	EditText print_com_name;
	LocationManager locman;
	ImageView button_upload;
	Button button_save, button_email, button_print;

	/**
	 * Holds the last text summary built by saveAllData; the same string is passed to
	 * BackgroundData and becomes the PDF body.
	 */
	String ressult = "";
	/**
	 * Swipe limits in pixels (distance and vertical drift) and pixels per second (velocity),
	 * compared in MyGestureDetector.onFling.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	TransformerHandler th;
	AttributesImpl atts;
	ImageView goHome_img;
	/**
	 * sign1 is true once a homeowner signature is known to exist and sign2 likewise for the
	 * contractor; save, upload and saveToDB all depend on them.
	 */
	boolean status, sign1, sign2;
	/**
	 * rec_id is set by saveToDB and sent as the recid header on every upload, so an upload must
	 * follow a save in the same session.
	 */
	String rec_id, temp_filename;
	/**
	 * Set by onClick to "UPLOAD", "PRINT" or "" and read after saving to pick the follow-up
	 * action; it is cleared once acted on.
	 */
	String sync_Upload = "";
	SharedPreferences settings_new;
	/**
	 * Copy of the SERVER_CHK ServerStatus preference, "Y" or "N", which gates the upload button.
	 */
	private String server_status;
	/**
	 * "T" or "F" flags saying whether the homeowner and contractor signature images are stored on
	 * disk for this record; they come from the saved record when it is reopened.
	 */
	String save_img1, save_img2;
	/**
	 * Concatenation of app.getDate() and app.getTime(), sent as the APPDATE header on uploads.
	 */
	String DATE_TIME;
	/**
	 * True only for the email action; it makes BackgroundData skip the database update and send
	 * the PDF instead.
	 */
	boolean click_on_Email_btn;
	/**
	 * Reset at the start of each background save and set by any failed file write; onPostExecute
	 * reads it to report failure and drop the follow-up action.
	 */
	boolean save_failed;

	/**
	 * Resets all per-form state, binds the views and prefills date and time. Field values that
	 * come from preferences or stored signatures are loaded later in onResume, so they refresh
	 * each time the page returns to the front.
	 */
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		status = false;
		sign1 = sign2 = false;
		rec_id = "";
		temp_filename = "";
		settings_new = null;
		server_status = "";
		save_img1 = save_img2 = "";
		DATE_TIME = "";
		click_on_Email_btn = false;
		setContentView(R.layout.ee_form5);
		locman = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		app = (FormApp) getApplicationContext();

		goHome_img = (ImageView) findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);

		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper12);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);
		// The detector is fed from dispatchTouchEvent for the whole window, not only through
		// gestureListener.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		imageView_homeowner_sign = (ImageView) findViewById(R.id.owner_sign);
		imageView_homeowner_sign.setOnClickListener(this);
		imageView_contacter_sign = (ImageView) findViewById(R.id.Technician_sign);
		imageView_contacter_sign.setOnClickListener(this);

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

		// Returning null keeps the typed text unchanged; otherwise only the part before the first
		// rejected character is kept.
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					// Accept only letters or spaces.
					if (!Character.isLetter(source.charAt(i))
							&& !Character.isSpace(source.charAt(i))) {
						// Typing "ab1c" in one edit returns "ab", so the digit and everything
						// after it are dropped.
						return source.subSequence(start, i);
					}
				}
				return null;
			}
		};
		Com_name = (EditText) findViewById(R.id.Company_Name_Edt);
		print_com_name = (EditText) findViewById(R.id.Print_Name_Company_Edt);
		// The time fields are not zero-padded, so 9:05:07 is written as "9:5:7".
		dt = new Date();
		int hours = dt.getHours(); // 0 - 23
		int minutes = dt.getMinutes();
		int sec = dt.getSeconds();
		String curTime = hours + ":" + minutes + ":" + sec;
		con_time.setText(curTime);
		date_owner.setText(app.getDate() + "");
		con_date.setText(app.getDate() + "");
		// No separator is inserted, so this is the date string followed directly by the time
		// string.
		DATE_TIME = app.getDate() + app.getTime();

		// The four helper buttons are hidden; signatures are captured by tapping the signature
		// image views instead.
		btn_tech_signature = (Button) findViewById(R.id.btn_signature);
		btn_tech_signature.setVisibility(View.GONE);

		btn_tech_takeimage = (Button) findViewById(R.id.btn_picture);
		btn_tech_takeimage.setVisibility(View.GONE);

		btn_owner_signature = (Button) findViewById(R.id.btn_owner_signature);
		btn_owner_signature.setVisibility(View.GONE);

		btn_owner_takeimage = (Button) findViewById(R.id.btn_owner_picture);
		btn_owner_takeimage.setVisibility(View.GONE);
	}

	/**
	 * True only when external storage reports MEDIA_MOUNTED; the signatures, XML and PDFs below
	 * are all read from and written to that storage.
	 */
	private boolean checkForSDCard() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}

	/**
	 * Blocking dialog with no cancel path: pressing OK ends the whole app process, because the
	 * form cannot work without external storage.
	 */
	private void showAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Please Insert SD Card")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								android.os.Process
										.killProcess(android.os.Process.myPid());
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Runs each time the page returns, including after signature capture. It recomputes the upload
	 * button state, restores the signature flags and images, and refills the name fields from
	 * preferences before calling the superclass.
	 */
	protected void onResume() {
		settings_new = getSharedPreferences("SERVER_CHK", MODE_PRIVATE);
		server_status = settings_new.getString("ServerStatus", "N");
		// Upload is enabled only when ServerStatus is "Y" and the app's network status is not "Not
		// connected"; any value other than "Y" or "N" leaves the button as it was.
		if (server_status.equalsIgnoreCase("Y")) {
			if (app.getNetwrk_status()
					.equalsIgnoreCase("Not connected")) {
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
		if (!checkForSDCard())
			showAlert();

		// A reopened record stores its pages joined by "##PAGE##" in the form
		// page1##PAGE##page2##PAGE##page3##PAGE##TF written by saveToDB, so the fourth part starts
		// with the two signature flags.
		try {
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				String temp[] = app.split(app.Total_Final_page_Temp, "##PAGE##");
				int len = temp.length;
				if (len > 3) {
					// For a fourth part "TF", save_img1 becomes "T" and save_img2 becomes "F"; a
					// part shorter than two characters throws and is caught below, leaving the
					// flags as they were.
					String normal_str = temp[3];
					String temp_chk1 = new StringBuilder().append(
							normal_str.charAt(0)).toString();
					String temp_chk2 = new StringBuilder().append(
							normal_str.charAt(1)).toString();
					save_img1 = temp_chk1;
					save_img2 = temp_chk2;
				}

				// A signature taken in this session overrides the stored flag for that slot.
				if (sign1 || app.getHomeowner() != null) {
					save_img1 = "T";
				}
				if (sign2 || app.getContractor() != null) {
					save_img2 = "T";
				}

				// Stored signatures are read back from the fixed files Customer.jpg and
				// Contractor.jpg in the Sign folder; a missing file gives a null bitmap.
				if (save_img1.equalsIgnoreCase("T")) {
					Bitmap myBitmap = BitmapFactory
							.decodeFile(Environment.getExternalStorageDirectory()
									.getAbsolutePath()
									+ "/Sign/"
									+ "Customer.jpg");
					imageView_homeowner_sign.setBackgroundColor(Color.BLACK);
					imageView_homeowner_sign.setImageBitmap(myBitmap);
				}
				if (save_img2.equalsIgnoreCase("T")) {
					Bitmap myBitmap = BitmapFactory
							.decodeFile(Environment.getExternalStorageDirectory()
									.getAbsolutePath()
									+ "/Sign/"
									+ "Contractor.jpg");
					imageView_contacter_sign.setBackgroundColor(Color.BLACK);
					imageView_contacter_sign.setImageBitmap(myBitmap);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Company and technician names persist in EE_info, written by onSaveInstanceState; the
		// print field joins them with one space, for example "Acme Ltd" and "Sam" give "Acme Ltd
		// Sam".
		SharedPreferences settings = getSharedPreferences("EE_info", MODE_PRIVATE);

		Com_name.setText((settings.getString("Comp_name1", "")));
		tech_name_edt.setText((settings.getString("OnsiteTech", "")));
		print_com_name
				.setText(((settings.getString("Comp_name1", "")) + " " + (settings
						.getString("OnsiteTech", ""))));

		// For a new form, only the slot named by app.sign (the one just captured) is refreshed
		// here.
		try {
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			} else {
				if (app.sign.equalsIgnoreCase("HOMEOWNER")) {
					if (app.getHomeowner() != null) {
						imageView_homeowner_sign.setBackgroundColor(Color.BLACK);
						imageView_homeowner_sign.setImageBitmap(app
								.getHomeowner());
					}
				} else if (app.sign.equalsIgnoreCase("CONTRACTOR")) {
					if (app.getContractor() != null) {
						imageView_contacter_sign.setBackgroundColor(Color.BLACK);
						imageView_contacter_sign.setImageBitmap(app
								.getContractor());
					}
				}
			}
		} catch (Exception e) {
		}

		// Any in-memory signature bitmap is shown and marks its slot as signed, whichever screen
		// opened the form.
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
		// Signature capture is allowed only while the GPS provider is enabled. app.sign records
		// which slot is being captured so onResume knows where the result belongs.
		case R.id.Technician_sign:
			if (locman.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				sign2 = app.getContractor() != null;
				app.sign = "CONTRACTOR";
				Intent mainIntent1 = new Intent(EE_Survey_fillable5.this,
						CreateGestureActivity.class);
				startActivity(mainIntent1);
			} else
				showAlert("Please enable the GPS");
			break;
		case R.id.owner_sign:

			if (locman.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				sign1 = app.getHomeowner() != null;
				app.sign = "HOMEOWNER";
				Intent mainIntent = new Intent(EE_Survey_fillable5.this,
						CreateGestureActivity.class);
				startActivity(mainIntent);
			} else
				showAlert("Please enable the GPS");
			break;
		// Uploading needs both signatures, counting the stored flags for reopened records, and a
		// ServerStatus of "Y". With a status of "N" nothing happens and no message is shown.
		case R.id.upload_btn: {
			click_on_Email_btn = false;
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				if (save_img1.equalsIgnoreCase("T")) {
					sign1 = true;
				}
				if (save_img2.equalsIgnoreCase("T")) {
					sign2 = true;
				}
			}
			if (sign1 && sign2) {

				settings_new = getSharedPreferences("SERVER_CHK", MODE_PRIVATE);
				server_status = settings_new.getString("ServerStatus", "N");

				if (server_status.equalsIgnoreCase("Y")) {
					sync_Upload = "UPLOAD";
					saveAllData();
				}
			} else
				showAlert("Please add the signature");
			break;
		}
		// Save requires both signatures and stores today's date in EE_info as day/month/year.
		case R.id.Save_btn:
			click_on_Email_btn = false;
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				if (save_img1.equalsIgnoreCase("T")) {
					sign1 = true;
				}
				if (save_img2.equalsIgnoreCase("T")) {
					sign2 = true;
				}
			}
			if (sign1 && sign2) {
				sync_Upload = "";
				SharedPreferences preferences = getSharedPreferences(
						"EE_info", 0);
				SharedPreferences.Editor prefEditor = preferences.edit();
				// Date.getMonth is zero-based and getYear counts from 1900, so for 5 March 2014
				// this gives 5, 2+1 and 114+1900, stored as "5/3/2014".
				prefEditor.putString("DATE",
						dt.getDate() + "/" + (dt.getMonth() + 1) + "/"
								+ (dt.getYear() + 1900));

				prefEditor.commit();
				saveAllData();
			} else
				showAlert("Please add the signature");
			break;

		// Print and email skip the signature check and save whatever is on the form.
		case R.id.print_btn_form: {
			click_on_Email_btn = false;
			sync_Upload = "PRINT";
			saveAllData();
		}
			break;

		// The email flag makes BackgroundData skip saveToDB and then call emailPDF.
		case R.id.email_btn: {

			sync_Upload = "";
			click_on_Email_btn = true;
			saveAllData();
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
	 * Opens the general PDF copy that outputToPDFfile writes into the Sign folder, so it must run
	 * after a successful save.
	 */
	private void printPDF() {
		File pdfForPrint = new File(
				"/sdcard/Sign/form_generateEE.pdf");
		android.net.Uri docUri = Uri.fromFile(pdfForPrint);
		// Internally launch print activity
		Intent printIntent = new Intent(this, PrintDialogActivity.class);
		printIntent.setDataAndType(docUri, "application/pdf");
		printIntent.putExtra("title", "EE Kit Standard Installation Form");
		startActivity(printIntent);
	}

	/**
	 * Recipient, CC and BCC arrays each hold one empty string, leaving the user to fill in
	 * addresses in the mail app.
	 */
	private void emailPDF() {
		ArrayList<String> arr = new ArrayList<String>();
		String emailto[] = new String[] { "" };
		String cc[] = new String[] { "" };
		String bcc[] = new String[] { "" };
		try {

			arr.add("/sdcard/Sign/form_generateEE.pdf");
		} catch (Exception e) {
			Log.e("MailApp", "Could not send email", e);
		}
		sendEmailWithMultipleAttachments(EE_Survey_fillable5.this,
				emailto, cc, bcc,
				"Home Performance EE Kit Installation Form", "", arr);
	}

	/**
	 * Informational dialog that only dismisses itself, unlike the no-argument showAlert, which
	 * ends the process.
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
	 * Only the Wi-Fi network is checked; a connection over any other network type gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return networkInfo != null && networkInfo.isConnected();

	}

	/**
	 * Returns false for every key without calling the superclass, so the activity's default
	 * key-down handling is skipped; leaving the form goes through the home button and goHome.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Clears the captured signatures and slot name in the shared app object so the next form
	 * starts unsigned, then returns to MainActivity, clearing the activities above it.
	 */
	public void goHome() {
		app.sign = "";
		app.setHomeowner(null);
		app.setContractor(null);
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Builds the plain-text summary as "label = value" lines separated by newlines, which
	 * generatePDF later splits into PDF lines. Sections 1 and 3 come from the app object, section
	 * 2 from EE_info, and sections 4 and 5 from this page's fields. The view text is read here on
	 * the UI thread before the background task starts.
	 */
	private synchronized void saveAllData() {

		StringBuilder sec_12 = new StringBuilder();
		String sec_12_str;
		sec_12.append("Technician Name = ");
		sec_12.append(new StringBuilder().append(
				tech_name_edt.getText().toString()).append("\n").toString());
		sec_12.append("Company Name = ");
		sec_12.append(new StringBuilder().append(Com_name.getText().toString())
				.append("\n").toString());
		sec_12.append("Print Name and Company = ");
		sec_12.append(new StringBuilder().append(
				print_com_name.getText().toString()).append("\n").toString());
		sec_12.append("Date = ");
		sec_12.append(new StringBuilder().append(con_date.getText().toString())
				.append("\n").toString());
		sec_12.append("Time = ");
		// The last line of a section has no trailing newline; the "\n" appended before each
		// following heading supplies it.
		sec_12.append(new StringBuilder().append(con_time.getText().toString())
				.toString());
		sec_12_str = new String(sec_12);

		StringBuilder sec_13 = new StringBuilder();
		String sec_13_str;
		sec_13.append("Date = ");
		sec_13.append(new StringBuilder().append(
				date_owner.getText().toString()).toString());
		sec_13_str = new String(sec_13);

		SharedPreferences settings = getSharedPreferences("EE_info", MODE_PRIVATE);

		StringBuilder builder12 = new StringBuilder();
		String contractr_str;
		builder12.append("Company Name = ");
		builder12.append(new StringBuilder().append(
				(settings.getString("Comp_name1", ""))).append("\n")
				.toString());
		builder12.append("Business License = ");
		builder12.append(new StringBuilder().append(
				(settings.getString("LIC", ""))).append("\n").toString());
		builder12.append("Company  Address:");
		builder12.append("\n");
		builder12.append("Street = ");
		builder12.append(new StringBuilder().append(
				(settings.getString("Address", ""))).append("\n").toString());
		builder12.append("City = ");
		builder12.append(new StringBuilder()
				.append((settings.getString("City", ""))).append("\n")
				.toString());
		builder12.append("State = ");
		builder12.append(new StringBuilder().append(
				(settings.getString("State", ""))).append("\n").toString());
		builder12.append("ZIP = ");
		builder12.append(new StringBuilder().append(
				(settings.getString("Zip", ""))).append("\n").toString());
		builder12.append("Phone Number = ");
		builder12.append(new StringBuilder().append(
				(settings.getString("Tele", ""))).append("\n").toString());
		builder12.append("Email Address = ");
		builder12.append(new StringBuilder().append(
				(settings.getString("Email", ""))).append("\n").toString());

		builder12.append("Onsite Technician = ");
		builder12.append((settings.getString("OnsiteTech", "")));
		contractr_str = new String(builder12);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("(1).  Customer Information \n");
		stringBuilder.append(app.getFormEE1_info());
		stringBuilder.append("\n");

		stringBuilder.append("(2).  Contractor Information\n");
		stringBuilder.append(contractr_str);

		stringBuilder.append("\n");
		stringBuilder.append("(3)  Direct Install Summary\n");
		stringBuilder.append(app.getFormEE3_info());

		stringBuilder.append("\n");
		stringBuilder.append("(4).  Contractor Installation Verification\n");
		stringBuilder.append(sec_12_str);

		stringBuilder.append("\n");
		stringBuilder.append("(5).  Home Owner Job Completion Verification\n");
		stringBuilder.append(sec_13_str);

		// The summary becomes the task's only parameter and is used as params[0] in
		// BackgroundData.doInBackground.
		ressult = new String(stringBuilder);
		new BackgroundData().execute(ressult);
	}

	/**
	 * Writes the data to the app-private file formEE.xml with mode 0 (private), replacing any
	 * earlier content.
	 */
	public void WriteSettings(String data) {
		FileOutputStream fOut = null;
		OutputStreamWriter osw = null;

		try {
			fOut = openFileOutput("formEE.xml", 0);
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
	 * Stores the three page strings and the signature flags as one "##PAGE##"-joined value with
	 * status "Sync Pending". A two-letter flag suffix such as "TT" is what onResume reads back as
	 * the fourth part.
	 */
	public synchronized void saveToDB() {

		SharedPreferences settings = getSharedPreferences("EE_info", MODE_PRIVATE);
		String cus_name = settings.getString("CustomerName", "");
		String tech_name = settings.getString("OnsiteTech", "");

		String date_str = dt.getDate() + "-" + dt.getMonth() + "-"
				+ (dt.getYear() + 1900);
		String time_str = dt.getHours() + ":" + dt.getMinutes() + ":"
				+ dt.getSeconds();

		String total_info;
		StringBuilder builder = new StringBuilder();
		builder.append(new StringBuilder().append(app.getFormEE1_page_info())
				.append("##PAGE##").toString());
		builder.append(new StringBuilder().append(app.getFormEE2_page_info())
				.append("##PAGE##").toString());
		builder.append(new StringBuilder().append(app.getFormEE3_page_info())
				.append("##PAGE##").toString());

		// Stored flags count as signatures, so a reopened record keeps "T" even when no signature
		// was redrawn.
		if (save_img1.equalsIgnoreCase("T")) {
			sign1 = true;
		}
		if (save_img2.equalsIgnoreCase("T")) {
			sign2 = true;
		}

		String bitmp1;
		if (sign1) {
			bitmp1 = "T";
		} else {
			bitmp1 = "F";
		}
		String bitmp2;
		if (sign2) {
			bitmp2 = "T";
		} else {
			bitmp2 = "F";
		}
		String bitmp = new StringBuilder().append(bitmp1).append(bitmp2)
				.toString();
		builder.append(new StringBuilder().append(bitmp).toString());
		total_info = new String(builder);

		DataHelper db = new DataHelper(getApplicationContext());
		// A reopened record is updated under its list position; a new form is updated under
		// app.ID_FINAL_1_PAGE. Either id is kept in rec_id for the upload headers.
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			db.getSelectedRecData(app.Total_Info_page_Position - 1);
			db.modifyCustomerData(
					new StringBuilder().append(app.Total_Info_page_Position)
							.toString(), app.Total_Info_page_Cusname,
					app.Total_Info_page_techname, app.getDate(),
					total_info, "Sync Pending");
			rec_id = new StringBuilder().append(app.Total_Info_page_Position)
					.toString();
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {

			int id = db.getCurrentIndex();
			db.getSelectedRecData(id);
			try {
				db.getAllRecData();
				String temp_indx = app.getID_Field()
						.get(app.getID_Field().size() - 1);
			} catch (Exception e) {
			}
			db.modifyCustomerData(
					new StringBuilder().append(app.ID_FINAL_1_PAGE).toString(),
					app.Total_Info_page_Cusname, app.Total_Info_page_techname,
					app.getDate(), total_info, "Sync Pending");
			rec_id = app.ID_FINAL_1_PAGE;
		}

	}

	/**
	 * Writes the full form XML to formEE.xml in the Sign folder, or in the storage root if that
	 * folder is missing. Write failures set save_failed instead of throwing; upLoadFile and
	 * createDuplicateFile read only the Sign folder copy.
	 */
	public synchronized void WriteSettings(Context context, String data) {
		String filename = "formEE.xml";

		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Sign/");
		File file;
		if (folder.exists()) {
			file = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Sign/", filename);
		} else
			file = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath(), filename);

		// The bytes use the platform default charset.
		byte[] data1 = new String(data).getBytes();

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			fos.write(data1);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			save_failed = true;
		} catch (IOException e) {
			save_failed = true;
		}
	}

	/**
	 * Writes to the app-private file "FormEE.xml", with a capital F, which is a different file
	 * from the "formEE.xml" written by WriteSettings.
	 */
	public void WriteSettings_Local(Context context, String data) {
		FileOutputStream fOut = null;
		OutputStreamWriter osw = null;

		try {
			fOut = openFileOutput("FormEE.xml", 0);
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
	 * Reads the per-record PDF <id>EEKIT.pdf from UploadSign in 10 KB chunks, Base64-encodes it
	 * without line wrapping, and posts it as the form field "image". The headers identify the
	 * device, record, form and save time. Returns the HTTP status code, or 0 if anything throws.
	 */
	private synchronized int upLoadPDF(String urString, String filename) {
		int stats_code = 0;
		try {
			String temp_id = "";
			// The record id is chosen the same way as in outputToPDFfile, so the file read here is
			// the one written during the last save.
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				temp_id = new StringBuilder().append(app.Total_Info_page_Position)
						.toString();
			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
				temp_id = app.ID_FINAL_1_PAGE;
			}
			String final_path = new StringBuilder()
					.append("/sdcard/Sign/UploadSign/").append(temp_id)
					.append("EEKIT.pdf").toString();
			File yourFile = new File(final_path);
			InputStream fis = new FileInputStream(yourFile);

			StringBuilder text = new StringBuilder();
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[10240];
			try {
				int read = fis.read(buffer);
				while (read > 0) {
					arrayOutputStream.write(buffer, 0, read);
					read = fis.read(buffer);
				}
			} finally {
				fis.close();
			}
			byte[] data = arrayOutputStream.toByteArray();
			String image_str = android.util.Base64.encodeToString(data,
					android.util.Base64.NO_WRAP);
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));
			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(urString);
			httppost.setHeader("ImageName", filename);
			httppost.setHeader("platform", "android");
			httppost.setHeader("macid", app.getMAC_ID());
			httppost.setHeader("recid", rec_id);
			httppost.setHeader("formname", "EEKIT");
			httppost.setHeader("APPDATE", DATE_TIME);
			System.out.println(new StringBuilder().append(
					"image==========url...........==").append(urString)
					.toString());
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient
					.execute(httppost);
			// The response body is read and discarded; only the status code is used.
			convertResponseToString(response);
			stats_code = response.getStatusLine().getStatusCode();
			System.out.println(new StringBuilder().append(
					"the_string_response::::-->>").append(stats_code)
					.toString());
		} catch (Exception e) {
		}

		return stats_code;
	}

	/**
	 * Deletes every file path the database lists for this record. It then deletes each plain file
	 * directly inside the Sign folder, leaving subfolders such as UploadSign as they are.
	 */
	private void deleteSDCARDFiles() {
		String del_id = "";
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			del_id = new StringBuilder().append(app.Total_Info_page_Position)
					.toString();
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
			del_id = app.ID_FINAL_1_PAGE;
		}

		DataHelper db1 = new DataHelper(getApplicationContext());
		ArrayList<String> del_list_id = db1.pathInfo(del_id);
		String file_name_to_del;
		for (int i = 0; i < del_list_id.size(); i++) {
			file_name_to_del = del_list_id.get(i);
			File file = new File(file_name_to_del);
			file.delete();
		}
		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Sign/");
		File[] file_name_to_del_1 = folder.listFiles();
		for (int j = 0; j < file_name_to_del_1.length; j++) {
			if (!file_name_to_del_1[j].isDirectory())
				file_name_to_del_1[j].delete();
		}
	}

	/**
	 * Removes the database row: for a reopened record by its list position, for a new form by the
	 * last id in app.getID_Field() after db.getAllRecData(). parseInt throws if that id is not
	 * numeric. It then returns home.
	 */
	private synchronized void deleteRecord() {
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			int temp_ID = app.Total_Info_page_Position;
			DataHelper db2 = new DataHelper(getApplicationContext());
			db2.removeDBEntry(temp_ID);
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
			DataHelper dbb = new DataHelper(EE_Survey_fillable5.this);
			dbb.getAllRecData();
			String IDDDD = app.getID_Field()
					.get(app.getID_Field().size() - 1);
			int temp_ID = Integer.parseInt(IDDDD);
			DataHelper db2 = new DataHelper(getApplicationContext());
			db2.removeDBEntry(temp_ID);
		}
		this.goHome();
	}

	/**
	 * Reads the Sign folder's formEE.xml line by line. readLine drops the line breaks, so the
	 * uploaded text is one continuous string. The text is then Base64-encoded with the iharder
	 * library and posted like the PDF. Returns 0 when the file cannot be read or the request
	 * fails.
	 */
	private synchronized int upLoadFile(String urString, String filename) {
		int stats_code = 0;
		try {
			File yourFile = new File("/sdcard/Sign/formEE.xml");
			StringBuilder text = new StringBuilder();
			BufferedReader br = null;
			try {
				br = new BufferedReader(
						new FileReader(yourFile));
				String line;

				while ((line = br.readLine()) != null) {
					text.append(line);
				}
			} catch (Exception e) {
				return stats_code;
			} finally {
				if (br != null)
					br.close();
			}
			String file_up = new String(text);
			byte[] data = file_up.getBytes();
			String image_str = Base64
					.encodeBytes(data);
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(urString);
			httppost.setHeader("ImageName", filename);
			httppost.setHeader("platform", "android");
			httppost.setHeader("macid", app.getMAC_ID());
			httppost.setHeader("recid", rec_id);
			httppost.setHeader("formname", "EEKIT");
			httppost.setHeader("APPDATE", DATE_TIME);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient
					.execute(httppost);
			convertResponseToString(response);
			stats_code = response.getStatusLine().getStatusCode();

		} catch (Exception e) {
		}

		return stats_code;

	}

	/**
	 * Decodes a signature image from the Sign folder and recompresses it as JPEG at quality 90
	 * before Base64-encoding and posting it. Returns 0 if the file is missing or undecodable or
	 * the request throws.
	 */
	private synchronized int upLoadImage(String urlString, String filename) {
		int stats_code = 0;
		final byte[] byte_arr;
		final String image_str;
		Bitmap bitmap = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/Sign/"
				+ filename);
		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			byte_arr = stream.toByteArray();
			image_str = Base64.encodeBytes(byte_arr);
			final String image_name = filename;
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(urlString);
				httppost.setHeader("ImageName", image_name);
				httppost.setHeader("platform", "android");
				httppost.setHeader("macid", app.getMAC_ID());
				httppost.setHeader("recid", rec_id);
				httppost.setHeader("formname", "EEKIT");
				httppost.setHeader("APPDATE", DATE_TIME);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient
						.execute(httppost);
				stats_code = response.getStatusLine().getStatusCode();
			} catch (Exception e) {
			}
		}
		return stats_code;
	}

	/**
	 * Reads the stream in text lines and appends "\n" after each one, the last included; the
	 * stream is closed in every case.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				4096);
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(new StringBuilder().append(line).append("\n")
						.toString());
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
	 * Drains the response body into a string using 512-byte reads. When the entity reports an
	 * unknown length (-1), the body is not read and "" is returned.
	 */
	public String convertResponseToString(HttpResponse response)
			throws IllegalStateException, IOException {

		String res = "";
		StringBuffer buffer = new StringBuffer();
		InputStream inputStream = response.getEntity().getContent();
		int contentLength = (int) response.getEntity().getContentLength();
		if (contentLength >= 0) {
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
	 * Gestures are offered to the detector first; a fling it reports as handled is not passed on
	 * to the views.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector.onTouchEvent(ev))
			return true;
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The "message/rfc822" type limits the chooser to email-capable apps. Only paths that exist on
	 * disk are attached, so a missing PDF still opens the composer without it. Always returns
	 * true.
	 */
	public boolean sendEmailWithMultipleAttachments(Context context,
			String[] emailTo, String[] emailCC, String[] emailBCC,
			String subject, String emailBody, List<String> filePaths)
			throws ActivityNotFoundException {
		Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, emailTo);
		emailIntent.putExtra(Intent.EXTRA_CC, emailCC);
		emailIntent.putExtra(Intent.EXTRA_BCC, emailBCC);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

		if (filePaths != null) {
			ArrayList<Uri> uris = new ArrayList<Uri>();
			for (String file : filePaths) {
				File fileIn = new File(file);
				if (fileIn.exists()) {
					Uri u = Uri.fromFile(fileIn);
					uris.add(u);
				}
			}
			emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		}
		context.startActivity(Intent.createChooser(emailIntent, "Sent mail"));
		return true;
	}

	/**
	 * Records the upload path <id>EEKIT.xml in the database and copies the Sign folder's
	 * formEE.xml into UploadSign under that name. Line breaks are dropped during the copy, and
	 * read or write failures are ignored without setting save_failed.
	 */
	private void createDuplicateFile() {
		String temp_id = "";
		DataHelper db3 = new DataHelper(getApplicationContext());
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			temp_id = new StringBuilder().append(app.Total_Info_page_Position)
					.toString();
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
			temp_id = app.ID_FINAL_1_PAGE;
		}
		temp_filename = new StringBuilder().append(temp_id).append("EEKIT.xml")
				.toString();
		// The UploadSign folder is not created here; it must already exist for the copy to be
		// written.
		File file1 = new File("/sdcard/Sign/UploadSign/", temp_filename);
		String final_path = "/sdcard/Sign/UploadSign/" + temp_filename;
		app.PATH_XML_EE = final_path;
		db3.modifyCustomerData_PATH(temp_id, final_path, 0);
		File yourFile = new File("/sdcard/Sign/formEE.xml");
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
			try {
				if (br != null)
					br.close();
			} catch (IOException e) {
			}
		}
		String file_up = new String(text);
		byte[] data1 = new String(file_up).getBytes();
		FileOutputStream fos1;

		try {
			fos1 = new FileOutputStream(file1);
			fos1.write(data1);
			fos1.flush();
			fos1.close();
		} catch (FileNotFoundException e1) {
		} catch (IOException e) {
		}
	}

	/**
	 * A fling counts only if the vertical drift is at most 250 px and the horizontal travel and
	 * speed exceed 120 px and 200 px/s. For example, moving from x=400 to x=200 with 30 px drift
	 * at -900 px/s is a left swipe. Only the flipper's in and out animations are chosen here.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			try {
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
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
	 * The company and technician names are written to EE_info so onResume can prefill them the
	 * next time the page is shown.
	 */
	protected void onSaveInstanceState(Bundle outState) {

		SharedPreferences preferences = getSharedPreferences("EE_info", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putString("Comp_name1", Com_name.getText().toString());
		prefEditor.putString("OnsiteTech", tech_name_edt.getText().toString());

		prefEditor.commit();
		super.onSaveInstanceState(outState);
	}

	/**
	 * Runs the save off the UI thread behind a progress dialog and then triggers the action chosen
	 * in onClick.
	 */
	public class BackgroundData extends AsyncTask<String, Void, Void> {

		protected void onPreExecute() {
			CustomProgressDialog.status = "Saving...";
			CustomProgressDialog.show(EE_Survey_fillable5.this);
			super.onPreExecute();
		}

		protected void onProgressUpdate(Void... values) {
			publishProgress();
			super.onProgressUpdate(values);
		}

		/**
		 * The order matters here. The XML is written first because createDuplicateFile copies that
		 * file. The PDF is generated from the summary passed in params[0], and the database update
		 * comes last unless this save is for email.
		 */
		@Override
		protected Void doInBackground(String... params) {

			save_failed = false;
			// Section 4 values are escaped with app.replaceWithEscapeChar before being placed in
			// the value elements.
			String str_xml = "<ApplicationDataItem>"
					+ "<SectionName>ContractorInstallationVerification</SectionName>"
					+ " <SectionNumber>4</SectionNumber>"
					+ " <SectionDataItem>"
					+ " <field>TechnicianName</field>"
					+ " <subselectionvalues>"
					+ " <value>"
					+ app.replaceWithEscapeChar(tech_name_edt.getText()
							.toString())
					+ "</value>"
					+ " </subselectionvalues>"
					+ " </SectionDataItem>"
					+ " <SectionDataItem>"
					+ " <field>CompanyName</field>"
					+ " <subselectionvalues>"
					+ " <value>"
					+ app.replaceWithEscapeChar(Com_name.getText().toString())
					+ "</value>"
					+ " </subselectionvalues>"
					+ " </SectionDataItem>"
					+ " <SectionDataItem>"
					+ " <field>PrintNameandCompany</field>"
					+ " <subselectionvalues>"
					+ " <value>"
					+ app.replaceWithEscapeChar(print_com_name.getText()
							.toString())
					+ "</value>"
					+ " </subselectionvalues>"
					+ " </SectionDataItem>"
					+ " <SectionDataItem>"
					+ " <field>Date</field>"
					+ " <subselectionvalues>"
					+ " <value>"
					+ app.replaceWithEscapeChar(con_date.getText().toString())
					+ "</value>"
					+ " </subselectionvalues>"
					+ " </SectionDataItem>"
					+ " <SectionDataItem>"
					+ " <field>Time</field>"
					+ " <subselectionvalues>"
					+ " <value>"
					+ app.replaceWithEscapeChar(con_time.getText().toString())
					+ "</value>"
					+ " </subselectionvalues>"
					+ " </SectionDataItem>"
					+ " </ApplicationDataItem>";

			// The section 5 date comes from app.getDate() rather than the editable field. Its
			// closing tags for ApplicationData, Record and systemRecord end the document, so the
			// three page fragments must be appended before it in this order.
			String str_xml1 = "<ApplicationDataItem>"
					+ " <SectionName>HomeownerJobCompletionVerification</SectionName>"
					+ " <SectionNumber>5</SectionNumber>"
					+ " <SectionDataItem>"
					+ " <field>Date</field>"
					+ " <subselectionvalues>"
					+ " <value>"
					+ app.getDate()
					+ "</value>"
					+ " </subselectionvalues>"
					+ " </SectionDataItem>"
					+ " </ApplicationDataItem>"
					+ " </ApplicationData>"
					+ " </Record>" + " </systemRecord>";
			String xml_str = new StringBuilder().append(app.getTemp_formEE1())
					.append(app.getTemp_formEE2()).append(app.getTemp_formEE3())
					.append(str_xml).append(str_xml1).toString();
			WriteSettings(EE_Survey_fillable5.this, xml_str);
			createDuplicateFile();
			String generate = generatePDF(params[0]);
			// ISO-8859-1 maps each character up to 255 to one byte, so the PDF text is written
			// byte for byte.
			outputToPDFfile("form_generateEE.pdf", generate, "ISO-8859-1");

			if (!click_on_Email_btn)
				saveToDB();
			return null;
		}

		/**
		 * A failed write clears the pending action so nothing is uploaded, printed or emailed.
		 * Otherwise upload is checked first, then print, then email.
		 */
		protected void onPostExecute(Void result) {
			CustomProgressDialog.cancel(EE_Survey_fillable5.this);
			if (save_failed) {
				sync_Upload = "";
				Toast.makeText(EE_Survey_fillable5.this, "Data could not be saved",
						Toast.LENGTH_SHORT).show();
				super.onPostExecute(result);
				return;
			}
			Toast.makeText(EE_Survey_fillable5.this, "Data Saves Successfully",
					Toast.LENGTH_SHORT).show();
			if (sync_Upload.equalsIgnoreCase("UPLOAD")) {
				sync_Upload = "";
				String urlString = app.SERVER_URL;
				new UploadData().execute(urlString);
			} else if (sync_Upload.equalsIgnoreCase("PRINT")) {
				sync_Upload = "";
				printPDF();
			} else if (click_on_Email_btn) {
				emailPDF();
			}
			super.onPostExecute(result);
		}

		/**
		 * Lays out the summary on 612 x 936 point pages (8.5 x 13 inches). Each newline-separated
		 * line is drawn 26 points below the previous one, starting at y=910 on each page. Headings
		 * starting with "(" are blue and all other lines are black.
		 */
		private synchronized String generatePDF(String data) {
			String[] temp = app.split(data, "\n");

			PDFWriter mPDFWriter = new PDFWriter(612, 936);

			// Sets a green fill for the two title lines.
			mPDFWriter.addRawContent("0 1 0 rg\n");
			mPDFWriter.addText(70, 450, 20,
					"                    Home Performance EE Kit ");
			mPDFWriter.addText(205, 420, 20, "Installation Form");
			int Y = 0;
			String curr_str[];
			int len;
			boolean CREATE_NEW_PAGE = true;
			int line_count = 0;
			for (int i = 0; i < temp.length; i++) {
				if (CREATE_NEW_PAGE) {
					mPDFWriter.newPage();
					mPDFWriter.setFont("Type1", "Times-Roman");
					CREATE_NEW_PAGE = false;
					Y = 910;
					line_count = 0;
				}

				if (temp[i].startsWith("(")) {
					mPDFWriter.addRawContent("0 0 1 rg\n");
				} else {
					mPDFWriter.addRawContent("0 0 0 rg\n");
				}
				len = temp[i].length();
				// The array holds one part for lines under 100 characters and two otherwise. A
				// 99-character line stays whole, a 130-character line becomes 100+30, and a
				// 250-character line becomes 100+150, with the rest never wrapped further.
				len = len / 100;
				// A line is printed as one part, or as its first 100 characters and the rest.
				curr_str = new String[Math.min(len, 1) + 1];

				if (len < 1) {
					curr_str[0] = temp[i];

				} else {
					curr_str[0] = temp[i].substring(0, 100);

					curr_str[1] = temp[i].substring(100);

				}

				String temp_inner;
				for (int inner = 0; inner < curr_str.length; inner++) {
					temp_inner = new StringBuilder().append(curr_str[inner])
							.toString();
					// A trailing comma is removed from each drawn part.
					if (temp_inner.endsWith(",")) {
						temp_inner = temp_inner.substring(0,
								temp_inner.length() - 1);
						curr_str[inner] = new StringBuilder()
								.append(temp_inner).toString();
					}

					mPDFWriter.addText(50, Y, 11,
							new StringBuilder().append(" ")
									.append(curr_str[inner]).append(" ")
									.toString());
					Y = Y - 26;
					line_count++;
				}
				// The page break is checked only after a whole source line is drawn. 34 lines end
				// at y=910-33*26=52, and a split line can add a 35th at y=26.
				if (line_count >= 34) {
					CREATE_NEW_PAGE = true;
				}

			}
			String s = mPDFWriter.asString();
			return s;
		}

		/**
		 * Writes the same PDF bytes to the Sign folder under fileName, which print and email use,
		 * and to UploadSign as <id>EEKIT.pdf, which upLoadPDF reads. It then stores that path in
		 * the database. If the first write fails, the copy and the database update are skipped and
		 * save_failed is set.
		 */
		private synchronized void outputToPDFfile(String fileName,
				String pdfContent, String encoding) {
			String temp_id = "";
			File newFile = new File(Environment.getExternalStorageDirectory()
					.getAbsoluteFile() + "/Sign/", fileName);
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				temp_id = new StringBuilder().append(app.Total_Info_page_Position)
						.toString();
			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
				temp_id = app.ID_FINAL_1_PAGE;
			}

			File newFile_duplicate = new File(Environment
					.getExternalStorageDirectory().getAbsoluteFile()
					+ "/Sign/UploadSign/", new StringBuilder().append(temp_id)
					.append("EEKIT.pdf").toString());
			String final_path = "/sdcard/Sign/UploadSign/" + temp_id
					+ "EEKIT.pdf";
			DataHelper db1 = new DataHelper(getApplicationContext());
			try {
				FileOutputStream pdfFile = new FileOutputStream(newFile);
				pdfFile.write(pdfContent.getBytes(encoding));
				pdfFile.close();
				FileOutputStream pdfFile_duplicate = new FileOutputStream(
						newFile_duplicate);
				pdfFile_duplicate.write(pdfContent.getBytes(encoding));
				pdfFile_duplicate.close();
				db1.modifyCustomerData_PATH_FOR_PDF(temp_id, final_path);

			} catch (FileNotFoundException e) {
				save_failed = true;
			} catch (IOException e) {
				save_failed = true;
			}
		}
	}

	/**
	 * Posts the XML, the PDF and each stored signature image. Only if every request returns 200
	 * does it remove the local files and the database record and go home. Otherwise the record
	 * stays marked "Sync Pending".
	 */
	public class UploadData extends AsyncTask<String, Void, Void> {

		int sts_code1 = 0;
		int sts_code2 = 0;
		int sts_code3 = 0;
		int counter = 0;
		int sts_code_final = 0;

		protected void onPreExecute() {
			CustomProgressDialog.status = "Uploading...";
			CustomProgressDialog.show(EE_Survey_fillable5.this);
			super.onPreExecute();
		}

		protected void onProgressUpdate(Void... values) {
			publishProgress();
			super.onProgressUpdate(values);
		}

		@Override
		protected Void doInBackground(String... params) {

			// sts_code1 becomes the sum of the XML and PDF status codes, 400 when both return 200.
			sts_code1 = upLoadFile(params[0], "formEE.xml");
			int code = upLoadPDF(params[0], ".pdf");
			sts_code1 = sts_code1 + code;
			for (int i = 0; i < 2; i++) {
				switch (i) {
				case 0:
					// For a new form, a signature captured this session marks its image as stored;
					// reopened records rely on the flags read in onResume.
					if (!app.from_Screen
							.equalsIgnoreCase("CustomerRecActivity")) {
						if (sign1) {
							save_img1 = "T";
						}
					}
					if (save_img1.equalsIgnoreCase("T")) {
						// counter counts the image uploads attempted; only the case of both images
						// leads to deletion.
						counter++;
						sts_code2 = upLoadImage(params[0], "Customer.jpg");
					}
					break;
				case 1:
					if (!app.from_Screen
							.equalsIgnoreCase("CustomerRecActivity")) {
						if (sign2) {
							save_img2 = "T";
						}
					}
					if (save_img2.equalsIgnoreCase("T")) {
						counter++;
						sts_code3 = upLoadImage(params[0], "Contractor.jpg");
					}
					break;
				}
			}

			switch (counter) {
			case 2:
				sts_code_final = sts_code1 + sts_code2 + sts_code3;
				// 200+200+200+200 gives 800. Together with the separate checks on the PDF and both
				// images, this also requires the XML upload to have returned 200.
				if (sts_code_final == 800 && code == 200 && sts_code2 == 200 && sts_code3 == 200) {
					deleteSDCARDFiles();
					deleteRecord();
				}
				break;
			}
			return null;
		}

		/**
		 * Clears app.sign so a later onResume does not refresh a slot from this upload session.
		 */
		protected void onPostExecute(Void result) {
			CustomProgressDialog.cancel(EE_Survey_fillable5.this);
			app.sign = "";
			super.onPostExecute(result);
		}

	}
}
