// Stand-in for the LINE SDK's HTTP response info (obfuscated c): a is the HTTP status.
package jp.elvivan.android.sdk.d;

public class c_2 {

    public final int a;

    public c_2(int status) {
        this.a = status;
    }
}
