/*
 * Lets a user pick a province, district, municipality and school from linked spinners filled from
 * InternalDatabase, download data from a remote service, and work with schools already fetched.
 * Each spinner selection stores its code in a field and refills the next spinner. The two fetch
 * buttons set connectionAction and start CheckConnectivity, which on success runs GetSchools or
 * GetSchoolData. Those tasks read the selection fields on a background thread, write the response
 * into internalDb, and then refresh the school spinner or the fetched list. Tapping a fetched row
 * opens MainActivity for editing, and a long press deletes the row.
 */
package np.com.softwel.school_questionnaire;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadPreviousData extends CommonActivity {

    public Spinner provinceSpinner, districtSpinner, municipalitySpinner, schoolSpinner;
    public FloatingActionButton fetchSchoolsButton, fetchSchoolDataButton;
    public ListView schoolsListView;
    public TextView fetchHintView;
    /**
     * backPressState toggles between 0 and 1 for the two-press back handling. connectionAction
     * chooses the task CheckConnectivity starts next: 1 fetches the school list and 2 fetches one
     * school's data. replaceExisting set to 1 makes GetSchoolData update the stored row instead of
     * inserting a new one.
     */
    public int backPressState = 0, connectionAction = 0, replaceExisting = 0;
    /**
     * selectedSchoolKey is cleared on each data-fetch click and set by isAlreadyFetched to the
     * chosen db name. GetSchoolData then compares the downloaded db_name against it.
     */
    public String userId = "", selectedSchoolKey = "";

    public boolean isTrainingMode;

    /**
     * Written by the background fetch methods and shown as a toast by their onPostExecute, so it
     * carries the outcome across threads.
     */
    public String statusMessage = "";
    public DownloadPreviousData activity = this;
    public OkhttpParser httpClient = new OkhttpParser();
    /**
     * A single dialog is shared by the chained tasks. It is created in
     * CheckConnectivity.onPreExecute and dismissed by whichever task finishes the chain.
     */
    private ProgressDialog pDialog;
    private static final String BaseUrl = "https://app.example";
    private static final String TrainingBaseUrl = "https://training.app.example";
    private static final String url_get_schools = BaseUrl + "/service/UpdateTrack/SendSchool";
    private static final String url_get_schoolsTraining = TrainingBaseUrl + "/service/UpdateTrack/SendSchool";
    private static final String url_get_school_data = BaseUrl + "/service/UpdateTrack/SchoolInfo";
    private static final String url_get_school_dataTraining = TrainingBaseUrl + "/service/UpdateTrack/SchoolInfo";

    /**
     * municipalityCode starts at "0", which the fetch-schools click treats as no municipality
     * chosen. lastProvinceCode and lastDistrictCode hold the codes already used to load the child
     * spinner, so selecting the same item again does not reload it.
     */
    public String provinceCode = "",
            districtCode = "",
            municipalityCode = "0",
            lastProvinceCode = "",
            lastDistrictCode = "",
            schoolUuid = "",
            schoolName = "",
            schoolDbName = "";

    public ExternalDatabase externalDb ;
    public InternalDatabase internalDb ;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Filled by loadFetchedSchools. The same list instance is handed to CustomAdapter and searched
     * by isAlreadyFetched.
     */
    public List<School_Model> fetchedSchools = new ArrayList<>( );
    /**
     * Names of the subdirectories under getFileFolder(""). The list is read once in init and
     * looked up when a row that was already edited is opened.
     */
    public List<String> folderNames = new ArrayList<>( );
    public String userMunCode = "";
    /**
     * Backing lists for the four spinner adapters. Each holds the placeholder string at index 0
     * followed by "code--name" entries.
     */
    public ArrayList<String> provinceModel = new ArrayList<>( );
    public ArrayList<String> districtsModel = new ArrayList<>( );
    public ArrayList<String> municipalityModel = new ArrayList<>( );
    public ArrayList<String> schoolListModel = new ArrayList<>( );

    public DownloadPreviousData() throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_download_previous_data );
        try {
            if (getSupportActionBar( ) != null) {
                getSupportActionBar( ).setDisplayHomeAsUpEnabled( true );
            }
            // The preference values fall back to "0" for the municipality (which skips
            // restoreSelections), "00" for the user id, and false for training mode.
            prefs = PreferenceManager.getDefaultSharedPreferences( getApplicationContext( ) );
            userMunCode = prefs.getString( "user_mun", "0" );
            userId = prefs.getString( "user_id", "00" );
            isTrainingMode = prefs.getBoolean( "isTraining", false );

            // init must run first: it creates internalDb and looks up the spinners that
            // loadProvince and the listeners below use.
            init( );
            loadProvince();
            fetchSchoolsButton.setOnClickListener( new View.OnClickListener( ) {
                @Override
                public void onClick(View v) {
                    // municipalityCode keeps its initial "0" until the municipality spinner
                    // reports a selection whose code is something else.
                    if (municipalityCode.equals( "0" )) {
                        alertMessage( activity, "Please Select Municipality" );
                        return;
                    }
                    // Records which task should follow once the connectivity check succeeds.
                    connectionAction = 1;
                    new CheckConnectivity( ).execute( );
                }
            } );
            fetchSchoolDataButton.setOnClickListener( new View.OnClickListener( ) {
                @Override
                public void onClick(View v) {
                    replaceExisting = 0;
                    selectedSchoolKey = "";
                    // Spinner entries begin with the school's db name. A value starting with "0"
                    // is treated as no school chosen.
                    String fetchedSchoolName = getSpinnerValue( schoolSpinner );
                    if (fetchedSchoolName.startsWith( "0" )) {
                        alertMessage( activity, "Please Select School" );
                        return;
                    }
                    // The db name is the part before "--". For example, "A_B_C_D--Some School"
                    // gives "A_B_C_D".
                    String fetchedSchoolDbName = fetchedSchoolName.split( "--" )[ 0 ];

                    // If the school is not fetched yet, its data is downloaded and inserted. If it
                    // is, the user confirms first and the stored row is replaced.
                    if (!isAlreadyFetched( fetchedSchoolDbName, fetchedSchools )) {
                        connectionAction = 2;
                        new CheckConnectivity( ).execute( );
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder( activity );
                        builder.setMessage( "WARNING!!!\n\nThe School data has already been fetched do you wish to replace the existing file?\n\nNote: All edited data will be replaced by the fetched data." );
                        builder.setCancelable( false );
                        builder.setPositiveButton(
                                "Yes, Replace",
                                new DialogInterface.OnClickListener( ) {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // replaceExisting must be set before the task starts,
                                        // because GetSchoolData reads it on its background thread
                                        // to choose between update and insert.
                                        connectionAction = 2;
                                        replaceExisting = 1;
                                        new CheckConnectivity( ).execute( );
                                        dialog.dismiss( );
                                    }
                                } );

                        builder.setNegativeButton(
                                "No, Cancel",
                                new DialogInterface.OnClickListener( ) {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss( );
                                    }
                                } );

                        builder.show( );
                    }
                }
            } );

            provinceSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener( ) {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Keeps the code before "--". For example, "3--Name" gives "3". Only a changed
                    // code reloads the districts, which resets the district spinner.
                    provinceCode = provinceSpinner.getSelectedItem( ).toString( ).split( "--" )[ 0 ];
                    if (!lastProvinceCode.equals( provinceCode )) {
                        lastProvinceCode = provinceCode;
                        loadDistrict( );
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            } );
            districtSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener( ) {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Same pattern as the province listener. A changed district code reloads the
                    // municipality list.
                    districtCode = districtSpinner.getSelectedItem( ).toString( ).trim( ).split( "--" )[ 0 ];
                    if (!lastDistrictCode.equals( districtCode )) {
                        lastDistrictCode = districtCode;
                        loadMunicipality( );
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            } );

            municipalitySpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener( ) {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Unlike the two spinners above, this has no last-code guard. Every
                    // municipality selection reloads the school list from internalDb.
                    municipalityCode = municipalitySpinner.getSelectedItem( ).toString( ).trim( ).split( "--" )[ 0 ];
                    loadSchoolList( );
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            } );

            schoolSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener( ) {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // School entries are built as "dbName--name". The entry must contain "--", or
                    // index 1 throws.
                    String dbName = schoolSpinner.getSelectedItem( ).toString( ).trim( ).split( "--" )[ 0 ];
                    schoolName = schoolSpinner.getSelectedItem( ).toString( ).trim( ).split( "--" )[ 1 ];
                    // The uuid comes from the locally stored school list that GetSchools filled.
                    // It is later sent to the server together with schoolName by GetSchoolData.
                    schoolUuid = internalDb.getSchoolUuidFromName( dbName, schoolName, municipalityCode );
                    Log.i( "School info", schoolName + ", " + schoolUuid );
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            } );
            // Runs after the listeners are registered, so choosing the stored selections goes
            // through the same handlers as a user's choice.
            restoreSelections( );

        } catch (Exception e) {
            // Any exception raised while setting up views, preferences or listeners is shown as a
            // toast instead of ending the activity.
            Toast.makeText( activity, "Error : " + e.getMessage( ), Toast.LENGTH_LONG ).show( );
        }
    }


    // A school counts as fetched when a stored db name starts with the first four "_" parts of the given name
    private boolean isAlreadyFetched(String dbName, List<School_Model> fetchedSchools) {
        // dbName must have at least four "_"-separated parts, or the index access throws. For
        // example, "A_B_C_D_E" gives the prefix "A_B_C_D", which matches a stored "A_B_C_D_X".
        String[] dbNameParts = dbName.split( "_" );
        String dbNamePrefix = dbNameParts[ 0 ] + "_" + dbNameParts[ 1 ] + "_" + dbNameParts[ 2 ] + "_" + dbNameParts[ 3 ];
        for (School_Model model : fetchedSchools) {
            String schoolDbName = model.getDb_name( );
            if (schoolDbName.startsWith( dbNamePrefix )) {
                // Stores the whole chosen name, not just the prefix. GetSchoolData uses it to keep
                // or reset is_edited when replacing.
                selectedSchoolKey = dbName;
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the district entries for provinceCode: first the placeholder, then one "code--name"
     * entry per row. Setting a new adapter replaces the spinner's previous items.
     */
    private void loadDistrict() {
        districtsModel.clear( );
        ArrayList<DistrictsModel> districts = internalDb.getDistrictFromProvince( provinceCode );

        districtsModel.add( getResources( ).getString( R.string.string_select0 ) );
        if (districts.size( ) > 0) {
            for (int i = 0; i < districts.size( ); i++) {
                String code = districts.get( i ).getDistrict_code( );
                String name = districts.get( i ).getDistrict_name( );
                districtsModel.add( code + "--" + name );
            }
        }
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>( this, android.R.layout.simple_spinner_item, districtsModel );
        mArrayAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        districtSpinner.setAdapter( mArrayAdapter );
    }

    private void loadMunicipality() {
        municipalityModel.clear( );
        // The municipality query needs both the district code and the province code, so
        // provinceCode must already be set.
        ArrayList<MunicipalityModel> municipalities = internalDb.getMunicipalityFromDistrictCode( districtCode, provinceCode );
        municipalityModel.add( getResources( ).getString( R.string.string_select0 ) );
        if (municipalities.size( ) > 0) {
            for (int i = 0; i < municipalities.size( ); i++) {
                String code = municipalities.get( i ).getMun_code( );
                String name = municipalities.get( i ).getMun_name( );
                municipalityModel.add( code + "--" + name );
            }
        }
        // Uses the app's own spinner layouts, where the province and district spinners use the
        // platform's simple layouts.
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>( this, R.layout.custom_spinner, municipalityModel );
        mArrayAdapter.setDropDownViewResource( R.layout.custom_spinner_dropdown );
        municipalitySpinner.setAdapter( mArrayAdapter );

    }

    /**
     * Fills the province spinner from every province in internalDb, using the same
     * placeholder-first format as the other spinners.
     */
    private void loadProvince() {
        provinceModel.clear( );
        ArrayList<ProvinceModel> provinces = internalDb.getProvinces( );
        provinceModel.add( getResources( ).getString( R.string.string_select0 ) );
        if (provinces.size( ) > 0) {
            for (int i = 0; i < provinces.size( ); i++) {
                String code = provinces.get( i ).getProvince_code( );
                String name = provinces.get( i ).getProvince_name( );
                provinceModel.add( code + "--" + name );
            }
        }
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>( this, android.R.layout.simple_spinner_item, provinceModel );
        mArrayAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        provinceSpinner.setAdapter( mArrayAdapter );
    }

    /**
     * Lists schools stored for the current municipalityCode, which is empty until GetSchools has
     * saved that municipality's list.
     */
    private void loadSchoolList() {
        schoolListModel.clear( );
        ArrayList<SchoolListModel> schoolList = internalDb.getSchoolList( municipalityCode );
        schoolListModel.add( getResources( ).getString( R.string.string_select0 ) );
        if (schoolList.size( ) > 0) {
            for (int i = 0; i < schoolList.size( ); i++) {
                String uuid = schoolList.get( i ).getUuid( );
                String name = schoolList.get( i ).getSchool_name( );
                String dbName = schoolList.get( i ).getDb_name( );
                // Entries are "dbName--name", which is the format the school listener and the
                // fetch button split on "--".
                schoolListModel.add( dbName + "--" + name );
            }
        }
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>( this, R.layout.custom_spinner, schoolListModel );
        mArrayAdapter.setDropDownViewResource( R.layout.custom_spinner_dropdown );
        schoolSpinner.setAdapter( mArrayAdapter );
    }

    public void loadFetchedSchools() {
        // The local variable below shadows the field. The field is cleared and refilled rather
        // than replaced, so the adapter and isAlreadyFetched keep sharing one list.
        fetchedSchools.clear( );
        List<School_Model> fetchedSchools = internalDb.getFetchedSchool( );

        if (fetchedSchools.size( ) > 0) {
            this.fetchedSchools.addAll( fetchedSchools );
        }

        // A new adapter is built on each call, so the list view shows the rows just read.
        CustomAdapter adapter = new CustomAdapter( getApplicationContext( ), this.fetchedSchools );
        schoolsListView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE );
        schoolsListView.setAdapter( adapter );
    }

    /**
     * Returns the names of the subdirectories only. Each name is inserted at index 0, so the order
     * is the reverse of listFiles. A null result, such as for an unreadable folder, gives an empty
     * list.
     */
    @Override
    public List<String> listOfFolders() {
        List<String> folder_names = new ArrayList<>( );
        File folder = getFileFolder( "" );
        File[] listOfFiles = folder.listFiles( new FileFilter( ) {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory( );
            }
        } );
        if (null != listOfFiles) {
            if (listOfFiles.length > 0) {
                for (File file : listOfFiles) {
                    folder_names.add( 0, file.getName( ) );
                }
            }
        }
        return folder_names;
    }

    /**
     * Copies a stored database file from the folder named schoolDbName under getFileFolder("")
     * over CURRENT_DB_PATH. It returns true only when the folder is writable and the copy
     * finishes. Any exception, including a missing source file, returns false.
     */
    public boolean importDBFromSdCard(String schoolDbName) {
        boolean import_status = false;
        try {
            String dbName;
            File sysDirectory = getFileFolder( "" );
            if (sysDirectory.canWrite( )) {
                // Names shorter than two characters make substring throw, which is caught and
                // returns false. For "U_A_B", the file "U_A_B.db" is used if present, otherwise
                // "A_B.db", both inside folder "U_A_B".
                if (schoolDbName.substring( 0, 2 ).equals( "U_" )) {
                    if (getFile( schoolDbName, schoolDbName + ".db" ).exists( )) {
                        dbName = schoolDbName + ".db";
                    } else {
                        dbName = schoolDbName.substring( 2 ) + ".db";
                    }
                    // The stored file is copied over CURRENT_DB_PATH, which already names the
                    // whole path, from position 0 for its full size.
                    File currentDB = new File( CURRENT_DB_PATH );
                    File backupDB = new File( sysDirectory + "/" + schoolDbName, dbName );

                    try (FileChannel src = new FileInputStream( backupDB ).getChannel( );
                         FileChannel dst = new FileOutputStream( currentDB ).getChannel( )) {
                        // FileOutputStream opened without append truncates the target first, so
                        // the target ends up holding exactly the source's bytes.
                        dst.transferFrom( src, 0, src.size( ) );
                    }
                } else {
                    // Names without the "U_" prefix always read "<name>.db" from the folder of the
                    // same name.
                    dbName = schoolDbName + ".db";
                    File currentDB = new File( CURRENT_DB_PATH );
                    File backupDB = new File( sysDirectory + "/" + schoolDbName, dbName );

                    try (FileChannel src = new FileInputStream( backupDB ).getChannel( );
                         FileChannel dst = new FileOutputStream( currentDB ).getChannel( )) {
                        dst.transferFrom( src, 0, src.size( ) );
                    }
                }
                // This is reached only when no copy threw. If the folder is not writable, the
                // method skips the copy and reports false.
                import_status = true;
            }
        } catch (Exception e) {
            import_status = false;
        }
        return import_status;
    }


    /**
     * Binds each School_Model in the shared list to a row. It also attaches the open-for-edit
     * handler on tap and the delete handler on long press.
     */
    public class CustomAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<School_Model> schools;

        public CustomAdapter(Context context, List<School_Model> schools) {
            this.schools = schools;
            inflater = LayoutInflater.from( context );
        }

        @Override
        public int getCount() {
            return schools.size( );
        }

        @Override
        public Object getItem(int position) {
            return schools.get( position );
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is overwritten, not reused.
            convertView = inflater.inflate( R.layout.layout_reedit_report_listview_row, null );
            LinearLayout fileItem = (LinearLayout) convertView.findViewById( R.id.ll_list_row );
            AppCompatImageView isEditedBtn = convertView.findViewById( R.id.is_edited_btn );
            TextView schoolName = convertView.findViewById( R.id.title_text );
            TextView schoolMunWard = convertView.findViewById( R.id.sub_title_text );
            TextView schoolDbName = convertView.findViewById( R.id.backup_report_name );
            TextView slNo = convertView.findViewById( R.id.tv_sn );
            // The serial number is one-based, so position 0 shows "1. ".
            slNo.setText( (position + 1) + ". " );

            String name = schools.get( position ).getSchool_name( );
            String munWardName = schools.get( position ).getMuni_code( );
            // The ward suffix is added only when the ward is neither empty nor "0". For example,
            // ward "5" appends "- Ward 5" to the municipality code. getSchool_ward must not return
            // null here.
            String ward = (!schools.get( position ).getSchool_ward( ).equals( "" ) && !schools.get( position ).getSchool_ward( ).equals( "0" )) ? "- Ward " + schools.get( position ).getSchool_ward( ) : "";

            munWardName += ward;
            final String dbName = schools.get( position ).getDb_name( );
            schoolName.setText( name );
            schoolMunWard.setText( munWardName );
            schoolDbName.setText( dbName );

            // An edited flag of 1 shows the marker icon. Any other value hides it.
            if (schools.get( position ).getIs_edited( ) == 1) {
                isEditedBtn.setVisibility( View.VISIBLE );
            } else {
                isEditedBtn.setVisibility( View.GONE );
            }

            fileItem.setOnClickListener( new View.OnClickListener( ) {
                @Override
                public void onClick(View view) {
                    final String tag_name = schools.get( position ).getDb_name( );
                    final School_Model model = schools.get( position );
                    AlertDialog.Builder builder = new AlertDialog.Builder( activity );
                    builder.setTitle( "Edit Fetched data!!" );
                    builder.setIcon( android.R.drawable.ic_dialog_alert );
                    builder.setMessage( "Do you want to edit the fetched data \n(" + tag_name + ") now ?" );
                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener( ) {
                                public void onClick(DialogInterface dialog, int id) {
                                    int is_edited = model.getIs_edited( );
                                    // For an unedited school, its row from internalDb is copied
                                    // into externalDb's school table and MainActivity opens on it.
                                    // If getSchoolDetails returns nothing, nothing happens.
                                    if (is_edited == 0) {
                                        ArrayList<School_Model> schoolModels = internalDb.getSchoolDetails( model.getDb_name( ) );
                                        if (schoolModels.size( ) > 0) {
                                            // unique_code is the second "_" part of the db name.
                                            // For example, "X_123_Y" gives "123". The name must
                                            // have at least two parts.
                                            String[] db_parts = tag_name.split( "_" );
                                            ContentValues cv = School_Model.fromModeltoCv( schoolModels.get( 0 ) );
                                            // The external table is emptied first, so it holds
                                            // only the school about to be edited.
                                            externalDb.emptySchool( );
                                            if (externalDb.insertDataInTable( cv, "tbl_school" )) {
                                                Intent intent = new Intent( activity, MainActivity.class );
                                                intent.putExtra( "db_name", model.getDb_name( ) );
                                                intent.putExtra( "edit", 1 );
                                                intent.putExtra( "unique_code", db_parts[ 1 ] );
                                                intent.putExtra( "re_is_edited", model.getIs_edited( ) );
                                                startActivity( intent );
                                            } else {
                                                Toast.makeText( activity, "Could not save fetched the data", Toast.LENGTH_SHORT ).show( );
                                            }
                                        }
                                    } else {
                                        // For an edited school, a directory with the same name
                                        // must be in folderNames, which was captured when the
                                        // activity started. Its database file is then copied into
                                        // place before MainActivity opens.
                                        if (folderNames.contains( tag_name )) {
                                            boolean import_status = importDBFromSdCard( tag_name );
                                            if (import_status) {
                                                String unique_code;
                                                String[] db_parts = tag_name.split( "_" );
                                                // A leading "U" marks the data as uploaded, stored
                                                // as the "uploaded" preference. The code is then
                                                // taken one part later because of the extra prefix
                                                // part. For example, "U_X_123" gives "123", while
                                                // "X_123" gives "123" from index 1.
                                                if (tag_name.substring( 0, 1 ).equals( "U" )) {
                                                    prefsEditor = prefs.edit( );
                                                    prefsEditor.putInt( "uploaded", 1 );
                                                    prefsEditor.apply( );
                                                    unique_code = db_parts[ 2 ];
                                                } else {
                                                    prefsEditor = prefs.edit( );
                                                    prefsEditor.putInt( "uploaded", 0 );
                                                    prefsEditor.apply( );
                                                    unique_code = db_parts[ 1 ];
                                                }
                                                Intent intent = new Intent( activity, MainActivity.class );
                                                intent.putExtra( "db_name", tag_name );
                                                intent.putExtra( "edit", 1 );
                                                intent.putExtra( "unique_code", unique_code );
                                                startActivity( intent );
                                            }
                                        } else if (folderNames.contains( "U_" + tag_name )) {
                                            alertMessage( activity, "The file has already been uploaded" );
                                        }
                                    }
                                }
                            } );

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener( ) {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss( );
                                }
                            } );

                    builder.show( );
                }
            } );


            fileItem.setOnLongClickListener( new View.OnLongClickListener( ) {
                @Override
                public boolean onLongClick(View view) {
                    final String tag_name = schools.get( position ).getDb_name( );
                    final Integer id = schools.get( position ).getId( );
                    AlertDialog.Builder builder = new AlertDialog.Builder( activity );
                    builder.setTitle( "Delete data!!" );
                    builder.setIcon( android.R.drawable.ic_dialog_alert );
                    builder.setMessage( "Are you sure, you want to delete the fetched data \n(" + tag_name + ") now ?" );
                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener( ) {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes by row id. On success the list is reloaded from
                                    // internalDb, so the adapter is rebuilt without the row.
                                    boolean status = internalDb.deleteRow( "tbl_school", "id=?", new String[]{id + ""} );
                                    if (status) {
                                        Toast.makeText( activity, "Deleted Successfully", Toast.LENGTH_SHORT ).show( );
                                        loadFetchedSchools( );
                                    } else {
                                        Toast.makeText( activity, "Could not delete the file", Toast.LENGTH_SHORT ).show( );
                                    }

                                }
                            } );

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener( ) {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss( );
                                }
                            } );

                    builder.show( );
                    return true;
                }
            } );
            return convertView;
        }
    }

    /**
     * Creates both database helpers, looks up the views, loads the fetched list and folder names,
     * and shows the hint only when nothing has been fetched.
     */
    public void init() {
        externalDb = new ExternalDatabase( activity );
        internalDb = new InternalDatabase( activity );
        provinceSpinner = (Spinner) findViewById( R.id.sp_province );
        districtSpinner = (Spinner) findViewById( R.id.sp_district );
        municipalitySpinner = (Spinner) findViewById( R.id.sp_municipality );
        schoolSpinner = (Spinner) findViewById( R.id.sp_schools );
        fetchSchoolsButton = (FloatingActionButton) findViewById( R.id.fab_fetch_schools );
        fetchSchoolDataButton = (FloatingActionButton) findViewById( R.id.fab_fetch_school_data );
        schoolsListView = (ListView) findViewById( R.id.lv_schools_list );
        fetchHintView = (TextView) findViewById( R.id.tv_school_fetch_hint );
        loadFetchedSchools( );
        folderNames = listOfFolders( );
        if (fetchedSchools.size( ) > 0) {
            fetchHintView.setVisibility( View.GONE );
        } else {
            fetchHintView.setVisibility( View.VISIBLE );
        }
    }


    /**
     * When a municipality is stored in preferences, this derives its province and district, loads
     * the matching district and municipality lists, and selects the stored values. Setting the
     * last codes first means the listeners, on seeing the same codes, do not reload and reset the
     * lists just prepared.
     */
    public void restoreSelections(){
        if (!userMunCode.equals( "0" )) {
            MunicipalityModel municipalityModel = internalDb.getFromMunCode( userMunCode );
            if (municipalityModel != null) {
                String m_name = municipalityModel.getMun_name( );
                provinceCode = municipalityModel.getProvince_code( );
                districtCode = municipalityModel.getDistrict_code( );
                lastProvinceCode = provinceCode;
                lastDistrictCode = districtCode;
                loadDistrict( );
                // getDistrictNameFromDcode and getProvinceNameFromPcode must return non-null here,
                // or a NullPointerException reaches the catch in onCreate.
                String d_name = internalDb.getDistrictNameFromDcode( districtCode ).getDistrict_name( );
                loadMunicipality( );
                String p_name = internalDb.getProvinceNameFromPcode( provinceCode ).getProvince_name( );
            }
            // This runs even when the municipality lookup fails, in which case the province and
            // district codes keep their earlier values.
            setSpinnerContain( provinceCode, provinceSpinner );
            setSpinnerContain( districtCode, districtSpinner );
            setSpinnerContain( userMunCode, municipalitySpinner );
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only warns and sets the flag. The second moves the task to the
        // background without finishing the activity, and the cycle resets.
        if (backPressState == 0) {
            Toast.makeText( this, "Press back again to exit", Toast.LENGTH_LONG ).show( );
            backPressState = 1;
        } else if (backPressState == 1) {
            moveTaskToBack( true );
            backPressState = 0;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId( )) {
            // The up button asks for confirmation. OK opens MenuActivity and finishes this one,
            // and Cancel keeps the user here.
            case android.R.id.home: {
                AlertDialog.Builder builder = new AlertDialog.Builder( this );
                builder.setTitle( "Alert!!" );
                builder.setIcon( android.R.drawable.ic_dialog_alert );
                builder.setMessage( "के तपाईं पक्का यो पृष्ठ छोड्न चाहनुहुन्छ?\nनोट : कुनै पनि परिवर्तन गरिएको छ भने SAVE हुने छैन । कुनै पनि परिवर्तन सुरक्षित गर्न SAVE बटन प्रेस गर्नुहोस ।\n(Are you sure you want to leave this page?\nNote: Any changes done will be discarded. Press Cancel and Save to continue and save changes.)" );
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener( ) {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent( activity, MenuActivity.class );
                                startActivity( intent );
                                finish( );
                            }
                        } );

                builder.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener( ) {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss( );
                            }
                        } );

                builder.show( );
                return true;
            }
            default:
                return super.onOptionsItemSelected( item );
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class CheckConnectivity extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute( );
            // GetSchools and GetSchoolData only change this dialog's message, so each of them must
            // be started from here after the dialog exists.
            pDialog = new ProgressDialog( DownloadPreviousData.this );
            pDialog.setMessage( "Checking User....." );
            pDialog.setIndeterminate( false );
            pDialog.setCancelable( false );
            pDialog.show( );
        }

        @Override
        public Object doInBackground(Object[] params) {
            return hasConnection( );
        }

        /**
         * Walks the device's network list. For each connected WIFI or MOBILE network, it sends an
         * HTTP request to a fixed public web address with 10-second connect and read timeouts and
         * returns true on status 200. If that fails, it falls back to a ping. It returns false
         * when no network passes.
         */
        public Boolean hasConnection() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
            NetworkInfo[] info = cm.getAllNetworkInfo( );
            for (NetworkInfo anInfo : info) {
                if (anInfo.getTypeName( ).equalsIgnoreCase( "WIFI" )) {
                    if (anInfo.isConnected( )) {
                        try {
                            HttpURLConnection urlc = (HttpURLConnection) (new URL( "http://www.google.com.np" ).openConnection( ));
                            urlc.setConnectTimeout( 10000 );
                            urlc.setReadTimeout( 10000 );
                            urlc.connect( );
                            int responseCode = urlc.getResponseCode( );
                            urlc.disconnect( );
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                return true;
                            }
                        } catch (MalformedURLException e1) {
                            e1.printStackTrace( );
                        } catch (IOException e) {
                            e.printStackTrace( );
                        }

                        // The ping fallback also runs when the HTTP request returned a status
                        // other than 200, not only after an exception.
                        if (isOnline( )) {
                            return true;
                        }
                    }
                }
                if (anInfo.getTypeName( ).equalsIgnoreCase( "MOBILE" )) {
                    if (anInfo.isConnected( )) {
                        try {
                            HttpURLConnection urlc = (HttpURLConnection) (new URL( "http://www.google.com.np" ).openConnection( ));
                            urlc.setConnectTimeout( 10000 );
                            urlc.setReadTimeout( 10000 );
                            urlc.connect( );
                            int responseCode = urlc.getResponseCode( );
                            urlc.disconnect( );
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                return true;
                            }
                        } catch (MalformedURLException e1) {
                            e1.printStackTrace( );
                        } catch (IOException e) {
                            e.printStackTrace( );
                        }

                        if (isOnline( )) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }


        public boolean isOnline() {
            Runtime runtime = Runtime.getRuntime( );
            try {
                // Sends one ping to a fixed address. waitFor blocks the background thread until
                // the process ends, and only exit code 0 counts as online.
                Process ipProcess = runtime.exec( "/system/bin/ping -c 1 8.8.8.8" );
                int exitValue = ipProcess.waitFor( );
                return (exitValue == 0);
            } catch (IOException e) {
                e.printStackTrace( );
            } catch (InterruptedException e) {
                e.printStackTrace( );
            }
            return false;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute( result );
            // On success the dialog stays open for the next task. On failure it is dismissed here
            // before the error dialog is shown.
            if ((Boolean) result) {
                if (connectionAction == 1) {
                    new GetSchools( ).execute( );
                }
                if (connectionAction == 2) {
                    new GetSchoolData( ).execute( );
                }
            } else {
                pDialog.dismiss( );
                connectivityMessage( );
            }
        }

        /**
         * The OK button has an empty handler. AlertDialog closes itself on a button press, so no
         * explicit dismiss is needed.
         */
        private void connectivityMessage() {
            AlertDialog.Builder builder = new AlertDialog.Builder( DownloadPreviousData.this );
            builder.setTitle( "Error!!!" );
            builder.setMessage( "No Internet Connection!!" );
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener( ) {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    } );

            builder.show( );
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class GetSchools extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute( );
            pDialog.setMessage( "Fetching Schools ...." );
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetchSchools( );
        }

        /**
         * Posts the selected municipality code as a form field. It expects JSON with an integer
         * "result": 1 carries a "data" array of objects with Uuid, SchoolName and DbName, and any
         * other value is treated as a failure.
         */
        public Boolean fetchSchools() {
            statusMessage = "";
            JSONObject data;
            MultipartBody requestBody;
            requestBody = new MultipartBody.Builder( )
                    .setType( MultipartBody.FORM )
                    .addFormDataPart( "munCode", municipalityCode )
                    .build( );
            // Training mode, read from preferences in onCreate, sends the request to the training
            // service instead.
            if (isTrainingMode) {
                data = httpClient.postRequest( url_get_schoolsTraining, requestBody );
            } else {
                data = httpClient.postRequest( url_get_schools, requestBody );
            }
            if (null != data) {
                try {
                    Log.i( "get_sync_data", "Data: " + data.toString( ) );
                    int result = data.getInt( "result" );
                    if (result == 1) {
                        JSONArray schoolsSet = data.getJSONArray( "data" );
                        // The array is sized to the response, so an empty "data" array gives an
                        // empty set and still reports success.
                        ContentValues[] schoolSet = new ContentValues[ schoolsSet.length( ) ];
                        for (int i = 0; i < schoolsSet.length( ); i++) {
                            JSONObject school = schoolsSet.getJSONObject( i );
                            String schoolUuid = school.getString( "Uuid" );
                            String schoolName = school.getString( "SchoolName" ).trim( );
                            String schoolDb = school.getString( "DbName" );
                            SchoolListModel schoolListModel = new SchoolListModel( );
                            schoolListModel.uuid = schoolUuid;
                            schoolListModel.school_name = schoolName;
                            schoolListModel.mun_code = municipalityCode;
                            schoolListModel.db_name = schoolDb;
                            ContentValues cv = new ContentValues( );
                            cv.put( "uuid", schoolListModel.uuid );
                            cv.put( "school_name", schoolListModel.school_name );
                            cv.put( "mun_code", schoolListModel.mun_code );
                            cv.put( "db_name", schoolListModel.db_name );
                            schoolSet[ i ] = cv;
                        }
                        // emptySchoolList runs before addSchoolList, so the downloaded rows
                        // replace whatever that call removes.
                        internalDb.emptySchoolList( );
                        internalDb.addSchoolList( schoolSet );
                        statusMessage = "Sync complete";
                        return true;
                    } else {
                        // The server's "message" is shown when present, otherwise a generic
                        // failure text.
                        if (data.has( "message" )) {
                            statusMessage = data.get( "message" ).toString( );
                        } else {
                            statusMessage = "Failed to fetch data";
                        }
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace( );
                    statusMessage = e.getMessage( );
                }
            } else {
                statusMessage = "No response from server";
            }
            // A null or empty message, such as from an exception without a message, becomes a
            // generic text so the toast is never blank.
            if (null == statusMessage || statusMessage.length( ) == 0) {
                statusMessage = "Something went wrong";
            }
            return false;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute( result );
            if ((Boolean) result) {
                pDialog.dismiss( );
                // The school spinner is reloaded from internalDb so the newly saved list for
                // municipalityCode appears.
                loadSchoolList( );
                Toast.makeText( getApplicationContext( ), statusMessage, Toast.LENGTH_SHORT ).show( );
            } else {
                pDialog.dismiss( );
                Toast.makeText( activity, statusMessage, Toast.LENGTH_LONG ).show( );
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class GetSchoolData extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute( );
            pDialog.setMessage( "Fetching Schools ...." );
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetchSchoolData( );
        }

        /**
         * Posts the schoolName and schoolUuid chosen in the school spinner. On result 1, only the
         * first element of "data" is converted and stored. An empty array reports success without
         * saving anything.
         */
        public Boolean fetchSchoolData() {
            statusMessage = "";
            JSONObject data;
            MultipartBody requestBody;
            requestBody = new MultipartBody.Builder( )
                    .setType( MultipartBody.FORM )
                    .addFormDataPart( "school_name", schoolName )
                    .addFormDataPart( "school_uuid", schoolUuid )
                    .build( );
            Log.i( "SchoolUuid", schoolUuid );
            if (isTrainingMode) {
                data = httpClient.postRequest( url_get_school_dataTraining, requestBody );
            } else {
                data = httpClient.postRequest( url_get_school_data, requestBody );
            }
            if (null != data) {
                try {
                    Log.i( "get_sync_data", "Data: " + data.toString( ) );
                    int result = data.getInt( "result" );
                    if (result == 1) {
                        JSONArray school_data = data.getJSONArray( "data" );
                        ContentValues cv = new ContentValues( );
                        if (school_data.length( ) > 0) {
                            // The converter also receives userId. A null result means the JSON
                            // could not be converted, and nothing is saved.
                            cv = School_Model.fromJsontoCv( school_data.getJSONObject( 0 ), userId );
                            if (null == cv) {
                                statusMessage = "Could not save the fetched data";
                                return false;
                            }
                            schoolDbName = cv.getAsString( "db_name" );
                            boolean result_status = false;

                            // When replacing, "id" is removed so the update does not touch the
                            // primary key, and the row is matched by schoolUuid. is_edited is
                            // reset to 0 only when the new db_name does not start with the chosen
                            // name in selectedSchoolKey.
                            if (replaceExisting == 1) {
                                cv.remove( "id" );
                                if (!schoolDbName.startsWith( selectedSchoolKey )) {
                                    cv.put( "is_edited", 0 );
                                }
                                result_status = internalDb.updateDataTable( cv, "uuid = ?", new String[]{schoolUuid} );
                            } else {
                                // A first fetch inserts a new row into tbl_school.
                                result_status = internalDb.insertDataInTable( cv, "tbl_school" );
                            }

                            // A failed insert or update reports an error instead of "Sync
                            // complete".
                            if (!result_status) {
                                statusMessage = "Could not save the fetched data";
                                return false;
                            }
                        }
                        statusMessage = "Sync complete";
                        return true;
                    } else {
                        if (data.has( "message" )) {
                            statusMessage = data.get( "message" ).toString( );
                        } else {
                            statusMessage = "Failed to fetch data";
                        }
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace( );
                    statusMessage = e.getMessage( );
                }
            } else {
                statusMessage = "No response from server";
            }
            if (null == statusMessage || statusMessage.length( ) == 0) {
                statusMessage = "Something went wrong";
            }
            return false;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute( result );
            if ((Boolean) result) {
                pDialog.dismiss( );
                // Reloads the fetched list so the new or replaced school shows in the list view.
                loadFetchedSchools( );
                Toast.makeText( getApplicationContext( ), statusMessage, Toast.LENGTH_SHORT ).show( );
            } else {
                pDialog.dismiss( );
                Toast.makeText( activity, statusMessage, Toast.LENGTH_LONG ).show( );
            }
        }
    }
}
