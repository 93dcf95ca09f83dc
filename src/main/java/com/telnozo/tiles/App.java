/*
 * Keeps a static reference to the running application and the current theme style resource.
 * onCreate applies the saved theme index before the base onCreate runs. updateTheme maps an index
 * to a style and saves the index, but does not apply it. setThemeRes applies a style directly, so
 * onCreate must already have run.
 */
package com.telnozo.tiles;

import android.app.Application;

import com.telnozo.tiles.data.PreferencesProvider;

public class App extends Application {

    private static App sInstance;
    private static int sThemeRes = 0;

    public static App get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        sThemeRes = getThemeByIndex(PreferencesProvider.General.getTheme());
        setTheme(sThemeRes);

        super.onCreate();
    }

    public static void setThemeRes(int theme) {
        sThemeRes = theme;
        sInstance.setTheme(sThemeRes);
    }

    public static int getThemeRes() {
        return sThemeRes;
    }

    public static void updateTheme(int theme) {
        sThemeRes = getThemeByIndex(theme);
        PreferencesProvider.General.setTheme(theme);
    }

    /**
     * Any unmatched index falls back to the light style, including a stored value outside 0 to 2.
     */
    private static int getThemeByIndex(int index) {
        switch (index) {
            case Constants.Themes.WHITE:
                return R.style.LightTheme;

            case Constants.Themes.BLACK:
                return R.style.DarkTheme;

            case Constants.Themes.WALLPAPER:
                return R.style.DeviceTheme;

            default:
                return R.style.LightTheme;
        }
    }
}
