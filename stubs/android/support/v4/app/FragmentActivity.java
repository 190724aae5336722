// Stand-in for the Android support library: an activity whose fragments are the framework's.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}
}
