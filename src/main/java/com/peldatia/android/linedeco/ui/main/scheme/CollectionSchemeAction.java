/*
 * Opens the collection screen that matches the end page type: theme, wallpaper or icon
 * collections. Each screen's argument builder gets the scheme's sequence and true. The
 * two-argument constructor takes the end page type from the scheme info. A null or unlisted type
 * does nothing, and each branch returns without launching when the sequence is zero or negative.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.ui.icon.IconCollectionsActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.theme.ThemeCollectionsActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCollectionActivity;

public class CollectionSchemeAction implements SchemeAction {
    private Context context;
    private Scheme scheme;
    private EndPageType endPageType;

    public CollectionSchemeAction(Context context, Scheme scheme, EndPageType endPageType) {
        this.context = context;
        this.scheme = scheme;
        this.endPageType = endPageType;
    }
    public CollectionSchemeAction(Context context, Scheme scheme) {
        // getSchemeInfo() is read here in the constructor, so the scheme and its info must be
        // non-null when it runs.
        this(context, scheme, scheme.getSchemeInfo().getEndPageType());
    }

    @Override
    public void execute() {
        if (null == endPageType) {
            return;
        }
        switch (endPageType) {
            case THEME_COLLECTION:
                if (scheme.getSeq() <= 0) return;
                Intent themeIntent = new Intent(context, ThemeCollectionsActivity.class);
                themeIntent.putExtras(ThemeCollectionsActivity.createArguments(scheme.getSeq(), true));
                context.startActivity(themeIntent);
                break;
            case WALLPAPER_COLLECTION:
                if (scheme.getSeq() <= 0) return;
                Intent wallpaperIntent = new Intent(context, WallpaperCollectionActivity.class);
                // The wallpaper builder takes the sequence twice; sequence 7 yields
                // createArguments(7, 7, true).
                wallpaperIntent.putExtras(WallpaperCollectionActivity.createArguments(scheme.getSeq(), scheme.getSeq(), true));
                context.startActivity(wallpaperIntent);
                break;
            case ICON_COLLECTION:
                if (scheme.getSeq() <= 0) return;
                Intent iconIntent = new Intent(context, IconCollectionsActivity.class);
                iconIntent.putExtras(IconCollectionsActivity.createArguments(scheme.getSeq(), true));
                context.startActivity(iconIntent);
                break;
            default:
                break;
        }
    }
}
