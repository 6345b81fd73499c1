package com.calnerio.newformdesign;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

// Survey screen: holds the toggle buttons and text inputs of the form, and restores saved answers into them.
public class Home_Performance_Survey_fillable10 extends Activity implements View.OnClickListener {

	EditText qnt_ed7;
	ToggleButton chk3, chk4, chk5, chk6, chk7;
	ToggleButton other_1, other_2, other_3, other_4, other_5;
	ToggleButton recommendation_check1, recommendation_check2,recommendation_check3;
	ToggleButton CFL13w_BTN1, CFL13w_BTN2, CFL13w_BTN3;
	ToggleButton CFL23w_BTN1, CFL23w_BTN2,CFL23w_BTN3;
	ToggleButton Faucet_BTN1, Faucet_BTN2,Faucet_BTN3;
	ToggleButton Pipe_BTN1, Pipe_BTN2,Pipe_BTN3;
	ToggleButton Efficient_BTN1, Efficient_BTN2,Efficient_BTN3,eff_flow_show_3_btn0,eff_flow_show_3_btn1,eff_flow_show_3_btn2,eff_flow_show_3_btn3_new;
	ToggleButton Reason_13w_chk1, Reason_13w_chk2;


	ToggleButton Reason_23w_chk1, Reason_23w_chk2;

	ToggleButton Faucet_Reason_chk1, Faucet_Reason_chk2;

	ToggleButton Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2;

	ToggleButton showerhead_Reason_chk1, showerhead_Reason_chk2;
	ToggleButton pipe_3_btn0,pipe_insulation_3_btn1,pipe_insulation_3_btn2;
	String chk_str = "";
	FormApp app;

	private ToggleButton btn9, btn10, btn11, btn12;
	private ToggleButton btn1, btn2, btn3, btn4;
	private ToggleButton btn5, btn6, btn7, btn8;

	private String other_text1 = "";
	private String other_text2 = "";
	private String other_text3 = "";
	private String other_text4 = "";
	private String other_text5 = "";

	String temp = "";

