/*
 * Lets the user pick one of a theme's wallpapers, then either keep the current wallpaper or run
 * the chosen one through crop, login and profile application. The OK button is enabled only while
 * the list adapter reports a selection. A tap hands the selected wallpaper to
 * WallpaperIntentApplier, whose callbacks store it in the wallpaper field and open the crop
 * screen. A successful crop (request 779) or login (request 783) schedules
 * ApplyAfterLoginRunnable, which re-enters checkLoginAndApply. Once the user is logged in, the
 * stored wallpaper goes to the profile applier. Theme and wallpaper survive recreation through the
 * saved-instance bundle.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.UserProfilePaths;
import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.LineProfileApplier;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.LineProfileListener;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.LineProfileImageCropActivity;
import com.peldatia.android.linedeco.ui.dialog.FirstLoginToast;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.util.ToastHelper;

public class ApplyThemeWallpapersFragment extends Fragment {
    public static final String TAG = ApplyThemeWallpapersFragment.class.getSimpleName();

    /**
     * Package-visible so ApplyOkClickListener, WallpaperSaveCallback and this fragment can read
     * the selection and refresh rows. It stays null until setupViews runs.
     */
    WallpaperListAdapter adapter;
    /**
     * Set by WallpaperIntentApplier.onProfileSaved and read later by applyWallpaper, after crop
     * and login. For that reason it is kept in the instance-state bundle. It is null on a fresh
     * start because newInstance stores only the theme.
     */
    BaseWallpaper wallpaper;

    private BaseTheme theme;
    private ListView wallpaperListView;
    private TextView okButton;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param baseTheme the BaseTheme instance.
     * @return A new instance of fragment ApplyThemeWallpapersFragment.
     */
    public static ApplyThemeWallpapersFragment newInstance(BaseTheme baseTheme) {
        ApplyThemeWallpapersFragment fragment = new ApplyThemeWallpapersFragment();
        Bundle args = new Bundle();
        // onSaveInstanceState uses the same key, so onViewCreated can read either bundle with one
        // lookup.
        args.putSerializable("baseTheme", baseTheme);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logged-out users are sent to LoginActivity under request 783, and its OK result re-enters
     * this method through onActivityResult. The profile apply therefore runs only once a session
     * exists.
     */
    void checkLoginAndApply(String profileTempPath) {
        if (!SessionManager.isLoggedIn()) {
            Intent i = new Intent(getActivity(), LoginActivity.class);
            i.putExtras(LoginActivity.createProfileBundle(true, false));
            startActivityForResult(i, 783);
        } else {
            applyWallpaper(profileTempPath);
        }
    }

    private void applyWallpaper(String profileTempPath) {
        LineProfileListener listener = new ThemeWallpaperApplyCallback(this);
        LineProfileApplier.applyWallpaperToProfile(wallpaper, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every case reuses the shared temp profile path, read from UserProfilePaths at the moment
        // the result arrives.
        String profileTempPath = UserProfilePaths.profileTempPath;

        switch (requestCode) {
            case 780:
                if (resultCode == Activity.RESULT_OK) {
                    // An absent filterProcess extra counts as true, so only an explicit false
                    // stops the apply.
                    if (data.getBooleanExtra("filterProcess", true)) {
                        checkLoginAndApply(profileTempPath);
                    }
                }
                break;

            case 779:
                if (resultCode == Activity.RESULT_OK) {
                    // 779 is the crop screen started by startCropActivity. The runnable hands
                    // checkLoginAndApply to FirstLoginToast instead of calling it directly.
                    FirstLoginToast.runIfActive(getActivity(), new ApplyAfterLoginRunnable(this, profileTempPath));
                }
                break;

            case 783:
                if (resultCode == Activity.RESULT_OK) {
                    // 783 is the login screen started by checkLoginAndApply, so a successful login
                    // repeats the same login check and then applies.
                    FirstLoginToast.runIfActive(getActivity(), new ApplyAfterLoginRunnable(this, profileTempPath));
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_theme_wallpapers, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        okButton = null;
        wallpaperListView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored instance reads its own saved bundle. A fresh one reads the newInstance
        // arguments, where baseWallpaper is absent and so yields null.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        theme = (BaseTheme) bundle.getSerializable("baseTheme");
        wallpaper = (BaseWallpaper) bundle.getSerializable("baseWallpaper");

        // A theme without wallpapers leaves nothing to choose, so the host activity is closed
        // instead of showing an empty list.
        if (theme != null && WallpaperListAdapter.hasWallpapers(theme)) {
            setupViews();
        } else {
            getActivity().finish();
        }
    }

    private void setupViews() {
        wallpaperListView = (ListView) getView().findViewById(R.id.applyWallpapers_listView);
        adapter = new ApplyWallpaperAdapter(this, getActivity(), theme);
        wallpaperListView.setAdapter(adapter);
        okButton = (TextView) getView().findViewById(R.id.applyWallpapers_okButton);
        okButton.setOnClickListener(new ApplyOkClickListener(this));
        // Must follow the adapter assignment because it reads adapter. Later changes come from
        // ApplyWallpaperAdapter.onPositionSelected.
        updateOkButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("baseTheme", theme);
        outState.putSerializable("baseWallpaper", wallpaper);
    }

    /**
     * WallpaperSaveCallback records the download and refreshes the list when it succeeds.
     */
    void saveWallpaperToGallery(BaseWallpaper wallpaper) {
        DownloadCallback callback = new WallpaperSaveCallback(this, wallpaper);
        WallpaperDownloader.downloadWallpaper(getActivity(), wallpaper, callback);
    }

    final void updateOkButton() {
        if (adapter.hasSelectedItem()) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }

    final void onOkClicked() {
        // The keep-current entry finishes the host with result code 12 and applies nothing.
        if (adapter.isUseCurrentSelected()) {
            getActivity().setResult(12);
            getActivity().finish();
        } else {
            applyWallpaperFromServer(adapter.getSelectedWallpaper());
        }
    }

    final void startCropActivity(String path) {
        Intent i = new Intent(getActivity(), LineProfileImageCropActivity.class);
        i.putExtra("wallpaperFilePath", path);
        // Started from the fragment, so the crop result returns to this fragment's
        // onActivityResult under 779.
        startActivityForResult(i, 779);
    }

    private void applyWallpaperFromServer(BaseWallpaper wallpaper) {
        WallpaperIntentApplier wallpaperApplier = new WallpaperIntentApplier(this, getActivity());
        wallpaperApplier.applyWallpaper(wallpaper, true, false);
    }

    /**
     * Unlike startCropActivity, this starts from the activity, so results for 777 and 778 go to
     * the activity's onActivityResult rather than this fragment's switch. A null intent shows a
     * retry toast instead.
     */
    final void startActivityForResultSafely(Intent intent, int request) {
        if (intent == null) {
            ToastHelper.showCustomToast(getActivity(), getString(R.string.android_error_try_again), 58, 270);
        } else {
            getActivity().startActivityForResult(intent, request);
        }
    }
}
