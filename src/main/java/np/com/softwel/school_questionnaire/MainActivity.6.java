package np.com.softwel.school_questionnaire;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import common.util.text.naming.Part;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

/**
 * Survey form for one school record. It saves the answers to the external database by recordId,
 * then exports the database and flags the row in the internal database, which is matched by
 * db_name.
 */
public class MainActivity extends CommonActivity {
    /**
     * Static, so a URI set before the camera app opens outlives this instance inside the same
     * process. It is also written to the saved state for the case where the process is recreated.
     */
    public static Uri imageUri;
    public ArrayList<School_Model> savedImages;
    public String dbName = "";
    public String currentValue = "";
    public String recordId = "";
    public String respondentName = "";
    public String fileName = "";
    public String dbNameCache = "";
    public int editedFlag = 0;
    public Date lastDate;
    public int editMode = 0;
    public File photoFile;
    /**
     * Passed as the request code to startActivityForResult, so its value tells which photo slot a
     * returning result belongs to.
     */
    public int currentPhotoIndex = 1;
    public String provinceCode = "";
    public String districtCode = "";
    public String municipalityCode2 = "";
    public ExternalDatabase externalDatabase;
    public InternalDatabase internalDatabase;
    public MainActivity activity = this;
    public ImageView imageView;
    public EditText dateEditText;
    public EditText respondentContactEditText;
    public EditText schoolWardEditText;
    public EditText schoolCommunityEditText;
    public EditText schoolNameEditText;
    public EditText schoolCodeEditText;
    public EditText femaleStudentEditText;
    public EditText femaleStaffEditText;
    public EditText blindStudentEditText;
    public EditText blindTeacherEditText;
    public EditText usableCommunalHandWashingEditText;
    public Spinner schoolTypeSpinner;
    public Spinner schoolLevelSpinner;
    public Spinner schoolRatingSpinner;
    public Spinner schoolToiletsTypeSpinner;
    public Spinner schoolGroundAvailabilitySpinner;
    public Spinner latrinesAvailability;
    public EditText girlsSeparateToiletsEditText;

