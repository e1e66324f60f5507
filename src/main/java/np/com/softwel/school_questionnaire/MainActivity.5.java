package np.com.softwel.school_questionnaire;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import shared.code.util.helpers.SqlStatementRunner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

/**
 * Single-screen school questionnaire form. Answers in controlling spinners enable or disable
 * dependent inputs and clear their error marks. Each section header toggles its layout, and the
 * save button validates and saves before returning to MenuActivity.
 */
public class MainActivity extends CommonActivity {
    // Edit Text variables
    public EditText schoolLevelDetailEditText;
    public EditText waterTreatmentTypeEditText;
    public EditText minorRepairPointsEditText;
    public EditText majorRepairPointsEditText;
    public EditText remarksEditText;
    public EditText wellUsedPointsEditText;
    public EditText fullyDamagedPointsEditText;
    public EditText disabledMaleStaffInput;
    public EditText disabledFemaleStaffInput;
    public EditText unusedFullyDamagedPointsEditText;
    public EditText physicallyDisabledStudentEditText;
    public EditText physicallyDisabledTeacherEditText;
    public EditText blindStudentEditText;
    public EditText blindTeacherEditText;
    public EditText tankSizeEditText;
    public EditText separateMaleUrinalEditText;
    public EditText separateFemaleUrinalEditText;
    // Inputs enabled only when incineratorAvailabilitySpinner is set to yes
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
    public Spinner incineratorAvailabilitySpinner;
    public Spinner fecalContaminationSpinner;
    public Spinner provinceSpinner;
    public Spinner municipalitySpinner;
    public Spinner districtSpinner;
    public Spinner schoolWaterSourceSpinner;
    public Spinner majorWaterSourceSpinner;
    public Spinner waterTreatmentFrequencySpinner;
    public Spinner waterTreatmentStatusSpinner;
    public Spinner waterTestedStatusSpinner;
    public Spinner waterTestResultSpinner;
    public Spinner waterQualityPerceptionSpinner;
    public Spinner schoolLevelSpinner;
    public Spinner schoolToiletsTypeSpinner;
    public Spinner schoolToiletsDetailSpinner;
    // Section layouts and their header TextViews
    public LinearLayout drinkingWaterInfoLayout;
    public LinearLayout cleanGreenEnvLayout;
    public LinearLayout hygieneEducationLayout;
    public LinearLayout introductionLayout;
    public LinearLayout sectionTwoLayout;
    public LinearLayout schoolLevelSectionLayout;
    public LinearLayout envCleanlinessLayout;
    public LinearLayout institutionalMgmtLayout;
    public LinearLayout sectionTenLayout;
    public LinearLayout sectionElevenLayout;
    public LinearLayout sectionFiveLayout;
    public LinearLayout additionalPhotosLayout;
    public TextView locationHint;
    public TextView drinkingWaterInfoLabel;
    public TextView introductionLabel;
    public TextView sectionTwoLabel;
    public TextView schoolLevelSectionLabel;
    public TextView cleanGreenEnvLabel;
    public TextView envCleanlinessLabel;
    public TextView institutionalMgmtLabel;
    public TextView sectionElevenLabel;
    public TextView sectionTenLabel;
    public TextView sectionFiveLabel;
    public TextView hygieneEducationLabel;
    public TextView additionalPhotosLabel;
    public int currentPhotoIndex = 1;
    public FloatingActionButton locationFab;
    public SharedPreferences preferences;
    public Button saveButton;
    public Button cameraButton;
    public String recordId = "";
    public String currentValue = "";
    public String dbName = "";
    public String respondentName = "";
    public String municipalityCode = "";
    public String provinceCode = "";
    public String districtCode = "";
    /**
     * Holds the municipality picked in municipalitySpinner. It is kept apart from
     * municipalityCode, which keeps the code read from preferences.
     */
    public String municipalityCode2 = "";
    /**
     * lastProvinceCode and districtCodeCopy hold the last codes acted on. The province and
     * district listeners reload the child list only when the selected code differs from these.
     */
    public String lastProvinceCode = "";
    public String districtCodeCopy = "";
    public String dbNameCache = "";
    /**
     * 1 means an existing record is being edited. The location cannot be changed and stored values
     * are loaded through setItemValues(); any other value starts a new record.
     */
    public int editMode = 0;
    public int editedFlag = 0;
    public static Uri imageUri;
    public InternalDatabase internalDatabase;
    public MainActivity activity = this;
    public ImageView schoolPhoto1;
    public ImageView imageView;
    public ImageView schoolPhoto3;
    public ImageView waterPoint1;
    public ImageView waterPoint2;
    public ImageView handWashPhotoView1;
    public ImageView handWashPhotoView2;
    public ImageView toiletPhoto1ImageView;
    public ImageView wqReportPhotoView;
    public ImageView additionalPhoto1;
    public ImageView additionalPhoto2;
    public ImageView additionalPhoto3;
    public ImageView additionalPhoto4;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The defaults "00" and "0" apply when nothing is stored. "0" for user_mun is checked
        // below to mean no municipality is assigned, which leaves the location spinners free to
        // choose.
        respondentName = preferences.getString("user_id", "00");
        municipalityCode = preferences.getString("user_mun", "0");

