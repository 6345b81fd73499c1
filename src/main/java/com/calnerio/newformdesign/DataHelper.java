/*
 * Stores filled-in form records in one table of a private SQLite database: customer and tech
 * names, review date, a large customer-info text, form name, status, an app timestamp and four
 * file paths. Every method opens the database into the shared sqLiteDatabase field, runs one
 * statement and closes it again, so calls stay short and nothing stays open between them. Reads
 * either return values or fill FormApp's parallel lists and fields. Some lookups use the record
 * id; others use a cursor position in an unordered SELECT *, which lines up with the order
 * getAllRecData fills the app lists.
 */
package com.calnerio.newformdesign;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Hashtable;

public class DataHelper {

	private static final String database_name = "FORM_DBtable.db";
	private static final String table_name_Notification = "FORM_Tb";
	public static final String KEY_ID = "id";
	
	/**
	 * IF NOT EXISTS makes this a no-op on later runs, so a table that already exists keeps its old
	 * columns.
	 */
	public static final String CREATE_TABLE_EDITFORM = "CREATE TABLE IF NOT EXISTS "+table_name_Notification+
			"( id INTEGER PRIMARY KEY AUTOINCREMENT, customername VARCHAR(100),techname VARCHAR(100),reviewdate VARCHAR(20),"+
			" customerinfo VARCHAR(50000), formname VARCHAR(50), status VARCHAR(50), APP_DATE_TIME VARCHAR(50),"+
			"PATH_FOR_XML NTEXT,PATH_FOR_CONT_SIGN NTEXT,PATH_FOR_CUST_SIGN NTEXT,PATH_FOR_PDF NTEXT)";
	
	
	/**
	 * Reassigned by every openConnection and closed by closeConnection, so outside a method call
	 * it refers to a closed database.
	 */
	public SQLiteDatabase sqLiteDatabase;
	
	FormApp app;
	
	Context context;

	
	
	/**
	 * Runs the CREATE statement on each construction; app is set afterwards and is used only by
	 * the methods that fill FormApp state.
	 */
	public DataHelper(Context context) {
		super();
		this.context = context;
		openConnection();

		sqLiteDatabase.execSQL(CREATE_TABLE_EDITFORM);
		closeConnection();
		
		app = (FormApp) context.getApplicationContext();
	}
	

	////////////////DATABASE***//////////////////////
	public void openConnection() {
		sqLiteDatabase = context.openOrCreateDatabase(database_name,
				Context.MODE_PRIVATE, null);
	}

	public void closeConnection() {
		sqLiteDatabase.close();
	}
	
	
/**
 * Each value has its single quotes doubled before being spliced into a quoted SQL literal, for
 * example O'Neil becomes O''Neil. A null argument throws in replaceSpecial before the database is
 * opened. The four path columns stay NULL until the PATH methods set them.
 */
public void insert_CustomerInfo(String cus_name,String tech_name,String date_re,String cus_info,String formname,String Status,String date_time) {
		
		String s = replaceSpecial(cus_name);
		String s1 = replaceSpecial(tech_name);
		String s2 = replaceSpecial(date_re);
		String s3 = replaceSpecial(cus_info);
		String s4 = replaceSpecial(formname);
		String s5 = replaceSpecial(Status);
		String s6 = replaceSpecial(date_time);
		
		openConnection();
		sqLiteDatabase
				.execSQL("INSERT INTO "
						+ table_name_Notification
						+ " (customername,techname,reviewdate,customerinfo,formname,status,APP_DATE_TIME) VALUES('"
						+ s + "','" + s1 + "','" + s2 + "','" + s3 + "','"
						+ s4 + "','" + s5 + "','" + s6 + "')");
		closeConnection();
	}
	
public void getAllRecData() {
		
		openConnection();
		Cursor c = null;
		try {
			c = sqLiteDatabase.rawQuery("SELECT * FROM "
					+ table_name_Notification, null);
			// Only customer_list is checked, but all seven lists are cleared together; new rows
			// are then appended in cursor order, so index i in every list refers to the same
			// record.
			if (!app.getCustomer_list().isEmpty()) {
				app.customer_list.clear();
				app.date_list.clear();
				app.tech_list.clear();
				app.info_list.clear();
				app.getFORMNAME().clear();
				app.status_list.clear();
				app.ID_Field.clear();
			}
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String id = c.getString(c
								.getColumnIndex(KEY_ID));
						String customer_name = c.getString(c
								.getColumnIndex("customername"));
						String tech_nem = c.getString(c
								.getColumnIndex("techname"));
						String date = c.getString(c
								.getColumnIndex("reviewdate"));
						String info = c.getString(c
								.getColumnIndex("customerinfo"));
						String formname = c.getString(c
								.getColumnIndex("formname"));
						String status = c.getString(c
								.getColumnIndex("status"));

						app.setCustomer_list(customer_name);
						app.setTech_list(tech_nem);
						app.setDate_list(date);
						app.setInfo_list(info);
						app.setFORMNAME(formname);
						app.setStatus_list(status);
						app.setID_Field(id);

					} while (c.moveToNext());
				}
			}

		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
			closeConnection();
		}
	}

