package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.main.BaseTabItemFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.util.ActivityHelper;

import java.util.List;

/**
 * 이 Fragment를 통해 WallpaperDetail을 실행시킬 수 있습니다.
 *
 * 공통적으로 월페이퍼 카테고리 시퀀스값과 타입을 가지고 데이터를 검색합니다.
 */
public class WallpaperCategoryFragment extends BaseTabItemFragment {
    /**
     * 테그값입니다.
     */
    static final String LOG_TAG = WallpaperCategoryFragment.class.getSimpleName();

    /**
     * 브릭리스트에 사용되는 어댑터입니다.
     */
    TabItemBrickCardAdapter nonPagingAdapter = null;


    /**
     * 카드 그룹 클릭 리스너
     */
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new WallpaperCardGroupClickListener(this);

    /**
     * 카드 아이템 클릭 리스너
     */
    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new WallpaperCollectionItemListener(this);

    /**
     * 카테고리 데이터 요청 결과를 받는 콜백입니다.
     */
    protected final ResultCallback<BaseCellList> dataCallback = new TagCellListCallback(this);

    /**
     * onActivityCreated
     * 어댑터를 세팅합니다.
     *
     * @param savedInstanceState 번들
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The adapter is created and handed to the base class before super.onActivityCreated runs
        // its own setup.
        initHeaderAdapter();
        setHeaderAdapter(nonPagingAdapter);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 어느 탭에서 오는지 알 수 있는 deco type입니다.
     *
     * @return deco type
     */
    @Override
    protected DecoType getDecoType() {
        return DecoType.WALLPAPER;
    }

    /**
     * 카드 그룹이 클릭될 때 실행되는 리스너입니다.
     *
     * @return 그룹 클릭 리스너
     */
    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        // Returns the group click listener created with the fragment. The same instance is used
        // for every group click.
        return groupClickListener;
    }

    /**
     * 아이템이 클릭될 때 실행되는 리스너입니다.
     *
     * @return 심플 클릭 리스너
     */
    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return itemClickListener;
    }

    /**
     * 카테고리 리스트의 다음 페이지를 요청합니다.
     *
     * @param scrollY 미사용
     */
    @Override
    protected void setScrollY(int scrollY) {
        // 필요한 정보는 전부 argument를 통해서 넘어와야함
        int temp_category_seq = getIntArgument("category_seq");
        int temp_category_type = getIntArgument("category_type");
        // scrollY is ignored. This requests page getPageCount() + 1, e.g. page 3 after two pages
        // have loaded. Missing arguments send seq 0 and type 0.
        ApiManager.fetchCellsThree(temp_category_seq, getPageCount() + 1, temp_category_type, dataCallback);
    }

    /**
     * Argument 세팅.
     *
     * @param category_seq 월페이퍼 카테고리 시퀀스값
     * @param category_type 월페이퍼 카테고리 타입
     * @return 인자 번들
     */
    public static Bundle createArguments(int category_seq, int category_type) {
        Bundle args = new Bundle();
        // These key names must match the ones read back through getIntArgument.
        args.putInt("category_seq", category_seq);
        args.putInt("category_type", category_type);
        return args;
    }

    /**
     * 헤더 어댑터 초기화
     * 어댑터를 생성합니다.
     */
    private void initHeaderAdapter() {
        // A new adapter is built on every onActivityCreated. Its item clicks go to
        // WallpaperCategoryClickListener, not to itemClickListener.
        nonPagingAdapter = new TabItemBrickCardAdapter(DecoType.WALLPAPER);
        nonPagingAdapter.setOnCardItemClickListener(new WallpaperCategoryClickListener(this));
    }

    /**
     * 번들에서 int형 인자값을 추출합니다.
     *
     * @param key 번들에 저장된 키값입니다.
     */
    protected int getIntArgument(String key) {
        // Returns 0 when there are no arguments or the key is missing.
        return getArguments() != null ? getArguments().getInt(key, 0) : 0;
    }

    /**
     * 사용자가 선택한 월페이퍼, 또는 근처에 있는 월페이퍼를 리스트에 담아 상세화면으로 전달합니다.
     *
     * @param cellInfo 셀 타입을 포함하는 데이터 묶음
     * @param position 선택한 월페이퍼의 위치
     */
    protected void openWallpaperDetail(BaseCell cellInfo, int position) {
        List objectList = getAdapter().getItemList();
        int category_seq = getIntArgument("category_seq");
        int temp_category_type = getIntArgument("category_type");

        // Caches the whole adapter list with the page count and hasMoreItems. The category seq
        // doubles as the cache key that the detail screen receives.
        ApiCacheManager.refreshSeqList(category_seq, ListType.CATEGORY, CellItemType.WALLPAPER, position, getPageCount(), hasMoreItems(), objectList);

        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createCacheArguments(category_seq, ListType.CATEGORY, -1, false));
        startActivity(intent);
    }

    /**
     * 탑타이틀을 세팅합니다.
     *
     * @param title 타이틀
     */
    void setActivityTitle(String title) {
        FragmentActivity fragmentActivity = getActivity();
        // Returns silently when the activity is gone or is not a BaseActionBarActivity.
        if (ActivityHelper.isActivityAlive(fragmentActivity) == false || !(fragmentActivity instanceof BaseActionBarActivity)) {
            return;
        }

        ((BaseActionBarActivity) fragmentActivity).setTitle(title);
    }

    /**
     * 타이틀이 있는지 확인합니다.
     *
     * @return 타이틀 존재 여부
     */
    final boolean hasTitle() {
        FragmentActivity fragmentActivity = getActivity();
        if (ActivityHelper.isActivityAlive(fragmentActivity) == false || !(fragmentActivity instanceof BaseActionBarActivity)) {
            return false;
        }

        TextView titleView = ((BaseActionBarActivity) fragmentActivity).getTitleView();
        // Null or empty text counts as no title.
        return !(titleView.getText() == null || titleView.getText().length() <= 0);
    }

}
