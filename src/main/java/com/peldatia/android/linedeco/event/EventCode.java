package com.peldatia.android.linedeco.event;

/**
 * 사용자 이벤트 코드 정의
 */
public enum EventCode {

    /**
     * Each constant is identified by its dotted string, not by its name. All strings in this enum
     * are distinct, so getCode() maps back to exactly one constant. If two constants shared a
     * string they could not be told apart by their code. Strings are lower-case and run from area
     * to action, e.g. "widget.end.share".
     */
    EXE_CNT("exe.cnt"), //실행
    EXE_CNT_WIDGET("exe.cnt.widget"), //위젯을 통한 실행

    //탭
    TAB_DECOPACK("tab.decopack"),      //데코팩 탭 클릭
    TAB_WALLPAPER("tab.wallpaper"),     //배경화면 탭 클릭
    TAB_GALLERY("tab.gallery"),         //꾸미기공유 탭 클릭
    TAB_WIDGET("tab.widget"),           //위젯 탭 클릭
    TAB_MORE("tab.more"),               //더보기 탭 클릭

    //메뉴
    MENU_ICONUSE("mnu.recent"),               //꾸미기
    MENU_ICONUSE_ADD("mnu.recent.add"),           //꾸미기 탭의 추가
    MENU_DOWNLOAD("mnu.download"),        //다운로드함
    MENU_LIKE("mnu.like"),                //보관함
    MENU_MAGAZINE("mnu.magazine"),        //매거진
    MENU_NOTICE("mnu.notice"),            //공지사항
    MENU_ABOUT("mnu.about"),              //정보
    MENU_HELP("mnu.help"),                //도움말
    MENU_SETTING("mnu.settings"),          //설정
    MENU_INVITE_FRIENDS("mnu.invite"),       //친구초대
    MENU_LOGIN("mnu.login"),

    MENU_LOGIN_LINE("mnu.login.line"),
    MENU_LOGIN_MANUALLY("mnu.login.manually"),
    MENU_LOGIN_CANCEL("mnu.login.cancel"),

    MENU_MYPOINT("mnu.mypoint"),
    MENU_FREEPOINT("mnu.freepoint"),
    MENU_RESTORE_DEFAULT_ICON("mnu.restore"),


    //더보기>내정보변경
    MYINFO_MYPOINT("myinfo.mypoint"),                    //MY포인트


    //꾸미기공유탭
    GALLERY_BANNER("gallery.banner"),                     //상단배너
    GALLERY_CARD("gallery.card"),
    GALLERY_CARD_WALLPAPER("gallery.card.wallpaper"),
    GALLERY_CARD_ICONPACK("gallery.card.iconpack"),
    GALLERY_CARD_WIDGET("gallery.card.widget"),
    GALLERY_CARD_BANNER("gallery.card.banner"),

    //꾸미기상세
    GALLERY_END_SHARE("gallery.end.share"),                 //끝상단공유
    GALLERY_END_WALLPAPER("gallery.end.wallpaper"),
    GALLERY_END_ICONPACK("gallery.end.iconpack"),
    GALLERY_END_WIDGET("gallery.end.widget"),
    GALLERY_END_CARD("gallery.end.card"),                 //끝하단 다른사람이 하단카드

    DETAIL_ICON_APPS_SEEALL("detail.icon.apps.seeall"),                         //아이콘상세 > 앱 아이콘 모두 보기
    DETAIL_ICON_APPS_SEEALL_SEARCH("detail.icon.apps.seeall.search"),           //아이콘상세 > 앱아이콘모두보기 > 검색어 클릭
    DETAIL_ICON_APPS_SEEALL_CANCEL("detail.icon.apps.seeall.cancel"),           //아이콘상세 > 앱아이콘모두보기 > 취소 클릭
    DETAIL_ICON_APPS_ADDHOME_EDIT("detail.icon.apps.addhome.edit"),             //아이콘상세 > 앱아이콘 홈 추가 하기 > 편집 클릭
    DETAIL_ICON_APPS_ADDHOME_ADDHOME("detail.icon.apps.addhome.addhome"),       //아이콘상세 > 앱아이콘 홈 추가하기 > 추가 클릭
    DETAIL_ICON_INFO("detail.icon.info"),                                       // 아이콘 상세 > info


