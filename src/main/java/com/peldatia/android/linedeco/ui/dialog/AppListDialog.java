/*
 * Shows a themed dialog that lists installed apps, built from ResolveInfo, next to custom
 * icon-and-title rows, and reports the tapped row to a subclass. addApp and addItem put
 * FriendsSelectCallback entries of type 10 or 11 into items. The FriendItemCheckListener adapter
 * holds that same list by reference, so each add only notifies the adapter and then resizes the
 * ListView. A tap goes through BackClickListener, which reads the same items list, calls
 * onAppSelected and then dismisses. The cancel button runs the optional ConfirmCallback and then
 * dismisses.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.ScreenUtil;

import java.util.ArrayList;

/*
 *
 * 로컬에 설치된 어플리케이션 아이콘과 이름을 나타내주는 레이아웃을 제작하는 클래스
 * addApp(ResolveInfo) 호출시 화면에 표시될 아이템의 리스트에 해당 app의 정보를 넣고, Adapter에 이를 알림
 *
 */


public abstract class AppListDialog extends Dialog implements View.OnClickListener {

    public Context context;
    protected ListView listView;
    protected TextView titleView;
    protected ArrayList<FriendsSelectCallback> items;
    protected FriendItemCheckListener adapter;
    protected TextView cancelButton;

    /**
     * Pixel size of one dp, read from R.dimen.dp and used as a multiplier for the fixed 114 dp
     * header height and the 60 dp bottom height.
     */
    float dp;

    public AppListDialog(Context context, String title) {
        super(context, R.style.DialogTheme);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog_applist);

        this.context = context;
        items = new ArrayList<>();

        dp = context.getResources().getDimension(R.dimen.dp);

        titleView = (TextView) this.findViewById(R.id.appListDialog_upperBarTextView);
        titleView.setText(title);

        cancelButton = (TextView) this.findViewById(R.id.appListDialog_cancelButton);
        cancelButton.setOnClickListener(this);

        listView = (ListView) this.findViewById(R.id.appListDialog_appListView);
        // The adapter gets the same items list object, so an added row shows after
        // notifyDataSetChanged without any copying.
        adapter = new FriendItemCheckListener(this, this.context, items);
        listView.setAdapter(adapter);
        // itemClickListener is set by a field initializer, which runs before this constructor
        // body, so it is already set when it is attached here.
        listView.setOnItemClickListener(itemClickListener);
        // With no items yet and at least one row fitting on screen, the else branch gives the list
        // a starting height of 0.
        updateListHeight();
    }

    /**
     * 어플리케이션 아이템 & Adapter에 해당 아이템 정보를 추가
     */
    public void addApp(ResolveInfo app) {
        // Type 10 marks an app row whose icon and label come from the ResolveInfo when the row is
        // bound, so iconRes is -1 and the label is empty.
        FriendsSelectCallback item = new FriendsSelectCallback(AppListDialog.this, 10, -1, app, "");
        this.items.add(item);
        adapter.notifyDataSetChanged();
        updateListHeight();
    }

    public void addItem(int drawable, String title, int position) {
        // Type 11 marks a resource row with no ResolveInfo. A negative position appends; otherwise
        // ArrayList.add inserts at that position and throws if it is larger than the size.
        FriendsSelectCallback item = new FriendsSelectCallback(AppListDialog.this, 11, drawable, null, title);
        if (position < 0) this.items.add(item);
        else this.items.add(position, item);
        adapter.notifyDataSetChanged();
        updateListHeight();
    }

    /**
     * Returns the index of the first item whose package name matches none of targetPackages, and
     * an item without a ResolveInfo never matches, so it ends the scan. Example: targets {"a"} and
     * items a, a, b give 2. If every item matches, the result is size - 1, and an empty list gives
     * -1.
     */
    public int indexOfPackage(String[] targetPackages) {
        int result = -1;
        for (FriendsSelectCallback item : items) {
            ++result;
            boolean flag = false;
            for (String target : targetPackages) {
                if (item != null && item.getInfo() != null && item.getInfo().activityInfo != null && item.getInfo().activityInfo.packageName != null && target.contentEquals(item.getInfo().activityInfo.packageName)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) return result;
        }
        return result;
    }

    public int getItemCount() {
        return items.size();
    }

    // target height of listView that depends on the count of items and max
    // height
    private void updateListHeight() {
        int topHeight = getTopHeight();
        int maxItemCount = getMaxVisibleItems();
        int itemHeight = getItemHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();

        // Once the rows fill the screen, the two itemHeight * maxItemCount terms cancel, so the
        // list is screen height - 114 dp - 60 dp tall and scrolls the remaining rows.
        if (items.size() >= maxItemCount) { // 페이지를 넘어서는 경우만 높이 조절 (스크롤되도록)
            int bottomTextHeigh = (int) (60 * dp);
            params.height = ScreenUtil.getScreenHeight() - topHeight - itemHeight * maxItemCount - bottomTextHeigh + itemHeight * maxItemCount;
        } else {
            // When fewer rows than fit are present, the list is exactly as tall as its rows.
            params.height = itemHeight * items.size();
        }
        listView.setLayoutParams(params);
    }

    /**
     * Counts the whole rows that fit below the header, using integer division. Example: a 1920 px
     * screen, dp 3 and 180 px rows give (1920 - 342) / 180 = 8.
     */
    private int getMaxVisibleItems() {
        int topHeight = getTopHeight();
        int maxHeight = getItemHeight();
        return (ScreenUtil.getScreenHeight() - topHeight) / maxHeight;
    }

    private int getTopHeight() {
        return (int) (114 * dp);
    }

    // list item height
    private int getItemHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.item_appiconlist_height);
    }

    AdapterView.OnItemClickListener itemClickListener = new BackClickListener(this);

    /**
     * Called from BackClickListener before the dialog dismisses. For addItem rows info is null and
     * isResolveInfo is false; for addApp rows res is the empty label.
     */
    public abstract void onAppSelected(ResolveInfo info, boolean isResolveInfo, String res, int position);

    @Override
    public void onClick(View v) {
        // The cancel button notifies confirmCallback, when one is set, and then closes the dialog.
        if (v == cancelButton) {
            if (confirmCallback != null)
                confirmCallback.onConfirm();
            this.dismiss();
        }
    }

    /**
     * Optional; when it is null, cancel only dismisses.
     */
    ConfirmCallback confirmCallback;

    public void setConfirmCallback(ConfirmCallback callback) {
        this.confirmCallback = callback;
    }
}
