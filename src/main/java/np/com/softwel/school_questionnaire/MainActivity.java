package np.com.softwel.school_questionnaire;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

public class MainActivity extends CommonActivity {

    /**
     * Static, so one value is shared by every MainActivity instance in the process and outlives
     * any single instance.
     */
    public static Uri imageUri;

    public SharedPreferences preferences;

    public InternalDatabase internalDatabase;
    public ExternalDatabase externalDatabase;

    private final static long MINIMUM_TIME_BETWEEN_UPDATES = 1000;
    private final static long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1;


    /**
     * Kept so that inner listener classes can reach the activity as a Context without writing
     * MainActivity.this.
     */
    public MainActivity activity = MainActivity.this;
    public int currentPhotoIndex = 1;
    public String fileName = "", recordId = "", currentValue = "", dbName = "";
    public String respondentName = "", municipalityCode = "", provinceCode = "", districtCode = "", selectedMunicipalityCode = "";
    public String lastProvinceCode = "", districtCodeCopy = "", dbNameCache = "";

    public ArrayList<String> provinceModel = new ArrayList<>();
    public ArrayList<String> districtsModel = new ArrayList<>();
    public ArrayList<String> municipalityModel = new ArrayList<>();

    public LocationManager locationManager;

    public ArrayList<School_Model> savedImages;
    public int editMode = 0;


    public School_Model schoolModel;
    public Date lastDate;
    public Button saveButton, cameraButton;
    public File photoFile;
    public int backPressCount = 0, editedTotal = 0;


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



    public TextView drinkingWaterInfoLabel, introductionLabel, envCleanlinessLabel, cleanGreenEnvLabel, institutionalMgmtLabel,
            hygieneEducationLabel, latitudeView, longitudeView, elevationView, accuracyView;
    public EditText latitudeEditText, longitudeEditText, elevationEditText, accuracyField;
    public LinearLayout locationLayout, gpsDetailsLayout, formLayout, additionalPhotosLayout;
    public LinearLayout schoolPhotosLayout, waterPointPhotosLayout, sanitationPhotosLayout;
    public ImageView additionalPhoto1, additionalPhoto2, additionalPhoto3, schoolPhoto1;

    public ImageView handWashPhotoView1;
    public ImageView handWashPhotoView2;
    public ImageView schoolPhoto3, toiletPhoto1ImageView;
    public ImageView waterPoint1;
    public ImageView waterPoint2;
    public ImageView additionalPhoto4;
    public ImageView wqReportPhotoView;
    public FloatingActionButton locationFab;
    public MultiSpinner latrineCleanerMultiSpinner;
    public MultiSpinner hygieneMaterialsMultiSpinner;


    public ImageView schoolPhoto2;
    public TextView additionalPhotosLabel, schoolPhotosLabel, waterPointPhotosLabel, toiletPhotosLabel, handWashingPhotosLabel, locationHint, wqReportLabel;


    /**
     * Shows value in a plain dialog. The OK handler is empty, so the press only dismisses the
     * dialog.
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
     * Static wrappers around the private showImage and deleteImage, for callers that hold only a
     * MainActivity reference.
     */
    public static void showImageFor(MainActivity mainActivity, String string) {
        mainActivity.showImage(string);
    }

    public static void deleteImageFor(MainActivity mainActivity, String string) {
        mainActivity.deleteImage(string);
    }

    /**
     * Clears one photo column for the current record, then shows the placeholder icon in its view.
     * The keys must match those used by showImage. A key not listed here leaves contentValues
     * empty.
     */
    private void deleteImage(final String string) {

        ContentValues contentValues = new ContentValues();

        switch (string) {
            case "water_point1":
                contentValues.putNull("water_point_photo_1");
                break;
            case "water_point2":
                contentValues.putNull("water_point_photo_2");
                break;
            case "toilets_1":
                contentValues.putNull("toilet_photo_1");
                break;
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

        // The view is reset only after updateDataTable reports success. If the update fails, the
        // view keeps the photo and stays in step with the stored row.
        if (externalDatabase.updateDataTable(contentValues, recordId)) {
            switch (string) {
                case "water_point1":
                    waterPoint1.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_report_image));
                    // An empty content description goes with the placeholder icon. Each case below
                    // resets the description together with the image.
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
     * z true enables every input under viewGroup. z false disables them and clears their values.
     */
    public static void disableAndClearChildren(ViewGroup viewGroup, boolean z /*Enable Or Disable element*/) {
        disableAndClearValues(viewGroup, z);
    }


    /**
     * Walks the view tree depth first and resets each input it finds. With z true, inputs are only
     * enabled and keep their values. With z false, they are disabled, EditTexts are emptied and
     * Spinners go back to position 0. Turning a section back on does not restore what was cleared.
     */
    private static void disableAndClearValues(ViewGroup viewGroup, boolean z) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Spinner is itself a ViewGroup, because AdapterView extends ViewGroup. So Spinners
            // take this branch: their children are visited first, then the Spinner is reset.
            if (child instanceof ViewGroup) {
                disableAndClearValues((ViewGroup) child, z);
                if (child instanceof Spinner) {
                    Spinner spinner = (Spinner) child;
                    spinner.setEnabled(z);
                    // Position 0 is the "select" placeholder that loadProvince, loadDistrict and
                    // loadMunicipality put first, so a cleared Spinner shows no choice.
                    if (!z) spinner.setSelection(0);
                }
            } else {
                if (child instanceof EditText) {
                    EditText editText = (EditText) child;
                    editText.setEnabled(z);
                    if (!z) editText.setText("");
                }
                if (child instanceof Spinner) {
                    Spinner spinner = (Spinner) child;
                    spinner.setEnabled(z);
                    if (!z) spinner.setSelection(0);
                }
            }
        }
    }


