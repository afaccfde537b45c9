package jp.elvivan.android.sdk.api;

/**
 * 작업 진행 상황의 통지를받는 인터페이스.
 *
 */
public interface ProgressListener<RO> {

    /**
     * 작업 상황이 통지됩니다.
     *
     * @param future Future 객체
     * @param current 현재 값
     * @param total total 값
     */
    public void onProgress(ApiFuture<RO> future, long current, long total);
}
