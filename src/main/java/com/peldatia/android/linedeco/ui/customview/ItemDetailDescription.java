/*
 * The body of a detail card for a deco item. It inflates its layout and fills in name, creator,
 * license, a plain description and an HTML description from a BaseDeco, hiding each optional row
 * when its value is empty. Wallpapers also get a source row, linked when the source is an HTTP or
 * HTTPS URL, and a visible more button. bindShareBelt fills the same data and then adds a share
 * belt chosen by the helper's deco type.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.share.ShareBeltType;
import com.peldatia.android.linedeco.share.ShareBeltView;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.regex.Pattern;

public class ItemDetailDescription extends LinearLayout {
	private FontTextView displayNameText;

	private FontTextView creatorText;

	private FontTextView descriptionText;

	private WebView descriptionWebView;

	private FontTextView sourcePrefixText;

	private FontTextView sourceLabelText;

	private LinearLayout foundOnLayer;

	private LinearLayout licenseLayout;

	private FontTextView licenseNameText;

	private ImageView moreButton;

	private Context context;

	private LinearLayout shareBeltHolder;

	public ItemDetailDescription(Context context) {
		super(context);

		this.context = context;

		initViews();
	}

	public ItemDetailDescription(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initViews();
	}

	@SuppressLint("NewApi")
	public ItemDetailDescription(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		initViews();
	}

	private void initViews() {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (inflater != null) {
			inflater.inflate(R.layout.new_card_item_detail_description, this);

			displayNameText = (FontTextView) findViewById(R.id.detail_display_name);

			creatorText = (FontTextView) findViewById(R.id.detail_creator);

			descriptionText = (FontTextView) findViewById(R.id.detail_description);

			descriptionWebView = (WebView) findViewById(R.id.detail_description_webview);

			sourcePrefixText = (FontTextView) findViewById(R.id.detail_source_prefix);

			sourceLabelText = (FontTextView) findViewById(R.id.detail_source_label);

			licenseLayout = (LinearLayout) findViewById(R.id.detail_license_layout);

			licenseNameText = (FontTextView) findViewById(R.id.detail_license_name);

			moreButton = (ImageView) findViewById(R.id.detail_more_button);

			foundOnLayer = (LinearLayout) findViewById(R.id.found_on_layer);
			shareBeltHolder = (LinearLayout) findViewById(R.id.share_share_belt_holder);
		}

	}

	public void setData(BaseDeco deco) {
		// Only wallpapers touch the source row and the more button; for other decos these keep
		// whatever visibility the layout or an earlier call gave them.
		if (deco instanceof BaseWallpaper) {
			if (StringUtils.isEmpty(deco.getSourceLabel())) {
				foundOnLayer.setVisibility(GONE);
			} else {
				foundOnLayer.setVisibility(VISIBLE);
				if (StringUtils.isEmpty(deco.getSourcePrefix())) {
					sourcePrefixText.setVisibility(GONE);
				} else {
					sourcePrefixText.setVisibility(VISIBLE);
					sourcePrefixText.setText(deco.getSourcePrefix());
				}
				sourceLabelText.setText(deco.getSourceLabel());
				if (URLUtil.isHttpUrl(deco.getSource()) || URLUtil.isHttpsUrl(deco.getSource())) {
					Pattern pattern = Pattern.compile("");
					// Linkify adds URL spans where the pattern matches, and replaceUrlSpans then
					// swaps each one for a NoUnderlineURLSpan pointing at the full source, so the
					// links open that URL and are drawn without an underline.
					Linkify.addLinks(sourceLabelText,
							pattern,
							deco.getSource());
					replaceUrlSpans(sourceLabelText, deco.getSource());
				}
			}

			moreButton.setVisibility(VISIBLE);
		}

		if (StringUtils.isEmpty(deco.getLicenseName())) {
			licenseLayout.setVisibility(GONE);
		} else {
			licenseLayout.setVisibility(VISIBLE);
			licenseNameText.setText(deco.getLicenseName());
		}

		displayNameText.setText(deco.getDisplayName());

		creatorText.setText(deco.getCreator());

		if (StringUtils.isEmpty(deco.getDesc())) {
			descriptionText.setVisibility(GONE);
		} else {
			descriptionText.setVisibility(VISIBLE);
			descriptionText.setText(deco.getDesc());
		}

		if (StringUtils.isEmpty(deco.getDescHtml())) {
			descriptionWebView.setVisibility(GONE);
		} else {
			descriptionWebView.setVisibility(VISIBLE);
			// The transparent background lets the card behind the web view show through.
			descriptionWebView.setBackgroundColor(0x00000000);
            // The HTML string is passed in as data with a UTF-8 charset rather than loaded from a
            // URL.
            descriptionWebView.loadData(deco.getDescHtml(), "text/html;charset=UTF-8", "UTF-8");
		}
	}

	public void bindShareBelt(BaseDeco deco, ShareBeltHelper shareHelper) {
		setData(deco);
		// Past-free items get no belt, and the holder keeps the visibility the layout gave it.
		if (!deco.isPastFree()) {
			shareBeltHolder.setVisibility(VISIBLE);
			ShareBeltType beltType = null;
			switch (shareHelper.getDecoType()) {
				case WALLPAPER:
					beltType = ShareBeltType.WALLPAPER_END;
					break;
				case PACK:
					beltType = ShareBeltType.PACK_END;
					break;
				case ICON:
					beltType = ShareBeltType.ICON_END;
					break;
				case WIDGETPACK:
					beltType = ShareBeltType.WIDGET_END;
					break;
			}
			// A deco type outside the four cases leaves beltType null and fails here instead of
			// building a belt.
			if (null == beltType) {
				throw new IllegalStateException("ItemDetailDescription beltType is NULL");
			}

			ShareBeltView shareBelt = shareHelper.createShareBelt(beltType,
					ScreenUtil.dpToPx(40.0), ScreenUtil.dpToPx(13.0),
					ScreenUtil.dpToPx(10.0), ScreenUtil.dpToPx(13.0), ScreenUtil.dpToPx(0.0));


			// Each call appends a new belt without clearing the holder first, so binding twice
			// shows two belts.
			shareBeltHolder.addView(shareBelt);
		}
	}

	public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
		// One listener serves both the more button and the source label, so a handler can only
		// tell them apart by the view passed to it.
		moreButton.setOnClickListener(onItemClickListener);
		sourceLabelText.setOnClickListener(onItemClickListener);
	}

	private void replaceUrlSpans(TextView textView, String referer) {
		// The bounds of each old span are read before it is removed and then reused, so the
		// replacement covers the same characters; the rebuilt text is set on sourceLabelText.
		Spannable spannable = (Spannable) textView.getText();

		URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
		for (URLSpan span : spans) {
			int start = spannable.getSpanStart(span);
			int end = spannable.getSpanEnd(span);

			spannable.removeSpan(span);
			span = new NoUnderlineURLSpan(referer);
			spannable.setSpan(span, start, end, 0);
		}

		sourceLabelText.setText(spannable);
	}

}
