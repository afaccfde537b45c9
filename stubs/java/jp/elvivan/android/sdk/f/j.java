// Stand-in for the LINE SDK's user of a friend list (obfuscated j): b mid, c display name, d
// picture URL.
package jp.elvivan.android.sdk.f;

public class j {

    public final String b;
    public final String c;
    public final String d;

    public j(String mid, String displayName, String pictureUrl) {
        this.b = mid;
        this.c = displayName;
        this.d = pictureUrl;
    }

}
