/*
 * Shows a list of banks for one order and hands the chosen bank to a presenter for payment.
 * onCreate creates a NetBankingPresenter unless one was attached, lets it read the launching
 * intent, asks it to load banks and then calls openPayPage. The presenter answers through
 * showBankList, whose adapter sends taps to onItemClick and on to payWithBank. Back presses and
 * destruction are forwarded to the same presenter.
 */
package com.base.paysdk.pay.mvp.netbanking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.netbanking.BasePaymentPresenter;
import app.netbanking.NetBankingPresenter;
import app.netbanking.NetBankingView;

import com.base.paysdk.pay.adapter.ItemAdapter;
import com.base.paysdk.pay.adapter.NetBankingAdapter;
import com.base.paysdk.pay.model.NamedItem;
import com.base.paysdk.pay.model.OptionItem;
import com.base.paysdk.pay.mvp.base.PayOptionsSelectionActivity;

import pay.facade.PayLayoutIds;

import java.util.List;

public class NetBankingActivity extends PayOptionsSelectionActivity
        implements NetBankingView<BasePaymentPresenter>, ItemAdapter.OnItemClickListener<OptionItem> {
    public BasePaymentPresenter presenter;

    private void prepareData() {
        if (presenter != null) {
            presenter.loadBanks();
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new NetBankingPresenter(this, this);
        }
        presenter.initWithIntent(getIntent());
    }

    /**
     * Launches only when the order id is non-empty and the caller is non-null; otherwise nothing
     * starts and no result will arrive for requestCode. The id travels as the "orderId" extra.
     */
    public static void start(Activity activity, String orderId, int requestCode) {
        if (!TextUtils.isEmpty(orderId) && activity != null) {
            Intent intent = new Intent(activity, NetBankingActivity.class);
            intent.putExtra("orderId", orderId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public String getOrderId() {
        // Returns null until initPresenter or attach has set a presenter.
        return presenter != null ? presenter.getOrderId() : null;
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showBankList(List<NamedItem> bankList) {
        // Each list the presenter sends gets a fresh adapter, replacing any earlier one.
        ItemAdapter<NetBankingAdapter.NetBankingItemHolder, OptionItem> adapter = new NetBankingAdapter(bankList);
        adapter.setListener(this);
        optionsList.setAdapter(adapter);
    }

    @Override
    public int getTitleText() {
        return PayLayoutIds.netBankingTitle;
    }

    @Override
    public void onItemClick(View view, OptionItem bankCode, int pos) {
        if (presenter != null) {
            presenter.payWithBank(bankCode);
        }
    }

    @Override
    public void attach(BasePaymentPresenter basePresenter) {
        presenter = basePresenter;
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the default back handling has already happened when the presenter
        // is told to open the order detail.
        super.onBackPressed();
        if (presenter != null) {
            presenter.openOrderDetail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist and have the intent before loadBanks and openPayPage; otherwise
        // the null checks below silently skip both.
        initPresenter();
        prepareData();
        if (presenter != null) {
            presenter.openPayPage();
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
