package np.com.softwel.school_questionnaire;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class MainActivity extends CommonActivity {
    public TextView latTV;
    public TextView lonTV;
    public TextView eleTV;
    public TextView accTV;
    public EditText latEt;
    public EditText lonEt;
    public EditText eleEt;
    public EditText originalToiletR0;
    public EditText originalDiffR0B15;
    public EditText unusedR1B16;
    public EditText unusedR2B17;
    public EditText editTextR;
    public LinearLayout layoutS1;
    public TextView labelA2;
    public EditText toiletonB10;
    public EditText toiletst1B11;
    public EditText menstrualFacilityToilet;
    public EditText noMenstrualFacilityToilet;
    public EditText toiletst1Block2B12;
    public EditText disabledFriendlyToilet;
    public EditText otherUsableToilet;
    public EditText minorrepairtoiletsst1Block2B14;
    public EditText majorRepairR4B16;
    public ImageView ivPlay;
    public EditText unusedToiletblock2B17;
    public Spinner classFiveSpinner;
    /**
     * Inside the anonymous dialog listeners `this` is the listener, so this field gives them the
     * Activity itself.
     */
    public MainActivity activity = this;
    public String currentValue = "";

    /**
     * Shows a dialog with location readings that only Set or Cancel can close. Set copies
     * latitude, longitude and elevation into the form's fields. Each call replaces the stored
     * dialog TextViews with the new dialog's views.
     */
    public void getLocation() {
        // The null root means the layout's own root layout params are ignored; the dialog hosts
        // the view instead.
        View latLonView = LayoutInflater.from(activity).inflate(R.layout.activity_location_service, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(latLonView);
        latTV = latLonView.findViewById(R.id.et_lat);
        lonTV = latLonView.findViewById(R.id.et_lon);
        eleTV = latLonView.findViewById(R.id.et_ele);
        accTV = latLonView.findViewById(R.id.et_accuracy);
        final TextView signalTV = latLonView.findViewById(R.id.tv_signal_text);
        final ImageView signalIV = latLonView.findViewById(R.id.iv_signal);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The text is copied as it stands when Set is pressed, including an empty
                        // reading.
                        String latStr = latTV.getText().toString();
                        latEt.setText(latStr);
                        String lonStr = lonTV.getText().toString();
                        lonEt.setText(lonStr);
                        String eleStr = eleTV.getText().toString();
                        eleEt.setText(eleStr);
                        String accStr = accTV.getText().toString();
                        accTV.setText(accStr);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        locationmanager();
    }

    // Checks that the toilet counts add up; on the first mismatch marks the field and opens its section
    public boolean getToiletCountValidation(){
        // Integer.parseInt throws NumberFormatException if the returned text is not a whole
        // number, so a non-numeric field aborts the whole check.
        final int originalToiletR0int=Integer.parseInt(getEditTextValue(originalToiletR0,1));
        final int girl=Integer.parseInt(getEditTextValue(toiletst1B11,1));
        final int boy=Integer.parseInt(getEditTextValue(toiletonB10,1));
        final int comm=Integer.parseInt(getEditTextValue(toiletst1Block2B12,1));
        final int otherToilet=Integer.parseInt(getEditTextValue(otherUsableToilet,1));
        final int handycap=Integer.parseInt(getEditTextValue(disabledFriendlyToilet,1));
        final int female=Integer.parseInt(getEditTextValue(menstrualFacilityToilet,1));
        final int femalenot=Integer.parseInt(getEditTextValue(noMenstrualFacilityToilet,1));
        final int min=Integer.parseInt(getEditTextValue(minorrepairtoiletsst1Block2B14,1));
        final int majorRepairR4B16int=Integer.parseInt(getEditTextValue(majorRepairR4B16,1));
        final int originalDiffR0B15int=Integer.parseInt(getEditTextValue(originalDiffR0B15,1));
        final int unusedR1B16int=Integer.parseInt(getEditTextValue(unusedR1B16,1));
        final int unusedR2B17int=Integer.parseInt(getEditTextValue(unusedR2B17,1));
        final int unusedToiletblock2B17int=Integer.parseInt(getEditTextValue(unusedToiletblock2B17,1));
        // The total must equal the four counts exactly, e.g. 3 + 2 + 1 + 0 requires 6. The checks
        // run in this order and stop at the first failure, so later fields keep whatever error
        // mark an earlier run left on them.
        if (originalToiletR0int != boy + girl + comm + otherToilet) {
            originalToiletR0.setError("\u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092e\u093f\u0932\u0947\u0915\u094b \u091b\u0948\u0928");
            originalToiletR0.requestFocus();
            // Together with requestFocus, this lets a scrolling parent bring the marked field into
            // view.
            originalToiletR0.getParent().requestChildFocus(originalToiletR0,originalToiletR0);
            showLayout(labelA2,layoutS1);
            return false;
        }else {
            // An error is cleared only when its check is reached and passes.
            originalToiletR0.setError(null);
        }
        // Disabled-friendly toilets may not exceed the total; an equal count passes.
        if (handycap>originalToiletR0int){
            alertMessage(activity,"\u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0905\u092a\u093e\u0919\u094d\u0917\u092e\u0948\u0924\u094d\u0930\u0940 \u0936\u094c\u091a\u093e\u0932\u092f \u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            disabledFriendlyToilet.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            disabledFriendlyToilet.requestFocus();
            disabledFriendlyToilet.getParent().requestChildFocus(disabledFriendlyToilet,disabledFriendlyToilet);
            showLayout(labelA2,layoutS1);
            return false;
        }else {
            disabledFriendlyToilet.setError(null);
        }if (female>girl){
            alertMessage(activity,"\u092e\u0939\u093f\u0928\u093e\u0935\u093e\u0930\u0940 \u0938\u092e\u093e\u0917\u094d\u0930\u0940 \u0935\u093f\u0938\u0930\u094d\u091c\u0928 \u0917\u0930\u094d\u0928\u0947 \u0938\u0941\u0935\u093f\u0927\u093e \u092d\u090f\u0915\u094b \u0936\u094c\u091a\u093e\u0932\u092f \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u092e\u0939\u093f\u0932\u093e\u0915\u094b \u0932\u093e\u0917\u093f \u091b\u0941\u091f\u094d\u091f\u0948 \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            menstrualFacilityToilet.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            menstrualFacilityToilet.requestFocus();
            menstrualFacilityToilet.getParent().requestChildFocus(menstrualFacilityToilet,menstrualFacilityToilet);
            showLayout(labelA2,layoutS1);
            return false;
        }else {
            menstrualFacilityToilet.setError(null);
        }if (femalenot > girl - female){
            alertMessage(activity,"\u092e\u0939\u093f\u0928\u093e\u0935\u093e\u0930\u0940 \u0938\u092e\u093e\u0917\u094d\u0930\u0940 \u0935\u093f\u0938\u0930\u094d\u091c\u0928 \u0917\u0930\u094d\u0928\u0947 \u0938\u0941\u0935\u093f\u0927\u093e \u0928\u092d\u090f\u0915\u094b \u0936\u094c\u091a\u093e\u0932\u092f \u092c\u093e\u0901\u0915\u0940 \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u092e\u0939\u093f\u0932\u093e\u0915\u094b \u0932\u093e\u0917\u093f \u091b\u0941\u091f\u094d\u091f\u0948 \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            noMenstrualFacilityToilet.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            noMenstrualFacilityToilet.requestFocus();
            noMenstrualFacilityToilet.getParent().requestChildFocus(noMenstrualFacilityToilet,noMenstrualFacilityToilet);
            showLayout(labelA2,layoutS1);
            return  false;
        }else {
            noMenstrualFacilityToilet.setError(null);
        }if (min > originalToiletR0int){
            alertMessage(activity,"\u0938\u093e\u092e\u093e\u0928\u094d\u092f \u092e\u0930\u094d\u092e\u0924 \u0917\u0930\u094d\u0928\u0941\u092a\u0930\u094d\u0928\u0947 \u0936\u094c\u091a\u093e\u0932\u092f \u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            minorrepairtoiletsst1Block2B14.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            minorrepairtoiletsst1Block2B14.requestFocus();
            minorrepairtoiletsst1Block2B14.getParent().requestChildFocus(minorrepairtoiletsst1Block2B14,minorrepairtoiletsst1Block2B14);
            showLayout(labelA2,layoutS1);
            return  false;
        }else {
            minorrepairtoiletsst1Block2B14.setError(null);
        }if( majorRepairR4B16int>originalToiletR0int- min){
            alertMessage(activity,"\u0920\u0941\u0932\u094b \u092e\u0930\u094d\u092e\u0924 \u0917\u0930\u094d\u0928\u0941\u092a\u0930\u094d\u0928\u0947 \u0936\u094c\u091a\u093e\u0932\u092f \u092c\u093e\u0901\u0915\u0940 \u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            majorRepairR4B16.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            majorRepairR4B16.requestFocus();
            majorRepairR4B16.getParent().requestChildFocus(majorRepairR4B16,majorRepairR4B16);
            showLayout(labelA2,layoutS1);
            return false;
        }else {
            majorRepairR4B16.setError(null);
        }if (originalDiffR0B15int != unusedR1B16int + unusedR2B17int +unusedToiletblock2B17int){
            alertMessage(activity,"\u091c\u092e\u094d\u092e\u093e \u092a\u094d\u0930\u092f\u094b\u0917\u092f\u094b\u0917\u094d\u092f \u0928\u092d\u090f\u0915\u094b \u0936\u094c\u091a\u093e\u0932\u092f \u0938\u0902\u0916\u094d\u092f\u093e \u092e\u093f\u0932\u0947\u0915\u094b \u091b\u0948\u0928");
            originalDiffR0B15.setError("\u0927\u0947\u0930\u0948 \u092d\u092f\u094b");
            originalDiffR0B15.requestFocus();
            originalDiffR0B15.getParent().requestChildFocus(originalDiffR0B15,originalDiffR0B15);
            showLayout(labelA2,layoutS1);
            return false;
        }else {
            originalDiffR0B15.setError(null);
        }
        // Reached only when every check above has passed and its error mark has been cleared.
        return true;
    }

    /**
     * Collapses the section and switches the header icon to the plus drawable. A section that is
     * already hidden is left as it is, with its icon unchanged.
     */
    public void hideLayout(TextView textView,LinearLayout linearLayout){
        if (linearLayout.getVisibility()==View.VISIBLE){
            linearLayout.setVisibility(View.GONE);
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_plus,0);
        }
    }

}
