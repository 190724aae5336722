// Stand-in for the Android support library: pages side by side, a page margin apart, with the current one and its
// neighbours live; a horizontal drag scrolls them and a fling or a release settles on a page.
package android.support.v4.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
	private static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

	public interface OnPageChangeListener {
		void onPageScrollStateChanged(int state);

		void onPageScrolled(int position, float positionOffset);

		void onPageSelected(int position);
	}

	/** A reference that the app clears on each page selection; the pager keeps nothing in it. */
	public Object e;

	private final SparseArray<Object> pages = new SparseArray<Object>();
	private final GestureDetector gestures;
	private FragmentStatePagerAdapter adapter;
	private OnPageChangeListener listener;
	private int current, pageMargin;
	private boolean dragging;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
				if (!dragging && Math.abs(dx) > Math.abs(dy)) {
					dragging = true;
					state(SCROLL_STATE_DRAGGING);
				}
				if (dragging) {
					int end = (adapter.getCount() - 1) * pageWidth();
					scrollTo(Math.max(0, Math.min(end, getScrollX() + (int) dx)), 0);
					scrolled();
				}
				return dragging;
			}

			@Override
			public boolean onFling(MotionEvent down, MotionEvent up, float vx, float vy) {
				if (Math.abs(vx) <= Math.abs(vy)) {
					return false;
				}
				settle(current + (vx < 0 ? 1 : -1));
				return true;
			}
		});
	}

	public void setPageMargin(int pageMargin) {
		this.pageMargin = pageMargin;
		requestLayout();
	}

	public void setAdapter(FragmentStatePagerAdapter adapter) {
		this.adapter = adapter;
		populate();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return current;
	}

	/** Sets the current page; the page changes at once, smoothScroll or not. */
	public void setCurrentItem(int item, boolean smoothScroll) {
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		boolean selected = item != current;
		current = item;
		populate();
		if (selected && listener != null) {
			listener.onPageSelected(item);
		}
		scrollTo(item * pageWidth(), 0);
		scrolled();
	}

	private int pageWidth() {
		return getWidth() + pageMargin;
	}

	/** Keeps the current page and its neighbours, and lets the others go. */
	private void populate() {
		for (int i = pages.size() - 1; i >= 0; i--) {
			if (Math.abs(pages.keyAt(i) - current) > 1) {
				adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
				pages.removeAt(i);
			}
		}
		for (int position = Math.max(0, current - 1); position <= Math.min(current + 1, adapter.getCount() - 1); position++) {
			if (pages.get(position) == null) {
				pages.put(position, adapter.instantiateItem(this, position));
			}
		}
		requestLayout();
	}

	private void settle(int item) {
		dragging = false;
		state(SCROLL_STATE_SETTLING);
		setCurrentItem(item, true);
		state(SCROLL_STATE_IDLE);
	}

	private void state(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	private void scrolled() {
		if (listener != null && getWidth() > 0) {
			listener.onPageScrolled(getScrollX() / pageWidth(), getScrollX() % pageWidth() / (float) pageWidth());
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < pages.size(); i++) {
			View page = ((Fragment) pages.valueAt(i)).getView();
			if (page != null) {
				int pageLeft = pages.keyAt(i) * pageWidth();
				page.layout(pageLeft, 0, pageLeft + right - left, bottom - top);
			}
		}
		if (!dragging) {
			scrollTo(current * pageWidth(), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		gestures.onTouchEvent(event);
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A down event has always passed onInterceptTouchEvent first
		if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
			gestures.onTouchEvent(event);
		}
		if (dragging && (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
			settle(Math.round(getScrollX() / (float) pageWidth()));
		}
		return true;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("super", super.onSaveInstanceState());
		state.putInt("current", current);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(((Bundle) state).getParcelable("super"));
		setCurrentItem(((Bundle) state).getInt("current"), false);
	}
}
