/*
 * Inflates the views used as TabHost tab labels: sub tabs with upper-cased titles, main tabs with
 * an icon and a title, and green-bubble sub tabs with a left or right background.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.Locale;

public class TabIndicatorViews {

    public static View createSubTab(Context context, String title) {
        View view = View.inflate(context, R.layout.tab_indicator_sub, null);
        FontTextView textView = (FontTextView) view.findViewById(R.id.tisgb_textView_title);
        // A title that StringUtils.isNotEmpty rejects leaves the layout's default text. Locale.US
        // keeps the upper-casing the same whatever the device language.
        if (StringUtils.isNotEmpty(title)) {
            textView.setText(title.toUpperCase(Locale.US));
        }
        return view;
    }

    public static View createMainTab(Context context, int iconResId, String titleTextResId) {

        View view = View.inflate(context, R.layout.tab_indicator_main, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tim_imageView_icon);
        imageView.setImageResource(iconResId);
        TextView textView = (TextView) view.findViewById(R.id.tim_textView_title);
        // titleTextResId is a String and is set as the text itself, not looked up as a resource.
        textView.setText(titleTextResId);
        return view;
    }

    public static View createGreenBubbleLeft(Context context, String title) {
        return createGreenBubble(context, title, R.drawable.tab_bar_green_bubble_left);
    }

    public static View createGreenBubbleRight(Context context, String title) {
        return createGreenBubble(context, title, R.drawable.tab_bar_green_bubble_right);
    }

    /**
     * Both bubble variants share this layout and differ only in the background drawable. Their
     * title is set unchanged, without upper-casing.
     */
    private static View createGreenBubble(Context context, String title, int resId){
        View view = View.inflate(context, R.layout.tab_indicator_sub_for_green_bubble, null);
        FontTextView textView = (FontTextView) view.findViewById(R.id.tisgb_textView_title);
        textView.setText(title);
        view.setBackgroundResource(resId);
        return view;
    }

}
