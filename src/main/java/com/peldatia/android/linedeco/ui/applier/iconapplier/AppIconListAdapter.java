/*
 * Backs the app chooser list with three lists: every installed app, the apps recommended for the
 * selected icon, and displayList, which is what is actually shown. displayList is refilled from
 * one of the other two on a mode switch, or from the all-apps list when searching. loadIcon stores
 * the icon and asks IconPackageBO to ensure installed apps are loaded, passing the caller's
 * callback inside a CallbackWrapper; initLists then builds the lists and picks the starting mode.
 * Mode switches notify the AppListCallback, while filter reports match results to the
 * AppFilterListener. getView recycles rows through a holder and bolds the search keyword in
 * filtered rows.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.api.ActionCallback;
import com.peldatia.android.linedeco.api.DistanceComparator;
import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.ui.deco.AppIconAdapter;
import com.peldatia.android.linedeco.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppIconListAdapter extends AppIconAdapter {
    final public static String TAG = AppIconListAdapter.class.getSimpleName();
    /**
     * Mode values are passed to AppListCallback and returned by getMode; MODE_ICON_APPS shows only
     * the recommended apps, MODE_ALL_APPS every installed app.
     */
    public static final int MODE_ALL_APPS = 1;
    public static final int MODE_ICON_APPS = 2;

    private BaseIcon selectedIcon;
    int mode = MODE_ALL_APPS;
    /**
     * True while displayList holds a search result; bindItem only highlights the keyword when this
     * is set and the keyword is non-empty.
     */
    private boolean filtering = false;
    private String searchKeyword = "";

    private AppListCallback callback;
    private AppFilterListener filterListener;

    private boolean smallDisplay = false;

    /**
     * Field initialisers run after the superclass constructor, so the inherited context is read
     * only after super(context) has returned.
     */
    LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * displayList is what the ListView shows; the other two are its sources and are only replaced
     * or reloaded by initLists and refreshLists.
     */
    List<ItemAppInfo> displayList;
    List<ItemAppInfo> allAppList;
    List<ItemAppInfo> iconAppList;

    public AppIconListAdapter(Context context) {
        super(context);
        checkDisplayDensity();
    }

    public void setCallback(AppListCallback callback) {
        this.callback = callback;
    }

    public void setFilterListener(AppFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * 목록에 설치된 어플리케이션 정보를 가져오는
     * @param icon iconapply용 icon정보.
     */
    public void loadIcon(BaseIcon icon, ActionCallback callback) {
        // A null icon fails at once, before any app loading starts, so selectedIcon is never set
        // to null here.
        if (icon == null) {
            callback.onFailure();
            return;
        }

        this.selectedIcon = icon;
        IconPackageBO.ensureInstalledAppsLoaded(context, new CallbackWrapper(this, callback));
    }

    final void initLists() {
        // Each call replaces all three lists, discarding earlier contents; the synchronized
        // wrappers guard single calls, not sequences like clear followed by addAll.
        this.displayList = Collections.synchronizedList(new ArrayList<ItemAppInfo>());
        this.allAppList = Collections.synchronizedList(new ArrayList<ItemAppInfo>());
        this.iconAppList = Collections.synchronizedList(new ArrayList<ItemAppInfo>());

        this.allAppList.addAll(IconPackageBO.getInstalledApps());
        this.iconAppList.addAll(IconPackageBO.getRecommendedApps(selectedIcon, context));

        // More than one recommended app starts in icon mode; with zero or one the full list is
        // shown. For example, two recommended apps give MODE_ICON_APPS.
        if(hasMultipleIconApps()) {
            this.mode = MODE_ICON_APPS;
        } else {
            this.mode = MODE_ALL_APPS;
        }
        switch (mode) {
            case MODE_ALL_APPS :
                this.displayList.addAll(allAppList);
                break;
            case MODE_ICON_APPS :
                this.displayList.addAll(iconAppList);
                break;
        }

    }

    /**
     * Reloads both source lists in place, creating them if initLists has not run. It leaves
     * displayList and mode untouched, so the view keeps the old rows until a mode switch or filter
     * refills it.
     */
    final void refreshLists() {
        if (allAppList == null) {
            allAppList = Collections.synchronizedList(new ArrayList<ItemAppInfo>());
        }
        if (iconAppList == null) {
            iconAppList = Collections.synchronizedList(new ArrayList<ItemAppInfo>());
        }
        allAppList.clear();
        allAppList.addAll(IconPackageBO.getInstalledApps());
        iconAppList.clear();
        iconAppList.addAll(IconPackageBO.getRecommendedApps(selectedIcon, context));
    }

    /**
     * Switches to the full list: it drops any search result, fills displayList from allAppList and
     * reports the mode with filtered false. allAppList must already exist, from initLists or
     * refreshLists.
     */
    public void loadLoadingBitmap() {
        mode = MODE_ALL_APPS;
        clearDisplay();
        displayList.addAll(allAppList);
        filtering = false;
        notifyDataSetChanged();
        notifyListener(mode, false);
    }

    /**
     * Same steps as the full-list switch, but fills displayList from the recommended apps and
     * reports MODE_ICON_APPS.
     */
    public void showIconApps() {
        mode = MODE_ICON_APPS;
        clearDisplay();
        displayList.addAll(iconAppList);
        filtering = false;
        notifyDataSetChanged();
        notifyListener(mode, false);
    }

    /**
     * Each call starts its own new thread running CacheUpdateCallback with the caller's handler;
     * calls are not coalesced.
     */
    public void loadApps(Handler handler) {
        new Thread(new CacheUpdateCallback(this, handler)).start();
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * The null branch creates a plain list without the synchronized wrapper used elsewhere.
     */
    final void clearDisplay() {
        if (displayList == null) {
            displayList = new ArrayList<ItemAppInfo>();
        } else {
            displayList.clear();
        }
    }

    final void notifyListener(int mode, boolean isFiltered) {
        if (callback != null) {
            callback.onListUpdated(mode, isFiltered);
        }
    }

    /**
     * 입력받은 키워드로 아이콘 적용 대상 리스트를 필터링한다. 이 동작결과는 클래스 멤버인 displayList 에 업데이트 되고
     * 원본인 allAppList 는 초기화되지 않는다.
     *
     * <p>검색 키워드가 비어있는 경우 필터는 해제되며 필터 결과 목록이 있는 경우 등록된
     * AppFilterListener를 통해 이를 전달한다.</p>
     * <p>
     * 검색결과의 경우 글자 매칭 거리가 가까운 순으로 정렬된다.
     * </p>
     * Filter content in the adapter
     *
     * @param text The text to search for
     */
    public void filter(String text) {
        // Does nothing before the lists have been built.
        if (this.displayList == null) {
            return;
        }

        this.displayList.clear();
        // contentEquals throws on a null argument, so callers must pass a string; an empty string
        // clears the filter.
        if (text.contentEquals("")) {
            this.displayList.addAll(this.allAppList);
            this.searchKeyword = "";
            if (filterListener != null) {
                this.filterListener.onFilterCleared();
            }
            this.filtering = false;
        } else {
            int distance;
            List<ItemAppInfo> matchedList = new ArrayList<ItemAppInfo>();
            for (ItemAppInfo app : this.allAppList) {
                // Case-insensitive substring match over all installed apps, not over the current
                // mode's list, so a search in icon mode also returns non-recommended apps.
                if (app.getAppName().toLowerCase().contains(text.toLowerCase())) {
                    // 거리 구하기.
                    distance = (app.getAppName().toLowerCase().indexOf(text.toLowerCase()) * 32) + app.getAppName().length();
                    // The distance is stored on the shared ItemAppInfo object, so each search
                    // overwrites the previous value.
                    app.setDistance(distance);
                    matchedList.add(app);
                }
            }
            Collections.sort(matchedList, new DistanceComparator());
            this.displayList.addAll(matchedList);
            // After a non-empty search the listener gets exactly one of onNoMatchFound or
            // onMatchFound; an empty search gets onFilterCleared instead.
            if (this.displayList.size() == 0) {
                if (filterListener != null) {
                    this.filterListener.onNoMatchFound();
                }
            } else {
                if (filterListener != null) {
                    this.filterListener.onMatchFound();
                }
            }
            this.searchKeyword = text;
            this.filtering = true;
        }
        notifyDataSetChanged();
    }

    /**
     * 적용 가능한 아이콘이 복수개 있는가를 조사한다.
     */
    public boolean hasMultipleIconApps() {
        if (this.iconAppList == null) {
            return false;
        }
        if (this.iconAppList.size() > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 리스트의 N번째 아이템이 '모든 앱보기' 항목인가를 조사한다.
     *
     * @param position 리스트에서 대상 아이템의 위치
     */
    public boolean isSeeAllAppAt(int position) {
        // Positions at or past the end answer false instead of throwing.
        if (getDisplayList().size() <= position) {
            return false;
        }
        return getDisplayList().get(position).isSeeAllApp();
    }

    /**
     * 화면 해상도에 따라 화면에 표시할 리스팅 레이아웃을 다르게 조정한다.
     */
    private void checkDisplayDensity() {
        // ldpi and mdpi screens set smallDisplay, which selects the smaller row layout in getView;
        // this is decided once, from the constructor.
        final String density = DeviceUtils.getDensityName(context.getResources());
        if (density.contentEquals("ldpi") || density.contentEquals("mdpi")) {
            smallDisplay = true;
        }
    }

    // Implementations

    @Override
    public int getCount() {
        return displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with an app when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        FriendsListFragment holder;

        // New rows get a holder stored as the view tag, and recycled rows reuse it, so the view
        // lookups in bindViews run once per row view.
        if (convertView == null) {
            holder = new FriendsListFragment(this);
            if (smallDisplay == true) {
                view = inflater.inflate(R.layout.listitem_appiconlist_dialog_at_smalldisplay, null);
            } else {
                view = inflater.inflate(R.layout.listitem_appiconlist_dialog, null);
            }
            // 화면 표시 관련 ViewHolder bind.
            bindViews(holder, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FriendsListFragment) view.getTag();
        }
        ItemAppInfo app = displayList.get(position);
        bindItem(holder, app, position);
        return view;
    }

    private void bindItem(FriendsListFragment holder, ItemAppInfo app, int position) {
        // 아이템별 정보 bind.
        holder.appNameView.setText(app.getAppName());
        // Both branches set the text colour because a recycled row may carry the other row type's
        // colour. The see-all entry gets a fixed icon; other rows go through the inherited
        // three-argument loadIcon.
        if (app.isSeeAllApp()) {
            // 모든 앱보기 일경우.
            holder.appNameView.setTextColor(Color.parseColor("#00B0F2"));
            holder.appIconView.setImageResource(R.drawable.ic_seeallapps);
        } else {
            // 일반 항목. (단순 Appl목록)
            holder.appNameView.setTextColor(Color.parseColor("#373737"));
            loadIcon(holder.appIconView, position, app.getActivityInfo());
        }
        // 필터링된 목록의 경우, 필터 키워드를 하이라이팅 처리함.
        if (filtering == true && searchKeyword != null && searchKeyword.length() != 0) {
            highlightMatch(holder.appNameView, searchKeyword);
        }
    }

    private void highlightMatch(TextView textView, String keyword) {
        String fulltext = textView.getText().toString();
        int startIndex = 0;
        int endIndex = 0;
        // If the keyword is not found, the span covers 0 to 0 and nothing is bolded. For example,
        // "cam" in "My Camera" bolds characters 3 to 6.
        if (fulltext.toLowerCase().contains(keyword.toLowerCase())) {
            startIndex = fulltext.toLowerCase().indexOf(keyword.toLowerCase());
            endIndex = startIndex + keyword.length();
        }
        Spannable sb = new SpannableStringBuilder(fulltext);
        sb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(sb);
    }

    private void bindViews(FriendsListFragment holder, View view) {
        holder.appIconView = (ImageView) view.findViewById(R.id.appiconlistitem_appIcon);
        holder.appNameView = (TextView) view.findViewById(R.id.appiconlistitem_appName);
    }

    public List<ItemAppInfo> getDisplayList() {
        return displayList;
    }
}
