/*
 * Shows saved cards and an add-card entry under section headers by plugging card-specific binding
 * into the shared ItemAdapter. Rows that are Card instances get the item layout, and every other
 * row falls to the base class's header handling.
 */
package com.evmevik.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evmevik.pay.model.Card;
import com.evmevik.pay.model.HeaderListData;

import java.util.List;

import v3.DrawableIds;
import v3.IdRes;
import v3.LayoutIds;

public class CardAdapter extends ItemAdapter<CardAdapter.CardItemHolder, Card> {
  public CardAdapter(List content) {
    super(content);
  }
  
  @Override
  public boolean isHeader(HeaderListData item) {
    // Any non-Card entry in the mixed list, such as a section heading, is treated as a header and
    // gets the header layout.
    return !(item instanceof Card);
  }
  
  @Override
  public void bindItem(CardItemHolder holder, Card item) {
    // The add-card entry shows its name with the add icon, while a saved card shows only its
    // masked number with the masked-card icon.
    if (item.isAddCard()) {
      holder.titleView.setText(item.getName());

      holder.iconView.setImageResource(DrawableIds.ADD_CARD_ICON);
    }
    else {
      holder.titleView.setText(item.getMaskedCard());
      holder.iconView.setImageResource(DrawableIds.MASKED_CARD_ICON);
    }
  }
  
  @Override
  public CardItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The holder is built for the shared item layout, so that layout must contain the title and
    // icon views looked up in CardItemHolder.
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ITEM_LAYOUT, parent, false);
    return new CardItemHolder(view);
  }
  
  public static class CardItemHolder extends ItemAdapter.ItemViewHolder {
    public TextView titleView;
    public ImageView iconView;
    
    public CardItemHolder(@NonNull View view) {
      super(view);
      this.titleView = view.findViewById(IdRes.TITLE);
      this.iconView = view.findViewById(IdRes.ICON);
    }
  }
}
