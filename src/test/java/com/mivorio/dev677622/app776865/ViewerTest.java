/*
 * Drives the photo viewer activity under Robolectric. The tests page by a simulated fling and by
 * setCurrentItem, toggle captions across pages and across activity re-creation, and decode within
 * the texture limit that MaxTextureSizeLinearLayout reads from a canvas. The helpers open the
 * viewer at an index through its index_position extra. They find the shown page by matching a
 * child's left edge to the pager's scroll, because the pager also keeps neighbouring pages as
 * children.
 */
package com.mivorio.dev677622.app776865;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest
{
	private static ActivityController<Gallery142823_Content> open(int index)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery142823_Content.class)
				.putExtra("index_position", index);
		ActivityController<Gallery142823_Content> controller = Robolectric.buildActivity(Gallery142823_Content.class, intent).setup();
		// Idling lets the pager create its fragment pages before the tests look for them.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The page that the pager shows: the one at its scroll position. */
	private static View shownPage(PhotoViewPager pager)
	{
		for (int i = 0; i < pager.getChildCount(); i++)
		{
			// Pages lie side by side, so the shown page starts where the pager has scrolled to.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
			{
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page at " + pager.getScrollX());
	}

	private static String shownTitle(PhotoViewPager pager)
	{
		return ((TextView)shownPage(pager).findViewById(R.id.title)).getText().toString();
	}

	private static void flingLeft(View view)
	{
		// x falls from 280 to 40 over 40 ms, a leftward swipe far and fast enough to move the
		// pager to the next page.
		float[] xs = { 280, 240, 160, 80, 40 };
		for (int i = 0; i < xs.length; i++)
		{
			// The first event is DOWN, the last is UP and the ones between are MOVE, all at y 200.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, xs[i], 200, 0));
		}
	}

	@Test
	public void pagesThroughPhotosWithTheirTitles() throws Exception
	{
		Gallery142823_Content viewer = open(1).get();
		PhotoViewPager pager = viewer.viewPager;
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Green", shownTitle(pager));
		assertEquals("A field of green.", ((TextView)shownPage(pager).findViewById(R.id.caption)).getText().toString());
		// The photo decodes in the background, so the test waits for it before paging.
		TestSupport.await(() -> ((ImageView)shownPage(pager).findViewById(R.id.photo)).getDrawable() != null);

		// Any non-null value works here; selecting a page must set it back to null.
		pager.e = "cleared when a page is selected";
		flingLeft(pager);
		// Robolectric draws no frames, so one is drawn once the pager's scroll has run its time
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.getRootView().draw(new Canvas(Bitmap.createBitmap(pager.getRootView().getWidth(), pager.getRootView().getHeight(), Bitmap.Config.ARGB_8888)));
		assertEquals(2, pager.getCurrentItem());
		// A null value shows that the page-selection handler ran.
		assertNull(pager.e);
		assertEquals("Blue", shownTitle(pager));

		// With false, the pager jumps without the scroll animation, so one idle is enough to
		// settle it.
		pager.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Red", shownTitle(pager));
	}

	@Test
	public void captionsToggleOnEveryPageAndSurviveRecreation()
	{
		ActivityController<Gallery142823_Content> controller = open(1);
		// One click hides the title and caption on every page.
		shadowOf(controller.get()).clickMenuItem(R.id.captions);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		PhotoViewPager pager = controller.get().viewPager;
		// Checks the shown page and the pager's third child, another page that the pager keeps.
		for (View page : new View[] { shownPage(pager), pager.getChildAt(2) })
		{
			assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
			assertEquals(View.GONE, page.findViewById(R.id.caption).getVisibility());
		}

		// Re-creation rebuilds the pages from their arguments, where setCaptionsVisible stored the
		// flag.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		pager = controller.get().viewPager;
		assertEquals(View.GONE, shownPage(pager).findViewById(R.id.title).getVisibility());
		// A page further along must also come up with its caption hidden.
		pager.setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, shownPage(pager).findViewById(R.id.caption).getVisibility());

		// A second click shows the captions again.
		shadowOf(controller.get()).clickMenuItem(R.id.captions);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, shownPage(pager).findViewById(R.id.title).getVisibility());
	}

	@Test
	public void photosAreDecodedWithinTheHardwareTextureLimit() throws Exception
	{
		MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(RuntimeEnvironment.getApplication(), null);
		// A fake hardware canvas reports a 300 x 200 limit, which onDraw copies into
		// TextureLimits.
		layout.onDraw(new Canvas()
		{
			@Override
			public boolean isHardwareAccelerated()
			{
				return true;
			}

			@Override
			public int getMaximumBitmapWidth()
			{
				return 300;
			}

			@Override
			public int getMaximumBitmapHeight()
			{
				return 200;
			}
		});
		try
		{
			assertEquals(300, TextureLimits.maxWidth);
			assertEquals(200, TextureLimits.maxHeight);
			String path = "Gallery142823/gallery_776865_677622_142823/photo_4.jpg";
			ImageView view = new ImageView(RuntimeEnvironment.getApplication());
			view.setTag(path);
			// Evicting the path makes the photo decode under the new limits instead of coming from
			// the cache.
			ImageLoader.getInstance(view.getContext()).cache.remove(path);
			ImageLoader.getInstance(view.getContext()).load(path, new ImageLoadTask(view, path));
			TestSupport.await(() -> view.getDrawable() != null);
			// inSampleSize doubles while the sampled size exceeds a limit: at 1, 640 > 300; at 2,
			// 320 > 300; at 4, 160 x 120 fits within 300 x 200.
			Bitmap photo = ((BitmapDrawable)view.getDrawable()).getBitmap();
			// 640 x 480, sampled down by 4
			assertEquals(160, photo.getWidth());
			assertEquals(120, photo.getHeight());
			// The layout has marked itself as not drawing once it has read the limits.
			assertTrue(layout.willNotDraw());
		}
		finally
		{
			// TextureLimits is static and the loader is a singleton, so both are restored for the
			// tests that follow.
			TextureLimits.maxWidth = 2048;
			TextureLimits.maxHeight = 2048;
			ImageLoader.getInstance(RuntimeEnvironment.getApplication()).cache.evictAll();
		}
	}
}
