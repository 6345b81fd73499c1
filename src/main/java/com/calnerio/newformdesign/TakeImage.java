package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Takes the homeowner's ("owner") or the technician's ("tech") picture, as the extra "owner" says:
 * it shows the camera's preview, and buttonClick takes the shot, keeps it in the app and opens
 * CameraNextPreview to stamp and save it.
 */
public class TakeImage extends Activity implements View.OnClickListener, SurfaceHolder.Callback
{
	FormApp app;
	Camera camera;
	String owner;
	Button buttonClick;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_main);
		app = (FormApp) getApplicationContext();
		owner = getIntent().getStringExtra("owner");

		SurfaceView surface = new SurfaceView(this);
		surface.getHolder().addCallback(this);
		((FrameLayout) findViewById(R.id.preview)).addView(surface);

		buttonClick = (Button) findViewById(R.id.buttonClick);
		buttonClick.setOnClickListener(this);
	}

	/**
	 * Opens the camera each time the screen comes into view, since onStop releases it for other
	 * apps; surfaceCreated then starts the preview again, and a picture that leaving the screen cut
	 * off can be taken again.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		camera = Camera.open();
		buttonClick.setEnabled(true);
	}

	@Override
	public void onClick(View v)
	{
		buttonClick.setEnabled(false);
		camera.takePicture(null, null, new Camera.PictureCallback()
		{
			@Override
			public void onPictureTaken(byte[] data, Camera cam)
			{
				if (owner.equalsIgnoreCase("tech"))
				{
					app.signature_bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					app.sign = "CONTRACTOR";
				}
				else
				{
					app.owner_bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					app.sign = "HOMEOWNER";
				}
				Intent next = new Intent(TakeImage.this, CameraNextPreview.class);
				next.putExtra("name", owner);
				startActivity(next);
				finish();
			}
		});
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		try
		{
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	@Override
	protected void onStop()
	{
		camera.release();
		super.onStop();
	}
}
