/*
 * Sends a GET or POST with OkHttp and reads the whole response body as UTF-8 text. It cuts that
 * text from the first "{" and parses the rest into a JSONObject. Both methods write into static
 * fields shared by every instance, so those fields reflect only the latest call. Failures are
 * logged, not thrown: a failed request or text that does not parse yields null. execute() blocks
 * until the response arrives.
 */
package np.com.softwel.school_questionnaire;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpParser {

    /**
     * Holds the last parse result, and is null after any failed call.
     */
    public static JSONObject jsonResult = null;
    public static InputStream responseStream;
    public static String responseText = "";// to convert stream of api response to string
    public static final MediaType JSONTYPE = MediaType.get("application/json; charset=utf-8");
    public final OkHttpClient client;

    public OkhttpParser() throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        client = new OkHttpClient();
    }

    public JSONObject getRequest(String url, Map<String, String> args) {
        // Cleared first, so a failed call parses nothing and not the previous call's text.
        responseText = "";
        try {
            HttpUrl baseurl = HttpUrl.parse(url);
            // An unparsable url makes baseurl null. The exception that follows is caught below,
            // leaving responseText "" and the result null.
            assert baseurl != null;
            HttpUrl.Builder http = baseurl.newBuilder();

            for (String key : args.keySet()) {
                String value = args.get(key);
                http.addQueryParameter(key, value);
            }
            String str_url = http.build().toString();

            Request request = new Request.Builder()
                    .url(str_url)
                    .build();

            StringBuilder sb = new StringBuilder();
            try (Response response = client.newCall(request).execute()) {
                responseStream = response.body().byteStream();//to get response body

                BufferedReader br = new BufferedReader(new InputStreamReader(responseStream, "utf-8"), 8);
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine strips line endings, so "\n" is appended again after each line.
                    sb.append(line + "\n");
                }
                responseStream.close();
            }
            responseText = sb.toString();
            // Drops any text before the JSON: "ok\n{"a":1}\n" becomes "{"a":1}\n". With no "{" in
            // the body, substring throws, responseText keeps the whole body, that body fails to
            // parse, and null is returned.
            responseText = responseText.substring(sb.indexOf("{"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // try parse the string to a JSON object
        try {
            // Reset before parsing so that a parse failure returns null rather than the previous
            // call's object.
            jsonResult = null;
            jsonResult = new JSONObject(responseText);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return jsonResult;
    }

    public JSONObject postRequest(String url, RequestBody body) {
        // An unparsable url throws from url() here, outside the try, so that exception reaches the
        // caller.
        Request request = new Request.Builder().url(url).post(body).build();
        responseText = "";
        try (Response response = client.newCall(request).execute()) {
            responseStream = response.body().byteStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(responseStream, "utf-8"), 8);


            StringBuilder sb = new StringBuilder();
            String line;


            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();


            responseText = sb.toString();
            // Same cut as in getRequest: the text starts at the first "{".
            responseText = responseText.substring(sb.indexOf("{"));
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }
        // try parse the string to a JSON object
        try {
            jsonResult = null;
            jsonResult = new JSONObject(responseText);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return jsonResult;
    }
}
