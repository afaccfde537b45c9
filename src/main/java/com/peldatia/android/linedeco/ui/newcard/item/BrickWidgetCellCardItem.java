/*
 * Binds a BaseCell to a grid card with a thumbnail, title, view count, price, discount badge and
 * an in-use marker. setup applies a style ratio to the inflated view, createViewHolder caches the
 * child views, and prepareMeasureView or setView then fill them for one cell. prepareMeasureView
 * sets only what affects size, while setView also paints the background, loads the thumbnail and
 * updates the in-use marker. Both paths get the image height from the shared COLUMN_WIDTH card
 * attribute times the cell's ratio.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.ViewTypeStyleHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.widget.WidgetUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class BrickWidgetCellCardItem extends CardItem<BaseCell> {
	protected static final String TAG = BrickWidgetCellCardItem.class.getSimpleName();

	/**
	 * Fallback height-to-width ratio for cells without a positive ratio; a 300 px column then gets
	 * a 336 px tall image.
	 */
	public static final float DEFAULT_RATIO = 1.12f;

	public BrickWidgetCellCardItem(ICardItemViewType cardViewType) { }

	@Override
	public void setup(View view) {
		super.setup(view);

		ViewTypeStyleHelper cardItemStyle = new ViewTypeStyleHelper(view.getContext(), getCardViewType().getCardItemStyle());
		// With an invalid style the image keeps its own ratio; the value is read before recycle()
		// so the helper is not used once released.
		if (cardItemStyle.isValid()) {
			float cardRatio = cardItemStyle.getRatio();
			cardItemStyle.recycle();
			((RatioImageView)view.findViewById(R.id.imageView)).setRatio(cardRatio);
		}
	}

	@Override
	public ViewHolder createViewHolder(View v) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.image = (VolleyImageView)v.findViewById(R.id.brickTestListeItem_previewImage);
		viewHolder.displayNameTextView = (TextView)v.findViewById(R.id.brickTestListeItem_displayNameText);
		viewHolder.descriptionTextView = (TextView)v.findViewById(R.id.brickTestListeItem_extraInfoText);
		viewHolder.priceTextView = (TextView)v.findViewById(R.id.brickTestListeItem_priceText);
		viewHolder.badgeImageView = (VolleyImageView)v.findViewById(R.id.badge_imageview);
		viewHolder.nowInUse = (TextView)v.findViewById(R.id.now_in_use);
		return viewHolder;
	}

	@Override
	public void prepareMeasureView(CardFactory.ViewHolder viewHolder, View view, int position, BaseCell cell) {
		ViewHolder holder = (ViewHolder)viewHolder;
		holder.image.getLayoutParams().height = getImageHeight(cell.getRatio());
		setTitle(holder, cell, position);
		setViewCount(holder, cell);
		setPrice(holder, cell);
		setBadge(holder, cell);
	}

	@Override
	public void setView(CardFactory.ViewHolder viewHolder, View view, ViewGroup viewGroup, final int position, BaseCell cell) {
		ViewHolder holder = (ViewHolder)viewHolder;

		// Zero and negative colors, including any with the top alpha bit set, are skipped. The
		// mask drops alpha, so 0x00FF8800 becomes "#FF8800", which parses as an opaque color.
		if (cell.getColor() > 0) {
			final String colorStr = String.format("#%06X", (0xFFFFFF & cell.getColor()));
			holder.image.setBackgroundColor(Color.parseColor(colorStr));
		}
		holder.image.setImageUrl(cell.getThumbnail(), null);
		holder.image.getLayoutParams().height = getImageHeight(cell.getRatio());
		setTitle(holder, cell, position);
		setViewCount(holder, cell);
		setPrice(holder, cell);
		setBadge(holder, cell);
		setNowInUse(holder, cell);
	}

	private void setNowInUse(ViewHolder holder, BaseCell cell) {
		// The marker shows only when a widget with this cell's item sequence exists, and is GONE
		// otherwise so its space collapses.
		if (WidgetUtils.hasWidgetWithId(cell.getItemSeq())) {
			holder.nowInUse.setVisibility(View.VISIBLE);
		} else {
			holder.nowInUse.setVisibility(View.GONE);
		}
	}

	private void setTitle(ViewHolder holder, BaseCell cellItem, int position) {
		String title = cellItem.getTitle();
		holder.displayNameTextView.setText(title);
	}

	private void setViewCount(ViewHolder holder, BaseCell cellItem) {
		// Counts under 10 blank the text and use INVISIBLE so the line keeps its height; larger
		// counts are grouped in US style, so 12345 becomes "12,345" inside the
		// android_item_view_count string.
		if (cellItem.getViewCount() >= 10) {
			String viewCounts = holder.descriptionTextView.getResources().getString(R.string.android_item_view_count, NumberFormat.getNumberInstance(Locale.US).format(cellItem.getViewCount()));
			holder.descriptionTextView.setText(viewCounts);
			holder.descriptionTextView.setVisibility(View.VISIBLE);
		} else {
			holder.descriptionTextView.setText("");
			holder.descriptionTextView.setVisibility(View.INVISIBLE);
		}
	}

	private void setBadge(ViewHolder holder, BaseCell post) {
		// The badge needs both a non-empty badge URL and an active discount from BadgeStatus; if
		// either is missing it is GONE.
		if (StringUtils.isNotEmpty(post.getBadgeImageUrl()) && BadgeStatus.isDiscountActive(post)) {
			holder.badgeImageView.setImageUrl(post.getBadgeImageUrl(), null);
			holder.badgeImageView.setVisibility(View.VISIBLE);
		} else {
			holder.badgeImageView.setVisibility(View.GONE);
		}
	}

	private void setPrice(ViewHolder holder, BaseCell cellItem) {
		// An unknown price type leaves the price blank. getPriceText shows the plain price, while
		// getPriceLabel also gets the discounted price. App recommend cells use getPriceText when
		// logged out or when a campaign is available, and getPriceLabel only when logged in with
		// no campaign; all other cells use getPriceLabel. Every branch passes the
		// default_price_font_size integer resource.
		if (DecoPriceType.get(cellItem.getPriceType()) == null) {
			holder.priceTextView.setText("");
		} else {
			if (cellItem.isAppRecommend()) {
				if (SessionManager.isLoggedIn()) {
					if (AppRecommendManager.hasAvailableCampaign()) {
						holder.priceTextView.setText(DecoUtils.getPriceText(DecoPriceType.get(cellItem.getPriceType()), CellItemType.find(cellItem.getItemType()), cellItem.getPrice(), LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));
					} else {
						holder.priceTextView.setText(DecoUtils.getPriceLabel(DecoPriceType.get(cellItem.getPriceType()), CellItemType.find(cellItem.getItemType()), cellItem.getPrice(), cellItem.getDiscountedPrice(), LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));
					}
				} else {
					holder.priceTextView.setText(DecoUtils.getPriceText(DecoPriceType.get(cellItem.getPriceType()), CellItemType.find(cellItem.getItemType()), cellItem.getPrice(), LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));
				}
			} else {
				holder.priceTextView.setText(DecoUtils.getPriceLabel(DecoPriceType.get(cellItem.getPriceType()), CellItemType.find(cellItem.getItemType()), cellItem.getPrice(), cellItem.getDiscountedPrice(), LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));
			}
		}
	}

	private int getImageHeight(float ratio) {
		// Written as !(ratio > 0) so NaN, zero and negative ratios all fall back to DEFAULT_RATIO;
		// the product is truncated, so a 301 px column at 1.12 gives 337.
		if (!(ratio > 0)) {
			ratio = DEFAULT_RATIO;
		}
		return (int) (getCardAttribute().get(CardAttributeKey.COLUMN_WIDTH) * ratio);
	}

	/**
	 * Child views looked up once in createViewHolder and reused by every later bind of this item.
	 */
	static class ViewHolder extends CardFactory.ViewHolder {
		public VolleyImageView image;
		public TextView displayNameTextView;
		public TextView descriptionTextView;
		public VolleyImageView badgeImageView;
		public TextView priceTextView;
		public TextView nowInUse;
	}
}
