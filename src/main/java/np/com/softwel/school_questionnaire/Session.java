/*
 * Instance wrapper over the context's default SharedPreferences that stores ints and strings by
 * key. A missing key reads as 0 or "". Writes use apply(), and the store is the same one
 * PrefsUtils uses.
 */
package np.com.softwel.school_questionnaire;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session {
    private final SharedPreferences prefs;

    public Session(Context cntx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(cntx);
    }

    public int getIntPrefData(String key) {
        return prefs.getInt(key, 0);
    }

    public String getStringPrefData(String key) {
        return prefs.getString(key, "");
    }

    public void setIntPrefData(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setStringPrefData(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