/**
 * pos is a 0-based position in the same unordered SELECT * that getAllRecData walks, so it matches
 * a list index from that method. An out-of-range pos leaves the app fields unchanged.
 */
public void getSelectedRecData(int pos) {
	
	
	openConnection();
	Cursor c = null;
	try {
		c = sqLiteDatabase.rawQuery("SELECT * FROM "
				+ table_name_Notification, null);
		if (c != null) {
			if (c.moveToPosition(pos)) {

						String date = c.getString(c
								.getColumnIndex("reviewdate"));
				
						String info1 = c.getString(c
								.getColumnIndex("customerinfo"));

				app.Total_Info_page_Date=date;
				app.setTotal_Info_page_DB(info1);
			} 
		}

	} catch (Exception e) {

	} finally {
		if (c != null) {
			c.close();
		}
		closeConnection();
	}
}
	
	
/**
 * Despite the int-like name, pos is the id value and is bound as a query argument; this also sets
 * the customer name, which the position-based version does not.
 */
public void getSelectedRecData_DUPLICATE(String pos) {
	
	
	openConnection();
	Cursor c = null;
	try {
		c = sqLiteDatabase.rawQuery("SELECT * FROM "
				+ table_name_Notification + " WHERE id=?", new String[] { pos });
		if (c != null) {
			if (c.moveToNext()) {
				
						String cusname = c.getString(c
								.getColumnIndex("customername"));
				
						app.Total_Info_page_Cusname=cusname;
				
						String date = c.getString(c
								.getColumnIndex("reviewdate"));
				
						String info1 = c.getString(c
								.getColumnIndex("customerinfo"));
				
				
				
				app.Total_Info_page_Date=date;
				
				app.setTotal_Info_page_DB(info1);
			} 
		}

	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		if (c != null) {
			c.close();
		}
		closeConnection();
	}
}
	
	
	
	
	/**
	 * Rebuilds app.hash_id_name from all rows, mapping customer name to id. With duplicate names
	 * the last row in cursor order wins. An unknown name returns null from the map, not the empty
	 * string. The + "" turns a NULL column into the text "null".
	 */
	public String getID_OfName(String name) {
		String info_str = "";
		openConnection();
		Cursor c = null;
		try {
			app.hash_id_name = new Hashtable<String, String>();
			c = sqLiteDatabase.rawQuery("SELECT * FROM "
					+ table_name_Notification, null);
			if (c.moveToFirst()) {
				do {
					String id = c.getString(c.getColumnIndex(KEY_ID))
							+ "";
					String customer_name = c.getString(c
							.getColumnIndex("customername")) + "";

					app.hash_id_name.put(customer_name, id);
				} while (c.moveToNext());
			}

			info_str = app.hash_id_name.get(name);

		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
			closeConnection();
		}
		return info_str;
	}
	
	
	/**
	 * Returns the customerinfo at cursor position pos, or "" when pos is out of range or the query
	 * fails.
	 */
	public String getDEMO_INFO_Data(int pos) {
		String info = "";
		openConnection();
		Cursor c = null;
		try {
			c = sqLiteDatabase.rawQuery("SELECT * FROM "
					+ table_name_Notification, null);
			if (c != null) {

				if (c.moveToPosition(pos)) {
					info = c.getString(c
							.getColumnIndex("customerinfo"));
				} 
				
				
			}
		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
			closeConnection();
		}
		return info;
	}

	/**
	 * Gives the last row's position, which is the row count minus one; for example, 5 rows give 4.
	 * An empty table also gives 0, the same as a table with one row.
	 */
	public int getCurrentIndex() {
		int cd = 0;
		openConnection();
		Cursor c = null;
		try {
			c = sqLiteDatabase.rawQuery("SELECT * FROM "
					+ table_name_Notification, null);
			if (c != null) {

				if (c.moveToLast()) {
					cd = c.getPosition();
				} 
				
			}
		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
			closeConnection();
		}
		return cd;

	}
	
	
	/**
	 * The text values are escaped and spliced into the SQL, while id is bound as an argument.
	 * formname, APP_DATE_TIME and the path columns are left as they are.
	 */
	public void modifyCustomerData(String id, String cusrname, String tech_name,
			String date, String info, String status) {
		
		
		String s5 = replaceSpecial(cusrname);
		String s6 = replaceSpecial(tech_name);
		String s7 = replaceSpecial(date);
		String s8 = replaceSpecial(info);
		String s9 = replaceSpecial(status);
		
		
		openConnection();
		sqLiteDatabase.execSQL("UPDATE " + table_name_Notification
				+ " SET customername='" + s5 + "', techname='"
				+ s6 + "', reviewdate='" + s7 + "', customerinfo='"
				+ s8 + "', status='" + s9 + "' WHERE id=?",
				new Object[] { id });
		closeConnection();
	
	}
	
	
	
	/**
	 * Same update as modifyCustomerData, but the status column is left unchanged.
	 */
	public void update_Data_without_Status(String id, String cusrname, String tech_name,
			String date, String info) {
		
		System.out.println(" Inside update_Data_without_Status===="+cusrname);
		
		String s5 = replaceSpecial(cusrname);
		String s6 = replaceSpecial(tech_name);
		String s7 = replaceSpecial(date);
		String s8 = replaceSpecial(info);

		
		
		openConnection();
		sqLiteDatabase.execSQL("UPDATE " + table_name_Notification
				+ " SET customername='" + s5 + "', techname='"
				+ s6 + "', reviewdate='" + s7 + "', customerinfo='"
				+ s8 + "' WHERE id=?", new Object[] { id });
		closeConnection();
	
	}
	
	
	public void modifyCustomerData_PATH(String id, String cusrname, int identification) {
		openConnection();
		String s = replaceSpecial(cusrname);
		System.out.println("customer path======================="+s);
		// 0 sets PATH_FOR_XML, 1 sets PATH_FOR_CONT_SIGN and 2 sets PATH_FOR_CUST_SIGN; any other
		// value only opens and closes the database.
		switch (identification) {
		case 0:
			sqLiteDatabase.execSQL("UPDATE " + table_name_Notification
					+ " SET PATH_FOR_XML='" + s + "' WHERE id=?",
					new Object[] { id });	
			break;
		case 1:
			sqLiteDatabase.execSQL("UPDATE " + table_name_Notification
					+ " SET PATH_FOR_CONT_SIGN='" + s + "' WHERE id=?",
					new Object[] { id });	
			break;
		case 2:
			sqLiteDatabase.execSQL("UPDATE " + table_name_Notification
					+ " SET PATH_FOR_CUST_SIGN='" + s + "' WHERE id=?",
					new Object[] { id });
			break;

		default:
			break;
		}
		
		closeConnection();
	}
	
	
