package com.mivorio.dev677622.app776865;

/**
 * The largest bitmap that the hardware draws, as MaxTextureSizeLinearLayout reads it on its first hardware draw.
 * Until then, 2048 pixels, which every OpenGL ES 2 device takes.
 */
public final class TextureLimits
{
	/**
	 * Static and written by a view, so a test that changes it must put 2048 back.
	 */
	public static int maxWidth = 2048;
	public static int maxHeight = 2048;
}
