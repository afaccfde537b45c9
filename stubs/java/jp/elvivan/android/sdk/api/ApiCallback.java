// Stand-in for the LINE SDK's ApiCallback; the app's LineApiService uses it only as a type.
package jp.elvivan.android.sdk.api;

public interface ApiCallback<RO> {
}
