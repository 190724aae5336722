/*
 * Lets the app be started and inspected without a device. The test resolves the launcher activity
 * through the package manager instead of naming it, waits until every thumbnail is drawn, and then
 * renders the decor view into a bitmap. Native graphics mode makes the drawing produce real
 * pixels.
 */
package com.mivorio.dev677622.app776865;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as the launcher does, prints what the index shows and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		ViewGroup grid = (ViewGroup)activity.findViewById(R.id.recycler);
		TestSupport.await(() -> TestSupport.thumbnailsShown(grid));
		System.out.println("Screen: " + activity.getTitle() + ", " + grid.getChildCount() + " thumbnails");

		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size.
		Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screenshot));
		// The path is relative to the working directory, and FileOutputStream fails if the target
		// directory does not exist.
		try (OutputStream out = new FileOutputStream("target/start.png"))
		{
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}
}
