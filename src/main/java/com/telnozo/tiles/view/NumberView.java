/*
 * Draws one digit as a stroked path and morphs it into another. On every draw the path is rebuilt
 * by linearly blending each anchor and control point from the current digit's table toward the
 * next digit's table, weighted by the factor. setFromTo picks the two digits without redrawing;
 * each call to the factor setter, made by an animator running from 0 to 1, triggers a redraw.
 */
package com.telnozo.tiles.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class NumberView extends View {
  /**
   * Blend weight: 0 draws the current digit and 1 draws the next.
   */
  private float mFactor;
  private final Paint mPaint;
  private final Path mPath;
  /**
   * Both digits index the point tables, so they must be 0 to 9.
   */
  private int mCurrent = 0;
  private int mNext = 0;

  public NumberView(Context context) {
    this(context, null);
  }

  public NumberView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);

    // The stroke color follows the theme's primary text color, or white if the theme does not
    // define it.
    TypedArray textAppearanceAttrs = context.obtainStyledAttributes(
        new int[] { android.R.attr.textColorPrimary });
    int color = textAppearanceAttrs.getColor(0, Color.WHITE);
    textAppearanceAttrs.recycle();

    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setColor(color);
    // The stroke is 1.5 density-independent pixels wide, which is 3 pixels on a density-2 screen.
    mPaint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
    mPaint.setStyle(Paint.Style.STROKE);

    mPath = new Path();
  }

  public void setFactor(float factor) {
    mFactor = factor;
    invalidate();
  }

  public float getFactor() {
    return mFactor;
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Saving a layer lets restoreToCount undo the translation applied below.
    int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                                     Canvas.ALL_SAVE_FLAG);
    super.onDraw(canvas);

    mPath.reset();
    float[][] currentPoints = NumberTransformationPoints.POINTS[mCurrent];
    float[][] nextPoints = NumberTransformationPoints.POINTS[mNext];
    float[][] currentCtrl1 = NumberTransformationPoints.CONTROL_POINT_1[mCurrent];
    float[][] nextCtrl1 = NumberTransformationPoints.CONTROL_POINT_1[mNext];
    float[][] currentCtrl2 = NumberTransformationPoints.CONTROL_POINT_2[mCurrent];
    float[][] nextCtrl2 = NumberTransformationPoints.CONTROL_POINT_2[mNext];
    // Points on the numbers transformation table are laid out for a
    // height of 200; scale them to the view height.
    float scaleFactor = 200f / getHeight();
    // A view 100 high gives a scale factor of 2, so anchor (100, 18) maps to (50, 9); at factor
    // 0.5 between digits 0 and 1 the start point is (30.375, 30.125), halfway between (22.25, 50)
    // and (38.5, 10.25).
    mPath.moveTo(
        currentPoints[0][0] / scaleFactor +
            (nextPoints[0][0] / scaleFactor - currentPoints[0][0] / scaleFactor) * mFactor,
        currentPoints[0][1] / scaleFactor +
            (nextPoints[0][1] / scaleFactor - currentPoints[0][1] / scaleFactor) * mFactor);
    // Segment n uses entry n-1 of both control tables and ends at anchor n, which gives the four
    // segments of each five-anchor digit.
    for (int pointIndex = 1; pointIndex < 5; pointIndex++) {
      mPath.cubicTo(
          currentCtrl1[pointIndex - 1][0] / scaleFactor +
              (nextCtrl1[pointIndex - 1][0] / scaleFactor - currentCtrl1[pointIndex - 1][0] /
                  scaleFactor) * mFactor,
          currentCtrl1[pointIndex - 1][1] / scaleFactor +
              (nextCtrl1[pointIndex - 1][1] / scaleFactor - currentCtrl1[pointIndex - 1][1] /
                  scaleFactor) * mFactor,

          currentCtrl2[pointIndex - 1][0] / scaleFactor +
              (nextCtrl2[pointIndex - 1][0] / scaleFactor - currentCtrl2[pointIndex - 1][0] /
                  scaleFactor) * mFactor,
          currentCtrl2[pointIndex - 1][1] / scaleFactor +
              (nextCtrl2[pointIndex - 1][1] / scaleFactor - currentCtrl2[pointIndex - 1][1] /
                  scaleFactor) * mFactor,

          currentPoints[pointIndex][0] / scaleFactor +
              (nextPoints[pointIndex][0] / scaleFactor - currentPoints[pointIndex][0] /
                  scaleFactor) * mFactor,
          currentPoints[pointIndex][1] / scaleFactor +
              (nextPoints[pointIndex][1] / scaleFactor - currentPoints[pointIndex][1] /
                  scaleFactor) * mFactor);
    }

    // The whole path is shifted left by a quarter of the view width, so a 60-wide view draws it 15
    // pixels further left.
    canvas.translate(-getWidth() / 4f, 0);
    canvas.drawPath(mPath, mPaint);

    canvas.restoreToCount(saveCount);
  }

  public void setFromTo(int current, int next) {
    mCurrent = current;
    mNext = next;
  }

  /**
   * Returns the target digit, which the parent checks to skip digits already heading to the right
   * value.
   */
  public int getToDidit() {
    return mNext;
  }
}
