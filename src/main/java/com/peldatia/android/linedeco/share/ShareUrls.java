/*
 * Builds https share links of the form host/type/id, recognises incoming ones, and turns valid
 * paths into linedeco app URIs. The host comes from LineDecoApplication.webHostByEnv for the
 * current ServerMode, so built and accepted links follow the active server environment. A path is
 * valid when its first segment is one of six known type values and its second parses as a long.
 */
package com.peldatia.android.linedeco.share;

import android.net.Uri;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

public class ShareUrls {

    public static final String TAG = ShareUrls.class.getSimpleName();

    public static String buildDecoUrl(ShareType shareType, BaseDeco content) {
        return buildUrl(shareType, ShareHelper.getDecoId(shareType, content));
    }

    /**
     * Returns null for a null type. Otherwise, WALLPAPER with id 7 gives https, the share host,
     * then /wallpaper/7.
     */
    public static String buildUrl(ShareType shareType, long id) {
        if (shareType == null)
            return null;

        return "https://" + getShareHost() + "/" + shareType.getValue() + "/" + id;
    }

    private static String getShareHost() {
        ServerMode serverMode = ServerMode.getCurrent();
        return LineDecoApplication.webHostByEnv.get(serverMode);
    }

    /**
     * The scheme is compared case-insensitively, but the host must match the configured share host
     * exactly.
     */
    public static boolean isShareUrl(Uri uri) {
        if (uri == null || uri.getScheme() == null || uri.getHost() == null || uri.getPath() == null)
            return false;

        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        if("https".contentEquals(scheme.toLowerCase())
                && getShareHost().contentEquals(host)
                && isValidPath(path)) {
            return true;
        }
        return false;
    }

    private static boolean isValidPath(String path) {
        if (path != null) {
            // The leading slash makes the first element empty, so /pack/123 splits into empty,
            // pack and 123. A trailing slash, as in /pack/, leaves only two elements because split
            // drops trailing empty strings. Extra segments after the id are still accepted.
            String[] pathParts = path.split("/");
            if (pathParts.length >= 3) {
                if (!isEmpty(pathParts[1]) && !isUnknownType(pathParts[1])) {
                    if (!isEmpty(pathParts[2]) && isNumeric(pathParts[2])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only pack, icon, collection, widgetPack (in any case), wallpaper and gallery count as known.
     * The typed collection values never match, because each contains a slash and a single path
     * segment cannot.
     */
    private static boolean isUnknownType(String type) {
        if (!type.contentEquals(ShareType.PACK.getValue())
                && !type.contentEquals(ShareType.ICON.getValue())
                && !type.contentEquals(ShareType.COLLECTION.getValue())
                && !type.toLowerCase().contentEquals(ShareType.WIDGETPACK.getValue().toLowerCase())
                && !type.contentEquals(ShareType.WALLPAPER.getValue())
                && !type.contentEquals(ShareType.GALLERY.getValue())) {
            return true;
        }
        return false;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Long.parseLong also accepts a leading sign, so -5 counts as numeric, while an id beyond the
     * long range fails and is rejected.
     */
    private static boolean isNumeric(String text) {
        if (text != null) {
            try {
                Long.parseLong(text);
                return true;
            } catch (NumberFormatException e) {
                // Suppress exception
            }
        }
        return false;
    }


    public static String toAppUri(Uri uri) {
        if (uri == null || uri.getPath() == null)
            return null;


        String path = uri.getPath();
        StringBuilder uriBuilder = null;
        if (isValidPath(path)) {
            uriBuilder = new StringBuilder("linedeco://");
            String[] splitedPath = path.split("/");
            if (ShareType.PACK.getValue().contentEquals(splitedPath[1])) {
                uriBuilder.append(ShareType.PACK.getValue());
                uriBuilder.append("/new/");
                uriBuilder.append(splitedPath[2]);
            } else if (ShareType.WALLPAPER.getValue().contentEquals(splitedPath[1])) {
                uriBuilder.append(ShareType.WALLPAPER.getValue());
                uriBuilder.append("/new/");
                uriBuilder.append(splitedPath[2]);
            } else if (ShareType.ICON.getValue().contentEquals(splitedPath[1])) {
                uriBuilder.append(ShareType.ICON.getValue());
                uriBuilder.append("/new/");
                uriBuilder.append(splitedPath[2]);
            } else if (ShareType.GALLERY.getValue().contentEquals(splitedPath[1])) {
                uriBuilder.append(ShareType.GALLERY.getValue());
                uriBuilder.append("/");
                uriBuilder.append(splitedPath[2]);
            } else if (ShareType.COLLECTION.getValue().contentEquals(splitedPath[1])) {
                uriBuilder.append(ShareType.COLLECTION.getValue());
                uriBuilder.append("/");
                uriBuilder.append(splitedPath[2]);
            } else if (ShareType.WIDGETPACK.getValue().toLowerCase().contentEquals(splitedPath[1].toLowerCase())) {
                uriBuilder.append(ShareType.WIDGETPACK.getValue().toLowerCase());
                uriBuilder.append("/");
                uriBuilder.append(splitedPath[2]);
            } else {
                return null;
            }
            return uriBuilder.toString();
        } else {
            return null;
        }
    }

}
