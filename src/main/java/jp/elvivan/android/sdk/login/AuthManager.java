package jp.elvivan.android.sdk.login;

import android.app.Activity;

import java.util.concurrent.Future;

/**
 * 인증을 관리하는 Interface.
 *
 */
public interface AuthManager {

    /**
     * LINE 계정을 이용해서 로그인한다.
     *
     * @param callBack
     *            인증처리 중 callBack activity
     *
     * @return LoginFuture
     */
    public LoginFuture login(Activity callBack);

    /**
     * Future를 얻는다.
     *
     * @return Future
     */
    public Future<?> getFuture();

    /**
     * 지정한 Activity 로 로그인을 시작한다.
     *
     * @param signInActivity
     *            로그인 Activity
     *
     * @return LoginFuture
     */
    public LoginFuture startLogin(Activity signInActivity);

    /**
     * Listener를 등록한다.
     *
     * @return 성공여부
     */
    public boolean registerListener(FriendSelectionListener listener);

    /**
     * 등록된 Listener를 삭제한다.
     *
     * @return 성공여부
     */
    public boolean unregisterListener(FriendSelectionListener listener);

}
