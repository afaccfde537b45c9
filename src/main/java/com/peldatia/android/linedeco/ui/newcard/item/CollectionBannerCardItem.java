/*
 * Binds a BaseCell to a collection banner card with a half-height image, a title with an optional
 * new badge, a "+count" label, an elapsed time line and a closing bottom line. createViewHolder
 * caches the child views; prepareMeasureView sets what affects size, and setView also paints the
 * background, loads the image and sets the badge. The elapsed time line is shown only in the
 * COLLECTION tab, read from the shared TAB_TYPE card attribute, and COLUMN_WIDTH from the same
 * attributes sizes the image. getOnClickViewIds exposes the see-all button.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.BadgeType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.DateFormatUtils;
import com.peldatia.android.linedeco.util.ElapsedTimeUnit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CollectionBannerCardItem extends CardItem<BaseCell> {
	protected static final String TAG = CollectionBannerCardItem.class.getSimpleName();
	//이미지 비율
	private static final float RATIO = (float)1/(float)2;

	public CollectionBannerCardItem(ICardItemViewType cardViewType) {
	}

	@Override
	public ViewHolder createViewHolder(View v) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.topLayout = (LinearLayout)v.findViewById(R.id.top_layout);
		viewHolder.image = (VolleyImageView)v.findViewById(R.id.collection_banner_imageview);
		viewHolder.countTextView = (FontTextView)v.findViewById(R.id.count_textview);
		viewHolder.createTimeTextView = (FontTextView)v.findViewById(R.id.cc_textView_time);
		viewHolder.titleTextView = (FontTextView)v.findViewById(R.id.title_textview);
		viewHolder.bottomView = v.findViewById(R.id.bottom_line_view);
		viewHolder.badgeImageView = (VolleyImageView)v.findViewById(R.id.badge_imageview);
		viewHolder.elapsedTimeLayout = (LinearLayout)v.findViewById(R.id.elapsedTimeLayout);
		return viewHolder;
	}

	@Override
	protected void prepareMeasureView(CardFactory.ViewHolder viewHolder, View view, int position, BaseCell data) {
		ViewHolder holder = (ViewHolder)viewHolder;
		holder.image.getLayoutParams().height = getImageHeight();
		holder.titleTextView.setText(data.getTitle());
		setViewCount(holder, data);
		if(setupElapsedTimeView(view)) {
			setElapsedTime(holder, view, data);
		}
		showHideBottomLine(holder, data);
	}

	@Override
	public void setView(CardFactory.ViewHolder viewHolder, View view, ViewGroup parent, int position, BaseCell data) {
		ViewHolder holder = (ViewHolder)viewHolder;

		// Only positive colors are painted; the mask drops alpha, so 0x00336699 becomes "#336699".
		if (data.getColor() > 0) {
			final String colorStr = String.format("#%06X", (0xFFFFFF & data.getColor()));
			holder.image.setBackgroundColor(Color.parseColor(colorStr));
		}
		holder.image.setImageUrl(data.getThumbnailUrl(), null);
		holder.image.getLayoutParams().height = getImageHeight();
		holder.titleTextView.setText(data.getTitle());
		setViewCount(holder, data);
		if(setupElapsedTimeView(view)) {
			setElapsedTime(holder, view, data);
		}
		showHideBottomLine(holder, data);
		setBadge(holder, data);
	}

	@Override
	public int[] getOnClickViewIds() {
		// Reports the see-all button as the only clickable child id of this card.
		return new int[]{R.id.cc_button_see_all};
	}

	private void setViewCount(ViewHolder holder, BaseCell cellItem) {
		// Shows the count with a leading plus, so a collection of 7 items reads "+7".
		holder.countTextView.setText("+" + cellItem.getItemCount());
	}

	private boolean setupElapsedTimeView(View view) {
		// Returns true only when card attributes exist, the view has an elapsedTimeLayout and the
		// tab is COLLECTION. The layout is shown in that case and GONE in other tabs, but left
		// untouched when attributes are null.
		boolean isCollectionTab = false;
		if (getCardAttribute() != null) {
			TabType tabType = TabType.find(getCardAttribute().get(CardAttributeKey.TAB_TYPE));

			View elapsedTimeLayout = view.findViewById(R.id.elapsedTimeLayout);
			if (elapsedTimeLayout != null) {
				isCollectionTab = TabType.COLLECTION == tabType;
				elapsedTimeLayout.setVisibility(isCollectionTab ? View.VISIBLE : View.GONE);
			}
		}
		return isCollectionTab;
	}

	private void setElapsedTime(CardFactory.ViewHolder viewHolder, View view, BaseCell cellItem) {
		ViewHolder holder = (ViewHolder)viewHolder;
		Resources resources = view.getResources();
		DateFormat dateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
		if(dateFormat == null) {
			return;
		}
		// Both the unit and the count come from the creation time; for example HOUR with 3 fills
		// android_elapsed_time_hour with 3, while DATE_FORMAT prints the date in the default
		// locale's medium style.
		ElapsedTimeUnit timeUnit = DateFormatUtils.getTimeUnit(cellItem.getCreateDateTime());
		int elapsedUnits = DateFormatUtils.getElapsedUnits(cellItem.getCreateDateTime());
		String createTimeStr = null;
		switch (timeUnit) {
			case NOW:
				createTimeStr = resources.getString(R.string.android_elapsed_time_now);
				break;
			case HOUR:
				createTimeStr = resources.getString(R.string.android_elapsed_time_hour, elapsedUnits);
				break;
			case DAY:
				createTimeStr = resources.getString(R.string.android_elapsed_time_day, elapsedUnits);
				break;
			case DATE_FORMAT:
				createTimeStr = dateFormat.format(new Date(cellItem.getCreateDateTime()));
				break;
		}

		// A unit matched by no case leaves createTimeStr null, and the text view then keeps its
		// current text.
		if(createTimeStr != null) {
			holder.createTimeTextView.setText(createTimeStr);
		}
	}

	private void showHideBottomLine(ViewHolder holder, BaseCell cellItem) {
		// The line marks the last item of a collection and is drawn only when that item is also
		// not hidden.
		if (cellItem.isCollectionEndItem() && !cellItem.isHidden()) {
			holder.bottomView.setVisibility(View.VISIBLE);
		} else {
			holder.bottomView.setVisibility(View.GONE);
		}
	}

	private void setBadge(ViewHolder holder, BaseCell cellItem) {
		if(holder.titleTextView == null) {
			return;
		}

		// The else branch clears all compound drawables, so a card bound after a new one does not
		// keep the new icon at the title's end.
		if(BadgeType.getBadgeType(cellItem) == BadgeType.New) {
			holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_n_new, 0);
		} else {
			holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	private int getImageHeight() {
		// Half the column width, truncated, so a 641 px column gives a 320 px image.
		return (int)(getCardAttribute().get(CardAttributeKey.COLUMN_WIDTH) * RATIO);
	}

	static class ViewHolder extends CardFactory.ViewHolder {
		public VolleyImageView image;
		public LinearLayout topLayout;
		public FontTextView countTextView, createTimeTextView;
		public FontTextView titleTextView;
		public View bottomView;
		public LinearLayout elapsedTimeLayout;
		public VolleyImageView badgeImageView;
	}
}
