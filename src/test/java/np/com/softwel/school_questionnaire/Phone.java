package np.com.softwel.school_questionnaire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The phone's part in the tests: the device data path and a connected Wi-Fi network. */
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
    }
}
