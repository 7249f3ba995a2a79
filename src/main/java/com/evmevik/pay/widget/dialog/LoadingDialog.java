/*
 * Loading dialog whose content shows the progress indicator and hides the face image.
 */
package com.evmevik.pay.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.evmevik.R;

/**
 * 等待加载弹框
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_loading, null);
        final View progressBar = view.findViewById(R.id.loading_progress);
        final View faceImageView = view.findViewById(R.id.loading_face);
        view.findViewById(R.id.loading_content);
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the hidden face image still takes up its place in the
        // layout.
        faceImageView.setVisibility(View.INVISIBLE);

        return view;
    }
}
