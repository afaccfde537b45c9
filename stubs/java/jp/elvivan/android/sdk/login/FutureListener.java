// Stand-in for the LINE SDK's FutureListener; the app's jp.elvivan files use it only as a type.
package jp.elvivan.android.sdk.login;

public interface FutureListener {
}
