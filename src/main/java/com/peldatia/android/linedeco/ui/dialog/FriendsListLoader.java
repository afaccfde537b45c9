/*
 * Adapter that draws the ContactDialog rows, each a label with an optional icon, from
 * ContactMenuItem items. getView inflates a row, keeps its views in a ListItemHolder stored as the
 * view's tag, and bindItem fills them. The name view's margins from the first inflated row are
 * copied once into nameMargins. A reused row that hid its icon and took a 20 dp left margin can
 * then have its margins restored.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.ScreenUtil;

import java.util.ArrayList;

/*
 *
 * list dialog에서 보여질 각각의 아이템을 관리하는 adapter 클래스
 *
 */

class FriendsListLoader extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<ContactMenuItem> items;
    Context context;
    final ContactDialog dialog;
    /**
     * Snapshot of the layout's original margins for the name view, taken from the first inflated
     * row and shared by all rows.
     */
    private ViewGroup.MarginLayoutParams nameMargins;

    public FriendsListLoader(ContactDialog dialog, Context context, ArrayList items) {
        this.dialog = dialog;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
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
        ListItemHolder holder = null;
        if (view == null) {
            holder = new ListItemHolder(this);
            view = inflater.inflate(R.layout.listitem_list_dialog, null);
            bindViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }
        ContactMenuItem item = items.get(position);
        bindItem(holder, item, position);
        return view;
    }

    private void bindViews(ListItemHolder holder, View view) {
        holder.iconView = (ImageView) view.findViewById(R.id.listitem_appIcon);
        holder.nameView = (TextView) view.findViewById(R.id.listitem_appName);
        if (nameMargins == null) {
            // Copied rather than referenced, so later setMargins calls on a row's params do not
            // change the snapshot.
            nameMargins = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) holder.nameView.getLayoutParams());
        }
    }

    private void bindItem(ListItemHolder holder, ContactMenuItem item, int position) {
        holder.nameView.setText(item.getLabel());
        int iconRes = item.getIconRes();
        // -1 means no icon: the icon is hidden and the name moves to a 20 dp left margin.
        if (iconRes == -1) {
            holder.iconView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            params.setMargins(ScreenUtil.dpToPx(20.0), 0, 0, 0);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            // Restores the layout's margins, for example when a row last bound to a -1 item is
            // reused for an item with an icon.
            params.setMargins(nameMargins.leftMargin, nameMargins.topMargin, nameMargins.rightMargin, nameMargins.bottomMargin);
            holder.iconView.setImageResource(iconRes);
        }
    }
}
