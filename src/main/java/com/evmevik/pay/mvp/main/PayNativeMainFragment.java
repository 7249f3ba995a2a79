/*
 * Shows the list of payment channels for one order. The fragment inflates an amount label and a
 * RecyclerView, and once its activity exists it builds a PayNativePresenter and asks it to load
 * the pay config. The presenter calls back through the PayNativeView methods to fill the adapter,
 * update single items, show the amount and toggle the host activity's loading indicator, while
 * item clicks from the adapter go back to the presenter.
 */
package com.evmevik.pay.mvp.main;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.base.BaseFragment;
import com.evmevik.pay.adapter.PayNativeListAdapter;
import com.evmevik.pay.model.PayNativeListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.mvp.base.AbstractBasePayActivity;

import java.util.List;

import paynative.PayNativeContract;
import paynative.PayNativePresenter;
import paynative.PayNativeView;

import paylib.PresenterHost;

import paycore.IdRes;
import paycore.LayoutIds;
import paycore.PayStrings;

/**
 * pay native page 主页面
 */

public class PayNativeMainFragment extends BaseFragment implements PayNativeListAdapter.PayNativeClickListener, PayNativeView<PayNativeContract> {

    private static final String ARG_ORDER_ID = "order_id";

    public String orderId;
    public TextView amountText;
    public RecyclerView recyclerView;
    public PayNativeListAdapter listAdapter;
    public AbstractBasePayActivity payActivity;
    public PayNativeContract presenter;
    public PresenterHost.LoadTask loadTask;

    /**
     * The order id goes both into the arguments, which the framework restores on recreation, and
     * into the field. initPresenter reads the arguments only when the field is null.
     */
    public static PayNativeMainFragment newInstance(PayOrder payOrder) {
        PayNativeMainFragment nativeMainFragment = new PayNativeMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, payOrder.getmOrderId());
        nativeMainFragment.setArguments(args);
        nativeMainFragment.setOrderId(payOrder.getmOrderId());
        return nativeMainFragment;
    }

    @Override
    public void onListLoaded(List<PayNativeListData> data) {
        // The null guards on callbacks cover calls that arrive before the views or the host
        // activity are bound.
        if (listAdapter != null) listAdapter.setItems(data);
    }

    @Override
    public void showLoading() {
        if (payActivity != null) payActivity.showLoading();
    }

    @Override
    public void showAmount(String amount) {
        // Views are bound in onViewCreated, which the framework calls before onActivityCreated
        // creates the presenter, so amountText is already set when the presenter can call this.
        amountText.setText(getString(PayStrings.pay_amount, amount));
    }

    @Override
    public void hideLoading() {
        if (payActivity != null) payActivity.hideLoading();
    }

    @Override
    public void showRecyclerView() {
        if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(PayNativeListData itemData, int position) {
        if (presenter != null) presenter.onPayItemClick(itemData);
    }

    @Override
    public void onItemUpdated(int position, PayNativeListData itemData) {
        if (listAdapter != null) listAdapter.insertItem(position, itemData, recyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // payActivity stays null when the host is not an AbstractBasePayActivity; the loading
        // calls then do nothing. The presenter must exist before loadConfig uses it.
        if (getActivity() instanceof AbstractBasePayActivity)
            payActivity = (AbstractBasePayActivity) getActivity();
        initPresenter();
        loadConfig();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_pay_native_main, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told first, then a load task that is still running is cancelled with
        // interruption and dropped.
        if (presenter != null) presenter.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @SuppressLint("StringFormatInvalid")
    public final void initViews(View mView) {
        amountText = (TextView) mView.findViewById(IdRes.tv_amount);
        recyclerView = (RecyclerView) mView.findViewById(IdRes.rv_pay_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mView.getContext(), LinearLayoutManager.VERTICAL, false);
        listAdapter = new PayNativeListAdapter(getContext());
        listAdapter.setClickListener(this);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void initPresenter() {
        // Falls back to the arguments when the field was lost, for example after the fragment was
        // recreated by the framework.
        if (orderId == null && getArguments() != null) orderId = getArguments().getString(ARG_ORDER_ID);
        presenter = new PayNativePresenter(payActivity, this);
        presenter.init(orderId);
    }

    public final void loadConfig() {
        presenter.loadPayConfig();
    }
}
