// Stand-in for the LINE SDK's access token (obfuscated a): a the user's mid, b the token, c its
// expiry in epoch milliseconds, d the refresh token.
package jp.elvivan.android.sdk.f;

public class a_2 {

    public final String a;
    public final String b;
    public final long c;
    public final String d;

    public a_2(String mid, String accessToken, long expiresAt, String refreshToken) {
        this.a = mid;
        this.b = accessToken;
        this.c = expiresAt;
        this.d = refreshToken;
    }
}
