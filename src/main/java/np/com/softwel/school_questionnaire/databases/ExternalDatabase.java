/*
 * Keeps school survey records in one SQLite table, tbl_school, in the database file
 * school_questionnaire_ex.db, and maps rows to and from School_Model objects. The Android
 * open-helper base class builds the table on the first open. It runs onUpgrade when the stored
 * schema version is below 9 and calls onOpen on every open. Callers write with ContentValues
 * through the insert and update methods, read full records by db_name or photo sets by uuid, and
 * can wipe the table with emptySchool. Each method that touches data gets its own database handle
 * from the helper and closes it before a normal return, so no handle is kept between calls.
 */
package np.com.softwel.school_questionnaire.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import app.util.db.sql.SqlStatementRunner;

import java.util.ArrayList;

import np.com.softwel.school_questionnaire.School_Model;

/**
 * The helper does not open the file in its constructor. The file is opened on the first
 * getReadableDatabase or getWritableDatabase call, and the create, upgrade and open callbacks run
 * at that point. The data methods further down call those getters and then close the database
 * again. Because of this, a later call reopens the same file, and a schema step never runs in the
 * middle of a read.
 */
public class ExternalDatabase extends SQLiteOpenHelper {
    /**
     * Table name used by onCreate, the update methods, emptySchool and the drop in case 9. The
     * upgrade statements and several queries spell tbl_school literally, so changing this constant
     * alone would leave those statements pointing at the old name.
     */
    public static final String TABLE_SCHOOL = "tbl_school";
    /**
     * File name given to the helper. A different value makes the helper open, or create, a
     * separate file, and the rows stored under the old name would no longer be visible here.
     */
    public static final String DATABASE_NAME = "school_questionnaire_ex.db";
    /**
     * Schema version stamped into the file after onCreate or onUpgrade succeeds. Raising it makes
     * the next open call onUpgrade with the version stored in the file, and getDbVersion reports
     * this same number as text, "9".
     */
    private static final int KEY_DATABASE_VERSION = 9;
    /**
     * Passes a null cursor factory, so queries return the platform's default cursors. Nothing is
     * read from disk here; the first getter call on this helper does the open and any create or
     * upgrade work.
     */
    public ExternalDatabase(Context context) {
        super(context, DATABASE_NAME, null, KEY_DATABASE_VERSION);
    }

