package com.calnerio.newformdesign;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * One page of the survey form. Saved answers are put back into its toggle buttons, which are
 * styled by hand with the radio_button and radio_button_selected drawables.
 */
public class EE_Survey_fillable3 extends Activity implements View.OnClickListener{

	EditText qnt_ed7;
	ToggleButton CFL13w_BTN1,CFL13w_BTN2,CFL13w_BTN3,CFL23w_BTN1,CFL23w_BTN2,CFL23w_BTN3;
	// Private member variables
	private boolean isSecond1,isThird1;
	/**
	 * Each group below pairs with one flag string in the saved record: two reason boxes, then one
	 * of chk3 to chk7, then one of other_1 to other_5.
	 */
	ToggleButton Reason_13w_chk1,Reason_13w_chk2,Reason_23w_chk1,Reason_23w_chk2;//checkboxes
	ToggleButton Faucet_BTN1,Faucet_BTN2,Faucet_BTN3,Pipe_BTN1,Pipe_BTN2,Pipe_BTN3,Efficient_BTN1,Efficient_BTN2,Efficient_BTN3;//yes,no,Na radiobutton
	ToggleButton Faucet_Reason_chk1,Faucet_Reason_chk2,showerhead_Reason_chk1,showerhead_Reason_chk2,Pipeinsulation_Reason_chk1,Pipeinsulation_Reason_chk2; 
	ToggleButton chk3,chk4,chk5,chk6,chk7,other_1,other_2,other_3,other_4,other_5;
	private ToggleButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8;
	ToggleButton CFL13__2_Btn0,CFL13__2_Btn1,CFL13__2_Btn2,CFL13__2_Btn3;
	/**
	 * These stay empty until a record with at least 21 fields has been restored.
	 */
	private String other_text1="",other_text2="",other_text3="",other_text4="",other_text5="";
	
	/**
	 * Scratch values reused by setDataFromRec for each flag string and each single character taken
	 * from it.
	 */
	String temp="",chk_str="";
	ToggleButton pipe_2_btn0,pipe_insulation_2_btn1,pipe_insulation_2_btn2,eff_flow_show_2_btn0,eff_flow_show_2_btn1,eff_flow_show_2_btn2,eff_flow_show_2_btn3;
	FormApp app;

	// Restores saved answers from a "$$$"-separated record into the form's buttons, check boxes and texts
	private void setDataFromRec(String ent)
	{
		// A record of zero or one character is treated as empty, and the form is left as it is.
		if(ent.length()>1)
		{
			// Expected layout by index: 0 to 4 are three-way answers coded 1 to 3, 5 is the
			// quantity text, 6, 8, 10, 12 and 14 are group codes starting at 0, 7, 9, 11, 13 and
			// 15 are four-letter flag strings, and 16 to 20 are the five "other" texts. Fields are
			// read only by position, so inserting a field shifts every later one.
			String[] ent_t = app.split(ent , "$$$");
			// Any exception ends restoring where it occurs and is swallowed. Fields before that
			// point stay applied, and later views keep their current state. This includes a record
			// with fewer than 21 fields or a flag string shorter than four characters.
			try{
				// A code other than 1, 2 or 3 matches no branch and leaves this group untouched.
				if(ent_t[0].equalsIgnoreCase("1"))
				{
					CFL13w_BTN1.setChecked(true);CFL13w_BTN2.setChecked(false);CFL13w_BTN3.setChecked(false);
					// Only the chosen button's background is changed here. The other two buttons
					// keep whatever drawable they already show.
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				}
				else if(ent_t[0].equalsIgnoreCase("2"))
				{
					CFL13w_BTN1.setChecked(false);CFL13w_BTN2.setChecked(true);CFL13w_BTN3.setChecked(false);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
					// isSecond1 and isThird1 are only ever set to true in this method, never
					// cleared. A later record with code 1 therefore leaves an earlier true in
					// place.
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

				// The quantity is copied as stored, with no number check. An empty field gives an
				// empty box.
				qnt_ed7.setText(ent_t[5]+"");
				String temp_13=ent_t[6];
				System.out.println("13============>>>>>>"+temp_13);
				// The four-button groups use codes 0 to 3. Each branch sets the chosen background
				// and also resets the other three, so the group always shows a single selection.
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

				chk_str=ent_t[7];

				// Each flag string holds four characters in this order: reason 1, reason 2, the
				// third check box, and the "other" toggle. "T" or "t" checks a box and any other
				// character unchecks it, so "TFFT" checks Reason_13w_chk1 and other_1.
				temp=chk_str.charAt(0)+"";
				Reason_13w_chk1.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(1)+"";
				Reason_13w_chk2.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(2)+"";
				chk3.setChecked(temp.equalsIgnoreCase("T"));

				temp=chk_str.charAt(3)+"";
				other_1.setChecked(temp.equalsIgnoreCase("T"));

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

				String temp_pipe=ent_t[12];
				System.out.println("23============>>>>>>"+temp_23);
				// This group has only three buttons and codes 0 to 2. A stored "3" matches nothing
				// and leaves it unchanged.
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

				// The "other" texts are only kept in fields here and are not put into any view by
				// this method.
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

		
}
