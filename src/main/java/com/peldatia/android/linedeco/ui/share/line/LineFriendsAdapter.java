/*
 * Shows a list of friend objects as rows with a name, a profile thumbnail, a check box and a
 * clickable row. getView reuses recycled rows through a FriendViewHolder stored in each row's tag:
 * bindViews looks up the child views once per inflated row, and bindView fills them for the
 * current position on every call. The adapter keeps the caller's list by reference, so
 * updateFriends rewrites that same list in place before asking the list view to redraw.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.PhotoInfraThumbnailType;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.List;

public class LineFriendsAdapter extends BaseAdapter {

    protected Context context;
    protected Resources resources;
    /**
     * Held by reference and changed in place by updateFriends, so the list given to the
     * constructor must be modifiable.
     */
    protected List<jp.elvivan.android.sdk.f.j> friends;
    private LayoutInflater inflater;
    FriendSelectListener listener;

    public LineFriendsAdapter(Context context, List<jp.elvivan.android.sdk.f.j> friends) {
        this.context = context;
        this.resources = context.getResources();
        this.friends = friends;
        inflater = LayoutInflater.from(this.context);
    }

    public void setListener(FriendSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and then refills the stored list, so passing that same list would leave it empty,
     * because it is cleared before its items are copied.
     */
    public void updateFriends(List<jp.elvivan.android.sdk.f.j> list) {
        this.friends.clear();
        this.friends.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever updateFriends changes the order of
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        // A null convertView means there is no row to recycle: inflate one, cache its child views
        // in a new holder and keep the holder in the tag so later calls skip the lookups.
        if (convertView == null) {
            holder = new FriendViewHolder(this);
            convertView = inflater.inflate(R.layout.listitem_line_friends, null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        jp.elvivan.android.sdk.f.j friend = (jp.elvivan.android.sdk.f.j) getItem(position);
        bindView(holder, friend, position);

        return convertView;
    }

    // Builds a thumbnail URL for the picture; empty values are returned unchanged.
    protected String getProfileImageUrl(String picture) {
        return StringUtils.isEmpty(picture) ? picture : "http://" + LineDecoApplication.thumbHostByEnv.get(ServerMode.getCurrent()) + "/?src=" + picture
                + "&type=" + PhotoInfraThumbnailType.LINE_PROFILE_CENTER_CROP.getType();
    }

    protected void bindViews(FriendViewHolder holder, View convertView) {
        holder.lockIcon = (ImageView) convertView.findViewById(R.id.joined_user_icon);
        holder.nameView = (FontTextView) convertView.findViewById(R.id.listItemLineShareFriendsList_name);
        holder.profileImage = (VolleyImageView) convertView.findViewById(R.id.listItemLineShareFriendsList_picture);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.listItemLineShareFriendsList_checkBox);
        holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.listItemLineShareFriendsList_layout);
    }

    protected void bindView(FriendViewHolder holder, jp.elvivan.android.sdk.f.j friend, final int position) {
        holder.nameView.setText(friend.c);
        boolean hasPicture = !StringUtils.isEmpty(friend.d);
        // The check box is hidden on every bind, yet its listener below is still replaced, so a
        // recycled row never reports the friend it showed before.
        holder.checkBox.setVisibility(View.GONE);
        // Rows without a picture pass a null URL, leaving the image to the placeholder loader
        // built from the transparent and photo drawables.
        holder.profileImage.setImageUrl(hasPicture ? getProfileImageUrl(friend.d) : null,
                new PlaceholderImageLoader(R.drawable.transparent, R.drawable.img_photo, null), true);
        holder.checkBox.setOnCheckedChangeListener(new FriendCheckListener(this, friend));
        holder.rowLayout.setOnClickListener(new FriendClickListener(this, holder));
    }
}
