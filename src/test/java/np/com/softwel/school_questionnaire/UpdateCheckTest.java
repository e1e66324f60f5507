/*
 * Feeds update info from a FakeAppUpdateManager to MenuUpdateListener and SchoolUpdateListener,
 * and reads back the update_available flag they store in the default shared preferences. The menu
 * test also checks that the update card is visible only for an immediate update and gone
 * otherwise.
 */
package np.com.softwel.school_questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.update.MenuUpdateListener;
import app.update.SchoolUpdateListener;

/** The update listeners store update_available and show or hide the menu's update card. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private FakeAppUpdateManager play;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Phone.linkDevicePath();
        play = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // The default shared preferences are the store in which both listeners' update_available
        // flag is read here.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private AppUpdateInfo info() {
        // Reads the info for whatever state the fake was last set to, so each call after
        // setUpdateAvailable or setUpdateNotAvailable reflects that change.
        return play.getAppUpdateInfo().getResult();
    }

    @Test
    public void menuListenerShowsTheCardOnlyForAnImmediateUpdate() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // One above the app's own version code, so the fake reports a newer version.
        play.setUpdateAvailable(BuildConfig.VERSION_CODE + 1, AppUpdateType.IMMEDIATE);
        new MenuUpdateListener(menu).onSuccess(info());
        assertTrue(prefs.getBoolean("update_available", false));
        assertEquals(View.VISIBLE, menu.updateCardView.getVisibility());

        // The same newer version offered only as a flexible update must clear the flag and hide
        // the card.
        play.setUpdateAvailable(BuildConfig.VERSION_CODE + 1, AppUpdateType.FLEXIBLE);
        new MenuUpdateListener(menu).onSuccess(info());
        // The default here is true, so the assertion passes only if false was actually stored.
        assertFalse(prefs.getBoolean("update_available", true));
        assertEquals(View.GONE, menu.updateCardView.getVisibility());
    }

    @Test
    public void applicationListenerStoresWhetherAnUpdateIsAvailable() {
        School_Questionnaire app = (School_Questionnaire) RuntimeEnvironment.getApplication();
        play.setUpdateAvailable(BuildConfig.VERSION_CODE + 1, AppUpdateType.IMMEDIATE);
        new SchoolUpdateListener(app).onSuccess(info());
        assertTrue(prefs.getBoolean("update_available", false));
        // With no update available, the application listener must overwrite the earlier true with
        // false.
        play.setUpdateNotAvailable();
        new SchoolUpdateListener(app).onSuccess(info());
        assertFalse(prefs.getBoolean("update_available", true));
    }
}
