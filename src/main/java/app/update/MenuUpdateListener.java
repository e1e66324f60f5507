/*
 * Handles the success result of an app-update check for the menu screen. It casts the result to
 * AppUpdateInfo and stores under "update_available" in the default shared preferences whether an
 * update is both available and allowed as an immediate update. It then shows the activity's update
 * card in that case and hides it otherwise, so the stored flag and the card's visibility are set
 * together on every result.
 */
package app.update;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;

import np.com.softwel.school_questionnaire.MenuActivity;

public final class MenuUpdateListener implements OnSuccessListener {
    /**
     * Activity whose update card is toggled and whose application context opens the preferences.
     */
    public final MenuActivity menuActivity;

    public MenuUpdateListener(MenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public final void onSuccess(Object info) {
        // The cast assumes the task delivers an AppUpdateInfo; any other object throws
        // ClassCastException here.
        AppUpdateInfo updateInfo = (AppUpdateInfo) info;
        // Both conditions must hold, so an available update that allows only flexible updates
        // takes the else branch, stores false and hides the card.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            SharedPreferences mainPreferences = PreferenceManager.getDefaultSharedPreferences(menuActivity.getApplicationContext());
            SharedPreferences.Editor edit = mainPreferences.edit();
            edit.putBoolean("update_available", true);
            edit.apply();
            menuActivity.updateCardView.setVisibility(View.VISIBLE);
        } else {
            menuActivity.updateCardView.setVisibility(View.GONE);
            SharedPreferences mainPreferences = PreferenceManager.getDefaultSharedPreferences(menuActivity.getApplicationContext());
            SharedPreferences.Editor edit = mainPreferences.edit();
            edit.putBoolean("update_available", false);
            edit.apply();
        }
    }
}
