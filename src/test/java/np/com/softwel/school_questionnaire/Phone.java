package np.com.softwel.school_questionnaire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Assert;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The phone's part in the tests: the device data path, a connected Wi-Fi network, waiting for the
 * app's background calls, and the user's taps for logging in and syncing from the menu.
 */
public final class Phone {
    private Phone() {
    }

    /** Makes /data/data/<package> lead to Robolectric's data folder for the app, as on a device. */
    public static void linkDevicePath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dataDir = context.getDatabasePath("x").getParentFile().getParentFile();
        dataDir.mkdirs();
        Path link = Paths.get("/data/data/" + context.getPackageName());
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, dataDir.toPath());
        new File(dataDir, "databases").mkdirs();
    }

    /** A connected Wi-Fi network, which CheckConnectivity looks for by its type name. */
    public static void connectWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // A phone names its mobile network too; Robolectric's default one has no type name.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            if (info.getTypeName() == null) {
                ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
            }
        }
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks call the stand-in). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Menu item action_login, the user_detail dialog filled in and Set. */
    public static void login(MenuActivity menu, String user, String password) {
        shadowOf(menu).clickMenuItem(R.id.action_login);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText(user);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        tap(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /** Taps a dialog's button; the dialog hands the click on through the main looper. */
    public static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the known user in and syncs the location tables, as a user starts a working day. */
    public static void loginAndSync(MenuActivity menu) throws InterruptedException {
        connectWifi();
        login(menu, "surveyor@primary.example", "survey123");
        await(() -> "101".equals(menu.preferences.getString("user_id", "")));
        menu.syncButton.performClick();
        await(() -> menu.syncStatus == 1);
    }

    /**
     * The camera app's part in a photo the activity asked for: writes a 64x48 JPEG into folder
     * under the name its EXTRA_OUTPUT uri ends in (the file behind the uri), answers RESULT_OK and
     * returns the photo.
     */
    public static Bitmap takePhoto(Activity activity, File folder) throws IOException {
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Assert.assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2E7D32);
        try (OutputStream out = new FileOutputStream(new File(folder, output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return photo;
    }

    /** The menu's Upload tab: the report picked from the Not Uploaded list and synced. */
    public static void upload(MenuActivity menu, String name) throws InterruptedException {
        menu.uploadButton.performClick();
        AlertDialog tabs = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = menu.reportListView;
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getCount(); i++) {
            TextView report = list.getAdapter().getView(i, null, list).findViewById(R.id.backup_report_name);
            if (report.getText().toString().equals(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        tap(tabs, AlertDialog.BUTTON_POSITIVE);
        tap((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Upload"));
    }

    /** MediaStore's getBitmap as on a phone, reading the photo behind the uri (Robolectric's own gives a blank 100x100). */
    @Implements(MediaStore.Images.Media.class)
    public static class PhotoStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Left open: closing a provider's descriptor needs java.io opened to Robolectric on Java 17.
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String selected(Activity activity, int id) {
        return ((Spinner) activity.findViewById(id)).getSelectedItem().toString();
    }

    /** A GPS fix at 20:00 UTC, which is the next day in Nepal, as the phone's receiver gives it. */
    public static void fixGps(Activity form) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.65);
        fix.setLongitude(88.08);
        fix.setAltitude(95.456);
        fix.setAccuracy(4.56789f);
        fix.setTime(Instant.parse("2024-03-10T20:00:00Z").toEpochMilli());
        shadowOf(form.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
    }

    /** The same fix on a phone set to another language, e.g. one that writes 4,568 for 4.568. */
    public static void fixGps(Activity form, Locale language) {
        Locale phone = Locale.getDefault();
        Locale.setDefault(language);
        try {
            fixGps(form);
        } finally {
            Locale.setDefault(phone);
        }
    }
}
