/*
 * Shows a themed list dialog of ContactMenuItem rows with a title and a cancel button. addItem
 * appends to items, which the FriendsListLoader adapter holds by reference, then notifies the
 * adapter and resizes the list. Handling of taps is left to the caller through
 * setOnItemClickListener. The cancel button runs the optional ConfirmCallback and then dismisses.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.ScreenUtil;

import java.util.ArrayList;

public class ContactDialog extends Dialog implements View.OnClickListener {

    protected Context context;
    protected ListView listView;
    protected TextView titleView;
    protected ArrayList<ContactMenuItem> items;
    protected FriendsListLoader adapter;
    protected TextView cancelButton;

    /**
     * Pixel size of one dp, read from R.dimen.dp, which scales the 114 dp header height and the 60
     * dp bottom height.
     */
    float dp;

    public ContactDialog(Context context, String title) {
        super(context, R.style.DialogTheme);
        // Requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog_list);

        this.context = context;
        items = new ArrayList<>();

        dp = context.getResources().getDimension(R.dimen.dp);

        titleView = (TextView) this.findViewById(R.id.listDialog_upperBarTextView);
        titleView.setText(title);

        cancelButton = (TextView) this.findViewById(R.id.listDialog_cancelButton);
        cancelButton.setOnClickListener(this);

        listView = (ListView) this.findViewById(R.id.listDialog_appListView);
        // Shares the items list with the adapter, so addItem only needs notifyDataSetChanged.
        adapter = new FriendsListLoader(this, this.context, this.items);
        listView.setAdapter(adapter);
        updateListHeight();
    }

    public void addItem(ContactMenuItem item) {
        this.items.add(item);
        adapter.notifyDataSetChanged();
        updateListHeight();
    }

    /**
     * This class sets no item listener of its own, so rows do nothing when tapped until a listener
     * is given here.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listView.setOnItemClickListener(listener);
    }

    // target height of listView that depends on the count of items and max
    // height
    private void updateListHeight() {
        int topHeight = getTopHeight();
        int maxItemCount = getMaxVisibleItems();
        int itemHeight = getItemHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();

        // When the rows reach the screen's capacity, the itemHeight * maxItemCount terms cancel
        // and the list becomes screen height - 114 dp - 60 dp tall, scrolling the remaining rows.
        if (items.size() >= maxItemCount) { // 페이지를 넘어서는 경우만 높이 조절 (스크롤되도록)
            int bottomTextHeigh = (int) (60 * dp);
            params.height = ScreenUtil.getScreenHeight() - topHeight - itemHeight * maxItemCount - bottomTextHeigh + itemHeight * maxItemCount;
        } else {
            // Otherwise the list is exactly as tall as its rows, and with no rows it is 0.
            params.height = itemHeight * items.size();
        }
        listView.setLayoutParams(params);
    }

    /**
     * Counts the whole rows that fit under the header, using integer division. Example: a 1280 px
     * screen, dp 2 and 120 px rows give (1280 - 228) / 120 = 8.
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

    @Override
    public void onClick(View v) {
        // Cancel notifies confirmCallback, when one is set, and then closes the dialog.
        if (v == cancelButton) {
            if (confirmCallback != null)
                confirmCallback.onConfirm();
            this.dismiss();
        }
    }

    ConfirmCallback confirmCallback;

    public void setConfirmCallback(ConfirmCallback callback) {
        this.confirmCallback = callback;
    }
}
