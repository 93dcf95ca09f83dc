/*
 * Drives the game screen through the Host base: each test starts the app or writes a saved game,
 * taps through the menu into GameActivity, taps cells, then reads back the board, the digit views
 * and the game-over screen. Points are checked against GameActivity's private calculatePoints,
 * reached by reflection, so renaming that method breaks these tests. Writing a save and then
 * resuming lets a test set exact cells, score and taps before its one move.
 */
package com.telnozo.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnozo.tiles.data.PreferencesProvider;
import com.telnozo.tiles.ui.ConfirmationDialogFragment;
import com.telnozo.tiles.ui.GameActivity;
import com.telnozo.tiles.ui.GameOverActivity;
import com.telnozo.tiles.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.Set;

/** Jobs 3 to 7: new games, play, undo, leave and resume, game end; and the rules they rest on. */
public class GameTest extends Host {

    /**
     * Returns the text as a String so it can be compared with a formatted resource string.
     */
    private static String text(GameOverActivity over, int id) {
        return ((TextView) over.findViewById(id)).getText().toString();
    }

    /**
     * Runs calculatePoints on a GameActivity that was never set up, which works only while the
     * method reads no activity state.
     */
    private static int calculatePoints(int cells) throws Exception {
        Method method = GameActivity.class.getDeclaredMethod("calculatePoints", int.class);
        method.setAccessible(true);
        return (Integer) method.invoke(new GameActivity(), cells);
    }

    /** Starts the app and picks Push column while a game is saved: the dialog that asks which to play. */
    private View pushColumnOverTheSavedGame() {
        // The first tap moves the pager to the select page. Because a save is on disk, the Push
        // column tile opens the confirmation dialog instead of a game, so callers must write the
        // save first.
        MainActivity main = startApp();
        tap(page(main, 0, R.id.start_game));
        tap(page(main, 1, R.id.push_column_game));
        return ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ConfirmationDialogFragment")).getView();
    }

    @Test
    public void eachModeStartsAFullGameOfItsType() {
        // Mode indexes 0, 1 and 2 follow the order of Host's MODE_TILES.
        for (int type = 0; type < 3; type++) {
            GameActivity game = newGame(startApp(), type);

            assertEquals(type, game.getGameType());
            // A new game fills every slot: 11 rows times 10 columns gives 110 visible cells.
            assertEquals(ROWS * COLS, board(game).size());
            assertEquals(type == 1 ? View.VISIBLE : View.GONE,
                    game.findViewById(R.id.tap_limit_container).getVisibility());
        }
    }

