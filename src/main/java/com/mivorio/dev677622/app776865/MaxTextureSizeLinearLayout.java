package com.mivorio.dev677622.app776865;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// This class currently serves as a way to get into onDraw() so that we can retrieve the size of the hardware texture cache.

public class MaxTextureSizeLinearLayout extends LinearLayout
{
	@SuppressWarnings("unused")
	public MaxTextureSizeLinearLayout(Context in_context, AttributeSet in_attrs)
	{
		super(in_context, in_attrs);
		// Without clearing the will-not-draw flag, a LinearLayout never calls onDraw, and the
		// texture limits would never be read.
		setWillNotDraw(false);
	}

	@SuppressWarnings("unused")
	public MaxTextureSizeLinearLayout(Context in_context, AttributeSet in_attrs, int in_defStyle)
	{
		super(in_context, in_attrs, in_defStyle);
		setWillNotDraw(false);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Cache the texture size for later access (OK, this is a bit hacky but at least we only do it once).
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			// Only a hardware canvas reports the texture limit; with a software canvas
			// TextureLimits keeps its previous values.
			if (canvas.isHardwareAccelerated())
			{
				TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
				TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
			}
		}

		// Now we've cached the size (if available), we can set the "will not draw" flag so onDraw() is skipped from now on.
		setWillNotDraw(true);
	}

}
