/*
 * Adapter that draws the AppListDialog rows, each an icon and a name, from FriendsSelectCallback
 * items. getView inflates a row once and keeps its views in a FriendViewHolder stored as the
 * view's tag. When a row is reused, it fills the cached views again from the item at the new
 * position. App rows of type 10 load their label and icon from the PackageManager on every bind,
 * while resource rows of type 11 use the stored label and icon resource.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

import java.util.ArrayList;

/*
 * app list dialog에서 보여질 각각의 아이템을 관리하는 adapter 클래스
 */

public class FriendItemCheckListener extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<FriendsSelectCallback> items;
    PackageManager packageManager;
    Context context;
    final AppListDialog dialog;

    public FriendItemCheckListener(AppListDialog dialog, Context context, ArrayList items) {
        this.dialog = dialog;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        packageManager = context.getPackageManager();
        // This is the same list object the dialog owns, so getCount follows the dialog's adds.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FriendViewHolder holder = null;

        if (view == null) {
            holder = new FriendViewHolder(this);
            view = inflater.inflate(R.layout.listitem_appiconlist_dialog, null);
            bindViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (FriendViewHolder) view.getTag();
        }

        // Reads from dialog.items, which is the same list as items because AppListDialog passes
        // that list in.
        FriendsSelectCallback item = dialog.items.get(position);
        bindItem(holder, item, position);

        return view;
    }

    private void bindViews(FriendViewHolder holder, View view) {
        holder.iconView = (ImageView) view.findViewById(R.id.appiconlistitem_appIcon);
        holder.nameView = (TextView) view.findViewById(R.id.appiconlistitem_appName);
    }

    private void bindItem(FriendViewHolder holder, FriendsSelectCallback item, int position) {
        // Only types 10 and 11 write to the views; any other type leaves the holder's views as
        // they were.
        switch (item.getType()) {
            case 10:
                ResolveInfo info = item.getInfo();

                holder.nameView.setText(info.loadLabel(packageManager));
                holder.iconView.setImageDrawable(info.loadIcon(packageManager));
                break;
            case 11:
                holder.nameView.setText(item.getLabel());
                holder.iconView.setImageResource(item.getIconRes());
                break;
        }
    }
}
