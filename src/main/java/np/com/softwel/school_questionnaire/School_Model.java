/*
 * Holds one tbl_school record in public fields and turns records into ContentValues in two
 * directions. fromModeltoCv turns a filled model into values for the external table. fromJsontoCv
 * turns a server JSON record into values for the internal table. fromJsontoCv calls fromModeltoCv
 * on an empty model only to learn its column names, so the two share one key set: a put added to
 * fromModeltoCv is also read from server JSON by fromJsontoCv. Neither converter calls the getters
 * or setters, and nothing here touches a database; callers insert or update with the values
 * returned.
 */
package np.com.softwel.school_questionnaire;

import android.content.ContentValues;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tbl_school record, one field per column. The internal table has every column here; the
 * external table has all of them except is_edited.
 */
public class School_Model {
    /**
     * Neither converter reads or writes this field, so whatever it holds never reaches the
     * returned ContentValues. It is 0 until setId stores a value.
     */
    public int id;
    /**
     * Two models that differ only here give identical fromModeltoCv output, for example is_edited
     * 0 and is_edited 1, because no put names this field.
     */
    public int is_edited;
    /**
     * fromModeltoCv copies this as held, with no suffix. The user-id suffix exists only in
     * fromJsontoCv's output and never flows back into this field.
     */
    public String db_name;
    /**
     * Both converters copy this unchanged. A re-edit copy made by fromJsontoCv therefore keeps the
     * server record's uuid even though its db_name changes.
     */
    public String uuid;
    /**
     * One of three double fields. When never set it is 0.0 rather than null, so fromModeltoCv
     * writes 0.0 where an unset String field would write NULL.
     */
    public double latitude;
    /**
     * fromJsontoCv reads this with getDouble, which also accepts a number sent as a string such as
     * "85.3". Any other text makes the whole conversion return null.
     */
    public double longitude;
    /**
     * fromJsontoCv matches this by exact name, as it does latitude and longitude; these three are
     * the only columns it stores as numbers.
     */
    public double elevation;
    /**
     * Held as text, so a code sent as the JSON string "05" keeps its leading zero through
     * fromJsontoCv. Neither converter checks its form.
     */
    public String province_code;
    /**
     * Text like province_code. No converter checks that it belongs to the province held in the
     * field above.
     */
    public String district_code;
    /**
     * Text with no check or conversion; an unset value goes into the returned values as NULL.
     */
    public String muni_code;
    /**
     * Raw image bytes, put as a BLOB. From server JSON this column is Base64-decoded because its
     * name contains photo, and an explicit JSON null stores NULL instead.
     */
    public byte[] school_photo_1;
    /**
     * Same rules as school_photo_1. A bad Base64 string here makes fromJsontoCv drop the whole
     * record, not just this photo.
     */
    public byte[] school_photo_2;
    /**
     * Third photo slot with the same decoding. If the JSON has no key for it, the column is left
     * out of the returned values altogether.
     */
    public byte[] school_photo_3;
    /**
     * Free text; neither converter trims, splits or checks it.
     */
    public String key_respondents;
    /**
     * Held as text, so a value sent as a JSON string keeps any leading zero or plus sign. A value
     * sent as a JSON number is turned into text by getString.
     */
    public String respondent_contact;
    /**
     * Kept as whatever text it was given; neither converter parses, formats or checks it.
     */
    public String date;
    /**
     * Text even when it holds a number: fromJsontoCv turns a JSON number such as 4 into "4".
     */
    public String school_ward;
    /**
     * Plain text. Both converters copy it unchanged, and an unset value becomes NULL.
     */
    public String school_community;
    /**
     * Copied unchanged by fromJsontoCv, and not used to build db_name or any other value.
     */
    public String school_name;
    /**
     * Stored as the text given; no converter maps it to a code.
     */
    public String school_type;
    /**
     * Stored as text; a value sent as a JSON number arrives as its text form.
     */
    public String school_level;
    /**
     * Counts such as this one are Strings, not ints. fromJsontoCv stores a JSON 12 as "12", and
     * neither converter checks that the text is a number.
     */
    public String male_student;
    /**
     * Text count like male_student. An empty string and null stay distinct: the first is stored as
     * "" and the second as NULL.
     */
    public String male_teacher;
    /**
     * No converter adds or compares the male and female counts; each is stored on its own.
     */
    public String female_student;
    /**
     * Text count; no converter checks it against the staff counts further down.
     */
    public String female_teacher;
    /**
     * No relation to male_student is enforced: a disabled count above the total passes through
     * both converters.
     */
    public String disabled_male_student;
    public String disabled_male_teacher;
    public String disabled_female_student;
    /**
     * The four disabled counts are separate text fields, copied one by one with no totals worked
     * out.
     */
    public String disabled_female_teacher;
    /**
     * Status fields like this are free text here; the converters keep whatever value the form or
     * server gave.
     */
    public String school_wash_plan_status;
    public String school_ground_availability;
    public String cleanliness_activities_involved_status;
    public String wash_repair_charge_status;
    public String school_latrines_availability;
    /**
     * Neither converter checks this against the used and unused counts below. For example, 5 total
     * with 3 used and 3 unused passes through unchanged.
     */
    public String total_toilets;
    public String total_toilets_used;
    /**
     * Not derived from total minus used. With 5 total and 3 used, this field holds whatever was
     * entered, not a computed "2".
     */
    public String total_toilets_unused;
    /**
     * Not checked against total_toilets either; a value above it is stored as is.
     */
    public String total_toilets_with_water;
    /**
     * Each toilet group has the same four text fields (total, used, unused and with water), all
     * copied without checks.
     */
    public String girls_separate_toilets;
    public String girls_separate_toilets_used;
    public String girls_separate_toilets_unused;
    public String girls_separate_toilets_with_water;
    /**
     * Same four-field pattern as the girls' group, with the same lack of checks.
     */
    public String boys_separate_toilets;
    public String boys_separate_toilets_used;
    public String boys_separate_toilets_unused;
    public String boys_separate_toilets_with_water;
    /**
     * Same pattern again for teachers; the counts stay text.
     */
    public String teachers_toilets;
    public String teachers_toilets_used;
    public String teachers_toilets_unused;
    public String teachers_toilets_with_water;
    /**
     * The last group of four. Nothing adds the groups up or compares their sum with total_toilets.
     */
    public String communal_toilets;
    public String communal_toilets_used;
    public String communal_toilets_unused;
    public String communal_toilets_with_water;
    public String school_toilets_type;
    /**
     * Free text that both converters copy unchanged.
     */
    public String school_toilet_type_comments;
    public String school_toilets_condn;
    public String not_using_toilet_status;
    public String not_using_toilet;
    /**
     * Each of these three fields is copied on its own; neither converter relates the other-text to
     * the answer above it.
     */
    public String other_not_using_toilet;
    public String toilet_students_use;
    /**
     * The other-text is stored even when toilet_students_use holds a listed choice.
     */
    public String other_toilet_students_use;
    public String school_latrine_cleaner;
    public String student_hygiene_practice;
    public String student_hygiene_practice_cmnt;
    public String hand_washing_status;
    /**
     * Stored as text whatever hand_washing_status holds; the converters do not tie the two
     * together.
     */
    public String not_washing_with_soap_reason;
    public String not_washing_with_soap_other_reason;
    public String sanitary_napkins_access;
    /**
     * Stored as text and copied unchanged.
     */
    public String mhm_fund;
    public String mhm_focal_teacher_status;
    public String mhm_trainings;
    public String students_presence_during_menstruation;
    public String sanitary_pads_disposal_plc;
    public String other_sanitary_pads_disposal_plc;
    /**
     * Text; the club fields below it are stored whatever value this one holds.
     */
    public String child_club_status;
    public String chair_person_gender;
    public String secretary_gender;
    public String treasurer_gender;
    public String child_club_active_status;
    public String club_in_wash_status;
    public String club_member_training_status;
    /**
     * Plain text column copied by both converters.
     */
    public String school_water_status;
    public String school_water_source;
    /**
     * Separate from school_water_source. No converter checks that the value here also appears in
     * that field.
     */
    public String major_water_source;
    public String time_to_bring_water;
    /**
     * Text; a JSON boolean sent here is stored by getString as "true" or "false".
     */
    public String availability_of_drinking_water;
    public String adequacy_of_water;
    public String safe_drinking_water_status;
    public String water_treatment_status;
    /**
     * Text; other_water_treatment_type below is kept whatever this field holds.
     */
    public String water_treatment_type;
    public String other_water_treatment_type;
    public String water_tested_status;
    /**
     * Stored as text exactly as given; no number is parsed out of it.
     */
    public String water_test_result;
    public String special_people_access_to_water;
    public String school_water_tank_availability;
    /**
     * Held as text, so "500" and "500.0" stay two different values after either converter.
     */
    public String tank_size;
    /**
     * Not checked against the tap and damage counts that follow; each count is kept as separate
     * text.
     */
    public String total_water_points;
    /**
     * Text count that is not compared with total_water_points.
     */
    public String tap_for_drinking;
    public String tap_for_washing;
    public String well_used_points;
    public String partial_damaged_points;
    public String fully_damaged_points;
    /**
     * Kept apart from fully_damaged_points; neither converter checks that this value is no larger.
     */
    public String unused_fully_damaged_points;
    public String water_quality_perception;
    public String points_observed_status;
    public String points_with_condn_observed_status;
    public String drinking_water_access_for_all;
    /**
     * Image bytes. The photo test in fromJsontoCv catches this name because photo appears in the
     * middle of it.
     */
    public byte[] water_point_photo_1;
    public byte[] water_point_photo_2;
    /**
     * Stored whatever school_water_status holds.
     */
    public String source_if_no_school_water;
    public String hand_washing_station;
    public String hand_washing_station_using_condn;
    /**
     * Same BLOB handling as the other photo fields; a null array is written as NULL by
     * fromModeltoCv.
     */
    public byte[] station_photo_1;
    /**
     * Second station photo, handled like the first.
     */
    public byte[] station_photo_2;
    /**
     * Text answer; the toilet fields after it are stored whatever it holds.
     */
    public String toilets_observed;
    public String safe_secure_toilets;
    public String soap_water_easy_access_by_children_for_toilet;
    public String door_lock_easy_access_by_children;
    public String dustbin_in_female_toilets;
    public String ramp_outside_toilet;
    public String sufficient_toilet_space_seat;
    /**
     * Single toilet photo slot, decoded from Base64 like every field whose name contains photo.
     */
    public byte[] toilet_photo_1;
    /**
     * Free text copied unchanged.
     */
    public String toilets_cmnts;
    /**
     * One text value; neither converter splits or joins it.
     */
    public String school_facilities;
    /**
     * Decoded from Base64 by fromJsontoCv and put as a BLOB by fromModeltoCv, like the other photo
     * arrays.
     */
    public byte[] urinal_photo_1;
    public String urinal_bathroom_cmnts;
    public String male_urinal_using_condn;
    public String male_urinal_clean_condn;
    public String female_urinal_using_condn;
    public String female_urinal_clean_condn;
    public String bathroom_using_condn;
    public String bathroom_clean_condn;
    public String incinerator_using_condn;
    public String incinerator_clean_condn;
    public String hygiene_corner_status;
    public String daily_cleaned_status;
    public String teacher_provided_status;
    public String structure_constructed_criteria_status;
    public String risk_mapping_status;
    public String disaster_preparedness_status;
    public String risk_reduction_status;
    public String students_actively_involved_status;
    public String class_five_status;
    public String hygiene_taught_status;
    public String extra_activity_in_vacant_land_status;
    public String open_defecation_free_status;
    public String waste_recycled_status;
    public String waste_glass_status;
    public String waste_dumped_status;
    public String hand_washing_with_soap;
    public String drainage_system;
    public String availability_of_drinking_water_for_children;
    public String cleaned_regularly;
    public String skills_available;
    /**
     * Both converters keep this as text, so "4" and "4.0" stay different values.
     */
    public String school_rating;
    public String school_hygiene_plan_status;
    public String reusable_product_skill_status;
    public String hygiene_rating_status;
    public String coordination_committee_formed_status;
    /**
     * Copied like any other text column. fromJsontoCv takes the server record's value rather than
     * any value held on the device.
     */
    public String db_version;
    public String disabled_student_teacher_status;
    public String physically_disabled_student;
    public String physically_disabled_teacher;
    public String blind_student;
    public String blind_teacher;
    public String student_with_other_disability;
    public String teacher_with_other_disability;
    /**
     * Staff counts are text like the student counts and are not added up here.
     */
    public String male_staff;
    public String female_staff;
    public String usable_female_toilet_with_hygiene;
    public String usable_female_toilet_without_hygiene;
    public String usable_toilet_for_disabled;
    /**
     * Repair counts are separate text fields; nothing checks them against total_toilets.
     */
    public String minor_toilet_repair;
    public String major_toilet_repair;
    public String reconstruction_needed_toilet;
    /**
     * Text count; no link to hand_washing_station is checked.
     */
    public String usable_separate_boy_hand_washing_station;
    public String usable_separate_girl_hand_washing_station;
    public String usable_communal_hand_washing_station;
    public String usable_hand_washing_station_for_disabled;
    public String minor_handwashing_repair;
    public String major_handwashing_repair;
    public String reconstruction_needed_handwashing;
    public String soap_water_availability_in_handwashing_station;
    public String fecal_contamination;
    public String priority_chemical_contamination;
    public String menstruation_related_education_status;
    /**
     * Copied independently of incinerator_condition below; neither converter relates the two.
     */
    public String incinerator_availability;
    public String incinerator_condition;
    public String sufficient_water_availability_status;
    public String water_purifier_availability;
    public String water_purifier_condition;
    /**
     * Text count with no check against tap_for_washing or total_water_points.
     */
    public String working_taps_for_disabled;
    /**
     * Copied unchanged by fromJsontoCv, unlike db_name, which it rewrites. A re-edit copy
     * therefore shares school_code with the server record.
     */
    public String school_code;
    /**
     * Text count kept apart from the male and female student fields.
     */
    public String other_student;
    public String other_staff;
    public String separate_male_urinal;
    public String separate_female_urinal;
    /**
     * A String, not a boolean; a JSON true sent for it is stored by getString as the text "true".
     */
    public String is_wq_tested;
    /**
     * Decoded as a photo even though its name does not start with photo, because fromJsontoCv
     * tests the name with contains.
     */
    public byte[] wq_report_photo;
    /**
     * Each additional photo is optional. A key absent from the JSON is skipped, so its column
     * takes the table default on insert.
     */
    public byte[] additional_photo_1;
    public byte[] additional_photo_2;
    public byte[] additional_photo_3;
    /**
     * Last photo field; like the others, it is chosen for decoding by its name alone.
     */
    public byte[] additional_photo_4;
    /**
     * Text count copied without checks, as is the field after it.
     */
    public String unused_minor_repair_needed_toilet;
    public String unused_major_repair_needed_toilet;

