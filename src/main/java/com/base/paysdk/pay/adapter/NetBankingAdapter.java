/*
 * Fills ItemAdapter's item rows for net banking options from the pay_option_item layout, showing
 * icon and name and keeping the bank code; headers and clicks come from ItemAdapter.
 */
package com.base.paysdk.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.paysdk.pay.model.OptionItem;
import com.base.paysdk.pay.model.NamedItem;
import com.base.paysdk.pay.util.ImageLoader;

import java.util.List;

import paysdk.R;

/**
 * Rows of OptionItem entries; any other entry of the list is shown as a header.
 */
public class NetBankingAdapter extends ItemAdapter<NetBankingAdapter.NetBankingItemHolder, OptionItem> {

    public NetBankingAdapter(List<? extends NamedItem> content) {
        super(content);
    }

    @Override
    public boolean isHeader(NamedItem item) {
        // The test matches the E type OptionItem, so the unchecked casts in ItemAdapter only ever
        // see OptionItem entries.
        return !(item instanceof OptionItem);
    }

    @Override
    public void bindItem(NetBankingItemHolder holder, OptionItem item) {
        // The bank code is kept as a tag on the icon; the default bank icon shows until the image loads.
        holder.iconView.setTag(R.id.code_tag, item.getCode());
        ImageLoader.loadImage(holder.iconView, item.getIcon(), R.drawable.ic_net_bank);
        holder.titleView.setText(item.getName());
    }

    @Override
    public NetBankingItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_option_item, parent, false);
        return new NetBankingItemHolder(view);
    }

    public static class NetBankingItemHolder extends ItemAdapter.ItemViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public NetBankingItemHolder(@NonNull View view) {
            super(view);
            // These ids must exist in pay_option_item, which the wallet and UPI adapters inflate
            // too.
            titleView = view.findViewById(R.id.tv_title);
            iconView = view.findViewById(R.id.iv_icon);
        }
    }
}
