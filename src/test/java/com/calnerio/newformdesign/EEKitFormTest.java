/*
 * Walks the EE Kit form under Robolectric from the home screen's Btn2 through its five pages, then
 * signs, saves and uploads it. next builds whichever activity the current page started, after
 * moving the current page off screen. page1 fills page 1 and presses Next, and toPage5 chains
 * pages 2 to 4 onto it to reach page 5. The tests check page 1's validation, the FORM_Tb row kept
 * as record "1", the XML and PDF written on Save, and what an upload leaves on FormServer or on
 * the refusing server.
 */
package com.calnerio.newformdesign;

import static com.calnerio.newformdesign.RebateFormTest.type;
import static com.calnerio.newformdesign.RebateFormTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import com.calnerio.stubs.Device;
import com.calnerio.stubs.FormServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The EE Kit form, pages 1 to 5, started from the home screen's Btn2 as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class EEKitFormTest
{
	/** Takes the activity that `from` started, lets `from` go to the background as Android does, and starts it. */
	private static ActivityController<? extends Activity> next(Activity from, ActivityController<?> fromCtl)
	{
		// Taking the Intent out of the shadow means each started Intent is used only once.
		Intent i = shadowOf(from).getNextStartedActivity();
		// The home screen is passed without a controller, so null skips the lifecycle steps.
		if (fromCtl != null)
			fromCtl.pause().stop().saveInstanceState(new Bundle());
		try {
			// The class comes from the Intent's component name, so callers need not know which
			// page follows; a missing class fails the test as an AssertionError.
			return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static String lastDialog()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Home screen, Btn2, then page 1 filled with valid input (account number left to the caller). */
	private static ActivityController<? extends Activity> page1(String account)
	{
		Activity home = MainActivityTest.launch();
		// Btn2 starts a new EE Kit page 1.
		click(home, R.id.Btn2);
		ActivityController<? extends Activity> c = next(home, null);
		Activity p1 = c.get();
		type(p1, R.id.Customer_Name, "Ann Tester");
		type(p1, R.id.Customer_Account_Number, account);
		type(p1, R.id.customer_street_address, "12 Elm St");
		type(p1, R.id.customer_city_Edt, "Lansing");
		type(p1, R.id.customer_zip_Edt, "48933");
		type(p1, R.id.customer_tel_Edt, "5175550100");
		type(p1, R.id.email_Edt, "ann@example.com");
		// own is tapped twice: a second tap on a chosen toggle keeps it chosen
		click(p1, R.id.chk_sameAddress, R.id.Customer_radio_Btn1, R.id.HotWater_radio_Btn1, R.id.HeatFuel_radio_Btn2,
				R.id.Housetype_radio_Btn1, R.id.Resitype_radio_Btn1, R.id.radio_Btn1, R.id.radio_Btn1);
		((Spinner) p1.findViewById(R.id.House_Square_Footage_spinner)).setSelection(2);
		((Spinner) p1.findViewById(R.id.House_Built_spinner)).setSelection(3);
		type(p1, R.id.Customer_Name_Occupants_no, "3");
		// Next is pressed but its outcome is left to the caller: a valid page starts page 2, while
		// an empty account number keeps page 1 and shows an alert.
		click(p1, R.id.next_1_btn);
		return c;
	}

	/** Walks a new form from the home screen to page 5. */
	static ActivityController<? extends Activity> toPage5()
	{
		ActivityController<? extends Activity> c1 = page1("100200300");
		// Each step passes the previous controller, so the page being left is paused, stopped and
		// saved before the next page is built.
		ActivityController<? extends Activity> c2 = next(c1.get(), c1);
		Activity p2 = c2.get();
		// Page 2 is filled with HomePerformanceSurveyTest's page-2 values.
		HomePerformanceSurveyTest.fillPage2(p2);
		click(p2, R.id.next_2_btn);
		ActivityController<? extends Activity> c3 = next(p2, c2);
		Activity p3 = c3.get();
		// Among the page-3 choices is Reason_13w_check1, which the page-3 summary later shows as
		// "Customer Declined".
		click(p3, R.id.CFL13_Btn1, R.id.CFL13__2_Btn2, R.id.Reason_13w_check1, R.id.btn1, R.id.btn6, R.id.pipe_2_btn0,
				R.id.eff_flow_show_2_btn1);
		type(p3, R.id.quantity_edt7, "120");
		click(p3, R.id.next_10_btn);
		ActivityController<? extends Activity> c4 = next(p3, c3);
		// Page 4 moves on with no input.
		click(c4.get(), R.id.rebate_next4_btn);
		return next(c4.get(), c4);
	}

	@Test
	public void newFormFromHomeReachesPageFive()
	{
		Activity p5 = toPage5().get();
		assertEquals(EE_Survey_fillable5.class, p5.getClass());
		assertEquals("Tom Tech", MainActivityTest.text(p5, R.id.Technician_Name_Edt));
		// The new form is record "1", and the columns come back as formname, status and
		// customerinfo, in that order.
		String[] row = SignatureAndLastPageTest.row("1", "formname", "status", "customerinfo");
		assertEquals("EE Kit", row[0]);
		assertEquals("Form Incomplete", row[1]);
		FormApp app = (FormApp) p5.getApplication();
		String[] rec = app.split(row[2], "##PAGE##");
		// Three page strings are stored by the time page 5 opens, and page 2's ends with the
		// technician "Tom Tech".
		assertEquals(3, rec.length);
		assertEquals("Ann Tester", app.split(rec[0], "$$$")[0]);
		assertEquals("Yes", app.split(rec[0], "$$$")[19]);
		assertTrue(rec[1].endsWith("$$$Tom Tech"));
		// The page-3 reason tapped in toPage5 shows up in the summary text.
		assertTrue(app.getFormEE3_info().contains("Reason = Customer Declined, \n"));
	}

	@Test
	public void pageOneWithARequiredFieldEmptyOrABadEmailStays()
	{
		Activity p1 = page1("").get();
		// An empty account number gives the required-fields alert.
		assertEquals("Please fill all the required fields", lastDialog());
		type(p1, R.id.Customer_Account_Number, "100200300");
		type(p1, R.id.email_Edt, "ann@");
		click(p1, R.id.next_1_btn);
		// With the account filled, a malformed email gets its own alert.
		assertEquals("Please enter valid email address", lastDialog());
		// Neither refused Next started page 2.
		assertNull(shadowOf(p1).getNextStartedActivity());
	}

	/** Takes both signatures on page 5, each drawn on CreateGestureActivity as the app does. */
	private static Activity sign(ActivityController<? extends Activity> c5) throws Exception
	{
		for (int id : new int[] { R.id.owner_sign, R.id.Technician_sign })
		{
			// Each pad is opened from page 5 and signed before Done is pressed.
			SignatureAndLastPageTest.signAndDone(SignatureAndLastPageTest.openPad(c5, id));
			// Resuming c5 brings page 5 back to the front before the next pad opens.
			c5.resume();
		}
		return c5.get();
	}

	@Test
	public void saveWithBothSignaturesWritesXmlPdfAndSyncPending() throws Exception
	{
		Device.setUp();
		ActivityController<? extends Activity> c5 = toPage5();
		click(c5.get(), R.id.Save_btn);
		// Pressing Save before the signatures are taken only shows this alert.
		assertEquals("Please add the signature", lastDialog());
		Activity p5 = sign(c5);
		click(p5, R.id.Save_btn);
		// Saving ends with this toast, and the test polls until it appears.
		MainActivityTest.waitFor(() -> "Data Saves Successfully".equals(ShadowToast.getTextOfLatestToast()));
		String xml = new String(Files.readAllBytes(new File("/sdcard/Sign/formEE.xml").toPath()), "UTF-8");
		assertTrue(xml.startsWith("<?xml") && xml.endsWith("</systemRecord>"));
		assertTrue(xml.contains("<value>Ann Tester</value>") && xml.contains("<value>Tom Tech</value>"));
		byte[] pdf = Files.readAllBytes(new File("/sdcard/Sign/form_generateEE.pdf").toPath());
		assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
		String[] row = SignatureAndLastPageTest.row("1", "formname", "status", "customerinfo");
		assertEquals("EE Kit", row[0]);
		assertEquals("Sync Pending", row[1]);
		// Save adds the last "TT" page and sets the status to "Sync Pending".
		assertTrue(row[2].endsWith("##PAGE##TT"));
	}

	@Test
	public void uploadLeavesTheRecordOnTheServer() throws Exception
	{
		Device.setUp();
		FormServer server = new FormServer(0, Files.createTempDirectory("forms").toFile());
		try {
			// Upload needs ServerStatus "Y", the server's URL and the network switched on.
			RuntimeEnvironment.getApplication().getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
			RuntimeEnvironment.getApplication().getSharedPreferences("Server_Config", 0).edit().putString("URL", server.url()).commit();
			MainActivityTest.setNetwork(true);
			Activity p5 = sign(toPage5());
			assertTrue(p5.findViewById(R.id.upload_btn).isEnabled());
			// a form file that cannot be written is not uploaded, and the record stays
			File form = new File("/sdcard/Sign/formEE.xml");
			// A directory at the XML file's path makes writing the file fail.
			form.mkdir();
			click(p5, R.id.upload_btn);
			MainActivityTest.waitFor(() -> "Data could not be saved".equals(ShadowToast.getTextOfLatestToast()));
			// After that failure, record 1 is still there and nothing reached the server.
			assertEquals("1", SignatureAndLastPageTest.row("1", "id")[0]);
			assertNull(server.stored("EEKIT", "1", "formEE.xml"));
			// With the directory gone, the same press goes through.
			form.delete();
			click(p5, R.id.upload_btn);
			// A successful upload returns to MainActivity and deletes the record, so the row
			// lookup gives null.
			MainActivityTest.waitFor(() -> shadowOf(p5).peekNextStartedActivity() != null);
			assertEquals(MainActivity.class.getName(), shadowOf(p5).getNextStartedActivity().getComponent().getClassName());
			assertNull(SignatureAndLastPageTest.row("1", "id"));
			String xml = new String(Files.readAllBytes(server.stored("EEKIT", "1", "formEE.xml").toPath()), "UTF-8");
			assertTrue(xml.contains("<value>Ann Tester</value>") && xml.endsWith("</systemRecord>"));
			byte[] pdf = Files.readAllBytes(server.stored("EEKIT", "1", ".pdf").toPath());
			assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
			// Both signature images arrive along with the form and the PDF.
			assertTrue(server.stored("EEKIT", "1", "Customer.jpg") != null && server.stored("EEKIT", "1", "Contractor.jpg") != null);
		} finally {
			server.stop();
		}
	}

	@Test
	public void uploadThatTheServerRefusesKeepsTheRecord() throws Exception
	{
		Device.setUp();
		HttpServer server = CustomerRecordsTest.refusing();
		try {
			RuntimeEnvironment.getApplication().getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
			RuntimeEnvironment.getApplication().getSharedPreferences("Server_Config", 0).edit().putString("URL", CustomerRecordsTest.url(server)).commit();
			MainActivityTest.setNetwork(true);
			Activity p5 = sign(toPage5());
			click(p5, R.id.upload_btn);
			// The row is checked only after saving ends; the refused upload keeps record 1.
			SignatureAndLastPageTest.waitForSaving();
			assertEquals("1", SignatureAndLastPageTest.row("1", "id")[0]);
		} finally {
			server.stop(0);
		}
	}
}
