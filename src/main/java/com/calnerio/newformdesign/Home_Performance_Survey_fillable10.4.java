package com.calnerio.newformdesign;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * Section 10 of the survey, recommendations and direct-install summary, uses toggle buttons as
 * radio choices and checkboxes. Its results are collected only when the back key is pressed.
 */
public class Home_Performance_Survey_fillable10 extends Activity implements
		View.OnClickListener {

	FormApp app;
	private ToggleButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,
			btn10, btn11, btn12;
	ToggleButton Faucet_Reason_chk1, Faucet_Reason_chk2, eff_flow_show_3_btn0,
	eff_flow_show_3_btn1, eff_flow_show_3_btn2, eff_flow_show_3_btn3_new;
	ToggleButton CFL13w_BTN1, CFL13w_BTN2, CFL13w_BTN3;

	ToggleButton CFL23w_BTN1, CFL23w_BTN2, CFL23w_BTN3;
	ToggleButton pipe_3_btn0, pipe_insulation_3_btn1, pipe_insulation_3_btn2;

	ToggleButton Faucet_BTN1, Faucet_BTN2, Faucet_BTN3;
	ToggleButton Pipe_BTN1, Pipe_BTN2, Pipe_BTN3;
	ToggleButton Efficient_BTN1, Efficient_BTN2, Efficient_BTN3;
	ToggleButton Reason_13w_chk1, Reason_13w_chk2, Reason_23w_chk2,
			Reason_23w_chk1;

	ToggleButton Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2,
			showerhead_Reason_chk1, showerhead_Reason_chk2, recommendation_check1,
			recommendation_check2, recommendation_check3;
	ToggleButton chk3, chk4, chk5, chk6, chk7, other_1, other_2, other_3,
			other_4, other_5;
	private GestureDetector gestureDetector;
	/**
	 * These start empty and are reassigned on every save, so they hold the most recent selection
	 * after the first save.
	 */
	String CFL13w = "", CFL23w = "", Faucet = "", Pipe = "", Efficient = "";
	private String other_text1 = "", other_text2 = "", other_text3 = "",
			other_text4 = "", other_text5 = "";
	String CFL13w2, CFL23w2, Faucet2, Pipe2;
	String eff_flow_show;
	EditText qnt_ed7;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventProcessed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Saving happens before finish() so the section's text and XML reach the application
			// object whenever the user leaves with the back key.
			storeDataPrev();
			finish();
			eventProcessed = true;
			break;
		// Other keys return false, so the default key handling still runs for them.
		default:
			break;
		}
		return eventProcessed;
	}

	// Builds the plain-text summary and the XML fragment for section 10 and
	// hands both to the application object.
	private void storeDataPrev() {
		// Every call rebuilds all values from the current widget states and overwrites the stored
		// results, so calling it more than once is harmless.
		String str = "";
		String temp = "";
		String str_xml = "";
		String checkBox_str = "";

		// Each checked program label is followed by a comma, giving for example "A,B,". The
		// trailing comma is trimmed only for the XML further down.
		if (recommendation_check1.isChecked())
			checkBox_str += recommendation_check1.getText().toString() + ",";
		if (recommendation_check2.isChecked())
			checkBox_str += recommendation_check2.getText().toString() + ",";
		if (recommendation_check3.isChecked())
			checkBox_str += recommendation_check3.getText().toString() + ",";

		StringBuilder strbuilder = new StringBuilder();
		strbuilder.append("Findings on Existing Conditions:");
		strbuilder.append("\n");

		// Each group acts like a radio group read in button order: the first checked button wins,
		// and with none checked the value is the empty string. That empty value reaches both the
		// text and the XML unchanged.
		if (CFL13w_BTN1.isChecked()) {
			CFL13w = "1";
		} else if (CFL13w_BTN2.isChecked()) {
			CFL13w = "2";
		} else if (CFL13w_BTN3.isChecked()) {
			CFL13w = "3";
		} else {
			CFL13w = "";
		}
		// The findings lines and the XML below read the same CFL13w, CFL23w, Faucet, Pipe and
		// Efficient fields. Both outputs therefore always agree on these values.
		strbuilder.append("Compact Fluorescent Lamps (CFLs) 13w = " + CFL13w
				+ "\n");

		if (CFL23w_BTN1.isChecked()) {
			CFL23w = "1";
		} else if (CFL23w_BTN2.isChecked()) {
			CFL23w = "2";
		} else if (CFL23w_BTN3.isChecked()) {
			CFL23w = "3";
		} else {
			CFL23w = "";
		}
		strbuilder.append("Compact Fluorescent Lamps (CFLs) 23w = " + CFL23w
				+ "\n");

		if (Faucet_BTN1.isChecked()) {
			Faucet = "1";
		} else if (Faucet_BTN2.isChecked()) {
			Faucet = "2";
		} else if (Faucet_BTN3.isChecked()) {
			Faucet = "3";
		} else {
			Faucet = "";
		}
		strbuilder.append("Faucet Aerators = " + Faucet + "\n");

		// Pipe insulation findings map the three buttons to 0, 1 and 2, while the other findings
		// map theirs to 1, 2 and 3. Downstream readers of Pipe must expect that range.
		if (Pipe_BTN1.isChecked()) {
			Pipe = "0";
		} else if (Pipe_BTN2.isChecked()) {
			Pipe = "1";
		} else if (Pipe_BTN3.isChecked()) {
			Pipe = "2";
		} else {
			Pipe = "";
		}
		
		strbuilder.append("Pipe Insulation  3' length = " + Pipe + "\n");
		
		if (Efficient_BTN1.isChecked()) {
			Efficient = "1";
		} else if (Efficient_BTN2.isChecked()) {
			Efficient = "2";
		} else if (Efficient_BTN3.isChecked()) {
			Efficient = "3";
		} else {
			Efficient = "";
		}
		strbuilder.append("Efficient-flow shower head = " + Efficient + "\n");
		strbuilder.append("Lowered water heating temp set point (\ufffdF) = "
				+ qnt_ed7.getText().toString() + "\n");

		String checkBox_Reason_13w_str = "";
		String checkBox_Reason_23w_str = "";
		String checkBox_Reason_faucet_str = "";
		String checkBox_Reason_pipeinsulation_str = "";
		String checkBox_Reason_showerhead_str = "";

		strbuilder.append(("Recommendations for Improvements : "));
		strbuilder.append("\n");

		strbuilder.append((" Compact Fluorescent Lamps (CFLs) 13w:"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));
		// Recommendation quantities use four buttons for 0 to 3, unlike the three-button findings
		// above.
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
		strbuilder.append(CFL13w2 + "\n");

		strbuilder.append(("Reason = "));
		// The first two reasons each get a trailing comma and chk3 gets none. For example, all
		// three give "a,b,c", but only the first two give "a,b,".
		if (Reason_13w_chk1.isChecked()) {
			checkBox_Reason_13w_str += Reason_13w_chk1.getText().toString()
					+ ",";
		}
		if (Reason_13w_chk2.isChecked()) {
			checkBox_Reason_13w_str += Reason_13w_chk2.getText().toString()
					+ ",";
		}
		if (chk3.isChecked()) {
			checkBox_Reason_13w_str += chk3.getText().toString();
		}

		strbuilder.append(checkBox_Reason_13w_str + " " + "\n");
		String str_other1 = "";
		// The free-text reason goes out only while its toggle is checked, so stale text in
		// other_text1 is ignored otherwise.
		if (other_1.isChecked()) {
			str_other1 += other_text1;
		}
		strbuilder.append("Left Behind 13wCFL Other Reason=" + str_other1 + "\n");

		strbuilder.append(("Compact Fluorescent Lamps (CFLs) 23w:"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));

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
		strbuilder.append(CFL23w2 + "\n");

		strbuilder.append(("Reason = "));
		if (Reason_23w_chk1.isChecked()) {
			checkBox_Reason_23w_str += Reason_23w_chk1.getText().toString()
					+ ",";
		}
		if (Reason_23w_chk2.isChecked()) {
			checkBox_Reason_23w_str += Reason_23w_chk2.getText().toString()
					+ ",";
		}
		if (chk4.isChecked()) {
			checkBox_Reason_23w_str += chk4.getText().toString();
		}

		strbuilder.append(checkBox_Reason_23w_str + " " + "\n");
		String str_other2 = "";
		if (other_2.isChecked()) {
			str_other2 += other_text2;
		}
		strbuilder.append("Left Behind 23wCFL Other Reason=" + str_other2
				+ "\n");

		strbuilder.append(("Faucet Aerators:"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));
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
		strbuilder.append(Faucet2 + "\n");

		strbuilder.append(("Reason = "));
		if (Faucet_Reason_chk1.isChecked()) {
			checkBox_Reason_faucet_str += Faucet_Reason_chk1.getText()
					.toString() + ",";
		}
		if (Faucet_Reason_chk2.isChecked()) {
			checkBox_Reason_faucet_str += Faucet_Reason_chk2.getText()
					.toString() + ",";
		}
		if (chk5.isChecked()) {
			checkBox_Reason_faucet_str += chk5.getText().toString();
		}

		strbuilder.append(checkBox_Reason_faucet_str + " " + "\n");
		String str_other3 = "";
		if (other_3.isChecked()) {
			str_other3 += other_text3;
		}
		strbuilder.append(("Left Behind Faucet aerators Other Reason="
				+ str_other3 + "\n"));

		strbuilder.append((" Pipe Insulation  3' length :"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));
		if (pipe_3_btn0.isChecked()) {
			Pipe2 = "0";
		} else if (pipe_insulation_3_btn1.isChecked()) {
			Pipe2 = "1";
		} else if (pipe_insulation_3_btn2.isChecked()) {
			Pipe2 = "2";
		} else {
			Pipe2 = "";
		}
		strbuilder.append(Pipe2 + "\n");

		strbuilder.append(("Reason = "));

		if (Pipeinsulation_Reason_chk1.isChecked()) {
			checkBox_Reason_pipeinsulation_str += Pipeinsulation_Reason_chk1
					.getText().toString() + ",";
		}

		if (Pipeinsulation_Reason_chk2.isChecked()) {
			checkBox_Reason_pipeinsulation_str += Pipeinsulation_Reason_chk2
					.getText().toString() + ",";
		}

		if (chk6.isChecked()) {
			checkBox_Reason_pipeinsulation_str += chk6.getText().toString();
		}

		strbuilder.append(checkBox_Reason_pipeinsulation_str + " " + "\n");

		String str_other4 = "";
		if (other_4.isChecked()) {
			str_other4 += other_text4;
		}
		strbuilder.append(("Left Behind Pipe insulation Other Reason="
				+ str_other4 + "\n"));

		strbuilder.append((" Efficient-flow showerhead :"));
		strbuilder.append("\n");
		strbuilder.append(("Quantity = "));
		if (eff_flow_show_3_btn0.isChecked()) {
			eff_flow_show = "0";
		} else if (eff_flow_show_3_btn1.isChecked()) {
			eff_flow_show = "1";
		} else if (eff_flow_show_3_btn2.isChecked()) {
			eff_flow_show = "2";
		} else if (eff_flow_show_3_btn3_new.isChecked()) {
			eff_flow_show = "3";
		}
		else {
			eff_flow_show = "";
		}
		strbuilder.append(eff_flow_show + "\n");

		strbuilder.append(("Reason = "));
		if (showerhead_Reason_chk1.isChecked()) {
			checkBox_Reason_showerhead_str += showerhead_Reason_chk1.getText()
					.toString() + ",";
		}

		if (showerhead_Reason_chk2.isChecked()) {
			checkBox_Reason_showerhead_str += showerhead_Reason_chk2.getText()
					.toString() + ",";
		}

		if (chk7.isChecked()) {
			checkBox_Reason_showerhead_str += chk7.getText().toString();
		}
		strbuilder.append(checkBox_Reason_showerhead_str + " " + "\n");
		String str_other5 = "";
		if (other_5.isChecked()) {
			str_other5 += other_text5;
		}
		strbuilder.append("Left Behind Efficient flow showerhead Other Reason="
				+ other_text5 + "\n");

		strbuilder.append("Recommended programs = ");
		strbuilder.append((checkBox_str));

		str = strbuilder.toString();
		// The text summary is handed over before the XML is built. Both results come from the same
		// widget snapshot.
		app.setForm9_info(str);

		temp = "";
		// Drops the final comma before the list goes into the XML, so "A,B," becomes "A,B". The
		// plain-text summary above keeps the comma. If the list is two characters or fewer
		// (nothing checked, or one one-letter label plus its comma), temp stays empty.
		if (checkBox_str.length() > 2)
			temp = checkBox_str.substring(0, checkBox_str.length() - 1);

		// Quantities are inserted raw because they can only be the fixed digit strings set above.
		// Label and edit-box text passes through app.replaceWithEscapeChar before being embedded.
		// Field names inside <value> must stay as they are, since whatever reads this fragment
		// matches on them.
		str_xml = "<ApplicationDataItem> "
				+ "<SectionName>RecommendationAndDirectInstallSummary</SectionName> "
				+ "<SectionNumber>10</SectionNumber> <SectionDataItem> "
				+ "<field>FindingsOnExistingConditions</field> "
				+
				"<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)13w</value> <subvalue>"
				+ CFL13w
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)23w</value> <subvalue>"
				+ CFL23w
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+
				"<value>FaucetAerators</value> <subvalue>"
				+ Faucet
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>PipeInsulation3Length</value> <subvalue>"
				+ Pipe
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Efficient-FlowShowerHead</value> <subvalue>"
				+ Efficient
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>LoweredWaterHeatingTempSetPoint(F)</value> <subvalue>"
				+ app.replaceWithEscapeChar(qnt_ed7.getText().toString())
				+ "</subvalue> </subselectionvalues> "
				+ "</SectionDataItem> "
				+ "<SectionDataItem> "
				+ "<field>RecommendationforImprovements</field> "
				+

				"<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)13w:Quantity</value> <subvalue>"
				+ CFL13w2
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)13w:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_13w_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_13wCFL_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other1) + "</subvalue> "
				+ "</subselectionvalues> "
				+
				"<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)23w:Quantity</value> <subvalue>"
				+ CFL23w2
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>CompactFluorescentLamps(CFLs)23w:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_23w_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_23wCFL_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other2)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Faucet Aerators:Quantity</value> <subvalue>"
				+ Faucet2
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Faucet Aerators:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_faucet_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_Faucet_aerators_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other3) + "</subvalue> "
				+ "</subselectionvalues> "
				+

				"<subselectionvalues> "
				+ "<value>PipeInsulation3Length:Quantity</value> <subvalue>"
				+ Pipe2
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>PipeInsulation3Length:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_pipeinsulation_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_Pipe_insulation_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other4)
				+ "</subvalue> </subselectionvalues> "
				+

				"<subselectionvalues> "
				+ "<value>Efficient-FlowShowerhead:Quantity</value> <subvalue>"
				+ eff_flow_show
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Efficient-FlowShowerhead:Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(checkBox_Reason_showerhead_str)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>Left_Behind_Efficient_flow_showerhead_Other_Reason</value> <subvalue>"
				+ app.replaceWithEscapeChar(str_other5)
				+ "</subvalue> </subselectionvalues> "
				+ "<subselectionvalues> "
				+ "<value>BasedontheHomePerformanceSurveyItIsRecommendedThatYouParticipateInOneOrMoreOfTheFollowingPrograms</value> "
				+ "<subvalue>" + temp + "</subvalue> </subselectionvalues> "
				+ "</SectionDataItem> "
				+ "</ApplicationDataItem>";

		String temp_str = new String(str_xml);
		app.setTemp_formHPS10(temp_str);
		// storePageData runs last, after both the text and the XML have been passed to app.
		storePageData();
	}

	/**
	 * The gesture detector sees every touch first. When it reports the event handled, the event is
	 * consumed here and the activity's views never receive it.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return super.dispatchTouchEvent(event);
	}

}
