/*
 * Shows a frameless about dialog whose contact control opens a mailto intent to the contact
 * address, with a subject made from the app name and version. After starting that intent, or
 * finding no app to handle it, the click handler dismisses the dialog.
 */
package com.telnozo.tiles.ui;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnozo.tiles.Constants;
import com.telnozo.tiles.R;

public class AboutDialogFragment extends DialogFragment implements View.OnClickListener {

	public AboutDialogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style has to be set in onCreate, before the dialog is built, or the base theme is
		// used.
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated with no parent, so the root's layout params are not resolved against a
		// container.
		return inflater.inflate(R.layout.fragment_about_dialog, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		view.findViewById(R.id.contact_us).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_us:
			contactUs();
			// Dismisses after the mail intent has been started, or found no mail app.
			dismiss();
			break;
		default:
			break;
		}
	}
	
	private void contactUs() {
		// The address goes both into the mailto URI and into the extra, so the handling app gets
		// it either way.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + Constants.CONTACT_MAIL));

		i.putExtra(Intent.EXTRA_EMAIL, Constants.CONTACT_MAIL);
		// The format string takes two arguments: the app name, then the version name.
		i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getString(R.string.app_name), getString(R.string.version_name)));
		
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
			// No mail app: there is nothing to start.
		}
	}
	
	public static AboutDialogFragment showDialog(FragmentManager fm) {
		AboutDialogFragment dialogFragment = new AboutDialogFragment();
		// Tagged with the class's simple name so the dialog can be found in the fragment manager.
		dialogFragment.show(fm, AboutDialogFragment.class.getSimpleName());
		
		return dialogFragment;
	}

}
