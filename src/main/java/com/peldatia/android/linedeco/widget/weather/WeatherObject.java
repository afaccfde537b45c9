/*
 * Renders one text element of the weather widget onto a canvas. getFormattedText turns tokens such
 * as [temp], [city] or [weather_state] into text using the CurrentWeather stored under key 0 in
 * WeatherManager. drawText then sets color, font, opacity and bold on the paint, and
 * getTextPosition places the text in the element's rectangle by its gravity list. Text for [city]
 * elements is cut with an ellipsis to fit the element's width.
 */
package com.peldatia.android.linedeco.widget.weather;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.weather.WeatherUtils;
import com.peldatia.android.linedeco.weather.location.CountryPlaceResolver;
import com.peldatia.android.linedeco.widget.clockdata.BaseObject;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.api.model.WeatherCondition;
import com.peldatia.towel.api.model.WeatherIconType;

import java.util.Calendar;

public class WeatherObject extends BaseObject<WeatherWidgetData> {
    private boolean cached = false;
    private boolean celsius;

    @Override
    public void draw(Canvas canvas) {
        switch (type) {
            default:
                super.draw(canvas);
                break;
        }
    }

    @Override
    protected String getFormattedText(final String format) {
        if (widgetData == null || format == null) {
            return null;
        }
        boolean isCelsius = widgetData.getCelsius();

        String result = null;
        // Weather is looked up under key 0. When it or the nested weather or city is null, the
        // token yields null.
        CurrentWeather weatherItem = WeatherManager.getInstance().getCity(0);
        switch (format) {
            case "[temp]":
                AppLog.debug("aa", "getFormattedText:appWidgetId=" + appWidgetId);

                if (isCelsius) {
                    result = "25℃";
                } else if (weatherItem != null && weatherItem.getWeather() != null) {
                    result = WeatherUtils.formatTemperature(weatherItem.getWeather().getTemperature(), null, true, celsius);
                }
                break;
            case "[hi]":
                if (isCelsius) {
                    result = "28℃";
                } else if (weatherItem != null && weatherItem.getWeather() != null) {
                    result = WeatherUtils.formatTemperature(weatherItem.getWeather().getMaxTemperature(), null, true, celsius);
                }
                break;
            case "[low]":
                if (isCelsius) {
                    result = "23℃";
                } else if (weatherItem != null && weatherItem.getWeather() != null) {
                    result = WeatherUtils.formatTemperature(weatherItem.getWeather().getMinTemperature(), null, true, celsius);
                }
                break;
            case "[city]":
                if (isCelsius) {
                    result = CountryPlaceResolver.getPlaceInfoByCountryCode(ApiManager.getCountry()).getLocationName();
                } else if (weatherItem != null && weatherItem.getCity() != null) {
                    result = weatherItem.getCity().getEnName();
                    if (result == null || result.length() <= 0) {
                        result = weatherItem.getCity().getName();
                    }
                }
                break;
            // Yields a resource key rather than readable text: the icon name of the condition
            // found by weather id. At night it gets an n_ prefix, but only when resources holds a
            // non-empty entry for that prefixed key; otherwise the plain icon name is kept.
            case "[weather_state]":
                if (isCelsius) {
                    result = WeatherIconType.CLEAR_SKY.getName();
                } else if (weatherItem != null && weatherItem.getWeather() != null) {
                    String resultName;
                    WeatherIconType weatherIconType = WeatherCondition.findById(weatherItem.getWeather().getWeatherId()).getWeatherIconType();
                    resultName = weatherIconType.getName();

                    boolean isNight = WeatherUtils.isNightTime(Calendar.getInstance());
                    if (isNight) {
                        resultName = "n_" + resultName;
                        String returnStr = resources.get(resultName);
                        if (returnStr != null && returnStr.length() > 0) {
                            result = resultName;
                        } else {
                            result = weatherIconType.getName();
                        }
                    } else {
                        result = resultName;
                    }
                }
                break;
            default:
                // Tokens not handled here, including unknown formats, are resolved by the parent
                // class.
                result = super.getFormattedText(format);
                break;
        }
        return result;
    }

