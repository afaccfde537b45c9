/*
 * Once WallpaperChangeActivity binds the service, wraps the returned binder in a Messenger, stores
 * it on the activity and sends message 1 carrying the activity's reply Messenger. Losing the
 * connection clears that Messenger and finishes the activity.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.peldatia.android.linedeco.util.logging.AppLog;

class ActivityServiceConnection implements ServiceConnection {

    final WallpaperChangeActivity activity;

    ActivityServiceConnection(WallpaperChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.serviceMessenger = new Messenger(service);

        try {
            // The cast picks the Message.obtain(Handler, int) overload; the target stays null
            // because the message travels through a Messenger.
            Message message = Message.obtain((Handler) null, 1);
            message.replyTo = activity.replyMessenger;
            activity.serviceMessenger.send(message);
        } catch (Exception e) {
            // A failed send is only logged; the activity is not finished here.
            AppLog.error(WallpaperChangeActivity.TAG, e.toString());
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.serviceMessenger = null;
        activity.finish();
    }
}
