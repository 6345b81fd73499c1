/*
 * Tests the Home Performance Survey under Robolectric, starting from the launcher's home screen
 * and moving page to page with each page's Next button. The type, tap and pick helpers act like a
 * user and then idle the main looper, so work posted by listeners has run before the next step.
 * opened() then builds whatever activity the page started, from its own intent. The assertions
 * read two places: the per-page strings kept in FormApp, whose fields are joined with "$$$", and
 * the FORM_Tb table, whose customerinfo column joins pages with "##PAGE##".
 */
package com.calnerio.newformdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home Performance Survey pages 1 to 6, driven from the home screen's button as a user would. */
@RunWith(RobolectricTestRunner.class)
public class HomePerformanceSurveyTest
{
	/**
	 * The page 1 record that fillPage1 produces, field by field. The date is "03/05/2024 " because
	 * the picker is set with updateDate(2024, 2, 5) and DatePicker months start at zero. "2$$$3"
	 * are the two spinner positions picked. The street, city, state and zip appear a second time
	 * after the phone number.
	 */
	static final String PAGE1 = "Jane Doe$$$1000200030$$$Gas$$$12 Oak Street$$$Lansing$$$0$$$48933$$$5175550123"
			+ "$$$12 Oak Street$$$Lansing$$$0$$$48933$$$Sam Analyst$$$03/05/2024 $$$Single Family$$$Primary Residence"
			+ "$$$2$$$3$$$Yes$$$3$$$TTFFF$$$T$$$jane@example.com";
	static final String PAGE2 = "Acme Energy$$$MI-1$$$5 Main St$$$Flint$$$MI$$$48502$$$8105550199$$$info@acme.example$$$Tom Tech";
	/**
	 * The page 3 record after fillPage3. Ticking Leakage_pathways_check3, the third box, gives the
	 * T in "FFTFFFFFFF". An empty field leaves nothing between two separators.
	 */
	static final String PAGE3 = "FFTFFFFFFF$$$Attic hatch gaps$$$TFFFF$$$FFF$$$$$$T$$$";
	static final String PAGE4 = "TFFFF$$$Loose boot$$$FFFF$$$Ducts fine$$$$$$T$$$";
	static final String PAGE5 = "$$$R-19$$$$$$$$$$$$$$$$$$FTFFFFFF$$$$$$T$$$";
	static final String PAGE6 = "Double$$$No$$$Good$$$Fair$$$Drafty back door$$$T$$$FF$$$$$$FTFF";

	/**
	 * Runs every task queued on the main looper, so clicks' handlers, selection callbacks and
	 * activity starts have finished before the caller asserts.
	 */
	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view the way a finger can: only when it is shown and enabled. */
	static void tap(Activity a, int id)
	{
		shadowOf((View) a.findViewById(id)).checkedPerformClick();
		// Idle after the click so any dialog it shows or activity it starts is in place for the
		// next step.
		idle();
	}

	static void type(Activity a, int id, String text)
	{
		EditText e = (EditText) a.findViewById(id);
		// Checked because setText succeeds even on a disabled field, where a user could not type.
		assertTrue(e.isEnabled());
		e.setText(text);
	}

	static void pick(Activity a, int id, int position)
	{
		((Spinner) a.findViewById(id)).setSelection(position);
		// Idle so any listener reacting to the new selection has run before the next field is
		// filled.
		idle();
	}

	/** Builds the activity that the page started last, as Android would; null when it started none. */
	static Activity opened(Activity page) throws Exception
	{
		// getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
		// the next start or null.
		Intent started = shadowOf(page).getNextStartedActivity();
		if (started == null)
			return null;
		// The target class is loaded from the intent's component name; asSubclass throws if it is
		// not an Activity.
		Class<? extends Activity> c = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives the new page through create, start and resume. It receives the started
		// intent so the page sees any extras the previous page put in it.
		Activity next = Robolectric.buildActivity(c, started).setup().get();
		idle();
		return next;
	}

	/**
	 * Returns null when the tap started nothing, which is how the validation test tells that a
	 * page refused to move on.
	 */
	static Activity next(Activity page, int nextId) throws Exception
	{
		tap(page, nextId);
		return opened(page);
	}

	static void back(Activity page)
	{
		// Only a key-down is dispatched; the assertion requires the page to finish on it alone.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(page.isFinishing());
	}

	/** Home screen, Btn1: page 1 of a new survey. */
	static Activity newSurvey() throws Exception
	{
		Activity page1 = next(MainActivityTest.launch(), R.id.Btn1);
		assertEquals(HomePerformanceActivity.class, page1.getClass());
		return page1;
	}

