/*
 * Drives the native payment screen for one order. init fetches the order from PayManager and shows
 * its amount. loadOptions then takes the method list from a cached config or the server, and both
 * paths end in renderOptions. prepareOptions sorts that list and classifies each enabled method
 * into selectedOptions, while type 0 and the code-1009 wallet entry only set the history and
 * launcher fields. renderOptions hands the view copies, then runs checkGooglePay and, if enabled,
 * loadHistory. onItemClick starts a screen or a pay task by method type. onDestroy drops activity
 * and view, which the callbacks check before touching them.
 */
package app.pay.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.model.PaymentMethod;
import com.evmevik.pay.model.PaymentOption;
import com.base.paysdk.pay.mvp.card.option.CardOptionActivity;
import com.base.paysdk.pay.mvp.netbanking.NetBankingActivity;
import com.base.paysdk.pay.mvp.upi.UpiClientActivity;
import com.base.paysdk.pay.mvp.wallets.WalletsActivity;
import com.base.paysdk.pay.util.JsonUtils;
import com.base.paysdk.pay.util.PayHistoryUtil;
import com.base.paysdk.pay.util.PayReportUtil;
import com.base.paysdk.pay.util.PaymentAppUtil;
import com.base.paysdk.pay.util.PaymentLauncher;

import pay.response.HistoryResponse;

import pay.facade.PayManager;
import pay.facade.PaySdk;

import net.jalvovia.ResponseCallback;

import payment.PayCallback;

import app.maintainer.Logger;

import app.payment.PayOptionLogic;

import pay.request.ApiService;

