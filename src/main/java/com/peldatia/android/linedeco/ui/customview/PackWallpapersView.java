/*
 * Shows a titled horizontal strip of a pack's wallpapers. initViews inflates the layout, fixes its
 * height to a share of the screen and tunes the list's scrolling. setData then installs a new
 * WallpaperAdapter built with this view and adds the wallpapers to it, then sets the title. The
 * wallpaper click listener is kept in a package-visible field on this view.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PackWallpapersView extends FrameLayout {
    private RatioHListView wallpaperList;
    private TextView title;
    private View upperLine;
    WallpaperClickListener wallpaperClickListener;

    private LayoutInflater inflater;
    private Context context;

    public PackWallpapersView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    private void initViews(){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater the view stays empty, and every child field stays null.
        if (inflater == null){
            return;
        }
        inflater.inflate(R.layout.new_card_group_wallpapers_in_pack, this);

        LinearLayout layoutFrame = (LinearLayout) this.findViewById(R.id.cc_layout);
        // The frame takes 45% of the screen height, truncated, so a 1920-pixel screen gives 864
        // pixels.
        LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getScreenHeight(context) * 0.45));
        layoutFrame.setLayoutParams(layoutParams);

        wallpaperList = (RatioHListView) this.findViewById(R.id.cc_content);
        // Low friction lets a fling coast further. Turning off focus keeps the list from taking
        // focus from the surrounding screen.
        wallpaperList.setFriction(0.05f);
        wallpaperList.setFocusable(false);

        title = (TextView) this.findViewById(R.id.cc_textView_title);
        upperLine = this.findViewById(R.id.cc_upperLine);
    }

    public void setData(List<BaseWallpaper> wallpaperList){
        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(this, context);
        // Each call replaces the adapter, so wallpapers from an earlier call are not kept.
        this.wallpaperList.setAdapter(wallpaperAdapter);
        wallpaperAdapter.addWallpapers((ArrayList) wallpaperList);

        title.setText(context.getString(R.string.android_deco_pack_wallpapers_in_pack));
    }

    public void hideUpperLine() {
        if (upperLine != null) {
            upperLine.setVisibility(View.GONE);
        }
    }

    public void setOnClickWallpaperListener(WallpaperClickListener wallpaperClickListener) {
        this.wallpaperClickListener = wallpaperClickListener;
    }
}
