package com.mivorio.dev677622.app776865;

import java.util.Arrays;

final class CategoryHelper
{
	/**
	 * The position of the activity's class among its category's classes, or -1.
	 */
	static int getCategoryId(MivorioActivity activity)
	{
		// A screen must override getActivityClassNames: the base returns null, which Arrays.asList
		// rejects.
		return Arrays.asList(activity.getActivityClassNames()).indexOf(activity.getClass().getName());
	}
}
