package com.nhn.android.inappwebview.system;

/**
 * 위치 정보제공 동의 등 inappbrowser 이용한 property를 저장하기 위한 용도로 사용
 */
public class InAppWebViewPrefereceManager {
    static InAppWebViewPrefereceManager mInstance = null;
    protected String mAppName = "";
    
    /**
     * 싱글톤 객체 생성
     * @return 객체
     */
    public static InAppWebViewPrefereceManager getInstance() {
        // Created on the first call and reused afterwards, so every caller shares one instance and
        // its mAppName.
        if ( mInstance == null )
            mInstance = new InAppWebViewPrefereceManager();
        return mInstance;
    }    
    
    /**
     * 위치정보 제공 동의 여부를 확인한다.
     * @return 항상 false
     */
    public boolean isLocationInfoAgreementAgreed()
    {
        // Always reports not agreed; setLocationInfoAgreementAgreed stores nothing, so passing
        // true does not change this result.
        return false;
        
    }
    
    /**
     * 위치정보 제공에 관한 동의 여부를 설정한다.
     * @param isAgreed 동의 여부(true : 동의, false : 비동의)
     */
    public void setLocationInfoAgreementAgreed(boolean isAgreed)
    {
    }
    
    /**
     * 앱의 이름을 설정 한다.
     * @param appName application name
     */
    public void setAppName(String appName) {
        mAppName = appName;
    }
}
