/*
 * Opens PrefActivity from the main menu and works its preferences through the framework
 * PreferenceFragment, finding each one by key. The tests check that a chosen theme is stored and
 * reaches screens created afterwards, and that animations, sign-in rows, the About mail, the sound
 * icon and share each act on a preference or start the expected intent.
 */
package com.telnozo.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.games.GamesClient;
import com.telnozo.tiles.data.PreferencesProvider;
import com.telnozo.tiles.ui.AboutDialogFragment;
import com.telnozo.tiles.ui.GameActivity;
import com.telnozo.tiles.ui.MainActivity;
import com.telnozo.tiles.ui.PrefActivity;
import com.telnozo.tiles.view.CellView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/** Jobs 10 to 12: settings, sound on/off and share; and the rules they rest on. */
public class SettingsTest extends Host {

    /**
     * The preferences sit in a PreferenceFragment placed at the content id, so they are looked up
     * by key through it.
     */
    private static Preference preference(Activity settings, String key) {
        return ((PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content))
                .findPreference(key);
    }

    private PrefActivity openSettings(MainActivity main) {
        tap(page(main, 0, R.id.settings));
        return open(PrefActivity.class);
    }

    private static void tapContactUs(PrefActivity settings) {
        // The shadow click runs the preference's click handling. The idle lets the About dialog
        // show before its button is looked up.
        shadowOf(preference(settings, "key_about")).click();
        idle(1000);
        tap(((AboutDialogFragment) settings.getFragmentManager().findFragmentByTag("AboutDialogFragment"))
                .getView().findViewById(R.id.contact_us));
    }

    @Test
    public void aChosenThemeIsKeptAndTheScreensComeBackInIt() {
        MainActivity main = startApp();
        PrefActivity settings = openSettings(main);
        // The menu started settings for a result; keeping the request lets the test return
        // RESULT_OK to it later.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();

        ((ListPreference) preference(settings, "key_theme")).setValue("2");
        // Picking theme "2" stores it, finishes settings and starts them again, so open() builds
        // the new screen in DeviceTheme.
        assertTrue(settings.isFinishing());
        assertEquals(2, PreferencesProvider.General.getTheme());
        settings = open(PrefActivity.class);
        assertEquals(R.style.DeviceTheme, settings.getThemeResId());

        settings.onBackPressed();
        close();
        // Returning RESULT_OK makes the menu rebuild, so top() afterwards is a new MainActivity.
        shadowOf(main).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        idle(3000);
        MainActivity rebuilt = (MainActivity) top();
        assertNotSame(main, rebuilt);
        assertEquals(R.style.DeviceTheme, rebuilt.getThemeResId());
        assertEquals(R.drawable.bg_black_gradient, shadowOf(page(rebuilt, 0).getBackground()).getCreatedFromResId());

        GameActivity game = newGame(rebuilt, 0);
        assertEquals(R.style.DeviceTheme, game.getThemeResId());
        // In this theme, cell colours carry an alpha of 0xe5.
        assertEquals(0xe5, Color.alpha(pairCell(game).getColor()));
    }

    @Test
    public void withAnimationsOffANewGameStartsWithoutFalling() {
        MainActivity main = startApp();
        PrefActivity settings = openSettings(main);
        ((CheckBoxPreference) preference(settings, "key_animations")).setChecked(false);
        settings.onBackPressed();
        main = (MainActivity) close();
        tap(page(main, 0, R.id.start_game));
        tap(page(main, 1, R.id.classic_game));

        // Frames wait for the clock, so the game is seen just after its field is made.
        ShadowChoreographer.setPaused(true);
        // The game is built here instead of with open(), skipping its 3000 ms idle, so only 40 ms
        // pass before the check.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started()).setup().get();
        idle(40);
        ViewGroup field = game.findViewById(R.id.game_field);
        assertEquals(ROWS * COLS, field.getChildCount());
        for (int i = 0; i < field.getChildCount(); i++) {
            CellView cell = (CellView) field.getChildAt(i);
            // A negative float row would be a cell still above the field; with animations off,
            // none may be.
            assertTrue(cell.getFloatRow() >= 0);
        }
    }

    @Test
    public void signInRowAndPlayGamesSettingsSignInFirst() {
        PrefActivity settings = openSettings(startApp());
        Preference signIn = preference(settings, "google_sign_in");
        assertTrue(signIn.isEnabled());
        shadowOf(preference(settings, "open_play_settings")).click();
        // Before sign-in, Play Games settings start nothing.
        assertNull(started());

        addGoogleAccount();
        shadowOf(signIn).click();
        // A successful sign-in disables the sign-in row, and Play Games settings then open.
        assertFalse(signIn.isEnabled());
        shadowOf(preference(settings, "open_play_settings")).click();
        assertEquals(GamesClient.ACTION_SETTINGS, started().getAction());
    }

    @Test
    public void theRebuiltSettingsScreenTakesTheSignInResult() {
        // The rebuilt settings screen, found through top(), must still receive the sign-in result.
        openSettings(startApp()).recreate();
        idle(3000);
        PrefActivity settings = (PrefActivity) top();
        addGoogleAccount();

        shadowOf(preference(settings, "google_sign_in")).click();

        assertFalse(preference(settings, "google_sign_in").isEnabled());
    }

    @Test
    public void aboutContactUsSendsAMailWithNameAndVersion() {
        PrefActivity settings = openSettings(startApp());
        // Without a mail app, Contact us starts nothing and the app goes on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, nothing resolves the mailto intent, so no activity starts.
        tapContactUs(settings);
        assertNull(started());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // With checks off, the intent is recorded and can be read.
        tapContactUs(settings);

        Intent mail = started();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The mail goes to the support address as a mailto URI, and the subject carries the app
        // name and version.
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Tiles 1.0 feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void themeIndexesMapToTheirStylesAndUnknownOnesToLight() {
        startApp();
        // Index 1 maps to DarkTheme and is stored.
        App.updateTheme(1);
        assertEquals(R.style.DarkTheme, App.getThemeRes());
        assertEquals(1, PreferencesProvider.General.getTheme());
        // An unknown index such as 7 falls back to LightTheme.
        App.updateTheme(7);
        assertEquals(R.style.LightTheme, App.getThemeRes());
    }

    @Test
    public void soundIconFlipsTheSettingAndTheGameFollowsIt() throws Exception {
        MainActivity main = startApp();
        ImageView sound = (ImageView) page(main, 0, R.id.sound_on_off);
        assertEquals(R.drawable.ic_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());

        // One tap turns sound off in the preferences and swaps the icon.
        tap(sound);
        assertFalse(PreferencesProvider.General.isSoundOn());
        assertEquals(R.drawable.ic_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        GameActivity game = newGame(main, 0);
        tap(pairCell(game));
        // With sound off, the game never creates its SoundPool, so a tap plays nothing.
        assertNull(field(field(game, "mSoundManager"), "mSoundPool"));

        // The setting carries over to a new menu, where a second tap turns sound back on.
        tap(page((MainActivity) startApp(), 0, R.id.sound_on_off));
        assertTrue(PreferencesProvider.General.isSoundOn());
    }

    @Test
    public void shareSendsTheMessageThroughAChooser() {
        MainActivity main = startApp();
        tap(page(main, 0, R.id.share));

        Intent chooser = started();
        // Share starts a system chooser titled share_dialog_title, wrapping a text/plain send
        // intent that carries share_message.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.share_dialog_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.share_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
