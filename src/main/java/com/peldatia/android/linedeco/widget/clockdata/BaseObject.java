/*
 * Base class for one drawable element of a widget. Its public fields describe the element: kind,
 * position, gravity, text, color, text styles, resource files and custom options. setWidgetData
 * must run before draw, because it supplies the data source and creates the Paint. draw saves the
 * canvas, calls the rotation hook, applies the custom tint and opacity, formats the text, then
 * branches on the type field to draw an image, a row of images chosen by the text, or plain text;
 * other types draw nothing. Images and fonts are loaded through widgetData by resource value.
 * drawObjects fits and centers bitmaps inside position, and getTextPosition places text by
 * gravity.
 */
package com.peldatia.android.linedeco.widget.clockdata;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;

import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseObject<T extends BaseWidgetData> {
    private static final boolean DEBUG_DRAW = false;
    private static final boolean SUPPORT_IMAGE_GRAVITY = false;
    private static final float FALLBACK_FONT_SIZE = 48.0F;

    public String name;
    public ObjectType type;
    public Rect position;
    public int rotation;
    public Gravity[] gravity;
    public TextType[] textType;
    public String font;
    public int textSize;
    public String text;
    public String color;
    public HashMap<String, String> resources = new HashMap<String, String>();
    public Custom[] custom;
    public int version;
    public int[] center;

    /**
     * Marked transient, so these runtime-only fields are left out of serialization.
     */
    public transient Paint paint;
    public transient T widgetData;
    
    /**
     * Stays 0 until setAppWidgetId is called.
     */
    protected int appWidgetId = 0;

    public enum ObjectType {
        text, image_text, image, animation, image_for_state, progress_animation, toast
    }

    public enum Gravity {
        center, center_vertical, center_horizontal, right, left, top, bottom, baseline
    }

    public enum TextType {
        bold, uppercase, lowercase
    }

    public enum Custom {
        opacity, color, font
    }

    /**
     * Each call creates a fresh antialiased Paint, so any settings an earlier draw left on the old
     * paint are dropped.
     */
    public void setWidgetData(T widgetData) {
        this.widgetData = widgetData;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public Rect getRect() {
        return position;
    }

    public ObjectType getType() {
        // Infers a kind from the resources. A single .ttf or .otf resource, or no resources at
        // all, gives text. Any other resources give image when text is empty, or image_text
        // otherwise; for example {"0":"zero.png"} with text "[HH]" gives image_text. draw switches
        // on the type field, not on this method.
        if (resources.size() > 0) {
            if (resources.size() == 1
                    && (((String) resources.values().toArray()[0]).endsWith(".ttf") || ((String) resources.values().toArray()[0])
                            .endsWith(".otf"))) {
                return ObjectType.text;
            } else {
                if (TextUtils.isEmpty(text)) {
                    return ObjectType.image;
                } else {
                    return ObjectType.image_text;
                }
            }
        }
        return ObjectType.text;
    }

    public HashMap<String, String> getResources() {
        return resources;
    }

    public void draw(Canvas canvas) {
        // The matching restore at the end undoes rotateCanvas, so later objects draw unrotated.
        canvas.save();
        rotateCanvas(canvas);
        // Runs before the branch so the tint and alpha also reach bitmaps drawn with paint.
        settingPaintIfHasCustom();

        String formattedText = getFormattedText(text);

        switch (type) {
        case image:
            drawImage(canvas);
            break;
        case image_text:
            drawImageText(canvas, formattedText);
            break;
        case text:
            drawText(canvas, formattedText);
            break;
        default:
            break;
        }

        canvas.restore();
    }

    /**
     * Does nothing by default; subclasses can override it to rotate the canvas before drawing.
     */
    protected void rotateCanvas(Canvas canvas) {
    }

    /**
     * By default only the case changes from textType are applied.
     */
    protected String getFormattedText(String text) {
        return getTextAdjustTextType(text);
    }

    protected void drawImageText(Canvas canvas, String text) {
        if (type == ObjectType.image_text) {
            ArrayList<Pair<Rect, Bitmap>> bitmaps = new ArrayList<Pair<Rect, Bitmap>>();

            // Null text draws nothing.
            if (text != null) {
                bitmaps.addAll(extractTextBitmapsFrom(text));
                drawObjects(canvas, bitmaps);
            }
        }
    }

    protected void drawImage(Canvas canvas) {
        if (type == ObjectType.image) {
            // Uses the first value in HashMap iteration order; with several resources, which one
            // is first is not fixed.
            Bitmap bitmap = widgetData.getImage((String) resources.values().toArray()[0]);
            if (bitmap != null) {
                Rect r = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawObject(canvas, new Pair<Rect, Bitmap>(r, bitmap));
            }
        }
    }

    /**
     * Returns the first value ending in .ttf or .otf in HashMap iteration order, or null when
     * there is none.
     */
    protected String getDefaultFontName() {
        Iterator<String> iterator = resources.values().iterator();
        while (iterator.hasNext()) {
            String value = iterator.next();
            if (value.endsWith(".ttf") || value.endsWith(".otf")) {
                if (resources.containsValue(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    protected void settingPaintIfHasCustom() {
        if (custom != null) {
            for (Custom customType : custom) {
                if (customType.equals(Custom.color)) {
                    if (!TextUtils.isEmpty(widgetData.customColor)) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor(widgetData.customColor),
                                PorterDuff.Mode.SRC_ATOP);
                        paint.setColorFilter(colorFilter);
                    } else {
                        paint.setColorFilter(null);
                    }
                } else if (customType.equals(Custom.opacity)) {
                    // customOpacity is scaled to an alpha from 0 to 255; 0.5 gives (int)127.5 =
                    // 127.
                    paint.setAlpha((int) (255.0F * widgetData.customOpacity));
                }
            }
        }
    }

    /**
     * Measures the text at 48 px, then scales linearly to the tighter axis. Text 96 wide and 30
     * tall in a 240x60 box gives min(48*240/96, 48*60/30) = min(120, 96) = 96. The paint is left
     * at 48, so the caller must set the returned size.
     */
    protected float getTextSizeForWidth(String text, float width, float height) {
        paint.setTextSize(FALLBACK_FONT_SIZE);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return Math.min((FALLBACK_FONT_SIZE * width) / bounds.width(), (FALLBACK_FONT_SIZE * height) / bounds.height());
    }

    /**
     * Gravity entries are applied in array order, so a later entry overrides an earlier one on the
     * same axis, and an axis left unset is centered. The bounds are relative to the baseline
     * origin (r.top is negative), which is why r.left and r.top are subtracted. With centerY 50,
     * r.top -30 and height 40, y = 50 + 30 - 20 = 60, and the text spans 30 to 70.
     */
    protected float[] getTextPosition(Canvas canvas, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        AppLog.debug("aaa", "r:" + r.toShortString() + ",r.height" + r.height());
        float x = position.left, y = position.top;
        boolean xIsSet = false, yIsSet = false;
        if (gravity != null) {
            for (int i = 0; i < gravity.length; i++) {
                switch (gravity[i]) {
                case center:
                    x = position.left + (position.width() - r.width()) / 2 - r.left;
                    xIsSet = true;
                    y = position.centerY() - r.top - r.height() / 2;
                    yIsSet = true;
                    break;
                case center_vertical:
                    y = position.centerY() - r.top - r.height() / 2;
                    yIsSet = true;
                    break;
                case center_horizontal:
                    x = position.left + (position.width() - r.width()) / 2 - r.left;
                    xIsSet = true;
                    break;
                case right:
                    x = position.left + (position.width() - r.width()) - r.left;
                    xIsSet = true;
                    break;
                case left:
                    x = position.left - r.left;
                    xIsSet = true;
                    break;
                case top:
                    y = position.top - r.top;
                    yIsSet = true;
                    break;
                case bottom:
                    y = position.bottom - r.height() - r.top;
                    yIsSet = true;
                    break;
                case baseline:
                    // Puts the baseline on the rect's bottom edge, so descenders fall below it.
                    y = getRect().bottom;
                    yIsSet = true;
                    break;
                default:
                    break;
                }
            }
        }

        if (!yIsSet) {
            y = position.centerY() - r.top - r.height() / 2;
        }
        if (!xIsSet) {
            x = position.left + (position.width() - r.width()) / 2 - r.left;
        }
        return new float[] { x, y };
    }

    /**
     * Consumes text from the front by matching resource keys as prefixes, and skips a character
     * whenever no key matches. With keys "1", "2" and ":", the text "12:30" yields bitmaps for
     * "1", "2" and ":", while "3" and "0" are skipped. A key whose bitmap is null still consumes
     * its text. When keys overlap, such as "1" and "12", HashMap order decides which one matches.
     */
    protected ArrayList<Pair<Rect, Bitmap>> extractTextBitmapsFrom(String text) {
        ArrayList<Pair<Rect, Bitmap>> bitmaps = new ArrayList<Pair<Rect, Bitmap>>();

        Rect r = null;
        String keyYear = text;
        while (keyYear.length() > 0) {
            boolean bFind = false;

            for (String key : resources.keySet()) {
                if (keyYear.startsWith(key)) {
                    keyYear = keyYear.substring(key.length(), keyYear.length());

                    Bitmap bitmap = widgetData.getImage(resources.get(key));
                    if (bitmap != null) {
                        r = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        bitmaps.add(new Pair<Rect, Bitmap>(r, bitmap));
                    }

                    bFind = true;
                    break;
                }
            }

            if (!bFind) {
                keyYear = keyYear.substring(1, keyYear.length());
            }
        }
        return bitmaps;
    }

    protected void drawText(Canvas canvas, String text) {
        // Base color comes from color, or white when unset. Under Custom.color with no
        // customColor, the fallback is color, or black instead of white.
        if (!TextUtils.isEmpty(color)) {
            paint.setColor(Color.parseColor(color));
        } else {
            paint.setColor(Color.WHITE);
        }

        if (custom != null) {
            for (Custom customType : custom) {
                if (customType.equals(Custom.color)) {
                    if (!TextUtils.isEmpty(widgetData.customColor)) {
                        paint.setColor(Color.parseColor(widgetData.customColor));
                    } else {
                        if (!TextUtils.isEmpty(color)) {
                            paint.setColor(Color.parseColor(color));
                        } else {
                            paint.setColor(Color.BLACK);
                        }
                    }
                } else if (customType.equals(Custom.font)) {
                    if (!TextUtils.isEmpty(widgetData.customFont)) {
                        paint.setTypeface(widgetData.getFont(widgetData.customFont));
                    } else {
                        if (!TextUtils.isEmpty(getDefaultFontName())) {
                            paint.setTypeface(widgetData.getFont(getDefaultFontName()));
                        } else {
                            paint.setTypeface(null);
                        }
                    }
                } else if (customType.equals(Custom.opacity)) {
                    paint.setAlpha((int) (255.0F * widgetData.customOpacity));
                }
            }
        }

        // paint is kept between draws, so a typeface set by an earlier draw stays until
        // setWidgetData replaces the paint.
        if (paint.getTypeface() == null) {
            if (!TextUtils.isEmpty(getDefaultFontName())) {
                paint.setTypeface(widgetData.getFont(getDefaultFontName()));
            } else {
                paint.setTypeface(null);
            }
        }

        if (textType != null) {
            // Fake bold is reset only when textType is present; otherwise the previous setting
            // stays on the reused paint.
            paint.setFakeBoldText(false);
            for (TextType f : textType) {
                switch (f) {
                case bold:
                    paint.setFakeBoldText(true);
                    break;
                default:
                    break;
                }
            }
        }

        if (text != null) {
            // A textSize of 0 means fit the text to the position rect.
            if (textSize == 0) {
                paint.setTextSize(getTextSizeForWidth(text, position.width(), position.height()));
            } else {
                paint.setTextSize(textSize);
            }

            final float[] textPos = getTextPosition(canvas, text);

            canvas.drawText(text, textPos[0], textPos[1], paint);
        }
    }

    protected void drawObject(Canvas canvas, Pair<Rect, Bitmap> obj) {
        ArrayList<Pair<Rect, Bitmap>> arry = new ArrayList<Pair<Rect, Bitmap>>();
        arry.add(obj);
        drawObjects(canvas, arry);
    }

    protected void drawObjects(Canvas canvas, ArrayList<Pair<Rect, Bitmap>> objs) {
        // Resize small image
        float ratio = 0;
        for (Pair<Rect, Bitmap> obj : objs) {
            // ratio is the largest bitmap-height to rect-height ratio, so dividing by it makes the
            // tallest bitmap exactly as tall as the rect. Because each rect starts at (0,0),
            // dividing right and bottom scales it. In a 200x50 rect, bitmaps of 40x100 and 30x80
            // give a ratio of 2 and become 20x50 and 15x40.
            float r = ((float) obj.second.getHeight()) / getRect().height();
            if (ratio < r) {
                ratio = r;
            }
        }

        for (Pair<Rect, Bitmap> obj : objs) {
            // The compound division narrows the float result back to int, truncating toward zero.
            obj.first.right /= ratio;
            obj.first.bottom /= ratio;
        }

        int width = 0;
        for (Pair<Rect, Bitmap> obj : objs) {
            width += obj.first.width();
        }

        // When the row is still too wide, a second pass shrinks every rect by total width over
        // rect width.
        if (width > getRect().width()) {
            ratio = ((float) width) / getRect().width();
            for (Pair<Rect, Bitmap> obj : objs) {
                obj.first.right /= ratio;
                obj.first.bottom /= ratio;
            }
            width = 0;
            for (Pair<Rect, Bitmap> obj : objs) {
                width += obj.first.width();
            }
        }

        int left = getRect().left;
        int top = getRect().top;
        int tempX = 0;

        for (Pair<Rect, Bitmap> obj : objs) {
            Rect objRect = obj.first;

            int imageY = getRect().top + (getRect().height() - objRect.height()) / 2;
            // Centers each rect vertically, and the whole row horizontally, from its (0,0) origin.
            // In the 200x50 example the row width is 35, so the first rect starts at left + 82.
            objRect.offset(getRect().left + (getRect().width() - width) / 2 + tempX, imageY);
            tempX += objRect.width();
        }

        for (Pair<Rect, Bitmap> obj : objs) {
            Rect objRect = obj.first;
            Bitmap bitmap = obj.second;
            // Each whole bitmap is drawn into its scaled rect with paint, so the tint and alpha
            // apply.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), objRect, paint);
        }

    }

    protected String getTextAdjustTextType(String text) {
        if (text == null) {
            return null;
        }
        String output = text;

        if (textType != null) {
            // Styles are applied in order, so the last of lowercase and uppercase wins. Both
            // conversions use the default locale.
            for (TextType type : textType) {
                switch (type) {
                case bold:
                    break;
                case lowercase:
                    output = output.toLowerCase();
                    break;
                case uppercase:
                    output = output.toUpperCase();
                    break;
                default:
                    break;
                }
            }
        }

        return output;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

}
