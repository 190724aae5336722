/*
 * Builds one viewer page from its arguments. newInstance packs the photo path, title, caption and
 * caption flag into a Bundle, and onCreateView reads them back, fills the text views and asks
 * ImageLoader for the photo. A cached photo is set at once; on a miss, ImageLoadTask decodes it
 * and sets it later.
 */
package com.mivorio.dev677622.app776865;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: the photo, its title and its caption. The caption setting lives in the arguments, so a
 * page that the platform re-creates keeps it.
 */
public class PhotoViewerFragment extends Fragment
{
	private ImageLoader imageLoader;
	private TextView title;
	private TextView caption;

	public static PhotoViewerFragment newInstance(String photoPath, String title, String caption,
			boolean captionsVisible, ImageLoader imageLoader)
	{
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString("photo", photoPath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("captions", captionsVisible);
		fragment.setArguments(args);
		// The loader is a plain field and is not kept in the arguments, so a page that the
		// platform re-creates has null here and onCreateView fetches the shared instance.
		fragment.imageLoader = imageLoader;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
		title = page.findViewById(R.id.title);
		title.setText(args.getString("title"));
		caption = page.findViewById(R.id.caption);
		caption.setText(args.getString("caption"));
		// Applied without animation, as the views have just been inflated.
		setCaptionsVisible(args.getBoolean("captions"), false);

		if (imageLoader == null)
		{
			imageLoader = ImageLoader.getInstance(getActivity());
		}
		String photoPath = args.getString("photo");
		ImageView photo = page.findViewById(R.id.photo);
		// ImageLoadTask compares this tag with its path before it sets the decoded photo.
		photo.setTag(photoPath);
		BitmapDrawable cached = imageLoader.load(photoPath, new ImageLoadTask(photo, photoPath));
		if (cached != null)
		{
			photo.setImageDrawable(cached);
		}
		registerForContextMenu(photo);
		return page;
	}

	/**
	 * Shows or hides the title and caption, fading them when animated.
	 */
	public void setCaptionsVisible(final boolean visible, boolean animate)
	{
		getArguments().putBoolean("captions", visible);
		for (final View view : new View[] { title, caption })
		{
			// Title and caption are null until onCreateView runs, so an earlier call only records
			// the flag in the arguments.
			if (view == null)
			{
				continue;
			}
			if (animate)
			{
				view.setVisibility(View.VISIBLE);
				view.animate().alpha(visible ? 1 : 0).withEndAction(new Runnable()
				{
					@Override
					public void run()
					{
						// A hidden view becomes GONE only after the fade ends, so it fades out
						// rather than vanishing at once.
						view.setVisibility(visible ? View.VISIBLE : View.GONE);
					}
				});
			}
			else
			{
				view.setAlpha(visible ? 1 : 0);
				view.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}
	}
}
