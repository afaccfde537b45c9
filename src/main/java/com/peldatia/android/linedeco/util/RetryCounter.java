package com.peldatia.android.linedeco.util;

import java.util.HashMap;

/**
 * Throttles sending per key, using static maps kept for the whole process. A key's state starts at
 * its maxRetries: -1 sends always, 0 never sends, and any other value counts calls.
 */
public class RetryCounter {
    private static HashMap<RetryKey, Integer> retryCounts = new HashMap<>(); 
    
    private static HashMap<RetryKey, RetryCounter> retryPolicies = new HashMap<>();
    
    private int state = -1;
    
    private String label = null;
    
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    
    // 초기화 또는 `재시도제한초과` 이전 count 상태
    public boolean isUnset() {
        return this.state == -1;
    }
    
    // 비활성 여부
    public boolean isDisabled() {
        return this.state == 0;
    }
    
    public void setState(int state) {
        this.state = state;
    }
    
    public static String getLabelFor(RetryKey key) {
        return getOrCreate(key).getLabel();
    }
     
    /**
     * A state of 0 disables sending for the key, and -1 sends on every call.
     */
    public static void setStateFor(RetryKey key, int newState) {
        getOrCreate(key).setState(newState);
    }
    
    // retry 이행 여부를  체크해서 전송한다.
    public static boolean shouldRetry(RetryKey key)
    {
        RetryCounter _counter = getOrCreate(key);
        if (_counter.isDisabled())
            return false;
        
        // 초기화 된 상태 (retry.state==-1) 이면 매번 실행한다.
        if (_counter.isUnset())
            return true;

        if (!retryCounts.containsKey(key)) {
            retryCounts.put(key, 1);
            return true;
        } else {
            int _refresh_count = retryCounts.get(key) + 1;
            
            // The limit comes from the key, not from state. With 100, calls 1, 100 and 199 send
            // and the rest are dropped.
            if (key.getMaxRetries() <= _refresh_count) {
                // 카운트가 최대 재시도 회수에 도달하면 실행하고 카운트를 리셋한다.
                retryCounts.put(key, 1);
                return true;
            }
            
            retryCounts.put(key, _refresh_count);
        }
        
        // 이외에는 실재 메시지는 전송하지 않는다.
        return false;
    }

    // key 에 맞는 retry 정책을 반환한다.
    private static RetryCounter getOrCreate(RetryKey key) {
        RetryCounter _instance = null;
        if (retryPolicies.containsKey(key)) {
            _instance = retryPolicies.get(key);
        } else {
            _instance = new RetryCounter();
            _instance.setLabel(key.getLabel());
            _instance.setState(key.getMaxRetries()); // `getMaxRetries` 를 초기값으로 설정 한다.
            retryPolicies.put(key, _instance);
        }
        
        return _instance;
    }
}
