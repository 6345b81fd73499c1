/*
 * Drives the later pages of the Home Performance Survey under Robolectric: 7, 7b and 8 to 11.
 * newSurveyAt makes a new survey, inserts its FORM_Tb row and starts one page directly. The fill
 * helpers make the choices whose stored page strings are the PAGE constants. next presses a page's
 * Next and checks which page it started, while refused checks that Next stops with the
 * required-fields alert. record reads the single FORM_Tb row back split into pages, so after each
 * Next the test can compare it with the page strings saved so far.
 */
package com.calnerio.newformdesign;

import static com.calnerio.newformdesign.HomePerformanceSurveyTest.app;
import static com.calnerio.newformdesign.HomePerformanceSurveyTest.opened;
import static com.calnerio.newformdesign.HomePerformanceSurveyTest.pick;
import static com.calnerio.newformdesign.HomePerformanceSurveyTest.rows;
import static com.calnerio.newformdesign.HomePerformanceSurveyTest.tap;
import static com.calnerio.newformdesign.HomePerformanceSurveyTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home Performance Survey pages 7, 7b, 8, 9, 10 and 11, each started as the page before starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomePerformanceSurveyLaterPagesTest
{
	/**
	 * "$$$"-separated strings that each page's Next must store for the choices its fill helper
	 * makes; the walk-through test compares them with the record page by page.
	 */
	static final String PAGE7 = "1$$$2$$$0$$$Service$$$0$$$0$$$0$$$$$$$$$$$$$$$$$$$$$95% furnace$$$$$$$$$$$$Yes$$$$$$T$$$";
	static final String PAGE7B = "0$$$0$$$$$$0$$$0$$$$$$1$$$2$$$0$$$$$$$$$$$$$$$SEER 16$$$$$$$$$$$$TF$$$T$$$$$$$$$$$$TFTF$$$$$$$$$T$$$$$$";
	static final String PAGE8 = "12$$$T$$$$$$F$$$$$$F$$$$$$F$$$$$$F$$$$$$F$$$$$$TFFFTF$$$T$$$";
	static final String PAGE9 = "Yes$$$$$$$$$$$$$$$$$$Inoperable$$$$$$TFFFFFFFF$$$FFTFFFFF$$$NO$$$NO$$$FFFFFFF$$$TTFF$$$T$$$$$$$$$$$$$$$$$$$$$";
	static final String PAGE10 = "2$$$1$$$3$$$0$$$2$$$120$$$1$$$TFTF$$$0$$$FFFF$$$3$$$FFFF$$$2$$$FFFF$$$0$$$FFFF$$$FTF$$$$$$$$$$$$$$$";
	/** One choice in each of page 10's ten required groups; the last one is the findings' efficient-flow showerhead. */
	static final int[] GROUPS10 = { R.id.CFL13_Btn2, R.id.CFL23_Btn1, R.id.Faucet_Btn3, R.id.Pipe_Btn1, R.id.btn10, R.id.btn1,
			R.id.btn8, R.id.pipe_insulation_3_btn2, R.id.eff_hps_0, R.id.Efficient_Btn2 };

	/**
	 * A new survey from the home screen's Btn1, with the FORM_Tb row that page 1's Next inserts for
	 * it, and the given page started by an Intent as the page before starts it.
	 */
	static Activity newSurveyAt(Class<? extends Activity> page) throws Exception
	{
		HomePerformanceSurveyTest.newSurvey();
		FormApp app = app();
		DataHelper db = new DataHelper(app);
		// The page string ends in the separator, so before any later page saves, record() splits
		// it into "page1" and an empty page: two entries, which is what the refusal tests assert.
		db.insert_CustomerInfo("Jane Doe", "", app.getDate(), "page1##PAGE##", "HPS", "Form Incomplete", app.getDate() + app.getTime());
		// The new row's id goes into ID_FINAL_1_PAGE as a string, and isInsert "FALSE" and the
		// customer's name are also set on the app before the page is built.
		app.ID_FINAL_1_PAGE = db.getIdentity() + "";
		app.isInsert = "FALSE";
		app.Total_Info_page_Cusname = "Jane Doe";
		// The page is built straight from an Intent, not through the pages before it.
		return Robolectric.buildActivity(page, new Intent(app, page)).setup().get();
	}

	/** Taps Next and returns the page it started, which must be the class that follows. */
	static Activity next(Activity a, int nextId, Class<? extends Activity> following) throws Exception
	{
		Activity started = HomePerformanceSurveyTest.next(a, nextId);
		assertEquals(following, started.getClass());
		return started;
	}

	/** Taps Next, which must show the required-fields alert and start nothing. */
	static void refused(Activity a, int nextId)
	{
		// Taking the latest alert before the tap keeps an alert left over from an earlier refusal
		// from passing as the new one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		tap(a, nextId);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, alert);
		assertTrue(alert.isShowing());
		assertEquals("Please fill all the required fields", shadowOf(alert).getMessage().toString());
		// The alert is dismissed so it is not still showing at the next check.
		alert.dismiss();
		// Nothing started and the page not finishing means Next kept the user on the page.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	/** The survey's record split into its pages; FORM_Tb must hold just its one incomplete HPS row. */
	static String[] record()
	{
		List<String[]> rows = rows();
		assertEquals(1, rows.size());
		// Columns 0, 2 and 3 are name, form and status; column 4 holds the pages joined by
		// "##PAGE##".
		assertEquals("Jane Doe|HPS|Form Incomplete", String.join("|", rows.get(0)[0], rows.get(0)[2], rows.get(0)[3]));
		return app().split(rows.get(0)[4], "##PAGE##");
	}

	static void fillPage7(Activity a)
	{
		pick(a, R.id.spinner_system_fuel, 1);
		pick(a, R.id.spinner_system_Type, 2);
		tap(a, R.id.condition_radio_Btn2);
		tap(a, R.id.recommend_RadioBtn);
		// "95% furnace" reaches key "14" of HPS_7 and the page-7 record string.
		type(a, R.id.edit6, "95% furnace");
		tap(a, R.id.replace_radio_Btn1);
	}

	static void fillPage7b(Activity a)
	{
		pick(a, R.id.spinner_heating_system_fuel, 1);
		pick(a, R.id.service, 2);
		tap(a, R.id.recommend_RadioBtn1);
		tap(a, R.id.toggle_check1);
		type(a, R.id.edit6, "SEER 16");
		tap(a, R.id.recommend_RadioBtn2);
		tap(a, R.id.toggle_check3);
		tap(a, R.id.toggle_check5);
	}

	static void fillPage8(Activity a)
	{
		// The age typed here appears in the page-8 summary as "Refrigerator = 12".
		type(a, R.id.Refrigerator_Age_edt1, "12");
		tap(a, R.id.spinner_Refrigerator_Age);
		tap(a, R.id.Lighting_Appliances_radio1);
		tap(a, R.id.Lighting_Appliances_check1);
		tap(a, R.id.Lighting_Appliances_check5);
	}

	static void fillPage9(Activity a)
	{
		for (int id : new int[] { R.id.combustion_appliances_Btn1, R.id.CO_Btn3, R.id.Moisture_Or_Durability_check1,
				R.id.Ventilation_check3, R.id.radio_1, R.id.recom_chk2, R.id.recom_chk5, R.id.Venting_check1, R.id.Venting_check2 })
			tap(a, id);
	}

	static void fillPage10(Activity a)
	{
		for (int id : GROUPS10)
			tap(a, id);
		// The 120 typed here appears in the page-10 XML as the lowered water-heating set point.
		type(a, R.id.quantity_edt7, "120");
		tap(a, R.id.Reason_13w_check1);
		tap(a, R.id.check3);
		tap(a, R.id.recommendation_check2);
	}

	@Test
	public void newSurveyFilledThroughEveryPagesNextReachesPage12WithTheElevenPagesSaved() throws Exception
	{
		String[] pages = { HomePerformanceSurveyTest.PAGE1, HomePerformanceSurveyTest.PAGE2, HomePerformanceSurveyTest.PAGE3,
				HomePerformanceSurveyTest.PAGE4, HomePerformanceSurveyTest.PAGE5, HomePerformanceSurveyTest.PAGE6, PAGE7, PAGE7B,
				PAGE8, PAGE9, PAGE10 };
		Activity a = opened(HomePerformanceSurveyTest.fillPages1to6());
		fillPage7(a);
		a = next(a, R.id.next_7_btn, Home_Performance_Survey_fillable7b.class);
		SharedPreferences hps7 = app().getSharedPreferences("HPS_7", 0);
		// Page 7's Next also keeps its answers in the HPS_7 preferences under numbered keys,
		// alongside the record.
		assertEquals("Natural Gas|Boiler|Service|95% furnace|Yes", String.join("|", hps7.getString("1", ""),
				hps7.getString("2", ""), hps7.getString("4", ""), hps7.getString("14", ""), hps7.getString("18", "")));
		assertTrue(app().getForm6_info().contains("Main Heating System Type = Boiler\n"));
		// After each page's Next the record holds one more page: seven strings after page 7, eight
		// after 7b, and so on up to eleven.
		assertArrayEquals(Arrays.copyOf(pages, 7), record());

		fillPage7b(a);
		a = next(a, R.id.next_7_btn, Home_Performance_Survey_fillable8.class);
		String summary = app().getForm6b_info();
		assertTrue(summary, summary.contains("Water Heating Type = Tankless\n"));
		assertTrue(summary, summary.contains("Service = Main System,\n"));
		assertTrue(summary, summary.contains("Recommendations:Install = Water Heater Blanket,Efficient-Flow Showerhead,\n"));
		// The XML kept for page 7b also carries page 7's fuel and the replacement text typed
		// there.
		String xml = app().getTemp_formHPS7B();
		assertTrue(xml, xml.contains("<value>MainHeatingSystemFuel</value><subvalue>Natural Gas</subvalue>"));
		assertTrue(xml, xml.contains("<subvalue>with a new 95% furnace with a minimum  rated efficiency</subvalue>"));
		assertTrue(xml, xml.contains("<value>WaterHeatingSystemFuel</value><subvalue>Natural Gas</subvalue>"));
		assertTrue(xml, xml.contains("<value>Recommendations:ServiceCoolingSystem</value><subvalue>Main System</subvalue>"));
		assertTrue(xml, xml.contains("<value>Recommendations:Install</value><subvalue>Water Heater Blanket,Efficient-Flow Showerhead</subvalue>"));
		assertArrayEquals(Arrays.copyOf(pages, 8), record());

		fillPage8(a);
		a = next(a, R.id.next_8_btn, Home_Performance_Survey_fillable9.class);
		summary = app().getForm7_info();
		assertTrue(summary, summary.contains("Refrigerator = 12\n"));
		assertTrue(summary, summary.contains("EnergyStar :\nRefrigerator = Yes\nSecond Refrigerator = No\n"));
		assertTrue(summary, summary.contains("Recommendations = Replace Refrigerator,Replace High-Use Lighting with CFLs,"));
		assertTrue(app().getTemp_formHPS8().contains(
				"<value>Recommendations</value> <subvalue>Replace Refrigerator,Replace High-Use Lighting with CFLs</subvalue>"));
		assertArrayEquals(Arrays.copyOf(pages, 9), record());

		fillPage9(a);
		a = next(a, R.id.next_9_btn, Home_Performance_Survey_fillable10.class);
		summary = app().getForm8_info();
		assertTrue(summary, summary.contains("Combustion appliances = Yes\nSigns of spillage or corrosion  = No\n"));
		assertTrue(summary, summary.contains("Carbon monoxide (CO) monitor present = Inoperable\n"));
		assertTrue(summary, summary.contains("Moisture or durability concerns = Mold,\n"));
		assertTrue(summary, summary.contains("Needs Ventilation = Dryer Vent,\n"));
		assertTrue(summary, summary.contains(" Recommendations = Contact an HVAC Contractor to correct venting issues\n"));
		xml = app().getTemp_formHPS9();
		assertTrue(xml, xml.contains("<value>Recommendations:COMonitors/SmokeDetectors</value> <subvalue>Install/Fix Smoke Detector</subvalue>"));
		assertTrue(xml, xml.contains("<value>Recommendations:Venting</value> <subvalue>Install/Fix Bath Fan,Install Dehumidifier</subvalue>"));
		assertArrayEquals(Arrays.copyOf(pages, 10), record());

		fillPage10(a);
		a = next(a, R.id.next_10_btn, Home_Performance_Survey_fillable11.class);
		summary = app().getForm9_info();
		assertTrue(summary, summary.contains("Compact Fluorescent Lamps (CFLs) 13w = 2\n"));
		assertTrue(summary, summary.contains("Pipe Insulation  3' length = 0\n"));
		assertTrue(summary, summary.contains("Quantity = 1\nReason = Customer will install,Customer declined \n"));
		assertTrue(summary, summary.endsWith("Recommended programs = Appliance Recycling,"));
		xml = app().getTemp_formHPS10();
		assertTrue(xml, xml.contains("<value>LoweredWaterHeatingTempSetPoint(F)</value> <subvalue>120</subvalue>"));
		assertTrue(xml, xml.contains("<value>Efficient-FlowShowerHead</value> <subvalue>2</subvalue>"));
		// Page 11 needs no input. Peeking checks that its Next started page 12 and leaves the
		// Intent in place.
		tap(a, R.id.next_11_btn);
		assertEquals(Home_Performance_Survey_fillable12.class.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());

		// The record now holds all eleven page strings, and the row has gained the technician "Tom
		// Tech".
		assertArrayEquals(pages, record());
		List<String[]> rows = rows();
		assertEquals(1, rows.size());
		assertEquals("Jane Doe|Tom Tech|HPS|Form Incomplete", String.join("|", rows.get(0)[0], rows.get(0)[1],
				rows.get(0)[2], rows.get(0)[3]));
		// The toggles' labels are the answers that the summary and the XML carry.
		assertTrue(app().getForm1_info().endsWith("Primary Heating and Cooling = Central AC,Gas Furnace,"));
		assertTrue(app().getTemp_formHPS1().contains("<value>Central AC,Gas Furnace</value>"));
		assertTrue(app().getForm5_info().endsWith("Recommendations = Back doors,"));
	}

	@Test
	public void heatingAndWaterHeatingPagesRefuseNextWithoutTheirRequiredSpinners() throws Exception
	{
		Activity p7 = newSurveyAt(Home_Performance_Survey_fillable7.class);
		// An untouched page 7 is refused, and so are one with only the system type and one with
		// the fuel but the type set back to position 0.
		refused(p7, R.id.next_7_btn);
		pick(p7, R.id.spinner_system_Type, 1);
		refused(p7, R.id.next_7_btn);
		pick(p7, R.id.spinner_system_fuel, 1);
		pick(p7, R.id.spinner_system_Type, 0);
		refused(p7, R.id.next_7_btn);
		// Refused pages write nothing to HPS_7.
		assertTrue(app().getSharedPreferences("HPS_7", 0).getAll().isEmpty());

		// Page 7b is started directly, within the same survey.
		Activity p7b = Robolectric.buildActivity(Home_Performance_Survey_fillable7b.class,
				new Intent(app(), Home_Performance_Survey_fillable7b.class)).setup().get();
		// On 7b, the fuel alone is refused, and so is a service choice once the fuel is set back
		// to 0.
		pick(p7b, R.id.spinner_heating_system_fuel, 1);
		refused(p7b, R.id.next_7_btn);
		pick(p7b, R.id.spinner_heating_system_fuel, 0);
		pick(p7b, R.id.service, 1);
		refused(p7b, R.id.next_7_btn);
		// No 7b XML is kept, and the record still has only the two parts that newSurveyAt gave it.
		assertEquals("", app().getTemp_formHPS7B());
		assertEquals(2, record().length);
	}

	@Test
	public void summaryPageRefusesNextUntilEveryGroupHasAChoice() throws Exception
	{
		Activity p10 = newSurveyAt(Home_Performance_Survey_fillable10.class);
		// Every group except the last, the efficient-flow showerhead, gets a choice, so Next is
		// refused and nothing is saved.
		for (int i = 0; i < GROUPS10.length - 1; i++)
			tap(p10, GROUPS10[i]);
		refused(p10, R.id.next_10_btn);
		assertEquals(2, record().length);
	}
}
