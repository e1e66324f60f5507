/*
 * Tests the menu's Edit dialog over saved survey folders and the form that its EDIT button opens.
 * The main test writes two complete surveys through the menu's database and export and renames one
 * of them as uploaded. It then checks the Not Uploaded and uploaded lists, the Save to Downloads
 * copy (first failing, then succeeding) and the form loaded by EDIT. Last, it saves one changed
 * answer, returns to a rebuilt menu and compares every other column of the stored row with what
 * was written. The second test checks that EDIT with no row chosen asks for one and starts
 * nothing. answers builds the full record, and pick, shown and row find list rows by the report
 * name each row displays.
 */
package np.com.softwel.school_questionnaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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

/** The menu's Edit tabs over the saved survey folders, and the form opened on a saved survey. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {
    /**
     * Option texts used both as saved answers and as the spinner selections expected back after
     * loading; YES fills every yes/no column listed in answers, NO only a few.
     */
    private static final String YES = "\u091b", NO = "\u091b\u0948\u0928";
    private static final String BASIC_LEVEL = "\u0906\u0927\u093e\u0930\u092d\u0942\u0924 \u0924\u0939 (\u0967 \u0926\u0947\u0916\u093f \u096e)";
    private static final String OWN_SOURCE = "\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f\u0915\u094b \u0906\u092b\u094d\u0928\u0948 \u0936\u094d\u0930\u094b\u0924 \u091b";
    private static final String WORKING = "\u091a\u093e\u0932\u0941 \u0905\u0935\u0938\u094d\u0925\u093e\u092e\u093e";
    /**
     * Built fresh for each test; each test logs in on it itself.
     */
    private MenuActivity menu;

    @Before
    public void openMenu() throws Exception {
        Phone.linkDevicePath();
        // Wifi is connected before the menu is built; each test then logs in on it itself.
        Phone.connectWifi();
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @Test
    public void savedSurveyIsListedCopiedEditedAndSavedBack() throws Exception {
        Phone.loginAndSync(menu);
        // Both names come from nanoTime, and their dates differ (20261216 against 20261215), so
        // the two folders never share a name even if the codes match.
        String name = "SWP_" + (10000 + System.nanoTime() % 90000) + "_20261216_101";
        // An uploaded survey: saved, then renamed to U_<name> as the upload does.
        String uploaded = "SWP_" + (10000 + (System.nanoTime() + 1) % 90000) + "_20261215_101";
        save(answers(uploaded, "Shree Uploaded School"));
        // renameFolder acts on selectedReport, so that field is set first; afterwards the folder
        // is listed as U_ followed by the name.
        menu.selectedReport = uploaded;
        menu.renameFolder();
        // A survey saved by the form: the record written with every answer, then exported.
        ContentValues answers = answers(name, "Shree Test School");
        // The same ContentValues is kept so the stored row can be compared with it at the end.
        save(answers);

        // Edit lists it under Not Uploaded; its row shows the school's name and date.
        AlertDialog tabs = openEdit(menu);
        assertEquals("Shree Test School", pick(menu.reportListView, name, R.id.title_text));
        // The row's subtitle shows the saved date field as written.
        assertEquals("2026/12/16", shown(menu.reportListView, name, R.id.sub_title_text));
        assertEquals("Shree Uploaded School", pick(menu.uploadedListView, "U_" + uploaded, R.id.title_text));

        // Save to Downloads copies the folder's database as <name>.swp.
        pick(menu.reportListView, name, R.id.title_text);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Without its database (an export that failed) the copy fails and says why.
        File db = menu.getFile(name, name + ".db"), aside = new File(db.getPath() + ".aside");
        assertTrue(db.renameTo(aside));
        Phone.tap(tabs, AlertDialog.BUTTON_NEUTRAL);
        // The failure toast shows the exception text, which starts with the exception class name.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
        assertTrue(aside.renameTo(db));
        downloads.mkdirs(); // a phone always has its Downloads folder
        Phone.tap(tabs, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Saved to Download folder", ShadowToast.getTextOfLatestToast());
        // The copy must match the folder's database byte for byte.
        assertArrayEquals(Files.readAllBytes(menu.getFile(name, name + ".db").toPath()),
                Files.readAllBytes(new File(downloads, name + ".swp").toPath()));

        // EDIT opens the form on the record with every answer and photo it was saved with.
        MainActivity form = edit(menu, name);
        assertEquals("Shree Test School", Phone.text(form, R.id.et_school_name));
        assertEquals("26.65", Phone.text(form, R.id.et_latitude));
        assertEquals("7", Phone.text(form, R.id.et_total_toilets_used));
        // Municipality spinner items start with the municipality code.
        assertTrue(Phone.selected(form, R.id.sp_municipality).startsWith("10101"));
        assertEquals(BASIC_LEVEL, Phone.selected(form, R.id.sp_school_level));
        assertEquals(YES, Phone.selected(form, R.id.sp_school_latrines_availability));
        assertEquals(OWN_SOURCE, Phone.selected(form, R.id.sp_school_water_source));
        assertEquals(WORKING, Phone.selected(form, R.id.sp_water_purifier_condition));
        // The multi-choice spinner gives back its picks joined by commas, the same string saved in
        // school_latrine_cleaner.
        assertEquals("\u0935\u093f\u0926\u094d\u092f\u093e\u0930\u094d\u0925\u0940,\u0936\u093f\u0915\u094d\u0937\u0915",
                form.latrineCleanerMultiSpinner.getSelectedItemsAsString());
        // Each photo view's content description names the file its blob was loaded as.
        assertEquals("school_photo1.jpg", form.findViewById(R.id.iv_school_photo1).getContentDescription());
        assertEquals("toilets_1.jpg", form.findViewById(R.id.iv_toilets_1).getContentDescription());
        assertEquals("additional_photo_4.jpg", form.findViewById(R.id.iv_additional_photo_4).getContentDescription());
        // Checks that the tank size field is enabled once the saved answers are loaded.
        assertTrue(form.findViewById(R.id.et_tank_size).isEnabled());

        // A changed answer passes the validation with the loaded ones and is saved back.
        ((EditText) form.findViewById(R.id.et_school_name)).setText("Shree Edited School");
        form.findViewById(R.id.btn_save).performClick();
        Phone.idle();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // Saving starts the menu and finishes the form.
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(form.isFinishing());

        // Back in the menu, the folder's database holds the change, and so does the form again.
        MenuActivity again = Robolectric.buildActivity(MenuActivity.class, back).setup().get();
        openEdit(again);
        assertEquals("Shree Edited School", pick(again.reportListView, name, R.id.title_text));
        MainActivity reopened = edit(again, name);
        assertEquals("Shree Edited School", Phone.text(reopened, R.id.et_school_name));
        // The folder's record kept every other answer and photo it was saved with.
        answers.put("school_name", "Shree Edited School");
        // Reads the folder's row directly; blob columns are compared by bytes and all others as
        // strings.
        try (Cursor row = again.externalDatabase.getReadableDatabase()
                .rawQuery("SELECT * FROM tbl_school WHERE db_name = ?", new String[]{name})) {
            assertTrue(row.moveToFirst());
            for (String column : answers.keySet()) {
                Object value = answers.get(column);
                int at = row.getColumnIndexOrThrow(column);
                if (value instanceof byte[]) {
                    assertArrayEquals(column, (byte[]) value, row.getBlob(at));
                } else {
                    assertEquals(column, value, row.getString(at));
                }
            }
        }
    }

    @Test
    public void editWithoutAChosenSurveyAsksForOne() throws Exception {
        Phone.loginAndSync(menu);
        // The Edit dialog's positive button is EDIT; with no row tapped it shows a message instead
        // of starting the form.
        Phone.tap(openEdit(menu), AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .endsWith("(Please select a report to edit.)"));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /** The form's Save ends so: the record updated with the answers, the database exported. */
    private void save(ContentValues answers) {
        // Emptying tbl_school first leaves this survey as its only row before the export to its
        // folder.
        menu.externalDatabase.emptySchool();
        menu.externalDatabase.insertDataInTable(answers, "tbl_school");
        menu.exportDB(answers.getAsString("db_name"));
    }

    /** A complete, consistent set of answers, as a user who answers every question saves it. */
    private static ContentValues answers(String name, String school) {
        ContentValues cv = new ContentValues();
        // Name/value pairs; put reads them two at a time, so the list must keep an even length.
        put(cv, "db_name", name, "uuid", "EDIT-" + System.nanoTime(), "latitude", "26.65", "longitude", "88.08",
                "elevation", "95.46", "date", "2026/12/16", "province_code", "1", "district_code", "101",
                "muni_code", "10101", "key_respondents", "\u0936\u093f\u0915\u094d\u0937\u0915",
                "respondent_contact", "9800000001", "school_ward", "3", "school_community", "Bhadrapur Tol",
                "school_code", "340012", "school_name", school,
                "school_type", "\u0938\u093e\u092e\u0941\u0926\u093e\u092f\u093f\u0915", "school_level", BASIC_LEVEL,
                "school_rating", "\u0926\u0941\u0908 \u0924\u093e\u0930\u093e", "male_student", "120",
                "female_student", "130", "male_staff", "8", "female_staff", "6", "physically_disabled_student", "2",
                "boys_separate_toilets", "2", "girls_separate_toilets", "3", "communal_toilets", "1",
                "teachers_toilets", "1", "separate_male_urinal", "2", "separate_female_urinal", "2",
                "total_toilets_used", "7", "usable_female_toilet_with_hygiene", "2", "total_toilets_unused", "3",
                "school_toilet_type_comments", "Pour flush", "school_latrine_cleaner",
                "\u0935\u093f\u0926\u094d\u092f\u093e\u0930\u094d\u0925\u0940,\u0936\u093f\u0915\u094d\u0937\u0915",
                "sanitary_pads_disposal_plc", "\u091c\u0932\u093e\u0909\u0928\u0947", "other_sanitary_pads_disposal_plc", "Pit",
                "mhm_fund", NO, "incinerator_condition", WORKING,
                "school_water_source", OWN_SOURCE, "major_water_source", "\u0927\u093e\u0930\u093e", "time_to_bring_water",
                "\u0969\u0966 \u092e\u093f\u0928\u0947\u091f \u092d\u0928\u094d\u0926\u093e \u0915\u092e",
                "tank_size", "5", "water_purifier_condition", WORKING, "fecal_contamination", NO,
                "priority_chemical_contamination", NO, "water_treatment_status",
                "\u0938\u0927\u0948 \u0917\u0930\u093f\u0928\u094d\u091b", "water_treatment_type",
                "\u0909\u092e\u093e\u0932\u0947\u0930", "water_test_result", "\u0938\u0941\u0930\u0915\u094d\u0937\u093f\u0924",
                "water_quality_perception", "\u0930\u093e\u092e\u094d\u0930\u094b", "well_used_points", "2",
                "risk_mapping_status", NO, "school_toilets_type", "\u092b\u094d\u0932\u0938 \u091a\u0930\u094d\u092a\u0940");
        // Each yes/no column gets YES, so every question that follows a yes answer is answered
        // too.
        for (String column : ("disabled_student_teacher_status school_latrines_availability"
                + " soap_water_availability_in_handwashing_station sanitary_napkins_access students_presence_during_menstruation"
                + " menstruation_related_education_status incinerator_availability sufficient_water_availability_status"
                + " school_water_tank_availability water_purifier_availability is_wq_tested drinking_water_access_for_all"
                + " hygiene_corner_status school_ground_availability water_tested_status special_people_access_to_water"
                + " daily_cleaned_status teacher_provided_status structure_constructed_criteria_status"
                + " disaster_preparedness_status risk_reduction_status students_actively_involved_status class_five_status"
                + " hygiene_taught_status extra_activity_in_vacant_land_status open_defecation_free_status"
                + " waste_recycled_status waste_glass_status waste_dumped_status drainage_system"
                + " availability_of_drinking_water_for_children cleaned_regularly skills_available"
                + " school_hygiene_plan_status hygiene_rating_status coordination_committee_formed_status").split(" ")) {
            cv.put(column, YES);
        }
        // Count columns get "1".
        for (String column : ("physically_disabled_teacher blind_student blind_teacher student_with_other_disability"
                + " teacher_with_other_disability usable_toilet_for_disabled usable_female_toilet_without_hygiene"
                + " minor_toilet_repair major_toilet_repair unused_minor_repair_needed_toilet"
                + " unused_major_repair_needed_toilet reconstruction_needed_toilet usable_separate_boy_hand_washing_station"
                + " usable_separate_girl_hand_washing_station usable_communal_hand_washing_station"
                + " usable_hand_washing_station_for_disabled minor_handwashing_repair major_handwashing_repair"
                + " reconstruction_needed_handwashing working_taps_for_disabled other_student other_staff"
                + " partial_damaged_points fully_damaged_points unused_fully_damaged_points").split(" ")) {
            cv.put(column, "1");
        }
        // The colour grows by 0x1F00 before each use, so the first photo is 0xFF1584C0 and each of
        // the 13 photos has its own fill colour.
        int colour = 0xFF1565C0;
        for (String column : ("school_photo_1 school_photo_2 school_photo_3 water_point_photo_1 water_point_photo_2"
                + " station_photo_1 station_photo_2 toilet_photo_1 wq_report_photo additional_photo_1"
                + " additional_photo_2 additional_photo_3 additional_photo_4").split(" ")) {
            cv.put(column, photo(colour += 0x1F00));
        }
        return cv;
    }

    /**
     * Odd-length input would fail on the last name with an index error.
     */
    private static void put(ContentValues cv, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            cv.put(pairs[i], pairs[i + 1]);
        }
    }

    private static byte[] photo(int colour) {
        // A small 32x24 fill compressed as JPEG at quality 80 keeps each photo blob short.
        Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * The Edit tabs dialog is the latest dialog after the click and idle.
     */
    private static AlertDialog openEdit(MenuActivity menu) {
        menu.editButton.performClick();
        Phone.idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Taps the row named name; returns the title it then shows. */
    private static String pick(ListView list, String name, int field) {
        // populateItems lays out the rows so getChildAt can reach them; the row index is passed as
        // both position and id.
        shadowOf(list).populateItems();
        int row = row(list, name);
        list.performItemClick(list.getChildAt(row), row, row);
        Phone.idle();
        return shown(list, name, field);
    }

    private static String shown(ListView list, String name, int field) {
        shadowOf(list).populateItems();
        // Fails unless the field is visible.
        TextView view = list.getChildAt(row(list, name)).findViewById(field);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    private static int row(ListView list, String name) {
        // Matches the report name each row displays; throws AssertionError when the name is not
        // listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.backup_report_name)).getText().toString().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Opens Edit, taps the survey's row and EDIT; the form opens as the menu asked. */
    private static MainActivity edit(MenuActivity menu, String name) {
        // The row is tapped before EDIT, since EDIT needs a chosen report.
        AlertDialog tabs = openEdit(menu);
        pick(menu.reportListView, name, R.id.title_text);
        Phone.tap(tabs, AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(name, intent.getStringExtra("db_name"));
        assertEquals(1, intent.getIntExtra("edit", 0));
        // unique_code is the name's second underscore-separated part: SWP_22345_20261216_101 gives
        // 22345.
        assertEquals(name.split("_")[1], intent.getStringExtra("unique_code"));
        MainActivity form = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Phone.idle();
        return form;
    }
}