import pay.PayTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayNativePresenterImpl implements PayNativePresenter {
    public static final Logger.LogTag LOG = new Logger.LogTag("PayNativeMain");
    /**
     * Nulled by onDestroy; onItemClick and addUpiOption return early when it is null.
     */
    public ComponentActivity activity;
    /**
     * Set only by init; loadOptions reads its ids without a null check, inside a try.
     */
    public PayOrder order;
    /**
     * Raw method list from the cache or the server; prepareOptions sorts it in place, and
     * addUpiOption renames entries in it.
     */
    public List<PaymentMethod> options;
    public PayNativeView view;
    /**
     * Rebuilt by each prepareOptions call; renderOptions passes the view copies of its enabled
     * entries, not these objects.
     */
    public final List<PaymentMethod> selectedOptions = new ArrayList<>();

    /**
     * Application context taken at construction; unlike activity it survives onDestroy, and
     * checkGooglePay uses it.
     */
    public final Context context;
    /**
     * Priority of the type-5 code-1009 entry; -1 means none was seen and makes checkGooglePay do
     * nothing. Like position and historyEnabled, it is not reset between loads.
     */
    public int googlePayPosition = -1;
    public boolean googlePayEnabled = false;
    /**
     * Priority of the type-0 entry, used as the slot index that loadHistory hands to
     * view.updateOption.
     */
    public int position = -1;
    public boolean historyEnabled = false;

    public PayNativePresenterImpl(ComponentActivity activity, PayNativeView view) {
        this.activity = activity;
        this.view = view;
        this.context = activity.getApplicationContext();
    }

    @Override
    public void onItemClick(PaymentMethod item) {
        if (item == null) return;
        Logger.info(LOG, "onItemClick :" + item.type);

        // Without a bound order or a live activity nothing can be launched, so the click is only
        // logged.
        if (activity == null || order == null) {
            Logger.info(LOG, "onItemClick error:" + activity + ", " + order);
            return;
        }

        String orderId = order.getOrderId();
        // Types 6, 4, 9 and 8 open a screen with request codes 10002, 10004, 10003 and 10001 and
        // report the click; types 10, 3, 5 and 7 start a pay task; other types are ignored.
        switch (item.type) {
            case 6:
                WalletsActivity.start(activity, orderId, 10002);
                PayReportUtil.reportNativePayTypeClick(activity, orderId, PayReportUtil.PayType.WALLETS);
                break;
            case 4:
                // The UPI screen needs an order id, but the click is reported even when the id is
                // empty.
                if (!TextUtils.isEmpty(orderId)) {
                    UpiClientActivity.start(activity, orderId, 10004);
                }
                PayReportUtil.reportNativePayTypeClick(activity, orderId, PayReportUtil.PayType.UPI);
                break;
            case 9:
                CardOptionActivity.start(activity, orderId, 10003);
                PayReportUtil.reportNativePayTypeClick(activity, orderId, PayReportUtil.PayType.CARD);
                break;
            case 8:
                NetBankingActivity.start(activity, orderId, 10001);
                PayReportUtil.reportNativePayTypeClick(activity, orderId, PayReportUtil.PayType.NET_BANKING);
                break;
            case 10:
                Logger.info(LOG, "click other payment");
                if (!TextUtils.isEmpty(orderId)) {
                    // Type 10 runs a simple pay task for the order and shows the loader when the
                    // task starts.
                    new PayTask.SimplePayTask.SimplePayTaskFactory().create().start(orderId, new PayCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();

                            if (view != null) {
                                view.showLoading();
                            }
                        }
                    }, activity);
                }
                break;
            case 3:
                // Type 3 needs both an order id and the method code; the code is passed to
                // setOrderId, while the order id goes to start.
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(item.code)) {
                    new PayTask.UpiPayTask.UpiPayTaskBuilder()
                            .setOrderId(item.code)
                            .setUpiInfo(PayReportUtil.PayMethodInfo.PayMethodKind.KIND_ONE)
                            .build().start(orderId, new PayCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();

                            if (view != null) {
                                view.showLoading();
                            }
                        }

                        // The loader is hidden again when the task reports completion.
                        @Override
                        public void onComplete() {
                            super.onComplete();

                            if (view != null) {
                                view.hideLoading();
                            }
                        }
                    }, activity);
                }
                break;
            case 5:
            case 7:
                // Wallet (5) and net-banking (7) methods share one task builder and differ only in
                // the PaymentOption, e.g. type 7 gives NET_BANKING.
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(item.code)) {
                    new PayTask.OptionPayTask.OptionPayTaskBuilder()
                            .setOrderId(item.name)
                            .setOptionId(item.code)
                            .setExtra(item.icon)
                            .setPaymentInfo(PayReportUtil.PayMethodInfo.PayMethodKind.KIND_ONE)
                            .setPaymentOption(item.type == 5 ? PaymentOption.WALLETS : PaymentOption.NET_BANKING)
                            .build().start(orderId, new PayCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();

                            if (view != null) {
                                view.showLoading();
                            }
                        }
                    }, activity);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void init(String orderId) {
        // An empty id leaves any earlier order in place; an unknown id sets order to null and
        // shows nothing.
        if (!TextUtils.isEmpty(orderId)) {
            this.order = PayManager.getInstance().getOrder(orderId);
            if (order != null) {
                if (view != null) view.showMessage(order.getPayAmount());
            }
        }
    }

    /** Loads the payment options from the cached config, or from the server when
     * no usable cache exists. */
    @Override
    public void loadOptions() {
        // The loader shown here is hidden by renderOptions, which each path below ends in.
        if (view != null) view.showLoading();

        HistoryResponse cache = null;
        // A null order throws here and is caught, leaving cache null so the server path runs.
        try {
            String mid = order.getMid();
            String lang = order.getCountry();
            String channelId = order.getChannelId();
            cache = PayOptionLogic.loadCachedConfig(mid, lang, channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A cached list needs more than two methods to count; e.g. two entries are treated as no
        // cache, and the server is asked.
        if (cache != null && cache.getMethods() != null && cache.getMethods().size() > 2) {
            PayReportUtil.reportPayOrderHomeConfig(activity, order, "load cache: " + JsonUtils.toJson(cache));
            this.options = cache.getMethods();
            renderOptions();
        } else {
            ApiService.INSTANCE.requestPayConfig(activity, order, PayManager.getInstance().isDebug(), new ResponseCallback<HistoryResponse>() {
                @Override
                public void onFailure(Exception e, Object tag) {
                    // On failure options keeps its previous value; if that is null or empty,
                    // prepareOptions returns early and the view gets the old selectedOptions.
                    renderOptions();
                }

                @Override
                public void onSuccess(HistoryResponse response, Object tag, boolean isSuccess) {
                    // The same more-than-two rule applies; only an accepted response is cached and
                    // replaces options.
                    if (response != null && response.getMethods() != null && response.getMethods().size() > 2) {
                        PayOptionLogic.cacheConfig(order, response);
                        PayReportUtil.reportPayOrderHomeConfig(activity, order, "get config from server: " + JsonUtils.toJson(response));
                        options = response.getMethods();
                    }

                    // Called even for a rejected response, so the loader is still hidden.
                    renderOptions();
                }
            }).execute();
        }
    }

    @Override
    public void onDestroy() {
        // order, options and context are kept; callbacks arriving later find view null and skip
        // their UI work.
        activity = null;
        view = null;
    }

    public final void renderOptions() {
        // prepareOptions fills selectedOptions and the history and 1009 fields that the steps
        // below read.
        prepareOptions();
        if (view != null) {
            // selectedOptions -> copy
            List<PaymentMethod> result = new ArrayList<>();
            // The view gets PaymentMethod.copy results rather than the stored objects, and
            // disabled entries are filtered a second time.
            for (PaymentMethod option : selectedOptions) {
                if (option.isEnable()) {
                    result.add(PaymentMethod.copy(option));
                }
            }
            view.showOptions(result);
            checkGooglePay();
            if (historyEnabled) {
                loadHistory();
            }
        }
        if (view != null) {
            view.onLoadComplete();

            view.hideLoading();
        }
    }

    public final void prepareOptions() {
        // An empty or null list leaves selectedOptions and the other fields from the last load
        // unchanged.
        if (options == null || options.size() == 0) {
            return;
        }

        selectedOptions.clear();
        // Sorts the shared options list in place with PaymentMethod's own ordering, so
        // classification and display follow that order.
        Collections.sort(options);
        for (PaymentMethod option : options) {
            // Disabled methods are skipped here, so a disabled type-0 or 1009 entry never reaches
            // classifyOption and cannot switch its feature off.
            if (!option.isEnable()) {
                continue;
            }
            classifyOption(option);
        }
    }

    public final void classifyOption(PaymentMethod option) {
        // Type 0 holds the history entry settings, type 5 with code "1009" the Google Pay settings.
        if (option.type == 0) {
            position = option.priority;
            historyEnabled = option.isEnable();
        } else if (option.type == 3) {
            addUpiOption(option);
        } else if (option.type == 5 && "1009".equals(option.code)) {
            // A code-1009 entry is consumed here and never added to selectedOptions.
            googlePayPosition = option.priority;
            googlePayEnabled = option.isEnable();
        } else if (option.type == 5 && "1006".equals(option.code)) {
            addWalletOption(option);
        } else if (option.type == 5) {
            // Reached only for type-5 codes other than 1009 and 1006, because those tests come
            // first; e.g. code 1006 goes to addWalletOption instead.
            addIfNotInstalled(option);
        } else if (option.type == 7) {
            // Net-banking methods are kept only when the order carries a value for their code
            // under NET_BANKING.
            if (order != null && PayOptionLogic.hasOptionValue(order, PaymentOption.NET_BANKING, option.code)) {
                selectedOptions.add(option);
            }
        } else if (option.type == 1 ||
                option.type == 9 ||
                option.type == 4 ||
                option.type == 6 ||
                option.type == 8) {
            // Add the option directly.
            selectedOptions.add(option);
        } else if (option.type == 10) {
            // Type 10 is kept only when the order's SimplePay label for the code passes
            // supportsOption, and without an order it is dropped; types matching no branch, such
            // as 2, are dropped too.
            if (order == null) return;
            String value = order.getOptionLabel(PaymentOption.SimplePay, option.code);
            if (PayOptionLogic.supportsOption(value, PaymentOption.SimplePay, option.code)) {
                selectedOptions.add(option);
            }
        }
    }

    public final void addWalletOption(PaymentMethod option) {
        // Without an order the wallet cannot be checked against its label, so it is dropped.
        if (order == null) return;
        String value = order.getOptionLabel(PaymentOption.WALLETS, option.code);
        if (PayOptionLogic.supportsOption(value, PaymentOption.WALLETS, option.code)) {
            selectedOptions.add(option);
        }
    }

    public final void addUpiOption(PaymentMethod option) {
        // Stays null without an order, in which case getInstalledPackages receives null.
        String optionValues = null;
        if (order != null) {
            optionValues = order.getOptionLabel(PaymentOption.UPI, null);
        }
        // Skipped once the activity is released in onDestroy.
        if (activity == null) return;
        // Only the installed package whose name equals the method code is used, so the method is
        // added at most once.
        String[] packages = PaymentAppUtil.getInstalledPackages(activity, optionValues);
        for (String pkg : packages) {
            if (!TextUtils.equals(pkg, option.code)) {
                continue;
            }

            PackageManager pm = activity.getApplicationContext().getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(option.code, PackageManager.GET_GIDS);
                if (info != null) {
                    String label = info.applicationInfo.loadLabel(pm).toString();
                    Drawable icon = info.applicationInfo.loadIcon(pm);
                    // A missing label or icon drops the method instead of showing a blank entry.
                    if (TextUtils.isEmpty(option.code) || TextUtils.isEmpty(label) || icon == null) {
                        return;
                    }

                    // Mutates the method object itself, which is also an element of options, so
                    // the label persists across re-renders.
                    option.name = label;
                    option.iconDrawable = icon;
                    selectedOptions.add(option);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that vanished between listing and lookup is only logged, and the
                // method is not added.
                e.printStackTrace();
            }
            // Stops after the first matching package whether or not the method was added.
            return;
        }
    }

    /** Adds a supported wallet option only when none of its installed apps carries the option's name. */
    public final void addIfNotInstalled(PaymentMethod option) {
        if (order == null) return;
        String optionLabel = order.getOptionLabel(PaymentOption.WALLETS, option.code);
        if (PayOptionLogic.supportsOption(optionLabel, PaymentOption.WALLETS, option.code)) {
            String[] packages = PaymentAppUtil.getInstalledPackages(activity, optionLabel);

            Context appContext = PaySdk.getApplication().getApplicationContext();
            boolean containsOption = false;
            PackageManager pm = appContext.getPackageManager();
            for (String pkg : packages) {
                try {
                    PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_GIDS);
                    if (info != null) {
                        String label = info.applicationInfo.loadLabel(pm).toString();

                        // Labels are compared ignoring case, plus one fixed pair where a short app
                        // label matches a longer option name.
                        if (label.equalsIgnoreCase(option.name) ||
                                label.equalsIgnoreCase("Airtel") && option.name.equalsIgnoreCase("Airtel money")) {
                            containsOption = true;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // The method is added only when no listed app's label matched; a supported wallet with
            // zero listed packages is always added.
            if (!containsOption) {
                selectedOptions.add(option);
            }
        }
    }

    public final void checkGooglePay() {
        // -1 means no code-1009 entry has arrived in any load.
        if (context == null || googlePayPosition == -1) {
            return;
        }
        // The order is also needed, since the launch value is the order's WALLETS label for code
        // 1009; a failed launch is only logged.
        if (order != null && googlePayEnabled) {
            String optionValue = order.getOptionLabel(PaymentOption.WALLETS, "1009");
            PaymentLauncher.launchPayment(context, optionValue, PaymentOption.WALLETS, "1009", new PaymentLauncher.LaunchCallback() {
                @Override
                public void onLaunchFailed() {
                    Logger.warn(LOG, "GooglePay is not ready");
                }
            });
        }
    }

    public final void loadHistory() {
        // The history restore is keyed by the order, and googlePayEnabled is passed along with it.
        if (order == null) return;
        PayHistoryUtil.restorePayment(order, googlePayEnabled, new PayHistoryUtil.HistoryCallback() {
            @Override
            public void onSelected(PaymentMethod method) {
                Logger.debug(LOG, "startLoadHistory onSuccess :" + method.name);
                // The restored method replaces the view's entry at position, the type-0 priority,
                // and is reported only while a view exists.
                if (view != null) {
                    view.updateOption(position, method);
                    PayReportUtil.reportRecentlyOpened(activity, order, method);
                }
            }

            @Override
            public void onNoResult() {
                Logger.debug(LOG, "startLoadHistory onFail");
            }
        });
    }
}
