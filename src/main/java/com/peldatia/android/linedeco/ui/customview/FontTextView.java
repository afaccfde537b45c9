/*
 * A TextView that sets a Roboto or a LINE typeface by weight through FontManager, either from XML
 * attributes or from setFont calls. LINE is also chosen when the device locale appears in the
 * fontLocales attribute, matched against a language and language_country pair read once per
 * process into static fields. Switching to LINE adds a sixth of the text size to the top padding,
 * switching back restores the padding saved by setPadding, and fontFamily records which one is in
 * force. The view can also shrink its text to fit its size, and swap weight while selected or
 * pressed.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;
import com.peldatia.android.linedeco.ui.common.FontManager;

import java.util.Locale;

public class FontTextView extends TextView {
    /**
     * The locale fields are static and filled only by the first instance, so later views do not
     * see a locale change made while the process runs.
     */
    private static boolean localeInitialized = false;
    private static String language;
    private static String country;
    private static String localeTag;

    /**
     * These hold the padding without the LINE top offset; setRobotoFont restores them and
     * setLineFont adds its offset on top of them.
     */
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    private FontFamily fontFamily = FontFamily.ROBOTO;

    private FontWeight fontType = FontWeight.REGULAR;

    private boolean autoTextSizeEnabled;

    /**
     * Maps an XML enum index to a weight by declaration order; an index past the end gives null.
     */
    FontWeight fontTypeAt(int index) {
        final FontWeight[] fontTypes = FontWeight.values();
        if (fontTypes.length > index) {
            return fontTypes[index];
        } else {
            return null;
        }
    }

    FontFamily fontFamilyAt(int index) {
        final FontFamily[] fontFamilies = FontFamily.values();
        if (fontFamilies.length > index) {
            return fontFamilies[index];
        } else {
            return null;
        }
    }

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Padding is read after super has applied the XML padding, so the saved base values
        // include it.
        initLocaleAndPadding();

        applyAttributes(attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initLocaleAndPadding();

        applyAttributes(attrs, defStyleAttr);
    }

    private void initLocaleAndPadding() {
        if (!localeInitialized) {
            Locale locale = Locale.getDefault();

            language = locale.getLanguage();
            country = locale.getCountry();
            // localeTag stays null when either part is empty, so only the language can match, for
            // example a locale with language ja and no country.
            if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
                localeTag = language + "_" + country;
            }

            localeInitialized = true;
        }

        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray styleAttrs = getContext().obtainStyledAttributes(attrs,
                    StyleableResources.FontTextView, defStyle, 0);

            // fontLocales is a comma-separated locale list.
            int fontTypeIndex = styleAttrs.getInt(R.styleable.FontTextView_fontWeightType, 0);
            int fontFamilyIndex = styleAttrs.getInt(R.styleable.FontTextView_fontFamilyType, 0);
            String targetLocale = styleAttrs.getString(R.styleable.FontTextView_fontLocales);
            boolean enableAutoTextSize = styleAttrs.getBoolean(R.styleable.FontTextView_autoTextSize, false);

            boolean isLineLocale = false;
            // Each entry is compared exactly, first with the full tag and then with the language.
            // With a default locale of zh_TW, the list ja,zh_TW matches on the tag, and ja_JP
            // matches ja through the language; entries with spaces around them do not match.
            if (!TextUtils.isEmpty(targetLocale)) {
                String[] localeList = targetLocale.split(",");

                for (int i = 0; i < localeList.length; i++) {
                    if (TextUtils.equals(localeTag, localeList[i])) {
                        isLineLocale = true;
                        break;
                    }

                    if (TextUtils.equals(language, localeList[i])) {
                        isLineLocale = true;
                        break;
                    }
                }
            }

            boolean isLineLocaleFont = fontFamilyAt(fontFamilyIndex) != null && fontFamilyAt(fontFamilyIndex)
                    == FontFamily.LINE;
            // A locale match forces LINE even when the family attribute says Roboto; both families
            // share the same weight index.
            if (isLineLocale || isLineLocaleFont) {
                setLineFont(fontTypeAt(fontTypeIndex));
            } else {
                setRobotoFont(fontTypeAt(fontTypeIndex));
            }

            setEnableAutoTextSize(enableAutoTextSize);

            styleAttrs.recycle();
        }

    }

    public void setFont(FontFamily fontFamily, FontWeight fontWeight) {
        switch (fontFamily) {
            case ROBOTO:
                setRobotoFont(fontWeight);
                break;
            case LINE:
                setLineFont(fontWeight);
                break;
        }
    }

    public void setFontType(FontFamily fontFamily) {
        switch (fontFamily) {
            case ROBOTO:
                // Keeps the weight stored in fontType and changes only the family.
                setRobotoFont(fontType);
                break;
            case LINE:
                setLineFont(fontType);
                break;
        }
    }

    private void setRobotoFont(FontWeight weight) {
        Typeface typeface = null;

        switch (weight) {
            case THIN:
                typeface = FontManager.getRobotoThin(getContext());
                break;
            case LIGHT:
                typeface = FontManager.getRobotoLight(getContext());
                break;
            case REGULAR:
                typeface = FontManager.getRobotoRegular(getContext());
                break;
            case MEDIUM:
                typeface = FontManager.getRobotoMedium(getContext());
                break;
            case BOLD:
            // EXTRA_BOLD uses the same Roboto bold face as BOLD.
            case EXTRA_BOLD:
                typeface = FontManager.getRobotoBold(getContext());
                break;
        }

        // The current typeface's italic flag is carried over to the new face.
        if (!isItalic()) {
            setTypeface(typeface);
        } else {
            setTypeface(typeface, Typeface.ITALIC);
        }

        // super.setPadding is used so the saved base values are not overwritten; this drops the
        // LINE offset and restores the base padding.
        if (fontFamily == FontFamily.LINE) {
            super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            fontFamily = FontFamily.ROBOTO;
        }
    }

    private boolean isItalic() {
        Typeface typeface = getTypeface();

        return typeface == null ? false : typeface.isItalic();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);

        // Padding set from outside becomes the new base that font switches restore or add the
        // offset to.
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    private void setLineFont(FontWeight weight) {
        Typeface typeface = null;

        // LIGHT uses the regular LINE face and MEDIUM the semi-bold one; THIN matches no case, so
        // the typeface passed on is null.
        switch (weight) {
            case LIGHT:
            case REGULAR:
                typeface = FontManager.getLineRegular(getContext());
                break;
            case MEDIUM:
            case BOLD:
                typeface = FontManager.getLineSemiBold(getContext());
                break;
            case EXTRA_BOLD:
                typeface = FontManager.getLineBold(getContext());
                break;
        }

        setTypeface(typeface);

        if (fontFamily == FontFamily.ROBOTO) {
            // The offset is added only when switching from Roboto, so repeated LINE calls do not
            // stack it; with a 36px text size the top padding grows by 6px.
            super.setPadding(paddingLeft, paddingTop + (int) (getTextSize() / 6), paddingRight, paddingBottom);

            fontFamily = FontFamily.LINE;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fitting uses the new width and height before super handles the change.
        if (autoTextSizeEnabled) {
            fitTextSize(w, h);
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The size shrinks 1px at a time until the text bounds are strictly smaller than the view's
     * area inside its padding, for example 40, 39, 38 and so on. If nothing fits, the size ends at 0.
     */
    private void fitTextSize(int width, int height) {
        float textSize = getTextSize();
        // The paint is copied so that trying sizes leaves the view's own paint alone until the
        // final setTextSize.
        TextPaint textPaint = new TextPaint(getPaint());
        String text = getText().toString();
        Rect rect = new Rect();
        // The padding includes any LINE top offset, so that offset also lowers the height the text
        // must fit in.
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int availableHeight = height - getPaddingTop() - getPaddingBottom();

        while (textSize > 0) {
            textPaint.setTextSize(textSize);

            textPaint.getTextBounds(text, 0, text.length(), rect);

            if (rect.width() < availableWidth && rect.height() < availableHeight) {
                break;
            }

            textSize -= 1;
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setEnableAutoTextSize(boolean enableAutoTextSize) {
        autoTextSizeEnabled = enableAutoTextSize;
        if (autoTextSizeEnabled) {
            // Single line makes the one-line bounds measured in fitTextSize match how the text is
            // drawn; clearing the flag later does not undo it.
            setSingleLine();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Weight swapping only takes effect after setSelectedFontType has been called.
        if (selectedFontType != null) {
            updateSelectedFont();
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (selectedFontType != null) {
            updateSelectedFont();
        }
    }

    private FontWeight selectedFontType = null;
    private FontWeight defaultFontType = null;

    /**
     * Stores the current fontType as the weight to restore when the view is neither selected nor
     * pressed.
     */
    public void setSelectedFontType(FontWeight fontType) {
        defaultFontType = this.fontType;
        selectedFontType = fontType;
    }

    private void updateSelectedFont() {
        FontWeight fontWeight;
        // Either state picks the swapped weight; the family in force stays the same and only the
        // weight changes.
        if (isSelected()|isPressed()) {
            fontWeight = selectedFontType;

        } else {
            fontWeight = defaultFontType;
        }

        if (fontFamily == FontFamily.LINE) {
            setLineFont(fontWeight);
        } else {
            setRobotoFont(fontWeight);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports that the text never scrolls sideways, so a parent that checks its children
        // before taking a horizontal drag, such as ViewPager, keeps the drag.
        return false;
    }
}
