/*
 * Shows one gallery's detail screen. The lifecycle methods read the seq values from the arguments
 * and build the state view, the brick list and the title. Loading then goes through
 * reloadGalleryPage, a full fetch answered by GalleryResultCallback, or fetchGallery, an
 * item-state fetch for a cached gallery answered by GalleryItemStateCallback; both success paths
 * call bindGallery and then showGallery. bindGallery fills the fixed slots with the image, the
 * description and the used-item grid, while showGallery creates a fresh GalleryBrickAdapter whose
 * pages load below them. The package's listener and callback classes reach into the
 * package-visible fields gallerySeq, adapter, gallery, stateController and titleView.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.share.BackgroundLoader;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterConfig;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearBrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.EachItemViewType;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;
import com.peldatia.android.linedeco.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 화보(Gallery) 상세에 대한 뷰들을 표시하는 Fragment.
 */
public class GalleryDetailFragment extends Fragment {

    /**
     * Tags that place and find the views added to the brick list: 1 is the image, 2 the
     * description, 3 the used-item adapter and 4 the related title. addRelatedTitle looks up
     * slotTitle so that it never adds a second title.
     */
    private final int slotGallery = 1;
    private final int slotDetail = 2;
    private final int slotAdapter = 3;
    private final int slotTitle = 4;

    private int tabSeq;
    /**
     * Read from the arguments in onCreate and used by the page fetch, the related-list cache key
     * and the detail openers. It is 0 when the argument is missing, because Bundle.getInt defaults
     * to 0.
     */
    int gallerySeq;
    private ImageView backgroundView;
    FontTextView titleView;

    private BrickListView brickListView;
    /**
     * Replaced by a new instance on every showGallery call, and the listeners read this field at
     * call time, so they always act on the latest adapter.
     */
    GalleryBrickAdapter adapter;

    //부가적으로 표시해줘야하는 View들
    BaseGallery gallery;
    private GalleryItemView galleryItemView;
    private GalleryDescriptionView detailView;
    /**
     * Null until onViewCreated runs initStateController.
     */
    EmptyViewController stateController;
    private int componentSeq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These keys match the ones written by createArguments. getArguments() must be non-null
        // here, whereas getCacheType and shouldCheckUpdate check for null.
        this.gallerySeq = getArguments().getInt("gallery_seq");
        this.componentSeq = getArguments().getInt("component_seq");
        this.tabSeq = getArguments().getInt("tabSeq");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStateController();

        View actionBar = view.findViewById(R.id.aa_actionBar);

        //브릭 리스트 뷰 설정
        brickListView = (BrickListView) view.findViewById(R.id.wallpaper_detail_brick_list_view);
        // The list is placed below the action bar by adding a RelativeLayout rule to its existing
        // params, so the list's parent must be a RelativeLayout or this cast fails.
        RelativeLayout.LayoutParams brickListParams = (RelativeLayout.LayoutParams) brickListView.getLayoutParams();
        brickListParams.addRule(RelativeLayout.BELOW, R.id.aa_actionBar);
        brickListView.setLayoutParams(brickListParams);

        //화보 이름 설정
        ViewStub viewStub = (ViewStub) actionBar.findViewById(R.id.aa_textView_title_viewStub);
        // A ViewStub can be inflated only once, so the title view is created once for each view
        // creation.
        titleView = (FontTextView) viewStub.inflate();
        titleView.setSelected(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The screen shows LOADING until a callback switches it to CONTENT or to an error; no
        // fetch is started here.
        stateController.setState(EmptyViewState.LOADING);

        updateBackground();
    }

    /**
     * 화보 상세 화면 열기에 필요한 파라미터 Bundle 생성
     */
    public static Bundle createArguments(int gallerySeq, int componentSeq, ListType cacheType, int tabSeq, boolean shouldCheckDownloaded) {
        // The keys must stay in step with onCreate, getCacheType and shouldCheckUpdate. cacheType
        // is stored by its enum name, so it must be non-null.
        Bundle args = new Bundle();
        args.putInt("gallery_seq", gallerySeq);
        args.putInt("component_seq", componentSeq);
        args.putString("cacheType", cacheType.name());
        args.putInt("tabSeq", tabSeq);
        args.putBoolean("check_update", shouldCheckDownloaded);
        return args;
    }

    /**
     * EmptyViewController를 설정한다.
     */
    private void initStateController() {
        // getView() must be non-null here, which holds because this method is called from
        // onViewCreated. Tapping the error view runs reloadGalleryPage.
        stateController = EmptyViewController.create(getActivity());
        stateController.setTargetView((ViewGroup) getView().findViewById(R.id.fragment_wallpaper_content));
        stateController.setErrorClickListener(new ReloadClickListener(this));
    }

