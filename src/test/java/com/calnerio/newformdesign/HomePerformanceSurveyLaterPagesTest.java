package com.calnerio.newformdesign;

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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home Performance Survey pages 7, 7b, 8, 9, 10 and 11 of a new survey, each started as the page before starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomePerformanceSurveyLaterPagesTest
{
	private FormApp app;

	/** A new survey from the home screen's Btn1, with the FORM_Tb row that page 1's Next inserts for it. */
	@Before
	public void newSurveyFromHomeScreen()
	{
		Activity home = MainActivityTest.launch();
		home.findViewById(R.id.Btn1).performClick();
		assertEquals(HomePerformanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		app = (FormApp) RuntimeEnvironment.getApplication();
		DataHelper db = new DataHelper(app);
		db.insert_CustomerInfo("Jane Doe", "", app.getDate(), "page1##PAGE##", "HPS", "Form Incomplete", app.getDate() + app.getTime());
		app.ID_FINAL_1_PAGE = db.getIdentity() + "";
		app.isInsert = "FALSE";
		app.Total_Info_page_Cusname = "Jane Doe";
	}

	static Activity start(Intent intent)
	{
		try {
			Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(page, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Activity start(Class<? extends Activity> page)
	{
		return start(new Intent(RuntimeEnvironment.getApplication(), page));
	}

	static void click(Activity a, int id)
	{
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity a, int id, String text)
	{
		((TextView) a.findViewById(id)).setText(text);
	}

	static void pick(Activity a, int id, int position)
	{
		((Spinner) a.findViewById(id)).setSelection(position);
	}

	/** Clicks Next and returns the page it started, checking it is the class that follows. */
	static Activity next(Activity a, int nextId, Class<? extends Activity> following)
	{
		click(a, nextId);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(following.getName(), started.getComponent().getClassName());
		return start(started);
	}

	/** Clicks Next, which must show the required-fields alert and start nothing. */
	static void refused(Activity a, int nextId)
	{
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(a, nextId);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, alert);
		assertTrue(alert.isShowing());
		assertEquals("Please fill all the required fields", shadowOf(alert).getMessage().toString());
		alert.dismiss();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	/** The survey's FORM_Tb record split into its pages; the row must still be the one incomplete HPS row. */
	String[] record()
	{
		SQLiteDatabase db = app.openOrCreateDatabase("FORM_DBtable.db", 0, null);
		try (Cursor c = db.rawQuery("SELECT id, formname, status, customerinfo FROM FORM_Tb", null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals(app.ID_FINAL_1_PAGE, c.getString(0));
			assertEquals("HPS", c.getString(1));
			assertEquals("Form Incomplete", c.getString(2));
			return c.getString(3).split(Pattern.quote("##PAGE##"), -1);
		} finally {
			db.close();
		}
	}

	/** Page 7 as filled by {@link #heatingPageSavesToPrefsAndRecordThenStartsPage7b}; returns page 7b. */
	Activity page7()
	{
		Activity p7 = start(Home_Performance_Survey_fillable7.class);
		pick(p7, R.id.spinner_system_fuel, 1);
		pick(p7, R.id.spinner_system_Type, 2);
		click(p7, R.id.condition_radio_Btn2);
		click(p7, R.id.recommend_RadioBtn);
		type(p7, R.id.edit6, "95% furnace");
		click(p7, R.id.replace_radio_Btn1);
		return next(p7, R.id.next_7_btn, Home_Performance_Survey_fillable7b.class);
	}

	@Test
	public void heatingPageSavesToPrefsAndRecordThenStartsPage7b()
	{
		page7();
		SharedPreferences hps7 = app.getSharedPreferences("HPS_7", 0);
		assertEquals("Natural Gas", hps7.getString("1", ""));
		assertEquals("Boiler", hps7.getString("2", ""));
		assertEquals("Service", hps7.getString("4", ""));
		assertEquals("95% furnace", hps7.getString("14", ""));
		assertEquals("Yes", hps7.getString("18", ""));
		assertTrue(app.getForm6_info().contains("Main Heating System Type = Boiler\n"));
		String[] rec = record();
		assertEquals(7, rec.length);
		assertTrue(rec[6], rec[6].startsWith("1$$$2$$$0$$$Service$$$"));
		assertEquals(app.getForm6_page_info(), rec[6]);
	}

	@Test
	public void heatingAndWaterHeatingPagesRefuseNextWithoutTheirRequiredSpinners()
	{
		Activity p7 = start(Home_Performance_Survey_fillable7.class);
		refused(p7, R.id.next_7_btn);
		pick(p7, R.id.spinner_system_Type, 1);
		refused(p7, R.id.next_7_btn);
		pick(p7, R.id.spinner_system_fuel, 1);
		pick(p7, R.id.spinner_system_Type, 0);
		refused(p7, R.id.next_7_btn);
		assertTrue(app.getSharedPreferences("HPS_7", 0).getAll().isEmpty());

		Activity p7b = start(Home_Performance_Survey_fillable7b.class);
		pick(p7b, R.id.spinner_heating_system_fuel, 1);
		refused(p7b, R.id.next_7_btn);
		pick(p7b, R.id.spinner_heating_system_fuel, 0);
		pick(p7b, R.id.service, 1);
		refused(p7b, R.id.next_7_btn);
		assertEquals("", app.getTemp_formHPS7B());
		assertEquals(2, record().length);
	}

	@Test
	public void coolingAndWaterHeatingPageJoinsPage7IntoSection7ThenStartsPage8()
	{
		Activity p7b = page7();
		pick(p7b, R.id.spinner_heating_system_fuel, 1);
		pick(p7b, R.id.service, 2);
		click(p7b, R.id.recommend_RadioBtn1);
		click(p7b, R.id.toggle_check1);
		type(p7b, R.id.edit6, "SEER 16");
		click(p7b, R.id.recommend_RadioBtn2);
		click(p7b, R.id.toggle_check3);
		click(p7b, R.id.toggle_check5);
		next(p7b, R.id.next_7_btn, Home_Performance_Survey_fillable8.class);

		String summary = app.getForm6b_info();
		assertTrue(summary, summary.contains("Water Heating Type = Tankless\n"));
		assertTrue(summary, summary.contains("Service = Main System,\n"));
		assertTrue(summary, summary.contains("Recommendations:Install = Water Heater Blanket,Efficient-Flow Showerhead,\n"));
		String xml = app.getTemp_formHPS7B();
		assertTrue(xml, xml.contains("<value>MainHeatingSystemFuel</value><subvalue>Natural Gas</subvalue>"));
		assertTrue(xml, xml.contains("<subvalue>with a new 95% furnace with a minimum  rated efficiency</subvalue>"));
		assertTrue(xml, xml.contains("<value>WaterHeatingSystemFuel</value><subvalue>Natural Gas</subvalue>"));
		assertTrue(xml, xml.contains("<value>Recommendations:ServiceCoolingSystem</value><subvalue>Main System</subvalue>"));
		assertTrue(xml, xml.contains("<value>Recommendations:Install</value><subvalue>Water Heater Blanket,Efficient-Flow Showerhead</subvalue>"));
		String[] rec = record();
		assertEquals(8, rec.length);
		assertEquals(app.getForm6_page_info(), rec[6]);
		assertEquals(app.getForm6b_page_info(), rec[7]);
		assertTrue(rec[7], rec[7].startsWith("0$$$0$$$$$$0$$$0$$$$$$1$$$2$$$"));
	}

	@Test
	public void lightingPageSavesAgesEnergyStarAndRecommendationsThenStartsPage9()
	{
		Activity p8 = start(Home_Performance_Survey_fillable8.class);
		type(p8, R.id.Refrigerator_Age_edt1, "12");
		((CheckBox) p8.findViewById(R.id.spinner_Refrigerator_Age)).setChecked(true);
		click(p8, R.id.Lighting_Appliances_radio1);
		click(p8, R.id.Lighting_Appliances_check1);
		click(p8, R.id.Lighting_Appliances_check5);
		next(p8, R.id.next_8_btn, Home_Performance_Survey_fillable9.class);

		String summary = app.getForm7_info();
		assertTrue(summary, summary.contains("Refrigerator = 12\n"));
		assertTrue(summary, summary.contains("EnergyStar :\nRefrigerator = Yes\nSecond Refrigerator = No\n"));
		assertTrue(summary, summary.contains("Recommendations = Replace Refrigerator,Replace High-Use Lighting with CFLs,"));
		assertTrue(app.getTemp_formHPS8().contains(
				"<value>Recommendations</value> <subvalue>Replace Refrigerator,Replace High-Use Lighting with CFLs</subvalue>"));
		String[] rec = record();
		assertEquals(9, rec.length);
		assertEquals(app.getForm7_page_info(), rec[8]);
	}

	@Test
	public void healthAndSafetyPageSavesFindingsAndRecommendationsThenStartsPage10()
	{
		Activity p9 = start(Home_Performance_Survey_fillable9.class);
		click(p9, R.id.combustion_appliances_Btn1);
		click(p9, R.id.CO_Btn3);
		click(p9, R.id.Moisture_Or_Durability_check1);
		click(p9, R.id.Ventilation_check3);
		click(p9, R.id.radio_1);
		click(p9, R.id.recom_chk2);
		click(p9, R.id.recom_chk5);
		click(p9, R.id.Venting_check1);
		click(p9, R.id.Venting_check2);
		next(p9, R.id.next_9_btn, Home_Performance_Survey_fillable10.class);

		String summary = app.getForm8_info();
		assertTrue(summary, summary.contains("Combustion appliances = Yes\nSigns of spillage or corrosion  = No\n"));
		assertTrue(summary, summary.contains("Carbon monoxide (CO) monitor present = Inoperable\n"));
		assertTrue(summary, summary.contains("Moisture or durability concerns = Mold,\n"));
		assertTrue(summary, summary.contains("Needs Ventilation = Dryer Vent,\n"));
		assertTrue(summary, summary.contains(" Recommendations = Contact an HVAC Contractor to correct venting issues\n"));
		String xml = app.getTemp_formHPS9();
		assertTrue(xml, xml.contains("<value>Recommendations:COMonitors/SmokeDetectors</value> <subvalue>Install/Fix Smoke Detector</subvalue>"));
		assertTrue(xml, xml.contains("<value>Recommendations:Venting</value> <subvalue>Install/Fix Bath Fan,Install Dehumidifier</subvalue>"));
		String[] rec = record();
		assertEquals(10, rec.length);
		assertEquals(app.getForm8_page_info(), rec[9]);
	}

	@Test
	public void summaryPageNeedsEveryGroupThenStartsPage11WhoseNextStartsPage12()
	{
		Activity p10 = start(Home_Performance_Survey_fillable10.class);
		int[] groups = {R.id.CFL13_Btn2, R.id.CFL23_Btn1, R.id.Faucet_Btn3, R.id.Pipe_Btn1, R.id.btn10, R.id.btn1,
				R.id.btn8, R.id.pipe_insulation_3_btn2, R.id.eff_hps_0};
		for (int id : groups)
			click(p10, id);
		refused(p10, R.id.next_10_btn);
		assertEquals(2, record().length);

		click(p10, R.id.Efficient_Btn2);
		type(p10, R.id.quantity_edt7, "120");
		click(p10, R.id.Reason_13w_check1);
		click(p10, R.id.check3);
		click(p10, R.id.recommendation_check2);
		Activity p11 = next(p10, R.id.next_10_btn, Home_Performance_Survey_fillable11.class);

		String summary = app.getForm9_info();
		assertTrue(summary, summary.contains("Compact Fluorescent Lamps (CFLs) 13w = 2\n"));
		assertTrue(summary, summary.contains("Pipe Insulation  3' length = 0\n"));
		assertTrue(summary, summary.contains("Quantity = 1\nReason = Customer will install,Customer declined \n"));
		assertTrue(summary, summary.endsWith("Recommended programs = Appliance Recycling,"));
		String xml = app.getTemp_formHPS10();
		assertTrue(xml, xml.contains("<value>LoweredWaterHeatingTempSetPoint(F)</value> <subvalue>120</subvalue>"));
		assertTrue(xml, xml.contains("<value>Efficient-FlowShowerHead</value> <subvalue>2</subvalue>"));
		String[] rec = record();
		assertEquals(11, rec.length);
		assertEquals(app.getForm9_page_info(), rec[10]);

		click(p11, R.id.next_11_btn);
		assertEquals(Home_Performance_Survey_fillable12.class.getName(),
				shadowOf(p11).getNextStartedActivity().getComponent().getClassName());
	}
}
