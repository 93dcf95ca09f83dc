/*
 * Runs a tile-clearing game on a grid of CellView views: tapping a cell removes its connected
 * group of same-colored neighbors, adds points, drops the cells above into the gaps and shifts
 * columns right over emptied ones. Depending on the mode, the game then refills every gap, pushes
 * new columns in from the left, or adds nothing. onGameFieldCreated sizes the grid from the
 * field's measured size and builds a random board or restores one from a JSON save in the app's
 * files directory; the first pre-draw then starts the drop-in animation. mMatrix holds the grid
 * that clicks, saves, undo and finish checks all read, and removed cells are hidden and pooled for
 * newCellOrPoll to reuse. Each accepted click pushes a JSON snapshot onto a capped undo history
 * and schedules a delayed finish check; onCheckFinish ends the game when no adjacent pair is left
 * or the tap-limit taps run out.
 */
package com.telnozo.tiles.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.telnozo.tiles.Constants;
import com.telnozo.tiles.R;
import com.telnozo.tiles.data.PreferencesProvider;
import com.telnozo.tiles.view.CellView;
import com.telnozo.tiles.view.GameLayout;
import com.telnozo.tiles.view.NumberTransformationView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: Activity for game process
 */
public class GameActivity extends BaseGameActivity implements BaseGameActivity.GameHandlerListener {
    private static final String TAG = "GameActivity";
    /**
     * Name of the save file in the app's files directory; hasSavedGame treats its mere existence
     * as a resumable game, and saveGameState deletes it once the game is finished.
     */
    private static final String GAME_DATA = "game.data";
    /**
     * These are {row, col} offsets for left, up, right and down; index 0 is the row change.
     */
    static final int[][] DIRECTIONS = {{0, -1}, {-1, 0}, {0, 1}, {1, 0}};
    private static final int COLORS_COUNT = 4;
    /**
     * Shared static palette, refilled on every onGameFieldCreated for the current theme; cell
     * colors are compared by exact int value, so grouping, pairs and the tap sound index all
     * depend on these four entries.
     */
    static final int[] COLORS = new int[COLORS_COUNT];
    /**
     * Starting tap count in tap-limit mode and the default for "taps_count" when a saved state
     * lacks it.
     */
    private static final int MAX_TAP_COUNT_LIMIT = 50;
    /**
     * Serves as the duration of the drop-in set and as the base delay before new cells fall after
     * a click, so they start once the moved cells have settled.
     */
    private static final int ADD_CELLS_DELAY = 300;
    /**
     * Extra delay per row of height for falling new cells, giving a staggered bottom-to-top
     * cascade.
     */
    private static final int ROW_DELAY = 15;

    public static final String EXTRA_RESUME = "extra_resume";

    private GameLayout mGameField;
    private NumberTransformationView mScoreView;
    private NumberTransformationView mTapLimitView;
    private TextView mPointsView;
    private BaseGameActivity.GameHandler mHandler;

    private Random mRandom;

    //Points translationY to top. Used for animation
    private int mPointsTranslationY;
    private int mTotalScore;
    /**
     * Previous score, kept as the start value for the score counter's count animation.
     */
    private int mOldScore;
    private int mTapCount;
    /**
     * Previous tap count, used the same way by the tap counter animation.
     */
    private int mOldTapCount;
    //Center of the last clicked cell
    private float mCellTouchX;
    private float mCellTouchY;

    //Game field matrix
    private CellView[][] mMatrix;
    private int mGameWidth;
    private int mRowCount;
    private int mColCount;
    private int mRectSize;
    /**
     * Written only by isPlayeble as a side effect and read right after it in onCheckFinish.
     */
    private boolean mIsBoardEmpty;
    private boolean mIsAnimationEnabled;
    /**
     * Undo stack of JSON snapshots, oldest first; saveStateToHistory caps it at 50 and onUndoStep
     * pops from the end.
     */
    LinkedList<JSONObject> mHistry = new LinkedList<>();
    /**
     * Pool of hidden cells that newCellOrPoll hands out again instead of adding new views to the
     * layout.
     */
    private LinkedList<CellView> mCellsCache = new LinkedList<>();

