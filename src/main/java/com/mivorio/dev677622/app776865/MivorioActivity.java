package com.mivorio.dev677622.app776865;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The base of the app's screens.
 */
public abstract class MivorioActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate, which builds the window from the theme.
		setTheme(getThemeResId());
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sets the content view and the title; a screen calls it in onCreate before it looks up its views.
	 */
	protected void initActivity()
	{
		initContentView();
		setTitle(getActivityTitle());
	}

	protected void initContentView()
	{
	}

	protected String getActivityTitle()
	{
		return null;
	}

	protected String getScreenName()
	{
		return null;
	}

	/**
	 * Null here; a screen that CategoryHelper looks up must override it.
	 */
	public String[] getActivityClassNames()
	{
		return null;
	}

	/**
	 * The banner shows where ads show, unless a screen says otherwise.
	 */
	protected boolean isBannerVisible()
	{
		return shouldShowAds();
	}

	protected boolean shouldShowAds()
	{
		return false;
	}

	protected boolean usesDetailTheme()
	{
		return false;
	}

	/**
	 * Public, as the platform's Context declares it.
	 */
	public int getThemeResId()
	{
		// Called before super.onCreate, so usesDetailTheme must not rely on anything set up in
		// onCreate.
		return usesDetailTheme() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
	}

	/**
	 * Tells whether ads show at a placement; the placement "none" shows none.
	 */
	public static class ExitHelper
	{
		public boolean isEnabled(Activity activity, String placement)
		{
			// Any other placement, null included, counts as enabled.
			return !"none".equals(placement);
		}
	}
}
