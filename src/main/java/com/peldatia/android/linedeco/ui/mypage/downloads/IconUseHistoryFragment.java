/*
 * Shows a paged list of icons the user has used, each paired with the app it was mapped to, and
 * lets the user apply an icon again. Paging runs loadNextPage, then a request made with the
 * activity context (IconHistoryLoadCallback), then requestPage (IconListCallback), which appends
 * rows and advances pageNo. hasMoreItems and isLoadingMore gate this chain, and resetState clears
 * it when the view goes. applyIcon runs a deco lookup (IconApplyCallback) and then loadIconBitmap,
 * with a login detour on REAUTHORIZE; addIconToHome installs the shortcut and marks the row added.
 * An app-list broadcast receiver is registered while the fragment is attached.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.IconManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.ItemIconInfoMappedApp;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutInstaller;
import com.peldatia.android.linedeco.ui.broadcast.IconDownloadReceiver;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.dialog.SpinnerDialog;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;

public class IconUseHistoryFragment extends BaseListFragment<UsedIconAdapter> {

    public static final String TAG = IconUseHistoryFragment.class.getSimpleName();

    /**
     * True from loadNextPage until IconListCallback finishes a page; blocks overlapping page
     * requests.
     */
    boolean isLoadingMore;
    /**
     * Backing list handed to the adapter in initAdapter. Callbacks append to it and the adapter
     * reads it, so it is changed in place rather than replaced.
     */
    ArrayList<ItemIconInfoMappedApp> iconItems;
    /**
     * Starts true. IconListCallback sets it from the server's hasMore flag, or to false on an
     * empty page.
     */
    boolean hasMoreItems;
    /**
     * Page sent to fetchUsedIconList. It starts at 1 and is incremented after each non-empty page.
     */
    int pageNo;

    private int dividerHeight;
    private int dividerColor;
    private int darkDividerColor;
    private int lightDividerColor;

    BroadcastReceiver  updateAppListReceiver;

    public IconUseHistoryFragment() {
        iconItems = new ArrayList<ItemIconInfoMappedApp>();
        hasMoreItems = true;
        pageNo = 1;

        // The divider height is half a density-independent pixel, converted to pixels.
        dividerHeight = DisplayUtils.dipToPx(0.5f);
        dividerColor = Color.parseColor("#e0e0e0");
        darkDividerColor = Color.parseColor("#bababa");
        lightDividerColor = Color.parseColor("#f2f2f2");

        // Created once for each fragment instance and registered on each attach.
        updateAppListReceiver = new ResetReceiver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof BaseActionBarActivity) {
            ((BaseActionBarActivity) getActivity()).setTitleWithSize(getString(R.string.android_my_deco_icon_use_history),
                    getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
        }

        setDividers(dividerColor, dividerHeight, false, false);
        getListView().setSelector(R.drawable.listviewselector_gray);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only on the first load, when getListAdapter() returns null: the adapter is installed before
        // the first page is requested.
        if (getListAdapter() == null) {
            computeRestorePosition();
            loadNextPage();
        }
    }

    /**
     * Installs a fresh adapter over iconItems; being protected, it can be overridden by a
     * subclass.
     */
    protected void computeRestorePosition() {
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        // State is reset together with the view, so returning to the screen starts again from page
        // 1 with an empty list and no adapter.
        resetState();
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        onPositionSelected(0);
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    protected void resetState() {
        // The list is cleared in place rather than replaced, because the adapter built by
        // initAdapter holds this same list.
        if (iconItems != null) iconItems.clear();
        hasMoreItems = true;
        isLoadingMore = false;
        pageNo = 1;
        // Removing the adapter is what makes onActivityCreated treat the next view creation as a
        // first load.
        setListAdapter((ListAdapter) null);
        super.resetState();
    }

    /**
     * Gate for every page request, reached from onActivityCreated, onNearEnd and the reload
     * button. Nothing happens once hasMoreItems is false or while a page is in flight. Otherwise
     * loading is shown and the check request is sent, whose callback calls requestPage.
     */
    final void loadNextPage() {
        if (hasMoreItems && !isLoadingMore) {

            isLoadingMore = true;
            showLoading();

            requestIconUsageCheck(new IconHistoryLoadCallback(this));
        }
    }

    private void requestIconUsageCheck(ResultCallback<Boolean> callback) {
        // IconHistoryLoadCallback moves on to requestPage whatever Boolean comes back.
        ApiManager.requestWithContext(getActivity(), callback);
    }

    final void requestPage() {
        // Uses the current pageNo. IconListCallback increments it only after a non-empty page
        // arrives, so a request that fails leaves the same page to be requested again.
        ApiManager.fetchUsedIconList(pageNo, new IconListCallback(this));
    }

    private void initAdapter() {
        // The adapter shares iconItems with this fragment, so appending to the list and calling
        // notifyDataSetChanged is enough to show new rows.
        setListAdapter(new IconUseHistoryAdapter(this, getActivity(), iconItems));
    }

    /**
     * Shows a spinner, then looks up the icon deco by its sequence number; IconApplyCallback
     * dismisses the spinner and either continues to loadIconBitmap or handles the error. It is
     * called from the row button and again after a successful re-login.
     */
    void applyIcon(ItemIconInfoMappedApp itemIconInfoMappedApp) {
        final SpinnerDialog loadingDialog = new SpinnerDialog(getActivity());
        loadingDialog.show();
        ApiManager.fetchDecoById(DecoType.ICON, itemIconInfoMappedApp.getNewBaseIcon().getDecoSeq(),
                new IconApplyCallback(this, loadingDialog, itemIconInfoMappedApp));
    }

    void handleReauthorize(ErrorType errorType, final ItemIconInfoMappedApp itemIconInfoMappedApp) {
        // IconReauthorizeCallback calls applyIcon again for the same item once login succeeds.
        SessionManager.handleError(errorType, this.getActivity(), new IconReauthorizeCallback(this, itemIconInfoMappedApp));
    }

    final void loadIconBitmap(ItemIconInfoMappedApp itemIconInfoMappedApp) {
        // AppIconLoadCallback receives the loaded icon together with the mapped app it belongs to.
        IconManager.loadIconDrawable(getResources(), itemIconInfoMappedApp.getNewBaseIcon(), new AppIconLoadCallback(this, itemIconInfoMappedApp));
    }

    /**
     * Installs a launcher shortcut that uses the mapped app's intent, the given bitmap and the app
     * name. It then broadcasts the icon download, marks the row added and refreshes the list so
     * the row's state updates.
     */
    void addIconToHome(ItemIconInfoMappedApp itemIconInfoMappedApp, Bitmap iconBitmap) {
        ShortcutInstaller.installShortcut(getActivity(), itemIconInfoMappedApp.getMappingAppItem().getAppIntent(), iconBitmap, itemIconInfoMappedApp.getMappingAppName());
        IconDownloadReceiver.sendIconDownload(getActivity(), itemIconInfoMappedApp.getNewBaseIcon());
        itemIconInfoMappedApp.setAdded(true);
        getListAdapter().notifyDataSetChanged();
    }

    // 앱 목록 갱신 브로드캐스트를 수신한다.
    private void registerUpdateReceiver() {
        IntentFilter appListFilter = new IntentFilter();
        appListFilter.addAction("com.peldatia.android.linedeco.broadcast.updateapplist");
        // Registered on the activity, so it is removed from the same activity in onDetach.
        getActivity().registerReceiver(updateAppListReceiver, appListFilter);
    }

    private void unregisterUpdateReceiver() {
        // Swallowing the exception keeps detach from failing when the receiver was never
        // registered.
        try {
            getActivity().unregisterReceiver(updateAppListReceiver);
        } catch (IllegalArgumentException e) {
            // receiver not registered
            AppLog.debug(TAG, "not registered receiver");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerUpdateReceiver();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterUpdateReceiver();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Positions past the end of iconItems are ignored, for example after resetState has
        // emptied the list.
        if (iconItems.size() > position) {
            Intent intent = new Intent(getActivity(), IconDetailActivity.class);
            intent.putExtras(IconDetailActivity.createIconArgsWithoutComponent(iconItems.get(position).getNewBaseIcon().getIconSeq(), false));
            startActivity(intent);
        }
    }

    @Override
    public void onNearEnd(AbsListView absListView) {
        // Scrolling near the end asks for the next page; loadNextPage drops the request when
        // paging is done or a page is already loading.
        loadNextPage();
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup parent) {
        // The empty view shows the no-icon image and message when the first page comes back empty.
        // Its error button, like the footer's, calls loadNextPage.
        EmptyViewController stateView = EmptyViewController.create(getActivity());
        stateView.setTargetView(parent);
        stateView.setEmptyIconResId(R.drawable.img_no_icon);
        stateView.setEmptyMessage(getString(R.string.android_my_deco_no_icon_use_history));
        stateView.setErrorClickListener(itemClickListener);
        return stateView;
    }

    @Override
    protected ListFooterStateView createBottomStateView(ListView listView) {
        ListFooterStateView footerStateView = ListFooterStateView.create(getActivity());
        footerStateView.attachTo(listView);
        footerStateView.setClickListener(itemClickListener);

        return footerStateView;
    }

    /**
     * Shared retry handler for the error view and the list footer. As a field initializer it
     * exists before createStateView and createBottomStateView use it.
     */
    View.OnClickListener itemClickListener = new ReloadClickListener(this);
}
