// Stand-in for the LINE SDK's UserProfile; the app's jp.elvivan files use it only as a type.
package jp.elvivan.android.sdk.model;

public class UserProfile {
}
