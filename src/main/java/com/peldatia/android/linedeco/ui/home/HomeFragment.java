/*
 * Hosts the home tab: a vertical list backed by a sectioned adapter, with a header section holding
 * one banner and a content section filled by cell fetches for each HOME sub-tab. onViewCreated
 * builds the list and state view and registers broadcast receivers and a deco listener;
 * onActivityCreated then sizes the view, sets up the action bar, loads content and reconciles the
 * saved login state. A login change reloads tabs and replaces the header banner. Detail and bridge
 * screens start with request code 121, and tabs reload when they return OK while pendingTabLoad is
 * set. Helper classes in the package drive the package-private final methods.
 */
package com.peldatia.android.linedeco.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.DataUploadManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.badge.Refreshable;
import com.peldatia.android.linedeco.ui.common.TabHostProvider;
import com.peldatia.android.linedeco.ui.common.TabInfoProvider;
import com.peldatia.android.linedeco.ui.customview.FontFamily;
import com.peldatia.android.linedeco.ui.customview.FontWeight;
import com.peldatia.android.linedeco.ui.customview.TabListProvider;
import com.peldatia.android.linedeco.ui.deco.DecoListener;
import com.peldatia.android.linedeco.ui.deco.DecoListenerRegistry;
import com.peldatia.android.linedeco.ui.dialog.FirstLoginToast;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionAdapter;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;
import com.peldatia.android.linedeco.ui.recycler.viewtype.HomeViewType;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;
import com.peldatia.android.linedeco.util.EventCellUtil;
import com.peldatia.android.linedeco.util.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 홈 탭 fragment.
 */
public class HomeFragment extends Fragment implements TabInfoProvider {
	private static final String logTag = HomeFragment.class.getSimpleName();

	
	private DecoRecyclerView recyclerView = null;
	/**
	 * Package-private so the helper classes can read it; a new instance is created every time the
	 * view is created.
	 */
	SectionAdapter<Serializable> adapter = null;
	EmptyViewController stateView;
	/**
	 * Login state last seen by this fragment, compared with SessionManager in onActivityCreated
	 * and onResume and saved under "loginState".
	 */
	boolean loggedIn = false;
	/**
	 * Set by HomeDecoListener and cleared only after onResume has reloaded tabs.
	 */
	boolean dataChanged = false;
    /**
     * Gates the reloads in onActivityResult and onResume; this class only clears it, after a
     * request-121 result.
     */
    boolean pendingTabLoad = false;
	/**
	 * Last action bar shadow visibility chosen by updateBottomNavOnScroll, re-applied in
	 * onActivityCreated.
	 */
	private int bottomNavVisibility = View.GONE;
    
