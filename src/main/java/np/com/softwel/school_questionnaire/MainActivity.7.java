package np.com.softwel.school_questionnaire;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

/**
 * Questionnaire form screen for one school record. The public widget fields are filled by
 * setItemValues from the saved row, and saved photos go into their image views through setImages.
 */
public class MainActivity extends CommonActivity {
    public Spinner soapWaterAvailabilitySpinner;
    public Spinner riskReductionStatusSpinner;
    public Spinner fecalContaminationSpinner;
    public Spinner disasterPreparednessSpinner;
    public Spinner chemicalContaminationSpinner;
    public Spinner riskMappingSpinner;
    public Spinner sanitaryNapkinsAccessSpinner;
    public Spinner structureCriteriaSpinner;
    /**
     * Rows returned by getSchoolDetails for the current database name. Only index 0 is ever read,
     * so any further rows are ignored.
     */
    public ArrayList<School_Model> savedImages;
    public Spinner menstruationEducationSpinner;
    public Spinner teacherProvidedSpinner;
    public Spinner incineratorAvailabilitySpinner;
    public Spinner dailyCleanedSpinner;
    public Spinner provinceSpinner;
    public Spinner incineratorConditionSpinner;
    public Spinner hygieneCornerSpinner;
    public Spinner districtSpinner;
    public Spinner schoolWaterSourceSpinner;
    public EditText otherStudentEditText;
    public ImageView additionalPhoto1;
    public Spinner municipalitySpinner;
    public Spinner majorWaterSourceSpinner;
    public EditText otherStaffEditText;
    public ImageView additionalPhoto2;
    public EditText latitudeEditText;
    public Spinner sufficientWaterSpinner;
    public EditText separateMaleUrinalEditText;
    public ImageView additionalPhoto3;
    public EditText longitudeEditText;
    public Spinner timeToBringWaterSpinner;
    public EditText separateFemaleUrinalEditText;
    public ImageView additionalPhoto4;
    public EditText elevationEditText;
    public Spinner waterTankAvailabilitySpinner;
    public Spinner wqTestedSpinner;
    public EditText tankSizeEditText;
    public ImageView wqReportPhotoView;
    public EditText schoolWardEditText;
    public Spinner waterPurifierAvailabilitySpinner;
    public EditText totalToiletsUsedEditText;
    public EditText schoolCommunityEditText;
    public Spinner waterPurifierConditionSpinner;
    public EditText totalToiletsUnusedEditText;
    public Spinner keyRespondentsSpinner;
    public EditText wellUsedPointsEditText;
    public EditText unusedMinorRepairToiletEditText;
    public EditText respondentContactEditText;
    public EditText workingTapsForDisabledEditText;
    public EditText unusedMajorRepairToiletEditText;
    public EditText dateEditText;
    public EditText partialDamagedPointsEditText;
    public EditText schoolCodeEditText;
    public EditText fullyDamagedPointsEditText;
    public EditText schoolNameEditText;
    public EditText unusedFullyDamagedPointsEditText;
    public Spinner schoolTypeSpinner;
    public Spinner sourceIfNoSchoolWaterSpinner;
    public Spinner schoolLevelSpinner;
    public Spinner schoolToiletsTypeSpinner;
    public Spinner schoolRatingSpinner;
    public EditText toiletTypeCommentsEditText;
    public EditText maleStudentEditText;
    public MultiSpinner latrineCleanerMultiSpinner;
    public EditText maleStaffEditText;
    public Spinner menstruationPresenceSpinner;
    public EditText femaleStudentEditText;
    public MultiSpinner sanitaryPadsDisposalMultiSpinner;
    public EditText femaleStaffEditText;
    public EditText otherPadsDisposalPlaceEditText;
    public Spinner disabledStudentTeacherSpinner;
    public Spinner drinkingWaterForChildrenSpinner;
    public EditText physicallyDisabledStudentEditText;
    public Spinner waterTreatmentStatusSpinner;
    public EditText physicallyDisabledTeacherEditText;
    public Spinner waterTreatmentTypeSpinner;
    public EditText blindStudentEditText;
    public EditText otherWaterTreatmentTypeEditText;
    public EditText blindTeacherEditText;
    public Spinner waterTestedStatusSpinner;
    public EditText disabledMaleStaffInput;
    public Spinner waterTestResultSpinner;
    public EditText disabledFemaleStaffInput;
    public Spinner specialPeopleWaterAccessSpinner;
    public Spinner latrinesAvailability;
    public Spinner waterQualityPerceptionSpinner;
    public EditText boysSeparateToiletsEditText;
    public Spinner drinkingWaterAccessForAllSpinner;
    public EditText girlsSeparateToiletsEditText;
    public Spinner drainageSystemSpinner;
    public EditText usableFemaleToiletWithHygieneEditText;
    public Spinner wasteDumpedSpinner;
    public ExternalDatabase externalDatabase;
    public EditText usableFemaleToiletWithoutHygieneEditText;
    public Spinner wasteGlassSpinner;
    public InternalDatabase internalDatabase;
    public EditText communalToiletsEditText;
    public Spinner wasteRecycledSpinner;
    public EditText usableToiletForDisabledEditText;
    public Spinner openDefecationFreeSpinner;
    public EditText teachersToiletsEditText;
    public Spinner schoolGroundAvailabilitySpinner;
    public EditText minorToiletRepairEditText;
    public Spinner extraActivityInVacantLandSpinner;
    public ImageView schoolPhoto1;
    public EditText majorToiletRepairEditText;
    public Spinner hygieneTaughtSpinner;
    public ImageView imageView;
    public EditText reconstructionToiletEditText;
    public Spinner classFiveSpinner;
    public ImageView schoolPhoto3;
    public EditText boyHandWashingEditText;
    public Spinner studentsInvolvedSpinner;
    public ImageView waterPoint1;
    public EditText girlHandWashingEditText;
    public Spinner hygieneRatingSpinner;
    public ImageView waterPoint2;
    public EditText usableCommunalHandWashingEditText;
    public Spinner coordinationCommitteeFormedSpinner;
    public ImageView handWashPhotoView1;
    public EditText disabledHandWashingEditText;
    public Spinner schoolHygienePlanSpinner;
    public ImageView handWashPhotoView2;
    public EditText minorHandwashingRepairEditText;
    public Spinner mhmFundSpinner;
    public ImageView toiletPhoto1ImageView;
    public EditText majorHandwashingRepairEditText;
    public Spinner skillsAvailableSpinner;
    public EditText reconstructionHandwashingEditText;
    public Spinner cleanedRegularlySpinner;
    public int currentPhotoIndex = 1;
    /**
     * Holds the uuid of the loaded row, and stays "" until a row has been found. If a later lookup
     * comes back empty, it keeps its earlier value.
     */
    public String recordId = "";
    /**
     * May start with the "U_" prefix. setItemValues strips that prefix before the lookup.
     */
    public String dbName = "";
    public String provinceCode = "";
    public String districtCode = "";
    public String municipalityCode2 = "";
    /**
     * lastProvinceCode and districtCodeCopy record the province and district codes as they were
     * when the record was loaded.
     */
    public String lastProvinceCode = "";
    public String districtCodeCopy = "";
    /**
     * The database name actually passed to getSchoolDetails, always without the "U_" prefix. For
     * example, "U_abc" becomes "abc" and "abc" stays "abc".
     */
    public String dbNameCache = "";

