/*
 * Lays out a board of square tiles. The background draws one faint rectangle per grid cell. Each
 * child must be a CellView and is placed at its fractional row and column times its own size,
 * offset by the padding. The cells' move animators change those fractional values and request
 * layout, so each relayout slides the tiles across the grid.
 */
package com.telnozo.tiles.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.telnozo.tiles.Constants;
import com.telnozo.tiles.data.PreferencesProvider;

public class GameLayout extends ViewGroup {

    private final static boolean DEBUG_LOG = false;

    private int mRowsCount;
    private int mColsCount;
    private int mTileSize;

    /**
     * The theme is read once, when the layout is created.
     */
    private int mThemeId = PreferencesProvider.General.getTheme();
    private Paint mBgGridPaint;

    public GameLayout(Context context) {
        this(context, null);
    }

    public GameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgGridPaint = new Paint();
        // The default grid is black at alpha 0x19, roughly 10% opacity. The black theme uses white
        // at the same alpha.
        int color = Color.parseColor("#19000000");
        switch (mThemeId) {
            case Constants.Themes.BLACK:
                color = Color.parseColor("#19FFFFFF");
                break;
        }
        mBgGridPaint.setColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mThemeId != Constants.Themes.WALLPAPER) { // The wallpaper theme draws no background grid.
            // Background cells, inset by one pixel.
            int borderOffset = 1;
            int topOffset = getPaddingTop();
            int leftOffset = getPaddingLeft();
            // Each background rectangle starts one pixel in and ends at the tile edge, leaving a
            // one-pixel gap; with padding 10 and tile 100, row 1 column 2 spans x 211 to 310 and y
            // 111 to 210.
            for (int row = 0; row < mRowsCount; row++) {
                for (int col = 0; col < mColsCount; col++) {
                    int colPositionX = leftOffset + col * mTileSize + borderOffset;
                    int rowPositionY = topOffset + row * mTileSize + borderOffset;
                    canvas.drawRect(colPositionX, rowPositionY,
                            colPositionX + mTileSize - borderOffset, rowPositionY + mTileSize - borderOffset,
                            mBgGridPaint);
                }
            }
        }
        // Children are drawn after the grid, so tiles cover the background cells.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int topOffset = getPaddingTop();
        int leftOffset = getPaddingLeft();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // A child that is not a CellView makes this cast throw.
            CellView child = (CellView) getChildAt(i);
            int size = child.getSize();
            // The fractional position is truncated to whole pixels: column 1.5 with size 100 and
            // left padding 10 gives a left edge of 160.
            int childLeft = (int) (leftOffset + child.getFloatCol() * size);
            int childTop = (int) (topOffset + child.getFloatRow() * size);
            int childRight = childLeft + size;
            int childBottom = childTop + size;
            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    /**
     * Until this is called both counts are 0, so no background cells are drawn.
     */
    public void setGridSize(int rowsCount, int colsCount, int tileSize) {
        mRowsCount = rowsCount;
        mColsCount = colsCount;
        mTileSize = tileSize;
    }
}
