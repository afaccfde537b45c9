package com.peldatia.android.linedeco.ui.badge;

import android.text.TextUtils;
import android.view.View;
import android.widget.TabWidget;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.ui.customview.TabHostAccessor;

import java.util.List;

/**
 * Applies BadgeStatus results to each tab's badge view. Tag index i must match TabWidget child i.
 */
public class TabBadgeUpdater {
	/**
	 * 태그 리스트에 대한 탭 뷰의 배지를 업데이트
	 * @param tabHost 탭 UI 에 대한 엑세서
	 * @param tabTagQueue 탭 태그를 덧붙일 기준 태그 큐
	 * @param badgeViewId badge {@link android.view.View} 리소스 ID
	 */
	public static void updateTabBadges(final TabHostAccessor tabHost, final TabTagQueue tabTagQueue, final int badgeViewId) {
		updateTabBadges(tabHost, tabTagQueue, badgeViewId, true);
	}

	/**
	 * 태그 리스트에 대한 탭 뷰의 배지를 업데이트
	 * @param tabHost 탭 UI 에 대한 엑세서
	 * @param tabTagQueue 탭 태그를 덧붙일 기준 태그 큐
	 * @param badgeViewId badge {@link android.view.View} 리소스 ID
	 * @param backgroundTabCheck 현재 선택된 탭의 뱃지를 읽음 처리할지 여부
	 */
	public static void updateTabBadges(final TabHostAccessor tabHost, final TabTagQueue tabTagQueue, final int badgeViewId, final boolean backgroundTabCheck) {
		if (tabHost == null) {
			return;
		}

		List<String> currentTabTagList = tabHost.getTabTags();
		for (int i = 0; i < currentTabTagList.size(); i++) {
			// A fresh queue per tab.
			TabTagQueue clonedTabTagQueue = tabTagQueue.copy();
			clonedTabTagQueue.addTag(currentTabTagList.get(i));
			boolean showBadge = BadgeStatus.hasNewBadge(clonedTabTagQueue);
			if (DecoType.MORE.getTag().equals(currentTabTagList.get(i))) {
				// 더 탭은 초대 이벤트 업데이트와 dot 표시 여부도 반영한다.
				showBadge = showBadge || BadgeStatus.hasUnseenUpdate() || BadgeStatus.shouldShowDot();
			}
			// 현재 선택된 카테고리에 대해서만 뱃지를 markSeen 처리
			if (backgroundTabCheck) {
				if (TextUtils.equals(tabHost.getCurrentTabTag(), currentTabTagList.get(i))) {
					if (showBadge) {
						BadgeStatus.markBadgeSeen(clonedTabTagQueue);
						if (DecoType.MORE.getTag().equals(currentTabTagList.get(i))) {
							// 더 탭의 업데이트의 카운트를 초기화 해줌.
							PreferenceHelper.markMoreTabInviteMissionEventSeq();
						}
						showBadge = false;
					}
				}
			}

			TabWidget tabWidget = tabHost.getTabWidget();
			if (tabWidget != null) {
				View tabView = tabWidget.getChildTabViewAt(i);
				if (tabView != null) {
					View badge = tabView.findViewById(badgeViewId);
					if (badge != null) {
						// INVISIBLE instead of GONE keeps the tab's layout from shifting when the
						// badge toggles.
						badge.setVisibility(showBadge ? View.VISIBLE : View.INVISIBLE);
					}
				}
			}
		}
	}
}