    /**
     * Leaves every String and byte[] field null, the doubles 0.0 and the ints 0. fromJsontoCv
     * builds one only to read the keys fromModeltoCv gives back.
     */
    public School_Model() {
    }

    /**
     * The record as the external tbl_school holds it: every external column except id, which the
     * external table numbers itself. is_edited is left out because the external table has no
     * such column. Fields never set go in as NULL.
     */
    public static ContentValues fromModeltoCv(School_Model model) {
        // A new ContentValues is made on each call, so putting or removing values in it later does
        // not change this model's fields.
        ContentValues cv = new ContentValues();
        // Each key equals its field name. fromJsontoCv looks for the same names in server JSON, so
        // renaming a key here also renames the JSON key it reads.
        cv.put("db_name", model.db_name);
        // uuid goes out as held, so the external row carries the same uuid as the model.
        cv.put("uuid", model.uuid);
        // Boxed to Double, so an unset latitude goes in as 0.0 and not NULL; the same holds for
        // longitude and elevation.
        cv.put("latitude", model.latitude);
        cv.put("longitude", model.longitude);
        cv.put("elevation", model.elevation);
        // Codes are put as the String they hold, so "05" keeps its zero.
        cv.put("province_code", model.province_code);
        cv.put("district_code", model.district_code);
        cv.put("muni_code", model.muni_code);
        // A null array is put as a null value, which inserts NULL; a non-null array is written as
        // a BLOB.
        cv.put("school_photo_1", model.school_photo_1);
        cv.put("school_photo_2", model.school_photo_2);
        cv.put("school_photo_3", model.school_photo_3);
        cv.put("key_respondents", model.key_respondents);
        cv.put("respondent_contact", model.respondent_contact);
        // date goes in as the stored text, with no formatting.
        cv.put("date", model.date);
        cv.put("school_ward", model.school_ward);
        cv.put("school_community", model.school_community);
        cv.put("school_name", model.school_name);
        cv.put("school_type", model.school_type);
        cv.put("school_level", model.school_level);
        // Counts go in as the String held, so a field holding "12" is put as "12", not as the
        // integer 12.
        cv.put("male_student", model.male_student);
        cv.put("male_teacher", model.male_teacher);
        cv.put("female_student", model.female_student);
        cv.put("female_teacher", model.female_teacher);
        cv.put("disabled_male_student", model.disabled_male_student);
        cv.put("disabled_male_teacher", model.disabled_male_teacher);
        cv.put("disabled_female_student", model.disabled_female_student);
        cv.put("disabled_female_teacher", model.disabled_female_teacher);
        cv.put("school_wash_plan_status", model.school_wash_plan_status);
        cv.put("school_ground_availability", model.school_ground_availability);
        cv.put("cleanliness_activities_involved_status", model.cleanliness_activities_involved_status);
        cv.put("wash_repair_charge_status", model.wash_repair_charge_status);
        cv.put("school_latrines_availability", model.school_latrines_availability);
        // Toilet counts are put as Strings; nothing here converts or totals them.
        cv.put("total_toilets", model.total_toilets);
        cv.put("total_toilets_used", model.total_toilets_used);
        cv.put("total_toilets_unused", model.total_toilets_unused);
        cv.put("total_toilets_with_water", model.total_toilets_with_water);
        cv.put("girls_separate_toilets", model.girls_separate_toilets);
        cv.put("girls_separate_toilets_used", model.girls_separate_toilets_used);
        cv.put("girls_separate_toilets_unused", model.girls_separate_toilets_unused);
        cv.put("girls_separate_toilets_with_water", model.girls_separate_toilets_with_water);
        cv.put("boys_separate_toilets", model.boys_separate_toilets);
        cv.put("boys_separate_toilets_used", model.boys_separate_toilets_used);
        cv.put("boys_separate_toilets_unused", model.boys_separate_toilets_unused);
        cv.put("boys_separate_toilets_with_water", model.boys_separate_toilets_with_water);
        cv.put("teachers_toilets", model.teachers_toilets);
        cv.put("teachers_toilets_used", model.teachers_toilets_used);
        cv.put("teachers_toilets_unused", model.teachers_toilets_unused);
        cv.put("teachers_toilets_with_water", model.teachers_toilets_with_water);
        cv.put("communal_toilets", model.communal_toilets);
        cv.put("communal_toilets_used", model.communal_toilets_used);
        cv.put("communal_toilets_unused", model.communal_toilets_unused);
        cv.put("communal_toilets_with_water", model.communal_toilets_with_water);
        cv.put("school_toilets_type", model.school_toilets_type);
        cv.put("school_toilet_type_comments", model.school_toilet_type_comments);
        cv.put("school_toilets_condn", model.school_toilets_condn);
        cv.put("not_using_toilet_status", model.not_using_toilet_status);
        cv.put("not_using_toilet", model.not_using_toilet);
        cv.put("other_not_using_toilet", model.other_not_using_toilet);
        cv.put("toilet_students_use", model.toilet_students_use);
        cv.put("other_toilet_students_use", model.other_toilet_students_use);
        cv.put("school_latrine_cleaner", model.school_latrine_cleaner);
        cv.put("student_hygiene_practice", model.student_hygiene_practice);
        cv.put("student_hygiene_practice_cmnt", model.student_hygiene_practice_cmnt);
        cv.put("hand_washing_status", model.hand_washing_status);
        cv.put("not_washing_with_soap_reason", model.not_washing_with_soap_reason);
        cv.put("not_washing_with_soap_other_reason", model.not_washing_with_soap_other_reason);
        cv.put("sanitary_napkins_access", model.sanitary_napkins_access);
        cv.put("mhm_fund", model.mhm_fund);
        cv.put("mhm_focal_teacher_status", model.mhm_focal_teacher_status);
        cv.put("mhm_trainings", model.mhm_trainings);
        cv.put("students_presence_during_menstruation", model.students_presence_during_menstruation);
        cv.put("sanitary_pads_disposal_plc", model.sanitary_pads_disposal_plc);
        cv.put("other_sanitary_pads_disposal_plc", model.other_sanitary_pads_disposal_plc);
        cv.put("child_club_status", model.child_club_status);
        cv.put("chair_person_gender", model.chair_person_gender);
        cv.put("secretary_gender", model.secretary_gender);
        cv.put("treasurer_gender", model.treasurer_gender);
        cv.put("child_club_active_status", model.child_club_active_status);
        cv.put("club_in_wash_status", model.club_in_wash_status);
        cv.put("club_member_training_status", model.club_member_training_status);
        cv.put("school_water_status", model.school_water_status);
        cv.put("school_water_source", model.school_water_source);
        cv.put("major_water_source", model.major_water_source);
        cv.put("time_to_bring_water", model.time_to_bring_water);
        cv.put("availability_of_drinking_water", model.availability_of_drinking_water);
        cv.put("adequacy_of_water", model.adequacy_of_water);
        cv.put("safe_drinking_water_status", model.safe_drinking_water_status);
        cv.put("water_treatment_status", model.water_treatment_status);
        cv.put("water_treatment_type", model.water_treatment_type);
        cv.put("other_water_treatment_type", model.other_water_treatment_type);
        cv.put("water_tested_status", model.water_tested_status);
        cv.put("water_test_result", model.water_test_result);
        cv.put("special_people_access_to_water", model.special_people_access_to_water);
        cv.put("school_water_tank_availability", model.school_water_tank_availability);
        cv.put("tank_size", model.tank_size);
        cv.put("total_water_points", model.total_water_points);
        cv.put("tap_for_drinking", model.tap_for_drinking);
        cv.put("tap_for_washing", model.tap_for_washing);
        cv.put("well_used_points", model.well_used_points);
        cv.put("partial_damaged_points", model.partial_damaged_points);
        cv.put("fully_damaged_points", model.fully_damaged_points);
        cv.put("unused_fully_damaged_points", model.unused_fully_damaged_points);
        cv.put("water_quality_perception", model.water_quality_perception);
        cv.put("points_observed_status", model.points_observed_status);
        cv.put("points_with_condn_observed_status", model.points_with_condn_observed_status);
        cv.put("drinking_water_access_for_all", model.drinking_water_access_for_all);
        // Photo puts are spread through the list. fromJsontoCv finds them by the word photo in the
        // key, not by their position.
        cv.put("water_point_photo_1", model.water_point_photo_1);
        cv.put("water_point_photo_2", model.water_point_photo_2);
        cv.put("source_if_no_school_water", model.source_if_no_school_water);
        cv.put("hand_washing_station", model.hand_washing_station);
        cv.put("hand_washing_station_using_condn", model.hand_washing_station_using_condn);
        cv.put("station_photo_1", model.station_photo_1);
        cv.put("station_photo_2", model.station_photo_2);
        cv.put("toilets_observed", model.toilets_observed);
        cv.put("safe_secure_toilets", model.safe_secure_toilets);
        cv.put("soap_water_easy_access_by_children_for_toilet", model.soap_water_easy_access_by_children_for_toilet);
        cv.put("door_lock_easy_access_by_children", model.door_lock_easy_access_by_children);
        cv.put("dustbin_in_female_toilets", model.dustbin_in_female_toilets);
        cv.put("ramp_outside_toilet", model.ramp_outside_toilet);
        cv.put("sufficient_toilet_space_seat", model.sufficient_toilet_space_seat);
        // Put as a BLOB and read back by fromJsontoCv through its photo test.
        cv.put("toilet_photo_1", model.toilet_photo_1);
        cv.put("toilets_cmnts", model.toilets_cmnts);
        cv.put("school_facilities", model.school_facilities);
        cv.put("urinal_photo_1", model.urinal_photo_1);
        cv.put("urinal_bathroom_cmnts", model.urinal_bathroom_cmnts);
        cv.put("male_urinal_using_condn", model.male_urinal_using_condn);
        cv.put("male_urinal_clean_condn", model.male_urinal_clean_condn);
        cv.put("female_urinal_using_condn", model.female_urinal_using_condn);
        cv.put("female_urinal_clean_condn", model.female_urinal_clean_condn);
        cv.put("bathroom_using_condn", model.bathroom_using_condn);
        cv.put("bathroom_clean_condn", model.bathroom_clean_condn);
        cv.put("incinerator_using_condn", model.incinerator_using_condn);
        cv.put("incinerator_clean_condn", model.incinerator_clean_condn);
        cv.put("hygiene_corner_status", model.hygiene_corner_status);
        cv.put("daily_cleaned_status", model.daily_cleaned_status);
        cv.put("teacher_provided_status", model.teacher_provided_status);
        cv.put("structure_constructed_criteria_status", model.structure_constructed_criteria_status);
        cv.put("risk_mapping_status", model.risk_mapping_status);
        cv.put("disaster_preparedness_status", model.disaster_preparedness_status);
        cv.put("risk_reduction_status", model.risk_reduction_status);
        cv.put("students_actively_involved_status", model.students_actively_involved_status);
        cv.put("class_five_status", model.class_five_status);
        cv.put("hygiene_taught_status", model.hygiene_taught_status);
        cv.put("extra_activity_in_vacant_land_status", model.extra_activity_in_vacant_land_status);
        cv.put("open_defecation_free_status", model.open_defecation_free_status);
        cv.put("waste_recycled_status", model.waste_recycled_status);
        cv.put("waste_glass_status", model.waste_glass_status);
        cv.put("waste_dumped_status", model.waste_dumped_status);
        cv.put("hand_washing_with_soap", model.hand_washing_with_soap);
        cv.put("drainage_system", model.drainage_system);
        cv.put("availability_of_drinking_water_for_children", model.availability_of_drinking_water_for_children);
        cv.put("cleaned_regularly", model.cleaned_regularly);
        cv.put("skills_available", model.skills_available);
        cv.put("school_rating", model.school_rating);
        cv.put("school_hygiene_plan_status", model.school_hygiene_plan_status);
        cv.put("reusable_product_skill_status", model.reusable_product_skill_status);
        cv.put("hygiene_rating_status", model.hygiene_rating_status);
        cv.put("coordination_committee_formed_status", model.coordination_committee_formed_status);
        // db_version is written from the model like any other text field; nothing in this method
        // fills it in.
        cv.put("db_version", model.db_version);
        cv.put("disabled_student_teacher_status", model.disabled_student_teacher_status);
        cv.put("physically_disabled_student", model.physically_disabled_student);
        cv.put("physically_disabled_teacher", model.physically_disabled_teacher);
        cv.put("blind_student", model.blind_student);
        cv.put("blind_teacher", model.blind_teacher);
        cv.put("student_with_other_disability", model.student_with_other_disability);
        cv.put("teacher_with_other_disability", model.teacher_with_other_disability);
        // Staff counts go out as text, like the student counts.
        cv.put("male_staff", model.male_staff);
        cv.put("female_staff", model.female_staff);
        cv.put("usable_female_toilet_with_hygiene", model.usable_female_toilet_with_hygiene);
        cv.put("usable_female_toilet_without_hygiene", model.usable_female_toilet_without_hygiene);
        cv.put("usable_toilet_for_disabled", model.usable_toilet_for_disabled);
        cv.put("minor_toilet_repair", model.minor_toilet_repair);
        cv.put("major_toilet_repair", model.major_toilet_repair);
        cv.put("reconstruction_needed_toilet", model.reconstruction_needed_toilet);
        cv.put("usable_separate_boy_hand_washing_station", model.usable_separate_boy_hand_washing_station);
        cv.put("usable_separate_girl_hand_washing_station", model.usable_separate_girl_hand_washing_station);
        cv.put("usable_communal_hand_washing_station", model.usable_communal_hand_washing_station);
        cv.put("usable_hand_washing_station_for_disabled", model.usable_hand_washing_station_for_disabled);
        cv.put("minor_handwashing_repair", model.minor_handwashing_repair);
        cv.put("major_handwashing_repair", model.major_handwashing_repair);
        cv.put("reconstruction_needed_handwashing", model.reconstruction_needed_handwashing);
        cv.put("soap_water_availability_in_handwashing_station", model.soap_water_availability_in_handwashing_station);
        cv.put("fecal_contamination", model.fecal_contamination);
        cv.put("priority_chemical_contamination", model.priority_chemical_contamination);
        cv.put("menstruation_related_education_status", model.menstruation_related_education_status);
        cv.put("incinerator_availability", model.incinerator_availability);
        cv.put("incinerator_condition", model.incinerator_condition);
        cv.put("sufficient_water_availability_status", model.sufficient_water_availability_status);
        cv.put("water_purifier_availability", model.water_purifier_availability);
        cv.put("water_purifier_condition", model.water_purifier_condition);
        cv.put("working_taps_for_disabled", model.working_taps_for_disabled);
        // school_code follows the same plain-text rule. A put added anywhere in this list is also
        // read from server JSON by fromJsontoCv, with no other change.
        cv.put("school_code", model.school_code);
        cv.put("other_student", model.other_student);
        cv.put("other_staff", model.other_staff);
        cv.put("separate_male_urinal", model.separate_male_urinal);
        cv.put("separate_female_urinal", model.separate_female_urinal);
        // is_wq_tested is put as a String; any boolean meaning is left to readers of the table.
        cv.put("is_wq_tested", model.is_wq_tested);
        // wq_report_photo is put as a BLOB like the other photo arrays.
        cv.put("wq_report_photo", model.wq_report_photo);
        cv.put("additional_photo_1", model.additional_photo_1);
        cv.put("additional_photo_2", model.additional_photo_2);
        cv.put("additional_photo_3", model.additional_photo_3);
        cv.put("additional_photo_4", model.additional_photo_4);
        cv.put("unused_minor_repair_needed_toilet", model.unused_minor_repair_needed_toilet);
        // The order of the puts does not matter: ContentValues is keyed by name, and a repeated
        // key would keep only its last value.
        cv.put("unused_major_repair_needed_toilet", model.unused_major_repair_needed_toilet);
        // The key set never depends on field values, because every put runs even for null.
        // fromJsontoCv passes an empty model just to get these keys.
        return cv;
    }

