package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * Tenth page of the home performance survey. It collects existing-condition counts, recommended
 * quantities with reasons, and recommended programs, and on Next stores them in app both as a text
 * summary and as an XML section.
 */
public class Home_Performance_Survey_fillable10 extends Activity implements View.OnClickListener {

	ToggleButton recommendation_check2;
	ToggleButton recommendation_check1;
	ToggleButton recommendation_check3;
	private ToggleButton btn1;private ToggleButton btn2;private ToggleButton btn3;private ToggleButton btn4;
	private ToggleButton btn5 ;private ToggleButton btn6 ;private ToggleButton btn7 ;private ToggleButton btn8;
	private ToggleButton btn9 ;private ToggleButton btn10;private ToggleButton btn11;private ToggleButton btn12;
	
	private String other_text1 = "", other_text2 = "", other_text3 = "", other_text4 = "", other_text5 = "";
	

	EditText qnt_ed7;
	ToggleButton CFL13w_BTN1, CFL13w_BTN2, CFL13w_BTN3;
	ToggleButton CFL23w_BTN1, CFL23w_BTN2, CFL23w_BTN3;
	ToggleButton Faucet_BTN1, Faucet_BTN2, Faucet_BTN3;
	ToggleButton Pipe_BTN1, Pipe_BTN2, Pipe_BTN3;
	ToggleButton Efficient_BTN1, Efficient_BTN2, Efficient_BTN3;

	ToggleButton Reason_13w_chk1,Reason_13w_chk2, chk3, other_1;
	ToggleButton Reason_23w_chk1,Reason_23w_chk2, chk4, other_2;
	ToggleButton Faucet_Reason_chk1, Faucet_Reason_chk2, chk5, other_3;
	ToggleButton Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2,
			chk6, other_4;
	ToggleButton showerhead_Reason_chk1, showerhead_Reason_chk2, chk7, other_5;
	/**
	 * These hold the last chosen values between the text summary and the XML built further down
	 * the same method.
	 */
	String CFL13w = "", CFL13w2, CFL23w = "", CFL23w2, Faucet = "", Faucet2, Pipe = "",
			Pipe2, Efficient = "", eff_flow_show;
	ToggleButton eff_flow_show_3_btn0, eff_flow_show_3_btn1, eff_flow_show_3_btn2,
			eff_flow_show_3_btn3_new;
	ToggleButton pipe_3_btn0, pipe_insulation_3_btn1, pipe_insulation_3_btn2;
	FormApp app;

	
	
	// This function is called when a view of the layout is clicked, it takes the
		// clicked view as input and invokes the function responsible for that button
	@Override
	public void onClick(View v) {

		// Clicks from any other view fall through to default and are ignored.
		switch (v.getId()) {

		case R.id.next_10_btn:
			getAllData();
			break;

		// Page data is stored before leaving, then goHome resets app.Last_form10.
		case R.id.gohome_btn:
			storePageData();
			goHome();
			break;

		default:
			break;

		}

	}
	
