/*
 * Drives SplashScreen through its permission request. Setup opens the splash, captures the
 * requested permissions and request code 124, and discards the started permission dialog. Each
 * test then answers through onRequestPermissionsResult or pre-grants the permissions, and advances
 * the main looper 2 s to see whether MenuActivity is started.
 */
package np.com.softwel.school_questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/** The splash asks for the permissions; allowed, the menu opens after 2 s; denied, it closes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private SplashScreen splash;
    private String[] asked;

    @Before
    public void openSplash() throws Exception {
        Phone.linkDevicePath();
        // all_permission_allowed is a static flag, so it is reset here so that each test starts
        // from "not allowed".
        PermissionUtils.all_permission_allowed = false;
        // setup() runs the activity through create, start and resume, and the splash makes its
        // permission request during that.
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        asked = request.requestedPermissions;
        // Removing the dialog intent lets the later getNextStartedActivity calls see only what the
        // splash starts itself.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        assertTrue(Arrays.asList(asked).contains("android.permission.ACCESS_FINE_LOCATION"));
        assertTrue(Arrays.asList(asked).contains("android.permission.ACCESS_COARSE_LOCATION"));
    }

    /**
     * Denies only the permission equal to denied and grants all others; the empty string matches
     * none, so every permission is granted.
     */
    private int[] answers(String denied) {
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = asked[i].equals(denied) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        return results;
    }

    @Test
    public void allowedPermissionsOpenTheMenuAfterTheSplash() {
        // Granting in the shadow application makes later permission checks agree with the answers
        // passed to the callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(124, asked, answers(""));
        // The menu is not started at once; only advancing the looper by 2000 ms releases the
        // delayed start.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        assertFalse(menu.isFinishing());
    }

    @Test
    public void deniedLocationClosesTheSplash() {
        // Refusing fine location alone is enough to finish the splash, and no menu follows even
        // after the delay.
        splash.onRequestPermissionsResult(124, asked, answers("android.permission.ACCESS_FINE_LOCATION"));
        assertTrue(splash.isFinishing());
        assertFalse(PermissionUtils.all_permission_allowed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void interruptedRequestClosesTheSplash() {
        // Empty arrays stand for a request the user interrupted, and the splash finishes in that
        // case too.
        splash.onRequestPermissionsResult(124, new String[0], new int[0]);
        assertTrue(splash.isFinishing());
        assertFalse(PermissionUtils.all_permission_allowed);
    }

    @Test
    public void grantedPermissionsSkipTheRequest() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new splash built with everything already granted sets the flag without asking, then
        // starts the menu after the delay.
        SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(PermissionUtils.all_permission_allowed);
        assertNull(shadowOf(again).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MenuActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
