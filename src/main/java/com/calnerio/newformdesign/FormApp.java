/*
 * Holds, in one process-wide object, the state that the app's screens share. Screens reach it by
 * casting getApplicationContext() to this class. Entries of the HPS, EE and rebate pages are kept
 * as strings in the info, page_info and temp fields. The record lists and paths, the server
 * settings and the signature and photo bitmaps sit beside them. Nothing here writes to storage, so
 * all of it lasts only as long as the process.
 */
package com.calnerio.newformdesign;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * The application object that every screen reaches through getApplicationContext(): it carries
 * the form being filled from page to page, the record lists of the records screen and the
 * helpers that the pages share.
 */
public class FormApp extends Application
{
	/**
	 * Set by Server_Settings on Save, and empty until then. SyncService posts every upload to this
	 * URL.
	 */
	String SERVER_URL = "";
	boolean check_rec = false;
	boolean[] listofboolean;
	String from_Screen = "", FORM_TYPE = "", sign = "", isInsert = "";
	String Last_form1 = "", Last_form2 = "", Last_form3 = "", Last_form4 = "", Last_form5 = "", Last_form6 = "",
			Last_form7 = "", Last_form7b = "", Last_form8 = "", Last_form9 = "", Last_form10 = "";
	String Last_formEE1 = "", Last_formEE2 = "", Last_formEE3 = "";
	String RbtLast_form1 = "", RbtLast_form2 = "", RbtLast_form3 = "";
	/**
	 * Unlike the fields around them, customer_name, accountno_Rbt and ID_FINAL_1_PAGE start as
	 * null, not "".
	 */
	String customer_name, fullname = "", accountno_Rbt, ID_FINAL_1_PAGE;
	int Total_Info_page_Position = 0;
	/**
	 * Total_Info_page_Date likewise starts as null while its neighbours start as "".
	 */
	String Total_Info_page_Cusname = "", Total_Info_page_techname = "", Total_Info_page_Date, Total_Final_page_Temp = "";
	/**
	 * These are parallel lists. SyncService reads index i of ID_Field, formname_list, date_list,
	 * xml_path, cust_path, cont_path and pdf_path together as one record, so these lists must grow
	 * in step, with one setter call each per row.
	 */
	ArrayList<String> customer_list = new ArrayList<String>(), date_list = new ArrayList<String>(),
			tech_list = new ArrayList<String>(), info_list = new ArrayList<String>(),
			status_list = new ArrayList<String>(), ID_Field = new ArrayList<String>(),
			formname_list = new ArrayList<String>(), xml_path = new ArrayList<String>(),
			cont_path = new ArrayList<String>(), cust_path = new ArrayList<String>(),
			pdf_path = new ArrayList<String>();
	Hashtable<String, String> hash_id_name;
	String[] state;
	/**
	 * Sync frequency in hours. SyncService waits Sync_TIME * 3600000 ms between runs, so 6 gives
	 * 21,600,000 ms, and a value of 0 or less makes the service stop itself.
	 */
	int Sync_TIME;
	String PATH_CUST, PATH_CONST, PATH_XML_HPS, PATH_XML_EE, PATH_XML_CR;
	/**
	 * TakeImage decodes the technician's shot into signature_bitmap and the homeowner's into
	 * owner_bitmap. It sets sign to "CONTRACTOR" or "HOMEOWNER" to match.
	 */
	Bitmap signature_bitmap, owner_bitmap;

	/**
	 * getApplicationDeviceID returns mac_id with XML escaping, while getMAC_ID returns it raw, as
	 * SyncService sends it in the "macid" header.
	 */
	private String netwrk_status = "", mac_id = "", total_Info_page_DB = "";
	private Bitmap homeowner, contractor;

