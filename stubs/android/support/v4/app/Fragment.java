// Stand-in for the Android support library: a fragment is the framework's fragment.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
