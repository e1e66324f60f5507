/*
 * A spinner that lets the user tick several labels in a modal multi-choice dialog, and shows the
 * ticked labels joined by commas as the adapter's single row. setItems fills items and a parallel
 * all-false checkedItems array. It must run before any getter, setSelection or performClick, since
 * all of them index those arrays. performClick opens an AlertDialog that writes into the same
 * checkedItems array. onClick keeps that array and the displayed text in step, and applies the
 * "None of above" rule. The List, int and int[] setSelection overloads refresh the displayed text;
 * the String[] one only changes checkedItems.
 */
package np.com.softwel.school_questionnaire;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MultiSpinner extends AppCompatSpinner implements
        DialogInterface.OnMultiChoiceClickListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * After setItems this holds exactly one row: the summary text, rebuilt after each selection
     * change. It is blank until something is ticked.
     */
    public ArrayAdapter<String> adapter;
    public String[] items = null;
    /**
     * Parallel to items and always the same length: checkedItems[i] is true while items[i] is
     * ticked.
     */
    public boolean[] checkedItems = null;
    private CharSequence[] entries;

    public MultiSpinner(Context context) {
        super(context);
        adapter = new ArrayAdapter<String>(context, R.layout.custom_spinner);
        super.setAdapter(adapter);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, R.layout.custom_spinner);
        super.setAdapter(adapter);
    }

    /**
     * Joins the ticked labels in item order with "," and no spaces. For items {A, B, C} with A and
     * C ticked, the result is "A,C"; with nothing ticked it is "".
     */
    private String buildSelectedItemString() {
        StringBuilder sb = new StringBuilder();
        boolean foundOne = false;

        for (int i = 0; i < items.length; ++i) {
            if (checkedItems[i]) {
                if (foundOne) {
                    sb.append(",");
                }
                foundOne = true;

                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Indices come out in ascending order because the scan runs from index 0 upward.
     */
    public List<Integer> getSelectedIndicies() {
        List<Integer> selection = new LinkedList<Integer>();
        for (int i = 0; i < items.length; ++i) {
            if (checkedItems[i]) {
                selection.add(i);
            }
        }
        return selection;
    }

    /**
     * Builds the same comma-joined text as buildSelectedItemString, so the two results always
     * agree.
     */
    public String getSelectedItemsAsString() {
        StringBuilder sb = new StringBuilder();
        boolean foundOne = false;

        for (int i = 0; i < items.length; ++i) {
            if (checkedItems[i]) {
                if (foundOne) {
                    sb.append(",");
                }
                foundOne = true;
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    public List<String> getSelectedStrings() {
        List<String> selection = new LinkedList<String>();
        for (int i = 0; i < items.length; ++i) {
            if (checkedItems[i]) {
                selection.add(items[i]);
            }
        }
        return selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (checkedItems != null && which < checkedItems.length) {
            // The dialog shares checkedItems and has already stored this click, so the check sees
            // the new selection. While a checked label contains "None of above", any click
            // unchecks every other row and keeps only the clicked row's new state.
            if (getSelectedStrings().toString().trim().contains("None of above")) {
                for (int i = 0; i < checkedItems.length; i++) {
                    if (i != which)
                        ((AlertDialog) dialog).getListView().setItemChecked(i, false);
                    checkedItems[i] = false;
                }
                checkedItems[which] = isChecked;
                ((AlertDialog) dialog).getListView().setItemChecked(which, true);
                adapter.clear();
                adapter.add(buildSelectedItemString());
            } else {
                // Ordinary case: records the click and redraws the summary row.
                checkedItems[which] = isChecked;
                adapter.clear();
                adapter.add(buildSelectedItemString());
            }
        } else {
            throw new IllegalArgumentException(
                    "Argument 'which' is out of bounds.");
        }

    }

    @Override
    public boolean performClick() {
        super.performClick();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMultiChoiceItems(items, checkedItems, this);
        // With cancel disabled, back and outside taps do nothing, and only the Ok button closes
        // the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onDetachedFromWindow();
            }
        });
        builder.show();
        return true;
    }

    public void setItems(String[] items) {
        this.items = items;
        // A fresh array sized to the new items drops any earlier selection.
        checkedItems = new boolean[items.length];
        adapter.clear();
        // A single empty row keeps the spinner showing one blank line until something is ticked.
        adapter.add("");

        Arrays.fill(checkedItems, false);
    }

    /**
     * Adds ticks on top of the current ones without clearing them, and leaves the summary row
     * unchanged. A label that is not in items is ignored, and every item equal to a label is
     * ticked.
     */
    public void setSelection(String[] selection) {
        for (String sel : selection) {
            for (int j = 0; j < items.length; ++j) {
                if (items[j].equals(sel)) {
                    checkedItems[j] = true;
                }
            }
        }
    }

    /**
     * Replaces the whole selection by label, then redraws the summary row.
     */
    public void setSelection(List<String> selection) {
        for (int i = 0; i < checkedItems.length; i++) {
            checkedItems[i] = false;
        }
        for (String sel : selection) {
            for (int j = 0; j < items.length; ++j) {
                if (items[j].equals(sel)) {
                    checkedItems[j] = true;
                }
            }
        }
        adapter.clear();
        adapter.add(buildSelectedItemString());
    }

    /**
     * Throws on any outside adapter, so the summary adapter the constructors installed through
     * super.setAdapter stays in place.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        throw new RuntimeException(
                "setAdapter is not supported by MultiSelectSpinner.");
    }

    public void setMultiAdapter(Context context, String iteams, String selectedIteams) {
    }

    public void setItems(List<String> items) {
        this.items = items.toArray(new String[items.size()]);
        checkedItems = new boolean[this.items.length];
        adapter.clear();
        adapter.add("");
        Arrays.fill(checkedItems, false);
    }

    /**
     * Ticks exactly one index. The array is cleared before the range check, so index 5 on three
     * items throws and leaves nothing ticked, with the summary row unchanged.
     */
    @Override
    public void setSelection(int index) {
        for (int i = 0; i < checkedItems.length; i++) {
            checkedItems[i] = false;
        }

        if (index >= 0 && index < checkedItems.length) {
            checkedItems[index] = true;
        } else {
            throw new IllegalArgumentException("Index " + index
                    + " is out of bounds.");
        }
        adapter.clear();
        adapter.add(buildSelectedItemString());
    }

    public void setSelection(int[] selectedIndicies) {
        for (int i = 0; i < checkedItems.length; i++) {
            checkedItems[i] = false;
        }

        // Indices that come before a bad one stay ticked when the exception is thrown. For {0, 7}
        // on three items, index 0 remains ticked and the row is not redrawn.
        for (int index : selectedIndicies) {
            if (index >= 0 && index < checkedItems.length) {
                checkedItems[index] = true;
            } else {
                throw new IllegalArgumentException("Index " + index
                        + " is out of bounds.");
            }
        }
        adapter.clear();
        adapter.add(buildSelectedItemString());
    }

    public interface CustomStateListener {
        void stateChanged();
    }
}
