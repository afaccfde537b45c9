// Stand-in for the LINE SDK's API error codes (obfuscated a).
package jp.elvivan.android.sdk.d;

public enum a_2 {
    NOT_FOUND_ACCESS_TOKEN,
    SERVER_ERROR,
    UNKNOWN
}
