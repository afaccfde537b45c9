/*
 * Server response telling whether push is enabled for the user, kept as an int where 1 means
 * enabled.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Push토큰 사용자 
 */
public class BasePushToken  extends BaseResponse {
    private static final long serialVersionUID = -6549277372086283814L;

    int useYn; // 1이면 push 활성 사용자
    
    /**
     * Any stored value other than 1 reads as false.
     */
    public boolean isUseYn() {
        return useYn == 1;
    }

    public void setUseYn(boolean useYn) {
        this.useYn = useYn?1:0;
    }
    
    
    
       

}
