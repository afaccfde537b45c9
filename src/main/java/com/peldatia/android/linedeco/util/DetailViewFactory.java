/*
 * Builds views for the detail screen by inflating fixed layouts with no parent and filling them
 * in: child titles, blank separators, plain titles and image message banners. Because no parent is
 * given, the caller must add each returned view to a container. Optional parts are switched to
 * VISIBLE only when their flag is true; with a false flag they keep whatever visibility the layout
 * gives them.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;

/**
 * 상세화면에서 사용되는 여러가지 Layout을 조립하여 반환
 */
public class DetailViewFactory {

	public static View createChildTitle(Activity activity, String title, int paddingTop, int paddingBottom, int backgroundColor, boolean showUpperBlank) {
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout v = (LinearLayout)inflater.inflate(R.layout.view_detail_child_title, null);

		TextView title_textView = (TextView)v.findViewById(R.id.title_textView);

		if (showUpperBlank) {
			ViewGroup title_upperBlank = (ViewGroup)v.findViewById(R.id.title_upperBlank);
			title_upperBlank.setVisibility(View.VISIBLE);
		}

		// The background colour goes on the text view, not on the root layout.
		title_textView.setText(title);
		title_textView.setBackgroundColor(backgroundColor);
		// Left and right padding are reset to 0; top and bottom take the given pixel values.
		title_textView.setPadding(0, paddingTop, 0, paddingBottom);

		return v;
	}

	/**
	 * 블랭크 생성
	 */
	public static View createBlank(Context context, boolean showLine, boolean showBottomLine, int height, int color) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout v = (LinearLayout)inflater.inflate(R.layout.view_detail_blank, null);

		View upperLeanView = v.findViewById(R.id.detail_blank_upperLine);
		View bottomLineView = v.findViewById(R.id.detail_blank_bottomLine);
		View blankAreaView = v.findViewById(R.id.detail_blank_blankArea);

		if (showLine) {
			upperLeanView.setVisibility(View.VISIBLE);
		}
		if (showBottomLine) {
			bottomLineView.setVisibility(View.VISIBLE);
		}

		ViewGroup.LayoutParams layoutParams = blankAreaView.getLayoutParams();
		// The height is in pixels and replaces the layout's value on the blank area only; the
		// lines keep their own size.
		layoutParams.height = height;
		blankAreaView.setLayoutParams(layoutParams);
		blankAreaView.setBackgroundColor(color);

		return v;
	}

	/**
	 * 타이틀 문자열을 기반으로 타이틀 뷰 생성
	 */
	public static View createTitle(Context context, String titleText) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout v = (LinearLayout)inflater.inflate(R.layout.view_detail_title, null);

		TextView titleTextView = (TextView)v.findViewById(R.id.view_detail_titleText);
		titleTextView.setText(titleText);

		return v;
	}

	/**
	 * 메시지 배너 생성
	 */
	public static View createMessageBanner(Context context, final BaseBanner banner, boolean showTopLine, boolean showBottomLine) {
		// Returns null for a missing banner. It also returns null when SessionManager reports a
		// Facebook or WeChat session and SchemeLauncher.isShareLineUrl accepts the end page, so
		// callers must handle null.
		if (banner == null) {
			return null;
		} else if ((SessionManager.isFacebook() || SessionManager.isWeChat()) && SchemeLauncher.isShareLineUrl(banner.getEndpage())) {
			return null;
		}

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout v = (LinearLayout)inflater.inflate(R.layout.view_detail_messagebanner, null);

		if (showTopLine) {
			View topLineView = v.findViewById(R.id.view_detail_messagebanner_topLine);
			topLineView.setVisibility(View.VISIBLE);
		}
		if (showBottomLine) {
			View bottomLineView = v.findViewById(R.id.view_detail_messagebanner_bottomLine);
			bottomLineView.setVisibility(View.VISIBLE);
		}

		RatioImageView ratioImageView = (RatioImageView)v.findViewById(R.id.view_detail_messagebanner_banner);
		ratioImageView.setImageUrl(banner.getThumbnalUrl(), null);
		// The image loads from the thumbnail URL. A click opens the end page and calls
		// ApiManager.removeByTimestamp through BannerClickListener.
		ratioImageView.setOnClickListener(new BannerClickListener(context, banner));

		return v;
	}
}
