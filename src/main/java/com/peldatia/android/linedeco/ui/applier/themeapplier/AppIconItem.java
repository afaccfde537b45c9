/*
 * Models one list row: a theme icon paired with the installed app it will be linked to (or with
 * none), plus a checked flag that starts false. buildItems asks IconPackageBO for suggested app
 * links across the installed packages, keyed by icon sequence. It wraps every non-null icon in a
 * row, then sorts the rows so those with a linked app come first.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AppIconItem {

    /*
     * 리스트에 표시될 아이템(1줄에 해당)
     */
    private BaseIcon icon;
    /**
     * Null means no installed app is linked; hasAppInfo and AppIconItemComparator both rely on
     * that.
     */
    private ItemAppInfo appInfo;
    private boolean checked;

    public AppIconItem(BaseIcon icon, ItemAppInfo appInfo) {
        this.icon = icon;
        this.setAppInfo(appInfo);
        checked = false;
    }

    public BaseIcon getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ItemAppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ItemAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public boolean hasAppInfo() {
        return appInfo != null;
    }

    /*
     * Theme 에 속한 Icon 마다 아이템을 만든다. 연결할 앱 정보가 없으면 null 로 둔다.
     */
    public static ArrayList<AppIconItem> buildItems(Context context, BaseTheme theme, PackageManager pm) {

        ArrayList<AppIconItem> newIconItems = new ArrayList<AppIconItem>();

        List<BaseIcon> baseIcons = theme.getIconList();

        // A missing icon list and a null link lookup both return null rather than an empty list,
        // and ThemeAppLoadCallback turns that into a failure.
        if (baseIcons == null) {
            return null;
        }

        // The flag value 0 asks PackageManager for the installed packages with no extra details;
        // the result is keyed by icon sequence.
        SparseArray<ItemAppInfo> recommendLinkPackages = IconPackageBO.getRecommendLinkPackages(baseIcons, pm.getInstalledPackages(0));

        if (recommendLinkPackages == null) {
            return null;
        }

        // 아이콘마다 설치된 앱 정보를 찾아 AppIconItem들 만들기
        for (BaseIcon baseIcon : baseIcons) {
            if (baseIcon != null) {
                // An icon with no entry in the sparse array gets null app info, so after sorting
                // it falls into the unlinked group.
                ItemAppInfo info = recommendLinkPackages.get(baseIcon.getIconSeq());
                AppIconItem item = new AppIconItem(baseIcon, info);
                newIconItems.add(item);
            }
        }

        sortItems(newIconItems); // 정렬해서 설치된 어플리케이션을 맨위로 ..

        return newIconItems;
    }


    /*
     * 설치된 App 순으로 정렬
     */
    private static void sortItems(ArrayList<AppIconItem> newIconItems) {
        // Collections.sort is stable, so with icons A (unlinked), B (linked) and C (linked) the
        // order becomes B, C, A, and each group keeps the theme's icon order.
        Collections.sort(newIconItems, new AppIconItemComparator());

    }

}
