package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * Of the LINE friends asked about, the ids that already joined and those already invited. Either
 * list may be null.
 */
public class BaseLineFriendStatus extends BaseResponse {
    private static final long serialVersionUID = -7755260455207203391L;

    List<String> joined;
    List<String> invited;

    public List<String> getJoined() {
        return joined;
    }

    public List<String> getInvited() {
        return invited;
    }
}
