package com.peldatia.android.linedeco.bean;

/**
 * 친구의 초대/가입 상태 값
 */
public enum FriendType {
    /**
     * With no explicit numbers, ordinal() follows declaration order: INVITED 0, JOINED 1.
     */
    INVITED, JOINED
}
