/*
 * Runs the app's main menu. It logs a user in against a live or a training server, pulls province,
 * district and municipality lists into the internal database, starts new school surveys under a
 * five-digit unique code, and lists saved report folders so they can be edited, exported or
 * uploaded. Every network action goes through CheckConnectivity, which creates and shows the
 * shared pDialog, tests for internet access and then, by the value of pendingAction, starts
 * GetUserDetail (1), PostUploadFile (2) or GetSyncData (3); each of these reuses and finally
 * dismisses that same dialog. Login and sync results are saved in default SharedPreferences, and
 * onCreate reads keys such as username, sync_status and isTraining back from there. Report folders
 * named SWP_ plus a code count as not uploaded; after a successful upload renameFolder gives the
 * folder and its database a U_ prefix, and the edit and sync dialogs sort folders into two tabs by
 * that prefix.
 */
package np.com.softwel.school_questionnaire;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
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
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import app.update.MenuUpdateListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;
import np.com.softwel.school_questionnaire.databases.InternalDatabase;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps state that its dialogs, list adapters and background tasks all read and write:
 * selectedReport, selectedState and selectedPosition describe the row the user last tapped,
 * statusMessage carries a result text from doInBackground to onPostExecute, and pendingAction
 * tells CheckConnectivity which task to start next.
 */
public class MenuActivity extends CommonActivity {

    /**
     * Holds the activity itself, so inner listeners and tasks can build dialogs, toasts and
     * databases without writing MenuActivity.this.
     */
    public Context context = this;
    public EditText usernameInput, passwordInput, uniqueCodeInput;


    //    Internal Database
    public InternalDatabase internalDatabase;
    //    External Database
    public ExternalDatabase externalDatabase;
    /**
     * Created only in CheckConnectivity.onPreExecute. GetUserDetail, GetSyncData and
     * PostUploadFile call methods on it without creating it, so they must be started from
     * CheckConnectivity.onPostExecute and not on their own.
     */
    private ProgressDialog pDialog;
    public Button newButton, editButton, uploadButton, syncButton, continueButton, cancelButton, addButton, existingButton;
    public TextView messageView;
    /**
     * Counts back presses: 0 means the next press only shows the exit hint, 1 means the next press
     * sends the task to the background.
     */
    public int backPressCount = 0;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * Loaded from preferences in onCreate. The login dialog overwrites username and password with
     * the typed values before the server has checked them, and GetUserDetail sends these fields as
     * they stand.
     */
    public String username, password, userId;

    /**
     * Each server endpoint comes in a live form and a training form built on two base addresses;
     * the trainingMode flag picks the form for every request.
     */
    private static final String BaseUrl = "https://primary.example";
    private static final String url_getRegistrationInfo = BaseUrl + "/api/fetchData/CheckUser";
    private static final String TrainingBaseUrl = "https://practice.example";
    private static final String url_getRegistrationInfoTraining = TrainingBaseUrl + "/api/fetchData/CheckUser";

    /**
     * Set to 1 after a successful login and to 0 after a rejected login or empty input; saved
     * under user_flag on success.
     */
    public int userFlag = 0;
    /**
     * Becomes 1 only after GetSyncData finishes successfully and is saved as sync_status; the New
     * and Edit buttons refuse to act until it is 1.
     */
    public int syncStatus = 0;
    public TextView trainingModeView;
    /**
     * Blocks a second tap on Continue from inserting another school row; it is reset by the Cancel
     * button and by onResume.
     */
    public boolean isSaving = false;
    private ProgressDialog dialogue_check;
    //    For version update
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    public CardView updateCardView;
    /**
     * Read from the update_available preference in onCreate and decides whether the update card is
     * shown.
     */
    public boolean updateAvailable = false;

    /**
     * Ends in a slash, unlike the login endpoint; the form body is posted to this exact address.
     */
    private static final String url_get_sync_data = BaseUrl + "/api/fetchData/SyncData/";
    private static final String url_get_sync_dataTraining = TrainingBaseUrl + "/api/fetchData/SyncData/";
    private ProgressDialog dialog_call_api;
    public OkhttpParser httpParser;
    /**
     * Each background task clears this to empty at the start of doInBackground and sets it before
     * returning, so onPostExecute shows the text of the current run.
     */
    public String statusMessage = "";
    /**
     * Filled from MunCode in the login reply, with "0" when the reply has none; saved as user_mun.
     */
    public String municipalityCode = "";
    public int pendingAction = 0; // 0: None, 1: UserDetails, 2: Upload, 3: Sync
    /**
     * Toggled by the training checkbox in the login dialog and saved as isTraining only after a
     * successful login.
     */
    public boolean trainingMode;


    private ProgressDialog pDialog_Ftp;
    private static final String url_call_api = "https://legacy.example/Sync/sync_api";

    // tab host
    public TabHost tabHost;

    // For Listviews
    public ListView reportListView, uploadedListView;
    /**
     * Normal report uploads use this pair of endpoints; reports whose name ends in R use the
     * UpdateSklDb pair below instead.
     */
    private static final String url_upload_sync = BaseUrl + "/service/Service/SchoolSync/";
    private static final String url_upload_syncTraining = TrainingBaseUrl + "/service/Service/SchoolSync/";
    private static final String url_upload_sync_for_reedit = BaseUrl + "/service/UpdateTrack/UpdateSklDb/";
    private static final String url_upload_sync_for_reeditTraining = TrainingBaseUrl + "/service/UpdateTrack/UpdateSklDb/";

    /**
     * Folder name of the last tapped row, for example SWP_12345 or U_SWP_12345; it also names the
     * database file inside that folder.
     */
    public String selectedReport;
    /**
     * 0 means no row has been tapped since the edit or sync dialog opened, 1 means selectedReport
     * holds a tapped row.
     */
    public int selectedState;
    /**
     * Both lists are replaced with fresh instances by tabLoadListViewDataForUpload, and each
     * dialog's adapters keep the instances that existed when the dialog was built.
     */
    public ArrayList<ReportListviewModel> notUploadedReports;
    public ArrayList<ReportListviewModel> uploadedReports;
    /**
     * Refreshed on each Continue tap and checked for SWP_ and U_SWP_ names to reject a unique code
     * that is already in use.
     */
    public List<String> folderNames;
    public List<String> folderList;
    private ProgressDialog pDialog2;
    /**
     * Index of the row whose title and subtitle are shown; -1 hides them all. The value is shared
     * by both tab adapters and is reset to -1 by every dialog button.
     */
    public int selectedPosition = -1;
    private ProgressDialog pDialog_update;

