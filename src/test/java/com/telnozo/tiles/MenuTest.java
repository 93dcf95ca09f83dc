/*
 * Starts the app through Host and checks the main menu's pager: after launch, page 0 shows its
 * buttons and hides resume while no game is saved. Start moves to the select page, and back
 * returns to page 0.
 */
package com.telnozo.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telnozo.tiles.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the start and the menu pages. */
public class MenuTest extends Host {

    /** The README's start command runs this: App, then the launcher MainActivity. */
    @Test
    public void startShowsTheMainMenu() {
        MainActivity main = startApp();

        // App.get must be the application Robolectric created for this test, so App's static state
        // belongs to it.
        assertSame(App.get(), RuntimeEnvironment.getApplication());
        assertEquals(R.style.LightTheme, main.getThemeResId());
        for (int id : new int[] {R.id.title, R.id.start_game, R.id.high_csores, R.id.achievements,
                R.id.settings, R.id.sound_on_off, R.id.share, R.id.sign_in_button}) {
            assertEquals(View.VISIBLE, page(main, 0, id).getVisibility());
        }
        // A fresh test has no game.data, so resume stays hidden.
        assertEquals(View.GONE, page(main, 0, R.id.resume).getVisibility());
        System.out.println("Tiles started: main menu with Start, High scores and Achievements");
    }

    @Test
    public void startOpensTheSelectPageAndBackReturns() {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.view_pager);

        tap(page(main, 0, R.id.start_game));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, page(main, 1, R.id.classic_game).getVisibility());

        // On the select page, back turns the pager to page 0.
        main.onBackPressed();
        idle(1000);
        assertEquals(0, pager.getCurrentItem());
    }
}
