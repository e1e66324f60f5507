/*
 * Boots the app through Robolectric and records the first screen after the splash. The permissions
 * SplashScreen asks for are granted both in the shadow application and through
 * onRequestPermissionsResult. Two seconds of main-looper time then pass, and the activity the
 * splash started is built from its own intent. The text of that activity's visible views is
 * printed depth-first, and its decor view is drawn into target/menu.png.
 */
package np.com.softwel.school_questionnaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone does, with Robolectric as its host (run by the start script, not by
 * the test suite): the application and SplashScreen come from the manifest, the permission
 * request is answered "Allow", the splash's 2 seconds pass and its intent is followed to the menu,
 * whose screen is printed and saved as target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Phone.linkDevicePath();
        Phone.connectWifi();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The permissions are granted in the shadow application first, so any check the splash
        // makes after the callback finds them granted. allow gets PERMISSION_GRANTED for each
        // entry, in the same order as asked.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] allow = new int[asked.length];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        for (int i = 0; i < allow.length; i++) {
            allow[i] = PackageManager.PERMISSION_GRANTED;
        }
        splash.onRequestPermissionsResult(124, asked, allow);
        // idleFor moves the main looper's clock forward two seconds, running the work the splash
        // posted with a delay inside that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is resolved from the intent by reflection, so whichever activity the splash
        // chose is the one built; asSubclass throws if it is not an Activity.
        ActivityController<?> controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = controller.get().getWindow().getDecorView();
        System.out.println("Screen: " + controller.get().getClass().getSimpleName());
        print(screen);
        // Math.max(1, ...) guards against a width or height of zero, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/menu.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. Only text views with
     * non-empty text are printed, each indented under its class name.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
