package np.com.softwel.school_questionnaire;

import android.content.ContentValues;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import lib.app.text.util.SqlStatementRunner;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import np.com.softwel.school_questionnaire.databases.ExternalDatabase;

public class MainActivity extends CommonActivity {

    public MainActivity activity = this;

    public ImageView imageView;

    public School_Model schoolModel;

    public EditText latitudeText, longitudeText, altitudeText, accuracyText, dateText;

    public TextView locationStatusText;

    public Date locationDate;

    public Spinner spinner;

    public ExternalDatabase externalDatabase;

    public String recordId = "";

    public String secondaryValue = "";

    // While zero, each location fix is written into the location fields
    public int locationUpdateCount = 0;

    /**
     * The private constructor means only MainActivity code can create this listener.
     */
    public class MyLocationListener implements LocationListener {
        private MyLocationListener() {
        }

        @Override
        public void onLocationChanged(Location location) {
            // A fix flagged as mock never reaches the location fields; the user gets an alert
            // instead.
            if (!checkMockLocation(activity, location)) {
                String lat = Double.toString(location.getLatitude());
                String lon = Double.toString(location.getLongitude());
                // Rounds accuracy to at most three decimals and parses it back, so 4.56789 becomes
                // 4.568 and is shown as "4.568 m".
                Double mAccuracy = Double.parseDouble(new DecimalFormat("##.###").format(location.getAccuracy()));
                String accuracy = SqlStatementRunner.concat(Double.toString(mAccuracy), " m");
                // Altitude is kept to at most two decimals, so 1337.456 becomes 1337.46.
                Double mAltitude = Double.parseDouble(new DecimalFormat("##.##").format(location.getAltitude()));
                String altitude = Double.toString(mAltitude);
                // Fields are filled only while the counter is zero, so raising it freezes the fix
                // already on screen.
                if (locationUpdateCount == 0) {
                    locationStatusText.setVisibility(View.GONE);
                    latitudeText.setText(lat);
                    longitudeText.setText(lon);
                    altitudeText.setText(altitude);
                    accuracyText.setText(accuracy);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                    // The day is taken at a fixed GMT+5:45 offset, not the device zone, so a fix
                    // at 20:00 UTC is dated the next day (01:45).
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+5:45"));
                    // The raw fix time is kept here; only the text field gets the formatted day.
                    locationDate = new Date(location.getTime());
                    dateText.setText(formatter.format(locationDate));
                }
            } else {
                // The alert throws BadTokenException once the activity window is gone; the
                // exception is caught and logged so the location callback does not crash.
                try {
                    alertMessage(activity, "कृपया Mock location प्रयोग नगर्नुहोला !");
                } catch (WindowManager.BadTokenException e) {
                    Log.e("Mock Detected Exception", "कृपया Mock location प्रयोग नगर्नुहोला !");
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Shown each time a provider is turned off; enabling one again needs no action here.
            Toast.makeText(activity,
                    "Please enable your location--\n"
                            + "> Go to Settings\n"
                            + "> Location Services\n"
                            + "> Enable (Access to my location) and "
                            + "(Use GPS satellites).",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }

    }

    // ================ Show Layout ==================================
    public void showLayout(TextView textView, LinearLayout layout) {
        // This only expands a collapsed section; a visible one is left as it is.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_hide, 0);
        }

    }

    //================ TextView OnClick =================================
    public void textviewOnClick(final TextView textView, final LinearLayout layout) {
        // Each tap toggles the section; the icon shows ic_plus when it is collapsed and ic_hide
        // when it is expanded.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_plus, 0);
                } else {
                    layout.setVisibility(View.VISIBLE);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_hide, 0);
                }
            }
        });
    }


    /**
     * Maps a photo file name to its column and stores the bytes in the row for recordId. A fresh
     * model on each call means contentValues carries only the one matching column.
     */
    public void updateImage(String filename, ByteArrayOutputStream stream) {
        schoolModel = new School_Model();
        ContentValues contentValues = new ContentValues();
        switch (filename) {
            case "school_photo1.jpg":
                schoolModel.school_photo_1 = stream.toByteArray();
                contentValues.put("school_photo_1", schoolModel.getSchool_photo_1());
                break;
            case "school_photo2.jpg":
                schoolModel.school_photo_2 = stream.toByteArray();
                contentValues.put("school_photo_2", schoolModel.getSchool_photo_2());
                break;
            case "school_photo3.jpg":
                schoolModel.school_photo_3 = stream.toByteArray();
                contentValues.put("school_photo_3", schoolModel.getSchool_photo_3());
                break;
            case "water_point1.jpg":
                schoolModel.water_point_photo_1 = stream.toByteArray();
                contentValues.put("water_point_photo_1", schoolModel.getWater_point_photo_1());
                break;
            case "water_point2.jpg":
                schoolModel.water_point_photo_2 = stream.toByteArray();
                contentValues.put("water_point_photo_2", schoolModel.getWater_point_photo_2());
                break;
            case "hand_washing_station_1.jpg":
                schoolModel.station_photo_1 = stream.toByteArray();
                contentValues.put("station_photo_1", schoolModel.getStation_photo_1());
                break;
            case "hand_washing_station_2.jpg":
                schoolModel.station_photo_2 = stream.toByteArray();
                contentValues.put("station_photo_2", schoolModel.getStation_photo_2());
                break;
            case "toilets_1.jpg":
                schoolModel.toilet_photo_1 = stream.toByteArray();
                contentValues.put("toilet_photo_1", schoolModel.getToilet_photo_1());
                break;
            case "urinal_1.jpg":
                schoolModel.urinal_photo_1 = stream.toByteArray();
                contentValues.put("urinal_photo_1", schoolModel.getUrinal_photo_1());
                break;
            case "wq_report_photo.jpg":
                schoolModel.wq_report_photo = stream.toByteArray();
                contentValues.put("wq_report_photo", schoolModel.getWq_report_photo());
                break;
            case "additional_photo_1.jpg":
                schoolModel.additional_photo_1 = stream.toByteArray();
                contentValues.put("additional_photo_1", schoolModel.getAdditional_photo_1());
                break;
            case "additional_photo_2.jpg":
                schoolModel.additional_photo_2 = stream.toByteArray();
                contentValues.put("additional_photo_2", schoolModel.getAdditional_photo_2());
                break;
            case "additional_photo_3.jpg":
                schoolModel.additional_photo_3 = stream.toByteArray();
                contentValues.put("additional_photo_3", schoolModel.getAdditional_photo_3());
                break;
            case "additional_photo_4.jpg":
                schoolModel.additional_photo_4 = stream.toByteArray();
                contentValues.put("additional_photo_4", schoolModel.getAdditional_photo_4());
                break;
            // An unrecognised file name leaves contentValues empty, and the update below still
            // runs with it.
            default:
                break;
        }
        externalDatabase.updateImage(contentValues, recordId);
    }


}
