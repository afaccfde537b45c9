// Stand-in for the LINE SDK's access token listener (obfuscated f): told when the token is
// renewed.
package jp.elvivan.android.sdk.e;

public interface f {

    void a(jp.elvivan.android.sdk.f.a_2 accessToken);
}
