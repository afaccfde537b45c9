package com.peldatia.android.linedeco.ui.applier.iconapplier;

import com.peldatia.android.linedeco.bean.IconInfo.IconApplyType;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;

/**
 * 실제 아이콘 적용을 위한 정보를 담고 있는 클래스. 아이콘적용 요청 객체.
 *
 */
public class IconApplyRequest {

	private BaseIcon icon;
	private ItemAppInfo appInfo;
	private BaseTheme theme;
	private String title;
	private boolean hasTheme;
	private Object tag;
	/**
	 * LINEDECO_ICON unless the five-argument constructor sets another type.
	 */
	private IconApplyType applyType = IconApplyType.LINEDECO_ICON;

	/**
	 * 주제 사용 안하는 Request.
	 */
	public IconApplyRequest(BaseIcon icon, ItemAppInfo appInfo, String title) {
		this.icon = icon;
		this.appInfo = appInfo;
		this.title = title;
		this.hasTheme = false;
		this.theme = null;
	}

	/**
	 * 주제 사용 Request. theme 가 null 이면 주제 사용 안함.
	 */
	public IconApplyRequest(BaseIcon icon, ItemAppInfo appInfo, String title, final BaseTheme theme) {
		this.icon = icon;
		this.appInfo = appInfo;
		this.title = title;
		this.theme = theme;
		// hasTheme always equals theme != null.
		this.hasTheme = (theme != null);
	}

	/**
	 * 주제 사용 Request. theme 가 null 이면 주제 사용 안함.
	 *
	 * @param applyType 아이콘 적용 방식
	 */
	public IconApplyRequest(BaseIcon icon, ItemAppInfo appInfo, String title, final BaseTheme theme, IconApplyType applyType) {
		this.icon = icon;
		this.appInfo = appInfo;
		this.title = title;
		this.theme = theme;
		this.hasTheme = (theme != null);
		// A null applyType is stored as given; isValid then treats it as needing an icon.
		this.applyType = applyType;
	}

	/**
	 * 아이콘 정보 반환.
	 */
	public BaseIcon getIcon() {
		return icon;
	}

	/**
	 * 앱정보 오브젝트 반환. 실제 아이콘적용은 appInfo에 들어있는 ActivityInfo에 따라 진행된다.
	 */
	public ItemAppInfo getAppInfo() {
		return appInfo;
	}

	/**
	 * 주제적용 여부 확인.
	 */
	public boolean isThemed() {
		return hasTheme;
	}

	/**
	 * 주제정보 반환
	 * 
	 */
	public BaseTheme getTheme() {
		return theme;
	}

	/**
	 * 아이템 제목 반환.
	 * 
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 아이콘을 적용하기에 valid한 데이터인가를 검증 icon,applyType,appInfo,title정보 존재여부.
	 * 
	 * @return (true/false)
	 */
	public boolean isValid() {
		// ORGINAL_ICON is the only type allowed without an icon. Every type needs appInfo with an
		// ActivityInfo and a non-null title; an empty title passes.
		if ((getApplyType() != IconApplyType.ORGINAL_ICON && getIcon() == null) || getAppInfo() == null || getAppInfo().getActivityInfo() == null) {
			return false;
		}
		if (getTitle() == null) {
			return false;
		}
		return true;
	}

	/**
	 * 이 클래스에 임의의 태그를 붙인다
	 */
	public void setTag(Object tag) {
		// The tag is never read by this class.
		this.tag = tag;
	}

	/**
	 * 태그 반환
	 * 
	 */
	public Object getTag() {
		return tag;
	}


	public IconApplyType getApplyType() {
		return applyType;
	}
}
