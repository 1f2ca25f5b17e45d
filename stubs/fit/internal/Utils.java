/*
 * Stand-in for fit's helpers (fit is not served): only what this project calls.
 */
package fit.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class Utils {
    private Utils() {
    }

    public static SharedPreferences.Editor getSharedPreferenceEditor(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    }
}
