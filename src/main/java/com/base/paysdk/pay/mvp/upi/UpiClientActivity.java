/*
 * Lists UPI client apps for one order and passes the tapped one to a presenter for payment.
 * onCreate creates a UpiClientPresenterImpl unless one was attached, has it read the launching
 * intent, asks it to load clients and then calls start. The presenter answers through
 * showUpiClients, whose adapter sends taps to onItemClick and on to payWithUpiClient. closePage,
 * back presses and destruction close the screen or notify the same presenter.
 */
package com.base.paysdk.pay.mvp.upi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import upi.UpiClientPresenter;
import upi.UpiClientPresenterImpl;
import upi.UpiClientView;

import com.base.paysdk.pay.adapter.ItemAdapter;
import com.base.paysdk.pay.adapter.UpiClientAdapter;
import com.base.paysdk.pay.model.CodedIcon;
import com.base.paysdk.pay.model.NamedItem;
import com.base.paysdk.pay.mvp.base.PayOptionsSelectionActivity;

import pay.facade.PayLayoutIds;

import java.util.List;

public class UpiClientActivity extends PayOptionsSelectionActivity
        implements UpiClientView<UpiClientPresenter>, ItemAdapter.OnItemClickListener<CodedIcon> {

    public UpiClientPresenter presenter;

    private void initPresenter() {
        if (presenter == null) {
            presenter = new UpiClientPresenterImpl(this, this);
        }
        presenter.initWithIntent(getIntent());
    }

    /**
     * Does nothing when the order id is empty or the caller is null, so the caller then gets no
     * result for requestCode.
     */
    public static void start(Activity activity, String orderId, int requestCode) {
        if (!TextUtils.isEmpty(orderId) && activity != null) {
            Intent intent = new Intent(activity, UpiClientActivity.class);
            intent.putExtra("orderId", orderId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public String getOrderId() {
        // Returns null until a presenter is created or attached.
        return presenter != null ? presenter.getOrderId() : null;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showUpiClients(List<NamedItem> clientList) {
        // Each call installs a new adapter, replacing the previous list.
        ItemAdapter<UpiClientAdapter.UpiClientItemHolder, CodedIcon> adapter = new UpiClientAdapter(clientList);
        adapter.setListener(this);
        optionsList.setAdapter(adapter);
    }

    @Override
    public int getTitleText() {
        return PayLayoutIds.upiClientTitle;
    }

    public void prepareData() {
        if (presenter != null) {
            presenter.loadUpiClients();
        }
    }

    @Override
    public void onItemClick(View view, CodedIcon codedIcon, int pos) {
        if (presenter != null) {
            presenter.payWithUpiClient(codedIcon);
        }
    }

    @Override
    public void attach(UpiClientPresenter upiClientPresenter) {
        presenter = upiClientPresenter;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the presenter is told to cancel the payment.
        super.onBackPressed();
        if (presenter != null) {
            presenter.cancelPayment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: without initPresenter first, prepareData and start would find no
        // presenter and do nothing.
        initPresenter();
        prepareData();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
