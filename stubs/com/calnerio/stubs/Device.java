package com.calnerio.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;

/**
 * Sets up the device's parts that the forms use, for tests and runs under Robolectric: external
 * storage mounted at /sdcard (where the code's "/sdcard/Sign/..." literals point) with an empty
 * Sign folder, the media provider stand-in, and a location fix from GPS and the network.
 */
public class Device
{
	public static final double LATITUDE = 42.7325, LONGITUDE = -84.5555;

	public static void setUp()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		delete(new File("/sdcard/Sign"));
		new File("/sdcard/Sign/UploadSign").mkdirs();
		Robolectric.setupContentProvider(MediaStandIn.class, "media");

		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER })
		{
			Location fix = new Location(provider);
			fix.setLatitude(LATITUDE);
			fix.setLongitude(LONGITUDE);
			fix.setTime(System.currentTimeMillis());
			shadowOf(lm).setProviderEnabled(provider, true);
			shadowOf(lm).setLastKnownLocation(provider, fix);
		}
	}

	static void delete(File f)
	{
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}
}
