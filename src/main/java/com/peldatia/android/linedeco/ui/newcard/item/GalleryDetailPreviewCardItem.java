/*
 * Binds one photo's info to a preview image whose aspect comes from the photo's own size.
 * createViewHolder finds the RatioImageView, and setView sets its ratio and then starts loading
 * the photo URL through a PlaceholderImageLoader.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.tumblr.TumblrPost.TumblrPhotoInfo;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class GalleryDetailPreviewCardItem extends CardItem<TumblrPhotoInfo> {
	protected static final String TAG = GalleryDetailPreviewCardItem.class.getSimpleName();

	public GalleryDetailPreviewCardItem(ICardItemViewType cardViewType) { }

	@Override
	public ViewHolder createViewHolder(View v) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.imageView = (RatioImageView)v.findViewById(R.id.cgdp_imageView_preview);
		return viewHolder;
	}

	@Override
	public void setView(CardFactory.ViewHolder viewHolder, View v, ViewGroup vGroup, int position, TumblrPhotoInfo data) {
		ViewHolder holder = (ViewHolder)viewHolder;
		// The ratio is height over width in float, so a photo 800 wide and 600 high gives 0.75; a
		// zero width does not throw but yields Infinity or NaN.
		float ratio = (float) (data.getHeight()) / (float) data.getWidth();

		holder.imageView.setRatio(ratio);
		holder.imageView.setImageUrl(data.getUrl(), new PlaceholderImageLoader(R.drawable.img_loading1_xml, R.drawable.no_decopack_xml, null));
	}

	/**
	 * Holds the single RatioImageView found by createViewHolder.
	 */
	static class ViewHolder extends CardFactory.ViewHolder {
		RatioImageView imageView;
	}
}
