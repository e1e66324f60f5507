/*
 * Checks a fixed list of eight permissions against an activity and, when any of them is not
 * granted, sends one system request for the ones not granted plus both location permissions. The
 * result of the latest check is kept in a static flag that other code can read.
 */
package np.com.softwel.school_questionnaire;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the permissions that SplashScreen needs and asks for the missing ones with request code
 * 124, whose answer SplashScreen.onRequestPermissionsResult reads.
 */
public class PermissionUtils {
    /**
     * Shared by every instance and rewritten on each call. It is true only if all eight
     * permissions were granted at that check, and the answer to the request does not update it.
     */
    public static boolean all_permission_allowed;

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public void hasSelfPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Set before any request is made, so while the permission dialog is open the flag still
        // reads false.
        all_permission_allowed = missing.isEmpty();
        if (!all_permission_allowed) {
            // SplashScreen counts a missing location answer as denied, so both are always asked.
            if (!missing.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                missing.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (!missing.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                missing.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 124);
        }
    }
}
