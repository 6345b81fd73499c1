/*
 * Shows a captured signature or photo bitmap held by the application object, chosen by the "name"
 * extra. On save, it stamps the bitmap with latitude and longitude text, writes it as two JPEGs
 * through the media store and records the upload path in the database. Location comes from a
 * LocationManager provider picked in onCreate. onResume starts a FindLocation task that polls for
 * a last-known fix behind a progress dialog, and a cell-ID lookup over HTTP supplies fallback
 * coordinates. The lat and lon fields are shared by the listener callback, FindLocation and
 * doneButtonWork, which reads them when Save is tapped.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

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

/**
 * The activity is its own click listener for both buttons and its own location listener, which is
 * why onPause removes it from the LocationManager.
 */
public class CameraNextPreview extends Activity implements OnClickListener,
		LocationListener {

	Button save_btn, discard_btn;
	FormApp app;
	DataHelper db;
	/**
	 * temp_id and temp_filename are only assigned inside doneButtonWork.
	 */
	private String temp_id, temp_filename, _path;
	/**
	 * Set to 2 for a homeowner save and 1 for a contractor save, then passed to
	 * modifyCustomerData_PATH. It stays 0 if app.sign matches neither.
	 */
	int identification_number;

	ImageView imageView;
	/**
	 * Starts as the application's bitmap and is replaced by the stamped copy on save. It stays
	 * null when the "name" extra is neither "tech" nor "owner".
	 */
	Bitmap viewCapture = null;

	LocationManager locman;
	String provider;
	/**
	 * A value of 0 means no fix yet; doneButtonWork treats zero in either coordinate as missing.
	 */
	double lat = 0d, lon = 0d;
	String lat_str_title = "Latitude:", lng_str_title = "Longitude:", lat_str = "", lng_str = "";

	/**
	 * RqsLocation fills these with raw integers and getCellIDLocation rescales them. They stay 0
	 * if the lookup fails.
	 */
	private double lat_cellID_demo = 0, lon_cellID_demo = 0;

	String take_PictureType_str = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_camera_img);

		app = ((FormApp) getApplicationContext());
		db = new DataHelper(getApplicationContext());

		save_btn = (Button) findViewById(R.id.done_camera);
		save_btn.setOnClickListener(this);

		discard_btn = (Button) findViewById(R.id.discard_camera);
		discard_btn.setOnClickListener(this);

		imageView = (ImageView) findViewById(R.id.gestures_overlay);

		// The intent must carry extras with a "name" string; a missing key yields null and the
		// equalsIgnoreCase call below throws.
		take_PictureType_str = getIntent().getExtras().getString("name");

		// The match ignores case. Any other value leaves the ImageView empty and viewCapture null.
		if (take_PictureType_str.equalsIgnoreCase("tech")) {
			viewCapture = app.signature_bitmap;
			imageView.setImageBitmap(app.signature_bitmap);

		} else if (take_PictureType_str.equalsIgnoreCase("owner")) {
			viewCapture = app.owner_bitmap;
			imageView.setImageBitmap(app.owner_bitmap);
		}

		locman = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
		// The network provider is preferred over GPS. If neither is enabled, the passive provider
		// takes the fixes that other apps get.
		if (locman.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
		} else if (locman.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			provider = LocationManager.GPS_PROVIDER;
		} else {
			provider = LocationManager.PASSIVE_PROVIDER;
		}

		// A minimum time and distance of 0 request every update. onResume registers again with a 1
		// ms minimum time.
		locman.requestLocationUpdates(provider, 0, 0, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.done_camera:
			// Saving runs off the UI thread, and the activity finishes in the task's
			// onPostExecute.
			new doneButtonWork().execute();

			break;

		case R.id.discard_camera:
			// Clears the pending signature type, then relaunches TakeImage with the same picture
			// type under the "owner" key.
			app.sign = "";
			Intent intent_createSign = new Intent(CameraNextPreview.this,
					TakeImage.class);
			intent_createSign.putExtra("owner", take_PictureType_str);
			startActivity(intent_createSign);
			finish();

			break;

		default:
			break;
		}

	}

	// It will check whether SD card is mounted or not, if mounted then it will
	// call saveFile(bitmap) method

	public void saveToSDCard(Bitmap bitmap, String TITLE) {
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = mExternalStorageWriteable = true;

			Log.v("", "SD Card is available for read and write "
					+ mExternalStorageAvailable + mExternalStorageWriteable);
			// Only the MEDIA_MOUNTED state writes anything; read-only or other states just log, so
			// nothing is saved and no error reaches the caller.
			saveFile(bitmap, TITLE);
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			mExternalStorageAvailable = true;

			Log.v("", "SD Card is available for read "
					+ mExternalStorageAvailable);
		} else {
			// Something else is wrong. It may be one of many other states, but
			// all we need
			// to know is we can neither read nor write
			mExternalStorageAvailable = mExternalStorageWriteable = false;
			Log.v("", "Please insert a SD Card to save your Video "
					+ mExternalStorageAvailable + mExternalStorageWriteable);
		}
	}

	// Saves the bitmap as a JPEG under the "Sign" directory via the media store

	private void saveFile(Bitmap bitmap, String TITLE) {
		ContentValues values = new ContentValues();
		File file;

		File sdImageMainDirectory = new File(
				Environment.getExternalStorageDirectory(), "Sign");
		// The result of mkdirs is ignored, so an existing directory is fine.
		sdImageMainDirectory.mkdirs();

		file = new File(sdImageMainDirectory, TITLE);

		// The DATA column names the target path. The bytes are written through the URI that insert
		// returns, not by opening the file directly.
		values.put(Images.Media.DATA, file.toString());
		values.put(Images.Media.TITLE, TITLE);
		values.put(Images.Media.DATE_ADDED, System.currentTimeMillis());
		values.put(Images.Media.MIME_TYPE, "image/jpg");

		Uri mUri = getBaseContext().getContentResolver().insert(
				Images.Media.EXTERNAL_CONTENT_URI, values);

		try {
			OutputStream outStream = getBaseContext().getContentResolver()
					.openOutputStream(mUri);
			// A quality of 98 out of 100 keeps the local copy near lossless.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 98, outStream);
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same mount check as saveToSDCard but routes to the low-quality writer.
	 */
	public void saveUploadSignToSDCard(Bitmap bitmap, String TITLE) {
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = mExternalStorageWriteable = true;

			Log.v("", "SD Card is available for read and write "
					+ mExternalStorageAvailable + mExternalStorageWriteable);
			saveFileUploadSign(bitmap, TITLE);
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			mExternalStorageAvailable = true;

			Log.v("", "SD Card is available for read "
					+ mExternalStorageAvailable);
		} else {
			// Something else is wrong. It may be one of many other states, but
			// all we need
			// to know is we can neither read nor write
			mExternalStorageAvailable = mExternalStorageWriteable = false;
			Log.v("", "Please insert a SD Card to save your Video "
					+ mExternalStorageAvailable + mExternalStorageWriteable);
		}
	}

	// Saves a low-quality JPEG for upload under "Sign/UploadSign"

	private void saveFileUploadSign(Bitmap bitmap, String TITLE) {
		ContentValues values = new ContentValues();
		File file;

		File sdImageMainDirectory = new File(
				Environment.getExternalStorageDirectory(), "Sign/UploadSign");
		// mkdirs creates both levels, Sign and UploadSign, when needed.
		sdImageMainDirectory.mkdirs();

		file = new File(sdImageMainDirectory, TITLE);

		values.put(Images.Media.DATA, file.toString());
		values.put(Images.Media.TITLE, TITLE);
		values.put(Images.Media.DATE_ADDED, System.currentTimeMillis());
		values.put(Images.Media.MIME_TYPE, "image/jpg");

		Uri mUri = getBaseContext().getContentResolver().insert(
				Images.Media.EXTERNAL_CONTENT_URI, values);

		try {
			OutputStream outStream = getBaseContext().getContentResolver()
					.openOutputStream(mUri);
			// A quality of 20, against 98 for the local copy, gives a much smaller file for
			// upload.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 20, outStream);
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// Each resume registers again and starts a new FindLocation, so returning to the screen
		// shows the dialog and polls again.
		locman.requestLocationUpdates(provider, 1, 0, this);

		new FindLocation().execute();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Stops updates while the activity is paused; onResume registers them again.
		locman.removeUpdates(this);
		super.onPause();
	}

	/**
	 * Any key, not only back, clears app.sign and finishes the activity; the event still reaches
	 * super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		app.sign = "";
		finish();
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onLocationChanged(Location location) {
		// Ignores the location argument and reads the provider's last-known fix instead. A null
		// fix leaves the previous values.
		Location locNew = locman.getLastKnownLocation(provider);
		if (locNew != null) {
			lat = locNew.getLatitude();
			lon = locNew.getLongitude();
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

	// FindLocation
	public class FindLocation extends AsyncTask<String, Void, Void> {

		/**
		 * isFind is cleared on the first fix, and count tracks failed polls up to 10.
		 */
		boolean isFind = true;

		int count = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Sets the shared status text before showing the dialog.
			CustomProgressDialog.status = "Finding Location...";
			CustomProgressDialog.show(CameraNextPreview.this);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			publishProgress();
			super.onProgressUpdate(values);
		}

		@Override
		protected Void doInBackground(String... params) {

			// Runs the cell-ID lookup first on this background thread, so fallback coordinates are
			// set before polling starts; its network time adds to the wait.
			getCellIDLocation();

			// Polls once a second until the provider has a last-known fix, for up to ten seconds.
			// The progress dialog stays up until then. Without a fix, onLocationChanged still takes
			// a later one, and doneButtonWork falls back to the cell-ID coordinates.
			while (isFind == true && count < 10) {

				Location loc;

				loc = locman.getLastKnownLocation(provider);

				if (loc != null) {
					isFind = false;
					lat = loc.getLatitude();
					lon = loc.getLongitude();
				} else {
					count++;
					SystemClock.sleep(1000);
				}
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			CustomProgressDialog.cancel(CameraNextPreview.this);
			super.onPostExecute(result);
		}

	}

	// Save Button Work
	public class doneButtonWork extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			CustomProgressDialog.status = "Saving...";
			CustomProgressDialog.show(CameraNextPreview.this);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			// Either coordinate being exactly 0 replaces both. For example, lat 0 and lon 12.5
			// become the cell-ID pair, which is 0,0 if that lookup failed too.
			if (lat == 0 || lon == 0) {
				lat = lat_cellID_demo;
				lon = lon_cellID_demo;
			}

			// With lat 40.5, this gives "Latitude:40.5" through double-to-string concatenation.
			lat_str = lat_str_title + lat;
			lng_str = lng_str_title + lon;

			viewCapture = app.drawTextToBitmap(CameraNextPreview.this,
					viewCapture, lat_str, lng_str);

			// temp_id depends on app.from_Screen. Any other screen name leaves whatever temp_id
			// held before, and concatenation turns a null into the text "null".
			if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
				temp_id = app.Total_Info_page_Position + "";
			} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
				temp_id = app.ID_FINAL_1_PAGE;
			}

			// If app.sign matches neither branch, no files are written, yet the database update
			// below still runs with the current temp_filename and identification_number.
			if (app.sign.equalsIgnoreCase("HOMEOWNER")) {
				app.setHomeowner(null);
				app.setHomeowner(viewCapture);

				// The local copy always gets this fixed name; only the upload copy carries the id.
				saveToSDCard(viewCapture, "Customer.jpg");

				// With temp_id "5" and FORM_TYPE "A", this gives "5_A_Customer.jpg".
				temp_filename = temp_id + "_" + app.FORM_TYPE + "_"
						+ "Customer.jpg";

				saveUploadSignToSDCard(viewCapture, temp_filename);

				identification_number = 2;

				// Builds the same literal /sdcard path as final_path below.
				app.PATH_CUST = "/sdcard/Sign/UploadSign/" + temp_filename;

			} else if (app.sign.equalsIgnoreCase("CONTRACTOR")) {
				app.setContractor(null);
				app.setContractor(viewCapture);

				saveToSDCard(viewCapture, "Contractor.jpg");

				temp_filename = temp_id + "_" + app.FORM_TYPE + "_"
						+ "Contractor.jpg";

				saveUploadSignToSDCard(viewCapture, temp_filename);

				identification_number = 1;

				app.PATH_CONST = "/sdcard/Sign/UploadSign/" + temp_filename;

			}

			// Equals the PATH_CUST or PATH_CONST value just set, whichever branch ran.
			String final_path = "/sdcard/Sign/UploadSign/" + temp_filename;

			// This local DataHelper shadows the db field.
			DataHelper db = new DataHelper(getApplicationContext());
			db.modifyCustomerData_PATH(temp_id, final_path,
					identification_number);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			CustomProgressDialog.cancel(CameraNextPreview.this);
			// Finishes only after the save work and dialog dismissal complete.
			finish();
		}

	}

	// Cell ID Demo Work Start

	public void getCellIDLocation() {

		try {
			/* Derive the GSM cell location */
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

			// The cast assumes a GSM cell. A different cell type or a null location throws, and
			// the catch below ends the lookup with the fallback still 0.
			GsmCellLocation location_gsm = (GsmCellLocation) tm.getCellLocation();

			int cid = 0, lac = 0;

			cid = location_gsm.getCid();
			lac = location_gsm.getLac();

			// The raw integers are divided by 1E6 after a float cast; for example, 40712800
			// becomes about 40.7128.
			if (RqsLocation(cid, lac)) {

				lat_cellID_demo = (float) lat_cellID_demo / 1E6f;
				lon_cellID_demo = (float) lon_cellID_demo / 1E6f;

			}
		} catch (Exception e) {

		}
	}

	/**
	 * Posts the request that WriteData builds and reads a big-endian reply. Only a status int of 0
	 * leads to reading two ints into the cell-ID fields and returning true. An IOException returns
	 * false, while other exceptions reach the catch in getCellIDLocation.
	 */
	private Boolean RqsLocation(int cid, int lac) {

		Boolean result = false;
		String urlmmap = "http://www.google.com/glm/mmap";

		try {
			URL url;
			url = new URL(urlmmap);

			URLConnection conn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("POST");
			httpConn.setDoOutput(true);
			httpConn.setDoInput(true);
			httpConn.connect();
			OutputStream outputStream = httpConn.getOutputStream();

			WriteData(outputStream, cid, lac);
			// Getting the input stream sends the written body and waits for the response.
			InputStream inputStream = httpConn.getInputStream();
			DataInputStream dataInputStream = new DataInputStream(inputStream);

			// Reads and discards a short and a byte that come before the status int.
			dataInputStream.readShort();
			dataInputStream.readByte();
			int code = dataInputStream.readInt();

			if (code == 0) {

				lat_cellID_demo = dataInputStream.readInt();
				lon_cellID_demo = dataInputStream.readInt();

				result = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Writes fixed big-endian fields around the cid and lac ints; writeUTF adds a two-byte length
	 * prefix. It flushes without closing, because the same connection is then read.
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

	// Cell ID Work End

}
