/*
 * Turns the fetched item type of a scheme sequence into the matching collection screen: theme,
 * icon or wallpaper. CellItemType.find maps the raw type, and each screen's argument builder gets
 * the sequence and true. Any other type opens nothing. Each branch also returns when the sequence
 * is zero or negative.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Intent;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGetItemType;
import com.peldatia.android.linedeco.ui.icon.IconCollectionsActivity;
import com.peldatia.android.linedeco.ui.theme.ThemeCollectionsActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCollectionActivity;

class ItemTypeResultCallback implements ResultCallback<BaseGetItemType> {

    /**
     * Supplies the context used for launching and the scheme whose sequence is passed to the
     * collection screen.
     */
    final ItemTypeSchemeAction action;

    ItemTypeResultCallback(ItemTypeSchemeAction action) {
        this.action = action;
    }

    @Override
    public void onResult(BaseGetItemType baseGetItemType) {
        CellItemType cellItemType = CellItemType.find(baseGetItemType.getItemType());

        switch (cellItemType) {
            case THEME:
                if (action.scheme.getSeq() <= 0) return;
                Intent themeIntent = new Intent(action.context, ThemeCollectionsActivity.class);
                themeIntent.putExtras(ThemeCollectionsActivity.createArguments(action.scheme.getSeq(), true));
                action.context.startActivity(themeIntent);
                break;
            case ICON:
                if (action.scheme.getSeq() <= 0) return;
                Intent iconIntent = new Intent(action.context, IconCollectionsActivity.class);
                iconIntent.putExtras(IconCollectionsActivity.createArguments(action.scheme.getSeq(), true));
                action.context.startActivity(iconIntent);
                break;
            case WALLPAPER:
                if (action.scheme.getSeq() <= 0) return;
                Intent wallpaperIntent = new Intent(action.context, WallpaperCollectionActivity.class);
                // The wallpaper collection takes the sequence twice, as in CollectionSchemeAction;
                // sequence 7 gives createArguments(7, 7, true).
                wallpaperIntent.putExtras(WallpaperCollectionActivity.createArguments(action.scheme.getSeq(), action.scheme.getSeq(), true));
                action.context.startActivity(wallpaperIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ErrorType errorType) {

    }
}
