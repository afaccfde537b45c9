// Stand-in for the LINE SDK's future status: where a login or API future stands.
package jp.elvivan.android.sdk;

public enum FutureStatus {
    PROCESSING,
    SUCCESS,
    FAILED,
    CANCELED
}
