package com.telnozo.tiles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telnozo.tiles.data.PreferencesProvider;
import com.telnozo.tiles.ui.GameActivity;
import com.telnozo.tiles.ui.MainActivity;
import com.telnozo.tiles.view.CellView;
import com.telnozo.tiles.view.NumberView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Set;
import java.util.TreeSet;

/**
 * Base of the tests: plays the host's part (starts, stops and brings back activities as Android
 * would) and reads the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    /** The grid that Robolectric's default screen gives. */
    static final int ROWS = 11;
    static final int COLS = 10;
    /** The game's cell colours, by index. */
    static final int[] COLORS = {Color.parseColor("#33b5e5"), Color.parseColor("#99cc00"),
            Color.parseColor("#ff5151"), Color.parseColor("#aa66cc")};

    private final Deque<ActivityController<?>> mStack = new ArrayDeque<>();

    /** Each test has its own App and preferences file; the provider must not keep the last one's. */
    @After
    public void forgetPreferences() throws Exception {
        Field field = PreferencesProvider.class.getDeclaredField("sPrefInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    MainActivity startApp() {
        return push(Robolectric.buildActivity(MainActivity.class));
    }

    /** The activity that was started last, if any. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity that was started last, as the host would. */
    <T extends Activity> T open(Class<T> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<?> below = mStack.peek();
        if (below != null) {
            below.pause().stop();
            if (below.get().isFinishing()) {
                mStack.pop().destroy();
            }
        }
        return push(Robolectric.buildActivity(type, intent));
    }

    /** The top activity has finished: the host destroys it and brings back the one below. */
    Activity close() {
        ActivityController<?> top = mStack.pop();
        assertEquals(true, top.get().isFinishing());
        top.pause().stop().destroy();
        mStack.peek().restart().resume();
        idle(1000);
        return top();
    }

    Activity top() {
        return mStack.peek().get();
    }

    private <T extends Activity> T push(ActivityController<T> controller) {
        mStack.push(controller);
        controller.setup();
        idle(3000);
        return controller.get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View view) {
        view.performClick();
        idle(2000);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static final int[] MODE_TILES = {R.id.classic_game, R.id.tap_limit_game, R.id.push_column_game};

    /** Starts a new game of a mode from the main menu's select-game page. */
    GameActivity newGame(MainActivity main, int type) {
        tap(page(main, 0, R.id.start_game));
        tap(page(main, 1, MODE_TILES[type]));
        return open(GameActivity.class);
    }

    /** Resumes the saved game from the main menu's first page. */
    GameActivity resumeSavedGame(MainActivity main) {
        tap(page(main, 0, R.id.resume));
        return open(GameActivity.class);
    }

    /** A page of the main menu's pager, and a view on it. */
    static View page(MainActivity main, int position) {
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    static View page(MainActivity main, int position, int id) {
        return page(main, position).findViewById(id);
    }

    static void addGoogleAccount() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("player@mail.example", "com.google"));
    }

    /** The number that a NumberTransformationView shows. */
    static int shown(Activity activity, int id) {
        ViewGroup digits = activity.findViewById(id);
        int number = 0;
        for (int i = 0; i < digits.getChildCount(); i++) {
            number = number * 10 + ((NumberView) digits.getChildAt(i)).getToDidit();
        }
        return number;
    }

    /** The visible cells as "row x col : colour". */
    static Set<String> board(Activity game) {
        Set<String> board = new TreeSet<>();
        ViewGroup field = game.findViewById(R.id.game_field);
        for (int i = 0; i < field.getChildCount(); i++) {
            CellView cell = (CellView) field.getChildAt(i);
            if (cell.getVisibility() == View.VISIBLE) {
                board.add(cell.getRow() + "x" + cell.getCol() + ":" + cell.getColor());
            }
        }
        return board;
    }

    static CellView cell(Activity game, int row, int col) {
        ViewGroup field = game.findViewById(R.id.game_field);
        for (int i = 0; i < field.getChildCount(); i++) {
            CellView cell = (CellView) field.getChildAt(i);
            if (cell.getVisibility() == View.VISIBLE && cell.getRow() == row && cell.getCol() == col) {
                return cell;
            }
        }
        return null;
    }

    /** A cell that has a neighbour of its colour. */
    static CellView pairCell(Activity game) {
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                CellView cell = cell(game, row, col);
                CellView right = cell(game, row, col + 1);
                CellView below = cell(game, row + 1, col);
                if (cell != null && (right != null && right.getColor() == cell.getColor()
                        || below != null && below.getColor() == cell.getColor())) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no pair on the board");
    }

    /**
     * Writes a saved game as GameActivity keeps it. Each row string gives the colour index of each
     * column from the left, '.' for an empty slot; the rows start at the top.
     */
    static void saveGame(int type, int score, int taps, String... rows) throws Exception {
        JSONObject matrix = new JSONObject();
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < rows[row].length(); col++) {
                char color = rows[row].charAt(col);
                if (color != '.') {
                    matrix.put(row + "x" + col, new JSONObject().put("color", COLORS[color - '0'])
                            .put("row", row).put("col", col).put("new_row", row).put("new_col", col));
                }
            }
        }
        JSONObject game = new JSONObject().put("matrix", matrix).put("game_type", type)
                .put("score", score).put("taps_count", taps);
        try (FileWriter writer = new FileWriter(savedGame())) {
            writer.write(game.toString());
        }
    }

    static File savedGame() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "game.data");
    }

    static Object field(Object object, String name) throws Exception {
        for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
