package com.peldatia.android.linedeco.share;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A row of share buttons: the share apps, most recently used first, and "see all" for the share
 * dialog. ShareBeltHelper fills it.
 */
public class ShareBeltView extends LinearLayout {

    final ShareBeltType type;
    final int buttonSize;

    public ShareBeltView(Context context, ShareBeltType type, int buttonSize) {
        super(context);
        this.type = type;
        this.buttonSize = buttonSize;
        setOrientation(HORIZONTAL);
    }
}
