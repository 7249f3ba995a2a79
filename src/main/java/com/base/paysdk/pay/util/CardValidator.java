/*
 * Checks card form fields by length and expiry date, and styles an EditText and its label to show
 * a field's state. isCardFormValid joins the four field checks with short-circuit and, while
 * updateFieldState picks the normal or error look from a validity flag that the caller supplies.
 */
package com.base.paysdk.pay.util;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;

import paycore.Colors;
import paycore.Drawables;

public class CardValidator {

    public static boolean isCardFormValid(String number, String name, String month, String year, String cvv) {
        return isCardNumberValid(number)
                && isHolderNameValid(name)
                && isExpiryValid(month, year)
                && isCvvValid(cvv);
    }

    public static boolean isCvvValid(String cvv) {
        // Only the length is checked, so any three characters pass, digits or not.
        return !TextUtils.isEmpty(cvv) && cvv.length() == 3;
    }

    public static boolean isExpiryValid(String month, String year) {
        // Months must have exactly two characters and years exactly four, so a month of "7" or a
        // year of "25" fails before parsing.
        if (TextUtils.isEmpty(month)
                || month.length() != 2
                || TextUtils.isEmpty(year)
                || year.length() != 4) {
            return false;
        }

        try {
            Calendar calendar = Calendar.getInstance();
            Date before = new Date(System.currentTimeMillis());
            calendar.setTime(before);
            int currentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to get a value from 1 to 12.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;

            int targetMonth = Integer.parseInt(month);
            int targetYear = Integer.parseInt(year);

            if (targetMonth < 1 || targetMonth > 12) {
                return false;
            }

            if (targetYear < currentYear) {
                return false;
            }
            // Year and month are packed into one number, year*100+month. With the same year, a
            // target month of 4 against a current month of 4 gives equal values and passes, while
            // a target month of 3 is one lower and fails. A later year always wins, because the
            // month adds at most 12.
            return targetYear * 100 + targetMonth >= currentYear * 100 + currentMonth;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isHolderNameValid(String name) {
        // Holder names are capped at 46 characters; only the length is checked.
        return !TextUtils.isEmpty(name) && name.length() <= 46;
    }

    public static boolean isCardNumberValid(String number) {
        // Only the length, 13 to 19 characters, is checked; there is no digit or checksum test.
        return !TextUtils.isEmpty(number)
                && number.length() >= 13
                && number.length() <= 19;
    }

    /**
     * Unlike isCardFormValid, this skips the expiry check and the 46-character name cap and needs
     * only a non-empty name.
     */
    public static boolean isCardDetailsValid(String number, String name, String cvv) {
        return isCardNumberValid(number)
                && !TextUtils.isEmpty(name)
                && isCvvValid(cvv);
    }

    public static void showError(EditText edt, TextView txt, int text) {
        edt.setBackgroundResource(Drawables.errorBackground);
        txt.setTextColor(ContextCompat.getColor(edt.getContext(), Colors.error));
        txt.setText(text);
    }

    public static void clearError(EditText edt, TextView txt, int text) {
        edt.setBackgroundResource(Drawables.normalBackground);
        txt.setText(text);
        txt.setTextColor(ContextCompat.getColor(edt.getContext(), Colors.normal));
    }


    public static void updateFieldState(EditText edt, String edtValue, TextView txt, int normal, int error, boolean valid) {
        // An empty field gets the normal look even when valid is false, so a blank field never
        // shows an error.
        if (TextUtils.isEmpty(edtValue)) {
            clearError(edt, txt, normal);
        } else if (!valid) {
            showError(edt, txt, error);
        } else {
            clearError(edt, txt, normal);
        }
    }
}