/**
 * Both values are bound as arguments, so this path is not passed through replaceSpecial.
 */
public void modifyCustomerData_PATH_FOR_PDF(String id, String pdf_path) {
		
		openConnection();
		sqLiteDatabase.execSQL("UPDATE " + table_name_Notification
				+ " SET PATH_FOR_PDF=? WHERE id=?",
				new Object[] { pdf_path, id });
		closeConnection();
	}
	
	
	
	
	
	/**
	 * rowIndex is matched against the id column, not a cursor or list position.
	 */
	public void removeDBEntry(int rowIndex) {

		openConnection();
		sqLiteDatabase.delete(table_name_Notification, KEY_ID + "="
				+ rowIndex, null);
		closeConnection();
	}
	
	
	
	
	
	/**
	 * Ids in cursor order, which is the same order as the lists filled by getAllRecData.
	 */
	public ArrayList<String> getAll_ID()
	{
		openConnection();
		Cursor c = null;
		ArrayList<String> mID = new ArrayList<String>();
		try
		{
			c = sqLiteDatabase.rawQuery("SELECT * FROM " + table_name_Notification,null);
			if (c != null)
			{
				if (c.moveToFirst()) 
				{
					do 
					{
						String id= c.getString(c.getColumnIndex(KEY_ID));
						mID.add(id);
					} while (c.moveToNext());
				} 
			}
		}
		catch(Exception e){}
		
		finally
		{
			if (c != null) 
			{
				c.close();
			}
			closeConnection();
		}
		
		 return mID;	
		
	}
	
	
	public ArrayList<String> getAll_FormName()
	{
		openConnection();
		Cursor c = null;
		ArrayList<String> mform = new ArrayList<String>();
		try
		{
			c = sqLiteDatabase.rawQuery("SELECT * FROM " + table_name_Notification,null);
			if (c != null)
			{
				if (c.moveToFirst()) 
				{
					do 
					{
						String formname= c.getString(c.getColumnIndex("formname"));
						mform.add(formname);
					} while (c.moveToNext());
				} 
			}
		}
		catch(Exception e){}
		
		finally
		{
			if (c != null) 
			{
				c.close();
			}
			closeConnection();
		}
		
		 return mform;	
		
	}
	
	
	/**
	 * Reads APP_DATE_TIME, not the reviewdate that getAllRecData puts in date_list.
	 */
	public ArrayList<String> getAll_Date()
	{
		openConnection();
		Cursor c = null;
		ArrayList<String> mDate = new ArrayList<String>();
		try
		{
			c = sqLiteDatabase.rawQuery("SELECT * FROM " + table_name_Notification,null);
			if (c != null)
			{
				if (c.moveToFirst()) 
				{
					do 
					{
						String date_str= c.getString(c.getColumnIndex("APP_DATE_TIME"));
						mDate.add(date_str);
					} while (c.moveToNext());
				} 
			}
		}
		catch(Exception e){}
		
		finally
		{
			if (c != null) 
			{
				c.close();
			}
			closeConnection();
		}
		 return mDate;	
		
	}
	
	
