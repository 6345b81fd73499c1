/*
 * Drives the homeowner's picture through the camera screens under Robolectric, with CameraStandIn
 * shadowing the hardware camera. Each test starts from a new survey record made in
 * newSurveyRecord. takePicture then opens TakeImage, presses capture and builds the
 * CameraNextPreview that capture started. The tests press Done or Discard and check the saved
 * copy, the record's PATH_FOR_CUST_SIGN column and the location text drawn onto the saved image,
 * which redBlocks and difference compare by red-channel block sums.
 */
package com.calnerio.newformdesign;

import static com.calnerio.newformdesign.SignatureAndLastPageTest.row;
import static com.calnerio.newformdesign.MainActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.widget.ImageView;

import com.calnerio.stubs.CameraStandIn;
import com.calnerio.stubs.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** A picture as the homeowner's image: TakeImage, then CameraNextPreview's Done or Discard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraStandIn.class)
public class CameraPictureTest
{
	FormApp app;
	/**
	 * Id of the survey record made before each test; the saved picture's file name and the
	 * database row lookups are built from it.
	 */
	String id;

	@Before
	public void newSurveyRecord()
	{
		app = (FormApp) RuntimeEnvironment.getApplication();
		id = SignatureAndLastPageTest.newSurvey(app);
	}

	/** Starts TakeImage with extra "owner", takes the picture and opens the preview it starts, once it has a fix. */
	static Activity takePicture(Intent takeImage) throws InterruptedException
	{
		Activity camera = Robolectric.buildActivity(TakeImage.class, takeImage).setup().get();
		camera.findViewById(R.id.buttonClick).performClick();
		// Capture finishes TakeImage and hands the picture on by starting the preview, so the
		// preview must be built from that started Intent.
		assertTrue(camera.isFinishing());
		Intent next = shadowOf(camera).getNextStartedActivity();
		assertEquals(CameraNextPreview.class.getName(), next.getComponent().getClassName());
		Activity preview = Robolectric.buildActivity(CameraNextPreview.class, next).setup().get();
		// The preview is returned only after the static CustomProgressDialog.pd goes back to null,
		// so callers see it once its loading is over.
		waitFor(() -> CustomProgressDialog.pd == null);
		return preview;
	}

	/** The red channel's sum over each 8x8 block of the band that holds the two lines (red text). */
	static int[] redBlocks(Bitmap b)
	{
		// The band is the top 48 rows, six blocks high, with width/8 blocks per block row; columns
		// past the last full block are dropped, so a 20-pixel-wide bitmap gives 2 block columns
		// and 12 sums.
		int[] sums = new int[b.getWidth() / 8 * 6];
		// Shifting the ARGB pixel right by 16 and masking with 0xff keeps the red byte; with 2
		// block columns, the pixel (13, 9) adds to block 1*2 + 1 = 3.
		for (int y = 0; y < 48; y++)
			for (int x = 0; x < b.getWidth() / 8 * 8; x++)
				sums[y / 8 * (b.getWidth() / 8) + x / 8] += b.getPixel(x, y) >> 16 & 0xff;
		return sums;
	}

	/**
	 * Mean absolute difference per block, truncated by integer division; a must not be empty,
	 * since the sum is divided by its length, and b must be at least as long. For example {10, 20}
	 * against {14, 15} gives (4 + 5) / 2 = 4.
	 */
	static int difference(int[] a, int[] b)
	{
		int sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += Math.abs(a[i] - b[i]);
		return sum / a.length;
	}

