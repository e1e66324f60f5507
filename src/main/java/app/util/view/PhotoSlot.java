package app.util.view;

import android.view.View;

public class PhotoSlot {

    /**
     * Compares the marker kept on a photo slot, its content description, with value. A view with
     * no content description counts as "".
     */
    public static boolean descriptionEquals(View view, String value) {
        CharSequence description = view.getContentDescription();
        return (description == null ? "" : description.toString()).equals(value);
    }
}
