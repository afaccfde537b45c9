package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.util.StringUtils;

/**
 * Push message settings from the server. The int options keep the raw codes listed in the field
 * comments.
 */
public class BasePush extends BaseResponse {
    private static final long serialVersionUID = 1584621936460993713L;

    
    int pushSeq;                // PK
    
    int use;                    // 사용여부
    
    int notiType;               // 알림 영역 노출 방식 (0: 알림 안보여 줌 / 1: 진동, 사운드 / 2: 무음) 
    int silent;                 // 개별 유저에게 수신허용을 하였더라도 푸시 수신을 막을 수 있는 옵션 (1: 수신허용 / 2: 수신거부) 
    
    String headline;            // 헤드라인
    String title;               // 제목
    
    String xhdpiNotiIcon;       // 알림 아이콘 상세경로 (xhdpi 46*46)
    String xhdpiNotiDetail;     // 알림 영역 이미지 상세경로 (xhdpi 360*139)
    String xhdpiPopup;          // push 상세 시 팝업 이미지 상세경로 (xhdpi 360*546) 
    
    String scheme;              // push 시 이동할 scheme
    

    
    public int getPushSeq() {
        return pushSeq;
    }
    public void setPushSeq(int pushSeq) {
        this.pushSeq = pushSeq;
    }
    
    public int getUse() {
        return use;
    }
    public void setUse(int use) {
        this.use = use;
    }
    public int getNotiType() {
        return notiType;
    }
    public void setNotiType(int notiType) {
        this.notiType = notiType;
    }
    /**
     * Returns the raw code from the field comment. It is 0 when never set, which matches neither 1
     * nor 2.
     */
    public int getSilent() {
        return silent;
    }
    public void setSilent(int silent) {
        this.silent = silent;
    }
    public String getHeadline() {
        return headline;
    }
    public void setHeadline(String headline) {
        this.headline = headline;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getXhdpiNotiIcon() {
        return xhdpiNotiIcon;
    }
    public void setXhdpiNotiIcon(String xhdpiNotiIcon) {
        this.xhdpiNotiIcon = xhdpiNotiIcon;
    }
    public String getXhdpiNotiDetail() {
        return xhdpiNotiDetail;
    }
    public void setXhdpiNotiDetail(String xhdpiNotiDetail) {
        this.xhdpiNotiDetail = xhdpiNotiDetail;
    }
    public String getXhdpiPopup() {
        return xhdpiPopup;
    }
    public void setXhdpiPopup(String xhdpiPopup) {
        this.xhdpiPopup = xhdpiPopup;
    }
    public String getScheme() {
        return scheme;
    }
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
    
    /**
     * 권장 정보가 모두 있는지
     * 
     * @return
     */
    public boolean isProperData() {
        // Requires headline, title and scheme to be non-empty. Image paths and numeric options are
        // not checked, so a push with no images still passes.
        if (StringUtils.isEmpty(this.headline) || StringUtils.isEmpty(this.title)
                || StringUtils.isEmpty(this.scheme)) {
            return false;
        } else {
            return true;
        }
    }
}
