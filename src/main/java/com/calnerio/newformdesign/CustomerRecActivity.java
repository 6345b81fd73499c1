/*
 * Lists the saved form records held in the FormApp lists, opens one for editing, prints the
 * selected ones and uploads those marked "Sync Pending" to the server. onResume reloads the
 * records through DataHelper and builds the list adapter. The FormApp lists (IDs, form names,
 * statuses, dates, file paths) are read with the same index, so each record sits at one position
 * across all of them. An upload runs from the server button through showPopUp, goToSync and
 * UploadData to upLoadFile. upLoadFile posts four files per record, then deleteDataFromDB clears
 * the uploaded records and restarts the screen. Printing runs through PrintWork and doPrinterWork,
 * which hand each PDF to PrintDialogActivity.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import net.iharder.Base64;

public class CustomerRecActivity extends Activity implements View.OnClickListener {
	ListView tableLayout;
	FormApp app;
	int mTemp_id;
	DBAdapter adapter;
	TextView txt1, txt2, txt3, txt4, txt5;
	Button print_btn;
	ImageView server_btn;

	List<String> lst;
	/**
	 * Holds the text typed into the dialog from showTimePopUp before it is parsed into hours.
	 */
	String time_hour = "";
	SharedPreferences settings_new = null;
	ImageView goHomeBtn;

	/**
	 * Cached "ServerStatus" preference, re-read in onResume and again on each server-button click.
	 */
	private String server_status = "";

	/**
	 * Only wires views and click listeners. The list data is loaded in onResume, so it is rebuilt
	 * each time the screen comes back to the front.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_rec);
		app = (FormApp) getApplicationContext();
		tableLayout = (ListView) findViewById(R.id.tableLayout_cusrec);

		server_btn = (ImageView) findViewById(R.id.server_Btn1);
		server_btn.setOnClickListener(this);
		print_btn = (Button) findViewById(R.id.print_Btn2);
		print_btn.setOnClickListener(this);
		goHomeBtn = (ImageView) findViewById(R.id.gohome_btn);
		goHomeBtn.setOnClickListener(this);
		System.out
				.println("oncret33333333333333333333333333333333333333");
	}

	protected void onResume() {
		// A missing key gives "N", so the sync button stays disabled until "Y" has been stored
		// under "ServerStatus".
		settings_new = getSharedPreferences("SERVER_CHK", MODE_PRIVATE);
		server_status = settings_new.getString("ServerStatus", "N");

		// The button is enabled only for status "Y" while the app's network status is not "Not
		// connected". A value other than "Y" or "N" leaves the button as it already was.
		if (server_status.equalsIgnoreCase("Y")) {
			if (app.getNetwrk_status().equalsIgnoreCase("Not connected")) {
				server_btn.setEnabled(false);
				server_btn.setSoundEffectsEnabled(false);
				server_btn
						.setBackgroundResource(R.drawable.do_sync_server_d);
			} else {
				server_btn.setEnabled(true);
				server_btn.setSoundEffectsEnabled(true);
				server_btn.setBackgroundResource(R.drawable.do_sync_server);
			}

		} else if (server_status.equalsIgnoreCase("N")) {

			server_btn.setEnabled(false);
			server_btn.setSoundEffectsEnabled(false);
			server_btn.setBackgroundResource(R.drawable.do_sync_server_d);
		}
		// getAllRecData's return is not used; the adapter below is sized from
		// app.getCustomer_list() right after this call.
		DataHelper db = new DataHelper(this);
		db.getAllRecData();
		adapter = new DBAdapter(this, app.getCustomer_list().size());

		tableLayout.setAdapter(adapter);

		tableLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// position indexes both app.getID_Field() and app.getFORMNAME(). A non-numeric
					// ID makes parseInt throw, and the click does nothing.
					String IDDDD = app.getID_Field().get(position);
					// Total_Info_page_Position receives the record ID parsed as an int, not the
					// list position.
					app.Total_Info_page_Position = Integer.parseInt(IDDDD);
					DataHelper db = new DataHelper(getApplicationContext());
					db.getSelectedRecData_DUPLICATE(IDDDD);
					// Copies the page data read after the lookup for this record ID.
					app.Total_Final_page_Temp = app.getTotal_Info_page_DB();

					app.from_Screen = "CustomerRecActivity";
					// Form names must match exactly: "CR" opens Rebate_Survay_fillable1 with
					// FORM_TYPE "CRS", "HPS" opens HomePerformanceActivity, and "EE Kit" opens
					// EE_Survay_fillable1 with "EEKIT". Any other name still sets the fields above
					// but opens no screen.
					if (app.getFORMNAME().get(position).equals("CR")) {
						app.FORM_TYPE = "CRS";
						Intent mainIntent = new Intent(
								getApplicationContext(),
								Rebate_Survay_fillable1.class);

						startActivity(mainIntent);
					} else if (app.getFORMNAME().get(position).equals("HPS")) {
						app.FORM_TYPE = "HPS";
						Intent mainIntent = new Intent(
								getApplicationContext(),
								HomePerformanceActivity.class);

						startActivity(mainIntent);
					} else if (app.getFORMNAME().get(position).equals("EE Kit")) {
						app.FORM_TYPE = "EEKIT";
						Intent mainIntent = new Intent(
								getApplicationContext(),
								EE_Survay_fillable1.class);

						startActivity(mainIntent);
					}
				} catch (Exception e) {
				}

			}
		});

		if (isNetworkAvailable()) {
			server_btn.setEnabled(true);
		} else {
			server_btn.setEnabled(true);
		}
		super.onResume();
	}

	/**
	 * Dispatches on the clicked view's id: the server button starts an upload, the print button
	 * prints the selected rows, and the home button closes the screen.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.server_Btn1:
			settings_new = getSharedPreferences("SERVER_CHK", MODE_PRIVATE);
			server_status = settings_new.getString("ServerStatus", "N");

			// Repeats the onResume gate at click time, because the preference or network state may
			// have changed since the screen was shown.
			if (server_status.equalsIgnoreCase("Y")
					&& (!app.getNetwrk_status().equalsIgnoreCase("Not connected"))) {
				// Counts the "Form Incomplete" records. If they make up the whole list, nothing
				// can be uploaded: with 3 records all incomplete, 3 equals 3 and the alert shows.
				// An empty list gives 0 equals 0 and also shows the alert.
				int chk_index = 0;
				for (int i = 0; i < app.getStatus_list().size(); i++) {
					if (app.getStatus_list().get(i)
							.equalsIgnoreCase("Form Incomplete")) {
						chk_index = chk_index + 1;
					}
				}
				if (chk_index != app.getStatus_list().size()) {

					showPopUp();

				} else {
					showAlert("There are no Sync Pending records to be uploaded.");
				}
			}
			break;
		case R.id.print_Btn2:
			// The adapter returns the selected list positions as strings, and printing starts only
			// when at least one row is selected.
			ArrayList<String> index_list = adapter.getSelectedIndex();
			if (index_list.size() > 0) {

				new PrintWork().execute(index_list);

			}

			break;

		case R.id.gohome_btn:
			finish();
			break;
		default:
			break;

		}
	}

	/**
	 * Looks up PDF paths and form names off the UI thread. A progress dialog is shown in
	 * onPreExecute and cancelled in onPostExecute.
	 */
	private class PrintWork extends
			AsyncTask<ArrayList<String>, Void, Void> {

		@Override
		protected void onPreExecute() {
			CustomProgressDialog.status = "Printing...";
			CustomProgressDialog.show(CustomerRecActivity.this);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			publishProgress();
			super.onProgressUpdate(values);
		}

		@Override
		protected Void doInBackground(ArrayList<String>... params) {

			DataHelper db = new DataHelper(CustomerRecActivity.this);
			// Reloads the record lists before the selected positions are mapped to record IDs.
			db.getAllRecData();

			int position = 0;
			String ID, pdf_path, form_name;
			ArrayList<String> index_list = params[0];
			ArrayList<String> pdf_path_list = new ArrayList<String>();
			ArrayList<String> formname_list = new ArrayList<String>();

			try {
				if (index_list.size() > 0) {

					for (int j = 0; j < index_list.size(); j++) {

						// Each entry is a list position. It maps to a record ID, which gives the
						// PDF path and form name, and both are appended at index j so the two
						// lists stay aligned.
						position = Integer.parseInt(index_list.get(j));
						ID = app.getID_Field().get(position);
						pdf_path = db.pdfPathInfo_VCR(ID);

						// Concatenating with "" turns a null path into the text "null" instead of
						// passing null into the list.
						pdf_path_list.add(("" + pdf_path));

						form_name = db.formNameInfo_VCR(ID);
						formname_list.add(form_name);

					}
					doPrinterWork(pdf_path_list, formname_list);

				}
			}

			catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			CustomProgressDialog.cancel(CustomerRecActivity.this);
			super.onPostExecute(result);
		}

	}

	/**
	 * For each PDF file that exists, starts PrintDialogActivity with its file Uri, type
	 * "application/pdf" and a "title" extra; missing files are skipped. The title is picked by
	 * substring in the order HPS, EE, CR. Because title_str lives outside the loop, a name
	 * matching none of these keeps the previous file's title, or "" for the first file.
	 */
	private synchronized void doPrinterWork(ArrayList<String> path_pdf_list,
			ArrayList<String> formname_list) {
		File pdfForPrint;
		Uri docUri;
		String title_str = "";
		for (int i = 0; i < path_pdf_list.size(); i++) {
			pdfForPrint = new File(path_pdf_list.get(i));

			if (pdfForPrint.exists()) {
				docUri = Uri.fromFile(pdfForPrint);

				Intent intent = new Intent(CustomerRecActivity.this,
						PrintDialogActivity.class);
				intent.setDataAndType(docUri, "application/pdf");
				if (formname_list.get(i).contains("HPS")) {
					title_str = "Home Performance Survey Form";
				} else if (formname_list.get(i).contains("EE")) {
					title_str = "EE Kit Standard Installation Form";
				} else if (formname_list.get(i).contains("CR")) {
					title_str = "Customer Rebate Form";
				}
				intent.putExtra("title", title_str);
				startActivity(intent);
			}

		}
	}

	/**
	 * Takes the server URL as its only parameter and runs upLoadFile in the background. When it
	 * finishes, it clears app.check_rec and relaunches this activity with FLAG_ACTIVITY_CLEAR_TOP.
	 */
	public class UploadData extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {

			CustomProgressDialog.status = "Uploading...";
			CustomProgressDialog.show(CustomerRecActivity.this);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			publishProgress();
			super.onProgressUpdate(values);
		}

		@Override
		protected Void doInBackground(String... params) {
			String urlString = params[0];
			upLoadFile(urlString);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			CustomProgressDialog.cancel(CustomerRecActivity.this);
			// check_rec is set to true in onSaveInstanceState and cleared here once the upload
			// ends.
			app.check_rec = false;
			Intent home = new Intent(CustomerRecActivity.this,
					CustomerRecActivity.class);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			CustomerRecActivity.this.startActivity(home);
			super.onPostExecute(result);
		}

	}

	/**
	 * The dialog cannot be cancelled by back or an outside tap. "Now" starts goToSync and "Later"
	 * only closes it.
	 */
	private void showPopUp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Sync With server").setCancelable(false)
				.setPositiveButton("Now", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						goToSync();

					}
				}).setNegativeButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Accepts digits only, up to 30 characters, and on OK passes the text to setSyncPending.
	 */
	private void showTimePopUp() {
		final EditText input;
		input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter maxLengthFilter = new InputFilter.LengthFilter(30);
		input.setFilters(new InputFilter[] { maxLengthFilter });
		input.setText("");
		new AlertDialog.Builder(this)
				.setTitle("Set Time")
				.setMessage("Time in hour:")
				.setView(input)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						time_hour = input.getText().toString();
						dialog.dismiss();
						setSyncPending(time_hour);
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								dialog.dismiss();

							}
						}).show();

	}

	/**
	 * Parses the text as whole hours, stores it in app.Sync_TIME and starts SyncService. For
	 * example "2" sets Sync_TIME to 2. Empty text, or a number too long for an int, throws
	 * NumberFormatException, which is caught, so Sync_TIME is not changed and the service is not
	 * started.
	 */
	private void setSyncPending(String temp) {
		try {
			int hour = Integer.parseInt(temp);

			app.Sync_TIME = hour;

			Intent service = new Intent(CustomerRecActivity.this,
					SyncService.class);
			startService(service);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The upload starts only when the customer list has at least one entry, and it posts to
	 * app.SERVER_URL.
	 */
	private void goToSync() {
		String urlString = app.SERVER_URL;
		System.out.println("UPLOAD:::" + app.getCustomer_list().size());
		if (app.getCustomer_list().size() > 0) {
			new UploadData().execute(urlString);

		}
	}

	@Override
	protected void onRestart() {

		// The list is hidden in onStop and shown again here when the activity restarts.
		tableLayout.setVisibility(View.VISIBLE);
		super.onRestart();
	}

	@Override
	protected void onStop() {
		tableLayout.setVisibility(View.GONE);
		super.onStop();
	}

	/**
	 * Checks only the Wi-Fi network type, so a connection over mobile data returns false. A null
	 * NetworkInfo also returns false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info == null || !info.isConnected()) {
			return false;
		}

		return true;
	}

	/**
	 * Handles each record whose status is "Sync Pending" by posting its files in a fixed order:
	 * XML, customer image, contractor image, PDF. A record counts as uploaded only if all four
	 * requests return 200. An exception thrown outside the inner handlers, such as from the XML
	 * request, reaches the outer catch. That ends the loop, and deleteDataFromDB is not called.
	 */
	private synchronized void upLoadFile(String urString) {

		int statuscode_file = 0;
		int statuscode_img1 = 0;
		int statuscode_img2 = 0;
		int statuscode_pdf = 0;
		String upload_ID;

		ArrayList<String> success_ID = new ArrayList<String>();
		ArrayList<String> unsuccess_ID = new ArrayList<String>();
		ArrayList<String> file_to_b_deleted = new ArrayList<String>();

		String path_xml_file = "", path_img_cont_file = "",
				path_img_cust_file = "", path_pdf_file = "", filename;

		try {

			lst = new ArrayList<String>();
			DataHelper db1 = new DataHelper(this);
			// Path lists are read after getPATHSFROMDB runs and are indexed by i together with the
			// ID, form name, date and status lists.
			db1.getPATHSFROMDB();
			ArrayList<String> mID = app.getID_Field();
			ArrayList<String> mFormName = app.getFORMNAME();
			ArrayList<String> mDate = app.getDate_list();

			ArrayList<String> mxml_path = app.getXml_path();
			ArrayList<String> mcont_path = app.getCont_path();
			ArrayList<String> mcust_path = app.getCust_path();
			ArrayList<String> mpdf_path = app.getPDF_path();

			for (int i = 0; i < mID.size(); i++) {
				System.out.println("i1111 value==========::::::====" + i);

				// Reset for each record, so status codes from the previous record cannot count
				// toward this one.
				statuscode_file = 0;
				statuscode_img1 = 0;
				statuscode_img2 = 0;
				statuscode_pdf = 0;

				if (app.getStatus_list().get(i)
						.equalsIgnoreCase("Sync Pending")) {
					String recid = upload_ID = mID.get(i);
					String form_neme = mFormName.get(i);
					String mDate_str = mDate.get(i);
					// Colons are removed only for the XML request's APPDATE header, so "10:30" is
					// sent as "1030". The image and PDF requests send mDate_str unchanged.
					String dateTime = mDate_str.replace(":", "");
					// Normalizes the form name by substring, testing CR, then EE, then HPS, so a
					// name containing both "CR" and "HPS" becomes "CR". A name matching none of
					// them is sent as it is.
					if (form_neme.contains("CR")) {
						form_neme = "CR";
					} else if (form_neme.contains("EE")) {
						// A missing file leaves its code at 0, so any record that lacks one of its
						// four files is never counted as a success and is re-marked "Sync Pending".
						form_neme = "EEKIT";
					} else if (form_neme.contains("HPS")) {
						form_neme = "HPS";
					}
					int status_code = 0;
					for (int j = 0; j < 4; j++) {

						switch (j) {
						case 0:

							filename = mxml_path.get(i).toString();

							File yourFile = new File(filename);

							// readLine strips line terminators and append adds none back, so the
							// XML is sent with its lines joined. A read error breaks out of the
							// switch and leaves statuscode_file at 0.
							if (yourFile.exists()) {
								StringBuilder text = new StringBuilder();
								String line;
								BufferedReader br = null;
								try {
									br = new BufferedReader(
											new FileReader(yourFile));
									while ((line = br.readLine()) != null) {
										text.append(line);
									}
								} catch (Exception e) {
									break;
								} finally {
									if (br != null)
										try { br.close(); } catch (IOException e) { }
								}

								// The XML text is encoded to bytes with the platform default
								// charset, then to Base64. Every request sends its content in the
								// form field "image", and the "ImageName" header ("record.xml",
								// "Customer.jpg", "Contractor.jpg", ".pdf") tells the server which
								// file it is.
								String image_str = Base64.encodeBytes((new String(
										text)).getBytes());
								ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
								nameValuePairs.add(new BasicNameValuePair(
										"image", image_str));

								HttpClient httpclient = new DefaultHttpClient();
								HttpPost httppost = new HttpPost(urString);
								httppost.setHeader("ImageName", "record.xml");
								httppost.setHeader("platform", "android");
								httppost.setHeader("macid", app.getMAC_ID());
								httppost.setHeader("recid", recid);
								httppost.setHeader("formname", form_neme);
								
								
								httppost.setHeader("APPDATE", dateTime);

								httppost.setEntity(new UrlEncodedFormEntity(
										nameValuePairs));

								statuscode_file = httpclient.execute(httppost)
										.getStatusLine().getStatusCode();
								// A path is kept only after a 200 response, because these paths
								// are the ones deleted from storage when the record succeeds.
								if (statuscode_file == 200) {
									path_xml_file = filename;
								}
							}

							break;
						case 1:
							filename = mcust_path.get(i);
							File file_chk = new File(filename);
							if (file_chk.exists()) {
								status_code = 0;
								status_code = upLoadImage(urString,
										"Customer.jpg", recid, form_neme,
										mDate_str, filename);
								statuscode_img1 = status_code;
								if (status_code == 200) {
									path_img_cust_file = filename;
								}

							}
							break;
						case 2:
							filename = mcont_path.get(i).toString();
							file_chk = new File(filename);

							if (file_chk.exists()) {
								status_code = 0;
								status_code = upLoadImage(urString,
										"Contractor.jpg", recid, form_neme,
										mDate_str, filename);
								statuscode_img2 = status_code;
								if (status_code == 200) {
									path_img_cont_file = filename;
								}
							}
							break;
						case 3:
							filename = mpdf_path.get(i).toString();
							file_chk = new File(filename);
							if (file_chk.exists()) {
								status_code = 0;
								status_code = upLoadPDF(urString, ".pdf", recid,
										filename, mDate_str, form_neme);
								statuscode_pdf = status_code;
								if (status_code == 200) {
									path_pdf_file = filename;
								}
							}
							break;
						}
					}
					// all four uploads (xml, two images, pdf) returned 200
					if (statuscode_file == 200 && statuscode_img1 == 200 && statuscode_img2 == 200 && statuscode_pdf == 200) {
						// A successful record is removed from the database and its four files are
						// deleted. A failed one has its status written back as "Sync Pending" in
						// deleteDataFromDB.
						success_ID.add(recid);
						file_to_b_deleted.add(path_xml_file);
						file_to_b_deleted.add(path_img_cust_file);
						file_to_b_deleted.add(path_img_cont_file);
						file_to_b_deleted.add(path_pdf_file);

					} else {
						unsuccess_ID.add(recid);
					}

				}

			}
			deleteDataFromDB(success_ID, file_to_b_deleted, unsuccess_ID);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs once after all records are processed. It removes the database entries of the uploaded
	 * records and deletes their files, then sets each failed record back to "Sync Pending". Next
	 * it deletes every plain file in the external-storage "/Sign/" folder. Finally it relaunches
	 * this activity with its own intent and finishes the current instance. IDs are parsed as ints,
	 * so a non-numeric ID throws, and the exception reaches upLoadFile's catch.
	 */
	private synchronized void deleteDataFromDB(ArrayList<String> ID_del,
			ArrayList<String> file_del, ArrayList<String> unsuccess_id) {

		int i, temp_ID;
		for (i = 0; i < ID_del.size(); i++) {
			temp_ID = Integer.parseInt(ID_del.get(i));
			DataHelper db = new DataHelper(getApplicationContext());
			db.removeDBEntry(temp_ID);

		}

		for (i = 0; i < file_del.size(); i++) {

			File file = new File(file_del.get(i).toString());
			file.delete();

		}

		for (i = 0; i < unsuccess_id.size(); i++) {

			DataHelper db = new DataHelper(getApplicationContext());
			db.modifyStatusOnly(unsuccess_id.get(i), "Sync Pending");

		}

		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Sign/");
		File[] file_name_to_del = folder.listFiles();

		for (i = 0; i < file_name_to_del.length; i++) {
			if (!file_name_to_del[i].isDirectory()) {
				file_name_to_del[i].delete();

			}
		}

		startActivity(getIntent());
		finish();

	}

	/**
	 * Decodes the image file, re-compresses it as JPEG at quality 90 and sends it Base64-encoded.
	 * The filename parameter becomes the "ImageName" header and type becomes "formname". It
	 * returns the HTTP status, or 0 when the file cannot be decoded or the request throws.
	 */
	private synchronized int upLoadImage(String urlString, String filename,
			String temp_id, String type, String mdate, String path ) {

		Bitmap bitmap;
		int statusCodeUpload = 0;
		bitmap = BitmapFactory.decodeFile(path);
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
				httppost.setHeader("recid", temp_id);
				httppost.setHeader("formname", type);

				httppost.setHeader("APPDATE", mdate);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				statusCodeUpload = response.getStatusLine().getStatusCode();

			} catch (Exception e) {

			}

		}
		return statusCodeUpload;

	}

	/* Uploading PDF file */
	private synchronized int upLoadPDF(String urlString, String type,
			String temp_id, String final_path, String mdate, String formname) {

		// Stays 0 when any step throws, including a missing file or a failed request, so the
		// caller treats the PDF as not uploaded.
		int stats_code = 0;

		try {

			File yourFile = new File(final_path);

			FileInputStream fis = new FileInputStream(yourFile);

			// READ FROM FILE
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

			int bufSize = 10240;
			byte[] buffer = new byte[bufSize];

			try {
				// Reads the file in 10240-byte chunks until read returns -1 at end of file.
				for (int len = fis.read(buffer); len > 0; len = fis.read(buffer))
				{
					arrayOutputStream.write(buffer, 0, len);
				}
			} finally {
				fis.close();
			}

			// NO_WRAP leaves out line breaks, so the Base64 text is a single line.
			byte[] byteArray = arrayOutputStream.toByteArray();
			// ENCODE TO BASE64
			String image_str = android.util.Base64.encodeToString(byteArray,
					android.util.Base64.NO_WRAP);

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("image", image_str));

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(urlString);
			httppost.setHeader("ImageName", type);
			httppost.setHeader("platform", "android");
			httppost.setHeader("macid", app.getMAC_ID());
			httppost.setHeader("recid", temp_id);
			httppost.setHeader("formname", formname);

			httppost.setHeader("APPDATE", mdate);

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);

			// The response body is read and discarded before the status code is returned.
			convertResponseToString(response);
			stats_code = response.getStatusLine().getStatusCode();

		} catch (Exception e) {

		}
		return stats_code;
	}

	/**
	 * Reads the response body in 512-byte chunks into a string. If the content length is negative,
	 * meaning unknown, it returns "" without reading the stream.
	 */
	public String convertResponseToString(HttpResponse response)
			throws IllegalStateException, IOException {

		String res = "";
		StringBuffer buffer = new StringBuffer();
		InputStream inputStream = response.getEntity().getContent();
		int contentLength = (int) response.getEntity().getContentLength(); // getting content length

		if (contentLength >= 0) {
			byte[] data = new byte[512];
			int len = 0;
			try {
				while (-1 != (len = inputStream.read(data))) {
					// Each chunk is turned into text separately using the platform default
					// charset.
					buffer.append(new String(data, 0, len)); // converting to string and appending to stringbuffer
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				inputStream.close(); // closing the stream
			} catch (IOException e) {
				e.printStackTrace();
			}
			res = buffer.toString(); // converting stringbuffer to string

		}

		return res;
	}

	/**
	 * Shows a message that can only be closed with its OK button.
	 */
	private void showAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

	/**
	 * Sets app.check_rec to true and re-attaches the current adapter before the instance state is
	 * saved.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		app.check_rec=true;
		tableLayout.setAdapter(adapter);
		super.onSaveInstanceState(outState);
	}

}
