/*
 * Serializable holder for a notification message and the sequence number and numeric type of the
 * item it refers to. It does not extend BaseResponse, so it carries no status code.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

public class BaseMessageContent implements Serializable {

    /**
     * 알림 메시지
     */
    String message;
    long itemSeq;
    int itemType;
 
    
    public String  getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public long getItemSeq() {
        return itemSeq;
    }
    public void setItemSeq(long itemSeq) {
        this.itemSeq = itemSeq;
    }
    public int getItemType() {
        return itemType;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    
   

}
