package com.evmevik.pay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.pay.model.PayNativeListData;

import java.util.ArrayList;
import java.util.List;

import lb.ClickGuard;

import q9.ImageLoader;

import v3.DrawableIds;
import v3.IdRes;
import v3.LayoutIds;
import v3.PayStrings;

/**
 * Builds the main payment-method list from PayNativeListData entries, whose viewType picks a
 * header or a value row. The list is filled in bulk with setItems or grown one entry at a time
 * with insertItem, which keeps entries grouped by ascending priority and puts a header above each
 * new entry. Clicks on any row go through a fast-click guard to the registered listener.
 */
public class PayNativeListAdapter extends RecyclerView.Adapter {
  public final List<PayNativeListData> items = new ArrayList<>();
  /**
   * Kept from the construction context so insertItem can resolve the default header title string.
   */
  public final Resources resources;
  public PayNativeClickListener listener;

  public PayNativeListAdapter(Context context) {
    resources = context.getResources();
  }

  private void onItemClick(PayNativeListData item, int position, View view) {
    if (listener != null && !ClickGuard.isFastClick()) {
      listener.onItemClick(item, position);
    }
  }

  // Inserts the item after all entries of equal or lower priority, preceded by a header row.
  public void insertItem(int priority, PayNativeListData newItem, RecyclerView recyclerView) {
    int size = items.size();
    int position = 0;
    while (position < size) {
      // The scan stops at the first entry with a strictly higher priority, so the new item lands
      // after all entries of equal priority. For example, with priorities [1, 1, 3] and priority
      // 2, the loop stops at index 2.
      if (priority < items.get(position).priority) {
        break;
      }
      position++;
    }

    if (position > items.size()) position = items.size();

    // Both adds use the same index, so the header pushes the new item down by one and ends up
    // directly above it. In the example above, the header takes index 2, the item index 3, and the
    // old priority-3 entry moves to 4.
    items.add(position, newItem);
    items.add(position, new PayNativeListData.Builder(0, resources.getString(PayStrings.DEFAULT_TITLE))
            .priority(priority)
            .enable(1)
            .build());
    // Exactly two rows were added starting at position, matching the two adds above.
    notifyItemRangeInserted(position, 2);
    // When the new rows go in at the top, the list scrolls back to the start so they are visible.
    if (position == 0 && items.size() > 0 && recyclerView != null) {
      recyclerView.scrollToPosition(0);
    }
  }

  public void setOnItemClickListener(PayNativeClickListener listener) {
    this.listener = listener;
  }

  public void setItems(List<PayNativeListData> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PayNativeListData item = items.get(position);
    // Every row gets a click handler, headers included, and the handler receives the item captured
    // at bind time.
    holder.itemView.setOnClickListener(v -> onItemClick(item, position, v));
    switch (item.viewType) {
      case 1:
      // View types 0 and 1 both use the header layout, matching the branch in onCreateViewHolder.
      case 0:
        ((HeaderHolder) holder).setTitle(item.data);
        break;
      default:
        ValueHolder valueHolder = (ValueHolder) holder;
        valueHolder.setTitle(item.data);
        Drawable iconDrawable = item.iconDrawable;
        // A ready drawable takes precedence, and the iconUri is loaded only when no drawable is
        // attached.
        if (iconDrawable != null) {
          valueHolder.setIcon(iconDrawable);
        } else {
          valueHolder.loadIcon(item.iconUri);
        }
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1 || viewType == 0) {
      View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.HEADER_LAYOUT, parent, false);
      return new HeaderHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ITEM_LAYOUT, parent, false);
      return new ValueHolder(view);
    }
  }

  public interface PayNativeClickListener {
    void onItemClick(PayNativeListData payNativeListData, int position);
  }

  public static class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public HeaderHolder(View view) {
      super(view);
      this.titleView = view.findViewById(IdRes.TITLE);
    }

    public void setTitle(String title) {
      titleView.setText(title);
    }
  }

  public static class ValueHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;

    public ValueHolder(View view) {
      super(view);
      this.titleView = view.findViewById(IdRes.TITLE);
      this.iconView = view.findViewById(IdRes.ICON);
    }

    public void setIcon(Drawable iconDrawable) {
      // The tag is cleared here and set in loadIcon, so it reflects the URI of the most recent
      // load or stays null for a direct drawable.
      iconView.setTag(IdRes.CODE_TAG, null);
      iconView.setImageDrawable(iconDrawable);
    }

    public void loadIcon(String iconUri) {
      iconView.setTag(IdRes.CODE_TAG, iconUri);
      // DEFAULT_ICON is passed to ImageLoader as the fallback drawable for this load.
      ImageLoader.load(iconView, iconUri, DrawableIds.DEFAULT_ICON);
    }

    public void setTitle(String title) {
      titleView.setText(title);
    }
  }

  public static class CardHolder extends RecyclerView.ViewHolder {
    protected CardHolder() {
      super(null);
    }
  }
}
