/*
 * Opens the legal document for one list row in DecoWebViewActivity. The position indexes the
 * adapter's parallel titles and linkUrls arrays, so the page title and URL always come from the
 * same entry.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.ui.webview.DecoWebViewActivity;

class ItemClickListener implements View.OnClickListener {
	final SettingsAdapter adapter;
	final int position;

	ItemClickListener(SettingsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(adapter.activity, DecoWebViewActivity.class);
		intent.putExtras(DecoWebViewActivity.buildArguments(adapter.titles[position], adapter.linkUrls[position]));
		adapter.activity.startActivity(intent);
	}
}