/**
 * Loads only rows whose status is exactly 'Sync Pending' into the same app lists as getAllRecData,
 * plus the four path lists. date_list receives APP_DATE_TIME here rather than reviewdate.
 */
public void getPATHSFROMDB() {
		
		
		openConnection();
		Cursor c = null;
		try {
			c = sqLiteDatabase.rawQuery("SELECT * FROM "
					+ table_name_Notification+" where status='Sync Pending'", null);
			// The path lists are cleared only in this branch, so when customer_list is already
			// empty they keep their old entries and the new paths are appended after them.
			if (!app.getCustomer_list().isEmpty()) {
				app.customer_list.clear();
				app.date_list.clear();
				app.tech_list.clear();
				app.info_list.clear();
				app.getFORMNAME().clear();
				app.status_list.clear();
				app.ID_Field.clear();
				
				app.xml_path.clear();
				app.cont_path.clear();
				app.cust_path.clear();
				app.pdf_path.clear();
			}
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String id = c.getString(c
								.getColumnIndex(KEY_ID));
						String customer_name = c.getString(c
								.getColumnIndex("customername"));
						String tech_nem = c.getString(c
								.getColumnIndex("techname"));
						String date = c.getString(c
								.getColumnIndex("APP_DATE_TIME"));
						
						String info = c.getString(c
								.getColumnIndex("customerinfo"));
						
						
						String formname = c.getString(c
								.getColumnIndex("formname"));
						
						String status = c.getString(c
								.getColumnIndex("status"));
						
						
						
						////////PATHS///////
						
						String xml_path_str = c.getString(c
								.getColumnIndex("PATH_FOR_XML"));
						String cont_path_str = c.getString(c
								.getColumnIndex("PATH_FOR_CONT_SIGN"));
						String cust_path_str = c.getString(c
								.getColumnIndex("PATH_FOR_CUST_SIGN"));
						String pdf_path_str = c.getString(c
								.getColumnIndex("PATH_FOR_PDF"));

						app.setCustomer_list(customer_name);
						app.setTech_list(tech_nem);
						app.setDate_list(date);
						app.setInfo_list(info);
						app.setFORMNAME(formname);
						app.setStatus_list(status);
						app.setID_Field(id);
						
						app.setXml_path(xml_path_str);
						app.setCont_path(cont_path_str);
						app.setCust_path(cust_path_str);
						app.setPDF_path(pdf_path_str);

						System.out.println("XML:::::::"+xml_path_str);
						System.out.println("XML:::::::"+cont_path_str);
						System.out.println("XML:::::::"+cust_path_str);
						
					} while (c.moveToNext());
				}
			}

		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
			closeConnection();
		}
	}
	
	
	/**
	 * The list is ordered XML, CONT_SIGN, CUST_SIGN, PDF. It is empty if no row has this id, and
	 * entries are null for columns never set.
	 */
	public ArrayList<String> pathInfo(String id)
	{
		openConnection();
		
		ArrayList<String> paths = new ArrayList<String>();
		Cursor c = null;
		try {
			c = sqLiteDatabase.rawQuery("SELECT * FROM " + table_name_Notification+ " where id=?", new String[] { id });
			if (c != null) {
				if (c.moveToNext()) {
						String xml_str = c.getString(c.getColumnIndex("PATH_FOR_XML"));
						paths.add(xml_str);
						String img1_str = c.getString(c.getColumnIndex("PATH_FOR_CONT_SIGN"));
						paths.add(img1_str);
						String img2_str = c.getString(c.getColumnIndex("PATH_FOR_CUST_SIGN"));
						paths.add(img2_str);
						String pdf3_str = c.getString(c.getColumnIndex("PATH_FOR_PDF"));
						paths.add(pdf3_str);
					} 
				}
		}
		catch(Exception e){e.printStackTrace();}
		finally
		{
			if (c != null) 
			{
				c.close();
			}
			closeConnection();
		}
		return paths;
	}
	
	
	
	public int getIdentity()
	{
		int id=0;
		try
		{
		openConnection();
		// The aggregate always returns one row, so the loop runs once; an empty table yields NULL,
		// which getInt reads as 0. Any failure also returns 0.
		String query = "SELECT MAX(id) AS id FROM "+table_name_Notification;
		Cursor cursor = sqLiteDatabase.rawQuery(query, null);
		if (cursor.moveToFirst()) 
		{
			do 
			{
				id=cursor.getInt(0);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		closeConnection();
		}
		catch(Exception e){}
		
		return id;
	}
	
	
	/**
	 * Doubles each single quote so the value can sit inside a '...' SQL literal; for example,
	 * "it's" becomes "it''s".
	 */
	public String replaceSpecial(String str) {
		String anyText;
		anyText = str.replaceAll("\'", "\'\'");
		return anyText;
	}


	public void modifyStatusOnly(String id, String status) {
		String s9 = replaceSpecial(status);
		openConnection();
		sqLiteDatabase.execSQL("UPDATE " + table_name_Notification +
				" SET status='" + s9 + "' WHERE id=?", new Object[] { id });
		closeConnection();
		
		
	}
	
/**
 * Returns "" when no row has this id, but null when the row exists and PATH_FOR_PDF was never set.
 */
public String pdfPathInfo_VCR(String id) {

		openConnection();
		String path_pdf_str="";
		Cursor c = null;
		try {
			c = sqLiteDatabase.rawQuery("SELECT * FROM "
					+ table_name_Notification + " where id=?", new String[] { id });
			if (c != null) {
					if (c.moveToNext()) {
						path_pdf_str = c.getString(c
								.getColumnIndex("PATH_FOR_PDF"));
					} 
				}
		} catch (Exception e) {
e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			closeConnection();
		}
		return path_pdf_str;
	}


/**
 * Returns "" when no row has this id, and otherwise the stored formname, which may be null.
 */
public String formNameInfo_VCR(String id) {
	
	openConnection();
	String formname="";
	Cursor c = null;
	try {
		c = sqLiteDatabase.rawQuery("SELECT * FROM "
				+ table_name_Notification + " where id=?", new String[] { id });
		if (c != null) {
				if (c.moveToNext()) {
					formname = c.getString(c
							.getColumnIndex("formname"));
				} 
			}
	} catch (Exception e) {
e.printStackTrace();
	} finally {
		if (c != null) {
			c.close();
		}
		closeConnection();
	}
	return formname;
}
	
	
	
}
