/*
 * Collects int layout values under one class. Each public static final field copies the like-named
 * member of appcompat's R.layout, except one field drawn from com.Mobile.wallpaper's R.layout and
 * one from this package's own R.layout. Code that reads LayoutIds.x gets the same int as the field
 * it copies, so the two cannot drift apart while the initializer stays as written. If a source
 * field is a compile-time constant its value is inlined here; otherwise it is read when LayoutIds
 * is first initialized, so every source class named here must be present at run time.
 */
package com.peldatia.android.mplatformpushlib;

/**
 * Final with no declared constructor, so only the compiler's public no-argument one exists; every
 * member is static, so no instance is needed.
 */
public final class LayoutIds {
	/**
	 * Each line in this block follows one pattern: a field named after its source member copies
	 * that member's value, so adding a layout means adding one line of the same shape.
	 */
	public static final int abc_action_bar_title_item = android.support.v7.appcompat.R.layout.abc_action_bar_title_item;
	public static final int abc_action_bar_up_container = android.support.v7.appcompat.R.layout.abc_action_bar_up_container;
	/**
	 * Unlike its neighbours, this value comes from com.Mobile.wallpaper's R.layout, so that class
	 * must be on the classpath for LayoutIds to compile.
	 */
	public static final int abc_action_bar_view_list_nav_layout = com.Mobile.wallpaper.R.layout.abc_action_bar_view_list_nav_layout;
	public static final int abc_action_menu_item_layout = android.support.v7.appcompat.R.layout.abc_action_menu_item_layout;
	public static final int abc_action_menu_layout = android.support.v7.appcompat.R.layout.abc_action_menu_layout;
	public static final int abc_action_mode_bar = android.support.v7.appcompat.R.layout.abc_action_mode_bar;
	public static final int abc_action_mode_close_item_material = android.support.v7.appcompat.R.layout.abc_action_mode_close_item_material;
	public static final int abc_activity_chooser_view = android.support.v7.appcompat.R.layout.abc_activity_chooser_view;
	public static final int abc_activity_chooser_view_list_item = android.support.v7.appcompat.R.layout.abc_activity_chooser_view_list_item;
	public static final int abc_alert_dialog_material = android.support.v7.appcompat.R.layout.abc_alert_dialog_material;
	public static final int abc_dialog_title_material = android.support.v7.appcompat.R.layout.abc_dialog_title_material;
	public static final int abc_expanded_menu_layout = android.support.v7.appcompat.R.layout.abc_expanded_menu_layout;
	public static final int abc_list_menu_item_checkbox = android.support.v7.appcompat.R.layout.abc_list_menu_item_checkbox;
	public static final int abc_list_menu_item_icon = android.support.v7.appcompat.R.layout.abc_list_menu_item_icon;
	public static final int abc_list_menu_item_layout = android.support.v7.appcompat.R.layout.abc_list_menu_item_layout;
	public static final int abc_list_menu_item_radio = android.support.v7.appcompat.R.layout.abc_list_menu_item_radio;
	public static final int abc_popup_menu_item_layout = android.support.v7.appcompat.R.layout.abc_popup_menu_item_layout;
	public static final int abc_screen_content_include = android.support.v7.appcompat.R.layout.abc_screen_content_include;
	public static final int abc_screen_simple = android.support.v7.appcompat.R.layout.abc_screen_simple;
	public static final int abc_screen_simple_overlay_action_mode = android.support.v7.appcompat.R.layout.abc_screen_simple_overlay_action_mode;
	public static final int abc_screen_toolbar = android.support.v7.appcompat.R.layout.abc_screen_toolbar;
	public static final int abc_search_dropdown_item_icons_2line = android.support.v7.appcompat.R.layout.abc_search_dropdown_item_icons_2line;
	public static final int abc_search_view = android.support.v7.appcompat.R.layout.abc_search_view;
	public static final int abc_select_dialog_material = android.support.v7.appcompat.R.layout.abc_select_dialog_material;
	/**
	 * From here the appcompat members begin with notification_ and select_dialog_ and fall outside
	 * the alphabetical run above.
	 */
	public static final int notification_media_action = android.support.v7.appcompat.R.layout.notification_media_action;
	public static final int notification_media_cancel_action = android.support.v7.appcompat.R.layout.notification_media_cancel_action;
	public static final int notification_template_big_media = android.support.v7.appcompat.R.layout.notification_template_big_media;
	public static final int notification_template_big_media_narrow = android.support.v7.appcompat.R.layout.notification_template_big_media_narrow;
	/**
	 * The field name drops the _media suffix of the member it copies, so a search for
	 * notification_template_lines_media will not find this field by name.
	 */
	public static final int notification_template_lines = android.support.v7.appcompat.R.layout.notification_template_lines_media;
	public static final int notification_template_media = android.support.v7.appcompat.R.layout.notification_template_media;
	public static final int notification_template_part_chronometer = android.support.v7.appcompat.R.layout.notification_template_part_chronometer;
	public static final int notification_template_part_time = android.support.v7.appcompat.R.layout.notification_template_part_time;
	public static final int select_dialog_item_material = android.support.v7.appcompat.R.layout.select_dialog_item_material;
	public static final int select_dialog_multichoice_material = android.support.v7.appcompat.R.layout.select_dialog_multichoice_material;
	public static final int select_dialog_singlechoice_material = android.support.v7.appcompat.R.layout.select_dialog_singlechoice_material;
	public static final int support_simple_spinner_dropdown_item = android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item;
	/**
	 * R here is resolved in com.peldatia.android.mplatformpushlib itself, since the file imports
	 * no other R.
	 */
	public static final int activity_pushlib_common_dialog = R.layout.activity_pushlib_common_dialog;
}
