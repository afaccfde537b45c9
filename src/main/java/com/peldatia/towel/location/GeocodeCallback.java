package com.peldatia.towel.location;

/**
 * Description : 위치 조회 콜백
 */
public interface GeocodeCallback<T> {

    /**
     * 위치 조회 성공 콜백
     *
     * @param t 위치 조회 결과
     */
    public void onResult(T t);

    /**
     * 위치 조회 오류 콜백
     *
     * @param status 상태 코드
     * @param result 실패 원인
     */
    public void onError(int status, String result);
}
