package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

/**
 * This is one survey page built from layout ee_form3. Rows of ToggleButtons act as single-choice
 * groups, and five "other" toggles each collect a short note through a dialog. All views are
 * looked up and wired in onCreate.
 */
public class EE_Survey_fillable3 extends Activity implements  View.OnClickListener  {
	
	FormApp app;
	Button button_next;
	ImageView goHome_img;
	private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    /**
     * btn1–btn4 and btn5–btn8 are two independent single-choice groups. A listener in one group
     * never touches the other.
     */
    private ToggleButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8;
    ToggleButton CFL13__2_Btn1,CFL13__2_Btn2,CFL13__2_Btn3,other_1,other_2,other_3,other_4,other_5,
    pipe_2_btn0,pipe_insulation_2_btn1,pipe_insulation_2_btn2,eff_flow_show_2_btn0,eff_flow_show_2_btn1,eff_flow_show_2_btn2,eff_flow_show_2_btn3,
    CFL13__2_Btn0,CFL13w_BTN2,CFL13w_BTN3,CFL23w_BTN2,CFL23w_BTN3,
    Faucet_BTN1,Faucet_BTN2,Faucet_BTN3,Faucet_Reason_chk1,Faucet_Reason_chk2,
    Pipe_BTN1,Pipe_BTN2,Pipe_BTN3, Pipeinsulation_Reason_chk1,Pipeinsulation_Reason_chk2,
    Efficient_BTN1,Efficient_BTN2,Efficient_BTN3,
    showerhead_Reason_chk1,showerhead_Reason_chk2,CFL13w_BTN1,CFL23w_BTN1;
    EditText qnt_ed7;
    ViewFlipper viewFlipper;
    ToggleButton Reason_13w_chk1,Reason_13w_chk2,chk3,Reason_23w_chk1,Reason_23w_chk2,chk4,chk5,chk6,chk7;
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    /**
     * All five notes start as "" so the first dialog opens blank and setText never gets null. Each
     * one belongs to the other_N toggle with the same number.
     */
    private String other_text1="";
    private String other_text2="";
    private String other_text3="";
    private String other_text4="";
    private String other_text5="";
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The layout must be set before any findViewById. Every lookup below searches this
	        // layout, and an id missing from it returns null, which makes the following
	        // setOnClickListener call throw.
	        setContentView(R.layout.ee_form3);

	        // This cast succeeds only if the manifest declares FormApp as the application class.
	        // Any other Application subclass makes it throw ClassCastException.
	        app = (FormApp) getApplicationContext();
	
