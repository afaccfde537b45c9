/*
 * Inflates a layout that holds one icon image and one title, and keeps the ResolveInfo of the
 * share app it shows so a click handler can read it back through getAppResolveInfo. setIcon fills
 * both views from a ResolveInfo, while setIconImage and setIconTitle set them directly and leave
 * the stored ResolveInfo untouched.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

/**
 * 공유 앱의 아이콘과 이름을 표시하기 위한 View
 */
public class AppIconView extends RelativeLayout {
    public static final String TAG = AppIconView.class.getSimpleName();

    private ImageView iconImage;
    private TextView iconTitle;
    private ResolveInfo appResolveInfo;

    public AppIconView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated children are attached to this view, so the findViewById calls below can
        // find them.
        li.inflate(R.layout.view_icon, this, true);

        iconImage = (ImageView) findViewById(R.id.iconView_iconImage);
        iconTitle = (TextView) findViewById(R.id.iconView_iconTitle);
    }

    /**
     * 공유앱 아이콘 정보를 설정한다.
     */
    public void setIcon(ResolveInfo ri) {
        // The ResolveInfo is stored before the PackageManager check, so it is kept even when the
        // image and label stay unset.
        appResolveInfo = ri;
        PackageManager pm = getContext().getPackageManager();
        if (pm == null) {
            return;
        }

        this.iconImage.setImageDrawable(ri.loadIcon(pm));
        this.iconTitle.setText(ri.loadLabel(pm));
    }

    public void setIconImage(Drawable image) {
        this.iconImage.setImageDrawable(image);
    }

    public void setIconTitle(String title) {
        this.iconTitle.setText(title);
    }

    public void setAppResolveInfo(ResolveInfo ri) {
        appResolveInfo = ri;
    }

    public ResolveInfo getAppResolveInfo() {
        return appResolveInfo;
    }
}