    /**
     * Converts one school record from the server, the uploaded external tbl_school row with one key
     * per column and photos as Base64 text, into values for the internal tbl_school. Every external
     * column except id that the JSON has goes in; id is left out because the internal table numbers
     * its own rows, and is_edited, which the external row lacks, keeps the table default unless the
     * caller sets it. The copy is a re-edit by this user, so db_name becomes the server name
     * followed by "_", the user id and "R": "SWP_12_2023_01_01_Ram" for user 7 becomes
     * "SWP_12_2023_01_01_Ram_7R". Returns null when db_name is missing or a value cannot be read.
     */
    public static ContentValues fromJsontoCv(JSONObject json, String userId) {
        // Filled column by column. If any read fails, what was filled so far is dropped and null
        // is returned instead.
        ContentValues cv = new ContentValues();
        try {
            // The keys of an empty record's values are the external column names.
            for (String column : fromModeltoCv(new School_Model()).keySet()) {
                // Keys the JSON lacks are skipped rather than put as NULL. On insert those columns
                // take the table default, and on update they keep their current value.
                if (!json.has(column)) {
                    continue;
                }
                // Checked before the type branches, so an explicit JSON null in a photo or
                // coordinate column is stored as NULL and never reaches decode or getDouble.
                if (json.isNull(column)) {
                    cv.putNull(column);
                } else if (column.contains("photo")) {
                    // Malformed Base64 throws IllegalArgumentException, which is caught below, so
                    // one bad photo makes the whole result null.
                    cv.put(column, Base64.decode(json.getString(column), Base64.DEFAULT));
                } else if (column.equals("latitude") || column.equals("longitude") || column.equals("elevation")) {
                    // Only these three exact names are read as numbers. getDouble accepts "27.7"
                    // sent as text but throws JSONException for text such as "n/a".
                    cv.put(column, json.getDouble(column));
                } else {
                    // Every other column is stored as text. getString turns a JSON number or
                    // boolean into text, so a count sent as 12 is stored as "12".
                    cv.put(column, json.getString(column));
                }
            }
            // Must stay after the loop, which has already put the plain server db_name under this
            // key; if this line ran first, the loop would overwrite the suffix. A null userId is
            // joined as the text null, so a db_name of abc becomes abc_nullR.
            cv.put("db_name", json.getString("db_name") + "_" + userId + "R");
        } catch (JSONException | IllegalArgumentException e) {
            // Only JSONException and IllegalArgumentException are caught. The trace goes to the
            // error stream, and the caller sees the failure only as the null return.
            e.printStackTrace();
            // Partial values are never returned, so a caller cannot insert a half-read record.
            return null;
        }
        // The result always holds the suffixed db_name, since reading it succeeded; other columns
        // appear only where the JSON had their keys.
        return cv;
    }

