/*
 * Fills ItemAdapter's item rows for UPI client apps from pay_option_item, taking the icon drawable
 * straight from each CodedIcon; headers and click handling come from ItemAdapter.
 */
package com.base.paysdk.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.paysdk.pay.model.CodedIcon;
import com.base.paysdk.pay.model.NamedItem;

import java.util.List;

import paysdk.R;

/**
 * Rows of CodedIcon entries; any other entry of the list is shown as a header.
 */
public class UpiClientAdapter extends ItemAdapter<UpiClientAdapter.UpiClientItemHolder, CodedIcon> {

    public UpiClientAdapter(List<? extends NamedItem> content) {
        super(content);
    }

    @Override
    public boolean isHeader(NamedItem item) {
        // Matches the E type CodedIcon, so ItemAdapter's casts to CodedIcon hold for every entry
        // that is not a header.
        return !(item instanceof CodedIcon);
    }

    @Override
    public void bindItem(UpiClientItemHolder holder, CodedIcon item) {
        // The app icon comes with the entry, so no image is loaded.
        holder.iconView.setImageDrawable(item.getIcon());
        // No code tag is set on the icon, unlike the bank and wallet rows; the row shows only the
        // icon and the name.
        holder.titleView.setText(item.getName());
    }

    @Override
    public UpiClientItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same row layout as the other option adapters, inflated without attaching it to the
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_option_item, parent, false);
        return new UpiClientItemHolder(view);
    }

    public static class UpiClientItemHolder extends ItemAdapter.ItemViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public UpiClientItemHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            iconView = view.findViewById(R.id.iv_icon);
        }
    }
}
