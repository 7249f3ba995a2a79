/*
 * Edit field that formats card expiry input as MM/yy: it puts a slash after every second character
 * and caps the text at five characters. A TextWatcher drives it. onTextChanged works out where the
 * cursor should land and handles backspacing over a slash. afterTextChanged then reformats the
 * whole text, keeps it in storedText and reapplies the cursor. getMonth and getYear read the two
 * halves back out of the formatted text.
 */
package com.base.paysdk.pay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import pay.facade.PayLayoutIds;

/**
 * storedText holds the last text produced by formatExpiry, and cursorPosition holds the offset
 * that onTextChanged computes and afterTextChanged applies after reformatting.
 */
public class CardExpiryEditView extends AppCompatEditText {


    /**
     * stored edit text
     */
    public String storedText;
    /**
     * save edite text focus offset
     */
    public int cursorPosition;

    public CardExpiryEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher();
    }

    private void addTextWatcher() {
        //add text change listener
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes of more than one character at offset 0 with the cursor at 0, such as the
                // whole text being replaced, are skipped, so cursorPosition keeps the value
                // computed for the user's own edit.
                if (start == 0 && count > 1 && getSelectionStart() == 0) {
                    return;
                }
                String textInterval = getTextInterval();
                if (TextUtils.isEmpty(textInterval)) {
                    return;
                }
                if (before > 0 && count == 0) {
                    //delete
                    cursorPosition = start;
                    if (TextUtils.isEmpty(storedText)) {
                        return;
                    }
                    // The digits are unchanged, so the removed character was a slash, and the
                    // digit before it is removed from storedText instead. Example: storedText
                    // "12/" with the slash backspaced at start 2 leaves "12", so "1/" is set and
                    // afterTextChanged reformats it to "1".
                    if (textInterval.equals(storedText.replaceAll("/", ""))) {
                        StringBuilder sb = new StringBuilder(storedText);
                        sb.deleteCharAt(start - 1);
                        cursorPosition = start - 1;
                        setText(sb.toString());
                    }
                } else {
                    // The cursor goes to the end of the inserted text, stepping past the slash
                    // that formatting adds after an even offset. Example: the second digit typed
                    // at start 1 gives 2, so the cursor target is 3, after "12/".
                    int selectedPosition = start + count;
                    if (selectedPosition % 2 == 0) {
                        cursorPosition = selectedPosition + 1;
                    } else {
                        cursorPosition = selectedPosition;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String textInterval = null;
                if (getText() != null) {
                    textInterval = getText().toString();
                }
                if (TextUtils.isEmpty(textInterval)) {
                    return;
                }
                // Calling setText re-enters this watcher, but the second pass finds the text
                // already formatted and does not set it again, so the recursion stops after one
                // round.
                String formatText = formatExpiry(textInterval);
                storedText = formatText;
                if (!formatText.equals(textInterval)) {
                    setText(formatText);
                    // The target can run past the formatted text, as with "12/3" and a target of
                    // 5, so it is clamped to the length, here 4.
                    setSelection(Math.min(cursorPosition, formatText.length()));
                }
            }
        });
    }


    /**
     * Strips slashes, adds a slash after each 1-based even position and truncates to five
     * characters: "1225" becomes "12/25/", cut to "12/25"; "12" gives "12/"; "123" gives "12/3".
     * Characters other than slashes are kept as typed.
     */
    public final String formatExpiry(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        text = text.replaceAll("/", "");
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i <= text.length(); i++) {
            if (i % 2 == 0) {
                builder.append(text.charAt(i - 1)).append("/");
            } else {
                builder.append(text.charAt(i - 1));
            }
        }
        if (builder.length() > 5) {
            return builder.substring(0, 5);
        } else {
            return builder.toString();
        }
    }

    /**
     * 获取编辑框文字，去掉MM/yy中间的分隔符 /
     */
    public String getTextInterval() {
        if (getText() != null)
            return getText().toString().replaceAll("/", "");
        return null;
    }

    /**
     * 获取卡有效期月份
     */
    public String getMonth() {
        // String.split drops trailing empty strings, so "12/" yields one part and this returns
        // null; a month is returned only when a second part exists and the first has exactly two
        // characters, e.g. "12/25" gives "12".
        String[] dateArr = getTextWithoutInterval();
        if (dateArr != null && dateArr.length > 1) {
            String month = dateArr[0];
            if (month != null && month.length() == 2) {
                return month;
            }
        }
        return null;
    }

    /**
     * 获取卡有效期年份
     */
    public String getYear() {
        String[] dateArr = getTextWithoutInterval();
        if (dateArr != null && dateArr.length > 1) {
            String year = dateArr[1];
            if (year != null && year.length() == 2) {
                // The two-digit year is passed as the format argument of the yearFormat string
                // resource, so the returned text depends on that resource.
                return getResources().getString(PayLayoutIds.yearFormat, year);
            }
        }
        return null;
    }

    /**
     * 获取编辑框文字，返回去掉 / 之后的数组，输入的是有 / 了的
     */
    private String[] getTextWithoutInterval() {
        Editable editable = super.getText();
        if (editable != null) {
            String text = editable.toString();
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            String[] strings = text.split("/");
            return strings;
        }
        return null;
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
    }

    public interface TextChangeListener {

    }


}
