/*
 * Shows the user's downloads as four tabs: wallpaper, theme, icon and widget pack. The tabs are
 * added only after a count request succeeds. loadDownloads is the entry point, guarded by the
 * loading flag. It either runs a data upload first, followed by DownloadsProgressCallback and
 * DownloadsDialogCancelListener, or goes straight to loadDownloadsFromServer.
 * DownloadCountCallback then builds the tabs and selects the first tab that has items. The
 * package's helper classes share the stateManager and loading fields. Login and download
 * broadcasts are registered while the fragment is attached; they only set pendingRefresh, and the
 * tabs are rebuilt at the next onResume.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.DataUploadManager;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.MypageType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.broadcast.DecoReceiverCallback;
import com.peldatia.android.linedeco.ui.broadcast.IconDownloadReceiver;
import com.peldatia.android.linedeco.ui.broadcast.LoginCallback;
import com.peldatia.android.linedeco.ui.broadcast.LoginReceiver;
import com.peldatia.android.linedeco.ui.broadcast.ThemeDownloadReceiver;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperDownloadReceiver;
import com.peldatia.android.linedeco.ui.broadcast.WidgetPackDownloadReceiver;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.deco.BaseTabFragment;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;
import com.peldatia.android.linedeco.ui.icon.DownloadIconFragment;
import com.peldatia.android.linedeco.ui.theme.DownloadedThemesFragment;
import com.peldatia.android.linedeco.ui.wallpaper.DownloadedWallpaperFragment;
import com.peldatia.android.linedeco.ui.widget.DownloadedWidgetPackFragment;

public class DownloadsTabFragment extends BaseTabFragment implements DecoReceiverCallback<BaseDeco>, LoginCallback {

    private BroadcastReceiver themeDownloadReceiver;
    private BroadcastReceiver iconDownloadReceiver;
    private BroadcastReceiver wallpaperDownloadReceiver;
    private BroadcastReceiver widgetPackDownloadReceiver;
    private BroadcastReceiver loginReceiver;

    /**
     * Created in onViewCreated, so loadDownloads and the callbacks depend on the view already
     * existing.
     */
    EmptyViewController stateManager;

    /**
     * True from the start of loadDownloads until a callback, a retry tap or onDestroyView clears
     * it. While it is true, loadDownloads is a no-op.
     */
    boolean loading = false;

    /**
     * Set by the login and download broadcasts and consumed in onResume, so a change made
     * elsewhere reloads the list when the screen is shown again.
     */
    private boolean pendingRefresh = false;

    /**
     * Each receiver is registered only while its field is null, so repeated attach calls never
     * register it twice.
     */
    private void registerReceivers() {
        if (themeDownloadReceiver == null) {
            themeDownloadReceiver = ThemeDownloadReceiver.registerThemeDownloadReceiver(getActivity(), this);
        }
        if (iconDownloadReceiver == null) {
            iconDownloadReceiver = IconDownloadReceiver.registerIconDownloadReceiver(getActivity(), this);
        }
        if (wallpaperDownloadReceiver == null) {
            wallpaperDownloadReceiver = WallpaperDownloadReceiver.registerWallpaperDownloadReceiver(getActivity(), this);
        }
        if (widgetPackDownloadReceiver == null) {
            widgetPackDownloadReceiver = WidgetPackDownloadReceiver.registerWidgetPackDownloadReceiver(getActivity(), this);
        }
    }

    /**
     * An IllegalArgumentException from unregistering is ignored and the field is cleared anyway,
     * so the next registerReceivers call registers a fresh receiver.
     */
    private void unregisterReceivers() {
        if (themeDownloadReceiver != null) {
            try {
                ThemeDownloadReceiver.unregisterReceiver(getActivity(), themeDownloadReceiver);
            } catch (IllegalArgumentException ex) {
            }
            themeDownloadReceiver = null;
        }
        if (iconDownloadReceiver != null) {
            try {
                IconDownloadReceiver.unregisterReceiver(getActivity(), iconDownloadReceiver);
            } catch (IllegalArgumentException ex) {
            }
            iconDownloadReceiver = null;
        }
        if (wallpaperDownloadReceiver != null) {
            try {
                WallpaperDownloadReceiver.unregisterReceiver(getActivity(), wallpaperDownloadReceiver);
            } catch (IllegalArgumentException ex) {
            }
            wallpaperDownloadReceiver = null;
        }
        if (widgetPackDownloadReceiver != null) {
            try {
                WidgetPackDownloadReceiver.unregisterReceiver(getActivity(), widgetPackDownloadReceiver);
            } catch (IllegalArgumentException ex) {
            }
            widgetPackDownloadReceiver = null;
        }
    }

    private void registerLoginReceiver() {
        if (loginReceiver == null) {
            loginReceiver = LoginReceiver.registerLoginReceiver(getActivity(), this);
        }
    }

    private void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            LoginReceiver.unregisterReceiver(getActivity(), loginReceiver);
            loginReceiver = null;
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The receivers live from attach to detach rather than with the view, so broadcasts still
        // mark a pending refresh while the view is destroyed.
        registerLoginReceiver();
        registerReceivers();
    }

    @Override
    public void onDetach() {
        unregisterLoginReceiver();
        unregisterReceivers();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfPending();
    }

    /**
     * All tabs are cleared before reloading; otherwise setupTabs in DownloadCountCallback would
     * append a second set of four tabs. pendingRefresh is reset even when loadDownloads skips
     * because a load is already running.
     */
    private void refreshIfPending() {
        if(pendingRefresh) {
            getTabHost().setCurrentTab(0);
            getTabHost().clearAllTabs();
            loadDownloads();
            pendingRefresh = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_host_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateManager = EmptyViewController.create(getActivity());
        // The loading, error and empty states are drawn over the tab host.
        stateManager.setTargetView((ViewGroup) getView().findViewById(android.R.id.tabhost));
        stateManager.setErrorClickListener(new DownloadsRetryListener(this));

        if (getActivity() instanceof BaseActionBarActivity) {
            ((BaseActionBarActivity) getActivity()).setTitleWithSize(getString(R.string.android_my_deco_downloads),
                    getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When a broadcast arrived before this point, the load is left to refreshIfPending in
        // onResume, which also clears the old tabs.
        if (!pendingRefresh) {
            loadDownloads();
        }
    }

    @Override
    public void onDestroyView() {
        // A request still running when the view goes away would otherwise keep loading set and
        // block the load for the next view. The tabs are cleared so the new view can add them
        // again.
        loading = false;
        getTabHost().clearAllTabs();
        super.onDestroyView();
    }


    /**
     * Example: the first call sets loading and shows LOADING, and a second call before any
     * callback returns does nothing.
     */
    final void loadDownloads() {
        if (!loading) {
            loading = true;
            stateManager.setState(EmptyViewState.LOADING);
            // When an upload is needed it runs before the count request. The dialog is created
            // here but shown only by DownloadsProgressCallback.onCancel, and its cancel button
            // abandons the upload and fetches the counts.
            if(DataUploadManager.needsUpload()) {
                DataUploadManager uploadManager = new DataUploadManager();
                final UploadDataDialog uploadDialog = new UploadDataDialog(getActivity());
                uploadDialog.setCancelListener(new DownloadsDialogCancelListener(this, uploadManager));

                uploadManager.setUploadListener(new DownloadsProgressCallback(this, uploadDialog));
                uploadManager.startUpload();
            } else {
                loadDownloadsFromServer();
            }
        }
    }

    /**
     * The order of the tabs fixes positions 0 to 3 as wallpaper, theme, icon and widget pack, and
     * selectTabWithCounts relies on that order.
     */
    final void setupTabs() {
        final View wallpaperTab = TabIndicatorViews.createSubTab(getActivity(), getString(R.string.android_title_wallpaper));
        getTabHost().addFragmentTab(getTabHost().newTabSpec(DecoType.WALLPAPER.getTag()).setIndicator(wallpaperTab), DownloadedWallpaperFragment.class, null, false);

        final View themeTab = TabIndicatorViews.createSubTab(getActivity(), getString(R.string.android_title_deco_pack));
        getTabHost().addFragmentTab(getTabHost().newTabSpec(DecoType.THEME.getTag()).setIndicator(themeTab), DownloadedThemesFragment.class, null, false);

        final View iconTab = TabIndicatorViews.createSubTab(getActivity(), getString(R.string.android_title_icon));
        getTabHost().addFragmentTab(getTabHost().newTabSpec(DecoType.ICON.getTag()).setIndicator(iconTab), DownloadIconFragment.class, null, false);

        final View widgetTab = TabIndicatorViews.createSubTab(getActivity(), getString(R.string.android_title_widget));
        getTabHost().addFragmentTab(getTabHost().newTabSpec(DecoType.WIDGETPACK.getTag()).setIndicator(widgetTab), DownloadedWidgetPackFragment.class, null, false);
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {

    }

    /**
     * Checks wallpapers, themes, icons and widget packs in that order. Example: themes 3, icons 5,
     * wallpapers 0 and widget packs 2 select position 1, the theme tab. When all counts are zero,
     * position 0 is selected.
     */
    final void selectTabWithCounts(int themes, int icons, int wallpapers, int widgetPacks) {
        if (wallpapers > 0) {
            getTabHost().setCurrentPosition(0, false);
        } else if (themes > 0) {
            getTabHost().setCurrentPosition(1, false);
        } else if (icons > 0) {
            getTabHost().setCurrentPosition(2, false);
        } else if (widgetPacks > 0) {
            getTabHost().setCurrentPosition(3, false);
        } else {
            getTabHost().setCurrentPosition(0, false);
        }
    }

    /**
     * Does not check the loading flag, so the upload, dialog-cancel and reauthorize paths can
     * start the count request. Each call sets LOADING again.
     */
    final synchronized void loadDownloadsFromServer() {
        stateManager.setState(EmptyViewState.LOADING);
        ServiceUrls.loadMypageCount(MypageType.DOWNLOADS, new DownloadCountCallback(this));
    }

    /**
     * Whether the login succeeded is ignored; any login broadcast schedules a reload.
     */
    @Override
    public void onLoginResult(BroadcastReceiver broadcastReceiver, boolean logined) {
        pendingRefresh = true;
    }

    @Override
    public void onDecoReceived(BroadcastReceiver broadcastReceiver, BaseDeco decoBean) {
        pendingRefresh = true;
    }
}
