/*
 * Lets the user pick LINE friends for sharing a deco and returns the picks to the caller. The deco
 * and any earlier chosen friend ids and names come from the bundle that getIntentBundle yields;
 * they are handed to a LineShareFragment with the LINE_FRIENDS_SELECT target, which reports back
 * through the ShareCallback methods. A friends result ends the activity with RESULT_OK and two
 * parallel lists, and back ends it with RESULT_CANCELED.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.Intent;
import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.share.line.LineShareTarget;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 라인의 친구를 선택하는 Activity
 */
public class LineFriendsSelectActivity extends BaseLineShareActivity implements ShareCallback<BaseDeco>{

    /**
     * Kept so that onSaveInstanceState can write it back under the same key.
     */
    private BaseDeco deco;

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(LineFriendsSelectActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deco = readDeco(savedInstanceState);
        setContentView(R.layout.activity_line_share);
        LineShareFragment fragment = LineShareFragment.newInstance(this, deco, LineShareTarget.LINE_FRIENDS_SELECT);
        // Relies on newInstance having set an arguments bundle; the friend lists are added to it
        // before the fragment is attached.
        Bundle args = fragment.getArguments();
        args.putSerializable("lineFriendsMid", readFriendMids(savedInstanceState));
        args.putSerializable("lineFriendsName", readFriendNames(savedInstanceState));
        replaceFragment(fragment, LineShareTarget.LINE_FRIENDS_SELECT.name());
    }

    @SuppressWarnings("unchecked")
    private BaseDeco readDeco(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle(savedInstanceState);
        return (BaseDeco) bundle.getSerializable("base_deco");
    }


    @SuppressWarnings("unchecked")
    private ArrayList<String> readFriendMids(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle(savedInstanceState);
        return bundle.getStringArrayList("lineFriendsMid");
    }

    @SuppressWarnings("unchecked")
    private ArrayList<String> readFriendNames(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle(savedInstanceState);
        return bundle.getStringArrayList("lineFriendsName");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("base_deco", deco);
    }

    /**
     * Flattens the map's values into two lists of equal length, with field b going to the ids and
     * field c to the names, in the map's insertion order. A null map still returns RESULT_OK with
     * empty lists.
     */
    @Override
    public void onFriendsResult(LinkedHashMap<String, jp.elvivan.android.sdk.f.j> result) {
        ArrayList<String> friendList = new ArrayList<String>();
        ArrayList<String> friendNameList = new ArrayList<String>();

        if (result != null) {
            for (jp.elvivan.android.sdk.f.j friend : result.values()) {
                friendList.add(friend.b);
                friendNameList.add(friend.c);
            }
        }

        Intent returnIntent = new Intent();
        returnIntent.putStringArrayListExtra("lineFriendsMid", friendList);
        returnIntent.putStringArrayListExtra("lineFriendsName", friendNameList);

        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED and finishes without the default handling.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onShareError(ErrorType errorType) {
        // Only LINE_API_POST_SENDLINK_ERROR shows an error dialog; the friends error and every
        // other type go to onError.
        switch (errorType) {
            case LINE_API_GETFRIENDS_ERROR:
                onError(errorType);
                break;
            case LINE_API_POST_SENDLINK_ERROR:
                showErrorDialog(errorType, null);
                break;
            default:
                onError(errorType);
                break;
        }
    }

    /**
     * Completion here starts reauthorization through SessionManager with a ReauthorizeCallback
     * bound to this activity.
     */
    @Override
    public void onComplete() {
        SessionManager.handleError(ErrorType.REAUTHORIZE, this, new ReauthorizeCallback(this));
    }

    @Override
    public void onResult(BaseDeco result) {

    }

    /**
     * Writes the keys that readDeco, readFriendMids and readFriendNames read, so callers build the
     * launch extras with this method.
     */
    public static Bundle createArguments(BaseDeco baseDeco, ArrayList<String> selectedFriendList, ArrayList<String> selectedFriendNames) {
        Bundle args = new Bundle();

        args.putSerializable("base_deco", baseDeco);
        args.putStringArrayList("lineFriendsMid", selectedFriendList);
        args.putStringArrayList("lineFriendsName", selectedFriendNames);

        return args;

    }
}
