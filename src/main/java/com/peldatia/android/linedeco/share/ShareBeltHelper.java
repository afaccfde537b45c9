/*
 * Builds the horizontal share belts for one item and keeps each belt it makes, so that refresh can
 * rebuild all of them. Filling a belt clears it and adds up to MAX_APPS app buttons, with recently
 * used apps from BackgroundLoader first and then the rest of ShareHelper.queryShareApps. A last
 * "see all" button opens ShareDialog. Every click logs the belt's event code. An app button shares
 * straight to that app, while dialog picks reach the same ShareLauncher calls through
 * BeltShareListener.
 */
package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.event.FlurryTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the share belts of one item's screen and loads their share apps again on refresh (after
 * an app list change or a share).
 */
public class ShareBeltHelper {

    /**
     * Share app buttons on a belt, before "see all".
     */
    private static final int MAX_APPS = 4;

    private final Activity activity;
    private final BaseDeco deco;
    private final ShareType shareType;
    /**
     * Belts are only ever added to this list, so refresh fills again each belt this helper has
     * created.
     */
    private final List<ShareBeltView> belts = new ArrayList<ShareBeltView>();
    /**
     * Tied to the main looper, so the rebuild that refresh posts runs on the UI thread whichever
     * thread calls refresh.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ShareBeltHelper(Activity activity, BaseDeco deco, ShareType shareType) {
        this.activity = activity;
        this.deco = deco;
        this.shareType = shareType;
    }

    public ShareType getDecoType() {
        return shareType;
    }

    /**
     * A belt whose buttons are height square, placed with the given margins.
     */
    public ShareBeltView createShareBelt(ShareBeltType type, int height, int marginLeft, int marginBottom, int marginRight, int marginTop) {
        ShareBeltView belt = new ShareBeltView(activity, type, height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        // setMargins takes left, top, right, bottom, so the arguments are reordered from this
        // method's own parameter order.
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        belt.setLayoutParams(params);
        belts.add(belt);
        fill(belt);
        return belt;
    }

    /**
     * Each call posts its own runnable, so two calls within the delay rebuild every belt twice.
     */
    public void refresh(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ShareBeltView belt : belts) {
                    fill(belt);
                }
            }
        }, delayMillis);
    }

    private void fill(final ShareBeltView belt) {
        // Clearing first lets fill run again on a belt that is already filled, which refresh
        // relies on.
        belt.removeAllViews();
        PackageManager pm = activity.getPackageManager();
        for (final ResolveInfo app : getBeltApps()) {
            addButton(belt, app.loadIcon(pm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlurryTracker.logTypedEvent(belt.type.getEventCode());
                    ShareLauncher.shareToApp(activity, shareType, deco, app);
                }
            });
        }
        addButton(belt, activity.getResources().getDrawable(R.drawable.share_seeall), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlurryTracker.logTypedEvent(belt.type.getEventCode());
                new ShareDialog(activity, new BeltShareListener()).show();
            }
        });
    }

    private void addButton(ShareBeltView belt, Drawable image, View.OnClickListener listener) {
        ImageView button = new ImageView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(belt.buttonSize, belt.buttonSize);
        // Only buttons after the first get a gap, a quarter of the button size. With buttonSize
        // 120, each later button sits 30 px after the one before it.
        if (belt.getChildCount() > 0) {
            params.leftMargin = belt.buttonSize / 4;
        }
        button.setLayoutParams(params);
        button.setImageDrawable(image);
        button.setOnClickListener(listener);
        belt.addView(button);
    }

    /**
     * The recently used share apps first, then the others, up to MAX_APPS.
     */
    private List<ResolveInfo> getBeltApps() {
        ArrayList<ResolveInfo> apps = ShareHelper.queryShareApps(activity);
        ArrayList<ResolveInfo> result = new ArrayList<ResolveInfo>();
        // Walks the saved names from most recent on and moves each matching installed app from
        // apps into result. The break leaves the inner loop right after the removal. A saved name
        // with no installed app is skipped.
        for (String name : BackgroundLoader.getSharePackageNames(activity)) {
            for (ResolveInfo app : apps) {
                if (name.equals(app.activityInfo.name)) {
                    result.add(app);
                    apps.remove(app);
                    break;
                }
            }
        }
        result.addAll(apps);
        // For example, 7 apps of which 2 were recently used give those 2 first and then the other
        // 5, cut to the first 4. subList is a view of result.
        return result.size() > MAX_APPS ? result.subList(0, MAX_APPS) : result;
    }

    /**
     * Picks in the belt's share dialog.
     */
    private class BeltShareListener implements ShareEventListener {
        @Override
        public void onShareToApp(ResolveInfo resolveInfo) {
            ShareLauncher.shareToApp(activity, shareType, deco, resolveInfo);
        }

        @Override
        public void onShareToFacebook() {
            ShareLauncher.shareToFacebook(activity, shareType, deco);
        }

        @Override
        public void onCopyLink() {
            ShareLauncher.copyShareLinkToClipboard(activity, shareType, deco);
        }
    }
}
