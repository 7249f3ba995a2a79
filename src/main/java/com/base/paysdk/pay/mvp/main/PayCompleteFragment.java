/*
 * Shows one PaymentStatus value as an icon and a text. A status may arrive before or after the
 * view exists: showStatus stores it, and bindStatus draws it either at once or from onViewCreated.
 */
package com.base.paysdk.pay.mvp.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.paysdk.base.BaseFragment;

import paysdk.R;

/**
 * Result page of the native pay screen: the status of the order with its icon.
 */
public class PayCompleteFragment extends BaseFragment {

    public enum PaymentStatus {
        SUCCESSFUL, PENDING, FAILED_ERROR1, FAILED_ERROR2
    }

    public String orderId;
    /**
     * PENDING until showStatus is called, so a fresh view shows the pending state.
     */
    public PaymentStatus status = PaymentStatus.PENDING;
    public boolean quickPay;
    public ImageView statusIcon;
    public TextView statusText;

    public static PayCompleteFragment newInstance(String orderId) {
        PayCompleteFragment fragment = new PayCompleteFragment();
        // The order id is set on the field directly, not passed as fragment arguments.
        fragment.orderId = orderId;
        return fragment;
    }

    /**
     * Records the status and shows it at once when the view exists, otherwise when it is created.
     * quickPay tells a quick pay result from a result of the native page.
     */
    public void showStatus(PaymentStatus status, boolean quickPay) {
        this.status = status;
        this.quickPay = quickPay;
        // statusText is set only in onViewCreated, so it serves as the sign that the view exists.
        if (statusText != null) {
            bindStatus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_complete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusIcon = view.findViewById(R.id.iv_status);
        statusText = view.findViewById(R.id.tv_status);
        // Draws whatever status was stored, including one set before the view was made.
        bindStatus();
    }

    public final void bindStatus() {
        switch (status) {
            case SUCCESSFUL:
                statusIcon.setImageResource(R.drawable.ic_pay_success);
                statusText.setText(R.string.pay_success);
                break;
            case PENDING:
                statusIcon.setImageResource(R.drawable.ic_pay_pending);
                statusText.setText(R.string.pay_pending);
                break;
            // FAILED_ERROR1 and FAILED_ERROR2 both land here and look the same.
            default:
                statusIcon.setImageResource(R.drawable.ic_pay_failed);
                statusText.setText(R.string.pay_failed);
                break;
        }
    }
}