    /**
     * Returns 0 on a new model. Neither converter calls this or writes the field, so only callers
     * give it meaning.
     */
    public int getId() {
        return id;
    }

    /**
     * Reads a value that fromModeltoCv never writes out; whatever it returns is lost when the
     * model becomes external values.
     */
    public int getIs_edited() {
        return is_edited;
    }

    /**
     * Returns the name as stored, without the suffix fromJsontoCv adds to its own output.
     */
    public String getDb_name() {
        return db_name;
    }

    /**
     * Returns the uuid as held; nothing here creates or checks one.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Returns 0.0 when never set, so a caller cannot tell an unset coordinate from a real reading
     * of 0.0.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Has the same 0.0 default as the other two coordinates.
     */
    public double getElevation() {
        return elevation;
    }

    /**
     * Returns the code as text, with any leading zero kept.
     */
    public String getProvince_code() {
        return province_code;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getMuni_code() {
        return muni_code;
    }

    /**
     * Returns the array itself, not a copy; changing its bytes changes this model's photo too.
     */
    public byte[] getSchool_photo_1() {
        return school_photo_1;
    }

    public byte[] getSchool_photo_2() {
        return school_photo_2;
    }

    public byte[] getSchool_photo_3() {
        return school_photo_3;
    }

    public String getKey_respondents() {
        return key_respondents;
    }

    public String getRespondent_contact() {
        return respondent_contact;
    }

    /**
     * Returns the stored text exactly; no parsing happens on the way out.
     */
    public String getDate() {
        return date;
    }

    public String getSchool_ward() {
        return school_ward;
    }

    public String getSchool_community() {
        return school_community;
    }

    /**
     * Returns the name as stored, with no trimming.
     */
    public String getSchool_name() {
        return school_name;
    }

    public String getSchool_type() {
        return school_type;
    }

    public String getSchool_level() {
        return school_level;
    }

    /**
     * Returns text; a caller that needs a number must parse it and handle null, empty or
     * non-numeric values.
     */
    public String getMale_student() {
        return male_student;
    }

    public String getMale_teacher() {
        return male_teacher;
    }

    public String getFemale_student() {
        return female_student;
    }

    public String getFemale_teacher() {
        return female_teacher;
    }

    public String getSchool_ground_availability() {
        return school_ground_availability;
    }

    public String getSchool_latrines_availability() {
        return school_latrines_availability;
    }

    /**
     * Returns text like the other counts, so the caller must parse it and handle null, empty or
     * non-numeric values.
     */
    public String getTotal_toilets() {
        return total_toilets;
    }

    public String getTotal_toilets_used() {
        return total_toilets_used;
    }

    /**
     * Returns what was stored, not total minus used.
     */
    public String getTotal_toilets_unused() {
        return total_toilets_unused;
    }

    public String getTotal_toilets_with_water() {
        return total_toilets_with_water;
    }

    public String getGirls_separate_toilets() {
        return girls_separate_toilets;
    }

    public String getGirls_separate_toilets_used() {
        return girls_separate_toilets_used;
    }

    public String getGirls_separate_toilets_unused() {
        return girls_separate_toilets_unused;
    }

    public String getGirls_separate_toilets_with_water() {
        return girls_separate_toilets_with_water;
    }

    public String getBoys_separate_toilets() {
        return boys_separate_toilets;
    }

    public String getBoys_separate_toilets_used() {
        return boys_separate_toilets_used;
    }

    public String getBoys_separate_toilets_unused() {
        return boys_separate_toilets_unused;
    }

    public String getBoys_separate_toilets_with_water() {
        return boys_separate_toilets_with_water;
    }

    public String getTeachers_toilets() {
        return teachers_toilets;
    }

    public String getTeachers_toilets_used() {
        return teachers_toilets_used;
    }

    public String getTeachers_toilets_unused() {
        return teachers_toilets_unused;
    }

    public String getTeachers_toilets_with_water() {
        return teachers_toilets_with_water;
    }

    public String getCommunal_toilets() {
        return communal_toilets;
    }

    public String getCommunal_toilets_used() {
        return communal_toilets_used;
    }

    public String getCommunal_toilets_unused() {
        return communal_toilets_unused;
    }

    public String getCommunal_toilets_with_water() {
        return communal_toilets_with_water;
    }

    public String getSchool_toilets_type() {
        return school_toilets_type;
    }

    public String getSchool_toilet_type_comments() {
        return school_toilet_type_comments;
    }

    public String getSchool_toilets_condn() {
        return school_toilets_condn;
    }

    public String getNot_using_toilet_status() {
        return not_using_toilet_status;
    }

    public String getSchool_latrine_cleaner() {
        return school_latrine_cleaner;
    }

    public String getSanitary_napkins_access() {
        return sanitary_napkins_access;
    }

    public String getMhm_fund() {
        return mhm_fund;
    }

    public String getStudents_presence_during_menstruation() {
        return students_presence_during_menstruation;
    }

    public String getSanitary_pads_disposal_plc() {
        return sanitary_pads_disposal_plc;
    }

    public String getOther_sanitary_pads_disposal_plc() {
        return other_sanitary_pads_disposal_plc;
    }

    public String getSchool_water_status() {
        return school_water_status;
    }

    public String getSchool_water_source() {
        return school_water_source;
    }

    public String getMajor_water_source() {
        return major_water_source;
    }

    public String getTime_to_bring_water() {
        return time_to_bring_water;
    }

    public String getAvailability_of_drinking_water() {
        return availability_of_drinking_water;
    }

    public String getWater_treatment_status() {
        return water_treatment_status;
    }

    public String getWater_treatment_type() {
        return water_treatment_type;
    }

    public String getOther_water_treatment_type() {
        return other_water_treatment_type;
    }

    public String getWater_tested_status() {
        return water_tested_status;
    }

    public String getWater_test_result() {
        return water_test_result;
    }

    public String getSpecial_people_access_to_water() {
        return special_people_access_to_water;
    }

    public String getSchool_water_tank_availability() {
        return school_water_tank_availability;
    }

    /**
     * Returns the size as text, exactly as stored.
     */
    public String getTank_size() {
        return tank_size;
    }

    /**
     * Text like the other counts; null when never set.
     */
    public String getTotal_water_points() {
        return total_water_points;
    }

    public String getTap_for_drinking() {
        return tap_for_drinking;
    }

    public String getTap_for_washing() {
        return tap_for_washing;
    }

    public String getWell_used_points() {
        return well_used_points;
    }

    public String getPartial_damaged_points() {
        return partial_damaged_points;
    }

    public String getFully_damaged_points() {
        return fully_damaged_points;
    }

    public String getUnused_fully_damaged_points() {
        return unused_fully_damaged_points;
    }

    public String getWater_quality_perception() {
        return water_quality_perception;
    }

    public String getDrinking_water_access_for_all() {
        return drinking_water_access_for_all;
    }

    /**
     * Hands out the stored array itself; null when never set.
     */
    public byte[] getWater_point_photo_1() {
        return water_point_photo_1;
    }

    public byte[] getWater_point_photo_2() {
        return water_point_photo_2;
    }

    public String getSource_if_no_school_water() {
        return source_if_no_school_water;
    }

    public String getHand_washing_station() {
        return hand_washing_station;
    }

    public String getHand_washing_station_using_condn() {
        return hand_washing_station_using_condn;
    }

    public byte[] getStation_photo_1() {
        return station_photo_1;
    }

    public byte[] getStation_photo_2() {
        return station_photo_2;
    }

    public String getSafe_secure_toilets() {
        return safe_secure_toilets;
    }

    public String getSoap_water_easy_access_by_children_for_toilet() {
        return soap_water_easy_access_by_children_for_toilet;
    }

    public String getDoor_lock_easy_access_by_children() {
        return door_lock_easy_access_by_children;
    }

    public String getDustbin_in_female_toilets() {
        return dustbin_in_female_toilets;
    }

    public String getSufficient_toilet_space_seat() {
        return sufficient_toilet_space_seat;
    }

    /**
     * Same as the other photo getters: the array itself, with no copy made.
     */
    public byte[] getToilet_photo_1() {
        return toilet_photo_1;
    }

    public byte[] getUrinal_photo_1() {
        return urinal_photo_1;
    }

    public String getUrinal_bathroom_cmnts() {
        return urinal_bathroom_cmnts;
    }

    public String getMale_urinal_using_condn() {
        return male_urinal_using_condn;
    }

    public String getMale_urinal_clean_condn() {
        return male_urinal_clean_condn;
    }

    public String getFemale_urinal_using_condn() {
        return female_urinal_using_condn;
    }

    public String getFemale_urinal_clean_condn() {
        return female_urinal_clean_condn;
    }

    public String getBathroom_using_condn() {
        return bathroom_using_condn;
    }

    public String getBathroom_clean_condn() {
        return bathroom_clean_condn;
    }

    public String getIncinerator_using_condn() {
        return incinerator_using_condn;
    }

    public String getIncinerator_clean_condn() {
        return incinerator_clean_condn;
    }

    public String getHygiene_corner_status() {
        return hygiene_corner_status;
    }

    public String getDaily_cleaned_status() {
        return daily_cleaned_status;
    }

    public String getTeacher_provided_status() {
        return teacher_provided_status;
    }

    public String getStructure_constructed_criteria_status() {
        return structure_constructed_criteria_status;
    }

    public String getRisk_mapping_status() {
        return risk_mapping_status;
    }

    public String getDisaster_preparedness_status() {
        return disaster_preparedness_status;
    }

    public String getRisk_reduction_status() {
        return risk_reduction_status;
    }

    public String getStudents_actively_involved_status() {
        return students_actively_involved_status;
    }

    public String getClass_five_status() {
        return class_five_status;
    }

    public String getHygiene_taught_status() {
        return hygiene_taught_status;
    }

    public String getExtra_activity_in_vacant_land_status() {
        return extra_activity_in_vacant_land_status;
    }

    public String getOpen_defecation_free_status() {
        return open_defecation_free_status;
    }

    public String getWaste_recycled_status() {
        return waste_recycled_status;
    }

    public String getWaste_glass_status() {
        return waste_glass_status;
    }

    public String getWaste_dumped_status() {
        return waste_dumped_status;
    }

    public String getHand_washing_with_soap() {
        return hand_washing_with_soap;
    }

    public String getDrainage_system() {
        return drainage_system;
    }

    public String getAvailability_of_drinking_water_for_children() {
        return availability_of_drinking_water_for_children;
    }

    public String getCleaned_regularly() {
        return cleaned_regularly;
    }

    public String getSkills_available() {
        return skills_available;
    }

    /**
     * Returns the rating as stored text; this class enforces no range.
     */
    public String getSchool_rating() {
        return school_rating;
    }

    public String getSchool_hygiene_plan_status() {
        return school_hygiene_plan_status;
    }

    public String getReusable_product_skill_status() {
        return reusable_product_skill_status;
    }

    public String getHygiene_rating_status() {
        return hygiene_rating_status;
    }

    public String getCoordination_committee_formed_status() {
        return coordination_committee_formed_status;
    }

    /**
     * A plain read of the stored text, null when never set.
     */
    public String getDisabled_student_teacher_status() {
        return disabled_student_teacher_status;
    }

    public String getPhysically_disabled_student() {
        return physically_disabled_student;
    }

    public String getPhysically_disabled_teacher() {
        return physically_disabled_teacher;
    }

    public String getBlind_student() {
        return blind_student;
    }

    public String getBlind_teacher() {
        return blind_teacher;
    }

    public String getStudent_with_other_disability() {
        return student_with_other_disability;
    }

    public String getTeacher_with_other_disability() {
        return teacher_with_other_disability;
    }

    public String getMale_staff() {
        return male_staff;
    }

    public String getFemale_staff() {
        return female_staff;
    }

    public String getUsable_female_toilet_with_hygiene() {
        return usable_female_toilet_with_hygiene;
    }

    public String getUsable_female_toilet_without_hygiene() {
        return usable_female_toilet_without_hygiene;
    }

    public String getUsable_toilet_for_disabled() {
        return usable_toilet_for_disabled;
    }

    public String getMinor_toilet_repair() {
        return minor_toilet_repair;
    }

    public String getMajor_toilet_repair() {
        return major_toilet_repair;
    }

    public String getReconstruction_needed_toilet() {
        return reconstruction_needed_toilet;
    }

    public String getUsable_separate_boy_hand_washing_station() {
        return usable_separate_boy_hand_washing_station;
    }

    public String getUsable_separate_girl_hand_washing_station() {
        return usable_separate_girl_hand_washing_station;
    }

    public String getUsable_communal_hand_washing_station() {
        return usable_communal_hand_washing_station;
    }

    public String getUsable_hand_washing_station_for_disabled() {
        return usable_hand_washing_station_for_disabled;
    }

    public String getMinor_handwashing_repair() {
        return minor_handwashing_repair;
    }

    public String getMajor_handwashing_repair() {
        return major_handwashing_repair;
    }

    public String getReconstruction_needed_handwashing() {
        return reconstruction_needed_handwashing;
    }

    public String getSoap_water_availability_in_handwashing_station() {
        return soap_water_availability_in_handwashing_station;
    }

    /**
     * Returns stored text; nothing here reads a number out of it.
     */
    public String getFecal_contamination() {
        return fecal_contamination;
    }

    public String getPriority_chemical_contamination() {
        return priority_chemical_contamination;
    }

    public String getMenstruation_related_education_status() {
        return menstruation_related_education_status;
    }

    public String getIncinerator_availability() {
        return incinerator_availability;
    }

    public String getIncinerator_condition() {
        return incinerator_condition;
    }

    public String getSufficient_water_availability_status() {
        return sufficient_water_availability_status;
    }

    public String getWater_purifier_availability() {
        return water_purifier_availability;
    }

    public String getWater_purifier_condition() {
        return water_purifier_condition;
    }

    public String getWorking_taps_for_disabled() {
        return working_taps_for_disabled;
    }

    /**
     * Returns the text as stored; leading zeros are kept, since no conversion to a number happens.
     */
    public String getSchool_code() {
        return school_code;
    }

    /**
     * Text count, null when never set.
     */
    public String getOther_student() {
        return other_student;
    }

    public String getOther_staff() {
        return other_staff;
    }

    public String getSeparate_male_urinal() {
        return separate_male_urinal;
    }

    public String getSeparate_female_urinal() {
        return separate_female_urinal;
    }

    /**
     * Returns a String; compare it as text, since no boolean form is kept.
     */
    public String getIs_wq_tested() {
        return is_wq_tested;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public byte[] getWq_report_photo() {
        return wq_report_photo;
    }

    /**
     * The stored array itself, or null when never set.
     */
    public byte[] getAdditional_photo_1() {
        return additional_photo_1;
    }

    public byte[] getAdditional_photo_2() {
        return additional_photo_2;
    }

    public byte[] getAdditional_photo_3() {
        return additional_photo_3;
    }

    public byte[] getAdditional_photo_4() {
        return additional_photo_4;
    }

    public String getUnused_minor_repair_needed_toilet() {
        return unused_minor_repair_needed_toilet;
    }

    /**
     * Like every getter here, a plain read with no checks and no default beyond Java's null.
     */
    public String getUnused_major_repair_needed_toilet() {
        return unused_major_repair_needed_toilet;
    }

    /**
     * Stores the number only on this object. fromModeltoCv leaves it out, so setting it does not
     * choose the row an insert creates.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Has no effect on fromModeltoCv's output, which has no is_edited key; callers must put that
     * column themselves.
     */
    public void setIs_edited(int is_edited) {
        this.is_edited = is_edited;
    }

    /**
     * fromModeltoCv writes the name given here unchanged; no suffix is added.
     */
    public void setDb_name(String db_name) {
        this.db_name = db_name;
    }

    /**
     * Accepts any text, null included; nothing here makes the value unique.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Accepts any double, including NaN or values outside -90 to 90; no range check is made.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * No range check either; the value goes out unchanged through fromModeltoCv.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    /**
     * Stores the code as text, so zeros at its start are kept.
     */
    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setMuni_code(String muni_code) {
        this.muni_code = muni_code;
    }

    /**
     * Keeps the caller's array itself, so later writes to that array change the stored photo. Null
     * clears the photo, and fromModeltoCv writes it out as NULL.
     */
    public void setSchool_photo_1(byte[] school_photo_1) {
        this.school_photo_1 = school_photo_1;
    }

    public void setSchool_photo_2(byte[] school_photo_2) {
        this.school_photo_2 = school_photo_2;
    }

    public void setSchool_photo_3(byte[] school_photo_3) {
        this.school_photo_3 = school_photo_3;
    }

    public void setKey_respondents(String key_respondents) {
        this.key_respondents = key_respondents;
    }

    public void setRespondent_contact(String respondent_contact) {
        this.respondent_contact = respondent_contact;
    }

    /**
     * Stores any text, with no check of its format.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setSchool_ward(String school_ward) {
        this.school_ward = school_ward;
    }

    public void setSchool_community(String school_community) {
        this.school_community = school_community;
    }

    /**
     * Stores the name as given; no converter uses it to build db_name.
     */
    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSchool_type(String school_type) {
        this.school_type = school_type;
    }

    public void setSchool_level(String school_level) {
        this.school_level = school_level;
    }

    /**
     * Takes text; "12", "" and null are all kept as given.
     */
    public void setMale_student(String male_student) {
        this.male_student = male_student;
    }

    public void setMale_teacher(String male_teacher) {
        this.male_teacher = male_teacher;
    }

    public void setFemale_student(String female_student) {
        this.female_student = female_student;
    }

    public void setFemale_teacher(String female_teacher) {
        this.female_teacher = female_teacher;
    }

    public void setDisabled_male_student(String disabled_male_student) {
        this.disabled_male_student = disabled_male_student;
    }

    public void setDisabled_male_teacher(String disabled_male_teacher) {
        this.disabled_male_teacher = disabled_male_teacher;
    }

    public void setDisabled_female_student(String disabled_female_student) {
        this.disabled_female_student = disabled_female_student;
    }

    public void setDisabled_female_teacher(String disabled_female_teacher) {
        this.disabled_female_teacher = disabled_female_teacher;
    }

    public void setSchool_wash_plan_status(String school_wash_plan_status) {
        this.school_wash_plan_status = school_wash_plan_status;
    }

    public void setSchool_ground_availability(String school_ground_availability) {
        this.school_ground_availability = school_ground_availability;
    }

    public void setCleanliness_activities_involved_status(String cleanliness_activities_involved_status) {
        this.cleanliness_activities_involved_status = cleanliness_activities_involved_status;
    }

    public void setWash_repair_charge_status(String wash_repair_charge_status) {
        this.wash_repair_charge_status = wash_repair_charge_status;
    }

    public void setSchool_latrines_availability(String school_latrines_availability) {
        this.school_latrines_availability = school_latrines_availability;
    }

    /**
     * Takes text, with no check that it is a number or that it fits the used and unused counts.
     */
    public void setTotal_toilets(String total_toilets) {
        this.total_toilets = total_toilets;
    }

    public void setTotal_toilets_used(String total_toilets_used) {
        this.total_toilets_used = total_toilets_used;
    }

    /**
     * Not checked against total_toilets or total_toilets_used.
     */
    public void setTotal_toilets_unused(String total_toilets_unused) {
        this.total_toilets_unused = total_toilets_unused;
    }

    public void setTotal_toilets_with_water(String total_toilets_with_water) {
        this.total_toilets_with_water = total_toilets_with_water;
    }

    public void setGirls_separate_toilets(String girls_separate_toilets) {
        this.girls_separate_toilets = girls_separate_toilets;
    }

    public void setGirls_separate_toilets_used(String girls_separate_toilets_used) {
        this.girls_separate_toilets_used = girls_separate_toilets_used;
    }

    public void setGirls_separate_toilets_unused(String girls_separate_toilets_unused) {
        this.girls_separate_toilets_unused = girls_separate_toilets_unused;
    }

    public void setGirls_separate_toilets_with_water(String girls_separate_toilets_with_water) {
        this.girls_separate_toilets_with_water = girls_separate_toilets_with_water;
    }

    public void setBoys_separate_toilets(String boys_separate_toilets) {
        this.boys_separate_toilets = boys_separate_toilets;
    }

    public void setBoys_separate_toilets_used(String boys_separate_toilets_used) {
        this.boys_separate_toilets_used = boys_separate_toilets_used;
    }

    public void setBoys_separate_toilets_unused(String boys_separate_toilets_unused) {
        this.boys_separate_toilets_unused = boys_separate_toilets_unused;
    }

    public void setBoys_separate_toilets_with_water(String boys_separate_toilets_with_water) {
        this.boys_separate_toilets_with_water = boys_separate_toilets_with_water;
    }

    public void setTeachers_toilets(String teachers_toilets) {
        this.teachers_toilets = teachers_toilets;
    }

    public void setTeachers_toilets_used(String teachers_toilets_used) {
        this.teachers_toilets_used = teachers_toilets_used;
    }

    public void setTeachers_toilets_unused(String teachers_toilets_unused) {
        this.teachers_toilets_unused = teachers_toilets_unused;
    }

    public void setTeachers_toilets_with_water(String teachers_toilets_with_water) {
        this.teachers_toilets_with_water = teachers_toilets_with_water;
    }

    public void setCommunal_toilets(String communal_toilets) {
        this.communal_toilets = communal_toilets;
    }

    public void setCommunal_toilets_used(String communal_toilets_used) {
        this.communal_toilets_used = communal_toilets_used;
    }

    public void setCommunal_toilets_unused(String communal_toilets_unused) {
        this.communal_toilets_unused = communal_toilets_unused;
    }

    public void setCommunal_toilets_with_water(String communal_toilets_with_water) {
        this.communal_toilets_with_water = communal_toilets_with_water;
    }

    public void setSchool_toilets_type(String school_toilets_type) {
        this.school_toilets_type = school_toilets_type;
    }

    public void setSchool_toilet_type_comments(String school_toilet_type_comments) {
        this.school_toilet_type_comments = school_toilet_type_comments;
    }

    public void setSchool_toilets_condn(String school_toilets_condn) {
        this.school_toilets_condn = school_toilets_condn;
    }

    public void setNot_using_toilet_status(String not_using_toilet_status) {
        this.not_using_toilet_status = not_using_toilet_status;
    }

    /**
     * Stored whether or not not_using_toilet_status is set.
     */
    public void setNot_using_toilet(String not_using_toilet) {
        this.not_using_toilet = not_using_toilet;
    }

    public void setOther_not_using_toilet(String other_not_using_toilet) {
        this.other_not_using_toilet = other_not_using_toilet;
    }

    public void setToilet_students_use(String toilet_students_use) {
        this.toilet_students_use = toilet_students_use;
    }

    public void setOther_toilet_students_use(String other_toilet_students_use) {
        this.other_toilet_students_use = other_toilet_students_use;
    }

    public void setSchool_latrine_cleaner(String school_latrine_cleaner) {
        this.school_latrine_cleaner = school_latrine_cleaner;
    }

    public void setStudent_hygiene_practice(String student_hygiene_practice) {
        this.student_hygiene_practice = student_hygiene_practice;
    }

    public void setStudent_hygiene_practice_cmnt(String student_hygiene_practice_cmnt) {
        this.student_hygiene_practice_cmnt = student_hygiene_practice_cmnt;
    }

    public void setHand_washing_status(String hand_washing_status) {
        this.hand_washing_status = hand_washing_status;
    }

    public void setNot_washing_with_soap_reason(String not_washing_with_soap_reason) {
        this.not_washing_with_soap_reason = not_washing_with_soap_reason;
    }

    public void setNot_washing_with_soap_other_reason(String not_washing_with_soap_other_reason) {
        this.not_washing_with_soap_other_reason = not_washing_with_soap_other_reason;
    }

    public void setSanitary_napkins_access(String sanitary_napkins_access) {
        this.sanitary_napkins_access = sanitary_napkins_access;
    }

    public void setMhm_fund(String mhm_fund) {
        this.mhm_fund = mhm_fund;
    }

    public void setMhm_focal_teacher_status(String mhm_focal_teacher_status) {
        this.mhm_focal_teacher_status = mhm_focal_teacher_status;
    }

    public void setMhm_trainings(String mhm_trainings) {
        this.mhm_trainings = mhm_trainings;
    }

    public void setStudents_presence_during_menstruation(String students_presence_during_menstruation) {
        this.students_presence_during_menstruation = students_presence_during_menstruation;
    }

    public void setSanitary_pads_disposal_plc(String sanitary_pads_disposal_plc) {
        this.sanitary_pads_disposal_plc = sanitary_pads_disposal_plc;
    }

    public void setOther_sanitary_pads_disposal_plc(String other_sanitary_pads_disposal_plc) {
        this.other_sanitary_pads_disposal_plc = other_sanitary_pads_disposal_plc;
    }

    public void setChild_club_status(String child_club_status) {
        this.child_club_status = child_club_status;
    }

    public void setChair_person_gender(String chair_person_gender) {
        this.chair_person_gender = chair_person_gender;
    }

    public void setSecretary_gender(String secretary_gender) {
        this.secretary_gender = secretary_gender;
    }

    public void setTreasurer_gender(String treasurer_gender) {
        this.treasurer_gender = treasurer_gender;
    }

    public void setChild_club_active_status(String child_club_active_status) {
        this.child_club_active_status = child_club_active_status;
    }

    public void setClub_in_wash_status(String club_in_wash_status) {
        this.club_in_wash_status = club_in_wash_status;
    }

    public void setClub_member_training_status(String club_member_training_status) {
        this.club_member_training_status = club_member_training_status;
    }

    /**
     * Takes any text; the major_water_source field is set on its own.
     */
    public void setSchool_water_source(String school_water_source) {
        this.school_water_source = school_water_source;
    }

    public void setMajor_water_source(String major_water_source) {
        this.major_water_source = major_water_source;
    }

    public void setTime_to_bring_water(String time_to_bring_water) {
        this.time_to_bring_water = time_to_bring_water;
    }

    public void setAvailability_of_drinking_water(String availability_of_drinking_water) {
        this.availability_of_drinking_water = availability_of_drinking_water;
    }

    public void setAdequacy_of_water(String adequacy_of_water) {
        this.adequacy_of_water = adequacy_of_water;
    }

    public void setSafe_drinking_water_status(String safe_drinking_water_status) {
        this.safe_drinking_water_status = safe_drinking_water_status;
    }

    public void setWater_treatment_status(String water_treatment_status) {
        this.water_treatment_status = water_treatment_status;
    }

    public void setWater_treatment_type(String water_treatment_type) {
        this.water_treatment_type = water_treatment_type;
    }

    public void setOther_water_treatment_type(String other_water_treatment_type) {
        this.other_water_treatment_type = other_water_treatment_type;
    }

    public void setWater_tested_status(String water_tested_status) {
        this.water_tested_status = water_tested_status;
    }

    public void setWater_test_result(String water_test_result) {
        this.water_test_result = water_test_result;
    }

    public void setSpecial_people_access_to_water(String special_people_access_to_water) {
        this.special_people_access_to_water = special_people_access_to_water;
    }

    public void setSchool_water_tank_availability(String school_water_tank_availability) {
        this.school_water_tank_availability = school_water_tank_availability;
    }

    /**
     * Stores the size as text, so "500" and "500.0" remain different.
     */
    public void setTank_size(String tank_size) {
        this.tank_size = tank_size;
    }

    public void setTotal_water_points(String total_water_points) {
        this.total_water_points = total_water_points;
    }

    public void setTap_for_drinking(String tap_for_drinking) {
        this.tap_for_drinking = tap_for_drinking;
    }

    public void setTap_for_washing(String tap_for_washing) {
        this.tap_for_washing = tap_for_washing;
    }

    public void setWell_used_points(String well_used_points) {
        this.well_used_points = well_used_points;
    }

    public void setPartial_damaged_points(String partial_damaged_points) {
        this.partial_damaged_points = partial_damaged_points;
    }

    public void setFully_damaged_points(String fully_damaged_points) {
        this.fully_damaged_points = fully_damaged_points;
    }

    public void setUnused_fully_damaged_points(String unused_fully_damaged_points) {
        this.unused_fully_damaged_points = unused_fully_damaged_points;
    }

    public void setWater_quality_perception(String water_quality_perception) {
        this.water_quality_perception = water_quality_perception;
    }

    public void setPoints_observed_status(String points_observed_status) {
        this.points_observed_status = points_observed_status;
    }

    public void setPoints_with_condn_observed_status(String points_with_condn_observed_status) {
        this.points_with_condn_observed_status = points_with_condn_observed_status;
    }

    public void setDrinking_water_access_for_all(String drinking_water_access_for_all) {
        this.drinking_water_access_for_all = drinking_water_access_for_all;
    }

    /**
     * Stores the array reference as given, with no size limit or format check.
     */
    public void setWater_point_photo_1(byte[] water_point_photo_1) {
        this.water_point_photo_1 = water_point_photo_1;
    }

    public void setWater_point_photo_2(byte[] water_point_photo_2) {
        this.water_point_photo_2 = water_point_photo_2;
    }

    public void setSource_if_no_school_water(String source_if_no_school_water) {
        this.source_if_no_school_water = source_if_no_school_water;
    }

    public void setHand_washing_station(String hand_washing_station) {
        this.hand_washing_station = hand_washing_station;
    }

    public void setHand_washing_station_using_condn(String hand_washing_station_using_condn) {
        this.hand_washing_station_using_condn = hand_washing_station_using_condn;
    }

    /**
     * Same reference rule as the other photo setters: the array is kept, not copied.
     */
    public void setStation_photo_1(byte[] station_photo_1) {
        this.station_photo_1 = station_photo_1;
    }

    public void setStation_photo_2(byte[] station_photo_2) {
        this.station_photo_2 = station_photo_2;
    }

    public void setToilets_observed(String toilets_observed) {
        this.toilets_observed = toilets_observed;
    }

    public void setSafe_secure_toilets(String safe_secure_toilets) {
        this.safe_secure_toilets = safe_secure_toilets;
    }

    public void setSoap_water_easy_access_by_children_for_toilet(String soap_water_easy_access_by_children_for_toilet) {
        this.soap_water_easy_access_by_children_for_toilet = soap_water_easy_access_by_children_for_toilet;
    }

    public void setDoor_lock_easy_access_by_children(String door_lock_easy_access_by_children) {
        this.door_lock_easy_access_by_children = door_lock_easy_access_by_children;
    }

    public void setDustbin_in_female_toilets(String dustbin_in_female_toilets) {
        this.dustbin_in_female_toilets = dustbin_in_female_toilets;
    }

    public void setRamp_outside_toilet(String ramp_outside_toilet) {
        this.ramp_outside_toilet = ramp_outside_toilet;
    }

    public void setSufficient_toilet_space_seat(String sufficient_toilet_space_seat) {
        this.sufficient_toilet_space_seat = sufficient_toilet_space_seat;
    }

    /**
     * Same reference rule as the other photo setters; pass a copy if the caller's array will be
     * reused.
     */
    public void setToilet_photo_1(byte[] toilet_photo_1) {
        this.toilet_photo_1 = toilet_photo_1;
    }

    public void setToilets_cmnts(String toilets_cmnts) {
        this.toilets_cmnts = toilets_cmnts;
    }

    public void setSchool_facilities(String school_facilities) {
        this.school_facilities = school_facilities;
    }

    /**
     * Keeps the given array; null leaves the photo unset.
     */
    public void setUrinal_photo_1(byte[] urinal_photo_1) {
        this.urinal_photo_1 = urinal_photo_1;
    }

    public void setUrinal_bathroom_cmnts(String urinal_bathroom_cmnts) {
        this.urinal_bathroom_cmnts = urinal_bathroom_cmnts;
    }

    public void setMale_urinal_using_condn(String male_urinal_using_condn) {
        this.male_urinal_using_condn = male_urinal_using_condn;
    }

    public void setMale_urinal_clean_condn(String male_urinal_clean_condn) {
        this.male_urinal_clean_condn = male_urinal_clean_condn;
    }

    public void setFemale_urinal_using_condn(String female_urinal_using_condn) {
        this.female_urinal_using_condn = female_urinal_using_condn;
    }

    public void setFemale_urinal_clean_condn(String female_urinal_clean_condn) {
        this.female_urinal_clean_condn = female_urinal_clean_condn;
    }

    public void setBathroom_using_condn(String bathroom_using_condn) {
        this.bathroom_using_condn = bathroom_using_condn;
    }

    public void setBathroom_clean_condn(String bathroom_clean_condn) {
        this.bathroom_clean_condn = bathroom_clean_condn;
    }

    public void setIncinerator_using_condn(String incinerator_using_condn) {
        this.incinerator_using_condn = incinerator_using_condn;
    }

    public void setIncinerator_clean_condn(String incinerator_clean_condn) {
        this.incinerator_clean_condn = incinerator_clean_condn;
    }

    public void setHygiene_corner_status(String hygiene_corner_status) {
        this.hygiene_corner_status = hygiene_corner_status;
    }

    /**
     * Stores any text; nothing here limits the value to a fixed set.
     */
    public void setDaily_cleaned_status(String daily_cleaned_status) {
        this.daily_cleaned_status = daily_cleaned_status;
    }

    public void setTeacher_provided_status(String teacher_provided_status) {
        this.teacher_provided_status = teacher_provided_status;
    }

    public void setStructure_constructed_criteria_status(String structure_constructed_criteria_status) {
        this.structure_constructed_criteria_status = structure_constructed_criteria_status;
    }

    public void setRisk_mapping_status(String risk_mapping_status) {
        this.risk_mapping_status = risk_mapping_status;
    }

    public void setDisaster_preparedness_status(String disaster_preparedness_status) {
        this.disaster_preparedness_status = disaster_preparedness_status;
    }

    public void setRisk_reduction_status(String risk_reduction_status) {
        this.risk_reduction_status = risk_reduction_status;
    }

    public void setStudents_actively_involved_status(String students_actively_involved_status) {
        this.students_actively_involved_status = students_actively_involved_status;
    }

    public void setClass_five_status(String class_five_status) {
        this.class_five_status = class_five_status;
    }

    public void setHygiene_taught_status(String hygiene_taught_status) {
        this.hygiene_taught_status = hygiene_taught_status;
    }

    public void setExtra_activity_in_vacant_land_status(String extra_activity_in_vacant_land_status) {
        this.extra_activity_in_vacant_land_status = extra_activity_in_vacant_land_status;
    }

    public void setOpen_defecation_free_status(String open_defecation_free_status) {
        this.open_defecation_free_status = open_defecation_free_status;
    }

    public void setWaste_recycled_status(String waste_recycled_status) {
        this.waste_recycled_status = waste_recycled_status;
    }

    public void setWaste_glass_status(String waste_glass_status) {
        this.waste_glass_status = waste_glass_status;
    }

    public void setWaste_dumped_status(String waste_dumped_status) {
        this.waste_dumped_status = waste_dumped_status;
    }

    public void setHand_washing_with_soap(String hand_washing_with_soap) {
        this.hand_washing_with_soap = hand_washing_with_soap;
    }

    public void setDrainage_system(String drainage_system) {
        this.drainage_system = drainage_system;
    }

    public void setAvailability_of_drinking_water_for_children(String availability_of_drinking_water_for_children) {
        this.availability_of_drinking_water_for_children = availability_of_drinking_water_for_children;
    }

    public void setCleaned_regularly(String cleaned_regularly) {
        this.cleaned_regularly = cleaned_regularly;
    }

    public void setSkills_available(String skills_available) {
        this.skills_available = skills_available;
    }

    /**
     * Any text is accepted, including null or an empty string.
     */
    public void setSchool_rating(String school_rating) {
        this.school_rating = school_rating;
    }

    public void setSchool_hygiene_plan_status(String school_hygiene_plan_status) {
        this.school_hygiene_plan_status = school_hygiene_plan_status;
    }

    public void setReusable_product_skill_status(String reusable_product_skill_status) {
        this.reusable_product_skill_status = reusable_product_skill_status;
    }

    public void setHygiene_rating_status(String hygiene_rating_status) {
        this.hygiene_rating_status = hygiene_rating_status;
    }

    public void setCoordination_committee_formed_status(String coordination_committee_formed_status) {
        this.coordination_committee_formed_status = coordination_committee_formed_status;
    }

    public void setDisabled_student_teacher_status(String disabled_student_teacher_status) {
        this.disabled_student_teacher_status = disabled_student_teacher_status;
    }

    /**
     * Takes a text count with no check against the totals.
     */
    public void setPhysically_disabled_student(String physically_disabled_student) {
        this.physically_disabled_student = physically_disabled_student;
    }

    public void setPhysically_disabled_teacher(String physically_disabled_teacher) {
        this.physically_disabled_teacher = physically_disabled_teacher;
    }

    public void setBlind_student(String blind_student) {
        this.blind_student = blind_student;
    }

    public void setBlind_teacher(String blind_teacher) {
        this.blind_teacher = blind_teacher;
    }

    public void setStudent_with_other_disability(String student_with_other_disability) {
        this.student_with_other_disability = student_with_other_disability;
    }

    public void setTeacher_with_other_disability(String teacher_with_other_disability) {
        this.teacher_with_other_disability = teacher_with_other_disability;
    }

    public void setMale_staff(String male_staff) {
        this.male_staff = male_staff;
    }

    public void setFemale_staff(String female_staff) {
        this.female_staff = female_staff;
    }

    public void setUsable_female_toilet_with_hygiene(String usable_female_toilet_with_hygiene) {
        this.usable_female_toilet_with_hygiene = usable_female_toilet_with_hygiene;
    }

    public void setUsable_female_toilet_without_hygiene(String usable_female_toilet_without_hygiene) {
        this.usable_female_toilet_without_hygiene = usable_female_toilet_without_hygiene;
    }

    public void setUsable_toilet_for_disabled(String usable_toilet_for_disabled) {
        this.usable_toilet_for_disabled = usable_toilet_for_disabled;
    }

    /**
     * Not checked against total_toilets or any other count.
     */
    public void setMinor_toilet_repair(String minor_toilet_repair) {
        this.minor_toilet_repair = minor_toilet_repair;
    }

    public void setMajor_toilet_repair(String major_toilet_repair) {
        this.major_toilet_repair = major_toilet_repair;
    }

    public void setReconstruction_needed_toilet(String reconstruction_needed_toilet) {
        this.reconstruction_needed_toilet = reconstruction_needed_toilet;
    }

    public void setUsable_separate_boy_hand_washing_station(String usable_separate_boy_hand_washing_station) {
        this.usable_separate_boy_hand_washing_station = usable_separate_boy_hand_washing_station;
    }

    public void setUsable_separate_girl_hand_washing_station(String usable_separate_girl_hand_washing_station) {
        this.usable_separate_girl_hand_washing_station = usable_separate_girl_hand_washing_station;
    }

    public void setUsable_communal_hand_washing_station(String usable_communal_hand_washing_station) {
        this.usable_communal_hand_washing_station = usable_communal_hand_washing_station;
    }

    public void setUsable_hand_washing_station_for_disabled(String usable_hand_washing_station_for_disabled) {
        this.usable_hand_washing_station_for_disabled = usable_hand_washing_station_for_disabled;
    }

    public void setMinor_handwashing_repair(String minor_handwashing_repair) {
        this.minor_handwashing_repair = minor_handwashing_repair;
    }

    public void setMajor_handwashing_repair(String major_handwashing_repair) {
        this.major_handwashing_repair = major_handwashing_repair;
    }

    public void setReconstruction_needed_handwashing(String reconstruction_needed_handwashing) {
        this.reconstruction_needed_handwashing = reconstruction_needed_handwashing;
    }

    public void setSoap_water_availability_in_handwashing_station(String soap_water_availability_in_handwashing_station) {
        this.soap_water_availability_in_handwashing_station = soap_water_availability_in_handwashing_station;
    }

    public void setFecal_contamination(String fecal_contamination) {
        this.fecal_contamination = fecal_contamination;
    }

    public void setPriority_chemical_contamination(String priority_chemical_contamination) {
        this.priority_chemical_contamination = priority_chemical_contamination;
    }

    /**
     * Stores the text as given.
     */
    public void setMenstruation_related_education_status(String menstruation_related_education_status) {
        this.menstruation_related_education_status = menstruation_related_education_status;
    }

    public void setIncinerator_availability(String incinerator_availability) {
        this.incinerator_availability = incinerator_availability;
    }

    public void setIncinerator_condition(String incinerator_condition) {
        this.incinerator_condition = incinerator_condition;
    }

    public void setSufficient_water_availability_status(String sufficient_water_availability_status) {
        this.sufficient_water_availability_status = sufficient_water_availability_status;
    }

    public void setWater_purifier_availability(String water_purifier_availability) {
        this.water_purifier_availability = water_purifier_availability;
    }

    public void setWater_purifier_condition(String water_purifier_condition) {
        this.water_purifier_condition = water_purifier_condition;
    }

    public void setWorking_taps_for_disabled(String working_taps_for_disabled) {
        this.working_taps_for_disabled = working_taps_for_disabled;
    }

    /**
     * Stored as given. fromJsontoCv does not use this setter; it reads JSON straight into
     * ContentValues.
     */
    public void setSchool_code(String school_code) {
        this.school_code = school_code;
    }

    /**
     * Text count stored on its own, apart from the male and female fields.
     */
    public void setOther_student(String other_student) {
        this.other_student = other_student;
    }

    public void setOther_staff(String other_staff) {
        this.other_staff = other_staff;
    }

    public void setSeparate_male_urinal(String separate_male_urinal) {
        this.separate_male_urinal = separate_male_urinal;
    }

    public void setSeparate_female_urinal(String separate_female_urinal) {
        this.separate_female_urinal = separate_female_urinal;
    }

    /**
     * Takes text: "true", "yes" or any other value is kept as given.
     */
    public void setIs_wq_tested(String is_wq_tested) {
        this.is_wq_tested = is_wq_tested;
    }

    /**
     * Keeps the array reference, like the other photo setters.
     */
    public void setWq_report_photo(byte[] wq_report_photo) {
        this.wq_report_photo = wq_report_photo;
    }

    /**
     * Stores the array as given; null leaves the photo unset.
     */
    public void setAdditional_photo_1(byte[] additional_photo_1) {
        this.additional_photo_1 = additional_photo_1;
    }

    public void setAdditional_photo_2(byte[] additional_photo_2) {
        this.additional_photo_2 = additional_photo_2;
    }

    public void setAdditional_photo_3(byte[] additional_photo_3) {
        this.additional_photo_3 = additional_photo_3;
    }

    public void setAdditional_photo_4(byte[] additional_photo_4) {
        this.additional_photo_4 = additional_photo_4;
    }

    /**
     * Takes text with no check against the toilet counts.
     */
    public void setUnused_minor_repair_needed_toilet(String unused_minor_repair_needed_toilet) {
        this.unused_minor_repair_needed_toilet = unused_minor_repair_needed_toilet;
    }

    /**
     * Like the other setters it only assigns, so filling a model means calling one setter or
     * assigning one public field per column.
     */
    public void setUnused_major_repair_needed_toilet(String unused_major_repair_needed_toilet) {
        this.unused_major_repair_needed_toilet = unused_major_repair_needed_toilet;
    }
}
