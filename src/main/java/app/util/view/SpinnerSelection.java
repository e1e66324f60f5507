package app.util.view;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerSelection {

    /**
     * True when the spinner's selected item is not the placeholder string with the given resource
     * id. A spinner with nothing selected counts as not selected.
     */
    public static boolean isItemSelected(Context context, int placeholderResId, Spinner spinner) {
        Object selected = spinner.getSelectedItem();
        return selected != null && !selected.toString().equals(context.getString(placeholderResId));
    }
}
