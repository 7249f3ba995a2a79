/*
 * Lists the UPI clients for one order and passes the chosen one to a presenter that holds the
 * order id and the screen's logic. In onCreate the presenter is created and given the intent, and
 * then init and start are called on it. showItems wraps the given list in a UpiClientAdapter on
 * the inherited recyclerView and registers this activity for taps. Back and destroy events reach
 * the presenter only after the base class has handled them.
 */
package com.evmevik.pay.mvp.upi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evmevik.pay.adapter.ItemAdapter;
import com.evmevik.pay.adapter.UpiClientAdapter;
import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.UpiClient;
import com.evmevik.pay.mvp.base.PayOptionsSelectionActivity;

import java.util.List;

import m9.BaseView;
import m9.Presenter;
import m9.UpiClientPresenter;

import v3.PayStrings;

public class UpiClientActivity
    extends PayOptionsSelectionActivity
    implements BaseView<m9.Presenter>, ItemAdapter.ItemClickListener<UpiClient> {

  public m9.Presenter presenter;

  /**
   * Skips the launch without any error when the order id is empty or the activity is null, so no
   * result comes back.
   */
  public static void start(Activity activity, String orderId, int requestCode) {
    if (!TextUtils.isEmpty(orderId) && activity != null) {
      Intent intent = new Intent(activity, UpiClientActivity.class);
      intent.putExtra("orderId", orderId);
      activity.startActivityForResult(intent, requestCode);
    }
  }

  @Override
  public int getTitleRes() {
    return PayStrings.UPI_TITLE;
  }

  @Override
  public String getOrderId() {
    // Null until a presenter has been created or attached, because the order id is held only by
    // the presenter.
    if (null != presenter) {
      return presenter.getOrderId();
    }
    return null;
  }

  @Override
  public void close() {
    finish();
  }

  @Override
  public void initViews() {
    super.initViews();
  }

  public final void initPresenter() {
    // A presenter set earlier through attach is kept and is only given the intent.
    if (presenter == null) {
      presenter = new UpiClientPresenter(this, this);
    }
    presenter.loadIntent(getIntent());
  }

  public void initView() {
    if (null != presenter) {
      presenter.init();
    }
  }

  @Override
  public void showItems(List<HeaderListData> items) {
    ItemAdapter<UpiClientAdapter.UpiClientItemHolder, UpiClient> adapter =
        new UpiClientAdapter(items);
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onItemClick(View view, UpiClient item, int position) {
    if (presenter != null) {
      presenter.onItemSelected(item);
    }
  }

  @Override
  public void attach(m9.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (presenter != null) {
      presenter.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initPresenter();
    initView();
    if (null != presenter) {
      presenter.start();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroy();
    }
  }
}
