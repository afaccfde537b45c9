package jp.elvivan.android.sdk.login;

import jp.elvivan.android.sdk.model.GroupList;
import jp.elvivan.android.sdk.model.UserProfile;

/**
 * LINE로그인Future Interface. 인증에 따라, 최종적으로 이 Interface로부터 인증결과를 확인할 수 있다.
 */
public interface LoginFuture {

    /**
     * FutureListener를 등록한다.
     *
     * @param listener FutureListener
     *
     * @return 성공여부
     */
    public boolean addListener(FutureListener listener);

    /**
     * Future가 생성된 시간.
     *
     * @return Future가 생성된 시간
     */
    public long getTimestamp();

    /**
     * LoginCallback을 반환한다.
     *
     * @return LoginCallback
     */
    public LoginCallback getLoginCallback();

    /**
     * 프로필 정보를 반환한다.
     *
     * @return 프로파일 정보
     */
    public GroupList getProfile();

    /**
     * Access Token 을 반환한다.
     *
     * @return access token
     */
    public UserProfile getAccessToken();

    /**
     * 인증 시 에러가 발생한 경우, 에러 정보를 반환한다.
     *
     * @return 에러 정보
     */
    public Throwable getError();

}
