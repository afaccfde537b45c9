/*
 * Builds the text that goes with a shared deco: a localized sentence chosen by share type,
 * followed by an Android-only note on a new line when the content is not marked for all OSes. The
 * messenger wording is used when ShareHelper reports a messenger app, URL or id for the package
 * name; otherwise the default wording is used.
 */
package com.peldatia.android.linedeco.share;

import android.content.Context;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

public class ShareMessageBuilder {

    /**
     * Picks messenger or default wording through shouldUseMessenger; copyShareLinkToClipboard
     * calls this with a null package name.
     */
    public static String buildShareMessage(Context context, ShareType shareType, BaseDeco content, String packageName) {
        String message;
        if (shouldUseMessenger(context, packageName))
            message = buildMessengerMessage(context, shareType, content, packageName);
        else
            message = buildDefaultMessage(context, shareType, content);

        return message;
    }

    /**
     * Takes exactly the same path as buildShareMessage, so it returns the same string for the same
     * arguments.
     */
    public static String buildShareText(Context context, ShareType shareType, BaseDeco content, String packageName) {
        String message;
        if (shouldUseMessenger(context, packageName))
            message = buildMessengerMessage(context, shareType, content, packageName);
        else
            message = buildDefaultMessage(context, shareType, content);

        return message;
    }

    private static boolean shouldUseMessenger(Context context, String packageName) {
        // Any one of the three checks is enough to choose the messenger wording. They are
        // evaluated in order and stop at the first true.
        return ShareHelper.hasMessengerApp(context, packageName) || ShareHelper.isMessengerUrl(packageName) || ShareHelper.isMessengerId(packageName);
    }

    /**
     * Only PACK, ICON, WALLPAPER, GALLERY, COLLECTION and WIDGETPACK add a sentence. The three
     * typed collection values add nothing, so for them the result holds only the Android-only note
     * or is empty.
     */
    private static String buildMessengerMessage(Context context, ShareType shareType, BaseDeco content, String packageName) {
        StringBuilder message = new StringBuilder();
        if(shareType == ShareType.PACK) {
            message.append(context.getString(R.string.android_share_message_pack_for_messanger));
        } else if(shareType == ShareType.ICON) {
            message.append(context.getString(R.string.android_share_message_icon_for_messanger));
        } else if(shareType == ShareType.WALLPAPER) {
            message.append(context.getString(R.string.android_share_message_wallpaper_for_messanger));
        } else if(shareType == ShareType.GALLERY) {
            message.append(context.getString(R.string.android_share_message_gallery_for_messanger));
        } else if(shareType == ShareType.COLLECTION) {
            // The collection string is formatted with two arguments, the display name and the
            // collection count.
            message.append(context.getString(R.string.android_share_message_collection_for_messanger, content.getDisplayName(), content.getCollectionCount()));
        } else if(shareType == ShareType.WIDGETPACK) {
            message.append(context.getString(R.string.android_share_message_widget_for_messanger));
        }

        if (!content.isUseAllOS()) {
            // For content not usable on all OSes, the note goes on its own line in parentheses,
            // giving the sentence, a newline, then the note in brackets.
            message.append("\n("+ context.getString(R.string.share_android_only_contents)+")");
        }

        return message.toString();
    }

    /**
     * Mirrors the messenger builder using the non-messenger string resources, with the same
     * uncovered types and the same Android-only note.
     */
    private static String buildDefaultMessage(Context context, ShareType shareType, BaseDeco content) {
        StringBuilder message = new StringBuilder();
        if(shareType == ShareType.PACK) {
            message.append(context.getString(R.string.android_share_message_pack));
        } else if(shareType == ShareType.ICON) {
            message.append(context.getString(R.string.android_share_message_icon));
        } else if(shareType == ShareType.WALLPAPER) {
            message.append(context.getString(R.string.android_share_message_wallpaper));
        } else if(shareType == ShareType.GALLERY) {
            message.append(context.getString(R.string.android_share_message_gallery));
        } else if(shareType == ShareType.COLLECTION) {
            message.append(context.getString(R.string.android_share_message_collection, content.getDisplayName(), content.getCollectionCount()));
        } else if(shareType == ShareType.WIDGETPACK) {
            message.append(context.getString(R.string.android_share_message_widget));
        }

        if (!content.isUseAllOS()) {
            message.append("\n("+ context.getString(R.string.share_android_only_contents)+")");
        }

        return message.toString();
    }

}
