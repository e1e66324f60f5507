/*
 * Drives one school survey record from entry to storage: onCreate reads the record's uuid,
 * db_name, unique_code and edit flags from the launching intent, calls init to bind the widgets
 * and collapse most sections, loads the province list, and wires listeners that enable or disable
 * dependent inputs as controlling spinners change. In edit mode setItemValues fills every input
 * from the stored row; otherwise the municipality held in preferences selects and locks the three
 * location spinners. Photos flow from a slot tap through open(), the camera app and
 * onActivityResult into updateImage, which writes the bytes to the row named by recordId, and
 * setImages, which shows them. GPS readings from MyLocationListener fill the coordinate and date
 * fields and set lastDate, which save_details needs in new-record mode to build the db name.
 * Saving runs check_validation, then save_details writes every answer, exports the database and
 * marks the internal record as edited.
 */
package np.com.softwel.school_questionnaire;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

import app.util.view.PhotoSlot;
import app.util.view.SpinnerSelection;

/**
 * Holds public references to the school questionnaire's views and validates their answers in
 * check_validation().
 *
 * Survey form screen. init() binds every widget, hides all sections except the introduction and
 * additional photos, and adds live count checks. onActivityResult stores captured photos against
 * recordId.
 *
 * Single-screen school questionnaire form. Answers in controlling spinners enable or disable
 * dependent inputs and clear their error marks. Each section header toggles its layout, and the
 * save button validates and saves before returning to MenuActivity.
 *
 * Survey form for one school record. It saves the answers to the external database by recordId,
 * then exports the database and flags the row in the internal database, which is matched by
 * db_name.
 *
 * Questionnaire form screen for one school record. The public widget fields are filled by
 * setItemValues from the saved row, and saved photos go into their image views through setImages.
 */
public class MainActivity extends CommonActivity {

    /**
     * Static, so one value is shared by every MainActivity instance in the process and outlives
     * any single instance.
     *
     * Static, so one camera output Uri is shared by every instance of this activity in the
     * process. onActivityResult decodes the photo from it, so it must point at the capture target
     * before the camera is launched.
     *
     * Static, so a URI set before the camera app opens outlives this instance inside the same
     * process. It is also written to the saved state for the case where the process is recreated.
     */
    public static Uri imageUri;

    /**
     * Default shared preferences. onCreate reads "user_id" (default "00") into respondentName and
     * "user_mun" (default "0") into municipalityCode from it.
     */
    public SharedPreferences preferences;

    /**
     * Both helpers are created in init and live as long as the activity. internalDatabase answers
     * the province, district and municipality lookups and receives the is_edited flag;
     * externalDatabase holds the survey row and its photo columns, addressed by recordId in every
     * call except setItemValues, which looks the row up by name.
     */
    public InternalDatabase internalDatabase;
    public ExternalDatabase externalDatabase;

    /**
     * Passed to requestLocationUpdates as the minimum time between updates in milliseconds, so GPS
     * readings arrive at most about once a second.
     */
    private final static long MINIMUM_TIME_BETWEEN_UPDATES = 1000;
    /**
     * Minimum distance in metres, the second filter passed to requestLocationUpdates alongside the
     * time limit above.
     */
    private final static long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1;

    /**
     * Kept so that inner listener classes can reach the activity as a Context without writing
     * MainActivity.this.
     *
     * Inside the anonymous dialog listeners `this` is the listener, so this field gives them the
     * Activity itself.
     */
    public MainActivity activity = MainActivity.this;
    /**
     * Also used as the request code for photo capture. onActivityResult only processes a result
     * whose request code equals the value held here when the result arrives.
     *
     * Passed as the request code to startActivityForResult, so its value tells which photo slot a
     * returning result belongs to.
     */
    public int currentPhotoIndex = 1;
    /**
     * Name of the photo being captured, set by open() to the slot key plus ".jpg", for example
     * "water_point1" gives "water_point1.jpg". onActivityResult passes it to updateImage and
     * setImages, whose switches must list the same names, and it is reset to "" when a capture is
     * cancelled or cannot be read.
     */
    public String fileName = "";
    /**
     * Key used to reload savedImages from the external database after each photo is stored. It
     * starts empty until a record is assigned.
     *
     * Holds the uuid of the loaded row, and stays "" until a row has been found. If a later lookup
     * comes back empty, it keeps its earlier value.
     */
    public String recordId = "";
    /**
     * The "unique_code" extra; save_details puts it between "SWP_" and the date when it builds a
     * new record's db name.
     */
    public String currentValue = "";
    /**
     * Starts as the "db_name" extra. In new-record mode save_details replaces it with the built
     * name; exportDB and the internal is_edited update both use it, so it must name the record
     * being saved.
     */
    public String dbName = "";
    /**
     * respondentName comes from the "user_id" preference and ends the built db name.
     * municipalityCode comes from "user_mun"; its default "0" tells onCreate there is nothing to
     * prefill. provinceCode and districtCode are the codes that loadDistrict and loadMunicipality
     * filter by, parsed from spinner text or looked up from a municipality code.
     */
    public String respondentName = "", municipalityCode = "", provinceCode = "", districtCode = "", selectedMunicipalityCode = "";
    /**
     * lastProvinceCode and districtCodeCopy hold the last codes acted on. The province and
     * district listeners reload the child list only when the selected code differs from these.
     *
     * lastProvinceCode and districtCodeCopy record the province and district codes as they were
     * when the record was loaded.
     */
    public String lastProvinceCode = "";
    public String districtCodeCopy = "";
    /**
     * Name used to look the row up in setItemValues: dbName with a leading "U_" removed, otherwise
     * dbName itself.
     */
    public String dbNameCache = "";

    /**
     * Backing lists for the three location spinners. Each starts with the select prompt followed
     * by "code--name" entries, and each is cleared and refilled in place before a new adapter is
     * attached over it.
     */
    public ArrayList<String> provinceModel = new ArrayList<>();
    public ArrayList<String> districtsModel = new ArrayList<>();
    public ArrayList<String> municipalityModel = new ArrayList<>();

    /**
     * Assigned only in locationmanager(), so it stays null until a location request is made;
     * onDestroy checks for that before removing updates.
     */
    public LocationManager locationManager;
    /**
     * A single listener for the activity's lifetime, so removeUpdates in onDestroy unregisters
     * exactly the object that locationmanager() registered.
     */
    public MyLocationListener locationListener = new MyLocationListener();

    /**
     * Rows read from the external database for this record. showImage, setItemValues and
     * onRestoreInstanceState read index 0, so the list needs at least one row before a stored
     * photo is tapped; onActivityResult reloads it after each capture so the viewer shows the new
     * bytes.
     */
    public ArrayList<School_Model> savedImages;
    /**
     * The "edit" extra. With 1 the form loads a stored row through setItemValues, the location
     * button refuses to update coordinates, and save_details leaves db_name, coordinates and date
     * untouched; with 0 those four columns are written on save.
     */
    public int editMode = 0;

    /**
     * Rebuilt in updateImage for every capture and used only to carry the compressed bytes into a
     * ContentValues entry.
     */
    public School_Model schoolModel;
    /**
     * Time of the last accepted GPS reading. save_details formats it into a new record's db name,
     * and onSaveInstanceState keeps it under "dateTime" so a recreated activity can still save.
     */
    public Date lastDate;
    public Button saveButton, cameraButton;
    /**
     * Photo folder from getFileFolder(""); open() creates it with mkdirs when it does not exist
     * yet, before the camera is asked to write into it.
     */
    public File photoFile;
    /**
     * 0 means the next back press only warns; 1 means the next one moves the task to the
     * background.
     */
    public int backPressCount = 0;
    public int editedTotal = 0;

    /**
     * Collapsible section bodies. Each is paired with a header label through textviewOnClick; init
     * collapses most of them, and showLayout reopens the one holding a failed check.
     */
    public LinearLayout introductionLayout, envCleanlinessLayout, cleanGreenEnvLayout, drinkingWaterInfoLayout, institutionalMgmtLayout, hygieneEducationLayout;

    public EditText schoolNameEditText;
    public EditText schoolCodeEditText;
    public EditText schoolWardEditText;
    public EditText schoolCommunityEditText;
    public EditText maleStudentEditText;
    public EditText femaleStudentEditText;
    public EditText maleStaffEditText;
    public EditText femaleStaffEditText;
    public EditText physicallyDisabledStudentEditText;
    public EditText physicallyDisabledTeacherEditText;
    public EditText blindStudentEditText;
    public EditText blindTeacherEditText;
    public EditText respondentContactEditText;
    public EditText respondentNameEditText;
    public EditText respondentPositionEditText;
    public EditText otherTreatmentEditText;
    public EditText girlsSeparateToiletsEditText;
    public EditText boysSeparateToiletsEditText;
    public EditText separateMaleUrinalEditText;
    public EditText separateFemaleUrinalEditText;
    public EditText teachersToiletsEditText;
    public EditText communalToiletsEditText;
    public EditText usableFemaleToiletWithHygieneEditText;
    public EditText usableFemaleToiletWithoutHygieneEditText;
    public EditText usableToiletForDisabledEditText;
    public EditText minorToiletRepairEditText;
    public EditText majorToiletRepairEditText;
    public EditText unusableToiletEditText;
    public EditText unusedMinorRepairToiletEditText;
    public EditText unusedMajorRepairToiletEditText;
    public EditText waterPointCountEditText;
    public EditText handWashingStationCountEditText;
    public EditText usableCommunalHandWashingEditText;
    public EditText functionalHandWashingEditText;
    public EditText wasteBinCountEditText;
    public EditText remarksEditText;
    public EditText enumeratorNameEditText;
    public EditText totalToiletsUsedEditText;
    public EditText unusedFullyDamagedPointsEditText;
    public EditText fullyDamagedPointsEditText;
    public EditText totalToiletsUnusedEditText;
    public EditText wellUsedPointsEditText;
    public EditText otherStudentEditText;
    public EditText otherStaffEditText;
    public EditText otherWaterSourceEditText;
    public EditText otherToiletTypeEditText;
    public EditText otherDisabilityEditText;
    public EditText disabledMaleStaffInput;
    public EditText disabledFemaleStaffInput;
    public EditText tankSizeEditText;

    public Spinner classFiveSpinner;
    public Spinner schoolLevelSpinner;
    public Spinner disabledStudentTeacherSpinner;
    public Spinner latrinesAvailabilitySpinner;
    public Spinner openDefecationFreeSpinner;
    public Spinner fecalContaminationSpinner;
    public Spinner cleanedRegularlySpinner;
    public Spinner classroomFloorCleanedSpinner;
    public Spinner dailyCleanedSpinner;
    public Spinner hygieneCornerSpinner;
    public Spinner drainageSystemSpinner;
    public Spinner schoolGroundAvailabilitySpinner;
    public Spinner extraActivityInVacantLandSpinner;
    public Spinner soapAvailabilitySpinner;
    public Spinner handWashingStationSpinner;
    public Spinner wasteManagementSpinner;
    public Spinner wasteBinSpinner;
    public Spinner compostingSpinner;
    public Spinner gardenSpinner;
    public Spinner treesPlantedSpinner;
    public Spinner schoolToiletsTypeSpinner;
    public Spinner majorWaterSourceSpinner;
    public Spinner schoolWaterSourceSpinner;
    public Spinner drinkingWaterForChildrenSpinner;
    public Spinner waterQualityPerceptionSpinner;
    public Spinner waterTestedStatusSpinner;
    public Spinner waterTestResultSpinner;
    public Spinner waterTreatmentStatusSpinner;
    public Spinner waterTreatmentTypeSpinner;
    public Spinner waterStorageSpinner;
    public Spinner waterSupplyRegularitySpinner;
    public Spinner specialPeopleWaterAccessSpinner;
    public Spinner schoolHygienePlanSpinner;
    public Spinner mhmFundSpinner;
    public Spinner sanitaryNapkinsAccessSpinner;
    public Spinner menstruationEducationSpinner;
    public Spinner sanitaryPadDisposalSpinner;
    public Spinner changingRoomSpinner;
    public Spinner managementCommitteeSpinner;
    public Spinner childClubSpinner;
    public Spinner budgetAllocationSpinner;
    public Spinner monitoringSpinner;
    public Spinner hygieneTaughtSpinner;
    public Spinner handWashingDaySpinner;
    public Spinner toothBrushingSpinner;
    public Spinner nailCuttingSpinner;
    public Spinner dewormingSpinner;
    public Spinner hygieneKitSpinner;
    public Spinner schoolRatingSpinner;
    public Spinner hygieneRatingSpinner;
    public Spinner toiletAccessibilitySpinner;
    public Spinner toiletLightingSpinner;
    public Spinner waterPointFunctionalSpinner;
    public Spinner keyRespondentsSpinner;
    public Spinner schoolTypeSpinner;
    public Spinner municipalitySpinner;
    public Spinner districtSpinner, provinceSpinner;

    /**
     * Section header labels; their right-hand icon shows the state, ic_plus while the section is
     * collapsed and ic_hide while it is open.
     */
    public TextView drinkingWaterInfoLabel, introductionLabel, envCleanlinessLabel, cleanGreenEnvLabel, institutionalMgmtLabel,
            hygieneEducationLabel, latitudeView, longitudeView, elevationView, accuracyView;
    /**
     * Form fields for the GPS reading. MyLocationListener writes latitude, longitude, elevation
     * and accuracy here, and check_validation requires latitude to be filled and non-zero before
     * it checks any later question.
     */
    public EditText latitudeEditText, longitudeEditText, elevationEditText, accuracyField;
    public LinearLayout locationLayout, gpsDetailsLayout, formLayout, additionalPhotosLayout;
    public LinearLayout schoolPhotosLayout, waterPointPhotosLayout, sanitationPhotosLayout;
    /**
     * Photo slots. An empty content description marks a slot without a photo; setImages sets it to
     * the file name, deleteImage clears it again, and the click listeners read it to choose
     * between the camera and the viewer.
     */
    public ImageView additionalPhoto1, additionalPhoto2, additionalPhoto3, schoolPhoto1;

    public ImageView handWashPhotoView1;
    public ImageView handWashPhotoView2;
    public ImageView schoolPhoto3, toiletPhoto1ImageView;
    public ImageView waterPoint1;
    public ImageView waterPoint2;
    public ImageView additionalPhoto4;
    public ImageView wqReportPhotoView;
    public FloatingActionButton locationFab;
    /**
     * Multi-choice inputs. init gives them their item arrays; save_details stores each selection
     * through getSelectedItemsAsString, and setItemValues either applies a stored string or resets
     * the item list when nothing was stored.
     */
    public MultiSpinner latrineCleanerMultiSpinner;
    public MultiSpinner hygieneMaterialsMultiSpinner;

    public ImageView schoolPhoto2;
    public TextView additionalPhotosLabel, schoolPhotosLabel, waterPointPhotosLabel, toiletPhotosLabel, handWashingPhotosLabel, locationHint, wqReportLabel;

