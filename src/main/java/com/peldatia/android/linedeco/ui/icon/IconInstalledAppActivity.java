/*
 * Shows icons for one installed app in a swipeable tab host. The app seq and app name come from
 * the intent extras that createArguments writes. Seq 0 marks the Etc case, which gets a single
 * AppEtcIconFragment tab; any other seq gets Top and New tabs that receive both the name and the
 * seq. The title follows the same split and uses a fixed string resource when no name is given.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;
import com.peldatia.android.linedeco.ui.customview.FragmentViewPagerTabHost;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;

public class IconInstalledAppActivity extends BaseActionBarActivity {
	/**
	 * These keys are shared by createArguments and the intent readers, so both sides must use the
	 * same values.
	 */
	private final static String EXTRA_APP_SEQ = "app_seq";
	private final static String EXTRA_APP_NAME = "app_name";

	private FragmentViewPagerTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_host_viewpager);

		tabHost = (FragmentViewPagerTabHost) findViewById(android.R.id.tabhost);
		tabHost.initPager(this, getSupportFragmentManager(), R.id.viewPager);
		tabHost.setAutoHideScrollContainerLessOneItem(true);

		// Example: a missing app_seq extra reads as 0 and selects Etc; a null intent reads as -1
		// and selects the Top and New tabs.
		final boolean isEtc = getAppSeq() == 0;

		updateTitle(isEtc);

		setupTabs(isEtc);

		ApiManager.postEmpty();
	}

	private void updateTitle(boolean isEtc) {
		String title;
		if (isEtc) {
			title = LineDecoApplication.getStringById(R.string.android_access_token);
		} else {
			// Uses the app_name extra, which is null when the extra or the intent is missing.
			title = onDismissed();
			if (title == null) {
				title = LineDecoApplication.getStringById(R.string.android_access_token);
			}
		}

		setTitle(title);
	}

	/**
	 * Returns the app_name intent extra, or null if the intent or the extra is absent.
	 */
	private String onDismissed() {
		String appName = null;
		Intent intent = getIntent();
		if (intent != null) {
			String data = intent.getStringExtra(EXTRA_APP_NAME);

			if (data != null) {
				appName = data;
			}
		}
		return appName;
	}

	private int getAppSeq() {
		Intent intent = getIntent();
		// There are two different defaults: -1 without an intent, 0 when the extra is missing.
		int appSeq = intent == null ? -1 : intent.getIntExtra(EXTRA_APP_SEQ, 0); // 0 : Etc
		return appSeq;
	}

	private void setupTabs(boolean isEtc) {
		if (isEtc) {
			// The Etc tab has an empty label.
			View etcTabView = TabIndicatorViews.createSubTab(this, "");

			/** 기타 (Etc) **/
			tabHost.addFragmentTab(tabHost.newTabSpec(DecoListType.AppETCICON.getTag()).setIndicator(etcTabView),
					AppEtcIconFragment.class, AppEtcIconFragment.createArguments(onDismissed()),
					!LineDecoApplication.isLowMemoryDevice());
		} else {
			View topTabView = TabIndicatorViews.createSubTab(this, getString(R.string.android_top));
			View newTabView = TabIndicatorViews.createSubTab(this, getString(R.string.android_new));

			/** 인기 (Top) **/
			tabHost.addFragmentTab(tabHost.newTabSpec(DecoListType.AppTOPICON.getTag()).setIndicator(topTabView),
					TopIconListFragment.class, TopIconListFragment.createArguments(onDismissed(), getAppSeq()),
					!LineDecoApplication.isLowMemoryDevice());

			/** 최신 (New) **/
			tabHost.addFragmentTab(tabHost.newTabSpec(DecoListType.AppNEWICON.getTag()).setIndicator(newTabView),
					NewIconListFragment.class, NewIconListFragment.createArguments(onDismissed(), getAppSeq()),
					!LineDecoApplication.isLowMemoryDevice());
		}
	}

	/**
	 * Builds extras for starting this activity; a null name leads to the fixed title.
	 */
	public static Bundle createArguments(final String appName, final int appSeq) {
		final Bundle arguments = new Bundle();
		arguments.putString(EXTRA_APP_NAME, appName);
		arguments.putInt(EXTRA_APP_SEQ, appSeq);
		return arguments;
	}
}
