// Stand-in for the LINE SDK's friend list page (obfuscated k): e the friends on the page.
package jp.elvivan.android.sdk.model;

import java.util.List;

import jp.elvivan.android.sdk.f.j;

public class k {

    public final List<j> e;

    public k(List<j> friends) {
        this.e = friends;
    }
}
