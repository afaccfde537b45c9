/*
 * Shows the friend invite layout and, on each creation, starts an asynchronous Graph API request
 * for the current user's invitable friends with the current access token. The reply goes to
 * FriendsRequestCallback, which only logs it, so nothing on screen changes with the reply.
 */
package com.peldatia.android.linedeco.ui.share.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.Mobile.wallpaper.R;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;

public class PickerActivity extends FragmentActivity {

    final static String TAG = PickerActivity.class.getSimpleName();

    public final static Uri PICKER_URI = Uri.parse("picker://friend");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_invite_friends);

        GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(),
                "me/invitable_friends",  new FriendsRequestCallback(this)).executeAsync();
    }
}