    DETAIL_PACK_ICON_CHECK("detail.pack.icon.check"),               //팩상세아이콘체크
    DETAIL_PACK_ICON_ASSIGN("detail.pack.icon.assign"),             //팩상세아이콘지정
    DETAIL_PACK_ICON_ADDHOME("detail.pack.icon.addhome"),           //팩상세아이콘홈화면추가
    DETAIL_PACK_PURCHAGE_CHARGE_OK("detail.pack.purchase.charge.ok"), //팩 구매 바로 적용 클릭

    //배경화면적용
    WALLPAPER_USE_PROFILE("wallpaper.use.profile"),           //배경화면적용프로파일클릭
    WALLPAPER_USE_SET("wallpaper.use.set"),                     //배경화면적용
    WALLPAPER_USE_CANCEL("wallpaper.use.cancel"),                   //배경화면적용취소클릭
    WALLPAPER_USE_ALSO_LIKE("wallpaper.use.alsolike"),                //배경화면적용

    /**
     * The name says select, but the code ends in ".ok" and skips "select":
     * "apply.pack.wallpaper.ok".
     */
    APPLY_PACK_SELECT_WALLPAPER("apply.pack.wallpaper.ok"),             //팩 적용시 동영상 날씨 배경화면 적용 선택 클릭
    APPLY_PACK_EDIT_ICONS_APPLY("apply.pack.icons.apply"),              // 팩 지정페이지 > 확인 클릭

    APPLY_PACK_CHANGE_ICON("apply.pack.icon.change.select"),                // 팩 지정 > 아이템 변경 > 아이템 선택 클릭
    APPLY_PACK_CHANGE_ICON_CANCEL("apply.pack.icon.change.cancel"),         // 팩 지정 > 아이템 변경 > 취소 클릭

    DETAIL_LOGIN_LINE("detail.login.line"),                          //팩상세에서 로그인
    DETAIL_LOGIN_MANUALLY("detail.login.manually"),
    DETAIL_LOGIN_CANCEL("detail.login.cancel"),

    //설정화면
    SETTING_PUSH("mnu.setting.push"),
    SETTING_PUSH_CHECK("mnu.setting.push.check"),
    SETTING_PUSH_POPUP_CHECK("mnu.setting.push_popup.check"),

    SHARE_BTN_ICON("share.btn.icon"),                     //아이콘 공유
    SHARE_BTN_WALLPAPER("share.btn.wallpapper"),             //배경화면 공유
    SHARE_BTN_PACK("share.btn.pack"),                    //팩 공유
    SHARE_BTN_GALLERY("share.btn.gallery"),                 //꾸미기공유 공유
    SHARE_BTN_COLLECTION("share.btn.collection"),             //컬렉션 공유



    SHARE_BY_LINE("share.line"),
    SHARE_BY_FACEBOOK("share.facebook"),
    SHARE_BY_WECHAT("share.wechat"),
    SHARE_BY_GOOGLEPLUS("share.googleplus"),
    SHARE_BY_INSTAGRAM("share.instagram"),
    SHARE_BY_TWITTER("share.twitter"),
    SHARE_BY_SMS("share.sms"),
    SHARE_BY_EMAIL("share.email"),
    SHARE_BY_PINTEREST("share.pinterest"),
    SHARE_BY_ETC("share.etc"),
    SHARE_BY_TUMBLR("share.tumblr"),
    SHARE_BY_KAKAOTALK("share.kakaotalk"),
    SHARE_CANCEL("share.cancel"),                        //취소
    /**
     * The code is "share.copylink", not a word taken from the constant name.
     */
    SHARE_BY_CLIPBOARD("share.copylink"),                //클립보드 복사

	SHARE_SNS_EVENT_LINE_USE("share.sns.event.line.use"),								// 팩 사용됨
	SHARE_SNS_EVENT_LINE_EVENT_LAYER("share.sns.event.line.layer"),
	/**
	 * The codes of these two end in "dialog" and "dialog.cancel", not in "confirm".
	 */
	SHARE_SNS_EVENT_LINE_DECOPACK_CONFIRM("share.sns.event.line.dialog"),
	SHARE_SNS_EVENT_LINE_DECOPACK_CONFIRM_CANCEL("share.sns.event.line.dialog.cancel"),
	SHARE_SNS_EVENT_LINE_SHARED("share.sns.event.line.post"),

