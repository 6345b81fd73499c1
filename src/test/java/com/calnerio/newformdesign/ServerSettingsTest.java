/*
 * Robolectric tests that drive the server settings screen and the background SyncService against a
 * local FormServer on the loopback interface. The tests check the stored preferences, the home
 * screen's status text and the files the server received. Each test gets its own temp folder and
 * server from startServer, and stopServer shuts the server down afterwards. Connection checks and
 * uploads finish off the main thread, so the tests poll with waitFor, advance the main looper's
 * clock, or queue behind the AsyncTask serial executor before they assert.
 */
package com.calnerio.newformdesign;

import static com.calnerio.newformdesign.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.calnerio.stubs.FormServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingsTest
{
	FormServer server;
	File dir;

	@Before
	public void startServer() throws Exception
	{
		dir = Files.createTempDirectory("forms").toFile();
		// Port 0 lets the OS pick a free port; url() reports the one actually bound, so tests
		// never hard-code a port.
		server = new FormServer(0, dir);
		MainActivityTest.setNetwork(true);
	}

	@After
	public void stopServer()
	{
		server.stop();
	}

	/**
	 * Builds Server_Settings from the exact intent that Btn6 started, so the screen sees whatever
	 * extras home passed. The sync frequency field is cleared so only the URL matters. The check
	 * after Save runs asynchronously, so callers poll status() rather than reading it at once.
	 */
	static Activity openSettingsAndSave(String url) throws InterruptedException
	{
		Activity home = MainActivityTest.launch();
		home.findViewById(R.id.Btn6).performClick();
		Activity settings = Robolectric.buildActivity(Server_Settings.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		((EditText) settings.findViewById(R.id.server_url_editfield)).setText(url);
		((EditText) settings.findViewById(R.id.sync_frequency_editfield)).setText("");
		settings.findViewById(R.id.server_settings_btn).performClick();
		return settings;
	}

	static String status()
	{
		// Returns "" when ServerStatus was never written; the tests expect "Y" after a reachable
		// server and "N" after an unreachable one.
		return RuntimeEnvironment.getApplication().getSharedPreferences("SERVER_CHK", 0).getString("ServerStatus", "");
	}

	@Test
	public void savingTheServersUrlConnects() throws Exception
	{
		openSettingsAndSave(server.url());
		waitFor(() -> status().equals("Y"));
		assertEquals(server.url(), RuntimeEnvironment.getApplication().getSharedPreferences("Server_Config", 0).getString("URL", ""));
		Activity home = MainActivityTest.launch();
		// The expected text starts with a space.
		assertEquals(" Connected", MainActivityTest.text(home, R.id.server_txt));
		assertEquals(server.url(), ((FormApp) home.getApplicationContext()).SERVER_URL);
		// Opening the screen again shows what was saved.
		home.findViewById(R.id.Btn6).performClick();
		// A fresh instance shows that the field is filled from the saved Server_Config URL.
		Activity again = Robolectric.buildActivity(Server_Settings.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals(server.url(), ((EditText) again.findViewById(R.id.server_url_editfield)).getText().toString());
	}

	@Test
	public void aUrlWhereNothingListensIsNotConnected() throws Exception
	{
		String url = server.url();
		// The URL still names the port, but nothing listens on it any more.
		server.stop();
		// Presetting "Y" lets the next asserts show that Save leaves the status alone at first and
		// only the failed check turns it to "N".
		RuntimeEnvironment.getApplication().getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
		openSettingsAndSave(url);
		assertEquals("Y", status());
		waitFor(() -> status().equals("N"));
		assertEquals("The server could not be reached.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(" Not connected", MainActivityTest.text(MainActivityTest.launch(), R.id.server_txt));
	}

	@Test
	public void anEmptyUrlIsNotSaved() throws Exception
	{
		// A whitespace-only URL is expected to be refused: nothing is stored under URL and an
		// alert appears.
		openSettingsAndSave("  ");
		// Runs the posted main-thread work so the dialog exists before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("Server_Config", 0);
		assertNull(config.getString("URL", null));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Creates missing parent folders and overwrites any existing file.
	 */
	static File write(String path, byte[] data) throws Exception
	{
		File f = new File(path);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
		return f;
	}

	/**
	 * A blank 8x8 bitmap at JPEG quality 90 gives valid JPEG bytes for the two signature files.
	 */
	static byte[] jpeg()
	{
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** A "Sync Pending" HPS record with its four files in files, and the scheduled sync set to go hourly to url; returns its id. */
	static String pendingRecord(File files, String url) throws Exception
	{
		FormApp app = (FormApp) RuntimeEnvironment.getApplication();
		DataHelper db = new DataHelper(app);
		db.insert_CustomerInfo("Ann Lee", "Tom", "12/17/2026", "p1##PAGE##", "HPS", "Sync Pending", "12/17/2026 10:30:00");
		String id = db.getIdentity() + "";
		// Slots 0, 1 and 2 receive form.xml, Contractor.jpg and Customer.jpg; the PDF has its own
		// setter.
		db.modifyCustomerData_PATH(id, write(files + "/form.xml", "<form>\n<a/>\n</form>".getBytes()).getPath(), 0);
		db.modifyCustomerData_PATH(id, write(files + "/Contractor.jpg", jpeg()).getPath(), 1);
		db.modifyCustomerData_PATH(id, write(files + "/Customer.jpg", jpeg()).getPath(), 2);
		db.modifyCustomerData_PATH_FOR_PDF(id, write(files + "/form.pdf", "%PDF-1.4 x".getBytes()).getPath());
		app.getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
		app.SERVER_URL = url;
		app.Sync_TIME = 1;
		return id;
	}

	@Test
	public void syncServiceUploadsPendingRecordsEverySyncTime() throws Exception
	{
		DataHelper db = new DataHelper(RuntimeEnvironment.getApplication());
		File files = Files.createTempDirectory("sign").toFile();
		String id = pendingRecord(files, server.url());

		Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
		// Fifty-nine minutes of looper time is short of the hourly period, and the 200 ms sleep
		// gives any upload that did start time to reach the server before absence is asserted.
		ShadowLooper.idleMainLooper(59, TimeUnit.MINUTES);
		Thread.sleep(200);
		assertNull(server.stored("HPS", id, "record.xml"));

		// The sixtieth minute reaches the period and fires the first sync.
		ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
		// An empty path list for the record marks the upload as finished.
		waitFor(() -> db.pathInfo(id).isEmpty());
		// The local XML "<form>\n<a/>\n</form>" arrives as "<form><a/></form>", so the line breaks
		// are dropped on the way; the server stores it as record.xml and the PDF as ".pdf".
		assertEquals("<form><a/></form>", new String(Files.readAllBytes(server.stored("HPS", id, "record.xml").toPath())));
		assertEquals("%PDF-1.4 x", new String(Files.readAllBytes(server.stored("HPS", id, ".pdf").toPath())));
		assertNotNull(server.stored("HPS", id, "Customer.jpg"));
		assertNotNull(server.stored("HPS", id, "Contractor.jpg"));
		assertTrue(!new File(files, "form.pdf").exists());
	}

	@Test
	public void syncServiceKeepsARecordThatTheServerRefuses() throws Exception
	{
		DataHelper db = new DataHelper(RuntimeEnvironment.getApplication());
		File files = Files.createTempDirectory("sign").toFile();
		HttpServer refusing = CustomerRecordsTest.refusing();
		String id = pendingRecord(files, CustomerRecordsTest.url(refusing));

		Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
		CountDownLatch uploaded = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after the
		// queued upload attempt; the latch allows up to 20 seconds.
		AsyncTask.SERIAL_EXECUTOR.execute(uploaded::countDown);
		assertTrue(uploaded.await(20, TimeUnit.SECONDS));
		refusing.stop(0);
		// All four paths stay recorded when the server refuses.
		assertEquals(4, db.pathInfo(id).size());
		assertTrue(new File(files, "form.pdf").exists());
	}
}
