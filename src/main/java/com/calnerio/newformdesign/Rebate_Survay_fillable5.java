/*
 * Final page of a multi-page rebate form: it collects account, name, date and signature fields,
 * and on save, upload, print or email it rebuilds the whole application from text and XML
 * fragments held by the shared FormApp object. storeData writes a page string with signature flags
 * into the local database and starts BackgroundData, which renders a PDF, writes Rebate.xml and
 * copies both into Sign/UploadSign under the record id. When that task ends it starts UploadData,
 * opens the print screen or opens an email chooser, as chosen by sync_Upload and
 * click_on_Email_btn set in onClick. app.from_Screen decides whether the record id comes from
 * Total_Info_page_Position (a saved record being edited) or ID_FINAL_1_PAGE (a new form), and
 * every save, delete and upload step branches on it.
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
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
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

public class Rebate_Survay_fillable5 extends Activity implements
		android.view.View.OnClickListener {

	/**
	 * Fling thresholds used by MyGestureDetector: a horizontal swipe must travel more than 120
	 * pixels, drift vertically no more than 250 and move faster than 200 pixels per second.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	ImageView uploadButton;
	Button saveButton, printButton, emailButton;
	AttributesImpl atts;
	TransformerHandler xmlHandler;
	/**
	 * True once a homeowner or contractor signature is known to exist; save and upload refuse to
	 * proceed unless both are true.
	 */
	boolean sign1 = false, sign2 = false;
	LocationManager locman;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	String ressult = "";
	String rec_id = "";
	String temp_filename = "";
	/**
	 * Per-signature flags "T" or "F", read back from a saved record in onResume or forced to "T"
	 * when a signature is present; storeData and UploadData treat "T" as a signature to be saved
	 * or sent.
	 */
	String save_img1 = "";
	String save_img2 = "";
	/**
	 * Selects what BackgroundData.onPostExecute does after saving: "UPLOAD" starts UploadData,
	 * "PRINT" opens the print screen, and an empty value leaves the choice to click_on_Email_btn.
	 */
	String sync_Upload = "";
	/**
	 * Set by BackgroundData once the XML write step has run; the upload branch requires it and
	 * clears it again.
	 */
	boolean isXMLFinish = false;
	SharedPreferences settings_new = null;
	private String server_status = "";
	/**
	 * Captured once in onCreate and sent as the APPDATE header on every upload request from this
	 * screen.
	 */
	String DATE_TIME = "";
	FormApp app;
	ViewFlipper viewFlipper;
	ImageView img1, img2;
	private ImageView goBtn;
	boolean click_on_Email_btn = false;
	EditText ed1,ed2,ed3, ed4, ed5;
	Button btn_cr_customer_signature, btn_cr_customer_takeimage, btn_cr_contractor_signature, btn_cr_contractor_takeimage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rebateform5);
		locman = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		app = (FormApp) getApplicationContext();
		
		goBtn = (ImageView) findViewById(R.id.gohome_btn);
		goBtn.setOnClickListener(this);
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper_rbt5);
		
		ed1 = (EditText) findViewById(R.id.rbt_acno);
		ed2 = (EditText) findViewById(R.id.rbtCustomername_Edt);
		ed3 = (EditText) findViewById(R.id.Tech_Date_Edt1);
		ed4 = (EditText) findViewById(R.id.Tech_Date_Edt2);
		ed5 = (EditText) findViewById(R.id.Contrator_Name_Edt);
		

		saveButton = (Button) findViewById(R.id.RBTSave_btn);
		saveButton.setOnClickListener(this);

		uploadButton = (ImageView) findViewById(R.id.RBTupload_btn);
		uploadButton.setOnClickListener(this);

		
		emailButton = (Button) findViewById(R.id.RBTemail_btn);
		emailButton.setOnClickListener(this);
		printButton = (Button) findViewById(R.id.RBTprint_btn_form);
		printButton.setOnClickListener(this);
		// dispatchTouchEvent feeds every touch to this detector before normal dispatch;
		// gestureListener wraps the same detector.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		img1 = (ImageView) findViewById(R.id.Rbt_Cus_sign);
		img1.setOnClickListener(this);
		img2 = (ImageView) findViewById(R.id.Rbt_Con_sign);
		img2.setOnClickListener(this);
		// App date and time strings joined with no separator.
		DATE_TIME = app.getDate() + app.getTime();

		// The four signature and picture buttons from the layout are hidden, so signatures are
		// captured by tapping the two signature image views.
		btn_cr_customer_signature = (Button) findViewById(R.id.btn_cr_customer_signature);
		btn_cr_customer_signature.setVisibility(View.GONE);
		btn_cr_customer_takeimage = (Button) findViewById(R.id.btn_cr_customer_picture);
		btn_cr_customer_takeimage.setVisibility(View.GONE);
		btn_cr_contractor_signature = (Button) findViewById(R.id.btn_cr_contractor_signature);
		btn_cr_contractor_signature.setVisibility(View.GONE);
		btn_cr_contractor_takeimage = (Button) findViewById(R.id.btn_cr_contractor_picture);
		btn_cr_contractor_takeimage.setVisibility(View.GONE);
		
	}

	public void onClick(View v) {
		Intent mainIntent;
		switch (v.getId()) {
		case R.id.gohome_btn:
			goHome();
			break;
		case R.id.Rbt_Cus_sign:
			// Signature capture needs GPS enabled; sign1 records whether a homeowner bitmap
			// already existed before the capture screen opens, and app.sign tells onResume which
			// slot the new signature fills.
			if (locman.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				sign1 = app.getHomeowner() != null;
				app.sign = "HOMEOWNER";
				mainIntent = new Intent(Rebate_Survay_fillable5.this,
						CreateGestureActivity.class);
				startActivity(mainIntent);
			} else {
				showAlert("Please enable the GPS");
			}
			break;
		case R.id.Rbt_Con_sign:
			if (locman.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				sign2 = app.getContractor() != null;
				app.sign = "CONTRACTOR";
				mainIntent = new Intent(Rebate_Survay_fillable5.this,
						CreateGestureActivity.class);
				startActivity(mainIntent);
			} else {
				showAlert("Please enable the GPS");
			}
			break;
		case R.id.RBTupload_btn:
			click_on_Email_btn = false;
			// When editing a saved record, the flags restored in onResume count as existing
			// signatures, so a record saved with both signatures can be uploaded without
			// re-signing.
			if (app.from_Screen
					.equalsIgnoreCase("CustomerRecActivity")) {
				if (save_img1.equalsIgnoreCase("T")) {
					sign1 = true;
				}
				if (save_img2.equalsIgnoreCase("T")) {
					sign2 = true;
				}
			}
			// Upload proceeds only when the SERVER_CHK preference ServerStatus is "Y"; with any
			// other value nothing happens and no message is shown.
			if (sign1 && sign2) {
				settings_new = getSharedPreferences("SERVER_CHK",
						MODE_PRIVATE);
				server_status = settings_new.getString("ServerStatus", "N");
				if (server_status.equalsIgnoreCase("Y")) {
					// The three earlier pages' info strings are joined by newlines into ressult;
					// storeData("") then saves the record and, because sync_Upload is "UPLOAD",
					// BackgroundData chains into UploadData.
					StringBuilder temp = new StringBuilder();
					temp.append(app.getRebateform1_info() + "\n");
					temp.append(app.getRebateform2_info() + "\n");
					
					temp.append(app.getRbtform3_info());
					
					String str = new String(temp);
					ressult = str;
					sync_Upload = "UPLOAD";
					storeData("");
				}
			} else {
				showAlert("Please add the signature");
			}
			break;
		case R.id.RBTSave_btn:
			click_on_Email_btn = false;
			if (app.from_Screen
					.equalsIgnoreCase("CustomerRecActivity")) {
				if (save_img1.equalsIgnoreCase("T")) {
					sign1 = true;
				}
				if (save_img2.equalsIgnoreCase("T")) {
					sign2 = true;
				}
			}
			if (sign1 && sign2) {
				sync_Upload = "";
				storeData("");
			} else {
				showAlert("Please add the signature");
			}
			break;
		// Print and email skip the signature check but still save first, so the PDF they use is
		// regenerated from the current fields.
		case R.id.RBTprint_btn_form:
			click_on_Email_btn = false;
			sync_Upload = "PRINT";
			storeData("");
			break;
		case R.id.RBTemail_btn:
			// Email also saves, but with this flag set storeData leaves the database record
			// untouched and BackgroundData ends by opening the email chooser.
			click_on_Email_btn = true;
			sync_Upload = "";
			storeData("");
			break;
		default:
			break;
		}
	}

	private void printPDF() {
		// Expects the PDF that outputToPDFfile writes as Sign/RebateForm_generate.pdf; printPDF is
		// called only from BackgroundData.onPostExecute, after that write.
		File pdfForPrint = new File("/sdcard/Sign/RebateForm_generate.pdf");
		Uri docUri = Uri.fromFile(pdfForPrint);
		Intent printIntent = new Intent(Rebate_Survay_fillable5.this,
				PrintDialogActivity.class);
		printIntent.setDataAndType(docUri, "application/pdf");
		printIntent.putExtra("title", "Customer Rebate Form");
		startActivity(printIntent);
	}

	private void emailPDF() {
		List<String> arr = new ArrayList<String>();
		// Recipient, CC and BCC each hold a single empty string; the attachment list carries only
		// the generated PDF.
		String[] emailto = {""};//to whom to send mail
		String[] cc = {""};
		String[] bcc = {""};
		try {
			arr.add("/sdcard/Sign/RebateForm_generate.pdf");
		} catch (Exception e) {
			Log.e("MailApp", "Could not send email", e);
		}
		sendEmailWithMultipleAttachments(Rebate_Survay_fillable5.this, 
				emailto, cc, bcc,
					"Home Performance Rebate Application", "",arr);
	}

	/**
	 * Non-cancelable dialog whose single OK button only dismisses it.
	 */
	private void showAlert(String message) {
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

	public boolean isNetworkAvailable() {
		// Reports true only for a connected Wi-Fi network; mobile data counts as unavailable.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
	}

	/**
	 * Persists the form and starts BackgroundData. The saved string is page1 + "##PAGE##" + page2
	 * + "##PAGE##" + page3 + "##PAGE##" + two flag characters, e.g. ending "##PAGE##TF" when only
	 * the homeowner signed; onResume splits on the same marker and reads the flags from the fourth
	 * piece.
	 */
	private synchronized void storeData(String option) {
		
		SharedPreferences settings = getSharedPreferences("Rebate_info", MODE_PRIVATE);
		String tech_name = settings.getString("ContractorName", "");
		
		StringBuilder temp = new StringBuilder();
		temp.append(app.getRebateform1_page_info() + "##PAGE##");
		temp.append(app.getRebateform2_page_info() + "##PAGE##");
		
		temp.append(app.getRbtform3_page_info() + "##PAGE##");
		
		
		// Restored flags from a saved record count as signatures here too, so re-saving an edited
		// record keeps "T" even when no new bitmap was drawn this session.
		if (save_img1.equalsIgnoreCase("T")) {
			sign1 = true;
		}
		if (save_img2.equalsIgnoreCase("T")) {
			sign2 = true;
		}
		String bitmp1 = "";
		String bitmp2 = "";
		if (sign1) {
			bitmp1 = "T";
		} else {
			bitmp1 = "F";
		}
		if (sign2) {
			bitmp2 = "T";
		} else {
			bitmp2 = "F";
		}
		temp.append(bitmp1 + bitmp2);
		String str = new String(temp);
		
		DataHelper db = new DataHelper(getApplicationContext());
		// Email never writes the database; otherwise an edited record is rewritten under
		// Total_Info_page_Position and a new form under ID_FINAL_1_PAGE, both marked "Sync
		// Pending", and rec_id is set to that id.
		if (app.from_Screen
				.equalsIgnoreCase("CustomerRecActivity")
				&& !click_on_Email_btn) {
			// The lookup receives the position minus one while modifyCustomerData receives the
			// position itself.
			db.getSelectedRecData(app.Total_Info_page_Position - 1);
			db.modifyCustomerData(
					String.valueOf(app.Total_Info_page_Position),
					app.fullname, tech_name, app.getDate(), str,
					"Sync Pending");
			rec_id = String.valueOf(app.Total_Info_page_Position);
		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")
				&& !click_on_Email_btn) {
			int id = db.getCurrentIndex();
			db.getSelectedRecData(id);
			// Exceptions from loading all records and reading the last ID are swallowed, so the
			// update below still runs.
			try {
				db.getAllRecData();
				String s = app
						.getID_Field().get(
								app.getID_Field().size() - 1);
			} catch (Exception e) {
			}
			db.modifyCustomerData(
					String.valueOf(app.ID_FINAL_1_PAGE),
					app.fullname, tech_name, app.getDate(), str,
					"Sync Pending");
			rec_id = app.ID_FINAL_1_PAGE;
		}
		// Every call in this class passes an empty option, so the background save always starts
		// here.
		if (!option.equalsIgnoreCase("GOHOME")) {
			BackgroundData bb = new BackgroundData();
			bb.execute();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onResume() {
		// The upload button is enabled only when ServerStatus is "Y" and the app network status is
		// not "Not connected"; "N" disables it, and any other value leaves the button as it was.
		settings_new = getSharedPreferences("SERVER_CHK", MODE_PRIVATE);
		server_status = settings_new.getString("ServerStatus", "N");
		if (server_status.equalsIgnoreCase("Y")) {
			if (app.getNetwrk_status().equalsIgnoreCase(
					"Not connected")) {
				uploadButton.setBackgroundResource(R.drawable.upload_d);
				uploadButton.setEnabled(false);
				uploadButton.setSoundEffectsEnabled(false);
			} else {
				uploadButton.setBackgroundResource(R.drawable.upload);
				uploadButton.setEnabled(true);
				uploadButton.setSoundEffectsEnabled(true);
			}
		} else if (server_status.equalsIgnoreCase("N")) {
			uploadButton.setBackgroundResource(R.drawable.upload_d);
			uploadButton.setEnabled(false);
			uploadButton.setSoundEffectsEnabled(false);
		}
		try {
			if (app.from_Screen
					.equalsIgnoreCase("CustomerRecActivity")) {
				// Restores the signature flags from the stored page string: for
				// "p1##PAGE##p2##PAGE##p3##PAGE##TF" the fourth piece is "TF", giving save_img1
				// "T" and save_img2 "F". A fourth piece shorter than two characters throws into
				// the catch below, which skips the rest of this block.
				String info[] = app.split(app.Total_Final_page_Temp,
						"##PAGE##");
				if (info.length > 3) {
					String temp = info[3];
					String str1 = new StringBuilder().append(temp.charAt(0))
							.toString();
					String str2 = new StringBuilder().append(temp.charAt(1))
							.toString();
					save_img1 = str1;
					save_img2 = str2;
				}

				// A signature captured this session or held in FormApp overrides a stored "F".
				if (sign1 || app.getHomeowner() != null) {
					save_img1 = "T";
				}
				if (sign2 || app.getContractor() != null) {
					save_img2 = "T";
				}
				// Saved signatures are shown from Sign/Customer.jpg and Sign/Contractor.jpg on
				// external storage, the same files UploadData sends.
				if (save_img1.equalsIgnoreCase("T")) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(Environment
									.getExternalStorageDirectory()
									.getAbsolutePath()
									+ "/Sign/" + "Customer.jpg");
					img1.setBackgroundColor(Color.BLACK);
					img1.setImageBitmap(bitmap);
				}
				if (save_img2.equalsIgnoreCase("T")) {
					Bitmap bitmap1 = BitmapFactory.decodeFile(Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/Sign/" + "Contractor.jpg");
					img2.setBackgroundColor(Color.BLACK);
					img2.setImageBitmap(bitmap1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For a new form only the slot named by app.sign is refreshed here; the block further down
		// shows any held bitmap regardless.
		if (!app.from_Screen
				.equalsIgnoreCase("CustomerRecActivity")) {
			if (app.sign.equalsIgnoreCase("HOMEOWNER")) {
				if (app.getHomeowner() != null) {
					img1.setBackgroundColor(Color.BLACK);
					img1.setImageBitmap(app.getHomeowner());
				}
			} else if (app.sign.equalsIgnoreCase("CONTRACTOR")) {
				if (app.getContractor() != null) {
					img2.setBackgroundColor(Color.BLACK);
					img2.setImageBitmap(app.getContractor());
				}
			}
		}
		// Fields are refilled from the Rebate_info preferences written in onSaveInstanceState;
		// both date fields are reset to the app date on every resume, replacing any edit.
		SharedPreferences settings = getSharedPreferences("Rebate_info", MODE_PRIVATE);
		ed1.setText(settings.getString("AccountNo", ""));
		ed2.setText(settings.getString("CustomerName", ""));
		ed5.setText(settings.getString("ContractorName", ""));
		ed3.setText(app.getDate() + "");
		ed4.setText(app.getDate() + "");

		// Any bitmap held in FormApp marks its signature as present, which is what lets save and
		// upload pass after returning from CreateGestureActivity.
		if (app.getHomeowner() != null) {
			img1.setBackgroundColor(Color.BLACK);
			img1.setImageBitmap(app.getHomeowner());
			sign1 = true;
		}
		if (app.getContractor() != null) {
			img2.setBackgroundColor(Color.BLACK);
			img2.setImageBitmap(app.getContractor());
			sign2 = true;
		}
		super.onResume();
	}

	public void goHome() {
		// CLEAR_TOP brings back an existing MainActivity and finishes the activities above it,
		// this one included.
		Intent intent = new Intent(getApplicationContext(),
				MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A fling is consumed here before any view sees it; all other touches go through normal
		// dispatch.
		if (gestureDetector.onTouchEvent(ev))
			return true;
		else
			return super.dispatchTouchEvent(ev);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			try {

				// Example: a drag from x=400 to x=250 (150 > 120) with horizontal velocity 300 and
				// vertical drift under 250 counts as a left swipe; vertical movement over 250
				// rejects the fling.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// A left swipe sets the slide-left animation pair and a right swipe the
				// slide-right pair, both returning true so the touch is consumed; an exception,
				// such as from a null start event, falls through to false.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);

					return true;
				}

				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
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
	 * Runs after a fully successful upload: deletes each path DataHelper.pathInfo stores for the
	 * record, then every plain file directly inside Sign, such as Rebate.xml, the generated PDF
	 * and the signature JPEGs; the second loop skips subfolders like UploadSign.
	 */
	private void deleteSDCARDFiles() {
		String del_id = "";

		if (app.from_Screen
				.equalsIgnoreCase("CustomerRecActivity")) {
			del_id = String.valueOf(app.Total_Info_page_Position);
		} else if (app.from_Screen
				.equalsIgnoreCase("MainActivity")) {
			del_id = app.ID_FINAL_1_PAGE;
		}
		DataHelper db = new DataHelper(getApplicationContext());
		ArrayList<String> del_list_id = db.pathInfo(del_id);
		int i = 0;
		for (i = 0; i < del_list_id.size(); i++) {
			File file = new File(del_list_id.get(i));
			file.delete();
		}
		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Sign/");

		File file_name_to_del[] = folder.listFiles();
		for (int h = 0; h < file_name_to_del.length; h++) {

			if (!file_name_to_del[h].isDirectory()) {
				file_name_to_del[h].delete();
			}
		}

	}

	/**
	 * Removes the uploaded record and returns to MainActivity. A new form takes its id from the
	 * last entry of app.getID_Field() after getAllRecData, parsed as an int, so a non-numeric id
	 * throws NumberFormatException here.
	 */
	private synchronized void deleteRecord() {
		if (app.from_Screen
				.equalsIgnoreCase("CustomerRecActivity")) {
			int temp_ID = app.Total_Info_page_Position;
			
			new DataHelper(getApplicationContext())
					.removeDBEntry(temp_ID);
		} else if (app.from_Screen
				.equalsIgnoreCase("MainActivity")) {

			DataHelper db = new DataHelper(this);
			db.getAllRecData();
			String IDDDD = app.getID_Field().get(
					app.getID_Field().size() - 1);
			int temp_ID = Integer.parseInt(IDDDD);
			
			new DataHelper(getApplicationContext())
					.removeDBEntry(temp_ID);
		}
		goHome();
	}

	/**
	 * Sends Rebate.xml as a Base64 form field named "image" in a POST, with record metadata in
	 * headers, and returns the HTTP status, or 0 when the file can't be read or any exception
	 * occurs. It also resets rec_id, which upLoadPDF and upLoadImage send afterwards, so
	 * UploadData calls it first.
	 */
	private synchronized int upLoadFile(String urString, String filename) {
		int status_code = 0;
		try {

			if (app.from_Screen
					.equalsIgnoreCase("CustomerRecActivity")) {
				rec_id = String.valueOf(app.Total_Info_page_Position);
			} else if (app.from_Screen
					.equalsIgnoreCase("MainActivity")) {
				DataHelper db = new DataHelper(
						getApplicationContext());
				int id = db.getCurrentIndex();
				// For a new form the record id is the database's current index plus one, e.g.
				// index 7 sends "8".
				rec_id = String.valueOf(id + 1);
			}
			HttpResponse response;
			File yourFile = new File("/sdcard/Sign/Rebate.xml");
			StringBuilder text = new StringBuilder();
			BufferedReader br = null;
			try {

				br = new BufferedReader(new FileReader(yourFile));
				String line;

				// readLine drops line breaks, so the uploaded XML text is one unbroken line.
				while ((line = br.readLine()) != null) {
					text.append(line);

				}
			} catch (Exception e) {
				return status_code;
			} finally {
				if (br != null)
					br.close();
			}
			// The text is turned into bytes with the platform default charset before Base64
			// encoding.
			String image_str = Base64.encodeBytes((new String(text))
					.getBytes());

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(urString);
			httppost.setHeader("ImageName", filename);
			httppost.setHeader("platform", "android");
			httppost.setHeader("macid", app.getMAC_ID());
			httppost.setHeader("recid", rec_id);
			httppost.setHeader("formname", "CR");
			httppost.setHeader("APPDATE", DATE_TIME);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			response = httpclient.execute(httppost);
			convertResponseToString(response);
			status_code = response.getStatusLine().getStatusCode();
			System.out.println(":fileeeeeeeeee:::"
					+ status_code);
		} catch (Exception e) {
		}
		return status_code;
	}

	/**
	 * Reads Sign/UploadSign/<id>CR.pdf in 10 KB chunks and posts it Base64-encoded without line
	 * wraps, with ImageName set to ".pdf". Returns 0 if the file is missing or the request fails.
	 */
	private synchronized int upLoadPDF(String urString, String filename) {
		int stats_code = 0;
		try {
			String temp_id="";
			if (app.from_Screen
					.equalsIgnoreCase("CustomerRecActivity")) {
				temp_id = String.valueOf(app.Total_Info_page_Position);
			} else if (app.from_Screen
					.equalsIgnoreCase("MainActivity")) {
				temp_id = app.ID_FINAL_1_PAGE;
			}
			String final_path = "/sdcard/Sign/UploadSign/" + temp_id + "CR" + ".pdf";
			File yourFile = new File(final_path);
			FileInputStream fis = new FileInputStream(yourFile);
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[10240];
			try {
				// Reading stops at the first call that returns 0 or -1.
				for (int read = fis.read(buffer); read > 0; read = fis.read(buffer)) {
					arrayOutputStream.write(buffer, 0, read);
				}
			} finally {
				fis.close();
			}
			byte[] byteArray = arrayOutputStream.toByteArray();
			String image_str = android.util.Base64.encodeToString(byteArray, android.util.Base64.NO_WRAP);
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(urString);
			httppost.setHeader("ImageName", filename);
			httppost.setHeader("platform", "android");
			httppost.setHeader("macid", app.getMAC_ID());
			httppost.setHeader("recid", rec_id);
			httppost.setHeader("formname", "CR");
			httppost.setHeader("APPDATE", DATE_TIME);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			convertResponseToString(response);
			stats_code = response.getStatusLine().getStatusCode();
		} catch (Exception e) {
		}
		return stats_code;
	}

	/**
	 * Decodes Sign/<filename> from external storage, re-encodes it as JPEG at quality 90 and posts
	 * it Base64-encoded; a missing or undecodable file gives a null bitmap and a status of 0
	 * without any request.
	 */
	private synchronized int upLoadImage(String urlString, String filename) {
		int status_code = 0;
		Bitmap bitmap = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/Sign/"
				+ filename);
		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			byte[] byte_arr = stream.toByteArray();
			String image_str = Base64.encodeBytes(byte_arr);
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(urlString);
				httppost.setHeader("ImageName", filename);
				httppost.setHeader("platform", "android");
				httppost.setHeader("macid", app.getMAC_ID());
				httppost.setHeader("recid", rec_id);
				httppost.setHeader("formname", "CR");
				httppost.setHeader("APPDATE", DATE_TIME);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				convertResponseToString(response);
				status_code = response.getStatusLine().getStatusCode();
				System.out.println("the_string_responseCR image::::-->>"
						+ status_code);
			} catch (Exception e) {
			}
		}
		return status_code;
	}

	/**
	 * Reads the whole stream line by line, ending each line with "\n", and always closes the
	 * stream; on an IOException it logs and returns what was read so far.
	 */
	public static String convertStreamToString(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				4096);

		String line;

		StringBuilder sb = new StringBuilder();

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
	 * Reads the response body in 512-byte chunks only when the entity reports a length; with an
	 * unknown length (-1) it returns "" and leaves the body unread.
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
	 * Builds an ACTION_SEND_MULTIPLE intent of type message/rfc822 and shows a chooser. Paths that
	 * don't exist are dropped without notice, so the attachment list may be empty; the method
	 * always returns true once the chooser starts.
	 */
	public boolean sendEmailWithMultipleAttachments(Context context,
			String[] emailTo, String[] emailCC, String[] emailBCC,
			String subject, String emailBody, List<String> filePaths)
			throws ActivityNotFoundException {
		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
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
		context.startActivity(Intent
				.createChooser(emailIntent, "Sent mail"));

		return true;
	}

	/**
	 * Copies Sign/Rebate.xml to Sign/UploadSign/<id>CR.xml, with id chosen by from_Screen, and
	 * records that path in the database and in app.PATH_XML_CR. Read and write failures are
	 * swallowed, so an unreadable source yields an empty copy.
	 */
	private void createDuplicateFile() {
		String filename = "";
		String temp_id = "";
		DataHelper db = new DataHelper(getApplicationContext());
		if (app.from_Screen
				.equalsIgnoreCase("CustomerRecActivity")) {
			temp_id = String.valueOf(app.Total_Info_page_Position);
		} else if (app.from_Screen
				.equalsIgnoreCase("MainActivity")) {
			temp_id = app.ID_FINAL_1_PAGE;
		}
		temp_filename = temp_id + "CR" + ".xml";
		filename = temp_filename;
		File file1 = new File("/sdcard/Sign/UploadSign/", filename);
		String final_path = "/sdcard/Sign/UploadSign/" + filename;
		app.PATH_XML_CR = final_path;
		new DataHelper(getApplicationContext())
				.modifyCustomerData_PATH(temp_id, final_path, 0);
		File yourFile = new File("/sdcard/Sign/Rebate.xml");
		StringBuilder text = new StringBuilder();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(yourFile));
			String line;
			// As in upLoadFile, readLine drops the line breaks.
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
		byte[] data1 = (new String(file_up)).getBytes();
		try {
			FileOutputStream fos1 = new FileOutputStream(file1);
			fos1.write(data1);
			fos1.flush();
			fos1.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Runs after a save and posts the XML, the PDF and each flagged signature image to the server
	 * URL passed as the first parameter. Local files and the database record are removed only when
	 * exactly two images were sent and all four requests returned 200.
	 */
	public class UploadData extends AsyncTask<String, Void, Void> {
		int sts_code1 = 0, sts_code2 = 0, sts_code3 = 0, counter = 0, sts_code_final = 0;

		protected void onPreExecute() {
			CustomProgressDialog.status = "Uploading...";
			CustomProgressDialog.show(Rebate_Survay_fillable5.this);
			super.onPreExecute();
		}

		protected void onProgressUpdate(Void... values) {
			publishProgress();
			super.onProgressUpdate(values);
		}

		protected Void doInBackground(String... params) {
			sts_code1 = upLoadFile(params[0], "Rebate.xml");
			// code is kept separately so the PDF's own status can be checked below; sts_code1
			// becomes the sum of the XML and PDF statuses.
			int code=upLoadPDF(params[0],".pdf");
			sts_code1=sts_code1+code;
			for (int i = 0; i < 2; i++) {
				switch (i) {
				case 0:
					// For a new form, a signature drawn this session marks its image for upload;
					// an edited record relies on the flags restored in onResume.
					if (!app.from_Screen
							.equalsIgnoreCase("CustomerRecActivity")) {
						if (sign1) {
							save_img1 = "T";
						}
					}
					if (save_img1.equalsIgnoreCase("T")) {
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
				// 800 is four responses of 200; with the PDF and both images at 200 the sum also
				// forces the XML request to have returned 200. A failed request (status 0) or any
				// other code keeps the files and the record.
				if (sts_code_final == 800 && code == 200 && sts_code2 == 200 && sts_code3 == 200) {
					
					deleteSDCARDFiles();
					deleteRecord();
				}
				break;
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			CustomProgressDialog.cancel(Rebate_Survay_fillable5.this);
			// Clearing app.sign means neither the HOMEOWNER nor the CONTRACTOR branch in onResume
			// matches on the next resume.
			app.sign = "";
			super.onPostExecute(result);
		}
	}

	/**
	 * Saves account number, customer name and contractor name to Rebate_info so onResume can
	 * refill them and storeData can read the contractor name.
	 */
	protected void onSaveInstanceState(Bundle outState) {


		SharedPreferences preferences = getSharedPreferences(
				"Rebate_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putString("AccountNo", ed1.getText().toString());
		prefEditor.putString("CustomerName", ed2.getText().toString());
		prefEditor.putString("ContractorName", ed5.getText().toString());

		prefEditor.commit();
		super.onSaveInstanceState(outState);
	}

	/**
	 * Builds the final application in two forms off the UI thread: a plain-text summary rendered
	 * to a PDF, and an XML document made of the stored fragments of the earlier pages plus
	 * sections 4 and 5 from this screen.
	 */
	public class BackgroundData extends AsyncTask<String, Void, Void> {
		protected void onPreExecute() {
			CustomProgressDialog.status = "Saving...";
			CustomProgressDialog.show(Rebate_Survay_fillable5.this);
			super.onPreExecute();
		}

		protected void onProgressUpdate(Void... values) {
			publishProgress();
			super.onProgressUpdate(values);
		}

		protected Void doInBackground(String... params) {
			
			StringBuilder sec_12=new StringBuilder();
			sec_12.append("Customer Account Number = " + ed1.getText().toString()
					+ "\n");
			sec_12.append("Customer(Print Name) = " + ed2.getText().toString()
					+ "\n");
			sec_12.append("Date = " + ed3.getText().toString()
					+ "\n");
			String sec_12_str = new String(sec_12);
			
			StringBuilder sec_13=new StringBuilder();
			sec_13.append("Contractor Print Name = " + ed5.getText().toString()
					+ "\n");
			sec_13.append("Date = " + ed4.getText().toString());
			String sec_13_str = new String(sec_13);
			
			StringBuilder temp = new StringBuilder();
			// Lines starting with "(" are section headings, which generatePDF draws in blue.
			temp.append("(1). Customer Information\n");
			temp.append(app.getRebateform1_info() + "\n");
			temp.append("(2). Contractor Information\n");
			temp.append(app.getRebateform2_info() + "\n");
				
			temp.append("(3). Home Performance Measures \n");
			
			temp.append(app.getRbtform3_info() + "\n");
			
			temp.append("(4). Customer Signature \n");
			temp.append(sec_12_str + "\n");
			temp.append("(5). Contractor Signature \n");
			temp.append(sec_13_str);
			
		
			String str = new String(temp);
			String generate = generatePDF(str);
			outputToPDFfile("RebateForm_generate.pdf", generate, "ISO-8859-1");
			
			// Field values pass through app.replaceWithEscapeChar before insertion; str1_xml ends
			// with closing tags for ApplicationData, Record and systemRecord, which the earlier
			// fragments must open for the result to be well formed.
			String str_xml="<ApplicationDataItem><SectionName>HomeOwnerVerification</SectionName> <SectionNumber>4</SectionNumber> <SectionDataItem> <field>CustomerAccountNumber</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(ed1.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>CustomerPrintName</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(ed2.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>Date</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(ed3.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";
			String str1_xml="<ApplicationDataItem><SectionName>ContractorInstallationVerification</SectionName> <SectionNumber>5</SectionNumber> <SectionDataItem> <field>Date</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(ed4.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>ContractorPrintName</field> <subselectionvalues> <value>"
					+ app.replaceWithEscapeChar(ed5.getText().toString())
					+ "</value> </subselectionvalues> </SectionDataItem> </ApplicationDataItem> </ApplicationData> </Record> </systemRecord>";
			
			

			// Order matters: page fragments 1 to 3, then section 4, then section 5 with the
			// closing tags.
			String xml_str = app.getTemp_formRBT1() + app.getTemp_formRBT2() + app.getTemp_formRBT3()+ str_xml + str1_xml;
			// Rebate.xml must be written before createDuplicateFile copies it; isXMLFinish marks
			// that the write step ran.
			WriteSettings(Rebate_Survay_fillable5.this, xml_str);
			isXMLFinish = true;
			createDuplicateFile();

			return null;
		}

		protected void onPostExecute(Void result) {
			CustomProgressDialog.cancel(Rebate_Survay_fillable5.this);
			Toast.makeText(Rebate_Survay_fillable5.this,
					"Data Saves Successfully", Toast.LENGTH_SHORT).show();
			// Upload needs both the UPLOAD request and a finished XML write; the upload and print
			// branches reset sync_Upload so a later plain save does not repeat them.
			if (sync_Upload.equalsIgnoreCase("UPLOAD") && isXMLFinish) {
				sync_Upload = "";
				isXMLFinish = false;
				String urlString = app.SERVER_URL;
				UploadData ud = new UploadData();
				ud.execute(urlString);
			} else if (sync_Upload.equalsIgnoreCase("PRINT")) {
				sync_Upload = "";
				printPDF();
			} else if (click_on_Email_btn) {
				emailPDF();
			}
			super.onPostExecute(result);
		}

		public void WriteSettings_Local(Context context, String data) {
			FileOutputStream fOut = null;
			OutputStreamWriter osw = null;
			try {
				fOut = openFileOutput("Rebate.xml", MODE_PRIVATE);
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
		 * Writes to Sign/Rebate.xml when the Sign folder exists, otherwise to Rebate.xml at the
		 * external storage root; write errors are swallowed.
		 */
		public synchronized void WriteSettings(Context context, String data) {
			String filename = "Rebate.xml";
			File file;
			File folder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Sign/");
			if (folder.exists()) {
				file = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/Sign/", filename);
			} else {
				file = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath(), filename);
			}
			byte[] data1 = (new String(data)).getBytes();
			try {
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(data1);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}

		/**
		 * Lays the text out on 612 by 936 point pages in 11-point Times-Roman. Each page starts at
		 * Y=910 and each printed line moves down 26 points; a new page begins once 34 or more
		 * lines are on the page, checked after each input line, e.g. the 34th line sits at 910 -
		 * 33*26 = 52.
		 */
		private synchronized String generatePDF(String data) {
			String temp[] = app.split(data, "\n");
			PDFWriter mPDFWriter = new PDFWriter(612, 936);
			// The PDF "rg" operator sets the fill colour from RGB components: green for the title,
			// blue for headings and black for other text.
			mPDFWriter.addRawContent("0 1 0 rg\n");
			mPDFWriter.addText(70, 450, 20, "Home Performance Rebate Application");
			boolean CREATE_NEW_PAGE = true;
			int Y = 0;
			int line_count = 0;
			for (int i = 0; i < temp.length; i++) {

				if (CREATE_NEW_PAGE) {
					mPDFWriter.newPage();
					mPDFWriter.setFont("Type1", "Times-Roman");
					CREATE_NEW_PAGE = false;
					Y=910;
					line_count = 0;
				}
				if (temp[i].startsWith("(")) {
					mPDFWriter.addRawContent("0 0 1 rg\n");
				} else {
					mPDFWriter.addRawContent("0 0 0 rg\n");
				}

				// Lines longer than 100 characters are split once: 250 characters print as 100
				// then 150 on the next line, and the remainder is not split again. A line of
				// exactly 100 characters also gets a second, empty line.
				int len = temp[i].length();
				int split_length = 100;
				len = len / split_length;

				String curr_str[] = new String[Math.min(len, 1) + 1];

				if (len < 1) {
					curr_str[0] = temp[i];
				} else {
					curr_str[0] = temp[i].substring(0, 100);
					curr_str[1] = temp[i].substring(100);
				}
				for (int inner = 0; inner < curr_str.length; inner++) {
					mPDFWriter.addText(50, Y, 11, " " + curr_str[inner] + " ");

					Y -= 26;
					line_count++;
				}
				if (line_count >= 34) {
					CREATE_NEW_PAGE = true;
				}
			}

			String s = mPDFWriter.asString();
			return s;
		}

		/**
		 * Writes the same bytes twice, to Sign/<fileName> for printing and email and to
		 * Sign/UploadSign/<id>CR.pdf for upload, then stores the upload path in the database.
		 * ISO-8859-1 gives one byte per character; a failure on the first write skips the second
		 * write and the database update.
		 */
		private synchronized void outputToPDFfile(String fileName,
				String pdfContent, String encoding) {
			String temp_id="";
			File newFile = new File(Environment
					.getExternalStorageDirectory().getAbsoluteFile()
					+ "/Sign/", fileName);
			if (app.from_Screen
					.equalsIgnoreCase("CustomerRecActivity")) {
				temp_id = String.valueOf(app.Total_Info_page_Position);
			} else if (app.from_Screen
					.equalsIgnoreCase("MainActivity")) {
				temp_id = app.ID_FINAL_1_PAGE;
			}
			File newFile_duplicate = new File(Environment
					.getExternalStorageDirectory().getAbsoluteFile()
					+ "/Sign/UploadSign/", temp_id + "CR" + ".pdf");
			String final_path = "/sdcard/Sign/UploadSign/" + temp_id + "CR" + ".pdf";
			try {
				// Save to the external storage
				FileOutputStream pdfFile = new FileOutputStream(newFile);
				pdfFile.write(pdfContent.getBytes(encoding));
				pdfFile.flush();
				pdfFile.close();
			
				FileOutputStream pdfFile_duplicate = new FileOutputStream(
						newFile_duplicate);
				pdfFile_duplicate.write(pdfContent.getBytes(encoding));
				pdfFile_duplicate.flush();
				pdfFile_duplicate.close();
				new DataHelper(getApplicationContext())
						.modifyCustomerData_PATH_FOR_PDF(temp_id, final_path);
			

			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
	}

}
