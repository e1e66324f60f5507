package np.com.softwel.school_questionnaire;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

/**
 * Survey form screen. init() binds every widget, hides all sections except the introduction and
 * additional photos, and adds live count checks. onActivityResult stores captured photos against
 * recordId.
 */
public class MainActivity extends CommonActivity {

    public LocationManager locationManager;

    /**
     * Static, so one camera output Uri is shared by every instance of this activity in the
     * process. onActivityResult decodes the photo from it, so it must point at the capture target
     * before the camera is launched.
     */
    public static Uri imageUri;

    /**
     * Also used as the request code for photo capture. onActivityResult only processes a result
     * whose request code equals the value held here when the result arrives.
     */
    public int currentPhotoIndex = 1;

    public ExternalDatabase externalDatabase;
    public InternalDatabase internalDatabase;

    public MainActivity activity = this;

    /**
     * Key used to reload savedImages from the external database after each photo is stored. It
     * starts empty until a record is assigned.
     */
    public String recordId = "";

    public Button saveButton;
    public Button cancelButton;

    public EditText dateEditText;
    public EditText schoolCodeEditText;
    public EditText respondentContactEditText;
    public EditText schoolNameEditText;
    public EditText schoolWardEditText;
    public EditText schoolCommunityEditText;
    public EditText otherPadsDisposalEditText;
    public EditText majorToiletRepairEditText;
    public EditText partialDamagedPointsEditText;
    public EditText toiletReconstructionEditText;
    public EditText boyHandWashingStationEditText;
    public EditText girlHandWashingStationEditText;
    public EditText communalHandWashingStationEditText;
    public EditText disabledHandWashingStationEditText;
    public EditText minorHandwashingRepairEditText;
    public EditText majorHandwashingRepairEditText;
    public EditText handwashingReconstructionEditText;
    public EditText otherWaterTreatmentEditText;
    public EditText toiletTypeCommentsEditText;

    public EditText maleStudentEditText;
    public EditText maleStaffEditText;
    public EditText femaleStudentEditText;
    public EditText femaleStaffEditText;
    public EditText boysSeparateToiletsEditText;
    public EditText girlsSeparateToiletsEditText;
    public EditText teachersToiletsEditText;
    public EditText communalToiletsEditText;

    public EditText tankSizeEditText;
    public EditText wellUsedPointsEditText;
    public EditText fullyDamagedPointsEditText;
    public EditText unusedFullyDamagedPointsEditText;
    public EditText workingTapsForDisabledEditText;

    public EditText physicallyDisabledStudentEditText;
    public EditText physicallyDisabledTeacherEditText;
    public EditText blindStudentEditText;
    public EditText blindTeacherEditText;
    public EditText otherDisabilityStudentEditText;
    public EditText otherDisabilityTeacherEditText;

    public EditText usableFemaleToiletWithHygieneEditText;
    public EditText usableFemaleToiletWithoutHygieneEditText;
    public EditText usableToiletForDisabledEditText;
    public EditText minorToiletRepairEditText;

    public Spinner keyRespondentsSpinner;
    public MultiSpinner padsDisposalMultiSpinner;
    public Spinner provinceSpinner;
    public Spinner districtSpinner;
    public Spinner municipalitySpinner;
    public Spinner schoolRatingSpinner;
    public Spinner schoolGroundAvailabilitySpinner;
    public Spinner soapWaterAvailabilitySpinner;
    public Spinner fecalContaminationSpinner;
    public Spinner chemicalContaminationSpinner;
    public Spinner structureCriteriaSpinner;
    public Spinner teacherProvidedSpinner;
    public Spinner waterAccessForAllSpinner;
    public Spinner waterFetchTimeSpinner;
    public Spinner waterTankAvailabilitySpinner;
    public Spinner wqTestedSpinner;
    public Spinner waterPurifierAvailabilitySpinner;
    public Spinner waterPurifierConditionSpinner;
    public Spinner sufficientWaterSpinner;
    public Spinner studentsInvolvedSpinner;
    public Spinner riskMappingSpinner;
    public Spinner disasterPreparednessSpinner;
    public Spinner riskReductionSpinner;
    public Spinner menstruationPresenceSpinner;
    public Spinner alternateWaterSourceSpinner;
    public Spinner mhmFundSpinner;
    public Spinner menstruationEducationSpinner;
    public Spinner incineratorAvailabilitySpinner;
    public Spinner incineratorConditionSpinner;
    public Spinner hygieneCornerSpinner;
    public Spinner dailyCleanedSpinner;
    public Spinner drainageSystemSpinner;
    public Spinner drinkingWaterForChildrenSpinner;
    public Spinner cleanedRegularlySpinner;
    public Spinner waterTreatmentStatusSpinner;
    public Spinner waterTreatmentTypeSpinner;
    public Spinner waterTestedStatusSpinner;
    public Spinner waterTestResultSpinner;

