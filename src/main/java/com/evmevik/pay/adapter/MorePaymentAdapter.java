/*
 * Lists extra payment options as an icon and a name in a RecyclerView and reports taps by
 * position. The list is copied at construction, and clicks are wired during binding only when a
 * listener is already registered, so setOnItemClickListener should be called before rows are
 * bound.
 */
package com.evmevik.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.pay.model.MorePaymentInfo;

import java.util.ArrayList;
import java.util.List;

import v3.IdRes;
import v3.LayoutIds;

public class MorePaymentAdapter extends RecyclerView.Adapter<MorePaymentAdapter.MorePaymentViewHolder> {
  public final List<MorePaymentInfo> items = new ArrayList<>();
  public MorePaymentClickListener listener;

  public MorePaymentAdapter(List<MorePaymentInfo> items) {
    this.items.addAll(items);
  }

  private void onItemClick(int position, View view) {
    // Reached only from handlers set in onBindViewHolder, which installs them only while a
    // listener is present. Unlike ItemAdapter, there is no fast-click guard here.
    listener.onItemClick(view, position);
  }

  @Override
  public void onBindViewHolder(@NonNull MorePaymentViewHolder holder, int pos) {
      // Name and icon come straight from the model, and the icon is set as a ready Drawable rather
      // than loaded.
      holder.nameView.setText(items.get(pos).getName());
      holder.iconView.setImageDrawable(items.get(pos).getIcon());
      // When no listener exists at bind time, no handler is installed, so rows bound before a
      // listener is set stay unclickable until they are bound again.
      if (listener != null) {
        holder.itemView.setOnClickListener(v -> onItemClick(pos, v));
      }
  }

  @Override
  @NonNull
  public MorePaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.MORE_PAYMENT_LAYOUT, parent, false);
    return new MorePaymentViewHolder(view);
  }

  public void setOnItemClickListener(MorePaymentClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public interface MorePaymentClickListener {
    void onItemClick(View view, int position);
  }

  public static class MorePaymentViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;

    public MorePaymentViewHolder(@NonNull View view) {
      super(view);
      this.iconView = view.findViewById(IdRes.MORE_PAYMENT_ICON);
      this.nameView = view.findViewById(IdRes.MORE_PAYMENT_NAME);
    }
  }
}
