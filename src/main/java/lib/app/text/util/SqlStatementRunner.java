package lib.app.text.util;

public class SqlStatementRunner {

    public static String concat(String first, String second) {
        return first + second;
    }
}
