/*
 * Posts push messages as system notifications in one of three styles: big-picture when the message
 * has a pop-up bitmap on Jelly Bean or later, a plain one otherwise, or a custom heads-up layout
 * whose click broadcasts to Receiver. show stores the message in a static field that
 * createLaunchIntent reads for the notification_id extra, so that field must be set before a
 * launch intent is built. Icons fall back to the launcher drawable when the message has none.
 */
package com.peldatia.android.linedeco.ui.push;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.util.logging.AppLog;

@SuppressLint("ServiceCast")
public class PushNotification
{

    /**
     * Last message given to show; createLaunchIntent reads its push sequence from here, not from
     * its own arguments.
     */
    private static PushMessage pushData = null;

    public static void show(Context context, int notificationId, PushMessage pushData, PushDisplayMode displayMode)
    {
        PushNotification.pushData = pushData;
        // BOTH and any other value reach the default branch and post nothing.
        switch (displayMode)
        {
            case HEADS_UP:

                showHeadsUp(context, pushData);
                break;
            case NOTIFICATION:
                // Without a pop-up bitmap the plain style is used even on newer versions.
                if (isJellyBean() && pushData.getPopupBitmap() != null)
                {
                    showBigPicture(context, notificationId, pushData);
                }
                else
                {
                    showNormal(context, notificationId, pushData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * For the plain and big-picture styles this must get the id passed to show; heads-up
     * notifications use a generated id instead.
     */
    public static void cancel(Context context, int notificationId)
    {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    @SuppressLint("NewApi")
    private static void showBigPicture(Context context, int id, PushMessage pushData)
    {
        // Sets the static field that createLaunchIntent reads on the next line.
        PushNotification.pushData = pushData;
        Intent intent = createLaunchIntent(context, pushData.getScheme());
        Bitmap largeIcon = loadLargeIcon(context, pushData);
        // Request code 0 with FLAG_UPDATE_CURRENT updates the extras of an existing matching
        // PendingIntent; FLAG_IMMUTABLE stops other apps from filling in the intent.
        Notification.Builder builder = new Notification.Builder(context)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(pushData.getHeadline())
                .setContentText(pushData.getTitle())
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        Notification notificaion = new Notification.BigPictureStyle(builder)
                .bigPicture(pushData.getPopupBitmap())
                .setBigContentTitle(pushData.getHeadline())
                .setSummaryText(pushData.getTitle())
                .build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notificaion);
        // The large icon is recycled after notify, including when it is the message's own detail
        // bitmap, so callers must not reuse that bitmap afterwards.
        if (largeIcon != null && !largeIcon.isRecycled())
        {
            largeIcon.recycle();
        }
    }

    /**
     * Same content as the big-picture path without the picture, built through the compat builder
     * so it also runs below Jelly Bean.
     */
    private static void showNormal(Context context, int id, PushMessage pushData)
    {
        Intent intent = createLaunchIntent(context, pushData.getScheme());
        Bitmap largeIcon = loadLargeIcon(context, pushData);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(pushData.getHeadline())
                .setContentText(pushData.getTitle())
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);

        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
        if (largeIcon != null && !largeIcon.isRecycled())
        {
            largeIcon.recycle();
        }
    }

    private static void showHeadsUp(Context context, PushMessage pushData)
    {
        final Bitmap largeIcon = loadLargeIcon(context, pushData);
        final Bitmap actionIcon = loadActionIcon(context, pushData);

        // A fresh id serves as both the notification id and the PendingIntent request code, so
        // each heads-up keeps its own click intent.
        final int id = NotificationIdGenerator.nextId();
        Intent clickIntent = new Intent(context, Receiver.class);
        // The message's link URL travels under the key packageName, which Receiver passes to
        // launchAppWithCampaign.
        clickIntent.putExtra("packageName", pushData.getLinkUrl());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                id,
                clickIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_app_recommend);
        remoteView.setImageViewBitmap(R.id.largeImageView, largeIcon);
        remoteView.setImageViewBitmap(R.id.actionImageView, actionIcon);
        remoteView.setTextViewText(R.id.titleTextView, pushData.getHeadline());
        remoteView.setTextViewText(R.id.messageTextView, pushData.getTitle());
        remoteView.setTextViewText(R.id.actionTextView, context.getString(R.string.android_recommendedApp_market_noti_button));

        AppLog.debug("PushNotification", "showHeadsUpNotification");

        // Maximum priority plus a vibration pattern is what lets pre-Oreo versions show the
        // notification as heads-up.
        Notification n = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(new long[]{1, 1, 1})
                .setAutoCancel(true)
                .setContent(remoteView)
                .setContentIntent(pendingIntent).build();

        // From API 21 the notification gets a dedicated heads-up layout filled like the collapsed
        // one; older versions show HeadUpPopup with PushClickAction, and the notification below is
        // posted in both cases.
        if (21 <= Build.VERSION.SDK_INT)
        {
            RemoteViews headsUpView = new RemoteViews(context.getPackageName(), R.layout.notification_app_recommend_head_up);
            headsUpView.setImageViewBitmap(R.id.largeImageView, largeIcon);
            headsUpView.setImageViewBitmap(R.id.actionImageView, actionIcon);
            headsUpView.setTextViewText(R.id.titleTextView, pushData.getHeadline());
            headsUpView.setTextViewText(R.id.messageTextView, pushData.getTitle());
            headsUpView.setTextViewText(R.id.actionTextView, context.getString(R.string.android_recommendedApp_market_noti_button));
            setHeadsUpContentView(n, headsUpView);
        }
        else
        {
            HeadUpPopup.show(largeIcon, pushData.getHeadline(), pushData.getTitle(), actionIcon, context.getString(
                    R.string.android_recommendedApp_market_noti_button), new PushClickAction(context, id, pushData));
        }
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, n);
    }

    @TargetApi(21)
    private static void setHeadsUpContentView(Notification n, RemoteViews headsUpView)
    {
        // headsUpContentView exists only from API 21, which is why the caller checks the SDK
        // version first.
        n.headsUpContentView = headsUpView;
    }

    private static Intent createLaunchIntent(Context context, String scheme)
    {
        Intent intent = new Intent(context, MainActivity.class);
        // Appends fromNotification=true to the pushed scheme URI.
        intent.setData(Uri.parse(scheme).buildUpon().appendQueryParameter("fromNotification", "true").build());
        AppLog.debug("PushNotification", "mPushData.getPushSeq():" + pushData.getPushSeq());
        intent.putExtra("notification_id", pushData.getPushSeq());
        // NEW_TASK is required when the intent is started from outside an activity; CLEAR_TOP
        // removes activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static Bitmap loadLargeIcon(Context context, PushMessage pushData)
    {
        // A null message or missing detail bitmap decodes the launcher icon, giving a new bitmap
        // on each call.
        Bitmap largeIcon = pushData != null && pushData.getDetailBitmap() != null ?
                pushData.getDetailBitmap() :
                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        return largeIcon;
    }

    private static Bitmap loadActionIcon(Context context, PushMessage pushData)
    {
        return pushData != null && pushData.getIconBitmap() != null ?
                pushData.getIconBitmap() :
                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
    }

    private static boolean isJellyBean()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Target of the heads-up click broadcast; the manifest entry that exposes it is not part of
     * this class.
     */
    public static class Receiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            AppRecommendManager.launchAppWithCampaign(context, intent.getStringExtra("packageName"));
        }
    }
}
