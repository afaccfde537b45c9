/*
 * Server response wrapping a list of notices, with a size helper that can be called whether or not
 * the list was set.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

public class BaseNoticeList extends BaseResponse {
    private static final long serialVersionUID = -45883829950422662L;
    
    List<BaseNotice> noticeList;

    public List<BaseNotice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<BaseNotice> noticeList) {
        this.noticeList = noticeList;
    }
    
    /**
     * Returns 0 whenever CollectionUtils.isEmpty reports the list empty, and otherwise the list's
     * own size.
     */
    public int size() {
        List<BaseNotice> temp = getNoticeList();
        return CollectionUtils.isEmpty(temp) ? 0 : temp.size();
    }

}
