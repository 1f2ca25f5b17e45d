/*
 * Stand-in for fit, the SharedPreferences mapper (not served): only what this project calls.
 */
package fit;

import android.content.Context;
import android.content.SharedPreferences;

/** Maps an object of T to the SharedPreferences file prefsName and back. */
public interface MM<T> {
    SharedPreferences.Editor save(Context context, String prefsName, T target);

    T get(Context context, String prefsName);

    void clearFields(Context context, String prefsName);
}
