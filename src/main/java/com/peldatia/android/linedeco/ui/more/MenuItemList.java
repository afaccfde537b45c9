/*
 * Builds, in display order, the list of item specs shown on the More screen. The constructor fills
 * the list once, so application flags, server mode and label strings are read only at construction
 * time, and later changes need a new instance. Each spec is built from a MenuType and, for most
 * rows, a label and an icon resource.
 */
package com.peldatia.android.linedeco.ui.more;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreIconTextSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreTextSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreWrapSpec;

import java.util.ArrayList;

/**
 * 메뉴의 아이템 목록
 */
@SuppressWarnings("serial")
class MenuItemList extends ArrayList<ItemSpec> {
    final MoreFragment owner;

    MenuItemList(final MoreFragment owner) {
        this.owner = owner;

        // My points always comes first and uses its own wrapper spec rather than a text row.
        add(new MoreWrapSpec(MenuType.MY_POINTS));

        // The offerwall row is added only when both the first-run flag and the offerwall banner's
        // more-banner setting are true, so in real mode the list has 8 rows without it and 9 with
        // it.
        if (LineDecoApplication.isFirstRun && LineDecoApplication.offerwallBannerInfo.isMoreBanner()) {
            add(new MoreIconTextSpec(MenuType.OFFERWALL,
                    LineDecoApplication.getStringById(R.string.android_offerwall_title_menu),
                    R.drawable.ico_my_menu_freepoint));
        }

        // Labels are resolved through LineDecoApplication when the list is built, not when a row
        // is drawn.
        add(new MoreTextSpec(MenuType.FREE_POINTS,
                LineDecoApplication.getStringById(R.string.android_free_points),
                R.drawable.ico_my_menu_line_freepoint));
        add(new MoreTextSpec(MenuType.DOWNLOADS,
                LineDecoApplication.getStringById(R.string.android_my_deco_downloads),
                R.drawable.ico_my_menu_download));
        add(new MoreTextSpec(MenuType.LIKES,
                LineDecoApplication.getStringById(R.string.android_my_deco_likes),
                R.drawable.ico_my_menu_like));
        add(new MoreTextSpec(MenuType.RECENTLY_USED_ICONS,
                LineDecoApplication.getStringById(R.string.android_my_deco_icon_use_history),
                R.drawable.ico_my_menu_usedicon));
        add(new MoreTextSpec(MenuType.NOTICE,
                LineDecoApplication.getStringById(R.string.android_title_notice),
                R.drawable.ico_my_menu_noti));
        add(new MoreTextSpec(MenuType.INVITE_FRIENDS,
                LineDecoApplication.getStringById(R.string.android_title_invite_friends),
                R.drawable.ico_my_menu_invite));
        add(new MoreTextSpec(MenuType.SETTING,
                LineDecoApplication.getStringById(R.string.android_title_more),
                R.drawable.ico_my_menu_more));
        // Outside real server mode, eight extra text-only rows with literal labels and no icon
        // resource are appended after Settings, giving 16 or 17 rows in all.
        if (!ServerMode.isReal()) {
            add(new MoreTextSpec(MenuType.DEBUG_SERVICE_TYPE, "Select Service Server"));
            add(new MoreTextSpec(MenuType.RANKDB_CLEAR, "RankDB Clear"));
            add(new MoreTextSpec(MenuType.LOGIN_EXPIRE_TEST, "Login expire test"));
            add(new MoreTextSpec(MenuType.WALLPAPER_CHANGE_ANIMATION_COUNT, "코니를 언제쯤 보여줄까?"));
            add(new MoreTextSpec(MenuType.WALLPAPER_CHANGE_ANIMATION_VISIBLE_ONCE, "코니를 계속 보여줄까?"));
            add(new MoreTextSpec(MenuType.WALLPAPER_CHANGE_MENU_HIDE_TIME, "배경 변경 메뉴 사라지는 시간 설정"));
            add(new MoreTextSpec(MenuType.MOVE_DECO_APP_INFO, "데코 앱 설정"));
            add(new MoreTextSpec(MenuType.LOGIN_OUT, "로그 아웃"));
        }
    }
}
