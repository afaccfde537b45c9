/*
 * Shows similar icons for an app in two tabs, Top and New, each a paged icon grid. The title comes
 * from the title extra and the app seq from the app_seq extra, both written by createArguments.
 * The seq is forwarded to both fragments, and their base class uses a seq above zero to request
 * the app-specific list.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;
import com.peldatia.android.linedeco.ui.customview.FragmentViewPagerTabHost;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;

public class IconListActivity extends BaseActionBarActivity {
	private final static String EXTRA_APP_SEQ = "app_seq";
	private final static String EXTRA_TITLE = "title";

	private FragmentViewPagerTabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_host_viewpager);

		// The title is set before the tab host is set up; it depends only on the intent.
		setTitleWithSize(
			getListTitle(),
			getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));

		tabHost = (FragmentViewPagerTabHost) findViewById(android.R.id.tabhost);
		tabHost.initPager(this, getSupportFragmentManager(), R.id.viewPager);

		// Runs after initPager, so the tab host is set up before the tabs are added.
		onDismissed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recorded on every resume, not only on first creation.
		super.trackSite(IconListActivity.class.getSimpleName());
	}

	private void onDismissed() {
		View topTabView = TabIndicatorViews.createSubTab(this, getString(R.string.android_top));
		View newTabView = TabIndicatorViews.createSubTab(this, getString(R.string.android_new));

		/** 인기 (Top) **/
		tabHost.addFragmentTab(tabHost.newTabSpec(DecoListType.SIMILARTOPICON.getTag()).setIndicator(topTabView),
				SimilarTopIconFragment.class, SimilarTopIconFragment.createArguments(getAppSeq()),
				!LineDecoApplication.isLowMemoryDevice());

		/** 최신 (New) **/
		tabHost.addFragmentTab(tabHost.newTabSpec(DecoListType.SIMILARNEWICON.getTag()).setIndicator(newTabView),
				SimilarNewIconFragment.class, SimilarNewIconFragment.createArguments(getAppSeq()),
				!LineDecoApplication.isLowMemoryDevice());
	}

	private String getListTitle() {
		// Null when the title extra is missing.
		return getIntent().getStringExtra(EXTRA_TITLE);
	}

	private int getAppSeq() {
		// Example: without the extra this is -1, so the fragments use fetchIconList instead of the
		// app-specific request.
		return getIntent().getIntExtra(EXTRA_APP_SEQ, -1);
	}

	public static Bundle createArguments(final String title, final int appSeq) {
		final Bundle arguments = new Bundle();
		arguments.putString(EXTRA_TITLE, title);
		arguments.putInt(EXTRA_APP_SEQ, appSeq);
		return arguments;
	}

}
