/*
 * Binds a discounted purchase cell: a preview image with an optional background color, the title,
 * original and sale prices with a P suffix, a badge and a countdown timer. The end time is kept in
 * discountEndTime, which CountdownCallback reads every second to refresh the timer text. After
 * binding, onBind measures the item and sets the parent DecoRecyclerView's ratio to the item's
 * height over the strip's width, so the strip's height follows the item.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.graphics.Color;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.customview.TimerTextView;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.ui.badge.BadgeStatus;

public class PurchaseItemViewHolder extends BaseHolder {

    private static final String TAG = PurchaseItemViewHolder.class.getSimpleName();
    private RatioImageView previewImage = null;
    private VolleyImageView badgeImage = null;
    private FontTextView titleView = null;
    private FontTextView originPriceView = null;
    private FontTextView salePriceView = null;
    private TimerTextView timerView = null;

    /**
     * Package-visible because CountdownCallback reads it on each tick; it is rewritten on every
     * bind.
     */
    long discountEndTime;

    public PurchaseItemViewHolder(View itemView) {
        super(itemView);

        previewImage  = (RatioImageView) itemView.findViewById(R.id.preview_imageview);
        badgeImage = (VolleyImageView) itemView.findViewById(R.id.badge_imageview);
        titleView = (FontTextView) itemView.findViewById(R.id.title_textview);
        originPriceView = (FontTextView) itemView.findViewById(R.id.origin_point_textview);
        salePriceView = (FontTextView) itemView.findViewById(R.id.sale_point_textview);
        timerView = (TimerTextView) itemView.findViewById(R.id.limit_time_textview);
    }

    @Override
    public void bind(Object data) {
        bindCell((BaseCell)data);
    }

    public void bindCell(BaseCell baseCell) {

        super.bind(baseCell);

        // Any non-zero value sets a background, and the 24-bit mask makes it opaque.
        if(baseCell.getColor() != 0) {
            String colorStr = String.format("#%06X", 0xFFFFFF & baseCell.getColor());
            previewImage.setBackgroundColor(Color.parseColor(colorStr));
        }
        previewImage.setImageUrl(baseCell.getThumbnailUrl(), null);
        titleView.setText(baseCell.getTitle());
        // Prices are shown as plain numbers with P appended, e.g. 100 becomes 100P.
        originPriceView.setText(String.valueOf(baseCell.getPrice()) + "P");
        salePriceView.setText(String.valueOf(baseCell.getDiscountedPrice())+"P");

        discountEndTime = baseCell.getDiscountEndDateTime();
        // Only a positive end time shows the timer and starts it at a 1000 ms interval with a new
        // callback; zero or negative hides it.
        if(baseCell.getDiscountEndDateTime() > 0) {
            timerView.setVisibility(View.VISIBLE);
            timerView.startTimer(1000L, new CountdownCallback(this));
        } else {
            timerView.setVisibility(View.GONE);
        }

        bindBadge(baseCell);
    }

    /**
     * 뱃지 확인후 보이기 작업
     * @param baseCell
     */
    private void bindBadge(BaseCell baseCell) {

        // Both conditions must hold, and otherwise the badge is set to GONE, which also hides a
        // badge left from an earlier cell on a recycled holder.
        if (StringUtils.isNotEmpty(baseCell.getBadgeImageUrl()) && BadgeStatus.isDiscountActive(baseCell)) {
            badgeImage.setImageUrl(baseCell.getBadgeImageUrl(), null);
            badgeImage.setVisibility(View.VISIBLE);
        } else {
            badgeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBind() {
        // UNSPECIFIED specs let the item take its natural height, unconstrained by the parent.
        itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        if(itemView.getParent() instanceof DecoRecyclerView) {
            DecoRecyclerView parent = (DecoRecyclerView)itemView.getParent();
            // The ratio is the item height over the strip width, e.g. a 300 px tall item in a 720
            // px wide strip gives about 0.4167.
            parent.setRatio((float)itemView.getMeasuredHeight()/(float)parent.getWidth());
        }
    }
}
