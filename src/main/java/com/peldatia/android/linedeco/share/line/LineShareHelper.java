/*
 * Wraps SDK calls for login, profile and friend-list requests. Each call hands its result to a
 * ShareCallback through a small adapter class, and SDK failures are mapped to ErrorType values in
 * one place. It also turns a BaseDeco into a LineShareItem and that item into a
 * BaseMessageContent, so the share flow calls createShareItem first and then buildMessageContent
 * with its result. The SDK entry point is reached through c_2.a() on every call rather than being
 * kept in a field.
 */
package com.peldatia.android.linedeco.share.line;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.share.ShareType;

import java.util.List;

import jp.elvivan.android.sdk.f.j;

public class LineShareHelper {

    private static final String TAG = LineShareHelper.class.getSimpleName();

    public static void login(Activity activity, ShareCallback<jp.elvivan.android.sdk.f.a_2> callback) {
        jp.elvivan.android.sdk.c_2.a().c().login(activity).a(new LoginCallback(callback));
    }

    public static void fetchProfile(ShareCallback<jp.elvivan.android.sdk.f.h> callback) {
        jp.elvivan.android.sdk.c_2.a().b().b(new ProfileCallback(callback));
    }

    public static void fetchFriends(ShareCallback<List<j>> callback) {
        // The numbers 1 and 500 are passed to the SDK as they stand; FriendsCallback hands on only
        // field e of the result.
        jp.elvivan.android.sdk.c_2.a().b().a(1, 500, new FriendsCallback(callback));
    }

    /**
     * Maps a failure to exactly one onError call. A b_2 whose a() is true and whose c.a is 401
     * gives AUTHORIZE_FAILED, and so does a b_2 whose field a is NOT_FOUND_ACCESS_TOKEN. Any other
     * b_2 gives UNKNOWN_ERROR. A null error or any other throwable fails the instanceof test and
     * also gives UNKNOWN_ERROR.
     */
    static void handleError(Throwable error, ShareCallback<?> callback) {

        if (error instanceof jp.elvivan.android.sdk.d.b_2) {

            boolean unknownError = true;
            jp.elvivan.android.sdk.d.b_2 ex = (jp.elvivan.android.sdk.d.b_2) error;

            if (ex.a()) {
                if (ex.c.a == 401) {
                    unknownError = false;
                }
            }
            if (unknownError && ex.a != jp.elvivan.android.sdk.d.a_2.NOT_FOUND_ACCESS_TOKEN) {
                callback.onError(ErrorType.UNKNOWN_ERROR);
            } else {
                // On the AUTHORIZE_FAILED path, c_2.a().c().c() runs before the callback fires, so
                // whatever it changes is already changed when the caller sees the error.
                jp.elvivan.android.sdk.c_2.a().c().c();
                callback.onError(ErrorType.AUTHORIZE_FAILED);
            }
        } else {
            callback.onError(ErrorType.UNKNOWN_ERROR);
        }

    }


