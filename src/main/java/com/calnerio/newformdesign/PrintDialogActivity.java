/*
 * Sends an existing PDF file to the system print service without changing it. The adapter's layout
 * step reports one document whose page count is left unset. Its write step copies the file's bytes
 * to the descriptor the framework supplies, and the framework's finish callback closes the screen.
 */
package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints a saved form: started with the file Uri of its PDF as data and extra "title", it hands
 * the file to Android's print framework under that title and closes when the framework is done.
 */
public class PrintDialogActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.print_dialog);
		// Only the path part of the data Uri is used, so the data must name a file on local
		// storage.
		final String path = getIntent().getData().getPath();
		final String title = getIntent().getStringExtra("title");
		PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
		printManager.print(title, new PrintDocumentAdapter()
		{
			@Override
			public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
					CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras)
			{
				// Passing true marks the layout as changed, so the framework asks for the content
				// again after each layout.
				callback.onLayoutFinished(new PrintDocumentInfo.Builder(title)
						.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
			}

			@Override
			public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
					CancellationSignal cancellationSignal, WriteResultCallback callback)
			{
				try (InputStream in = new FileInputStream(path);
						OutputStream out = new FileOutputStream(destination.getFileDescriptor()))
				{
					byte[] buf = new byte[8192];
					// Copies in 8 KB chunks until read returns -1 at end of file.
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
					// Reports the whole file as written, whichever page ranges were requested.
					callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
				}
				catch (Exception e)
				{
					callback.onWriteFailed(e.toString());
				}
			}

			@Override
			public void onFinish()
			{
				finish();
			}
		}, null);
	}
}
