/*
 * Collects, per navigation tab and per sub-tab, the latest update time from server data, keyed by
 * the string form of a TabTagQueue path, so UI code can read it back through getNewBadgeTime. The
 * BaseTabList overload of initMoreAndBottomTabInfo copies the list's more-info times and
 * per-sub-tab modified times into a fresh BaseStartInfo and hands it to the other overload, which
 * stores one time for each of six tabs and saves the invite mission sequence to preferences.
 * initSubTabInfo stores one time per sub-tab under a key that adds the sub-tab sequence as a tag.
 */
package com.peldatia.android.linedeco.bean;

import android.annotation.SuppressLint;

import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;
import com.peldatia.android.linedeco.bean.serverapi.BaseStartInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList.TabInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList.TabSubInfo;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.ui.more.MenuType;

import java.util.HashMap;
import java.util.Map;

public class NewBadge extends BaseResponse {
	private static final long serialVersionUID = -7276946823785114819L;
	private static final boolean DEBUG = false;
	private static final long DEBUG_TIME = 0;
	
	/**
	 * Keys are TabTagQueue.toString() results; a later put for the same path replaces the earlier
	 * time.
	 */
	private Map<String, Long> badgeMap = new HashMap<String, Long>();
	
	long more_tab;
	
	/**
	 * MORE, 하단메뉴 정보 설정
	 * 
	 * @param baseStartInfo
	 * @param inviteMissionSeq
	 */
	public void initMoreAndBottomTabInfo(BaseStartInfo baseStartInfo, int inviteMissionSeq) {
        // DEBUG is false, so each tab gets its server time; a deco tab takes the newest of its
        // sub-tab times, or the current time when it has none.
        putNewBadgeTime(TabTagQueue.obtain().addTab(DecoType.WALLPAPER), (DEBUG ? DEBUG_TIME : getMaxUpdateTime(baseStartInfo.getWallpaper())));
        putNewBadgeTime(TabTagQueue.obtain().addTab(DecoType.THEME), (DEBUG ? DEBUG_TIME : getMaxUpdateTime(baseStartInfo.getIconPack())));
        putNewBadgeTime(TabTagQueue.obtain().addTab(DecoType.WIDGETPACK), (DEBUG ? DEBUG_TIME : getMaxUpdateTime(baseStartInfo.getWidgetPack())));
        // The more tab takes the newer of the magazine and notice times, while notice also gets
        // its own entry two lines below under a MenuType path.
        putNewBadgeTime(TabTagQueue.obtain().addTab(DecoType.MORE), (DEBUG ? DEBUG_TIME : getMoreTabUpdateTime(baseStartInfo)));
        putNewBadgeTime(TabTagQueue.obtain().addTab(DecoType.GALLERY), (DEBUG ? DEBUG_TIME : baseStartInfo.getGalleryTime()));
        putNewBadgeTime(TabTagQueue.obtain().addTab(MenuType.NOTICE), (DEBUG ? DEBUG_TIME : baseStartInfo.getNoticeTime()));
		// Runs after the badge times are stored; it only writes preferences and leaves badgeMap
		// unchanged.
		saveInviteMissionSeq(inviteMissionSeq);
	}

    /**
     * MORE, 하단메뉴 정보 설정 BaseTabList를 매개변수로 받아서 내부적으로 BaseStartInfo로 읽어들인 후 다시 startInfo로 호출한다.
     * @param list
     */
    @SuppressLint("UseSparseArrays")
    public void initMoreAndBottomTabInfo(BaseTabList list) {
        BaseStartInfo baseStartInfo = new BaseStartInfo();
        // getMoreInfo() is dereferenced with no null check, so the list must carry more info.
        int inviteMissionSeq = list.getMoreInfo().getInviteMission();
        baseStartInfo.setGalleryTime(list.getMoreInfo().getGalleryTime());
        baseStartInfo.setMagazineTime(list.getMoreInfo().getMagazineTime());
        baseStartInfo.setNoticeTime(list.getMoreInfo().getNoticeTime());

        Map<Integer, Long> wallpaperMap = new HashMap<Integer, Long>();
        Map<Integer, Long> iconpackMap = new HashMap<Integer, Long>();
        Map<Integer, Long> widgetpackMap = new HashMap<Integer, Long>();
        
        // A missing section leaves its map empty, which getMaxUpdateTime turns into the current
        // time rather than 0.
        if(list.getWallpaper() != null){
        	for(TabSubInfo tabSubInfo : list.getWallpaper().getSubTabs()){
        		// If two sub-tabs share a tabSeq, the later one's time replaces the earlier; only
        		// the maximum over the values is used afterwards.
        		wallpaperMap.put(tabSubInfo.getTabSeq(), tabSubInfo.getModifiedDateTime());
        	}
        }
        if(list.getIconpack() != null){
        	for(TabSubInfo tabSubInfo : list.getIconpack().getSubTabs()){
        		iconpackMap.put(tabSubInfo.getTabSeq(), tabSubInfo.getModifiedDateTime());
        	}
        }
        if(list.getWidgetpack() != null){
        	for(TabSubInfo tabSubInfo : list.getWidgetpack().getSubTabs()){
        		widgetpackMap.put(tabSubInfo.getTabSeq(), tabSubInfo.getModifiedDateTime());
        	}
        }
        baseStartInfo.setWallpaper(wallpaperMap);
        baseStartInfo.setIconPack(iconpackMap);
        baseStartInfo.setWidgetPack(widgetpackMap);

        // Delegates so both entry points store the tab-level times the same way.
        initMoreAndBottomTabInfo(baseStartInfo, inviteMissionSeq);
	}
	