    /**
     * Returns null for a null deco, or for a DecoType not handled below; in that second case
     * neither decoType nor the OS flag is set. A null getDecoType() throws NullPointerException at
     * the switch.
     */
    public static LineShareItem createShareItem(BaseDeco baseDeco) {
        if (baseDeco != null) {
            LineShareItem shareItem = new LineShareItem();
            DecoType decoType = baseDeco.getDecoType();
            switch (decoType) {
                case COLLECTION:
                    shareItem.setType(ShareType.COLLECTION);
                    shareItem.setItemSeq(baseDeco.getDecoSeq());
                    shareItem.setMessageResId(R.string.android_lineshare_message_decopack);
                    break;
                // THEME is shared as ShareType.PACK and takes its sequence from getThemeSeq,
                // unlike COLLECTION, WIDGETPACK and GALLERY, which use getDecoSeq.
                case THEME:
                    shareItem.setType(ShareType.PACK);
                    shareItem.setItemSeq(baseDeco.getThemeSeq());
                    shareItem.setMessageResId(R.string.android_lineshare_message_decopack);
                    break;
                // ICON and WALLPAPER cast to their subclass to read the type-specific sequence, so
                // the deco must be that subclass or a ClassCastException follows.
                case ICON:
                    shareItem.setType(ShareType.ICON);
                    shareItem.setItemSeq(((BaseIcon) baseDeco).getIconSeq());
                    shareItem.setMessageResId(R.string.android_lineshare_message_icon);
                    break;
                case WALLPAPER:
                    shareItem.setType(ShareType.WALLPAPER);
                    shareItem.setItemSeq(((BaseWallpaper) baseDeco).getWallpaperSeq());
                    shareItem.setMessageResId(R.string.android_lineshare_message_wallpaper);
                    break;
                case WIDGETPACK:
                    shareItem.setType(ShareType.WIDGETPACK);
                    shareItem.setItemSeq(baseDeco.getDecoSeq());
                    shareItem.setMessageResId(R.string.android_lineshare_message_widget_all);
                    break;
                // Only this case builds the final text here, from the display name and collection
                // count, and stores it with setMessage. messageResId stays 0, and
                // buildMessageContent uses the stored text because it is non-empty.
                case WALLPAPER_COLLECTION:
                    shareItem.setType(ShareType.WALLPAPER_COLLECTION);
                    shareItem.setItemSeq(baseDeco.getDecoSeq());
                    Context appContext = LineDecoApplication.getAppContext();
                    String message = appContext.getString(R.string.android_lineshare_message_collection, baseDeco.getDisplayName(), baseDeco.getCollectionCount());
                    shareItem.setMessage(message);
                    break;
                case GALLERY:
                    shareItem.setType(ShareType.GALLERY);
                    shareItem.setItemSeq(((BaseGallery) baseDeco).getDecoSeq());
                    shareItem.setMessageResId(R.string.android_share_message_gallery);
                    break;
                default:
                    return null;
            }
            shareItem.setDecoType(decoType);
            // This flag is the value buildMessageContent checks: 0 adds the Android-only notice to
            // the message.
            if (baseDeco.isUseAllOS()) {
                shareItem.setAllOsFlag(1);//전체
            } else {
                shareItem.setAllOsFlag(0);//안드로이드 only
            }
            return shareItem;
        }
        return null;
    }

    /**
     * Picks the text in two steps. A non-empty stored message is used as is; otherwise the
     * resource string for messageResId is formatted with decoName. When allOsFlag is 0, a newline
     * and the Android-only notice in parentheses are appended; any other value, not just 1, leaves
     * the text alone. Example: stored message M with flag 0 gives M, a newline, then the notice in
     * parentheses.
     */
    public static BaseMessageContent buildMessageContent(Context context, LineShareItem shareItem, String decoName) {
        BaseMessageContent messageContent = new BaseMessageContent();
        String message = "";
        if(TextUtils.isEmpty(shareItem.getMessage())) {
            if(shareItem.getAllOsFlag() == 0) {
                message = String.format(context.getString(shareItem.getMessageResId()), decoName) + "\n(" + context.getString(R.string.share_android_only_contents) + ")";
            } else {
                message = String.format(context.getString(shareItem.getMessageResId()), decoName);
            }
        } else {
            if(shareItem.getAllOsFlag() == 0) {
                message = shareItem.getMessage() + "\n(" + context.getString(R.string.share_android_only_contents) + ")";
            } else {
                message = shareItem.getMessage();
            }
        }
        messageContent.setMessage(message);
        messageContent.setItemSeq(shareItem.getItemSeq());
        DecoType type = shareItem.getDecoType();
        // An item rebuilt from a Parcel has no decoType, so the item type is left unset for it.
        if (type != null) {
            messageContent.setItemType(type.getTypeNo());
        }
        return messageContent;
    }
}
