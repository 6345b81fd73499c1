package com.calnerio.newformdesign;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import net.iharder.Base64;

/**
 * Scheduled sync, started after app.Sync_TIME (hours) is set. Every Sync_TIME hours, while
 * SERVER_CHK/ServerStatus is "Y", it uploads the "Sync Pending" records to app.SERVER_URL as the
 * records screen's sync does (XML, Customer.jpg, Contractor.jpg and PDF, success when all four
 * answer 200), removes the uploaded rows and their files, and sets the others back to "Sync
 * Pending". It shows nothing.
 */
public class SyncService extends Service
{
	static final String[] IMAGE_NAMES = { "record.xml", "Customer.jpg", "Contractor.jpg", ".pdf" };
	FormApp app;
	Handler handler = new Handler(Looper.getMainLooper());

	Runnable syncRun = new Runnable()
	{
		public void run()
		{
			if (getSharedPreferences("SERVER_CHK", MODE_PRIVATE).getString("ServerStatus", "N").equalsIgnoreCase("Y"))
			{
				// getPATHSFROMDB fills the FormApp lists with the "Sync Pending" rows; each row is
				// copied as id, formname, APP_DATE_TIME, then the XML, customer, contractor and
				// PDF paths.
				new DataHelper(SyncService.this).getPATHSFROMDB();
				ArrayList<String[]> rows = new ArrayList<String[]>();
				for (int i = 0; i < app.getID_Field().size(); i++)
					rows.add(new String[] { app.getID_Field().get(i), app.getFORMNAME().get(i),
							app.getDate_list().get(i), app.getXml_path().get(i), app.getCust_path().get(i),
							app.getCont_path().get(i), app.getPDF_path().get(i) });
				new UploadData().execute(rows);
			}
			handler.postDelayed(this, app.Sync_TIME * 3600000L);
		}
	};

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		app = (FormApp)getApplicationContext();
		handler.removeCallbacks(syncRun);
		if (app.Sync_TIME > 0)
			handler.postDelayed(syncRun, app.Sync_TIME * 3600000L);
		else
			stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy()
	{
		handler.removeCallbacks(syncRun);
		super.onDestroy();
	}

	private class UploadData extends AsyncTask<ArrayList<String[]>, Void, Void>
	{
		@Override
		protected Void doInBackground(ArrayList<String[]>... params)
		{
			String url = app.SERVER_URL;
			DataHelper db = new DataHelper(SyncService.this);
			for (String[] row : params[0])
			{
				String form_name = row[1].contains("CR") ? "CR" : row[1].contains("EE") ? "EEKIT"
						: row[1].contains("HPS") ? "HPS" : row[1];
				int status_sum = 0;
				for (int j = 0; j < 4; j++)
				{
					try
					{
						File file = new File(row[3 + j]);
						if (!file.exists())
							continue;
						byte[] data;
						// The XML goes without its line breaks and with the date's colons removed;
						// the signatures are re-encoded as JPEG at quality 90.
						String date = j == 0 ? row[2].replace(":", "") : row[2];
						if (j == 0)
							data = new String(readFile(file)).replace("\r", "").replace("\n", "").getBytes();
						else if (j == 3)
							data = readFile(file);
						else
						{
							Bitmap bitmap = BitmapFactory.decodeFile(row[3 + j]);
							if (bitmap == null)
								continue;
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
							data = stream.toByteArray();
						}
						ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
						nameValuePairs.add(new BasicNameValuePair("image", Base64.encodeBytes(data)));
						HttpPost httppost = new HttpPost(url);
						httppost.setHeader("ImageName", IMAGE_NAMES[j]);
						httppost.setHeader("platform", "android");
						httppost.setHeader("macid", app.getMAC_ID());
						httppost.setHeader("recid", row[0]);
						httppost.setHeader("formname", form_name);
						httppost.setHeader("APPDATE", date);
						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
						if (new DefaultHttpClient().execute(httppost).getStatusLine().getStatusCode() == 200)
							status_sum += 200;
					}
					catch (Exception e)
					{
					}
				}
				if (status_sum == 800)
				{
					db.removeDBEntry(Integer.parseInt(row[0]));
					for (int j = 3; j < 7; j++)
						new File(row[j]).delete();
				}
				else
					db.modifyStatusOnly(row[0], "Sync Pending");
			}
			return null;
		}
	}

	private static byte[] readFile(File file) throws IOException
	{
		FileInputStream fis = new FileInputStream(file);
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[10240];
			for (int len = fis.read(buffer); len > 0; len = fis.read(buffer))
				out.write(buffer, 0, len);
			return out.toByteArray();
		}
		finally
		{
			fis.close();
		}
	}
}