	/**
	 * Every page string starts as "", so its getter returns an empty string rather than null
	 * before the page is filled.
	 */
	private String form1_info = "", form1_page_info = "", form22_page_info = "", form2_info = "", form3_info = "", form4_info = "", form5_info = "", form6_info = "", form7_info = "", form8_info = "", form9_info = "", form6b_info = "", form2_page_info = "", form3_page_info = "", form4_page_info = "", form5_page_info = "",
			form6_page_info = "", form7_page_info = "", form8_page_info = "", form9_page_info = "", form6b_page_info = "", formEE1_info = "", formEE1_page_info = "", formEE2_page_info = "", formEE3_info = "", formEE3_page_info = "", rebateform1_info = "", rebateform1_page_info = "", rebateform2_info = "", rebateform2_page_info = "", rbtform3_info = "", rbtform3_page_info = "",
			temp_formHPS1 = "", temp_formHPS2 = "", temp_formHPS3 = "", temp_formHPS4 = "", temp_formHPS5 = "", temp_formHPS6 = "", temp_formHPS7B = "", temp_formHPS8 = "", temp_formHPS9 = "", temp_formHPS10 = "", temp_formEE1 = "", temp_formEE2 = "", temp_formEE3 = "", temp_formRBT1 = "", temp_formRBT2 = "", temp_formRBT3 = "";

	/**
	 * Runs once per process, before any screen is created. The State_array resource is loaded
	 * first, and then a ParseData is built with this application.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		// state stays null until this line has run.
		state = getResources().getStringArray(R.array.State_array);
		new ParseData(this);
	}

	// The list setters append one row; the getters hand out the live list.
	public void setCustomer_list(String s) { customer_list.add(s); }
	/**
	 * Nothing in this class empties these lists, so every set call grows its list by one. A caller
	 * that clears a live list clears it for every screen.
	 */
	public ArrayList<String> getCustomer_list() { return customer_list; }
	public void setTech_list(String s) { tech_list.add(s); }
	public void setDate_list(String s) { date_list.add(s); }
	public ArrayList<String> getDate_list() { return date_list; }
	public void setInfo_list(String s) { info_list.add(s); }
	public void setFORMNAME(String s) { formname_list.add(s); }
	public ArrayList<String> getFORMNAME() { return formname_list; }
	public void setStatus_list(String s) { status_list.add(s); }
	public ArrayList<String> getStatus_list() { return status_list; }
	public void setID_Field(String s) { ID_Field.add(s); }
	public ArrayList<String> getID_Field() { return ID_Field; }
	public void setXml_path(String s) { xml_path.add(s); }
	public ArrayList<String> getXml_path() { return xml_path; }
	public void setCont_path(String s) { cont_path.add(s); }
	public ArrayList<String> getCont_path() { return cont_path; }
	public void setCust_path(String s) { cust_path.add(s); }
	public ArrayList<String> getCust_path() { return cust_path; }
	public void setPDF_path(String s) { pdf_path.add(s); }
	public ArrayList<String> getPDF_path() { return pdf_path; }

	public void setNetwrk_status(String s) { netwrk_status = s; }
	public String getNetwrk_status() { return netwrk_status; }
	public void setMAC_ID(String s) { mac_id = s; }
	public String getMAC_ID() { return mac_id; }
	public void setTotal_Info_page_DB(String s) { total_Info_page_DB = s; }
	public String getTotal_Info_page_DB() { return total_Info_page_DB; }
	public void setHomeowner(Bitmap s) { homeowner = s; }
	public Bitmap getHomeowner() { return homeowner; }
	public void setContractor(Bitmap s) { contractor = s; }
	public Bitmap getContractor() { return contractor; }

