/*
 * Base screen for a game. It applies the layout, the theme background, the back and undo clicks, a
 * sound manager and the game type from the intent. It then calls onGameFieldCreated once, after
 * the field's first layout. onGameFieldCreated, saveGameState, onUndoStep and onShowFinish are
 * empty hooks. saveGameState runs on every pause, and back goes through saveAndFinish, which here
 * only finishes. GameHandler forwards the finish-check message to a listener.
 */
package com.telnozo.tiles.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.telnozo.tiles.Constants;
import com.telnozo.tiles.R;
import com.telnozo.tiles.data.PreferencesProvider;
import com.telnozo.tiles.ui.base.BaseNoTitleActivity;
import com.telnozo.tiles.utils.SoundManager;
import com.telnozo.tiles.view.GameLayout;

public class BaseGameActivity extends BaseNoTitleActivity implements View.OnClickListener {
	public static final String EXTRA_GAME_TYPE = "extra_game_type";
	
	private int mGameType;
	
	private SoundManager mSoundManager;
	
	private GameLayout mGameField;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_game);
		
		int theme = PreferencesProvider.General.getTheme();
		
		// Only the wallpaper theme gets the gradient background; every other value clears it.
		if (theme == Constants.Themes.WALLPAPER) {
			findViewById(R.id.content).setBackgroundResource(R.drawable.bg_black_gradient);
		} else {
			findViewById(R.id.content).setBackgroundDrawable(null);
		}
		
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.undo).setOnClickListener(this);
		mSoundManager = new SoundManager(this);
		
		// Falls back to the classic game when the starting intent has no type.
		mGameType = getIntent().getIntExtra(EXTRA_GAME_TYPE, Constants.GameType.CLASSIC);
		
		mGameField = (GameLayout) findViewById(R.id.game_field);
		
		// Waits for the first layout pass so the field has its real size
		mGameField.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// Removed at once so the hook runs only for the first layout pass, not for every
				// later relayout.
				mGameField.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				
				onGameFieldCreated(mGameField);
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Frees the sounds loaded in onCreate before the activity goes away.
		mSoundManager.release();
		
		super.onDestroy();
	}
	

	public int getGameType() {
		return mGameType;
	}

	public void setGameType(int mGameType) {
		this.mGameType = mGameType;
	}

	public void onGameFieldCreated(GameLayout gameField) { }
	
	@Override
	protected void onPause() {
		// Runs on every pause, so state is saved before a finish and also when the user leaves the
		// app.
		saveGameState();
		
		super.onPause();
	}
	
	public void saveGameState() { }
	
	public void playTapSound(int tapNumber) {
		mSoundManager.playSound(tapNumber);
	}
	
	/**
	 * Created with the default constructor, so messages are handled on the creating thread's
	 * looper. Any other message code is ignored.
	 */
	public static class GameHandler extends Handler {
		public static final int CHECK_GAME_FINISH_MESSAGE = 1;
		
		private GameHandlerListener mListener;
		
		public GameHandler(GameHandlerListener listener) {
			mListener = listener;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case CHECK_GAME_FINISH_MESSAGE:
				mListener.onCheckFinish();
				break;
			default:
				break;
			}
		}
	}

	interface GameHandlerListener {
		public void onCheckFinish();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			saveAndFinish();
			break;
		case R.id.undo:
			onUndoStep();
			break;
		default:
			break;
		}
	}

	public void onUndoStep() { }

	public void onShowFinish() { }

	/**
	 * Back comes here. Finishing still pauses first, so saveGameState runs through onPause.
	 */
	public void saveAndFinish() {
		finish();
	}

	/**
	 * Sign-in callbacks declared by the base activity; this screen does nothing with them.
	 */
	@Override
	public void onSignInFailed() { }

	@Override
	public void onSignInSucceeded() { }
	
}
