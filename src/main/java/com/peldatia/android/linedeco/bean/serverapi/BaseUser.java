package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * The signed-in user as the server knows it: the billing id, the user's tags and the points given
 * for the first login (0 when none).
 */
public class BaseUser extends BaseResponse {
    private static final long serialVersionUID = -4519733946153526839L;

    String billingId;
    List<BaseTag> tags;
    int firstLoginReward;

    public String getBillingId() {
        return billingId;
    }

    public List<BaseTag> getTags() {
        return tags;
    }

    public int getFirstLoginReward() {
        return firstLoginReward;
    }
}
