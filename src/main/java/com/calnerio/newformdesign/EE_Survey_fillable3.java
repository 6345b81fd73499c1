/*
 * Runs one survey page where ten rows of ToggleButtons act as single-choice groups: five findings
 * rows valued 1 to 3, and five quantity rows valued 0 to 3, or 0 to 2 for pipe. It also holds
 * reason toggles, a free-text temperature field and five note dialogs. Leaving forward through
 * getAllData requires every quantity row to be set; it writes a readable summary and an XML
 * section to the shared FormApp, then opens EE_Survey_fillable4. Leaving back or home through
 * storeDataPrev writes the same two without that check. Both then call storePageData, which builds
 * a 21-field "$$$" record, keeps it in app and writes it to the database; onResume feeds that
 * record back through setDataFromRec.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.GestureDetector;
import android.view.KeyEvent;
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
 * Implementing View.OnClickListener lets this activity itself be registered as the click handler
 * for its buttons.
 *
 * This is one survey page built from layout ee_form3. Rows of ToggleButtons act as single-choice
 * groups, and five "other" toggles each collect a short note through a dialog. All views are
 * looked up and wired in onCreate.
 *
 * Third page of the EE survey. It turns the toggle and text entries into a readable summary and a
 * DirectInstallSummary XML section, then moves on to EE_Survey_fillable4.
 *
 * Screen for section 3 of the direct-install summary. Pressing back saves both a readable summary
 * and an XML section to app before the screen closes.
 *
 * One page of the survey form. Saved answers are put back into its toggle buttons, which are
 * styled by hand with the radio_button and radio_button_selected drawables.
 */
public class EE_Survey_fillable3 extends Activity implements View.OnClickListener {

    /**
     * Clicks on this button go to the activity's own onClick(View), which routes them to
     * getAllData, the forward save path.
     */
    Button button_next;
    ViewFlipper viewFlipper;
    /**
     * Built in onCreate around MyGestureDetector and fed every touch by dispatchTouchEvent, so
     * horizontal flings anywhere on the page can change page.
     */
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    private boolean isFaucet_0, isFaucet_1, isFaucet_2, isFaucet_3;
    /**
     * Read only by setSelectedStateCFL13, which tests them in order 0 to 3 and styles the first
     * true one as selected in the 13w quantity row.
     */
    private boolean isCfl0, isCfl1, isCfl2, isCfl3;
    private boolean isCfl23_0, isCfl23_1, isCfl23_2, isCfl23_3;
    /**
     * Findings row for 13w lamps, saved as "1", "2" or "3" by position. Unlike the quantity rows,
     * tapping the checked button here turns it off, so this row can end with nothing checked and
     * save as "".
     */
    ToggleButton CFL13w_BTN1, CFL13w_BTN2, CFL13w_BTN3;
    //checkboxes
    ToggleButton Reason_13w_chk1, Reason_13w_chk2;

    /**
     * Findings row for 23w lamps, handled like the 13w row: values "1" to "3", and it can be left
     * empty by tapping the checked button again.
     */
    ToggleButton CFL23w_BTN1, CFL23w_BTN2, CFL23w_BTN3;
    /**
     * First two of the four 23w reason toggles; chk4 and other_2 complete the set.
     */
    ToggleButton Reason_23w_chk1, Reason_23w_chk2;

    //yes,no,Na radiobutton
    ToggleButton Efficient_BTN1, Efficient_BTN2, Efficient_BTN3;
    /**
     * Findings row saved as Pipe. It can be emptied by a second tap, and isFillCheck does not look
     * at it.
     */
    ToggleButton Pipe_BTN1, Pipe_BTN2, Pipe_BTN3;
    /**
     * Findings row saved as Faucet, with the same one-or-none behavior as the other findings rows.
     */
    ToggleButton Faucet_BTN1, Faucet_BTN2, Faucet_BTN3;

    /**
     * With eff_flow_show_2_btn0 these make the showerhead quantity row. Positions 0 to 3 become
     * the digits "0" to "3" in eff_flow_show.
     */
    ToggleButton eff_flow_show_2_btn1, eff_flow_show_2_btn2, eff_flow_show_2_btn3;
    /**
     * Holds "0" to "3" from the showerhead quantity row, or "" when none is checked. It is
     * recomputed each time the summary, XML or record is built.
     */
    String eff_flow_show;
    /**
     * Showerhead reason toggles one and two; chk7 and other_5 make up the rest of that flag set.
     */
    ToggleButton showerhead_Reason_chk1, showerhead_Reason_chk2;

    /**
     * The "0" choice of the showerhead quantity row. Its listener gives it the selected drawable
     * and clears the other three.
     */
    ToggleButton eff_flow_show_2_btn0;
    /**
     * The "0" choice of the three-button pipe quantity row. pipe_insulation_2_btn1 and _btn2 give
     * "1" and "2", so this row never yields "3".
     */
    ToggleButton pipe_2_btn0;
    ToggleButton pipe_insulation_2_btn1, pipe_insulation_2_btn2;
    /**
     * Pipe insulation reason toggles one and two; chk6 and other_4 follow them in the flag string.
     */
    ToggleButton Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2;

    /**
     * Faucet reason toggles one and two; chk5 and other_3 follow them in the flag string.
     */
    ToggleButton Faucet_Reason_chk1, Faucet_Reason_chk2;

    /**
     * These String fields also start as null, unlike other_text1 to other_text5, temp and chk_str,
     * which start as empty strings.
     *
     * CFL13w, CFL23w, Faucet, Pipe and Efficient hold "1", "2", "3" or "". They are overwritten on
     * every getAllData() call.
     *
     * These quantity values hold "0" to "3" or "" (Pipe2 tops out at "2"). They are overwritten on
     * every getAllData() call.
     *
     * These hold the choice made at the last save. storeDataPrev refills them before building the
     * XML, and "" means no button in that group was checked.
     */
    String Faucet2, Pipe2, CFL13w, CFL13w2, CFL23w, CFL23w2, Faucet, Pipe, Efficient;

    /**
     * Quantity row for 13w lamps, values "0" to "3" by position. isFillCheck requires one of the
     * four to be checked before the page can move forward.
     */
    ToggleButton CFL13__2_Btn0, CFL13__2_Btn1, CFL13__2_Btn2, CFL13__2_Btn3;

    /**
     * Shared application object that carries state between pages: the summary, XML and record
     * strings for this page, app.from_Screen, Last_formEE3 and Total_Final_page_Temp.
     */
    FormApp app;

    /**
     * Loaded in onCreate and handed to viewFlipper by MyGestureDetector: the left pair for a
     * forward swipe, the right pair for a backward swipe.
     */
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    ImageView goHome_img;

    // Private member variables
    private boolean isFirst1, isFirst2, isFirst3, isFirst4, isFirst5;
    private boolean isSecond1, isSecond2, isSecond3, isSecond4, isSecond5;
    private boolean isThird1, isThird2, isThird3, isThird4, isThird5;

    private boolean isPipe_insulation = false;

    /**
     * Fling limits in pixels and pixels per second. A horizontal swipe must cover more than 120 px
     * at more than 200 px/s, and it must not drift more than 250 px vertically.
     */
    private int SWIPE_MIN_DISTANCE = 120;
    private int SWIPE_MAX_OFF_PATH = 250;
    private int SWIPE_THRESHOLD_VELOCITY = 200;

    /**
     * btn1 to btn4 form the 23w quantity row (values "0" to "3"); btn5 to btn8 form the faucet
     * quantity row, with the same values.
     */
    private ToggleButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8;

    /**
     * Third reason toggle in each set: chk3 for 13w, chk4 for 23w, chk5 for faucet, chk6 for pipe,
     * chk7 for showerhead. In the summary its text is appended without a trailing comma.
     */
    ToggleButton chk3, chk4, chk5, chk6, chk7;

    /**
     * All five notes start as "" so the first dialog opens blank and setText never gets null. Each
     * one belongs to the other_N toggle with the same number.
     *
     * These start as "" so that an "other" reason never appends null. Each one is used only when
     * the matching other_N toggle is checked.
     *
     * These start empty, so an "other" reason that was never entered adds nothing even when its
     * toggle is on.
     *
     * These stay empty until a record with at least 21 fields has been restored.
     */
    private String other_text1 = "";
    private String other_text2 = "";
    private String other_text3 = "";
    private String other_text4 = "";
    private String other_text5 = "";

    /**
     * Fourth reason toggle in each set. Turning one on opens a notes dialog whose text goes into
     * the other_text field with the same number.
     */
    ToggleButton other_1, other_2, other_3, other_4, other_5;

    /**
     * Free-text temperature entry. It is stored raw as record field 5 and passed through
     * app.replaceWithEscapeChar before going into the XML.
     */
    EditText qnt_ed7;

    /**
     * Scratch strings that setDataFromRec uses to pull one flag character at a time out of a saved
     * flag field.
     */
    String temp = "";
    String chk_str = "";