    /**
     * Decodes imgBytes and shows the result in the image view that matches imageName. An empty
     * name, bytes that do not decode, or a name with no matching view all leave every view
     * unchanged.
     */
    public void setImages(String imageName, byte[] imgBytes) {

        // An empty name is a no-op. Because of this check, imgBytes is never read for it.
        if (imageName.equals("")) {

        } else {
            // imgBytes must not be null once the name is non-empty, because .length would throw
            // here. The callers in setItemValues check for null before calling.
            int length = imgBytes.length;
            // index of the image view that receives the photo; names without a view map to -1
            int photoIndex = 0;
            // decodeByteArray returns null for bytes it cannot decode. The null check below then
            // skips the whole update, so the view keeps any photo it already shows.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, length);
            if (bitmap != null) {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream);

                // Wraps the decoded bitmap once. Only the single view chosen below receives this
                // drawable.
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

                // Maps each known file name to a view index. Keep these names in step with the
                // names passed by setItemValues, because a name that matches no case falls to -1
                // and is silently not shown.
                switch (imageName) {
                    // "toilets_1.jpg" keeps the starting value 0 and does not assign it. If the
                    // initial value of photoIndex changes, the toilet photo stops reaching
                    // toiletPhoto1ImageView.
                    case "toilets_1.jpg":
                        break;
                    case "additional_photo_1.jpg":
                        photoIndex = 1;
                        break;
                    case "additional_photo_2.jpg":
                        photoIndex = 2;
                        break;
                    case "additional_photo_3.jpg":
                        photoIndex = 3;
                        break;
                    case "additional_photo_4.jpg":
                        photoIndex = 4;
                        break;
                    case "school_photo1.jpg":
                        photoIndex = 5;
                        break;
                    case "school_photo2.jpg":
                        photoIndex = 6;
                        break;
                    case "school_photo3.jpg":
                        photoIndex = 7;
                        break;
                    case "wq_report_photo.jpg":
                        photoIndex = 8;
                        break;
                    case "hand_washing_station_1.jpg":
                        photoIndex = 9;
                        break;
                    case "hand_washing_station_2.jpg":
                        photoIndex = 10;
                        break;
                    case "water_point1.jpg":
                        photoIndex = 11;
                        break;
                    case "water_point2.jpg":
                        photoIndex = 12;
                        break;
                    // "urinal_1.jpg", which setItemValues passes for the urinal photo, has no
                    // case, so it lands here and is shown nowhere.
                    default:
                        photoIndex = -1;
                }
                // Each branch sets the drawable and stores the file name as the content
                // description. It then asks the parent to bring the view into focus, and a
                // scrolling parent answers that by scrolling to the view.
                switch (photoIndex) {
                    case 0:
                        toiletPhoto1ImageView.setImageDrawable(drawable);
                        toiletPhoto1ImageView.setContentDescription(imageName);
                        // getParent() must be non-null, so the view has to be attached to its
                        // layout before this runs.
                        toiletPhoto1ImageView.getParent().requestChildFocus(toiletPhoto1ImageView, toiletPhoto1ImageView);
                        break;
                    case 1:

                        additionalPhoto1.setImageDrawable(drawable);
                        additionalPhoto1.setContentDescription(imageName);
                        additionalPhoto1.getParent().requestChildFocus(additionalPhoto1, additionalPhoto1);
                        break;
                    case 2:
                        additionalPhoto2.setImageDrawable(drawable);
                        additionalPhoto2.setContentDescription(imageName);
                        additionalPhoto2.getParent().requestChildFocus(additionalPhoto2, additionalPhoto2);
                        break;
                    case 3:
                        additionalPhoto3.setImageDrawable(drawable);
                        additionalPhoto3.setContentDescription(imageName);
                        additionalPhoto3.getParent().requestChildFocus(additionalPhoto3, additionalPhoto3);
                        break;
                    case 4:
                        additionalPhoto4.setImageDrawable(drawable);
                        additionalPhoto4.setContentDescription(imageName);
                        additionalPhoto4.getParent().requestChildFocus(additionalPhoto4, additionalPhoto4);
                        break;
                    case 5:
                        schoolPhoto1.setImageDrawable(drawable);
                        schoolPhoto1.setContentDescription(imageName);
                        schoolPhoto1.getParent().requestChildFocus(schoolPhoto1, schoolPhoto1);
                        break;
                    // "school_photo2.jpg" is index 6 and is shown in the field named imageView,
                    // not in a schoolPhoto2 field.
                    case 6:
                        imageView.setImageDrawable(drawable);
                        imageView.setContentDescription(imageName);
                        imageView.getParent().requestChildFocus(imageView, imageView);
                        break;
                    case 7:
                        schoolPhoto3.setImageDrawable(drawable);
                        schoolPhoto3.setContentDescription(imageName);
                        schoolPhoto3.getParent().requestChildFocus(schoolPhoto3, schoolPhoto3);
                        break;
                    case 8:
                        wqReportPhotoView.setImageDrawable(drawable);
                        wqReportPhotoView.setContentDescription(imageName);
                        wqReportPhotoView.getParent().requestChildFocus(wqReportPhotoView, wqReportPhotoView);
                        break;
                    case 9:
                        handWashPhotoView1.setImageDrawable(drawable);
                        handWashPhotoView1.setContentDescription(imageName);
                        handWashPhotoView1.getParent().requestChildFocus(handWashPhotoView1, handWashPhotoView1);
                        break;
                    case 10:
                        handWashPhotoView2.setImageDrawable(drawable);
                        handWashPhotoView2.setContentDescription(imageName);
                        handWashPhotoView2.getParent().requestChildFocus(handWashPhotoView2, handWashPhotoView2);
                        break;
                    case 11:
                        waterPoint1.setImageDrawable(drawable);
                        waterPoint1.setContentDescription(imageName);
                        waterPoint1.getParent().requestChildFocus(waterPoint1, waterPoint1);
                        break;
                    case 12:
                        waterPoint2.setImageDrawable(drawable);
                        waterPoint2.setContentDescription(imageName);
                        waterPoint2.getParent().requestChildFocus(waterPoint2, waterPoint2);
                        break;
                    // Reached for -1. The image is decoded but not displayed.
                    default:
                        break;
                }

            }

        }
    }

    /**
     * Loads the saved record for dbName and copies its values into the form: location,
     * administrative codes, photos, spinners and text fields. If no row exists, the form is left
     * exactly as it was.
     */
    public void setItemValues() {
        // dbName must hold at least two characters, because substring(0, 2) throws on shorter
        // names. Both branches run the same lookup, and they differ only in whether the prefix is
        // dropped.
        if (dbName.substring(0, 2).equals("U_")) {
            dbNameCache = dbName.substring(2);
            savedImages = externalDatabase.getSchoolDetails(dbNameCache);
        } else {
            dbNameCache = dbName;
            savedImages = externalDatabase.getSchoolDetails(dbNameCache);
        }
        // An empty result skips all filling. recordId and the widgets then keep their previous
        // contents.
        if (savedImages.size() > 0) {
            // Everything below reads row 0 only.
            recordId = savedImages.get(0).getUuid();
            //saved values
            setEditextValue(String.valueOf(savedImages.get(0).getLatitude()), latitudeEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getLongitude()), longitudeEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getElevation()), elevationEditText);
            // The municipality code is the only stored location key. Province and district are
            // derived from it through the internal database.
            municipalityCode2 = savedImages.get(0).getMuni_code();
            if (municipalityCode2 != null) {
                // getFromMunCode may return null for an unknown code. In that case the province
                // and district codes are not updated.
                MunicipalityModel municipalityModel = internalDatabase.getFromMunCode(municipalityCode2);
                if (municipalityModel != null) {
                    municipalityModel.getMun_name();
                    // The codes are stored in fields before loadDistrict and loadMunicipality run.
                    // Those two methods take no arguments, so these fields are the only way to
                    // pass them the codes.
                    provinceCode = municipalityModel.getProvince_code();
                    districtCode = municipalityModel.getDistrict_code();
                    // Copies taken at load time, so the codes the record was loaded with are kept
                    // alongside the current ones.
                    lastProvinceCode = provinceCode;
                    districtCodeCopy = districtCode;
                    // The district list is loaded before the municipality list, and both are
                    // loaded before the three selections below are made.
                    loadDistrict();
                    loadMunicipality();
                }
                // These selections run even when the municipality lookup failed. In that case
                // provinceCode and districtCode still hold whatever values they had before this
                // call.
                setSpinnerContain(provinceCode, provinceSpinner);
                setSpinnerContain(districtCode, districtSpinner);
                setSpinnerContain(municipalityCode2, municipalitySpinner);
            }
            // A null photo column is skipped rather than passed on, because setImages reads the
            // byte array's length.
            if (savedImages.get(0).getSchool_photo_1() != null) {
                setImages("school_photo1.jpg", savedImages.get(0).getSchool_photo_1());
            }
            if (savedImages.get(0).getSchool_photo_2() != null) {
                setImages("school_photo2.jpg", savedImages.get(0).getSchool_photo_2());
            }
            if (savedImages.get(0).getSchool_photo_3() != null) {
                setImages("school_photo3.jpg", savedImages.get(0).getSchool_photo_3());
            }
            // Spinner values are chosen by their stored text through setSpinnerValue, and text
            // fields are filled through setEditextValue.
            setSpinnerValue(savedImages.get(0).getKey_respondents(), keyRespondentsSpinner);
            setEditextValue(String.valueOf(savedImages.get(0).getRespondent_contact()), respondentContactEditText);
            setEditextValue(savedImages.get(0).getDate(), dateEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getSchool_ward()), schoolWardEditText);
            setEditextValue(savedImages.get(0).getSchool_community(), schoolCommunityEditText);
            setEditextValue(savedImages.get(0).getSchool_code(), schoolCodeEditText);
            setEditextValue(savedImages.get(0).getSchool_name(), schoolNameEditText);
            setSpinnerValue(savedImages.get(0).getSchool_type(), schoolTypeSpinner);
            setSpinnerValue(savedImages.get(0).getSchool_level(), schoolLevelSpinner);
            setSpinnerValue(savedImages.get(0).getSchool_rating(), schoolRatingSpinner);
            setEditextValue(String.valueOf(savedImages.get(0).getMale_student()), maleStudentEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getFemale_student()), femaleStudentEditText);
            setSpinnerValue(savedImages.get(0).getSchool_ground_availability(), schoolGroundAvailabilitySpinner);
            setSpinnerValue(savedImages.get(0).getSchool_latrines_availability(), latrinesAvailability);
            setEditextValue(String.valueOf(savedImages.get(0).getGirls_separate_toilets()), girlsSeparateToiletsEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getBoys_separate_toilets()), boysSeparateToiletsEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getTeachers_toilets()), teachersToiletsEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getCommunal_toilets()), communalToiletsEditText);
            setSpinnerValue(savedImages.get(0).getSchool_toilets_type(), schoolToiletsTypeSpinner);
            setEditextValue(savedImages.get(0).getSchool_toilet_type_comments(), toiletTypeCommentsEditText);
            // A null or empty cleaner value resets the multi-spinner to the full item list from
            // resources. Only a non-empty stored value is applied as a selection.
            if (savedImages.get(0).getSchool_latrine_cleaner() != null) {
                if (savedImages.get(0).getSchool_latrine_cleaner().equals("")) {
                    String[] itemsD = getResources().getStringArray(R.array.array_msp_school_latrine_cleaner);
                    latrineCleanerMultiSpinner.setItems(itemsD);
                } else {
                    setMultiSpinnerValue(latrineCleanerMultiSpinner, savedImages.get(0).getSchool_latrine_cleaner());
                }
            } else {
                String[] itemsD = getResources().getStringArray(R.array.array_msp_school_latrine_cleaner);
                latrineCleanerMultiSpinner.setItems(itemsD);
            }
            setSpinnerValue(savedImages.get(0).getSanitary_napkins_access(), sanitaryNapkinsAccessSpinner);
            setSpinnerValue(savedImages.get(0).getMhm_fund(), mhmFundSpinner);
            setSpinnerValue(savedImages.get(0).getStudents_presence_during_menstruation(), menstruationPresenceSpinner);
            // Same rule as the latrine cleaner field: a null or empty stored value restores the
            // full item list, and any other value is applied as a selection.
            if (savedImages.get(0).getSanitary_pads_disposal_plc() != null) {
                if (savedImages.get(0).getSanitary_pads_disposal_plc().equals("")) {
                    String[] itemsD = getResources().getStringArray(R.array.array_sanitary_pads_disposal_plc);
                    sanitaryPadsDisposalMultiSpinner.setItems(itemsD);
                } else {
                    setMultiSpinnerValue(sanitaryPadsDisposalMultiSpinner, savedImages.get(0).getSanitary_pads_disposal_plc());
                }
            } else {
                String[] itemsD = getResources().getStringArray(R.array.array_sanitary_pads_disposal_plc);
                sanitaryPadsDisposalMultiSpinner.setItems(itemsD);
            }
            setEditextValue(savedImages.get(0).getOther_sanitary_pads_disposal_plc(), otherPadsDisposalPlaceEditText);
            setSpinnerValue(savedImages.get(0).getSchool_water_source(), schoolWaterSourceSpinner);
            setSpinnerValue(savedImages.get(0).getMajor_water_source(), majorWaterSourceSpinner);
            setSpinnerValue(savedImages.get(0).getTime_to_bring_water(), timeToBringWaterSpinner);
            setSpinnerValue(savedImages.get(0).getWater_treatment_status(), waterTreatmentStatusSpinner);
            setSpinnerValue(savedImages.get(0).getWater_treatment_type(), waterTreatmentTypeSpinner);
            setEditextValue(savedImages.get(0).getOther_water_treatment_type(), otherWaterTreatmentTypeEditText);
            setSpinnerValue(savedImages.get(0).getWater_tested_status(), waterTestedStatusSpinner);
            setSpinnerValue(savedImages.get(0).getWater_test_result(), waterTestResultSpinner);
            setSpinnerValue(savedImages.get(0).getSpecial_people_access_to_water(), specialPeopleWaterAccessSpinner);
            setSpinnerValue(savedImages.get(0).getSchool_water_tank_availability(), waterTankAvailabilitySpinner);
            setEditextValue(savedImages.get(0).getTank_size(), tankSizeEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getWell_used_points()), wellUsedPointsEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getPartial_damaged_points()), partialDamagedPointsEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getFully_damaged_points()), fullyDamagedPointsEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getUnused_fully_damaged_points()), unusedFullyDamagedPointsEditText);

            setSpinnerValue(savedImages.get(0).getWater_quality_perception(), waterQualityPerceptionSpinner);
            setSpinnerValue(savedImages.get(0).getDrinking_water_access_for_all(), drinkingWaterAccessForAllSpinner);
            setSpinnerValue(savedImages.get(0).getSource_if_no_school_water(), sourceIfNoSchoolWaterSpinner);

            // The photos are loaded one after another. Each successful setImages call asks its
            // parent for focus, so the last photo shown, in the order below, decides where a
            // scrolling parent ends up.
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
            // The toilet photo travels under "toilets_1.jpg". In setImages that name keeps index
            // 0, which is the toilet view.
            if (savedImages.get(0).getToilet_photo_1() != null) {
                setImages("toilets_1.jpg", savedImages.get(0).getToilet_photo_1());
            }
            if (savedImages.get(0).getUrinal_photo_1() != null) {
                // Passed as "urinal_1.jpg", a name that setImages does not map to any view.
                setImages("urinal_1.jpg", savedImages.get(0).getUrinal_photo_1());
            }
            if (savedImages.get(0).getWq_report_photo() != null) {
                setImages("wq_report_photo.jpg", savedImages.get(0).getWq_report_photo());
            }
            // The additional photos come last, so when they are present they take the final focus
            // request.
            if (savedImages.get(0).getAdditional_photo_1() != null) {
                setImages("additional_photo_1.jpg", savedImages.get(0).getAdditional_photo_1());
            }
            if (savedImages.get(0).getAdditional_photo_2() != null) {
                setImages("additional_photo_2.jpg", savedImages.get(0).getAdditional_photo_2());
            }
            if (savedImages.get(0).getAdditional_photo_3() != null) {
                setImages("additional_photo_3.jpg", savedImages.get(0).getAdditional_photo_3());
            }
            if (savedImages.get(0).getAdditional_photo_4() != null) {
                setImages("additional_photo_4.jpg", savedImages.get(0).getAdditional_photo_4());
            }

            // The remaining spinners and text fields are filled straight from row 0. Each one is
            // independent of the others, so their order does not matter.
            setSpinnerValue(savedImages.get(0).getHygiene_corner_status(), hygieneCornerSpinner);
            setSpinnerValue(savedImages.get(0).getDaily_cleaned_status(), dailyCleanedSpinner);
            setSpinnerValue(savedImages.get(0).getTeacher_provided_status(), teacherProvidedSpinner);
            setSpinnerValue(savedImages.get(0).getStructure_constructed_criteria_status(), structureCriteriaSpinner);
            setSpinnerValue(savedImages.get(0).getRisk_mapping_status(), riskMappingSpinner);
            setSpinnerValue(savedImages.get(0).getDisaster_preparedness_status(), disasterPreparednessSpinner);
            setSpinnerValue(savedImages.get(0).getRisk_reduction_status(), riskReductionStatusSpinner);
            setSpinnerValue(savedImages.get(0).getStudents_actively_involved_status(), studentsInvolvedSpinner);
            setSpinnerValue(savedImages.get(0).getClass_five_status(), classFiveSpinner);
            setSpinnerValue(savedImages.get(0).getHygiene_taught_status(), hygieneTaughtSpinner);
            setSpinnerValue(savedImages.get(0).getExtra_activity_in_vacant_land_status(), extraActivityInVacantLandSpinner);
            setSpinnerValue(savedImages.get(0).getOpen_defecation_free_status(), openDefecationFreeSpinner);
            setSpinnerValue(savedImages.get(0).getWaste_recycled_status(), wasteRecycledSpinner);
            setSpinnerValue(savedImages.get(0).getWaste_glass_status(), wasteGlassSpinner);
            setSpinnerValue(savedImages.get(0).getWaste_dumped_status(), wasteDumpedSpinner);
            setSpinnerValue(savedImages.get(0).getDrainage_system(), drainageSystemSpinner);
            setSpinnerValue(savedImages.get(0).getAvailability_of_drinking_water_for_children(), drinkingWaterForChildrenSpinner);
            setSpinnerValue(savedImages.get(0).getCleaned_regularly(), cleanedRegularlySpinner);
            setSpinnerValue(savedImages.get(0).getSkills_available(), skillsAvailableSpinner);
            setSpinnerValue(savedImages.get(0).getSchool_hygiene_plan_status(), schoolHygienePlanSpinner);
            setSpinnerValue(savedImages.get(0).getHygiene_rating_status(), hygieneRatingSpinner);
            setSpinnerValue(savedImages.get(0).getCoordination_committee_formed_status(), coordinationCommitteeFormedSpinner);
            setSpinnerValue(savedImages.get(0).getDisabled_student_teacher_status(), disabledStudentTeacherSpinner);
            setEditextValue(savedImages.get(0).getPhysically_disabled_student(), physicallyDisabledStudentEditText);
            setEditextValue(savedImages.get(0).getPhysically_disabled_teacher(), physicallyDisabledTeacherEditText);
            setEditextValue(savedImages.get(0).getBlind_student(), blindStudentEditText);
            setEditextValue(savedImages.get(0).getBlind_teacher(), blindTeacherEditText);
            setEditextValue(savedImages.get(0).getStudent_with_other_disability(), disabledMaleStaffInput);
            setEditextValue(savedImages.get(0).getTeacher_with_other_disability(), disabledFemaleStaffInput);
            setEditextValue(savedImages.get(0).getMale_staff(), maleStaffEditText);
            setEditextValue(savedImages.get(0).getFemale_staff(), femaleStaffEditText);
            setEditextValue(savedImages.get(0).getUsable_female_toilet_with_hygiene(), usableFemaleToiletWithHygieneEditText);
            setEditextValue(savedImages.get(0).getUsable_female_toilet_without_hygiene(), usableFemaleToiletWithoutHygieneEditText);
            setEditextValue(savedImages.get(0).getUsable_toilet_for_disabled(), usableToiletForDisabledEditText);
            setEditextValue(savedImages.get(0).getMinor_toilet_repair(), minorToiletRepairEditText);
            setEditextValue(savedImages.get(0).getMajor_toilet_repair(), majorToiletRepairEditText);
            setEditextValue(savedImages.get(0).getReconstruction_needed_toilet(), reconstructionToiletEditText);

            setEditextValue(savedImages.get(0).getUsable_separate_boy_hand_washing_station(), boyHandWashingEditText);
            setEditextValue(savedImages.get(0).getUsable_separate_girl_hand_washing_station(), girlHandWashingEditText);
            setEditextValue(savedImages.get(0).getUsable_communal_hand_washing_station(), usableCommunalHandWashingEditText);
            setEditextValue(savedImages.get(0).getUsable_hand_washing_station_for_disabled(), disabledHandWashingEditText);
            setEditextValue(savedImages.get(0).getMinor_handwashing_repair(), minorHandwashingRepairEditText);
            setEditextValue(savedImages.get(0).getMajor_handwashing_repair(), majorHandwashingRepairEditText);
            setEditextValue(savedImages.get(0).getReconstruction_needed_handwashing(), reconstructionHandwashingEditText);

            setSpinnerValue(savedImages.get(0).getSoap_water_availability_in_handwashing_station(), soapWaterAvailabilitySpinner);
            setSpinnerValue(savedImages.get(0).getFecal_contamination(), fecalContaminationSpinner);
            setSpinnerValue(savedImages.get(0).getPriority_chemical_contamination(), chemicalContaminationSpinner);

            setSpinnerValue(savedImages.get(0).getMenstruation_related_education_status(), menstruationEducationSpinner);
            setSpinnerValue(savedImages.get(0).getIncinerator_availability(), incineratorAvailabilitySpinner);
            setSpinnerValue(savedImages.get(0).getIncinerator_condition(), incineratorConditionSpinner);
            setSpinnerValue(savedImages.get(0).getSufficient_water_availability_status(), sufficientWaterSpinner);

            setSpinnerValue(savedImages.get(0).getWater_purifier_availability(), waterPurifierAvailabilitySpinner);
            setSpinnerValue(savedImages.get(0).getWater_purifier_condition(), waterPurifierConditionSpinner);
            setEditextValue(savedImages.get(0).getWorking_taps_for_disabled(), workingTapsForDisabledEditText);

            setEditextValue(savedImages.get(0).getOther_student(), otherStudentEditText);
            setEditextValue(savedImages.get(0).getOther_staff(), otherStaffEditText);
            setEditextValue(savedImages.get(0).getSeparate_male_urinal(), separateMaleUrinalEditText);
            setEditextValue(savedImages.get(0).getSeparate_female_urinal(), separateFemaleUrinalEditText);
            setSpinnerValue(savedImages.get(0).getIs_wq_tested(), wqTestedSpinner);
            setEditextValue(savedImages.get(0).getTotal_toilets_used(), totalToiletsUsedEditText);
            setEditextValue(savedImages.get(0).getTotal_toilets_unused(), totalToiletsUnusedEditText);
            setEditextValue(savedImages.get(0).getUnused_minor_repair_needed_toilet(), unusedMinorRepairToiletEditText);
            setEditextValue(savedImages.get(0).getUnused_major_repair_needed_toilet(), unusedMajorRepairToiletEditText);

        }
    }
}
