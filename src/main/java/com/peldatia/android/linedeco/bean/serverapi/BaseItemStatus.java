/*
 * Server response with one flag telling whether an item is on sale, next to the inherited status
 * code; the flag stays false until set.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BaseItemStatus extends BaseResponse {
    private static final long serialVersionUID = -4588738614685421383L;
    /**
     * 판매 중 여부
     */
    boolean onSale;
    
    public boolean getOnSale() {
        return onSale;
    }
    
    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }
}
