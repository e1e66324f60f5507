/*
 * Runs a long questionnaire about one school's toilets, water, hygiene and local management, and
 * saves every answer to one record in the external database. init binds the widgets, loadProvince
 * and the province and district listeners fill the location lists in a chain, and many spinner
 * listeners open or close the questions that depend on an answer. Each photo slot sends a capture
 * to the camera app; onActivityResult recompresses the file, stores the bytes and shows them. The
 * slot's content description records whether it holds a photo. GPS fixes from MyLocationListener
 * fill the coordinates and, for a new record, the day that save_details puts into the database
 * name. Saving runs check_validation, then save_details, which updates the row keyed by recordUuid
 * and exports the database named by dbName.
 */
package np.com.softwel.school_questionnaire;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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

public class OldMainActivity extends CommonActivity {
    /**
     * Distance argument, in metres, that locationmanager passes to requestLocationUpdates;
     * together with the time constant below it limits how often onLocationChanged rewrites the
     * coordinate inputs while updates are running.
     */
    private static final long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1L;
    /**
     * Time argument, in milliseconds, that locationmanager passes to requestLocationUpdates as the
     * wanted minimum gap between fixes.
     */
    private static final long MINIMUM_TIME_BETWEEN_UPDATES = 1000L;
    /**
     * Static, so the URI that open hands to the camera is still readable when onActivityResult
     * loads the captured file, even if the activity object was recreated in between; every open
     * call overwrites it.
     */
    public static Uri photoUri;

    /**
     * Multi-select answers whose items come from string arrays in init; save_details stores each
     * selection as one string from getSelectedItemsAsString, and setItemValues rebuilds the
     * selection from that string.
     */
    public MultiSpinner keyRespondentsSpinner;
    public MultiSpinner latrineCleanerSpinner;
    public MultiSpinner sanitaryPadsDisposalSpinner;
    public MultiSpinner schoolLevelSpinner;
    /**
     * Location button; its listener in onCreate shows the wait note and requests GPS updates.
     */
    public FloatingActionButton fabLocation;

    /**
     * Views inside the dialog that getLocation inflates; the fields are rebound on each call, and
     * its Set button copies their text into the form inputs.
     */
    public TextView latitudeText;
    public TextView longitudeText;
    public TextView elevationText;
    public TextView accuracyText;
    /**
     * Wait note shown when the location button is tapped and hidden by the first fix that
     * onLocationChanged accepts.
     */
    public TextView waitNoteText;
    /**
     * Time of the last accepted GPS fix, set only in new-record mode by onLocationChanged;
     * save_details formats it into the database name, so a new record needs at least one fix
     * before saving.
     */
    public Date selectedDate;

    /**
     * Coordinate inputs written by onLocationChanged or by the getLocation dialog;
     * check_validation fails unless latitude has text and is non-zero.
     */
    public EditText latitudeInput;
    public EditText longitudeInput;
    public EditText elevationInput;
    public EditText accuracyInput;
    public EditText respondentContactInput;
    /**
     * Survey date as text, written by onLocationChanged for a new record in the form yyyy/MM/dd
     * and restored from the stored row in edit mode.
     */
    public EditText dateInput;
    public EditText schoolWardInput;
    public EditText schoolCommunityInput;
    public EditText schoolNameInput;
    public EditText maleStudentInput;
    public EditText maleTeacherInput;
    public EditText femaleStudentInput;
    public EditText femaleTeacherInput;
    /**
     * Toilet counts; they accept input only while the latrine answer equals the fixed value tested
     * in its listener, otherwise they are disabled and passed to setEditTextErrorNull.
     */
    public EditText totalToiletsInput;
    public EditText totalToiletsUsedInput;
    public EditText totalToiletsUnusedInput;
    public EditText totalToiletsWithWaterInput;
    public EditText girlsSeparateToiletsInput;
    public EditText girlsSeparateToiletsUsedInput;
    public EditText girlsSeparateToiletsUnusedInput;
    public EditText girlsSeparateToiletsWithWaterInput;
    public EditText boysSeparateToiletsInput;
    public EditText boysSeparateToiletsUsedInput;
    public EditText boysSeparateToiletsUnusedInput;
    public EditText boysSeparateToiletsWithWaterInput;
    public EditText teachersToiletsInput;
    public EditText teachersToiletsUsedInput;
    public EditText teachersToiletsUnusedInput;
    public EditText teachersToiletsWithWaterInput;
    public EditText communalToiletsInput;
    public EditText communalToiletsUsedInput;
    public EditText communalToiletsUnusedInput;
    public EditText communalToiletsWithWaterInput;
    public EditText toiletTypeCommentsInput;
    public EditText otherSanitaryPadsDisposalInput;
    /**
     * Free text for another treatment method; enabled only by the treatment-type listener, and
     * check_validation requires text in it only while it is enabled.
     */
    public EditText otherWaterTreatmentTypeInput;
    public EditText tankSizeInput;
    /**
     * Water-point counts, enabled only while the school-water answer equals the fixed value tested
     * in its listener.
     */
    public EditText totalWaterPointsInput;
    /**
     * Saved to and loaded from the tap_for_drinking column, not a column named after this field.
     */
    public EditText usedWaterPointsInput;
    public EditText tapForWashingInput;
    public EditText wellUsedPointsInput;
    public EditText partialDamagedPointsInput;
    public EditText fullyDamagedPointsInput;
    public EditText unusedFullyDamagedPointsInput;
    public EditText urinalBathroomCommentsInput;

    /**
     * Location choices; each selection is turned into a code through internalDatabase, and the
     * province and district choices reload the list of the spinner below them.
     */
    public Spinner provinceSpinner;
    public Spinner districtSpinner;
    public Spinner municipalitySpinner;
    public Spinner schoolTypeSpinner;
    public Spinner groundAvailabilitySpinner;
    public Spinner latrinesAvailabilitySpinner;
    public Spinner toiletTypeSpinner;
    public Spinner toiletConditionSpinner;
    public Spinner notUsingToiletStatusSpinner;
    public Spinner sanitaryNapkinsAccessSpinner;
    public Spinner mhmFundSpinner;
    public Spinner studentsMenstruationPresenceSpinner;
    public Spinner schoolWaterStatusSpinner;
    public Spinner schoolWaterSourceSpinner;
    public Spinner majorWaterSourceSpinner;
    public Spinner timeToBringWaterSpinner;
    public Spinner drinkingWaterAvailabilitySpinner;
    public Spinner waterTreatmentStatusSpinner;
    public Spinner waterTreatmentTypeSpinner;
    public Spinner waterTestedStatusSpinner;
    public Spinner waterTestResultSpinner;
    public Spinner specialPeopleWaterAccessSpinner;
    public Spinner waterTankAvailabilitySpinner;
    public Spinner waterQualityPerceptionSpinner;
    public Spinner drinkingWaterAccessForAllSpinner;
    public Spinner sourceIfNoSchoolWaterSpinner;
    public Spinner handWashingStationSpinner;
    public Spinner handWashingStationUsingSpinner;
    public Spinner safeSecureToiletsSpinner;
    public Spinner soapWaterAccessSpinner;
    public Spinner doorLockAccessSpinner;
    public Spinner dustbinInFemaleToiletsSpinner;
    public Spinner sufficientToiletSpaceSpinner;
    public Spinner maleUrinalUsingSpinner;
    public Spinner maleUrinalCleanSpinner;
    public Spinner femaleUrinalUsingSpinner;
    public Spinner femaleUrinalCleanSpinner;
    public Spinner bathroomUsingSpinner;
    public Spinner bathroomCleanSpinner;
    public Spinner incineratorUsingSpinner;
    public Spinner incineratorCleanSpinner;
    public Spinner hygieneCornerStatusSpinner;
    public Spinner dailyCleanedStatusSpinner;
    public Spinner teacherProvidedStatusSpinner;
    public Spinner structureCriteriaStatusSpinner;
    public Spinner riskMappingStatusSpinner;
    public Spinner disasterPreparednessStatusSpinner;
    public Spinner riskReductionStatusSpinner;
    public Spinner studentsActivelyInvolvedSpinner;
    public Spinner classFiveStatusSpinner;
    public Spinner hygieneTaughtStatusSpinner;
    public Spinner vacantLandActivityStatusSpinner;
    public Spinner openDefecationFreeStatusSpinner;
    public Spinner wasteRecycledStatusSpinner;
    public Spinner wasteGlassStatusSpinner;
    public Spinner wasteDumpedStatusSpinner;
    public Spinner handWashingWithSoapSpinner;
    public Spinner drainageSystemSpinner;
    public Spinner drinkingWaterForChildrenSpinner;
    public Spinner cleanedRegularlySpinner;
    public Spinner skillsAvailableSpinner;
    public Spinner schoolRatingSpinner;
    public Spinner hygienePlanStatusSpinner;
    public Spinner reusableProductSkillSpinner;
    public Spinner hygieneRatingStatusSpinner;
    public Spinner coordinationCommitteeStatusSpinner;
    /**
     * Controls whether the six disability count inputs below can be edited.
     */
    public Spinner disabledStudentTeacherStatusSpinner;

    public EditText physicallyDisabledStudentInput;
    public EditText physicallyDisabledTeacherInput;
    public EditText blindStudentInput;
    public EditText blindTeacherInput;
    public EditText studentOtherDisabilityInput;
    public EditText teacherOtherDisabilityInput;

    /**
     * Collapsible form sections; init collapses all but the introduction, and check_validation
     * reopens whichever section holds the first failing answer.
     */
    public LinearLayout introductionLayout;
    public LinearLayout schoolToiletSanitaryLayout;
    public LinearLayout mhmFacilitiesLayout;
    public LinearLayout drinkingWaterInfoLayout;
    public LinearLayout envCleanlinessLayout;
    public LinearLayout cleanGreenEnvLayout;
    public LinearLayout hygieneEducationLayout;
    public LinearLayout institutionalMgmtLayout;
    public LinearLayout postRiskMgmtLayout;
    public LinearLayout monitoringLayout;

    /**
     * Section headers; tapping one toggles its section and swaps its end icon between ic_plus for
     * collapsed and ic_hide for open.
     */
    public TextView introductionHeader;
    public TextView schoolToiletSanitaryHeader;
    public TextView mhmFacilitiesHeader;
    public TextView drinkingWaterInfoHeader;
    public TextView envCleanlinessHeader;
    public TextView cleanGreenEnvHeader;
    public TextView hygieneEducationHeader;
    public TextView institutionalMgmtHeader;
    public TextView postRiskMgmtHeader;
    public TextView monitoringHeader;

    public Button saveButton;
    public Button cancelButton;
    /**
     * Folder the camera writes into; set by open and restored in onCreate so onActivityResult and
     * setImageOrientation can still find the file after the activity is recreated.
     */
    public File exportDir;

    /**
     * Kept so onDestroy can remove locationListener; it stays null until locationmanager runs for
     * the first time.
     */
    public LocationManager locationManager;
    /**
     * Built with the activity so that removeUpdates in onDestroy names the same object that
     * locationmanager registered.
     */
    public MyLocationListener locationListener = new MyLocationListener();
    /**
     * Store of the questionnaire rows and their photo bytes; rows are read by database name and
     * updated by record UUID.
     */
    public ExternalDatabase externalDatabase;
    /**
     * Source of the province, district and municipality names and the codes that link them.
     */
    public InternalDatabase internalDatabase;
    /**
     * Scratch model replaced by each updateImage call to carry one photo's bytes into the
     * ContentValues.
     */
    public School_Model schoolModel;
    /**
     * Default preferences; the only key read is user_id, with "00" used when it is absent.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Root of the whole form, handed to setupUI in init.
     */
    public LinearLayout formLayout;

    /**
     * Photo slots; an empty content description marks a slot with no photo, which makes a tap open
     * the camera instead of the viewer.
     */
    public ImageView schoolPhoto1View;
    public ImageView schoolPhoto2View;
    public ImageView schoolPhoto3View;
    public ImageView waterPoint1View;
    public ImageView waterPoint2View;
    public ImageView handWashingStation1View;
    public ImageView handWashingStation2View;
    public ImageView toilets1View;
    public ImageView urinal1View;

    /**
     * Rows for this record from the external database; only item 0 is read, and showImage depends
     * on it holding the current photo bytes.
     */
    public ArrayList<School_Model> schoolDetailsList;

    /**
     * Request code passed with the camera intent and matched in onActivityResult to recognise the
     * capture result.
     */
    public int cameraRequestCode = 1;
    /**
     * The activity itself, kept for dialogs, helpers and toasts that need a Context.
     */
    public Context context = this;
    /**
     * 0 before a first back press and 1 after it; the second press sends the task to the
     * background and resets it to 0.
     */
    public int backPressCount = 0;
    /**
     * File name of the slot being captured, such as water_point1.jpg; open sets it,
     * onActivityResult reads it, and a cancel or failure empties it.
     */
    public String imageFileName = "";
    /**
     * Key of the row every update writes to; it comes from the intent and, in edit mode, is
     * replaced by the uuid of the row setItemValues loads.
     */
    public String recordUuid = "";
    /**
     * Middle part of the database name that save_details builds for a new record.
     */
    public String uniqueCode = "";
    /**
     * Database name from the intent; save_details rebuilds it for a new record, and exportDB is
     * given this name.
     */
    public String dbName = "";
    /**
     * Last part of the database name built by save_details.
     */
    public String userId = "";
    /**
     * Codes of the current location choices, set by the spinner listeners or by setItemValues and
     * saved as the province, district and municipality columns.
     */
    public String provinceCode = "";
    public String districtCode = "";
    public String municipalityCode = "";
    /**
     * Names that setItemValues looks up from the stored codes so it can select them in the three
     * location spinners.
     */
    public String municipalityName = "";
    public String districtName = "";
    public String provinceName = "";
    /**
     * Codes the district and municipality lists were last loaded for in edit mode; a listener
     * reloads only when the newly selected code differs, which keeps a restored selection from
     * being replaced by a fresh list.
     */
    public String oldProvinceCode = "";
    public String oldDistrictCode = "";
    /**
     * Name written to the db_name column; it equals dbName except when dbName starts with U_,
     * which setItemValues strips.
     */
    public String selectedDbName = "";
    /**
     * 1 when opened to edit a stored record, 0 for a new one; read from the edit extra with 0 as
     * default.
     */
    public int editMode = 0;
    /**
     * Backing lists of the three location spinners; index 0 always holds the select placeholder,
     * which check_validation rejects.
     */
    public ArrayList<String> provinceModel = new ArrayList<>();
    public ArrayList<String> districtsModel = new ArrayList<>();
    public ArrayList<String> municipalityModel = new ArrayList<>();

