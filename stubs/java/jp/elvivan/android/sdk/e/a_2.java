// Stand-in for the LINE SDK's auth manager (obfuscated a): login(Activity) and a(Activity) sign
// in, c() signs out, a/b(f) add and remove access token listeners.
package jp.elvivan.android.sdk.e;

import android.app.Activity;

public interface a_2 {

    b_2 login(Activity activity);

    b_2 a(Activity activity);

    void c();

    void a(f listener);

    void b(f listener);
}
