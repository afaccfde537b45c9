package com.peldatia.android.linedeco.bean;

/**
 * 탭 타입 정의 Enum.
 */
public enum TabType {

    /**
     * Numbers are not contiguous: 6 is unused, so find(6) returns null.
     */
    FEATURED(0)         // 특집화면
    , COLLECTION(1)     // 콜렉션 상세화면
    , TOP(2)            // 인기 탑 화면
    , NEW(3)            // 신규
    , CATEGORY(4)       // 카테고리 화면
    , PICK(5)          // 당신을 위한 추천
    , PERSONAL(7)       // 개인화
    , HOME(8)           // Home링크
    , APP_RECOMMEND(9); // 관련 앱 추천


    private int tabTypeNo;

    /**
     * constructor
     *
     * @param tabTypeNo
     */
    TabType(int tabTypeNo) {
        this.tabTypeNo = tabTypeNo;
    }

    /**
     * return tab type number
     */
    public int getTabTypeNo() {
        return tabTypeNo;
    }

    /**
     * find TabType by seq
     *
     * @param tabTypeNo
     */
    public static TabType find(int tabTypeNo) {
        // Linear search over all values. Returns null for an unknown number.
        for (TabType type : TabType.values()) {
            if (type.getTabTypeNo() == tabTypeNo) {
                return type;
            }
        }
        return null;
    }

}
