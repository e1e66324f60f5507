package np.com.softwel.school_questionnaire;

import android.widget.EditText;
import android.widget.Spinner;

/**
 * Form checks. The checks that take a message show it on the field through setError when they
 * fail, since the callers show nothing themselves after a false answer.
 */
public class Validation {

    /**
     * False, with the message set as the field's error, when the field is empty or holds only
     * spaces.
     */
    public static boolean hasText(EditText editText, String message) {
        if (!hasText(editText)) {
            editText.setError(message);
            return false;
        }
        return true;
    }

    public static boolean hasText(EditText editText) {
        return editText.getText().toString().trim().length() > 0;
    }

    /**
     * False, with the message set as the field's error, when the field holds a number equal to
     * zero, such as "0" or "00".
     */
    public static boolean hasNonZeroValue(EditText editText, String message) {
        if (!hasNonZeroValue(editText)) {
            editText.setError(message);
            return false;
        }
        return true;
    }

    /**
     * False when the field holds a number equal to zero, such as "0" or "0.0". Text that is not a
     * number passes.
     */
    public static boolean hasNonZeroValue(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim()) != 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * False when nothing is selected or the selected item is the placeholder text; the caller
     * shows its own message then.
     */
    public static boolean checkValidSelectedItem(Spinner spinner, String placeholder) {
        Object selected = spinner.getSelectedItem();
        return selected != null && !selected.toString().equals(placeholder);
    }
}