    /**
     * The helper calls this once, inside its own transaction, when the file has no schema version
     * yet (stored version 0). Afterwards it stamps version 9. The column list here is the full
     * current schema. The read methods look up each column by name with getColumnIndexOrThrow, so
     * any column added here must also be added by every upgrade case, or reads on upgraded files
     * will throw.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any SQL error while creating the table is printed and swallowed. The helper's
        // transaction therefore still commits and stamps version 9 even when no table was made,
        // and a later query against tbl_school would then fail for lack of the table.
        try {
            // SQLite ignores the size in REAL(50) and VARCHAR(256), and type names are
            // case-insensitive, so REAl still gets REAL affinity and the VARCHAR columns get TEXT
            // affinity with no length cap. Count fields are stored as text. Some use DEFAULT 0, so
            // a row inserted without them reads back "0"; school_code and is_wq_tested default to
            // an empty string. AUTOINCREMENT keeps the last id in sqlite_sequence, which
            // emptySchool resets.
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + TABLE_SCHOOL
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, db_name VARCHAR, uuid VARCHAR(256), latitude REAL(50), longitude REAL(50), elevation REAl(50),"
                    + " province_code VARCHAR, district_code VARCHAR,"
                    + " muni_code VARCHAR, school_photo_1 blob,"
                    + " school_photo_2 blob, school_photo_3 blob, key_respondents VARCHAR,"
                    + " respondent_contact VARCHAR, date VARCHAR, school_ward VARCHAR,"
                    + " school_community VARCHAR, school_name VARCHAR,"
                    + " school_type VARCHAR, school_level VARCHAR, male_student VARCHAR,"
                    + " male_teacher VARCHAR, female_student VARCHAR, female_teacher VARCHAR,"
                    + " disabled_male_student VARCHAR, disabled_male_teacher VARCHAR, disabled_female_student VARCHAR,"
                    + " disabled_female_teacher VARCHAR, school_wash_plan_status VARCHAR,"
                    + " school_ground_availability VARCHAR, cleanliness_activities_involved_status VARCHAR,"
                    + " wash_repair_charge_status VARCHAR, school_latrines_availability VARCHAR,"
                    + " total_toilets VARCHAR, total_toilets_used VARCHAR, total_toilets_unused VARCHAR,"
                    + " total_toilets_with_water VARCHAR, girls_separate_toilets VARCHAR,"
                    + " girls_separate_toilets_used VARCHAR, girls_separate_toilets_unused VARCHAR, girls_separate_toilets_with_water VARCHAR,"
                    + " boys_separate_toilets VARCHAR, boys_separate_toilets_used VARCHAR, boys_separate_toilets_unused VARCHAR,"
                    + " boys_separate_toilets_with_water VARCHAR, teachers_toilets VARCHAR, teachers_toilets_used VARCHAR,"
                    + " teachers_toilets_unused VARCHAR, teachers_toilets_with_water VARCHAR, communal_toilets VARCHAR,"
                    + " communal_toilets_used VARCHAR, communal_toilets_unused VARCHAR, communal_toilets_with_water VARCHAR,"
                    + " school_toilets_type VARCHAR, school_toilet_type_comments VARCHAR, school_toilets_condn VARCHAR,"
                    + " not_using_toilet_status VARCHAR, not_using_toilet VARCHAR, other_not_using_toilet VARCHAR,"
                    + " toilet_students_use VARCHAR, other_toilet_students_use VARCHAR, school_latrine_cleaner VARCHAR,"
                    + " student_hygiene_practice VARCHAR, student_hygiene_practice_cmnt VARCHAR,"
                    + " hand_washing_status VARCHAR, not_washing_with_soap_reason VARCHAR, not_washing_with_soap_other_reason VARCHAR,"
                    + " sanitary_napkins_access VARCHAR, mhm_fund VARCHAR, mhm_focal_teacher_status VARCHAR,"
                    + " mhm_trainings VARCHAR, students_presence_during_menstruation VARCHAR,"
                    + " sanitary_pads_disposal_plc VARCHAR, other_sanitary_pads_disposal_plc VARCHAR,"
                    + " child_club_status VARCHAR, chair_person_gender VARCHAR, secretary_gender VARCHAR, treasurer_gender VARCHAR,"
                    + " child_club_active_status VARCHAR, club_in_wash_status VARCHAR, club_member_training_status VARCHAR,"
                    + " school_water_status VARCHAR, school_water_source VARCHAR, major_water_source VARCHAR, time_to_bring_water VARCHAR,"
                    + " availability_of_drinking_water VARCHAR, adequacy_of_water VARCHAR, safe_drinking_water_status VARCHAR,"
                    + " water_treatment_status VARCHAR, water_treatment_type VARCHAR, other_water_treatment_type VARCHAR,"
                    + " water_tested_status VARCHAR, water_test_result VARCHAR, special_people_access_to_water VARCHAR,"
                    + " school_water_tank_availability VARCHAR, tank_size VARCHAR, total_water_points VARCHAR, tap_for_drinking VARCHAR,"
                    + " tap_for_washing VARCHAR, well_used_points VARCHAR, partial_damaged_points VARCHAR, fully_damaged_points VARCHAR,"
                    + " unused_fully_damaged_points VARCHAR, water_quality_perception VARCHAR, points_observed_status VARCHAR,"
                    + " points_with_condn_observed_status VARCHAR, drinking_water_access_for_all VARCHAR,"
                    + " water_point_photo_1 blob, water_point_photo_2 blob, source_if_no_school_water VARCHAR,"
                    + " hand_washing_station VARCHAR, hand_washing_station_using_condn VARCHAR, station_photo_1 blob,"
                    + " station_photo_2 blob, toilets_observed VARCHAR, safe_secure_toilets VARCHAR,"
                    + " soap_water_easy_access_by_children_for_toilet VARCHAR, door_lock_easy_access_by_children VARCHAR,"
                    + " dustbin_in_female_toilets VARCHAR, ramp_outside_toilet VARCHAR,"
                    + " sufficient_toilet_space_seat VARCHAR, toilet_photo_1 blob, toilets_cmnts VARCHAR,"
                    + " school_facilities VARCHAR, urinal_photo_1 blob, urinal_bathroom_cmnts VARCHAR,"
                    + " male_urinal_using_condn VARCHAR, male_urinal_clean_condn VARCHAR, female_urinal_using_condn VARCHAR,"
                    + " female_urinal_clean_condn VARCHAR, bathroom_using_condn VARCHAR, bathroom_clean_condn VARCHAR,"
                    + " incinerator_using_condn VARCHAR, incinerator_clean_condn VARCHAR, hygiene_corner_status VARCHAR ,"
                    + "daily_cleaned_status VARCHAR,teacher_provided_status VARCHAR, structure_constructed_criteria_status VARCHAR,"
                    + "risk_mapping_status VARCHAR,disaster_preparedness_status VARCHAR, risk_reduction_status VARCHAR,"
                    + "students_actively_involved_status VARCHAR,class_five_status VARCHAR,hygiene_taught_status VARCHAR, "
                    + "extra_activity_in_vacant_land_status VARCHAR,open_defecation_free_status VARCHAR,"
                    + "waste_recycled_status VARCHAR, waste_glass_status VARCHAR,waste_dumped_status VARCHAR,"
                    + "hand_washing_with_soap VARCHAR,drainage_system VARCHAR, availability_of_drinking_water_for_children VARCHAR,"
                    + "cleaned_regularly VARCHAR,skills_available VARCHAR, school_rating VARCHAR,school_hygiene_plan_status  VARCHAR,"
                    + " reusable_product_skill_status VARCHAR, hygiene_rating_status VARCHAR, coordination_committee_formed_status VARCHAR,"
                    + " db_version VARCHAR, disabled_student_teacher_status VARCHAR, physically_disabled_student VARCHAR,"
                    + " physically_disabled_teacher VARCHAR, blind_student VARCHAR, blind_teacher VARCHAR, student_with_other_disability VARCHAR,"
                    + " teacher_with_other_disability VARCHAR, male_staff VARCHAR DEFAULT 0, female_staff VARCHAR DEFAULT 0,"
                    + " usable_female_toilet_with_hygiene VARCHAR DEFAULT 0, usable_female_toilet_without_hygiene VARCHAR DEFAULT 0,"
                    + " usable_toilet_for_disabled VARCHAR DEFAULT 0, minor_toilet_repair VARCHAR DEFAULT 0, major_toilet_repair VARCHAR DEFAULT 0,"
                    + " reconstruction_needed_toilet VARCHAR DEFAULT 0, usable_separate_boy_hand_washing_station VARCHAR DEFAULT 0,"
                    + " usable_separate_girl_hand_washing_station VARCHAR DEFAULT 0, usable_communal_hand_washing_station VARCHAR DEFAULT 0,"
                    + " usable_hand_washing_station_for_disabled VARCHAR DEFAULT 0, minor_handwashing_repair VARCHAR DEFAULT 0,"
                    + " major_handwashing_repair VARCHAR DEFAULT 0, reconstruction_needed_handwashing VARCHAR DEFAULT 0,"
                    + " soap_water_availability_in_handwashing_station VARCHAR, fecal_contamination VARCHAR,"
                    + " priority_chemical_contamination VARCHAR, menstruation_related_education_status VARCHAR,"
                    + " incinerator_availability VARCHAR, incinerator_condition VARCHAR, sufficient_water_availability_status VARCHAR,"
                    + " water_purifier_availability VARCHAR, water_purifier_condition VARCHAR, working_taps_for_disabled VARCHAR DEFAULT 0,"
                    + " school_code VARCHAR DEFAULT '', other_student VARCHAR DEFAULT 0, other_staff VARCHAR DEFAULT 0,"
                    + " separate_male_urinal VARCHAR DEFAULT 0, separate_female_urinal VARCHAR DEFAULT 0, is_wq_tested VARCHAR DEFAULT '',"
                    + " wq_report_photo BLOB, additional_photo_1 BLOB, additional_photo_2 BLOB, additional_photo_3 BLOB, additional_photo_4 BLOB, unused_minor_repair_needed_toilet VARCHAR DEFAULT 0,"
                    + " unused_major_repair_needed_toilet VARCHAR DEFAULT 0 );");
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on every open, after any onCreate or onUpgrade. The superclass call comes first so the
     * base helper's own open handling still happens before the journal mode is changed.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // From API 28 (P) on, write-ahead logging is turned off for this connection. SQLite then
        // uses a rollback journal, so committed changes are written into the main .db file itself
        // and not kept in a separate -wal file until a checkpoint. On older API levels this method
        // changes nothing after the superclass call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Disable ‘WAL’ mode
            db.disableWriteAheadLogging();
        }
    }

    /**
     * The helper calls this inside a transaction when the stored version is lower than 9. While
     * this runs, db.getVersion() still returns the stored version, so the switch value equals
     * oldVersion. Each case ends in break, so only one case runs per upgrade. Each case must
     * therefore bring a table from its own version straight to the full current schema. For
     * example, a file stored at version 6 runs only case 6. If an execSQL call throws, the
     * exception leaves this method, and the helper does not commit or restamp the version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (db.getVersion()){
            // Version 1 is rebuilt instead of altered. The old table is renamed, a table with the
            // full current schema is created under the real name, the listed columns are copied
            // across, and the renamed copy is dropped. Columns that are not in the copy list, such
            // as key_respondents, date and school_type, start as NULL or take their DEFAULT value
            // in the copied rows.
            case 1:
              // The rename must come first. With the old table still holding the name tbl_school,
              // CREATE TABLE IF NOT EXISTS would do nothing and the INSERT would target the old
              // layout. The DROP comes last so the source rows exist until the copy finishes.
              // INSERT ... SELECT pairs columns by position, not by name: the selected
              // used_water_points lands in tap_for_drinking, and the renamed table must contain
              // every selected column or the copy fails.
              SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school RENAME TO sqlitestudio_temp_table;",
                      "CREATE TABLE IF NOT EXISTS tbl_school (id INTEGER PRIMARY KEY AUTOINCREMENT, db_name VARCHAR, uuid VARCHAR(256), latitude REAL(50), longitude REAL(50), elevation REAl(50),"
                              + " province_code VARCHAR, district_code VARCHAR,"
                              + " muni_code VARCHAR, school_photo_1 blob,"
                              + " school_photo_2 blob, school_photo_3 blob, key_respondents VARCHAR,"
                              + " respondent_contact VARCHAR, date VARCHAR, school_ward VARCHAR,"
                              + " school_community VARCHAR, school_name VARCHAR,"
                              + " school_type VARCHAR, school_level VARCHAR, male_student VARCHAR,"
                              + " male_teacher VARCHAR, female_student VARCHAR, female_teacher VARCHAR,"
                              + " disabled_male_student VARCHAR, disabled_male_teacher VARCHAR, disabled_female_student VARCHAR,"
                              + " disabled_female_teacher VARCHAR, school_wash_plan_status VARCHAR,"
                              + " school_ground_availability VARCHAR, cleanliness_activities_involved_status VARCHAR,"
                              + " wash_repair_charge_status VARCHAR, school_latrines_availability VARCHAR,"
                              + " total_toilets VARCHAR, total_toilets_used VARCHAR, total_toilets_unused VARCHAR,"
                              + " total_toilets_with_water VARCHAR, girls_separate_toilets VARCHAR,"
                              + " girls_separate_toilets_used VARCHAR, girls_separate_toilets_unused VARCHAR, girls_separate_toilets_with_water VARCHAR,"
                              + " boys_separate_toilets VARCHAR, boys_separate_toilets_used VARCHAR, boys_separate_toilets_unused VARCHAR,"
                              + " boys_separate_toilets_with_water VARCHAR, teachers_toilets VARCHAR, teachers_toilets_used VARCHAR,"
                              + " teachers_toilets_unused VARCHAR, teachers_toilets_with_water VARCHAR, communal_toilets VARCHAR,"
                              + " communal_toilets_used VARCHAR, communal_toilets_unused VARCHAR, communal_toilets_with_water VARCHAR,"
                              + " school_toilets_type VARCHAR, school_toilet_type_comments VARCHAR, school_toilets_condn VARCHAR,"
                              + " not_using_toilet_status VARCHAR, not_using_toilet VARCHAR, other_not_using_toilet VARCHAR,"
                              + " toilet_students_use VARCHAR, other_toilet_students_use VARCHAR, school_latrine_cleaner VARCHAR,"
                              + " student_hygiene_practice VARCHAR, student_hygiene_practice_cmnt VARCHAR,"
                              + " hand_washing_status VARCHAR, not_washing_with_soap_reason VARCHAR, not_washing_with_soap_other_reason VARCHAR,"
                              + " sanitary_napkins_access VARCHAR, mhm_fund VARCHAR, mhm_focal_teacher_status VARCHAR,"
                              + " mhm_trainings VARCHAR, students_presence_during_menstruation VARCHAR,"
                              + " sanitary_pads_disposal_plc VARCHAR, other_sanitary_pads_disposal_plc VARCHAR,"
                              + " child_club_status VARCHAR, chair_person_gender VARCHAR, secretary_gender VARCHAR, treasurer_gender VARCHAR,"
                              + " child_club_active_status VARCHAR, club_in_wash_status VARCHAR, club_member_training_status VARCHAR,"
                              + " school_water_status VARCHAR, school_water_source VARCHAR, major_water_source VARCHAR, time_to_bring_water VARCHAR,"
                              + " availability_of_drinking_water VARCHAR, adequacy_of_water VARCHAR, safe_drinking_water_status VARCHAR,"
                              + " water_treatment_status VARCHAR, water_treatment_type VARCHAR, other_water_treatment_type VARCHAR,"
                              + " water_tested_status VARCHAR, water_test_result VARCHAR, special_people_access_to_water VARCHAR,"
                              + " school_water_tank_availability VARCHAR, tank_size VARCHAR, total_water_points VARCHAR, tap_for_drinking VARCHAR,"
                              + " tap_for_washing VARCHAR, well_used_points VARCHAR, partial_damaged_points VARCHAR, fully_damaged_points VARCHAR,"
                              + " unused_fully_damaged_points VARCHAR, water_quality_perception VARCHAR, points_observed_status VARCHAR,"
                              + " points_with_condn_observed_status VARCHAR, drinking_water_access_for_all VARCHAR,"
                              + " water_point_photo_1 blob, water_point_photo_2 blob, source_if_no_school_water VARCHAR,"
                              + " hand_washing_station VARCHAR, hand_washing_station_using_condn VARCHAR, station_photo_1 blob,"
                              + " station_photo_2 blob, toilets_observed VARCHAR, safe_secure_toilets VARCHAR,"
                              + " soap_water_easy_access_by_children_for_toilet VARCHAR, door_lock_easy_access_by_children VARCHAR,"
                              + " dustbin_in_female_toilets VARCHAR, ramp_outside_toilet VARCHAR,"
                              + " sufficient_toilet_space_seat VARCHAR, toilet_photo_1 blob, toilets_cmnts VARCHAR,"
                              + " school_facilities VARCHAR, urinal_photo_1 blob, urinal_bathroom_cmnts VARCHAR,"
                              + " male_urinal_using_condn VARCHAR, male_urinal_clean_condn VARCHAR, female_urinal_using_condn VARCHAR,"
                              + " female_urinal_clean_condn VARCHAR, bathroom_using_condn VARCHAR, bathroom_clean_condn VARCHAR,"
                              + " incinerator_using_condn VARCHAR, incinerator_clean_condn VARCHAR, hygiene_corner_status VARCHAR ,"
                              + "daily_cleaned_status VARCHAR,teacher_provided_status VARCHAR, structure_constructed_criteria_status VARCHAR,"
                              + "risk_mapping_status VARCHAR,disaster_preparedness_status VARCHAR, risk_reduction_status VARCHAR,"
                              + "students_actively_involved_status VARCHAR,class_five_status VARCHAR,hygiene_taught_status VARCHAR, "
                              + "extra_activity_in_vacant_land_status VARCHAR,open_defecation_free_status VARCHAR,"
                              + "waste_recycled_status VARCHAR,waste_glass_status VARCHAR,waste_dumped_status VARCHAR,"
                              + "hand_washing_with_soap VARCHAR,drainage_system VARCHAR,availability_of_drinking_water_for_children VARCHAR,"
                              + "cleaned_regularly VARCHAR,skills_available VARCHAR,school_rating VARCHAR, school_hygiene_plan_status  VARCHAR,"
                              + " reusable_product_skill_status VARCHAR, hygiene_rating_status VARCHAR, coordination_committee_formed_status VARCHAR,"
                              + " db_version VARCHAR, disabled_student_teacher_status VARCHAR, physically_disabled_student VARCHAR,"
                              + " physically_disabled_teacher VARCHAR, blind_student VARCHAR, blind_teacher VARCHAR, student_with_other_disability VARCHAR,"
                              + " teacher_with_other_disability VARCHAR, male_staff VARCHAR DEFAULT 0, female_staff VARCHAR DEFAULT 0,"
                              + " usable_female_toilet_with_hygiene VARCHAR DEFAULT 0, usable_female_toilet_without_hygiene VARCHAR DEFAULT 0,"
                              + " usable_toilet_for_disabled VARCHAR DEFAULT 0, minor_toilet_repair VARCHAR DEFAULT 0, major_toilet_repair VARCHAR DEFAULT 0,"
                              + " reconstruction_needed_toilet VARCHAR DEFAULT 0, usable_separate_boy_hand_washing_station VARCHAR DEFAULT 0,"
                              + " usable_separate_girl_hand_washing_station VARCHAR DEFAULT 0, usable_communal_hand_washing_station VARCHAR DEFAULT 0,"
                              + " usable_hand_washing_station_for_disabled VARCHAR DEFAULT 0, minor_handwashing_repair VARCHAR DEFAULT 0,"
                              + " major_handwashing_repair VARCHAR DEFAULT 0, reconstruction_needed_handwashing VARCHAR DEFAULT 0,"
                              + " soap_water_availability_in_handwashing_station VARCHAR, fecal_contamination VARCHAR,"
                              + " priority_chemical_contamination VARCHAR, menstruation_related_education_status VARCHAR,"
                              + " incinerator_availability VARCHAR, incinerator_condition VARCHAR, sufficient_water_availability_status VARCHAR,"
                              + " water_purifier_availability VARCHAR, water_purifier_condition VARCHAR, working_taps_for_disabled VARCHAR DEFAULT 0,"
                              + " school_code VARCHAR DEFAULT '', other_student VARCHAR DEFAULT 0, other_staff VARCHAR DEFAULT 0,"
                              + " separate_male_urinal VARCHAR DEFAULT 0, separate_female_urinal VARCHAR DEFAULT 0, is_wq_tested VARCHAR DEFAULT '',"
                              + " wq_report_photo blob, additional_photo_1 BLOB, additional_photo_2 BLOB, additional_photo_3 BLOB, additional_photo_4 BLOB, unused_minor_repair_needed_toilet VARCHAR DEFAULT 0,"
                              + " unused_major_repair_needed_toilet VARCHAR DEFAULT 0);",

                      "INSERT INTO tbl_school (id, db_name, uuid, latitude, longitude, elevation,"
                              + " school_photo_1, school_photo_2, school_photo_3, respondent_contact,"
                              + " school_ward, school_community, school_name,"
                              + " male_student, male_teacher, female_student,"
                              + " female_teacher, disabled_male_student,"
                              + " disabled_male_teacher, disabled_female_student,"
                              + " disabled_female_teacher, total_toilets,"
                              + " total_toilets_used, total_toilets_unused, girls_separate_toilets,"
                              + " girls_separate_toilets_used, girls_separate_toilets_unused,"
                              + " boys_separate_toilets, boys_separate_toilets_used,"
                              + " boys_separate_toilets_unused, teachers_toilets,"
                              + " teachers_toilets_used, teachers_toilets_unused,"
                              + " communal_toilets, communal_toilets_used,"
                              + " communal_toilets_unused, school_toilet_type_comments,"
                              + " other_not_using_toilet, other_toilet_students_use,"
                              + " student_hygiene_practice_cmnt, not_washing_with_soap_other_reason,"
                              + " tank_size, total_water_points, tap_for_drinking,"
                              + " partial_damaged_points, fully_damaged_points," + " unused_fully_damaged_points,"+ " toilets_cmnts,"+ " urinal_bathroom_cmnts,"
                              + " water_point_photo_1, water_point_photo_2, station_photo_1, station_photo_2, toilet_photo_1, urinal_photo_1) SELECT id, db_name, uuid, latitude, longitude, elevation,"
                              +" school_photo_1, school_photo_2, school_photo_3, respondent_contact,"
                              +" school_ward, school_community, school_name,"
                              +" male_student, male_teacher, female_student,"
                              +" female_teacher, disabled_male_student, disabled_male_teacher,"
                              +" disabled_female_student, disabled_female_teacher,"
                              +" total_toilets, total_toilets_used, total_toilets_unused,"
                              +" girls_separate_toilets, girls_separate_toilets_used,"
                              +" girls_separate_toilets_unused, boys_separate_toilets,"
                              +" boys_separate_toilets_used, boys_separate_toilets_unused,"
                              +" teachers_toilets, teachers_toilets_used, teachers_toilets_unused,"
                              +" communal_toilets, communal_toilets_used, communal_toilets_unused,"
                              +" school_toilet_type_comments, other_not_using_toilet,"
                              +" other_toilet_students_use, student_hygiene_practice_cmnt,"
                              +" not_washing_with_soap_other_reason, tank_size, total_water_points,"
                              +" used_water_points, partial_damaged_points," + " fully_damaged_points,"
                              +" unused_fully_damaged_points,"+" toilets_cmnts,"+" urinal_bathroom_cmnts,"
                              +" water_point_photo_1, water_point_photo_2, station_photo_1,"
                              +" station_photo_2, toilet_photo_1, urinal_photo_1"
                              +" FROM sqlitestudio_temp_table;",

                      "DROP TABLE sqlitestudio_temp_table;"
              );
              // Stops after the rebuild. The new table already has every current column, so no
              // ALTER steps from later cases are needed, and running them would fail on duplicate
              // column names.
              break;

            // A version-2 table is brought up to the current schema with ALTER TABLE ADD COLUMN,
            // from province_code through unused_major_repair_needed_toilet. SQLite appends each
            // added column at the end, so the column order differs from a table made by onCreate.
            // This is harmless here because every read resolves columns by name. Existing rows
            // read the stated DEFAULT for the added columns, or NULL where none is given.
            case 2:
                // Statements are handed to SqlStatementRunner in groups of four. SQLite rejects
                // ADD COLUMN for a name that already exists, so this case assumes the version-2
                // table has none of these columns.
                SqlStatementRunner.runStatements(db,
                        "ALTER TABLE tbl_school ADD COLUMN province_code VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN district_code VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN muni_code VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN hygiene_corner_status VARCHAR;");
                SqlStatementRunner.runStatements(db, "ALTER TABLE tbl_school ADD COLUMN daily_cleaned_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN teacher_provided_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN structure_constructed_criteria_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN risk_mapping_status VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN disaster_preparedness_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN risk_reduction_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN students_actively_involved_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN class_five_status VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN hygiene_taught_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN extra_activity_in_vacant_land_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN open_defecation_free_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN waste_recycled_status VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN waste_glass_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN waste_dumped_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN hand_washing_with_soap VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN drainage_system VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN availability_of_drinking_water_for_children VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN cleaned_regularly VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN skills_available VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN school_rating VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN school_hygiene_plan_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN reusable_product_skill_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN hygiene_rating_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN coordination_committee_formed_status VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN db_version VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN disabled_student_teacher_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN physically_disabled_student VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN physically_disabled_teacher VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN blind_student VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN blind_teacher VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN student_with_other_disability VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN teacher_with_other_disability VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN male_staff VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN female_staff VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_female_toilet_with_hygiene VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_female_toilet_without_hygiene VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN usable_toilet_for_disabled VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN minor_toilet_repair VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN major_toilet_repair VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN reconstruction_needed_toilet VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db, "ALTER TABLE tbl_school ADD COLUMN usable_separate_boy_hand_washing_station VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_separate_girl_hand_washing_station VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_communal_hand_washing_station VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_hand_washing_station_for_disabled VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN minor_handwashing_repair VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN major_handwashing_repair VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN reconstruction_needed_handwashing VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN soap_water_availability_in_handwashing_station VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN fecal_contamination VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN priority_chemical_contamination VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN menstruation_related_education_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN incinerator_availability VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN incinerator_condition VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN sufficient_water_availability_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN water_purifier_availability VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN water_purifier_condition VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN working_taps_for_disabled VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN school_code VARCHAR DEFAULT '';",
                        "ALTER TABLE tbl_school ADD COLUMN other_student VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN other_staff VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN separate_male_urinal VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN separate_female_urinal VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN is_wq_tested VARCHAR DEFAULT '';",
                        "ALTER TABLE tbl_school ADD COLUMN wq_report_photo BLOB;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN additional_photo_1 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_2 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_3 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_4 BLOB;");
                // The last two columns are added with direct execSQL calls. If either column
                // already exists, SQLite raises an error that propagates out of onUpgrade and
                // prevents the version stamp.
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_minor_repair_needed_toilet VARCHAR DEFAULT 0;");
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_major_repair_needed_toilet VARCHAR DEFAULT 0;");
                break;

            // A version-3 table is assumed to already have province_code, district_code and
            // muni_code, so this list starts at hygiene_corner_status. Otherwise it adds the same
            // trailing columns as case 2, through unused_major_repair_needed_toilet.
            case 3:
                // The columns are the same as in case 2 after its first three, regrouped into
                // fours, so the statements do not line up call for call with the case above.
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN hygiene_corner_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN daily_cleaned_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN teacher_provided_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN structure_constructed_criteria_status VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN risk_mapping_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN disaster_preparedness_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN risk_reduction_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN students_actively_involved_status VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN class_five_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN hygiene_taught_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN extra_activity_in_vacant_land_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN open_defecation_free_status VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN waste_recycled_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN waste_glass_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN waste_dumped_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN hand_washing_with_soap VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN drainage_system VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN availability_of_drinking_water_for_children VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN cleaned_regularly VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN skills_available VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN school_rating VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN school_hygiene_plan_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN reusable_product_skill_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN hygiene_rating_status VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN coordination_committee_formed_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN db_version VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN disabled_student_teacher_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN physically_disabled_student VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN physically_disabled_teacher VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN blind_student VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN blind_teacher VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN student_with_other_disability VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN teacher_with_other_disability VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN male_staff VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN female_staff VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_female_toilet_with_hygiene VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN usable_female_toilet_without_hygiene VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_toilet_for_disabled VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN minor_toilet_repair VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN major_toilet_repair VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db, "ALTER TABLE tbl_school ADD COLUMN reconstruction_needed_toilet VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_separate_boy_hand_washing_station VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_separate_girl_hand_washing_station VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN usable_communal_hand_washing_station VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN usable_hand_washing_station_for_disabled VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN minor_handwashing_repair VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN major_handwashing_repair VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN reconstruction_needed_handwashing VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN soap_water_availability_in_handwashing_station VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN fecal_contamination VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN priority_chemical_contamination VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN menstruation_related_education_status VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN incinerator_availability VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN incinerator_condition VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN sufficient_water_availability_status VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN water_purifier_availability VARCHAR;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN water_purifier_condition VARCHAR;",
                        "ALTER TABLE tbl_school ADD COLUMN working_taps_for_disabled VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN school_code VARCHAR DEFAULT '';",
                        "ALTER TABLE tbl_school ADD COLUMN other_student VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN other_staff VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN separate_male_urinal VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN separate_female_urinal VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN is_wq_tested VARCHAR DEFAULT '';");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN wq_report_photo BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_1 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_2 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_3 BLOB;");
                // The tail of this case is run through direct execSQL calls. A duplicate column
                // name in any of them throws out of onUpgrade.
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN additional_photo_4 BLOB;");
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_minor_repair_needed_toilet VARCHAR DEFAULT 0;");
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_major_repair_needed_toilet VARCHAR DEFAULT 0;");
                break;

            // Version-4 tables do not all have the same columns, so this case checks first. If
            // male_staff is missing, it adds the whole block from male_staff through
            // additional_photo_4. If male_staff is found, it skips that block. In both cases the
            // two unused_*_repair_needed_toilet columns are then added.
            case 4:
                // The check matches text inside the stored CREATE statement, not a parsed column
                // list. Any table whose definition contains a string matching male_staff under
                // LIKE rules counts as having the block.
                boolean isColumnExist = checkColumnExists(db, "tbl_school", "male_staff");
                // The whole block is added only when male_staff is absent. When male_staff is
                // present, all of the block's columns are taken to be present as well.
                if (!isColumnExist) {
                    SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN male_staff VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN female_staff VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN usable_female_toilet_with_hygiene VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN usable_female_toilet_without_hygiene VARCHAR DEFAULT 0;");
                    SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN usable_toilet_for_disabled VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN minor_toilet_repair VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN major_toilet_repair VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN reconstruction_needed_toilet VARCHAR DEFAULT 0;");
                    SqlStatementRunner.runStatements(db, "ALTER TABLE tbl_school ADD COLUMN usable_separate_boy_hand_washing_station VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN usable_separate_girl_hand_washing_station VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN usable_communal_hand_washing_station VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN usable_hand_washing_station_for_disabled VARCHAR DEFAULT 0;");
                    SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN minor_handwashing_repair VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN major_handwashing_repair VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN reconstruction_needed_handwashing VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN soap_water_availability_in_handwashing_station VARCHAR;");
                    SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN fecal_contamination VARCHAR;",
                            "ALTER TABLE tbl_school ADD COLUMN priority_chemical_contamination VARCHAR;",
                            "ALTER TABLE tbl_school ADD COLUMN menstruation_related_education_status VARCHAR;",
                            "ALTER TABLE tbl_school ADD COLUMN incinerator_availability VARCHAR;");
                    SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN incinerator_condition VARCHAR;",
                            "ALTER TABLE tbl_school ADD COLUMN sufficient_water_availability_status VARCHAR;",
                            "ALTER TABLE tbl_school ADD COLUMN water_purifier_availability VARCHAR;",
                            "ALTER TABLE tbl_school ADD COLUMN water_purifier_condition VARCHAR;");
                    SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN working_taps_for_disabled VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN school_code VARCHAR DEFAULT '';",
                            "ALTER TABLE tbl_school ADD COLUMN other_student VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN other_staff VARCHAR DEFAULT 0;");
                    SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN separate_male_urinal VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN separate_female_urinal VARCHAR DEFAULT 0;",
                            "ALTER TABLE tbl_school ADD COLUMN is_wq_tested VARCHAR DEFAULT '';",
                            "ALTER TABLE tbl_school ADD COLUMN wq_report_photo BLOB;");
                    SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN additional_photo_1 BLOB;",
                            "ALTER TABLE tbl_school ADD COLUMN additional_photo_2 BLOB;",
                            "ALTER TABLE tbl_school ADD COLUMN additional_photo_3 BLOB;",
                            "ALTER TABLE tbl_school ADD COLUMN additional_photo_4 BLOB;");
                }
                // These two statements run whatever the check returned, so a version-4 table must
                // not already contain either column, or execSQL throws and the upgrade is not
                // committed.
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_minor_repair_needed_toilet VARCHAR DEFAULT 0;");
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_major_repair_needed_toilet VARCHAR DEFAULT 0;");
                break;

            // A version-5 table is assumed to lack every column from school_code onward. The case
            // adds those columns through unused_major_repair_needed_toilet, the last four
            // statements as a group and the final one through execSQL.
            case 5:
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN school_code VARCHAR DEFAULT '';",
                        "ALTER TABLE tbl_school ADD COLUMN other_student VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN other_staff VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN separate_male_urinal VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN separate_female_urinal VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN is_wq_tested VARCHAR DEFAULT '';",
                        "ALTER TABLE tbl_school ADD COLUMN wq_report_photo BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_1 BLOB;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN additional_photo_2 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_3 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_4 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN unused_minor_repair_needed_toilet VARCHAR DEFAULT 0;");
                // The final column is added on its own with execSQL, so a failure here throws
                // straight out of onUpgrade.
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_major_repair_needed_toilet VARCHAR DEFAULT 0;");
                break;

            // A version-6 table is assumed to already have school_code. This case adds the twelve
            // columns from other_student through unused_major_repair_needed_toilet, in three
            // groups of four.
            case 6:
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN other_student VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN other_staff VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN separate_male_urinal VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN separate_female_urinal VARCHAR DEFAULT 0;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN is_wq_tested VARCHAR DEFAULT '';",
                        "ALTER TABLE tbl_school ADD COLUMN wq_report_photo BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_1 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_2 BLOB;");
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN additional_photo_3 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_4 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN unused_minor_repair_needed_toilet VARCHAR DEFAULT 0;",
                        "ALTER TABLE tbl_school ADD COLUMN unused_major_repair_needed_toilet VARCHAR DEFAULT 0;");
                break;

            // A version-7 table is assumed to already have everything through wq_report_photo.
            // This case adds the four additional_photo blobs and then the two unused repair count
            // columns.
            case 7:
                SqlStatementRunner.runStatements(db,"ALTER TABLE tbl_school ADD COLUMN additional_photo_1 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_2 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_3 BLOB;",
                        "ALTER TABLE tbl_school ADD COLUMN additional_photo_4 BLOB;");
                // Both count columns default to "0" for rows that already exist, which matches
                // what onCreate gives rows inserted without them.
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_minor_repair_needed_toilet VARCHAR DEFAULT 0;");
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_major_repair_needed_toilet VARCHAR DEFAULT 0;");
                break;

            // A version-8 table lacks only the two unused_*_repair_needed_toilet columns. Existing
            // rows read them as "0" through the DEFAULT.
            case 8:
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_minor_repair_needed_toilet VARCHAR DEFAULT 0;");
                db.execSQL("ALTER TABLE tbl_school ADD COLUMN unused_major_repair_needed_toilet VARCHAR DEFAULT 0;");
                break;
            // This case does not migrate data. It drops tbl_school, so every stored record and
            // photo is lost, and then builds an empty table with the current schema through
            // onCreate.
            case 9:
                // The drop must run before onCreate, because onCreate uses CREATE TABLE IF NOT
                // EXISTS and would otherwise leave the existing table as it is.
                db.execSQL("DROP TABLE IF EXISTS "+TABLE_SCHOOL);
                onCreate(db);
                break;
            // Any other stored version leaves the schema unchanged, yet the helper still stamps
            // version 9 once this method returns. A stored version above 9 does not reach this
            // method; the helper routes it to onDowngrade instead.
            default:
                break;
        }

    }

    /**
     * Reports whether the table's stored CREATE text contains columnName. It queries sqlite_master
     * for the entry with the table's exact name, where the sql text matches LIKE '%columnName%'.
     * SQLite rewrites that stored text on ALTER TABLE ADD COLUMN, so columns added by upgrades are
     * found too. LIKE is case-insensitive for ASCII, and an underscore matches any single
     * character, so male_staff would also match maleXstaff. For example, the name staff would
     * return true for any table holding male_staff.
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        // Starts false, so an empty result or a failed query both report the column as missing.
        boolean isExist = false;
        Cursor cursor = null;
        try {
            // Only the value parameters are bound. The % wildcards are joined onto the column name
            // in Java before binding, giving the pattern %male_staff% for the call in case 4.
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            // A single matching row is enough; the row's contents are never read. The null check
            // guards a cursor that might be missing.
            if (null != cursor && cursor.moveToFirst()) {
                isExist = true;
            }

        } catch (Exception e) {
            // Errors are logged and not rethrown. A failed lookup reports false, and case 4 then
            // tries to add the whole block of columns.
            Log.e("Error CCE:" ,"checkColumnExists2..." + e.getMessage());
        } finally {
            // The cursor is closed in finally so it is released on both the success path and the
            // error path. The isClosed check avoids closing it twice.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return isExist;
    }

    /**
     * Inserts one row into the named table, which may be any table in this file.
     * SQLiteDatabase.insert catches SQL errors and returns -1. Since AUTOINCREMENT ids start at 1,
     * only a positive row id counts as success. An empty ContentValues with no nullColumnHack
     * cannot form a valid INSERT, so that call returns false.
     */
    public boolean insertDataInTable(ContentValues cv, String table){
        SQLiteDatabase db = getWritableDatabase();
        boolean isTrue = false;
        // The ContentValues keys must be column names of the target table. An unknown key makes
        // the insert fail and return -1, which this method reports as false.
        long id = db.insert(table, null, cv);
        if (id > 0) {
             isTrue = true;
        }
        // Closes the helper's cached database object, so each call pays for a reopen. Any cursor
        // still open elsewhere on this helper shares that same object, so no read should be in
        // progress when this runs.
        db.close();
        return isTrue;
    }

