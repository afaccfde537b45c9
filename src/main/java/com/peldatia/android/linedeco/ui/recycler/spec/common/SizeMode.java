package com.peldatia.android.linedeco.ui.recycler.spec.common;

/**
 * 아이템 사이즈 모드 설정
 * - Fill  : 부모 크기와 동일하게
 * - Wrap: 아이템 크기에 따라 포함
 */
public enum SizeMode {
    /**
     * FillSpec, FillMarker, DataSpec and MoreFillSpec report Fill; the other specs report Wrap.
     */
    Fill, Wrap
}
