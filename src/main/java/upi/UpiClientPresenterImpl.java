/*
 * The constructor attaches the presenter to its view. initWithIntent reads orderId, shows the
 * title and creates displayList, so it must run before loadUpiClients. loadUpiClients starts
 * TASK_UPI_INIT: onAsyncTaskStarted fills displayList from the installed UPI packages, and
 * onAsyncTaskFinished puts a header in front and hands the list to the view. payWithUpiClient
 * starts a UPI pay task whose callback shows loading and then closes the page. After onDestroy,
 * activity is null, so the hooks, reporting and payment return early.
 */
package upi;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.base.paysdk.pay.model.CodedIcon;
import com.base.paysdk.pay.model.NamedItem;
import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.util.PayReportUtil;
import com.base.paysdk.pay.util.PaymentAppUtil;
import com.evmevik.pay.model.PaymentOption;

import java.util.ArrayList;
import java.util.List;

import app.maintainer.Logger;
import pay.PayTask;
import pay.facade.PayLayoutIds;
import pay.facade.PayManager;
import payment.PayCallback;

/**
 * Lists the installed UPI apps of the order's UPI channel and pays the order with the chosen one.
 */
public class UpiClientPresenterImpl extends UpiClientPresenter {
    /**
     * Both async hooks ignore every other task id, so other work run through AsyncPresenter passes
     * through untouched.
     */
    public static final int TASK_UPI_INIT = 1;

    public final Logger.LogTag logger = new Logger.LogTag("UpiPresenter");
    public final UpiClientView<UpiClientPresenter> view;
    public ComponentActivity activity;
    public String orderId;
    public List<NamedItem> displayList;

    public UpiClientPresenterImpl(ComponentActivity activity, UpiClientView<UpiClientPresenter> view) {
        this.activity = activity;
        this.view = view;
        // Attached here, so the view holds this presenter before any of its methods are called.
        view.attach(this);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void initWithIntent(Intent intent) {
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and the check below catches
            // that; a null intent leaves orderId as it was.
            orderId = intent.getStringExtra("orderId");
        }
        // Closing the page does not end this method: the title lookup and the list creation below
        // still run with the null id.
        if (orderId == null) {
            Logger.error(logger, "mOrderId can not null");
            if (view != null) {
                view.closePage();
            }
        }
        if (view != null) {
            view.showTitle(PayManager.getInstance().getPayType(orderId));
        }
        // A fresh list on each init; loading only appends to it.
        displayList = new ArrayList<>();
    }

    @Override
    public void start() {
        if (activity != null) {
            PayReportUtil.reportNativePayTypeShow(activity, orderId, PayReportUtil.PayType.UPI);
        }
    }

    @Override
    public void cancelPayment() {
        if (activity != null) {
            PayReportUtil.reportNativePayTypeBack(activity, orderId, PayReportUtil.PayType.UPI);
        }
    }

    @Override
    public void loadUpiClients() {
        executeAsyncTask(TASK_UPI_INIT, true);
    }

    @Override
    public void onAsyncTaskStarted(int id) {
        super.onAsyncTaskStarted(id);
        // activity is null after onDestroy, so a task that finishes late touches neither the
        // package manager nor the view.
        if (id != TASK_UPI_INIT || activity == null) {
            return;
        }
        PackageManager pm = activity.getApplicationContext().getPackageManager();
        PayOrder payOrder = PayManager.getInstance().getOrder(orderId);
        // Without a stored order, upiPayType is null, and it is still passed to
        // getInstalledPackages.
        String upiPayType = payOrder != null ? payOrder.getOptionLabel(PaymentOption.UPI, null) : null;
        for (String name : PaymentAppUtil.getInstalledPackages(activity, upiPayType)) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(name, 0);
                String clientName = packageInfo.applicationInfo.loadLabel(pm).toString();
                Drawable clientIcon = packageInfo.applicationInfo.loadIcon(pm);
                // An app is listed only with a package name, label and icon all present.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(clientName) && clientIcon != null) {
                    displayList.add(new CodedIcon(name, clientName, clientIcon));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Apps that are not installed are left out.
            }
        }
    }

    @Override
    public void onAsyncTaskFinished(int id) {
        super.onAsyncTaskFinished(id);
        if (id != TASK_UPI_INIT || activity == null) {
            return;
        }
        // The header is added only when at least one app was found.
        if (displayList.isEmpty()) {
            Logger.error(logger, "upi list null");
        } else {
            // Example: with two apps found, the list becomes [header, app1, app2]. toUpperCase()
            // without a locale uses the device's default locale.
            displayList.add(0, new NamedItem(activity.getString(PayLayoutIds.upiClientTitle).toUpperCase()));
        }
        if (view != null) {
            // The view gets this list object itself, even when it is empty.
            view.showUpiClients(displayList);
        }
    }

    @Override
    public void payWithUpiClient(CodedIcon client) {
        Logger.info(logger, "itemClick:" + client.getName());
        // TextUtils.isEmpty covers both a null and an empty order id.
        if (activity == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        // The app's package name goes into setOrderId; the real order id is passed to start.
        new PayTask.UpiPayTask.UpiPayTaskBuilder()
                .setOrderId(client.getCode())
                .setUpiInfo(PayReportUtil.PayMethodInfo.PayMethodKind.KIND_TWO)
                .build()
                .start(orderId, new PayCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (view != null) {
                            view.closePage();
                        }
                    }
                }, activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing activity after super.onDestroy makes start, cancelPayment, the async hooks and
        // payWithUpiClient do nothing from now on; the view stays referenced.
        activity = null;
    }
}
