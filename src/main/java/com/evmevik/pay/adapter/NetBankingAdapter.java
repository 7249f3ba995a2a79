/*
 * Shows net banking options under section headers, using the shared ItemAdapter for headers and
 * clicks. Item rows load each bank's icon through ImageLoader, with a fallback drawable.
 */
package com.evmevik.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.NetBanking;

import java.util.List;

import q9.ImageLoader;

import v3.DrawableIds;
import v3.IdRes;
import v3.LayoutIds;

public class NetBankingAdapter extends ItemAdapter<NetBankingAdapter.NetBankingItemHolder, NetBanking> {
  public NetBankingAdapter(List content) {
    super(content);
  }
  
  @Override
  public boolean isHeader(HeaderListData item) {
    // Every entry that is not a NetBanking instance is rendered as a header row.
    return !(item instanceof NetBanking);
  }
  
  @Override
  public void bindItem(NetBankingItemHolder holder, NetBanking item) {
    // The bank code is stored on the icon view before the load begins, so the view carries the
    // code of the row it is currently bound to.
    holder.iconView.setTag(IdRes.CODE_TAG, item.getCode());
    // The NET_BANKING_ICON drawable is passed as the fallback for the icon load.
    ImageLoader.load(holder.iconView, item.getIcon(), DrawableIds.NET_BANKING_ICON);
    holder.titleView.setText(item.getName());
  }
  
  @Override
  public NetBankingItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ITEM_LAYOUT, parent, false);
    return new NetBankingItemHolder(view);
  }
  
  public static class NetBankingItemHolder extends ItemAdapter.ItemViewHolder {
    public TextView titleView;
    public ImageView iconView;
    
    public NetBankingItemHolder(@NonNull View view) {
      super(view);
      this.titleView = view.findViewById(IdRes.TITLE);
      this.iconView = view.findViewById(IdRes.ICON);
    }
  }
}