    @Override
    protected void drawText(Canvas canvas, String text) {
        // The element color is set first, with white when none is given, so a custom color entry
        // below can override it.
        if (!TextUtils.isEmpty(color)) {
            paint.setColor(Color.parseColor(color));
        } else {
            paint.setColor(android.graphics.Color.WHITE);
        }

        if (custom != null) {
            // For a color entry the user's custom color wins over the element color, with black as
            // the last fallback. For a font entry the user's font wins over the default font name,
            // with no typeface when neither is set.
            for (Custom c : custom) {
                if (c.equals(Custom.color)) {
                    if (!TextUtils.isEmpty(widgetData.customColor)) {
                        paint.setColor(Color.parseColor(widgetData.customColor));
                    } else if (!TextUtils.isEmpty(color)) {
                        paint.setColor(Color.parseColor(color));
                    } else {
                        paint.setColor(android.graphics.Color.BLACK);
                    }
                } else if (c.equals(Custom.font)) {
                    if (!TextUtils.isEmpty(widgetData.customFont)) {
                        paint.setTypeface(widgetData.getFont(widgetData.customFont));
                    } else if (!TextUtils.isEmpty(getDefaultFontName())) {
                        paint.setTypeface(widgetData.getFont(getDefaultFontName()));
                    } else {
                        paint.setTypeface(null);
                    }
                } else if (c.equals(Custom.opacity)) {
                    // Scales the opacity fraction to an alpha byte: 0.5 gives (int)127.5, which is
                    // 127.
                    paint.setAlpha((int)(255 * widgetData.customOpacity));
                }

            }
        }

        // Makes the default font apply whenever no custom entry set a typeface.
        if (paint.getTypeface() == null && !TextUtils.isEmpty(getDefaultFontName())) {
            paint.setTypeface(widgetData.getFont(getDefaultFontName()));
        } else if (paint.getTypeface() == null) {
            paint.setTypeface(null);
        }

        if (textType != null) {
            // Bold is cleared before the loop, so only a bold entry in the current list turns it
            // on.
            paint.setFakeBoldText(false);
            for (TextType tt : textType) {
                switch (tt) {
                    case bold:
                        paint.setFakeBoldText(true);
                        break;
                    default:
                        break;
                }
            }
        }

        float[] point = null;

        if (text != null) {
            if (textSize == 0) { // no textSize make fit to Bounds
                paint.setTextSize(getTextSizeForWidth(text, position.width(), position.height()));
            } else {
                paint.setTextSize(textSize);
            }
            // The position is computed after the text size is set, because the measured text
            // bounds depend on that size.
            point = getTextPosition(canvas, text);
            // Tests this element's raw token rather than the formatted text, so only [city]
            // elements are shortened.
            if (this.text != null && this.text.equals("[city]")) {
                String str = ellipsize(text);
                canvas.drawText(str, point[0], point[1], paint);
            } else {
                canvas.drawText(text, point[0], point[1], paint);
            }
        }
    }

    /**
     * When the text is wider than the element, keeps as many leading characters as fit in the
     * width left after reserving room for three dots. With a 100 px width and dots measuring 12
     * px, breakText counts the characters that fit in 88 px.
     */
    private String ellipsize(String source) {
        if (paint.measureText(source) > getRect().width()) {
            float ellipsizeSize = paint.measureText("...");
            int visibleCharCount = paint.breakText(source, true, getRect().width() - ellipsizeSize, null);
            StringBuilder sb = new StringBuilder(source.substring(0, visibleCharCount));
            sb.append("...");
            source = sb.toString();
        }
        return source;
    }

    @Override
    protected float[] getTextPosition(Canvas canvas, final String text) {
        float[] p = new float[2];
        // Works on a copy of the position. r receives the text's tight bounds relative to the
        // baseline origin, and subtracting r.left and r.top aligns the glyphs themselves rather
        // than that origin.
        Rect anchor = new Rect(position);
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        AppLog.debug("aaa", "r:" + r.toShortString() + ",r.height" + r.height());
        float x, y;
        boolean xSet = false, ySet = false;
        if (this.gravity != null) {
            x = anchor.left;
            y = anchor.top;
            // Entries apply in order, so a later entry for the same axis overrides an earlier one.
            // Center sets both axes at once.
            for (int i = 0; i < this.gravity.length; i++) {
                switch (this.gravity[i]) {
                    case left:
                        x = anchor.left - r.left;
                        xSet = true;
                        break;
                    case top:
                        y = anchor.top - r.top;
                        ySet = true;
                        break;
                    case right:
                        x = anchor.left + (anchor.width() - r.width()) - r.left;
                        // Text wider than the element is left-aligned instead of running past the
                        // left edge.
                        if (r.width() > position.width()) {
                            x = anchor.left;
                        }
                        xSet = true;
                        break;
                    case bottom:
                        y = anchor.bottom - r.height() - r.top;
                        ySet = true;
                        break;
                    case center_vertical:
                        // For an anchor centered at y 50 with bounds top -20 and height 24, y = 50
                        // + 20 - 12 = 58.
                        y = anchor.centerY() - r.top - r.height() / 2;
                        ySet = true;
                        break;
                    case center_horizontal:
                        x = anchor.left + (anchor.width() - r.width()) / 2 - r.left;
                        xSet = true;
                        break;
                    case center:
                        if (r.width() > position.width()) {
                            x = anchor.left;
                        } else {
                            x = anchor.left + (anchor.width() - r.width()) / 2 - r.left;
                        }
                        y = anchor.centerY() - r.top - r.height() / 2;
                        xSet = true;
                        ySet = true;
                        break;
                    case baseline:
                        // Puts the baseline on the bottom edge of the element's rectangle.
                        y = (float)getRect().bottom;
                        ySet = true;
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Without gravity neither axis is marked as set, so the defaults below center the text
            // on both axes.
            x = anchor.left;
            y = anchor.bottom;
        }

        // Each axis that no gravity entry set is centered, and for x, text wider than the element
        // is left-aligned as above.
        if (!ySet) {
            y = anchor.centerY() - r.top - r.height() / 2;
        }

        if (!xSet) {
            if (r.width() > position.width()) {
                x = anchor.left;
            } else {
                x = anchor.left + (anchor.width() - r.width()) / 2 - r.left;
            }
        }

        p[0] = x;
        p[1] = y;

        return p;
    }

}
