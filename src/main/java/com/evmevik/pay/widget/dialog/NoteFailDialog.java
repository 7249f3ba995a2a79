/*
 * Failure-notice dialog that shows a message text and a cancel button, which dismisses it.
 */
package com.evmevik.pay.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evmevik.R;

/**
 * 失败提示弹框
 */
public class NoteFailDialog extends BaseDialog {

    public TextView messageView;
    public String message;

    public NoteFailDialog(@NonNull Context context) {
        super(context);
    }

    private void onCancelClicked(View v){
        dismiss();
    }

    @Override
    public View createContentView() {
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_note_fail, null);

        messageView = view.findViewById(R.id.note_fail_message);
        // This runs from the BaseDialog constructor, before setMessage can be called, so message
        // is still null here; setMessage fills in the text later.
        messageView.setText(message);

        Button cancelBtn = view.findViewById(R.id.note_fail_cancel);

        cancelBtn.setOnClickListener(this::onCancelClicked);

        return view;
    }

    public void setMessage(String message) {
        this.message = message;

        // messageView stays null only if building the content failed during construction, in which
        // case just the field is updated.
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