    /**
     * The listener objects are created once per fragment, so the same instances are found again
     * when they are unregistered or removed.
     */
    private DecoListener decoListener = new HomeDecoListener(this);
	private BroadcastReceiver loginReceiver = new ConfigChangeReceiver(this);
	private BroadcastReceiver expiredTimeReceiver = new RefreshReceiver(this);
	private ItemListListener itemClickListener = new ItemEventListener(this);
	private RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);
	private RecyclerView.ItemDecoration itemDecoration = new PurchaseGroupDecoration(this);
	private View.OnClickListener retryClickListener = new HomeRetryClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Builds the adapter and state view that onActivityCreated and loadContent rely on. The
		// listeners added here are removed in onDestroy, and before they are added again here.
		initRecyclerView(view);
		initStateView(view);
		unregisterLoginReceiver();
		unregisterExpiredTimeReceiver();
		DecoListenerRegistry.removeListener(decoListener);
		registerLoginReceiver();
		registerExpiredTimeReceiver();
		DecoListenerRegistry.addListener(decoListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// applyBottomMargin calls getView(), so it must run after onViewCreated.
		applyBottomMargin();
		setupActionBar();
		// Content loads before the login check, so a saved login state that differs from the
		// session causes a second loadTabs through onLoginStateChanged.
		loadContent();
		// Example: saved true while the session is now logged out makes onLoginStateChanged reload
		// tabs and switch to the logged-out banner.
		if (savedInstanceState != null && savedInstanceState.containsKey("loginState")) {
			loggedIn = savedInstanceState.getBoolean("loginState");
			if(loggedIn != SessionManager.isLoggedIn()) {
				onLoginStateChanged();
			}
		} else {
			loggedIn = SessionManager.isLoggedIn();
		}
        if(getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setActionBarShadowVisibility(bottomNavVisibility);
        }
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("loginState", loggedIn);
	}

	@Override
	public void onDestroyView() {
        // Makes the action bar shadow visible again when this view goes away, so the GONE state
        // set at the top of the list does not carry over.
        showBottomNav();
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		unregisterLoginReceiver();
		unregisterExpiredTimeReceiver();
		DecoListenerRegistry.removeListener(decoListener);
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		case 179:
			if (resultCode == Activity.RESULT_OK) {
				onLoginStateChanged();
			}
			break;
		// 121 is the code used by openCollectionBridge and openCellDetail; a result with it
		// reloads only when a tab load is pending.
		case 121:
			if (resultCode == Activity.RESULT_OK && pendingTabLoad) {
				loadTabs();
	            pendingTabLoad = false;
			}
			break;
		}
	}

	@Override
	public void onResume() {
		// Picks up login changes made while this fragment was paused.
		if(loggedIn != SessionManager.isLoggedIn()) {
			onLoginStateChanged();
		}
		// Both flags are required; if no load is pending, dataChanged stays true until a later
		// resume.
		if (dataChanged && pendingTabLoad) {
			loadTabs();
			dataChanged = false;
		}
		super.onResume();
	}
	
	private void registerLoginReceiver(){
		IntentFilter filter = new IntentFilter();
		// The action string must match the one the sender broadcasts locally.
		filter.addAction("com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_login_tab");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
	}

	private void unregisterLoginReceiver(){
		// LocalBroadcastManager ignores a receiver that is not registered, which the
		// unregister-then-register order in onViewCreated relies on.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
	}

	private void registerExpiredTimeReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.peldatia.android.linedeco.ui.recycler.viewholder.expiredTimeItem");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(expiredTimeReceiver, filter);
	}

	private void unregisterExpiredTimeReceiver(){
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(expiredTimeReceiver);
	}

	/**
	 * Updates loggedIn first so later comparisons see the new state, then reloads tabs, replaces
	 * the banner at header index 0, refreshes a Refreshable host and hands a RefreshTask to
	 * FirstLoginToast.
	 */
	final void onLoginStateChanged() {
		loggedIn = SessionManager.isLoggedIn();
		loadTabs();
		BaseBanner headerBanner = getHeaderBanner();
		if (headerBanner != null) {
			adapter.set(SectionType.Header, 0, headerBanner);
		}
		if(getActivity() instanceof Refreshable) {
			((Refreshable)getActivity()).refresh();
		}
		FirstLoginToast.runIfActive(getActivity(), new RefreshTask(this));
	}
	
	/** 홈 탭 최초 생성시 콘텐츠들을 로딩한다. */
	private void loadContent() {
		// Fetches only when the content section is empty; otherwise the existing content is shown
		// at once.
		if(adapter.isEmpty(SectionType.Content)) {
			loadTabs();
		} else {
			stateView.setState(EmptyViewState.CONTENT);
		}
	}

	/**
	 * 리사이클러뷰 초기화 작업 처리
	 */
	@SuppressWarnings("deprecation")
	private void initRecyclerView(View rootView) {
		recyclerView = (DecoRecyclerView) rootView.findViewById(R.id.home_recyclerview);
        // Keeps five off-screen views cached, and the recycled pool holds at most one top-banner
        // view.
        recyclerView.setItemViewCacheSize(5);
		RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
		pool.setMaxRecycledViews(HomeViewType.TOP_BANNER.ordinal(), 1);
		recyclerView.setRecycledViewPool(pool);
		
		adapter = new SectionAdapter<>(DecoType.HOME);
		adapter.setItemListListener(itemClickListener);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
		// Deprecated setter, hence the method's SuppressWarnings; it sets the list's single scroll
		// listener.
		recyclerView.setOnScrollListener(scrollListener);
		recyclerView.addItemDecoration(itemDecoration);
		
		// A header banner is added only when the host is a MainActivity with a tab list.
		BaseBanner headerBanner = getHeaderBanner();
		if (headerBanner != null) {
			adapter.add(SectionType.Header, 0, headerBanner);
		}
	}
	
	private void initStateView(View rootView) {
		stateView = EmptyViewController.create(getActivity());
		stateView.setTargetView((ViewGroup)rootView);
		stateView.setErrorClickListener(retryClickListener);
	}

	/** 리사이클러뷰의 스크롤에 따라 바텀 네비게이션의 표시 상태를 변경한다. */
	final void updateBottomNavOnScroll() {
		if (!(getActivity() instanceof MainActivity)) {
			return;
		}
		MainActivity mainActivity = ((MainActivity)getActivity());
		if (recyclerView.getVerticalScrollOffset() > 0) {
			mainActivity.setActionBarShadowVisibility(View.VISIBLE);
            bottomNavVisibility = View.VISIBLE;
		} else {
			mainActivity.setActionBarShadowVisibility(View.GONE);
            bottomNavVisibility = View.GONE;
		}
	}

    private void showBottomNav() {
        if (!(getActivity() instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = ((MainActivity)getActivity());
        mainActivity.setActionBarShadowVisibility(View.VISIBLE);
    }

    private void applyBottomMargin() {
    	if(!(getActivity() instanceof TabHostProvider)) {
    		return;
    	}
		// Sets the view's bottom margin, in pixels, to the host's getColumnCount() value.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
		if (mlp != null) {
			mlp.bottomMargin = ((TabHostProvider) getActivity()).getColumnCount();
			getView().setLayoutParams(mlp);
		}
    }

	/** 안드로이드의 액션 바를 처리한다. */
	private void setupActionBar() {
		if (!(getActivity() instanceof MainActivity)) {
			return;
		}
		MainActivity mainActivity = ((MainActivity)getActivity());
		mainActivity.setTitleTextSize((int)LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.action_bar_title_textSize_home));
		mainActivity.setTitle(LineDecoApplication.getStringById(R.string.android_app_name), FontFamily.LINE, FontWeight.BOLD);
		mainActivity.setLoginVisibility(View.VISIBLE);
		mainActivity.setSearchVisibility(View.VISIBLE);
	}
	
	/**
	 * 홈 탭 콘텐츠 로딩. 
	 */
	final void loadTabs() {
		// Does nothing when the host is not a TabListProvider or returns no tab info; the state
		// view is then left unchanged.
		BaseTabList.TabInfo info = getTabInfo();
		if (info != null) {
			stateView.setState(EmptyViewState.LOADING);
			
			// Content is cleared before the fetches, so results from CellListCallback fill an
			// empty section.
			adapter.clear(SectionType.Content);
			// One fetch is made for each HOME-typed sub-tab; for example sub-tabs of types HOME,
			// other, HOME start two fetches.
			for (BaseTabList.TabSubInfo subInfo : info.getSubTabs()) {
				TabType tabType = TabType.find(subInfo.getTabType());
				if (tabType == TabType.HOME) {
					ApiManager.fetchTabCells(TabType.HOME, subInfo.getTabSeq(), 1, 0, new CellListCallback(this));
				}
			}
		}
	}
	/**
	 * 종료된 limited discount collection 제거.
	 */
	final void removeEmptyDiscountCollections(List<BaseCell> cells) {
		// Mutates the list in place and walks backwards so a removal does not shift indices still
		// to be visited. Example: a limited discount collection with one expired and one active
		// sub-item keeps only the active one, and one whose sub-items have all expired is removed.
		// A collection with a null sub-item list is kept.
		if (cells == null) {
			return;
		}
		for(int i=cells.size() - 1; i >= 0; i--) {
			BaseCell cell = cells.get(i);
			if (cell.getItemType() == CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION.getItemTypeNo()) {
				List<BaseCell> subCells = cell.getSubItems();
				if (subCells != null) {
					for(int j=subCells.size() - 1; j >= 0; j--) {
						BaseCell subCell = subCells.get(j);
						if (!DiscountType.isDiscountTime(subCell.getDiscountStartDateTime(), subCell.getDiscountEndDateTime())) {
							subCells.remove(j);
						}
					}
					if (subCells.isEmpty()) {
						cells.remove(i);
					}
				}
			}
		}
	}
    /** first purchase discount collection을 포함하는지 여부 판단. */
    final boolean hasFirstPurchaseCollection(List<BaseCell> cells ) {
    	// Returns false when the content section is empty, whatever the cells hold; a null list
    	// with a non-empty section throws NullPointerException in the loop.
    	if(adapter.isEmpty(SectionType.Content)) {
    		return false;
    	}
        for(BaseCell cell : cells) {
            if (cell.getItemType() == CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION.getItemTypeNo()) {
                return true;
            }
        }
        return false;
    }

	private BaseBanner getHeaderBanner() {
		if(getActivity() instanceof MainActivity) {
			BaseTabList list = ((MainActivity)getActivity()).getTabList();
			if (list != null) {
				// The banner follows the current session rather than the loggedIn field.
				return SessionManager.isLoggedIn() ? list.getLoginAfterBanner() : list.getLoginBeforeBanner();
			}
		}
		return null;
	}

	private BaseTabList.TabInfo getTabInfo() {
        if(!(getActivity() instanceof TabListProvider)) {
        	return null;
        }
		return ((TabListProvider)getActivity()).getFourthTabInfo();
	}

	@Override
	public BaseTabList.TabSubInfo getTabSubInfo() {
		// This fragment supplies no sub-tab info.
		return null;
	}

	final void openCellScheme(BaseCell cell) {
		if (cell == null) {
			return;
		}	
		ApiManager.removeByTimestamp(cell.getItemSeq());
		SchemeLauncher.openUrls(getActivity(), cell.getScheme());
	}

	final void openCollectionBridge(BaseCell headerCell, BaseCell bridgeCell) {
		// Requires a valid bridge cell and a non-null header cell; an unknown item type opens
		// nothing. The header's seq and the bridge cell's order are passed on.
		if (EventCellUtil.isCellValid(bridgeCell) && headerCell != null) {
			CellItemType itemType = CellItemType.find(bridgeCell.getItemType());
			if (itemType == null) {
				return;
			}
			Intent i = new Intent(getActivity(), CollectionBridgeActivity.class);
			i.putExtras(CollectionBridgeActivity.createArguments(headerCell.getItemSeq(), bridgeCell.getItemOrder()));
			startActivityForResult(i, 121);
		}
	}

	final void openCellDetail(BaseCell headerCell, BaseCell cell) {
		if (EventCellUtil.isCellValid(cell) && headerCell != null) {
		
			CellItemType itemType = CellItemType.find(cell.getItemType());
			if (itemType == null) {
				return;
			}
		
			Intent i = null;
			// Only widget, widget pack, theme and wallpaper types open a screen; any other known
			// type leaves i null, so nothing starts.
			switch (itemType) {
			case WIDGET:
			case WIDGETPACK:
				i = new Intent(getActivity(), WidgetPackDetailActivity.class);
				i.putExtras(WidgetPackDetailActivity.createArguments(cell.getItemSeq(), headerCell.getItemSeq(), false));
				break;
			case THEME:
				i = new Intent(getActivity(), ThemeDetailActivity.class);
				i.putExtras(ThemeDetailActivity.buildArgsWithComponent(cell.getItemSeq(), headerCell.getItemSeq(), false));
				break;
            case WALLPAPER:
                // The seq list is refreshed with this single cell before the wallpaper screen
                // opens, and the cell's seq is passed for three of the arguments.
                ApiCacheManager.refreshSeqList(cell.getItemSeq(), ListType.HOME, itemType, 0, 0, true, Arrays.asList(cell));
                i = new Intent(getActivity(), WallpaperDetailActivity.class);
                i.putExtras(WallpaperDetailActivity.createTabArguments(cell.getItemSeq(), ListType.HOME, cell.getItemSeq(), cell.getItemSeq(), false));
                break;
			default:
				break;
			}
		
			if (i != null) {
				startActivityForResult(i, 121);
			}
		}
	}
	
	final void openBannerScheme(BaseBanner banner) {
		if (banner == null) {
			return;
		}
        ApiManager.removeByTimestamp(banner.getBannerSeq());
		Uri.Builder uriBuilder = new Uri.Builder();
        // The endpage is the link to open, and the from=home parameter is appended to it only when
        // it is non-empty.
        if (StringUtils.isNotEmpty(banner.getEndpage())) {
            uriBuilder = Uri.parse(banner.getEndpage()).buildUpon();
            uriBuilder.appendQueryParameter("from", "home");
        }
        SchemeLauncher.openUrls(getActivity(), uriBuilder.build().toString());
	}
    
    /** 로그인 상태이고 업로드가 필요하면 데이터 업로드를 시작한다. */
    final void showFirstPurchaseDialog() {
    	// Runs only when logged in and an upload is needed. The dialog is not shown here; it is
    	// handed to the progress listener, and the upload manager to the cancel listener.
    	if(SessionManager.isLoggedIn() && DataUploadManager.needsUpload()) {
	    	final DataUploadManager uploadManager = new DataUploadManager();
		    final UploadDataDialog dialog = new UploadDataDialog(getActivity());
			dialog.setCancelListener(new CancelClickListener(this, uploadManager));
			uploadManager.setUploadListener(new ProgressDialogListener(this, dialog));
			// Both listeners are attached before the upload starts so its callbacks reach them.
			uploadManager.startUpload();
    	}
    }
}