	/**
	 * Clears the saved state for this page, then returns to MainActivity. FLAG_ACTIVITY_CLEAR_TOP
	 * finishes any activities stacked above an existing MainActivity instead of adding a second
	 * copy.
	 */
	public void goHome() {

		app.Last_form10 = ""; 
		Intent mainIntent = new Intent(getApplicationContext(),
				MainActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
	}
	
	// This function is called on clicking of the next button of the layout and
		// stores all the values entered by the user to a string to be used later if
		// user goes back to change the values
		private void getAllData() {

			// check for mandatory field
			boolean flag = isFillCheck();
			// If required fields are missing, nothing is built or stored and the user stays on
			// this screen.
			if (flag == true) {

				String checkBox_str = "";

				// Program labels are appended in the order check1, check2, check3, each followed
				// by a comma, whatever order they were ticked in.
				if (recommendation_check1.isChecked()) {
					checkBox_str = checkBox_str
							+ recommendation_check1.getText().toString() + ",";
				}

				if (recommendation_check2.isChecked()) {
					checkBox_str = checkBox_str
							+ recommendation_check2.getText().toString() + ",";
				}

				if (recommendation_check3.isChecked()) {
					checkBox_str = checkBox_str
							+ recommendation_check3.getText().toString() + ",";
				}


				StringBuilder temp_sb = new StringBuilder();

				temp_sb.append("Findings on Existing Conditions:");
				temp_sb.append("\n");
				// The chain stops at the first checked button, so if several are on, the
				// lowest-numbered one wins. With none checked the value is the empty string, which
				// is then written as an empty subvalue.
				if (CFL13w_BTN1.isChecked()) {
					CFL13w = "1";
				} else if (CFL13w_BTN2.isChecked()) {
					CFL13w = "2";
				} else if (CFL13w_BTN3.isChecked()) {
					CFL13w = "3";
				} else {
					CFL13w = "";
				}

				temp_sb.append("Compact Fluorescent Lamps (CFLs) 13w = " + CFL13w + "\n");

				if (CFL23w_BTN1.isChecked()) {
					CFL23w = "1";
				} else if (CFL23w_BTN2.isChecked()) {
					CFL23w = "2";
				} else if (CFL23w_BTN3.isChecked()) {
					CFL23w = "3";
				} else {
					CFL23w = "";
				}

				temp_sb.append("Compact Fluorescent Lamps (CFLs) 23w = " + CFL23w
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

				temp_sb.append("Faucet Aerators = " + Faucet

				+ "\n");

				// Unlike the other existing-condition rows, pipe insulation maps its three buttons
				// to "0", "1" and "2" rather than "1" to "3", so the same button position gives a
				// different digit here.
				if (Pipe_BTN1.isChecked()) {
					Pipe = "0";
				} else if (Pipe_BTN2.isChecked()) {
					Pipe = "1";
				} else if (Pipe_BTN3.isChecked()) {
					Pipe = "2";
				} else {
					Pipe = "";
				}

				temp_sb.append("Pipe Insulation  3' length = " + Pipe + "\n");

				if (Efficient_BTN1.isChecked()) {
					Efficient = "1";
				} else if (Efficient_BTN2.isChecked()) {
					Efficient = "2";
				} else if (Efficient_BTN3.isChecked()) {
					Efficient = "3";
				} else {
					Efficient = "";
				}

				temp_sb.append("Efficient-flow shower head = " + Efficient + "\n");


				temp_sb.append("Lowered water heating temp set point (\ufffdF) = ");
				temp_sb.append(qnt_ed7.getText().toString() + "\n");

				String checkBox_Reason_13w_str = "";
				String checkBox_Reason_23w_str = "";

				String checkBox_Reason_faucet_str = "";
				String checkBox_Reason_pipeinsulation_str = "";
				String checkBox_Reason_showerhead_str = "";
				
				temp_sb.append("Recommendations for Improvements : ");
				temp_sb.append("\n");

				temp_sb.append(" Compact Fluorescent Lamps (CFLs) 13w:");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				if (btn9.isChecked()) {
					CFL13w2 = "0";
				} else if (btn10.isChecked()) {
					CFL13w2 = "1";
				} else if (btn11.isChecked()) {
					CFL13w2 = "2";
				} else if (btn12.isChecked()){
					CFL13w2 = "3";
				} else {
					CFL13w2 = "";
				}

				temp_sb.append(CFL13w2 + "\n");

				temp_sb.append("Reason = ");

				// The first two reasons each end with a comma and the third adds none. All three
				// checked gives "a,b,c", but leaving the third unchecked gives "a,b," with a
				// trailing comma. Nothing checked gives an empty reason.
				if (Reason_13w_chk1.isChecked()) {
					checkBox_Reason_13w_str = checkBox_Reason_13w_str
							+ Reason_13w_chk1.getText().toString() + ",";
				}

				if (Reason_13w_chk2.isChecked()) {
					checkBox_Reason_13w_str = checkBox_Reason_13w_str
							+ Reason_13w_chk2.getText().toString() +  ",";
				}

				if (chk3.isChecked()) {
					checkBox_Reason_13w_str = checkBox_Reason_13w_str
							+ chk3.getText().toString();
				}

				temp_sb.append(checkBox_Reason_13w_str + " " + "\n");

				// The typed other-reason text is used only while its toggle is checked. Otherwise
				// an empty value is written even if other_text1 holds text.
				String str_other1 = "";
				if (other_1.isChecked()) {
					str_other1 = str_other1 + other_text1;
				}

				temp_sb.append("Left Behind 13" + "wCFL Other Reason="
						+ str_other1 + "\n");

				temp_sb.append("Compact Fluorescent Lamps (CFLs) 23w:");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				if (btn1.isChecked()) {
					CFL23w2 = "0";
				} else if (btn2.isChecked()) {
					CFL23w2 = "1";
				} else if (btn3.isChecked()) {
					CFL23w2 = "2";
				} else if (btn4	.isChecked()){
					CFL23w2 = "3";
				} else {
					CFL23w2 = "";
				}

				temp_sb.append(CFL23w2 + "\n");

				temp_sb.append("Reason = ");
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

				temp_sb.append(checkBox_Reason_23w_str + " " + "\n");

				String str_other2 = "";
				if (other_2.isChecked()) {
					str_other2 = str_other2 + other_text2;
				}

				temp_sb.append("Left Behind 23" + "wCFL Other Reason="
						+ str_other2 + "\n");

				temp_sb.append("Faucet Aerators:");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				if (btn5.isChecked()) {
					Faucet2 = "0";
				} else if (btn6.isChecked()) {
					Faucet2 = "1";
				} else if (btn7.isChecked()) {
					Faucet2 = "2";
				} else if (btn8.isChecked()){
					Faucet2 = "3";
				} else {
					Faucet2 = "";
				}

				temp_sb.append(Faucet2 + "\n");

				temp_sb.append("Reason = ");
				if (Faucet_Reason_chk1.isChecked()) {
					checkBox_Reason_faucet_str = checkBox_Reason_faucet_str
							+ Faucet_Reason_chk1.getText().toString()
							+ ",";
				}

				if (Faucet_Reason_chk2.isChecked()) {
					checkBox_Reason_faucet_str = checkBox_Reason_faucet_str
							+ Faucet_Reason_chk2.getText().toString()
							+ ",";
				}

				if (chk5.isChecked()) {
					checkBox_Reason_faucet_str = checkBox_Reason_faucet_str
							+ chk5.getText().toString();
				}

				temp_sb.append(checkBox_Reason_faucet_str + " " + "\n");

				String str_other3 = "";
				if (other_3.isChecked()) {
					str_other3 = str_other3 + other_text3;
				}

				temp_sb.append("Left Behind Faucet aerators " + "Other Reason="
						+ str_other3 + "\n");

				temp_sb.append(" Pipe Insulation  3' length :");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				// Pipe insulation quantity has only three choices, 0 to 2, while the other
				// quantity rows have four, 0 to 3.
				if (pipe_3_btn0.isChecked()) {
					Pipe2 = "0";
				} else if (pipe_insulation_3_btn1.isChecked()) {
					Pipe2 = "1";
				} else if (pipe_insulation_3_btn2.isChecked()) {
					Pipe2 = "2";
				} else {
					Pipe2 = "";
				}

				temp_sb.append(Pipe2 + "\n");

				temp_sb.append("Reason = ");

				if (Pipeinsulation_Reason_chk1.isChecked()) {
					checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
							+ Pipeinsulation_Reason_chk1.getText().toString()
							+ ",";
				}

				if (Pipeinsulation_Reason_chk2.isChecked()) {
					checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
							+ Pipeinsulation_Reason_chk2.getText().toString()
							+  ",";
				}

				if (chk6.isChecked()) {
					checkBox_Reason_pipeinsulation_str = checkBox_Reason_pipeinsulation_str
							+ chk6.getText().toString();
				}

				temp_sb
						.append(checkBox_Reason_pipeinsulation_str + " "
								+ "\n");

				String str_other4 = "";
				if (other_4.isChecked()) {
					str_other4 = str_other4 + other_text4;
				}

				temp_sb.append("Left Behind Pipe insulation "
						+ "Other Reason=" + str_other4 + "\n");

				temp_sb.append(" Efficient-flow showerhead :");
				temp_sb.append("\n");
				temp_sb.append("Quantity = ");

				if (eff_flow_show_3_btn0.isChecked()) {
					eff_flow_show = "0";
				} else if (eff_flow_show_3_btn1.isChecked()) {
					eff_flow_show = "1";
				} else if (eff_flow_show_3_btn2.isChecked()) {
					eff_flow_show = "2";
				} else if(eff_flow_show_3_btn3_new.isChecked()){
					eff_flow_show = "3";

				}else{
					eff_flow_show = "";
				}
				temp_sb.append(eff_flow_show + "\n");

				temp_sb.append("Reason = ");

				if (showerhead_Reason_chk1.isChecked()) {
					checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
							+ showerhead_Reason_chk1.getText().toString()
							+ ",";
				}

				if (showerhead_Reason_chk2.isChecked()) {
					checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
							+ showerhead_Reason_chk2.getText().toString()
							+  ",";
				}

				if (chk7.isChecked()) {
					checkBox_Reason_showerhead_str = checkBox_Reason_showerhead_str
							+ chk7.getText().toString();
				}

				temp_sb.append(checkBox_Reason_showerhead_str + " " + "\n");

				String str_other5 = "";
				if (other_5.isChecked()) {
					str_other5 = str_other5 + other_text5;
				}

				temp_sb.append("Left Behind Efficient flow showerhead "
						+ "Other Reason=" + other_text5 + "\n");

				temp_sb.append("Recommended programs = ");
				temp_sb.append(checkBox_str + "");

				String temp_new_str7 = new String(temp_sb);

				// The readable summary is stored before the XML. Both are built from the same
				// field values computed above, so the two stay in step.
				app.setForm9_info(temp_new_str7);

				
				
				
				// tmp formatted template start
				String temp0 = "";
				
				// A string of two characters or fewer is not trimmed and leaves temp0 empty. For
				// "A,B," (4 characters) temp0 becomes "A,B". Only the XML gets the trimmed form;
				// the text summary keeps the trailing comma.
				if (checkBox_str.length() > 2) {
					temp0 = checkBox_str.substring(0, checkBox_str.length() - 1); // the trailing comma is cut
				}
				
				
				// Free-text values go through app.replaceWithEscapeChar before being placed
				// between tags. The quantities are only a digit or empty, so they are inserted
				// directly.
				String str_xml = "<ApplicationDataItem> "
						+ 		 "<SectionName>RecommendationAndDirectInstallSummary</SectionName> "
						+ "<SectionNumber>10</SectionNumber> " 
						
						+ "<SectionDataItem> <field>FindingsOnExistingConditions</field> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w</value> "
						+ "<subvalue>" + CFL13w + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w</value> "
						+ "<subvalue>" + CFL23w + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>FaucetAerators</value> "
						+ "<subvalue>" + Faucet	+ "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>PipeInsulation3Length</value> "
						+ "<subvalue>" + Pipe + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Efficient-FlowShowerHead</value> "
						+ "<subvalue>" + Efficient + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>LoweredWaterHeatingTempSetPoint(F)</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(qnt_ed7.getText().toString()) + "</subvalue> </subselectionvalues> "
						
						+ "</SectionDataItem> "
					
					
						+ "<SectionDataItem> <field>RecommendationforImprovements</field> " 
					
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w:Quantity</value> " 
						+ "<subvalue>" + CFL13w2 +  "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_13w_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_13wCFL_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other1) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w:Quantity</value> "
						+ "<subvalue>" + CFL23w2 + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_23w_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_23wCFL_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other2) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Faucet Aerators:Quantity</value> "
						+ "<subvalue>" + Faucet2 + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Faucet Aerators:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_faucet_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_Faucet_aerators_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other3) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>PipeInsulation3Length:Quantity</value> "
						+ "<subvalue>" + Pipe2 + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>PipeInsulation3Length:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_pipeinsulation_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_Pipe_insulation_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other4) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Efficient-FlowShowerhead:Quantity</value> "
						+ "<subvalue>" + eff_flow_show + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Efficient-FlowShowerhead:Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(checkBox_Reason_showerhead_str) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>Left_Behind_Efficient_flow_showerhead_Other_Reason</value> "
						+ "<subvalue>" + app.replaceWithEscapeChar(str_other5) + "</subvalue> </subselectionvalues> "
						
						+ "<subselectionvalues> <value>BasedontheHomePerformanceSurveyItIsRecommendedThatYouParticipateInOneOrMoreOfTheFollowingPrograms</value> "
						+ "<subvalue>" + temp0 + "</subvalue> </subselectionvalues> "
						+ "</SectionDataItem> </ApplicationDataItem>";

				// tmp formatted template end

				String temp_str = new String(str_xml);

				// The XML is stored in app before storePageData runs and before the next screen
				// starts, so it is in place when the user moves on.
				app.setTemp_formHPS10(temp_str);
				
				
				// The page state is saved before launching the next screen so the values can be
				// restored if the user comes back.
				storePageData();

				// Start a new screen
				Intent mainIntent = new Intent(this,
						Home_Performance_Survey_fillable11.class);
				startActivity(mainIntent); // Launches the next screen

			}

			else {

				showAlert("Please fill all the required fields");
			}

		}
	
	
	
	
}