    public EditText communalToiletsEditText;
    public Spinner coordinationCommitteeFormedSpinner;
    public EditText minorToiletRepairEditText;
    public EditText separateMaleUrinalEditText;
    public EditText separateFemaleUrinalEditText;
    public EditText disabledHandWashingStationEditText;
    public EditText otherPadsDisposalEditText;
    public EditText totalToiletsUnusedEditText;
    public Spinner schoolHygienePlanSpinner;
    public EditText workingTapsForDisabledEditText;
    public EditText teachersToiletsEditText;
    public Spinner keyRespondentsSpinner;
    public EditText partialDamagedPointsEditText;
    public EditText reconstructionNeededToiletEditText;
    public EditText boyHandWashingStationEditText;
    public EditText girlHandWashingStationEditText;
    public EditText minorHandwashingRepairEditText;
    public EditText majorHandwashingRepairEditText;
    public EditText totalToiletsUsedEditText;
    public EditText unusedMinorRepairToiletEditText;
    public EditText longitudeEditText;
    public EditText elevationEditText;
    public EditText schoolToiletTypeCommentsEditText;
    public EditText reconstructionNeededHandwashingEditText;
    public EditText boysSeparateToiletsEditText;
    public EditText unusedMajorRepairToiletEditText;
    public EditText wellUsedPointsEditText;
    public EditText tankSizeEditText;
    public EditText physicallyDisabledStudentEditText;
    public EditText physicallyDisabledTeacherEditText;
    public EditText disabledMaleStaffInput;
    public EditText disabledFemaleStaffInput;
    public EditText usableFemaleToiletWithHygieneEditText;
    public EditText usableFemaleToiletWithoutHygieneEditText;
    public EditText otherWaterTreatmentTypeEditText;
    public EditText fullyDamagedPointsEditText;
    public EditText unusedFullyDamagedPointsEditText;
    public EditText usableToiletForDisabledEditText;
    public Spinner waterQualityPerceptionSpinner;
    public EditText latitudeEditText;
    public Spinner drinkingWaterForChildrenSpinner;
    public Spinner sanitaryNapkinsAccessSpinner;
    public EditText maleStaffEditText;
    public MultiSpinner padsDisposalMultiSpinner;
    public EditText majorToiletRepairEditText;
    public MultiSpinner latrineCleanerMultiSpinner;
    public Spinner dailyCleanedSpinner;
    public Spinner fecalContaminationSpinner;
    public Spinner schoolWaterSourceSpinner;
    public Spinner hygieneCornerSpinner;
    public EditText otherStudentEditText;
    public Spinner majorWaterSourceSpinner;
    public EditText otherStaffEditText;
    public EditText maleStudentEditText;
    public Spinner waterTreatmentStatusSpinner;
    public Spinner waterTestedStatusSpinner;
    public Spinner soapWaterAvailabilitySpinner;
    public Spinner wasteGlassSpinner;
    public Spinner riskMappingSpinner;
    public Spinner disasterPreparednessSpinner;
    public Spinner riskReductionStatusSpinner;
    public Spinner hygieneRatingSpinner;
    public Spinner schoolWaterTankAvailabilitySpinner;
    public Spinner wasteRecycledSpinner;
    public Spinner wasteDumpedSpinner;
    public Spinner waterTestResultSpinner;
    public Spinner specialPeopleWaterAccessSpinner;
    public Spinner cleanedRegularlySpinner;
    public Spinner skillsAvailableSpinner;
    public Spinner menstruationEducationSpinner;
    public Spinner mhmFundSpinner;
    public Spinner timeToBringWaterSpinner;
    public Spinner wqTestedSpinner;
    public Spinner waterPurifierAvailabilitySpinner;
    public Spinner waterPurifierConditionSpinner;
    public Spinner sufficientWaterSpinner;
    public Spinner teacherProvidedSpinner;
    public Spinner extraActivityInVacantLandSpinner;
    public Spinner waterTreatmentTypeSpinner;
    public Spinner incineratorAvailabilitySpinner;
    public Spinner incineratorConditionSpinner;
    public Spinner studentsInvolvedSpinner;
    public Spinner classFiveSpinner;
    public Spinner hygieneTaughtSpinner;
    public Spinner menstruationPresenceSpinner;
    public Spinner alternativeWaterSourceSpinner;
    public Spinner chemicalContaminationSpinner;
    public Spinner structureCriteriaSpinner;
    public Spinner openDefecationFreeSpinner;
    public Spinner drainageSystemSpinner;
    public Spinner disabledStudentTeacherSpinner;
    public Spinner drinkingWaterAccessSpinner;