    /**
     * Applies cv to every tbl_school row whose uuid matches and returns true when at least one row
     * changed. Duplicate uuids are all updated together, and an unknown uuid returns false.
     */
    public boolean updateDataTable(ContentValues cv,String uuid){
        SQLiteDatabase db = getWritableDatabase();
        // String.valueOf turns a null uuid into the text "null", so a null argument matches only a
        // row whose uuid is literally that string. The update returns an int count that is widened
        // to long here.
        long rows = db.update(TABLE_SCHOOL, cv,"uuid=?",new String[]{String.valueOf(uuid)});
        db.close();
        return (rows > 0);
    }

    /**
     * Returns one fully filled School_Model for each tbl_school row with the given db_name, in the
     * order the query returns them. No match gives an empty list, never null. Each column is
     * resolved by name, so a table missing any column read below makes getColumnIndexOrThrow throw
     * IllegalArgumentException, and the cursor and database are then left open.
     */
    public ArrayList<School_Model> getSchoolDetails(String db_name){
        ArrayList<School_Model> array_list = new ArrayList<School_Model>();
        School_Model school_model;
        SQLiteDatabase db = getReadableDatabase();
        // SELECT * returns every column, including the blob photos, and all of them are copied
        // into the model. Memory use therefore grows with the number of matching rows multiplied
        // by their photo sizes.
        Cursor c = db.rawQuery("SELECT * FROM tbl_school WHERE db_name=?", new String[]{String.valueOf(db_name)});
        // The count check makes an empty result skip the loop. moveToFirst then positions the
        // cursor on the first row for the do-while loop, which advances until moveToNext returns
        // false.
        if(c.getCount() != 0 && c.moveToFirst()){
            do{
                school_model = new School_Model();
                // A new model is built for each row, so the list never holds two references to the
                // same object.
                school_model.setUuid(c.getString(c.getColumnIndexOrThrow("uuid")));
                school_model.setDb_name(c.getString(c.getColumnIndexOrThrow("db_name")));
                // latitude, longitude and elevation are the only columns read as doubles. All
                // other non-photo columns, counts included, are read as text, matching their
                // VARCHAR storage.
                school_model.setLatitude(c.getDouble(c.getColumnIndexOrThrow("latitude")));
                school_model.setLongitude(c.getDouble(c.getColumnIndexOrThrow("longitude")));
                school_model.setElevation(c.getDouble(c.getColumnIndexOrThrow("elevation")));
                school_model.setProvince_code(c.getString(c.getColumnIndexOrThrow("province_code")));
                school_model.setDistrict_code(c.getString(c.getColumnIndexOrThrow("district_code")));
                school_model.setMuni_code(c.getString(c.getColumnIndexOrThrow("muni_code")));
                school_model.setKey_respondents(c.getString(c.getColumnIndexOrThrow("key_respondents")));
                school_model.setRespondent_contact(c.getString(c.getColumnIndexOrThrow("respondent_contact")));
                school_model.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                school_model.setSchool_ward(c.getString(c.getColumnIndexOrThrow("school_ward")));
                school_model.setSchool_community(c.getString(c.getColumnIndexOrThrow("school_community")));
                school_model.setSchool_code(c.getString(c.getColumnIndexOrThrow("school_code")));
                school_model.setSchool_name(c.getString(c.getColumnIndexOrThrow("school_name")));
                school_model.setSchool_type(c.getString(c.getColumnIndexOrThrow("school_type")));
                school_model.setSchool_level(c.getString(c.getColumnIndexOrThrow("school_level")));
                school_model.setMale_student(c.getString(c.getColumnIndexOrThrow("male_student")));
                school_model.setMale_teacher(c.getString(c.getColumnIndexOrThrow("male_teacher")));
                school_model.setFemale_student(c.getString(c.getColumnIndexOrThrow("female_student")));
                school_model.setFemale_teacher(c.getString(c.getColumnIndexOrThrow("female_teacher")));
                school_model.setDisabled_male_student(c.getString(c.getColumnIndexOrThrow("disabled_male_student")));
                school_model.setDisabled_male_teacher(c.getString(c.getColumnIndexOrThrow("disabled_male_teacher")));
                school_model.setDisabled_female_student(c.getString(c.getColumnIndexOrThrow("disabled_female_student")));
                school_model.setDisabled_female_teacher(c.getString(c.getColumnIndexOrThrow("disabled_female_teacher")));
                school_model.setSchool_wash_plan_status(c.getString(c.getColumnIndexOrThrow("school_wash_plan_status")));
                school_model.setSchool_ground_availability(c.getString(c.getColumnIndexOrThrow("school_ground_availability")));
                school_model.setCleanliness_activities_involved_status(c.getString(c.getColumnIndexOrThrow("cleanliness_activities_involved_status")));
                school_model.setWash_repair_charge_status(c.getString(c.getColumnIndexOrThrow("wash_repair_charge_status")));
                school_model.setSchool_latrines_availability(c.getString(c.getColumnIndexOrThrow("school_latrines_availability")));
                school_model.setTotal_toilets(c.getString(c.getColumnIndexOrThrow("total_toilets")));
                school_model.setTotal_toilets_used(c.getString(c.getColumnIndexOrThrow("total_toilets_used")));
                school_model.setTotal_toilets_unused(c.getString(c.getColumnIndexOrThrow("total_toilets_unused")));
                school_model.setTotal_toilets_with_water(c.getString(c.getColumnIndexOrThrow("total_toilets_with_water")));
                school_model.setGirls_separate_toilets(c.getString(c.getColumnIndexOrThrow("girls_separate_toilets")));
                school_model.setGirls_separate_toilets_used(c.getString(c.getColumnIndexOrThrow("girls_separate_toilets_used")));
                school_model.setGirls_separate_toilets_unused(c.getString(c.getColumnIndexOrThrow("girls_separate_toilets_unused")));
                school_model.setGirls_separate_toilets_with_water(c.getString(c.getColumnIndexOrThrow("girls_separate_toilets_with_water")));
                school_model.setBoys_separate_toilets(c.getString(c.getColumnIndexOrThrow("boys_separate_toilets")));
                school_model.setBoys_separate_toilets_used(c.getString(c.getColumnIndexOrThrow("boys_separate_toilets_used")));
                school_model.setBoys_separate_toilets_unused(c.getString(c.getColumnIndexOrThrow("boys_separate_toilets_unused")));
                school_model.setBoys_separate_toilets_with_water(c.getString(c.getColumnIndexOrThrow("boys_separate_toilets_with_water")));
                school_model.setTeachers_toilets(c.getString(c.getColumnIndexOrThrow("teachers_toilets")));
                school_model.setTeachers_toilets_used(c.getString(c.getColumnIndexOrThrow("teachers_toilets_used")));
                school_model.setTeachers_toilets_unused(c.getString(c.getColumnIndexOrThrow("teachers_toilets_unused")));
                school_model.setTeachers_toilets_with_water(c.getString(c.getColumnIndexOrThrow("teachers_toilets_with_water")));
                school_model.setCommunal_toilets(c.getString(c.getColumnIndexOrThrow("communal_toilets")));
                school_model.setCommunal_toilets_used(c.getString(c.getColumnIndexOrThrow("communal_toilets_used")));
                school_model.setCommunal_toilets_unused(c.getString(c.getColumnIndexOrThrow("communal_toilets_unused")));
                school_model.setCommunal_toilets_with_water(c.getString(c.getColumnIndexOrThrow("communal_toilets_with_water")));
                school_model.setSchool_toilets_type(c.getString(c.getColumnIndexOrThrow("school_toilets_type")));
                school_model.setSchool_toilet_type_comments(c.getString(c.getColumnIndexOrThrow("school_toilet_type_comments")));
                school_model.setSchool_toilets_condn(c.getString(c.getColumnIndexOrThrow("school_toilets_condn")));
                school_model.setNot_using_toilet_status(c.getString(c.getColumnIndexOrThrow("not_using_toilet_status")));
                school_model.setNot_using_toilet(c.getString(c.getColumnIndexOrThrow("not_using_toilet")));
                school_model.setOther_not_using_toilet(c.getString(c.getColumnIndexOrThrow("other_not_using_toilet")));
                school_model.setToilet_students_use(c.getString(c.getColumnIndexOrThrow("toilet_students_use")));
                school_model.setOther_toilet_students_use(c.getString(c.getColumnIndexOrThrow("other_toilet_students_use")));
                school_model.setSchool_latrine_cleaner(c.getString(c.getColumnIndexOrThrow("school_latrine_cleaner")));
                school_model.setStudent_hygiene_practice(c.getString(c.getColumnIndexOrThrow("student_hygiene_practice")));
                school_model.setStudent_hygiene_practice_cmnt(c.getString(c.getColumnIndexOrThrow("student_hygiene_practice_cmnt")));
                school_model.setHand_washing_status(c.getString(c.getColumnIndexOrThrow("hand_washing_status")));
                school_model.setNot_washing_with_soap_reason(c.getString(c.getColumnIndexOrThrow("not_washing_with_soap_reason")));
                school_model.setNot_washing_with_soap_other_reason(c.getString(c.getColumnIndexOrThrow("not_washing_with_soap_other_reason")));
                school_model.setSanitary_napkins_access(c.getString(c.getColumnIndexOrThrow("sanitary_napkins_access")));
                school_model.setMhm_fund(c.getString(c.getColumnIndexOrThrow("mhm_fund")));
                school_model.setMhm_focal_teacher_status(c.getString(c.getColumnIndexOrThrow("mhm_focal_teacher_status")));
                school_model.setMhm_trainings(c.getString(c.getColumnIndexOrThrow("mhm_trainings")));
                school_model.setStudents_presence_during_menstruation(c.getString(c.getColumnIndexOrThrow("students_presence_during_menstruation")));
                school_model.setSanitary_pads_disposal_plc(c.getString(c.getColumnIndexOrThrow("sanitary_pads_disposal_plc")));
                school_model.setOther_sanitary_pads_disposal_plc(c.getString(c.getColumnIndexOrThrow("other_sanitary_pads_disposal_plc")));
                school_model.setChild_club_status(c.getString(c.getColumnIndexOrThrow("child_club_status")));
                school_model.setChair_person_gender(c.getString(c.getColumnIndexOrThrow("chair_person_gender")));
                school_model.setSecretary_gender(c.getString(c.getColumnIndexOrThrow("secretary_gender")));
                school_model.setTreasurer_gender(c.getString(c.getColumnIndexOrThrow("treasurer_gender")));
                school_model.setChild_club_active_status(c.getString(c.getColumnIndexOrThrow("child_club_active_status")));
                school_model.setClub_in_wash_status(c.getString(c.getColumnIndexOrThrow("club_in_wash_status")));
                school_model.setClub_member_training_status(c.getString(c.getColumnIndexOrThrow("club_member_training_status")));
                // This field is assigned directly instead of through a setter, unlike every other
                // column in this loop.
                school_model.school_water_status = c.getString(c.getColumnIndexOrThrow("school_water_status"));
                school_model.setSchool_water_source(c.getString(c.getColumnIndexOrThrow("school_water_source")));
                school_model.setMajor_water_source(c.getString(c.getColumnIndexOrThrow("major_water_source")));
                school_model.setTime_to_bring_water(c.getString(c.getColumnIndexOrThrow("time_to_bring_water")));
                school_model.setAvailability_of_drinking_water(c.getString(c.getColumnIndexOrThrow("availability_of_drinking_water")));
                school_model.setAdequacy_of_water(c.getString(c.getColumnIndexOrThrow("adequacy_of_water")));
                school_model.setSafe_drinking_water_status(c.getString(c.getColumnIndexOrThrow("safe_drinking_water_status")));
                school_model.setWater_treatment_status(c.getString(c.getColumnIndexOrThrow("water_treatment_status")));
                school_model.setWater_treatment_type(c.getString(c.getColumnIndexOrThrow("water_treatment_type")));
                school_model.setOther_water_treatment_type(c.getString(c.getColumnIndexOrThrow("other_water_treatment_type")));
                school_model.setWater_tested_status(c.getString(c.getColumnIndexOrThrow("water_tested_status")));
                school_model.setWater_test_result(c.getString(c.getColumnIndexOrThrow("water_test_result")));
                school_model.setSpecial_people_access_to_water(c.getString(c.getColumnIndexOrThrow("special_people_access_to_water")));
                school_model.setSchool_water_tank_availability(c.getString(c.getColumnIndexOrThrow("school_water_tank_availability")));
                school_model.setTank_size(c.getString(c.getColumnIndexOrThrow("tank_size")));
                school_model.setTotal_water_points(c.getString(c.getColumnIndexOrThrow("total_water_points")));
                school_model.setTap_for_drinking(c.getString(c.getColumnIndexOrThrow("tap_for_drinking")));
                school_model.setTap_for_washing(c.getString(c.getColumnIndexOrThrow("tap_for_washing")));
                school_model.setWell_used_points(c.getString(c.getColumnIndexOrThrow("well_used_points")));
                school_model.setPartial_damaged_points(c.getString(c.getColumnIndexOrThrow("partial_damaged_points")));
                school_model.setFully_damaged_points(c.getString(c.getColumnIndexOrThrow("fully_damaged_points")));
                school_model.setUnused_fully_damaged_points(c.getString(c.getColumnIndexOrThrow("unused_fully_damaged_points")));
                school_model.setWater_quality_perception(c.getString(c.getColumnIndexOrThrow("water_quality_perception")));
                school_model.setPoints_observed_status(c.getString(c.getColumnIndexOrThrow("points_observed_status")));
                school_model.setPoints_with_condn_observed_status(c.getString(c.getColumnIndexOrThrow("points_with_condn_observed_status")));
                school_model.setDrinking_water_access_for_all(c.getString(c.getColumnIndexOrThrow("drinking_water_access_for_all")));
                school_model.setSource_if_no_school_water(c.getString(c.getColumnIndexOrThrow("source_if_no_school_water")));
                school_model.setHand_washing_station(c.getString(c.getColumnIndexOrThrow("hand_washing_station")));
                school_model.setHand_washing_station_using_condn(c.getString(c.getColumnIndexOrThrow("hand_washing_station_using_condn")));
                school_model.setToilets_observed(c.getString(c.getColumnIndexOrThrow("toilets_observed")));
                school_model.setSafe_secure_toilets(c.getString(c.getColumnIndexOrThrow("safe_secure_toilets")));
                school_model.setSoap_water_easy_access_by_children_for_toilet(c.getString(c.getColumnIndexOrThrow("soap_water_easy_access_by_children_for_toilet")));
                school_model.setDoor_lock_easy_access_by_children(c.getString(c.getColumnIndexOrThrow("door_lock_easy_access_by_children")));
                school_model.setDustbin_in_female_toilets(c.getString(c.getColumnIndexOrThrow("dustbin_in_female_toilets")));
                school_model.setRamp_outside_toilet(c.getString(c.getColumnIndexOrThrow("ramp_outside_toilet")));
                school_model.setSufficient_toilet_space_seat(c.getString(c.getColumnIndexOrThrow("sufficient_toilet_space_seat")));
                school_model.setToilets_cmnts(c.getString(c.getColumnIndexOrThrow("toilets_cmnts")));
                school_model.setSchool_facilities(c.getString(c.getColumnIndexOrThrow("school_facilities")));
                school_model.setUrinal_bathroom_cmnts(c.getString(c.getColumnIndexOrThrow("urinal_bathroom_cmnts")));
                school_model.setMale_urinal_using_condn(c.getString(c.getColumnIndexOrThrow("male_urinal_using_condn")));
                school_model.setMale_urinal_clean_condn(c.getString(c.getColumnIndexOrThrow("male_urinal_clean_condn")));
                school_model.setFemale_urinal_using_condn(c.getString(c.getColumnIndexOrThrow("female_urinal_using_condn")));
                school_model.setFemale_urinal_clean_condn(c.getString(c.getColumnIndexOrThrow("female_urinal_clean_condn")));
                school_model.setBathroom_using_condn(c.getString(c.getColumnIndexOrThrow("bathroom_using_condn")));
                school_model.setBathroom_clean_condn(c.getString(c.getColumnIndexOrThrow("bathroom_clean_condn")));
                school_model.setIncinerator_using_condn(c.getString(c.getColumnIndexOrThrow("incinerator_using_condn")));
                school_model.setIncinerator_clean_condn(c.getString(c.getColumnIndexOrThrow("incinerator_clean_condn")));
                // The photo columns are copied as raw byte arrays with getBlob; nothing here
                // decodes or resizes them.
                school_model.setSchool_photo_1(c.getBlob(c.getColumnIndexOrThrow("school_photo_1")));
                school_model.setSchool_photo_2(c.getBlob(c.getColumnIndexOrThrow("school_photo_2")));
                school_model.setSchool_photo_3(c.getBlob(c.getColumnIndexOrThrow("school_photo_3")));
                school_model.setWater_point_photo_1(c.getBlob(c.getColumnIndexOrThrow("water_point_photo_1")));
                school_model.setWater_point_photo_2(c.getBlob(c.getColumnIndexOrThrow("water_point_photo_2")));
                school_model.setStation_photo_1(c.getBlob(c.getColumnIndexOrThrow("station_photo_1")));
                school_model.setStation_photo_2(c.getBlob(c.getColumnIndexOrThrow("station_photo_2")));
                school_model.setToilet_photo_1(c.getBlob(c.getColumnIndexOrThrow("toilet_photo_1")));
                school_model.setUrinal_photo_1(c.getBlob(c.getColumnIndexOrThrow("urinal_photo_1")));
                school_model.setWq_report_photo(c.getBlob(c.getColumnIndexOrThrow("wq_report_photo")));
                school_model.setSchool_hygiene_plan_status(c.getString(c.getColumnIndexOrThrow("school_hygiene_plan_status")));
                school_model.setSchool_rating(c.getString(c.getColumnIndexOrThrow("school_rating")));
                school_model.setSkills_available(c.getString(c.getColumnIndexOrThrow("skills_available")));
                school_model.setCleaned_regularly(c.getString(c.getColumnIndexOrThrow("cleaned_regularly")));
                school_model.setAvailability_of_drinking_water_for_children(c.getString(c.getColumnIndexOrThrow("availability_of_drinking_water_for_children")));
                school_model.setDrainage_system(c.getString(c.getColumnIndexOrThrow("drainage_system")));
                school_model.setHand_washing_with_soap(c.getString(c.getColumnIndexOrThrow("hand_washing_with_soap")));
                school_model.setWaste_dumped_status(c.getString(c.getColumnIndexOrThrow("waste_dumped_status")));
                school_model.setWaste_glass_status(c.getString(c.getColumnIndexOrThrow("waste_glass_status")));
                school_model.setWaste_recycled_status(c.getString(c.getColumnIndexOrThrow("waste_recycled_status")));
                school_model.setOpen_defecation_free_status(c.getString(c.getColumnIndexOrThrow("open_defecation_free_status")));
                school_model.setExtra_activity_in_vacant_land_status(c.getString(c.getColumnIndexOrThrow("extra_activity_in_vacant_land_status")));
                school_model.setHygiene_taught_status(c.getString(c.getColumnIndexOrThrow("hygiene_taught_status")));
                school_model.setClass_five_status(c.getString(c.getColumnIndexOrThrow("class_five_status")));
                school_model.setStudents_actively_involved_status(c.getString(c.getColumnIndexOrThrow("students_actively_involved_status")));
                school_model.setRisk_reduction_status(c.getString(c.getColumnIndexOrThrow("risk_reduction_status")));
                school_model.setDisaster_preparedness_status(c.getString(c.getColumnIndexOrThrow("disaster_preparedness_status")));
                school_model.setRisk_mapping_status(c.getString(c.getColumnIndexOrThrow("risk_mapping_status")));
                school_model.setStructure_constructed_criteria_status(c.getString(c.getColumnIndexOrThrow("structure_constructed_criteria_status")));
                school_model.setTeacher_provided_status(c.getString(c.getColumnIndexOrThrow("teacher_provided_status")));
                school_model.setDaily_cleaned_status(c.getString(c.getColumnIndexOrThrow("daily_cleaned_status")));
                school_model.setHygiene_corner_status(c.getString(c.getColumnIndexOrThrow("hygiene_corner_status")));
                school_model.setReusable_product_skill_status(c.getString(c.getColumnIndexOrThrow("reusable_product_skill_status")));
                school_model.setHygiene_rating_status(c.getString(c.getColumnIndexOrThrow("hygiene_rating_status")));
                school_model.setCoordination_committee_formed_status(c.getString(c.getColumnIndexOrThrow("coordination_committee_formed_status")));
                school_model.setDisabled_student_teacher_status(c.getString(c.getColumnIndexOrThrow("disabled_student_teacher_status")));
                school_model.setPhysically_disabled_student(c.getString(c.getColumnIndexOrThrow("physically_disabled_student")));
                school_model.setPhysically_disabled_teacher(c.getString(c.getColumnIndexOrThrow("physically_disabled_teacher")));
                school_model.setBlind_student(c.getString(c.getColumnIndexOrThrow("blind_student")));
                school_model.setBlind_teacher(c.getString(c.getColumnIndexOrThrow("blind_teacher")));
                school_model.setStudent_with_other_disability(c.getString(c.getColumnIndexOrThrow("student_with_other_disability")));
                school_model.setTeacher_with_other_disability(c.getString(c.getColumnIndexOrThrow("teacher_with_other_disability")));
                school_model.setMale_staff(c.getString(c.getColumnIndexOrThrow("male_staff")));
                school_model.setFemale_staff(c.getString(c.getColumnIndexOrThrow("female_staff")));
                school_model.setUsable_female_toilet_with_hygiene(c.getString(c.getColumnIndexOrThrow("usable_female_toilet_with_hygiene")));
                school_model.setUsable_female_toilet_without_hygiene(c.getString(c.getColumnIndexOrThrow("usable_female_toilet_without_hygiene")));
                school_model.setUsable_toilet_for_disabled(c.getString(c.getColumnIndexOrThrow("usable_toilet_for_disabled")));
                school_model.setMinor_toilet_repair(c.getString(c.getColumnIndexOrThrow("minor_toilet_repair")));
                school_model.setMajor_toilet_repair(c.getString(c.getColumnIndexOrThrow("major_toilet_repair")));
                school_model.setReconstruction_needed_toilet(c.getString(c.getColumnIndexOrThrow("reconstruction_needed_toilet")));
                school_model.setUsable_separate_boy_hand_washing_station(c.getString(c.getColumnIndexOrThrow("usable_separate_boy_hand_washing_station")));
                school_model.setUsable_separate_girl_hand_washing_station(c.getString(c.getColumnIndexOrThrow("usable_separate_girl_hand_washing_station")));
                school_model.setUsable_communal_hand_washing_station(c.getString(c.getColumnIndexOrThrow("usable_communal_hand_washing_station")));
                school_model.setUsable_hand_washing_station_for_disabled(c.getString(c.getColumnIndexOrThrow("usable_hand_washing_station_for_disabled")));
                school_model.setMinor_handwashing_repair(c.getString(c.getColumnIndexOrThrow("minor_handwashing_repair")));
                school_model.setMajor_handwashing_repair(c.getString(c.getColumnIndexOrThrow("major_handwashing_repair")));
                school_model.setReconstruction_needed_handwashing(c.getString(c.getColumnIndexOrThrow("reconstruction_needed_handwashing")));
                school_model.setSoap_water_availability_in_handwashing_station(c.getString(c.getColumnIndexOrThrow("soap_water_availability_in_handwashing_station")));
                school_model.setFecal_contamination(c.getString(c.getColumnIndexOrThrow("fecal_contamination")));
                school_model.setPriority_chemical_contamination(c.getString(c.getColumnIndexOrThrow("priority_chemical_contamination")));
                school_model.setMenstruation_related_education_status(c.getString(c.getColumnIndexOrThrow("menstruation_related_education_status")));
                school_model.setIncinerator_availability(c.getString(c.getColumnIndexOrThrow("incinerator_availability")));
                school_model.setIncinerator_condition(c.getString(c.getColumnIndexOrThrow("incinerator_condition")));
                school_model.setSufficient_water_availability_status(c.getString(c.getColumnIndexOrThrow("sufficient_water_availability_status")));
                school_model.setWater_purifier_availability(c.getString(c.getColumnIndexOrThrow("water_purifier_availability")));
                school_model.setWater_purifier_condition(c.getString(c.getColumnIndexOrThrow("water_purifier_condition")));
                school_model.setWorking_taps_for_disabled(c.getString(c.getColumnIndexOrThrow("working_taps_for_disabled")));
                school_model.setOther_student(c.getString(c.getColumnIndexOrThrow("other_student")));
                school_model.setOther_staff(c.getString(c.getColumnIndexOrThrow("other_staff")));
                school_model.setSeparate_male_urinal(c.getString(c.getColumnIndexOrThrow("separate_male_urinal")));
                school_model.setSeparate_female_urinal(c.getString(c.getColumnIndexOrThrow("separate_female_urinal")));
                school_model.setIs_wq_tested(c.getString(c.getColumnIndexOrThrow("is_wq_tested")));
                school_model.setAdditional_photo_1(c.getBlob(c.getColumnIndexOrThrow("additional_photo_1")));
                school_model.setAdditional_photo_2(c.getBlob(c.getColumnIndexOrThrow("additional_photo_2")));
                school_model.setAdditional_photo_3(c.getBlob(c.getColumnIndexOrThrow("additional_photo_3")));
                school_model.setAdditional_photo_4(c.getBlob(c.getColumnIndexOrThrow("additional_photo_4")));
                school_model.setUnused_minor_repair_needed_toilet(c.getString(c.getColumnIndexOrThrow("unused_minor_repair_needed_toilet")));
                school_model.setUnused_major_repair_needed_toilet(c.getString(c.getColumnIndexOrThrow("unused_major_repair_needed_toilet")));
                // The model is added after every column has been copied, so a throw part-way
                // through a row never leaves a half-filled entry in the list.
                array_list.add(school_model);
            }while (c.moveToNext());
        }
        // The cursor is closed before the database, and both are closed only on the normal path.
        // This close also shuts the helper's shared database object, the same as in the write
        // methods.
        c.close();
        db.close();
        return array_list;
    }

