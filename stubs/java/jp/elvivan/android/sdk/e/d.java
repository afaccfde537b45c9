// Stand-in for the LINE SDK's login future listener (obfuscated d): told once the login has ended.
package jp.elvivan.android.sdk.e;

public interface d {

    void a(b_2 future);
}
