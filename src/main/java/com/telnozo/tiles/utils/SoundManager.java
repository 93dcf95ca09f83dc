/*
 * Plays 23 raw clips named jb_1 to jb_23 in rotating order through a SoundPool, following the
 * sound-on preference. The pool is created lazily, the first time sound is on. After that it is
 * kept even if sound is switched off, and only mPlaySound controls playback. release frees the
 * pool and unregisters the preference listener.
 */
package com.telnozo.tiles.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import com.telnozo.tiles.data.PreferencesProvider;

public class SoundManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = SoundManager.class.getSimpleName();
    private static final float BEEP_VOLUME = 1.0f;

    private SoundPool mSoundPool;
    private final Context context;
    private boolean mPlaySound;
    private int mCurrent = 0;
    private int[] sounds;

    public SoundManager(Context context) {
        this.context = context;
        mSoundPool = null;
        mPlaySound = PreferencesProvider.General.isSoundOn();
        PreferencesProvider.getPref().registerOnSharedPreferenceChangeListener(this);
        updatePrefs();
    }

    void updatePrefs() {
        // The pool and its clips are loaded at most once. Turning sound off and on again reuses
        // them.
        if (mPlaySound && mSoundPool == null) {
            mSoundPool = new SoundPool(3, //max streams
                    AudioManager.STREAM_MUSIC, //stream type
                    0);                        //src quality
            sounds = new int[23];
            for(int i = 1 ; i <= 23 ; i++){
                // sounds[i − 1] holds the load id for clip jb_i. getIdentifier returns 0 when no
                // raw resource has that name.
                sounds[i - 1] = mSoundPool.load(context, context.getResources().getIdentifier("jb_"+i, "raw",
                        context.getPackageName()), 0);
            }
        }
    }

    public void release(){
        if (mSoundPool != null) mSoundPool.release();
        PreferencesProvider.getPref().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Each call plays the next clip in sequence. After the 23rd play mCurrent is 23, so it wraps
     * back to 0 before the next clip.
     */
    public void playSound(int sound) {
        if (mPlaySound && mSoundPool != null) {
            if(mCurrent == 23){
                mCurrent = 0;
            }
            mSoundPool.play(sounds[mCurrent], BEEP_VOLUME, BEEP_VOLUME, 0, 0, 1.0f);
            mCurrent++;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(PreferencesProvider.General.KEY_SOUND_ON.equals(key)){
            // Read from the changed preferences, with false as the default when the key is
            // missing.
            mPlaySound = sharedPreferences.getBoolean(key, false);
            updatePrefs();
        }
    }
}