    /**
     * Its code extends PACK_USE_SHARE's "pack.use.share" with ".tip". A test on that prefix
     * matches both constants.
     */
    RECOMMENDSHARE_PRESS_TIP("pack.use.share.tip"),              // 팩 적용 결과창에서 전달하기 > 팁

    POINT_INFO_CHARGE_HISTORY("point.charge.history"),              //충전내역
    POINT_INFO_USAGE_HISTORY("point.usage.history"),                //사용내역
    /**
     * The two point codes nest the other way round from their names. POINT_INFO_CHARGE is
     * "point.charge", and POINT_CHARGE_BTN extends it as "point.charge.choose".
     */
    POINT_INFO_CHARGE("point.charge"),                              // 포인트 충전 다이얼로그에서 충전 금액 선택
    POINT_CHARGE_BTN("point.charge.choose"),                        // 포인트 충전하기 클릭

    POPUP_GO("popup.go"),
    POPUP_CANCEL("popup.cancel"),
    EVENT_INVITE_BTN("event.invite.mission.btn"),
    EVENT_INVITE_POINT_BTN("event.invite.mission.point.btn"),

    //배경화면
    WALLPAPER_BANNER("wallpaper.banner"),
    WALLPAPER_TAB("wallpaper.tab.click"),          //  배경화면 탭 클릭
    WALLPAPER_TAB_COLLECTION("wallpaper.tab.collection"),
    WALLPAPER_TAB_COLLECTION_MORE("wallpaper.tab.collection.more"),
    WALLPAPER_TAB_COLLECTION_SEEALL("wallpaper.tab.collection.seeall"),
    WALLPAPER_TAB_BANNER("wallpaper.tab.banner"),
    WALLPAPER_TAB_BANNER_MORE("wallpaper.tab.banner.more"),
    WALLPAPER_TAB_CARD("wallpaper.tab.card"),
    WALLPAPER_TAB_CARD_COLLECTION("wallpaper.tab.card.collection"),

    PACK_BANNER("pack.banner"),                  // 데코팩 배너
    PACK_TAB("pack.tab.click"),                   // 데코팩 카테고리
    PACK_TAB_CARD("pack.tab.card"),     // 팩
    PACK_TAB_COLLECTION("pack.tab.collection"), //PM추천

    //아이콘팩상세
    PACK_END_PREVIEW("pack.end.preview"),               //아이콘팩상세미리보기
    PACK_END_SHARE("pack.end.share"),                   //아이콘팩상세공유
    PACK_END_LIKE("pack.end.like"),                     //아이콘팩상세좋아요
    PACK_END_USE("pack.end.use"),                       //아이콘팩상세적용
    PACK_END_PURCHASE("pack.end.purchase"),             //아이콘팩상세구매
    PACK_END_ICONS("pack.end.icons"),                   //아이콘팩상세다른팩아이콘
    PACK_END_WALLPAPERS("pack.end.wallpapers"),         //아이콘팩상세같이추천배경화면
    PACK_LIKE_SHARE("pack.like.share"),                 //pack공유
    PACK_LIKE_SHARE_CANCEL("pack.like.share.cancel"),   // pack공유취소

    PACK_USE_SHARE("pack.use.share"),                   // 데코팩 사용 후 공유 클릭
    PACK_USE_SHARE_CANCEL("pack.use.share.cancel"),     // 데코팩 사용 후 공유취소 클릭
    PACK_END_RECOMMEND("pack.end.recommend"),           //추천데코팩


    WIDGET_END_RECOMMEND_PACK("widget.end.recommendpack"),      // 아이콘팩 상세 > 잘 어울리는 위젯 > 추천 클릭
    WIDGET_END_PURCHASE("widget.end.purchase"),                 // 아이콘팩 상세 > 잘어울리는 위젯 > 구매 클릭
    WIDGET_END_USE("widget.end.use"),                           // 아이콘팩 상세 > 잘어울리는 위젯 > 적용 클릭
    WIDGET_END_LIKE("widget.end.like"),                         // 아이콘팩 상세 > 잘어울리는 위젯 > 좋아요 클릭
    WIDGET_END_SHARE("widget.end.share"),                       // 아이콘팩 상세 > 잘어울리는 위젯 > 공유 클릭
    WIDGET_END_PREVIEW("widget.end.preview"),                   // 아이콘팩 상세 > 잘어울리는 위젯 > 미리보기 클릭
    WIDGET_LIKE_SHARE("widget.like.share"),                     // 위젯 적용 후 공유 클릭함