	 /**
	  * Wires every view and listener. setContentView must come first so that findViewById can find
	  * the ee_form3 views. Several listeners refer to buttons that are looked up only further
	  * down; this works because a listener body runs on a click, after onCreate has assigned every
	  * field.
	  */
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.ee_form3);

	        // Casts the application context to FormApp, so the app's manifest must name FormApp as
	        // its application class or this line throws.
	        app = (FormApp) getApplicationContext();
	
	        button_next = (Button)findViewById(R.id.next_10_btn);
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
	              return gestureDetector.onTouchEvent(event);
	           }
	        };
	        
            // In the 13w quantity row each listener makes its own button the only checked one and
            // repaints all four backgrounds. The row can therefore be changed by touch but never
            // emptied.
            CFL13__2_Btn0 = (ToggleButton)findViewById(R.id.CFL13__2_Btn0);
	        CFL13__2_Btn0.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
				    	// A ToggleButton flips its checked state before onClick runs. The else
				    	// branch is the case where the user tapped the button that was already on,
				    	// and setChecked(true) turns it back on.
				    	if (CFL13__2_Btn0.isChecked()) {  
				            //Toggle button is now on.
				    		CFL13__2_Btn0.setChecked(true);
				    		CFL13__2_Btn2.setChecked(false);
				    		CFL13__2_Btn3.setChecked(false);
				    		CFL13__2_Btn1.setChecked(false);
				    		CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button_selected);
				    		CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
				    		CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
				    		CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
				    		
				        }  else if(!CFL13__2_Btn0.isChecked()) {  //Toggle button is now off.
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
	        // Picks "1" in the 13w quantity row. The same logic as Btn0 is applied from this
	        // button's side.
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
	  // Picks "2" in the 13w quantity row; tapping it while it is checked leaves it checked.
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
        // Picks "3" in the 13w quantity row and repaints the other three buttons with the plain
        // drawable.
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
     	// All four buttons are looked up before any listener is set, because each listener clears
     	// and repaints the other three.
     	btn1 = (ToggleButton)findViewById(R.id.btn1);
     	btn2 = (ToggleButton)findViewById(R.id.btn2);
    	btn3 = (ToggleButton)findViewById(R.id.btn3);
    	btn4 = (ToggleButton)findViewById(R.id.btn4);
    	// Picks "0" in the 23w quantity row. Both branches end with btn1 alone checked, so a
    	// second tap cannot clear the row.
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
    	// Picks "1" in the 23w quantity row by unchecking btn1, btn3 and btn4.
    	btn2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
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
    // Picks "2" in the 23w quantity row. The checked flag and the drawables are set together so
    // that the look and the saved value agree.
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
    // Picks "3" in the 23w quantity row.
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
    // btn5 to btn8 are the faucet quantity row. They are looked up together for the same reason as
    // btn1 to btn4.
    btn5 = (ToggleButton)findViewById(R.id.btn5);
     btn6 = (ToggleButton)findViewById(R.id.btn6);
     btn7 = (ToggleButton)findViewById(R.id.btn7);
     btn8 = (ToggleButton)findViewById(R.id.btn8);
     // Picks "0" in the faucet quantity row. As in the other quantity rows, the clicked button
     // always ends up checked.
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
     // Picks "1" in the faucet quantity row.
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
     // Picks "2" in the faucet quantity row.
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
     // Picks "3" in the faucet quantity row, the last of its four positions.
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
     // Three-button pipe quantity row. Each listener leaves only its own button checked, so Pipe2
     // resolves to "0", "1" or "2".
     pipe_2_btn0 = (ToggleButton)findViewById(R.id.pipe_2_btn0);
    	pipe_insulation_2_btn1 = (ToggleButton)findViewById(R.id.pipe_insulation_2_btn1);
    	pipe_insulation_2_btn2 = (ToggleButton)findViewById(R.id.pipe_insulation_2_btn2);
    	// Picks "0" for pipe quantity; a repeat tap re-checks it instead of clearing the row.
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
		        	pipe_2_btn0.setChecked(true);
		    		pipe_insulation_2_btn1.setChecked(false);
		    		pipe_insulation_2_btn2.setChecked(false);
		    		pipe_2_btn0.setBackgroundResource(R.drawable.radio_button_selected);
		    		pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button);
		    		pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
	 
    });
	  // Picks "1" for pipe quantity.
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
	  // Picks "2" for pipe quantity, the highest value this row offers.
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
	  // The four showerhead quantity buttons are looked up together before their listeners are
	  // set, for the same reason as the other rows.
	  eff_flow_show_2_btn0 = (ToggleButton)findViewById(R.id.eff_flow_show_2_btn0);
	  eff_flow_show_2_btn1 = (ToggleButton)findViewById(R.id.eff_flow_show_2_btn1);
	  eff_flow_show_2_btn2 = (ToggleButton)findViewById(R.id.eff_flow_show_2_btn2);
	  eff_flow_show_2_btn3 = (ToggleButton)findViewById(R.id.eff_flow_show_2_btn3);
	  // Picks "0" for showerhead quantity, with the same re-check-on-repeat behavior as the other
	  // quantity rows.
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
	  // Picks "1" for showerhead quantity.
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
	  // Picks "2" for showerhead quantity.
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
	  // Picks "3" for showerhead quantity.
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
	 // The findings rows behave differently from the quantity rows: the on branch makes the
	 // clicked button the only checked one, and the off branch simply leaves it unchecked. A
	 // second tap therefore clears the row back to "".
	 CFL13w_BTN1 = (ToggleButton)findViewById(R.id.CFL13_Btn1);
		
	  CFL13w_BTN1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		    	// After the other two are unchecked, whichever inner branch runs gives this button
		    	// the selected drawable and the others the plain one.
		    	if (CFL13w_BTN1.isChecked()) {  
		            //Toggle button is now on.
		    		CFL13w_BTN1.setChecked(true);
		    		CFL13w_BTN2.setChecked(false);
		    		CFL13w_BTN3.setChecked(false);
		    		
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
		        	CFL13w_BTN1.setChecked(false);
		        	CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
		        }  
		}
      });
	  // Picks "2" for the 13w findings row, or clears it on a second tap.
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
	  // Picks "3" for the 13w findings row, or clears it on a second tap.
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
	  // 23w findings row. Its three listeners follow the 13w findings pattern and produce "1",
	  // "2", "3" or "".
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
	  // Picks "2" for the 23w findings row, or clears it.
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
	  // Picks "3" for the 23w findings row, or clears it.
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
	  // Faucet findings row, with the same one-or-none logic, saved as Faucet.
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
	  // Picks "2" for the faucet findings row, or clears it.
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
	  // Picks "3" for the faucet findings row, or clears it.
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
	  // Pipe findings row, saved as Pipe with the values "1", "2", "3" or "".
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
	  // Picks "2" for the pipe findings row, or clears it.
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
	  // Picks "3" for the pipe findings row, or clears it.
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
	  // Efficient showerhead findings row, saved as Efficient.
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
	  // Picks "2" for the efficient findings row, or clears it.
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
	  // Picks "3" for the efficient findings row, or clears it.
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
		  
		  // The reason toggles get no listener. They switch on and off freely, and only their
		  // checked state is read when the page is saved.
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
    	 
    	  // Turning other_1 on opens a notes dialog. Turning it off does nothing, so the typed
    	  // text stays in other_text1. The summary and XML include that text only while the toggle
    	  // is on, but the record always carries it as field 16.
    	  other_1.setOnClickListener(new View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  		    	if (other_1.isChecked()) {
  		    		
  		    		 // A new EditText is built for each dialog. Its length filter caps each note
  		    		 // at 30 characters.
  		    		 final EditText input = new EditText(EE_Survey_fillable3.this);
  		    		 InputFilter maxLengthFilter = new InputFilter.LengthFilter(30);
  		    		 input.setFilters(new InputFilter[] {maxLengthFilter});
  		    		 System.out.println("OTHER====================>>>>>>>>>>>>>>"+other_text1);
  		    		 // The box is prefilled with the last saved note, so reopening the dialog
  		    		 // edits that note instead of starting again.
  		    		 input.setText(other_text1);
  		    		new AlertDialog.Builder(EE_Survey_fillable3.this).setTitle("")
  	    	 		  .setMessage("Please enter notes").setView(input)
  	    	 		  .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
  	    		                      public void onClick(DialogInterface dialog, int whichButton) {
  	    		                          input.getText();
  	    		                        // Only Ok stores the text; Cancel keeps the earlier note.
  	    		                        // The toggle stays on either way. show() returns at once,
  	    		                        // so other_text1 changes later, when Ok is pressed.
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
    	 
    	  // Same dialog flow as other_1, storing into other_text2 for the 23w reasons.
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
   	 
   	  // Same dialog flow, storing into other_text3 for the faucet reasons.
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
      	 
      	  // Same dialog flow, storing into other_text4 for the pipe insulation reasons.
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
       	 
       	  // Same dialog flow, storing into other_text5 for the showerhead reasons.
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

	/**
	 * Repaints the 13w quantity row from the isCfl flags and leaves the checked states alone. If
	 * all four flags are false, no background is touched.
	 */
	public void setSelectedStateCFL13() {
		if (isCfl0) {
			CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isCfl1) {
			CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isCfl2) {
			CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isCfl3) {
			CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
		} 
	}

	/**
	 * Repaints the 13w findings row from isFirst1, isSecond1 and isThird1, first true flag
	 * winning. Checked states are left alone.
	 */
	public void setSelectedState1() {
		if(isFirst1) {
			CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
			CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond1) {
			CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
			CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird1) {
			CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
			CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Repaints the 23w findings row from the flags numbered 2.
	 */
	public void setSelectedState2() {
		if(isFirst2) {
			CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
			CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond2) {
			CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
			CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird2) {
			CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
			CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Repaints the faucet findings row from the flags numbered 3.
	 */
	public void setSelectedState3() {
		if(isFirst3) {
			Faucet_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
			Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond3) {
			Faucet_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
			Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird3) {
			Faucet_BTN3.setBackgroundResource(R.drawable.radio_button_selected);	
			Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
			Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Repaints the pipe findings row from the flags numbered 4.
	 */
	public void setSelectedState4() {
		if(isFirst4) {
			Pipe_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
			Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond4) {
			Pipe_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
			Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird4) {
			Pipe_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
			Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Repaints the efficient findings row from the flags numbered 5.
	 */
	public void setSelectedState5() {
		if(isFirst5) {
			Efficient_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
			Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond5) {
			Efficient_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
			Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird5) {
			Efficient_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
			Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Handles the next and home buttons, which are registered with this activity as listener.
	 * Every other view has its own anonymous listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.next_10_btn:
			getAllData();
			break;

		case R.id.gohome_btn:
			// Saves first, because goHome clears Last_formEE3 and leaves the page; storePageData
			// has already written the record to the database by then.
			storeDataPrev();
			goHome();
			break;
		}
	}

	/**
	 * Clears this page's in-memory record so that a later onResume coming from MainActivity finds
	 * a length of 0 or 1 and restores nothing. It then returns to MainActivity.
	 */
	public void goHome() {
		app.Last_formEE3 = "";
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP finishes the activities stacked above an existing MainActivity
		// instead of adding another copy on top.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Forward save path. It checks the quantity rows, then builds the readable summary and the XML
	 * section from the current view state, saves the record and opens page 4. Each value field is
	 * recomputed here from the buttons, not read from an earlier save.
	 */
	private void getAllData()
	{
		// If any quantity row is empty, nothing is saved and only the alert is shown.
		if (isFillCheck()) 
		{

			StringBuilder builder = new StringBuilder();
			builder.append("Findings on Existing Conditions : ");
			builder.append("\n");
			// Findings value by position: the first checked of BTN1 to BTN3 gives "1" to "3", and
			// none gives "". For example, CFL13w_BTN2 on gives the summary line "Compact
			// Fluorescent Lamps (CFLs) 13w  = 2".
			if(CFL13w_BTN1.isChecked())
			{
				CFL13w ="1";
			}else if(CFL13w_BTN2.isChecked())
			{
				CFL13w ="2";
			}else if(CFL13w_BTN3.isChecked())
			{
				CFL13w ="3";
			}else
			{
				CFL13w ="";
			}
			builder.append("Compact Fluorescent Lamps (CFLs) 13w  = " + CFL13w
					+ "\n");
				
			
			if(CFL23w_BTN1.isChecked())
			{
				CFL23w ="1";
			}else if(CFL23w_BTN2.isChecked())
			{
				CFL23w ="2";
			}else if(CFL23w_BTN3.isChecked())
			{
				CFL23w ="3";
			}else
			{
				CFL23w ="";
			}
			builder.append("Compact Fluorescent Lamps (CFLs) 23w = " + CFL23w
					+ "\n");
			
			
			
			if(Faucet_BTN1.isChecked())
			{
				Faucet ="1";
			}else if(Faucet_BTN2.isChecked())
			{
				Faucet ="2";
			}else if(Faucet_BTN3.isChecked())
			{
				Faucet ="3";
			}else
			{
				Faucet ="";
			}
			builder.append("Faucet Aerators = " + Faucet + "\n");
			
			if(Pipe_BTN1.isChecked())
			{
				Pipe ="1";
			}else if(Pipe_BTN2.isChecked())
			{
				Pipe ="2";
			}else if(Pipe_BTN3.isChecked())
			{
				Pipe ="3";
			}else
			{
				Pipe ="";
			}
			builder.append("Pipe Insulation 3' Length = " + Pipe + "\n");
			
			
			if(Efficient_BTN1.isChecked())
			{
				Efficient ="1";
			}else if(Efficient_BTN2.isChecked())
			{
				Efficient ="2";
			}else if(Efficient_BTN3.isChecked())
			{
				Efficient ="3";
			}else
			{
				Efficient ="";
			}
			builder.append("Efficient-flow shower head = " + Efficient + "\n");
			
			// The temperature text is copied exactly as typed, and empty text gives an empty
			// value.
			builder.append("Lowered water heating temp set point (\ufffdF) = "
					+ qnt_ed7.getText().toString() + "\n");

			builder.append("Recommendations for Improvements : ");
			builder.append("\n");

			// Each reason string is built from the labels of the checked toggles, then used both
			// in the summary and, after app.replaceWithEscapeChar, in the XML.
			String checkBox_Reason_13w_str = "";
			String checkBox_Reason_23w_str = "";
			String checkBox_Reason_faucet_str = "";
			String checkBox_Reason_pipeinsulation_str = "";
			String checkBox_Reason_showerhead_str = "";
			

			builder.append("Compact Fluorescent Lamps (CFLs) 13w:");
			builder.append("\n");
			builder.append("Quantity = ");
			
			
			
			
			// The first checked button in order 0 to 3 decides the value. The listeners keep at
			// most one checked, and isFillCheck has already ensured one is, so "" cannot reach
			// here through this path.
			if(CFL13__2_Btn0.isChecked())
			{
				CFL13w2 ="0";
			}else if(CFL13__2_Btn1.isChecked())
			{
				CFL13w2 ="1";
			}
			else if(CFL13__2_Btn2.isChecked())
			{
				CFL13w2 ="2";
			}
			else if(CFL13__2_Btn3.isChecked())
			{
				CFL13w2 ="3";
			}else
			{
				CFL13w2 ="";
			}
			builder.append(CFL13w2 + "\n");
			builder.append("Reason = ");

			// A checked ToggleButton's getText is its on-text. With labels A, B, C: A and C on
			// give "A,C"; A and B on give "A,B,"; nothing on gives "". The summary line then gets
			// a trailing space.
			if (Reason_13w_chk1.isChecked()) {

				checkBox_Reason_13w_str = checkBox_Reason_13w_str
						+ Reason_13w_chk1.getText().toString() + ",";
			}
			if (Reason_13w_chk2.isChecked()) {

				checkBox_Reason_13w_str = checkBox_Reason_13w_str
						+ Reason_13w_chk2.getText().toString() + ",";
			}
			if (chk3.isChecked()) {

				checkBox_Reason_13w_str = checkBox_Reason_13w_str
						+ chk3.getText().toString();
			}
			builder.append(checkBox_Reason_13w_str + " " + "\n");

			// The note is used only while other_1 is on. With the toggle off, the line ends in an
			// empty value even if a note was typed.
			String str_other1 = "";
			if (other_1.isChecked()) {
				str_other1 = str_other1 + other_text1;
			}
			builder.append("Left Behind 13wCFL Other Reason = " + str_other1
					+ "\n");

			builder.append("Compact Fluorescent Lamps (CFLs) 23w:");
			builder.append("\n");
			builder.append("Quantity = ");
			
			
			
			// 23w quantity from btn1 to btn4, giving "0" to "3".
			if(btn1.isChecked())
			{
				CFL23w2 ="0";
			}else if(btn2.isChecked())
			{
				CFL23w2 ="1";
			}
			else if(btn3.isChecked())
			{
				CFL23w2 ="2";
			}
			else if(btn4.isChecked())
			{
				CFL23w2 ="3";
			}else
			{
				CFL23w2 ="";
			}
			builder.append(CFL23w2 + "\n");
			builder.append("Reason = ");
			if (Reason_23w_chk1.isChecked()) {

				checkBox_Reason_23w_str = checkBox_Reason_23w_str
						+ Reason_23w_chk1.getText().toString() + ",";
			}
			if (Reason_23w_chk2.isChecked()) {

				checkBox_Reason_23w_str = checkBox_Reason_23w_str
						+ Reason_23w_chk2.getText().toString() + ",";
			}
			if (chk4.isChecked()) {

				checkBox_Reason_23w_str = checkBox_Reason_23w_str
						+ chk4.getText().toString();
			}
			builder.append(checkBox_Reason_23w_str + " " + "\n");

			String str_other2 = "";
			if (other_2.isChecked()) {
				str_other2 = str_other2 + other_text2;
			}
			builder.append("Left Behind 23wCFL Other Reason =" + str_other2
					+ "\n");

			builder.append("Faucet Aerators:");
			builder.append("\n");
			builder.append("Quantity = ");
			
			
			
			// Faucet quantity from btn5 to btn8, giving "0" to "3".
			if(btn5.isChecked())
			{
				Faucet2 ="0";
			}else if(btn6.isChecked())
			{
				Faucet2 ="1";
			}
			else if(btn7.isChecked())
			{
				Faucet2 ="2";
			}
			else if(btn8.isChecked())
			{
				Faucet2 ="3";
			}else
			{
				Faucet2 ="";
			}
			builder.append(Faucet2 + "\n");
			builder.append("Reason = ");
			if (Faucet_Reason_chk1.isChecked()) {

				checkBox_Reason_faucet_str = checkBox_Reason_faucet_str
						+ Faucet_Reason_chk1.getText().toString() + ",";
			}
			if (Faucet_Reason_chk2.isChecked()) {

				checkBox_Reason_faucet_str = checkBox_Reason_faucet_str
						+ Faucet_Reason_chk2.getText().toString() + ",";
			}
			if (chk5.isChecked()) {

				checkBox_Reason_faucet_str = checkBox_Reason_faucet_str
						+ chk5.getText().toString();
			}

			builder.append(checkBox_Reason_faucet_str + " " + "\n");

			String str_other3 = "";
			if (other_3.isChecked()) {
				str_other3 = str_other3 + other_text3;
			}
			builder.append("Left Behind Faucet aerators Other Reason="
					+ str_other3 + "\n");

			builder.append("Pipe Insulation 3' length:");
			builder.append("\n");
			builder.append("Quantity = ");
			
			
			
			// Pipe quantity from the three-button row, giving only "0" to "2".
			if(pipe_2_btn0.isChecked())
			{
				Pipe2 ="0";
			}else if(pipe_insulation_2_btn1.isChecked())
			{
				Pipe2 ="1";
			}
			else if(pipe_insulation_2_btn2.isChecked())
			{
				Pipe2 ="2";
			}else
			{
				Pipe2 ="";
			}
			builder.append(Pipe2 + "\n");
			builder.append("Reason = ");
			
			if (Pipeinsulation_Reason_chk1.isChecked()) {

				checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
						+ Pipeinsulation_Reason_chk1.getText().toString() + ",";
			}
			if (Pipeinsulation_Reason_chk2.isChecked()) {

				checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
						+ Pipeinsulation_Reason_chk2.getText().toString() + ",";
			}
			if (chk6.isChecked()) {

				checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
						+ chk6.getText().toString();
			}

			builder.append(checkBox_Reason_pipeinsulation_str + " " + "\n");

			String str_other4 = "";
			if (other_4.isChecked()) {
				str_other4 = str_other4 + other_text4;
			}
			builder.append("Left Behind Pipe insulation Other Reason = "
					+ str_other4 + "\n");

			builder.append("Efficient-flow showerhead:");
			builder.append("\n");
			builder.append("Quantity = ");
			
			
			
			// Showerhead quantity, giving "0" to "3".
			if(eff_flow_show_2_btn0.isChecked())
			{
				eff_flow_show ="0";
			}else if(eff_flow_show_2_btn1.isChecked())
			{
				eff_flow_show ="1";
			}
			else if(eff_flow_show_2_btn2.isChecked())
			{
				eff_flow_show ="2";
			}else if(eff_flow_show_2_btn3.isChecked())
			{
				eff_flow_show ="3";
			}else
			{
				eff_flow_show ="";
			}
			builder.append(eff_flow_show + "\n");
			builder.append("Reason = ");
		
			if (showerhead_Reason_chk1.isChecked()) {

				checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
						+ showerhead_Reason_chk1.getText().toString() + ",";
			}
			if (showerhead_Reason_chk2.isChecked()) {

				checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
						+ showerhead_Reason_chk2.getText().toString() + ",";
			}
			if (chk7.isChecked()) {

				checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
						+ chk7.getText().toString();
			}
			builder.append(checkBox_Reason_showerhead_str + " " + "\n");

			String str_other5 = "";
			if (other_5.isChecked()) {
				str_other5 = str_other5 + other_text5;
			}
			builder.append("Left Behind Efficient flow showerhead Other Reason = "
					+ str_other5);

			// The finished summary goes to app through setFormEE3_info. No newline follows the
			// last line.
			String str = new String(builder);
			
			app.setFormEE3_info(str);
			
			
			// Findings and quantity values go in unescaped because they can only be one digit or
			// "". Every free-text value, including the reason strings made from button labels,
			// passes through app.replaceWithEscapeChar first.
			String strxml = "<ApplicationDataItem> "
					+ "<SectionName>DirectInstallSummary</SectionName>"
					+ " <SectionNumber>3</SectionNumber>"
					+ " <SectionDataItem>"
					+ " <field>FindingsOnExistingConditions</field>"
					+ " <subselectionvalues>"
					+ " <value>CompactFluorescentLamps(CFLs)13w</value>"
					+ " <subvalue>" + CFL13w + "</subvalue>"
					+ " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>CompactFluorescentLamps(CFLs)23w</value>"
					+ " <subvalue>" + CFL23w + "</subvalue>"
					+ " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>FaucetAerators</value>" + " <subvalue>" + Faucet
					+ "</subvalue>" + " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>PipeInsulation3Length</value>" + " <subvalue>"
					+ Pipe + "</subvalue>" + " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>Efficient-FlowShowerHead</value>" + " <subvalue>"
					+ Efficient + "</subvalue>" + " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>LoweredWaterHeatingTempSetPoint(F)</value>"
					+ " <subvalue>"

					+ app.replaceWithEscapeChar(qnt_ed7.getText()
									.toString()) + "</subvalue>"
					+ " </subselectionvalues>" +
							" </SectionDataItem>"
					+ " <SectionDataItem>"
					+ " <field>RecommendationforImprovements</field>"

					+ " <subselectionvalues>"
					+ " <value>CompactFluorescentLamps(CFLs)13w:Quantity</value>" + " <subvalue>"
					+ CFL13w2 + "</subvalue>" + " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>CompactFluorescentLamps(CFLs)13w:Reason</value>" + " <subvalue>"
				
					+ app.replaceWithEscapeChar(checkBox_Reason_13w_str) + "</subvalue>"
					+ " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>Left_Behind_13wCFL_Other_Reason</value>" + " <subvalue>"
				
					+ app.replaceWithEscapeChar(str_other1) + "</subvalue>"
					+ " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>CompactFluorescentLamps(CFLs)23w:Quantity</value>" + " <subvalue>"
					+ CFL23w2 + "</subvalue>" + " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>CompactFluorescentLamps(CFLs)23w:Reason</value>" + " <subvalue>"
				
					+ app.replaceWithEscapeChar(checkBox_Reason_23w_str) + "</subvalue>"
					+ " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>Left_Behind_23wCFL_Other_Reason</value>" + " <subvalue>"
					
					+ app.replaceWithEscapeChar(str_other2) + "</subvalue>"
					+ " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>Faucet Aerators:Quantity</value>" + " <subvalue>"
					+ Faucet2 + "</subvalue>" + " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>Faucet Aerators:Reason</value>" + " <subvalue>"
				
					+ app.replaceWithEscapeChar(checkBox_Reason_faucet_str) + "</subvalue>"
					+ " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>Left_Behind_Faucet_aerators_Other_Reason</value>" + " <subvalue>"
					
					+ app.replaceWithEscapeChar(str_other3) + "</subvalue>"
					+ " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>PipeInsulation3Length:Quantity</value>" + " <subvalue>"
					+ Pipe2 + "</subvalue>" + " </subselectionvalues>" + " <subselectionvalues>"
					+ " <value>PipeInsulation3Length:Reason</value>" + " <subvalue>"
				
					+ app.replaceWithEscapeChar(checkBox_Reason_pipeinsulation_str) + "</subvalue>"
					+ " </subselectionvalues>" +
							" <subselectionvalues>"
					+ " <value>Left_Behind_Pipe_insulation_Other_Reason</value>" + " <subvalue>"
				
					+ app.replaceWithEscapeChar(str_other4) + "</subvalue>"
					+ " </subselectionvalues> " +
							
							"<subselectionvalues>"
							+ "<value>Efficient-FlowShowerhead:Quantity</value>" +
							
							"  <subvalue>"
							+ eff_flow_show + "</subvalue>"
							+ " </subselectionvalues>" + 
									
									" <subselectionvalues>" + 
							  " <value>Efficient-FlowShowerhead:Reason</value>" + " <subvalue>"
					
					+ app.replaceWithEscapeChar(checkBox_Reason_showerhead_str) + "</subvalue>" + 
							" </subselectionvalues>" + 
							" <subselectionvalues>" + 
							" <value>Left_Behind_Efficient_flow_showerhead_Other_Reason</value>" + 
									" <subvalue>"
									
									+ app.replaceWithEscapeChar(str_other5) + "</subvalue>" + 
							" </subselectionvalues>" + 
							" </SectionDataItem>" + " </ApplicationDataItem>";
			
			String string_temp = new String(strxml);
			// The XML section is handed to app through setTemp_formEE3. The summary is stored
			// separately, so both stay available.
			app.setTemp_formEE3(string_temp);
			// The record is saved before the next page starts, so the database holds this page
			// even if the user never comes back.
			storePageData();
			// This activity is not finished. Back from page 4 returns here, and onResume reloads
			// the saved record into the views.
			Intent mainIntent = new Intent(EE_Survey_fillable3.this,
					EE_Survey_fillable4.class);
			startActivity(mainIntent);
		} else {
			showAlert("Please fill all the required fields");
		}
		
	}

	  /**
	   * For the back key the page is saved through storeDataPrev, which skips the completeness
	   * check, and then closed. Returning true marks the key as handled here; other keys return
	   * false.
	   */
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		    boolean handled = false;
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
		    	storeDataPrev();
		    	finish();
		    	handled = true;
		    }
		    return handled;
		  }

	// Collects the page's selections into a readable summary and an XML section, then saves them.
	private void storeDataPrev(){

	// Builds the same summary text and XML as getAllData, only without isFillCheck, so a
	// half-filled page is still saved on the way back or home. Empty rows show as "" values.
	StringBuilder prev=new StringBuilder();
	prev.append("Findings on Existing Conditions : ");
	prev.append("\n");	
	
	if(CFL13w_BTN1.isChecked()){
		CFL13w="1";
	}
	else if(CFL13w_BTN2.isChecked()){
		CFL13w="2";
	}
	else if(CFL13w_BTN3.isChecked()){
		CFL13w="3";
	}
	else{
		CFL13w="";
	}
	prev.append("Compact Fluorescent Lamps (CFLs) 13w"+"  "+"= "+CFL13w+"\n");			

	
	if(CFL23w_BTN1.isChecked()){
		CFL23w="1";
	}
	else if(CFL23w_BTN2.isChecked()){
		CFL23w="2";
	}
	else if(CFL23w_BTN3.isChecked()){
		CFL23w="3";
	}
	else{
		CFL23w="";
	}
	prev.append("Compact Fluorescent Lamps (CFLs) 23w"+" "+"= "+CFL23w+"\n");			

	
	if(Faucet_BTN1.isChecked()){
		Faucet="1";
	}
	else if(Faucet_BTN2.isChecked()){
		Faucet="2";
	}
	else if(Faucet_BTN3.isChecked()){
		Faucet="3";
	}
	else{
		Faucet ="";
		
	}
	prev.append("Faucet Aerators"+" "+"= "+Faucet+"\n");			

	
	if(Pipe_BTN1.isChecked()){
		Pipe="1";
	}
	else if(Pipe_BTN2.isChecked()){
		Pipe="2";
	}
	else if(Pipe_BTN3.isChecked()){
		Pipe="3";
	}
	else{
		Pipe="";
		
	}
	prev.append("Pipe Insulation 3' Length"+" "+"= "+Pipe+"\n");			

	
	if(Efficient_BTN1.isChecked()){
		Efficient="1";
	}
	else if(Efficient_BTN2.isChecked()){
		Efficient="2";
	}
	else if(Efficient_BTN3.isChecked()){
		Efficient="3";
	}
	else{
		Efficient="";
		
	}
	prev.append("Efficient-flow shower head"+" "+"="+" "+Efficient+"\n");			

	
	// As in getAllData, the temperature text is appended raw, and an empty field yields an empty
	// value.
	prev.append("Lowered water heating temp set point (\ufffdF) "+"= "+qnt_ed7.getText().toString()+"\n");

	
	prev.append("Recommendations for Improvements : ");
	prev.append("\n");	

	String checkBox_Reason_13w_str="" ;
	String checkBox_Reason_23w_str="" ;
	String checkBox_Reason_faucet_str="";
	String checkBox_Reason_pipeinsulation_str="";
	String checkBox_Reason_showerhead_str="";

	prev.append("Compact Fluorescent Lamps (CFLs) 13w:");
	prev.append("\n");	
	
	
	prev.append("Quantity = ");
	
	
	
	// Here the quantity rows can really be empty, which gives "" because no completeness check has
	// run.
	if(CFL13__2_Btn0.isChecked()){
		CFL13w2="0";
	}
	else if(CFL13__2_Btn1.isChecked()){
		CFL13w2="1";
	}
	else if(CFL13__2_Btn2.isChecked()){
		CFL13w2="2";
	}
	else if(CFL13__2_Btn3.isChecked()){
		CFL13w2="3";
	}
	else{
		CFL13w2="";
	}
	prev.append(CFL13w2+"\n");
	
	
	
	prev.append("Reason = ");
	
	if(Reason_13w_chk1.isChecked()){
		checkBox_Reason_13w_str=checkBox_Reason_13w_str+Reason_13w_chk1.getText().toString()+",";
	}
	if(Reason_13w_chk2.isChecked()){
		checkBox_Reason_13w_str=checkBox_Reason_13w_str+Reason_13w_chk2.getText().toString()+",";
	}
	if(chk3.isChecked()){

		checkBox_Reason_13w_str=checkBox_Reason_13w_str+chk3.getText().toString();
	}
	prev.append(checkBox_Reason_13w_str+" "+"\n");
	
	
	String str_other1="";
	if(other_1.isChecked()){
		str_other1=str_other1+other_text1;
	}
	prev.append("Left Behind 13wCFL Other Reason = "+str_other1+"\n");	
	
	prev.append("Compact Fluorescent Lamps (CFLs) 23w:");
	prev.append("\n");	
	prev.append("Quantity = ");

	if(btn1.isChecked()){
		CFL23w2="0";
	}
	else if(btn2.isChecked()){
		CFL23w2="1";
	}
	else if(btn3.isChecked()){
		CFL23w2="2";
	}
	else if(btn4.isChecked()){
		CFL23w2="3";
	}
	else{
		CFL23w2="";
	}
	prev.append(CFL23w2+"\n");
	
	
	prev.append("Reason = ");

	if(Reason_23w_chk1.isChecked()){
		checkBox_Reason_23w_str=checkBox_Reason_23w_str+Reason_23w_chk1.getText().toString()+",";
	}
	if(Reason_23w_chk2.isChecked()){
		checkBox_Reason_23w_str=checkBox_Reason_23w_str+Reason_23w_chk2.getText().toString()+",";
	}
	if(chk4.isChecked()){
		checkBox_Reason_23w_str=checkBox_Reason_23w_str+chk4.getText().toString();
	}
	prev.append(checkBox_Reason_23w_str+" "+"\n");
	
	
	String str_other2="";
	if(other_2.isChecked()){
		str_other2=str_other2+other_text2;
	}
	prev.append("Left Behind 23wCFL Other Reason ="+str_other2+"\n");	
	
	prev.append("Faucet Aerators:");
	prev.append("\n");	
	prev.append("Quantity = ");

	
	if(btn5.isChecked()){
		Faucet2="0";
	}
	else if(btn6.isChecked()){
		Faucet2="1";
	}
	else if(btn7.isChecked()){
		Faucet2="2";
	}
	else if(btn8.isChecked()){
		Faucet2="3";
	}
	else{
		Faucet2="";
	}
	prev.append(Faucet2+"\n");
	
	
	prev.append("Reason = ");
	
	if(Faucet_Reason_chk1.isChecked()){
		checkBox_Reason_faucet_str=checkBox_Reason_faucet_str+Faucet_Reason_chk1.getText().toString()+",";
	}
	if(Faucet_Reason_chk2.isChecked()){
		checkBox_Reason_faucet_str=checkBox_Reason_faucet_str+Faucet_Reason_chk2.getText().toString()+",";
	}
	if(chk5.isChecked()){
		checkBox_Reason_faucet_str=checkBox_Reason_faucet_str+chk5.getText().toString();
	}
	prev.append(checkBox_Reason_faucet_str+" "+"\n");
	

	String str_other3="";
	if(other_3.isChecked()){
		str_other3=str_other3+other_text3;
	}
	prev.append("Left Behind Faucet aerators Other Reason="+str_other3+"\n");	
	
	
	prev.append("Pipe Insulation 3' length:");
	prev.append("\n");	
	prev.append("Quantity = ");


	
	
	if(pipe_2_btn0.isChecked()){
		Pipe2="0";
	}
	
	else if(pipe_insulation_2_btn1.isChecked()){
		Pipe2="1";
	}
	else if(pipe_insulation_2_btn2.isChecked()){
		Pipe2="2";
	}
	
	else{
		Pipe2="";
	}
	prev.append(Pipe2+"\n");
	

	
	prev.append("Reason = ");
		
	
	if(Pipeinsulation_Reason_chk1.isChecked()){
		checkBox_Reason_pipeinsulation_str=checkBox_Reason_pipeinsulation_str+Pipeinsulation_Reason_chk1.getText().toString()+",";
	}
	if(Pipeinsulation_Reason_chk2.isChecked()){
		checkBox_Reason_pipeinsulation_str=checkBox_Reason_pipeinsulation_str+Pipeinsulation_Reason_chk2.getText().toString()+",";
	}
	if(chk6.isChecked()){
		checkBox_Reason_pipeinsulation_str=checkBox_Reason_pipeinsulation_str+chk6.getText().toString();
	}
	prev.append(checkBox_Reason_pipeinsulation_str+" "+"\n");
	

	String str_other4="";
	if(other_4.isChecked()){
		str_other4=str_other4+other_text4;
	}
	prev.append("Left Behind Pipe insulation Other Reason = "+str_other4+"\n");	
	
	
	prev.append("Efficient-flow showerhead:");
	prev.append("\n");	
	prev.append("Quantity = ");


	if(eff_flow_show_2_btn0.isChecked()){
		eff_flow_show="0";
	}
	else if(eff_flow_show_2_btn1.isChecked()){
		eff_flow_show="1";
	}
	else if(eff_flow_show_2_btn2.isChecked()){
		eff_flow_show="2";
	}
	else if(eff_flow_show_2_btn3.isChecked()){
		eff_flow_show="3";
	}
	else{
		eff_flow_show="";
	}
	prev.append(eff_flow_show+"\n");
	prev.append("Reason = ");
	
	
	if(showerhead_Reason_chk1.isChecked()){
		checkBox_Reason_showerhead_str=checkBox_Reason_showerhead_str+showerhead_Reason_chk1.getText().toString()+",";
	}
	if(showerhead_Reason_chk2.isChecked()){
		checkBox_Reason_showerhead_str=checkBox_Reason_showerhead_str+showerhead_Reason_chk2.getText().toString()+",";
	}
	if(chk7.isChecked()){
		checkBox_Reason_showerhead_str=checkBox_Reason_showerhead_str+chk7.getText().toString();
	}
	prev.append(checkBox_Reason_showerhead_str+" "+"\n");
	

	String str_other5="";
	if(other_5.isChecked()){
		str_other5=str_other5+other_text5;
	}
	prev.append("Left Behind Efficient flow showerhead Other Reason = "+str_other5);


	String str=new String(prev);
	
	// The summary overwrites whatever getAllData may have stored earlier for this page.
	app.setFormEE3_info(str);		

	// Same element order and names as the XML in getAllData, written on one line. Free-text values
	// again pass through app.replaceWithEscapeChar.
	String strxml="<ApplicationDataItem> <SectionName>DirectInstallSummary</SectionName> <SectionNumber>3</SectionNumber> <SectionDataItem> <field>FindingsOnExistingConditions</field> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w</value> <subvalue>"+CFL13w+"</subvalue> </subselectionvalues> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w</value> <subvalue>"+CFL23w+"</subvalue> </subselectionvalues> <subselectionvalues> <value>FaucetAerators</value> <subvalue>"+Faucet+"</subvalue> </subselectionvalues> <subselectionvalues> <value>PipeInsulation3Length</value> <subvalue>"+Pipe+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Efficient-FlowShowerHead</value> <subvalue>"+Efficient+"</subvalue> </subselectionvalues> <subselectionvalues> <value>LoweredWaterHeatingTempSetPoint(F)</value> <subvalue>"+app.replaceWithEscapeChar(qnt_ed7.getText().toString())+"</subvalue> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w:Quantity</value> <subvalue>"+CFL13w2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_13w_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_13wCFL_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other1)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w:Quantity</value> <subvalue>"+CFL23w2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_23w_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_23wCFL_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other2)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Faucet Aerators:Quantity</value> <subvalue>"+Faucet2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Faucet Aerators:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_faucet_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_Faucet_aerators_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other3)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>PipeInsulation3Length:Quantity</value> <subvalue>"+Pipe2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>PipeInsulation3Length:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_pipeinsulation_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_Pipe_insulation_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other4)+"</subvalue> </subselectionvalues> <subselectionvalues><value>Efficient-FlowShowerhead:Quantity</value>  <subvalue>"+eff_flow_show+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Efficient-FlowShowerhead:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_showerhead_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_Efficient_flow_showerhead_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other5)+"</subvalue> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";
			
	String string_temp=new String(strxml);
	app.setTemp_formEE3(string_temp);

	// Runs last, after the summary and XML are stored. It recomputes the button values itself and
	// writes the database record.
	storePageData();

	}

	/**
	 * Every touch reaches the gesture detector before any child view. When it reports the event
	 * handled, which happens for a page-changing fling, the event stops here; otherwise normal
	 * dispatch continues.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) 
	{
		if (gestureDetector.onTouchEvent(e)) {
			return true;
		}
		return super.dispatchTouchEvent(e);
	}
	
	/**
	 * Builds the page record as 21 "$$$"-separated fields. Fields 0-4 are the findings digits, 5
	 * is the temperature text, 6/8/10/12/14 are the quantity digits, 7/9/11/13/15 are four-letter
	 * T/F flag strings, and 16-20 are the five notes. setDataFromRec reads the same indexes, so
	 * the two must change together.
	 */
	private synchronized void storePageData() 
	{
		String checkBox_Reason_13w_str = "";
		String checkBox_Reason_23w_str = "";
		String checkBox_Reason_faucet_str = "";
		String checkBox_Reason_pipeinsulation_str = "";
		String checkBox_Reason_showerhead_str = "";
		
		StringBuilder sb = new StringBuilder();

		if (CFL13w_BTN1.isChecked()) 
		{
			CFL13w = "1";
		}
		else if (CFL13w_BTN2.isChecked()) 
		{
			CFL13w = "2";
		}
		else if (CFL13w_BTN3.isChecked()) 
		{
			CFL13w =  "3";
		}
		else {
			CFL13w = "";
		}
		// Each field except the last is followed by "$$$". An unset row adds an empty field, so
		// "$$$$$$" keeps the later indexes in place.
		sb.append(CFL13w + "$$$");

		if (CFL23w_BTN1.isChecked()) 
		{
			CFL23w = "1";
		}
		else if (CFL23w_BTN2.isChecked()) 
		{
			CFL23w = "2";
		}
		else if (CFL23w_BTN3.isChecked()) 
		{
			CFL23w =  "3";
		}
		else 
		{
			CFL23w = "";
		}
		sb.append(CFL23w + "$$$");

		if (Faucet_BTN1.isChecked()) 
		{
			Faucet = "1";
		}
		else if (Faucet_BTN2.isChecked()) {
			Faucet = "2";
		}
		else if (Faucet_BTN3.isChecked()) 
		{
			Faucet = "3";
		}
		else 
		{
			Faucet = "";
		}
		sb.append(Faucet + "$$$");

		if (Pipe_BTN1.isChecked()) 
		{
			Pipe = "1";
		}
		else if (Pipe_BTN2.isChecked()) 
		{
			Pipe = "2";
		}
		else if (Pipe_BTN3.isChecked()) 
		{
			Pipe = "3";
		}
		else 
		{
			Pipe = "";
		}
		sb.append(Pipe + "$$$");

		if (Efficient_BTN1.isChecked()) 
		{
			Efficient = "1";
		}
		else if (Efficient_BTN2.isChecked()) 
		{
			Efficient = "2";
		} 
		else if (Efficient_BTN3.isChecked())
		{
			Efficient = "3";
		}
		else 
		{
			Efficient = "";
		}
		sb.append(Efficient + "$$$");

		// Field 5 is the raw temperature text, not escaped, unlike in the XML.
		sb.append(qnt_ed7.getText().toString() + "$$$");

		if (CFL13__2_Btn0.isChecked()) 
		{
			CFL13w2 = "0";
		}
		else if (CFL13__2_Btn1.isChecked()) 
		{
			CFL13w2 = "1";
		} 
		else if (CFL13__2_Btn2.isChecked()) 
		{
			CFL13w2 = "2";
		} 
		else if (CFL13__2_Btn3.isChecked()) 
		{
			CFL13w2 = "3";
		} 
		else 
		{
			CFL13w2 = "";
		}
		// Field 6: the 13w quantity digit, or "".
		sb.append(CFL13w2 + "$$$");

		// Each flag string always has exactly four letters: reason one, reason two, the third
		// reason toggle, then the other toggle. For example, reason one and other on gives "TFFT".
		if (Reason_13w_chk1.isChecked()) 
		{
			checkBox_Reason_13w_str += "T";
		}
		else 
		{
			checkBox_Reason_13w_str += "F";
		}

		if (Reason_13w_chk2.isChecked()) 
		{
			checkBox_Reason_13w_str += "T";
		}
		else 
		{
			checkBox_Reason_13w_str += "F";
		}

		if (chk3.isChecked()) 
		{
			checkBox_Reason_13w_str += "T";
		}
		else 
		{
			checkBox_Reason_13w_str += "F";
		}

		// The other toggle's state is saved as the fourth flag so that restoring can turn it back
		// on without opening its dialog.
		if (other_1.isChecked()) 
		{
			checkBox_Reason_13w_str += "T";
		}
		else 
		{
			checkBox_Reason_13w_str += "F";
		}
		
		// Field 7: the 13w flags.
		sb.append(checkBox_Reason_13w_str + "$$$");

		if (btn1.isChecked()) 
		{
			CFL23w2 = "0";
		}
		else if (btn2.isChecked()) 
		{
			CFL23w2 = "1";
		} 
		else if (btn3.isChecked()) 
		{
			CFL23w2 = "2";
		} 
		else if (btn4.isChecked()) 
		{
			CFL23w2 = "3";
		} 
		else 
		{
			CFL23w2 = "";
		}
		// Field 8: the 23w quantity digit, then field 9: its flags.
		sb.append(CFL23w2 + "$$$");

		if (Reason_23w_chk1.isChecked()) 
		{
			checkBox_Reason_23w_str += "T";
		}
		else 
		{
			checkBox_Reason_23w_str += "F";
		}

		if (Reason_23w_chk2.isChecked()) 
		{
			checkBox_Reason_23w_str += "T";
		}
		else 
		{
			checkBox_Reason_23w_str += "F";
		}

		if (chk4.isChecked()) 
		{
			checkBox_Reason_23w_str += "T";
		}
		else 
		{
			checkBox_Reason_23w_str += "F";
		}

		if (other_2.isChecked()) 
		{
			checkBox_Reason_23w_str += "T";
		}
		else 
		{
			checkBox_Reason_23w_str += "F";
		}
		
		sb.append(checkBox_Reason_23w_str + "$$$");

		if (btn5.isChecked()) 
		{
			Faucet2 = "0";
		}
		else if (btn6.isChecked()) 
		{
			Faucet2 = "1";
		} 
		else if (btn7.isChecked()) 
		{
			Faucet2 = "2";
		} 
		else if (btn8.isChecked()) 
		{
			Faucet2 = "3";
		} 
		else 
		{
			Faucet2 = "";
		}
		// Field 10: the faucet quantity digit, then field 11: its flags.
		sb.append(Faucet2 + "$$$");

		if (Faucet_Reason_chk1.isChecked()) 
		{
			checkBox_Reason_faucet_str += "T";
		}
		else 
		{
			checkBox_Reason_faucet_str += "F";
		}

		if (Faucet_Reason_chk2.isChecked()) 
		{
			checkBox_Reason_faucet_str += "T";
		}
		else 
		{
			checkBox_Reason_faucet_str += "F";
		}

		if (chk5.isChecked()) 
		{
			checkBox_Reason_faucet_str += "T";
		}
		else 
		{
			checkBox_Reason_faucet_str += "F";
		}

		if (other_3.isChecked()) 
		{
			checkBox_Reason_faucet_str += "T";
		}
		else 
		{
			checkBox_Reason_faucet_str += "F";
		}
		sb.append(checkBox_Reason_faucet_str + "$$$");

		if (pipe_2_btn0.isChecked()) 
		{
			Pipe2 = "0";
		}
		else if (pipe_insulation_2_btn1.isChecked()) 
		{
			Pipe2 = "1";
		} 
		else if (pipe_insulation_2_btn2.isChecked()) 
		{
			Pipe2 = "2";
		} 
		else 
		{
			Pipe2 = "";
		}
		// Field 12: the pipe quantity digit, only "0" to "2" or "", then field 13: its flags.
		sb.append(Pipe2 + "$$$");

		if (Pipeinsulation_Reason_chk1.isChecked()) 
		{
			checkBox_Reason_pipeinsulation_str += "T";
		}
		else 
		{
			checkBox_Reason_pipeinsulation_str += "F";
		}

		if (Pipeinsulation_Reason_chk2.isChecked()) 
		{
			checkBox_Reason_pipeinsulation_str += "T";
		}
		else 
		{
			checkBox_Reason_pipeinsulation_str += "F";
		}

		if (chk6.isChecked()) 
		{
			checkBox_Reason_pipeinsulation_str += "T";
		}
		else 
		{
			checkBox_Reason_pipeinsulation_str += "F";
		}

		if (other_4.isChecked()) 
		{
			checkBox_Reason_pipeinsulation_str += "T";
		}
		else 
		{
			checkBox_Reason_pipeinsulation_str += "F";
		}
		sb.append(checkBox_Reason_pipeinsulation_str + "$$$");

		if (eff_flow_show_2_btn0.isChecked()) 
		{
			eff_flow_show = "0";
		}
		else if (eff_flow_show_2_btn1.isChecked()) 
		{
			eff_flow_show = "1";
		} 
		else if (eff_flow_show_2_btn2.isChecked()) 
		{
			eff_flow_show = "2";
		} 
		else if (eff_flow_show_2_btn3.isChecked()) 
		{
			eff_flow_show = "3";
		} 
		else 
		{
			eff_flow_show = "";
		}
		// Field 14: the showerhead quantity digit, then field 15: its flags.
		sb.append(eff_flow_show + "$$$");


		if (showerhead_Reason_chk1.isChecked()) 
		{
			checkBox_Reason_showerhead_str += "T";
		}
		else 
		{
			checkBox_Reason_showerhead_str += "F";
		}

		if (showerhead_Reason_chk2.isChecked()) 
		{
			checkBox_Reason_showerhead_str += "T";
		}
		else 
		{
			checkBox_Reason_showerhead_str += "F";
		}

		if (chk7.isChecked()) 
		{
			checkBox_Reason_showerhead_str += "T";
		}
		else 
		{
			checkBox_Reason_showerhead_str += "F";
		}

		if (other_5.isChecked()) 
		{
			checkBox_Reason_showerhead_str += "T";
		}
		else 
		{
			checkBox_Reason_showerhead_str += "F";
		}
		sb.append(checkBox_Reason_showerhead_str + "$$$");
		
		// Fields 16 to 20 store all five notes whether or not their toggles are on, so a note
		// survives being switched off and back on.
		sb.append(other_text1 + "$$$");
		sb.append(other_text2 + "$$$");
		sb.append(other_text3 + "$$$");
		sb.append(other_text4 + "$$$");
		// The last field has no separator after it; a record with every note empty therefore ends
		// in "$$$".
		sb.append(other_text5);

		String ret = new String(sb);
		// The record is kept in app both as this page's info and as Last_formEE3, which onResume
		// reads when the page is opened from MainActivity.
		app.setFormEE3_page_info(ret);

		app.Last_formEE3 = ret;

		// Finally the record is written to the database, placed among the other pages.
		storeData(ret);
	}
	
	/**
	 * Chooses where to restore from based on app.from_Screen. From CustomerRecActivity it takes
	 * page index 2 of the "##PAGE##" string; from MainActivity it takes Last_formEE3. Any other
	 * value restores nothing.
	 */
	@Override
	protected void onResume() 
	{
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			// Pages are split on "##PAGE##" and index 2 is this page. With only two pages, as in
			// "p1##PAGE##p2", nothing is restored.
			String[] arrayApp = app.split(app.Total_Final_page_Temp, "##PAGE##");
			if(arrayApp.length>2)
				setDataFromRec(arrayApp[2]);
		}
		
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{
			// A length above 1 skips both the empty string that goHome sets and a single stray
			// character.
			if(app.Last_formEE3.length()>1)
				setDataFromRec(app.Last_formEE3);
		}
			
		super.onResume();
	}

	// Restores saved answers from a "$$$"-separated record into the form's buttons, check boxes and texts
	private void setDataFromRec(String ent)
	{
		// Expects the 21-field record built by storePageData. Anything of length 0 or 1 is
		// ignored.
		if(ent.length()>1)
		{
			String[] ent_t = app.split(ent , "$$$");
			// Fields are read in order. If a field is missing or a flag string has fewer than four
			// letters, the exception stops the restore at that point: earlier rows stay restored
			// and later ones keep their current state.
			try{
				// A findings value of "1" to "3" checks that button and gives it the selected
				// drawable. A "" value matches no branch and leaves the row as it is.
				if(ent_t[0].equalsIgnoreCase("1"))
				{
					CFL13w_BTN1.setChecked(true);CFL13w_BTN2.setChecked(false);CFL13w_BTN3.setChecked(false);
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[0].equalsIgnoreCase("2"))
				{
					CFL13w_BTN1.setChecked(false);CFL13w_BTN2.setChecked(true);CFL13w_BTN3.setChecked(false);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					// The flags are set only for the 13w findings row, and only for "2" and "3".
					// setSelectedState1 reads them.
					isSecond1=true;
				}
				else if(ent_t[0].equalsIgnoreCase("3"))
				{
					CFL13w_BTN1.setChecked(false);CFL13w_BTN2.setChecked(false);CFL13w_BTN3.setChecked(true);
					CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
					isThird1=true;
					
				}
				if(ent_t[1].equalsIgnoreCase("1"))
				{
					CFL23w_BTN1.setChecked(true);CFL23w_BTN2.setChecked(false);CFL23w_BTN3.setChecked(false);
					CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[1].equalsIgnoreCase("2"))
				{
					CFL23w_BTN1.setChecked(false);CFL23w_BTN2.setChecked(true);CFL23w_BTN3.setChecked(false);
					CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[1].equalsIgnoreCase("3"))
				{
					CFL23w_BTN1.setChecked(false);CFL23w_BTN2.setChecked(false);CFL23w_BTN3.setChecked(true);
					CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}
				if(ent_t[2].equalsIgnoreCase("1"))
				{
					Faucet_BTN1.setChecked(true);Faucet_BTN2.setChecked(false);Faucet_BTN3.setChecked(false);
					Faucet_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[2].equalsIgnoreCase("2"))
				{
					Faucet_BTN1.setChecked(false);Faucet_BTN2.setChecked(true);Faucet_BTN3.setChecked(false);
					Faucet_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[2].equalsIgnoreCase("3"))
				{
					Faucet_BTN1.setChecked(false);Faucet_BTN2.setChecked(false);Faucet_BTN3.setChecked(true);
					Faucet_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}
				if(ent_t[3].equalsIgnoreCase("1"))
				{
					Pipe_BTN1.setChecked(true);Pipe_BTN2.setChecked(false);Pipe_BTN3.setChecked(false);
					Pipe_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[3].equalsIgnoreCase("2"))
				{
					Pipe_BTN1.setChecked(false);Pipe_BTN2.setChecked(true);Pipe_BTN3.setChecked(false);
					Pipe_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[3].equalsIgnoreCase("3"))
				{
					Pipe_BTN1.setChecked(false);Pipe_BTN2.setChecked(false);Pipe_BTN3.setChecked(true);
					Pipe_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}
				if(ent_t[4].equalsIgnoreCase("1"))
				{
					Efficient_BTN1.setChecked(true);Efficient_BTN2.setChecked(false);Efficient_BTN3.setChecked(false);
					Efficient_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[4].equalsIgnoreCase("2"))
				{
					Efficient_BTN1.setChecked(false);Efficient_BTN2.setChecked(true);Efficient_BTN3.setChecked(false);
					Efficient_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[4].equalsIgnoreCase("3"))
				{
					Efficient_BTN1.setChecked(false);Efficient_BTN2.setChecked(false);Efficient_BTN3.setChecked(true);
					Efficient_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}

				// Field 5 goes back into the temperature box unchanged.
				qnt_ed7.setText(ent_t[5]+"");
				String temp_13=ent_t[6];
				System.out.println("13============>>>>>>"+temp_13);
				// Unlike the findings rows, a quantity restore sets the checked state and the
				// drawable of all four buttons, so leftover styling is cleared.
				if(temp_13.equalsIgnoreCase("0"))
				{
					CFL13__2_Btn0.setChecked(true);CFL13__2_Btn1.setChecked(false);CFL13__2_Btn2.setChecked(false);CFL13__2_Btn3.setChecked(false);
					CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button_selected);
					CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
					CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
					CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);

				}
				else if(temp_13.equalsIgnoreCase("1"))
				{
					CFL13__2_Btn0.setChecked(false);CFL13__2_Btn1.setChecked(true);CFL13__2_Btn2.setChecked(false);CFL13__2_Btn3.setChecked(false);
					CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
					CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
					CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
					CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);

				}
				else if(temp_13.equalsIgnoreCase("2"))
				{
					CFL13__2_Btn0.setChecked(false);CFL13__2_Btn1.setChecked(false);CFL13__2_Btn2.setChecked(true);CFL13__2_Btn3.setChecked(false);
					CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
					CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
					CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
					CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
				}
				else if(temp_13.equalsIgnoreCase("3"))
				{
					CFL13__2_Btn0.setChecked(false);CFL13__2_Btn1.setChecked(false);CFL13__2_Btn2.setChecked(false);CFL13__2_Btn3.setChecked(true);
					CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
					CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
					CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
					CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
				}

				// Each letter of the four-letter flag string sets one toggle; only "T" or "t"
				// turns it on. setChecked does not fire the OnClickListener, so restoring other_1
				// opens no dialog.
				chk_str=ent_t[7];

				temp=chk_str.charAt(0)+"";
				Reason_13w_chk1.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(1)+"";
				Reason_13w_chk2.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(2)+"";
				chk3.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(3)+"";
				other_1.setChecked(temp.equalsIgnoreCase("T"));

				// Field 8 restores the 23w quantity row, and field 9 its flags.
				String temp_23=ent_t[8];
				System.out.println("23============>>>>>>"+temp_23);
				if(temp_23.equalsIgnoreCase("0"))
				{
					btn1.setChecked(true);btn2.setChecked(false);btn3.setChecked(false);btn4.setChecked(false);
					btn1.setBackgroundResource(R.drawable.radio_button_selected);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				}
				else if(temp_23.equalsIgnoreCase("1"))
				{
					btn1.setChecked(false);btn2.setChecked(true);btn3.setChecked(false);btn4.setChecked(false);
					btn2.setBackgroundResource(R.drawable.radio_button_selected);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				}
				else if(temp_23.equalsIgnoreCase("2"))
				{
					btn1.setChecked(false);btn2.setChecked(false);btn3.setChecked(true);btn4.setChecked(false);
					btn3.setBackgroundResource(R.drawable.radio_button_selected);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				}
				else if(temp_23.equalsIgnoreCase("3"))
				{
					btn1.setChecked(false);btn2.setChecked(false);btn3.setChecked(false);btn4.setChecked(true);
					btn4.setBackgroundResource(R.drawable.radio_button_selected);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
				}

				chk_str=ent_t[9];

				temp=chk_str.charAt(0)+"";
				Reason_23w_chk1.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(1)+"";
				Reason_23w_chk2.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(2)+"";
				chk4.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(3)+"";
				other_2.setChecked(temp.equalsIgnoreCase("T"));

				// Field 10 restores the faucet quantity row, and field 11 its flags.
				String temp_faecet=ent_t[10];
				if(temp_faecet.equalsIgnoreCase("0"))
				{
					btn5.setChecked(true);btn6.setChecked(false);btn7.setChecked(false);btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button_selected);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);

				}
				else if(temp_faecet.equalsIgnoreCase("1"))
				{
					btn5.setChecked(false);btn6.setChecked(true);btn7.setChecked(false);btn8.setChecked(false);
					btn6.setBackgroundResource(R.drawable.radio_button_selected);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);
				}
				else if(temp_faecet.equalsIgnoreCase("2"))
				{
					btn5.setChecked(false);btn6.setChecked(false);btn7.setChecked(true);btn8.setChecked(false);
					btn7.setBackgroundResource(R.drawable.radio_button_selected);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);
				}
				else if(temp_faecet.equalsIgnoreCase("3"))
				{
					btn5.setChecked(false);btn6.setChecked(false);btn7.setChecked(false);btn8.setChecked(true);
					btn8.setBackgroundResource(R.drawable.radio_button_selected);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
				}

				chk_str=ent_t[11];

				temp=chk_str.charAt(0)+"";
				Faucet_Reason_chk1.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(1)+"";
				Faucet_Reason_chk2.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(2)+"";
				chk5.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(3)+"";
				other_3.setChecked(temp.equalsIgnoreCase("T"));

				// Field 12 restores the three-button pipe row. Only "0" to "2" match, and field 13
				// holds its flags.
				String temp_pipe=ent_t[12];
				System.out.println("23============>>>>>>"+temp_23);
				if(temp_pipe.equalsIgnoreCase("0"))
				{
					pipe_2_btn0.setChecked(true);pipe_insulation_2_btn1.setChecked(false);pipe_insulation_2_btn2.setChecked(false);
					pipe_2_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button);

				}
				else if(temp_pipe.equalsIgnoreCase("1"))
				{
					pipe_2_btn0.setChecked(false);pipe_insulation_2_btn1.setChecked(true);pipe_insulation_2_btn2.setChecked(false);
					pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_2_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button);


				}
				else if(temp_pipe.equalsIgnoreCase("2"))
				{
					pipe_2_btn0.setChecked(false);pipe_insulation_2_btn1.setChecked(false);pipe_insulation_2_btn2.setChecked(true);
					pipe_insulation_2_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_2_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_2_btn1.setBackgroundResource(R.drawable.radio_button);


				}

				chk_str=ent_t[13];

				temp=chk_str.charAt(0)+"";
				Pipeinsulation_Reason_chk1.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(1)+"";
				Pipeinsulation_Reason_chk2.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(2)+"";
				chk6.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(3)+"";
				other_4.setChecked(temp.equalsIgnoreCase("T"));

				// Field 14 restores the showerhead quantity row, and field 15 its flags.
				String temp_showerhead=ent_t[14];
				System.out.println("23============>>>>>>"+temp_23);
				if(temp_showerhead.equalsIgnoreCase("0"))
				{
					eff_flow_show_2_btn0.setChecked(true);eff_flow_show_2_btn1.setChecked(false);eff_flow_show_2_btn2.setChecked(false);eff_flow_show_2_btn3.setChecked(false);
					eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button);

				}
				else if(temp_showerhead.equalsIgnoreCase("1"))
				{
					eff_flow_show_2_btn0.setChecked(false);eff_flow_show_2_btn1.setChecked(true);eff_flow_show_2_btn2.setChecked(false);eff_flow_show_2_btn3.setChecked(false);
					eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button);

				}
				else if(temp_showerhead.equalsIgnoreCase("2"))
				{
					eff_flow_show_2_btn0.setChecked(false);eff_flow_show_2_btn1.setChecked(false);eff_flow_show_2_btn2.setChecked(true);eff_flow_show_2_btn3.setChecked(false);
					eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button);
				}
				else if(temp_showerhead.equalsIgnoreCase("3"))
				{
					eff_flow_show_2_btn0.setChecked(false);eff_flow_show_2_btn1.setChecked(false);eff_flow_show_2_btn2.setChecked(false);eff_flow_show_2_btn3.setChecked(true);
					eff_flow_show_2_btn3.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_2_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_2_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_2_btn1.setBackgroundResource(R.drawable.radio_button);
				}

				chk_str=ent_t[15];

				temp=chk_str.charAt(0)+"";
				showerhead_Reason_chk1.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(1)+"";
				showerhead_Reason_chk2.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(2)+"";
				chk7.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(3)+"";
				other_5.setChecked(temp.equalsIgnoreCase("T"));

				// The notes are restored even for toggles that are off, so the next dialog opens
				// with the saved text.
				other_text1 = ent_t[16];
				other_text2 = ent_t[17];
				other_text3 = ent_t[18];
				other_text4 = ent_t[19];
				other_text5 = ent_t[20];

			}
			catch (Exception e) {

			}
		}
	}

	/**
	 * Writes the record to the database, placing it as page index 2 among the "##PAGE##"-joined
	 * pages. The branch depends on app.from_Screen; any value other than the two handled leaves
	 * the database unchanged.
	 */
	private void storeData(String data){
		DataHelper db	= new DataHelper(getApplicationContext());
		
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			
			
			String[] info	= app.split(app.Total_Final_page_Temp, "##PAGE##");
			String temp_db	= "";
			
			// With three or more pages, only page 2 is replaced and the string is rejoined with no
			// separator after the last page. For example, "p1##PAGE##p2##PAGE##old##PAGE##p4"
			// becomes "p1##PAGE##p2##PAGE##new##PAGE##p4".
			if (info.length > 2) {
				info[2]	= data;
				
				for (int i = 0; i < info.length; i++) {
					temp_db+= info[i];
					
					if (i != info.length -1) {
						temp_db+="##PAGE##";
					}
				}
				
				app.Total_Final_page_Temp	= temp_db;
			}
			else {
				// With two pages or fewer, the string is rebuilt from the stored page-1 and page-2
				// info plus this record, so it holds exactly three pages.
				StringBuilder temp = new StringBuilder();
				temp.append(app.getFormEE1_page_info() + "##PAGE##");
				temp.append(app.getFormEE2_page_info() + "##PAGE##");
				temp.append(data);
				temp_db	= new String(temp);
				app.Total_Final_page_Temp	= temp_db;
			}
			// The record is looked up with Total_Info_page_Position - 1, while the update is keyed
			// by Total_Info_page_Position as a string.
			db.getSelectedRecData(app.Total_Info_page_Position - 1);
			db.update_Data_without_Status((app.Total_Info_page_Position ) 
	    			+ "",  app.Total_Info_page_Cusname, app.Total_Info_page_techname, 
	    			app.getDate(), temp_db);
		}
		else if (app.from_Screen.equalsIgnoreCase("MainActivity")){
			// From MainActivity the stored string is always rebuilt from pages 1 and 2 plus this
			// record.
			StringBuilder temp = new StringBuilder();
			temp.append(app.getFormEE1_page_info() + "##PAGE##");
			temp.append(app.getFormEE2_page_info() + "##PAGE##");
			temp.append(data);
			String temp_data	= new String(temp);
			int id	= db.getCurrentIndex();
			db.getSelectedRecData(id);
			String CEF_temp	= "";
			// An exception while loading, or an empty ID list where size - 1 is -1, is caught and
			// leaves CEF_temp as "".
			try {
				db.getAllRecData();
				CEF_temp	= app.getID_Field().get(app.getID_Field().size() -1);
			} catch (Exception e) {
				
			}
			// The update is keyed by app.ID_FINAL_1_PAGE, not by the index read just above.
			db.update_Data_without_Status(app.ID_FINAL_1_PAGE + "",  app.Total_Info_page_Cusname, 
					app.Total_Info_page_techname, app.getDate(), temp_data);
		}
	}
	
	/**
	 * Checking the radio buttons before getting page by page data.
	 * @return
	 * -- true | if every question group has one of its buttons checked
	 * -- false | if anyone of the radio button groups is left unfilled
	 */
	private boolean isFillCheck() {
		// Each string becomes "chk" once its row has a checked button. Only the five quantity rows
		// are tested; the findings rows, reasons, notes and temperature text are not required.
		String str_1 = "";
		String str_2 = "";
		String str_3 = "";
		String str_4 = "";
		String str_5 = "";

                if(CFL13__2_Btn0.isChecked())
                    str_1 = "chk";
                else if(CFL13__2_Btn1.isChecked())
                    str_1 = "chk";
                else if(CFL13__2_Btn2.isChecked())
                    str_1 = "chk";
                else if(CFL13__2_Btn3.isChecked())
                    str_1 = "chk";
                
                if(btn1.isChecked())
                    str_2 = "chk";
                else if(btn2.isChecked())
                    str_2 = "chk";
                else if(btn3.isChecked())
                    str_2 = "chk";
                else if(btn4.isChecked())
                    str_2 = "chk";
                
                if(btn5.isChecked())
                    str_3 = "chk";
                else if(btn6.isChecked())
                    str_3 = "chk";
                else if(btn7.isChecked())
                    str_3 = "chk";
                else if(btn8.isChecked())
                    str_3 = "chk";
                
                if(pipe_2_btn0.isChecked())
                    str_4 = "chk";
                else if(pipe_insulation_2_btn1.isChecked())
                    str_4 = "chk";
                else if(pipe_insulation_2_btn2.isChecked())
                    str_4 = "chk";
                
                if(eff_flow_show_2_btn0.isChecked())
                    str_5 = "chk";
                else if(eff_flow_show_2_btn1.isChecked())
                    str_5 = "chk";
                else if(eff_flow_show_2_btn2.isChecked())
                    str_5 = "chk";
                else if(eff_flow_show_2_btn3.isChecked())
                    str_5 = "chk";
                
        // The result is true only if all five rows are set. For example, with every quantity row
        // set except pipe, str_4 stays "" and the result is false.
        return !(str_1.equals("") || str_2.equals("") || str_3.equals("") || str_4.equals("") || str_5.equals(""));
        
	}
	
	/**
	 * Shows a message that can only be closed with OK, because setCancelable(false) stops the back
	 * key and outside taps from dismissing it.
	 */
	private void showAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
		/**
		 * Turns horizontal flings into page moves: right-to-left saves through getAllData and goes
		 * forward, left-to-right saves through storeDataPrev and closes the page.
		 */
		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
				try {
					// A fling that moves more than 250 px vertically is treated as a scroll, not a
					// page swipe.
					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					{
						return false;
					}
					
					// For example, starting at x=400 and ending at x=250 gives 150 > 120, and a
					// velocityX of -900 has a size of 900 > 200, so the page moves forward. If
					// isFillCheck fails, only the alert appears, but the fling is still consumed.
					if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						//right to left swipe
						viewFlipper.setInAnimation(slideLeftIn);
						viewFlipper.setOutAnimation(slideLeftOut);
						getAllData();
						return true;
					}
					
					// The mirror case: a rightward move of more than 120 px at more than 200 px/s
					// saves without the completeness check and closes the page.
					if(e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						//left to right swipe
						viewFlipper.setInAnimation(slideRightIn);
						viewFlipper.setOutAnimation(slideRightOut);
						storeDataPrev();
						finish();
						return true;
					}
					
				} catch (Exception e) {
				}
				// Only a fling that changes the page is consumed. A short or slow one, or one whose
				// handling threw an exception, passes on to the child views.
				return false;
			}
		}
		
	/**
	 * Writes the page record to app and the database each time the system saves state. Unlike
	 * storeDataPrev, it does not rebuild the summary or the XML.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		storePageData();
		 super.onSaveInstanceState(outState);
	}	

}
