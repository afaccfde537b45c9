/*
 * Handles the phase dialog's Ok button. It maps the typed digit to a phase name, writes that name
 * to decoPhase.txt in external storage, shows a toast and then opens the app's system details
 * screen.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import com.peldatia.android.linedeco.util.FileUtils;

class PhaseDialogListener implements DialogInterface.OnClickListener {
	final AboutActivity activity;

	PhaseDialogListener(AboutActivity activity, EditText phaseInput) {
		this.activity = activity;
		this.phaseInput = phaseInput;
	}

	final EditText phaseInput;

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Only "1" to "5" give a name; "0", any other text or an empty field all leave phase
		// empty, so an empty string is written.
		String phase = "";
		String inputPhase = phaseInput.getText().toString();
		if (inputPhase
				.equals("0")) {
			phase = "";
		} else if (inputPhase.equals("1")) {
			phase = "LOCAL";
		} else if (inputPhase.equals("2")) {
			phase = "DEV";
		} else if (inputPhase.equals("3")) {
			phase = "QA";
		} else if (inputPhase
				.equals("4")) {
			phase = "STAGE";
		} else if (inputPhase
				.equals("5")) {
			phase = "REAL";
		}
		FileUtils.writeString(Environment.getExternalStorageDirectory()
				+ "/decoPhase.txt", phase);
		Toast.makeText(activity, "phase set to : " + phase,
				Toast.LENGTH_LONG).show();

		// If no activity handles the per-app details screen, this falls back to the general
		// application-management settings.
		try {
			Intent settingsIntent = new Intent(
					android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			settingsIntent.setData(Uri.parse("package:"
					+ activity.getPackageName()));
			activity.startActivity(settingsIntent);
		} catch (ActivityNotFoundException anf) {
			Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			activity.startActivity(intent);
		}

	}
}
