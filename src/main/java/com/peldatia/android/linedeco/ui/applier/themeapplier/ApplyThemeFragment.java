/*
 * Previews a theme before it is applied. A ViewPager shows the current wallpaper on page 0 and the
 * theme's wallpapers after it, and a grid shows up to twelve theme icons. The theme arrives as
 * JSON in the arguments and is parsed in onCreate. Swiping updates the caption and indicator
 * through PreviewPageChangeListener, and tapping the caption opens the wallpaper detail screen
 * through ApiCacheManager. Done applies the selected theme wallpaper, if any, and then opens
 * ApplyThemeEditIconsActivity; the applying flag blocks repeat taps until onStop.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperSetHelper;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.PageIndicator;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme 정보를 표시하는 화면
 * 미리보기 화면 하단에는 현재 선택된 Wallpaper의 displayName을 보여준다.
 * displayName을 클릭하면 Wallpaper 자세히 보기 화면(WallpaperDetailActivity)을 호출한다.
 * Done Button을 누르면 선택한 Wallpaper를 적용하고 Icon 선택 화면(ApplyThemeEditIconsActivity)으로 전환한다.
 *
 */
public class ApplyThemeFragment extends Fragment implements View.OnClickListener {

    /**
     * Parsed from the arguments in onCreate, so it is null before then.
     */
    private BaseTheme theme;

    TextView displayNameView;
    private FontTextView doneButton;

    WallpaperPagerAdapter pagerAdapter;
    PageIndicator pageIndicator;

    /*
     * Theme/Wallpaper Preview 용 ViewPager
     * First page:  현재 배경화면
     * 나머지 page:  Theme 에 포함된 Wallpaper
     */
    private ViewPager previewPager;

    /*
     * Theme/Wallpaper Preview 용 GridAdpater
     * Theme Icon 을 미리보기용
     */
    private ThemePreviewAdapter iconGridAdapter;
    private IconPreviewGridView iconPreviewGrid;
    /**
     * Caps the icon grid: a theme with 20 icons shows only its first 12 URLs.
     */
    private final int maxPreviewIcons = 12;

    /**
     * Page index shown first, since page 0 holds the current wallpaper.
     */
    private final int startPage = 1; // 0 페이지는 현재 배경화면
    /**
     * Set when a Done tap passes the permission check and cleared only in onStop, so further taps
     * do nothing until the fragment stops.
     */
    private boolean applying = false;

