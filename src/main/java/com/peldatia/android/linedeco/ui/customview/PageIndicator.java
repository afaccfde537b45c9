/*
 * Shows one dot image per page inside an inflated container, with the current page's dot using the
 * on image and the rest using the off image. setTotalPageCount only stores the count; the dots are
 * rebuilt on each setCurrentPage call, so set the count first and call setCurrentPage again after
 * it changes.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PageIndicator extends LinearLayout {

    private LinearLayout container;

    private int totalPageCount;
    private List<ImageView> indicatorViews;
    /**
     * Kept from the constructor and used to create each indicator image.
     */
    private Context context;

    public PageIndicator(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.view_pager_indicator, this);
            container = (LinearLayout) findViewById(R.id.pager_indicator_container);
            indicatorViews = new ArrayList<ImageView>();
        }
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public void setCurrentPage(int currentPosition) {
        updateIndicators(currentPosition);
    }

    private void updateIndicators(int currentPage) {
        // Every call discards all dots and creates new ones, so nothing from the previous page
        // survives.
        container.removeAllViews();
        indicatorViews.clear();
        int margin = DisplayUtils.dipToPx(4.0F);
        // One params object is shared by all dots; 4dp on each side puts 8dp between neighbours.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        for (int i = 0; i < totalPageCount; i++) {
            ImageView indicator = new ImageView(context);
            // With three pages and current page 1, the dots read off, on, off; a page outside 0 to
            // count minus one leaves every dot off.
            if (i == currentPage) {
                indicator.setImageResource(R.drawable.img_paging_on);
            } else {
                indicator.setImageResource(R.drawable.img_paging_off);
            }
            indicator.setLayoutParams(params);
            indicatorViews.add(indicator);
            container.addView(indicator);
        }
    }
}
