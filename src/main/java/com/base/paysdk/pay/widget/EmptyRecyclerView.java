/*
 * RecyclerView that swaps itself with a separate empty-state view depending on whether its adapter
 * has items. An AdapterDataObserver on the current adapter calls updateEmptyState on full changes,
 * inserts and removals. setAdapter and setEmptyView also refresh the state at once.
 */
package com.base.paysdk.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 当列表数据为空时显示空数据提示(通过设置EmptyView实现)
 */
public class EmptyRecyclerView extends RecyclerView {

    /**
     * EmptyView
     */
    public View emptyView;


    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 更新空视图
     */
    public final void updateEmptyState() {
        // Nothing happens until both an empty view and an adapter are set. With zero items the
        // empty view is shown and this list is set to GONE; otherwise it is the reverse.
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    /**
     * 设置空数据页面
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
        updateEmptyState();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is moved from the old adapter to the new one, so a replaced adapter can no
        // longer toggle the visibility.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyState();
    }

    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };
}
