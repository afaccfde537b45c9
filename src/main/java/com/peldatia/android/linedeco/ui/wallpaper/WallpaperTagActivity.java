package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.common.BrickListStateView;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewErrorListener;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.LoadMoreState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.util.VersionUtil;

/**
 * 월페이퍼 테그를 클릭할 때 진입하는 리스트입니다.
 * 이 Activity를 통해 WallpaperDetail이나 WallpaperCollection을 실행시킬 수 있습니다.
 * 공통적으로 deco Tag값을 가지고 데이터를 검색합니다.
 */
public class WallpaperTagActivity extends BaseActionBarActivity implements EmptyViewErrorListener {

    /**
     * Page counter starting at 1. showError treats any value above 1 as a failed load-more, and
     * openWallpaperDetail hands page - 1 to the cache (0 while page is still 1).
     */
    int page = 1;
    boolean hasMore = true;
    int selectedIndex = 0;


    /**
     * Pushed into the footer only once, in onCreate. Later footer changes go through showLoadMore,
     * hideLoadMore and showError, not through this field.
     */
    private LoadMoreState loadMoreState = LoadMoreState.NONE;

    /**
     * 브릭 어댑터
     */
    private WallpaperTagAdapter adapter;

    /**
     * 브릭 뷰(리스트/그리드)
     */
    private BrickListView brickListView;

    /**
     * EmptyViewController
     */
    private EmptyViewController emptyViewController;

    /**
     * Load more footer
     */
    private BrickListStateView stateView;

    /**
     * 화면 진입을 기록합니다.
     *
     * eventTracking
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Records the screen under the simple class name "WallpaperTagActivity" each time the
        // activity resumes.
        super.trackSite(WallpaperTagActivity.class.getSimpleName());
    }

    /**
     * onCreate
     * Intent를 확인하고, isCheckUpdate 인 경우 버전 체크 이후 실행
     *
     * @param savedInstanceState 저장된 상태
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailContentView(R.layout.activity_wallpaper_collection);
        brickListView = (BrickListView) findViewById(R.id.wallpaper_detail_brick_list_view);

        // 페이지 에러처리 팩토리 생성
        emptyViewController = EmptyViewController.create(this);
        // The empty-state controller and the footer both target the same brick list view, so
        // loading and error states are shown on the list itself.
        emptyViewController.setTargetView((ViewGroup) findViewById(R.id.wallpaper_detail_brick_list_view));
        emptyViewController.setErrorClickListener(new TagRetryClickListener(this));

        // Footer 팩토리 생성
        stateView = BrickListStateView.create((Context) this);
        stateView.attachTo(brickListView);
        stateView.setRetryListener(this);

        // load more 상태 설정
        if (stateView != null) {
            stateView.setState(loadMoreState);
        }

        // When the intent asks for an update check, the list shows LOADING and data is requested
        // only after TagLoadCallback gets the version result. Otherwise data loads at once.
        // createArguments always sets check_update to false.
        if (isCheckUpdate()) {
            emptyViewController.setState(EmptyViewState.LOADING);
            VersionUtil.fetchMinimumVersion(new TagLoadCallback(this));
        } else {
            loadData();
        }

        // Inserts the view_emptytop layout at index 0, ahead of the bricks.
        brickListView.addItemView(View.inflate(getApplicationContext(), R.layout.view_emptytop, null), 0);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 브릭 어댑터를 반환합니다. 없으면 생성합니다.
     */
    protected WallpaperTagAdapter onDismissed() {
        // Creates the adapter lazily, once. Every caller gets the same instance, so the listeners,
        // the list and requestData all share one adapter. It never returns null.
        if (adapter == null) {
            adapter = new WallpaperTagAdapter(this);
        }
        return adapter;
    }

    protected boolean isHasMore() {
        return hasMore;
    }

    protected void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    protected int getPage() {
        return page;
    }

    protected void setPage(int page) {
        this.page = page;
    }

    /**
     * 리스너를 추가합니다.
     */
    private void bindListeners() {
        // Both click listeners go on the shared adapter before it is set on the list in initList.
        onDismissed().setOnCardGroupItemClickListener(new TagCardGroupClickListener(this));
        onDismissed().setOnCardItemClickListener(new TagCardItemClickListener(this));
    }

    /**
     * 월페이퍼 상세 화면을 호출합니다.
     *
     * @param position 선택한 월페이퍼의 인덱스
     */
    protected void openWallpaperDetail(int position) {
        // Requires the deco_tag extra. Without it, hashCode below throws.
        String deco_tag = getDecoTag();
        // Cache key derived from the tag. It is non-negative except when hashCode is
        // Integer.MIN_VALUE, which Math.abs returns unchanged. The detail screen gets the same
        // key, so it reads the list stored below.
        int cacheKey = Math.abs(deco_tag.hashCode());
        // Stores the full item list, the tapped position, page - 1 and hasMore under the tag key,
        // so the detail screen can continue from the same results.
        ApiCacheManager.refreshSeqList(cacheKey, ListType.TAG, CellItemType.WALLPAPER, position, page - 1, hasMore, onDismissed().getItemList());

        Intent intent = new Intent(this, WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createTagArguments(cacheKey, ListType.TAG, deco_tag, false));
        startActivity(intent);
    }

