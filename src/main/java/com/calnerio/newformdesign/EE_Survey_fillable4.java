/*
 * Shows the fourth survey form screen and moves between screens by button or horizontal swipe. The
 * next button or a right-to-left fling starts EE_Survey_fillable5, a left-to-right fling finishes
 * this activity so the screen below it returns, and the home image goes back to MainActivity.
 * Every touch reaches dispatchTouchEvent first, which passes it to a GestureDetector built around
 * MyGestureDetector; only touches the detector does not consume go on to the form's views.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

public class EE_Survey_fillable4 extends Activity implements View.OnClickListener 
{
	Button button;
	ViewFlipper viewFlipper;
	private Animation slideLeftIn, slideLeftOut, slideRightIn, slideRightOut;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Swipe limits read by onFling: the first two are in pixels (minimum horizontal travel,
	 * maximum vertical drift) and the third is in pixels per second.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	private ImageView goBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ee_form4);
		
		goBtn = (ImageView) findViewById(R.id.gohome_btn);
		goBtn.setOnClickListener(this);
                
        viewFlipper = (ViewFlipper) findViewById(R.id.rbt_viewflipper4);
        
        button = (Button) findViewById(R.id.rebate_next4_btn);
        button.setOnClickListener(this);
        
        
        // Must exist before the first touch, because dispatchTouchEvent passes every event to it.
        gestureDetector = new GestureDetector(new MyGestureDetector());
        
        gestureListener = new View.OnTouchListener() 
		{
            public boolean onTouch(View v, MotionEvent event) 
            {
            	return gestureDetector.onTouchEvent(event);
            }
        };
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.rebate_next4_btn: 	Intent i = new Intent(EE_Survey_fillable4.this, EE_Survey_fillable5.class);
											startActivity(i);
										   	break;
			case R.id.gohome_btn:			goHome();
													break;
		}
		
	}
	
	public void goHome()
	{
	    final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
	    // CLEAR_TOP means that if MainActivity is already in the task, the activities above it,
	    // including this one, are removed instead of a new copy being stacked on top.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	}
	
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener 
	{
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                        float velocityY) 
        {
                try 
                {
                        // A fling that drifts more than 250 px vertically is not treated as a
                        // horizontal swipe and is left unhandled.
                        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                                return false;
                        
                        
                        // Example: start x 400, end x 250, velocityX -600 gives 150 > 120 and 600
                        // > 200, so this right-to-left swipe opens the next form, as the button
                        // does.
                        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE	&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
                        {
                                viewFlipper.setInAnimation(slideLeftIn);
                                viewFlipper.setOutAnimation(slideLeftOut);
                                
                                Intent i = new Intent(EE_Survey_fillable4.this, EE_Survey_fillable5.class);
        						startActivity(i);
                                return true;
                        }        
                      	else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE	&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
                      	
                        {
                                viewFlipper.setInAnimation(slideRightIn);
                                viewFlipper.setOutAnimation(slideRightOut);
                                
                                // Finishing this activity, instead of starting a new one, returns
                                // to the screen that launched it.
                                EE_Survey_fillable4.this.finish();
                                return true;
                        }
                    
                        
                } 
                                                catch (Exception e) 
                                                {
                                                }
                
                // False is returned when neither direction matched, so the event still reaches
                // the views.
                return false;
        }
	} 
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{

	        // The detector gets the first look at every touch in the window; only when it reports
	        // a handled fling is normal delivery to the buttons and flipper skipped.
	        if (gestureDetector.onTouchEvent(ev))
	                return true;
	        else
	                return super.dispatchTouchEvent(ev);
	}
}
