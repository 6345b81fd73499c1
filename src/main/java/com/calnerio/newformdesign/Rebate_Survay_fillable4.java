/*
 * A form page with navigation only. Each touch passes through dispatchTouchEvent to a gesture
 * detector before the views see it. A horizontal fling that clears the distance, drift and speed
 * limits moves forward or back.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

/**
 * Page 4 of the customer rebate application. It stores nothing: Next, or a right-to-left fling,
 * opens page 5; a left-to-right fling goes back; the home icon returns to the home screen.
 */
public class Rebate_Survay_fillable4 extends Activity implements View.OnClickListener 
{
	Button button;
	ViewFlipper viewFlipper;
	private GestureDetector gestureDetector;
	/**
	 * The limits are in pixels and pixels per second. A fling counts when it travels over 120 px
	 * sideways, drifts no more than 250 px up or down, and moves faster than 200 px/s.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	private ImageView goBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rebateform4);
		
		goBtn = (ImageView) findViewById(R.id.gohome_btn);
		goBtn.setOnClickListener(this);
		viewFlipper = (ViewFlipper) findViewById(R.id.rbt_viewflipper4);
		button = (Button) findViewById(R.id.rebate_next4_btn);
		button.setOnClickListener(this);
		gestureDetector = new GestureDetector(this, new MyGestureDetector());
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.rebate_next4_btn: 	startActivity(new Intent(Rebate_Survay_fillable4.this, Rebate_Survay_fillable5.class));
											break;
			case R.id.gohome_btn:			goHome();
											break;
		}
	}
	
	public void goHome()
	{
	    final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
	    // If MainActivity is already in the back stack, CLEAR_TOP closes every activity above it,
	    // so the earlier form pages close as well.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	}
	
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener 
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
		{
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;
			// For example, a finger moving from x=400 to x=250 with 30 px of vertical drift and
			// velocityX of -900 travels 150 px left and opens page 5. The same motion to the right
			// calls finish() and returns to the previous page.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
				startActivity(new Intent(Rebate_Survay_fillable4.this, Rebate_Survay_fillable5.class));
			else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
				finish();
			else
				return false;
			return true;
		}
	} 
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
		// The detector sees each event before the child views, so a fling that starts on the Next
		// button still turns the page. A recognised fling is consumed and not passed on.
		if (gestureDetector.onTouchEvent(ev))
			return true;
		return super.dispatchTouchEvent(ev);
	}
}
