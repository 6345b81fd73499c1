package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

/**
 * Screen of the survey whose checkbox value is stored as page segment index 10 of the record's
 * "##PAGE##" string, after the ten earlier form pages.
 */
public class Home_Performance_Survey_fillable10 extends Activity implements View.OnClickListener{


	private ToggleButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,
	btn11,btn12;

	ToggleButton pipe_3_btn0,pipe_insulation_3_btn1, pipe_insulation_3_btn2;
	ToggleButton eff_flow_show_3_btn0,eff_flow_show_3_btn1, 
	eff_flow_show_3_btn2, eff_flow_show_3_btn3_new;
	ToggleButton CFL13w_BTN1,CFL13w_BTN2,CFL13w_BTN3,CFL23w_BTN1,CFL23w_BTN2,
	CFL23w_BTN3,Faucet_BTN1,Faucet_BTN2,Faucet_BTN3,Pipe_BTN1,Pipe_BTN2,
	Pipe_BTN3,Efficient_BTN1,Efficient_BTN2,Efficient_BTN3;


	ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * These limits are compared with MotionEvent coordinates in pixels and fling velocity in
	 * pixels per second.
	 */
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	String temp = "";

	FormApp app;
	private void storeData(String chk_value_last){	


		DataHelper db = new DataHelper(this.getApplicationContext());
		// The record is written to the database only when from_Screen matches one of these two
		// names, ignoring case. The preferences write at the end runs either way.
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity")){


			String temp_db = "";
			String[] info = app.split(app.Total_Final_page_Temp,"##PAGE##");
			// An existing record with more than 10 segments keeps them all and has only index 10
			// replaced. Otherwise the string is rebuilt from the ten page getters plus this value,
			// which again puts it at index 10.
			if(info.length > 10){
				info[10] = chk_value_last;
				for(int i=0;i<info.length;i++){
					temp_db += info[i];
					if(i!=info.length-1){
						temp_db += "##PAGE##";
					}
				}
				app.Total_Final_page_Temp = temp_db;
			}
			else{
				StringBuilder temp = new StringBuilder();
				temp.append(app.getForm1_page_info()+"##PAGE##");
				temp.append(app.getForm22_page_info()+"##PAGE##");
				temp.append(app.getForm2_page_info()+"##PAGE##");
				temp.append(app.getForm3_page_info()+"##PAGE##");
				temp.append(app.getForm4_page_info() +"##PAGE##");
				temp.append(app.getForm5_page_info() +"##PAGE##");
				temp.append(app.getForm6_page_info()+"##PAGE##");
				temp.append(app.getForm6b_page_info()+"##PAGE##");
				temp.append(app.getForm7_page_info()+"##PAGE##");
				temp.append(app.getForm8_page_info()+"##PAGE##");
				temp.append(chk_value_last);
				temp_db = new String(temp);
				app.Total_Final_page_Temp = temp_db;
			}

			db.getSelectedRecData(app.Total_Info_page_Position-1);
			db.update_Data_without_Status(app.Total_Info_page_Position+"",app.Total_Info_page_Cusname,app.Total_Info_page_techname,app.getDate(),temp_db);
		}

