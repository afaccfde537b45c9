/*
 * Defines every More-screen menu entry with a tag, an optional fragment class to open, and a
 * highlight flag. Each constant's ordinal is its identity outside the enum, because fromOrdinal
 * maps a stored integer back to a constant by indexing values(). createFragment builds a new
 * fragment for entries that name a class and returns null for the rest.
 */
package com.peldatia.android.linedeco.ui.more;

import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.ui.common.TagProvider;
import com.peldatia.android.linedeco.ui.mypage.downloads.DownloadsTabFragment;
import com.peldatia.android.linedeco.ui.mypage.downloads.FavoritesTabFragment;
import com.peldatia.android.linedeco.ui.mypage.downloads.IconUseHistoryFragment;
import com.peldatia.android.linedeco.ui.mypage.help.HelpFragment;
import com.peldatia.android.linedeco.ui.mypage.invite.InviteFriendsFragment;
import com.peldatia.android.linedeco.ui.mypage.magazine.MagazineFragment;
import com.peldatia.android.linedeco.ui.mypage.menu.SettingFragment;
import com.peldatia.android.linedeco.ui.mypage.myinfo.MyPointFragment;

public enum MenuType implements TagProvider {
    /**
     * Constant order matters: fromOrdinal indexes values(), so inserting or moving a constant
     * changes which entry an existing ordinal maps to.
     */
    LOGIN("login", null, false),
    MY_POINTS("my_points", MyPointFragment.class, true),
    OFFERWALL("offerwall", null, true),
    FREE_POINTS("free_points", null, true),
    DOWNLOADS("downloads", DownloadsTabFragment.class, false),
    LIKES("likes", FavoritesTabFragment.class, false),
    RECENTLY_USED_ICONS("recently_used_icons", IconUseHistoryFragment.class, false),
    NOTICE("notice", MagazineFragment.class, false),
    INVITE_FRIENDS("invite_friends", InviteFriendsFragment.class, true),
    SETTING("setting", SettingFragment.class, false),
    DEBUG_SERVICE_TYPE("service_type", null, false),
    RANKDB_CLEAR("rankdb_clear", null, false),
    LOGIN_EXPIRE_TEST("login_expire_test", null, true),
    LOGIN_OUT("login_out", null, false),
    RATEUS("rateus", null, false),
    WALLPAPER_CHANGE_ANIMATION_COUNT("wallpaper_change_animation_count", null, false),
    WALLPAPER_CHANGE_ANIMATION_VISIBLE_ONCE("wallpaper_change_animation_visible_once", null, false),
    WALLPAPER_CHANGE_MENU_HIDE_TIME("wallpaper_change_menu_hide_time", null, false),
    WALLPAPER_CHANGE_ADD_ICON("wallpaper_change_add_icon", null, false),
    MOVE_DECO_APP_INFO("move_deco_app_info", null, false),
    HELP("help", HelpFragment.class, false);

    final String tag;
    /**
     * Null for entries that open no fragment; createFragment then returns null.
     */
    final Class<? extends Fragment> fragmentClass;
    final boolean highlighted;

    MenuType(String tag, Class<? extends Fragment> fragmentClass, boolean isHighlight) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.highlighted = isHighlight;
    }

    // Returns null for entries without a fragment class.
    public Fragment createFragment() {
        Fragment fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor; when it fails, or the class
            // is null, the exception is swallowed and null is returned.
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException | NullPointerException ignored) {
        }
        return fragment;
    }

    public static MenuType fromOrdinal(int ordinal) {
        // values() returns a new array on each call; with 21 constants, valid ordinals run from 0
        // to 20, e.g. fromOrdinal(1) gives MY_POINTS, and anything else throws
        // ArrayIndexOutOfBoundsException.
        return values()[ordinal];
    }

    @Override
    public String getTag() {
        return tag;
    }

    public boolean isHighlighted() {
        return highlighted;
    }


}
