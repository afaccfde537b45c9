/*
 * Shows the signed-in user's circular profile picture and nickname in a list row, or a login
 * button when signed out. bindCell first shows a circular placeholder, then asks the session's
 * login provider to confirm the login; that provider's callback calls loadProfile, which reuses
 * the avatar bitmap cached on the session or downloads the head image URL through
 * ProfileImageCallback. ProfileImageCallback stores the download on the session, so later binds
 * skip the network. Provider errors leave the placeholder showing.
 */
package com.peldatia.android.linedeco.ui.recycler.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.feature.FacebookAuthProvider;
import com.peldatia.android.linedeco.feature.LineLoginMethod;
import com.peldatia.android.linedeco.feature.LoginProvider;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.feature.WechatLogin;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreFillSpec;
import com.peldatia.android.linedeco.util.ScreenUtil;

public class ProfileHolder extends BaseHolder {
    @SuppressWarnings("unused")
    private static final String TAG = ProfileHolder.class.getSimpleName();
    /**
     * Package-private so ProfileImageCallback can set the downloaded picture on it directly.
     */
    ImageView profileImage = null;
    private FontTextView nameView = null;
    private FontTextView loginButton = null;

    @Override
    public void bind(Object data) {
        bindCell((MoreFillSpec) data);
    }

    public ProfileHolder(View itemView) {
        super(itemView);
        profileImage = (ImageView) itemView.findViewById(R.id.moreFragment_item_profile_Image);
        nameView = (FontTextView) itemView.findViewById(R.id.moreFragment_item_profile_userName);
        loginButton = (FontTextView) itemView.findViewById(R.id.moreFragment_item_login_button);
    }

    /**
     * Each branch hands a new callback bound to this holder to the provider check; LINE_APP and
     * LINE_ACCOUNT share the token check, and any other value throws IllegalStateException.
     */
    private void login(LoginProvider authProvider) {
        switch (authProvider) {
        case FACEBOOK: {
            FacebookAuthProvider.fetchProfilePicture(
                    new FacebookLoginCallback(this));
        }
            break;

        case LINE_APP:
        case LINE_ACCOUNT: {
            LineLoginMethod.checkAccessToken(new LineLoginCallback(this));
        }
            break;

        case WECHAT: {
            WechatLogin.checkLoggedIn(new WechatLoginCallback(this));
        }
            break;

        default:
            throw new IllegalStateException("알수없는 authProvider : " + authProvider);
        }
    }

    void loadProfile(final SocialAccount session) {
        if (session == null) {
            return;
        }
        // The avatar is only set by ProfileImageCallback after a successful download, so its
        // presence means the download can be skipped.
        if (session.getAvatar() != null) {
            setProfileImage(session.getAvatar());
            return;
        }

        WallpaperDownloader.loadBitmap(session.getHeadImageUrl(), new ProfileImageCallback(this));
    }

    private void setProfileImage(Bitmap result) {
        // Width and height both come from one dimension resource, not from the view's measured
        // size as in ProfileImageCallback.
        final int targetSize = (int) LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.my_login_image_width_height);
        Bitmap circularBitmap = BitmapUtils.makeCircleBitmap(LineDecoApplication.getAppContext(), targetSize, targetSize, result,
                ScreenUtil.dpToPx(0.5));
        if (circularBitmap != null) {
            profileImage.setImageBitmap(circularBitmap);
        }
    }

    public void bindCell(MoreFillSpec cell) {
        boolean isLogIn = SessionManager.isLoggedIn();

        // INVISIBLE keeps the picture's space in the row when logged out, while the name collapses
        // with GONE.
        profileImage.setVisibility(isLogIn ? View.VISIBLE : View.INVISIBLE);
        nameView.setVisibility(isLogIn ? View.VISIBLE : View.GONE);
        loginButton.setVisibility(isLogIn ? View.GONE : View.VISIBLE);

        if (isLogIn) {
            // The placeholder is shown first so the row has a picture while the provider check and
            // any download are still running.
            Bitmap profileBitmap = BitmapFactory.decodeResource(LineDecoApplication.getAppContext().getResources(), R.drawable.img_photo);
            setProfileImage(profileBitmap);
            login(SessionManager.getSession().getLoginType());
            nameView.setText(SessionManager.getSession().getNickname());
        }
    }
}