    public static ApplyThemeFragment newInstance(BaseTheme theme) {

        ApplyThemeFragment fragment = new ApplyThemeFragment();

        Bundle args = new Bundle();
        // The theme travels as a JSON string under the baseTheme key, and onCreate parses it back
        // with the same key.
        args.putString("baseTheme", DecoUtils.toJson(theme));
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        theme = (BaseTheme) DecoUtils.fromJson(getArguments().getString("baseTheme"), BaseTheme.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_apply_theme_by_launcher_info, container, false);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        displayNameView = (TextView)view.findViewById(R.id.apply_theme_displayName);
        displayNameView.setOnClickListener(this);

        doneButton = (FontTextView)view.findViewById(R.id.apply_theme_done_button);
        doneButton.setOnClickListener(this);

        pagerAdapter = new WallpaperPagerAdapter(getChildFragmentManager());
        // Page count is one more than the number of theme wallpapers, because of the leading
        // current-wallpaper entry.
        pagerAdapter.setWallpapers(buildPreviewWallpapers());

        pageIndicator = (PageIndicator) view.findViewById(R.id.pager_indicator);
        pageIndicator.setTotalPageCount(pagerAdapter.getCount());
        // The indicator starts on page 1 to match startPage.
        pageIndicator.setCurrentPage(1);

        /*
         * Wallpaper preview page(viewPager)와 theme icons(gridView)
         */
        FrameLayout previewLayout = (FrameLayout)view.findViewById(R.id.preview_layout);

        // Preview icons (최대 12개)
        iconPreviewGrid = (IconPreviewGridView)previewLayout.findViewById(R.id.icon_preview_grid);
        iconGridAdapter = new ThemePreviewAdapter(getActivity());
        iconGridAdapter.setItems(buildPreviewIcons());
        iconPreviewGrid.setAdapter(iconGridAdapter);


        /*
         * Theme/Wallpaper preview ViewPager
         */
        previewPager = (ViewPager)previewLayout.findViewById(R.id.apply_theme_preview_viewpager);
        previewPager.setAdapter(pagerAdapter);
        // Turning off clipping, together with the side padding, lets neighbouring pages show at
        // the edges; the page margin spaces them apart.
        previewPager.setClipToPadding(false);

        // 좌측 Pager 를 일부 보여주기 위해 Padding 을 적용
        int padding = getResources().getDimensionPixelSize(R.dimen.apply_theme_preview_padding);
        previewPager.setPadding(padding, 0, padding, 0); // 양쪽을 띄워주는 작업
        previewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.apply_theme_preview_page_margin)); // page 간의 margin

        // The listener is registered before setCurrentItem, so the move to startPage can already
        // reach it.
        previewPager.setOnPageChangeListener(pageChangeListener);
        previewPager.setCurrentItem(startPage);
    }


    /*
     * 미리보기용 Wallpaper List 를 생성
     * 1. 쓰고있는 배경화면
     */
    private List<BaseWallpaper> buildPreviewWallpapers() {

        List<BaseWallpaper> list = new ArrayList<BaseWallpaper>();

        BaseWallpaper currentWallpaper = new BaseWallpaper();
        // Page 0 is a synthetic entry with sequence -999 and the current-wallpaper caption; page i
        // (i ≥ 1) maps to theme wallpaper i-1.
        currentWallpaper.setWallpaperSeq(-999);
        currentWallpaper.setDisplayName(getString(R.string.android_deco_pack_apply_current_wallpaper));
        list.add(currentWallpaper);

        // Theme 에 포함된 Wallpaper 추가
        list.addAll(theme.getWallpaperList());

        return list;
    }


    /*
     * 미리보기용 Icon List 를 생성
     */
    private ArrayList<String> buildPreviewIcons() {

        ArrayList<String> iconUrls = new ArrayList<String>();

        List<BaseIcon> icons = theme.getIconList();

        // A theme with no icon list gives an empty grid rather than an error.
        if (icons != null) {
            int size = icons.size();

            if (size >= maxPreviewIcons) {
                size = maxPreviewIcons;
            }

            // For 5 icons, size stays 5; for 15 it becomes 12, and the loop reads indices 0 to 11.
            for (int i = 0; i < size ; i++) {
                iconUrls.add(icons.get(i).getDownloadUrl());
            }
        }

        return iconUrls;
    }


    /*
     * ApplyThemeEditIconsActivity 호출
     */
    private void startEditIcons(boolean sendThemeStatIncrease) {
        Intent intent = new Intent(getActivity(), ApplyThemeEditIconsActivity.class);
        Bundle bundle = new Bundle();

        // The full theme is passed as a Serializable under base_deco. The flag is true only when a
        // theme wallpaper was applied.
        bundle.putSerializable("base_deco", theme);
        bundle.putBoolean("sendThemeStatIncrease", sendThemeStatIncrease);
        intent.putExtras(bundle);

        startActivity(intent);
    }


    /*
     * 화면 선택 Event
     */
    @Override
    public void onClick(View v) {

        // Page positions are offset by one from the wallpaper list, because page 0 is the current
        // wallpaper.
        int currentPosition = previewPager.getCurrentItem();

        switch (v.getId()) {

            case R.id.apply_theme_displayName:

                // Page 0 has no theme wallpaper to open details for.
                if (currentPosition == 0) { // 첫번째 위치면 리턴
                    return;
                }

                List<BaseWallpaper> wallpaperList = theme.getWallpapers().getDataList();
                // For example, page 3 maps to wallpaper index 2.
                BaseWallpaper wallpaper = wallpaperList.get(currentPosition - 1);

                Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);

                // The detail screen gets only cache arguments for this theme seq and
                // THEME_WALLPAPER, so the wallpaper list and selected index are stored under the
                // matching cache key before launching.
                String key = ApiCacheManager.cacheKey(theme.getThemeSeq(), ListType.THEME_WALLPAPER);
                ApiCacheManager.putSeqList(key, CollectionUtils.toWallpaperSparseArray(wallpaperList, ApiCacheManager.getLastSeqByKey(key)), false, 0);
                ApiCacheManager.setSelectedSeq(key, ApiCacheManager.indexOfSeq(key, wallpaper.getWallpaperSeq()));

                intent.putExtras(WallpaperDetailActivity.createCacheArguments(theme.getThemeSeq(), ListType.THEME_WALLPAPER, -1, false));
                startActivity(intent);

                break;

            case R.id.apply_theme_done_button:

                // Ignores taps while a previous Done is still being handled.
                if (applying) {
                    return;
                }

                currentPosition = previewPager.getCurrentItem();

                // Theme 적용 파트
                if (currentPosition > 0 && // zero page 는 현재 배경화면
                        !PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    PermissionHelper.showDialogWithOption(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            LineDecoApplication.getStringById(R.string.android_wallpaper_setting_permission), false, null);
                    return;
                }

                applying = true;

                // Wallpaper 를 들고간다.
                boolean sendThemeStatIncrease = false;
                boolean hasTheme = currentPosition > 0;
                if (hasTheme) {
                    // Stamps the theme seq on the selected wallpaper; wall below reads the same
                    // list entry.
                    BaseWallpaper applyWallpaper = theme.getWallpapers().getDataList().get(currentPosition - 1);
                    applyWallpaper.setThemeSeq(theme.getThemeSeq());
                    sendThemeStatIncrease = true;

                    // 실제 적용
                    List<BaseWallpaper> walls = theme.getWallpapers().getDataList();
                    BaseWallpaper wall = walls.get(currentPosition - 1);
                    WallpaperSetHelper.applyWallpaper(wall, getActivity(), null);

                    ApplyThemeUtils.applyThemeAndWallpaper(theme, applyWallpaper);
                }

                // The edit screen opens on both paths. On page 0 there is no wallpaper change and
                // sendThemeStatIncrease stays false.
                startEditIcons(sendThemeStatIncrease);

                FlurryTracker.logTypedEvent(EventCode.APPLY_PACK_SELECT_WALLPAPER);
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Clears the repeat-tap guard whenever the fragment stops, for example when the edit
        // activity covers it, so Done works again on return.
        applying = false;
    }

    /**
     * The listener reads pagerAdapter, displayNameView and pageIndicator, which onViewCreated
     * assigns before it registers this listener.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new PreviewPageChangeListener(ApplyThemeFragment.this);

}
