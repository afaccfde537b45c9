package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;

// ordinal lookup tables for switches over DecoType and DecoListType
class EnumSwitchMaps {
    /**
     * Indexed by DecoType ordinal and sized from values(), so every current ordinal fits. A 0
     * entry means no case and falls to default.
     */
    static final int[] $SwitchMap$com$peldatia$android$linedeco$bean$DecoType = new int[DecoType.values().length];
    static final int[] $SwitchMap$com$peldatia$android$linedeco$bean$DecoListType;

    static {
        try {
            // Case numbers start at 1 because 0 is the unset array value. Catching
            // NoSuchFieldError leaves a slot at 0 when a constant is absent at run time, so class
            // loading still succeeds.
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoType[DecoType.ICON.ordinal()] = 1;
        } catch (NoSuchFieldError ns) {
        }
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoType[DecoType.THEME.ordinal()] = 2;
        } catch (NoSuchFieldError ns) {
        }
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoType[DecoType.WIDGETPACK.ordinal()] = 3;
        } catch (NoSuchFieldError ns) {
        }
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoType[DecoType.GALLERY.ordinal()] = 4;
        } catch (NoSuchFieldError ns) {
        }
        // Same scheme for DecoListType: an ordinal goes in and a case number from 1 to 7 comes
        // out.
        $SwitchMap$com$peldatia$android$linedeco$bean$DecoListType = new int[DecoListType.values().length];
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoListType[DecoListType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError ns) {
        }
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoListType[DecoListType.RELATEDICON.ordinal()] = 2;
        } catch (NoSuchFieldError ns) {
        }
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoListType[DecoListType.INCLUDEDICON.ordinal()] = 3;
        } catch (NoSuchFieldError ns) {
        }
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoListType[DecoListType.RELATEDTHEME.ordinal()] = 4;
        } catch (NoSuchFieldError ns) {
        }
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoListType[DecoListType.DOWNLOAD.ordinal()] = 5;
        } catch (NoSuchFieldError ns) {
        }
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoListType[DecoListType.FAVORITE.ordinal()] = 6;
        } catch (NoSuchFieldError ns) {
        }
        try {
            $SwitchMap$com$peldatia$android$linedeco$bean$DecoListType[DecoListType.TOP.ordinal()] = 7;
        } catch (NoSuchFieldError ns) {
        }
    }
}
