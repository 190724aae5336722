// Stand-in for the Android support library: hands on the activity's framework fragment manager.
package android.support.v4.app;

public class FragmentManager {
	final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}
}
