/*
 * Shows the game-mode menu: a column of tiles sized to fill the screen height, with each tap
 * forwarded to the host activity as an OnGameListener call. The resume tile appears only when
 * GameActivity reports a saved game. That check runs when the view is created and again in
 * onResume, and the tiles are laid out again only when the answer changes.
 */
package com.telnozo.tiles.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnozo.tiles.Constants;
import com.telnozo.tiles.R;
import com.telnozo.tiles.data.PreferencesProvider;
import com.telnozo.tiles.utils.DeviceHelper;

public class SelectGameFragment extends Fragment implements View.OnClickListener {

    /**
     * Each tile is 1.2 times as wide as it is tall.
     */
    private static final float TILE_WIDTH_TO_HEIGHT = 1.2f;

    private OnGameListener mListener;
    private boolean mHasResume = false;
    private View mResumeView;
    private View mClassicView;
    private View mTapLimitView;
    private View mPushColumnView;

    public SelectGameFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_select_game, null, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnGameListener, or this cast throws ClassCastException.
        mListener = (OnGameListener) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(PreferencesProvider.General.getTheme() == Constants.Themes.WALLPAPER){
            view.setBackgroundResource(R.drawable.bg_black_gradient);
        }else{
            view.setBackgroundDrawable(null);
        }

        mHasResume = GameActivity.hasSavedGame(getActivity());

        mResumeView = view.findViewById(R.id.resume);
        mResumeView.setOnClickListener(this);

        mClassicView = view.findViewById(R.id.classic_game);
        mClassicView.setOnClickListener(this);

        mTapLimitView = view.findViewById(R.id.tap_limit_game);
        mTapLimitView.setOnClickListener(this);

        mPushColumnView = view.findViewById(R.id.push_column_game);
        mPushColumnView.setOnClickListener(this);

        resizeTiles();
    }

    private void resizeTiles(){
        // Usable height leaves out the status bar.
        int height = getResources().getDisplayMetrics().heightPixels - DeviceHelper.getStatusBarHeight(getActivity());
        int topMargin = getResources().getDimensionPixelSize(R.dimen.select_game_top_margin);
        final int tilePadding = getResources().getDimensionPixelSize(R.dimen.maint_tile_padding);
        // Example: height 1000, topMargin 50, padding 10, three tiles. Space is 1000 − 20 − 100 =
        // 880, so each tile is 293. With a max of 250 the tiles are clamped to 250 and the stack
        // takes 20 + 750 = 770. The top margin becomes (1000 − 770) / 2 = 115, and each tile is
        // 300 wide.
        final int tilesCount = mHasResume ? 4 : 3;
        final int spaceForTiles = height - ((tilesCount - 1) * tilePadding) - (topMargin * 2);
        int tileSize = spaceForTiles/tilesCount;
        int tileMaxSize = getResources().getDimensionPixelSize(R.dimen.select_menu_tile_size_max);
        tileSize = Math.min(tileSize, tileMaxSize);
        int allTils = ((tilePadding * (tilesCount - 1)) + (tileSize * tilesCount));
        // Recomputed after clamping, so the stack stays vertically centred even when the tiles hit
        // their maximum size.
        topMargin = (height - allTils) / 2;
        final int tileWidth = (int)(tileSize * TILE_WIDTH_TO_HEIGHT);
        // Only the first visible tile gets the centring margin. When the resume tile is shown, the
        // classic tile gets just the padding.
        if(mHasResume){
            mResumeView.getLayoutParams().width = tileWidth;
            mResumeView.getLayoutParams().height = tileSize;
            ((RelativeLayout.LayoutParams)mResumeView.getLayoutParams()).topMargin = topMargin;
            ((RelativeLayout.LayoutParams)mClassicView.getLayoutParams()).topMargin = tilePadding;
        }else{
            ((RelativeLayout.LayoutParams)mClassicView.getLayoutParams()).topMargin = topMargin;
        }
        // GONE takes the resume tile out of the layout entirely rather than leaving an empty gap.
        mResumeView.setVisibility(mHasResume ? View.VISIBLE : View.GONE);
        mClassicView.getLayoutParams().width = tileWidth;
        mClassicView.getLayoutParams().height = tileSize;
        mTapLimitView.getLayoutParams().width = tileWidth;
        mTapLimitView.getLayoutParams().height = tileSize;
        mPushColumnView.getLayoutParams().width = tileWidth;
        mPushColumnView.getLayoutParams().height = tileSize;
    }

    @Override
    public void onResume() {
        super.onResume();
        final boolean hasResume = GameActivity.hasSavedGame(getActivity());
        // Layout is redone only when the saved-game state has changed since the last check, for
        // example after returning from a finished game.
        if(mHasResume != hasResume){
            mHasResume = hasResume;
            resizeTiles();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.resume:
                mListener.onResumeGame();
                break;
            case R.id.classic_game:
                mListener.onClassicGame();
                break;
            case R.id.tap_limit_game:
                mListener.onTapLimitGame();
                break;
            case R.id.push_column_game:
                mListener.onPushColumnGame();
                break;
        }
    }
}
