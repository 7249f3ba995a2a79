/*
 * ItemDecoration that draws a divider strip beside each child currently attached to a
 * RecyclerView, using the divider drawable, the paint or both when set. Space for the strip is
 * made by writing dividerSize into each child's margin while drawing. orientation picks the axis:
 * VERTICAL puts strips to the right of children, and any other value puts them below.
 * drawLastDivider decides whether the final attached child also gets a strip.
 */
package com.base.paysdk.pay.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    //系统自带分割线
    public static final int[] ATTRS = {android.R.attr.listDivider};
    /**
     * When not null, the drawable is drawn into each divider rectangle first; paint, if also set,
     * then fills the same rectangle.
     */
    public Drawable divider;
    //默认分割线方向
    public int orientation;
    //画笔
    public Paint paint;
    //是否绘制最后一条分割线(默认不用绘制)
    public boolean drawLastDivider = false;
    //分割线尺寸
    public int dividerSize;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver runs after the children are drawn, so the same strips are painted again on
        // top of the items.
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Strips span the parent's padded width and sit in each child's bottom margin. Example: with
     * dividerSize 2 and a child bottom of 100, the rectangle covers 100 to 102.
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // When drawLastDivider is false, the last child has its margin reset to 0 and gets no
            // strip; breaking here ends the loop because this is the final index.
            if (!drawLastDivider && i == childCount - 1) {
                params.bottomMargin = 0;
                child.setLayoutParams(params);
                break;
            }
            params.bottomMargin = dividerSize;
            child.setLayoutParams(params);
            final int top = child.getBottom();
            final int bottom = top + dividerSize;
            if (this.divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Strips span the parent's padded height and fill each child's right margin, from
     * child.getRight() to dividerSize beyond it. The last child is handled the same way as in
     * drawHorizontal.
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            if (!drawLastDivider && i == childCount - 1) {
                params.rightMargin = 0;
                child.setLayoutParams(params);
                break;
            }
            params.rightMargin = dividerSize;
            child.setLayoutParams(params);
            final int left = child.getRight();
            final int right = left + dividerSize;
            if (this.divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
