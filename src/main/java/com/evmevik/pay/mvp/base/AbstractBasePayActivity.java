/*
 * onCreate shows the subclass layout and wires the optional title and back views. Subclasses then
 * drive the loading and error dialogs and, once a payment outcome is known, call one of the
 * set...Result methods. finish() is the single exit: it hides the loading dialog, and if
 * resultPending is on but nothing was delivered, it reports RESULT_PENDING for getOrderId().
 */
package com.evmevik.pay.mvp.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evmevik.pay.model.PayError;
import com.evmevik.pay.widget.dialog.LoadingDialog;
import com.evmevik.pay.widget.dialog.NoteFailDialog;

import com.evmevik.R;

/**
 * Base of the pay screens: shows the layout with an optional title bar, a loading dialog and an
 * error dialog, and hands the payment outcome back to the launcher as the activity result
 * (orderId, errCode and errMsg extras; the result codes PayManager.handleActivityResult reads).
 */
public abstract class AbstractBasePayActivity extends AppCompatActivity {
    public static final int RESULT_SUCCESS = 10005;
    public static final int RESULT_ERROR = 10001;
    public static final int RESULT_FAIL = 10004;
    public static final int RESULT_PENDING = 10002;

    /**
     * Set once the screen is in charge of a payment: finishing without an outcome then reports
     * the pending result.
     */
    public boolean resultPending;
    /**
     * Set by deliverResult; once it is true, finish() leaves the delivered result as it is.
     */
    public boolean resultSet;
    public LoadingDialog loadingDialog;
    public NoteFailDialog noteFailDialog;
    public TextView titleView;

    public abstract int getLayoutId();

    public abstract String getOrderId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        titleView = findViewById(R.id.top_title);
        // Both views are optional, so layouts without a title bar or back icon still work.
        if (findViewById(R.id.back_ic) != null) {
            findViewById(R.id.back_ic).setOnClickListener(v -> onBackPressed());
        }
    }

    public void setTitleRes(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        // commitAllowingStateLoss does not throw after the state is saved, but the change can be
        // lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void showLoading() {
        // One dialog per activity is made on first use and then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.dialog != null && loadingDialog.dialog.isShowing();
    }

    /**
     * Shows the message in the error dialog; the screen finishes when the dialog is closed.
     */
    public void showDialog(String message) {
        hideLoading();
        if (noteFailDialog == null) {
            noteFailDialog = new NoteFailDialog(this);
            // The listener is attached only once, when the dialog is made, so every later
            // dismissal also finishes the screen.
            noteFailDialog.setOnDismissListener(dialog -> finish());
        }
        noteFailDialog.setMessage(message);
        noteFailDialog.show();
    }

    public final void deliverResult(int resultCode, String orderId, int errCode, String errMsg) {
        Intent data = new Intent();
        data.putExtra("orderId", orderId);
        data.putExtra("errCode", errCode);
        // A null errMsg leaves the extra out entirely.
        if (errMsg != null) {
            data.putExtra("errMsg", errMsg);
        }
        // setResult only records the result; the launcher gets it when the activity finishes.
        setResult(resultCode, data);
        resultSet = true;
    }

    public void setCancelResult(String orderId) {
        // RESULT_CANCELED is the platform's value 0, sent with errCode 0 and no errMsg.
        deliverResult(RESULT_CANCELED, orderId, 0, null);
    }

    public void setErrorResult(String orderId, PayError error) {
        // error must be non-null; its code and message become the errCode and errMsg extras.
        deliverResult(RESULT_ERROR, orderId, error.getCode(), error.getMsg());
    }

    public void setFailResult(String orderId, String message) {
        deliverResult(RESULT_FAIL, orderId, 0, message);
    }

    public void setPendingResult(String orderId) {
        deliverResult(RESULT_PENDING, orderId, 0, null);
    }

    @Override
    public void finish() {
        // For example, with resultPending true and no set...Result call, finishing delivers
        // RESULT_PENDING (10002) with errCode 0 and no errMsg.
        if (resultPending && !resultSet) {
            setPendingResult(getOrderId());
        }
        hideLoading();
        super.finish();
    }
}