    @Test
    public void aTapRemovesTheGroupScoresAndSettlesTheField() throws Exception {
        GameActivity game = newGame(startApp(), 0);
        int before = board(game).size();

        tap(pairCell(game));

        int removed = before - board(game).size();
        // pairCell returns a cell with a same-coloured neighbour, so the tap removes at least two
        // cells.
        assertTrue(removed >= 2);
        // The new game starts at 0, so the digits must show exactly the points for the removed
        // count.
        assertEquals(calculatePoints(removed), shown(game, R.id.score_container));
        // Cells fell: no gap under a cell; columns closed to the right: no empty column right of a full one.
        boolean columnSeen = false;
        // Columns are scanned left to right; once a column with a bottom cell is seen, a later
        // empty one fails, so emptied columns must end up on the left.
        for (int col = 0; col < COLS; col++) {
            boolean empty = cell(game, ROWS - 1, col) == null;
            assertFalse(empty && columnSeen);
            columnSeen |= !empty;
            // Every cell must rest on another cell or on the bottom row.
            for (int row = 0; row < ROWS - 1; row++) {
                assertTrue(cell(game, row, col) == null || cell(game, row + 1, col) != null);
            }
        }
        // field() climbs superclasses, so mSoundPool is found wherever the sound manager declares
        // it.
        SoundPool pool = (SoundPool) field(field(game, "mSoundManager"), "mSoundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.jb_1));
    }

    @Test
    public void undoRestoresBoardScoreAndTaps() {
        GameActivity game = newGame(startApp(), 1);
        tap(pairCell(game));
        Set<String> board = board(game);
        int score = shown(game, R.id.score_container);

        tap(pairCell(game));
        // The tap-limit game starts at 50, and each of the two taps costs one.
        assertEquals(48, shown(game, R.id.tap_limit_container));
        tap(game, R.id.undo);

        assertEquals(board, board(game));
        assertEquals(score, shown(game, R.id.score_container));
        // Undo goes back one step, so the counter returns to 49 and the board to the snapshot
        // taken after the first tap.
        assertEquals(49, shown(game, R.id.tap_limit_container));
    }

    @Test
    public void backSavesTheGameAndResumeBringsItBack() {
        GameActivity game = newGame(startApp(), 2);
        tap(pairCell(game));
        Set<String> board = board(game);
        int score = shown(game, R.id.score_container);

        // Back writes game.data and finishes the game; close() destroys it and restarts the menu,
        // whose first page now offers resume.
        tap(game, R.id.back);
        MainActivity main = (MainActivity) close();
        assertTrue(savedGame().exists());
        assertEquals(View.VISIBLE, page(main, 0, R.id.resume).getVisibility());

        GameActivity resumed = resumeSavedGame(main);
        assertEquals(2, resumed.getGameType());
        assertEquals(board, board(resumed));
        assertEquals(score, shown(resumed, R.id.score_container));
    }

    @Test
    public void noPairLeftEndsTheGameWithScoreAndBest() throws Exception {
        PreferencesProvider.Game.getBestScore(0, 500);
        // One row "0012": colour 0 at columns 0 and 1, then colours 1 and 2. Tapping (0,0) removes
        // the pair for 20 points, so 100 becomes 120. The two cells left differ in colour, so no
        // pair remains and the game ends.
        saveGame(0, 100, 50, "0012");
        GameActivity game = resumeSavedGame(startApp());

        tap(cell(game, 0, 0));

        assertTrue(game.isFinishing());
        GameOverActivity over = open(GameOverActivity.class);
        assertEquals(over.getString(R.string.your_score_is_text, 120), text(over, R.id.score));
        // The best shown stays 500, above this game's 120.
        assertEquals(over.getString(R.string.your_best_score_is_text, 500), text(over, R.id.best_score));
        // Ending a game deletes the save.
        assertFalse(savedGame().exists());
    }

    @Test
    public void pointsGrowWithTheGroupRoundedDownToTens() throws Exception {
        // One cell scores nothing, and ten cells score sixty times what a pair scores.
        assertEquals(0, calculatePoints(1));
        assertEquals(20, calculatePoints(2));
        assertEquals(40, calculatePoints(3));
        assertEquals(1200, calculatePoints(10));
    }

    @Test
    public void aLoneCellDoesNothingAndAGroupFallsAndShiftsRight() throws Exception {
        // Rows from the top: (0,0)=0 and (0,1)=1; (1,0)=0 and (1,1)=2; (2,0) and (2,1) are both
        // colour 3. Cell (0,1) touches no cell of its own colour, so tapping it changes nothing.
        saveGame(0, 0, 50, "01", "02", "33");
        GameActivity game = resumeSavedGame(startApp());
        Set<String> board = board(game);

        tap(cell(game, 0, 1));
        assertEquals(board, board(game));
        assertEquals(0, shown(game, R.id.score_container));

        // Removing the colour-3 pair drops the four remaining cells to rows 9 and 10 and shifts
        // them to columns 8 and 9, scoring 20.
        tap(cell(game, 2, 0));
        assertEquals(Set.of("9x8:" + COLORS[0], "10x8:" + COLORS[0], "9x9:" + COLORS[1], "10x9:" + COLORS[2]),
                board(game));
        assertEquals(20, shown(game, R.id.score_container));
    }

    @Test
    public void tapLimitRefillsTheFieldAndPushColumnTheEmptiedColumns() throws Exception {
        // Row "00" is one colour-0 pair. Tapping it in tap limit refills the field to 110 cells
        // and uses one of the 50 taps.
        saveGame(1, 0, 50, "00");
        GameActivity tapLimit = resumeSavedGame(startApp());
        tap(cell(tapLimit, 0, 0));
        assertEquals(ROWS * COLS, board(tapLimit).size());
        assertEquals(49, shown(tapLimit, R.id.tap_limit_container));

        saveGame(2, 0, 50, "01", "02", "33");
        GameActivity pushColumn = resumeSavedGame(startApp());
        tap(cell(pushColumn, 2, 0));
        Set<String> board = board(pushColumn);
        // Push column fills only the eight emptied columns: 8 × 11 new cells plus the four settled
        // ones gives 92.
        assertEquals((COLS - 2) * ROWS + 4, board.size());
        assertTrue(board.containsAll(Set.of("9x8:" + COLORS[0], "10x8:" + COLORS[0], "9x9:" + COLORS[1], "10x9:" + COLORS[2])));
        for (int col = 0; col < COLS - 2; col++) {
            assertTrue(cell(pushColumn, 0, col) != null);
        }
    }

    @Test
    public void classicEmptyFieldAddsTheBonusAndTapLimitEndsWithItsTaps() throws Exception {
        // Clearing the last pair in classic shows 20020: 20 for the pair plus a bonus of 20000.
        saveGame(0, 0, 50, "00");
        tap(cell(resumeSavedGame(startApp()), 0, 0));
        GameOverActivity over = open(GameOverActivity.class);
        assertEquals(over.getString(R.string.your_score_is_text, 20020), text(over, R.id.score));
        assertFalse(savedGame().exists());

        // With one tap left, the pair ends the game. The best of 20 shows the pair counted with no
        // empty-field bonus.
        saveGame(1, 0, 1, "00");
        GameActivity tapLimit = resumeSavedGame(startApp());
        tap(cell(tapLimit, 0, 0));
        assertTrue(tapLimit.isFinishing());
        over = open(GameOverActivity.class);
        assertEquals(over.getString(R.string.your_best_score_is_text, 20), text(over, R.id.best_score));
    }

    @Test
    public void aSavedGameIsResumedFromTheSelectPageOrTheDialog() throws Exception {
        // A tap-limit save with score 300 and 20 taps is resumed from the select page, and both
        // numbers come back.
        saveGame(1, 300, 20, "00");
        MainActivity main = startApp();
        tap(page(main, 0, R.id.start_game));
        tap(page(main, 1, R.id.resume));
        GameActivity game = open(GameActivity.class);
        assertEquals(1, game.getGameType());
        assertEquals(300, shown(game, R.id.score_container));
        assertEquals(20, shown(game, R.id.tap_limit_container));

        // The dialog's resume keeps the saved mode, 1, although Push column was picked. Its
        // start_game begins a full new push-column game instead.
        tap(pushColumnOverTheSavedGame().findViewById(R.id.resume));
        assertEquals(1, open(GameActivity.class).getGameType());

        tap(pushColumnOverTheSavedGame().findViewById(R.id.start_game));
        game = open(GameActivity.class);
        assertEquals(2, game.getGameType());
        assertEquals(ROWS * COLS, board(game).size());
    }

    @Test
    public void aPrebuiltDialogShowsAndOutlivesARebuild() {
        MainActivity main = startApp();
        // The dialog is built by the caller and handed in. After recreate, the fragment must still
        // be found under its tag.
        AlertDialog dialog = new AlertDialog.Builder(main).setMessage(R.string.erace_previous_game_dialog_text).create();
        ConfirmationDialogFragment.showDialog(main.getSupportFragmentManager(), dialog);
        idle(1000);
        assertTrue(dialog.isShowing());

        main.recreate();
        idle(3000);
        assertNotNull(((MainActivity) top()).getSupportFragmentManager().findFragmentByTag("ConfirmationDialogFragment"));
    }

    /** Draws the digits, reached for 2020 and 50 to the end of their morph, as the game lays them out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScoreAndTapsShowEveryDigitWhole() throws Exception {
        // Score 2020 and 50 taps. The idle in push lets the digit morphs finish before drawing.
        saveGame(1, 2020, 50, "00");
        GameActivity game = resumeSavedGame(startApp());
        for (int id : new int[] {R.id.score_container, R.id.tap_limit_container}) {
            ViewGroup digits = game.findViewById(id);
            for (int i = 0; i < digits.getChildCount(); i++) {
                View digit = digits.getChildAt(i);
                Bitmap bitmap = Bitmap.createBitmap(digit.getWidth(), digit.getHeight(), Bitmap.Config.ARGB_8888);
                digit.draw(new Canvas(bitmap));
                // A blank bitmap would mean the digit drew nothing.
                assertFalse(bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig())));
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    // OR-ing both edge pixels gives 0 only when both are fully transparent, so no
                    // digit may be cut at its left or right edge.
                    assertEquals(0, bitmap.getPixel(0, y) | bitmap.getPixel(bitmap.getWidth() - 1, y));
                }
            }
        }
    }
}
