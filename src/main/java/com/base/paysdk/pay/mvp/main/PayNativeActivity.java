/*
 * Hosts one payment order: it reads the order and optional quick-pay or retry settings from the
 * launching intent, starts a PayClient session for the order, then picks an entry route.
 * routePayment tries quick pay first, then a retry of a given channel, and otherwise shows the
 * native list of payment methods. The quick-pay helpers check the cached method config and the
 * installed UPI apps, and each one falls back to a recommended UPI app and finally to the native
 * page. The PayResultListener callbacks swap in the completion fragment and set the activity
 * result. onActivityResult hands sub-screen and payment results to the PayClient looked up by
 * orderId, and onDestroy releases that client and clears shared caches.
 */
package com.base.paysdk.pay.mvp.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.paysdk.pay.model.LabeledCount;
import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.model.PaymentMethod;
import com.evmevik.pay.model.PaymentOption;
import com.base.paysdk.pay.model.QuickConfig;
import com.base.paysdk.pay.mvp.base.AbstractBasePayActivity;
import com.base.paysdk.pay.mvp.card.option.CardOptionActivity;
import com.base.paysdk.pay.mvp.netbanking.NetBankingActivity;
import com.base.paysdk.pay.util.JsonUtils;
import com.base.paysdk.pay.util.PayCache;
import com.base.paysdk.pay.util.PayEventReporter;
import com.base.paysdk.pay.util.PayReportUtil;
import com.base.paysdk.pay.util.PayReportUtil.PayMethodInfo;
import com.base.paysdk.pay.util.PaymentAppUtil;
import com.base.paysdk.pay.util.PaymentLauncher;

import payment.PayCallback;

import app.maintainer.KycInputManager;
import app.maintainer.Logger;

import pay.facade.IdRes;
import pay.facade.LayoutRes;
import pay.facade.PayClient;
import pay.facade.PayLayoutIds;
import pay.facade.PayManager;
import pay.facade.PayParams;
import pay.facade.PayResultListener;
import pay.facade.PaySdk;
import pay.facade.ResultCodes;

import pay.PayTask;

import app.payment.PayOptionLogic;

import pay.response.HistoryResponse;

import java.util.Arrays;

/**
 * Native pay activity.
 */
public class PayNativeActivity extends AbstractBasePayActivity implements PayResultListener {

    public PayCompleteFragment completeFragment;
    public PayNativeMainFragment mainFragment;
    public static final int DEFAULT_CODE = 0;

    public final Logger.LogTag logger = new Logger.LogTag("PayNativeActivity");

    /**
     * Taken from the intent's PayOrder, kept across recreation through the saved state, and used
     * as the key for every PayManager lookup in this class.
     */
    public String orderId;
    public PayOrder payOrder;
    public QuickConfig quickConfig;
    /**
     * Channel and code to retry. handleAgainChannel runs only when both are non-empty and quick
     * pay is off.
     */
    public String againChannel, againCode;

    /**
     * Becomes true once a quick wallet, net-banking or UPI task is started, and is passed to the
     * completion fragment so it can tell a quick-pay result from a manual one.
     */
    public boolean quickPayStarted = false;

