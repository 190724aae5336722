/*
 * Checks each share path: the index menu, the viewer's action bar and the viewer's long-press
 * menu. Each must start a chooser around an ACTION_SEND of a JPEG whose stream Uri points into
 * FileAssetProvider, and the bytes read through that Uri must match the asset. A Uri that names no
 * asset must fail to open.
 */
package com.mivorio.dev677622.app776865;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	/** What a receiving app reads from the started ACTION_SEND chooser's stream, checked against the asset. */
	private static void assertSharesAsset(Activity activity, String asset) throws Exception
	{
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		String path = "Gallery142823/gallery_776865_677622_142823/" + asset;
		// The authority is the provider's class name and the Uri path is the asset path, which the
		// provider turns back into an asset name.
		assertEquals("content://com.mivorio.dev677622.app776865.provider.FileAssetProvider/" + path, stream.toString());
		try (InputStream received = activity.getContentResolver().openInputStream(stream);
				InputStream expected = activity.getAssets().open(path))
		{
			// Reading through the content resolver goes through FileAssetProvider.openAssetFile,
			// so this compares the served bytes with the asset itself.
			assertArrayEquals(expected.readAllBytes(), received.readAllBytes());
		}
	}

	@Test
	public void sharesFromTheIndexMenu() throws Exception
	{
		assertSharesAsset(WallpaperTest.pickFromIndexMenu(3, 1), "photo_4.jpg");
	}

	@Test
	public void sharesFromTheViewerActionBar() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery142823_Content.class).putExtra("index_position", 1);
		Gallery142823_Content viewer = Robolectric.buildActivity(Gallery142823_Content.class, intent).setup().get();
		shadowOf(viewer).clickMenuItem(R.id.share);
		// Viewer index 1 shares photo_2.jpg, so positions count from zero and file numbers count
		// from one.
		assertSharesAsset(viewer, "photo_2.jpg");
	}

	@Test
	public void sharesFromTheViewerLongPressMenu() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery142823_Content.class).putExtra("index_position", 2);
		Gallery142823_Content viewer = Robolectric.buildActivity(Gallery142823_Content.class, intent).setup().get();
		// Runs pending main-thread work so that the pager has created its pages before one is
		// fetched.
		shadowOf(Looper.getMainLooper()).idle();
		// Gets the fragment for position 2 from the viewer's adapter to reach its photo view.
		PhotoViewerFragment page = (PhotoViewerFragment)viewer.pagerAdapter.instantiateItem(viewer.viewPager, 2);
		page.getView().findViewById(R.id.photo).performLongClick();
		// The dialog's second item is the share entry.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertSharesAsset(viewer, "photo_3.jpg");
	}

	@Test(expected = FileNotFoundException.class)
	public void aUriNamingNoAssetFailsToOpen() throws Exception
	{
		// none.jpg is not an asset, so openAssetFile turns the IOException into a
		// FileNotFoundException.
		RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(
				"content://com.mivorio.dev677622.app776865.provider.FileAssetProvider/Gallery142823/none.jpg"));
	}
}
