/*
 * Routes a detail scheme to its screen by end page type: theme, wallpaper, icon and widget-pack
 * detail pages, and the wallpaper category list. Each branch needs a positive scheme sequence,
 * passes it to the screen's argument builder along with true, and starts the activity. A null or
 * unlisted type does nothing. The wallpaper branch also seeds a one-item list cache first, so the
 * detail page has the wallpaper in its cached list.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCategoryListActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailSchemeAction implements SchemeAction {

    private Context context;
    private Scheme scheme;
    private EndPageType endPageType;

    public DetailSchemeAction(Context context, Scheme scheme, EndPageType endPageType) {
        this.context = context;
        this.scheme = scheme;
        this.endPageType = endPageType;
    }

    public DetailSchemeAction(Context context, Scheme scheme) {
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
            case THEME_DETAIL:
                if (scheme.getSeq() <= 0) return;
                Intent themeIntent = new Intent(context, ThemeDetailActivity.class);
                themeIntent.putExtras(ThemeDetailActivity.buildArgs(scheme.getSeq(), true));
                context.startActivity(themeIntent);
                break;
            case WALLPAPER_DETAIL:
                if (scheme.getSeq() <= 0) return;

                // Build a cache holding only this wallpaper for the detail page.
                List<BaseCell> wallpaperCacheCells = new ArrayList<BaseCell>();
                wallpaperCacheCells.add(new BaseCell(scheme.getSeq(), CellItemType.WALLPAPER));
                // Seeds the list cache for this sequence under ListType.HAS_ONE_ITEM with the
                // single wallpaper cell. The detail arguments below name the same sequence and
                // list type, so this refresh comes before the activity starts. For sequence 42,
                // the list holds one WALLPAPER cell for 42.
                ApiCacheManager.refreshSeqList(scheme.getSeq(), ListType.HAS_ONE_ITEM, CellItemType.WALLPAPER, 0, 1, false, wallpaperCacheCells);

                Intent wallpaperIntent = new Intent(context, WallpaperDetailActivity.class);
                wallpaperIntent.putExtras(WallpaperDetailActivity.createCacheArguments(scheme.getSeq(), ListType.HAS_ONE_ITEM, -1, true));
                context.startActivity(wallpaperIntent);
                break;
            case WALLPAPER_CATEGORY_LIST:
                if (scheme.getSeq() <= 0) return;
                Intent categoryIntent = new Intent(context, WallpaperCategoryListActivity.class);
                // The category list gets null first and 0 third, with the scheme sequence second.
                categoryIntent.putExtras(WallpaperCategoryListActivity.createArguments(null, scheme.getSeq(), 0, true));
                context.startActivity(categoryIntent);
                break;
            case ICON_DETAIL:
                if (scheme.getSeq() <= 0) return;
                Intent iconIntent = new Intent(context, IconDetailActivity.class);
                iconIntent.putExtras(IconDetailActivity.createIconArgsWithoutComponent(scheme.getSeq(), true));
                context.startActivity(iconIntent);
                break;
            case WIDGETPACK_DETAIL:
                if (scheme.getSeq() <= 0) return;
                Intent widgetPackIntent = new Intent(context, WidgetPackDetailActivity.class);
                widgetPackIntent.putExtras(WidgetPackDetailActivity.createArguments(scheme.getSeq(), true));
                context.startActivity(widgetPackIntent);
                break;
            default:
                break;
        }
    }
}