    /**
     * Optional values are added only when non-null, so readIntentExtras gets null for them.
     * requestCode is also stored as an extra because startPaymentWithOrder needs it to register
     * the session.
     */
    public static void launch(@NonNull Activity context, @NonNull PayOrder payOrder,
                              @Nullable QuickConfig quickConfig,
                              @Nullable String againChannel,
                              @Nullable String againCode,
                              int requestCode) {

        Intent intent = new Intent(context, PayNativeActivity.class);
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("requestCode", requestCode);
        if (quickConfig != null) {
            intent.putExtra("quick_config", quickConfig);
        }
        if (againChannel != null) {
            intent.putExtra("again_channel", againChannel);
        }
        if (againCode != null) {
            intent.putExtra("again_code", againCode);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // The back event is reported only when the method list is showing, not when leaving from
        // the completion page or a loading state.
        if (mainFragment != null && mainFragment.isVisible()) {
            // 返回事件
            PayReportUtil.reportNativeBack(this, payOrder);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.LAYOUT_PAY_NATIVE;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    public void initViews() {
        setTitleRes(PayLayoutIds.TITLE);
    }

    /**
     * The framework calls this after onCreate, so the saved orderId replaces the one
     * readIntentExtras set from the intent.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // restore orderId
        orderId = savedInstanceState.getString("orderId");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderId", orderId);
    }

    /**
     * Sets the title before swapping in the method list. It is the shared fallback for every
     * quick-pay or retry path that cannot go on.
     */
    public final void showNativePage() {
        initViews();
        showMainFragment();
    }

    public void readIntentExtras() {
        resultDelivered = true;
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        payOrder = intent.getParcelableExtra("payOrder");
        // A missing order or an empty order id ends the activity, because orderId keys every later
        // session lookup.
        if (payOrder == null || TextUtils.isEmpty(payOrder.getOrderId())) {
            Logger.error(logger, "PayOrder and orderId can not null!");
            finish();
            return;
        }

        orderId = payOrder.getOrderId();
        // Falls back to -1 when launch was bypassed, and that value is then registered with the
        // session as is.
        final int requestCode = intent.getIntExtra("requestCode", -1);

        quickConfig = intent.getParcelableExtra("quick_config");
        againChannel = intent.getStringExtra("again_channel");
        againCode = intent.getStringExtra("again_code");
        // The session must exist before routePayment runs, because the quick and retry tasks all
        // start against orderId.
        startPaymentWithOrder(payOrder, requestCode);
    }

    /**
     * Passing this activity as the listener sends PayClient outcomes to the onPay* callbacks
     * below. The client is registered under orderId, the same key onActivityResult and onDestroy
     * use with PayManager.
     */
    public final void startPaymentWithOrder(@NonNull PayOrder payOrder, int requestCode) {

        PayParams.Builder builder = new PayParams.Builder()
                .setListener(this);

        PayParams payParams = builder.build();

        PayClient payClient = new PayClient(this, payParams);
        payClient.pay(payOrder);

        PayManager.getInstance().registerSession(orderId, payClient, payOrder, requestCode);
    }

    public final void showCompleteFragment(PayCompleteFragment.PaymentStatus status) {

        // pending or complete
        hideLoading();

        // Created once per activity and reused, so a later result only updates the status it
        // shows.
        if (completeFragment == null) {
            completeFragment = PayCompleteFragment.newInstance(orderId);
        }

        // The title names the payment option PayManager holds for this order.
        String paymentName = PayManager.getInstance().getPaymentOption(orderId).getName();
        String titleText = getString(PayLayoutIds.TITLE_WITH_NAME, paymentName);
        setTitleText(titleText);

        completeFragment.showStatus(status, quickPayStarted);
        // Replaces whatever fragment is in the container, the method list included.
        replaceFragment(completeFragment, IdRes.CONTAINER);
    }

    public final void showMainFragment() {
        // Without a valid order (empty intent or rejected order) no list fragment is created.
        if (payOrder == null) {
            return;
        }

        if (mainFragment == null) {
            mainFragment = PayNativeMainFragment.newInstance(payOrder);
        }

        replaceFragment(mainFragment, IdRes.CONTAINER);
    }

    @Override
    public void onPayStart(String message) {
        Logger.info(logger, "PayStatus onPaySuccess: " + message + ", " + this);
        showCompleteFragment(PayCompleteFragment.PaymentStatus.SUCCESSFUL);
        setCancelResult(message);
    }

    @Override
    public void onPayCancel(String message) {
        Logger.info(logger, "PayStatus onBackPressedCancel: " + message + ", " + this);
        showCompleteFragment(PayCompleteFragment.PaymentStatus.PENDING);
        setPendingResult(message);
    }

    @Override
    public void onPayFailed(String code, String message) {
        Logger.info(logger, "PayStatus onTranPending: " + code + ", " + message + ", " + this);
        showCompleteFragment(PayCompleteFragment.PaymentStatus.FAILED_ERROR2);
        setFailResult(code, message);
    }

    @Override
    public void onPayComplete(String message, LabeledCount errorCode) {
        Logger.error(logger, "PayStatus onPayError: " + message + ", " + errorCode.getLabel() + ", " + this);
        showCompleteFragment(PayCompleteFragment.PaymentStatus.FAILED_ERROR1);
        setErrorResult(message, errorCode);

        if (errorCode.getCount() == 8) {
            showDialog(errorCode.getLabel());
        }
    }

    /**
     * Needs a non-null quickConfig. In this class it is reached only through routePayment's quick
     * branch, which checks that.
     */
    public final boolean isChannelEnabled(HistoryResponse entity) {
        boolean enable = false;
        if (entity == null || entity.getMethods() == null) {
            return enable;
        }
        // There is no early exit, so the result is true if any method matches. For example,
        // methods with code "1009" and enable 0, then code "1009" and enable 1, give true.
        for (PaymentMethod paymentMethod : entity.getMethods()) {
            if (!TextUtils.isEmpty(paymentMethod.code)
                    && paymentMethod.code.equals(quickConfig.getQuickPayChannelDetail())
                    && paymentMethod.enable == 1) {
                enable = true;
            }
        }
        return enable;
    }

    /**
     * A null response or method list counts as disabled, so a failed config load sends every quick
     * path to its fallback.
     */
    public final boolean isOptionEnabled(HistoryResponse entity, int payType) {
        boolean enable = false;
        if (entity == null || entity.getMethods() == null) {
            return enable;
        }
        for (PaymentMethod paymentMethod : entity.getMethods()) {
            if (paymentMethod.type == payType
                    && paymentMethod.enable == 1) {
                enable = true;
            }
        }
        return enable;
    }

    /**
     * There are three outcomes: a disabled wallet channel goes to the recommended UPI flow, "1009"
     * goes through PaymentLauncher, and any other channel runs the option task if PayOptionLogic
     * supports it.
     */
    public final void startWalletQuick(HistoryResponse presenterEntity) {
        if (!isChannelEnabled(presenterEntity)) {
            PayEventReporter.reportQuickUnavailable(PaySdk.getApplication(),
                    payOrder, "wallets cms close");
            startRecommendUpi(presenterEntity);
            return;
        }

        // Only the launch failure callback is handled here. It reports the failure and drops to
        // the recommended UPI flow.
        if (quickConfig.getQuickPayChannelDetail().equals("1009")) {
            final String paymentCode = payOrder.getOptionLabel(PaymentOption.WALLETS, "1009");
            PaymentLauncher.launchPayment(this, paymentCode,
                    PaymentOption.WALLETS, "1009", // 1009 is the Google Pay channel detail
                    new PaymentLauncher.LaunchCallback() {
                        @Override
                        public void onLaunchFailed() {

                            PayEventReporter.reportQuickUnavailable(PaySdk.getApplication(),
                                    payOrder, "GooglePay is not ready");
                            Logger.error(logger, "GooglePay is not ready");

                            startRecommendUpi(presenterEntity);
                        }
                    });

        } else {
            final String paymentName = payOrder.getOptionLabel(
                    PaymentOption.WALLETS, quickConfig.getQuickPayChannelDetail());

            // The support check uses the label that the order gives for this wallet channel.
            boolean support = PayOptionLogic.supportsOption(
                    paymentName, PaymentOption.WALLETS, quickConfig.getQuickPayChannelDetail());

            if (support) {
                startNetBankingQuick();
            } else {
                PayEventReporter.reportQuickUnavailable(PaySdk.getApplication(), payOrder,
                        "payType " + paymentName + " not support " +
                                quickConfig.getQuickPayChannelDetail());
                startRecommendUpi(presenterEntity);
            }
        }
    }

    public final void handleNetBanking(HistoryResponse presenterEntity) {
        // Method type 8 is the one checked before a quick net-banking start.
        if (isOptionEnabled(presenterEntity, 8)) {
            startNetBankingQuick();
        } else {
            PayEventReporter.reportQuickUnavailable(PaySdk.getApplication(), payOrder, "nb cms close");
            startRecommendUpi(presenterEntity);
        }
    }

    /**
     * Shared by the supported-wallet and net-banking quick paths. The payment option comes from
     * the quick channel: "wallets" gives WALLETS, and anything else gives NET_BANKING.
     */
    public final void startNetBankingQuick() {
        // report event
        PayEventReporter.reportQuickStartPullUp(PaySdk.getApplication(),
                payOrder, quickConfig.getQuickPayChannel(),
                quickConfig.getQuickPayChannelDetail());

        Logger.debug(logger, "start quick: " + quickConfig.getQuickPayChannelDetail());

        // Set before the task starts, so a result from this task is shown as a quick-pay result.
        quickPayStarted = true;

        new PayTask.OptionPayTask.OptionPayTaskBuilder()
                .setOptionId(quickConfig.getQuickPayChannelDetail())
                .setPaymentInfo(PayMethodInfo.PayMethodKind.KIND_ONE)
                .setPaymentOption(quickConfig.getQuickPayChannel().equals(
                        "wallets") ? PaymentOption.WALLETS : PaymentOption.NET_BANKING)
                .build().start(orderId, new PayCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The task's start callback shows loading again, since the completion fragment
                // hides it.
                showLoading();
            }

        }, this);
    }

    public final void startUpiQuickPay(HistoryResponse presenterEntity) {
        // When method type 4 is disabled, this goes straight to the native page. The recommended
        // UPI flow would fail the same check.
        if (!isOptionEnabled(presenterEntity, 4)) {
            PayEventReporter.reportQuickUnavailable(PaySdk.getApplication(),
                    payOrder, "upi cms close");
            hideLoading();
            showNativePage();
            return;
        }

        Logger.debug(logger, "upi quick pay");

        final String chosenUpi = quickConfig.getQuickPayChannelDetail();
        // The chosen package must appear in the installed list that PaymentAppUtil gives for this
        // UPI option. An exact string match starts the quick UPI task.
        final String[] upiList = PaymentAppUtil.getInstalledPackages(this,
                payOrder.getOptionLabel(PaymentOption.UPI, chosenUpi));

        // check upi
        for (String s : upiList) {
            if (chosenUpi.equals(s)) {
                Logger.debug(logger, "upi is found.");
                startUpiQuick(quickConfig.getQuickPayChannelDetail());
                return;
            }
        }

        // not found ?
        Logger.debug(logger, "upi not found");
        PayEventReporter.reportQuickUnavailable(PaySdk.getApplication(), payOrder,
                "upi " + chosenUpi + " not found.");
        startRecommendUpi(presenterEntity);
    }

    /**
     *
     * @param upiPackage valid upi package
     */
    public final void startUpiQuick(String upiPackage) {
        // report event
        PayEventReporter.reportQuickStartPullUp(PaySdk.getApplication(),
                payOrder, "upi",
                upiPackage);

        Logger.debug(logger, "start quick upi: " + upiPackage);

        // Same flag rule as the net-banking quick path, so recommended UPI apps also count as
        // quick pay.
        quickPayStarted = true;

        // The UPI app package is passed through setOrderId. The order itself goes to start().
        new PayTask.UpiPayTask.UpiPayTaskBuilder()
                .setOrderId(upiPackage)
                .setUpiInfo(PayMethodInfo.PayMethodKind.KIND_ONE)
                .build().start(orderId, new PayCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

        }, this);
    }

