/*
 * Provides the base RecyclerView adapter for lists that mix section headers with selectable items.
 * Each subclass says which entries are headers and how item rows are created and bound, while this
 * class owns the list, the view-type split, header binding and click dispatch. Because headers and
 * items share one list, positions passed to listeners index into that same combined list.
 */
package com.evmevik.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.pay.model.HeaderListData;

import java.util.ArrayList;
import java.util.List;

import lb.ClickGuard;

import v3.IdRes;
import v3.LayoutIds;

/**
 * The list is copied once at construction and has no setter, so any later change goes through the
 * public field and needs its own notify call.
 */
public abstract class ItemAdapter<VH extends ItemAdapter.ItemViewHolder, E extends HeaderListData> extends RecyclerView.Adapter {
  public final List<E> items = new ArrayList<>();
  public ItemClickListener listener;
  
  public ItemAdapter(List<E> content) {
    items.addAll(content);
  }
  
  private void onItemClick(int position, View view) {
    // Clicks are dropped when no listener is set or when ClickGuard reports a rapid repeat, so a
    // double tap fires only once.
    if (listener != null && !ClickGuard.isFastClick())
      listener.onItemClick(view, items.get(position), position);
  }
  
  public void setOnItemClickListener(ItemClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public int getItemCount() {
    return items.size();
  }
  
  public abstract boolean isHeader(HeaderListData item);
  
  @Override
  public int getItemViewType(int position) {
    // Headers map to view type 1 and items to 2, and onCreateViewHolder relies on this exact
    // pairing to choose the layout.
    return isHeader(items.get(position)) ? 1 : 2;
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
    E item = items.get(pos);
    if (isHeader(item)) {
      // Header rows get no click handler, so tapping a header never reaches the listener.
      HeaderHolder.getTitleView((HeaderHolder) holder).setText(item.getName());
    }
    else {
      // The lambda captures pos as it was at bind time, and that captured value is what
      // onItemClick uses to look up the item.
      holder.itemView.setOnClickListener(v -> onItemClick(pos, v));
      bindItem((VH) holder, item);
    }
  }
  
  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // View type 1 is handled here and never reaches createItemViewHolder, so subclasses only build
    // item holders.
    if (viewType == 1) {
      View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.HEADER_LAYOUT, parent, false);
      return new HeaderHolder(view);
    }
    else {
      return createItemViewHolder(parent, viewType);
    }
  }
  
  public abstract void bindItem(VH holder, E item);
  
  public abstract VH createItemViewHolder(@NonNull ViewGroup parent, int viewType);
  
  public interface ItemClickListener<E extends HeaderListData> {
    void onItemClick(View view, E item, int position);
  }
  
  public static class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    
    public HeaderHolder(View view) {
      super(view);
      titleView = view.findViewById(IdRes.TITLE);
    }
    
    public static TextView getTitleView(HeaderHolder headerHolder) {
      return headerHolder.titleView;
    }
  }
  
  public static abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(@NonNull View view) {
      super(view);
    }
  }
}