    public Spinner latrinesAvailability;
    public Spinner handwashSoapWaterSpinner;
    public Spinner sufficientWaterSpinner;
    public Spinner waterFetchTimeSpinner;
    public Spinner waterTankSpinner;
    public Spinner waterTreatmentDeviceSpinner;
    public Spinner waterTreatmentDeviceConditionSpinner;
    public Spinner waterQualityTestSpinner;
    public Spinner arsenicContaminationSpinner;
    public Spinner incineratorAvailabilitySpinner;
    public Spinner incineratorConditionSpinner;
    public TextView incineratorLabel;
    public LinearLayout incineratorLayout;
    public TextView waterTreatmentLabel;
    public EditText otherTreatmentMethodEditText;
    public TextView toiletLabel;
    public LinearLayout toiletLayout;
    public LinearLayout waterTreatmentLayout;

    public TextView latTV;
    public TextView lonTV;
    public TextView eleTV;
    public TextView accTV;
    public EditText latEt;
    public EditText lonEt;
    public EditText eleEt;
    public EditText originalToiletR0;
    public EditText originalDiffR0B15;
    public EditText unusedR1B16;
    public EditText unusedR2B17;
    public EditText editTextR;
    public LinearLayout layoutS1;
    public TextView labelA2;
    public EditText toiletonB10;
    public EditText toiletst1B11;
    public EditText menstrualFacilityToilet;
    public EditText noMenstrualFacilityToilet;
    public EditText toiletst1Block2B12;
    public EditText disabledFriendlyToilet;
    public EditText otherUsableToilet;
    public EditText minorrepairtoiletsst1Block2B14;
    public EditText majorRepairR4B16;
    public ImageView ivPlay;
    public EditText unusedToiletblock2B17;

    public Button cancelButton;

    public EditText dateEditText;
    public EditText otherPadsDisposalEditText;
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
    public EditText workingTapsForDisabledEditText;
    public EditText otherDisabilityStudentEditText;
    public EditText otherDisabilityTeacherEditText;
    public MultiSpinner padsDisposalMultiSpinner;
    public Spinner soapWaterAvailabilitySpinner;
    public Spinner chemicalContaminationSpinner;
    public Spinner structureCriteriaSpinner;
    public Spinner teacherProvidedSpinner;
    public Spinner waterAccessForAllSpinner;
    public Spinner waterTankAvailabilitySpinner;
    public Spinner wqTestedSpinner;
    public Spinner waterPurifierAvailabilitySpinner;
    public Spinner waterPurifierConditionSpinner;
    public Spinner studentsInvolvedSpinner;
    public Spinner riskMappingSpinner;
    public Spinner disasterPreparednessSpinner;
    public Spinner riskReductionSpinner;
    public Spinner menstruationPresenceSpinner;
    public Spinner alternateWaterSourceSpinner;
    public Spinner wasteRecycledSpinner;
    public Spinner wasteGlassSpinner;
    public Spinner wasteDumpedSpinner;
    public Spinner coordinationCommitteeFormedSpinner;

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
    public Spinner skillsAvailableSpinner;

    // Edit Text variables
    public EditText schoolLevelDetailEditText;
    public EditText waterTreatmentTypeEditText;
    public EditText minorRepairPointsEditText;
    public EditText majorRepairPointsEditText;
    public EditText incineratorInput1;
    public EditText incineratorInput2;
    public EditText incineratorInput3;
    public EditText incineratorInput4;
    public EditText incineratorInput5;
    public EditText incineratorInput6;
    public EditText incineratorInput7;
    public EditText incineratorInput8;
    public EditText incineratorInput9;
    public EditText incineratorInput10;
    public EditText incineratorInput11;
    public EditText incineratorInput12;
    public EditText incineratorInput13;
    public EditText incineratorInput14;
    public EditText incineratorInput15;
    public EditText incineratorInput16;
    public EditText incineratorInput17;
    public EditText incineratorInput18;
    public EditText incineratorInput19;
    public EditText incineratorInput20;
    public EditText incineratorInput21;
    public EditText incineratorInput22;

    // Spinner variables
    public Spinner incineratorSpinner1;
    public Spinner incineratorSpinner2;
    public MultiSpinner incineratorMultiSpinner;
    public Spinner wqReportDetailSpinner;
    public Spinner wqReportResultSpinner;
    public Spinner tankAvailabilitySpinner;
    public Spinner waterSupplySpinner1;
    public Spinner waterSupplySpinner2;
    public Spinner waterSupplySpinner3;
    public Spinner waterSupplySpinner4;
    public Spinner waterSupplySpinner5;
    public Spinner waterFacilitySpinner;
    public Spinner waterFacilityDetailSpinner;
    public Spinner schoolLevelDetailSpinner;
    public MultiSpinner schoolLevelMultiSpinner;
    public Spinner waterQualityReportSpinner;
    public Spinner otherWaterSourceSpinner;
    public Spinner waterTreatmentFrequencySpinner;
    public Spinner schoolToiletsDetailSpinner;
    // Section layouts and their header TextViews
    public LinearLayout sectionTwoLayout;
    public LinearLayout schoolLevelSectionLayout;
    public LinearLayout sectionTenLayout;
    public LinearLayout sectionElevenLayout;
    public LinearLayout sectionFiveLayout;
    public TextView sectionTwoLabel;
    public TextView schoolLevelSectionLabel;
    public TextView sectionElevenLabel;
    public TextView sectionTenLabel;
    public TextView sectionFiveLabel;
    /**
     * Municipality code written as muni_code. It comes from the part of the municipality spinner
     * text before "--", or from the stored row in setItemValues, and starts empty.
     */
    public String municipalityCode2 = "";
    /**
     * The "re_is_edited" extra. While it is 0, each successful row update also sets is_edited to
     * "1" in the internal database for this db name.
     */
    public int editedFlag = 0;
    public ImageView imageView;

    public EditText reconstructionNeededToiletEditText;
    public EditText schoolToiletTypeCommentsEditText;
    public EditText reconstructionNeededHandwashingEditText;
    public EditText otherWaterTreatmentTypeEditText;
    public Spinner riskReductionStatusSpinner;
    public Spinner schoolWaterTankAvailabilitySpinner;
    public Spinner timeToBringWaterSpinner;
    public Spinner alternativeWaterSourceSpinner;
    public Spinner drinkingWaterAccessSpinner;

    public Spinner sourceIfNoSchoolWaterSpinner;
    public MultiSpinner sanitaryPadsDisposalMultiSpinner;
    public EditText otherPadsDisposalPlaceEditText;
    public Spinner drinkingWaterAccessForAllSpinner;
    public EditText reconstructionToiletEditText;
    public EditText boyHandWashingEditText;
    public EditText girlHandWashingEditText;
    public EditText disabledHandWashingEditText;
    public EditText reconstructionHandwashingEditText;

    public EditText latitudeText, longitudeText, altitudeText, accuracyText, dateText;

    public TextView locationStatusText;

    public Date locationDate;

    public Spinner spinner;

    public String secondaryValue = "";

    // While zero, each location fix is written into the location fields
    public int locationUpdateCount = 0;

    /**
     * Shows a titled dialog whose OK button only closes it. It is built on MainActivity.this so
     * the dialog belongs to this activity's window; check_validation uses it when latitude is
     * empty or zero.
     */
    private void AlertMessage(String value) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setTitle("Alert!!!");

        // set dialog message
        alertDialogBuilder
                .setMessage(value)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * Static entry point that lets the slot click listeners and the dialog buttons reach the
     * private showImage through an explicit instance rather than the anonymous listener's own
     * this.
     */
    public static void showImageFor(MainActivity mainActivity, String key) {
        mainActivity.showImage(key);
    }

    /**
     * Same pattern for deleteImage; the showImage Delete button and the water source listener both
     * reach it this way.
     */
    public static void deleteImageFor(MainActivity mainActivity, String key) {
        mainActivity.deleteImage(key);
    }

    /**
     * Removes one stored photo. The key chooses the column, which is written as SQL NULL for the
     * row named by recordId; the keys are the ones passed to open() without ".jpg". An unknown key
     * leaves the ContentValues empty.
     */
    private void deleteImage(final String key) {

        ContentValues contentValues = new ContentValues();

        switch (key) {
            case "water_point1":
                contentValues.putNull("water_point_photo_1");
                break;
            case "water_point2":
                contentValues.putNull("water_point_photo_2");
                break;
            case "toilets_1":
                contentValues.putNull("toilet_photo_1");
                break;
            // urinal_1 clears its column, but the second switch has no image view for it, so
            // nothing on screen changes for this key.
            case "urinal_1":
                contentValues.putNull("urinal_photo_1");
                break;
            case "hand_washing_station_1":
                contentValues.putNull("station_photo_1");
                break;
            case "hand_washing_station_2":
                contentValues.putNull("station_photo_2");
                break;
            case "wq_report_photo":
                contentValues.putNull("wq_report_photo");
                break;
            case "additional_photo_1":
                contentValues.putNull("additional_photo_1");
                break;
            case "additional_photo_2":
                contentValues.putNull("additional_photo_2");
                break;
            case "additional_photo_3":
                contentValues.putNull("additional_photo_3");
                break;
            case "additional_photo_4":
                contentValues.putNull("additional_photo_4");
                break;
            case "school_photo1":
                contentValues.putNull("school_photo_1");
                break;
            case "school_photo2":
                contentValues.putNull("school_photo_2");
                break;
            case "school_photo3":
                contentValues.putNull("school_photo_3");
                break;
        }

        // The view is reset only when the update reports success, so the screen keeps showing the
        // photo whenever the stored bytes were not cleared.
        if (externalDatabase.updateDataTable(contentValues, recordId)) {
            switch (key) {
                case "water_point1":
                    // The stock placeholder replaces the photo, and the empty content description
                    // makes the next tap on this slot open the camera instead of the viewer.
                    waterPoint1.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    waterPoint1.setContentDescription("");
                    break;
                case "water_point2":
                    waterPoint2.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    waterPoint2.setContentDescription("");
                    break;
                case "toilets_1":
                    toiletPhoto1ImageView.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    toiletPhoto1ImageView.setContentDescription("");
                    break;
                case "hand_washing_station_1":
                    handWashPhotoView1.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    handWashPhotoView1.setContentDescription("");
                    break;
                case "hand_washing_station_2":
                    handWashPhotoView2.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    handWashPhotoView2.setContentDescription("");
                    break;
                case "wq_report_photo":
                    wqReportPhotoView.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    wqReportPhotoView.setContentDescription("");
                    break;
                case "additional_photo_1":
                    additionalPhoto1.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    additionalPhoto1.setContentDescription("");
                    break;
                case "additional_photo_2":
                    additionalPhoto2.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    additionalPhoto2.setContentDescription("");
                    break;
                case "additional_photo_3":
                    additionalPhoto3.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    additionalPhoto3.setContentDescription("");
                    break;
                case "additional_photo_4":
                    additionalPhoto4.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    additionalPhoto4.setContentDescription("");
                    break;
                case "school_photo1":
                    schoolPhoto1.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    schoolPhoto1.setContentDescription("");
                    break;
                case "school_photo2":
                    schoolPhoto2.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    schoolPhoto2.setContentDescription("");
                    break;
                case "school_photo3":
                    schoolPhoto3.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    schoolPhoto3.setContentDescription("");
                    break;
            }
        }

    }

    /**
     * enable true enables every input under viewGroup. enable false disables them and clears their
     * values.
     */
    public static void enableOrClearChildren(ViewGroup viewGroup, boolean enable) {
        enableOrClearValues(viewGroup, enable);
    }