        // Get data from intent
        Intent intent = this.getIntent();
        // getStringExtra returns null when the extra is absent, so these fields can become null
        // and lose their "" defaults.
        recordId = intent.getStringExtra("uuid");

        // Both fields start with the same value from the intent.
        dbNameCache = dbName = intent.getStringExtra("db_name");
        currentValue = intent.getStringExtra("unique_code");
        editMode = intent.getIntExtra("edit", 0);
        editedFlag = intent.getIntExtra("re_is_edited", 0);
        // Initialize form components
        init();
        loadProvince();
        // Set listeners and implement click event
        locationFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An existing record keeps the location it was captured with. Only new records can
                // start a location request, and the hint is shown first.
                if (editMode == 1) {
                    alertMessage(activity, "Location cannot be edited");
                } else {
                    locationHint.setVisibility(View.VISIBLE);
                    locationmanager();
                }
            }
        });
    // The same pattern is used for every photo slot. An empty view tag means no image is captured
    // yet, so a tap calls open() to take one; otherwise the stored image is shown. The key string
    // names the slot and must match the key used with clearImageFor, as for water_point1 and
    // water_point2 below.
    schoolPhoto1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(schoolPhoto1, "")) {
                open("school_photo1");
            } else {
                showImageFor(MainActivity.this, "school_photo1");
            }
        }
    });
    imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(imageView, "")) {
                open("school_photo2");
            } else {
                showImageFor(MainActivity.this, "school_photo2");
            }
        }
    });
    schoolPhoto3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(schoolPhoto3, "")) {
                open("school_photo3");
            } else {
                showImageFor(MainActivity.this, "school_photo3");
            }
        }
    });
    waterPoint1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(waterPoint1, "")) {
                open("water_point1");
            } else {
                showImageFor(MainActivity.this, "water_point1");
            }
        }
    });
    waterPoint2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(waterPoint2, "")) {
                open("water_point2");
            } else {
                showImageFor(MainActivity.this, "water_point2");
            }
        }
    });
    handWashPhotoView1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(handWashPhotoView1, "")) {
                open("hand_washing_station_1");
            } else {
                showImageFor(MainActivity.this, "hand_washing_station_1");
            }
        }
    });
    handWashPhotoView2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(handWashPhotoView2, "")) {
                open("hand_washing_station_2");
            } else {
                showImageFor(MainActivity.this, "hand_washing_station_2");
            }
        }
    });
    toiletPhoto1ImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(toiletPhoto1ImageView, "")) {
                open("toilets_1");
            } else {
                showImageFor(MainActivity.this, "toilets_1");
            }
        }
    });
    wqReportPhotoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(wqReportPhotoView, "")) {
                open("wq_report_photo");
            } else {
                showImageFor(MainActivity.this, "wq_report_photo");
            }
        }
    });
    additionalPhoto1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(additionalPhoto1, "")) {
                open("additional_photo_1");
            } else {
                showImageFor(MainActivity.this, "additional_photo_1");
            }
        }
    });
    additionalPhoto2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(additionalPhoto2, "")) {
                open("additional_photo_2");
            } else {
                showImageFor(MainActivity.this, "additional_photo_2");
            }
        }
    });
    additionalPhoto3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(additionalPhoto3, "")) {
                open("additional_photo_3");
            } else {
                showImageFor(MainActivity.this, "additional_photo_3");
            }
        }
    });
    additionalPhoto4.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SqlStatementRunner.tagEquals(additionalPhoto4, "")) {
                open("additional_photo_4");
            } else {
                showImageFor(MainActivity.this, "additional_photo_4");
            }
        }
    });
        // The six urinal and disability count inputs are editable only for the one value compared
        // here. For any other value they are disabled and their error marks cleared, so no error
        // stays on a field the user can no longer reach. Typed text is not cleared here.
        fecalContaminationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(fecalContaminationSpinner).equals("\u091b")){
                    separateMaleUrinalEditText.setEnabled(true);
                    separateFemaleUrinalEditText.setEnabled(true);
                    physicallyDisabledStudentEditText.setEnabled(true);
                    physicallyDisabledTeacherEditText.setEnabled(true);
                    blindStudentEditText.setEnabled(true);
                    blindTeacherEditText.setEnabled(true);
                }else{
                    separateMaleUrinalEditText.setEnabled(false);setEditTextErrorNull(separateMaleUrinalEditText);
                    separateFemaleUrinalEditText.setEnabled(false);setEditTextErrorNull(separateFemaleUrinalEditText);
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
        // The staff inputs, inputs 1 to 22, both incinerator spinners, the multi-spinner and the
        // toilet photo are editable only for the one value compared here. On disable, errors are
        // cleared for the staff inputs, inputs 1 to 5 and both spinners, and the multi-spinner
        // selection is emptied. Inputs 6 to 22 and the toilet photo are only disabled; their
        // values, errors and image stay as they are.
        incineratorAvailabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(incineratorAvailabilitySpinner).equals("\u091b")){
                    disabledMaleStaffInput.setEnabled(true);
                    disabledFemaleStaffInput.setEnabled(true);
                    incineratorInput1.setEnabled(true);
                    incineratorInput2.setEnabled(true);
                    incineratorInput3.setEnabled(true);
                    incineratorInput4.setEnabled(true);
                    incineratorSpinner1.setEnabled(true);
                    incineratorInput5.setEnabled(true);
                    incineratorMultiSpinner.setEnabled(true);
                    toiletPhoto1ImageView.setEnabled(true);
                    incineratorInput6.setEnabled(true);
                    incineratorInput7.setEnabled(true);
                    incineratorInput8.setEnabled(true);
                    incineratorInput9.setEnabled(true);
                    incineratorInput10.setEnabled(true);
                    incineratorInput11.setEnabled(true);
                    incineratorInput12.setEnabled(true);
                    incineratorInput13.setEnabled(true);
                    incineratorInput14.setEnabled(true);
                    incineratorInput15.setEnabled(true);
                    incineratorInput16.setEnabled(true);
                    incineratorInput17.setEnabled(true);
                    incineratorInput18.setEnabled(true);
                    incineratorSpinner2.setEnabled(true);
                    incineratorInput19.setEnabled(true);
                    incineratorInput20.setEnabled(true);
                    incineratorInput21.setEnabled(true);
                    incineratorInput22.setEnabled(true);
                }else{
                    disabledMaleStaffInput.setEnabled(false);setEditTextErrorNull(disabledMaleStaffInput);
                    disabledFemaleStaffInput.setEnabled(false);setEditTextErrorNull(disabledFemaleStaffInput);
                    incineratorInput1.setEnabled(false);setEditTextErrorNull(incineratorInput1);
                    incineratorInput2.setEnabled(false);setEditTextErrorNull(incineratorInput2);
                    incineratorInput3.setEnabled(false);setEditTextErrorNull(incineratorInput3);
                    incineratorInput4.setEnabled(false);setEditTextErrorNull(incineratorInput4);
                    incineratorSpinner1.setEnabled(false);setSpinnerErrorNull(incineratorSpinner1);
                    incineratorInput5.setEnabled(false);setEditTextErrorNull(incineratorInput5);
                    incineratorMultiSpinner.setEnabled(false);incineratorMultiSpinner.setSelection(new ArrayList());
                    toiletPhoto1ImageView.setEnabled(false);
                    incineratorInput6.setEnabled(false);
                    incineratorInput7.setEnabled(false);
                    incineratorInput8.setEnabled(false);
                    incineratorInput9.setEnabled(false);
                    incineratorInput10.setEnabled(false);
                    incineratorInput11.setEnabled(false);
                    incineratorInput12.setEnabled(false);
                    incineratorInput13.setEnabled(false);
                    incineratorInput14.setEnabled(false);
                    incineratorInput15.setEnabled(false);
                    incineratorInput16.setEnabled(false);
                    incineratorInput17.setEnabled(false);
                    incineratorInput18.setEnabled(false);
                    incineratorSpinner2.setEnabled(false);setSpinnerErrorNull(incineratorSpinner2);
                    incineratorInput19.setEnabled(false);
                    incineratorInput20.setEnabled(false);
                    incineratorInput21.setEnabled(false);
                    incineratorInput22.setEnabled(false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only the two source values compared below open the water supply block. Any other value
        // disables that block, clears its errors and removes both water point images, and enables
        // otherWaterSourceSpinner instead. Choosing an accepted value disables
        // otherWaterSourceSpinner again.
        schoolWaterSourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String water = getSpinnerValue(schoolWaterSourceSpinner);
              if(!water.equals("\u0916\u093e\u0928\u0947\u092a\u093e\u0928\u0940 \u092a\u094d\u0930\u0923\u093e\u0932\u0940\u092c\u093e\u091f")
                      && !water.equals("\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f\u0915\u094b \u0906\u092b\u094d\u0928\u0948 \u0936\u094d\u0930\u094b\u0924 \u091b")){
                  majorWaterSourceSpinner.setEnabled(false);setSpinnerErrorNull(majorWaterSourceSpinner);
                  waterSupplySpinner1.setEnabled(false);setSpinnerErrorNull(waterSupplySpinner1);
                  waterTreatmentFrequencySpinner.setEnabled(false);setSpinnerErrorNull(waterTreatmentFrequencySpinner);
                  waterTestedStatusSpinner.setEnabled(false);setSpinnerErrorNull(waterTestedStatusSpinner);
                  waterSupplySpinner2.setEnabled(false);setSpinnerErrorNull(waterSupplySpinner2);
                  tankAvailabilitySpinner.setEnabled(false);setSpinnerErrorNull(tankAvailabilitySpinner);
                  wellUsedPointsEditText.setEnabled(false);setEditTextErrorNull(wellUsedPointsEditText);
                  minorRepairPointsEditText.setEnabled(false);setEditTextErrorNull(minorRepairPointsEditText);
                  majorRepairPointsEditText.setEnabled(false);setEditTextErrorNull(majorRepairPointsEditText);
                  fullyDamagedPointsEditText.setEnabled(false);setEditTextErrorNull(fullyDamagedPointsEditText);
                  unusedFullyDamagedPointsEditText.setEnabled(false);setEditTextErrorNull(unusedFullyDamagedPointsEditText);
                  waterSupplySpinner3.setEnabled(false);setSpinnerErrorNull(waterSupplySpinner3);
                  waterSupplySpinner4.setEnabled(false);setSpinnerErrorNull(waterSupplySpinner4);
                  waterPoint1.setEnabled(false);
                  clearImageFor(MainActivity.this, "water_point1");
                  waterPoint2.setEnabled(false);
                  clearImageFor(MainActivity.this, "water_point2");
                  waterQualityPerceptionSpinner.setEnabled(false);setSpinnerErrorNull(waterQualityPerceptionSpinner);
                  otherWaterSourceSpinner.setEnabled(true);
                  waterSupplySpinner5.setEnabled(false);setSpinnerErrorNull(waterSupplySpinner5);
                  waterFacilitySpinner.setEnabled(false);setSpinnerErrorNull(waterFacilitySpinner);
                  waterFacilityDetailSpinner.setEnabled(false);setSpinnerErrorNull(waterFacilityDetailSpinner);
                  waterQualityReportSpinner.setEnabled(false);setSpinnerErrorNull(waterQualityReportSpinner);
              }else{
                  // Of the two accepted sources, only the second one enables
                  // majorWaterSourceSpinner.
                  if(water.equals("\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f\u0915\u094b \u0906\u092b\u094d\u0928\u0948 \u0936\u094d\u0930\u094b\u0924 \u091b")){
                      majorWaterSourceSpinner.setEnabled(true);
                  }else{
                      majorWaterSourceSpinner.setEnabled(false);setSpinnerErrorNull(majorWaterSourceSpinner);
                  }

                  // waterFacilityDetailSpinner, waterTreatmentStatusSpinner,
                  // waterTestResultSpinner and the water quality report inputs are not enabled
                  // here. Their own listeners below control them from their parent spinners.
                  waterSupplySpinner1.setEnabled(true);
                  waterTreatmentFrequencySpinner.setEnabled(true);
                  waterTestedStatusSpinner.setEnabled(true);
                  waterSupplySpinner2.setEnabled(true);
                  tankAvailabilitySpinner.setEnabled(true);
                  wellUsedPointsEditText.setEnabled(true);
                  minorRepairPointsEditText.setEnabled(true);
                  majorRepairPointsEditText.setEnabled(true);
                  fullyDamagedPointsEditText.setEnabled(true);
                  unusedFullyDamagedPointsEditText.setEnabled(true);
                  waterSupplySpinner3.setEnabled(true);
                  waterSupplySpinner4.setEnabled(true);
                  waterPoint1.setEnabled(true);
                  waterPoint2.setEnabled(true);
                  waterQualityPerceptionSpinner.setEnabled(true);
                  otherWaterSourceSpinner.setEnabled(false); setSpinnerErrorNull(otherWaterSourceSpinner);
                  waterSupplySpinner5.setEnabled(true);
                  waterFacilitySpinner.setEnabled(true);
                  waterQualityReportSpinner.setEnabled(true);
              }
          }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The facility detail is editable only for the one value compared here; otherwise it is
        // disabled with its error cleared.
        waterFacilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(waterFacilitySpinner).equals("\u091b")){
                    waterFacilityDetailSpinner.setEnabled(true);
                }else{
                    waterFacilityDetailSpinner.setEnabled(false); setSpinnerErrorNull(waterFacilityDetailSpinner);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The treatment status applies only when the frequency is one of the two values compared.
        // Any other frequency disables it and clears its error.
        waterTreatmentFrequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String treatmentFrequency = getSpinnerValue(waterTreatmentFrequencySpinner);
              if(!treatmentFrequency.equals("\u0938\u0927\u0948 \u0917\u0930\u093f\u0928\u094d\u091b")
                      && !treatmentFrequency.equals("\u0915\u0939\u093f\u0932\u0947\u0915\u093e\u0901\u0939\u0940 \u092e\u093e\u0924\u094d\u0930 \u0917\u0930\u093f\u0928\u094d\u091b")) {
                  waterTreatmentStatusSpinner.setEnabled(false); setSpinnerErrorNull(waterTreatmentStatusSpinner);
              }else{
                  waterTreatmentStatusSpinner.setEnabled(true);
              }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The free-text treatment type is editable only for the one status value compared here.
        waterTreatmentStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(waterTreatmentStatusSpinner).equals("\u0905\u0928\u094d\u092f")){
                    waterTreatmentTypeEditText.setEnabled(true);
                }else{
                  waterTreatmentTypeEditText.setEnabled(false);  setEditTextErrorNull(waterTreatmentTypeEditText);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The test result is editable only for the one tested value compared here.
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
        // The tank size is asked only for the one availability value compared here.
        tankAvailabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(tankAvailabilitySpinner).equals("\u091b")){
                    tankSizeEditText.setEnabled(true);
                }else{
                    tankSizeEditText.setEnabled(false); setEditTextErrorNull(tankSizeEditText);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Two independent checks run on every selection. Four level values disable and clear the
        // whole schoolLevelSectionLayout through disableAndClearChildren. A fifth value disables
        // only the three detail inputs and empties the multi-spinner. The second check runs
        // whatever the first decided.
        schoolLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String l = getSpinnerValue(schoolLevelSpinner);
                boolean disableLayout = l.equals("\u0906\u0927\u093e\u0930\u092d\u0942\u0924 \u0924\u0939 (\u0967 \u0926\u0947\u0916\u093f \u096e)")
                        || l.equals("\u0926\u093f\u0924\u0940\u092f \u0924\u0939/\u092e\u093e\u0935\u093f \u0924\u0939 (\u096e \u0926\u0947\u0916\u093f \u0967\u0968)")
                        || l.equals("\u0915\u094d\u092f\u093e\u092e\u094d\u092a\u0938 / \u0915\u0932\u0947\u091c")
                        || l.equals("\u092c\u093f\u0936\u094d\u0935\u092c\u093f\u0926\u094d\u092f\u093e\u0932\u092f");
            disableAndClearChildren(schoolLevelSectionLayout, disableLayout);
                // Child education level: these questions do not apply
                if(l.equals("\u092c\u093e\u0932 \u0936\u093f\u0915\u094d\u0937\u093e")){
                    schoolLevelDetailSpinner.setEnabled(false); setSpinnerErrorNull(schoolLevelDetailSpinner);
                    schoolLevelMultiSpinner.setEnabled(false);
                    setMultiSpinnerValue(schoolLevelMultiSpinner, "");
                    schoolLevelDetailEditText.setEnabled(false); setEditTextErrorNull(schoolLevelDetailEditText);
                }else{
                    schoolLevelDetailSpinner.setEnabled(true);
                    schoolLevelMultiSpinner.setEnabled(true);
                    schoolLevelDetailEditText.setEnabled(true);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        schoolToiletsTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The toilet detail spinner is editable only for the one value compared here.
                if(getSpinnerValue(schoolToiletsTypeSpinner).equals("\u091b")){
                    schoolToiletsDetailSpinner.setEnabled(true);
                }else{
                   schoolToiletsDetailSpinner.setEnabled(false);  setSpinnerErrorNull(schoolToiletsDetailSpinner);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The report detail, result and photo apply only for the one value compared here. On
        // disable, both spinners lose their errors, but a captured report photo is not removed.
        waterQualityReportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(getSpinnerValue(waterQualityReportSpinner).equals("\u091b")){
                    wqReportDetailSpinner.setEnabled(true);
                    wqReportResultSpinner.setEnabled(true);
                    wqReportPhotoView.setEnabled(true);
                }else{
                    wqReportDetailSpinner.setEnabled(false); setSpinnerErrorNull(wqReportDetailSpinner);
                    wqReportResultSpinner.setEnabled(false); setSpinnerErrorNull(wqReportResultSpinner);
                    wqReportPhotoView.setEnabled(false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Nothing is saved unless check_validation() passes. After a successful save the form is
        // finished, so Back does not return to it. When the save fails, the form stays open with
        // its entries.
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
        // This button asks for confirmation before leaving. OK opens MenuActivity and finishes
        // this form without saving; Cancel only closes the dialog.
        cameraButton.setOnClickListener(new View.OnClickListener() {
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
        // A new record with an assigned municipality gets its province and district from that
        // municipality's stored codes. All three location spinners are then locked to the assigned
        // area.
        if(editMode == 1){
            setItemValues();
        }else{
            if (!municipalityCode.equals("0")) {
                MunicipalityModel md = internalDatabase.getFromMunCode(municipalityCode);
                if (md != null) {
                    String nm = md.getMun_name();
                    provinceCode = md.getProvince_code();
                    districtCode = md.getDistrict_code();
                    // The copies are seeded with the derived codes. The selection callbacks, which
                    // fire after the listeners are attached below, then see no change and do not
                    // reload the lists just filled and preselected.
                    lastProvinceCode = provinceCode;
                    districtCodeCopy = districtCode;
                    // provinceCode and districtCode are assigned before loadDistrict() and
                    // loadMunicipality() are called.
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
                // This runs even when no stored municipality matches the code. In that case
                // provinceCode and districtCode keep their earlier values, and the three spinners
                // are still disabled.
                setSpinnerContain(provinceCode, provinceSpinner);provinceSpinner.setEnabled(false);
                setSpinnerContain(districtCode, districtSpinner);districtSpinner.setEnabled(false);
                setSpinnerContain(municipalityCode, municipalitySpinner);municipalitySpinner.setEnabled(false);
            }
        }
        // The location listeners are attached only after the preselection above. Items are read as
        // "code--name", and the code is the text before the first "--"; for example "3--Name"
        // gives "3". An item without "--" yields the whole item text.
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The province item text is not trimmed here, while the district and municipality
                // texts are.
                provinceCode = provinceSpinner.getSelectedItem().toString().split("--")[0];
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
                // Same "code--name" split as the province. The municipality list is reloaded only
                // when the district code actually changes.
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
                // Only the code is recorded here. No dependent list is reloaded.
                municipalityCode2 = municipalitySpinner.getSelectedItem().toString().trim().split("--")[0];

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Section headers and the layouts they control
        textviewOnClick(introductionLabel, introductionLayout);
        textviewOnClick(sectionTwoLabel, sectionTwoLayout);
        textviewOnClick(schoolLevelSectionLabel, schoolLevelSectionLayout);
        textviewOnClick(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
        textviewOnClick(sectionFiveLabel, sectionFiveLayout);
        textviewOnClick(envCleanlinessLabel, envCleanlinessLayout);
        textviewOnClick(cleanGreenEnvLabel, cleanGreenEnvLayout);
        textviewOnClick(hygieneEducationLabel, hygieneEducationLayout);
        textviewOnClick(institutionalMgmtLabel, institutionalMgmtLayout);
        textviewOnClick(sectionTenLabel, sectionTenLayout);
        textviewOnClick(sectionElevenLabel, sectionElevenLayout);
        textviewOnClick(additionalPhotosLabel, additionalPhotosLayout);
    }
}
