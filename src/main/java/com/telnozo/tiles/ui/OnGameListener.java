/*
 * Callbacks a menu fragment uses to ask its host to navigate, start games or sign in.
 */
package com.telnozo.tiles.ui;

public interface OnGameListener {
    void onStartGame();
    void onResumeGame();
    void onClassicGame();
    void onTapLimitGame();
    void onPushColumnGame();
    void onShowHighScores();
    void onShowAcievements();
    void onShowSettings();

    void onPlaySignIn();
    boolean isPlaySignedIn();
}
