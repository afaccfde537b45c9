/*
 * Names four button kinds: free, before buying, after buying, going to a deco pack.
 */
package com.peldatia.android.linedeco.ui.customview;

public enum ButtonType {
    FREE_BUTTON, BEFORE_BUY_BUTTON, AFTER_BUY_BUTTON, GO_DECO_PACK
}
