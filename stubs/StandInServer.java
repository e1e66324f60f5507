// A stand-in for the app's web service, so the app's own calls can run on this machine.
// It answers the calls of MenuActivity (CheckUser, SyncData, SchoolSync, UpdateSklDb) and of
// DownloadPreviousData (SendSchool, SchoolInfo) over HTTPS on 127.0.0.1:443, and the app's
// connectivity probe over plain HTTP on 127.0.0.1:80. Users and locations come from stubs/data.txt;
// uploaded survey databases are kept under stubs/.run/, the training hosts' apart from the others.
// Started by `bash stubs/start`, stopped by `bash stubs/stop`. Argument: the stubs folder.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StandInServer {

    /** A form part: its file name (null for a plain field) and its bytes. */
    record Part(String filename, byte[] data) {
        String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    /** JSON text that is put into an answer as it is. */
    record Raw(String json) { }

    static final List<String> REQUIRED = List.of("uuid", "school_name", "muni_code", "db_name");
    static Path run;
    /** Lines of data.txt by their first field: user, province, district, municipality. */
    static final Map<String, List<String[]>> data = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path stubs = Path.of(args[0]).toAbsolutePath();
        run = stubs.resolve(".run");
        for (String line : Files.readAllLines(stubs.resolve("data.txt"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(run.resolve("keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StandInServer::service);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", StandInServer::probe);
        https.start();
        http.start();
        Files.writeString(run.resolve("server.pid"), ProcessHandle.current().pid() + "\n");
        System.out.println("Stand-in server listening on 127.0.0.1:443 (HTTPS) and 127.0.0.1:80 (HTTP)");
    }

    /** The connectivity probe: GET / answers 200. */
    static void probe(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().equals("/") && ex.getRequestMethod().equals("GET")) {
            reply(ex, 200, "text/plain", "Online");
        } else {
            reply(ex, 404, "application/json", obj("result", false, "message", "Not found"));
        }
    }

    static void service(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String realm = host.equalsIgnoreCase("practice.example")
                    || host.equalsIgnoreCase("training.app.example") ? "training" : "main";
            Map<String, Part> parts = ex.getRequestMethod().equals("POST") ? parts(ex) : null;
            String answer = parts == null ? null : switch (path) {
                case "/api/fetchData/CheckUser" -> checkUser(parts);
                case "/api/fetchData/SyncData" -> syncData(parts);
                case "/service/Service/SchoolSync" -> upload(realm, parts, "Dbfile", "School data uploaded");
                case "/service/UpdateTrack/UpdateSklDb" -> upload(realm, parts, "DbFile", "School data updated");
                case "/service/UpdateTrack/SendSchool" -> sendSchool(realm, parts);
                case "/service/UpdateTrack/SchoolInfo" -> schoolInfo(realm, parts);
                default -> null;
            };
            if (answer == null) {
                answer = obj("result", false, "message", "Not found: " + ex.getRequestMethod() + " " + path);
                reply(ex, 404, "application/json", answer);
            } else {
                reply(ex, 200, "application/json", answer);
            }
            System.out.println(ex.getRequestMethod() + " " + host + path + " -> " + ex.getResponseCode()
                    + " " + (answer.length() > 300 ? answer.substring(0, 300) + "..." : answer));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "application/json", obj("result", false, "message", "Server error: " + e));
        }
    }

    static String checkUser(Map<String, Part> parts) {
        String[] user = user(parts);
        if (user == null || !has(parts, "Password") || !user[2].equals(parts.get("Password").text())) {
            return obj("result", false, "message", "Invalid email or password");
        }
        return obj("result", true, "UserID", user[3], "MunCode", user[4]);
    }

    static String syncData(Map<String, Part> parts) {
        if (user(parts) == null) return obj("result", false, "message", "Unknown user");
        return obj("result", true,
                "Province", rows("province", "ProvinceCode", "ProvinceName", "ProvinceNameNep"),
                "District", rows("district", "DistrictCode", "DistrictName", "DistrictNameNep", "ProvinceCode"),
                "Municipality", rows("municipality", "MunCode", "MunName", "MunNameNep", "DistrictCode", "ProvinceCode"));
    }

    /** The data.txt user line of the Email part, or null. */
    static String[] user(Map<String, Part> parts) {
        if (!has(parts, "Email")) return null;
        for (String[] u : data.getOrDefault("user", List.of())) {
            if (u[1].equalsIgnoreCase(parts.get("Email").text())) return u;
        }
        return null;
    }

    /** The data.txt lines of one kind as a JSON array; an empty field is null. */
    static Raw rows(String kind, String... keys) {
        StringJoiner array = new StringJoiner(",", "[", "]");
        for (String[] f : data.getOrDefault(kind, List.of())) {
            Object[] kv = new Object[keys.length * 2];
            for (int i = 0; i < keys.length; i++) {
                kv[2 * i] = keys[i];
                kv[2 * i + 1] = f[i + 1].isEmpty() ? null : f[i + 1];
            }
            array.add(obj(kv));
        }
        return new Raw(array.toString());
    }

    /**
     * Keeps the uploaded file under .run/uploads/<realm>/ and puts its tbl_school rows into
     * .run/<realm>.db, replacing the rows of the same uuid.
     */
    static synchronized String upload(String realm, Map<String, Part> parts, String filePart, String done)
            throws IOException, SQLException {
        Part file = parts.get(filePart);
        if (file == null || file.filename() == null) return obj("result", false, "message", filePart + " is missing");
        if (!has(parts, "Username")) return obj("result", false, "message", "Username is missing");
        Path dir = Files.createDirectories(run.resolve("uploads").resolve(realm));
        Path saved = dir.resolve(System.currentTimeMillis() + "-"
                + Path.of(file.filename()).getFileName().toString().replaceAll("[^\\w.-]", "_"));
        Files.write(saved, file.data());
        String problem;
        try (Connection c = store(realm); Statement s = c.createStatement()) {
            try (PreparedStatement attach = c.prepareStatement("ATTACH DATABASE ? AS up")) {
                attach.setString(1, saved.toString());
                attach.execute();
            }
            Map<String, String> columns = columns(s, "up");
            problem = !columns.keySet().containsAll(REQUIRED) ? "The file holds no tbl_school table with "
                    + String.join(", ", REQUIRED) : null;
            if (problem == null) {
                Map<String, String> have = columns(s, "main");
                for (Map.Entry<String, String> col : columns.entrySet()) {
                    if (!have.containsKey(col.getKey())) {
                        s.execute("ALTER TABLE tbl_school ADD COLUMN " + quote(col.getKey()) + " " + col.getValue());
                    }
                }
                String list = columns.keySet().stream().map(StandInServer::quote).collect(Collectors.joining(","));
                c.setAutoCommit(false);
                s.execute("DELETE FROM tbl_school WHERE uuid IN (SELECT uuid FROM up.tbl_school)");
                int rows = s.executeUpdate("INSERT INTO tbl_school (" + list + ") SELECT " + list
                        + " FROM up.tbl_school WHERE uuid IS NOT NULL AND uuid <> ''");
                if (rows == 0) {
                    c.rollback();
                    problem = "The file holds no school record";
                } else {
                    c.commit();
                }
            }
        } catch (SQLException e) {
            problem = "The file is not a survey database: " + e.getMessage();
        }
        if (problem != null) {
            Files.delete(saved);
            return obj("result", false, "message", problem);
        }
        return obj("result", true, "message", done);
    }

    static synchronized String sendSchool(String realm, Map<String, Part> parts) throws SQLException {
        if (!has(parts, "munCode")) return obj("result", 0, "message", "munCode is missing");
        StringJoiner array = new StringJoiner(",", "[", "]");
        try (Connection c = store(realm); PreparedStatement q = c.prepareStatement(
                "SELECT uuid, school_name, db_name FROM tbl_school WHERE muni_code = ? ORDER BY school_name")) {
            q.setString(1, parts.get("munCode").text());
            ResultSet r = q.executeQuery();
            while (r.next()) {
                array.add(obj("Uuid", r.getString(1), "SchoolName", r.getString(2), "DbName", r.getString(3)));
            }
        }
        return obj("result", 1, "data", new Raw(array.toString()));
    }

    /** The stored tbl_school row of the uuid, one key per column; BLOB columns as Base64. */
    static synchronized String schoolInfo(String realm, Map<String, Part> parts) throws SQLException {
        if (!has(parts, "school_uuid")) return obj("result", 0, "message", "school_uuid is missing");
        try (Connection c = store(realm); Statement s = c.createStatement();
             PreparedStatement q = c.prepareStatement("SELECT * FROM tbl_school WHERE uuid = ?")) {
            Map<String, String> types = columns(s, "main");
            q.setString(1, parts.get("school_uuid").text());
            ResultSet r = q.executeQuery();
            if (!r.next()) return obj("result", 0, "message", "School not found");
            List<Object> kv = new ArrayList<>();
            for (String column : types.keySet()) {
                kv.add(column);
                if (types.get(column).equalsIgnoreCase("blob")) {
                    byte[] bytes = r.getBytes(column);
                    kv.add(bytes == null ? null : Base64.getEncoder().encodeToString(bytes));
                } else {
                    kv.add(r.getObject(column));
                }
            }
            return obj("result", 1, "data", new Raw("[" + obj(kv.toArray()) + "]"));
        }
    }

    /** The realm's store of school records, with at least the columns the service looks up. */
    static Connection store(String realm) throws SQLException {
        Connection c = DriverManager.getConnection("jdbc:sqlite:" + run.resolve(realm + ".db"));
        try (Statement s = c.createStatement()) {
            s.execute("CREATE TABLE IF NOT EXISTS tbl_school (uuid VARCHAR(256), school_name VARCHAR,"
                    + " muni_code VARCHAR, db_name VARCHAR)");
        }
        return c;
    }

    /** Column names and declared types of tbl_school in the given schema. */
    static Map<String, String> columns(Statement s, String schema) throws SQLException {
        Map<String, String> columns = new LinkedHashMap<>();
        try (ResultSet r = s.executeQuery("PRAGMA " + schema + ".table_info(tbl_school)")) {
            while (r.next()) columns.put(r.getString("name"), r.getString("type"));
        }
        return columns;
    }

    static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    static boolean has(Map<String, Part> parts, String name) {
        return parts.containsKey(name) && !parts.get(name).text().isEmpty();
    }

    /** Parses a multipart/form-data body into its parts by name. */
    static Map<String, Part> parts(HttpExchange ex) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/form-data") || !boundary.find()) return parts;
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 2 > body.length || body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                parts.put(name.group(1), new Part(filename.find() ? filename.group(1) : null,
                        Arrays.copyOfRange(body, headEnd + 4, next)));
            }
            pos = next + 2;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A JSON object of keys and values (strings, numbers, booleans, null, Raw). */
    static String obj(Object... kv) {
        StringJoiner o = new StringJoiner(",", "{", "}");
        for (int i = 0; i < kv.length; i += 2) o.add(json(kv[i]) + ":" + json(kv[i + 1]));
        return o.toString();
    }

    static String json(Object v) {
        if (v == null) return "null";
        if (v instanceof Raw raw) return raw.json();
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        StringBuilder b = new StringBuilder("\"");
        for (char ch : v.toString().toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
