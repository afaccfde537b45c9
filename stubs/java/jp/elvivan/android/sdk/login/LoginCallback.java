// Stand-in for the LINE SDK's LoginCallback; the app's jp.elvivan files use it only as a type.
package jp.elvivan.android.sdk.login;

public interface LoginCallback {
}
