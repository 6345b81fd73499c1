package com.calnerio.stubs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the device's camera (android.hardware.Camera), for tests and runs under Robolectric:
 * takePicture hands its JPEG callback a small picture (PICTURE_WIDTH x PICTURE_HEIGHT, filled with
 * PICTURE_COLOR), where Robolectric's own camera shadow hands back an empty array. Everything else
 * is Robolectric's ShadowCamera. Use it with @Config(shadows = CameraStandIn.class).
 */
@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera
{
	public static final int PICTURE_WIDTH = 320, PICTURE_HEIGHT = 240, PICTURE_COLOR = Color.rgb(40, 90, 160);

	@RealObject
	Camera camera;

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg)
	{
		if (shutter != null)
			shutter.onShutter();
		if (jpeg != null)
		{
			Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
			picture.eraseColor(PICTURE_COLOR);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			jpeg.onPictureTaken(out.toByteArray(), camera);
		}
	}
}
