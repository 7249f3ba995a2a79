package com.evmevik.pay.mvp.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.base.BaseFragment;
import com.evmevik.pay.adapter.MorePaymentAdapter;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.model.MorePaymentInfo;
import com.evmevik.pay.model.PayNativeListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.network.response.PayConfigResponse;

import java.util.ArrayList;
import java.util.List;

import e9.QuickPayApi;

import lb.PayCache;
import lb.PayListenerHolder;

import q9.CardPayHelper;
import q9.PayLauncher;
import q9.PayStatLogger;

import v3.PayTaskListener;
import v3.PayContext;
import v3.PayOrderHandler;
import v3.PayManager;
import v3.ColorIds;
import v3.IdRes;
import v3.LayoutIds;
import v3.PayStrings;
import v3.DrawableIds;

public class PayCompleteFragment extends BaseFragment {

    /**
     * Key for every PayManager lookup, set by newInstance before the fragment is shown.
     */
    public String orderId;
    /**
     * NULL means no result yet, so updateStatusView draws nothing until updateStatus supplies a
     * real value.
     */
    public PaymentStatus status = PaymentStatus.NULL;
    /**
     * Set once a result is drawn, so later calls cannot inflate the same ViewStub twice; a stub
     * can be inflated only once.
     */
    public boolean resultShown;
    /**
     * Read only in the PENDING and failure branches to decide whether the alternatives grid
     * appears.
     */
    public boolean showMoreOptions;

    public enum PaymentStatus {
        SUCCESSFUL,
        PENDING,
        FAILED_ERROR1,
        FAILED_ERROR2,
        NULL,
    }

    public static PayCompleteFragment newInstance(String orderId) {
        PayCompleteFragment fragment = new PayCompleteFragment();
        fragment.setOrderId(orderId);
        return fragment;
    }

