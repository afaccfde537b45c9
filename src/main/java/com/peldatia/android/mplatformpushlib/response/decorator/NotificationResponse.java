/*
 * Decorator that, after the wrapped response runs, posts a system notification when PushPrefs has
 * notifications on. On Jelly Bean or later with a detail image, it downloads the icon and then the
 * detail image and ends in showBigPicture. Otherwise it downloads the icon, if one is given, and
 * ends in showNotification. Both display methods post under the same fixed ID, so a newer push
 * replaces the one shown, and both recycle their bitmaps afterwards.
 */
package com.peldatia.android.mplatformpushlib.response.decorator;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.PushPrefs;
import com.peldatia.android.mplatformpushlib.core.PushConfig;
import com.peldatia.android.mplatformpushlib.core.PushDispatcher;
import com.peldatia.android.mplatformpushlib.response.PushResponse;
import com.peldatia.android.mplatformpushlib.response.activity.SchemeActivity;
import com.peldatia.android.mplatformpushlib.util.BitmapLoadTask;
import com.peldatia.android.mplatformpushlib.util.StringUtil;
import com.peldatia.android.mplatformpushlib.util.VersionUtil;

public class NotificationResponse extends BaseResponse {

    public static final String TAG = NotificationResponse.class.getSimpleName();

    /**
     * Default notification sound, resolved once in the constructor and checked for null before
     * use.
     */
    private Uri soundUri;
    public NotificationResponse(PushResponse response) {
        super(response);
        soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    @Override
    public void perform() {
        if (isInvalid()) {
            return;
        }

        try {
            callDelegate();
            notifyIfEnabled();
        } catch (Throwable t) {
            PushDispatcher.notifyError(t, null);
        }
    }

    private void notifyIfEnabled() {
        if (PushPrefs.isNotificationOn(getContext())) {
            // The big-picture style needs Jelly Bean or later; older devices and messages without
            // a detail image get the standard style.
            if (VersionUtil.isJellyBeanOrLater() && getMessage().getDetailImage() != null) {
                downloadBigPicture();
            } else {
                loadIcon();
            }
        }
    }

    private void downloadBigPicture() {
        Log.d(TAG, "!!! === called downloadImgsAndShowBigPictureStyleNoti");
        // One holder serves both callbacks, so the icon from the first download is still there
        // when the second one finishes.
        final ImageHolder images = new ImageHolder(this);
        BitmapLoadTask largeImgTask = new BitmapLoadTask(getMessage().getIconImage(), new LargeIconCallback(this, images));
        largeImgTask.execute();
    }


    /**
     * The lint suppression relies on this method being reached only through the version-checked
     * path in notifyIfEnabled.
     */
    @SuppressLint("NewApi")
    void showBigPicture(ImageHolder images) {
        if (images == null) return;

        // Tapping opens SchemeActivity for this message; with request code 0 and
        // FLAG_UPDATE_CURRENT, an existing pending intent takes the newest message's extras, and
        // auto-cancel clears the notification on tap.
        Notification.Builder builder = new Notification.Builder(getContext())
                .setSmallIcon(PushConfig.getSmallIconId())
                .setContentTitle(getMessage().getHeadline())
                .setContentText(getMessage().getTitle())
                .setContentIntent(PendingIntent.getActivity(getContext(), 0, SchemeActivity.createIntent(getContext(), getMessage()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .setLargeIcon(images.largeIcon);

        if (getMessage().isSound() && soundUri != null) {
            builder.setSound(soundUri);
        }

        Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder)
                .bigPicture(images.bigPicture)
                .setBigContentTitle(getMessage().getHeadline())
                .setSummaryText(getMessage().getTitle());

        Notification notification = style.build();

        ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).notify(5634785, notification);
        // Both bitmaps are released after posting, so the holder must not feed another
        // notification.
        images.recycle();
    }

    /**
     * With no icon URL the notification is shown at once without a large icon; otherwise
     * SmallImageCallback later calls showNotification with the bitmap or null.
     */
    private void loadIcon() {
        if (!StringUtil.isNullOrEmpty(getMessage().getIconImage())) {
            BitmapLoadTask task = new BitmapLoadTask(getMessage().getIconImage(), new SmallImageCallback(this));
            task.execute();
        } else {
            showNotification(null);
        }
    }


    /**
     * A null bitmap leaves the large icon unset.
     */
    void showNotification(Bitmap bm) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext())
                .setSmallIcon(PushConfig.getSmallIconId())
                .setContentTitle(getMessage().getHeadline())
                .setContentText(getMessage().getTitle())
                .setContentIntent(PendingIntent.getActivity(getContext(), 0, SchemeActivity.createIntent(getContext(), getMessage()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);

        if (bm != null) {
            builder.setLargeIcon(bm);
        }

        if (getMessage().isSound() && soundUri != null) {
            builder.setSound(soundUri);
        }

        Notification notification = builder.build();

        ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).notify(5634785, notification);
        // The bitmap passed in is recycled after posting, so callers must not use it afterwards;
        // the big-picture failure path passes the holder's large icon here.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }


}
