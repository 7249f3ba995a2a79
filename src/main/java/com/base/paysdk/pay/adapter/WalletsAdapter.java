/*
 * Fills ItemAdapter's item rows for wallets from pay_option_item, showing icon and name and
 * keeping the wallet code; headers and click handling come from ItemAdapter.
 */
package com.base.paysdk.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.paysdk.pay.model.OptionEntry;
import com.base.paysdk.pay.model.NamedItem;
import com.base.paysdk.pay.util.ImageLoader;

import java.util.List;

import paysdk.R;

/**
 * Rows of OptionEntry entries; any other entry of the list is shown as a header.
 */
public class WalletsAdapter extends ItemAdapter<WalletsAdapter.WalletsItemHolder, OptionEntry> {

    public WalletsAdapter(List<? extends NamedItem> content) {
        super(content);
    }

    @Override
    public boolean isHeader(NamedItem item) {
        // Matches the E type OptionEntry, so ItemAdapter's casts hold for every entry that is not
        // a header.
        return !(item instanceof OptionEntry);
    }

    @Override
    public void bindItem(WalletsItemHolder holder, OptionEntry item) {
        // The wallet code is kept as a tag on the icon; the default icon shows until the image loads.
        holder.iconView.setTag(R.id.code_tag, item.getCode());
        // ic_pay_default is the placeholder here, where the bank list uses ic_net_bank.
        ImageLoader.loadImage(holder.iconView, item.getIcon(), R.drawable.ic_pay_default);
        holder.titleView.setText(item.getName());
    }

    @Override
    public WalletsItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching it to the parent, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_option_item, parent, false);
        return new WalletsItemHolder(view);
    }

    public static class WalletsItemHolder extends ItemAdapter.ItemViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public WalletsItemHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            iconView = view.findViewById(R.id.iv_icon);
        }
    }
}
