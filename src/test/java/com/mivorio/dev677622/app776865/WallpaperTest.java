/*
 * Robolectric tests for setting a gallery photo as the wallpaper, both from the index's long-press
 * menu and from the viewer's menu. Each test drives an activity, takes the ACTION_ATTACH_DATA
 * chooser it started, follows the MediaStore row behind its URI to the copied file, and compares
 * that file's bytes with the bundled asset. Write access to storage gates the copy, and permission
 * requests use request code 2. A provider is registered before each test so those row lookups
 * resolve.
 */
package com.mivorio.dev677622.app776865;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Native graphics gives bitmaps real pixels, which the colour check on the set wallpaper needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest
{
	private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void legacyMediaStore()
	{
		// Registers LegacyMediaStore under the MediaStore authority; without it the query in
		// offeredFile would reach no provider.
		Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
	}

	private static byte[] asset(String name) throws Exception
	{
		// Reads the whole asset, giving the exact bytes a correct copy must match.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Gallery142823/gallery_776865_677622_142823/" + name))
		{
			return in.readAllBytes();
		}
	}

	/** Long-presses the index's cell and picks the menu item. */
	static Gallery142823 pickFromIndexMenu(int cell, int item)
	{
		// setupActivity runs the activity to resumed, so the recycler has child views; cell is an
		// index among those children.
		Gallery142823 index = Robolectric.setupActivity(Gallery142823.class);
		((ViewGroup)index.findViewById(R.id.recycler)).getChildAt(cell).performLongClick();
		// Item 0 is the entry these tests use to set the wallpaper.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return index;
	}

	/** The file that the started ACTION_ATTACH_DATA chooser offers, found through its MediaStore row. */
	private File offeredFile(Activity activity)
	{
		// Pops one intent from the started-activity queue, so repeated calls see successive
		// starts.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		try (Cursor row = app.getContentResolver().query(attach.getData(),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null))
		{
			// Fails the test if the URI names no row.
			assertTrue(row.moveToFirst());
			return new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
		}
	}

	private static int filesInPictures()
	{
		try
		{
			// Counts regular files at any depth; a missing directory makes walk throw, which
			// counts as 0.
			return (int)Files.walk(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toPath())
					.filter(Files::isRegularFile).count();
		}
		catch (java.io.IOException e)
		{
			return 0;
		}
	}

	@Test
	public void setsFromTheIndexMenu() throws Exception
	{
		shadowOf(app).grantPermissions(PERMISSION);
		// Index cells are zero-based while asset names start at 1, so cell 1 shows photo_2.jpg.
		File offered = offeredFile(pickFromIndexMenu(1, 0));
		assertEquals("wallpaper.jpg", offered.getName());
		assertArrayEquals(asset("photo_2.jpg"), Files.readAllBytes(offered.toPath()));
	}

	@Test
	public void setsFromTheViewerOnceThePermissionIsGranted() throws Exception
	{
		// Position 3 is the fourth photo, photo_4.jpg.
		Intent intent = new Intent(app, Gallery142823_Content.class).putExtra("index_position", 3);
		Gallery142823_Content viewer = Robolectric.buildActivity(Gallery142823_Content.class, intent).setup().get();
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		// Without the permission, the menu item asks for it under code 2 instead of copying.
		assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
		// Drops what the first click started, so offeredFile next sees the chooser from the grant.
		shadowOf(viewer).getNextStartedActivity();

		shadowOf(app).grantPermissions(PERMISSION);
		// Robolectric does not deliver the result, so the callback is called directly.
		viewer.onRequestPermissionsResult(2, new String[] { PERMISSION }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertArrayEquals(asset("photo_4.jpg"), Files.readAllBytes(offeredFile(viewer).toPath()));

		// A second copy gets a name of its own
		viewer.onRequestPermissionsResult(2, new String[] { PERMISSION }, new int[] { PackageManager.PERMISSION_GRANTED });
		// wallpaper.jpg already exists from the first copy, so the second copy gets a 1 appended.
		assertEquals("wallpaper1.jpg", offeredFile(viewer).getName());
	}

	@Test
	public void rationaleThenDenialCopiesNothing()
	{
		// Forces the rationale path, so a dialog explains the need before any request.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
		Gallery142823 index = pickFromIndexMenu(0, 0);
		AlertDialog rationale = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals(index.getString(R.string.file_save_permission_request), ((TextView)rationale.findViewById(android.R.id.message)).getText().toString());
		assertNull(shadowOf(index).getLastRequestedPermission());
		assertEquals(index.getString(android.R.string.ok), rationale.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work that the button click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
		index.onRequestPermissionsResult(2, new String[] { PERMISSION }, new int[] { PackageManager.PERMISSION_DENIED });
		// Empty arrays, as for an interrupted request, must also copy nothing.
		index.onRequestPermissionsResult(2, new String[0], new int[0]);
		shadowOf(index).getNextStartedActivity();
		// After one start is popped, none remains, so neither result started a chooser.
		assertNull(shadowOf(index).getNextStartedActivity());
		assertEquals(0, filesInPictures());
	}

	@Test
	public void withNoAppForTheChooserTheWallpaperIsSetDirectly()
	{
		shadowOf(app).grantPermissions(PERMISSION);
		// Starting an activity that nothing resolves now throws, so the chooser cannot open and
		// the wallpaper is set directly.
		shadowOf(app).checkActivities(true);
		Gallery142823 index = pickFromIndexMenu(2, 0);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertNotNull(wallpaper);
		// Masking drops alpha and compares the packed RGB of photo_3's pixel against the expected
		// blue within the delta.
		assertEquals(0x1565C0, wallpaper.getPixel(10, 10) & 0xFFFFFF, 0x080808);

		// The toast appears only after the system reports the change the app started.
		index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(index.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

		// A change that the app did not start shows no toast
		ShadowToast.reset();
		index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
	}
}
