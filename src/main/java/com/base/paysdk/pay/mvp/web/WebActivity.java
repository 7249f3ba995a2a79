/*
 * Shows a screen that reads a PayOrder and a URL from its launching Intent, wires a back button,
 * and on back returns the order id to the caller. onCreate sets the layout before initViews,
 * because initViews looks up views by id. Both the on-screen back button and the system back key
 * run onBackPressed, which puts orderId into a result Intent with code 10002 and then finishes.
 */
package com.base.paysdk.pay.mvp.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import com.base.paysdk.pay.model.PayOrder;

import app.maintainer.Logger;

import pay.facade.IdRes;
import pay.facade.LayoutRes;

public class WebActivity extends AppCompatActivity {
    public static final Logger.LogTag LOG = new Logger.LogTag("WebActivity");

    public String orderId;

    public PayOrder payOrder;

    public boolean ready = true;

    private void initViews() {

        // The "payOrder" extra must be present: getOrderId is called on it with no null check, so
        // a launch without it throws here.
        payOrder = getIntent().getParcelableExtra("payOrder");
        orderId = payOrder.getOrderId();

        String mWebUrl = getIntent().getStringExtra("web_url");

        // 返回键点击区域
        AppCompatImageButton backView = findViewById(IdRes.backButton);
        // If the layout has no such button, findViewById returns null, and back then works only
        // through the system key.
        if (backView != null) {
            backView.setOnClickListener(this::onBackClick);
        }

        // 内容展示
        FrameLayout mWebContainer = findViewById(IdRes.webContainer);
    }

    public final void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        Bundle data = new Bundle();
        data.putString("orderId", orderId);
        resultIntent.putExtras(data);
        // The result must be set before super.onBackPressed finishes the activity, since the
        // caller receives whatever result is set at that point.
        setResult(10002, resultIntent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityWeb);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
