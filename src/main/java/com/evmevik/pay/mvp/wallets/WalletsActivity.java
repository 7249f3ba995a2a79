/*
 * Lists the wallets available for one order and forwards the one the user taps to a presenter,
 * which holds the order id and the screen's logic. onCreate creates the presenter, loads the
 * launching intent into it, then calls its init and start in that order. showItems wraps the given
 * list in a WalletsAdapter on the inherited recyclerView, with this activity as the tap listener.
 * Back presses and destruction reach the presenter after the base class has handled them.
 */
package com.evmevik.pay.mvp.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evmevik.pay.adapter.ItemAdapter;
import com.evmevik.pay.adapter.WalletsAdapter;
import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.Wallets;
import com.evmevik.pay.mvp.base.PayOptionsSelectionActivity;

import java.util.List;

import n9.BaseView;
import n9.Presenter;
import n9.WalletsPresenter;

import v3.PayStrings;

public class WalletsActivity
    extends PayOptionsSelectionActivity
    implements BaseView<Presenter>, ItemAdapter.ItemClickListener<Wallets> {
    public Presenter presenter;

  /**
   * Returns without launching anything when the order id is empty or the activity is null.
   */
  public static void start(Activity activity, String orderId, int  requestCode) {
    if (!TextUtils.isEmpty(orderId) && activity != null) {
      Intent intent = new Intent(activity, WalletsActivity.class);
      intent.putExtra("orderId", orderId);
      activity.startActivityForResult(intent, requestCode);
    }
  }

  @Override
  public int getTitleRes() {
    return PayStrings.WALLETS_TITLE;
  }

  @Override
  public String getOrderId() {
    // Yields null until a presenter exists, since the order id is kept only in the presenter.
    if (null != presenter) {
      return presenter.getOrderId();
    }
    return null;
  }

  @Override
  public void close() {
    finish();
  }

  public void initView() {
    if (null != presenter) {
      presenter.init();
    }
  }

  public final void initPresenter() {
    // A presenter already set through attach is reused, and loadIntent still runs so it sees this
    // activity's intent.
    if (null == presenter) {
      presenter = new WalletsPresenter(this, this);
    }
    presenter.loadIntent(getIntent());
  }

  @Override
  public void showItems(List<HeaderListData> items) {
    ItemAdapter<WalletsAdapter.WalletsItemHolder, Wallets> adapter =
        new WalletsAdapter(items);
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onItemClick(View view, Wallets item, int position) {
    if (presenter != null) {
      presenter.onItemSelected(item);
    }
  }

  @Override
  public void attach(Presenter  presenter) {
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
