/*
 * Static shorthand over the app's default SharedPreferences, reached through
 * School_Questionnaire.getContext() so that callers need no Context. Each call fetches the
 * preferences again. Getters return the given default when the key is absent. Setters and remove
 * use apply(), which changes the in-memory values at once and writes to disk in the background.
 * The overload is chosen by the argument type: boolean, String or int.
 */
package np.com.softwel.school_questionnaire;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtils {
    public static boolean containsPreferenceKey(String key) {
        return getPreferences().contains(key);
    }
    public static Context getAppContext() {
        return School_Questionnaire.getContext();
    }

    /**
     * Reading a key stored under another type throws ClassCastException instead of returning the
     * default.
     */
    public static boolean getPreferenceValue(String key, boolean default_value) {
        return getPreferences().getBoolean(key, default_value);
    }

    public static String getPreferenceValue(String key, String default_value) {
        return getPreferences().getString(key, default_value);
    }

    public static int getPreferenceValue(String key, int default_value) {
        return getPreferences().getInt(key, default_value);
    }

    /**
     * This is the same default store that Session opens, so keys written through either class are
     * visible to both.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    private static SharedPreferences.Editor getPreferencesEditor() {
        return getPreferences().edit();
    }

    public static void removePreferenceValue(String key) {
        getPreferencesEditor().remove(key).apply();
    }

    public static void setPreferenceValue(String key, boolean value) {
        getPreferencesEditor().putBoolean(key, value).apply();
    }

    public static void setPreferenceValue(String key, String value) {
        getPreferencesEditor().putString(key, value).apply();
    }

    public static void setPreferenceValue(String key, int value) {
        getPreferencesEditor().putInt(key, value).apply();
    }
}
