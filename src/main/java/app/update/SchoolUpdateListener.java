/*
 * Receives an app-update check result on success and records it under "update_available" in the
 * default shared preferences. It stores true when an update is available and allowed as an
 * immediate update, and false in every other case. It touches no views and uses the given
 * School_Questionnaire object only for its application context.
 */
package app.update;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;

import np.com.softwel.school_questionnaire.School_Questionnaire;

public final class SchoolUpdateListener implements OnSuccessListener {
    public final School_Questionnaire schoolApp;

    public SchoolUpdateListener(School_Questionnaire schoolApp) {
        this.schoolApp = schoolApp;
    }

    @Override
    public final void onSuccess(Object info) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) info;
        // Any other availability state, or an update not allowed as immediate, falls to the else
        // branch and overwrites an earlier true with false.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            SharedPreferences mainPreferences = PreferenceManager.getDefaultSharedPreferences(schoolApp.getApplicationContext());
            SharedPreferences.Editor edit = mainPreferences.edit();
            edit.putBoolean("update_available", true);
            edit.apply();
        } else {
            SharedPreferences mainPreferences = PreferenceManager.getDefaultSharedPreferences(schoolApp.getApplicationContext());
            SharedPreferences.Editor edit = mainPreferences.edit();
            edit.putBoolean("update_available", false);
            edit.apply();
        }
    }
}
