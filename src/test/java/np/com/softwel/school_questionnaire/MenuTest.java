/*
 * Exercises MenuActivity's login dialog, sync, upload and Back handling, as well as OkhttpParser,
 * with the device path and Wi-Fi set up before each test. Login results are read from
 * menu.preferences. Where a result arrives later, Phone.await waits for a condition rather than
 * checking at once. savedSurvey writes one tbl_school row and exports it, giving upload a folder
 * to send.
 */
package np.com.softwel.school_questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

import np.com.softwel.school_questionnaire.databases.InternalDatabase;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Log in, sync and upload from the menu, against the web service's stand-in, and the menu's Back
 * twice.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MenuActivity menu;

    @Before
    public void openMenu() throws Exception {
        Phone.linkDevicePath();
        Phone.connectWifi();
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @Test
    public void loginKeepsTheUserAndShowsTheTrainingLabel() throws Exception {
        shadowOf(menu).clickMenuItem(R.id.action_login);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The training box is ticked before the credentials are typed. The positive button
        // submits, and the preferences then hold the user id, the municipality code, the username
        // and the training flag.
        dialog.findViewById(R.id.cbTraining).performClick();
        ((TextView) dialog.findViewById(R.id.username)).setText("surveyor@primary.example");
        ((TextView) dialog.findViewById(R.id.password)).setText("survey123");
        Phone.tap(dialog, AlertDialog.BUTTON_POSITIVE);
        Phone.await(() -> menu.preferences.contains("user_id"));
        assertEquals("101", menu.preferences.getString("user_id", ""));
        assertEquals("10101", menu.preferences.getString("user_mun", ""));
        assertEquals("surveyor@primary.example", menu.preferences.getString("username", ""));
        assertTrue(menu.preferences.getBoolean("isTraining", false));
        assertEquals(View.VISIBLE, menu.trainingModeView.getVisibility());
    }

    @Test
    public void cancelledLoginKeepsTheMode() {
        shadowOf(menu).clickMenuItem(R.id.action_login);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.cbTraining).performClick();
        // Cancelling throws away the ticked box: trainingMode stays false.
        Phone.tap(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.trainingMode);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Phone.login(menu, "surveyor@primary.example", "wrong");
        // The test waits until the progress dialog closes, then reads the latest alert's message.
        // No user id is stored, and userFlag stays 0.
        Phone.await(() -> !MenuActivity.getPDialog(menu).isShowing());
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertEquals("Invalid email or password", message);
        assertFalse(menu.preferences.contains("user_id"));
        assertEquals(0, menu.userFlag);
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyCall() {
        Phone.login(menu, "surveyor@primary.example", "");
        assertEquals("Username or Password is Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceSendsTheAppToTheBackground() {
        // The first Back only shows the toast. The second moves the task to the back, which is
        // checked through the shadow rather than through isFinishing.
        menu.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(menu).isTaskMovedToBack());
        menu.onBackPressed();
        assertTrue(shadowOf(menu).isTaskMovedToBack());
    }

    @Test
    public void syncFillsTheLocationTables() throws Exception {
        // After login and sync, the test reads two provinces, two districts under province 1 and
        // the name of municipality 10101, and sync_status is 1.
        Phone.loginAndSync(menu);
        InternalDatabase tables = new InternalDatabase(menu);
        assertEquals(2, tables.getProvinces().size());
        assertEquals(2, tables.getDistrictFromProvince("1").size());
        assertEquals("\u092e\u0947\u091a\u0940\u0928\u0917\u0930", tables.getFromMunCode("10101").getMun_name());
        assertEquals(1, menu.preferences.getInt("sync_status", 0));
    }

    /**
     * emptySchool clears tbl_school first, so the export holds only this row. The method returns
     * the folder that getFileFolder gives for the name.
     */
    private File savedSurvey(String name, String uuid) {
        ContentValues school = new ContentValues();
        school.put("uuid", uuid);
        school.put("school_name", "Shree Test School");
        school.put("muni_code", "10102");
        school.put("db_name", name);
        menu.externalDatabase.emptySchool();
        menu.externalDatabase.insertDataInTable(school, "tbl_school");
        menu.exportDB(name);
        return menu.getFileFolder(name);
    }

    @Test
    public void uploadPostsTheSurveyAndMarksItsFolder() throws Exception {
        Phone.loginAndSync(menu);
        // For a non-negative nanoTime, 10000 plus the remainder mod 90000 gives a five-digit code
        // between 10000 and 99999; the uuid also varies from run to run.
        String name = "SWP_" + (10000 + System.nanoTime() % 90000) + "_20261216_101";
        String uuid = "UPLOAD-" + System.nanoTime();
        File folder = savedSurvey(name, uuid);
        // A successful upload removes the folder and leaves a copy of the database under the
        // U_-prefixed name. The SendSchool listing for municipality 10102 then contains the uuid.
        Phone.upload(menu, name);
        assertEquals("Uploaded Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());
        assertTrue(new File(menu.getFileFolder("U_" + name), "U_" + name + ".db").exists());
        String listed = new OkhttpParser().postRequest("https://app.example/service/UpdateTrack/SendSchool",
                new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("munCode", "10102").build()).toString();
        assertTrue(listed.contains(uuid));

        // A re-edited report (name ending in R) goes to UpdateSklDb, whose file part is DbFile.
        savedSurvey(name + "_101R", uuid);
        Phone.upload(menu, name + "_101R");
        assertEquals("Uploaded Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.getFileFolder("U_" + name + "_101R").exists());
    }

    @Test
    public void failedCallAfterASuccessfulOneGivesNoAnswer() throws Exception {
        // One parser makes several calls. A failed call returns null, and the next good call on
        // the same parser still returns an answer, so a failure does not break later calls;
        // getRequest also returns null when it fails.
        OkhttpParser parser = new OkhttpParser();
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("munCode", "10102").build();
        assertNotNull(parser.postRequest("https://app.example/service/UpdateTrack/SendSchool", form));
        // Nothing listens on port 1, so these calls fail without an answer.
        assertNull(parser.postRequest("https://app.example:1/service/UpdateTrack/SendSchool", form));
        assertNotNull(parser.postRequest("https://app.example/service/UpdateTrack/SendSchool", form));
        assertNull(parser.getRequest("https://app.example:1/service/UpdateTrack/SendSchool", new HashMap<>()));
    }
}
