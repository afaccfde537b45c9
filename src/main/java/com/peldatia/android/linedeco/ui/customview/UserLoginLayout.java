/*
 * A compound view that shows either a login prompt or the signed-in user's point text and round
 * profile picture. The constructor inflates the layout and applies the session state, fetching the
 * current user through ApiManager when logged in. The first layout pass loads the profile image
 * through the session's login provider. Its callback objects pass a SocialAccount back to
 * setProfileImage, which posts the work to the view's Handler, and setProfileBitmap cuts the
 * result into a circle. refresh repeats both steps.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.feature.FacebookAuthProvider;
import com.peldatia.android.linedeco.feature.LineLoginMethod;
import com.peldatia.android.linedeco.feature.LoginProvider;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.feature.WechatLogin;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;

public class UserLoginLayout extends RelativeLayout {
    /**
     * 로그인 텍스트
     */
    private FontTextView nameTextView = null;
    /**
     * 포인트
     */
    FontTextView pointTextView = null;
    /**
     * 로그인 유무에 따라 프로필 이미지
     */
    ImageView profileImageView = null;
    /** 프로필 이미지를 1번만 세팅 */
    private boolean isProfileLoaded = false;
    /**
     * Created with the view, so posted work runs on the looper of the thread that built it.
     */
    private Handler handler = new Handler();

    public UserLoginLayout(Context context) {
        this(context, null);
    }

    public UserLoginLayout(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public UserLoginLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        loadLoginState();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_login, this);

        nameTextView = (FontTextView) findViewById(R.id.user_login_textview);
        pointTextView = (FontTextView) findViewById(R.id.user_point_textview);
        profileImageView = (ImageView) findViewById(R.id.user_profile_Image_imageview);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        loadProfileOnce();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops every queued ProfileImagePoster before the view detaches.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 현재 로그인이 되었는지 여부에 따라서 로그인 텍스트와 포인트 영역 showhide에 대해 처리
     */
    private void loadLoginState() {
        if (SessionManager.isLoggedIn()) {
            // When logged in, only the login text is hidden here; the point and profile views keep
            // their current visibility.
            nameTextView.setVisibility(INVISIBLE);
            ApiManager.fetchCurrentUser(new LoginCallback(this));
        } else {
            // The logged-out state hides the point and profile views and shows the login text.
            pointTextView.setVisibility(INVISIBLE);
            profileImageView.setVisibility(INVISIBLE);
            nameTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * 로그인 상태를 다시 반영하고 프로필 이미지를 다시 불러온다.
     */
    public void refresh() {
        loadLoginState();
        // Clearing the flag lets loadProfileOnce fetch the image again.
        isProfileLoaded = false;
        loadProfileOnce();
    }

    /**
     * 로그인 상태이면 프로필 이미지를 한번만 불러온다.
     */
    private void loadProfileOnce() {
        if (!isProfileLoaded) {
            // The flag is set before the session check, so a first layout while logged out also
            // counts; after a later login, the image loads only through refresh.
            isProfileLoaded = true;
            if (SessionManager.isLoggedIn()) {
                LoginProvider provider = SessionManager.getSession().getLoginType();
                setProfileImage(provider);
            }
        }
    }

    /**
     * 프로필 이미지 처리
     *
     * @param authProvider
     */
    private void setProfileImage(LoginProvider authProvider) {

        // A null provider makes this enum switch throw NullPointerException, and a provider with
        // no case throws IllegalStateException.
        switch (authProvider) {
            case FACEBOOK:
                FacebookAuthProvider.fetchProfilePicture(new FacebookProfileCallback(this));
                break;
            case LINE_APP:
            case LINE_ACCOUNT:
                LineLoginMethod.checkAccessToken(new LineProfileCallback(this));
                break;
            case WECHAT:
                WechatLogin.checkLoggedIn(new WechatProfileCallback(this));
                break;
            default:
                throw new IllegalStateException("알수없는 authProvider : " + authProvider);
        }
    }

    /**
     * 소셜 로그인 완료 후 백그라운드 -> 메인 스레드로 전환한다.
     */
    final void setProfileImage(SocialAccount socialAccount) {
        // Posted rather than run directly so it executes on the handler's thread; if the view
        // detaches first, onDetachedFromWindow drops it.
        handler.post(new ProfileImagePoster(this, socialAccount));
    }

    final void setProfileBitmap(Bitmap srcBitmap) {

        if (srcBitmap != null) {
            // The circle is built at the image view's current pixel size, with 0.5 dp converted to
            // pixels; a null source or a null result leaves the old image in place.
            Bitmap resultBitmap = BitmapUtils.makeCircleBitmap(LineDecoApplication.getAppContext(), profileImageView.getWidth(), profileImageView.getHeight(), srcBitmap, ScreenUtil.dpToPx(0.5d));
            if (resultBitmap != null) {
                profileImageView.setImageBitmap(resultBitmap);
            }
        }
    }
}
