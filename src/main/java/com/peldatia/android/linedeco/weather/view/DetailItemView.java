package com.peldatia.android.linedeco.weather.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

/**
 * Base of the weather detail's item views: a vertical layout that subclasses fill through
 * addContentView, shown through getView, and the whole-number temperature format they share.
 */
public class DetailItemView<T> {
    private final Context context;
    protected final LinearLayout contentLayout;
    protected final DecimalFormat decimalFormat;

    public DetailItemView(Context context) {
        this.context = context;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        decimalFormat = new DecimalFormat(".");
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setDecimalSeparatorAlwaysShown(false);
    }

    public Context getContext() {
        return context;
    }

    protected void addContentView(View view, int width, int height) {
        contentLayout.addView(view, width, height);
    }

    public View getView() {
        return contentLayout;
    }
}
