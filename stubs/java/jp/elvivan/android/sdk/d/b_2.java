// Stand-in for the LINE SDK's API exception (obfuscated b): error code a, HTTP answer c; a()
// tells that the server answered with an error.
package jp.elvivan.android.sdk.d;

public class b_2 extends Exception {

    public final a_2 a;
    public final c_2 c;

    public b_2(a_2 errorCode, c_2 responseInfo, String message) {
        super(message);
        this.a = errorCode;
        this.c = responseInfo;
    }

    public boolean a() {
        return a == a_2.SERVER_ERROR;
    }
}
