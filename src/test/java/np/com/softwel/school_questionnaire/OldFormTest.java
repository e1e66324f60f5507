/*
 * Tests OldMainActivity opened directly with the intents the menu would send, without building the
 * menu. setUp seeds InternalDatabase with one province, district and municipality. It stores user
 * id 7 in the default preferences and registers a camera activity for ACTION_IMAGE_CAPTURE, so the
 * photo taps find a handler. newRecord inserts a tbl_school row with uuid u-1 and builds the
 * intent for a new form; the edit intent carries db_name and edit 1 instead. select picks spinner
 * items by their text and fails the test when the text is not offered.
 */
package np.com.softwel.school_questionnaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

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

import java.io.File;
import java.util.Locale;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

/** The older survey form, opened on a record as the menu opens the form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Phone.PhotoStore.class)
public class OldFormTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        Phone.linkDevicePath();
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // What a sync and a login leave behind.
        InternalDatabase internal = new InternalDatabase(app);
        internal.addProvinces(new ContentValues[]{row("province_name", "Koshi", "province_code", "1")});
        internal.addDistricts(new ContentValues[]{row("district_name", "Jhapa", "district_code", "4", "province_code", "1")});
        internal.addMunicipality(new ContentValues[]{
                row("mun_name", "Mechinagar", "mun_code", "401", "district_code", "4", "province_code", "1")});
        // commit writes synchronously, so the user id is stored before any form reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_id", "7").commit();
        // The camera app that answers ACTION_IMAGE_CAPTURE.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    @Test
    public void surveyIsFilledSavedExportedAndReopened() throws Exception {
        // Built without visible(), unlike FormTest, which shows its form before using it.
        ActivityController<OldMainActivity> opened = Robolectric.buildActivity(OldMainActivity.class, newRecord()).setup();
        OldMainActivity form = opened.get();
        Phone.idle();

        // Location cascade from the synced tables.
        select(form, R.id.sp_province, "Koshi");
        select(form, R.id.sp_district, "Jhapa");
        select(form, R.id.sp_municipality, "Mechinagar");
        assertEquals("401", form.municipalityCode);

        // GPS fix: 20:00 UTC is the next day in Nepal; the phone writes numbers with a decimal comma.
        form.findViewById(R.id.fab_location).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.note_for_wait).getVisibility());
        Phone.fixGps(form, Locale.GERMANY);
        assertEquals("26.65", Phone.text(form, R.id.et_latitude));
        assertEquals("95.46", Phone.text(form, R.id.et_elevation));
        assertEquals("4.568 m", Phone.text(form, R.id.et_accuracy));
        assertEquals("2024/03/11", Phone.text(form, R.id.et_date));
        assertEquals(View.GONE, form.findViewById(R.id.note_for_wait).getVisibility());
        // Tapped again, the location button keeps one GPS listener.
        form.findViewById(R.id.fab_location).performClick();
        LocationManager gps = form.getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(gps).getLocationUpdateListeners().size());

        // A missing ward stops Save with its message.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("\u0935\u093e\u0930\u094d\u0921 \u0928\u0902 \u0916\u093e\u0932\u0940 \u0939\u0941\u0928 \u0938\u0915\u094d\u0926\u0948\u0928",
                ((EditText) form.findViewById(R.id.et_school_ward)).getError().toString());
        assertTrue(shadowOf(form).getNextStartedActivity() == null);
        ((EditText) form.findViewById(R.id.et_school_ward)).setText("3");

        // The water section opens; "छ" enables the water block and its photos.
        assertEquals(View.GONE, form.findViewById(R.id.ll_drinking_water_info).getVisibility());
        // The water section is hidden until its header is tapped, and the source answers only take
        // effect once it is open.
        form.findViewById(R.id.tv_drinking_water_info).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_drinking_water_info).getVisibility());
        select(form, R.id.sp_school_water_status, "\u091b");
        select(form, R.id.sp_school_water_source, "\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f\u0915\u094b \u0906\u092b\u094d\u0928\u0948 \u0936\u094d\u0930\u094b\u0924 \u091b");
        assertTrue(form.findViewById(R.id.sp_major_water_source).isEnabled());

        // A photo: the camera writes where the intent asked, the form stores it.
        form.findViewById(R.id.iv_water_point1).performClick();
        // The camera target here is CommonActivity.export_path, whereas FormTest passes the form's
        // own folder.
        Phone.takePhoto(form, new File(CommonActivity.export_path));
        assertEquals("water_point1.jpg", form.findViewById(R.id.iv_water_point1).getContentDescription());
        assertNotNull(new ExternalDatabase(app).getImages("u-1").get(0).getWater_point_photo_1());

        // Save updates the record and exports the database to its folder; back to the menu.
        form.findViewById(R.id.btn_save).performClick();
        // SWP_, the code 12345, a date part and the user id 7 that setUp stored.
        String dbName = "SWP_12345_20240311_7";
        assertEquals(MenuActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
        // Destroying the form removes its GPS listener. The saved row keeps the municipality code,
        // the ward and the water status, and the export under NWASH_SCHOOL in the app's external
        // files directory is not empty.
        opened.destroy();
        assertEquals(0, shadowOf(gps).getLocationUpdateListeners().size());
        School_Model saved = new ExternalDatabase(app).getSchoolDetails(dbName).get(0);
        assertEquals("401", saved.getMuni_code());
        assertEquals("3", saved.getSchool_ward());
        assertEquals("\u091b", saved.getSchool_water_status());
        File export = new File(app.getExternalFilesDir(null), "NWASH_SCHOOL/" + dbName + "/" + dbName + ".db");
        assertTrue(export.length() > 0);

        // Reopened to edit, as the menu's EDIT does: the answers are back, the water block too.
        Intent edit = new Intent(app, OldMainActivity.class).putExtra("db_name", dbName).putExtra("edit", 1)
                .putExtra("unique_code", "12345");
        // The form is rebuilt from the saved database named in the edit intent. Spinners, text
        // fields, the enabled water block and the photo's description all come back from that
        // record.
        ActivityController<OldMainActivity> again = Robolectric.buildActivity(OldMainActivity.class, edit).setup();
        OldMainActivity reopened = again.get();
        Phone.idle();
        assertEquals("Mechinagar", Phone.selected(reopened, R.id.sp_municipality));
        assertEquals("3", Phone.text(reopened, R.id.et_school_ward));
        assertEquals("26.65", Phone.text(reopened, R.id.et_latitude));
        assertEquals("\u091b", Phone.selected(reopened, R.id.sp_school_water_status));
        assertTrue(reopened.findViewById(R.id.sp_school_water_source).isEnabled());
        assertTrue(reopened.findViewById(R.id.sp_major_water_source).isEnabled());
        assertEquals("water_point1.jpg", reopened.findViewById(R.id.iv_water_point1).getContentDescription());
        // No school level was saved: every level is still offered.
        assertArrayEquals(app.getResources().getStringArray(R.array.array_school_level), reopened.schoolLevelSpinner.items);
        assertNotNull(new ExternalDatabase(app).getImages("u-1").get(0).getWater_point_photo_1());

        // Cancel asks, then goes back to the menu.
        reopened.findViewById(R.id.btn_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        assertEquals(MenuActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reopened.isFinishing());
    }

    /**
     * The form is recreated while the camera is open. The photo must still reach the school photo
     * view and its image column, so the request made before the recreation survives it.
     */
    @Test
    public void photoTakenWhileThePhoneTurnsIsKept() throws Exception {
        ActivityController<OldMainActivity> form = Robolectric.buildActivity(OldMainActivity.class, newRecord()).setup();
        form.get().findViewById(R.id.iv_school_photo1).performClick();
        form.recreate(); // the phone is turned while the camera is open
        Phone.takePhoto(form.get(), new File(CommonActivity.export_path));
        assertEquals("school_photo1.jpg", form.get().findViewById(R.id.iv_school_photo1).getContentDescription());
        assertNotNull(new ExternalDatabase(app).getImages("u-1").get(0).getSchool_photo_1());
    }

    /** As the menu's unique-code dialog does: a record with a uuid, then the form's intent. */
    private Intent newRecord() {
        new ExternalDatabase(app).insertDataInTable(row("uuid", "u-1"), "tbl_school");
        return new Intent(app, OldMainActivity.class).putExtra("unique_code", "12345").putExtra("uuid", "u-1");
    }

    /**
     * Arguments alternate key and value; an odd count makes the last key read past the end of the
     * array and throw.
     */
    private static ContentValues row(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    /**
     * Scans all getCount items. After a match, Phone.idle runs before returning, so anything the
     * selection sets off has happened. When nothing matches, an AssertionError names the missing
     * item.
     */
    private static void select(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                Phone.idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }
}
