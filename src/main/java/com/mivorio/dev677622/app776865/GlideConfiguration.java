package com.mivorio.dev677622.app776865;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * The <code>GlideConfiguration</code> class configures the Glide image-loading library for this application,
 * overriding the default configuration.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a
{


	@Override
	public final void a(GlideBuilder builder)
	{
		// Prefer full-quality ARGB_8888 bitmaps
		builder.g = DecodeFormat.PREFER_ARGB_8888;

	}
}
