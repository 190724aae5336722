package com.mivorio.dev677622.app776865;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the UI thread, sampled down to fit TextureLimits, and keeps it in the loader's cache. The
 * view gets it only if its tag still names the path, as a recycled view may wait for another photo by then.
 */
public class ImageLoadTask extends AsyncTask<ImageLoader, Void, BitmapDrawable>
{
	private final ImageView view;
	private final String path;

	public ImageLoadTask(ImageView view, String path)
	{
		this.view = view;
		this.path = path;
	}

	@Override
	protected BitmapDrawable doInBackground(ImageLoader... loader)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the size into outWidth and outHeight and returns no
			// bitmap.
			options.inJustDecodeBounds = true;
			decode(options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			// Halves until both sides fit: 640 x 480 under a 300 x 200 limit tries 2 (320 is too
			// wide), then 4, giving 160 x 120.
			while (options.outWidth / options.inSampleSize > TextureLimits.maxWidth
					|| options.outHeight / options.inSampleSize > TextureLimits.maxHeight)
			{
				options.inSampleSize *= 2;
			}
			BitmapDrawable drawable = new BitmapDrawable(view.getResources(), decode(options));
			loader[0].cache.put(path, drawable);
			return drawable;
		}
		catch (IOException e)
		{
			// A missing or unreadable asset caches nothing and leaves the view as it was.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Opens the asset anew on each call, as the bounds pass has used up its stream.
	 */
	private Bitmap decode(BitmapFactory.Options options) throws IOException
	{
		try (InputStream in = view.getContext().getAssets().open(path))
		{
			return BitmapFactory.decodeStream(in, null, options);
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable)
	{
		if (drawable != null && path.equals(view.getTag()))
		{
			view.setImageDrawable(drawable);
		}
	}
}
