/*
 * Runs the download screen end to end under Robolectric. Each test starts from a menu that is
 * logged in and synced, then reaches DownloadPreviousData through the new-survey dialog's Existing
 * button. The main test saves and uploads a survey, fetches the municipality's schools and that
 * school's record, opens it in the form, saves an edit and uploads it again. It then fetches the
 * record a second time over the stored copy and deletes it, checking toasts, list rows and intent
 * extras at each step. The other two tests check the messages shown when a selection is missing
 * and when the server does not answer.
 */
package np.com.softwel.school_questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Download previous data, from the menu, against the web service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Built fresh for each test; openScreen reads the activity it starts, and saveSurvey uses its
     * database and export.
     */
    private MenuActivity menu;

    @Before
    public void openMenu() throws Exception {
        // The device path is linked first, then the menu is built and logged in, so every helper
        // below works on a synced menu.
        Phone.linkDevicePath();
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Phone.loginAndSync(menu);
    }

    /** btn_new, then Existing in the new_existing_menu dialog. */
    private DownloadPreviousData openScreen() {
        menu.newButton.performClick();
        // The dialog opened by the new button is the latest dialog, so its Existing button is
        // looked up there.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_existing).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The intent the menu started is replayed into a real DownloadPreviousData; idle then lets
        // the screen's queued work finish before it is returned.
        DownloadPreviousData screen = Robolectric.buildActivity(DownloadPreviousData.class, intent).setup().visible().get();
        Phone.idle();
        return screen;
    }

    /** A complete survey of the user's municipality, saved and exported as the form does. */
    private void saveSurvey(String name, String uuid, String school) {
        // A 4x4 PNG gives the record a non-empty additional_photo_1 blob, which the form later
        // shows as loaded.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, photo);
        ContentValues cv = new ContentValues();
        // Name/value pairs read two at a time by the loop below, so the array must keep an even
        // length; the codes 1, 101 and 10101 are the ones the download screen is later expected to
        // preselect.
        String[] answers = {"uuid", uuid, "db_name", name, "school_name", school, "muni_code", "10101",
                "province_code", "1", "district_code", "101", "school_ward", "5", "school_community", "Tole",
                "latitude", "26.6", "longitude", "88.1", "elevation", "90", "date", "2026-12-16",
                "key_respondents", "\u092a\u094d\u0930\u0927\u093e\u0928\u093e\u0927\u094d\u092f\u093e\u092a\u0915",
                "respondent_contact", "9800000000", "school_code", "EMIS-1",
                "school_type", "\u0938\u093e\u092e\u0941\u0926\u093e\u092f\u093f\u0915",
                "school_level", "\u092c\u093e\u0932 \u0936\u093f\u0915\u094d\u0937\u093e",
                "school_rating", "\u090f\u0915 \u0924\u093e\u0930\u093e", "male_student", "40",
                "disabled_student_teacher_status", "\u091b\u0948\u0928",
                "school_latrines_availability", "\u091b\u0948\u0928", "school_water_source", "\u091b\u0948\u0928"};
        for (int i = 0; i < answers.length; i += 2) {
            cv.put(answers[i], answers[i + 1]);
        }
        cv.put("additional_photo_1", photo.toByteArray());
        // Emptying tbl_school before the insert leaves this survey as its only row, so the export
        // carries just this record.
        menu.externalDatabase.emptySchool();
        menu.externalDatabase.insertDataInTable(cv, "tbl_school");
        menu.exportDB(name);
    }

    /** Fetches the municipality's schools, picks the school by its name ("dbName--name"), fetches it. */
    private void fetch(DownloadPreviousData screen, String school, boolean replace) throws Exception {
        // Counted before the click so the waits count only the toasts this fetch adds: the first
        // once the school list arrives, the second once the school's data is synced.
        int toasts = ShadowToast.shownToastCount();
        screen.fetchSchoolsButton.performClick();
        Phone.await(() -> ShadowToast.shownToastCount() > toasts);
        Spinner schools = screen.schoolSpinner;
        for (int i = 0; i < schools.getCount(); i++) {
            // Items read "dbName--name", so the school is matched by suffix; if several match, the
            // last one stays selected.
            if (schools.getItemAtPosition(i).toString().endsWith("--" + school)) {
                schools.setSelection(i);
            }
        }
        // Lets the selection settle before the data fetch reads it.
        Phone.idle();
        screen.fetchSchoolDataButton.performClick();
        // Only a record already stored locally brings up the replace warning, so only then is a
        // dialog expected and confirmed.
        if (replace) {
            AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(shadowOf(warning).getMessage().toString().contains("replace the existing file"));
            Phone.tap(warning, AlertDialog.BUTTON_POSITIVE);
        }
        Phone.await(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertEquals("Sync complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fetchedSchoolIsListedEditedUploadedReplacedAndDeleted() throws Exception {
        // The stamp keeps repeated runs apart on the same server: if stamp % 90000 is 12345, code
        // is 22345 and the name is SWP_22345_20261216_101, and the school name carries the full
        // stamp.
        long stamp = System.nanoTime();
        String code = String.valueOf(10000 + stamp % 90000);
        String name = "SWP_" + code + "_20261216_101";
        String school = "Shree Download School " + stamp;
        saveSurvey(name, "DOWNLOAD-" + stamp, school);
        Phone.upload(menu, name);
        assertEquals("Uploaded Successfully", ShadowToast.getTextOfLatestToast());

        DownloadPreviousData screen = openScreen();
        // The screen preselects the logged-in user's province, district and municipality, the same
        // codes the saved survey holds.
        assertEquals("1", screen.provinceCode);
        assertEquals("101", screen.districtCode);
        assertEquals("10101", screen.municipalityCode);
        assertTrue(screen.municipalitySpinner.getSelectedItem().toString().startsWith("10101--"));

        fetch(screen, school, false);
        ListView list = screen.schoolsListView;
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(school, text(row, R.id.title_text));
        assertEquals("10101- Ward 5", text(row, R.id.sub_title_text));
        // A fetched record is stored under the survey's name with _101R appended.
        assertEquals(name + "_101R", text(row, R.id.backup_report_name));

        // A tap opens the fetched record in the form, with its answers and photos.
        row.findViewById(R.id.ll_list_row).performClick();
        // Confirming the tap's dialog starts the form on the fetched record.
        Phone.tap((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(name + "_101R", intent.getStringExtra("db_name"));
        // unique_code is the code part of the name, and re_is_edited stays 0 on a first fetch.
        assertEquals(code, intent.getStringExtra("unique_code"));
        assertEquals(1, intent.getIntExtra("edit", 0));
        assertEquals(0, intent.getIntExtra("re_is_edited", -1));
        MainActivity form = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        Phone.idle();
        assertEquals(school, form.schoolNameEditText.getText().toString());
        // The content description names the photo file, showing that the blob was loaded into the
        // view.
        assertEquals("additional_photo_1.jpg", form.additionalPhoto1.getContentDescription());

        // Edited and saved: exported under the record's name, which ends in R.
        form.schoolCommunityEditText.setText("Edited Tole");
        form.saveButton.performClick();
        Phone.idle();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(menu.getFileFolder(name + "_101R"), name + "_101R.db").exists());

        // Uploaded from the menu through UpdateSklDb, the stand-in replaces the school's record.
        Phone.upload(menu, name + "_101R");
        // The upload renames the folder with a U_ prefix.
        assertTrue(menu.getFileFolder("U_" + name + "_101R").exists());

        // Fetching it again offers to replace, and the row takes the edited record.
        fetch(screen, school, true);
        assertEquals(1, list.getCount());
        row = list.getAdapter().getView(0, null, list);
        // The row's report name is the key for reading the stored record back from the screen's
        // internal database.
        School_Model fetched = screen.internalDb.getSchoolDetails(text(row, R.id.backup_report_name)).get(0);
        assertEquals("Edited Tole", fetched.getSchool_community());
        assertNotNull(fetched.getAdditional_photo_1());
        // After the second fetch the row marks the record as edited.
        assertEquals(View.VISIBLE, row.findViewById(R.id.is_edited_btn).getVisibility());

        // A long press deletes it.
        row.findViewById(R.id.ll_list_row).performLongClick();
        Phone.tap((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCount());
    }

    @Test
    public void nothingIsFetchedWithoutMunicipalityOrSchool() {
        DownloadPreviousData screen = openScreen();
        // With position 0 chosen, fetching schools asks for a municipality; with no school list
        // fetched, fetching school data asks for a school.
        screen.municipalitySpinner.setSelection(0);
        Phone.idle();
        screen.fetchSchoolsButton.performClick();
        assertEquals("Please Select Municipality", message());
        screen.fetchSchoolDataButton.performClick();
        assertEquals("Please Select School", message());
    }

    @Test
    public void probeWithoutAnswerEndsInTheNoInternetMessage() throws Exception {
        DownloadPreviousData screen = openScreen();
        // The stand-in stopped: the network is connected, but the probe gets no answer.
        String server = new String(Files.readAllBytes(Paths.get("stubs/.run/server.pid"))).trim();
        new ProcessBuilder("kill", "-STOP", server).start().waitFor();
        try {
            screen.fetchSchoolsButton.performClick();
            // Polls until the latest alert carries the no-connection message.
            Phone.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "No Internet Connection!!".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        } finally {
            // Resumes the server in finally, even when the wait fails, so later tests find it
            // running.
            new ProcessBuilder("kill", "-CONT", server).start().waitFor();
        }
    }

    /**
     * Message of the latest alert; it fails if no alert was shown.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String text(View row, int id) {
        // Text of the TextView with the given id inside a list row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
