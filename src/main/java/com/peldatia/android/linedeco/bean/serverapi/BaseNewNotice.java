/*
 * Server response with one flag telling whether a new notice exists, next to the inherited status
 * code.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * New Notice
 */
public class BaseNewNotice extends BaseResponse {
    
    private static final long serialVersionUID = -9106514378433124017L;
    
    
    boolean newNotice;
    
    public boolean getNewNotice() {
        return newNotice;
    }
    
    public void setNewNotice(boolean newNotice) {
        this.newNotice = newNotice;
    }
}
