/*
 * Lets the user map each theme icon to an installed app, then adds the chosen shortcuts and moves
 * on to wallpapers. The base theme comes from newInstance arguments or saved state. The adapter
 * loads rows asynchronously, and DataLoadCallback calls setupAdapter on success. Row taps and
 * check changes open ShortcutAppChooserDialog, storing the tapped row in selectedView so
 * onActivityResult can update it. The done button runs addIconsToHome, which starts
 * ApplyIconsThread with IconApplyProgressListener; that listener advances addedCount, dismisses
 * the dialog and calls proceedToWallpaper.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplyRequest;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ApplyIconsThread;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutAppChooserDialog;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.dialog.InviteResultRunnable;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.ArrayList;

public class ApplyThemeIconsFragment extends Fragment {

    /**
     * Used as the log tag by IconItemClickListener.
     */
    public static final String TAG = ApplyThemeIconsFragment.class.getSimpleName();

    private ListView listView;
    private ProgressBar loadingIcon;
    private FontTextView titleBar;
    private FragmentManager fragmentManager;
    /**
     * Package-private so DoneButtonClickListener and IconApplyProgressListener can toggle it; set
     * to null in onDestroyView, which updateDoneButton checks for.
     */
    TextView doneButton;

    /**
     * Row view last handed to the app chooser; onActivityResult passes it to
     * adapter.updateItemView, so it must be set before openIconChooser runs.
     */
    View selectedView;
    /**
     * Kept so onPause can cancel a running apply.
     */
    ApplyIconsThread iconTask;
    AppIconListAdapter adapter;
    private BaseTheme baseTheme;
    private AdapterView.OnItemClickListener itemClickListener = new IconItemClickListener(this);

    /**
     * Number of icon updates reported while the dialog is live, and used as the dialog's progress
     * value; with five requests, the third update sets progress 3 of 5.
     */
    int addedCount = 0;

    /**
     * The theme is stored as a Serializable under "baseTheme", the same key onSaveInstanceState
     * writes, so onViewCreated can read it from either bundle.
     */
    public static ApplyThemeIconsFragment newInstance(BaseTheme baseTheme) {
        ApplyThemeIconsFragment fragment = new ApplyThemeIconsFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseTheme", baseTheme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_theme_icons, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fragmentManager = getFragmentManager();

        // After recreation the saved state is used instead of the original arguments.
        Bundle b = savedInstanceState != null ? savedInstanceState : getArguments();
        baseTheme = (BaseTheme) b.getSerializable("baseTheme");

        // Without a theme there is nothing to show, so a retry toast is shown, the host activity
        // closes, and the views are never initialized.
        if (baseTheme == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
            return;
        }

        initViews(view);

        adapter = new AppIconListAdapter(getActivity());
        // Loading is asynchronous; the list stays hidden behind loadingIcon until
        // DataLoadCallback.onSuccess calls setupAdapter.
        adapter.loadItems(getActivity(), baseTheme, new DataLoadCallback(this));
    }

    final void setupAdapter() {
        adapter.setItemListener(new IconCheckListener(this));
        // The footer is added before setAdapter, an order older ListView versions require.
        listView.addFooterView(adapter.createDirectionView());
        listView.setAdapter(adapter);
        loadingIcon.setVisibility(View.GONE);
        updateDoneButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("baseTheme", baseTheme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the views means later callbacks see a null doneButton and return early in
        // updateDoneButton.
        listView = null;
        loadingIcon = null;
        doneButton = null;
        selectedView = null;
    }




    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.applyThemeIcons_listView);
        listView.setOnItemClickListener(itemClickListener);

        loadingIcon = (ProgressBar) view.findViewById(R.id.applyThemeIcons_loadingIcon);

        doneButton = (TextView) view.findViewById(R.id.applyThemeIcons_doneButton);
        doneButton.setOnClickListener(new DoneButtonClickListener(this));

        titleBar = (FontTextView) view.findViewById(R.id.applyThemeIcons_titleBar);
        titleBar.setSelected(true);
    }

    // 아이콘 선택
    final void openIconChooser(BaseIcon baseIcon, int position) {

        // The list position travels out and back in the extras so the result can find its row;
        // request code 102 must match the check in onActivityResult.
        Intent intent = new Intent(getActivity(), ShortcutAppChooserDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("call_rename_dialog", false);
        intent.putExtra("icon_baseicon", baseIcon);
        intent.putExtra("position_at_listView", position);
        startActivityForResult(intent, 102);
        getActivity().overridePendingTransition(R.anim.enter_dialog, R.anim.exit_dialog);
    }

    // 아이콘 선택 callback..
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request 102 are handled; a cancel, missing data, the default position
        // of -1 or missing app info all leave the row unchanged.
        if (requestCode != 102) return;
        if (resultCode != Activity.RESULT_OK || getActivity() == null || data == null) return;

        int listViewPosition = data.getIntExtra("position_at_listView", -1);
        ItemAppInfo selectedAppInfo = data.getParcelableExtra("item_appinfo");
        if (listViewPosition == -1 || selectedAppInfo == null) return;
        PackageManager packageManager = getActivity().getPackageManager();
        // selectedView is the row recorded when the chooser was last opened.
        adapter.updateItemView(selectedView, listViewPosition, packageManager, selectedAppInfo, true);
        updateDoneButton();
    }

    // 다 되서 드디어 월페이퍼 고르러 이동 나온다 -_-
    final void proceedToWallpaper() {
        // This runs from IconApplyProgressListener after the background apply, when the screen may
        // already be gone.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) return;

        // A theme with no wallpapers ends the flow here; otherwise the wallpaper step replaces
        // this fragment on the back stack, so Back returns to the icon list.
        if (CollectionUtils.isEmpty(baseTheme.getWallpapers().getDataList())) {
            getActivity().finish();
        } else {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.replace(R.id.applyTheme_fragment, ApplyThemeWallpapersFragment.newInstance(baseTheme));
            trans.setBreadCrumbTitle(R.string.android_deco_pack_wallpaper_select_title);
            trans.addToBackStack(null);
            // Allowing state loss lets the commit go through even if state was already saved,
            // where a plain commit would throw IllegalStateException.
            trans.commitAllowingStateLoss();
        }
    }

    final void updateDoneButton() {
        if (doneButton == null) return;
        // When adapter.loadLoadingBitmap() is true the button is enabled and shows the checked
        // count, e.g. the label followed by "(3)" for three checked rows; otherwise it is disabled
        // and shows the bare label.
        if (adapter.loadLoadingBitmap()) {
            doneButton.setEnabled(true);
            doneButton.setText(getString(R.string.android_deco_pack_icon_select_add_button) + " (" + adapter.countCheckedItems() + ")");
        } else {
            doneButton.setEnabled(false);
            doneButton.setText(getString(R.string.android_deco_pack_icon_select_add_button));
        }
    }


    // 다되서 홈에 추가한다 -s-
    final void addIconsToHome() {

        // The dialog's maximum equals the number of requests, so each progress event moves it one
        // step.
        ArrayList<IconApplyRequest> iconItems = adapter.buildSelectedItems(baseTheme);
        final InviteResultRunnable progressDialog = createProgressDialog(iconItems.size());
        progressDialog.show();
        // Reset here so every run counts progress from zero.
        addedCount = 0;

        // The listener gets this run's own dialog and request list so it can report progress and
        // apply the results for exactly these requests.
        iconTask = new ApplyIconsThread(getActivity().getApplicationContext(), iconItems, new IconApplyProgressListener(ApplyThemeIconsFragment.this, progressDialog, iconItems));
        iconTask.start();
    }

    /**
     * True when the fragment can no longer touch the UI or the dialog is already hidden; callers
     * skip all dialog work in that case.
     */
    final boolean isDialogStale(InviteResultRunnable dialog) {
        return (getActivity() == null || getActivity().isFinishing() || !isAdded() || !dialog.isShowing());
    }

    final void dismissDialog(InviteResultRunnable dialog) {
        if (!isDialogStale(dialog)) dialog.dismiss();
    }



    private InviteResultRunnable createProgressDialog(int taskCount) {

        InviteResultRunnable progressDialog = new InviteResultRunnable(getActivity(), getString(R.string.android_deco_pack_icon_downloading_icons));
        progressDialog.setCancelCallback(new ThemePreviewCallback(this));
        progressDialog.setMax(taskCount);
        progressDialog.setProgress(0);
        // Back presses and outside taps cannot close the dialog; its cancel handling is set
        // separately through ThemePreviewCallback.
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen cancels any apply that is still running.
        if (iconTask != null) {
            iconTask.cancel();
        }
    }
}