    /**
     * Returns one School_Model per row with the given uuid, holding only the fourteen photo blobs.
     * The other model fields are not set here. Duplicate uuids give several entries, and no match
     * gives an empty list.
     */
    public ArrayList<School_Model> getImages(String uuid){
        ArrayList<School_Model> array_list = new ArrayList<School_Model>();
        // A writable handle is requested even though this method only reads. The helper returns
        // its cached database object in either case, and it is closed again at the end.
        SQLiteDatabase db = getWritableDatabase();
        // Only the photo columns are selected, so the row data loaded is limited to the images.
        // Every name passed to getColumnIndexOrThrow below must appear in this select list, or the
        // lookup throws.
        Cursor c = db.rawQuery("SELECT school_photo_1,school_photo_2, school_photo_3,water_point_photo_1,water_point_photo_2," +
                        "station_photo_1,station_photo_2,toilet_photo_1,urinal_photo_1,wq_report_photo,additional_photo_1, additional_photo_2, additional_photo_3, additional_photo_4 " +
                        "FROM tbl_school WHERE uuid=?",
                new String[]{String.valueOf(uuid)});
        // An empty result skips the loop and returns the empty list. Otherwise moveToFirst starts
        // the do-while loop over each matching row.
        if(c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    // A new model is built for each row, holding only the images selected above.
                    School_Model school_model = new School_Model();
                    school_model.setSchool_photo_1(c.getBlob(c.getColumnIndexOrThrow("school_photo_1")));
                    school_model.setSchool_photo_2(c.getBlob(c.getColumnIndexOrThrow("school_photo_2")));
                    school_model.setSchool_photo_3(c.getBlob(c.getColumnIndexOrThrow("school_photo_3")));
                    school_model.setWater_point_photo_1(c.getBlob(c.getColumnIndexOrThrow("water_point_photo_1")));
                    school_model.setWater_point_photo_2(c.getBlob(c.getColumnIndexOrThrow("water_point_photo_2")));
                    school_model.setStation_photo_1(c.getBlob(c.getColumnIndexOrThrow("station_photo_1")));
                    school_model.setStation_photo_2(c.getBlob(c.getColumnIndexOrThrow("station_photo_2")));
                    school_model.setToilet_photo_1(c.getBlob(c.getColumnIndexOrThrow("toilet_photo_1")));
                    school_model.setUrinal_photo_1(c.getBlob(c.getColumnIndexOrThrow("urinal_photo_1")));
                    school_model.setWq_report_photo(c.getBlob(c.getColumnIndexOrThrow("wq_report_photo")));
                    school_model.setAdditional_photo_1(c.getBlob(c.getColumnIndexOrThrow("additional_photo_1")));
                    school_model.setAdditional_photo_2(c.getBlob(c.getColumnIndexOrThrow("additional_photo_2")));
                    school_model.setAdditional_photo_3(c.getBlob(c.getColumnIndexOrThrow("additional_photo_3")));
                    school_model.setAdditional_photo_4(c.getBlob(c.getColumnIndexOrThrow("additional_photo_4")));
                    array_list.add(school_model);
                } while (c.moveToNext());
            }
        }
        // The cursor and the database are closed before returning; the models keep their own
        // references to the blob arrays.
        c.close();
        db.close();
        return array_list;
    }

    /**
     * Returns the values of one column, as strings, from rows where whereColumn equals the given
     * value, ordered by id ascending. For example, ("tbl_school", "school_name", "db_name", "x")
     * runs SELECT school_name FROM tbl_school WHERE db_name=? ORDER BY id ASC. No match gives an
     * empty list.
     */
    public ArrayList<String> getTableDataUsingWhere(String table_name, String column_name,String where_column_name,String where_column_value){
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<String> array_list = new ArrayList<String>();
        // Only the compared value is bound as a parameter. The table, column and where-column
        // names are pasted into the SQL text, so they must be valid identifiers, and the table
        // must have an id column for the ORDER BY.
        Cursor c = db.rawQuery("SELECT "+column_name+" FROM "+table_name+" WHERE "+where_column_name+"=? ORDER BY id ASC", new String[]{String.valueOf(where_column_value)});
        // The same empty-result guard as the other readers: the loop runs only when at least one
        // row exists and moveToFirst succeeds.
        if(c.getCount() != 0 && c.moveToFirst()){
            do{
                // The lookup uses column_name itself, so it must be a plain column name that
                // matches the result column. An expression or alias would make
                // getColumnIndexOrThrow throw. SQL NULLs come back as null entries in the list.
                String spnr_list_item = c.getString(c.getColumnIndexOrThrow(column_name));
                array_list.add(spnr_list_item);
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return array_list;
    }

    /**
     * Behaves the same as updateDataTable. It writes whichever columns cv names, photo blobs or
     * otherwise, to every row with a matching uuid, and returns true when at least one row
     * changed.
     */
    public boolean updateImage(ContentValues cv,String uuid){
        SQLiteDatabase db = getWritableDatabase();
        // As in updateDataTable, a null uuid becomes the text "null" and matches nothing unless a
        // row stores that literal value.
        long rows = db.update(TABLE_SCHOOL, cv,"uuid=?",new String[]{String.valueOf(uuid)});
        db.close();
        return (rows > 0);
    }

    /**
     * Returns the schema version constant as text, "9", without opening the database.
     */
    public String getDbVersion(){
        return String.valueOf(KEY_DATABASE_VERSION);
    }

    /**
     * Deletes every row in tbl_school and then removes the table's AUTOINCREMENT counter, so the
     * next insert gets id 1 again. Any error is printed and swallowed. The method then returns
     * without closing the database, and some rows may already be gone.
     */
    public void emptySchool(){
        try {
            SQLiteDatabase db = getWritableDatabase();
            // A DELETE with no WHERE clause removes every record of every db_name, photos
            // included.
            db.execSQL("delete from " + TABLE_SCHOOL);
            // sqlite_sequence keeps the highest id used for each AUTOINCREMENT table. Without this
            // delete, ids would go on from the old maximum even though the table is empty.
            db.execSQL("delete from sqlite_sequence where name='"+TABLE_SCHOOL+"'");
            db.close();
        }
        catch (Exception e){
        // Errors are only printed, so the caller cannot tell whether the table was emptied.
        e.printStackTrace();
        }

    }

    /**
     * Reads only the first row with the given db_name, so the returned list holds either zero
     * entries or one entry. Only the identity, location and respondent fields are filled: uuid,
     * db_name, coordinates, area codes, key_respondents, respondent_contact, date, ward, community
     * and school name.
     */
    public ArrayList<School_Model> getSchoolDetailForList(String db_name){
        ArrayList<School_Model> array_list = new ArrayList<School_Model>();
        School_Model school_model;
        SQLiteDatabase db = getReadableDatabase();
        // SELECT * still loads every column, photos included, even though only the first row's
        // summary fields are copied out.
        Cursor c = db.rawQuery("SELECT * FROM tbl_school WHERE db_name=?", new String[]{String.valueOf(db_name)});
        // There is no loop: after moveToFirst only that one row is read, whatever the number of
        // matches.
        if(c.getCount() != 0 && c.moveToFirst()){
                school_model = new School_Model();
                school_model.setUuid(c.getString(c.getColumnIndexOrThrow("uuid")));
                school_model.setDb_name(c.getString(c.getColumnIndexOrThrow("db_name")));
                school_model.setLatitude(c.getDouble(c.getColumnIndexOrThrow("latitude")));
                school_model.setLongitude(c.getDouble(c.getColumnIndexOrThrow("longitude")));
                school_model.setElevation(c.getDouble(c.getColumnIndexOrThrow("elevation")));
                school_model.setProvince_code(c.getString(c.getColumnIndexOrThrow("province_code")));
                school_model.setDistrict_code(c.getString(c.getColumnIndexOrThrow("district_code")));
                school_model.setMuni_code(c.getString(c.getColumnIndexOrThrow("muni_code")));
                school_model.setKey_respondents(c.getString(c.getColumnIndexOrThrow("key_respondents")));
                school_model.setRespondent_contact(c.getString(c.getColumnIndexOrThrow("respondent_contact")));
                school_model.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                school_model.setSchool_ward(c.getString(c.getColumnIndexOrThrow("school_ward")));
                school_model.setSchool_community(c.getString(c.getColumnIndexOrThrow("school_community")));
                school_model.setSchool_name(c.getString(c.getColumnIndexOrThrow("school_name")));
                // The single model is added once. When there are no matching rows the list stays
                // empty, never null.
                array_list.add(school_model);
        }
        // The cursor is closed before the database, the same cleanup order as the other readers.
        c.close();
        db.close();
        return array_list;
    }
}
