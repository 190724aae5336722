package com.mivorio.dev677622.app776865;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform's MediaStore as an app that targets API 28 sees it: a row per file path, which the app may insert.
 * Robolectric's own fake follows the later rules, which refuse the path.
 */
public class LegacyMediaStore extends ContentProvider
{
	/**
	 * A path's index is its row id; rows are never removed, so ids never shift.
	 */
	private final List<String> paths = new ArrayList<String>();

	@Override
	public boolean onCreate()
	{
		return true;
	}

	/** Rows by path (the selection's one argument) or by the Uri's id. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA });
		for (int id = 0; id < paths.size(); id++)
		{
			// With selection args, only the first is compared, as a path, and the selection text
			// is not read; without them the Uri's last segment must equal the id.
			if (selectionArgs != null ? paths.get(id).equals(selectionArgs[0]) : uri.getLastPathSegment().equals(String.valueOf(id)))
			{
				rows.addRow(new Object[] { id, paths.get(id) });
			}
		}
		return rows;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		paths.add(values.getAsString(MediaStore.Images.Media.DATA));
		// The first insert gets id 0; inserting the same path again adds a second row.
		return ContentUris.withAppendedId(uri, paths.size() - 1);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
