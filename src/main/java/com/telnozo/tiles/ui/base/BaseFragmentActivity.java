package com.telnozo.tiles.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.games.GamesClient;
import com.telnozo.tiles.App;
import com.telnozo.tiles.utils.GameHelper;

/**
 * Base of every screen: applies the app's theme and keeps a GameHelper that signs in to the games
 * service while the screen is started. Subclasses hear the outcome through GameHelperListener.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements GameHelper.GameHelperListener {

    private GameHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before any content is added.
        setTheme(App.getThemeRes());
        super.onCreate(savedInstanceState);

        mHelper = new GameHelper(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    public boolean isSignedIn() {
        return mHelper.isSignedIn();
    }

    public void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }

    public GamesClient getGamesClient() {
        return mHelper.getGamesClient();
    }
}
