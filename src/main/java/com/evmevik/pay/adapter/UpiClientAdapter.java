/*
 * Shows the available UPI apps under section headers, reusing ItemAdapter's header, view-type and
 * click handling. Item rows display each client's name and a drawable supplied directly by the
 * model, so no image loading takes place.
 */
package com.evmevik.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.UpiClient;

import java.util.List;

import v3.IdRes;
import v3.LayoutIds;

public class UpiClientAdapter extends ItemAdapter<UpiClientAdapter.UpiClientItemHolder, UpiClient> {
  public UpiClientAdapter(List content) {
    super(content);
  }
  
  @Override
  public boolean isHeader(HeaderListData item) {
    // Any entry that is not a UpiClient becomes a header row, using the header layout from
    // ItemAdapter.
    return !(item instanceof UpiClient);
  }
  
  @Override
  public void bindItem(UpiClientItemHolder holder, UpiClient item) {
    holder.titleView.setText(item.getName());
    // The icon comes as a ready Drawable from the model, unlike the wallet and net banking rows,
    // which load theirs by URI.
    holder.iconView.setImageDrawable(item.getIcon());
  }
  
  @Override
  public UpiClientItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ITEM_LAYOUT, parent, false);
    return new UpiClientItemHolder(view);
  }
  
  public static class UpiClientItemHolder extends ItemAdapter.ItemViewHolder {
    public TextView titleView;
    public ImageView iconView;
    
    public UpiClientItemHolder(@NonNull View view) {
      super(view);
      this.titleView = view.findViewById(IdRes.TITLE);
      this.iconView = view.findViewById(IdRes.ICON);
    }
  }
}
