package com.peldatia.android.linedeco.ui.customview.ratio;

/**
 * ratio를 기반으로 사이즈 설정할 기준(가로/세로)을 지정하는 값입니다.
 */
public enum RatioMode {
	/**
	 * Declaration order matters: RatioHelper maps an XML integer to a mode by its position here.
	 */
	WIDTH, HEIGHT
}
