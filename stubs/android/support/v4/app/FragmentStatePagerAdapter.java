// Stand-in for the Android support library: a pager's pages as framework fragments, added to the pager under a
// tag of their position and removed when the pager lets them go.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter {
	private final android.app.FragmentManager manager;

	public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
		manager = fragmentManager.manager;
	}

	public abstract Fragment getItem(int position);

	public abstract int getCount();

	/** The page's fragment: the one that the manager holds for the position (also after re-creation), else a new one. */
	public Object instantiateItem(ViewGroup container, int position) {
		String tag = "page:" + position;
		Fragment fragment = (Fragment) manager.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = getItem(position);
			manager.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
		}
		return fragment;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		manager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
	}
}