    /**
     * Builds the HTTP helper and the two empty folder lists when the activity is constructed, so
     * they exist before onCreate runs; the key-store and provider exceptions appear in the throws
     * clause of this constructor.
     */
    public MenuActivity() throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        new JSONParser();
        httpParser = new OkhttpParser();
        folderNames = new ArrayList<>();
        folderList = new ArrayList<>();
    }

    /**
     * Shows a modal alert with the given text and an OK button that only closes it; upload results
     * and the New and Edit guards report through it.
     */
    private void AlertMessage(String m) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Alert!!!");
        alert.setMessage(m);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        alert.show();

    }

    /**
     * Copies src into dst through a 1024-byte buffer, creating dst or overwriting it; read returns
     * -1 at end of file, which ends the loop. Both streams close through try-with-resources even
     * when a read or write throws, and the IOException reaches the caller, which is how Save to
     * Downloads shows the error.
     */
    public static void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Gives code outside the activity the shared progress dialog, which stays null until
     * CheckConnectivity has run once.
     */
    public static ProgressDialog getPDialog(MenuActivity menuActivity) {
        return menuActivity.pDialog;
    }

    /**
     * Asks whether to start a new survey or to use existing data: Add opens the unique code dialog
     * and closes this chooser, while Existing opens DownloadPreviousData and leaves the chooser on
     * screen.
     */
    public void getMenuDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.new_existing_menu, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        addButton = promptView.findViewById(R.id.btn_add);
        existingButton = promptView.findViewById(R.id.btn_existing);
        final AlertDialog alert2dialog = alertDialogBuilder.create();
        alert2dialog.show();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            getUniqueCodeDialog();
            alert2dialog.dismiss();
            }
        });

        existingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MenuActivity.this, DownloadPreviousData.class);
                startActivity(intent);
            }
        });
    }

    /**
     * True when the active network reports itself connected; this only checks the link state and
     * does not test that the internet can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Counts the files in folder whose names end with extension, for example 3 for three .db
     * files; returns -1 when folder is not a directory.
     */
    public int checkFileWithGivenExtension(File folder, String extension) {
        if (folder.isDirectory()) {
            File[] list = folder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    return name.endsWith(extension);
                }
            });
            return list.length;
        } else return -1;
    }

    /**
     * Returns a random version 4 UUID in upper case, 36 characters long including the hyphens.
     */
    public String generateUUID() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    /**
     * Empties tbl_school before the dialog opens, so the row inserted by Continue is the only
     * school row in that table when MainActivity starts.
     */
    public void getUniqueCodeDialog() {
        externalDatabase.emptySchool();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.unique_code_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        uniqueCodeInput = promptView.findViewById(R.id.et_unique_code);
        cancelButton = promptView.findViewById(R.id.btn_cancel);
        continueButton = promptView.findViewById(R.id.btn_continue);
        messageView = promptView.findViewById(R.id.tv_message);
        final AlertDialog alert2dialog = alertDialogBuilder.create();
        alert2dialog.show();

        // Clears the error text as soon as the user edits the code, so an old message does not
        // linger next to new input.
        uniqueCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                messageView.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uniqueCode = getEditTextValue(uniqueCodeInput, 1);
                // Rebuilt on every tap so that a folder created since the dialog opened is also
                // counted as taken.
                folderNames = listOfFolders(1);
                String uuid = "";
                try {
                    uuid = generateUUID();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Accepts any five-character value except "0"; for example 12345 passes, while
                // 1234 or 123456 gets the message asking for a five-digit code.
                if (!uniqueCode.equals("0") && uniqueCode.length() == 5) {
                    // A code is free only when neither SWP_<code> nor U_SWP_<code> is among the
                    // trimmed folder names; for code 12345, an existing folder U_SWP_12345 blocks
                    // it.
                    if (!folderNames.contains("SWP_" + uniqueCode) && !folderNames.contains("U_SWP_" + uniqueCode)) {
                        // isSaving stays true after MainActivity starts and is cleared only by
                        // onResume or Cancel, so repeated taps before the screen changes insert no
                        // extra rows.
                        if (isSaving) return; //prevent double tap
                        isSaving = true;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uuid", uuid);
                        // Inserts a school row that holds only the new uuid, and the same uuid
                        // travels to MainActivity in the intent so both refer to one record.
                        externalDatabase.insertDataInTable(contentValues, "tbl_school");

                        if (alert2dialog.isShowing()) alert2dialog.dismiss();
                        Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                        intent.putExtra("unique_code", uniqueCode);
                        intent.putExtra("uuid", uuid);

                        startActivity(intent);

                    } else {
                        messageView.setText("Unique code \u092a\u0939\u093f\u0932\u0947 \u0928\u0948 \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u093f\u090f\u0915\u094b \u091b, \u0915\u0943\u092a\u092f\u093e \u0905\u0930\u094d\u0915\u094b \u096b \u0905\u0902\u0915\u0915\u094b code \u091f\u093e\u0907\u092a \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d\nThe unique code is already used, please type another 5 digit code");
                    }

                } else {
                    messageView.setText("\u0915\u0943\u092a\u092f\u093e \u096b \u0905\u0902\u0915\u0915\u094b Unique code \u0932\u0947\u0916\u094d\u0928\u0941\u0939\u094b\u0938\nPlease enter 5 digit unique code");
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the double-tap guard so that a later Continue in a new dialog can save
                // again.
                isSaving = false;
                alert2dialog.dismiss();
            }
        });
    }

    //    Copies the selected report's database into the app's current database
    public boolean importDBFromSdCard() {
        // Returns true only when the base folder is writable and the copy finishes without an
        // exception; an unwritable folder returns false without copying anything.
        boolean isDbImported = false;
        try {
            File dir = getFileFolder("");
            if (dir.canWrite()) {
                String selectedDatabase = "";
                // For a report that is not yet uploaded, the database sits at <name>/<name>.db,
                // for example SWP_12345/SWP_12345.db.
                if (!selectedReport.substring(0, 2).equals("U_")) {

                    selectedDatabase = selectedReport;
                    selectedDatabase = selectedDatabase + ".db";
                    String currentDBPath = CommonActivity.CURRENT_DB_PATH;
                    File currentDB = new File(currentDBPath);
                    File backupDB = new File(dir + "/" + selectedReport, selectedDatabase);
                    try (FileChannel src = new FileInputStream(backupDB).getChannel();
                         FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                        // Copies the whole backup file over the app's current database, so
                        // whatever was in the current database before is replaced by the chosen
                        // report.
                        dst.transferFrom(src, 0, src.size());
                    }
                } else if (selectedReport.substring(0, 2).equals("U_")) {
                    if (getFile(selectedReport, selectedReport + ".db").exists()) {
                        selectedDatabase = selectedReport + ".db";
                    } else {
                        selectedDatabase = selectedReport.substring(2) + ".db";
                    }

                    String currentDBPath = CommonActivity.CURRENT_DB_PATH;
                    File currentDB = new File(currentDBPath);

                    File backupDB = new File(dir + "/" + selectedReport, selectedDatabase);

                    try (FileChannel src = new FileInputStream(backupDB).getChannel();
                         FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }

                }
                // Reached only after one of the two copies has completed, since each branch throws
                // on a failed open or transfer.
                isDbImported = true;

            }

        } catch (Exception e) {
            isDbImported = false;
        }
        return isDbImported;
    }

    /**
     * Must run after setContentView, because it looks up the menu buttons, the update card and the
     * training label in the inflated layout; it also opens both databases used by the rest of the
     * activity.
     */
    public void init() {
        externalDatabase = new ExternalDatabase(context);
        internalDatabase = new InternalDatabase(context);
        newButton = findViewById(R.id.btn_new);
        editButton = findViewById(R.id.btn_edit);
        uploadButton = findViewById(R.id.btn_upload);
        syncButton = findViewById(R.id.btn_sync);
        updateCardView = findViewById(R.id.cv_update_available);
        trainingModeView = findViewById(R.id.tvTrainingMode);

    }

    /**
     * Runs the system ping once against a fixed public address and waits for the process to end,
     * so it blocks the calling thread; exit code 0, meaning a reply came back, gives true, and an
     * I/O failure or an interruption gives false.
     */
    public boolean isOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lists the subfolders of the base folder, trimmed to their report prefix: names starting with
     * U_ keep their first 11 characters and others their first 9, so U_SWP_12345 and SWP_12345 are
     * what a matching folder yields. Each name is inserted at index 0, so the list comes out in
     * the reverse of listFiles order, and a null listing gives an empty list. The listType
     * argument does not change the result.
     */
    public List<String> listOfFolders(int listType) {
        List<String> listData = new ArrayList<>();
        File[] SWPFolders = getFileFolder("").listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });

        if (SWPFolders != null) {
            int countFolder = SWPFolders.length;
            if (countFolder > 0) {
                for (File file : SWPFolders) {
                    String fileName = file.getName();
                    if (fileName.substring(0, 2).equals("U_")) {
                        listData.add(0, file.getName().substring(0, 11));

                    } else {
                        listData.add(0, file.getName().substring(0, 9));
                    }
                }
            }
        }
        return listData;
    }

    /**
     * Coming back from MainActivity lands here, which clears the Continue guard so another new
     * survey can be saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        isSaving = false;
    }

    /**
     * The first press only shows a toast; the second moves the whole task to the background rather
     * than finishing the activity. The count has no time limit, so the second press may come at
     * any later moment.
     */
    @Override
    public void onBackPressed() {
        if (backPressCount == 0) {
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_LONG).show();
            backPressCount = 1;
        } else if (backPressCount == 1) {
            moveTaskToBack(true);
            backPressCount = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Missing keys fall back to empty credentials, user id "00", municipality "0", not synced,
        // no update and live mode.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        username = preferences.getString("username", "");
        password = preferences.getString("password", "");
        userId = preferences.getString("user_id", "00");
        userFlag = preferences.getInt("user_flag", 0);
        syncStatus = preferences.getInt("sync_status", 0);
        updateAvailable = preferences.getBoolean("update_available", false);
        municipalityCode = preferences.getString("user_mun", "0");
        trainingMode = preferences.getBoolean("isTraining", false);
        // Called before the visibility changes below, because trainingModeView and updateCardView
        // are only looked up inside init.
        init();

        if (trainingMode) {
            trainingModeView.setVisibility(View.VISIBLE);
        } else {
            trainingModeView.setVisibility(View.GONE);
        }

        if (updateAvailable) {
            updateCardView.setVisibility(View.VISIBLE);

        } else {
            updateCardView.setVisibility(View.GONE);

        }


        // Starting a survey needs a finished sync and a saved login.
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (syncStatus != 1) {
                    AlertMessage("\u0915\u0943\u092a\u092f\u093e \u0921\u093e\u091f\u093e \u0938\u093f\u0919\u094d\u0915 (SYNC) \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d!!\nPlease SYNC data!!");
                    return;
                }

                // Reads the username from preferences rather than the field, because the field
                // takes the typed name before the server has checked it, while the preference is
                // written only after a successful login.
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String username = preferences.getString("username", "");
                if (username == null || username.equals("")) {
                    AlertMessage("\u0915\u0943\u092a\u092f\u093e \u0932\u0917 \u0907\u0928 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d!!\nPlease Login!!");
                    return;
                } else {
                    getMenuDialog();
                }
            }
        });
        // Editing needs a finished sync but no login check, since it works only on report folders
        // already on the device.
        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (syncStatus != 1) {
                    AlertMessage("\u0915\u0943\u092a\u092f\u093e \u0921\u093e\u091f\u093e \u0938\u093f\u0919\u094d\u0915 (SYNC) \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d!!\nPlease SYNC data!!");
                    return;
                }
                tabForEdit();
            }
        });
        // Opens the report list at once; the selection check, the confirmation and the
        // connectivity test come later in the Sync button.
        uploadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tabForSync(CommonActivity.export_path, R.layout.layout_upload_report_listview_row);
            }
        });
        // Sync needs a saved login, because GetSyncData sends the username to the server.
        syncButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String username = preferences.getString("username", "");
                if (username == null || username.equals("")) {
                    alertMessage(context, "\u0915\u0943\u092a\u092f\u093e \u0921\u093e\u091f\u093e \u0938\u093f\u0919\u094d\u0915 (SYNC) \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d!!\nPlease Login to fetch data.");
                    return;
                } else {
                    // Set before CheckConnectivity runs; its onPostExecute reads this value to
                    // start GetSyncData once the connection test passes.
                    pendingAction = 3;
                    new CheckConnectivity().execute();
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_menu, menu);
        return true;
    }

    /**
     * The login item builds a credentials dialog with a training checkbox, and the update item
     * checks for a newer app version; both fall through to the superclass handler at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_login) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View promptView = layoutInflater.inflate(R.layout.user_detail, null);
            AlertDialog.Builder alert2 = new AlertDialog.Builder(context);
            alert2.setView(promptView);
            AppCompatCheckBox trainingModeCheckbox = promptView.findViewById(R.id.cbTraining);
            usernameInput = promptView.findViewById(R.id.username);
            passwordInput = promptView.findViewById(R.id.password);
            // The checkbox starts out matching the mode of the last successful login.
            boolean isTraining = preferences.getBoolean("isTraining", false);
            if (isTraining) {
                trainingModeCheckbox.setChecked(true);
            }
            // Each change flips the trainingMode field without reading the checkbox state. When a
            // username is already typed, a prompt asks whether to keep the current credentials,
            // and the handler passed in blanks both fields.
            trainingModeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
//                    toggle trainingMode
                    trainingMode = !trainingMode;
                    if (!usernameInput.getText().toString().trim().equals("")) {
                        trainingAlertMessage(context, "\u0915\u0943\u092a\u092f\u093e Taining Mode \u092d\u093f\u0924\u094d\u0930 \u0935\u093e \u092c\u093e\u0939\u093f\u0930 \u092a\u094d\u0930\u0935\u0947\u0936 \u0917\u0930\u094d\u0928 \u092a\u0941\u0928: \u0932\u0917\u0907\u0928 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d\u0964 \u0932\u0917\u0907\u0928 \u0917\u0930\u094d\u0928 \u0915\u0947 \u0924\u092a\u093e\u0908 \u0905\u0935\u0938\u094d\u0925\u093f\u0924 \u092a\u094d\u0930\u092e\u093e\u0923\u0939\u0930\u0942 \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u094d\u0928 \u091a\u093e\u0939\u0928\u0941\u0939\u0941\u0928\u094d\u091b?\n\n(Please login again to enter in or out of the Training mode. To login do you want to use the existing credentials?)", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                usernameInput.setText("");
                                passwordInput.setText("");
                            }
                        });
                    }
                }
            });
            // Prefills the dialog with the saved credentials so that switching mode or logging in
            // again needs no retyping.
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String savedUsername = preferences.getString("username", "");
            String savedPassword = preferences.getString("password", "");
            usernameInput.setText(savedUsername);
            passwordInput.setText(savedPassword);
            // Removes the saved username and password before anything else, so a rejected or empty
            // login leaves no saved credentials behind. When both fields are filled, pendingAction
            // 1 makes CheckConnectivity start GetUserDetail, which uses the trainingMode value as
            // it is at that moment.
            alert2.setCancelable(false).setPositiveButton("Set", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {

                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    editor = preferences.edit();
                    editor.remove("username");
                    editor.remove("password");
                    editor.commit();
                    String eName, ePassword;
                    eName = usernameInput.getText().toString().trim();
                    ePassword = passwordInput.getText().toString().trim();
                    if (!eName.equals("") && !ePassword.equals("")) {
                        username = eName;
                        password = ePassword;
                        pendingAction = 1;
                        new CheckConnectivity().execute();

                    } else {
                        userFlag = 0;
                        Toast.makeText(MenuActivity.this, "Username or Password is Empty", Toast.LENGTH_SHORT).show();
                    }
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // No new login: the mode stays the one of the last login.
                    trainingMode = preferences.getBoolean("isTraining", false);
                    dialog.cancel();
                }
            });

            AlertDialog alert22 = alert2.create();
            alert22.show();
            return true;
        } else if (itemId == R.id.action_check_update) {

            // Requires both a connected network and a successful ping; the update query then runs
            // in the background and reports to MenuUpdateListener.
            if (isNetworkConnected() && isOnline()) {
                AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(new MenuUpdateListener(this));

                // Chooses between the up-to-date snackbar and the update prompt from the flag's
                // current value.
                if (!updateAvailable) {
                    Snackbar.make(syncButton, "No Update Available. App is up to date", Snackbar.LENGTH_SHORT).show();

                } else {
                    alertMessage(this, "Please update your app");

                }

            } else {
                alertMessage(this, "No internet connection");

            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks an uploaded report by renaming folder X to U_X and then X.db inside it to U_X.db, for
     * example SWP_12345/SWP_12345.db becomes U_SWP_12345/U_SWP_12345.db. Names that already start
     * with U are left as they are, and the database is renamed only after the folder rename has
     * succeeded.
     */
    public void renameFolder() {
//        renaming folder to U_
        if (!selectedReport.substring(0, 1).equals("U")) {
            File src_folder = getFileFolder(selectedReport);
            File dest_folder = getFileFolder("U_" + selectedReport);
            boolean success = false;
            if (src_folder.exists()) {
                success = src_folder.renameTo(dest_folder);
            }
            // The database path is built inside the already renamed folder, which is why this step
            // has to come after the folder rename.
            if (success) {
                //rename db as well
                File srcFile1 = getFile("U_" + selectedReport + "/", selectedReport + ".db");
                File destFile1 = getFile("U_" + selectedReport + "/", "U_" + selectedReport + ".db");
                if (dest_folder.exists()) {
                    success = srcFile1.renameTo(destFile1);
                }
            }

        }
    }

    /**
     * Sends the email and password as a multipart form and turns the reply into a code for
     * onPostExecute: 1 for an accepted login, 2 for a rejection from the server, 0 for no reply or
     * an unreadable reply.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetUserDetail extends AsyncTask<String, String, Integer> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Integer doInBackground(String... args) {

            // Building Parameters
            try {
                // Cleared first so that a message from an earlier task cannot be shown for this
                // login.
                statusMessage = "";
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("Email", username)
                        .addFormDataPart("Password", password)
                        .build();
                JSONObject json;
                // The training flag picks which server checks the credentials, so the same account
                // may be accepted in one mode and rejected in the other.
                if (!trainingMode) {
                    json = httpParser.postRequest(url_getRegistrationInfo, formBody);
                } else {
                    json = httpParser.postRequest(url_getRegistrationInfoTraining, formBody);
                }
                // A null reply skips this block and ends at the generic message with code 0.
                if (json != null) {
                    // Checking for SUCCESS TAG
                    Log.d("Single Record Details", json.toString());
                    // A reply without a boolean result throws JSONException, which also ends with
                    // code 0.
                    boolean result = json.getBoolean("result");

                    if (result) {
                        // Missing fields fall back to user id "00" and municipality "0", the same
                        // defaults onCreate uses.
                        if (json.has("UserID")) {
                            userId = json.getString("UserID");

                        } else {
                            userId = "00";
                        }

                        if (json.has("message")) {
                            statusMessage = json.getString("message");

                        } else {
                            statusMessage = "Login Successful";
                        }

                        if (json.has("MunCode")) {
                            municipalityCode = json.getString("MunCode");

                        } else {
                            municipalityCode = "0";
                        }

                        return 1;
                    } else {
                        if (json.has("message")) {
                            statusMessage = json.getString("message");

                        } else {
                            statusMessage = "Login Failed";
                        }

                        return 2;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // Covers a null reply and a parse error, neither of which sets a message.
            if (statusMessage == null || statusMessage.length() == 0) {
                statusMessage = "Something went wrong";
            }
            return 0;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(Integer success) {
            // Code 1 saves the credentials, user id, flag, municipality and mode together and
            // shows or hides the training label to match the saved mode.
            if (success == 1) {
                userFlag = 1;
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                editor = preferences.edit();
                editor.putString("username", username);
                editor.putString("password", password);
                editor.putString("user_id", userId);
                editor.putInt("user_flag", userFlag);
                editor.putString("user_mun", municipalityCode);
                editor.putBoolean("isTraining", trainingMode);
                if (trainingMode) {
                    trainingModeView.setVisibility(View.VISIBLE);
                } else {
                    trainingModeView.setVisibility(View.GONE);
                }
                // apply writes asynchronously, while the failure branch below uses commit, which
                // writes at once.
                editor.apply();
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "\u092a\u094d\u0930\u092f\u094b\u0917\u0915\u0930\u094d\u0924\u093e \u0935\u093f\u0935\u0930\u0923 \u0938\u092b\u0932\u0924\u093e\u092a\u0942\u0930\u094d\u0935\u0915 \u0938\u0947\u091f \u0917\u0930\u093f\u092f\u094b", Toast.LENGTH_LONG).show();
            } else if (success == 2) {
                // Code 2 removes the credentials, user id, flag and mode, so the app counts as
                // logged out; user_mun and sync_status are kept.
                userFlag = 0;
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                editor = preferences.edit();
                editor.remove("username");
                editor.remove("password");
                editor.remove("user_id");
                editor.remove("user_flag");
                editor.remove("isTraining");
                editor.commit();
                pDialog.dismiss();
                alertMessage(context, statusMessage);

            } else {
                // Code 0 leaves the other preferences as they are, but the Set handler has already
                // removed the saved username and password.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), statusMessage, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Downloads the location lists for the logged-in user and replaces the province, district and
     * municipality tables of the internal database, in that order.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetSyncData extends AsyncTask<String, String, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the dialog that CheckConnectivity is still showing and only changes its text.
            pDialog.setMessage("Fetching Data....");

        }

        protected Boolean doInBackground(String... args) {
            statusMessage = "";
            // Building Parameters
            RequestBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("Email", username)
                    .build();
            JSONObject json;
            if (trainingMode) {
                json = httpParser.postRequest(url_get_sync_dataTraining, formBody);

            } else {
                json = httpParser.postRequest(url_get_sync_data, formBody);

            }
            // A null reply returns at once, before any table is touched.
            if (json == null) {
                statusMessage = "No response from server";
                return false;
            }
            Log.i("get_sync_data", "Data: " + json.toString());

            try {
                // A reply without a boolean result throws and is reported through the catch below.
                boolean result = json.getBoolean("result");
                if (result) {
                    // Storing Provinces
                    JSONArray provinces = json.getJSONArray("Province");
                    ContentValues[] provinceData = new ContentValues[provinces.length()];
                    for (int l = 0; l < provinces.length(); l++) {
                        JSONObject objLoc = provinces.getJSONObject(l);

                        String eProvinceName = objLoc.getString("ProvinceName");
                        String nepProvinceName = objLoc.getString("ProvinceNameNep");
                        String eProvinceCode = objLoc.getString("ProvinceCode");

                        ProvinceModel locationModel = new ProvinceModel();
                        if (nepProvinceName.equals("null")) {
                            locationModel.setProvince_name(eProvinceName);
                        } else {
                            locationModel.setProvince_name(nepProvinceName);
                        }
                        locationModel.setProvince_code(eProvinceCode);
                        ContentValues values = new ContentValues();
                        values.put("province_name", locationModel.getProvince_name());
                        values.put("province_code", locationModel.getProvince_code());

                        provinceData[l] = values;
                    }
                    // inserting data
                    internalDatabase.emptyProvince();
                    internalDatabase.addProvinces(provinceData);

                    // Storing Districts
                    JSONArray districts = json.getJSONArray("District");
                    ContentValues[] districtData = new ContentValues[districts.length()];
                    for (int l = 0; l < districts.length(); l++) {
                        JSONObject objLoc = districts.getJSONObject(l);

                        String district_code = objLoc.getString("DistrictCode");
                        String eDistrictName = objLoc.getString("DistrictName");
                        String nepDistrictName = objLoc.getString("DistrictNameNep");
                        String provinceCode = objLoc.getString("ProvinceCode");

                        DistrictsModel locationModel = new DistrictsModel();

                        locationModel.setDistrict_code(district_code);
                        if (nepDistrictName.equals("null")) {
                            locationModel.setDistrict_name(eDistrictName);
                        } else {
                            locationModel.setDistrict_name(nepDistrictName);
                        }
                        locationModel.setProvince_code(provinceCode);
                        ContentValues values = new ContentValues();
                        values.put("district_code", locationModel.getDistrict_code());
                        values.put("district_name", locationModel.getDistrict_name());
                        values.put("province_code", locationModel.getProvince_code());

                        districtData[l] = values;
                    }
                    // inserting data
                    internalDatabase.emptyDistricts();
                    internalDatabase.addDistricts(districtData);


                    // Storing Municipality
                    JSONArray municipalities = json.getJSONArray("Municipality");
                    ContentValues[] munData = new ContentValues[municipalities.length()];
                    for (int l = 0; l < municipalities.length(); l++) {
                        JSONObject objLoc = municipalities.getJSONObject(l);

                        String munName = objLoc.getString("MunName");
                        String nepMunName = objLoc.getString("MunNameNep");
                        String munCode = objLoc.getString("MunCode");
                        String districtCode = objLoc.getString("DistrictCode");
                        String provinceCode = objLoc.getString("ProvinceCode");

                        MunicipalityModel locationModel = new MunicipalityModel();
                        if (nepMunName.equals("null")) {
                            locationModel.setMun_name(munName);
                        } else {
                            locationModel.setMun_name(nepMunName);
                        }
                        locationModel.setMun_code(munCode);
                        locationModel.setDistrict_code(districtCode);
                        locationModel.setProvince_code(provinceCode);
                        ContentValues values = new ContentValues();
                        values.put("mun_name", locationModel.getMun_name());
                        values.put("mun_code", locationModel.getMun_code());
                        values.put("district_code", locationModel.getDistrict_code());
                        values.put("province_code", locationModel.getProvince_code());
                        munData[l] = values;
                    }
                    // inserting data
                    internalDatabase.emptyMunicipality();
                    internalDatabase.addMunicipality(munData);

                    // yes, data fetched successfully
                    statusMessage = "Sync complete";
                    return true;
                } else {
                    // error in fetching data
                    if (json.has("message")) {
                        statusMessage = json.get("message").toString();

                    } else {
                        statusMessage = "Sync failed";

                    }

                    return false;
                }

            } catch (JSONException e) {
                // The exception text becomes the message shown to the user.
                e.printStackTrace();
                statusMessage = e.getMessage();
            }
            if (statusMessage == null || statusMessage.length() == 0) {
                statusMessage = "Something went wrong";
            }
            return false;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(Boolean result) {
            // Success stores sync_status 1, which unlocks the New and Edit buttons; failure leaves
            // syncStatus as it was.
            super.onPostExecute(result);

            if (result) {
                pDialog.dismiss();
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                editor = preferences.edit();
                syncStatus = 1;
                editor.putInt("sync_status", syncStatus);
                editor.apply();
                Toast.makeText(getApplicationContext(), statusMessage, Toast.LENGTH_SHORT).show();
            } else {
                pDialog.dismiss();
                Toast.makeText(context, statusMessage, Toast.LENGTH_LONG).show();

            }
        }

    }

    /**
     * Tests for internet access in the background while the shared dialog is shown, and then
     * starts the task chosen by pendingAction.
     */
    @SuppressLint("StaticFieldLeak")
    public class CheckConnectivity extends AsyncTask<String, String, Boolean> {

        /**
         * Shown when no network passes the test; the dialog has been dismissed by then.
         */
        private void connectivityMessage() {
            AlertDialog.Builder alert = new AlertDialog.Builder(MenuActivity.this);
            alert.setTitle("Error!!!");
            alert.setMessage("No Internet Connection!!");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
            alert.show();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The only place that creates pDialog: a new non-cancellable dialog for each run,
            // which the follow-up task later dismisses.
            pDialog = new ProgressDialog(MenuActivity.this);
            pDialog.setMessage("Checking User.....");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Runs off the main thread because the check opens HTTP connections and may run ping.
         */
        protected Boolean doInBackground(String... args) {
            return isConnectedToInternet();
        }

        /**
         * Goes through every network the system reports and tests each WIFI or MOBILE network that
         * is connected: an HTTP GET to a fixed site with 10-second connect and read timeouts
         * counts only on response 200; otherwise ping is tried. The first success returns true,
         * other network types are skipped, and false comes only after all of them fail.
         */
        public Boolean isConnectedToInternet() {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            for (NetworkInfo anInfo : info) {
                if (anInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                    if (anInfo.isConnected()) {
                        try {
                            HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com.np").openConnection());
                            urlc.setConnectTimeout(10000);
                            urlc.setReadTimeout(10000);
                            urlc.connect();
                            int responseCode = urlc.getResponseCode();
                            urlc.disconnect();
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                return true;
                            }
                        } catch (MalformedURLException e1) {
                            e1.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (isOnline()) {
                            return true;
                        }

                    }
                } else if (anInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                    if (anInfo.isConnected()) {
                        try {
                            HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com.np").openConnection());
                            urlc.setConnectTimeout(10000);
                            urlc.setReadTimeout(10000);
                            urlc.connect();
                            int responseCode = urlc.getResponseCode();
                            urlc.disconnect();
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                return true;
                            }
                        } catch (MalformedURLException e1) {
                            e1.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (isOnline()) {
                            return true;
                        }

                    }
                }
            }
            return false;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(Boolean connectivity) {
            super.onPostExecute(connectivity);
            if (connectivity) {
                if (pendingAction == 1) {
                    new GetUserDetail().execute();
                } else if (pendingAction == 2) {
                    new PostUploadFile().execute();
                } else if (pendingAction == 3) {
                    new GetSyncData().execute();
                }
            } else {
                // Dismisses the dialog here because no follow-up task will run to do it.
                pDialog.dismiss();
                connectivityMessage();
            }
        }

    }

    /**
     * Uploads the selected report's database file and, on success, marks its folder as uploaded
     * through renameFolder.
     */
    @SuppressLint("StaticFieldLeak")
    public class PostUploadFile extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Switches the shared dialog, already shown by CheckConnectivity, to a horizontal bar
            // starting at 0.
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMessage("Uploading file....");
            pDialog.setProgress(0);
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... types) {
            return uploadFile();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                // Renames before the result is shown, so the next opening of the report list
                // already places this report under Uploaded.
                renameFolder();
                pDialog.dismiss();
                AlertMessage(statusMessage);
                Toast.makeText(context, "Uploaded Successfully", Toast.LENGTH_LONG).show();

            } else {
                pDialog.dismiss();
                AlertMessage(statusMessage);
                Toast.makeText(context, "Upload failed", Toast.LENGTH_SHORT).show();

            }
        }

        /**
         * Posts selectedReport/<selectedReport>.db as a multipart file together with the username,
         * and returns true only when the server replies with result true.
         */
        Boolean uploadFile() {
            statusMessage = "";
            JSONObject json = null;
            File dbFile;
            dbFile = getFile(selectedReport, selectedReport + ".db");
            // A report name ending in R goes to the UpdateSklDb endpoint with the file part named
            // DbFile; every other report goes to SchoolSync with the part named Dbfile.
            if (selectedReport.endsWith("R")) {
                RequestBody filePart = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dbFile);

                MultipartBody formData = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("DbFile", dbFile.getName(), filePart)
                        .addFormDataPart("Username", username)
                        .build();
                if (trainingMode) {
                    json = httpParser.postRequest(url_upload_sync_for_reeditTraining, formData);

                } else {
                    json = httpParser.postRequest(url_upload_sync_for_reedit, formData);

                }
            } else {
                RequestBody filePart = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dbFile);
                MultipartBody formData = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("Dbfile", dbFile.getName(), filePart)
                        .addFormDataPart("Username", username)
                        .build();
                if (trainingMode) {
                    json = httpParser.postRequest(url_upload_syncTraining, formData);

                } else {
                    json = httpParser.postRequest(url_upload_sync, formData);

                }
            }

            // No reply fails the upload with a fixed message, and the folder is not renamed.
            if (json == null) {
                statusMessage = "No response from server";
                return false;
            }

            Log.i("get_sync_data", "Data: " + json.toString());
            try {
                // A reply without a boolean result throws and is reported through the catch below.
                boolean result = json.getBoolean("result");
                if (result) { //succcess
                    if (json.has("message")) {
                        statusMessage = json.get("message").toString();
                    } else {
                        statusMessage = "Uploaded Successfully";
                    }
                    return true;
                } else {
                    if (json.has("message")) {
                        statusMessage = json.get("message").toString();

                    } else {
                        statusMessage = "Upload Failed";
                    }

                    return false;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                statusMessage = e.getMessage();

            }
            // Covers a JSONException whose message is null or empty.
            if (statusMessage == null || statusMessage.length() == 0) {
                statusMessage = "Something went wrong";
            }
            return false;
        }
    }

    /**
     * Shows the report folders in Not Uploaded and Uploaded tabs. Tapping a row copies that
     * report's database into the current database and shows its school name and date; the buttons
     * then export the file or open it in MainActivity for editing.
     */
    public void tabForEdit() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // TabHost.setup needs a LocalActivityManager even though the tab contents here are plain
        // list views.
        LocalActivityManager mLocalActivityManager = new LocalActivityManager(this, true);

        View promptView = layoutInflater.inflate(R.layout.tab_layout_for_sync, null);
        AlertDialog.Builder alert2 = new AlertDialog.Builder(context);
        alert2.setView(promptView);

        reportListView = promptView.findViewById(R.id.tab_report_listview);
        uploadedListView = promptView.findViewById(R.id.u_tab_report_listview);

        // The lists have to be filled before the adapters are built, since each adapter keeps the
        // list instance it is given.
        tabLoadListViewDataForUpload(CommonActivity.export_path);
        final ListviewAdapter1 adapter = new ListviewAdapter1(this, R.layout.layout_upload_report_listview_row, notUploadedReports);
        reportListView.setAdapter(adapter);

        final ListviewAdapter2 adapterUploaded = new ListviewAdapter2(this, R.layout.layout_upload_report_listview_row, uploadedReports);
        uploadedListView.setAdapter(adapterUploaded);

        // Starts with no selection, so EDIT and Save warn until a row is tapped.
        selectedState = 0;

        tabHost = promptView.findViewById(R.id.report_tabhost);
        tabHost.setup(mLocalActivityManager);

        // The tap stores the report name and its index, copies that report's database over the
        // current one so its school details can be read, and then redraws the list so that only
        // the tapped index shows a title.
        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView textView = view.findViewById(R.id.backup_report_name);
                selectedReport = textView.getText().toString();
                selectedState = 1;
                TextView titile_view = view.findViewById(R.id.title_text);
                TextView sub_title_view = view.findViewById(R.id.sub_title_text);
                selectedPosition = position;
                File dbFile = getFile(selectedReport, selectedReport + ".db");
                boolean exists = dbFile.exists();
                ArrayList<School_Model> schoolData = new ArrayList<>();
                if (exists) {
                    importDBFromSdCard();
                    // School rows are looked up by the report name without its U_ prefix, for
                    // example SWP_12345 for U_SWP_12345.
                    schoolData = externalDatabase.getSchoolDetailForList(selectedReport.replaceFirst("U_", ""));
                }
                // When the database file is missing or holds no school rows, the title and
                // subtitle keep their earlier text.
                if (schoolData.size() > 0) {
                    titile_view.setText(schoolData.get(0).getSchool_name());
                    sub_title_view.setText(schoolData.get(0).getDate());
                }
                adapter.notifyDataSetChanged();

            }
        });

        // Same steps as the Not Uploaded tab; because selectedPosition is shared, the row with the
        // same index in the other tab is also drawn with its title when that list is redrawn.
        uploadedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = view.findViewById(R.id.backup_report_name);
                selectedReport = textView.getText().toString();
                selectedState = 1;
                TextView titile_view = view.findViewById(R.id.title_text);
                TextView sub_title_view = view.findViewById(R.id.sub_title_text);
                selectedPosition = position;

                File dbFile = getFile(selectedReport, selectedReport + ".db");
                boolean exists = dbFile.exists();
                ArrayList<School_Model> schoolData = new ArrayList<>();
                if (exists) {
                    importDBFromSdCard();
                    schoolData = externalDatabase.getSchoolDetailForList(selectedReport.replaceFirst("U_", ""));
                }
                if (schoolData.size() > 0) {
                    titile_view.setText(schoolData.get(0).getSchool_name());
                    sub_title_view.setText(schoolData.get(0).getDate());
                }
                adapterUploaded.notifyDataSetChanged();

            }
        });

        TabHost.TabSpec tabSpec = tabHost.newTabSpec("Not Uploaded");
        tabSpec.setContent(R.id.tab_report_listview);
        tabSpec.setIndicator("Not Uploaded");
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("Uploaded");
        tabSpec.setContent(R.id.u_tab_report_listview);
        tabSpec.setIndicator("Uploaded");
        tabHost.addTab(tabSpec);

        // The Save to Downloads button copies the selected database into the public Downloads
        // folder with a .swp extension, for example SWP_12345.swp, replacing any file of that
        // name.
        alert2.setCancelable(false).setNeutralButton("Save to Downloads", new DialogInterface.OnClickListener() {
            @SuppressLint("SdCardPath")
            public void onClick(DialogInterface dialog, int arg1) {
                // Clears the expanded row, since the dialog closes after any button.
                selectedPosition = -1;

                if (selectedState == 0) {
                    alertMessage(context, "Please select a report to save");
                } else {
                    File dbFile = getFile(selectedReport, selectedReport + ".db");
                    File toFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), selectedReport + ".swp");

                    try {
                        copy(dbFile, toFile);
                        Toast.makeText(context, "Saved to Download folder", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }).setPositiveButton("EDIT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                selectedPosition = -1;
                if (selectedState == 0) {
                    AlertDialog.Builder alert1 = new AlertDialog.Builder(MenuActivity.this);
                    alert1.setTitle("Warning!!!!");
                    alert1.setIcon(android.R.drawable.ic_dialog_alert);
                    alert1.setMessage("\u0915\u0941\u0928\u0948 \u090f\u0909\u091f\u093e \u0930\u093f\u092a\u094b\u0930\u094d\u091f \u091b\u093e\u0928\u094d\u0928\u0941\u0939\u094b\u0938\u094d\n(Please select a report to edit.)");
                    alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert1.show();
                } else if (selectedState == 1) {
                    // The EDIT button continues only when the database file exists and the import
                    // succeeds; otherwise the dialog closes without any message.
                    boolean chk = getFile(selectedReport, selectedReport + ".db").exists();
                    if (chk) {
                        String uniqueCode;
                        if (importDBFromSdCard()) {
                            // The code is the last part of the name: SWP_12345 splits into SWP and
                            // 12345, and U_SWP_12345 into U, SWP and 12345, hence index 1 or 2.
                            String[] splitReportName = selectedReport.split("_");
                            if (selectedReport.substring(0, 1).equals("U")) {
                                // for uploaded
                                editor = preferences.edit();
                                // Saves in the uploaded preference whether the report being edited
                                // came from the Uploaded tab, 1, or the Not Uploaded tab, 0.
                                editor.putInt("uploaded", 1);
                                editor.apply();
                                uniqueCode = splitReportName[2];
                            } else {
                                // for not uploaded
                                editor = preferences.edit();
                                editor.putInt("uploaded", 0);
                                editor.apply();
                                uniqueCode = splitReportName[1];
                            }

                            // Opens MainActivity in edit mode with the folder name and unique
                            // code; the database itself has already been copied into place by the
                            // import.
                            Intent intent = new Intent(MenuActivity.this, MainActivity.class);

                            intent.putExtra("db_name", selectedReport);
                            intent.putExtra("edit", 1);
                            intent.putExtra("unique_code", uniqueCode);

                            startActivity(intent);
                        }
                    }
                }
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                selectedPosition = -1;
                dialog.cancel();
            }
        });

        final AlertDialog alert4 = alert2.create();
        alert4.show();
    }

    /**
     * Builds the same two-tab report list as tabForEdit, using the given row layout, with a Sync
     * button that asks for confirmation and then uploads the tapped report.
     */
    public void tabForSync(String path, int layoutData) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        LocalActivityManager mLocalActivityManager = new LocalActivityManager(this, true);
        View promptView = layoutInflater.inflate(R.layout.tab_layout_for_sync, null);
        AlertDialog.Builder alert2 = new AlertDialog.Builder(context);
        alert2.setView(promptView);

        reportListView = promptView.findViewById(R.id.tab_report_listview);
        uploadedListView = promptView.findViewById(R.id.u_tab_report_listview);

        // Reset before the lists load, so a selection from an earlier dialog cannot be uploaded by
        // mistake.
        selectedState = 0;
        tabLoadListViewDataForUpload(path);

        final ListviewAdapter1 adapter = new ListviewAdapter1(this, layoutData, notUploadedReports);
        reportListView.setAdapter(adapter);

        final ListviewAdapter2 adapterUploaded = new ListviewAdapter2(this, layoutData, uploadedReports);
        uploadedListView.setAdapter(adapterUploaded);

        tabHost = promptView.findViewById(R.id.report_tabhost);
        tabHost.setup(mLocalActivityManager);

        // Same selection steps as in the edit dialog, including the copy of the tapped report's
        // database into the current database.
        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView textView = view.findViewById(R.id.backup_report_name);
                selectedReport = textView.getText().toString();
                selectedState = 1;

                TextView titile_view = view.findViewById(R.id.title_text);
                TextView sub_title_view = view.findViewById(R.id.sub_title_text);

                selectedPosition = position;
                File dbFile = getFile(selectedReport, selectedReport + ".db");
                boolean exists = dbFile.exists();
                ArrayList<School_Model> schoolData = new ArrayList<>();
                if (exists) {
                    importDBFromSdCard();
                    schoolData = externalDatabase.getSchoolDetailForList(selectedReport.replaceFirst("U_", ""));
                }
                if (schoolData.size() > 0) {
                    titile_view.setText(schoolData.get(0).getSchool_name());
                    sub_title_view.setText(schoolData.get(0).getDate());
                }
                adapter.notifyDataSetChanged();

            }
        });

        uploadedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = view.findViewById(R.id.backup_report_name);
                selectedReport = textView.getText().toString();
                selectedState = 1;

                TextView titile_view = view.findViewById(R.id.title_text);
                TextView sub_title_view = view.findViewById(R.id.sub_title_text);
                selectedPosition = position;
                File dbFile = getFile(selectedReport, selectedReport + ".db");
                boolean exists = dbFile.exists();
                ArrayList<School_Model> schoolData = new ArrayList<>();
                if (exists) {
                    importDBFromSdCard();
                    schoolData = externalDatabase.getSchoolDetailForList(selectedReport.replaceFirst("U_", ""));
                }
                if (schoolData.size() > 0) {
                    titile_view.setText(schoolData.get(0).getSchool_name());
                    sub_title_view.setText(schoolData.get(0).getDate());
                }
                adapterUploaded.notifyDataSetChanged();

            }
        });

        TabHost.TabSpec tabSpec = tabHost.newTabSpec("Not Uploaded");
        tabSpec.setContent(R.id.tab_report_listview);
        tabSpec.setIndicator("Not Uploaded");
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("Uploaded");
        tabSpec.setContent(R.id.u_tab_report_listview);
        tabSpec.setIndicator("Uploaded");
        tabHost.addTab(tabSpec);

        // Without a selection it warns; otherwise it asks for confirmation, and only OK sets
        // pendingAction 2 and starts the connectivity check that leads to PostUploadFile.
        alert2.setCancelable(false).setPositiveButton("Sync", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                selectedPosition = -1;
                if (selectedState == 0) {
                    AlertDialog.Builder alert1 = new AlertDialog.Builder(MenuActivity.this);
                    alert1.setTitle("Warning!!!!");
                    alert1.setIcon(android.R.drawable.ic_dialog_alert);
                    alert1.setMessage("\u0915\u0941\u0928\u0948 \u090f\u0909\u091f\u093e \u0930\u093f\u092a\u094b\u0930\u094d\u091f \u091b\u093e\u0928\u094d\u0928\u0941\u0939\u094b\u0938\u094d\n(No report selected. Please select a report.)");
                    alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert1.show();
                } else {
                    AlertDialog.Builder alert1 = new AlertDialog.Builder(MenuActivity.this);
                    alert1.setTitle("Alert!!!");
                    alert1.setMessage("Are you sure you want to Upload project to server?\nIt may take some time to Upload.");
                    alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pendingAction = 2;
                            new CheckConnectivity().execute();
                        }
                    });
                    alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert1.show();

                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                selectedPosition = -1;
                dialog.cancel();
            }
        });

        final AlertDialog alert4 = alert2.create();
        alert4.show();
    }

    /**
     * Builds fresh notUploadedReports and uploadedReports from the folder names: names longer than
     * 7 characters are sorted by whether they start with U_, and shorter ones are dropped.
     */
    public void tabLoadListViewDataForUpload(String path) {

        // New list instances each time, so adapters from a dialog opened earlier keep the lists
        // they were given.
        notUploadedReports = new ArrayList<>();
        uploadedReports = new ArrayList<>();
        notUploadedReports.clear();
        uploadedReports.clear();

        folderList = listOfFolders();

        if (folderList != null) {
            for (int i = 0; i < folderList.size(); i++) {
                String fileName = folderList.get(i);
                if (fileName.length() > 7) {
                    ReportListviewModel reportListviewModel = new ReportListviewModel();
                    reportListviewModel.setReport_name(fileName);

                    // For example U_SWP_12345 goes to the Uploaded tab and SWP_12345 to Not
                    // Uploaded.
                    if (fileName.substring(0, 2).equals("U_")) {
                        uploadedReports.add(reportListviewModel);
                    } else if (!fileName.substring(0, 2).equals("U_")) {
                        notUploadedReports.add(reportListviewModel);
                    }
                }

            }
        }
    }

    /**
     * Draws the Not Uploaded rows: each row shows the folder name, and its title and subtitle are
     * visible only at selectedPosition.
     */
    public class ListviewAdapter1 extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private ArrayList<ReportListviewModel> tabListdata = new ArrayList<>();
        public int layoutResId;
        public String reportName;

        public ListviewAdapter1(Context aContext, int layoutResourceId, ArrayList<ReportListviewModel> listdata) {
            this.tabListdata = listdata;
            layoutResId = layoutResourceId;
            layoutInflater = LayoutInflater.from(aContext);
        }

        @Override
        public int getCount() {
            return tabListdata.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row through the ViewHolder stored in its tag, so findViewById runs
         * only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {

                convertView = layoutInflater.inflate(layoutResId, null);
                holder = new ViewHolder();
                holder.reportNameView = convertView.findViewById(R.id.backup_report_name);
                holder.titleView = convertView.findViewById(R.id.title_text);
                holder.subTitleView = convertView.findViewById(R.id.sub_title_text);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Holds the name of the last row drawn, not of any selected row.
            reportName = tabListdata.get(position).getReport_name();
            String[] result = reportName.split("_");

            holder.reportNameView.setText(reportName);

            // Visibility is set in both branches, because a recycled row may still show the title
            // of the row it displayed before.
            if (selectedPosition == position) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.subTitleView.setVisibility(View.VISIBLE);

            } else {
                holder.titleView.setVisibility(View.GONE);
                holder.subTitleView.setVisibility(View.GONE);

            }
            return convertView;
        }

        /**
         * Caches the three text views of one row, so a recycled row does not look them up again.
         */
        public class ViewHolder {
            public TextView reportNameView, titleView, subTitleView;
        }
    }

    /**
     * Draws the Uploaded rows the same way as ListviewAdapter1 does, with the same rule for
     * showing the title at selectedPosition.
     */
    public class ListviewAdapter2 extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private ArrayList<ReportListviewModel> UtabListdata = new ArrayList<>();
        public int layoutResId;
        public String reportName;

        public ListviewAdapter2(Context aContext, int layoutResourceId, ArrayList<ReportListviewModel> listdata) {
            this.UtabListdata = listdata;
            layoutResId = layoutResourceId;
            layoutInflater = LayoutInflater.from(aContext);
        }

        @Override
        public int getCount() {
            return UtabListdata.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the same recycling and ViewHolder steps as the Not Uploaded adapter.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {

                convertView = layoutInflater.inflate(layoutResId, null);
                holder = new ViewHolder();
                holder.reportNameView = convertView.findViewById(R.id.backup_report_name);
                holder.titleView = convertView.findViewById(R.id.title_text);
                holder.subTitleView = convertView.findViewById(R.id.sub_title_text);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            reportName = UtabListdata.get(position).getReport_name();
            String[] result = reportName.substring(1).split("_");


            holder.reportNameView.setText(reportName);

            // Both branches are needed here too, so that a recycled row cannot keep a title that
            // is visible.
            if (selectedPosition == position) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.subTitleView.setVisibility(View.VISIBLE);

            } else {
                holder.titleView.setVisibility(View.GONE);
                holder.subTitleView.setVisibility(View.GONE);

            }

            return convertView;


        }

        /**
         * Holds the name, title and subtitle views of one uploaded row for reuse.
         */
        public class ViewHolder {
            public TextView reportNameView;
            public TextView titleView;
            public TextView subTitleView;

        }
    }

}
