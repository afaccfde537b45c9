/*
 * Startup settings sent by the server. They cover a forced-update version, refresh intervals for
 * gallery, notices and magazine data, a sampling factor for timeout logs, and per-item replace
 * periods for wallpapers, icon packs and widget packs. A map of tag weights completes them. Each
 * tag-weight getter looks up one fixed key in tagStrategy and unboxes the result to an int. The
 * class does not extend BaseResponse, so it has no result code.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;
import java.util.Map;

public class BaseStartInfo implements Serializable {

    private static final long serialVersionUID = 1299671534119979159L;

    BaseUpdateVersion forceUpdateVersion; // 강제업데이트가 필요한 버전

    long galleryTime;        // 갤러리 데이터 재조회 시간 ( 단위 : 시간 0이면 미사용)    
    long noticeTime;         // 공지 조회 시간 (0이면 미사용)
    long magazineTime;        // 매거진 데이터 재조회 시간 ( 단위 : 시간 0이면 미사용)     
    
    int timeoutLogSamplingFactor; //TIMEOUT 로그 전송 비율
    /**
     * Each map is keyed by an Integer item identifier and holds a Long replace period; the getters
     * return the stored maps themselves.
     */
    Map<Integer, Long> wallpaper;    // 아이템 별 replace 주기
    Map<Integer, Long> iconPack;    // 아이템 별 replace 주기
    Map<Integer, Long> widgetPack;    // 아이템 별 replace 주기
    
    /**
     * Backs the getTagStrategy helpers below, which read the keys download, favorite, share, view,
     * requestTagCount, expireDays and keepCount.
     */
    Map<String, Integer> tagStrategy; // 태그 가중치	

    
    public int getTimeoutLogSamplingFactor() {
        return timeoutLogSamplingFactor;
    }
    public void setTimeoutLogSamplingFactor(int timeoutLogSamplingFactor) {
        this.timeoutLogSamplingFactor = timeoutLogSamplingFactor;
    }
    public long getGalleryTime() {
        return galleryTime;
    }
    public void setGalleryTime(long galleryTime) {
        this.galleryTime = galleryTime;
    }
    public long getNoticeTime() {
        return noticeTime;
    }
    public void setNoticeTime(long noticeTime) {
        this.noticeTime = noticeTime;
    }
    public BaseUpdateVersion getForceUpdateVersion() {
        return forceUpdateVersion;
    }
    public void setForceUpdateVersion(BaseUpdateVersion forceUpdateVersion) {
        this.forceUpdateVersion = forceUpdateVersion;
    }
    public long getMagazineTime() {
        return magazineTime;
    }
    public void setMagazineTime(long magazineTime) {
        this.magazineTime = magazineTime;
    }
    
    public Map<Integer, Long> getWallpaper() {
        return wallpaper;
    }
    public void setWallpaper(Map<Integer, Long> wallpaper) {
        this.wallpaper = wallpaper;
    }
    public Map<Integer, Long> getIconPack() {
        return iconPack;
    }
    public void setIconPack(Map<Integer, Long> iconPack) {
        this.iconPack = iconPack;
    }
    public Map<Integer, Long> getWidgetPack() {
        return widgetPack;
    }
    public void setWidgetPack(Map<Integer, Long> widgetPack) {
        this.widgetPack = widgetPack;
    }
    
    public Map<String, Integer> getTagStrategy() {
        return tagStrategy;
    }
    
    public void setTagStrategy(Map<String, Integer> tagStrategy) {
        this.tagStrategy = tagStrategy;
    }

    /**
     * 다운로드
     * 
     * @return
     */
    public int getTagStrategyDownload() {
        // The Integer from the map is auto-unboxed, so a null tagStrategy or a missing "download"
        // key throws NullPointerException.
        return tagStrategy.get("download");
    }
    
    /**
     * 즐겨찾기
     * 
     * @return
     */
    public int getTagStrategyFavorite() {
        // Same unboxing rule: throws NullPointerException when "favorite" is absent.
        return tagStrategy.get("favorite");
    }
    
    /**
     * 공유
     * 
     * @return
     */
    public int getTagStrategyShare() {
        // Throws NullPointerException when "share" is absent.
        return tagStrategy.get("share");
    }
    
    /**
     * 뷰
     * 
     * @return
     */
    public int getTagStrategyView() {
        // Throws NullPointerException when "view" is absent.
        return tagStrategy.get("view");
    }
    
    /**
     * 개인화된 이미지 수신 기준
     * 
     * @return
     */
    public int getTagStrategyRequestTagCount() {
        // Throws NullPointerException when "requestTagCount" is absent.
        return tagStrategy.get("requestTagCount");
    }
    
    /**
     * Map의 데이터 만료일
     * 
     * @return
     */
    public int getTagStrategyExpireDays() {
        // Throws NullPointerException when "expireDays" is absent.
        return tagStrategy.get("expireDays");
    }
    
    /**
     * 클라언트에서 관리할 Map의 개수
     * 
     * @return
     */
    public int getTagStrategyKeepCount() {
        // Throws NullPointerException when "keepCount" is absent.
        return tagStrategy.get("keepCount");
    }
}
