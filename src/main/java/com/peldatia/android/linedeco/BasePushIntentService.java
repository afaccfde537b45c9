/*
 * Turns a parsed push message into a system notification and, when allowed, a popup window;
 * subclasses decode the incoming intent and pass the result to dispatchPush. Notification images
 * are fetched asynchronously through WallpaperDownloader. The detail image is used when the
 * platform is Jelly Bean or later and the message carries one; otherwise the icon image is used.
 * Either way the image goes to a listener bound to this service and the message. The popup either
 * starts PushPopUpWindowActivity or, if that window is already showing, broadcasts the same extras
 * so the open window updates in place.
 */
package com.peldatia.android.linedeco;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.peldatia.android.linedeco.api.BitmapLoadListener;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.ui.push.PushMessage;
import com.peldatia.android.linedeco.ui.push.PushPopUpWindowActivity;

/**
 * Push handler.
 */
public abstract class BasePushIntentService extends IntentService {

    /**
     * IntentService uses this name for its worker thread.
     */
    public BasePushIntentService() {
        super("PushIntentService");
    }

    /**
     * IntentService calls this on its worker thread, one intent at a time.
     */
    @Override
    protected abstract void onHandleIntent(Intent intent);

    protected void dispatchPush(PushMessage pushMessage) {
        // Type 0 shows only a notification, and type 1 adds the popup; any other type is dropped
        // without showing anything.
        switch (pushMessage.getNotiType()) {
            case 0:
                showNotification(pushMessage);
                break;
            case 1:
                if (PreferenceHelper.isReceiveNotiPopup()) {
                    showPopup(pushMessage);
                }
                // The notification is shown for type 1 even when the popup setting is off.
                showNotification(pushMessage);
                break;
            default:
                break;
        }
    }

    private void showNotification(final PushMessage pushMessage) {
        // The detail image is only tried when both conditions hold; otherwise the icon image is
        // loaded instead.
        if (isJellyBeanOrLater() && pushMessage.getDetailImageUrl() != null) {
            loadPushImage(pushMessage, new ImageCallback(this, pushMessage));
        } else {
            loadFallbackImage(pushMessage);
        }
    }

    private void loadPushImage(PushMessage pushMessage, BitmapLoadListener bitmapLoadListener) {
        if (pushMessage != null && pushMessage.getDetailImageUrl() != null) {
            WallpaperDownloader.loadBitmap(pushMessage.getDetailImageUrl(), bitmapLoadListener);
        }
    }

    final void loadFallbackImage(PushMessage pushMessage) {
        // if we can't load detail image, we try to load icon image.
        if (pushMessage != null) {
            // The icon URL is passed on unchecked, so WallpaperDownloader receives whatever the
            // message holds, including null.
            WallpaperDownloader.loadBitmap(pushMessage.getIconImageUrl(), new PushImageCallback(this, pushMessage));
        }
    }

    private void showPopup(PushMessage message) {
        if (message != null) {
            // 푸시 팝업 표시
            if (PushPopUpWindowActivity.isPopUpShowing()) {
                notifyPopupUpdate(message);
            } else {

                Intent intent = new Intent(getApplicationContext(), PushPopUpWindowActivity.class);
                intent.putExtra("pushpopup_title", message.getHeadline());
                intent.putExtra("pushpopup_seq", message.getPushSeq());
                // The headline travels as the popup title and the message title as its content;
                // notifyPopupUpdate uses the same key mapping, and the two must stay in step.
                intent.putExtra("pushpopup_content", message.getTitle());
                intent.putExtra("pushpopup_imgurl", message.getPopupImageUrl());
                intent.putExtra("pushpopup_scheme", message.getScheme());
                // A service is not an activity context, so Android requires a new task to start an
                // activity from here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * 팝업 업데이트
     */
    private void notifyPopupUpdate(PushMessage message) {
        Intent intent = new Intent("com.peldatia.android.linedeco.broadcast.pushpopupupdate");
        intent.putExtra("pushpopup_title", message.getHeadline());
        intent.putExtra("pushpopup_seq", message.getPushSeq());
        intent.putExtra("pushpopup_content", message.getTitle());
        intent.putExtra("pushpopup_imgurl", message.getPopupImageUrl());
        intent.putExtra("pushpopup_scheme", message.getScheme());
        sendBroadcast(intent);
    }

    /**
     * Check Jelly Bean, or not
     *
     * @return True if OS is Jelly bean or later, otherwise false.
     */
    private boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