    WIDGET_LIKE_SHARE_CANCEL("widget.like.share.cancel"),       // 위젯 적용 후 공유 취소 를 클릭함

    WIDGET_END_WALLPAPERS("widget.end.wallpapers"),             // 아이콘팩 상세 > 잘 어울리는 배경화면 > 을 클릭함
    WIDGET_END_RECOMMEND("widget.end.recommend"),

    WIDGET_END_WIDGET_GUIDE_BANNER("widget.end.widgetguidebanner"), //아이콘팩-> 위젯가이드 배너 클릭
    WIDGET_USE_SHARE_CANCEL("widget.use.share.cancel"),             // 위젯 설치 후 공유 취소 옵션을 선택함

    WIDGET_USE_SHARE("widget.use.share"),                           // 위젯 설치 후 공유 옵션을 선택함

    WIDGET_BANNER("widget.banner"),                // 위젯 배너 하나 마다 카운팅

    WIDGET_TAB_CARD("widget.tab.card"),

    WIDGET_TAB_CLICK_TAB("widget.tab.click"),                       // 위젯 탭 클릭함

    /**
     * Widget apply codes start with "apply.widget.", not "widget.". A test on the "widget." prefix
     * does not catch them.
     */
    WIDGET_APPLY_WALLPAPER_SELECT("apply.widget.wallpaper.select"),          // 위젯 적용 > 추천 배경화면 클릭

    WIDGET_APPLY_CUSTOMIZE("apply.widget.customize"),                // 위젯 적용 > 꾸미기 관련 선택 클릭

    WIDGET_APPLY_DONE("apply.widget.done"),                          // 위젯 적용 > 적용 완료

    /**
     * The guide codes start with "guide.widget.", the reverse of the constant names.
     */
    WIDGET_GUIDE_MOVIE("guide.widget.movie"),               // 위젯 적용 > 위젯 얹는 튜토리얼 클릭
    WIDGET_GUIDE_HOME("guide.widget.home"),                 // 위젯 얹기 컨트롤 > 위젯 얹는 홈으로 가기 클릭

    //배경화면 상세
    WALLPAPER_USE_SHARE("wallpaper.use.share"),
    WALLPAPER_END_PREVIEW("wallpaper.end.preview"),
    WALLPAPER_END_SHARE("wallpaper.end.share"),
    WALLPAPER_END_LIKE("wallpaper.end.like"),
    WALLPAPER_END_SET("wallpaper.end.set"),
    WALLPAPER_END_DOWNLOAD("wallpaper.end.download"),
    WALLPAPER_END_GO_TO_ICONPACK("wallpaper.end.gotopack"),
    WALLPAPER_END_BANNER("wallpaper.end.banner"),
    WALLPAPER_END_SOURCE("wallpaper.end.source"),
    WALLPAPER_END_COLLECTION("wallpaper.end.collection"),
    WALLPAPER_END_CARD("wallpaper.end.card"),
    WALLPAPER_END_CARD_COLLECTION("wallpaper.end.card.collection"),
    WALLPAPER_END_FILTER("wallpaper.end.filter"),


    //아이콘(앱)상세
    ICON_END_SHARE("icon.end.share"),
    ICON_END_LIKE("icon.end.like"),
    ICON_END_USE("icon.end.use"),
    ICON_END_GO_TO_PACK("icon.end.gotopack"),
    ICON_END_RELATED("icon.end.related"),
    ICON_END_RELATED_MORE("icon.end.related.more"),
    ICON_END_OTHERS("icon.end.others"),
    ICON_END_OTHERS_MORE("icon.end.others.more"),
    ICON_END_PACK("icon.end.pack"),
    ICON_LIKE_SHARE("icon.like.share"),
    ICON_LIKE_SHARE_CANCEL("icon.like.share.cancel"),