    public MultiSpinner latrineCleanerMultiSpinner;
    public Spinner classFiveSpinner;
    public Spinner hygieneTaughtSpinner;
    public Spinner extraActivityInVacantLandSpinner;
    public Spinner openDefecationFreeSpinner;
    public Spinner wasteRecycledSpinner;
    public Spinner wasteGlassSpinner;
    public Spinner wasteDumpedSpinner;
    public Spinner latrinesAvailability;
    public Spinner hygieneRatingSpinner;
    public Spinner coordinationCommitteeFormedSpinner;
    public Spinner disabledStudentTeacherSpinner;
    public Spinner specialPeopleWaterAccessSpinner;

    public EditText otherStudentEditText;
    public EditText otherStaffEditText;
    public EditText separateMaleUrinalEditText;
    public EditText separateFemaleUrinalEditText;
    public EditText latitudeEditText;
    public EditText longitudeEditText;
    public EditText elevationEditText;
    public EditText accuracyField;
    public ImageView schoolPhoto1;
    public ImageView schoolPhoto2;
    public ImageView schoolPhoto3;
    public ImageView waterPoint1;
    public ImageView waterPoint2;
    public ImageView handWashPhotoView1;
    public ImageView handWashPhotoView2;
    public ImageView toiletPhoto1ImageView;
    public ImageView wqReportPhotoView;
    public FloatingActionButton locationFab;
    /**
     * Name of the working image file for the capture in progress. Any result path other than a
     * successful decode clears it back to empty.
     */
    public String fileName = "";
    public ArrayList<School_Model> savedImages;

    public TextView locationHint;

    public TextView toiletSanitaryLabel;
    public TextView toiletWaterLabel;
    public TextView mhmFacilitiesLabel;
    public TextView postRiskMgmtLabel;
    public TextView monitoringLabel;

    public LinearLayout toiletSanitaryLayout;
    public LinearLayout rootLayout;
    public LinearLayout mhmFacilitiesLayout;
    public LinearLayout postRiskMgmtLayout;
    public LinearLayout monitoringLayout;
    public LinearLayout toiletWaterLayout;

    public Spinner schoolLevelSpinner;
    public Spinner schoolTypeSpinner;
    public Spinner schoolToiletsTypeSpinner;
    public Spinner sanitaryNapkinsAccessSpinner;
    public Spinner skillsAvailableSpinner;
    public Spinner schoolHygienePlanSpinner;
    public LinearLayout introductionLayout;
    public LinearLayout drinkingWaterInfoLayout;
    public LinearLayout envCleanlinessLayout;
    public LinearLayout cleanGreenEnvLayout;
    public LinearLayout hygieneEducationLayout;
    public LinearLayout institutionalMgmtLayout;

    public TextView introductionLabel;
    public TextView hygieneEducationLabel;
    public TextView institutionalMgmtLabel;
    public TextView drinkingWaterInfoLabel;
    public TextView cleanGreenEnvLabel;
    public TextView envCleanlinessLabel;

    public Spinner schoolWaterSourceSpinner;
    public Spinner majorWaterSourceSpinner;

    public EditText unusedMinorRepairToiletEditText;
    public EditText unusedMajorRepairToiletEditText;