    /**
     * Only the home/up button is intercepted. All other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert!!");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                // Leaving through this dialog saves nothing. The message is shown in Nepali and
                // English.
                builder.setMessage("के तपाईं पक्का यो पृष्ठ छोड्न चाहनुहुन्छ?\nनोट : कुनै पनि परिवर्तन गरिएको छ भने SAVE हुने छैन । कुनै पनि परिवर्तन सुरक्षित गर्न SAVE बटन प्रेस गर्नुहोस ।" + "\n(Are you sure you want to leave this page?\nNote: Any changes done will be discarded. Press Cancel and Save to continue and save changes.)");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is finished after MenuActivity starts, so this form is
                        // removed from the back stack and its unsaved input is dropped.
                        final Intent intent = new Intent(MainActivity.this, MenuActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // Returning true consumes the event, so the default up navigation does not also
                // run.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each value is restored only while the field still holds its empty default ("" or null), so
     * anything set earlier in this instance is not overwritten. The keys must match the ones
     * written in onSaveInstanceState.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("imageUri") && imageUri == null) {
                imageUri = savedInstanceState.getParcelable("imageUri");
            }
            if (savedInstanceState.containsKey("fileName") && fileName.equals("")) {
                fileName = savedInstanceState.getString("fileName");
            }
            if (savedInstanceState.containsKey("uuid") && recordId.equals("")) {
                recordId = savedInstanceState.getString("uuid");
            }
            if (savedInstanceState.containsKey("dateTime") && lastDate == null) {
                lastDate = (Date) savedInstanceState.getSerializable("dateTime");
            }
            // This must come after recordId is restored, because the image query is keyed by it.
            // It also dereferences externalDatabase, which has to be assigned before state
            // restoration runs.
            if (savedImages == null) {
                savedImages = externalDatabase.getImages(recordId);
            }
            //Set Images
            if (savedImages != null) {
                if (savedImages.get(0).getSchool_photo_1() != null) {
                    setImages("school_photo1.jpg", savedImages.get(0).getSchool_photo_1());
                }
                if (savedImages.get(0).getSchool_photo_2() != null) {
                    setImages("school_photo2.jpg", savedImages.get(0).getSchool_photo_2());
                }
                if (savedImages.get(0).getSchool_photo_3() != null) {
                    setImages("school_photo3.jpg", savedImages.get(0).getSchool_photo_3());
                }
                if (savedImages.get(0).getWater_point_photo_1() != null) {
                    setImages("water_point1.jpg", savedImages.get(0).getWater_point_photo_1());
                }
                if (savedImages.get(0).getWater_point_photo_2() != null) {
                    setImages("water_point2.jpg", savedImages.get(0).getWater_point_photo_2());
                }
                if (savedImages.get(0).getStation_photo_1() != null) {
                    setImages("hand_washing_station_1.jpg", savedImages.get(0).getStation_photo_1());
                }
                if (savedImages.get(0).getStation_photo_2() != null) {
                    setImages("hand_washing_station_2.jpg", savedImages.get(0).getStation_photo_2());
                }
                if (savedImages.get(0).getToilet_photo_1() != null) {
                    setImages("toilets_1.jpg", savedImages.get(0).getToilet_photo_1());
                }
                if (savedImages.get(0).getUrinal_photo_1() != null) {
                    setImages("urinal_1.jpg", savedImages.get(0).getUrinal_photo_1());
                }
                if (savedImages.get(0).getWq_report_photo() != null) {
                    setImages("wq_report_photo.jpg", savedImages.get(0).getWq_report_photo());
                }
            }
        }
        // The superclass restore runs after the fields above are set.
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * "uuid" carries recordId and "dateTime" carries lastDate. Renaming a key here requires the
     * same change in onRestoreInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("imageUri", imageUri);
        outState.putString("fileName", fileName);
        outState.putString("uuid", recordId);
        outState.putSerializable("dateTime", lastDate);
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts the camera app to write a photo into a file named from currentImage. fileName and
     * imageUri are stored in fields so they remain available after the camera returns, including
     * through the saved-state bundle.
     */
    public void open(String currentImage) {
        final Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The folder is created only when missing. The result of mkdirs is not checked.
        photoFile = getFileFolder("");
        if (!photoFile.exists()){
            photoFile.mkdirs();
        }
        this.fileName = Part.withExtension(currentImage, ".jpg");
        File file = getFile("", fileName);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            imageUri = Uri.fromFile(file);
            intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // These grants let the camera app write into the content URI that this app owns.
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivityForResult(intent2, currentPhotoIndex);
    }