    //컬렉션상세
    COLLECTION_END_WALLPAPER_SHARE("collection.end.wallpaper.share"),
    COLLECTION_END_ICON_SHARE("collection.end.icon.share"),
    COLLECTION_END_ICONPACK_SHARE("collection.end.pack.share"),


    COLLECTION_END_WALLPAPER_CARD1("collection.end.wallpaper.card1"),
    COLLECITON_END_WALLPAPER_CARD2("collection.end.wallpaper.card2"),



    COLLECTION_ROW_ICON_USE("collection.row.icon.use"),
    COLLECTION_END_SHARE_BY_TOP_BELT("collection.end.share.top"),          //상단에 공유 버튼 클릭
    COLLECTION_END_SHARE_BY_BOTTOM_BELT("collection.end.share.bottom"),    //하단에 공유 버튼 클릭

    RESTORE_ICONS_POPUP_OK_BUTTON("restore.popup.ok"),
    RESTORE_ICONS_POPUP_CANCEL_BUTTON("restore.popup.cancel"),

    CONTACT_POPUP_FAQ("contact.popup.faq"),
    CONTACT_POPUP_GENERAL("contact.popup.general"),
    CONTACT_POPUP_PURCHASE("contact.popup.purchase"),
    CONTACT_POPUP_CANCEL("contact.popup.cancel"),

    RETENTION_PUSH_1("push.retention.1"),//리텐션 프리세트 푸시 1
    RETENTION_PUSH_2("push.retention.2"),//리텐션 프리세트 푸시 2

    SEARCH_START("search.in"), //검색 lab 시작
    SEARCH_END("search.out"), //검색 lab 끝

    SEARCH_TAB_WALLPAPER("search.tab.wallpaper"), //검색 화면 내 배경화면 탭
    SEARCH_TAB_ICON("search.tab.icon"), //검색 화면 내 아이콘 탭
    SEARCH_TAB_ICONPACK("search.tab.iconpack"), //검색 화면 내 데코팩 탭
    SEARCH_TAB_WIDGET("search.tab.widget"), //검색 화면 내 위젯 탭


    SEARCH_WALLPAPER("search.wallpaper"), //배경화면 상세 검색
    SEARCH_ICON("search.icon"), //아이콘 상세 검색
    SEARCH_ICONPACK("search.iconpack"), //팩 상세 검색
    SEARCH_WIDGET("search.widget"), //위젯 상세 검색


    /**
     * Filter codes use the prefix "wallpaper.fil.", one per filter choice. This is apart from
     * WALLPAPER_END_FILTER, which is "wallpaper.end.filter".
     */
    WALLPAPER_FILTER_ORIGINAL("wallpaper.fil.original"),
    WALLPAPER_FILTER_BLUR("wallpaper.fil.blur"),
    WALLPAPER_FILTER_BEAUTY("wallpaper.fil.beauty"),
    WALLPAPER_FILTER_TOY("wallpaper.fil.toy"),
    WALLPAPER_FILTER_VINTAGE("wallpaper.fil.vintage"),
    WALLPAPER_FILTER_ROMANCE("wallpaper.fil.romance"),
    WALLPAPER_FILTER_ANTIQUE("wallpaper.fil.antique"),
    WALLPAPER_FILTER_CALM("wallpaper.fil.calm"),
    WALLPAPER_FILTER_CLEAR("wallpaper.fil.clear"),
    /**
     * The semicolon ends the constant list, so new constants go before it. Inserting a constant
     * shifts ordinal() of every constant after it, but each getCode() stays the same.
     */
    WALLPAPER_FILTER_BW("wallpaper.fil.bw");

    /**
     * Holds the dotted string given in the constant's declaration. Each constant keeps its own
     * string.
     */
    String code;
    /**
     * Runs once for each constant when the enum is first loaded. The string is stored exactly as
     * written, with no check for null, empty, or a value already used by another constant.
     */
    EventCode(String code) {
        this.code = code;
    }

    /**
     * Returns the string given to the constant, e.g. "exe.cnt" for EXE_CNT or "wallpaper.fil.bw"
     * for WALLPAPER_FILTER_BW.
     */
    public String getCode() {
        return this.code;
    }
}
