/*
 * Tests the gallery index screen under Robolectric. The grid fills with one thumbnail per listed
 * photo, a tap starts the viewer at that position, and a background decode reaches an ImageView
 * only while the view's tag still names the path. Thumbnails decode on background threads, so the
 * tests wait with TestSupport.await before they check drawables.
 */
package com.mivorio.dev677622.app776865;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexTest
{
	@Test
	public void showsEveryThumbnailInTheGrid() throws Exception
	{
		Gallery142823 index = Robolectric.setupActivity(Gallery142823.class);
		ViewGroup grid = (ViewGroup)index.findViewById(R.id.recycler);
		TestSupport.await(() -> TestSupport.thumbnailsShown(grid));
		// The grid has one child per entry of the photo index array, the screen shows its title,
		// and the ad area is GONE.
		assertEquals(index.getResources().getStringArray(R.array.Gallery142823_photo_index_files).length, grid.getChildCount());
		assertEquals("Photo Gallery", index.getTitle());
		assertEquals(View.GONE, index.findViewById(R.id.contentAdLayout).getVisibility());
	}

	@Test
	public void tapOpensTheViewerAtThatPhoto()
	{
		Gallery142823 index = Robolectric.setupActivity(Gallery142823.class);
		((ViewGroup)index.findViewById(R.id.recycler)).getChildAt(2).performClick();

		Intent intent = shadowOf(index).getNextStartedActivity();
		assertEquals(Gallery142823_Content.class.getName(), intent.getComponent().getClassName());
		// The tapped position travels as the index_position extra, and the viewer opens on that
		// page.
		assertEquals(2, intent.getIntExtra("index_position", -1));
		Gallery142823_Content viewer = Robolectric.buildActivity(Gallery142823_Content.class, intent).setup().get();
		assertEquals(2, viewer.viewPager.getCurrentItem());
	}

	@Test
	public void loadedPhotoGoesOnlyToAViewStillWaitingForIt() throws Exception
	{
		String path = "Gallery142823/gallery_776865_677622_142823/thumb_1.jpg";
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		// The loader is a process-wide singleton, so the path is evicted first to force a fresh
		// decode.
		loader.cache.remove(path);
		ImageView stale = new ImageView(RuntimeEnvironment.getApplication());
		// A tag other than the path stands for a recycled view that now waits for another photo.
		stale.setTag("another photo");
		assertNull(loader.load(path, new ImageLoadTask(stale, path)));
		// The test waits on the cache rather than on the view, because the view must stay empty.
		TestSupport.await(() -> loader.cache.get(path) != null);
		assertNull(stale.getDrawable());

		// Once cached, the photo comes at once, with no task
		BitmapDrawable cached = loader.load(path, null);
		// Passing a null task works here because load uses the task only on a cache miss.
		assertSame(loader.cache.get(path), cached);
	}
}
