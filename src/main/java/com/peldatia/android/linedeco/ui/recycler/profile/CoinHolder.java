/*
 * Fills a list row that shows the logged-in user's coin count, or an icon when nobody is logged
 * in; the icon and the count are toggled opposite each other on every bind.
 */
package com.peldatia.android.linedeco.ui.recycler.profile;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreWrapSpec;

public class CoinHolder extends BaseHolder {
    @SuppressWarnings("unused")
    private static final String TAG = CoinHolder.class.getSimpleName();

    private ImageView iconView;
    private FontTextView coinView;

    @Override
    public void bind(Object data) {
        bindCell((MoreWrapSpec) data);
    }

    public CoinHolder(View itemView) {
        super(itemView);

        iconView =  (ImageView) itemView.findViewById(R.id.icon_imageview);
        coinView = (FontTextView) itemView.findViewById(R.id.coin_textview);
    }

    public void bindCell(MoreWrapSpec cell) {
        // Login state is read again on each bind, so a recycled row always reflects the current
        // session rather than the one it was first bound with.
        iconView.setVisibility(SessionManager.isLoggedIn() ? View.GONE : View.VISIBLE);
        coinView.setVisibility(SessionManager.isLoggedIn() ? View.VISIBLE : View.GONE);

        if (SessionManager.isLoggedIn()) {
            setCoinCount(SessionManager.getUser().getCoin());
        }
    }

    /**
     * Integer division picks the size: 99 / 100 is 0, giving 30dip, while 100 / 100 is 1, giving
     * 25dip; negative counts down to -99 also give 0 and get 30dip.
     */
    private void setCoinCount(int coin) {
        // smaller text once the count reaches three digits
        if (coin / 100 == 0) {
            coinView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        } else {
            coinView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        }

        coinView.setText(String.valueOf(coin));
    }
}