    /**
     * 화보 데이터를 로드한다.
     */
    public void loadGallery() {
        // The whole gallery is fetched again when there is no cached gallery or the cached one is
        // not flagged isNeedRefresh. A cached gallery that is flagged only has its item state
        // fetched, and it is then bound as it is.
        BaseGallery cachedGallery = ApiCacheManager.getGallery(gallerySeq);

        if (cachedGallery == null || !cachedGallery.isNeedRefresh()) {
            reloadGalleryPage();
        } else {
            fetchGallery(cachedGallery);
        }
    }

    private void fetchGallery(BaseGallery cachedGallery) {
        stateController.setState(EmptyViewState.LOADING);

        // Only the item state is fetched here. GalleryItemStateCallback copies the purchase flag
        // into cachedGallery, binds it and clears the refresh flag.
        ApiManager.fetchItemState(cachedGallery.getDecoType(),
                cachedGallery.getDecoSeq(),
                cachedGallery.getThemeSeq(),
                cachedGallery.isSeparated(),
                new GalleryItemStateCallback(this, cachedGallery));
    }

    /**
     * 화보 데이터를 브릭 리스트에 표시한다.
     */
    void showGallery(BaseGallery gallery) {
        stateController.setState(EmptyViewState.CONTENT);

        // The loader view is set before the adapter exists. GalleryLoadMoreListener reads
        // fragment.adapter when it fires, so it uses the adapter created just below.
        brickListView.setLoaderView(View.inflate(getActivity(), R.layout.bricklistview_load_more_data, null), new GalleryLoadMoreListener(this));
        // A new adapter starts at page 1 with hasMore false, so calling showGallery again restarts
        // paging.
        initAdapter();

        brickListView.showMoreItemsLoader();

        brickListView.setAdapter(adapter);
        // The contents view stays hidden until GalleryListCallback receives a non-empty page and
        // makes it visible. With no items, only the bound slots and the loader show.
        brickListView.getContentsAdapterView().setVisibility(View.GONE);

        adapter.requestData();
    }

    /**
     * 네트워크에서 화보 데이터를 다시 로드한다.
     */
    final void reloadGalleryPage() {
        stateController.setState(EmptyViewState.LOADING);

        // When the screen was opened with the GALLERY list type, the stored entry for tabSeq is
        // deleted before the fetch.
        ListType cacheType = getCacheType();
        if (cacheType != null && cacheType.equals(ListType.GALLERY)) {
            ApiManager.deleteById(tabSeq);
        }

        // GalleryResultCallback then finishes the activity, shows an error, or binds and shows the
        // gallery.
        ApiManager.fetchGallery(true, gallerySeq, componentSeq, new GalleryResultCallback(this));
    }

    /**
     * 화보(Card List)에 쓰이는 NewCardAdapter 설정
     */
    private void initAdapter() {
        // The adapter must be assigned before its listeners are set and before showGallery passes
        // it to setAdapter and requests data.
        adapter = new GalleryBrickAdapter(this);
        adapter.setOnCardGroupItemClickListener(new CardGroupClickListener(this));
        adapter.setOnCardItemClickListener(new CardItemClickListener(this));
    }

    protected void onWallpaperClick(BaseCell baseCell, final int selectedPosition) {
        BaseCell item = baseCell;
        // fetchPositive is sent only when the cell's type number differs from WALLPAPER's.
        if (item.getItemType() != CellItemType.WALLPAPER.getItemTypeNo()) {
            ApiManager.fetchPositive(item.getItemSeq());
        }

        //리스트 재설정
        List<BaseCell> list = new ArrayList<BaseCell>();
        list.add(item);
        // The tapped cell alone is cached as a one-item list under HAS_ONE_ITEM with seq 0,
        // together with the adapter's page and hasMore. The detail activity is then opened on that
        // same list type and seq, with the item's seq.
        ApiCacheManager.refreshSeqList(0, ListType.HAS_ONE_ITEM, CellItemType.WALLPAPER,
                0, adapter.getPage(), adapter.hasMore(), list);

        //상세 WallpaperDetailActivity 화면으로 이동
        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        Bundle args = WallpaperDetailActivity.createTabArguments(0, ListType.HAS_ONE_ITEM,
            -1, item.getItemSeq(), false);

        intent.putExtras(args);
        startActivity(intent);
    }

    void openThemeDetail(BaseCell itemData) {
        Intent intent= new Intent(getActivity(), ThemeDetailActivity.class);
        // The current gallerySeq is passed along with the item seq.
        intent.putExtras(ThemeDetailActivity.buildArgsWithTab(itemData.getItemSeq(),
                -1,
                gallerySeq,
                false));
        startActivity(intent);
    }

