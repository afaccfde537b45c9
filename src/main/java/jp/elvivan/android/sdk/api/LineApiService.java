package jp.elvivan.android.sdk.api;

import jp.elvivan.android.sdk.model.FriendList;
import jp.elvivan.android.sdk.model.GroupList;
import jp.elvivan.android.sdk.model.GroupProfile;
import jp.elvivan.android.sdk.model.UserProfile;

/**
 * API 를 지원하는 Service I/F
 *
 */
public interface LineApiService {

    /**
     * Access Token 정보를 가져온다.
     *
     * @param code
     *            코드
     * @param callback
     *            콜백
     * @return Future
     */
    public ApiFuture<String> requestToken(String code,
                                          ApiCallback<String> callback);

    /**
     * Access Token 정보를 가져온다.
     *
     * @param refreshToken
     *            Refresh Token 토큰
     * @param callback
     *            콜백
     * @return Future
     */
    public ApiFuture<String> requestRefreshToken(String refreshToken,
                                                 ApiCallback<String> callback);

    /**
     * 사용자 Profile 정보를 가져온다.
     *
     * @param accessToken
     *            Access Token
     * @param userMid
     *            userMid
     * @param callback
     *            콜백
     */
    public ApiFuture<UserProfile> getUserProfile(String accessToken, String userMid,
                                                 ApiCallback<UserProfile> callback);

    /**
     * 친구 리스트 정보를 가져온다.
     *
     * @param start
     *            시작
     * @param display
     *            한 페이지당 표시 수
     * @param callback
     *            콜백
     */
    public ApiFuture<FriendList> getFriendList(int start, int display,
                                               ApiCallback<FriendList> callback);

    /**
     * 그룹 리스트 정보를 가져온다.
     *
     * @param callback
     *            콜백
     */
    public ApiFuture<GroupList> getGroupList(
            ApiCallback<GroupList> callback);

    /**
     * 그룹 Profile 정보를 가져온다.
     *
     * @param callback
     *            콜백
     */
    public ApiFuture<GroupProfile> getProfile(
            ApiCallback<GroupProfile> callback);
}
