/*
 * Launch screen that checks permissions through PermissionUtils. When they are allowed, it opens
 * MenuActivity after 2000 ms and finishes itself. Otherwise it shows a toast and waits for
 * onRequestPermissionsResult, which handles only request code 124. That handler either sets
 * PermissionUtils.all_permission_allowed and starts the same delayed navigation, or clears the
 * flag and finishes.
 */
package np.com.softwel.school_questionnaire;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class SplashScreen extends AppCompatActivity {

    /**
     * Name of the private preferences file that is opened just before leaving the splash.
     */
    private static final String CRS_PREF = "cr_pref";
    /**
     * Delay in milliseconds between the navigation call and the start of MenuActivity.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 2000L;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public void navigateToMainActivity() {
        // The Handler binds to the calling thread's looper, which is the main thread when called
        // from onCreate. The runnable applies an empty edit that stores nothing new. It then
        // starts MenuActivity and finishes, so pressing back does not return to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                prefs = getSharedPreferences(CRS_PREF, Context.MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.apply();
                Intent mainIntent = new Intent(SplashScreen.this, MenuActivity.class);
                SplashScreen.this.startActivity(mainIntent);
                SplashScreen.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        new PermissionUtils().hasSelfPermission(this);
        // The flag is read right after the call, so only what hasSelfPermission settled
        // synchronously decides the path taken.
        if (PermissionUtils.all_permission_allowed) {
            navigateToMainActivity();
            Toast.makeText(this, "All permissions granted successfully.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "All permissions has not been granted.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code goes to the default handling.
        if (requestCode != 124) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // The entries but location's are seeded with PERMISSION_GRANTED, so such a permission
        // missing from this result counts as granted.
        HashMap<String, Integer> perms = new HashMap<>();
        perms.put("android.permission.ACCESS_NETWORK_STATE", PackageManager.PERMISSION_GRANTED);
        perms.put("android.permission.INTERNET", PackageManager.PERMISSION_GRANTED);
        perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        // FOREGROUND_SERVICE exists only from API 28. Its entry is not part of the checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            perms.put("android.permission.FOREGROUND_SERVICE", PackageManager.PERMISSION_GRANTED);
        }
        perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
        perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        // The location answers are seeded as PERMISSION_DENIED: an interrupted request, whose
        // result is empty, then closes the splash like a denial.
        perms.put("android.permission.ACCESS_FINE_LOCATION", PackageManager.PERMISSION_DENIED);
        perms.put("android.permission.ACCESS_COARSE_LOCATION", PackageManager.PERMISSION_DENIED);
        // grantResults runs parallel to permissions, and each answer overwrites its seed. For
        // example, {CAMERA} with {PERMISSION_DENIED} denies the camera while both location entries
        // stay denied, so the activity finishes.
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }
        // The get results are Integers, unboxed for each comparison. All six must equal
        // PERMISSION_GRANTED before READ_EXTERNAL_STORAGE is checked.
        if (perms.get("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if (perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.all_permission_allowed = true;
                navigateToMainActivity();
                Toast.makeText(this, "All permission accepted", Toast.LENGTH_SHORT).show();
                // Returning here skips the denial path below.
                return;
            }
        }
        // Any denial, READ_EXTERNAL_STORAGE's too, clears the flag and closes the activity.
        PermissionUtils.all_permission_allowed = false;
        finish();
        Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
    }
}