    public Spinner waterQualityPerceptionSpinner;

    public EditText totalToiletsUsedEditText;
    public EditText totalToiletsUnusedEditText;

    public ImageView additionalPhoto1;
    public ImageView additionalPhoto2;
    public ImageView additionalPhoto3;
    public ImageView additionalPhoto4;
    public LinearLayout additionalPhotosLayout;
    public TextView additionalPhotosLabel;

    /**
     * Binds views and wires the form. externalDatabase and internalDatabase are created first, so
     * nothing below may use them before this runs.
     */
    public void init() {
        externalDatabase = new ExternalDatabase(activity);
        internalDatabase = new InternalDatabase(activity);

        rootLayout = findViewById(R.id.ll_swp);
        setupUI(rootLayout, activity);

        locationHint = findViewById(R.id.note_for_wait);


        keyRespondentsSpinner = findViewById(R.id.sp_key_respondents);
        // The multi-select spinners get their options as plain string arrays through setItems, not
        // through an ArrayAdapter.
        latrineCleanerMultiSpinner = findViewById(R.id.msp_school_latrine_cleaner);
        String[] items = getResources().getStringArray(R.array.array_msp_school_latrine_cleaner);
        latrineCleanerMultiSpinner.setItems(items);

        padsDisposalMultiSpinner = findViewById(R.id.msp_sanitary_pads_disposal_plc);
        items = getResources().getStringArray(R.array.array_sanitary_pads_disposal_plc);
        padsDisposalMultiSpinner.setItems(items);

        locationFab = findViewById(R.id.fab_location);
        latitudeEditText = findViewById(R.id.et_latitude);
        longitudeEditText = findViewById(R.id.et_longitude);
        elevationEditText = findViewById(R.id.et_elevation);
        accuracyField = findViewById(R.id.et_accuracy);

        schoolPhoto1 = findViewById(R.id.iv_school_photo1);
        schoolPhoto2 = findViewById(R.id.iv_school_photo2);
        schoolPhoto3 = findViewById(R.id.iv_school_photo3);
        waterPoint1 = findViewById(R.id.iv_water_point1);
        waterPoint2 = findViewById(R.id.iv_water_point2);
        handWashPhotoView1 = findViewById(R.id.iv_hand_washing_station_1);
        handWashPhotoView2 = findViewById(R.id.iv_hand_washing_station_2);
        toiletPhoto1ImageView = findViewById(R.id.iv_toilets_1);
        wqReportPhotoView = findViewById(R.id.iv_wq_report_photo);

        respondentContactEditText = findViewById(R.id.et_respondent_contact);
        dateEditText = findViewById(R.id.et_date);
        schoolWardEditText = findViewById(R.id.et_school_ward);
        schoolCommunityEditText = findViewById(R.id.et_school_community);
        schoolCodeEditText = findViewById(R.id.et_school_code);

        schoolNameEditText = findViewById(R.id.et_school_name);
        maleStudentEditText = findViewById(R.id.et_male_student);
        femaleStudentEditText = findViewById(R.id.et_female_student);
        girlsSeparateToiletsEditText = findViewById(R.id.et_girls_separate_toilets);
        boysSeparateToiletsEditText = findViewById(R.id.et_boys_separate_toilets);
        teachersToiletsEditText = findViewById(R.id.et_teachers_toilets);
        communalToiletsEditText = findViewById(R.id.et_communal_toilets);

        toiletTypeCommentsEditText = findViewById(R.id.et_school_toilet_type_comments);
        otherPadsDisposalEditText = findViewById(R.id.et_other_sanitary_pads_disposal_plc);
        otherWaterTreatmentEditText = findViewById(R.id.et_other_water_treatment_type);

        tankSizeEditText = findViewById(R.id.et_tank_size);
        wellUsedPointsEditText = findViewById(R.id.et_well_used_points);
        partialDamagedPointsEditText = findViewById(R.id.et_partial_damaged_points);
        fullyDamagedPointsEditText = findViewById(R.id.et_fully_damaged_points);
        unusedFullyDamagedPointsEditText = findViewById(R.id.et_unused_fully_damaged_points);

        provinceSpinner = findViewById(R.id.sp_province);
        districtSpinner = findViewById(R.id.sp_district);
        municipalitySpinner = findViewById(R.id.sp_municipality);
        schoolTypeSpinner = findViewById(R.id.sp_school_type);
        schoolLevelSpinner = findViewById(R.id.sp_school_level);
        schoolRatingSpinner = findViewById(R.id.sp_school_rating);

        // Only the spinners given an adapter in this method get their options from the named array
        // resource here.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
                getApplicationContext(), R.array.array_school_level, R.layout.custom_spinner);
        adapter1.setDropDownViewResource(R.layout.custom_spinner_dropdown);
        schoolLevelSpinner.setAdapter(adapter1);

