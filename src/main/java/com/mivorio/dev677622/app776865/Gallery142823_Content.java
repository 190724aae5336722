package com.mivorio.dev677622.app776865;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery142823_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{

	private static MivorioActivity.ExitHelper _exitHelper =
			new ExitHelper();
	public Gallery142823_Content()
	{
	}

	/**
	 * Finds the asset for the photo at the given index, copies it to a new location in public storage and
	 * returns the new location.
	 */
	@Nullable
	private Uri exportPhoto(int in_index, boolean setAsWallpaper)
	{
		// Retrieve photo details - if we can't find them, there's nothing to export.
		String photoPath = getPhotoPath(in_index);
		// This compares references, not contents, so it only catches the literal "" that
		// getPhotoPath returns for a bad index or empty entry.
		if (photoPath == "")
		{
			return null;
		}

		Uri photoUri = Uri.parse(photoPath);
		if (photoUri == null)
		{
			return null;
		}

		File toFile = null;
		Uri uri = null;
		String lastPathSegment = photoUri.getLastPathSegment();
		String fileName = lastPathSegment;
		// The extension runs from the last dot, so "photo.png" gives ".png"; a segment with no dot
		// would throw here before the null and empty checks below are reached.
		String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
		if (setAsWallpaper)
		{
			if (lastPathSegment != null && !"".equals(lastPathSegment))
			{
				// Keep the asset's extension but use the wallpaper filename
				extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
				fileName = "wallpaper";
			}
			else
			{
				// Default the extension and the filename
				fileName = "wallpaper";
				extension = ".jpg";
			}
		}
		else if (lastPathSegment == null || "".equals(lastPathSegment))
		{
			// Our lastpathsegment is null or empty? Default the filename and the extension
			fileName = "image";
			extension = ".jpg";
		}
		File outputFolder = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			outputFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "NBA Player Wallpaper");
		} else {
			outputFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
					File.separator + "NBA Player Wallpaper");
		}
		if (!outputFolder.exists()) { outputFolder.mkdirs(); }

		String photoFolder = outputFolder.getAbsolutePath();
		if (photoFolder != null)
		{
			photoFolder = uniqueFileUri(photoFolder, fileName, extension);
		}
		if (photoFolder != null)
		{
			uri = Uri.parse(photoFolder);
			if (uri != null)
			{
				toFile = new File(uri.getPath());
			}

		}
		if (toFile != null)
		{
			try
			{
				// Assets can't be opened as FDs if they're compressed.
				AssetFileDescriptor fromFD = getResources().getAssets().openFd(photoPath);
				copyAssetToFile(fromFD, toFile);

				// Trigger a media scan so that Gallery picks it up straight away.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
				// Sent after the copy so the scanner sees the finished file and the system gallery
				// lists it straight away.
				sendBroadcast(mediaScanIntent);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// No partial copy is left to be offered, and the user is told.
				toFile.delete();
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}

		}

		// Null only when the photo path is empty; after a failed copy the URI names no file.
		return uri;
	}

	@NonNull
	private static String uniqueFileUri(@NonNull String photoFolder, @NonNull String fileName, @NonNull String extension)
	{
		String finalFileName;

		int uniqueModifier = 0;
		finalFileName = fileName + extension;
		File forExistenceCheck = new File(photoFolder, finalFileName);
		// If that filename already exists, we'll iterate a number onto the end until it's unique
		while (forExistenceCheck.exists())
		{
			++uniqueModifier;
			finalFileName = fileName + uniqueModifier + extension;
			forExistenceCheck = new File(photoFolder, finalFileName);
		}
		return "file://" + photoFolder + File.separator + finalFileName;
	}

	///////////////////
	// UI logic
	///////////////////

	private void updateFragmentCaptions(int in_position, boolean in_showCaptions, boolean in_animateTransition)
	{
		// Apply the caption setting to the fragment at the given position.
		if (in_position >= 0 && in_position < pagerAdapter.getCount())
		{
			// instantiateItem returns the page's existing fragment when there is one and creates
			// it otherwise, so the position must be within getCount, which the check above
			// ensures.
			PhotoViewerFragment photo_fragment =
					(PhotoViewerFragment)pagerAdapter.instantiateItem(viewPager, in_position);
			if (photo_fragment != null)
			{
				photo_fragment.setCaptionsVisible(in_showCaptions, in_animateTransition);
			}
		}
	}

	////////////
	// Helpers
	////////////

	private static void copyAssetToFile(AssetFileDescriptor in_file_asset, File in_file) throws IOException
	{
		// Copies in 8 KB chunks until read returns -1 at end of stream.
		byte[] buf = new byte[8192];
		InputStream inStream = null;
		OutputStream outStream = null;
		try
		{
			inStream = new BufferedInputStream(in_file_asset.createInputStream());
			outStream = new BufferedOutputStream(new FileOutputStream(in_file));

			int nLength;
			while ((nLength = inStream.read(buf)) != -1)
			{
				outStream.write(buf, 0, nLength);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Rethrown after logging so the caller does not send a media scan for a failed copy.
			throw e;
		}
		finally
		{
			try
			{
				// If closing the input throws, the output is left open, because both closes share
				// one try.
				if (inStream != null)
				{
					inStream.close();
				}
				if (outStream != null)
				{
					outStream.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}

	}

	/**
	 * Reports success only for a wallpaper change this screen started; wallpaperPending stops
	 * other apps' changes from showing the toast.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Pages come from the three photo resource arrays, which must hold the same number of entries,
	 * since getItem indexes all three by one position.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
		public PhotoPagerAdapter(FragmentManager in_fragman)
		{
			super(in_fragman);
		}

		@Override
		public final Fragment getItem(int position)
		{
			PhotoViewerFragment result = null;
			Resources resources = getResources();
			if (resources != null)
			{
				String[] photoFiles = resources.getStringArray(R.array.Gallery142823_photo_files);
				String[] photoTitles = resources.getStringArray(R.array.Gallery142823_photo_titles);
				String[] photoCaptions = resources.getStringArray(R.array.Gallery142823_photo_captions);
				if (photoFiles != null && photoTitles != null && photoCaptions != null)
				{
					// The asset path prefix must match the one getPhotoPath builds, so the pager
					// and the export or share paths point at the same file.
					result = PhotoViewerFragment.newInstance("Gallery142823" +
											"/gallery_776865_677622_142823/" + photoFiles[position],
									photoTitles[position], photoCaptions[position], captionsVisible,
									imageLoader);
				}
			}
			return result;
		}

		/**
		 * Weak references to the live page fragments, keyed by position, so caption toggles can
		 * reach pages off screen without keeping destroyed fragments alive.
		 */
		Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object)
		{
			super.destroyItem(container, position, object);
			WeakReference<Fragment> fragmentRef = fragments.get(position);
			if(fragmentRef != null) {
				fragmentRef.clear();
			}
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position)
		{
			// The stored reference is replaced on every call, because the state adapter may hand
			// back a new fragment for the same position after recreating it.
			Object o = super.instantiateItem(container, position);
			if(o != null) {
				PhotoViewerFragment newFragment = (PhotoViewerFragment)o;
				WeakReference<Fragment> fragmentRef = fragments.get(position);
				if(fragmentRef != null) {
					fragmentRef.clear();
				}
				fragments.put(position, new WeakReference<Fragment>(newFragment));
			}
			return o;
		}

		@Override
		public final int getCount()
		{
			return getResources().getStringArray(R.array.Gallery142823_photo_files).length;
		}
	}

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
	/**
	 * -1 means no page was requested.
	 */
	int startIndex = -1;

	private boolean restoreIndexFromIntent = true;

	// Settings copied from intent for convenience.

	private boolean wallpaperEnabled = !FeatureCheck.isWallpaperUnsupported();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before a wallpaper change this screen starts, and cleared on failure or once
	 * WallpaperSetReceiver has shown its toast.
	 */
	private boolean wallpaperPending = false;

	// Runtime state

	private boolean captionsVisible = captionsEnabled;
	private ImageLoader imageLoader = null;


	@Nullable
	@Override
	public final String[] getActivityClassNames()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final boolean shouldShowAds()
	{
		return _exitHelper.isEnabled(this, "none");
	}

	@Nullable
	@Override
	protected final String getActivityTitle()
	{
		return getString(R.string.Gallery142823_activity_title);
	}

	@Override
	protected final boolean usesDetailTheme()
	{
		return true;
	}

	@Override
	protected final String getScreenName()
	{
		return "Photo";
	}

	@Override
	protected final void initContentView()
	{
		this.setContentView(R.layout.photo_main);
	}


	@Override
	public final int getThemeResId()
	{
		int result;

		result = super.getThemeResId();

		// Use the pinned variants of the detail styles
		if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			result = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
			result = R.style.DetailOverrides_PinnedNoImage;
		}

		return result;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		int index = viewPager.getCurrentItem();
		if (index != -1)
		{
			boolean handled = true;

			// Group IDs must match those added in onCreateContextMenu: Menu.FIRST is wallpaper and
			// Menu.FIRST + 2 is share. Menu.FIRST + 1 is consumed without any action.
			switch (item.getGroupId())
			{
				case Menu.FIRST:
					if (wallpaperEnabled)
					{
						// Set wallpaper
						checkPermissionThenSetWallpaper();
					}
					break;
				case Menu.FIRST + 1:
					break;
				case Menu.FIRST + 2:
					if (shareEnabled)
					{
						// Share
						Intent shareIntent = createShareIntent(index);
						if (shareIntent != null)
						{
							startActivity(shareIntent);
						}
					}
					break;
				default:
					handled = super.onContextItemSelected(item);
					break;
			}
			return handled;
		}
		else
		{
			return super.onContextItemSelected(item);
		}
	}

	private Intent createShareIntent(int index)
	{
		Intent result = null;
		Intent shareIntent = null;

		if (shareEnabled)
		{
			shareIntent = new Intent(Intent.ACTION_SEND);

			// The photo is always shared as image/jpeg, whatever its file type in the gallery.
			shareIntent.setType("image/jpeg");
			String photoPath = getPhotoPath(index);
			if (photoPath != "")
			{
				// The stream is served through FileAssetProvider from the asset path, so the photo
				// is shared without first being copied to storage.
				shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev677622.app776865.provider.FileAssetProvider/" + photoPath));
			}
			else
			{
				shareIntent = null;
			}
		}


		if (shareIntent != null)
		{
			result = Intent.createChooser(shareIntent, getString(R.string.share_using));
		}

		return result;
	}

	private String getPhotoPath(int index)
	{
		Resources resources = getResources();
		String result = "";
		String[] photoFiles = resources.getStringArray(R.array.Gallery142823_photo_files);
		// Out-of-range indexes and empty entries give "", which callers compare by reference.
		if (index >= 0 && index < photoFiles.length && !photoFiles[index].isEmpty())
		{
			result = "Gallery142823/gallery_776865_677622_142823/" + photoFiles[index];
		}
		return result;
	}

	private void checkPermissionThenSetWallpaper() {
		// The request code must stay 2, matching the case in onRequestPermissionsResult.
		storagePermissionRequestCode = 2;
		// Ask for storage permission first if it hasn't been granted
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Show an explanation to the user *asynchronously* -- don't block
				// this thread waiting for the user's response! After the user
				// sees the explanation, try again to request the permission.
				String explanation = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener dialogClickListener =
						new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Gallery142823_Content.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												storagePermissionRequestCode);
										break;
								}
							}
						};
				// The same listener is set on both dialog buttons, but it only requests the
				// permission for BUTTON_POSITIVE.
				android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this)
						.setMessage(explanation)
						.setPositiveButton(android.R.string.ok, dialogClickListener)
						.setNegativeButton(android.R.string.cancel, dialogClickListener);
				dialog.create().show();

			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						storagePermissionRequestCode);
			}

		} else {
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}

	private int storagePermissionRequestCode;
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Uses the page shown when the result arrives, which may differ from the page
					// shown when the request was made.
					setAsWallpaper(viewPager.getCurrentItem());
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	private void setAsWallpaper(int index) {
		if (wallpaperEnabled) {
			// Sets the wallpaper straight from the asset stream only on old platforms that have no
			// chooser; everything else goes through the media store and a chooser.
			boolean isChooserLegacyFallbackNeeded = (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.isForced());
			if (isChooserLegacyFallbackNeeded) {
				String photoPath = getPhotoPath(index);
				if (photoPath != "") {
					try {
						wallpaperPending = true;
						InputStream fromStream = getResources().getAssets().open(photoPath);
						WallpaperManager manager = WallpaperManager.getInstance(this);
						manager.setStream(fromStream);
						fromStream.close();
					} catch (IOException x) {
						wallpaperPending = false;

						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else if (wallpaperEnabled) {
				String photoPath = getPhotoPath(index);
				if (photoPath != "") {
					Intent wallpaperIntent;
					Uri uri = null;

					{
						// Writes a copy under a fresh "wallpaper" name on every call, because
						// uniqueFileUri never reuses an existing file.
						Uri photoUri = exportPhoto(index, wallpaperEnabled);
						// exportPhoto returns null only for an empty path, which the check above
						// rules out.
						File file = new File(photoUri.getPath());
						String filePath = file.getAbsolutePath();

						// First, map the file into (an existing, if applicable) image entry in the media store.
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[]{MediaStore.Images.Media._ID},
								MediaStore.Images.Media.DATA + "=? ",
								new String[]{filePath}, null);
						// An existing media store entry for the file is reused, and a new one is
						// inserted only when none is found and the file exists.
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (file.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, filePath);
							uri = getContentResolver().insert(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}
					}

					if (uri != null) {
						wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
						wallpaperIntent.setDataAndType(uri, "image/*");
						wallpaperIntent.putExtra("mimeType", "image/*");
						wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
								Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

						Intent chooserIntent = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
						// A new-task flag lets the chooser start outside this activity's task.
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							startActivity(chooserIntent);
						}
						catch (ActivityNotFoundException e) {
							// Without any ACTION_ATTACH_DATA handler, this falls back to
							// WallpaperFallback if it is available, and otherwise to setting the
							// asset stream directly.
							if (WallpaperFallback.isAvailable()) {
								WallpaperFallback.launch(this);
							} else {
								try {
									if (photoPath != "") {
										try {
											wallpaperPending = true;
											InputStream fromStream = getResources().getAssets().open(photoPath);
											WallpaperManager manager = WallpaperManager.getInstance(this);
											manager.setStream(fromStream);
											fromStream.close();
										} catch (IOException x) {
											wallpaperPending = false;

											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								} catch (NullPointerException f) {
									// WallpaperManager may throw NPEs; ignore them.
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initActivity();

		// Recover the runtime state.
		if (savedInstanceState != null)
		{
			// Recover the options menu's checked state
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else
		{
			// Set to the default.
			captionsVisible = captionsEnabled;
		}

		imageLoader = ImageLoader.getInstance(this);

		// Listen for wallpaper changes so that a successfully set wallpaper can be reported.
		IntentFilter wallchangedFilter = new IntentFilter();
		wallchangedFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so each registration is paired with
		// exactly one removal.
		registerReceiver(wallpaperReceiver, wallchangedFilter);


		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		viewPager = findViewById(R.id.pager);
		// A 16 dp gap between pages, converted to pixels for the device's screen density.
		viewPager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				getResources().getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// If the intent included an index, we jump straight to that page i.e. it overrides any
		// recovery we just did.
		int index = -1;
		// An index_position extra of -1, or no extra at all, leaves the pager where it is, which
		// may be a restored page.
		if(restoreIndexFromIntent) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				index = extras.getInt("index_position", -1);
			}
			if (index != -1) {
				viewPager.setCurrentItem(index, false);
			}
		}

		// Initialize ads if needed
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		// Populate the title, plus the wallpaper and share options as applicable.
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled)
		{
			// Group IDs Menu.FIRST and Menu.FIRST + 2 decide the action in onContextItemSelected,
			// while item IDs are all Menu.NONE.
			menu.add(Menu.FIRST, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
		}

		// Group IDs Menu.FIRST and Menu.FIRST + 2 are handled in onContextItemSelected().
		if (shareEnabled)
		{
			menu.add(Menu.FIRST + 2, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		// Remove the captions and wallpaper items when they're disabled.
		if (menu != null)
		{
			if (!captionsEnabled)
			{
				menu.removeItem(R.id.captions);
			}

			if (!wallpaperEnabled)
			{
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		// Add the share option when sharing is enabled.
		if (shareEnabled)
		{
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null)
			{
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (shareItem != null)
				{
					shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;

		switch (item.getItemId())
		{
			case R.id.set_as_wallpaper:
				// Set wallpaper
				checkPermissionThenSetWallpaper();
				break;

			case R.id.captions:
				// Toggle the visibility of titles/captions.
				captionsVisible = !captionsVisible;

				// The current page gets an animated transition.
				int currentItem = viewPager.getCurrentItem();
				updateFragmentCaptions(currentItem, captionsVisible, true);

				// The rest of the (tracked) fragments are switched immediately.
				int numFragments = pagerAdapter.getCount();
				for (int i = 0; i < numFragments; ++i)
				{
					WeakReference<Fragment> fragmentRef = pagerAdapter.fragments.get(i);
					PhotoViewerFragment fragment = (PhotoViewerFragment)(fragmentRef != null ? fragmentRef.get() : null);
					if (i != currentItem && fragment != null)
					{
						fragment.setCaptionsVisible(captionsVisible, false);
					}
				}
				break;

			case R.id.share:
				// Share
				startActivity(createShareIntent(viewPager.getCurrentItem()));
				break;

			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}


	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Update the caption(s) (lazily) when scrolling.
		updateFragmentCaptions(position, captionsVisible, false);
		// The next page is updated too, because it becomes visible while scrolling; an
		// out-of-range position is ignored.
		updateFragmentCaptions(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position)
	{
		// Clears the pager's field e each time a page is selected.
		viewPager.e = null;
		// Update the caption(s) (lazily) when a page is selected.
		updateFragmentCaptions(position, captionsVisible, false);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Recover data in Activity scope
		if (savedInstanceState != null)
		{
			// Recover the options menu's checked state
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// Save the caption state (recovered in onCreate())
		if (savedInstanceState != null)
		{
			// Store the options menu's checked state
			savedInstanceState.putBoolean("CaptionState", captionsVisible);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
