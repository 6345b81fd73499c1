package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

public class EE_Survey_fillable3 extends Activity implements View.OnClickListener{
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	ViewFlipper viewFlipper;
	ToggleButton CFL13__2_Btn0,CFL13__2_Btn1,CFL13__2_Btn2,CFL13__2_Btn3,pipe_2_btn0;
	ToggleButton pipe_insulation_2_btn1,pipe_insulation_2_btn2,eff_flow_show_2_btn0,eff_flow_show_2_btn1,eff_flow_show_2_btn2,eff_flow_show_2_btn3;
	FormApp app;
	String temp	= "";
	private ToggleButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8;
	
	private void storeData(String data){
		DataHelper db	= new DataHelper(getApplicationContext());
		
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			
			
			// The saved record is pages joined by "##PAGE##", and slot 2 holds this page. For
			// "a##PAGE##b##PAGE##c##PAGE##d", only "c" is replaced and "d" is kept.
			String[] info	= app.split(app.Total_Final_page_Temp, "##PAGE##");
			String temp_db	= "";
			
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
				StringBuilder temp = new StringBuilder();
				temp.append(app.getFormEE1_page_info() + "##PAGE##");
				temp.append(app.getFormEE2_page_info() + "##PAGE##");
				temp.append(data);
				temp_db	= new String(temp);
				app.Total_Final_page_Temp	= temp_db;
			}
			// The selection uses the index one below the page position, while the update uses the
			// position itself as the record key.
			db.getSelectedRecData(app.Total_Info_page_Position - 1);
			db.update_Data_without_Status((app.Total_Info_page_Position ) 
	    			+ "",  app.Total_Info_page_Cusname, app.Total_Info_page_techname, 
	    			app.getDate(), temp_db);
		}
		else if (app.from_Screen.equalsIgnoreCase("MainActivity")){
			StringBuilder temp = new StringBuilder();
			temp.append(app.getFormEE1_page_info() + "##PAGE##");
			temp.append(app.getFormEE2_page_info() + "##PAGE##");
			temp.append(data);
			String temp_data	= new String(temp);
			int id	= db.getCurrentIndex();
			db.getSelectedRecData(id);
			String CEF_temp	= "";
			try {
				db.getAllRecData();
				CEF_temp	= (String) app.getID_Fiedl().get(app.getID_Fiedl().size() -1);
			} catch (Exception e) {
				
			}
			// Records opened from MainActivity are saved under ID_FINAL_1_PAGE, not the current
			// index read above.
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
                
        // False when any of the five groups has no button checked. The pipe group has only three
        // buttons.
        return !(str_1.equals("") || str_2.equals("") || str_3.equals("") || str_4.equals("") || str_5.equals(""));
        
	}
	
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
	
	
		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
				try {
					// A fling that drifts more than 250 vertically is ignored, so vertical
					// scrolling is not read as a page change.
					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					{
						return false;
					}
					
					if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						//right to left swipe
						viewFlipper.setInAnimation(slideLeftIn);
						viewFlipper.setOutAnimation(slideLeftOut);
						getAllData();
					}
					
					// Both directions are tested separately. A right swipe saves this page and
					// closes the screen.
					if(e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						//left to right swipe
						viewFlipper.setInAnimation(slideRightIn);
						viewFlipper.setOutAnimation(slideRightOut);
						storeDataPrev();
						finish();
					}
					
				} catch (Exception e) {
				}
				// The fling is consumed even when it is too short or too slow, or when handling
				// threw an exception.
				return true;
			}
		}
		
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The page is saved before the state is handed to the framework.
		storePageData();
		 super.onSaveInstanceState(outState);
	}	
}
