// Stand-in for the LINE SDK's API client (reached as c_2.a().b()): answers profile, friends and
// profile image calls for the one local account from a small list it keeps, on the main thread.
package jp.elvivan.android.sdk.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.elvivan.android.sdk.b.b_2;
import jp.elvivan.android.sdk.b.c_2;
import jp.elvivan.android.sdk.d.a_2;
import jp.elvivan.android.sdk.f.h;
import jp.elvivan.android.sdk.f.j;
import jp.elvivan.android.sdk.internal.login.LineAuthManagerImpl;
import jp.elvivan.android.sdk.model.k;

public class LineApiClient {

    private static final List<j> FRIENDS = Arrays.asList(
            new j("U0000000000000000000000000000f001", "Alice Kim", null),
            new j("U0000000000000000000000000000f002", "Ben Sato", null),
            new j("U0000000000000000000000000000f003", "Chen Wei", null),
            new j("U0000000000000000000000000000f004", "Dana Park", null),
            new j("U0000000000000000000000000000f005", "Emma Lee", null));

    private final LineAuthManagerImpl authManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pictureUrl;

    public LineApiClient(LineAuthManagerImpl authManager) {
        this.authManager = authManager;
    }

    /**
     * The signed-in account's profile.
     */
    public void b(c_2<h> callback) {
        b_2<h> future = new b_2<h>();
        if (authManager.checkToken(future)) {
            future.complete(new h(LineAuthManagerImpl.LOCAL_MID, LineAuthManagerImpl.LOCAL_NAME, pictureUrl), null);
        }
        deliver(future, callback);
    }

    /**
     * One page of the friend list; start counts from 1.
     */
    public void a(int start, int display, c_2<k> callback) {
        b_2<k> future = new b_2<k>();
        if (authManager.checkToken(future)) {
            int from = Math.min(Math.max(start - 1, 0), FRIENDS.size());
            int to = Math.min(from + Math.max(display, 0), FRIENDS.size());
            future.complete(new k(new ArrayList<j>(FRIENDS.subList(from, to))), null);
        }
        deliver(future, callback);
    }

    /**
     * Sets the image file at path as the account's profile picture and answers its URL.
     */
    public void b(String path, c_2<String> callback) {
        b_2<String> future = new b_2<String>();
        if (authManager.checkToken(future)) {
            File file = path == null ? null : new File(path);
            if (file != null && file.isFile()) {
                pictureUrl = Uri.fromFile(file).toString();
                future.complete(pictureUrl, null);
            } else {
                future.complete(null, new jp.elvivan.android.sdk.d.b_2(a_2.UNKNOWN, null, "No image at " + path));
            }
        }
        deliver(future, callback);
    }

    private <T> void deliver(final b_2<T> future, final c_2<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.a(future);
                }
            }
        });
    }
}
