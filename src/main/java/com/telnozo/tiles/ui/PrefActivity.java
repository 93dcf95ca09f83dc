/*
 * Runs the settings screen: it hosts a preference fragment and ties that fragment to the
 * activity's game sign-in and theme handling. The activity makes a bare frame its content and puts
 * PrefFragment in it. The fragment sends clicks on the about, sign-in and Play settings entries
 * back to the activity through the mActivity reference set in onAttach. Sign-in results reach the
 * activity and are passed on to the fragment. While resumed, the activity listens to the default
 * shared preferences and restarts itself when the theme key changes.
 */
package com.telnozo.tiles.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.telnozo.tiles.App;
import com.telnozo.tiles.Constants;
import com.telnozo.tiles.R;
import com.telnozo.tiles.data.PreferencesProvider;
import com.telnozo.tiles.ui.base.BaseFragmentActivity;
import com.telnozo.tiles.utils.GameHelper;

public class PrefActivity extends BaseFragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Request code used when the Play Games settings screen is started from onOpenPlaySettings.
     */
    private static final int REQUEST_PLAY_SETTINGS = 1;

    /**
     * Set either when the fragment is created fresh or when it is looked up after recreation. Both
     * sign-in callbacks forward to it, so they rely on it being non-null.
     */
    private PrefFragment mPrefFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, so adding it here as well would stack a second copy; the restored one is kept.
        if (savedInstanceState == null) {
            FrameLayout fragmentView = new FrameLayout(this);
            // The frame takes the id android.R.id.content so the replace transaction and the later
            // findFragmentById both refer to the same container.
            fragmentView.setId(android.R.id.content);
            setContentView(fragmentView);
            loadPrefferencesFragment();
        } else {
            mPrefFragment = (PrefFragment) getFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    private void loadPrefferencesFragment() {
        mPrefFragment = new PrefFragment();
        getFragmentManager().beginTransaction().replace(android.R.id.content, mPrefFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        // Paired with the unregister in onPause, so theme changes are handled only while this
        // screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    public static class PrefFragment extends PreferenceFragment implements GameHelper.GameHelperListener {

        private Preference mSignInPreference;
        /**
         * Set in onAttach. All three click listeners and both sign-in callbacks call through it,
         * so the host must be a PrefActivity or the cast throws ClassCastException.
         */
        PrefActivity mActivity;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            mActivity = (PrefActivity) activity;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The wallpaper theme gets the gradient background. Every other theme clears the
            // background.
            if (PreferencesProvider.General.getTheme() == Constants.Themes.WALLPAPER) {
                view.setBackgroundResource(R.drawable.bg_black_gradient_from_top);
            } else {
                view.setBackgroundDrawable(null);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The preferences must be inflated before any findPreference call. A key absent from
            // the XML would make findPreference return null, and setting its listener would then
            // throw.
            addPreferencesFromResource(R.xml.pref);

            findPreference("key_about").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AboutDialogFragment.showDialog(getFragmentManager());
                    // Returning true marks the click as handled, so no default preference action
                    // follows.
                    return true;
                }
            });

            mSignInPreference = findPreference("google_sign_in");
            mSignInPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    mActivity.beginUserInitiatedSignIn();
                    return true;
                }
            });

            findPreference("open_play_settings").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    mActivity.onOpenPlaySettings();
                    return true;
                }
            });
        }

        @Override
        public void onSignInFailed() {
            // Both outcomes recompute from the real sign-in state, so the entry is enabled only
            // while the user is signed out.
            mSignInPreference.setEnabled(!mActivity.isSignedIn());
        }

        @Override
        public void onSignInSucceeded() {
            mSignInPreference.setEnabled(!mActivity.isSignedIn());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The preference is stored as a string, so it is parsed, with the white theme as the
        // default. The theme is applied only when an activity is created, so the screen restarts
        // with the same intent and a fade.
        if (key.equals("key_theme")) {
            App.updateTheme(Integer.parseInt(sharedPreferences.getString(key, String.valueOf(Constants.Themes.WHITE))));
            // The activity finishes first and then starts again with its own intent. The fade
            // replaces the default window animation, so the theme swap looks like a cross-fade.
            finish();
            startActivity(getIntent());
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    protected void onOpenPlaySettings() {
        // Tapping Play settings while signed out starts sign-in instead. The settings intent is
        // requested from the games client only once the user is signed in.
        if (!isSignedIn()) {
            beginUserInitiatedSignIn();
        } else {
            startActivityForResult(getGamesClient().getSettingsIntent(), REQUEST_PLAY_SETTINGS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            // The toolbar home button takes the same path as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The caller always gets RESULT_OK on leaving, whether or not anything changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSignInFailed() {
        mPrefFragment.onSignInFailed();
    }

    @Override
    public void onSignInSucceeded() {
        mPrefFragment.onSignInSucceeded();
    }
}