        schoolGroundAvailabilitySpinner = findViewById(R.id.sp_school_ground_availability);
        latrinesAvailability = findViewById(R.id.sp_school_latrines_availability);
        schoolToiletsTypeSpinner = findViewById(R.id.sp_school_toilets_type);

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                getApplicationContext(), R.array.array_school_toilets_type, R.layout.custom_spinner);
        adapter2.setDropDownViewResource(R.layout.custom_spinner_dropdown);
        schoolToiletsTypeSpinner.setAdapter(adapter2);

        sanitaryNapkinsAccessSpinner = findViewById(R.id.sp_sanitary_napkins_access);

        mhmFundSpinner = findViewById(R.id.sp_mhm_fund);
        menstruationPresenceSpinner = findViewById(R.id.sp_students_presence_during_menstruation);
        schoolWaterSourceSpinner = findViewById(R.id.sp_school_water_source);

        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
                getApplicationContext(), R.array.array_school_water_source_new, R.layout.custom_spinner);
        adapter3.setDropDownViewResource(R.layout.custom_spinner_dropdown);
        schoolWaterSourceSpinner.setAdapter(adapter3);

        majorWaterSourceSpinner = findViewById(R.id.sp_major_water_source);

        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(
                getApplicationContext(), R.array.array_major_water_source_new, R.layout.custom_spinner);
        adapter4.setDropDownViewResource(R.layout.custom_spinner_dropdown);
        majorWaterSourceSpinner.setAdapter(adapter4);

        waterFetchTimeSpinner = findViewById(R.id.sp_time_to_bring_water);
        waterTreatmentStatusSpinner = findViewById(R.id.sp_water_treatment_status);
        waterTreatmentTypeSpinner = findViewById(R.id.sp_water_treatment_type);

        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(
                getApplicationContext(), R.array.array_water_treatment_type, R.layout.custom_spinner);
        adapter5.setDropDownViewResource(R.layout.custom_spinner_dropdown);
        waterTreatmentTypeSpinner.setAdapter(adapter5);

        waterTestedStatusSpinner = findViewById(R.id.sp_water_tested_status);
        waterTestResultSpinner = findViewById(R.id.sp_water_test_result);
        specialPeopleWaterAccessSpinner = findViewById(R.id.sp_special_people_access_to_water);
        waterTankAvailabilitySpinner = findViewById(R.id.sp_school_water_tank_availability);

        waterQualityPerceptionSpinner = findViewById(R.id.sp_water_quality_perception);

        ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(
                getApplicationContext(), R.array.array_water_quality_perception, R.layout.custom_spinner);
        adapter6.setDropDownViewResource(R.layout.custom_spinner_dropdown);
        waterQualityPerceptionSpinner.setAdapter(adapter6);

        waterAccessForAllSpinner = findViewById(R.id.sp_drinking_water_access_for_all);
        alternateWaterSourceSpinner = findViewById(R.id.sp_source_if_no_school_water);

        hygieneCornerSpinner = findViewById(R.id.sp_hygiene_corner_status);
        dailyCleanedSpinner = findViewById(R.id.sp_daily_cleaned_status);
        teacherProvidedSpinner = findViewById(R.id.sp_teacher_provided_status);

        structureCriteriaSpinner = findViewById(R.id.sp_structure_constructed_criteria_status);

        riskMappingSpinner = findViewById(R.id.sp_risk_mapping_status);
        disasterPreparednessSpinner = findViewById(R.id.sp_disaster_preparedness_status);
        riskReductionSpinner = findViewById(R.id.sp_risk_reduction_status);
        studentsInvolvedSpinner = findViewById(R.id.sp_students_actively_involved_status);

        classFiveSpinner = findViewById(R.id.sp_class_five_status);
        hygieneTaughtSpinner = findViewById(R.id.sp_hygiene_taught_status);
        extraActivityInVacantLandSpinner = findViewById(R.id.sp_extra_activity_in_vacant_land_status);
        openDefecationFreeSpinner = findViewById(R.id.sp_open_defecation_free_status);
        wasteRecycledSpinner = findViewById(R.id.sp_waste_recycled_status);
        wasteGlassSpinner = findViewById(R.id.sp_waste_glass_status);
        wasteDumpedSpinner = findViewById(R.id.sp_waste_dumped_status);

        drainageSystemSpinner = findViewById(R.id.sp_drainage_system);
        drinkingWaterForChildrenSpinner = findViewById(R.id.sp_availability_of_drinking_water_for_children);

        cleanedRegularlySpinner = findViewById(R.id.sp_cleaned_regularly);
        skillsAvailableSpinner = findViewById(R.id.sp_skills_available);

        schoolHygienePlanSpinner = findViewById(R.id.sp_school_hygiene_plan_status);
        hygieneRatingSpinner = findViewById(R.id.sp_hygiene_rating_status);
        coordinationCommitteeFormedSpinner = findViewById(R.id.sp_coordination_committee_formed_status);
        disabledStudentTeacherSpinner = findViewById(R.id.sp_disabled_student_teacher_status);

        physicallyDisabledStudentEditText = findViewById(R.id.et_physically_disabled_student);
        physicallyDisabledTeacherEditText = findViewById(R.id.et_physically_disabled_teacher);
        blindStudentEditText = findViewById(R.id.et_blind_student);
        blindTeacherEditText = findViewById(R.id.et_blind_teacher);
        otherDisabilityStudentEditText = findViewById(R.id.et_student_with_other_disability);
        otherDisabilityTeacherEditText = findViewById(R.id.et_teacher_with_other_disability);

        introductionLayout = findViewById(R.id.ll_introduction);
        toiletSanitaryLayout = findViewById(R.id.ll_school_toilet_sanitary);
        mhmFacilitiesLayout = findViewById(R.id.ll_mhm_facilities);
        drinkingWaterInfoLayout = findViewById(R.id.ll_drinking_water_info);
        toiletWaterLayout = findViewById(R.id.ll_toilet_and_water_related);
        envCleanlinessLayout = findViewById(R.id.ll_env_cleanliness);
        cleanGreenEnvLayout = findViewById(R.id.ll_clean_n_green_env);
        hygieneEducationLayout = findViewById(R.id.ll_hygiene_education);
        institutionalMgmtLayout = findViewById(R.id.ll_institutional_mgmt);
        postRiskMgmtLayout = findViewById(R.id.ll_post_risk_mgmt);
        monitoringLayout = findViewById(R.id.ll_monitoring);

        introductionLabel = findViewById(R.id.tv_introduction);
        toiletSanitaryLabel = findViewById(R.id.tv_school_toilet_sanitary);
        mhmFacilitiesLabel = findViewById(R.id.tv_mhm_facilities);
        drinkingWaterInfoLabel = findViewById(R.id.tv_drinking_water_info);
        toiletWaterLabel = findViewById(R.id.tv_toilet_and_water_related);
        envCleanlinessLabel = findViewById(R.id.tv_env_cleanliness);
        cleanGreenEnvLabel = findViewById(R.id.tv_clean_n_green_env);
        hygieneEducationLabel = findViewById(R.id.tv_hygiene_education);
        institutionalMgmtLabel = findViewById(R.id.tv_institutional_mgmt);
        postRiskMgmtLabel = findViewById(R.id.tv_post_risk_mgmt);
        monitoringLabel = findViewById(R.id.tv_monitoring);

        // Every section is collapsed at start except introductionLayout and
        // additionalPhotosLayout. A section added to the form stays open unless it gets its own
        // hideLayout call here.
        hideLayout(toiletSanitaryLabel, toiletSanitaryLayout);
        hideLayout(mhmFacilitiesLabel, mhmFacilitiesLayout);
        hideLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
        hideLayout(toiletWaterLabel, toiletWaterLayout);
        hideLayout(envCleanlinessLabel, envCleanlinessLayout);
        hideLayout(cleanGreenEnvLabel, cleanGreenEnvLayout);
        hideLayout(hygieneEducationLabel, hygieneEducationLayout);
        hideLayout(institutionalMgmtLabel, institutionalMgmtLayout);
        hideLayout(postRiskMgmtLabel, postRiskMgmtLayout);
        hideLayout(monitoringLabel, monitoringLayout);

        saveButton = findViewById(R.id.btn_save);
        cancelButton = findViewById(R.id.btn_cancel);

        maleStaffEditText = findViewById(R.id.et_male_staff);
        femaleStaffEditText = findViewById(R.id.et_female_staff);

        usableFemaleToiletWithHygieneEditText = findViewById(R.id.et_usable_female_toilet_with_hygiene);
        usableFemaleToiletWithoutHygieneEditText = findViewById(R.id.et_usable_female_toilet_without_hygiene);

        usableToiletForDisabledEditText = findViewById(R.id.et_usable_toilet_for_disabled);
        minorToiletRepairEditText = findViewById(R.id.et_minor_toilet_repair);
        majorToiletRepairEditText = findViewById(R.id.et_major_toilet_repair);
        toiletReconstructionEditText = findViewById(R.id.et_reconstruction_needed_toilet);
        boyHandWashingStationEditText = findViewById(R.id.et_usable_separate_boy_hand_washing_station);
        girlHandWashingStationEditText = findViewById(R.id.et_usable_separate_girl_hand_washing_station);
        communalHandWashingStationEditText = findViewById(R.id.et_usable_communal_hand_washing_station);
        disabledHandWashingStationEditText = findViewById(R.id.et_usable_hand_washing_station_for_disabled);
        minorHandwashingRepairEditText = findViewById(R.id.et_minor_handwashing_repair);
        majorHandwashingRepairEditText = findViewById(R.id.et_major_handwashing_repair);
        handwashingReconstructionEditText = findViewById(R.id.et_reconstruction_needed_handwashing);

        soapWaterAvailabilitySpinner = findViewById(R.id.sp_soap_water_availability_in_handwashing_station);
        fecalContaminationSpinner = findViewById(R.id.sp_fecal_contamination);
        chemicalContaminationSpinner = findViewById(R.id.sp_priority_chemical_contamination);
        menstruationEducationSpinner = findViewById(R.id.sp_menstruation_related_education_status);
        incineratorAvailabilitySpinner = findViewById(R.id.sp_incinerator_availability);
        incineratorConditionSpinner = findViewById(R.id.sp_incinerator_condition);

        sufficientWaterSpinner = findViewById(R.id.sp_sufficient_water_availability_status);
        waterPurifierAvailabilitySpinner = findViewById(R.id.sp_water_purifier_availability);
        waterPurifierConditionSpinner = findViewById(R.id.sp_water_purifier_condition);

        workingTapsForDisabledEditText = findViewById(R.id.et_working_taps_for_disabled);

        otherStudentEditText = findViewById(R.id.et_other_student);
        otherStaffEditText = findViewById(R.id.et_other_staff);

        separateMaleUrinalEditText = findViewById(R.id.et_separate_male_urinal);
        separateFemaleUrinalEditText = findViewById(R.id.et_separate_female_urinal);

        wqTestedSpinner = findViewById(R.id.sp_is_wq_tested);

        additionalPhotosLabel = findViewById(R.id.tv_additional_photos);
        additionalPhotosLayout = findViewById(R.id.ll_additional_photos);
        additionalPhoto1 = findViewById(R.id.iv_additional_photo_1);
        additionalPhoto2 = findViewById(R.id.iv_additional_photo_2);
        additionalPhoto3 = findViewById(R.id.iv_additional_photo_3);
        additionalPhoto4 = findViewById(R.id.iv_additional_photo_4);

        totalToiletsUsedEditText = findViewById(R.id.et_total_toilets_used);
        totalToiletsUnusedEditText = findViewById(R.id.et_total_toilets_unused);

        unusedMinorRepairToiletEditText = findViewById(R.id.et_unused_minor_repair_needed_toilet);
        unusedMajorRepairToiletEditText = findViewById(R.id.et_unused_major_repair_needed_toilet);

        // Each watcher below checks only when its own field changes. Editing the total it is
        // compared against does not re-run the check, so an error can stay shown, or stay missing,
        // until this field is edited again.
        usableToiletForDisabledEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Integer.parseInt throws NumberFormatException on text that is not an integer.
                // The value returned by getEditTextValue must therefore always parse, or typing
                // here throws.
                int usableToiletForDisabled = Integer.parseInt(getEditTextValue(usableToiletForDisabledEditText, 1));

                int totalToiletsUsed = Integer.parseInt(getEditTextValue(totalToiletsUsedEditText, 1));
                // Rule: toilets usable by disabled users cannot exceed total toilets used. For
                // example, 4 used allows up to 4; entering 5 shows the error.
                if (usableToiletForDisabled > totalToiletsUsed) {
                    usableToiletForDisabledEditText.setError("कुल शौचालय संख्या भन्दा बढी हुन सक्दैन");
                } else {
                    // Passing null removes the error icon once the value is back in range.
                    usableToiletForDisabledEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        usableFemaleToiletWithHygieneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int usableFemaleToiletWithHygiene = Integer.parseInt(getEditTextValue(usableFemaleToiletWithHygieneEditText, 1));

                int girlsSeparateToilets = Integer.parseInt(getEditTextValue(girlsSeparateToiletsEditText, 1));
                // Rule: usable girls' toilets with hygiene facilities cannot exceed the number of
                // separate girls' toilets.
                if (usableFemaleToiletWithHygiene > girlsSeparateToilets) {
                    usableFemaleToiletWithHygieneEditText.setError("कुल छात्राको लागि छुट्टै शौचालय भन्दा बढी हुन सक्दैन");
                } else {
                    usableFemaleToiletWithHygieneEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        usableFemaleToiletWithoutHygieneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int usableFemaleToiletWithoutHygiene = Integer.parseInt(getEditTextValue(usableFemaleToiletWithoutHygieneEditText, 1));

                int girlsSeparateToilets = Integer.parseInt(getEditTextValue(girlsSeparateToiletsEditText, 1));
                int usableFemaleToiletWithHygiene = Integer.parseInt(getEditTextValue(usableFemaleToiletWithHygieneEditText, 1));
                // The limit is what remains after the with-hygiene count. For example, 5 girls'
                // toilets with 3 counted with hygiene allows up to 2 here; 3 shows the error. If
                // with-hygiene already exceeds the girls' total, the limit is negative and any
                // value above it is flagged.
                if (usableFemaleToiletWithoutHygiene > (girlsSeparateToilets - usableFemaleToiletWithHygiene)) {
                    usableFemaleToiletWithoutHygieneEditText.setError("प्रयोगयोग्य नभएको छात्राको शौचालयको कुल संख्या भन्दा बढी हुन सक्दैन");
                } else {
                    usableFemaleToiletWithoutHygieneEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        minorToiletRepairEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int minorToiletRepair = Integer.parseInt(getEditTextValue(minorToiletRepairEditText, 1));

                int totalToiletsUsed = Integer.parseInt(getEditTextValue(totalToiletsUsedEditText, 1));
                // Rule: toilets needing minor repair cannot exceed total toilets used.
                if (minorToiletRepair > totalToiletsUsed) {
                    minorToiletRepairEditText.setError("कुल शौचालय संख्या भन्दा बढी हुन सक्दैन");
                } else {
                    minorToiletRepairEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        majorToiletRepairEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int majorToiletRepair = Integer.parseInt(getEditTextValue(majorToiletRepairEditText, 1));

                int totalToiletsUsed = Integer.parseInt(getEditTextValue(totalToiletsUsedEditText, 1));
                int minorToiletRepair = Integer.parseInt(getEditTextValue(minorToiletRepairEditText, 1));
                // Minor and major repair counts share the used total. For example, 10 used with 4
                // needing minor repair allows up to 6 needing major repair; 7 shows the error.
                if (majorToiletRepair > (totalToiletsUsed - minorToiletRepair)) {
                    majorToiletRepairEditText.setError("कुल शौचालय संख्या भन्दा बढी हुन सक्दैन");
                } else {
                    majorToiletRepairEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Starts GPS updates at most every 1000 ms and only after a move of at least 1 m. If neither
     * fine nor coarse location permission is granted, it returns without registering a listener or
     * giving any notice.
     */
    public void locationmanager() {
        locationManager = (LocationManager) getSystemService(Service.LOCATION_SERVICE);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A new listener is registered on every call, and none is removed in this class.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, new MyLocationListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == currentPhotoIndex) {
            try {
                // Reads the full-size image from imageUri. If the file is gone this throws
                // FileNotFoundException, which clears fileName below.
                Bitmap photo = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(), imageUri);
                if (photo != null) {

                    // Scaling comes before orientation and compression, so the stored JPEG and the
                    // displayed image use the scaled size.
                    photo = scalePhoto(photo);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    // Update image -----
                    File workingImage = getFile("", fileName);
                    // workingImage is handed to setImageOrientation and must still exist here. It
                    // is deleted only after updateImage below.
                    Bitmap bitmap = setImageOrientation(workingImage, photo);
                    // Quality 70 of 100. Every byte written to the database and to the view comes
                    // from this one stream.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);

                    // Save image -----
                    workingImage.createNewFile();
                    // createNewFile on the previous line returns false without throwing if the
                    // file already exists, so an existing working file does not stop the save.
                    updateImage(fileName, stream);

                    if (workingImage.exists()) {
                        workingImage.delete();
                    }
                    // The same compressed bytes are both stored and displayed. Both calls use
                    // fileName, which must still hold the name set before capture.
                    setImages(fileName, stream.toByteArray());
                    // Reloads the saved list so it includes the image just stored.
                    savedImages = externalDatabase.getImages(recordId);

                    Toast.makeText(activity, "Image saved", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                // Decoding found no file. Only the name is cleared; no file cleanup is attempted
                // on this path.
                fileName = "";
                e.printStackTrace();
            } catch (IOException e) {
                // On other I/O errors the name is cleared only when the working file existed and
                // its delete succeeded. Otherwise fileName keeps its value.
                File workingImage = getFile("", fileName);
                if (workingImage.exists()) {
                    if (workingImage.delete()) {
                        fileName = "";
                    }
                }
                e.printStackTrace();
            }
        } else {
            // Cancelled or unmatched result: any leftover working file is removed and the name is
            // always cleared, so the next capture starts fresh.
            File workingImage = getFile("", fileName);
            if (workingImage.exists()) {
                workingImage.delete();
            }
            fileName = "";
        }
    }

    /**
     * Counter for the two-press exit. After a first press nothing resets it but the second press,
     * so that later press sends the app to the background however long after it comes.
     */
    public int backPressCount = 0;

    @Override
    public void onBackPressed() {
        if (backPressCount == 0) {
            Toast.makeText(MainActivity.this, "Press back again to exit", Toast.LENGTH_LONG).show();
            backPressCount = 1;
        } else if (backPressCount == 1) {
            // This moves the whole task to the background instead of finishing the activity, so
            // the form and its entered data remain in memory.
            moveTaskToBack(true);
            backPressCount = 0;
        }
    }
}