	        button_next = (Button)findViewById(R.id.next_10_btn);
	        // Both button_next and goHome_img send their clicks to this activity's own
	        // onClick(View).
	        button_next.setOnClickListener(this);
	        goHome_img = (ImageView) findViewById(R.id.gohome_btn);
	        goHome_img.setOnClickListener(this);
	        // Get the ViewFlipper from the layout file
	        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper10);
	        // Initiate the Animation Objects
	        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
	        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
	        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
	        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
	        // Initiate the GestureDetector object
	        gestureDetector = new GestureDetector(new MyGestureDetector());
	        // This will determine the gesture and will be resolved in the GestureDetector class
	        gestureListener = new View.OnTouchListener() {
	           public boolean onTouch(View v, MotionEvent event) {
	              // The detector's return value is passed through, so a touch counts as consumed
	              // only when the detector handled it.
	              return gestureDetector.onTouchEvent(event);
	           }
	        };
	        
            CFL13__2_Btn0 = (ToggleButton)findViewById(R.id.CFL13__2_Btn0);
	        // The listener reads CFL13__2_Btn1, CFL13__2_Btn2 and CFL13__2_Btn3 when it runs, not
	        // when it is created. Those fields are assigned further down in onCreate, and no click
	        // can arrive before onCreate returns, so the lookups only have to be complete by the
	        // end of this method.
	        CFL13__2_Btn0.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
				    	// A ToggleButton flips its own checked state before onClick runs, so here
				    	// "checked" means this tap selected the button. This branch unchecks the
				    	// other three and redraws all four so only this one looks selected.
				    	if (CFL13__2_Btn0.isChecked()) {  
				            //Toggle button is now on.
				    		CFL13__2_Btn0.setChecked(true);
				    		CFL13__2_Btn2.setChecked(false);
				    		CFL13__2_Btn3.setChecked(false);
				    		CFL13__2_Btn1.setChecked(false);
				    		// The selected look comes from swapping background drawables by hand,
				    		// so every setChecked in these handlers is paired with a matching
				    		// setBackgroundResource. Changing one without the other leaves the
				    		// drawing out of step with the checked state.
				    		CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button_selected);
				    		CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
				    		CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
				    		CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
				    		
				        }  else if(!CFL13__2_Btn0.isChecked()) {  //Toggle button is now off.
				        	// This branch runs when the tap hit the button that was already
				        	// selected and the toggle just turned it off. Setting it back on means
				        	// a selected option can't be cleared, so once any of the four is
				        	// picked exactly one stays on.
				        	CFL13__2_Btn0.setChecked(true);
				    		CFL13__2_Btn2.setChecked(false);
				    		CFL13__2_Btn3.setChecked(false);
				    		CFL13__2_Btn1.setChecked(false);
				    		CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button_selected);
				    		CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
				    		CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
				    		CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
				        	
				        }  
				}
	        	 
	         });
	        CFL13__2_Btn1 = (ToggleButton)findViewById(R.id.CFL13__2_Btn1);
	        CFL13__2_Btn1.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
			    	if (CFL13__2_Btn1.isChecked()) {  
			            //Toggle button is now on.
			    		CFL13__2_Btn1.setChecked(true);
			    		CFL13__2_Btn2.setChecked(false);
			    		CFL13__2_Btn3.setChecked(false);
			    		CFL13__2_Btn0.setChecked(false);
			    		CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			    		CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
			    		CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
			        }  else if(!CFL13__2_Btn1.isChecked()) {  //Toggle button is now off.
			        	CFL13__2_Btn1.setChecked(true);
			    		CFL13__2_Btn2.setChecked(false);
			    		CFL13__2_Btn3.setChecked(false);
			    		CFL13__2_Btn0.setChecked(false);
			    		CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			    		CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
			    		CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
			        }  
			}
        	 
        });
	  CFL13__2_Btn2 = (ToggleButton)findViewById(R.id.CFL13__2_Btn2);
	        CFL13__2_Btn2.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
			    	if (CFL13__2_Btn2.isChecked()) {  
			            //Toggle button is now on.
			    		CFL13__2_Btn2.setChecked(true);
			    		CFL13__2_Btn1.setChecked(false);
			    		CFL13__2_Btn3.setChecked(false);
			    		CFL13__2_Btn0.setChecked(false);
			    		CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			    		CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
			    		CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
			        }  else if(!CFL13__2_Btn2.isChecked()) {  //Toggle button is now off.
			        	CFL13__2_Btn2.setChecked(true);
			    		CFL13__2_Btn1.setChecked(false);
			    		CFL13__2_Btn3.setChecked(false);
			    		CFL13__2_Btn0.setChecked(false);
			    		CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			    		CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
			    		CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
			        }  
			}
        	 
        });
        CFL13__2_Btn3 = (ToggleButton)findViewById(R.id.CFL13__2_Btn3);
        CFL13__2_Btn3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (CFL13__2_Btn3.isChecked()) {  
		            //Toggle button is now on.
		    		CFL13__2_Btn3.setChecked(true);
		    		CFL13__2_Btn2.setChecked(false);
		    		CFL13__2_Btn0.setChecked(false);
		    		CFL13__2_Btn1.setChecked(false);
		    		CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
		    		CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
		    		CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
		    		CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
		        }  else if(!CFL13__2_Btn3.isChecked()) {  //Toggle button is now off.
		        	CFL13__2_Btn3.setChecked(true);
		    		CFL13__2_Btn2.setChecked(false);
		    		CFL13__2_Btn0.setChecked(false);
		    		CFL13__2_Btn1.setChecked(false);
		    		CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
		    		CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
		    		CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
		    		CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
    	 
    });
     	// All four buttons are found before any listener is set, because each of the four
     	// listeners below reads and writes all four.
     	btn1 = (ToggleButton)findViewById(R.id.btn1);
     	btn2 = (ToggleButton)findViewById(R.id.btn2);
    	btn3 = (ToggleButton)findViewById(R.id.btn3);
    	btn4 = (ToggleButton)findViewById(R.id.btn4);
    	btn1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (btn1.isChecked()) {  
		            //Toggle button is now on.
		    		btn1.setChecked(true);
		    		btn2.setChecked(false);
		    		btn3.setChecked(false);
		    		btn4.setChecked(false);
		    		btn1.setBackgroundResource(R.drawable.radio_button_selected);
		    		btn2.setBackgroundResource(R.drawable.radio_button);
		    		btn3.setBackgroundResource(R.drawable.radio_button);
		    		btn4.setBackgroundResource(R.drawable.radio_button);
		        }  else if(!btn1.isChecked()) {  //Toggle button is now off.
		        	// As in the CFL13__2 group, a tap that turned the selected button off is
		        	// undone, so one of btn1–btn4 always stays selected.
		        	btn1.setChecked(true);
		    		btn2.setChecked(false);
		    		btn3.setChecked(false);
		    		btn4.setChecked(false);
		    		btn1.setBackgroundResource(R.drawable.radio_button_selected);
		    		btn2.setBackgroundResource(R.drawable.radio_button);
		    		btn3.setBackgroundResource(R.drawable.radio_button);
		    		btn4.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
    });
    	btn2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	// The same rule applies with btn2 as the chosen button: btn2 ends up checked and
		    	// drawn selected, and the other three plain.
		    	if (btn2.isChecked()) {  
		            //Toggle button is now on.
		    		 btn1.setChecked(false);
		    	
		    		btn2.setChecked(true);
		    		 btn3.setChecked(false);
		    		 btn4.setChecked(false);
		    		 btn1.setBackgroundResource(R.drawable.radio_button);
		    		btn2.setBackgroundResource(R.drawable.radio_button_selected);
		    		 btn3.setBackgroundResource(R.drawable.radio_button);
		    		 btn4.setBackgroundResource(R.drawable.radio_button);
					} 
		    	else if(!btn2.isChecked()) {  //Toggle button is now off.
		    		 btn1.setChecked(false);
		    	
		    		btn2.setChecked(true);
		    		 btn3.setChecked(false);
		    		 btn4.setChecked(false);
		    		 btn1.setBackgroundResource(R.drawable.radio_button);
		    		btn2.setBackgroundResource(R.drawable.radio_button_selected);
		    		 btn3.setBackgroundResource(R.drawable.radio_button);
		    		 btn4.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
   });
    btn3.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View v) {
	    	if (btn3.isChecked()) {  
	            //Toggle button is now on.
	    		btn1.setChecked(false);
	    		btn2.setChecked(false);
	    		btn3.setChecked(true);
	    		btn4.setChecked(false);
	    		btn1.setBackgroundResource(R.drawable.radio_button);
	    		btn2.setBackgroundResource(R.drawable.radio_button);
	    		btn3.setBackgroundResource(R.drawable.radio_button_selected);
	    		btn4.setBackgroundResource(R.drawable.radio_button);
	        }  else if(!btn3.isChecked()) {  //Toggle button is now off.
	        	btn1.setChecked(false);
	    		btn2.setChecked(false);
	    		btn3.setChecked(true);
	    		btn4.setChecked(false);
	    		btn1.setBackgroundResource(R.drawable.radio_button);
	    		btn2.setBackgroundResource(R.drawable.radio_button);
	    		btn3.setBackgroundResource(R.drawable.radio_button_selected);
	    		btn4.setBackgroundResource(R.drawable.radio_button);
	        }  
	}
 
});
    btn4.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View v) {
	    	if (btn4.isChecked()) {  
	            //Toggle button is now on.
	    		btn1.setChecked(false);
	    	
	    		btn2.setChecked(false);
	    		btn3.setChecked(false);
	    		btn4.setChecked(true);
	    		btn1.setBackgroundResource(R.drawable.radio_button);
	    		btn2.setBackgroundResource(R.drawable.radio_button);
	    		btn3.setBackgroundResource(R.drawable.radio_button);
	    		btn4.setBackgroundResource(R.drawable.radio_button_selected);
				} 
	    	else if(!btn4.isChecked()) {  //Toggle button is now off.
	    		btn1.setChecked(false);
		    	
	    		btn2.setChecked(false);
	    		btn3.setChecked(false);
	    		btn4.setChecked(true);
	    		btn1.setBackgroundResource(R.drawable.radio_button);
	    		btn2.setBackgroundResource(R.drawable.radio_button);
	    		btn3.setBackgroundResource(R.drawable.radio_button);
	    		btn4.setBackgroundResource(R.drawable.radio_button_selected);
	        }  
	}
 
});
    // btn5–btn8 form a second group with the same always-one-selected rule. It is separate from
    // btn1–btn4.
    btn5 = (ToggleButton)findViewById(R.id.btn5);
     btn6 = (ToggleButton)findViewById(R.id.btn6);
     btn7 = (ToggleButton)findViewById(R.id.btn7);
     btn8 = (ToggleButton)findViewById(R.id.btn8);
     btn5.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (btn5.isChecked()) {  
		            //Toggle button is now on.
		    		btn5.setChecked(true);
		    		 btn6.setChecked(false);
		    		 btn7.setChecked(false);
		    		 btn8.setChecked(false);
		    		 btn5.setBackgroundResource(R.drawable.radio_button_selected);
		    		
		    		 btn6.setBackgroundResource(R.drawable.radio_button);
		    		 btn7.setBackgroundResource(R.drawable.radio_button);
		    		 btn8.setBackgroundResource(R.drawable.radio_button);
		        }  
		    	else if(!btn5.isChecked()) {  //Toggle button is now off.
		    		// Re-checking here keeps btn5 selected even when the tap would have turned it
		    		// off.
		    		btn5.setChecked(true);
		    		 btn6.setChecked(false);
		    		 btn7.setChecked(false);
		    		 btn8.setChecked(false);
		    		 btn5.setBackgroundResource(R.drawable.radio_button_selected);
		    		
		    		 btn6.setBackgroundResource(R.drawable.radio_button);
		    		 btn7.setBackgroundResource(R.drawable.radio_button);
		    		 btn8.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
    });
     btn6.setOnClickListener(new View.OnClickListener(){

 			@Override
 			public void onClick(View v) {
 		    	if (btn6.isChecked()) {  
 		            //Toggle button is now on.
 		    		 btn5.setChecked(false);
 		    	
 		    		 btn6.setChecked(true);
 					
 		    		 btn7.setChecked(false);
 		    		 btn8.setChecked(false);
 		    		 btn5.setBackgroundResource(R.drawable.radio_button);
 		    		 btn6.setBackgroundResource(R.drawable.radio_button_selected);
 					
 		    		 btn7.setBackgroundResource(R.drawable.radio_button);
 		    		 btn8.setBackgroundResource(R.drawable.radio_button);
 					} 
 		    	else if(!btn6.isChecked()) {  //Toggle button is now off.
		    		 btn5.setChecked(false);
		    	
		    		 btn6.setChecked(true);
					
		    		 btn7.setChecked(false);
		    		 btn8.setChecked(false);
		    		 btn5.setBackgroundResource(R.drawable.radio_button);
		    		 btn6.setBackgroundResource(R.drawable.radio_button_selected);
					
		    		 btn7.setBackgroundResource(R.drawable.radio_button);
		    		 btn8.setBackgroundResource(R.drawable.radio_button);
 		        }  
 		}
 	 
     });
     btn7.setOnClickListener(new View.OnClickListener(){

 			@Override
 			public void onClick(View v) {
 		    	if (btn7.isChecked()) {  
 		            //Toggle button is now on.
 		    		 btn5.setChecked(false);
 		    		 btn6.setChecked(false);
 					
 		    		 btn7.setChecked(true);
 		    		 btn8.setChecked(false);
 					btn5.setBackgroundResource(R.drawable.radio_button);
 		    		btn6.setBackgroundResource(R.drawable.radio_button);
 		    		  btn7.setBackgroundResource(R.drawable.radio_button_selected);
 		    		  btn8.setBackgroundResource(R.drawable.radio_button);
 		        }  
 		    	else if(!btn7.isChecked()) {  //Toggle button is now off.
		    		 btn5.setChecked(false);
		    		 btn6.setChecked(false);
					
		    		 btn7.setChecked(true);
		    		 btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button);
		    		btn6.setBackgroundResource(R.drawable.radio_button);
		    		  btn7.setBackgroundResource(R.drawable.radio_button_selected);
		    		  btn8.setBackgroundResource(R.drawable.radio_button);
 		        }  
 		}
 	 
     });
     btn8.setOnClickListener(new View.OnClickListener(){

 			@Override
 			public void onClick(View v) {
		    	if (btn8.isChecked()) {  
 		            //Toggle button is now on.
 		    		 btn5.setChecked(false);
 		    		 btn6.setChecked(false);
 		    		 btn7.setChecked(false);
 					
 		    		 btn8.setChecked(true);
 					btn5.setBackgroundResource(R.drawable.radio_button);
 		    		btn6.setBackgroundResource(R.drawable.radio_button);
 		    		  btn7.setBackgroundResource(R.drawable.radio_button);
 		    		 btn8.setBackgroundResource(R.drawable.radio_button_selected);
 		        }  
            else if(!btn8.isChecked()) {  //Toggle button is now off.
	    		 btn5.setChecked(false);
	    		 btn6.setChecked(false);
	    		 btn7.setChecked(false);
				
	    		 btn8.setChecked(true);
				btn5.setBackgroundResource(R.drawable.radio_button);
	    		btn6.setBackgroundResource(R.drawable.radio_button);
	    		  btn7.setBackgroundResource(R.drawable.radio_button);
	    		 btn8.setBackgroundResource(R.drawable.radio_button_selected);
		        }  
 		}
 	 
     });
     // pipe_2_btn0 and the two pipe_insulation_2 buttons form one three-way group despite their
     // differing names. Each listener sets all three.
     pipe_2_btn0 = (ToggleButton)findViewById(R.id.pipe_2_btn0);
    	pipe_insulation_2_btn1 = (ToggleButton)findViewById(R.id.pipe_insulation_2_btn1);
    	pipe_insulation_2_btn2 = (ToggleButton)findViewById(R.id.pipe_insulation_2_btn2);
    	pipe_2_btn0.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (pipe_2_btn0.isChecked()) {  
		            //Toggle button is now on.
		    		pipe_2_btn0.setChecked(true);
		    		pipe_insulation_2_btn1.setChecked(false);
		    		pipe_insulation_2_btn2.setChecked(false);
		    		pipe_2_btn0.setBackgroundResource(R.drawable.radio_button_selected);
		    		pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button);
		    		pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button);
		        }  else if(!pipe_2_btn0.isChecked()) {  //Toggle button is now off.
		        	// A tap on the already-selected button is undone here, so one of the three
		        	// stays on once any is chosen.
		        	pipe_2_btn0.setChecked(true);
		    		pipe_insulation_2_btn1.setChecked(false);
		    		pipe_insulation_2_btn2.setChecked(false);
		    		pipe_2_btn0.setBackgroundResource(R.drawable.radio_button_selected);
		    		pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button);
		    		pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
    });
	  pipe_insulation_2_btn1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (pipe_insulation_2_btn1.isChecked()) {  
		            //Toggle button is now on.
		    		pipe_2_btn0.setChecked(false);
		    		pipe_insulation_2_btn1.setChecked(true);
		    		pipe_insulation_2_btn2.setChecked(false);
		    		pipe_2_btn0.setBackgroundResource(R.drawable.radio_button);
		    		pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button_selected);
		    		pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button);
		        }  else if(!pipe_insulation_2_btn1.isChecked()) {  //Toggle button is now off.
		        	pipe_2_btn0.setChecked(false);
		    		pipe_insulation_2_btn1.setChecked(true);
		    		pipe_insulation_2_btn2.setChecked(false);
		    		pipe_2_btn0.setBackgroundResource(R.drawable.radio_button);
		    		pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button_selected);
		    		pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
 });
	  pipe_insulation_2_btn2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (pipe_insulation_2_btn2.isChecked()) {  
		            //Toggle button is now on.
		    		pipe_2_btn0.setChecked(false);
		    		pipe_insulation_2_btn1.setChecked(false);
		    		pipe_insulation_2_btn2.setChecked(true);
		    		pipe_2_btn0.setBackgroundResource(R.drawable.radio_button);
		    		pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button);
		    		pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button_selected);
		        }  else if(!pipe_insulation_2_btn2.isChecked()) {  //Toggle button is now off.
		        	pipe_2_btn0.setChecked(false);
		    		pipe_insulation_2_btn1.setChecked(false);
		    		pipe_insulation_2_btn2.setChecked(true);
		    		pipe_2_btn0.setBackgroundResource(R.drawable.radio_button);
		    		pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button);
		    		pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button_selected);
		        }  
		}
	 
});
	  // These four buttons form a group with the CFL13__2 rule: the tapped button always ends up
	  // checked and the other three cleared.
	  eff_flow_show_2_btn0 = (ToggleButton)findViewById(R.id.eff_flow_show_2_btn0);
	  eff_flow_show_2_btn1 = (ToggleButton)findViewById(R.id.eff_flow_show_2_btn1);
	  eff_flow_show_2_btn2 = (ToggleButton)findViewById(R.id.eff_flow_show_2_btn2);
	  eff_flow_show_2_btn3 = (ToggleButton)findViewById(R.id.eff_flow_show_2_btn3);
	  eff_flow_show_2_btn0.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (eff_flow_show_2_btn0.isChecked()) {  
		            //Toggle button is now on.
		  		
		    		eff_flow_show_2_btn0.setChecked(true);
		    		eff_flow_show_2_btn1.setChecked(false);
			    		eff_flow_show_2_btn2.setChecked(false);
			    		eff_flow_show_2_btn3.setChecked(false);
			    		eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button_selected);
			    		eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button);
					} 
		    	else if(!eff_flow_show_2_btn0.isChecked()) {  //Toggle button is now off.
			  		// This undoes the toggle's own flip when the selected button is tapped again.
			  		eff_flow_show_2_btn0.setChecked(true);
		    		eff_flow_show_2_btn1.setChecked(false);
			    		eff_flow_show_2_btn2.setChecked(false);
			    		eff_flow_show_2_btn3.setChecked(false);
			    		eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button_selected);
			    		eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  eff_flow_show_2_btn1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (eff_flow_show_2_btn1.isChecked()) {  
		            //Toggle button is now on.
		    		eff_flow_show_2_btn0.setChecked(false);
		    		eff_flow_show_2_btn1.setChecked(true);
			    		eff_flow_show_2_btn2.setChecked(false);
			    		eff_flow_show_2_btn3.setChecked(false);
			    		eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button_selected);
			    		eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button);
					} 
		    	else if(!eff_flow_show_2_btn1.isChecked()) {  //Toggle button is now off.
					eff_flow_show_2_btn0.setChecked(false);
		    		eff_flow_show_2_btn1.setChecked(true);
			    		eff_flow_show_2_btn2.setChecked(false);
			    		eff_flow_show_2_btn3.setChecked(false);
			    		eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button_selected);
			    		eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  eff_flow_show_2_btn2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (eff_flow_show_2_btn2.isChecked()) {  
		            //Toggle button is now on.
					eff_flow_show_2_btn0.setChecked(false);
		    		eff_flow_show_2_btn1.setChecked(false);
		    		eff_flow_show_2_btn2.setChecked(true);
			    		eff_flow_show_2_btn3.setChecked(false);
			    		eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button_selected);
			    		eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button);
					} 
		    	else if(!eff_flow_show_2_btn2.isChecked()) {  //Toggle button is now off.
					eff_flow_show_2_btn0.setChecked(false);
		    		eff_flow_show_2_btn1.setChecked(false);
		    		eff_flow_show_2_btn2.setChecked(true);
			    		eff_flow_show_2_btn3.setChecked(false);
			    		eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button);
			    		eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button_selected);
			    		eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  eff_flow_show_2_btn3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (eff_flow_show_2_btn3.isChecked()) {  
		            //Toggle button is now on.
					eff_flow_show_2_btn0.setChecked(false);
	    			eff_flow_show_2_btn1.setChecked(false);
	    			eff_flow_show_2_btn2.setChecked(false);
	    			eff_flow_show_2_btn3.setChecked(true);
		    		eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button);
		    		eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button);
		    		eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button);
		    		eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button_selected);
					} 
		    	else if(!eff_flow_show_2_btn3.isChecked()) {  //Toggle button is now off.
					eff_flow_show_2_btn0.setChecked(false);
	    			eff_flow_show_2_btn1.setChecked(false);
	    			eff_flow_show_2_btn2.setChecked(false);
	    			eff_flow_show_2_btn3.setChecked(true);
		    		eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button);
		    		eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button);
		    		eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button);
		    		eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button_selected);
		        }  
		}
	 
});
	 // Field names and ids differ in case and suffix: CFL13w_BTN1 is R.id.CFL13_Btn1, and the
	 // CFL23w_* fields map to R.id.CFL23_Btn*. Keep the two three-button groups separate when
	 // renaming.
	 CFL13w_BTN1 = (ToggleButton)findViewById(R.id.CFL13_Btn1);
		
	  CFL13w_BTN1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	// Unlike the CFL13__2 group, this group can be cleared. Tapping the selected
		    	// button leaves it off and touches neither neighbour, so zero or one of the three
		    	// buttons is on.
		    	if (CFL13w_BTN1.isChecked()) {  
		            //Toggle button is now on.
		    		CFL13w_BTN1.setChecked(true);
		    		CFL13w_BTN2.setChecked(false);
		    		CFL13w_BTN3.setChecked(false);
		    		
		    		// The other two buttons were unchecked just above, so by this point this test
		    		// reads them as off. Either branch draws this button selected and the other
		    		// two plain.
		    		if((CFL13w_BTN2.isChecked())||(CFL13w_BTN3.isChecked())){
		    			CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}else{
		    			CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}
		        }  else if(!CFL13w_BTN1.isChecked()) {  //Toggle button is now off.
		        	// Only this button needs clearing. Turning any button in this group on already
		        	// unchecks the other two, so they are off here.
		        	CFL13w_BTN1.setChecked(false);
		        	CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
      });
	  // This field is assigned after CFL13w_BTN1's listener is registered. That listener reads it
	  // only on a click, by which time onCreate has finished.
	  CFL13w_BTN2 = (ToggleButton)findViewById(R.id.CFL13_Btn2);
	  CFL13w_BTN2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (CFL13w_BTN2.isChecked()) {  
		            //Toggle button is now on.
		    		CFL13w_BTN1.setChecked(false);
		    		CFL13w_BTN2.setChecked(true);
		    		CFL13w_BTN3.setChecked(false);
		    		if((CFL13w_BTN3.isChecked())||(CFL13w_BTN1.isChecked())){
		    			CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}else{
		    			CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}
		        }  else if(!CFL13w_BTN2.isChecked()) {  //Toggle button is now off.
		        	CFL13w_BTN2.setChecked(false);
		        	CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  CFL13w_BTN3 = (ToggleButton)findViewById(R.id.CFL13_Btn3);
	  CFL13w_BTN3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (CFL13w_BTN3.isChecked()) {  
		            //Toggle button is now on.
		    		CFL13w_BTN1.setChecked(false);
		    		CFL13w_BTN2.setChecked(false);
		    		CFL13w_BTN3.setChecked(true);
		    		if((CFL13w_BTN1.isChecked())||(CFL13w_BTN2.isChecked())){
		    			CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
		    		}else{
		    			CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
		    		}
		        }  else if(!CFL13w_BTN3.isChecked()) {  //Toggle button is now off.
		        	CFL13w_BTN3.setChecked(false);
		        	CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  // This group follows the same zero-or-one rule as CFL13w. Turning a button on clears its two
	  // neighbours, and turning it off clears only itself.
	  CFL23w_BTN1 = (ToggleButton)findViewById(R.id.CFL23_Btn1);
	  CFL23w_BTN1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (CFL23w_BTN1.isChecked()) {  
		            //Toggle button is now on.
		    		CFL23w_BTN1.setChecked(true);
		    		CFL23w_BTN2.setChecked(false);
		    		CFL23w_BTN3.setChecked(false);
		    		if ((CFL23w_BTN2.isChecked())||(CFL23w_BTN3.isChecked())) {
		    			CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
					} else {
						CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
					}
		    		
		        }  else if(!CFL23w_BTN1.isChecked()) {  //Toggle button is now off.
		        	CFL23w_BTN1.setChecked(false);
		        	CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  CFL23w_BTN2 = (ToggleButton)findViewById(R.id.CFL23_Btn2);
	  CFL23w_BTN2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (CFL23w_BTN2.isChecked()) {  
		            //Toggle button is now on.
		    		CFL23w_BTN1.setChecked(false);
		    		CFL23w_BTN2.setChecked(true);
		    		CFL23w_BTN3.setChecked(false);
		    		if ((CFL23w_BTN3.isChecked())||(CFL23w_BTN1.isChecked())) {
		    			CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
					} else {
						CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
					}
		    		
		        }  else if(!CFL23w_BTN2.isChecked()) {  //Toggle button is now off.
		        	CFL23w_BTN2.setChecked(false);
		        	CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  CFL23w_BTN3 = (ToggleButton)findViewById(R.id.CFL23_Btn3);
	  CFL23w_BTN3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (CFL23w_BTN3.isChecked()) {  
		            //Toggle button is now on.
		    		CFL23w_BTN1.setChecked(false);
		    		CFL23w_BTN2.setChecked(false);
		    		CFL23w_BTN3.setChecked(true);
		    		if ((CFL23w_BTN1.isChecked())||(CFL23w_BTN2.isChecked())) {
		    			CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
					} else {
						CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
					}
		    		
		        }  else if(!CFL23w_BTN3.isChecked()) {  //Toggle button is now off.
		        	CFL23w_BTN3.setChecked(false);
		        	CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  // Faucet_BTN1–3 follow the zero-or-one rule. Faucet_BTN2 and Faucet_BTN3 are assigned below
	  // and read only when a click arrives.
	  Faucet_BTN1 = (ToggleButton)findViewById(R.id.Faucet_Btn1);
	  Faucet_BTN1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (Faucet_BTN1.isChecked()) {  
		            //Toggle button is now on.
		    		Faucet_BTN1.setChecked(true);
		    		Faucet_BTN2.setChecked(false);
		    		Faucet_BTN3.setChecked(false);
		    		if((Faucet_BTN2.isChecked())||(Faucet_BTN3.isChecked())){
		    			Faucet_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}else{
		    			Faucet_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}
		        }  else if(!Faucet_BTN1.isChecked()) {  //Toggle button is now off.
		        	Faucet_BTN1.setChecked(false);
		        	Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  Faucet_BTN2 = (ToggleButton)findViewById(R.id.Faucet_Btn2);
	  Faucet_BTN2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (Faucet_BTN2.isChecked()) {  
		            //Toggle button is now on.
		    		Faucet_BTN1.setChecked(false);
		    		Faucet_BTN2.setChecked(true);
		    		Faucet_BTN3.setChecked(false);
		    		if ((Faucet_BTN3.isChecked())||(Faucet_BTN1.isChecked())) {
		    			Faucet_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
					} else {
						Faucet_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
					}
		    		
		        }  else if(!Faucet_BTN2.isChecked()) {  //Toggle button is now off.
		        	Faucet_BTN2.setChecked(false);
		        	Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  Faucet_BTN3 = (ToggleButton)findViewById(R.id.Faucet_Btn3);
	  Faucet_BTN3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (Faucet_BTN3.isChecked()) {  
		            //Toggle button is now on.
		    		Faucet_BTN1.setChecked(false);
		    		Faucet_BTN2.setChecked(false);
		    		Faucet_BTN3.setChecked(true);
		    		if ((Faucet_BTN1.isChecked())||(Faucet_BTN2.isChecked())) {
		    			Faucet_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
					} else {
						Faucet_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
					}
		    		
		        }  else if(!Faucet_BTN3.isChecked()) {  //Toggle button is now off.
		        	Faucet_BTN3.setChecked(false);
		        	Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  // Pipe_BTN1–3 follow the same zero-or-one rule. They are a separate group from the pipe_2 /
	  // pipe_insulation_2 buttons.
	  Pipe_BTN1 = (ToggleButton)findViewById(R.id.Pipe_Btn1);
	  Pipe_BTN1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (Pipe_BTN1.isChecked()) {  
		            //Toggle button is now on.
		    		Pipe_BTN1.setChecked(true);
		    		Pipe_BTN2.setChecked(false);
		    		Pipe_BTN3.setChecked(false);
		    		if((Pipe_BTN2.isChecked())||(Pipe_BTN3.isChecked())){
		    			Pipe_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}else{
		    			Pipe_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}
		        }  else if(!Pipe_BTN1.isChecked()) {  //Toggle button is now off.
		        	Pipe_BTN1.setChecked(false);
		        	Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  Pipe_BTN2 = (ToggleButton)findViewById(R.id.Pipe_Btn2);
	  Pipe_BTN2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (Pipe_BTN2.isChecked()) {  
		            //Toggle button is now on.
		    		Pipe_BTN1.setChecked(false);
		    		Pipe_BTN2.setChecked(true);
		    		Pipe_BTN3.setChecked(false);
		    		if ((Pipe_BTN3.isChecked())||(Pipe_BTN1.isChecked())) {
		    			Pipe_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
					} else {
						Pipe_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
					}
		    		
		        }  else if(!Pipe_BTN2.isChecked()) {  //Toggle button is now off.
		        	Pipe_BTN2.setChecked(false);
		        	Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  Pipe_BTN3 = (ToggleButton)findViewById(R.id.Pipe_Btn3);
	  Pipe_BTN3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (Pipe_BTN3.isChecked()) {  
		            //Toggle button is now on.
		    		Pipe_BTN1.setChecked(false);
		    		Pipe_BTN2.setChecked(false);
		    		Pipe_BTN3.setChecked(true);
		    		if ((Pipe_BTN1.isChecked())||(Pipe_BTN2.isChecked())) {
		    			Pipe_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
					} else {
						Pipe_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
					}
		    		
		        }  else if(!Pipe_BTN3.isChecked()) {  //Toggle button is now off.
		        	Pipe_BTN3.setChecked(false);
		        	Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  // Efficient_BTN1–3 follow the same zero-or-one rule as the Faucet and Pipe groups.
	  Efficient_BTN1 = (ToggleButton)findViewById(R.id.Efficient_Btn1);
	  Efficient_BTN1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (Efficient_BTN1.isChecked()) {  
		            //Toggle button is now on.
		    		Efficient_BTN1.setChecked(true);
		    		Efficient_BTN2.setChecked(false);
		    		Efficient_BTN3.setChecked(false);
		    		if((Efficient_BTN2.isChecked())||(Efficient_BTN3.isChecked())){
		    			Efficient_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}else{
		    			Efficient_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			    		Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
			    		Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
		    		}
		        }  else if(!Efficient_BTN1.isChecked()) {  //Toggle button is now off.
		        	Efficient_BTN1.setChecked(false);
		        	Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  Efficient_BTN2 = (ToggleButton)findViewById(R.id.Efficient_Btn2);
	  Efficient_BTN2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (Efficient_BTN2.isChecked()) {  
		            //Toggle button is now on.
		    		Efficient_BTN1.setChecked(false);
		    		Efficient_BTN2.setChecked(true);
		    		Efficient_BTN3.setChecked(false);
		    		if ((Efficient_BTN3.isChecked())||(Efficient_BTN1.isChecked())) {
		    			Efficient_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
					} else {
						Efficient_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			    		Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
					}
		    		
		        }  else if(!Efficient_BTN2.isChecked()) {  //Toggle button is now off.
		        	Efficient_BTN2.setChecked(false);
		        	Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
});
	  Efficient_BTN3 = (ToggleButton)findViewById(R.id.Efficient_Btn3);
	  Efficient_BTN3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	if (Efficient_BTN3.isChecked()) {  
		            //Toggle button is now on.
		    		Efficient_BTN1.setChecked(false);
		    		Efficient_BTN2.setChecked(false);
		    		Efficient_BTN3.setChecked(true);
		    		if ((Efficient_BTN1.isChecked())||(Efficient_BTN2.isChecked())) {
		    			Efficient_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
					} else {
						Efficient_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			    		Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
			    		Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
					}
		    		
		        }  else if(!Efficient_BTN3.isChecked()) {  //Toggle button is now off.
		        	Efficient_BTN3.setChecked(false);
		        	Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
		        }			
	  	}
	 
});
	  qnt_ed7 = (EditText)findViewById(R.id.quantity_edt7);
		  
		  // No listeners are attached to these reason toggles. Each keeps ToggleButton's own click
		  // handling and flips independently, like a checkbox, unlike the single-choice groups
		  // above.
		  Reason_13w_chk1 = (ToggleButton)findViewById(R.id.Reason_13w_check1);
    	  Reason_13w_chk2 = (ToggleButton)findViewById(R.id.Reason_13w_check2);
    	  chk3 = (ToggleButton)findViewById(R.id.check3);
    	  Reason_23w_chk1 = (ToggleButton)findViewById(R.id.Reason_23w_check1);
    	  Reason_23w_chk2 = (ToggleButton)findViewById(R.id.Reason_23w_check2);
    	  chk4 = (ToggleButton)findViewById(R.id.check4);
    	  
    	  Faucet_Reason_chk1 = (ToggleButton)findViewById(R.id.Faucet_Reason_check1);
    	  Faucet_Reason_chk2 = (ToggleButton)findViewById(R.id.Faucet_Reason_check2);
    	  chk5 = (ToggleButton)findViewById(R.id.check5);
    	  
    
    	  Pipeinsulation_Reason_chk1 = (ToggleButton)findViewById(R.id.Reason_pipeinsulation_check1);
    	  Pipeinsulation_Reason_chk2 = (ToggleButton)findViewById(R.id.Reason_pipeinsulation_check2);
    	  chk6 = (ToggleButton)findViewById(R.id.check6);
    	  
    	  
    	  showerhead_Reason_chk1 = (ToggleButton)findViewById(R.id.Reason_showerhead_check1);
    	  showerhead_Reason_chk2 = (ToggleButton)findViewById(R.id.Reason_showerhead_check2);
    	  chk7 = (ToggleButton)findViewById(R.id.check7);
    	  
    	  other_1 = (ToggleButton)findViewById(R.id.check_other1);
    	 
    	  other_1.setOnClickListener(new View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  		    	// The dialog opens only when the tap turns the toggle on. Turning it off shows
  		    	// nothing and keeps other_text1, so the earlier note reappears if the box is
  		    	// ticked again.
  		    	if (other_1.isChecked()) {
  		    		
  		    		 // A new EditText is built for every dialog and prefilled with the last saved
  		    		 // note, so reopening edits the old note instead of starting blank.
  		    		 final EditText input = new EditText(EE_Survey_fillable3.this);
  		    		 // The filter caps the note at 30 characters. It applies to typing, pasting
  		    		 // and the setText below, so a stored note never exceeds 30 characters.
  		    		 InputFilter maxLengthFilter = new InputFilter.LengthFilter(30);
  		    		 input.setFilters(new InputFilter[] {maxLengthFilter});
  		    		 System.out.println("OTHER====================>>>>>>>>>>>>>>"+other_text1);
  		    		 input.setText(other_text1);
  		    		// show() returns at once without waiting for the user. other_text1 changes
  		    		// later, inside the Ok callback, not by the time this onClick returns.
  		    		new AlertDialog.Builder(EE_Survey_fillable3.this).setTitle("")
  	    	 		  .setMessage("Please enter notes").setView(input)
  	    	 		  .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
  	    		                      public void onClick(DialogInterface dialog, int whichButton) {
  	    		                          input.getText();
  	    		                        // Only Ok stores the text. Cancel, or dismissing the
  	    		                        // dialog any other way, keeps the previous value of
  	    		                        // other_text1.
  	    		                        other_text1 = input.getText().toString();
  	    		                        
  	    		                      }
  	    		                 })
  	    		                 .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
  	    		                      public void onClick(DialogInterface dialog, int whichButton) {
  	    		                          // Canceled.
  	    		                    	  
  	    		                      }
  	    		                 }).show();   
  		        }
			}
    		 
        });
    	  other_2 = (ToggleButton)findViewById(R.id.check_other2);
    	 
    	  // This behaves like other_1: the dialog opens only when the toggle turns on, and only Ok
    	  // writes other_text2.
    	  other_2.setOnClickListener(new View.OnClickListener(){

  			

			@Override
  			public void onClick(View v) {
		    	if (other_2.isChecked()) {
		    		
		    		 final EditText input = new EditText(EE_Survey_fillable3.this);
		    		 InputFilter maxLengthFilter = new InputFilter.LengthFilter(30);
		    		 input.setFilters(new InputFilter[] {maxLengthFilter});
		    		 input.setText(other_text2);
		    		new AlertDialog.Builder(EE_Survey_fillable3.this).setTitle("")
	    	 		  .setMessage("Please enter notes").setView(input)
	    	 		  .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    		                      public void onClick(DialogInterface dialog, int whichButton) {
	    		                          input.getText();
	    		                        other_text2 = input.getText().toString();
	    		                        
	    		                      }
	    		                 })
	    		                 .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    		                      public void onClick(DialogInterface dialog, int whichButton) {
	    		                          // Canceled.
	    		                    	  
	    		                      }
	    		                 }).show();   
		        }  
		}
	 
});
   	  other_3 = (ToggleButton)findViewById(R.id.check_other3);
   	 
   	  // This behaves like other_1, storing the note into other_text3.
   	  other_3.setOnClickListener(new View.OnClickListener(){

 			@Override
 			public void onClick(View v) {
 		    	if (other_3.isChecked()) {
 		    		
 		    		 final EditText input = new EditText(EE_Survey_fillable3.this);
 		    		 InputFilter maxLengthFilter = new InputFilter.LengthFilter(30);
 		    		 input.setFilters(new InputFilter[] {maxLengthFilter});
 		    		 input.setText(other_text3);
 		    		new AlertDialog.Builder(EE_Survey_fillable3.this).setTitle("")
 	    	 		  .setMessage("Please enter notes").setView(input)
 	    	 		  .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
 	    		                      public void onClick(DialogInterface dialog, int whichButton) {
 	    		                          input.getText();
 	    		                        other_text3 = input.getText().toString();
 	    		                        
 	    		                      }
 	    		                 })
 	    		                 .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
 	    		                      public void onClick(DialogInterface dialog, int whichButton) {
 	    		                          // Canceled.
 	    		                    	  
 	    		                      }
 	    		                 }).show();   
 		        }  
 		}
 	 
 });
    	  other_4 = (ToggleButton)findViewById(R.id.check_other4);
      	 
      	  // This behaves like other_1, storing the note into other_text4.
      	  other_4.setOnClickListener(new View.OnClickListener(){

    			@Override
    			public void onClick(View v) {
    		    	if (other_4.isChecked()) {
    		    		
    		    		 final EditText input = new EditText(EE_Survey_fillable3.this);
    		    		 InputFilter maxLengthFilter = new InputFilter.LengthFilter(30);
    		    		 input.setFilters(new InputFilter[] {maxLengthFilter});
    		    		 input.setText(other_text4);
    		    		new AlertDialog.Builder(EE_Survey_fillable3.this).setTitle("")
    	    	 		  .setMessage("Please enter notes").setView(input)
    	    	 		  .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    	    		                      public void onClick(DialogInterface dialog, int whichButton) {
    	    		                          input.getText();
    	    		                        other_text4 = input.getText().toString();
    	    		                        
    	    		                      }
    	    		                 })
    	    		                 .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    	    		                      public void onClick(DialogInterface dialog, int whichButton) {
    	    		                          // Canceled.
    	    		                    	  
    	    		                      }
    	    		                 }).show();   
    		        }  
    		}
    	 
    });
    	  other_5 = (ToggleButton)findViewById(R.id.check_other5);
       	 
       	  // This behaves like other_1, storing the note into other_text5.
       	  other_5.setOnClickListener(new View.OnClickListener(){

     			@Override
     			public void onClick(View v) {
     		    	if (other_5.isChecked()) {
     		    		
     		    		 final EditText input = new EditText(EE_Survey_fillable3.this);
     		    		 InputFilter maxLengthFilter = new InputFilter.LengthFilter(30);
     		    		 input.setFilters(new InputFilter[] {maxLengthFilter});
     		    		 input.setText(other_text5);
     		    		new AlertDialog.Builder(EE_Survey_fillable3.this).setTitle("")
     	    	 		  .setMessage("Please enter notes").setView(input)
     	    	 		  .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
     	    		                      public void onClick(DialogInterface dialog, int whichButton) {
     	    		                          input.getText();
     	    		                        other_text5 = input.getText().toString();
     	    		                        
     	    		                      }
     	    		                 })
     	    		                 .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
     	    		                      public void onClick(DialogInterface dialog, int whichButton) {
     	    		                          // Canceled.
     	    		                    	  
     	    		                      }
     	    		                 }).show();   
     		        }  
     		}
     	 
     });
	 }

}
