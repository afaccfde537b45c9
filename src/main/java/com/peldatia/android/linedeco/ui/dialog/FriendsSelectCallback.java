/*
 * Data for one AppListDialog row: type 10 is an app row that carries a ResolveInfo, and type 11 is
 * a row with an icon resource and a label. The constructor overwrites the field defaults, so
 * addApp rows hold iconRes -1 and an empty label, and addItem rows hold a null info.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.pm.ResolveInfo;

public class FriendsSelectCallback {
    final AppListDialog dialog;

    private int type = 10;
    private int iconRes = -1;

    private ResolveInfo info;
    private String label;

    public FriendsSelectCallback(AppListDialog dialog, int type, int iconRes, ResolveInfo info, String label) {
        this.dialog = dialog;

        setType(type);
        setIconRes(iconRes);
        setInfo(info);
        setLabel(label);
    }

    public ResolveInfo getInfo() {
        return info;
    }

    public void setInfo(ResolveInfo info) {
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
