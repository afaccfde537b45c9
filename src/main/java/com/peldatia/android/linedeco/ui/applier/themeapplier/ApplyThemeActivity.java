/*
 * Runs the theme-applying flow in a single fragment container. On first create it decodes the
 * theme from the JSON intent extra and, if icon data is still empty, waits for it before showing
 * either the wallpaper step or the icon step. A back-stack listener keeps the action bar title in
 * step with the top entry's breadcrumb title, and back presses pop entries until one remains.
 * Child results for request codes 777 and 778 close this screen with result 11, and the static
 * currentInstance lets the edit-icons screen finish it as well.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.util.DecoUtils;

import java.util.ArrayList;

public class ApplyThemeActivity extends BaseActionBarActivity {

    public static final String TAG = ApplyThemeActivity.class.getSimpleName();

    /**
     * Set on every create and cleared on destroy. ApplyThemeEditIconsActivity.finishWithResult
     * uses it to close this screen with the same result.
     */
    public static Activity currentInstance;

    /**
     * Wraps the fragment container so the loading state covers it while icon data is requested.
     */
    EmptyViewController loadingManager;
    private FragmentManager fragmentManager;

    /**
     * Pixel size read once in onCreate and passed to every title update in onDismissed.
     */
    private int titleTextSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_theme);
        currentInstance = this;

        loadingManager = EmptyViewController.create(this);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.applyTheme_fragment);
        loadingManager.setTargetView(frameLayout);

        titleTextSize = getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize);

        fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager restores the fragments and back stack itself. Only
        // the listener is added again and the title is restored from the top entry, because
        // calling loadTheme would push a second fragment entry.
        if (savedInstanceState == null) {
            BaseTheme baseTheme = DecoUtils.fromJson(getIntent().getStringExtra("baseTheme"), BaseTheme.class);
            loadTheme(baseTheme);
        }
        else {
            fragmentManager.addOnBackStackChangedListener(new BackStackListener(this));
            onDismissed();
        }
    }

    @Override
    protected void onDestroy() {
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    /**
     * The listener is added before any fragment is committed, so the first back-stack change
     * already sets the title. With empty icon data the container shows loading and
     * ApplyThemeCallback receives the theme for when the request ends; otherwise the fragment is
     * shown at once.
     */
    private void loadTheme(BaseTheme baseTheme) {
        fragmentManager.addOnBackStackChangedListener(new BackStackListener(this));
        if (IconPackageBO.isIconDataEmpty()) {
            loadingManager.setState(EmptyViewState.LOADING);
            ApiManager.requestBooleanResult(new ApplyThemeCallback(this, baseTheme));
        }
        else {
            showThemeFragment(baseTheme);
        }
    }

    /**
     * Sets the title from the breadcrumb of the newest back-stack entry. With an empty stack the
     * title is left unchanged.
     */
    final void onDismissed() {
        int backStackCount = fragmentManager.getBackStackEntryCount();
        if (backStackCount > 0) {
            setTitleWithSize(fragmentManager.getBackStackEntryAt(backStackCount - 1).getBreadCrumbTitle(), titleTextSize);
        }
    }

    /**
     * Each fragment goes on the back stack with its title as breadcrumb, which onDismissed reads
     * back. commitAllowingStateLoss does not throw when the activity state was already saved, but
     * the transaction may then be lost on restore.
     */
    final void showThemeFragment(BaseTheme baseTheme) {
        Fragment fragment;
        int titleResId;

        if (showWallpaperFirst(baseTheme)) {
            fragment = ApplyThemeFragment.newInstance(baseTheme);
            titleResId = R.string.android_deco_pack_wallpaper_select_title;
        }
        else {
            fragment = ApplyThemeIconsFragment.newInstance(baseTheme);
            titleResId = R.string.android_deco_pack_icon_select_title;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.applyTheme_fragment, fragment);
        transaction.addToBackStack(null);
        transaction.setBreadCrumbTitle(titleResId);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The wallpaper step comes first only when the home launcher is compatible and matchThemeIcons
     * finds at least one icon. With an incompatible launcher the icons are never read, and the
     * icon step is shown.
     */
    private boolean showWallpaperFirst(BaseTheme baseTheme) {
        boolean isCompatible = LauncherIconReader.isLauncherCompatible(getApplicationContext(), LauncherIconReader.getHomePackageName(getApplicationContext()));
        ArrayList<IconInfo> iconList = null;

        boolean hasIcons = false;
        if (isCompatible) {
            iconList = LauncherIconReader.matchThemeIcons(baseTheme);
        }
        if (iconList != null && iconList.size() > 0) {
            hasIcons = true;
        }

        return isCompatible && hasIcons;
    }

    /**
     * The first fragment is itself a back-stack entry, so with one entry left back finishes the
     * activity instead of leaving an empty container. Example: with two entries, the first back
     * press pops to the earlier step and the second finishes.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 777, the screen finishes with result 11 only on RESULT_OK; a cancel that carries
        // failCrop true shows a retry toast and keeps the screen open. For 778, the screen
        // finishes with result 11 whatever the result code.
        switch (requestCode) {
            case 777:
                if (resultCode == RESULT_OK) {
                    setResult(11);
                    finish();
                }
                if (resultCode == RESULT_CANCELED && data != null && data.getBooleanExtra("failCrop", false)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
                }
                break;
            case 778:
                setResult(11);
                finish();
                break;
        }
    }
}
