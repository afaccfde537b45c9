/*
 * Short-lived screen that launches the wallpaper change service. onCreate finishes at once when
 * there is no network. When overlay permission is needed but missing, it shows a consent dialog;
 * otherwise it starts and binds WallpaperChangeService. The permission path passes through the
 * system settings screen and returns in onActivityResult, which either finishes or starts the
 * service. After binding, ActivityServiceConnection sends the service a message whose replyTo is
 * replyMessenger, and ActivityHandler finishes the activity on any reply.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.KeyboardUtils;

public class WallpaperChangeActivity extends Activity {
    /**
     * Shared with ActivityServiceConnection, which logs send failures under it.
     */
    static final String TAG = WallpaperChangeActivity.class.getSimpleName();

    /**
     * Set by ActivityServiceConnection on connect and cleared on disconnect.
     */
    Messenger serviceMessenger;
    /**
     * Passed to the service as replyTo, so replies from the service land in ActivityHandler.
     */
    Messenger replyMessenger;
    /**
     * Non-null only after startWallpaperService. onDestroy unbinds only in that case, so the
     * network and permission exits never unbind.
     */
    private ActivityServiceConnection serviceConnection = null;
    private DialogInterface.OnClickListener dialogListener;

    public WallpaperChangeActivity() {
        // Built in the constructor, so its Handler is bound to the looper of the thread that
        // constructs the activity.
        replyMessenger = new Messenger(new ActivityHandler(this));
        dialogListener = new PermissionDialogListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_change);

        // Both checks must pass. The toast uses the application context because this activity
        // finishes right away.
        if(!DecoUtils.isNetworkAvailable() || !DecoUtils.isNetworkConnected(this)) {
            Toast.makeText(LineDecoApplication.getAppContext(), R.string.android_unable_to_connect_to_network, Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        // When permission is missing the activity stays open for the dialog. Otherwise it starts
        // the service and finishes when the service answers (ActivityHandler).
        if(KeyboardUtils.isOverlayPermissionNeeded() && !Settings.canDrawOverlays(this)){
            showOverlayPermissionDialog(); //OverlayDialog 실행
        } else {
            //이미 권한이 있다면 정상 실행
            startWallpaperService();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 matches the code in requestOverlayPermission. The permission is checked again
        // because the settings screen's resultCode is not used. Without it the activity finishes;
        // with it, the service's answer finishes it.
        if (requestCode == 1234) {
            if (KeyboardUtils.isOverlayPermissionNeeded() && !Settings.canDrawOverlays(this)) {
                this.finish();
            } else {
                //Start the service
                startWallpaperService();
            }
        }

    }

    /**
     * Overlay 권한이 없다면 Overlay 권한을 열어주기 위해 유저의 동의가 필요함을 알려주기 위한 Dialog
     * */
    private void showOverlayPermissionDialog() {
        // Hides the layout's progress bar so the dialog does not sit over a spinner; the null
        // check allows a layout without it.
        View progress = findViewById(R.id.progressBar);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }

        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(LineDecoApplication.getStringById(R.string.android_wallpaper_icon_drawing_permission));
        // Both buttons share one listener, which tells them apart by button type.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, LineDecoApplication.getStringById(R.string.android_ok), dialogListener);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, LineDecoApplication.getStringById(R.string.android_cancel), dialogListener);
        dialog.show();
    }

    /**
     * Request system ACTION_MANAGE_OVERLAY_PERMISSION intent.
     * */
    final void requestOverlayPermission() {
        // When no overlay permission is needed, nothing is launched and onActivityResult is not
        // reached from here.
        if (KeyboardUtils.isOverlayPermissionNeeded()) {
            // The package URI opens this app's own overlay setting page.
            Intent requestIntent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + LineDecoApplication.getAppContext().getPackageName()));
            // 1234 is the request code that onActivityResult checks.
            startActivityForResult(requestIntent, 1234);
        }
    }

    private void startWallpaperService() {
        // Started before binding, so the service keeps running after this activity unbinds, until
        // it stops itself.
        startService(new Intent(this, WallpaperChangeService.class));

        Intent intent = new Intent(this, WallpaperChangeService.class);
        serviceConnection = new ActivityServiceConnection(this);
        // BIND_ABOVE_CLIENT tells the system to treat the service as more important than this
        // activity.
        bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (replyMessenger != null) {
            replyMessenger = null;
        }

        // Unbinding leaves the started service running until it calls stopSelf.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
    }
}
