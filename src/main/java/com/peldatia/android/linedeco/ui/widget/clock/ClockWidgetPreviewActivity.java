/*
 * Previews a widget pack on top of a pager of wallpapers, lets the user adjust the widget's color,
 * font and opacity, and on apply saves the widget data, refreshes the matching home-screen widget
 * provider and can also set a wallpaper. onCreate parses the pack from the intent and picks a
 * directory: the temp directory, after unpacking the archive named by the "path" extra, or the
 * current one. It then loads the widget data and builds the views, finishing early if any step
 * fails. onResume re-renders the preview and registers a minute-tick receiver that onPause
 * removes. The color-chip and page-change listeners hold the activity, use its package-visible
 * fields and call onDismissed to redraw.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.applier.packapplier.DecoApplier;
import com.peldatia.android.linedeco.ui.applier.themeapplier.WallpaperPagerAdapter;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperApplyListener;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperSetHelper;
import com.peldatia.android.linedeco.ui.broadcast.WidgetPackDownloadReceiver;
import com.peldatia.android.linedeco.ui.customview.PageIndicator;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.ui.webview.GuideWebViewActivity;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.PermissionHelper;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.BatteryWidgetProvider;
import com.peldatia.android.linedeco.widget.CalendarWidgetProvider;
import com.peldatia.android.linedeco.widget.CleanerWidgetProvider;
import com.peldatia.android.linedeco.widget.ClockWidgetProvider;
import com.peldatia.android.linedeco.widget.WeatherWidgetProvider;
import com.peldatia.android.linedeco.widget.WidgetManager;
import com.peldatia.android.linedeco.widget.WidgetUtils;
import com.peldatia.android.linedeco.widget.clockdata.BaseObject.Custom;
import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;
import com.peldatia.android.linedeco.widget.clockdata.ClockObject;
import com.peldatia.android.linedeco.widget.clockdata.ClockWidgetData;
import com.peldatia.android.linedeco.widget.weather.WeatherManager;
import com.peldatia.android.linedeco.widget.weather.WeatherWidgetData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClockWidgetPreviewActivity extends BaseActionBarActivity implements View.OnClickListener {
    public static final String TAG = ClockWidgetPreviewActivity.class.getSimpleName();

    /**
     * Static handle to the live instance. It is set at the start of onCreate, even when onCreate
     * then finishes early, and set back to null in onDestroy.
     */
    public static ClockWidgetPreviewActivity currentInstance;
    /**
     * Select-mark drawable for the color chips, set in setupColorChips from the default custom
     * color: ic_select_white when isLightColor holds, else ic_select.
     */
    int selectIconRes;
    protected BaseWidgetPack widgetPack;
    /**
     * Currently shown preview. onDismissed recycles it before rendering a replacement, so no one
     * should keep using an old reference.
     */
    protected Bitmap previewBitmap;

    /**
     * Editable widget settings. ColorChipClickListener writes customColor here, and onApply saves
     * the object.
     */
    protected BaseWidgetData widgetData;
    /**
     * Directory the widget data is read from and saved to: the temp directory for the pack's type
     * when a "path" extra is given, otherwise the current directory. It stays null when no pack
     * was parsed.
     */
    private File widgetFile;

    protected LoadingDialog applyDialog;
    private BroadcastReceiver timeTickReceiver;
    private WallpaperPagerAdapter pagerAdapter;
    protected ViewPager viewPager;
    PageIndicator pageIndicator;
    protected ImageView previewImage;
    private RelativeLayout previewHolder;
    /**
     * The pager starts on page 1, the first pack wallpaper, because page 0 is the
     * current-wallpaper placeholder built by buildWallpaperList.
     */
    private final int defaultPage = 1;
    /**
     * Blocks a second onApply while one is in progress; finishApply sets it back to false.
     */
    protected boolean applying = false;
    /**
     * Pairs of display name and font file name. findFontIndex matches widgetData.customFont
     * against the file name.
     */
    static ArrayList<Pair<String, String>> fontList = new ArrayList<Pair<String, String>>();
    /**
     * Palette of 21 colors. findColorIndex compares the stored customColor against these strings
     * exactly, so case matters: "#f50057" matches but "#F50057" does not.
     */
    String[] colorPalette = new String[] {
    "#FFFFFF",
    "#8E8E93",
    "#000000",

    "#F9C6C8",
    "#FF5177",
    "#f50057",

    "#FFFF91",
    "#FFD401",
    "#ff5335",

    "#BDF400",
    "#50DE72",
    "#00bfa5",

    "#00D9E1",
    "#00B0FF",
    "#444F89",

    "#E5CDFF",
    "#B68CD7",
    "#8231be",

    "#FFE195",
    "#A1887F",
    "#433015",
    };
    String[] colorChoices = new String[] {
                                                    "#8E8E93",
                                                    "#FF5177",
                                                    "#ff5335",
                                                    "#50DE72",
                                                    "#00bfa5",

                                                    "#00D9E1",
                                                    "#00B0FF",
                                                    "#444F89",

                                                    "#B68CD7",
                                                    "#8231be", };

    static {
        // The order here fixes each font's position. findFontIndex returns that position plus one,
        // so reordering changes which row is preselected.
        fontList.add(new Pair<String, String>("AmaticSC-Bold", "AmaticSC-Bold.ttf"));
        fontList.add(new Pair<String, String>("AmaticSC-Regular", "AmaticSC-Regular.ttf"));
        fontList.add(new Pair<String, String>("Braxton Free", "Braxton Free.otf"));
        fontList.add(new Pair<String, String>("Campton-BoldDEMO", "Campton-BoldDEMO.otf"));
        fontList.add(new Pair<String, String>("Campton-LightDEMO", "Campton-LightDEMO.otf"));
        fontList.add(new Pair<String, String>("Intro Inline", "Intro Inline.otf"));
        fontList.add(new Pair<String, String>("Intro", "Intro.otf"));
        fontList.add(new Pair<String, String>("Sprite Graffiti Shadow", "Sprite Graffiti Shadow.otf"));
        fontList.add(new Pair<String, String>("Sprite Graffiti", "Sprite Graffiti.otf"));
        fontList.add(new Pair<String, String>("LINEBrown", "LINEBrown.ttf"));
        fontList.add(new Pair<String, String>("LINERegular", "LINERegular.ttf"));
        fontList.add(new Pair<String, String>("LINEBold", "LINEBold.ttf"));
        fontList.add(new Pair<String, String>("Roboto-Light", "Roboto-Light.ttf"));
        fontList.add(new Pair<String, String>("Roboto-Regular", "Roboto-Regular.ttf"));
        fontList.add(new Pair<String, String>("Roboto-Medium", "Roboto-Medium.ttf"));
        fontList.add(new Pair<String, String>("Roboto-Bold", "Roboto-Bold.ttf"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_clock_preview);
        currentInstance = this;

        // Load info of widget pack
        widgetPack = loadWidgetPack(savedInstanceState);
        setTitle(widgetPack == null ? "" : widgetPack.getDisplayName());
        // backClickListener is a field initializer, so it already exists here even though it is
        // declared after the methods.
        getApplyButton().setOnClickListener(backClickListener);

        previewHolder = (RelativeLayout) findViewById(R.id.preview_holder);
        previewImage = (ImageView) findViewById(R.id.preview_widget);
        Log.v("qpwioeq", "asdas " + getIntent().getStringExtra("path"));

        // A "path" extra names a widget archive to unpack into the temp directory. If extraction
        // fails, the activity closes without loading any data.
        if (getIntent().getStringExtra("path") != null) {
            if (widgetPack != null) {
                widgetFile = DecoFileUtil.getWidgetTempDirectory(widgetPack.getWidgetType());
            }
            if (!loadWidgetFromPath()) {
                closeWidget();
                return;
            }
        } else {
            // Without a path, the preview edits the data already installed for this widget type.
            if (widgetPack != null) {
                widgetFile = DecoFileUtil.getWidgetCurrentDirectory(widgetPack.getWidgetType());
            }
        }
        // Load widget data
        if (widgetPack != null && widgetPack.getWidgetType() != null) {
            // Data is read from widgetFile using the data type tied to the pack's widget type. The
            // result may be null, which is handled below.
            widgetData =
                    WidgetManager.loadWidgetData(ClockWidgetPreviewActivity.this, widgetFile, widgetPack.getWidgetType()
                            .getWidgetDataType());

            // Weather previews render in Celsius; onApply switches the flag to false before
            // saving.
            if (widgetData instanceof WeatherWidgetData) {
                ((WeatherWidgetData) widgetData).setCelsius(true);
            }

        }

        // Data is null here when the pack, its type or the load is missing. closeWidget resets the
        // stored widget seq and finishes, so setupViews never sees null data.
        if (widgetData == null) {
            closeWidget();
            return;
        }
        setupViews();
    }

    /**
     * Resets the stored widget seq for the pack's type to 0, when the type is known, then
     * finishes.
     */
    private void closeWidget() {
        if (widgetPack != null && widgetPack.getWidgetType() != null) {
            PreferenceHelper.setWidgetSeq(widgetPack.getWidgetType(), 0);
        }
        finish();
    }

    /**
     * Parses the pack from the JSON string extra "baseWidgetPack". Returns null when the intent,
     * its extras or that string is missing or empty.
     */
    private BaseWidgetPack loadWidgetPack(Bundle savedInstanceState) {
        Bundle b;
        BaseWidgetPack baseWidgetPack = null;

        if (getIntent() != null && ((b = getIntent().getExtras()) != null)) {
            if (!StringUtils.isEmpty(b.getString("baseWidgetPack")))
                baseWidgetPack = (BaseWidgetPack) DecoUtils.fromJson(b.getString("baseWidgetPack"), BaseWidgetPack.class);
        }
        return baseWidgetPack;
    }

    /**
     * Builds the wallpaper pager and page indicator, sizes the preview box from the screen width,
     * enables or dims each customization button, and fills the color chips, font list and opacity
     * bar from widgetData.
     */
    private void setupViews() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setWallpapers(buildWallpaperList());
        pageIndicator = (PageIndicator) findViewById(R.id.pager_indicator);
        pageIndicator.setTotalPageCount(pagerAdapter.getCount());
        // The indicator starts on the same page the pager is set to below.
        pageIndicator.setCurrentPage(defaultPage);

        RelativeLayout previewLayout = (RelativeLayout) findViewById(R.id.preview_layout);
        viewPager = (ViewPager) previewLayout.findViewById(R.id.apply_theme_preview_viewpager);
        viewPager.setAdapter(pagerAdapter);
        // With clipping off and equal side padding, the pages next to the current one stay partly
        // visible.
        viewPager.setClipToPadding(false);
        int previewPageDefaultMargin =
                getResources().getDimensionPixelSize(R.dimen.apply_clock_widget_preview_padding);
        viewPager.setPadding(previewPageDefaultMargin, 0, previewPageDefaultMargin, 0);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.apply_clock_widget_preview_page_margin));

        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(defaultPage);
        previewImage = (ImageView) previewLayout.findViewById(R.id.preview_widget);

        // The preview box is square, width / 2.3 on a side, with a top margin of width / 6. On a
        // 1080-pixel-wide screen that is 469 by 469 with a 180-pixel margin.
        int previewDimen = (int) (width / 2.3);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(previewDimen, previewDimen);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.setMargins(0, width / 6, 0, 0);
        previewHolder.setLayoutParams(rlp);

        // Each option button gets a click listener only if its option is in this list. Otherwise
        // it stays inert and is dimmed: icon alpha 51 of 255 and label color 0x33333333, both
        // about 20% opaque.
        ArrayList<Custom> customSettings = widgetData.getCustomOptionList();
        if (customSettings.contains(Custom.color)) {
            View btnColor = findViewById(R.id.btn_custom_color);
            btnColor.setOnClickListener(this);
        } else {
            // Dimming expects a LinearLayout with the icon at child 0 and the label at child 1,
            // the same layout onClick relies on.
            LinearLayout btnColor = (LinearLayout) findViewById(R.id.btn_custom_color);
            if (btnColor != null) {
                ImageView btnIconColor = (ImageView) btnColor.getChildAt(0);
                if (btnIconColor != null) {
                    btnIconColor.setAlpha(51);
                }
                TextView btnLabelColor = (TextView) btnColor.getChildAt(1);
                if (btnLabelColor != null) {
                    btnLabelColor.setTextColor(0x33333333);
                }
            }
        }


        if (customSettings.contains(Custom.font)) {
            View btnFont = findViewById(R.id.btn_custom_font);
            btnFont.setOnClickListener(this);
        } else {
            LinearLayout btnFont = (LinearLayout) findViewById(R.id.btn_custom_font);
            if (btnFont != null) {
                ImageView btnIconFont = (ImageView) btnFont.getChildAt(0);
                if (btnIconFont != null) {
                    btnIconFont.setAlpha(51);
                }
                TextView btnLabelFont = (TextView) btnFont.getChildAt(1);
                if (btnLabelFont != null) {
                    btnLabelFont.setTextColor(0x33333333);
                }
            }
        }

        if (customSettings.contains(Custom.opacity)) {
            View btnOpacity = findViewById(R.id.btn_custom_opacity);
            btnOpacity.setOnClickListener(this);
        } else {
            LinearLayout btnOpacity = (LinearLayout) findViewById(R.id.btn_custom_opacity);
            if (btnOpacity != null) {
                ImageView btnIconOpacity = (ImageView) btnOpacity.getChildAt(0);
                if (btnIconOpacity != null) {
                    btnIconOpacity.setAlpha(51);
                }
                TextView btnLabelOpacity = (TextView) btnOpacity.getChildAt(1);
                if (btnLabelOpacity != null) {
                    btnLabelOpacity.setTextColor(0x33333333);
                }
            }
        }

        // The default custom color goes to the chip adapter and decides the light or dark select
        // mark. findColorIndex gives the preselected chip, with 0 meaning no custom color is set.
        setupColorChips(widgetData.getDefaultCustomColor(), findColorIndex());

        ListView listFont = (ListView) findViewById(R.id.list_font);
        // The preselected font row is findFontIndex, which is 0 when no custom font is set.
        CustomFontAdapter customFontAdapter = new CustomFontAdapter(this, this, findFontIndex());
        listFont.setAdapter(customFontAdapter);
        listFont.setOnItemClickListener(customFontAdapter);
        // An empty footer view, with its height taken from a dimension, adds blank space after the
        // last font row.
        View view = new View(this);
        int footerHeight = getResources().getDimensionPixelSize(R.dimen.widget_clock_setting_custom_font_footer_height);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
        listFont.addFooterView(view);
        SeekBar seekBarOpacity = (SeekBar) findViewById(R.id.opacity_progress_bar);
        // customOpacity is read as a 0-to-1 fraction, scaled to the bar's progress and truncated:
        // 0.755 gives 75.
        seekBarOpacity.setProgress((int) (widgetData.customOpacity * 100));
        seekBarOpacity.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
    }

    /**
     * Index 0 is a placeholder with seq -999, labeled as the current wallpaper, followed by the
     * pack's wallpapers. So pager page p stands for pack wallpaper p - 1, the offset onApply uses.
     */
    private List<BaseWallpaper> buildWallpaperList() {
        List<BaseWallpaper> baseWallpaperList = new ArrayList<BaseWallpaper>();
        BaseWallpaper dummy = new BaseWallpaper();
        dummy.setWallpaperSeq(-999);
        dummy.setDisplayName(getString(R.string.android_deco_pack_apply_current_wallpaper));
        baseWallpaperList.add(dummy);
        if (widgetPack != null) {
            baseWallpaperList.addAll(widgetPack.getWallpaperList());
        }
        return baseWallpaperList;
    }

    /**
     * Returns the position plus one of the first font whose file name equals customFont, or 0 when
     * customFont is empty or unmatched. For "Intro.otf", at position 6, it returns 7.
     */
    private int findFontIndex() {
        int foundIndex = 0;
        if (!TextUtils.isEmpty(widgetData.customFont)) {
            for (int i = 0; i < fontList.size(); i++) {
                if (fontList.get(i).second.equals(widgetData.customFont)) {
                    foundIndex = i + 1;
                    return foundIndex;
                }
            }
        }
        return foundIndex;
    }

    /**
     * Uses the same scheme for colors: "#FF5177" sits at position 4, so the result is 5. An empty
     * or unlisted color gives 0.
     */
    private int findColorIndex() {
        int foundIndex = 0;
        if (!TextUtils.isEmpty(widgetData.customColor)) {
            for (int i = 0; i < colorPalette.length; i++) {
                if (colorPalette[i].equals(widgetData.customColor)) {
                    foundIndex = i + 1;
                    return foundIndex;
                }
            }
        }
        return foundIndex;
    }

    /**
     * Creates every chip view through the adapter and adds it straight to the LinearLayout, all
     * sharing one click listener that updates the adapter's selection. Views are appended without
     * clearing, so call this once per layout.
     */
    private void setupColorChips(String color, int selectedIndex) {
        selectIconRes = isLightColor(color) ? R.drawable.ic_select_white : R.drawable.ic_select;

        LinearLayout chipList = (LinearLayout) findViewById(R.id.color_chip);
        ColorChipAdapter chipAdapter = new ColorChipAdapter(this, this, color);
        chipAdapter.setSelectedIndex(selectedIndex);
        ColorChipClickListener chipListener = new ColorChipClickListener(this, chipAdapter);
        for (int i = 0; i < chipAdapter.getCount(); i++) {
            View v = chipAdapter.getView(i, null, null);
            v.setOnClickListener(chipListener);
            chipList.addView(v);
        }
    }

    /**
     * Converts the color to HSV and returns true only when both saturation and value exceed 0.5.
     * "#FF5177" gives saturation (255 - 81) / 255 ≈ 0.68 and value 1.0, so true; "#FFFFFF" has
     * saturation 0, so false.
     */
    private boolean isLightColor(String c) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(c), hsv);
        return hsv[1] > 0.5f && hsv[2] > 0.5f;
    }

    /**
     * Redraws the preview from widgetData: recycles the previous bitmap, renders a new one, shows
     * it and refreshes the calendar buttons. Called from onResume and after a color chip changes;
     * does nothing while widgetData is null.
     */
    protected void onDismissed() {
        if (null != widgetData) {
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                previewBitmap.recycle();
                previewBitmap = null;
            }
            previewBitmap = WidgetManager.renderBitmap(this, widgetData);
            previewImage.setImageBitmap(previewBitmap);
            updateCalendarButtons();
        }
    }
    /**
     * Acts on clock data only. Any object whose calendarButton is toplayout makes the prev, today
     * and next buttons visible and loads the prev and next images from that object's resources;
     * today keeps its layout image. Other values change nothing, and this method never hides the
     * buttons again.
     */
    private void updateCalendarButtons() {
        if (widgetData instanceof ClockWidgetData) {
            ArrayList<ClockObject> objectList = widgetData.getObjectList();
            for (ClockObject obj : objectList) {
                if (obj.calendarButton != null) {
                    switch (obj.calendarButton) {
                        case toplayout:
                            ImageButton prev = (ImageButton) previewHolder.findViewById(R.id.prev_button);
                            ImageButton today = (ImageButton) previewHolder.findViewById(R.id.today_button);
                            ImageButton next = (ImageButton) previewHolder.findViewById(R.id.next_button);

                            prev.setVisibility(View.VISIBLE);
                            today.setVisibility(View.VISIBLE);
                            next.setVisibility(View.VISIBLE);
                            prev.setImageBitmap(widgetData.getImage(obj.resources.get("prev")));
                            next.setImageBitmap(widgetData.getImage(obj.resources.get("next")));
                            break;
                        default:
                    }
                }
            }
        }
    }
    /**
     * Closes the first open panel, checking font, then color, then opacity, by passing its own
     * button to onClick, which treats a repeat click as a deselect. Returns true when a panel was
     * closed.
     */
    private boolean closeCustomOptions() {
        if (findViewById(R.id.holder_custom_font).getVisibility() == View.VISIBLE) {
            onClick(findViewById(R.id.btn_custom_font));
            return true;
        } else if (findViewById(R.id.holder_custom_color).getVisibility() == View.VISIBLE) {
            onClick(findViewById(R.id.btn_custom_color));
            return true;
        } else if (findViewById(R.id.holder_custom_opacity).getVisibility() == View.VISIBLE) {
            onClick(findViewById(R.id.btn_custom_opacity));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open customization panel first and leaves the activity only when none is
        // open.
        if (!closeCustomOptions()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(ClockWidgetPreviewActivity.class.getSimpleName());
        // Redraws on every resume, then listens for ACTION_TIME_TICK, which the system sends each
        // minute.
        onDismissed();
        registerTimeReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each resume registers a new receiver and each pause removes it. The catch absorbs the
        // error unregisterReceiver raises for a receiver that is not registered.
        if (timeTickReceiver != null) {
            try {
                unregisterReceiver(timeTickReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void registerTimeReceiver() {
        timeTickReceiver = new TimeTickReceiver(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, intentFilter);
    }
    /**
     * Unpacks the archive named by the "path" extra into widgetFile and returns extractWidget's
     * result. Any exception is printed and counts as a failure.
     */
    private boolean loadWidgetFromPath() {
        boolean result = false;
        try {
            result = WidgetManager.extractWidget(new File(getIntent().getStringExtra("path")), widgetFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Applies the previewed widget: shows a loading dialog, saves the widget data under widgetFile
     * and refreshes the home-screen widget for its type. It then applies the selected pack
     * wallpaper, or on page 0 only the pack. Returns early with no changes while an apply is
     * running, when no pack is loaded, or when a wallpaper page is chosen without storage write
     * permission.
     */
    public void onApply(View v) {

        // 적용중이면 return;
        if (applying) {
            return;
        }

        if (widgetPack == null) {
            AppLog.debug(TAG, "onApply mBaseWidgetPack is NULL");
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // Permission is needed only when a wallpaper page is selected. The return comes before
        // applying is set, so the user can try again after granting it.
        if (currentItem > 0 && !PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.showDialogWithOption(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    LineDecoApplication.getStringById(R.string.android_wallpaper_setting_permission), false, null);
            return;
        }

        applying = true;
        applyDialog = new LoadingDialog(this, getString(R.string.android_applying));
        applyDialog.setCancelable(true);
        if (applyDialog != null && !applyDialog.isShowing() && !isFinishing()) {
            applyDialog.show();
        }

        // 위젯등록.
        WidgetType widgetType = widgetPack.getWidgetType();
        if (widgetType != null) {
            // When the data came from an archive unpacked into the temp directory,
            // clearWidgetFiles runs for this type before the new data is saved.
            if (widgetFile.equals(DecoFileUtil.getWidgetTempDirectory(widgetType))) {
                WidgetManager.clearWidgetFiles(widgetType);
            }
            // Calendar and skin calendar exclude each other: applying one resets the other's
            // stored widget seq and pack seq to 0.
            switch (widgetType) {
                case CALENDAR:
                    PreferenceHelper.setWidgetSeq(WidgetType.SKIN_CALENDAR, 0);
                    PreferenceHelper.setWidgetPackSeq(WidgetType.SKIN_CALENDAR, 0);
                    break;
                case SKIN_CALENDAR:
                    PreferenceHelper.setWidgetSeq(WidgetType.CALENDAR, 0);
                    PreferenceHelper.setWidgetPackSeq(WidgetType.CALENDAR, 0);
                    break;
                default:
                    break;
            }
            // Weather saves with Celsius off and stores no seqs; every other type records the
            // pack's clock widget seq and theme seq. The cast relies on weather packs loading
            // WeatherWidgetData.
            if (widgetType.equals(WidgetType.WEATHER)) {
                ((WeatherWidgetData) widgetData).setCelsius(false);
            } else {
                PreferenceHelper.setWidgetSeq(widgetType, widgetPack.getClockWidgetSeq());
                PreferenceHelper.setWidgetPackSeq(widgetType, widgetPack.getThemeSeq());

            }
            // The absolute directory path is stored in the data before saving, and the providers
            // are refreshed only after the save.
            widgetData.setWidgetPath(widgetFile.getAbsolutePath());
            WidgetManager.saveWidgetData(widgetData, widgetType);
            refreshWidgetProviders(widgetType);
        }
        if (currentItem > 0) {

            // Page p maps to pack wallpaper p - 1, so page 1 applies the first wallpaper.
            BaseWallpaper baseWallpaper = widgetPack.getWallpapers().getDataList().get(currentItem - 1);
            // Non-weather packs set the wallpaper and leave completion to applyListener. Weather
            // packs finish at once without setting a wallpaper, though applyPackAndWallpaper still
            // receives it.
            if (!widgetPack.getWidgetType().equals(WidgetType.WEATHER)) {
                baseWallpaper.setThemeSeq(widgetPack.getThemeSeq());
                WallpaperSetHelper.applyWallpaper(widgetPack.getWallpapers().getDataList().get(currentItem - 1), this, applyListener);
            } else {
                finishApply();
            }
            DecoApplier.applyPackAndWallpaper(widgetPack, baseWallpaper);
        } else {
            // Page 0 keeps the current wallpaper: the apply finishes at once and only the pack is
            // applied.
            finishApply();
            DecoApplier.applyPack(widgetPack);
        }
    }

    /**
     * Resets cached state and triggers a redraw for the provider matching the type, using the
     * application context. Calendar and skin calendar share one provider, weather redraws through
     * WeatherManager, and any other type does nothing.
     */
    private void refreshWidgetProviders(WidgetType widgetType) {
        final Context context = LineDecoApplication.getAppContext();
        if (widgetType == WidgetType.CLOCK) {
            ClockWidgetProvider.resetState();
            ClockWidgetProvider.updateWidget(context);
        } else if (widgetType == WidgetType.CALENDAR || widgetType == WidgetType.SKIN_CALENDAR) {
            CalendarWidgetProvider.resetState();
            CalendarWidgetProvider.updateWidget(context);
        } else if (widgetType == WidgetType.BATTERY) {
            BatteryWidgetProvider.resetCache();
            BatteryWidgetProvider.updateWidget(context);
        } else if (widgetType == WidgetType.MEMORY_CLEANER) {
            CleanerWidgetProvider.stopAnimation();
            CleanerWidgetProvider.updateWidget(context);
        } else if (widgetType == WidgetType.WEATHER) {
            WeatherWidgetProvider.resetState();
            WeatherManager.getInstance().redraw(context);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 105 is the guide screen started by finishApply. Whatever its result, the
        // activity then finishes with result 13.
        switch (requestCode) {
            case 105:
                finishWithResult();
                break;
        }
    }

    /**
     * Ends an apply: dismisses the dialog, clears applying and broadcasts the pack download. When
     * WidgetUtils.hasWidget reports no widget of this type, it opens the guide screen for request
     * 105 and finishes later in onActivityResult. Otherwise it sets result 13 and finishes now.
     */
    public void finishApply() {
        if (applyDialog != null) {
            applyDialog.dismiss();
        }
        applying = false;
        WidgetPackDownloadReceiver.sendWidgetPackDownload(this, widgetPack);
        if (!WidgetUtils.hasWidget(widgetPack.getWidgetType())) {
            Intent intent = new Intent(this, GuideWebViewActivity.class);
            intent.putExtras(GuideWebViewActivity.buildArguments(LineDecoApplication.serviceIdAltByEnv
                    .get(ServerMode.getCurrent())));
            startActivityForResult(intent, 105);
        } else {
            setResult(13);
            finish();

        }
    }

    public void finishWithResult() {
        setResult(13);
        finish();
    }

    /**
     * The custom-option button currently highlighted with its panel open, or null; onClick keeps
     * at most one selected.
     */
    private View selectedButton;

    /**
     * First restores the previously selected button to its normal look and hides its panel. A
     * click on that same button then leaves everything closed, while any other button is
     * highlighted, shows its panel and logs a customize event with id 2 for font, 1 for color and
     * 0 for opacity. v must be a LinearLayout with the icon at child 0 and the label at child 1.
     */
    @Override
    public void onClick(View v) {
        if (selectedButton != null) {
            ImageView btnIcon = (ImageView) ((LinearLayout) selectedButton).getChildAt(0);
            TextView btnLabel = (TextView) ((LinearLayout) selectedButton).getChildAt(1);

            btnLabel.setTextColor(0xFF333333);
            // Padding is set again after the background because a background drawable's own
            // padding replaces the view's padding.
            selectedButton.setBackgroundResource(R.drawable.btn_bg_clock_off);
            selectedButton.setPadding(0,
                    getResources().getDimensionPixelSize(R.dimen.widget_clock_setting_custom_button_padding_top), 0, 0);

            switch (selectedButton.getId()) {
                case R.id.btn_custom_font:
                    btnIcon.setImageResource(R.drawable.ic_font_normal);
                    findViewById(R.id.holder_custom_font).setVisibility(View.GONE);
                    break;
                case R.id.btn_custom_color:
                    btnIcon.setImageResource(R.drawable.ic_color_normal);
                    findViewById(R.id.holder_custom_color).setVisibility(View.GONE);
                    break;
                case R.id.btn_custom_opacity:
                    btnIcon.setImageResource(R.drawable.ic_opacity_normal);
                    findViewById(R.id.holder_custom_opacity).setVisibility(View.GONE);
                    break;
            }
        }

        if (selectedButton == v) {
            selectedButton = null;
        } else {
            ImageView btnIcon = (ImageView) ((LinearLayout) v).getChildAt(0);
            TextView btnLabel = (TextView) ((LinearLayout) v).getChildAt(1);

            btnLabel.setTextColor(0xFF10C257);
            v.setBackgroundResource(R.drawable.btn_bg_clock_on);
            v.setPadding(0,
                    getResources().getDimensionPixelSize(R.dimen.widget_clock_setting_custom_button_padding_top), 0, 0);

            switch (v.getId()) {
                case R.id.btn_custom_font:
                    btnIcon.setImageResource(R.drawable.ic_font_press);
                    findViewById(R.id.holder_custom_font).setVisibility(View.VISIBLE);
                    FlurryTracker.logTypedEventWithIds(EventCode.WIDGET_APPLY_CUSTOMIZE, -1, 2);
                    break;
                case R.id.btn_custom_color:
                    btnIcon.setImageResource(R.drawable.ic_color_press);
                    findViewById(R.id.holder_custom_color).setVisibility(View.VISIBLE);
                    FlurryTracker.logTypedEventWithIds(EventCode.WIDGET_APPLY_CUSTOMIZE, -1, 1);

                    break;
                case R.id.btn_custom_opacity:
                    btnIcon.setImageResource(R.drawable.ic_opacity_press);
                    findViewById(R.id.holder_custom_opacity).setVisibility(View.VISIBLE);
                    FlurryTracker.logTypedEventWithIds(EventCode.WIDGET_APPLY_CUSTOMIZE, -1, 0);

                    break;
            }
            selectedButton = v;
        }
    }
    /**
     * Field initializers like this one and the two listeners below run when the activity object is
     * built, before onCreate, so onCreate and setupViews can use them.
     */
    protected WallpaperApplyListener applyListener = new ClockApplyCallback(this);
    /**
     * Dismisses the loading dialog if it is still showing, drops the reference and clears
     * currentInstance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (applyDialog != null) {
            AppLog.debug(TAG, "dialog != null");
            if (applyDialog.isShowing()) {
                AppLog.debug(TAG, "dismiss dialog");
                applyDialog.dismiss();
            }

            applyDialog = null;
        } else {
            AppLog.debug(TAG, "dialog == null");
        }
        currentInstance = null;
    }
    ViewPager.OnPageChangeListener pageChangeListener = new PreviewPageChangeListener(this);
    View.OnClickListener backClickListener = new ClockApplyClickListener(this);
}
