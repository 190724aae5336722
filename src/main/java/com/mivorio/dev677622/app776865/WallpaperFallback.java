package com.mivorio.dev677622.app776865;

import android.app.Activity;
import android.content.Intent;

/**
 * The other ways to a wallpaper. The platform's wallpaper picker could stand in when no app takes the
 * ACTION_ATTACH_DATA chooser, but it is left off, so such a photo is set straight from its asset; and the chooser
 * is not forced on platforms older than API 9.
 */
final class WallpaperFallback
{
	static boolean isAvailable()
	{
		return false;
	}

	static void launch(Activity activity)
	{
		// ACTION_SET_WALLPAPER opens the platform's picker; no photo goes with it.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	static boolean isForced()
	{
		return false;
	}
}
