/*
 * Holds the outcome of a confirmation request returned to the caller. A new instance starts as a
 * failed but retryable result until status is set.
 */
package jp.quatenex.common.android.billing.confirm;

/**
 * 購入確認依頼の結果をユーザーに返すための結果情報DTO。
 */

public class ConfirmResult {

    /**
     * 購入処理の結果。
     */
    public int    status;

    public String message;

    public String errorCode;

    public String returnParam;

    public String level;

    public boolean retry;
    
    public String userHash;
    
    public ConfirmResult(String userHash) {
        // 99 is only a starting value. isSuccess accepts 0 alone, so a result whose status is
        // never set reports failure.
        status = 99;
        message = "";
        errorCode = "";
        returnParam = "";
        level = "";
        retry = true;
        this.userHash = userHash;
    }

    public boolean isSuccess() {
        return status == 0;
    }
    
    /**
     * userHash is left out of this text.
     */
    @Override
    public String toString() {
        return "ConfirmResult [status=" + status + ", message=" + message
                + ", errorCode=" + errorCode + ", returnParam=" + returnParam
                + ", level=" + level + ", retry=" + retry + "]";
    }
}
