/*
 * A support-library dialog fragment offering resume or start-game choices. Either click passes the
 * current dialog and its view id to an optional click listener, then dismisses. Optional cancel
 * and dismiss listeners are kept in fields and used when the dialog is cancelled or built. The
 * second showDialog shows a caller-built AlertDialog through PrebuiltDialogFragment instead.
 */
package com.telnozo.tiles.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnozo.tiles.R;

public class ConfirmationDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * These listeners are neither in the arguments nor in saved state. After the system recreates
	 * the fragment they are null, and clicks only dismiss.
	 */
	private DialogInterface.OnClickListener mListener;
	private DialogInterface.OnCancelListener mCancelListener;
	private DialogInterface.OnDismissListener mDismissListener;

	public ConfirmationDialogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_confirm_dialog, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		view.findViewById(R.id.resume).setOnClickListener(this);
		view.findViewById(R.id.start_game).setOnClickListener(this);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		// The field is read when the dialog is built, so a dismiss listener set after that point
		// is never attached.
		dialog.setOnDismissListener(mDismissListener);
		
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The base handling runs first. The listener is only called when one was set.
		super.onCancel(dialog);
		
		if (mCancelListener != null) {
			mCancelListener.onCancel(dialog);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resume:
		case R.id.start_game:
			if (mListener != null) {
				// The which argument is the clicked view id, so receivers compare it with
				// R.id.resume or R.id.start_game, not with dialog button constants.
				mListener.onClick(getDialog(), v.getId());
			}
			
			dismiss();
			break;
		default:
			break;
		}
	}
	
	public static ConfirmationDialogFragment showDialog(FragmentManager fm, DialogInterface.OnClickListener listener) {
		ConfirmationDialogFragment dialogFragment = new ConfirmationDialogFragment();
		Bundle args = new Bundle();
		dialogFragment.setArguments(args);
		// No cancel listener on this path, so back or outside-touch cancels go unreported.
		dialogFragment.setListener(listener, null);
		
		dialogFragment.show(fm, ConfirmationDialogFragment.class.getSimpleName());
		
		return dialogFragment;
	}
	
	public void setListener(DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
		mListener = listener;
		mCancelListener = cancelListener;
	}
	
	public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
		mDismissListener = dismissListener;
	}

	// Shows an already built dialog inside this fragment
	public static ConfirmationDialogFragment showDialog(FragmentManager supportFragmentManager, AlertDialog dialog) {
		PrebuiltDialogFragment dialogFragment = new PrebuiltDialogFragment();
		// The outer class may set the nested class's private field. It must be set before show,
		// because the dialog is built later.
		dialogFragment.mDialog = dialog;
		
		
		dialogFragment.show(supportFragmentManager, "ConfirmationDialogFragment");
		
		return dialogFragment;
	}

	/**
	 * Returns the caller's dialog as it is, so the dismiss listener wiring in the base
	 * onCreateDialog does not apply. Public and static so that the system can recreate it; the
	 * dialog is kept in a field, so a recreated one has none and shows the confirm layout, whose
	 * clicks only dismiss.
	 */
	public static class PrebuiltDialogFragment extends ConfirmationDialogFragment {
		private AlertDialog mDialog;
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// A recreated instance has no dialog, so it falls back to the confirm layout.
			return mDialog != null ? mDialog : super.onCreateDialog(savedInstanceState);
		}
	}

}
