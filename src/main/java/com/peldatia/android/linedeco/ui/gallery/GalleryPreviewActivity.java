/*
 * Pager of gallery previews over the same cached seq list the detail screen uses, located by the
 * intent's tabSeq and cacheType. The selected position lives in ApiCacheManager, and fragments
 * found through it load their gallery on demand via loadGalleryIfNeeded. Page changes go to a
 * PreviewPageChangeListener and page loads to an ActivityPageLoadListener, both given this
 * activity, while per-position values set through setSeq are kept in a sparse array read back by
 * getSeq.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;
import com.peldatia.android.linedeco.ui.customview.CustomViewPager;

import java.util.List;

public class GalleryPreviewActivity extends BaseFragmentActivity {

    CustomViewPager viewPager;
    GalleryPagerAdapter adapter;
    List<Integer> seqList;

    int currentIndex = 0;
    /**
     * Maps a position to its gallery's background colour as filled in by setSeq. Positions never set read as -1.
     */
    SparseArray<Integer> seqByPosition = new SparseArray<Integer>();

    boolean previousChecked = false;
    boolean nextChecked = false;
    boolean pending = false;
    ViewPager.OnPageChangeListener pageChangeListener = new PreviewPageChangeListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(GalleryPreviewActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_preview);

        viewPager = (CustomViewPager) findViewById(R.id.gallery_preview_viewpager);

        // As on the detail screen, swiping is disabled on low-memory devices and before Ice Cream
        // Sandwich.
        if (LineDecoApplication.isLowMemoryDevice() || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            viewPager.setPagingEnabled(false);
        }
        // seqList is read from the cache once, before the adapter is created.
        seqList = ApiCacheManager.getSeqList(getCacheKey());
        adapter = new GalleryPagerAdapter(this, getSupportFragmentManager());
        adapter.setPageLoadListener(new ActivityPageLoadListener(this));
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Unlike the detail screen, this jump uses ViewPager's default smooth scroll.
        viewPager.setCurrentItem(ApiCacheManager.getSelectedSeq(getCacheKey()));
    }

    public void setSeq(int position, int seq) {
        seqByPosition.put(position, seq);
    }

    public int getSeq(int position) {
        return seqByPosition.get(position) == null ? -1 : seqByPosition.get(position);
    }

    /**
     * Starts a load only for a non-null fragment without a gallery and returns true in just that
     * case, so callers can tell that a neighbour has already been requested.
     */
    boolean loadGalleryIfNeeded(GalleryPreviewFragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.getGallery() == null) {
            fragment.loadGallery();
            return true;
        }
        return false;
    }

    /**
     * Fragment at the cached selected position, or null when no adapter exists; no validity check
     * is made here.
     */
    final GalleryPreviewFragment getCurrentFragment() {
        int curPos = ApiCacheManager.getSelectedSeq(getCacheKey());
        return getFragment(curPos);
    }

    private GalleryPreviewFragment getFragment(int position) {
        return adapter == null ? null : adapter.getFragmentAt(position);
    }

    /**
     * GalleryPreviewActivity를 실행하기 위한 {@link Bundle} 객체를 생성한다.
     *
     * @param tabSeq      Gallery의 상위 요소 아이디
     * @param decoTag     deco tag
     * @param cacheType   Gallery를 fetch한 방법 구분 값
     */
    public static final Bundle createArguments(int tabSeq, String decoTag, ListType cacheType) {
        // When cacheType is null the key is left out, so getCacheKey and getCacheType of the
        // started activity return null.
        Bundle bundle = new Bundle();
        bundle.putInt("tabSeq", tabSeq);                              // 부모 seq를 넘긴다.
        bundle.putString("deco_tag", decoTag);
        if (cacheType != null && cacheType.name() != null) {
            bundle.putString("cacheType", cacheType.name());              // 리스트 생성(가져오기)방법
        }
        return bundle;
    }

    /**
     * Key into ApiCacheManager from the tabSeq extra and the list type; since the detail screen
     * passes its parent seq as tabSeq, both screens share one entry. Null without an intent or a
     * known list type.
     */
    final String getCacheKey() {
        String key = null;
        if (getIntent() != null) {
            int parentSeq = getIntent().getIntExtra("tabSeq", -1);                             // 부모 seq를 꺼낸다.
            ListType cacheType = ListType.fromName(getIntent().getStringExtra("cacheType"));  // 리스트 생성 방법을 꺼낸다.
            if (cacheType != null) {
                key = ApiCacheManager.cacheKey(parentSeq, cacheType);
            }
        }
        return key;
    }

    final int getTabSeq() {
        return getIntent() == null ? -1 : getIntent().getIntExtra("tabSeq", -1);
    }

    final String getDecoTag() {
        return getIntent() == null ? null : getIntent().getStringExtra("deco_tag");
    }

    final ListType getCacheType() {
        return getIntent() == null ? null : ListType.fromName(getIntent().getStringExtra("cacheType"));
    }
}
