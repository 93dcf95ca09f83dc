/*
 * Hosts the main menu as a two-page ViewPager: the menu page and the game-selection page. Both
 * pages report taps back through OnGameListener. Start slides to the selection page, and back from
 * that page returns to the menu. A chosen game goes to the static startGame. If a saved game
 * exists, startGame first shows a dialog to resume it or start fresh; otherwise it launches
 * GameActivity with the type. Sign-in results from the base class pass through the pager adapter
 * to the menu page, and returning from settings rebuilds the whole activity.
 */
package com.telnozo.tiles.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telnozo.tiles.Constants;
import com.telnozo.tiles.R;
import com.telnozo.tiles.ui.base.BaseNoTitleActivity;
import com.telnozo.tiles.utils.GameHelper;

public class MainActivity extends BaseNoTitleActivity
        implements OnGameListener {

    /**
     * These values serve as pager positions and also as indices into the adapter's pages array.
     */
    private static final int MAIN_GAME_PAGE = 0;
    private static final int SELECT_GAME_PAGE = 1;

    private static final int REQUEST_SETTINGS = 1;
    private static final int REQUEST_LEADERBOARD = 2;
    private static final int REQUEST_ACHIEVEMENTS = 3;

    private ViewPager mViewPager;
    private MenuPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        mViewPager = (ViewPager) this.findViewById(R.id.view_pager);
        mPagerAdapter = new MenuPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onStartGame() {
        mViewPager.setCurrentItem(SELECT_GAME_PAGE, true);
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the activity from the menu page; from the selection page it slides back
        // to the menu first.
        if (mViewPager.getCurrentItem() == SELECT_GAME_PAGE) {
            mViewPager.setCurrentItem(MAIN_GAME_PAGE, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResumeGame() {
        resumeGame(this);
    }

    /**
     * Starts GameActivity with the resume flag and no game type.
     */
    private static void resumeGame(final FragmentActivity activity) {
        Intent intent = new Intent(activity, GameActivity.class);
        intent.putExtra(GameActivity.EXTRA_RESUME, true);
        activity.startActivity(intent);
    }

    @Override
    public void onClassicGame() {
        // The types must match the leaderboard mapping in GameOverActivity.getLeaderBoard.
        startGame(this, Constants.GameType.CLASSIC);
    }

    @Override
    public void onTapLimitGame() {
        startGame(this, Constants.GameType.TAP_LIMIT);
    }

    @Override
    public void onPushColumnGame() {
        startGame(this, Constants.GameType.PUSH_COLUMN);
    }

    /**
     * Used by the menu and by GameOverActivity's restart tile. It always checks for a saved game
     * first.
     */
    public static void startGame(final FragmentActivity activity, final int type) {
        startGame(activity, type, true);
    }

    public static void startGame(final FragmentActivity activity, final int type, boolean withResume) {
        // If there is no saved game, or the check is skipped, the game starts straight away with a
        // fade transition.
        if (withResume && GameActivity.hasSavedGame(activity)) {
            ConfirmationDialogFragment.showDialog(activity.getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog's choice arrives as one of two view ids. Any other value does
                    // nothing, so the dialog simply closes.
                    switch (which) {
                        case R.id.resume: {
                            resumeGame(activity);
                            break;
                        }
                        case R.id.start_game: {
                            // Passing false skips the saved-game check, so the dialog is not shown
                            // a second time and the new game starts.
                            startGame(activity, type, false);
                            break;
                        }
                    }
                }
            });
        } else {
            Intent intent = new Intent(activity, GameActivity.class);
            intent.putExtra(GameActivity.EXTRA_GAME_TYPE, type);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onShowSettings() {
        startActivityForResult(new Intent(this, PrefActivity.class), REQUEST_SETTINGS);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from settings, whatever the result code, rebuilds the activity, so the pages
        // are recreated and reread preferences such as the theme.
        if (requestCode == REQUEST_SETTINGS) {
            recreate();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onSignInFailed() {
        mPagerAdapter.onSignInFailed();
    }

    @Override
    public void onSignInSucceeded() {
        mPagerAdapter.onSignInSucceeded();
    }

    @Override
    public void onShowHighScores() {
        if (!isSignedIn()) {
            beginUserInitiatedSignIn();
        } else {
            // Opens the list of all leaderboards, unlike the game-over screen, which opens one
            // board by type.
            startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), REQUEST_LEADERBOARD);
        }
    }

    @Override
    public void onShowAcievements() {
        if (!isSignedIn()) {
            beginUserInitiatedSignIn();
        } else {
            startActivityForResult(getGamesClient().getAchievementsIntent(), REQUEST_ACHIEVEMENTS);
        }
    }

    @Override
    public void onPlaySignIn() {
        beginUserInitiatedSignIn();
    }

    @Override
    public boolean isPlaySignedIn() {
        return isSignedIn();
    }


    /**
     * Holds the two menu fragments and receives sign-in results, which it passes to the menu page
     * alone.
     */
    static class MenuPagerAdapter extends FragmentPagerAdapter implements GameHelper.GameHelperListener {

        /**
         * Fresh fragments created for a first launch. instantiateItem replaces them with the ones
         * actually attached.
         */
        Fragment[] pages = new Fragment[2];
        public MenuPagerAdapter(FragmentManager fm, OnGameListener listener) {
            super(fm);

            pages[MAIN_GAME_PAGE] = new MainGameFragment();
            pages[SELECT_GAME_PAGE] = new SelectGameFragment();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks for this only when the fragment manager has no fragment stored for
            // the position.
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A rebuilt activity gets its restored pages back from the fragment manager, not the
            // ones made here, so those are the pages that must hear the sign-in results.
            pages[position] = (Fragment) super.instantiateItem(container, position);
            return pages[position];
        }

        @Override
        public void onSignInFailed() {
            // The instanceof check lets the call be skipped when the page in this slot is not a
            // sign-in listener.
            if (pages[MAIN_GAME_PAGE] instanceof GameHelper.GameHelperListener) {
                ((GameHelper.GameHelperListener)pages[MAIN_GAME_PAGE]).onSignInFailed();
            }
        }

        @Override
        public void onSignInSucceeded() {
            if (pages[MAIN_GAME_PAGE] instanceof GameHelper.GameHelperListener) {
                ((GameHelper.GameHelperListener)pages[MAIN_GAME_PAGE]).onSignInSucceeded();
            }
        }
    }
}
