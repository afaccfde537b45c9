/*
 * Server response giving the minimum app version as a string and whether updating to it is
 * enforced. No comparison happens here, so callers compare the version string themselves.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BaseMinimumVersion extends BaseResponse {
    private static final long serialVersionUID = -5635197379504216781L;
  
    /**
     * 최소 버전 체크
     */
    String minimumVersion;
    /**
     * 강제 업데이트 사용 여부
     */
    boolean enforce;
    
    public String getMinimumVersion() {
        return minimumVersion;
    }
    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }
    public boolean isEnforce() {
        return enforce;
    }
    public void setEnforce(boolean enforce) {
        this.enforce = enforce;
    }
}
