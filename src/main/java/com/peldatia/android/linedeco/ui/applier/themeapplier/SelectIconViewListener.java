/*
 * Binds each row of the icon-selection grid: it sets the label, then picks the image source from
 * the row's icon sequence number. The two negative sentinel numbers that SelectIconDialogFragment
 * places first get locally resolved icons. Ordinary theme icons are loaded from their download
 * URL.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.common.FallbackImageListener;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.item.SelectIconCardItem;

class SelectIconViewListener implements NewCardAdapter.OnCardItemViewListener {

    final SelectIconDialogFragment dialog;

    SelectIconViewListener(SelectIconDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinishedSetView(CardFactory.ViewHolder holder, View itemView, ViewGroup parent, int position, Object data) {
        // data is a row item of the dialog's card adapter, which is filled only with BaseIcon
        // entries.
        BaseIcon icon = (BaseIcon) data;
        bindIconView(holder, itemView, parent, position, icon);
    }

    public void bindIconView(CardFactory.ViewHolder holder, View convertView, ViewGroup parent, int position, BaseIcon baseIcon) {
        // The cast relies on the dialog having set CardItemViewType.SELECT_ICON for its rows.
        SelectIconCardItem.ViewHolder viewHolder = (SelectIconCardItem.ViewHolder) holder;

        viewHolder.textView.setText(baseIcon.getDisplayName());
        switch (baseIcon.getIconSeq()) {
            case -999:
                // The original entry shows the target activity's installed icon.
                dialog.setIconPreview(convertView, viewHolder.imageView);
                break;

            case -998:
                // The current entry prefers the bitmap passed to the dialog and falls back to the
                // installed icon when none was given.
                if (dialog.currentIconBitmap != null) {
                    FallbackImageListener listener = new FallbackImageListener(R.drawable.transparent, dialog.currentIconBitmap, null);
                    viewHolder.imageView.setImageUrl(null, listener);
                } else {
                    dialog.setIconPreview(convertView, viewHolder.imageView);
                }
                break;

            default:
                // Theme icons load from their download URL, with the transparent and
                // ic_not_installed drawables passed to PlaceholderImageLoader.
                PlaceholderImageLoader listener = new PlaceholderImageLoader(R.drawable.transparent, R.drawable.ic_not_installed, null);
                viewHolder.imageView.setImageUrl(baseIcon.getDownloadUrl(), listener, false);
                break;
        }
    }
}
