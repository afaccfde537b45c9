// Stand-in for the LINE SDK's API callback (obfuscated c): told once the call has ended.
package jp.elvivan.android.sdk.b;

public interface c_2<T> {

    void a(b_2<T> future);
}
