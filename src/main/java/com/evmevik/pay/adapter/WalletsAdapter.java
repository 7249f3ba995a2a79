/*
 * Shows wallet payment options under section headers, built on ItemAdapter. Each item row tags its
 * icon view with the wallet code and loads the icon through ImageLoader, using the default
 * drawable as a fallback, while header rows and click handling come from the base class.
 */
package com.evmevik.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.Wallets;

import java.util.List;

import q9.ImageLoader;

import v3.DrawableIds;
import v3.IdRes;
import v3.LayoutIds;

public class WalletsAdapter extends ItemAdapter<WalletsAdapter.WalletsItemHolder, Wallets> {
  public WalletsAdapter(List content) {
    super(content);
  }
  
  @Override
  public boolean isHeader(HeaderListData item) {
    // Entries that are not Wallets instances are rendered as headers and are not clickable.
    return !(item instanceof Wallets);
  }
  
  @Override
  public void bindItem(WalletsItemHolder holder, Wallets item) {
    // The wallet code is stored on the icon view before loading starts, so the view carries the
    // code of the row it is currently bound to.
    holder.iconView.setTag(IdRes.CODE_TAG, item.getCode());
    // Wallet rows pass the generic DEFAULT_ICON as the fallback, whereas net banking rows pass
    // their own NET_BANKING_ICON.
    ImageLoader.load(holder.iconView, item.getIcon(), DrawableIds.DEFAULT_ICON);
    holder.titleView.setText(item.getName());
  }
  
  @Override
  public WalletsItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ITEM_LAYOUT, parent, false);
    return new WalletsItemHolder(view);
  }
  
  public static class WalletsItemHolder extends ItemAdapter.ItemViewHolder {
    public TextView titleView;
    public ImageView iconView;
    
    public WalletsItemHolder(@NonNull View view) {
      super(view);
      this.titleView = view.findViewById(IdRes.TITLE);
      this.iconView = view.findViewById(IdRes.ICON);
    }
  }
}
