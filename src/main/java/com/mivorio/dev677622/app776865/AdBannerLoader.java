package com.mivorio.dev677622.app776865;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service: no ad network is linked, so no banner ever loads and a banner area stays collapsed.
 */
final class AdBannerLoader
{
	static void loadBanner(Activity activity, LinearLayout layout)
	{
		loadBanner(activity, layout, null);
	}

	/**
	 * Only collapses the layout; a null layout is skipped, and the placement is never read.
	 */
	static void loadBanner(Activity activity, LinearLayout layout, AdConfig.AdPlacement placement)
	{
		if (layout != null)
		{
			layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing, as no banner is ever loaded.
	 */
	static void refresh()
	{
	}
}