	/** Fills every required field of page 1 with valid input; the HPS date comes from its picker. */
	static void fillPage1(Activity a)
	{
		type(a, R.id.Customer_Name, "Jane Doe");
		type(a, R.id.Customer_Account_Number, "1000200030");
		tap(a, R.id.Customer_radio_Btn1);
		type(a, R.id.customer_street_address, "12 Oak Street");
		type(a, R.id.customer_city_Edt, "Lansing");
		pick(a, R.id.state_spinner1, 0);
		type(a, R.id.customer_zip_Edt, "48933");
		type(a, R.id.customer_tel_Edt, "5175550123");
		type(a, R.id.email_Edt, "jane@example.com");
		// PAGE1 carries the customer address twice, the second copy matching the first once this
		// box is ticked.
		tap(a, R.id.chk_sameAddress);
		type(a, R.id.customer_HPS_Analyst_Edt, "Sam Analyst");
		// Tapping the date field opens a DatePickerDialog instead of taking typed text; the latest
		// dialog is that picker.
		tap(a, R.id.customer_HPS_Date_Edt);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2024, 2, 5);
		// The date only reaches the field through the positive button, as when a user confirms the
		// picker.
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tap(a, R.id.Housetype_radio_Btn1);
		tap(a, R.id.Resitype_radio_Btn1);
		pick(a, R.id.House_Square_Footage_spinner, 2);
		pick(a, R.id.House_Built_spinner, 3);
		tap(a, R.id.radio_Btn1);
		type(a, R.id.Customer_Name_Occupants_no, "3");
		tap(a, R.id.Heating_Cooling1);
		tap(a, R.id.Heating_Cooling2);
	}

	static void fillPage2(Activity a)
	{
		type(a, R.id.contract_Company_Name, "Acme Energy");
		type(a, R.id.Contract_Business_License, "MI-1");
		type(a, R.id.contractr_address, "5 Main St");
		type(a, R.id.contractr_city_Edt, "Flint");
		type(a, R.id.contractr_zip_Edt, "48502");
		type(a, R.id.contractr_tel_Edt, "8105550199");
		type(a, R.id.contractr_email_Edt, "info@acme.example");
		type(a, R.id.contractr_onsite_Edt, "Tom Tech");
	}

	static void fillPage3(Activity a)
	{
		tap(a, R.id.Leakage_pathways_check3);
		type(a, R.id.Leakage_pathways_edt_note1, "Attic hatch gaps");
		tap(a, R.id.Air_Observed_radio_Btn1);
		tap(a, R.id.Weatherstrip_check1);
	}

	/**
	 * Walks a new survey from the home screen through pages 1 to 6 and taps page 6's Next. Returns
	 * page 6, whose started page 7 is still pending: opened(page6) builds it.
	 */
	static Activity fillPages1to6() throws Exception
	{
		Activity a = newSurvey();
		fillPage1(a);
		// Each next() reassigns a to the newly built page; earlier pages stay alive underneath, as
		// on a device.
		a = next(a, R.id.next_1_btn);
		fillPage2(a);
		a = next(a, R.id.next_2_btn);
		fillPage3(a);
		a = next(a, R.id.next_3_btn);
		tap(a, R.id.DuctLeakage_pathways_check1);
		type(a, R.id.Duct_edt_note1, "Loose boot");
		tap(a, R.id.Duct_radio_check2);
		type(a, R.id.Duct_edt_note2, "Ducts fine");
		a = next(a, R.id.next_4_btn);
		type(a, R.id.R_value_edt2, "R-19");
		tap(a, R.id.Recommend_radio_check1);
		tap(a, R.id.Add_Insulation_check2);
		a = next(a, R.id.next_5_btn);
		assertEquals(Home_Performance_Survey_fillable6.class, a.getClass());
		tap(a, R.id.Windowtype_radio_Btn2);
		tap(a, R.id.Storm_radio_Btn2);
		tap(a, R.id.Windowcond_radio_Btn1);
		tap(a, R.id.Doorcond_radio_Btn2);
		type(a, R.id.edittext_note_form6, "Drafty back door");
		tap(a, R.id.recommendations_RadioBtn1);
		tap(a, R.id.replace_door_back);
		// Page 6's Next is tapped without opened(), so the intent for the following page stays
		// queued for the caller.
		tap(a, R.id.next_6_btn);
		return a;
	}

	/** FORM_Tb rows as {customername, techname, formname, status, customerinfo}. */
	static List<String[]> rows()
	{
		List<String[]> rows = new ArrayList<String[]>();
		// Opens the app's own database file directly rather than going through the app's helper
		// classes.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("FORM_DBtable.db", 0, null);
		// Run before the query so FORM_Tb exists even when no page has written a row, as in the
		// test that expects zero rows.
		db.execSQL(DataHelper.CREATE_TABLE_EDITFORM);
		Cursor c = db.rawQuery("SELECT customername, techname, formname, status, customerinfo FROM FORM_Tb", null);
		while (c.moveToNext())
			rows.add(new String[] { c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4) });
		c.close();
		db.close();
		return rows;
	}

	static FormApp app()
	{
		return (FormApp) RuntimeEnvironment.getApplication();
	}

	@Test
	public void pageOneRefusesAMissingFieldAndABadEmail() throws Exception
	{
		Activity page1 = newSurvey();
		fillPage1(page1);
		// A blank analyst name is the one missing required field; every other field is still
		// valid.
		type(page1, R.id.customer_HPS_Analyst_Edt, "");
		// null means no page 2 was started: the page stays put and shows an alert instead.
		assertNull(next(page1, R.id.next_1_btn));
		assertEquals("Please fill all the required fields", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		type(page1, R.id.customer_HPS_Analyst_Edt, "Sam Analyst");
		// Without a dot after the domain the address is refused even though every required field
		// is filled.
		type(page1, R.id.email_Edt, "jane@example");
		assertNull(next(page1, R.id.next_1_btn));
		assertEquals("Please enter valid email address", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Neither refused Next may leave a row behind.
		assertEquals(0, rows().size());
	}

	@Test
	public void contractorPickerFillsTheContractorsFields() throws Exception
	{
		Activity page1 = newSurvey();
		fillPage1(page1);
		Activity page2 = next(page1, R.id.next_1_btn);
		Spinner picker = (Spinner) page2.findViewById(R.id.contrac_spinner);
		long now = SystemClock.uptimeMillis();
		// A touch-down goes to the contractor picker before its selection is changed, as a finger
		// would do on a device.
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Choosing state position 5 first shows that picking a contractor overwrites the state.
		pick(page2, R.id.state_spinner3, 5);
		pick(page2, R.id.contrac_spinner, 2);

		assertEquals("Northern Comfort HVAC", MainActivityTest.text(page2, R.id.contract_Company_Name));
		// every contractor is in Michigan: the state falls back to the list's first entry, MI
		assertEquals("MI", ((Spinner) page2.findViewById(R.id.state_spinner3)).getSelectedItem());
		// The six fields are joined with "|" so a single assertion shows every mismatch at once.
		assertEquals("MI-318822|45 River Road|Grand Rapids|49503|6165550188|service@northerncomfort.example",
				String.join("|", MainActivityTest.text(page2, R.id.Contract_Business_License),
						MainActivityTest.text(page2, R.id.contractr_address), MainActivityTest.text(page2, R.id.contractr_city_Edt),
						MainActivityTest.text(page2, R.id.contractr_zip_Edt), MainActivityTest.text(page2, R.id.contractr_tel_Edt),
						MainActivityTest.text(page2, R.id.contractr_email_Edt)));
	}

	@Test
	public void backFromAPageAndNextAgainKeepsWhatWasEntered() throws Exception
	{
		Activity page1 = newSurvey();
		fillPage1(page1);
		Activity page2 = next(page1, R.id.next_1_btn);
		fillPage2(page2);
		Activity page3 = next(page2, R.id.next_2_btn);
		fillPage3(page3);
		// page2 is still alive under page3, so Next can be tapped on it again after page3 closes.
		back(page3);

		page3 = next(page2, R.id.next_2_btn);
		assertEquals(Home_Performance_Survey_fillable3.class, page3.getClass());
		// The page 2 record keeps state "MI" although fillPage2 never picks a state: the spinner's
		// default selection is stored.
		assertEquals(PAGE2, app().getForm22_page_info());
		assertTrue(((CompoundButton) page3.findViewById(R.id.Leakage_pathways_check3)).isChecked());
		assertTrue(((CompoundButton) page3.findViewById(R.id.Weatherstrip_check1)).isChecked());
		assertEquals("Attic hatch gaps", MainActivityTest.text(page3, R.id.Leakage_pathways_edt_note1));
		assertEquals(Home_Performance_Survey_fillable4.class, next(page3, R.id.next_3_btn).getClass());
		// After page 3's second Next, customerinfo holds pages 1 to 3 joined with "##PAGE##", with
		// page 3 just as fillPage3 left it.
		assertEquals(PAGE1 + "##PAGE##" + PAGE2 + "##PAGE##" + PAGE3, rows().get(0)[4]);
	}
}
