/*
 * A SeekBar that draws its own bar: a grey track, a green fill up to the thumb, a speech-bubble
 * bitmap showing the progress as "N%" above the thumb, and a thumb image that changes while
 * pressed. The constructor reads the dimensions from resources. onMeasure grows the height to fit
 * the bubble and the thumb, and onDraw lays out every part from the padding, progress and max on
 * each pass. If the bubble bitmap fails to decode, measuring and drawing fall back to SeekBar's
 * own.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.Mobile.wallpaper.R;

public class ThumbSeekBar extends SeekBar {
    private Rect labelBounds = new Rect();
    private int viewWidth;
    private Rect barBounds = new Rect();
    private Point labelPosition = new Point();
    private String labelText = "";
    private Paint labelPaint = new Paint();
    private float thumbX;
    private Drawable defaultProgressDrawable = getProgressDrawable();
    /**
     * Decoded once during field initialization; if it is null, the view uses the default SeekBar
     * measuring and drawing.
     */
    private Bitmap speechBubble = BitmapFactory.decodeResource(getResources(), R.drawable.img_speechbubble);
    private int bubbleX;
    private Paint bubblePaint;
    /**
     * Thumb images for the normal and pressed states; onDraw picks one with isPressed().
     */
    private Drawable thumbNormal = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.img_circle));
    private BitmapDrawable thumbPressed = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.img_circle_press));
    private int labelOffsetX;
    private int labelOffsetY;
    private int barHeight;
    private int bubbleWidth;
    private int bubbleHeight;
    private int thumbSize;
    private Rect progressRect;
    private Rect trackRect;
    private Paint progressPaint;
    private Paint trackPaint;

    public ThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Field initializers run before this body, so these assignments replace the objects
        // created there.
        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#10c257"));
        labelPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Light.ttf"));
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.widget_clock_setting_progress_bar_label_text_size));
        bubblePaint = new Paint();

        barBounds = new Rect();
        labelBounds = new Rect();
        labelPosition = new Point();
        labelOffsetX = getResources().getDimensionPixelSize(R.dimen.widget_clock_setting_progress_bar_label_offset_x);
        labelOffsetY = getResources().getDimensionPixelSize(R.dimen.widget_clock_setting_progress_bar_label_offset_y);

        barHeight = getResources().getDimensionPixelSize(R.dimen.widget_clock_setting_progress_bar_height);
        bubbleWidth = getResources().getDimensionPixelSize(R.dimen.widget_clock_setting_custom_speech_bubble_width);
        bubbleHeight = getResources().getDimensionPixelSize(R.dimen.widget_clock_setting_custom_speech_bubble_height);
        thumbSize = getResources().getDimensionPixelSize(R.dimen.widget_clock_setting_custom_progress_dot_size);

        progressPaint = new Paint();
        progressPaint.setColor(0xff10c257);
        trackPaint = new Paint();
        trackPaint.setColor(0xffd5d5d7);


    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (speechBubble != null) {
            viewWidth = getMeasuredWidth();
            // Height = thumb size + decoded bubble bitmap height + vertical padding +
            // labelOffsetY, e.g. 20 + 30 + 4 + 4 + 6 = 64 px; the width from the base measure is
            // stored for onDraw.
            setMeasuredDimension(viewWidth, thumbSize + speechBubble.getHeight() + getPaddingTop() + getPaddingBottom() + labelOffsetY);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (speechBubble != null) {
            barBounds.left = getPaddingLeft();
            // The bar top sits below the top padding, the bubble, the label offset and half the
            // thumb, e.g. 20 / 2 + 30 + 4 + 6 = 50, with the bottom at 50 + barHeight.
            barBounds.top = thumbSize / 2 + bubbleHeight + getPaddingTop() + labelOffsetY;
            barBounds.right = viewWidth - getPaddingRight();
            barBounds.bottom = barBounds.top + barHeight;

            // Thumb x is progress as a fraction of max across the bar width, e.g. left 10, width
            // 200 and progress 25 of 100 give 10 + 0.25 * 200 = 60.
            thumbX = barBounds.left + (float) getProgress() / getMax() * barBounds.width();

            // Centres the bubble on the thumb, shifted by labelOffsetX (e.g. 60 + 0 - 40 / 2 =
            // 40), and pins its top to the top padding.
            labelPosition.x = (int) thumbX + labelOffsetX - (bubbleWidth / 2);
            labelPosition.y = getPaddingTop();

            // These rects are allocated once and reset from the current bounds on each draw.
            // Since the bar height equals barHeight, the centring term
            // is 0.
            if (progressRect == null)
                progressRect = new Rect();
            progressRect.set(barBounds.left, barBounds.top + (barBounds.height() - barHeight) / 2, barBounds.right, barBounds.top + (barBounds.height() + barHeight) / 2);
            if (trackRect == null)
                trackRect = new Rect();
            trackRect.set(barBounds.left, barBounds.top + (barBounds.height() - barHeight) / 2, barBounds.right, barBounds.top + (barBounds.height() + barHeight) / 2);

            // The fill stops at the thumb; the track is drawn first so the fill covers it.
            progressRect.right = (int) thumbX;
            canvas.drawRect(trackRect, trackPaint);
            canvas.drawRect(progressRect, progressPaint);

            // The whole bitmap is scaled into a bubbleWidth by bubbleHeight box at the label
            // position.
            Rect sourceBounds = new Rect(0, 0, speechBubble.getWidth(), speechBubble.getHeight());
            Rect destBounds = new Rect(0, 0, bubbleWidth, bubbleHeight);
            destBounds.offset(labelPosition.x, labelPosition.y);
            canvas.drawBitmap(speechBubble, sourceBounds, destBounds, bubblePaint);


            labelText = getProgress() + "%";
            labelPaint.getTextBounds(labelText, 0, labelText.length(), labelBounds);
            // The text is centred horizontally in the bubble, with its baseline at the bubble's
            // middle plus a third of the text height.
            canvas.drawText(labelText, labelPosition.x + bubbleWidth / 2 - labelBounds.width() / 2, labelPosition.y + bubbleHeight / 2 + labelBounds.height() / 3, labelPaint);

            bubbleX = (int) thumbX + labelOffsetX;
            Drawable thumb = isPressed() ? thumbPressed : thumbNormal;
            // The thumb square is centred vertically on the bar and horizontally on bubbleX, which
            // includes the same labelOffsetX as the bubble.
            thumb.setBounds(bubbleX - thumbSize / 2, barBounds.top + (barBounds.height() - thumbSize) / 2, bubbleX + thumbSize / 2, barBounds.top + (barBounds.height() - thumbSize) / 2 + thumbSize);
            thumb.draw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }


}