    /**
     * Shows a dialog titled Alert!!! with the given text and one OK button; check_validation uses
     * it for the latitude rule.
     */
    private void AlertMessage(String message) {
        AlertDialog.Builder alert_box = new AlertDialog.Builder(OldMainActivity.this);

        alert_box.setTitle("Alert!!!");
        alert_box.setMessage(message);
        // The empty handler still gives the dialog its OK button, and clicking it closes the
        // dialog.
        alert_box.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alert_box.show();
    }

    /**
     * Blanks one photo column of the current record and, only if that update reports success, puts
     * the placeholder icon back on the matching view and clears its content description. Clearing
     * the description is what makes the next tap on the view open the camera again. An unknown
     * name leaves cv empty, yet the update call still runs.
     */
    private void deleteImage(String name) {
        ContentValues cv = new ContentValues();
        // Maps the slot name used by the click listeners, written without the .jpg suffix, to its
        // photo column; the column is set to an empty string rather than null.
        switch (name) {
            case "hand_washing_station_1":
                cv.put("station_photo_1", "");
                break;
            case "hand_washing_station_2":
                cv.put("station_photo_2", "");
                break;
            case "toilets_1":
                cv.put("toilet_photo_1", "");
                break;
            case "urinal_1":
                cv.put("urinal_photo_1", "");
                break;
            case "water_point1":
                cv.put("water_point_photo_1", "");
                break;
            case "water_point2":
                cv.put("water_point_photo_2", "");
                break;
            case "school_photo1":
                cv.put("school_photo_1", "");
                break;
            case "school_photo2":
                cv.put("school_photo_2", "");
                break;
            case "school_photo3":
                cv.put("school_photo_3", "");
                break;
            default:
                break;
        }

        // Writes the blanked column to the row keyed by recordUuid; the view below changes only
        // when this returns true, so the screen matches the stored row.
        boolean is_deleted = externalDatabase.updateDataTable(cv, recordUuid);
        if (is_deleted) {
            // Same slot names as the first switch, now choosing which view to reset.
            switch (name) {
                case "hand_washing_station_1":
                    handWashingStation1View.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    handWashingStation1View.setContentDescription("");
                    break;
                case "hand_washing_station_2":
                    handWashingStation2View.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    handWashingStation2View.setContentDescription("");
                    break;
                case "toilets_1":
                    toilets1View.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    toilets1View.setContentDescription("");
                    break;
                case "urinal_1":
                    urinal1View.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    urinal1View.setContentDescription("");
                    break;
                case "water_point1":
                    waterPoint1View.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    waterPoint1View.setContentDescription("");
                    break;
                case "water_point2":
                    waterPoint2View.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    waterPoint2View.setContentDescription("");
                    break;
                case "school_photo1":
                    schoolPhoto1View.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    schoolPhoto1View.setContentDescription("");
                    break;
                case "school_photo2":
                    schoolPhoto2View.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    schoolPhoto2View.setContentDescription("");
                    break;
                case "school_photo3":
                    schoolPhoto3View.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    schoolPhoto3View.setContentDescription("");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the district spinner for the current provinceCode: the select placeholder first,
     * then one name per row returned. provinceCode must hold the current choice before the call;
     * with no rows the spinner offers only the placeholder. Because the adapter is replaced, a
     * caller that wants a stored district selected must select it afterwards, as setItemValues
     * does.
     */
    private void loadDistrict() {
        // Cleared first so repeated calls replace the list instead of appending a second copy.
        districtsModel.clear();
        ArrayList<DistrictsModel> districtFromProvince = internalDatabase.getDistrictFromProvince(provinceCode);
        districtsModel.add(getResources().getString(R.string.string_select));

        if (districtFromProvince.size() > 0) {
            for (int i = 0; i < districtFromProvince.size(); i++) {
                String district = districtFromProvince.get(i).getDistrict_name();
                districtsModel.add(district);
            }
        }

        // The built-in simple spinner layouts are used for the location lists, unlike the
        // custom_spinner adapters that init builds from string arrays.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtsModel);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtSpinner.setAdapter(dataAdapter);
    }

    /**
     * Same pattern as loadDistrict for municipalities; the query uses both districtCode and
     * provinceCode, so both must hold the current choice.
     */
    private void loadMunicipality() {
        municipalityModel.clear();

        // Rows are picked by district and province together, so a district code alone is not
        // enough to fill this list.
        ArrayList<MunicipalityModel> municipalityFromDistrictCode = internalDatabase.getMunicipalityFromDistrictCode(districtCode, provinceCode);
        municipalityModel.add(getResources().getString(R.string.string_select));

        if (municipalityFromDistrictCode.size() > 0) {
            for (int i = 0; i < municipalityFromDistrictCode.size(); i++) {
                String munName = municipalityFromDistrictCode.get(i).getMun_name();
                municipalityModel.add(munName);
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, municipalityModel);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        municipalitySpinner.setAdapter(dataAdapter);
    }

    /**
     * Fills the province spinner from onCreate; its listener then drives the district and
     * municipality lists.
     */
    private void loadProvince() {
        provinceModel.clear();
        ArrayList<ProvinceModel> provinces = internalDatabase.getProvinces();
        provinceModel.add(getResources().getString(R.string.string_select));
        if (provinces.size() > 0) {
            for (int i = 0; i < provinces.size(); i++) {
                // This local hides the provinceName field, so the field is left unchanged here.
                String provinceName = provinces.get(i).getProvince_name();
                provinceModel.add(provinceName);
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceModel);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provinceSpinner.setAdapter(dataAdapter);
    }

    /**
     * Opens a dialog showing a slot's stored photo, with a Delete button that blanks the slot
     * through deleteImage and a Cancel button that closes it. The bytes come from item 0 of
     * schoolDetailsList, so that list must already hold this record; setItemValues fills it in
     * edit mode and onActivityResult reloads it after each capture.
     */
    private void showImage(final String name) {

        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        View promptsView = li.inflate(R.layout.view_full_image, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(OldMainActivity.this);

        alertDialog.setView(promptsView);
        final ImageView image = (ImageView) promptsView.findViewById(R.id.iv_view_image);
        byte[] photo;
        // A slot name not listed here shows the bundled camera icon, recompressed as a JPEG at
        // quality 40.
        switch (name) {
            case "school_photo1":
                photo = schoolDetailsList.get(0).getSchool_photo_1();
                break;
            case "school_photo2":
                photo = schoolDetailsList.get(0).getSchool_photo_2();
                break;
            case "school_photo3":
                photo = schoolDetailsList.get(0).getSchool_photo_3();
                break;
            case "water_point1":
                photo = schoolDetailsList.get(0).getWater_point_photo_1();
                break;
            case "water_point2":
                photo = schoolDetailsList.get(0).getWater_point_photo_2();
                break;
            case "hand_washing_station_1":
                photo = schoolDetailsList.get(0).getStation_photo_1();
                break;
            case "hand_washing_station_2":
                photo = schoolDetailsList.get(0).getStation_photo_2();
                break;
            case "toilets_1":
                photo = schoolDetailsList.get(0).getToilet_photo_1();
                break;
            case "urinal_1":
                photo = schoolDetailsList.get(0).getUrinal_photo_1();
                break;
            default:
                Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_menu_camera)).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                photo = stream.toByteArray();
                break;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;

        // If the bytes do not decode, the dialog still opens, only without a picture.
        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);

        if (bitmap != null) {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Bitmap bitmap2 = BitmapFactory.decodeByteArray(photo, 0, photo.length);
            Drawable drawable = new BitmapDrawable(getResources(), bitmap2);
            Log.i("TakeImage", "SizeInImageVideo: " + bitmap.getByteCount());

            image.setImageDrawable(drawable);
        }

        // Cancelable, so a tap outside the dialog or the Back key also closes the viewer.
        alertDialog.setCancelable(true);

        // Cancel sits on the positive button and only closes the dialog.
        alertDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // Delete sits on the negative button; the toast appears whether or not the database update
        // worked, while the view is reset only on success.
        alertDialog.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteImage(name);
                Toast.makeText(getApplicationContext(), "Record Deleted...", Toast.LENGTH_SHORT).show();
            }
        });
        alertDialog.show();
    }

    /**
     * Checks the required answers in a fixed order and stops at the first failure, opening the
     * section that holds it and returning false; it returns true only when every check passes. A
     * location spinner fails while it still shows the placeholder, the ward needs text and a
     * non-zero value, latitude needs the same, and the other-treatment text is required only while
     * its input is enabled.
     */
    public boolean check_validation() {
        // Each location failure shows a Snackbar anchored on the spinner concerned and opens the
        // introduction section.
        if (!Validation.checkValidSelectedItem(provinceSpinner, getResources().getString(R.string.string_select))) {
            Snackbar.make(provinceSpinner, "\u0915\u0943\u092a\u092f\u093e \u092a\u094d\u0930\u0926\u0947\u0936 \u091b\u093e\u0928\u094d\u0928\u0941\u0939\u094b\u0938\u094d", Snackbar.LENGTH_LONG).show();
            showLayout(introductionHeader, introductionLayout);
            return false;
        } else if (!Validation.checkValidSelectedItem(districtSpinner, getResources().getString(R.string.string_select))) {
            Snackbar.make(districtSpinner, "\u0915\u0943\u092a\u092f\u093e \u091c\u093f\u0932\u094d\u0932\u093e \u091b\u093e\u0928\u094d\u0928\u0941\u0939\u094b\u0938\u094d", Snackbar.LENGTH_LONG).show();
            showLayout(introductionHeader, introductionLayout);
            return false;
        } else if (!Validation.checkValidSelectedItem(municipalitySpinner, getResources().getString(R.string.string_select))) {
            Snackbar.make(municipalitySpinner, "\u0915\u0943\u092a\u092f\u093e \u0928\u0917\u0930\u092a\u093e\u0932\u093f\u0915\u093e/\u0917\u093e\u0909\u0901\u092a\u093e\u0932\u093f\u0915\u093e \u091b\u093e\u0928\u094d\u0928\u0941\u0939\u094b\u0938\u094d", Snackbar.LENGTH_LONG).show();
            showLayout(introductionHeader, introductionLayout);
            return false;
        } else if (!Validation.hasText(schoolWardInput, "\u0935\u093e\u0930\u094d\u0921 \u0928\u0902 \u0916\u093e\u0932\u0940 \u0939\u0941\u0928 \u0938\u0915\u094d\u0926\u0948\u0928")) {
            showLayout(introductionHeader, introductionLayout);
            return false;
        } else if (!Validation.hasNonZeroValue(schoolWardInput, "\u0935\u093e\u0930\u094d\u0921 \u0928\u0902 \u0936\u0942\u0928\u094d\u092f (0) \u0939\u0941\u0928 \u0938\u0915\u094d\u0926\u0948\u0928")) {
            showLayout(introductionHeader, introductionLayout);
            return false;
        } else if (!Validation.hasText(latitudeInput) || !Validation.hasNonZeroValue(latitudeInput)) {
            latitudeInput.requestFocus();
            showLayout(introductionHeader, introductionLayout);
            AlertMessage("\u0905\u0915\u094d\u0937\u093e\u0902\u0936 \u0936\u0942\u0928\u094d\u092f \u0939\u0941\u0928 \u0938\u0915\u094d\u0926\u0948\u0928 (0)");
            return false;

        } else if (otherWaterTreatmentTypeInput.isEnabled() && !Validation.hasText(otherWaterTreatmentTypeInput, "\u092a\u093e\u0928\u093f \u092a\u094d\u0930\u0938\u094b\u0927\u0928 \u0917\u0930\u094d\u0928\u0947 \u0905\u0928\u094d\u092f \u0915\u0941\u0928\u0948 \u0924\u0930\u093f\u0915\u093e \u091b \u092d\u0928\u0947 \u0909\u0932\u094d\u0932\u0947\u0916 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938 \u0964")) {
            showLayout(drinkingWaterInfoHeader, drinkingWaterInfoLayout);
            return false;
        }
        return true;
    }

    /**
     * Shows a dialog with latitude, longitude, elevation and accuracy views and starts location
     * updates. It cannot be dismissed by tapping outside; Set copies whatever the four dialog
     * views hold into the form inputs, and Cancel closes it without copying.
     */
    public void getLocation() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.activity_location_service, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(promptsView);
        // The fields are rebound to the views of this newly inflated dialog on every call.
        latitudeText = (TextView) promptsView.findViewById(R.id.et_lat);
        longitudeText = (TextView) promptsView.findViewById(R.id.et_lon);
        elevationText = (TextView) promptsView.findViewById(R.id.et_ele);
        accuracyText = (TextView) promptsView.findViewById(R.id.et_accuracy);
        TextView signalText = (TextView) promptsView.findViewById(R.id.tv_signal_text);
        ImageView signal = (ImageView) promptsView.findViewById(R.id.iv_signal);
        alert.setCancelable(false).setPositiveButton("Set", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String lat = latitudeText.getText().toString();

                latitudeInput.setText(lat);
                String lon = longitudeText.getText().toString();
                longitudeInput.setText(lon);

                String elev = elevationText.getText().toString();
                elevationInput.setText(elev);

                String acc = accuracyText.getText().toString();
                accuracyInput.setText(acc);
            }
        }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialogs = alert.create();
        alertDialogs.show();
        // Updates start after the dialog is on screen; without location permission locationmanager
        // returns without requesting any.
        locationmanager();
    }

    /**
     * Collapses a section only if it is visible, so calling it twice is harmless, and sets the
     * header's end icon to ic_plus.
     */
    public void hideLayout(TextView tv_layout, LinearLayout layout) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            tv_layout.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_plus, 0);
        }
    }

    /**
     * Binds every form widget and must run after setContentView, because each lookup searches the
     * current layout. Multi-select spinners get their items here, and the spinners built with
     * createFromResource get entries from string arrays laid out with custom_spinner. It ends by
     * collapsing every section except the introduction.
     */
    public void init() {
        // Both databases are created before any loader or listener can use them.
        externalDatabase = new ExternalDatabase(context);
        internalDatabase = new InternalDatabase(context);
        formLayout = (LinearLayout) findViewById(R.id.ll_swp);
        // setupUI receives the whole form root, so it covers every section.
        setupUI(formLayout, context);
        waitNoteText = (TextView) findViewById(R.id.note_for_wait);
        keyRespondentsSpinner = (MultiSpinner) findViewById(R.id.msp_key_respondents);
        keyRespondentsSpinner.setItems(getResources().getStringArray(R.array.array_key_respondents));
        latrineCleanerSpinner = (MultiSpinner) findViewById(R.id.msp_school_latrine_cleaner);
        latrineCleanerSpinner.setItems(getResources().getStringArray(R.array.array_msp_school_latrine_cleaner));
        sanitaryPadsDisposalSpinner = (MultiSpinner) findViewById(R.id.msp_sanitary_pads_disposal_plc);
        sanitaryPadsDisposalSpinner.setItems(getResources().getStringArray(R.array.array_sanitary_pads_disposal_plc));
        fabLocation = (FloatingActionButton) findViewById(R.id.fab_location);
        latitudeInput = (EditText) findViewById(R.id.et_latitude);
        longitudeInput = (EditText) findViewById(R.id.et_longitude);
        elevationInput = (EditText) findViewById(R.id.et_elevation);
        accuracyInput = (EditText) findViewById(R.id.et_accuracy);
        schoolPhoto1View = (ImageView) findViewById(R.id.iv_school_photo1);
        schoolPhoto2View = (ImageView) findViewById(R.id.iv_school_photo2);
        schoolPhoto3View = (ImageView) findViewById(R.id.iv_school_photo3);
        waterPoint1View = (ImageView) findViewById(R.id.iv_water_point1);
        waterPoint2View = (ImageView) findViewById(R.id.iv_water_point2);
        handWashingStation1View = (ImageView) findViewById(R.id.iv_hand_washing_station_1);
        handWashingStation2View = (ImageView) findViewById(R.id.iv_hand_washing_station_2);
        toilets1View = (ImageView) findViewById(R.id.iv_toilets_1);
        urinal1View = (ImageView) findViewById(R.id.iv_urinal_1);
        respondentContactInput = (EditText) findViewById(R.id.et_respondent_contact);
        dateInput = (EditText) findViewById(R.id.et_date);
        schoolWardInput = (EditText) findViewById(R.id.et_school_ward);
        schoolCommunityInput = (EditText) findViewById(R.id.et_school_community);
        schoolNameInput = (EditText) findViewById(R.id.et_school_name);
        maleStudentInput = (EditText) findViewById(R.id.et_male_student);
        maleTeacherInput = (EditText) findViewById(R.id.et_male_teacher);
        femaleStudentInput = (EditText) findViewById(R.id.et_female_student);
        femaleTeacherInput = (EditText) findViewById(R.id.et_female_teacher);
        totalToiletsInput = (EditText) findViewById(R.id.et_total_toilets);
        totalToiletsUsedInput = (EditText) findViewById(R.id.et_total_toilets_used);
        totalToiletsUnusedInput = (EditText) findViewById(R.id.et_total_toilets_unused);
        totalToiletsWithWaterInput = (EditText) findViewById(R.id.et_total_toilets_with_water);
        girlsSeparateToiletsInput = (EditText) findViewById(R.id.et_girls_separate_toilets);
        girlsSeparateToiletsUsedInput = (EditText) findViewById(R.id.et_girls_separate_toilets_used);
        girlsSeparateToiletsUnusedInput = (EditText) findViewById(R.id.et_girls_separate_toilets_unused);
        girlsSeparateToiletsWithWaterInput = (EditText) findViewById(R.id.et_girls_separate_toilets_with_water);
        boysSeparateToiletsInput = (EditText) findViewById(R.id.et_boys_separate_toilets);
        boysSeparateToiletsUsedInput = (EditText) findViewById(R.id.et_boys_separate_toilets_used);
        boysSeparateToiletsUnusedInput = (EditText) findViewById(R.id.et_boys_separate_toilets_unused);
        boysSeparateToiletsWithWaterInput = (EditText) findViewById(R.id.et_boys_separate_toilets_with_water);
        teachersToiletsInput = (EditText) findViewById(R.id.et_teachers_toilets);
        teachersToiletsUsedInput = (EditText) findViewById(R.id.et_teachers_toilets_used);
        teachersToiletsUnusedInput = (EditText) findViewById(R.id.et_teachers_toilets_unused);
        teachersToiletsWithWaterInput = (EditText) findViewById(R.id.et_teachers_toilets_with_water);
        communalToiletsInput = (EditText) findViewById(R.id.et_communal_toilets);
        communalToiletsUsedInput = (EditText) findViewById(R.id.et_communal_toilets_used);
        communalToiletsUnusedInput = (EditText) findViewById(R.id.et_communal_toilets_unused);
        communalToiletsWithWaterInput = (EditText) findViewById(R.id.et_communal_toilets_with_water);
        toiletTypeCommentsInput = (EditText) findViewById(R.id.et_school_toilet_type_comments);
        otherSanitaryPadsDisposalInput = (EditText) findViewById(R.id.et_other_sanitary_pads_disposal_plc);
        otherWaterTreatmentTypeInput = (EditText) findViewById(R.id.et_other_water_treatment_type);
        tankSizeInput = (EditText) findViewById(R.id.et_tank_size);
        totalWaterPointsInput = (EditText) findViewById(R.id.et_total_water_points);
        usedWaterPointsInput = (EditText) findViewById(R.id.et_used_water_points);
        tapForWashingInput = (EditText) findViewById(R.id.et_tap_for_washing);
        wellUsedPointsInput = (EditText) findViewById(R.id.et_well_used_points);
        partialDamagedPointsInput = (EditText) findViewById(R.id.et_partial_damaged_points);
        fullyDamagedPointsInput = (EditText) findViewById(R.id.et_fully_damaged_points);
        unusedFullyDamagedPointsInput = (EditText) findViewById(R.id.et_unused_fully_damaged_points);
        urinalBathroomCommentsInput = (EditText) findViewById(R.id.et_urinal_bathroom_cmnts);
        provinceSpinner = (Spinner) findViewById(R.id.sp_province);
        districtSpinner = (Spinner) findViewById(R.id.sp_district);
        municipalitySpinner = (Spinner) findViewById(R.id.sp_municipality);
        schoolTypeSpinner = (Spinner) findViewById(R.id.sp_school_type);
        schoolLevelSpinner = (MultiSpinner) findViewById(R.id.msp_school_level);
        schoolLevelSpinner.setItems(getResources().getStringArray(R.array.array_school_level));
        groundAvailabilitySpinner = (Spinner) findViewById(R.id.sp_school_ground_availability);
        latrinesAvailabilitySpinner = (Spinner) findViewById(R.id.sp_school_latrines_availability);
        toiletTypeSpinner = (Spinner) findViewById(R.id.sp_school_toilets_type);
        // The custom_spinner layout serves both the closed spinner and its drop-down rows, here
        // and in the adapters that follow.
        ArrayAdapter<CharSequence> toiletTypeAdapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.array_school_toilets_type, R.layout.custom_spinner);
        toiletTypeAdapter.setDropDownViewResource(R.layout.custom_spinner);
        toiletTypeSpinner.setAdapter(toiletTypeAdapter);
        toiletConditionSpinner = (Spinner) findViewById(R.id.sp_school_toilets_condn);
        ArrayAdapter<CharSequence> toiletConditionAdapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.array_school_toilets_condn, R.layout.custom_spinner);
        toiletConditionAdapter.setDropDownViewResource(R.layout.custom_spinner);
        toiletConditionSpinner.setAdapter(toiletConditionAdapter);
        notUsingToiletStatusSpinner = (Spinner) findViewById(R.id.sp_not_using_toilet_status);
        sanitaryNapkinsAccessSpinner = (Spinner) findViewById(R.id.sp_sanitary_napkins_access);
        mhmFundSpinner = (Spinner) findViewById(R.id.sp_mhm_fund);
        studentsMenstruationPresenceSpinner = (Spinner) findViewById(R.id.sp_students_presence_during_menstruation);
        schoolWaterStatusSpinner = (Spinner) findViewById(R.id.sp_school_water_status);
        schoolWaterSourceSpinner = (Spinner) findViewById(R.id.sp_school_water_source);
        ArrayAdapter<CharSequence> waterSourceAdapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.array_school_water_source, R.layout.custom_spinner);
        waterSourceAdapter.setDropDownViewResource(R.layout.custom_spinner);
        schoolWaterSourceSpinner.setAdapter(waterSourceAdapter);
        majorWaterSourceSpinner = (Spinner) findViewById(R.id.sp_major_water_source);
        ArrayAdapter<CharSequence> majorWaterSourceAdapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.array_major_water_source, R.layout.custom_spinner);
        majorWaterSourceAdapter.setDropDownViewResource(R.layout.custom_spinner);
        majorWaterSourceSpinner.setAdapter(majorWaterSourceAdapter);
        timeToBringWaterSpinner = (Spinner) findViewById(R.id.sp_time_to_bring_water);
        drinkingWaterAvailabilitySpinner = (Spinner) findViewById(R.id.sp_availability_of_drinking_water);
        waterTreatmentStatusSpinner = (Spinner) findViewById(R.id.sp_water_treatment_status);
        waterTreatmentTypeSpinner = (Spinner) findViewById(R.id.sp_water_treatment_type);
        ArrayAdapter<CharSequence> waterTreatmentTypeAdapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.array_water_treatment_type, R.layout.custom_spinner);
        waterTreatmentTypeAdapter.setDropDownViewResource(R.layout.custom_spinner);
        waterTreatmentTypeSpinner.setAdapter(waterTreatmentTypeAdapter);
        waterTestedStatusSpinner = (Spinner) findViewById(R.id.sp_water_tested_status);
        waterTestResultSpinner = (Spinner) findViewById(R.id.sp_water_test_result);
        specialPeopleWaterAccessSpinner = (Spinner) findViewById(R.id.sp_special_people_access_to_water);
        waterTankAvailabilitySpinner = (Spinner) findViewById(R.id.sp_school_water_tank_availability);
        waterQualityPerceptionSpinner = (Spinner) findViewById(R.id.sp_water_quality_perception);
        ArrayAdapter<CharSequence> waterQualityAdapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.array_water_quality_perception, R.layout.custom_spinner);
        waterQualityAdapter.setDropDownViewResource(R.layout.custom_spinner);
        waterQualityPerceptionSpinner.setAdapter(waterQualityAdapter);
        drinkingWaterAccessForAllSpinner = (Spinner) findViewById(R.id.sp_drinking_water_access_for_all);
        sourceIfNoSchoolWaterSpinner = (Spinner) findViewById(R.id.sp_source_if_no_school_water);
        handWashingStationSpinner = (Spinner) findViewById(R.id.sp_hand_washing_station);
        handWashingStationUsingSpinner = (Spinner) findViewById(R.id.sp_hand_washing_station_using_condn);
        ArrayAdapter<CharSequence> handWashingUsingAdapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.array_hand_washing_station_using_condn, R.layout.custom_spinner);
        handWashingUsingAdapter.setDropDownViewResource(R.layout.custom_spinner);
        handWashingStationUsingSpinner.setAdapter(handWashingUsingAdapter);
        safeSecureToiletsSpinner = (Spinner) findViewById(R.id.sp_safe_secure_toilets);
        soapWaterAccessSpinner = (Spinner) findViewById(R.id.sp_soap_water_easy_access_by_children_for_toilet);
        doorLockAccessSpinner = (Spinner) findViewById(R.id.sp_door_lock_easy_access_by_children);
        dustbinInFemaleToiletsSpinner = (Spinner) findViewById(R.id.sp_dustbin_in_female_toilets);
        sufficientToiletSpaceSpinner = (Spinner) findViewById(R.id.sp_sufficient_toilet_space_seat);
        maleUrinalUsingSpinner = (Spinner) findViewById(R.id.sp_male_urinal_using_condn);
        maleUrinalCleanSpinner = (Spinner) findViewById(R.id.sp_male_urinal_clean_condn);
        femaleUrinalUsingSpinner = (Spinner) findViewById(R.id.sp_female_urinal_using_condn);
        femaleUrinalCleanSpinner = (Spinner) findViewById(R.id.sp_female_urinal_clean_condn);
        bathroomUsingSpinner = (Spinner) findViewById(R.id.sp_bathroom_using_condn);
        bathroomCleanSpinner = (Spinner) findViewById(R.id.sp_bathroom_clean_condn);
        incineratorUsingSpinner = (Spinner) findViewById(R.id.sp_incinerator_using_condn);
        incineratorCleanSpinner = (Spinner) findViewById(R.id.sp_incinerator_clean_condn);
        hygieneCornerStatusSpinner = (Spinner) findViewById(R.id.sp_hygiene_corner_status);
        dailyCleanedStatusSpinner = (Spinner) findViewById(R.id.sp_daily_cleaned_status);
        teacherProvidedStatusSpinner = (Spinner) findViewById(R.id.sp_teacher_provided_status);
        structureCriteriaStatusSpinner = (Spinner) findViewById(R.id.sp_structure_constructed_criteria_status);
        riskMappingStatusSpinner = (Spinner) findViewById(R.id.sp_risk_mapping_status);
        disasterPreparednessStatusSpinner = (Spinner) findViewById(R.id.sp_disaster_preparedness_status);
        riskReductionStatusSpinner = (Spinner) findViewById(R.id.sp_risk_reduction_status);
        studentsActivelyInvolvedSpinner = (Spinner) findViewById(R.id.sp_students_actively_involved_status);
        classFiveStatusSpinner = (Spinner) findViewById(R.id.sp_class_five_status);
        hygieneTaughtStatusSpinner = (Spinner) findViewById(R.id.sp_hygiene_taught_status);
        vacantLandActivityStatusSpinner = (Spinner) findViewById(R.id.sp_extra_activity_in_vacant_land_status);
        openDefecationFreeStatusSpinner = (Spinner) findViewById(R.id.sp_open_defecation_free_status);
        wasteRecycledStatusSpinner = (Spinner) findViewById(R.id.sp_waste_recycled_status);
        wasteGlassStatusSpinner = (Spinner) findViewById(R.id.sp_waste_glass_status);
        wasteDumpedStatusSpinner = (Spinner) findViewById(R.id.sp_waste_dumped_status);
        handWashingWithSoapSpinner = (Spinner) findViewById(R.id.sp_hand_washing_with_soap);
        drainageSystemSpinner = (Spinner) findViewById(R.id.sp_drainage_system);
        drinkingWaterForChildrenSpinner = (Spinner) findViewById(R.id.sp_availability_of_drinking_water_for_children);
        cleanedRegularlySpinner = (Spinner) findViewById(R.id.sp_cleaned_regularly);
        skillsAvailableSpinner = (Spinner) findViewById(R.id.sp_skills_available);
        schoolRatingSpinner = (Spinner) findViewById(R.id.sp_school_rating);
        hygienePlanStatusSpinner = (Spinner) findViewById(R.id.sp_school_hygiene_plan_status);
        reusableProductSkillSpinner = (Spinner) findViewById(R.id.sp_reusable_product_skill_status);
        hygieneRatingStatusSpinner = (Spinner) findViewById(R.id.sp_hygiene_rating_status);
        coordinationCommitteeStatusSpinner = (Spinner) findViewById(R.id.sp_coordination_committee_formed_status);
        disabledStudentTeacherStatusSpinner = (Spinner) findViewById(R.id.sp_disabled_student_teacher_status);
        physicallyDisabledStudentInput = (EditText) findViewById(R.id.et_physically_disabled_student);
        physicallyDisabledTeacherInput = (EditText) findViewById(R.id.et_physically_disabled_teacher);
        blindStudentInput = (EditText) findViewById(R.id.et_blind_student);
        blindTeacherInput = (EditText) findViewById(R.id.et_blind_teacher);
        studentOtherDisabilityInput = (EditText) findViewById(R.id.et_student_with_other_disability);
        teacherOtherDisabilityInput = (EditText) findViewById(R.id.et_teacher_with_other_disability);
        introductionLayout = (LinearLayout) findViewById(R.id.ll_introduction);
        schoolToiletSanitaryLayout = (LinearLayout) findViewById(R.id.ll_school_toilet_sanitary);
        mhmFacilitiesLayout = (LinearLayout) findViewById(R.id.ll_mhm_facilities);
        drinkingWaterInfoLayout = (LinearLayout) findViewById(R.id.ll_drinking_water_info);
        envCleanlinessLayout = (LinearLayout) findViewById(R.id.ll_env_cleanliness);
        cleanGreenEnvLayout = (LinearLayout) findViewById(R.id.ll_clean_n_green_env);
        hygieneEducationLayout = (LinearLayout) findViewById(R.id.ll_hygiene_education);
        institutionalMgmtLayout = (LinearLayout) findViewById(R.id.ll_institutional_mgmt);
        postRiskMgmtLayout = (LinearLayout) findViewById(R.id.ll_post_risk_mgmt);
        monitoringLayout = (LinearLayout) findViewById(R.id.ll_monitoring);
        introductionHeader = (TextView) findViewById(R.id.tv_introduction);
        schoolToiletSanitaryHeader = (TextView) findViewById(R.id.tv_school_toilet_sanitary);
        mhmFacilitiesHeader = (TextView) findViewById(R.id.tv_mhm_facilities);
        drinkingWaterInfoHeader = (TextView) findViewById(R.id.tv_drinking_water_info);
        envCleanlinessHeader = (TextView) findViewById(R.id.tv_env_cleanliness);
        cleanGreenEnvHeader = (TextView) findViewById(R.id.tv_clean_n_green_env);
        hygieneEducationHeader = (TextView) findViewById(R.id.tv_hygiene_education);
        institutionalMgmtHeader = (TextView) findViewById(R.id.tv_institutional_mgmt);
        postRiskMgmtHeader = (TextView) findViewById(R.id.tv_post_risk_mgmt);
        monitoringHeader = (TextView) findViewById(R.id.tv_monitoring);
        // The introduction section is not passed to hideLayout; the other nine start collapsed.
        hideLayout(schoolToiletSanitaryHeader, schoolToiletSanitaryLayout);
        hideLayout(mhmFacilitiesHeader, mhmFacilitiesLayout);
        hideLayout(drinkingWaterInfoHeader, drinkingWaterInfoLayout);
        hideLayout(envCleanlinessHeader, envCleanlinessLayout);
        hideLayout(cleanGreenEnvHeader, cleanGreenEnvLayout);
        hideLayout(hygieneEducationHeader, hygieneEducationLayout);
        hideLayout(institutionalMgmtHeader, institutionalMgmtLayout);
        hideLayout(postRiskMgmtHeader, postRiskMgmtLayout);
        hideLayout(monitoringHeader, monitoringLayout);
        saveButton = (Button) findViewById(R.id.btn_save);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
    }

    /**
     * Requests GPS updates every 1000 ms or every 1 m of movement, whichever the provider
     * delivers. It returns without any message when neither location permission is granted. Each
     * call registers the form's one listener again, which replaces its earlier request; onDestroy
     * removes it.
     */
    public void locationmanager() {
        // Stored in the field so onDestroy can stop the updates requested here.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without either location permission no updates are requested
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATES,
                MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
    }

    /**
     * Stops GPS updates when the activity is destroyed, so the listener no longer writes into this
     * form.
     */
    @Override
    protected void onDestroy() {
        // locationManager stays null when updates were never requested, and removal is skipped
        // then.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Handles only a successful result for cameraRequestCode; anything else deletes the file the
     * camera may have created and forgets the slot name. On success the photo at photoUri is
     * loaded, scaled by scalePhoto, turned by setImageOrientation, recompressed as a JPEG at
     * quality 70, stored by updateImage and shown by setImages, and the record's images are
     * reloaded so showImage sees the new bytes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == cameraRequestCode) {
            try {
                // Reads the full-size file the camera wrote to photoUri, not a thumbnail from the
                // result intent.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), photoUri);

                if (bitmap != null) {
                    bitmap = CommonActivity.scalePhoto(bitmap);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    File file = new File(exportDir, imageFileName);
                    // Orientation is read from the file under exportDir, which is why exportDir
                    // must survive recreation through onSaveInstanceState.
                    bitmap = setImageOrientation(file, bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                    // createNewFile leaves an existing file as it is; the file is deleted two
                    // lines later, once the bytes are in the database.
                    file.createNewFile();

                    // imageFileName, such as toilets_1.jpg, chooses the photo column in
                    // updateImage and the view in setImages.
                    updateImage(imageFileName, stream);
                    if (file.exists()) file.delete();
                    // Setting the view also sets its content description, so the next tap on this
                    // slot opens the viewer instead of the camera.
                    setImages(imageFileName, stream.toByteArray());
                    // Reloaded so showImage reads the photo just saved rather than the bytes
                    // loaded earlier.
                    schoolDetailsList = externalDatabase.getImages(recordUuid);
                    Toast.makeText(context, "Image saved", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                // No photo could be read, so only the slot name is forgotten.
                imageFileName = "";
                Toast.makeText(context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (IOException e) {
                // Other IO failures remove the file under export_path and forget the slot name
                // only if that delete succeeds.
                File output = new File(CommonActivity.export_path + "/" + imageFileName);
                if (output.exists() && output.delete())
                    imageFileName = "";
                Toast.makeText(context, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            // Cancelled capture or another request: the file is removed and the slot name
            // forgotten.
            File file = new File(CommonActivity.export_path + "/" + imageFileName);
            if (file.exists()) file.delete();
            imageFileName = "";
        }
    }

    /**
     * Back never finishes the form: the first press shows a warning, the second moves the whole
     * task to the background and starts the count over.
     */
    @Override
    public void onBackPressed() {
        if (backPressCount == 0) {
            Toast.makeText(OldMainActivity.this, "Press back again to exit", Toast.LENGTH_LONG).show();
            backPressCount = 1;
        } else if (backPressCount == 1) {
            moveTaskToBack(true);
            backPressCount = 0;
        }
    }

    /**
     * Order matters: saved state is read before layout, init binds views before any listener uses
     * them, loadProvince fills the first list, and setItemValues runs before the location
     * listeners are attached. By then oldProvinceCode and oldDistrictCode hold the restored codes,
     * so the listeners' first callbacks do not reload and reset the restored lists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the camera is open (the phone turned): the photo's name and folder come
        // back from onSaveInstanceState.
        if (savedInstanceState != null) {
            // An empty string is the default, meaning no capture was pending.
            imageFileName = savedInstanceState.getString("imageFileName", "");
            // Null when no capture had been started before the activity went away.
            exportDir = (File) savedInstanceState.getSerializable("exportDir");
        }
        // setContentView must come before init, which looks up every view in this layout.
        setContentView(R.layout.activity_main);

        if (getSupportActionBar() != null) {
            // The home arrow enabled here is handled in onOptionsItemSelected with a leave
            // confirmation.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // userId falls back to "00" when no user_id has been stored.
        userId = sharedPreferences.getString("user_id", "00");

        final Intent i = getIntent();

        // recordUuid comes from the caller in both modes; in edit mode setItemValues later
        // replaces it with the loaded row's uuid.
        recordUuid = i.getStringExtra("uuid");
        dbName = i.getStringExtra("db_name");
        // selectedDbName starts equal to dbName; setItemValues or save_details may change it.
        selectedDbName = dbName;
        uniqueCode = i.getStringExtra("unique_code");
        // Defaults to 0, the new-record mode, when the extra is absent.
        editMode = i.getIntExtra("edit", 0);

        init();
        // Only the province list is filled now; districts and municipalities load from the
        // listeners below or from setItemValues.
        loadProvince();

        // Tapping the location button shows the wait note and requests GPS updates; the first
        // accepted fix hides the note again.
        fabLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                waitNoteText.setVisibility(View.VISIBLE);
                locationmanager();
            }
        });

        // An image view without a photo opens the camera, otherwise the photo is shown
        schoolPhoto1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty description marks an empty slot; setImages sets it to the slot's file
                // name and deleteImage clears it.
                if (schoolPhoto1View.getContentDescription().toString().equals("")) {
                    open("school_photo1");
                } else {
                    showImage("school_photo1");
                }
            }
        });
        // Same rule for each of the other eight photo slots, each passing its own slot name to
        // open or showImage.
        schoolPhoto2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (schoolPhoto2View.getContentDescription().toString().equals("")) {
                    open("school_photo2");
                } else {
                    showImage("school_photo2");
                }
            }
        });
        schoolPhoto3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (schoolPhoto3View.getContentDescription().toString().equals("")) {
                    open("school_photo3");
                } else {
                    showImage("school_photo3");
                }
            }
        });
        waterPoint1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (waterPoint1View.getContentDescription().toString().equals("")) {
                    open("water_point1");
                } else {
                    showImage("water_point1");
                }
            }
        });
        waterPoint2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (waterPoint2View.getContentDescription().toString().equals("")) {
                    open("water_point2");
                } else {
                    showImage("water_point2");
                }
            }
        });
        handWashingStation1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handWashingStation1View.getContentDescription().toString().equals("")) {
                    open("hand_washing_station_1");
                } else {
                    showImage("hand_washing_station_1");
                }
            }
        });
        handWashingStation2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handWashingStation2View.getContentDescription().toString().equals("")) {
                    open("hand_washing_station_2");
                } else {
                    showImage("hand_washing_station_2");
                }
            }
        });
        toilets1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toilets1View.getContentDescription().toString().equals("")) {
                    open("toilets_1");
                } else {
                    showImage("toilets_1");
                }
            }
        });
        urinal1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (urinal1View.getContentDescription().toString().equals("")) {
                    open("urinal_1");
                } else {
                    showImage("urinal_1");
                }
            }
        });

        // The six disability counts can be edited only while this spinner equals the fixed value
        // compared below; any other answer disables them and passes each to setEditTextErrorNull.
        disabledStudentTeacherStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(disabledStudentTeacherStatusSpinner).equals("\u091b")) {
                    physicallyDisabledStudentInput.setEnabled(true);
                    physicallyDisabledTeacherInput.setEnabled(true);
                    blindStudentInput.setEnabled(true);
                    blindTeacherInput.setEnabled(true);
                    studentOtherDisabilityInput.setEnabled(true);
                    teacherOtherDisabilityInput.setEnabled(true);
                } else {
                    physicallyDisabledStudentInput.setEnabled(false);
                    setEditTextErrorNull(physicallyDisabledStudentInput);
                    physicallyDisabledTeacherInput.setEnabled(false);
                    setEditTextErrorNull(physicallyDisabledTeacherInput);
                    blindStudentInput.setEnabled(false);
                    setEditTextErrorNull(blindStudentInput);
                    blindTeacherInput.setEnabled(false);
                    setEditTextErrorNull(blindTeacherInput);
                    studentOtherDisabilityInput.setEnabled(false);
                    setEditTextErrorNull(studentOtherDisabilityInput);
                    teacherOtherDisabilityInput.setEnabled(false);
                    setEditTextErrorNull(teacherOtherDisabilityInput);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Gates the toilet, urinal, bathroom and incinerator questions on the latrine answer. Any
        // answer but the fixed value disables those inputs and clears their errors, empties the
        // latrine-cleaner selection and stops the toilet and urinal photo views from taking taps;
        // save_details separately blanks those two photo columns when the answer is not the fixed
        // value.
        latrinesAvailabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(latrinesAvailabilitySpinner).equals("\u091b")) {
                    totalToiletsInput.setEnabled(true);
                    totalToiletsUsedInput.setEnabled(true);
                    totalToiletsUnusedInput.setEnabled(true);
                    totalToiletsWithWaterInput.setEnabled(true);
                    girlsSeparateToiletsInput.setEnabled(true);
                    girlsSeparateToiletsUsedInput.setEnabled(true);
                    girlsSeparateToiletsUnusedInput.setEnabled(true);
                    girlsSeparateToiletsWithWaterInput.setEnabled(true);
                    boysSeparateToiletsInput.setEnabled(true);
                    boysSeparateToiletsUsedInput.setEnabled(true);
                    boysSeparateToiletsUnusedInput.setEnabled(true);
                    boysSeparateToiletsWithWaterInput.setEnabled(true);
                    teachersToiletsInput.setEnabled(true);
                    teachersToiletsUsedInput.setEnabled(true);
                    teachersToiletsUnusedInput.setEnabled(true);
                    teachersToiletsWithWaterInput.setEnabled(true);
                    communalToiletsInput.setEnabled(true);
                    communalToiletsUsedInput.setEnabled(true);
                    communalToiletsUnusedInput.setEnabled(true);
                    communalToiletsWithWaterInput.setEnabled(true);
                    toiletTypeSpinner.setEnabled(true);
                    toiletTypeCommentsInput.setEnabled(true);
                    toiletConditionSpinner.setEnabled(true);
                    notUsingToiletStatusSpinner.setEnabled(true);
                    latrineCleanerSpinner.setEnabled(true);
                    safeSecureToiletsSpinner.setEnabled(true);
                    soapWaterAccessSpinner.setEnabled(true);
                    doorLockAccessSpinner.setEnabled(true);
                    dustbinInFemaleToiletsSpinner.setEnabled(true);
                    sufficientToiletSpaceSpinner.setEnabled(true);
                    toilets1View.setEnabled(true);
                    urinal1View.setEnabled(true);
                    urinalBathroomCommentsInput.setEnabled(true);
                    maleUrinalUsingSpinner.setEnabled(true);
                    maleUrinalCleanSpinner.setEnabled(true);
                    femaleUrinalUsingSpinner.setEnabled(true);
                    femaleUrinalCleanSpinner.setEnabled(true);
                    bathroomUsingSpinner.setEnabled(true);
                    bathroomCleanSpinner.setEnabled(true);
                    incineratorUsingSpinner.setEnabled(true);
                    incineratorCleanSpinner.setEnabled(true);
                } else {
                    totalToiletsInput.setEnabled(false);
                    setEditTextErrorNull(totalToiletsInput);
                    totalToiletsUsedInput.setEnabled(false);
                    setEditTextErrorNull(totalToiletsUsedInput);
                    totalToiletsUnusedInput.setEnabled(false);
                    setEditTextErrorNull(totalToiletsUnusedInput);
                    totalToiletsWithWaterInput.setEnabled(false);
                    setEditTextErrorNull(totalToiletsWithWaterInput);
                    girlsSeparateToiletsInput.setEnabled(false);
                    setEditTextErrorNull(girlsSeparateToiletsInput);
                    girlsSeparateToiletsUsedInput.setEnabled(false);
                    setEditTextErrorNull(girlsSeparateToiletsUsedInput);
                    girlsSeparateToiletsUnusedInput.setEnabled(false);
                    setEditTextErrorNull(girlsSeparateToiletsUnusedInput);
                    girlsSeparateToiletsWithWaterInput.setEnabled(false);
                    setEditTextErrorNull(girlsSeparateToiletsWithWaterInput);
                    boysSeparateToiletsInput.setEnabled(false);
                    setEditTextErrorNull(boysSeparateToiletsInput);
                    boysSeparateToiletsUsedInput.setEnabled(false);
                    setEditTextErrorNull(boysSeparateToiletsUsedInput);
                    boysSeparateToiletsUnusedInput.setEnabled(false);
                    setEditTextErrorNull(boysSeparateToiletsUnusedInput);
                    boysSeparateToiletsWithWaterInput.setEnabled(false);
                    setEditTextErrorNull(boysSeparateToiletsWithWaterInput);
                    teachersToiletsInput.setEnabled(false);
                    setEditTextErrorNull(teachersToiletsInput);
                    teachersToiletsUsedInput.setEnabled(false);
                    setEditTextErrorNull(teachersToiletsUsedInput);
                    teachersToiletsUnusedInput.setEnabled(false);
                    setEditTextErrorNull(teachersToiletsUnusedInput);
                    teachersToiletsWithWaterInput.setEnabled(false);
                    setEditTextErrorNull(teachersToiletsWithWaterInput);
                    communalToiletsInput.setEnabled(false);
                    setEditTextErrorNull(communalToiletsInput);
                    communalToiletsUsedInput.setEnabled(false);
                    setEditTextErrorNull(communalToiletsUsedInput);
                    communalToiletsUnusedInput.setEnabled(false);
                    setEditTextErrorNull(communalToiletsUnusedInput);
                    communalToiletsWithWaterInput.setEnabled(false);
                    setEditTextErrorNull(communalToiletsWithWaterInput);
                    toiletTypeSpinner.setEnabled(false);
                    setSpinnerErrorNull(toiletTypeSpinner);
                    toiletTypeCommentsInput.setEnabled(false);
                    setEditTextErrorNull(toiletTypeCommentsInput);
                    toiletConditionSpinner.setEnabled(false);
                    setSpinnerErrorNull(toiletConditionSpinner);
                    notUsingToiletStatusSpinner.setEnabled(false);
                    setSpinnerErrorNull(notUsingToiletStatusSpinner);
                    latrineCleanerSpinner.setEnabled(false);
                    // An empty list is given as the multi-select's new selection, in addition to
                    // disabling it.
                    latrineCleanerSpinner.setSelection(new ArrayList<>());
                    safeSecureToiletsSpinner.setEnabled(false);
                    setSpinnerErrorNull(safeSecureToiletsSpinner);
                    soapWaterAccessSpinner.setEnabled(false);
                    setSpinnerErrorNull(soapWaterAccessSpinner);
                    doorLockAccessSpinner.setEnabled(false);
                    setSpinnerErrorNull(doorLockAccessSpinner);
                    dustbinInFemaleToiletsSpinner.setEnabled(false);
                    setSpinnerErrorNull(dustbinInFemaleToiletsSpinner);
                    sufficientToiletSpaceSpinner.setEnabled(false);
                    setSpinnerErrorNull(sufficientToiletSpaceSpinner);
                    // Disabled views receive no taps, so neither the camera nor the viewer can
                    // open for these two slots.
                    toilets1View.setEnabled(false);
                    urinal1View.setEnabled(false);
                    urinalBathroomCommentsInput.setEnabled(false);
                    setEditTextErrorNull(urinalBathroomCommentsInput);
                    maleUrinalUsingSpinner.setEnabled(false);
                    setSpinnerErrorNull(maleUrinalUsingSpinner);
                    maleUrinalCleanSpinner.setEnabled(false);
                    setSpinnerErrorNull(maleUrinalCleanSpinner);
                    femaleUrinalUsingSpinner.setEnabled(false);
                    setSpinnerErrorNull(femaleUrinalUsingSpinner);
                    femaleUrinalCleanSpinner.setEnabled(false);
                    setSpinnerErrorNull(femaleUrinalCleanSpinner);
                    bathroomUsingSpinner.setEnabled(false);
                    setSpinnerErrorNull(bathroomUsingSpinner);
                    bathroomCleanSpinner.setEnabled(false);
                    setSpinnerErrorNull(bathroomCleanSpinner);
                    incineratorUsingSpinner.setEnabled(false);
                    setSpinnerErrorNull(incineratorUsingSpinner);
                    incineratorCleanSpinner.setEnabled(false);
                    setSpinnerErrorNull(incineratorCleanSpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Switches between two sets of questions. With the fixed value the school-water questions
        // open and sourceIfNoSchoolWaterSpinner closes; with any other value the reverse happens,
        // and both water-point photos are blanked in the stored record through deleteImage.
        schoolWaterStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(schoolWaterStatusSpinner).equals("\u091b")) {
                    schoolWaterSourceSpinner.setEnabled(true);
                    timeToBringWaterSpinner.setEnabled(true);
                    drinkingWaterAvailabilitySpinner.setEnabled(true);
                    waterTreatmentStatusSpinner.setEnabled(true);
                    waterTestedStatusSpinner.setEnabled(true);
                    specialPeopleWaterAccessSpinner.setEnabled(true);
                    waterTankAvailabilitySpinner.setEnabled(true);
                    totalWaterPointsInput.setEnabled(true);
                    usedWaterPointsInput.setEnabled(true);
                    tapForWashingInput.setEnabled(true);
                    wellUsedPointsInput.setEnabled(true);
                    partialDamagedPointsInput.setEnabled(true);
                    fullyDamagedPointsInput.setEnabled(true);
                    unusedFullyDamagedPointsInput.setEnabled(true);
                    waterQualityPerceptionSpinner.setEnabled(true);
                    drinkingWaterAccessForAllSpinner.setEnabled(true);
                    waterPoint1View.setEnabled(true);
                    waterPoint2View.setEnabled(true);
                    drinkingWaterForChildrenSpinner.setEnabled(true);
                    // With school water present, the alternative-source question is closed and its
                    // error cleared.
                    sourceIfNoSchoolWaterSpinner.setEnabled(false);
                    setSpinnerErrorNull(sourceIfNoSchoolWaterSpinner);
                } else {
                    schoolWaterSourceSpinner.setEnabled(false);
                    setSpinnerErrorNull(schoolWaterSourceSpinner);
                    timeToBringWaterSpinner.setEnabled(false);
                    setSpinnerErrorNull(timeToBringWaterSpinner);
                    drinkingWaterAvailabilitySpinner.setEnabled(false);
                    setSpinnerErrorNull(drinkingWaterAvailabilitySpinner);
                    waterTreatmentStatusSpinner.setEnabled(false);
                    setSpinnerErrorNull(waterTreatmentStatusSpinner);
                    waterTestedStatusSpinner.setEnabled(false);
                    setSpinnerErrorNull(waterTestedStatusSpinner);
                    specialPeopleWaterAccessSpinner.setEnabled(false);
                    setSpinnerErrorNull(specialPeopleWaterAccessSpinner);
                    waterTankAvailabilitySpinner.setEnabled(false);
                    setSpinnerErrorNull(waterTankAvailabilitySpinner);
                    totalWaterPointsInput.setEnabled(false);
                    setEditTextErrorNull(totalWaterPointsInput);
                    usedWaterPointsInput.setEnabled(false);
                    setEditTextErrorNull(usedWaterPointsInput);
                    tapForWashingInput.setEnabled(false);
                    setEditTextErrorNull(tapForWashingInput);
                    wellUsedPointsInput.setEnabled(false);
                    setEditTextErrorNull(wellUsedPointsInput);
                    partialDamagedPointsInput.setEnabled(false);
                    setEditTextErrorNull(partialDamagedPointsInput);
                    fullyDamagedPointsInput.setEnabled(false);
                    setEditTextErrorNull(fullyDamagedPointsInput);
                    unusedFullyDamagedPointsInput.setEnabled(false);
                    setEditTextErrorNull(unusedFullyDamagedPointsInput);
                    waterQualityPerceptionSpinner.setEnabled(false);
                    setSpinnerErrorNull(waterQualityPerceptionSpinner);
                    drinkingWaterAccessForAllSpinner.setEnabled(false);
                    setSpinnerErrorNull(drinkingWaterAccessForAllSpinner);
                    waterPoint1View.setEnabled(false);
                    // deleteImage writes to the database, not only to the view, so a water-point
                    // photo taken earlier is removed from the row when this branch runs.
                    deleteImage("water_point1");
                    waterPoint2View.setEnabled(false);
                    deleteImage("water_point2");
                    drinkingWaterForChildrenSpinner.setEnabled(false);
                    setSpinnerErrorNull(drinkingWaterForChildrenSpinner);
                    // Only this branch opens the alternative-source question.
                    sourceIfNoSchoolWaterSpinner.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // majorWaterSourceSpinner opens only when the water source equals the fixed string below;
        // any other source closes it and clears its error.
        schoolWaterSourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(schoolWaterSourceSpinner)
                        .equals("\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f\u0915\u094b \u0906\u092b\u094d\u0928\u0948 \u0936\u094d\u0930\u094b\u0924 \u091b")) {
                    majorWaterSourceSpinner.setEnabled(true);
                } else {
                    majorWaterSourceSpinner.setEnabled(false);
                    setSpinnerErrorNull(majorWaterSourceSpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Either of the two fixed values enables the treatment type; any other answer disables it
        // and clears its error.
        waterTreatmentStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String spinnerValue = getSpinnerValue(waterTreatmentStatusSpinner);
                if (!spinnerValue.equals("\u0938\u0927\u0948 \u0917\u0930\u093f\u0928\u094d\u091b")
                        && !spinnerValue.equals("\u0915\u0939\u093f\u0932\u0947\u0915\u093e\u0901\u0939\u0940 \u092e\u093e\u0924\u094d\u0930 \u0917\u0930\u093f\u0928\u094d\u091b")) {
                    waterTreatmentTypeSpinner.setEnabled(false);
                    setSpinnerErrorNull(waterTreatmentTypeSpinner);
                } else {
                    waterTreatmentTypeSpinner.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The free-text input opens only for the fixed value below, and check_validation requires
        // it only while it is open.
        waterTreatmentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(waterTreatmentTypeSpinner).equals("\u0905\u0928\u094d\u092f")) {
                    otherWaterTreatmentTypeInput.setEnabled(true);
                } else {
                    otherWaterTreatmentTypeInput.setEnabled(false);
                    setEditTextErrorNull(otherWaterTreatmentTypeInput);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The test result opens only when the tested answer equals the fixed value.
        waterTestedStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(waterTestedStatusSpinner).equals("\u091b")) {
                    waterTestResultSpinner.setEnabled(true);
                } else {
                    waterTestResultSpinner.setEnabled(false);
                    setSpinnerErrorNull(waterTestResultSpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Tank size opens only when tank availability equals the fixed value.
        waterTankAvailabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(waterTankAvailabilitySpinner).equals("\u091b")) {
                    tankSizeInput.setEnabled(true);
                } else {
                    tankSizeInput.setEnabled(false);
                    setEditTextErrorNull(tankSizeInput);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Without the fixed value the usage question closes and both station photos are blanked in
        // the database through deleteImage.
        handWashingStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(handWashingStationSpinner)
                        .equals("\u0939\u093e\u0924 \u0927\u0941\u0928\u0947 \u0938\u094d\u0925\u093e\u0928 \u091b")) {
                    handWashingStationUsingSpinner.setEnabled(true);
                    handWashingStation1View.setEnabled(true);
                    handWashingStation2View.setEnabled(true);
                } else {
                    handWashingStationUsingSpinner.setEnabled(false);
                    setSpinnerErrorNull(handWashingStationUsingSpinner);
                    handWashingStation1View.setEnabled(false);
                    deleteImage("hand_washing_station_1");
                    handWashingStation2View.setEnabled(false);
                    deleteImage("hand_washing_station_2");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Validation runs first; save_details is reached only if it passes, and the form closes to
        // MenuActivity only when save_details returns true.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_validation()) {
                    if (save_details()) {
                        Toast.makeText(context, "Saved Successfully", Toast.LENGTH_SHORT).show();
                        // MenuActivity is started and this form finished, so Back does not return
                        // to the saved form.
                        Intent intent = new Intent(OldMainActivity.this, MenuActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // The form stays open with its answers, so the user can try again.
                        Toast.makeText(context, "Not Saved", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Leaving needs confirmation; OK opens MenuActivity and finishes without saving, Cancel
        // keeps the form.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alert_box = new AlertDialog.Builder(OldMainActivity.this);
                alert_box.setTitle("Alert!!");
                alert_box.setIcon(android.R.drawable.ic_dialog_alert);
                alert_box.setMessage("\u0915\u0947 \u0924\u092a\u093e\u0908\u0902 \u092a\u0915\u094d\u0915\u093e \u092f\u094b \u092a\u0943\u0937\u094d\u0920 \u091b\u094b\u0921\u094d\u0928 \u091a\u093e\u0939\u0928\u0941\u0939\u0941\u0928\u094d\u091b?\n\u0928\u094b\u091f : \u0915\u0941\u0928\u0948 \u092a\u0928\u093f \u092a\u0930\u093f\u0935\u0930\u094d\u0924\u0928 \u0917\u0930\u093f\u090f\u0915\u094b \u091b \u092d\u0928\u0947 SAVE \u0939\u0941\u0928\u0947 \u091b\u0948\u0928 \u0964 \u0915\u0941\u0928\u0948 \u092a\u0928\u093f \u092a\u0930\u093f\u0935\u0930\u094d\u0924\u0928 \u0938\u0941\u0930\u0915\u094d\u0937\u093f\u0924 \u0917\u0930\u094d\u0928 SAVE \u092c\u091f\u0928 \u092a\u094d\u0930\u0947\u0938 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938 \u0964\n(Are you sure you want to leave this page?\nNote: Any changes done will be discarded. Press Cancel and Save to continue and save changes.)");
                alert_box.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(OldMainActivity.this, MenuActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                alert_box.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert_box.show();
            }
        });

        // Runs after init and loadProvince because it reloads the district and municipality lists
        // and selects entries in all three location spinners.
        if (editMode == 1) {
            setItemValues();
        }

        // In edit mode the district list is only reloaded when the province really changes
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected name is turned back into a code; selecting the placeholder also
                // goes through this lookup.
                provinceCode = internalDatabase.getCodeFromProvinceName(provinceSpinner.getSelectedItem().toString());
                if (editMode == 0) {
                    loadDistrict();
                } else if (!oldProvinceCode.equals(provinceCode)) {
                    // Example in edit mode: setItemValues stores a province code P in
                    // oldProvinceCode, so the first callback here for P skips loadDistrict and the
                    // stored district stays selected; choosing another province Q reloads the list
                    // and records Q.
                    oldProvinceCode = provinceCode;
                    loadDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Same scheme as the province listener, comparing against oldDistrictCode; the name is
        // trimmed before the lookup.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                districtCode = internalDatabase.getCodeFromDistrictName(districtSpinner.getSelectedItem().toString().trim());
                if (editMode == 0) {
                    loadMunicipality();
                } else if (!oldDistrictCode.equals(districtCode)) {
                    // The new code is recorded before loading, so a later callback with the same
                    // district does not reload again.
                    oldDistrictCode = districtCode;
                    loadMunicipality();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Only stores the code; there is no list below the municipality to reload.
        municipalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = municipalitySpinner.getSelectedItem().toString().trim();
                // The code depends on districtCode and provinceCode as well as the name, so both
                // must be current when this fires.
                municipalityCode = internalDatabase.getMunicipalityCodeFromName(selected, districtCode, provinceCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Each using-condition spinner opens its cleanliness question only for the fixed value and
        // otherwise closes it and clears its error; the same rule repeats for female urinals,
        // bathrooms and incinerators below.
        maleUrinalUsingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(maleUrinalUsingSpinner).equals("\u091b")) {
                    maleUrinalCleanSpinner.setEnabled(true);
                } else {
                    maleUrinalCleanSpinner.setEnabled(false);
                    setSpinnerErrorNull(maleUrinalCleanSpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Female urinal cleanliness follows female urinal use in the same way.
        femaleUrinalUsingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(femaleUrinalUsingSpinner).equals("\u091b")) {
                    femaleUrinalCleanSpinner.setEnabled(true);
                } else {
                    femaleUrinalCleanSpinner.setEnabled(false);
                    setSpinnerErrorNull(femaleUrinalCleanSpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Bathroom cleanliness follows bathroom use in the same way.
        bathroomUsingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(bathroomUsingSpinner).equals("\u091b")) {
                    bathroomCleanSpinner.setEnabled(true);
                } else {
                    bathroomCleanSpinner.setEnabled(false);
                    setSpinnerErrorNull(bathroomCleanSpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Incinerator cleanliness follows incinerator use in the same way.
        incineratorUsingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerValue(incineratorUsingSpinner).equals("\u091b")) {
                    incineratorCleanSpinner.setEnabled(true);
                } else {
                    incineratorCleanSpinner.setEnabled(false);
                    setSpinnerErrorNull(incineratorCleanSpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Every header, the introduction included, toggles its own section on tap.
        textviewOnClick(introductionHeader, introductionLayout);
        textviewOnClick(schoolToiletSanitaryHeader, schoolToiletSanitaryLayout);
        textviewOnClick(mhmFacilitiesHeader, mhmFacilitiesLayout);
        textviewOnClick(drinkingWaterInfoHeader, drinkingWaterInfoLayout);
        textviewOnClick(envCleanlinessHeader, envCleanlinessLayout);
        textviewOnClick(cleanGreenEnvHeader, cleanGreenEnvLayout);
        textviewOnClick(hygieneEducationHeader, hygieneEducationLayout);
        textviewOnClick(institutionalMgmtHeader, institutionalMgmtLayout);
        textviewOnClick(postRiskMgmtHeader, postRiskMgmtLayout);
        textviewOnClick(monitoringHeader, monitoringLayout);
    }

    /**
     * Handles only the home arrow; it asks for the same confirmation as the cancel button before
     * leaving for MenuActivity, and other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                AlertDialog.Builder alert_box = new AlertDialog.Builder(OldMainActivity.this);
                alert_box.setTitle("Alert!!");
                alert_box.setIcon(android.R.drawable.ic_dialog_alert);
                alert_box.setMessage("\u0915\u0947 \u0924\u092a\u093e\u0908\u0902 \u092a\u0915\u094d\u0915\u093e \u092f\u094b \u092a\u0943\u0937\u094d\u0920 \u091b\u094b\u0921\u094d\u0928 \u091a\u093e\u0939\u0928\u0941\u0939\u0941\u0928\u094d\u091b?\n\u0928\u094b\u091f : \u0915\u0941\u0928\u0948 \u092a\u0928\u093f \u092a\u0930\u093f\u0935\u0930\u094d\u0924\u0928 \u0917\u0930\u093f\u090f\u0915\u094b \u091b \u092d\u0928\u0947 SAVE \u0939\u0941\u0928\u0947 \u091b\u0948\u0928 \u0964 \u0915\u0941\u0928\u0948 \u092a\u0928\u093f \u092a\u0930\u093f\u0935\u0930\u094d\u0924\u0928 \u0938\u0941\u0930\u0915\u094d\u0937\u093f\u0924 \u0917\u0930\u094d\u0928 SAVE \u092c\u091f\u0928 \u092a\u094d\u0930\u0947\u0938 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938 \u0964\n(Are you sure you want to leave this page?\nNote: Any changes done will be discarded. Press Cancel and Save to continue and save changes.)");

                alert_box.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(OldMainActivity.this, MenuActivity.class);
                        startActivity(i);
                        finish();
                    }
                });

                alert_box.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert_box.show();
                // Returning true marks the home press as handled.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Prepares a camera capture into exportDir under the name slot.jpg and records that name and
     * the URI for onActivityResult. Up to Lollipop a plain file URI is passed; later releases get
     * a FileProvider URI whose authority is the package name plus .provider, with read and write
     * grants for the camera app. If no app handles the capture intent nothing starts, and
     * imageFileName still holds the new name.
     */
    public void open(String name) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The folder is created on demand, so the first capture also works on a fresh install.
        exportDir = new File(CommonActivity.export_path);
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        // Example: open("water_point1") gives water_point1.jpg, the form that updateImage and
        // setImages expect.
        imageFileName = name + ".jpg";
        File file = new File(exportDir, imageFileName);
        // Lollipop and earlier take a plain file URI, while later releases need a content URI from
        // FileProvider for another app to write the file.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            photoUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            photoUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Starts the capture only when some app can take it.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, cameraRequestCode);
        }
    }

    /**
     * Keeps the pending photo name and folder across recreation while the camera app is in front;
     * onCreate reads them back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("imageFileName", imageFileName);
        // File is Serializable, so the folder can travel in the Bundle.
        outState.putSerializable("exportDir", exportDir);
        super.onSaveInstanceState(outState);
    }

    /**
     * Gathers every form answer into one ContentValues, updates the row keyed by recordUuid and
     * exports the database. For a new record the database name is first rebuilt from uniqueCode,
     * the fix day and userId, so selectedDate must already be set by a GPS fix. Disabled questions
     * are not skipped; they are written like the rest.
     */
    public boolean save_details() {

        if (editMode == 0) {
            // The name reads SWP_, uniqueCode, an underscore, the eight digits of the day as year,
            // month and day, another underscore and userId; with uniqueCode K7 and no stored user
            // it ends in _00.
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
            // A fixed offset of five hours forty-five minutes, so the day in the name does not
            // depend on the phone's zone; onLocationChanged shows the date in the same zone.
            day.setTimeZone(TimeZone.getTimeZone("GMT+5:45"));
            dbName = "SWP_" + uniqueCode + "_" + day.format(selectedDate) + "_" + userId;
            selectedDbName = dbName;
        }

        ContentValues contentValue = new ContentValues();

        // selectedDbName is stored rather than dbName, so in edit mode a U_ prefix is not written
        // into the row.
        contentValue.put("db_name", selectedDbName);
        contentValue.put("latitude", getEditTextValue(latitudeInput, 0));
        contentValue.put("longitude", getEditTextValue(longitudeInput, 0));
        contentValue.put("elevation", getEditTextValue(elevationInput, 0));
        contentValue.put("province_code", provinceCode);
        contentValue.put("district_code", districtCode);
        contentValue.put("muni_code", municipalityCode);
        contentValue.put("key_respondents", keyRespondentsSpinner.getSelectedItemsAsString());
        contentValue.put("respondent_contact", getEditTextValue(respondentContactInput, 0));
        contentValue.put("date", getEditTextValue(dateInput, 0));
        contentValue.put("school_ward", getEditTextValue(schoolWardInput, 0));
        contentValue.put("school_community", getEditTextValue(schoolCommunityInput, 0));
        contentValue.put("school_name", getEditTextValue(schoolNameInput, 0));
        contentValue.put("school_type", getSpinnerValue(schoolTypeSpinner));
        contentValue.put("school_level", schoolLevelSpinner.getSelectedItemsAsString());
        contentValue.put("male_student", getEditTextValue(maleStudentInput, 0));
        contentValue.put("male_teacher", getEditTextValue(maleTeacherInput, 0));
        contentValue.put("female_student", getEditTextValue(femaleStudentInput, 0));
        contentValue.put("female_teacher", getEditTextValue(femaleTeacherInput, 0));

        contentValue.put("school_ground_availability", getSpinnerValue(groundAvailabilitySpinner));
        contentValue.put("school_latrines_availability", getSpinnerValue(latrinesAvailabilitySpinner));

        // When the latrine answer is not the fixed value, the toilet and urinal photo columns are
        // blanked in the same update.
        if (!getSpinnerValue(latrinesAvailabilitySpinner).equals("\u091b")) {
            contentValue.put("toilet_photo_1", "");
            contentValue.put("urinal_photo_1", "");
        }

        contentValue.put("total_toilets", getEditTextValue(totalToiletsInput, 0));
        contentValue.put("total_toilets_used", getEditTextValue(totalToiletsUsedInput, 0));
        contentValue.put("total_toilets_unused", getEditTextValue(totalToiletsUnusedInput, 0));
        contentValue.put("total_toilets_with_water", getEditTextValue(totalToiletsWithWaterInput, 0));

        contentValue.put("girls_separate_toilets", getEditTextValue(girlsSeparateToiletsInput, 0));
        contentValue.put("girls_separate_toilets_used", getEditTextValue(girlsSeparateToiletsUsedInput, 0));
        contentValue.put("girls_separate_toilets_unused", getEditTextValue(girlsSeparateToiletsUnusedInput, 0));
        contentValue.put("girls_separate_toilets_with_water", getEditTextValue(girlsSeparateToiletsWithWaterInput, 0));

        contentValue.put("boys_separate_toilets", getEditTextValue(boysSeparateToiletsInput, 0));
        contentValue.put("boys_separate_toilets_used", getEditTextValue(boysSeparateToiletsUsedInput, 0));
        contentValue.put("boys_separate_toilets_unused", getEditTextValue(boysSeparateToiletsUnusedInput, 0));
        contentValue.put("boys_separate_toilets_with_water", getEditTextValue(boysSeparateToiletsWithWaterInput, 0));

        contentValue.put("teachers_toilets", getEditTextValue(teachersToiletsInput, 0));
        contentValue.put("teachers_toilets_used", getEditTextValue(teachersToiletsUsedInput, 0));
        contentValue.put("teachers_toilets_unused", getEditTextValue(teachersToiletsUnusedInput, 0));
        contentValue.put("teachers_toilets_with_water", getEditTextValue(teachersToiletsWithWaterInput, 0));

        contentValue.put("communal_toilets", getEditTextValue(communalToiletsInput, 0));
        contentValue.put("communal_toilets_used", getEditTextValue(communalToiletsUsedInput, 0));
        contentValue.put("communal_toilets_unused", getEditTextValue(communalToiletsUnusedInput, 0));
        contentValue.put("communal_toilets_with_water", getEditTextValue(communalToiletsWithWaterInput, 0));

        contentValue.put("school_toilets_type", getSpinnerValue(toiletTypeSpinner));
        contentValue.put("school_toilet_type_comments", getEditTextValue(toiletTypeCommentsInput, 0));

        contentValue.put("school_toilets_condn", getSpinnerValue(toiletConditionSpinner));
        contentValue.put("not_using_toilet_status", getSpinnerValue(notUsingToiletStatusSpinner));
        contentValue.put("school_latrine_cleaner", latrineCleanerSpinner.getSelectedItemsAsString());
        contentValue.put("sanitary_napkins_access", getSpinnerValue(sanitaryNapkinsAccessSpinner));
        contentValue.put("mhm_fund", getSpinnerValue(mhmFundSpinner));
        contentValue.put("students_presence_during_menstruation", getSpinnerValue(studentsMenstruationPresenceSpinner));
        contentValue.put("sanitary_pads_disposal_plc", sanitaryPadsDisposalSpinner.getSelectedItemsAsString());
        contentValue.put("other_sanitary_pads_disposal_plc", getEditTextValue(otherSanitaryPadsDisposalInput, 0));

        contentValue.put("school_water_status", getSpinnerValue(schoolWaterStatusSpinner));
        contentValue.put("school_water_source", getSpinnerValue(schoolWaterSourceSpinner));
        contentValue.put("major_water_source", getSpinnerValue(majorWaterSourceSpinner));
        contentValue.put("time_to_bring_water", getSpinnerValue(timeToBringWaterSpinner));
        contentValue.put("availability_of_drinking_water", getSpinnerValue(drinkingWaterAvailabilitySpinner));
        contentValue.put("water_treatment_status", getSpinnerValue(waterTreatmentStatusSpinner));
        contentValue.put("water_treatment_type", getSpinnerValue(waterTreatmentTypeSpinner));
        contentValue.put("other_water_treatment_type", getEditTextValue(otherWaterTreatmentTypeInput, 0));
        contentValue.put("water_tested_status", getSpinnerValue(waterTestedStatusSpinner));
        contentValue.put("water_test_result", getSpinnerValue(waterTestResultSpinner));
        contentValue.put("special_people_access_to_water", getSpinnerValue(specialPeopleWaterAccessSpinner));
        contentValue.put("school_water_tank_availability", getSpinnerValue(waterTankAvailabilitySpinner));
        contentValue.put("tank_size", getEditTextValue(tankSizeInput, 0));
        contentValue.put("total_water_points", getEditTextValue(totalWaterPointsInput, 0));
        // tap_for_drinking is filled from usedWaterPointsInput; setItemValues reads that column
        // back into the same input.
        contentValue.put("tap_for_drinking", getEditTextValue(usedWaterPointsInput, 0));
        contentValue.put("tap_for_washing", getEditTextValue(tapForWashingInput, 0));
        contentValue.put("well_used_points", getEditTextValue(wellUsedPointsInput, 0));
        contentValue.put("partial_damaged_points", getEditTextValue(partialDamagedPointsInput, 0));
        contentValue.put("fully_damaged_points", getEditTextValue(fullyDamagedPointsInput, 0));
        contentValue.put("unused_fully_damaged_points", getEditTextValue(unusedFullyDamagedPointsInput, 0));
        contentValue.put("water_quality_perception", getSpinnerValue(waterQualityPerceptionSpinner));
        contentValue.put("drinking_water_access_for_all", getSpinnerValue(drinkingWaterAccessForAllSpinner));
        contentValue.put("source_if_no_school_water", getSpinnerValue(sourceIfNoSchoolWaterSpinner));

        contentValue.put("hand_washing_station", getSpinnerValue(handWashingStationSpinner));
        contentValue.put("hand_washing_station_using_condn", getSpinnerValue(handWashingStationUsingSpinner));

        contentValue.put("safe_secure_toilets", getSpinnerValue(safeSecureToiletsSpinner));
        contentValue.put("soap_water_easy_access_by_children_for_toilet", getSpinnerValue(soapWaterAccessSpinner));
        contentValue.put("door_lock_easy_access_by_children", getSpinnerValue(doorLockAccessSpinner));
        contentValue.put("dustbin_in_female_toilets", getSpinnerValue(dustbinInFemaleToiletsSpinner));
        contentValue.put("sufficient_toilet_space_seat", getSpinnerValue(sufficientToiletSpaceSpinner));
        contentValue.put("urinal_bathroom_cmnts", getEditTextValue(urinalBathroomCommentsInput, 0));
        contentValue.put("male_urinal_using_condn", getSpinnerValue(maleUrinalUsingSpinner));
        contentValue.put("male_urinal_clean_condn", getSpinnerValue(maleUrinalCleanSpinner));
        contentValue.put("female_urinal_using_condn", getSpinnerValue(femaleUrinalUsingSpinner));
        contentValue.put("female_urinal_clean_condn", getSpinnerValue(femaleUrinalCleanSpinner));
        contentValue.put("bathroom_using_condn", getSpinnerValue(bathroomUsingSpinner));
        contentValue.put("bathroom_clean_condn", getSpinnerValue(bathroomCleanSpinner));
        contentValue.put("incinerator_using_condn", getSpinnerValue(incineratorUsingSpinner));
        contentValue.put("incinerator_clean_condn", getSpinnerValue(incineratorCleanSpinner));
        contentValue.put("hygiene_corner_status", getSpinnerValue(hygieneCornerStatusSpinner));
        contentValue.put("daily_cleaned_status", getSpinnerValue(dailyCleanedStatusSpinner));
        contentValue.put("teacher_provided_status", getSpinnerValue(teacherProvidedStatusSpinner));
        contentValue.put("structure_constructed_criteria_status", getSpinnerValue(structureCriteriaStatusSpinner));
        contentValue.put("risk_mapping_status", getSpinnerValue(riskMappingStatusSpinner));
        contentValue.put("disaster_preparedness_status", getSpinnerValue(disasterPreparednessStatusSpinner));
        contentValue.put("risk_reduction_status", getSpinnerValue(riskReductionStatusSpinner));
        contentValue.put("students_actively_involved_status", getSpinnerValue(studentsActivelyInvolvedSpinner));
        contentValue.put("class_five_status", getSpinnerValue(classFiveStatusSpinner));
        contentValue.put("hygiene_taught_status", getSpinnerValue(hygieneTaughtStatusSpinner));
        contentValue.put("extra_activity_in_vacant_land_status", getSpinnerValue(vacantLandActivityStatusSpinner));
        contentValue.put("open_defecation_free_status", getSpinnerValue(openDefecationFreeStatusSpinner));
        contentValue.put("waste_recycled_status", getSpinnerValue(wasteRecycledStatusSpinner));
        contentValue.put("waste_glass_status", getSpinnerValue(wasteGlassStatusSpinner));
        contentValue.put("waste_dumped_status", getSpinnerValue(wasteDumpedStatusSpinner));
        contentValue.put("hand_washing_with_soap", getSpinnerValue(handWashingWithSoapSpinner));
        contentValue.put("drainage_system", getSpinnerValue(drainageSystemSpinner));
        contentValue.put("availability_of_drinking_water_for_children", getSpinnerValue(drinkingWaterForChildrenSpinner));
        contentValue.put("cleaned_regularly", getSpinnerValue(cleanedRegularlySpinner));
        contentValue.put("skills_available", getSpinnerValue(skillsAvailableSpinner));
        contentValue.put("school_rating", getSpinnerValue(schoolRatingSpinner));
        contentValue.put("school_hygiene_plan_status", getSpinnerValue(hygienePlanStatusSpinner));
        contentValue.put("reusable_product_skill_status", getSpinnerValue(reusableProductSkillSpinner));
        contentValue.put("hygiene_rating_status", getSpinnerValue(hygieneRatingStatusSpinner));
        contentValue.put("coordination_committee_formed_status", getSpinnerValue(coordinationCommitteeStatusSpinner));
        contentValue.put("db_version", 15);

        contentValue.put("disabled_student_teacher_status", getSpinnerValue(disabledStudentTeacherStatusSpinner));
        contentValue.put("physically_disabled_student", getEditTextValue(physicallyDisabledStudentInput, 0));
        contentValue.put("physically_disabled_teacher", getEditTextValue(physicallyDisabledTeacherInput, 0));
        contentValue.put("blind_student", getEditTextValue(blindStudentInput, 0));
        contentValue.put("blind_teacher", getEditTextValue(blindTeacherInput, 0));
        contentValue.put("student_with_other_disability", getEditTextValue(studentOtherDisabilityInput, 0));
        contentValue.put("teacher_with_other_disability", getEditTextValue(teacherOtherDisabilityInput, 0));
        // The export runs whether or not the update succeeded. The return value is true only when
        // both succeeded.
        boolean is_updated = externalDatabase.updateDataTable(contentValue, recordUuid);
        return exportDB(dbName) && is_updated;
    }

    /**
     * Shows photo bytes on the view for a slot file name and sets that view's content description
     * to the name, which marks the slot as filled for the click listeners. An empty name or bytes
     * that do not decode change nothing, and an unknown name maps to -1 and changes nothing
     * either.
     */
    public void setImages(String type, byte[] image) {

        if (!type.equals("")) {

            // 0 is also the case for the toilet view, so toilets_1.jpg needs no assignment in the
            // first switch.
            int selectView = 0;
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);

            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, outputStream);
                // One drawable built from the decoded bitmap goes to whichever view the name
                // selects.
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                switch (type) {
                    case "toilets_1.jpg":
                        break;
                    case "school_photo1.jpg":
                        selectView = 1;
                        break;
                    case "school_photo2.jpg":
                        selectView = 2;
                        break;
                    case "school_photo3.jpg":
                        selectView = 3;
                        break;
                    case "hand_washing_station_1.jpg":
                        selectView = 4;
                        break;
                    case "hand_washing_station_2.jpg":
                        selectView = 5;
                        break;
                    case "urinal_1.jpg":
                        selectView = 6;
                        break;
                    case "water_point1.jpg":
                        selectView = 7;
                        break;
                    case "water_point2.jpg":
                        selectView = 8;
                        break;
                    default:
                        selectView = -1;
                        break;
                }

                switch (selectView) {
                    case 0:
                        toilets1View.setImageDrawable(drawable);
                        toilets1View.setContentDescription(type);
                        break;
                    case 1:
                        schoolPhoto1View.setImageDrawable(drawable);
                        schoolPhoto1View.setContentDescription(type);
                        break;
                    case 2:
                        schoolPhoto2View.setImageDrawable(drawable);
                        schoolPhoto2View.setContentDescription(type);
                        break;
                    case 3:
                        schoolPhoto3View.setImageDrawable(drawable);
                        schoolPhoto3View.setContentDescription(type);
                        break;
                    case 4:
                        handWashingStation1View.setImageDrawable(drawable);
                        handWashingStation1View.setContentDescription(type);
                        break;
                    case 5:
                        handWashingStation2View.setImageDrawable(drawable);
                        handWashingStation2View.setContentDescription(type);
                        break;
                    case 6:
                        urinal1View.setImageDrawable(drawable);
                        urinal1View.setContentDescription(type);
                        break;
                    case 7:
                        waterPoint1View.setImageDrawable(drawable);
                        waterPoint1View.setContentDescription(type);
                        break;
                    case 8:
                        waterPoint2View.setImageDrawable(drawable);
                        waterPoint2View.setContentDescription(type);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Loads the stored record named by dbName and copies each answer into the form. The location
     * spinners are set by resolving the stored municipality code to its province and district,
     * reloading both lists, then selecting the three names. Photos are shown only for non-null
     * byte arrays, and each multi-select is restored from its stored string or reset to its full
     * item list when that string is null or empty. Nothing happens when no row is found.
     */
    public void setItemValues() {

        // A "U_" prefix on the database name is stripped before lookup
        if (dbName.substring(0, 2).equals("U_")) {
            // Example: U_ABC becomes ABC for both the lookup and the db_name that save_details
            // writes.
            selectedDbName = dbName.substring(2);
            schoolDetailsList = externalDatabase.getSchoolDetails(selectedDbName);
        } else {
            selectedDbName = dbName;
            schoolDetailsList = externalDatabase.getSchoolDetails(selectedDbName);
        }

        if (schoolDetailsList.size() > 0) {

            // From here on every update writes to the uuid of the loaded row.
            recordUuid = schoolDetailsList.get(0).getUuid();

            setEditextValue(String.valueOf(schoolDetailsList.get(0).getLatitude()), latitudeInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getLongitude()), longitudeInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getElevation()), elevationInput);

            municipalityCode = schoolDetailsList.get(0).getMuni_code();

            // Without a municipality code the location spinners keep their placeholder.
            if (municipalityCode != null) {
                MunicipalityModel fromMunCode = internalDatabase.getFromMunCode(municipalityCode);

                if (fromMunCode != null) {
                    municipalityName = fromMunCode.getMun_name();
                    provinceCode = fromMunCode.getProvince_code();
                    districtCode = fromMunCode.getDistrict_code();
                    // These old codes match the lists loaded just below, so the listeners' first
                    // callbacks skip a reload.
                    oldProvinceCode = provinceCode;
                    oldDistrictCode = districtCode;

                    // Lists are loaded before the setSpinnerValue calls so the stored names exist
                    // as entries that can be selected.
                    loadDistrict();

                    DistrictsModel districtModel = internalDatabase.getDistrictNameFromDcode(districtCode);
                    if (districtModel != null) {
                        districtName = districtModel.getDistrict_name();
                    }

                    // Loaded after districtCode and provinceCode are both set from the
                    // municipality row, as its query needs.
                    loadMunicipality();

                    ProvinceModel province = internalDatabase.getProvinceNameFromPcode(provinceCode);
                    if (province != null) {
                        provinceName = province.getProvince_name();
                    }
                }

                // If the municipality lookup failed, the names keep their earlier values, empty on
                // the first load.
                setSpinnerValue(provinceName, provinceSpinner);
                setSpinnerValue(districtName, districtSpinner);
                setSpinnerValue(municipalityName, municipalitySpinner);
            }

            // Each photo column is shown only when its bytes are non-null; setImages then also
            // marks the slot as filled.
            if (schoolDetailsList.get(0).getSchool_photo_1() != null) {
                setImages("school_photo1.jpg", schoolDetailsList.get(0).getSchool_photo_1());
            }
            if (schoolDetailsList.get(0).getSchool_photo_2() != null) {
                setImages("school_photo2.jpg", schoolDetailsList.get(0).getSchool_photo_2());
            }
            if (schoolDetailsList.get(0).getSchool_photo_3() != null) {
                setImages("school_photo3.jpg", schoolDetailsList.get(0).getSchool_photo_3());
            }

            if (schoolDetailsList.get(0).getKey_respondents() != null && !schoolDetailsList.get(0).getKey_respondents().equals("")) {
                setMultiSpinnerValue(keyRespondentsSpinner, schoolDetailsList.get(0).getKey_respondents());
            } else {
                // With nothing stored, setItems resets the multi-select to its full list from the
                // string array.
                keyRespondentsSpinner.setItems(getResources().getStringArray(R.array.array_key_respondents));
            }

            setEditextValue(String.valueOf(schoolDetailsList.get(0).getRespondent_contact()), respondentContactInput);
            setEditextValue(schoolDetailsList.get(0).getDate(), dateInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getSchool_ward()), schoolWardInput);
            setEditextValue(schoolDetailsList.get(0).getSchool_community(), schoolCommunityInput);
            setEditextValue(schoolDetailsList.get(0).getSchool_name(), schoolNameInput);
            setSpinnerValue(schoolDetailsList.get(0).getSchool_type(), schoolTypeSpinner);

            if (schoolDetailsList.get(0).getSchool_level() != null && !schoolDetailsList.get(0).getSchool_level().equals("")) {
                setMultiSpinnerValue(schoolLevelSpinner, schoolDetailsList.get(0).getSchool_level());
            } else {
                schoolLevelSpinner.setItems(getResources().getStringArray(R.array.array_school_level));
            }
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getMale_student()), maleStudentInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getMale_teacher()), maleTeacherInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getFemale_student()), femaleStudentInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getFemale_teacher()), femaleTeacherInput);

            setSpinnerValue(schoolDetailsList.get(0).getSchool_ground_availability(), groundAvailabilitySpinner);
            // Restoring these controlling answers lets their listeners, once they run, open or
            // close the dependent inputs to match the stored record.
            setSpinnerValue(schoolDetailsList.get(0).getSchool_latrines_availability(), latrinesAvailabilitySpinner);

            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTotal_toilets()), totalToiletsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTotal_toilets_used()), totalToiletsUsedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTotal_toilets_unused()), totalToiletsUnusedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTotal_toilets_with_water()), totalToiletsWithWaterInput);

            setEditextValue(String.valueOf(schoolDetailsList.get(0).getGirls_separate_toilets()), girlsSeparateToiletsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getGirls_separate_toilets_unused()), girlsSeparateToiletsUnusedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getGirls_separate_toilets_used()), girlsSeparateToiletsUsedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getGirls_separate_toilets_with_water()), girlsSeparateToiletsWithWaterInput);

            setEditextValue(String.valueOf(schoolDetailsList.get(0).getBoys_separate_toilets()), boysSeparateToiletsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getBoys_separate_toilets_used()), boysSeparateToiletsUsedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getBoys_separate_toilets_unused()), boysSeparateToiletsUnusedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getBoys_separate_toilets_with_water()), boysSeparateToiletsWithWaterInput);

            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTeachers_toilets()), teachersToiletsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTeachers_toilets_used()), teachersToiletsUsedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTeachers_toilets_unused()), teachersToiletsUnusedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTeachers_toilets_with_water()), teachersToiletsWithWaterInput);

            setEditextValue(String.valueOf(schoolDetailsList.get(0).getCommunal_toilets()), communalToiletsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getCommunal_toilets_used()), communalToiletsUsedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getCommunal_toilets_unused()), communalToiletsUnusedInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getCommunal_toilets_with_water()), communalToiletsWithWaterInput);

            setSpinnerValue(schoolDetailsList.get(0).getSchool_toilets_type(), toiletTypeSpinner);
            setEditextValue(schoolDetailsList.get(0).getSchool_toilet_type_comments(), toiletTypeCommentsInput);
            setSpinnerValue(schoolDetailsList.get(0).getSchool_toilets_condn(), toiletConditionSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getNot_using_toilet_status(), notUsingToiletStatusSpinner);

            if (schoolDetailsList.get(0).getSchool_latrine_cleaner() != null && !schoolDetailsList.get(0).getSchool_latrine_cleaner().equals("")) {
                setMultiSpinnerValue(latrineCleanerSpinner, schoolDetailsList.get(0).getSchool_latrine_cleaner());
            } else {
                latrineCleanerSpinner.setItems(getResources().getStringArray(R.array.array_msp_school_latrine_cleaner));
            }

            setSpinnerValue(schoolDetailsList.get(0).getSanitary_napkins_access(), sanitaryNapkinsAccessSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getMhm_fund(), mhmFundSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getStudents_presence_during_menstruation(), studentsMenstruationPresenceSpinner);

            if (schoolDetailsList.get(0).getSanitary_pads_disposal_plc() != null && !schoolDetailsList.get(0).getSanitary_pads_disposal_plc().equals("")) {
                setMultiSpinnerValue(sanitaryPadsDisposalSpinner, schoolDetailsList.get(0).getSanitary_pads_disposal_plc());
            } else {
                sanitaryPadsDisposalSpinner.setItems(getResources().getStringArray(R.array.array_sanitary_pads_disposal_plc));
            }

            setEditextValue(schoolDetailsList.get(0).getOther_sanitary_pads_disposal_plc(), otherSanitaryPadsDisposalInput);

            // The water status is restored before the answers that depend on it, which keeps each
            // dependent value in the list order the form uses.
            setSpinnerValue(schoolDetailsList.get(0).getSchool_water_status(), schoolWaterStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getSchool_water_source(), schoolWaterSourceSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getMajor_water_source(), majorWaterSourceSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getTime_to_bring_water(), timeToBringWaterSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getAvailability_of_drinking_water(), drinkingWaterAvailabilitySpinner);
            setSpinnerValue(schoolDetailsList.get(0).getWater_treatment_status(), waterTreatmentStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getWater_treatment_type(), waterTreatmentTypeSpinner);
            setEditextValue(schoolDetailsList.get(0).getOther_water_treatment_type(), otherWaterTreatmentTypeInput);
            setSpinnerValue(schoolDetailsList.get(0).getWater_tested_status(), waterTestedStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getWater_test_result(), waterTestResultSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getSpecial_people_access_to_water(), specialPeopleWaterAccessSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getSchool_water_tank_availability(), waterTankAvailabilitySpinner);
            setEditextValue(schoolDetailsList.get(0).getTank_size(), tankSizeInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTotal_water_points()), totalWaterPointsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTap_for_drinking()), usedWaterPointsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getTap_for_washing()), tapForWashingInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getWell_used_points()), wellUsedPointsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getPartial_damaged_points()), partialDamagedPointsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getFully_damaged_points()), fullyDamagedPointsInput);
            setEditextValue(String.valueOf(schoolDetailsList.get(0).getUnused_fully_damaged_points()), unusedFullyDamagedPointsInput);
            setSpinnerValue(schoolDetailsList.get(0).getWater_quality_perception(), waterQualityPerceptionSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getDrinking_water_access_for_all(), drinkingWaterAccessForAllSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getSource_if_no_school_water(), sourceIfNoSchoolWaterSpinner);

            if (schoolDetailsList.get(0).getWater_point_photo_1() != null) {
                setImages("water_point1.jpg", schoolDetailsList.get(0).getWater_point_photo_1());
            }
            if (schoolDetailsList.get(0).getWater_point_photo_2() != null) {
                setImages("water_point2.jpg", schoolDetailsList.get(0).getWater_point_photo_2());
            }

            // The station answer is restored before its photos; its listener blanks both station
            // photos when the answer is not the fixed value.
            setSpinnerValue(schoolDetailsList.get(0).getHand_washing_station(), handWashingStationSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getHand_washing_station_using_condn(), handWashingStationUsingSpinner);

            if (schoolDetailsList.get(0).getStation_photo_1() != null) {
                setImages("hand_washing_station_1.jpg", schoolDetailsList.get(0).getStation_photo_1());
            }
            if (schoolDetailsList.get(0).getStation_photo_2() != null) {
                setImages("hand_washing_station_2.jpg", schoolDetailsList.get(0).getStation_photo_2());
            }

            setSpinnerValue(schoolDetailsList.get(0).getSafe_secure_toilets(), safeSecureToiletsSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getSoap_water_easy_access_by_children_for_toilet(), soapWaterAccessSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getDoor_lock_easy_access_by_children(), doorLockAccessSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getDustbin_in_female_toilets(), dustbinInFemaleToiletsSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getSufficient_toilet_space_seat(), sufficientToiletSpaceSpinner);

            if (schoolDetailsList.get(0).getToilet_photo_1() != null) {
                setImages("toilets_1.jpg", schoolDetailsList.get(0).getToilet_photo_1());
            }
            if (schoolDetailsList.get(0).getUrinal_photo_1() != null) {
                setImages("urinal_1.jpg", schoolDetailsList.get(0).getUrinal_photo_1());
            }

            setEditextValue(schoolDetailsList.get(0).getUrinal_bathroom_cmnts(), urinalBathroomCommentsInput);

            setSpinnerValue(schoolDetailsList.get(0).getMale_urinal_using_condn(), maleUrinalUsingSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getMale_urinal_clean_condn(), maleUrinalCleanSpinner);

            setSpinnerValue(schoolDetailsList.get(0).getFemale_urinal_using_condn(), femaleUrinalUsingSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getFemale_urinal_clean_condn(), femaleUrinalCleanSpinner);

            setSpinnerValue(schoolDetailsList.get(0).getBathroom_using_condn(), bathroomUsingSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getBathroom_clean_condn(), bathroomCleanSpinner);

            setSpinnerValue(schoolDetailsList.get(0).getIncinerator_using_condn(), incineratorUsingSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getIncinerator_clean_condn(), incineratorCleanSpinner);

            setSpinnerValue(schoolDetailsList.get(0).getHygiene_corner_status(), hygieneCornerStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getDaily_cleaned_status(), dailyCleanedStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getTeacher_provided_status(), teacherProvidedStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getStructure_constructed_criteria_status(), structureCriteriaStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getRisk_mapping_status(), riskMappingStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getDisaster_preparedness_status(), disasterPreparednessStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getRisk_reduction_status(), riskReductionStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getStudents_actively_involved_status(), studentsActivelyInvolvedSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getClass_five_status(), classFiveStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getHygiene_taught_status(), hygieneTaughtStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getExtra_activity_in_vacant_land_status(), vacantLandActivityStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getOpen_defecation_free_status(), openDefecationFreeStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getWaste_recycled_status(), wasteRecycledStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getWaste_glass_status(), wasteGlassStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getWaste_dumped_status(), wasteDumpedStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getHand_washing_with_soap(), handWashingWithSoapSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getDrainage_system(), drainageSystemSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getAvailability_of_drinking_water_for_children(), drinkingWaterForChildrenSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getCleaned_regularly(), cleanedRegularlySpinner);
            setSpinnerValue(schoolDetailsList.get(0).getSkills_available(), skillsAvailableSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getSchool_rating(), schoolRatingSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getSchool_hygiene_plan_status(), hygienePlanStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getReusable_product_skill_status(), reusableProductSkillSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getHygiene_rating_status(), hygieneRatingStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getCoordination_committee_formed_status(), coordinationCommitteeStatusSpinner);
            setSpinnerValue(schoolDetailsList.get(0).getDisabled_student_teacher_status(), disabledStudentTeacherStatusSpinner);

            setEditextValue(schoolDetailsList.get(0).getPhysically_disabled_student(), physicallyDisabledStudentInput);
            setEditextValue(schoolDetailsList.get(0).getPhysically_disabled_teacher(), physicallyDisabledTeacherInput);
            setEditextValue(schoolDetailsList.get(0).getBlind_student(), blindStudentInput);
            setEditextValue(schoolDetailsList.get(0).getBlind_teacher(), blindTeacherInput);
            setEditextValue(schoolDetailsList.get(0).getStudent_with_other_disability(), studentOtherDisabilityInput);
            setEditextValue(schoolDetailsList.get(0).getTeacher_with_other_disability(), teacherOtherDisabilityInput);
        }
    }

    /**
     * Opposite of hideLayout: opens a collapsed section and shows ic_hide, and leaves an already
     * open section alone.
     */
    public void showLayout(TextView tv_layout, LinearLayout ll_layout) {

        if (ll_layout.getVisibility() == View.GONE) {
            ll_layout.setVisibility(View.VISIBLE);
            tv_layout.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide, 0);
        }
    }

    // to change layout by clicking text view
    public void textviewOnClick(final TextView textView, final LinearLayout linearLayout) {
        // The section's current visibility decides the direction, so after each tap the icon
        // matches the new state.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (linearLayout.getVisibility() == View.VISIBLE) {
                    linearLayout.setVisibility(View.GONE);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_plus, 0);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide, 0);
                }
            }
        });
    }

    /**
     * Stores one captured photo in its column of the row keyed by recordUuid, choosing the column
     * from the slot file name. The bytes pass through a new School_Model before going into the
     * ContentValues. An unknown name sends an empty ContentValues to updateImage.
     */
    public void updateImage(String image, ByteArrayOutputStream outputStream) {
        schoolModel = new School_Model();
        ContentValues cv = new ContentValues();

        switch (image) {
            case "toilets_1.jpg":
                // toByteArray returns a copy of the stream's bytes, so the stored array does not
                // change if the stream is written again.
                schoolModel.toilet_photo_1 = outputStream.toByteArray();
                cv.put("toilet_photo_1", schoolModel.getToilet_photo_1());
                break;
            case "school_photo1.jpg":
                schoolModel.school_photo_1 = outputStream.toByteArray();
                cv.put("school_photo_1", schoolModel.getSchool_photo_1());
                break;
            case "school_photo2.jpg":
                schoolModel.school_photo_2 = outputStream.toByteArray();
                cv.put("school_photo_2", schoolModel.getSchool_photo_2());
                break;
            case "school_photo3.jpg":
                schoolModel.school_photo_3 = outputStream.toByteArray();
                cv.put("school_photo_3", schoolModel.getSchool_photo_3());
                break;
            case "hand_washing_station_1.jpg":
                schoolModel.station_photo_1 = outputStream.toByteArray();
                cv.put("station_photo_1", schoolModel.getStation_photo_1());
                break;
            case "hand_washing_station_2.jpg":
                schoolModel.station_photo_2 = outputStream.toByteArray();
                cv.put("station_photo_2", schoolModel.getStation_photo_2());
                break;
            case "urinal_1.jpg":
                schoolModel.urinal_photo_1 = outputStream.toByteArray();
                cv.put("urinal_photo_1", schoolModel.getUrinal_photo_1());
                break;
            case "water_point1.jpg":
                schoolModel.water_point_photo_1 = outputStream.toByteArray();
                cv.put("water_point_photo_1", schoolModel.getWater_point_photo_1());
                break;
            case "water_point2.jpg":
                schoolModel.water_point_photo_2 = outputStream.toByteArray();
                cv.put("water_point_photo_2", schoolModel.getWater_point_photo_2());
                break;
            default:
                break;
        }

        // The write goes through updateImage rather than updateDataTable, and only the chosen
        // photo column is in cv.
        externalDatabase.updateImage(cv, recordUuid);
    }

    /**
     * Receives GPS fixes for the form: a fix that checkMockLocation accepts fills the coordinate
     * inputs and, for a new record, the survey date; a rejected fix raises a warning instead.
     * Turning the provider off shows a dialog on the activity.
     */
    public class MyLocationListener implements LocationListener {

        /**
         * Private, so only this activity creates the listener, as the field initialiser does.
         */
        private MyLocationListener() {}

        /**
         * A true result from checkMockLocation rejects the fix, and nothing in the form changes
         * then.
         */
        @Override
        public void onLocationChanged(Location loc) {
            if (!checkMockLocation(context, loc)) {
                // Latitude and longitude keep the full precision of Double.toString.
                String Latitude = Double.toString(loc.getLatitude());
                String Longitude = Double.toString(loc.getLongitude());
                // The accuracy is rounded to three decimals and gets a " m" suffix, so 4.56789
                // becomes "4.568 m". The elevation is rounded to two decimals, so 1350.456 becomes
                // 1350.46. US symbols keep the text parseable whatever the phone's language.
                DecimalFormat df = new DecimalFormat("##.###", new DecimalFormatSymbols(Locale.US));
                // Parsing the formatted text and printing it again drops extra zeros but keeps one
                // decimal: an accuracy of 5.0 formats as 5 and is shown as 5.0 m, while 4.5 stays
                // 4.5 m.
                double acc_value = Double.parseDouble(df.format(loc.getAccuracy()));
                String accuracy = Double.toString(acc_value) + " m";
                // Elevation goes through the same round trip with two decimals, so an altitude of
                // 1200.0 is shown as 1200.0.
                DecimalFormat elev_format = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
                double elev_value = Double.parseDouble(elev_format.format(loc.getAltitude()));
                String el_val = Double.toString(elev_value);
                // Hidden on the first accepted fix; later fixes keep overwriting the inputs until
                // updates are removed.
                waitNoteText.setVisibility(View.GONE);

                latitudeInput.setText(Latitude);
                longitudeInput.setText(Longitude);
                elevationInput.setText(el_val);
                accuracyInput.setText(accuracy);
                // Only a new record takes its date from the fix; an edited record keeps its stored
                // date and database name.
                if (editMode == 0) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:45"));
                    // getTime gives UTC milliseconds, and the formatter shows that instant's day
                    // at GMT+5:45, the same zone save_details uses for the name.
                    selectedDate = new Date(loc.getTime());
                    dateInput.setText(dateFormat.format(selectedDate));
                }
            } else {
                // The warning dialog can throw BadTokenException when the activity's window is
                // gone; that case is logged instead.
                try {
                    CommonActivity.alertMessage(context, "\u0915\u0943\u092a\u092f\u093e Mock location \u092a\u094d\u0930\u092f\u094b\u0917 \u0928\u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0932\u093e !");
                } catch (WindowManager.BadTokenException be) {
                    Log.e("Mock Detected Exception", "\u0915\u0943\u092a\u092f\u093e Mock location \u092a\u094d\u0930\u092f\u094b\u0917 \u0928\u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0932\u093e !");
                }
            }
        }

        /**
         * Shows a dialog asking the user to turn on location; it cannot be dismissed by tapping
         * outside, and its OK button only closes it.
         */
        @Override
        public void onProviderDisabled(String provider) {
            AlertDialog.Builder alert = new AlertDialog.Builder(OldMainActivity.this);
            alert.setTitle("Alert!");
            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.setCancelable(false);
            alert.setMessage("Please enable your location--\n> Go to Settings\n" +
                    "> Location Services\n" +
                    "> Enable (Access to my location) and (Use GPS satellites).");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            alert.show();
        }

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }
}