    /**
     * 월페이퍼 컬렉션 화면을 호출합니다.
     *
     * @param collectionSeq 선택한 컬렉션의 시퀀스값
     */
    protected void openCollection(int collectionSeq) {
        Intent intent = new Intent(this, WallpaperCollectionActivity.class);
        // The collection seq serves as both the cache key and the sequence value.
        int collectionKey = collectionSeq;
        intent.putExtras(WallpaperCollectionActivity.createArguments(collectionKey, collectionSeq, false));
        startActivity(intent);
    }

    /**
     * 브릭 리스트 뷰를 생성합니다.
     */
    private void initList() {
        // 어답터 설정
        setTitle(getDecoTag());
        // The empty view switches to CONTENT before any data arrives. Loading is shown by the
        // footer through showLoadMore instead.
        emptyViewController.setState(EmptyViewState.CONTENT);
        bindListeners();
        brickListView.setAdapter(onDismissed());

        // 디테일 공유 버튼 숨기기
        if (getShareButton() != null) {
            getShareButton().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 필요한 데이터를 생성합니다.
     */
    final void loadData() {
        // The adapter must be attached to the list and the loader view installed before
        // requestData is called.
        initList();
        showLoadMore();
        getBrickListView().setLoaderView(View.inflate(getApplicationContext(), R.layout.bricklistview_load_more_data, null),
                new TagRefreshListener(this));
        onDismissed().requestData();
    }

    /**
     * OnDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * WallpaperTagActivity를 생성할 때 필요한 정보를 번들(Intent)에 담습니다.
     *
     * @param deco_tag      deco Tag 값
     * @return 반환 값
     */
    public static final Bundle createArguments(String deco_tag) {
        Bundle arguments = new Bundle();
        arguments.putString("deco_tag", deco_tag);
        // Always false, so an activity opened with these arguments loads data directly in
        // onCreate.
        arguments.putBoolean("check_update", false);
        return arguments;
    }

    /**
     * Intent에서 업데이트 진행 여부를 확인합니다.
     *
     * @return 업데이트 진행 여부
     */
    private boolean isCheckUpdate() {
        // False when the extra is absent.
        return getIntent().getBooleanExtra("check_update", false);
    }

    /**
     * Intent에서 사용자가 클릭한 deco Tag값을 String으로 가져옵니다.
     *
     * @return deco Tag값
     */
    final String getDecoTag() {
        // Null when the extra is absent. Callers use the value as is.
        return getIntent().getStringExtra("deco_tag");
    }

    /**
     * 브릭리스트뷰를 가져옵니다.
     *
     * @return 브릭리스트뷰
     */
    public BrickListView getBrickListView() {
        return brickListView;
    }

    /**
     * 에러 클릭 (에러창에서 클릭하는 핸들러.)
     * 목적… 1. loading UI(progress), 2. Retry
     *
     * @param view 액션 목적 확인용 뷰
     */
    @Override
    public void onEmptyViewErrorButtonClick(View view) {
        // Retry from the error view: the footer returns to LOADING and the same adapter repeats
        // its request. The null check below always passes.
        showLoadMore();
        if (onDismissed() != null) {
            onDismissed().requestData();
        }
    }

    /**
     * 푸터뷰의 로딩뷰를 숨깁니다.
     */
    protected void hideLoadMore() {
        if (stateView != null) {
            stateView.setState(LoadMoreState.HIDE);
        }
    }

    /**
     * 로딩바를 보여줍니다.
     */
    protected void showLoadMore() {
        if (stateView != null) {
            stateView.setState(LoadMoreState.LOADING);
        }
    }

    /**
     * 브릭리스트의 로딩화면을 종료
     */
    protected void hideLoadingView() {
        if (stateView != null) {
            stateView.setState(LoadMoreState.HIDE);
        }
    }

    /**
     * 에러 상태를 표시합니다. 첫 페이지가 아니면 더보기 에러로 표시합니다.
     *
     * @param errorType 에러 종류
     */
    protected void showError(ErrorType errorType) {
        if (stateView != null) {
            // Errors while page is 1 show ERROR. Errors while page is 2 or more show ERROR_MORE,
            // so rows that are already loaded stay visible.
            stateView.setState(page > 1 ? LoadMoreState.ERROR_MORE : LoadMoreState.ERROR);
        }
    }
}
