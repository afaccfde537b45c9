package com.peldatia.android.linedeco.ui.recycler.adapter;

/**
 * 목록 아이템 섹션 타입 정의
 */
public enum SectionType {
    None,
    Header,             // 헤더 타입
    Content,            // 내용 타입
    Footer,             // 바닥 타입
    BottomLoading;        // 로딩 타입

    // 주어진 타입 바로 앞의 타입, 찾지 못하면 마지막 타입
    public static SectionType previous(SectionType type) {
        // Returns null for None, the first constant. A null or unmatched argument returns
        // BottomLoading, the last.
        SectionType prev = null;
        for (SectionType t : SectionType.values()) {
            if (t == type) {
                break;
            }
            prev = t;
        }
        return prev;
    }
}
