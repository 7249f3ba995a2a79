/*
 * Drives the net-banking bank list and the payment for one order. init reads the order id from the
 * intent and resolves the pay type, finishing the view if the order or pay type cannot be found.
 * loadData then fills allBanks and popularBanks from the in-memory NetCacheManager, a network
 * request or the disk cache, in that order. Disk reads and writes run as background tasks,
 * dispatched by index through onDataLoading, and onDataLoaded rebuilds the rows after a cache
 * load. buildDisplayList turns the two lists into sectioned rows for the view, and pay hands the
 * chosen bank to a PayTask.
 */
package com.evmevik.pay.mvp.netbanking;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.evmevik.PaySdk;
import com.evmevik.PayServiceNative;
import com.evmevik.R;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.IPayType;
import com.evmevik.pay.impl.PayTaskCallback;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.logic.PayTypeLogic;
import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.NetBanking;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.network.request.NetBankingListRequest;
import com.evmevik.pay.network.response.NetBankingListResponse;
import com.evmevik.pay.util.GsonUtils;
import com.evmevik.pay.util.NetCacheManager;
import com.evmevik.pay.util.PayReportUtil;
import com.evmevik.util.ACache;
import com.evmevik.util.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class NetBankingPresenter extends NetBankingContract.Presenter {
    public final NetBankingContract.IView<NetBankingContract.Presenter> view;
    public ComponentActivity activity;
    public final LogUtil.Tag tag = new LogUtil.Tag("NetBankingPresenter");

    /**
     * Rows handed to the view, made of headers and enabled banks. init creates it and
     * buildDisplayList rebuilds it in place, so init must run before any list is built.
     */
    public List<HeaderListData> displayList;
    /**
     * Full and popular bank lists taken from memory, the network or the disk cache. Null or empty
     * means that source had nothing.
     */
    public List<NetBanking> allBanks;
    public List<NetBanking> popularBanks;
    public String orderId;
    /**
     * Resolved in init from the order's net-banking pay type code. Its name prefixes the cache
     * keys and its code selects the network request.
     */
    public IPayType payType;
    /**
     * Task indices handled by onDataLoading and onDataLoaded: 1 saves the caches after a network
     * load, and 2 reads the disk cache.
     */
    private static final int TASK_NET_BANKING_INIT = 1;
    private static final int TASK_NET_BANKING_LOAD_CACHE = 2;

    /**
     * Registers itself with the view through attach, so the view holds this presenter from
     * construction on.
     */
    public NetBankingPresenter(ComponentActivity activity, NetBankingContract.IView<NetBankingContract.Presenter> view) {
        this.activity = activity;
        this.view = view;
        view.attach(this);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    public final boolean isListNotEmpty(List<NetBanking> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Builds the disk-cache key from the pay type name plus a suffix chosen by list kind and debug
     * mode, so debug and non-debug data use different entries. For example, name N with isAll true
     * and debug off gives N_banking_all_cache. Returns null before init has set payType.
     */
    public final String buildCacheKey(boolean isAll) {
        if (payType == null) {
            return null;
        }
        String suffix;
        if (PayServiceNative.getInstance().isDebug()) {
            suffix = isAll ? "banking_all_debug_cache" : "banking_popular_debug_cache";
        } else {
            suffix = isAll ? "banking_all_cache" : "banking_popular_cache";
        }
        return payType.getName() + "_" + suffix;
    }

    /**
     * Closes the view first and then logs the message. It does not stop the caller, which must
     * return on its own.
     */
    public final void showErrorAndFinish(String message) {
        if (view != null) {
            view.finish();
        }
        LogUtil.error(tag, message);
    }

    /**
     * Fills allBanks from disk only while it is still empty, so a list already loaded is kept. A
     * blank entry leaves the field as it was, and an unparsable one resets it to null.
     */
    @WorkerThread
    public final void loadAllCache(ACache aCache) {
        if (aCache == null) {
            return;
        }
        if (isListNotEmpty(allBanks)) {
            return;
        }
        String cacheKey = buildCacheKey(true);
        String cache = aCache.getAsString(cacheKey);
        if (!TextUtils.isEmpty(cache)) {
            try {
                LogUtil.info(tag, "load all cache");
                allBanks = GsonUtils.fromJsonList(cache, NetBanking.class);
            } catch (Exception e) {
                allBanks = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as loadAllCache, but for popularBanks under the popular key.
     */
    @WorkerThread
    public final void loadPopularCache(ACache aCache) {
        if (aCache == null) {
            return;
        }
        if (isListNotEmpty(popularBanks)) {
            return;
        }
        String cacheKey = buildCacheKey(false);
        String cache = aCache.getAsString(cacheKey);
        if (!TextUtils.isEmpty(cache)) {
            try {
                LogUtil.info(tag, "load popular cache");
                popularBanks = GsonUtils.fromJsonList(cache, NetBanking.class);
            } catch (Exception e) {
                popularBanks = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds displayList in place: enabled popular banks under a popular header, then enabled
     * banks from the full list under an all-banks header. A section with no enabled bank gets no
     * header. Example: 3 popular banks with 2 enabled give [header, p1, p2]. Then 5 banks with 4
     * enabled start at position 3, grow the list to 7 rows, and the header goes in at index 3,
     * giving 8 rows in all.
     */
    public final void buildDisplayList() {
        displayList.clear();

        if (isListNotEmpty(popularBanks)) {
            for (NetBanking bank : popularBanks) {
                if (bank.isEnable()) {
                    displayList.add(bank);
                }
            }
            if (!displayList.isEmpty()) {
                // The header is added after the loop, so it appears only if at least one popular
                // bank was enabled.
                displayList.add(0, new HeaderListData(activity.getString(R.string.popular_banks)));
            }
        }

        if (isListNotEmpty(allBanks)) {
            // Records where the second section starts, because the popular section may already
            // fill the front of the list.
            int position = displayList.size();
            for (NetBanking bank : allBanks) {
                if (bank.isEnable()) {
                    displayList.add(bank);
                }
            }
            if (displayList.size() > position) {
                displayList.add(position, new HeaderListData(activity.getString(R.string.all_banks)));
            }
        }

        // Showing the list also ends the progress that loadData shows while it fetches.
        if (view != null) {
            view.showList(displayList);
            view.hideProgress();
        }
    }

    /**
     * Writes each non-empty list to NetCacheManager, keyed by the pay type name, and as JSON to
     * the disk cache under buildCacheKey. This lets a later loadData skip the network.
     */
    @WorkerThread
    public final void saveCaches() {
        ACache aCache = ACache.get(PaySdk.getContext());
        String parentPayTypeCode = payType != null ? payType.getName() : null;

        if (isListNotEmpty(allBanks)) {
            NetCacheManager.saveAllList(parentPayTypeCode, allBanks);
            String allCache = GsonUtils.toJson(allBanks);
            if (!TextUtils.isEmpty(allCache)) {
                aCache.put(buildCacheKey(true), allCache);
                LogUtil.info(tag, "save all cache finish");
            }
        }
        if (isListNotEmpty(popularBanks)) {
            NetCacheManager.savePopularList(parentPayTypeCode, popularBanks);
            String popularCache = GsonUtils.toJson(popularBanks);
            if (!TextUtils.isEmpty(popularCache)) {
                aCache.put(buildCacheKey(false), popularCache);
                LogUtil.info(tag, "save popular cache finish");
            }
        }
    }

    /**
     * Reads the order id, shows the order info, creates displayList, then resolves payType from
     * the order's net-banking pay type code. Each missing piece finishes the view.
     */
    @Override
    public void init(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        // A missing id finishes the view but does not return, so the steps below still run.
        if (orderId == null) {
            LogUtil.error(tag, "mOrderId can not null");
            if (view != null) {
                view.finish();
            }
        }

        if (view != null) {
            view.showOrderInfo(PayServiceNative.getInstance().getOrderInfo(orderId));
        }

        // Created before the checks below, so buildDisplayList has a list even when init ends
        // early.
        displayList = new LinkedList<>();

        PayOrder payOrder = PayServiceNative.getInstance().getPayOrder(orderId);
        if (payOrder == null) {
            showErrorAndFinish("init payOrder is null, finish Activity");
            return;
        }
        String payTypeCode = payOrder.getPayType(PaymentOption.NET_BANKING, null);
        if (TextUtils.isEmpty(payTypeCode)) {
            showErrorAndFinish("init payType is null, finish Activity");
            return;
        }

        payType = PayTypeLogic.findPayType(payTypeCode);
        if (payType == null) {
            showErrorAndFinish("init mPayTypeImpl is null, finish Activity");
        }
    }

    @Override
    public void reportStart() {
        if (activity != null) {
            PayReportUtil.reportStart(activity, orderId, PayReportUtil.PayNativePayType.NET_BANKING);
        }
    }

    @Override
    public void reportEnd() {
        if (activity != null) {
            PayReportUtil.reportEnd(activity, orderId, PayReportUtil.PayNativePayType.NET_BANKING);
        }
    }

    /**
     * Only the disk-cache load needs a follow-up here, turning the lists it filled into rows. The
     * cache-saving task has nothing to do afterwards.
     */
    @Override
    @MainThread
    public void onDataLoaded(int taskIndex) {
        super.onDataLoaded(taskIndex);
        LogUtil.info(tag, "asyncTaskFinish " + taskIndex);
        switch (taskIndex) {
            case TASK_NET_BANKING_LOAD_CACHE:
                buildDisplayList();
                break;
            default:
                break;
        }
    }

    /**
     * Background half of each task: index 1 saves the lists just fetched, and index 2 reads both
     * lists from disk. Nothing runs once onDestroy has cleared activity.
     */
    @Override
    @WorkerThread
    public void onDataLoading(int taskIndex) {
        super.onDataLoading(taskIndex);
        if (activity == null) {
            return;
        }
        LogUtil.info(tag, "startAsyncTask " + taskIndex);
        switch (taskIndex) {
            case TASK_NET_BANKING_INIT:
                saveCaches();
                break;
            case TASK_NET_BANKING_LOAD_CACHE:
                ACache aCache = ACache.get(PaySdk.getContext());
                loadAllCache(aCache);
                loadPopularCache(aCache);
                break;
            default:
                break;
        }
    }

    /**
     * Prefers the lists NetCacheManager already holds for this pay type name. Only when both are
     * empty does it show progress and fetch. It falls back to the disk cache when there is no pay
     * type code, the request fails, or the response is null or holds no banks.
     */
    @Override
    public void loadData() {
        if (activity == null) {
            return;
        }
        String parentPayTypeCode = payType != null ? payType.getName() : null;
        String currentPayTypeCode = payType != null ? payType.getCode() : null;

        allBanks = NetCacheManager.getAllList(parentPayTypeCode);
        popularBanks = NetCacheManager.getPopularList(parentPayTypeCode);

        // Either list being non-empty is enough to show the page at once, with no fetch.
        boolean needLoadList = isListNotEmpty(allBanks) || isListNotEmpty(popularBanks);
        if (needLoadList) {
            buildDisplayList();
            return;
        }

        if (view != null) {
            view.showProgress();
        }

        // Without a pay type code no request can be built, so only the disk cache is tried.
        if (TextUtils.isEmpty(currentPayTypeCode)) {
            startLoadTask(TASK_NET_BANKING_LOAD_CACHE, true);
            return;
        }

        PayOrder payOrder = PayServiceNative.getInstance().getPayOrder(orderId);
        NetBankingListRequest.create(activity, payOrder, currentPayTypeCode, PayServiceNative.getInstance().isDebug(), new ResponseListener<NetBankingListResponse>() {
            @Override
            public void onError(Exception ex, Object o) {
                LogUtil.error(tag, "onResponseFailure :" + (ex != null ? ex.getMessage() : "null"));
                startLoadTask(TASK_NET_BANKING_LOAD_CACHE, true);
            }

            @Override
            public void onSuccess(NetBankingListResponse response, Object object, boolean isCache) {
                if (response == null) {
                    LogUtil.error(tag, "response null");
                    startLoadTask(TASK_NET_BANKING_LOAD_CACHE, true);
                    return;
                }
                // The network lists replace the in-memory ones, and both empty counts as a
                // failure.
                allBanks = response.getAllList();
                popularBanks = response.getPopularList();
                if (!isListNotEmpty(allBanks) && !isListNotEmpty(popularBanks)) {
                    startLoadTask(TASK_NET_BANKING_LOAD_CACHE, true);
                    return;
                }

                // Rows are shown first, then task 1 stores the new lists in memory and on disk.
                buildDisplayList();
                startLoadTask(TASK_NET_BANKING_INIT, false);
            }
        }).execute();
    }

    /**
     * Does nothing without an order id. Otherwise it builds a sub-list net-banking option from the
     * chosen bank and starts payment, showing progress when the task starts and closing the view
     * when it finishes.
     */
    @Override
    public void pay(NetBanking netbanking) {
        if (!TextUtils.isEmpty(orderId)) {
            PayTask.Option option = new PayTask.Option.Builder()
                    .setName(netbanking.getName())
                    .setCode(netbanking.getCode())
                    .setIcon(netbanking.getIcon())
                    .setPaymentOption(PaymentOption.NET_BANKING)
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
     * Clearing activity makes loadData, the report calls and the background tasks return early
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }
}
