/*
 * Keeps the app's on-device SQLite database: four lookup tables for provinces, districts,
 * municipalities and a school list, and tbl_school, which holds one survey record per row with
 * counts stored as text and photos as blobs. The add methods bulk-load the lookup tables, each
 * call in its own transaction. The empty methods clear those tables and reset their AUTOINCREMENT
 * counters. The get methods turn names into codes and codes into model objects, so a selection can
 * be chained from province to district to municipality to school uuid. Generic insert, update and
 * delete helpers write the survey rows. onCreate builds the schema and onUpgrade migrates it,
 * keyed to the version constant, and most read and single-row write methods close the shared
 * connection before returning.
 */
package np.com.softwel.school_questionnaire.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;

import np.com.softwel.school_questionnaire.DistrictsModel;
import np.com.softwel.school_questionnaire.MunicipalityModel;
import np.com.softwel.school_questionnaire.ProvinceModel;
import np.com.softwel.school_questionnaire.SchoolListModel;
import np.com.softwel.school_questionnaire.School_Model;

/**
 * As a SQLiteOpenHelper subclass, the file is opened lazily on the first getReadableDatabase or
 * getWritableDatabase call, and onCreate or onUpgrade run at that moment, not in the constructor.
 */
public class InternalDatabase extends SQLiteOpenHelper {

    // Database Version
    private static final int KEY_DATABASE_VERSION = 6;
    // Database Name
    private static final String KEY_DATABASE_NAME = "school_quest_internal.db";

    /**
     * Table names are spliced into SQL text in every query below, so each must stay a plain
     * identifier. The DROP statements in onUpgrade repeat the four lookup names as literals, so a
     * rename has to be mirrored there by hand.
     */
    private static final String TABLE_DISTRICTS = "districts";
    private static final String TABLE_SCHOOL_LIST = "school_list";
    private static final String TABLE_MUNICIPALITY = "municipality";
    /**
     * Public so other classes can pass it as the table argument to insertDataInTable or deleteRow.
     * updateDataTable writes to this table only.
     */
    public static final String TABLE_SCHOOL = "tbl_school";
    /**
     * Used only to show Toast messages when table creation fails in createSchoolTable or onCreate.
     */
    private final Context context;
    private static final String TABLE_PROVINCE = "province";

    /**
     * Only records the file name and version with the helper. No file is opened, created or
     * upgraded until a database is first requested.
     */
    public InternalDatabase(Context context) {
        super(context, KEY_DATABASE_NAME, null, KEY_DATABASE_VERSION);

        this.context = context;
    }

    /**
     * Returns true when at least one row in TableName has dbfield equal to fieldValue, e.g. two
     * rows sharing a code still give true. TableName and dbfield are concatenated into the SQL
     * text, so they must be real identifiers; only the value is bound as a parameter.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String TableName, String dbfield, String fieldValue) {
        SQLiteDatabase sqldb = this.getWritableDatabase();
        String Query = "Select * from " + TableName + " where " + dbfield + " = ?";
        // String.valueOf turns a null fieldValue into the four-letter text null, so a null
        // argument searches for that literal text rather than for SQL NULL.
        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(fieldValue)});
        // getCount runs the query and counts the matches. Zero means the value is absent. The
        // cursor is closed on both paths before returning.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Inserts every entry in one transaction. The column indexes are looked up once, then for each
     * ContentValues prepareForInsert clears the previous binding, the three values are bound as
     * text, and execute runs the insert. Rows are added alongside any existing ones, so
     * emptyDistricts must run first to replace the table instead of growing it.
     */
    public void addDistricts(ContentValues[] districts) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final DatabaseUtils.InsertHelper iHelper = new DatabaseUtils.InsertHelper(db, TABLE_DISTRICTS);

        // Indexes are resolved once against the table's columns, so the loop only binds by
        // position and does not look up names for every row.
        final int districtCode = iHelper.getColumnIndex("district_code");
        final int districtName = iHelper.getColumnIndex("district_name");
        final int provinceCode = iHelper.getColumnIndex("province_code");

