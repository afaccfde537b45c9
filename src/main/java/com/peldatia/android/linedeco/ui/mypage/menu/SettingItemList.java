/*
 * Lists the initial settings rows in display order, with WrapSpec entries between groups. Rows for
 * restoring icons, changing wallpapers and the Saicraft switch are included only when their
 * conditions hold at construction, and the switch rows start from the stored preferences. For
 * example, with a launcher available, random wallpaper at 0 and search disabled, the list has ten
 * entries: Notification, wrap, RestoreIcon, wrap, Help, RateUs, ContactUs, Share, wrap, Info.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.ui.applier.iconapplier.SearchIntentHelper;
import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.WrapSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.mypage.MypageTextSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.mypage.MypageToggleSpec;

import java.util.ArrayList;

/**
 * Initial rows of the settings screen. Each row carries its SettingMenuItem, which the fragment
 * and listeners match against getLength().
 */
class SettingItemList extends ArrayList<ItemSpec> {
    final SettingFragment fragment;

    SettingItemList(SettingFragment fragment) {
        this.fragment = fragment;

        // Always the first row; SettingFragment looks it up by ordinal to place the popup row
        // after it.
        add(new MypageToggleSpec(SettingMenuItem.Notification, LineDecoApplication.getStringById(R.string.android_receive_noti), PreferenceHelper.isReceiveNoti()));
        add(new WrapSpec());
        if (LauncherIconReader.isLauncherAvailable()) {
            add(new MypageTextSpec(SettingMenuItem.RestoreIcon, LineDecoApplication.getStringById(R.string.android_moretab_restore_default_icons)));
        }
        if (PreferenceHelper.getUseRandomWallpaper() > 0) {
            add(new MypageTextSpec(SettingMenuItem.ChangeWallpaper, LineDecoApplication.getStringById(R.string.android_change_wallpapers_setting_menu)));
        }
        // The wrap after the optional group is added only when at least one of its two rows was
        // added, so no empty group appears.
        if (LauncherIconReader.isLauncherAvailable() || PreferenceHelper.getUseRandomWallpaper() > 0) {
            add(new WrapSpec());
        }
        // The Saicraft switch carries its own trailing wrap, so both appear or neither does.
        if (SearchIntentHelper.isEnabled()) {
            add(new MypageToggleSpec(SettingMenuItem.Saicraft, LineDecoApplication.getStringById(R.string.Saicraft_yahoo_search_unlink_setting), PreferenceHelper.isUseSaicraftLink()));
            add(new WrapSpec());
        }
        add(new MypageTextSpec(SettingMenuItem.Help, LineDecoApplication.getStringById(R.string.android_my_deco_help)));
        add(new MypageTextSpec(SettingMenuItem.RateUs, LineDecoApplication.getStringById(R.string.rateUs_confirmpopup_confirm)));
        add(new MypageTextSpec(SettingMenuItem.ContactUs, LineDecoApplication.getStringById(R.string.android_my_deco_contact_us)));
        add(new MypageTextSpec(SettingMenuItem.Share, LineDecoApplication.getStringById(R.string.android_my_deco_share_your_creations)));
        add(new WrapSpec());
        add(new MypageTextSpec(SettingMenuItem.Info, LineDecoApplication.getStringById(R.string.android_my_deco_info)));
    }
}
