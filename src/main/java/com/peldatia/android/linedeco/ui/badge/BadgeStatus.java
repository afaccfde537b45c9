package com.peldatia.android.linedeco.ui.badge;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.bean.NewBadge;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;

/**
 * 뱃지 상태를 관리
 */
public class BadgeStatus {

	// 새로운 뱃지 정보 
	private static NewBadge badge = null;

	/**
	 * 새로운 뱃지 정보 설정
	 *
	 * @param newBadge 새로운 뱃지 정보
	 */
	public static void setBadge(final NewBadge newBadge) {
		badge = newBadge;
		PreferenceHelper.saveLastNewBadge(badge); // 뱃지 상태를 프리퍼런스에도 저장
	}

	/**
	 * 새로운 뱃지 정보 리턴
	 *
	 * @return 새 뱃지 정보
	 */
	public static NewBadge getBadge() {
		// Restored lazily from preferences on first access. setBadge keeps memory and preferences
		// in step.
		if (badge == null) {
			badge = PreferenceHelper.getLastNewBadge();
		}
		return badge;
	}

	/**
	 * 체크한 시간이 대상 시간 전인지 리턴
	 *
	 * @param checkTime 확인 대상 시간
	 * @param targetTime 뱃지 확인 대상 시간
	 * @return true, false
	 */
	private static boolean isBefore(final long checkTime, final long targetTime) {
		return checkTime < targetTime;
	}

	/**
	 * 해당 카테고리 탭으로 이동했을 때 새로운 뱃지가 있는지
	 * @param tabTagQueue 현재 선택된 탭의 큐 정보
	 * @return 새로운 뱃지 유무
	 */
	public static boolean hasNewBadge(TabTagQueue tabTagQueue) {
		NewBadge newBadge = getBadge();
		Long lastReadTime = PreferenceHelper.getLastNewBadgeReadTime(tabTagQueue);
		// On the first visit to a tab, the current time is stored as its read time. Only badges
		// updated later count as new.
		if (lastReadTime == 0) {
			// 읽은 시간이 없다면 현재 시간으로 설정
			lastReadTime = System.currentTimeMillis();
			PreferenceHelper.setLastNewBadgeReadTime(tabTagQueue, lastReadTime);
		}
		Long updateTime = newBadge.getNewBadgeTime(tabTagQueue);
		// The comparison is strict, so a badge time equal to the read time is not new.
		return isBefore(lastReadTime, updateTime);
	}

	/**
	 * 현재 카테고리 탭으로 이동했을 때 새 뱃지 읽은 시간을 저장
	 * @param tabTagQueue 현재 탭 태그 큐
	 */
	public static void markBadgeSeen(TabTagQueue tabTagQueue) {
		PreferenceHelper.setLastNewBadgeReadTime(tabTagQueue, System.currentTimeMillis());
	}

	/**
	 * 더 탭에서의 초대 이벤트 수신 갯수 업데이트 펙
	 * @return 더 탭에서 초대 이벤트 수신 업데이트 유무
	 */
	public static boolean hasUnseenUpdate() {
		// There is no update while the event seq is 0 or the more-tab seq is -1. Otherwise any
		// difference counts, not only a larger value.
		return PreferenceHelper.getInviteMissionEventSeq() != 0
				&& PreferenceHelper.getLastMoreTabInviteMissionEventSeq() != -1
				&& PreferenceHelper.getInviteMissionEventSeq() != PreferenceHelper.getLastMoreTabInviteMissionEventSeq();
	}

	/**
	 * 초대 이벤트 수신 갯수 업데이트 펙
	 * @return 초대 이벤트 수신 업데이트 유무
	 */
	public static boolean hasUnseenNotice() {
		// Same rule as hasUnseenUpdate, compared against the recent seq instead of the more-tab
		// seq.
		return PreferenceHelper.getInviteMissionEventSeq() != 0
				&& PreferenceHelper.getRecentInviteMissionEventSeq() != -1
				&& PreferenceHelper.getRecentInviteMissionEventSeq() != PreferenceHelper.getInviteMissionEventSeq();
	}

	/**
	 * 더 탭에 표시되는 dot 보여줄지 여부 판단
	 *
	 * @return dot 보여줄 경우 true, 보여주지 않을 경우 false
	 */
	public static boolean shouldShowDot() {
		boolean result = false;
		// New free points show the dot only before the more tab has ever been clicked, meaning its
		// stored time is 0 or less.
		if (PreferenceHelper.getLastMoreTabClickTime() <= 0) { // 한 번도 클릭하지 않은 경우
			if (PreferenceHelper.isNewFreePoints()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 더 tab 에 offerwall 을 보여줄지 여부. 그 값이 뱃지 아이콘을 표시해야 하는 조건을 성립하느냐 여부만을 판단함.
	 * @return
	 */
	public static boolean isMoreBadgeOn() {
		// offerwall 정보가 setting 되어 있다면, 보여주도록 한다.
		return PreferenceHelper.isMoreTabOfferwall();
	}


	/**
	 * 전달 받은 basecell 이 제한되어 있는 할인이 적용된 아이템인지 여부를 반환
	 * @param baseCell 확인할 basecell
	 * @return 제한된 할인이 적용된 아이템이라면 true, 아니면 false
	 */
	public static boolean isDiscountActive(BaseCell baseCell) {
		boolean isDiscountActive = false;
		if (baseCell != null) {
			// discountStart/EndDateTime 값이 없다면, 제한된 할인 아이템이 아니므로 active
			// 이 값이 0 이 아니라면, 제한된 할인을 제공하고 있는 아이템이므로
			// 제한된 할인 정책에 해당하는지 여부를 체크.(현재 시간이 제한된 할인 정책의 시작 및 종료 시간에 부합하는지 여부)
			if (baseCell.getDiscountStartDateTime() == 0L || baseCell.getDiscountEndDateTime() == 0L) {
				isDiscountActive = true;
			} else {
				isDiscountActive = DiscountType.isDiscountTime(baseCell.getDiscountStartDateTime(), baseCell.getDiscountEndDateTime());
			}
		}
		return isDiscountActive;
	}


}
