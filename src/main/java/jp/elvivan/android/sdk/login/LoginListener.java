package jp.elvivan.android.sdk.login;

/**
 * 로그인 Listener
 */
public interface LoginListener {

    /**
     * 로그인이 완료된 경우 호출된다.
     *
     * @param future LoginFuture
     */
    public void onComplete(LoginFuture future);

}
