/*
 * Tests the home screen and provides helpers that the survey and rebate tests reuse: launch,
 * setNetwork, waitFor and text. The launcher activity is found through the package manager rather
 * than named directly. Network state is faked through Robolectric's ConnectivityManager shadow.
 * The server status and server URL come from the "SERVER_CHK" and "Server_Config" shared
 * preferences.
 */
package com.calnerio.newformdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/** Starts the activity that the manifest's launcher intent resolves to, as Android does. */
	static Activity launch()
	{
		Context ctx = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
		// Takes the first activity that answers the launcher intent; it throws
		// IndexOutOfBoundsException when the manifest declares none.
		ResolveInfo info = ctx.getPackageManager().queryIntentActivities(main, 0).get(0);
		main.setClassName(ctx, info.activityInfo.name);
		try
		{
			return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			// A missing class becomes an AssertionError, so callers need no checked-exception
			// handling.
			throw new AssertionError(e);
		}
	}

	static void setNetwork(boolean up)
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Builds a Wi-Fi NetworkInfo that is either connected or disconnected, with both its
		// detailed state and its state set to match up.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// Mobile is cleared and the active network is null when down, so no network of any kind is
		// reported.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setActiveNetworkInfo(up ? wifi : null);
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds (a Save alone sleeps 3). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// Each pass idles the main looper, then sleeps 50 ms of real time so background threads
		// can progress. The loop ends once the condition holds or 20 seconds have passed.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end;)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// The condition is checked once more, so one that became true on the last pass still
		// passes the test.
		assertTrue("timed out", condition.getAsBoolean());
	}

	static String text(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherOpensHomeScreenNotConnectedByDefault()
	{
		setNetwork(true);
		Activity home = launch();
		assertEquals(MainActivity.class, home.getClass());
		// The leading space is part of the label text the home screen sets.
		assertEquals(" WiFi", text(home, R.id.netwrk_txt));
		assertEquals(" Not connected", text(home, R.id.server_txt));
		// With nothing stored beforehand, launching writes "N" as the server status.
		assertEquals("N", home.getSharedPreferences("SERVER_CHK", 0).getString("ServerStatus", ""));
	}

	@Test
	public void serverStatusYesReadsConnectedOnlyWithANetwork()
	{
		Context ctx = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the stored "Y" is already there when the home screen
		// reads it during launch.
		ctx.getSharedPreferences("SERVER_CHK", 0).edit().putString("ServerStatus", "Y").commit();
		setNetwork(true);
		assertEquals(" Connected", text(launch(), R.id.server_txt));
		setNetwork(false);
		Activity home = launch();
		// With no network, both labels read " Not connected" even though "Y" is stored.
		assertEquals(" Not connected", text(home, R.id.netwrk_txt));
		assertEquals(" Not connected", text(home, R.id.server_txt));
	}

	@Test
	public void savedUrlReachesTheApp()
	{
		Context ctx = RuntimeEnvironment.getApplication();
		ctx.getSharedPreferences("Server_Config", 0).edit().putString("URL", "http://127.0.0.1:9/forms").commit();
		Activity home = launch();
		// The URL stored before launch is copied onto FormApp's SERVER_URL field while the home
		// screen starts.
		assertEquals("http://127.0.0.1:9/forms", ((FormApp) home.getApplicationContext()).SERVER_URL);
	}
}
