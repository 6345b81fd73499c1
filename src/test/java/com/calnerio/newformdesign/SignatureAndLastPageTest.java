/*
 * Robolectric tests with native graphics, so signature bitmaps hold real pixels, covering the
 * signature pad and page 12 of the survey. The @Before method rebuilds the FormApp fields and the
 * FORM_Tb row as pages 1 to 11 leave them. The helpers open the pad from page 12, draw one stroke,
 * and read FORM_Tb straight from its SQLite file. They treat CustomProgressDialog.pd turning null
 * as the sign that background saving has ended. Page 12 is paused before the pad opens and resumed
 * after it finishes, following the lifecycle a device would run.
 */
package com.calnerio.newformdesign;

import static com.calnerio.newformdesign.MainActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnerio.stubs.Device;
import com.calnerio.stubs.FormServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Signature capture (CreateGestureActivity) and the survey's last page: Save, Upload, Print, E-mail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureAndLastPageTest
{
	/**
	 * "Notes = " is 8 characters, so with 192 x's the line is 200, which the PDF test expects to
	 * come out as two 100-character halves.
	 */
	static final String LONG_LINE = "Notes = " + "x".repeat(192); // exactly 200 characters
	/**
	 * The app and the id of the row under test are set per test by pagesOneToEleven and shared by
	 * the helpers.
	 */
	FormApp app;
	String id;

	/** FormApp and FORM_Tb as pages 1-11 of a new survey leave them. */
	@Before
	public void pagesOneToEleven()
	{
		app = (FormApp) RuntimeEnvironment.getApplication();
		// Resets /sdcard/Sign and the location fixes, and inserts the survey row whose id every
		// assert uses.
		id = newSurvey(app);
		app.Total_Info_page_Cusname = "Ann Lee";
		app.Total_Info_page_techname = "Bob Tech";
		// The company name and city reappear in the PDF as the Contractor Name and City lines.
		app.getSharedPreferences("Contractor_info", 0).edit().putString("Comp_name1", "Lakeside Energy")
				.putString("OnsiteTech", "Bob Tech").putString("City", "Lansing").commit();
		// The page info strings make up customerinfo, which save is expected to join with
		// "##PAGE##": it begins with form1's then form22's value.
		app.setForm1_page_info("Ann Lee$$$1234");
		app.setForm22_page_info("Bob Tech");
		app.setForm2_page_info("T$$$F");
		app.setForm3_page_info("T$$$F");
		app.setForm4_page_info("R-11");
		app.setForm5_page_info("T$$$F");
		app.setForm6_page_info("1$$$2");
		app.setForm6b_page_info("1$$$2");
		app.setForm7_page_info("T$$$F");
		app.setForm8_page_info("T$$$F");
		app.setForm9_page_info("T$$$F");
		app.setForm1_info("Customer Name = Ann Lee");
		app.setForm2_info("Air Sealing = Attic");
		app.setForm3_info("Duct Leakage = Basement");
		app.setForm4_info("Attic R-Value = R-11");
		app.setForm5_info("Window Type = Double");
		app.setForm6_info("Main Heating Fuel = Natural Gas");
		app.setForm6b_info("Water Heating Fuel = Electric");
		app.setForm7_info("Refrigerator Age = 12");
		app.setForm8_info("CO Detector = Yes");
		// The 200-character line exercises line wrapping in the PDF.
		app.setForm9_info(LONG_LINE);
		// Opens systemRecord, Record and ApplicationData and adds section 1; sections 2 to 10
		// follow, and save is expected to add 12 and 13 and close the document.
		app.setTemp_formHPS1("<systemRecord> <Record> <RecordID>" + id + "</RecordID> <MACID></MACID>"
				+ " <ApplicationDateTime>01/01/2030 10:00:00</ApplicationDateTime>"
				+ " <FormName>Home Performance Survey</FormName> <ApplicationData>" + section("CustomerInformation", 1));
		app.setTemp_formHPS2(section("ContractorInformation", 2));
		app.setTemp_formHPS3(section("AirSealing", 3));
		app.setTemp_formHPS4(section("DuctLeakage", 4));
		app.setTemp_formHPS5(section("InsulationLevels", 5));
		app.setTemp_formHPS6(section("WindowsandDoors", 6));
		app.setTemp_formHPS7B(section("Heating,CoolingandWaterHeatingEquipment", 7));
		app.setTemp_formHPS8(section("LightingandAppliances", 8));
		app.setTemp_formHPS9(section("HealthSafetyandDurability", 9));
		app.setTemp_formHPS10(section("RecommendationAndDirectInstallSummary", 10));
	}

	/** The device, and a new survey's row as page 1 inserts it with the app state that goes with it; returns the id. */
	static String newSurvey(FormApp app)
	{
		Device.setUp();
		DataHelper dh = new DataHelper(app);
		// The technician name is empty and the customerinfo holds only page 1's value, as a fresh
		// survey has them.
		dh.insert_CustomerInfo("Ann Lee", "", app.getDate(), "Ann Lee$$$1234##PAGE##", "HPS", "Form Incomplete",
				app.getDate() + app.getTime());
		// The last id that getAll_ID returns is taken as the new row's.
		ArrayList<String> ids = dh.getAll_ID();
		app.from_Screen = "MainActivity";
		app.FORM_TYPE = "HPS";
		return app.ID_FINAL_1_PAGE = ids.get(ids.size() - 1);
	}

	static String section(String name, int n)
	{
		// For example, section("AirSealing", 3) yields SectionName AirSealing, SectionNumber 3,
		// field F3 and value V3.
		return "<ApplicationDataItem> <SectionName>" + name + "</SectionName> <SectionNumber>" + n
				+ "</SectionNumber> <SectionDataItem> <field>F" + n + "</field> <subselectionvalues> <value>V"
				+ n + "</value> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";
	}

	/** Page 12 as page 11's Next starts it. */
	ActivityController<Home_Performance_Survey_fillable12> page12()
	{
		return Robolectric.buildActivity(Home_Performance_Survey_fillable12.class,
				new Intent(app, Home_Performance_Survey_fillable12.class)).setup();
	}

	/** Taps a signature image on page 12 and opens the signature screen it starts, once its pad is laid out. */
	static Activity openPad(ActivityController<?> page, int image) throws InterruptedException
	{
		// The tap must start CreateGestureActivity; the intent is consumed here and then used to
		// build the pad.
		page.get().findViewById(image).performClick();
		Intent next = shadowOf(page.get()).getNextStartedActivity();
		assertEquals(CreateGestureActivity.class.getName(), next.getComponent().getClassName());
		// Page 12 is paused while the pad covers it, so callers must resume it afterwards.
		page.pause();
		Activity pad = Robolectric.buildActivity(CreateGestureActivity.class, next).setup().get();
		ViewGroup overlay = pad.findViewById(R.id.gestures_overlay);
		// The pad view is polled for until the overlay holds one child with a nonzero width;
		// touches sent before layout would span nothing.
		waitFor(() -> overlay.getChildCount() == 1 && overlay.getChildAt(0).getWidth() > 0);
		return pad;
	}

	/** Draws a horizontal stroke across the middle of the pad, then taps Done and waits for the save. */
	static void signAndDone(Activity pad) throws InterruptedException
	{
		View v = ((ViewGroup) pad.findViewById(R.id.gestures_overlay)).getChildAt(0);
		// All three events share the down time t. The stroke runs along the vertical middle from
		// x=5 to width-5, passing through the centre pixel that the save test samples.
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, v.getWidth() / 2f, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, v.getWidth() - 5, y, 0));
		pad.findViewById(R.id.done).performClick();
		// Finishing happens once Done has saved, so returning here means the files are written.
		waitFor(pad::isFinishing);
	}

	/**
	 * The technician signs first, then the owner; each resume puts page 12 back into the resumed
	 * state before the next tap.
	 */
	void signBoth(ActivityController<?> page) throws InterruptedException
	{
		signAndDone(openPad(page, R.id.Technician_sign));
		page.resume();
		signAndDone(openPad(page, R.id.owner_sign));
		page.resume();
	}

	/** The record's columns, or null when the row is gone. */
	static String[] row(String id, String... columns)
	{
		// Opens the app's database file directly and returns values in the order the columns are
		// given: row(id, "status", "PATH_FOR_XML") gives a two-element array.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("FORM_DBtable.db", 0, null);
		try (Cursor c = db.rawQuery("SELECT " + String.join(",", columns) + " FROM FORM_Tb WHERE id=?", new String[] { id }))
		{
			// A missing row yields null, which the upload test uses to see the deletion.
			if (!c.moveToFirst())
				return null;
			String[] values = new String[columns.length];
			for (int i = 0; i < values.length; i++)
				values[i] = c.getString(i);
			return values;
		}
		finally
		{
			// The cursor is closed by try-with-resources before this close of the database.
			db.close();
		}
	}

	static void waitForSaving() throws InterruptedException
	{
		waitFor(() -> CustomProgressDialog.pd == null);
	}

	static String read(String path) throws Exception
	{
		// ISO-8859-1 maps each byte to one char, so binary PDF bytes read without decode errors
		// and text searches still work.
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void signatureDoneSavesBothCopiesAndThePathDiscardSavesNothing() throws Exception
	{
		ActivityController<Home_Performance_Survey_fillable12> page = page12();
		Activity pad = openPad(page, R.id.owner_sign);
		pad.findViewById(R.id.discard).performClick();
		assertTrue(pad.isFinishing());
		// Discard must leave no .jpg in Sign, an empty UploadSign, and a NULL signature path.
		assertArrayEquals(new String[0], new File("/sdcard/Sign").list((d, n) -> n.endsWith(".jpg")));
		assertArrayEquals(new String[0], new File("/sdcard/Sign/UploadSign").list());
		assertArrayEquals(new String[] { null }, row(id, "PATH_FOR_CUST_SIGN"));
		page.resume();

		pad = openPad(page, R.id.owner_sign);
		View v = ((ViewGroup) pad.findViewById(R.id.gestures_overlay)).getChildAt(0);
		// The pad view's and the capture view's positions in the window turn the stroke's centre
		// into saved-image coordinates: x = at[0] - origin[0] + width/2.
		int[] at = new int[2], origin = new int[2];
		v.getLocationInWindow(at);
		pad.findViewById(R.id.capture).getLocationInWindow(origin);
		signAndDone(pad);
		String copy = "/sdcard/Sign/UploadSign/" + id + "_HPS_Customer.jpg";
		assertArrayEquals(new String[] { copy }, row(id, "PATH_FOR_CUST_SIGN"));
		for (String path : new String[] { "/sdcard/Sign/Customer.jpg", copy })
		{
			Bitmap saved = BitmapFactory.decodeFile(path);
			int x = at[0] - origin[0] + v.getWidth() / 2, y = at[1] - origin[1] + v.getHeight() / 2;
			// "& 0xff" takes the blue channel: above 160 on the stroke means light ink, and below
			// 80 twenty pixels lower means a black pad.
			assertTrue(path + ": stroke in light ink", (saved.getPixel(x, y) & 0xff) > 160);
			assertTrue(path + ": pad black", (saved.getPixel(x, y + 20) & 0xff) < 80);
		}
		page.resume();
		Activity p = page.get();
		// On resume, page 12 must show the very Bitmap object that the app holds as the homeowner
		// signature.
		assertSame(app.getHomeowner(), ((BitmapDrawable) ((ImageView) p.findViewById(R.id.owner_sign)).getDrawable()).getBitmap());
	}

	@Test
	public void withNoFixYetThePadStillOpensAndTheSignatureSaves() throws Exception
	{
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Clearing both providers' last fix checks that signing needs no location.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER })
			shadowOf(lm).setLastKnownLocation(provider, null);
		signAndDone(openPad(page12(), R.id.owner_sign));
		assertArrayEquals(new String[] { "/sdcard/Sign/UploadSign/" + id + "_HPS_Customer.jpg" }, row(id, "PATH_FOR_CUST_SIGN"));
	}

	@Test
	public void saveNeedsBothSignaturesThenWritesXmlAndPdfForPrintAndEmail() throws Exception
	{
		ActivityController<Home_Performance_Survey_fillable12> page = page12();
		Activity p = page.get();
		// Saving before any signature must only show the alert.
		p.findViewById(R.id.Save_btn).performClick();
		assertEquals("Please add the signature", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		signBoth(page);
		((EditText) p.findViewById(R.id.Homeowner_date_Edt)).setText("01/02/2030");
		p.findViewById(R.id.Save_btn).performClick();
		waitForSaving();
		String[] r = row(id, "status", "customerinfo", "PATH_FOR_XML", "PATH_FOR_PDF");
		assertEquals("Sync Pending", r[0]);
		assertTrue(r[1], r[1].startsWith("Ann Lee$$$1234##PAGE##Bob Tech##PAGE##") && r[1].endsWith("T$$$F##PAGE##TT"));
		// The XML and PDF names join id and "HPS" with no underscore, unlike the signature's id +
		// "_HPS_Customer.jpg".
		assertEquals("/sdcard/Sign/UploadSign/" + id + "HPS.xml", r[2]);
		assertEquals("/sdcard/Sign/UploadSign/" + id + "HPS.pdf", r[3]);

		// The working copy in /sdcard/Sign and the upload copy must be identical.
		String xml = read("/sdcard/Sign/form.xml");
		assertEquals(xml, read(r[2]));
		List<String> sections = new ArrayList<String>();
		// Collects every SectionNumber in order; 11 is absent, and 12 and 13 come from page 12.
		Matcher m = Pattern.compile("<SectionNumber>(\\d+)</SectionNumber>").matcher(xml);
		while (m.find())
			sections.add(m.group(1));
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "12", "13"), sections);
		assertTrue(xml, xml.trim().startsWith("<systemRecord>") && xml.trim().endsWith("</systemRecord>"));
		assertTrue(xml, xml.contains("<field>TechnicianName</field> <subselectionvalues> <value>Bob Tech</value>"));
		assertTrue(xml, xml.contains("HomeownerJobCompletionVerification</SectionName> <SectionNumber>13</SectionNumber>"
				+ " <SectionDataItem> <field>Date</field> <subselectionvalues> <value>01/02/2030</value>"));

		// The print copy and the upload copy must both carry every field.
		for (String pdf : new String[] { "/sdcard/Sign/form_generate.pdf", r[3] })
		{
			String text = read(pdf);
			assertTrue(pdf, text.startsWith("%PDF-") && text.trim().endsWith("%%EOF"));
			for (String s : new String[] { "Home Performance Survey", "Customer Name = Ann Lee", "Contractor Name = Lakeside Energy",
					"City = Lansing", "Water Heating Fuel = Electric", "Technician Name = Bob Tech", "Date = 01/02/2030",
					"( " + LONG_LINE.substring(0, 100) + " )", "( " + LONG_LINE.substring(100) + " )" })
				assertTrue(pdf + " holds " + s, text.contains(s));
			// "null" would mean an unset field was printed.
			assertFalse(pdf, text.contains("null"));
		}

		Uri pdfUri = Uri.fromFile(new File("/sdcard/Sign/form_generate.pdf"));
		p.findViewById(R.id.print_btn_form).performClick();
		// The print tap starts nothing until the save it triggers has written the PDF.
		assertNull("printing waits for the PDF that the save writes", shadowOf(p).peekNextStartedActivity());
		waitForSaving();
		Intent print = shadowOf(p).getNextStartedActivity();
		assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
		assertEquals(pdfUri, print.getData());
		assertEquals("application/pdf", print.getType());
		assertEquals("Home Performance Survey Form", print.getStringExtra("title"));
		// it stays open until the print framework is done with the document
		assertFalse(Robolectric.buildActivity(PrintDialogActivity.class, print).setup().get().isFinishing());

		p.findViewById(R.id.email_btn).performClick();
		waitForSaving();
		Intent chooser = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals("Home Performance Survey Form", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail carries only the PDF, not the XML or the signatures.
		assertEquals(Arrays.asList(pdfUri), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void uploadLeavesTheRecordOnTheServerAndRemovesTheRow() throws Exception
	{
		// This class has no server of its own, so the test starts one and stops it in finally.
		FormServer server = new FormServer(0, Files.createTempDirectory("forms").toFile());
		try
		{
			app.getSharedPreferences("Server_Config", 0).edit().putString("URL", server.url()).commit();
			app.getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
			MainActivityTest.setNetwork(true);
			// Launching MainActivity loads the saved URL into FormApp.SERVER_URL, as
			// savingTheServersUrlConnects checks.
			MainActivityTest.launch();
			ActivityController<Home_Performance_Survey_fillable12> page = page12();
			Activity p = page.get();
			signBoth(page);
			assertTrue(p.findViewById(R.id.upload_btn).isEnabled());
			p.findViewById(R.id.upload_btn).performClick();
			// Both conditions are needed: the row is deleted before the progress dialog closes.
			waitFor(() -> row(id, "id") == null && CustomProgressDialog.pd == null);

			// This upload stores the XML as form.xml, where SyncService stores it as record.xml.
			String xml = new String(Files.readAllBytes(server.stored("HPS", id, "form.xml").toPath()), StandardCharsets.UTF_8);
			assertTrue(xml, xml.startsWith("<systemRecord>") && xml.contains("<SectionNumber>13</SectionNumber>"));
			assertTrue(new String(Files.readAllBytes(server.stored("HPS", id, ".pdf").toPath()), StandardCharsets.ISO_8859_1)
					.startsWith("%PDF-"));
			for (String sign : new String[] { "Customer.jpg", "Contractor.jpg" })
				assertTrue(sign, BitmapFactory.decodeFile(server.stored("HPS", id, sign).getPath()).getWidth() > 0);
			// Only plain files are listed, so the empty UploadSign folder may remain.
			assertArrayEquals(new String[0], new File("/sdcard/Sign").list((d, n) -> new File(d, n).isFile()));
			// After a successful upload the page returns to MainActivity.
			assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		}
		finally
		{
			server.stop();
		}
	}

	@Test
	public void uploadThatTheServerRefusesKeepsTheRow() throws Exception
	{
		HttpServer server = CustomerRecordsTest.refusing();
		try
		{
			app.getSharedPreferences("Server_Config", 0).edit().putString("URL", CustomerRecordsTest.url(server)).commit();
			app.getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
			MainActivityTest.setNetwork(true);
			MainActivityTest.launch();
			ActivityController<Home_Performance_Survey_fillable12> page = page12();
			signBoth(page);
			page.get().findViewById(R.id.upload_btn).performClick();
			waitForSaving();
			// A refusal leaves the row in place for a later retry.
			assertArrayEquals(new String[] { id }, row(id, "id"));
		}
		finally
		{
			server.stop(0);
		}
	}
}
