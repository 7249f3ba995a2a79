/*
 * Adds a vertical list and an order-info line to the base screen. Subclasses supply the title and
 * fill recyclerView, and getLayoutId supplies the shared options layout.
 */
package com.evmevik.pay.mvp.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.R;

/**
 * Base of the screens that list one kind of pay option (banks, wallets, UPI apps) for an order.
 */
public abstract class PayOptionsSelectionActivity extends AbstractBasePayActivity {
    public RecyclerView recyclerView;
    public TextView orderInfoView;

    /**
     * String resource of the screen title.
     */
    public abstract int getTitleRes();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, which sets the content view and finds titleView; before
        // that, findViewById and setTitleRes would find nothing.
        initViews();
    }

    public void initViews() {
        setTitleRes(getTitleRes());
        orderInfoView = findViewById(R.id.tv_amount);
        recyclerView = findViewById(R.id.rv_options);
        // There is no null check here, so any layout a subclass supplies must contain rv_options.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * Shows the order's pay information above the list.
     */
    public void showOrderInfo(String title) {
        if (orderInfoView != null) {
            orderInfoView.setText(title);
        }
    }
}