	/**
	 * More탭 업데이트 시간 반환
	 * 매거진, 공지사항 중 가장 최신 업데이트 시간을 기준으로 배지를 결정한다.
	 * @param baseStartInfo
	 */
	public long getMoreTabUpdateTime(BaseStartInfo baseStartInfo) {
		// 최대 업데이트 시간
		long maxUpdateTime = 0;

		// 매거진 업데이트 시간과 비교
		maxUpdateTime = (maxUpdateTime > baseStartInfo.getMagazineTime() ? maxUpdateTime : baseStartInfo.getMagazineTime()); // 매거진
		// 공지사항 업데이트 시간과 비교
		maxUpdateTime = (maxUpdateTime > baseStartInfo.getNoticeTime() ? maxUpdateTime : baseStartInfo.getNoticeTime()); // 공지사항

		// Starting from 0 means negative times yield 0; e.g. magazine 500 and notice 300 give 500.
		return maxUpdateTime;
	}
	
	/**
	 * 맵리스트내 최대 업데이트 시간 추출
	 */
	public long getMaxUpdateTime(Map<Integer, Long> inputMap){
		// 최대 업데이트 시간
		long maxUpdateTime = 0;
		
		// 비어있을경우 현재시간을 반환한다.
		if(inputMap == null || inputMap.isEmpty()){
			// An empty or absent section is therefore stamped with the time of each call.
			return System.currentTimeMillis();
		}
		
		for(Long updateTime : inputMap.values()){
			// Example: values 120, 450 and 300 give 450; as the running max starts at 0,
			// all-negative values give 0.
			maxUpdateTime = (maxUpdateTime > updateTime) ? maxUpdateTime : updateTime;
		}
		
		return maxUpdateTime;
	}
	
	/**
	 * SubTabInfo내 뉴배지정보 설정
	 * 
	 * @param list
	 */
	public void initSubTabInfo(BaseTabList list) {
		// 벽지 subTabInfo
		TabInfo wallpaper = list.getWallpaper();
		if (wallpaper != null) {
			for (TabSubInfo tabSubInfo : wallpaper.getSubTabs()) {
				// The key is the tab path plus the sub-tab sequence as a tag, e.g. sequence 12 is
				// added as "12", so it differs from the tab-level key stored by
				// initMoreAndBottomTabInfo.
				putNewBadgeTime(TabTagQueue.obtain().addTab(DecoType.WALLPAPER).addTag(String.valueOf(tabSubInfo.getTabSeq())),
                        (DEBUG ? DEBUG_TIME : tabSubInfo.getModifiedDateTime()));
			}
		}
		// 아이콘 subTabInfo
		TabInfo iconpack = list.getIconpack();
		if (iconpack != null) {
			for (TabSubInfo tabSubInfo : iconpack.getSubTabs()) {
				putNewBadgeTime(TabTagQueue.obtain().addTab(DecoType.THEME).addTag(String.valueOf(tabSubInfo.getTabSeq())),
                        (DEBUG ? DEBUG_TIME : tabSubInfo.getModifiedDateTime()));
			}
		}
		// 위젯팩 subTabInfo
		TabInfo widgetpack = list.getWidgetpack();
		if (widgetpack != null) {
			for (TabSubInfo tabSubInfo : widgetpack.getSubTabs()) {
				putNewBadgeTime(TabTagQueue.obtain().addTab(DecoType.WIDGETPACK).addTag(String.valueOf(tabSubInfo.getTabSeq())),
                        (DEBUG ? DEBUG_TIME : tabSubInfo.getModifiedDateTime()));
			}
		}
	}

	/**
	 * 초대이벤트 순번 저장 및 삭제작업
	 * @param inviteMissionSeq
	 */
	private void saveInviteMissionSeq(int inviteMissionSeq) {
		// 이번에 수신한 초대이벤트의 순번을 저장해둔다.
		PreferenceHelper.setInviteMissionEventSeq(inviteMissionSeq);
		
		// 0일경우 이전에 저장해둔 값을 0으로 덮어쓴다.
    	if(inviteMissionSeq == 0){
    		PreferenceHelper.setRecentInviteMissionEventSeq(inviteMissionSeq);
    	}
	}

	private void putNewBadgeTime(TabTagQueue tabTagQueue, long updateTime) {
		// Overwrites any time already stored under the same path string.
		this.badgeMap.put(tabTagQueue.toString(), updateTime);
	}

	public long getNewBadgeTime(TabTagQueue tabTagQueue) {
		String tag = tabTagQueue.toString();
		// A path never stored reads as 0; stored values come from long arguments and so are never
		// null.
		if (this.badgeMap.containsKey(tag))
			return this.badgeMap.get(tag);
		else
			return 0;
	}
}