    /**
     * Returns early when there is no status, no view, or a result is already shown. Each branch
     * inflates its own stub and sets the text, colour and icon. Only success and failure notify
     * the payment flow, and each sets resultShown first.
     */
    public final void updateStatusView(View view) {
        if (status == PaymentStatus.NULL || view == null || resultShown)
            return;
        TextView statusText = view.findViewById(IdRes.tv_status);
        ImageView iv_status = view.findViewById(IdRes.iv_status);

        switch (status) {
            case SUCCESSFUL: {
                ViewStub vs_success_comp = view.findViewById(IdRes.vs_success_comp);
                vs_success_comp.inflate();
                statusText.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds.pay_success));
                statusText.setText(PayStrings.pay_success);
                iv_status.setImageResource(DrawableIds.ic_pay_success);
                resultShown = true;
                resumePayment();
                break;
            }
            case PENDING: {
                ViewStub vs_pending_comp = view.findViewById(IdRes.vs_pending_comp);
                vs_pending_comp.inflate();
                statusText.setText(PayStrings.pay_pending);
                statusText.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds.pay_pending));
                iv_status.setImageResource(DrawableIds.ic_pay_pending);

                // The grid is shown only if a listener can accept a new order, because a tap ends
                // in submitMorePayment, which needs that listener.
                if (showMoreOptions && PayListenerHolder.getInstance().getListener() != null) {
                    showMorePaymentOptions(view);
                }

                resultShown = true;
                break;
            }
            case FAILED_ERROR1:
            case FAILED_ERROR2: {
                ViewStub vs_failed_comp = view.findViewById(IdRes.vs_failed_comp);
                vs_failed_comp.inflate();
                statusText.setText(PayStrings.pay_failed);
                statusText.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds.pay_failed));
                iv_status.setImageResource(DrawableIds.ic_pay_failed);

                if (showMoreOptions && PayListenerHolder.getInstance().getListener() != null) {
                    showMorePaymentOptions(view);
                }
                resultShown = true;
                // Runs after resultShown is set, so a repeat status update cannot send a second
                // failure notification.
                cancelPayment();
                break;
            }
            default:
                break;
        }
    }

    /**
     * True if any config entry has the given viewType and enable == 1. A null response or a null
     * list gives false. For example, entries (4, 0) and (4, 1) give true for viewType 4.
     */
    public final boolean hasEnabledConfig(PayConfigResponse payConfigResponse, int viewType) {
        if (payConfigResponse != null && payConfigResponse.getConfigList() != null) {
            for (PayNativeListData nativeData: payConfigResponse.getConfigList()) {
                if (nativeData.viewType == viewType && nativeData.enable == 1) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Same scan as hasEnabledConfig, but it matches on code "1006", the code
     * createPaytmWalletOption assigns.
     */
    public final boolean hasPaytmWalletConfig(PayConfigResponse payConfigResponse) {
        if (payConfigResponse != null && payConfigResponse.getConfigList() != null) {
            for (PayNativeListData nativeData: payConfigResponse.getConfigList()) {
                if (!TextUtils.isEmpty(nativeData.code) && nativeData.code.equals("1006") && nativeData.enable == 1) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * A card payment is reported through CardPayHelper with the order alone. Other options need
     * the order's handler and its PayTask, whose option and vpa pick the pay type passed to
     * PayLauncher. Any missing lookup ends the method silently.
     */
    public final void resumePayment() {
        PayOrder order = PayManager.getInstance().getOrder(orderId);
        if (order == null)
            return;
        PaymentOption paymentOption = PayManager.getInstance().getPaymentOption(orderId);
        if (PaymentOption.CARD == paymentOption) {
            CardPayHelper.notifySuccess(getContext(), order, true);
            return;
        }
        PayOrderHandler payOrderHandler = PayManager.getOrderHandler(orderId);
        if (payOrderHandler == null)
            return;
        PayTask payTask = payOrderHandler.getPayTask();
        if (payTask == null)
            return;
        String payType = order.getPayType(payTask.paymentOption, payTask.vpa);
        PayLauncher.notifySuccess(getContext(), payType, paymentOption, payTask);
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Stores the values before rendering. If the view does not exist yet, getView() is null and
     * onViewCreated draws the stored status later.
     */
    public void updateStatus(PaymentStatus status, boolean showMoreOptions) {
        this.status = status;
        this.showMoreOptions = showMoreOptions;
        updateStatusView(getView());
    }

    /**
     * Builds a three-column grid in this order: wallet, installed UPI apps, card, then net
     * banking. Each group is gated by the config, and UPI, card and net banking use viewTypes 4, 9
     * and 8.
     */
    public final void showMorePaymentOptions(View view) {
        PayOrder order = PayManager.getInstance().getOrder(orderId);

        ViewStub vs_more_payment_options = view.findViewById(IdRes.vs_more_payment_options);
        vs_more_payment_options.inflate();

        // The status name is lowercased for the log, e.g. FAILED_ERROR1 becomes "failed_error1".
        PayStatLogger.logMorePaymentShown(PayContext.getContext(), order, status.name().toLowerCase());
        RecyclerView rv_more_payment_options;
        rv_more_payment_options = view.findViewById(IdRes.rv_more_payment_options);
        rv_more_payment_options.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        List<MorePaymentInfo> morePaymentList = new ArrayList<>();
        PayConfigResponse payConfigResponse = null;
        // getMid is called inside the try, so a null order or a failed fetch leaves the config
        // null. Every check below then returns false and the grid is empty.
        try {
            payConfigResponse = QuickPayApi.getPayConfig(order.getMid(), order.getCountry(), order.getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hasPaytmWalletConfig(payConfigResponse)) {
            morePaymentList.add(createPaytmWalletOption(view.getContext()));
        }
        if (hasEnabledConfig(payConfigResponse,4)) {
            morePaymentList.addAll(getUpiPaymentOptions());
        }
        if (hasEnabledConfig(payConfigResponse,9)) {
            morePaymentList.add(createCardOption(view.getContext()));
        }
        if (hasEnabledConfig(payConfigResponse,8)) {
            morePaymentList.add(createNetBankingOption(view.getContext()));
        }

        MorePaymentAdapter morePaymentAdapter = new MorePaymentAdapter(morePaymentList);
        // The lambda captures this exact list, so pos indexes the same items the adapter shows.
        morePaymentAdapter.setOnItemClickListener((itemView, pos) -> {
            onMorePaymentClicked(morePaymentList, order, itemView, pos);
        });
        rv_more_payment_options.setAdapter(morePaymentAdapter);
    }

    private void onMorePaymentClicked(List<MorePaymentInfo> morePaymentList, PayOrder order, View itemView, int pos) {
        MorePaymentInfo morePaymentInfo = morePaymentList.get(pos);
        // The current order id is saved before a new order is requested, so it is still readable
        // after this activity finishes.
        PayCache.getInstance(PayContext.getContext()).putString("old_order_id", orderId);
        PayStatLogger.logMorePaymentEvent(PayContext.getContext(), order, "quick_click_check_more", morePaymentInfo.getChannel(),
                morePaymentInfo.getCode(), status.name().toLowerCase());
        submitMorePayment(morePaymentInfo);
    }

    /**
     * Does nothing, and leaves the activity open, if no listener is registered when the item is
     * tapped. Otherwise it logs the event, asks the listener for a new order with the chosen
     * option, and then finishes the hosting activity.
     */
    public final void submitMorePayment(MorePaymentInfo payType) {
        PayTaskListener listener = PayListenerHolder.getInstance().getListener();
        if (listener != null) {
            PayOrder order = PayManager.getInstance().getOrder(orderId);
            PayStatLogger.logMorePaymentEvent(PayContext.getContext(), order, "quick_request_new_order",
                    payType.getChannel(), payType.getCode(), status.name().toLowerCase());
            listener.requestNewOrder(payType);
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    /**
     * Mirrors resumePayment without the card branch. Every failure is reported through PayLauncher
     * using the task's own paymentOption.
     */
    public final void cancelPayment() {
        PayOrder order = PayManager.getInstance().getOrder(orderId);
        if (order == null)
            return;
        PayOrderHandler payOrderHandler = PayManager.getOrderHandler(orderId);
        if (payOrderHandler == null)
            return;
        PayTask payTask = payOrderHandler.getPayTask();
        if (payTask == null)
            return;

        PayLauncher.notifyFailure(payTask.paymentOption, payTask);
    }

    /**
     * Fixed tiles: code identifies the option and channel is the value logged with clicks.
     */
    public final MorePaymentInfo createCardOption(Context context) {
        MorePaymentInfo moreInfo = new MorePaymentInfo();
        moreInfo.setCode("card");
        moreInfo.setName("Card");
        moreInfo.setIcon(ContextCompat.getDrawable(context, DrawableIds.ic_card));
        moreInfo.setChannel("card");
        return moreInfo;
    }

    public final MorePaymentInfo createNetBankingOption(Context context) {
        MorePaymentInfo moreInfo = new MorePaymentInfo();
        moreInfo.setCode("nb");
        moreInfo.setName("Net Bank");
        moreInfo.setIcon(ContextCompat.getDrawable(context, DrawableIds.ic_net_bank));
        moreInfo.setChannel("net_banking");
        return moreInfo;
    }

    public final MorePaymentInfo createPaytmWalletOption(Context context) {
        MorePaymentInfo moreInfo = new MorePaymentInfo();
        moreInfo.setCode("1006");
        moreInfo.setName("Paytm Wallet");
        moreInfo.setIcon(ContextCompat.getDrawable(context, DrawableIds.ic_paytm_wallet));
        moreInfo.setChannel("wallets");
        return moreInfo;
    }

    /**
     * Turns each resolved package into a tile. Packages that cannot be found or that lack a label
     * or icon are skipped, so the result can be shorter than getUpiPackageNames or empty.
     */
    public final ArrayList<MorePaymentInfo> getUpiPaymentOptions() {
        ArrayList<MorePaymentInfo> psList = new ArrayList<>();
        List<String> upiList = getUpiPackageNames();
        for (String pkgName : upiList) {
            MorePaymentInfo ps = new MorePaymentInfo();
            PackageManager packageManager = PayContext.getContext().getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 256);
                if (packageInfo == null) {
                    continue;
                }
                String appLabel = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);

                if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(appLabel) || icon == null) {
                    continue;
                }
                ps.setName(appLabel);
                ps.setCode(pkgName);
                ps.setChannel("upi");
                ps.setIcon(icon);

                psList.add(ps);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return psList;
    }

    public final List<String> getUpiPackageNames() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("upi" + "://" + "pay"));
        PackageManager packageManager = PayContext.getContext().getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
        ArrayList<String> paymentServices = new ArrayList<>();
        for (ResolveInfo info : resInfo) {
            paymentServices.add(info.activityInfo.packageName);
        }
        // reposition paytm, gpay, phonepe
        if (paymentServices.contains("net.one97.paytm")) {
            // Each moved package goes to index 0, so the last one checked ends up first. For
            // example, [x, first-checked, y, third-checked] becomes [third-checked, first-checked,
            // x, y].
            paymentServices.add(0, paymentServices.remove(paymentServices.indexOf("net.one97.paytm")));
        }
        if (paymentServices.contains("com.google.android.apps.nbu.paisa.user")) {
            paymentServices.add(0, paymentServices.remove(paymentServices.indexOf("com.google.android.apps.nbu.paisa.user")));
        }
        if (paymentServices.contains("com.phonepe.app")) {
            paymentServices.add(0, paymentServices.remove(paymentServices.indexOf("com.phonepe.app")));
        }
        return paymentServices;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(LayoutIds.fragment_pay_complete, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Renders any status that arrived through updateStatus before the view existed.
        initViews();
        updateStatusView(view);
    }

    public final void initViews() {

    }
}