        try {
            // If any entry lacks one of the keys, get returns null and toString throws.
            // setTransactionSuccessful is then skipped, and endTransaction rolls back every row
            // from this call, so a partial batch is never kept.
            db.beginTransaction();
            for (ContentValues district : districts) {
                iHelper.prepareForInsert();

                // Each value is stored as its toString text, so a numeric code such as 5 is saved
                // as the string 5 and matches later lookups that pass text.
                iHelper.bind(districtCode, district.get("district_code").toString());
                iHelper.bind(districtName, district.get("district_name").toString());
                iHelper.bind(provinceCode, district.get("province_code").toString());

                iHelper.execute();
            }
            // Marks the batch for commit. Without this call, endTransaction discards every insert
            // made since beginTransaction.
            db.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike: it commits or rolls back, then releases the
            // compiled insert statement. The connection itself stays open.
            db.endTransaction();
            iHelper.close();
        }

    }

    /**
     * Same batch pattern as addDistricts, for four columns. Duplicates are not checked, so loading
     * the same list twice stores every municipality twice unless emptyMunicipality runs in
     * between.
     */
    public void addMunicipality(ContentValues[] municipalities) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final DatabaseUtils.InsertHelper iHelper = new DatabaseUtils.InsertHelper(db, TABLE_MUNICIPALITY);

        final int munName = iHelper.getColumnIndex("mun_name");
        final int munCode = iHelper.getColumnIndex("mun_code");
        final int provinceCode = iHelper.getColumnIndex("province_code");
        final int districtCode = iHelper.getColumnIndex("district_code");

        try {
            db.beginTransaction();
            for (ContentValues municipality : municipalities) {
                iHelper.prepareForInsert();

                // A missing mun_name, mun_code, province_code or district_code key throws here and
                // rolls back the whole batch, as in addDistricts.
                iHelper.bind(munName, municipality.get("mun_name").toString());
                iHelper.bind(munCode, municipality.get("mun_code").toString());
                iHelper.bind(provinceCode, municipality.get("province_code").toString());
                iHelper.bind(districtCode, municipality.get("district_code").toString());

                iHelper.execute();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            iHelper.close();
        }

    }

    /**
     * Same batch pattern for the two province columns. The names are bound before the codes, which
     * does not matter because bind targets the indexes fetched below, not the column order.
     */
    public void addProvinces(ContentValues[] provinces) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final DatabaseUtils.InsertHelper iHelper = new DatabaseUtils.InsertHelper(db, TABLE_PROVINCE);

        final int provinceCode = iHelper.getColumnIndex("province_code");
        final int provinceName = iHelper.getColumnIndex("province_name");

        try {
            db.beginTransaction();
            for (ContentValues province : provinces) {
                iHelper.prepareForInsert();

                // Each value passes through toString, so a null entry throws and the finally block
                // rolls the batch back.
                iHelper.bind(provinceName, province.get("province_name").toString());
                iHelper.bind(provinceCode, province.get("province_code").toString());

                iHelper.execute();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            iHelper.close();
        }

    }

    /**
     * Loads the school list for one or more municipalities. The mun_code stored here is what
     * getSchoolList filters on, and db_name is what the three-argument getSchoolUuidFromName
     * matches on.
     */
    public void addSchoolList(ContentValues[] schools) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final DatabaseUtils.InsertHelper iHelper = new DatabaseUtils.InsertHelper(db, TABLE_SCHOOL_LIST);

        final int uuid = iHelper.getColumnIndex("uuid");
        final int schoolName = iHelper.getColumnIndex("school_name");
        final int munCode = iHelper.getColumnIndex("mun_code");
        final int dbName = iHelper.getColumnIndex("db_name");

        try {
            db.beginTransaction();
            for (ContentValues school : schools) {
                iHelper.prepareForInsert();

                // All four keys must be present in every entry, or the whole batch is rolled back
                // when toString is called on a null.
                iHelper.bind(uuid, school.get("uuid").toString());
                iHelper.bind(schoolName, school.get("school_name").toString());
                iHelper.bind(munCode, school.get("mun_code").toString());
                iHelper.bind(dbName, school.get("db_name").toString());

                iHelper.execute();
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
            iHelper.close();
        }
    }


    /**
     * Creates the survey table with IF NOT EXISTS, so calling it when the table is already present
     * changes nothing and adds no new columns. Columns appended to this list reach existing
     * installs only through the ALTER TABLE steps in onUpgrade. The db is passed in because the
     * method runs inside onCreate and onUpgrade, where the helper must not be asked for a new
     * connection.
     */
    public void createSchoolTable(SQLiteDatabase db) {
        try {
            // Counts are declared VARCHAR and read back with getString, so they are stored as
            // text. Columns with DEFAULT 0 read as the text 0 when an insert leaves them out,
            // while columns without a default come back null. Photos are BLOB columns holding raw
            // bytes, and is_edited is the only INTEGER flag.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SCHOOL + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "is_edited INTEGER DEFAULT 0, " +
                    "db_name VARCHAR, " +
                    "uuid VARCHAR(256), " +
                    "latitude REAL(50), " +
                    "longitude REAL(50), " +
                    "elevation REAl(50), " +
                    "province_code VARCHAR, " +
                    "district_code VARCHAR, " +
                    "muni_code VARCHAR, " +
                    "school_photo_1 blob, " +
                    "school_photo_2 blob, " +
                    "school_photo_3 blob, " +
                    "key_respondents VARCHAR, " +
                    "respondent_contact VARCHAR, " +
                    "date VARCHAR, " +
                    "school_ward VARCHAR, " +
                    "school_community VARCHAR, " +
                    "school_name VARCHAR, " +
                    "school_type VARCHAR, " +
                    "school_level VARCHAR, " +
                    "male_student VARCHAR, " +
                    "male_teacher VARCHAR, " +
                    "female_student VARCHAR, " +
                    "female_teacher VARCHAR, " +
                    "disabled_male_student VARCHAR, " +
                    "disabled_male_teacher VARCHAR, " +
                    "disabled_female_student VARCHAR, " +
                    "disabled_female_teacher VARCHAR, " +
                    "school_wash_plan_status VARCHAR, " +
                    "school_ground_availability VARCHAR, " +
                    "cleanliness_activities_involved_status VARCHAR, " +
                    "wash_repair_charge_status VARCHAR, " +
                    "school_latrines_availability VARCHAR, " +
                    "total_toilets VARCHAR, " +
                    "total_toilets_used VARCHAR, " +
                    "total_toilets_unused VARCHAR, " +
                    "total_toilets_with_water VARCHAR, " +
                    "girls_separate_toilets VARCHAR, " +
                    "girls_separate_toilets_used VARCHAR, " +
                    "girls_separate_toilets_unused VARCHAR, " +
                    "girls_separate_toilets_with_water VARCHAR, " +
                    "boys_separate_toilets VARCHAR, " +
                    "boys_separate_toilets_used VARCHAR, " +
                    "boys_separate_toilets_unused VARCHAR, " +
                    "boys_separate_toilets_with_water VARCHAR, " +
                    "teachers_toilets VARCHAR, " +
                    "teachers_toilets_used VARCHAR, " +
                    "teachers_toilets_unused VARCHAR, " +
                    "teachers_toilets_with_water VARCHAR, " +
                    "communal_toilets VARCHAR, " +
                    "communal_toilets_used VARCHAR, " +
                    "communal_toilets_unused VARCHAR, " +
                    "communal_toilets_with_water VARCHAR, " +
                    "school_toilets_type VARCHAR, " +
                    "school_toilet_type_comments VARCHAR, " +
                    "school_toilets_condn VARCHAR, " +
                    "not_using_toilet_status VARCHAR, " +
                    "not_using_toilet VARCHAR, " +
                    "other_not_using_toilet VARCHAR, " +
                    "toilet_students_use VARCHAR, " +
                    "other_toilet_students_use VARCHAR, " +
                    "school_latrine_cleaner VARCHAR, " +
                    "student_hygiene_practice VARCHAR, " +
                    "student_hygiene_practice_cmnt VARCHAR, " +
                    "hand_washing_status VARCHAR, " +
                    "not_washing_with_soap_reason VARCHAR, " +
                    "not_washing_with_soap_other_reason VARCHAR, " +
                    "sanitary_napkins_access VARCHAR, " +
                    "mhm_fund VARCHAR, " +
                    "mhm_focal_teacher_status VARCHAR, " +
                    "mhm_trainings VARCHAR, " +
                    "students_presence_during_menstruation VARCHAR, " +
                    "sanitary_pads_disposal_plc VARCHAR, " +
                    "other_sanitary_pads_disposal_plc VARCHAR, " +
                    "child_club_status VARCHAR, " +
                    "chair_person_gender VARCHAR, " +
                    "secretary_gender VARCHAR, " +
                    "treasurer_gender VARCHAR, " +
                    "child_club_active_status VARCHAR, " +
                    "club_in_wash_status VARCHAR, " +
                    "club_member_training_status VARCHAR, " +
                    "school_water_status VARCHAR, " +
                    "school_water_source VARCHAR, " +
                    "major_water_source VARCHAR, " +
                    "time_to_bring_water VARCHAR, " +
                    "availability_of_drinking_water VARCHAR, " +
                    "adequacy_of_water VARCHAR, " +
                    "safe_drinking_water_status VARCHAR, " +
                    "water_treatment_status VARCHAR, " +
                    "water_treatment_type VARCHAR, " +
                    "other_water_treatment_type VARCHAR, " +
                    "water_tested_status VARCHAR, " +
                    "water_test_result VARCHAR, " +
                    "special_people_access_to_water VARCHAR, " +
                    "school_water_tank_availability VARCHAR, " +
                    "tank_size VARCHAR, " +
                    "total_water_points VARCHAR, " +
                    "tap_for_drinking VARCHAR, " +
                    "tap_for_washing VARCHAR, " +
                    "well_used_points VARCHAR, " +
                    "partial_damaged_points VARCHAR, " +
                    "fully_damaged_points VARCHAR, " +
                    "unused_fully_damaged_points VARCHAR, " +
                    "water_quality_perception VARCHAR, " +
                    "points_observed_status VARCHAR, " +
                    "points_with_condn_observed_status VARCHAR, " +
                    "drinking_water_access_for_all VARCHAR, " +
                    "water_point_photo_1 blob, " +
                    "water_point_photo_2 blob, " +
                    "source_if_no_school_water VARCHAR, " +
                    "hand_washing_station VARCHAR, " +
                    "hand_washing_station_using_condn VARCHAR, " +
                    "station_photo_1 blob, " +
                    "station_photo_2 blob, " +
                    "toilets_observed VARCHAR, " +
                    "safe_secure_toilets VARCHAR, " +
                    "soap_water_easy_access_by_children_for_toilet VARCHAR, " +
                    "door_lock_easy_access_by_children VARCHAR, " +
                    "dustbin_in_female_toilets VARCHAR, " +
                    "ramp_outside_toilet VARCHAR, " +
                    "sufficient_toilet_space_seat VARCHAR, " +
                    "toilet_photo_1 blob, " +
                    "toilets_cmnts VARCHAR, " +
                    "school_facilities VARCHAR, " +
                    "urinal_photo_1 blob, " +
                    "urinal_bathroom_cmnts VARCHAR, " +
                    "male_urinal_using_condn VARCHAR, " +
                    "male_urinal_clean_condn VARCHAR, " +
                    "female_urinal_using_condn VARCHAR, " +
                    "female_urinal_clean_condn VARCHAR, " +
                    "bathroom_using_condn VARCHAR, " +
                    "bathroom_clean_condn VARCHAR, " +
                    "incinerator_using_condn VARCHAR, " +
                    "incinerator_clean_condn VARCHAR, " +
                    "hygiene_corner_status VARCHAR ," +
                    "daily_cleaned_status VARCHAR," +
                    "teacher_provided_status VARCHAR, " +
                    "structure_constructed_criteria_status VARCHAR," +
                    "risk_mapping_status VARCHAR," +
                    "disaster_preparedness_status VARCHAR, " +
                    "risk_reduction_status VARCHAR," +
                    "students_actively_involved_status VARCHAR," +
                    "class_five_status VARCHAR," +
                    "hygiene_taught_status VARCHAR, " +
                    "extra_activity_in_vacant_land_status VARCHAR," +
                    "open_defecation_free_status VARCHAR," +
                    "waste_recycled_status VARCHAR, " +
                    "waste_glass_status VARCHAR," +
                    "waste_dumped_status VARCHAR," +
                    "hand_washing_with_soap VARCHAR," +
                    "drainage_system VARCHAR, " +
                    "availability_of_drinking_water_for_children VARCHAR," +
                    "cleaned_regularly VARCHAR," +
                    "skills_available VARCHAR, " +
                    "school_rating VARCHAR," +
                    "school_hygiene_plan_status  VARCHAR, " +
                    "reusable_product_skill_status VARCHAR, " +
                    "hygiene_rating_status VARCHAR, " +
                    "coordination_committee_formed_status VARCHAR, " +
                    "db_version VARCHAR, " +
                    "disabled_student_teacher_status VARCHAR, " +
                    "physically_disabled_student VARCHAR, " +
                    "physically_disabled_teacher VARCHAR, " +
                    "blind_student VARCHAR, " +
                    "blind_teacher VARCHAR, " +
                    "student_with_other_disability VARCHAR, " +
                    "teacher_with_other_disability VARCHAR, " +
                    "male_staff VARCHAR DEFAULT 0, " +
                    "female_staff VARCHAR DEFAULT 0, " +
                    "usable_female_toilet_with_hygiene VARCHAR DEFAULT 0, " +
                    "usable_female_toilet_without_hygiene VARCHAR DEFAULT 0, " +
                    "usable_toilet_for_disabled VARCHAR DEFAULT 0, " +
                    "minor_toilet_repair VARCHAR DEFAULT 0, " +
                    "major_toilet_repair VARCHAR DEFAULT 0, " +
                    "reconstruction_needed_toilet VARCHAR DEFAULT 0, " +
                    "usable_separate_boy_hand_washing_station VARCHAR DEFAULT 0, " +
                    "usable_separate_girl_hand_washing_station VARCHAR DEFAULT 0, " +
                    "usable_communal_hand_washing_station VARCHAR DEFAULT 0, " +
                    "usable_hand_washing_station_for_disabled VARCHAR DEFAULT 0, " +
                    "minor_handwashing_repair VARCHAR DEFAULT 0, " +
                    "major_handwashing_repair VARCHAR DEFAULT 0, " +
                    "reconstruction_needed_handwashing VARCHAR DEFAULT 0, " +
                    "soap_water_availability_in_handwashing_station VARCHAR, " +
                    "fecal_contamination VARCHAR, " +
                    "priority_chemical_contamination VARCHAR, " +
                    "menstruation_related_education_status VARCHAR, " +
                    "incinerator_availability VARCHAR, " +
                    "incinerator_condition VARCHAR, " +
                    "sufficient_water_availability_status VARCHAR, " +
                    "water_purifier_availability VARCHAR, " +
                    "water_purifier_condition VARCHAR, " +
                    "working_taps_for_disabled VARCHAR DEFAULT 0, " +
                    "school_code VARCHAR DEFAULT '', " +
                    "other_student VARCHAR DEFAULT 0, " +
                    "other_staff VARCHAR DEFAULT 0, " +
                    "separate_male_urinal VARCHAR DEFAULT 0, " +
                    "separate_female_urinal VARCHAR DEFAULT 0, " +
                    "is_wq_tested VARCHAR DEFAULT '', " +
                    "wq_report_photo BLOB, " +
                    "additional_photo_1 BLOB, " +
                    "additional_photo_2 BLOB, " +
                    "additional_photo_3 BLOB, " +
                    "additional_photo_4 BLOB, " +
                    "unused_minor_repair_needed_toilet VARCHAR DEFAULT 0, " +
                    "unused_major_repair_needed_toilet VARCHAR DEFAULT 0" +
                    " );"
            );
        } catch (Exception e) {
            // Errors are shown in a long Toast and then swallowed, so a failed create does not
            // stop onCreate or onUpgrade from finishing, and the helper still records the new
            // version.
            Toast.makeText(context, "Create error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //This method is generic, so we can use it for any table
    public boolean deleteRow(String table, String where, String[] args) {
        // where uses ? placeholders filled from args. A null where deletes every row in the table.
        // delete returns the number of removed rows, e.g. two rows sharing a db_name give 2, so
        // the result is true when at least one row went and false when none matched.
        SQLiteDatabase db = this.getWritableDatabase();

        long status = db.delete(table, where, args);
        // Closes the helper's shared connection. The next get call reopens it, so no caller should
        // keep using a SQLiteDatabase obtained from this helper after this method returns.
        db.close();

        return status > 0;
    }

    /**
     * Removes every district and resets the AUTOINCREMENT counter, so the ids of the next
     * addDistricts batch restart at 1. This is used before reloading a fresh list.
     */
    public void emptyDistricts() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            db.execSQL("delete from " + TABLE_DISTRICTS);
            // sqlite_sequence keeps the last id handed out for each AUTOINCREMENT table. Setting
            // seq to 0 makes the next insert get id 1. If the table has never had a row, there is
            // no entry and the update changes nothing.
            db.execSQL("UPDATE SQLITE_SEQUENCE SET SEQ=0 WHERE NAME='" + TABLE_DISTRICTS + "'");
            db.close();

        } catch (Exception e) {
            // Failures are printed and swallowed. If a statement throws, the close call is skipped
            // and the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Same clear-and-reset steps as emptyDistricts, applied to the municipality table.
     */
    public void emptyMunicipality() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            db.execSQL("delete from " + TABLE_MUNICIPALITY);
            // Resets the municipality counter, so ids from the next addMunicipality batch start
            // again at 1.
            db.execSQL("UPDATE SQLITE_SEQUENCE SET SEQ=0 WHERE NAME='" + TABLE_MUNICIPALITY + "'");
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same clear-and-reset steps as emptyDistricts, applied to the province table.
     */
    public void emptyProvince() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            db.execSQL("delete from " + TABLE_PROVINCE);
            db.execSQL("UPDATE SQLITE_SEQUENCE SET SEQ=0 WHERE NAME='" + TABLE_PROVINCE + "'");
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same clear-and-reset steps, applied to the school list table before addSchoolList reloads
     * it.
     */
    public void emptySchoolList() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            db.execSQL("delete from " + TABLE_SCHOOL_LIST);
            db.execSQL("UPDATE SQLITE_SEQUENCE SET SEQ=0 WHERE NAME='" + TABLE_SCHOOL_LIST + "'");
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a district name to its code, or returns an empty string when no row has that name.
     * DISTINCT collapses repeated rows with the same code. If one name maps to different codes,
     * the loop overwrites code on each row, so the last row read wins.
     */
    public String getCodeFromDistrictName(String districtName) {
        SQLiteDatabase db = this.getReadableDatabase();
        String code = "";
        String sql = String.format("SELECT DISTINCT %s FROM %s WHERE %s=?",
                "district_code", TABLE_DISTRICTS, "district_name");
        Cursor cursor = db.rawQuery(sql, new String[]{districtName});

        // getCount is checked before moveToFirst. With zero rows the block is skipped and the
        // initial empty string is returned.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                code = cursor.getString(cursor.getColumnIndexOrThrow("district_code"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closes the shared connection, like every read method here, so each lookup opens and
        // closes it once.
        db.close();
        return code;
    }

    /**
     * Same lookup as getCodeFromDistrictName, applied to provinces. An unknown name gives an empty
     * string, and several codes for one name give the last one read.
     */
    public String getCodeFromProvinceName(String provinceName) {
        SQLiteDatabase db = this.getReadableDatabase();
        String code = "";
        String sql = String.format("SELECT DISTINCT %s FROM %s WHERE %s=?",
                "province_code", TABLE_PROVINCE, "province_name");
        Cursor cursor = db.rawQuery(sql, new String[]{provinceName});

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                code = cursor.getString(cursor.getColumnIndexOrThrow("province_code"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return code;
    }

    /**
     * Returns every district row with the given province code, including its row id, in the order
     * SQLite yields them. No match gives an empty list, never null.
     */
    public ArrayList<DistrictsModel> getDistrictFromProvince(String pcode) {
        ArrayList<DistrictsModel> districtsModels = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = String.format("SELECT * FROM %s WHERE %s=?", TABLE_DISTRICTS, "province_code");
        Cursor cursor = db.rawQuery(sql, new String[]{pcode});

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                DistrictsModel dist = new DistrictsModel();
                // id comes from the AUTOINCREMENT column, so it changes each time the table is
                // emptied and reloaded. It is not a stable key across reloads.
                dist.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                dist.district_name = cursor.getString(cursor.getColumnIndexOrThrow("district_name"));
                dist.district_code = cursor.getString(cursor.getColumnIndexOrThrow("district_code"));
                dist.province_code = cursor.getString(cursor.getColumnIndexOrThrow("province_code"));

                districtsModels.add(dist);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return districtsModels;
    }

    /**
     * Returns a DistrictsModel filled from the row with this code. With no match, the fresh model
     * comes back with its fields left at whatever DistrictsModel starts with, not null. id is not
     * selected, so it is never set here.
     */
    public DistrictsModel getDistrictNameFromDcode(String dcode) {
        DistrictsModel dist = new DistrictsModel();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = String.format("SELECT DISTINCT %s, %s, %s FROM %s WHERE %s=?",
                "district_name", "district_code", "province_code",
                TABLE_DISTRICTS, "district_code");
        Cursor cursor = db.rawQuery(sql, new String[]{dcode});

        // With duplicate rows for one code, the loop rewrites the same model each pass, so the
        // fields end up holding the last row read.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {

                dist.district_code = cursor.getString(cursor.getColumnIndexOrThrow("district_code"));
                dist.district_name = cursor.getString(cursor.getColumnIndexOrThrow("district_name"));
                dist.province_code = cursor.getString(cursor.getColumnIndexOrThrow("province_code"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dist;
    }

    /**
     * Lists every saved survey with only the summary fields: id, edit flag, uuid, db_name,
     * municipality code, date, ward and name. Photo blobs and answers are not read.
     */
    public ArrayList<School_Model> getFetchedSchool() {
        ArrayList<School_Model> school = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // date is a VARCHAR column, so DESC sorts by text comparison. Rows come newest first only
        // when the stored text orders the same way as time.
        String sql = "SELECT * FROM " + TABLE_SCHOOL + " ORDER BY date DESC";
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                School_Model s_model = new School_Model();
                s_model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                // is_edited defaults to 0 in the schema, so a row inserted without this flag reads
                // as 0 here.
                s_model.setIs_edited(cursor.getInt(cursor.getColumnIndexOrThrow("is_edited")));
                s_model.setUuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
                s_model.setDb_name(cursor.getString(cursor.getColumnIndexOrThrow("db_name")));
                s_model.setMuni_code(cursor.getString(cursor.getColumnIndexOrThrow("muni_code")));
                s_model.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                s_model.setSchool_ward(cursor.getString(cursor.getColumnIndexOrThrow("school_ward")));
                s_model.setSchool_name(cursor.getString(cursor.getColumnIndexOrThrow("school_name")));

                school.add(s_model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return school;
    }

    /**
     * Returns a MunicipalityModel filled from the row with this code, with all four selected
     * fields set. No match leaves the fresh model's fields unset, and duplicate rows leave the
     * last one read.
     */
    public MunicipalityModel getFromMunCode(String mcode) {
        MunicipalityModel municipalityModel = new MunicipalityModel();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = String.format("SELECT DISTINCT %s, %s, %s, %s FROM %s WHERE %s=?",
                "province_code", "district_code",
                "mun_code", "mun_name", TABLE_MUNICIPALITY, "mun_code");
        // The code is bound as a parameter, so any text is matched exactly against mun_code.
        Cursor cursor = db.rawQuery(sql, new String[]{mcode});

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {

                municipalityModel.mun_name = cursor.getString(cursor.getColumnIndexOrThrow("mun_name"));
                municipalityModel.mun_code = cursor.getString(cursor.getColumnIndexOrThrow("mun_code"));
                municipalityModel.province_code = cursor.getString(cursor.getColumnIndexOrThrow("province_code"));
                municipalityModel.district_code = cursor.getString(cursor.getColumnIndexOrThrow("district_code"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return municipalityModel;
    }

    /**
     * All three of name, district code and province code must match, so a municipality name that
     * exists in two districts resolves to the code of the requested district. The method returns
     * an empty string when nothing matches.
     */
    public String getMunicipalityCodeFromName(String mname, String dist_code, String pcode) {
        SQLiteDatabase db = this.getReadableDatabase();
        String code = "";
        String sql = String.format("SELECT DISTINCT %s FROM %s WHERE %s=? AND %s=? AND %s=?",
                "mun_code", TABLE_MUNICIPALITY, "mun_name",
                "district_code", "province_code");
        Cursor cursor = db.rawQuery(sql, new String[]{mname, dist_code, pcode});

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                code = cursor.getString(cursor.getColumnIndexOrThrow("mun_code"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return code;
    }


    /**
     * Only mun_name and mun_code are selected, so the returned models carry just those two fields.
     * DISTINCT drops repeated name and code pairs, such as those left by loading the list twice.
     */
    public ArrayList<MunicipalityModel> getMunicipalityFromDistrictCode(String dcode, String pcode) {
        ArrayList<MunicipalityModel> municipalityModels = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = String.format("SELECT DISTINCT %s, %s FROM %s WHERE %s=? AND %s=?",
                "mun_name", "mun_code", TABLE_MUNICIPALITY, "district_code", "province_code");
        // Arguments are bound in the order of the placeholders: district code first, then province
        // code.
        Cursor cursor = db.rawQuery(sql, new String[]{dcode, pcode});

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                MunicipalityModel municipality = new MunicipalityModel();
                municipality.mun_name = cursor.getString(cursor.getColumnIndexOrThrow("mun_name"));
                municipality.mun_code = cursor.getString(cursor.getColumnIndexOrThrow("mun_code"));
                municipalityModels.add(municipality);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return municipalityModels;
    }

    /**
     * Returns a ProvinceModel with name and code for this province code. No match leaves the fresh
     * model unset, and id is never filled here.
     */
    public ProvinceModel getProvinceNameFromPcode(String pcode) {
        ProvinceModel province = new ProvinceModel();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = String.format("SELECT DISTINCT %s, %s FROM %s WHERE %s=?",
                "province_name", "province_code", TABLE_PROVINCE, "province_code");
        Cursor cursor = db.rawQuery(sql, new String[]{pcode});

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {

                province.province_name = cursor.getString(cursor.getColumnIndexOrThrow("province_name"));
                province.province_code = cursor.getString(cursor.getColumnIndexOrThrow("province_code"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return province;
    }

    /**
     * Returns every province row with id, name and code in table order. An empty table gives an
     * empty list.
     */
    public ArrayList<ProvinceModel> getProvinces() {
        ArrayList<ProvinceModel> provinces = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_PROVINCE;
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                ProvinceModel province = new ProvinceModel();
                province.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                province.province_name = cursor.getString(cursor.getColumnIndexOrThrow("province_name"));
                province.province_code = cursor.getString(cursor.getColumnIndexOrThrow("province_code"));

                provinces.add(province);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return provinces;
    }

    /**
     * Loads full survey rows for one db_name, copying each listed column into a School_Model,
     * photo blobs included. Every matching row becomes its own list entry. is_edited is not copied
     * here, unlike in getFetchedSchool.
     */
    public ArrayList<School_Model> getSchoolDetails(String db_name) {
        ArrayList<School_Model> school = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_SCHOOL + " WHERE "
                + "db_name=?";
        // A null db_name becomes the text null through String.valueOf, so it matches only rows
        // storing that literal.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(db_name)});

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                School_Model s_model = new School_Model();

                // getColumnIndexOrThrow throws IllegalArgumentException if any named column is
                // missing from the table, so every column read below must exist in the schema.
                s_model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                s_model.setUuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
                s_model.setDb_name(cursor.getString(cursor.getColumnIndexOrThrow("db_name")));
                // Android's cursor returns 0.0 from getDouble for a NULL value, so a record saved
                // without a location reads back as 0, 0, 0 rather than as missing.
                s_model.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")));
                s_model.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")));
                s_model.setElevation(cursor.getDouble(cursor.getColumnIndexOrThrow("elevation")));

                s_model.setProvince_code(cursor.getString(cursor.getColumnIndexOrThrow("province_code")));
                s_model.setDistrict_code(cursor.getString(cursor.getColumnIndexOrThrow("district_code")));
                s_model.setMuni_code(cursor.getString(cursor.getColumnIndexOrThrow("muni_code")));
                s_model.setKey_respondents(cursor.getString(cursor.getColumnIndexOrThrow("key_respondents")));
                s_model.setRespondent_contact(cursor.getString(cursor.getColumnIndexOrThrow("respondent_contact")));
                s_model.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                s_model.setSchool_ward(cursor.getString(cursor.getColumnIndexOrThrow("school_ward")));
                s_model.setSchool_community(cursor.getString(cursor.getColumnIndexOrThrow("school_community")));
                s_model.setSchool_code(cursor.getString(cursor.getColumnIndexOrThrow("school_code")));
                s_model.setSchool_name(cursor.getString(cursor.getColumnIndexOrThrow("school_name")));
                s_model.setSchool_type(cursor.getString(cursor.getColumnIndexOrThrow("school_type")));
                s_model.setSchool_level(cursor.getString(cursor.getColumnIndexOrThrow("school_level")));
                // Counts come back exactly as stored text. Callers parse them if they need
                // numbers, and a column without a default can return null.
                s_model.setMale_student(cursor.getString(cursor.getColumnIndexOrThrow("male_student")));
                s_model.setMale_teacher(cursor.getString(cursor.getColumnIndexOrThrow("male_teacher")));
                s_model.setFemale_student(cursor.getString(cursor.getColumnIndexOrThrow("female_student")));
                s_model.setFemale_teacher(cursor.getString(cursor.getColumnIndexOrThrow("female_teacher")));
                s_model.setDisabled_male_student(cursor.getString(cursor.getColumnIndexOrThrow("disabled_male_student")));
                s_model.setDisabled_male_teacher(cursor.getString(cursor.getColumnIndexOrThrow("disabled_male_teacher")));
                s_model.setDisabled_female_student(cursor.getString(cursor.getColumnIndexOrThrow("disabled_female_student")));
                s_model.setDisabled_female_teacher(cursor.getString(cursor.getColumnIndexOrThrow("disabled_female_teacher")));
                s_model.setSchool_wash_plan_status(cursor.getString(cursor.getColumnIndexOrThrow("school_wash_plan_status")));
                s_model.setSchool_ground_availability(cursor.getString(cursor.getColumnIndexOrThrow("school_ground_availability")));
                s_model.setCleanliness_activities_involved_status(cursor.getString(cursor.getColumnIndexOrThrow("cleanliness_activities_involved_status")));
                s_model.setWash_repair_charge_status(cursor.getString(cursor.getColumnIndexOrThrow("wash_repair_charge_status")));
                s_model.setSchool_latrines_availability(cursor.getString(cursor.getColumnIndexOrThrow("school_latrines_availability")));
                s_model.setTotal_toilets(cursor.getString(cursor.getColumnIndexOrThrow("total_toilets")));
                s_model.setTotal_toilets_used(cursor.getString(cursor.getColumnIndexOrThrow("total_toilets_used")));
                s_model.setTotal_toilets_unused(cursor.getString(cursor.getColumnIndexOrThrow("total_toilets_unused")));
                s_model.setTotal_toilets_with_water(cursor.getString(cursor.getColumnIndexOrThrow("total_toilets_with_water")));
                s_model.setGirls_separate_toilets(cursor.getString(cursor.getColumnIndexOrThrow("girls_separate_toilets")));
                s_model.setGirls_separate_toilets_used(cursor.getString(cursor.getColumnIndexOrThrow("girls_separate_toilets_used")));
                s_model.setGirls_separate_toilets_unused(cursor.getString(cursor.getColumnIndexOrThrow("girls_separate_toilets_unused")));
                s_model.setGirls_separate_toilets_with_water(cursor.getString(cursor.getColumnIndexOrThrow("girls_separate_toilets_with_water")));
                s_model.setBoys_separate_toilets(cursor.getString(cursor.getColumnIndexOrThrow("boys_separate_toilets")));
                s_model.setBoys_separate_toilets_used(cursor.getString(cursor.getColumnIndexOrThrow("boys_separate_toilets_used")));
                s_model.setBoys_separate_toilets_unused(cursor.getString(cursor.getColumnIndexOrThrow("boys_separate_toilets_unused")));
                s_model.setBoys_separate_toilets_with_water(cursor.getString(cursor.getColumnIndexOrThrow("boys_separate_toilets_with_water")));
                s_model.setTeachers_toilets(cursor.getString(cursor.getColumnIndexOrThrow("teachers_toilets")));
                s_model.setTeachers_toilets_used(cursor.getString(cursor.getColumnIndexOrThrow("teachers_toilets_used")));
                s_model.setTeachers_toilets_unused(cursor.getString(cursor.getColumnIndexOrThrow("teachers_toilets_unused")));
                s_model.setTeachers_toilets_with_water(cursor.getString(cursor.getColumnIndexOrThrow("teachers_toilets_with_water")));
                s_model.setCommunal_toilets(cursor.getString(cursor.getColumnIndexOrThrow("communal_toilets")));
                s_model.setCommunal_toilets_used(cursor.getString(cursor.getColumnIndexOrThrow("communal_toilets_used")));
                s_model.setCommunal_toilets_unused(cursor.getString(cursor.getColumnIndexOrThrow("communal_toilets_unused")));
                s_model.setCommunal_toilets_with_water(cursor.getString(cursor.getColumnIndexOrThrow("communal_toilets_with_water")));
                s_model.setSchool_toilets_type(cursor.getString(cursor.getColumnIndexOrThrow("school_toilets_type")));
                s_model.setSchool_toilet_type_comments(cursor.getString(cursor.getColumnIndexOrThrow("school_toilet_type_comments")));
                s_model.setSchool_toilets_condn(cursor.getString(cursor.getColumnIndexOrThrow("school_toilets_condn")));
                s_model.setNot_using_toilet_status(cursor.getString(cursor.getColumnIndexOrThrow("not_using_toilet_status")));
                s_model.setNot_using_toilet(cursor.getString(cursor.getColumnIndexOrThrow("not_using_toilet")));
                s_model.setOther_not_using_toilet(cursor.getString(cursor.getColumnIndexOrThrow("other_not_using_toilet")));
                s_model.setToilet_students_use(cursor.getString(cursor.getColumnIndexOrThrow("toilet_students_use")));
                s_model.setOther_toilet_students_use(cursor.getString(cursor.getColumnIndexOrThrow("other_toilet_students_use")));
                s_model.setSchool_latrine_cleaner(cursor.getString(cursor.getColumnIndexOrThrow("school_latrine_cleaner")));
                s_model.setStudent_hygiene_practice(cursor.getString(cursor.getColumnIndexOrThrow("student_hygiene_practice")));
                s_model.setStudent_hygiene_practice_cmnt(cursor.getString(cursor.getColumnIndexOrThrow("student_hygiene_practice_cmnt")));
                s_model.setHand_washing_status(cursor.getString(cursor.getColumnIndexOrThrow("hand_washing_status")));
                s_model.setNot_washing_with_soap_reason(cursor.getString(cursor.getColumnIndexOrThrow("not_washing_with_soap_reason")));
                s_model.setNot_washing_with_soap_other_reason(cursor.getString(cursor.getColumnIndexOrThrow("not_washing_with_soap_other_reason")));
                s_model.setSanitary_napkins_access(cursor.getString(cursor.getColumnIndexOrThrow("sanitary_napkins_access")));
                s_model.setMhm_fund(cursor.getString(cursor.getColumnIndexOrThrow("mhm_fund")));
                s_model.setMhm_focal_teacher_status(cursor.getString(cursor.getColumnIndexOrThrow("mhm_focal_teacher_status")));
                s_model.setMhm_trainings(cursor.getString(cursor.getColumnIndexOrThrow("mhm_trainings")));
                s_model.setStudents_presence_during_menstruation(cursor.getString(cursor.getColumnIndexOrThrow("students_presence_during_menstruation")));
                s_model.setSanitary_pads_disposal_plc(cursor.getString(cursor.getColumnIndexOrThrow("sanitary_pads_disposal_plc")));
                s_model.setOther_sanitary_pads_disposal_plc(cursor.getString(cursor.getColumnIndexOrThrow("other_sanitary_pads_disposal_plc")));
                s_model.setChild_club_status(cursor.getString(cursor.getColumnIndexOrThrow("child_club_status")));
                s_model.setChair_person_gender(cursor.getString(cursor.getColumnIndexOrThrow("chair_person_gender")));
                s_model.setSecretary_gender(cursor.getString(cursor.getColumnIndexOrThrow("secretary_gender")));
                s_model.setTreasurer_gender(cursor.getString(cursor.getColumnIndexOrThrow("treasurer_gender")));
                s_model.setChild_club_active_status(cursor.getString(cursor.getColumnIndexOrThrow("child_club_active_status")));
                s_model.setClub_in_wash_status(cursor.getString(cursor.getColumnIndexOrThrow("club_in_wash_status")));
                s_model.setClub_member_training_status(cursor.getString(cursor.getColumnIndexOrThrow("club_member_training_status")));
                s_model.setSchool_water_source(cursor.getString(cursor.getColumnIndexOrThrow("school_water_source")));
                s_model.setMajor_water_source(cursor.getString(cursor.getColumnIndexOrThrow("major_water_source")));
                s_model.setTime_to_bring_water(cursor.getString(cursor.getColumnIndexOrThrow("time_to_bring_water")));
                s_model.setAvailability_of_drinking_water(cursor.getString(cursor.getColumnIndexOrThrow("availability_of_drinking_water")));
                s_model.setAdequacy_of_water(cursor.getString(cursor.getColumnIndexOrThrow("adequacy_of_water")));
                s_model.setSafe_drinking_water_status(cursor.getString(cursor.getColumnIndexOrThrow("safe_drinking_water_status")));
                s_model.setWater_treatment_status(cursor.getString(cursor.getColumnIndexOrThrow("water_treatment_status")));
                s_model.setWater_treatment_type(cursor.getString(cursor.getColumnIndexOrThrow("water_treatment_type")));
                s_model.setOther_water_treatment_type(cursor.getString(cursor.getColumnIndexOrThrow("other_water_treatment_type")));
                s_model.setWater_tested_status(cursor.getString(cursor.getColumnIndexOrThrow("water_tested_status")));
                s_model.setWater_test_result(cursor.getString(cursor.getColumnIndexOrThrow("water_test_result")));
                s_model.setSpecial_people_access_to_water(cursor.getString(cursor.getColumnIndexOrThrow("special_people_access_to_water")));
                s_model.setSchool_water_tank_availability(cursor.getString(cursor.getColumnIndexOrThrow("school_water_tank_availability")));
                s_model.setTank_size(cursor.getString(cursor.getColumnIndexOrThrow("tank_size")));
                s_model.setTotal_water_points(cursor.getString(cursor.getColumnIndexOrThrow("total_water_points")));
                s_model.setTap_for_drinking(cursor.getString(cursor.getColumnIndexOrThrow("tap_for_drinking")));
                s_model.setTap_for_washing(cursor.getString(cursor.getColumnIndexOrThrow("tap_for_washing")));
                s_model.setWell_used_points(cursor.getString(cursor.getColumnIndexOrThrow("well_used_points")));
                s_model.setPartial_damaged_points(cursor.getString(cursor.getColumnIndexOrThrow("partial_damaged_points")));
                s_model.setFully_damaged_points(cursor.getString(cursor.getColumnIndexOrThrow("fully_damaged_points")));
                s_model.setUnused_fully_damaged_points(cursor.getString(cursor.getColumnIndexOrThrow("unused_fully_damaged_points")));
                s_model.setWater_quality_perception(cursor.getString(cursor.getColumnIndexOrThrow("water_quality_perception")));
                s_model.setPoints_observed_status(cursor.getString(cursor.getColumnIndexOrThrow("points_observed_status")));
                s_model.setPoints_with_condn_observed_status(cursor.getString(cursor.getColumnIndexOrThrow("points_with_condn_observed_status")));
                s_model.setDrinking_water_access_for_all(cursor.getString(cursor.getColumnIndexOrThrow("drinking_water_access_for_all")));
                s_model.setSource_if_no_school_water(cursor.getString(cursor.getColumnIndexOrThrow("source_if_no_school_water")));
                s_model.setHand_washing_station(cursor.getString(cursor.getColumnIndexOrThrow("hand_washing_station")));
                s_model.setHand_washing_station_using_condn(cursor.getString(cursor.getColumnIndexOrThrow("hand_washing_station_using_condn")));
                s_model.setToilets_observed(cursor.getString(cursor.getColumnIndexOrThrow("toilets_observed")));
                s_model.setSafe_secure_toilets(cursor.getString(cursor.getColumnIndexOrThrow("safe_secure_toilets")));
                s_model.setSoap_water_easy_access_by_children_for_toilet(cursor.getString(cursor.getColumnIndexOrThrow("soap_water_easy_access_by_children_for_toilet")));
                s_model.setDoor_lock_easy_access_by_children(cursor.getString(cursor.getColumnIndexOrThrow("door_lock_easy_access_by_children")));
                s_model.setDustbin_in_female_toilets(cursor.getString(cursor.getColumnIndexOrThrow("dustbin_in_female_toilets")));
                s_model.setRamp_outside_toilet(cursor.getString(cursor.getColumnIndexOrThrow("ramp_outside_toilet")));
                s_model.setSufficient_toilet_space_seat(cursor.getString(cursor.getColumnIndexOrThrow("sufficient_toilet_space_seat")));
                s_model.setToilets_cmnts(cursor.getString(cursor.getColumnIndexOrThrow("toilets_cmnts")));
                s_model.setSchool_facilities(cursor.getString(cursor.getColumnIndexOrThrow("school_facilities")));
                s_model.setUrinal_bathroom_cmnts(cursor.getString(cursor.getColumnIndexOrThrow("urinal_bathroom_cmnts")));
                s_model.setMale_urinal_using_condn(cursor.getString(cursor.getColumnIndexOrThrow("male_urinal_using_condn")));
                s_model.setMale_urinal_clean_condn(cursor.getString(cursor.getColumnIndexOrThrow("male_urinal_clean_condn")));
                s_model.setFemale_urinal_using_condn(cursor.getString(cursor.getColumnIndexOrThrow("female_urinal_using_condn")));
                s_model.setFemale_urinal_clean_condn(cursor.getString(cursor.getColumnIndexOrThrow("female_urinal_clean_condn")));
                s_model.setBathroom_using_condn(cursor.getString(cursor.getColumnIndexOrThrow("bathroom_using_condn")));
                s_model.setBathroom_clean_condn(cursor.getString(cursor.getColumnIndexOrThrow("bathroom_clean_condn")));
                s_model.setIncinerator_using_condn(cursor.getString(cursor.getColumnIndexOrThrow("incinerator_using_condn")));
                s_model.setIncinerator_clean_condn(cursor.getString(cursor.getColumnIndexOrThrow("incinerator_clean_condn")));

                // getBlob returns the stored bytes, or null when no photo was saved for that slot.
                s_model.setSchool_photo_1(cursor.getBlob(cursor.getColumnIndexOrThrow("school_photo_1")));
                s_model.setSchool_photo_2(cursor.getBlob(cursor.getColumnIndexOrThrow("school_photo_2")));
                s_model.setSchool_photo_3(cursor.getBlob(cursor.getColumnIndexOrThrow("school_photo_3")));
                s_model.setWater_point_photo_1(cursor.getBlob(cursor.getColumnIndexOrThrow("water_point_photo_1")));
                s_model.setWater_point_photo_2(cursor.getBlob(cursor.getColumnIndexOrThrow("water_point_photo_2")));
                s_model.setStation_photo_1(cursor.getBlob(cursor.getColumnIndexOrThrow("station_photo_1")));
                s_model.setStation_photo_2(cursor.getBlob(cursor.getColumnIndexOrThrow("station_photo_2")));
                s_model.setToilet_photo_1(cursor.getBlob(cursor.getColumnIndexOrThrow("toilet_photo_1")));
                s_model.setUrinal_photo_1(cursor.getBlob(cursor.getColumnIndexOrThrow("urinal_photo_1")));
                s_model.setWq_report_photo(cursor.getBlob(cursor.getColumnIndexOrThrow("wq_report_photo")));
                s_model.setAdditional_photo_1(cursor.getBlob(cursor.getColumnIndexOrThrow("additional_photo_1")));
                s_model.setAdditional_photo_2(cursor.getBlob(cursor.getColumnIndexOrThrow("additional_photo_2")));
                s_model.setAdditional_photo_3(cursor.getBlob(cursor.getColumnIndexOrThrow("additional_photo_3")));
                s_model.setAdditional_photo_4(cursor.getBlob(cursor.getColumnIndexOrThrow("additional_photo_4")));
                s_model.setSchool_hygiene_plan_status(cursor.getString(cursor.getColumnIndexOrThrow("school_hygiene_plan_status")));
                s_model.setSchool_rating(cursor.getString(cursor.getColumnIndexOrThrow("school_rating")));
                s_model.setSkills_available(cursor.getString(cursor.getColumnIndexOrThrow("skills_available")));
                s_model.setCleaned_regularly(cursor.getString(cursor.getColumnIndexOrThrow("cleaned_regularly")));
                s_model.setAvailability_of_drinking_water_for_children(cursor.getString(cursor.getColumnIndexOrThrow("availability_of_drinking_water_for_children")));
                s_model.setDrainage_system(cursor.getString(cursor.getColumnIndexOrThrow("drainage_system")));
                s_model.setHand_washing_with_soap(cursor.getString(cursor.getColumnIndexOrThrow("hand_washing_with_soap")));
                s_model.setWaste_dumped_status(cursor.getString(cursor.getColumnIndexOrThrow("waste_dumped_status")));
                s_model.setWaste_glass_status(cursor.getString(cursor.getColumnIndexOrThrow("waste_glass_status")));
                s_model.setWaste_recycled_status(cursor.getString(cursor.getColumnIndexOrThrow("waste_recycled_status")));
                s_model.setOpen_defecation_free_status(cursor.getString(cursor.getColumnIndexOrThrow("open_defecation_free_status")));
                s_model.setExtra_activity_in_vacant_land_status(cursor.getString(cursor.getColumnIndexOrThrow("extra_activity_in_vacant_land_status")));
                s_model.setHygiene_taught_status(cursor.getString(cursor.getColumnIndexOrThrow("hygiene_taught_status")));
                s_model.setClass_five_status(cursor.getString(cursor.getColumnIndexOrThrow("class_five_status")));
                s_model.setStudents_actively_involved_status(cursor.getString(cursor.getColumnIndexOrThrow("students_actively_involved_status")));
                s_model.setRisk_reduction_status(cursor.getString(cursor.getColumnIndexOrThrow("risk_reduction_status")));
                s_model.setDisaster_preparedness_status(cursor.getString(cursor.getColumnIndexOrThrow("disaster_preparedness_status")));
                s_model.setRisk_mapping_status(cursor.getString(cursor.getColumnIndexOrThrow("risk_mapping_status")));
                s_model.setStructure_constructed_criteria_status(cursor.getString(cursor.getColumnIndexOrThrow("structure_constructed_criteria_status")));
                s_model.setTeacher_provided_status(cursor.getString(cursor.getColumnIndexOrThrow("teacher_provided_status")));
                s_model.setDaily_cleaned_status(cursor.getString(cursor.getColumnIndexOrThrow("daily_cleaned_status")));
                s_model.setHygiene_corner_status(cursor.getString(cursor.getColumnIndexOrThrow("hygiene_corner_status")));
                s_model.setReusable_product_skill_status(cursor.getString(cursor.getColumnIndexOrThrow("reusable_product_skill_status")));
                s_model.setHygiene_rating_status(cursor.getString(cursor.getColumnIndexOrThrow("hygiene_rating_status")));
                s_model.setCoordination_committee_formed_status(cursor.getString(cursor.getColumnIndexOrThrow("coordination_committee_formed_status")));
                s_model.setDisabled_student_teacher_status(cursor.getString(cursor.getColumnIndexOrThrow("disabled_student_teacher_status")));
                s_model.setPhysically_disabled_student(cursor.getString(cursor.getColumnIndexOrThrow("physically_disabled_student")));
                s_model.setPhysically_disabled_teacher(cursor.getString(cursor.getColumnIndexOrThrow("physically_disabled_teacher")));
                s_model.setBlind_student(cursor.getString(cursor.getColumnIndexOrThrow("blind_student")));
                s_model.setBlind_teacher(cursor.getString(cursor.getColumnIndexOrThrow("blind_teacher")));
                s_model.setStudent_with_other_disability(cursor.getString(cursor.getColumnIndexOrThrow("student_with_other_disability")));
                s_model.setTeacher_with_other_disability(cursor.getString(cursor.getColumnIndexOrThrow("teacher_with_other_disability")));
                // These columns carry DEFAULT 0 in the schema, so older rows that never set them
                // read as the text 0.
                s_model.setMale_staff(cursor.getString(cursor.getColumnIndexOrThrow("male_staff")));
                s_model.setFemale_staff(cursor.getString(cursor.getColumnIndexOrThrow("female_staff")));
                s_model.setUsable_female_toilet_with_hygiene(cursor.getString(cursor.getColumnIndexOrThrow("usable_female_toilet_with_hygiene")));
                s_model.setUsable_female_toilet_without_hygiene(cursor.getString(cursor.getColumnIndexOrThrow("usable_female_toilet_without_hygiene")));
                s_model.setUsable_toilet_for_disabled(cursor.getString(cursor.getColumnIndexOrThrow("usable_toilet_for_disabled")));
                s_model.setMinor_toilet_repair(cursor.getString(cursor.getColumnIndexOrThrow("minor_toilet_repair")));
                s_model.setMajor_toilet_repair(cursor.getString(cursor.getColumnIndexOrThrow("major_toilet_repair")));
                s_model.setReconstruction_needed_toilet(cursor.getString(cursor.getColumnIndexOrThrow("reconstruction_needed_toilet")));
                s_model.setUsable_separate_boy_hand_washing_station(cursor.getString(cursor.getColumnIndexOrThrow("usable_separate_boy_hand_washing_station")));
                s_model.setUsable_separate_girl_hand_washing_station(cursor.getString(cursor.getColumnIndexOrThrow("usable_separate_girl_hand_washing_station")));
                s_model.setUsable_communal_hand_washing_station(cursor.getString(cursor.getColumnIndexOrThrow("usable_communal_hand_washing_station")));
                s_model.setUsable_hand_washing_station_for_disabled(cursor.getString(cursor.getColumnIndexOrThrow("usable_hand_washing_station_for_disabled")));
                s_model.setMinor_handwashing_repair(cursor.getString(cursor.getColumnIndexOrThrow("minor_handwashing_repair")));
                s_model.setMajor_handwashing_repair(cursor.getString(cursor.getColumnIndexOrThrow("major_handwashing_repair")));
                s_model.setReconstruction_needed_handwashing(cursor.getString(cursor.getColumnIndexOrThrow("reconstruction_needed_handwashing")));
                s_model.setSoap_water_availability_in_handwashing_station(cursor.getString(cursor.getColumnIndexOrThrow("soap_water_availability_in_handwashing_station")));
                s_model.setFecal_contamination(cursor.getString(cursor.getColumnIndexOrThrow("fecal_contamination")));
                s_model.setPriority_chemical_contamination(cursor.getString(cursor.getColumnIndexOrThrow("priority_chemical_contamination")));
                s_model.setMenstruation_related_education_status(cursor.getString(cursor.getColumnIndexOrThrow("menstruation_related_education_status")));
                s_model.setIncinerator_availability(cursor.getString(cursor.getColumnIndexOrThrow("incinerator_availability")));
                s_model.setIncinerator_condition(cursor.getString(cursor.getColumnIndexOrThrow("incinerator_condition")));
                s_model.setSufficient_water_availability_status(cursor.getString(cursor.getColumnIndexOrThrow("sufficient_water_availability_status")));
                s_model.setWater_purifier_availability(cursor.getString(cursor.getColumnIndexOrThrow("water_purifier_availability")));
                s_model.setWater_purifier_condition(cursor.getString(cursor.getColumnIndexOrThrow("water_purifier_condition")));
                s_model.setWorking_taps_for_disabled(cursor.getString(cursor.getColumnIndexOrThrow("working_taps_for_disabled")));

                s_model.setOther_student(cursor.getString(cursor.getColumnIndexOrThrow("other_student")));
                s_model.setOther_staff(cursor.getString(cursor.getColumnIndexOrThrow("other_staff")));

                s_model.setSeparate_male_urinal(cursor.getString(cursor.getColumnIndexOrThrow("separate_male_urinal")));
                s_model.setSeparate_female_urinal(cursor.getString(cursor.getColumnIndexOrThrow("separate_female_urinal")));

                // is_wq_tested defaults to empty text, not 0, so an unset value reads as an empty
                // string.
                s_model.setIs_wq_tested(cursor.getString(cursor.getColumnIndexOrThrow("is_wq_tested")));

                s_model.setUnused_minor_repair_needed_toilet(cursor.getString(cursor.getColumnIndexOrThrow("unused_minor_repair_needed_toilet")));
                s_model.setUnused_major_repair_needed_toilet(cursor.getString(cursor.getColumnIndexOrThrow("unused_major_repair_needed_toilet")));

                school.add(s_model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return school;
    }

    /**
     * Returns the school_list rows whose mun_code equals M_code, each with id, uuid, name,
     * mun_code and db_name. The result is an empty list when none match.
     */
    public ArrayList<SchoolListModel> getSchoolList(String M_code) {
        ArrayList<SchoolListModel> schoolLists = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_SCHOOL_LIST + " Where mun_code = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(M_code)});

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                SchoolListModel school = new SchoolListModel();
                school.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                school.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                school.school_name = cursor.getString(cursor.getColumnIndexOrThrow("school_name"));
                school.mun_code = cursor.getString(cursor.getColumnIndexOrThrow("mun_code"));
                school.db_name = cursor.getString(cursor.getColumnIndexOrThrow("db_name"));

                schoolLists.add(school);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return schoolLists;
    }

    /**
     * Looks up a school's uuid by db_name, name and municipality, returning an empty string when
     * nothing matches. The two-argument overload at the end of the class leaves out db_name, so it
     * can match schools from several db_name groups.
     */
    public String getSchoolUuidFromName(String db_name, String school_name, String mun_code) {
        SQLiteDatabase db = this.getReadableDatabase();
        String code = "";
        String sql = String.format("SELECT DISTINCT %s FROM %s WHERE %s = ? AND %s=? AND %s = ?",
                "uuid", TABLE_SCHOOL_LIST, "db_name", "school_name", "mun_code");
        Cursor cursor = db.rawQuery(sql, new String[]{db_name, school_name, mun_code});

        // Each matching row overwrites code, so when several uuids share the same three keys, the
        // last one read is returned.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                code = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return code;
    }

    /**
     * insert returns the new row id, or -1 on failure. AUTOINCREMENT ids start at 1, so status > 0
     * tells success from failure. With a null nullColumnHack, an empty ContentValues cannot be
     * inserted and yields false.
     */
    public boolean insertDataInTable(ContentValues cv, String tbl_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        long status = db.insert(tbl_name, null, cv);
        db.close();
        return status > 0;
    }

    /**
     * Runs once, when the file is first created, inside the helper's transaction. It makes the
     * four lookup tables and then the survey table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Every lookup table gets its own AUTOINCREMENT id, which is why the empty methods
            // reset sqlite_sequence entries for them.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PROVINCE + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "province_name VARCHAR, " +
                    "province_code VARCHAR) "
            );

            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DISTRICTS + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "district_code VARCHAR, " +
                    "district_name VARCHAR, " +
                    "province_code VARCHAR)"
            );

            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MUNICIPALITY + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "mun_name VARCHAR, " +
                    "mun_code VARCHAR, " +
                    "province_code VARCHAR, " +
                    "district_code VARCHAR)"
            );
            // School list columns default to empty text, so an insert that omits one stores an
            // empty string rather than null.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SCHOOL_LIST + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR DEFAULt '', " +
                    "school_name VARCHAR DEFAULt '', " +
                    "mun_code VARCHAR DEFAULt '', " +
                    "db_name VARCHAR DEFAULt '')"
            );
            // Uses the shared method, so the table built here and the one rebuilt in onUpgrade
            // have the same columns.
            createSchoolTable(db);

        } catch (SQLException se) {
            // A failing statement skips the ones after it. The error is printed and shown, and
            // because it does not leave this method, the helper still records the new version.
            se.printStackTrace();
            Toast.makeText(context, "onCreate Error: " + se.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Dispatches on db.getVersion(), which during an upgrade still holds the old stored version,
     * because the helper sets the new one only after this method returns. Each case ends in break,
     * so only the step for that old version runs. For example, a file at version 4 gets the six
     * ALTER TABLE additions and nothing from cases 1 to 3.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        switch (db.getVersion()) {
            // Version 1 files lack school_list and tbl_school. Both statements use IF NOT EXISTS,
            // so running them on a file that has the tables does nothing.
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SCHOOL_LIST + " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR DEFAULt '', " +
                        "school_name VARCHAR DEFAULt '', " +
                        "mun_code VARCHAR DEFAULt '', " +
                        "db_name VARCHAR DEFAULt '')"
                );
                createSchoolTable(db);
                break;
            case 2:
                // Adds db_name to an existing school_list. ALTER TABLE ADD COLUMN throws if the
                // column already exists, and an exception thrown here aborts the upgrade and rolls
                // it back.
                db.execSQL("ALTER TABLE " + TABLE_SCHOOL_LIST + " ADD COLUMN db_name VARCHAR DEFAULT '';");
                createSchoolTable(db);
                break;
            case 3:
                // A version 3 file only gets the survey table created if it is absent. An existing
                // table keeps its columns.
                createSchoolTable(db);
                break;

            case 4:
                // SQLite adds one column per ALTER TABLE, hence one statement each. Existing rows
                // get null for the BLOB columns and the text 0 for the two repair counts.
                db.execSQL("ALTER TABLE " + TABLE_SCHOOL + " ADD COLUMN additional_photo_1 BLOB;");
                db.execSQL("ALTER TABLE " + TABLE_SCHOOL + " ADD COLUMN additional_photo_2 BLOB;");
                db.execSQL("ALTER TABLE " + TABLE_SCHOOL + " ADD COLUMN additional_photo_3 BLOB;");
                db.execSQL("ALTER TABLE " + TABLE_SCHOOL + " ADD COLUMN additional_photo_4 BLOB;");
                db.execSQL("ALTER TABLE " + TABLE_SCHOOL + " ADD COLUMN unused_minor_repair_needed_toilet VARCHAR DEFAULT 0;");
                db.execSQL("ALTER TABLE " + TABLE_SCHOOL + " ADD COLUMN unused_major_repair_needed_toilet VARCHAR DEFAULT 0;");
                break;

            case 5:
                // A version 5 file gets only the two repair-count columns, each defaulting to 0 in
                // existing rows.
                db.execSQL("ALTER TABLE " + TABLE_SCHOOL + " ADD COLUMN unused_minor_repair_needed_toilet VARCHAR DEFAULT 0;");
                db.execSQL("ALTER TABLE " + TABLE_SCHOOL + " ADD COLUMN unused_major_repair_needed_toilet VARCHAR DEFAULT 0;");
                break;

            // Drops all five tables and rebuilds them with onCreate, removing every saved survey
            // and lookup row. The lookup table names are literals here and must match the
            // constants.
            case 6: // drop all tables and create them again
                db.execSQL("DROP TABLE IF EXISTS province");
                db.execSQL("DROP TABLE IF EXISTS districts");
                db.execSQL("DROP TABLE IF EXISTS municipality");
                db.execSQL("DROP TABLE IF EXISTS school_list");

                db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCHOOL);
                // onCreate recreates all five tables with the current schema, including every
                // column that the other cases add one at a time.
                onCreate(db);
                break;


        }
    }

    /**
     * Always updates tbl_school. where and args select rows as in deleteRow, and a null where
     * updates every survey row. update returns the number of rows changed, e.g. 1 for a matched
     * id, which gives true, while no match gives false.
     */
    public boolean updateDataTable(ContentValues cv, String where, String[] args) {
        SQLiteDatabase db = this.getWritableDatabase();
        long status = db.update(InternalDatabase.TABLE_SCHOOL, cv, where, args);
        db.close();

        return status > 0;
    }

    /**
     * Looks up a uuid by school name and municipality code only, returning an empty string when
     * nothing matches. When the same name exists under several db_name values, the last matching
     * row read is returned.
     */
    public String getSchoolUuidFromName(String school_name, String mun_code) {
        SQLiteDatabase db = this.getReadableDatabase();
        String code = "";
        String sql = String.format("SELECT DISTINCT %s FROM %s WHERE %s=? AND %s = ?",
                "uuid", TABLE_SCHOOL_LIST, "school_name", "mun_code");
        Cursor cursor = db.rawQuery(sql, new String[]{school_name, mun_code});

        // The cursor is checked for rows before moving. An empty result skips the loop and keeps
        // code as the empty string.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                code = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closes the shared connection before returning, like the other lookups, so each call
        // opens it afresh.
        db.close();
        return code;
    }
}
