package com.peldatia.android.linedeco.ui.customview.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;

/**
 * 주어진 <code>ratio</code> 값에 의해 <code>width</code>나 <code>height</code> 값을 강화해 줍니다.
 * <ul>
 * <li><code>WIDTH</code>인 경우: width * ratio = height</li>
 * <li><code>HEIGHT</code>인 경우: height * ratio = width</li>
 * </ul>
 */
public class RatioHelper {
	/** {@link RatioMode} 설정 */
	private RatioMode mode;
	/** 커스텀 뷰 */
	private View view;
	/** 커스텀 뷰의 Context */
	private Context context;
	/** 강화 수치 설정값 */
	private float ratio;

	/**
	 * Defaults to WIDTH mode with ratio 1, which gives a square view until attributes or setters
	 * change it.
	 */
	public RatioHelper(View view) {
		mode = RatioMode.WIDTH;
		ratio = 1.0f;
		this.view = view;
		context = view.getContext();
	}

	/**
	 * 강화 비율 설정의 기준 모드값을 설정합니다.
	 * @param mode
	 * @see RatioMode
	 */
	public void setMode(RatioMode mode) {
		this.mode = mode;
	}

	/**
	 * 현재의 ratio 값을 리턴합니다.
	 * @return 현재의 ratio 값.
	 */
	public float getRatio() {
		return ratio;
	}

	/**
	 * ratio 값을 설정합니다.
	 * @param ratio
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	/**
	 * 주어진 index 값과 일치하는 {@link RatioMode} 값을 리턴합니다.<br>
	 * 일치하는 값이 없는 경우 <code>null</code>을 리턴합니다.<br>
	 * ({@link RatioMode}로 선언된 순서대로 index 값이 결정됩니다.
	 * 
	 * @param index
	 * @return
	 * @see RatioMode
	 */
	private static RatioMode modeFromIndex(int index) {
		RatioMode[] modes = RatioMode.values();
		// Index 0 gives WIDTH and 1 gives HEIGHT. An index at or past the number of modes, such as
		// 2, gives null.
		return modes.length > index ? modes[index] : null;
	}

	/**
	 * xml 에 설정된 속성을 read 합니다.
	 * @param attrs
	 * @param defStyle
	 */
	public void loadAttributes(AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.RatioLayout, defStyle, 0);
			// Uses ratio and ratioMode of the RatioLayout styleable; BorderDrawer reads the border
			// attributes from the same set. A missing ratio becomes 0, not the constructor's 1.
			ratio = a.getFloat(R.styleable.RatioLayout_ratio, 0f);
			mode = modeFromIndex(a.getInt(R.styleable.RatioLayout_ratioMode, 0));
			a.recycle();
		}
	}

	/**
	 * 전달된 measureSpec 을 분석하여, 적절하게 다시 measure 합니다.
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 * @return 0 번째 아이템은 width 값을, 1 번째 아이템은 height 값을 나타냅니다. 이 값들은 결국 {@link View#measure(int, int)}
	 *         메소드로 넘겨질 값들입니다.
	 */
	public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
		// Reads the view's already measured size, so call this after the view's own measure pass.
		// The returned specs are meant for a second measure.
		ViewGroup.LayoutParams vlp = view.getLayoutParams();
		switch (mode) {
			case WIDTH:
				int measuredWidth = view.getMeasuredWidth();
				// match_parent 모드에서는 계산하지 않음
				if (vlp != null && vlp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
					// When the opposite dimension is match_parent, both specs are returned exactly
					// as passed in.
					break;
				}
				// The cast truncates. Width 300 with ratio 0.75 gives height 225, and with ratio
				// 0.333 gives 99.
				int measuredHeight = (int) (measuredWidth * ratio);
				widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
				heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
				break;

			case HEIGHT:
				measuredHeight = view.getMeasuredHeight();
				// match_parent 모드에서는 계산하지 않음
				if (vlp != null && vlp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
					break;
				}
				// Height 200 with ratio 1.5 gives width 300.
				measuredWidth = (int) (measuredHeight * ratio);
				widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
				heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
				break;
		}

		return new int[] { widthMeasureSpec, heightMeasureSpec };
	}
}
