/*
 * Full-screen pager of gallery details over a list of seq numbers cached in ApiCacheManager under
 * a key built from the intent's parent seq and list type. That cache entry also holds the selected
 * position, which page selection writes and every current-fragment lookup reads. After an optional
 * minimum-version check the pager is built from the cached list; fragments load their gallery
 * lazily as pages are shown or approached, and selecting the last item fetches the next page
 * through CacheUpdateCallback. Saved state copies the cache entry into the bundle, and recreation
 * writes it back before the pager is built.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.share.ShareDialog;
import com.peldatia.android.linedeco.share.recommend.DismissListener;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.ui.customview.CustomViewPager;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.FragmentUtils;
import com.peldatia.android.linedeco.util.ShareDialogs;
import com.peldatia.android.linedeco.util.VersionUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailActivity extends DecoDetailActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, DismissListener, PreviewReadyListener {
    private static final String TAG = GalleryDetailActivity.class.getSimpleName();

    /**
     * Page index sent with the next list fetch; CacheUpdateCallback overwrites it with the index
     * the server returned.
     */
    int pageIndex = 0;
    /**
     * These two flags record that the current drag has already started loading the previous or
     * next page's gallery, so repeated scroll callbacks do not load again until a new drag clears
     * them.
     */
    private boolean previousChecked = false;
    private boolean nextChecked = false;

    /**
     * Package-visible because CacheUpdateCallback refills its seq list; it stays null until
     * setupPager succeeds.
     */
    PreviewPagerAdapter adapter;
    private CustomViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring into the cache has to happen before setupPager reads the list and selected
        // position from it.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        setContentView(R.layout.activity_wallpaper_detail);
        getActionBarView().setVisibility(View.GONE);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);

        // With check_update set, the pager is built only after GalleryDetailCallback reports a
        // supported version; otherwise it is built at once.
        if (shouldCheckUpdate()) {
            VersionUtil.fetchMinimumVersion(new GalleryDetailCallback(this));
        } else {
            setupPager();
        }
    }

    /**
     * Builds the pager from the cached seq list, or finishes the activity when the cache has no
     * list for this key, which leaves adapter null so later fragment lookups return null.
     */
    final void setupPager() {
        List<Integer> seqList = ApiCacheManager.getSeqList(getCacheKey());
        if (seqList == null) {
            AppLog.warn(TAG, "item list cache data is not exist.");
            finish();
        } else {
            adapter = new PreviewPagerAdapter(getSupportFragmentManager(), getCacheType(), getTabSeq(), shouldCheckUpdate());
            adapter.getSeqList().addAll(seqList);
            adapter.setPageReadyListener(this);
            adapter.setTabSeq(getComponentSeq());

            // Swiping is turned off on low-memory devices and on versions before Ice Cream
            // Sandwich.
            if (LineDecoApplication.isLowMemoryDevice() || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                viewPager.setPagingEnabled(false);
            }

            viewPager.setOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(ApiCacheManager.getSelectedSeq(getCacheKey()), false);
        }
    }

    /**
     * Writes the saved list, has-more flag, count and position back into the cache under this
     * activity's key, using the keys onSaveInstanceState writes.
     */
    private void restoreState(Bundle savedInstanceState) {
        ArrayList<Integer> arrayList = savedInstanceState.getIntegerArrayList("list");
        boolean isHasMore = savedInstanceState.getBoolean("has_more");
        int pageNo = savedInstanceState.getInt("page_no");
        int index = savedInstanceState.getInt("position");

        ApiCacheManager.putSeqList(getCacheKey(), CollectionUtils.toSparseArray(arrayList, -1), isHasMore, pageNo);
        ApiCacheManager.setSelectedSeq(getCacheKey(), index);
    }

    /**
     * Saves an empty list when none is cached; page_no holds the cache's total count, which
     * restoreState passes back as the page number.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        List<Integer> integerList = ApiCacheManager.getSeqList(getCacheKey());
        if (integerList != null) {
            arrayList.addAll(integerList);
        }
        outState.putIntegerArrayList("list", arrayList);
        outState.putBoolean("has_more", ApiCacheManager.isHasMoreForKey(getCacheKey()));
        outState.putInt("page_no", ApiCacheManager.getTotalCountByKey(getCacheKey()));
        outState.putInt("position", ApiCacheManager.getSelectedSeq(getCacheKey()));
    }

    /**
     * The base detail activity's deco is the current fragment's gallery, null when no valid
     * fragment or loaded gallery exists.
     */
    @Override
    protected BaseDeco getDeco() {
        return getGallery();
    }

    @Override
    protected void purchaseDeco() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void applyDeco() {

    }

    /**
     * Opens LineMessageSendActivity for the current gallery with the given retry key, and does
     * nothing when no valid fragment or loaded gallery exists.
     */
    @Override
    protected void onRetry(int retryKey) {
        GalleryDetailFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return;
        }

        BaseGallery gallery = currentFragment.getGallery();
        if (gallery == null) {
            return;
        }

        final Intent intent = new Intent(this, LineMessageSendActivity.class);
        intent.putExtras(LineMessageSendActivity.createArguments(gallery, retryKey));
        startActivity(intent);
    }

    @Override
    public void onLoginResult(BroadcastReceiver receiver, boolean loginSucceeded) {

    }

    @Override
    public void onClick(View v) {
        // Clicks that EventHelper rejects are dropped before any handling.
        if (!EventHelper.isClickable(v))
            return;
        switch (v.getId()) {
            case R.id.aa_button_share: {
                // Past-free galleries get the generic share dialog; all others, including a
                // missing gallery, are logged and go to shareGallery.
                if (getGallery() != null && getGallery().isPastFree()) {
                    ShareDialogs.createShareDialog(this).show();
                } else {
                    FlurryTracker.logTypedEvent(EventCode.GALLERY_END_SHARE);
                    shareGallery();
                }
                break;
            }
            case R.id.original_gallery: {
                Intent intent = new Intent(this, GalleryPreviewActivity.class);
                // The parent seq is passed as the preview activity's tabSeq argument, and that
                // activity builds its cache key from tabSeq, so both screens read the same cache
                // entry.
                intent.putExtras(GalleryPreviewActivity.createArguments(getParentSeq(), getDecoTag(), getCacheType()));
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Shows a retry toast when no gallery is loaded; otherwise stamps the current tab seq on the
     * gallery before opening the share dialog.
     */
    private void shareGallery() {
        BaseGallery gallery = getGallery();
        if (gallery == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        gallery.setTabSeq(getTabSeq());
        ShareDialog dialog = new ShareDialog(this, new CallbackWrapper(GalleryDetailActivity.this, gallery));
        dialog.show();
    }

    /**
     * Returns the fragment at the cached selected position, or null when the adapter is missing or
     * FragmentUtils judges the fragment invalid for this activity.
     */
    final GalleryDetailFragment getCurrentFragment() {
        GalleryDetailFragment fragment = getFragment(ApiCacheManager.getSelectedSeq(getCacheKey()));
        if (!FragmentUtils.isFragmentValid(this, fragment)) {
            return null;
        }
        return fragment;
    }

    private GalleryDetailFragment getFragment(int position) {
        return adapter == null ? null : adapter.getPreviewFragment(position);
    }

    /**
     * Re-runs page selection for the cached position, which may start a next-page fetch, then
     * loads that page's gallery if it is absent.
     */
    @Override
    public void onPreviewReady() {
        onPageSelected(ApiCacheManager.getSelectedSeq(getCacheKey()));
        loadGalleryIfNeeded(getCurrentFragment());
    }

    /**
     * Returns true only when it started a load, which lets the scroll handler mark a direction as
     * done; a null fragment or one that already has its gallery gives false.
     */
    private boolean loadGalleryIfNeeded(GalleryDetailFragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.getGallery() == null) {
            fragment.loadGallery();
            return true;
        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A positive offset means the pager sits between position and position + 1. Example: with
        // page 5 selected, dragging back reports position 4 and loads fragment 4, while dragging
        // forward reports 5 and loads fragment 6.
        if (positionOffset > 0) {
            if (position < ApiCacheManager.getSelectedSeq(getCacheKey())) {
                // adapter is non-null here because this listener is attached in setupPager only
                // after the adapter is created.
                if (!previousChecked && loadGalleryIfNeeded(adapter.getPreviewFragment(position))) {
                    previousChecked = true;
                }
            } else {
                if (!nextChecked && loadGalleryIfNeeded(adapter.getPreviewFragment(position + 1))) {
                    nextChecked = true;
                }
            }
        } else {
            // At rest, the page at position is loaded if it lacks its gallery.
            loadGalleryIfNeeded(adapter.getPreviewFragment(position));
        }
    }

    @Override
    public void onPageSelected(int position) {
        List<Integer> list = ApiCacheManager.getSeqList(getCacheKey());
        // count is the last index, or -1 with no cached list. Example: 20 cached seqs give 19, so
        // selecting item 19 while the cache has more counts up and fetches the next page, and no
        // position ever matches -1.
        int count = (list != null ? list.size() : 0) - 1;
        if (count == position && ApiCacheManager.isHasMoreForKey(getCacheKey())) {
            ApiCacheManager.incrementTotalCount(getCacheKey());
            final ListType type = getCacheType();
            if (type != null) {
                ApiManager.fetchIndexed(getParentSeq(), getDecoTag(), type, pageIndex, new CacheUpdateCallback(this));
            }
        }
        // Stored after the fetch check so getCurrentFragment and the scroll handler compare
        // against the new page.
        ApiCacheManager.setSelectedSeq(getCacheKey(), position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                previousChecked = false;
                nextChecked = false;
                break;
        }
    }

    @Override
    public void onDismissed() {

    }

    private boolean shouldCheckUpdate() {
        return getIntent().getBooleanExtra("check_update", false);
    }

    /**
     * GalleryDetailActivity를 실행하기 위한 {@link Bundle} 객체를 생성한다.
     *
     * @param parentSeq   Gallery의 상위 요소 아이디
     * @param cacheType   Gallery를 fetch한 방법 구분 값
     * @param componentSeq component seq
     * @param tabSeq      tab seq
     * @param checkUpdate 미니멈버전 체크 필요한지 체크
     */
    public static Bundle createArguments(int parentSeq, ListType cacheType, int componentSeq, int tabSeq, boolean checkUpdate) {
        // This overload also stores tabSeq, and cacheType must be non-null because its name is
        // read.
        Bundle bundle = new Bundle();
        bundle.putInt("parentSeq", parentSeq);
        bundle.putInt("tabSeq", tabSeq);
        bundle.putString("cacheType", cacheType.name());
        bundle.putInt("component_seq", componentSeq);
        bundle.putBoolean("check_update", checkUpdate);
        return bundle;
    }

    /**
     * GalleryDetailActivity를 실행하기 위한 {@link Bundle} 객체를 생성한다.
     *
     * @param parentSeq   Gallery의 상위 요소 아이디
     * @param cacheType   Gallery를 fetch한 방법 구분 값
     * @param componentSeq component seq
     * @param checkUpdate 미니멈버전 체크 필요한지 체크
     */
    public static Bundle createArguments(int parentSeq, ListType cacheType, int componentSeq, boolean checkUpdate) {
        Bundle bundle = new Bundle();
        bundle.putInt("parentSeq", parentSeq);
        bundle.putString("cacheType", cacheType.name());
        bundle.putInt("component_seq", componentSeq);
        bundle.putBoolean("check_update", checkUpdate);
        return bundle;
    }

    /**
     * Key for this screen's ApiCacheManager entry, built from the parent seq (default -1) and the
     * list type; null when there is no intent or ListType.fromName does not know the cacheType
     * name.
     */
    final String getCacheKey() {
        String key = null;
        if (getIntent() != null) {
            int parentSeq = getIntent().getIntExtra("parentSeq", -1);
            ListType cacheType = ListType.fromName(getIntent().getStringExtra("cacheType"));
            if (cacheType != null) {
                key = ApiCacheManager.cacheKey(parentSeq, cacheType);
            }
        }
        return key;
    }

    private int getComponentSeq() {
        return getIntent().getIntExtra("component_seq", -1);
    }

    private int getParentSeq() {
        return getIntent() == null ? -1 : getIntent().getIntExtra("parentSeq", -1);
    }

    private String getDecoTag() {
        return getIntent() == null ? null : getIntent().getStringExtra("deco_tag");
    }

    private ListType getCacheType() {
        return getIntent() == null ? null : ListType.fromName(getIntent().getStringExtra("cacheType"));
    }

    private int getTabSeq() {
        return getIntent() == null ? -1 : getIntent().getIntExtra("tabSeq", -1);
    }

    private BaseGallery getGallery() {
        GalleryDetailFragment fragment = getCurrentFragment();
        return fragment == null ? null : fragment.getGallery();
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(GalleryDetailActivity.class.getSimpleName());

        // Nothing is synced until setupPager has built the pager and adapter, for example while
        // the version check is still pending.
        if (viewPager == null || adapter == null) {
            return;
        }

        int currentItem = ApiCacheManager.getSelectedSeq(getCacheKey());

        // When the cached selection differs from the pager's item, the adapter list is replaced
        // from the cache, the pager jumps there without animation, and that page's gallery is
        // loaded if needed.
        if (viewPager.getCurrentItem() != currentItem) {
            adapter.getSeqList().clear();
            List<Integer> integerList = ApiCacheManager.getSeqList(getCacheKey());
            if (integerList != null) {
                adapter.getSeqList().addAll(integerList);
            }
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentItem, false);
            loadGalleryIfNeeded(adapter.getPreviewFragment(currentItem));
        }
    }
}
