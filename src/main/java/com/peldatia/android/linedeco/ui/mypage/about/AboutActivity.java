/*
 * Shows the app version and a tappable list of legal-document links, and hides a server-phase
 * picker behind rapid taps on the version text. onCreate inflates the layout, attaches a
 * SettingsAdapter to the list and calls showVersion, which installs a VersionClickListener on the
 * version text. Each tap reaches onDismissed, which uses the shared lastClickTime and clickCount
 * fields to count quick taps and opens the phase dialog once enough arrive.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;

public class AboutActivity extends BaseActionBarActivity {

	TextView versionText;
	ListView listView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		versionText = (TextView) findViewById(R.id.activity_about_version);
		listView = (ListView) findViewById(R.id.activity_about_listview);
		SettingsAdapter adapter = new SettingsAdapter(this, this);

		listView.setAdapter(adapter);

		setTitle(getString(R.string.android_title_about));

		showVersion();
	}

	/**
	 * Tap-counter state kept across calls to onDismissed; lastClickTime starts at 0, so the first
	 * tap always counts as slow.
	 */
	long lastClickTime = 0;
	long clickCount = 0;

	@Override
	protected void onResume() {
		super.onResume();
		super.trackSite(AboutActivity.class.getSimpleName());
	}

	final void onDismissed() {
		// Each tap within 500 ms of the previous one adds one and a slower tap resets to 0. The
		// first tap gives 0, so the eighth quick tap in a row reaches 7, passes the greater-than-6
		// check and opens the dialog, after which the count restarts.
		long term = System.currentTimeMillis() - lastClickTime;
		lastClickTime = System.currentTimeMillis();

		if (term < 500) {
			clickCount++;
		} else {
			clickCount = 0;
		}

		if (clickCount > 6) {
			clickCount = 0;
			//개발단계를 설정하는 dialog를 띄워준다.
			AlertDialog.Builder setPhaseDialog = new AlertDialog.Builder(this);
			setPhaseDialog.setTitle("enter a number 0~5");
			setPhaseDialog.setMessage("0:clear, 1:local, 2:dev, 3:qa, 4:stage, 5:real");

			final EditText phaseInput = new EditText(this);
			setPhaseDialog.setView(phaseInput);

			setPhaseDialog.setPositiveButton("Ok", new PhaseDialogListener(this, phaseInput));

			setPhaseDialog.setNegativeButton("Cancel", new CancelListener(this));

			setPhaseDialog.show();
		} // end if 8
	}

	private void showVersion() {
		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			// In REAL mode only the plain versionName shows; otherwise the mode and versionCode
			// are appended, e.g. versionName 1.2 and versionCode 42 give "1.2_<mode>_VC:42".
			if (ServerMode.getCurrent() == ServerMode.REAL) {
				versionText.setText(packageInfo.versionName);
			} else {
				versionText.setText(packageInfo.versionName + "_"
						+ ServerMode.getCurrent().toString() + "_VC:"
						+ packageInfo.versionCode);
			}
			versionText.setOnClickListener(new VersionClickListener(this));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
