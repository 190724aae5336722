package com.mivorio.dev677622.app776865;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * Keeps decoded photos, in an eighth of the app's memory, by asset path.
 */
public final class ImageLoader
{
	private static ImageLoader instance;

	final LruCache<String, BitmapDrawable> cache;

	private ImageLoader(Context context)
	{
		int memoryClass = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// The budget in bytes, weighed by each bitmap's byte count: a 64 MB memory class gives 8
		// MB.
		cache = new LruCache<String, BitmapDrawable>(memoryClass * 1024 * 1024 / 8)
		{
			@Override
			protected int sizeOf(String path, BitmapDrawable drawable)
			{
				return drawable.getBitmap().getByteCount();
			}
		};
	}

	public static synchronized ImageLoader getInstance(Context context)
	{
		if (instance == null)
		{
			// Only the first caller's context is read, and it is not kept.
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * Returns the cached drawable for the path, or null once the task that decodes it has started.
	 */
	public BitmapDrawable load(String path, ImageLoadTask task)
	{
		BitmapDrawable drawable = cache.get(path);
		if (drawable == null)
		{
			// A task runs once, so each call needs a new one; on a hit it is never started, so a
			// null task is allowed then.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
		}
		return drawable;
	}
}
