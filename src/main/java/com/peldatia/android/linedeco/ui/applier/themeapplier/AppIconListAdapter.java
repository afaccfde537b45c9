/*
 * Backs the theme-apply list, where each theme icon sits beside the installed app it would be
 * linked to. loadItems fills the shared items list asynchronously through ThemeAppLoadCallback.
 * getView recycles rows through AppIconViewHolder and bindItem, and each checkbox carries an
 * ItemCheckTag so AppCheckChangeListener can update the matching item and its background. Checked
 * rows with an app are turned into IconApplyRequest objects, and updateItemView rewrites one
 * item's app, checked state and visible row in place.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.api.ActionCallback;
import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplyRequest;
import com.peldatia.android.linedeco.ui.applier.iconapplier.SearchIntentHelper;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.deco.AppIconAdapter;
import com.peldatia.android.linedeco.util.AppInfoUtil;

import java.util.ArrayList;

public class AppIconListAdapter extends AppIconAdapter {

    /**
     * Shared with ThemeAppLoadCallback, which appends to it, and with AppCheckChangeListener,
     * which reads it by position; list index equals adapter position.
     */
    ArrayList<AppIconItem> items = new ArrayList<AppIconItem>();
    ItemCheckListener itemListener;
    /**
     * Per Java initialization order, this runs after the superclass constructor returns, so the
     * inherited context field is read only then.
     */
    LayoutInflater inflater = LayoutInflater.from(context);

    public AppIconListAdapter(Context context) {
        super(context);
    }


    public void setItemListener(ItemCheckListener itemListener) {
        this.itemListener = itemListener;
    }


    public void loadItems(Context context, BaseTheme theme, ActionCallback callback) {

        // Nothing is added until the icon data is ready. Rows are appended to the existing list,
        // so each successful call adds a full set of the theme's rows.
        IconPackageBO.ensureIconDataLoaded(context, new ThemeAppLoadCallback(this, theme, context, callback));

    }


    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        AppIconViewHolder holder;

        // A new row inflates the layout with no parent and keeps its subviews in a holder stored
        // as the view tag; a recycled row reuses that holder.
        if (view == null) {
            holder = new AppIconViewHolder(this);
            view = inflater.inflate(R.layout.listitem_appiconlist_at_applytheme, null);
            initViewHolder(holder, view);
            view.setTag(holder);

        } else {
            holder = (AppIconViewHolder) view.getTag();
        }

        AppIconItem item = (AppIconItem) getItem(position);
        bindItem(holder, item, position);

        return view;
    }


    private void initViewHolder(AppIconViewHolder holder, View view) {

        holder.appNameView = (FontTextView) view.findViewById(R.id.listItemApplyThemeAppIconList_targetAppName);
        holder.newIconView = (VolleyImageView) view.findViewById(R.id.listItemApplyThemeAppIconList_newIcon);
        holder.targetIconView = (ImageView) view.findViewById(R.id.listItemApplyThemeAppIconList_targetAppIcon);
        holder.checkBox = (CheckBox) view.findViewById(R.id.listItemApplyThemeAppIconList_checkBox);
        // The listener is attached once per inflated row. bindItem replaces the checkbox tag on
        // every bind, so this single listener always reads the row's current position.
        holder.checkBox.setOnCheckedChangeListener(new AppCheckChangeListener(this));
        holder.layoutView = (RelativeLayout) view.findViewById(R.id.listItemApplyThemeAppIconList_layout);

    }

    /*
     * Icon ListItem 을 적용
     */
    private void bindItem(AppIconViewHolder holder, AppIconItem item, int index) {

        // The tag must be set before setChecked below, because setChecked fires the checkbox
        // listener whenever the state changes, and that listener reads this tag to find the item.
        holder.checkBox.setTag(new ItemCheckTag(this, holder.layoutView, index));

        ItemAppInfo appInfo = item.getAppInfo();

        // A row without a linked app shows the assign prompt string and hides the app icon view.
        if (appInfo == null) {
            holder.appNameView.setText(context.getString(R.string.android_deco_pack_tab_to_assign));
            holder.targetIconView.setVisibility(View.GONE);

        } else {
            holder.appNameView.setText(item.getAppInfo().getAppName());
            holder.targetIconView.setVisibility(View.VISIBLE);
            // loadIcon is inherited from AppIconAdapter and receives the row index along with the
            // activity info.
            loadIcon(holder.targetIconView, index, appInfo.getActivityInfo());
        }

        // The theme's icon is loaded from its download URL, with placeholder drawables supplied by
        // PlaceholderImageLoader.
        holder.newIconView.setImageUrl(item.getIcon().getDownloadUrl(), new PlaceholderImageLoader(R.drawable.transparent, R.drawable.ic_not_installed, null), false);
        holder.checkBox.setChecked(item.isChecked());
        applyItemBackground(context.getResources(), holder.layoutView, item.isChecked());
    }


    /*
     * Item View 를 업데이트
     */
    public void updateItemView(View view, int index, PackageManager pm, ItemAppInfo appInfo, boolean checked) {

        // A null view or PackageManager is ignored. The index must be within items, or items.get
        // throws.
        if (view == null || pm == null) {
            return;
        }

        AppIconItem item = items.get(index);

        // The item is updated first so the checkbox and background below reflect the new state. If
        // the box's state changes, setChecked also fires AppCheckChangeListener.
        item.setAppInfo(appInfo);
        item.setChecked(checked);

        TextView targetAppNameView = (TextView) view.findViewById(R.id.listItemApplyThemeAppIconList_targetAppName);
        ImageView targetAppIconView = (ImageView) view.findViewById(R.id.listItemApplyThemeAppIconList_targetAppIcon);
        CheckBox checkboxView = (CheckBox) view.findViewById(R.id.listItemApplyThemeAppIconList_checkBox);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.listItemApplyThemeAppIconList_layout);

        if (appInfo == null) {
            targetAppNameView.setText(context.getString(R.string.android_deco_pack_tab_to_assign));
            targetAppIconView.setVisibility(View.GONE);

        } else {
            // Unlike bindItem, the app icon here is fetched directly through AppInfoUtil with the
            // PackageManager that was passed in.
            targetAppIconView.setImageDrawable(AppInfoUtil.getActivityIcon(context, pm, appInfo.getActivityInfo()));
            targetAppNameView.setText(appInfo.getAppName());
            targetAppIconView.setVisibility(View.VISIBLE);
        }

        checkboxView.setChecked(item.isChecked());
        applyItemBackground(context.getResources(), layout, item.isChecked());
    }


    /*
     * 선택 여부에 따라 Item 의 background color를 설정한다.
     */
    void applyItemBackground(Resources res, View contentView, boolean checked) {

        // The selected and unselected colors both come from color resources, so the row color
        // always follows the checked flag given.
        if (checked) {
            contentView.setBackgroundColor(res.getColor(R.color.item_color_selected));

        } else {
            contentView.setBackgroundColor(res.getColor(R.color.item_color_notSelected));
        }
    }


    /*
     * 1개 이상 체크되어있으면 true
     */
    public boolean loadLoadingBitmap() {

        // Stops at the first checked item; an empty list returns false.
        for (AppIconItem item : items) {
                if (item.isChecked() == true) {
                    return true;
                }
        } // end of for statement

        return false;
    }


    /**
     * Counts every checked item, including checked rows that have no app info; an empty list gives
     * 0.
     */
    public int countCheckedItems() {

        int checkedCount = 0;

        for (AppIconItem item : items) {
            if (item.isChecked() == true) {
                checkedCount++;
            }
        }

        return checkedCount;
    }


    public BaseIcon getIcon(int index) {

        // An index at or past the end returns null; for example, index 5 with 5 items. A negative
        // index still reaches items.get and throws.
        if (items.size() <= index) {
            return null;
        }

        return items.get(index).getIcon();
    }


    /*
     * 선택된 항목들을 IconApplyRequest 로 변환
     */
    public ArrayList<IconApplyRequest> buildSelectedItems(BaseTheme theme) {

        ArrayList<IconApplyRequest> applyItems = new ArrayList<IconApplyRequest>();

        // Only checked rows that have both an icon and linked app info become requests, so checked
        // rows without an app are skipped. The app name is passed alongside the info object.
        for (AppIconItem item : items) {
            if (item != null && item.isChecked() && item.getIcon() != null && item.getAppInfo() != null) {
                applyItems.add(new IconApplyRequest(item.getIcon(), item.getAppInfo(), item.getAppInfo().getAppName(), theme));
            }
        }

        return applyItems;
    }


    /*
     * Direction View를 생성
     */
    public View createDirectionView() {

        View directionView = inflater.inflate(R.layout.listitem_applyicondirection_at_applytheme, null);

        String direction1 = context.getString(R.string.android_deco_pack_icon_select_info1_highlight);
        String direction2 = context.getString(R.string.android_deco_pack_icon_select_info1);
        SpannableStringBuilder sb = new SpannableStringBuilder(direction1+direction2);
        // The color span covers exactly the first string: if it is 6 characters long, the span
        // runs from 0 to 6. INCLUSIVE_INCLUSIVE widens the span when text is inserted at either
        // edge.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ee5353")), 0, direction1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        TextView directionTextView = (TextView) directionView.findViewById(R.id.applyThemeIcons_directionText1);
        directionTextView.setText(sb);


        // The extra notice and its dot image stay hidden unless SearchIntentHelper reports
        // availability, and its label supplies the notice text.
        if (SearchIntentHelper.isAvailable()) {
            FontTextView saicraftNotifyTextView = (FontTextView) directionView.findViewById(R.id.saicraft_notify_textview);
            saicraftNotifyTextView.setText(SearchIntentHelper.getSearchLabel());
            saicraftNotifyTextView.setVisibility(View.VISIBLE);
            directionView.findViewById(R.id.saicraft_dot_imageview).setVisibility(View.VISIBLE);
        }

        return directionView;
    }
}
