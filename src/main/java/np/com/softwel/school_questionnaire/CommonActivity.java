/*
 * Base activity supplying shared helpers for dialogs, photo downscaling and EXIF-based rotation,
 * keyboard hiding, reading and filling form widgets, default shared-preference access, and
 * exporting the live database file. getFileFolder holds the path rule that exportDB, getFile and
 * listOfFolders rely on: an app-specific external directory above Android Q, and a fixed folder on
 * shared external storage otherwise. Photo resizing runs from scalePhoto into getScaledBitmap,
 * which picks scaleDimensFromWidth or scaleDimensFromHeight by orientation. The four preference
 * helpers all use the application's default SharedPreferences, so a value written from one screen
 * can be read from another.
 */
package np.com.softwel.school_questionnaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;


import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CommonActivity extends AppCompatActivity {
    public static final String ex_db_name = "school_questionnaire_ex.db";
    public static final String ex_db_name_only = "school_questionnaire_ex";
    public static final String db_path = "/data/np.com.softwel.school_questionnaire/databases/";
    public static final String export_folder = "NWASH_SCHOOL";
    /**
     * Computed once when the class loads, so it reflects the external storage directory at that
     * moment; getFileFolder uses it only on Android Q and earlier.
     */
    public static final String export_path = Environment.getExternalStorageDirectory() + "/" + export_folder + "/";
    /**
     * Mutable static path of the live database file, built at class load; exportDB builds the same
     * path itself rather than reading this field.
     */
    public static String CURRENT_DB_PATH = Environment.getDataDirectory() + db_path + ex_db_name;
    public static String APP_URL = "http://survey-server.example/";

    /**
     * The dialog cannot be dismissed by back press or an outside touch, so only the OK button
     * closes it; the context must be able to host a dialog, such as an activity.
     */
    public static void alertMessage(Context context, String message) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox.setMessage(message);
        alertbox.setCancelable(false);
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertbox.show();
    }

    /**
     * Returns the bitmap unchanged when both sides fit within the limits. Otherwise images wider
     * than they are tall are resized by the width branch, and all others, squares included, by the
     * height branch.
     */
    private static Bitmap getScaledBitmap(Bitmap bitmap, int bitmapWidth, int bitmapHeight, double bitmapRatio, double bitmapReverseRatio, int MAX_HEIGHT, int MAX_WIDTH) {
        if (bitmapWidth > MAX_WIDTH || bitmapHeight > MAX_HEIGHT) {
            Log.v("Response", MessageFormat.format("RESIZING bitmap FROM {0}x{1} ", bitmapWidth, bitmapHeight));
            if (bitmapWidth > bitmapHeight) {
                // Landscape
                bitmap = scaleDimensFromWidth(bitmap, MAX_WIDTH, bitmapHeight, bitmapReverseRatio);
            } else {
                // Portrait
                bitmap = scaleDimensFromHeight(bitmap, MAX_HEIGHT, bitmapHeight, bitmapRatio);
            }
            Log.v("Response", MessageFormat.format("RESIZED bitmap TO {0}x{1} ", bitmap.getWidth(), bitmap.getHeight()));
        }
        return bitmap;
    }

    public static void hideSoftKeyboard(Activity activity, EditText[] editTextsList) {
        if (activity == null) {
            return;
        }

        if (activity.getCurrentFocus() == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Target height is the smaller of MAX_HEIGHT and 55% of the original height, and the width
     * follows the aspect ratio; for a 3000x4000 photo that is min(1024, 2200) = 1024 high and 1024
     * x 0.75 = 768 wide.
     */
    private static Bitmap scaleDimensFromHeight(Bitmap bitmap, int MAX_HEIGHT, int bitmapHeight, double bitmapRatio) {
        int resizedHeight = (int) Math.min(MAX_HEIGHT, (bitmapHeight * 0.55));
        int resizedWidth = (int) (resizedHeight * (bitmapRatio));
        bitmap = Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, true);
        return bitmap;
    }

    /**
     * Target width is the smaller of MAX_WIDTH and 75% of the original height, and the height
     * follows the inverse ratio; for a 4000x3000 photo that is min(1024, 2250) = 1024 wide and
     * 1024 x 0.75 = 768 high.
     */
    private static Bitmap scaleDimensFromWidth(Bitmap bitmap, int MAX_WIDTH, int bitmapHeight, double bitmapReverseRatio) {
        int resizedWidth = (int) Math.min(MAX_WIDTH, (bitmapHeight * 0.75));
        int resizedHeight = (int) (resizedWidth * (bitmapReverseRatio));
        bitmap = Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, true);
        return bitmap;
    }

    /**
     * Caps both sides at 1024 and passes both ratios down so each branch can derive its second
     * side. The ratios are computed as doubles, so a 3000x4000 image gives 0.75 rather than
     * integer 0, and an image already within 1024x1024 comes back as the same object.
     */
    public static Bitmap scalePhoto(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int MAX_HEIGHT = 1024;
        int MAX_WIDTH = 1024;
        double bitmapRatio = (double) bitmapWidth * 1.0 / (double) bitmapHeight * 1.0;
        double bitmapReverseRatio = (double) bitmapHeight * 1.0 / (double) bitmapWidth * 1.0;
        bitmap = getScaledBitmap(bitmap, bitmapWidth, bitmapHeight, bitmapRatio, bitmapReverseRatio, MAX_HEIGHT, MAX_WIDTH);
        return bitmap;

    }

    /**
     * The dialog is cancelable; "Use Existing" only dismisses it, while "No" runs the caller's
     * listener. A back press or outside touch dismisses it without calling that listener.
     */
    public static void trainingAlertMessage(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox.setMessage(message);
        alertbox.setCancelable(true);
        alertbox.setPositiveButton("Use Existing", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertbox.setNegativeButton("No", onClickListener);
        alertbox.show();
    }

    /**
     * Failures are printed and swallowed, so callers get no signal that the EXIF write did not
     * happen.
     */
    public static void writeOrientation(File file, int orientation) {
        try {
            ExifInterface exif = new ExifInterface(file.getCanonicalPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation + "");
            exif.saveAttributes();
            Log.v("Orientation:", "" + exif.getAttribute(ExifInterface.TAG_ORIENTATION));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * On API 18 and later the answer comes from the location's own mock flag. On older releases it
     * comes from the system mock-location setting instead, where any value other than "0" counts
     * as mock whatever the location.
     */
    public boolean checkMockLocation(Context context, Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return location.isFromMockProvider();
        } else {
            String mockLocation = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION);
            return !mockLocation.equals("0");
        }
    }

    /**
     * Copies the live database to <folder>/<folderName>/<folderName>.db and tells whether the copy
     * succeeded.
     */
    public boolean exportDB(String folderName) {
        File sdFile = Environment.getExternalStorageDirectory();
        File dataFile = Environment.getDataDirectory();
        File file;

        // The destination folder must exist before FileOutputStream opens the backup file, because
        // the stream does not create parent directories.
        file = getFileFolder(folderName);
        if (!file.exists()) {
            file.mkdirs();
        }
        String backupDBPath = folderName + ".db";
        File currentDB = new File(dataFile, db_path + ex_db_name);
        File backupDB = getFile(folderName + "/", backupDBPath);

        // Try-with-resources closes both channels whether or not the copy succeeds; a missing
        // source file or an unwritable destination raises IOException and yields false.
        try (FileChannel src = new FileInputStream(currentDB).getChannel();
             FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
            dst.transferFrom(src, 0, src.size());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With numberValue 0, blank input gives ""; with any other numberValue, blank input becomes
     * "0". For example, "  " gives "0" and " 12 " gives "12".
     */
    public String getEditTextValue(EditText editText, int numberValue) {
        String value = editText.getText().toString().trim();
        if (numberValue == 0) {
            return (value.isEmpty()) ? "" : value;
        } else {
            return (value.isEmpty()) ? "0" : value;
        }
    }

    public File getFile(String fileSuffix, String fileName) {
        return new File(getFileFolder(fileSuffix), fileName);
    }

    /**
     * Above Android Q the folder sits under the app-specific external files directory, which the
     * platform creates as needed. On Q and earlier it sits under export_path and is created here
     * with mkdirs. An empty suffix returns the root export folder itself.
     */
    public File getFileFolder(String fileSuffix) {
        File file = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (fileSuffix.equals("")) {
                file = getExternalFilesDir(export_folder + "/");
            } else {
                file = getExternalFilesDir(export_folder + "/" + fileSuffix + "/");
            }
        } else {
            if (fileSuffix.equals("")) {
                file = new File(export_path);
            } else {
                file = new File(export_path + fileSuffix + "/");
            }
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        return file;
    }

    /**
     * Returns 0 when the key is absent from the default preferences.
     */
    public int getIntPrefData(String key) {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(key, 0);
    }

    /**
     * Returns the trimmed selected item, but gives "" when the item equals the fixed text compared
     * here.
     */
    public String getSpinnerValue(Spinner spinner) {
        String spinnerValue = spinner.getSelectedItem().toString().trim();
        return spinnerValue.equals("छान्नुहोस्") ? "" : spinnerValue;
    }

    /**
     * Returns "" when the key is absent from the default preferences.
     */
    public String getStringPrefData(String key) {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(key, "");
    }

    /**
     * Returns a new empty list on each call, so a caller can add to it without affecting other
     * callers.
     */
    public List<School_Model> listOfFetchedSchool() {
        return new ArrayList<School_Model>();
    }

    /**
     * Lists only subdirectories of the root export folder. They are sorted oldest first by
     * last-modified time and each is then inserted at index 0, which reverses the order: times 10,
     * 30, 20 sort to 10, 20, 30 and come out as 30, 20, 10, newest first. When listFiles returns
     * null, the list stays empty.
     */
    public List<String> listOfFolders() {
        ArrayList<String> folders = new ArrayList<String>();
        File file = getFileFolder("");
        File[] dirs = file.listFiles(new FileFilter() {
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        if ((dirs != null) && (dirs.length > 0)) {
            Arrays.sort(dirs, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    long v1 = f1.lastModified();
                    long v2 = f2.lastModified();
                    return (v1 < v2) ? -1 : ((v1 == v2) ? 0 : 1);
                }
            });

            for (File dir : dirs) {
                folders.add(0, dir.getName());
            }
        }

        return folders;

    }

    /**
     * Pads parsed values of 9 or less with a leading zero: "7" becomes "07", "0" becomes "00" and
     * "123" stays "123". Two-character input such as "05" is returned without parsing, and null
     * becomes "". Non-numeric input of any other length throws NumberFormatException from
     * Integer.valueOf.
     */
    public String returnDoubleIntegerValue(String value) {

        if (value != null) {
            if (!value.equals("")) {
                if (value.length() != 2) {
                    int fullValue = Integer.valueOf(value);
                    // Only parsed values of 9 or less get a leading "0". Larger
                    // values are returned as given.
                    if (fullValue <= 9) {
                        value = "0" + fullValue;
                    }
                }
            }
        } else {
            value = "";
        }

        return value;
    }

    /**
     * Clears both the text and any error indicator on the field.
     */
    public void setEditTextErrorNull(EditText editText) {
        editText.setText("");
        editText.setError(null);
    }

    /**
     * Treats null, the text "null" and "0" as no value and clears the field, so a stored zero
     * shows as blank; getEditTextValue with a nonzero numberValue turns that blank back into "0".
     */
    public void setEditextValue(String value, EditText editText) {
        if (value == null || value.equals("null") || value.equals("0")) {
            editText.setText("");
        } else {
            editText.setText(value);
        }
    }

    /**
     * Reads the EXIF orientation, rotates the bitmap by the matching angle, and writes the same
     * orientation value back to the file. Values other than normal, 90, 180 and 270, mirrored ones
     * included, take the default branch and leave the bitmap unrotated. If the EXIF read fails,
     * the bitmap is returned unrotated.
     */
    public Bitmap setImageOrientation(File imageFile, Bitmap bitmap) {
        int deg = 0;
        try {
            ExifInterface exif = new ExifInterface(imageFile.getCanonicalPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                default:
                case ExifInterface.ORIENTATION_NORMAL:
                    deg = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    deg = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    deg = 180;

                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    deg = 270;
                    break;
            }

            // A rotation of 90 or 270 swaps the sides, so a 4000x3000 bitmap comes back 3000x4000;
            // the copy afterwards yields a mutable ARGB_8888 bitmap.
            if (deg != 0) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.preRotate(deg);

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }


            // Runs for every orientation read, including unrotated ones, and reports its own
            // failures without throwing.
            writeOrientation(imageFile, orientation);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so an
     * immediate getIntPrefData already sees the new value.
     */
    public void setIntPrefData(String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * The stored value is comma-separated, so "a,b,c" selects a, b and c, while an empty string
     * gives a one-element list holding "".
     */
    public void setMultiSpinnerValue(MultiSpinner multiSpinner, String storedValue) {
        List<String> list = Arrays.asList(storedValue.split(","));
        multiSpinner.setSelection(list);
    }

    /**
     * Matches on the part of each item before "--", so the item "05--name" matches code "05", and
     * the first match wins. A code of "0" then forces position 0 even after a match, and a null or
     * unmatched code leaves the selection unchanged.
     */
    public void setSpinnerContain(String code, Spinner spinner) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().split("--")[0].equals(code)) {
                spinner.setSelection(i);
                break;
            }
        }
        if (code != null) {
            if (code.equals("0")) {
                spinner.setSelection(0);
            }
        }
    }

    /**
     * Clears the choice by selecting position 0, the same position the spinner setters use for
     * "0".
     */
    public void setSpinnerErrorNull(Spinner spinner) {
        spinner.setSelection(0);
    }

    /**
     * Follows the same steps as setSpinnerContain, but compares the whole item with str, so the
     * item must equal str exactly, spacing included.
     */
    public void setSpinnerValue(String str, Spinner spinner) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(str)) {
                spinner.setSelection(i);
                break;
            }
        }
        if (str != null) {
            if (str.equals("0")) {
                spinner.setSelection(0);
            }
        }
    }

    public void setStringPrefData(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Walks the view tree recursively. Every view that is not an EditText gets a touch listener
     * that hides the keyboard and returns false, so the touch still reaches the view's normal
     * handling; EditText views get no listener and are unfocused instead. The context is cast to
     * Activity on each touch, so it must be an activity.
     */
    public void setupUI(View view, final Context context) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard((Activity) context);
                    return false;
                }
            });
        } else {
            view.clearFocus();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, context);
            }
        }
    }

    /**
     * Returns early when no view has focus, because the window token passed to the input method
     * comes from that focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.getCurrentFocus() == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
