/*
 * RecyclerView decoration that draws a line after each visible child, using a Drawable, a Paint or
 * both. To make room, it sets a margin on each child equal to dividerSize: a bottom margin for
 * vertical lists and a right margin otherwise. It then draws in that gap, from the child's bottom
 * or right edge to dividerSize past it, across the list's padded width or height. The drawing runs
 * in both onDraw and onDrawOver.
 */
package com.evmevik.pay.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView分割线.
 *
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * When both divider and dividerPaint are set, each gap gets the drawable and then the painted
     * rectangle on top of it; when neither is set, margins are still applied but nothing is drawn.
     */
    public Drawable divider;
    public Paint dividerPaint;
    public int orientation; // 列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
    public int dividerSize;  //分割线宽度或者高度
    /**
     * Applies to the last attached child view, which is the last item of the adapter only when
     * that item is on screen.
     */
    public  boolean drawLast;  // 是否绘制列表最后一条

    /**
     * 绘制水平方向分割线
     */
    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // The line spans the list's inner width, so it stops at the left and right padding rather
        // than at the edges of the child.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Clearing the margin matters because the view may be recycled; a margin left over
            // from an earlier position would leave an empty gap after the last row.
            if (!drawLast && i == childCount - 1) {
                layoutParams.bottomMargin = 0;
                child.setLayoutParams(layoutParams);
                break;
            }

            // Sizing the margin to dividerSize puts the gap that the divider fills directly below
            // the child.
            layoutParams.bottomMargin = dividerSize;
            child.setLayoutParams(layoutParams);

            final int top = child.getBottom();
            // Example: child bottom 120 and dividerSize 2 draw from y=120 to y=122.
            final int bottom = top + dividerSize;
            if (null != divider) {
                // 分隔线图片
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (null != dividerPaint) {
                // 自定义分割线
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 绘制垂直方向分割线
     */
    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        // The vertical span is the list's height minus its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same rule as drawHorizontal, but for the right margin of the last child.
            if (!drawLast && i == childCount - 1) {
                layoutParams.rightMargin = 0;
                child.setLayoutParams(layoutParams);
                break;
            }

            layoutParams.rightMargin = dividerSize;
            child.setLayoutParams(layoutParams);

            final int left = child.getRight();
            // Example: child right edge 300 and dividerSize 4 draw from x=300 to x=304.
            final int right = left + dividerSize;
            if (null != divider) {
                // 分隔线图片
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (null != dividerPaint) {
                // 自定义分割线
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A VERTICAL list gets a divider below each row; every other orientation value falls
        // through to drawVertical.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Repeats the drawing after the item views have been drawn, so the dividers are also
        // painted above any child that overlaps the gap.
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
