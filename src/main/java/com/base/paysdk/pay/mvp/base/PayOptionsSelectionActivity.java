/*
 * Shares the activity_pay_options layout. After the base onCreate sets it, initViews sets the
 * title from getTitleText and gives the options list a vertical LinearLayoutManager, leaving the
 * adapter to subclasses.
 */
package com.base.paysdk.pay.mvp.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import paysdk.R;

/**
 * Base of the screens that list one kind of pay option (banks, wallets, UPI apps) for an order.
 */
public abstract class PayOptionsSelectionActivity extends AbstractBasePayActivity {
    public RecyclerView optionsList;
    public TextView orderInfoView;

    /**
     * String resource of the screen title.
     */
    public abstract int getTitleText();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews needs the content view that the base onCreate sets, so it runs after super.
        initViews();
    }

    public void initViews() {
        setTitleRes(getTitleText());
        orderInfoView = findViewById(R.id.tv_amount);
        optionsList = findViewById(R.id.rv_options);
        // rv_options must be in the layout, because it is used without a null check.
        optionsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * Shows the order's pay information above the list.
     */
    public void showTitle(String title) {
        if (orderInfoView != null) {
            orderInfoView.setText(title);
        }
    }
}
