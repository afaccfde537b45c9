/*
 * Lets the user review which theme icon will replace each launcher icon matched to the theme, then
 * applies those choices. onCreate checks that a launcher is available and takes the theme from
 * saved state or the intent. loadIconList then fills iconInfoList from
 * LauncherIconReader.matchThemeIcons, first waiting for icon data if it is empty, and binds it to
 * a card list whose apply button leads to IconApplier. showIconPicker opens
 * SelectIconDialogFragment for an entry, and onIconItemClick writes a choice into the entry at
 * selectedPosition. finishWithResult also closes the ApplyThemeActivity held in its static
 * currentInstance, so both screens end together.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplier;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplyRequest;
import com.peldatia.android.linedeco.ui.applier.iconapplier.SearchIntentHelper;
import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.EachItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.FragmentUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;

public class ApplyThemeEditIconsActivity extends BaseActionBarActivity implements NewCardAdapter.OnCardItemClickListener {

    private static final String TAG = ApplyThemeEditIconsActivity.class.getSimpleName();

    private ListView iconListView;
    private LinearCardAdapter<IconInfo> iconAdapter;

    /**
     * Created in onDismissed, which has to run before loadIconList sets the LOADING state.
     */
    EmptyViewController loadingManager;
    /**
     * Built as non-cancelable in onCreate but not shown there. onDestroy dismisses it if it is
     * showing so the dialog window does not outlive the activity.
     */
    LoadingDialog progressDialog;

    private IconApplier applyWorker;

    BaseTheme baseTheme;
    /**
     * Set when a load starts and cleared only at the end of setupIconList. While it is set,
     * loadIconList returns at once.
     */
    boolean isLoading = false;
    /**
     * Index in iconInfoList that onIconItemClick changes; the position argument of that method is
     * not used for this.
     */
    int selectedPosition = 0;
    /**
     * Taken from the intent or saved state and written back in onSaveInstanceState, so it survives
     * recreation.
     */
    boolean sendThemeStatIncrease = false;
    boolean unusedFlag = false;
    /**
     * One instance is created in onCreate and reused; showIconPicker replaces its arguments before
     * each show.
     */
    private SelectIconDialogFragment iconPickerDialog;
    private FragmentManager fragmentManager;

    /**
     * populateIconInfos appends to this list rather than replacing it, so each extra call adds the
     * matched icons again.
     */
    private ArrayList<IconInfo> iconInfoList = new ArrayList<IconInfo>();

    View.OnClickListener onIconClickListener = new ApplyButtonClickListener(this);

    /**
     * Every item delivered here is cast to BaseIcon, so any other item type throws
     * ClassCastException.
     */
    @Override
    public void onCardItemClick(ICardItemViewType iCardItemViewType, Object item, View v, int row, int col, int position) {
        BaseIcon baseIcon = (BaseIcon) item;
        onIconItemClick(iCardItemViewType, baseIcon, v, row, col, position);
    }

    /**
     * The theme and flag are saved only when a theme exists. onCreate then reads them back in
     * place of the intent extras.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (baseTheme != null) {
            outState.putSerializable("base_deco", baseTheme);
            outState.putBoolean("sendThemeStatIncrease", sendThemeStatIncrease);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_theme_edit_icons);

        setTitle(R.string.android_deco_pack_apply_theme_edit_icon_title);

        // Without an available launcher, this screen and the ApplyThemeActivity in currentInstance
        // (if set) finish as cancelled, and the return skips the rest of setup.
        if (!LauncherIconReader.isLauncherAvailable()) {
            finishWithResult(RESULT_CANCELED);
            return;
        }

        // Only builds the dialog; nothing in onCreate shows it.
        showApplyingDialog();

        // Saved state takes precedence over the intent, so a recreated screen keeps the values
        // from onSaveInstanceState.
        if (savedInstanceState != null) {
            baseTheme = (BaseTheme) savedInstanceState.getSerializable("base_deco");
            sendThemeStatIncrease = savedInstanceState.getBoolean("sendThemeStatIncrease", false);
        }
        else {
            readIntentExtras();
        }

        if (SearchIntentHelper.isAvailable()) {
            FontTextView notifyView = (FontTextView) findViewById(R.id.saicraft_notify_textview);
            notifyView.setText(SearchIntentHelper.getSearchLabel());
            notifyView.setVisibility(View.VISIBLE);
        }

        // Has to come before loadIconList because it creates loadingManager, which loadIconList
        // uses immediately.
        onDismissed();
        loadIconList();

        fragmentManager = getSupportFragmentManager();
        iconPickerDialog = new SelectIconDialogFragment();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    private void onDismissed() {
        loadingManager = EmptyViewController.create(this);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.apply_theme_edit_icon_layout);
        loadingManager.setTargetView(contentLayout);
        loadingManager.setErrorClickListener(new EditIconsClickListener(this));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if(intent != null) {
            baseTheme = (BaseTheme) intent.getSerializableExtra("base_deco");
            sendThemeStatIncrease = intent.getBooleanExtra("sendThemeStatIncrease", false);
        }
    }

    /**
     * Hands EditIconsSuccessCallback to the task runner without changing the loading state.
     */
    final void loadAllIcons() {
        ApiManager.executeBooleanTask(new EditIconsSuccessCallback(this));
    }

    /**
     * With icon data missing, the list stays in LOADING and EditIconsFinishCallback is handed to
     * the request. Otherwise icons are matched and bound at once, which also clears isLoading.
     */
    final void loadIconList() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingManager.setState(EmptyViewState.LOADING);
        if (IconPackageBO.isIconDataEmpty()) {
            ApiManager.requestBooleanResult(new EditIconsFinishCallback(this));
        }
        else {
            populateIconInfos();
            setupIconList();
        }
    }

    final void populateIconInfos() {
        iconInfoList.addAll(LauncherIconReader.matchThemeIcons(baseTheme));
    }

    /**
     * Builds one IconApplyRequest per entry, skipping types NONE and NOW_ICON. Example: four
     * entries typed NONE, NOW_ICON, LINEDECO_ICON and ORGINAL_ICON yield two requests. The loop
     * runs over an array copy, and the resulting list, even if empty, goes both to IconApplier and
     * to its ApplyIconsCallback.
     */
    final void applyIcons() {
        ArrayList<IconApplyRequest> iconRequestList = new ArrayList<IconApplyRequest>();
        IconInfo[] iconInfoArray = iconInfoList.toArray(new IconInfo[iconInfoList.size()]);
        for (IconInfo iconInfo : iconInfoArray) {

            AppLog.debug(TAG, "iconInfo:" + iconInfo.getPackageName() + "/iconInfo Type:" + iconInfo.getIconApplyType());
            if (iconInfo.getIconApplyType().equals(IconInfo.IconApplyType.NONE)){
                continue;
            }
            if (iconInfo.getIconApplyType().equals(IconInfo.IconApplyType.NOW_ICON)){
                continue;
            }

            AppLog.debug(TAG, "iconInfo.getItemAppInfo():" + iconInfo.getItemAppInfo());
            AppLog.debug(TAG, "iconInfo.getTitle():" + iconInfo.getTitle());
            IconApplyRequest applyRequest = new IconApplyRequest(
                    iconInfo.getBaseIcon(),
                    iconInfo.getItemAppInfo(),
                    iconInfo.getTitle(),
                    baseTheme,
                    iconInfo.getIconApplyType());

            iconRequestList.add(applyRequest);
        }

        applyWorker = new IconApplier(
                getApplicationContext(),
                iconRequestList,
                new ApplyIconsCallback(this, iconRequestList));
        applyWorker.start();
    }

    /**
     * Wires the apply button and adapter, then switches to CONTENT and clears isLoading so a later
     * load can start.
     */
    final void setupIconList() {
        FontTextView applyButton = (FontTextView) findViewById(R.id.apply_icons_button);
        applyButton.setOnClickListener(onIconClickListener);

        iconAdapter = new LinearCardAdapter<IconInfo>(EachItemViewType.APPLY_THEME_EDIT_ICONS);
        iconAdapter.setOnCardItemClickListener(new CardItemSelectListener(this));
        iconAdapter.addItems(iconInfoList, false);

        iconListView = (ListView) findViewById(R.id.launcher_icons_list_view);
        iconListView.setAdapter(iconAdapter);
        loadingManager.setState(EmptyViewState.CONTENT);
        isLoading = false;
    }

    /**
     * Not cancelable, so back cannot dismiss it while icons are applied.
     */
    private void showApplyingDialog() {
        progressDialog = new LoadingDialog(this, getString(R.string.android_applying));
        progressDialog.setCancelable(false);
    }

    /**
     * Closes the parent screen first when currentInstance is set, giving it the same result, then
     * closes this screen.
     */
    final void finishWithResult(int result) {
        if (ApplyThemeActivity.currentInstance != null) {
            ApplyThemeActivity.currentInstance.setResult(result);
            ApplyThemeActivity.currentInstance.finish();
        }
        setResult(result);
        finish();
    }

    /**
     * Shows the picker only when it is not already visible and the activity is resumed, because
     * showing a DialogFragment after state is saved throws. The arguments carry the theme, the
     * entry's intent and title, and the original launcher bitmap of the entry at position.
     */
    final void showIconPicker(IconInfo iconInfo, int position) {
        if (!iconPickerDialog.isVisible() && isActivityResumed()) {
            Bundle dialogArguments = new Bundle();
            dialogArguments.putSerializable("base_deco", baseTheme);
            dialogArguments.putParcelable("iconIntent", iconInfo.getIntent());
            dialogArguments.putString("iconDisplayName", iconInfo.getTitle());
            Bitmap currentIconBitmap = iconInfoList.get(position).getOriginalLauncherBitmap();
            dialogArguments.putParcelable("currentIconBitmap", currentIconBitmap);
            iconPickerDialog.setArguments(dialogArguments);
            iconPickerDialog.show(fragmentManager, SelectIconDialogFragment.TAG);
        }
    }

	/**
	 * Updates the entry at selectedPosition, not at position. Icon seq -999 restores the original
	 * bitmap with type ORGINAL_ICON and -998 uses the now bitmap with type NOW_ICON, both
	 * unmatched. Any other seq stores the icon with type LINEDECO_ICON, marked matched. Afterwards
	 * the list is redrawn, the picker is dismissed if still valid, and an event is logged.
	 */
	public void onIconItemClick(ICardItemViewType iCardItemViewType, BaseIcon baseIcon, View v, int row, int col, int position) {
        IconInfo iconInfo = iconInfoList.get(selectedPosition);
        switch (baseIcon.getIconSeq()) {
            case -999:
                iconInfo.setBitmap(iconInfo.getOrignialIconBitmap());
                iconInfo.setIconApplyType(IconInfo.IconApplyType.ORGINAL_ICON);
                iconInfo.setMatched(false);
                break;

            case -998:
                iconInfo.setBitmap(iconInfo.getNowIconBitmap());
                iconInfo.setIconApplyType(IconInfo.IconApplyType.NOW_ICON);
                iconInfo.setMatched(false);
                break;

            default:
                iconInfo.setBaseIcon(baseIcon);
                iconInfo.setIconApplyType(IconInfo.IconApplyType.LINEDECO_ICON);
                iconInfo.setMatched(true);
        }
        AppLog.debug(TAG, "mIconInfoList.get(selectedIconPosition):" + iconInfoList.get(selectedPosition).getIconApplyType());
        iconAdapter.notifyDataSetChanged();

        if (FragmentUtils.isFragmentValid(this, iconPickerDialog)) {
            iconPickerDialog.dismiss();
        }

        FlurryTracker.logTypedEvent(EventCode.APPLY_PACK_CHANGE_ICON);
    }
}
