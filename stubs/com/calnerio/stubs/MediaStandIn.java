package com.calnerio.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Stand-in for the device's media provider: an insert keeps the Images.Media.DATA path it is
 * given, and opening the new row's Uri opens the file at that path, as the devices this code was
 * written for did. (Robolectric's own refuses an insert that carries DATA.)
 */
public class MediaStandIn extends ContentProvider
{
	private final ArrayList<String> paths = new ArrayList<String>();

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		paths.add(values.getAsString(Images.Media.DATA));
		return ContentUris.withAppendedId(uri, paths.size() - 1);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		int flags = ParcelFileDescriptor.parseMode(mode);
		if (mode.contains("w"))
			flags |= ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE;
		return ParcelFileDescriptor.open(new File(paths.get((int) ContentUris.parseId(uri))), flags);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder)
	{
		return null;
	}

	@Override
	public String getType(Uri uri)
	{
		return "image/jpeg";
	}

	@Override
	public int delete(Uri uri, String selection, String[] args)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args)
	{
		return 0;
	}
}
