/*
 * Base RecyclerView adapter that splits a list of NamedItem entries into header rows and item
 * rows. getItemViewType and onBindViewHolder both ask the subclass's isHeader; headers get the
 * shared HeaderHolder, while item rows are made by createItemViewHolder and filled by bindItem.
 * Item clicks pass through onItemClick to the listener.
 */
package com.base.paysdk.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.paysdk.pay.model.NamedItem;
import com.evmevik.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import paysdk.R;

/**
 * List of pay options with header rows: an entry is a header when isHeader says so, and only
 * item rows take clicks.
 */
public abstract class ItemAdapter<VH extends ItemAdapter.ItemViewHolder, E extends NamedItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds headers and items alike, so positions index both kinds of row; an entry that is not a
     * header is cast to E when it is bound or clicked.
     */
    public final List<NamedItem> items = new ArrayList<>();
    public OnItemClickListener<E> listener;

    /**
     * The given list is copied, so later changes to the caller's list are not seen here.
     */
    public ItemAdapter(List<? extends NamedItem> content) {
        items.addAll(content);
    }

    public void setListener(OnItemClickListener<E> listener) {
        this.listener = listener;
    }

    /**
     * Clicks arriving in quick succession are dropped.
     */
    @SuppressWarnings("unchecked")
    public final void onItemClick(int position, View view) {
        if (listener != null && !ClickUtil.isFastClick()) {
            listener.onItemClick(view, (E) items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract boolean isHeader(NamedItem item);

    @Override
    public int getItemViewType(int position) {
        // isHeader must give the same answer here and in onBindViewHolder, or a HeaderHolder would
        // be cast as an item holder or the reverse.
        return isHeader(items.get(position)) ? NamedItem.TYPE_HEADER : NamedItem.TYPE_VALUE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NamedItem item = items.get(position);
        if (isHeader(item)) {
            ((HeaderHolder) holder).titleView.setText(item.getName());
        } else {
            // The position is read when the click happens, not at bind time, so a row moved by
            // later inserts reports where it is now.
            holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition(), v));
            bindItem((VH) holder, (E) item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEADER goes to the subclass, which receives the type
        // unchanged.
        if (viewType == NamedItem.TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_option_header, parent, false);
            return new HeaderHolder(view);
        }
        return createItemViewHolder(parent, viewType);
    }

    public abstract void bindItem(VH holder, E item);

    public abstract VH createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, int position);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
        }
    }

    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
