/*
 * Hosts the payment of one order. onCreate reads the order and the optional quick-pay and retry
 * settings from the launching intent, registers a PayOrderHandler for the order with PayManager,
 * and then routes to one of three places: an automatic quick payment, a direct retry of a given
 * channel, or the channel list page. The quick-pay checks fetch the merchant's payment
 * configuration and fall back step by step, from the configured channel to a recommended installed
 * UPI app and finally to the list page. Results arrive through the PayCallback methods, which swap
 * in the complete fragment and set the activity result. Results of launched sub-pages are
 * forwarded to the registered handler, and onDestroy releases that handler and clears the shared
 * callback state.
 */
package com.evmevik.pay.mvp.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.model.PayError;
import com.evmevik.pay.model.PayNativeListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.model.QuickConfig;
import com.evmevik.pay.mvp.base.AbstractBasePayActivity;
import com.evmevik.pay.mvp.card.option.CardOptionActivity;
import com.evmevik.pay.mvp.netbanking.NetBankingActivity;
import com.evmevik.pay.network.response.PayConfigResponse;

import paylistener.PayTaskListener;
import payapi.QuickPayApi;
import paylib.Logger;
import paylib.PayCallbackHub;

import java.util.Arrays;

import payutil.Analytics;
import payutil.GooglePayChecker;
import payutil.InstalledUpiApps;
import payutil.PayEnvironment;
import payutil.PayStatLogger;
import payutil.QuickPayParams;

import paycore.IdRes;
import paycore.LayoutIds;
import paycore.PayBackHandler;
import paycore.PayCallback;
import paycore.PayConfig;
import paycore.PayContext;
import paycore.PayManager;
import paycore.PayOrderHandler;
import paycore.PayRequestCodes;
import paycore.PayStrings;

/**
 * Native channels 统一管理
 *
 */

public class PayNativeActivity extends AbstractBasePayActivity implements PayCallback {

    public final Logger.LogTag logTag = new Logger.LogTag("PayNativeActivity");
    public static final int ZERO_CODE = 0;
    /**
     * Both fragments are created lazily and then reused, so repeated replaceFragment calls show
     * the same instance.
     */
    public PayNativeMainFragment mainFragment;
    public PayCompleteFragment completeFragment;
    public PayOrder payOrder;
    /**
     * Copied from payOrder in parseIntent and restored from saved state; it is the key for every
     * PayManager handler and order-info lookup.
     */
    public String orderId;
    /**
     * Null when the launcher passed none; the quick flow runs only when it is present and its
     * enable flag is 1.
     */
    public QuickConfig quickConfig;
    /**
     * Retry settings: both this and againCode must be non-empty for a retry; the channel picks the
     * branch in startPayByType, and the code is passed as the VPA to the UPI and wallet tasks.
     */
    public String againChannel;
    public String againCode;
    /**
     * Set just before a quick task starts and handed to the complete fragment's updateStatus.
     */
    public boolean quickPayStarted = false;

