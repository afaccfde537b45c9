package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

/**
 * 종료페이지 전환 type
 */
public enum EndPageType {

    /* 아이콘 상세 */
    ICON_DETAIL(0),

    /* 테마 상세 */
    THEME_DETAIL(1),

    /* 배경화면 상세 */
    WALLPAPER_DETAIL(2),

    /* 아이콘 팩 콜렉션 */
    ICON_COLLECTION(3),

    /* 배경화면 콜렉션 */
    WALLPAPER_COLLECTION(4),

    /* 테마 콜렉션 */
    THEME_COLLECTION(5),

    /* 앱별로 보기 */
    BROWSE_BY_APPS(6),
    
    /* 선택된 아이콘 팩 결과 페이지 */
    COLLECTION_ICON_LIST(7),

    /* 공지사항 */
    NOTICE(8),

    /* 매거진 */
    MAGAZINE(9),

    /* ME > Gallery */
    GALLERY(10),

    /* 대분류별 배경화면 */
    WALLPAPER_CATEGORY_LIST(11),

    /* 대분류별 아이콘 */
    ICON_CATEGORY_LIST(12),

    /* 대분류별 테마 */
    THEME_CATEGORY_LIST(13),
    /* 이벤트 */
    EVENT(14),

    /* 마이 멤버십 포인트 */
    MY_POINTS(15),

    /* 무료코인 안내 */
    FREE_POINTS(16),

    /* 친구초대안내 */
    INVITE_FRIENDS(17),

    /* 내 다운로드 */
    DOWNLOADS(18),

    /* 좋아요 */
    LIKES(19),

    /* 최근에 사용했던 아이콘 */
    RECENTLY_USED_ICONS(20),

    /* HELP */
    HELP(21),

    /* SETTING */
    SETTING(22),

    /* 배경화면 컬렉션 리스팅 */
    WALLPAPER_TAG_DETAIL(23),

    /* 컬렉션 디테일 */
    COLLECTION(24),

    /* WIDGET 디테일 */
    WIDGET_DETAIL(25),

    /* WIDGETPACK 디테일 */
    WIDGETPACK_DETAIL(26),

    /* 무료 코인 얻기 Offerwall */
    OFFERWALL(27),

    /* 로그인(회원가입) 팝업 */
    LOGIN_POPUP(31),

    /* 로그인(회원가입) 페이지 */
    LOGIN_PAGE(32),

    /* 앱이름으로 보기 */
	APP_NAME_ICON_LIST(41);

	private final int typeNo;

	/**
	 * Keys are 0-27, 31, 32 and 41. Numbers in the gaps 28-30 and 33-40 give null from get().
	 */
	private static final SparseArray<EndPageType> sMap = new SparseArray<EndPageType>();
	static {
		// If two constants shared a number, the later one would replace the earlier one in the
		// map.
		EndPageType[] types = EndPageType.values();
		for (EndPageType endPageType : types) {
			sMap.put(endPageType.getTypeNo(), endPageType);
		}
	}

	private EndPageType(int no) {
		typeNo = no;
	}

	public int getTypeNo() {
		return typeNo;
	}

	/**
	 * Returns null for unmapped numbers. A switch on that null result throws NullPointerException,
	 * so check it first.
	 */
	public static EndPageType get(Integer typeNo) {
		return sMap.get(typeNo);
	}
}
