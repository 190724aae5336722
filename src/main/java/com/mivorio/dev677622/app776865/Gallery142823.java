/*
 * Shows a grid of bundled asset photos and lets the user open one, set it as the wallpaper, or
 * share it from a long-press context menu. onCreate registers a receiver for wallpaper-change
 * broadcasts, sizes square grid cells from the display, and gives PhotoAdapter the photo index
 * list. The adapter's view holders report taps to onItemClick and build the context menu, whose
 * item id is the adapter position. Choosing the wallpaper entry stores that position in
 * pendingItemId; once write-storage permission is held or granted, setAsWallpaper either writes
 * the asset stream directly or copies it to the public pictures folder and offers it to a "set as"
 * chooser. wallpaperSetPending links a direct write to the receiver, which then shows a success
 * toast once.
 */
package com.mivorio.dev677622.app776865;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery142823 extends MivorioActivity
		implements ItemClickListener {
	/**
	 * -1 means not yet known; onCreate fills it from CategoryHelper only while it still holds -1.
	 */
	int categoryId = -1;
	private int selectedIndex = -1;
	PhotoAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * Evaluated once when the class loads and shared by every instance and view holder; it gates
	 * the wallpaper menu entry, the context menu listener and both wallpaper paths.
	 */
	private static boolean canSetWallpaper = !FeatureCheck.isWallpaperUnsupported();
	private static boolean canShare = true;

	/**
	 * Raised just before a direct WallpaperManager write and cleared on failure or by the
	 * receiver, so the success toast appears only for a change this activity started.
	 */
	private boolean wallpaperSetPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * Both sizes are derived in onCreate from the display and passed to the adapter as the
	 * thumbnail edge length.
	 */
	private int columnWidth = 0;
	private int columnCount = 0;
	/**
	 * 1 selects a grid with spacing decoration; 0 or any other value selects a plain vertical
	 * list.
	 */
	private int layoutMode = 1;
	/**
	 * Set to 2 before a permission request; onRequestPermissionsResult matches the same literal.
	 */
	int permissionRequestCode;
	/**
	 * Carries the chosen photo position across the asynchronous permission request until
	 * setAsWallpaper can run.
	 */
	private int pendingItemId;


	private Uri copyAssetToPictures(int itemId, boolean isWallpaper) {
		String assetPath = getPhotoPath(itemId);
		if ("" == assetPath) {
			return null;
		}
		Uri assetUri = Uri.parse(assetPath);
		if (assetUri == null)
			return null;
		String originalName = assetUri.getLastPathSegment();
		String namePrefix;
		String nameExt = originalName.substring(originalName
				.lastIndexOf("."));
		if (isWallpaper) {
			namePrefix = "wallpaper";
			if (originalName != null && !"".equals(originalName)) {
				nameExt = originalName.substring(originalName
						.lastIndexOf("."));
			} else {
				nameExt = ".jpg";
			}
		} else {
			if (originalName != null && !"".equals(originalName)) {
				namePrefix = originalName;
				nameExt = originalName.substring(originalName
						.lastIndexOf("."));
			} else {
				namePrefix = "image";
				nameExt = ".jpg";
			}
		}
		File outputFolder;
		// From API 8 the public pictures directory comes from the platform; older builds assemble
		// the same location from the storage root plus "Pictures".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			outputFolder = new File(
					Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES),
					File.separator + "NBA Player Wallpaper");
		}
		else
		{
			outputFolder = new File(Environment
					.getExternalStorageDirectory()
					+ File.separator
					+ "Pictures"
					+ File.separator
					+ "NBA Player Wallpaper");
		}
		// Creates every missing parent folder before uniqueFileUri checks for free names inside
		// it.
		if (!outputFolder.exists()) {
			outputFolder.mkdirs();
		}
		String outputFolderPath = outputFolder.getAbsolutePath();
		String outputFileName = null;
		if (outputFolderPath != null) {
			outputFileName = uniqueFileUri(outputFolderPath, namePrefix,
					nameExt);
		}
		Uri outputFileUri = null;
		File outputFile = null;
		if (outputFileName != null) {
			outputFileUri = Uri.parse(outputFileName);
			if (outputFileUri != null) {
				outputFile = new File(outputFileUri.getPath());
			}
		}
		if (outputFile != null) {
			final AssetFileDescriptor assetDescriptor;
			try {
				assetDescriptor = getResources().getAssets()
						.openFd(assetPath);
				copyStream(assetDescriptor, outputFile);
				// Asks the media scanner to index the new file so the media store and gallery apps
				// can list it.
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						outputFileUri));
			} catch (IOException e) {
				e.printStackTrace();
				// No partial copy is left to be offered, and the user is told.
				outputFile.delete();
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
		return outputFileUri;
	}

	/**
	 * Finds the first free name by putting a counter between prefix and extension: with
	 * "wallpaper.jpg" and "wallpaper1.jpg" present, the loop tries "wallpaper1.jpg" and stops at
	 * "wallpaper2.jpg". Existence is only checked at the moment of the call.
	 */
	private static String uniqueFileUri(String outputFolderPath,
												   String namePrefix, String nameExtension) {
		String fileName = namePrefix + nameExtension;
		File file = new File(outputFolderPath, fileName);
		int counter = 0;
		while (file.exists()) {
			fileName = namePrefix + ++counter + nameExtension;
			file = new File(outputFolderPath, fileName);
		}
		return "file://" + outputFolderPath + File.separator + fileName;
	}

	/**
	 * Copies the asset's bytes to outputFile in 8 KB chunks; any IOException is printed and
	 * rethrown so copyAssetToPictures can delete the file and warn the user.
	 */
	private static void copyStream(AssetFileDescriptor assetDescriptor, File outputFile)
			throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			final byte[] buffer = new byte[8192];
			in = new BufferedInputStream(assetDescriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outputFile));
			int n;
			// read can fill less than the whole buffer, so only the n bytes it reports are
			// written; -1 marks the end of the asset.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}


	/**
	 * Maps a grid position to an asset path through the photo_files array; a blank entry yields
	 * "", which every caller treats as no photo, and a position past the array end throws.
	 */
	private String getPhotoPath(int itemId)
	{
		final Resources resources = getResources();
		final String[] photoFiles = resources.getStringArray(R.array.Gallery142823_photo_files);
		// Callers compare the result with "" by reference, which holds for the literal returned here.
		if (!photoFiles[itemId].isEmpty())
		{
			return "Gallery142823/gallery_776865_677622_142823/" + photoFiles[itemId];
		}
		return "";
	}

	private void setAsWallpaper(int itemId)
	{
		if (canSetWallpaper) {
			// Before Gingerbread, unless WallpaperFallback forces the other route, the asset
			// stream is written straight to WallpaperManager; the pending flag is raised first so
			// the receiver's broadcast toast belongs to this change.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.isForced())
			{
				final String photoPath = getPhotoPath(itemId);
				if (photoPath != "")
				{
					try {
						wallpaperSetPending = true;
						final InputStream stream = getResources()
								.getAssets()
								.open(photoPath);
						WallpaperManager.getInstance(this).setStream(stream);
						stream.close();
					} catch (final IOException e)
					{
						wallpaperSetPending = false;
						Toast
								.makeText(this,
										R.string.failed_to_set_wallpaper,
										Toast.LENGTH_LONG)
								.show();
					}
				}
			} else {
				if (canSetWallpaper) {
					final String photoPath = getPhotoPath(itemId);
					if (photoPath != "")
					{
						// The copy in the pictures folder gives the image a real file path that
						// the media store can reference.
						final Uri wallpaperUri = copyAssetToPictures(itemId, canSetWallpaper);

						final File contentFile = new File(wallpaperUri.getPath());
						Uri contentUri = null;
						final String filePath = contentFile.getAbsolutePath();
						final ContentResolver resolver = getContentResolver();
						// Looks for an existing media-store row whose DATA column equals the
						// copy's path; without one, and only if the file is on disk, a new row is
						// inserted, so the chooser always gets a content URI rather than a file
						// URI.
						final Cursor filesCursor = resolver.query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[] { MediaStore.Images.Media._ID },
								MediaStore.Images.Media.DATA + "=? ",
								new String[] { filePath }, null);
						if (filesCursor != null && filesCursor.moveToFirst()) {
							final int imageID = filesCursor
									.getInt(filesCursor
											.getColumnIndex(MediaStore.Images.Media._ID));
							// A row id of 42, for example, gives the external images content URI
							// with "/42" appended.
							contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									String.valueOf(imageID));
						} else if (contentFile.exists()) {
							final ContentValues contentValues = new ContentValues();
							contentValues.put(MediaStore.Images.Media.DATA,
									filePath);
							contentUri = resolver
									.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											contentValues);
						}
						if (filesCursor != null) {
							filesCursor.close();
						}

						if (contentUri != null) {
							// ACTION_ATTACH_DATA with an image type lets the user pick a "set as"
							// target, and the grant flags let that target open the content URI.
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(contentUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
									| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

							Intent chooser = Intent.createChooser(intent,
									getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooser);
							} catch (final ActivityNotFoundException ex) {
								// When no activity can handle the chooser, the WallpaperFallback
								// screen is preferred when available.
								if (WallpaperFallback.isAvailable()) {
									WallpaperFallback.launch(this);
								}
								else {
									// No activity can take the image, so set the wallpaper directly
									try {
										if (photoPath != "")
										{
											try {
												wallpaperSetPending = true;
												final InputStream stream = getResources()
														.getAssets()
														.open(photoPath);
												WallpaperManager.getInstance(this).setStream(stream);
												stream.close();
											} catch (final IOException e)
											{
												wallpaperSetPending = false;
												Toast
														.makeText(this,
																R.string.failed_to_set_wallpaper,
																Toast.LENGTH_LONG)
														.show();
											}
										}
									} catch (NullPointerException ne) {
									}

								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Loads the detail activity by class name and passes the tapped position as "index_position";
	 * CLEAR_TOP closes any activities stacked above an existing instance of it. When the class
	 * cannot be found the tap does nothing.
	 */
	@Override
	public final void onItemClick(int index)
	{
		try {
			final Class<?> clazz = Class.forName("com.mivorio.dev677622.app776865.Gallery142823_Content");
			final Intent intent = new Intent(Gallery142823.this, clazz);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", index);
			IntentLauncher.launch(Gallery142823.this, intent);
		}
		catch (final ClassNotFoundException ignored) {}
	}


	@Override
	protected final boolean shouldShowAds() {
		return false;
	}

	@Override
	public final String[] getActivityClassNames() {
		// The class names come from a resource array, so the list changes without code edits.
		return this.getResources().getStringArray(
				R.array.activity_000_classes);
	}


	@Override
	protected final String getScreenName() { return "Photo Index"; }

	@Override
	protected final void initContentView() {
		setContentView(R.layout.photo_index_main);
	}


	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery142823_activity_title);
	}

	/**
	 * One helper instance is shared by every instance of this activity; isBannerVisible asks it
	 * with the key "none".
	 */
	private static MivorioActivity.ExitHelper sharedHelper = new MivorioActivity.ExitHelper();

	@Override
	protected final boolean isBannerVisible() {
		return sharedHelper.isEnabled(this, "none");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Receives every wallpaper-change broadcast between registration in onCreate and onDestroy,
	 * but toasts only when this activity flagged a pending write, then clears the flag so later
	 * changes stay silent.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperSetPending){
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	/**
	 * The menu item id carries the photo position and the group id picks the action: FIRST sets a
	 * wallpaper, FIRST + 2 shares, FIRST + 1 is consumed without action, and any other group, like
	 * an id of -1, goes to the superclass.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled;
		final int itemId = item.getItemId();
		if (itemId != -1) {
			switch (item.getGroupId()) {
				case Menu.NONE:
				default:
					handled = super.onContextItemSelected(item);
					break;

				case Menu.FIRST:
					if (canSetWallpaper)
					{
						handled = false;
						permissionRequestCode = 2;
						pendingItemId = itemId;

						// With permission already held the wallpaper is set at once; otherwise a
						// rationale dialog whose OK button requests it, or a direct request,
						// defers the work to onRequestPermissionsResult.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
								!= PackageManager.PERMISSION_GRANTED) {

							if (ActivityCompat.shouldShowRequestPermissionRationale(this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String message = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which){
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat.requestPermissions(Gallery142823.this,
														new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
														permissionRequestCode);
												break;
											case DialogInterface.BUTTON_NEGATIVE:
												break;
										}
									}
								};
								new AlertDialog.Builder(this)
										.setMessage(message)
										.setPositiveButton(android.R.string.ok, dialogClickListener)
										.setNegativeButton(android.R.string.cancel, dialogClickListener)
										.create()
										.show();
								handled = true;
							} else {
								ActivityCompat.requestPermissions(this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
								handled = true;
							}
						} else {
							setAsWallpaper(pendingItemId);
							handled = true;
						}
					}
					else
						handled = true;
					break;

				case Menu.FIRST + 1:
					handled = true;
					break;

				case Menu.FIRST + 2:
					// Sharing sends a content URI made from the provider authority with the asset
					// path appended, typed as JPEG whatever the file's extension; a blank path
					// starts nothing but still counts as handled.
					if (canShare) {
						Intent intent;
						if (canShare) {
							Intent share = new Intent(Intent.ACTION_SEND);
							share.setType("image/jpeg");
							String photoPath = getPhotoPath(itemId);
							if (photoPath != "")
							{
								share.putExtra(Intent.EXTRA_STREAM,
										Uri.parse("content://com.mivorio.dev677622.app776865.provider.FileAssetProvider/" + photoPath));
								intent = Intent.createChooser(share,
										getString(R.string.share_using));
							} else {
								intent = null;
							}
						} else {
							intent = null;
						}
						if (intent != null) {
							startActivity(intent);
						}
					}
					handled = true;
					break;
			}

		} else {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Must stay paired with the registration in onCreate; unregistering a receiver that was
		// never registered throws.
		unregisterReceiver(wallpaperReceiver);
	}



	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered once per instance here so the receiver covers the whole lifetime of the
		// activity.
		final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		if (categoryId == -1)
			categoryId = CategoryHelper.getCategoryId(this);

		initActivity();


		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null)
		{
			Display display = ((WindowManager)getSystemService(WINDOW_SERVICE))
					.getDefaultDisplay();
			// Cells are at most a third of the shorter side, rounded up to a whole column count
			// that fills the width. A 1080x1920 display gives min(360,640)=360, 3 columns, width
			// 360; a 1000x1920 display gives 333, 1000/333=3, but 3 < 3.003 so 4 columns, width
			// 1000/4=250.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = (display.getWidth() / columnWidth);
			if (columnCount < display.getWidth() / (double)columnWidth)
			{
				columnCount++;
			}
			columnWidth = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutMode)
			{
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);

			// The adapter receives the final cell width as thumbnail size and this activity as its
			// click listener.
			adapter = new PhotoAdapter(this, columnWidth, this);

			if (layoutMode == 1)
			{
				// Spacing applies only to the grid layout; the list layout gets none.
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}


		// Loads the banner into the layout's ad container once the content view and grid are set
		// up.
		AdBannerLoader.loadBanner(this,
				findViewById(R.id.contentAdLayout));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Code 2 matches permissionRequestCode; the wallpaper is set for pendingItemId only when the
	 * first result is granted, while denial or an empty result from a cancelled request does
	 * nothing.
	 */
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingItemId);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	/**
	 * Item count comes from the photo_index_files array, yet positions are used directly as
	 * indexes into photo_files by getPhotoPath, so both arrays must list photos in the same order
	 * and photo_files must be at least as long.
	 */
	public static final class PhotoAdapter
			extends RecyclerView.Adapter
	{
		private final LayoutInflater inflater;
		private ImageLoader imageLoader = null;
		private int thumbnailSize;
		private ItemClickListener clickListener;
		Resources resources;
		String[] photoFiles;
		int photoFilesArrayId = R.array.Gallery142823_photo_index_files;

		public PhotoAdapter(Context context, int photoSize, ItemClickListener clickListener)
		{
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoFilesArrayId);
			thumbnailSize = photoSize;
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemCount()
		{
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
			if (photoHolder != null && photoHolder.thumbnail != null)
			{
				// The view is tagged with its path before asking the loader; when a cached
				// drawable comes back it is shown at once and the tag cleared, otherwise the new
				// task is handed to the loader.
				String photoPath = "Gallery142823/gallery_776865_677622_142823/" + photoFiles[position];
				ImageLoadTask task = new ImageLoadTask(photoHolder.thumbnail, photoPath);
				photoHolder.thumbnail.setTag(photoPath);
				final BitmapDrawable cachedImage = imageLoader.load(photoPath, task);
				if (cachedImage != null)
				{
					photoHolder.thumbnail.setImageDrawable(cachedImage);
					photoHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view, thumbnailSize, clickListener);
		}

		/**
		 * Holds one square thumbnail and forwards taps and long-presses for its position; the
		 * context menu listener is attached only when at least one menu action is enabled.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			public PhotoViewHolder(android.view.View itemView, int photoSize, ItemClickListener clickListener)
			{
				super(itemView);
				this.clickListener = clickListener;
				itemView.setOnClickListener(this);
				if (canSetWallpaper || canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null)
				{
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(photoSize, photoSize));
				}
			}

			@Override
			public final void onClick(View v)
			{
				if (clickListener != null)
				{
					// The position is passed on unchanged, including RecyclerView.NO_POSITION (-1)
					// when the holder has no current adapter position.
					int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}

			@Override
			public final void onCreateContextMenu(android.view.ContextMenu menu, android.view.View v, android.view.ContextMenu.ContextMenuInfo menuInfo)
			{
				// The adapter position becomes the menu item id, which onContextItemSelected reads
				// back as the photo index, while the group id encodes the action.
				final int itemId = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (canSetWallpaper) {
					menu.add(Menu.FIRST, itemId, Menu.NONE,
							R.string.photo_context_menu_wallpaper);
				}
				if (canShare) {
					menu.add(Menu.FIRST + 2, itemId, Menu.NONE,
							R.string.photo_context_menu_share);
				}
			}

		}

	}
}
