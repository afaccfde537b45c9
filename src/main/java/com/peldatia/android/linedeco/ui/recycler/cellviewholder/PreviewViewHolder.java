/*
 * Binds a preview cell: it loads the thumbnail into a ratio image view, applies an optional opaque
 * background color and shows a badge image only when the cell has a badge URL and an active
 * discount.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.graphics.Color;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.util.StringUtils;

public class PreviewViewHolder extends BaseHolder {

    private RatioImageView previewImage = null;
    private RatioImageView badgeImage = null;

    public PreviewViewHolder(View itemView) {
        super(itemView);
        previewImage = (RatioImageView) itemView.findViewById(R.id.preview_imageview);
        badgeImage = (RatioImageView) itemView.findViewById(R.id.badge_imageview);
    }

    @Override
    public void bind(Object data) {
        bindCell((BaseCell) data);
    }

    public void bindCell(BaseCell baseCell) {
        super.bind(baseCell);
        previewImage.setImageUrl(baseCell.getThumbnailUrl(), null);

        // Only positive values set a background; the 24-bit mask drops any alpha byte, so the
        // color is opaque.
        if (baseCell.getColor() > 0) {
            String colorStr = String.format("#%06X", 0xFFFFFF & baseCell.getColor());
            previewImage.setBackgroundColor(Color.parseColor(colorStr));
        }

        bindBadge(baseCell);
    }

    /**
     * 뱃지 확인후 보이기 작업
     *
     * @param baseCell
     */
    private void bindBadge(BaseCell baseCell) {

        // Both conditions must hold, and otherwise the badge is set to GONE, which also hides a
        // badge left from the previous cell when the holder is recycled.
        if (StringUtils.isNotEmpty(baseCell.getBadgeImageUrl()) && BadgeStatus.isDiscountActive(baseCell)) {
            badgeImage.setImageUrl(baseCell.getBadgeImageUrl(), null);
            badgeImage.setVisibility(View.VISIBLE);
        } else {
            badgeImage.setVisibility(View.GONE);
        }
    }
}
