package com.mivorio.dev677622.app776865;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager
{
	/** A reference that the viewer clears on each page selection; the pager keeps nothing in it. */
	public Object e;

	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		// The constructor that inflating the pager from a layout calls.
		super(context, attrs);
	}
}