    /**
     * Optional extras are added only when non-null, so parseIntent reads null for absent ones. The
     * request code is both stored as an extra and used for startActivityForResult, so the
     * registered handler and the caller see the same code.
     */
    public static void start(Activity context, PayOrder mPayOrder, QuickConfig quickConfig, String againChannel, String againCode, int requestCode) {
        Intent intent = new Intent(context, PayNativeActivity.class);
        intent.putExtra("payOrder", mPayOrder);
        intent.putExtra("requestCode", requestCode);
        if (quickConfig != null) intent.putExtra("quick_config", quickConfig);
        if (againChannel != null) intent.putExtra("again_channel", againChannel);
        if (againCode != null) intent.putExtra("again_code", againCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_pay_native;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    public void initViews() {
        setTitleRes(PayStrings.pay_native_title);
    }

    public void parseIntent() {
        // resultPending is set before validation, so it holds even when the order is rejected
        // below.
        resultPending = true;
        Intent intent = getIntent();
        if (intent == null) return;
        payOrder = intent.getParcelableExtra("payOrder");
        // A missing order or an empty order id finishes the activity, because every later lookup
        // is keyed by the id.
        if (payOrder == null || TextUtils.isEmpty(payOrder.getmOrderId())) {
            Logger.error(logTag, "PayOrder and orderId can not null!");
            finish();
            return;
        }
        orderId = payOrder.getmOrderId();
        // Falls back to -1 when the launcher sent no request code.
        int requestCode = intent.getIntExtra("requestCode", -1);
        quickConfig = intent.getParcelableExtra("quick_config");
        againChannel = intent.getStringExtra("again_channel");
        againCode = intent.getStringExtra("again_code");
        startPayTask(payOrder, requestCode);
    }

    /**
     * Builds a handler bound to this activity and registers it under orderId. onActivityResult,
     * onDestroy and showCompleteFragment later find it through PayManager by that same id.
     */
    public final void startPayTask(PayOrder payOrder, int requestCode) {
        PayConfig payConfig = new PayConfig.Builder().setActivity(this).build();
        PayOrderHandler payOrderHandler = new PayOrderHandler(this, payConfig);
        payOrderHandler.setPayOrder(payOrder);
        PayManager.getInstance().register(orderId, payOrderHandler, payOrder, requestCode);
    }

    /**
     * Does nothing without an order, since the fragment is built from it.
     */
    public final void showMainFragment() {
        if (payOrder == null) return;
        if (mainFragment == null) mainFragment = PayNativeMainFragment.newInstance(payOrder);
        replaceFragment(mainFragment, IdRes.fragment_container);
    }

    @Override
    public void onPaySuccess(String orderId) {
        // Each outcome callback first swaps in the complete page with a status and then sets the
        // result the caller receives.
        Logger.info(logTag, "PayStatus onPaySuccess: " + orderId + ", " + this);
        showCompleteFragment(PayCompleteFragment.PaymentStatus.SUCCESSFUL);
        setSuccessResult(orderId);
    }

    @Override
    public void onPayError(String orderId, PayError error) {
        Logger.error(logTag, "PayStatus onPayError: " + orderId + ", " + error.getMsg() + ", " + this);
        showCompleteFragment(PayCompleteFragment.PaymentStatus.FAILED_ERROR1);
        setErrorResult(orderId, error);
        // Error code 8 also shows the error message in a dialog over the complete page.
        if (error.getCode() == 8) {
            showMessageDialog(error.getMsg());
        }
    }

    @Override
    public void onPayCancelled(String orderId) {
        Logger.info(logTag, "PayStatus onBackPressedCancel: " + orderId + ", " + this);
        showCompleteFragment(PayCompleteFragment.PaymentStatus.PENDING);
        setCancelResult(orderId);
    }

    @Override
    public void onPayPending(String orderId, String msg) {
        Logger.info(logTag, "PayStatus onTranPending: " + orderId + ", " + msg + ", " + this);
        showCompleteFragment(PayCompleteFragment.PaymentStatus.FAILED_ERROR2);
        setFailResult(orderId, msg);
    }

    @Override
    public void finish() {
        super.finish();
        // The close event is tracked only while the list page is visible, so leaving from the
        // complete page or during the quick flow is not counted.
        if (mainFragment != null && mainFragment.isVisible())
            Analytics.trackPageClose(this, payOrder);
    }

    public final void showCompleteFragment(PayCompleteFragment.PaymentStatus status) {
        // Any result ends the wait, so the loading indicator is hidden first. The title uses the
        // order name from PayManager, which relies on startPayTask having registered the order.
        hideLoading();
        if (completeFragment == null) {
            completeFragment = PayCompleteFragment.newInstance(orderId);
        }
        setTitleText(getString(PayStrings.pay_complete_title, PayManager.getInstance().getOrderInfo(orderId).getName()));
        completeFragment.updateStatus(status, quickPayStarted);
        replaceFragment(completeFragment, IdRes.fragment_container);
    }

    public final void routePayment() {
        // Priority: an enabled quick config wins, then a retry when both again values are
        // non-empty, otherwise the list page. Example: quickConfig null, againChannel "upi",
        // againCode "x@bank" → startPayByType with a UPI task.
        if (quickConfig != null && quickConfig.getEnable() == 1) {
            Logger.debug(logTag, "showLoading");
            showLoading();
            PayStatLogger.logQuickStart(PayContext.getContext(), payOrder, QuickPayParams.format(quickConfig));
            startQuickPayFlow();
        } else if (!TextUtils.isEmpty(againChannel) && !TextUtils.isEmpty(againCode)) {
            startPayByType();
        } else {
            showNativePage();
        }
    }

    public final void startPayByType() {
        // For card and net_banking the list page is shown underneath the launched sub-activity, so
        // returning lands on it; their request codes 10003 and 10001 are among those
        // onActivityResult forwards. upi and wallets start a task directly, and an unknown channel
        // shows the list page.
        switch (againChannel) {
            case "card":
                showNativePage();
                CardOptionActivity.start(this, orderId, 10003);
                break;
            case "upi":
                showLoading();
                PayTask payTask = new PayTask.UpiPayTask.Builder().setVpa(againCode).setCallback(Analytics.Source.Channel.DEFAULT).build();

                // The listener shows loading again when the task starts; the payment outcome comes
                // back through this activity's PayCallback methods.
                payTask.start(orderId, new PayTaskListener() {
                    @Override
                    public void onTaskFinished() {
                        super.onTaskFinished();
                    }

                    @Override
                    public void onTaskStarted() {
                        super.onTaskStarted();
                        PayNativeActivity.this.showLoading();
                    }
                }, this);
                break;
            case "net_banking":
                showNativePage();
                NetBankingActivity.start(this, orderId, 10001);
                break;
            case "wallets":
                showLoading();
                PayTask walletPayTask = new PayTask.OptionPayTask.Builder().setVpa(againCode).setCallback(Analytics.Source.Channel.DEFAULT).setPaymentOption(PaymentOption.WALLETS).build();
                walletPayTask.start(orderId, new PayTaskListener() {
                    @Override
                    public void onTaskFinished() {
                        super.onTaskFinished();
                    }

                    @Override
                    public void onTaskStarted() {
                        super.onTaskStarted();
                        PayNativeActivity.this.showLoading();
                    }
                }, this);
                break;
            default:
                showNativePage();
                break;
        }
    }

    public final void startQuickPayFlow() {
        Logger.debug(logTag, "start quick");
        PayConfigResponse payConfigResponse = null;
        // The config fetch runs synchronously. An exception leaves the response null, which makes
        // every enabled check false, so each quick branch then falls back.
        try {
            payConfigResponse = QuickPayApi.fetchPayConfig(payOrder.getMid(), payOrder.getCountry(), payOrder.getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a channel detail there is nothing specific to launch, so the flow goes straight
        // to the recommended UPI apps.
        if (TextUtils.isEmpty(quickConfig.getQuickPayChannelDetail())) {
            Logger.debug(logTag, "pay channel detail empty");
            tryRecommendUpi(payConfigResponse);
            return;
        }
        switch (quickConfig.getQuickPayChannel()) {
            case "wallets":
                tryWalletQuick(payConfigResponse);
                break;
            case "net_banking":
                handleNetBankingQuick(payConfigResponse);
                break;
            case "upi":
                tryUpiQuick(payConfigResponse);
                break;
            default:
                tryRecommendUpi(payConfigResponse);
                break;
        }
    }

    public final void showNativePage() {
        initViews();
        showMainFragment();
    }

    /**
     * Net banking needs an enabled config entry of view type 8; otherwise the failure is logged
     * and the recommended UPI apps are tried.
     */
    public final void handleNetBankingQuick(PayConfigResponse payConfigResponse) {
        if (hasEnabledViewType(payConfigResponse, 8)) {
            startQuickChannel();
        } else {
            PayStatLogger.logQuickFail(PayContext.getContext(), payOrder, "nb cms close");
            tryRecommendUpi(payConfigResponse);
        }
    }

    /**
     * Last step of the fallback chain: every failure here hides loading and shows the list page.
     * It needs a non-empty recommend list and an enabled UPI entry (view type 4).
     */
    public final void tryRecommendUpi(PayConfigResponse payConfigResponse) {
        if (quickConfig.getRecommendUpiList() == null || quickConfig.getRecommendUpiList().size() < 1) {
            PayStatLogger.logQuickFail(PayContext.getContext(), payOrder, "no recommend upi");
            hideLoading();
            showNativePage();
            return;
        }

        PayStatLogger.logRecommendUpi(PayContext.getContext(), payOrder, quickConfig.getRecommendUpiList().toString());
        Logger.debug(logTag, "start recommend upi");
        if (!hasEnabledViewType(payConfigResponse, 4)) {
            PayStatLogger.logQuickFail(PayContext.getContext(), payOrder, "upi cms close");
            hideLoading();
            showNativePage();
            return;
        }

        // payType stays null when there is no order.
        String payType = null;
        if (payOrder != null) payType = payOrder.getPayType(PaymentOption.UPI, null);
        String[] upis = InstalledUpiApps.getInstalled(this, payType);
        String targetUpi = "";
        // Picks the first recommended app, in recommend-list order, that is installed. Example:
        // recommend [A, B], installed [B, A] → A; recommend [C], installed [A] → none, so the list
        // page is shown.
        search: for (String recommendUpi : quickConfig.getRecommendUpiList()) {
            for (String upi : upis) {
                if (recommendUpi.equals(upi)) {
                    targetUpi = upi;
                    break search;
                }
            }
        }
        if (!TextUtils.isEmpty(targetUpi)) {
            Logger.debug(logTag, "recommend upi install and start: " + targetUpi);
            startQuickUpi(targetUpi);
        } else {
            Logger.debug(logTag, "quick pay fail and launch native page.");
            PayStatLogger.logQuickFail(PayContext.getContext(), payOrder, "not found recommend upi in " + Arrays.toString(upis));
            hideLoading();
            showNativePage();
        }
    }

    /**
     * Requires an enabled config entry whose code matches the channel detail. Detail "1009" is
     * checked through GooglePayChecker, which falls back on onNotReady. Other wallets are checked
     * with QuickPayApi.isSupported; an unsupported one falls back to the recommended UPI apps.
     */
    public final void tryWalletQuick(final PayConfigResponse payConfigResponse) {
        if (!hasQuickChannelEnabled(payConfigResponse)) {
            PayStatLogger.logQuickFail(PayContext.getContext(), payOrder, "wallets cms close");
            tryRecommendUpi(payConfigResponse);
            return;
        }
        if (quickConfig.getQuickPayChannelDetail().equals("1009")) {
            String payType = payOrder.getPayType(PaymentOption.WALLETS, "1009");
            GooglePayChecker.check(this, payType, PaymentOption.WALLETS, "1009", new GooglePayChecker.GooglePayCallback() {
                @Override
                public void onNotReady() {
                    PayStatLogger.logQuickFail(PayContext.getContext(), payOrder, "GooglePay is not ready");
                    Logger.error(logTag, "GooglePay is not ready");
                    tryRecommendUpi(payConfigResponse);
                }
            });
        } else {
            String payType = payOrder.getPayType(PaymentOption.WALLETS, quickConfig.getQuickPayChannelDetail());
            boolean supported = QuickPayApi.isSupported(payType, PaymentOption.WALLETS, quickConfig.getQuickPayChannelDetail());
            if (supported) {
                startQuickChannel();
            } else {
                PayStatLogger.logQuickFail(PayContext.getContext(), payOrder, "payType " + payType + " not support " + quickConfig.getQuickPayChannelDetail());
                tryRecommendUpi(payConfigResponse);
            }
        }
    }

    /**
     * Returns true on the first entry whose code equals the quick channel detail and whose enable
     * flag is 1. Matching entries that are not enabled are skipped, and the scan continues; a null
     * response or list gives false.
     */
    public final boolean hasQuickChannelEnabled(PayConfigResponse payConfigResponse) {
        if (payConfigResponse == null || payConfigResponse.getConfigList() == null) return false;
        for (PayNativeListData itemData : payConfigResponse.getConfigList()) {
            if (!TextUtils.isEmpty(itemData.code) && itemData.code.equals(quickConfig.getQuickPayChannelDetail())) {
                if (itemData.enable == 1) return true;
            }
        }
        return false;
    }

    public final void tryUpiQuick(PayConfigResponse payConfigResponse) {
        // A disabled UPI entry goes straight to the list page, because tryRecommendUpi would fail
        // the same view type 4 check.
        if (!hasEnabledViewType(payConfigResponse, 4)) {
            PayStatLogger.logQuickFail(PayContext.getContext(), payOrder, "upi cms close");
            hideLoading();
            showNativePage();
            return;
        }
        Logger.debug(logTag, "upi quick pay");
        String detail = quickConfig.getQuickPayChannelDetail();
        String payType = payOrder.getPayType(PaymentOption.UPI, detail);
        String[] upis = InstalledUpiApps.getInstalled(this, payType);
        boolean exists = false;
        // The configured detail must exactly equal an installed app name; otherwise the
        // recommended apps are tried.
        for (String upi : upis) {
            if (detail.equals(upi)) {
                exists = true;
                break;
            }
        }
        if (exists) {
            Logger.debug(logTag, "upi is found.");
            startQuickUpi(quickConfig.getQuickPayChannelDetail());
        } else {
            // recommend upi
            Logger.debug(logTag, "upi not found");
            PayStatLogger.logQuickFail(PayContext.getContext(), payOrder, "upi " + detail + " not found.");
            tryRecommendUpi(payConfigResponse);
        }
    }

    /**
     * True if any entry with the given view type is enabled (enable == 1). Duplicate entries of
     * that type pass as long as one of them is enabled; a null response or list gives false.
     */
    public final boolean hasEnabledViewType(PayConfigResponse payConfigResponse, int viewType) {
        if (payConfigResponse == null || payConfigResponse.getConfigList() == null) return false;
        for (PayNativeListData itemData : payConfigResponse.getConfigList()) {
            if (itemData.viewType == viewType) {
                if (itemData.enable == 1) return true;
            }
        }
        return false;
    }

    public final void startQuickChannel() {
        // The channel string "wallets" selects WALLETS, and any other value selects NET_BANKING;
        // the channel detail is passed as the VPA. The flag is set before start so a synchronous
        // result already sees it.
        PayStatLogger.logQuickChannel(PayContext.getContext(), payOrder, quickConfig.getQuickPayChannel(), quickConfig.getQuickPayChannelDetail());
        Logger.debug(logTag, "start quick: " + quickConfig.getQuickPayChannelDetail());
        quickPayStarted = true;
        PayTask payTask = new PayTask.OptionPayTask.Builder().setVpa(quickConfig.getQuickPayChannelDetail()).setCallback(Analytics.Source.Channel.DEFAULT).setPaymentOption(quickConfig.getQuickPayChannel().equals("wallets") ? PaymentOption.WALLETS : PaymentOption.NET_BANKING).build();
        payTask.start(orderId, new PayTaskListener() {
            @Override
            public void onTaskFinished() {
                super.onTaskFinished();
            }

            @Override
            public void onTaskStarted() {
                super.onTaskStarted();
                PayNativeActivity.this.showLoading();
            }
        }, this);
    }

    /**
     * Launches a UPI task for the given app name and marks the quick flow as started.
     */
    public final void startQuickUpi(String vpaDetail) {
        PayStatLogger.logQuickChannel(PayContext.getContext(), payOrder, "upi", vpaDetail);
        Logger.debug(logTag, "start quick upi: " + vpaDetail);
        quickPayStarted = true;
        PayTask payTask = new PayTask.UpiPayTask.Builder().setVpa(vpaDetail).setCallback(Analytics.Source.Channel.DEFAULT).build();
        payTask.start(orderId, new PayTaskListener() {
            @Override
            public void onTaskFinished() {
                super.onTaskFinished();
            }

            @Override
            public void onTaskStarted() {
                super.onTaskStarted();
                PayNativeActivity.this.showLoading();
            }
        }, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(logTag, "onActivity result");
        // a cancelled card / net banking page needs no handling
        if ((requestCode != 10001 &&
                requestCode != 10002 &&
                requestCode != 10003 &&
                requestCode != 10004) || resultCode != 0) {
            // Loading is shown before forwarding so it covers the handler's processing. Only the
            // card, net-banking, UPI and Google Pay codes reach the handler, and a missing handler
            // hides loading again.
            showLoading();
            if (requestCode == 10001 || requestCode == 10002 || requestCode == 10003 || requestCode == 10004 || requestCode == PayRequestCodes.UPI_REQUEST_CODE || requestCode == PayRequestCodes.GOOGLE_PAY_REQUEST_CODE) {
                PayOrderHandler payOrderHandler = PayManager.getHandler(orderId);
                if (payOrderHandler != null) {
                    payOrderHandler.onActivityResult(requestCode, resultCode, data);
                } else {
                    hideLoading();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        PayCallbackHub callbackHub = PayCallbackHub.getInstance();
        PayBackHandler payBackHandler = callbackHub.getBackHandler();
        // The external back handler runs only while the list page is visible; on the complete page
        // or during loading, the default back behaviour applies.
        if (payBackHandler != null && mainFragment != null && mainFragment.isVisible()) {
            payBackHandler.onBackPressed(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent must run first because routePayment reads payOrder, quickConfig and the
        // again fields it sets.
        parseIntent();
        Analytics.trackPageOpen(this, payOrder);
        routePayment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler registered for this order, then resets the environment and clears
        // the shared callback hub, which also drops the back handler used in onBackPressed.
        if (!TextUtils.isEmpty(orderId)) {
            PayOrderHandler payOrderHandler = PayManager.getHandler(orderId);
            if (payOrderHandler != null) {
                payOrderHandler.release();
            }
        }
        PayEnvironment.reset();
        PayCallbackHub callbackHub = PayCallbackHub.getInstance();
        callbackHub.clear();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // orderId is kept across recreation so handler lookups keep working.
        orderId = savedInstanceState.getString("orderId");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderId", orderId);
    }
}
