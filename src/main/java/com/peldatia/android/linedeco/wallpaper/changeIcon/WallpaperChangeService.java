/*
 * Runs the wallpaper change overlay and drives wallpaper changes for the activity bound to it.
 * Clients talk to it through the Messenger returned by onBind: handleMessage shows the bounce
 * animation on message 1 and hides the bounce or the menu on message 0. changeWallpaperIcon and
 * startChange show progress and hand the work to WallpaperChanger with a result listener; the
 * changing flag keeps a second request from overlapping. applyBitmap and the no-history case of
 * startChange schedule a delayed message 0 on stopHandler, and changeWallpaperIcon removes it.
 * release and finishService end the service through stopSelf.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

public class WallpaperChangeService extends Service {

    final String TAG = WallpaperChangeService.class.getSimpleName();

    /**
     * Values of stopMode that applyStopMode maps to enabled (0) and disabled (1) buttons.
     */
    private final int idleState;
    private final int activeState;

    private final int stopState;
    private final int startState;
    private Messenger serviceMessenger;
    Messenger clientMessenger;
    final WeakServiceHandler stopHandler;
    ApplyRequest pendingImage;
    private WallpaperChanger imageChanger;
    /**
     * Created in onCreate with click and key listeners that call back into this service.
     */
    ChangeIconOverlay progressController;
    /**
     * Incremented once for each changeWallpaperIcon call that actually starts a change.
     */
    int changeCount;
    int animationVisibleCount;
    /**
     * Read from preferences in onCreate; when true, starting a change hides the bounce animation
     * if it is showing.
     */
    boolean animationShowOnce;
    boolean isRunning;
    /**
     * Starts at idleState; changeWallpaperIcon switches it to activeState.
     */
    int stopMode;
    /**
     * Milliseconds before the delayed message 0 is handled; it stays 4000 until onCreate reads the
     * preference.
     */
    int stopDelay;
    /**
     * Set before a change begins, so further calls do nothing while it is true.
     */
    boolean changing;

    public WallpaperChangeService() {
        idleState = 0;
        activeState = 1;
        stopState = 0;
        startState = 1;
        changeCount = 0;
        animationVisibleCount = 0;
        animationShowOnce = false;
        isRunning = false;
        stopMode = idleState;
        stopDelay = 4000;
        changing = false;
        // Both handlers are created in the constructor, so they exist before onBind can run.
        serviceMessenger = new Messenger(new ServiceMessageHandler(this));
        stopHandler = new WeakServiceHandler(this);
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                // Message 0 reads progressController without a null check and relies on onCreate
                // having created it. When neither the bounce nor the menu is showing, message 0
                // does nothing.
                if(progressController.isConyShowing()) {
                    progressController.hideConyBounce(true, new ConyHideAnimationListener(this));
                } else if(progressController.isMenuShowing()) {
                    progressController.hideMenuWithListener(true, new ServiceStopListener(this));
                }

                break;
            case 1:
                // Message 1 is skipped while the overlay does not exist.
                if(progressController != null) {
                    progressController.showConyBounce(true);
                }

                break;
        }

    }

    @Override
    public void onCreate() {
        AppLog.debug(TAG, "onCreate");
        super.onCreate();
        imageChanger = new WallpaperChanger(true, 5);
        progressController = new ChangeIconOverlay(new ControlClickListener(this), new KeyInteractionListener(this));
        // When the current system wallpaper is backed by a bitmap, it is pushed to history so
        // startChange can restore it later. Any other drawable, or a null bitmap, leaves the
        // history empty.
        Drawable currentWallpaper = WallpaperManager.getInstance(LineDecoApplication.getAppContext()).getDrawable();
        if(currentWallpaper != null && currentWallpaper instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)currentWallpaper).getBitmap();
            if(bitmap != null) {
                imageChanger.pushToHistory(new ApplyRequest(bitmap));
            }
        }

        animationVisibleCount = PreferenceHelper.getWallpaperAnimationVisibleCount();
        animationShowOnce = PreferenceHelper.isWallpaperAnimationShowOnce();
        stopDelay = PreferenceHelper.getWallpaperMenuHideTime();
        AppLog.debug(TAG, "wallpaperAnimationVisibleCount:" + animationVisibleCount);
        AppLog.debug(TAG, "isAnimationShowOnce:" + animationShowOnce);
        AppLog.debug(TAG, "stopDelay:" + stopDelay);
        // A stored 0 becomes Integer.MAX_VALUE ms, about 24.8 days, so the delayed message 0 in
        // practice never arrives.
        if(stopDelay == 0) {
            stopDelay = 2147483647;
        }
    }

    /**
     * Shuts down in order: it cancels pending requests, stops key events from reaching the service
     * and removes the bounce without animation. Then either the menu hides with
     * ServiceStopAnimListener handling its end, or stopSelf runs at once.
     */
    final void release() {
        if(imageChanger != null) {
            imageChanger.cancelRequests();
        }

        if(progressController != null) {
            //Remove key listener
            progressController.setKeyListener((View.OnKeyListener)null);

            if(progressController.isConyShowing()) {
                progressController.hideConyBounce(false, (Animation.AnimationListener)null);
            }

            if(progressController.isMenuShowing()) {
                progressController.hideMenuWithListener(true, new ServiceStopAnimListener(this));
            } else {
                this.stopSelf();
            }
        }
    }

    void finishService(boolean openLine) {
        // The menu hide starts and stopSelf follows without waiting for it; onDestroy then removes
        // the overlay views.
        progressController.hideMenu(true);
        imageChanger.openLineDecoWallpaper(openLine);
        this.stopSelf();
    }

    void applyBitmap(ApplyRequest bitmap) {
        // When the changer is busy, the request is dropped and no delayed message is scheduled.
        if(imageChanger.isIdle()) {
            imageChanger.saveWallpaper(bitmap);
            stopHandler.sendEmptyMessageDelayed(0, (long)stopDelay);
        }

    }

    final void startChange() {
        Context c = LineDecoApplication.getAppContext();
        // With no history the toast is shown and the delayed message 0 is scheduled, and the
        // changing flag is left as it was.
        if(!imageChanger.hasHistory()) {
            Toast.makeText(c, this.getString(R.string.android_change_wallpapers_toast_message), Toast.LENGTH_SHORT).show();
            stopHandler.sendEmptyMessageDelayed(0, (long)stopDelay);
        } else if(!changing) {
            changing = true;
            if(progressController.isConyShowing()) {
                if (animationShowOnce) {
                    progressController.hideConyBounce(true, (Animation.AnimationListener) null);
                }
            }

            progressController.showProgress();
            // Restores the most recent history entry; ApplyResultListener receives the outcome.
            imageChanger.restoreLastWallpaper(new ApplyResultListener(this));
        }
    }

    final void changeWallpaperIcon() {
        if (!changing) {
            changing = true;
            stopHandler.removeMessages(0); // cancel the pending auto stop
            // stopMode is switched before applyStopMode, so the buttons are disabled while the
            // change runs.
            stopMode = activeState;
            applyStopMode();
            changeCount++;
            if(progressController.isConyShowing()) {
                if (animationShowOnce) {
                    progressController.hideConyBounce(true, (Animation.AnimationListener) null);
                }
            }
            progressController.showProgress();
            // The ChangeResultListener from createCallback receives the resulting IconSpec.
            imageChanger.changeWallpaper(getApplicationContext(), createCallback());
        }
    }

    private ResultCallback<IconSpec> createCallback() {
        return new ChangeResultListener(this);
    }

    final void applyStopMode() {
        if(progressController != null) {
            switch(stopMode) {
                // Values other than 0 and 1 leave the buttons as they are.
                case 0:
                    progressController.setButtonsEnabled(true);
                    break;
                case 1:
                    progressController.setButtonsEnabled(false);
            }

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the binder of the same Messenger, so all clients reach one
        // ServiceMessageHandler.
        return serviceMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLog.debug(TAG, "onUnbind");
        // Returns Service's default, false, so onRebind is not called on later binds.
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        AppLog.debug(TAG, "onDestroy");
        // The overlay views are removed here so they do not outlive the service.
        if(progressController != null) {
            progressController.removeViews();
        }

        if (imageChanger != null) {
            imageChanger.release();
        }

        serviceMessenger = null;
        clientMessenger = null;
        super.onDestroy();
    }
}
