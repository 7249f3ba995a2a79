/*
 * Validates card-entry form fields and switches an EditText and its label between a normal look
 * and an error look. isFormValid requires every field check to pass. isPartiallyValid skips the
 * expiry and requires only a non-empty holder name. The checks look at lengths and, for the
 * expiry, at a numeric range against the current month. applyFieldState combines a check result
 * with the field text to choose the look.
 */
package com.evmevik.pay.util;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evmevik.R;

import java.util.Calendar;
import java.util.Date;

public class BankingCardUtil {

    public static boolean isFormValid(String cardNumber, String cardName, String mm, String yyyy, String cvv) {
        return isValidCardNumber(cardNumber) &&
                isValidHolderName(cardName) &&
                isValidExpiry(mm, yyyy) &&
                isValidCvv(cvv);
    }

    public static boolean isPartiallyValid(String cardNumber, String cardName, String cvv) {
        return isValidCardNumber(cardNumber) &&
                !TextUtils.isEmpty(cardName) &&
                isValidCvv(cvv);
    }

    public static boolean isValidCardNumber(String cardNumber) {
        // Only the length is checked, 13 to 19 characters. The content is not parsed, so spaces or
        // letters count.
        return !TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 13 && cardNumber.length() <= 19;
    }

    // limit: 46 characters
    public static boolean isValidHolderName(String holderName) {
        return !TextUtils.isEmpty(holderName) && holderName.length() <= 46;
    }

    public static boolean isValidExpiry(String mm, String yyyy) {
        // Requires exactly two month characters and four year characters, so month 5 must be
        // entered as "05".
        if (TextUtils.isEmpty(mm) || mm.length() != 2 ||
                TextUtils.isEmpty(yyyy) || yyyy.length() != 4) {
            return false;
        }

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            int curYear = calendar.get(Calendar.YEAR);
            int curMm = calendar.get(Calendar.MONTH) + 1;

            // Non-numeric text such as "ab" throws NumberFormatException, which is reported as
            // invalid.
            int tmpMm = Integer.parseInt(mm);
            int tmpYyyy = Integer.parseInt(yyyy);
            if (tmpMm < 1 || tmpMm > 12) {
                return false;
            }

            // Encodes year and month as year*100+month so that one comparison covers both. In year
            // Y with current month 5, "05" gives Y*100+5 and passes, while "04" gives Y*100+4 and
            // fails. The current month itself counts as valid.
            return (tmpYyyy >= curYear) && (tmpYyyy * 100 + tmpMm >= curYear * 100 + curMm);

        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidCvv(String cvv) {
        // Exactly three characters, so a four-character code is rejected.
        return !TextUtils.isEmpty(cvv) && cvv.length() == 3;
    }

    public static void showError(EditText editText, TextView tvError, int stringId) {
        editText.setBackgroundResource(R.drawable.bg_edit_error);
        tvError.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.text_error));
        tvError.setText(stringId);
    }

    public static void showNormal(EditText editText, TextView tvError, int stringId) {
        editText.setBackgroundResource(R.drawable.bg_edit_normal);
        tvError.setText(stringId);
        tvError.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.text_normal));
    }


    public static void applyFieldState(EditText editText, String s, TextView tvError, int okStringId, int errStringId, boolean valid) {
        // Empty text always shows the normal state with okStringId, so an untouched field is not
        // flagged even when valid is false.
        if (TextUtils.isEmpty(s)) {
            showNormal(editText, tvError, okStringId);
        } else {
            if (!valid) {
                showError(editText, tvError, errStringId);
            } else {
                showNormal(editText, tvError, okStringId);
            }
        }
    }

}
