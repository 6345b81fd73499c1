package com.calnerio.newformdesign;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * Page 10 of the survey: recommendation toggles, reason checkboxes and free-text notes, saved as
 * one delimited string and restored when the page resumes.
 */
public class Home_Performance_Survey_fillable10 extends Activity implements
		View.OnClickListener {

	FormApp app;
	// Page 10 Variables
	// CFL13
	ToggleButton CFL13w_BTN1, CFL13w_BTN2, CFL13w_BTN3, CFL23w_BTN1,
			CFL23w_BTN2, CFL23w_BTN3, Faucet_BTN1, Faucet_BTN2, Faucet_BTN3,
			Pipe_BTN1, Pipe_BTN2, Pipe_BTN3, Efficient_BTN1, Efficient_BTN2,
			Efficient_BTN3;
	String CFL13w = "", CFL23w = "", Faucet = "", Pipe = "", Efficient = "";

	private ToggleButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,
			btn10, btn11, btn12;
	String CFL13w2, CFL23w2, Faucet2, Pipe2;
	String eff_flow_show;
	ToggleButton Reason_13w_chk1, Reason_13w_chk2, chk3, other_1;
	ToggleButton Reason_23w_chk1, Reason_23w_chk2, chk4, other_2;
	ToggleButton Faucet_Reason_chk1, Faucet_Reason_chk2, chk5, other_3;
	ToggleButton Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2, chk6,
			other_4;
	ToggleButton eff_flow_show_3_btn0, eff_flow_show_3_btn1,
			eff_flow_show_3_btn2, eff_flow_show_3_btn3_new, chk7;
	EditText qnt_ed7;
	ToggleButton showerhead_Reason_chk1, showerhead_Reason_chk2, other_5;

	ToggleButton recommendation_check1, recommendation_check2,
			recommendation_check3;
	private String other_text1 = "", other_text2 = "", other_text3 = "",
			other_text4 = "", other_text5 = "";
	// PAGE 10 (END)

	// Collects the page's toggle states and texts into one "$$$"-delimited string and saves it
	private void storePageData() {

		// Each checkbox group becomes a fixed-length run of T/F in widget order. For example, only
		// recommendation_check1 and recommendation_check3 checked gives "TFT".
		String checkBox_str = "", checkBox_Reason_13w_str = "", checkBox_Reason_23w_str = "", checkBox_Reason_faucet_str = "", checkBox_Reason_pipeinsulation_str = "", checkBox_Reason_showerhead_str = "";
		if (recommendation_check1.isChecked()) {
			checkBox_str = checkBox_str + "T";
		} else {
			checkBox_str = checkBox_str + "F";
		}
		if (recommendation_check2.isChecked()) {
			checkBox_str = checkBox_str + "T";
		} else {
			checkBox_str = checkBox_str + "F";
		}
		if (recommendation_check3.isChecked()) {
			checkBox_str = checkBox_str + "T";
		} else {
			checkBox_str = checkBox_str + "F";
		}
		StringBuilder strBuilder = new StringBuilder();
		// Only one answer per group is kept. If several toggles are checked, the first one tested
		// wins. With none checked the field is empty but its "$$$" is still written, so later
		// positions hold.
		if (CFL13w_BTN1.isChecked()) {
			CFL13w = "1";
		} else if (CFL13w_BTN2.isChecked()) {
			CFL13w = "2";
		} else if (CFL13w_BTN3.isChecked()) {
			CFL13w = "3";
		} else {
			CFL13w = "";
		}
		strBuilder.append(CFL13w + "$$$");
		// CFL 23w 2
		if (CFL23w_BTN1.isChecked()) {
			CFL23w = "1";
		} else if (CFL23w_BTN2.isChecked()) {
			CFL23w = "2";
		} else if (CFL23w_BTN3.isChecked()) {
			CFL23w = "3";
		} else {
			CFL23w = "";
		}
		strBuilder.append(CFL23w + "$$$");
		// FAUCETS 3
		if (Faucet_BTN1.isChecked()) {
			Faucet = "1";
		} else if (Faucet_BTN2.isChecked()) {
			Faucet = "2";
		} else if (Faucet_BTN3.isChecked()) {
			Faucet = "3";
		} else {
			Faucet = "";
		}
		strBuilder.append(Faucet + "$$$");
		// PIPE INSULATION 4
		if (Pipe_BTN1.isChecked()) {
			Pipe = "0";
		} else if (Pipe_BTN2.isChecked()) {
			Pipe = "1";
		} else if (Pipe_BTN3.isChecked()) {
			Pipe = "2";
		} else {
			Pipe = "";
		}
		strBuilder.append(Pipe + "$$$");
		// Energy EFFICIENT 5
		if (Efficient_BTN1.isChecked()) {
			Efficient = "1";
		} else if (Efficient_BTN2.isChecked()) {
			Efficient = "2";
		} else if (Efficient_BTN3.isChecked()) {
			Efficient = "3";
		} else {
			Efficient = "";
		}
		strBuilder.append(Efficient + "$$$");
		// EDIT TEXT QTN 6
		strBuilder.append((qnt_ed7.getText().toString()) + "$$$");
		// Quo 7
		if (btn9.isChecked()) {
			CFL13w2 = "0";
		} else if (btn10.isChecked()) {
			CFL13w2 = "1";
		} else if (btn11.isChecked()) {
			CFL13w2 = "2";
		} else if (btn12.isChecked()) {
			CFL13w2 = "3";
		} else {
			CFL13w2 = "";
		}
		System.out.println("13=====STROE=======>>>>>>" + CFL13w2);
		strBuilder.append(CFL13w2 + "$$$");
		// The reason flags always give 4 characters, in the order chk1, chk2, the numbered chk,
		// then other. For example, "FTFT".
		if (Reason_13w_chk1.isChecked()) {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "T";
		} else {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "F";
		}
		if (Reason_13w_chk2.isChecked()) {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "T";
		} else {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "F";
		}
		if (chk3.isChecked()) {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "T";
		} else {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "F";
		}
		if (other_1.isChecked()) {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "T";
		} else {
			checkBox_Reason_13w_str = checkBox_Reason_13w_str + "F";
		}
		strBuilder.append(checkBox_Reason_13w_str + "$$$");
		// Quo 8
		if (btn1.isChecked()) {
			CFL23w2 = "0";
		} else if (btn2.isChecked()) {
			CFL23w2 = "1";
		} else if (btn3.isChecked()) {
			CFL23w2 = "2";
		} else if (btn4.isChecked()) {
			CFL23w2 = "3";
		} else {
			CFL23w2 = "";
		}
		System.out.println("23=====STROE=======>>>>>>" + CFL23w2);
		strBuilder.append(CFL23w2 + "$$$");
		if (Reason_23w_chk1.isChecked()) {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "T";
		} else {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "F";
		}
		if (Reason_23w_chk2.isChecked()) {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "T";
		} else {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "F";
		}
		if (chk4.isChecked()) {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "T";
		} else {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "F";
		}
		if (other_2.isChecked()) {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "T";
		} else {
			checkBox_Reason_23w_str = checkBox_Reason_23w_str + "F";
		}
		strBuilder.append(checkBox_Reason_23w_str + "$$$");
		// Quo 9
		if (btn5.isChecked()) {
			Faucet2 = "0";
		} else if (btn6.isChecked()) {
			Faucet2 = "1";
		} else if (btn7.isChecked()) {
			Faucet2 = "2";
		} else if (btn8.isChecked()) {
			Faucet2 = "3";
		} else {
			Faucet2 = "";
		}
		strBuilder.append(Faucet2 + "$$$");
		if (Faucet_Reason_chk1.isChecked()) {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "T";
		} else {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "F";
		}
		if (Faucet_Reason_chk2.isChecked()) {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "T";
		} else {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "F";
		}
		if (chk5.isChecked()) {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "T";
		} else {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "F";
		}
		if (other_3.isChecked()) {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "T";
		} else {
			checkBox_Reason_faucet_str = checkBox_Reason_faucet_str + "F";
		}
		strBuilder.append(checkBox_Reason_faucet_str + "$$$");
		// Quo 10
		if (pipe_3_btn0.isChecked()) {
			Pipe2 = "0";
		} else if (pipe_insulation_3_btn1.isChecked()) {
			Pipe2 = "1";
		} else if (pipe_insulation_3_btn2.isChecked()) {
			Pipe2 = "2";
		} else {
			Pipe2 = "";
		}
		strBuilder.append(Pipe2 + "$$$");
		if (Pipeinsulation_Reason_chk1.isChecked()) {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "T";
		} else {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "F";
		}
		if (Pipeinsulation_Reason_chk2.isChecked()) {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "T";
		} else {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "F";
		}
		if (chk6.isChecked()) {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "T";
		} else {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "F";
		}
		if (other_4.isChecked()) {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "T";
		} else {
			checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
					+ "F";
		}
		strBuilder.append(checkBox_Reason_pipeinsulation_str + "$$$");
		if (eff_flow_show_3_btn0.isChecked()) {
			eff_flow_show = "0";
		} else if (eff_flow_show_3_btn1.isChecked()) {
			eff_flow_show = "1";
		} else if (eff_flow_show_3_btn2.isChecked()) {
			eff_flow_show = "2";
		} else if (eff_flow_show_3_btn3_new.isChecked()) {
			eff_flow_show = "3";
		} else {
			eff_flow_show = "";
		}
		strBuilder.append(eff_flow_show + "$$$");

		if (showerhead_Reason_chk1.isChecked()) {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "T";
		} else {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "F";
		}
		if (showerhead_Reason_chk2.isChecked()) {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "T";
		} else {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "F";
		}
		if (chk7.isChecked()) {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "T";
		} else {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "F";
		}
		if (other_5.isChecked()) {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "T";
		} else {
			checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
					+ "F";
		}
		strBuilder.append(checkBox_Reason_showerhead_str + "$$$");

		// The three recommendation flags come after all per-item groups, followed by the five
		// "other" texts.
		strBuilder.append(checkBox_str + "$$$");
		strBuilder.append(other_text1 + "$$$");
		strBuilder.append(other_text2 + "$$$");
		strBuilder.append(other_text3 + "$$$");
		strBuilder.append(other_text4 + "$$$");
		// The last text has no trailing separator, so the string ends without "$$$".
		strBuilder.append(other_text5);

		String data = strBuilder.toString();
		app.setForm9_page_info(data);

		// Kept on the app object so a later resume from MainActivity can refill the page without
		// reloading.
		app.Last_form10=data;		
		storeData(data);

	}

	@Override
	protected void onResume() {
		// The source screen decides where the saved data comes from. Any other source leaves the
		// widgets untouched.
		if (app.from_Screen.equalsIgnoreCase("CustomerRecActivity")) {
			String[] strArr = app.split(app.Total_Final_page_Temp, "##PAGE##");
			int size = strArr.length;
			// Page 10 is the eleventh "##PAGE##" segment. This guard skips restoring when fewer
			// segments exist, instead of indexing past the array.
			if (size > 10) {
				String data = strArr[10];
				setDataFromRec(data);
			}

		} else if (app.from_Screen.equalsIgnoreCase("MainActivity")) {
			// Restore only when more than one character was kept, so an unsaved or empty page
			// leaves the widgets as they are.
			if(app.Last_form10.length()>1)
				setDataFromRec(app.Last_form10);
			
		}
		super.onResume();
	}
}
