/*
 * Shows the score of a finished game next to the best score, with tiles to restart, open the
 * leaderboard or open achievements. show() passes the game type and score as extras, and onCreate
 * reads them back. After the first layout pass, the three tiles are sized to fit the screen space
 * below the best-score text. The leaderboard and achievements tiles start sign-in when the player
 * is not signed in. When the sign-in callback reports success, the score goes to the board picked
 * by getLeaderBoard and any score-threshold achievements are unlocked. Restart closes this screen
 * and goes through MainActivity.startGame, which may first ask whether to resume a saved game.
 */
package com.telnozo.tiles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.games.GamesClient;
import com.telnozo.tiles.Constants;
import com.telnozo.tiles.R;
import com.telnozo.tiles.data.PreferencesProvider;
import com.telnozo.tiles.ui.base.BaseNoTitleActivity;

public class GameOverActivity extends BaseNoTitleActivity implements View.OnClickListener {

    private static final String EXTRA_GAME_TYPE = "extra_game_type";
    private static final String EXTRA_GAME_SCORE = "extra_game_score";

    private static final int REQUEST_LEADERBOARD = 1;
    private static final int REQUEST_ACHIEVEMENTS = 2;

    private View mHighScoreView;
    private View mAchievementsView;
    private TextView mBestScoreView;
    private View mStartGameView;

    /**
     * Comes from the intent and picks both the leaderboard and the game type that restart launches
     * again.
     */
    private int mGameType;
    /**
     * Kept so that a later sign-in success can still submit this score and check the achievement
     * thresholds.
     */
    private int mScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_over);

        mHighScoreView = this.findViewById(R.id.high_csores);
        mHighScoreView.setOnClickListener(this);

        mAchievementsView = this.findViewById(R.id.achievements);
        mAchievementsView.setOnClickListener(this);

        TextView scoreView = (TextView) this.findViewById(R.id.score);
        mBestScoreView = (TextView) this.findViewById(R.id.best_score);

        mStartGameView = this.findViewById(R.id.restart_game);
        mStartGameView.setOnClickListener(this);

        // A missing type falls back to the classic game, and a missing score to 0.
        mGameType = this.getIntent().getIntExtra(EXTRA_GAME_TYPE, Constants.GameType.CLASSIC);
        mScore = this.getIntent().getIntExtra(EXTRA_GAME_SCORE, 0);

        // Best Score
        int bestScore = PreferencesProvider.Game.getBestScore(mGameType, mScore);

        // Both strings are format resources that take the number as their single argument.
        scoreView.setText(getString(R.string.your_score_is_text, mScore));
        mBestScoreView.setText(getString(R.string.your_best_score_is_text, bestScore));

        // Waiting for layout completed
        final View root = findViewById(R.id.content);
        // Screen positions are only valid once layout has run, and resizeTiles reads the
        // best-score view's position.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed first so the sizing runs once, not again on the layout pass that its own
                // size changes trigger.
                root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                resizeTiles();
            }

        });
    }

    /**
     * Sizes the three tiles from the height left below the best-score text, minus a fixed 40px. It
     * reads the text's screen position, so it must run after layout.
     */
    protected void resizeTiles() {
        int top = 0;
        int[] location = new int[2];
        mBestScoreView.getLocationOnScreen(location);

        top = location[1];
        int availableHeight = getResources().getDisplayMetrics().heightPixels - top - 40;

        int topMargin = getResources().getDimensionPixelSize(R.dimen.tiles_top_margin);
        int tileMargin = getResources().getDimensionPixelSize(R.dimen.maint_tile_padding);
        // Example: a 1920px screen with the text at 600 leaves 1280. With margins 20 and 10, the
        // size is (1280-40-20)/3 = 406 before the cap.
        int sizeWithoutMargin = (availableHeight - topMargin * 2 - tileMargin * 2) / 3;
        int size = Math.min(sizeWithoutMargin, getResources().getDimensionPixelSize(R.dimen.select_menu_tile_size_max));
        // The margin is reused for the leftover space. With a cap of 300, it becomes
        // (1280-20-900)/2 = 180, and this value becomes the restart tile's top margin.
        tileMargin = (availableHeight - tileMargin * 2 - size * 3) / 2;

        // Tiles are 20% wider than tall, so a size of 300 gives a width of 360.
        int width = (int) (size * 1.2F);

        mStartGameView.getLayoutParams().width = width;
        mStartGameView.getLayoutParams().height = size;
        ((LinearLayout.LayoutParams) mStartGameView.getLayoutParams()).topMargin = tileMargin;

        mHighScoreView.getLayoutParams().width = width;
        mHighScoreView.getLayoutParams().height = size;

        mAchievementsView.getLayoutParams().width = width;
        mAchievementsView.getLayoutParams().height = size;
    }

    /**
     * Tap limit and push column have their own leaderboards. Any other value, including the default
     * classic type, uses the classic board. The types match those used by MainActivity.startGame.
     */
    private String getLeaderBoard() {
        String leaderBoard;
        switch (mGameType) {
            case Constants.GameType.TAP_LIMIT: {
                leaderBoard = getString(R.string.leaderboard_tap_limit);
                break;
            }
            case Constants.GameType.PUSH_COLUMN: {
                leaderBoard = getString(R.string.leaderboard_push_column);
                break;
            }
            default: {
                leaderBoard = getString(R.string.leaderboard_classic);
                break;
            }
        }

        return leaderBoard;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.restart_game: {
                // Closes this screen before a new game is requested for the same type.
                this.finish();

                MainActivity.startGame(this, mGameType);
                break;
            }
            case R.id.high_csores: {
                if (!this.isSignedIn()) {
                    this.beginUserInitiatedSignIn();
                    // Stops after starting sign-in, so the leaderboard does not open on this tap
                    // and the player taps again once signed in.
                    break;
                }

                startActivityForResult(getGamesClient().getLeaderboardIntent(getLeaderBoard()), REQUEST_LEADERBOARD);
                break;
            }

            case R.id.achievements: {
                if (!this.isSignedIn()) {
                    this.beginUserInitiatedSignIn();
                    break;
                }

                startActivityForResult(getGamesClient().getAchievementsIntent(), REQUEST_ACHIEVEMENTS);
                break;
            }
        }
    }

    /**
     * The type and score travel as extras. A missing type reads as the classic game, and a missing
     * score as 0.
     */
    public static void show(Activity activity, int type, int score) {
        Intent intent = new Intent(activity, GameOverActivity.class);
        intent.putExtra(EXTRA_GAME_TYPE, type);
        intent.putExtra(EXTRA_GAME_SCORE, score);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
        GamesClient client = getGamesClient();
        // Submitted each time this callback runs, always to the board for this game's type.
        client.submitScore(getLeaderBoard(), mScore);

        // The checks are separate, not else-if. A score of 600000 unlocks both the 100k and the
        // 500k achievements, and 1000000 unlocks all three.
        if (mScore >= 100000) {
            client.unlockAchievement(getString(R.string.achievement_over_100k_points));
        }
        if (mScore >= 500000) {
            client.unlockAchievement(getString(R.string.achievement_over_500k_points));
        }
        if (mScore >= 1000000) {
            client.unlockAchievement(getString(R.string.achievement_over_1m_points));
        }
    }
}
