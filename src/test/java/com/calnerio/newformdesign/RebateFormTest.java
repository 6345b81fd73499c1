/*
 * Drives the customer rebate application under Robolectric, checking the summary text and XML
 * fragments that each page leaves in FormApp. It also covers page 3's refusal of incomplete
 * measures and its save on Back. The last test follows the page 5 save, which writes an XML file
 * and a PDF under /sdcard/Sign and marks the new database row "Sync Pending". Pages are reached by
 * clicking a Next button and then building the started activity with start(). The save test also
 * stubs the device, fakes a network and puts signature bitmaps into FormApp directly. It then
 * uploads to a local server that refuses the upload.
 */
package com.calnerio.newformdesign;

import static com.calnerio.newformdesign.SignatureAndLastPageTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.calnerio.stubs.Device;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer rebate application, pages 1 to 5, started from the home screen's Btn3. */
@RunWith(RobolectricTestRunner.class)
public class RebateFormTest
{
	/** Builds the activity that a started, as Android would, and checks its class. */
	static <T extends Activity> ActivityController<T> start(Activity a, Class<T> expected)
	{
		// Idle first, so a start posted by the click has happened before the intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent i = shadowOf(a).getNextStartedActivity();
		// Fails with both class names when a different page was started; when none was started, i
		// is null and this line throws.
		assertEquals(expected.getName(), i.getComponent().getClassName());
		// Returns the controller, not the activity, so a test can later pause and resume the page.
		return Robolectric.buildActivity(expected, i).setup();
	}

	static Activity next(Activity a, Class<? extends Activity> expected)
	{
		return start(a, expected).get();
	}

	/**
	 * idText must alternate an Integer id and a String. An odd count throws
	 * ArrayIndexOutOfBoundsException, and swapped types throw ClassCastException.
	 */
	static void type(Activity a, Object... idText)
	{
		for (int k = 0; k < idText.length; k += 2)
			((EditText) a.findViewById((Integer) idText[k])).setText((String) idText[k + 1]);
	}

