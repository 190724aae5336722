/*
 * Starts an activity from the given one, with the intent as given.
 */
package com.mivorio.dev677622.app776865;

import android.app.Activity;
import android.content.Intent;

final class IntentLauncher
{
	static void launch(Activity activity, Intent intent)
	{
		activity.startActivity(intent);
	}
}
