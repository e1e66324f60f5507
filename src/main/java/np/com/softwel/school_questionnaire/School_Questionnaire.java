package np.com.softwel.school_questionnaire;

import android.app.Application;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.update.SchoolUpdateListener;

/**
 * The application: keeps its context for PrefsUtils and asks Play for an update at start.
 */
public class School_Questionnaire extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(new SchoolUpdateListener(this));
    }
}
