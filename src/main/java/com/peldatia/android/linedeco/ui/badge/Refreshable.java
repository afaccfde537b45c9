package com.peldatia.android.linedeco.ui.badge;

/**
 * 화면 갱신이 필요한 곳에서 구현합니다.
 */
public interface Refreshable {
	/**
	 * 화면의 데이터를 갱신합니다.
	 */
	void refresh();
}
