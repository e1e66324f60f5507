/*
 * Drives the menu and the survey form through Robolectric the way a user would, from the menu's
 * New button to a saved and exported survey. Before each test, openMenu prepares the device path,
 * grants fine location, builds the menu and logs in and syncs, so the form's location spinners
 * have rows to show. enterCode opens the unique-code dialog and submits a code. openForm then
 * follows the intent the menu started and builds MainActivity from it, keeping the controller in
 * shown so a test can destroy the form later. The tests tap views, fill fields through answer, and
 * check the views, the image table and the exported database file.
 */
package np.com.softwel.school_questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.util.Locale;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;

/** A new survey from the menu, the survey form and leaving the form, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Phone.PhotoStore.class)
public class FormTest {
    /**
     * The three answer texts shared by the tables below, kept as constants so that the spinner
     * choice made and the value later checked are the same string.
     */
    private static final String OTHER = "\u0905\u0928\u094d\u092f", YES = "\u091b", NO = "\u091b\u0948\u0928";
    /**
     * INTRODUCTION, TOILETS and WATER alternate a view id and the text to enter. answer walks each
     * table two entries at a time and asserts that every field is enabled when it reaches it, so a
     * field that an earlier answer opens must come after that answer in the table.
     */
    private static final Object[] INTRODUCTION = {R.id.et_school_ward, "3", R.id.et_school_community, "Tole",
            R.id.sp_key_respondents, "\u092a\u094d\u0930\u0927\u093e\u0928\u093e\u0927\u094d\u092f\u093e\u092a\u0915",
            R.id.et_respondent_contact, "9800000000", R.id.et_school_code, "400123", R.id.et_school_name, "Shree Test School",
            R.id.sp_school_type, "\u0938\u093e\u092e\u0941\u0926\u093e\u092f\u093f\u0915",
            R.id.sp_school_level, "\u0906\u0927\u093e\u0930\u092d\u0942\u0924 \u0924\u0939 (\u0967 \u0926\u0947\u0916\u093f \u096e)",
            R.id.sp_school_rating, "\u0926\u0941\u0908 \u0924\u093e\u0930\u093e", R.id.et_male_student, "120",
            R.id.et_female_student, "130", R.id.et_male_staff, "6", R.id.et_female_staff, "5",
            R.id.sp_disabled_student_teacher_status, YES, R.id.et_physically_disabled_student, "2"};
    // Toilets used: boys 2 + girls 3 + teachers 1 = 6; one unused, needing minor repair.
    private static final Object[] TOILETS = {R.id.sp_school_latrines_availability, YES, R.id.et_total_toilets_used, "6",
            R.id.et_boys_separate_toilets, "2", R.id.et_girls_separate_toilets, "3", R.id.et_teachers_toilets, "1",
            R.id.et_usable_female_toilet_with_hygiene, "2", R.id.et_total_toilets_unused, "1",
            R.id.et_unused_minor_repair_needed_toilet, "1", R.id.sp_soap_water_availability_in_handwashing_station, YES};
    /**
     * WATER ends by choosing OTHER for the treatment type but leaves et_other_water_treatment_type
     * empty; the save test relies on that gap to see Save refused.
     */
    private static final Object[] WATER = {
            R.id.sp_school_water_source, "\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f\u0915\u094b \u0906\u092b\u094d\u0928\u0948 \u0936\u094d\u0930\u094b\u0924 \u091b",
            R.id.sp_major_water_source, "\u0927\u093e\u0930\u093e", R.id.sp_sufficient_water_availability_status, YES,
            R.id.sp_time_to_bring_water, "\u0969\u0966 \u092e\u093f\u0928\u0947\u091f \u092d\u0928\u094d\u0926\u093e \u0915\u092e",
            R.id.sp_school_water_tank_availability, YES, R.id.et_tank_size, "5", R.id.sp_water_purifier_availability, NO,
            R.id.sp_is_wq_tested, NO, R.id.sp_water_treatment_status, "\u0938\u0927\u0948 \u0917\u0930\u093f\u0928\u094d\u091b",
            R.id.sp_water_treatment_type, OTHER};

    /**
     * menu is set before every test by openMenu; shown is set only by openForm, and
     * leavingTheFormAsksFirst destroys the form through it.
     */
    private MenuActivity menu;
    private ActivityController<MainActivity> shown;

    /**
     * The order matters: the device path and the location permission are in place before the menu
     * is built, and login and sync need the built menu.
     */
    @Before
    public void openMenu() throws Exception {
        Phone.linkDevicePath();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Phone.loginAndSync(menu);
    }

    /** Menu New, then Add: the unique-code dialog with the code typed and Continue tapped. */
    private TextView enterCode(String code) {
        // New shows a dialog whose Add button opens a second one, so getLatestDialog read after
        // the Add click returns the unique-code dialog, not the first.
        menu.newButton.performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_unique_code)).setText(code);
        dialog.findViewById(R.id.btn_continue).performClick();
        // The message view is returned so a test can read why a code was refused; when the code is
        // accepted, the menu starts the form instead.
        return dialog.findViewById(R.id.tv_message);
    }

    /** The form the menu started, shown and laid out as on a phone. */
    private MainActivity openForm(String code) {
        enterCode(code);
        // getNextStartedActivity removes the intent from the shadow's queue, so only this first
        // read sees it.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // visible() attaches the window so the views are measured and laid out and clicks reach
        // them, as on a screen.
        shown = Robolectric.buildActivity(MainActivity.class, started).setup().visible();
        Phone.idle();
        return shown.get();
    }

    /**
     * Two refusals come first: four characters fail the length check, and 54321 fails because a
     * folder carrying it already exists. Neither starts an activity. Then 12345 opens a form that
     * holds the code, has one image row for its record, and shows the introduction.
     */
    @Test
    public void newSurveyNeedsAnUnusedFiveCharacterCode() {
        assertTrue(enterCode("1234").getText().toString().endsWith("Please enter 5 digit unique code"));
        menu.getFileFolder("SWP_54321_20240311_101"); // a saved survey's folder (getFileFolder makes it)
        assertTrue(enterCode("54321").getText().toString().endsWith("please type another 5 digit code"));
        assertNull(shadowOf(menu).getNextStartedActivity());

        MainActivity form = openForm("12345");
        assertEquals("12345", form.currentValue);
        // Exactly one image row exists for the new record id, which is why the photo checks later
        // read index 0.
        assertEquals(1, new ExternalDatabase(form).getImages(form.recordId).size());
        assertEquals(View.VISIBLE, form.introductionLayout.getVisibility());
    }

    @Test
    public void surveyIsFilledPhotographedSavedAndExported() throws Exception {
        MainActivity form = openForm("12345");
        // The user's municipality, its district and province, from the synced tables; locked.
        assertEquals("1--\u0915\u094b\u0936\u0940", Phone.selected(form, R.id.sp_province));
        assertEquals("101--\u091d\u093e\u092a\u093e", Phone.selected(form, R.id.sp_district));
        assertEquals("10101--\u092e\u0947\u091a\u0940\u0928\u0917\u0930", Phone.selected(form, R.id.sp_municipality));
        // "Choose" and the two districts of Koshi; "Choose" and the two municipalities of Jhapa.
        assertEquals(3, ((Spinner) form.findViewById(R.id.sp_district)).getCount());
        assertEquals(3, ((Spinner) form.findViewById(R.id.sp_municipality)).getCount());
        assertFalse(form.findViewById(R.id.sp_municipality).isEnabled());

        // GPS fix: 20:00 UTC is the next day in Nepal; the phone writes numbers with a decimal comma.
        form.findViewById(R.id.fab_location).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.note_for_wait).getVisibility());
        Phone.fixGps(form, Locale.GERMANY);
        assertEquals("26.65", Phone.text(form, R.id.et_latitude));
        assertEquals("88.08", Phone.text(form, R.id.et_longitude));
        assertEquals("95.46", Phone.text(form, R.id.et_elevation));
        assertEquals("4.568 m", Phone.text(form, R.id.et_accuracy));
        assertEquals("2024/03/11", Phone.text(form, R.id.et_date));
        assertEquals(View.GONE, form.findViewById(R.id.note_for_wait).getVisibility());

        // Sections open on their headers; their answers then open the follow-up questions.
        for (int header : new int[]{R.id.tv_school_toilet_sanitary, R.id.tv_drinking_water_info, R.id.tv_toilet_and_water_related}) {
            form.findViewById(header).performClick();
        }
        assertEquals(View.VISIBLE, form.toiletSanitaryLayout.getVisibility());
        Phone.idle();
        assertFalse(form.findViewById(R.id.et_boys_separate_toilets).isEnabled());
        answer(form, INTRODUCTION);
        answer(form, TOILETS);
        answer(form, WATER);
        // WATER answers NO to purifier availability, so the purifier condition spinner stays
        // disabled.
        assertFalse(form.findViewById(R.id.sp_water_purifier_condition).isEnabled());

        // A photo: the camera writes where it was asked; the photo is stored, shown full size, deleted.
        form.findViewById(R.id.iv_water_point1).performClick();
        Bitmap photo = Phone.takePhoto(form, form.getFileFolder(""));
        assertEquals("water_point1.jpg", form.waterPoint1.getContentDescription());
        assertNotNull(new ExternalDatabase(form).getImages(form.recordId).get(0).getWater_point_photo_1());
        // Tapping a taken photo opens it in a dialog. Its width and height must equal the camera
        // bitmap's, so the photo is not scaled down. The negative button deletes it: the
        // description becomes empty and the image column becomes null again.
        form.waterPoint1.performClick();
        AlertDialog full = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Bitmap shown = ((BitmapDrawable) ((ImageView) full.findViewById(R.id.iv_view_image)).getDrawable()).getBitmap();
        assertEquals(photo.getWidth(), shown.getWidth());
        assertEquals(photo.getHeight(), shown.getHeight());
        Phone.tap(full, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("", form.waterPoint1.getContentDescription());
        assertNull(new ExternalDatabase(form).getImages(form.recordId).get(0).getWater_point_photo_1());
        // A second photo is kept so that the exported row later has a non-null school_photo_1
        // blob.
        form.schoolPhoto1.performClick();
        Phone.takePhoto(form, form.getFileFolder(""));

        // The other treatment chosen without its text stops Save with its message, its section reopened.
        form.drinkingWaterInfoLabel.performClick();
        assertEquals(View.GONE, form.drinkingWaterInfoLayout.getVisibility());
        form.saveButton.performClick();
        assertEquals(View.VISIBLE, form.drinkingWaterInfoLayout.getVisibility());
        assertEquals("\u092a\u093e\u0928\u093f \u092a\u094d\u0930\u0938\u094b\u0927\u0928 \u0917\u0930\u094d\u0928\u0947 \u0905\u0928\u094d\u092f \u0915\u0941\u0928\u0948 \u0924\u0930\u093f\u0915\u093e \u091b \u092d\u0928\u0947 \u0909\u0932\u094d\u0932\u0947\u0916 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938 \u0964",
                ((EditText) form.findViewById(R.id.et_other_water_treatment_type)).getError().toString());
        assertFalse(form.isFinishing());
        answer(form, R.id.et_other_water_treatment_type, "Solar bottles");

        // Save writes the record, exports it to its folder and returns to the menu.
        form.saveButton.performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
        String name = "SWP_12345_20240311_101";
        File export = new File(menu.getFileFolder(name), name + ".db");
        // try-with-resources closes the cursor and then the database. Querying by the record uuid
        // checks that the locked location code, the typed text, the toilet total of 6 (2 + 3 + 1
        // from TOILETS) and the photo blob all reached the exported table.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(export.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT db_name, muni_code, school_name, total_toilets_used, other_water_treatment_type,"
                     + " school_photo_1 FROM tbl_school WHERE uuid = ?", new String[]{form.recordId})) {
            assertTrue(row.moveToFirst());
            assertEquals(name, row.getString(0));
            assertEquals("10101", row.getString(1));
            assertEquals("Shree Test School", row.getString(2));
            assertEquals("6", row.getString(3));
            assertEquals("Solar bottles", row.getString(4));
            assertNotNull(row.getBlob(5));
        }
    }

    /**
     * Two taps on the location button leave a single listener. Home followed by the negative
     * button keeps the form open. Cancel followed by the positive button returns to the menu. The
     * listener count drops to zero only after shown.destroy(), so it is checked after that call.
     */
    @Test
    public void leavingTheFormAsksFirst() {
        MainActivity form = openForm("12345");
        // Tapped twice, the location button keeps one GPS listener, which the form takes along when it goes.
        form.findViewById(R.id.fab_location).performClick();
        form.findViewById(R.id.fab_location).performClick();
        ShadowLocationManager gps = shadowOf(form.getSystemService(LocationManager.class));
        assertEquals(1, gps.getLocationUpdateListeners().size());
        // android.R.id.home is the action bar's up arrow; its confirmation dialog is dismissed
        // with the negative button, which must leave the form open.
        shadowOf(form).clickMenuItem(android.R.id.home);
        Phone.tap((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(form.isFinishing());

        form.cancelButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("Are you sure you want to leave this page?"));
        Phone.tap(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals(MenuActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
        shown.destroy();
        assertEquals(0, gps.getLocationUpdateListeners().size());
    }

    /** Answers as a user does, field by field: a spinner by its item's text, a text field by typing. */
    private static void answer(Activity form, Object... answers) {
        for (int i = 0; i < answers.length; i += 2) {
            View field = form.findViewById((Integer) answers[i]);
            String value = (String) answers[i + 1];
            // The assertion message uses the field's resource entry name, so a failure names the
            // field that was still disabled.
            assertTrue(form.getResources().getResourceEntryName(field.getId()) + " is enabled", field.isEnabled());
            if (field instanceof Spinner) {
                Spinner spinner = (Spinner) field;
                int position = 0;
                while (!spinner.getItemAtPosition(position).toString().equals(value)) {
                    position++;
                }
                spinner.setSelection(position);
            } else {
                ((EditText) field).setText(value);
            }
            // Runs idle after each answer so that anything a selection sets off has happened
            // before the next field's enabled check.
            Phone.idle();
        }
    }
}
