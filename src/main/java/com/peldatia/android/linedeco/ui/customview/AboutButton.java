/*
 * Builds a row from the button_help layout with a title, an info text and a trailing image. XML
 * attributes can set the title and choose to show the info text instead of the image. Construction
 * inflates the children first and then applies the attributes, because applyAttributes writes into
 * the views it finds there.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;

public class AboutButton extends RelativeLayout {
	private TextView titleView;
	private TextView infoView;
	private ImageView moreImageView;

	public AboutButton(Context context) {
		this(context, null);
	}

	public AboutButton(Context context, AttributeSet attrs) {
		// With no explicit style, the theme's buttonStyle attribute serves as the default style
		// for the attribute lookup.
		this(context, attrs, android.R.attr.buttonStyle);
	}

	public AboutButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
		applyAttributes(attrs, defStyle);
	}

	private void applyAttributes(AttributeSet attrs, int defStyle) {
		// When an instance is created in code without attributes, the title stays as the layout
		// sets it and the image stays shown.
		if(attrs == null){
			return;
		}
		TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.AboutButton,
				defStyle, 0);

		String title = ta.getString(R.styleable.AboutButton_aboutTitle);
		boolean showInfo = ta.getBoolean(R.styleable.AboutButton_aboutShowInfo, false);

		ta.recycle();

		titleView.setText(title);
		// INVISIBLE keeps the image's space in the layout while the info text is shown. When
		// showInfo is false, neither view's visibility is changed here.
		if(showInfo){
			moreImageView.setVisibility(INVISIBLE);
			infoView.setVisibility(VISIBLE);
		}
	}

	private void initViews() {
		inflate(getContext(), R.layout.button_help, this);
		titleView = (TextView)findViewById(R.id.help_button_title_textView);
		infoView = (TextView)findViewById(R.id.help_button_info_textView);
		moreImageView = (ImageView)findViewById(R.id.help_button_more_imageView);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setInfo(String oneMoreDay) {
		infoView.setText(oneMoreDay);
	}
}