    /**
     * Walks the view tree depth first and resets each input it finds. With enable true, inputs are
     * only enabled and keep their values. With enable false, they are disabled, EditTexts are
     * emptied and Spinners go back to position 0. Turning a section back on does not restore what
     * was cleared.
     */
    private static void enableOrClearValues(ViewGroup viewGroup, boolean enable) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableOrClearValues((ViewGroup) child, enable);
                // Spinner derives from ViewGroup through AdapterView, so spinners take this
                // branch: their own children are visited first, then the spinner itself is
                // enabled, or disabled and put back on entry 0.
                if (child instanceof Spinner) {
                    Spinner spinner = (Spinner) child;
                    spinner.setEnabled(enable);
                    if (!enable) spinner.setSelection(0);
                }
            } else {
                // EditText is a plain View, so text fields are handled here; disabling also
                // empties them, so save_details then reads an empty value for each of them.
                if (child instanceof EditText) {
                    EditText editText = (EditText) child;
                    editText.setEnabled(enable);
                    if (!enable) editText.setText("");
                }
                if (child instanceof Spinner) {
                    Spinner spinner = (Spinner) child;
                    spinner.setEnabled(enable);
                    if (!enable) spinner.setSelection(0);
                }
            }
        }
    }

    /**
     * Static wrapper so the province spinner listener can rebuild the district list on this
     * instance.
     */
    public static void reloadDistricts(MainActivity mainActivity) {
        mainActivity.loadDistrict();
    }

    /**
     * Static wrapper so the district spinner listener can rebuild the municipality list on this
     * instance.
     */
    public static void reloadMunicipalities(MainActivity mainActivity) {
        mainActivity.loadMunicipality();
    }

    /**
     * Rebuilds the district list for provinceCode: the prompt first, then one "code--name" entry
     * per district, e.g. code 3 with name N gives "3--N". A new adapter is attached on every call,
     * which puts the spinner back on the prompt, so a district must be chosen again afterwards, as
     * setItemValues and onCreate do through setSpinnerContain.
     */
    private void loadDistrict() {

        // Cleared first because the adapter is built over this same list object.
        districtsModel.clear();
        // provinceCode must already hold the bare code. While the prompt itself is selected it
        // holds the whole prompt text, because split("--") finds no separator there.
        ArrayList<DistrictsModel> districtsModels = internalDatabase.getDistrictFromProvince(provinceCode);
        districtsModel.add(getResources().getString(R.string.string_select0));

        if (districtsModels.size() > 0) {
            for (int i = 0; i < districtsModels.size(); i++) {
                String code = districtsModels.get(i).getDistrict_code();
                String name = districtsModels.get(i).getDistrict_name();
                districtsModel.add(code + "--" + name);
            }
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtsModel);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        districtSpinner.setAdapter(dataAdapter);

    }

    /**
     * Rebuilds the municipality list filtered by both districtCode and provinceCode, in the same
     * "code--name" form, and attaches it with the custom spinner layouts.
     */
    private void loadMunicipality() {

        municipalityModel.clear();
        ArrayList<MunicipalityModel> municipalityModels = internalDatabase.getMunicipalityFromDistrictCode(districtCode, provinceCode);
        municipalityModel.add(getResources().getString(R.string.string_select0));

        if (municipalityModels.size() > 0) {
            for (int i = 0; i < municipalityModels.size(); i++) {
                String code = municipalityModels.get(i).getMun_code();
                String name = municipalityModels.get(i).getMun_name();
                municipalityModel.add(code + "--" + name);
            }
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.custom_spinner, municipalityModel);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown);

        // attaching data adapter to spinner
        municipalitySpinner.setAdapter(dataAdapter);

    }

    /**
     * Fills the province list from internalDatabase. onCreate calls it right after init, because
     * it needs internalDatabase and provinceSpinner to be bound.
     */
    private void loadProvince() {
        provinceModel.clear();
        ArrayList<ProvinceModel> provinceModels = internalDatabase.getProvinces();
        provinceModel.add(getResources().getString(R.string.string_select0));
        if (provinceModels.size() > 0) {
            for (int i = 0; i < provinceModels.size(); i++) {
                String code = provinceModels.get(i).getProvince_code();
                String name = provinceModels.get(i).getProvince_name();
                provinceModel.add(code + "--" + name);
            }
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, provinceModel);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        provinceSpinner.setAdapter(dataAdapter);

    }

    /**
     * Shows a stored photo full size in a dialog with Cancel and Delete buttons. The key picks the
     * bytes from the first row of savedImages, so that list must be loaded and non-empty; any
     * other key shows the camera icon, encoded as JPEG at quality 40 so the same decode path can
     * display it.
     */
    private void showImage(String key) {
        View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.view_full_image, null);
        // The dialog is built on the activity, while the layout is inflated with the application
        // context.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(view);
        ImageView ivPhoto = view.findViewById(R.id.iv_view_image);

        byte[] byteArray = new byte[0];

        switch (key) {
            case "water_point1":
                byteArray = savedImages.get(0).getWater_point_photo_1();
                break;
            case "water_point2":
                byteArray = savedImages.get(0).getWater_point_photo_2();
                break;
            case "toilets_1":
                byteArray = savedImages.get(0).getToilet_photo_1();
                break;
            case "urinal_1":
                byteArray = savedImages.get(0).getUrinal_photo_1();
                break;
            case "hand_washing_station_1":
                byteArray = savedImages.get(0).getStation_photo_1();
                break;
            case "hand_washing_station_2":
                byteArray = savedImages.get(0).getStation_photo_2();
                break;
            case "wq_report_photo":
                byteArray = savedImages.get(0).getWq_report_photo();
                break;
            case "additional_photo_1":
                byteArray = savedImages.get(0).getAdditional_photo_1();
                break;
            case "additional_photo_2":
                byteArray = savedImages.get(0).getAdditional_photo_2();
                break;
            case "additional_photo_3":
                byteArray = savedImages.get(0).getAdditional_photo_3();
                break;
            case "additional_photo_4":
                byteArray = savedImages.get(0).getAdditional_photo_4();
                break;
            case "school_photo1":
                byteArray = savedImages.get(0).getSchool_photo_1();
                break;
            case "school_photo2":
                byteArray = savedImages.get(0).getSchool_photo_2();
                break;
            case "school_photo3":
                byteArray = savedImages.get(0).getSchool_photo_3();
                break;
            default:
                Bitmap cameraIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_menu_camera)).getBitmap();
                ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                cameraIcon.compress(Bitmap.CompressFormat.JPEG, 40, stream1);
                byteArray = stream1.toByteArray();
                break;

        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        // decodeByteArray returns null for bytes that are not an image; the dialog then opens with
        // whatever image the layout itself holds.
        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        // The image is set only when decoding succeeds; a second decode of the same bytes feeds
        // the drawable, and the first bitmap is used for the size log.
        if (bmp != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bitmapScaled = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmapScaled);

            Log.i("TakeImage", "SizeInImageVideo: " + bmp.getByteCount());
            ivPhoto.setImageDrawable(drawable);
        }

        alert.setCancelable(true);
        // The positive button is labelled Cancel and only dismisses; Delete sits on the negative
        // button and clears the slot through deleteImageFor.
        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteImageFor(MainActivity.this, key);
                Toast.makeText(getApplicationContext(), "Record Deleted...", Toast.LENGTH_SHORT).show();
            }

        });
        alert.show();
    }

    /**
     * Answers whether the fourteen toilet and urinal counts add up to zero, so true means nothing
     * was entered. For example, all fields at 0 give a sum of 0 and true; boys 2 with the rest 0
     * gives 2 and false. Integer.parseInt throws NumberFormatException if getEditTextValue returns
     * text that is not a whole number.
     */
    public boolean calculateTotalToilet() {

        boolean total = true;
        int sum = 0;

        sum += Integer.parseInt(getEditTextValue(girlsSeparateToiletsEditText, 1));
        sum += Integer.parseInt(getEditTextValue(boysSeparateToiletsEditText, 1));
        sum += Integer.parseInt(getEditTextValue(separateMaleUrinalEditText, 1));
        sum += Integer.parseInt(getEditTextValue(separateFemaleUrinalEditText, 1));
        sum += Integer.parseInt(getEditTextValue(teachersToiletsEditText, 1));
        sum += Integer.parseInt(getEditTextValue(communalToiletsEditText, 1));
        sum += Integer.parseInt(getEditTextValue(usableFemaleToiletWithHygieneEditText, 1));
        sum += Integer.parseInt(getEditTextValue(usableFemaleToiletWithoutHygieneEditText, 1));
        sum += Integer.parseInt(getEditTextValue(usableToiletForDisabledEditText, 1));
        sum += Integer.parseInt(getEditTextValue(minorToiletRepairEditText, 1));
        sum += Integer.parseInt(getEditTextValue(majorToiletRepairEditText, 1));
        sum += Integer.parseInt(getEditTextValue(toiletReconstructionEditText, 1));
        sum += Integer.parseInt(getEditTextValue(unusedMinorRepairToiletEditText, 1));
        sum += Integer.parseInt(getEditTextValue(unusedMajorRepairToiletEditText, 1));

        // Any non-zero sum makes the result false.
        if (sum != 0) {
            total = false;
        }

        return total;

    }

    /**
     * Runs the checks in form order and stops at the first failure: it shows a Snackbar or field
     * error, opens the section holding the failed input through showLayout, and returns false. The
     * three location spinners use string_select0 as the unselected entry and every later spinner
     * uses string_select. The sections after drinking water are not checked, and the single true
     * return sits at the end of the water checks.
     */
    public boolean check_validation() {
        if (!SpinnerSelection.isItemSelected(this, R.string.string_select0, provinceSpinner)) {
            Snackbar.make(provinceSpinner, "कृपया प्रदेश छान्नुहोस्", Snackbar.LENGTH_LONG).show();
            showLayout(introductionLabel, introductionLayout);
            return false;
        }
        if (!SpinnerSelection.isItemSelected(this, R.string.string_select0, districtSpinner)) {
            Snackbar.make(districtSpinner, "कृपया जिल्ला छान्नुहोस्", Snackbar.LENGTH_LONG).show();
            showLayout(introductionLabel, introductionLayout);
            return false;
        }
        if (!SpinnerSelection.isItemSelected(this, R.string.string_select0, municipalitySpinner)) {
            Snackbar.make(municipalitySpinner, "कृपया नगरपालिका/गाउँपालिका छान्नुहोस्", Snackbar.LENGTH_LONG).show();
            showLayout(introductionLabel, introductionLayout);
            return false;
        }
        // The ward must be non-empty and, through hasNonZeroValue, not zero; every remaining check
        // sits in this else branch, so none of them runs until the ward passes.
        if (!Validation.hasText(schoolWardEditText, "वार्ड नं खाली हुन सक्दैन")) {
            showLayout(introductionLabel, introductionLayout);
            return false;
        } else {
            if (!Validation.hasNonZeroValue(schoolWardEditText, "वार्ड नं शून्य (0) हुन सक्दैन")) {
                showLayout(introductionLabel, introductionLayout);
                return false;
            }
            if (!Validation.hasText(schoolCommunityEditText, "कृपया 5.टोल/समुदायको नाम भर्नुहोस्")) {
                showLayout(introductionLabel, introductionLayout);
                return false;
            }
            // Everything from the key respondent on is checked only when latitude has non-zero
            // text, so a record without a GPS reading stops here with the latitude alert.
            if (Validation.hasText(latitudeEditText) && Validation.hasNonZeroValue(latitudeEditText)) {
                if (!SpinnerSelection.isItemSelected(this, R.string.string_select, keyRespondentsSpinner)) {
                    Snackbar.make(keyRespondentsSpinner, "कृपया 9.मुख्य उत्तरकर्ताको हुन् छान्नुहोस्", Snackbar.LENGTH_LONG).show();
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!Validation.hasText(respondentContactEditText, "कृपया 10.उत्तरकर्ताको सम्पर्क नंबर भर्नुहोस्")) {
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!Validation.hasText(schoolCodeEditText, "कृपया 11.विद्यालयको EMIS code भर्नुहोस्")) {
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!Validation.hasText(schoolNameEditText, "कृपया 11.विद्यालयको पुरा नाम भर्नुहोस्")) {
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!SpinnerSelection.isItemSelected(this, R.string.string_select, schoolTypeSpinner)) {
                    Snackbar.make(schoolTypeSpinner, "कृपया 12.मुखविद्यालयको किसिम छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!SpinnerSelection.isItemSelected(this, R.string.string_select, schoolLevelSpinner)) {
                    Snackbar.make(schoolLevelSpinner, "कृपया 13.बिद्यालयलको तह छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!SpinnerSelection.isItemSelected(this, R.string.string_select, schoolRatingSpinner)) {
                    Snackbar.make(schoolRatingSpinner, "कृपया 14.बिद्यालय कुन तारा स्तरको छ छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else {

                    // Rejects the form when all six student and staff counts read "0"; one
                    // non-zero count, e.g. 12 female students, passes and clears the error mark on
                    // the male student field.
                    if (getEditTextValue(maleStudentEditText, 1).equals("0") &&
                            getEditTextValue(maleStaffEditText, 1).equals("0") &&
                            getEditTextValue(femaleStudentEditText, 1).equals("0") &&
                            getEditTextValue(femaleStaffEditText, 1).equals("0") &&
                            getEditTextValue(otherStudentEditText, 1).equals("0") &&
                            getEditTextValue(otherStaffEditText, 1).equals("0")) {
                        maleStudentEditText.setError("कृपया बिद्यार्थी र कर्मचारीको संख्या भर्नुहोस्");
                        maleStudentEditText.requestFocus();
                        maleStudentEditText.getParent().requestChildFocus(maleStudentEditText, maleStudentEditText);
                        Snackbar.make(maleStudentEditText, "कृपया 15.बिद्यार्थी र कर्मचारीको संख्या भर्नुहोस्", Snackbar.LENGTH_SHORT).show();
                        showLayout(introductionLabel, introductionLayout);
                        return false;
                    } else {
                        maleStudentEditText.setError(null);
                    }
                    if (!SpinnerSelection.isItemSelected(this, R.string.string_select, disabledStudentTeacherSpinner)) {
                        Snackbar.make(disabledStudentTeacherSpinner, "कृपया 16.अपाङ्गता भएका बिद्यार्थी र शिक्षक छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                        showLayout(introductionLabel, introductionLayout);
                        return false;
                    } else {
                        // The detailed disability counts are required only for the answer compared
                        // here; any other answer skips them, in line with the listener that
                        // disables those six fields.
                        if (getSpinnerValue(disabledStudentTeacherSpinner).equals("छ")) {
                            if (getEditTextValue(physicallyDisabledStudentEditText, 1).equals("0") &&
                                    getEditTextValue(physicallyDisabledTeacherEditText, 1).equals("0") &&
                                    getEditTextValue(blindStudentEditText, 1).equals("0") &&
                                    getEditTextValue(blindTeacherEditText, 1).equals("0") &&
                                    getEditTextValue(otherDisabilityStudentEditText, 1).equals("0") &&
                                    getEditTextValue(otherDisabilityTeacherEditText, 1).equals("0")) {
                                physicallyDisabledStudentEditText.setError("कृपया अपाङ्गता भएका बिद्यार्थी र शिक्षकको संख्या भर्नुहोस्");
                                physicallyDisabledStudentEditText.requestFocus();
                                physicallyDisabledStudentEditText.getParent().requestChildFocus(physicallyDisabledStudentEditText, physicallyDisabledStudentEditText);
                                Snackbar.make(physicallyDisabledStudentEditText, "कृपया 17.अपाङ्गता भएका बिद्यार्थी र शिक्षकको संख्या भर्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                showLayout(introductionLabel, introductionLayout);
                                return false;
                            } else {
                                physicallyDisabledStudentEditText.setError(null);
                            }
                        }
                    }
                    // Latrine availability must be answered; this failure opens the toilet section
                    // rather than the introduction.
                    if (!SpinnerSelection.isItemSelected(this, R.string.string_select, latrinesAvailability)) {
                        Snackbar.make(latrinesAvailability, "कृपया 18.विद्यालयमा शौचालय छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                        showLayout(toiletSanitaryLabel, toiletSanitaryLayout);
                        return false;
                    } else {
                        // Toilet details are checked only for the answer compared here:
                        // calculateTotalToilet returning true means every count is zero,
                        // getToiletCountValidation then checks that the counts agree, and last the
                        // soap-water spinner needs a choice.
                        if (getSpinnerValue(latrinesAvailability).equals("छ")) {
                            if (calculateTotalToilet()) {
                                boysSeparateToiletsEditText.requestFocus();
                                boysSeparateToiletsEditText.setError("आवश्यक छ");
                                boysSeparateToiletsEditText.getParent().requestChildFocus(boysSeparateToiletsEditText, boysSeparateToiletsEditText);
                                Snackbar.make(boysSeparateToiletsEditText, "कृपया कम्तिमा एउटा 19. विद्यालयमा शौचालयको विवरण भर्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                showLayout(toiletSanitaryLabel, toiletSanitaryLayout);
                                return false;
                            } else {
                                boysSeparateToiletsEditText.setError(null);
                            }

                            // getToiletCountValidation marks its own field and opens the section
                            // itself, so only its result is passed on.
                            if (!getToiletCountValidation()) {
                                return false;
                            }
                            if (!SpinnerSelection.isItemSelected(this, R.string.string_select, soapWaterAvailabilitySpinner)) {
                                Snackbar.make(soapWaterAvailabilitySpinner, "कृपया 21.हात धुने ठाउँमा साबुन पानीको व्यवस्था छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                showLayout(toiletSanitaryLabel, toiletSanitaryLayout);
                                return false;
                            }
                        }

                    }
                    // The school level is read once for the incinerator check that follows.
                    String schoolLabel = getSpinnerValue(schoolLevelSpinner);

                    // For these school levels an existing incinerator needs its condition selected
                    if ((schoolLabel.equals("आधारभूत तह (१ देखि ८)") ||
                            schoolLabel.equals("दितीय तह/मावि तह (८ देखि १२)") ||
                            schoolLabel.equals("क्याम्पस / कलेज") ||
                            schoolLabel.equals("बिश्वबिद्यालय")) &&
                            getSpinnerValue(incineratorAvailabilitySpinner).equals("छ") &&
                            !SpinnerSelection.isItemSelected(this, R.string.string_select, incineratorConditionSpinner)) {
                        Snackbar.make(incineratorConditionSpinner, "कृपया 26.इन्सिनेरेटर अवस्था छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                        showLayout(mhmFacilitiesLabel, mhmFacilitiesLayout);
                        return false;
                    } else {
                        // A water source answer is required. The own-source answer also needs the
                        // major source type, and either of the two sources compared below requires
                        // the supply, tank, purifier and water quality answers.
                        if (!SpinnerSelection.isItemSelected(this, R.string.string_select, schoolWaterSourceSpinner)) {
                            Snackbar.make(schoolWaterSourceSpinner, "कृपया 27.बिद्यालयमा पानीको उपलब्धता छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                            showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                            return false;
                        } else {
                            if (getSpinnerValue(schoolWaterSourceSpinner).equals("बिद्यालयको आफ्नै श्रोत छ")) {
                                if (!SpinnerSelection.isItemSelected(this, R.string.string_select, majorWaterSourceSpinner)) {
                                    Snackbar.make(majorWaterSourceSpinner, "कृपया 28.खानेपानीका श्रोतहरुका प्रकार के के हुन् छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                }
                            }
                            if (getSpinnerValue(schoolWaterSourceSpinner).equals("खानेपानी प्रणालीबाट") ||
                                    getSpinnerValue(schoolWaterSourceSpinner).equals("बिद्यालयको आफ्नै श्रोत छ")) {
                                if (!SpinnerSelection.isItemSelected(this, R.string.string_select, sufficientWaterSpinner)) {
                                    Snackbar.make(sufficientWaterSpinner, "कृपया 29.बिद्यालयमा पर्याप्त पानी उपलब्ध छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                }
                                if (!SpinnerSelection.isItemSelected(this, R.string.string_select, waterFetchTimeSpinner)) {
                                    Snackbar.make(waterFetchTimeSpinner, "कृपया 30.पानी भरेर ल्याउन आउने- जाने समय कति लाग्छ छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                }
                                if (!SpinnerSelection.isItemSelected(this, R.string.string_select, waterTankAvailabilitySpinner)) {
                                    Snackbar.make(waterTankAvailabilitySpinner, "कृपया 31.पानी ट्यांकी उपलब्ध छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                } else if (getSpinnerValue(waterTankAvailabilitySpinner).equals("छ")) {
                                    if (!Validation.hasText(tankSizeEditText, "कृपया 32.कति हजार लि. छ/छैन छान्नुहोस्")) {
                                        showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                        return false;
                                    }
                                }
                                // The purifier answer is required, and its condition only when the
                                // purifier answer matches the value compared here.
                                if (!SpinnerSelection.isItemSelected(this, R.string.string_select, waterPurifierAvailabilitySpinner)) {
                                    Snackbar.make(waterPurifierAvailabilitySpinner, "कृपया 33.पानी सुद्धिकरण/प्रसोधन गरिने उपकरण छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                } else {
                                    if (getSpinnerValue(waterPurifierAvailabilitySpinner).equals("छ")) {
                                        if (!SpinnerSelection.isItemSelected(this, R.string.string_select, waterPurifierConditionSpinner)) {
                                            Snackbar.make(waterPurifierConditionSpinner, "कृपया 34.पानी सुद्धिकरण/प्रसोधन गरिने उपकरणको अवस्था छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                            showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                            return false;
                                        }
                                    }

                                }
                                // Whether water quality was tested must be answered; when the
                                // answer matches the value compared here, both contamination
                                // answers become required.
                                if (!SpinnerSelection.isItemSelected(this, R.string.string_select, wqTestedSpinner)) {
                                    Snackbar.make(fecalContaminationSpinner, "कृपया 36.पानीको गुणस्तर पारीक्षण गरिएको छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                } else {
                                    if (getSpinnerValue(wqTestedSpinner).equals("छ")) {
                                        if (!SpinnerSelection.isItemSelected(this, R.string.string_select, fecalContaminationSpinner)) {
                                            Snackbar.make(fecalContaminationSpinner, "कृपया 36.कोलिफर्म प्रदुषण छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                            showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                            return false;
                                        }
                                        if (!SpinnerSelection.isItemSelected(this, R.string.string_select, chemicalContaminationSpinner)) {
                                            Snackbar.make(chemicalContaminationSpinner, "कृपया 37.आर्सेनिक प्रदुषण छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                            showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                            return false;
                                        }
                                    }
                                }
                            }
                            // Runs for every water source: when the treatment type equals the
                            // value compared here, the free-text treatment must be filled.
                            if (getSpinnerValue(waterTreatmentTypeSpinner).equals("अन्य")) {
                                if (!Validation.hasText(otherWaterTreatmentEditText, "पानि प्रसोधन गर्ने अन्य कुनै तरिका छ भने उल्लेख गर्नुहोस ।")) {
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;

                                }

                            }
                            // Reached only when every check above passed.
                            return true;
                        }
                    }
                }
            } else {
                // Reached when latitude is empty or fails hasNonZeroValue. Both cases get the same
                // alert.
                latitudeEditText.requestFocus();
                showLayout(introductionLabel, introductionLayout);
                AlertMessage("अक्षांश शून्य हुन सक्दैन (0)");
                return false;
            }
        }
    }

    /**
     * Opens a GPS dialog whose four text views come from activity_location_service, then starts
     * location updates. Set copies the dialog's latitude, longitude and elevation text into the
     * form fields; Cancel closes without copying. The updates themselves go through
     * MyLocationListener, which writes to the form fields directly.
     */
    public void getLocation() {
        View latLonView = LayoutInflater.from(activity).inflate(R.layout.activity_location_service, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(latLonView);
        latTV = latLonView.findViewById(R.id.et_lat);
        lonTV = latLonView.findViewById(R.id.et_lon);
        eleTV = latLonView.findViewById(R.id.et_ele);
        accTV = latLonView.findViewById(R.id.et_accuracy);
        final TextView signalTV = latLonView.findViewById(R.id.tv_signal_text);
        final ImageView signalIV = latLonView.findViewById(R.id.iv_signal);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        latitudeEditText.setText(latTV.getText().toString());
                        longitudeEditText.setText(lonTV.getText().toString());
                        elevationEditText.setText(eleTV.getText().toString());
                        accTV.setText(accTV.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // Updates are requested after the dialog is shown; without location permission
        // locationmanager returns without requesting anything.
        locationmanager();
    }

    // Checks that the toilet counts add up; on the first mismatch marks the field and opens its section
    public boolean getToiletCountValidation(){
        // Reads all fourteen counts once; each getEditTextValue result must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        final int totalUsed=Integer.parseInt(getEditTextValue(totalToiletsUsedEditText,1));
        final int girl=Integer.parseInt(getEditTextValue(girlsSeparateToiletsEditText,1));
        final int boy=Integer.parseInt(getEditTextValue(boysSeparateToiletsEditText,1));
        final int comm=Integer.parseInt(getEditTextValue(communalToiletsEditText,1));
        final int teacher=Integer.parseInt(getEditTextValue(teachersToiletsEditText,1));
        final int handycap=Integer.parseInt(getEditTextValue(usableToiletForDisabledEditText,1));
        final int female=Integer.parseInt(getEditTextValue(usableFemaleToiletWithHygieneEditText,1));
        final int femalenot=Integer.parseInt(getEditTextValue(usableFemaleToiletWithoutHygieneEditText,1));
        final int min=Integer.parseInt(getEditTextValue(minorToiletRepairEditText,1));
        final int major=Integer.parseInt(getEditTextValue(majorToiletRepairEditText,1));
        final int totalUnused=Integer.parseInt(getEditTextValue(totalToiletsUnusedEditText,1));
        final int unusedMinor=Integer.parseInt(getEditTextValue(unusedMinorRepairToiletEditText,1));
        final int unusedMajor=Integer.parseInt(getEditTextValue(unusedMajorRepairToiletEditText,1));
        final int reconstruction=Integer.parseInt(getEditTextValue(toiletReconstructionEditText,1));
        // The used total must equal boys + girls + communal + teachers toilets; urinals are not
        // part of it. For example 3 + 2 + 1 + 1 requires a used total of 7, and 6 fails with the
        // error on the total field.
        if (totalUsed != boy + girl + comm + teacher) {
            totalToiletsUsedEditText.setError("\u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092e\u093f\u0932\u0947\u0915\u094b \u091b\u0948\u0928");
            totalToiletsUsedEditText.requestFocus();
            totalToiletsUsedEditText.getParent().requestChildFocus(totalToiletsUsedEditText,totalToiletsUsedEditText);
            showLayout(toiletSanitaryLabel,toiletSanitaryLayout);
            return false;
        }else {
            totalToiletsUsedEditText.setError(null);
        }
        // Disabled-friendly toilets cannot exceed the used total; with a total of 7, a count of 8
        // fails.
        if (handycap>totalUsed){
            alertMessage(activity,"\u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0905\u092a\u093e\u0919\u094d\u0917\u092e\u0948\u0924\u094d\u0930\u0940 \u0936\u094c\u091a\u093e\u0932\u092f \u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            usableToiletForDisabledEditText.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            usableToiletForDisabledEditText.requestFocus();
            usableToiletForDisabledEditText.getParent().requestChildFocus(usableToiletForDisabledEditText,usableToiletForDisabledEditText);
            showLayout(toiletSanitaryLabel,toiletSanitaryLayout);
            return false;
        }else {
            usableToiletForDisabledEditText.setError(null);
        }if (female>girl){
            // Reached when toilets with menstrual hygiene facilities exceed the girls' separate
            // toilets, e.g. 3 against 2.
            alertMessage(activity,"\u092e\u0939\u093f\u0928\u093e\u0935\u093e\u0930\u0940 \u0938\u092e\u093e\u0917\u094d\u0930\u0940 \u0935\u093f\u0938\u0930\u094d\u091c\u0928 \u0917\u0930\u094d\u0928\u0947 \u0938\u0941\u0935\u093f\u0927\u093e \u092d\u090f\u0915\u094b \u0936\u094c\u091a\u093e\u0932\u092f \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u092e\u0939\u093f\u0932\u093e\u0915\u094b \u0932\u093e\u0917\u093f \u091b\u0941\u091f\u094d\u091f\u0948 \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            usableFemaleToiletWithHygieneEditText.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            usableFemaleToiletWithHygieneEditText.requestFocus();
            usableFemaleToiletWithHygieneEditText.getParent().requestChildFocus(usableFemaleToiletWithHygieneEditText,usableFemaleToiletWithHygieneEditText);
            showLayout(toiletSanitaryLabel,toiletSanitaryLayout);
            return false;
        }else {
            usableFemaleToiletWithHygieneEditText.setError(null);
        }if (femalenot > girl - female){
            // Reached when toilets without those facilities exceed the girls' toilets left after
            // the equipped ones: girls 5 with 2 equipped allow at most 3.
            alertMessage(activity,"\u092e\u0939\u093f\u0928\u093e\u0935\u093e\u0930\u0940 \u0938\u092e\u093e\u0917\u094d\u0930\u0940 \u0935\u093f\u0938\u0930\u094d\u091c\u0928 \u0917\u0930\u094d\u0928\u0947 \u0938\u0941\u0935\u093f\u0927\u093e \u0928\u092d\u090f\u0915\u094b \u0936\u094c\u091a\u093e\u0932\u092f \u092c\u093e\u0901\u0915\u0940 \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u092e\u0939\u093f\u0932\u093e\u0915\u094b \u0932\u093e\u0917\u093f \u091b\u0941\u091f\u094d\u091f\u0948 \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            usableFemaleToiletWithoutHygieneEditText.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            usableFemaleToiletWithoutHygieneEditText.requestFocus();
            usableFemaleToiletWithoutHygieneEditText.getParent().requestChildFocus(usableFemaleToiletWithoutHygieneEditText,usableFemaleToiletWithoutHygieneEditText);
            showLayout(toiletSanitaryLabel,toiletSanitaryLayout);
            return  false;
        }else {
            usableFemaleToiletWithoutHygieneEditText.setError(null);
        }if (min > totalUsed){
            // Reached when minor-repair toilets exceed the used total.
            alertMessage(activity,"\u0938\u093e\u092e\u093e\u0928\u094d\u092f \u092e\u0930\u094d\u092e\u0924 \u0917\u0930\u094d\u0928\u0941\u092a\u0930\u094d\u0928\u0947 \u0936\u094c\u091a\u093e\u0932\u092f \u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            minorToiletRepairEditText.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            minorToiletRepairEditText.requestFocus();
            minorToiletRepairEditText.getParent().requestChildFocus(minorToiletRepairEditText,minorToiletRepairEditText);
            showLayout(toiletSanitaryLabel,toiletSanitaryLayout);
            return  false;
        }else {
            minorToiletRepairEditText.setError(null);
        }if( major>totalUsed- min){
            // Reached when major-repair toilets exceed what is left after minor repairs: a total
            // of 7 with 4 minor allows at most 3.
            alertMessage(activity,"\u0920\u0941\u0932\u094b \u092e\u0930\u094d\u092e\u0924 \u0917\u0930\u094d\u0928\u0941\u092a\u0930\u094d\u0928\u0947 \u0936\u094c\u091a\u093e\u0932\u092f \u092c\u093e\u0901\u0915\u0940 \u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            majorToiletRepairEditText.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            majorToiletRepairEditText.requestFocus();
            majorToiletRepairEditText.getParent().requestChildFocus(majorToiletRepairEditText,majorToiletRepairEditText);
            showLayout(toiletSanitaryLabel,toiletSanitaryLayout);
            return false;
        }else {
            majorToiletRepairEditText.setError(null);
        }if (totalUnused != unusedMinor + unusedMajor +reconstruction){
            // Reached when the unused total differs from unused minor + unused major +
            // reconstruction, e.g. 1 + 1 + 2 requires an unused total of 4.
            alertMessage(activity,"\u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0928\u092d\u090f\u0915\u094b \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092e\u093f\u0932\u0947\u0915\u094b \u091b\u0948\u0928");
            totalToiletsUnusedEditText.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            totalToiletsUnusedEditText.requestFocus();
            totalToiletsUnusedEditText.getParent().requestChildFocus(totalToiletsUnusedEditText,totalToiletsUnusedEditText);
            showLayout(toiletSanitaryLabel,toiletSanitaryLayout);
            return false;
        }else {
            totalToiletsUnusedEditText.setError(null);
        }
        return true;
    }

    /**
     * Collapses a section and shows the plus icon; a section already gone is left as is, so a
     * second call changes nothing.
     */
    public void hideLayout(TextView textView,LinearLayout linearLayout){
        if (linearLayout.getVisibility()==View.VISIBLE){
            linearLayout.setVisibility(View.GONE);
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_plus,0);
        }
    }

    /**
     * Binds the widgets, so it must run after setContentView. It creates both database helpers
     * first, attaches adapters from string arrays to six spinners, collapses ten sections while
     * the introduction and additional photos keep their layout state, and adds live checks to five
     * toilet count fields. Listeners that depend on spinner values are attached later in onCreate.
     */
    public void init() {
        externalDatabase = new ExternalDatabase(activity);
        internalDatabase = new InternalDatabase(activity);

        rootLayout = findViewById(R.id.ll_swp);
        setupUI(rootLayout, activity);

        locationHint = findViewById(R.id.note_for_wait);

        keyRespondentsSpinner = findViewById(R.id.sp_key_respondents);
        latrineCleanerMultiSpinner = findViewById(R.id.msp_school_latrine_cleaner);
        // The multi-spinners get their item lists here, before setItemValues applies any stored
        // selection to them.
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

        // Adapter built from the array resource, using the custom spinner layouts for the closed
        // view and the dropdown.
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

        // Only these ten collapse at start; failed checks reopen them through showLayout.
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

        // Live check while typing: marks the field when disabled-friendly toilets exceed the used
        // total. It only sets an error mark and never blocks input, and it runs only when this
        // field changes, so a later change to the total is caught on save by
        // getToiletCountValidation.
        usableToiletForDisabledEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int usableToiletForDisabled = Integer.parseInt(getEditTextValue(usableToiletForDisabledEditText, 1));

                int totalToiletsUsed = Integer.parseInt(getEditTextValue(totalToiletsUsedEditText, 1));
                if (usableToiletForDisabled > totalToiletsUsed) {
                    usableToiletForDisabledEditText.setError("कुल शौचालय संख्या भन्दा बढी हुन सक्दैन");
                } else {
                    usableToiletForDisabledEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Same rule as the save check: toilets with hygiene facilities may not exceed the girls'
        // separate toilets, so girls 2 allows at most 2.
        usableFemaleToiletWithHygieneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int usableFemaleToiletWithHygiene = Integer.parseInt(getEditTextValue(usableFemaleToiletWithHygieneEditText, 1));

                int girlsSeparateToilets = Integer.parseInt(getEditTextValue(girlsSeparateToiletsEditText, 1));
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

        // Toilets without facilities must fit in the girls' toilets left over: girls 5 with 2
        // equipped allow at most 3.
        usableFemaleToiletWithoutHygieneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int usableFemaleToiletWithoutHygiene = Integer.parseInt(getEditTextValue(usableFemaleToiletWithoutHygieneEditText, 1));

                int girlsSeparateToilets = Integer.parseInt(getEditTextValue(girlsSeparateToiletsEditText, 1));
                int usableFemaleToiletWithHygiene = Integer.parseInt(getEditTextValue(usableFemaleToiletWithHygieneEditText, 1));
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

        // Minor-repair toilets may not exceed the used total read at the moment of typing.
        minorToiletRepairEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int minorToiletRepair = Integer.parseInt(getEditTextValue(minorToiletRepairEditText, 1));

                int totalToiletsUsed = Integer.parseInt(getEditTextValue(totalToiletsUsedEditText, 1));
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

        // Major-repair toilets must fit in what minor repairs leave: a total of 7 with 4 minor
        // allows at most 3.
        majorToiletRepairEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int majorToiletRepair = Integer.parseInt(getEditTextValue(majorToiletRepairEditText, 1));

                int totalToiletsUsed = Integer.parseInt(getEditTextValue(totalToiletsUsedEditText, 1));
                int minorToiletRepair = Integer.parseInt(getEditTextValue(minorToiletRepairEditText, 1));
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
     * Registers MyLocationListener for GPS updates. It returns without asking when neither fine
     * nor coarse location permission is granted, so the permission must already be held for this
     * to do anything.
     */
    public void locationmanager() {
        locationManager = (LocationManager) getSystemService(Service.LOCATION_SERVICE);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The form's one listener is registered again on every call, which replaces its earlier
        // request; onDestroy removes it.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATES, MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
    }

    @Override
    protected void onDestroy() {
        // locationManager is null when no request was ever made. Removing the listener stops
        // updates to this inner class, which holds a reference to the activity, once the activity
        // is destroyed.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture whose request code equals currentPhotoIndex is stored; every
        // other result falls to the last branch, which deletes the camera file and clears
        // fileName.
        if (resultCode == RESULT_OK && requestCode == currentPhotoIndex) {
            try {
                // Reads the camera's output through the static imageUri, which open() pointed at
                // the capture file before the camera started.
                Bitmap photo = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(), imageUri);
                if (photo != null) {

                    // scalePhoto reduces the bitmap; setImageOrientation then uses the camera's
                    // file on disk to orient it, so the file must still exist at this point.
                    photo = scalePhoto(photo);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    // Update image -----
                    File workingImage = getFile("", fileName);
                    // The oriented bitmap is compressed as JPEG at quality 70; these bytes are
                    // both stored and displayed.
                    Bitmap bitmap = setImageOrientation(workingImage, photo);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);

                    // Save image -----
                    workingImage.createNewFile();
                    // updateImage writes the bytes into the column named by fileName for the row
                    // named by recordId.
                    updateImage(fileName, stream);

                    // The camera file is removed once its bytes are in the database, so the
                    // database column is the only copy kept.
                    if (workingImage.exists()) {
                        workingImage.delete();
                    }
                    // Shows the new photo and sets the slot's content description, so the next tap
                    // on it opens the viewer.
                    setImages(fileName, stream.toByteArray());
                    // Reloaded so showImage, which reads savedImages, sees the photo just stored.
                    savedImages = externalDatabase.getImages(recordId);

                    Toast.makeText(activity, "Image saved", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                // FileNotFoundException extends IOException, so this catch must stay ahead of the
                // next one. Here the capture could not be opened, so only the name is reset.
                fileName = "";
                Toast.makeText(activity, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (IOException e) {
                // For other I/O failures the partial file is deleted, and fileName is cleared only
                // when that deletion succeeds.
                File workingImage = getFile("", fileName);
                if (workingImage.exists()) {
                    if (workingImage.delete()) {
                        fileName = "";
                    }
                }
                Toast.makeText(activity, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            // Cancelled or unrelated results: the camera file, if present, is removed and fileName
            // reset so no capture stays pending.
            File workingImage = getFile("", fileName);
            if (workingImage.exists()) {
                workingImage.delete();
            }
            fileName = "";
        }
    }

    /**
     * Two-press exit. The first press warns and arms the counter; the second moves the task to the
     * background with moveTaskToBack instead of finishing the activity. Nothing else resets the
     * counter, so the next press after the warning, however late, takes effect.
     */
    @Override
    public void onBackPressed() {
        if (backPressCount == 0) {
            Toast.makeText(MainActivity.this, "Press back again to exit", Toast.LENGTH_LONG).show();
            backPressCount = 1;
        } else if (backPressCount == 1) {
            moveTaskToBack(true);
            backPressCount = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init looks up any view.
        setContentView(R.layout.activity_main_new);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // respondentName and municipalityCode come from preferences; the defaults "00" and "0"
        // apply when nothing was stored under those keys.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        respondentName = preferences.getString("user_id", "00");
        municipalityCode = preferences.getString("user_mun", "0");

        // Get data from intent
        Intent intent = this.getIntent();
        // recordId names the external database row that photo and save updates target;
        // setItemValues may replace it with the stored row's uuid.
        recordId = intent.getStringExtra("uuid");

        dbNameCache = dbName = intent.getStringExtra("db_name");
        currentValue = intent.getStringExtra("unique_code");
        // editMode and editedFlag change what save_details writes; see those fields.
        editMode = intent.getIntExtra("edit", 0);
        editedFlag = intent.getIntExtra("re_is_edited", 0);
        // Initialize form components
        init();
        // The province list is loaded first, so setItemValues and the prefill below can select
        // from it.
        loadProvince();
        // Set listeners and implement click event
        locationFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored coordinates are never refreshed in edit mode.
                if (editMode == 1) {
                    alertMessage(activity, "Location cannot be edited");
                } else {
                    // The waiting hint stays until MyLocationListener hides it on the first
                    // accepted reading.
                    locationHint.setVisibility(View.VISIBLE);
                    locationmanager();
                }
            }
        });
    // The same pattern is used for every photo slot. An empty content description means no image
    // is captured yet, so a tap calls open() to take one; otherwise the stored image is shown. The
    // key string names the slot and must match the key used with deleteImageFor, as for
    // water_point1 and water_point2 below.
    schoolPhoto1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // open and showImageFor receive the same key string; setImages and updateImage use
            // that key with ".jpg" added.
            if (PhotoSlot.descriptionEquals(schoolPhoto1, "")) {
                open("school_photo1");
            } else {
                showImageFor(MainActivity.this, "school_photo1");
            }
        }
    });
    schoolPhoto2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(schoolPhoto2, "")) {
                open("school_photo2");
            } else {
                showImageFor(MainActivity.this, "school_photo2");
            }
        }
    });
    schoolPhoto3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(schoolPhoto3, "")) {
                open("school_photo3");
            } else {
                showImageFor(MainActivity.this, "school_photo3");
            }
        }
    });
    waterPoint1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(waterPoint1, "")) {
                open("water_point1");
            } else {
                showImageFor(MainActivity.this, "water_point1");
            }
        }
    });
    waterPoint2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(waterPoint2, "")) {
                open("water_point2");
            } else {
                showImageFor(MainActivity.this, "water_point2");
            }
        }
    });
    handWashPhotoView1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(handWashPhotoView1, "")) {
                open("hand_washing_station_1");
            } else {
                showImageFor(MainActivity.this, "hand_washing_station_1");
            }
        }
    });
    handWashPhotoView2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(handWashPhotoView2, "")) {
                open("hand_washing_station_2");
            } else {
                showImageFor(MainActivity.this, "hand_washing_station_2");
            }
        }
    });
    toiletPhoto1ImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(toiletPhoto1ImageView, "")) {
                open("toilets_1");
            } else {
                showImageFor(MainActivity.this, "toilets_1");
            }
        }
    });
    wqReportPhotoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(wqReportPhotoView, "")) {
                open("wq_report_photo");
            } else {
                showImageFor(MainActivity.this, "wq_report_photo");
            }
        }
    });
    additionalPhoto1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(additionalPhoto1, "")) {
                open("additional_photo_1");
            } else {
                showImageFor(MainActivity.this, "additional_photo_1");
            }
        }
    });
    additionalPhoto2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(additionalPhoto2, "")) {
                open("additional_photo_2");
            } else {
                showImageFor(MainActivity.this, "additional_photo_2");
            }
        }
    });
    additionalPhoto3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(additionalPhoto3, "")) {
                open("additional_photo_3");
            } else {
                showImageFor(MainActivity.this, "additional_photo_3");
            }
        }
    });
    additionalPhoto4.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PhotoSlot.descriptionEquals(additionalPhoto4, "")) {
                open("additional_photo_4");
            } else {
                showImageFor(MainActivity.this, "additional_photo_4");
            }
        }
    });
        // The six disability count inputs are editable only for the one value compared
        // here. For any other value they are disabled and their error marks cleared, so no error
        // stays on a field the user can no longer reach. Typed text is not cleared here.
        disabledStudentTeacherSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(disabledStudentTeacherSpinner).equals("\u091b")){
                    otherDisabilityStudentEditText.setEnabled(true);
                    otherDisabilityTeacherEditText.setEnabled(true);
                    physicallyDisabledStudentEditText.setEnabled(true);
                    physicallyDisabledTeacherEditText.setEnabled(true);
                    blindStudentEditText.setEnabled(true);
                    blindTeacherEditText.setEnabled(true);
                }else{
                    // setEditTextErrorNull is called after disabling, so a disabled field carries
                    // no error mark; the typed number stays and is saved as it is.
                    otherDisabilityStudentEditText.setEnabled(false);setEditTextErrorNull(otherDisabilityStudentEditText);
                    otherDisabilityTeacherEditText.setEnabled(false);setEditTextErrorNull(otherDisabilityTeacherEditText);
                    physicallyDisabledStudentEditText.setEnabled(false);setEditTextErrorNull(physicallyDisabledStudentEditText);
                    physicallyDisabledTeacherEditText.setEnabled(false);setEditTextErrorNull(physicallyDisabledTeacherEditText);
                    blindStudentEditText.setEnabled(false);setEditTextErrorNull(blindStudentEditText);
                    blindTeacherEditText.setEnabled(false);setEditTextErrorNull(blindTeacherEditText);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The urinal, toilet and hand-washing counts, the toilet type and soap-water spinners, the
        // cleaner multi-spinner and the toilet photo are editable only for the one value compared
        // here. On disable, errors are cleared for the urinal and toilet counts, the toilet type
        // comments and both spinners, and the multi-spinner selection is emptied. The counts from
        // usableFemaleToiletWithHygieneEditText on and the toilet photo are only disabled; their
        // values, errors and image stay as they are.
        latrinesAvailability.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(latrinesAvailability).equals("\u091b")){
                    separateMaleUrinalEditText.setEnabled(true);
                    separateFemaleUrinalEditText.setEnabled(true);
                    girlsSeparateToiletsEditText.setEnabled(true);
                    boysSeparateToiletsEditText.setEnabled(true);
                    teachersToiletsEditText.setEnabled(true);
                    communalToiletsEditText.setEnabled(true);
                    schoolToiletsTypeSpinner.setEnabled(true);
                    toiletTypeCommentsEditText.setEnabled(true);
                    latrineCleanerMultiSpinner.setEnabled(true);
                    toiletPhoto1ImageView.setEnabled(true);
                    usableFemaleToiletWithHygieneEditText.setEnabled(true);
                    usableFemaleToiletWithoutHygieneEditText.setEnabled(true);
                    usableToiletForDisabledEditText.setEnabled(true);
                    minorToiletRepairEditText.setEnabled(true);
                    majorToiletRepairEditText.setEnabled(true);
                    toiletReconstructionEditText.setEnabled(true);
                    boyHandWashingStationEditText.setEnabled(true);
                    girlHandWashingStationEditText.setEnabled(true);
                    communalHandWashingStationEditText.setEnabled(true);
                    disabledHandWashingStationEditText.setEnabled(true);
                    minorHandwashingRepairEditText.setEnabled(true);
                    majorHandwashingRepairEditText.setEnabled(true);
                    handwashingReconstructionEditText.setEnabled(true);
                    soapWaterAvailabilitySpinner.setEnabled(true);
                    totalToiletsUsedEditText.setEnabled(true);
                    totalToiletsUnusedEditText.setEnabled(true);
                    unusedMinorRepairToiletEditText.setEnabled(true);
                    unusedMajorRepairToiletEditText.setEnabled(true);
                }else{
                    separateMaleUrinalEditText.setEnabled(false);setEditTextErrorNull(separateMaleUrinalEditText);
                    separateFemaleUrinalEditText.setEnabled(false);setEditTextErrorNull(separateFemaleUrinalEditText);
                    girlsSeparateToiletsEditText.setEnabled(false);setEditTextErrorNull(girlsSeparateToiletsEditText);
                    boysSeparateToiletsEditText.setEnabled(false);setEditTextErrorNull(boysSeparateToiletsEditText);
                    teachersToiletsEditText.setEnabled(false);setEditTextErrorNull(teachersToiletsEditText);
                    communalToiletsEditText.setEnabled(false);setEditTextErrorNull(communalToiletsEditText);
                    schoolToiletsTypeSpinner.setEnabled(false);setSpinnerErrorNull(schoolToiletsTypeSpinner);
                    toiletTypeCommentsEditText.setEnabled(false);setEditTextErrorNull(toiletTypeCommentsEditText);
                    // Passing an empty list leaves no cleaner selected in the multi-spinner.
                    latrineCleanerMultiSpinner.setEnabled(false);latrineCleanerMultiSpinner.setSelection(new ArrayList());
                    toiletPhoto1ImageView.setEnabled(false);
                    usableFemaleToiletWithHygieneEditText.setEnabled(false);
                    usableFemaleToiletWithoutHygieneEditText.setEnabled(false);
                    usableToiletForDisabledEditText.setEnabled(false);
                    minorToiletRepairEditText.setEnabled(false);
                    majorToiletRepairEditText.setEnabled(false);
                    toiletReconstructionEditText.setEnabled(false);
                    boyHandWashingStationEditText.setEnabled(false);
                    girlHandWashingStationEditText.setEnabled(false);
                    communalHandWashingStationEditText.setEnabled(false);
                    disabledHandWashingStationEditText.setEnabled(false);
                    minorHandwashingRepairEditText.setEnabled(false);
                    majorHandwashingRepairEditText.setEnabled(false);
                    handwashingReconstructionEditText.setEnabled(false);
                    soapWaterAvailabilitySpinner.setEnabled(false);setSpinnerErrorNull(soapWaterAvailabilitySpinner);
                    totalToiletsUsedEditText.setEnabled(false);
                    totalToiletsUnusedEditText.setEnabled(false);
                    unusedMinorRepairToiletEditText.setEnabled(false);
                    unusedMajorRepairToiletEditText.setEnabled(false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only the two source values compared below open the water supply block. Any other value
        // disables that block, clears its errors and removes both water point images, and enables
        // alternateWaterSourceSpinner instead. Choosing an accepted value disables
        // alternateWaterSourceSpinner again.
        schoolWaterSourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String water = getSpinnerValue(schoolWaterSourceSpinner);
              if(!water.equals("\u0916\u093e\u0928\u0947\u092a\u093e\u0928\u0940 \u092a\u094d\u0930\u0923\u093e\u0932\u0940\u092c\u093e\u091f")
                      && !water.equals("\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f\u0915\u094b \u0906\u092b\u094d\u0928\u0948 \u0936\u094d\u0930\u094b\u0924 \u091b")){
                  majorWaterSourceSpinner.setEnabled(false);setSpinnerErrorNull(majorWaterSourceSpinner);
                  waterFetchTimeSpinner.setEnabled(false);setSpinnerErrorNull(waterFetchTimeSpinner);
                  waterTreatmentStatusSpinner.setEnabled(false);setSpinnerErrorNull(waterTreatmentStatusSpinner);
                  waterTestedStatusSpinner.setEnabled(false);setSpinnerErrorNull(waterTestedStatusSpinner);
                  specialPeopleWaterAccessSpinner.setEnabled(false);setSpinnerErrorNull(specialPeopleWaterAccessSpinner);
                  waterTankAvailabilitySpinner.setEnabled(false);setSpinnerErrorNull(waterTankAvailabilitySpinner);
                  wellUsedPointsEditText.setEnabled(false);setEditTextErrorNull(wellUsedPointsEditText);
                  partialDamagedPointsEditText.setEnabled(false);setEditTextErrorNull(partialDamagedPointsEditText);
                  workingTapsForDisabledEditText.setEnabled(false);setEditTextErrorNull(workingTapsForDisabledEditText);
                  fullyDamagedPointsEditText.setEnabled(false);setEditTextErrorNull(fullyDamagedPointsEditText);
                  unusedFullyDamagedPointsEditText.setEnabled(false);setEditTextErrorNull(unusedFullyDamagedPointsEditText);
                  sufficientWaterSpinner.setEnabled(false);setSpinnerErrorNull(sufficientWaterSpinner);
                  waterAccessForAllSpinner.setEnabled(false);setSpinnerErrorNull(waterAccessForAllSpinner);
                  waterPoint1.setEnabled(false);
                  // deleteImageFor writes NULL to the database at once, independent of Save, so
                  // leaving the form afterwards does not bring these photos back.
                  deleteImageFor(MainActivity.this, "water_point1");
                  waterPoint2.setEnabled(false);
                  deleteImageFor(MainActivity.this, "water_point2");
                  waterQualityPerceptionSpinner.setEnabled(false);setSpinnerErrorNull(waterQualityPerceptionSpinner);
                  alternateWaterSourceSpinner.setEnabled(true);
                  drinkingWaterForChildrenSpinner.setEnabled(false);setSpinnerErrorNull(drinkingWaterForChildrenSpinner);
                  waterPurifierAvailabilitySpinner.setEnabled(false);setSpinnerErrorNull(waterPurifierAvailabilitySpinner);
                  waterPurifierConditionSpinner.setEnabled(false);setSpinnerErrorNull(waterPurifierConditionSpinner);
                  wqTestedSpinner.setEnabled(false);setSpinnerErrorNull(wqTestedSpinner);
              }else{
                  // Only the own-source answer enables the major source type; the other accepted
                  // answer keeps it disabled with its error cleared.
                  if(water.equals("\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f\u0915\u094b \u0906\u092b\u094d\u0928\u0948 \u0936\u094d\u0930\u094b\u0924 \u091b")){
                      majorWaterSourceSpinner.setEnabled(true);
                  }else{
                      majorWaterSourceSpinner.setEnabled(false);setSpinnerErrorNull(majorWaterSourceSpinner);
                  }

                  // waterPurifierConditionSpinner, waterTreatmentTypeSpinner,
                  // waterTestResultSpinner and the water quality report inputs are not enabled
                  // here. Their own listeners below control them from their parent spinners.
                  waterFetchTimeSpinner.setEnabled(true);
                  waterTreatmentStatusSpinner.setEnabled(true);
                  waterTestedStatusSpinner.setEnabled(true);
                  specialPeopleWaterAccessSpinner.setEnabled(true);
                  waterTankAvailabilitySpinner.setEnabled(true);
                  wellUsedPointsEditText.setEnabled(true);
                  partialDamagedPointsEditText.setEnabled(true);
                  workingTapsForDisabledEditText.setEnabled(true);
                  fullyDamagedPointsEditText.setEnabled(true);
                  unusedFullyDamagedPointsEditText.setEnabled(true);
                  sufficientWaterSpinner.setEnabled(true);
                  waterAccessForAllSpinner.setEnabled(true);
                  waterPoint1.setEnabled(true);
                  waterPoint2.setEnabled(true);
                  waterQualityPerceptionSpinner.setEnabled(true);
                  // Back on an accepted source, the alternative source question is disabled and
                  // its error cleared.
                  alternateWaterSourceSpinner.setEnabled(false); setSpinnerErrorNull(alternateWaterSourceSpinner);
                  drinkingWaterForChildrenSpinner.setEnabled(true);
                  waterPurifierAvailabilitySpinner.setEnabled(true);
                  wqTestedSpinner.setEnabled(true);
              }
          }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The purifier condition is editable only for the one value compared here; otherwise it is
        // disabled with its error cleared.
        waterPurifierAvailabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(waterPurifierAvailabilitySpinner).equals("\u091b")){
                    waterPurifierConditionSpinner.setEnabled(true);
                }else{
                    waterPurifierConditionSpinner.setEnabled(false); setSpinnerErrorNull(waterPurifierConditionSpinner);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The treatment type applies only when the treatment status is one of the two values
        // compared. Any other status disables it and clears its error.
        waterTreatmentStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String treatmentFrequency = getSpinnerValue(waterTreatmentStatusSpinner);
              if(!treatmentFrequency.equals("\u0938\u0927\u0948 \u0917\u0930\u093f\u0928\u094d\u091b")
                      && !treatmentFrequency.equals("\u0915\u0939\u093f\u0932\u0947\u0915\u093e\u0901\u0939\u0940 \u092e\u093e\u0924\u094d\u0930 \u0917\u0930\u093f\u0928\u094d\u091b")) {
                  waterTreatmentTypeSpinner.setEnabled(false); setSpinnerErrorNull(waterTreatmentTypeSpinner);
              }else{
                  waterTreatmentTypeSpinner.setEnabled(true);
              }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The free-text other treatment is editable only for the one type value compared here.
        waterTreatmentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(waterTreatmentTypeSpinner).equals("\u0905\u0928\u094d\u092f")){
                    otherWaterTreatmentEditText.setEnabled(true);
                }else{
                  otherWaterTreatmentEditText.setEnabled(false);  setEditTextErrorNull(otherWaterTreatmentEditText);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The test result is editable only for the one value compared here; any other answer
        // disables it and clears its error.
        waterTestedStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(waterTestedStatusSpinner).equals("\u091b")){
                    waterTestResultSpinner.setEnabled(true);
                }else{
                    waterTestResultSpinner.setEnabled(false); setSpinnerErrorNull(waterTestResultSpinner);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Tank size is editable only for the one value compared here, the same case in which
        // check_validation requires it.
        waterTankAvailabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(waterTankAvailabilitySpinner).equals("\u091b")){
                    tankSizeEditText.setEnabled(true);
                }else{
                    tankSizeEditText.setEnabled(false); setEditTextErrorNull(tankSizeEditText);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Two independent checks run on every selection. Four level values enable the whole
        // mhmFacilitiesLayout through enableOrClearChildren; any other value disables and clears
        // it. A fifth value disables only the three menstruation and pads disposal inputs and
        // empties the multi-spinner. The second check runs
        // whatever the first decided.
        schoolLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String schoolLevel = getSpinnerValue(schoolLevelSpinner);
                boolean enableLayout = schoolLevel.equals("\u0906\u0927\u093e\u0930\u092d\u0942\u0924 \u0924\u0939 (\u0967 \u0926\u0947\u0916\u093f \u096e)")
                        || schoolLevel.equals("\u0926\u093f\u0924\u0940\u092f \u0924\u0939/\u092e\u093e\u0935\u093f \u0924\u0939 (\u096e \u0926\u0947\u0916\u093f \u0967\u0968)")
                        || schoolLevel.equals("\u0915\u094d\u092f\u093e\u092e\u094d\u092a\u0938 / \u0915\u0932\u0947\u091c")
                        || schoolLevel.equals("\u092c\u093f\u0936\u094d\u0935\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f");
            // With false, enableOrClearChildren empties every text field and puts every spinner in
            // the MHM section back on its first entry, so switching to another level loses those
            // answers; switching back only re-enables the inputs.
            enableOrClearChildren(mhmFacilitiesLayout, enableLayout);
                // Child education level: these questions do not apply
                if(schoolLevel.equals("\u092c\u093e\u0932 \u0936\u093f\u0915\u094d\u0937\u093e")){
                    menstruationPresenceSpinner.setEnabled(false); setSpinnerErrorNull(menstruationPresenceSpinner);
                    padsDisposalMultiSpinner.setEnabled(false);
                    // setMultiSpinnerValue receives an empty string for the pads disposal choices.
                    setMultiSpinnerValue(padsDisposalMultiSpinner, "");
                    otherPadsDisposalEditText.setEnabled(false); setEditTextErrorNull(otherPadsDisposalEditText);
                }else{
                    // Any other level re-enables these three inputs; whether the MHM layout as a
                    // whole is enabled was already decided by the first check.
                    menstruationPresenceSpinner.setEnabled(true);
                    padsDisposalMultiSpinner.setEnabled(true);
                    otherPadsDisposalEditText.setEnabled(true);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        incineratorAvailabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The incinerator condition is editable only for the one value compared here.
                if(getSpinnerValue(incineratorAvailabilitySpinner).equals("\u091b")){
                    incineratorConditionSpinner.setEnabled(true);
                }else{
                   incineratorConditionSpinner.setEnabled(false);  setSpinnerErrorNull(incineratorConditionSpinner);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The contamination answers and the report photo apply only for the one value compared
        // here. On disable, both spinners lose their errors, but a captured report photo is not
        // removed.
        wqTestedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(wqTestedSpinner).equals("\u091b")){
                    fecalContaminationSpinner.setEnabled(true);
                    chemicalContaminationSpinner.setEnabled(true);
                    wqReportPhotoView.setEnabled(true);
                }else{
                    fecalContaminationSpinner.setEnabled(false); setSpinnerErrorNull(fecalContaminationSpinner);
                    chemicalContaminationSpinner.setEnabled(false); setSpinnerErrorNull(chemicalContaminationSpinner);
                    wqReportPhotoView.setEnabled(false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Saving is gated by check_validation; only a successful save_details opens MenuActivity
        // and finishes this activity, while a failed save keeps the form open with its input.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(check_validation()){
                    if (save_details()) {
                        Toast.makeText(activity,"Saved Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MainActivity.this, MenuActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(activity,"Not Saved", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Leaving asks for confirmation first; OK opens MenuActivity and finishes without saving,
        // Cancel just closes the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alertDialog =
                        new AlertDialog.Builder(MainActivity.this);
                alertDialog.setTitle("Alert!!");
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.setMessage("के तपाईं पक्का यो पृष्ठ छोड्न चाहनुहुन्छ?\n" +
                        "नोट : कुनै पनि परिवर्तन गरिएको छ भने SAVE हुने छैन । कुनै पनि परिवर्तन सुरक्षित गर्न SAVE बटन प्रेस गर्नुहोस ।\n"+
                        "(Are you sure you want to leave this page?\n" +
                        "Note: Any changes done will be discarded. Press Cancel and Save to continue and save changes.)");
                alertDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                Intent intent  = new Intent(MainActivity.this, MenuActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });
        // Edit mode loads the stored row. New records with a municipality in preferences instead
        // derive the province and district from it, build both child lists, select all three codes
        // and disable the three spinners.
        if(editMode == 1){
            setItemValues();
        }else{
            if (!municipalityCode.equals("0")) {
                // When the code is not found, md is null: no lists load and provinceCode and
                // districtCode keep their current values, yet the selections below still run and
                // the spinners are still locked.
                MunicipalityModel md = internalDatabase.getFromMunCode(municipalityCode);
                if (md != null) {
                    String nm = md.getMun_name();
                    provinceCode = md.getProvince_code();
                    districtCode = md.getDistrict_code();
                    // The remembered codes equal the prefilled ones, so the province and district
                    // listeners attached below do not reload the lists and wipe these selections
                    // when they report them.
                    lastProvinceCode = provinceCode;
                    districtCodeCopy = districtCode;
                    // The district list is loaded for the derived province and the municipality
                    // list for the derived district before any code is selected.
                    loadDistrict();
                    DistrictsModel dm = internalDatabase.getDistrictNameFromDcode(districtCode);
                    if (dm != null) {
                        String dn = dm.getDistrict_name();
                    }
                    loadMunicipality();
                    ProvinceModel pm = internalDatabase.getProvinceNameFromPcode(provinceCode);
                    if (pm != null) {
                        String pn = pm.getProvince_name();
                    }
                }
                // setSpinnerContain gets the bare code while the entries read "code--name"; the
                // spinners are then disabled so the location cannot be changed.
                setSpinnerContain(provinceCode, provinceSpinner);provinceSpinner.setEnabled(false);
                setSpinnerContain(districtCode, districtSpinner);districtSpinner.setEnabled(false);
                setSpinnerContain(municipalityCode, municipalitySpinner);municipalitySpinner.setEnabled(false);
            }
        }
        // Attached after setItemValues and the prefill; each location listener reloads its child
        // list only when the parsed code differs from the remembered one.
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Takes the text before "--", so "3--N" gives "3"; the prompt has no separator and
                // is kept whole.
                provinceCode = provinceSpinner.getSelectedItem().toString().split("--")[0];
                // Only a real change reloads districts, so reporting the same province again keeps
                // the chosen district.
                if(!lastProvinceCode.equals(provinceCode)) {
                    lastProvinceCode = provinceCode;
                    reloadDistricts(MainActivity.this);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same parsing as the province, with surrounding spaces trimmed first.
                districtCode = districtSpinner.getSelectedItem().toString().trim().split("--")[0];
                if(!districtCodeCopy.equals(districtCode)) {
                    districtCodeCopy = districtCode;
                    reloadMunicipalities(MainActivity.this);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        municipalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Only records the code; save_details writes this value as muni_code, and no list
                // depends on it.
                municipalityCode2 = municipalitySpinner.getSelectedItem().toString().trim().split("--")[0];

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Section headers and the layouts they control
        textviewOnClick(introductionLabel, introductionLayout);
        textviewOnClick(toiletSanitaryLabel, toiletSanitaryLayout);
        textviewOnClick(mhmFacilitiesLabel, mhmFacilitiesLayout);
        textviewOnClick(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
        textviewOnClick(toiletWaterLabel, toiletWaterLayout);
        textviewOnClick(envCleanlinessLabel, envCleanlinessLayout);
        textviewOnClick(cleanGreenEnvLabel, cleanGreenEnvLayout);
        textviewOnClick(hygieneEducationLabel, hygieneEducationLayout);
        textviewOnClick(institutionalMgmtLabel, institutionalMgmtLayout);
        textviewOnClick(postRiskMgmtLabel, postRiskMgmtLayout);
        textviewOnClick(monitoringLabel, monitoringLayout);
        // The additional photos section toggles as well, although init leaves it in its layout
        // state.
        textviewOnClick(additionalPhotosLabel, additionalPhotosLayout);
    }

    /**
     * The toolbar Up button asks the same leave-without-saving question as the Cancel button
     * before opening MenuActivity.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert!!");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage("के तपाईं पक्का यो पृष्ठ छोड्न चाहनुहुन्छ?\nनोट : कुनै पनि परिवर्तन गरिएको छ भने SAVE हुने छैन । कुनै पनि परिवर्तन सुरक्षित गर्न SAVE बटन प्रेस गर्नुहोस ।" + "\n(Are you sure you want to leave this page?\nNote: Any changes done will be discarded. Press Cancel and Save to continue and save changes.)");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
                return true;
        }
        // Other menu items go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refills state only where a field still holds its starting value, so anything onCreate
     * already set, such as recordId from the intent, is kept. It then loads the photo row when
     * needed and redraws ten stored photo columns; the four additional photos are not redrawn
     * here.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // imageUri is static and keeps its value while the process lives; the bundle copy is
            // used only when it is null.
            if (savedInstanceState.containsKey("imageUri") && imageUri == null) {
                imageUri = savedInstanceState.getParcelable("imageUri");
            }
            if (savedInstanceState.containsKey("fileName") && fileName.equals("")) {
                fileName = savedInstanceState.getString("fileName");
            }
            // recordId is restored only when onCreate left it empty.
            if (savedInstanceState.containsKey("uuid") && recordId.equals("")) {
                recordId = savedInstanceState.getString("uuid");
            }
            if (savedInstanceState.containsKey("dateTime") && lastDate == null) {
                lastDate = (Date) savedInstanceState.getSerializable("dateTime");
            }
            // Loaded with whatever recordId now holds.
            if (savedImages == null) {
                savedImages = externalDatabase.getImages(recordId);
            }
            //Set Images
            if (savedImages != null) {
                // Each non-null column goes through setImages with the file name that setImages
                // maps to its slot.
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
        // The superclass call, which restores the views' own saved state, runs after the photos
        // are redrawn.
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Saves the four values that onRestoreInstanceState reads back under the same keys. If the
     * activity is recreated while the camera is open, they let onActivityResult find the capture
     * and the row.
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
     * Starts the camera for one slot. currentImage is the slot key, e.g. "school_photo2"; the
     * capture goes to the file named key plus ".jpg" in the photo folder, and the result returns
     * to onActivityResult with currentPhotoIndex as request code.
     */
    public void open(String currentImage) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        photoFile = getFileFolder("");
        if (!photoFile.exists()){
            photoFile.mkdirs();
        }
        // fileName must be set before the camera starts, because onActivityResult reads it after
        // the camera returns.
        this.fileName = currentImage + ".jpg";
        File file = getFile("", fileName);
        // Up to Lollipop a file Uri is passed; later releases get a FileProvider content Uri with
        // read and write grants, so the camera app can write to this app's file.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            imageUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            // The authority is the package name plus ".provider" and must match the provider
            // declared for the app.
            imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivityForResult(intent, currentPhotoIndex);
    }

    /**
     * Writes every answer into the row named by recordId, then exports the database and marks the
     * internal record. In new-record mode it also builds the db name from currentValue, lastDate
     * and respondentName and stores it with the coordinates and date. Returns true only when both
     * the row update and exportDB succeed.
     */
    public boolean save_details() {
        ContentValues cv = new ContentValues();
        // Only new records get db_name, coordinates and date; in edit mode those columns keep
        // their stored values.
        if (editMode == 0) {
            // The date part uses the constant GMT+5:45 offset rather than the phone's time zone,
            // the same offset MyLocationListener uses for the date it shows, so both dates agree.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+5:45"));
            // For unique code A12 and user u7 the name reads SWP_A12_, then the yyyyMMdd date,
            // then _u7. lastDate must have been set by a GPS reading or restored state before this
            // runs.
            dbName = "SWP_" + currentValue + "_" + formatter.format(lastDate) + "_" + respondentName;
            dbNameCache = dbName;
            cv.put("db_name", dbName);
            cv.put("latitude", getEditTextValue(latitudeEditText, 1));
            cv.put("longitude", getEditTextValue(longitudeEditText, 1));
            cv.put("elevation", getEditTextValue(elevationEditText, 1));
            cv.put("date", getEditTextValue(dateEditText, 0));
        }
        // Location codes are written in both modes, taken from the current fields.
        cv.put("province_code", provinceCode);
        cv.put("district_code", districtCode);
        // muni_code comes from municipalityCode2, the spinner's parsed code, not from the
        // preference code.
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
        // Without the matching latrine answer, both toilet photo columns are cleared in the same
        // update.
        if (!getSpinnerValue(latrinesAvailability).equals("छ")) { // If Latrine is not there then no photos are available.
            cv.putNull("toilet_photo_1");
            cv.putNull("urinal_photo_1");
        }
        cv.put("girls_separate_toilets", getEditTextValue(girlsSeparateToiletsEditText, 1));
        cv.put("boys_separate_toilets", getEditTextValue(boysSeparateToiletsEditText, 1));
        cv.put("teachers_toilets", getEditTextValue(teachersToiletsEditText, 1));
        cv.put("communal_toilets", getEditTextValue(communalToiletsEditText, 1));
        cv.put("school_toilets_type", getSpinnerValue(schoolToiletsTypeSpinner));
        cv.put("school_toilet_type_comments", getEditTextValue(toiletTypeCommentsEditText, 0));
        // Multi-spinner selections are stored as the string getSelectedItemsAsString builds.
        cv.put("school_latrine_cleaner", latrineCleanerMultiSpinner.getSelectedItemsAsString());
        cv.put("sanitary_napkins_access", getSpinnerValue(sanitaryNapkinsAccessSpinner));
        cv.put("mhm_fund", getSpinnerValue(mhmFundSpinner));
        cv.put("students_presence_during_menstruation", getSpinnerValue(menstruationPresenceSpinner));
        cv.put("sanitary_pads_disposal_plc", padsDisposalMultiSpinner.getSelectedItemsAsString());
        cv.put("other_sanitary_pads_disposal_plc", getEditTextValue(otherPadsDisposalEditText, 0));
        cv.put("school_water_source", getSpinnerValue(schoolWaterSourceSpinner));
        cv.put("major_water_source", getSpinnerValue(majorWaterSourceSpinner));
        cv.put("time_to_bring_water", getSpinnerValue(waterFetchTimeSpinner));
        cv.put("water_treatment_status", getSpinnerValue(waterTreatmentStatusSpinner));
        cv.put("water_treatment_type", getSpinnerValue(waterTreatmentTypeSpinner));
        cv.put("other_water_treatment_type", getEditTextValue(otherWaterTreatmentEditText, 0));
        cv.put("water_tested_status", getSpinnerValue(waterTestedStatusSpinner));
        cv.put("water_test_result", getSpinnerValue(waterTestResultSpinner));
        cv.put("special_people_access_to_water", getSpinnerValue(specialPeopleWaterAccessSpinner));
        cv.put("school_water_tank_availability", getSpinnerValue(waterTankAvailabilitySpinner));
        cv.put("tank_size", getEditTextValue(tankSizeEditText, 1));
        cv.put("well_used_points", getEditTextValue(wellUsedPointsEditText, 1));
        cv.put("partial_damaged_points", getEditTextValue(partialDamagedPointsEditText, 1));
        cv.put("fully_damaged_points", getEditTextValue(fullyDamagedPointsEditText, 1));
        cv.put("unused_fully_damaged_points", getEditTextValue(unusedFullyDamagedPointsEditText, 1));
        cv.put("water_quality_perception", getSpinnerValue(waterQualityPerceptionSpinner));
        cv.put("drinking_water_access_for_all", getSpinnerValue(waterAccessForAllSpinner));
        cv.put("source_if_no_school_water", getSpinnerValue(alternateWaterSourceSpinner));
        cv.put("hygiene_corner_status", getSpinnerValue(hygieneCornerSpinner));
        cv.put("daily_cleaned_status", getSpinnerValue(dailyCleanedSpinner));
        cv.put("teacher_provided_status", getSpinnerValue(teacherProvidedSpinner));
        cv.put("structure_constructed_criteria_status", getSpinnerValue(structureCriteriaSpinner));
        cv.put("risk_mapping_status", getSpinnerValue(riskMappingSpinner));
        cv.put("disaster_preparedness_status", getSpinnerValue(disasterPreparednessSpinner));
        cv.put("risk_reduction_status", getSpinnerValue(riskReductionSpinner));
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
        // The constant 15 is written under the db_version key on every save.
        cv.put("db_version", 15);
        cv.put("disabled_student_teacher_status", getSpinnerValue(disabledStudentTeacherSpinner));
        cv.put("physically_disabled_student", getEditTextValue(physicallyDisabledStudentEditText, 1));
        cv.put("physically_disabled_teacher", getEditTextValue(physicallyDisabledTeacherEditText, 1));
        cv.put("blind_student", getEditTextValue(blindStudentEditText, 1));
        cv.put("blind_teacher", getEditTextValue(blindTeacherEditText, 1));
        cv.put("student_with_other_disability", getEditTextValue(otherDisabilityStudentEditText, 1));
        cv.put("teacher_with_other_disability", getEditTextValue(otherDisabilityTeacherEditText, 1));
        cv.put("male_staff", getEditTextValue(maleStaffEditText, 1));
        cv.put("female_staff", getEditTextValue(femaleStaffEditText, 1));
        cv.put("usable_female_toilet_with_hygiene", getEditTextValue(usableFemaleToiletWithHygieneEditText, 1));
        cv.put("usable_female_toilet_without_hygiene", getEditTextValue(usableFemaleToiletWithoutHygieneEditText, 1));
        cv.put("usable_toilet_for_disabled", getEditTextValue(usableToiletForDisabledEditText, 1));
        cv.put("minor_toilet_repair", getEditTextValue(minorToiletRepairEditText, 1));
        cv.put("major_toilet_repair", getEditTextValue(majorToiletRepairEditText, 1));
        cv.put("reconstruction_needed_toilet", getEditTextValue(toiletReconstructionEditText, 1));
        cv.put("usable_separate_boy_hand_washing_station", getEditTextValue(boyHandWashingStationEditText, 1));
        cv.put("usable_separate_girl_hand_washing_station", getEditTextValue(girlHandWashingStationEditText, 1));
        cv.put("usable_communal_hand_washing_station", getEditTextValue(communalHandWashingStationEditText, 1));
        cv.put("usable_hand_washing_station_for_disabled", getEditTextValue(disabledHandWashingStationEditText, 1));
        cv.put("minor_handwashing_repair", getEditTextValue(minorHandwashingRepairEditText, 1));
        cv.put("major_handwashing_repair", getEditTextValue(majorHandwashingRepairEditText, 1));
        cv.put("reconstruction_needed_handwashing", getEditTextValue(handwashingReconstructionEditText, 1));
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
        // and the internal flag, and the caller receives false, as it does when the export fails.
        boolean updated = externalDatabase.updateDataTable(cv, recordId);
        // exportDB runs only after the row update succeeded, and its result becomes the return
        // value; the internal is_edited flag is written in that case whatever exportDB returned.
        if (updated) {
            updated = exportDB(dbName);
            if (editedFlag == 0) { //Mark the record as edited in the internal database.
                ContentValues contentValues = new ContentValues();
                contentValues.put("is_edited", "1");
                // The internal row is matched by db_name through a bound argument, so dbName must
                // hold the built or passed name at this point.
                internalDatabase.updateDataTable(contentValues, "db_name = ?", new String[]{dbName});
            }
        }
        return updated;
    }

    /**
     * Displays bytes in the slot named by imageName. The name maps to a slot number, which picks
     * the image view; the view gets the decoded bitmap, its content description is set to the
     * name, and its parent is asked to bring it into view. Names without a slot, such as
     * "urinal_1.jpg", bytes that do not decode, and an empty name change nothing.
     */
    public void setImages(String imageName, byte[] imgBytes) {

        if (imageName.equals("")) {

        } else {
            // imgBytes must be non-null; callers in this class check the column first or pass
            // freshly compressed bytes.
            int length = imgBytes.length;
            // index of the image view that receives the photo; names without a view map to -1
            int photoIndex = 0;
            // The bitmap is decoded at full size from the stored bytes.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, length);
            if (bitmap != null) {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream);

                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

                // The first switch turns the name into a slot number and the second applies it, so
                // a new slot needs a case in both, plus matching keys in open(), updateImage,
                // deleteImage and showImage.
                switch (imageName) {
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
                    default:
                        photoIndex = -1;
                }
                switch (photoIndex) {
                    case 0:
                        toiletPhoto1ImageView.setImageDrawable(drawable);
                        // The non-empty content description is what the click listener reads to
                        // open the viewer instead of the camera.
                        toiletPhoto1ImageView.setContentDescription(imageName);
                        // requestChildFocus asks the parent to focus this slot, which inside a
                        // scrolling parent brings it into view.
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
                    case 6:
                        schoolPhoto2.setImageDrawable(drawable);
                        schoolPhoto2.setContentDescription(imageName);
                        schoolPhoto2.getParent().requestChildFocus(schoolPhoto2, schoolPhoto2);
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
                    default:
                        break;
                }

            }

        }
    }

    /**
     * Fills the form from the stored row in edit mode. The row is looked up by dbName with a
     * leading "U_" removed, e.g. "U_SWP_A12" becomes "SWP_A12", and recordId becomes the row's
     * uuid so later updates target it. dbName needs at least two characters for the substring
     * test, and an empty result leaves the form as it is.
     */
    public void setItemValues() {
        if (dbName.substring(0, 2).equals("U_")) {
            dbNameCache = dbName.substring(2);
            savedImages = externalDatabase.getSchoolDetails(dbNameCache);
        } else {
            dbNameCache = dbName;
            savedImages = externalDatabase.getSchoolDetails(dbNameCache);
        }
        // getSchoolDetails returns a list; only its first row is used.
        if (savedImages.size() > 0) {
            recordId = savedImages.get(0).getUuid();
            //saved values
            setEditextValue(String.valueOf(savedImages.get(0).getLatitude()), latitudeEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getLongitude()), longitudeEditText);
            setEditextValue(String.valueOf(savedImages.get(0).getElevation()), elevationEditText);
            // The province and district are derived from the stored municipality code, both lists
            // loaded and all three codes selected; a null code skips the location fields entirely.
            municipalityCode2 = savedImages.get(0).getMuni_code();
            if (municipalityCode2 != null) {
                MunicipalityModel municipalityModel = internalDatabase.getFromMunCode(municipalityCode2);
                if (municipalityModel != null) {
                    municipalityModel.getMun_name();
                    provinceCode = municipalityModel.getProvince_code();
                    districtCode = municipalityModel.getDistrict_code();
                    // Remembering these codes keeps the province and district listeners from
                    // reloading the lists when they report these selections.
                    lastProvinceCode = provinceCode;
                    districtCodeCopy = districtCode;
                    loadDistrict();
                    loadMunicipality();
                }
                // These run even when the municipality lookup returned null, using whatever codes
                // provinceCode and districtCode already hold.
                setSpinnerContain(provinceCode, provinceSpinner);
                setSpinnerContain(districtCode, districtSpinner);
                setSpinnerContain(municipalityCode2, municipalitySpinner);
            }
            // Each photo column that is not null is drawn into its slot; null columns leave the
            // placeholder and an empty description, so a tap there opens the camera.
            if (savedImages.get(0).getSchool_photo_1() != null) {
                setImages("school_photo1.jpg", savedImages.get(0).getSchool_photo_1());
            }
            if (savedImages.get(0).getSchool_photo_2() != null) {
                setImages("school_photo2.jpg", savedImages.get(0).getSchool_photo_2());
            }
            if (savedImages.get(0).getSchool_photo_3() != null) {
                setImages("school_photo3.jpg", savedImages.get(0).getSchool_photo_3());
            }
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
            // A null or empty stored selection resets the item list instead of applying a
            // selection.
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
            if (savedImages.get(0).getSanitary_pads_disposal_plc() != null) {
                if (savedImages.get(0).getSanitary_pads_disposal_plc().equals("")) {
                    String[] itemsD = getResources().getStringArray(R.array.array_sanitary_pads_disposal_plc);
                    padsDisposalMultiSpinner.setItems(itemsD);
                } else {
                    setMultiSpinnerValue(padsDisposalMultiSpinner, savedImages.get(0).getSanitary_pads_disposal_plc());
                }
            } else {
                String[] itemsD = getResources().getStringArray(R.array.array_sanitary_pads_disposal_plc);
                padsDisposalMultiSpinner.setItems(itemsD);
            }
            setEditextValue(savedImages.get(0).getOther_sanitary_pads_disposal_plc(), otherPadsDisposalEditText);
            // The water source is set before the supply fields whose enabled state its listener
            // controls.
            setSpinnerValue(savedImages.get(0).getSchool_water_source(), schoolWaterSourceSpinner);
            setSpinnerValue(savedImages.get(0).getMajor_water_source(), majorWaterSourceSpinner);
            setSpinnerValue(savedImages.get(0).getTime_to_bring_water(), waterFetchTimeSpinner);
            setSpinnerValue(savedImages.get(0).getWater_treatment_status(), waterTreatmentStatusSpinner);
            setSpinnerValue(savedImages.get(0).getWater_treatment_type(), waterTreatmentTypeSpinner);
            setEditextValue(savedImages.get(0).getOther_water_treatment_type(), otherWaterTreatmentEditText);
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
            setSpinnerValue(savedImages.get(0).getDrinking_water_access_for_all(), waterAccessForAllSpinner);
            setSpinnerValue(savedImages.get(0).getSource_if_no_school_water(), alternateWaterSourceSpinner);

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

            setSpinnerValue(savedImages.get(0).getHygiene_corner_status(), hygieneCornerSpinner);
            setSpinnerValue(savedImages.get(0).getDaily_cleaned_status(), dailyCleanedSpinner);
            setSpinnerValue(savedImages.get(0).getTeacher_provided_status(), teacherProvidedSpinner);
            setSpinnerValue(savedImages.get(0).getStructure_constructed_criteria_status(), structureCriteriaSpinner);
            setSpinnerValue(savedImages.get(0).getRisk_mapping_status(), riskMappingSpinner);
            setSpinnerValue(savedImages.get(0).getDisaster_preparedness_status(), disasterPreparednessSpinner);
            setSpinnerValue(savedImages.get(0).getRisk_reduction_status(), riskReductionSpinner);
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
            // Setting this spinner lets its listener enable or disable the six disability counts
            // filled next.
            setSpinnerValue(savedImages.get(0).getDisabled_student_teacher_status(), disabledStudentTeacherSpinner);
            setEditextValue(savedImages.get(0).getPhysically_disabled_student(), physicallyDisabledStudentEditText);
            setEditextValue(savedImages.get(0).getPhysically_disabled_teacher(), physicallyDisabledTeacherEditText);
            setEditextValue(savedImages.get(0).getBlind_student(), blindStudentEditText);
            setEditextValue(savedImages.get(0).getBlind_teacher(), blindTeacherEditText);
            setEditextValue(savedImages.get(0).getStudent_with_other_disability(), otherDisabilityStudentEditText);
            setEditextValue(savedImages.get(0).getTeacher_with_other_disability(), otherDisabilityTeacherEditText);
            setEditextValue(savedImages.get(0).getMale_staff(), maleStaffEditText);
            setEditextValue(savedImages.get(0).getFemale_staff(), femaleStaffEditText);
            setEditextValue(savedImages.get(0).getUsable_female_toilet_with_hygiene(), usableFemaleToiletWithHygieneEditText);
            setEditextValue(savedImages.get(0).getUsable_female_toilet_without_hygiene(), usableFemaleToiletWithoutHygieneEditText);
            setEditextValue(savedImages.get(0).getUsable_toilet_for_disabled(), usableToiletForDisabledEditText);
            setEditextValue(savedImages.get(0).getMinor_toilet_repair(), minorToiletRepairEditText);
            setEditextValue(savedImages.get(0).getMajor_toilet_repair(), majorToiletRepairEditText);
            setEditextValue(savedImages.get(0).getReconstruction_needed_toilet(), toiletReconstructionEditText);

            setEditextValue(savedImages.get(0).getUsable_separate_boy_hand_washing_station(), boyHandWashingStationEditText);
            setEditextValue(savedImages.get(0).getUsable_separate_girl_hand_washing_station(), girlHandWashingStationEditText);
            setEditextValue(savedImages.get(0).getUsable_communal_hand_washing_station(), communalHandWashingStationEditText);
            setEditextValue(savedImages.get(0).getUsable_hand_washing_station_for_disabled(), disabledHandWashingStationEditText);
            setEditextValue(savedImages.get(0).getMinor_handwashing_repair(), minorHandwashingRepairEditText);
            setEditextValue(savedImages.get(0).getMajor_handwashing_repair(), majorHandwashingRepairEditText);
            setEditextValue(savedImages.get(0).getReconstruction_needed_handwashing(), handwashingReconstructionEditText);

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

    /**
     * Receives GPS updates. Readings flagged by checkMockLocation are rejected with a warning; the
     * others are formatted and, while locationUpdateCount is 0, written into the form along with
     * lastDate.
     */
    public class MyLocationListener implements LocationListener {
        /**
         * Private, but the outer activity can still create it; the field initializer does so once
         * per activity.
         */
        private MyLocationListener() {
        }

        @Override
        public void onLocationChanged(Location location) {
            // checkMockLocation decides whether the reading is accepted; rejected readings never
            // touch the form or lastDate.
            if (!checkMockLocation(activity, location)) {
                String lat = Double.toString(location.getLatitude());
                String lon = Double.toString(location.getLongitude());
                // Rounds accuracy to at most three decimals and parses it back, so 4.56789 becomes
                // 4.568 and is shown as "4.568 m". US symbols keep the text parseable whatever the
                // phone's language.
                Double mAccuracy = Double.parseDouble(new DecimalFormat("##.###", new DecimalFormatSymbols(Locale.US)).format(location.getAccuracy()));
                String accuracy = Double.toString(mAccuracy) + " m";
                // Altitude keeps at most two decimals, e.g. 1345.678 becomes 1345.68, with the
                // same US symbols.
                Double mAltitude = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(location.getAltitude()));
                String altitude = Double.toString(mAltitude);
                if (locationUpdateCount == 0) {
                    // The first accepted reading hides the waiting hint shown by the location
                    // button.
                    locationHint.setVisibility(View.GONE);
                    latitudeEditText.setText(lat);
                    longitudeEditText.setText(lon);
                    elevationEditText.setText(altitude);
                    accuracyField.setText(accuracy);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+5:45"));
                    // location.getTime is the reading's UTC time in milliseconds; lastDate keeps
                    // it for save_details, and the field shows it as yyyy/MM/dd at the GMT+5:45
                    // offset.
                    lastDate = new Date(location.getTime());
                    dateEditText.setText(formatter.format(lastDate));
                }
            } else {
                // If the warning dialog cannot be added because the window token is no longer
                // valid, the warning is only logged.
                try {
                    alertMessage(activity, "कृपया Mock location प्रयोग नगर्नुहोला !");
                } catch (WindowManager.BadTokenException e) {
                    Log.e("Mock Detected Exception", "कृपया Mock location प्रयोग नगर्नुहोला !");
                }
            }
        }

        /**
         * Turning GPS off while updates are requested shows these settings steps in a short toast.
         */
        @Override
        public void onProviderDisabled(String provider) {
            Toast.makeText(activity,
                    "Please enable your location--\n"
                            + "> Go to Settings\n"
                            + "> Location Services\n"
                            + "> Enable (Access to my location) and "
                            + "(Use GPS satellites).",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }

    }

    // ================ Show Layout ==================================
    public void showLayout(TextView textView, LinearLayout layout) {
        // Opens a collapsed section and shows the hide icon; an open section is left alone, so
        // failed checks never collapse anything.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_hide, 0);
        }

    }

    //================ TextView OnClick =================================
    public void textviewOnClick(final TextView textView, final LinearLayout layout) {
        // Each tap flips the section between gone and visible and swaps the icon to match
        // hideLayout and showLayout.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_plus, 0);
                } else {
                    layout.setVisibility(View.VISIBLE);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_hide, 0);
                }
            }
        });
    }

    /**
     * Stores compressed photo bytes in the column that matches the file name, for the row named by
     * recordId. The names are the slot keys plus ".jpg" as built in open(); an unknown name passes
     * an empty ContentValues to the database.
     */
    public void updateImage(String filename, ByteArrayOutputStream stream) {
        schoolModel = new School_Model();
        ContentValues contentValues = new ContentValues();
        switch (filename) {
            case "school_photo1.jpg":
                schoolModel.school_photo_1 = stream.toByteArray();
                contentValues.put("school_photo_1", schoolModel.getSchool_photo_1());
                break;
            case "school_photo2.jpg":
                schoolModel.school_photo_2 = stream.toByteArray();
                contentValues.put("school_photo_2", schoolModel.getSchool_photo_2());
                break;
            case "school_photo3.jpg":
                schoolModel.school_photo_3 = stream.toByteArray();
                contentValues.put("school_photo_3", schoolModel.getSchool_photo_3());
                break;
            case "water_point1.jpg":
                schoolModel.water_point_photo_1 = stream.toByteArray();
                contentValues.put("water_point_photo_1", schoolModel.getWater_point_photo_1());
                break;
            case "water_point2.jpg":
                schoolModel.water_point_photo_2 = stream.toByteArray();
                contentValues.put("water_point_photo_2", schoolModel.getWater_point_photo_2());
                break;
            case "hand_washing_station_1.jpg":
                schoolModel.station_photo_1 = stream.toByteArray();
                contentValues.put("station_photo_1", schoolModel.getStation_photo_1());
                break;
            case "hand_washing_station_2.jpg":
                schoolModel.station_photo_2 = stream.toByteArray();
                contentValues.put("station_photo_2", schoolModel.getStation_photo_2());
                break;
            case "toilets_1.jpg":
                schoolModel.toilet_photo_1 = stream.toByteArray();
                contentValues.put("toilet_photo_1", schoolModel.getToilet_photo_1());
                break;
            case "urinal_1.jpg":
                schoolModel.urinal_photo_1 = stream.toByteArray();
                contentValues.put("urinal_photo_1", schoolModel.getUrinal_photo_1());
                break;
            case "wq_report_photo.jpg":
                schoolModel.wq_report_photo = stream.toByteArray();
                contentValues.put("wq_report_photo", schoolModel.getWq_report_photo());
                break;
            case "additional_photo_1.jpg":
                schoolModel.additional_photo_1 = stream.toByteArray();
                contentValues.put("additional_photo_1", schoolModel.getAdditional_photo_1());
                break;
            case "additional_photo_2.jpg":
                schoolModel.additional_photo_2 = stream.toByteArray();
                contentValues.put("additional_photo_2", schoolModel.getAdditional_photo_2());
                break;
            case "additional_photo_3.jpg":
                schoolModel.additional_photo_3 = stream.toByteArray();
                contentValues.put("additional_photo_3", schoolModel.getAdditional_photo_3());
                break;
            case "additional_photo_4.jpg":
                schoolModel.additional_photo_4 = stream.toByteArray();
                contentValues.put("additional_photo_4", schoolModel.getAdditional_photo_4());
                break;
            default:
                break;
        }
        // The write uses recordId, so recordId must name the row before any photo is taken.
        externalDatabase.updateImage(contentValues, recordId);
    }
}
