// Stand-in for the Android support library's annotation.
package android.support.annotation;

public @interface Nullable {
}
