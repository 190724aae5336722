package com.mivorio.dev677622.app776865;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The base of the app's screens. The two screens name the same hooks differently: of each pair, the first calls
 * the second, so a screen overrides either.
 */
public abstract class MivorioActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setTheme(getThemeResId());
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sets the content view and the title; a screen calls it in onCreate before it looks up its views.
	 */
	protected void initToolbar()
	{
		initActivity();
	}

	protected void initActivity()
	{
		showContentLayout();
		setTitle(getActivityTitle());
	}

	protected void showContentLayout()
	{
		initContentView();
	}

	protected void initContentView()
	{
	}

	protected String getActivityTitle()
	{
		return getTitleText();
	}

	protected String getTitleText()
	{
		return null;
	}

	protected String getIndexTitle()
	{
		return getScreenName();
	}

	protected String getScreenName()
	{
		return null;
	}

	public String[] getActivityClassNames()
	{
		return getActivityClasses();
	}

	public String[] getActivityClasses()
	{
		return null;
	}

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
		return usesDetailTheme() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
	}

	/**
	 * Tells whether ads show at a placement; the placement "none" shows none.
	 */
	public static class ExitHelper
	{
		public boolean isActive(Activity activity, String placement)
		{
			return isEnabled(activity, placement);
		}

		public boolean isEnabled(Activity activity, String placement)
		{
			return !"none".equals(placement);
		}
	}
}