	@Test
	public void ownerPictureShownThenDoneSavesItStampedWithTheLocation() throws Exception
	{
		Activity preview = takePicture(new Intent(app, TakeImage.class).putExtra("owner", "owner"));
		// app.owner_bitmap holds the picture just taken, and the preview's overlay must show that
		// very bitmap object.
		Bitmap picture = app.owner_bitmap;
		assertEquals(CameraStandIn.PICTURE_WIDTH, picture.getWidth());
		assertSame(picture, ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.gestures_overlay)).getDrawable()).getBitmap());

		preview.findViewById(R.id.done_camera).performClick();
		waitFor(preview::isFinishing);
		String copy = "/sdcard/Sign/UploadSign/" + id + "_HPS_Customer.jpg";
		// Done copies the picture into the upload folder under the record id and stores that path
		// in PATH_FOR_CUST_SIGN.
		assertEquals(copy, row(id, "PATH_FOR_CUST_SIGN")[0]);
		assertEquals(CameraStandIn.PICTURE_WIDTH, BitmapFactory.decodeFile(copy).getWidth());
		// Customer.jpg is set against three candidates: the picture stamped with the device's
		// coordinates, the unstamped picture and a stamp with 0.0 for both. Lossy JPEG compression
		// rules out an exact match, so the check compares distances instead.
		int[] saved = redBlocks(BitmapFactory.decodeFile("/sdcard/Sign/Customer.jpg"));
		int[] stamped = redBlocks(app.drawTextToBitmap(app, picture, "Latitude:" + Device.LATITUDE, "Longitude:" + Device.LONGITUDE));
		int[] unknown = redBlocks(app.drawTextToBitmap(app, picture, "Latitude:0.0", "Longitude:0.0"));
		int near = difference(saved, stamped);
		// The saved file must be more than three times farther from each wrong candidate than from
		// the right stamp: with near at 10, the unstamped picture must differ by more than 30.
		assertTrue("location drawn", difference(saved, redBlocks(picture)) > 3 * near);
		assertTrue("the fix's coordinates", difference(saved, unknown) > 3 * near);
	}

	@Test
	public void discardReturnsToTakeImageAndTheNextPictureStillSavesAsTheHomeowners() throws Exception
	{
		Activity preview = takePicture(new Intent(app, TakeImage.class).putExtra("owner", "owner"));
		preview.findViewById(R.id.discard_camera).performClick();
		assertTrue(preview.isFinishing());
		Intent again = shadowOf(preview).getNextStartedActivity();
		assertEquals(TakeImage.class.getName(), again.getComponent().getClassName());
		assertEquals("owner", again.getStringExtra("owner"));
		// An empty array rather than null also shows that the upload folder exists but holds
		// nothing after Discard.
		assertArrayEquals(new String[0], new File("/sdcard/Sign/UploadSign").list());

		// The Intent that Discard started is reused, so the second picture keeps the "owner" extra
		// and must still be saved as the homeowner's.
		preview = takePicture(again);
		preview.findViewById(R.id.done_camera).performClick();
		waitFor(preview::isFinishing);
		// Only the customer picture path is filled; PATH_FOR_XML stays null.
		assertArrayEquals(new String[] { "/sdcard/Sign/UploadSign/" + id + "_HPS_Customer.jpg", null },
				row(id, "PATH_FOR_CUST_SIGN", "PATH_FOR_XML"));
	}

	@Test
	public void withLocationOffAndNoFixThePreviewStillOpensAndSaves() throws Exception
	{
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Every provider loses its last known location, and GPS and network are switched off,
		// which leaves only the passive provider enabled and no fix anywhere.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
				LocationManager.PASSIVE_PROVIDER })
		{
			shadowOf(lm).setLastKnownLocation(provider, null);
			if (!provider.equals(LocationManager.PASSIVE_PROVIDER))
				shadowOf(lm).setProviderEnabled(provider, false);
		}
		Activity preview = takePicture(new Intent(app, TakeImage.class).putExtra("owner", "owner"));
		preview.findViewById(R.id.done_camera).performClick();
		waitFor(preview::isFinishing);
		assertArrayEquals(new String[] { "/sdcard/Sign/UploadSign/" + id + "_HPS_Customer.jpg" }, row(id, "PATH_FOR_CUST_SIGN"));
	}

	@Test
	public void theCameraIsFreeWhileTheScreenIsAwayAndTakesThePictureOnReturn() throws Exception
	{
		ActivityController<TakeImage> controller = Robolectric.buildActivity(TakeImage.class,
				new Intent(app, TakeImage.class).putExtra("owner", "owner")).setup();
		// The camera TakeImage opened in setup must be released once the screen is stopped.
		Camera first = controller.get().camera;
		controller.pause().stop();
		assertTrue(shadowOf(first).isReleased());
		// After restart and resume, the activity's camera field must hold an unreleased camera,
		// and capture must still start the preview.
		controller.restart().resume();
		assertFalse(shadowOf(controller.get().camera).isReleased());
		controller.get().findViewById(R.id.buttonClick).performClick();
		assertEquals(CameraNextPreview.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
