package com.calnerio.newformdesign;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * Screen for section 3 of the direct-install summary. Pressing back saves both a readable summary
 * and an XML section to app before the screen closes.
 */
public class EE_Survey_fillable3 extends Activity implements View.OnClickListener{
	private ToggleButton btn1, btn2, btn3, btn4,btn5,btn6,btn7,btn8;
	ToggleButton CFL13__2_Btn0,CFL13__2_Btn1,CFL13__2_Btn2,CFL13__2_Btn3,
	pipe_insulation_2_btn1,pipe_insulation_2_btn2,
	eff_flow_show_2_btn0,eff_flow_show_2_btn1,eff_flow_show_2_btn2,eff_flow_show_2_btn3,pipe_2_btn0;
	EditText qnt_ed7;
	ToggleButton chk3,chk4,chk5,chk6,chk7;
	
	ToggleButton Efficient_BTN1,Efficient_BTN2,Efficient_BTN3;
	ToggleButton Pipe_BTN1,Pipe_BTN2,Pipe_BTN3;
	ToggleButton Faucet_BTN1,Faucet_BTN2,Faucet_BTN3;
	ToggleButton CFL23w_BTN1,CFL23w_BTN2,CFL23w_BTN3;
	ToggleButton CFL13w_BTN1,CFL13w_BTN2,CFL13w_BTN3;
	ToggleButton Reason_13w_chk1,Reason_13w_chk2,Reason_23w_chk1,Reason_23w_chk2;
	ToggleButton Faucet_Reason_chk1,Faucet_Reason_chk2;
	ToggleButton Pipeinsulation_Reason_chk1,Pipeinsulation_Reason_chk2;
	ToggleButton showerhead_Reason_chk1,showerhead_Reason_chk2;
	ToggleButton other_1,other_2,other_3,other_4, other_5;
	FormApp app ;
	/**
	 * These hold the choice made at the last save. storeDataPrev refills them before building the
	 * XML, and "" means no button in that group was checked.
	 */
	String CFL13w;
	String CFL13w2;
	String CFL23w;
	String CFL23w2;
	String Faucet;
	String Faucet2;
	String Pipe;
	String Pipe2;
	String Efficient;
	String eff_flow_show;
	
	/**
	 * These start empty, so an "other" reason that was never entered adds nothing even when its
	 * toggle is on.
	 */
	private String other_text1="";
	private String other_text2="";
	private String other_text3="";
	private String other_text4="";
	private String other_text5="";
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		    boolean handled = false;
		    // Saving happens before finish() so leaving the page by back never drops its entries.
		    // Every other key returns false and is not consumed.
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
		    	storeDataPrev();
		    	finish();
		    	handled = true;
		    }
		    return handled;
		  }

	// Collects the page's selections into a readable summary and an XML section, then saves them.
	private void storeDataPrev(){

	StringBuilder prev=new StringBuilder();
	prev.append("Findings on Existing Conditions : ");
	prev.append("\n");	
	
	// The first checked button in list order wins, so if several are on, the lowest value is
	// recorded. If none is checked the value is "". Every quantity group below follows the same
	// rule.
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

	
	// The set point is copied here exactly as typed. The XML copy goes through
	// replaceWithEscapeChar instead.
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
	
	// Only the first two labels get a trailing comma. Checking chk1 and chk2 alone gives "A,B,",
	// checking all three gives "A,B,C", and checking none gives "".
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
	// The typed text counts only while its toggle is on. Otherwise this line shows an empty value,
	// even if text was entered.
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


	
	
	// This group has just three buttons, so Pipe2 is only ever "0", "1", "2" or "".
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
	// This is the final line, so it takes no trailing newline.
	prev.append("Left Behind Efficient flow showerhead Other Reason = "+str_other5);


	String str=new String(prev);
	
	// The summary is stored before the XML is built. Both values end up on app before
	// storePageData runs.
	app.setFormEE3_info(str);		

	// This string must be built after every group above has set its field, or it would carry the
	// values from the previous save. Quantities and findings are always single digits or "", so
	// they go in as they are. Typed text and checkbox labels can hold any characters, so they pass
	// through app.replaceWithEscapeChar first.
	String strxml="<ApplicationDataItem> <SectionName>DirectInstallSummary</SectionName> <SectionNumber>3</SectionNumber> <SectionDataItem> <field>FindingsOnExistingConditions</field> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w</value> <subvalue>"+CFL13w+"</subvalue> </subselectionvalues> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w</value> <subvalue>"+CFL23w+"</subvalue> </subselectionvalues> <subselectionvalues> <value>FaucetAerators</value> <subvalue>"+Faucet+"</subvalue> </subselectionvalues> <subselectionvalues> <value>PipeInsulation3Length</value> <subvalue>"+Pipe+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Efficient-FlowShowerHead</value> <subvalue>"+Efficient+"</subvalue> </subselectionvalues> <subselectionvalues> <value>LoweredWaterHeatingTempSetPoint(F)</value> <subvalue>"+app.replaceWithEscapeChar(qnt_ed7.getText().toString())+"</subvalue> </subselectionvalues> </SectionDataItem> <SectionDataItem> <field>RecommendationforImprovements</field> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w:Quantity</value> <subvalue>"+CFL13w2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)13w:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_13w_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_13wCFL_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other1)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w:Quantity</value> <subvalue>"+CFL23w2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>CompactFluorescentLamps(CFLs)23w:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_23w_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_23wCFL_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other2)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Faucet Aerators:Quantity</value> <subvalue>"+Faucet2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Faucet Aerators:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_faucet_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_Faucet_aerators_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other3)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>PipeInsulation3Length:Quantity</value> <subvalue>"+Pipe2+"</subvalue> </subselectionvalues> <subselectionvalues> <value>PipeInsulation3Length:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_pipeinsulation_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_Pipe_insulation_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other4)+"</subvalue> </subselectionvalues> <subselectionvalues><value>Efficient-FlowShowerhead:Quantity</value>  <subvalue>"+eff_flow_show+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Efficient-FlowShowerhead:Reason</value> <subvalue>"+app.replaceWithEscapeChar(checkBox_Reason_showerhead_str)+"</subvalue> </subselectionvalues> <subselectionvalues> <value>Left_Behind_Efficient_flow_showerhead_Other_Reason</value> <subvalue>"+app.replaceWithEscapeChar(str_other5)+"</subvalue> </subselectionvalues> </SectionDataItem> </ApplicationDataItem>";
			
	String string_temp=new String(strxml);
	app.setTemp_formEE3(string_temp);

	// This call runs last, once both the summary and the XML are set on app.
	storePageData();

	}
}
