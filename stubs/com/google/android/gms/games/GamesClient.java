/*
 * Stand-in for Google Play games services' GamesClient, which no registry serves. It is not the
 * real service: connecting signs in with the first "com.google" account that the device's
 * AccountManager holds and fails when there is none; scores and achievements are only logged
 * (tag "GamesClient"), and each screen is an intent that names what it shows.
 */
package com.google.android.gms.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GamesClient {

    public static final String ACTION_ALL_LEADERBOARDS = "com.google.android.gms.games.ALL_LEADERBOARDS";
    public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.LEADERBOARD";
    public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.ACHIEVEMENTS";
    public static final String ACTION_SETTINGS = "com.google.android.gms.games.SETTINGS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    private static final String TAG = "GamesClient";
    private static final String ACCOUNT_TYPE = "com.google";

    public interface ConnectionCallbacks {
        void onConnected();
        void onConnectionFailed();
    }

    private final Context mContext;
    private final ConnectionCallbacks mCallbacks;
    private Account mAccount;

    public GamesClient(Context context, ConnectionCallbacks callbacks) {
        mContext = context;
        mCallbacks = callbacks;
    }

    public void connect() {
        Account[] accounts = AccountManager.get(mContext).getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            mAccount = null;
            mCallbacks.onConnectionFailed();
        } else {
            mAccount = accounts[0];
            mCallbacks.onConnected();
        }
    }

    public void disconnect() {
        mAccount = null;
    }

    public boolean isConnected() {
        return mAccount != null;
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent(ACTION_ALL_LEADERBOARDS);
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent(ACTION_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_ACHIEVEMENTS);
    }

    public Intent getSettingsIntent() {
        return new Intent(ACTION_SETTINGS);
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score);
    }

    public void unlockAchievement(String achievementId) {
        Log.i(TAG, "unlockAchievement " + achievementId);
    }
}
