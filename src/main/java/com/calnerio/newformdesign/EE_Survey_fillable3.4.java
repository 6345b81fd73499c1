package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * Third page of the EE survey. It turns the toggle and text entries into a readable summary and a
 * DirectInstallSummary XML section, then moves on to EE_Survey_fillable4.
 */
public class EE_Survey_fillable3 extends Activity implements
		View.OnClickListener {
	/**
	 * CFL13w, CFL23w, Faucet, Pipe and Efficient hold "1", "2", "3" or "". They are overwritten on
	 * every getAllData() call.
	 */
	String CFL13w;
	String CFL23w;
	String Faucet;
	String Pipe;
	String Efficient;
	/**
	 * These quantity values hold "0" to "3" or "" (Pipe2 tops out at "2"). They are overwritten on
	 * every getAllData() call.
	 */
	String CFL13w2;
	String CFL23w2;
	String Faucet2;
	String Pipe2;
	String eff_flow_show;
	EditText qnt_ed7;

	ToggleButton CFL13__2_Btn0, CFL13__2_Btn1, CFL13__2_Btn2, CFL13__2_Btn3;
	private ToggleButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8;
	ToggleButton eff_flow_show_2_btn0, eff_flow_show_2_btn1,
			eff_flow_show_2_btn2, eff_flow_show_2_btn3;

	ToggleButton CFL13w_BTN1, CFL13w_BTN2, CFL13w_BTN3;
	ToggleButton Reason_13w_chk1, Reason_13w_chk2, CFL23w_BTN1,
			CFL23w_BTN2, CFL23w_BTN3;
	ToggleButton Reason_23w_chk1, Reason_23w_chk2;
	ToggleButton Faucet_BTN1, Faucet_BTN2, Faucet_BTN3;
	ToggleButton Faucet_Reason_chk1, Faucet_Reason_chk2;
	ToggleButton Pipe_BTN1, Pipe_BTN2, Pipe_BTN3,
			pipe_2_btn0, pipe_insulation_2_btn1,
			pipe_insulation_2_btn2;
	ToggleButton Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2;
	ToggleButton Efficient_BTN1, Efficient_BTN2, Efficient_BTN3;
	ToggleButton showerhead_Reason_chk1, showerhead_Reason_chk2;

	/**
	 * These start as "" so that an "other" reason never appends null. Each one is used only when
	 * the matching other_N toggle is checked.
	 */
	private String other_text1 = "";
	private String other_text2 = "";
	private String other_text3 = "";
	private String other_text4 = "";
	private String other_text5 = "";

	ToggleButton other_1, other_2, other_3, other_4,
			other_5;
	/**
	 * chk3 to chk7 are the third reason choice for the 13w CFL, 23w CFL, faucet, pipe and
	 * showerhead items, in that order.
	 */
	ToggleButton chk3, chk4, chk5, chk6, chk7;
	
	
	FormApp app;
	/**
	 * Builds the two outputs in a fixed item order: 13w CFL, 23w CFL, faucet aerators, pipe
	 * insulation, showerhead. The summary and the XML both follow that order, findings first, then
	 * recommendations.
	 */
	private void getAllData()
	{
		// Nothing is stored and no screen is opened unless isFillCheck() passes; otherwise only
		// the alert below is shown.
		if (isFillCheck()) 
		{

			StringBuilder builder = new StringBuilder();
			builder.append("Findings on Existing Conditions : ");
			builder.append("\n");
			// The first checked button wins. If none is checked the value is "", and it is written
			// that way to both the summary and the XML.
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
			
			// The set point is copied raw here. Only the XML copy is escaped.
			builder.append("Lowered water heating temp set point (\ufffdF) = "
					+ qnt_ed7.getText().toString() + "\n");

			builder.append("Recommendations for Improvements : ");
			builder.append("\n");

			String checkBox_Reason_13w_str = "";
			String checkBox_Reason_23w_str = "";
			String checkBox_Reason_faucet_str = "";
			String checkBox_Reason_pipeinsulation_str = "";
			String checkBox_Reason_showerhead_str = "";
			

			builder.append("Compact Fluorescent Lamps (CFLs) 13w:");
			builder.append("\n");
			builder.append("Quantity = ");
			
			
			
			
			// Quantity choices start at "0", unlike the findings above, which start at "1".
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

			if (Reason_13w_chk1.isChecked()) {

				// Only the first two reasons get a trailing comma. Reasons A and C give "A,C",
				// while A alone gives "A,", and none gives "".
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
			// A space is added before the newline even when no reason is checked.
			builder.append(checkBox_Reason_13w_str + " " + "\n");

			String str_other1 = "";
			// The typed "other" text is included only while other_1 is checked. If it is
			// unchecked, or other_text1 was never set, the entry is "".
			if (other_1.isChecked()) {
				str_other1 = str_other1 + other_text1;
			}
			builder.append("Left Behind 13wCFL Other Reason = " + str_other1
					+ "\n");

			builder.append("Compact Fluorescent Lamps (CFLs) 23w:");
			builder.append("\n");
			builder.append("Quantity = ");
			
			
			
			// btn1 to btn4 are the 23w CFL quantity choices 0 to 3.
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
			
			
			
			// btn5 to btn8 are the faucet aerator quantity choices 0 to 3.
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
			
			
			
			// This quantity has only three choices, so Pipe2 is "0", "1", "2" or "".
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
			// The last summary entry ends without a newline.
			builder.append("Left Behind Efficient flow showerhead Other Reason = "
					+ str_other5);

			String str = new String(builder);
			
			// The readable summary and the XML are both handed to app before the next screen
			// starts.
			app.setFormEE3_info(str);
			
			
			// Free-text values (set point, reasons, other reasons) pass through
			// app.replaceWithEscapeChar before going into the XML. The quantity values are
			// inserted as they are, since they are only ever a single digit or "".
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
			app.setTemp_formEE3(string_temp);
			storePageData();
			// The next page is opened only after both strings are on app and storePageData() has
			// run.
			Intent mainIntent = new Intent(EE_Survey_fillable3.this,
					EE_Survey_fillable4.class);
			startActivity(mainIntent);
		} else {
			// Shown when isFillCheck() fails. The fields keep whatever they held before.
			showAlert("Please fill all the required fields");
		}
		
	}
}
