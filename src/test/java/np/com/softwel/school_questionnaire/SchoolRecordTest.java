/*
 * Checks the school record's conversions and storage against Robolectric's SQLite. It covers a
 * model written with fromModeltoCv and read back through ExternalDatabase, server JSON stored with
 * fromJsontoCv as a user's re-edit copy in InternalDatabase, an upgrade of a version 7 external
 * database, and the two-digit padding in CommonActivity. Each test first links the device data
 * path.
 */
package np.com.softwel.school_questionnaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

/** The school record's conversions and storage rules that filling, editing and downloading rest on. */
@RunWith(RobolectricTestRunner.class)
public class SchoolRecordTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Run before each test so that paths under /data/data/<package> resolve into Robolectric's
        // data folder for the app, as on a device.
        Phone.linkDevicePath();
    }

    /** The copy DownloadPreviousData makes before opening the form loses no column, photos included. */
    @Test
    public void recordWrittenThroughFromModeltoCvReadsBackWhole() throws Exception {
        School_Model model = new School_Model();
        double number = 1;
        // Reflection fills every public String, byte[] and double field with a value that differs
        // per field, so a column read into the wrong field would show up in the comparison; fields
        // of other types keep their defaults.
        for (Field field : School_Model.class.getFields()) {
            if (field.getType() == String.class) {
                field.set(model, "v_" + field.getName());
            } else if (field.getType() == byte[].class) {
                field.set(model, field.getName().getBytes("UTF-8"));
            } else if (field.getType() == double.class) {
                // The doubles are 1/8, 2/8, 3/8 and so on (0.125, 0.25, 0.375), which are exact in
                // binary, so the exact assertEquals further down holds after storage.
                field.set(model, number++ / 8);
            }
        }
        ExternalDatabase externalDb = new ExternalDatabase(context);
        assertTrue(externalDb.insertDataInTable(School_Model.fromModeltoCv(model), "tbl_school"));

        // The db_name field was filled with "v_db_name" by the loop above, so this lookup finds
        // the one inserted row.
        ArrayList<School_Model> rows = externalDb.getSchoolDetails("v_db_name");
        assertEquals(1, rows.size());
        // Both sides pass through fromModeltoCv, so the check compares column by column in
        // ContentValues form rather than model objects.
        ContentValues expected = School_Model.fromModeltoCv(model);
        ContentValues actual = School_Model.fromModeltoCv(rows.get(0));
        // getSchoolDetails does not read these two columns back.
        for (String column : Arrays.asList("school_water_status", "db_version")) {
            expected.remove(column);
            actual.remove(column);
        }
        // Equal key sets mean no column was lost or added before the values are compared.
        assertEquals(expected.keySet(), actual.keySet());
        for (String column : expected.keySet()) {
            Object value = expected.get(column);
            // Photo columns hold byte arrays, which plain equals would compare by identity, so
            // their contents are compared instead.
            if (value instanceof byte[]) {
                assertArrayEquals(column, (byte[]) value, actual.getAsByteArray(column));
            } else {
                assertEquals(column, value, actual.get(column));
            }
        }
    }

    /** A server row becomes this user's re-edit copy in the internal store, photos decoded. */
    @Test
    public void fetchedRecordIsStoredAsTheUsersReeditCopy() throws Exception {
        InternalDatabase internalDb = new InternalDatabase(context);
        // Two records go in, so the lookup below also shows that a name matches only its own row.
        for (String name : new String[]{"SWP_11111_20240101_3", "SWP_22222_20240102_3"}) {
            JSONObject server = new JSONObject()
                    .put("id", 1)
                    .put("db_name", name)
                    .put("uuid", "u-" + name)
                    .put("latitude", 27.5)
                    .put("school_name", "School " + name)
                    .put("school_photo_1", Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT))
                    .put("school_photo_2", JSONObject.NULL);
            // The second argument "7" becomes part of the stored db_name, as the lookup below
            // expects.
            assertTrue(internalDb.insertDataInTable(School_Model.fromJsontoCv(server, "7"), "tbl_school"));
        }

        // The expected stored name is the server's db_name followed by "_7R": for example
        // SWP_22222_20240102_3 becomes SWP_22222_20240102_3_7R.
        ArrayList<School_Model> rows = internalDb.getSchoolDetails("SWP_22222_20240102_3_7R");
        assertEquals(1, rows.size());
        assertEquals("School SWP_22222_20240102_3", rows.get(0).getSchool_name());
        assertEquals(27.5, rows.get(0).getLatitude(), 0);
        // The Base64 text of bytes 1, 2, 3 comes back decoded to those bytes, and JSONObject.NULL
        // for photo 2 comes back as null.
        assertArrayEquals(new byte[]{1, 2, 3}, rows.get(0).getSchool_photo_1());
        assertEquals(null, rows.get(0).getSchool_photo_2());
        // A freshly fetched record counts as not yet edited.
        assertEquals(0, internalDb.getFetchedSchool().get(0).getIs_edited());
    }

    /** Case 7 of onUpgrade adds the four extra photos and the two unused repair counts. */
    @Test
    public void version7DatabaseUpgradesTo9WithTheColumnsCase7Adds() {
        List<String> added = Arrays.asList("additional_photo_1", "additional_photo_2", "additional_photo_3",
                "additional_photo_4", "unused_minor_repair_needed_toilet", "unused_major_repair_needed_toilet");
        // Opens the very file the ExternalDatabase helper uses, so the helper will find this
        // database already present.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(ExternalDatabase.DATABASE_NAME), null);
        // Builds the current schema and then drops the six columns to leave a table shaped like
        // version 7.
        new ExternalDatabase(context).onCreate(old);
        for (String column : added) {
            old.execSQL("ALTER TABLE tbl_school DROP COLUMN " + column);
        }
        old.setVersion(7);
        // The version is set to 7 and the handle closed, so the helper's next open sees an older
        // version and runs onUpgrade.
        old.close();

        SQLiteDatabase db = new ExternalDatabase(context).getWritableDatabase();
        // After the upgrade, the helper has raised the version to 9.
        assertEquals(9, db.getVersion());
        List<String> columns = new ArrayList<>();
        Cursor c = db.rawQuery("PRAGMA table_info(tbl_school)", null);
        while (c.moveToNext()) {
            columns.add(c.getString(c.getColumnIndexOrThrow("name")));
        }
        c.close();
        db.close();
        assertTrue(columns.containsAll(added));
    }

    @Test
    public void returnDoubleIntegerValuePadsSingleDigits() {
        CommonActivity activity = new CommonActivity();
        // "5" gets a leading zero and becomes "05"; the two-digit "12" is returned unchanged.
        assertEquals("05", activity.returnDoubleIntegerValue("5"));
        assertEquals("12", activity.returnDoubleIntegerValue("12"));
    }
}
