/*
 * Custom view that fills its whole area with a rounded rectangle painted by a linear gradient.
 * Colors, corner radius and the start and end ratios are read once from XML attributes in the
 * constructor. onSizeChanged then builds the rectangle and the gradient from the new size, and
 * onDraw paints them. Because the fields are public, a later change to a color or ratio shows only
 * after the next size change.
 */
package com.veldelin.app.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.veldelin.app.StyleableIds;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GradualColor extends View {
  public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public Paint strokePaint = new Paint();

  /**
   * Stays null until the first onSizeChanged, so onDraw draws nothing before layout.
   */
  public RectF rect;
  public float radius;
  public LinearGradient gradient;
  public float startRatio = 0f;
  public float endRatio = 1f;

  // -1000 marks a color that is not set and is left out of the gradient
  public int startColor = -1000;
  public int endColor = -1000;
  public int firstMiddleColor = -1000;
  public int secondMiddleColor = -1000;

  public GradualColor(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    if (paramAttributeSet != null) {
      TypedArray obtainStyledAttributes =
          paramContext.obtainStyledAttributes(paramAttributeSet, StyleableIds.sevenAttrs);
      // The numbers are indices into StyleableIds.sevenAttrs, not resource ids, so they must
      // follow the order of that array.
      startColor = obtainStyledAttributes.getColor(3, startColor);
      endColor = obtainStyledAttributes.getColor(2, endColor);
      firstMiddleColor = obtainStyledAttributes.getColor(0, firstMiddleColor);
      secondMiddleColor = obtainStyledAttributes.getColor(1, secondMiddleColor);
      // When the attribute is absent the corner radius defaults to 10dp, converted to pixels for
      // this context.
      radius = obtainStyledAttributes.getDimension(5,
          DisplayUtils.INSTANCE.dpToPx(paramContext, 10.0F));
      // The ratios scale the view width: 0 and 1 start the gradient at the left edge and end it at
      // the right.
      startRatio = obtainStyledAttributes.getFloat(8, 0);
      endRatio = obtainStyledAttributes.getFloat(10, 1);
    }
    fillPaint.setAntiAlias(true);
    fillPaint.setDither(true);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setAntiAlias(true);
    strokePaint.setDither(true);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    fillPaint.setShader(gradient);

    if (null!=rect){
      canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Covers the whole view from its top-left corner, so the rounded corners sit on the view's own
    // edges.
    rect = new RectF(0 , 0 , (float) w , (float) h);
    // Only colors that were set are kept, in start, middle, middle, end order. LinearGradient
    // needs at least two colors.
    List<Integer> colors = new ArrayList<>();
    if (startColor!=-1000){
      colors.add(startColor);
    }
    if (firstMiddleColor!=-1000){
      colors.add(firstMiddleColor);
    }
    if (secondMiddleColor!=-1000){
      colors.add(secondMiddleColor);
    }
    if (endColor!=-1000){
      colors.add(endColor);
    }
    int[] shaderColors = new int[colors.size()];
    for (int i = 0; i < colors.size(); i++) {
      shaderColors[i] = colors.get(i);
    }
    // With w=200, h=100, startRatio 0 and endRatio 1 the line runs from (0,0) to (200,100), a
    // diagonal. Null positions spread the colors evenly along it.
    gradient = new LinearGradient(startRatio * w, 0, endRatio * w, h, shaderColors, null,
        Shader.TileMode.CLAMP);
  }
}
