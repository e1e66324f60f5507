package app.util.view;

import android.content.Context;
import android.widget.Spinner;

import np.com.softwel.school_questionnaire.Validation;

public class SpinnerSelection {

    /**
     * True when the spinner's selected item is not the placeholder string with the given resource
     * id. A spinner with nothing selected counts as not selected.
     */
    public static boolean isItemSelected(Context context, int placeholderResId, Spinner spinner) {
        return Validation.checkValidSelectedItem(spinner, context.getString(placeholderResId));
    }
}
