// Stand-in for the LINE SDK's ResponseInfo (the HTTP answer of an API call); the app's files use
// it only as a type.
package jp.elvivan.android.sdk.api;

public class ResponseInfo {
}
