/*
 * Runs the weather detail screen. onCreateView inflates weather_detail and shows any background
 * saved on disk. It also wires the helper listener classes, which read and write this fragment's
 * package-private fields, and starts a one-second clock. onViewCreated then calls refreshData,
 * which asks WeatherUpdateLauncher to update the current weather and the hourly and daily
 * forecasts for the saved place. Results may reach showCurrentWeather and showForecast in either
 * order, because today's high and low are kept in maxTemp and minTemp until both have run.
 */
package com.peldatia.android.linedeco.weather.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.ui.customview.TimerTextView;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.weather.controller.WeatherLocationHelper;
import com.peldatia.android.linedeco.weather.controller.WeatherUpdateLauncher;
import com.peldatia.towel.api.WeatherUtils;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.api.model.Forecast;
import com.peldatia.towel.api.model.Weather;
import com.peldatia.towel.api.model.WeatherCondition;
import com.peldatia.towel.api.model.WeatherEndpoint;
import com.peldatia.towel.api.model.WeatherIconType;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import it.sephiroth.android.library.widget.HListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WeatherDetailFragment extends Fragment {

    private final boolean showFooter = true;

    final String tag = WeatherDetailFragment.class.getSimpleName();
    private int pageIndex;

    private ImageButton settingButton;
    private ImageButton cancelButton;
    /**
     * This listener is attached to the setting and cancel buttons only if it is set before
     * onCreateView runs.
     */
    private View.OnClickListener clickListener;

    //daily
    private LinearLayout dailyList;
    private DecimalFormat decimalFormat;

    //hourly
    private HListView hourlyList;

    private LinearLayout contentLayout;
    private View networkErrorView;

    //currentWeather
    private LinearLayout currentWeatherContainer;
    CurrentWeatherView currentWeatherView;
    /**
     * -1 means no known wallpaper, and openWallpaper then opens the wallpaper path with no item
     * number. The value comes from preferences when a cached image exists, or from
     * WallpaperListCallback.
     */
    int wallpaperSeq = -1;
    VolleyImageView weatherImage;

    CustomSwipeRefreshLayout swipeRefresh;
    RelativeLayout actionBarContainer;
    ImageView shadowView;
    ScrollView frontScroll;
    ScrollView scrollView;
    TimerTextView clockView;
    SimpleDateFormat timeFormat;
    /**
     * Holds a blurred copy of the background; ScrollChangeListener raises its alpha as the page
     * scrolls.
     */
    ImageView reflectionImage;

    /**
     * Today's high and low from the daily forecast; they stay null until a match is found and are
     * reset to null on pull-to-refresh.
     */
    Double maxTemp;
    Double minTemp;
    /**
     * Background loaded from disk in onCreateView. While it is non-null, showCurrentWeather reuses
     * it instead of picking a wallpaper; pull-to-refresh clears it.
     */
    Bitmap cachedBitmap;
    /**
     * Backgrounds keyed by weather icon type; a hit lets showCurrentWeather skip the wallpaper
     * request. The map is cleared on refresh.
     */
    HashMap<WeatherIconType, Bitmap> bitmapCache = new HashMap<>();
    LinearLayout hourlyContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.weather_detail, container, false);
        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        networkErrorView = view.findViewById(R.id.network_error_message);

        //weatherImage
        weatherImage = (VolleyImageView) view.findViewById(R.id.weather_image);
        weatherImage.getLayoutParams().height = DisplayUtils.getScreenHeight(getContext()) + 200;

        // A saved background is shown at once, before any network data. Its wallpaper sequence
        // comes from preferences, so openWallpaper can open the matching item.
        cachedBitmap = BitmapUtils.loadBitmap(com.peldatia.android.linedeco.weather.WeatherUtils.getWeatherImagePath());
        if (cachedBitmap != null) {
            weatherImage.setImageBitmap(cachedBitmap);
            wallpaperSeq = PreferenceHelper.getWeatherBgSeq();
        }
        reflectionImage = (ImageView) view.findViewById(R.id.reflection_image);

        reflectionImage.getLayoutParams().height = DisplayUtils.getScreenHeight(getContext()) + 200;

        decimalFormat = new DecimalFormat(".");
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setDecimalSeparatorAlwaysShown(false);

        // actionBar
        settingButton = (ImageButton) view.findViewById(R.id.weather_setting);
        cancelButton = (ImageButton) view.findViewById(R.id.weather_cancel);
        // The same listener serves both buttons and has to tell them apart by the clicked view.
        if (this.clickListener != null) {
            settingButton.setOnClickListener(this.clickListener);
            cancelButton.setOnClickListener(this.clickListener);
        }

        //daily
        dailyList = (LinearLayout) view.findViewById(R.id.forecast_daily_list);
        //hourly
        hourlyList = (HListView) view.findViewById(R.id.forecast_3_hourly_list_view);
        // The hourly adapter starts without data. showForecast fills it later and casts
        // getAdapter() back to ForecastAdapter, so this adapter type must be kept.
        ForecastAdapter forecastAdapter = new ForecastAdapter(getContext(), null);
        hourlyList.setAdapter(forecastAdapter);

        // 스크롤뷰
        actionBarContainer = (RelativeLayout) view.findViewById(R.id.action_bar_container);
        hourlyContainer = (LinearLayout) view.findViewById(R.id.forecast_3_hourly_container);

        shadowView = (ImageView) view.findViewById(R.id.shadow_view);

        swipeRefresh = (CustomSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        swipeRefresh.setColorSchemeColors(Color.rgb(21, 195, 90));
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.rgb(250, 250, 250));
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner starts hidden one circle diameter above the top edge and comes to rest 40 dp
        // below it.
        swipeRefresh.setProgressViewOffset(true, -swipeRefresh.getProgressCircleDiameter(), ScreenUtil.dpToPx(40.0));
        swipeRefresh.setOnRefreshListener(new FragmentRefreshListener(this));

        frontScroll = (ScrollView) view.findViewById(R.id.front_scroll_view);
        // The observer reports scrolls anywhere in the view tree, but the listener re-reads
        // frontScroll's offset each time, so the result depends only on that view.
        frontScroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this));

        currentWeatherContainer = (LinearLayout) view.findViewById(R.id.weather_view);
        currentWeatherView = new CurrentWeatherView(this.getContext());
        currentWeatherContainer.addView(currentWeatherView.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        contentLayout = (LinearLayout) view.findViewById(R.id.content);

        // footer
        View wallpaperDownloadButton = view.findViewById(R.id.weather_wallpaper_download);
        wallpaperDownloadButton.setOnClickListener(new WallpaperDownloadClickListener(this));

        View seeAllButton = view.findViewById(R.id.cc_button_see_all);
        seeAllButton.setOnClickListener(new SeeAllClickListener(this));

        clockView = (TimerTextView) view.findViewById(R.id.clock_view);
        // "HH:mm" is 24-hour time; ClockUpdateListener applies it every 1000 ms through the timer
        // started below.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        clockView.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/Roboto-Regular.ttf"));
        clockView.startTimer(TimeUnit.SECONDS.toMillis(1), new ClockUpdateListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the page at the top each time the view is created, so the scroll-driven fades
        // begin from their initial state.
        frontScroll.smoothScrollTo(0, 0);
        refreshData();
    }

    /**
     * 서버에서 데이터 새로고침
     */
    public void refreshData() {

        // Hides any earlier network error before the new requests go out.
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        // update세팅
        TowelPlaceInfo place = WeatherLocationHelper.loadSavedPlace();
        // All three updates and the current-weather request use the same saved place.
        WeatherUpdateLauncher.updateWithPlace(getContext(), place);
        WeatherUpdateLauncher.updateHourlyForecast(getContext(), place);
        WeatherUpdateLauncher.updateDailyForecast(getContext(), place);
        requestCurrentWeather();
    }

    public void showCurrentWeather(CurrentWeather currentWeather) {
        // Any result that arrives ends the pull-to-refresh spinner, whichever request finishes
        // first.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        // 제목
        TextView title = (TextView) getActivity().findViewById(R.id.title);
        title.setText(currentWeather.getCity().getName());

        // 날씨정보
        if (currentWeatherView != null) {
            currentWeatherView.bindWeather(currentWeather);

            // Covers the case where the daily forecast arrived first and has already set today's
            // high and low.
            if (maxTemp != null && minTemp != null) {
                currentWeatherView.setMinMaxTemps(maxTemp, minTemp);
            }

        }

        // Example: with no disk image and a rain condition, a rain bitmap already in bitmapCache
        // is shown directly. Without one, loadWallpaper fetches the list and WallpaperListCallback
        // loads an image. When a disk image exists, that image is shown again.
        if (currentWeather != null && cachedBitmap == null) {
            Weather weather = currentWeather.getWeather();
            if (weather != null) {
                WeatherIconType weatherIconType = WeatherCondition.findById(weather.getWeatherId()).getWeatherIconType();

                Bitmap bitmap = bitmapCache.get(weatherIconType);
                if (bitmap == null) {
                    loadWallpaper(weatherIconType);
                } else {
                    updateBackground(bitmap);
                }
            }
        } else {
            updateBackground(cachedBitmap);
        }
    }

    final void updateBackground(Bitmap bitmap) {
        //update background
        weatherImage.setImageBitmap(bitmap);
        if (getContext() != null) {
            reflectionImage.setVisibility(View.VISIBLE);
            // The blur radius is 25. The blurred copy sits in reflectionImage, whose alpha the
            // scroll listener controls, so it fades in over the sharp image as the page scrolls.
            Bitmap blurBitmap = BlurHelper.blurBitmap(this.getContext(), bitmap, 25);
            reflectionImage.setImageBitmap(blurBitmap);
            //refresh 중지
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                this.swipeRefresh.setRefreshing(false);
            }

        } else {
            // When the fragment has no context, the sharp image is still set, but the blur and the
            // spinner stop are skipped.
            AppLog.debug(tag, "updateBackgroundImage getContext() == null");
        }
    }

    public void showForecast(Forecast forecast) {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        // Daily results fill the day list and also supply today's high and low; 3-hourly results
        // only refill the horizontal hourly list.
        if (forecast.getForecastType().equals(WeatherEndpoint.FORECAST_DAILY)) {
            List<Weather> weathers = forecast.getWeathers();
            showDailyForecast(weathers);
            if (weathers != null && weathers.size() > 0) {
                // 오늘을 찾아서 최소 최대 구한다.
                Calendar today = Calendar.getInstance();
                Weather found = null;
                for (Weather w : weathers) {
                    String dateTime = w.getDateTime();
                    // 날짜가 없는 항목에서 검색을 멈추고 그 항목을 사용
                    if (dateTime == null || dateTime.length() <= 0) {
                        found = w;
                        break;
                    }
                    Calendar forecastDaily = WeatherUtils.parseCalendar(w.getDateTime());
                    // Matching compares only the day of year, and the first match wins.
                    if (today.get(Calendar.DAY_OF_YEAR) == forecastDaily.get(Calendar.DAY_OF_YEAR)) {
                        found = w;
                        break;
                    }
                }

                // If nothing matches, the previous maxTemp and minTemp stay in place.
                if (found != null) {
                    minTemp = found.getMinTemperature();
                    maxTemp = found.getMaxTemperature();
                }

                if (currentWeatherView != null && maxTemp != null && minTemp != null) {
                    currentWeatherView.setMinMaxTemps(maxTemp, minTemp);
                }
            }

        } else if (forecast.getForecastType().equals(WeatherEndpoint.FORECAST_3_HOURLY)) {
            List<Weather> weathers = forecast.getWeathers();
            ((ForecastAdapter) hourlyList.getAdapter()).setForecasts(weathers);
            ((ForecastAdapter) hourlyList.getAdapter()).notifyDataSetChanged();
        }

    }

    /**
     * @param forecasts
     * @method 설명 : 일별 날씨 정보 설정.
     */
    private void showDailyForecast(List<Weather> forecasts) {
        if (dailyList != null) {
            // Old rows are removed first so that a repeated forecast does not duplicate them. Each
            // call makes a new adapter, which drops past days and keeps at most seven.
            dailyList.removeAllViews();
            ForecastDailyAdapter adapter = new ForecastDailyAdapter(this.getContext(), forecasts);
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is inflated fresh (null convertView) and added directly to the layout
                // rather than through a list view, so no row is recycled.
                dailyList.addView(adapter.getView(i, null, null));
            }
        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    private void loadWallpaper(WeatherIconType wallpaperType) {
        // The request is asynchronous; WallpaperListCallback receives the result for this icon
        // type and sets the background image itself.
        ApiManager.fetchWeatherWallpapers(new WallpaperListCallback(this, wallpaperType));
    }

    private void requestCurrentWeather() {
        ApiManager.fetchDefaultCells(new RelatedCellListener(this));
    }

    /**
     * 배경화면
     */
    final void openWallpaper() {
        ApiManager.postStringOnlyAlt("wallpaper");

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Example: wallpaperSeq 42 appends 42 to the wallpaper path, while -1 or 0 leaves the bare
        // path.
        final Uri data = Uri.parse(wallpaperSeq > 0 ? "linedeco://wallpaper/" + Integer.toString(wallpaperSeq) : "linedeco://wallpaper/");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getContext().startActivity(intent);
    }

    /**
     * 위젯
     */
    final void openWidgetPack() {
        ApiManager.postStringOnlyAlt("relatedWidgetMore");

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Opens the fixed widget pack page through the same linedeco scheme that openWallpaper
        // uses.
        final Uri data = Uri.parse("linedeco://widgetpack/");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getContext().startActivity(intent);
    }

}