    /**
     * Builds every column for the record and updates it by recordId. It returns whether that
     * update succeeded. The export and the internal edit flag happen only on success.
     */
    public boolean save_details() {
        ContentValues cv = new ContentValues();
        // editMode 0 is the only path that derives dbName and writes location and date. On an edit
        // these columns are left out, so their stored values stay unchanged, and dbName keeps
        // whatever value it already had.
        if (editMode == 0) {
            // lastDate must be set here. The date part is taken in GMT+5:45, so an instant at
            // 20:00 UTC is already 01:45 on the next calendar day in the name.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+5:45"));
            // The result has the shape SWP_<currentValue>_<yyyyMMdd>_<respondentName>. The
            // respondent name goes in unchanged, so any characters in it also appear in the
            // database name.
            dbName = "SWP_" + currentValue + "_" + formatter.format(lastDate) + "_" + respondentName;
            dbNameCache = dbName;
            cv.put("db_name", dbName);
            cv.put("latitude", getEditTextValue(latitudeEditText, 1));
            cv.put("longitude", getEditTextValue(longitudeEditText, 1));
            cv.put("elevation", getEditTextValue(elevationEditText, 1));
            cv.put("date", getEditTextValue(dateEditText, 0));
        }
        cv.put("province_code", provinceCode);
        cv.put("district_code", districtCode);
        cv.put("muni_code", municipalityCode2);
        cv.put("key_respondents", getSpinnerValue(keyRespondentsSpinner));
        cv.put("respondent_contact", getEditTextValue(respondentContactEditText, 1));
        cv.put("school_ward", getEditTextValue(schoolWardEditText, 1));
        cv.put("school_community", getEditTextValue(schoolCommunityEditText, 0));
        cv.put("school_code", getEditTextValue(schoolCodeEditText, 0));
        cv.put("school_name", getEditTextValue(schoolNameEditText, 0));
        cv.put("school_type", getSpinnerValue(schoolTypeSpinner));
        cv.put("school_level", getSpinnerValue(schoolLevelSpinner));
        cv.put("school_rating", getSpinnerValue(schoolRatingSpinner));
        cv.put("male_student", getEditTextValue(maleStudentEditText, 1));
        cv.put("female_student", getEditTextValue(femaleStudentEditText, 1));
        cv.put("school_ground_availability", getSpinnerValue(schoolGroundAvailabilitySpinner));
        cv.put("school_latrines_availability", getSpinnerValue(latrinesAvailability));
        // The comparison is an exact string match against the displayed spinner text. Any other
        // selection, including an empty one, clears both photo columns in the stored row, even if
        // photos were taken before.
        if (!getSpinnerValue(latrinesAvailability).equals("छ")) { // If Latrine is not there then no photos are available.
            cv.putNull("toilet_photo_1");
            cv.putNull("urinal_photo_1");
        }
        cv.put("girls_separate_toilets", getEditTextValue(girlsSeparateToiletsEditText, 1));
        cv.put("boys_separate_toilets", getEditTextValue(boysSeparateToiletsEditText, 1));
        cv.put("teachers_toilets", getEditTextValue(teachersToiletsEditText, 1));
        cv.put("communal_toilets", getEditTextValue(communalToiletsEditText, 1));
        cv.put("school_toilets_type", getSpinnerValue(schoolToiletsTypeSpinner));
        cv.put("school_toilet_type_comments", getEditTextValue(schoolToiletTypeCommentsEditText, 0));
        // All multi-select choices are stored together in one text column, in the format produced
        // by getSelectedItemsAsString.
        cv.put("school_latrine_cleaner", latrineCleanerMultiSpinner.getSelectedItemsAsString());
        cv.put("sanitary_napkins_access", getSpinnerValue(sanitaryNapkinsAccessSpinner));
        cv.put("mhm_fund", getSpinnerValue(mhmFundSpinner));
        cv.put("students_presence_during_menstruation", getSpinnerValue(menstruationPresenceSpinner));
        cv.put("sanitary_pads_disposal_plc", padsDisposalMultiSpinner.getSelectedItemsAsString());
        cv.put("other_sanitary_pads_disposal_plc", getEditTextValue(otherPadsDisposalEditText, 0));
        cv.put("school_water_source", getSpinnerValue(schoolWaterSourceSpinner));
        cv.put("major_water_source", getSpinnerValue(majorWaterSourceSpinner));
        cv.put("time_to_bring_water", getSpinnerValue(timeToBringWaterSpinner));
        cv.put("water_treatment_status", getSpinnerValue(waterTreatmentStatusSpinner));
        cv.put("water_treatment_type", getSpinnerValue(waterTreatmentTypeSpinner));
        cv.put("other_water_treatment_type", getEditTextValue(otherWaterTreatmentTypeEditText, 0));
        cv.put("water_tested_status", getSpinnerValue(waterTestedStatusSpinner));
        cv.put("water_test_result", getSpinnerValue(waterTestResultSpinner));
        cv.put("special_people_access_to_water", getSpinnerValue(specialPeopleWaterAccessSpinner));
        cv.put("school_water_tank_availability", getSpinnerValue(schoolWaterTankAvailabilitySpinner));
        cv.put("tank_size", getEditTextValue(tankSizeEditText, 1));
        cv.put("well_used_points", getEditTextValue(wellUsedPointsEditText, 1));
        cv.put("partial_damaged_points", getEditTextValue(partialDamagedPointsEditText, 1));
        cv.put("fully_damaged_points", getEditTextValue(fullyDamagedPointsEditText, 1));
        cv.put("unused_fully_damaged_points", getEditTextValue(unusedFullyDamagedPointsEditText, 1));
        cv.put("water_quality_perception", getSpinnerValue(waterQualityPerceptionSpinner));
        cv.put("drinking_water_access_for_all", getSpinnerValue(drinkingWaterAccessSpinner));
        cv.put("source_if_no_school_water", getSpinnerValue(alternativeWaterSourceSpinner));
        cv.put("hygiene_corner_status", getSpinnerValue(hygieneCornerSpinner));
        cv.put("daily_cleaned_status", getSpinnerValue(dailyCleanedSpinner));
        cv.put("teacher_provided_status", getSpinnerValue(teacherProvidedSpinner));
        cv.put("structure_constructed_criteria_status", getSpinnerValue(structureCriteriaSpinner));
        cv.put("risk_mapping_status", getSpinnerValue(riskMappingSpinner));
        cv.put("disaster_preparedness_status", getSpinnerValue(disasterPreparednessSpinner));
        cv.put("risk_reduction_status", getSpinnerValue(riskReductionStatusSpinner));
        cv.put("students_actively_involved_status", getSpinnerValue(studentsInvolvedSpinner));
        cv.put("class_five_status", getSpinnerValue(classFiveSpinner));
        cv.put("hygiene_taught_status", getSpinnerValue(hygieneTaughtSpinner));
        cv.put("extra_activity_in_vacant_land_status", getSpinnerValue(extraActivityInVacantLandSpinner));
        cv.put("open_defecation_free_status", getSpinnerValue(openDefecationFreeSpinner));
        cv.put("waste_recycled_status", getSpinnerValue(wasteRecycledSpinner));
        cv.put("waste_glass_status", getSpinnerValue(wasteGlassSpinner));
        cv.put("waste_dumped_status", getSpinnerValue(wasteDumpedSpinner));
        cv.put("drainage_system", getSpinnerValue(drainageSystemSpinner));
        cv.put("availability_of_drinking_water_for_children", getSpinnerValue(drinkingWaterForChildrenSpinner));
        cv.put("cleaned_regularly", getSpinnerValue(cleanedRegularlySpinner));
        cv.put("skills_available", getSpinnerValue(skillsAvailableSpinner));
        cv.put("school_hygiene_plan_status", getSpinnerValue(schoolHygienePlanSpinner));
        cv.put("hygiene_rating_status", getSpinnerValue(hygieneRatingSpinner));
        cv.put("coordination_committee_formed_status", getSpinnerValue(coordinationCommitteeFormedSpinner));
        // Written on every save, for both new and edited records.
        cv.put("db_version", 15);
        cv.put("disabled_student_teacher_status", getSpinnerValue(disabledStudentTeacherSpinner));
        cv.put("physically_disabled_student", getEditTextValue(physicallyDisabledStudentEditText, 1));
        cv.put("physically_disabled_teacher", getEditTextValue(physicallyDisabledTeacherEditText, 1));
        cv.put("blind_student", getEditTextValue(blindStudentEditText, 1));
        cv.put("blind_teacher", getEditTextValue(blindTeacherEditText, 1));
        cv.put("student_with_other_disability", getEditTextValue(disabledMaleStaffInput, 1));
        cv.put("teacher_with_other_disability", getEditTextValue(disabledFemaleStaffInput, 1));
        cv.put("male_staff", getEditTextValue(maleStaffEditText, 1));
        cv.put("female_staff", getEditTextValue(femaleStaffEditText, 1));
        cv.put("usable_female_toilet_with_hygiene", getEditTextValue(usableFemaleToiletWithHygieneEditText, 1));
        cv.put("usable_female_toilet_without_hygiene", getEditTextValue(usableFemaleToiletWithoutHygieneEditText, 1));
        cv.put("usable_toilet_for_disabled", getEditTextValue(usableToiletForDisabledEditText, 1));
        cv.put("minor_toilet_repair", getEditTextValue(minorToiletRepairEditText, 1));
        cv.put("major_toilet_repair", getEditTextValue(majorToiletRepairEditText, 1));
        cv.put("reconstruction_needed_toilet", getEditTextValue(reconstructionNeededToiletEditText, 1));
        cv.put("usable_separate_boy_hand_washing_station", getEditTextValue(boyHandWashingStationEditText, 1));
        cv.put("usable_separate_girl_hand_washing_station", getEditTextValue(girlHandWashingStationEditText, 1));
        cv.put("usable_communal_hand_washing_station", getEditTextValue(usableCommunalHandWashingEditText, 1));
        cv.put("usable_hand_washing_station_for_disabled", getEditTextValue(disabledHandWashingStationEditText, 1));
        cv.put("minor_handwashing_repair", getEditTextValue(minorHandwashingRepairEditText, 1));
        cv.put("major_handwashing_repair", getEditTextValue(majorHandwashingRepairEditText, 1));
        cv.put("reconstruction_needed_handwashing", getEditTextValue(reconstructionNeededHandwashingEditText, 1));
        cv.put("soap_water_availability_in_handwashing_station", getSpinnerValue(soapWaterAvailabilitySpinner));
        cv.put("fecal_contamination", getSpinnerValue(fecalContaminationSpinner));
        cv.put("priority_chemical_contamination", getSpinnerValue(chemicalContaminationSpinner));
        cv.put("menstruation_related_education_status", getSpinnerValue(menstruationEducationSpinner));
        cv.put("incinerator_availability", getSpinnerValue(incineratorAvailabilitySpinner));
        cv.put("incinerator_condition", getSpinnerValue(incineratorConditionSpinner));
        cv.put("sufficient_water_availability_status", getSpinnerValue(sufficientWaterSpinner));
        cv.put("water_purifier_availability", getSpinnerValue(waterPurifierAvailabilitySpinner));
        cv.put("water_purifier_condition", getSpinnerValue(waterPurifierConditionSpinner));
        cv.put("working_taps_for_disabled", getEditTextValue(workingTapsForDisabledEditText, 1));
        cv.put("other_student", getEditTextValue(otherStudentEditText, 1));
        cv.put("other_staff", getEditTextValue(otherStaffEditText, 1));
        cv.put("separate_male_urinal", getEditTextValue(separateMaleUrinalEditText, 1));
        cv.put("separate_female_urinal", getEditTextValue(separateFemaleUrinalEditText, 1));
        cv.put("is_wq_tested", getSpinnerValue(wqTestedSpinner));
        cv.put("total_toilets_used", getEditTextValue(totalToiletsUsedEditText, 1));
        cv.put("total_toilets_unused", getEditTextValue(totalToiletsUnusedEditText, 1));
        cv.put("unused_minor_repair_needed_toilet", getEditTextValue(unusedMinorRepairToiletEditText, 1));
        cv.put("unused_major_repair_needed_toilet", getEditTextValue(unusedMajorRepairToiletEditText, 1));
        //Fields without form input
        cv.put("boys_separate_toilets_used", "0");
        // Like the line above, these columns are set to "0" on every save, so any values stored in
        // them earlier are replaced.
        cv.put("boys_separate_toilets_unused", "0");
        cv.put("girls_separate_toilets_used", "0");
        cv.put("girls_separate_toilets_unused", "0");
        cv.put("total_toilets", "0");
        cv.put("disabled_male_teacher", "0");
        cv.put("disabled_female_teacher", "0");
        cv.put("disabled_male_student", "0");
        cv.put("disabled_female_student", "0");
        cv.put("male_teacher", "0");
        cv.put("female_teacher", "0");
        // The returned flag decides everything after this point. A failed update skips the export
        // and the internal flag, and the caller receives false.
        boolean updated = externalDatabase.updateDataTable(cv, recordId);
        if (updated) {
            exportDB(dbName);
            // editedFlag is never changed here, so every successful save while it is 0 repeats
            // this update. The update matches on db_name rather than recordId.
            if (editedFlag == 0) { //Mark the record as edited in the internal database.
                ContentValues contentValues = new ContentValues();
                contentValues.put("is_edited", "1");
                internalDatabase.updateDataTable(contentValues, "db_name = ?", new String[]{dbName});
            }
        }
        return updated;
    }
}
