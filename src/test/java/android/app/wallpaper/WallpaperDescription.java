package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its methods, so the shadow cannot load on
 * API 35 without it. No test calls it.
 */
public final class WallpaperDescription
{
}
