/*
 * Kinds of shareable content, each holding the path segment placed after the host in share URLs,
 * so ICON with id 42 gives /icon/42.
 */
package com.peldatia.android.linedeco.share;

public enum ShareType {
    WALLPAPER("wallpaper"),
    ICON("icon"),
    PACK("pack"),
    GALLERY("gallery"),
    WALLPAPER_COLLECTION("wallpaper/collection"),
    ICONPACK_COLLECTION("icon/collection"),
    DECOPACK_COLLECTION("pack/collection"),
    COLLECTION("collection"),
    WIDGETPACK("widgetPack");

    String value;

    ShareType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
