/*
 * Tests the customer records screen under Robolectric: the list of saved forms, reopening a form
 * from its row, syncing pending records to a forms server and printing the checked ones. save
 * writes a record straight through DataHelper. For a finished form it also writes the signature
 * images, XML and PDF into UP, where the forms leave them. openRecords reaches the screen from the
 * home screen's Btn5. sync switches the server on, presses Sync and its positive button, then
 * rebuilds the list screen that the upload restarts. setUp prepares the device and turns the
 * network on before each test, and the sync tests run against a FormServer, a stopped FormServer
 * or the refusing HttpServer.
 */
package com.calnerio.newformdesign;

import static com.calnerio.newformdesign.MainActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.calnerio.stubs.Device;
import com.calnerio.stubs.FormServer;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomerRecordsTest
{
	/**
	 * Folder for each finished record's signature images, XML and PDF; after a successful sync the
	 * uploaded PDF is no longer in it.
	 */
	static final String UP = "/sdcard/Sign/UploadSign/";
	FormApp app;

	@Before
	public void setUp()
	{
		Device.setUp();
		MainActivityTest.setNetwork(true);
		app = (FormApp) RuntimeEnvironment.getApplication();
	}

	/** Saves a record as the forms do: page 1 inserts it "Form Incomplete"; a finished form gets the
	 * signature, XML and PDF paths (and files) and all its pages with status "Sync Pending". */
	String save(String formname, String name, String page1, boolean finished) throws Exception
	{
		// Files are named by form type, which is the form name except for "EE Kit", stored as
		// EEKIT. Record 2 of an EE Kit gives 2_EEKIT_Customer.jpg but 2EEKIT.xml and 2EEKIT.pdf,
		// with no underscore.
		String type = formname.equals("EE Kit") ? "EEKIT" : formname;
		DataHelper db = new DataHelper(app);
		// The page string ends in the "##PAGE##" separator, as page 1 writes it, and the new row
		// starts as "Form Incomplete".
		db.insert_CustomerInfo(name, "", app.getDate(), page1 + "##PAGE##", formname, "Form Incomplete",
				app.getDate() + app.getTime());
		// getIdentity gives the id of the row just inserted, turned into a string for the file
		// names and later lookups.
		String id = db.getIdentity() + "";
		if (finished)
		{
			// The last argument picks the path column: 2 for the customer signature, 1 for the
			// contractor's and 0 for the XML, as the paths passed with them show.
			db.modifyCustomerData_PATH(id, UP + id + "_" + type + "_Customer.jpg", 2);
			db.modifyCustomerData_PATH(id, UP + id + "_" + type + "_Contractor.jpg", 1);
			db.modifyCustomerData_PATH(id, UP + id + type + ".xml", 0);
			db.modifyCustomerData_PATH_FOR_PDF(id, UP + id + type + ".pdf");
			for (String who : new String[] { "Customer", "Contractor" })
				ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg",
						new File(UP + id + "_" + type + "_" + who + ".jpg"));
			Files.writeString(new File(UP + id + type + ".xml").toPath(), "<systemRecord><Record><RecordID>" + id
					+ "</RecordID></Record></systemRecord>");
			Files.writeString(new File(UP + id + type + ".pdf").toPath(), "%PDF-1.4 " + name + "\n%%EOF\n");
			// Finishing sets the technician to "Tom Tech", adds a second page and a last "TT"
			// page, and moves the status to "Sync Pending", the state that sync uploads.
			db.modifyCustomerData(id, name, "Tom Tech", app.getDate(), page1 + "##PAGE##p2##PAGE##TT", "Sync Pending");
		}
		return id;
	}

	/** Home screen, then Btn5, as the user gets there. */
	static CustomerRecActivity openRecords()
	{
		Activity home = MainActivityTest.launch();
		home.findViewById(R.id.Btn5).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		CustomerRecActivity recs = (CustomerRecActivity) Robolectric.buildActivity(CustomerRecActivity.class, next).setup().get();
		// Idling the main looper lets the list adapter lay out its rows before a test reads them
		// with getChildAt.
		shadowOf(Looper.getMainLooper()).idle();
		return recs;
	}

	static ListView list(Activity recs)
	{
		return (ListView) recs.findViewById(R.id.tableLayout_cusrec);
	}

	/** The row's views, as DBAdapter keeps them (it renumbers their ids to the row's position). */
	static ViewHolder row(Activity recs, int i)
	{
		// Each row view carries its ViewHolder as its tag, and getChildAt reads the rows as they
		// are laid out on screen.
		return (ViewHolder) list(recs).getChildAt(i).getTag();
	}

	static String[] cells(Activity recs, int i)
	{
		ViewHolder h = row(recs, i);
		// Cells come out as name, form, technician, date and status, the order the tests' expected
		// arrays use.
		return new String[] { h.txtView1.getText() + "", h.txt_form.getText() + "", h.txtView2.getText() + "",
				h.txtView3.getText() + "", h.txtView4.getText() + "" };
	}

	@Test
	public void listShowsOneRowPerSavedForm() throws Exception
	{
		save("HPS", "Ann Lee", "Ann Lee$$$111", false);
		save("EE Kit", "Bob Ray", "Bob Ray$$$222", true);
		save("CR", "Cy Moe", "Cy Moe$$$333", false);
		CustomerRecActivity recs = openRecords();

		assertEquals(3, list(recs).getAdapter().getCount());
		String d = app.getDate();
		// Rows keep the order they were saved in; the unfinished records show an empty technician,
		// and only the finished EE Kit shows Tom Tech and Sync Pending.
		String[][] want = { { "Ann Lee", "HPS", "", d, "Form Incomplete" }, { "Bob Ray", "EE Kit", "Tom Tech", d, "Sync Pending" },
				{ "Cy Moe", "CR", "", d, "Form Incomplete" } };
		for (int i = 0; i < 3; i++)
			assertArrayEquals(want[i], cells(recs, i));

		// The home button finishes the records screen.
		recs.findViewById(R.id.gohome_btn).performClick();
		assertTrue(recs.isFinishing());
	}

	@Test
	public void tappingARowReopensItsFormOnPage1WithTheSavedData() throws Exception
	{
		// page-1 strings as each form's storePageData writes them; MI is State_array position 0
		String hps = "Ann Lee$$$111$$$Gas$$$1 Main St$$$Lansing$$$0$$$48933$$$5175550100$$$1 Main St$$$Lansing$$$0$$$48933"
				+ "$$$Al Analyst$$$01/02/2024$$$Single Family$$$Primary Residence$$$2$$$3$$$Yes$$$4$$$TFFFF$$$T$$$ann@example.com";
		String ee = "Bob Ray$$$222$$$Electric$$$2 Oak Ave$$$Flint$$$0$$$48502$$$8105550100$$$$$$2 Oak Ave$$$Flint$$$0$$$48502"
				+ "$$$Gas$$$Oil$$$Condo$$$Other$$$1$$$1$$$No$$$2$$$T$$$bob@example.com";
		String cr = "Cy Moe$$$333$$$Both$$$3 Elm Rd$$$Troy$$$0$$$48083$$$2485550100$$$cy@example.com$$$3 Elm Rd$$$Troy$$$0$$$48083"
				+ "$$$Duplex$$$A1$$$2$$$1$$$TFTFTFTF" + "$$$1".repeat(16) + "$$$T";
		save("HPS", "Ann Lee", hps, false);
		save("EE Kit", "Bob Ray", ee, true);
		save("CR", "Cy Moe", cr, false);
		CustomerRecActivity recs = openRecords();

		Class<?>[] page1 = { HomePerformanceActivity.class, EE_Survay_fillable1.class, Rebate_Survay_fillable1.class };
		String[][] want = { { "Ann Lee", "111", "Lansing" }, { "Bob Ray", "222", "Flint" }, { "Cy Moe", "333", "Troy" } };
		for (int i = 0; i < 3; i++)
		{
			// Position and id are both the row index; the click must start the page-1 activity of
			// that row's form.
			list(recs).performItemClick(list(recs).getChildAt(i), i, i);
			Intent next = shadowOf(recs).getNextStartedActivity();
			assertEquals(page1[i].getName(), next.getComponent().getClassName());
			Activity form = Robolectric.buildActivity((Class<Activity>) page1[i], next).setup().get();
			assertArrayEquals(want[i], new String[] { MainActivityTest.text(form, R.id.Customer_Name),
					MainActivityTest.text(form, R.id.Customer_Account_Number), MainActivityTest.text(form, R.id.customer_city_Edt) });
			assertEquals("MI", ((Spinner) form.findViewById(R.id.state_spinner1)).getSelectedItem());
			// the same-address flag comes late in each page string: the whole page was restored
			assertTrue(((CheckBox) form.findViewById(R.id.chk_sameAddress)).isChecked());
		}
	}

	/** Opens the records screen with the server switched on at url and presses Sync, then Now. */
	static CustomerRecActivity sync(String url) throws InterruptedException
	{
		// Both preferences are written before the screen opens: ServerStatus "Y" lets Sync go
		// ahead, and URL names the upload address.
		RuntimeEnvironment.getApplication().getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("Server_Config", 0).edit().putString("URL", url).commit();
		CustomerRecActivity recs = openRecords();
		recs.findViewById(R.id.server_Btn1).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The first dialog asks for confirmation, and its positive button starts the upload.
		assertEquals("Sync With server", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the upload ends by reopening the list (CLEAR_TOP); that screen is what the user sees next
		waitFor(() -> {
			// Peeking leaves the Intent in place so that the line after the wait can take it; the
			// wait ends only at an Intent with FLAG_ACTIVITY_CLEAR_TOP set.
			Intent i = shadowOf(recs).peekNextStartedActivity();
			return i != null && (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
		});
		Intent again = shadowOf(recs).getNextStartedActivity();
		// The rebuilt screen reads the database again, so callers see the list as it stands after
		// the upload.
		return Robolectric.buildActivity(CustomerRecActivity.class, again).setup().get();
	}

	@Test
	public void syncSendsEveryPendingRecordAndEmptiesTheList() throws Exception
	{
		// FormServer is given port 0, so the system picks a free port, and it keeps what it
		// receives under this temporary folder.
		File store = Files.createTempDirectory("forms").toFile();
		FormServer server = new FormServer(0, store);
		try
		{
			String hps = save("HPS", "Ann Lee", "Ann Lee$$$111", true);
			String ee = save("EE Kit", "Bob Ray", "Bob Ray$$$222", true);
			CustomerRecActivity after = sync(server.url());

			// Both finished records were uploaded and left the list, which is now empty.
			assertEquals(0, list(after).getAdapter().getCount());
			String[][] sent = { { "HPS", hps, "Ann Lee" }, { "EEKIT", ee, "Bob Ray" } };
			for (String[] r : sent)
			{
				// stored looks a received part up by form type, record id and part name, giving
				// null when that part never arrived.
				for (String part : new String[] { "Customer.jpg", "Contractor.jpg" })
					assertNotNull(part, server.stored(r[0], r[1], part));
				assertEquals("<systemRecord><Record><RecordID>" + r[1] + "</RecordID></Record></systemRecord>",
						Files.readString(server.stored(r[0], r[1], "record.xml").toPath()));
				assertEquals("%PDF-1.4 " + r[2] + "\n%%EOF\n", Files.readString(server.stored(r[0], r[1], ".pdf").toPath()));
				// Once uploaded, the local PDF is gone from UP.
				assertFalse(new File(UP + r[1] + r[0] + ".pdf").exists());
			}
		}
		finally
		{
			server.stop();
		}
	}

	@Test
	public void syncWithTheServerDownKeepsTheRows() throws Exception
	{
		// Stopping the server at once leaves its URL pointing at a closed port, so the upload
		// cannot connect.
		FormServer server = new FormServer(0, Files.createTempDirectory("forms").toFile());
		server.stop();
		save("HPS", "Ann Lee", "Ann Lee$$$111", true);
		save("EE Kit", "Bob Ray", "Bob Ray$$$222", true);
		CustomerRecActivity after = sync(server.url());
		// Idling runs whatever the failed sync posted to the main thread before the rows are read.
		shadowOf(Looper.getMainLooper()).idle();

		// Both rows stay, still "Sync Pending".
		assertEquals(2, list(after).getAdapter().getCount());
		assertEquals("Sync Pending", cells(after, 0)[4]);
		assertEquals("Sync Pending", cells(after, 1)[4]);
	}

	/** A forms server that refuses the form and the PDF with 400 Bad Request and drops the connection on the signatures. */
	static HttpServer refusing() throws IOException
	{
		// Port 0 lets the system choose a free loopback port, and a backlog of 0 takes the system
		// default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The whole body is read before answering, so the client finishes sending its part.
			exchange.getRequestBody().readAllBytes();
			// Parts are told apart by the ImageName request header. A name that does not end in
			// ".jpg" gets 400 with no body (-1), while a ".jpg" part gets the exchange closed with
			// no response at all.
			if (!exchange.getRequestHeaders().getFirst("ImageName").endsWith(".jpg"))
				exchange.sendResponseHeaders(400, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	static String url(HttpServer server)
	{
		// The address the app posts to; the handler registered at "/" also serves this path.
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
	}

	@Test
	public void syncThatTheServerRefusesKeepsTheRowAndItsFiles() throws Exception
	{
		HttpServer server = refusing();
		try
		{
			String id = save("HPS", "Ann Lee", "Ann Lee$$$111", true);
			CustomerRecActivity after = sync(url(server));
			shadowOf(Looper.getMainLooper()).idle();

			assertEquals("Sync Pending", cells(after, 0)[4]);
			// A refused upload leaves the XML and the PDF in place.
			assertTrue(new File(UP + id + "HPS.xml").exists() && new File(UP + id + "HPS.pdf").exists());
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void syncWithNothingPendingOnlySaysSo() throws Exception
	{
		// The record is unfinished, so it stays "Form Incomplete" and nothing is pending.
		save("HPS", "Ann Lee", "Ann Lee$$$111", false);
		RuntimeEnvironment.getApplication().getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
		CustomerRecActivity recs = openRecords();
		recs.findViewById(R.id.server_Btn1).performClick();
		assertEquals("There are no Sync Pending records to be uploaded.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void printStartsThePrintScreenForEachCheckedRecord() throws Exception
	{
		String hps = save("HPS", "Ann Lee", "Ann Lee$$$111", true);
		save("EE Kit", "Bob Ray", "Bob Ray$$$222", true);
		String cr = save("CR", "Cy Moe", "Cy Moe$$$333", true);
		CustomerRecActivity recs = openRecords();
		// Rows 0 and 2 end up checked, because the second tap on row 1 unchecks it.
		row(recs, 0).checkbox.performClick();
		row(recs, 1).checkbox.performClick();
		row(recs, 1).checkbox.performClick(); // a second tap takes the row back out
		row(recs, 2).checkbox.performClick();
		recs.findViewById(R.id.print_Btn2).performClick();

		List<String> printed = new ArrayList<String>();
		waitFor(() -> {
			// Each poll drains every started Intent, checks that it is a PDF print request and
			// records its path and title; the wait ends once two have been seen.
			for (Intent i; (i = shadowOf(recs).getNextStartedActivity()) != null;)
			{
				assertEquals(PrintDialogActivity.class.getName(), i.getComponent().getClassName());
				assertEquals("application/pdf", i.getType());
				printed.add(i.getData().getPath() + " " + i.getStringExtra("title"));
			}
			return printed.size() >= 2;
		});
		// Sorting keeps the check independent of the order in which the print screens start.
		printed.sort(null);
		assertEquals(List.of(UP + hps + "HPS.pdf Home Performance Survey Form", UP + cr + "CR.pdf Customer Rebate Form"), printed);
	}
}
