/*
 * Lays out search keywords as rows of tag views that wrap inside a RelativeLayout. Callers add
 * SearchKeyword items with addTag. layoutTags rebuilds all child views, but only while needsLayout
 * is set, and uses the width stored by onSizeChanged to decide where a row breaks. A global layout
 * listener is registered while the view is attached. Each tag's click goes to a
 * SearchKeywordClickListener holding this view, the keyword and its index.
 */
package com.peldatia.android.linedeco.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchQueryRelativeView extends RelativeLayout {

	//tag list
	private List<SearchKeyword> tags;
	//layout inflater
	private LayoutInflater inflater;
	//size
	private int viewWidth;
	private int viewHeight;

	OnKeywordClickListener tagSelectListener;

	private ViewTreeObserver treeObserver;

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	
	/**
	 * layoutTags returns at once while this is false, and so does the rebuild inside clearTags.
	 */
	boolean needsLayout = false;
	
	public SearchQueryRelativeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tags = new ArrayList<SearchKeyword>();
		init(context);
	}
	public SearchQueryRelativeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		tags = new ArrayList<SearchKeyword>();
		init(context);
	}
	private void init(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		treeObserver = this.getViewTreeObserver();
		layoutListener = new SearchQueryLayoutListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The observer is fetched again on attach, because the one taken in the constructor may no
		// longer be alive.
		treeObserver = getViewTreeObserver();
		treeObserver.addOnGlobalLayoutListener(layoutListener);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		super.onDetachedFromWindow();
	}
	
	/**
	 * store the view size
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		//get the dimensions of the view
		viewWidth = w;
		viewHeight = h;
	}

	public void addTag(SearchKeyword tag) {
		tags.add(tag);
	}
	
	public void layoutTags() {
		if (!needsLayout) return;
		
		// Every call rebuilds from the full list. View ids start at 1, and currentRow holds the id
		// of the first tag in the current row.
		removeAllViews();
		//need to know current row
		int currentRow = 1;

		float rowWidth = getPaddingLeft() + getPaddingRight();
		//for each tag, create a view
		int tagId = 1;
        int ij = 0;
		for (SearchKeyword tagText : tags) {
			//inflate tag layout
			View taggy = inflater.inflate(R.layout.listitem_search_popular, null);
			
			//set id
			taggy.setId(tagId);
			//get the text button
			TextView tagBtn = (TextView)taggy.findViewById(R.id.tag_txt);
			tagBtn.setText(tagText.getKeyword());
			tagBtn.setOnClickListener(new SearchKeywordClickListener(this, tagText, ij));
			
			//calculate width
			float tagWidth = tagBtn.getPaint().measureText(tagText.getKeyword()) + tagBtn.getPaddingLeft() + tagBtn.getPaddingRight()
                    + ScreenUtil.dpToPx(8.0);
						
			//create layout parameters
			RelativeLayout.LayoutParams rtlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			//set margins and position rules
			rtlp.setMargins(0, 0, 0, 0);
				// A tag whose width would make the row reach or pass viewWidth starts a new row
				// below the previous row's first tag. Example: width 300, no padding, tags 120
				// wide: the first two fit (120, 240), the third reaches 360 and wraps. Before the
				// first size pass viewWidth is 0, so every tag wraps.
				if (viewWidth <= (rowWidth + tagWidth)) {
					rtlp.addRule(RelativeLayout.BELOW, currentRow);
					currentRow = tagId;
					rowWidth = getPaddingLeft() + getPaddingRight();
				}
				else {
					// Tags on the same row line up with the row's first tag and sit right of the
					// previous tag id.
					rtlp.addRule(RelativeLayout.ALIGN_TOP, currentRow);
					rtlp.addRule(RelativeLayout.RIGHT_OF, tagId-1);
				}
			rowWidth += tagWidth;
			//add tag view to layout
			addView(taggy, rtlp);
			tagId++;
            ij++;
		}
	}
	
	public List<SearchKeyword> getTags() {
		return tags;
	}
	
	public void clearTags() {
		// removeAll with the list itself empties it; views are removed only if needsLayout lets
		// layoutTags run.
		tags.removeAll(tags);
		layoutTags();
	}

	public void setOnTagSelectListener(OnKeywordClickListener listener) {
		tagSelectListener = listener;
	}
}