	public void setForm1_info(String s) { form1_info = s; }
	public String getForm1_info() { return form1_info; }
	public void setForm1_page_info(String s) { form1_page_info = s; }
	public String getForm1_page_info() { return form1_page_info; }
	public void setForm22_page_info(String s) { form22_page_info = s; }
	public String getForm22_page_info() { return form22_page_info; }
	public void setForm2_info(String s) { form2_info = s; }
	public String getForm2_info() { return form2_info; }
	public void setForm3_info(String s) { form3_info = s; }
	public String getForm3_info() { return form3_info; }
	public void setForm4_info(String s) { form4_info = s; }
	public String getForm4_info() { return form4_info; }
	public void setForm5_info(String s) { form5_info = s; }
	public String getForm5_info() { return form5_info; }
	public void setForm6_info(String s) { form6_info = s; }
	public String getForm6_info() { return form6_info; }
	public void setForm7_info(String s) { form7_info = s; }
	public String getForm7_info() { return form7_info; }
	public void setForm8_info(String s) { form8_info = s; }
	public String getForm8_info() { return form8_info; }
	public void setForm9_info(String s) { form9_info = s; }
	public String getForm9_info() { return form9_info; }
	public void setForm6b_info(String s) { form6b_info = s; }
	public String getForm6b_info() { return form6b_info; }
	public void setForm2_page_info(String s) { form2_page_info = s; }
	public String getForm2_page_info() { return form2_page_info; }
	public void setForm3_page_info(String s) { form3_page_info = s; }
	public String getForm3_page_info() { return form3_page_info; }
	public void setForm4_page_info(String s) { form4_page_info = s; }
	public String getForm4_page_info() { return form4_page_info; }
	public void setForm5_page_info(String s) { form5_page_info = s; }
	public String getForm5_page_info() { return form5_page_info; }
	public void setForm6_page_info(String s) { form6_page_info = s; }
	public String getForm6_page_info() { return form6_page_info; }
	public void setForm7_page_info(String s) { form7_page_info = s; }
	public String getForm7_page_info() { return form7_page_info; }
	public void setForm8_page_info(String s) { form8_page_info = s; }
	public String getForm8_page_info() { return form8_page_info; }
	public void setForm9_page_info(String s) { form9_page_info = s; }
	public String getForm9_page_info() { return form9_page_info; }
	public void setForm6b_page_info(String s) { form6b_page_info = s; }
	public String getForm6b_page_info() { return form6b_page_info; }
	public void setFormEE1_info(String s) { formEE1_info = s; }
	public String getFormEE1_info() { return formEE1_info; }
	public void setFormEE1_page_info(String s) { formEE1_page_info = s; }
	public String getFormEE1_page_info() { return formEE1_page_info; }
	public void setFormEE2_page_info(String s) { formEE2_page_info = s; }
	public String getFormEE2_page_info() { return formEE2_page_info; }
	public void setFormEE3_info(String s) { formEE3_info = s; }
	public String getFormEE3_info() { return formEE3_info; }
	public void setFormEE3_page_info(String s) { formEE3_page_info = s; }
	public String getFormEE3_page_info() { return formEE3_page_info; }
	public void setRebateform1_info(String s) { rebateform1_info = s; }
	public String getRebateform1_info() { return rebateform1_info; }
	public void setRebateform1_page_info(String s) { rebateform1_page_info = s; }
	public String getRebateform1_page_info() { return rebateform1_page_info; }
	public void setRebateform2_info(String s) { rebateform2_info = s; }
	public String getRebateform2_info() { return rebateform2_info; }
	public void setRebateform2_page_info(String s) { rebateform2_page_info = s; }
	public String getRebateform2_page_info() { return rebateform2_page_info; }
	public void setRbtform3_info(String s) { rbtform3_info = s; }
	public String getRbtform3_info() { return rbtform3_info; }
	public void setRbtform3_page_info(String s) { rbtform3_page_info = s; }
	public String getRbtform3_page_info() { return rbtform3_page_info; }
	public void setTemp_formHPS1(String s) { temp_formHPS1 = s; }
	public String getTemp_formHPS1() { return temp_formHPS1; }
	public void setTemp_formHPS2(String s) { temp_formHPS2 = s; }
	public String getTemp_formHPS2() { return temp_formHPS2; }
	public void setTemp_formHPS3(String s) { temp_formHPS3 = s; }
	public String getTemp_formHPS3() { return temp_formHPS3; }
	public void setTemp_formHPS4(String s) { temp_formHPS4 = s; }
	public String getTemp_formHPS4() { return temp_formHPS4; }
	public void setTemp_formHPS5(String s) { temp_formHPS5 = s; }
	public String getTemp_formHPS5() { return temp_formHPS5; }
	public void setTemp_formHPS6(String s) { temp_formHPS6 = s; }
	public String getTemp_formHPS6() { return temp_formHPS6; }
	public void setTemp_formHPS7B(String s) { temp_formHPS7B = s; }
	public String getTemp_formHPS7B() { return temp_formHPS7B; }
	public void setTemp_formHPS8(String s) { temp_formHPS8 = s; }
	public String getTemp_formHPS8() { return temp_formHPS8; }
	public void setTemp_formHPS9(String s) { temp_formHPS9 = s; }
	public String getTemp_formHPS9() { return temp_formHPS9; }
	public void setTemp_formHPS10(String s) { temp_formHPS10 = s; }
	public String getTemp_formHPS10() { return temp_formHPS10; }
	public void setTemp_formEE1(String s) { temp_formEE1 = s; }
	public String getTemp_formEE1() { return temp_formEE1; }
	public void setTemp_formEE2(String s) { temp_formEE2 = s; }
	public String getTemp_formEE2() { return temp_formEE2; }
	public void setTemp_formEE3(String s) { temp_formEE3 = s; }
	public String getTemp_formEE3() { return temp_formEE3; }
	public void setTemp_formRBT1(String s) { temp_formRBT1 = s; }
	public String getTemp_formRBT1() { return temp_formRBT1; }
	public void setTemp_formRBT2(String s) { temp_formRBT2 = s; }
	public String getTemp_formRBT2() { return temp_formRBT2; }
	public void setTemp_formRBT3(String s) { temp_formRBT3 = s; }
	public String getTemp_formRBT3() { return temp_formRBT3; }

