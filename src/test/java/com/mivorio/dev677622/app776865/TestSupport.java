package com.mivorio.dev677622.app776865;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.function.BooleanSupplier;

final class TestSupport
{
	/** Runs the main looper until the condition holds, as photos decode on background threads. */
	static void await(BooleanSupplier condition) throws InterruptedException
	{
		// At most 500 rounds of 10 ms, about five seconds, before the assertion fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			// Idling runs the onPostExecute calls that finished tasks have posted to the main
			// looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Whether every cell of the grid shows its thumbnail. */
	static boolean thumbnailsShown(ViewGroup grid)
	{
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			if (((ImageView)grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null)
			{
				return false;
			}
		}
		// An empty grid counts as not shown.
		return grid.getChildCount() > 0;
	}
}