    private LinkedList<CellView> mClickedList = new LinkedList<>();
    /**
     * One listener shared by every cell that newCellOrPoll creates.
     */
    private View.OnClickListener mCellClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                onCellClick((CellView) view);
        }
    };

    /**
     * Once set by onCheckFinish, saveGameState deletes the save file instead of writing it.
     */
    private boolean mIsGameFinish;

    public GameActivity() {
        super();
        mIsGameFinish = false;
    }

    /**
     * Callback from game field after creation
     * @param gameField
     */
    @Override
    public void onGameFieldCreated(GameLayout gameField) {
        mGameField = gameField;
        mIsAnimationEnabled = PreferencesProvider.General.isAnimationEnabled();

        //The wallpaper theme uses semi-transparent cell colors
        boolean translucent = PreferencesProvider.General.getTheme() == Constants.Themes.WALLPAPER;
        // With the wallpaper theme the string gains a leading alpha byte, e.g. "#e533b5e5" instead
        // of "#33b5e5", which parseColor reads as ARGB.
        COLORS[0] = Color.parseColor("#" + (translucent ? "e5" : "") + "33b5e5");
        COLORS[1] = Color.parseColor("#" + (translucent ? "e5" : "") + "99cc00");
        COLORS[2] = Color.parseColor("#" + (translucent ? "e5" : "") + "ff5151");
        COLORS[3] = Color.parseColor("#" + (translucent ? "e5" : "") + "aa66cc");
        mScoreView = (NumberTransformationView) findViewById(R.id.score_container);
        mScoreView.setFromTo(0, 0, null);
        mTapLimitView = (NumberTransformationView) findViewById(R.id.tap_limit_container);
        mTapLimitView.setFromTo(MAX_TAP_COUNT_LIMIT, MAX_TAP_COUNT_LIMIT, null);
        mRandom = new Random();
        // Used to post the delayed finish check and the runnable that runs after the bonus
        // animation.
        mHandler = new GameHandler(this);
        mTotalScore = 0;
        mTapCount = MAX_TAP_COUNT_LIMIT;
        mPointsView = (TextView) findViewById(R.id.points);
        mPointsView.setVisibility(View.INVISIBLE);
        // 100 dp converted to pixels, e.g. 300 px at density 3; the points label rises by this
        // much.
        mPointsTranslationY = (int) (100 * getResources().getDisplayMetrics().density);

        mGameWidth = mGameField.getWidth();
        int gameHeight = mGameField.getHeight();
        mRectSize = getResources().getDimensionPixelSize(R.dimen.rect_size);
        //Column count is kept between 10 and 14
        mColCount = mGameWidth / mRectSize;
        mColCount = Math.max(Math.min(mColCount, 14), 10);
        // The cell size is recomputed so the columns fill the width. Example: width 1080 and
        // rect_size 96 give 11 columns, cells of 98 px, and padding (1080 - 1078) / 2 = 1 px on
        // each side.
        mRectSize = mGameWidth / mColCount;
        int padding = (mGameWidth -  mColCount * mRectSize) / 2;
        mRowCount = getRowCount(gameHeight, mRectSize);
        // Splits the vertical leftover between top and bottom so the grid is centered.
        int topPadding = (gameHeight - mRowCount * mRectSize) / 2;
        mGameField.setPadding(padding, topPadding, padding, topPadding);
        mGameField.setGridSize(mRowCount, mColCount, mRectSize);
        // Sized after the counts are final; every later loop uses mRowCount and mColCount as
        // bounds on it.
        mMatrix = new CellView[mRowCount][mColCount];
        boolean isResume = getIntent().getBooleanExtra(EXTRA_RESUME, false);
        // A resume needs both the intent extra and an existing save file; otherwise a new random
        // board is built.
        if (isResume && hasSavedGame(this)) {
            initGameFromDataFile();
        } else {
            initGame();
        }
        // Must run after loading, because restoring a save can change the game type.
        updateTapLimitVisible();

        TextView scoreTitle = (TextView) findViewById(R.id.score_title);
        String scoreText = getString(R.string.score);
        // Each type gets its title string. Other values leave the title without a mode name.
        switch (getGameType()) {
            case Constants.GameType.CLASSIC:
                scoreText +=  " \"" + getString(R.string.game_classic) + "\"";
                break;
            case Constants.GameType.TAP_LIMIT:
                scoreText +=  " \"" + getString(R.string.game_tap_limit) + "\"";
                break;
            case Constants.GameType.PUSH_COLUMN:
                scoreText +=  " \"" + getString(R.string.game_push_column) + "\"";
                break;
        }

        // The mode name is added before upper-casing, so the whole title, mode name included, ends
        // up in capitals.
        scoreText = scoreText.toUpperCase();
        scoreTitle.setText(scoreText);
        // Deferred to the first pre-draw so the cells have been laid out before they are animated.
        startAnimationOnPreDraw();
    }

    private void updateTapLimitVisible() {
        // The tap counter is shown only in tap-limit mode.
        if (getGameType() != Constants.GameType.TAP_LIMIT) {
            findViewById(R.id.tap_limit_divider).setVisibility(View.GONE);
            mTapLimitView.setVisibility(View.GONE);
        }

    }

    private void startAnimationOnPreDraw() {
        final ViewTreeObserver treeObserver = mGameField.getViewTreeObserver();
        treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at once so the drop-in runs only on the first frame; returning true
                    // lets that frame draw.
                    treeObserver.removeOnPreDrawListener(this);
                    startInitAnimation();
                    return true;
            }
        });
    }


    /**
     * Drops the initial board into place. With animation on, each cell starts 10 to 19 rows above
     * the field and falls in; with it off, cells are just placed. The score and tap counters run
     * from their old to their current values.
     */
    protected void startInitAnimation() {
        //=====Animation========
        List<Animator> changeAnimator = new ArrayList<>();
        for (int col = 0; col < mColCount; col++) {
            for (int row = mRowCount - 1; row >= 0; row--) {
                CellView cell = mMatrix[row][col];
                if (cell != null) {
                    if (mIsAnimationEnabled) {
                        // nextInt(10) + 10 gives 10..19, negated to a start row of -10..-19, above
                        // the visible grid.
                        cell.setPosition((mRandom.nextInt(10) + 10) * -1, col);
                        cell.setNewPosition(row, col);
                        Animator anim = cell.getTransAnim();
                        // Lower rows start first. With 12 rows the bottom row (11) waits (12 - 11
                        // + 1) * 100 = 200 ms and the top row 1300 ms.
                        anim.setStartDelay((mRowCount - row + 1) * 100);
                        changeAnimator.add(anim);
                    } else {
                        cell.setPosition(row, col);
                    }
                }
            }
        }
        // Counters are passed the shared list so their animations can join the same set.
        mScoreView.setFromTo(mOldScore, mTotalScore, changeAnimator);
        if (getGameType() == Constants.GameType.TAP_LIMIT) {
            mTapLimitView.setFromTo(mOldTapCount, mTapCount, changeAnimator);
        }
        // The set is started only with animation on; without it the cells were already placed.
        if (mIsAnimationEnabled) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(changeAnimator);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(ADD_CELLS_DELAY);
            animatorSet.start();
        }
    }

    /**
     * Create random cells
     */
    private void initGame() {
        // Fills every slot of the grid; positions are set directly and any motion is added later
        // by startInitAnimation.
        for (int row = 0; row < mRowCount; row++) {
            for (int col = 0; col < mColCount; col++) {
                CellView cellView = newCellOrPoll();
                cellView.setPosition(row, col);
                mMatrix[row][col] =  cellView;
            }
        }
    }

    /**
     * Try getting cell from cache or create new cell
     * @return cell
     */
    private CellView newCellOrPoll() {
        // Returns null when the pool is empty, which leads to a new view.
        CellView cellView = mCellsCache.poll();
        if (cellView == null) {
            // A new cell is added to the field once and stays in it; later it is only hidden and
            // reused.
            cellView = new CellView(this, COLORS[mRandom.nextInt(COLORS_COUNT)]);
            cellView.setSize(mRectSize);
            mGameField.addView(cellView);
            cellView.setOnClickListener(mCellClickListener);
        } else {
            // Pooled cells may have been faded or scaled by a remove animation, so size and alpha
            // are reset, and each reuse gets a new random color.
            cellView.setAlpha(1.0f);
            cellView.setScaleX(1.0f);
            cellView.setScaleY(1.0f);
            cellView.setColor(COLORS[mRandom.nextInt(COLORS_COUNT)]);
            if (cellView.getVisibility() != View.VISIBLE) {
                cellView.setVisibility(View.VISIBLE);
            }
        }
        return cellView;
    }

    /**
     * Create game from saved file (used for resume)
     */
    private void initGameFromDataFile() {
        //---Read Game from file
        boolean fromFile = false;
        try {
            StringBuilder contents = new StringBuilder();
            // The file is read whole, and its lines are joined without separators before JSON
            // parsing.
            BufferedReader input =  new BufferedReader(new FileReader(new File(getFilesDir().getPath(), GAME_DATA)));
            String line;

            while (( line = input.readLine()) != null){
                contents.append(line);
            }
            input.close();
            JSONObject gameJson = new JSONObject(contents.toString());
            fromFile = restoreGameFromState(gameJson, null);
        } catch (Exception e) {
            // Any failure, such as a missing file or bad JSON, is only logged, so fromFile stays
            // false and a new game is built.
            Log.wtf(TAG, e);
        }
        if (!fromFile) {        //if not loaded from file create new game
            initGame();
        }
    }

    /**
     * Restore game from details in json
     * @param gameJson
     * @param animators
     * @return true if game can be loaded
     */
    private boolean restoreGameFromState(JSONObject gameJson, List<Animator> animators) {
        // Game type, score and taps are read with defaults. The board is replaced only when a
        // "matrix" object exists, and only that case returns true.
        boolean isLoaded = false;
        if (gameJson != null) {
            setGameType(gameJson.optInt("game_type", Constants.GameType.CLASSIC));
            // The current values become the "old" ones so the counters can animate from the
            // present state to the restored one.
            mOldScore = mTotalScore;
            mTotalScore = gameJson.optInt("score", 0);
            mOldTapCount = mTapCount;
            mTapCount = gameJson.optInt("taps_count", MAX_TAP_COUNT_LIMIT);

            //If has points read matrix details
            JSONObject matrixJson = gameJson.optJSONObject("matrix");
            if (matrixJson != null) {
                for (int row = 0; row < mRowCount; row++) {
                    for (int col = 0; col < mColCount; col++) {
                        CellView oldCell = mMatrix[row][col];
                        // Every existing cell is pooled and hidden first, so no cell from the
                        // previous board is left on screen.
                        if (oldCell != null) {
                            addToCache(oldCell);
                            mMatrix[row][col] = null;
                            oldCell.setVisibility(View.GONE);
                        }
                        // Keys have the form "rowxcol", e.g. "3x7". Only keys inside the current
                        // grid bounds are read, and a missing key leaves that slot empty.
                        JSONObject cellJson = matrixJson.optJSONObject(row + "x" + col);
                        if (cellJson != null) {
                            CellView cellView = newCellOrPoll();
                            cellView.updateFromJson(cellJson);
                            mMatrix[row][col] = cellView;
                        }
                    }
                }
                isLoaded = true;
            }
        }
        return isLoaded;
    }


    private void addToCache(CellView oldCell) {
        // The check keeps a cell from being queued twice, which would let newCellOrPoll hand the
        // same view out to two slots.
        if (!mCellsCache.contains(oldCell)) {
            mCellsCache.offer(oldCell);
        }
    }

    /**
     * Check if has saved game
     * @param context
     * @return
     */
    public static boolean hasSavedGame(Context context) {
        return new File(context.getFilesDir().getPath(), GAME_DATA).exists();
    }

    /**
     * Get count of row
     * @param gameHeight
     * @param rectSize
     * @return
     */
    private int getRowCount(int gameHeight, int rectSize) {
        // Counts the rows whose total height stays strictly below gameHeight. Example: height 1000
        // and size 98 give 10 rows (980 < 1000); height exactly 980 gives 9, since 980 >= 980
        // stops the loop.
        int count = 0;
        int height = 0;
        while (true) {
            height += rectSize;
            if (height >= gameHeight) {
                break;
            }
            count++;
        }
        return count;
    }

    /**
     * Process Cell click
     * @param cell
     */
    private void onCellClick(final CellView cell) {
        // Handles a tap: finds the group, records undo, scores, animates removal, applies gravity
        // and the column shift, adds mode-specific new cells, then runs all collected animators
        // together and schedules the finish check.
        List<Animator> animators = new ArrayList<>();
        //Search for same cell. they will be removed
        List<CellView> removeCells = new ArrayList<>();
        // The tapped cell is not added directly. When a neighbor matches, the flood fill comes
        // back to the tapped cell, so a non-empty list has at least 2 cells, including the tap.
        findSameCells(cell, removeCells);

        //If length < 1 do not process click
        if (removeCells.isEmpty()) {
            return;
        }

        //Cache current state for possible undo purpose
        saveStateToHistory();

        // Center of the tapped cell; the points label starts here.
        mCellTouchX = cell.getX() + mRectSize / 2;
        mCellTouchY = cell.getY() + mRectSize / 2;

        //Some statistis counting
        final int countCells = removeCells.size();
        // Only cells from this one tap count toward this achievement.
        if (countCells >= 100) {
            if (isSignedIn()) {
                getGamesClient().unlockAchievement(getString(R.string.achievement_100_cells_at_once));
            }
        }

        //Calculate user point and animate
        int points = calculatePoints(countCells);
        updateScore(points, animators);
        // Passing null skips the label when animation is off.
        pointsAnimation(String.valueOf(points), mIsAnimationEnabled ? animators : null);

        //Determine paly sound by cell color
        int soundId = 0;
        // soundId is the palette index of the tapped color; if no entry matches, the loop ends
        // with soundId equal to COLORS.length.
        for (; soundId < COLORS.length; soundId++) {
            if (COLORS[soundId] == cell.getColor()) {
                break;
            }
        }
        playTapSound(soundId);

        //Animate cell with same color in line
        if (mIsAnimationEnabled) {
            // Each removed cell gets a separate copy from the pool to run its remove animation, so
            // the original can be pooled and its slot cleared at once; the copy returns to the
            // pool when its animation ends.
            for (CellView item : removeCells) {
                final CellView animateCell = newCellOrPoll();
                animateCell.updateFromCell(item);
                Animator removeAnimator = animateCell.getRemoveAnim();
                removeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        addToCache(animateCell);
                        animateCell.setVisibility(View.GONE);
                    }
                });
                animators.add(removeAnimator);
            }
        }
        //Hide same cells
        for (CellView item : removeCells) {
            // Clearing the slot here is what lets the gravity pass below see the gaps.
            addToCache(item);
            item.setVisibility(View.GONE);
            mMatrix[item.getRow()][item.getCol()] = null;
        }

        //=====Update row====
        HashSet<CellView> changedCells = new HashSet<>();
        //Move down all cells

        for (int col = 0; col < mColCount; col++) {
            // Gravity, per column from the bottom up: each empty slot takes the nearest cell above
            // it, so a column ends up packed at the bottom with its gaps at the top.
            for (int row = mRowCount - 1; row >= 0; row--) {
                if (mMatrix[row][col] == null) {
                    for (int i = row - 1; i >= 0; i--) {
                        CellView current = mMatrix[i][col];
                        if (current != null) {
                            changedCells.add(current);
                            current.setNewPosition(row, col);
                            mMatrix[row][col] = current;
                            mMatrix[i][col] = null;
                            break;
                        }
                    }
                }
            }
        }

        //Move columns to the right to fill empty columns
        int needShift = 0;
        // After gravity, a column is empty exactly when its bottom slot is null. Scanning from
        // right to left, empties are counted until a filled column appears; then that column and
        // all columns to its left move right by the count.
        for (int col = mColCount - 1; col >= 0; col--) {
            if (mMatrix[mRowCount - 1][col] == null) {
                needShift++;
            } else {
                if (needShift > 0) {
                    for (int movecol = col; movecol >= 0; movecol--) {
                        for (int row = mRowCount - 1; row >= 0; row--) {
                            CellView cellView = mMatrix[row][movecol];
                            if (cellView != null) {
                                int newX = movecol + needShift;
                                changedCells.add(cellView);
                                cellView.setNewPosition(row, newX);
                                mMatrix[row][newX] = cellView;
                                mMatrix[row][movecol] = null;
                            }
                        }
                    }
                    // Moves the index back over the shifted columns so the scan goes on from the
                    // new positions. Example: with only column 3 of 5 empty, column 2 and those
                    // left of it move right by one, col becomes 3, and the next pass looks at
                    // column 2, which now holds the former column 1.
                    col += needShift;
                    needShift = 0;
                }
            }
        }

        //Move moved cells to new position with delay 10 ms per row
        for (CellView changedCell : changedCells) {
            // Small per-row stagger: the bottom row waits 10 ms, higher rows longer.
            Animator anim = changedCell.getTransAnim();
            anim.setStartDelay((mRowCount - changedCell.getRow()) * 10);
            animators.add(anim);
        }


        //Add new cells
        if (getGameType() == Constants.GameType.TAP_LIMIT) {
            //================================================Add just color in field
            for (int col = 0; col < mColCount; col++) {
                // Tap-limit mode fills every remaining gap with a new cell that falls from just
                // above the field.
                for (int row = mRowCount - 1; row >= 0; row--) {
                    if (mMatrix[row][col] == null) {
                        CellView add = newCellOrPoll();
                        mMatrix[row][col] = add;
                        add.setPosition(-1, col);
                        add.setNewPosition(row, col);
                        Animator anim = add.getTransAnim();
                        // With 12 rows, the bottom row starts at 300 + 1 * 15 = 315 ms and the top
                        // row at 300 + 12 * 15 = 480 ms.
                        anim.setStartDelay(ADD_CELLS_DELAY + (mRowCount - row ) * ROW_DELAY);   //Start after field is stoped
                        animators.add(anim);
                    }
                }
            }
        } else if (getGameType() == Constants.GameType.PUSH_COLUMN) {
            // The shift above leaves all empty columns at the left, so counting empty bottom slots
            // gives how many leftmost columns are refilled whole.
            int addCols = 0;
            for (int col = 0; col < mColCount; col++) {
                if (mMatrix[mRowCount - 1][col] == null) {
                    addCols++;
                }
            }
            for (int row = mRowCount - 1; row >= 0; row--) {
                for (int col = 0; col < addCols; col++) {

                    CellView add = newCellOrPoll();
                    mMatrix[row][col] = add;
                    add.setPosition(-1, col);
                    add.setNewPosition(row, col);
                    Animator anim = add.getTransAnim();
                    anim.setStartDelay(ADD_CELLS_DELAY + (mRowCount - row ) * ROW_DELAY);
                    animators.add(anim);
                }
            }
        }

        // All move, remove, score and label animators run as one set.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // With animation off, the short duration still applies the moves, since setNewPosition
        // only records the target.
        if (! mIsAnimationEnabled) {
            animatorSet.setDuration(100);
        }

        animatorSet.start();
        postCheckGameFinish();
    }

    /**
     * Show animation for points gained by user after cell click
     * @param text
     * @param animators the animation is added to these; null (animations off) shows none
     */
    private void pointsAnimation(String text, List<Animator> animators) {
        // The label is shown and animated only through a caller's set; with a null list nothing is
        // done.
        if (animators == null) {
            return;
        }
        mPointsView.setText(text);
        float pointX = mCellTouchX;
        //check if needs to float points to left
        if (pointX + mPointsView.getWidth() > mGameWidth - mRectSize * 2) {
            // Shifts the label left by two cells near the right edge. Example: width 1078 and size
            // 98 give a limit of 882; x 900 plus a 60 px label is 960, so x becomes 704.
            pointX -= mRectSize * 2;
        }
        mPointsView.setTranslationX(pointX);
        mPointsView.setTranslationY(mCellTouchY);
        if (mPointsView.getVisibility() != View.VISIBLE) {
            mPointsView.setVisibility(View.VISIBLE);
        }
        // Over one second the label grows to double size, shrinks to nothing, and rises by
        // mPointsTranslationY from the touch point.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mPointsView, "scaleX", 1f, 2f, 0),
                ObjectAnimator.ofFloat(mPointsView, "scaleY", 1f, 2f, 0),
                ObjectAnimator.ofFloat(mPointsView, "translationY", mCellTouchY - mPointsTranslationY));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(1000);
        animators.add(animatorSet);
    }

    /**
     * Calculate points for user for removed count of cells
     * f(x)=(7x+7+5*x^2+x^3)/10 with x = count - 1, rounded down to tens
     */
    private int calculatePoints(int countCells) {
        int points = 0;
        if (countCells < 2) {
            points = 0;
        } else {
            // Integer division drops the remainder before the round. Example: 2 cells give x = 1,
            // so (7 + 7 + 5 + 1) / 10 * 10 = 20; 3 cells give x = 2, so (14 + 7 + 20 + 8) = 49, /
            // 10 = 4, giving 40.
            points = Math.round((7 * (countCells - 1) + 7 + (int) Math.pow(countCells - 1, 2) * 5 + (int) Math.pow(countCells - 1, 3)) / 10) * 10;
        }
        return points;
    }

    /**
     * Save current game state fr undo mechanism
     */
    private void saveStateToHistory() {
        // At 50 snapshots the oldest is dropped, so undo reaches back at most 50 moves.
        if (mHistry.size() >= 50) {
            mHistry.removeFirst();
        }
        mHistry.add(gameStateToJson());
    }

    /**
     * Check if need to finish the game with small delay
     */
    private void postCheckGameFinish() {
        // A pending check is removed first, so a run of quick taps leads to a single check 800 ms
        // after the last one.
        mHandler.removeMessages(GameHandler.CHECK_GAME_FINISH_MESSAGE);
        mHandler.sendEmptyMessageDelayed(GameHandler.CHECK_GAME_FINISH_MESSAGE, 800);
    }

    /**
     * Update score for game
     * @param points
     * @param animators
     */
    private void updateScore(int points, List<Animator> animators) {
        // Called for both tap points and the bonus; the tap counter drops by one per call only in
        // tap-limit mode.
        mOldScore = mTotalScore;
        mTotalScore += points;
        mScoreView.setFromTo(mOldScore, mTotalScore, animators);
        if (getGameType() == Constants.GameType.TAP_LIMIT) {
            mOldTapCount = mTapCount;
            mTapCount--;
            mTapLimitView.setFromTo(mOldTapCount, mTapCount, animators);
        }
    }

    private String getScoreText() {
        // Score alone, or score and remaining taps in tap-limit mode, e.g. "250/37".
        return String.valueOf(mTotalScore) + (getGameType() == Constants.GameType.TAP_LIMIT ? "/" + mTapCount : "");
    }

    /**
     * Recursive flood fill over the four neighbors. The contains check in addIfSame stops
     * revisits, and recursion depth grows with the size of the group.
     */
    private void findSameCells(CellView targetCell, List<CellView> removeCells) {
        for (int[] dir : DIRECTIONS) {
            addIfSame(targetCell, removeCells, dir[0], dir[1]);
        }
    }

    /**
     * Check if in this direwction has cells with same color if YES add to list
     * @param cell
     */
    private void addIfSame(CellView cell, List<CellView> removeCells, int diffRow, int diffCol) {
        int col = cell.getCol() + diffCol;
        int row = cell.getRow() + diffRow;

        if (col >= 0 && row >= 0 && col < mColCount && row < mRowCount && mMatrix[row][col] != null && mMatrix[row][col].getColor() == cell.getColor()) {
            // Only cells not yet in the list are added and explored, which ends the recursion.
            if (!removeCells.contains(mMatrix[row][col])) {
                removeCells.add(mMatrix[row][col]);
                findSameCells(mMatrix[row][col], removeCells);
            }
        }
    }

    /**
     * Check if cells has at least one pair
     * @param cell source cell  (pair is not be in this cell)
     */
    private boolean cellHasPair(CellView cell) {
        boolean hasPair = false;
        // Once a pair is found, the remaining directions are skipped.
        for (int[] dir : DIRECTIONS) {
            if (!hasPair) {
                hasPair = isPairCell(cell, dir[0], dir[1]);
            }
        }
        return hasPair;
    }

    /**
     * Check if in this direction has cells with same color
     * @param cell
     */
    private boolean isPairCell(CellView cell, int diffRow, int diffCol) {
        int col = cell.getCol() + diffCol;
        int row = cell.getRow() + diffRow;

        return (col >= 0 && row >= 0 && col < mColCount && row < mRowCount && mMatrix[row][col] != null && mMatrix[row][col].getColor() == cell.getColor());
    }

    /**
     * Save game to file
     */
    @Override
    public void saveGameState() {
        // A finished game leaves no save, so hasSavedGame reports false afterwards.
        if (mIsGameFinish) {
            File file = new File(getFilesDir().getPath(), GAME_DATA);
            file.delete();
        } else {
            JSONObject jsonObject = gameStateToJson();
            if (jsonObject != null) {
                try {
                    // Overwrites any previous save with the current board, type, score and taps as
                    // UTF-8 JSON.
                    PrintStream saveFile = new PrintStream(new File(getFilesDir().getPath(), GAME_DATA), "utf-8");
                    saveFile.print(jsonObject.toString());
                    saveFile.close();
                } catch (Exception e) {
                    Log.wtf(TAG, e);
                }
            }
        }
    }

    private JSONObject gameStateToJson() {
        JSONObject gameJson = null;
        try {
            gameJson = new JSONObject();
            JSONObject matrix = new JSONObject();
            // Only occupied slots are written, under "rowxcol" keys, so empty slots are simply
            // absent and read back as null.
            for (int row = 0; row < mRowCount; row++) {
                for (int col = 0; col < mColCount; col++) {
                    CellView cell = mMatrix[row][col];
                    if (cell != null) {
                        matrix.put(row + "x" + col, cell.getCellJson());
                    }
                }
            }
            gameJson.put("matrix", matrix);
            gameJson.put("game_type", getGameType());
            gameJson.put("score", mTotalScore);
            gameJson.put("taps_count", mTapCount);
        } catch (JSONException e) {
            Log.wtf(TAG, e);
        }
        return gameJson;
    }

    @Override
    public void onUndoStep() {
        List<Animator> animators = new ArrayList<>();
        // pollLast removes the latest snapshot. With an empty history it returns null, restore
        // returns false, and the counters are left as they are.
        if (restoreGameFromState(mHistry.pollLast(), animators)) {
            mScoreView.setFromTo(mOldScore, mTotalScore, animators);
            if (getGameType() == Constants.GameType.TAP_LIMIT) {
                mTapLimitView.setFromTo(mOldTapCount, mTapCount, animators);
            }
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    @Override
    public void onCheckFinish() {
            // Grouped as (tap-limit and taps <= 0) || !isPlayeble(). When the left side is true,
            // isPlayeble is skipped and mIsBoardEmpty keeps its last value; the bonus check below
            // reads it only in classic mode.
            mIsGameFinish = getGameType() == Constants.GameType.TAP_LIMIT && mTapCount <= 0 || !isPlayeble();
            // The empty-board bonus of 20000 is given only in classic mode. In that mode an empty
            // board also makes isPlayeble() false, and the bonus path runs instead of finishing at
            // once.
            if (mIsBoardEmpty && getGameType() == Constants.GameType.CLASSIC) {
                if (isSignedIn()) {
                    getGamesClient().unlockAchievement(getString(R.string.achievement_empty_field_on_finish));
                }
                // The bonus goes through updateScore, so the saved and displayed score include it
                // before the game-over screen opens.
                startBonusAnimation(20000, new Runnable() {
                    @Override
                    public void run() {
                        onShowFinish();
                    }
                });
            } else if (mIsGameFinish) {
                onShowFinish();
            }
    }

    private void startBonusAnimation(int points, final Runnable afterBonusRunnable) {
        List<Animator> animators = new ArrayList<>();
        updateScore(points, animators);
        pointsAnimation("+" + points, animators);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posted through the handler so the finish runs after the animation callback has
                // returned.
                mHandler.post(afterBonusRunnable);
            }
        });
        animatorSet.start();
    }

    /**
     * Make check game pleyable
     * @return
     */
    private boolean isPlayeble() {
        // Scans the whole board from the bottom right and returns at the first cell with a
        // same-colored neighbor. mIsBoardEmpty becomes false as soon as any cell is seen.
        mIsBoardEmpty = true;
        for (int row = mRowCount - 1; row >= 0; row--) {
            for (int col = mColCount - 1; col >= 0; col--) {
                CellView cell = mMatrix[row][col];
                if (cell != null) {
                    mIsBoardEmpty = false;
                    if (cellHasPair(cell)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onShowFinish() {
        // Closes this screen and opens the game-over screen with the mode and final score.
        finish();
        GameOverActivity.show(this, getGameType(), mTotalScore);
    }
}
