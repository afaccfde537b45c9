/*
 * Supplies the About list's five rows from two parallel arrays, titles and linkUrls, where index i
 * of each describes the same document. getView inflates or recycles a row, binds its title through
 * a ViewHolder and attaches an ItemClickListener for that position. That listener later reads both
 * arrays by the same index.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ServiceUrls;

class SettingsAdapter extends BaseAdapter {
	final AboutActivity activity;
	/**
	 * Filled in the constructor from string resources. Its length drives getCount, so a new row
	 * needs an entry here, one in linkUrls and a title assignment at the same index.
	 */
	String[] titles = new String[5];
	/**
	 * Built during field initialisation, before the constructor body runs, so the URLs are fetched
	 * once when the adapter is created.
	 */
	String[] linkUrls = new String[]{
			ServiceUrls.getTermsOfServiceUrl(),
			ServiceUrls.getPrivacyPolicyUrl(),
			ServiceUrls.getLegalNoticeUrl(),
			ServiceUrls.getPayTermsUrl(),
			ServiceUrls.getDmcaUrl()
	};
	Context context;
	LayoutInflater inflater;

	public SettingsAdapter(AboutActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		titles[0] = activity.getString(R.string.android_my_deco_terms_of_service);
		titles[1] = activity.getString(R.string.android_my_deco_privacy_policy);
		titles[2] = activity.getString(R.string.android_my_deco_legal_notice);
		titles[3] = activity.getString(R.string.android_my_deco_pay_terms);
		titles[4] = activity.getString(R.string.android_my_deco_copyright);
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return getTitle(position);
	}

	public String getTitle(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows get a holder stored as the view tag; recycled rows reuse it and skip the
		// findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder(activity);
			convertView = inflater.inflate(R.layout.listitem_about_setting, parent, false);
			initHolder(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindTitle(holder, titles[position]);

		// A new listener is set on every bind, replacing the one from the row's previous position,
		// so a recycled row opens its current document.
		convertView.setOnClickListener(new ItemClickListener(this, position));

		return convertView;
	}

	private void initHolder(final ViewHolder holder, final View view) {
		holder.titleView = (TextView) view.findViewById(R.id.listitem_about_name);
		holder.arrowView = (ImageView) view.findViewById(R.id.listitem_about_seeall);
	}

	private void bindTitle(final ViewHolder holder, String title) {
		holder.titleView.setText(title);
	}
}