    final void bindGallery(BaseGallery gallery) {
        // Binding is skipped when the activity or fragment is no longer valid, because every view
        // built below needs getActivity().
        if (!FragmentUtils.isFragmentValid(getActivity(), this)) {
            return;
        }

        brickListView.clearContentViews();

        galleryItemView = new GalleryItemView(getActivity());
        // The hosting activity must implement View.OnClickListener; otherwise this cast throws
        // ClassCastException.
        galleryItemView.setOnItemClickListener((View.OnClickListener) getActivity());
        galleryItemView.setData(gallery);

        brickListView.addItemView(galleryItemView, slotGallery);
        detailView = new GalleryDescriptionView(getActivity());

        detailView.setData(gallery);
        brickListView.addItemView(detailView, slotDetail);

        LinearBrickCardAdapter relatedItemAdapter = new LinearBrickCardAdapter<BaseCell>(EachItemViewType.GALLERY_REL_ITEM);

        List<BaseCell> usedItemList = gallery.getUsedItemList();
        // The end flags are set on the cells before addItems, so the adapter receives them already
        // marked.
        markCollectionEnd(usedItemList, EachItemViewType.GALLERY_REL_ITEM.getCols());
        relatedItemAdapter.addItems(usedItemList, false);
        relatedItemAdapter.setOnCardItemClickListener(new RelatedCardItemClickListener(this));

        // The grid is added with slot tag 3 and config value 1, then looked up by the same tag to
        // give it a bottom-line background; the null check covers a lookup that finds nothing.
        brickListView.addAdapter(relatedItemAdapter, BrickAdapterConfig.create(slotAdapter, 1));
        BrickAdapterView adapterView = brickListView.findAdapterViewByTag(slotAdapter);

        if (adapterView != null) {
            adapterView.setBackgroundResource(R.drawable.background_bottomline);
        }
    }

    /**
     * Marks the cells that close the related-item grid. The count is the remainder, or cols when
     * it is 0. With 3 columns and 7 items, 7 % 3 = 1, so the last 1 is marked. With 6 items the remainder
     * is 0, so all 3 of the last row are marked. get(lastCount - i) needs at least emptyLeft items
     * in the list. An empty list marks nothing.
     */
    private void markCollectionEnd(List<BaseCell> usedItemList, int cols) {
        int lastCount = usedItemList.size();
        if (lastCount > 0) {
            int emptyLeft = (lastCount % cols == 0) ? cols : (lastCount % cols);
            for (int i = 1; i <= emptyLeft; i++) {
                BaseCell cell = usedItemList.get(lastCount - i);
                cell.setCollectionEndItem(true);
            }
        }
    }

    /**
     * 화보 상세 화면에서 실제로 쓰이는 화보 BrickListView
     */
    public BrickListView getBrickListView() {
        return brickListView;
    }

    /**
     * @return 현재 설정되어있는 화보 데이터
     */
    public BaseGallery getGallery() {
        return gallery;
    }

    public void updateBackground() {
        // The shared drawable is loaded on every call but applied only when backgroundView is set.
        Drawable backgroundDrawable = BackgroundLoader.getShareDrawable(getActivity());
        if (backgroundView != null) {
            backgroundView.setImageDrawable(backgroundDrawable);
        }
    }

    /**
     * "관련 화보" 타이틀 View를 아직 없을 때만 추가한다.
     */
    final void addRelatedTitle() {
        // GalleryListCallback calls this method on each non-empty first page, so the tag lookup
        // keeps a reload from adding a second title.
        if (!FragmentUtils.isFragmentValid(getActivity(), this) || brickListView.findViewByTag(slotTitle) != null) {
            return;
        }

        // The layout is inflated with a null root, so the layout params declared on its root
        // element are not applied.
        LinearLayout newCardRelatedGalleriesTitle = (LinearLayout) ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_card_related_galleries_title, null);

        brickListView.addItemView(newCardRelatedGalleriesTitle, slotTitle);
    }

    void openWidgetPackDetail(BaseCell baseCell) {
        Intent intent = new Intent(getActivity(), WidgetPackDetailActivity.class);
        intent.putExtras(WidgetPackDetailActivity.createArguments(baseCell.getItemSeq(), gallerySeq, false));
        startActivity(intent);
    }

    private ListType getCacheType() {
        // Returns null when there are no arguments; otherwise the name stored by createArguments
        // is mapped back to a ListType.
        return getArguments() == null ? null : ListType.fromName(getArguments().getString("cacheType"));
    }

    final boolean shouldCheckUpdate() {
        boolean ret = false;
        if (getArguments() != null) {
            // False when there are no arguments or the key is missing.
            ret = getArguments().getBoolean("check_update", false);
        }
        return ret;
    }
}
