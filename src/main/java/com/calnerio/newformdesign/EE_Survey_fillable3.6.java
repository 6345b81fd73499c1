package com.calnerio.newformdesign;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

public class EE_Survey_fillable3 extends Activity implements View.OnClickListener {

	FormApp app;
	private GestureDetector gestureDetector;
	
	EditText qnt_ed7;
	
	ToggleButton Pipe_BTN1, Pipe_BTN2, Pipe_BTN3, Efficient_BTN1,
			Efficient_BTN2, Efficient_BTN3, CFL13w_BTN1, CFL13w_BTN2,
			CFL13w_BTN3, CFL23w_BTN1, CFL23w_BTN2, CFL23w_BTN3, Faucet_BTN1,
			Faucet_BTN2, Faucet_BTN3, 
			CFL13__2_Btn0,CFL13__2_Btn1,CFL13__2_Btn2,CFL13__2_Btn3,
			Reason_13w_chk1, Reason_13w_chk2,
			chk3,other_1;
	
	ToggleButton Reason_23w_chk1,Reason_23w_chk2,chk4,other_2;
	
	ToggleButton Faucet_Reason_chk1,Faucet_Reason_chk2,chk5,other_3;
	
	ToggleButton Pipeinsulation_Reason_chk1,Pipeinsulation_Reason_chk2,chk6,other_4;
	
	ToggleButton showerhead_Reason_chk1,showerhead_Reason_chk2,chk7,other_5;

	private ToggleButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8;
	
	ToggleButton eff_flow_show_2_btn0,eff_flow_show_2_btn1,eff_flow_show_2_btn2,eff_flow_show_2_btn3;

	ToggleButton pipe_2_btn0,pipe_insulation_2_btn1,pipe_insulation_2_btn2;

	String CFL13w, CFL23w, Faucet, Pipe, Efficient, CFL13w2, CFL23w2, Faucet2, Pipe2;
	String eff_flow_show;
	
	private String other_text1 = "";
	private String other_text2 = "";
	private String other_text3 = "";
	private String other_text4 = "";
	private String other_text5 = "";
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) 
	{
		// A touch the gesture detector handles never reaches the child views. gestureDetector must
		// be set before the first touch arrives.
		if (gestureDetector.onTouchEvent(e)) {
			return true;
		}
		return super.dispatchTouchEvent(e);
	}
	
	/**
	 * Builds this page's record as 21 fields joined by "$$$", with no separator after the last. A
	 * field's position is its identity, so adding, removing or reordering an append shifts every
	 * later field.
	 */
	private synchronized void storePageData() 
	{
		String checkBox_Reason_13w_str = "";
		String checkBox_Reason_23w_str = "";
		String checkBox_Reason_faucet_str = "";
		String checkBox_Reason_pipeinsulation_str = "";
		String checkBox_Reason_showerhead_str = "";
		
		StringBuilder sb = new StringBuilder();

		// In each chain of buttons the first checked one wins. If none is checked the field is "".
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
		// The selection is appended even when empty, so an unanswered question still takes its
		// slot.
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

		// Typed text is stored as entered, with no escaping.
		sb.append(qnt_ed7.getText().toString() + "$$$");

		// The second-row answers start at "0", unlike the first-row ones, which start at "1".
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
		sb.append(CFL13w2 + "$$$");

		// Each reason group always gives exactly four characters, one per box in a fixed order, T
		// for checked and F for not. For example, "TFFT" means the first box and the "other" box
		// are checked.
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

		if (other_1.isChecked()) 
		{
			checkBox_Reason_13w_str += "T";
		}
		else 
		{
			checkBox_Reason_13w_str += "F";
		}
		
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

		// This question has only three options, so Pipe2 is never "3".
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
		
		// The five "other" texts come from fields, not widgets, and start as "" until something
		// sets them.
		sb.append(other_text1 + "$$$");
		sb.append(other_text2 + "$$$");
		sb.append(other_text3 + "$$$");
		sb.append(other_text4 + "$$$");
		sb.append(other_text5);

		String ret = new String(sb);
		// The same string is handed to the app, kept as the last saved copy for this page, and
		// passed to storeData.
		app.setFormEE3_page_info(ret);

		app.Last_formEE3 = ret;

		storeData(ret);
	}
	
	@Override
	protected void onResume() 
	{
		// Where restored data comes from depends on which screen opened this one.
		if(app.from_Screen.equalsIgnoreCase("CustomerRecActivity"))
		{
			// The combined record holds one entry per page, split on "##PAGE##", and this page is
			// at index 2.
			String[] arrayApp = app.split(app.Total_Final_page_Temp, "##PAGE##");
			// This skips restoring when the combined record has three or fewer pages' worth of
			// entries.
			if(arrayApp.length>2)
				setDataFromRec(arrayApp[2]);
		}
		
		else if(app.from_Screen.equalsIgnoreCase("MainActivity"))
		{
			// A saved copy of length 0 or 1 is treated as nothing to restore.
			if(app.Last_formEE3.length()>1)
				setDataFromRec(app.Last_formEE3);
		}
			
		// The fields are filled before the superclass resume runs.
		super.onResume();
	}

}