		else if(app.from_Screen.equalsIgnoreCase("MainActivity")){
			StringBuilder temp = new StringBuilder();
			temp.append(app.getForm1_page_info()+"##PAGE##");
			temp.append(app.getForm22_page_info()+"##PAGE##");
			temp.append(app.getForm2_page_info()+"##PAGE##");
			temp.append(app.getForm3_page_info()+"##PAGE##");
			temp.append(app.getForm4_page_info() +"##PAGE##");
			temp.append(app.getForm5_page_info() +"##PAGE##");
			temp.append(app.getForm6_page_info()+"##PAGE##");
			temp.append(app.getForm6b_page_info()+"##PAGE##");
			temp.append(app.getForm7_page_info()+"##PAGE##");
			temp.append(app.getForm8_page_info()+"##PAGE##");
			temp.append(chk_value_last);

			String temp_db = new String(temp);
			int id = db.getCurrentIndex();
			db.getSelectedRecData(id);	
			// Any exception while reading all records is ignored, and the update below still runs.
			try{
				db.getAllRecData();
				String data = (String) app.getID_Fiedl().get(app.getID_Fiedl().size()-1);
			}catch(Exception e){}
			db.update_Data_without_Status(app.ID_FINAL_1_PAGE+"",app.Total_Info_page_Cusname,app.Total_Info_page_techname,app.getDate(),temp_db);

		}
		// This page's value is also kept under "FORMDATA_9" in the "Form_9" preferences, whichever
		// branch ran.
		SharedPreferences gameSettings = getSharedPreferences("Form_9", 0); 		
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putString("FORMDATA_9", chk_value_last);
		prefEditor.commit();



	}


	/**
	 * Returns true only when each of the ten toggle groups has at least one button checked. The
	 * else-if chains only test whether any button is on, so their order does not matter.
	 */
	private boolean isFillCheck()
	{
		String str_1="",str_2="",str_3="",str_4="",str_5="",str_6="",str_7="",str_8="",
				str_9="",str_10="";

		if(CFL13w_BTN1.isChecked())
			str_6="chk";
		else if(CFL13w_BTN2.isChecked())
			str_6="chk";
		else if(CFL13w_BTN3.isChecked())
			str_6="chk";
		if(CFL23w_BTN1.isChecked())
			str_7="chk";
		else if(CFL23w_BTN2.isChecked())
			str_7="chk";
		else if(CFL23w_BTN3.isChecked())
			str_7="chk";
		if(Faucet_BTN1.isChecked())
			str_8="chk";
		else if(Faucet_BTN2.isChecked())
			str_8="chk";
		else if(Faucet_BTN3.isChecked())
			str_8="chk";
		if(Pipe_BTN1.isChecked())
			str_9="chk";
		else if(Pipe_BTN2.isChecked())
			str_9="chk";
		else if(Pipe_BTN3.isChecked())
			str_9="chk";
		if(Efficient_BTN1.isChecked())
			str_10="chk";
		else if(Efficient_BTN2.isChecked())
			str_10="chk";
		else if(Efficient_BTN3.isChecked())
			str_10="chk";

		if (btn9.isChecked())
			str_1="chk";else if (btn10.isChecked()) 
			{
				str_1="chk";
			}
		else if (btn11.isChecked()) 
		{
			str_1="chk";
		}
		else if (btn12.isChecked()) 
		{
			str_1="chk";
		}
		if (btn1.isChecked()) 
		{
			str_2="chk";
		}
		else if (btn2.isChecked()) 
		{
			str_2="chk";
		}
		else if (btn3.isChecked()) 
		{
			str_2="chk";
		}
		else if (btn4.isChecked()) 
		{
			str_2="chk";
		}
		if (btn5.isChecked())
		{
			str_3="chk";
		}
		else if (btn6.isChecked())
		{
			str_3="chk";
		}
		else if (btn7.isChecked()) 
		{
			str_3="chk";
		}
		else if (btn8.isChecked())
		{
			str_3="chk";
		}
		if (pipe_3_btn0.isChecked()) 
		{
			str_4="chk";
		}
		else if (pipe_insulation_3_btn1.isChecked())
		{
			str_4="chk";
		}
		else if (pipe_insulation_3_btn2.isChecked())
		{
			str_4="chk";
		}
		if(eff_flow_show_3_btn0.isChecked())
		{
			str_5="chk";
		}
		else if(eff_flow_show_3_btn1.isChecked())
		{
			str_5="chk";
		}
		else if(eff_flow_show_3_btn2.isChecked())
		{
			str_5="chk";
		}
		else if(eff_flow_show_3_btn3_new.isChecked())
		{
			str_5="chk";
		}
		if ((str_1.equals("")) || (str_2.equals("")) ||
				(str_3.equals("")) || (str_4.equals("")) || (str_5.equals("")) || 
				(str_6.equals("")) || (str_7.equals("")) || (str_8.equals("")) ||
				(str_9.equals("")) || (str_10.equals("")))

			return false;
		else
			return true;
	}

	private void showAlert(String message)
	{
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

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Page data is stored before the state is saved, so the current input is persisted if the
		// activity is later destroyed.
		storePageData();

		super.onSaveInstanceState(outState);
	}


	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// A fling drifting more than 250 px vertically is not treated as a page swipe.
				if (Math
						.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe

				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					getAllData();
				}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// A left-to-right swipe saves this page and finishes, returning to the
					// previous screen.
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					storeDataPrev();

					System.out.println("PREVvvvvvvvvvvvvv=================================>>>>>");
					finish();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The fling is reported as handled even when neither swipe matched or an exception was
			// printed.
			return true;
		}

	}
}
