/*
 * Entry screen for changing an icon. It may first ask for push agreement, then titles the screen
 * and places IconCategoryTabsFragment with the package name and label from the launching intent.
 * For request 1100 from the category detail screen, onActivityResult passes an OK result's data
 * back to the caller and finishes. For request 1101 from the push agreement screen, it finishes
 * unless RESULT_OK comes back.
 */
package com.peldatia.android.linedeco.support;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewStub;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.push.PushAgreementActivity;

/**
 * 아이콘 변경 요청을 처리하는 activity.
 */
public class IconChangeActivity extends BaseActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clearContentView();
		// Shown only in Korea when no push accept time is stored; the tab fragment is still set up
		// below in the same call.
		if (shouldShowPushAgreement()) {
			Intent intent = new Intent(this, PushAgreementActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing agreement activity to the top instead of
			// stacking another.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(PushAgreementActivity.createFirstRunBundle());
			startActivityForResult(intent, 1101);
		}

		Intent intent = getIntent();
		final String packageName = intent.getStringExtra("packageName");
		final String label = intent.getStringExtra("label");

		// The title stub is inflated into a TextView and given the icon title.
		TextView header = (TextView)((ViewStub)findViewById(R.id.aa_textView_title_viewStub)).inflate();
		header.setText(R.string.android_title_icon);

		// inflate tab fragment and load contents
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		IconCategoryTabsFragment fragment = new IconCategoryTabsFragment();
		fragment.setArguments(createArguments(packageName, label));
		ft.replace(R.id.content, fragment).commit();
	}

	/**
	 * Parameter 생성 간편 함수
	 */
	public Bundle createArguments(String packageName, String label) {
		Bundle args = new Bundle();
		args.putString("packageName", packageName);
		args.putString("label", label);
		return args;
	}

	@Override
	protected void onResume() {
		super.onResume();
		super.trackSite(IconChangeActivity.class.getSimpleName());
	}

	/** {@inheritDoc} */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1100 is the code CategoryClickListener uses when it starts the detail screen from this
		// activity; an OK result is forwarded with its bitmap data, and other results keep this
		// screen open.
		if (requestCode == 1100) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		} else if (requestCode == 1101) {
			// Leaving the push agreement without an OK result ends the icon change flow.
			if (resultCode != RESULT_OK) {
				finish();
			}
		}
	}

	private boolean shouldShowPushAgreement() {
		return ApiManager.isKorea() && PreferenceHelper.isPushAcceptTimeUnset();
	}
}
