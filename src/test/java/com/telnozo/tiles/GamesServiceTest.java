/*
 * Checks game-over and menu actions that need the games service, reading what the app sent from
 * log entries under the GamesClient tag. Sign-in succeeds only after addGoogleAccount puts a
 * Google account on the device; until then, taps that need the service start no activity. Scores,
 * leaderboards and achievement thresholds are driven through saved games and
 * GameOverActivity.show.
 */
package com.telnozo.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.GamesClient;
import com.telnozo.tiles.ui.GameActivity;
import com.telnozo.tiles.ui.GameOverActivity;
import com.telnozo.tiles.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 8 and 9: the game-over buttons and games-service sign-in; and the rules they rest on. */
public class GamesServiceTest extends Host {

    /** What the game sent to the games service, and clears it. */
    private static List<String> sent() {
        // Collects the messages, then clears the log, so each call returns only what was sent
        // since the previous one.
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GamesClient")) {
            sent.add(item.msg);
        }
        ShadowLog.clear();
        return sent;
    }

    private GameOverActivity gameOver(int type, int score) {
        // open() asserts that the game-over screen is the activity started last.
        GameOverActivity.show(startApp(), type, score);
        return open(GameOverActivity.class);
    }

    @Test
    public void gameOverButtonsSignInFirstThenShowTheModesBoard() throws Exception {
        // A tap-limit save at 99980 with one tap left: the pair adds 20, reaching 100000, and ends
        // the game.
        saveGame(1, 99980, 1, "00");
        tap(cell(resumeSavedGame(startApp()), 0, 0));
        GameOverActivity over = open(GameOverActivity.class);

        // Without an account, the tap only tries to sign in and starts nothing.
        tap(over, R.id.high_csores);
        assertNull(started());
        addGoogleAccount();
        // This tap signs in. The score and the achievement are sent then, but no leaderboard opens
        // until the next tap.
        tap(over, R.id.high_csores);
        assertNull(started());
        // 100000 reaches the first score threshold, so its achievement follows the score.
        assertEquals(Arrays.asList("submitScore leaderboard_tap_limit 100000",
                "unlockAchievement achievement_over_100k_points"), sent());

        tap(over, R.id.high_csores);
        Intent board = started();
        assertEquals(GamesClient.ACTION_LEADERBOARD, board.getAction());
        assertEquals("leaderboard_tap_limit", board.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
        tap(over, R.id.achievements);
        assertEquals(GamesClient.ACTION_ACHIEVEMENTS, started().getAction());

        // Restart finishes the game-over screen and starts a new game of the same mode.
        tap(over, R.id.restart_game);
        assertTrue(over.isFinishing());
        assertEquals(1, open(GameActivity.class).getGameType());
    }

    @Test
    public void mainMenuSignsInFromItsButtonAndTiles() {
        MainActivity main = startApp();
        View button = page(main, 0, R.id.sign_in_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        tap(button);
        // A failed sign-in leaves the button shown.
        assertEquals(View.VISIBLE, button.getVisibility());

        addGoogleAccount();
        // Once an account exists, this tap signs in without opening anything, and the sign-in
        // button hides.
        tap(page(main, 0, R.id.achievements));
        assertNull(started());
        assertEquals(View.GONE, button.getVisibility());

        tap(page(main, 0, R.id.high_csores));
        // The menu opens the list of all leaderboards, not the board of one mode.
        assertEquals(GamesClient.ACTION_ALL_LEADERBOARDS, started().getAction());
        tap(page(main, 0, R.id.achievements));
        assertEquals(GamesClient.ACTION_ACHIEVEMENTS, started().getAction());
    }

    @Test
    public void theRebuiltMainMenuHidesItsSignInButtonOnSignIn() {
        MainActivity main = startApp();
        // The rebuilt activity, not the first one, must receive the sign-in outcome and hide its
        // own button.
        main.recreate();
        idle(3000);
        main = (MainActivity) top();
        addGoogleAccount();

        tap(page(main, 0, R.id.sign_in_button));

        assertEquals(View.GONE, page(main, 0, R.id.sign_in_button).getVisibility());
    }

    @Test
    public void aHundredCellsAtOnceAndAClearedClassicFieldUnlockTheirAchievements() throws Exception {
        addGoogleAccount();
        // Eleven rows of ten colour-0 cells make one 110-cell group, so a single tap clears the
        // whole classic field.
        String[] full = new String[ROWS];
        Arrays.fill(full, "0000000000");
        saveGame(0, 0, 50, full);
        GameActivity game = resumeSavedGame(startApp());
        // Drops what was logged at start-up, so only the tap's calls remain.
        ShadowLog.clear();

        tap(cell(game, 0, 0));

        assertEquals(Arrays.asList("unlockAchievement achievement_100_cells_at_once",
                "unlockAchievement achievement_empty_field_on_finish"), sent());
    }

    @Test
    public void eachModeHasItsLeaderboard() {
        addGoogleAccount();
        String[] boards = {"leaderboard_classic", "leaderboard_tap_limit", "leaderboard_push_column"};
        for (int type = 0; type < 3; type++) {
            // Mode index selects the leaderboard extra: classic, tap limit, push column.
            tap(gameOver(type, 10), R.id.high_csores);
            assertEquals(boards[type], started().getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
        }
    }

    @Test
    public void scoreAchievementsUnlockAtTheirThresholds() {
        addGoogleAccount();
        gameOver(0, 99999);
        // 99999 is under every threshold, so only the score is sent.
        assertEquals(Arrays.asList("submitScore leaderboard_classic 99999"), sent());
        // 500000 crosses two thresholds, and both achievements follow the score.
        gameOver(0, 500000);
        assertEquals(Arrays.asList("submitScore leaderboard_classic 500000",
                "unlockAchievement achievement_over_100k_points",
                "unlockAchievement achievement_over_500k_points"), sent());
        gameOver(0, 1000000);
        // A million gives four calls, one more than 500000.
        assertEquals(4, sent().size());
    }
}
