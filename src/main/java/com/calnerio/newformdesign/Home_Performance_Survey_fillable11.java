/*
 * Shows survey form screen eleven, with the same navigation as the other form screens. The next
 * button or a right-to-left fling starts Home_Performance_Survey_fillable12, a left-to-right fling
 * finishes this activity, and the home image returns to MainActivity. onCreate loads four slide
 * animations. When onFling matches a direction, it sets two of them on the ViewFlipper before
 * navigating. dispatchTouchEvent sends each touch to the GestureDetector first, so a matched fling
 * is consumed before the views see it.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

public class Home_Performance_Survey_fillable11 extends Activity implements View.OnClickListener 
{
	ImageView goHome_img;
	Button button_next;
	ViewFlipper viewFlipper;
	private Animation slideLeftIn, slideLeftOut, slideRightIn, slideRightOut;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Swipe limits used by onFling: minimum horizontal travel and maximum vertical drift in
	 * pixels, and minimum horizontal speed in pixels per second.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
    private int SWIPE_MAX_OFF_PATH = 250;
    private int SWIPE_THRESHOLD_VELOCITY = 200;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_sum_rpt11);
		
		goHome_img = (ImageView)findViewById(R.id.gohome_btn);
		goHome_img.setOnClickListener(this);

		button_next = (Button)findViewById(R.id.next_11_btn);
		button_next.setOnClickListener(this);
		
		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper11);
		// These animations must be loaded before any fling, because onFling hands them to the
		// flipper.
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
	    slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
	    slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
	    slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        
        // Created in onCreate because dispatchTouchEvent uses it for every touch after the layout
        // is shown.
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
		switch(v.getId())
		{
            case R.id.next_11_btn:	Intent mainIntent = new Intent(Home_Performance_Survey_fillable11.this, Home_Performance_Survey_fillable12.class);
                                                      startActivity(mainIntent);
		                                                  break;	
			case R.id.gohome_btn:	goHome();
	                                              break;
		}
		
	}
	
	public void goHome()
	{
	    final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
	    // If MainActivity is already in the task, CLEAR_TOP removes the activities above it
	    // instead of stacking a second MainActivity.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
	        // Returning true stops the touch at the activity; otherwise it is dispatched normally
	        // to the form's views.
	        if (gestureDetector.onTouchEvent(ev))
	                return true;
	        else
	                return super.dispatchTouchEvent(ev);
	}
	
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener 
	{
			@Override
	        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	                        float velocityY) 
	        {
	                try 
	                {
	                        // Vertical drift over 250 px, for example from y 100 to y 400, cancels
	                        // the swipe whatever its horizontal distance.
	                        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
	                                return false;
	                                        
	                        // right to left swipe
	                        if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE	&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
	                        {
	                                // The left-slide pair is set before the next form is started.
	                                viewFlipper.setInAnimation(slideLeftIn);
	                                viewFlipper.setOutAnimation(slideLeftOut);
	                                Intent mainIntent = new Intent(Home_Performance_Survey_fillable11.this, Home_Performance_Survey_fillable12.class);
	                                startActivity(mainIntent);
	                                return true;
	                        }   
	                        else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE	&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
	                        {
	                                viewFlipper.setInAnimation(slideRightIn);
	                                viewFlipper.setOutAnimation(slideRightOut);
	                                // Going back is done by finishing this activity, so the
	                                // previous screen resumes without a new copy.
	                                Home_Performance_Survey_fillable11.this.finish();
	                                return true;
	                                
	                        }
	                } 
					  catch (Exception e) 
					  {
					  }	                
	                // A fling that matched no direction is not handled, so the views still receive it.
	                return false;
	        }
	}
}