    /**
     * This is the last quick-pay fallback. Every branch that cannot start a UPI app hides loading
     * and shows the native page, so the user is never left on a spinner.
     */
    public final void startRecommendUpi(HistoryResponse presenterEntity) {

        // A null or empty list is checked before any reporting, so the recommend event is sent
        // only when there is something to recommend.
        if (quickConfig.getRecommendUpiList() == null || quickConfig.getRecommendUpiList().size() < 1) {
            // not found recommend upi => start native
            PayEventReporter.reportQuickUnavailable(PaySdk.getApplication(), payOrder,
                    "no recommend upi");
            hideLoading();
            showNativePage();
            return;
        }

        PayEventReporter.reportRecommendUpi(PaySdk.getApplication(), payOrder,
                quickConfig.getRecommendUpiList().toString());

        Logger.debug(logger, "start recommend upi");

        // The list is reported first and the UPI availability is checked after, so a recommend
        // event can be followed by an "upi cms close" event.
        if (!isOptionEnabled(presenterEntity, 4)) {
            PayEventReporter.reportQuickUnavailable(PaySdk.getApplication(),
                    payOrder, "upi cms close");
            hideLoading();
            showNativePage();
            return;
        }

        // This stays empty until a recommended package is found among the installed ones, and the
        // empty check below then picks the fallback.
        String validUpi = "";
        final String[] upiList = PaymentAppUtil.getInstalledPackages(this,
                payOrder != null ? payOrder.getOptionLabel(PaymentOption.UPI, null) : null);

        // First filter valid upi
        for (String s : quickConfig.getRecommendUpiList()) {
            // The outer loop follows the recommendation order, so the first recommended app that
            // is installed wins. With recommendations [a, b, c] and installed [c, b], b is chosen.
            for (String upi : upiList) {
                if (s.equals(upi)) {
                    validUpi = s;
                    break;
                }
            }
            // Stops the outer loop once the inner loop has found a match.
            if (!TextUtils.isEmpty(validUpi)) {
                break;
            }
        }

        if (!TextUtils.isEmpty(validUpi)) {
            Logger.debug(logger, "recommend upi install and start: " + validUpi);
            startUpiQuick(validUpi);
        } else {
            // not found upi ?
            Logger.debug(logger, "quick pay fail and launch native page.");
            PayEventReporter.reportQuickUnavailable(PaySdk.getApplication(),
                    payOrder,
                    "not found recommend upi in " + Arrays.toString(upiList));
            hideLoading();
            showNativePage();
        }
    }

