package util.text;

public class SqlStatementRunner {

    /**
     * Puts the prefix before the number, so ("0", 5) gives "05".
     */
    public static String concatNumber(String prefix, int number) {
        return prefix + number;
    }
}
