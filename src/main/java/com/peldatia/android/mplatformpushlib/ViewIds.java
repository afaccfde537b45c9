/*
 * Gathers view id ints under one class. Each public static final field copies the like-named
 * member of appcompat's R.id, apart from two fields drawn from com.Mobile.wallpaper's R.id and
 * three from this package's own R.id. Code that reads ViewIds.x gets the same int as the field it
 * copies, so a lookup through ViewIds and one through the source class match. There are no methods
 * and no mutable state. Each value is either inlined at compile time, when its source is a
 * constant, or read when ViewIds is first initialized, so every source class named here must load
 * before any field of ViewIds can be used.
 */
package com.peldatia.android.mplatformpushlib;

/**
 * Final with no declared constructor, so only the compiler's public no-argument one exists; all
 * members are static, so no instance is needed.
 */
public final class ViewIds {
	/**
	 * The appcompat block runs alphabetically from action_bar to wrap_content. A new appcompat id
	 * fits into that order as one line, with the field named as its source member.
	 */
	public static final int action_bar = android.support.v7.appcompat.R.id.action_bar;
	public static final int action_bar_activity_content = android.support.v7.appcompat.R.id.action_bar_activity_content;
	public static final int action_bar_container = android.support.v7.appcompat.R.id.action_bar_container;
	public static final int action_bar_root = android.support.v7.appcompat.R.id.action_bar_root;
	public static final int action_bar_spinner = android.support.v7.appcompat.R.id.action_bar_spinner;
	public static final int action_bar_subtitle = android.support.v7.appcompat.R.id.action_bar_subtitle;
	public static final int action_bar_title = android.support.v7.appcompat.R.id.action_bar_title;
	public static final int action_context_bar = android.support.v7.appcompat.R.id.action_context_bar;
	public static final int action_menu_divider = android.support.v7.appcompat.R.id.action_menu_divider;
	public static final int action_menu_presenter = android.support.v7.appcompat.R.id.action_menu_presenter;
	public static final int action_mode_bar = android.support.v7.appcompat.R.id.action_mode_bar;
	public static final int action_mode_bar_stub = android.support.v7.appcompat.R.id.action_mode_bar_stub;
	public static final int action_mode_close_button = android.support.v7.appcompat.R.id.action_mode_close_button;
	/**
	 * Renaming any field here changes the name callers must use but not the int they get, since
	 * the value still comes from the right-hand side.
	 */
	public static final int activity_chooser_view_content = android.support.v7.appcompat.R.id.activity_chooser_view_content;
	/**
	 * These two lines take their values from com.Mobile.wallpaper's R.id rather than appcompat, so
	 * that class must be present for ViewIds to compile and initialize.
	 */
	public static final int adjust_height = com.Mobile.wallpaper.R.id.adjust_height;
	public static final int adjust_width = com.Mobile.wallpaper.R.id.adjust_width;
	/**
	 * Camel-case names such as alertTitle and buttonPanel are copied as spelled in the source
	 * member; Java names are case-sensitive, so the case must match exactly.
	 */
	public static final int alertTitle = android.support.v7.appcompat.R.id.alertTitle;
	public static final int always = android.support.v7.appcompat.R.id.always;
	public static final int beginning = android.support.v7.appcompat.R.id.beginning;
	public static final int buttonPanel = android.support.v7.appcompat.R.id.buttonPanel;
	public static final int checkbox = android.support.v7.appcompat.R.id.checkbox;
	public static final int collapseActionView = android.support.v7.appcompat.R.id.collapseActionView;
	public static final int contentPanel = android.support.v7.appcompat.R.id.contentPanel;
	public static final int custom = android.support.v7.appcompat.R.id.custom;
	public static final int customPanel = android.support.v7.appcompat.R.id.customPanel;
	public static final int decor_content_parent = android.support.v7.appcompat.R.id.decor_content_parent;
	public static final int default_activity_button = android.support.v7.appcompat.R.id.default_activity_button;
	public static final int disableHome = android.support.v7.appcompat.R.id.disableHome;
	public static final int edit_query = android.support.v7.appcompat.R.id.edit_query;
	/**
	 * Short names such as end, home, never and none are plain identifiers, not Java keywords, so
	 * they sit beside the others without clash.
	 */
	public static final int end = android.support.v7.appcompat.R.id.end;
	public static final int expand_activities_button = android.support.v7.appcompat.R.id.expand_activities_button;
	public static final int expanded_menu = android.support.v7.appcompat.R.id.expanded_menu;
	public static final int home = android.support.v7.appcompat.R.id.home;
	public static final int homeAsUp = android.support.v7.appcompat.R.id.homeAsUp;
	public static final int icon = android.support.v7.appcompat.R.id.icon;
	public static final int ifRoom = android.support.v7.appcompat.R.id.ifRoom;
	public static final int image = android.support.v7.appcompat.R.id.image;
	public static final int listMode = android.support.v7.appcompat.R.id.listMode;
	public static final int list_item = android.support.v7.appcompat.R.id.list_item;
	public static final int middle = android.support.v7.appcompat.R.id.middle;
	public static final int multiply = android.support.v7.appcompat.R.id.multiply;
	public static final int never = android.support.v7.appcompat.R.id.never;
	public static final int none = android.support.v7.appcompat.R.id.none;
	public static final int normal = android.support.v7.appcompat.R.id.normal;
	public static final int parentPanel = android.support.v7.appcompat.R.id.parentPanel;
	public static final int progress_circular = android.support.v7.appcompat.R.id.progress_circular;
	public static final int progress_horizontal = android.support.v7.appcompat.R.id.progress_horizontal;
	public static final int radio = android.support.v7.appcompat.R.id.radio;
	public static final int screen = android.support.v7.appcompat.R.id.screen;
	public static final int scrollView = android.support.v7.appcompat.R.id.scrollView;
	public static final int search_badge = android.support.v7.appcompat.R.id.search_badge;
	public static final int search_bar = android.support.v7.appcompat.R.id.search_bar;
	public static final int search_button = android.support.v7.appcompat.R.id.search_button;
	public static final int search_close_btn = android.support.v7.appcompat.R.id.search_close_btn;
	public static final int search_edit_frame = android.support.v7.appcompat.R.id.search_edit_frame;
	public static final int search_go_btn = android.support.v7.appcompat.R.id.search_go_btn;
	public static final int search_mag_icon = android.support.v7.appcompat.R.id.search_mag_icon;
	public static final int search_plate = android.support.v7.appcompat.R.id.search_plate;
	public static final int search_src_text = android.support.v7.appcompat.R.id.search_src_text;
	public static final int search_voice_btn = android.support.v7.appcompat.R.id.search_voice_btn;
	public static final int select_dialog_listview = android.support.v7.appcompat.R.id.select_dialog_listview;
	public static final int shortcut = android.support.v7.appcompat.R.id.shortcut;
	public static final int showCustom = android.support.v7.appcompat.R.id.showCustom;
	public static final int showHome = android.support.v7.appcompat.R.id.showHome;
	public static final int showTitle = android.support.v7.appcompat.R.id.showTitle;
	public static final int split_action_bar = android.support.v7.appcompat.R.id.split_action_bar;
	public static final int src_atop = android.support.v7.appcompat.R.id.src_atop;
	public static final int src_in = android.support.v7.appcompat.R.id.src_in;
	public static final int src_over = android.support.v7.appcompat.R.id.src_over;
	public static final int submit_area = android.support.v7.appcompat.R.id.submit_area;
	public static final int tabMode = android.support.v7.appcompat.R.id.tabMode;
	public static final int textSpacerNoButtons = android.support.v7.appcompat.R.id.textSpacerNoButtons;
	public static final int title = android.support.v7.appcompat.R.id.title;
	public static final int title_template = android.support.v7.appcompat.R.id.title_template;
	public static final int topPanel = android.support.v7.appcompat.R.id.topPanel;
	public static final int up = android.support.v7.appcompat.R.id.up;
	public static final int useLogo = android.support.v7.appcompat.R.id.useLogo;
	public static final int withText = android.support.v7.appcompat.R.id.withText;
	public static final int wrap_content = android.support.v7.appcompat.R.id.wrap_content;
	/**
	 * The fields from action0 to text2 follow the alphabetical run instead of joining it, so
	 * looking for them among the earlier letters will not find them.
	 */
	public static final int action0 = android.support.v7.appcompat.R.id.action0;
	public static final int cancel_action = android.support.v7.appcompat.R.id.cancel_action;
	public static final int action_divider = android.support.v7.appcompat.R.id.action_divider;
	public static final int line1 = android.support.v7.appcompat.R.id.line1;
	public static final int media_actions = android.support.v7.appcompat.R.id.media_actions;
	public static final int status_bar_latest_event_content = android.support.v7.appcompat.R.id.status_bar_latest_event_content;
	public static final int chronometer = android.support.v7.appcompat.R.id.chronometer;
	public static final int end_padder = android.support.v7.appcompat.R.id.end_padder;
	public static final int info = android.support.v7.appcompat.R.id.info;
	public static final int line3 = android.support.v7.appcompat.R.id.line3;
	public static final int time = android.support.v7.appcompat.R.id.time;
	public static final int text = android.support.v7.appcompat.R.id.text;
	public static final int text2 = android.support.v7.appcompat.R.id.text2;
	/**
	 * The last three fields copy from the R visible in com.peldatia.android.mplatformpushlib,
	 * since the file imports no other R. They share the pushlib_ prefix with the
	 * activity_pushlib_common_dialog field in LayoutIds.
	 */
	public static final int pushlib_dialog_content_img = R.id.pushlib_dialog_content_img;
	public static final int pushlib_dialog_ok_button = R.id.pushlib_dialog_ok_button;
	public static final int pushlib_dialog_cancel_button = R.id.pushlib_dialog_cancel_button;

}