    /**
     * Order of precedence: an enabled quick config wins, then a retry with both channel and code
     * set, then the native method list.
     */
    public final void routePayment() {

        // first priority
        if (quickConfig != null && quickConfig.getEnable() == 1) {
            Logger.debug(logger, "showLoading");
            // Loading stays up until a task starts or a fallback calls hideLoading.
            showLoading();
            PayEventReporter.reportQuickStart(PaySdk.getApplication(),
                    payOrder, JsonUtils.toJson(quickConfig));
            startQuickPay();
            return;
        }

        // second to show again
        if (!TextUtils.isEmpty(againChannel) && !TextUtils.isEmpty(againCode)) {
            handleAgainChannel();
            return;
        }

        // native payment page.
        showNativePage();
    }

    public final void handleAgainChannel() {
        // againChannel is non-null here because routePayment enters only after a non-empty check.
        // An unknown channel shows the native page.
        switch (againChannel) {
            case "wallets":
                showLoading();
                new PayTask.OptionPayTask.OptionPayTaskBuilder()
                        .setOptionId(againCode)
                        .setPaymentInfo(PayMethodInfo.PayMethodKind.KIND_ONE)
                        .setPaymentOption(PaymentOption.WALLETS)
                        .build().start(orderId, new PayCallback() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                }, this);
                break;
            case "net_banking":
                // The native page is placed under the sub-screen first, so it is there when the
                // user comes back. The request codes 10001 and 10003 are the ones onActivityResult
                // ignores on cancel.
                showNativePage();
                NetBankingActivity.start(this, orderId, 10001);
                break;
            case "card":
                showNativePage();
                CardOptionActivity.start(this, orderId, 10003);
                break;
            case "upi":
                // Loading is shown here and again in onStart, and showCompleteFragment is what
                // hides it.
                showLoading();
                new PayTask.UpiPayTask.UpiPayTaskBuilder()
                        .setOrderId(againCode)
                        .setUpiInfo(PayMethodInfo.PayMethodKind.KIND_ONE)
                        .build().start(orderId, new PayCallback() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                }, this);
                break;
            default:
                showNativePage();
                break;
        }
    }

    /**
     * A failure to load the cached config is only printed. presenterEntity stays null, so every
     * enable check returns false. For example, with channel "wallets" the flow goes to
     * isChannelEnabled (false), then startRecommendUpi, and then the native page.
     */
    public final void startQuickPay() {
        Logger.debug(logger, "start quick");

        HistoryResponse presenterEntity = null;
        try {
            presenterEntity = PayOptionLogic.loadCachedConfig(
                    payOrder.getMid(),
                    payOrder.getCountry(),
                    payOrder.getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a channel detail none of the channel-specific paths can run, so the recommended
        // UPI flow is tried straight away.
        if (TextUtils.isEmpty(quickConfig.getQuickPayChannelDetail())) {
            Logger.debug(logger, "pay channel detail empty");
            startRecommendUpi(presenterEntity);
            return;
        }

        switch (quickConfig.getQuickPayChannel()) {
            case "wallets":
                startWalletQuick(presenterEntity);
                break;
            case "net_banking":
                handleNetBanking(presenterEntity);
                break;
            case "upi":
                startUpiQuickPay(presenterEntity);
                break;
            default:
                // start recommend upi and native page if fail
                startRecommendUpi(presenterEntity);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(logger, "onActivity result");

        // A cancel from one of the four sub-screen codes returns to the native page as it is, with
        // no loading shown and nothing forwarded.
        if ((requestCode == 10001
                || requestCode == 10003
                || requestCode == 10002
                || requestCode == 10004)
                && resultCode == Activity.RESULT_CANCELED
                ) {
            return;
        }

        // Shown before forwarding, and cleared later by a result callback or by the branch below.
        showLoading();

        if (requestCode == 10001
                || requestCode == 10003
                || requestCode == 10002
                || requestCode == 10004
                || requestCode == ResultCodes.CODE_PAY_CANCEL
                || requestCode == ResultCodes.CODE_PAY_FAIL) {
            // The session client handles the result and reports back through the onPay* callbacks.
            PayClient client = PayManager.getReporter(orderId);
            if (client != null) {
                client.onActivityResult(requestCode, resultCode, data);
            } else {
                // With no session client no callback will come, so loading is hidden here.
                hideLoading();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before routePayment, because it sets payOrder, orderId, quickConfig and the
        // retry values that routing reads.
        readIntentExtras();
        PayReportUtil.reportNativeLaunch(this, payOrder);
        // route payment
        routePayment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the session client for this order, then clears the shared pay cache and the KYC
        // input state.
        if (!TextUtils.isEmpty(orderId)) {
            PayClient client = PayManager.getReporter(orderId);
            if (client != null) {
                client.release();
            }
        }
        PayCache.clearAll();
        KycInputManager.getInstance().reset();
    }

    @Override
    public void onBackPressed() {
        // KYC input is stopped before the default back handling finishes or pops the activity.
        KycInputManager.getInstance().onStop();
        super.onBackPressed();
    }
}
