/*
 * Binds a BaseCategory to a category tile showing hot and new badges, a rounded thumbnail, the
 * display name and an item count. createViewHolder looks up the child views once, and setView
 * fills them for each category it is given.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCategory;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.RoundedVolleyImageView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class CategoryCardItem extends CardItem<BaseCategory> {
	protected static final String TAG = CategoryCardItem.class.getSimpleName();

	public CategoryCardItem(ICardItemViewType cardViewType) { }

	@Override
	public ViewHolder createViewHolder(View v) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.hotBadgeImageView = (ImageView)v.findViewById(R.id.cic_imageView_hot_badge);
		viewHolder.newBadgeImageView = (ImageView)v.findViewById(R.id.cic_imageView_new_badge);
		viewHolder.thumbnailImageView = (RoundedVolleyImageView)v.findViewById(R.id.cic_imageView_thumbnail);
		viewHolder.displayNameTextView = (TextView)v.findViewById(R.id.cic_textView_displayName);
		viewHolder.itemCountTextView = (TextView)v.findViewById(R.id.cic_textView_itemCount);
		return viewHolder;
	}

	@Override
	public void setView(CardFactory.ViewHolder viewHolder, View v, ViewGroup vGroup, int position, BaseCategory category) {
		ViewHolder holder = (ViewHolder)viewHolder;
		// Hidden badges use INVISIBLE rather than GONE, so each badge keeps its place in the
		// layout whether or not it is shown.
		holder.hotBadgeImageView.setVisibility(category.isHot() ? View.VISIBLE : View.INVISIBLE);
		holder.newBadgeImageView.setVisibility(category.isNew() ? View.VISIBLE : View.INVISIBLE);
		holder.thumbnailImageView.setImageUrl(category.getThumbnail(), new PlaceholderImageLoader(R.drawable.transparent, R.drawable.no_wallpaper2_xml, null));
		holder.displayNameTextView.setText(category.getDisplayName());
		// The count is joined with a space to the localized android_wallpapers string, so a
		// category with 12 items reads as "12 " followed by that string.
		holder.itemCountTextView.setText(category.getItemCount() + " " + v.getResources().getString(R.string.android_wallpapers));
	}

	/**
	 * Holds the child views found by createViewHolder; the fields are package-private and are read
	 * by setView.
	 */
	static class ViewHolder extends CardFactory.ViewHolder {
		ImageView hotBadgeImageView;
		ImageView newBadgeImageView;
		RoundedVolleyImageView thumbnailImageView;
		TextView displayNameTextView;
		TextView itemCountTextView;
	}
}
