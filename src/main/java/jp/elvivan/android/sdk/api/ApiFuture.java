package jp.elvivan.android.sdk.api;

/**
 * Line API 실행에 따라 API 실행 결과를 사용자가 얻을 수있는 Interface
 *
 * @param <RO>
 *            결과 객체 타입
 */
public interface ApiFuture<RO> {

    /**
     * 작업이 완료 된 후 결과를 반환한다.
     *
     * @return 결과 객체
     */
    public RO getResult();

    /**
     * 작업이 완료 된 후 오류 정보를 반환한다.
     *
     * @return 오류 객체
     */
    public Throwable getException();

    /**
     * API 실행을 중단한다.
     *
     * @return 중단 된 경우에는 true로, 그렇지 않으면 false.
     */
    public boolean cancel();

    /**
     * HTTP 리턴 한 응답을 얻을 수 있습니다.
     *
     * @return 응답 정보
     */
    public ResponseInfo getResponseInfo();

}
