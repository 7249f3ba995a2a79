/*
 * Lists the UPI apps installed on the device for one order and pays through the one picked. init
 * reads the order id and shows its info, then loadData starts task 1. onDataLoading looks up each
 * candidate package from the order's UPI pay type through PackageManager and adds one row for each
 * app with a label and an icon. onDataLoaded then puts a header in front and hands the rows to the
 * view. pay starts a UPI PayTask with the chosen package and closes the view when it ends.
 */
package com.evmevik.pay.mvp.upi;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.evmevik.PayServiceNative;
import com.evmevik.R;
import com.evmevik.pay.impl.PayTaskCallback;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.model.UpiClient;
import com.evmevik.pay.util.PayReportUtil;
import com.evmevik.pay.util.UpiUtil;
import com.evmevik.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class UpiClientPresenter extends UpiClientContract.Presenter {
    public final UpiClientContract.IView<UpiClientContract.Presenter> view;
    public ComponentActivity activity;
    public final LogUtil.Tag tag = new LogUtil.Tag("UpiPresenter");

    public String orderId;
    /**
     * Rows for the view: UPI apps added by the background task, then a header at index 0. init
     * creates it, so init must run before loadData.
     */
    public List<HeaderListData> displayList;
    /**
     * The only task index, used for both the package lookup and the list display.
     */
    private static final int TASK_UPI_INIT = 1;

    public UpiClientPresenter(ComponentActivity activity, UpiClientContract.IView<UpiClientContract.Presenter> view) {
        this.activity = activity;
        this.view = view;
        view.attach(this);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * A missing id logs an error and finishes the view without returning, so the order info and
     * displayList are still set up.
     */
    @Override
    public void init(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        if (orderId == null) {
            LogUtil.error(tag, "mOrderId can not null");
            if (view != null) {
                view.finish();
            }
        }
        if (view != null) {
            view.showOrderInfo(PayServiceNative.getInstance().getOrderInfo(orderId));
        }
        displayList = new ArrayList<>();
    }

    @Override
    public void reportStart() {
        if (activity != null) {
            PayReportUtil.reportStart(activity, orderId, PayReportUtil.PayNativePayType.UPI);
        }
    }

    @Override
    public void reportEnd() {
        if (activity != null) {
            PayReportUtil.reportEnd(activity, orderId, PayReportUtil.PayNativePayType.UPI);
        }
    }

    /**
     * With no apps found, the view still gets the empty list, with no header. Otherwise the header
     * goes in before the apps, so it is the first row.
     */
    @Override
    public void onDataLoaded(int taskIndex) {
        super.onDataLoaded(taskIndex);
        switch (taskIndex) {
            case TASK_UPI_INIT:
                if (displayList.size() == 0) {
                    LogUtil.error(tag, "upi list null");
                } else {
                    // add header for client
                    displayList.add(0, new HeaderListData(activity.getString(R.string.upi_apps).toUpperCase()));
                }
                if (view != null) {
                    view.showList(displayList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the package lookup for task 1. Once onDestroy has cleared activity, it returns without
     * touching displayList.
     */
    @Override
    public void onDataLoading(int taskIndex) {
        super.onDataLoading(taskIndex);
        switch (taskIndex) {
            case TASK_UPI_INIT:
                if (activity == null) {
                    return;
                }
                PackageManager pm = activity.getApplicationContext().getPackageManager();
                PayOrder payOrder = PayServiceNative.getInstance().getPayOrder(orderId);
                // A missing order passes null on to UpiUtil in place of the pay type string.
                String upiPackageNames = payOrder != null ? payOrder.getPayType(PaymentOption.UPI, null) : null;
                String[] names = UpiUtil.getUpiPackageNames(activity, upiPackageNames);
                for (String name : names) {
                    // A package that is not installed throws; it is skipped and the loop goes on.
                    PackageInfo packageInfo;
                    try {
                        packageInfo = pm.getPackageInfo(name, 256);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        continue;
                    }
                    // A null result is skipped the same way as a package that is not installed.
                    if (packageInfo == null) {
                        continue;
                    }
                    String clientName = packageInfo.applicationInfo.loadLabel(pm).toString();
                    Drawable clientIcon = packageInfo.applicationInfo.loadIcon(pm);
                    // Apps with a blank label or no icon are left out, so every row can show both.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(clientName) && clientIcon != null) {
                        UpiClient ui = new UpiClient(name, clientName, clientIcon);
                        displayList.add(ui);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only starts the background task. displayList must already exist from init.
     */
    @Override
    public void loadData() {
        startLoadTask(TASK_UPI_INIT, true);
    }

    /**
     * Runs only with an order id. The UPI task gets just the package name and the sub-list level,
     * shows progress on start and closes the view on finish.
     */
    @Override
    public void pay(UpiClient upiClient) {
        LogUtil.info(tag, "itemClick:" + upiClient.getName());
        if (!TextUtils.isEmpty(orderId)) {
            PayTask.Upi option = new PayTask.Upi.Builder()
                    .setPackageName(upiClient.getPackageName())
                    .setLevel(PayReportUtil.PayNativeOrder.Level.SUB_LIST)
                    .build();
            option.pay(orderId, new PayTaskCallback() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (view != null) {
                        view.finish();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (view != null) {
                        view.showProgress();
                    }
                }
            }, activity);
        }
    }

    /**
     * Clearing activity makes reportStart, reportEnd and the package lookup do nothing after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }
}
