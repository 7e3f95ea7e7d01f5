/*
 * Gives callers one static call for shared preferences, taking the same context, name and mode
 * arguments that Context.getSharedPreferences takes.
 */
package instrument;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.booster.instrument.ShadowSharedPreferences;

/**
 * Context.getSharedPreferences through Booster's ShadowSharedPreferences, under the name callers
 * use.
 */
public final class PreferenceUtil {

    /**
     * Private, since the class only offers static calls.
     */
    private PreferenceUtil() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return ShadowSharedPreferences.getSharedPreferences(context, name, mode);
    }
}