	/**
	 * Unlike the survey test's tap, performClick does not check whether the view is shown or
	 * enabled. The looper is idled once, after all the clicks.
	 */
	static void click(Activity a, int... ids)
	{
		for (int id : ids)
			a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Home, Btn3, and valid pages 1 and 2 (house type "Other", Central AC); returns page 3. */
	static Activity toPage3()
	{
		Activity home = MainActivityTest.launch();
		click(home, R.id.Btn3);
		Activity p1 = next(home, Rebate_Survay_fillable1.class);
		type(p1, R.id.Customer_Name, "Ann Lee", R.id.Customer_Account_Number, "AC-778",
				R.id.customer_street_address, "12 Elm St", R.id.customer_city_Edt, "Lansing",
				R.id.customer_zip_Edt, "48933", R.id.customer_tel_Edt, "5175550100", R.id.email_Edt, "ann@example.com",
				R.id.customer_home_owner_agreement, "03/04/2024 ", R.id.customer_conditioned_floor_area, "1800",
				R.id.row1_edt1, "2400", R.id.row1_edt2, "1900", R.id.row1_edt3, "3",
				// "Gas Boiler kBtu/hr" is the 34th line of the PDF summary: 150 characters make it two PDF lines.
				R.id.row1_edt8, "8".repeat(150));
		// The newApplication test shows what these choices store: Housetype_radio_Btn5 as "Other"
		// and Heating_Cooling1 as "Central AC".
		click(p1, R.id.Customer_radio_Btn1, R.id.Housetype_radio_Btn5, R.id.Heating_Cooling1, R.id.chk_sameAddress);
		((Spinner) p1.findViewById(R.id.House_Square_Footage_spinner)).setSelection(2);
		click(p1, R.id.rebate_next_1_btn);
		Activity p2 = next(p1, Rebate_Survay_fillable2.class);
		type(p2, R.id.Company_Name, "Great Lakes Insulation", R.id.Conatct_name_Edt, "Bo Grant",
				R.id.customer_bussiness_license, "MI-204511", R.id.Company_address, "1200 Main Street",
				R.id.city_Edt, "Lansing", R.id.customer_zip_Edt1, "48933", R.id.telephone_Edt, "5175550101",
				R.id.email_Edt, "office@example.com");
		click(p2, R.id.next_rebate_2_btn);
		return next(p2, rebateform3.class);
	}

	/** Fills the Split AC, O&M Central AC and Air Source Heat Pump measures and the total. */
	static void fillCooling(Activity p3)
	{
		// The three measure amounts, 500, 100 and 750, add up to the 1350 typed into
		// rbt_row3_amntEdt29. In COOLING_SUMMARY, rbt_row3_amntEdt22 appears as "Split System
		// Central AC Rebate Amount =500" and mea_row1_Edt26 as the condenser model CM-26.
		type(p3, R.id.rbt_row3_amntEdt29, "1350", R.id.mea_row1_Edt18, "FURNACE-MODEL",
				R.id.rbt_row3_amntEdt22, "500", R.id.mea_row1_Edt26, "CM-26", R.id.mea_row1_Edt27, "CS-27",
				R.id.mea_row1_Edt28, "IM-28", R.id.mea_row1_Edt29, "IS-29", R.id.mea_row2_Edt18, "16",
				R.id.mea_row2_Edt19, "3", R.id.mea_row2_Edt20, "P-20",
				R.id.rbt_row3_amntEdt23, "100", R.id.mea_row1_Edt30, "OMM-30", R.id.mea_row1_Edt31, "OMS-31",
				R.id.mea_row2_Edt21, "14", R.id.mea_row2_Edt22, "2.5",
				R.id.rbt_row3_amntEdt24, "750", R.id.mea_row1_Edt32, "OUM-32", R.id.mea_row1_Edt33, "OUS-33",
				R.id.mea_row1_Edt34, "ICM-34", R.id.mea_row1_Edt35, "P-35", R.id.mea_row2_Edt23, "ICS-23",
				R.id.mea_row2_Edt24, "17", R.id.mea_row2_Edt25, "4");
	}

	/**
	 * Expected as one unbroken run of page 3's summary, each line in the form "label =value". It
	 * stops at the heat pump's indoor coil model, so later fields such as P-35 and ICS-23 are not
	 * checked here.
	 */
	static final String COOLING_SUMMARY = "Split System Central AC Rebate Amount =500\n"
			+ "Condenser Model Number Split System Central AC =CM-26\n"
			+ "Condenser Serial Number Split System Central AC =CS-27\n"
			+ "Indoor Coil Model Number Split System Central AC =IM-28\n"
			+ "Indoor Coil Serial Number Split System Central AC =IS-29\n"
			+ "SEER Split System Central AC =16\nTons Split System Central AC =3\n"
			+ "Permit Number Split System Central AC =P-20\n"
			+ "Operations Maint Central AC Tuneup Rebate Amount =100\n"
			+ "Condenser Model Number OM CentralAC =OMM-30\nCondenser Serial Number OM CentralAC =OMS-31\n"
			+ "Name Plate SEER OM CentralAC =14\nTons OM CentralAC =2.5\n"
			+ "Air Source Heat Pump Rebate Amount =750\n"
			+ "Outdoor Unit Model Number Air Source Heat Pump =OUM-32\n"
			+ "Outdoor Unit Serial Number Air Source Heat Pump =OUS-33\n"
			+ "Indoor Coil Model Number Air Source Heat Pump =ICM-34\n";

	@Test
	public void newApplicationPassesPage4AndReachesPage5()
	{
		Activity p3 = toPage3();
		FormApp app = (FormApp) p3.getApplication();
		assertTrue(app.getRebateform1_info().contains("\nHouse Type = Other\n"));
		// The same choice appears in two forms: a "label = value" summary line and an XML fragment
		// kept separately.
		assertTrue(app.getTemp_formRBT1().contains("<field>House_Type</field> <subselectionvalues> <value>Other</value>"));
		assertTrue(app.getRebateform1_info().contains("Primary Heating and Cooling System = Central AC,\n"));
		fillCooling(p3);
		click(p3, R.id.next_rebate_3_btn);
		assertTrue(app.getRbtform3_info().contains(COOLING_SUMMARY));
		Activity p4 = next(p3, Rebate_Survay_fillable4.class);
		click(p4, R.id.rebate_next4_btn);
		Activity p5 = next(p4, Rebate_Survay_fillable5.class);
		// Page 5 opens already filled with the account, customer and contact names entered on
		// pages 1 and 2.
		assertEquals("AC-778", MainActivityTest.text(p5, R.id.rbt_acno));
		assertEquals("Ann Lee", MainActivityTest.text(p5, R.id.rbtCustomername_Edt));
		assertEquals("Bo Grant", MainActivityTest.text(p5, R.id.Contrator_Name_Edt));
	}

	@Test
	public void page3RefusesAnAmountWithoutDetailsButBackSavesItsOwnFields()
	{
		Activity p3 = toPage3();
		// Split AC gets an amount and a matching total but none of its details, so Next must
		// refuse the page.
		type(p3, R.id.rbt_row3_amntEdt29, "500", R.id.rbt_row3_amntEdt22, "500");
		click(p3, R.id.next_rebate_3_btn);
		// The expected message ends with a space.
		assertEquals("Please fill all the required fields ",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(p3).getNextStartedActivity());
		// Back saves the page unchecked, through the other summary and XML builders.
		fillCooling(p3);
		// onKeyDown is called directly with a null event rather than dispatching a key.
		p3.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		FormApp app = (FormApp) p3.getApplication();
		assertTrue(app.getRbtform3_info().contains(COOLING_SUMMARY));
		assertTrue(app.getTemp_formRBT3().contains("<field>Condenser_Model_Number_Split_System_Central_AC</field>"
				+ "<subselectionvalues><value>CM-26</value>"));
		assertTrue(p3.isFinishing());
	}

	@Test
	public void saveWithBothSignaturesWritesXmlWithItsOwnRecordIdAndPdfAndTurnsTheRowSyncPending() throws Exception
	{
		Device.setUp();
		MainActivityTest.setNetwork(true);
		FormApp first = (FormApp) RuntimeEnvironment.getApplication();
		// An earlier row takes id 1, so the new record must get id 2; the XML must carry that id,
		// not a fixed one.
		new DataHelper(first).insert_CustomerInfo("Earlier", "", first.getDate(), "Earlier##PAGE##", "HPS", "Form Incomplete", first.getDate());
		Activity p3 = toPage3();
		fillCooling(p3);
		// The PDF assertion below expects a line of 76 of these characters, so the long value is
		// broken across PDF lines.
		type(p3, R.id.mea_row1_Edt1, "1".repeat(250)); // a summary line of over 200 characters
		click(p3, R.id.next_rebate_3_btn);
		Activity p4 = next(p3, Rebate_Survay_fillable4.class);
		click(p4, R.id.rebate_next4_btn);
		ActivityController<Rebate_Survay_fillable5> c5 = start(p4, Rebate_Survay_fillable5.class);
		Activity p5 = c5.get();
		click(p5, R.id.RBTSave_btn);
		// Without both signatures, Save shows an alert instead of saving.
		assertEquals("Please add the signature", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Each tap opens the signature screen; what it leaves behind is the signer's bitmap in FormApp.
		FormApp app = (FormApp) p5.getApplication();
		// The signature screen is started but never built; the bitmaps are put into FormApp by
		// hand below.
		for (int sign : new int[] { R.id.Rbt_Cus_sign, R.id.Rbt_Con_sign })
		{
			click(p5, sign);
			assertEquals(CreateGestureActivity.class.getName(), shadowOf(p5).getNextStartedActivity().getComponent().getClassName());
		}
		app.setHomeowner(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		app.setContractor(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		// Pausing and resuming lets page 5 react to the new bitmaps, as on returning from the
		// signature screen.
		c5.pause().resume();
		click(p5, R.id.RBTSave_btn);
		// The save finishes off the main thread, so the test polls for the success toast instead
		// of asserting right away.
		MainActivityTest.waitFor(() -> "Data Saves Successfully".equals(ShadowToast.getTextOfLatestToast()));

		String xml = read("/sdcard/Sign/Rebate.xml");
		assertTrue(xml.startsWith("<?xml") && xml.endsWith("</systemRecord>"));
		assertEquals("2", app.ID_FINAL_1_PAGE);
		assertTrue(xml.contains("<RecordID>2</RecordID>"));
		assertTrue(xml.contains("<field>Condenser_Model_Number_Split_System_Central_AC</field><subselectionvalues><value>CM-26</value>"));
		assertTrue(xml.contains("<field>Operations_Maint_Central_AC_Tuneup_Rebate_Amount</field><subselectionvalues><value>100</value>"));
		assertTrue(xml.contains("<field>Outdoor_Unit_Serial_Number_Air_Source_Heat_Pump</field><subselectionvalues><value>OUS-33</value>"));
		String pdf = read("/sdcard/Sign/RebateForm_generate.pdf");
		// The same PDF is copied to UploadSign under the record id followed by "CR".
		assertEquals(pdf, read("/sdcard/Sign/UploadSign/" + app.ID_FINAL_1_PAGE + "CR.pdf"));
		assertTrue(pdf.startsWith("%PDF") && pdf.contains("( Customer Name = Ann Lee )"));
		assertTrue(pdf.contains("( Test in Air Sealing 20 =" + "1".repeat(76) + " )"));
		assertTrue("a slot left unfilled prints null", !pdf.contains("( null )"));
		assertTrue("text runs off the page", !pdf.matches("(?s).* -\\d+ Td .*"));
		Cursor row = p5.openOrCreateDatabase("FORM_DBtable.db", 0, null).rawQuery("select formname, status, id from FORM_Tb order by id", null);
		// Two rows: the earlier one and the one this save created.
		assertEquals(2, row.getCount());
		row.moveToLast();
		assertEquals("CR|Sync Pending|" + app.ID_FINAL_1_PAGE, row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2));

		// an upload that the server refuses keeps the record
		HttpServer server = CustomerRecordsTest.refusing();
		// Server status "Y" and a server URL are both set before resuming, so the upload button is
		// enabled on resume.
		app.getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
		app.SERVER_URL = CustomerRecordsTest.url(server);
		c5.pause().resume();
		assertTrue(p5.findViewById(R.id.RBTupload_btn).isEnabled());
		click(p5, R.id.RBTupload_btn);
		SignatureAndLastPageTest.waitForSaving();
		server.stop(0);
		// After the server refuses the upload, the row stays "Sync Pending".
		assertEquals("Sync Pending", SignatureAndLastPageTest.row(app.ID_FINAL_1_PAGE, "status")[0]);
	}

}
