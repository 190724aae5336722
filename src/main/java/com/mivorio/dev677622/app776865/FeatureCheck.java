package com.mivorio.dev677622.app776865;

import android.os.Build;

/**
 * Whether the platform takes a wallpaper at all: WallpaperManager came with API 5.
 */
final class FeatureCheck
{
	static boolean isWallpaperUnsupported()
	{
		// True only below API 5; every later platform counts as supported.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
	}
}
