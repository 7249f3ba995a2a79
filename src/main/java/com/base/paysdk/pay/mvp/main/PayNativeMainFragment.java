/*
 * Shows the list of payment methods for one order and hands user choices to a presenter. Views and
 * the adapter are bound in onViewCreated. In onActivityCreated the fragment takes the host pay
 * activity, builds a PayNativePresenterImpl for the order id and calls loadOptions. The presenter
 * then drives the screen through the view methods (showOptions, updateOption, showMessage,
 * onLoadComplete and the loading pair), and item clicks go back to it. onDestroy ends the
 * presenter and cancels any unfinished background task.
 */
package com.base.paysdk.pay.mvp.main;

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

import com.base.paysdk.base.BaseFragment;
import com.base.paysdk.pay.adapter.PayNativeListAdapter;
import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.model.PaymentMethod;
import com.base.paysdk.pay.mvp.base.AbstractBasePayActivity;

import app.maintainer.ThreadUtils;

import app.pay.presenter.PayNativePresenter;
import app.pay.presenter.PayNativePresenterImpl;
import app.pay.presenter.PayNativeView;

import pay.facade.IdRes;
import pay.facade.LayoutRes;
import pay.facade.PayLayoutIds;

import java.util.List;

/**
 * 本地支付选择页面
 */
public class PayNativeMainFragment extends BaseFragment
        implements PayNativeListAdapter.OnNativeItemClickListener, PayNativeView<PayNativePresenter> {

    public String orderId;
    public TextView titleView;
    public RecyclerView recyclerView;
    public PayNativeListAdapter adapter;
    public PayNativePresenter presenter;
    public AbstractBasePayActivity payActivity;
    public ThreadUtils.BackgroundTask asyncTask;

    /**
     * The order id is stored both in the arguments and in the field. After recreation only the
     * arguments survive, and initPresenter reads them when the field is null.
     */
    public static PayNativeMainFragment newInstance(@NonNull PayOrder payOrder) {
        PayNativeMainFragment fragment = new PayNativeMainFragment();
        Bundle args = new Bundle();
        args.putString("order_id", payOrder.getOrderId());
        fragment.setArguments(args);
        fragment.setOrderId(payOrder.getOrderId());
        return fragment;
    }

    @Override
    public void showOptions(final List<PaymentMethod> allMethods) {
        // Calls that arrive before bindViews has made the adapter are dropped.
        if (adapter != null) {
            adapter.setItems(allMethods);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Needs titleView from bindViews, so it must not be called before onViewCreated.
        titleView.setText(getString(PayLayoutIds.TITLE_FORMAT, msg));
    }

    @Override
    public void showLoading() {
        // Loading is drawn by the host activity. If the host is not an AbstractBasePayActivity,
        // this does nothing.
        if (payActivity != null) {
            payActivity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (payActivity != null) {
            payActivity.hideLoading();
        }
    }

    @Override
    public void onItemClick(@NonNull PaymentMethod method, int position) {
        // Clicks are ignored until onActivityCreated has created the presenter.
        if (presenter != null) {
            presenter.onItemClick(method);
        }
    }

    @Override
    public void updateOption(int position, PaymentMethod method) {
        if (adapter != null) {
            // The recycler view is passed with the item so the adapter can act on the list as it
            // inserts.
            adapter.insertItem(position, method, recyclerView);
        }
    }

    /**
     * This only asks the presenter to load options, and it is called right after initPresenter.
     */
    private void stopPresenter() {
        presenter.loadOptions();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // payActivity stays null for other hosts, and the presenter is then built with null.
        if (getActivity() instanceof AbstractBasePayActivity) {
            payActivity = (AbstractBasePayActivity) getActivity();
        }

        initPresenter();
        stopPresenter();
    }

    private void initPresenter() {
        // The field set by newInstance is preferred, and "order_id" from the arguments covers
        // recreation.
        if (orderId == null && getArguments() != null) orderId = getArguments().getString("order_id");
        presenter = new PayNativePresenterImpl(payActivity, this);
        presenter.init(orderId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.LAYOUT_PAY_NATIVE_MAIN, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Only a task that has not finished is cancelled, and the reference is then dropped.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancel(true);
            asyncTask = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @SuppressLint("StringFormatInvalid")
    public final void bindViews(View rootView) {
        titleView = rootView.findViewById(IdRes.TITLE_VIEW);
        recyclerView = rootView.findViewById(IdRes.RECYCLER_VIEW);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(),
                RecyclerView.VERTICAL, false);

        // The adapter starts empty and gets its items when the presenter calls showOptions.
        adapter = new PayNativeListAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void attach(PayNativePresenter basePresenter) {
        presenter = basePresenter;
    }

    @Override
    public void onLoadComplete() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
