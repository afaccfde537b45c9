package com.peldatia.android.linedeco.ui.dialog;

/**
 * A row of the ContactDialog: its label and icon; an icon of -1 means none.
 */
public class ContactMenuItem {
    private final String label;
    private final int iconRes;

    public ContactMenuItem(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public String getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }
}
