/*
 * Builds the settings screen as a sectioned recycler list and routes taps on it to actions. Rows
 * come from SettingItemList, and each one is identified by a SettingMenuItem ordinal returned from
 * getLength. ItemClickListener sends plain row taps to handleMenuAction, and ToggleClickListener
 * sends switch changes to the three set...Enabled methods. The notification switch also adds or
 * removes the notification-popup row and reschedules or cancels retention pushes. The
 * package-visible adapter is read by those listeners and exists only after initRecyclerView has
 * run in onViewCreated.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.dialog.ContactDialog;
import com.peldatia.android.linedeco.ui.dialog.ContactMenuItem;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;
import com.peldatia.android.linedeco.ui.dialog.RateUsDialog;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;
import com.peldatia.android.linedeco.ui.mypage.about.AboutActivity;
import com.peldatia.android.linedeco.ui.mypage.about.FeedbackMailComposer;
import com.peldatia.android.linedeco.ui.playguide.RatingHelper;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionAdapter;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.mypage.MypageToggleSpec;
import com.peldatia.android.linedeco.ui.webview.DecoWebViewActivity;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.wallpaper.changeIcon.WallpaperChangeActivity;
import com.peldatia.android.linedeco.wallpaper.changeIcon.WallpaperChanger;

import java.util.List;

public class SettingFragment extends Fragment {

    private static final String TAG = SettingFragment.class.getSimpleName();
    /**
     * Built when the fragment object is constructed, so the preference and launcher checks in
     * SettingItemList reflect that moment, not each view creation.
     */
    private final List<ItemSpec> items = new SettingItemList(this);
    /**
     * A single instance, kept outside the list, that updateNotificationItem inserts and removes,
     * so the switch state it holds survives being hidden.
     */
    private MypageToggleSpec notificationPopupItem = new MypageToggleSpec(SettingMenuItem.NotificationPopup,
            LineDecoApplication.getStringById(R.string.android_receive_noti_popup), PreferenceHelper.isReceiveNotiPopup());
    private DecoRecyclerView recyclerView;
    SectionAdapter<ItemSpec> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTitle();
        initRecyclerView(view);
        // Must follow initRecyclerView because it looks rows up in the adapter. Reapplying the
        // stored setting inserts the popup row when notifications are on, but it also logs the
        // push-check event and reruns updatePushSettings on each view creation.
        setNotificationEnabled(PreferenceHelper.isReceiveNoti());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The theme is applied before super.onActivityCreated runs.
        getActivity().setTheme(R.style.CustomCompatTheme);
        super.onActivityCreated(savedInstanceState);
    }

    private void initRecyclerView(View view) {
        recyclerView = (DecoRecyclerView) view.findViewById(R.id.setting_recyclerview);
        adapter = new SectionAdapter<>(DecoType.SETTING);
        adapter.addAll(SectionType.Content, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItemListListener(new ToggleClickListener(this));
        recyclerView.setOnItemClickListener(new ItemClickListener(this));
        SettingDividerDecoration decoration = new SettingDividerDecoration();
        recyclerView.addItemDecoration(decoration);
    }

    void handleMenuAction(SettingMenuItem menu) {
        // None returns at once. Notification, NotificationPopup and Saicraft have no case below,
        // because their rows are switches handled through ToggleClickListener.
        if (menu == SettingMenuItem.None) {
            return;
        }
        switch (menu) {
            case RestoreIcon:
                restoreDefaultIcons();
                break;
            case Help:
                openHelp();
                break;
            case RateUs:
                rateUs();
                break;
            case ContactUs:
                showContactDialog();
                break;
            case Share:
                shareCreations();
                break;
            case Info:
                openAbout();
                break;
            case ChangeWallpaper:
                addIconShortcut();
                break;
        }
    }

    private void updateTitle() {
        if (getActivity() instanceof BaseActionBarActivity) {
            getActivity().setTitle(getString(R.string.android_title_more));
            ((BaseActionBarActivity) getActivity()).setShadowVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no Notification row exists. Otherwise it updates the switch, shows or
     * hides the popup row, persists the flag, logs the event and adjusts pushes, in that order.
     */
    void setNotificationEnabled(boolean enabled) {
        int notificationPosition = findNotificationPosition();
        if (notificationPosition != -1) {
            MypageToggleSpec item = (MypageToggleSpec) adapter.getItem(notificationPosition);
            item.setSelected(enabled);
            updateNotificationItem(enabled);
            PreferenceHelper.setReceiveNoti(enabled);
            FlurryTracker.logTypedEvent(EventCode.SETTING_PUSH_CHECK);
            updatePushSettings(enabled);
        }
    }

    /**
     * Uses the last retention push sequence number. Turning pushes off cancels push 1 or 2, or
     * stores -1 for any other value. Turning them on clears the stored value to -1 first, then
     * reschedules the push that was last pending. For example, seq 2 becomes -1 and scheduleSecond
     * runs; seq 0 just becomes -1.
     */
    private void updatePushSettings(boolean enabled) {
        if (!enabled) {
            if (PreferenceHelper.getLastRetensionPushSeq() == 1) {
                RetentionPushScheduler.cancelFirst(LineDecoApplication.getAppContext());
            } else if (PreferenceHelper.getLastRetensionPushSeq() == 2) {
                RetentionPushScheduler.cancelSecond(LineDecoApplication.getAppContext());
            } else {
                PreferenceHelper.setLastRetensionPushSeq(-1);
            }
        } else {
            int seq = PreferenceHelper.getLastRetensionPushSeq();
            PreferenceHelper.setLastRetensionPushSeq(-1);
            if (seq == 1) {
                RetentionPushScheduler.scheduleFirst(LineDecoApplication.getAppContext(), true);
            } else if (seq == 2) {
                RetentionPushScheduler.scheduleSecond(LineDecoApplication.getAppContext());
            }
        }
    }

    /**
     * The four rows are added in the order that ContactPopupItemClickListener's position switch
     * expects.
     */
    private void showContactDialog() {
        FeedbackMailComposer contactHelper = new FeedbackMailComposer(getActivity());
        ContactDialog dialog = new ContactDialog(getActivity(), getString(R.string.android_my_deco_contact_us));
        dialog.addItem(new ContactMenuItem(getString(R.string.android_csmail_faq), -1));
        dialog.addItem(new ContactMenuItem(getString(R.string.android_csmail_general_Inquiry), -1));
        dialog.addItem(new ContactMenuItem(getString(R.string.android_csmail_purchase_Inquiry), -1));
        dialog.addItem(new ContactMenuItem(getString(R.string.android_csmail_freepoint_Inquiry), -1));
        dialog.setOnItemClickListener(new ContactPopupItemClickListener(this, contactHelper, dialog));
        dialog.setConfirmCallback(new ContactPopupCancelListener(this));
        dialog.show();
    }

    /**
     * Package-visible and final because ContactPopupItemClickListener calls it for the FAQ row.
     */
    final void openHelp() {
        Intent intent = new Intent(getActivity(), MoreDetailActivity.class);
        intent.putExtra("moreDetailType", MenuType.HELP);
        startActivity(intent);
    }

    private void openAbout() {
        FlurryTracker.logTypedEvent(EventCode.MENU_ABOUT);
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    private void shareCreations() {
        Intent intent = new Intent(getActivity(), DecoWebViewActivity.class);
        intent.putExtras(DecoWebViewActivity.buildArguments(getString(R.string.android_my_deco_share_your_creations), ServiceUrls.getShareYourCreationsUrl()));
        startActivity(intent);
    }

    private void addIconShortcut() {
        WallpaperChanger.createShortcut(getActivity(), WallpaperChangeActivity.class.getName(), true);
        ApiManager.postStringOnly("addIcon");
    }

    private void rateUs() {
        RateUsDialog dialog = RatingHelper.createRatingDialog(getActivity());
        if (dialog != null) {
            dialog.setListener(new MoreDialogConfirmListener(this));
            dialog.show();
        }
    }

    /**
     * Yes leads to RestoreIconsConfirmListener, which reloads the home icons; no goes to
     * RestoreCancelListener.
     */
    private void restoreDefaultIcons() {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage(getString(R.string.android_dialog_restore_default_icons));
        // Gives the message area a fixed height of 115 dp, converted to pixels.
        dialog.setMessageHeight(ScreenUtil.dpToPx(115.0));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.android_yes_button), new RestoreIconsConfirmListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.android_no_button), new RestoreCancelListener(this));
        dialog.show();
    }

    /**
     * Places the popup row directly after the Notification row. If the Notification row is at
     * index 0 in the Content section, the popup row goes to index 1.
     */
    private void updateNotificationItem(boolean enabled) {
        int position = findNotificationPosition();
        if (position != -1) {
            if (enabled) {
                // The contains checks make repeated calls harmless, so turning the switch on twice
                // never adds a second popup row.
                if (!adapter.contains(SectionType.Content, notificationPopupItem)) {
                    adapter.add(SectionType.Content, position + 1, notificationPopupItem);
                }
            } else {
                if (adapter.contains(SectionType.Content, notificationPopupItem)) {
                    adapter.removeItem(SectionType.Content, notificationPopupItem);
                }
            }
        }
    }

    private int findNotificationPosition() {
        return findMenuPosition(SettingMenuItem.Notification);
    }

    /**
     * Scans the Content section in order and returns the index of the first row whose getLength
     * equals the menu's ordinal, or -1 when none matches.
     */
    private int findMenuPosition(SettingMenuItem menu) {
        int position = -1;
        for (int i = 0; i < adapter.getCount(SectionType.Content); i++) {
            ItemSpec item = adapter.getItem(SectionType.Content, i);
            if (item.getLength() == menu.ordinal()) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Changes the shared popup item itself, so the state is kept even while the row is removed
     * from the adapter.
     */
    final void setNotificationPopupEnabled(boolean enabled) {
        notificationPopupItem.setSelected(enabled);
        PreferenceHelper.setReceiveNotiPopup(enabled);
        FlurryTracker.logTypedEvent(EventCode.SETTING_PUSH_POPUP_CHECK);
    }

    /**
     * Sets the Saicraft switch from the row that findMenuPosition locates, then persists the link
     * preference. The row is present only when SearchIntentHelper was enabled at list
     * construction.
     */
    final void setSaicraftEnabled(boolean useSaicraft) {
        int position = findMenuPosition(SettingMenuItem.Saicraft);
        MypageToggleSpec item = (MypageToggleSpec) adapter.getItem(position);
        item.setSelected(useSaicraft);
        PreferenceHelper.setUseSaicraftLink(useSaicraft);
    }
}
