package com.mivorio.dev677622.app776865;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * The <code>GlideConfiguration</code> class configures the Glide image-loading library for this application,
 * overriding the default configuration.
 */
public class GlideConfiguration implements com.bumptech.glide.module.GlideModule
{


	@Override
	public final void applyOptions(Context context, GlideBuilder builder)
	{
		// Prefer full-quality ARGB_8888 bitmaps
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);

	}

	@Override
	public final void registerComponents(Context context, Glide glide)
	{
	}
}
