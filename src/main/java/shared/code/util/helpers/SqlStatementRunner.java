package shared.code.util.helpers;

import android.view.View;

public class SqlStatementRunner {

    /**
     * Compares the marker kept on a photo slot, its content description, with value. A view with
     * no content description counts as "".
     */
    public static boolean tagEquals(View view, String value) {
        CharSequence tag = view.getContentDescription();
        return (tag == null ? "" : tag.toString()).equals(value);
    }
}
