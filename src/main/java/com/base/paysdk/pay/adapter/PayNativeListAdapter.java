/*
 * Adapter of the native pay page's payment methods, using displayType itself as the view type.
 * setItems replaces the whole list, and insertItem slots one method with a recently-used header
 * into a list kept in ascending priority order. Clicks pass the bound PaymentMethod and its
 * current position to the listener, skipping rapid repeats.
 */
package com.base.paysdk.pay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.paysdk.pay.model.NamedItem;
import com.base.paysdk.pay.model.PaymentMethod;
import com.base.paysdk.pay.util.ImageLoader;
import com.evmevik.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import paysdk.R;

/**
 * The payment methods of the native pay page; methods whose displayType is TYPE_HEADER are shown
 * as section headers.
 */
public class PayNativeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header rows and method rows share this list; insertItem assumes it is sorted by ascending
     * priority.
     */
    public final List<PaymentMethod> items = new ArrayList<>();
    public final Resources resources;
    public OnNativeItemClickListener listener;

    public PayNativeListAdapter(Context context) {
        // Resources are kept for the header title that insertItem builds.
        resources = context.getResources();
    }

    public void setListener(OnNativeItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<PaymentMethod> methods) {
        items.clear();
        items.addAll(methods);
        // A full refresh, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * Inserts the method after all entries of equal or lower priority, preceded by a header row of
     * the same priority.
     */
    public void insertItem(int priority, PaymentMethod method, RecyclerView recyclerView) {
        int position = 0;
        // The first entry with a higher priority stops the scan, so equal priorities stay in
        // front. With priorities 1, 1, 2, 3 and priority 1, the loop passes positions 0 and 1 and
        // stops at 2.
        while (position < items.size() && priority >= items.get(position).priority) {
            position++;
        }
        items.add(position, method);
        // Added at the same index after the method, the header pushes the method down one row, so
        // the header sits at position and the method right after it. The header carries the same
        // priority, so later scans step past it as they do past its method.
        items.add(position, new PaymentMethod.PaymentMethodBuilder(0, resources.getString(R.string.pay_recently_used))
                .displayType(NamedItem.TYPE_HEADER)
                .priority(priority)
                .enable(1)
                .build());
        notifyItemRangeInserted(position, 2);
        // Only an insertion at the top scrolls, bringing the new rows into view; recyclerView may
        // be null.
        if (position == 0 && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any displayType other than TYPE_HEADER is drawn as a value row by onCreateViewHolder.
        return items.get(position).displayType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentMethod method = items.get(position);
        if (method.displayType == NamedItem.TYPE_HEADER) {
            ((HeaderHolder) holder).titleView.setText(method.name);
            return;
        }
        ValueHolder valueHolder = (ValueHolder) holder;
        valueHolder.titleView.setText(method.name);
        // A drawable set on the method wins; the icon URL is loaded only when there is none.
        if (method.iconDrawable != null) {
            valueHolder.iconView.setImageDrawable(method.iconDrawable);
        } else {
            ImageLoader.loadImage(valueHolder.iconView, method.icon, R.drawable.ic_pay_default);
        }
        // The listener is set again on every bind and captures this method, while the position is
        // read at click time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && !ClickUtil.isFastClick()) {
                listener.onItemClick(method, holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NamedItem.TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_option_header, parent, false));
        }
        return new ValueHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_option_item, parent, false));
    }

    public interface OnNativeItemClickListener {
        void onItemClick(@NonNull PaymentMethod method, int position);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
        }
    }

    public static class ValueHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        public ValueHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            iconView = view.findViewById(R.id.iv_icon);
        }
    }
}
