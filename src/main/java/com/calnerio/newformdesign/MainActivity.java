/*
 * Serves as the home screen: it starts each form flow and shows network and server status. Each
 * form button resets the shared FormApp fields before launching its first screen, so a new form
 * starts blank. onCreate picks a location provider and registers for updates, and onPause and the
 * Back key unregister. onResume re-registers, stores the connection type and Wi-Fi MAC string in
 * FormApp, and sets the two status labels from the "SERVER_CHK" preferences. It then copies any
 * saved server URL from the "Server_Config" preferences into FormApp.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener, LocationListener
{
	Button btn_homepref, btn_customerEE, btn_customerRec, btn_customerRebate, btn_server_setting;
	FormApp app;
	TextView net_txt, servr_txt;
	/**
	 * provider stays empty when neither the network nor the GPS provider is enabled, and then no
	 * location updates are requested.
	 */
	String server_status = "", provider = "";
	public int myOrient;
	LocationManager locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		app = (FormApp)getApplicationContext();
		
		btn_homepref = (Button)findViewById(R.id.Btn1);	
		btn_homepref.setOnClickListener(this);
		
		btn_customerRec = (Button)findViewById(R.id.Btn5);
		btn_customerRec.setOnClickListener(this);
		
		btn_customerEE = (Button)findViewById(R.id.Btn2);
		btn_customerEE.setOnClickListener(this);
		
		btn_server_setting = (Button)findViewById(R.id.Btn6);
		btn_server_setting.setOnClickListener(this);
		
		net_txt = (TextView)findViewById(R.id.netwrk_txt);
		servr_txt = (TextView)findViewById(R.id.server_txt);
		
		btn_customerRebate = (Button)findViewById(R.id.Btn3);
		btn_customerRebate.setOnClickListener(this);		
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	    // The network provider is preferred; GPS is used only when the network provider is off.
	    boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	     // getting network status
	      if (networkEnabled) 
	    	  provider = LocationManager.NETWORK_PROVIDER;
	      else if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))//update the location by gps
	    	  provider = LocationManager.GPS_PROVIDER;
	  
	      if (!provider.equals(""))
	    	  locationManager.requestLocationUpdates(provider, 0, 0, this);
         
	}

	@Override
	protected void onResume() 
	{
		// Cleared every time the home screen comes back to the foreground.
		app.check_rec = false;
		
		if (!provider.equals(""))
			locationManager.requestLocationUpdates(provider, 1, 0, this);
		
		String connection = typeofConnection();
		
		app.setNetwrk_status(connection);
		
		WifiManager wifiMan = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInf = wifiMan.getConnectionInfo();
		// Appending "" turns a null result into the text "null", so setMAC_ID always receives a
		// non-null string.
		String device_id = wifiInf.getMacAddress()+"";
		app.setMAC_ID(device_id);
		SharedPreferences settings = getSharedPreferences("SERVER_CHK", MODE_PRIVATE);
		
		// A missing key reads as "N", so on first run the server label shows "Not connected".
		server_status = settings.getString("ServerStatus", "N");
		
		if(server_status.equalsIgnoreCase("N"))
		{
			net_txt.setText(" "+app.getNetwrk_status());
		    servr_txt.setText(" Not connected");
		}
		else if(server_status.equalsIgnoreCase("Y"))
		{
			net_txt.setText(" "+app.getNetwrk_status());
			if(app.getNetwrk_status().equalsIgnoreCase("Not connected"))
				servr_txt.setText(" Not connected");
			else
			    servr_txt.setText(" Connected");
		}
		SharedPreferences newSettings = getSharedPreferences("SERVER_CHK", MODE_PRIVATE);
    	SharedPreferences.Editor prefEditor_new = newSettings.edit();
		// Writing the value back stores the "N" default the first time, so the key exists for
		// later reads.
		prefEditor_new.putString("ServerStatus", server_status);
		
		prefEditor_new.commit();
		// Runs after the status update so that a non-empty saved URL replaces app.SERVER_URL each
		// time the screen resumes.
		getpersistURLInfo();
		super.onResume();
	}
	
	@Override
	protected void onPause() 
	{
		// Paired with the registration in onResume, so location updates run only while this screen
		// is in the foreground.
		locationManager.removeUpdates(this);
		super.onPause();
	}
	
	private void getpersistURLInfo()
	{
		SharedPreferences settings = getSharedPreferences("Server_Config", MODE_PRIVATE);
		String URL = settings.getString("URL", "");
		if(!URL.equalsIgnoreCase(""))
			app.SERVER_URL = URL;	
							
	}
	public boolean isNetworkAvailable() 
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// Only the Wi-Fi network is checked, so a mobile-only connection gives false.
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null && networkInfo.isConnected()) 
			return true;
		return false;
	}
	
	/**
	 * Mobile data wins over Wi-Fi: with both connected or connecting the result is "3G" or "4G",
	 * not "WiFi". Example: mobile connected and the telephony type is LTE gives "4G".
	 */
	public String typeofConnection()
	{
		Boolean is3g = false;
	    Boolean isWifi = false;

	    ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

	    if (manager !=null)
	    {
	    	NetworkInfo mobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    	if (mobileNetworkInfo !=null)
	    		is3g = mobileNetworkInfo.isConnectedOrConnecting();
    	
		    NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    if (wifiNetworkInfo !=null)
		        isWifi = wifiNetworkInfo.isConnectedOrConnecting();
	    }
	    
	    String status="Not connected";
	    
	    try
	    {
	    	TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	    	// When there is no active network, getActiveNetworkInfo returns null. The resulting
	    	// exception is caught below and status stays "Not connected".
	    	String networkTypeName = manager.getActiveNetworkInfo().getTypeName();
	    	if(is3g)
	    	{
		    	if (networkTypeName.equalsIgnoreCase("WiMax") || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE )
		    		status="4G";//3.9G - 4G Network
		    	else
		            status="3G";
	    	}
	    	else if(isWifi)
	            status="WiFi";
	    	else
	            status="Not connected";
	    }
	    	catch(Exception e){}
	    
	    return status;
	}

	@Override
	public void onClick(View v) {
		
	    switch (v.getId()) 
	    {
			// Starts a home performance form: it clears the homeowner, contractor, signature and
			// every saved Last_form value, and marks the record as a new insert.
			case R.id.Btn1:					app.setHomeowner(null);
											app.setContractor(null);
											app.from_Screen="MainActivity";
											app.sign="";
											app.FORM_TYPE="HPS";
											//Home Perfomance initialization 
											app.Last_form1="";
											app.Last_form2="";
											app.Last_form3="";
											app.Last_form4="";
											app.Last_form5="";
											app.Last_form6="";
											app.Last_form7="";
											app.Last_form7b="";
											app.Last_form8="";
											app.Last_form9="";
											app.Last_form10="";
											app.isInsert="TRUE";
											Intent mainIntent = new Intent(MainActivity.this, HomePerformanceActivity.class);
											startActivity(mainIntent);
											break;
											
		    // Clears the same shared fields but leaves FORM_TYPE, from_Screen and isInsert as last
		    // set before opening the customer record list.
		    case R.id.Btn5:					app.setHomeowner(null);
											app.setContractor(null);
											app.sign="";
											//Home Perfomance initialization 
											app.Last_form1="";
											app.Last_form2="";
											app.Last_form3="";
											app.Last_form4="";
											app.Last_form5="";
											app.Last_form6="";
											app.Last_form7="";
											app.Last_form7b="";
											app.Last_form8="";
											app.Last_form9="";
											app.Last_form10="";
											Intent mainIntent1 = new Intent(MainActivity.this, CustomerRecActivity.class);
											startActivity(mainIntent1);
											break;
			
	        // The EE kit form clears only its own three saved Last_formEE values.
	        case R.id.Btn2:					app.setHomeowner(null);
											app.setContractor(null);
											app.sign="";
											app.FORM_TYPE="EEKIT";
											app.Last_formEE1="";
											app.Last_formEE2="";
											app.Last_formEE3="";
											app.from_Screen="MainActivity";
											app.isInsert="TRUE";
											Intent i = new Intent(MainActivity.this, EE_Survay_fillable1.class);
											startActivity(i);
											break;
											
	        case R.id.Btn6:					Intent mainIntent2 = new Intent(MainActivity.this, Server_Settings.class);
	                                                       startActivity(mainIntent2);
											break;
											
	        // The rebate form also clears fullname and its three RbtLast_form values before its
	        // first screen.
	        case R.id.Btn3:					app.setHomeowner(null);
											app.setContractor(null);
											app.sign="";
											app.FORM_TYPE="CR";
											app.RbtLast_form1="";
											app.RbtLast_form2="";
											app.RbtLast_form3="";
											app.fullname="";
											app.from_Screen="MainActivity";
											app.isInsert="TRUE";
											Intent mainIntent3 = new Intent(MainActivity.this, Rebate_Survay_fillable1.class);
											startActivity(mainIntent3);
											break;
			
		
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
        {
        	// Back unregisters location updates before finishing, since finishing alone does not
        	// remove the listener here.
        	locationManager.removeUpdates(this);
        	finish();
        	return true;
        }
        // Other keys return false without calling the superclass, so this activity does not handle
        // them.
        return false;
	}

	@Override
	public void onLocationChanged(Location location) 
	{
		
	}

	@Override
	public void onProviderDisabled(String provider) 
	{
		
	}

	@Override
	public void onProviderEnabled(String provider) 
	{
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) 
	{
		
	}

}
