package com.peldatia.android.linedeco.ui.deco;

/**
 * 모드 정의 클래스
 */
public enum EventCompleteMode {
    NORMAL, // 일반적인 경우
    NEED_TO_EVENT_COMPLETE
}
