package com.peldatia.android.linedeco.ui.customview.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;

/**
 * 이미지 테두리 (border)를 위한 설정값들을 저장하고 이를 그려주는 클래스입니다.
 */
public class BorderDrawer {
	/** Border 색상 설정 */
	private int borderColor;
	/** Border 굵기 설정 */
	private int borderWidth;
	/** 그리기를 위한 Paint 객체 */
	private Paint paint;
	/** 그리기를 위한 Rect 객체 */
	private Rect rect;
	/** 커스텀 뷰의 Context */
	private Context context;

	/**
	 * Paint is unconfigured until loadAttributes runs; that call sets the stroke even when attrs
	 * is null.
	 */
	public BorderDrawer(Context context) {
		this.context = context;
		paint = new Paint();
		rect = new Rect();
	}

	/**
	 * xml 에 설정된 속성을 read 합니다.
	 * @param attrs
	 * @param defStyle
	 */
	public void loadAttributes(AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.RatioLayout, defStyle, 0);
			// Without attrs the width stays 0, so nothing is drawn until setBorderWidth gives a
			// positive value.
			borderWidth = a.getDimensionPixelSize(R.styleable.RatioLayout_ratioBorderWidth, 0);
			borderColor = a.getColor(R.styleable.RatioLayout_ratioBorderColor, Color.WHITE);
			a.recycle();
		}
		paint.setAntiAlias(false);
		paint.setDither(true);
		// The stroke is half a pixel wider than the set width. For example, width 2 strokes at
		// 2.5.
		paint.setStrokeWidth(borderWidth + 0.5f);
		paint.setColor(borderColor);
		paint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Border 색상 설정
	 * @param borderColor
	 */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		paint.setColor(this.borderColor);
	}

	/**
	 * Border 굵기 설정
	 * @param borderWidth
	 */
	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		paint.setStrokeWidth(this.borderWidth + 0.5f);
	}

	/**
	 * 지정된 캔버스에 border 를 그리도록 합니다.
	 * @param canvas
	 */
	public void draw(Canvas canvas) {
		if (borderWidth > 0) {
			// A rect whose right edge is 0 or less counts as not yet set by setRect.
			if (rect.right > 0) {
				canvas.drawRect(rect, paint);
			}
		}
	}

	/**
	 * Border 를 그리는 영역을 지정합니다.
	 * @param left 왼쪽 
	 * @param top 위 
	 * @param right 오른쪽
	 * @param bottom 아래
	 */
	public void setRect(int left, int top, int right, int bottom) {
		// The stroke is centered on these edges, so half of it falls outside the rect.
		rect.set(left, top, right, bottom);
	}
}
