// Stand-in for the LINE SDK's profile (obfuscated h): b mid, c display name, d picture URL.
package jp.elvivan.android.sdk.f;

public class h {

    public final String b;
    public final String c;
    public final String d;

    public h(String mid, String displayName, String pictureUrl) {
        this.b = mid;
        this.c = displayName;
        this.d = pictureUrl;
    }
}
