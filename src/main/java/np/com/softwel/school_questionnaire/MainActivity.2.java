package np.com.softwel.school_questionnaire;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import base.app.data.sql.SqlStatementRunner;
import com.google.android.material.snackbar.Snackbar;

/**
 * Holds public references to the school questionnaire's views and validates their answers in
 * check_validation().
 */
public class MainActivity extends CommonActivity {

    public TextView introductionLabel;
    public LinearLayout introductionLayout;
    public Spinner provinceSpinner;
    public Spinner districtSpinner;
    public Spinner municipalitySpinner;
    public EditText schoolWardEditText;
    public EditText schoolCommunityEditText;
    public EditText latitudeEditText;
    public Spinner keyRespondentsSpinner;
    public EditText respondentContactEditText;
    public EditText schoolCodeEditText;
    public EditText schoolNameEditText;
    public Spinner schoolTypeSpinner;
    public Spinner schoolLevelSpinner;
    public Spinner schoolRatingSpinner;
    public EditText maleStudentEditText;
    public EditText maleStaffEditText;
    public EditText femaleStudentEditText;
    public EditText femaleStaffEditText;
    public EditText otherStudentEditText;
    public EditText otherStaffEditText;
    public Spinner disabledStudentTeacherSpinner;
    public EditText physicallyDisabledStudentEditText;
    public EditText physicallyDisabledTeacherEditText;
    public EditText blindStudentEditText;
    public EditText blindTeacherEditText;
    public EditText disabledMaleStaffInput;
    public EditText disabledFemaleStaffInput;
    public Spinner latrinesAvailability;
    public EditText boysSeparateToiletsEditText;
    public Spinner handwashSoapWaterSpinner;
    public Spinner schoolWaterSourceSpinner;
    public Spinner sufficientWaterSpinner;
    public Spinner waterFetchTimeSpinner;
    public Spinner waterTankSpinner;
    public Spinner waterTreatmentDeviceSpinner;
    public Spinner waterTreatmentDeviceConditionSpinner;
    public Spinner waterQualityTestSpinner;
    public Spinner fecalContaminationSpinner;
    public Spinner arsenicContaminationSpinner;
    public Spinner majorWaterSourceSpinner;
    public Spinner waterTreatmentTypeSpinner;
    public Spinner incineratorAvailabilitySpinner;
    public Spinner incineratorConditionSpinner;
    public TextView drinkingWaterInfoLabel;
    public LinearLayout drinkingWaterInfoLayout;
    public TextView incineratorLabel;
    public LinearLayout incineratorLayout;
    public TextView waterTreatmentLabel;
    public EditText otherTreatmentMethodEditText;
    public EditText tankSizeEditText;
    public TextView toiletLabel;
    public LinearLayout toiletLayout;
    public LinearLayout waterTreatmentLayout;

