/*
 * Wraps the app's default shared preferences behind static accessors: one lazily created instance,
 * general settings for sound, theme and animations, and best scores kept per game type. Every
 * write uses commit, so the value is stored synchronously before the call returns.
 */
package com.telnozo.tiles.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telnozo.tiles.App;
import com.telnozo.tiles.Constants;

public class PreferencesProvider {
	private static SharedPreferences sPrefInstance = null; 
	
	/**
	 * Built on first call from App.get(), and the same instance is returned on every later call.
	 */
	public static SharedPreferences getPref() {
		if (sPrefInstance == null) {
            sPrefInstance = PreferenceManager.getDefaultSharedPreferences(App.get());
        }
        return sPrefInstance;
	}
	
	public static class General {
		public static final String KEY_SOUND_ON = "key_sound_on";
		public static final String KEY_THEME = "key_selected_theme";
		public static final String KEY_ANIMATIONS = "key_animations";
		
		public static void setSoundIsOn(boolean isOn) {
			getPref().edit().putBoolean(KEY_SOUND_ON, isOn).commit();
		}
		
		public static boolean isSoundOn() {
			return getPref().getBoolean(KEY_SOUND_ON, true);
		}
		
		/**
		 * An unset value counts as on, so the first toggle stores false and returns false.
		 */
		public static boolean toggleSound() {
			boolean isOn = isSoundOn();
			getPref().edit().putBoolean(KEY_SOUND_ON, !isOn).commit();
			return !isOn;
		}
		
		public static void setTheme(int theme) {
			getPref().edit().putInt(KEY_THEME, theme).commit();
		}
		
		public static int getTheme() {
			return getPref().getInt(KEY_THEME, Constants.Themes.WHITE);
		}
		
		public static boolean isAnimationEnabled() {
			return getPref().getBoolean(KEY_ANIMATIONS, true);
		}
	}
	
	public static class Game {
		private static final String KEY_BEST_SCORE = "key_best_score_";
		
		/**
		 * Keys are the prefix plus the type, e.g. type 2 gives "key_best_score_2". If stored 120
		 * and score 90, it rewrites 120 and returns 120. With score 0 it simply reads the best,
		 * since an unset key counts as 0.
		 */
		public static int getBestScore(int type, int score) {
			String key = KEY_BEST_SCORE + type;
			
			int bestScore = Math.max(score, getPref().getInt(key, 0));

			getPref().edit().putInt(key, bestScore).commit();
			
			return bestScore;
		}
	}

}
