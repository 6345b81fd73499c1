/*
 * Collects a homeowner's or contractor's signature for a form and stores it as an image. onCreate
 * picks the heading, background image and terms text from the form type and signer role held in
 * the shared FormApp, then starts location updates. Each onResume runs FindLocation, which waits
 * for a position and then adds the Signature_gesture pad. Done captures the capture layout into a
 * bitmap, and doneButtonWork saves it as two JPEGs, records the upload path in the database and
 * closes the screen. Discard or any key press clears app.sign and closes without saving.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore.Images;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CreateGestureActivity extends Activity implements
		View.OnClickListener, LocationListener {
	Signature_gesture mSignature;
	private Button mDoneButton;
	private Button mDiscardButton;
	TextView lat_text, lon_text, datetime_text;
	LinearLayout mContent;
	FormApp app;
	/**
	 * Snapshot taken on Done on the UI thread; doneButtonWork saves it, then drops the reference.
	 */
	Bitmap viewCapture = null;
	Canvas canvas;
	TextView heading_text, heading_txt_of_form;
	ImageView img_gesture;
	LocationManager locman;
	String provider;
	TextView termsandcond_txt;
	/**
	 * Position shown and saved; 0 means no fix yet, which doneButtonWork replaces with the cell
	 * estimate.
	 */
	double lat = 0;
	double lon = 0;
	String lat_str_title = "Latitude:";
	String lng_str_title = "Longitude:";
	String lat_str = "";
	String lng_str = "";
	private static final String TAG = null;
	/**
	 * Cell-based estimate from getCellIDLocation, in degrees after a successful lookup, otherwise
	 * 0.0.
	 */
	private double lat_cellID_demo = 0.0;
	private double lon_cellID_demo = 0.0;
	String current_date_time = "";
	RelativeLayout target;

	/**
	 * Record key: the info page position when opened from CustomerRecActivity, or the first page
	 * ID when opened from MainActivity.
	 */
	private String temp_id;

	/**
	 * Terms texts: index 0 for CR forms, 1 for a homeowner signing HPS or EEKIT, 2 for any other
	 * signer on those forms.
	 */
	String heading_big_txt[] = {
			"Northfield Power Home Performance with ENERGY STAR Incentives from Northfield Power cannot be processed unless all of the appropriate fields of this Rebate Application are complete. Please be sure you have read the terms and conditions of this agreement. Attach a copy of a signed contract between the contractor and the customer, including a detailed scope of work indicating eligible improvements, Including Insulation levels, Infiltration reduction, duct sealing and heating cooling and water heating improvements (type, make, model, and serial numbers) and the date of Installation. I HAVE READ AND UNDERSTAND THE TERMS AND CONDITIONS ABOVE. I CERTIFY THAT THE INFORMATION I HAVE PROVIDED IS TRUE AND CORRECT AND THE IMPROVEMENTS, PRODUCT(S), AND/OR EQUIPMENT FOR WHICH I AM REQUESTING AN INCENTIVE MEETS THE REQUIREMENTS IN THIS AGREEMENT. Once the agreement is completed, provide the signed copy to your contractor to submit with your Incentive application.",
			"Please be sure you have read the Terms and conditions of this application. I HAVE READ AND UNDERSTAND THE TERMS AND CONDITIONS ABOVE. I CERTIFY THAT THE INFORMATION I HAVE PROVIDED IS TRUE AND ACCURATE. I attest as the owner of the home that the above measures were Installed. The home has been left in a sanitary condition, and no damage has occurred to my home as a result of the direct installation measures.",
			"Please be sure you have read the Terms and conditions of this application. I HAVE READ AND UNDERSTAND THE TERMS AND CONDITIONS ABOVE. I CERTIFY THAT THE INFORMATION I HAVE PROVIDED IS TRUE AND ACCURATE. I attest that the above measures were installed correctly and are free from defects. I understand that I am responsible for the correct installation of the measures for a period of 12 months." };

	/**
	 * Form titles by index: 0 for HPS, 1 for CR, 2 for EEKIT.
	 */
	String heading_txt[] = { "Home Performance Survey",
			"Home Performance Rebate Application",
			"Home Performance EE Kit Installation Form" };
	private String temp_filename;
	Bitmap bitmap = null;
	/**
	 * 2 for a homeowner image, 1 for a contractor one; passed with the path to
	 * modifyCustomerData_PATH.
	 */
	int identification_number;
	DataHelper db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.create_gesture);
		app = (FormApp) getApplicationContext();
		db = new DataHelper(getApplicationContext());
		lat_text = (TextView) findViewById(R.id.latitude_txt);
		lon_text = (TextView) findViewById(R.id.longitude_txt);
		datetime_text = (TextView) findViewById(R.id.datetime_txt);
		img_gesture = (ImageView) findViewById(R.id.gestures_screen_image);
		heading_text = (TextView) findViewById(R.id.signature_img_heading_txt);
		heading_txt_of_form = (TextView) findViewById(R.id.gestures_screen_heading_txt);
		termsandcond_txt = (TextView) findViewById(R.id.termsandcond_txt);
		// The contains checks run in order, so a type containing both HPS and CR takes the HPS
		// branch; a type matching none keeps the layout's defaults.
		if (app.FORM_TYPE.contains("HPS")) {
			img_gesture.setBackgroundResource(R.drawable.terms_texts);
			heading_txt_of_form.setText(heading_txt[0]);
			if (app.sign.equalsIgnoreCase("HOMEOWNER")) {
				termsandcond_txt.setText(heading_big_txt[1]);
			} else {
				termsandcond_txt.setText(heading_big_txt[2]);
			}
		} else if (app.FORM_TYPE.contains("EEKIT")) {
			img_gesture.setBackgroundResource(R.drawable.ee_pdf);
			heading_txt_of_form.setText(heading_txt[2]);
			if (app.sign.equalsIgnoreCase("HOMEOWNER")) {
				termsandcond_txt.setText(heading_big_txt[1]);
			} else {
				termsandcond_txt.setText(heading_big_txt[2]);
			}
		} else if (app.FORM_TYPE.contains("CR")) {
			img_gesture.setBackgroundResource(R.drawable.tab_pdf_new);
			heading_txt_of_form.setText(heading_txt[1]);
			termsandcond_txt.setText(heading_big_txt[0]);
		}
		// Roles other than these two leave the signature heading unchanged.
		if (app.sign.equalsIgnoreCase("HOMEOWNER")) {
			heading_text.setText("Customer Signature");
		} else if (app.sign.equalsIgnoreCase("CONTRACTOR")) {
			heading_text.setText("Contractor Signature");
		}
		current_date_time = getDateTime();
		datetime_text.setText("  " + current_date_time);
		mDoneButton = (Button) findViewById(R.id.done);
		mDoneButton.setOnClickListener(this);
		mDiscardButton = (Button) findViewById(R.id.discard);
		mDiscardButton.setOnClickListener(this);
		mContent = (LinearLayout) findViewById(R.id.gestures_overlay);
		locman = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The network provider is preferred over GPS whenever both are enabled.
		if (locman.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
		} else if (locman.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			provider = LocationManager.GPS_PROVIDER;
		}
		// Minimum time and distance of 0 ask for updates as often as the provider gives them;
		// onResume registers again with 1 ms.
		locman.requestLocationUpdates(provider, 0, 0, this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.done:
			// The capture must happen here on the UI thread because it draws views; the background
			// task only writes the result.
			viewCapture = combineImages_Temp();

			new doneButtonWork().execute("");
			break;
		case R.id.discard:
			app.sign = "";
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Writes only when storage is mounted read-write; read-only or absent storage just logs and
	 * nothing is saved.
	 */
	public void saveToSDCard(Bitmap bitmap, String fileName) {
		String stringSdCardState = Environment.getExternalStorageState();

		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;

		if (Environment.MEDIA_MOUNTED.equals(stringSdCardState)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;
			Log.v("", "SD Card is available for read and write "
					+ mExternalStorageAvailable + mExternalStorageWriteable);
			saveFile(bitmap, fileName);
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY
				.equals(stringSdCardState)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
			Log.v("", "SD Card is available for read "
					+ mExternalStorageAvailable);
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
			Log.v("",
					"Please insert a SD Card to save your Video "
							+ mExternalStorageAvailable + mExternalStorageWriteable);
		}
	}

	private void saveFile(Bitmap bitmap, String fileName) {
		ContentValues values = new ContentValues();
		File sdImageMainDirectory = new File(
				Environment.getExternalStorageDirectory(), "Sign");
		sdImageMainDirectory.mkdirs();
		values.put(Images.Media.DATA,
				new File(sdImageMainDirectory, fileName).toString());
		values.put(Images.Media.TITLE, fileName);
		values.put(Images.Media.DATE_ADDED, System.currentTimeMillis());
		values.put(Images.Media.MIME_TYPE, "image/jpg");
		// The MediaStore row is created first with the target path in DATA, then the JPEG is
		// written at quality 30 through the returned URI.
		Uri uriSavedImage = getContentResolver().insert(
				Images.Media.EXTERNAL_CONTENT_URI, values);
		try {
			OutputStream imageFileOS = getContentResolver().openOutputStream(
					uriSavedImage);
			bitmap.compress(CompressFormat.JPEG, 30, imageFileOS);
			imageFileOS.flush();
			imageFileOS.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same storage check as saveToSDCard, but the image goes to Sign/UploadSign under the given
	 * name.
	 */
	public void saveUploadSignToSDCard(Bitmap bitmap, String fileName) {
		String stringSdCardState = Environment.getExternalStorageState();

		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;

		if (Environment.MEDIA_MOUNTED.equals(stringSdCardState)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;
			Log.v("", "SD Card is available for read and write "
					+ mExternalStorageAvailable + mExternalStorageWriteable);
			saveFileUploadSign(bitmap, fileName);
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY
				.equals(stringSdCardState)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
			Log.v("", "SD Card is available for read "
					+ mExternalStorageAvailable);
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
			Log.v("",
					"Please insert a SD Card to save your Video "
							+ mExternalStorageAvailable + mExternalStorageWriteable);
		}
	}

	private void saveFileUploadSign(Bitmap bitmap, String fileName) {
		ContentValues values = new ContentValues();
		File sdImageMainDirectory = new File(
				Environment.getExternalStorageDirectory(), "Sign/UploadSign");
		sdImageMainDirectory.mkdirs();
		values.put(Images.Media.DATA,
				new File(sdImageMainDirectory, fileName).toString());
		values.put(Images.Media.TITLE, fileName);
		values.put(Images.Media.DATE_ADDED, System.currentTimeMillis());
		values.put(Images.Media.MIME_TYPE, "image/jpg");
		Uri uriSavedImage = getContentResolver().insert(
				Images.Media.EXTERNAL_CONTENT_URI, values);
		try {
			OutputStream imageFileOS = getContentResolver().openOutputStream(
					uriSavedImage);
			bitmap.compress(CompressFormat.JPEG, 30, imageFileOS);
			imageFileOS.flush();
			imageFileOS.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// Registered again on each resume because onPause removes the listener; FindLocation then
		// repeats its wait, but the pad is only added once since it checks mSignature.
		locman.requestLocationUpdates(provider, 1, 0, this);
		new FindLocation().execute();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Stops updates while the screen is hidden; lat and lon keep their last values.
		locman.removeUpdates(this);
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only Back, discards the signature attempt and closes the screen.
		app.sign = "";
		finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Reads the provider's last known fix rather than the passed location; when that is null
		// the earlier coordinates stay.
		Location lastKnownLocation = locman.getLastKnownLocation(provider);
		if (lastKnownLocation != null) {
			lat = lastKnownLocation.getLatitude();
			lon = lastKnownLocation.getLongitude();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Shows a progress dialog until a fix exists, for up to ten seconds. The signature pad is added
	 * only afterwards, so signing cannot start before the coordinates are shown.
	 */
	public class FindLocation extends AsyncTask<String, Void, Void> {

		/**
		 * Turns false at the first fix, which ends the polling loop.
		 */
		boolean isFind = true;
		/**
		 * Counts one-second waits without a fix; the loop gives up after ten.
		 */
		int count = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			CustomProgressDialog.status = "Finding Location...";
			CustomProgressDialog.show(CreateGestureActivity.this);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			publishProgress();
			super.onProgressUpdate(values);
		}

		@Override
		protected Void doInBackground(String... params) {
			// The cell lookup runs first and blocks on the network, so its time comes before the
			// polling wait.
			getCellIDLocation();
			// Polls the last known location once a second until it is non-null, for up to ten
			// seconds. Without a fix, onLocationChanged still takes a later one, and doneButtonWork
			// falls back to the cell estimate.
			while (isFind && count < 10) {
				Location location = locman.getLastKnownLocation(provider);
				if (location != null) {
					isFind = false;
					lat = location.getLatitude();
					lon = location.getLongitude();

				} else {
					count++;
					SystemClock.sleep(1000);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			CustomProgressDialog.cancel(CreateGestureActivity.this);
			// Shows whatever lat and lon hold, 0.0 if no fix arrived; the cell estimate is only
			// applied later on Done.
			lat_text.setText("  " + lat_str_title + lat);
			lon_text.setText("  " + lng_str_title + lon);
			try {
				// The null check keeps repeated resumes from adding a second pad; any failure
				// while adding it is swallowed.
				if (mSignature == null) {
					mSignature = new Signature_gesture(CreateGestureActivity.this,
							null);
					mSignature.setBackgroundColor(Color.BLACK);
					mContent.addView(mSignature, ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT);
				}
			} catch (Exception e) {
			}
			super.onPostExecute(result);
		}

	}

	// Looks up the current GSM cell's position; the service answers in micro-degrees.
	public void getCellIDLocation() {
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// The cast and calls throw when the cell location is not GSM or is absent, and the
			// catch below then leaves both estimates at their previous values.
			GsmCellLocation location_gsm = (GsmCellLocation) tm.getCellLocation();
			int cid = location_gsm.getCid();
			int lac = location_gsm.getLac();

			if (RqsLocation(cid, lac)) {
				// Converts the raw integers to degrees, e.g. 51500000 becomes 51.5.
				lat_cellID_demo = (float) lat_cellID_demo / 1000000;
				lon_cellID_demo = (float) lon_cellID_demo / 1000000;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Posts the cell and area IDs and reads a binary reply; returns true only when the status int
	 * is 0, after storing the raw coordinates in the fields.
	 */
	private Boolean RqsLocation(int cid, int lac) {
		Boolean result = false;
		String urlmmap = "http://www.google.com/glm/mmap";
		HttpURLConnection httpConn = null;
		try {
			URL url = new URL(urlmmap);
			URLConnection conn = url.openConnection();
			httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("POST");
			httpConn.setDoOutput(true);
			httpConn.setDoInput(true);
			httpConn.connect();
			OutputStream outputStream = httpConn.getOutputStream();
			WriteData(outputStream, cid, lac);
			outputStream.close();
			InputStream inputStream = httpConn.getInputStream();
			DataInputStream dataInputStream = new DataInputStream(inputStream);

			// The leading short and byte of the reply are read and discarded before the status.
			dataInputStream.readShort();
			dataInputStream.readByte();
			int code = dataInputStream.readInt();
			if (code == 0) {
				lat_cellID_demo = dataInputStream.readInt();
				lon_cellID_demo = dataInputStream.readInt();
				result = true;
			}
			dataInputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Disconnects on every path; after an IOException the result stays false.
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Writes the request with DataOutputStream in big-endian order; cid and lac are the only
	 * variable values and the order of the writes is the request format.
	 */
	private void WriteData(OutputStream out, int cid, int lac)
			throws IOException {
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		dataOutputStream.writeShort(21);
		dataOutputStream.writeLong(0);
		dataOutputStream.writeUTF("en");
		dataOutputStream.writeUTF("Android");
		dataOutputStream.writeUTF("1.0");
		dataOutputStream.writeUTF("Web");
		dataOutputStream.writeByte(27);
		dataOutputStream.writeInt(0);
		dataOutputStream.writeInt(0);
		dataOutputStream.writeInt(3);
		dataOutputStream.writeUTF("");

		dataOutputStream.writeInt(cid);
		dataOutputStream.writeInt(lac);

		dataOutputStream.writeInt(0);
		dataOutputStream.writeInt(0);
		dataOutputStream.writeInt(0);
		dataOutputStream.writeInt(0);
		dataOutputStream.flush();
	}

	/**
	 * Draws the capture layout into a new ARGB bitmap of its current size; the layout must already
	 * be measured, since a zero width or height makes createBitmap throw.
	 */
	public Bitmap combineImages_Temp() {

		target = (RelativeLayout) findViewById(R.id.capture);

		bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(),
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target.draw(canvas);
		return bitmap;
	}

	private String getDateTime() {
		Calendar c = Calendar.getInstance();
		// Minute precision, in the device's time zone and default locale.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}

	public class doneButtonWork extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			CustomProgressDialog.status = "Saving...";
			CustomProgressDialog.show(CreateGestureActivity.this);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// Either coordinate being exactly 0 counts as no fix, so both are replaced by the cell
			// estimate, which is itself 0.0 if that lookup failed.
			if (lat == 0 || lon == 0) {
				lat = lat_cellID_demo;
				lon = lon_cellID_demo;
			}
			lat_str = lat_str_title + lat;
			lng_str = lng_str_title + lon;
			

			// If from_Screen matches neither screen, temp_id keeps its earlier value, null on
			// first use.
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				temp_id=String.valueOf(app.Total_Info_page_Position);
				
			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
				temp_id = app.ID_FINAL_1_PAGE;
			
			}

			if (app.sign.equalsIgnoreCase("HOMEOWNER")) {
				app.setHomeowner(viewCapture);
				// The copy in Sign has the same name for every record, while the upload copy
				// carries the record and form type.
				saveToSDCard(viewCapture, "Customer.jpg");
				// Example: temp_id 3 and FORM_TYPE HPS give 3_HPS_Customer.jpg.
				temp_filename = temp_id + "_" + app.FORM_TYPE + "_"
						+ "Customer.jpg";
				saveUploadSignToSDCard(viewCapture, temp_filename);
				identification_number = 2;
				app.PATH_CUST="/sdcard/Sign/UploadSign/"+temp_filename;
			} else if (app.sign.equalsIgnoreCase("CONTRACTOR")) {

				app.setContractor(viewCapture);
				saveToSDCard(viewCapture, "Contractor.jpg");
				temp_filename = temp_id + "_" + app.FORM_TYPE + "_"
						+ "Contractor.jpg";
				saveUploadSignToSDCard(viewCapture, temp_filename);
				identification_number = 1;
				app.PATH_CONST="/sdcard/Sign/UploadSign/"+temp_filename;
			}

			// With a role other than the two above, temp_filename and identification_number keep
			// their earlier values.
			String final_path = "/sdcard/Sign/UploadSign/" + temp_filename;
			DataHelper data=new DataHelper(getApplicationContext());
			data.modifyCustomerData_PATH(temp_id,final_path, identification_number);

			// Dropping the snapshot lets the large bitmap be collected once the bitmap field no
			// longer refers to it as well.
			viewCapture = null;
			System.gc();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			CustomProgressDialog.cancel(CreateGestureActivity.this);
			// The screen closes only after saving has finished and the dialog is dismissed.
			finish();
		}

	}

}
