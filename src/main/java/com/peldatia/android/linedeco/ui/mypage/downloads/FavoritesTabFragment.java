/*
 * Hosts the liked-items screen as four sub-tabs (wallpaper, deco pack, icon, widget), whose
 * initial selection comes from per-type favorite counts fetched from the server. loadUserDataCount
 * first uploads pending user data when DataUploadManager reports that it is needed. Then
 * loadFavorites requests the counts, and UserDataCountCallback builds the tabs and picks the first
 * type with favorites. isLoading keeps loads from overlapping and is cleared by the callbacks and
 * by the retry button. Favorite-change and login broadcasts only set tabsDirty, and the tabs are
 * rebuilt on the next onResume.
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
import com.peldatia.android.linedeco.ui.broadcast.DecoFavoriteCallback;
import com.peldatia.android.linedeco.ui.broadcast.IconFavoriteReceiver;
import com.peldatia.android.linedeco.ui.broadcast.LoginCallback;
import com.peldatia.android.linedeco.ui.broadcast.LoginReceiver;
import com.peldatia.android.linedeco.ui.broadcast.ThemeFavoriteReceiver;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperFavoriteReceiver;
import com.peldatia.android.linedeco.ui.broadcast.WidgetClockFavoriteReceiver;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.deco.BaseTabFragment;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;
import com.peldatia.android.linedeco.ui.icon.FavoriteIconFragment;
import com.peldatia.android.linedeco.ui.theme.FavoriteThemesFragment;
import com.peldatia.android.linedeco.ui.wallpaper.FavoriteWallpaperFragment;
import com.peldatia.android.linedeco.ui.widget.FavoriteWidgetPackFragment;

public class FavoritesTabFragment extends BaseTabFragment implements DecoFavoriteCallback<BaseDeco>, LoginCallback {

    /**
     * State overlay wrapped around the tab host. It is created in onViewCreated and written by the
     * callbacks, so it must exist before any load starts.
     */
    EmptyViewController stateView;

    /**
     * True from the start of loadUserDataCount until a callback finishes or fails; while it is
     * true, further loadUserDataCount calls are ignored. It is package-visible so the callbacks
     * and RetryClickListener can reset it.
     */
    boolean              isLoading;
    /**
     * Set when a favorite or the login state changes. onResume consumes it to rebuild the tabs,
     * and onActivityCreated skips its own load while it is set.
     */
    private boolean      tabsDirty = false;

    /**
     * Each receiver field is null while its receiver is not registered; the null checks keep
     * repeated registration calls from adding a second receiver.
     */
    private BroadcastReceiver themeChangeReceiver;
    private BroadcastReceiver iconChangeReceiver;
    private BroadcastReceiver wallpaperChangeReceiver;
    private BroadcastReceiver widgetChangeReceiver;
    private BroadcastReceiver userDataReceiver;

    public FavoritesTabFragment() {
        isLoading = false;
    }

    /**
     * Registers one receiver per deco type, each reporting back through onDecoFavoriteReceived.
     * Fields that are already set are left alone.
     */
    private void registerReceivers() {
        if (themeChangeReceiver == null) {
            themeChangeReceiver = ThemeFavoriteReceiver.registerThemeFavoriteReceiver(getActivity(), this);
        }

        if (iconChangeReceiver == null) {
            iconChangeReceiver = IconFavoriteReceiver.registerIconFavoriteReceiver(getActivity(), this);
        }

        if (wallpaperChangeReceiver == null) {
            wallpaperChangeReceiver = WallpaperFavoriteReceiver.registerWallpaperFavoriteReceiver(getActivity(),
                    this);
        }

        if (widgetChangeReceiver == null) {
            widgetChangeReceiver = WidgetClockFavoriteReceiver.registerWidgetClockFavoriteReceiver(getActivity(),
                    this);
        }
    }

    /**
     * Unregisters and nulls each favorite receiver. An IllegalArgumentException from one
     * unregister call is swallowed, so the remaining receivers are still processed. The field is
     * nulled either way, so the next attach registers afresh.
     */
    public void unregisterReceivers() {
        if (themeChangeReceiver != null) {
            try {
                ThemeFavoriteReceiver.unregisterDecoFavoriteReceiver(getActivity(), themeChangeReceiver);
            } catch (IllegalArgumentException e) {
                ;
            }
            themeChangeReceiver = null;
        }

        if (iconChangeReceiver != null) {
            try {
                IconFavoriteReceiver.unregisterDecoFavoriteReceiver(getActivity(), iconChangeReceiver);
            } catch (IllegalArgumentException e) {
                ;
            }
            iconChangeReceiver = null;
        }

        if (wallpaperChangeReceiver != null) {
            try {
                WallpaperFavoriteReceiver.unregisterDecoFavoriteReceiver(getActivity(), wallpaperChangeReceiver);
            } catch (IllegalArgumentException e) {
                ;
            }
            wallpaperChangeReceiver = null;
        }

        if (widgetChangeReceiver != null) {
            try {
                WidgetClockFavoriteReceiver.unregisterDecoFavoriteReceiver(getActivity(), widgetChangeReceiver);
            } catch (IllegalArgumentException e) {
                ;
            }
            widgetChangeReceiver = null;
        }
    }

    private void registerUserDataReceiver() {
        if (userDataReceiver == null) {
            // Login broadcasts report through onLoginResult.
            userDataReceiver = LoginReceiver.registerLoginReceiver(getActivity(), this);
        }
    }

    private void unregisterUserDataReceiver() {
        if (userDataReceiver != null) {
            LoginReceiver.unregisterReceiver(getActivity(), userDataReceiver);
            // Nulling the field lets a later onAttach register the receiver again.
            userDataReceiver = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Receivers live from attach to detach rather than with the view, so changes broadcast
        // while the view is destroyed still set tabsDirty.
        registerUserDataReceiver();
        registerReceivers();
    }

    @Override
    public void onDetach() {
        // Receivers are removed before super.onDetach, while the fragment is still attached to the
        // activity they were registered on.
        unregisterUserDataReceiver();
        unregisterReceivers();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rebuild happens here, so changes broadcast while another screen was in front show up
        // when this screen returns.
        refreshTabsIfDirty();
    }

    /**
     * Selects tab 0, removes all tabs and starts a fresh count load; the count callback adds the
     * four tabs back.
     */
    private void refreshTabsIfDirty() {
        if (tabsDirty) {
            getTabHost().setCurrentTab(0);
            getTabHost().clearAllTabs();
            loadUserDataCount();
            tabsDirty = false;
        }
    }

    /**
     * Nothing is set up here; loading starts in onActivityCreated.
     */
    @Override
    protected void onInitialize(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain a view with id android.R.id.tabhost, which onViewCreated wraps
        // in the state view.
        return inflater.inflate(R.layout.tab_host_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new state view is created for each view instance and covers the tab host. Its error
        // button resets isLoading and reloads through RetryClickListener.
        stateView = EmptyViewController.create(getActivity());
        stateView.setTargetView((ViewGroup) getView().findViewById(android.R.id.tabhost));
        stateView.setErrorClickListener(new RetryClickListener(this));
        if (getActivity() instanceof BaseActionBarActivity) {
            ((BaseActionBarActivity) getActivity()).setTitleWithSize(getString(R.string.android_my_deco_likes),
                    getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When tabsDirty is already set, onResume clears the tabs and loads, so the load is left
        // to it.
        if (!tabsDirty) {
            loadUserDataCount();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing isLoading lets a recreated view load again even if a request was still pending.
        // The tabs are cleared because the next count result adds them again.
        isLoading = false;
        getTabHost().clearAllTabs();
        super.onDestroyView();
    }

    /**
     * Entry point for loading or reloading the screen. It puts the state view in LOADING and then
     * either starts a user-data upload, whose FavoritesLoadCallback calls loadFavorites on
     * success, or calls loadFavorites directly. Calls made while isLoading is true are dropped;
     * RetryClickListener clears the flag first to force a retry.
     */
    final void loadUserDataCount() {
        if (!isLoading) {
            isLoading = true;
            stateView.setState(EmptyViewState.LOADING);

            if (DataUploadManager.needsUpload()) {
                // The upload dialog gets a cancel handler that cancels this upload and loads
                // favorites anyway. The upload listener closes or cancels the dialog depending on
                // the result.
                DataUploadManager uploadManager = new DataUploadManager();
                UploadDataDialog uploadDialog = new UploadDataDialog(getActivity());
                uploadDialog.setCancelListener(new CancelLoadingListener(this, uploadManager));
                uploadManager.setUploadListener(new FavoritesLoadCallback(this, uploadDialog));
                uploadManager.startUpload();
            } else {
                loadFavorites();
            }
        }
    }

    /**
     * Adds the four sub-tabs in the fixed order wallpaper, deco pack, icon, widget; selectTab
     * relies on these positions 0 to 3. Every type gets a tab whatever its count.
     */
    final void addTabs(int theme, int icon, int wallpaper) {

    	String wallpaperTitle = getString(R.string.android_title_wallpaper);
        View tab = TabIndicatorViews.createSubTab(getActivity(), wallpaperTitle);
        getTabHost().addFragmentTab(getTabHost().newTabSpec(DecoType.WALLPAPER.getTag())
                                     .setIndicator(tab),
                FavoriteWallpaperFragment.class, null, false);

        String themeTitle = getString(R.string.android_title_deco_pack);
        tab = TabIndicatorViews.createSubTab(getActivity(), themeTitle);
        getTabHost().addFragmentTab(getTabHost().newTabSpec(DecoType.THEME.getTag()).setIndicator(tab),
                FavoriteThemesFragment.class, null, false);

        String iconTitle = getString(R.string.android_title_icon);
        tab = TabIndicatorViews.createSubTab(getActivity(), iconTitle);
        getTabHost().addFragmentTab(getTabHost().newTabSpec(DecoType.ICON.getTag()).setIndicator(tab),
                FavoriteIconFragment.class, null, false);

        String widgetTitle = getString(R.string.android_title_widget);
        tab = TabIndicatorViews.createSubTab(getActivity(), widgetTitle);
        getTabHost().addFragmentTab(getTabHost().newTabSpec(DecoType.WIDGETPACK.getTag()).setIndicator(tab),
                FavoriteWidgetPackFragment.class, null, false);
    }

    /**
     * Picks the first type in tab order that has a positive count. For example, theme 3, icon 5,
     * wallpaper 0 and widgetPack 0 select position 1 (deco pack). When every count is zero, it
     * falls back to position 0.
     */
    final void selectTab(int theme, int icon, int wallpaper, int widgetPack) {
        if (wallpaper > 0) {
            getTabHost().setCurrentPosition(0, false);
        } else if (theme > 0) {
            getTabHost().setCurrentPosition(1, false);
        } else if (icon > 0) {
            getTabHost().setCurrentPosition(2, false);
        } else if (widgetPack > 0) {
            getTabHost().setCurrentPosition(3, false);
        } else {
            getTabHost().setCurrentPosition(0, false); // default : wallpaper;
        }
    }

    /**
     * Starts the favorites count request. UserDataCountCallback adds and selects the tabs on
     * success, sends REAUTHORIZE through the login flow, or shows an error. This method neither
     * checks nor sets isLoading; that guard lives in loadUserDataCount.
     */
    final synchronized void loadFavorites() {
        stateView.setState(EmptyViewState.LOADING);

        ServiceUrls.loadMypageCount(MypageType.FAVORITES, new UserDataCountCallback(this));
    }

    @Override
    public void onLoginResult(BroadcastReceiver target, boolean result) {
        // A login change only marks the tabs stale; the rebuild waits for onResume.
        tabsDirty = true;
    }

    @Override
    public void onDecoFavoriteReceived(BroadcastReceiver target, BaseDeco data) {
        // A favorite change for any deco type only marks the tabs stale; the payload is not
        // inspected.
        tabsDirty = true;
    }
}