    /**
     * Checks the form from top to bottom and stops at the first problem. On a failure it shows a
     * message, opens the section holding the field through showLayout so the user lands on it, and
     * returns false. The only true result comes from the final return in the water block, after
     * every applicable check has passed.
     */
    public boolean check_validation() {
        // The three location spinners are tested against R.string.string_select0. All later
        // spinners are tested against R.string.string_select.
        if (!SqlStatementRunner.isItemSelected(this, R.string.string_select0, provinceSpinner)) {
            Snackbar.make(provinceSpinner, "कृपया प्रदेश छान्नुहोस्", Snackbar.LENGTH_LONG).show();
            showLayout(introductionLabel, introductionLayout);
            return false;
        }
        if (!SqlStatementRunner.isItemSelected(this, R.string.string_select0, districtSpinner)) {
            Snackbar.make(districtSpinner, "कृपया जिल्ला छान्नुहोस्", Snackbar.LENGTH_LONG).show();
            showLayout(introductionLabel, introductionLayout);
            return false;
        }
        if (!SqlStatementRunner.isItemSelected(this, R.string.string_select0, municipalitySpinner)) {
            Snackbar.make(municipalitySpinner, "कृपया नगरपालिका/गाउँपालिका छान्नुहोस्", Snackbar.LENGTH_LONG).show();
            showLayout(introductionLabel, introductionLayout);
            return false;
        }
        if (!Validation.hasText(schoolWardEditText, "वार्ड नं खाली हुन सक्दैन")) {
            showLayout(introductionLabel, introductionLayout);
            return false;
        } else {
            // This runs only after hasText passes, so an empty ward gets the empty-field message,
            // not the zero message.
            if (!Validation.hasZeroValue(schoolWardEditText, "वार्ड नं शून्य (0) हुन सक्दैन")) {
                showLayout(introductionLabel, introductionLayout);
                return false;
            }
            if (!Validation.hasText(schoolCommunityEditText, "कृपया 5.टोल/समुदायको नाम भर्नुहोस्")) {
                showLayout(introductionLabel, introductionLayout);
                return false;
            }
            // Every question from the respondent onward sits inside this branch. A latitude that
            // fails either check stops validation here with the alert in the closing else branch,
            // before any later field is examined.
            if (Validation.hasText(latitudeEditText) && Validation.hasTextZero(latitudeEditText)) {
                if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, keyRespondentsSpinner)) {
                    Snackbar.make(keyRespondentsSpinner, "कृपया 9.मुख्य उत्तरकर्ताको हुन् छान्नुहोस्", Snackbar.LENGTH_LONG).show();
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!Validation.hasText(respondentContactEditText, "कृपया 10.उत्तरकर्ताको सम्पर्क नंबर भर्नुहोस्")) {
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!Validation.hasText(schoolCodeEditText, "कृपया 11.विद्यालयको EMIS code भर्नुहोस्")) {
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!Validation.hasText(schoolNameEditText, "कृपया 11.विद्यालयको पुरा नाम भर्नुहोस्")) {
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, schoolTypeSpinner)) {
                    Snackbar.make(schoolTypeSpinner, "कृपया 12.मुखविद्यालयको किसिम छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, schoolLevelSpinner)) {
                    Snackbar.make(schoolLevelSpinner, "कृपया 13.बिद्यालयलको तह छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, schoolRatingSpinner)) {
                    Snackbar.make(schoolRatingSpinner, "कृपया 14.बिद्यालय कुन तारा स्तरको छ छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                    showLayout(introductionLabel, introductionLayout);
                    return false;
                } else {

                    // This rejects the form only when all six counts read exactly "0". One non-"0"
                    // count is enough to pass, so it does not require each count to be filled.
                    if (getEditTextValue(maleStudentEditText, 1).equals("0") &&
                            getEditTextValue(maleStaffEditText, 1).equals("0") &&
                            getEditTextValue(femaleStudentEditText, 1).equals("0") &&
                            getEditTextValue(femaleStaffEditText, 1).equals("0") &&
                            getEditTextValue(otherStudentEditText, 1).equals("0") &&
                            getEditTextValue(otherStaffEditText, 1).equals("0")) {
                        maleStudentEditText.setError("कृपया बिद्यार्थी र कर्मचारीको संख्या भर्नुहोस्");
                        maleStudentEditText.requestFocus();
                        // Asking the parent for child focus brings the marked field into view
                        // inside its layout, not just into focus.
                        maleStudentEditText.getParent().requestChildFocus(maleStudentEditText, maleStudentEditText);
                        Snackbar.make(maleStudentEditText, "कृपया 15.बिद्यार्थी र कर्मचारीको संख्या भर्नुहोस्", Snackbar.LENGTH_SHORT).show();
                        showLayout(introductionLabel, introductionLayout);
                        return false;
                    } else {
                        // Clears an error left on this field by an earlier failed attempt.
                        maleStudentEditText.setError(null);
                    }
                    if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, disabledStudentTeacherSpinner)) {
                        Snackbar.make(disabledStudentTeacherSpinner, "कृपया 16.अपाङ्गता भएका बिद्यार्थी र शिक्षक छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                        showLayout(introductionLabel, introductionLayout);
                        return false;
                    } else {
                        // This check and the ones below compare getSpinnerValue() with literal
                        // labels. The literals must stay identical to the spinner entries, or the
                        // follow-up checks are silently skipped.
                        if (getSpinnerValue(disabledStudentTeacherSpinner).equals("छ")) {
                            if (getEditTextValue(physicallyDisabledStudentEditText, 1).equals("0") &&
                                    getEditTextValue(physicallyDisabledTeacherEditText, 1).equals("0") &&
                                    getEditTextValue(blindStudentEditText, 1).equals("0") &&
                                    getEditTextValue(blindTeacherEditText, 1).equals("0") &&
                                    getEditTextValue(disabledMaleStaffInput, 1).equals("0") &&
                                    getEditTextValue(disabledFemaleStaffInput, 1).equals("0")) {
                                physicallyDisabledStudentEditText.setError("कृपया अपाङ्गता भएका बिद्यार्थी र शिक्षकको संख्या भर्नुहोस्");
                                physicallyDisabledStudentEditText.requestFocus();
                                physicallyDisabledStudentEditText.getParent().requestChildFocus(physicallyDisabledStudentEditText, physicallyDisabledStudentEditText);
                                Snackbar.make(physicallyDisabledStudentEditText, "कृपया 17.अपाङ्गता भएका बिद्यार्थी र शिक्षकको संख्या भर्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                showLayout(introductionLabel, introductionLayout);
                                return false;
                            } else {
                                // Clears an error left by an earlier failed attempt, so a
                                // corrected count no longer shows as wrong.
                                physicallyDisabledStudentEditText.setError(null);
                            }
                        }
                    }
                    if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, latrinesAvailability)) {
                        Snackbar.make(latrinesAvailability, "कृपया 18.विद्यालयमा शौचालय छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                        showLayout(toiletLabel, toiletLayout);
                        return false;
                    } else {
                        if (getSpinnerValue(latrinesAvailability).equals("छ")) {
                            // A true result from calculateTotalToilet() is the failure case. The
                            // error is pinned on the boys' toilet field, while the message asks
                            // for at least one toilet entry.
                            if (calculateTotalToilet()) {
                                boysSeparateToiletsEditText.requestFocus();
                                boysSeparateToiletsEditText.setError("आवश्यक छ");
                                boysSeparateToiletsEditText.getParent().requestChildFocus(boysSeparateToiletsEditText, boysSeparateToiletsEditText);
                                Snackbar.make(boysSeparateToiletsEditText, "कृपया कम्तिमा एउटा 19. विद्यालयमा शौचालयको विवरण भर्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                showLayout(toiletLabel, toiletLayout);
                                return false;
                            } else {
                                boysSeparateToiletsEditText.setError(null);
                            }

                            // Unlike every other check in this method, this failure returns
                            // without its own snackbar or showLayout call.
                            if (!getToiletCountValidation()) {
                                return false;
                            }
                            if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, handwashSoapWaterSpinner)) {
                                Snackbar.make(handwashSoapWaterSpinner, "कृपया 21.हात धुने ठाउँमा साबुन पानीको व्यवस्था छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                showLayout(toiletLabel, toiletLayout);
                                return false;
                            }
                        }

                    }
                    // The incinerator and water checks below run whether or not a latrine was
                    // reported, because they sit after the latrine block, not inside it.
                    String schoolLabel = getSpinnerValue(schoolLevelSpinner);

                    // For these school levels an existing incinerator needs its condition selected
                    if ((schoolLabel.equals("आधारभूत तह (१ देखि ८)") ||
                            schoolLabel.equals("दितीय तह/मावि तह (८ देखि १२)") ||
                            schoolLabel.equals("क्याम्पस / कलेज") ||
                            schoolLabel.equals("बिश्वबिद्यालय")) &&
                            getSpinnerValue(incineratorAvailabilitySpinner).equals("छ") &&
                            !SqlStatementRunner.isItemSelected(this, R.string.string_select, incineratorConditionSpinner)) {
                        Snackbar.make(incineratorConditionSpinner, "कृपया 26.इन्सिनेरेटर अवस्था छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                        showLayout(incineratorLabel, incineratorLayout);
                        return false;
                    } else {
                        if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, schoolWaterSourceSpinner)) {
                            Snackbar.make(schoolWaterSourceSpinner, "कृपया 27.बिद्यालयमा पानीको उपलब्धता छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                            showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                            return false;
                        } else {
                            // Only the own-source answer requires the major source type. The
                            // water-system answer skips it but still gets the checks below.
                            if (getSpinnerValue(schoolWaterSourceSpinner).equals("बिद्यालयको आफ्नै श्रोत छ")) {
                                if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, majorWaterSourceSpinner)) {
                                    Snackbar.make(majorWaterSourceSpinner, "कृपया 28.खानेपानीका श्रोतहरुका प्रकार के के हुन् छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                }
                            }
                            // Sufficiency, fetch time, tank, treatment device and quality test are
                            // required only for these two source answers. Any other answer skips
                            // straight to the treatment type check.
                            if (getSpinnerValue(schoolWaterSourceSpinner).equals("खानेपानी प्रणालीबाट") ||
                                    getSpinnerValue(schoolWaterSourceSpinner).equals("बिद्यालयको आफ्नै श्रोत छ")) {
                                if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, sufficientWaterSpinner)) {
                                    Snackbar.make(sufficientWaterSpinner, "कृपया 29.बिद्यालयमा पर्याप्त पानी उपलब्ध छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                }
                                if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, waterFetchTimeSpinner)) {
                                    Snackbar.make(waterFetchTimeSpinner, "कृपया 30.पानी भरेर ल्याउन आउने- जाने समय कति लाग्छ छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                }
                                if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, waterTankSpinner)) {
                                    Snackbar.make(waterTankSpinner, "कृपया 31.पानी ट्यांकी उपलब्ध छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                } else if (getSpinnerValue(waterTankSpinner).equals("छ")) {
                                    if (!Validation.hasText(tankSizeEditText, "कृपया 32.कति हजार लि. छ/छैन छान्नुहोस्")) {
                                        showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                        return false;
                                    }
                                }
                                if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, waterTreatmentDeviceSpinner)) {
                                    Snackbar.make(waterTreatmentDeviceSpinner, "कृपया 33.पानी सुद्धिकरण/प्रसोधन गरिने उपकरण छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                } else {
                                    // The device condition is asked only when a device is reported
                                    // as "छ".
                                    if (getSpinnerValue(waterTreatmentDeviceSpinner).equals("छ")) {
                                        if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, waterTreatmentDeviceConditionSpinner)) {
                                            Snackbar.make(waterTreatmentDeviceConditionSpinner, "कृपया 34.पानी सुद्धिकरण/प्रसोधन गरिने उपकरणको अवस्था छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                            showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                            return false;
                                        }
                                    }

                                }
                                if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, waterQualityTestSpinner)) {
                                    Snackbar.make(fecalContaminationSpinner, "कृपया 36.पानीको गुणस्तर पारीक्षण गरिएको छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                    showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                    return false;
                                } else {
                                    // Both contamination answers are required only when the
                                    // quality test answer is "छ".
                                    if (getSpinnerValue(waterQualityTestSpinner).equals("छ")) {
                                        if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, fecalContaminationSpinner)) {
                                            Snackbar.make(fecalContaminationSpinner, "कृपया 36.कोलिफर्म प्रदुषण छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                            showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                            return false;
                                        }
                                        if (!SqlStatementRunner.isItemSelected(this, R.string.string_select, arsenicContaminationSpinner)) {
                                            Snackbar.make(arsenicContaminationSpinner, "कृपया 37.आर्सेनिक प्रदुषण छ/छैन छान्नुहोस्", Snackbar.LENGTH_SHORT).show();
                                            showLayout(drinkingWaterInfoLabel, drinkingWaterInfoLayout);
                                            return false;
                                        }
                                    }
                                }
                            }
                            // This runs for every water source answer because it sits outside the
                            // block above.
                            if (getSpinnerValue(waterTreatmentTypeSpinner).equals("अन्य")) {
                                if (!Validation.hasText(otherTreatmentMethodEditText, "पानि प्रसोधन गर्ने अन्य कुनै तरिका छ भने उल्लेख गर्नुहोस ।")) {
                                    showLayout(waterTreatmentLabel, waterTreatmentLayout);
                                    return false;

                                }

                            }
                            // The only successful exit. Reaching it means every check that applies
                            // to the given answers has passed.
                            return true;
                        }
                    }
                }
            } else {
                // Reached when latitude is empty or fails hasTextZero. Both cases get the same
                // alert.
                latitudeEditText.requestFocus();
                showLayout(introductionLabel, introductionLayout);
                AlertMessage("अक्षांश शून्य हुन सक्दैन (0)");
                return false;
            }
        }
    }
}
