/*
 * Shares one deco on LINE at once through a LineShareFragment with the INSTANCE_ITEM_SHARE target.
 * The deco comes from the bundle that getIntentBundle yields and is saved again on recreation. A
 * successful share shows a message and closes the screen.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.share.line.LineShareTarget;

import java.util.LinkedHashMap;

public class LineInstantItemShareActivity extends BaseLineShareActivity implements ShareCallback<BaseDeco> {

    private BaseDeco deco;

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(LineInstantItemShareActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deco = readDeco(savedInstanceState);
        setContentView(R.layout.activity_line_share);
        // The target's name doubles as the fragment tag.
        replaceFragment(LineShareFragment.newInstance(this, deco, LineShareTarget.INSTANCE_ITEM_SHARE), LineShareTarget.INSTANCE_ITEM_SHARE.name());
    }

    @SuppressWarnings("unchecked")
    private BaseDeco readDeco(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle(savedInstanceState);
        return (BaseDeco) bundle.getSerializable("base_deco");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("base_deco", deco);
    }

    @Override
    public void onResult(BaseDeco result) {
        showMessage(R.string.android_lineshare_shared_successfully);
        finish();
    }

    @Override
    public void onFriendsResult(LinkedHashMap<String, jp.elvivan.android.sdk.f.j> result) {

    }

    @Override
    public void onShareError(ErrorType errorType) {
        // Only the send link error shows a dialog; the friends error and all other types go to
        // onError.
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
     * Completion without a result is treated as a LINE authentication failure, with no
     * reauthorization attempt.
     */
    @Override
    public void onComplete() {
        onError(ErrorType.LINE_AUTHENTICATION_FAILURE);
    }
}
