/*
 * Wraps a GamesClient whose connection follows the activity: onStart connects, onStop disconnects,
 * and beginUserInitiatedSignIn connects again only when the client is not already connected. The
 * helper passes itself to the client as its connection callbacks, so each connect outcome reaches
 * the listener as onSignInSucceeded or onSignInFailed. isSignedIn reports only the client's
 * connected state.
 */
package com.telnozo.tiles.utils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

/**
 * Connects the games client when its activity starts and when the player asks, and tells its
 * listener whether the sign-in succeeded.
 */
public class GameHelper implements GamesClient.ConnectionCallbacks {

    public interface GameHelperListener {
        void onSignInFailed();
        void onSignInSucceeded();
    }

    private final GamesClient mGamesClient;
    private final GameHelperListener mListener;

    public GameHelper(Activity activity, GameHelperListener listener) {
        mGamesClient = new GamesClient(activity, this);
        mListener = listener;
    }

    public void onStart() {
        mGamesClient.connect();
    }

    public void onStop() {
        mGamesClient.disconnect();
    }

    public boolean isSignedIn() {
        return mGamesClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        if (!isSignedIn()) {
            mGamesClient.connect();
        }
    }

    public GamesClient getGamesClient() {
        return mGamesClient;
    }

    @Override
    public void onConnected() {
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed() {
        mListener.onSignInFailed();
    }
}
