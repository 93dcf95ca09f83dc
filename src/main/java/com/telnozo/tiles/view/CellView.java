/*
 * A square colored tile whose grid position is kept both as a whole row and column and as
 * fractional values that animators drive. The parent layout multiplies the fractional row and
 * column by the tile size to place it. A move is staged with setNewPosition, played by the
 * animator from getTransAnim, and settled by the inner listener, which copies the target cell into
 * both the whole and fractional fields. Color, position and target cell round-trip through a JSON
 * object or can be copied from another cell.
 */
package com.telnozo.tiles.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import org.json.JSONException;
import org.json.JSONObject;

public class CellView extends View {

    private static final String TAG = "CellView";
    private final Rect mRect;
    private final Paint mPaint;
    /**
     * One listener instance is shared by every move animation this cell creates.
     */
    private MoveAnimatorListener mMoveAnimatorListener = new MoveAnimatorListener();
    private int mRow;
    private int mCol;
    private int mNewRow;
    private int mNewCol;
    private int mSize;
    /**
     * Fractional row and column in cell units, written by the move animators and read by the
     * parent layout.
     */
    private float mFloatRow;
    private float mFloatCol;
    private int mColor;

    public CellView(Context context, int color) {
        super(context);

        // A View with no background skips onDraw by default; this turns drawing back on so the
        // colored square appears.
        setWillNotDraw(false);
        mColor = color;
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // We are creating a border.
        int borderOffset = 1;
        mRect.set(borderOffset, w - borderOffset, h - borderOffset, borderOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // We are creating a border.
        float borderOffset = 1f;
        // The fill is inset by one pixel on each side so neighbouring tiles show a gap; a
        // 100-pixel view fills 1 to 99.
        canvas.drawRect(borderOffset, borderOffset, getWidth() - borderOffset, getHeight() - borderOffset, mPaint);
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Whole and fractional positions are set together, so the tile sits exactly on its grid cell
     * with no move left in the fractional values.
     */
    public void setPosition(int row, int col) {
        mRow = row;
        mCol = col;
        mFloatRow = row;
        mFloatCol = col;
    }

    public int getRow() {
        return mRow;
    }

    public int getCol() {
        return mCol;
    }

    public void setSize(int rectSize) {
        mSize = rectSize;
    }

    public int getSize() {
        return mSize;
    }


    public void setNewPosition(int newRow, int newCol) {
        mNewRow = newRow;
        mNewCol = newCol;
    }

    public Animator getTransAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Start values come from mRow and mCol when the animator is built, before the listener
        // overwrites them at start; a move from (2,1) to (2,3) animates floatCol from 1 to 3 while
        // floatRow stays at 2.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "floatRow", mRow, mNewRow),
                ObjectAnimator.ofFloat(this, "floatCol", mCol, mNewCol));
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(mMoveAnimatorListener);
        return animatorSet;
    }

    public void setFloatRow(float fRow) {
        mFloatRow = fRow;
    }

    public float getFloatRow() {
        return mFloatRow;
    }

    public void setFloatCol(float fCol) {
        mFloatCol = fCol;
        // Requesting layout makes the parent recompute the bounds from both fractional values; the
        // row setter does not request layout, so during a move the relayout comes from the column
        // animator running alongside it.
        requestLayout();
    }

    public float getFloatCol() {
        return mFloatCol;
    }

    public Animator getRemoveAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Single-value animators start from the view's current scale and alpha, so the tile grows
        // to three times its size while fading out.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 3f),
                ObjectAnimator.ofFloat(this, "scaleY", 3f),
                ObjectAnimator.ofFloat(this, "alpha", 0f));
        return animatorSet;
    }

    public JSONObject getCellJson() {
        JSONObject jsonCell = new JSONObject();
        try {
            jsonCell.put("color", mColor);
            jsonCell.put("row", mRow);
            jsonCell.put("col", mCol);
            jsonCell.put("new_row", mNewRow);
            jsonCell.put("new_col", mNewCol);
        } catch (JSONException e) {
            // The exception is logged rather than thrown, so a failed put still returns the partly
            // filled object.
            Log.wtf(TAG, e);
        }
        return jsonCell;
    }

    public void setColor(int color) {
        mColor = color;
        mPaint.setColor(mColor);
    }

    public void updateFromJson(JSONObject jsonCell) {
        setColor(jsonCell.optInt("color"));
        setPosition(jsonCell.optInt("row"), jsonCell.optInt("col"));
        // optInt yields 0 for a missing key, so absent fields put the tile at row 0, column 0 with
        // color 0; the size is not in the JSON and keeps its current value.
        setNewPosition(jsonCell.optInt("new_row"), jsonCell.optInt("new_col"));
    }

    public void updateFromCell(CellView cell) {
        setColor(cell.mColor);
        setPosition(cell.mRow, cell.mCol);
        // Unlike the JSON path, this also copies the tile size.
        setSize(cell.mSize);
        setNewPosition(cell.mNewRow, cell.mNewCol);
    }

    class MoveAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            // The whole position jumps to the target as soon as the move starts, so getRow and
            // getCol report the destination while the tile is still sliding.
            mRow = mNewRow;
            mCol = mNewCol;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The fractional position is pinned to the target; cancel does the same, so a stopped
            // move still leaves the tile on its destination at the next layout.
            mFloatRow = mNewRow;
            mFloatCol = mNewCol;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mFloatRow = mNewRow;
            mFloatCol = mNewCol;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}
