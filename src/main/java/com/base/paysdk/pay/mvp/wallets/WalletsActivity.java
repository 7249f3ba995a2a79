/*
 * Lists wallets for one order and passes the tapped entry to a presenter. onCreate creates a
 * WalletsPresenter unless one was attached, gives it the launching intent through init, loads
 * wallets and then calls startPayment. The presenter answers through showWallets, whose adapter
 * routes taps through onItemClick to the presenter's own onItemClick. finishView, back presses and
 * destruction close the screen or notify the same presenter.
 */
package com.base.paysdk.pay.mvp.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import wallet.WalletBasePresenter;
import wallet.WalletView;
import wallet.WalletsPresenter;

import com.base.paysdk.pay.adapter.ItemAdapter;
import com.base.paysdk.pay.adapter.WalletsAdapter;
import com.base.paysdk.pay.model.NamedItem;
import com.base.paysdk.pay.model.OptionEntry;
import com.base.paysdk.pay.mvp.base.PayOptionsSelectionActivity;

import pay.facade.PayLayoutIds;

import java.util.List;

public class WalletsActivity extends PayOptionsSelectionActivity
        implements WalletView<WalletBasePresenter>, ItemAdapter.OnItemClickListener<OptionEntry> {

    public WalletBasePresenter presenter;

    private void initPresenter() {
        if (presenter == null) {
            presenter = new WalletsPresenter(this, this);
        }
        presenter.init(getIntent());
    }

    /**
     * Launches only for a non-empty order id and a non-null caller; otherwise nothing starts and
     * no result arrives for requestCode.
     */
    public static void start(Activity activity, String orderId, int requestCode) {
        if (!TextUtils.isEmpty(orderId) && activity != null) {
            Intent intent = new Intent(activity, WalletsActivity.class);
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
    public void finishView() {
        finish();
    }

    @Override
    public void showWallets(List<NamedItem> walletList) {
        // Each call installs a new adapter, replacing any earlier wallet list.
        ItemAdapter<WalletsAdapter.WalletsItemHolder, OptionEntry> adapter = new WalletsAdapter(walletList);
        adapter.setListener(this);
        optionsList.setAdapter(adapter);
    }

    @Override
    public int getTitleText() {
        return PayLayoutIds.walletsTitle;
    }

    public void prepareData() {
        if (presenter != null) {
            presenter.loadWallets();
        }
    }

    @Override
    public void onItemClick(View view, OptionEntry walletCode, int pos) {
        if (presenter != null) {
            presenter.onItemClick(walletCode);
        }
    }

    @Override
    public void attach(WalletBasePresenter walletPresenter) {
        presenter = walletPresenter;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before cancelPayment reaches the presenter.
        super.onBackPressed();
        if (presenter != null) {
            presenter.cancelPayment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter creation and init must come before loadWallets and startPayment; otherwise the
        // null checks silently skip both.
        initPresenter();
        prepareData();
        if (presenter != null) {
            presenter.startPayment();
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