    /**
     * Static entry points that let other classes trigger the private loaders on a given activity
     * instance.
     */
    public static void reloadDistricts(MainActivity mainActivity) {
        mainActivity.loadDistrict();
    }

    public static void reloadMunicipalities(MainActivity mainActivity) {
        mainActivity.loadMunicipality();
    }


    /**
     * Rebuilds the district list for the current provinceCode. provinceCode must be set before
     * this is called. The old list is cleared first, so entries from the previous province never
     * remain.
     */
    private void loadDistrict() {

        districtsModel.clear();
        ArrayList<DistrictsModel> districtsModels = internalDatabase.getDistrictFromProvince(provinceCode);
        // The placeholder always goes in at index 0, ahead of any database rows. So position 0
        // never refers to a real district, even when the query returns nothing.
        districtsModel.add(getResources().getString(R.string.string_select0));

        if (districtsModels.size() > 0) {
            for (int i = 0; i < districtsModels.size(); i++) {
                String code = districtsModels.get(i).getDistrict_code();
                String name = districtsModels.get(i).getDistrict_name();
                // Each entry has the form code + "--" + name, for example "5--Name". Anything that
                // reads the selection has to split on "--" to get the code.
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
     * Needs both districtCode and provinceCode, since the query filters on both. Load districts
     * and set districtCode before calling this.
     */
    private void loadMunicipality() {

        municipalityModel.clear();
        ArrayList<MunicipalityModel> municipalityModels = internalDatabase.getMunicipalityFromDistrictCode(districtCode, provinceCode);
        // Index 0 is the placeholder, as in the other two lists. An empty result leaves only this
        // entry.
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
     * Fills the province Spinner with the placeholder followed by "code--name" entries. The
     * District and municipality lists depend on the code chosen here.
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
     * Shows one stored photo, chosen by key, in a dialog that offers Cancel or Delete. Photos are
     * read from savedImages.get(0), so savedImages must hold at least one entry before this is
     * called.
     */
    private void showImage(String string) {
        View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.view_full_image, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(view);
        ImageView ivPhoto = view.findViewById(R.id.iv_view_image);

        // Starts as an empty array, so byteArray always has a length, even before a case is
        // matched.
        byte[] byteArray = new byte[0];

        switch (string) {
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
            // An unknown key shows the camera icon, compressed as JPEG at quality 40, in place of
            // a stored photo.
            default:
                Bitmap icon_yes = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_menu_camera)).getBitmap();
                ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                icon_yes.compress(Bitmap.CompressFormat.JPEG, 40, stream1);
                byteArray = stream1.toByteArray();
                break;

        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        // decodeByteArray returns null for an empty or undecodable array. In that case the dialog
        // still opens, but with no image set.
        if (bmp != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bitmapScaled = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmapScaled);

            Log.i("TakeImage", "SizeInImageVideo: " + bmp.getByteCount());
            ivPhoto.setImageDrawable(drawable);
        }

        // Cancelable, so a back press or an outside tap closes the dialog without deleting
        // anything.
        alert.setCancelable(true);
        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Delete passes the same key on to deleteImage, so the view and column cleared are
                // the ones that were displayed.
                deleteImageFor(MainActivity.this, string);
                Toast.makeText(getApplicationContext(), "Record Deleted...", Toast.LENGTH_SHORT).show();
            }

        });
        alert.show();
    }


    /**
     * Returns true only when all fourteen toilet and urinal counts add up to zero, so true means
     * no toilet of any kind was entered. For example, girls 2, boys 3 and all others 0 gives a sum
     * of 5 and a result of false. Integer.parseInt throws NumberFormatException for any value that
     * is not a whole number, so each field must hold digits.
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
        sum += Integer.parseInt(getEditTextValue(unusableToiletEditText, 1));
        sum += Integer.parseInt(getEditTextValue(unusedMinorRepairToiletEditText, 1));
        sum += Integer.parseInt(getEditTextValue(unusedMajorRepairToiletEditText, 1));

        if (sum != 0) {
            total = false;
        }

        return total;

    }


}
