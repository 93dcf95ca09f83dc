/*
 * Menu page of the main screen, with tiles for resume, start, high scores and achievements, plus
 * icons for settings, sound, share and sign-in. Taps go to the host activity through
 * OnGameListener, which onAttach casts, so the host must implement it. Tile size depends on the
 * screen height and on whether a saved game exists, which adds the resume tile. onResume sizes the
 * tiles again when that changes. On a fresh creation, but not after restoring state, the tiles,
 * title and icons slide in with a staggered animation. The sign-in button shows only while the
 * player is not signed in; it is refreshed on resume and on each sign-in result passed in by the
 * adapter.
 */
package com.telnozo.tiles.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.common.SignInButton;
import com.telnozo.tiles.Constants;
import com.telnozo.tiles.R;
import com.telnozo.tiles.data.PreferencesProvider;
import com.telnozo.tiles.utils.DeviceHelper;
import com.telnozo.tiles.utils.GameHelper;
import com.telnozo.tiles.view.TileIconView;

public class MainGameFragment extends Fragment implements View.OnClickListener,
        GameHelper.GameHelperListener {

    private OnGameListener mListener;

    private View mTitleView;
    private TileIconView mResumeView;
    private TileIconView mStartGameView;
    private TileIconView mHighScoreView;
    private TileIconView mAchievementsView;
    private View mSettingsIconsView;
    private ImageView mSoundOnOffView;
    private SignInButton mSignInButton;

    /**
     * Whether a saved game exists. It picks between the three-tile and the four-tile layout.
     */
    private boolean mHasResume;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view is not attached to the container here.
        return inflater.inflate(R.layout.fragment_main_menu, null, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.mListener = (OnGameListener) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wallpaper theme gets the black gradient. Every other theme clears the background.
        if (PreferencesProvider.General.getTheme() == Constants.Themes.WALLPAPER) {
            view.setBackgroundResource(R.drawable.bg_black_gradient);
        } else {
            view.setBackgroundDrawable(null);
        }

        // Must be set before resizeTiles, which picks the tile count from it.
        this.mHasResume = GameActivity.hasSavedGame(getActivity());

        this.mResumeView = (TileIconView) view.findViewById(R.id.resume);
        this.mResumeView.setOnClickListener(this);

        this.mStartGameView = (TileIconView) view.findViewById(R.id.start_game);
        this.mStartGameView.setOnClickListener(this);

        this.mHighScoreView = (TileIconView) view.findViewById(R.id.high_csores);
        this.mHighScoreView.setOnClickListener(this);

        this.mAchievementsView = (TileIconView) view.findViewById(R.id.achievements);
        this.mAchievementsView.setOnClickListener(this);

        this.mTitleView = view.findViewById(R.id.title);

        this.mSettingsIconsView = view.findViewById(R.id.settings_icons);
        view.findViewById(R.id.settings).setOnClickListener(this);

        mSoundOnOffView = (ImageView)view.findViewById(R.id.sound_on_off);
        mSoundOnOffView.setOnClickListener(this);
        updateSoundOnOffView(PreferencesProvider.General.isSoundOn());

        mSignInButton = (SignInButton) view.findViewById(R.id.sign_in_button);
        mSignInButton.setOnClickListener(this);
        mSignInButton.setSize(SignInButton.SIZE_ICON_ONLY);
        // Hidden until onResume checks the sign-in state. INVISIBLE keeps the space in the layout,
        // while GONE later removes it.
        mSignInButton.setVisibility(View.INVISIBLE);

        view.findViewById(R.id.share).setOnClickListener(this);

        this.resizeTiles();

        // Pre-draw listener to start enter animation
        if (savedInstanceState == null) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs once, after measuring and before the first frame is drawn, so the views
                    // never show at rest before sliding in. Returning true lets that frame draw.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    startEnterAnimation();
                    return true;
                }
            });
        }
    }

    /**
     * Splits the screen height, less the status bar, icons panel and one padding, among three or
     * four square tiles, capped at a maximum size.
     */
    private void resizeTiles() {
        int availableHeight = getResources().getDisplayMetrics().heightPixels
                - DeviceHelper.getStatusBarHeight(getActivity())
                - getResources().getDimensionPixelSize(R.dimen.icons_panel_height)
                - getResources().getDimensionPixelSize(R.dimen.maint_tile_padding)
                ;

        int topMargin = getResources().getDimensionPixelSize(R.dimen.tiles_top_margin);
        int tileMargin = getResources().getDimensionPixelSize(R.dimen.maint_tile_padding);
        int count = mHasResume ? 4 : 3;
        // Example: 1675px available, tile margin 20, top margin 30. Three tiles give
        // (1675-40-60)/3 = 525, and four give (1675-60-60)/4 = 388.
        int size = (availableHeight - (count - 1) * tileMargin - topMargin * 2) / count;
        size = Math.min(size, getResources().getDimensionPixelSize(R.dimen.maint_tile_size_max));
        // With four tiles the text shrinks by 4px to fit the smaller tiles.
        int textSize = count == 3 ? getResources().getDimensionPixelSize(R.dimen.maint_tile_text_size)
                : getResources().getDimensionPixelSize(R.dimen.maint_tile_text_size) - 4;

        // Centres the column of tiles. With the size capped at 400 and three tiles, this gives
        // (1675-1240)/2 = 217 above the first tile.
        topMargin = (availableHeight - (count * size + (count - 1) * tileMargin)) / 2;

        // Layout
        if (mHasResume) {
            this.mResumeView.getLayoutParams().width = size;
            this.mResumeView.getLayoutParams().height = size;
            ((RelativeLayout.LayoutParams) this.mResumeView.getLayoutParams()).topMargin = topMargin;

            ((RelativeLayout.LayoutParams) this.mStartGameView.getLayoutParams()).topMargin = tileMargin;
        } else {
            ((RelativeLayout.LayoutParams) this.mStartGameView.getLayoutParams()).topMargin = topMargin;
        }

        this.mResumeView.setVisibility(mHasResume ? View.VISIBLE : View.GONE);
        this.mResumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        this.mStartGameView.getLayoutParams().width = size;
        this.mStartGameView.getLayoutParams().height = size;
        this.mStartGameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        this.mHighScoreView.getLayoutParams().width = size;
        this.mHighScoreView.getLayoutParams().height = size;
        this.mHighScoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        this.mAchievementsView.getLayoutParams().width = size;
        this.mAchievementsView.getLayoutParams().height = size;
        this.mAchievementsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void onResume() {
        super.onResume();

        updateGoogleButtonVisible();

        // Resume
        boolean hasResume = GameActivity.hasSavedGame(getActivity());
        // The saved game may have been created or used up while away, for example during a game.
        // The tiles are laid out again only when that changes.
        if (hasResume != mHasResume) {
            mHasResume = hasResume;
            resizeTiles();
        }
    }

    private void updateSoundOnOffView(boolean isOn) {
        mSoundOnOffView.setImageResource(isOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
    }

    protected void startEnterAnimation() {
        final int width = getResources().getDisplayMetrics().widthPixels;
        final int height = getResources().getDisplayMetrics().heightPixels;

        // setX moves each view to the right screen edge by setting its translation. Animating
        // translationX back to 0 then returns it to its laid-out position.
        this.mResumeView.setX(width);
        this.mStartGameView.setX(width);
        this.mHighScoreView.setX(width);
        this.mAchievementsView.setX(width);

        // The title starts at the bottom edge in the same way and rises to its place.
        this.mTitleView.setY(height);

        this.mSettingsIconsView.setX(width);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(this.mTitleView, "translationY", 0F);
        // Delays step by 200ms: resume at 0, title and start at 200, high scores at 400,
        // achievements at 600 and the settings icons at 800. With 600ms each, the last one ends at
        // 1400ms.
        titleAnimator.setStartDelay(200L);

        ObjectAnimator resumeAnimator = ObjectAnimator.ofFloat(this.mResumeView, "translationX", 0F);

        ObjectAnimator startGameAnimator = ObjectAnimator.ofFloat(this.mStartGameView, "translationX", 0F);
        startGameAnimator.setStartDelay(200L);

        ObjectAnimator highScoreAnimator = ObjectAnimator.ofFloat(this.mHighScoreView, "translationX", 0F);
        highScoreAnimator.setStartDelay(400L);

        ObjectAnimator achievementsAnimator = ObjectAnimator.ofFloat(this.mAchievementsView, "translationX", 0F);
        achievementsAnimator.setStartDelay(600L);

        ObjectAnimator settingsIconsAnimator = ObjectAnimator.ofFloat(this.mSettingsIconsView, "translationX", 0F);
        settingsIconsAnimator.setStartDelay(800L);

        animatorSet.playTogether(titleAnimator, resumeAnimator, startGameAnimator, highScoreAnimator, achievementsAnimator, settingsIconsAnimator);
        // Set on the whole set, so every animator overshoots its place slightly and settles back.
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(600L);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.high_csores: {
                this.mListener.onShowHighScores();
                break;
            }
            case R.id.achievements: {
                this.mListener.onShowAcievements();
                break;
            }
            case R.id.resume: {
                this.mListener.onResumeGame();
                break;
            }
            case R.id.start_game: {
                this.mListener.onStartGame();
                break;
            }
            case R.id.settings: {
                this.mListener.onShowSettings();
                break;
            }
            case R.id.sound_on_off: {
                // The toggle returns the new sound state, and the icon is updated to match.
                boolean isOn = PreferencesProvider.General.toggleSound();
                updateSoundOnOffView(isOn);
                break;
            }
            case R.id.share: {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.share_message));
                // The chooser lets the player pick which app sends the plain-text share message.
                startActivity(Intent.createChooser(sendIntent, getActivity().getString(R.string.share_dialog_title)));

                break;
            }
            case R.id.sign_in_button: {
                this.mListener.onPlaySignIn();
                break;
            }
        }
    }

    @Override
    public void onSignInFailed() {
        updateGoogleButtonVisible();
    }

    @Override
    public void onSignInSucceeded() {
        updateGoogleButtonVisible();
    }

    private void updateGoogleButtonVisible() {
        // Sign-in results can arrive before the view exists, while the button field is still null.
        if (mSignInButton != null) {
            // GONE when signed in, so the button gives up its space; VISIBLE otherwise.
            mSignInButton.setVisibility(this.mListener.isPlaySignedIn() ? View.GONE : View.VISIBLE);
        }
    }
}
