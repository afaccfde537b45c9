package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

/**
 * Each SUCCESS or FAILED status calls one of these. Other statuses call neither.
 */
public interface LineProfileListener {
    
    /**
     * 라인 프로파일 반영에 성공했을때 호출
     */
    public void onSuccess();
    
    /**
     * 라인 프로파일 반영에 실패 했을때 호출
     */
    public void onFailure();
}
