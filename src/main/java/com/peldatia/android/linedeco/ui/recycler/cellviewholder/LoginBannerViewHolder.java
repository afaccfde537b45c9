/*
 * Binds a login banner: the rounded container is filled with the banner's color, and the image
 * view loads the banner's thumbnail.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.customview.RoundedFrameLayout;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;

public class LoginBannerViewHolder extends BaseHolder {

    private RatioImageView bannerImage = null;
    private RoundedFrameLayout bannerLayout = null;

    public LoginBannerViewHolder(View itemView) {
        super(itemView);
        bannerLayout = (RoundedFrameLayout) itemView.findViewById(R.id.login_banner_layout);
        bannerImage = (RatioImageView) itemView.findViewById(R.id.login_banner_imageview);
    }

    @Override
    public void bind(Object data) {
        bindBanner((BaseBanner)data);
    }

    /**
     * The color is ORed with a full alpha byte so it is always opaque, e.g. 0x336699 becomes
     * 0xFF336699; unlike the cell holders, zero is not skipped and gives opaque black.
     */
    public void bindBanner(BaseBanner baseBanner) {
        super.bind(baseBanner);

        // set image
        bannerLayout.setBackgroundColor(baseBanner.getColor() | 0xff000000);
        bannerImage.setImageUrl(baseBanner.getThumbnalUrl(), null, false);
    }
}
