/*
 * Edits the server settings kept in "Server_Config" and prefills the fields from them on open.
 * Save writes the values and hands the URL and hours to the application object before starting
 * SyncService. CheckServer then probes the URL off the main thread and records the outcome, which
 * SyncService checks before uploading.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Server settings, opened from the home screen's Btn6. Save keeps the URL, the description and
 * the sync frequency (hours) in "Server_Config", sets app.SERVER_URL, starts SyncService for a
 * frequency, and tries the server with a GET: SERVER_CHK/ServerStatus is "Y" when it answers
 * 200, else "N".
 */
public class Server_Settings extends Activity implements View.OnClickListener
{
	FormApp app;
	EditText url_edt, description_edt, frequency_edt;
	Button save_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_settings);
		app = (FormApp)getApplicationContext();

		url_edt = (EditText)findViewById(R.id.server_url_editfield);
		description_edt = (EditText)findViewById(R.id.description_editfield);
		frequency_edt = (EditText)findViewById(R.id.sync_frequency_editfield);
		save_btn = (Button)findViewById(R.id.server_settings_btn);
		save_btn.setOnClickListener(this);

		// On first open these keys are absent, so the fields come up empty.
		SharedPreferences settings = getSharedPreferences("Server_Config", MODE_PRIVATE);
		url_edt.setText(settings.getString("URL", ""));
		description_edt.setText(settings.getString("Description", ""));
		frequency_edt.setText(settings.getString("SyncFrequency", ""));
	}

	@Override
	public void onClick(View v)
	{
		String url = url_edt.getText().toString().trim();
		// An empty URL stops the save here, before anything is stored.
		if (url.equals(""))
		{
			showAlert("Please enter the server URL.");
			return;
		}
		String frequency = frequency_edt.getText().toString().trim();

		SharedPreferences.Editor editor = getSharedPreferences("Server_Config", MODE_PRIVATE).edit();
		editor.putString("URL", url);
		// The description is saved untrimmed, unlike the URL and the frequency.
		editor.putString("Description", description_edt.getText().toString());
		editor.putString("SyncFrequency", frequency);
		// commit writes synchronously, so the values are stored before the service starts.
		editor.commit();
		app.SERVER_URL = url;

		// As in CustomerRecActivity.setSyncPending: an empty or too large value makes parseInt
		// throw, and the service is not started.
		try
		{
			// Sync_TIME must be set before startService because onStartCommand reads it. "6"
			// schedules a run every 6 hours, while "0" makes the service stop itself.
			app.Sync_TIME = Integer.parseInt(frequency);
			startService(new Intent(Server_Settings.this, SyncService.class));
		}
		catch (Exception e)
		{
		}

		// The check runs whether or not the frequency was valid.
		new CheckServer().execute(url);
	}

	private class CheckServer extends AsyncTask<String, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(String... params)
		{
			try
			{
				// Only status 200 counts. Any other status, a malformed URL or a network error
				// gives false.
				return new DefaultHttpClient().execute(new HttpGet(params[0]))
						.getStatusLine().getStatusCode() == 200;
			}
			catch (Exception e)
			{
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean connected)
		{
			// The result is stored even if the screen has closed, so SyncService's next run sees
			// it.
			SharedPreferences.Editor editor = getSharedPreferences("SERVER_CHK", MODE_PRIVATE).edit();
			editor.putString("ServerStatus", connected ? "Y" : "N");
			editor.commit();
			// Skips the dialog once the activity is finishing, since it could no longer be shown.
			if (!isFinishing())
				showAlert(connected ? "Connected to the server." : "The server could not be reached.");
		}
	}

	private void showAlert(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