	// Restores the form from a saved record whose fields are separated by "$$$".
	private void setDataFromRec(String data) {
		// A record of zero or one character counts as no saved data and leaves the form as it is.
		if (data.length() > 1) {
			String res_data[] = app.split(data, "$$$");
			// Any exception, such as a record with too few fields or a flag string shorter than
			// expected, silently ends the restore at that point. Fields already applied stay
			// applied, and everything after, including the other_text values, keeps its previous
			// contents.
			try {
				int p = 0;

				// The index is advanced inside this first test, so the else-if branches read the
				// same field through p - 1. Moving the p++ into a later branch would shift every
				// field that follows.
				if (res_data[p++].equalsIgnoreCase("1")) {
					// Only the chosen button's background is switched to the selected drawable.
					// The other buttons in the group keep whatever background they already have,
					// and a value outside 1-3 leaves all three untouched.
					CFL13w_BTN1.setChecked(true);
					CFL13w_BTN2.setChecked(false);
					CFL13w_BTN3.setChecked(false);
					CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					CFL13w_BTN1.setChecked(false);
					CFL13w_BTN2.setChecked(true);
					CFL13w_BTN3.setChecked(false);
					CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("3")) {
					CFL13w_BTN1.setChecked(false);
					CFL13w_BTN2.setChecked(false);
					CFL13w_BTN3.setChecked(true);
					CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				} 
				
				
				if (res_data[p++].equalsIgnoreCase("1")) {
					CFL23w_BTN1.setChecked(true);
					CFL23w_BTN2.setChecked(false);
					CFL23w_BTN3.setChecked(false);
					CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					CFL23w_BTN1.setChecked(false);
					CFL23w_BTN2.setChecked(true);
					CFL23w_BTN3.setChecked(false);
					CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("3")) {
					CFL23w_BTN1.setChecked(false);
					CFL23w_BTN2.setChecked(false);
					CFL23w_BTN3.setChecked(true);
					CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				} 
				
				
				if (res_data[p++].equalsIgnoreCase("1")) {
					Faucet_BTN1.setChecked(true);
					Faucet_BTN2.setChecked(false);
					Faucet_BTN3.setChecked(false);
					Faucet_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					Faucet_BTN1.setChecked(false);
					Faucet_BTN2.setChecked(true);
					Faucet_BTN3.setChecked(false);
					Faucet_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				} else if(res_data[p - 1].equalsIgnoreCase("3")){
					Faucet_BTN1.setChecked(false);
					Faucet_BTN2.setChecked(false);
					Faucet_BTN3.setChecked(true);
					Faucet_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}
				// This group is coded 0, 1, 2, unlike the other four groups at the top, which use
				// 1, 2, 3. A stored "3" here selects nothing.
				if (res_data[p++].equalsIgnoreCase("0")) {
					Pipe_BTN1.setChecked(true);
					Pipe_BTN2.setChecked(false);
					Pipe_BTN3.setChecked(false);
					Pipe_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("1")) {
					Pipe_BTN1.setChecked(false);
					Pipe_BTN2.setChecked(true);
					Pipe_BTN3.setChecked(false);
					Pipe_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					Pipe_BTN1.setChecked(false);
					Pipe_BTN2.setChecked(false);
					Pipe_BTN3.setChecked(true);
					Pipe_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}
				
				
				if (res_data[p++].equalsIgnoreCase("1")) {
					Efficient_BTN1.setChecked(true);
					Efficient_BTN2.setChecked(false);
					Efficient_BTN3.setChecked(false);
					Efficient_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
				} else if (res_data[p - 1].equalsIgnoreCase("2")) {
					Efficient_BTN1.setChecked(false);
					Efficient_BTN2.setChecked(true);
					Efficient_BTN3.setChecked(false);
					Efficient_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
				}  else if (res_data[p - 1].equalsIgnoreCase("3")) {
					Efficient_BTN1.setChecked(false);
					Efficient_BTN2.setChecked(false);
					Efficient_BTN3.setChecked(true);
					Efficient_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
				}
				
				// Field 5 goes into the quantity box as stored, without any parsing or range
				// check.
				qnt_ed7.setText("" + res_data[p++]);
				String temp_13 = res_data[p++];
				System.out.println("13============>>>>>>" + temp_13);

				// Codes 0 to 3 pick btn9 to btn12 in order. This group also resets the other three
				// backgrounds, so the result does not depend on the earlier state of the buttons.
				if (temp_13.equalsIgnoreCase("0")) {
					btn9.setChecked(true);
					btn10.setChecked(false);
					btn11.setChecked(false);
					btn12.setChecked(false);
					btn9.setBackgroundResource(R.drawable.radio_button_selected);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_13.equalsIgnoreCase("1")) {
					btn9.setChecked(false);
					btn10.setChecked(true);
					btn11.setChecked(false);
					btn12.setChecked(false);
					btn10.setBackgroundResource(R.drawable.radio_button_selected);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_13.equalsIgnoreCase("2")) {
					btn11.setChecked(true);
					btn9.setChecked(false);
					btn10.setChecked(false);
					btn12.setChecked(false);
					btn11.setBackgroundResource(R.drawable.radio_button_selected);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button);
					btn12.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_13.equalsIgnoreCase("3")) {
					btn12.setChecked(true);
					btn10.setChecked(false);
					btn11.setChecked(false);
					btn9.setChecked(false);
					btn12.setBackgroundResource(R.drawable.radio_button_selected);
					btn9.setBackgroundResource(R.drawable.radio_button);
					btn11.setBackgroundResource(R.drawable.radio_button);
					btn10.setBackgroundResource(R.drawable.radio_button);

				}
				// Flag string with one character per checkbox: "T" or "t" checks it, and any other
				// character clears it. Four characters are read, so a shorter string throws at
				// charAt and aborts the rest of the restore. For example, "TFFT" checks
				// Reason_13w_chk1 and other_1 and clears the two between.
				chk_str = res_data[p++];
				// The character is turned into a one-letter string so the case-insensitive
				// comparison can be used.
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					Reason_13w_chk1.setChecked(true);
				else
					Reason_13w_chk1.setChecked(false);
				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T"))
					Reason_13w_chk2.setChecked(true);
				else
					Reason_13w_chk2.setChecked(false);
				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					chk3.setChecked(true);
				else
					chk3.setChecked(false);				
				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_1.setChecked(true);
				else
					other_1.setChecked(false);

				String temp_23 = res_data[p++];
				System.out.println("23============>>>>>>" + temp_23);

				// Same 0-3 scheme as above, mapped in order to btn1 to btn4, with the unchosen
				// backgrounds reset.
				if (temp_23.equalsIgnoreCase("0")) {
					btn1.setChecked(true);
					btn2.setChecked(false);
					btn3.setChecked(false);
					btn4.setChecked(false);
					btn1.setBackgroundResource(R.drawable.radio_button_selected);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_23.equalsIgnoreCase("1")) {
					btn2.setChecked(true);
					btn1.setChecked(false);
					btn3.setChecked(false);
					btn4.setChecked(false);
					btn2.setBackgroundResource(R.drawable.radio_button_selected);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_23.equalsIgnoreCase("2")) {
					btn3.setChecked(true);
					btn1.setChecked(false);
					btn2.setChecked(false);
					btn4.setChecked(false);
					btn3.setBackgroundResource(R.drawable.radio_button_selected);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button);
					btn4.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_23.equalsIgnoreCase("3")) {
					btn4.setChecked(true);
					btn1.setChecked(false);
					btn3.setChecked(false);
					btn2.setChecked(false);
					btn4.setBackgroundResource(R.drawable.radio_button_selected);
					btn1.setBackgroundResource(R.drawable.radio_button);
					btn3.setBackgroundResource(R.drawable.radio_button);
					btn2.setBackgroundResource(R.drawable.radio_button);

				}
				
				// Four flags for this group, in the order Reason_23w_chk1, Reason_23w_chk2, chk4,
				// other_2.
				chk_str = res_data[p++];
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					Reason_23w_chk1.setChecked(true);
				else
					Reason_23w_chk1.setChecked(false);						
				temp = "" + chk_str.charAt(1);

				if (temp.equalsIgnoreCase("T"))
					Reason_23w_chk2.setChecked(true);
				else
					Reason_23w_chk2.setChecked(false);

				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					chk4.setChecked(true);
				else
					chk4.setChecked(false);
				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_2.setChecked(true);
				else
					other_2.setChecked(false);
				
				
				String temp_faecet = res_data[p++];
				// Same 0-3 scheme, mapped in order to btn5 to btn8.
				if (temp_faecet.equalsIgnoreCase("0")) {
					btn5.setChecked(true);
					btn6.setChecked(false);
					btn7.setChecked(false);
					btn8.setChecked(false);
					btn5.setBackgroundResource(R.drawable.radio_button_selected);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);

				} else if (temp_faecet.equalsIgnoreCase("1")) {
					btn6.setChecked(true);
					btn5.setChecked(false);
					btn7.setChecked(false);
					btn8.setChecked(false);
					btn6.setBackgroundResource(R.drawable.radio_button_selected);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);

				} else if (temp_faecet.equalsIgnoreCase("2")) {
					btn7.setChecked(true);
					btn6.setChecked(false);
					btn5.setChecked(false);
					btn8.setChecked(false);
					btn7.setBackgroundResource(R.drawable.radio_button_selected);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn5.setBackgroundResource(R.drawable.radio_button);
					btn8.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_faecet.equalsIgnoreCase("3")) {
					btn8.setChecked(true);
					btn6.setChecked(false);
					btn7.setChecked(false);
					btn5.setChecked(false);
					btn8.setBackgroundResource(R.drawable.radio_button_selected);
					btn6.setBackgroundResource(R.drawable.radio_button);
					btn7.setBackgroundResource(R.drawable.radio_button);
					btn5.setBackgroundResource(R.drawable.radio_button);

				}
				
				// Four flags in the order Faucet_Reason_chk1, Faucet_Reason_chk2, chk5, other_3.
				chk_str = res_data[p++];
				temp = "" + chk_str.charAt(0);

				if (temp.equalsIgnoreCase("T"))
					Faucet_Reason_chk1.setChecked(true);
				else
					Faucet_Reason_chk1.setChecked(false);
				temp = "" + chk_str.charAt(1);

				if (temp.equalsIgnoreCase("T"))
					Faucet_Reason_chk2.setChecked(true);
				else
					Faucet_Reason_chk2.setChecked(false);
				temp = "" + chk_str.charAt(2);

				if (temp.equalsIgnoreCase("T"))
					chk5.setChecked(true);
				else
					chk5.setChecked(false);

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_3.setChecked(true);
				else
					other_3.setChecked(false);
				
				String temp_pipe = res_data[p++];
				System.out.println("23============>>>>>>" + temp_23);

				// Three-way group coded 0-2. A stored "3" matches nothing and leaves the three
				// buttons as they were.
				if (temp_pipe.equalsIgnoreCase("0")) {
					pipe_3_btn0.setChecked(true);
					pipe_insulation_3_btn1.setChecked(false);
					pipe_insulation_3_btn2.setChecked(false);
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_pipe.equalsIgnoreCase("1")) {
					pipe_3_btn0.setChecked(false);
					pipe_insulation_3_btn1.setChecked(true);
					pipe_insulation_3_btn2.setChecked(false);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_pipe.equalsIgnoreCase("2")) {
					pipe_3_btn0.setChecked(false);
					pipe_insulation_3_btn1.setChecked(false);
					pipe_insulation_3_btn2.setChecked(true);
					pipe_insulation_3_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					pipe_3_btn0.setBackgroundResource(R.drawable.radio_button);
					pipe_insulation_3_btn1.setBackgroundResource(R.drawable.radio_button);
				} 
				
				
				// Four flags in the order Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2,
				// chk6, other_4.
				chk_str = res_data[p++];
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					Pipeinsulation_Reason_chk1.setChecked(true);
				else
					Pipeinsulation_Reason_chk1.setChecked(false);
				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T"))
					Pipeinsulation_Reason_chk2.setChecked(true);
				else
					Pipeinsulation_Reason_chk2.setChecked(false);
				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					chk6.setChecked(true);
				else
					chk6.setChecked(false);

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_4.setChecked(true);
				else
					other_4.setChecked(false);
				
				String temp_showerhead = res_data[p++];
				System.out.println("23============>>>>>>" + temp_23);

				// Codes 0-3 select eff_flow_show_3_btn0, btn1, btn2 and btn3_new in that order,
				// resetting the other backgrounds.
				if (temp_showerhead.equalsIgnoreCase("0")) {
					eff_flow_show_3_btn0.setChecked(true);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(false);
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_showerhead.equalsIgnoreCase("1")) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(true);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(false);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_showerhead.equalsIgnoreCase("2")) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(true);
					eff_flow_show_3_btn3_new.setChecked(false);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button_selected);
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button);
				} else if (temp_showerhead.equalsIgnoreCase("3")) {
					eff_flow_show_3_btn0.setChecked(false);
					eff_flow_show_3_btn1.setChecked(false);
					eff_flow_show_3_btn2.setChecked(false);
					eff_flow_show_3_btn3_new.setChecked(true);
					eff_flow_show_3_btn2.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn0.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn1.setBackgroundResource(R.drawable.radio_button);
					eff_flow_show_3_btn3_new.setBackgroundResource(R.drawable.radio_button_selected);
				}
				
				

				// Four flags in the order showerhead_Reason_chk1, showerhead_Reason_chk2, chk7,
				// other_5.
				chk_str = res_data[p++];
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					showerhead_Reason_chk1.setChecked(true);
				else
					showerhead_Reason_chk1.setChecked(false);
				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T"))
					showerhead_Reason_chk2.setChecked(true);
				else
					showerhead_Reason_chk2.setChecked(false);
				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					chk7.setChecked(true);
				else
					chk7.setChecked(false);

				temp = "" + chk_str.charAt(3);
				if (temp.equalsIgnoreCase("T"))
					other_5.setChecked(true);
				else
					other_5.setChecked(false);

				// Fixed index: after the fifteen sequential reads above, p is 16 here. From here
				// on the layout is assumed to be: 0-4 radio codes, 5 quantity text, then five
				// pairs of choice code and flag string at 6-15, 16 the recommendation flags, and
				// 17-21 the other texts. Adding or removing a field earlier means updating these
				// constants as well as the p++ reads.
				chk_str = res_data[16];
				// Only three characters are read here, one per recommendation check. A fourth
				// character, if present, is ignored, but a string shorter than three throws and
				// skips the other texts below.
				temp = "" + chk_str.charAt(0);
				if (temp.equalsIgnoreCase("T"))
					recommendation_check1.setChecked(true);
				else
					recommendation_check1.setChecked(false);
				temp = "" + chk_str.charAt(1);
				if (temp.equalsIgnoreCase("T"))
					recommendation_check2.setChecked(true);
				else
					recommendation_check2.setChecked(false);
				temp = "" + chk_str.charAt(2);
				if (temp.equalsIgnoreCase("T"))
					recommendation_check3.setChecked(true);
				else
					recommendation_check3.setChecked(false);

				// These values are only kept in fields here; nothing in this method puts them into
				// a view.
				other_text1 = res_data[17];
				other_text2 = res_data[18];
				other_text3 = res_data[19];
				other_text4 = res_data[20];
				other_text5 = res_data[21];

			} catch (Exception ex) {
			}
		}
	}

}