	/** Splits on the separator taken literally, keeping empty fields, trailing ones too. */
	public String[] split(String text, String separator)
	{
		// For example, split("a|b||", "|") gives ["a", "b", "", ""]. Unquoted, "|" is a regex that
		// matches the empty string and would split between every character, and without -1 the two
		// trailing empty fields would be dropped. A null text throws NullPointerException.
		return text.split(Pattern.quote(separator), -1);
	}

	/** Makes text safe as XML element content. */
	public String replaceWithEscapeChar(String s)
	{
		// "&" is replaced first so that the ampersands of the entities added after it are not
		// escaped again. "a<b" becomes "a&lt;b", whereas replacing "&" last would give
		// "a&amp;lt;b". A null string throws NullPointerException.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	public boolean getValidEmail(String s)
	{
		return s != null && Patterns.EMAIL_ADDRESS.matcher(s.trim()).matches();
	}

	/** True when the number holds exactly 10 digits, separators aside. */
	public boolean getValidPhoneNumber(String s)
	{
		// Spaces, hyphens, parentheses and dots are removed first. "(555) 123-4567" becomes
		// "5551234567" and passes, while "+1 555 123 4567" fails on the plus sign and an 11-digit
		// number fails on length.
		return s != null && s.replaceAll("[\\s\\-().]", "").matches("\\d{10}");
	}

	public String getDate()
	{
		// Builds a new formatter on each call and uses the device's default time zone. The result
		// has a two-digit month and day and a four-digit year.
		return new SimpleDateFormat("MM/dd/yyyy").format(new Date());
	}

	public String getTime()
	{
		// The leading space in the pattern lets the result be appended straight to getDate(),
		// giving the same layout as getApplicationDateTime. HH is the 24-hour clock.
		return new SimpleDateFormat(" HH:mm:ss").format(new Date());
	}

	public String getApplicationDeviceID()
	{
		return replaceWithEscapeChar(mac_id);
	}

	public String getApplicationDateTime()
	{
		// Formats a single Date, so date and time always come from one instant. Separate getDate
		// and getTime calls could fall on either side of midnight.
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
	}

	/** Draws the two lines on a mutable copy of the bitmap, which stays as it is. */
	public Bitmap drawTextToBitmap(Context ctx, Bitmap bitmap, String line1, String line2)
	{
		// A Canvas can only draw on a mutable bitmap, so the text goes onto an ARGB_8888 copy, and
		// that copy is what the caller receives.
		Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// Sizes are in dp, scaled by screen density. At density 2.0 the text is 28 px high, and
		// the lines start at x = 20 px with baselines at y = 40 and y = 80 px.
		float scale = ctx.getResources().getDisplayMetrics().density;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		paint.setTextSize(14 * scale);
		Canvas canvas = new Canvas(copy);
		canvas.drawText(line1, 10 * scale, 20 * scale, paint);
		canvas.drawText(line2, 10 * scale, 40 * scale, paint);
		return copy;
	}
}
