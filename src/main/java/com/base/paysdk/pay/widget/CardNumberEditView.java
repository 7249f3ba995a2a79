/*
 * Edit field that groups card number input into blocks of four with a dash between blocks, none at
 * the end and no length limit. As in the expiry field, onTextChanged computes the cursor target
 * and handles backspacing over a dash by removing the digit before it. afterTextChanged then
 * reformats the text, records it in storedText and restores the cursor.
 */
package com.base.paysdk.pay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CardNumberEditView extends AppCompatEditText {

    /**
     * stored edit text
     */
    public String storedText;
    /**
     * save edite text focus offset
     */
    public int cursorPosition;

    public CardNumberEditView(Context context, AttributeSet attrs) {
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
                // This is the same guard as in the expiry field: a multi-character change at
                // offset 0 with the cursor at 0 leaves cursorPosition untouched.
                if (start == 0 && count > 1 && getSelectionStart() == 0) {
                    return;
                }
                String textInterval = getTextTrim();
                if (TextUtils.isEmpty(textInterval)) {
                    return;
                }
                if (before > 0 && count == 0) {
                    //delete
                    cursorPosition = start;
                    if (TextUtils.isEmpty(storedText)) {
                        return;
                    }
                    // Equal digit strings mean only a dash was deleted, so the digit before it is
                    // removed instead. Example: in "1234-5", backspacing the dash at start 4 gives
                    // "123-5", which afterTextChanged reformats to "1235".
                    if (textInterval.equals(storedText.replaceAll("-", ""))) {
                        StringBuilder sb = new StringBuilder(storedText);
                        sb.deleteCharAt(start - 1);
                        cursorPosition = start - 1;
                        setText(sb.toString());
                    }
                } else {
                    // The cursor target is the formatted length of the text up to the end of the
                    // insertion, so dashes added before it are counted. Example: typing a fifth
                    // digit after "1234" gives the prefix "12345", formatted as "1234-5", so the
                    // target is 6.
                    int selectedPosition = formatNumber(
                            s.subSequence(0, start + count).toString()).length();
                    if (selectedPosition % 5 == 0) {
                        cursorPosition = selectedPosition + 1;
                    } else {
                        cursorPosition = selectedPosition;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String textWithOutLine = null;
                if (getText() != null) {
                    textWithOutLine = getText().toString();
                    if (TextUtils.isEmpty(textWithOutLine)) {
                        return;
                    }
                    String formatText = formatNumber(textWithOutLine);
                    storedText = formatText;
                    if (!formatText.equals(textWithOutLine)) {
                        setText(formatText);
                        setSelection(Math.min(cursorPosition, formatText.length()));
                    }
                }
            }
        });
    }

    /**
     * Removes dashes and puts one after every fourth character unless that character is the last,
     * so "12345678" gives "1234-5678" and "123456789" gives "1234-5678-9".
     */
    public final String formatNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        text = text.replaceAll("-", "");
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i <= text.length(); i++) {
            if (i % 4 == 0 && i != text.length()) {
                builder.append(text.charAt(i - 1)).append("-");
            } else {
                builder.append(text.charAt(i - 1));
            }
        }
        return builder.toString();
    }

    /**
     * 获取编辑框文字，去掉带有 - 分隔符之后的数字
     */
    public String getTextTrim() {
        // Without an Editable this returns an empty string, whereas getTextInterval in the expiry
        // field returns null.
        Editable editable = getText();
        if (editable != null) {
            return editable.toString().replaceAll("-", "");
        }
        return "";
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
    }

    public interface TextChangeListener {

    }
}
